/*
 * Fetches notifications from a SOAP web service on a background AsyncTask, saves new ones into the
 * local notification table, and then asks the notification screen to redraw its active button. The
 * constructor starts the task and arms a 20-second timeout on a Handler. If the task has not
 * finished by then, the timeout resets the dialog and refresh indicator, cancels the task and
 * shows the no-network message. Request inputs and the raw reply are passed through static fields
 * of Y_SystemInfo. Y_SystemInfo.context must be an A0_Notification, and progressDialog and
 * mSwipeRefreshLayout must be set before construction.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.A0_Notification;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_Notification {

    /**
     * Used both as the SOAP method name and as the key of the reply's JSON array in onPostExecute,
     * so changing it affects both.
     */
    String API="GetCandComm2061";
    public Async_Notification() {

        Async_Notification.AsyncCallWS task = new Async_Notification.AsyncCallWS();
        task.execute();

        // Handler() binds to the calling thread's Looper, so the constructor must run on a thread
        // that has one; the timeout callback runs on that same thread.
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            // The status name is compared, so both PENDING and RUNNING count as unfinished;
            // 20*1000 gives a 20000 ms wait.
            if(!task.getStatus().toString().equalsIgnoreCase("FINISHED")) //FINISHED STATUS :- If the doInBackground method is completed with or without exception, then the FINISHED is the state of the AsyncTask that will be returned
            {
                Y_SystemInfo.progressDialog.dismiss();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                // After cancel(true) the AsyncTask does not call onPostExecute, so the dialog and
                // refresh indicator are reset here before cancelling.
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context); //SHOW ERROR MESSAGE AFTER 20 SECONDS
            }
        }, 20*1000);
    }

    private  class AsyncCallWS extends AsyncTask<String, Void, String> {
        /**
         * Starts as "true" and is set to "false" by either catch block, then returned to
         * onPostExecute. Inside the inner try, the local SoapPrimitive named result hides this
         * field, but the catch blocks assign the field.
         */
        String result="true";
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try{


                // Parameters are added in the order below, and the request carries them in that
                // order.
                SoapObject GetList = Y_SystemInfo.api_file.GetSoapObject(API);

                //PASSING MID PARAMETER WITH VALUE
                PropertyInfo mid = new PropertyInfo();
                mid.setName("mid");
                mid.setValue(Y_SystemInfo.v_mid);
                mid.setType(double.class);
                GetList.addProperty(mid);

                //PASSING CID PARAMETER WITH VALUE
                PropertyInfo cid = new PropertyInfo();
                cid.setName("cid");
                cid.setValue(Y_SystemInfo.v_cid);
                cid.setType(double.class);
                GetList.addProperty(cid);

                //PASSING REC PARAMETER WITH VALUE
                PropertyInfo rec = new PropertyInfo();
                rec.setName("rec");
                // rec, dt1 and dt2 are always sent as empty strings.
                rec.setValue("");
                rec.setType(double.class);
                GetList.addProperty(rec);

                //PASSING DT1 PARAMETER WITH VALUE
                PropertyInfo dt1 = new PropertyInfo();
                dt1.setName("dt1");
                dt1.setValue("");
                dt1.setType(Date.class);
                GetList.addProperty(dt1);

                //PASSING DT2 PARAMETER WITH VALUE
                PropertyInfo dt2 = new PropertyInfo();
                dt2.setName("dt2");
                dt2.setValue("");
                dt2.setType(Date.class);
                GetList.addProperty(dt2);


                PropertyInfo notifyID = new PropertyInfo();
                notifyID.setName("notifyID");
                notifyID.setValue(Objects.requireNonNullElse(Y_SystemInfo.v_notifyID, ""));
                notifyID.setType(double.class);
                GetList.addProperty(notifyID);

                //PASSING PKGNM PARAMETER WITH VALUE
                PropertyInfo pkgNM = new PropertyInfo();
                pkgNM.setName("pkgNM");
                pkgNM.setValue(Y_SystemInfo.v_package_name);
                pkgNM.setType(double.class);
                GetList.addProperty(pkgNM);



                //2. CREATE SOAP ENVELOPE
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // With dotNet set, ksoap2 writes the body in the form that .NET web services
                // expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(GetList);    // put your all created SoapObject into Soap Envelop object.

                //3. CREATE TRANSPORT SOAP
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());

                //4. INVOKE THE WEB SERVICE
                try {
                    // Blocks the worker thread until a reply arrives or the call fails. If the
                    // reply is not a SoapPrimitive, the cast throws, and the catch below reports
                    // "false".
                    androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                    SoapPrimitive result = (SoapPrimitive)envelope.getResponse();
                    // The reply goes into a shared static field instead of the task result;
                    // onPostExecute reads it from there.
                    Y_SystemInfo.v_responseNotification = result.toString();
                    Log.d("Result", Y_SystemInfo.v_responseNotification+" "+GetList);
                } catch (Exception e) {
                    result="false";
                    Log.e("An error occurred:", e.toString());
                }
            }catch(Exception ex) {
                result="false";
                Log.e("An error occurred:",ex.toString());
            }
            return result;
        }//close doInBackground

        @Override
        protected void onPostExecute(final String result) {
            try{
                Y_SystemInfo.progressDialog.dismiss();
                // If mSwipeRefreshLayout is null, the exception is caught at the bottom and
                // nothing after this line runs.
                if(Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }

                // On failure, a toast is shown and the method returns without touching the table
                // or the screen.
                if(result.equalsIgnoreCase("false"))
                {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                    return;
                }else {
                    if (Y_SystemInfo.v_responseNotification != null) {
                        // Expected reply shape: a JSON object whose key equals API, holding an
                        // array whose first element has MSG, e.g.
                        // {"GetCandComm2061":[{"MSG":"true","ID":...}]}. An empty array makes
                        // getJSONObject(0) throw, which skips the BTNCLICK call.
                        JSONObject jsonResponse = new JSONObject(Y_SystemInfo.v_responseNotification);
                        JSONArray jsonMainNode = jsonResponse.getJSONArray(API);
                        JSONObject GetError_obj = jsonMainNode.getJSONObject(0);
                        String strMSG = GetError_obj.getString("MSG");

                        if (strMSG.equalsIgnoreCase("true")) {
                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                                if(i==0) {
                                    // Only the first element's ID is kept; it becomes the notifyID
                                    // sent on the next request.
                                    Y_SystemInfo.v_notifyID = jsonChildNode.getString("ID");
                                }

                                // Looks up by notid, so a notification that is already stored is
                                // skipped rather than updated or duplicated.
                                Cursor notcheck_stmt = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from notification where notid=?", new String[]{jsonChildNode.getString("ID")});
                                if (notcheck_stmt.getCount() == 0) {
                                    // Each new row also stores the whole raw reply in
                                    // responseData. A missing key throws and stops the loop, but
                                    // rows inserted earlier remain.
                                    Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO notification(notid, mid, foldt, remark, c1, c2, c3, grpnm, responseData) VALUES(" +
                                            "?,?,?,?,?,?,?,?,?);",
                                            new Object[]{
                                                    jsonChildNode.getString("ID"),
                                                    jsonChildNode.getString("MID"),
                                                    jsonChildNode.getString("FOLDT"),
                                                    jsonChildNode.getString("REMARK"),
                                                    jsonChildNode.getString("C1"),
                                                    jsonChildNode.getString("C2"),
                                                    jsonChildNode.getString("C3"),
                                                    jsonChildNode.getString("GRPNM"),
                                                    Y_SystemInfo.v_responseNotification
                                            });
                                }

                                notcheck_stmt.close();
                            }
                        }
                    }
                    ((A0_Notification) Y_SystemInfo.context).BTNCLICK(Y_SystemInfo.v_ActiveBtn);
                }



            }catch(Exception ex){
                Log.e("An error occurred:", ex.toString());
            }
        }

    }
}
