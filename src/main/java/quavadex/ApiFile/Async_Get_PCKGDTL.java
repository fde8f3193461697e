/*
 * Looks up app and organisation settings on a SOAP service by package name and app version, then
 * acts on them. The constructor starts the AsyncTask and arms a 60-second watchdog that matches
 * the HTTP timeout. When MSG and LOGERR are both "true", onPostExecute copies the first JSON
 * element's fields into Y_SystemInfo statics and updates the logo and enquiry widgets. It then
 * saves the settings to the "user_data" preferences and continues to the PIN request or the
 * registration screen, depending on v_text_1.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_Constant_Data_File;
import quavadex.ProgramFiles.Y_SystemInfo;
import quavadex.ProgramFiles.Z0_UserPin;
import quavadex.ProgramFiles.Z1A_Register;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_Get_PCKGDTL {
    public Async_Get_PCKGDTL() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        Handler handler = new Handler();
        // After 60 seconds an unfinished task is cancelled and the no-network notice is shown;
        // onPostExecute then never runs.
        handler.postDelayed(() -> {
            if(!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 60000);
    }

    /**
     * Used as the SOAP method, the SOAP action and the key of the reply's JSON array.
     */
    String API = "getPkgDetails20720";
    /**
     * The result type is Void, so the outcome travels in resultsRequestSOAP. It stays null on any
     * failure, and then onPostExecute dismisses the dialog and shows the no-network notice.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        SoapPrimitive resultsRequestSOAP;

        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);

                //Property which holds input parameters
                PropertyInfo to_insert = new PropertyInfo();
                to_insert.setName("pkgNM");
                to_insert.setValue(Y_SystemInfo.v_package_name);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                // A missing app version is filled in here, and the shared field keeps it for later
                // calls. If it is still empty, APPVERSION is left out of the request.
                if(Y_SystemInfo.v_appVersion == null || Y_SystemInfo.v_appVersion.isEmpty())
                    Y_SystemInfo.v_appVersion = Y_SystemInfo.constant_data_file.get_AppVersion(Y_SystemInfo.context);

                if(Y_SystemInfo.v_appVersion != null && !Y_SystemInfo.v_appVersion.isEmpty()) {
                    to_insert = new PropertyInfo();
                    to_insert.setName("APPVERSION");
                    to_insert.setValue(Y_SystemInfo.v_appVersion);
                    to_insert.setType(double.class);
                    request.addProperty(to_insert);
                }

                //Declare the version of the SOAP request
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // 60000 ms HTTP timeout, the same length as the watchdog.
                HttpTransportSE transport = new HttpTransportSE(Y_SystemInfo.api_file.getURL(), 60000);
                transport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API),envelope);

                resultsRequestSOAP = (SoapPrimitive)envelope.getResponse();
            } catch(Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();

                if(resultsRequestSOAP != null) {
                    Y_SystemInfo.v_responsePkgDetail = resultsRequestSOAP.toString();

                    JSONObject jOBJ = new JSONObject(Y_SystemInfo.v_responsePkgDetail);
                    JSONArray jsonarray = null;
                    JSONObject jsnOBJ = null;

                    // Only element 0 of the array is read.
                    jsonarray = jOBJ.getJSONArray(API);

                    jsnOBJ = jsonarray.getJSONObject(0);

                    Y_SystemInfo.v_msg = jsnOBJ.getString("MSG");
                    Y_SystemInfo.v_loger = jsnOBJ.getString("LOGERR");

                    // Both flags must be "true"; otherwise MSG is shown as a toast and nothing is
                    // saved.
                    if (Y_SystemInfo.v_msg.equalsIgnoreCase("true") && Y_SystemInfo.v_loger.equalsIgnoreCase("true")) {
                        Y_SystemInfo.v_cid = Integer.parseInt(jsnOBJ.getString("CID"));
                        Y_SystemInfo.v_label_cap = jsnOBJ.getString("LBLCAP");
                        Y_SystemInfo.v_logo = jsnOBJ.getString("LOGO");
                        Y_SystemInfo.v_txtAccept = jsnOBJ.getString("TXTACCPT");
                        Y_SystemInfo.v_USRFLD = jsnOBJ.getString("USRFLD");
                        Y_SystemInfo.v_SERVERIP = jsnOBJ.getString("SERVERIP");
                        Y_SystemInfo.v_ISADDMENHOST = jsnOBJ.getString("ISADDMENHOST");
                        Y_SystemInfo.v_CNAME = jsnOBJ.getString("ORGNM");
                        Y_SystemInfo.v_ENQUIRY = jsnOBJ.getString("ENQUIRY");

                        // These four keys are optional, and when a key is absent the field keeps
                        // its earlier value.
                        if(jsnOBJ.has("PRIVACYURL"))
                            Y_SystemInfo.v_PRIVACYURL = jsnOBJ.getString("PRIVACYURL");

                        if(jsnOBJ.has("GUESTUSERURL"))
                            Y_SystemInfo.v_GUESTUSERURL = jsnOBJ.getString("GUESTUSERURL");

                        if(jsnOBJ.has("TEST"))
                            Y_SystemInfo.v_GTEST = jsnOBJ.getString("TEST");

                        if(jsnOBJ.has("CONTENT"))
                            Y_SystemInfo.v_GCONTENT = jsnOBJ.getString("CONTENT");

                        // The LOGO string is turned into a bitmap by get_bitmap.
                        Y_SystemInfo.imgvw_logo.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_logo));

                        // A null or empty ENQUIRY leaves the two widgets as they were. "FALSE" in
                        // any case hides them, and any other value shows them.
                        if (Y_SystemInfo.v_ENQUIRY != null && !Y_SystemInfo.v_ENQUIRY.isEmpty()) {
                            if(Y_SystemInfo.v_ENQUIRY.equalsIgnoreCase("FALSE")) {
                                Y_SystemInfo.btn_wthot_pin.setVisibility(View.GONE);
                                Y_SystemInfo.txtDntPinMsg.setVisibility(View.GONE);
                            } else {
                                Y_SystemInfo.btn_wthot_pin.setVisibility(View.VISIBLE);
                                Y_SystemInfo.txtDntPinMsg.setVisibility(View.VISIBLE);
                            }
                        }

                        // A separate try keeps a failure while saving preferences from blocking
                        // the navigation below.
                        try {
                            Y_SystemInfo.v_appName = (new Y_Constant_Data_File()).get_AppName(Y_SystemInfo.context);
                            // Mode 0 is Context.MODE_PRIVATE.
                            Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", 0);

                            SharedPreferences.Editor e = Y_SystemInfo.sharedPreferences.edit();
                            e.putString("label", Y_SystemInfo.v_label_cap);
                            e.putString("logo", Y_SystemInfo.v_logo);
                            e.putString("packageName", Y_SystemInfo.v_package_name);
                            e.putString("appNM", Y_SystemInfo.v_appName);
                            e.putInt("cid", Y_SystemInfo.v_cid);
                            e.putString("txtaccept", Y_SystemInfo.v_txtAccept);
                            e.putString("usrfld", Y_SystemInfo.v_USRFLD);
                            e.putString("serverip", Y_SystemInfo.v_SERVERIP);
                            e.putString("isaddmenhost", Y_SystemInfo.v_ISADDMENHOST);
                            e.putString("enquiry", Y_SystemInfo.v_ENQUIRY);
                            // THEME is read only here. If it is missing, getString throws before
                            // commit, so none of these edits are saved.
                            e.putString("ThemeType", jsnOBJ.getString("THEME"));
                            e.putString("cname", jsnOBJ.getString("ORGNM"));
                            e.putString("privacyurl", Y_SystemInfo.v_PRIVACYURL);
                            e.putString("guestuserurl", Y_SystemInfo.v_GUESTUSERURL);
                            e.putString("gtest", Y_SystemInfo.v_GTEST);
                            e.putString("gcontent", Y_SystemInfo.v_GCONTENT);
                            e.commit();
                        } catch (Exception ex) {
                            Log.e("An error occurred:", ex.toString());
                        }

                        // v_text_1 picks the next step: "CLD_PCKG" sends the PIN request and
                        // "BTN2_PRSD" opens registration. Any other value stops here.
                        if(Y_SystemInfo.v_text_1.equalsIgnoreCase("CLD_PCKG")) {
                            (new Z0_UserPin()).callPINAPI();
                        } else if (Y_SystemInfo.v_text_1.equalsIgnoreCase("BTN2_PRSD")) {
                            Intent intent = new Intent(Y_SystemInfo.context, Z1A_Register.class);
                            Y_SystemInfo.context.startActivity(intent);
                        }
                    } else {
                        Toast toast = Toast.makeText(Y_SystemInfo.context, Y_SystemInfo.v_msg, Toast.LENGTH_LONG);
                        toast.show();
                    }
                } else {
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }
            } catch(JSONException e) {
                // A reply that is not the expected JSON is shown raw to the user as a toast.
                Toast.makeText(Y_SystemInfo.context, Y_SystemInfo.v_responsePkgDetail, Toast.LENGTH_LONG).show();
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
