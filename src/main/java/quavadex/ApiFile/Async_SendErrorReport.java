/*
 * Sends an error report to the SOAP service's "GetSaveError" method in the background, with no
 * progress dialog or other UI. The constructor starts the task and arms a 20-second watchdog that
 * silently cancels it. The request carries cid, mid, pin, mobile number, module name and error
 * text, all read from static Y_SystemInfo fields. The reply is logged and written to the shared
 * v_response_str.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_SystemInfo;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.util.Objects;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_SendErrorReport {



    /**
     * Fire-and-forget: nothing waits on the task, and the caller learns nothing of success or
     * failure.
     */
    public Async_SendErrorReport() {
       AsyncCallWS task = new AsyncCallWS();
        task.execute();
        // Cancel the call if it has not finished in time
        new Handler().postDelayed(() -> {
            // Checks the Status enum name; only a task still pending or running is cancelled, and
            // no message is shown.
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                task.cancel(true);
            }
        }, 20000);
    }

    /**
     * Has no onPostExecute, so the "true"/"false" that doInBackground returns is never consumed.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params) {
            try {

                SoapObject Request = Y_SystemInfo.api_file.GetSoapObject("GetSaveError");

                PropertyInfo pi2 = new PropertyInfo();
                pi2.setName("cid");
                pi2.setValue(Y_SystemInfo.v_cid);
                pi2.setType(double.class);
                Request.addProperty(pi2);

                PropertyInfo pi3 = new PropertyInfo();
                pi3.setName("mid");
                // A null mid, and likewise a null pin or mobile number below, is sent as "0". cid,
                // moduleNM and error are passed as they are, even when null.
                pi3.setValue(Objects.requireNonNullElse(Y_SystemInfo.v_mid, "0"));
                pi3.setType(double.class);
                Request.addProperty(pi3);

                PropertyInfo pi4 = new PropertyInfo();
                pi4.setName("pin");
                pi4.setValue(Objects.requireNonNullElse(Y_SystemInfo.v_pin, "0"));
                pi4.setType(double.class);
                Request.addProperty(pi4);

                PropertyInfo pi5 = new PropertyInfo();
                pi5.setName("mob");
                pi5.setValue(Objects.requireNonNullElse(Y_SystemInfo.v_mob_no, "0"));
                pi5.setType(double.class);
                Request.addProperty(pi5);

                PropertyInfo pi6 = new PropertyInfo();
                pi6.setName("moduleNM");
                pi6.setValue(Y_SystemInfo.v_moduleNM);
                pi6.setType(double.class);
                Request.addProperty(pi6);

                PropertyInfo pi7 = new PropertyInfo();
                pi7.setName("error");
                pi7.setValue(Y_SystemInfo.v_error);
                pi7.setType(double.class);
                Request.addProperty(pi7);


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;

                soapEnvelope.setOutputSoapObject(Request);

                // Uses the one-argument transport constructor, unlike Async_ScoreBoard, which
                // passes a timeout argument.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());

                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION("GetSaveError") , soapEnvelope);
                SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();
                // Overwrites the same static v_response_str that Async_ScoreBoard saves into its
                // scoreboard table after its own call.
                Y_SystemInfo.v_response_str = response.toString();

                Log.d("Result", Y_SystemInfo.v_response_str);
                return "true";
            } catch (Exception e) {
                // Any failure, from building the request to casting the reply, ends here and is
                // only logged.
                Log.e("An error occurred:", e.toString());
                return "false";
            }
        }
    }


}
