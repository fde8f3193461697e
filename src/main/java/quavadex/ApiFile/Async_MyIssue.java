/*
 * Downloads the user's help-desk issues from a SOAP service and caches the raw reply in the local
 * MyIssue table. The constructor runs the task and a twenty-second watchdog. doInBackground sends
 * mid and cid and returns the reply text, or null on any failure. onPostExecute, on the UI thread,
 * replaces the cached row and asks a new K0_HelpDesk to display the data, or shows no_fresh_toast
 * when the result is null.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.K0_HelpDesk;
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

public class Async_MyIssue {
    public Async_MyIssue() {
        AsyncCallWS task = new Async_MyIssue.AsyncCallWS();
        task.execute(new String[0]);

        new Handler().postDelayed(() -> {
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                // The watchdog also stops the swipe-refresh spinner, because the cancelled task
                // will not reach onPostExecute to do it.
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, (20 * 1000));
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
            try {
                SoapObject request = null;
                request = Y_SystemInfo.api_file.GetSoapObject("GetCandComplnt2061");
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("mid");
                propertyInfo.setValue(Y_SystemInfo.v_mid);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("cid");
                propertyInfo.setValue(Y_SystemInfo.v_cid);
                propertyInfo.setType(double.class);
                request.addProperty(propertyInfo);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                ht.call(Y_SystemInfo.api_file.getSOAP_ACTION("GetCandComplnt2061"), soapEnvelope);
                SoapPrimitive resultsString = (SoapPrimitive) soapEnvelope.getResponse();

                Y_SystemInfo.v_response_str = resultsString.toString();
                Log.d("Result" ,Y_SystemInfo.v_response_str+" "+request);
                // The same text is kept in v_response_str, which onPostExecute writes to the
                // table.
                return Y_SystemInfo.v_response_str;
            }
            catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }
            // null is the failure signal that onPostExecute checks.
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                if (result != null) {
                    // The table holds a single row: the old reply is deleted before the new one is
                    // inserted. MyIssue is not created here, so it must already exist, or the SQL
                    // error is caught and logged below.
                    Y_SystemInfo.sqLiteDatabase.execSQL("delete from MyIssue");
                    Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO MyIssue(responseData) VALUES(?);", new Object[]{Y_SystemInfo.v_response_str});
                    K0_HelpDesk helpDesk = new K0_HelpDesk();
                    // The display is refreshed only after the new row has been stored.
                    helpDesk.display_data();
                } else {
                    // A failed call keeps the previously cached reply and only shows a toast.
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }
            }
            catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }
        }
    }
}
