/*
 * Fetches a set of per-screen text fields from a SOAP service and caches them in a local SQLite
 * table named matter. Constructing the class starts the call at once. onPreExecute shows the
 * shared progress dialog, doInBackground sends the request and keeps the raw SOAP reply in a
 * field, and onPostExecute parses it as JSON on the UI thread and rewrites the table. All inputs
 * and outputs go through static fields of Y_SystemInfo, so its dialog, context, database and
 * api_file must be set before construction.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_SystemInfo;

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

public class Async_INFOMATTER {
    /**
     * Used both as the SOAP method name passed to api_file and as the JSON key of the record array
     * in the reply, so the two must change together.
     */
    String API = "GETINFOMATTER_2061";

    public Async_INFOMATTER() {
        AsyncCallWS task = new Async_INFOMATTER.AsyncCallWS();
        task.execute(new String[0]);

        // Cancel the call and report a network problem if it has not finished in time
        new Handler().postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 60000L);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        /**
         * Written on the worker thread and read in onPostExecute. It stays null when the call
         * throws or the reply is not a SoapPrimitive, because that ClassCastException is caught
         * below.
         */
        SoapPrimitive response;
        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);
                PropertyInfo propertyInfo = new PropertyInfo();

                propertyInfo.setName("CID");
                propertyInfo.setValue(Y_SystemInfo.v_package_name);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                SoapSerializationEnvelope ePartialEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                ePartialEnvelope.dotNet = true;
                ePartialEnvelope.setOutputSoapObject(request);

                // The 60000 ms transport timeout matches the watchdog delay above, so a stalled
                // socket and the watchdog run out at about the same time.
                HttpTransportSE transportSE = new HttpTransportSE(Y_SystemInfo.api_file.getURL(), 60000);
                transportSE.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), ePartialEnvelope);
                response = (SoapPrimitive) ePartialEnvelope.getResponse();
                Log.d("aaa", "" + response);
            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }
            // Success or failure reaches onPostExecute only through the response field, not
            // through this return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                // A null response means the call failed: the dialog closes, the table is left
                // untouched and no message is shown.
                if (response != null){
                    // The raw reply is stored before parsing, so the static field is set even if
                    // the JSON below turns out to be malformed.
                    Y_SystemInfo.v_responseInofMatter = response.toString();
                    // The reply must be an object whose GETINFOMATTER_2061 key holds an array, and
                    // only its first element is read.
                    JSONArray JPRecords = new JSONObject(Y_SystemInfo.v_responseInofMatter).getJSONArray(API);
                    JSONObject JPData = JPRecords.getJSONObject(0);
                    // Creating the table here lets the first successful call work on a fresh
                    // database. Later runs leave the existing table as it is.
                    Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS matter(HOME_MATTER VARCHAR, OTP_MATTER VARCHAR, ENTER_MATTER VARCHAR, NOTIFICATION_MATTER VARCHAR, COURSE_MATTER VARCHAR, TESTS_MATTER VARCHAR, ACCOUNTS_MATTER VARCHAR, TESTGUIDE_MATTER VARCHAR, RESULT_MATTER VARCHAR, ATTENDANCE_MATTER VARCHAR, PROFILE_MATTER VARCHAR, HELPDESK_MATTER VARCHAR, FEEDBACK_MATTER VARCHAR, DOUBT_MATTER VARCHAR, ASSIGNMENT_MATTER VARCHAR, LIVESESSION_MATTER VARCHAR, OFFLINEATTENDANCE_MATTER VARCHAR, OMRREADERGUIDE_MATTER VARCHAR);");
                    // Any MSG other than "true" (case ignored) leaves the cached rows in place.
                    if (JPData.getString("MSG").equalsIgnoreCase("true")) {
                        // The delete runs before any getString call. If a required key is missing,
                        // the JSONException fires after the rows are gone, and the table stays
                        // empty until a later successful call.
                        Y_SystemInfo.sqLiteDatabase.execSQL("delete from matter");
                        // Newer responses carry more columns; store whatever the server sent
                        if (JPData.has("OMRREADERGUIDE_MATTER")) {
                            Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO matter(HOME_MATTER, OTP_MATTER, ENTER_MATTER, NOTIFICATION_MATTER,COURSE_MATTER, TESTS_MATTER, ACCOUNTS_MATTER, TESTGUIDE_MATTER,  RESULT_MATTER, ATTENDANCE_MATTER, PROFILE_MATTER, HELPDESK_MATTER, FEEDBACK_MATTER, DOUBT_MATTER, ASSIGNMENT_MATTER, LIVESESSION_MATTER, OFFLINEATTENDANCE_MATTER, OMRREADERGUIDE_MATTER) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{JPData.getString("HOME_MATTER"), JPData.getString("OTP_MATTER"), JPData.getString("ENTER_MATTER"), JPData.getString("NOTIFICATION_MATTER"), JPData.getString("COURSE_MATTER"), JPData.getString("TESTS_MATTER"), JPData.getString("ACCOUNTS_MATTER"), JPData.getString("TESTGUIDE_MATTER"), JPData.getString("RESULT_MATTER"), JPData.getString("ATTENDANCE_MATTER"), JPData.getString("PROFILE_MATTER"), JPData.getString("HELPDESK_MATTER"), JPData.getString("FEEDBACK_MATTER"), JPData.getString("DOUBT_MATTER"), JPData.getString("ASSIGNMENT_MATTER"), JPData.getString("LIVESESSION_MATTER"), JPData.getString("OFFLINEATTENDANCE_MATTER"), JPData.getString("OMRREADERGUIDE_MATTER")});
                        } else if (JPData.has("LIVESESSION_MATTER")) {
                            // A reply with LIVESESSION_MATTER but no OMRREADERGUIDE_MATTER binds
                            // 17 values, and the OMRREADERGUIDE_MATTER column is left NULL.
                            Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO matter(HOME_MATTER, OTP_MATTER, ENTER_MATTER, NOTIFICATION_MATTER,COURSE_MATTER, TESTS_MATTER, ACCOUNTS_MATTER, TESTGUIDE_MATTER,  RESULT_MATTER, ATTENDANCE_MATTER, PROFILE_MATTER, HELPDESK_MATTER, FEEDBACK_MATTER, DOUBT_MATTER, ASSIGNMENT_MATTER, LIVESESSION_MATTER, OFFLINEATTENDANCE_MATTER) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{JPData.getString("HOME_MATTER"), JPData.getString("OTP_MATTER"), JPData.getString("ENTER_MATTER"), JPData.getString("NOTIFICATION_MATTER"), JPData.getString("COURSE_MATTER"), JPData.getString("TESTS_MATTER"), JPData.getString("ACCOUNTS_MATTER"), JPData.getString("TESTGUIDE_MATTER"), JPData.getString("RESULT_MATTER"), JPData.getString("ATTENDANCE_MATTER"), JPData.getString("PROFILE_MATTER"), JPData.getString("HELPDESK_MATTER"), JPData.getString("FEEDBACK_MATTER"), JPData.getString("DOUBT_MATTER"), JPData.getString("ASSIGNMENT_MATTER"), JPData.getString("LIVESESSION_MATTER"), JPData.getString("OFFLINEATTENDANCE_MATTER")});
                        }
                        else {
                            // For the oldest reply shape, 16 values are bound and the
                            // LIVESESSION_MATTER slot gets the literal '' in the VALUES list.
                            // OFFLINEATTENDANCE_MATTER is therefore the 16th placeholder, and
                            // OMRREADERGUIDE_MATTER stays NULL.
                            Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO matter(HOME_MATTER, OTP_MATTER, ENTER_MATTER, NOTIFICATION_MATTER,COURSE_MATTER, TESTS_MATTER, ACCOUNTS_MATTER, TESTGUIDE_MATTER,  RESULT_MATTER, ATTENDANCE_MATTER, PROFILE_MATTER, HELPDESK_MATTER, FEEDBACK_MATTER, DOUBT_MATTER, ASSIGNMENT_MATTER, LIVESESSION_MATTER, OFFLINEATTENDANCE_MATTER) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'',?);", new Object[]{JPData.getString("HOME_MATTER"), JPData.getString("OTP_MATTER"), JPData.getString("ENTER_MATTER"), JPData.getString("NOTIFICATION_MATTER"), JPData.getString("COURSE_MATTER"), JPData.getString("TESTS_MATTER"), JPData.getString("ACCOUNTS_MATTER"), JPData.getString("TESTGUIDE_MATTER"), JPData.getString("RESULT_MATTER"), JPData.getString("ATTENDANCE_MATTER"), JPData.getString("PROFILE_MATTER"), JPData.getString("HELPDESK_MATTER"), JPData.getString("FEEDBACK_MATTER"), JPData.getString("DOUBT_MATTER"), JPData.getString("ASSIGNMENT_MATTER"), JPData.getString("OFFLINEATTENDANCE_MATTER")});
                        }
                    }
                }
            } catch (JSONException ex) {
                // Only JSON errors are caught here. A bad reply shape is logged, and the table
                // keeps whatever state it had reached.
                Log.e("An error occurred:", ex.toString());
            }
        }
    }
}
