/*
 * Fetches quiz questions from a SOAP web service in the background and then hands off to
 * C3_QuizQuestions for display. The constructor starts an AsyncCallWS task at once and arms a
 * 20-second watchdog. The task shows the shared progress dialog and sends the quiz identifiers
 * held in Y_SystemInfo. It stores the reply string in Y_SystemInfo.v_response_str before
 * onPostExecute runs on the UI thread. All state passes through Y_SystemInfo's static fields, so
 * those identifiers must be set before construction.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.C3_QuizQuestions;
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

public class Async_Quiz_List
{
    public Async_Quiz_List(){
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        // Handler() with no argument binds to the calling thread's Looper, so the constructor has
        // to run on a thread that has one, normally the UI thread. After 20000 ms, a task that is
        // not yet FINISHED is cancelled with interruption. AsyncTask then skips onPostExecute,
        // which is why the dialog is dismissed and the no-network message shown here.
        new Handler().postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);

            }
        },20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() { Y_SystemInfo.progressDialog.show(); }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                // The operation name both builds the request object and derives the SOAPAction
                // used for the call.
                String API = "GetQuizQuestion20719";
                SoapObject request_obj = Y_SystemInfo.api_file.GetSoapObject(API);

                PropertyInfo pi = new PropertyInfo();
                pi.setName("CID");
                pi.setValue(Y_SystemInfo.v_cid);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("MID");
                pi.setValue(Y_SystemInfo.v_mid);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("QID");
                pi.setValue(Y_SystemInfo.v_Quiz_ID);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("QNO");
                // A null or empty question number is sent as "0". For example, a v_Quiz_Qno of ""
                // gives QNO "0", while "3" passes through unchanged.
                if (Y_SystemInfo.v_Quiz_Qno!=null && !Y_SystemInfo.v_Quiz_Qno.isEmpty()){
                    pi.setValue(Y_SystemInfo.v_Quiz_Qno);
                }else {
                    pi.setValue("0");
                }
                pi.setType(double.class);
                request_obj.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("QRID");
                pi.setValue(Y_SystemInfo.v_Quiz_RID);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialize the envelope in the style a .NET web service
                // expects.
                envolope.dotNet = true;
                envolope.setOutputSoapObject(request_obj);

                HttpTransportSE androidHttpTransport_obj = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport_obj.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envolope);

                Object response = envolope.getResponse();
                SoapPrimitive soapprimitive_obj = (SoapPrimitive) response;
                // The reply is kept as a plain string in shared state. The returned "true" or
                // "false" only tells onPostExecute which branch to take.
                Y_SystemInfo.v_response_str = soapprimitive_obj.toString();

                return "true";
            }
            catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
                // Any failure lands here and yields "false", whether it is a network error or a
                // reply that is not a SoapPrimitive. v_response_str then keeps whatever it held
                // before.
                return "false";
            }
        }
        @Override
        protected void onPostExecute(String response_str)
        {
            try {
                Y_SystemInfo.progressDialog.dismiss();

                // Stops the shared swipe-refresh spinner if it is showing, so it ends together
                // with the dialog.
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }

                if (response_str.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }else {
                    C3_QuizQuestions quiz_questions_new = new C3_QuizQuestions();
                    quiz_questions_new.display_data();
                }
            }catch (Exception e){ Log.e("An error occurred:", e.toString()); }
        } //onPostExecute
    } // ASyncCallWs

}
