/*
 * Fetches the subject list for the doubt screen from a SOAP service in the background and caches
 * it in a local SQLite table named subjectdoubt. The constructor starts the task and, on the
 * calling thread's Looper, schedules a 20-second check that cancels an unfinished task and shows a
 * no-network notice. The worker sends session fields from Y_SystemInfo with a JSON settings string
 * and keeps the raw reply in v_responseSubjectDoubt. onPostExecute parses that field, replaces the
 * rows when the first entry's MSG is true, marks "callallapi" and, on a pull-to-refresh call,
 * redraws through N0_SubjectDoubt.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.N0_SubjectDoubt;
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

public class Async_SubjectDoubt {
    /**
     * Sent as the operation name and also used as the JSON key of the reply array, so both must
     * match the service.
     */
    String API="GETSUBJECTS_20719";
    public Async_SubjectDoubt(){
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        Handler handler = new Handler();
        final AsyncCallWS asyncCallWS = task;
        // Give up on the call if it has not finished within 20 seconds
        handler.postDelayed(() -> {
            // AsyncTask reports FINISHED only after its final callback, so a still-open call is
            // cancelled here and its onPostExecute is then skipped.
            if (!asyncCallWS.getStatus().toString().equalsIgnoreCase("FINISHED")){
                Y_SystemInfo.progressDialog.dismiss();
                // A non-empty v_CallSubjectApiSwip marks a swipe-triggered call; it must not be
                // null.
                if (!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")) Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                asyncCallWS.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }
        /**
         * Unlike the course request, no GACTION property is sent here; the remaining properties
         * follow the same fixed order.
         */
        protected String doInBackground(String... params) {
            try {
                SoapObject
                        Request = Y_SystemInfo.api_file.GetSoapObject(API);
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("CID");
                propertyInfo.setValue(Y_SystemInfo.v_cid);
                propertyInfo.setType(double.class);
                Request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("MID");
                propertyInfo.setValue(Y_SystemInfo.v_mid);
                propertyInfo.setType(double.class);
                Request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("PIN");
                propertyInfo.setValue(Y_SystemInfo.v_pin);
                propertyInfo.setType(double.class);
                Request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("PSW");
                propertyInfo.setValue(Y_SystemInfo.v_pass);
                propertyInfo.setType(double.class);
                Request.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("DEVID");
                propertyInfo.setValue(Y_SystemInfo.v_devID);
                propertyInfo.setType(double.class);
                Request.addProperty(propertyInfo);
                propertyInfo = new PropertyInfo();
                propertyInfo.setName("VERSION");
                propertyInfo.setValue(Y_SystemInfo.v_appVersion);
                propertyInfo.setType(double.class);
                Request.addProperty(propertyInfo);
                propertyInfo = new PropertyInfo();
                propertyInfo.setName("HOMESECTION");
                propertyInfo.setValue(Y_SystemInfo.v_HOMESECTION);
                propertyInfo.setType(double.class);
                Request.addProperty(propertyInfo);
                // Missing or empty session values become "" so all seven keys reach the server; a
                // null v_BRID, for example, is sent as "GBRID":"".
                JSONObject bookmarkObject = new JSONObject();
                try {
                    if(Y_SystemInfo.v_SERVERIP!=null && !Y_SystemInfo.v_SERVERIP.isEmpty()){
                        bookmarkObject.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    }else{
                        bookmarkObject.put("SERVERIP", "");
                    }
                    if(Y_SystemInfo.v_FLD!=null && !Y_SystemInfo.v_FLD.isEmpty()){
                        bookmarkObject.put("FLD", Y_SystemInfo.v_FLD);
                    }else{
                        bookmarkObject.put("FLD", "");
                    }
                    if(Y_SystemInfo.v_BRID!=null && !Y_SystemInfo.v_BRID.isEmpty()){
                        bookmarkObject.put("GBRID", Y_SystemInfo.v_BRID);
                    }else{
                        bookmarkObject.put("GBRID", "");
                    }
                    if(Y_SystemInfo.v_mod_id!=null && !Y_SystemInfo.v_mod_id.isEmpty()){
                        bookmarkObject.put("GMODID", Y_SystemInfo.v_mod_id);
                    }else{
                        bookmarkObject.put("GMODID", "");
                    }
                    if(Y_SystemInfo.v_REFID!=null && !Y_SystemInfo.v_REFID.isEmpty()){
                        bookmarkObject.put("GREFID", Y_SystemInfo.v_REFID);
                    }else{
                        bookmarkObject.put("GREFID", "");
                    }
                    if(Y_SystemInfo.v_C1N!=null && !Y_SystemInfo.v_C1N.isEmpty()){
                        bookmarkObject.put("GC1N", Y_SystemInfo.v_C1N);
                    }else{
                        bookmarkObject.put("GC1N", "");
                    }
                    if(Y_SystemInfo.v_C3N!=null && !Y_SystemInfo.v_C3N.isEmpty()){
                        bookmarkObject.put("GC3N", Y_SystemInfo.v_C3N);
                    }else{
                        bookmarkObject.put("GC3N", "");
                    }
                } catch (JSONException e) {
                    Log.e("An error occurred:", e.toString());
                }
                // Serializing a JSONObject yields at least "{}", so GSETTING is always added.
                String setting = bookmarkObject.toString();
                if(!setting.isEmpty()){
                    propertyInfo = new PropertyInfo();
                    propertyInfo.setName("GSETTING");
                    propertyInfo.setValue(setting);
                    propertyInfo.setType(double.class);
                    Request.addProperty(propertyInfo);
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Uses the .NET-style SOAP 1.1 encoding that ksoap2 applies when dotNet is true.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE HttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                HttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                // Only a primitive reply is accepted; any other response type throws and falls to
                // the catch, which returns "false".
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                // Stored in the shared static field that onPostExecute parses.
                Y_SystemInfo.v_responseSubjectDoubt = response.toString();
                Log.d("Result", Y_SystemInfo.v_responseSubjectDoubt);
                return Y_SystemInfo.v_responseSubjectDoubt;
            } catch (Exception e) {
                // The swipe view is reached by posting, because this code is not on the UI thread.
                if(!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")){
                    Y_SystemInfo.mSwipeRefreshLayout.post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
                    Log.e("An error occurred:", e.toString());
                }
                return "false";
            }
        }

        protected void onPostExecute(String result) {
            try{
                Y_SystemInfo.progressDialog.dismiss();
                if(!Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("")){
                    if(Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()){
                        Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // The "false" sentinel, or a literal "false" reply, shows the refresh-failed toast
                // and skips the cache.
                if(result.equalsIgnoreCase("false")){
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                    return;
                }
                if(!Y_SystemInfo.v_responseSubjectDoubt.equalsIgnoreCase("")){
                    JSONArray versionJsonObject2 = new JSONObject(Y_SystemInfo.v_responseSubjectDoubt).getJSONArray(API);
                    // The first array entry carries MSG; an empty array throws here and the catch
                    // below only logs it.
                    JSONObject st2 = versionJsonObject2.getJSONObject(0);
                    Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectdoubt(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");
                    JSONObject jObj = new JSONObject(Y_SystemInfo.v_responseSubjectDoubt);
                    int versionJsonObjectLength = jObj.getJSONArray(API).length();
                    // When MSG is not "true" in any case, the old table rows are kept as they are.
                    if (st2.getString("MSG").equalsIgnoreCase("true")){
                        Y_SystemInfo.sqLiteDatabase.beginTransaction();
                        try {
                        // All old rows are removed inside the transaction, so they come back if
                        // any insert fails.
                        Y_SystemInfo.sqLiteDatabase.execSQL("delete from subjectdoubt");
                        for (int mainLevel = 0; mainLevel < versionJsonObjectLength; mainLevel++) {
                            JSONArray mainJsonArray = jObj.getJSONArray(API);
                            JSONObject mainJsonObject = mainJsonArray.getJSONObject(mainLevel);
                            // Each row stores the full raw reply. A missing SUBID or SUBNM rolls
                            // the transaction back to the old rows.
                            Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO subjectdoubt(subid, subnm, response_data) VALUES(?,?,?);", new Object[]{mainJsonObject.getString("SUBID"), mainJsonObject.getString("SUBNM"), Y_SystemInfo.v_responseSubjectDoubt});
                        }
                        // endTransaction commits only when this line was reached.
                        Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                        } finally {
                            Y_SystemInfo.sqLiteDatabase.endTransaction();
                        }
                    }
                }
                // The flag is set after the reply was handled, even when MSG was false or the
                // reply was empty.
                final SharedPreferences.Editor value = Y_SystemInfo.sharedPreferences.edit();
                value.putString("callallapi", "1");
                value.commit();
                // Redraws the doubt screen only for the exact "CallSubjectApiSwip" flag, compared
                // in any case.
                if(Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("CallSubjectApiSwip")){
                    new N0_SubjectDoubt().display_data();
                }
            }catch (Exception e){
                // Errors are logged only; by this point the progress dialog is already closed.
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
