/*
 * Downloads advertisement records from the SOAP service and caches them in a local ads table. The
 * request sends the session ids, PIN, password, device id, app version, home section and the
 * stored highest ad id. The constructor starts the task and, after 20 seconds, cancels it and
 * dismisses the shared progress dialog if it is still unfinished. The background step stores the
 * raw reply in Y_SystemInfo.v_responseAds and returns it, or "false" on any exception. On the main
 * thread the reply is parsed as JSON and rows are replaced per category when the first entry's MSG
 * is "true". The About screen is then asked to refill its ads when v_text_1 marks it as the
 * caller.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.X_About;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_Ads
{
    /**
     * Serves both as the SOAP method name and as the key of the JSON array in the reply.
     */
    String API = "GETADS_20711";

    public Async_Ads()
    {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        final Handler handler = new Handler();
        // Give up on the call if it has not finished within 20 seconds
        handler.postDelayed(() -> {
            // The timeout here only dismisses the dialog and cancels the task; no no-network
            // message is shown.
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED"))
            {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);

            }
        }, 20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String>
    {
        /**
         * Left empty, so the ads request runs without showing the progress dialog.
         */
        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);

                PropertyInfo pro = new PropertyInfo();
                pro.setName("CID");
                pro.setValue(Y_SystemInfo.v_cid);
                pro.setType(double.class);
                request.addProperty(pro);

                PropertyInfo pro1 = new PropertyInfo();
                pro1.setName("MID");
                pro1.setValue(Y_SystemInfo.v_mid);
                pro1.setType(double.class);
                request.addProperty(pro1);


                PropertyInfo pro2 = new PropertyInfo();
                pro2.setName("PIN");
                pro2.setValue(Y_SystemInfo.v_pin);
                pro2.setType(double.class);
                request.addProperty(pro2);

                PropertyInfo pro3 = new PropertyInfo();
                pro3.setName("PSW");
                pro3.setValue(Y_SystemInfo.v_pass);
                pro3.setType(double.class);
                request.addProperty(pro3);

                PropertyInfo pro4 = new PropertyInfo();
                pro4.setName("DEVID");
                pro4.setValue(Y_SystemInfo.v_devID);
                pro4.setType(double.class);
                request.addProperty(pro4);

                PropertyInfo proVersion = new PropertyInfo();
                proVersion.setName("VERSION");
                proVersion.setValue(Y_SystemInfo.v_appVersion);
                proVersion.setType(double.class);
                request.addProperty(proVersion);

                PropertyInfo proHOMESECTION = new PropertyInfo();
                proHOMESECTION.setName("HOMESECTION");
                proHOMESECTION.setValue(Y_SystemInfo.v_HOMESECTION);
                proHOMESECTION.setType(double.class);
                request.addProperty(proHOMESECTION);

                // Sends Y_SystemInfo.v_MAXADSID; each saved row instead keeps the MAXADSID value
                // from its own reply entry.
                PropertyInfo proMAXADSID = new PropertyInfo();
                proMAXADSID.setName("MAXID");
                proMAXADSID.setValue(Y_SystemInfo.v_MAXADSID);
                proMAXADSID.setType(double.class);
                request.addProperty(proMAXADSID);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                SoapPrimitive sa;
                sa = (SoapPrimitive) envelope.getResponse();
                Y_SystemInfo.v_responseAds = sa.toString();
                // The request carries the PIN and password, so only the response is logged
                Log.d("Result", Y_SystemInfo.v_responseAds);
                return Y_SystemInfo.v_responseAds;
            }
            catch (Exception e)
            {
                // Any failure, including a reply that is not a SoapPrimitive, maps to the string
                // "false", which onPostExecute treats as no data. Nothing is logged for it.
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String res)
        {
            try
            {
                // A reply whose text is "false" in any letter case is skipped the same way as a
                // failed call.
                if (!res.equalsIgnoreCase("false"))
                {
                    // An empty reply skips parsing but still reaches the About-screen refresh
                    // below.
                    if(Y_SystemInfo.v_responseAds != null && (!Y_SystemInfo.v_responseAds.isEmpty()))
                    {
                        JSONObject obj = new JSONObject(Y_SystemInfo.v_responseAds);
                        // getJSONArray and getJSONObject(0) throw on a missing key or an empty
                        // array, which ends the whole method in the catch and skips the About
                        // refresh too. Example: {"GETADS_20711":[]} logs an error and stores
                        // nothing.
                        JSONArray array = obj.getJSONArray(API);
                        JSONObject explrObject = array.getJSONObject(0);

                        // Creating the table here means the first successful call also works on a
                        // fresh database; the delete and insert below depend on it.
                        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ads(" +
                                "exid VARCHAR," +
                                " exnm VARCHAR," +
                                " exstdt VARCHAR," +
                                " exendt VARCHAR," +
                                " category VARCHAR," +
                                " edetails VARCHAR," +
                                " adsurl VARCHAR," +
                                " exsettings VARCHAR," +
                                " fileurl VARCHAR," +
                                " maxadsid INTEGER);");

                        // A second parse of the same text; its array holds the same entries as
                        // array.
                        JSONObject commonJSON = new JSONObject(Y_SystemInfo.v_responseAds);
                        String MSG = "";
                        MSG = explrObject.getString("MSG");

                        // Only the first entry's MSG decides whether any entry is saved.
                        if(MSG.equalsIgnoreCase("true"))
                        {
                            int total_count = array.length();
                            for(int ad = 0; ad < total_count ; ad++)
                            {
                                JSONObject finalJSON_QBNKTESTAPP1 = commonJSON.getJSONArray(API).getJSONObject(ad);
                                // Stays 0 when MAXADSID is empty. A non-numeric value makes
                                // parseInt throw, which stops the loop with the earlier entries
                                // already written.
                                int v_MAXADSID = 0;

                                if(!finalJSON_QBNKTESTAPP1.getString("MAXADSID").isEmpty() && (!finalJSON_QBNKTESTAPP1.getString("MAXADSID").equalsIgnoreCase("")))
                                {
                                    v_MAXADSID = (Integer.parseInt(finalJSON_QBNKTESTAPP1.getString("MAXADSID")));
                                }
                                String v_CATEGORY = finalJSON_QBNKTESTAPP1.getString("CATEGORY");
                                // Rows are cleared per category just before each insert, so within
                                // one reply a later entry of a category removes the earlier one.
                                // For example, entries A and B both in category X leave only B,
                                // while categories absent from the reply keep their old rows.
                                Y_SystemInfo.sqLiteDatabase.execSQL("delete from ads where category=? ", new Object[]{v_CATEGORY});
                                String v_EXID = finalJSON_QBNKTESTAPP1.getString("EXID");
                                String v_EXNM = finalJSON_QBNKTESTAPP1.getString("EXNM");
                                String v_EXSTDT = finalJSON_QBNKTESTAPP1.getString("EXSTDT");
                                String v_EXENDT = finalJSON_QBNKTESTAPP1.getString("EXENDT");
                                String v_EDETAILS = finalJSON_QBNKTESTAPP1.getString("EDETAILS");
                                String v_ADSURL = finalJSON_QBNKTESTAPP1.getString("ADSURL");
                                String v_EXSETTINGS = finalJSON_QBNKTESTAPP1.getString("EXSETTINGS");
                                String v_FILEPATH = finalJSON_QBNKTESTAPP1.getString("FILEURL");
                                // The value array must follow this column order; maxadsid is the
                                // only integer column.
                                Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO " +
                                        "ads(" +
                                        "exid," +
                                        " exnm," +
                                        " exstdt," +
                                        " exendt," +
                                        " category," +
                                        " edetails," +
                                        " adsurl," +
                                        " exsettings," +
                                        " fileurl," +
                                        " maxadsid" +
                                        ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
                                        new Object[]{
                                                v_EXID,
                                                v_EXNM,
                                                v_EXSTDT,
                                                v_EXENDT,
                                                v_CATEGORY,
                                                v_EDETAILS,
                                                v_ADSURL,
                                                v_EXSETTINGS,
                                                v_FILEPATH,
                                                v_MAXADSID
                                        });


                            }
                        }
                    }

                    // Runs whether or not MSG was "true", as long as the call did not fail; if
                    // v_text_1 is null the catch swallows the resulting exception.
                    if(Y_SystemInfo.v_text_1.equalsIgnoreCase("fromAboutScreen"))
                    {
                        new X_About().FillAdsData();
                    }

                }
            } catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
            }
        }

    }

}
