/*
 * Sends one video chat response to a SOAP web service on a background thread and, on success,
 * clears the pending message and its type. All inputs and outputs are static fields of
 * Y_SystemInfo, so the message, ids and optional settings must be set before the object is
 * constructed. The constructor starts the task at once and arms a 20-second watchdog on the
 * constructing thread's Looper. doInBackground returns the service's reply text or "false", and
 * onPostExecute uses that value to choose between a failure toast and clearing the sent state.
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

public class Async_VideoChatResp {

    /**
     * Construction alone performs the whole submission; no reference needs to be kept, because the
     * task and the delayed runnable hold what they need.
     */
    public Async_VideoChatResp(){

        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        // If the task is still running 20000 ms after it was started, the watchdog dismisses the
        // shared progress dialog, cancels the task with interruption and shows the no-network
        // notice.
        new Handler().postDelayed(() -> {

            // AsyncTask status names are PENDING, RUNNING and FINISHED, so any state but FINISHED
            // counts as a timeout; a cancelled task gets onCancelled instead of onPostExecute, so
            // the dialog is dismissed here rather than there.
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")){
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }


    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // The request is built for the named operation, and each addProperty call appends
                // one element in the order shown.
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject("GetVideoChatRespSubmit20719");

                PropertyInfo prop1 = new PropertyInfo();
                prop1.setName("cid");
                prop1.setValue(Y_SystemInfo.v_cid);
                prop1.setType(double.class);
                request.addProperty(prop1);

                PropertyInfo prop2 = new PropertyInfo();
                prop2.setName("mid");
                prop2.setValue(Y_SystemInfo.v_mid);
                prop2.setType(double.class);
                request.addProperty(prop2);

                PropertyInfo prop3 = new PropertyInfo();
                prop3.setName("vid");
                prop3.setValue(Y_SystemInfo.v_selContentID);
                prop3.setType(double.class);
                request.addProperty(prop3);

                PropertyInfo prop4 = new PropertyInfo();
                prop4.setName("msg");
                prop4.setValue(Y_SystemInfo.VdoChatResp);
                prop4.setType(double.class);
                request.addProperty(prop4);

                PropertyInfo prop5 = new PropertyInfo();
                prop5.setName("snm");
                prop5.setValue(Y_SystemInfo.v_sname);
                prop5.setType(double.class);
                request.addProperty(prop5);

                PropertyInfo prop6 = new PropertyInfo();
                prop6.setName("cat");
                prop6.setValue("VIDEO");
                prop6.setType(double.class);
                request.addProperty(prop6);

                PropertyInfo prop7 = new PropertyInfo();
                prop7.setName("TYP");
                prop7.setValue(Y_SystemInfo.v_ChatRespTyp);
                prop7.setType(double.class);
                request.addProperty(prop7);

                // Each optional setting is sent only when it is non-null and non-empty, so the
                // service sees a missing element rather than an empty one; every block declares
                // its own prop8 in its own scope.
                if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty()){
                    PropertyInfo prop8 = new PropertyInfo();
                    prop8.setName("SERVERIP");
                    prop8.setValue(Y_SystemInfo.v_SERVERIP);
                    prop8.setType(double.class);
                    request.addProperty(prop8);
                }

                if (Y_SystemInfo.v_FLD != null && !Y_SystemInfo.v_FLD.isEmpty()){
                    PropertyInfo prop8 = new PropertyInfo();
                    prop8.setName("GFLD");
                    prop8.setValue(Y_SystemInfo.v_FLD);
                    prop8.setType(double.class);
                    request.addProperty(prop8);
                }

                if (Y_SystemInfo.v_BRID != null && !Y_SystemInfo.v_BRID.isEmpty()){
                    PropertyInfo prop8 = new PropertyInfo();
                    prop8.setName("GBRID");
                    prop8.setValue(Y_SystemInfo.v_BRID);
                    prop8.setType(double.class);
                    request.addProperty(prop8);
                }

                if (Y_SystemInfo.v_mod_id != null && !Y_SystemInfo.v_mod_id.isEmpty()){
                    PropertyInfo prop8 = new PropertyInfo();
                    prop8.setName("GMODID");
                    prop8.setValue(Y_SystemInfo.v_mod_id);
                    prop8.setType(double.class);
                    request.addProperty(prop8);
                }

                if (Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty()){
                    PropertyInfo prop8 = new PropertyInfo();
                    prop8.setName("GREFID");
                    prop8.setValue(Y_SystemInfo.v_REFID);
                    prop8.setType(double.class);
                    request.addProperty(prop8);
                }

                if (Y_SystemInfo.v_C1N != null && !Y_SystemInfo.v_C1N.isEmpty()){
                    PropertyInfo prop8 = new PropertyInfo();
                    prop8.setName("GC1N");
                    prop8.setValue(Y_SystemInfo.v_C1N);
                    prop8.setType(double.class);
                    request.addProperty(prop8);
                }

                if (Y_SystemInfo.v_C3N != null && !Y_SystemInfo.v_C3N.isEmpty()){
                    PropertyInfo prop8 = new PropertyInfo();
                    prop8.setName("GC3N");
                    prop8.setValue(Y_SystemInfo.v_C3N);
                    prop8.setType(double.class);
                    request.addProperty(prop8);
                }

                // A SOAP 1.1 envelope is used, with the dotNet flag set to true for a .NET-style
                // service.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION("GetVideoChatRespSubmit20719"), envelope);
                // The reply must be a primitive; any other shape throws ClassCastException, which
                // is caught below. The text is also kept in v_VdoChatStsResponse for other code.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Y_SystemInfo.v_VdoChatStsResponse = response.toString();
                Log.d("Result", Y_SystemInfo.v_VdoChatStsResponse +" "+ request);
                return Y_SystemInfo.v_VdoChatStsResponse;
            } catch (Exception e) {
                Log.e("An error occurred:" , e.toString());
                return "false";
            }
        }

        @Override
        protected void onPreExecute() {

            new Handler().postDelayed(() -> {

            }, 2000);

        }

        /**
         * Runs on the UI thread. If dismissing the dialog fails, the error is logged and the
         * method carries on; it returns early only if that logging itself throws.
         */
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                try {
                    Log.e("An error occurred:" , e.toString());
                } catch (Exception e1) {
                    Log.e("An error occurred:" , e1.toString());
                    return;
                }
            }

            try {
                // Stops the pull-to-refresh spinner if it is showing, on both success and failure.
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                // doInBackground never returns null, so this comparison is safe; "false", in any
                // letter case, means the submission failed.
                if (result.equalsIgnoreCase("false")){
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }
                else {
                    // The message and its type are cleared only after a successful submission, so
                    // after a failure they are left in place.
                    Y_SystemInfo.VdoChatResp = "";
                    Y_SystemInfo.v_ChatRespTyp = "";
                }
            } catch (Exception ex) {
                Log.e("An error occurred:" , ex.toString());
            }

        }
    }

}
