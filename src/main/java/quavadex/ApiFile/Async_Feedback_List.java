/*
 * Loads either the feedback list or the questions of one feedback form from a SOAP service, chosen
 * by the shared flag Y_SystemInfo.v_text_1. Creating the class starts the task and arms a
 * 20-second watchdog that closes the progress dialog, stops the swipe spinner, cancels the task
 * and shows the no-network notice. The raw reply goes into Y_SystemInfo.v_response_str; the list
 * is also cached in the feedback table before its screen is redrawn, while questions go straight
 * to their screen.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.I0_FeedbackList;
import quavadex.ProgramFiles.I1_FeedbackQuestions;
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

public class Async_Feedback_List {
    public Async_Feedback_List() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        Handler handler = new Handler();
        // Unlike the other calls, this watchdog also stops the swipe-refresh spinner, since a
        // cancelled task never reaches onPostExecute where the spinner is normally reset.
        handler.postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // The same shared dialog is dismissed in onPostExecute or by the watchdog, whichever
            // runs.
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                String METHOD_NAME = "";

                // Only "FeedBack_List" selects the list method; every other value, including
                // "FeedBack_Data", selects the question method.
                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("FeedBack_List")) {
                    METHOD_NAME = "GetFdBckList2061";
                } else {
                    METHOD_NAME = "GetFdBckQuestion2061";
                }

                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(METHOD_NAME);

                //For Creating Property...
                PropertyInfo propertyCID = new PropertyInfo();
                propertyCID.setName("cid");
                propertyCID.setValue(Y_SystemInfo.v_cid);
                propertyCID.setType(double.class);
                request.addProperty(propertyCID);

                PropertyInfo propertyMID = new PropertyInfo();
                propertyMID.setName("mid");
                propertyMID.setValue(Y_SystemInfo.v_mid);
                propertyMID.setType(double.class);
                request.addProperty(propertyMID);

                // fdid and qno are added only for "FeedBack_Data"; another value such as "X" calls
                // the question method without them and, in onPostExecute, takes the list branch.
                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("FeedBack_Data")) {
                    PropertyInfo propertyFDID = new PropertyInfo();
                    propertyFDID.setName("fdid");
                    propertyFDID.setValue(Y_SystemInfo.v_feedback_id);
                    propertyFDID.setType(double.class);
                    request.addProperty(propertyFDID);

                    PropertyInfo propertyQNO = new PropertyInfo();
                    propertyQNO.setName("qno");
                    // qno is sent as an empty string.
                    propertyQNO.setValue("");
                    propertyQNO.setType(double.class);
                    request.addProperty(propertyQNO);
                }

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;

                //Final request
                soapEnvelope.setOutputSoapObject(request);
                //Making HTTP request
                HttpTransportSE transport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                transport.call(Y_SystemInfo.api_file.getSOAP_ACTION(METHOD_NAME), soapEnvelope);
                Y_SystemInfo.v_response_str = ((SoapPrimitive) soapEnvelope.getResponse()).toString();

                Log.d("Result", Y_SystemInfo.v_response_str + " " + request);
                // Returns "true" rather than the reply, so onPostExecute reads the data from
                // v_response_str; a null v_text_1 throws above and returns "false".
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
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }

                // "false" is the only failure sentinel here, since doInBackground returns nothing
                // else on error.
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {
                    if (Y_SystemInfo.v_text_1.equalsIgnoreCase("FeedBack_Data")) {
                        new I1_FeedbackQuestions().display_data();
                    } else {
                        // Delete then insert keeps the feedback table at one row with the latest
                        // list reply before I0_FeedbackList redraws.
                        Y_SystemInfo.sqLiteDatabase.execSQL("delete from feedback");
                        Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO feedback(responseData) VALUES(?);", new Object[]{Y_SystemInfo.v_response_str});

                        new I0_FeedbackList().display_data();
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }

}
