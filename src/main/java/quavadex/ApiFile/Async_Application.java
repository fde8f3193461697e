/*
 * Fetches profile data from the SOAP service using the session's cid and mid, stores the raw reply
 * as the single row of the local profile table and asks L0_Application to show it. The constructor
 * starts the task at once. If the task has not finished after 20 seconds, it hides the dialog and
 * any refresh spinner, cancels the task and shows the no-network message. The background step
 * writes the reply into the shared Y_SystemInfo.v_response_str and returns "true" or "false". The
 * main-thread step uses that flag to choose between a no-fresh toast and the database update.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.L0_Application;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Async_Application
{
    public Async_Application()
    {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        final Handler handler = new Handler();
        // Give up on the call if it has not finished within 20 seconds
        handler.postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED"))
            {
                Y_SystemInfo.progressDialog.dismiss();
                // The swipe layout may be null on this path, so it is checked before use, here and
                // in onPostExecute.
                if (Y_SystemInfo.mSwipeRefreshLayout != null) Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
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
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            // Starts as "true" and changes only in the catch, so any exception, including a
            // non-primitive reply, reports failure.
            String res = "true";
            try
            {
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject("GetCandInfo2061");

                PropertyInfo pro = new PropertyInfo();
                pro.setName("cid");
                pro.setValue(Y_SystemInfo.v_cid);
                pro.setType(double.class);
                request.addProperty(pro);

                PropertyInfo pro1 = new PropertyInfo();
                pro1.setName("mid");
                pro1.setValue(Y_SystemInfo.v_mid);
                pro1.setType(double.class);
                request.addProperty(pro1);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION("GetCandInfo2061"), envelope);

                SoapPrimitive sa;
                sa = (SoapPrimitive) envelope.getResponse();
                // The reply text goes only into the shared field, not the return value;
                // onPostExecute reads it back from there.
                Y_SystemInfo.v_response_str = sa.toString();
                Log.d("Result", Y_SystemInfo.v_response_str + " " + request);

            }
            catch (Exception e)
            {
                res = "false";
                Log.e("An error occurred:", e.toString());
            }
            return res;
        }

        @Override
        protected void onPostExecute(String res)
        {
            try
            {
                Y_SystemInfo.progressDialog.dismiss();
                if (Y_SystemInfo.mSwipeRefreshLayout != null)
                {
                    if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                    {
                        Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // Case-insensitive match against the flag set in doInBackground.
                if (res.equalsIgnoreCase("false"))
                {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }
                else
                {
                    // Delete then insert keeps exactly one profile row, the latest reply.
                    Y_SystemInfo.sqLiteDatabase.execSQL("delete from profile");
                    Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO profile(responseData) VALUES(?);", new Object[]{Y_SystemInfo.v_response_str});

                    new L0_Application().display_data();
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

    }

}
