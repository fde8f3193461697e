/*
 * Calls a SOAP web service on a background thread and stores its raw reply in a static field of
 * Y_SystemInfo. The request carries the user's login and device values, the chosen home section
 * and its selected sub-item, and a JSON settings bundle. Constructing Async_GetServerSwipe starts
 * the call at once and arms a 20-second check that tears down the progress UI and cancels the task
 * if it is still running. On success the reply is checked for an error code and the server time, a
 * "callallapi" preference is saved, and the screen class matching v_HOMESECTION is told that data
 * arrived. Every input and UI handle is a shared static on Y_SystemInfo, so those fields must be
 * set before construction.
 */
package quavadex.ApiFile;

import quavadex.ProgramFiles.C1_Video;
import quavadex.ProgramFiles.D1_LiveSession;
import quavadex.ProgramFiles.G1_ENote;
import quavadex.ProgramFiles.H1_EDoc;
import quavadex.ProgramFiles.M1_Assignment;
import quavadex.ProgramFiles.N1_Doubt;
import quavadex.ProgramFiles.P1_Package;
import quavadex.ProgramFiles.R1_Link;
import quavadex.ProgramFiles.S1_Test;
import quavadex.ProgramFiles.S1_Test_OMR;
import quavadex.ProgramFiles.U1_Course;
import quavadex.ProgramFiles.Y_SystemInfo;

import android.content.SharedPreferences;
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

public class Async_GetServerSwipe {
    /**
     * Method name used three ways: to build the request object, to get the SOAP action, and as the
     * key of the JSON array read back from the reply in onPostExecute, so all three must agree.
     */
    String API = "GetSwipAllocatedQuery_20719";




    /**
     * The task reference lives only in this constructor and its timeout Runnable. Handler() with
     * no argument binds to the calling thread's Looper, so the constructor must run on a thread
     * that has one, normally the UI thread.
     */
    public Async_GetServerSwipe() {
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        // Give up after 20 seconds if the call has not finished
        new Handler().postDelayed(new Runnable() {
            public void run()
            {
                // AsyncTask.Status names are compared as text; a task still PENDING or RUNNING at
                // 20000 ms is cancelled. After cancel(true) AsyncTask calls onCancelled instead of
                // onPostExecute, so the dialog and refresh spinner are cleared here rather than
                // there.
                if(!task.getStatus().toString().equalsIgnoreCase("FINISHED"))
                {
                    Y_SystemInfo.progressDialog.dismiss();
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                    task.cancel(true);
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }
            }
        },20000);


    }

    /**
     * Runs in three steps: onPreExecute on the UI thread shows the dialog, doInBackground builds
     * and sends the request and returns the reply text or "false", and onPostExecute on the UI
     * thread parses the reply and dispatches to a screen.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute()
        {
            // Shown before any network work starts; it is dismissed either in onPostExecute or by
            // the constructor's timeout.
            Y_SystemInfo.progressDialog.show();
        }

        @Override
        protected  String doInBackground(String... params) {
            try {
                // Properties are added in the order below, and ksoap2 writes them into the SOAP
                // body in that same order.
                SoapObject request = Y_SystemInfo.api_file.GetSoapObject(API);

                PropertyInfo p;
                // Property which holds input parameters

                p = new PropertyInfo();
                // The first eight properties are sent on every call, whatever section is selected.
                p.setName("CID");
                p.setValue(Y_SystemInfo.v_cid);
                p.setType(double.class);
                request.addProperty(p);

                p = new PropertyInfo();
                p.setName("MID");
                p.setValue(Y_SystemInfo.v_mid);
                p.setType(double.class);
                request.addProperty(p);

                p = new PropertyInfo();
                p.setName("PIN");
                p.setValue(Y_SystemInfo.v_pin);
                p.setType(double.class);
                request.addProperty(p);

                p = new PropertyInfo();
                p.setName("PSW");
                p.setValue(Y_SystemInfo.v_pass);
                p.setType(double.class);
                request.addProperty(p);

                p = new PropertyInfo();
                p.setName("DEVID");
                p.setValue(Y_SystemInfo.v_devID);
                p.setType(double.class);
                request.addProperty(p);

                p = new PropertyInfo();
                p.setName("VERSION");
                p.setValue(Y_SystemInfo.v_appVersion);
                p.setType(double.class);
                request.addProperty(p);

                p = new PropertyInfo();
                p.setName("DTMODE");
                p.setValue(Y_SystemInfo.v_selDate);
                p.setType(double.class);
                request.addProperty(p);

                p = new PropertyInfo();
                p.setName("MAXEXID");
                p.setValue(Y_SystemInfo.v_MAXEXID);
                p.setType(double.class);
                request.addProperty(p);

                //Swipe Section Selection
                p = new PropertyInfo();
                // HOMESECTION picks both the SECTION value sent below and the screen notified in
                // onPostExecute; the two if-else chains use the same names and must be kept in
                // step.
                p.setName("HOMESECTION");
                p.setValue(Y_SystemInfo.v_HOMESECTION);
                p.setType(double.class);
                request.addProperty(p);

                // At most one SECTION property is added, and none if the chosen ID is empty. For
                // example, a HOMESECTION of "video" matches VIDEO case-insensitively and sends
                // v_SelSubVideoID if that is non-empty.
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST")) {
                    if (!Y_SystemInfo.v_SelSubTestID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubTestID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("OMR")) {
                    if (!Y_SystemInfo.v_SelSubOMRID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubOMRID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT")) {
                    if (!Y_SystemInfo.v_SelSubDoubtID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubDoubtID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LIVESESSION")) {
                    if (!Y_SystemInfo.v_SelSubLiveID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubLiveID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    if (!Y_SystemInfo.v_SelSubVideoID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubVideoID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    if (!Y_SystemInfo.v_SelSubENoteID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubENoteID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    if (!Y_SystemInfo.v_SelSubEDocID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubEDocID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    if (!Y_SystemInfo.v_SelSubLinkID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubLinkID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")) {
                    if (!Y_SystemInfo.v_SelSubAssignmentID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubAssignmentID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("PACKAGE")) {
                    if (!Y_SystemInfo.v_SelSubPackageID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubPackageID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }

                } else {
                    // Any HOMESECTION not named above ends up here and sends the course ID,
                    // matching the course screen used as the fallback in onPostExecute.
                    if (!Y_SystemInfo.v_SelSubCourseID.isEmpty()) {
                        p = new PropertyInfo();
                        p.setName("SECTION");
                        p.setValue(Y_SystemInfo.v_SelSubCourseID);
                        p.setType(double.class);
                        request.addProperty(p);
                    }
                }
                // MAXIDM and MAXIDA always follow SECTION, whether or not SECTION was added.
                p = new PropertyInfo();
                p.setName("MAXIDM");
                p.setValue(Y_SystemInfo.v_MAXEXIDM);
                p.setType(double.class);
                request.addProperty(p);

                p = new PropertyInfo();
                p.setName("MAXIDA");
                p.setValue(Y_SystemInfo.v_MAXEXIDA);
                p.setType(double.class);
                request.addProperty(p);

                // Each of the seven keys is always written, with "" when the source field is null
                // or empty; for example, a null v_BRID gives "GBRID":"". Key names differ from the
                // field names (v_BRID goes out as GBRID, v_mod_id as GMODID).
                JSONObject mainObject = new JSONObject();
                try {
                    if(Y_SystemInfo.v_SERVERIP!=null && !Y_SystemInfo.v_SERVERIP.isEmpty())
                    {
                        mainObject.put("SERVERIP", Y_SystemInfo.v_SERVERIP);
                    }else{
                        mainObject.put("SERVERIP", "");
                    }
                    if(Y_SystemInfo.v_FLD!=null && !Y_SystemInfo.v_FLD.isEmpty())
                    {
                        mainObject.put("FLD", Y_SystemInfo.v_FLD);
                    }else{
                        mainObject.put("FLD", "");
                    }
                    if(Y_SystemInfo.v_BRID!=null && !Y_SystemInfo.v_BRID.isEmpty())
                    {
                        mainObject.put("GBRID", Y_SystemInfo.v_BRID);
                    }else{
                        mainObject.put("GBRID", "");
                    }
                    if(Y_SystemInfo.v_mod_id!=null && !Y_SystemInfo.v_mod_id.isEmpty())
                    {
                        mainObject.put("GMODID", Y_SystemInfo.v_mod_id);
                    }else{
                        mainObject.put("GMODID", "");
                    }
                    if(Y_SystemInfo.v_REFID!=null && !Y_SystemInfo.v_REFID.isEmpty())
                    {
                        mainObject.put("GREFID", Y_SystemInfo.v_REFID);
                    }else{
                        mainObject.put("GREFID", "");
                    }

                    if(Y_SystemInfo.v_C1N!=null && !Y_SystemInfo.v_C1N.isEmpty())
                    {
                        mainObject.put("GC1N", Y_SystemInfo.v_C1N);
                    }else{
                        mainObject.put("GC1N", "");
                    }
                    if(Y_SystemInfo.v_C3N!=null && !Y_SystemInfo.v_C3N.isEmpty())
                    {
                        mainObject.put("GC3N", Y_SystemInfo.v_C3N);
                    }else{
                        mainObject.put("GC3N", "");
                    }


                } catch (JSONException e) {
                    // If a put fails, the keys already added stay in mainObject and it is still
                    // sent.
                    Log.e("An error occurred:", e.toString());
                }
                String variables=mainObject.toString();
                // A JSONObject always prints at least "{}", so this test always passes and
                // GSETTING is always sent.
                if (!variables.isEmpty())
                {
                    p = new PropertyInfo();
                    p.setName("GSETTING");
                    p.setValue(variables);
                    p.setType(double.class);
                    request.addProperty(p);
                }


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                // Makes ksoap2 encode the body in the style .NET ASMX services expect.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        Y_SystemInfo.api_file.getURL());

                // Blocking network call; the worker thread waits here until a reply arrives or an
                // exception is thrown.
                androidHttpTransport.call(Y_SystemInfo.api_file.getSOAP_ACTION(API),
                        envelope);

                // The cast expects a single primitive reply; any other response type throws, lands
                // in the catch below and yields "false".
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                // Kept in a shared static field because onPostExecute parses this field rather
                // than its result argument.
                Y_SystemInfo.v_responseSwipeQuery = response.toString();
                Log.d("Result",Y_SystemInfo.v_responseSwipeQuery);


                return Y_SystemInfo.v_responseSwipeQuery;

            } catch (Exception e) {
                // This catch runs on the worker thread, so the spinner change is posted to the
                // main Looper instead of touching the view directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run()
                    {
                        Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
                Log.e("An error occurred:", e.toString());
                // "false" is the failure marker tested in onPostExecute; a server reply whose text
                // is "false" (any case) takes the same path.
                return "false";

            }

        }

        /**
         * Runs on the UI thread only if the task was not cancelled.
         */
        protected void onPostExecute (String result)
        {
            try {
                Y_SystemInfo.progressDialog.dismiss();
                // The spinner is stopped whether or not the call worked, so a pull-to-refresh
                // never stays stuck.
                if (Y_SystemInfo.mSwipeRefreshLayout.isRefreshing()) {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                }
                // On failure only a toast is shown: the preference is not saved and no screen is
                // notified.
                if(result.equalsIgnoreCase("false")){
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }else{
                    // An empty reply skips parsing but still falls through to saving the
                    // preference and notifying the screen.
                    if(!Y_SystemInfo.v_responseSwipeQuery.equalsIgnoreCase("")) {

                        JSONObject mainObject = new JSONObject(Y_SystemInfo.v_responseSwipeQuery);
                        // Expects a reply shaped as {"<API>":[{...}]} and reads only the first
                        // element; a missing key or empty array throws, and the outer catch then
                        // skips the dispatch.
                        JSONArray UserArray = mainObject.getJSONArray(API);
                        JSONObject uObject = UserArray.getJSONObject(0);

                        if (uObject.has("ERRNUM")) {
                            // ERRNUM is copied only when non-empty, so an empty value leaves the
                            // previous v_ERRNUM in place and that old value is the one checked.
                            // Any code other than NOERROR, in any case, calls CallLogOut, and
                            // processing then continues.
                            if(!uObject.getString("ERRNUM").equalsIgnoreCase("") && !uObject.getString("ERRNUM").isEmpty()){Y_SystemInfo.v_ERRNUM=uObject.getString("ERRNUM");}
                            if(!Y_SystemInfo.v_ERRNUM.equalsIgnoreCase("NOERROR")){
                                new Y_SystemInfo().CallLogOut(Y_SystemInfo.v_ERRNUM);
                            }
                        }

                        if (uObject.has("SERVERDATE")){
                            Y_SystemInfo.v_ApiSERVERDATE=uObject.getString("SERVERDATE");
                            // VALIDATETIME returns text; if it contains "false" the device time is
                            // accepted. Otherwise the text is shown as the device time and the
                            // method returns early, so the preference is not saved and no screen
                            // is notified.
                            String timeDiff =new Y_SystemInfo().VALIDATETIME(uObject.getString("SERVERDATE"));
                            if(!timeDiff.contains("false")) {
                                new S1_Test().ShowInvalidTimeMsg("Device Time is far from Server Time.\nDevice Time " + timeDiff + "\nServer Time "+Y_SystemInfo.v_ApiSERVERDATE+".\nCorrect your device time.");
                                return;
                            }
                        }

                    }

                    // commit writes synchronously on the UI thread before the screen is notified.
                    SharedPreferences.Editor editor=Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("callallapi", "1");
                    editor.commit();
                    // A new screen-class instance is made for each reply. Every branch except TEST
                    // and OMR fills the category list before calling OnSwipeDataRecieved.
                    if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("TEST"))
                    {
                        new S1_Test().OnSwipeDataRecieved();
                    }else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("OMR"))
                    {
                        new S1_Test_OMR().OnSwipeDataRecieved();
                    }else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO"))
                    {
                        C1_Video video= new C1_Video();
                        video.fillCategoryDDL();
                        video.OnSwipeDataRecieved();
                    }else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LIVESESSION"))
                    {
                        D1_LiveSession dLiveSession= new D1_LiveSession();
                        dLiveSession.fillCategoryDDL();
                        dLiveSession.OnSwipeDataRecieved();
                    }else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT"))
                    {
                        G1_ENote aGns= new G1_ENote();
                        aGns.fillCategoryDDL();
                        aGns.OnSwipeDataRecieved();
                    }else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC"))
                    {
                        H1_EDoc H1_EDoc= new H1_EDoc();
                        H1_EDoc.fillCategoryDDL();
                        H1_EDoc.OnSwipeDataRecieved();
                    }else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK"))
                    {
                        R1_Link r1_link= new R1_Link();
                        r1_link.fillCategoryDDL();
                        r1_link.OnSwipeDataRecieved();
                    }else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS"))
                    {
                        M1_Assignment assignment= new M1_Assignment();
                        assignment.fillCategoryDDL();
                        assignment.OnSwipeDataRecieved();
                    }
                    else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("PACKAGE"))
                    {
                        P1_Package package1= new P1_Package();
                        package1.fillCategoryDDL();
                        package1.OnSwipeDataRecieved();
                    }
                    else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("DOUBT"))
                    {
                        N1_Doubt n1_doubt= new N1_Doubt();
                        n1_doubt.fillCategoryDDL();
                        n1_doubt.OnSwipeDataRecieved();
                    }
                    else{
                        // Fallback for any other HOMESECTION, mirroring the course ID sent in the
                        // request.
                        U1_Course aCrs = new U1_Course();
                        aCrs.fillCategoryDDL();
                        aCrs.OnSwipeDataRecieved();
                    }
                }

            }catch (Exception e) {
                // Parse and dispatch errors are only logged; the dialog and spinner were already
                // cleared at the top of this method.
                Log.e("An error occurred:", e.toString());
            }
        }

    }
}
