/*
 * Sends login credentials and device details to a SOAP login method on a background AsyncTask. On
 * a NOERROR reply, it copies the user's identity fields into Y_SystemInfo statics and the
 * "user_data" SharedPreferences, then moves on through Z0_UserPin.callNextClass. Any other
 * non-empty error code is passed to Y_SystemInfo.CallLogOut. A null result, which is how every
 * failure is signalled, shows the no-network message. The constructor starts the task and arms the
 * same 20-second cancel-and-warn timeout as the other request classes, without touching any swipe
 * layout.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_SystemInfo;
import quavadex.ProgramFiles.Z0_UserPin;

import android.content.Context;
import android.content.SharedPreferences;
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

public class Async_PIN {

    /**
     * Serves as both the SOAP method name and the JSON key read in onPostExecute.
     */
    String API="CheckLOGIN_2061";

    public Async_PIN() {

        Async_PIN.AsyncCallWS task = new Async_PIN.AsyncCallWS();
        task.execute();

        Handler mHandler = new Handler();
        // 20*1000 ms after start, a task that is still PENDING or RUNNING is cancelled, and
        // onPostExecute will not run.
        mHandler.postDelayed(() -> {
            if(!task.getStatus().toString().equalsIgnoreCase("FINISHED")) //FINISHED STATUS :- If the doInBackground method is completed with or without exception, then the FINISHED is the state of the AsyncTask that will be returned
            {
                Y_SystemInfo.progressDialog.dismiss();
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
                // The parameters are appended in the order below and sent in that order.
                SoapObject GetList = Y_SystemInfo.api_file.GetSoapObject(API);

                //PASSING PIN PARAMETER
                PropertyInfo pin = new PropertyInfo();
                pin.setName("pin");
                pin.setValue(Y_SystemInfo.v_pin);
                pin.setType(double.class);
                GetList.addProperty(pin);

                //PASSING PSW PARAMETER
                PropertyInfo psw = new PropertyInfo();
                psw.setName("psw");
                psw.setValue(Y_SystemInfo.v_pass);
                psw.setType(double.class);
                GetList.addProperty(psw);

                //PASSING CID PARAMETER
                PropertyInfo cid = new PropertyInfo();
                cid.setName("cid");
                cid.setValue(Y_SystemInfo.v_cid);
                cid.setType(double.class);
                GetList.addProperty(cid);


                //PASSING CURRENTDEVID PARAMETER
                PropertyInfo CurrentDevID = new PropertyInfo();
                CurrentDevID.setName("CurrentDevID");
                CurrentDevID.setValue(Y_SystemInfo.v_devID);
                CurrentDevID.setType(double.class);
                GetList.addProperty(CurrentDevID);


                //PASSING APPVERSION PARAMETER
                PropertyInfo AppVersion = new PropertyInfo();
                AppVersion.setName("AppVersion");
                AppVersion.setValue(Y_SystemInfo.v_appVersion);
                AppVersion.setType(double.class);
                GetList.addProperty(AppVersion);


                //PASSING USRFLD PARAMETER
                PropertyInfo USRFLD = new PropertyInfo();
                USRFLD.setName("USRFLD");
                USRFLD.setValue(Y_SystemInfo.v_USRFLD);
                USRFLD.setType(double.class);
                GetList.addProperty(USRFLD);


                //PASSING SERVERIP PARAMETER
                PropertyInfo SERVERIP = new PropertyInfo();
                SERVERIP.setName("SERVERIP");
                SERVERIP.setValue(Y_SystemInfo.v_SERVERIP);
                SERVERIP.setType(double.class);
                GetList.addProperty(SERVERIP);


                PropertyInfo ISADDMENHOST = new PropertyInfo();
                ISADDMENHOST.setName("ISADDMENHOST");
                ISADDMENHOST.setValue(Y_SystemInfo.v_ISADDMENHOST);
                ISADDMENHOST.setType(double.class);
                GetList.addProperty(ISADDMENHOST);


                //PASSING APPNM PARAMETER
                PropertyInfo APPNM = new PropertyInfo();
                APPNM.setName("APPNM");
                APPNM.setValue(Y_SystemInfo.v_appName);
                APPNM.setType(double.class);
                GetList.addProperty(APPNM);


                // COUNTRY is added only when it is non-null and non-empty; otherwise the request
                // leaves the parameter out entirely.
                if(Y_SystemInfo.v_Country !=null && !Y_SystemInfo.v_Country.isEmpty()) {
                    //PASSING COUNTRY PARAMETER
                    PropertyInfo COUNTRY = new PropertyInfo();
                    COUNTRY.setName("COUNTRY");
                    COUNTRY.setValue(Y_SystemInfo.v_Country);
                    COUNTRY.setType(double.class);
                    GetList.addProperty(COUNTRY);
                }





                //2. CREATE SOAP ENVELOPE
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(GetList);    // put your all created SoapObject into Soap Envelop object.

                //3. CREATE TRANSPORT SOAP
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());

                //4. INVOKE THE WEB SERVICE
                try {
                    androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                    // A non-primitive reply makes this cast throw, and the catch below turns that
                    // into a null result.
                    SoapPrimitive result = (SoapPrimitive)envelope.getResponse();
                    // v_response_str is a shared static that other request classes also overwrite;
                    // the value returned on the next line is what onPostExecute receives.
                    Y_SystemInfo.v_response_str = result.toString();
                    return Y_SystemInfo.v_response_str;
                } catch (Exception e) {
                    Log.e("An error occurred:",e.toString());
                    // null is the only failure signal here, and onPostExecute maps it to the
                    // no-network message.
                    return null;
                }
            }catch(Exception ex) {
                Log.e("An error occurred:",ex.toString());
                return null;
            }
        }//close doInBackground

        @Override
        protected void onPostExecute(String result) {
            try{
                Y_SystemInfo.progressDialog.dismiss();
                // A non-null result is parsed as JSON; malformed text throws and is only logged.
                if(result != null)
                {
                    JSONObject jsonResponse = new JSONObject(result);
                    JSONArray jsonMainNode = jsonResponse.getJSONArray(API);
                    // Only the first array element is read.
                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(0);

                    String strERRNUM = jsonChildNode.getString("ERRNUM");
                    // The comparison ignores case, so "noerror" also counts as success.
                    if(strERRNUM.equalsIgnoreCase("NOERROR")) {
                        // CID is parsed first, so a non-integer value such as "12.0" throws before
                        // any other static is changed; nothing is saved and no navigation happens.
                        Y_SystemInfo.v_cid = Integer.parseInt(jsonChildNode.getString("CID"));
                        Y_SystemInfo.v_mid = jsonChildNode.getString("MID");
                        Y_SystemInfo.v_REFID = jsonChildNode.getString("REFID");
                        Y_SystemInfo.v_sname = jsonChildNode.getString("SNAME");
                        Y_SystemInfo.v_MCODE = jsonChildNode.getString("MCODE");
                        // Both the course name and the package name take the COURSENM value.
                        Y_SystemInfo.v_SCOURSENM = jsonChildNode.getString("COURSENM");
                        Y_SystemInfo.v_SPACKAGENM = jsonChildNode.getString("COURSENM");
                        Y_SystemInfo.v_TOKEN = jsonChildNode.getString("TOKEN");
                        Y_SystemInfo.v_ERRNUM = jsonChildNode.getString("ERRNUM");

                        // The preferences handle is fetched again on every successful login and
                        // kept in a shared static.
                        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("pin", Y_SystemInfo.v_pin);
                        editor.putString("password", Y_SystemInfo.v_pass);
                        editor.putInt("cid", Y_SystemInfo.v_cid);
                        editor.putString("mid", Y_SystemInfo.v_mid);
                        editor.putString("refid", Y_SystemInfo.v_REFID);
                        editor.putString("mcode", Y_SystemInfo.v_MCODE);
                        editor.putString("sname", jsonChildNode.getString("SNAME"));
                        editor.putString("username", Y_SystemInfo.v_sname);
                        editor.putString("SCOURSENM", Y_SystemInfo.v_SCOURSENM);
                        editor.putString("SPACKAGENM", Y_SystemInfo.v_SCOURSENM);
                        editor.putString("errnum", Y_SystemInfo.v_ERRNUM);
                        editor.putString("token", Y_SystemInfo.v_TOKEN);
                        // Stores the string "false", not a boolean.
                        editor.putString("services_fetched","false");
                        // commit() writes synchronously and returns before navigation, so values
                        // are on disk when callNextClass runs; its boolean return is ignored.
                        editor.commit();

                        new Z0_UserPin().callNextClass();

                    } else if(!jsonChildNode.getString("ERRNUM").equalsIgnoreCase("") && !jsonChildNode.getString("ERRNUM").isEmpty() ) {
                        Y_SystemInfo.v_ERRNUM = jsonChildNode.getString("ERRNUM");
                        //NEED TO LOGOUT
                        new Y_SystemInfo().CallLogOut(Y_SystemInfo.v_ERRNUM);
                    }
                } else {
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }
            }catch(Exception ex){
                Log.e("An error occurred:", ex.toString());
            }
        }

    }
}
