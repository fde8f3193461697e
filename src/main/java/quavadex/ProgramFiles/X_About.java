/*
 * Builds the About screen, which shows the app version, a privacy link and membership info and
 * offers three actions: wiping cached course tables, wiping test tables and logging out. Nearly
 * all state is shared through static fields of Y_SystemInfo (context, database, progress dialog,
 * the clear-test button), so onCreate must set Y_SystemInfo.context before any handler or helper
 * runs. Clearing tests first scans testlist for locked or submitted tests. If one exists, the user
 * must confirm, the server is asked through Async_GetLockExidAttStatus, and
 * GetLockExidAttStatus_DataRecieved reads the reply and calls ClearTestTables. Logout is refused
 * while GetLockedExid reports an open test; otherwise the device is cleaned and the user is sent
 * to Z0_UserPin.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Ads;
import quavadex.ApiFile.Async_GetLockExidAttStatus;
import quavadex.ApiFile.Async_UpdateOutDt;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity behind the About screen; it keeps only its own button and text references as fields and
 * reads or writes everything else through Y_SystemInfo statics.
 */
public class X_About extends AppCompatActivity
{
    Button btnLogOut,btnClearCourseList;
    TextView txtAppVersion, txtPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because every later call, click handler and toast uses Y_SystemInfo.context
        // rather than this.
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // The theme is chosen from the saved ThemeType before setContentView inflates the layout;
        // an empty string is passed when no theme was saved.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.x_about);

        txtAppVersion = findViewById(R.id.txtAppVersion);
        // The version text is built by inserting the value from get_AppVersion into the
        // R.string.version_val format.
        txtAppVersion.setText((getString(R.string.version_val,Y_SystemInfo.constant_data_file.get_AppVersion(Y_SystemInfo.context))));

        txtPrivacy = findViewById(R.id.txtPrivacy);
        // Without LinkMovementMethod, the anchor produced by Html.fromHtml below would be drawn
        // but would not respond to taps.
        txtPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // The privacy text is resolved in order: the in-memory value, then the saved privacyurl
        // preference, then the fixed anchor on the next line.
        if (Y_SystemInfo.v_PRIVACYURL == null || Y_SystemInfo.v_PRIVACYURL.isEmpty()){
            Y_SystemInfo.v_PRIVACYURL = Y_SystemInfo.sharedPreferences.getString("privacyurl", "");
        }
        // Whatever value is chosen is treated as HTML, so a stored value should be a full anchor
        // tag and not a bare address.
        String url = (!Y_SystemInfo.v_PRIVACYURL.isEmpty())?(Y_SystemInfo.v_PRIVACYURL):"<a href='http://privacy-site.example/App-Privacy-Policy.html'>Privacy Policy</a>";
        txtPrivacy.setText(Html.fromHtml(url));

        btnLogOut = findViewById(R.id.btnLogOut);
        btnClearCourseList = findViewById(R.id.btnClearCourseList);
        // Kept in Y_SystemInfo instead of a field so ClearTestTables and the catch blocks can
        // recolor it from any caller.
        Y_SystemInfo.btnClearTestList =  findViewById(R.id.btnClearTestList);

        // The action bar is stored before set_ActionBar is called with the title About.
        Y_SystemInfo.actionBar = ((X_About.this).getSupportActionBar());
        Y_SystemInfo.constant_data_file.set_ActionBar("About", "");

        //////////FETCH APPLICATION PACKGE NAME///////////////
        Y_SystemInfo.v_package_name = getApplicationContext().getPackageName();

        // The clear-test button is hidden for one hardcoded package name only.
        if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep")){
            Y_SystemInfo.btnClearTestList.setVisibility(View.GONE);
        }
        // The course button is forced visible here, and the GetClientParentApp check below can
        // still hide both buttons, so that check wins over both earlier settings.
        btnClearCourseList.setVisibility(View.VISIBLE);
        if (new Y_SystemInfo().GetClientParentApp(Y_SystemInfo.v_package_name)){ //HIDE CLEAR BUTTONS FOR CLIENT PARENT APPS
            btnClearCourseList.setVisibility(View.GONE);
            Y_SystemInfo.btnClearTestList.setVisibility(View.GONE);
        }

        // Course clear: resets the cached subtitle values, empties each content table that exists,
        // then recolors the button as a sign of success.
        btnClearCourseList.setOnClickListener(view -> {
        try {
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Y_SystemInfo.progressDialog.show();
                // These nine subtitle values are nulled together with their tables.
                Y_SystemInfo.v_updtSubTtlCOURSE = null;
                Y_SystemInfo.v_updtSubTtlPACKAGE = null;
                Y_SystemInfo.v_updtSubTtlVIDEO = null;
                Y_SystemInfo.v_updtSubTtlENOT = null;
                Y_SystemInfo.v_updtSubTtlEDOC = null;
                Y_SystemInfo.v_updtSubTtlLINK = null;
                Y_SystemInfo.v_updtSubTtlASSIGNMENTS = null;
                Y_SystemInfo.v_updtSubTtlDOUBT = null;
                Y_SystemInfo.v_updtSubTtlLiveSession = null;

            //clear all tables
            if(Y_SystemInfo.constant_data_file.checkForTableExists("courselist")){
                Y_SystemInfo.sqLiteDatabase.delete("courselist",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("packagelist")){
                Y_SystemInfo.sqLiteDatabase.delete("packagelist",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("videolist")){
                Y_SystemInfo.sqLiteDatabase.delete("videolist",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("livevideolist")){
                Y_SystemInfo.sqLiteDatabase.delete("livevideolist",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("enotelist")){
                Y_SystemInfo.sqLiteDatabase.delete("enotelist",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("edoclist")){
                Y_SystemInfo.sqLiteDatabase.delete("edoclist",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("linklist")){
                Y_SystemInfo.sqLiteDatabase.delete("linklist",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("assignmentlist")){
                Y_SystemInfo.sqLiteDatabase.delete("assignmentlist",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("doubtlist")){
                Y_SystemInfo.sqLiteDatabase.delete("doubtlist",null,null);
            }

                // Emptying ads also resets v_MAXADSID to 0 and asks CALL_ADS_API to fetch ads
                // again, which does nothing without a network, leaving the table empty.
                if (Y_SystemInfo.constant_data_file.checkForTableExists("ads")) {
                    Y_SystemInfo.sqLiteDatabase.delete("ads", null, null);
                    Y_SystemInfo.v_MAXADSID = 0;
                    CALL_ADS_API();
                }
            Y_SystemInfo.progressDialog.dismiss();
            // The selected text and background colors mark that the clear succeeded; the catch
            // block puts back the normal colors.
            int color = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTSELECT);
                btnClearCourseList.setTextColor(color);
            int color1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRSELECT);
                btnClearCourseList.setBackgroundColor(color1);
            Toast.makeText(Y_SystemInfo.context, "Course Data Cleared.", Toast.LENGTH_LONG).show();
        }
        catch (Exception ex)
        {
            // Any exception in the steps above, including one partway through the deletes, ends up
            // here with the "not found" toast, so tables already emptied stay empty.
            Y_SystemInfo.progressDialog.dismiss();
            Toast.makeText(Y_SystemInfo.context, "Course Data not found.", Toast.LENGTH_LONG).show();
            int color = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
            btnClearCourseList.setTextColor(color);
            int color1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);
            btnClearCourseList.setBackgroundColor(color1);
            Log.e("An error occurred:", ex.toString());
        }
        });

        Y_SystemInfo.btnClearTestList.setOnClickListener(view -> {
        try
        {
            // Test subtitle is cleared first, even if the user later answers NO in the dialog.
            Y_SystemInfo.v_updtSubTtlTEST = null;

            String v_exid="";
            String v_exnm="";
            String v_expdf="";
            if(Y_SystemInfo.constant_data_file.checkForTableExists("testlist")){
                // Only rows whose sts is LOCKED or SUBMITTED are read, in query order.
                Cursor c=Y_SystemInfo.sqLiteDatabase.rawQuery("Select exid,category,exnm from testlist where sts in('LOCKED','SUBMITTED') ", null);
                int iNumRows1 = c.getCount();
                if (iNumRows1 > 0) {
                    c.moveToFirst();
                    // Each pass overwrites the three values, so after the loop they and LockedEXID
                    // hold the last matching row; with rows A then B, the dialog names B.
                    while ( !c.isAfterLast() ) { //KEEP THE LAST LOCKED/SUBMITTED TEST
                        v_exid = (c.getString(c.getColumnIndex("exid"))); //GET DIRECT FIELD
                        v_expdf = (c.getString(c.getColumnIndex("category"))); //GET DIRECT FIELD
                        v_exnm = (c.getString(c.getColumnIndex("exnm"))); //GET DIRECT FIELD
                        //MOVE TO NEXT ROW
                        c.moveToNext();
                        Y_SystemInfo.LockedEXID = v_exid;
                    }
                }
                else
                {
                    c.close();
                }
                c.close();
            }
            // A non-empty v_exid means at least one locked or submitted test was found. YES asks
            // the server through CALL_ATTSTATUS_API, and NO only dismisses the shared progress
            // dialog.
            if(!v_exid.equalsIgnoreCase("")){
                new AlertDialog.Builder(Y_SystemInfo.context)
                        .setTitle("Alert!")
                        .setMessage("You are requesting to Clear Test Data of #" +v_expdf+ "- "+ v_exnm + "\nAll data of this test will be cleared.\nIf you have answered any questions, it will be erased.\n\nDo you wish to continue?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .setNegativeButton("NO" , (dialog, which) ->  Y_SystemInfo.progressDialog.dismiss())
                        .setPositiveButton("YES"  , (dialog, which) -> CALL_ATTSTATUS_API())
                        .show();
            }
            else {
                // With no locked or submitted test, the tables are cleared at once without asking
                // the server.
                ClearTestTables();
            }
        }
        catch (Exception ex)
        {
            // Failures here restore the normal button colors and show "Test Data not found."
            Y_SystemInfo.progressDialog.dismiss();
            Toast.makeText(Y_SystemInfo.context, "Test Data not found.", Toast.LENGTH_LONG).show();
            int color = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
            Y_SystemInfo.btnClearTestList.setTextColor(color);
            int color1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);
            Y_SystemInfo.btnClearTestList.setBackgroundColor(color1);
            Log.e("An error occurred:", ex.toString());
        }
        });

        // Logout: blocks while an open test exists, otherwise cleans local data and returns to the
        // PIN screen.
        btnLogOut.setOnClickListener(view -> {
        try {
            Y_SystemInfo classObj = new Y_SystemInfo();
            //CHECK FOR LOCKEDEXID
            Y_SystemInfo.LockedEXID= classObj.GetLockedExid();
            // GetLockedExid gives the open test id; any non-empty value stops logout with an
            // alert.
            if (!Y_SystemInfo.LockedEXID.isEmpty())
                classObj.SHOWALERT("System Alert","There are Open Tests in your Account.\nYou can not logout until you complete them.");
            else{
                //IF NO LockedEXID THEN GO AHEAD FOR LOGOUT
                //INTENT TO NEXT SCREEN
                if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
                    callUpdateOutDt_api();  // CALL UPDATEOUTDT API
                // The out-date update is only started with a network, but cleaning the device and
                // clearing globals run either way.
                classObj = new Y_SystemInfo();
                classObj.CleanDevice();
                classObj.ClearAllGlobalVariables();
                // finish() is called right after starting Z0_UserPin, so Back cannot return to
                // this screen after logout.
                Intent goto_UserPin = new Intent(X_About.this, Z0_UserPin.class);
                startActivity(goto_UserPin);
                //DESTROY CURRENT ACTIVITY
                X_About.this.finish();
            }
        }
        catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
        });

        //////////MEMBERSHIP INFO/////////
        TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);
        // MemberInfo fills the text view using a separate Y_SystemInfo instance.
        Y_SystemInfo classObj = new Y_SystemInfo();
        classObj.MemberInfo(txtMemberInfo);

    } // END OF MAIN BRACKET...

    /**
     * Reads the JSON saved in v_response_GetLockExidAttStatus and takes MSG from the first element
     * of GetLockExidAttStatus_2061. For {"GetLockExidAttStatus_2061":[{"MSG":"TRUE"}]} the
     * case-insensitive match clears the test tables, and any other MSG shows the denial alert. A
     * missing key or an empty array throws, and the exception is only logged, so no dialog
     * appears.
     */
    public void GetLockExidAttStatus_DataRecieved() { //THIS FUNCTION WILL HANDLE RECEIVED DATA
        try
        {
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.dismiss();
            String v_attStatus = "";
            final JSONObject obj = new JSONObject(Y_SystemInfo.v_response_GetLockExidAttStatus);
            final JSONArray arr2061 = obj.getJSONArray("GetLockExidAttStatus_2061");
            JSONObject jsonObject = arr2061.getJSONObject(0);
            v_attStatus = jsonObject.getString("MSG");
            if (v_attStatus.equalsIgnoreCase("true")) {
                ClearTestTables();
            } else {
                new AlertDialog.Builder(Y_SystemInfo.context)
                        .setTitle("Alert!")
                        .setMessage("Request Denied by Admin.")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .setPositiveButton("OK", (dialog, which) -> Y_SystemInfo.progressDialog.dismiss())
                        .show();
            }
        }
        catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    /**
     * Marks the request as coming from this screen through v_text_1 before starting Async_Ads;
     * without a network nothing is requested.
     */
    public void CALL_ADS_API()
    {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.v_text_1 = "fromAboutScreen";
                new Async_Ads();
            }
        }
        catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }
    /**
     * With a network, this prepares the shared dialog message and starts the attempt-status
     * request. Without one, it dismisses the shared dialog, stops the shared swipe refresh and
     * shows the no-network toast.
     */
    public void CALL_ATTSTATUS_API(){
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
            {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait...");
                new Async_GetLockExidAttStatus();
            }
            else
            {
                Y_SystemInfo.progressDialog.dismiss();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }
        catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }
    /**
     * Delegates to Y_SystemInfo.FillAdsData with the Home placement and logs any exception.
     */
    public void FillAdsData()
    {
        try {
            new Y_SystemInfo().FillAdsData("Home");
        }
        catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }
    /**
     * Empties the five test tables that exist while showing the shared progress dialog, then
     * recolors the clear-test button and toasts. Tables deleted before a failure stay empty; the
     * catch only dismisses the dialog and logs.
     */
    public void ClearTestTables()
    {
        try
        {
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.setMessage("Please wait…");
            Y_SystemInfo.progressDialog.show();
            ///////CLEAR ALL TEST DATA TABLES////////
            if(Y_SystemInfo.constant_data_file.checkForTableExists("testlist")){
                Y_SystemInfo.sqLiteDatabase.delete("testlist",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("omrtestlist")){
                Y_SystemInfo.sqLiteDatabase.delete("omrtestlist",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("testquestion")){
                Y_SystemInfo.sqLiteDatabase.delete("testquestion",null,null);
            }
            if(Y_SystemInfo.constant_data_file.checkForTableExists("testparam")){
                Y_SystemInfo.sqLiteDatabase.delete("testparam",null,null);
            }

            if(Y_SystemInfo.constant_data_file.checkForTableExists("CheckTestTopQ")){
                Y_SystemInfo.sqLiteDatabase.delete("CheckTestTopQ",null,null);
            }
            Y_SystemInfo.progressDialog.dismiss();
            int color = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTSELECT);
            Y_SystemInfo.btnClearTestList.setTextColor(color);
            int color1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRSELECT);
            Y_SystemInfo.btnClearTestList.setBackgroundColor(color1);
            Toast.makeText(Y_SystemInfo.context, "Test Data Cleared.", Toast.LENGTH_LONG).show();
        }
        catch (Exception ex)
        {
            Y_SystemInfo.progressDialog.dismiss();
            Log.e("An error occurred:", ex.toString());
        }
    }
    /**
     * Without a network, the out-date update is skipped: the shared swipe refresh is stopped and a
     * toast is shown.
     */
    public void callUpdateOutDt_api() { //THIS FUNCTION WILL UPDATE THE USER'S OUT DATE ON THE SERVER
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                // Uses the activity rather than Y_SystemInfo.context; both refer to this screen
                // once onCreate has run.
                Y_SystemInfo.progressDialog = new ProgressDialog(X_About.this);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                new Async_UpdateOutDt(); //UPDATE OUT DT FOR USER ACTIVITY
            } else {
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
    }
    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //ACTION BAR BACK BUTTON ADDED
        new Y_Constant_Data_File().getCount("ABOUT");
        if (item.getItemId() == android.R.id.home) {
            // The home button uses the same go_back navigation as the back key, and the call then
            // falls through to super.
            Y_SystemInfo.constant_data_file.go_back();
        }
      return super.onOptionsItemSelected(item);
    }

    //BACKKEY METHOD ADDED
    @Override
    public void onBackPressed() {
        // Counted with the same ABOUT key as the action bar button.
        new Y_Constant_Data_File().getCount("ABOUT");
        super.onBackPressed();
        // When the saved services contain HH or HF, they are cleared in memory and in the services
        // preference. Storing null through putString removes the key, and commit writes it
        // synchronously. v_text_1 is then set to fromLoginScreen.
        if (Y_SystemInfo.v_SHOWSERVICE != null && !Y_SystemInfo.v_SHOWSERVICE.isEmpty() && (Y_SystemInfo.v_SHOWSERVICE.contains("HH") || Y_SystemInfo.v_SHOWSERVICE.contains("HF"))) {
            Y_SystemInfo.v_SHOWSERVICE = null;
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("services", Y_SystemInfo.v_SHOWSERVICE);
            editor.commit();
            Y_SystemInfo.v_text_1 = "fromLoginScreen";
        }
        // go_back runs after super.onBackPressed has already begun finishing this activity.
        Y_SystemInfo.constant_data_file.go_back();
    }

}
