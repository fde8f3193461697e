/*
 * Fetches the server's list of allocated items for the current home section over one SOAP call,
 * caches it in that section's SQLite table and then redraws that section's screen. The constructor
 * starts an inner AsyncTask and arms a 20-second watchdog that cancels the task and shows a
 * network message if it has not finished by then. The background step builds the request from
 * static session fields in Y_SystemInfo. It stores the raw reply in Y_SystemInfo.v_responseAllData
 * and returns it, or returns "false" on any exception. The main-thread step reads that shared
 * field, checks the error code and server time, and fills the table inside one transaction. It
 * then hands control to the screen class chosen by v_HOMESECTION. v_HOMESECTION is read both when
 * the request is built and again when the reply is stored, so if it changes in between, the rows
 * go to the new section's table and that screen is refreshed.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.C1_Video;
import quavadex.ProgramFiles.G1_ENote;
import quavadex.ProgramFiles.H1_EDoc;
import quavadex.ProgramFiles.M1_Assignment;
import quavadex.ProgramFiles.N1_Doubt;
import quavadex.ProgramFiles.R1_Link;
import quavadex.ProgramFiles.S1_Test;
import quavadex.ProgramFiles.S1_Test_OMR;
import quavadex.ProgramFiles.U1_Course;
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

public class Async_GetServerCourse {

    /**
     * This value is passed to GetSoapObject and to getSOAP_ACTION. onPostExecute also reads the
     * reply's row array under this same key, so the reply must carry its rows under the name of
     * the method that was called. Changing it changes the request and the parsing together.
     */
    String API = "GetServerAllocatedCourse_20719";

    /**
     * Building an instance is what starts the request; no other call is needed. It has to happen
     * on the main thread: AsyncTask.execute requires that, and the no-argument Handler binds to
     * the calling thread's Looper, which is where the timeout callback later runs. Each
     * construction starts its own task and its own timer, so two quick constructions send two
     * requests that can both insert into the same table.
     */
    public Async_GetServerCourse() {
        final Async_GetServerCourse.AsyncCallWS task = new AsyncCallWS();
        //Call execute
        task.execute();
        //call timeout after req timelimit
        new Handler().postDelayed(() -> {
            // AsyncTask.Status.toString gives the enum constant's name, so this is a check against
            // FINISHED; both PENDING and RUNNING count as timed out.
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                //handle no response or poor network
                task.cancel(true);
                //show network error Toast when the task did not finish in time
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);

            }
        }, 20000);

    }

    /**
     * Runs one request. onPreExecute shows the dialog. doInBackground makes the blocking SOAP call
     * on a worker thread and yields either the reply or the sentinel "false". onPostExecute, back
     * on the main thread, parses and stores the reply. If the watchdog has cancelled the task, a
     * late reply may still be written to v_responseAllData but is never parsed or stored.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. The matching dismiss happens in
            // onPostExecute on success or failure, or in the watchdog on timeout.
            Y_SystemInfo.progressDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // Any exception in this block, including a NullPointerException from a null static
            // such as v_HOMESECTION or one of the selection IDs, ends in the catch at the bottom
            // and becomes the "false" result.
            try {
                //Function initialization
                SoapObject request;
                //Web API request object
                request = Y_SystemInfo.api_file.GetSoapObject(API);

                //Web API parameters

                PropertyInfo Property = new PropertyInfo();
                // Each PropertyInfo pairs a parameter name with a value from the session statics.
                // ksoap2 writes properties in the order they are added, so this sequence fixes the
                // element order in the request body.
                Property.setName("CID");
                Property.setValue(Y_SystemInfo.v_cid);
                Property.setType(double.class);
                request.addProperty(Property);



                PropertyInfo Property1 = new PropertyInfo();
                Property1.setName("MID");
                Property1.setValue(Y_SystemInfo.v_mid);
                Property1.setType(double.class);
                request.addProperty(Property1);

                PropertyInfo Property2 = new PropertyInfo();
                Property2.setName("PIN");
                Property2.setValue(Y_SystemInfo.v_pin);
                Property2.setType(double.class);
                request.addProperty(Property2);

                PropertyInfo Property3 = new PropertyInfo();
                Property3.setName("PSW");
                Property3.setValue(Y_SystemInfo.v_pass);
                Property3.setType(double.class);
                request.addProperty(Property3);


                PropertyInfo Property7 = new PropertyInfo();
                Property7.setName("DEVID");
                Property7.setValue(Y_SystemInfo.v_devID);
                Property7.setType(double.class);
                request.addProperty(Property7);

                PropertyInfo Property4 = new PropertyInfo();
                Property4.setName("VERSION");
                Property4.setValue(Y_SystemInfo.v_appVersion);
                Property4.setType(double.class);
                request.addProperty(Property4);

                PropertyInfo ExTypeProperty4 = new PropertyInfo();
                ExTypeProperty4.setName("DTMODE");
                ExTypeProperty4.setValue(Y_SystemInfo.v_selDate);
                ExTypeProperty4.setType(double.class);
                request.addProperty(ExTypeProperty4);

                PropertyInfo ExTypeProperty3 = new PropertyInfo();
                ExTypeProperty3.setName("MAXEXID");
                ExTypeProperty3.setValue(Y_SystemInfo.v_MAXEXID);
                ExTypeProperty3.setType(double.class);
                request.addProperty(ExTypeProperty3);
                PropertyInfo ExTypeProperty5 = new PropertyInfo();
                ExTypeProperty5.setName("HOMESECTION");
                ExTypeProperty5.setValue(Y_SystemInfo.v_HOMESECTION);
                ExTypeProperty5.setType(double.class);
                request.addProperty(ExTypeProperty5);

                // Exactly one SECTION value is chosen from v_HOMESECTION, and the comparison
                // ignores case, so "test" and "TEST" both match. Any value not listed, including a
                // misspelt one, falls through to the last branch and sends the course selection.
                // When the chosen selection string is empty, SECTION is left out of the request
                // entirely rather than sent empty.
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST")) {
                    if (!Y_SystemInfo.v_SelSubTestID.isEmpty()) {
                        PropertyInfo ExTypeProperty6 = new PropertyInfo();
                        ExTypeProperty6.setName("SECTION");
                        ExTypeProperty6.setValue(Y_SystemInfo.v_SelSubTestID);
                        ExTypeProperty6.setType(double.class);
                        request.addProperty(ExTypeProperty6);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("OMR")) {
                    if (!Y_SystemInfo.v_SelSubOMRID.isEmpty()) {
                        PropertyInfo ExTypeProperty7 = new PropertyInfo();
                        ExTypeProperty7.setName("SECTION");
                        ExTypeProperty7.setValue(Y_SystemInfo.v_SelSubOMRID);
                        ExTypeProperty7.setType(double.class);
                        request.addProperty(ExTypeProperty7);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")) {
                    if (!Y_SystemInfo.v_SelSubDoubtID.isEmpty()) {
                        PropertyInfo ExTypeProperty8 = new PropertyInfo();
                        ExTypeProperty8.setName("SECTION");
                        ExTypeProperty8.setValue(Y_SystemInfo.v_SelSubDoubtID);
                        ExTypeProperty8.setType(double.class);
                        request.addProperty(ExTypeProperty8);
                        // These resets run before MAXIDM and MAXIDA are added below, so a DOUBT
                        // request with a selected section sends 0 for both. If they were moved
                        // after those properties, the old values would be sent. The zeros stay in
                        // the statics for later requests. Without a selection, the earlier values
                        // are kept and sent.
                        Y_SystemInfo.v_MAXEXIDM = 0;
                        Y_SystemInfo.v_MAXEXIDA = 0;
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    if (!Y_SystemInfo.v_SelSubVideoID.isEmpty()) {
                        PropertyInfo ExTypeProperty9 = new PropertyInfo();
                        ExTypeProperty9.setName("SECTION");
                        ExTypeProperty9.setValue(Y_SystemInfo.v_SelSubVideoID);
                        ExTypeProperty9.setType(double.class);
                        request.addProperty(ExTypeProperty9);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    if (!Y_SystemInfo.v_SelSubENoteID.isEmpty()) {
                        PropertyInfo ExTypeProperty9 = new PropertyInfo();
                        ExTypeProperty9.setName("SECTION");
                        ExTypeProperty9.setValue(Y_SystemInfo.v_SelSubENoteID);
                        ExTypeProperty9.setType(double.class);
                        request.addProperty(ExTypeProperty9);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    if (!Y_SystemInfo.v_SelSubEDocID.isEmpty()) {
                        PropertyInfo ExTypeProperty9 = new PropertyInfo();
                        ExTypeProperty9.setName("SECTION");
                        ExTypeProperty9.setValue(Y_SystemInfo.v_SelSubEDocID);
                        ExTypeProperty9.setType(double.class);
                        request.addProperty(ExTypeProperty9);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    if (!Y_SystemInfo.v_SelSubLinkID.isEmpty()) {
                        PropertyInfo ExTypeProperty9 = new PropertyInfo();
                        ExTypeProperty9.setName("SECTION");
                        ExTypeProperty9.setValue(Y_SystemInfo.v_SelSubLinkID);
                        ExTypeProperty9.setType(double.class);
                        request.addProperty(ExTypeProperty9);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")) {
                    if (!Y_SystemInfo.v_SelSubAssignmentID.isEmpty()) {
                        PropertyInfo ExTypeProperty9 = new PropertyInfo();
                        ExTypeProperty9.setName("SECTION");
                        ExTypeProperty9.setValue(Y_SystemInfo.v_SelSubAssignmentID);
                        ExTypeProperty9.setType(double.class);
                        request.addProperty(ExTypeProperty9);
                    }
                } else {
                    // Fallback for every section value not matched above: the course selection
                    // supplies SECTION, matching the courselist table and the U1_Course screen
                    // used for the same fallback later.
                    if (!Y_SystemInfo.v_SelSubCourseID.isEmpty()) {
                        PropertyInfo ExTypeProperty10 = new PropertyInfo();
                        ExTypeProperty10.setName("SECTION");
                        ExTypeProperty10.setValue(Y_SystemInfo.v_SelSubCourseID);
                        ExTypeProperty10.setType(double.class);
                        request.addProperty(ExTypeProperty10);
                    }
                }

                PropertyInfo ExTypeProperty11 = new PropertyInfo();
                ExTypeProperty11.setName("MAXIDM");
                ExTypeProperty11.setValue(Y_SystemInfo.v_MAXEXIDM);
                ExTypeProperty11.setType(double.class);
                request.addProperty(ExTypeProperty11);

                PropertyInfo ExTypeProperty12 = new PropertyInfo();
                ExTypeProperty12.setName("MAXIDA");
                ExTypeProperty12.setValue(Y_SystemInfo.v_MAXEXIDA);
                ExTypeProperty12.setType(double.class);
                request.addProperty(ExTypeProperty12);
                //general settings sent as a JSON string
                JSONObject jobjSetting = new JSONObject();
                try {
                    // Each setting is written even when unset: null and empty both become "", so
                    // all seven keys are present in the object. Several keys are renamed on the
                    // way, for example v_BRID is sent as GBRID and v_mod_id as GMODID.
                    if (Y_SystemInfo.v_SERVERIP == null || Y_SystemInfo.v_SERVERIP.isEmpty()) {
                        jobjSetting.put("SERVERIP", "");
                    } else {
                        jobjSetting.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    }
                    if (Y_SystemInfo.v_FLD == null || Y_SystemInfo.v_FLD.isEmpty()) {
                        jobjSetting.put("FLD", "");
                    } else {
                        jobjSetting.put("FLD", Y_SystemInfo.v_FLD);
                    }
                    if (Y_SystemInfo.v_BRID == null || Y_SystemInfo.v_BRID.isEmpty()) {
                        jobjSetting.put("GBRID", "");
                    } else {
                        jobjSetting.put("GBRID", Y_SystemInfo.v_BRID);
                    }
                    if (Y_SystemInfo.v_mod_id == null || Y_SystemInfo.v_mod_id.isEmpty()) {
                        jobjSetting.put("GMODID", "");
                    } else {
                        jobjSetting.put("GMODID", Y_SystemInfo.v_mod_id);
                    }
                    if (Y_SystemInfo.v_REFID == null || Y_SystemInfo.v_REFID.isEmpty()) {
                        jobjSetting.put("GREFID", "");
                    } else {
                        jobjSetting.put("GREFID", Y_SystemInfo.v_REFID);
                    }
                    if (Y_SystemInfo.v_C1N == null || Y_SystemInfo.v_C1N.isEmpty()) {
                        jobjSetting.put("GC1N", "");
                    } else {
                        jobjSetting.put("GC1N", Y_SystemInfo.v_C1N);
                    }
                    if (Y_SystemInfo.v_C3N == null || Y_SystemInfo.v_C3N.isEmpty()) {
                        jobjSetting.put("GC3N", "");
                    } else {
                        jobjSetting.put("GC3N", Y_SystemInfo.v_C3N);
                    }
                } catch (JSONException e) {
                    // A JSONException is only logged here; whatever keys were already put are
                    // still sent in GSETTING.
                    Log.e("An error occurred:", e.toString());
                }
                // The settings travel as one string parameter, GSETTING: the JSON text of the
                // object built above. When nothing is set, every value in it is an empty string.
                String unitsSetting = jobjSetting.toString();
                if (!unitsSetting.isEmpty()) {
                    PropertyInfo Property13 = new PropertyInfo();
                    Property13.setName("GSETTING");
                    Property13.setValue(unitsSetting);
                    Property13.setType(double.class);
                    request.addProperty(Property13);
                }

                // SOAP 1.1 envelope. dotNet = true makes ksoap2 use the encoding that .NET web
                // services expect, and the request object built above becomes the body.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                // Blocking network call on the worker thread. Connection errors, timeouts at the
                // transport level and errors raised while reading the response (including a SOAP
                // fault from getResponse) all end in the catch below.
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                // The reply is expected as one primitive value holding JSON text; a structured
                // reply fails this cast and yields "false". The text goes into the shared static
                // before the return, and onPostExecute reads it from there rather than from its
                // parameter.
                SoapPrimitive Res = (SoapPrimitive) envelope.getResponse();
                Y_SystemInfo.v_responseAllData = Res.toString();
                Log.d("Result", Y_SystemInfo.v_responseAllData);

                return Y_SystemInfo.v_responseAllData;
            } catch (Exception e) {
                // doInBackground runs off the main thread, so the refresh spinner is stopped by
                // posting to the main Looper. The progress dialog is left alone here;
                // onPostExecute dismisses it when it receives "false".
                new Handler(Looper.getMainLooper()).post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
                Log.e("An error occurred:", e.toString());
                // Sentinel that onPostExecute tests, case-insensitively, to show the no-fresh-data
                // toast instead of parsing.
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The UI is reset first, before any parsing that could throw, so the dialog and
                // spinner are cleared on every path through the rest of this method.
                Y_SystemInfo.progressDialog.dismiss();
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()){
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {
                    // The check uses v_responseAllData, not result. With an empty reply nothing is
                    // parsed or stored, but the callallapi flag and the section refresh further
                    // down still run.
                    if (!Y_SystemInfo.v_responseAllData.equalsIgnoreCase("")) {
                        JSONObject jObject2 = new JSONObject(Y_SystemInfo.v_responseAllData);
                        // Expected shape: an object whose key equals API and holds an array of
                        // rows. Row 0 also carries the status fields ERRNUM, SERVERDATE and MSG,
                        // and the insert loop starts at 0, so that row is both the header and the
                        // first record. An empty array makes getJSONObject(0) throw, which ends in
                        // the outer catch and skips the refresh.
                        JSONArray responsevalue = jObject2.getJSONArray(API);
                        JSONObject c = responsevalue.getJSONObject(0);
                        String summary = "", details = "";

                        //LOG OUT ON ANY ERROR EXCEPT NOERROR
                        if (c.has("ERRNUM")) {
                            // Only a non-empty ERRNUM is stored. An empty one leaves v_ERRNUM at
                            // whatever an earlier call put there, and that older value is what the
                            // next check tests.
                            if (!c.getString("ERRNUM").equalsIgnoreCase("") || !c.getString("ERRNUM").isEmpty()) {
                                Y_SystemInfo.v_ERRNUM = c.getString("ERRNUM");
                            }
                            // Any code other than NOERROR (ignoring case) calls CallLogOut with
                            // that code. Processing does not stop there: the time check, table
                            // writes and screen refresh below still run after CallLogOut returns.
                            if (!Y_SystemInfo.v_ERRNUM.equalsIgnoreCase("NOERROR")) {
                                Y_SystemInfo obj = new Y_SystemInfo();
                                obj.CallLogOut(Y_SystemInfo.v_ERRNUM);
                            }
                        }
                        //CHECK FOR DEVICE DATE WHETHER VALID OR NOT WITH SERVER DATE
                        if (c.has("SERVERDATE")) {
                            Y_SystemInfo.v_ApiSERVERDATE = c.getString("SERVERDATE");
                            Y_SystemInfo obj = new Y_SystemInfo();
                            // The result of VALIDATETIME works as both a flag and a value. A
                            // string containing "false" lets processing go on. Any other string is
                            // shown in the message as the device time and stops processing.
                            String cond_result = obj.VALIDATETIME(c.getString("SERVERDATE"));
                            if (!cond_result.contains("false")) {
                                U1_Course obj1 = new U1_Course();
                                summary = "Device Time is far from Server Time.";
                                // With cond_result X and server date S, the message reads "Device
                                // Time is far from Server Time.", then "Device Time X", "Server
                                // Time S." and "Correct your device time." on separate lines.
                                details = "\n" + "Device Time " + cond_result + "\nServer Time " + Y_SystemInfo.v_ApiSERVERDATE + ".\nCorrect your device time.";
                                obj1.ShowInvalidTimeMsg(summary + details);
                                // Returning here skips table creation, the row inserts, the
                                // callallapi flag and the section refresh, so nothing from this
                                // reply is cached while the clock check fails.
                                return;
                            }
                        }

                        //CREATE TABLE AS PER SECTION AND INSERT DATA FETCHED FROM SERVER
                        if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST")) {
                            //else if testlist Table is not present, create testlist table
                            String CREATE_TABLE_testlist = "CREATE TABLE IF NOT EXISTS testlist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, response_data VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER, escore VARCHAR, urlescore VARCHAR, singlepdf VARCHAR);";
                            // The table is ensured before MSG is checked, so it exists even when
                            // the server reports no rows. IF NOT EXISTS never alters an existing
                            // table, so the column list here, the placeholder count in the INSERT
                            // below and the bind positions must all change together.
                            Y_SystemInfo.sqLiteDatabase.execSQL(CREATE_TABLE_testlist);

                        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("OMR")) {
                            //OMR data shares the testlist table, create it if not present
                            String CREATE_TABLE_OMRlist = "CREATE TABLE IF NOT EXISTS testlist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, response_data VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER, escore VARCHAR, urlescore VARCHAR, singlepdf VARCHAR);";
                            // This definition must stay identical to the TEST one, because
                            // whichever of the two sections runs first creates the table that both
                            // use.
                            Y_SystemInfo.sqLiteDatabase.execSQL(CREATE_TABLE_OMRlist);
                        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")) {
                            //else if Doubtlist Table is not present, create Doubtlist table
                            String CREATE_TABLE_Doubtlist = "CREATE TABLE IF NOT EXISTS doubtlist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR);";
                            // doubtlist has only the 22 shared columns: it has no response_data
                            // column and none of the maxsupid, maxidm or maxida counters.
                            Y_SystemInfo.sqLiteDatabase.execSQL(CREATE_TABLE_Doubtlist);
                            //delete all doubt data
                            String delete_all_doubt = "delete from doubtlist";
                            // Every old doubt row is deleted on each reply that gets this far,
                            // before MSG is checked, so a reply without rows leaves the table
                            // empty. DOUBT rows accordingly skip CheckExistingRecord in the insert
                            // loop.
                            Y_SystemInfo.sqLiteDatabase.execSQL(delete_all_doubt);
                        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                            //else if videolist Table is not present, create videolist table
                            String CREATE_TABLE_videolist = "CREATE TABLE IF NOT EXISTS videolist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);";
                            Y_SystemInfo.sqLiteDatabase.execSQL(CREATE_TABLE_videolist);
                        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                            //else if enotelist Table is not present, create enotelist table
                            String CREATE_TABLE_enotelist = "CREATE TABLE IF NOT EXISTS enotelist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);";
                            Y_SystemInfo.sqLiteDatabase.execSQL(CREATE_TABLE_enotelist);
                        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                            //else if edoclist Table is not present, create edoclist table
                            String CREATE_TABLE_edoclist = "CREATE TABLE IF NOT EXISTS edoclist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);";
                            Y_SystemInfo.sqLiteDatabase.execSQL(CREATE_TABLE_edoclist);
                        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                            //else if Linklist Table is not present, create Linklist table
                            String CREATE_TABLE_Linklist = "CREATE TABLE IF NOT EXISTS linklist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);";
                            Y_SystemInfo.sqLiteDatabase.execSQL(CREATE_TABLE_Linklist);
                        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")) {
                            //else if assignmentlist Table is not present, create assignmentlist table
                            String CREATE_TABLE_assignmentlist = "CREATE TABLE IF NOT EXISTS assignmentlist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, urlassignment VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);";
                            // assignmentlist has 26 columns: the 22 shared ones, then
                            // urlassignment, then the three counters.
                            Y_SystemInfo.sqLiteDatabase.execSQL(CREATE_TABLE_assignmentlist);
                        } else {
                            //else if courselist Table is not present, create courselist table
                            String CREATE_TABLE_setup = "CREATE TABLE IF NOT EXISTS courselist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);";
                            // courselist is the fallback table for any unlisted section value, in
                            // line with the request's fallback to v_SelSubCourseID.
                            Y_SystemInfo.sqLiteDatabase.execSQL(CREATE_TABLE_setup);
                        }
                        // getString throws when MSG is missing, which ends in the outer catch and
                        // skips the refresh. Only the value true, in any letter case, leads to
                        // inserts; any other value leaves the table as it was just prepared.
                        if (c.getString("MSG").equalsIgnoreCase("true")) {
                            // The count covers the whole array, so row 0, the one that also holds
                            // the status fields, is inserted too.
                            int rowcount = responsevalue.length();
                            //INSERT INTO STATEMENT
                            String sSQL = "";
                            // The placeholder counts are 29 for testlist, 22 for doubtlist, 26 for
                            // assignmentlist and 25 for the others. Each must match its CREATE
                            // statement above exactly, because the INSERT names no columns and
                            // binds by position.
                            if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST")) {
                                sSQL = "INSERT INTO testlist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("OMR")) {
                                sSQL = "INSERT INTO testlist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")) {
                                sSQL = "INSERT INTO doubtlist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                                sSQL = "INSERT INTO videolist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                                sSQL = "INSERT INTO enotelist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                                sSQL = "INSERT INTO edoclist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                                sSQL = "INSERT INTO linklist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")) {
                                sSQL = "INSERT INTO assignmentlist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            } else {
                                sSQL = "INSERT INTO courselist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                            }
                            // The statement is compiled once and reused for every row. All inserts
                            // run in one transaction, so either every row of this reply is
                            // committed or, if any row throws, none of the inserts are kept.
                            SQLiteStatement stmt = Y_SystemInfo.sqLiteDatabase.compileStatement(sSQL);
                            Y_SystemInfo.sqLiteDatabase.beginTransaction();
                            try {
                            for (int i = 0; i < rowcount; i++) {
                                JSONObject json = null;
                                json = responsevalue.getJSONObject(i);
                                if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")) {
                                    Y_SystemInfo obj = new Y_SystemInfo();
                                    // Called for each incoming row before that row is written,
                                    // with the section name and the row's EXID. A missing EXID
                                    // throws here and aborts the whole batch.
                                    obj.CheckExistingRecord(Y_SystemInfo.v_HOMESECTION, json.getString("EXID"), "");
                                }
                                // Clears the previous row's values so that each execute carries
                                // only the bindings set for the current row.
                                stmt.clearBindings();
                                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST") || Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("OMR")) {
                                    String SID = "";
                                    // Only TEST and OMR apply this rule: a SECTIONID containing a
                                    // comma is stored as 0, any other value is stored as sent. For
                                    // example, "3,7" is stored as 0 and "5" as 5. The other
                                    // sections store SECTIONID unchanged.
                                    if (json.getString("SECTIONID").contains(",")) {
                                        SID = "0";
                                    } else {
                                        SID = json.getString("SECTIONID");
                                    }
                                    // Bind positions follow the testlist column order: exid
                                    // through exdur first, then response_data, maxsupid, maxidm,
                                    // maxida, escore, urlescore and singlepdf. Every key read with
                                    // getString without a has() check is required, and a row
                                    // missing one rolls back the whole batch.
                                    stmt.bindString(1, json.getString("EXID"));
                                    stmt.bindString(2, json.getString("EXNM"));
                                    stmt.bindString(3, json.getString("EXSTDT"));
                                    stmt.bindString(4, json.getString("EXENDT"));
                                    stmt.bindString(5, json.getString("PGTYPE"));
                                    stmt.bindString(6, json.getString("CATEGORY"));
                                    stmt.bindString(7, json.getString("SDT"));
                                    stmt.bindString(8, json.getString("EDT"));
                                    stmt.bindString(9, json.getString("SECTIONS"));
                                    stmt.bindString(10, SID);
                                    stmt.bindString(11, json.getString("ORD"));
                                    stmt.bindString(12, json.getString("QTIME"));
                                    stmt.bindString(13, json.getString("EDETAILS"));
                                    stmt.bindString(14, json.getString("URL"));
                                    stmt.bindString(15, json.getString("QCNT"));
                                    stmt.bindString(16, json.getString("STS"));
                                    stmt.bindString(17, json.getString("EXSETTINGS"));
                                    stmt.bindString(18, json.getString("FLNM"));
                                    stmt.bindString(19, json.getString("SETNO"));
                                    stmt.bindString(20, json.getString("FINBEFORETIME"));
                                    stmt.bindString(21, json.getString("UPLDBEFORETIME"));
                                    stmt.bindString(22, json.getString("EXDUR"));
                                    // Each TEST/OMR row stores the complete raw reply text. All
                                    // rows from one call get the same value, so a reply with 40
                                    // rows stores the whole payload 40 times.
                                    stmt.bindString(23, Y_SystemInfo.v_responseAllData);
                                    // Optional fields fall back to "0" when the key is missing.
                                    // The three counters go into INTEGER columns, where SQLite's
                                    // type affinity turns numeric text such as "12" into the
                                    // integer 12 and keeps non-numeric text as text.
                                    if (json.has("MAXSUPID")) {
                                        stmt.bindString(24, json.getString("MAXSUPID"));
                                    } else {
                                        stmt.bindString(24, "0");
                                    }

                                    if (json.has("MAXIDM")) {
                                        stmt.bindString(25, json.getString("MAXIDM"));
                                    } else {
                                        stmt.bindString(25, "0");
                                    }
                                    if (json.has("MAXIDA")) {
                                        stmt.bindString(26, json.getString("MAXIDA"));
                                    } else {
                                        stmt.bindString(26, "0");
                                    }
                                    // The server sends this value under ESCORETST, but it goes
                                    // into the escore column; the key must match what the server
                                    // sends, not the column name.
                                    if (json.has("ESCORETST")) {
                                        stmt.bindString(27, json.getString("ESCORETST"));
                                    } else {
                                        stmt.bindString(27, "0");
                                    }
                                    if (json.has("URLESCORE")) {
                                        stmt.bindString(28, json.getString("URLESCORE"));
                                    } else {
                                        stmt.bindString(28, "0");
                                    }
                                    if (json.has("SINGLEPDF")) {
                                        stmt.bindString(29, json.getString("SINGLEPDF"));
                                    } else {
                                        stmt.bindString(29, "0");
                                    }

                                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")) {
                                    // Doubt rows bind only the 22 shared columns, with SECTIONID
                                    // as sent (no comma rule), and no counters or raw reply.
                                    stmt.bindString(1, json.getString("EXID"));
                                    stmt.bindString(2, json.getString("EXNM"));
                                    stmt.bindString(3, json.getString("EXSTDT"));
                                    stmt.bindString(4, json.getString("EXENDT"));
                                    stmt.bindString(5, json.getString("PGTYPE"));
                                    stmt.bindString(6, json.getString("CATEGORY"));
                                    stmt.bindString(7, json.getString("SDT"));
                                    stmt.bindString(8, json.getString("EDT"));
                                    stmt.bindString(9, json.getString("SECTIONS"));
                                    stmt.bindString(10, json.getString("SECTIONID"));
                                    stmt.bindString(11, json.getString("ORD"));
                                    stmt.bindString(12, json.getString("QTIME"));
                                    stmt.bindString(13, json.getString("EDETAILS"));
                                    stmt.bindString(14, json.getString("URL"));
                                    stmt.bindString(15, json.getString("QCNT"));
                                    stmt.bindString(16, json.getString("STS"));
                                    stmt.bindString(17, json.getString("EXSETTINGS"));
                                    stmt.bindString(18, json.getString("FLNM"));
                                    stmt.bindString(19, json.getString("SETNO"));
                                    stmt.bindString(20, json.getString("FINBEFORETIME"));
                                    stmt.bindString(21, json.getString("UPLDBEFORETIME"));
                                    stmt.bindString(22, json.getString("EXDUR"));
                                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")) {
                                    stmt.bindString(1, json.getString("EXID"));
                                    stmt.bindString(2, json.getString("EXNM"));
                                    stmt.bindString(3, json.getString("EXSTDT"));
                                    stmt.bindString(4, json.getString("EXENDT"));
                                    stmt.bindString(5, json.getString("PGTYPE"));
                                    stmt.bindString(6, json.getString("CATEGORY"));
                                    stmt.bindString(7, json.getString("SDT"));
                                    stmt.bindString(8, json.getString("EDT"));
                                    stmt.bindString(9, json.getString("SECTIONS"));
                                    stmt.bindString(10, json.getString("SECTIONID"));
                                    stmt.bindString(11, json.getString("ORD"));
                                    stmt.bindString(12, json.getString("QTIME"));
                                    stmt.bindString(13, json.getString("EDETAILS"));
                                    stmt.bindString(14, json.getString("URL"));
                                    stmt.bindString(15, json.getString("QCNT"));
                                    stmt.bindString(16, json.getString("STS"));
                                    stmt.bindString(17, json.getString("EXSETTINGS"));
                                    stmt.bindString(18, json.getString("FLNM"));
                                    stmt.bindString(19, json.getString("SETNO"));
                                    stmt.bindString(20, json.getString("FINBEFORETIME"));
                                    stmt.bindString(21, json.getString("UPLDBEFORETIME"));
                                    stmt.bindString(22, json.getString("EXDUR"));
                                    // URLASSIGNMENT is read without a has() check, so unlike the
                                    // counters that follow, it is required: a row without it
                                    // aborts the whole transaction.
                                    stmt.bindString(23, json.getString("URLASSIGNMENT"));
                                    if (json.has("MAXSUPID")) {
                                        stmt.bindString(24, json.getString("MAXSUPID"));
                                    } else {
                                        stmt.bindString(24, "0");
                                    }

                                    if (json.has("MAXIDM")) {
                                        stmt.bindString(25, json.getString("MAXIDM"));
                                    } else {
                                        stmt.bindString(25, "0");
                                    }
                                    if (json.has("MAXIDA")) {
                                        stmt.bindString(26, json.getString("MAXIDA"));
                                    } else {
                                        stmt.bindString(26, "0");
                                    }

                                } else {
                                    // VIDEO, ENOT, EDOC, LINK and any unlisted section share this
                                    // layout: the 22 common columns followed by maxsupid, maxidm
                                    // and maxida in the last three positions, each defaulting to
                                    // "0".
                                    stmt.bindString(1, json.getString("EXID"));
                                    stmt.bindString(2, json.getString("EXNM"));
                                    stmt.bindString(3, json.getString("EXSTDT"));
                                    stmt.bindString(4, json.getString("EXENDT"));
                                    stmt.bindString(5, json.getString("PGTYPE"));
                                    stmt.bindString(6, json.getString("CATEGORY"));
                                    stmt.bindString(7, json.getString("SDT"));
                                    stmt.bindString(8, json.getString("EDT"));
                                    stmt.bindString(9, json.getString("SECTIONS"));
                                    stmt.bindString(10, json.getString("SECTIONID"));
                                    stmt.bindString(11, json.getString("ORD"));
                                    stmt.bindString(12, json.getString("QTIME"));
                                    stmt.bindString(13, json.getString("EDETAILS"));
                                    stmt.bindString(14, json.getString("URL"));
                                    stmt.bindString(15, json.getString("QCNT"));
                                    stmt.bindString(16, json.getString("STS"));
                                    stmt.bindString(17, json.getString("EXSETTINGS"));
                                    stmt.bindString(18, json.getString("FLNM"));
                                    stmt.bindString(19, json.getString("SETNO"));
                                    stmt.bindString(20, json.getString("FINBEFORETIME"));
                                    stmt.bindString(21, json.getString("UPLDBEFORETIME"));
                                    stmt.bindString(22, json.getString("EXDUR"));
                                    if (json.has("MAXSUPID")) {
                                        stmt.bindString(23, json.getString("MAXSUPID"));
                                    } else {
                                        stmt.bindString(23, "0");
                                    }

                                    if (json.has("MAXIDM")) {
                                        stmt.bindString(24, json.getString("MAXIDM"));
                                    } else {
                                        stmt.bindString(24, "0");
                                    }

                                    if (json.has("MAXIDA")) {
                                        stmt.bindString(25, json.getString("MAXIDA"));
                                    } else {
                                        stmt.bindString(25, "0");
                                    }
                                }
                                // A SQLException here also leaves through the finally block
                                // without setTransactionSuccessful, so the batch is rolled back.
                                stmt.execute();
                            }
                            // Reached only after every row has been bound and inserted without an
                            // exception; endTransaction then commits.
                            Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                            } finally {
                                // Runs on every exit from the try, normal or exceptional. Without
                                // the success mark above, it rolls the inserts back. The compiled
                                // statement is closed here too, so it does not outlive this reply.
                                Y_SystemInfo.sqLiteDatabase.endTransaction();
                                stmt.close();
                            }
                        }
                    }

                    // Set after any reply other than "false", including an empty reply or one
                    // whose MSG is not true. It is skipped when the time check returns early and
                    // when an exception ends the method first. commit writes synchronously on the
                    // main thread and returns only when the write is done.
                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("callallapi", "1");
                    editor.commit();
                    // Passes the refreshed data on by creating a new instance of the current
                    // section's screen class and replaying its active button. v_HOMESECTION is
                    // read again here, so it must still name the section the request was made for.
                    // TEST and OMR only replay the button; every other branch first calls
                    // fillCategoryDDL.
                    if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST")) {
                        new S1_Test().BTNCLICK(Y_SystemInfo.v_ActiveTestBtn);
                    } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("OMR")) {
                        new S1_Test_OMR().BTNCLICK(Y_SystemInfo.v_ActiveOMRBtn);
                    } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")) {
                        N1_Doubt obj = new N1_Doubt();
                        obj.fillCategoryDDL();
                        obj.BTNCLICK(Y_SystemInfo.v_ActiveDoubtBtn);
                    } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                        C1_Video obj = new C1_Video();
                        obj.fillCategoryDDL();
                        obj.BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
                    } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                        G1_ENote obj = new G1_ENote();
                        obj.fillCategoryDDL();
                        obj.BTNCLICK(Y_SystemInfo.v_ActiveENoteBtn);
                    } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                        H1_EDoc obj = new H1_EDoc();
                        obj.fillCategoryDDL();
                        obj.BTNCLICK(Y_SystemInfo.v_ActiveEDocBtn);
                    } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                        R1_Link obj = new R1_Link();
                        obj.fillCategoryDDL();
                        obj.BTNCLICK(Y_SystemInfo.v_ActiveLinkBtn);
                    } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")) {
                        M1_Assignment obj = new M1_Assignment();
                        obj.fillCategoryDDL();
                        obj.BTNCLICK(Y_SystemInfo.v_ActiveAssignmentBtn);
                    } else {
                        // Fallback screen for unlisted section values, consistent with the
                        // courselist table and the v_SelSubCourseID selection used above.
                        U1_Course obj = new U1_Course();
                        obj.fillCategoryDDL();
                        obj.BTNCLICK(Y_SystemInfo.v_ActiveCourseBtn);
                    }
                }
            } catch (Exception e) {
                // Any failure in parsing, SQL or the screen refresh is only logged. The dialog and
                // spinner were already reset at the top, so the UI is not left waiting, but the
                // callallapi flag and the refresh are skipped when the failure comes before them.
                Log.e("An error occurred:", e.toString());
            }
        }
    }

}
