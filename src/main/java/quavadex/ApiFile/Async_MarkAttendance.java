/*
 * Reports an attendance action for the selected content item to a SOAP service. The constructor
 * starts the task and arms a twenty-second watchdog. doInBackground sends cid, mid, vid, act and
 * mod from Y_SystemInfo and saves the raw reply in Y_SystemInfo.v_responseMarkAttendance, which
 * this file does not parse. onPostExecute closes the dialog, warns about the network on failure
 * and stops the swipe-refresh indicator.
 */
package quavadex.ApiFile;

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

public class Async_MarkAttendance {
    public Async_MarkAttendance() {
        AsyncCallWS task = new Async_MarkAttendance.AsyncCallWS();
        task.execute(new String[0]);

        // If the task is still pending or running after twenty seconds, it is cancelled and
        // onPostExecute is skipped. The dialog is therefore closed and the network warning shown
        // here instead.
        new Handler().postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, (20 * 1000));
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        /**
         * Belongs to one task instance and starts false. Each constructor call builds a new task,
         * and an AsyncTask can execute only once.
         */
        private boolean failed;

        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = null;
                request = Y_SystemInfo.api_file.GetSoapObject("MarkAttendance");
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("cid");
                propertyInfo.setValue(Y_SystemInfo.v_cid);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("mid");
                propertyInfo.setValue(Y_SystemInfo.v_mid);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("vid");
                // vid carries the selected content id and act the selected type, both read from
                // Y_SystemInfo when the task runs.
                propertyInfo.setValue(Y_SystemInfo.v_selContentID);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("act");
                propertyInfo.setValue(Y_SystemInfo.v_selTyp);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("mod");
                // mod falls back to "INSERT" when v_AttMode is null or empty; otherwise the stored
                // mode is passed through unchanged. For example, v_AttMode "" sends mod=INSERT.
                if (Y_SystemInfo.v_AttMode != null && !Y_SystemInfo.v_AttMode.isEmpty()) {
                    propertyInfo.setValue(Y_SystemInfo.v_AttMode);
                } else {
                    propertyInfo.setValue("INSERT");
                }
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                ht.call(Y_SystemInfo.api_file.getSOAP_ACTION("MarkAttendance"), soapEnvelope);
                SoapPrimitive resultsString = (SoapPrimitive) soapEnvelope.getResponse();

                // The returned text reaches onPostExecute as result but is not used there, so only
                // the stored static copy outlives the task.
                Y_SystemInfo.v_responseMarkAttendance = resultsString.toString();
                Log.d("Result", Y_SystemInfo.v_responseMarkAttendance + " " + request);
                return Y_SystemInfo.v_responseMarkAttendance;
            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
                failed = true;
            }
            // Reached only after an exception. onPostExecute tells the user through the failed flag.
            return "false";
        }


        @Override
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                if (failed) {
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }
                // This check runs on every outcome, so a pull-to-refresh ends whether the call
                // worked or not. If mSwipeRefreshLayout is null, the call throws and is logged
                // below.
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }
        }
    }
}
