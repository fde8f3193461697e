/*
 * Sends a mobile registration to a SOAP service and, on success, stores the returned credentials
 * and moves to the OTP screen. The constructor starts AsyncCallWS and a 20-second watchdog that
 * cancels the task if it is still running. doInBackground reads the registration fields from
 * Y_SystemInfo's static state, posts them and leaves the raw reply in Y_SystemInfo.v_response_str.
 * onPostExecute then parses that reply as JSON on the UI thread. The operation name in API is also
 * the key of the JSON array in the reply, so the two must match.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_SystemInfo;
import quavadex.ProgramFiles.Z4_OTP;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_Reg_Mbl
{
    /**
     * Used in three places: to build the request, to derive the SOAPAction, and as the JSON key of
     * the result array in onPostExecute.
     */
    String API = "mobSaveRegister2061";
    public Async_Reg_Mbl(){
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        // If the task is still running after 20000 ms, it is cancelled with interruption.
        // AsyncTask then skips onPostExecute, so no navigation or toast follows, only the
        // no-network message.
        new Handler().postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);

                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);

            }
        },20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() { Y_SystemInfo.progressDialog.show(); }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // A null v_st_name blanks it and the three other name fields together, so each one
                // goes out as an empty string instead of null.
                if (Y_SystemInfo.v_st_name==null){Y_SystemInfo.v_s1NM=""; Y_SystemInfo.v_st_name="";Y_SystemInfo.v_s2NM="";Y_SystemInfo.v_s3C1N="";}

                SoapObject request_obj = Y_SystemInfo.api_file.GetSoapObject(API);

                PropertyInfo pi = new PropertyInfo();
                pi.setName("cid");
                pi.setValue(Y_SystemInfo.v_cid);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("pin");
                pi.setValue(Y_SystemInfo.v_pin);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("psw");
                pi.setValue(Y_SystemInfo.v_pass);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("mob");
                pi.setValue(Y_SystemInfo.v_mob_no);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("sname");
                pi.setValue(Y_SystemInfo.v_st_name);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("s1NM");
                pi.setValue(Y_SystemInfo.v_s1NM);
                pi.setType(double.class);
                request_obj.addProperty(pi);


                pi = new PropertyInfo();
                pi.setName("s2NM");
                pi.setValue(Y_SystemInfo.v_s2NM);
                pi.setType(double.class);
                request_obj.addProperty(pi);


                pi = new PropertyInfo();
                pi.setName("devID");
                pi.setValue(Y_SystemInfo.v_devID);
                pi.setType(double.class);
                request_obj.addProperty(pi);


                pi = new PropertyInfo();
                pi.setName("s3C1N");
                pi.setValue(Y_SystemInfo.v_s3C1N);
                pi.setType(double.class);
                request_obj.addProperty(pi);

                // COUNTRY is optional. When it is null or empty, the property is left out of the
                // request entirely instead of being sent blank.
                if (Y_SystemInfo.v_Country!=null && !Y_SystemInfo.v_Country.isEmpty()) {

                    pi = new PropertyInfo();
                    pi.setName("COUNTRY");
                    pi.setValue(Y_SystemInfo.v_Country);//Country
                    pi.setType(double.class);
                    request_obj.addProperty(pi);

                }


                SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envolope.dotNet = true;
                envolope.setOutputSoapObject(request_obj);

                HttpTransportSE androidHttpTransport_obj = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                // v_response_str is cleared first, so if the call or the cast fails,
                // onPostExecute finds no earlier reply to parse.
                Y_SystemInfo.v_response_str = "";
                // The inner try catches a transport or cast failure so it does not reach the outer
                // handler. Either way the method returns null, and onPostExecute acts only on the
                // content of v_response_str.
                try {
                    androidHttpTransport_obj.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envolope);

                    Object response = envolope.getResponse();
                    SoapPrimitive soapprimitive_obj = (SoapPrimitive) response;
                    Y_SystemInfo.v_response_str = soapprimitive_obj.toString();
                    Log.d("aaa", Y_SystemInfo.v_cid + " " + Y_SystemInfo.v_mob_no + " " + Y_SystemInfo.v_st_name + " " + Y_SystemInfo.v_s1NM + " " + Y_SystemInfo.v_s2NM);
                }catch (Exception e){
                    Log.e("An error occurred:", e.toString());
                }

            } catch (Exception e) { Log.e("An error occurred:", e.toString());}

            return null;
        } //doInBackground
        @Override
        protected void onPostExecute(Void result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();

                // The reply is expected to be an object holding an array under the operation's own
                // name, and only the first element is read. An empty v_response_str makes the
                // JSONObject constructor throw. The catch below logs it, so the dialog closes with
                // no message shown.
                JSONArray jr_array = new JSONObject(Y_SystemInfo.v_response_str).getJSONArray(API);
                JSONObject get_response_list = jr_array.getJSONObject(0);

                // MSG serves as both status and text. The literal "true" means success, and any
                // other value is shown to the user as the message.
                if (get_response_list.getString("MSG").equalsIgnoreCase("true")) {
                    Y_SystemInfo.v_vcode = get_response_list.getString("VCODE");
                    Y_SystemInfo.v_pin = get_response_list.getString("PIN");
                    Y_SystemInfo.v_pass = get_response_list.getString("PSW");
                    Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();

                    editor.putString("vcode", Y_SystemInfo.v_vcode);
                    // The in-memory pin and password are overwritten either way. They are saved to
                    // preferences only when both came back non-empty, so a reply with a blank
                    // value leaves the stored pair as it was. vcode and mob are saved regardless.
                    if (!Y_SystemInfo.v_pin.isEmpty() && !Y_SystemInfo.v_pass.isEmpty()) {
                        editor.putString("pin", Y_SystemInfo.v_pin);
                        editor.putString("password", Y_SystemInfo.v_pass);
                    }
                    editor.putString("mob", Y_SystemInfo.v_mob_no);
                    // commit writes synchronously, so the preferences are already saved when the
                    // next activity is started.
                    editor.commit();

                    Intent intent = new Intent(Y_SystemInfo.context, Z4_OTP.class);
                    // The shared context must be an activity. It starts the OTP screen and is then
                    // cast to AppCompatActivity and finished, so back navigation does not return
                    // here. A context of another type makes the cast throw, which is caught and
                    // logged after the OTP screen has already been started.
                    Y_SystemInfo.context.startActivity(intent);

                    ((AppCompatActivity) Y_SystemInfo.context).finish();
                }else {
                    Toast.makeText(Y_SystemInfo.context, get_response_list.getString("MSG"), Toast.LENGTH_LONG).show();
                    // LOGERR is stored in v_log_err only when it differs from "true". For example,
                    // a reply with LOGERR "true" leaves v_log_err unchanged.
                    if (!get_response_list.getString("LOGERR").equalsIgnoreCase("true")) {
                        Y_SystemInfo.v_log_err=get_response_list.getString("LOGERR");
                    }
                }
            }catch (Exception e){Log.e("An error occurred:", e.toString());}
        }
    } // ASyncCallWs

}
