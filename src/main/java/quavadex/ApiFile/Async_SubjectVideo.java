/*
 * Fetches the subject list for the video section from the same SOAP method used for tests and
 * caches it in the SQLite table subjectvideos. Constructing the object starts the background call
 * and a 20-second watchdog that cancels it if it is still running. The worker builds the request
 * from Y_SystemInfo fields, with HOMESECTION taken from v_HOMESECTION and GACTION driven by
 * v_GCONTENT. It stores the raw reply in v_responseSubjectVideo and returns it, or returns "false"
 * on failure. On the UI thread the reply is parsed, and the table is rewritten when MSG is true.
 * The callallapi flag is set and C0_SubjectVideo redraws for swipe-started loads. Errors there end
 * any open transaction and show a toast.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.C0_SubjectVideo;
import quavadex.ProgramFiles.Y_SystemInfo;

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

public class Async_SubjectVideo {

    /**
     * This is the same method name the test list uses. The two calls differ in HOMESECTION, the
     * GACTION trigger and the field that keeps the reply. The name is also the array key read from
     * the reply.
     */
    String API = "GETSUBJECTS_20719";

    /**
     * The Handler takes the Looper of the calling thread, so this must be built on a thread that
     * has one, normally the main thread, where AsyncTask.execute is expected to be called.
     */
    public Async_SubjectVideo() {

        AsyncCallWS subjectvideo_task = new AsyncCallWS();
        subjectvideo_task.execute();

//      for screen 20 sec timeout
        final Handler handler = new Handler();
        // After 20000 ms, if the task has not reached FINISHED, this clears the dialog and any
        // swipe indicator, cancels with interruption and shows the no-network message.
        // Cancellation replaces onPostExecute with onCancelled, so nothing is written.
        handler.postDelayed(() -> {
            if (!subjectvideo_task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                subjectvideo_task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);

    }

    /**
     * The String result carries either the raw reply or the marker "false" from the worker thread
     * to onPostExecute.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Shown here and dismissed by onPostExecute or by the watchdog, whichever comes first.
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // api_file builds the request for GETSUBJECTS_20719, and the properties below are
                // appended to it in this order.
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

                PropertyInfo pi7 = new PropertyInfo();
                pi7.setName("HOMESECTION");
                // HOMESECTION comes from the shared v_HOMESECTION, so the caller must set that
                // field before constructing this object.
                pi7.setValue(Y_SystemInfo.v_HOMESECTION);
                pi7.setType(double.class);
                request.addProperty(pi7);

                //        allocate action requested
                if (Y_SystemInfo.v_GCONTENT != null && (!Y_SystemInfo.v_GCONTENT.isEmpty() && !Y_SystemInfo.v_GCONTENT.equalsIgnoreCase("")) && Y_SystemInfo.v_GCONTENT.equalsIgnoreCase("ALLOCATE")) {
                    // GACTION is sent only when v_GCONTENT equals ALLOCATE ignoring case. For
                    // example, "Allocate" sends it, while null or "" does not.
                    PropertyInfo pi8 = new PropertyInfo();
                    pi8.setName("GACTION");
                    pi8.setValue("ALLOCATE");
                    pi8.setType(double.class);
                    request.addProperty(pi8);
                }

//      setting parameter
                JSONObject arr = new JSONObject();
                // Every GSETTING key is always written: the shared value when it is non-null and
                // non-empty, otherwise "". Example: v_REFID = "" and v_C1N = "A" give "GREFID":""
                // and "GC1N":"A".
                try {

                    if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty()) {
                        arr.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    } else {
                        arr.put("SERVERIP", "");
                    }

                    if (Y_SystemInfo.v_FLD != null && !Y_SystemInfo.v_FLD.isEmpty()) {
                        arr.put("FLD", Y_SystemInfo.v_FLD);
                    } else {
                        arr.put("FLD", "");
                    }

                    if (Y_SystemInfo.v_BRID != null && !Y_SystemInfo.v_BRID.isEmpty()) {
                        arr.put("GBRID", Y_SystemInfo.v_BRID);
                    } else {
                        arr.put("GBRID", "");
                    }

                    if (Y_SystemInfo.v_mod_id != null && !Y_SystemInfo.v_mod_id.isEmpty()) {
                        arr.put("GMODID", Y_SystemInfo.v_mod_id);
                    } else {
                        arr.put("GMODID", "");
                    }

                    if (Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty()) {
                        arr.put("GREFID", Y_SystemInfo.v_REFID);
                    } else {
                        arr.put("GREFID", "");
                    }

                    if (Y_SystemInfo.v_C1N != null && !Y_SystemInfo.v_C1N.isEmpty()) {
                        arr.put("GC1N", Y_SystemInfo.v_C1N);
                    } else {
                        arr.put("GC1N", "");
                    }

                    if (Y_SystemInfo.v_C3N != null && !Y_SystemInfo.v_C3N.isEmpty()) {
                        arr.put("GC3N", Y_SystemInfo.v_C3N);
                    } else {
                        arr.put("GC3N", "");
                    }

                } catch (JSONException e) {
                    // A failed put is only logged, and the request still goes out with the keys
                    // added so far.
                    Log.e("An error occurred:", e.toString());
                }

                String jstr = arr.toString();

                if (!jstr.isEmpty()) {
                    PropertyInfo pi11 = new PropertyInfo();
                    pi11.setName("GSETTING");
                    pi11.setValue(jstr);
                    pi11.setType(double.class);
                    request.addProperty(pi11);
                }

                // Uses a SOAP 1.1 envelope with ksoap2's .NET-compatible encoding.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                // This call blocks the worker thread. Transport errors, SOAP faults and a reply
                // that fails the SoapPrimitive cast below all fall into the catch and return
                // "false".
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                SoapPrimitive soapPrimitive = (SoapPrimitive) envelope.getResponse();
                // Kept in the shared field because onPostExecute parses the reply from there
                // rather than from its result argument.
                Y_SystemInfo.v_responseSubjectVideo = soapPrimitive.toString();
                Log.d("Result", Y_SystemInfo.v_responseSubjectVideo);
                return Y_SystemInfo.v_responseSubjectVideo;

            } catch (Exception e) {
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) {
                    // The worker thread cannot touch the view directly, so the refresh indicator
                    // is stopped through a post to the UI thread. Logging happens only in this
                    // swipe case.
                    Y_SystemInfo.mSwipeRefreshLayout.post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
                    Log.e("An error occurred:", e.toString());
                }
            }
            // Returned only when the try block threw.
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Cleared first, so the dialog closes even if parsing later fails.
                Y_SystemInfo.progressDialog.dismiss();

                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("") && Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }

                // A failed call and a literal "false" reply, in any letter case, both show the
                // no-fresh-data toast.
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {

                    if (!Y_SystemInfo.v_responseSubjectVideo.equalsIgnoreCase("")) {

                        JSONObject jsonObject1 = new JSONObject(Y_SystemInfo.v_responseSubjectVideo);
                        // The first array element's MSG decides whether the table is replaced. An
                        // empty array throws here and goes to the catch, which shows a toast and
                        // leaves callallapi unset.
                        JSONObject jsonObject2 = jsonObject1.getJSONArray(API).getJSONObject(0);

//                      for create table
                        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectvideos(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");
                        JSONObject objJson = new JSONObject(Y_SystemInfo.v_responseSubjectVideo);
                        // v_max_length, the array length, is the number of rows inserted.
                        int v_max_length = objJson.getJSONArray(API).length();

//                      if data is true
                        if (jsonObject2.getString("MSG").equalsIgnoreCase("true")) {
//                      clear old data
                            Y_SystemInfo.sqLiteDatabase.beginTransaction();
                            // This transaction has no finally block. If an insert or getString
                            // throws, the catch at the end of this method ends it while it is
                            // still open and unmarked.
                            Y_SystemInfo.sqLiteDatabase.execSQL("delete from subjectvideos");

                            // The delete and the inserts run in one transaction. A failure
                            // mid-loop rolls back to the old rows. If MSG is not true, the
                            // old rows are kept.
                            for (int j = 0; j < v_max_length; j++) {
                                // Each element must have SUBID and SUBNM, or getString throws.
                                // Each row stores the full reply in response_data, so two subjects
                                // store it twice.
                                JSONObject obj1json = objJson.getJSONArray(API).getJSONObject(j);

//                              Insert the latest response into the table
                                Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO subjectvideos(subid, subnm, response_data) VALUES(?, ?, ?);",
                                        new Object[]{obj1json.getString("SUBID"),
                                                obj1json.getString("SUBNM"),
                                                Y_SystemInfo.v_responseSubjectVideo});
                            }
                            // Marks the delete and inserts to be kept when the transaction ends on
                            // the next line.
                            Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                            Y_SystemInfo.sqLiteDatabase.endTransaction();
                        }
                    }

                    // Runs for every non-"false" result that parsed this far, including when MSG
                    // was not true.
                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("callallapi", "1");
                    editor.commit();

//            for swipe refresh
                    if (Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("CallSubjectApiSwip")) {
                        // Redraws only when v_CallSubjectApiSwip equals CallSubjectApiSwip
                        // ignoring case.
                        new C0_SubjectVideo().display_data();
                    }
                }
            } catch (Exception e) {
                // Errors here are logged and shown as a toast. One raised before the editor leaves
                // callallapi unset.
                Log.e("An error occurred:", e.toString());
                // The guard is needed because ending a transaction when none is open throws. When
                // one is open, ending it here without the success mark discards the delete.
                if (Y_SystemInfo.sqLiteDatabase.inTransaction()) {
                    Y_SystemInfo.sqLiteDatabase.endTransaction();
                }
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }

    }

}
