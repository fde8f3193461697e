/*
 * Asks a SOAP service for the attempt status of the locked exam id, sending the course and module
 * ids and the app version from static fields of Y_SystemInfo. Creating the class shows the
 * progress dialog, starts the task and arms a 20-second watchdog that cancels it and shows the
 * no-network notice if it is still running. The raw reply is stored in
 * Y_SystemInfo.v_response_GetLockExidAttStatus, and X_About is notified only when the reply parses
 * as a JSON object with a non-empty array under the method name. A failed call returns null and
 * also shows the no-network notice.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.X_About;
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

public class Async_GetLockExidAttStatus {

    /**
     * Serves as both the SOAP method name and the key of the array expected in the JSON reply, so
     * changing it changes both.
     */
    String API = "GetLockExidAttStatus_2061";

    public Async_GetLockExidAttStatus() {

        Async_GetLockExidAttStatus.AsyncCallWS task = new Async_GetLockExidAttStatus.AsyncCallWS();
        task.execute();

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // After 20000 ms a task not yet FINISHED is cancelled, which sends its result to
            // onCancelled so the callback to X_About never runs.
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
        protected String doInBackground(String... arg0) {
            try {
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);

                PropertyInfo propertyCID = new PropertyInfo();
                // Unlike the other calls, these property names are upper case.
                propertyCID.setName("CID");
                propertyCID.setValue(Y_SystemInfo.v_cid);
                propertyCID.setType(double.class);
                request.addProperty(propertyCID);

                PropertyInfo propertyMID = new PropertyInfo();
                propertyMID.setName("MID");
                propertyMID.setValue(Y_SystemInfo.v_mid);
                propertyMID.setType(double.class);
                request.addProperty(propertyMID);

                PropertyInfo propertyEXID = new PropertyInfo();
                propertyEXID.setName("EXID");
                // EXID is the exam id held in LockedEXID.
                propertyEXID.setValue(Y_SystemInfo.LockedEXID);
                propertyEXID.setType(double.class);
                request.addProperty(propertyEXID);

                PropertyInfo APPVERSION = new PropertyInfo();
                APPVERSION.setName("APPVERSION");
                // APPVERSION sends the app version string from v_appVersion.
                APPVERSION.setValue(Y_SystemInfo.v_appVersion);
                APPVERSION.setType(double.class);
                request.addProperty(APPVERSION);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;

                //Final request
                soapEnvelope.setOutputSoapObject(request);

                //Making HTTP request
                HttpTransportSE transport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                transport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), soapEnvelope);

                // The reply is stored in the shared static before returning, and onPostExecute
                // parses that field rather than its own argument.
                Y_SystemInfo.v_response_GetLockExidAttStatus = ((SoapPrimitive) soapEnvelope.getResponse()).toString();
                Log.d("aaa", Y_SystemInfo.v_response_GetLockExidAttStatus);
                return Y_SystemInfo.v_response_GetLockExidAttStatus;
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                // null marks failure here, in place of the "false" string the other calls use.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                if (result != null) {
                    // Throws, and so skips the callback, when the response lacks the expected array entry
                    JSONObject jsonObj1 = new JSONObject(Y_SystemInfo.v_response_GetLockExidAttStatus);
                    // Parsing the JSON also checks the shape of the reply before X_About is told
                    // that data has arrived.
                    JSONArray jsonArray = jsonObj1.getJSONArray(API);
                    jsonArray.getJSONObject(0);

                    // X_About reads the result from v_response_GetLockExidAttStatus, which must
                    // already be set at this point.
                    new X_About().GetLockExidAttStatus_DataRecieved();
                } else {
                    // A failed call shows the same no-network notice as the watchdog, and the
                    // dialog has already been dismissed above.
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
