/*
 * Fetches the chat messages for the selected video from a SOAP service, caches each returned row
 * in a local SQLite table, and then refreshes the current chat screen. The constructor starts the
 * task and arms the same 20-second watchdog used for submissions. The request carries cid, mid,
 * vid and MAXID, plus a GSETTING element that holds a JSON object bundling the optional settings.
 * onPostExecute checks the reply, inserts every row inside one transaction after calling
 * CheckExistingRecord for that row, and then, when v_vdochatFatchCall is non-empty, calls
 * display_data on the screen class chosen by v_PAGE.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.C2_PotraitVideoChat;
import quavadex.ProgramFiles.C2_VideoChat;
import quavadex.ProgramFiles.C2_WebYoutubePlayVideoChat;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.database.sqlite.SQLiteStatement;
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

public class Async_VidoChatFatch {

    /**
     * Construction alone starts the fetch; the results reach the screens through Y_SystemInfo
     * fields and the database.
     */
    public Async_VidoChatFatch(){

        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        // After 20000 ms, a task that has not finished is cancelled with interruption, the
        // progress dialog is dismissed and the no-network notice is shown; onPostExecute does not
        // run for a cancelled task.
        new Handler().postDelayed(() -> {

            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")){
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        // Get data from API
        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject("GetAllVideosChat20719");

                PropertyInfo prop1 = new PropertyInfo();
                prop1.setName("cid");
                prop1.setValue(Y_SystemInfo.v_cid);
                prop1.setType(double.class);
                request.addProperty(prop1);

                PropertyInfo prop2 = new PropertyInfo();
                prop2.setName("mid");
                prop2.setValue(Y_SystemInfo.v_mid);
                prop2.setType(double.class);
                request.addProperty(prop2);

                PropertyInfo prop3 = new PropertyInfo();
                prop3.setName("vid");
                prop3.setValue(Y_SystemInfo.v_selContentID);
                prop3.setType(double.class);
                request.addProperty(prop3);

                PropertyInfo prop4 = new PropertyInfo();
                prop4.setName("MAXID");
                // MAXID is taken from v_MAXCHATID and passed to the service as-is.
                prop4.setValue(Y_SystemInfo.v_MAXCHATID);
                prop4.setType(double.class);
                request.addProperty(prop4);

                // Every key is always written, with "" when the setting is null or empty, so the
                // service receives the same key set on every call. For example, a null v_FLD
                // yields "FLD":"".
                JSONObject gsetting = new JSONObject();

                try {

                    if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty()){
                        gsetting.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    } else { gsetting.put("SERVERIP", "");}

                    if (Y_SystemInfo.v_FLD != null && !Y_SystemInfo.v_FLD.isEmpty()){
                        gsetting.put("FLD", Y_SystemInfo.v_FLD);
                    } else { gsetting.put("FLD", "");}

                    if (Y_SystemInfo.v_BRID != null && !Y_SystemInfo.v_BRID.isEmpty()){
                        gsetting.put("GBRID", Y_SystemInfo.v_BRID);
                    } else { gsetting.put("GBRID", "");}

                    if (Y_SystemInfo.v_mod_id != null && !Y_SystemInfo.v_mod_id.isEmpty()){
                        gsetting.put("GMODID", Y_SystemInfo.v_mod_id);
                    } else { gsetting.put("GMODID", "");}

                    if (Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty()){
                        gsetting.put("GREFID", Y_SystemInfo.v_REFID);
                    } else { gsetting.put("GREFID", "");}

                    if (Y_SystemInfo.v_C1N != null && !Y_SystemInfo.v_C1N.isEmpty()){
                        gsetting.put("GC1N", Y_SystemInfo.v_C1N);
                    } else { gsetting.put("GC1N", "");}


                    if (Y_SystemInfo.v_C3N != null && !Y_SystemInfo.v_C3N.isEmpty()){
                        gsetting.put("GC3N", Y_SystemInfo.v_C3N);
                    } else { gsetting.put("GC3N", "");}

                    if (Y_SystemInfo.v_sname != null && !Y_SystemInfo.v_sname.isEmpty()){
                        gsetting.put("SNM", Y_SystemInfo.v_sname);
                    } else { gsetting.put("SNM", "");}

                }  catch (JSONException e1) {
                    // A failure here is logged, and gsetting keeps the keys that were added before
                    // the failure.
                    Log.e("An error occurred:" , e1.toString());
                }

                // JSONObject.toString() yields at least "{}", so the isEmpty check always passes
                // and GSETTING is sent on every call.
                String v_setting = gsetting.toString();
                if (!v_setting.isEmpty()){
                    PropertyInfo prop5 = new PropertyInfo();
                    prop5.setName("GSETTING");
                    prop5.setValue(v_setting);
                    prop5.setType(double.class);
                    request.addProperty(prop5);
                }

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION("GetAllVideosChat20719"), envelope);
                // The reply must be a primitive; it is stored in v_VdoChatResponses, which
                // onPostExecute reads again as the JSON to parse and store.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Y_SystemInfo.v_VdoChatResponses = response.toString();
                Log.d("Result", Y_SystemInfo.v_VdoChatResponses +" "+ request);
                return Y_SystemInfo.v_VdoChatResponses;
            } catch (Exception e) {
                Log.e("An error occurred:" , e.toString());
                // Any exception becomes "false", which makes onPostExecute skip both storage and
                // display.
                return "false";
            }
        }

        @Override
        protected void onPreExecute() {

            new Handler().postDelayed(() -> {

            }, 2000);

        }

        // After get data from Api
        protected void onPostExecute(String result) {
            // If dismissing the dialog fails, the error is logged and processing continues; the
            // method returns early only if that logging throws.
            try {
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                try {
                    Log.e("An error occurred:" , e.toString());
                } catch (Exception e1) {
                    Log.e("An error occurred:" , e1.toString());
                    return;
                }
            }

            try {
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                // On failure, only the toast is shown, and neither the cache nor the screen is
                // touched.
                if (result.equalsIgnoreCase("false")){
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }
                else {

                    // Store data in offline
                    if (!Y_SystemInfo.v_VdoChatResponses.equalsIgnoreCase("")) {
                        try {
                            // The reply is expected to be an object whose VIDEOCHATALLRESPONSE
                            // array has a first element with MSG "true", e.g.
                            // {"VIDEOCHATALLRESPONSE":[{"MSG":"true",...}]}. An empty array throws
                            // at getJSONObject(0), which is caught below, so nothing is stored but
                            // the display step still runs.
                            JSONObject jsonres = new JSONObject(Y_SystemInfo.v_VdoChatResponses);
                            JSONArray jsonArray = jsonres.getJSONArray("VIDEOCHATALLRESPONSE");
                            JSONObject jsonobject = jsonArray.getJSONObject(0);
                            String E = jsonobject.getString("MSG");

                            if (E.equalsIgnoreCase("true")) {

                                int v_lenth = jsonArray.length();

                                // Parsed only as a check; a non-numeric MAXID aborts storing
                                if (jsonobject.has("MAXID")) {
                                    Integer.parseInt(jsonobject.getString("MAXID"));
                                }

                                // The 18 columns here, in this order, must match the 18
                                // placeholders and the bind indexes 1 to 18 below.
                                String CREATEED_TBL = "CREATE TABLE IF NOT EXISTS VideoChatResponse(ID INTEGER, GVID VARCHAR, FLAG VARCHAR, ASSDATE VARCHAR, TIMESTMP VARCHAR, FORID VARCHAR, SMID VARCHAR, FNM VARCHAR, SNM VARCHAR, RESPONSE VARCHAR, MSG VARCHAR, LOGERR VARCHAR, RESPACCPT VARCHAR, TYP VARCHAR, QUIZQNO VARCHAR, CHATRCNT INTEGER, MAXID INTEGER, response_data VARCHAR);";
                                Y_SystemInfo.sqLiteDatabase.execSQL(CREATEED_TBL);
                                String INSRT_EXM = "INSERT INTO VideoChatResponse VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                                // The statement is compiled once and reused for every row;
                                // clearBindings resets it before each row is bound.
                                SQLiteStatement insertStmt = Y_SystemInfo.sqLiteDatabase.compileStatement(INSRT_EXM);
                                // All rows from one reply are written in a single transaction. Any
                                // exception in the loop skips setTransactionSuccessful, so
                                // endTransaction rolls back every row inserted by this call, and
                                // the exception then reaches the outer catch.
                                Y_SystemInfo.sqLiteDatabase.beginTransaction();

                                try {
                                    for (int i = 0; i < v_lenth; i++) {
                                        JSONObject jsonobject1 = jsonArray.getJSONObject(i);

                                        String gvid = jsonobject1.getString("GVID");
                                        String maxId = jsonobject1.getString("MAXID");
                                        // Called once per row, before that row is inserted, with
                                        // the row's GVID and MAXID.
                                        new Y_SystemInfo().CheckExistingRecord("CHAT", gvid, maxId) ;

                                        insertStmt.clearBindings();
                                        // Every value is bound as text; the ID, CHATRCNT and MAXID
                                        // columns have INTEGER affinity, so SQLite stores numeric
                                        // text in them as integers. A missing key makes getString
                                        // throw and aborts the whole batch.
                                        insertStmt.bindString(1, jsonobject1.getString("ID"));
                                        insertStmt.bindString(2, jsonobject1.getString("GVID"));
                                        insertStmt.bindString(3, jsonobject1.getString("FLAG"));
                                        insertStmt.bindString(4, jsonobject1.getString("ASSDATE"));
                                        insertStmt.bindString(5, jsonobject1.getString("TIMESTMP"));
                                        insertStmt.bindString(6, jsonobject1.getString("FORID"));
                                        insertStmt.bindString(7, jsonobject1.getString("SMID"));
                                        insertStmt.bindString(8, jsonobject1.getString("FNM"));
                                        insertStmt.bindString(9, jsonobject1.getString("SNM"));
                                        insertStmt.bindString(10, jsonobject1.getString("RESPONSE"));
                                        insertStmt.bindString(11, jsonobject1.getString("MSG"));
                                        insertStmt.bindString(12, jsonobject1.getString("LOGERR"));
                                        insertStmt.bindString(13, jsonobject1.getString("RESPACCPT"));
                                        insertStmt.bindString(14, jsonobject1.getString("TYP"));
                                        insertStmt.bindString(15, jsonobject1.getString("QUIZQNO"));
                                        insertStmt.bindString(16, jsonobject1.getString("CHATRCNT"));
                                        insertStmt.bindString(17, jsonobject1.getString("MAXID"));
                                        // The full reply JSON is stored on every row, so a reply
                                        // with 5 rows stores 5 copies of it.
                                        insertStmt.bindString(18, Y_SystemInfo.v_VdoChatResponses);

                                        insertStmt.execute();

                                    }
                                    Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                                } finally {
                                    Y_SystemInfo.sqLiteDatabase.endTransaction();
                                    insertStmt.close();
                                }
                            }
                        } catch (Exception ex) {
                            Log.e("An error occurred:" , ex.toString());
                        }
                    }

                    // The screen is refreshed only when v_vdochatFatchCall is non-empty; storage
                    // above happens either way.
                    if (!Y_SystemInfo.v_vdochatFatchCall.equalsIgnoreCase("")) {

                            // Both player branches dispatch on v_PAGE in the same case-insensitive
                            // way: any value other than the two listed names goes to
                            // C2_WebYoutubePlayVideoChat. A null v_PAGE throws, and the outer
                            // catch logs it.
                            if (Y_SystemInfo.G_PLAYER != null && !Y_SystemInfo.G_PLAYER.isEmpty()) {

                                if (Y_SystemInfo.G_PLAYER.equalsIgnoreCase("VIMEO")) {
                                    if (Y_SystemInfo.v_PAGE.equalsIgnoreCase("C2_VIDEOCHAT")){
                                        new C2_VideoChat().display_data();
                                    }
                                    else if (Y_SystemInfo.v_PAGE.equalsIgnoreCase("C2_PotraitVideoChat")){
                                        new C2_PotraitVideoChat().display_data();
                                    }
                                    else {
                                        new C2_WebYoutubePlayVideoChat().display_data();
                                    }
                                }
                                else {

                                    if (Y_SystemInfo.v_PAGE.equalsIgnoreCase("C2_VIDEOCHAT")) {
                                        new C2_VideoChat().display_data();
                                    }
                                    else if (Y_SystemInfo.v_PAGE.equalsIgnoreCase("C2_PotraitVideoChat")){
                                        new C2_PotraitVideoChat().display_data();
                                    }
                                    else {
                                        new C2_WebYoutubePlayVideoChat().display_data();
                                    }
                                }

                            } else {
                                // With no player set, C2_VideoChat is refreshed whatever v_PAGE
                                // holds.
                                new C2_VideoChat().display_data();
                            }
                    }
                }
            } catch (Exception ex) {
                Log.e("An error occurred:" , ex.toString());
            }
        }
    }

}
