/*
 * Downloads a test's questions one at a time over SOAP and stores each reply in the local
 * testquestion table, reporting through shared Y_SystemInfo fields. call_api clears the error flag
 * and message and checks for a network. When one is available, it runs the AsyncCallWS task and
 * blocks on get() until the task finishes, then returns the shared v_response_str. The task
 * resumes after the highest question already stored and requests each remaining number up to
 * v_test_Qqnt. It advances the shared progress dialog for each saved question, stops at the first
 * failure and leaves v_resErr and v_retMsg for the caller to read.
 */
package quavadex.ProgramFiles;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Y_Get_Save_Test_Data {
    /**
     * Held in a field so the delayed Runnable can check and cancel the same task instance that
     * call_api started.
     */
    AsyncCallWS asyncCallWS;

    public String call_api() {
        try {
            // Reset before each run so an error from an earlier download is not reported again;
            // the task sets these only when a question fails.
            Y_SystemInfo.v_resErr = false;
            Y_SystemInfo.v_retMsg = "";

            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                try {
                    asyncCallWS = new AsyncCallWS();
                    // execute() starts the task and get() waits for its result on the calling
                    // thread, so call_api continues only after the whole download loop has ended.
                    Y_SystemInfo.v_response_str = asyncCallWS.execute().get();

                    // Twenty seconds after get() returns, reads the task status; if it is anything
                    // but FINISHED it dismisses the dialog, cancels the task with interruption
                    // allowed and shows the no_fresh_toast message.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String loginpg_resp_stat = asyncCallWS.getStatus().toString();
                                if (!loginpg_resp_stat.equalsIgnoreCase("FINISHED")) {
                                    Y_SystemInfo.progressDialog.dismiss();
                                    asyncCallWS.cancel(true);
                                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                                }
                            } catch (Exception tErr) {
                                Log.e("An error occurred:", tErr.toString());
                            }
                        }
                    }, 20000);
                } catch (Exception tErr) {
                    Log.e("An error occurred:", tErr.toString());
                }
            } else {
                // Without a network nothing is requested, and the returned value is whatever
                // v_response_str already held.
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        } catch (Exception tErr) {
            Log.e("An error occurred:", tErr.toString());
        }
        // Returns the shared field rather than a local, so the caller gets the last raw JSON
        // reply, or null when the task cleared it after an error.
        return Y_SystemInfo.v_response_str;
    }

    //---------------------------FOR ASYNC Call------------------------
    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {}

        /**
         * Runs on a background thread: reads the lab mode, finds the resume point, then loops over
         * question numbers; a_GET_TESTDATA_err is set by any failure and ends the loop before the
         * next request is sent.
         */
        @Override
        protected String doInBackground(String... params) {

            boolean a_GET_TESTDATA_err = false;

            try {
                // Read once per run from preferences, defaulting to empty, and sent with every
                // question request.
                Y_SystemInfo.v_RECVD_API_LABMODE = Y_SystemInfo.sharedPreferences.getString("apiLABMODE", "");
                Cursor cursor = null;

                        // continue after the highest question number already stored
                        int qno = 1;
                        // Descending order with LIMIT 1 yields at most one row, the highest qno
                        // for this test; e.g. stored questions 1 to 7 give a start of 8, while no
                        // rows or an empty qno keep the start at 1.
                        cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from testquestion where testid = " + Y_SystemInfo.v_test_id + " order by qno desc LIMIT 1", null);
                        if (cursor != null) {
                            if (cursor.getCount() > 0) {
                                while (cursor.moveToNext()) {
                                    int column_index = cursor.getColumnIndex("qno");
                                    if (!cursor.getString(column_index).equalsIgnoreCase("")) {
                                        qno = Integer.parseInt(cursor.getString(column_index));
                                        qno = qno + 1;
                                    }
                                }
                            }
                            cursor.close();
                        }
                        // Inclusive upper bound: with a start of 8 and v_test_Qqnt of 10 the loop
                        // makes three requests; a start above the total makes none, and the task
                        // then returns the prior v_response_str.
                        for (int testqno = qno; testqno <= Y_SystemInfo.v_test_Qqnt; testqno++) {
                            try {
                                // Catches a failure recorded by the outer catch on the previous
                                // pass, which sets the flag without breaking.
                                if (a_GET_TESTDATA_err) {
                                    break;
                                }
                                // Cleared per question so a request that fails before any reply
                                // arrives leaves null rather than the previous question's JSON.
                                Y_SystemInfo.v_response_str = null;
                                // v_text_1 names the SOAP method; the same name selects the SOAP
                                // action and decides which JSON array is read from the reply.
                                SoapObject request_data = Y_SystemInfo.api_file.GetSoapObject(Y_SystemInfo.v_text_1);

                                PropertyInfo prop1_1 = new PropertyInfo();
                                prop1_1.setName("cid");
                                prop1_1.setValue(Y_SystemInfo.v_cid);
                                prop1_1.setType(double.class);
                                request_data.addProperty(prop1_1);

                                PropertyInfo prop1_2 = new PropertyInfo();
                                prop1_2.setName("mid");
                                prop1_2.setValue(Y_SystemInfo.v_mid);
                                prop1_2.setType(double.class);
                                request_data.addProperty(prop1_2);

                                PropertyInfo prop1_3 = new PropertyInfo();
                                prop1_3.setName("exId");
                                prop1_3.setValue(Y_SystemInfo.v_test_id);
                                prop1_3.setType(double.class);
                                request_data.addProperty(prop1_3);

                                // Only this method name gets the per-question parameters; setNo is
                                // added just when a language set has been chosen.
                                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("GetOLTQNO20720")) {
                                    PropertyInfo prop1_4 = new PropertyInfo();
                                    prop1_4.setName("qno");
                                    prop1_4.setValue(testqno);
                                    prop1_4.setType(double.class);
                                    request_data.addProperty(prop1_4);

                                    if (Y_SystemInfo.SelctdLanguage != null) {
                                        PropertyInfo prop1_5 = new PropertyInfo();
                                        prop1_5.setName("setNo");
                                        prop1_5.setValue(Y_SystemInfo.SelctdLanguage);
                                        prop1_5.setType(double.class);
                                        request_data.addProperty(prop1_5);
                                    }

                                    PropertyInfo prop1_6 = new PropertyInfo();
                                    prop1_6.setName("GETLABMODE");
                                    prop1_6.setValue(Y_SystemInfo.v_RECVD_API_LABMODE);
                                    prop1_6.setType(double.class);
                                    request_data.addProperty(prop1_6);

                                    PropertyInfo prop1_7 = new PropertyInfo();
                                    prop1_7.setName("EXSETTINGS");
                                    prop1_7.setValue(Y_SystemInfo.v_EXSETTINGS);
                                    prop1_7.setType(double.class);
                                    request_data.addProperty(prop1_7);
                                }

                                // SOAP 1.1 with ksoap2's dotNet flag, which serializes the request
                                // in the form ASP.NET web services expect.
                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                ((SoapSerializationEnvelope) envelope).dotNet = true;
                                envelope.setOutputSoapObject(request_data);

                                HttpTransportSE transport_se = new HttpTransportSE(Y_SystemInfo.api_file.getURL());

                                try {
                                    String SOAP_ACTION = Y_SystemInfo.api_file.getSOAP_ACTION(Y_SystemInfo.v_text_1);
                                    transport_se.call(SOAP_ACTION, envelope);
                                    // The reply must be a single primitive string holding JSON;
                                    // any other response type fails the cast and is handled as a
                                    // download failure below.
                                    SoapPrimitive sp1 = (SoapPrimitive) envelope.getResponse();
                                    Y_SystemInfo.v_response_str = sp1.toString();

                                    JSONArray jArray = null;
                                    JSONObject jObject_ResData = null;

                                    JSONObject jObject = new JSONObject(Y_SystemInfo.v_response_str);
                                    if (Y_SystemInfo.v_text_1.equalsIgnoreCase("GetOLTQNO20720"))
                                        jArray = jObject.getJSONArray("ONLINE TEST QUESTIONS");
                                    // Only the first object of the array is read; its MSG must
                                    // equal "true", ignoring case, for the question to be stored,
                                    // and any other text becomes v_retMsg.
                                    jObject_ResData = jArray.getJSONObject(0);
                                    String gotRes = jObject_ResData.getString("MSG");
                                    if (!gotRes.equalsIgnoreCase("true")) {
                                        a_GET_TESTDATA_err = true;
                                        Y_SystemInfo.progressDialog.dismiss();
                                        Y_SystemInfo.v_resErr = true;
                                        Y_SystemInfo.v_retMsg = jObject_ResData.getString("MSG");
                                        // This break still runs the finally block, which sees the
                                        // flag, dismisses the dialog again and skips the progress
                                        // increment.
                                        break;
                                    } else {
                                        // Looks for an existing row with this test and question
                                        // number so a repeated download does not insert a
                                        // duplicate.
                                        cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from testquestion where testid = " + Y_SystemInfo.v_test_id + " and qno=" + testqno, null);

                                        if (cursor != null) {
                                            try {
                                                if (cursor.getCount() == 0) {
                                                    // Stores the whole raw JSON reply in response_data
                                                    // plus selected fields; qorder and qid start as the
                                                    // question number, timeleft as the full test
                                                    // duration, and the answer columns start empty with
                                                    // status UNANSWER and colour #ffffff.
                                                    Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO testquestion(testid , qno, response_data, qorder, qid, timeleft,  qsub, qset, BLKTYP,ANSKEY,MATROW,MATCOL,ans_txt, ans_id, qtime, qstatus, qcolor) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,'','0','0','UNANSWER','#ffffff');",
                                                            new Object[]{String.valueOf(Y_SystemInfo.v_test_id), testqno, Y_SystemInfo.v_response_str, String.valueOf(testqno), testqno, String.valueOf(Y_SystemInfo.v_test_duration), jObject_ResData.getString("QFULSUB"), jObject_ResData.getString("QSET"), jObject_ResData.getString("BLKTYP"), jObject_ResData.getString("ANSKEY"), jObject_ResData.getString("MATROW"), jObject_ResData.getString("MATCOL")});
                                                }
                                            } finally {
                                                cursor.close();
                                            }
                                        }
                                    }
                                } catch (Exception tErr2) {
                                    // Any failure in the call, cast, JSON parsing or insert lands
                                    // here, including a missing key; the message names the
                                    // question, e.g. a failure on question 5 reads "Download
                                    // failed at Question 5."
                                    a_GET_TESTDATA_err = true;
                                    Y_SystemInfo.v_resErr = true;
                                    Y_SystemInfo.v_retMsg = "Download failed at Question " + testqno + ".\n\nDownload again.";
                                    Log.e("An error occurred:", tErr2.toString());
                                } finally {
                                    // Breaking inside finally ends the loop on any failure; the
                                    // progress bar advances by one only for a question that
                                    // completed without error.
                                    if (a_GET_TESTDATA_err) {
                                        Y_SystemInfo.progressDialog.dismiss();
                                        break;
                                    }
                                    Y_SystemInfo.progressDialog.incrementProgressBy(1);
                                }
                            } catch (Exception tErr) {
                                // Errors while building the request end the download when the next
                                // pass reaches the flag check at the top of the loop.
                                a_GET_TESTDATA_err = true;
                                Y_SystemInfo.v_response_str = null;
                                Log.e("An error occurred:", tErr.toString());
                            }
                        }

            } catch (Exception tErr) {
                Y_SystemInfo.v_response_str = null;
                Log.e("An error occurred:", tErr.toString());
            } finally {
                // Dismisses the dialog whichever way the task ends, in addition to the dismissals
                // inside the loop.
                Y_SystemInfo.progressDialog.dismiss();
            }

            // This value is what get() hands back to call_api.
            return Y_SystemInfo.v_response_str;
        }

        /**
         * Nothing runs on the UI thread after completion; results travel only through Y_SystemInfo
         * fields.
         */
        @Override
        protected void onPostExecute(String result) {
        }
    }
    //---------------------------FOR ASYNC Call------------------------
}
