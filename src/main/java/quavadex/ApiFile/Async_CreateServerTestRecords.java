/*
 * Asks the web service to create the server-side records for test v_test_id, then passes control
 * to the instruction screen that v_HOMESECTION selects. The constructor starts the AsyncTask and a
 * 20-second watchdog that cancels it and shows the no-network message if it is still running. The
 * outcome is left in Y_SystemInfo.v_responseInsertTestRecStatus, holding either the server's reply
 * or "false".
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

public class Async_CreateServerTestRecords {

    public Async_CreateServerTestRecords() {
        AsyncCallWS checkTestQRec = new AsyncCallWS();
        checkTestQRec.execute();

        // A cancelled task skips onPostExecute, so neither CheckInsertTestRecApiResponse is called
        // after a timeout.
        new Handler().postDelayed(() -> {
            if (!checkTestQRec.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                checkTestQRec.cancel(true);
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
                String API = "CreateServerTestRecords20720";
                SoapObject request16 = Y_SystemInfo.api_file.GetSoapObject(API);
                PropertyInfo pi17 = new PropertyInfo();
                // These parameter names are lowercase cid, mid and exId, unlike the other
                // requests. They become the element names sent, so their exact spelling and case
                // are part of the request.
                pi17.setName("cid");
                pi17.setValue(Y_SystemInfo.v_cid);
                pi17.setType(double.class);
                request16.addProperty(pi17);
                PropertyInfo pi18 = new PropertyInfo();
                pi18.setName("mid");
                pi18.setValue(Y_SystemInfo.v_mid);
                pi18.setType(double.class);
                request16.addProperty(pi18);
                PropertyInfo pi19 = new PropertyInfo();
                pi19.setName("exId");
                pi19.setValue(Y_SystemInfo.v_test_id);
                pi19.setType(double.class);
                request16.addProperty(pi19);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request16);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                // This field holds the response on success. After a failure it is set to the
                // same failure value that is returned.
                Y_SystemInfo.v_responseInsertTestRecStatus = ((SoapPrimitive) envelope.getResponse()).toString();
                Log.d("Result", Y_SystemInfo.v_responseInsertTestRecStatus + " " + request16);
                return Y_SystemInfo.v_responseInsertTestRecStatus;
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                Y_SystemInfo.v_responseInsertTestRecStatus = "false";
            }
            return "false";
        }

        @Override
        protected void onPostExecute(final String result) {
            // The dismissal shares this try with the dispatch, so if the dialog call throws,
            // neither response handler runs.
            try {
                Y_SystemInfo.progressDialog.dismiss();
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                // The outcome reaches the chosen screen through the shared status field. OMR in
                // any case picks S1A_OMR_Instr, and every other section picks S2_TestInstr. A null
                // v_HOMESECTION throws and is only logged.
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("OMR")) {
                    new S1A_OMR_Instr().CheckInsertTestRecApiResponse();
                } else {
                    new S2_TestInstr().CheckInsertTestRecApiResponse();
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }

}
