/*
 * Fetches online test details from a SOAP method using cid, mid, pin and devID, caches the raw
 * reply as the only row of the local quizpad table, and then asks _TestList to display it. The
 * constructor starts the AsyncTask and arms a 20-second timeout that resets the UI, cancels the
 * task and shows the no-network message. On success doInBackground returns the raw reply itself,
 * and on any failure it returns the literal "false".
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_SystemInfo;
import quavadex.ProgramFiles._TestList;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_QuizPad {

    public Async_QuizPad() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            if(!task.getStatus().toString().equalsIgnoreCase("FINISHED")) //FINISHED STATUS :- If the doInBackground method is completed with or without exception, then the FINISHED is the state of the AsyncTask that will be returned
            {
                Y_SystemInfo.progressDialog.dismiss();
                // This timeout path expects mSwipeRefreshLayout to be non-null.
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context); //SHOW ERROR MESSAGE AFTER 20 SECONDS
            }
        }, 20*1000);
    }

    private  class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                // The method name is repeated in getSOAP_ACTION below and must match.
                SoapObject GetList = Y_SystemInfo.api_file.GetSoapObject("GetOnlTestDetails1");

                //PASSING CID PARAMETER
                PropertyInfo cid = new PropertyInfo();
                cid.setName("cid");
                cid.setValue(Y_SystemInfo.v_cid);
                cid.setType(double.class);
                GetList.addProperty(cid);

                //PASSING MID PARAMETER
                PropertyInfo mid = new PropertyInfo();
                mid.setName("mid");
                mid.setValue(Y_SystemInfo.v_mid);
                mid.setType(double.class);
                GetList.addProperty(mid);

                //PASSING PIN PARAMETER
                PropertyInfo pin = new PropertyInfo();
                pin.setName("pin");
                pin.setValue(Y_SystemInfo.v_pin);
                pin.setType(double.class);
                GetList.addProperty(pin);

                //PASSING DEV ID PARAMETER
                PropertyInfo devID = new PropertyInfo();
                devID.setName("devID");
                devID.setValue(Y_SystemInfo.v_devID);
                devID.setType(double.class);
                GetList.addProperty(devID);


                //2. CREATE SOAP ENVELOPE
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(GetList);    // put your all created SoapObject into Soap Envelop object.

                //3. CREATE TRANSPORT SOAP
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());

                //4. INVOKE THE WEB SERVICE
                try {
                    androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION("GetOnlTestDetails1"), envelope);
                    SoapPrimitive result = (SoapPrimitive)envelope.getResponse();
                    Y_SystemInfo.v_response_str = result.toString();
                    Log.d("Result", Y_SystemInfo.v_response_str);
                    // The raw reply is the task result. A reply whose text is "false" in any case
                    // would be treated as a failure by onPostExecute.
                    return Y_SystemInfo.v_response_str;
                } catch (Exception e) {
                    // doInBackground runs on a worker thread, so the view change is posted to the
                    // main Looper; onPostExecute stops the indicator again anyway.
                    new Handler(Looper.getMainLooper()).post(() -> { if (Y_SystemInfo.mSwipeRefreshLayout != null) Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false); });
                    Log.e("An error occurred:",e.toString());
                    return "false";
                }
            }catch(Exception ex) {
                // Same main-thread reset as above, for failures while building the request.
                new Handler(Looper.getMainLooper()).post(() -> { if (Y_SystemInfo.mSwipeRefreshLayout != null) Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false); });
                Log.e("An error occurred:",ex.toString());
                return "false";
            }
        }//close doInBackground

        @Override
        protected void onPostExecute(final String result) {
            try{
                Y_SystemInfo.progressDialog.dismiss();
                // There is no null check here; a null layout throws, the exception is caught
                // below, and the cache is not updated.
                if(Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                // On success, result holds the reply text, so only an exact "false" (ignoring
                // case) takes the toast path.
                if(result.equalsIgnoreCase("false"))
                {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                    return;
                }else {
                    // Delete then insert leaves one row. The value saved is v_response_str rather
                    // than result; the two are the same unless another task overwrote the static
                    // in between.
                    Y_SystemInfo.sqLiteDatabase.execSQL("delete from quizpad");
                    Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO quizpad" + "(responseData)" + " VALUES(?);", new Object[]{Y_SystemInfo.v_response_str});
                    // Called only after the new row has been written.
                    new _TestList().display_data();
                }
            }catch(Exception ex){
                Log.e("An error occurred:", ex.toString());
            }
        }

    }
}
