/*
 * Fetches a result or scoreboard payload from the SOAP service and caches it in the local
 * scoreboard table. The constructor starts AsyncCallWS at once and arms a 200-second watchdog. The
 * background step builds the "NewGetResult20719" request from static Y_SystemInfo values (cid, mid
 * and a JSON settings object). It stores the raw reply in the shared static v_response_str. On the
 * UI thread, success replaces the scoreboard row and asks F0_Result to redraw, while failure only
 * shows a toast.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.F0_Result;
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

public class Async_ScoreBoard {


    /**
     * Must be called on a thread with a Looper, normally the UI thread, because new Handler()
     * binds to the calling thread's looper and AsyncTask callbacks touch views.
     */
    public  Async_ScoreBoard() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        // Cancel the call if it has not finished in time
        new Handler().postDelayed(() -> {
            // Compares the AsyncTask.Status enum name, so a task that already finished is left
            // alone. Otherwise cancel(true) stops onPostExecute from ever running, which is why
            // the dialog and swipe spinner are cleared here instead.
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 200000);
    }

    /**
     * Runs the SOAP call off the UI thread and returns "true" or "false" to onPostExecute.
     */
    private  class AsyncCallWS extends AsyncTask<String, Void, String> {
        /**
         * Starts as "true" and is flipped to "false" only by one of the two catch blocks below, so
         * any run without an exception reports success.
         */
        String result = "true";
        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The same method name must be passed to getSOAP_ACTION below, or the action
                // header and the body name would disagree.
                SoapObject Request = Y_SystemInfo.api_file.GetSoapObject("NewGetResult20719");

                PropertyInfo pi2 = new PropertyInfo();
                pi2.setName("cid");
                pi2.setValue(Y_SystemInfo.v_cid);
                pi2.setType(double.class);
                Request.addProperty(pi2);

                PropertyInfo pi3 = new PropertyInfo();
                pi3.setName("mid");
                pi3.setValue(Y_SystemInfo.v_mid);
                pi3.setType(double.class);
                Request.addProperty(pi3);

                // Each of the seven keys is always written, with "" standing in for a null or
                // empty field. BRID, mod_id, REFID, C1N and C3N go out under G-prefixed keys.
                // Example: v_FLD null and v_BRID "7" give "FLD":"" and "GBRID":"7".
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
                    // Only logged: keys put before the failure stay in the object and the request
                    // is still sent with them.
                    Log.e("An error occurred:", e.toString());
                }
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

                // Passes an explicit timeout argument of 0, while the other calls in this package
                // use the one-argument constructor.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL(), 0);

                // The inner try keeps transport and parsing failures local: they set result to
                // "false" and skip the log of the reply.
                try {
                    androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION("NewGetResult20719") , soapEnvelope);
                    // A reply that is not a SoapPrimitive fails this cast, and the catch below
                    // turns that into "false".
                    SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();
                    // v_response_str is a shared static that Async_SendErrorReport also
                    // overwrites, and onPostExecute later reads it back from there rather than
                    // from a local copy.
                    Y_SystemInfo.v_response_str = response.toString();
                    Log.d("Result", Y_SystemInfo.v_response_str + " " + Request);
                }catch (Exception e) {
                    result = "false";
                    Log.e("An error occurred:", e.toString());
                }

            } catch (Exception ex) {
                // Covers failures while building the request, such as GetSoapObject throwing,
                // before any network call.
                result = "false";
                Log.e("An error occurred:", ex.toString());
            }

            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                if(Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()){
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                // result is only ever "true" or "false", so any non-"false" value means the reply
                // was stored.
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {

                    // Deleting first leaves the table with just the newest reply as its single
                    // row, and display_data runs only after that row is in place.
                    Y_SystemInfo.sqLiteDatabase.execSQL("delete from scoreboard");
                    Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO scoreboard(response_data) VALUES(?);", new Object[]{Y_SystemInfo.v_response_str});
                      new F0_Result().display_data();
                }
            } catch (Exception ex) {
                // Database or display errors are logged only; the user sees neither the toast nor
                // new data.
                Log.e("An error occurred:", ex.toString());
            }
        }
    }
}
