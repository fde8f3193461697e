/*
 * Sends a user's response to an issue to a SOAP service and reports the outcome with a toast.
 * Constructing the class runs the task immediately. onPreExecute shows the shared dialog,
 * doInBackground posts mid, cid, issueID and the resolution text read from Y_SystemInfo and leaves
 * the raw reply in Y_SystemInfo.v_response_str, and onPostExecute parses that reply on the UI
 * thread. A twenty-second watchdog cancels the task if it has not finished.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.A0_Notification;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_IssueResolution_Submit {

    public Async_IssueResolution_Submit() {
        AsyncCallWS task = new Async_IssueResolution_Submit.AsyncCallWS();
        task.execute(new String[0]);

        // Twenty seconds is the only deadline set in this file, because the transport below is
        // built without a timeout argument. A cancelled task never reaches onPostExecute, so this
        // path closes the dialog itself.
        new Handler().postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, (20 * 1000));
    }

    /**
     * The String result is only a flag, "true" or "false". The reply data travels through the
     * shared static field instead.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Parameters are added in the order mid, cid, issueID, response under those exact
                // names. Each value is read from a static field at the moment the task runs.
                SoapObject request = null;
                request = Y_SystemInfo.api_file.GetSoapObject("IssueResolutionSubmit2061");
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("mid");
                propertyInfo.setValue(Y_SystemInfo.v_mid);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("cid");
                propertyInfo.setValue(Y_SystemInfo.v_cid);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("issueID");
                propertyInfo.setValue(Y_SystemInfo.issueID);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("response");
                propertyInfo.setValue(Y_SystemInfo.resolution);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                ht.call(Y_SystemInfo.api_file.getSOAP_ACTION("IssueResolutionSubmit2061"), soapEnvelope);
                // A reply that is not a SoapPrimitive throws ClassCastException here, and a null
                // one throws at toString below. Both end in the catch and yield "false".
                SoapPrimitive resultsString = (SoapPrimitive) soapEnvelope.getResponse();

                Y_SystemInfo.v_response_str = resultsString.toString();
                Log.d("Result", Y_SystemInfo.v_response_str);
            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
                return "false";
            }
            return "true";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                // "false" means the call itself failed, so no_fresh_toast is shown and the
                // possibly stale v_response_str is not parsed.
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {
                    JSONObject jsonObject = new JSONObject(Y_SystemInfo.v_response_str);
                    // Only the first record of the RESOLUTION array is read.
                    JSONArray jsonArray = jsonObject.getJSONArray("RESOLUTION");
                    JSONObject JPData = jsonArray.getJSONObject(0);
                    if (JPData.getString("MSG").equalsIgnoreCase("true")) {
                        // On success the server's RESULT text is shown, then reset_sh_value is
                        // called with "0" on a fresh A0_Notification.
                        Toast.makeText(Y_SystemInfo.context, JPData.getString("RESULT"), Toast.LENGTH_LONG).show();
                        A0_Notification notification = new A0_Notification();
                        notification.reset_sh_value("0");
                    } else {
                        // On refusal the MSG value itself is shown, and LOGERR is copied to
                        // v_log_err unless it is the text "true".
                        Toast.makeText(Y_SystemInfo.context, JPData.getString("MSG"), Toast.LENGTH_LONG).show();
                        if (!JPData.getString("LOGERR").equalsIgnoreCase("true")) {
                            Y_SystemInfo.v_log_err = JPData.getString("LOGERR");
                        }
                    }
                }
            } catch (Exception ex) {
                // Any parse error, including a missing key, is only logged. The dialog has already
                // been closed by this point.
                Log.e("An error occurred:", ex.toString());
            }
        }
    }
}
