/*
 * Shows the live-video and Zoom sessions for the chosen subject as a list, kept in the local
 * SQLite table livevideolist and filtered by a date tab or a category spinner. Nearly all state
 * sits in static fields of Y_SystemInfo, so the methods here and CustomAdapter share views,
 * parallel lists and server values through that class. onCreate loads preferences, creates the
 * table, starts a server request and calls BTNCLICK. BTNCLICK stores the chosen filter in
 * v_selAction, and getLocalCourse or RefillLocalVariables rebuild the parallel lists that
 * populate_listview binds. Tapping a row calls CheckServerCourse; ServerContentRecieved then
 * writes the row back, asks StatusAction, and opens a player or meeting screen through OpenVideo
 * or OpenZoom.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckServerContent;
import quavadex.ApiFile.Async_GetServerLiveSession;
import quavadex.ApiFile.Async_GetServerSwipe;
import quavadex.ApiFile.Async_VidoChatFatch;

import android.Manifest;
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
 * The activity keeps its views, lists and database handle in static Y_SystemInfo fields rather
 * than in instance fields, and most methods first make Y_SystemInfo.context point at this activity
 * so that toasts, dialogs and startActivity calls made elsewhere use this screen.
 */
public class D1_LiveSession extends AppCompatActivity {
    /**
     * Header text that shows the chosen subject name from preferences; for the demo user it is
     * replaced by the multiple_subjects string resource.
     */
    TextView txtSubNM1;

    /**
     * Setup runs in a fixed order: preferences and theme, layout, shared view references, the
     * local table, the storage permission, the listeners, and then the first server request
     * followed by a local redraw through BTNCLICK.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //------------------PER ACTIVITY--------------------------------
        Y_SystemInfo.context = this;
        // The swipe flag is cleared on every entry, so a "SWIPE" value left by an earlier visit
        // cannot make the first BTNCLICK below start call_SwipeApi.
        Y_SystemInfo.v_CallSwipeQuery = "";
        // Each preference falls back to an empty string, except gtest and gcontent, which fall
        // back to "MAP", so a fresh install gives blank values instead of nulls for the string
        // comparisons used later.
        Y_SystemInfo.sharedPreferences = this.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_callAllApi = Y_SystemInfo.sharedPreferences.getString("callallapi", "");
        Y_SystemInfo.v_SelSubLiveID = Y_SystemInfo.sharedPreferences.getString("selsubliveid", "");
        Y_SystemInfo.v_SelSubLiveNM = Y_SystemInfo.sharedPreferences.getString("selsublivenm", "");
        Y_SystemInfo.v_GTEST = Y_SystemInfo.sharedPreferences.getString("gtest", "MAP");
        Y_SystemInfo.v_GCONTENT = Y_SystemInfo.sharedPreferences.getString("gcontent", "MAP");
        Y_SystemInfo.v_ZOOMCREDENTIALS = Y_SystemInfo.sharedPreferences.getString("ZOOMCREDENTIALS", "");
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        // The theme from preferences is applied before setContentView, because an Android theme
        // has to be set before the layout is inflated for it to take effect.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.d1_layout_livesession);
        //-----------------------------------------------
        //FIRST STEP
        Y_SystemInfo.context = this;
        //SECOND STEP
        Y_SystemInfo.v_text_1 = "frm_act_All";
        //THIRD STEP
        Y_SystemInfo.actionBar = getSupportActionBar();
        // v_Toast is shared across screens, so a toast still showing from the previous screen is
        // cancelled before this one draws.
        if(Y_SystemInfo.v_Toast != null) {
            Y_SystemInfo.v_Toast.cancel();
        }
        //FOURTH STEP
        if(Y_SystemInfo.v_Runnable != null) {
            //STOP HANDLER
            if (Y_SystemInfo.v_handlerRoll == null) {
                // The handler is created only so that removeCallbacks has an object to run on;
                // removing v_Runnable stops any pending run of that shared runnable which was
                // posted on v_handlerRoll.
                Y_SystemInfo.v_handlerRoll = new Handler();
            }
            Y_SystemInfo.v_handlerRoll.removeCallbacks(Y_SystemInfo.v_Runnable);
        }
        //FIFTH STEP
        if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")){
            // The course name is added to the title unless v_SCOURSENM holds the literal text
            // "null", which is compared ignoring case.
            Y_SystemInfo.constant_data_file.set_ActionBar("Live Sessions" + ": " + Y_SystemInfo.v_SCOURSENM, "");
        }else{
            Y_SystemInfo.constant_data_file.set_ActionBar("Live Sessions","");
        }
        //-----------------------------------------------
        Y_SystemInfo.btnToday =(Button) findViewById(R.id.btnToday);
        // The three tab buttons are stored statically because BTNCLICK recolours them on every
        // filter change.
        Y_SystemInfo.btnNxtWk =(Button) findViewById(R.id.btnNxtWeek);
        Y_SystemInfo.btnPrevWk =(Button) findViewById(R.id.btnPrevWeek);
        txtSubNM1 = (TextView) findViewById(R.id.txtSubNM1);
        // Shows the stored subject name first; the demo-user branch below may overwrite it.
        txtSubNM1.setText(Y_SystemInfo.v_SelSubLiveNM);

        Y_SystemInfo.ddlMonth =(Spinner) findViewById(R.id.ddlCategory);
        // For the demo user the Today tab is hidden and the spinner is widened with a layout
        // weight of 3 to fill the freed space.
        if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {

            Y_SystemInfo.btnToday.setVisibility(View.GONE);

            int WeightSum = 3;
            final float scale_level = getResources().getDisplayMetrics().density;
            // This converts 40 dp to pixels, rounded to the nearest pixel. For example, at a
            // density of 2.0 the height is (int)(80 + 0.5) = 80 px, and at 1.5 it is (int)(60 +
            // 0.5) = 60 px.
            int height = (int) (40 * scale_level + 0.5f);

            LinearLayout.LayoutParams lprms_tst3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height, WeightSum);
            Y_SystemInfo.ddlMonth.setLayoutParams(lprms_tst3);

            txtSubNM1.setText(R.string.multiple_subjects);
            // Presetting "PENDING" here means the null check further down leaves it alone, so the
            // demo user always starts on the pending tab.
            Y_SystemInfo.v_ActiveVideoBtn = "PENDING";
        }
        //-----------------------------------------------------------
        Y_SystemInfo.lstView =(ListView) findViewById(R.id.DataListView);

        //assign defaults from shared preferences
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid",0);
        // The cid, mid and pin values are loaded from preferences, with 0 or an empty string when
        // they are missing.
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid","");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin","");

        // The same database file is opened on every entry, and the handle is stored statically so
        // that the query and update methods below can share it.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database",
                MODE_PRIVATE,null);
        // The table is created only when it is missing, so stored rows survive between visits.
        // Every column is text except the three max-id columns, which getMaxExid reads with
        // getInt.
        String createTable = "CREATE TABLE IF NOT EXISTS livevideolist(exid VARCHAR, " +
                "exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, " +
                "sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, " +
                "qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, " +
                "exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, " +
                "uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);";
        // The DDL runs before any query in this class, because getMaxExid, fillCategoryDDL and
        // getLocalCourse all read livevideolist during this same onCreate.
        Y_SystemInfo.sqLiteDatabase.execSQL(createTable);

        // Runtime write permission is only requested below API 30; from API 30 on, StoragePerm is
        // simply set to true.
        if (Build.VERSION.SDK_INT < 30) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 3 must match the check in onRequestPermissionsResult, otherwise a
                // grant would never set StoragePerm.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                // StoragePerm gates checkFileExist, DownloadFile and OpenLocalFile, which show a
                // "Storage Permission is Denied." toast while it is false.
                Y_SystemInfo.StoragePerm = true;
            }
        } else {
            Y_SystemInfo.StoragePerm = true;
        }

        Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);
        //-----------------------------------------------------------
        //EVENTS

        // ---- swipe object
        Y_SystemInfo.mSwipeRefreshLayout =(SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        // Pulling down the list runs getMaxExid and call_api again, recomputing the max ids from
        // the table and then repeating the startup server request.
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // Setup refresh listener which triggers new data loading
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getMaxExid();
            call_api();
            // The flag is raised only after call_api returns. A BTNCLICK made inside call_api's
            // offline branch therefore does not consume it; the next later BTNCLICK call starts
            // call_SwipeApi and clears the flag.
            Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
        });
        //FILL ADS BASE64------------------------
        new Y_SystemInfo().FillAdsData("Live");
        //---------------------------------------
        //OPTION:- BY DEFAULT TODAY
        getMaxExid();
        // The startup order is: max ids from the local table, the server request, the category
        // spinner from local rows, and then BTNCLICK to draw the local rows at once without
        // waiting for the server.
        call_api();
        // The spinner must be filled before BTNCLICK, because BTNCLICK reads its selected position
        // and resets it to 0, the header entry.
        fillCategoryDDL();

        // v_ActiveVideoBtn is static and keeps its value between visits, so returning to this
        // screen reopens the last tab; only a null value falls back to "NEW", the Today tab.
        if(Y_SystemInfo.v_ActiveVideoBtn == null) { //for fresh page load
            Y_SystemInfo.v_ActiveVideoBtn = "NEW";
        }

        // Applies the starting tab: it styles the button, stores v_selAction and fills the list
        // from the local table.
        BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
        //----------------------------------------------------------------------------
        Y_SystemInfo.btnToday.setOnClickListener(v -> {
            //OPTION:- BY DEFAULT TODAY
            Y_SystemInfo.v_ActiveVideoBtn = "NEW";
            // The Today tab uses the "NEW" action, which lists sessions whose start date is today
            // or later.
            BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
        });

        Y_SystemInfo.btnPrevWk.setOnClickListener(v -> {
            // The pending tab lists sessions that started before today and end today or later; for
            // the demo user it also includes future sessions.
            Y_SystemInfo.v_ActiveVideoBtn = "PENDING";
            BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
        });

        Y_SystemInfo.btnNxtWk.setOnClickListener(v -> {
            // The next tab lists sessions starting 1 to 8 days ahead, and CustomAdapter attaches
            // no click handler to rows while this action is active.
            Y_SystemInfo.v_ActiveVideoBtn = "NEXT";
            BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
        });

        // Choosing a category switches the list to a category filter; the date tabs are all drawn
        // unselected because BTNCLICK has no case for "CATEGORY".
        Y_SystemInfo.ddlMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "-Chapter /Category-" header. It is ignored here, so the
                // automatic selection made by setAdapter and the setSelection(0) calls in BTNCLICK
                // do not start a category search.
                if (!(Y_SystemInfo.ddlMonth.getSelectedItemPosition() == 0)) {
                    Y_SystemInfo.v_ActiveVideoBtn = "CATEGORY";
                    // The spinner item text is stored in v_selDate, and BTNCLICK leaves v_selDate
                    // alone for "CATEGORY", so this text reaches the LIKE argument in the list
                    // queries.
                    Y_SystemInfo.v_selDate= Y_SystemInfo.v_arr_DistinctCategory.get(position);
                    Y_SystemInfo.v_selAction= "CATEGORY";
                    BTNCLICK(Y_SystemInfo.v_selAction);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        TextView txtMemberInfo = (TextView) findViewById(R.id.txtMemberInfo);
        // The member info line is filled through a new Y_SystemInfo instance, as are the other
        // helper calls in this class.
        new Y_SystemInfo().MemberInfo(txtMemberInfo);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 with a granted first result sets StoragePerm; a denial leaves it
        // false, so file actions keep showing the denied toast.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Y_SystemInfo.StoragePerm = true;
        }
    }
    //----------------------USER DEFINED FUNCTIONS----------------------
    public void BTNCLICK(String v_selDate){

        // BTNCLICK first draws all three tabs with normal colours, then marks the tab for the
        // given action, records the action, optionally starts the swipe request and redraws from
        // the local table.
        int vk = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
        int wk = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
        int kk = ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
        int dd = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);

        // Every tab is reset first, so at most one button shows the highlight colours after the
        // switch.
        Y_SystemInfo.btnToday.setTextColor(vk);
        Y_SystemInfo.btnPrevWk.setTextColor(vk);
        Y_SystemInfo.btnNxtWk.setTextColor(vk);

        Y_SystemInfo.btnToday.setBackgroundColor(kk);
        Y_SystemInfo.btnPrevWk.setBackgroundColor(kk);
        Y_SystemInfo.btnNxtWk.setBackgroundColor(kk);

        // Several action names map to the same button. "NEW" and "TODAY" mark Today, while
        // "PASSED", "PREV" and "PENDING" mark the previous/pending button. "CATEGORY" and unknown
        // values mark no tab.
        switch (v_selDate) {
            case "NEW":
            case "TODAY":
                // Choosing a date tab puts the spinner back on its header. The listener ignores
                // position 0, so this reset does not re-enter BTNCLICK.
                if(!(Y_SystemInfo.ddlMonth.getSelectedItemPosition() == 0)){
                    Y_SystemInfo.ddlMonth.setSelection(0);
                }
                Y_SystemInfo.btnToday.setTextColor(wk);
                Y_SystemInfo.btnToday.setBackgroundColor(dd);
                break;
            // These three actions share one button, but RefillLocalVariables and getLocalCourse
            // give each of them its own date filter.
            case "PASSED":
            case "PREV":
            case "PENDING":
                if(!(Y_SystemInfo.ddlMonth.getSelectedItemPosition() == 0)){
                    Y_SystemInfo.ddlMonth.setSelection(0);
                }
                Y_SystemInfo.btnPrevWk.setTextColor(wk);
                Y_SystemInfo.btnPrevWk.setBackgroundColor(dd);
                break;
            case "NEXT":
                if(!(Y_SystemInfo.ddlMonth.getSelectedItemPosition() == 0)){
                    Y_SystemInfo.ddlMonth.setSelection(0);
                }
                Y_SystemInfo.btnNxtWk.setTextColor(wk);
                Y_SystemInfo.btnNxtWk.setBackgroundColor(dd);
                break;
        }
        // For "CATEGORY", v_selDate already holds the spinner text set by the listener and must
        // keep it; for every other action v_selDate simply mirrors the action name.
        if(!v_selDate.equalsIgnoreCase("CATEGORY")) {
            Y_SystemInfo.v_selDate = v_selDate;
        }
        // v_selAction must be set before getLocalCourse runs, because the query filter is chosen
        // from it.
        Y_SystemInfo.v_selAction = v_selDate;

        // The one-shot swipe flag is cleared before call_SwipeApi, so a BTNCLICK made from inside
        // that call cannot start a second swipe request.
        if(Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE")) {
            Y_SystemInfo.v_CallSwipeQuery = "";
            call_SwipeApi();
        }
        // The local table is always redrawn at once, even while a server request is in flight, so
        // the list shows stored rows first.
        getLocalCourse();
    }
    //----------------------SYSTEM DEFINED EVENTS----------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // A help icon menu is added to the action bar; the tap itself is handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }
    //----------------------------------------------------------------
    //----------------------SYSTEM DEFINED EVENTS----------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Every menu item id is passed on with the "LiveSession" key, and the help dialog helper
        // decides what to do with it.
        Y_SystemInfo.constant_data_file.open_help_dialog(itemId, "LiveSession");

        return super.onOptionsItemSelected(item);
    }
    //----------------------------------------------------------------
    //--------------------------------------------------------------------------------
    void call_api(){
        // call_api only builds a progress dialog and constructs Async_GetServerLiveSession when a
        // network is available; this method does nothing more with that object. Offline, it
        // redraws the current tab from local rows and stops the refresh spinner.
        try{
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                // The dialog is created with a message but not shown here; the CustomAdapter
                // constructor calls dismiss on whichever dialog is stored in progressDialog.
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                new Async_GetServerLiveSession();
            } else {

                // The offline path still runs BTNCLICK, so the user sees the stored rows for the
                // active tab together with the no-refresh toast.
                BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }

        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    //--------------------------------------------------------------------------------
    void call_SwipeApi() {
        // Like call_api, but it constructs Async_GetServerSwipe, and it dismisses the shared
        // progress dialog on the offline path and when an exception is raised.
        try{
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                new Async_GetServerSwipe();
            } else {

                Y_SystemInfo.progressDialog.dismiss();
                BTNCLICK(Y_SystemInfo.v_ActiveVideoBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e){
            Y_SystemInfo.progressDialog.dismiss();
            Log.e("An error occurred:", e.toString());
        }
    }
    //--------------------------------------------------------------------------------
    public void OnSwipeDataRecieved() {
        // OnSwipeDataRecieved parses the JSON in v_responseSwipeQuery. It copies each row into
        // static fields, writes the row into livevideolist through UpdateLocalData, and then
        // refills and rebinds the list.
        try{

            // All per-row fields are blanked first, so a key missing from the response cannot
            // leave a value from an earlier row or call in place.
            Y_SystemInfo.v_getEXNO="";
            Y_SystemInfo.v_getEXNM="";
            Y_SystemInfo.v_getEXSTDT="";
            Y_SystemInfo.v_getEXENDT="";
            Y_SystemInfo.v_getCATEGORY="";
            Y_SystemInfo.v_getSECTION="";
            Y_SystemInfo.v_getSECTIONID="";
            Y_SystemInfo.v_getPGTYPE ="";
            Y_SystemInfo.v_getSDT ="";
            Y_SystemInfo.v_getEDT="";
            Y_SystemInfo.v_getQTIME="";
            Y_SystemInfo.v_getEDETAILS ="";
            Y_SystemInfo.v_getURL="";
            Y_SystemInfo.G_PLAYERURL="";
            Y_SystemInfo.v_getQCNT="";
            Y_SystemInfo.v_getSERVERDATE="";
            Y_SystemInfo.v_getFLNM="";
            Y_SystemInfo.v_getSTS="";
            Y_SystemInfo.v_EXSETTINGS = "";
            Y_SystemInfo.v_getFINBEFORETIME = "";
            Y_SystemInfo.v_getUPLDBEFORETIME = "";

            // Lab mode is reset to "FALSE" on every swipe response, before any row is read.
            Y_SystemInfo.v_RECVD_API_LABMODE ="FALSE";

            Y_SystemInfo.v_test_id ="";
            Y_SystemInfo.v_test_no ="";
            Y_SystemInfo.v_test_name ="";
            Y_SystemInfo.v_test_Qqnt =0;
            Y_SystemInfo.v_test_duration ="";
            Y_SystemInfo.v_test_setNO ="";
            Y_SystemInfo.v_test_ques_no ="";

            // The max-id fields are zeroed because the keys for them are optional below; a row
            // without them stores 0.
            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;

            // getJSONArray throws when the key is absent, and getJSONObject(0) throws on an empty
            // array; both cases end in the catch block and its "Invalid Content" toast.
            JSONObject jsonobj1 = new JSONObject(Y_SystemInfo.v_responseSwipeQuery);
            JSONArray jsonarray = jsonobj1.getJSONArray("GetSwipAllocatedQuery_20719");
            JSONObject jsonobj;

            //FIRST ROW CARRIES THE MESSAGE
            if (jsonarray.getJSONObject(0).getString("MSG").equalsIgnoreCase("true")) {
                // Row 0 carries MSG and is also processed as a data row, so the loop starts at
                // index 0.
                for (int i = 0; i < jsonarray.length(); i++) {

                    jsonobj = jsonarray.getJSONObject(i);

                    // Each value is stored twice, in the v_get fields used by UpdateLocalData and
                    // in the v_test fields used by a test screen; for the test number the CATEGORY
                    // value is used.
                    Y_SystemInfo.v_getEXID = jsonobj.getString("EXID");
                    //NEEDED FOR TEST
                    Y_SystemInfo.v_test_id = jsonobj.getString("EXID");

                    Y_SystemInfo.v_getEXNO = jsonobj.getString("CATEGORY");
                    //NEEDED FOR TEST
                    Y_SystemInfo.v_test_no = jsonobj.getString("CATEGORY");

                    Y_SystemInfo.v_getEXNM = jsonobj.getString("EXNM");
                    //NEEDED FOR TEST
                    Y_SystemInfo.v_test_name = jsonobj.getString("EXNM");

                    Y_SystemInfo.v_getEXSTDT = jsonobj.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = jsonobj.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = jsonobj.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = jsonobj.getString("SECTIONS");

                    String SECTIONID = jsonobj.getString("SECTIONID");
                    Y_SystemInfo.v_getSECTIONID = jsonobj.getString("SECTIONID");
                    // A comma-separated SECTIONID such as "12,15" is stored as "0", while a single
                    // id such as "12" is stored unchanged.
                    if (SECTIONID.contains(",")) {
                        Y_SystemInfo.v_getSECTIONID = "0";
                    }

                    Y_SystemInfo.v_getPGTYPE = jsonobj.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = jsonobj.getString("SDT");
                    Y_SystemInfo.v_getEDT = jsonobj.getString("EDT");
                    Y_SystemInfo.v_getQTIME = jsonobj.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = jsonobj.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = jsonobj.getString("URL");
                    Y_SystemInfo.v_getQCNT = jsonobj.getString("QCNT");

                    //NEEDED FOR TEST
                    Y_SystemInfo.v_test_ques_no = jsonobj.getString("QCNT");
                    // parseInt throws NumberFormatException on a non-integer QCNT such as "" or
                    // "10.5". The loop then stops, rows already written stay updated, and the
                    // catch shows the toast.
                    Y_SystemInfo.v_test_Qqnt = Integer.parseInt(jsonobj.getString("QCNT"));

                    Y_SystemInfo.v_getDUR = jsonobj.getString("EXDUR");
                    //NEEDED FOR TEST
                    Y_SystemInfo.v_test_duration = jsonobj.getString("EXDUR");

                    Y_SystemInfo.v_EXSETTINGS = jsonobj.getString("EXSETTINGS");
                    Y_SystemInfo.v_getFLNM = jsonobj.getString("FLNM");
                    //NEEDED FOR TEST
                    Y_SystemInfo.v_test_setNO = jsonobj.getString("SETNO");
                    Y_SystemInfo.v_getFINBEFORETIME = jsonobj.getString("FINBEFORETIME");
                    Y_SystemInfo.v_getUPLDBEFORETIME = jsonobj.getString("UPLDBEFORETIME");

                    // The G_ fields are overwritten on every row, so after the loop they hold the
                    // values of the last row in the array.
                    Y_SystemInfo.G_CAT = jsonobj.getString("CATEGORY");
                    Y_SystemInfo.G_VID = jsonobj.getString("EXID");
                    Y_SystemInfo.G_VNAME = jsonobj.getString("EXNM");
                    Y_SystemInfo.G_VKEY = jsonobj.getString("URL");
                    Y_SystemInfo.G_STS = jsonobj.getString("STS");
                    Y_SystemInfo.G_VSDT = jsonobj.getString("EXSTDT");
                    Y_SystemInfo.G_STSTXT = jsonobj.getString("STS");
                    Y_SystemInfo.G_VDOCHATSET = jsonobj.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = jsonobj.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = jsonobj.getString("PLAYERURL");

                    // The optional max-id keys are parsed only when present. A present but
                    // non-numeric value throws like QCNT does, and the local update for that row
                    // is skipped.
                    if (jsonobj.has("MAXSUPID")) {
                        Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(jsonobj.getString("MAXSUPID"));
                    }
                    if (jsonobj.has("MAXIDM")) {
                        Y_SystemInfo.v_getMAXIDM = Integer.parseInt(jsonobj.getString("MAXIDM"));
                    }
                    if (jsonobj.has("MAXIDA")) {
                        Y_SystemInfo.v_getMAXIDA = Integer.parseInt(jsonobj.getString("MAXIDA"));
                    }
                    //update data to local
                    UpdateLocalData(jsonobj.getString("EXID"));
                }

                //REFILL LOCAL VARIABLES
                RefillLocalVariables();
                //fill final output listview with refreshed data
                populate_listview();
            } else {
                // When MSG is not "true", nothing is written and the list is neither refilled nor
                // rebound.
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }

        }
        catch (Exception e) {
            // Any parse or database failure ends here; rows updated before the failure are kept.
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());

        }
    }
    //--------------------------------------------------------------------------------
    public void UpdateLocalData(String exID) {
        // UpdateLocalData copies the static fields set by the JSON handlers into the stored row
        // with the given exid. An UPDATE only changes existing rows, so an exid that is not yet in
        // the table is not added here.
        try{
            String StoredQry2 = "Update livevideolist set exnm=?,exstdt=?, " +
                    "exendt=?, pgtype=?, category=?, " +
                    "sdt=?, edt=?, section=?, " +
                    "sectionid=?, qtime=?, edetails=?, " +
                    "url=?,qcnt=?, sts=?, " +
                    "exsettings=?, " +
                    "maxsupid=?, " +
                    "maxidm=?, " +
                    "maxida=? " +
                    "where exid=? ";
            // The arguments must stay in the same order as the placeholders: eighteen set values,
            // then exid last. The sts column takes G_STSTXT, so callers must set it first. Columns
            // ord, flnm, setno, finishbeforetime, uploadbeforetime and exdur are left untouched.
            Y_SystemInfo.sqLiteDatabase.execSQL(StoredQry2, new Object[]{
                    Y_SystemInfo.v_getEXNM, Y_SystemInfo.v_getEXSTDT,
                    Y_SystemInfo.v_getEXENDT, Y_SystemInfo.v_getPGTYPE, Y_SystemInfo.v_getCATEGORY,
                    Y_SystemInfo.v_getSDT, Y_SystemInfo.v_getEDT, Y_SystemInfo.v_getSECTION,
                    Y_SystemInfo.v_getSECTIONID, Y_SystemInfo.v_getQTIME, Y_SystemInfo.v_getEDETAILS,
                    Y_SystemInfo.v_getURL, Y_SystemInfo.v_getQCNT, Y_SystemInfo.G_STSTXT,
                    Y_SystemInfo.v_EXSETTINGS,
                    Y_SystemInfo.v_getMAXSUPID,
                    Y_SystemInfo.v_getMAXIDM,
                    Y_SystemInfo.v_getMAXIDA,
                    exID});
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    //-------------------------------------------------------------------------
    public void getMaxExid() {
        // getMaxExid scans every stored row and keeps the largest maxidm and maxida values in
        // v_MAXEXIDM and v_MAXEXIDA.
        try {
            // All three results start at 0, so an empty table or a failed query leaves 0.
            // v_MAXEXID is not assigned again later in this method.
            Y_SystemInfo.v_MAXEXID = 0;
            Y_SystemInfo.v_MAXEXIDM = 0;
            Y_SystemInfo.v_MAXEXIDA = 0;

            List<Integer> maxidm = new ArrayList<Integer>();
            List<Integer> maxida = new ArrayList<Integer>();

            // The order by exid does not affect the result, because only maxima are taken from the
            // collected values.
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("select maxidm, maxida from livevideolist order by exid", null);

            if (cursor.moveToFirst()) {
                do {
                    // Each value is read as an integer. A NULL or non-numeric cell reads as 0.
                    int COL5 = cursor.getColumnIndex("maxidm");
                    maxidm.add(cursor.getInt(COL5));

                    int COL6= cursor.getColumnIndex("maxida");
                    maxida.add(cursor.getInt(COL6));

                } while (cursor.moveToNext());
            }
            // Collections.max throws NoSuchElementException on an empty list, hence the checks.
            // For example, with maxida values 4, 9 and 0, v_MAXEXIDA becomes 9.
            if(!maxida.isEmpty())
                Y_SystemInfo.v_MAXEXIDA = Collections.max(maxida);
            if(!maxidm.isEmpty())
                Y_SystemInfo.v_MAXEXIDM = Collections.max(maxidm);
            // The cursor is closed only on the normal path; an exception thrown earlier skips this
            // line.
            cursor.close();
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    //-------------------------------------------------------------------------
    public void RefillLocalVariables(){
        // RefillLocalVariables rebuilds the parallel lists from the same filtered query as
        // getLocalCourse. With matching rows it does not bind the list, so callers run
        // populate_listview afterwards; with no rows it binds the empty state itself.
        try{
            // All the lists are cleared together because CustomAdapter finds a row's fields by the
            // exid's index in v_arr_AllEXID, so every list must stay the same length and in the
            // same order.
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

            // Only rows whose pgtype starts with LVID or ZOOM are kept; substr takes the first
            // four characters, so a value such as "ZOOM2" also passes. Rows with exid '0' are
            // excluded.
            String StoredDataQry1 = "Select * from livevideolist where exid!='0' and substr(pgtype,1,4) in('LVID','ZOOM') ";
            String[] selectionArgs = null;
            //IF SUBJECT SELECTED THEN SHOW RESPECTIVE SUBJECT RESULTS
            if(Y_SystemInfo.v_SelSubLiveID!=null  && !Y_SystemInfo.v_SelSubLiveID.isEmpty()) {
                // The subject ids are placed straight into the IN list, so v_SelSubLiveID must be
                // a comma-separated list of values such as 3,7 for the SQL to parse.
                StoredDataQry1 = "Select * from livevideolist where exid!='0' and substr(pgtype,1,4) in('LVID','ZOOM') and sectionid in(" + Y_SystemInfo.v_SelSubLiveID + ") ";
            }

            String CurrDate;
            final Date currentTime = Calendar.getInstance().getTime();
            // The yyyy-MM-dd pattern with Locale.US gives ASCII digits in the form that SQLite's
            // date() accepts, so the comparisons below are between like-formatted dates.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            CurrDate = df.format(currentTime);
            //--------------------------------------------------

            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW")) { //TODAY BUTTON
                // "NEW" keeps rows whose start date is today or later: a session starting tomorrow
                // is listed, but one that began yesterday is not, even if it is still running.
                StoredDataQry1 += " and date(exstdt) >= date('" + CurrDate + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    // For the demo user, pending also includes future sessions: rows already
                    // running (started before today and ending today or later) or starting today
                    // or later.
                    StoredDataQry1 += " and ((date(exstdt) < date('" + CurrDate + "') and date(exendt) >= date('" + CurrDate + "')) " +
                            "or (date(exstdt) >= date('" + CurrDate + "'))) ";

                } else {
                    // Other users see only sessions already running: started before today and
                    // ending today or later. A session starting today is not pending; it appears
                    // under "NEW".
                    StoredDataQry1 += " and date(exstdt) < date('" + CurrDate + "') and date(exendt) >= date('" + CurrDate + "') ";
                }
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) { //PREV BUTTON
                // "PASSED" keeps rows whose end date is before today.
                StoredDataQry1 += " and date(exendt) < date('" + CurrDate + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY")) { //TODAY BUTTON
                // "TODAY" keeps rows whose start date is exactly today.
                StoredDataQry1 += " and date(exstdt) = date('" + CurrDate + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV")) { //PREV BUTTON
                // "PREV" covers start dates from 8 days ago to yesterday inclusive, which is 8
                // calendar days that never include today.
                StoredDataQry1 += "and date(exstdt) between date('" + CurrDate + "','-8 day') and  date('" + CurrDate + "','-1 day') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) { //NEXT BUTTON
                // "NEXT" covers start dates from tomorrow to 8 days ahead inclusive.
                StoredDataQry1 += "and date(exstdt) between date('" + CurrDate + "','+1 day') and  date('" + CurrDate + "','+8 day') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) { //CATEGORY DROPDOWN
                // The category is bound as a LIKE argument wrapped in % signs, so the spinner text
                // "X" also matches a stored category "Y#X"; spinner entries come from the part
                // after '#'.
                StoredDataQry1 += "and category like ? ";
                selectionArgs = new String[]{"%" + Y_SystemInfo.v_selDate + "%"};
            }
            // Newest start first, then ord and exid to fix the order of sessions that start at the
            // same time. "PREV" and "NEXT" append without a leading space, but the preceding
            // string already ends with one.
            StoredDataQry1 += "order by exstdt desc, ord, exid" + "";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(StoredDataQry1, selectionArgs);
            // With rows present, the lists are filled but the list view is not rebound here;
            // OnSwipeDataRecieved and ServerContentRecieved call populate_listview after this
            // method.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        int COL1 = cursor.getColumnIndex("exid");
                        String scrchtmp1 = cursor.getString(COL1);
                        Y_SystemInfo.v_arr_AllEXID.add(scrchtmp1);

                        int COL2 = cursor.getColumnIndex("exnm");
                        String scrchtmp2 = cursor.getString(COL2);
                        Y_SystemInfo.v_arr_AllEXNM.add(scrchtmp2);

                        int COL3 = cursor.getColumnIndex("exstdt");
                        String scrchtmp3 = cursor.getString(COL3);
                        Y_SystemInfo.v_arr_AllEXSTDT.add(scrchtmp3);

                        int COL5 = cursor.getColumnIndex("exendt");
                        String scrchtmp5 = cursor.getString(COL5);
                        Y_SystemInfo.v_arr_AllEXENDT.add(scrchtmp5);

                        int COL6= cursor.getColumnIndex("pgtype");
                        String scrchtmp6 = cursor.getString(COL6);
                        Y_SystemInfo.v_arr_AllPGTYPE.add(scrchtmp6);

                        int COLA= cursor.getColumnIndex("category");
                        String scrchtmpA = cursor.getString(COLA);
                        Y_SystemInfo.v_arr_AllCATEGORY.add(scrchtmpA);

                        int COL7= cursor.getColumnIndex("sdt");
                        String scrchtmp7 = cursor.getString(COL7);
                        Y_SystemInfo.v_arr_AllSDT.add(scrchtmp7);

                        int COL8= cursor.getColumnIndex("edt");
                        String scrchtmp8 = cursor.getString(COL8);
                        Y_SystemInfo.v_arr_AllEDT.add(scrchtmp8);

                        int COLB= cursor.getColumnIndex("section");
                        String scrchtmpB = cursor.getString(COLB);
                        Y_SystemInfo.v_arr_AllSECTIONS.add(scrchtmpB);

                        int COLC= cursor.getColumnIndex("sectionid");
                        String scrchtmpC = cursor.getString(COLC);
                        Y_SystemInfo.v_arr_AllSECTIONID.add(scrchtmpC);

                        int COLD= cursor.getColumnIndex("qtime");
                        String scrchtmpD = cursor.getString(COLD);
                        Y_SystemInfo.v_arr_AllQTIME.add(scrchtmpD);

                        int COLE= cursor.getColumnIndex("edetails");
                        String scrchtmpE = cursor.getString(COLE);
                        Y_SystemInfo.v_arr_AllEDETAILS.add(scrchtmpE);

                        int COLF= cursor.getColumnIndex("url");
                        String scrchtmpF = cursor.getString(COLF);
                        Y_SystemInfo.v_arr_AllURL.add(scrchtmpF);

                        int COLG= cursor.getColumnIndex("qcnt");
                        String scrchtmpG = cursor.getString(COLG);
                        Y_SystemInfo.v_arr_AllQCNT.add(scrchtmpG);

                        int COLH= cursor.getColumnIndex("sts");
                        String scrchtmpH = cursor.getString(COLH);
                        Y_SystemInfo.v_arr_AllSTS.add(scrchtmpH);

                        int COLI= cursor.getColumnIndex("exsettings");
                        String scrchtmpI = cursor.getString(COLI);
                        Y_SystemInfo.v_arr_AllEXSETTINGS.add(scrchtmpI);

                        int COLJ= cursor.getColumnIndex("flnm");
                        String scrchtmpJ = cursor.getString(COLJ);
                        Y_SystemInfo.v_arr_AllDOCFLNM.add(scrchtmpJ);

                        int COLK= cursor.getColumnIndex("exdur");
                        String scrchtmpK = cursor.getString(COLK);
                        Y_SystemInfo.v_arr_AllEXDUR.add(scrchtmpK);


                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } else{
                // With no matching rows, the lists are left empty and populate_listview shows the
                // "No Items" placeholder.
                cursor.close();
                populate_listview();
            }
        } catch (Exception e) {
            // On a failure the pull-to-refresh spinner is stopped, so the view does not stay in
            // the refreshing state.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }
    //-------------------------------------------------------------------------
    public void getLocalCourse() {
        // getLocalCourse fills the same parallel lists with the same filter rules as
        // RefillLocalVariables, but it binds the list in both outcomes, so it is the method
        // BTNCLICK uses to redraw a tab from local data.
        try{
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

            String StoredDataQry1 = "Select * from livevideolist where exid!='0' and substr(pgtype,1,4) in('LVID','ZOOM') ";
            String[] selectionArgs = null;

            // The subject restriction works exactly as in RefillLocalVariables: the raw id list is
            // placed inside IN(...).
            if(Y_SystemInfo.v_SelSubLiveID!=null  && !Y_SystemInfo.v_SelSubLiveID.isEmpty()) {
                StoredDataQry1 = "Select * from livevideolist where exid!='0' and substr(pgtype,1,4) in('LVID','ZOOM') and sectionid in(" + Y_SystemInfo.v_SelSubLiveID + ") ";
            }

            String CurrDate;


            final Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            CurrDate = df.format(currentTime);

            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW")) { //TODAY BUTTON
                StoredDataQry1 += " and date(exstdt) >= date('" + CurrDate + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
                // The demo user's pending filter matches RefillLocalVariables, so tab contents are
                // the same whichever method runs.
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    StoredDataQry1 += " and ((date(exstdt) < date('" + CurrDate + "') and date(exendt) >= date('" + CurrDate + "')) " +
                            "or (date(exstdt) >= date('" + CurrDate + "'))) ";

                } else {
                    StoredDataQry1 += " and date(exstdt) < date('" + CurrDate + "') and date(exendt) >= date('" + CurrDate + "') ";
                }
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) { //PREV BUTTON
                StoredDataQry1 += " and date(exendt) < date('" + CurrDate + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY")) { //TODAY BUTTON
                StoredDataQry1 += " and date(exstdt) = date('" + CurrDate + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV")) { //PREV BUTTON
                StoredDataQry1 += "and date(exstdt) between date('" + CurrDate + "','-8 day') and  date('" + CurrDate + "','-1 day') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) { //NEXT BUTTON
                StoredDataQry1 += "and date(exstdt) between date('" + CurrDate + "','+1 day') and  date('" + CurrDate + "','+8 day') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) { //CATEGORY DROPDOWN
                StoredDataQry1 += "and category like ? ";
                selectionArgs = new String[]{"%" + Y_SystemInfo.v_selDate + "%"};
            }
            StoredDataQry1 += "order by exstdt desc, ord, exid" + "";

            // selectionArgs stays null except for the category filter, whose single placeholder
            // takes the wrapped category text.
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(StoredDataQry1, selectionArgs);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        int COL1 = cursor.getColumnIndex("exid");
                        String scrchtmp1 = cursor.getString(COL1);
                        Y_SystemInfo.v_arr_AllEXID.add(scrchtmp1);

                        int COL2 = cursor.getColumnIndex("exnm");
                        String scrchtmp2 = cursor.getString(COL2);
                        Y_SystemInfo.v_arr_AllEXNM.add(scrchtmp2);

                        int COL3 = cursor.getColumnIndex("exstdt");
                        String scrchtmp3 = cursor.getString(COL3);
                        Y_SystemInfo.v_arr_AllEXSTDT.add(scrchtmp3);

                        int COL5 = cursor.getColumnIndex("exendt");
                        String scrchtmp5 = cursor.getString(COL5);
                        Y_SystemInfo.v_arr_AllEXENDT.add(scrchtmp5);

                        int COL6= cursor.getColumnIndex("pgtype");
                        String scrchtmp6 = cursor.getString(COL6);
                        Y_SystemInfo.v_arr_AllPGTYPE.add(scrchtmp6);

                        int COLA= cursor.getColumnIndex("category");
                        String scrchtmpA = cursor.getString(COLA);
                        Y_SystemInfo.v_arr_AllCATEGORY.add(scrchtmpA);

                        int COL7= cursor.getColumnIndex("sdt");
                        String scrchtmp7 = cursor.getString(COL7);
                        Y_SystemInfo.v_arr_AllSDT.add(scrchtmp7);

                        int COL8= cursor.getColumnIndex("edt");
                        String scrchtmp8 = cursor.getString(COL8);
                        Y_SystemInfo.v_arr_AllEDT.add(scrchtmp8);

                        int COLB= cursor.getColumnIndex("section");
                        String scrchtmpB = cursor.getString(COLB);
                        Y_SystemInfo.v_arr_AllSECTIONS.add(scrchtmpB);

                        int COLC= cursor.getColumnIndex("sectionid");
                        String scrchtmpC = cursor.getString(COLC);
                        Y_SystemInfo.v_arr_AllSECTIONID.add(scrchtmpC);

                        int COLD= cursor.getColumnIndex("qtime");
                        String scrchtmpD = cursor.getString(COLD);
                        Y_SystemInfo.v_arr_AllQTIME.add(scrchtmpD);

                        int COLE= cursor.getColumnIndex("edetails");
                        String scrchtmpE = cursor.getString(COLE);
                        Y_SystemInfo.v_arr_AllEDETAILS.add(scrchtmpE);

                        int COLF= cursor.getColumnIndex("url");
                        String scrchtmpF = cursor.getString(COLF);
                        Y_SystemInfo.v_arr_AllURL.add(scrchtmpF);

                        int COLG= cursor.getColumnIndex("qcnt");
                        String scrchtmpG = cursor.getString(COLG);
                        Y_SystemInfo.v_arr_AllQCNT.add(scrchtmpG);

                        int COLH= cursor.getColumnIndex("sts");
                        String scrchtmpH = cursor.getString(COLH);
                        Y_SystemInfo.v_arr_AllSTS.add(scrchtmpH);

                        int COLI= cursor.getColumnIndex("exsettings");
                        String scrchtmpI = cursor.getString(COLI);
                        Y_SystemInfo.v_arr_AllEXSETTINGS.add(scrchtmpI);

                        int COLJ= cursor.getColumnIndex("flnm");
                        String scrchtmpJ = cursor.getString(COLJ);
                        Y_SystemInfo.v_arr_AllDOCFLNM.add(scrchtmpJ);

                        int COLK= cursor.getColumnIndex("exdur");
                        String scrchtmpK = cursor.getString(COLK);
                        Y_SystemInfo.v_arr_AllEXDUR.add(scrchtmpK);

                    } while (cursor.moveToNext());
                    //fill data
                    populate_listview();
                }
                // The cursor is closed after the rows are bound; populate_listview only reads the
                // lists, not the cursor.
                cursor.close();
            }else {
                cursor.close();
                // Binding on an empty result replaces the previous adapter, so stale rows from an
                // earlier tab are not left on screen.
                populate_listview();
            }
        } catch (Exception e){
            // On a failure the pull-to-refresh spinner is stopped here as well.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }
    //----------------------------------------------------------------------
    public void fillCategoryDDL() {
        // fillCategoryDDL builds the spinner entries from the distinct stored categories of LVID
        // and ZOOM rows, with the same subject restriction as the list queries, and always puts a
        // header entry first.
        try {
            Y_SystemInfo.v_arr_DistinctCategory.clear();
            Y_SystemInfo.v_arr_TempArray.clear();

            String StoredDataQry1 = "Select distinct category from livevideolist " +
                    "where exid!='0' and substr(pgtype,1,4) in('LVID','ZOOM') ";
            if (Y_SystemInfo.v_SelSubLiveID != null && !Y_SystemInfo.v_SelSubLiveID.isEmpty()) {
                StoredDataQry1 = "Select distinct category from livevideolist " +
                        "where exid!='0' and substr(pgtype,1,4) in('LVID','ZOOM') and sectionid in(" + Y_SystemInfo.v_SelSubLiveID + ") ";
            }
            StoredDataQry1 += "order by category" + "";
            // No arguments are bound here; the subject id list is part of the SQL text itself.
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(StoredDataQry1, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        int COL1 = cursor.getColumnIndex("category");
                        String COL_IZLOCALCATEGORY = cursor.getString(COL1);
                        // Inside a do-while, continue jumps to the moveToNext test, so a NULL
                        // category just skips that row.
                        if (COL_IZLOCALCATEGORY == null) continue;
                        String scrchtmp1;
                        // Only the text after the first '#' is shown, e.g. "A#B" becomes "B". A
                        // value ending in '#' gives an empty name and, like a NULL value, is skipped.
                        if (COL_IZLOCALCATEGORY.contains("#")) {
                            // With limit -1, trailing empty parts are kept. For example,
                            // "Maths#Algebra#X" gives "Algebra", "A#" gives "" (which is skipped),
                            // and "#B" gives "B".
                            String[] CAT = COL_IZLOCALCATEGORY.split("#", -1);
                            scrchtmp1 = CAT[1].trim();
                        } else {
                            scrchtmp1 = COL_IZLOCALCATEGORY.trim();
                        }
                        // Empty names are dropped. Distinct stored values can still produce the
                        // same name, such as "A#B" and "C#B", and the LinkedHashSet below merges
                        // those.
                        if (!scrchtmp1.isEmpty()) Y_SystemInfo.v_arr_TempArray.add(scrchtmp1);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }else{
                cursor.close();
            }
            // Both branches insert the header at index 0, so the spinner always has at least one
            // entry.
            if(!Y_SystemInfo.v_arr_TempArray.isEmpty()) {
                Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            }
            else{
                Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            }

            // remove duplicate entries from ArrayList
            Set<String> set = new LinkedHashSet<>(Y_SystemInfo.v_arr_TempArray);

            // add the elements from the set to the ArrayList
            Y_SystemInfo.v_arr_DistinctCategory.addAll(set);

            if(!Y_SystemInfo.v_arr_DistinctCategory.isEmpty()){
                // Sorting uses plain String order. '-' sorts before digits and letters, so the
                // header usually stays at index 0, which the listener treats as no selection; a
                // name starting with a lower character such as '!' would move ahead of it.
                Collections.sort(Y_SystemInfo.v_arr_DistinctCategory);
            }

            // Setting a new adapter selects position 0, which the listener ignores.
            ArrayAdapter<String> cat_adapter = new ArrayAdapter<String>(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, Y_SystemInfo.v_arr_DistinctCategory);
            Y_SystemInfo.ddlMonth.setAdapter(cat_adapter);
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }

    }
    //--------------------------------------------------------------------------------
    //populate list view and all variables in beginning
    void populate_listview() {
        // populate_listview copies the names and ids from the parallel lists, adds the ad header
        // and footer when an image string exists, and installs a new CustomAdapter.
        try{
            // -------- BLOCK-listview design and data bind block
            ArrayList<String> result = new ArrayList<String>();
            ArrayList<String> exID = new ArrayList<String>();
            // With no rows, a single placeholder title with id "0" is added, so the adapter has
            // one row; CustomAdapter notices v_arr_AllEXID is empty and shows its no-data message
            // in that row.
            if(Y_SystemInfo.v_arr_AllEXNM.isEmpty()){
                result.add("No Items to show in this List!");
                exID.add("0");
            }
            // Names and ids are read by the same index, which relies on both lists having been
            // filled in step.
            for (int i = 0; i < Y_SystemInfo.v_arr_AllEXNM.size(); i++) {
                result.add(Y_SystemInfo.v_arr_AllEXNM.get(i));
                exID.add(Y_SystemInfo.v_arr_AllEXID.get(i));
            }
            //---------------- Fill Header Image ---------------------
            try{
                // The header and footer are built only when at least one of the two Base64 ad
                // images is non-empty.
                if((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
                        || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {

                    //Feeding and Parsing Section
                    LayoutInflater
                            header_layoutInflater = LayoutInflater.from(Y_SystemInfo.context);
                    // Both holders are inflated without a parent, so they can be attached later as
                    // list header and footer views.
                    View headerHolder = header_layoutInflater.inflate(R.layout.lib_headerimg, null, false);
                    View footerHolder = header_layoutInflater.inflate(R.layout.lib_footerimg, null, false);

                    ImageButton ib1 = (ImageButton) headerHolder.findViewById(R.id.adsHeaderImg);
                    ImageButton ib2 = (ImageButton) footerHolder.findViewById(R.id.adsFooterImg);

                    // Both images start hidden, and each is shown only if its own Base64 string is
                    // present, so one ad can appear without the other.
                    ib1.setVisibility(View.GONE);
                    ib2.setVisibility(View.GONE);

                    if((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())) {

                        // The string is decoded with Base64.DEFAULT and the bytes are turned into
                        // a bitmap. A bad string throws into the inner catch, which leaves the
                        // list adapter step below still running.
                        byte[] imageAsBytes_h = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap simg_header = BitmapFactory.decodeByteArray(imageAsBytes_h, 0, imageAsBytes_h.length);

                        ib1.setImageBitmap(simg_header);

                        ib1.setVisibility(View.VISIBLE);
                    }
                    if((Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {

                        byte[] imageAsBytes_h = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap simg_header = BitmapFactory.decodeByteArray(imageAsBytes_h, 0, imageAsBytes_h.length);

                        ib2.setImageBitmap(simg_header);

                        ib2.setVisibility(View.VISIBLE);
                    }

                    headerHolder.setClickable(true);
                    footerHolder.setClickable(true);

                    // A header is added only while the list has none, so repeated refreshes do not
                    // stack header views; on later calls the existing header stays in place.
                    if (Y_SystemInfo.lstView.getHeaderViewsCount() == 0)
                        Y_SystemInfo.lstView.addHeaderView(headerHolder, null, false);
                    else
                        Y_SystemInfo.lstView.removeHeaderView(headerHolder);

                    // The footer follows the same rule: it is added only while the list has no
                    // footer.
                    if (Y_SystemInfo.lstView.getFooterViewsCount() == 0)
                        Y_SystemInfo.lstView.addFooterView(footerHolder, null, false);
                    else
                        Y_SystemInfo.lstView.removeFooterView(footerHolder);
                }
            }catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            //---------------------------------------------------------
            if(!result.isEmpty()) {
                // result always holds at least one entry (rows or the placeholder), so this branch
                // always runs and replaces the adapter.
                Y_SystemInfo.lstView.setAdapter(new CustomAdapter(result, exID));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    //populate listview end_of

    //---------------- ADS HEADER BUTTON ------------------------------
    public void HeaderClick(View view) {
        // HeaderClick opens the header ad link in Y_WebView when a URL is set. It records
        // "LIVESESSION" and this context as the place to return to, and labels the page as a Live
        // Sessions ad.
        try{
            if(Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "LIVESESSION";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: " + "Live Sessions";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    //---------------- ADS FOOTER BUTTON ------------------------------
    public void FooterClick(View view) {
        // FooterClick does the same for the footer ad link; an empty or null URL makes the tap do
        // nothing.
        try{
            if(Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "LIVESESSION";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: " + "Live Sessions";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    //----------------------------------------------------------------
    //-------------------------------------------------------------------------
    public void CheckServerCourse(){
        // CheckServerCourse runs after a row tap. It clears the stored attendance response, makes
        // sure the shared context is this activity, shows a wait dialog and constructs
        // Async_CheckServerContent when online.
        try{
            Y_SystemInfo.v_responseMarkAttendance ="";
            // The context is reset only if another screen changed it, so the dialog and the later
            // toasts attach to this activity.
            if(!(Y_SystemInfo.context instanceof D1_LiveSession)) {
                Y_SystemInfo.context = this;
            }
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                // Unlike call_api, this dialog is shown at once; the CustomAdapter constructor
                // dismisses progressDialog when populate_listview rebinds.
                Y_SystemInfo.progressDialog.show();
                new Async_CheckServerContent();
            } else {
                // Offline, no dialog is created; the refresh spinner is stopped and the no-refresh
                // toast is shown.
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }

        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    //-------------------------------------------------------------------------
    public void UpdateLocalStatus(String exID, String Status) {
        try{
            // UpdateLocalStatus changes only the sts column of the row with the given exid; an
            // unknown exid changes nothing.
            String StoredQry2 = "Update livevideolist set sts=? where exid=? ";
            Y_SystemInfo.sqLiteDatabase.execSQL(StoredQry2, new Object[]{Status, exID});
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    //-----------------------------------------------------------------------
    public void ShowInvalidTimeMsg(String vMSg){
        try{
            // ShowInvalidTimeMsg shows the given text in an alert titled "System Alert".
            new Y_SystemInfo().SHOWALERT("System Alert", vMSg);
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    //----------------------------------------------------------
    public void ServerContentRecieved() {
        // ServerContentRecieved handles the check response for the tapped row, v_selContentID. It
        // refreshes that row locally, refills the lists, and opens the player or meeting when
        // StatusAction allows it, before rebinding the list.
        try{

            // Fields are blanked first so values from a previous row cannot leak into this update;
            // G_STSTXT is not reset here and is set from the response below.
            Y_SystemInfo.v_getEXNO="";
            Y_SystemInfo.v_getEXNM="";
            Y_SystemInfo.v_getEXSTDT="";
            Y_SystemInfo.v_getEXENDT="";
            Y_SystemInfo.v_getCATEGORY="";
            Y_SystemInfo.v_getSECTION="";
            Y_SystemInfo.v_getSECTIONID="";
            Y_SystemInfo.v_getPGTYPE ="";
            Y_SystemInfo.v_getSDT ="";
            Y_SystemInfo.v_getEDT="";
            Y_SystemInfo.v_getQTIME="";
            Y_SystemInfo.v_getEDETAILS ="";
            Y_SystemInfo.v_getURL="";
            Y_SystemInfo.G_PLAYERURL="";
            Y_SystemInfo.v_getQCNT="";
            Y_SystemInfo.v_getSERVERDATE="";
            Y_SystemInfo.v_getFLNM="";
            Y_SystemInfo.v_getSTS="";
            Y_SystemInfo.v_EXSETTINGS = "";

            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;



            // The response is read from v_responseValidContent under its own array key; a missing
            // key or an empty array ends in the catch toast.
            JSONObject jsonobj1 = new JSONObject(Y_SystemInfo.v_responseValidContent);
            JSONArray jsonarray = jsonobj1.getJSONArray("CheckServerAllocatedContent20719");
            JSONObject jsonobj;

            //FIRST ROW CARRIES THE MESSAGE
            if (jsonarray.getJSONObject(0).getString("MSG").equalsIgnoreCase("true")) {
                // Every row overwrites the same fields, so only the last row's values survive.
                // They are written once after the loop, under v_selContentID rather than the EXID
                // from the response.
                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobj = jsonarray.getJSONObject(i);

                    Y_SystemInfo.v_getEXNM = jsonobj.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = jsonobj.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = jsonobj.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = jsonobj.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = jsonobj.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID  = jsonobj.getString("SECTIONID");
                    Y_SystemInfo.v_getPGTYPE = jsonobj.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = jsonobj.getString("SDT");
                    Y_SystemInfo.v_getEDT = jsonobj.getString("EDT");
                    Y_SystemInfo.v_getQTIME = jsonobj.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = jsonobj.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = jsonobj.getString("URL");
                    Y_SystemInfo.v_getQCNT = jsonobj.getString("QCNT");
                    Y_SystemInfo.v_getSERVERDATE = jsonobj.getString("GETSERVERDATE");
                    Y_SystemInfo.v_getFLNM = jsonobj.getString("FLNM");

                    Y_SystemInfo.G_CAT = jsonobj.getString("CATEGORY");

                    // The video id comes from the tapped row instead of the response, so the
                    // player opens the content the user chose.
                    Y_SystemInfo.G_VID = Y_SystemInfo.v_selContentID;
                    Y_SystemInfo.G_VNAME = jsonobj.getString("EXNM");
                    Y_SystemInfo.G_VDESCR = jsonobj.getString("DESCR");
                    Y_SystemInfo.G_VKEY = jsonobj.getString("URL");
                    // G_STS is "1" only for a PGTYPE of exactly LVID (ignoring case) and "0" for
                    // everything else, including ZOOM.
                    if (jsonobj.getString("PGTYPE").equalsIgnoreCase("LVID")) {
                        Y_SystemInfo.G_STS = "1";
                    } else {
                        Y_SystemInfo.G_STS = "0";
                    }
                    Y_SystemInfo.G_VSDT = jsonobj.getString("EXSTDT");
                    // STSTXT is the status that StatusAction checks and that UpdateLocalData
                    // stores in the sts column.
                    Y_SystemInfo.G_STSTXT = jsonobj.getString("STSTXT");
                    Y_SystemInfo.G_VDOCHATSET = jsonobj.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = jsonobj.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = jsonobj.getString("PLAYERURL");
                    Y_SystemInfo.v_EXSETTINGS = jsonobj.getString("EXSETTINGS");

                    if (jsonobj.has("MAXSUPID")) {
                        Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(jsonobj.getString("MAXSUPID"));
                    }
                    if (jsonobj.has("MAXIDM")) {
                        Y_SystemInfo.v_getMAXIDM = Integer.parseInt(jsonobj.getString("MAXIDM"));
                    }
                    if (jsonobj.has("MAXIDA")) {
                        Y_SystemInfo.v_getMAXIDA = Integer.parseInt(jsonobj.getString("MAXIDA"));
                    }

                }
                //-------------------------------------------------------------------------

                UpdateLocalData(Y_SystemInfo.v_selContentID);
                //-----------------------------------------------------------------------------------------------
                //REFILL LOCAL VARIABLES
                RefillLocalVariables();
                //-----------------------------------------------------------
                //OPEN PAGE
                if (StatusAction()) {
                    // LVID, RVID and INTR go to OpenVideo and ZOOM to OpenZoom; other types open
                    // nothing, but the list is still rebound below.
                    if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID") ||
                       Y_SystemInfo.v_selTyp.equalsIgnoreCase("RVID") ||
                       Y_SystemInfo.v_selTyp.equalsIgnoreCase("INTR")) {
                        OpenVideo();
                    } else if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("ZOOM")) {
                        OpenZoom();
                    }
                }
                //----------------------------------------------------------
                //fill final output listview with refreshed data
                populate_listview();
            } else {
                // When MSG is not "true", nothing is written and nothing opens.
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }

        }
        catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }

    }
    //--------------------------------------------------------------------------------
    public void OpenSelectedTest(String testId){
        try{
            // OpenSelectedTest writes the test details to preferences and starts S2_TestInstr; the
            // values come from the static fields filled by the last JSON row handled.
            SharedPreferences.Editor sharedPrefEditor = Y_SystemInfo.sharedPreferences.edit();
            sharedPrefEditor.putString("test_name", Y_SystemInfo.v_getEXNM);
            sharedPrefEditor.putString("test_ques_no", Y_SystemInfo.v_getQCNT);
            sharedPrefEditor.putString("test_duration", Y_SystemInfo.v_getDUR);
            sharedPrefEditor.putString("test_id", testId);
            sharedPrefEditor.putString("TestID", testId);
            sharedPrefEditor.putString("TestNo", Y_SystemInfo.v_getEXNO);

            Intent get;
            get = new Intent(Y_SystemInfo.context, S2_TestInstr.class);

            // "APP OMR" is checked first because it also contains "APP". In the other order an OMR
            // test would be sent as "image_open".
            if (Y_SystemInfo.v_getPGTYPE.contains("APP OMR")) { //OMR
                sharedPrefEditor.putString("test_type", "omr_open");

            } else if (Y_SystemInfo.v_getPGTYPE.contains("OMR+CBT+APP") ||
                       Y_SystemInfo.v_getPGTYPE.contains("CBT") || Y_SystemInfo.v_getPGTYPE.contains("APP")) {
                // For CBT or APP types the test id and number are copied for the test screen; a
                // type matching neither branch gets no test_type key written.
                sharedPrefEditor.putString("test_type", "image_open");

                //NEEDED FOR TEST
                Y_SystemInfo.v_test_id = Y_SystemInfo.v_getEXID;
                Y_SystemInfo.v_test_no = Y_SystemInfo.v_getEXNO;

            }
            // commit writes synchronously, so the preferences are stored before startActivity
            // launches the screen that reads them.
            sharedPrefEditor.commit();
            Y_SystemInfo.context.startActivity(get);
        } catch (Exception e){
            // Any failure shows the "Swipe to Refresh" toast instead of opening the test.
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }
    //---------------------------------------------
    public void display_VdoStsdata(String exID) {
        // display_VdoStsdata finds the row for exID in the parallel lists, loads its URL, status,
        // name and description into the G_ fields, then either shows a status message or opens the
        // player.
        String Message = "";
        try{
            // An empty URL gives the invalid-content toast and nothing opens.
            if(Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID)).equalsIgnoreCase("")){
                Message = "Invalid Content. Swipe to Refresh.";
            } else {

                Y_SystemInfo.G_VKEY = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID));
                Y_SystemInfo.G_STSTXT = Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID));
                Y_SystemInfo.G_VNAME = Y_SystemInfo.v_arr_AllEXNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID));
                Y_SystemInfo.G_VDESCR = Y_SystemInfo.v_arr_AllEDETAILS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID));

                if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID)).equalsIgnoreCase("LVID")) {
                    Y_SystemInfo.G_STS = "1";
                } else {
                    Y_SystemInfo.G_STS = "0";
                }

                // The chat setting is forced to "1", so in the chat condition below only the
                // status and lab mode still vary.
                Y_SystemInfo.G_VDOCHATSET = "1"; //FORCE FULLY SET TO 1
                // "COMING" and "ABSENT" only show a message. Other statuses leave the message
                // empty and reach openPlayer; "PENDING" and "OPENED" with lab mode "OFF" also
                // start a chat fetch first.
                if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING")) {
                    Message = "Upcoming Video";
                }else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT")) {
                    Message = "Missed Video";
                }
                else if ((Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED"))
                        && (Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2"))
                        && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")){

                    //-------Call Chat Server------------
                    Y_SystemInfo.v_GVDOLSTID = "";
                    Y_SystemInfo.v_vdochatFatchCall = "";
                    Y_SystemInfo.vCallIntervalMethod = "1";
                    // The chat lookup values are cleared and the interval method set to "1" before
                    // Async_VidoChatFatch is constructed.
                    new Async_VidoChatFatch();

                }

            }
        }catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        // A message means no player; the list is redrawn. Otherwise the player opens with the
        // G_VKEY loaded above.
        if(!Message.equalsIgnoreCase("")){
            Toast.makeText(Y_SystemInfo.context, Message, Toast.LENGTH_LONG).show();
            Y_SystemInfo.lstView.invalidateViews();
        } else {
            //***************Open Player*****************************
            openPlayer(Y_SystemInfo.G_VKEY);
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    public boolean StatusAction() {
        // StatusAction returns true only for "PENDING" or "OPENED". Any other status, including an
        // unknown one or a null value (the exception is caught), keeps a non-empty message, shows
        // it and returns false.
        String Message = "Invalid Content. Swipe to Refresh.";
        try {

            if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING")) {
                Message = "Upcoming Content";
            }else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT")) {
                Message = "You Missed this Content";
            }else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PASSED")) {
                Message = "Viewing Time Over";
            }else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED")) {
                Message = "";
            }

        }catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        // Redrawing the list after the toast refreshes the rows on screen; callers open nothing
        // when false is returned.
        if (!Message.equalsIgnoreCase("")) {
            Toast.makeText(Y_SystemInfo.context, Message, Toast.LENGTH_LONG).show();
            Y_SystemInfo.lstView.invalidateViews();
            return false;
        }
        else
        {
            return true;
        }
    }
    //--------------------------------------------------------------------------------------
    public void OpenZoom() {
        // OpenZoom opens D2_ZoomMeeting only when G_VKEY is non-empty; an empty key does nothing
        // and shows no message.
        try{
            if(!Y_SystemInfo.G_VKEY.equalsIgnoreCase("")) {
                // Lab mode is switched off and the chat setting cleared before the meeting screen
                // starts.
                Y_SystemInfo.v_LABMODE = "OFF";
                Y_SystemInfo.G_VDOCHATSET = "";
                Intent get = new Intent(Y_SystemInfo.context, D2_ZoomMeeting.class);
                Y_SystemInfo.context.startActivity(get);
                // This activity is finished after starting the meeting, so Back from there does
                // not return to this list.
                finish();
            }
        }catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    //--------------------------------------------------------------------------------------
    public void OpenVideo() {
        // OpenVideo checks the key, sets chat options for live videos, starts a chat fetch when
        // they apply, and then calls openPlayer.
        String Message = "";
        try{

            if(Y_SystemInfo.G_VKEY.equalsIgnoreCase("")) {
                Message = "Invalid Content. Swipe down to Refresh."; //provide link
            } else {

                // Lab mode is forced to "OFF" and the chat setting is reset, then set to "1" only
                // for LVID. The condition below is therefore true exactly for LVID, while RVID and
                // INTR open without a chat fetch.
                Y_SystemInfo.v_LABMODE = "OFF";
                Y_SystemInfo.G_VDOCHATSET = "";
                if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID")) {
                    Y_SystemInfo.G_VDOCHATSET = "1";
                }

                // Both conditions are fixed just above; the chat fetch is prepared the same way as
                // in display_VdoStsdata.
                if ((Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2"))
                        && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")){

                    //-------Call Chat Server------------
                    Y_SystemInfo.v_GVDOLSTID = "";
                    Y_SystemInfo.v_vdochatFatchCall = "";
                    Y_SystemInfo.vCallIntervalMethod = "1";
                    new Async_VidoChatFatch();

                }

            }
        }catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        // An empty key shows the invalid-content toast; otherwise the player opens.
        if(!Message.equalsIgnoreCase("")){
            Toast.makeText(Y_SystemInfo.context, Message, Toast.LENGTH_LONG).show();
            Y_SystemInfo.lstView.invalidateViews();
        } else {
            //***************Open Player*****************************
            openPlayer(Y_SystemInfo.G_VKEY);
        }
    }
    //-----------------------------------------------------------------------------------------------------------
    public String GetPlayer() {
        // GetPlayer reads v_EXSETTINGS and returns the player name. "YOUTUBE" is returned when the
        // settings are empty, when there is no VIDEOPLAYER entry, or when its value is not 0, 1 or
        // 2.
        String vSetth = "YOUTUBE";
        try{

            if (!(Y_SystemInfo.v_EXSETTINGS== null || Y_SystemInfo.v_EXSETTINGS.isEmpty())) {
                //NOTES:- REPLACE | WITH # FOR MULTIPLE SETTING
                String[] FIELDNM_VALUES = Y_SystemInfo.v_EXSETTINGS.replace("|", "#").split("#");
                for (String FIELDNM_VALUE : FIELDNM_VALUES) {
                    if(FIELDNM_VALUE.contains(":")) {
                        String[] FIELDNM_VALUE_PAIR = FIELDNM_VALUE.split(":");
                        // String.split drops trailing empty strings, so an entry such as
                        // "VIDEOPLAYER:" yields a single element. Reading index 1 then throws, the
                        // catch logs it, later entries are skipped, and the player chosen so far
                        // is returned.
                        if (!FIELDNM_VALUE_PAIR[1].equalsIgnoreCase("")) {
                            if (FIELDNM_VALUE_PAIR[0].equalsIgnoreCase("VIDEOPLAYER")) {
                                if (FIELDNM_VALUE_PAIR[1].equalsIgnoreCase("0")) {
                                    vSetth = "YOUTUBE";
                                } else if (FIELDNM_VALUE_PAIR[1].equalsIgnoreCase("1")) {
                                    vSetth = "VIMEO";
                                } else if (FIELDNM_VALUE_PAIR[1].equalsIgnoreCase("2")) {
                                    vSetth = "JW";
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return vSetth;
    }
    //----------------------------------------------------------------------------------------------------------
    //Player Settig 1= VIMEO ; 0 = YOUTUBE ; 2 = JW
    void openPlayer(String vKey) {
        try{
            // openPlayer stores the key, name and description for the player screen. A blank name
            // or description keeps the previous static value.
            Y_SystemInfo.v_videoId = vKey;
            if (!Y_SystemInfo.G_VNAME.equalsIgnoreCase(""))
                Y_SystemInfo.v_VideoNm = Y_SystemInfo.G_VNAME.trim();
            if (!Y_SystemInfo.G_VDESCR.equalsIgnoreCase(""))
                Y_SystemInfo.v_VideoDesc = Y_SystemInfo.G_VDESCR.trim();

            // The key is read from the youtube_api_key string resource on every call, and
            // GetPlayer supplies the player choice.
            Y_SystemInfo.v_API_KEY = Y_SystemInfo.context.getResources().getString(R.string.youtube_api_key);
            Y_SystemInfo.G_PLAYER = GetPlayer(); //SETTING

            // The plain player is the default and is used whenever G_PLAYERURL is null or empty.
            Intent get = new Intent(Y_SystemInfo.context, C2_WebYoutubePlayVideo.class);

            if( Y_SystemInfo.G_PLAYERURL != null && !Y_SystemInfo.G_PLAYERURL.isEmpty() ) {

                // With a player URL, the package name picks the chat screen: the portrait chat
                // screen when it matches this literal package name, and the web chat player
                // otherwise.
                if( Y_SystemInfo.v_package_name.equalsIgnoreCase("com.example.clientapp") ) {
                    Y_SystemInfo.v_PAGE = "C2_PotraitVideoChat";
                    get = new Intent(Y_SystemInfo.context, C2_PotraitVideoChat.class);
                } else {
                    get = new Intent(Y_SystemInfo.context, C2_WebYoutubePlayVideoChat.class);
                }

            }

            Y_SystemInfo.context.startActivity(get);
            // This activity finishes after launching the player, as OpenZoom does after the
            // meeting.
            finish();
        }catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    //-----------------------------------------------------------
    boolean checkFileExist(String fileName) {
        // checkFileExist returns true only when both the app folder and the file in its Downloads
        // subfolder exist under external storage. Without permission it shows a centred toast and
        // returns false.
        try{
            if (Y_SystemInfo.StoragePerm) {
                File folder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                boolean success_folder = folder.exists();
                boolean success = false;
                if (success_folder) {
                    File myFile1 = new File(folder + "/Downloads", fileName);
                    success = myFile1.exists();
                }
                return success_folder && success;

            } else {
                // CustomAdapter calls this for every eDoc row that has a file name, so without
                // permission one toast is raised for each such row drawn.
                Toast toast = Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return false;
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
            return false;
        }
    }
    //------------------------------------------------------------------------------
    void DownloadFile(String FileName, String m_doc_url) {
        try {

            // DownloadFile queues a DownloadManager download into the app folder's Downloads
            // subfolder with a completion notification, and redraws the list rows.
            if (Y_SystemInfo.StoragePerm) {
                Toast.makeText(Y_SystemInfo.context, "File Downloading...", Toast.LENGTH_LONG).show();
                DownloadManager.Request request;
                request = new DownloadManager.Request(Uri.parse(m_doc_url));

                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                File folder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                if (!folder.exists()) {
                    // mkdir creates one level only, so the app folder is created before its
                    // Downloads subfolder; the results are logged only.
                    boolean success_folder = folder.mkdir();
                    Log.d("mkdir", String.valueOf(success_folder));
                }

                File folder_down = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
                if (!folder_down.exists()) {
                    boolean success_folder_down = folder_down.mkdir();
                    Log.d("mkdir", String.valueOf(success_folder_down));
                }

                // The destination is given relative to the public external storage root as
                // "/appNM/Downloads", the same place checkFileExist and OpenLocalFile look in.
                request.setDestinationInExternalPublicDir("/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", FileName);
                request.setTitle(FileName);
                request.setDescription(FileName);
                DownloadManager manager = (DownloadManager) Y_SystemInfo.context.getSystemService(DOWNLOAD_SERVICE);
                manager.enqueue(request);
                // The rows are redrawn right after queueing, before the download completes, so an
                // eDoc row only gets its downloaded colour on a later redraw.
                Y_SystemInfo.lstView.invalidateViews();
            } else {
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    //------------------------------------------------------------------------------------------------
    public void OpenLocalFile(String FileName, String m_doc_url) {
        try {

            // OpenLocalFile opens a document when it already exists in the app's Downloads folder;
            // if the folder or the file is missing, it downloads the file instead.
            if (Y_SystemInfo.StoragePerm) {

                File folder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                if (!folder.exists()) {
                    DownloadFile(FileName, m_doc_url);
                } else {

                    File folder1 = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
                    boolean file_available = false;
                    if (folder1.exists()) {
                        File myFile1 = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", FileName);
                        file_available = myFile1.exists();
                    }

                    if (!file_available) {
                        DownloadFile(FileName, m_doc_url);
                    } else {

                        File myFile = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", FileName);
                        MimeTypeMap myMime = MimeTypeMap.getSingleton();
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        // The extension is taken from the last dot. For example, "notes.v2.pdf"
                        // gives ".pdf" and then "pdf" for the MIME lookup. A name without a dot
                        // makes substring(-1) throw, which the catch logs.
                        String extension = FileName.substring(FileName.lastIndexOf("."));
                        String mimeType = myMime.getMimeTypeFromExtension(extension.substring(1));
                        // When the lookup finds nothing, ".pdf" (ignoring case) still maps to
                        // application/pdf, and any other extension falls back to a wildcard type.
                        if (mimeType == null) {
                            if (extension.equalsIgnoreCase(".pdf")) {

                                mimeType = "application/pdf";
                            } else {

                                mimeType = "*/*";
                            }
                        }
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The file is shared through the FileProvider authority of the package
                        // name plus ".provider", with a read grant so the viewing app can open it.
                        myIntent.setDataAndType(FileProvider.getUriForFile(Y_SystemInfo.context, Y_SystemInfo.v_package_name + ".provider", myFile), mimeType);
                        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Y_SystemInfo.lstView.invalidateViews();
                        Y_SystemInfo.context.startActivity(myIntent);
                    }
                }

            } else {
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    //-------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        Intent get;
        // The demo user returns to X_Home after refreshing the home counts; everyone else returns
        // to the subject list. This activity finishes either way.
        if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) { //BACK TO HOME PAGE
            new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
            get = new Intent(Y_SystemInfo.context, X_Home.class);
        } else {
            //BACK TO SUBJECT PAGE
            get = new Intent(Y_SystemInfo.context, D0_SubjectLiveSession.class);
        }
        Y_SystemInfo.context.startActivity(get);
        finish();
    }

    //**************************************************************************************************
    public class CustomAdapter extends BaseAdapter {
        /**
         * result holds the display titles and exID the matching exids by position; all other row
         * data is looked up by exid in the static lists.
         */
        ArrayList<String> result, exID;
        private final LayoutInflater inflater;
        public CustomAdapter(ArrayList<String> prgmNameList, ArrayList<String> eID) {
            result = prgmNameList;
            exID = eID;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                // Building a new adapter dismisses the shared progress dialog, which is how the
                // dialogs created by call_api, call_SwipeApi and CheckServerCourse are closed
                // after a rebind.
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            // The position itself is returned as the item; rows are identified only through exID.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position)
        {
            // Every row reports itself disabled, so taps are handled only by the click listener
            // that getView attaches to each row view.
            return false;
        }

        public class Holder {
            /**
             * The holder is built anew in every getView call and only groups this row's views.
             */
            TextView lgndLeft, ttlDate, title, Category, AttDate, lgndRight, txtNoDataMsg;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // getView inflates a new row on every call, fills its labels and colours from the
            // static lists at the exid's index, and attaches a click handler unless the "NEXT"
            // action is active.
            final Holder holder = new Holder();
            String pgType = "";
            String StsNm = "";
            View rowView;
            // convertView is not reused, so every row is inflated fresh and no old listener or
            // colour carries over from a recycled view.
            rowView = inflater.inflate(R.layout.d1_row_livesession, null);
            try{
                holder.lgndLeft = (TextView) rowView.findViewById(R.id.lgndLeft);
                int position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTWHITE);
                holder.lgndLeft.setTextColor(position_clr1);
                //------------------------
                holder.ttlDate =(TextView) rowView.findViewById(R.id.ttlDate);
                //------------------------
                holder.title = (TextView) rowView.findViewById(R.id.title);
                //------------------------
                holder.Category = (TextView) rowView.findViewById(R.id.Category);
                //------------------------
                holder.AttDate = (TextView) rowView.findViewById(R.id.attDate);
                //------------------------
                holder.lgndRight = (TextView) rowView.findViewById(R.id.lgndRight);

                //------------------------------------------------------------------------
                holder.txtNoDataMsg =(TextView) rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);

                //IF NO DATA FOUND IN GIVEN DATE
                if(Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
                    // With no data, the single placeholder row shows only the no-data message and
                    // returns before any list lookup, since indexOf would find nothing.
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);

                    holder.lgndLeft.setVisibility(View.GONE);
                    holder.ttlDate.setVisibility(View.GONE);
                    holder.title.setVisibility(View. GONE);
                    holder.Category.setVisibility(View. GONE);
                    holder.AttDate.setVisibility(View.GONE);
                    holder.lgndRight.setVisibility(View.GONE);
                    return rowView;
                }

                holder.lgndLeft.setVisibility(View.VISIBLE);
                holder.ttlDate.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View. VISIBLE);
                holder.Category.setVisibility(View. VISIBLE);
                holder.lgndRight.setVisibility(View. VISIBLE);

                final String TTL = result.get(position);
                final String ExID = exID.get(position);
                // Only the text before the first colon is shown as the title. For example,
                // "Physics: Waves" shows "Physics".
                String[] items = TTL.split(":");
                //-------------------------------
                holder.title.setText(items[0]);

                //------------------------------------------------------
                //SET COLOR AS PER CONTENT TYPE
                if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("")) {
                    // The left label is coloured by content type; RVID and LVID share one colour,
                    // and any unlisted type gets the CBT test colour.
                    pgType = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).toUpperCase();
                    switch (pgType) {
                        case "RVID":
                        case "LVID":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_RECORD);
                            holder.lgndLeft.setBackgroundColor(position_clr1);
                            break;

                        case "INTR":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_INTERACTIVE);
                            holder.lgndLeft.setBackgroundColor(position_clr1);
                            break;

                        case "ZOOM":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LIVE);
                            holder.lgndLeft.setBackgroundColor(position_clr1);
                            break;

                        case "EDOC":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_DOC);
                            holder.lgndLeft.setBackgroundColor(position_clr1);
                            break;

                        case "ENOT":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_NOTES);
                            holder.lgndLeft.setBackgroundColor(position_clr1);
                            break;

                        case "MDOC":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_MDOC);
                            holder.lgndLeft.setBackgroundColor(position_clr1);
                            break;

                        case "LINK":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LINK);
                            holder.lgndLeft.setBackgroundColor(position_clr1);
                            break;

                        default:
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
                            holder.lgndLeft.setBackgroundColor(position_clr1);
                            break;
                    }
                }

                String RecievedDate;
                String dateString = "";
                //------------------------------
                if (!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("")) {
                    // The right label is coloured by status; a status outside these six keeps the
                    // layout's default background.
                    StsNm = Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).toUpperCase();
                    switch (StsNm) {

                        case "COMING":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_COMING);
                            holder.lgndRight.setBackgroundColor(position_clr1);
                            break;

                        case "PENDING":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PENDING);
                            holder.lgndRight.setBackgroundColor(position_clr1);
                            break;

                        case "ABSENT":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_MISS);
                            holder.lgndRight.setBackgroundColor(position_clr1);
                            break;

                        case "OPENED":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                            holder.lgndRight.setBackgroundColor(position_clr1);
                            break;

                        case "INVALID":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_INVALID);
                            holder.lgndRight.setBackgroundColor(position_clr1);
                            break;

                        case "PASSED":
                            position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PASSED);
                            holder.lgndRight.setBackgroundColor(position_clr1);
                            break;
                    }

                }
                //----------------------------------------------------------------------------------------------------------------
                //DATE
                String date_txt1 = new Y_SystemInfo().ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)));
                // Start and end are formatted for the date line that is set further down.
                String date_txt2 = new Y_SystemInfo().ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)));

                //SET DURATION TEXT
                String durationTXT = "";
                // The duration is appended unless it is "0". For example, an EXDUR of "45" gives
                // "start  |  end  |  45 Min.".
                if (Y_SystemInfo.v_arr_AllEXDUR != null && !Y_SystemInfo.v_arr_AllEXDUR.isEmpty() && !Y_SystemInfo.v_arr_AllEXDUR.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("0")) {
                    durationTXT = "  |  " + Y_SystemInfo.v_arr_AllEXDUR.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)) + " Min.";
                }

                //CATEGORY
                if (!Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("")) {
                    // '#' is shown as '-', so "Maths#Algebra" is displayed as "Maths-Algebra".
                    String TTLC = Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).replace("#", "-");
                    holder.Category.setText(TTLC);
                }

                //ATTEND DATE
                if (!Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("")) {
                    // The date line is written only when both start and end are non-empty;
                    // otherwise the layout's text is left as it is.
                    holder.ttlDate.setText(String.format("%s  |  %s%s", date_txt1, date_txt2, durationTXT));
                }

                // The raw type is turned into a short label; a type not matched below is shown
                // unchanged.
                String PGTYPE_TXT = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID));

                //CLEAN CONTENT TYPE
                if (PGTYPE_TXT.equalsIgnoreCase("RVID") || PGTYPE_TXT.equalsIgnoreCase("LVID")) {
                    PGTYPE_TXT ="Video";
                } else if (PGTYPE_TXT.equalsIgnoreCase("ZOOM")) {
                    PGTYPE_TXT ="Meet";
                } else if (PGTYPE_TXT.equalsIgnoreCase("ENOT")) {
                    PGTYPE_TXT ="Notes";
                } else if (PGTYPE_TXT.equalsIgnoreCase("EDOC")) {
                    PGTYPE_TXT ="Docs";
                } else if (PGTYPE_TXT.equalsIgnoreCase("LINK")) {
                    PGTYPE_TXT ="Links";
                } else if (PGTYPE_TXT.contains("TEST")) {
                    PGTYPE_TXT ="Test";
                }
                holder.lgndLeft.setText(PGTYPE_TXT);
                position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.H5_COLOR);
                holder.AttDate.setTextColor(position_clr1);
                //DATE
                if (!Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("")) {
                    // The attended line appears only when the SDT value is non-empty, with a verb
                    // that depends on the type, such as "Attended on" for LVID and ZOOM.
                    if (!(Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).isEmpty())) {
                        if (!(Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)) == null)) {
                            // An empty SDT leaves dateString empty, but the outer checks already
                            // exclude that case.
                            RecievedDate = Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID));
                            if (!RecievedDate.equalsIgnoreCase("")) {
                                dateString = new Y_SystemInfo().ConvertDateTimeFormat(RecievedDate);
                            }
                        if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("RVID")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Viewed on "+ dateString);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("LVID") ||
                                   Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("ZOOM")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Attended on "+ dateString);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("ENOT") ) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Read on "+ dateString);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("EDOC") ) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Downloaded on "+ dateString);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("LINK") ) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Opened on "+ dateString);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).contains("TEST")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Started on "+ dateString);
                        }
                    }
                }
                } // RecievedDate

                //-------On Document Downloaded Change Color
                if ((!Y_SystemInfo.v_arr_AllPGTYPE.isEmpty()) &&
                        Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("eDoc")) {

                    //CHECK DOC FLNM EXIST IN FILE LOCATION
                    boolean F_exist1 = false;
                    // For eDoc rows the stored file name is looked up on disk, and a row with an
                    // empty name is never checked.
                    if (!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase("")) {
                        F_exist1 = checkFileExist(Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)));
                    }
                    // A downloaded document gets the "open" colour on the right label, replacing
                    // whatever colour its status set above.
                    if (F_exist1) {
                        position_clr1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                        holder.lgndRight.setBackgroundColor(position_clr1);
                    }
                }
            }catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                // If filling the row fails, the row is returned without a click listener, so it
                // cannot be tapped.
                return rowView;
            }

            // CLICK EVENTS
            //NEXT MENU HAVE CLICK OFF
            try{
                // Rows stay inert on the "NEXT" tab and in the no-data placeholder.
                if (!Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT") && !Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
                    // The position is stored as the view id, so the listener can map the tapped
                    // view back to its exid in exID.
                    rowView.setId(position);
                    rowView.setOnClickListener(view -> {

                        int id = view.getId();
                        // The exid is read again from the adapter's own list using the stored
                        // position.
                        final String ExID = exID.get(id);

                        //-----------------------------------------------
                        if (!(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID)).equalsIgnoreCase(""))) {

                            // The tapped id and type are stored before CheckServerCourse, because
                            // ServerContentRecieved uses v_selContentID for the update and
                            // v_selTyp to choose OpenVideo or OpenZoom.
                            Y_SystemInfo.v_selContentID = ExID;
                            Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(ExID));
                            if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID") ||
                               Y_SystemInfo.v_selTyp.equalsIgnoreCase("ZOOM")) {
                                // Only LVID and ZOOM rows go to the server check; any other type
                                // shows the invalid-content toast.
                                CheckServerCourse();
                            } else {
                                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            return rowView;
        }
    }
}
