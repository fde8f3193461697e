/*
 * Uploads a base64 photo by HTTP POST on a background thread, then acts on the server's JSON
 * reply. The constructor starts the task and sets a 20-second watchdog on the caller's Handler.
 * doInBackground builds form fields from Y_SystemInfo statics, posts them, and leaves the reply
 * text in the response field. onPostExecute reads that field, not its result argument, and
 * branches on the MSG flag. v_landHome picks both the endpoint and the screen reloaded afterwards,
 * so it must be set before the constructor runs.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.J0_Profile;
import quavadex.ProgramFiles.L0_Application;
import quavadex.ProgramFiles.S1A_OpInstruction;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class Async_Upd_Prfl_Pic {

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the calling thread's
     * looper.
     */
    public Async_Upd_Prfl_Pic() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        // The connect and read timeouts are 15 s each, so a slow upload can still be running at 20
        // s (for example 10 s to connect plus 12 s reading). The watchdog then closes the dialog
        // and cancels the task, which stops onPostExecute from running, and shows the no-network
        // notice.
        new Handler().postDelayed(() -> {

            // getStatus() is PENDING, RUNNING or FINISHED. A task that already finished leaves the
            // UI untouched.
            if (!task.getStatus().toString().equalsIgnoreCase("FINISHED")) {
                Y_SystemInfo.progressDialog.dismiss();
                task.cancel(true);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }, 20000);
    }


    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        /**
         * Collects the raw body on the worker thread, then is replaced by the XML text node.
         * onPostExecute parses it as JSON. It stays empty when the server does not answer 200.
         */
        String response = "";

        @Override
        protected void onPreExecute() {
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // LinkedHashMap iterates in insertion order, so the fields come out as cid, mid,
                // cp, then the two test fields when present.
                HashMap<String, String> postData = new LinkedHashMap<String, String>();
                postData.put("cid", "" + Y_SystemInfo.v_cid);
                postData.put("mid", Y_SystemInfo.v_mid);
                postData.put("cp", Y_SystemInfo.v_base64_img);

                // The test fields are added only when v_landHome equals TESTS, ignoring case. A
                // null v_landHome is treated like a profile upload, here and in the URL choice
                // below.
                if (Y_SystemInfo.v_landHome != null) {
                    if (Y_SystemInfo.v_landHome.equalsIgnoreCase("TESTS")) {
                        postData.put("HOMESECTION", Y_SystemInfo.v_landHome);
                        postData.put("GEXID", Y_SystemInfo.v_test_id);
                    }
                }


                HttpURLConnection con = null;
                try {
                    URL url;
                    if (Y_SystemInfo.v_landHome != null && Y_SystemInfo.v_landHome.equalsIgnoreCase("TESTS")) {
                        url = new URL(Y_SystemInfo.api_file.get_UploadTestPic());
                    } else {
                        url = new URL(Y_SystemInfo.api_file.get_UploadProfilePic());
                    }
                    con = (HttpURLConnection) url.openConnection();
                    con.setReadTimeout(15000 /*milliseconds*/);
                    con.setConnectTimeout(15000 /* milliseconds*/);
                    con.setRequestMethod("POST");
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    // try-with-resources closes the writer and the stream before getResponseCode
                    // is called, so the whole body is sent first.
                    try (OutputStream os = con.getOutputStream();
                         BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"))) {
                        writer.write(Y_SystemInfo.constant_data_file.getPostDataString(postData));
                        writer.flush();
                    }

                    String line;
                    int responseCode = con.getResponseCode();

                    // Any status other than 200 leaves response empty; the body of an error reply
                    // is never read.
                    if (responseCode == HttpURLConnection.HTTP_OK /* 200 */) {
                        try (BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                            while ((line = br.readLine()) != null) {
                                response += line;
                            }
                        }
                    }

                    // The reply is XML whose text holds the JSON. Each TEXT event overwrites
                    // response, so when there are several text nodes the last one wins.
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    XmlPullParser xpp = factory.newPullParser();

                    xpp.setInput(new StringReader(response));
                    int eventType = xpp.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.TEXT) {
                            response = xpp.getText();
                        }
                        eventType = xpp.next();
                    }

                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            // Always returns "true"; success is judged only from response in onPostExecute.
            return "true";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                try {
                    // The local image file is deleted before the reply is checked, so it is
                    // removed on success and on failure alike.
                    boolean b1 = Y_SystemInfo.file_nm.delete();
                    Log.d("delete", String.valueOf(b1));
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }
                // Expects {"CANDIDATE PHOTO":[{"MSG":..,"RESULT":..,"LOGERR":..}]} and reads only
                // the first element. An empty or non-JSON response throws here, and the catch
                // shows the no-network notice.
                JSONArray jsonarr = new JSONObject(response).getJSONArray("CANDIDATE PHOTO");
                JSONObject jsonobj = jsonarr.getJSONObject(0);

                if (jsonobj.getString("MSG").equalsIgnoreCase("true")) {
                    // Written with the literal first so a null v_landHome gives false instead of
                    // throwing.
                    if ("TESTS".equalsIgnoreCase(Y_SystemInfo.v_landHome)) {

                        S1A_OpInstruction test = new S1A_OpInstruction();
                        test.CallNextPage();

                    } else {
                        Toast.makeText(Y_SystemInfo.context, jsonobj.getString("RESULT"), Toast.LENGTH_LONG).show();
                        // v_call_api is set to "0" before call_api() runs on the application or
                        // profile screen.
                        Y_SystemInfo.v_call_api = "0";
                        if ("APPLICATION".equalsIgnoreCase(Y_SystemInfo.v_landHome)) {
                            L0_Application call_AplcTest = new L0_Application();
                            call_AplcTest.call_api();
                        } else {
                            J0_Profile call_test = new J0_Profile();
                            call_test.call_api();
                        }
                    }
                } else {
                    Toast.makeText(Y_SystemInfo.context, jsonobj.getString("MSG"), Toast.LENGTH_LONG).show();
                    // A LOGERR of "true" is not stored; any other value, even an empty one,
                    // replaces v_log_err.
                    if (!jsonobj.getString("LOGERR").equalsIgnoreCase("true")) {
                        Y_SystemInfo.v_log_err = jsonobj.getString("LOGERR");
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }
    }
}
