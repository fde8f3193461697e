/*
 * Submits a new help-desk issue to a SOAP service, with the subject and description taken from
 * v_text_2 and v_text_3. The constructor starts the task and a twenty-second watchdog.
 * doInBackground sends mid, cid, sub and issue, stores the raw reply in
 * Y_SystemInfo.v_response_str and returns "true", or "false" on any exception. onPostExecute
 * parses the first COMPLAINTS record and, on success, calls reset_sh_value("0") on a new
 * K0_HelpDesk.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.K0_HelpDesk;
import quavadex.ProgramFiles.Y_SystemInfo;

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

public class Async_MyIssue_Submit {
    public Async_MyIssue_Submit() {
        AsyncCallWS task = new Async_MyIssue_Submit.AsyncCallWS();
        task.execute(new String[0]);

        // This watchdog only closes the dialog and warns; unlike the one in Async_MyIssue, it does
        // not touch the swipe-refresh layout.
        new Handler().postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, (20 * 1000));
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            try {
                SoapObject request = null;
                request = Y_SystemInfo.api_file.GetSoapObject("GetCandComplntSubmit2061");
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
                propertyInfo.setName("sub");
                propertyInfo.setValue(Y_SystemInfo.v_text_2);
                propertyInfo.setType(double.class);
                // sub takes v_text_2 and issue takes v_text_3. The order of the addProperty calls
                // is the order in which they are sent.
                request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("issue");
                propertyInfo.setValue(Y_SystemInfo.v_text_3);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                ht.call(Y_SystemInfo.api_file.getSOAP_ACTION("GetCandComplntSubmit2061"), soapEnvelope);
                // A non-primitive reply throws ClassCastException and a null one throws at
                // toString. Both end in the catch and return "false".
                SoapPrimitive resultsString = (SoapPrimitive) soapEnvelope.getResponse();

                Y_SystemInfo.v_response_str = resultsString.toString();
                Log.d("Result" ,Y_SystemInfo.v_response_str);
            }
            catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
                return "false";
            }
            return "true";
        }

        @Override
        protected void onPostExecute(String result)
        {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                // On "false" the dialog closes with no message to the user, and v_response_str,
                // which may still hold an older reply, is not parsed.
                if (!result.equalsIgnoreCase("false")) {
                    JSONObject jsonObject = new JSONObject(Y_SystemInfo.v_response_str);
                    JSONArray jsonArray = jsonObject.getJSONArray("COMPLAINTS");
                    JSONObject JPData = jsonArray.getJSONObject(0);
                    // Success is decided by MSG alone, with case ignored; the RESULT field is not
                    // read.
                    if (JPData.getString("MSG").equalsIgnoreCase("true")) {
                        K0_HelpDesk helpDesk = new K0_HelpDesk();
                        helpDesk.reset_sh_value("0");
                    } else {
                        // On refusal nothing is shown, and LOGERR is saved to v_log_err unless it
                        // equals "true".
                        if (!JPData.getString("LOGERR").equalsIgnoreCase("true")) {
                            Y_SystemInfo.v_log_err = JPData.getString("LOGERR");
                        }
                    }
                }
            }
            catch (Exception ex) {
                // JSON errors, including a missing MSG or LOGERR key, end here and are only
                // logged.
                Log.e("An error occurred:", ex.toString());
            }
        }
    }
}
