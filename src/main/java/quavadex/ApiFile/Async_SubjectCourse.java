/*
 * Fetches the subject list from a SOAP web service off the UI thread and caches it in a local
 * SQLite table named subjectcourse. The constructor starts an AsyncTask and arms a 20-second
 * watchdog that cancels it and shows a no-network notice if it has not finished. The task builds
 * its request from static session fields in Y_SystemInfo plus a JSON settings string, then stores
 * the raw reply in the shared field v_responseSubjectCourse. onPostExecute parses that field. When
 * the first entry's MSG is true, it replaces the table rows. It then sets the "callallapi"
 * preference and, for a pull-to-refresh call, redraws the list through U0_SubjectCourse.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.U0_SubjectCourse;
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

public class Async_SubjectCourse {
    /**
     * Operation name sent to the service; the reply's JSON must also hold its array under this
     * same key.
     */
    String API="GETSUBJECTS_20719";
    public Async_SubjectCourse(){
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        // A no-argument Handler binds to the calling thread's Looper, so the constructor must run
        // on a Looper thread such as the UI thread; the check below runs there after 20000 ms.
        Handler handler = new Handler();
        final AsyncCallWS asyncCallWS = task;
        // Give up on the call if it has not finished within 20 seconds
        handler.postDelayed(() -> {
            // The status becomes FINISHED only after onPostExecute or onCancelled has run, so
            // PENDING or RUNNING means the call is still open; after cancel, onPostExecute is
            // never called and the reply is dropped.
            if (!asyncCallWS.getStatus().toString().equalsIgnoreCase("FINISHED")){
                Y_SystemInfo.progressDialog.dismiss();
                // v_CallSubjectApiSwip must not be null, since equalsIgnoreCase is called on it; a
                // non-empty value marks a pull-to-refresh call that owns the swipe spinner.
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
         * Adds properties in a fixed order: CID, MID, PIN, PSW, DEVID, VERSION, HOMESECTION,
         * optional GACTION, then GSETTING, then makes one blocking call.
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
                // GACTION is sent only when v_GCONTENT equals "ALLOCATE" in any letter case; null
                // or any other value leaves it out.
                if(Y_SystemInfo.v_GCONTENT!=null && !Y_SystemInfo.v_GCONTENT.isEmpty() && Y_SystemInfo.v_GCONTENT.equalsIgnoreCase("ALLOCATE")){
                    propertyInfo = new PropertyInfo();
                    propertyInfo.setName("GACTION");
                    propertyInfo.setValue("ALLOCATE");
                    propertyInfo.setType(double.class);
                    Request.addProperty(propertyInfo);
                }
                // Each of the seven keys gets its session value or "" when that value is null or
                // empty, so the server always receives every key; for example, a null v_FLD gives
                // "FLD":"".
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
                // A JSONObject's toString is at least "{}", so the check below passes and GSETTING
                // is always sent.
                String setting = bookmarkObject.toString();
                if(!setting.isEmpty()){
                    propertyInfo = new PropertyInfo();
                    propertyInfo.setName("GSETTING");
                    propertyInfo.setValue(setting);
                    propertyInfo.setType(double.class);
                    Request.addProperty(propertyInfo);
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialize the envelope in the form .NET SOAP services
                // expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE HttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                HttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                // The reply must be a single primitive; any other shape throws ClassCastException,
                // which the catch below turns into "false".
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                // onPostExecute reads this shared static field rather than its result argument, so
                // the field must be set before returning.
                Y_SystemInfo.v_responseSubjectCourse = response.toString();
                Log.d("Result", Y_SystemInfo.v_responseSubjectCourse);
                return Y_SystemInfo.v_responseSubjectCourse;
            } catch (Exception e) {
                // This runs off the UI thread, so the spinner is stopped by posting to the view;
                // "false" is the failure sentinel checked in onPostExecute.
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
                // A server reply that is literally "false", in any case, is treated the same as a
                // failed call.
                if(result.equalsIgnoreCase("false")){
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                    return;
                }
                // An empty reply skips parsing but still sets the preference below.
                if(!Y_SystemInfo.v_responseSubjectCourse.equalsIgnoreCase("")){
                    // An empty array makes getJSONObject(0) throw; the outer catch then skips the
                    // preference and the redraw.
                    JSONArray versionJsonObject2 = new JSONObject(Y_SystemInfo.v_responseSubjectCourse).getJSONArray(API);
                    JSONObject st2 = versionJsonObject2.getJSONObject(0);
                    Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectcourse(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");
                    JSONObject jObj = new JSONObject(Y_SystemInfo.v_responseSubjectCourse);
                    int versionJsonObjectLength = jObj.getJSONArray(API).length();
                    // When MSG is anything but "true", the cached rows stay as they were.
                    if (st2.getString("MSG").equalsIgnoreCase("true")){
                        Y_SystemInfo.sqLiteDatabase.beginTransaction();
                        try {
                        Y_SystemInfo.sqLiteDatabase.execSQL("delete from subjectcourse");
                        for (int mainLevel = 0; mainLevel < versionJsonObjectLength; mainLevel++) {
                            JSONArray mainJsonArray = jObj.getJSONArray(API);
                            JSONObject mainJsonObject = mainJsonArray.getJSONObject(mainLevel);
                            // Each row carries the whole raw reply. With three subjects, three
                            // rows each hold the full response. The delete and inserts are in one
                            // transaction, so a missing SUBID or SUBNM rolls back to the old rows.
                            Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO subjectcourse(subid, subnm, response_data) VALUES(?,?,?);", new Object[]{mainJsonObject.getString("SUBID"), mainJsonObject.getString("SUBNM"), Y_SystemInfo.v_responseSubjectCourse});
                        }
                        // Without this mark, endTransaction rolls back, and the delete is undone
                        // with the inserts.
                        Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                        } finally {
                            Y_SystemInfo.sqLiteDatabase.endTransaction();
                        }
                    }
                }
                // Reached only when the whole parse succeeds; commit writes synchronously on the
                // UI thread.
                final SharedPreferences.Editor value = Y_SystemInfo.sharedPreferences.edit();
                value.putString("callallapi", "1");
                value.commit();
                // Only this exact flag value, in any case, triggers a redraw; other non-empty
                // values only stop the spinner.
                if(Y_SystemInfo.v_CallSubjectApiSwip.equalsIgnoreCase("CallSubjectApiSwip")){
                    new U0_SubjectCourse().display_data();
                }
            }catch (Exception e){
                // The dialog was already dismissed above, so a parse or database error here leaves
                // the screen with no notice.
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
