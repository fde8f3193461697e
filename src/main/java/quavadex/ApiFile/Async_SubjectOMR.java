/*
 * Fetches the OMR subject list from a SOAP web service in the background and caches it in the
 * local SQLite table subjectomr. Constructing the class starts the task at once and arms a
 * 20-second watchdog on the calling thread's Handler, which cancels the task and reports no
 * network if it has not finished by then. The task reads credentials and settings from static
 * fields of Y_SystemInfo and stores the raw reply in Y_SystemInfo.v_responseSubjectOMR.
 * onPostExecute parses that shared field rather than its own parameter, replaces the cached rows,
 * and redraws the subject screen when the swipe flag asks for it.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.S0_SubjectOMR;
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

//////////////////////////////////////////////////////////////////////////////////

public class Async_SubjectOMR
{

    /**
     * Operation name passed to GetSoapObject and getSOAP_ACTION, and also the key of the JSON
     * array that onPostExecute expects in the reply.
     */
    String API = "GETSUBJECTS_20719";

    //////////////////////////Constructor Method here //////////////////////////////

    public Async_SubjectOMR()
    {
        // The constructor works only through side effects. AsyncTask.execute and the no-argument
        // Handler both need a thread with a Looper, and execute must run on the main thread, so
        // this class is meant to be created from UI code.
        Async_SubjectOMR.AsyncCallWS task = new Async_SubjectOMR.AsyncCallWS();
        task.execute();

        // Give up on the call after 20 seconds
        final Handler handler = new Handler();
        // The check runs once, 20000 ms after start, and does nothing if the task has already
        // finished. Otherwise the task is cancelled, and AsyncTask then calls onCancelled instead
        // of onPostExecute, so this block does the dialog and spinner cleanup that onPostExecute
        // would have done.
        handler.postDelayed(() -> {
            if (task.getStatus().toString().equalsIgnoreCase("FINISHED"))
            {

            }
            else
            {
                Y_SystemInfo.progressDialog.dismiss();
                // The swipe spinner is touched only when v_CallSubjectApiSwip is non-empty, which
                // marks a pull-to-refresh call; doInBackground and onPostExecute use the same
                // guard.
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }
    /** Constructor call for api  end */


    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// AysncTask call For Api start Here //////////////////

    private class AsyncCallWS extends AsyncTask<String, Void, String>
    {

        /**
         * Runs on the main thread before the network call; the dialog is closed either in
         * onPostExecute or by the watchdog.
         */
        @Override
        protected void onPreExecute()
        {
            Y_SystemInfo.progressDialog.show();
        }

        //////////////////////////////////////////////////////////////////////////////////



///////////////////////doinBackground Code Start Here //////////////////////////////////

        @Override
        protected String doInBackground(String... params)
        {
            // Builds the request, calls the service and returns the raw reply string. On any
            // exception it returns the literal "false", which onPostExecute treats as the failure
            // signal.
            try
            {
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);
                PropertyInfo propertyInfo = new PropertyInfo();


                /////////   PropetyInfo Class started Here
                propertyInfo.setName("CID");
                // Values are read from shared static state when the background thread runs, so
                // changes made after execute but before this point are still sent.
                propertyInfo.setValue(Y_SystemInfo.v_cid);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                PropertyInfo propertyInfoMID = new PropertyInfo();
                propertyInfoMID.setName("MID");
                propertyInfoMID.setValue(Y_SystemInfo.v_mid);
                propertyInfoMID.setType(double.class);
                request.addProperty(propertyInfoMID);

                PropertyInfo propertyInfoPIN = new PropertyInfo();
                propertyInfoPIN.setName("PIN");
                propertyInfoPIN.setValue(Y_SystemInfo.v_pin);
                propertyInfoPIN.setType(double.class);
                request.addProperty(propertyInfoPIN);

                PropertyInfo propertyInfoPASS = new PropertyInfo();
                propertyInfoPASS.setName("PSW");
                propertyInfoPASS.setValue(Y_SystemInfo.v_pass);
                propertyInfoPASS.setType(double.class);
                request.addProperty(propertyInfoPASS);

                PropertyInfo propertyInfoDEVID = new PropertyInfo();
                propertyInfoDEVID.setName("DEVID");
                propertyInfoDEVID.setValue(Y_SystemInfo.v_devID);
                propertyInfoDEVID.setType(double.class);
                request.addProperty(propertyInfoDEVID);

                PropertyInfo propertyInfoVERSION = new PropertyInfo();
                propertyInfoVERSION.setName("VERSION");
                propertyInfoVERSION.setValue(Y_SystemInfo.v_appVersion);
                propertyInfoVERSION.setType(double.class);
                request.addProperty(propertyInfoVERSION);

                PropertyInfo propertyInfoHOMESECTION = new PropertyInfo();
                propertyInfoHOMESECTION.setName("HOMESECTION");
                // HOMESECTION is fixed to "OMR" in this class, while the package variant reads it
                // from shared state.
                propertyInfoHOMESECTION.setValue("OMR");
                propertyInfoHOMESECTION.setType(double.class);
                request.addProperty(propertyInfoHOMESECTION);

                // GACTION is added only when v_GOMRTEST equals "ALLOCATE", ignoring case; null,
                // empty or any other value leaves the property out of the request.
                if (Y_SystemInfo.v_GOMRTEST!=null && !Y_SystemInfo.v_GOMRTEST.isEmpty())
                {
                    if (Y_SystemInfo.v_GOMRTEST.equalsIgnoreCase("ALLOCATE"))
                    {
                        PropertyInfo propertyInfoGOMRTEST = new PropertyInfo();
                        propertyInfoGOMRTEST.setName("GACTION");
                        propertyInfoGOMRTEST.setValue("ALLOCATE");
                        propertyInfoGOMRTEST.setType(double.class);
                        request.addProperty(propertyInfoGOMRTEST);
                    }
                }

                //Code for GSETTING

                // Creating a JSONObject
                JSONObject jsonObject = new JSONObject();
                // Each key gets an empty string when its source field is null or empty, so the
                // server receives the same seven keys whatever is set. Example: v_BRID null gives
                // "GBRID":"" in the JSON.
                try
                {
                    // Adding key-value pairs to the JSONObject
                    if (Y_SystemInfo.v_SERVERIP!=null && !Y_SystemInfo.v_SERVERIP.isEmpty())
                    {
                        jsonObject.put("SERVERIP",  Y_SystemInfo.v_SERVERIP);
                    }
                    else
                    {
                        jsonObject.put("SERVERIP", "");
                    }

                    if (Y_SystemInfo.v_FLD!=null && !Y_SystemInfo.v_FLD.isEmpty())
                    {
                        jsonObject.put("FLD", Y_SystemInfo.v_FLD);
                    }
                    else
                    {
                        jsonObject.put("FLD", "");
                    }

                    if (Y_SystemInfo.v_BRID!=null && !Y_SystemInfo.v_BRID.isEmpty())
                    {
                        jsonObject.put("GBRID", Y_SystemInfo.v_BRID);
                    }
                    else
                    {
                        jsonObject.put("GBRID", "");
                    }

                    if (Y_SystemInfo.v_mod_id!=null && !Y_SystemInfo.v_mod_id.isEmpty())
                    {
                        jsonObject.put("GMODID", Y_SystemInfo.v_mod_id);
                    }
                    else
                    {
                        jsonObject.put("GMODID", "");
                    }

                    if (Y_SystemInfo.v_REFID!=null && !Y_SystemInfo.v_REFID.isEmpty())
                    {
                        jsonObject.put("GREFID", Y_SystemInfo.v_REFID);
                    }
                    else
                    {
                        jsonObject.put("GREFID", "");
                    }

                    if (Y_SystemInfo.v_C1N!=null && !Y_SystemInfo.v_C1N.isEmpty())
                    {
                        jsonObject.put("GC1N", Y_SystemInfo.v_C1N);
                    }
                    else
                    {
                        jsonObject.put("GC1N", "");
                    }

                    if (Y_SystemInfo.v_C3N!=null && !Y_SystemInfo.v_C3N.isEmpty())
                    {
                        jsonObject.put("GC3N", Y_SystemInfo.v_C3N);
                    }
                    else
                    {
                        jsonObject.put("GC3N", "");
                    }

                } catch (JSONException e3) {
                    // Handle error
                    Log.e("An error occurred:", e3.toString());
                }

                // The settings object is serialized once and sent as the single GSETTING string
                // property.
                String strOtp = jsonObject.toString();

                if(!strOtp.isEmpty())
                {
                    PropertyInfo propertyInfoSETTING = new PropertyInfo();
                    propertyInfoSETTING.setName("GSETTING");
                    propertyInfoSETTING.setValue(strOtp);
                    propertyInfoSETTING.setType(double.class);
                    request.addProperty(propertyInfoSETTING);
                }

// setting end

//////////////////////// Code for SoapSerialization Envelope start Here ///////////////////////////////////////////////

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // With dotNet set, ksoap2 writes the body in the form .NET SOAP services expect,
                // with parameters qualified by the service namespace.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                HttpTransportSE soapTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());

                soapTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                // The reply is cast to SoapPrimitive, so a complex response raises
                // ClassCastException, which the catch below turns into "false". The string is also
                // kept in the shared field that onPostExecute parses.
                Y_SystemInfo.v_responseSubjectOMR = ((SoapPrimitive) envelope.getResponse()).toString();
                Log.d("Result", Y_SystemInfo.v_responseSubjectOMR);

                return Y_SystemInfo.v_responseSubjectOMR;


            } catch (Exception ex) {
                // doInBackground runs off the main thread, so the spinner reset is posted to the
                // view's UI thread. The error is logged only inside this guard.
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase(""))
                {
                    Y_SystemInfo.mSwipeRefreshLayout.post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
                    Log.e("An error occurred:", ex.toString());
                }
                return "false";

            }
        }

        /////////////////////////////doInBackground Code close here ////////////////////////////////////////////


        @Override
        protected void onPostExecute(String s)
        {
            // Runs on the main thread with the doInBackground result; it is skipped when the
            // watchdog has cancelled the task.
            try
            {
                Y_SystemInfo.progressDialog.dismiss();
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase(""))
                {
                    if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                    {
                        Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                // On failure a toast is shown and the method returns before the callallapi
                // preference is written, so that flag is left unchanged.
                if (s.equalsIgnoreCase("false"))
                {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                    return;
                }
                else {
                    // Parsing uses the shared field, not s; after a successful call both hold the
                    // same string. The reply must be an object whose array under the API key has
                    // element 0 carrying MSG, and the cache is replaced only when MSG is "true".
                    if (!Y_SystemInfo.v_responseSubjectOMR.equalsIgnoreCase(""))
                    {
                        JSONObject jsonData = new JSONObject(Y_SystemInfo.v_responseSubjectOMR);
                        JSONArray jsonArrayMsg = jsonData.getJSONArray(API);
                        JSONObject jsonObjectMsg = jsonArrayMsg.getJSONObject(0);

                        // The cache table is created on first use, so the delete and inserts below
                        // never hit a missing table.
                        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectomr(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");

                        //Delete old data
                        JSONObject jsonobject = new JSONObject(Y_SystemInfo.v_responseSubjectOMR);
                        int jsonlengths = jsonobject.getJSONArray(API).length();
                        if (jsonObjectMsg.getString("MSG").equalsIgnoreCase("true")) {
                            // The delete and all inserts share one transaction. If any element
                            // lacks SUBID or SUBNM, getString throws, setTransactionSuccessful is
                            // skipped, endTransaction rolls back and the old rows survive; the
                            // outer catch logs the error. Example: an array of 3 elements gives 3
                            // rows, each holding the full raw reply in response_data.
                            Y_SystemInfo.sqLiteDatabase.beginTransaction();
                            try {
                            Y_SystemInfo.sqLiteDatabase.execSQL("delete from subjectomr");

                            for (int childNode = 0; childNode < jsonlengths; childNode++) {
                                JSONObject jsonobject1 = jsonobject.getJSONArray(API).getJSONObject(childNode);
                                Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO subjectomr(subid, subnm, response_data) VALUES(?,?,?);",
                                        new Object[]{jsonobject1.getString("SUBID"), jsonobject1.getString("SUBNM"), Y_SystemInfo.v_responseSubjectOMR});
                            }
                            Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                            } finally {
                                Y_SystemInfo.sqLiteDatabase.endTransaction();
                            }
                        }
                    }
                }

                // Reached for any reply other than "false", including an empty one or MSG not
                // "true", so "callallapi" becomes "1" even when the cache was not rewritten.
                // commit writes the preference synchronously.
                SharedPreferences.Editor callallapi_editor = Y_SystemInfo.sharedPreferences.edit();
                callallapi_editor.putString("callallapi", "1");
                callallapi_editor.commit();

                // Only the exact marker value, ignoring case, triggers a redraw; other non-empty
                // values still stop the spinner but skip display_data. A new S0_SubjectOMR
                // instance is created just to call it.
                if (Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("CallSubjectApiSwip"))
                {
                    S0_SubjectOMR s0_subjectOMR = new S0_SubjectOMR();
                    s0_subjectOMR.display_data();
                }

            }
            catch (Exception ex) {


                Log.e("An error occurred:", ex.toString());
            }
        }
    }
}
