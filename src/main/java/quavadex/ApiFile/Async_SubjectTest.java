/*
 * Fetches the subject list for the test section from a SOAP service and caches it in the local
 * SQLite table subjecttest. Building the object starts a background call at once and schedules a
 * 20-second watchdog that cancels the call if it has not finished. The worker step builds the
 * request from fields in Y_SystemInfo, keeps the raw reply in Y_SystemInfo.v_responseSubjectTest
 * and returns it, or returns "false" after any exception. The UI-thread step then clears the
 * shared progress dialog and swipe indicator. When the reply's MSG is true it rewrites the table.
 * It also marks callallapi in shared preferences and, for a swipe-started load, redraws the screen
 * through S0_SubjectTest.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.S0_SubjectTest;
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

public class Async_SubjectTest {

    /**
     * This service method name builds the request and the SOAP action. It is also the key of the
     * JSON array expected in the reply.
     */
    String API = "GETSUBJECTS_20719";

    /**
     * Construct this on a thread that has a Looper, normally the main thread. The Handler below
     * binds to the current thread's Looper, and AsyncTask.execute is meant to be called from the
     * main thread.
     */
    public Async_SubjectTest() {

        AsyncCallWS subjecttest_task = new AsyncCallWS();
        subjecttest_task.execute();

//      for screen 20 sec timeout
        final Handler handler = new Handler();
        // Runs 20000 ms later on the constructing thread. If the task is not yet FINISHED, it
        // clears the progress UI, cancels the task with interruption and shows the no-network
        // message. A cancelled AsyncTask runs onCancelled instead of onPostExecute, so the cache
        // and the callallapi preference stay unchanged.
        handler.postDelayed(() -> {
            if (!subjecttest_task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                // The swipe indicator is touched only when v_CallSubjectApiSwip is non-empty.
                // onPostExecute uses the same test.
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                subjecttest_task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);

    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker. The
     * String passed between them is the raw reply or "false".
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // The watchdog and onPostExecute later dismiss this same shared dialog.
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // api_file creates the request for this method name. Each PropertyInfo below is
                // added to it in order as a named child.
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
                // HOMESECTION is fixed to TEST here, whatever the shared v_HOMESECTION holds.
                pi7.setValue("TEST");
                pi7.setType(double.class);
                request.addProperty(pi7);

                //        allocate action requested
                if (Y_SystemInfo.v_GTEST != null && !Y_SystemInfo.v_GTEST.isEmpty() && Y_SystemInfo.v_GTEST.equalsIgnoreCase("ALLOCATE")) {
                    // GACTION is added only when v_GTEST equals ALLOCATE ignoring case. For
                    // example, "allocate" adds it, while null or "" leaves it out.
                    PropertyInfo pi8 = new PropertyInfo();
                    pi8.setName("GACTION");
                    pi8.setValue("ALLOCATE");
                    pi8.setType(double.class);
                    request.addProperty(pi8);
                }

//      setting parameter
                JSONObject arr = new JSONObject();
                // Builds the GSETTING object. Each of the seven keys gets its shared value, or an
                // empty string when that value is null or empty, so every key is present. Example:
                // v_FLD = null and v_BRID = "7" give "FLD":"" and "GBRID":"7". Most keys take a G
                // prefix that the field names lack.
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
                    // A failed put is only logged, and the keys added before it are still sent.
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

                // Uses a SOAP 1.1 envelope, and dotNet = true selects ksoap2's .NET-style encoding
                // of the request.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                // This is a blocking HTTP call. Network errors, SOAP faults and a reply that is
                // not a SoapPrimitive (the cast on the next line fails) all reach the catch below
                // and end as "false".
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                SoapPrimitive soapPrimitive = (SoapPrimitive) envelope.getResponse();
                // The reply is stored in the shared field as well as returned, and onPostExecute
                // reads its JSON from that field.
                Y_SystemInfo.v_responseSubjectTest = soapPrimitive.toString();
                Log.d("Result", Y_SystemInfo.v_responseSubjectTest);
                return Y_SystemInfo.v_responseSubjectTest;

            } catch (Exception e) {
                // doInBackground runs off the main thread, so the swipe layout is changed through
                // post, which runs the change on the UI thread. The error is logged only in this
                // swipe case.
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) {
                    Y_SystemInfo.mSwipeRefreshLayout.post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
                    Log.e("An error occurred:", e.toString());
                }
            }
            // Reached only after an exception.
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Dismissed before any parsing, so the dialog is cleared even when the reply
                // cannot be used.
                Y_SystemInfo.progressDialog.dismiss();

                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("") && Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }

                // "false" marks a failed call. A service reply whose text is "false", in any case,
                // also takes this branch and shows the no-fresh-data toast.
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {

                    if (!Y_SystemInfo.v_responseSubjectTest.equalsIgnoreCase("")) {

                        JSONObject jsonObject1 = new JSONObject(Y_SystemInfo.v_responseSubjectTest);
                        // The reply must be an object whose GETSUBJECTS_20719 member is an array.
                        // Its first element carries MSG, and every element carries SUBID and
                        // SUBNM. An empty array makes getJSONObject(0) throw, which goes to the
                        // outer catch and skips callallapi.
                        JSONObject jsonObject2 = jsonObject1.getJSONArray(API).getJSONObject(0);

//                      for create table
                        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjecttest(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");
                        // v_max_length is the element count and so the number of rows inserted.
                        // For example, three elements give three rows.
                        JSONObject objJson = new JSONObject(Y_SystemInfo.v_responseSubjectTest);
                        int v_max_length = objJson.getJSONArray(API).length();

//                      if data is true
                        if (jsonObject2.getString("MSG").equalsIgnoreCase("true")) {
//                      clear old data
                            Y_SystemInfo.sqLiteDatabase.beginTransaction();
                            try {
                            Y_SystemInfo.sqLiteDatabase.execSQL("delete from subjecttest");

                            // Old rows are deleted before the inserts, in one transaction. An
                            // exception inside the loop rolls back to the old rows. When
                            // MSG is not true, nothing is deleted and the earlier rows stay.
                            for (int j = 0; j < v_max_length; j++) {
                                // Each row stores the whole reply string in response_data, not
                                // just its own element. A three-subject reply is therefore stored
                                // three times.
                                JSONObject obj1json = objJson.getJSONArray(API).getJSONObject(j);

//                              Insert the latest response into the table
                                Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO subjecttest(subid, subnm, response_data) VALUES(?, ?, ?);",
                                        new Object[]{obj1json.getString("SUBID"),
                                                obj1json.getString("SUBNM"),
                                                Y_SystemInfo.v_responseSubjectTest});
                            }
                            Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                            } finally {
                                // endTransaction runs on every path, so a throwing getString does
                                // not leave the database inside an open transaction.
                                Y_SystemInfo.sqLiteDatabase.endTransaction();
                            }
                        }
                    }

                    // Reached for any non-"false" result that parsed this far, whether or not MSG
                    // was true. A JSON or database error above jumps to the catch and skips it.
                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("callallapi", "1");
                    editor.commit();

//            for swipe refresh
                    if (Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("CallSubjectApiSwip")) {
                        // The screen is redrawn only when v_CallSubjectApiSwip equals
                        // CallSubjectApiSwip ignoring case. Other non-empty values stop the
                        // indicator above but do not redraw.
                        new S0_SubjectTest().display_data();
                    }
                }
            } catch (Exception e) {
                // These errors are only logged, so the user gets no toast for a malformed reply.
                Log.e("An error occurred:", e.toString());
            }
        }

    }
}
