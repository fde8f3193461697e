/*
 * Shows course content held in a local SQLite table, videolist, filtered by section, subject, tab
 * or category, and opens the item the user taps. Shared state lives in static Y_SystemInfo fields:
 * BTNCLICK stores the filter in v_selAction and v_selDate, the query methods fill the parallel
 * v_arr_All lists, and populate_listview hands them to CustomAdapter. A tap goes through
 * CheckServerCourse; ServerContentRecieved then reads v_responseValidContent, saves it to the row
 * and routes to a file viewer, web view, video player or test screen. The parallel lists must keep
 * one shared order, since every lookup goes through v_arr_AllEXID.indexOf.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckServerContent;
import quavadex.ApiFile.Async_GetServerCourse;
import quavadex.ApiFile.Async_GetServerSwipe;
import quavadex.ApiFile.Async_VidoChatFatch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for one content section. Y_SystemInfo.v_HOMESECTION picks the title and the pgtype
 * filter used by every query here. Most methods read and write shared static fields instead of
 * passing values, so the order in which they run decides what each one sees.
 */
public class C1_Video extends AppCompatActivity {

    /**
     * Label for the selected subject name; demo users see the multiple-subjects string instead.
     */
    TextView txtSubNM1;

    /**
     * Sets up shared state, the local table and all listeners, then loads the first view. The
     * order is: read preferences, apply the theme, inflate the layout, bind views, open the
     * database, check storage permission, read stored max ids, request fresh data, fill the
     * category dropdown, then run BTNCLICK on the last active tab. The listeners are attached
     * after fillCategoryDDL, so the dropdown already has its adapter when they are set.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The context is stored before anything else, so any Y_SystemInfo helper that reads it
        // during setup sees this activity; it is set again after setContentView.
        Y_SystemInfo.context = this;
        // Clearing the swipe flag makes the first BTNCLICK here read only local data; only a
        // pull-to-refresh sets the flag again.
        Y_SystemInfo.v_CallSwipeQuery = "";

        // Retrieve stored app data
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_callAllApi = Y_SystemInfo.sharedPreferences.getString("callallapi", "");
        Y_SystemInfo.v_SelSubVideoID = Y_SystemInfo.sharedPreferences.getString("selsubvideoid","");
        Y_SystemInfo.v_SelSubVideoNM = Y_SystemInfo.sharedPreferences.getString("selsubvideonm","");
        // "MAP" is the value used when the key has never been saved.
        Y_SystemInfo.v_GTEST = Y_SystemInfo.sharedPreferences.getString("gtest","MAP");
        Y_SystemInfo.v_GCONTENT = Y_SystemInfo.sharedPreferences.getString("gcontent","MAP");
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");

        // Set chosen theme
        String v_theme = Y_SystemInfo.sharedPreferences.getString("ThemeType", "");
        // The theme step runs before setContentView, so the layout is inflated after it.
        Y_SystemInfo.constant_data_file.setTheme(v_theme);

        // Display layout content (screen)
        setContentView(R.layout.c1_layout_video);

        Y_SystemInfo.context = this; //  Set context of this activity.
        Y_SystemInfo.v_text_1 = "frm_act_All"; // Set marker for this page.

        Y_SystemInfo.actionBar = getSupportActionBar();

        // Cancel any toast still showing
        if(Y_SystemInfo.v_Toast != null){
            Y_SystemInfo.v_Toast.cancel();
        }

        //  If TopBanner is visible in previous activity then Cancel that
        if (Y_SystemInfo.v_Runnable != null)
        {
            // A handler is created when none exists, so removeCallbacks never runs on null. This
            // only removes the pending post of the banner runnable; a run already in progress is
            // not stopped.
            if (Y_SystemInfo.v_handlerRoll == null) {
                Y_SystemInfo.v_handlerRoll = new Handler();
            }
            Y_SystemInfo.v_handlerRoll.removeCallbacks(Y_SystemInfo.v_Runnable);
        }

        // Set Title of the page (Action bar)
        String v_title1 = "";
        // Builds the action bar title from the section, then appends the course name. Example:
        // section "video" uppercases to VIDEO, giving "Videos", and course name "Physics" turns it
        // into "Videos: Physics". Any section that is not listed, COURSE included, gives "Course".
        // A course name equal to the text "null", in any case, is not appended.
        switch (Y_SystemInfo.v_HOMESECTION.toUpperCase()){
            case "EDOC":
                v_title1 = "Document";
                break;
            case "ENOT": // Notes
                v_title1 = "Notes";
                break;
            case "LINK":
                v_title1 = "Links";
                break;
            case "VIDEO":
                v_title1 = "Videos";
                break;
            default:
                v_title1 = "Course";
                break;
        }
        if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")){
            v_title1 = v_title1 + ": " + Y_SystemInfo.v_SCOURSENM;
        }
        Y_SystemInfo.constant_data_file.set_ActionBar(v_title1,"");

        Y_SystemInfo.btnToday = findViewById(R.id.btnToday);
        Y_SystemInfo.btnNxtWk = findViewById(R.id.btnNxtWeek);
        Y_SystemInfo.btnPrevWk = findViewById(R.id.btnPrevWeek);

        txtSubNM1 = findViewById(R.id.txtSubNM1);
        txtSubNM1.setText(Y_SystemInfo.v_SelSubVideoNM); //  Set selected subject name here

        Y_SystemInfo.ddlMonth = findViewById(R.id.ddlCategory);

        // Demo user: the first tab is hidden, PENDING becomes the active tab, the dropdown gets a
        // fixed height and a weight, and the subject label shows a generic text. The null check
        // before the first BTNCLICK replaces only a null tab, so the PENDING set here is the tab
        // that first loads.
        if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser"))
        {
            // Demo user does not get the first tab
            Y_SystemInfo.btnToday.setVisibility(View.GONE);

            // If user type demo, then PENDING will be active as default.
            Y_SystemInfo.v_ActiveVideoBtn = "PENDING";

            //convert dp to equivalent pixel (Dynamic)
            int v_marginWidth = 40; //In DP
            // Converts 40 dp to pixels with rounding. At density 2.0 this is 40 * 2.0 + 0.5 =
            // 80.5, cast to 80 px; at density 1.5 it is 60.5, cast to 60 px.
            int v_ddl_height = (int) (v_marginWidth * getResources().getDisplayMetrics().density + 0.5f);
            // The width wraps the content, the height is the computed pixel value, and weight 3.0
            // sets the dropdown's share of the spare width in its parent LinearLayout.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, v_ddl_height, 3.0f);
            Y_SystemInfo.ddlMonth.setLayoutParams(param);

            //Change subjectName text
            String v_multiple_subjects =  getString(R.string.multiple_subjects);
            txtSubNM1.setText(v_multiple_subjects);
        }

        Y_SystemInfo.lstView = findViewById(R.id.DataListView);

        // Get chosen cid for this user.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        // cid is read as an int, while mid and pin are read as strings. Each key must be read with
        // the getter that matches how it was saved, or SharedPreferences throws
        // ClassCastException.
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");

        // To display local video data
        if (Y_SystemInfo.sqLiteDatabase != null && Y_SystemInfo.sqLiteDatabase.isOpen()) {
            Y_SystemInfo.sqLiteDatabase.close();
        }
        // Any handle left open earlier is closed just above, so the shared field holds only this
        // newly opened connection to eduapp_database.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database",Context.MODE_PRIVATE,null);
        // Creates videolist only when it is missing. Every column except the three max ids is
        // text, so dates are compared through SQLite date() and exid by string. An existing table
        // keeps its old columns, because IF NOT EXISTS never alters a table.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS videolist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");

        // Storage permission is only requested below Android 11
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.R) // R=>30
        {
            // Below API 30 the write permission is requested with request code 3, the code
            // onRequestPermissionsResult matches. Until permission is granted StoragePerm keeps
            // its earlier value, and the file methods show a denial toast while it is false. On
            // API 30 and later the flag is set to true without asking.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
            else{
                Y_SystemInfo.StoragePerm = true;
            }
        }
        else
        {
            Y_SystemInfo.StoragePerm = true;
        }

        //Check for network connection
        Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);

        //Find SwipeRefreshLayout and adding it to the program
        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);

        // Setup refresh listener which triggers new data loading
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // Pull-to-refresh re-reads the max ids, requests all content, and then raises the SWIPE
        // flag. Because the flag is set after call_api, a BTNCLICK that runs inside call_api's
        // offline path does not see it. The next BTNCLICK that does see it clears it and calls
        // call_SwipeApi once.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getMaxExid();
            //  Always call all api after a swipe down.
            call_api();
            Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
        });

        Y_SystemInfo systemInfo = new Y_SystemInfo();

        // Ads are requested under the key "Video". populate_listview shows them only when
        // v_HEADER_ADS_BASE64 or v_FOOTER_ADS_BASE64 is non-empty.
        systemInfo.FillAdsData("Video"); // Retrieve ads details

        // getMaxExid runs before call_api, so the highest stored ids are already in the shared
        // fields when the request object is created.
        getMaxExid();   // read highest stored ids from local data
        call_api();     // call api to download content

        // The dropdown is filled before BTNCLICK, because BTNCLICK may reset its selection to the
        // placeholder at position 0.
        fillCategoryDDL(); // fill dropdownList with categories

        // The field is static, so a tab chosen on an earlier visit is kept. It is null only when
        // no tab has been chosen yet, and then NEW is used.
        if(Y_SystemInfo.v_ActiveVideoBtn == null){Y_SystemInfo.v_ActiveVideoBtn = "NEW";}
        BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);

        // Each tab stores its name in v_ActiveVideoBtn before calling BTNCLICK, so the offline
        // path of call_api and later visits reload the same tab. The three buttons map to NEW,
        // PENDING and NEXT.
        Y_SystemInfo.btnToday.setOnClickListener(v -> {
            Y_SystemInfo.v_ActiveVideoBtn = "NEW";
            BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
        });
        Y_SystemInfo.btnPrevWk.setOnClickListener(v -> {
            Y_SystemInfo.v_ActiveVideoBtn = "PENDING";
            BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
        });
        Y_SystemInfo.btnNxtWk.setOnClickListener(v -> {
            Y_SystemInfo.v_ActiveVideoBtn = "NEXT";
            BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
        });
        // Position 0 is the placeholder and is ignored, which also absorbs the event fired when
        // BTNCLICK resets the selection to 0. Any other position filters by the category text at
        // that index. For example, choosing "Algebra" sets v_selDate to it and runs the CATEGORY
        // query, which matches a stored "Maths#Algebra" through LIKE '%Algebra%'.
        Y_SystemInfo.ddlMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // First entry is the placeholder, any other entry filters by category
                if(Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0){
                    Y_SystemInfo.v_ActiveVideoBtn = "CATEGORY";
                    Y_SystemInfo.v_selDate = Y_SystemInfo.v_arr_DistinctCategory.get(pos);
                    Y_SystemInfo.v_selAction = "CATEGORY";
                    BTNCLICK(Y_SystemInfo.v_selAction);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Show Member Info
        TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);
        Y_SystemInfo systemInfo1 = new Y_SystemInfo();
        systemInfo1.MemberInfo(txtMemberInfo);

    }

    /**
     * Switches the active filter and reloads the list from the local table. All three tabs are
     * first painted as inactive, then the one matching the argument is highlighted; CATEGORY
     * matches no case, so no tab is highlighted. Tab choices put the dropdown back on its
     * placeholder. Example: BTNCLICK("PREV") highlights the second button, sets v_selDate and
     * v_selAction to PREV, and the query then returns items that started in the previous eight
     * days.
     */
    public void BTNCLICK(String v_selDate)
    {
        int v_col1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
        int v_col2 = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
        int v_col3 = ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
        int v_col4 = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);


        Y_SystemInfo.btnToday.setTextColor(v_col1);
        Y_SystemInfo.btnPrevWk.setTextColor(v_col1);
        Y_SystemInfo.btnNxtWk.setTextColor(v_col1);

        Y_SystemInfo.btnToday.setBackgroundColor(v_col3);
        Y_SystemInfo.btnPrevWk.setBackgroundColor(v_col3);
        Y_SystemInfo.btnNxtWk.setBackgroundColor(v_col3);

        switch (v_selDate) {
            case "NEW":
            // TODAY shares the first tab's styling with NEW; only the query in getLocalCourse
            // tells them apart.
            case "TODAY":
                if(Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0){
                    Y_SystemInfo.ddlMonth.setSelection(0);
                }
                Y_SystemInfo.btnToday.setTextColor(v_col2);
                Y_SystemInfo.btnToday.setBackgroundColor(v_col4);
                break;
            case "NEXT":
                if(Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0){
                    Y_SystemInfo.ddlMonth.setSelection(0);
                }
                Y_SystemInfo.btnNxtWk.setTextColor(v_col2);
                Y_SystemInfo.btnNxtWk.setBackgroundColor(v_col4);
                break;
            // PREV, PENDING and PASSED all light the second button, whose own listener sends
            // PENDING.
            case "PREV":
            case "PENDING":
            case "PASSED":
                if(Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0){
                    Y_SystemInfo.ddlMonth.setSelection(0);
                }
                Y_SystemInfo.btnPrevWk.setTextColor(v_col2);
                Y_SystemInfo.btnPrevWk.setBackgroundColor(v_col4);
                break;
        }

        // For CATEGORY, v_selDate already holds the category text chosen in the dropdown and must
        // not be overwritten, because the query binds it as the LIKE pattern.
        if(!v_selDate.equalsIgnoreCase("CATEGORY"))
        {
            Y_SystemInfo.v_selDate = v_selDate;
        }
        Y_SystemInfo.v_selAction = v_selDate;

        //check which query should call before get content
        if(Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE")){
            // The flag is cleared before the request, so the swipe request is made once and later
            // tab clicks go straight to the local query.
            Y_SystemInfo.v_CallSwipeQuery = "";
            call_SwipeApi();
        }
        // getLocalCourse runs on every call, whether or not a swipe request was made.
        getLocalCourse();
    }

    /**
     * Adds the help icon menu. onOptionsItemSelected passes the chosen item id to the shared help
     * dialog under the "Video" key.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_help_icon, menu);

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Every selected item, including ones the superclass handles, is passed to open_help_dialog
     * before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //Set item id
        int item_id = item.getItemId(); //Get selected ID

        Y_SystemInfo.constant_data_file.open_help_dialog(item_id, "Video");

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only request code 3, the storage request from onCreate, is handled. A grant sets StoragePerm
     * to true; a denial or an empty result array leaves it unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Y_SystemInfo.StoragePerm = true;
        }
    }

    /**
     * Online, it creates a progress dialog with its message and then the course request object.
     * Offline, it reloads the current tab from the local table, stops the refresh spinner and
     * shows the no-connection toast. Exceptions are only logged, so a failure here leaves the
     * screen as it was.
     */
    void call_api(){
        try
        {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
            {
                //ProgressDialog to show downloading
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");

                //  Call Api to download content
                Async_GetServerCourse task = new Async_GetServerCourse();

            }
            else
            {
                // BTNCLICK reloads the current tab from local data, so stored content is still
                // listed without a network.
                BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Works like call_api but for swipe data, and is called only from BTNCLICK when the SWIPE flag
     * is set. Offline, it first dismisses the shared progress dialog, which holds whatever dialog
     * was created last, then reloads the tab, stops the spinner and shows the no-connection toast.
     */
    void call_SwipeApi(){
        try
        {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
            {
                //ProgressDialog to show downloading
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");

                //  Call Api for swipe data
                Async_GetServerSwipe task = new Async_GetServerSwipe();

            }
            else
            {
                Y_SystemInfo.progressDialog.dismiss();
                // BTNCLICK cleared the SWIPE flag before calling this method, so this BTNCLICK
                // does not lead back into call_SwipeApi.
                BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }
        catch (Exception e)
        {
            Y_SystemInfo.progressDialog.dismiss();
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Parses Y_SystemInfo.v_responseSwipeQuery, which must hold the swipe response before this
     * runs, and writes each returned item over its row in videolist. The shared fields are reset
     * once before the loop and each item then overwrites them, so after the loop they hold the
     * last item's values. Only the first item's MSG is checked: if it is not "true", nothing is
     * written and a toast asks for a refresh. A JSON or number error also ends in that toast,
     * possibly after some rows were already updated.
     */
    public void OnSwipeDataRecieved() {

        try
        {
            //Initialize variable to receive data in any case
            Y_SystemInfo.v_getEXNO = ""; Y_SystemInfo.v_getEXNM = ""; Y_SystemInfo.v_getEXSTDT = ""; Y_SystemInfo.v_getEXENDT = "";
            Y_SystemInfo.v_getCATEGORY = ""; Y_SystemInfo.v_getSECTION = ""; Y_SystemInfo.v_getSECTIONID = ""; Y_SystemInfo.v_getPGTYPE = "";
            Y_SystemInfo.v_getSDT = ""; Y_SystemInfo.v_getEDT = ""; Y_SystemInfo.v_getQTIME = "";
            Y_SystemInfo.v_getEDETAILS = ""; Y_SystemInfo.v_getURL = ""; Y_SystemInfo.G_PLAYERURL = ""; Y_SystemInfo.v_getQCNT = "";
            Y_SystemInfo.v_getSERVERDATE = ""; Y_SystemInfo.v_getFLNM = ""; Y_SystemInfo.v_getSTS = "";
            Y_SystemInfo.v_EXSETTINGS = "";
            Y_SystemInfo.v_getFINBEFORETIME = ""; Y_SystemInfo.v_getUPLDBEFORETIME = "";

            //--------------- Variables for TEST + Reset ----------------//
            Y_SystemInfo.v_RECVD_API_LABMODE = "FALSE";
            // The test fields are reset together with the content fields, so values from an
            // earlier response are cleared before this one is read.
            Y_SystemInfo.v_test_id = "";
            Y_SystemInfo.v_test_no = "";
            Y_SystemInfo.v_test_name = "";
            Y_SystemInfo.v_test_Qqnt = 0;
            Y_SystemInfo.v_test_duration = "";
            Y_SystemInfo.v_test_setNO = "";
            Y_SystemInfo.v_test_ques_no = "";

            Y_SystemInfo.v_getMAXSUPID =0;
            Y_SystemInfo.v_getMAXIDM =0;
            Y_SystemInfo.v_getMAXIDA =0;

            //  Parse the swipe response
            JSONObject dataJsonObj = new JSONObject(Y_SystemInfo.v_responseSwipeQuery);
            JSONArray InitialArray1 = dataJsonObj.getJSONArray("GetSwipAllocatedQuery_20719");
            // Index 0 must exist: an empty array throws here and lands in the catch, which shows
            // the invalid-content toast.
            JSONObject FirstJsonObject1 = InitialArray1.getJSONObject(0);

            //Check for validation
            if (FirstJsonObject1.getString("MSG").equalsIgnoreCase("true"))
            {
                //  Populate variables with received data
                for (int rct = 0; rct < InitialArray1.length(); rct++)
                {
                    //  Assign object to variables (mapping)
                    JSONObject myObject = InitialArray1.getJSONObject(rct);
                    Y_SystemInfo.v_getEXID = myObject.getString("EXID");
                    Y_SystemInfo.v_test_id = myObject.getString("EXID");        //------Assign value for TEST -----//

                    Y_SystemInfo.v_getEXNO = myObject.getString("CATEGORY");
                    Y_SystemInfo.v_test_no = myObject.getString("CATEGORY");    //------Assign value for TEST -----//

                    Y_SystemInfo.v_getEXNM = myObject.getString("EXNM");
                    Y_SystemInfo.v_test_name = myObject.getString("EXNM");      //------Assign value for TEST -----//

                    Y_SystemInfo.v_getEXSTDT = myObject.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = myObject.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = myObject.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = myObject.getString("SECTIONS");
                    // A list of section ids such as "12,15" is stored as "0"; a single id such as
                    // "12" is kept as it is.
                    if (myObject.getString("SECTIONID").contains(","))
                        Y_SystemInfo.v_getSECTIONID = "0";
                    else
                        Y_SystemInfo.v_getSECTIONID = myObject.getString("SECTIONID");
                    Y_SystemInfo.v_getPGTYPE = myObject.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = myObject.getString("SDT");
                    Y_SystemInfo.v_getEDT = myObject.getString("EDT");
                    Y_SystemInfo.v_getQTIME = myObject.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = myObject.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = myObject.getString("URL");
                    Y_SystemInfo.v_getQCNT = myObject.getString("QCNT");
                    Y_SystemInfo.v_test_ques_no = myObject.getString("QCNT");   //-----Assign value for TEST-----//
                    // QCNT must be an integer string. "10" gives 10, while an empty or non-numeric
                    // value throws NumberFormatException and ends the loop at this item.
                    Y_SystemInfo.v_test_Qqnt = Integer.parseInt(myObject.getString("QCNT"));
                    Y_SystemInfo.v_getDUR = myObject.getString("EXDUR");
                    Y_SystemInfo.v_test_duration = myObject.getString("EXDUR"); //-----Assign value for TEST-----//
                    Y_SystemInfo.v_EXSETTINGS = myObject.getString("EXSETTINGS");
                    Y_SystemInfo.v_getFLNM = myObject.getString("FLNM");
                    Y_SystemInfo.v_test_setNO = myObject.getString("SETNO");    //-----Assign value for TEST-----//
                    Y_SystemInfo.v_getFINBEFORETIME = myObject.getString("FINBEFORETIME");
                    Y_SystemInfo.v_getUPLDBEFORETIME = myObject.getString("UPLDBEFORETIME");

                    Y_SystemInfo.G_CAT = myObject.getString("CATEGORY");
                    Y_SystemInfo.G_VID = myObject.getString("EXID");

                    Y_SystemInfo.G_VNAME = myObject.getString("EXNM");
                    Y_SystemInfo.G_VKEY = myObject.getString("URL");
                    Y_SystemInfo.G_STS = myObject.getString("STS");
                    Y_SystemInfo.G_VSDT = myObject.getString("EXSTDT");
                    Y_SystemInfo.G_STSTXT = myObject.getString("STS");
                    Y_SystemInfo.G_VDOCHATSET = myObject.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = myObject.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = myObject.getString("PLAYERURL");

                    // The max ids are optional in each item. They are reset to 0 only before the
                    // loop, so an item without MAXIDM keeps the previous item's value: three items
                    // with 7, nothing and 9 are saved as 7, 7 and 9.
                    if (myObject.has("MAXSUPID")){ Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(myObject.getString("MAXSUPID")); }
                    if (myObject.has("MAXIDM")){ Y_SystemInfo.v_getMAXIDM = Integer.parseInt(myObject.getString("MAXIDM")); }
                    if (myObject.has("MAXIDA")){ Y_SystemInfo.v_getMAXIDA = Integer.parseInt(myObject.getString("MAXIDA")); }

                    //UPDATE CONTENT LOCAL DATABASE
                    UpdateLocalData(myObject.getString("EXID"));
                }

                //Reset var to filled with swipe data
                RefillLocalVariables();
                //populate to listView with these swipe data
                populate_listview();
            }
            else
            {
                //Somethings went wrong
                Toast v_Msg = Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG);
                v_Msg.show();
            }

        } catch (Exception e) {
            //Somethings went wrong
            Toast v_Msg = Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG);
            v_Msg.show();

            Log.e("An error occurred:", e.toString());
        }

    }

    /**
     * Overwrites one row, matched on exid, from the shared v_get* fields, which the caller must
     * set first. Only rows that already exist change; an unknown exid updates nothing and nothing
     * is inserted. The sts column takes G_STSTXT, not v_getSTS. Columns left out of the statement,
     * such as flnm, ord, setno and exdur, keep their stored values. Values are bound as
     * parameters, so quotes in names need no escaping. SQL errors are only logged.
     */
    public void UpdateLocalData(String v_EXID) {
        try
        {
            String v_query = "Update videolist set exnm=?, exstdt=?, exendt=?, pgtype=?, category=?, sdt=?, edt=?, section=?, sectionid=?, qtime=?, edetails=?, url=?, qcnt=?, sts=?, exsettings=?, maxsupid=?, maxidm=?, maxida=? where exid=?";
            Y_SystemInfo.sqLiteDatabase.execSQL(v_query, new Object[]{
                    Y_SystemInfo.v_getEXNM, Y_SystemInfo.v_getEXSTDT, Y_SystemInfo.v_getEXENDT, Y_SystemInfo.v_getPGTYPE,
                    Y_SystemInfo.v_getCATEGORY, Y_SystemInfo.v_getSDT, Y_SystemInfo.v_getEDT, Y_SystemInfo.v_getSECTION,
                    Y_SystemInfo.v_getSECTIONID, Y_SystemInfo.v_getQTIME, Y_SystemInfo.v_getEDETAILS, Y_SystemInfo.v_getURL,
                    Y_SystemInfo.v_getQCNT, Y_SystemInfo.G_STSTXT, Y_SystemInfo.v_EXSETTINGS,
                    Y_SystemInfo.v_getMAXSUPID, Y_SystemInfo.v_getMAXIDM, Y_SystemInfo.v_getMAXIDA, v_EXID});
        }
        catch(Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Reads the maxidm and maxida of every row and keeps the largest of each in v_MAXEXIDM and
     * v_MAXEXIDA. All three results start at 0, which remains the value for an empty table;
     * v_MAXEXID is not raised here. Example: maxidm values 5, 9, 3 and maxida values 2, 2, 4 give
     * 9 and 4. The ORDER BY has no effect on a maximum.
     */
    public void getMaxExid() {
        try
        {
            Y_SystemInfo.v_MAXEXID = 0;
            Y_SystemInfo.v_MAXEXIDM = 0;
            Y_SystemInfo.v_MAXEXIDA = 0;

            List<Integer> v_MAXID = new ArrayList<>();
            List<Integer> v_MAXIDA = new ArrayList<>();
            String v_query = "select maxidm, maxida from videolist order by exid";

            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(v_query, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    int v_index1 = cursor.getColumnIndex("maxidm");
                    v_MAXID.add(cursor.getInt(v_index1));

                    int v_index2 = cursor.getColumnIndex("maxida");
                    v_MAXIDA.add(cursor.getInt(v_index2));
                    cursor.moveToNext();
                }
            }

            // Collections.max throws NoSuchElementException on an empty list, so each list is
            // checked first.
            if(!v_MAXIDA.isEmpty()){
                Y_SystemInfo.v_MAXEXIDA = Collections.max(v_MAXIDA);
            }

            if(!v_MAXID.isEmpty()){
                Y_SystemInfo.v_MAXEXIDM = Collections.max(v_MAXID);
            }
            cursor.close();
        }
        catch(Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Clears the parallel lists and refills them with the same filtered query as getLocalCourse.
     * When rows are found it only fills the lists and leaves the drawing to its callers, which
     * call populate_listview next. When no rows are found it calls populate_listview itself, which
     * shows the empty-list message. On error the refresh spinner stops and the lists may be only
     * partly filled.
     */
    public void RefillLocalVariables() {

        try
        {
            //Clear array to populate with new set of data.
            Y_SystemInfo.v_arr_AllEXID.clear();
            Y_SystemInfo.v_arr_AllEXNM.clear();
            Y_SystemInfo.v_arr_AllEXSTDT.clear();
            Y_SystemInfo.v_arr_AllEXENDT.clear();
            Y_SystemInfo.v_arr_AllPGTYPE.clear();
            Y_SystemInfo.v_arr_AllCATEGORY.clear();
            Y_SystemInfo.v_arr_AllSDT.clear();
            Y_SystemInfo.v_arr_AllEDT.clear();
            Y_SystemInfo.v_arr_AllSECTIONS.clear();
            Y_SystemInfo.v_arr_AllSECTIONID.clear();
            Y_SystemInfo.v_arr_AllQTIME.clear();
            Y_SystemInfo.v_arr_AllEDETAILS.clear();
            Y_SystemInfo.v_arr_AllQCNT.clear();
            Y_SystemInfo.v_arr_AllURL.clear();
            Y_SystemInfo.v_arr_AllSTS.clear();
            Y_SystemInfo.v_arr_AllEXSETTINGS.clear();
            Y_SystemInfo.v_arr_AllDOCFLNM.clear();
            Y_SystemInfo.v_arr_AllEXDUR.clear();
            String v_query = "";

            int v_index1, v_index2, v_index3, v_index4, v_index5, v_index6, v_index7, v_index8, v_index9, v_index10,
                    v_index11, v_index12, v_index13, v_index14, v_index15, v_index16, v_index17;

            // Rows with exid '0' are left out of every query in this method.
            v_query = "Select * from videolist where exid!='0' ";
            // A chosen subject's ids are placed inside IN(...) exactly as stored: "3,7" becomes
            // sectionid in(3,7), so the text must already be a valid SQL list.
            if (Y_SystemInfo.v_SelSubVideoID != null && !Y_SystemInfo.v_SelSubVideoID.isEmpty()) {
                v_query = "Select * from videolist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubVideoID + ") ";
            }
            // The section selects content kinds by the first four characters of pgtype, so a
            // pgtype beginning LVID counts as 'LVID'. COURSE uses the list in v_TOKEN, which must
            // already be a quoted SQL list such as 'LVID','EDOC', and always drops TEST; with an
            // empty token it adds no kind filter at all. An empty or unknown section adds nothing.
            if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {
                    v_query = v_query + (!Y_SystemInfo.v_TOKEN.isEmpty() ? "and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  " : "");
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('LVID','RVID')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('ENOT')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('EDOC')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('LINK')";
                }
            }

            //Find current date and format by datetime query format
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Today's date is formatted as yyyy-MM-dd with Locale.US, which gives ASCII digits
            // that SQLite date() accepts. Every comparison below is therefore by calendar day, and
            // the stored time of day is ignored.
            Date date = Calendar.getInstance().getTime();
            String v_currentDate = dateFormat.format(date);

            // NEW: starts today or later. PENDING: started before today and ends today or later.
            // PASSED: ended before today. TODAY: starts today. With today as day D, PREV covers
            // starts from D-8 to D-1 and NEXT covers D+1 to D+8, both ends included, eight days
            // each.
            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW"))
            {
                v_query = v_query + " and date(exstdt) >= date('" + v_currentDate + "') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING"))
            {
                //Demo user also sees upcoming content as pending
                if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
                    // For the demo user, PENDING also includes everything starting today or later,
                    // so the demo's default tab shows current and upcoming items together.
                    v_query = v_query + " and ( (date(exstdt) < date('" + v_currentDate + "') and date(exendt) >= date('" + v_currentDate + "')) or (date(exstdt) >= date('" + v_currentDate + "')) ) ";
                }else{
                    v_query = v_query + " and date(exstdt) < date('" + v_currentDate + "') and date(exendt) >= date('" + v_currentDate + "') ";
                }
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED"))
            {
                v_query = v_query + " and date(exendt) < date('" + v_currentDate + "') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY"))
            {
                v_query = v_query + " and date(exstdt) = date('" + v_currentDate + "') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV"))
            {
                v_query = v_query + "and date(exstdt) between date('" + v_currentDate + "','-8 day') and  date('" + v_currentDate + "','-1 day') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT"))
            {
                v_query = v_query + "and date(exstdt) between date('" + v_currentDate + "','+1 day') and  date('" + v_currentDate + "','+8 day') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY"))
            {
                v_query = v_query + "and category like ? ";
            }
            // Newest start first, then ord, then exid. These columns are text, so they sort as
            // strings: an ord of "10" comes before "9".
            v_query = v_query + "order by exstdt desc, ord, exid";
            // CATEGORY is the only filter that uses a bound parameter. v_selDate is wrapped in %,
            // so "Algebra" also matches "Maths#Algebra". Every other filter passes null because
            // its SQL has no placeholder.
            String[] v_args = Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY") ? new String[]{"%" + Y_SystemInfo.v_selDate + "%"} : null;

            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(v_query, v_args);
            if (cursor.getCount() > 0)
            {
                // Each list gets one entry per row, in cursor order, so index i describes the same
                // row in every list. CustomAdapter depends on this through v_arr_AllEXID.indexOf.
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    v_index1 = cursor.getColumnIndex("exid");        Y_SystemInfo.v_arr_AllEXID.add(cursor.getString(v_index1));
                    v_index2 = cursor.getColumnIndex("exnm");        Y_SystemInfo.v_arr_AllEXNM.add(cursor.getString(v_index2));
                    v_index3 = cursor.getColumnIndex("exstdt");      Y_SystemInfo.v_arr_AllEXSTDT.add(cursor.getString(v_index3));
                    v_index4 = cursor.getColumnIndex("exendt");      Y_SystemInfo.v_arr_AllEXENDT.add(cursor.getString(v_index4));
                    v_index5 = cursor.getColumnIndex("pgtype");      Y_SystemInfo.v_arr_AllPGTYPE.add(cursor.getString(v_index5));
                    v_index6 = cursor.getColumnIndex("category");    Y_SystemInfo.v_arr_AllCATEGORY.add(cursor.getString(v_index6));
                    v_index7 = cursor.getColumnIndex("sdt");         Y_SystemInfo.v_arr_AllSDT.add(cursor.getString(v_index7));
                    v_index8 = cursor.getColumnIndex("edt");         Y_SystemInfo.v_arr_AllEDT.add(cursor.getString(v_index8));
                    v_index9 = cursor.getColumnIndex("section");     Y_SystemInfo.v_arr_AllSECTIONS.add(cursor.getString(v_index9));
                    v_index10 = cursor.getColumnIndex("sectionid");  Y_SystemInfo.v_arr_AllSECTIONID.add(cursor.getString(v_index10));
                    v_index11 = cursor.getColumnIndex("qtime");      Y_SystemInfo.v_arr_AllQTIME.add(cursor.getString(v_index11));
                    v_index12 = cursor.getColumnIndex("edetails");   Y_SystemInfo.v_arr_AllEDETAILS.add(cursor.getString(v_index12));
                    v_index13 = cursor.getColumnIndex("url");        Y_SystemInfo.v_arr_AllURL.add(cursor.getString(v_index13));
                    v_index14 = cursor.getColumnIndex("qcnt");       Y_SystemInfo.v_arr_AllQCNT.add(cursor.getString(v_index14));
                    v_index15 = cursor.getColumnIndex("sts");        Y_SystemInfo.v_arr_AllSTS.add(cursor.getString(v_index15));
                    v_index16 = cursor.getColumnIndex("exsettings"); Y_SystemInfo.v_arr_AllEXSETTINGS.add(cursor.getString(v_index16));
                    v_index16 = cursor.getColumnIndex("flnm");       Y_SystemInfo.v_arr_AllDOCFLNM.add(cursor.getString(v_index16));
                    v_index17 = cursor.getColumnIndex("exdur");      Y_SystemInfo.v_arr_AllEXDUR.add(cursor.getString(v_index17));
                    cursor.moveToNext();
                }
                cursor.close();
            }
            else
            {
                cursor.close();
                populate_listview();
            }
        }
        catch(Exception e)
        {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Runs the same query and fills the lists the same way as RefillLocalVariables, but always
     * ends by calling populate_listview, whether rows were found or not. BTNCLICK uses it for
     * every tab or category change. On error the refresh spinner stops and the current adapter is
     * not replaced.
     */
    public void getLocalCourse() {
        try {
            //Clear array to populate with new set of data.
            Y_SystemInfo.v_arr_AllEXID.clear();
            Y_SystemInfo.v_arr_AllEXNM.clear();
            Y_SystemInfo.v_arr_AllEXSTDT.clear();
            Y_SystemInfo.v_arr_AllEXENDT.clear();
            Y_SystemInfo.v_arr_AllPGTYPE.clear();
            Y_SystemInfo.v_arr_AllCATEGORY.clear();
            Y_SystemInfo.v_arr_AllSDT.clear();
            Y_SystemInfo.v_arr_AllEDT.clear();
            Y_SystemInfo.v_arr_AllSECTIONS.clear();
            Y_SystemInfo.v_arr_AllSECTIONID.clear();
            Y_SystemInfo.v_arr_AllQTIME.clear();
            Y_SystemInfo.v_arr_AllEDETAILS.clear();
            Y_SystemInfo.v_arr_AllQCNT.clear();
            Y_SystemInfo.v_arr_AllURL.clear();
            Y_SystemInfo.v_arr_AllSTS.clear();
            Y_SystemInfo.v_arr_AllEXSETTINGS.clear();
            Y_SystemInfo.v_arr_AllDOCFLNM.clear();
            Y_SystemInfo.v_arr_AllEXDUR.clear();

            String v_query = "";

            int v_index1, v_index2, v_index3, v_index4, v_index5, v_index6, v_index7, v_index8, v_index9, v_index10, v_index11, v_index12, v_index13, v_index14, v_index15, v_index16, v_index17;

            v_query = "Select * from videolist where exid!='0' ";
            if (Y_SystemInfo.v_SelSubVideoID != null && !Y_SystemInfo.v_SelSubVideoID.isEmpty()) {
                v_query = "Select * from videolist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubVideoID + ") ";
            }
            if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {
                    v_query = v_query + (!Y_SystemInfo.v_TOKEN.isEmpty() ? "and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  " : "");
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('LVID','RVID')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('ENOT')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('EDOC')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('LINK')";
                }
            }

            //Find current date and format by datetime query format
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = Calendar.getInstance().getTime();
            String v_currentDate = dateFormat.format(date);

            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW"))
            {
                v_query = v_query + " and date(exstdt) >= date('" + v_currentDate + "') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING"))
            {
                //Demo user also sees upcoming content as pending
                if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
                    v_query = v_query + " and ( (date(exstdt) < date('" + v_currentDate + "') and date(exendt) >= date('" + v_currentDate + "')) or (date(exstdt) >= date('" + v_currentDate + "')) ) ";
                }else{
                    v_query = v_query + " and date(exstdt) < date('" + v_currentDate + "') and date(exendt) >= date('" + v_currentDate + "') ";
                }
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED"))
            {
                v_query = v_query + " and date(exendt) < date('" + v_currentDate + "') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY"))
            {
                v_query = v_query + " and date(exstdt) = date('" + v_currentDate + "') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV"))
            {
                v_query = v_query + "and date(exstdt) between date('" + v_currentDate + "','-8 day') and  date('" + v_currentDate + "','-1 day') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT"))
            {
                v_query = v_query + "and date(exstdt) between date('" + v_currentDate + "','+1 day') and  date('" + v_currentDate + "','+8 day') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY"))
            {
                v_query = v_query + "and category like ? ";
            }
            v_query = v_query + "order by exstdt desc, ord, exid";
            String[] v_args = Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY") ? new String[]{"%" + Y_SystemInfo.v_selDate + "%"} : null;

            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(v_query, v_args);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    v_index1 = cursor.getColumnIndex("exid");        Y_SystemInfo.v_arr_AllEXID.add(cursor.getString(v_index1));
                    v_index2 = cursor.getColumnIndex("exnm");        Y_SystemInfo.v_arr_AllEXNM.add(cursor.getString(v_index2));
                    v_index3 = cursor.getColumnIndex("exstdt");      Y_SystemInfo.v_arr_AllEXSTDT.add(cursor.getString(v_index3));
                    v_index4 = cursor.getColumnIndex("exendt");      Y_SystemInfo.v_arr_AllEXENDT.add(cursor.getString(v_index4));
                    v_index5 = cursor.getColumnIndex("pgtype");      Y_SystemInfo.v_arr_AllPGTYPE.add(cursor.getString(v_index5));
                    v_index6 = cursor.getColumnIndex("category");    Y_SystemInfo.v_arr_AllCATEGORY.add(cursor.getString(v_index6));
                    v_index7 = cursor.getColumnIndex("sdt");         Y_SystemInfo.v_arr_AllSDT.add(cursor.getString(v_index7));
                    v_index8 = cursor.getColumnIndex("edt");         Y_SystemInfo.v_arr_AllEDT.add(cursor.getString(v_index8));
                    v_index9 = cursor.getColumnIndex("section");     Y_SystemInfo.v_arr_AllSECTIONS.add(cursor.getString(v_index9));
                    v_index10 = cursor.getColumnIndex("sectionid"); Y_SystemInfo.v_arr_AllSECTIONID.add(cursor.getString(v_index10));
                    v_index11 = cursor.getColumnIndex("qtime");     Y_SystemInfo.v_arr_AllQTIME.add(cursor.getString(v_index11));
                    v_index12 = cursor.getColumnIndex("edetails");  Y_SystemInfo.v_arr_AllEDETAILS.add(cursor.getString(v_index12));
                    v_index13 = cursor.getColumnIndex("url");       Y_SystemInfo.v_arr_AllURL.add(cursor.getString(v_index13));
                    v_index14 = cursor.getColumnIndex("qcnt");      Y_SystemInfo.v_arr_AllQCNT.add(cursor.getString(v_index14));
                    v_index15 = cursor.getColumnIndex("sts");       Y_SystemInfo.v_arr_AllSTS.add(cursor.getString(v_index15));
                    v_index16 = cursor.getColumnIndex("exsettings"); Y_SystemInfo.v_arr_AllEXSETTINGS.add(cursor.getString(v_index16));
                    v_index16 = cursor.getColumnIndex("flnm");      Y_SystemInfo.v_arr_AllDOCFLNM.add(cursor.getString(v_index16));
                    v_index17 = cursor.getColumnIndex("exdur");     Y_SystemInfo.v_arr_AllEXDUR.add(cursor.getString(v_index17));
                    cursor.moveToNext();

                }
                // populate_listview reads only the filled lists, not the cursor, so it can run
                // before the cursor is closed.
                populate_listview();
                cursor.close();
            }
            else
            {
                cursor.close();
                populate_listview();
            }
        } catch (Exception e) {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Fills the category dropdown from the distinct categories of rows matching the current
     * subject and section; the tab filter is not applied. A value with '#' adds only the text
     * after its first '#': "Maths#Algebra" adds "Algebra", "Maths#" adds nothing, and "A#B#C" adds
     * "B". A placeholder is inserted first, a LinkedHashSet then drops repeats in first-seen
     * order, and the result is sorted.
     */
    public void fillCategoryDDL() {
        try
        {
            Y_SystemInfo.v_arr_DistinctCategory.clear();
            Y_SystemInfo.v_arr_TempArray.clear();

            String v_query = "";

            v_query = "Select distinct category from videolist where exid!='0' ";
            if (Y_SystemInfo.v_SelSubVideoID != null && !Y_SystemInfo.v_SelSubVideoID.isEmpty()) {
                v_query = "Select distinct category from videolist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubVideoID + ") ";
            }
            if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {
                    v_query = v_query + (!Y_SystemInfo.v_TOKEN.isEmpty() ? "and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  " : "");
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('LVID','RVID') ";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('ENOT') ";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('EDOC') ";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    v_query = v_query + "and substr(pgtype,1,4) in('LINK') ";
                }
            }


            v_query = v_query + "order by category";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(v_query, null);
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    int v_index1 = cursor.getColumnIndex("category");
                    if(cursor.getString(v_index1) == null){
                        // A NULL value is skipped, as is the empty name of a value ending in '#'.
                    }else if(cursor.getString(v_index1).contains("#")){
                        // split with limit -1 keeps trailing empty strings, so "Maths#" yields
                        // ["Maths", ""] and index 1 exists. Without the limit the array would have
                        // one element and index 1 would throw.
                        String[] v_getCat = cursor.getString(v_index1).split("#", -1);
                        if (!v_getCat[1].trim().isEmpty()) Y_SystemInfo.v_arr_TempArray.add(v_getCat[1].trim());
                    }else{
                        Y_SystemInfo.v_arr_TempArray.add(cursor.getString(v_index1).trim());
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
            else
            {
                cursor.close();
            }

            // Both branches add the placeholder, so the dropdown has at least one entry even when
            // no category is found.
            if(!Y_SystemInfo.v_arr_TempArray.isEmpty()){
                Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            }else{
                Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            }

            //Add unique item only
            Set<String> set = new LinkedHashSet<>(Y_SystemInfo.v_arr_TempArray);

            //copy the unique items into the list
            Y_SystemInfo.v_arr_DistinctCategory.addAll(set);

            //sort the list
            if(!Y_SystemInfo.v_arr_DistinctCategory.isEmpty()){
                // In natural String order '-' comes before digits and letters, so the placeholder
                // sorts to position 0 ahead of names that start with them. The dropdown listener
                // treats position 0 as no filter.
                Collections.sort(Y_SystemInfo.v_arr_DistinctCategory);
            }

            //Fill ddlList
            ArrayAdapter adapter = new ArrayAdapter<String>(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, Y_SystemInfo.v_arr_DistinctCategory);
            // ArrayAdapter keeps a reference to the shared list, so clearing
            // v_arr_DistinctCategory on the next call empties what the dropdown shows until the
            // list is refilled.
            Y_SystemInfo.ddlMonth.setAdapter(adapter);

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Builds the displayed rows from v_arr_AllEXNM and v_arr_AllEXID, adds the ad images as list
     * header and footer when present, and sets a new CustomAdapter. With no items it shows one
     * placeholder row whose id is "0"; getView recognises that case because v_arr_AllEXID is
     * empty. Errors in the ad part are logged and do not stop the adapter from being set.
     */
    void populate_listview() {
        try
        {
            ArrayList<String> v_validList = new ArrayList<>();
            ArrayList<String> v_getExam_ID = new ArrayList<String>();
            String v_msg = "No Items to show in this List!";
            if (Y_SystemInfo.v_arr_AllEXNM.isEmpty())
            {
                v_validList.add(v_msg);
                v_getExam_ID.add("0");
            }
            // Titles and ids are copied by the same index, so v_arr_AllEXID must be at least as
            // long as v_arr_AllEXNM.
            for (int n = 0; n < Y_SystemInfo.v_arr_AllEXNM.size(); n++)
            {
                v_validList.add(Y_SystemInfo.v_arr_AllEXNM.get(n));
                v_getExam_ID.add(Y_SystemInfo.v_arr_AllEXID.get(n));
            }

            // Capture ads image
            try {
                // The ad views are built only when at least one of the two Base64 images is
                // non-empty; each image stays hidden unless its own data is present.
                if((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())){

                    LayoutInflater inflater = LayoutInflater.from(this);
                    View headerView = inflater.inflate(R.layout.lib_headerimg, null, false);
                    View footerView = inflater.inflate(R.layout.lib_footerimg, null,false);

                    ImageButton headerImg = headerView.findViewById(R.id.adsHeaderImg);
                    ImageButton footerImg = footerView.findViewById(R.id.adsFooterImg);

                    headerImg.setVisibility(View.GONE);
                    footerImg.setVisibility(View.GONE);

                    if(Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        // Base64.DEFAULT decodes standard Base64 text, and invalid text throws
                        // IllegalArgumentException, which the ad block's catch logs.
                        // decodeByteArray returns null for bytes that are not an image, which
                        // leaves the button blank but visible.
                        byte[] xame_img = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(xame_img, 0, xame_img.length);
                        headerImg.setImageBitmap(bitmap);
                        headerImg.setVisibility(View.VISIBLE);
                    }

                    if(Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] xame_img = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(xame_img, 0, xame_img.length);
                        footerImg.setImageBitmap(bitmap);
                        footerImg.setVisibility(View.VISIBLE);
                    }

                    headerView.setClickable(true);
                    footerView.setClickable(true);

                    // The header and footer are added only when the list has none yet, so repeated
                    // calls do not stack ad rows. Both are added as not selectable.
                    if (Y_SystemInfo.lstView.getHeaderViewsCount() == 0){
                        Y_SystemInfo.lstView.addHeaderView(headerView, null, false);
                    }else{
                        Y_SystemInfo.lstView.removeHeaderView(headerView);
                    }
                    if (Y_SystemInfo.lstView.getFooterViewsCount() == 0){
                        Y_SystemInfo.lstView.addFooterView(footerView, null, false);
                    }else{
                        Y_SystemInfo.lstView.removeFooterView(footerView);
                    }

                }

            } catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
            }


        // Creating the adapter also dismisses the progress dialog, inside the CustomAdapter
        // constructor.
        if (!v_validList.isEmpty())
        {
            //Adapter to show on lisView
            CustomAdapter cstmAdapter;
            cstmAdapter = new CustomAdapter(v_validList, v_getExam_ID);
            Y_SystemInfo.lstView.setAdapter(cstmAdapter);
        }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Draws one row per entry in result, with exID giving the content id at the same position.
     * Every other field of a row is looked up in the shared v_arr_All lists through
     * v_arr_AllEXID.indexOf(id), so those lists must still match the data the adapter was built
     * from; with duplicate ids the first match is used. Rows are disabled as list items, and each
     * row gets its own click listener instead.
     */
    public class CustomAdapter extends BaseAdapter
    {
        private final LayoutInflater inflater;
        ArrayList<String> result;
        ArrayList<String> exID;

        /**
         * Keeps both lists by reference and dismisses the shared progress dialog, since a built
         * adapter ends the loading step. A missing dialog only gets logged.
         */
        public CustomAdapter(ArrayList<String> prgmNameList, ArrayList<String> exid)
        {
            result = prgmNameList;
            exID = exid;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

            //Adapter created all the repeated view, now should close the progress dialog
            try
            {
                //dismiss progressDialogue
                Y_SystemInfo.progressDialog.dismiss();
            }
            catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        public int getCount() {
            return result.size();
        }

        /**
         * Item and id are both just the position; rows are identified through exID instead.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call, fills it from the shared lists and attaches the click
         * handler. With no content it shows only the no-data message. Otherwise it sets the title,
         * the left legend's colour and label from pgtype, the right legend's colour from the
         * status, the date range with an optional duration, the category, and an action date from
         * sdt. A lookup error returns the row as filled so far, without a click handler.
         */
        @SuppressLint("WrongConstant")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Holder holder = new Holder();
            View rowView = inflater.inflate(R.layout.c1_row_video, null);

            try
            {
                holder.lgndLeft = rowView.findViewById(R.id.lgndLeft); int v_col1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTWHITE); holder.lgndLeft.setTextColor(v_col1);
                holder.ttlDate = rowView.findViewById(R.id.ttlDate);
                holder.title = rowView.findViewById(R.id.title);
                holder.Category = rowView.findViewById(R.id.Category);
                holder.AttDate = rowView.findViewById(R.id.attDate);
                holder.lgndRight = rowView.findViewById(R.id.lgndRight);
                holder.txtNoDataMsg = rowView.findViewById(R.id.txtNoDataMsg); holder.txtNoDataMsg.setVisibility(View.GONE);

                // v_arr_AllEXID is empty only when the placeholder row is shown, so this branch
                // hides every field and shows the no-data text.
                if(Y_SystemInfo.v_arr_AllEXID.isEmpty()){
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);  //  To display label 'NO Items to Show'
                    holder.lgndLeft.setVisibility(View.GONE);
                    holder.ttlDate.setVisibility(View.GONE);
                    holder.title.setVisibility(View.GONE);
                    holder.Category.setVisibility(View.GONE);
                    holder.AttDate.setVisibility(View.GONE);
                    holder.lgndRight.setVisibility(View.GONE);
                }else{
                    holder.lgndLeft.setVisibility(View.VISIBLE);    //  To display label'
                    holder.ttlDate.setVisibility(View.VISIBLE);     //  To display label'
                    holder.title.setVisibility(View.VISIBLE);       //  To display label'
                    holder.Category.setVisibility(View.VISIBLE);    //  To display label'
                    holder.lgndRight.setVisibility(View.VISIBLE);   //  To display label'

                    //-----------------------------------------------------------//

                    //---------Title of this row-----------//
                    String a = result.get(position);

                    //---------Exam ID of this row-----------//
                    String v_exid = exID.get(position);

                    //---------Splitting the Title by ':'-----------//
                    String[] name = a.split(":");
                    // Only the text before the first ':' is shown: "Lesson 1: Intro" shows "Lesson
                    // 1", and a title without ':' is shown whole.
                    holder.title.setText(name[0]);

                    // Set Color of legand (left) -------------------------------------------------
                    if(!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("")) {
                        // The left colour follows the pgtype code, and any code not listed gets
                        // the test colour. An empty pgtype keeps the layout's default colour.
                        switch (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).toUpperCase()) {
                            case "EDOC":
                                int v_colDoc = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_DOC);
                                holder.lgndLeft.setBackgroundColor(v_colDoc);
                                break;
                            case "ENOT":
                                int v_colNot = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_NOTES);
                                holder.lgndLeft.setBackgroundColor(v_colNot);
                                break;
                            case "INTR":
                                int v_colInt = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_INTERACTIVE);
                                holder.lgndLeft.setBackgroundColor(v_colInt);
                                break;
                            case "LINK":
                                int v_colLnk = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LINK);
                                holder.lgndLeft.setBackgroundColor(v_colLnk);
                                break;
                            case "LVID":
                                int v_colVdoL = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LIVE);
                                holder.lgndLeft.setBackgroundColor(v_colVdoL);
                                break;
                            case "MDOC":
                                int v_colMDoc= ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_MDOC);
                                holder.lgndLeft.setBackgroundColor(v_colMDoc);
                                break;
                            case "RVID":
                                int v_colVdoR = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_RECORD);
                                holder.lgndLeft.setBackgroundColor(v_colVdoR);
                                break;
                            default:
                                int v_colTest = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
                                holder.lgndLeft.setBackgroundColor(v_colTest);
                        }
                    }

                    // Set Color of legand (right) -------------------------------------------------
                    if(!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("")){
                        // An unknown status keeps the layout's colour. An EDOC whose file is
                        // already downloaded is repainted with the OPENED colour further down.
                        switch (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).toUpperCase()){
                            case "OPENED":
                                int v_colOpen = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                holder.lgndRight.setBackgroundColor(v_colOpen);
                                break;
                            case "PASSED":
                                int v_colPassed = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PASSED);
                                holder.lgndRight.setBackgroundColor(v_colPassed);
                                break;
                            case "INVALID":
                                int v_colInvalid = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_INVALID);
                                holder.lgndRight.setBackgroundColor(v_colInvalid);
                                break;
                            case "PENDING":
                                int v_colPending = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PENDING);
                                holder.lgndRight.setBackgroundColor(v_colPending);
                                break;
                            case "ABSENT":
                                int v_colMiss = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_MISS);
                                holder.lgndRight.setBackgroundColor(v_colMiss);
                                break;
                            case "COMING":
                                int v_colComing = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_COMING);
                                holder.lgndRight.setBackgroundColor(v_colComing);
                                break;
                            default:
                                //no need to change background color
                                break;
                        }
                    }

                    Y_SystemInfo systemInfo = new Y_SystemInfo();
                    String v_getDate1 = systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)));
                    String v_getDate2 = systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)));

                    //  Show duration only when it is set and not '0'
                    String v_exdurTemp = "";
                    // Example: exdur "45" adds "  |  45 Min." to the date line, while "0" adds
                    // nothing.
                    if (Y_SystemInfo.v_arr_AllEXDUR != null && !Y_SystemInfo.v_arr_AllEXDUR.isEmpty() && !Y_SystemInfo.v_arr_AllEXDUR.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("0")) {
                        v_exdurTemp = "  |  " + Y_SystemInfo.v_arr_AllEXDUR.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)) + " Min." ;
                    }
                    else{
                        v_exdurTemp = "";
                    }

                    if (!Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("")) {
                        // '#' is shown as '-', so "Maths#Algebra" appears as "Maths-Algebra". An
                        // empty category leaves the layout's text in place.
                        String v_getCatTemp = Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).replace("#", "-");
                        holder.Category.setText(v_getCatTemp);
                    }

                    // The date line is set only when both the start and the end are non-empty.
                    if (!Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("")) {
                        holder.ttlDate.setText(v_getDate1 + "  |  " + v_getDate2 + v_exdurTemp);
                    }

                    // Known codes become labels: RVID Video, LVID Live, ENOT Notes, EDOC Docs,
                    // LINK Links, and any code containing TEST becomes Test. Other codes, such as
                    // INTR or MDOC, are shown as the raw code.
                    String v_Content_Type = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid));
                    if(v_Content_Type.equalsIgnoreCase("RVID")){
                        v_Content_Type = "Video";
                    } else if (v_Content_Type.equalsIgnoreCase("LVID")){
                        v_Content_Type = "Live";
                    } else if (v_Content_Type.equalsIgnoreCase("ENOT")){
                        v_Content_Type = "Notes";
                    } else if (v_Content_Type.equalsIgnoreCase("EDOC")){
                        v_Content_Type = "Docs";
                    } else if (v_Content_Type.equalsIgnoreCase("LINK")){
                        v_Content_Type = "Links";
                    } else if (v_Content_Type.contains("TEST")){
                        v_Content_Type = "Test";
                    }
                    holder.lgndLeft.setText(v_Content_Type);

                    int v_color = ContextCompat.getColor(Y_SystemInfo.context, R.color.H5_COLOR);
                    holder.AttDate.setTextColor(v_color);

                    // When sdt has a value, the action date is shown with a verb matched to the
                    // type, for example "Viewed on" for RVID. Types not listed here set no action
                    // text.
                    if (!Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).isEmpty() && Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)) != null) {
                        String v_dateTemp = systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)));

                        if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("RVID")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Viewed on " + v_dateTemp);
                        }
                        else if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("LVID")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Attended on " + v_dateTemp);
                        }
                        else if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("ENOT")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Read on " + v_dateTemp);
                        }
                        else if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("EDOC")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Downloaded on " + v_dateTemp);
                        }
                        else if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("LINK")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Opened on " + v_dateTemp);
                        }
                        else if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).contains("TEST")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Started on " + v_dateTemp);
                        }
                    }

                    boolean flnmAvlbl = false;
                    // For an EDOC with a filename, the right legend turns to the OPENED colour
                    // when the file already exists in the app's Downloads folder. checkFileExist
                    // shows a toast when storage permission is missing, so each such row can show
                    // that toast as it is drawn.
                    if (!Y_SystemInfo.v_arr_AllPGTYPE.isEmpty() && Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("eDoc")) {
                        if (!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("")) {
                            String v_docname2 = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid));
                            flnmAvlbl = checkFileExist(v_docname2);
                            if (flnmAvlbl) {
                                int v_color2 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                holder.lgndRight.setBackgroundColor(v_color2);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                return rowView;
            }

            try
            {
                // Rows get a click handler only when the NEXT tab is not active and there is
                // content, so upcoming items and the placeholder row cannot be opened. The
                // position is stored as the row's view id so that the handler can find the content
                // id in exID.
                if (!Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT") && !Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
                    //Listener to call when any row get clicked
                    rowView.setId(position);

                    //  OnClick Listener
                    rowView.setOnClickListener(view -> {
                        // The id set from the position indexes exID, whose entries line up with
                        // the rows given to the adapter.
                        int id = view.getId();
                        String exam_ID = exID.get(id); //Get exam id of particular clicked exam

                        // The click stores the chosen id and type in shared fields that
                        // ServerContentRecieved reads later. A downloaded EDOC opens directly and
                        // is marked OPENED locally. Every other known type, and an EDOC not yet on
                        // the device, goes to CheckServerCourse first. Types are matched exactly,
                        // so a pgtype that only contains TEST reaches the invalid-content toast.
                        if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exam_ID)).equalsIgnoreCase("")) {

                            Y_SystemInfo.v_selContentID = exam_ID;
                            Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exam_ID));

                            if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC")) {
                                // Open the doc from the phone if it is already downloaded, else ask the server for it

                                boolean checkfile = false;
                                if (!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exam_ID)).equalsIgnoreCase("")) {
                                    String v_docname = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exam_ID));
                                    checkfile = checkFileExist(v_docname);
                                }

                                if (checkfile) {
                                    // Open local doc
                                    String v_docname = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exam_ID));
                                    String v_getURL = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exam_ID));
                                    UpdateLocalStatus(Y_SystemInfo.v_selContentID, "OPENED");
                                    OpenLocalFile(v_docname, v_getURL);
                                } else {
                                    // Call api to take new details of the clicked content
                                    CheckServerCourse();
                                }
                            } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("LINK")) {
                                CheckServerCourse();
                            } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("RVID")) {
                                CheckServerCourse();
                            } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID")) {
                                CheckServerCourse();
                            } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("TEST")) {
                                CheckServerCourse();
                            } else {
                                Toast v_Msg = Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG);
                                v_Msg.show();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

            return rowView;
        }

        /**
         * Returning false makes the list treat every row as disabled, so no list-level selection
         * or item click fires; the listener set on each row in getView handles taps.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Holds one row's text views for a single getView call; a new Holder and a new row are
         * created on every call.
         */
        public class Holder {
            TextView lgndLeft, title, Category, ttlDate, AttDate, lgndRight, txtNoDataMsg;
        }
    }

    /**
     * Opens the header ad link in Y_WebView when v_HEADER_ADS_URL is set, recording "VIDEO" as the
     * landing section and this screen as the return context. It has the public void (View)
     * signature that Android requires for a layout onClick handler. An empty URL does nothing.
     */
    public void HeaderClick(View view) {
        try
        {
            if(Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()){
                Y_SystemInfo.v_landHome = "VIDEO";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Videos";
                Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(intent);
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Same as HeaderClick, but uses the footer ad URL.
     */
    public void FooterClick(View view) {
        try
        {
            if(Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()){
                Y_SystemInfo.v_landHome = "VIDEO";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Videos";
                Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(intent);
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    //---------------  Get content details from server -----------------//
    public void CheckServerCourse() {

        // Asks the server for fresh details of the clicked content, whose id is already in
        // v_selContentID. The context is set back to this activity first, because the progress
        // dialog needs an activity window and another screen may have replaced the shared context.
        // Online, the dialog is shown before the request object is created; offline, the refresh
        // spinner stops and a no-connection toast appears.
        try
        {
            //Check Context
            if (!(Y_SystemInfo.context instanceof C1_Video)) {
                Y_SystemInfo.context = C1_Video.this;
            }

            //  Check network, call api
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
            {
                //ProgressDialog to refresh
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Y_SystemInfo.progressDialog.show();

                //API for content detail and time validation of the clicked content
                Async_CheckServerContent task = new Async_CheckServerContent();
            }
            else
            {
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Sets only the sts column of one row, for example to OPENED when a downloaded document is
     * opened, so the row takes that status colour when it is drawn from reloaded lists. An unknown
     * id changes nothing, and SQL errors are only logged.
     */
    public void UpdateLocalStatus(String v_EXID, String v_Sts) {
        try
        {
            //Update Local database
            String v_query = "Update videolist set sts=? where exid=?";
            Y_SystemInfo.sqLiteDatabase.execSQL(v_query, new Object[]{v_Sts, v_EXID});
        }
        catch(Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Shows v_msg in a system alert built by Y_SystemInfo; failures are only logged.
     */
    public void ShowInvalidTimeMsg(String v_msg) {
        try
        {
            new Y_SystemInfo().SHOWALERT("System Alert", v_msg);
        }
        catch(Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }

    }

    // Content details received from server
    public void ServerContentRecieved() {

        // Handles the reply to CheckServerCourse from Y_SystemInfo.v_responseValidContent. It
        // fills the shared fields, saves them to the clicked row, reloads the lists and, if
        // StatusAction allows, opens the content according to v_selTyp. G_STS becomes "1" only for
        // LVID. Fields are overwritten for each item, so with several items the last one is saved.
        // A first item whose MSG is not "true", or any parse error, shows an invalid-content toast
        // and opens nothing.
        try
        {
            //Initialize variable to receive data in any case
            Y_SystemInfo.v_getEXNO = ""; Y_SystemInfo.v_getEXNM = ""; Y_SystemInfo.v_getEXSTDT = ""; Y_SystemInfo.v_getEXENDT = "";
            Y_SystemInfo.v_getCATEGORY = ""; Y_SystemInfo.v_getSECTION = ""; Y_SystemInfo.v_getSECTIONID = ""; Y_SystemInfo.v_getPGTYPE = "";
            Y_SystemInfo.v_getSDT = ""; Y_SystemInfo.v_getEDT = ""; Y_SystemInfo.v_getQTIME = "";
            Y_SystemInfo.v_getEDETAILS = ""; Y_SystemInfo.v_getURL = "";  Y_SystemInfo.G_PLAYERURL = ""; Y_SystemInfo.v_getQCNT = "";
            Y_SystemInfo.v_getSERVERDATE = ""; Y_SystemInfo.v_getFLNM = ""; Y_SystemInfo.v_getSTS = "";
            Y_SystemInfo.v_EXSETTINGS = "";
            Y_SystemInfo.v_getMAXSUPID =0; Y_SystemInfo.v_getMAXIDM =0; Y_SystemInfo.v_getMAXIDA =0;

            //  Parse the content response
            JSONObject dataJsonObj = new JSONObject(Y_SystemInfo.v_responseValidContent);
            JSONArray InitialArray1 = dataJsonObj.getJSONArray("CheckServerAllocatedContent20719");
            JSONObject FirstJsonObject1 = InitialArray1.getJSONObject(0);

            if (FirstJsonObject1.getString("MSG").equalsIgnoreCase("true")) {
                //Populate variables with received data
                for (int rct = 0; rct < InitialArray1.length(); rct++)
                {
                    //  Assign object to variables (mapping)
                    JSONObject myObject = InitialArray1.getJSONObject(rct);

                    Y_SystemInfo.v_getEXNM = myObject.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = myObject.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = myObject.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = myObject.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = myObject.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID = myObject.getString("SECTIONID");
                    Y_SystemInfo.v_getPGTYPE = myObject.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = myObject.getString("SDT");
                    Y_SystemInfo.v_getEDT = myObject.getString("EDT");
                    Y_SystemInfo.v_getQTIME = myObject.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = myObject.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = myObject.getString("URL");
                    Y_SystemInfo.v_getQCNT = myObject.getString("QCNT");
                    Y_SystemInfo.v_getSERVERDATE = myObject.getString("GETSERVERDATE");
                    Y_SystemInfo.v_getFLNM = myObject.getString("FLNM");

                    Y_SystemInfo.G_CAT = myObject.getString("CATEGORY");
                    // The video id is taken from the click rather than read from the response.
                    Y_SystemInfo.G_VID = Y_SystemInfo.v_selContentID;
                    Y_SystemInfo.G_VNAME = myObject.getString("EXNM");
                    Y_SystemInfo.G_VDESCR = myObject.getString("DESCR");
                    Y_SystemInfo.G_VKEY = myObject.getString("URL");

                    if(myObject.getString("PGTYPE").equalsIgnoreCase("LVID")){
                        Y_SystemInfo.G_STS = "1";
                    }else{
                        Y_SystemInfo.G_STS = "0";
                    }

                    Y_SystemInfo.G_VSDT = myObject.getString("EXSTDT");
                    Y_SystemInfo.G_STSTXT = myObject.getString("STSTXT");
                    Y_SystemInfo.G_VDOCHATSET = myObject.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = myObject.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = myObject.getString("PLAYERURL");

                    Y_SystemInfo.v_EXSETTINGS = myObject.getString("EXSETTINGS");

                    if (myObject.has("MAXSUPID")){ Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(myObject.getString("MAXSUPID")); }
                    if (myObject.has("MAXIDM")){ Y_SystemInfo.v_getMAXIDM = Integer.parseInt(myObject.getString("MAXIDM")); }
                    if (myObject.has("MAXIDA")){ Y_SystemInfo.v_getMAXIDA = Integer.parseInt(myObject.getString("MAXIDA")); }
                }

                //UPDATE CONTENT LOCAL DATABASE
                UpdateLocalData(Y_SystemInfo.v_selContentID);

                //Reset var to filled with updated data
                RefillLocalVariables();

                //Open the content if its status allows it
                if (StatusAction())
                {
                    // Dispatches on the type recorded at click time: EDOC opens or downloads the
                    // file named in FLNM, ENOT and LINK open the URL in Y_WebView, LVID, RVID and
                    // INTR go through OpenVideo, and TEST goes to OpenSelectedTest; any other type
                    // opens nothing. The list is redrawn afterwards.
                    if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC"))
                    {
                        // The filename and URL come from this reply, so a document that is missing
                        // on the device is downloaded from the latest URL.
                        OpenLocalFile(Y_SystemInfo.v_getFLNM, Y_SystemInfo.v_getURL);
                    }
                    else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("LINK"))
                    {
                        //--------Open the link in the web view--------//
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_getURL;
                        Y_SystemInfo.WebViewSub = Y_SystemInfo.v_getEXNM;
                        Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                        Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                        Y_SystemInfo.context.startActivity(intent);
                    }
                    else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("RVID") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("INTR"))
                    {
                        OpenVideo();
                    }
                    else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("TEST"))
                    {
                        OpenSelectedTest(Y_SystemInfo.v_selContentID);
                    }

                    //At the end show listview with previous data (local + api)
                    populate_listview();
                }
            }
            else
            {
                //Somethings went wrong
                Toast v_Msg = Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG);
                v_Msg.show();
            }
        }
        catch (Exception e)
        {
            //Somethings went wrong
            Toast v_Msg = Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swip down to Refresh.", Toast.LENGTH_LONG);
            v_Msg.show();
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Saves the test details to shared preferences and starts S2_TestInstr. The order of the
     * pgtype checks matters: "APP OMR" also contains "APP", so it is tested first and gets
     * omr_open, while other types containing CBT or APP get image_open. A pgtype that matches
     * neither writes no test_type, leaving any earlier value. commit writes synchronously before
     * the activity starts. test_duration uses v_getDUR, which only OnSwipeDataRecieved assigns in
     * this class.
     */
    public void OpenSelectedTest(String v_TestId){
        try
        {
            SharedPreferences.Editor sharedPreferencesEditor = Y_SystemInfo.sharedPreferences.edit();
            sharedPreferencesEditor.putString("test_name", Y_SystemInfo.v_getEXNM);
            sharedPreferencesEditor.putString("test_ques_no", Y_SystemInfo.v_getQCNT);
            sharedPreferencesEditor.putString("test_duration", Y_SystemInfo.v_getDUR);

            sharedPreferencesEditor.putString("test_id", v_TestId);
            sharedPreferencesEditor.putString("TestID", v_TestId);
            sharedPreferencesEditor.putString("TestNo", Y_SystemInfo.v_getEXNO);

            Intent intent = new Intent(Y_SystemInfo.context, S2_TestInstr.class);

            if(Y_SystemInfo.v_getPGTYPE.contains("APP OMR")){
                sharedPreferencesEditor.putString("test_type", "omr_open");
            }
            else if(Y_SystemInfo.v_getPGTYPE.contains("OMR+CBT+APP") || Y_SystemInfo.v_getPGTYPE.contains("CBT") || Y_SystemInfo.v_getPGTYPE.contains("APP")){
                sharedPreferencesEditor.putString("test_type", "image_open");
                Y_SystemInfo.v_test_id = Y_SystemInfo.v_getEXID;
                Y_SystemInfo.v_test_no = Y_SystemInfo.v_getEXNO;
            }
            sharedPreferencesEditor.commit();
            Y_SystemInfo.context.startActivity(intent);
        } catch (Exception e) {
            Toast v_Msg = Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe to Refresh.", Toast.LENGTH_LONG);
            v_Msg.show();
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Prepares the player fields for a content id from the local lists, then opens the player
     * unless the status blocks it. An empty URL, COMING or ABSENT shows a toast and redraws the
     * list instead. PENDING or OPENED with lab mode OFF also starts a chat fetch first, and other
     * statuses such as PASSED open the player directly.
     */
    public void display_VdoStsdata(String v_exid) {
        String v_date_sts = "";
        try
        {
            if(Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("")){
                v_date_sts = "Invalid Content. Swipe to Refresh.";
            }
            else
            {
                Y_SystemInfo.G_VKEY = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid));
                Y_SystemInfo.G_STSTXT= Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid));
                Y_SystemInfo.G_VNAME = Y_SystemInfo.v_arr_AllEXNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid));
                Y_SystemInfo.G_VDESCR = Y_SystemInfo.v_arr_AllEDETAILS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid));

                //If playing video is Live = 1 else 0
                if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exid)).equalsIgnoreCase("LVID")){
                    Y_SystemInfo.G_STS = "1";
                }else{
                    Y_SystemInfo.G_STS = "0";
                }

                //  Save video chat setting
                Y_SystemInfo.G_VDOCHATSET = "1";

                //Check date status and behave according to that
                if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING"))
                {
                    v_date_sts = "Upcoming Video";
                }
                else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT"))
                {
                    v_date_sts = "Missed Video";
                }
                else if ((Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED")) && (Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF"))
                {
                    Y_SystemInfo.v_GVDOLSTID = "";
                    // -----For chat panel --------------//
                    Y_SystemInfo.v_vdochatFatchCall = "";
                    Y_SystemInfo.vCallIntervalMethod = "1";
                    new Async_VidoChatFatch();
                }
            }
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
            v_date_sts = "";
        }

        if(v_date_sts.equalsIgnoreCase(""))
        {
            openPlayer(Y_SystemInfo.G_VKEY);
        }
        else
        {
            Toast v_Msg = Toast.makeText(Y_SystemInfo.context, v_date_sts, Toast.LENGTH_LONG);
            v_Msg.show();
            // invalidateViews redraws the visible rows, so their colours are read again from the
            // shared lists.
            Y_SystemInfo.lstView.invalidateViews();
        }
    }

    /**
     * Decides from G_STSTXT whether the content may open. PENDING or OPENED returns true. COMING,
     * ABSENT and PASSED each show their own toast and return false, and any other or empty status
     * shows the invalid-content toast and returns false. A false result also redraws the list. A
     * null status throws inside the try, is logged, and keeps the invalid-content message.
     */
    public boolean StatusAction() {

        //Initialize msg
        String v_msg = "Invalid Content. Swipe to Refresh.";

        try
        {
            //Check date status, if it is passed, pending or coming and behave according to that
            if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING"))
            {
                v_msg = "Upcoming Content";
            }
            else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT"))
            {
                v_msg = "You Missed this Content";
            }
            else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PASSED"))
            {
                v_msg = "Viewing Time Over";
            }
            else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED"))
            {
                v_msg = "";
            }
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }

        if (!v_msg.equalsIgnoreCase(""))
        {
            Toast v_Msg = Toast.makeText(Y_SystemInfo.context, v_msg, Toast.LENGTH_LONG);
            v_Msg.show();
            Y_SystemInfo.lstView.invalidateViews();
            return false;
        }
        else
        {
            return true;	//continue to open
        }
    }

    /**
     * Opens the player for the G_VKEY set by ServerContentRecieved. Lab mode is reset to OFF and
     * the chat setting is "1" only for LVID, so only live videos start the chat fetch before the
     * player opens; RVID and INTR open without it. An empty key shows an invalid-content toast and
     * redraws the list instead.
     */
    public void OpenVideo() {

        //Initialize msg
        String v_msg = "";

        try
        {
            if(Y_SystemInfo.G_VKEY.equalsIgnoreCase("")){
                v_msg = "Invalid Content. Swipe down to Refresh.";
            }
            else
            {
                // --- Reset LabMode ---- //
                Y_SystemInfo.v_LABMODE = "OFF";
                //  Save video chat setting
                Y_SystemInfo.G_VDOCHATSET = "";
                if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID")){Y_SystemInfo.G_VDOCHATSET = "1";}

                if ((Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                    Y_SystemInfo.v_GVDOLSTID = "";
                    // -----For chat panel --------------//
                    Y_SystemInfo.v_vdochatFatchCall = "";
                    Y_SystemInfo.vCallIntervalMethod = "1";
                    new Async_VidoChatFatch();
                }
            }
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }

        //Live and recorded both video should open with unique click
        if(v_msg.equalsIgnoreCase("")){
            openPlayer(Y_SystemInfo.G_VKEY);
        }
        else
        {
            Toast v_Msg = Toast.makeText(Y_SystemInfo.context, v_msg, Toast.LENGTH_LONG);
            v_Msg.show();
            Y_SystemInfo.lstView.invalidateViews();
        }
    }

    //Method to read player type from the content settings
    public String GetPlayer() {
        // Reads the VIDEOPLAYER entry from v_EXSETTINGS, where entries are written key:value and
        // separated by '|' or '#'. Values 0, 1 and 2 give "YOUTUBE", "VIMEO" and "JW"; any other
        // value, a missing key or empty settings give "YOUTUBE". The last VIDEOPLAYER entry wins.
        // Example: "SPEED:1|VIDEOPLAYER:1" becomes "SPEED:1#VIDEOPLAYER:1", splits into two
        // entries, and returns "VIMEO".
        String v_return = "YOUTUBE";

        try
        {
            if (Y_SystemInfo.v_EXSETTINGS == null || Y_SystemInfo.v_EXSETTINGS.isEmpty())
            {
                v_return = "YOUTUBE";
                return v_return;
            }

            // '|' is turned into '#' so that a single split handles both separators.
            String v_adsdatatemp = Y_SystemInfo.v_EXSETTINGS.replace("|", "#");
            String[] v_adsdatatempArr = v_adsdatatemp.split("#");

            for (String a : v_adsdatatempArr)
            {
                if (a.contains(":"))
                {
                    String[] b = a.split(":");
                    if (!b[1].equalsIgnoreCase(""))
                    {
                        if (b[0].equalsIgnoreCase("VIDEOPLAYER"))
                        {
                            if (b[1].equalsIgnoreCase("0"))
                            {
                                v_return = "YOUTUBE";
                            }
                            else if (b[1].equalsIgnoreCase("1"))
                            {
                                v_return = "VIMEO";
                            }
                            else if (b[1].equalsIgnoreCase("2"))
                            {
                                v_return = "JW";
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
        return v_return;
    }

    /**
     * Stores the video id, name and description in shared fields, reads the API key string
     * resource and the player type, then starts a player screen and closes this one. Without
     * G_PLAYERURL the plain C2_WebYoutubePlayVideo screen opens. With it, a chat player opens, and
     * the portrait variant is chosen only when v_package_name equals one fixed package name. An
     * empty name or description leaves the earlier value in v_VideoNm or v_VideoDesc.
     */
    void openPlayer(String v_videoId)
    {
        try
        {
            Y_SystemInfo.v_videoId = v_videoId;

            if (!Y_SystemInfo.G_VNAME.equalsIgnoreCase("")) {
                Y_SystemInfo.v_VideoNm = Y_SystemInfo.G_VNAME.trim();
            }
            if (!Y_SystemInfo.G_VDESCR.equalsIgnoreCase("")) {
                Y_SystemInfo.v_VideoDesc = Y_SystemInfo.G_VDESCR.trim();
            }

            Y_SystemInfo.v_API_KEY = Y_SystemInfo.context.getResources().getString(R.string.youtube_api_key);

            //  Check player type (YOUTUBE, VIMEO or JW)
            Y_SystemInfo.G_PLAYER = GetPlayer();

            Intent intent = new Intent(Y_SystemInfo.context, C2_WebYoutubePlayVideo.class);
            if (Y_SystemInfo.G_PLAYERURL != null && !Y_SystemInfo.G_PLAYERURL.isEmpty()) {
                intent = new Intent(Y_SystemInfo.context, C2_WebYoutubePlayVideo.class);
            }

            if (Y_SystemInfo.G_PLAYERURL != null && !Y_SystemInfo.G_PLAYERURL.isEmpty()) {

                //  Based on application package one app opens the portrait design
                if(Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.sampleportraitapp")){
                    Y_SystemInfo.v_PAGE = "C2_PotraitVideoChat";
                    intent = new Intent(Y_SystemInfo.context, C2_PotraitVideoChat.class);
                }
                else{
                    intent = new Intent(Y_SystemInfo.context, C2_WebYoutubePlayVideoChat.class);
                }
            }
            Y_SystemInfo.context.startActivity(intent);
            // finish() removes this screen from the back stack once the player has been started.
            finish();
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Returns true only when both the app folder and the file exist at the external storage root
     * under <appNM>/Downloads/<name>. Without storage permission it shows a centred toast and
     * returns false without checking either path.
     */
    boolean checkFileExist(String v_fileName)
    {
        try
        {
            if(!Y_SystemInfo.StoragePerm)
            {
                Toast v_Msg = Toast.makeText(Y_SystemInfo.context,"Storage Permission is Denied.", Toast.LENGTH_LONG);
                v_Msg.setGravity(Gravity.CENTER, 0, 0);
                v_Msg.show();
                return false;
            }

            File v_CheckFilePath = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
            File v_CheckFilePath2 = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") +"/Downloads", v_fileName);

            if(v_CheckFilePath.exists() && v_CheckFilePath2.exists())
            {
                return true;
            }
            return false;
        }
        catch(Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
        return false;
    }

    /**
     * Queues the file with the system DownloadManager into <appNM>/Downloads under external
     * storage, with a notification shown when the download completes. The two folders are created
     * one level at a time with mkdir, parent first, because mkdir does not create missing parents.
     * The method returns as soon as the download is queued, so the redraw at the end can still
     * find the file missing.
     */
    void DownloadFile(String v_fileName, String v_fileURL)
    {
        try
        {
            if(!Y_SystemInfo.StoragePerm)
            {
                Toast v_Msg = Toast.makeText(Y_SystemInfo.context,"Storage Permission is Denied.", Toast.LENGTH_LONG);
                v_Msg.show();
                return;
            }

            Toast v_Msg = Toast.makeText(Y_SystemInfo.context,"File Downloading...", Toast.LENGTH_LONG);
            v_Msg.show();

            DownloadManager downloadManager;
            DownloadManager.Request request;
            Uri urlLink = Uri.parse(v_fileURL);
            request = new DownloadManager.Request(urlLink);

            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
            if(!dir.exists()) { Log.d("mkdir", String.valueOf(dir.mkdir()));}
            File dir2 = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") +"/Downloads");
            if(!dir2.exists()) { Log.d("mkdir", String.valueOf(dir2.mkdir())); }

            // This destination must match the path that checkFileExist and OpenLocalFile build, or
            // a finished download would not be found.
            request.setDestinationInExternalPublicDir("/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") +"/Downloads", v_fileName);
            request.setTitle(v_fileName);
            request.setDescription(v_fileName);
            downloadManager = (DownloadManager) Y_SystemInfo.context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);

            Y_SystemInfo.lstView.invalidateViews();
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void OpenLocalFile(String v_FileName, String v_getURL)
    {
        //  Check file is exist or not
        try
        {
            if(!Y_SystemInfo.StoragePerm)
            {
                Toast v_Msg = Toast.makeText(Y_SystemInfo.context,"Storage Permission is Denied.", Toast.LENGTH_LONG);
                v_Msg.show();
                return;
            }

            File v_CheckFilePath = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
            if (!v_CheckFilePath.exists())
            {
                 //  If not then Download it else open in 3rd party application
                DownloadFile(v_FileName, v_getURL);
                return;
            }

            File v_CheckFilePath2 = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") +"/Downloads", v_FileName);
            if (!v_CheckFilePath2.exists())
            {
                //  If not then Download it else open in 3rd party application
                DownloadFile(v_FileName, v_getURL);
                return;
            }

            File file = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") +"/Downloads", v_FileName);
            String extension, mimeType;
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            extension = v_FileName.substring(v_FileName.lastIndexOf(".") + 1);
            mimeType = myMime.getMimeTypeFromExtension(extension);

            if(mimeType == null){
                if (extension.equalsIgnoreCase("pdf")){
                    mimeType = "application/pdf";
                }
                else{
                    mimeType = "*/*";
                }
            }

            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is set because startActivity is called on the shared context,
            // which may not be this activity.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The FileProvider authority is the package name plus ".provider". It must match a
            // provider declared in the manifest, or getUriForFile throws IllegalArgumentException,
            // which the catch below logs. The read grant lets the viewing app open the content
            // URI.
            String v_file_provider_path = Y_SystemInfo.v_package_name+".provider";
            newIntent.setDataAndType(FileProvider.getUriForFile(Y_SystemInfo.context,v_file_provider_path,file), mimeType);
            newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Y_SystemInfo.lstView.invalidateViews();
            Y_SystemInfo.context.startActivity(newIntent);
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Back leaves this screen by starting another one and finishing this one. Demo users go to
     * X_Home after getCount is called for the current section; other users go to C0_SubjectVideo.
     * The superclass method is not called, so the default back behaviour does not run.
     */
    @Override
    public void onBackPressed() {
        Intent intent;

        if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser"))
        {
            Y_Constant_Data_File constant_data_file = new  Y_Constant_Data_File();
            constant_data_file.getCount(Y_SystemInfo.v_HOMESECTION);

            intent = new Intent(Y_SystemInfo.context, X_Home.class);
        }else{
            intent = new Intent(Y_SystemInfo.context, C0_SubjectVideo.class);
        }

        Y_SystemInfo.context.startActivity(intent);
        finish();
    }
}
