/*
 * Posts the profile form fields to the save-registration endpoint over HTTP and returns the text
 * extracted from the XML reply. call_api runs Save_API and blocks on its result, so the caller
 * gets the string directly and it is also left in Y_SystemInfo.v_response_str. Save_API takes the
 * field values from the two in-memory maps in Y_SystemInfo, or from JSON copies saved in the
 * "profile_hashmap" preferences when either map is null. It numbers them into fld-N parameters,
 * sends them as a form POST and strips the XML wrapper from the reply.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.Y_SystemInfo;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

//This FIle is to Call API , which will Get The Data From API and then return it in a Simple String
//Once "String"  is received you can create json array object from string and process the data

public class Async_Register_SaveData
{
    public String call_api(){
        try {
                // get() waits on the calling thread until doInBackground returns, which makes the
                // call synchronous for the caller. onPostExecute does nothing here, so the result
                // arrives only through this return.
                AsyncTask curenttask = new Save_API().execute();
            Y_SystemInfo.v_response_str = (String) curenttask.get();
        }
        catch (Exception e)
        {
            // On interruption or a task exception, the assignment is skipped and the earlier value
            // of v_response_str is returned.
            Log.e("An error occurred:", e.toString());
        }
        return Y_SystemInfo.v_response_str;
    }

    private class Save_API extends AsyncTask<String, Void, String>
    {
        /**
         * Each task starts with an empty string. A non-200 status leaves it empty, and that empty
         * text is then what the XML parser receives.
         */
        String response_str="";

        @Override
        protected void onPreExecute() { }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                // LinkedHashMap keeps insertion order, so the posted body lists cid, mid and then
                // the fields in fld-N order.
                HashMap<String, String> it = new LinkedHashMap<>();
                it.put("cid", "" + Y_SystemInfo.v_cid);
                it.put("mid", Y_SystemInfo.v_mid);

                // Both maps must be present to use the in-memory values. If either is null, both
                // sets are reloaded from preferences.
                if (Y_SystemInfo.map!=null && Y_SystemInfo.map_2!=null){
                    for (int i = 0; i < Y_SystemInfo.map.size(); i++) {
                        Log.d("aaaa", Y_SystemInfo.map.get(i));
                        it.put("fld-" + i, Y_SystemInfo.map.get(i));
                    }

                    int j = 0;
                    // The second map continues the numbering after the first. With 2 entries in
                    // map and 3 in map_2, map gives fld-0 and fld-1, and map_2's entries 0 to 2
                    // become fld-2 to fld-4.
                    for (int i = Y_SystemInfo.map.size(); i < Y_SystemInfo.map_2.size() + Y_SystemInfo.map.size(); i++) {
                        it.put("fld-" + i, Y_SystemInfo.map_2.get(j));
                        j++;
                    }
                }else {
                    Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("profile_hashmap",
                        Context.MODE_PRIVATE);
                    String v_hashString1 = Y_SystemInfo.sharedPreferences.getString("hashString", "oopsDintWork");
                    String v_hashString2 = Y_SystemInfo.sharedPreferences.getString("hashString2", "oopsDintWork");
                    // TypeToken keeps the generic type, so Gson builds Integer keys and get(i)
                    // with an int index finds them.
                    Type type = new TypeToken<HashMap<Integer, String>>() {}.getType();
                    Gson gson = new Gson();
                    HashMap<Integer, String> hashMap1 = gson.fromJson(v_hashString1, type);
                    HashMap<Integer, String> hashMap2 = gson.fromJson(v_hashString2, type);
                    for (int i = 0; i < hashMap1.size(); i++) {
                        Log.d("aaaa", hashMap1.get(i));
                        it.put("fld-" + i, hashMap1.get(i));
                    }

                    int j = 0;
                    // Same numbering as the in-memory branch: the second saved map's entries
                    // follow on after the size of the first.
                    for (int i = hashMap1.size(); i < hashMap2.size() + hashMap1.size(); i++) {
                        it.put("fld-" + i, hashMap2.get(j));
                        j++;
                    }
                }

                HttpURLConnection conn = null;
                try {
                    URL url = new URL(Y_SystemInfo.api_file.saveRegisterData());
                    conn = (HttpURLConnection) url.openConnection();
                    // Connect and read each time out after 15 seconds. The resulting exception is
                    // logged, and whatever response_str holds is returned.
                    conn.setReadTimeout(15000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    OutputStream os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    try {
                        String abc = URLDecoder.decode(Y_SystemInfo.constant_data_file.getPostDataString(it), "UTF-8");

                        writer.write(abc);
                        writer.flush();
                    } finally {
                        writer.close(); os.close();
                    }

                    int responseCode = conn.getResponseCode();

                    // Only a 200 reply is read, and its lines are joined without separators.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader input = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        try {
                            String scan = "";
                            while ((scan = input.readLine()) != null) { response_str += scan; }
                        } finally {
                            input.close();
                        }
                    }

                    // Convert string to Xml data using parser
                    XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
                    xmlPullParserFactory.setNamespaceAware(true);
                    XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
                    xmlPullParser.setInput(new StringReader(response_str));
                    int event_type = xmlPullParser.getEventType();
                    // Each TEXT event overwrites response_str, so it ends up as the text of the
                    // last text node in the reply. For example, a body of <string>OK</string>
                    // yields OK.
                    while (event_type != XmlPullParser.END_DOCUMENT) {
                        if (event_type == XmlPullParser.TEXT) {
                            response_str = xmlPullParser.getText();
                        }
                        event_type = xmlPullParser.next();
                    }

                    Log.d("fff1213",response_str+"  "+responseCode);

                }catch (Exception e){
                    Log.e("An error occurred:", e.toString());
                } finally {
                    // disconnect in finally releases the connection whether the exchange succeeded
                    // or threw.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            // Returns whatever response_str holds at this point. A failure while parsing therefore
            // returns the raw or partly replaced text.
            return response_str;
        }

    }
}
