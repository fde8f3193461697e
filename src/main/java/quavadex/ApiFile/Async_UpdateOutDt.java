/*
 * Sends the UpdateOutDt2061 SOAP call with the customer, member and device ids, then hands
 * v_url_address to an ACTION_VIEW intent. The ids and endpoint are copied into the task when the
 * constructor runs, and a 20-second watchdog cancels a call that is still running. The intent step
 * runs whenever onPostExecute runs, whether the call returned "true" or "false".
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_SystemInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_UpdateOutDt {

    public Async_UpdateOutDt() {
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
        // Taken when the task is made: logout clears these statics right after starting it.
        final Object v_cid = Y_SystemInfo.v_cid, v_mid = Y_SystemInfo.v_mid, v_devID = Y_SystemInfo.v_devID;
        /**
         * The endpoint is also read on the constructing thread, before execute() hands work to the
         * background.
         */
        final String url = Y_SystemInfo.api_file.getURL();

        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                SoapObject Request = Y_SystemInfo.api_file.GetSoapObject("UpdateOutDt2061");

                PropertyInfo cid = new PropertyInfo();
                cid.setName("cid");
                cid.setValue(v_cid);
                // Each id is declared to ksoap2 as a double type, while its value is passed as it
                // was copied from the static.
                cid.setType(double.class);
                Request.addProperty(cid);

                PropertyInfo mid = new PropertyInfo();
                mid.setName("mid");
                mid.setValue(v_mid);
                mid.setType(double.class);
                Request.addProperty(mid);

                PropertyInfo devID = new PropertyInfo();
                devID.setName("devID");
                devID.setValue(v_devID);
                devID.setType(double.class);
                Request.addProperty(devID);

                SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet set to true makes ksoap2 serialise the request in the style that .NET web
                // services expect.
                envelope2.dotNet = true;
                envelope2.setOutputSoapObject(Request);

                HttpTransportSE androidHttpTransport2 = new HttpTransportSE(url);

                androidHttpTransport2.call(Y_SystemInfo.api_file.getSOAP_ACTION("UpdateOutDt2061"), envelope2);
                // If the reply is not a SoapPrimitive, this cast throws; the catch turns that into
                // "false".
                SoapPrimitive sa2 = (SoapPrimitive) envelope2.getResponse();
                // The reply text is kept only in the shared static; onPostExecute does not read
                // it.
                Y_SystemInfo.v_response_str = sa2.toString();
                Log.d("Result", Y_SystemInfo.v_response_str + " " + Request);
                return "true";
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                return "false";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                // Runs even after a "false" result. A null or malformed v_url_address, or no
                // activity able to handle the intent, is only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Y_SystemInfo.v_url_address));
                Y_SystemInfo.context.startActivity(intent);
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
