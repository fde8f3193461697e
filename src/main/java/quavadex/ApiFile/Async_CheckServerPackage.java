/*
 * Asks a SOAP web service whether content is allocated on the server, building the request from
 * shared Y_SystemInfo fields, and hands a successful reply to the screen picked by v_landHome. The
 * constructor starts the background task and arms a 20-second watchdog. The task shows the
 * progress dialog, makes the SOAP call on a worker thread, and then in onPostExecute closes the
 * dialog and swipe spinner. It then either shows a toast on failure or calls ServerContentRecieved
 * on the matching screen class. The reply text is also kept in
 * Y_SystemInfo.v_responseValidContent.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.C1_Video;
import quavadex.ProgramFiles.G1_ENote;
import quavadex.ProgramFiles.H1_EDoc;
import quavadex.ProgramFiles.M1_Assignment;
import quavadex.ProgramFiles.N1_Doubt;
import quavadex.ProgramFiles.P1_Package;
import quavadex.ProgramFiles.R1_Link;
import quavadex.ProgramFiles.S1_Test;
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

public class Async_CheckServerPackage {

    String API = "CheckServerAllocatedPackage20719";

    /**
     * Call this on a thread with a Looper, normally the main thread. The no-argument Handler binds
     * to the calling thread's Looper, and AsyncTask.execute must be started from the main thread.
     */
    public Async_CheckServerPackage() {
        AsyncCallWS checkServerPack = new AsyncCallWS();
        checkServerPack.execute();

        // Watchdog: after 20000 ms, if the task's status is still PENDING or RUNNING, the task is
        // cancelled with interruption. A cancelled AsyncTask never runs onPostExecute, so this
        // branch has to dismiss the dialog, stop the spinner and show the no-network message
        // itself. If the task has already finished, nothing happens.
        new Handler().postDelayed(() -> {
            if (!checkServerPack.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                checkServerPack.cancel(true);
                try {
                    if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                        Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * The String result is either the server's reply text or the literal "false".
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            try {
                Y_SystemInfo.progressDialog.show();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Create request
                SoapObject request19 = Y_SystemInfo.api_file.GetSoapObject(API);
                // Each PropertyInfo becomes one named child element of the request. CID, MID,
                // CONTENTID, TYP and HOMESECTION are always sent, in that order.
                PropertyInfo pi24 = new PropertyInfo();
                pi24.setName("CID");
                pi24.setValue(Y_SystemInfo.v_cid);
                pi24.setType(double.class);
                request19.addProperty(pi24);
                PropertyInfo pi25 = new PropertyInfo();
                pi25.setName("MID");
                pi25.setValue(Y_SystemInfo.v_mid);
                pi25.setType(double.class);
                request19.addProperty(pi25);
                PropertyInfo pi26 = new PropertyInfo();
                pi26.setName("CONTENTID");
                pi26.setValue(Y_SystemInfo.v_selContentID);
                pi26.setType(double.class);
                request19.addProperty(pi26);
                PropertyInfo pi27 = new PropertyInfo();
                pi27.setName("TYP");
                pi27.setValue(Y_SystemInfo.v_selTyp);
                pi27.setType(double.class);
                request19.addProperty(pi27);
                PropertyInfo pi28 = new PropertyInfo();
                pi28.setName("HOMESECTION");
                pi28.setValue(Y_SystemInfo.v_HOMESECTION);
                pi28.setType(double.class);
                request19.addProperty(pi28);
                // CONTENTSEQ is sent only when the sequence is neither "0" nor empty, so "0"
                // leaves it out and "3" sends it. A null field throws here, and the outer catch
                // turns that into the "false" result without contacting the server.
                if (!Y_SystemInfo.v_selContentSeq.equalsIgnoreCase("0") && !Y_SystemInfo.v_selContentSeq.isEmpty()) {
                    PropertyInfo pi29 = new PropertyInfo();
                    pi29.setName("CONTENTSEQ");
                    pi29.setValue(Y_SystemInfo.v_selContentSeq);
                    pi29.setType(double.class);
                    request19.addProperty(pi29);
                }
                // CONTENTMODULE is added whenever it is non-empty. Unlike the sequence, a value of
                // "0" is still sent.
                if (!Y_SystemInfo.v_selContentModule.isEmpty()) {
                    PropertyInfo pi210 = new PropertyInfo();
                    pi210.setName("CONTENTMODULE");
                    pi210.setValue(Y_SystemInfo.v_selContentModule);
                    pi210.setType(double.class);
                    request19.addProperty(pi210);
                }

                // Filter condition stored in JSON format and passed in this variable
                JSONObject typeobj1 = new JSONObject();
                // All seven filter keys are written, with an empty string whenever the source
                // field is null or empty. With only v_FLD set to "docs", GSETTING carries FLD
                // "docs" and six empty values. Several keys differ from their source fields: for
                // example v_BRID goes out as GBRID and v_mod_id as GMODID.
                try {
                    if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty()) {
                        typeobj1.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    } else {
                        typeobj1.put("SERVERIP", "");
                    }
                    if (Y_SystemInfo.v_FLD != null && !Y_SystemInfo.v_FLD.isEmpty()) {
                        typeobj1.put("FLD", Y_SystemInfo.v_FLD);
                    } else {
                        typeobj1.put("FLD", "");
                    }
                    if (Y_SystemInfo.v_BRID != null && !Y_SystemInfo.v_BRID.isEmpty()) {
                        typeobj1.put("GBRID", Y_SystemInfo.v_BRID);
                    } else {
                        typeobj1.put("GBRID", "");
                    }
                    if (Y_SystemInfo.v_mod_id != null && !Y_SystemInfo.v_mod_id.isEmpty()) {
                        typeobj1.put("GMODID", Y_SystemInfo.v_mod_id);
                    } else {
                        typeobj1.put("GMODID", "");
                    }

                    if (Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty()) {
                        typeobj1.put("GREFID", Y_SystemInfo.v_REFID);
                    } else {
                        typeobj1.put("GREFID", "");
                    }
                    if (Y_SystemInfo.v_C1N != null && !Y_SystemInfo.v_C1N.isEmpty()) {
                        typeobj1.put("GC1N", Y_SystemInfo.v_C1N);
                    } else {
                        typeobj1.put("GC1N", "");
                    }
                    if (Y_SystemInfo.v_C3N != null && !Y_SystemInfo.v_C3N.isEmpty()) {
                        typeobj1.put("GC3N", Y_SystemInfo.v_C3N);
                    } else {
                        typeobj1.put("GC3N", "");
                    }

                } catch (JSONException e) {
                    Log.e("An error occurred:", e.toString());
                }
                // JSONObject.toString() yields at least "{}", so GSETTING is attached on every
                // call. A JSONException above only leaves out the keys that were not yet written.
                String typesjson1 = typeobj1.toString();
                if (!typesjson1.isEmpty()) {
                    PropertyInfo pi211 = new PropertyInfo();
                    pi211.setName("GSETTING");
                    pi211.setValue(typesjson1);
                    pi211.setType(double.class);
                    request19.addProperty(pi211);
                }

                // A SOAP 1.1 envelope with dotNet set makes ksoap2 format the body in the .NET
                // service style. The endpoint URL and SOAP action both come from api_file, keyed
                // by the API name.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request19);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                // A SOAP fault, a transport error or a non-primitive reply throws before this
                // assignment and ends in the "false" return.
                Y_SystemInfo.v_responseValidContent = ((SoapPrimitive) envelope.getResponse()).toString();
                Log.d("Result", Y_SystemInfo.v_responseValidContent + " " + request19);
                return Y_SystemInfo.v_responseValidContent;
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            // A server reply whose text is "false" in any case is handled exactly like this
            // failure value in onPostExecute.
            return "false";
        }

        @Override
        protected void onPostExecute(final String result) {
            try {
                // The dismissal has its own try, so a dialog error does not skip the spinner reset
                // and the dispatch below.
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            try {
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {
                    // Sections are compared ignoring case. TESTS, DOUBT, VIDEO, ENOT, EDOC, LINK
                    // and ASSIGNMENTS each have their own handler, and any other value goes to
                    // P1_Package. A null v_landHome throws and is only logged.
                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("TESTS")) {
                        new S1_Test().ServerContentRecieved();
                    } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT")) {
                        new N1_Doubt().ServerContentRecieved();
                    } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("VIDEO")) {
                        new C1_Video().ServerContentRecieved();
                    } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("ENOT")) {
                        new G1_ENote().ServerContentRecieved();
                    } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("EDOC")) {
                        new H1_EDoc().ServerContentRecieved();
                    } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LINK")) {
                        new R1_Link().ServerContentRecieved();
                    } else if (Y_SystemInfo.v_landHome.equalsIgnoreCase("ASSIGNMENTS")) {
                        new M1_Assignment().ServerContentRecieved();
                    } else {
                        new P1_Package().ServerContentRecieved();
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
