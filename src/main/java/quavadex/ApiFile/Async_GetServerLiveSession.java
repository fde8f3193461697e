/*
 * Fetches the live-session list from a SOAP web service, stores it in a local SQLite table and
 * then refreshes the live-session screen. Constructing the outer class starts an AsyncTask at once
 * and arms a 20-second watchdog that cancels the task if it has not finished. The background step
 * reads login and filter values from static fields of Y_SystemInfo and sends them as SOAP
 * properties plus a JSON GSETTING string, leaving the raw reply in Y_SystemInfo.v_responseAllData.
 * The post step runs on the main thread and parses that shared field. It then checks the error
 * code and server time, replaces rows of livevideolist in one transaction, sets callallapi in
 * shared preferences and calls D1_LiveSession.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.D1_LiveSession;
import quavadex.ProgramFiles.P1_Package;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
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

// Call Api that used For get Server Live Session data
public class Async_GetServerLiveSession {


    /**
     * Used both as the SOAP method name for the request and action and as the key of the JSON
     * array read back in onPostExecute, so all three must stay the same.
     */
    String API = "GetServerAllocatedCourse_20719";

    /**
     * Must be called on a thread with a Looper, normally the main thread, because the watchdog
     * Handler is bound to the caller's looper.
     */
    public Async_GetServerLiveSession() {
        AsyncCallWS asyncCallWS = new AsyncCallWS();
        asyncCallWS.execute();

        //Code to Check API Call Time
        Handler handler = new Handler();
        // The check runs once, 20000 ms (20 seconds) after start, and does not repeat.
        handler.postDelayed(() -> {
            // AsyncTask reports FINISHED only after onPostExecute has returned, so a task still
            // PENDING or RUNNING at 20 seconds is treated as timed out.
            if (!asyncCallWS.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                // A cancelled AsyncTask does not run onPostExecute, so no response from this call
                // is stored or parsed after the timeout.
                asyncCallWS.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    // Async Call Web Service
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        /**
         * Runs on the main thread before doInBackground, so the dialog is visible for the whole
         * call and is dismissed by onPostExecute or by the watchdog.
         */
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Each value below is read from static Y_SystemInfo fields at the moment the task
                // runs, so they must be set before the outer class is constructed.
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);
                PropertyInfo cid = new PropertyInfo();
                cid.setName("CID");
                cid.setValue(Y_SystemInfo.v_cid);
                cid.setType(double.class);
                request.addProperty(cid);
                PropertyInfo mid = new PropertyInfo();
                mid.setName("MID");
                mid.setValue(Y_SystemInfo.v_mid);
                mid.setType(double.class);
                request.addProperty(mid);
                PropertyInfo pin = new PropertyInfo();
                pin.setName("PIN");
                pin.setValue(Y_SystemInfo.v_pin);
                pin.setType(double.class);
                request.addProperty(pin);
                PropertyInfo psw = new PropertyInfo();
                psw.setName("PSW");
                psw.setValue(Y_SystemInfo.v_pass);
                psw.setType(double.class);
                request.addProperty(psw);
                PropertyInfo devid = new PropertyInfo();
                devid.setName("DEVID");
                devid.setValue(Y_SystemInfo.v_devID);
                devid.setType(double.class);
                request.addProperty(devid);
                PropertyInfo version = new PropertyInfo();
                version.setName("VERSION");
                version.setValue(Y_SystemInfo.v_appVersion);
                version.setType(double.class);
                request.addProperty(version);
                PropertyInfo dtmode = new PropertyInfo();
                dtmode.setName("DTMODE");
                dtmode.setValue(Y_SystemInfo.v_selDate);
                dtmode.setType(double.class);
                request.addProperty(dtmode);
                PropertyInfo maxexid = new PropertyInfo();
                maxexid.setName("MAXEXID");
                maxexid.setValue(Y_SystemInfo.v_MAXEXID);
                maxexid.setType(double.class);
                request.addProperty(maxexid);
                PropertyInfo homesection = new PropertyInfo();
                homesection.setName("HOMESECTION");
                homesection.setValue(Y_SystemInfo.v_HOMESECTION);
                homesection.setType(double.class);
                request.addProperty(homesection);
                // SECTION is sent only when a sub-live ID is selected; an empty value leaves the
                // property out of the request entirely.
                if (!Y_SystemInfo.v_SelSubLiveID.isEmpty()) {
                    PropertyInfo section = new PropertyInfo();
                    section.setName("SECTION");
                    section.setValue(Y_SystemInfo.v_SelSubLiveID);
                    section.setType(double.class);
                    request.addProperty(section);
                }
                // MAXIDM and MAXIDA are added after the optional SECTION, so their position in the
                // request shifts by one when SECTION is absent.
                PropertyInfo maxidm = new PropertyInfo();
                maxidm.setName("MAXIDM");
                maxidm.setValue(Y_SystemInfo.v_MAXEXIDM);
                maxidm.setType(double.class);
                request.addProperty(maxidm);
                PropertyInfo maxida = new PropertyInfo();
                maxida.setName("MAXIDA");
                maxida.setValue(Y_SystemInfo.v_MAXEXIDA);
                maxida.setType(double.class);
                request.addProperty(maxida);

                // Every GSETTING key is always present; a null or empty source field is sent as ""
                // rather than left out.
                JSONObject mainObject = new JSONObject();
                try {
                    if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty()) {
                        mainObject.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    } else {
                        mainObject.put("SERVERIP", "");
                    }
                    if (Y_SystemInfo.v_FLD != null && !Y_SystemInfo.v_FLD.isEmpty()) {
                        mainObject.put("FLD", Y_SystemInfo.v_FLD);
                    } else {
                        mainObject.put("FLD", "");
                    }
                    if (Y_SystemInfo.v_BRID != null && !Y_SystemInfo.v_BRID.isEmpty()) {
                        mainObject.put("GBRID", Y_SystemInfo.v_BRID);
                    } else {
                        mainObject.put("GBRID", "");
                    }
                    if (Y_SystemInfo.v_mod_id != null && !Y_SystemInfo.v_mod_id.isEmpty()) {
                        mainObject.put("GMODID", Y_SystemInfo.v_mod_id);
                    } else {
                        mainObject.put("GMODID", "");
                    }
                    if (Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty()) {
                        mainObject.put("GREFID", Y_SystemInfo.v_REFID);
                    } else {
                        mainObject.put("GREFID", "");
                    }

                    if (Y_SystemInfo.v_C1N != null && !Y_SystemInfo.v_C1N.isEmpty()) {
                        mainObject.put("GC1N", Y_SystemInfo.v_C1N);
                    } else {
                        mainObject.put("GC1N", "");
                    }

                    if (Y_SystemInfo.v_C3N != null && !Y_SystemInfo.v_C3N.isEmpty()) {
                        mainObject.put("GC3N", Y_SystemInfo.v_C3N);
                    } else {
                        mainObject.put("GC3N", "");
                    }
                } catch (JSONException e) {
                    // A JSONException here keeps only the keys added before the failure, and the
                    // request is still sent with that partial object.
                    Log.e("An error occurred:", e.toString());
                }
                // JSONObject.toString always yields at least "{}", so GSETTING is added in every
                // case.
                String gsettingdata = mainObject.toString();
                if (!gsettingdata.isEmpty()) {
                    PropertyInfo gsetting = new PropertyInfo();
                    gsetting.setName("GSETTING");
                    gsetting.setValue(gsettingdata);
                    gsetting.setType(double.class);
                    request.addProperty(gsetting);
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // Sets the envelope for a .NET SOAP service, which affects how the request is
                // encoded.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE httpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                httpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                // The reply is expected to be a single primitive string holding JSON; any other
                // response type throws and falls into the catch below.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                // The reply is kept in a shared static field, and onPostExecute reads that field
                // rather than its own result argument.
                Y_SystemInfo.v_responseAllData = response.toString();
                Log.d("Result", Y_SystemInfo.v_responseAllData);
                return Y_SystemInfo.v_responseAllData;
            } catch (Exception e) {
                // doInBackground runs on a worker thread, so the refresh indicator is stopped by
                // posting to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
                Log.e("An error occurred:", e.toString());
            }
            // "false" marks failure. A server reply whose text is literally "false" in any letter
            // case is handled the same way by onPostExecute.
            return "false";
        }

        // When Api Calling Done then Check Response
        protected void onPostExecute(String result) {
            try {
                // Both indicators are cleared before the result is inspected, so they close on
                // every path, including the early returns.
                Y_SystemInfo.progressDialog.dismiss();
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                // On failure the method returns here and skips both the callallapi flag and the
                // D1_LiveSession refresh.
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                    return;
                } else {
                    // An empty reply skips parsing and the table write but still reaches the
                    // preference update and screen refresh below.
                    if (!Y_SystemInfo.v_responseAllData.equalsIgnoreCase("")) {
                        JSONObject jsonObject = new JSONObject(Y_SystemInfo.v_responseAllData);
                        // The reply must be an object keyed by the API name holding an array. A
                        // missing key or an empty array throws at the next line, and the outer
                        // catch then skips the refresh.
                        JSONArray jsonArray = jsonObject.getJSONArray(API);
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        if (jsonObject1.has("ERRNUM")) {
                            // v_ERRNUM is overwritten only when the reply carries a non-empty
                            // code; an empty ERRNUM leaves the value from an earlier call in place
                            // for the check below.
                            if (!jsonObject1.getString("ERRNUM").equalsIgnoreCase("") && !jsonObject1.getString("ERRNUM").isEmpty()) {
                                Y_SystemInfo.v_ERRNUM = jsonObject1.getString("ERRNUM");
                            }
                            // Any code other than NOERROR, in any letter case, is passed to
                            // CallLogOut, and processing of the reply continues afterwards.
                            if (!Y_SystemInfo.v_ERRNUM.equalsIgnoreCase("NOERROR")) {
                                new Y_SystemInfo().CallLogOut(Y_SystemInfo.v_ERRNUM);
                            }
                        }
                        if (jsonObject1.has("SERVERDATE")) {
                            Y_SystemInfo.v_ApiSERVERDATE = jsonObject1.getString("SERVERDATE");
                            // VALIDATETIME returns a text containing "false" when the clock is
                            // acceptable. Any other text is shown as the device time in the
                            // warning.
                            String timechkmsg = new Y_SystemInfo().VALIDATETIME(jsonObject1.getString("SERVERDATE"));
                            // A clock mismatch returns before the table is created or written and
                            // before callallapi is set.
                            if (!timechkmsg.contains("false")) {
                                String InvalidMsg = "Device Time is far from Server Time.\nDevice Time " + timechkmsg + "\nServer Time " + Y_SystemInfo.v_ApiSERVERDATE + ".\nCorrect your device time.";
                                new P1_Package().ShowInvalidTimeMsg(InvalidMsg);
                                return;
                            }
                        }

                        // Created on demand so that the delete and insert below always have a
                        // table. The 25 columns match the 25 placeholders and bind indexes in
                        // order.
                        String createTable = "CREATE TABLE IF NOT EXISTS livevideolist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);";
                        Y_SystemInfo.sqLiteDatabase.execSQL(createTable);
                        // The first array element carries ERRNUM, SERVERDATE and MSG and is also
                        // written as a data row, since the loop starts at index 0.
                        if (jsonObject1.getString("MSG").equalsIgnoreCase("true")) {
                            int count = jsonArray.length();
                            SQLiteStatement stmt;
                            // Each row replaces the stored row of its EXID, as in the other lists.
                            String sql = "INSERT INTO livevideolist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            stmt = Y_SystemInfo.sqLiteDatabase.compileStatement(sql);
                            // All deletes and inserts commit together; any failure part way rolls
                            // back every row of this reply.
                            Y_SystemInfo.sqLiteDatabase.beginTransaction();
                            try {
                            // Every row must contain the 22 required keys. A missing key makes
                            // getString throw, the transaction is rolled back, and the outer catch
                            // skips the refresh.
                            for (int i = 0; i < count; i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                // Deleting by EXID inside the loop also collapses duplicates
                                // within one reply, so the last row with a given EXID is the one
                                // kept.
                                Y_SystemInfo.sqLiteDatabase.execSQL("delete from livevideolist where exid=?", new Object[]{jsonObject2.getString("EXID")});
                                stmt.clearBindings();
                                stmt.bindString(1, jsonObject2.getString("EXID"));
                                stmt.bindString(2, jsonObject2.getString("EXNM"));
                                stmt.bindString(3, jsonObject2.getString("EXSTDT"));
                                stmt.bindString(4, jsonObject2.getString("EXENDT"));
                                stmt.bindString(5, jsonObject2.getString("PGTYPE"));
                                stmt.bindString(6, jsonObject2.getString("CATEGORY"));
                                stmt.bindString(7, jsonObject2.getString("SDT"));
                                stmt.bindString(8, jsonObject2.getString("EDT"));
                                stmt.bindString(9, jsonObject2.getString("SECTIONS"));
                                stmt.bindString(10, jsonObject2.getString("SECTIONID"));
                                stmt.bindString(11, jsonObject2.getString("ORD"));
                                stmt.bindString(12, jsonObject2.getString("QTIME"));
                                stmt.bindString(13, jsonObject2.getString("EDETAILS"));
                                stmt.bindString(14, jsonObject2.getString("URL"));
                                stmt.bindString(15, jsonObject2.getString("QCNT"));
                                stmt.bindString(16, jsonObject2.getString("STS"));
                                stmt.bindString(17, jsonObject2.getString("EXSETTINGS"));
                                stmt.bindString(18, jsonObject2.getString("FLNM"));
                                stmt.bindString(19, jsonObject2.getString("SETNO"));
                                stmt.bindString(20, jsonObject2.getString("FINBEFORETIME"));
                                stmt.bindString(21, jsonObject2.getString("UPLDBEFORETIME"));
                                stmt.bindString(22, jsonObject2.getString("EXDUR"));
                                // The three counters default to "0" when absent. SQLite's INTEGER
                                // affinity stores the bound text "0" or a numeric string as an
                                // integer.
                                if (jsonObject2.has("MAXSUPID")) {
                                    stmt.bindString(23, jsonObject2.getString("MAXSUPID"));
                                } else {
                                    stmt.bindString(23, "0");
                                }

                                if (jsonObject2.has("MAXIDM")) {
                                    stmt.bindString(24, jsonObject2.getString("MAXIDM"));
                                } else {
                                    stmt.bindString(24, "0");
                                }

                                if (jsonObject2.has("MAXIDA")) {
                                    stmt.bindString(25, jsonObject2.getString("MAXIDA"));
                                } else {
                                    stmt.bindString(25, "0");
                                }

                                stmt.execute();
                            }
                            // Reached only when every row was bound and executed; without it
                            // endTransaction rolls back.
                            Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                            } finally {
                                // Runs on success and failure alike, so the transaction is always
                                // closed and the compiled statement released.
                                Y_SystemInfo.sqLiteDatabase.endTransaction();
                                stmt.close();
                            }
                        }
                    }
                }
                // Reached after a successful write, an empty reply, or MSG other than "true".
                // commit writes the flag synchronously before the screen is refreshed.
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("callallapi", "1");
                editor.commit();
                // Runs only after the table transaction has ended, with v_ActiveVideoBtn selecting
                // which button is re-applied.
                D1_LiveSession liveSession =new D1_LiveSession();
                liveSession.fillCategoryDDL();
                liveSession.BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);

            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
