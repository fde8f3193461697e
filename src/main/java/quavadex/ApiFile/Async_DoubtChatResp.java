/*
 * Submits one doubt-chat message for the selected content to a SOAP service on a background
 * thread. The message text, its type, the student name and the course, module and content ids come
 * from static fields of Y_SystemInfo, together with a JSON settings string. Creating the class
 * starts the task and arms a 20-second watchdog that closes the progress dialog, cancels the task
 * and shows the no-network notice if it has not finished. On success the pending message fields
 * are cleared; on failure, shown by the string "false", they are left as they were and a toast is
 * shown.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_SystemInfo;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_DoubtChatResp {
    /**
     * Must be created on a thread with a Looper, normally the main thread, for the Handler and
     * AsyncTask.execute; each instance sends the current message once, so the caller sets
     * DoubtChatResp and v_DoubtChatRespTyp before constructing it.
     */
    public Async_DoubtChatResp() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // After 20000 ms a task not yet FINISHED is cancelled; AsyncTask then calls
            // onCancelled rather than onPostExecute, so the message fields are not cleared.
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                //  Do Nothing
            }, 2000);
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                String METHOD_NAME = "GetVideoChatRespSubmit20719";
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

                PropertyInfo propertyVID = new PropertyInfo();
                propertyVID.setName("vid");
                propertyVID.setValue(Y_SystemInfo.v_selContentID);
                propertyVID.setType(double.class);
                request.addProperty(propertyVID);

                PropertyInfo propertyMSG = new PropertyInfo();
                // msg is the message text from DoubtChatResp, and snm repeats the student name
                // that is also sent as SNM inside GSETTING.
                propertyMSG.setName("msg");
                propertyMSG.setValue(Y_SystemInfo.DoubtChatResp);
                propertyMSG.setType(double.class);
                request.addProperty(propertyMSG);

                PropertyInfo propertySNM = new PropertyInfo();
                propertySNM.setName("snm");
                propertySNM.setValue(Y_SystemInfo.v_sname);
                propertySNM.setType(double.class);
                request.addProperty(propertySNM);

                PropertyInfo propertyCategory = new PropertyInfo();
                propertyCategory.setName("cat");
                // The category is the fixed text "DOUBT", matching the value the fetch request
                // uses for the same thread.
                propertyCategory.setValue("DOUBT");
                propertyCategory.setType(double.class);
                request.addProperty(propertyCategory);

                PropertyInfo propertyTyp = new PropertyInfo();
                propertyTyp.setName("TYP");
                // TYP carries v_DoubtChatRespTyp, which is reset to "" after a successful send.
                propertyTyp.setValue(Y_SystemInfo.v_DoubtChatRespTyp);
                propertyTyp.setType(double.class);
                request.addProperty(propertyTyp);

                // Every key is present in the JSON; null or empty sources become "", for example a
                // null v_C3N gives "GC3N":"".
                JSONObject jsonObject = new JSONObject();
                try {

                    if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty()) {
                        jsonObject.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    } else {
                        jsonObject.put("SERVERIP", "");
                    }

                    if (Y_SystemInfo.v_FLD != null && !Y_SystemInfo.v_FLD.isEmpty()) {
                        jsonObject.put("FLD", Y_SystemInfo.v_FLD);
                    } else {
                        jsonObject.put("FLD", "");
                    }
                    if (Y_SystemInfo.v_BRID != null && !Y_SystemInfo.v_BRID.isEmpty()) {
                        jsonObject.put("GBRID", Y_SystemInfo.v_BRID);
                    } else {
                        jsonObject.put("GBRID", "");
                    }
                    if (Y_SystemInfo.v_mod_id != null && !Y_SystemInfo.v_mod_id.isEmpty()) {
                        jsonObject.put("GMODID", Y_SystemInfo.v_mod_id);
                    } else {
                        jsonObject.put("GMODID", "");
                    }
                    if (Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty()) {
                        jsonObject.put("GREFID", Y_SystemInfo.v_REFID);
                    } else {
                        jsonObject.put("GREFID", "");
                    }
                    if (Y_SystemInfo.v_C1N != null && !Y_SystemInfo.v_C1N.isEmpty()) {
                        jsonObject.put("GC1N", Y_SystemInfo.v_C1N);
                    } else {
                        jsonObject.put("GC1N", "");
                    }
                    if (Y_SystemInfo.v_C3N != null && !Y_SystemInfo.v_C3N.isEmpty()) {
                        jsonObject.put("GC3N", Y_SystemInfo.v_C3N);
                    } else {
                        jsonObject.put("GC3N", "");
                    }
                    if (Y_SystemInfo.v_sname != null && !Y_SystemInfo.v_sname.isEmpty()) {
                        jsonObject.put("SNM", Y_SystemInfo.v_sname);
                    } else {
                        jsonObject.put("SNM", "");
                    }

                } catch (JSONException e) {
                    Log.e("An error occurred:", e.toString());
                }

                String jsonForFields = jsonObject.toString();

                // toString() of a JSONObject is never shorter than "{}", so GSETTING is sent even
                // if a put threw and left only the keys added before it.
                if (!jsonForFields.isEmpty()) {
                    PropertyInfo propertyGSETTING = new PropertyInfo();
                    propertyGSETTING.setName("GSETTING");
                    propertyGSETTING.setValue(jsonForFields);
                    propertyGSETTING.setType(double.class);
                    request.addProperty(propertyGSETTING);
                }


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Switches ksoap2 to the serialization style .NET web services expect.
                soapEnvelope.dotNet = true;

                //Final request
                soapEnvelope.setOutputSoapObject(request);
                //Making HTTP request
                HttpTransportSE transport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                transport.call(Y_SystemInfo.api_file.getSOAP_ACTION(METHOD_NAME), soapEnvelope);
                // The reply is kept in v_VdoChatStsResponse and also returned; a reply of another
                // type than SoapPrimitive fails the cast and returns "false".
                Y_SystemInfo.v_VdoChatStsResponse = ((SoapPrimitive) soapEnvelope.getResponse()).toString();

                Log.d("Result", Y_SystemInfo.v_VdoChatStsResponse + " " + request);
                return Y_SystemInfo.v_VdoChatStsResponse;
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                // A genuine server reply of "false" in any letter case is treated the same as this
                // failure sentinel.
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                try {
                    // Kept in its own try so a failure to dismiss the dialog still lets the swipe
                    // spinner stop and the result be handled.
                    Y_SystemInfo.progressDialog.dismiss();
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }

                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }

                // On failure the message text and type stay set; the success branch clears both,
                // so a later call built from the same statics sends an empty message unless they
                // are set again.
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {
                    Y_SystemInfo.v_DoubtChatRespTyp = "";
                    Y_SystemInfo.DoubtChatResp = "";
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
