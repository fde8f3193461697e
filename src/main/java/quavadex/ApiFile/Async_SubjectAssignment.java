/*
 * Downloads the user's subject list from the SOAP method "GETSUBJECTS_20719" and caches it in the
 * subjectassignment table. The constructor starts AsyncCallWS and a 20-second watchdog. The
 * background step sends login, device, version, home-section and settings values from Y_SystemInfo
 * and keeps the reply in v_responseSubjectAssignment. onPostExecute parses that reply and, when
 * the first element's MSG is "true", rewrites the table in one transaction. It then sets the
 * "callallapi" preference and may redraw M0_SubjectAssignment. Throughout, v_CallSubjectApiSwip
 * decides whether the swipe-refresh spinner is touched.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.M0_SubjectAssignment;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_SubjectAssignment {



        /**
         * Must be called on a Looper thread, normally the UI thread, for the Handler and the
         * AsyncTask callbacks.
         */
        public Async_SubjectAssignment() {
            AsyncCallWS task = new AsyncCallWS();
            task.execute();
            // Cancel the call if it has not finished in time
            new Handler().postDelayed(() -> {
                if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                    Y_SystemInfo.progressDialog.dismiss();
                    // v_CallSubjectApiSwip must be non-null, since it is the receiver of
                    // equalsIgnoreCase here and in both task callbacks. An empty value means no
                    // swipe refresh is involved, so the spinner is left alone.
                    if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                    // cancel(true) prevents onPostExecute from running, so the dialog and spinner
                    // are cleared here instead.
                    task.cancel(true);
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }
            }, 20000);
        }
        /**
         * One name used three ways: SOAP method, SOAP action, and the key of the array in the JSON
         * reply. Changing it changes all three.
         */
        String API="GETSUBJECTS_20719";
        private class AsyncCallWS extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                Y_SystemInfo.progressDialog.show();
            }
            @Override
            protected String doInBackground(String... params) {
                // Request values are passed as they are, with no null substitution, unlike the
                // error report's use of requireNonNullElse.
                try {

                    SoapObject Request = Y_SystemInfo.api_file.GetSoapObject(API);

                    PropertyInfo pi1 = new PropertyInfo();
                    pi1.setName("CID");
                    pi1.setValue(Y_SystemInfo.v_cid);
                    pi1.setType(double.class);
                    Request.addProperty(pi1);

                    PropertyInfo pi2 = new PropertyInfo();
                    pi2.setName("MID");
                    pi2.setValue(Y_SystemInfo.v_mid);
                    pi2.setType(double.class);
                    Request.addProperty(pi2);

                    PropertyInfo pi3 = new PropertyInfo();
                    pi3.setName("PIN");
                    pi3.setValue(Y_SystemInfo.v_pin);
                    pi3.setType(double.class);
                    Request.addProperty(pi3);

                    PropertyInfo pi4 = new PropertyInfo();
                    pi4.setName("PSW");
                    pi4.setValue(Y_SystemInfo.v_pass);
                    pi4.setType(double.class);
                    Request.addProperty(pi4);

                    PropertyInfo pi5 = new PropertyInfo();
                    pi5.setName("DEVID");
                    pi5.setValue(Y_SystemInfo.v_devID);
                    pi5.setType(double.class);
                    Request.addProperty(pi5);


                    PropertyInfo pi6 = new PropertyInfo();
                    pi6.setName("VERSION");
                    pi6.setValue(Y_SystemInfo.v_appVersion);
                    pi6.setType(double.class);
                    Request.addProperty(pi6);

                    PropertyInfo pi7 = new PropertyInfo();
                    pi7.setName("HOMESECTION");
                    pi7.setValue(Y_SystemInfo.v_HOMESECTION);
                    pi7.setType(double.class);
                    Request.addProperty(pi7);

                    // GACTION=ALLOCATE is added only when v_GCONTENT equals "ALLOCATE", ignoring
                    // case. Otherwise the parameter is left out entirely.
                    if (Y_SystemInfo.v_GCONTENT != null && !Y_SystemInfo.v_GCONTENT.isEmpty() && !Y_SystemInfo.v_GCONTENT.equalsIgnoreCase("")) {
                        if (Y_SystemInfo.v_GCONTENT.equalsIgnoreCase("ALLOCATE")) {
                            PropertyInfo PI4 = new PropertyInfo();
                            PI4.setName("GACTION");
                            PI4.setValue("ALLOCATE");
                            PI4.setType(double.class);
                            Request.addProperty(PI4);
                        }
                    }

                    // Built the same way as in Async_ScoreBoard: seven keys, each falling back to
                    // "" when its field is null or empty.
                    JSONObject jsonObject = new JSONObject();
                    try {


                        // SERVER IP
                        if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty()) {
                            jsonObject.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                        } else {
                            jsonObject.put("SERVERIP", "");
                        }
                        //FLD
                        if (Y_SystemInfo.v_FLD != null && !Y_SystemInfo.v_FLD.isEmpty()) {
                            jsonObject.put("FLD", Y_SystemInfo.v_FLD);
                        } else {
                            jsonObject.put("FLD", "");
                        }
                        //BRID
                        if (Y_SystemInfo.v_BRID != null && !Y_SystemInfo.v_BRID.isEmpty()) {
                            jsonObject.put("GBRID", Y_SystemInfo.v_BRID);
                        } else {
                            jsonObject.put("GBRID", "");
                        }
                        //MODID
                        if (Y_SystemInfo.v_mod_id != null && !Y_SystemInfo.v_mod_id.isEmpty()) {
                            jsonObject.put("GMODID", Y_SystemInfo.v_mod_id);
                        } else {
                            jsonObject.put("GMODID", "");
                        }
                        //REFID
                        if (Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty()) {
                            jsonObject.put("GREFID", Y_SystemInfo.v_REFID);
                        } else {
                            jsonObject.put("GREFID", "");
                        }
                        //C1N
                        if (Y_SystemInfo.v_C1N != null && !Y_SystemInfo.v_C1N.isEmpty()) {
                            jsonObject.put("GC1N", Y_SystemInfo.v_C1N);
                        } else {
                            jsonObject.put("GC1N", "");
                        }
                        //C3N
                        if (Y_SystemInfo.v_C3N != null && !Y_SystemInfo.v_C3N.isEmpty()) {
                            jsonObject.put("GC3N", Y_SystemInfo.v_C3N);
                        } else {
                            jsonObject.put("GC3N", "");
                        }

                    } catch (JSONException e) {
                        Log.e("An error occurred:", e.toString());
                    }
                    // The serialized settings travel as a single string parameter, GSETTING.
                    String SETTING = jsonObject.toString();
                    if (!SETTING.isEmpty()) {
                        PropertyInfo pi3N = new PropertyInfo();
                        pi3N.setName("GSETTING");
                        pi3N.setValue(SETTING);
                        pi3N.setType(double.class);
                        Request.addProperty(pi3N);
                    }

                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    soapEnvelope.dotNet = true;

                    soapEnvelope.setOutputSoapObject(Request);

                    HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());

                    androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API) , soapEnvelope);
                    SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();
                    // The reply itself becomes the task result, so a reply whose text is "false",
                    // in any case, takes the failure path in onPostExecute.
                    Y_SystemInfo.v_responseSubjectAssignment = response.toString();

                    Log.d("Result", Y_SystemInfo.v_responseSubjectAssignment);
                    return Y_SystemInfo.v_responseSubjectAssignment;
                } catch (Exception e) {
                    // This code runs on the background thread, so the spinner change is posted to
                    // the view's thread rather than made directly.
                    if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) {
                        Y_SystemInfo.mSwipeRefreshLayout.post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
                        Log.e("An error occurred:", e.toString());
                    }
                    return "false";
                }
            }


            @Override
            protected void onPostExecute(String result) {
                try {
                    Y_SystemInfo.progressDialog.dismiss();
                    if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) {
                        if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                    if (result.equalsIgnoreCase("false")) {
                        Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                    } else {
                        // An empty reply skips parsing and the table, but still reaches the
                        // preference write below.
                        if (!Y_SystemInfo.v_responseSubjectAssignment.equalsIgnoreCase("")) {

                            // Expected shape:
                            // {"GETSUBJECTS_20719":[{"MSG":"true","SUBID":"3","SUBNM":"Maths"},
                            // …]}. A missing key or an empty array throws JSONException, which is
                            // caught at the end, so the preference is not written.
                            JSONObject Master_HOME_jsonarray = new JSONObject(Y_SystemInfo.v_responseSubjectAssignment);
                            JSONArray Master_HOME_main_data = Master_HOME_jsonarray.getJSONArray(API);
                            JSONObject T_MAIN = Master_HOME_main_data.getJSONObject(0);
                            // Created on demand so the delete and insert below work even on first
                            // run.
                            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectassignment(subid VARCHAR," +
                                    " subnm VARCHAR, response_data VARCHAR);");
                            int length = Master_HOME_main_data.length();

                            // MSG is read only from element 0, yet SUBID and SUBNM are read from
                            // every element, including element 0. Any other MSG value leaves the
                            // old rows untouched.
                            if (T_MAIN.getString("MSG").equalsIgnoreCase("true")) {
                                // Delete and inserts commit together: if any element lacks SUBID
                                // or SUBNM, endTransaction rolls back without
                                // setTransactionSuccessful, and the previous rows survive.
                                // Example: a two-element array yields two rows, each storing the
                                // full reply text in response_data.
                                Y_SystemInfo.sqLiteDatabase.beginTransaction();
                                try {
                                Y_SystemInfo.sqLiteDatabase.execSQL("delete from subjectassignment");
                                for (int i = 0; i < length; i++) {
                                    JSONObject Master_HOME = Master_HOME_jsonarray.getJSONArray(API).getJSONObject(i);
                                    Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO subjectassignment(subid, subnm, response_data) VALUES(?,?,?);",
                                            new Object[]{Master_HOME.getString("SUBID"), Master_HOME.getString("SUBNM"), Y_SystemInfo.v_responseSubjectAssignment});
                                }
                                Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                                } finally {
                                    Y_SystemInfo.sqLiteDatabase.endTransaction();
                                }
                            }
                        }
                        // Written on every non-"false" result, whether or not the table was
                        // rewritten. commit() writes synchronously on the UI thread.
                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("callallapi", "1");
                        editor.commit();
                        // Only the exact value "CallSubjectApiSwip", in any case, redraws the
                        // screen; any other non-empty value just stops the spinner.
                        if (Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("CallSubjectApiSwip")) {
                           new M0_SubjectAssignment().display_data();
                        }

                    }
                } catch (Exception ex) {
                    // Parse, database and preference errors are logged only, with no toast.
                    Log.e("An error occurred:", ex.toString());
                }
            }
        }

    }
