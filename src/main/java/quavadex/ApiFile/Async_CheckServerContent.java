/*
 * Asks the SOAP service about the selected content item, then hands control to the screen named by
 * Y_SystemInfo.v_landHome. The constructor starts the task and schedules a 20-second check. If the
 * task is still unfinished at that point, the check hides the dialog and refresh spinner, cancels
 * the task and shows the no-network message. The background step sends the session ids, the
 * selected content id and type, the home section and a JSON settings object built from other
 * shared fields. It stores the raw reply in Y_SystemInfo.v_responseValidContent. On the main
 * thread a "false" result shows the no-fresh toast; anything else calls ServerContentRecieved on a
 * new instance of the matching screen class.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.C1_Video;
import quavadex.ProgramFiles.D1_LiveSession;
import quavadex.ProgramFiles.G1_ENote;
import quavadex.ProgramFiles.H1_EDoc;
import quavadex.ProgramFiles.M1_Assignment;
import quavadex.ProgramFiles.N1_Doubt;
import quavadex.ProgramFiles.R1_Link;
import quavadex.ProgramFiles.S1_Test;
import quavadex.ProgramFiles.S1_Test_OMR;
import quavadex.ProgramFiles.U1_Course;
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

public class Async_CheckServerContent
{
    String API = "CheckServerAllocatedContent20719";

    public Async_CheckServerContent() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        final Handler handler = new Handler();
        // Give up on the call if it has not finished within 20 seconds
        handler.postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED"))
            {
                Y_SystemInfo.progressDialog.dismiss();
                // The spinner call is wrapped on its own so that a missing layout still lets the
                // task be cancelled and the message shown.
                try
                {
                    if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                    {
                        Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                catch (Exception e)
                {
                    Log.e("An error occurred:", e.toString());
                }
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String>
    {

        @Override
        protected void onPreExecute()
        {
            // Wrapped so that a failing dialog does not stop the request from starting.
            try
            {
                Y_SystemInfo.progressDialog.show();
            }
            catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
            }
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

                // CONTENTID and TYP come from the current selection in Y_SystemInfo, so they must
                // be set before this object is built.
                PropertyInfo pro2 = new PropertyInfo();
                pro2.setName("CONTENTID");
                pro2.setValue(Y_SystemInfo.v_selContentID);
                pro2.setType(double.class);
                request.addProperty(pro2);

                PropertyInfo pro3 = new PropertyInfo();
                pro3.setName("TYP");
                pro3.setValue(Y_SystemInfo.v_selTyp);
                pro3.setType(double.class);
                request.addProperty(pro3);

                PropertyInfo proHOMESECTION = new PropertyInfo();
                proHOMESECTION.setName("HOMESECTION");
                proHOMESECTION.setValue(Y_SystemInfo.v_HOMESECTION);
                proHOMESECTION.setType(double.class);
                request.addProperty(proHOMESECTION);


                // Each of the seven keys is written, falling back to an empty string when its
                // field is null or empty, and several keys are renamed (v_BRID becomes GBRID,
                // v_mod_id GMODID, v_REFID GREFID). With only v_FLD set to "x", for example, FLD
                // is "x" and the other six keys are "".
                JSONObject settings = new JSONObject();
                try
                {
                    if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty())
                    {
                        settings.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    }
                    else
                    {
                        settings.put("SERVERIP", "");
                    }

                    if (Y_SystemInfo.v_FLD != null && !Y_SystemInfo.v_FLD.isEmpty())
                    {
                        settings.put("FLD", Y_SystemInfo.v_FLD);
                    }
                    else
                    {
                        settings.put("FLD", "");
                    }

                    if (Y_SystemInfo.v_BRID != null && !Y_SystemInfo.v_BRID.isEmpty())
                    {
                        settings.put("GBRID", Y_SystemInfo.v_BRID);
                    }
                    else
                    {
                        settings.put("GBRID", "");
                    }

                    if (Y_SystemInfo.v_mod_id != null && !Y_SystemInfo.v_mod_id.isEmpty())
                    {
                        settings.put("GMODID", Y_SystemInfo.v_mod_id);
                    }
                    else
                    {
                        settings.put("GMODID", "");
                    }

                    if (Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty())
                    {
                        settings.put("GREFID", Y_SystemInfo.v_REFID);
                    }
                    else
                    {
                        settings.put("GREFID", "");
                    }

                    if (Y_SystemInfo.v_C1N != null && !Y_SystemInfo.v_C1N.isEmpty())
                    {
                        settings.put("GC1N", Y_SystemInfo.v_C1N);
                    }
                    else
                    {
                        settings.put("GC1N", "");
                    }

                    if (Y_SystemInfo.v_C3N != null && !Y_SystemInfo.v_C3N.isEmpty())
                    {
                        settings.put("GC3N", Y_SystemInfo.v_C3N);
                    }
                    else
                    {
                        settings.put("GC3N", "");
                    }


                } catch (JSONException e) {
                    // On a JSONException the keys already put are kept, and the partial object is
                    // still sent.
                    Log.e("An error occurred:", e.toString());                }

                String settingETD = settings.toString();
                // JSONObject.toString() gives at least "{}", so this test always passes and
                // GSETTING is always added.
                if (!settingETD.isEmpty())
                {
                    PropertyInfo proSettingUpdation = new PropertyInfo();
                    proSettingUpdation.setName("GSETTING");
                    proSettingUpdation.setValue(settingETD);
                    proSettingUpdation.setType(double.class);
                    request.addProperty(proSettingUpdation);
                }

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                SoapPrimitive sa;
                sa = (SoapPrimitive) envelope.getResponse();
                Y_SystemInfo.v_responseValidContent = sa.toString();
                Log.d("Result", Y_SystemInfo.v_responseValidContent + " " + request);
                // Returns the reply itself, so a reply reading "false" is handled the same as a
                // failed call.
                return Y_SystemInfo.v_responseValidContent;
            }
            catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String res)
        {
            // Dismissed in its own try so that the dispatch below still runs if dismissing fails.
            try {
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

            try
            {
                // If the swipe layout is null, this throws and the catch skips the toast and
                // dispatch as well.
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }

                // Case-insensitive, so "FALSE" from the server also counts as failure.
                if (res.equalsIgnoreCase("false"))
                {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }
                else
                {
                    // The landing section picks the receiver; comparisons ignore case. A null
                    // v_landHome throws, and the catch leaves nothing dispatched.
                    if(Y_SystemInfo.v_landHome.equalsIgnoreCase("TESTS"))
                    {
                        new S1_Test().ServerContentRecieved();
                    }
                    else if(Y_SystemInfo.v_landHome.equalsIgnoreCase("OMR"))
                    {
                        new S1_Test_OMR().ServerContentRecieved();
                    }
                    else if(Y_SystemInfo.v_landHome.equalsIgnoreCase("DOUBT"))
                    {
                        new N1_Doubt().ServerContentRecieved();
                    }
                    else if(Y_SystemInfo.v_landHome.equalsIgnoreCase("VIDEO"))
                    {
                        new C1_Video().ServerContentRecieved();
                    }
                    else if(Y_SystemInfo.v_landHome.equalsIgnoreCase("LIVESESSION"))
                    {
                        new D1_LiveSession().ServerContentRecieved();
                    }
                    else if(Y_SystemInfo.v_landHome.equalsIgnoreCase("ENOT"))
                    {
                        new G1_ENote().ServerContentRecieved();
                    }
                    else if(Y_SystemInfo.v_landHome.equalsIgnoreCase("EDOC"))
                    {
                        new H1_EDoc().ServerContentRecieved();
                    }
                    else if(Y_SystemInfo.v_landHome.equalsIgnoreCase("LINK"))
                    {
                        new R1_Link().ServerContentRecieved();
                    }
                    else if(Y_SystemInfo.v_landHome.equalsIgnoreCase("ASSIGNMENTS"))
                    {
                        new M1_Assignment().ServerContentRecieved();
                    }
                    else
                    {
                        // Any value not matched above goes to U1_Course.
                        new U1_Course().ServerContentRecieved();
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
