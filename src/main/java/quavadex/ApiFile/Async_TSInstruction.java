/*
 * Requests either test instructions or a test-data check from a SOAP service, chosen by
 * Y_SystemInfo.v_text_1. Constructing the object starts the call and a 20-second watchdog that
 * cancels it if it is still running. The worker sends cid, mid and exID, stores the reply in
 * v_response_str and returns "true", or returns null on exception. On the UI thread, CheckTestData
 * hands control to S2_TestInstr.call_class. For the other method, the INSTRUCTION FILE value is
 * saved under TSINSTRUCTION and rendered in the shared webView. MyWebViewClient shows and hides a
 * progress dialog around page loads there.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.S2_TestInstr;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_TSInstruction {

    public Async_TSInstruction() {

        AsyncCallWS instruction_task = new AsyncCallWS();
        instruction_task.execute();

        //      for screen 20 sec timeout
        final Handler handler = new Handler();
        // After 20000 ms, an unfinished task is cancelled with interruption and the no-network
        // message is shown. This watchdog has no swipe indicator to reset.
        handler.postDelayed(() -> {
            if (!instruction_task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                instruction_task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);


    }

    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        /**
         * The method name is chosen per task instance inside doInBackground, before the request is
         * built.
         */
        String API = "";

        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // v_text_1 is matched ignoring case, but API is set to the fixed spelling. If
                // neither name matches, API keeps its initial value.
                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("GetTestInst2061")) {
                    API = "GetTestInst2061";
                } else if (Y_SystemInfo.v_text_1.equalsIgnoreCase("CheckTestData")) {
                    API = "CheckTestData";
                }

                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);

                // Parameter names here are lowercase cid, mid and exID, unlike the uppercase names
                // the subject calls use.
                PropertyInfo pi = new PropertyInfo();
                pi.setName("cid");
                pi.setValue(Y_SystemInfo.v_cid);
                pi.setType(double.class);
                request.addProperty(pi);

                PropertyInfo pi1 = new PropertyInfo();
                pi1.setName("mid");
                pi1.setValue(Y_SystemInfo.v_mid);
                pi1.setType(double.class);
                request.addProperty(pi1);

                PropertyInfo pi2 = new PropertyInfo();
                pi2.setName("exID");
                pi2.setValue(Y_SystemInfo.v_test_id);
                pi2.setType(double.class);
                request.addProperty(pi2);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                SoapPrimitive soapPrimitive = (SoapPrimitive) envelope.getResponse();
                Y_SystemInfo.v_response_str = soapPrimitive.toString();
                Log.d("aaa", Y_SystemInfo.v_response_str);
                // "true" only signals success, and the reply itself travels through
                // v_response_str.
                return "true";

            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            // null marks failure, so onPostExecute tests for null rather than for a marker string.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();

                // Branches on result, which is non-null only when this call stored its response
                // in the shared v_response_str.
                if (result != null) {
                    if (Y_SystemInfo.v_text_1.equalsIgnoreCase("CheckTestData")) {
                        // For CheckTestData the reply is not parsed here, and control passes to
                        // S2_TestInstr.call_class.
                        new S2_TestInstr().call_class();
                    } else {
                        JSONObject jObject = new JSONObject(Y_SystemInfo.v_response_str);
                        // optString returns an empty string when the key is missing. A reply
                        // without INSTRUCTION FILE then stores and displays empty content instead
                        // of throwing.
                        String aJsonString = jObject.optString("INSTRUCTION FILE");

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("TSINSTRUCTION", aJsonString);
                        editor.commit();

                        /*****************     INSTRUCTION WEBVIEW CODE   ******************************/

                        Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                        // The shared progressDialog now points to a new instance, so later show
                        // and dismiss calls, including those in MyWebViewClient, act on this one.
                        Y_SystemInfo.progressDialog.setMessage("Please wait...");
                        Y_SystemInfo.progressDialog.show();

                        Y_SystemInfo.webView.setWebViewClient(new MyWebViewClient());

                        WebSettings webSettings = Y_SystemInfo.webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        // The HTML is loaded directly as UTF-8 data. JavaScript is enabled
                        // beforehand so scripts in the instruction page run.
                        Y_SystemInfo.webView.loadDataWithBaseURL("", aJsonString, "text/html", "UTF-8", "");
                    }
                } else {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }
            } catch (JSONException e) {
                // Only JSONException is caught here, for replies that are not valid JSON objects.
                Log.e("An error occurred:", e.toString());
            }

        }

    }

    /**
     * Keeps link navigation inside the shared WebView and ties the shared progress dialog to page
     * loading.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true tells WebView the app handled
            // the navigation, so it does not open elsewhere.
            view.loadUrl(url);

            if (!Y_SystemInfo.progressDialog.isShowing()) {
                Y_SystemInfo.progressDialog.show();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("on finish");
            // Closes the dialog once a page finishes, whether it was opened in onPostExecute or by
            // a clicked link.
            if (Y_SystemInfo.progressDialog.isShowing()) {
                Y_SystemInfo.progressDialog.dismiss();
            }
        }
    }

}
