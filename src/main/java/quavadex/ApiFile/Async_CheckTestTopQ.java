/*
 * Fetches the top-question list for test v_test_id, caches it in the local SQLite table
 * CheckTestTopQ, and then hands control to S2_TestInstr.CheckTestTopQTable. The constructor starts
 * the AsyncTask and a 20-second watchdog that cancels it and shows the no-network message if it is
 * still running. When the first element's MSG is "true", onPostExecute parses the JSON reply and
 * inserts every row in one transaction. Otherwise it clears Y_SystemInfo.IsActiveFreezeQuestion.
 * The raw reply is kept in Y_SystemInfo.v_responseInsertTestTopQRec.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.S2_TestInstr;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.database.sqlite.SQLiteStatement;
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

public class Async_CheckTestTopQ {

    public Async_CheckTestTopQ() {
        AsyncCallWS checkTestQRec = new AsyncCallWS();
        checkTestQRec.execute();

        // When this fires, the cancelled task skips onPostExecute, so CheckTestTopQTable is not
        // called for that attempt.
        new Handler().postDelayed(() -> {
            if (!checkTestQRec.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                checkTestQRec.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String API = "CheckTestTopQ20719";
                SoapObject request16 = Y_SystemInfo.api_file.GetSoapObject(API);
                PropertyInfo pi17 = new PropertyInfo();
                pi17.setName("CID");
                pi17.setValue(Y_SystemInfo.v_cid);
                pi17.setType(double.class);
                request16.addProperty(pi17);
                PropertyInfo pi18 = new PropertyInfo();
                pi18.setName("MID");
                pi18.setValue(Y_SystemInfo.v_mid);
                pi18.setType(double.class);
                request16.addProperty(pi18);
                PropertyInfo pi19 = new PropertyInfo();
                pi19.setName("EXID");
                pi19.setValue(Y_SystemInfo.v_test_id);
                pi19.setType(double.class);
                request16.addProperty(pi19);
                // SERVERIP is sent only when it is set. Otherwise the request carries just CID,
                // MID and EXID.
                if (Y_SystemInfo.v_SERVERIP != null && !Y_SystemInfo.v_SERVERIP.isEmpty()) {
                    PropertyInfo pi = new PropertyInfo();
                    pi.setName("SERVERIP");
                    pi.setValue(Y_SystemInfo.v_SERVERIP);
                    pi.setType(double.class);
                    request16.addProperty(pi);
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request16);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(Y_SystemInfo.api_file.getURL());
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API), envelope);
                Y_SystemInfo.v_responseInsertTestTopQRec = ((SoapPrimitive) envelope.getResponse()).toString();
                Log.d("Result", Y_SystemInfo.v_responseInsertTestTopQRec + " " + request16);
                return Y_SystemInfo.v_responseInsertTestTopQRec;
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            // Any exception in building or sending the request ends here, and onPostExecute then
            // shows the no-fresh toast instead of touching the table.
            return "false";
        }

        @Override
        protected void onPostExecute(final String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            try {
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                if (result.equalsIgnoreCase("false")) {
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                } else {
                    // An empty reply skips the cache update but still reaches CheckTestTopQTable
                    // below.
                    if (!Y_SystemInfo.v_responseInsertTestTopQRec.equalsIgnoreCase("")) {
                        try {
                            JSONObject jsnobject = new JSONObject(Y_SystemInfo.v_responseInsertTestTopQRec);
                            JSONArray validatedData = jsnobject.getJSONArray("CheckTestTopQ");
                            // Element 0 carries the MSG flag and is also a data row, because the
                            // loop starts at 0. An empty array makes getJSONObject(0) throw. The
                            // inner catch logs it, leaving both the table and
                            // IsActiveFreezeQuestion unchanged.
                            if (validatedData.getJSONObject(0).getString("MSG").equalsIgnoreCase("true")) {
                                int arrayLength = validatedData.length();
                                // The table is created on first use. Its columns have INTEGER
                                // affinity, so SQLite stores the bound strings as integers when
                                // they read as whole numbers.
                                Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS CheckTestTopQ(EXID INTEGER, TID1 INTEGER, QNO INTEGER, QTID INTEGER, TPQ INTEGER);");
                                SQLiteStatement sqLiteStatement = Y_SystemInfo.sqLiteDatabase.compileStatement("INSERT INTO CheckTestTopQ VALUES (?,?,?,?,?);");
                                // All rows go in one transaction. A missing key or a failed insert
                                // skips setTransactionSuccessful, so endTransaction rolls back the
                                // whole batch: a 3-row reply adds either 3 rows or none.
                                Y_SystemInfo.sqLiteDatabase.beginTransaction();
                                try {
                                    for (int j = 0; j < arrayLength; j++) {
                                        JSONObject c = validatedData.getJSONObject(j);
                                        // Runs inside the transaction, before each row's insert,
                                        // with that row's EXID and QNO.
                                        new Y_SystemInfo().CheckExistingRecord("CHECKTESTTOPQ", c.getString("EXID"), c.getString("QNO"));
                                        sqLiteStatement.clearBindings();
                                        sqLiteStatement.bindString(1, c.getString("EXID"));
                                        sqLiteStatement.bindString(2, c.getString("TID1"));
                                        sqLiteStatement.bindString(3, c.getString("QNO"));
                                        sqLiteStatement.bindString(4, c.getString("QTID"));
                                        sqLiteStatement.bindString(5, c.getString("TPQ"));
                                        sqLiteStatement.execute();
                                    }
                                    Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
                                } finally {
                                    Y_SystemInfo.sqLiteDatabase.endTransaction();
                                    // The compiled statement is closed whether or not the inserts
                                    // succeed.
                                    sqLiteStatement.close();
                                }
                            } else {
                                Y_SystemInfo.IsActiveFreezeQuestion = false;
                            }
                        } catch (Exception e) {
                            Log.e("An error occurred:", e.toString());
                        }
                    }
                    // Runs for every reply other than "false", including one whose parsing failed
                    // above, so CheckTestTopQTable sees whatever the table currently holds.
                    new S2_TestInstr().CheckTestTopQTable();
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    }
}
