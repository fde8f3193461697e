/*
 * Calls the same GETSUBJECTS_20719 SOAP operation as Async_SubjectLink in the background, but
 * stores the returned subjects in the local subjectlive table. The constructor starts an AsyncTask
 * and arms a 20-second watchdog on a Handler. onPreExecute shows the shared progress dialog,
 * doInBackground sends the request built from Y_SystemInfo statics, and onPostExecute parses the
 * reply, rewrites the table, sets a preference flag and may call display_data on
 * D0_SubjectLiveSession. The raw reply is kept in the shared static v_responseSubjectLive, so
 * those statics must be set before construction, on a thread with a Looper.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.D0_SubjectLiveSession;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_SubjectLive {

    /**
     * Operation name used for the SOAP object and action, and as the key of the JSON array in the
     * reply.
     */
    String API = "GETSUBJECTS_20719";

    /**
     * Constructing the object starts the request at once and returns without waiting for the
     * result.
     */
    public Async_SubjectLive() {

        // TODO Execute
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        // After 20000 ms, a task whose status is not FINISHED is treated as timed out: the dialog
        // and spinner are cleared, the task is cancelled and no_network is called. For example, a
        // reply at 15 s runs normally, while one still pending at 20 s is discarded.
        new Handler().postDelayed(() -> {

            String status = task.getStatus().toString();
            if (!status.equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                // Cancelling with interruption makes AsyncTask skip onPostExecute, so the table
                // and preference stay untouched.
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }

        }, 20000L);

    }

    /**
     * Inner, non-static so it can read the outer API field; the lint warning about the implicit
     * outer reference is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        /**
         * Shown on the UI thread before the background work starts.
         */
        @Override
        protected void onPreExecute() {

            Y_SystemInfo.progressDialog.show();


        }

        // TODO doInBackground
        @Override
        protected String doInBackground(String... params) {

            // Every failure below is turned into the text false, which onPostExecute checks for.
            try {

                // TODO SoapObject
                SoapObject soap = Y_SystemInfo.api_file.GetSoapObject(API);

                // TODO Call
                PropertyInfo pro = new PropertyInfo();
                // Values are read from Y_SystemInfo at run time, so the request reflects those
                // fields as they are when the task starts.
                pro.setName("CID");
                pro.setValue(Y_SystemInfo.v_cid);
                pro.setType(double.class);
                soap.addProperty(pro);

                PropertyInfo pro1 = new PropertyInfo();
                pro1.setName("MID");
                pro1.setValue(Y_SystemInfo.v_mid);
                pro1.setType(double.class);
                soap.addProperty(pro1);

                PropertyInfo pro2 = new PropertyInfo();
                pro2.setName("PIN");
                pro2.setValue(Y_SystemInfo.v_pin);
                pro2.setType(double.class);
                soap.addProperty(pro2);

                PropertyInfo pro3 = new PropertyInfo();
                pro3.setName("PSW");
                pro3.setValue(Y_SystemInfo.v_pass);
                pro3.setType(double.class);
                soap.addProperty(pro3);

                PropertyInfo pro4 = new PropertyInfo();
                pro4.setName("DEVID");
                pro4.setValue(Y_SystemInfo.v_devID);
                pro4.setType(double.class);
                soap.addProperty(pro4);

                PropertyInfo pro5 = new PropertyInfo();
                pro5.setName("VERSION");
                pro5.setValue(Y_SystemInfo.v_appVersion);
                pro5.setType(double.class);
                soap.addProperty(pro5);

                PropertyInfo pro6 = new PropertyInfo();
                pro6.setName("HOMESECTION");
                pro6.setValue(Y_SystemInfo.v_HOMESECTION);
                pro6.setType(double.class);
                soap.addProperty(pro6);

                // GACTION is sent only when v_GCONTENT equals ALLOCATE ignoring case; otherwise it
                // is omitted.
                if ((Y_SystemInfo.v_GCONTENT != null && !Y_SystemInfo.v_GCONTENT.isEmpty()) && !Y_SystemInfo.v_GCONTENT.equalsIgnoreCase("") && Y_SystemInfo.v_GCONTENT.equalsIgnoreCase("ALLOCATE")) {
                    PropertyInfo pro7 = new PropertyInfo();
                    pro7.setName("GACTION");
                    pro7.setValue("ALLOCATE");
                    pro7.setType(double.class);
                    soap.addProperty(pro7);
                }

                // TODO Create a JSONObject
                JSONObject jsonObject = new JSONObject();

                try {

                    // Null or empty fields become empty strings, so a missing value still sends
                    // its key, e.g. v_C3N empty gives "GC3N":"".
                    if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty()) {
                        jsonObject.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    } else {
                        jsonObject.put("SERVERIP", "");
                    }

                    if (Y_SystemInfo.v_FLD != null && !Y_SystemInfo.v_FLD.isEmpty()) {
                        jsonObject.put("FLD", Y_SystemInfo.v_FLD);
                    } else {
                        jsonObject.put("FLD", "");
                    }

                    if (Y_SystemInfo.v_BRID != null && !Y_SystemInfo.v_BRID.isEmpty()) {
                        jsonObject.put("GBRID", Y_SystemInfo.v_BRID);
                    } else {
                        jsonObject.put("GBRID", "");
                    }

                    if (Y_SystemInfo.v_mod_id != null && !Y_SystemInfo.v_mod_id.isEmpty()) {
                        jsonObject.put("GMODID", Y_SystemInfo.v_mod_id);
                    } else {
                        jsonObject.put("GMODID", "");
                    }

                    if (Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty()) {
                        jsonObject.put("GREFID", Y_SystemInfo.v_REFID);
                    } else {
                        jsonObject.put("GREFID", "");
                    }

                    if (Y_SystemInfo.v_C1N != null && !Y_SystemInfo.v_C1N.isEmpty()) {
                        jsonObject.put("GC1N", Y_SystemInfo.v_C1N);
                    } else {
                        jsonObject.put("GC1N", "");
                    }

                    if (Y_SystemInfo.v_C3N != null && !Y_SystemInfo.v_C3N.isEmpty()) {
                        jsonObject.put("GC3N", Y_SystemInfo.v_C3N);
                    } else {
                        jsonObject.put("GC3N", "");
                    }

                } catch (JSONException e) {
                    // A JSON error is only logged; the request continues with the keys put so far.
                    Log.e("An error occurred:", e.toString());
                }

                // TODO Convert JSONObject to String
                String jsonString = jsonObject.toString();
                // The settings object goes out as one JSON text under GSETTING.
                if (!jsonString.isEmpty()) {
                    PropertyInfo pro8 = new PropertyInfo();
                    pro8.setName("GSETTING");
                    pro8.setValue(jsonString);
                    pro8.setType(double.class);
                    soap.addProperty(pro8);
                }

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Switches ksoap2 to the encoding it uses for .NET services.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soap);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                // Blocking network call; URL and SOAP action are both supplied by api_file.
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);

                // A reply that is not a single primitive fails this cast and is handled by the
                // catch.
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();

                // Kept in a shared static as well as returned; onPostExecute parses this static,
                // not its parameter.
                Y_SystemInfo.v_responseSubjectLive = sa.toString();
                Log.d("Result", Y_SystemInfo.v_responseSubjectLive);

                return Y_SystemInfo.v_responseSubjectLive;

            } catch (Exception SubjectLiveException) {

                // Runs on the background thread, so stopping the spinner is posted to the view's
                // own thread.
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) {
                    Y_SystemInfo.mSwipeRefreshLayout.post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
                    Log.e("An error occurred:", SubjectLiveException.toString());
                }

                return "false";
            }
        }

        /**
         * Called on the UI thread only when the task was not cancelled; the dialog is dismissed
         * first on every path.
         */
        @Override
        protected void onPostExecute(String s) {

            try {

                // TODO Status
                Y_SystemInfo.progressDialog.dismiss();

                // TODO Swipe down
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) {
                    // Clears the spinner only when the call came from a swipe, i.e.
                    // v_CallSubjectApiSwip is non-empty.
                    if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                        Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }

                // TODO No Fresh
                if (s.equalsIgnoreCase("false")) {
                    // Failure: shows the toast and returns, skipping the flag write and the
                    // display_data call.
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                    return;
                } else {

                    // An empty reply leaves subjectlive unchanged but still reaches the flag write
                    // below.
                    if (!Y_SystemInfo.v_responseSubjectLive.equalsIgnoreCase("")) {

                        // Expects an object with an array under the API name; element 0 holds MSG.
                        // Malformed text or a missing key throws JSONException, caught at the end.
                        JSONObject json_status = new JSONObject(Y_SystemInfo.v_responseSubjectLive).
                                getJSONArray(API).getJSONObject(0);

                        // TODO Create Table if not exists
                        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectlive" +
                                "(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");

                        // Parsed again to iterate over every element, starting at 0.
                        JSONObject json = new JSONObject(Y_SystemInfo.v_responseSubjectLive);
                        int length = json.getJSONArray(API).length();

                        // TODO Status
                        if (json_status.getString("MSG").equalsIgnoreCase("true")) {

                            // The delete and the inserts run in one transaction, so the old rows
                            // survive unless every insert succeeds.
                            Y_SystemInfo.sqLiteDatabase.beginTransaction();
                            try {
                            Y_SystemInfo.sqLiteDatabase.execSQL("delete from subjectlive");

                            // Two elements produce two rows, each with its SUBID, SUBNM and the
                            // full reply text. If an element lacks SUBID, getString throws and the
                            // transaction is rolled back, restoring the deleted rows.
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObjectDs = json.getJSONArray(API).getJSONObject(i);
                                Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO subjectlive(subid, subnm, response_data)" +
                                        " VALUES(?, ?, ?);", new Object[]{jsonObjectDs.getString("SUBID"),
                                        jsonObjectDs.getString("SUBNM"), Y_SystemInfo.v_responseSubjectLive});
                            }
                            Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                            } finally {
                                // Without setTransactionSuccessful having run, this rolls back all
                                // changes since beginTransaction.
                                Y_SystemInfo.sqLiteDatabase.endTransaction();
                            }

                        }

                    }

                }

                // Set after every reply that is not false, whether or not MSG was true; commit
                // writes synchronously.
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("callallapi", "1");
                editor.commit();

                // TODO Refresh Api
                if (Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("CallSubjectApiSwip")) {
                    // Only calls whose marker equals CallSubjectApiSwip, ignoring case, invoke
                    // display_data on a new D0_SubjectLiveSession.
                    new D0_SubjectLiveSession().display_data();
                }

            } catch (Exception main_exception) {
                // Parse, database and UI errors are only logged; the dialog was already dismissed
                // above.
                Log.e("An error occurred:", main_exception.toString());
            }

        }

    }

}
