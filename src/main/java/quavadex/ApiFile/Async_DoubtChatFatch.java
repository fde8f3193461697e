/*
 * Fetches the doubt-chat thread for the selected content from a SOAP service on a background
 * thread, caches the raw reply in a local SQLite table and can then redraw the chat screen.
 * Creating the class starts the task at once and also arms a 20-second watchdog that closes the
 * shared progress dialog, cancels the task and shows the no-network notice if the task has not
 * finished. The request is built from ids and settings held in static fields of Y_SystemInfo. The
 * reply is written back into Y_SystemInfo.v_DoubtsChatResponses before onPostExecute reads it, and
 * the string "false" marks a failed call.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.N2_DoubtChat;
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

public class Async_DoubtChatFatch {
    /**
     * Must be called on a thread with a Looper, normally the main thread, because new Handler()
     * binds to the calling thread's looper and AsyncTask.execute is meant for the UI thread; each
     * instance sends exactly one request.
     */
    public Async_DoubtChatFatch() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // AsyncTask.Status is compared by its enum name, and it becomes FINISHED only after
            // onPostExecute or onCancelled has run, so a task still PENDING or RUNNING after 20000
            // ms is cancelled; after cancel(true) AsyncTask delivers the result to onCancelled
            // instead of onPostExecute, so nothing is cached.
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
                String METHOD_NAME = "GetAllDoubtsChat20719";
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(METHOD_NAME);

                //For Creating Property...
                PropertyInfo propertyCID = new PropertyInfo();
                // Properties become child elements of the request in the order they are added,
                // named by setName; vid carries the selected content id.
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

                PropertyInfo propertyCategory = new PropertyInfo();
                propertyCategory.setName("cat");
                // The category is the fixed text "DOUBT", the same value the message-submit
                // request sends.
                propertyCategory.setValue("DOUBT");
                propertyCategory.setType(double.class);
                request.addProperty(propertyCategory);

                // Each of the eight keys is always written, with "" when the static source is null
                // or empty; for example a null v_FLD yields "FLD":"" so the server always sees the
                // same key set.
                JSONObject jsonObject = new JSONObject();
                try {

                    if(Y_SystemInfo.v_SERVERIP!=null && !Y_SystemInfo.v_SERVERIP.isEmpty()) {
                        jsonObject.put("SERVERIP",Y_SystemInfo.v_SERVERIP);
                    } else {
                        jsonObject.put("SERVERIP","");
                    }

                    if(Y_SystemInfo.v_FLD !=null && !Y_SystemInfo.v_FLD.isEmpty()) {
                        jsonObject.put("FLD",Y_SystemInfo.v_FLD);
                    } else {
                        jsonObject.put("FLD","");
                    }
                    if(Y_SystemInfo.v_BRID!=null && !Y_SystemInfo.v_BRID.isEmpty()) {
                        jsonObject.put("GBRID",Y_SystemInfo.v_BRID);
                    } else {
                        jsonObject.put("GBRID","");
                    }
                    if(Y_SystemInfo.v_mod_id!=null && !Y_SystemInfo.v_mod_id.isEmpty()) {
                        jsonObject.put("GMODID",Y_SystemInfo.v_mod_id);
                    } else {
                        jsonObject.put("GMODID","");
                    }
                    if(Y_SystemInfo.v_REFID!=null && !Y_SystemInfo.v_REFID.isEmpty()) {
                        jsonObject.put("GREFID",Y_SystemInfo.v_REFID);
                    } else {
                        jsonObject.put("GREFID","");
                    }
                    if(Y_SystemInfo.v_C1N!=null && !Y_SystemInfo.v_C1N.isEmpty()) {
                        jsonObject.put("GC1N",Y_SystemInfo.v_C1N);
                    } else {
                        jsonObject.put("GC1N","");
                    }
                    if(Y_SystemInfo.v_C3N!=null && !Y_SystemInfo.v_C3N.isEmpty()) {
                        jsonObject.put("GC3N",Y_SystemInfo.v_C3N);
                    } else {
                        jsonObject.put("GC3N","");
                    }
                    if(Y_SystemInfo.v_sname!=null && !Y_SystemInfo.v_sname.isEmpty()) {
                        jsonObject.put("SNM",Y_SystemInfo.v_sname);
                    } else {
                        jsonObject.put("SNM","");
                    }

                } catch (JSONException e) {
                    Log.e("An error occurred:", e.toString());
                }

                String jsonForFields = jsonObject.toString();

                // JSONObject.toString() yields at least "{}", so GSETTING is still sent if put
                // throws partway, carrying only the keys added before the exception.
                if(!jsonForFields.isEmpty()) {
                    PropertyInfo propertyGSETTING = new PropertyInfo();
                    propertyGSETTING.setName("GSETTING");
                    propertyGSETTING.setValue(jsonForFields);
                    propertyGSETTING.setType(double.class);
                    request.addProperty(propertyGSETTING);
                }


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes ksoap2 serialize the envelope in the form .NET web services expect.
                soapEnvelope.dotNet = true;

                //Final request
                soapEnvelope.setOutputSoapObject(request);
                //Making HTTP request
                HttpTransportSE transport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                transport.call(Y_SystemInfo.api_file.getSOAP_ACTION(METHOD_NAME), soapEnvelope);
                // A reply that is not a SoapPrimitive throws ClassCastException and ends in the
                // "false" branch; the text is stored in the shared static before returning so
                // onPostExecute can cache it.
                Y_SystemInfo.v_DoubtsChatResponses = ((SoapPrimitive) soapEnvelope.getResponse()).toString();

                Log.d("Result",Y_SystemInfo.v_DoubtsChatResponses+" "+request);
                return Y_SystemInfo.v_DoubtsChatResponses;
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                // Failure sentinel; a server reply whose text is "false" in any letter case is
                // indistinguishable from a failure and shows the no-fresh toast.
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Dismissing the dialog has its own try so an error there does not skip the
                // refresh reset and the caching below.
                try {
                    Y_SystemInfo.progressDialog.dismiss();
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }

                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }

                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {
                    // Deleting before inserting keeps the table at one row holding only the latest
                    // raw reply; the ? binding stores the text as-is.
                    Y_SystemInfo.sqLiteDatabase.execSQL("delete from DoubtChatResponse");

                    Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO DoubtChatResponse(response_data) VALUES(?);", new Object[]{Y_SystemInfo.v_DoubtsChatResponses});
                    // An empty v_doubtChatFatchCall means cache only, with no redraw; a null value
                    // throws here and is logged by the outer catch after the row is already
                    // written.
                    if (!Y_SystemInfo.v_doubtChatFatchCall.equalsIgnoreCase("")) {
                        new N2_DoubtChat().display_data();
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
