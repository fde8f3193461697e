/*
 * Asks a SOAP service for the user's test list and stores the reply in the local testlist table.
 * Request parameters, UI widgets, the database and the parsed results all live in static fields of
 * Y_SystemInfo. The constructor starts an AsyncTask and arms a 20-second watchdog. doInBackground
 * builds and sends the request and keeps the raw reply in v_responseAllTest. onPostExecute then
 * checks the error code and the server time, inserts rows, sets a preference flag and hands
 * control to S1_Test.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.S1_Test;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.content.SharedPreferences;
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

public class Async_GetServerTest {
    public Async_GetServerTest() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        // A no-argument Handler binds to the calling thread's Looper, so the constructor must run
        // on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // If the task is still PENDING or RUNNING after 20 seconds, it is cancelled. AsyncTask
            // then calls onCancelled instead of onPostExecute, so the dialog is dismissed here and
            // the no-network notice is shown.
            if(!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    /**
     * The same name serves as the SOAP method, the SOAP action and the key of the JSON array in
     * the reply.
     */
    String API = "GetServerTest_2061";
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Parameters are added in a fixed order: CID, MID, PIN, PSW, DEVID, VERSION,
                // DTMODE, MAXEXID, then SECTION when present.
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);

                //Property which holds input parameters
                //CID
                PropertyInfo to_insert = new PropertyInfo();
                to_insert.setName("CID");
                to_insert.setValue(Y_SystemInfo.v_cid);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                //MID
                to_insert = new PropertyInfo();
                to_insert.setName("MID");
                to_insert.setValue(Y_SystemInfo.v_mid);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                //PIN
                to_insert = new PropertyInfo();
                to_insert.setName("PIN");
                to_insert.setValue(Y_SystemInfo.v_pin);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                //PSW
                to_insert = new PropertyInfo();
                to_insert.setName("PSW");
                to_insert.setValue(Y_SystemInfo.v_pass);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                //DEVID
                to_insert = new PropertyInfo();
                to_insert.setName("DEVID");
                to_insert.setValue(Y_SystemInfo.v_devID);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                //VERSION
                to_insert = new PropertyInfo();
                to_insert.setName("VERSION");
                to_insert.setValue(Y_SystemInfo.v_appVersion);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                //DTMODE
                to_insert = new PropertyInfo();
                to_insert.setName("DTMODE");
                to_insert.setValue(Y_SystemInfo.v_selDate);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                //MAXEXID
                to_insert = new PropertyInfo();
                to_insert.setName("MAXEXID");
                to_insert.setValue(Y_SystemInfo.v_MAXEXID);
                to_insert.setType(double.class);
                request.addProperty(to_insert);

                // SECTION is left out entirely when no subtest is selected. A null selection
                // throws here, lands in the catch, and the method returns "false".
                if(!Y_SystemInfo.v_SelSubTestID.isEmpty()) {
                    to_insert = new PropertyInfo();
                    to_insert.setName("SECTION");
                    to_insert.setValue(Y_SystemInfo.v_SelSubTestID);
                    to_insert.setType(double.class);
                    request.addProperty(to_insert);
                }

                //Declare the version of the SOAP request
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Serializes the envelope in the style .NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE transport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                transport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API),envelope);

                // A reply that is not a SoapPrimitive fails the cast, and the method goes to the
                // catch.
                SoapPrimitive resultSring = (SoapPrimitive)envelope.getResponse();
                Y_SystemInfo.v_responseAllTest = resultSring.toString();

                Log.d("Result", Y_SystemInfo.v_responseAllTest);
                return Y_SystemInfo.v_responseAllTest;
            } catch(Exception e) {
                // doInBackground runs off the UI thread, so stopping the refresh spinner is posted
                // to the view's queue rather than done directly.
                Y_SystemInfo.mSwipeRefreshLayout.post(() -> Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false));
                Log.e("An error occurred:", e.toString());
            }
            // "false" is the failure marker that onPostExecute tests for, comparing
            // case-insensitively.
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();

                if(Y_SystemInfo.mSwipeRefreshLayout.isRefreshing())
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);

                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {
                    // Parses the static copy of the reply rather than result; after a successful
                    // call both hold the same string.
                    if (!Y_SystemInfo.v_responseAllTest.equalsIgnoreCase("")) {
                        JSONObject jOBJ = new JSONObject(Y_SystemInfo.v_responseAllTest);
                        JSONArray jsarray = null;

                        jsarray = jOBJ.getJSONArray(API);				//API Name
                        // Only the first array element is checked for ERRNUM, SERVERDATE and MSG.
                        JSONObject jsnOBJ = jsarray.getJSONObject(0);

                        if (jsnOBJ.has("ERRNUM")) {
                            // An empty ERRNUM leaves the previously stored v_ERRNUM in place, so
                            // the NOERROR check below uses that older value. After CallLogOut the
                            // method does not return, and processing goes on.
                            if (!jsnOBJ.getString("ERRNUM").equalsIgnoreCase("") && !jsnOBJ.getString("ERRNUM").isEmpty()) {
                                Y_SystemInfo.v_ERRNUM = jsnOBJ.getString("ERRNUM");
                            }

                            //If Error Nummber Is Not NOERROR
                            if (!Y_SystemInfo.v_ERRNUM.equalsIgnoreCase("NOERROR")) {
                                (new Y_SystemInfo()).CallLogOut(Y_SystemInfo.v_ERRNUM);
                            }
                        }

                        if (jsnOBJ.has("SERVERDATE")) {
                            Y_SystemInfo.v_ApiSERVERDATE = jsnOBJ.getString("SERVERDATE");
                            // VALIDATETIME's result containing "false" means the clock is
                            // acceptable. Any other result is shown to the user as the device
                            // time.
                            String dt = (new Y_SystemInfo()).VALIDATETIME(jsnOBJ.getString("SERVERDATE"));

                            if (!dt.contains("false")) {
                                (new S1_Test()).ShowInvalidTimeMsg("Device Time is far from Server Time.\n" +
                                        "Device Time " + dt + "\n" +
                                        "Server Time " + Y_SystemInfo.v_ApiSERVERDATE + ".\n" +
                                        "Correct your device time.");
                                // Returning here skips the table insert, the callallapi flag and
                                // BTNCLICK.
                                return;
                            }
                        }

                        //Creation of table
                        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS testlist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, response_data VARCHAR);");

                        // Reparses the whole reply so the array can be read again from its root.
                        JSONObject jsnOBJ1 = new JSONObject(Y_SystemInfo.v_responseAllTest);
                        int len = jsnOBJ1.length();

                        // Rows are written only when the first element's MSG is "true". A missing
                        // MSG throws JSONException, which the outer catch logs, skipping the flag
                        // and BTNCLICK.
                        if (jsnOBJ.getString("MSG").equalsIgnoreCase("true")) {

                            jsarray = jsnOBJ1.getJSONArray(API);

                            // The loop starts at index 0, so the first element also becomes a row.
                            // Every element needs all 18 keys; a missing one throws and stops the
                            // loop, and rows already inserted stay. Nothing is deleted beforehand,
                            // so each run appends rows.
                            for (int i = 0; i < jsarray.length(); i++) {
                                jsnOBJ1 = jsarray.getJSONObject(i);
                                // Values are bound as ? parameters, and each row also stores the
                                // full raw reply in response_data.
                                Y_SystemInfo.sqLiteDatabase.execSQL("INSERT INTO testlist(exid, exnm, exstdt, exendt, pgtype, category, sdt, edt, section, sectionid, ord, qtime, edetails, url, qcnt,  sts, exsettings, flnm, response_data) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
                                        new Object[] {
                                        jsnOBJ1.getString("EXID"),
                                        jsnOBJ1.getString("EXNM"),
                                        jsnOBJ1.getString("EXSTDT"),
                                        jsnOBJ1.getString("EXENDT"),
                                        jsnOBJ1.getString("PGTYPE"),
                                        jsnOBJ1.getString("CATEGORY"),
                                        jsnOBJ1.getString("SDT"),
                                        jsnOBJ1.getString("EDT"),
                                        jsnOBJ1.getString("SECTIONS"),
                                        jsnOBJ1.getString("SECTIONID"),
                                        jsnOBJ1.getString("ORD"),
                                        jsnOBJ1.getString("QTIME"),
                                        jsnOBJ1.getString("EDETAILS"),
                                        jsnOBJ1.getString("URL"),
                                        jsnOBJ1.getString("QCNT"),
                                        jsnOBJ1.getString("STS"),
                                        jsnOBJ1.getString("EXSETTINGS"),
                                        jsnOBJ1.getString("FLNM"),
                                        Y_SystemInfo.v_responseAllTest });
                            }
                        }
                    }

                    // Set even when MSG was not "true" or the reply was empty. commit writes
                    // synchronously before BTNCLICK runs.
                    SharedPreferences.Editor edt = Y_SystemInfo.sharedPreferences.edit();
                    edt.putString("callallapi", "1");
                    edt.commit();

                    (new S1_Test()).BTNCLICK(Y_SystemInfo.v_ActiveTestBtn);
                }
            } catch(Exception e) {
                // Parse or database errors are only logged, and the dialog was already dismissed
                // above.
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
