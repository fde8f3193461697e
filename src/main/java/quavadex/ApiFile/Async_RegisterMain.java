/*
 * Requests registration data for the current cid and mid from a SOAP service and, on a successful
 * reply, builds the registration layout through Z1B_Register. The constructor starts AsyncCallWS
 * plus a 20-second watchdog. doInBackground leaves the raw reply, or null on failure, in
 * Y_SystemInfo.v_response_str, and onPostExecute reads it from there on the UI thread. The flag
 * fields v_msg and v_loger are filled from the reply before the success check reads them, and they
 * stay set afterwards in shared state.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_SystemInfo;
import quavadex.ProgramFiles.Z1B_Register;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_RegisterMain
{
    public Async_RegisterMain(){
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        // An unfinished task is cancelled with interruption after 20000 ms. AsyncTask then never
        // calls onPostExecute, so the dialog must be dismissed here.
        new Handler().postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);

            }
        },20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        /**
         * Kept on the task instance. A reply that is not a SoapPrimitive fails the cast and is
         * handled by the catch.
         */
        SoapPrimitive response;
        @Override
        protected void onPreExecute() { Y_SystemInfo.progressDialog.show(); }

        @Override
        protected Void doInBackground(String... params) {
            try {
                String API = "GetRegister";
                SoapObject request_obj = Y_SystemInfo.api_file.GetSoapObject(API);

                PropertyInfo pi = new PropertyInfo();
                pi.setName("cid");
                pi.setValue(Y_SystemInfo.v_cid);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("mid");
                pi.setValue(Y_SystemInfo.v_mid);
                pi.setType(double.class);
                request_obj.addProperty(pi);


                SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialize the request in the form a .NET web service
                // expects.
                envolope.dotNet = true;
                envolope.setOutputSoapObject(request_obj);

                HttpTransportSE androidHttpTransport_obj = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport_obj.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envolope);

                response = (SoapPrimitive) envolope.getResponse();

                // On any failure above this line, v_response_str is cleared, so onPostExecute
                // skips parsing.
                Y_SystemInfo.v_response_str = response.toString();
                Log.d("aaa", Y_SystemInfo.v_response_str + "");

            } catch (Exception e) {
                Y_SystemInfo.v_response_str = null;
                Log.e("An error occurred:", e.toString());
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            try
            {
                Y_SystemInfo.progressDialog.dismiss();

                // Parsing is skipped when this call stored no response.
                if (Y_SystemInfo.v_response_str != null) {
                    // Only the first element of the REGISTER array is read. A reply without that
                    // key, or with an empty array, throws JSONException and is caught below.
                    JSONArray jr_array = new JSONObject(Y_SystemInfo.v_response_str).getJSONArray("REGISTER");
                    JSONObject get_response_list = jr_array.getJSONObject(0);

                    Y_SystemInfo.v_msg = get_response_list.getString("MSG");
                    Y_SystemInfo.v_loger = get_response_list.getString("LOGERR");

                    // Both flags must be "true". In any other case LOGERR is shown as the toast
                    // text, even when MSG alone is "true".
                    if (Y_SystemInfo.v_msg.equalsIgnoreCase("true") && Y_SystemInfo.v_loger.equalsIgnoreCase("true")) {
                        Z1B_Register register_main = new Z1B_Register();
                        register_main.createLayout();
                    }else {
                        Toast.makeText(Y_SystemInfo.context, Y_SystemInfo.v_loger, Toast.LENGTH_LONG).show();
                    }
                }
            }catch (JSONException e){
                // Only JSONException is caught. Since the dialog is already closed, a malformed
                // reply ends with just this log entry.
                Log.e("An error occurred:", e.toString());
            }
        } //onPostExecute
    } // ASyncCallWs

}
