/*
 * Fetches the user's home-screen data from a SOAP web service, or reuses a service list already
 * held in Y_SystemInfo, and turns the comma-separated service codes into tiles on the home grid.
 * The constructor picks the path. If a service string is already cached, it builds the grid at
 * once. Otherwise it starts AsyncCallWS with a 20-second watchdog. The background step sends the
 * session fields and stores the raw JSON reply in Y_SystemInfo.v_response_home. onPostExecute then
 * copies the reply into many static Y_SystemInfo fields, handles error codes, adds the ad tile
 * codes and saves everything to SharedPreferences. setHomeView reads the same static fields to
 * build the tiles, so all state passes between the steps through Y_SystemInfo.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.R;
import quavadex.ProgramFiles.X_Home;
import quavadex.ProgramFiles.Y_SystemInfo;
import quavadex.gridViewHelperClass.Home_Grid;
import quavadex.gridViewHelperClass.Home_Item;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_Z1_Home {

    /**
     * Serves as the SOAP method name, the SOAP action key and the key of the JSON array in the
     * reply, so changing it affects all three.
     */
    String API = "CheckHome_20719";

    /**
     * All the work starts here, so creating an instance triggers a grid rebuild or a network call.
     * The no-argument Handler binds to the calling thread's Looper, and AsyncTask must be started
     * from the UI thread, so this constructor belongs on the main thread.
     */
    public Async_Z1_Home() {
        // A non-empty cached service string skips the network round trip entirely. Null and empty
        // both fall through to the web call.
        if (Y_SystemInfo.v_SHOWSERVICE != null && !Y_SystemInfo.v_SHOWSERVICE.isEmpty()) {
            // Services are already available, build the home screen directly
            Y_SystemInfo.RemoveServiceForDemoUser();
            // Passing true lets setHomeView log the user out when the stored v_ERRNUM is not
            // NOERROR.
            setHomeView(true);
        } else {
            // A new task is created on each call because an AsyncTask instance can be executed
            // only once.
            AsyncCallWS task = new AsyncCallWS();
            task.execute();
            //Wait for 20 sec
            Handler handler1 = new Handler();
            // Watchdog: 20000 ms after the task starts, a status other than FINISHED (still
            // PENDING or RUNNING) counts as a timeout. The dialog is closed, the task is cancelled
            // and the no-network message is shown.
            handler1.postDelayed(() -> {
                // The comparison relies on AsyncTask.Status printing its enum constant name. The
                // status becomes FINISHED only after onPostExecute has returned.
                if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                    Y_SystemInfo.progressDialog.dismiss();
                    // Cancelling with interrupt means AsyncTask calls onCancelled instead of
                    // onPostExecute. A reply that arrives late is therefore never parsed or saved,
                    // though doInBackground may still have written v_response_home.
                    task.cancel(true);
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }
            }, 20000);
        }
    }

    /**
     * The String parameters are not read. The result string only signals success ("true") or
     * failure (null), and the reply data travels through the static v_response_home.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            try {
                // A failure to show the dialog is logged, and the request still runs.
                Y_SystemInfo.progressDialog.show();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The request object comes from the shared api_file helper for this method name.
                // Properties are serialised in the order they are added.
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);

                // The names given to setName ("mob", "cid", "mid", "pin", "psw", "devID",
                // "UserAppVersn") are the wire names the service receives.
                PropertyInfo pi_mob = new PropertyInfo();
                pi_mob.setName("mob");
                pi_mob.setValue(Y_SystemInfo.v_mob_no);
                pi_mob.setType(double.class);
                request.addProperty(pi_mob);

                PropertyInfo pi_cid = new PropertyInfo();
                pi_cid.setName("cid");
                pi_cid.setValue(Y_SystemInfo.v_cid);
                pi_cid.setType(double.class);
                request.addProperty(pi_cid);

                PropertyInfo pi_mid = new PropertyInfo();
                pi_mid.setName("mid");
                pi_mid.setValue(Y_SystemInfo.v_mid);
                pi_mid.setType(double.class);
                request.addProperty(pi_mid);

                PropertyInfo pi_pin = new PropertyInfo();
                pi_pin.setName("pin");
                pi_pin.setValue(Y_SystemInfo.v_pin);
                pi_pin.setType(double.class);
                request.addProperty(pi_pin);


                PropertyInfo pi_psw = new PropertyInfo();
                pi_psw.setName("psw");
                pi_psw.setValue(Y_SystemInfo.v_pass);
                pi_psw.setType(double.class);
                request.addProperty(pi_psw);

                PropertyInfo pi_devID = new PropertyInfo();
                pi_devID.setName("devID");
                pi_devID.setValue(Y_SystemInfo.v_devID);
                pi_devID.setType(double.class);
                request.addProperty(pi_devID);

                PropertyInfo pi_appv = new PropertyInfo();
                pi_appv.setName("UserAppVersn");
                pi_appv.setValue(Y_SystemInfo.v_appVersion);
                pi_appv.setType(double.class);
                request.addProperty(pi_appv);

                // Starts as empty so that a failure in GetMemoryUsage just leaves APPRESOURCES out
                // rather than aborting the request.
                String arrResources = "";
                try {
                    arrResources = (new Y_SystemInfo().GetMemoryUsage(Y_SystemInfo.context));
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }
                // The resource report is attached only when it is non-null and non-empty.
                if (arrResources != null && !arrResources.isEmpty()) {
                    PropertyInfo pi_res = new PropertyInfo();
                    pi_res.setName("APPRESOURCES");
                    pi_res.setValue(arrResources);
                    pi_res.setType(String.class);
                    request.addProperty(pi_res);
                }

                // The optional parameters are sent only when non-empty. These fields must not be
                // null here: a null throws inside this try, and the method then returns null.
                if (!Y_SystemInfo.v_package_name.isEmpty()) {
                    PropertyInfo pi_packageName = new PropertyInfo();
                    pi_packageName.setName("pkgNM");
                    pi_packageName.setValue(Y_SystemInfo.v_package_name);
                    pi_packageName.setType(double.class);
                    request.addProperty(pi_packageName);
                }

                if (!Y_SystemInfo.v_USRFLD.isEmpty()) {
                    PropertyInfo v_USRFLD = new PropertyInfo();
                    v_USRFLD.setName("USRFLD");
                    v_USRFLD.setValue(Y_SystemInfo.v_USRFLD);
                    v_USRFLD.setType(double.class);
                    request.addProperty(v_USRFLD);
                }

                if (!Y_SystemInfo.v_SERVERIP.isEmpty()) {
                    PropertyInfo pi_ServerIp = new PropertyInfo();
                    pi_ServerIp.setName("SERVERIP");
                    pi_ServerIp.setValue(Y_SystemInfo.v_SERVERIP);
                    pi_ServerIp.setType(double.class);
                    request.addProperty(pi_ServerIp);
                }

                // dotNet set to true makes ksoap2 encode the request in the form .NET web services
                // expect.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The endpoint URL and the SOAP action both come from api_file. The call blocks
                // this background thread until the reply arrives or fails.
                HttpTransportSE transport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                transport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                // The reply must be a primitive holding the JSON text. Any other response type
                // throws a ClassCastException, which is caught and turned into a null result.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Y_SystemInfo.v_response_home = response.toString();              // Assign the JSON response received from the API to a  string variable , to be referenced globally
                // The literal "true" is just a non-null marker. onPostExecute reads the actual
                // data from v_response_home.
                return "true";
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                // A null result makes onPostExecute show the no-fresh-data toast instead of
                // parsing anything.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {

                // Stays null only when result is null. Both branches below that read it run only
                // for a non-null result.
                JSONObject jsonObject_Home = null;
                Y_SystemInfo system_info_file = new Y_SystemInfo();
                // Cleared before parsing, so a reply without ZOOMCREDENTIALS, and also the
                // null-result path, saves an empty value instead of the previous one.
                Y_SystemInfo.v_ZOOMCREDENTIALS = "";
                if (result != null) {

                    // The expected shape is {"CheckHome_20719":[{...}]}, and only the first
                    // element is read. A missing key or an empty array throws JSONException.
                    JSONArray jsonarray_Home = new JSONObject(Y_SystemInfo.v_response_home).getJSONArray(API);
                    jsonObject_Home = jsonarray_Home.getJSONObject(0);

                    // ERRNUM must be present: a missing key throws before any field is updated.
                    // The match against NOERROR ignores case.
                    if (jsonObject_Home.getString("ERRNUM").equalsIgnoreCase("NOERROR")) {
                        Y_SystemInfo.v_ver_msg = jsonObject_Home.getString("VERMSG");
                        // Setting OFF on success is what later lets setHomeView start push
                        // notifications.
                        Y_SystemInfo.v_LABMODE = "OFF";
                        Y_SystemInfo.v_SHOWSERVICE = jsonObject_Home.getString("SHOWSERVICE");

                        // For ACTSERVICE and the two URLs below, a missing or empty value keeps
                        // the earlier value rather than clearing it. Both tests in the inner
                        // condition check for emptiness.
                        if (jsonObject_Home.has("ACTSERVICE")) {
                            if (!jsonObject_Home.getString("ACTSERVICE").equalsIgnoreCase("") && !jsonObject_Home.getString("ACTSERVICE").isEmpty()) {
                                Y_SystemInfo.v_ACTSERVICE = jsonObject_Home.getString("ACTSERVICE");
                            }
                        }

                        if (jsonObject_Home.has("LRNSCOREURL")) {
                            if (!jsonObject_Home.getString("LRNSCOREURL").equalsIgnoreCase("") && !jsonObject_Home.getString("LRNSCOREURL").isEmpty()) {
                                Y_SystemInfo.v_LRNSCOREURL = jsonObject_Home.getString("LRNSCOREURL");
                            }
                        }
                        if (jsonObject_Home.has("ASSIGNMENTURL")) {
                            if (!jsonObject_Home.getString("ASSIGNMENTURL").equalsIgnoreCase("") && !jsonObject_Home.getString("ASSIGNMENTURL").isEmpty()) {
                                Y_SystemInfo.v_ASSIGNMENTURL = jsonObject_Home.getString("ASSIGNMENTURL");
                            }
                        }

                        // Unlike the fields above, this one is copied even when empty.
                        if (jsonObject_Home.has("ZOOMCREDENTIALS")) {
                            Y_SystemInfo.v_ZOOMCREDENTIALS = jsonObject_Home.getString("ZOOMCREDENTIALS");
                        }

                        // TOKEN and MODID are read without has(). A response lacking either throws
                        // JSONException, which jumps to the catch at the end and skips the ad
                        // merge and the preference write.
                        Y_SystemInfo.v_TOKEN = jsonObject_Home.getString("TOKEN");
                        Y_SystemInfo.v_mod_id = jsonObject_Home.getString("MODID");

                        // TKALL, PAYURL, PROFILEUPDATEURL, BRID, C1N, C3N and FLD are copied
                        // whenever the key exists, empty or not. A missing key keeps the old
                        // value.
                        if (jsonObject_Home.has("TKALL")) {
                            Y_SystemInfo.v_TKALL = jsonObject_Home.getString("TKALL");
                        }

                        if (jsonObject_Home.has("PAYURL")) {
                            Y_SystemInfo.profilePayUrl = jsonObject_Home.getString("PAYURL");
                        }
                        if (jsonObject_Home.has("PROFILEUPDATEURL")) {
                            Y_SystemInfo.profileUpdateUrl = jsonObject_Home.getString("PROFILEUPDATEURL");
                        }

                        if (jsonObject_Home.has("BRID")) {
                            Y_SystemInfo.v_BRID = jsonObject_Home.getString("BRID");
                        }
                        if (jsonObject_Home.has("C1N")) {
                            Y_SystemInfo.v_C1N = jsonObject_Home.getString("C1N");
                        }
                        if (jsonObject_Home.has("C3N")) {
                            Y_SystemInfo.v_C3N = jsonObject_Home.getString("C3N");
                        }
                        if (jsonObject_Home.has("FLD")) {
                            Y_SystemInfo.v_FLD = jsonObject_Home.getString("FLD");
                        }
                        // The value is ignored when missing, empty or the literal text "null".
                        // Otherwise it is read as "title#subTitle".
                        if (jsonObject_Home.has("TKNEXPDT") && !jsonObject_Home.getString("TKNEXPDT").equalsIgnoreCase("") && !jsonObject_Home.getString("TKNEXPDT").isEmpty() && !jsonObject_Home.getString("TKNEXPDT").equalsIgnoreCase("null")) {
                            Y_SystemInfo.v_TKNEXPDT = jsonObject_Home.getString("TKNEXPDT");
                            if (!Y_SystemInfo.v_TKNEXPDT.isEmpty()) {
                                // Example: "Expiring#Renew now" gives title "Expiring" and
                                // subTitle "Renew now". Note that SHOWTOKENALERT receives the
                                // subtitle before the title.
                                String title = Y_SystemInfo.v_TKNEXPDT.split("#")[0];
                                String subTitle = Y_SystemInfo.v_TKNEXPDT.split("#")[1];
                                // The token alert is raised only when the task was started with
                                // v_text_1 set to "fromHomeScreen".
                                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("fromHomeScreen")) {
                                    system_info_file.SHOWTOKENALERT("System Alert", subTitle, title);
                                }
                            }
                        }


                        if (jsonObject_Home.has("URLCHAT") && !jsonObject_Home.getString("URLCHAT").equalsIgnoreCase("") && !jsonObject_Home.getString("URLCHAT").isEmpty()) {
                            Y_SystemInfo.v_URLCHAT = jsonObject_Home.getString("URLCHAT");
                        }
                        if (jsonObject_Home.has("URLTESTSESSION") && !jsonObject_Home.getString("URLTESTSESSION").equalsIgnoreCase("") && !jsonObject_Home.getString("URLTESTSESSION").isEmpty()) {
                            Y_SystemInfo.v_QBANKSESSIONURL = jsonObject_Home.getString("URLTESTSESSION");
                        }
                        if (jsonObject_Home.has("URLATT") && !jsonObject_Home.getString("URLATT").equalsIgnoreCase("") && !jsonObject_Home.getString("URLATT").isEmpty()) {
                            Y_SystemInfo.v_URLATT = jsonObject_Home.getString("URLATT");
                        }

                        // In this branch ERRNUM already matched NOERROR, so v_ERRNUM receives that
                        // value. setHomeView(true) then skips the logout.
                        if (jsonObject_Home.has("ERRNUM")) {
                            if (!jsonObject_Home.getString("ERRNUM").equalsIgnoreCase("") && !jsonObject_Home.getString("ERRNUM").isEmpty()) {
                                Y_SystemInfo.v_ERRNUM = jsonObject_Home.getString("ERRNUM");
                            }
                        }


                        // Any caller other than the login screen gets the grid rebuilt now. The
                        // login path instead resets module values and sets the welcome text
                        // without building the grid here.
                        if (!Y_SystemInfo.v_text_1.equalsIgnoreCase("fromLoginScreen")) {
                            Y_SystemInfo.RemoveServiceForDemoUser();
                            setHomeView(true);
                        } else {
                            X_Home X_Home_Method_File = new X_Home();
                            X_Home_Method_File.reset_val_mdl(Y_SystemInfo.context);

                            // The returned Boolean is unboxed by the if. A parent app gets a fixed
                            // greeting, and other apps get the student name on a second line.
                            Boolean isParentApp = system_info_file.GetClientParentApp(Y_SystemInfo.v_package_name);
                            if (isParentApp) {
                                Y_SystemInfo.textView1.setText("Welcome, Parent");
                            } else {
                                Y_SystemInfo.textView1.setText("Welcome,\n" + Y_SystemInfo.v_sname);
                            }

                            // Falls back to the app name saved under the "appNM" preference when
                            // no name is held in memory.
                            if (Y_SystemInfo.v_CNAME == null || Y_SystemInfo.v_CNAME.isEmpty()) {
                                Y_SystemInfo.v_CNAME = Y_SystemInfo.sharedPreferences.getString("appNM", "");
                            }
                        }

                    } else {
                        // Error branch: every field taken from the reply is cleared first, so
                        // stale values are neither shown nor saved below. v_mid and v_LOGEXPDT are
                        // cleared only on this path.
                        Y_SystemInfo.v_SHOWSERVICE = "";
                        Y_SystemInfo.v_ACTSERVICE = "";
                        Y_SystemInfo.v_mod_id = "";
                        Y_SystemInfo.profilePayUrl = "";
                        Y_SystemInfo.profileUpdateUrl = "";
                        Y_SystemInfo.v_ver_msg = "";
                        Y_SystemInfo.v_mid = "";
                        Y_SystemInfo.v_LOGEXPDT = "";
                        Y_SystemInfo.v_ERRNUM = "";
                        Y_SystemInfo.v_TOKEN = "";
                        Y_SystemInfo.v_TKALL = "";
                        Y_SystemInfo.v_BRID = "";
                        Y_SystemInfo.v_C1N = "";
                        Y_SystemInfo.v_C3N = "";
                        Y_SystemInfo.v_FLD = "";
                        Y_SystemInfo.v_TKNEXPDT = "";
                        Y_SystemInfo.v_URLCHAT = "";
                        Y_SystemInfo.v_QBANKSESSIONURL = "";
                        Y_SystemInfo.v_URLATT = "";

                        // An empty error code skips to the else: the dialog is closed and the
                        // method returns without merging ad codes or writing preferences.
                        if (!jsonObject_Home.getString("ERRNUM").equalsIgnoreCase("") && !jsonObject_Home.getString("ERRNUM").isEmpty()) {
                            Y_SystemInfo.v_ERRNUM = jsonObject_Home.getString("ERRNUM");
                            // Outside the home screen, an error code logs the user out and returns
                            // before anything is saved. On the home screen the code tries to keep
                            // a reduced service set instead.
                            if (!Y_SystemInfo.v_text_1.equalsIgnoreCase("fromHomeScreen")) {
                                system_info_file.CallLogOut(Y_SystemInfo.v_ERRNUM);
                                return;
                            } else {
                                // SHOWSERVICE is restored from the reply when present and not
                                // "null". Otherwise it stays empty from the reset above.
                                if (jsonObject_Home.has("SHOWSERVICE") && !jsonObject_Home.getString("SHOWSERVICE").equalsIgnoreCase("") && !jsonObject_Home.getString("SHOWSERVICE").isEmpty() && !jsonObject_Home.getString("SHOWSERVICE").equalsIgnoreCase("null")) {
                                    Y_SystemInfo.v_SHOWSERVICE = jsonObject_Home.getString("SHOWSERVICE");
                                }
                                Y_SystemInfo.RemoveServiceForDemoUser();
                                if (jsonObject_Home.has("ACTSERVICE")) {
                                    if (!jsonObject_Home.getString("ACTSERVICE").equalsIgnoreCase("") && !jsonObject_Home.getString("ACTSERVICE").isEmpty() && !jsonObject_Home.getString("ACTSERVICE").equalsIgnoreCase("null")) {
                                        Y_SystemInfo.v_ACTSERVICE = jsonObject_Home.getString("ACTSERVICE");
                                    }
                                    // If no active services remain after reading the reply, the
                                    // user is logged out. When the ACTSERVICE key is missing, this
                                    // whole block is skipped and the grid is built with whatever
                                    // SHOWSERVICE holds.
                                    if (Y_SystemInfo.v_ACTSERVICE.isEmpty()) {
                                        system_info_file.CallLogOut(Y_SystemInfo.v_ERRNUM);
                                        return;
                                    } else {
                                        Y_SystemInfo.RemoveServiceForDemoUser();
                                        // Repeats the success-branch handling of the token expiry
                                        // and the three URLs, because the reset above emptied
                                        // them.
                                        if (jsonObject_Home.has("TKNEXPDT") && !jsonObject_Home.getString("TKNEXPDT").equalsIgnoreCase("") && !jsonObject_Home.getString("TKNEXPDT").isEmpty() && !jsonObject_Home.getString("TKNEXPDT").equalsIgnoreCase("null")) {
                                            Y_SystemInfo.v_TKNEXPDT = jsonObject_Home.getString("TKNEXPDT");
                                            if (!Y_SystemInfo.v_TKNEXPDT.isEmpty()) {
                                                Y_SystemInfo system_info_file_1 = new Y_SystemInfo();
                                                String title = Y_SystemInfo.v_TKNEXPDT.split("#")[0];
                                                String subTitle = Y_SystemInfo.v_TKNEXPDT.split("#")[1];
                                                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("fromHomeScreen")) {
                                                    system_info_file_1.SHOWTOKENALERT("System Alert", subTitle, title);
                                                }
                                            }
                                        }

                                        if (jsonObject_Home.has("URLCHAT") && !jsonObject_Home.getString("URLCHAT").equalsIgnoreCase("") && !jsonObject_Home.getString("URLCHAT").isEmpty()) {
                                            Y_SystemInfo.v_URLCHAT = jsonObject_Home.getString("URLCHAT");
                                        }
                                        if (jsonObject_Home.has("URLTESTSESSION") && !jsonObject_Home.getString("URLTESTSESSION").equalsIgnoreCase("") && !jsonObject_Home.getString("URLTESTSESSION").isEmpty()) {
                                            Y_SystemInfo.v_QBANKSESSIONURL = jsonObject_Home.getString("URLTESTSESSION");
                                        }
                                        if (jsonObject_Home.has("URLATT") && !jsonObject_Home.getString("URLATT").equalsIgnoreCase("") && !jsonObject_Home.getString("URLATT").isEmpty()) {
                                            Y_SystemInfo.v_URLATT = jsonObject_Home.getString("URLATT");
                                        }
                                    }
                                }
                                Y_SystemInfo.RemoveServiceForDemoUser();
                                // Passing false skips setHomeView's own logout check, since the
                                // error code was already handled above.
                                setHomeView(false);
                            }
                        } else {
                            // Reached when ERRNUM is empty. Returning here leaves the stored
                            // preferences untouched.
                            Y_SystemInfo.progressDialog.dismiss();
                            return;
                        }
                    }
                } else {
                    // When the call failed or was never answered, a toast is shown, and the code
                    // still falls through to save the current static values. ZOOMCREDENTIALS is
                    // saved as empty.
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }

                // Check User Details Ads and show if Available
                X_Home X_Home_Method_File = new X_Home();
                // FillAdsData supplies the header and footer ad images checked below. A header ad
                // prepends "HH," and a footer ad appends ",HF", and the contains checks stop
                // duplicates. For example, "A,U" with both ads becomes "HH,A,U,HF".
                X_Home_Method_File.FillAdsData();
                if (Y_SystemInfo.v_HOME_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HOME_HEADER_ADS_BASE64.isEmpty()) {
                    // When setHomeView already ran on this path, the codes are present and these
                    // checks leave the strings unchanged.
                    if (Y_SystemInfo.v_SHOWSERVICE != null && !Y_SystemInfo.v_SHOWSERVICE.contains("HH,")) {
                        Y_SystemInfo.v_SHOWSERVICE = "HH," + Y_SystemInfo.v_SHOWSERVICE;
                    }
                    // if home ads show then make it enable (active) always
                    if (Y_SystemInfo.v_ACTSERVICE != null && !Y_SystemInfo.v_ACTSERVICE.contains("HH,")) {
                        Y_SystemInfo.v_ACTSERVICE = "HH," + Y_SystemInfo.v_ACTSERVICE;
                    }
                }
                if (Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64.isEmpty()) {
                    if (Y_SystemInfo.v_SHOWSERVICE != null && !Y_SystemInfo.v_SHOWSERVICE.contains(",HF")) {
                        Y_SystemInfo.v_SHOWSERVICE = Y_SystemInfo.v_SHOWSERVICE + ",HF";
                    }
                    // if home ads show then make it enable (active) always
                    if (Y_SystemInfo.v_ACTSERVICE != null && !Y_SystemInfo.v_ACTSERVICE.contains(",HF")) {
                        Y_SystemInfo.v_ACTSERVICE = Y_SystemInfo.v_ACTSERVICE + ",HF";
                    }
                }
                // Called again after the ad codes are added, so the strings written below have
                // passed through it last.
                Y_SystemInfo.RemoveServiceForDemoUser();

                // Everything is saved together and committed synchronously before the dialog
                // closes. "home_call" is written only for a login-screen caller.
                SharedPreferences.Editor myEdit = Y_SystemInfo.sharedPreferences.edit();

                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("fromLoginScreen")) {
                    myEdit.putString("home_call", "1");
                }

                myEdit.putString("modid", Y_SystemInfo.v_mod_id);
                myEdit.putString("services", Y_SystemInfo.v_SHOWSERVICE);
                myEdit.putString("services_fetched", "true");
                // String concatenation turns v_user_typ into text whatever its type, and a null
                // becomes "null".
                myEdit.putString("type", "" + Y_SystemInfo.v_user_typ);
                myEdit.putString("type_msg", Y_SystemInfo.v_type_msg);
                myEdit.putString("logexpdt", Y_SystemInfo.v_LOGEXPDT);
                myEdit.putString("actservices", Y_SystemInfo.v_ACTSERVICE);
                myEdit.putString("payurl", Y_SystemInfo.profilePayUrl);
                myEdit.putString("profileupdateurl", Y_SystemInfo.profileUpdateUrl);
                myEdit.putString("errnum", Y_SystemInfo.v_ERRNUM);
                myEdit.putString("token", Y_SystemInfo.v_TOKEN);
                myEdit.putString("tkall", Y_SystemInfo.v_TKALL);
                myEdit.putString("ZOOMCREDENTIALS", Y_SystemInfo.v_ZOOMCREDENTIALS);
                myEdit.putString("BRID", Y_SystemInfo.v_BRID);
                myEdit.putString("C1N", Y_SystemInfo.v_C1N);
                myEdit.putString("C3N", Y_SystemInfo.v_C3N);
                myEdit.putString("FLD", Y_SystemInfo.v_FLD);
                myEdit.putString("TKNEXPDT", Y_SystemInfo.v_TKNEXPDT);
                myEdit.putString("URLCHAT", Y_SystemInfo.v_URLCHAT);
                myEdit.putString("URLTESTSESSION", Y_SystemInfo.v_QBANKSESSIONURL);
                myEdit.putString("URLATT", Y_SystemInfo.v_URLATT);
                myEdit.commit();
                Y_SystemInfo.progressDialog.dismiss();
            } catch (JSONException e) {
                Log.e("An error occurred:", e.toString());
                Y_SystemInfo.progressDialog.dismiss();
            }
        }
    }

    /**
     * Rebuilds arr_gridArray from v_SHOWSERVICE and binds it to the shared grid view. isCallLogOut
     * controls only the logout check at the start.
     */
    public void setHomeView(boolean isCallLogOut) {
        try {
            if (isCallLogOut) {
                // Logs out when the error code is not NOERROR, unless the service string is
                // exactly "HH,Q,HF" or "Q". The method continues after CallLogOut and still builds
                // the grid.
                if (!Y_SystemInfo.v_ERRNUM.equalsIgnoreCase("NOERROR") && (!Y_SystemInfo.v_SHOWSERVICE.equalsIgnoreCase("HH,Q,HF") && !Y_SystemInfo.v_SHOWSERVICE.equalsIgnoreCase("Q"))) {
                    Y_SystemInfo system_info_file_1 = new Y_SystemInfo();
                    system_info_file_1.CallLogOut(Y_SystemInfo.v_ERRNUM);
                }
            }

            // Cleared first so repeated calls replace the tiles instead of appending to them.
            Y_SystemInfo.arr_gridArray.clear();

            // The icon and title arrays are indexed by fixed positions (A is 0, U is 1, up to W at
            // 22), so their resource order must match the branches below.
            Y_SystemInfo.arr_navMenuIcons = Y_SystemInfo.context.getResources().obtainTypedArray(R.array.home_drawer_icons);
            Y_SystemInfo.arr_navMenuTitle = Y_SystemInfo.context.getResources().getStringArray(R.array.home_menu_data);

            ArrayList<String> titles = new ArrayList<>();
            ArrayList<String> sub_titles = new ArrayList<>();
            ArrayList<String> services = new ArrayList<>();
            X_Home X_Home_Method_File = new X_Home();
            // Adds the same ad codes as onPostExecute, so the cached-service path also shows the
            // ad tiles.
            X_Home_Method_File.FillAdsData();

            // Check User Details Ads and show if Available
            if (Y_SystemInfo.v_HOME_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HOME_HEADER_ADS_BASE64.isEmpty()) {
                if (Y_SystemInfo.v_SHOWSERVICE != null && !Y_SystemInfo.v_SHOWSERVICE.contains("HH,")) {
                    Y_SystemInfo.v_SHOWSERVICE = "HH," + Y_SystemInfo.v_SHOWSERVICE;
                }
                // if home ads show then make it enable (active) always
                if (Y_SystemInfo.v_ACTSERVICE != null && !Y_SystemInfo.v_ACTSERVICE.contains("HH,")) {
                    Y_SystemInfo.v_ACTSERVICE = "HH," + Y_SystemInfo.v_ACTSERVICE;
                }
            }
            // Check User Details Ads and show if Available
            if (Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64.isEmpty()) {
                if (Y_SystemInfo.v_SHOWSERVICE != null && !Y_SystemInfo.v_SHOWSERVICE.contains(",HF")) {
                    Y_SystemInfo.v_SHOWSERVICE = Y_SystemInfo.v_SHOWSERVICE + ",HF";
                }
                // if home ads show then make it enable (active) always
                if (Y_SystemInfo.v_ACTSERVICE != null && !Y_SystemInfo.v_ACTSERVICE.contains(",HF")) {
                    Y_SystemInfo.v_ACTSERVICE = Y_SystemInfo.v_ACTSERVICE + ",HF";
                }
            }

            /*
             * Main service string to find out which services are available for the particular user , and assign the service icon and title to the array at its index.
             */
            int nxtValue = 0;
            // v_SHOWSERVICE must be non-null here, or the split throws and the catch below skips
            // the rebuild. bitmaps is sized by the code count, which can exceed the final tile
            // count.
            String[] temp = Y_SystemInfo.v_SHOWSERVICE.split(",");
            // Icon per tile in service-string order, ad tiles included
            Bitmap[] bitmaps = new Bitmap[temp.length];

            for (int i = 0; i < temp.length; i++) {
                // Codes are trimmed, so "A, U" works like "A,U". Matching ignores case.
                String mService = temp[i].trim();
                services.add(mService.trim());
                // An ad tile needs both its code and its image data. "HH" without header data
                // falls through the chain as an unknown code and is dropped. Ad tiles get empty
                // title and subtitle.
                if (mService.trim().equalsIgnoreCase("HH") && Y_SystemInfo.v_HOME_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HOME_HEADER_ADS_BASE64.isEmpty()) {
                    byte[] decodedString = Base64.decode(Y_SystemInfo.v_HOME_HEADER_ADS_BASE64, Base64.DEFAULT);
                    bitmaps[i] = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    titles.add("");
                    sub_titles.add("");
                } else if (mService.trim().equalsIgnoreCase("HF") && Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64.isEmpty()) {
                    byte[] decodedString = Base64.decode(Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64, Base64.DEFAULT);
                    bitmaps[i] = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    titles.add("");
                    sub_titles.add("");
                } else if (mService.trim().equalsIgnoreCase("A")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(0, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[0]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlNOTIFICATION);
                } else if (mService.equalsIgnoreCase("U")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(1, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[1]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlCOURSE);
                } else if (mService.equalsIgnoreCase("C")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(2, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[2]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlVIDEO);
                } else if (mService.equalsIgnoreCase("G")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(3, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[3]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlENOT);
                } else if (mService.equalsIgnoreCase("H")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(4, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[4]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlEDOC);
                } else if (mService.equalsIgnoreCase("R")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(5, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[5]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlEDOC);
                } else if (mService.equalsIgnoreCase("T")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(6, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[6]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlLIVECLASS);
                } else if (mService.equalsIgnoreCase("M")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(7, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[7]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlASSIGNMENTS);
                } else if (mService.equalsIgnoreCase("N")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(8, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[8]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlDOUBT);
                } else if (mService.equalsIgnoreCase("S")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(9, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[9]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlTEST);
                } else if (mService.equalsIgnoreCase("F")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(10, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[10]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlRESULT);
                } else if (mService.equalsIgnoreCase("V")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(11, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[11]);
                    sub_titles.add(Y_SystemInfo.v_SubTtlActivityMonitor);
                } else if (mService.equalsIgnoreCase("K")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(12, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[12]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlHELPDESK);
                } else if (mService.equalsIgnoreCase("I")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(13, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[13]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlFEEDBACK);
                } else if (mService.equalsIgnoreCase("J")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(14, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[14]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlPROFILE);
                } else if (mService.equalsIgnoreCase("Q")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(15, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[15]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlACCOUNTS);
                } else if (mService.equalsIgnoreCase("L")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(16, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[16]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlAPPLICATION);
                } else if (mService.equalsIgnoreCase("P")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(17, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[17]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlPACKAGE);
                } else if (mService.equalsIgnoreCase("D")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(18, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[18]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlLiveSession);
                } else if (mService.equalsIgnoreCase("O")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(19, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[19]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlLiveSession);
                } else if (mService.equalsIgnoreCase("B")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(20, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[20]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlLiveSession);
                } else if (mService.equalsIgnoreCase("E")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(21, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[21]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlLSCORE);
                } else if (mService.equalsIgnoreCase("W")) {
                    bitmaps[i] = BitmapFactory.decodeResource(Y_SystemInfo.context.getResources(), Y_SystemInfo.arr_navMenuIcons.getResourceId(22, -1));
                    titles.add(Y_SystemInfo.arr_navMenuTitle[22]);
                    sub_titles.add(Y_SystemInfo.v_updtSubTtlLSCORE);
                }
                // An unrecognised code gets no tile, so its service entry is dropped and each icon moves to its tile's position.
                if (services.size() > titles.size()) {
                    services.remove(services.size() - 1);
                } else {
                    bitmaps[titles.size() - 1] = bitmaps[i];
                }
            }

            // The bitmaps, titles, sub_titles and services lists now line up by index, and one
            // Home_Item is built per recognised code in the string's order.
            while (nxtValue < titles.size()) {
                Y_SystemInfo.arr_gridArray.add(new Home_Item(bitmaps[nxtValue], titles.get(nxtValue), sub_titles.get(nxtValue), services.get(nxtValue)));
                nxtValue++;
            }

            // The new adapter wraps the shared list with the x_row_home row layout and replaces
            // whatever adapter the grid had.
            Home_Grid homeAdapter = new Home_Grid(Y_SystemInfo.context, R.layout.x_row_home, Y_SystemInfo.arr_gridArray);
            Y_SystemInfo.gridView.setAdapter(homeAdapter);

            // The action bar title is skipped when the stored name is the literal text "null".
            if (!Y_SystemInfo.v_sname.equalsIgnoreCase("null")) {
                Y_SystemInfo.constant_data_file.set_ActionBar(Y_SystemInfo.v_sname, "");
            }

            // Push notifications start only in OFF mode, which onPostExecute sets on success. On
            // the cached path this depends on the value already stored.
            if (Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                Y_SystemInfo.constant_data_file.startPushNotification();
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
}
