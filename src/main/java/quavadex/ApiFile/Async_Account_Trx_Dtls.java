/*
 * Fetches account data from the SOAP service using the session's cid and mid, stores the raw reply
 * in the local account table and asks Q0_Accounts to display it. The constructor starts the
 * background task at once. It also schedules a 20-second check that, if the task is still
 * unfinished, cancels it, hides the dialog and refresh spinner and shows the no-network message.
 * The task shows the shared progress dialog, makes the call off the main thread, and then on the
 * main thread either shows a no-fresh toast or replaces the cached row. All state passes through
 * static fields of Y_SystemInfo, including v_response_str, which receives the reply.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Q0_Accounts;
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

public class Async_Account_Trx_Dtls
{
    public Async_Account_Trx_Dtls()
    {
        // The request starts here, so building the object is what triggers it; Y_SystemInfo's
        // dialog, refresh layout, database and context must already be set.
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        final Handler handler = new Handler();
        // Give up on the call if it has not finished within 20 seconds
        handler.postDelayed(() -> {
            // getStatus() yields PENDING, RUNNING or FINISHED, and anything but FINISHED after
            // 20000 ms counts as a timeout. A cancelled AsyncTask does not run onPostExecute, so
            // the UI cleanup is repeated here.
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED"))
            {
                Y_SystemInfo.progressDialog.dismiss();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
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
            try
            {
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject("GetAccount2061");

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
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION("GetAccount2061"), envelope);

                SoapPrimitive sa;
                // A reply that is not a SoapPrimitive throws ClassCastException, which reaches the
                // catch below and yields null just like a network failure.
                sa = (SoapPrimitive) envelope.getResponse();
                Y_SystemInfo.v_response_str = sa.toString();
                Log.d("Result", Y_SystemInfo.v_response_str + " " + request);
                return Y_SystemInfo.v_response_str;
            }
            catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
                // null is the failure signal that onPostExecute checks.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String res)
        {
            try
            {
                Y_SystemInfo.progressDialog.dismiss();
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                if (res == null)
                {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }
                else
                {
                    // Deleting before inserting keeps the account table at one row holding the
                    // latest reply. The insert reads the shared field, which doInBackground filled
                    // with the same text it returned as res.
                    Y_SystemInfo.sqLiteDatabase.execSQL("delete from account");
                    Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO account(responseData) VALUES(?);", new Object[]{Y_SystemInfo.v_response_str});

                    new Q0_Accounts().display_data();

                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

    }

}
