/*
 * Checks the code the user entered through the ChkVcodeUpdate2061 SOAP call and, on success, saves
 * the session and opens the entry screen. The request is built from Y_SystemInfo statics: mobile
 * number, device id, code, customer id, app version and app name. The raw reply is kept in the
 * response field, which stays null when the call fails, so onPostExecute can show the no-network
 * notice. A reply whose ERRNUM is NOERROR fills the session statics and private preferences. Any
 * other non-empty ERRNUM is passed to CallLogOut.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_SystemInfo;
import quavadex.ProgramFiles.Z5_Enter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_VCODE {
    /**
     * Used as the SOAP method name, the SOAP action and the key of the JSON array in the reply, so
     * all three share this string.
     */
    String API = "ChkVcodeUpdate2061";

    public Async_VCODE() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        // This block of code is use to cancel api request after specified time if still it is not returning response
        new Handler().postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        /**
         * Written on the worker thread and read in onPostExecute. It stays null unless both the
         * call and the cast succeed.
         */
        SoapPrimitive response;

        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                SoapObject Request = Y_SystemInfo.api_file.GetSoapObject(API);
                PropertyInfo MobNo = new PropertyInfo();
                MobNo.setName("mob");
                MobNo.setValue(Y_SystemInfo.v_mob_no);
                // All six parameters are declared to ksoap2 as doubles, whatever the actual type
                // of each static.
                MobNo.setType(double.class);
                Request.addProperty(MobNo);

                PropertyInfo devID = new PropertyInfo();
                devID.setName("devID");
                devID.setValue(Y_SystemInfo.v_devID);
                devID.setType(double.class);
                Request.addProperty(devID);

                PropertyInfo v_vrcode = new PropertyInfo();
                v_vrcode.setName("vcode");
                v_vrcode.setValue(Y_SystemInfo.v_entered_vcode);
                v_vrcode.setType(double.class);
                Request.addProperty(v_vrcode);

                PropertyInfo cid = new PropertyInfo();
                cid.setName("cid");
                cid.setValue(Y_SystemInfo.v_cid);
                cid.setType(double.class);
                Request.addProperty(cid);

                PropertyInfo AppVersion = new PropertyInfo();
                AppVersion.setName("AppVersion");
                AppVersion.setValue(Y_SystemInfo.v_appVersion);
                AppVersion.setType(double.class);
                Request.addProperty(AppVersion);

                PropertyInfo APPNM = new PropertyInfo();
                APPNM.setName("APPNM");
                APPNM.setValue(Y_SystemInfo.v_appName);
                APPNM.setType(double.class);
                Request.addProperty(APPNM);

                SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope2.dotNet = true;
                envelope2.setOutputSoapObject(Request);

                HttpTransportSE androidHttpTransport2 = new HttpTransportSE(Y_SystemInfo.api_file.getURL());

                // This inner catch keeps a transport failure from reaching the outer one. In
                // either case response stays null.
                try {
                    androidHttpTransport2.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope2);
                    // A reply that is not a SoapPrimitive throws ClassCastException here; the
                    // catch below handles it and response stays null.
                    response = (SoapPrimitive) envelope2.getResponse();
                    Log.d("aaa", String.valueOf(response));
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Y_SystemInfo.progressDialog.dismiss();
            // Null means there was no usable reply: the user sees the no-network notice and no
            // session state changes.
            if (response == null) {
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                return;
            }
            try {
                Y_SystemInfo.v_response_str = response.toString();
                // Expects {"ChkVcodeUpdate2061":[{"ERRNUM":..,"MID":..,...}]} and reads only the
                // first element. A missing key throws JSONException, which is only logged, so the
                // user stays on this screen with the dialog closed.
                JSONArray jsonarr = new JSONObject(Y_SystemInfo.v_response_str).getJSONArray(API);
                JSONObject jsonobj = jsonarr.getJSONObject(0);

                if (jsonobj.getString("ERRNUM").equalsIgnoreCase("NOERROR")) {

                    Y_SystemInfo.v_mid = jsonobj.getString("MID");
                    Y_SystemInfo.v_REFID = jsonobj.getString("REFID");
                    Y_SystemInfo.v_sname = jsonobj.getString("SNAME");
                    Y_SystemInfo.v_MCODE = jsonobj.getString("MCODE");
                    Y_SystemInfo.v_SCOURSENM = jsonobj.getString("COURSENM");
                    // SPACKAGENM is filled from COURSENM, the same as SCOURSENM; the preference
                    // below does the same.
                    Y_SystemInfo.v_SPACKAGENM = jsonobj.getString("COURSENM");
                    Y_SystemInfo.v_TOKEN = jsonobj.getString("TOKEN");
                    Y_SystemInfo.v_ERRNUM = jsonobj.getString("ERRNUM");

                    // Keeps the handle in the static so later code uses the same private user_data
                    // file.
                    Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("pin", Y_SystemInfo.v_pin);
                    editor.putString("password", Y_SystemInfo.v_pass);
                    editor.putString("mid", Y_SystemInfo.v_mid);
                    editor.putString("refid", Y_SystemInfo.v_REFID);
                    editor.putString("mcode", Y_SystemInfo.v_MCODE);
                    // sname and username both end up holding SNAME from the reply.
                    editor.putString("sname", jsonobj.getString("SNAME"));
                    editor.putString("username", Y_SystemInfo.v_sname);
                    editor.putString("SCOURSENM", Y_SystemInfo.v_SCOURSENM);
                    editor.putString("SPACKAGENM", Y_SystemInfo.v_SCOURSENM);
                    editor.putString("errnum", Y_SystemInfo.v_ERRNUM);
                    editor.putString("token", Y_SystemInfo.v_TOKEN);
                    // services_fetched is reset to "false" for the new session.
                    editor.putString("services_fetched", "false");
                    // commit() writes synchronously, so the values are stored before the entry
                    // screen starts.
                    editor.commit();

                    // Open the entry screen and close the current one
                    Intent intent = new Intent(Y_SystemInfo.context, Z5_Enter.class);
                    // The finish() call that follows casts context to AppCompatActivity. If it is
                    // not one, the new screen still opens and the ClassCastException is only
                    // logged.
                    Y_SystemInfo.context.startActivity(intent);
                    ((AppCompatActivity) Y_SystemInfo.context).finish();
                } else {
                    // If ERRNUM is empty and not NOERROR, nothing happens: no logout and no
                    // message.
                    if (!jsonobj.getString("ERRNUM").equalsIgnoreCase("") && !jsonobj.getString("ERRNUM").isEmpty()) {
                        Y_SystemInfo.v_ERRNUM = jsonobj.getString("ERRNUM");
                        // The ERRNUM is stored in the static first, then CallLogOut runs on a new
                        // Y_SystemInfo instance.
                        Y_SystemInfo constant_data_file = new Y_SystemInfo();
                        constant_data_file.CallLogOut(Y_SystemInfo.v_ERRNUM);
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
