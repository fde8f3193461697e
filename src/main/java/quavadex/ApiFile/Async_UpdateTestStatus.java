/*
 * Asks the SOAP method CheckUpdateTestStatus2061 for the status of test v_test_id for the current
 * customer and member. It stores the reply in Y_SystemInfo.v_responseTestStatus, then calls
 * CheckApiResponse on the OMR or the regular test-instruction screen. onPostExecute ignores its
 * result argument, and a failed call leaves the static holding its earlier value. A 20-second
 * watchdog cancels a task that is still running, so onPostExecute is skipped.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.S1A_OMR_Instr;
import quavadex.ProgramFiles.S2_TestInstr;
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

public class Async_UpdateTestStatus {

    public Async_UpdateTestStatus() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        new Handler().postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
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

                // The same method name is used for the request object and for the SOAP action
                // below; the two must match.
                SoapObject Request = Y_SystemInfo.api_file.GetSoapObject("CheckUpdateTestStatus2061");

                PropertyInfo cid = new PropertyInfo();
                cid.setName("cid");
                // cid, mid and exId are read from the statics on the worker thread when the task
                // runs, not when it is constructed.
                cid.setValue(Y_SystemInfo.v_cid);
                cid.setType(double.class);
                Request.addProperty(cid);

                PropertyInfo mid = new PropertyInfo();
                mid.setName("mid");
                mid.setValue(Y_SystemInfo.v_mid);
                mid.setType(double.class);
                Request.addProperty(mid);

                PropertyInfo exId = new PropertyInfo();
                exId.setName("exId");
                exId.setValue(Y_SystemInfo.v_test_id);
                exId.setType(double.class);
                Request.addProperty(exId);

                SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope2.dotNet = true;
                envelope2.setOutputSoapObject(Request);

                HttpTransportSE androidHttpTransport2 = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport2.call(Y_SystemInfo.api_file.getSOAP_ACTION("CheckUpdateTestStatus2061"), envelope2);
                SoapPrimitive sa2 = (SoapPrimitive) envelope2.getResponse();
                // Set on the worker thread before onPostExecute runs; AsyncTask orders the two.
                Y_SystemInfo.v_responseTestStatus = sa2.toString();
                Log.d("Result", Y_SystemInfo.v_responseTestStatus + " " + Request);
                // onPostExecute does not use this return value.
                return Y_SystemInfo.v_responseTestStatus;
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                // Stops the pull-to-refresh spinner when a swipe started this check.
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                // OMR selects the OMR instruction screen and any other value the regular one. A
                // null v_HOMESECTION throws here, and the catch only logs it, so neither screen is
                // called.
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("OMR")) {
                    S1A_OMR_Instr enquiry = new S1A_OMR_Instr();
                    enquiry.CheckApiResponse();
                } else {
                    S2_TestInstr enquiry = new S2_TestInstr();
                    enquiry.CheckApiResponse();
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
