/*
 * Downloads the same subject list as Async_SubjectEDoc but caches it in the SQLite table
 * subjectenote, keeping the raw reply in Y_SystemInfo.v_responseSubjectENote. The constructor
 * launches the task and a 20-second watchdog. onPreExecute opens the shared progress dialog.
 * doInBackground sends the SOAP request built from Y_SystemInfo statics. onPostExecute parses the
 * reply, replaces the table inside one transaction, sets "callallapi" and, for swipe refreshes,
 * calls display_data on a new G0_SubjectENote. The statics the request uses must be filled in
 * before construction.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.G0_SubjectENote;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_SubjectENote{

    /**
     * Operation name. It picks the SOAP request and action, and is the key under which
     * onPostExecute looks for the result array.
     */
    String API = "GETSUBJECTS_20719";

    /**
     * Construction starts the call. new Handler() uses the calling thread's Looper, so this must
     * run on a thread that has one, normally the UI thread, where the timeout check also runs.
     */
    public Async_SubjectENote() {

        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        // TIME-OUT 20 SECONDS
        new Handler().postDelayed(() -> {

            // A task is FINISHED only after onPostExecute or onCancelled has run, so a status of
            // PENDING or RUNNING after 20000 ms counts as a timeout.
            if(!(task.getStatus().toString().equalsIgnoreCase("FINISHED"))) {
                Y_SystemInfo.progressDialog.dismiss();
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                // cancel(true) interrupts the worker. onPostExecute then never runs, so no table
                // change, no "callallapi" flag and no redisplay happen for this call.
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }

        }, 20000);
    }

    /**
     * Produces the reply text, or the marker "false" when the request fails.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // UI-thread step before the background work; onPostExecute or the watchdog dismisses
            // this dialog.
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // The request object comes from api_file for the operation name; properties are
                // then appended in the order they go on the wire.
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);

                PropertyInfo pi = new PropertyInfo();
                pi.setName("CID");
                pi.setValue(Y_SystemInfo.v_cid);
                pi.setType(double.class);
                request.addProperty(pi);

                PropertyInfo pi1 = new PropertyInfo();
                pi1.setName("MID");
                pi1.setValue(Y_SystemInfo.v_mid);
                pi1.setType(double.class);
                request.addProperty(pi1);

                PropertyInfo pi2 = new PropertyInfo();
                pi2.setName("PIN");
                pi2.setValue(Y_SystemInfo.v_pin);
                pi2.setType(double.class);
                request.addProperty(pi2);

                PropertyInfo pi3 = new PropertyInfo();
                pi3.setName("PSW");
                pi3.setValue(Y_SystemInfo.v_pass);
                pi3.setType(double.class);
                request.addProperty(pi3);

                PropertyInfo pi4 = new PropertyInfo();
                pi4.setName("DEVID");
                pi4.setValue(Y_SystemInfo.v_devID);
                pi4.setType(double.class);
                request.addProperty(pi4);

                PropertyInfo pi5 = new PropertyInfo();
                pi5.setName("VERSION");
                pi5.setValue(Y_SystemInfo.v_appVersion);
                pi5.setType(double.class);
                request.addProperty(pi5);

                PropertyInfo pi8 = new PropertyInfo();
                pi8.setName("HOMESECTION");
                pi8.setValue(Y_SystemInfo.v_HOMESECTION);
                pi8.setType(double.class);
                request.addProperty(pi8);

                // GACTION goes out only when v_GCONTENT is non-null and equals "ALLOCATE" ignoring
                // case; otherwise the request carries no GACTION at all.
                if(Y_SystemInfo.v_GCONTENT != null && !Y_SystemInfo.v_GCONTENT.isEmpty()
                        && !Y_SystemInfo.v_GCONTENT.equalsIgnoreCase("")) {

                    if(Y_SystemInfo.v_GCONTENT.equalsIgnoreCase("ALLOCATE")) {
                        PropertyInfo pi11 = new PropertyInfo();
                        pi11.setName("GACTION");
                        pi11.setValue("ALLOCATE");
                        pi11.setType(double.class);
                        request.addProperty(pi11);
                    }
                }

                // Seven settings travel as one JSON string in GSETTING. Null or empty globals
                // become "" so the server always finds each key.
                JSONObject pisklist = new JSONObject();
                try {
                    if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty()) {
                        pisklist.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    } else {
                        pisklist.put("SERVERIP", "");
                    }

                    if (Y_SystemInfo.v_FLD != null && !Y_SystemInfo.v_FLD.isEmpty()) {
                        pisklist.put("FLD", Y_SystemInfo.v_FLD);
                    } else {
                        pisklist.put("FLD", "");
                    }

                    if (Y_SystemInfo.v_BRID != null && !Y_SystemInfo.v_BRID.isEmpty()) {
                        pisklist.put("GBRID", Y_SystemInfo.v_BRID);
                    } else {
                        pisklist.put("GBRID", "");
                    }

                    if (Y_SystemInfo.v_mod_id != null && !Y_SystemInfo.v_mod_id.isEmpty()) {
                        pisklist.put("GMODID", Y_SystemInfo.v_mod_id);
                    } else {
                        pisklist.put("GMODID", "");
                    }

                    if (Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty()) {
                        pisklist.put("GREFID", Y_SystemInfo.v_REFID);
                    } else {
                        pisklist.put("GREFID", "");
                    }

                    if (Y_SystemInfo.v_C1N != null && !Y_SystemInfo.v_C1N.isEmpty()) {
                        pisklist.put("GC1N", Y_SystemInfo.v_C1N);
                    } else {
                        pisklist.put("GC1N", "");
                    }

                    if (Y_SystemInfo.v_C3N != null && !Y_SystemInfo.v_C3N.isEmpty()) {
                        pisklist.put("GC3N", Y_SystemInfo.v_C3N);
                    } else {
                        pisklist.put("GC3N", "");
                    }

                } catch (JSONException e) {
                    // Only logged; the call proceeds with the keys already put.
                    Log.e("An error occurred:", e.toString());
                }

                String res2 = pisklist.toString();
                if (!(res2.isEmpty())) {

                    PropertyInfo pi9 = new PropertyInfo();
                    pi9.setName("GSETTING");
                    pi9.setValue(res2);
                    pi9.setType(double.class);
                    request.addProperty(pi9);
                }

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet switches ksoap2 to the namespace-qualified parameter form used by
                // .NET-style services.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());

                //Make the call
                transport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);

                // Stored in a shared static because onPostExecute re-reads it for parsing and
                // saves it into each row. A non-primitive reply fails the cast and goes to the
                // catch.
                Y_SystemInfo.v_responseSubjectENote = ((SoapPrimitive) envelope.getResponse()).toString();
                Log.d("Result", Y_SystemInfo.v_responseSubjectENote);
                return Y_SystemInfo.v_responseSubjectENote;

            }
            catch (Exception e)
            {
                // Any exception ends here. The refresh spinner is stopped only for swipe calls,
                // and via post since this is the background thread.
                if(!(Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase(""))) {
                    Y_SystemInfo.mSwipeRefreshLayout.post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
                    Log.e("An error occurred:", e.toString());
                }
                // The marker "false" is what onPostExecute tests for.
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try
            {
                // Runs on the UI thread when the task was not cancelled. The indicators are
                // cleared before parsing so they stop even if parsing fails.
                Y_SystemInfo.progressDialog.dismiss();

                if(!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase(""))
                {
                    if(Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                        Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }

                String v_result = result;
                // Failure returns early, before the preference write, so "callallapi" is not set
                // by a failed call.
                if(v_result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                    return;
                }
                else
                {
                    // An empty reply leaves the table alone but still reaches the preference write
                    // and the redisplay check.
                    if(!(Y_SystemInfo.v_responseSubjectENote.equalsIgnoreCase("")))
                    {
                        JSONObject xObject = new JSONObject(Y_SystemInfo.v_responseSubjectENote);
                        JSONArray xarray = xObject.getJSONArray(API);
                        // Element 0 of the array under the operation name carries MSG. A missing
                        // key or empty array raises JSONException, logged by the outer catch, and
                        // the remaining steps are skipped.
                        JSONObject jsonObject = xarray.getJSONObject(0);

                        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectenote" +
                                "(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");

                        JSONObject jObj = new JSONObject(Y_SystemInfo.v_responseSubjectENote);
                        int v_jlenght = jObj.getJSONArray(API).length();

                        String v_result_msg = jsonObject.getString("MSG");

                        // The cache is replaced only when that first MSG is "true"; any other
                        // value keeps the current rows.
                        if (v_result_msg.equalsIgnoreCase("true")) {

                            Y_SystemInfo.sqLiteDatabase.beginTransaction();
                            try {
                            // Delete and inserts commit together. If an insert throws, the
                            // transaction ends unmarked and the delete rolls back, keeping the
                            // previous rows.
                            Y_SystemInfo.sqLiteDatabase.execSQL("delete from subjectenote");

                            for (int i = 0; i < v_jlenght; i++) {

                                JSONArray arr = jObj.getJSONArray(API);
                                JSONObject jsonobj = arr.getJSONObject(i);

                                // Example: a two-element array with SUBID 1/SUBNM A and SUBID
                                // 2/SUBNM B stores two rows, each also holding the full reply
                                // text. Every element, including element 0, must have both keys or
                                // getString throws.
                                Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO subjectenote(subid, subnm, response_data) " +
                                        "VALUES(?, ?, ?);", new Object[]{jsonobj.getString("SUBID"), jsonobj.getString("SUBNM"),
                                        Y_SystemInfo.v_responseSubjectENote});
                            }
                            Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                            } finally {
                                Y_SystemInfo.sqLiteDatabase.endTransaction();
                            }
                        }
                    }
                }

                // Remember that the API calls have run once
                SharedPreferences.Editor editor =Y_SystemInfo.sharedPreferences.edit();
                // Synchronous write, reached for any non-failure reply regardless of MSG, and
                // skipped when an exception occurred earlier.
                editor.putString("callallapi", "1");
                editor.commit();
                
                // display_data is called only when the marker equals "CallSubjectApiSwip" ignoring
                // case; other callers just get the cached table.
                if(Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("CallSubjectApiSwip")) {
                    new G0_SubjectENote().display_data();
                }

            }
            catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
