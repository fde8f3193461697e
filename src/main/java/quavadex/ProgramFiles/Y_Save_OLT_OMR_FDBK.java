/*
 * Uploads a finished test, quiz or feedback form as a URL-encoded POST and returns the text of the
 * XML reply. call_api runs the Save_API task, blocks on get() and stores the result in
 * Y_SystemInfo.v_response_str. The task shows the shared progress dialog, picks start and finish
 * times and builds an insertion-ordered parameter map by test type. It encodes the map through
 * getPostDataString, posts it and keeps the last text node of the response, and onPostExecute
 * dismisses the dialog. Failures are only logged and leave the reply empty or unparsed.
 */
package quavadex.ProgramFiles;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class Y_Save_OLT_OMR_FDBK {
    /**
     * If execute or get throws, the shared field keeps its previous value, and that is what gets
     * returned.
     */
    public String call_api() {
        try {
            Save_API save_to_server = new Save_API();
            Y_SystemInfo.v_response_str = save_to_server.execute().get();
        } catch (Exception tErr) {
            Log.e("An error occurred:", tErr.toString());
        }
        return Y_SystemInfo.v_response_str;
    }

    private class Save_API extends AsyncTask<String, Void, String> {
        /**
         * Accumulates the raw response body and is later overwritten with the parsed text; it
         * stays empty when the request fails or the status is not 200.
         */
        String response_str = "";

        @Override
        protected void onPreExecute() {
            // Shows the same shared dialog that onPostExecute later dismisses.
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String stDt = "";
            String enDt = "";

            try {
                // Both times fall back to the current moment, formatted as yyyy-MM-dd HH:mm:ss in
                // the US locale, when no start data exists or no end time was recorded; otherwise
                // the recorded v_ExStTime and v_ExEndTime are sent unchanged.
                if (Y_SystemInfo.v_start_data == null || Y_SystemInfo.v_start_data.isEmpty()) {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    stDt = sdf.format(cal.getTime());
                    enDt = sdf.format(cal.getTime());
                } else {
                    if(Y_SystemInfo.v_ExEndTime==null){
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        stDt = sdf.format(cal.getTime());
                        enDt = sdf.format(cal.getTime());
                    }else{
                        stDt = Y_SystemInfo.v_ExStTime;
                        enDt = Y_SystemInfo.v_ExEndTime;
                    }
                }
            } catch (Exception tErr) {
                // A formatting error blanks only the finish time; stDt keeps whatever was already
                // set.
                enDt = "";
                Log.e("An error occurred:", tErr.toString());
            }

            try {
                // LinkedHashMap keeps insertion order, so the POST parameters go out in the order
                // they are put here.
                HashMap<String, String> data_arr_uploadTest_OMR_FDBK = new LinkedHashMap<String, String>();

                if (Y_SystemInfo.v_test_type.equalsIgnoreCase("FEEDBACK")) {
                    data_arr_uploadTest_OMR_FDBK.put("SaveType", Y_SystemInfo.v_test_type);
                    data_arr_uploadTest_OMR_FDBK.put("cid", Y_SystemInfo.v_cid + "");
                    data_arr_uploadTest_OMR_FDBK.put("mid", Y_SystemInfo.v_mid);
                    data_arr_uploadTest_OMR_FDBK.put("exId", Y_SystemInfo.v_test_id);
                    data_arr_uploadTest_OMR_FDBK.put("loginCnt", Y_SystemInfo.v_test_attempted + "");
                    data_arr_uploadTest_OMR_FDBK.put("exStatus", "0");
                    data_arr_uploadTest_OMR_FDBK.put("exStartTime", stDt);
                    data_arr_uploadTest_OMR_FDBK.put("exFinTime", enDt);

                    // Indexed keys keep each entry distinct in the map; two saved ids 12 and 15
                    // become fdqid-0 and fdqid-1 and are sent as fdqid=12&fdqid=15.
                    for (int ai = 0; ai < Y_SystemInfo.arr_saved_qid.size(); ai++) {
                        data_arr_uploadTest_OMR_FDBK.put("fdqid-" + ai, Y_SystemInfo.arr_saved_qid.get(ai));
                    }
                    for (int ai = 0; ai < Y_SystemInfo.arr_saved_ans.size(); ai++) {
                        data_arr_uploadTest_OMR_FDBK.put("fdOpID-" + ai, Y_SystemInfo.arr_saved_ans.get(ai));
                    }

                    // Feedback uploads send fixed placeholder values for the per-question answer
                    // fields.
                    data_arr_uploadTest_OMR_FDBK.put("QNo", "0");
                    data_arr_uploadTest_OMR_FDBK.put("OpTxt", "0");
                    data_arr_uploadTest_OMR_FDBK.put("Qstatus", "0");
                    data_arr_uploadTest_OMR_FDBK.put("QTime", "0");
                    data_arr_uploadTest_OMR_FDBK.put("DTStatus", "");
                    data_arr_uploadTest_OMR_FDBK.put("refid", Y_SystemInfo.v_REFID);
                    data_arr_uploadTest_OMR_FDBK.put("OMRSheetImage", "");
                } else if (Y_SystemInfo.v_test_type.equalsIgnoreCase("QUIZ")) {
                    data_arr_uploadTest_OMR_FDBK.put("SaveType", Y_SystemInfo.v_test_type);
                    data_arr_uploadTest_OMR_FDBK.put("cid", Y_SystemInfo.v_cid + "");
                    data_arr_uploadTest_OMR_FDBK.put("mid", Y_SystemInfo.v_mid);
                    data_arr_uploadTest_OMR_FDBK.put("exId", Y_SystemInfo.v_test_id);
                    data_arr_uploadTest_OMR_FDBK.put("loginCnt", Y_SystemInfo.v_test_attempted + "");
                    data_arr_uploadTest_OMR_FDBK.put("exStatus", "0");
                    data_arr_uploadTest_OMR_FDBK.put("exStartTime", stDt);
                    data_arr_uploadTest_OMR_FDBK.put("exFinTime", enDt);

                    for (int ai = 0; ai < Y_SystemInfo.arr_saved_qid.size(); ai++) {
                        data_arr_uploadTest_OMR_FDBK.put("fdqid-" + ai, Y_SystemInfo.arr_saved_qid.get(ai));
                    }
                    for (int ai = 0; ai < Y_SystemInfo.arr_saved_ans.size(); ai++) {
                        data_arr_uploadTest_OMR_FDBK.put("fdOpID-" + ai, Y_SystemInfo.arr_saved_ans.get(ai));
                    }

                    data_arr_uploadTest_OMR_FDBK.put("QNo", "0");
                    data_arr_uploadTest_OMR_FDBK.put("OpTxt", "0");
                    data_arr_uploadTest_OMR_FDBK.put("Qstatus", "0");
                    // Loops over the answer count but reads arr_saved_qtime, so that list must
                    // hold at least as many entries; otherwise get throws, the outer catch logs it
                    // and an empty reply is returned.
                    for (int ai = 0; ai < Y_SystemInfo.arr_saved_ans.size(); ai++) {
                        data_arr_uploadTest_OMR_FDBK.put("QTime-" + ai, Y_SystemInfo.arr_saved_qtime.get(ai));
                    }

                    data_arr_uploadTest_OMR_FDBK.put("DTStatus", "");
                    data_arr_uploadTest_OMR_FDBK.put("refid", Y_SystemInfo.v_REFID);
                    data_arr_uploadTest_OMR_FDBK.put("OMRSheetImage", "");
                } else {
                    // Other test types send the prebuilt shared map as is, so it must already hold
                    // every field the server needs.
                    data_arr_uploadTest_OMR_FDBK = Y_SystemInfo.data_arr_uploadTest;
                }

                try
                {
                    URL url = new URL(Y_SystemInfo.api_file.saveOLT_OMR_Feedback());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Bounded timeouts so a stalled server or dropped network cannot block forever.
                    conn.setReadTimeout(15000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    OutputStream os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    // Writes the whole map as key=value pairs joined by &, in UTF-8.
                    writer.write(getPostDataString(data_arr_uploadTest_OMR_FDBK));
                    writer.flush();
                    writer.close();
                    os.close();

                    // getResponseCode completes the request and waits for the status line.
                    int responseCode = conn.getResponseCode();
                    // Only a 200 reply is read; its lines are concatenated without separators.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String line;
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        while ((line = br.readLine()) != null) {
                            response_str += line;
                        }
                        br.close();
                    }
                    conn.disconnect();

                    // keep the last text node of the XML response
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    XmlPullParser xpp = factory.newPullParser();
                    // The body is parsed even when it stayed empty after a non-200 status; any
                    // parser exception is only logged.
                    xpp.setInput(new StringReader(response_str));
                    int eventType = xpp.getEventType();

                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            switch (eventType) {
                                case XmlPullParser.TEXT:
                                    // Each text event replaces the previous value, so a reply such
                                    // as <string>OK</string> yields OK.
                                    response_str = xpp.getText();
                                    break;
                            }
                            eventType = xpp.next();
                        }
                        Log.d("fff1213", response_str +"  "+responseCode);
                } catch (Exception tErr) {
                    Log.e("An error occurred:", tErr.toString());
                }
            } catch (Exception tErr) {
                Log.e("An error occurred:", tErr.toString());
            }
            // Becomes the result of get() in call_api.
            return response_str;
        }

        @Override
        protected void onPostExecute(String content) {
            try {
                // Any failure while dismissing the dialog is only logged.
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception tErr) {
                Log.e("An error occurred:", tErr.toString());
            }
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body from the map in its iteration order,
     * encoding keys and values as UTF-8.
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");

            // keys with a "-" suffix are sent under the part before the dash
            String SaveKey=entry.getKey();
            if(entry.getKey().contains("-")) {
                String[] SaveTypeKey = SaveKey.split("-");
                // Only the text before the first dash is kept, so a key like QTime-3 is sent as
                // QTime.
                result.append(URLEncoder.encode(SaveTypeKey[0], "UTF-8"));
            }else {
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            }

            result.append("=");
            // URLEncoder turns a space into + and a colon into %3A, so a time in the form
            // yyyy-MM-dd HH:mm:ss goes out with + between date and time and %3A for each colon.
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }


}
