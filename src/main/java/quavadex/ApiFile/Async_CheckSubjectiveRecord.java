/*
 * Asks the web service whether a subjective record exists for the selected content, sent as EXID
 * along with CID and MID, and notifies the test or OMR screen when a reply arrives. The
 * constructor starts an AsyncTask and a 20-second watchdog. If the task has not finished by then,
 * the watchdog cancels it, closes the dialog and shows the no-network message. Otherwise
 * onPostExecute closes the dialog and spinner and dispatches the reply, which is also stored in
 * Y_SystemInfo.v_responseSubjectiveRecord.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.S1_Test;
import quavadex.ProgramFiles.S1_Test_OMR;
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

public class Async_CheckSubjectiveRecord {

    String API = "CheckSubjectiveRecordFound2078";

    public Async_CheckSubjectiveRecord() {
        AsyncCallWS CheckSubjectiveRecord = new AsyncCallWS();
        CheckSubjectiveRecord.execute();

        // Cancelling stops onPostExecute from running, so after a timeout only the dismissal and
        // the message in this branch take place.
        new Handler().postDelayed(() -> {
            if (!CheckSubjectiveRecord.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                CheckSubjectiveRecord.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    /**
     * The String result is the server's reply text, or the literal "false" when any step of the
     * call throws.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            try {
                Y_SystemInfo.progressDialog.show();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);
                PropertyInfo pi1 = new PropertyInfo();
                pi1.setName("CID");
                pi1.setValue(Y_SystemInfo.v_cid);
                pi1.setType(double.class);
                request.addProperty(pi1);
                PropertyInfo pi2 = new PropertyInfo();
                pi2.setName("MID");
                pi2.setValue(Y_SystemInfo.v_mid);
                pi2.setType(double.class);
                request.addProperty(pi2);
                PropertyInfo pi3 = new PropertyInfo();
                // The selected content ID goes out here under the name EXID, not CONTENTID.
                pi3.setName("EXID");
                pi3.setValue(Y_SystemInfo.v_selContentID);
                pi3.setType(double.class);
                request.addProperty(pi3);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                // If the call throws before this assignment, the shared field keeps its earlier
                // value while the task returns "false".
                Y_SystemInfo.v_responseSubjectiveRecord = ((SoapPrimitive) envelope.getResponse()).toString();
                Log.d("Result", Y_SystemInfo.v_responseSubjectiveRecord + " " + request);
                return Y_SystemInfo.v_responseSubjectiveRecord;
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            return "false";
        }

        @Override
        protected void onPostExecute(final String result) {
            try {
                // The dismissal has its own try, so a dialog error still lets the spinner reset
                // and the dispatch run.
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            try {
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                // A server reply reading "false" cannot be told apart from a failed call, and it
                // also shows the toast.
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {
                    // The TESTS and OMR landing sections react to a successful reply. Every other
                    // section just closes the dialog and the spinner.
                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("TESTS")) {
                        new S1_Test().ServerSubjectiveContentRecieved();
                    } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("OMR")) {
                        new S1_Test_OMR().ServerSubjectiveContentRecieved();
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
