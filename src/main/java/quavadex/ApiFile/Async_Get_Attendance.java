/*
 * Fetches the user's attendance from the MyAttendanceShow SOAP method and passes it to
 * K_act_Save_Attendance for display. The constructor starts the AsyncTask and arms a 20-second
 * watchdog. doInBackground keeps the raw reply in Y_SystemInfo.v_response_str and returns it, or
 * null on any failure. onPostExecute caches that reply in the student_attendance table for certain
 * module ids.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.K_act_Save_Attendance;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_Get_Attendance {
    public Async_Get_Attendance() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if(!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                // Stops the swipe-refresh spinner too, because a cancelled task never reaches
                // onPostExecute.
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject("MyAttendanceShow");

                // SERVERIP is sent first, and only when one is known; cid and mid always follow.
                if(!Y_SystemInfo.v_SERVERIP.isEmpty()) {
                    PropertyInfo to_insert = new PropertyInfo();
                    to_insert.setName("SERVERIP");
                    to_insert.setValue(Y_SystemInfo.v_SERVERIP);
                    to_insert.setType(double.class);
                    request.addProperty(to_insert);
                }

                //Property which holds input parameters
                PropertyInfo to_insert = new PropertyInfo();
                to_insert.setName("cid");
                to_insert.setValue(Y_SystemInfo.v_cid);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                to_insert = new PropertyInfo();
                to_insert.setName("mid");
                to_insert.setValue(Y_SystemInfo.v_mid);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                //Declare the version of the SOAP request
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE transport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                transport.call(Y_SystemInfo.api_file.getSOAP_ACTION("MyAttendanceShow"), envelope);

                SoapPrimitive resultSring = (SoapPrimitive)envelope.getResponse();
                Y_SystemInfo.v_response_str = resultSring.toString();

                // Logs the request object alongside the reply to aid debugging.
                Log.d("Result", Y_SystemInfo.v_response_str+" "+request);
                return Y_SystemInfo.v_response_str;
            } catch(Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            // null tells onPostExecute the call failed, and it then shows the no-fresh-data toast.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();

                if(Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);

                if(result == null) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {
                    // For module ids "1" and "2" the cache is replaced, leaving a single row with
                    // the latest reply. Other ids leave the table untouched, but display_data
                    // still runs.
                    if(Y_SystemInfo.v_mod_id.equalsIgnoreCase("2") || Y_SystemInfo.v_mod_id.equalsIgnoreCase("1")) {
                        Y_SystemInfo.sqLiteDatabase.execSQL("delete from student_attendance");
                        Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO student_attendance(responseData) VALUES(?);", new Object[] { Y_SystemInfo.v_response_str });
                    }

                    (new K_act_Save_Attendance()).display_data();
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
