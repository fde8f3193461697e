/*
 * Lists the user's tests under past, active and upcoming tabs, reads them from a local SQLite
 * table called testlist, and acts on a tapped test according to its status. Nearly all state lives
 * in static Y_SystemInfo fields. onCreate loads preferences, creates the table and starts a
 * download with call_api, then BTNCLICK rebuilds the parallel lists through getLocalTest and
 * renders them with CustomAdapter. ServerContentRecieved, OnSwipeDataRecieved and
 * ServerSubjectiveContentRecieved parse JSON responses held in static fields, write them to the
 * table and redraw. A locked test id narrows every list query to that single test.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckServerContent;
import quavadex.ApiFile.Async_CheckSubjectiveRecord;
import quavadex.ApiFile.Async_GetServerCourse;
import quavadex.ApiFile.Async_GetServerSwipe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The rows drawn here always come from the static parallel lists in Y_SystemInfo, where index i of
 * every v_arr_All list describes the same testlist row. Any code that adds to or removes from one
 * of these lists must do the same to all of them, or the indexOf lookups in getView will mix up
 * tests.
 */
public class S1_Test extends AppCompatActivity {
    /**
     * Shows the selected subject name read from preferences. For the demo account it shows a fixed
     * string resource instead.
     */
    TextView txtSubNM1;
    View subLine;

    /**
     * Setup runs in a fixed order. Preferences go into static fields, the layout and views are
     * bound, and the local table is created. Then the swipe listener is wired, a download is
     * started with call_api, and finally BTNCLICK draws the remembered tab from whatever the table
     * already holds. The tab listeners are attached last, so a tap cannot reach BTNCLICK before
     * the shared views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared context is set before anything else, because the helpers called below
        // (dialogs, toasts, isNetworkAvailable, set_ActionBar) read Y_SystemInfo.context rather
        // than this.
        Y_SystemInfo.context = this;
        // The flag is cleared so the first BTNCLICK does not start call_SwipeApi. Only the swipe
        // listener sets it to SWIPE, and BTNCLICK clears it again after using it once.
        Y_SystemInfo.v_CallSwipeQuery = "";
        Y_SystemInfo.sharedPreferences = this.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Every read supplies a default. gtest and gcontent fall back to MAP, and all the other
        // string keys fall back to an empty string, so a fresh install never gets null from these
        // reads.
        Y_SystemInfo.v_callAllApi = Y_SystemInfo.sharedPreferences.getString("callallapi", "");
        Y_SystemInfo.v_SelSubTestID = Y_SystemInfo.sharedPreferences.getString("selsubtestid", "");
        Y_SystemInfo.v_SelSubTestNM = Y_SystemInfo.sharedPreferences.getString("selsubtestnm", "");
        // This stored value is only a starting point. GetLockedExid replaces it further down
        // before any query uses it.
        Y_SystemInfo.LockedEXID = Y_SystemInfo.sharedPreferences.getString("lockedexid", "");
        Y_SystemInfo.v_GTEST = Y_SystemInfo.sharedPreferences.getString("gtest", "MAP");
        Y_SystemInfo.v_GCONTENT = Y_SystemInfo.sharedPreferences.getString("gcontent", "MAP");
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        // The theme choice is applied before setContentView, so whatever it changes is already in
        // place when the layout is inflated.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.s1_layout_test);
        Y_SystemInfo.context = this;
        Y_SystemInfo.v_text_1 = "frm_act_All";
        //--- get Action Bar ----
        Y_SystemInfo.actionBar = getSupportActionBar();
        //--- Title ------
        if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")) {
            Y_SystemInfo.constant_data_file.set_ActionBar("Tests: " + Y_SystemInfo.v_SCOURSENM, "");
        } else{
            Y_SystemInfo.constant_data_file.set_ActionBar("Tests", "");
        }

        // View Main Components
        Y_SystemInfo.btnPassed = findViewById(R.id.btnPassed);
        Y_SystemInfo.btnActive = findViewById(R.id.btnActive);
        Y_SystemInfo.btnComing = findViewById(R.id.btnComing);
        txtSubNM1 = findViewById(R.id.txtSubNM1);
        txtSubNM1.setText(Y_SystemInfo.v_SelSubTestNM);
        //=== if Demo User ======
        if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
            Y_SystemInfo.btnComing.setVisibility(View.GONE);
            final float scale = getResources().getDisplayMetrics().density;
            // Converts 40 dp to pixels. The added 0.5 makes the cast round to the nearest pixel:
            // at density 2.0 the value is 40*2+0.5 = 80.5, which becomes 80, and at density 1.5 it
            // is 60.5, which becomes 60.
            int pixels = (int) (40 * scale + 0.5f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    pixels, 1.5f);
            Y_SystemInfo.btnActive.setLayoutParams(layoutParams);
            Y_SystemInfo.btnPassed.setLayoutParams(layoutParams);
            txtSubNM1.setText(R.string.multiple_subjects);
        }
        //=== View Result Btn ======
        Y_SystemInfo.btnViewResult = findViewById(R.id.btnViewResult);
        Y_SystemInfo.btnViewResultLayout = findViewById(R.id.btnViewResultLayout);
        subLine = findViewById(R.id.subLine);
        //=== ListView =========
        Y_SystemInfo.lstView = findViewById(R.id.DataListView);
        //=== Check CID, MID ======
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");
        //----- Create Local Table ----
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS makes this safe to run on every launch. The column names must match the
        // bound list in UpdateLocalData and every getColumnIndex name in the readers. The table
        // has no key, so the same exid can occur in several rows, and an update by exid changes
        // all of them.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + "testlist" + "(" +
                "exid VARCHAR, " +
                "exnm VARCHAR, " +
                "exstdt VARCHAR, " +
                "exendt VARCHAR, " +
                "pgtype VARCHAR, " +
                "category VARCHAR, " +
                "sdt VARCHAR, " +
                "edt VARCHAR, " +
                "section VARCHAR, " +
                "sectionid VARCHAR, " +
                "ord VARCHAR, " +
                "qtime VARCHAR, " +
                "edetails VARCHAR, " +
                "url VARCHAR," +
                "qcnt VARCHAR, " +
                "sts VARCHAR, " +
                "exsettings VARCHAR, " +
                "flnm VARCHAR, " +
                "setno VARCHAR, " +
                "finishbeforetime VARCHAR, " +
                "uploadbeforetime VARCHAR, " +
                "exdur VARCHAR, " +
                "response_data VARCHAR, " +
                "maxsupid INTEGER, " +
                "maxidm INTEGER, " +
                "maxida INTEGER, " +
                "escore VARCHAR, " +
                "urlescore VARCHAR, " +
                "singlepdf VARCHAR);");
        // ---------------------------------------
        // Check Storage Permission
        // ---------------------------------------
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                Y_SystemInfo.StoragePerm = true;
            }
        } else {
            Y_SystemInfo.StoragePerm = true;
        }
        Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);
        //-------------------------------------------------------
        // Locked Exid
        //-------------------------------------------------------
        Y_SystemInfo y_systemInfo = new Y_SystemInfo();
        // Replaces the value read from preferences at the top of onCreate, so the in-memory locked
        // id is whatever GetLockedExid reports now.
        Y_SystemInfo.LockedEXID = y_systemInfo.GetLockedExid();
        // get REFRESH =======================
        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.activity_main_swipe_refresh_layout);
        // Set the color scheme of the SwipeRefreshLayout
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // When users do the "swipe to refresh" gesture, reload unless a test is locked

        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (!Y_SystemInfo.LockedEXID.equalsIgnoreCase("")) {
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            } else {
                // The local maxima are refreshed before the download starts, so v_MAXEXIDM and
                // v_MAXEXIDA hold the table's current highest values when call_api runs.
                getMaxExid();
                call_api();
                // The flag is set after call_api. When the device is offline, call_api has already
                // run BTNCLICK with the flag still empty, so the swipe query waits until the next
                // tab tap. That tap then runs call_SwipeApi.
                Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
            }
        });
        //SHOW ADS
        new Y_SystemInfo().FillAdsData("Test");
        //-------------------------------------------------------
        // Get Max Server Exid
        //-------------------------------------------------------
        getMaxExid();
        //Get All Test
        call_api();

        // Only a non-empty locked id is written. An empty one leaves whatever value the preference
        // held before, and UploadTest is what clears it. commit writes synchronously before
        // returning.
        if (!Y_SystemInfo.LockedEXID.equalsIgnoreCase("")) {
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("lockedexid", Y_SystemInfo.LockedEXID);
            editor.commit();
        }
        // v_ActiveTestBtn is static, so a tab chosen earlier survives recreation of this activity.
        // Only a first visit falls back to the active tab.
        if (Y_SystemInfo.v_ActiveTestBtn == null) {
            Y_SystemInfo.v_ActiveTestBtn = "ACTIVE";
        }
        // Draws the list from the local table straight away, without waiting for the download
        // started just above. It also sets v_selAction, which the list queries filter on.
        BTNCLICK(Y_SystemInfo.v_ActiveTestBtn); //ACTIVE / PASSED / COMING
        //--------------------------------------------
        // webview back
        //--------------------------------------------
        if (Y_SystemInfo.v_WEBVIEWBACK != null) {
            if (Y_SystemInfo.v_WEBVIEWBACK.equalsIgnoreCase("WEBVIEWBACK")) {
                try {
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                        Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                        Y_SystemInfo.progressDialog.show();
                        Y_SystemInfo.v_WEBVIEWBACK = "WEBVIEWBACK";
                        Y_SystemInfo.v_SUBJECTIVEUPLOADED = "";
                        Y_SystemInfo.v_HOMESECTION = "TEST";
                        new Async_CheckSubjectiveRecord();

                    } else {
                        // Offline: the spinner is stopped and the no-refresh toast is shown. The
                        // rows already drawn by BTNCLICK stay as they are.
                        Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                        Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                    }
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }
            }
        }
        //--------------------------
        // Passed
        //--------------------------
        Y_SystemInfo.btnPassed.setOnClickListener(v -> {
            // The choice is stored before BTNCLICK, so later redraws, such as the offline branch
            // of call_api, reopen the same tab.
            Y_SystemInfo.v_ActiveTestBtn = "PASSED";
            BTNCLICK("PASSED");
        });
        //--------------------------
        // Active
        //--------------------------
        Y_SystemInfo.btnActive.setOnClickListener(v -> {
            Y_SystemInfo.v_ActiveTestBtn = "ACTIVE";
            BTNCLICK("ACTIVE");
        });
        //--------------------------
        // Coming
        //--------------------------
        Y_SystemInfo.btnComing.setOnClickListener(v -> {
            Y_SystemInfo.v_ActiveTestBtn = "COMING";
            BTNCLICK("COMING");
        });
        //-------------------------------
        // Show Member Info
        //-------------------------------
        TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);
        new Y_SystemInfo().MemberInfo(txtMemberInfo);
    }
   //********************************************************
   //region (( ( BTNCLICK ) )) SELECT DATE
   //********************************************************
    public void  BTNCLICK(String selDate){
        int SysTxtColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
        int BtnTxtColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
        int BtnTabColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
        int BtnBgrColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);

        Y_SystemInfo.btnPassed.setTextColor(SysTxtColor);
        Y_SystemInfo.btnPassed.setBackgroundColor(BtnTabColor);
        Y_SystemInfo.btnActive.setTextColor(SysTxtColor);
        Y_SystemInfo.btnActive.setBackgroundColor(BtnTabColor);
        Y_SystemInfo.btnComing.setTextColor(SysTxtColor);
        Y_SystemInfo.btnComing.setBackgroundColor(BtnTabColor);
        Y_SystemInfo.btnViewResult.setVisibility(View.GONE);

        // The switch compares exact strings, so a lowercase value like passed highlights nothing.
        // The list queries, however, compare ignoring case.
        switch (selDate) {
            case "PASSED" : {
                Y_SystemInfo.btnPassed.setTextColor(BtnTxtColor);
                Y_SystemInfo.btnPassed.setBackgroundColor(BtnBgrColor);
                break;
            }
            case "ACTIVE" : {
                Y_SystemInfo.btnActive.setTextColor(BtnTxtColor);
                Y_SystemInfo.btnActive.setBackgroundColor(BtnBgrColor);
                break;
            }
            case "COMING" : {
                Y_SystemInfo.btnComing.setTextColor(BtnTxtColor);
                Y_SystemInfo.btnComing.setBackgroundColor(BtnBgrColor);
                break;
            }
        }
        Y_SystemInfo.v_selDate = selDate;
        Y_SystemInfo.v_selAction = selDate;
        // The SWIPE flag is used once: it is cleared before call_SwipeApi, so later tab taps do
        // not send the swipe query again.
        if(Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE")) {
            Y_SystemInfo.v_CallSwipeQuery = "";
            call_SwipeApi();
        }
        // Reloads the list last, after the colours and v_selAction are set, because the query
        // reads v_selAction.
        getLocalTest();
    }
   // ===============================================================
   //endregion (( BTNCLICK SELECT DATE ))
   // ===============================================================

  //********************************************************
  //region ((==========  Toolbar  ==========))
  //********************************************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Y_SystemInfo.constant_data_file.open_help_dialog(id, "Tests");
        return super.onOptionsItemSelected(item);
    }
  //********************************************************
  //endregion (( Toolbar ))
  //********************************************************
    //********************************************************
   //region ((==========  call_api for TEST LIST ==========))
   //********************************************************
    void call_api(){
       try {
           if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
               Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
               Y_SystemInfo.progressDialog.setMessage("Downloading. Please Wait...");
               Y_SystemInfo.progressDialog.show();
               Y_SystemInfo.v_HOMESECTION = "TEST";
               new Async_GetServerCourse();
           } else {
               BTNCLICK(Y_SystemInfo.v_ActiveTestBtn);
               Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
               Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
           }
       } catch (Exception e) {
           Log.e("An error occurred:", e.toString());
       }
    }
    //********************************************************
    //region ((==========  call_SwipeApi  ==========))
    //********************************************************
    void call_SwipeApi(){
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading. Please Wait...");
                Y_SystemInfo.v_HOMESECTION = "TEST";
                new Async_GetServerSwipe();
            } else {
                Y_SystemInfo.progressDialog.dismiss();
                BTNCLICK(Y_SystemInfo.v_ActiveTestBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Y_SystemInfo.progressDialog.dismiss();
            Log.e("An error occurred:", e.toString());
        }
    }
    //********************************************************
    //endregion (( call_SwipeApi ))
    //********************************************************
    //--------------------------------------------------------
    //region <<< UpdateLocalData >>>
    //--------------------------------------------------------
    public void UpdateLocalData(String exId){
        try{
            // values are bound as arguments so quotes in server data cannot break the statement
            Y_SystemInfo.sqLiteDatabase.execSQL("Update testlist set exnm=?," +
                            "exstdt=?, " +
                            "exendt=?, " +
                            "pgtype=?, " +
                            "category=?, " +
                            "sdt=?, " +
                            "edt=?, " +
                            "section=?, " +
                            "sectionid=?, " +
                            "qtime=?, " +
                            "edetails=?, " +
                            "url=?," +
                            "qcnt=?, " +
                            "sts=?, " +
                            "exsettings=?, " +
                            "flnm=?, " +
                            "setno=?, " +
                            "finishbeforetime=?, " +
                            "uploadbeforetime=?, " +
                            "exdur=?, " +
                            "response_data=?, " +
                            "maxsupid=?, " +
                            "maxidm=?, " +
                            "maxida=?, " +
                            "escore=?, " +
                            "urlescore=?, " +
                            "singlepdf=? " +
                            "where exid=? ",
                    new Object[]{
                            String.valueOf(Y_SystemInfo.v_getEXNM),
                            String.valueOf(Y_SystemInfo.v_getEXSTDT),
                            String.valueOf(Y_SystemInfo.v_getEXENDT),
                            String.valueOf(Y_SystemInfo.v_getPGTYPE),
                            String.valueOf(Y_SystemInfo.v_getCATEGORY),
                            String.valueOf(Y_SystemInfo.v_getSDT),
                            String.valueOf(Y_SystemInfo.v_getEDT),
                            String.valueOf(Y_SystemInfo.v_getSECTION),
                            String.valueOf(Y_SystemInfo.v_getSECTIONID),
                            String.valueOf(Y_SystemInfo.v_getQTIME),
                            String.valueOf(Y_SystemInfo.v_getEDETAILS),
                            String.valueOf(Y_SystemInfo.v_getURL),
                            String.valueOf(Y_SystemInfo.v_getQCNT),
                            String.valueOf(Y_SystemInfo.G_STSTXT),
                            String.valueOf(Y_SystemInfo.v_EXSETTINGS),
                            String.valueOf(Y_SystemInfo.v_getFLNM),
                            String.valueOf(Y_SystemInfo.v_test_setNO),
                            String.valueOf(Y_SystemInfo.v_getFINBEFORETIME),
                            String.valueOf(Y_SystemInfo.v_getUPLDBEFORETIME),
                            String.valueOf(Y_SystemInfo.v_getDUR),
                            String.valueOf(Y_SystemInfo.v_responseValidContent),
                            Y_SystemInfo.v_getMAXSUPID,
                            Y_SystemInfo.v_getMAXIDM,
                            Y_SystemInfo.v_getMAXIDA,
                            String.valueOf(Y_SystemInfo.v_getESCORETST),
                            String.valueOf(Y_SystemInfo.v_getURLESCORE),
                            String.valueOf(Y_SystemInfo.v_getSINGLEPDF),
                            exId});
        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }
    }
   //--------------------------------------------------------
   //endregion <<< UpdateLocalData >>>
   //--------------------------------------------------------
   //--------------------------------------------------------
   //region <<< UpdateTestParamFinishBeforeTime >>>
   //--------------------------------------------------------
    public void UpdateTestParamFinishBeforeTime(String testId){
        try{
            Y_SystemInfo.sqLiteDatabase.execSQL("Update testparam set finishbefore=? where testid=? ",
                    new Object[]{String.valueOf(Y_SystemInfo.v_getFINBEFORETIME), testId});
        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }
    }
   //--------------------------------------------------------
   //endregion <<< UpdateTestParamFinishBeforeTime >>>
   //--------------------------------------------------------
   //********************************************************
   //region  <<<===== GET MAX EXID =====>>>
   //********************************************************
    public void getMaxExid(){
        try {
            Y_SystemInfo.v_MAXEXID = 0;
            Y_SystemInfo.v_MAXEXIDM = 0;
            Y_SystemInfo.v_MAXEXIDA = 0;
            List<Integer> v_arr_int_1 = new ArrayList<>();
            List<Integer> v_arr_int_2 = new ArrayList<>();

            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("select maxidm, maxida from testlist order by exid", null);
            try {
                if (cursor.moveToFirst()) {
                    while (cursor.isAfterLast() == false) {
                        // The lists are filled crosswise: v_arr_int_2 holds maxidm and v_arr_int_1
                        // holds maxida, matching the assignments below.
                        v_arr_int_2.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex("maxidm"))));
                        v_arr_int_1.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex("maxida"))));
                        cursor.moveToNext();
                    }
                }
            } finally {
                cursor.close();
            }
            // Collections.max throws on an empty list, so an empty table leaves both values at the
            // 0 set above.
            if (!v_arr_int_1.isEmpty()) {
                Y_SystemInfo.v_MAXEXIDA = Collections.max(v_arr_int_1);
            }
            if (!v_arr_int_2.isEmpty()) {
                Y_SystemInfo.v_MAXEXIDM = Collections.max(v_arr_int_2);
            }
        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }
    }
   //********************************************************
   //endregion <<< GET MAX EXID >>>
   //********************************************************
   //********************************************************
   //region  <<<===== RE-FILL LOCAL VARIABLES =====>>>
   //********************************************************
    public void RefillLocalVariables() {
        try {
            //---- Initialise All Array ----
            Y_SystemInfo.v_arr_AllEXID.clear();
            Y_SystemInfo.v_arr_AllEXNO.clear();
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
            Y_SystemInfo.v_arr_AllFINBEFORETIME.clear();
            Y_SystemInfo.v_arr_AllUPLDBEFORETIME.clear();
            Y_SystemInfo.v_arr_EXID.clear();
            Y_SystemInfo.v_arr_SubIDs.clear();
            Y_SystemInfo.v_arr_subNM.clear();
            Y_SystemInfo.v_arr_ExSettings.clear();
            Y_SystemInfo.arr_SetNo.clear();
            Y_SystemInfo.v_arr_AllEXDUR.clear();
            Y_SystemInfo.v_arr_AllESCORETST.clear();
            Y_SystemInfo.v_arr_URLESCORE.clear();
            Y_SystemInfo.v_arr_AllSINGLEPDF.clear();
            String rowQry = "";
            //---- Fill Array From LOCAL DB -----
            if (Y_SystemInfo.v_SelSubTestID != null && !Y_SystemInfo.v_SelSubTestID.isEmpty()) {
                // v_SelSubTestID is inserted as-is into the IN list and is expected to be
                // comma-separated ids. For example, 3,7 gives sectionid in(3,7).
                rowQry = "Select * from testlist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubTestID + ") ";
            } else {
                rowQry = "Select * from testlist where exid!='0' ";
            }
            // Keeps only rows whose pgtype begins with the four letters TEST. A row typed CBT is
            // never loaded here.
            rowQry = rowQry + "and substr(pgtype,1,4) in ('TEST')  ";
            Y_SystemInfo.LockedEXID = new Y_SystemInfo().GetLockedExid();
            //----------------------------------------------------------------
            if (!Y_SystemInfo.LockedEXID.equalsIgnoreCase("")) {
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("lockedexid", Y_SystemInfo.LockedEXID);
                editor.commit();
            }
            //----------------------------------------------------------------
            if (!Y_SystemInfo.LockedEXID.equalsIgnoreCase("")) {
                rowQry = rowQry + "and exid=" + Y_SystemInfo.LockedEXID + " ";
            } else {
                // Maps each tab to statuses. PASSED shows ABSENT, UPLOADED and INCOMPLETE. ACTIVE
                // shows PENDING, LOCKED, SUBMITTED and ESCOREUPLOADED. COMING shows COMING. The
                // demo account sees COMING rows on both the active and the upcoming tab. INVALID
                // is in none of these sets.
                if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) {
                    rowQry = rowQry + " and sts in('ABSENT', 'UPLOADED', 'INCOMPLETE') ";
                } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("ACTIVE")) {
                    if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
                        rowQry = rowQry + " and sts in('COMING','PENDING', 'LOCKED', 'SUBMITTED', 'ESCOREUPLOADED') ";
                    } else {
                        rowQry = rowQry + " and sts in('PENDING', 'LOCKED', 'SUBMITTED', 'ESCOREUPLOADED') ";
                    }
                } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("COMING")) {
                    if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
                        rowQry = rowQry + " and sts in('COMING','PENDING', 'LOCKED', 'SUBMITTED', 'ESCOREUPLOADED') ";
                    } else {
                        rowQry = rowQry + " and sts in('COMING') ";
                    }
                }
            }
            // All three sort columns are VARCHAR, so they compare as text: an exid of 10 sorts
            // before 9, and exstdt descends by character order.
            rowQry = rowQry + "order by exstdt desc, ord, exid";
            //---- If Records Found ------
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(rowQry, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();//**** Move first record
                while (cursor.isAfterLast() == false) {
                    // Column indexes are looked up again for every row. A missing column gives -1,
                    // and getString then throws, which ends the fill through the catch below.
                    int EXID = cursor.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(cursor.getString(EXID));
                    Y_SystemInfo.v_arr_EXID.add(cursor.getString(EXID));
                    int EXNM = cursor.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add((cursor.getString(EXNM)));
                    int EXSTDT = cursor.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(cursor.getString(EXSTDT));
                    int EXENDT = cursor.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add((cursor.getString(EXENDT)));
                    int PGTYPE = cursor.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(cursor.getString(PGTYPE));
                    int CATEGORY = cursor.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(cursor.getString(CATEGORY));
                    // v_arr_AllEXNO receives the category value, the same as v_arr_AllCATEGORY.
                    Y_SystemInfo.v_arr_AllEXNO.add(cursor.getString(CATEGORY));
                    //========================================//
                    int SDT = cursor.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(cursor.getString(SDT));
                    int EDT = cursor.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(cursor.getString(EDT));
                    //========================================//
                    int SECTIONS1 = cursor.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add((cursor.getString(SECTIONS1)));
                    Y_SystemInfo.v_arr_subNM.add((cursor.getString(SECTIONS1)));
                    int SECTIONID2 = cursor.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(cursor.getString(SECTIONID2));
                    Y_SystemInfo.v_arr_SubIDs.add((cursor.getString(SECTIONID2)));
                    //========================================//
                    int QTIME = cursor.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(cursor.getString(QTIME));
                    int EDETAILS = cursor.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add((cursor.getString(EDETAILS)));
                    //========================================//
                    int URL = cursor.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add((cursor.getString(URL)));
                    int QCNT = cursor.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add((cursor.getString(QCNT)));
                    int STS = cursor.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add((cursor.getString(STS)));
                    //========================================//
                    int EXSETTINGS = cursor.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add((cursor.getString(EXSETTINGS)));
                    Y_SystemInfo.v_arr_ExSettings.add((cursor.getString(EXSETTINGS)));
                    //========================================//
                    int FLNM = cursor.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add((cursor.getString(FLNM)));
                    //========================================//
                    int FINBEFORETIME = cursor.getColumnIndex("finishbeforetime");
                    Y_SystemInfo.v_arr_AllFINBEFORETIME.add((cursor.getString(FINBEFORETIME)));
                    //========================================//
                    int UPLDBEFORETIME = cursor.getColumnIndex("uploadbeforetime");
                    Y_SystemInfo.v_arr_AllUPLDBEFORETIME.add(cursor.getString(UPLDBEFORETIME));

                    //========================================//
                    int EXDUR = cursor.getColumnIndex("exdur");
                    Y_SystemInfo.v_arr_AllEXDUR.add(cursor.getString(EXDUR));
                    //========================================//
                    int SETNO = cursor.getColumnIndex("setno");
                    // Per-row set numbers go to arr_SetNo here, while getLocalTest fills
                    // v_arr_setNO. getTestData later clears arr_SetNo and refills it for a single
                    // test.
                    Y_SystemInfo.arr_SetNo.add((cursor.getString(SETNO)));
                    //========================================//
                    int ESCORETST = cursor.getColumnIndex("escore");
                    Y_SystemInfo.v_arr_AllESCORETST.add((cursor.getString(ESCORETST)));
                    //========================================//
                    int URLESCORE = cursor.getColumnIndex("urlescore");
                    Y_SystemInfo.v_arr_URLESCORE.add((cursor.getString(URLESCORE)));
                    //========================================//
                    int SINGLEPDF = cursor.getColumnIndex("singlepdf");
                    Y_SystemInfo.v_arr_AllSINGLEPDF.add((cursor.getString(SINGLEPDF)));
                    //========================================//
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                cursor.close();
                //---------------------------------------------------------
                //region ( Populate_ListView )
                //---------------------------------------------------------
                populate_listview();
                //---------------------------------------------------------
                //endregion ( Populate_ListView )
                //---------------------------------------------------------
            }
        } catch (Exception e) {
            // On any failure the swipe spinner is stopped so the gesture does not keep spinning.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:",e.toString());
        }
    }
    //********************************************************
    //endregion  <<< RE-FILL LOCAL VARIABLES >>>
    //********************************************************
    //********************************************************
   //region  <<<===== GET LOCAL =====>>>
   //********************************************************
    public void getLocalTest(){
        try{
            //---- Initialise All Array ----
            Y_SystemInfo.v_arr_AllEXID.clear();
            Y_SystemInfo.v_arr_AllEXNO.clear();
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
            Y_SystemInfo.v_arr_setNO.clear();
            Y_SystemInfo.v_arr_ExSettings.clear();
            Y_SystemInfo.v_arr_AllFINBEFORETIME.clear();
            Y_SystemInfo.v_arr_AllUPLDBEFORETIME.clear();
            Y_SystemInfo.v_arr_AllEXDUR.clear();
            Y_SystemInfo.v_arr_AllESCORETST.clear();
            Y_SystemInfo.v_arr_URLESCORE.clear();
            Y_SystemInfo.v_arr_AllSINGLEPDF.clear();
            String rowQry="";
            //---- Fill Array From LOCAL DB -----
            if(Y_SystemInfo.v_SelSubTestID != null && !Y_SystemInfo.v_SelSubTestID.isEmpty()){
                rowQry = "Select * from testlist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubTestID + ") ";
            } else {
                rowQry = "Select * from testlist where exid!='0' ";
            }
            rowQry = rowQry + "and substr(pgtype,1,4) in ('TEST') ";
            // The locked id is read again on every load, so a test that becomes locked or unlocked
            // elsewhere changes the filter on the next redraw.
            Y_SystemInfo.LockedEXID = new Y_SystemInfo().GetLockedExid();
            //----------------------------------------------------------------
            if (!Y_SystemInfo.LockedEXID.equalsIgnoreCase("")) {
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("lockedexid", Y_SystemInfo.LockedEXID);
                editor.commit();
            }
            //----------------------------------------------------------------
            if(!Y_SystemInfo.LockedEXID.equalsIgnoreCase("")){
                rowQry = rowQry + "and exid=" + Y_SystemInfo.LockedEXID + " ";
            } else {
                if(Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")){
                    rowQry = rowQry + " and sts in('ABSENT', 'UPLOADED','INCOMPLETE') ";
                } else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("ACTIVE")) {
                    if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
                        rowQry = rowQry + " and sts in('COMING','PENDING', 'LOCKED', 'SUBMITTED', 'ESCOREUPLOADED') ";
                    } else {
                        rowQry = rowQry + " and sts in('PENDING', 'LOCKED', 'SUBMITTED', 'ESCOREUPLOADED') ";
                    }
                } else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("COMING")){
                    if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
                        rowQry = rowQry + " and sts in('COMING','PENDING', 'LOCKED', 'SUBMITTED', 'ESCOREUPLOADED') ";
                    } else {
                        rowQry = rowQry + " and sts in('COMING') ";
                    }
                }
            }
            rowQry = rowQry + "order by exstdt desc, ord, exid";
            //---- If Records Found ------
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(rowQry, null);
            if(cursor.getCount()>0 ) {
                cursor.moveToFirst();//**** Move first record
                while (cursor.isAfterLast() == false) {
                    int EXID = cursor.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(cursor.getString(EXID));
                    int EXNM = cursor.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(cursor.getString(EXNM));
                    int EXSTDT = cursor.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(cursor.getString(EXSTDT));
                    int EXENDT = cursor.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(cursor.getString(EXENDT));
                    int PGTYPE = cursor.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(cursor.getString(PGTYPE));
                    int CATEGORY = cursor.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(cursor.getString(CATEGORY));
                    Y_SystemInfo.v_arr_AllEXNO.add(cursor.getString(CATEGORY));
                    //========================================//
                    int SDT = cursor.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(cursor.getString(SDT));
                    int EDT = cursor.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(cursor.getString(EDT));
                    //========================================//
                    int SECTIONS = cursor.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(cursor.getString(SECTIONS));
                    int SECTIONID = cursor.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(cursor.getString(SECTIONID));
                    //========================================//
                    int QTIME = cursor.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(cursor.getString(QTIME));
                    int EDETAILS = cursor.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(cursor.getString(EDETAILS));
                    //========================================//
                    int URL = cursor.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(cursor.getString(URL));
                    int QCNT = cursor.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(cursor.getString(QCNT));
                    int STS = cursor.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(cursor.getString(STS));
                    //========================================//
                    int EXSETTINGS = cursor.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(cursor.getString(EXSETTINGS));
                    Y_SystemInfo.v_arr_ExSettings.add(cursor.getString(EXSETTINGS));
                    //========================================//
                    int FLNM = cursor.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(cursor.getString(FLNM));
                    //========================================//
                    int SETNO = cursor.getColumnIndex("setno");
                    Y_SystemInfo.v_arr_setNO.add(cursor.getString(SETNO));
                    //========================================//
                    int FINBEFORETIME = cursor.getColumnIndex("finishbeforetime");
                    Y_SystemInfo.v_arr_AllFINBEFORETIME.add(cursor.getString(FINBEFORETIME));
                    //========================================//
                    int UPLDBEFORETIME = cursor.getColumnIndex("uploadbeforetime");
                    Y_SystemInfo.v_arr_AllUPLDBEFORETIME.add(cursor.getString(UPLDBEFORETIME));
                    //========================================//
                    int EXDUR = cursor.getColumnIndex("exdur");
                    Y_SystemInfo.v_arr_AllEXDUR.add(cursor.getString(EXDUR));
                    //========================================//
                    int ESCORETST = cursor.getColumnIndex("escore");
                    Y_SystemInfo.v_arr_AllESCORETST.add((cursor.getString(ESCORETST)));
                    //========================================//
                    int URLESCORE = cursor.getColumnIndex("urlescore");
                    Y_SystemInfo.v_arr_URLESCORE.add((cursor.getString(URLESCORE)));
                    //========================================//
                    int SINGLEPDF = cursor.getColumnIndex("singlepdf");
                    Y_SystemInfo.v_arr_AllSINGLEPDF.add(cursor.getString(SINGLEPDF));
                    //========================================//
                    cursor.moveToNext();
                }
                //****** Generate List **********
                populate_listview();
                cursor.close();
            } else {
                cursor.close();
                //---------------------------------------------------------
                //region ( Populate_ListView )
                //---------------------------------------------------------
                populate_listview();
                //---------------------------------------------------------
                //endregion ( Populate_ListView )
                //---------------------------------------------------------
            }
        } catch (Exception e) {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:",e.toString());
        }
    }
  //********************************************************
  //endregion  <<< GET LOCAL TEST >>>
  //********************************************************
    //********************************************************
    //region  <<<===== CREATE A BLANK LIST =====>>>
    //********************************************************
    void populate_listview(){
        try {
            ArrayList<String> foodsList = new ArrayList<String>();
            ArrayList<String> troID = new ArrayList<String>();
            // ***** Check empty arrls *****
            if (Y_SystemInfo.v_arr_AllEXNM.isEmpty()) {
                foodsList.add("No Items to show in this List!");
                troID.add("0");
            }
            for (int i = 0; i < Y_SystemInfo.v_arr_AllEXNM.size(); i++) {
                foodsList.add(Y_SystemInfo.v_arr_AllEXNM.get(i));
                troID.add(Y_SystemInfo.v_arr_AllEXID.get(i));
            }
            try{
                // && binds tighter than ||, so this reads as "header image present, or footer
                // image present".
                if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty() || Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                    LayoutInflater inflater1 = LayoutInflater.from(Y_SystemInfo.context);
                    View header1 = inflater1.inflate(R.layout.lib_headerimg, null, false);
                    View footer1 = inflater1.inflate(R.layout.lib_footerimg, null, false);

                    ImageButton headerImg = header1.findViewById(R.id.adsHeaderImg);
                    ImageButton footerImg = footer1.findViewById(R.id.adsFooterImg);
                    // Both ad images start hidden and each one is shown only if its Base64 text is
                    // present, so a header-only ad leaves the footer slot invisible.
                    headerImg.setVisibility(View.GONE);
                    footerImg.setVisibility(View.GONE);

                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        byte[] ads_imagebyteArray = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        // decodeByteArray returns null for bytes that are not an image, and
                        // setImageBitmap then shows nothing while the view is still made visible.
                        headerImg.setImageBitmap(BitmapFactory.decodeByteArray(ads_imagebyteArray, 0, ads_imagebyteArray.length));
                        headerImg.setVisibility(View.VISIBLE);
                    }

                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] ads_imagebyteArray = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        footerImg.setImageBitmap(BitmapFactory.decodeByteArray(ads_imagebyteArray, 0, ads_imagebyteArray.length));
                        footerImg.setVisibility(View.VISIBLE);
                    }

                    header1.setClickable(true);
                    footer1.setClickable(true);
                    //==============================================================================
                    if (Y_SystemInfo.lstView.getHeaderViewsCount() == 0) {
                        Y_SystemInfo.lstView.addHeaderView(header1, null, false);
                    } else {
                        Y_SystemInfo.lstView.removeHeaderView(header1);
                    }
                    if (Y_SystemInfo.lstView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.lstView.addFooterView(footer1, null, false);
                    } else {
                        Y_SystemInfo.lstView.removeFooterView(footer1);
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:",e.toString());
            }
            //---- Take Results -----
            if (!foodsList.isEmpty()) {
                CustomAdapter adapter = new CustomAdapter(foodsList, troID);
                Y_SystemInfo.lstView.setAdapter(adapter);
            }
        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }
    }
    //********************************************************
    //endregion  <<< CREATE BLANK LIST >>>
    //********************************************************
    //============================================================================================
    //region  <<<====  CUSTOM ADAPTER  ====>>>
    //============================================================================================
    public class CustomAdapter extends BaseAdapter {
        // ###### Declare Variables ###########
        ArrayList<String> result;
        /**
         * exID runs parallel to result, and its position-th entry is the test id for row position.
         */
        ArrayList<String> exID;
        private final LayoutInflater inflater;
        // ########## Constructor   ###########
        public CustomAdapter(ArrayList<String> result, ArrayList<String> exID) {
            this.result = result;
            this.exID = exID;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(LAYOUT_INFLATER_SERVICE);
            try {
                // Constructing the adapter ends the loading indicator, so any path that reaches
                // populate_listview closes the dialog opened by call_api, CheckServerTest or
                // UploadTest. A null dialog only logs an error.
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("An error occurred:",e.toString());
            }
        }
        //-----------------------
        @Override
        public int getCount() {
            return result.size();
        }
        //-----------------------
        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row's data. Callers that need the test
            // use exID.
            return position;
        }
        //-----------------------
        @Override
        public long getItemId(int position) {
            return position;
        }
        // =============== isEnabled - If False, ListView will not do anything when tap a row ============
        @Override
        public boolean isEnabled(int position) { return false; }
        //-----------------------
        public class Holder {
            TextView lgndLeft;
            TextView lgndRight;
            TextView Subjects;
            TextView Duration;
            TextView ttlStartBefore;
            TextView ttlStartAfter;
            TextView ttlFinishBefore;
            TextView ttlUploadBefore;
            TextView title;
            TextView Category;
            TextView AttDate;
            TextView txtTestStatus;
            TextView txtNoDataMsg;
            TextView ttlTestAttempt;
            Button btnUploadObj;
            Button btnUploadSub;
        }
        //-----------------------
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
           // An empty in-memory subjective flag falls back to the stored ESCOREUPLD value. A
           // stored true then switches SUBMITTED rows to the Subjective Uploaded button.
           if(Y_SystemInfo.v_SUBJECTIVEUPLOADED.isEmpty()){
               Y_SystemInfo.v_SUBJECTIVEUPLOADED = Y_SystemInfo.sharedPreferences.getString("ESCOREUPLD", "");
           }
           final Holder holder = new Holder();
           // The row is inflated without a parent and convertView is never reused, so every call
           // builds a fresh view.
           View rowView = inflater.inflate(R.layout.s1_row_test, null);
           final String Getdata = result.get(position);
           final String exId = exID.get(position);
           try {
                holder.txtNoDataMsg = rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);
                holder.lgndLeft = rowView.findViewById(R.id.lgndLeft);
                holder.ttlStartBefore = rowView.findViewById(R.id.ttlStartBefore);
                holder.ttlStartAfter = rowView.findViewById(R.id.ttlStartAfter);
                holder.ttlFinishBefore = rowView.findViewById(R.id.ttlFinishBefore);
                holder.ttlUploadBefore = rowView.findViewById(R.id.ttlUploadBefore);
                holder.title = rowView.findViewById(R.id.title);
                holder.Category = rowView.findViewById(R.id.Category);
                holder.AttDate = rowView.findViewById(R.id.attDate);
                holder.lgndRight = rowView.findViewById(R.id.lgndRight);
                holder.txtTestStatus = rowView.findViewById(R.id.txtTestStatus);
                holder.Subjects = rowView.findViewById(R.id.Subjects);
                holder.Duration = rowView.findViewById(R.id.Duration);
                holder.btnUploadObj = rowView.findViewById(R.id.btnUploadObj);
                holder.btnUploadSub = rowView.findViewById(R.id.btnUploadSub);
                holder.ttlTestAttempt = rowView.findViewById(R.id.ttlTestAttempt);
                //--------------------------------------
                if (Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.txtTestStatus.setVisibility(View.GONE);
                    holder.lgndLeft.setVisibility(View.GONE);
                    holder.Category.setVisibility(View.GONE);
                    holder.title.setVisibility(View.GONE);
                    holder.Subjects.setVisibility(View.GONE);
                    holder.Duration.setVisibility(View.GONE);
                    holder.ttlStartAfter.setVisibility(View.GONE);
                    holder.ttlStartBefore.setVisibility(View.GONE);
                    holder.ttlFinishBefore.setVisibility(View.GONE);
                    holder.ttlUploadBefore.setVisibility(View.GONE);
                    holder.lgndRight.setVisibility(View.GONE);
                    holder.AttDate.setVisibility(View.GONE);
                    holder.ttlTestAttempt.setVisibility(View.GONE);
                } else {
                    holder.lgndLeft.setVisibility(View.VISIBLE);
                    holder.Category.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.Subjects.setVisibility(View.VISIBLE);
                    holder.Duration.setVisibility(View.VISIBLE);
                    holder.ttlStartAfter.setVisibility(View.VISIBLE);
                    holder.ttlStartBefore.setVisibility(View.VISIBLE);
                    holder.ttlFinishBefore.setVisibility(View.VISIBLE);
                    holder.ttlUploadBefore.setVisibility(View.VISIBLE);
                    holder.lgndRight.setVisibility(View.VISIBLE);
                    holder.ttlTestAttempt.setVisibility(View.VISIBLE);
                    //======================================
                    holder.txtTestStatus.setVisibility(View.GONE);
                    holder.btnUploadObj.setText("Upload Test");
                    holder.btnUploadSub.setText("Upload Subjective");
                    holder.btnUploadObj.setVisibility(View.GONE);
                    holder.btnUploadSub.setVisibility(View.GONE);
                    int BtnTxtColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                    holder.btnUploadSub.setBackgroundColor(BtnTxtColor);
                    // The title is the part of the name before the first colon: Unit 3: Algebra
                    // becomes Unit 3, and a name without a colon is kept whole. A name made only
                    // of colons splits to an empty array, and then reading index 0 throws, which
                    // sends control to the catch.
                    String[] Subtemp = Getdata.split(":");
                    holder.title.setText(Subtemp[0]);
                    holder.txtTestStatus.setVisibility(View.GONE);
                    // Both branches apply LF_TEST_CBT, so every row with a non-empty type gets the
                    // same left colour.
                    if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("")) {
                        if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("CBT")) {
                            int LegndColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
                            holder.lgndLeft.setBackgroundColor(LegndColor);
                        } else {
                            int LegndColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
                            holder.lgndLeft.setBackgroundColor(LegndColor);
                        }
                    }
                    if (!Y_SystemInfo.v_arr_AllSECTIONS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("")) {
                        holder.Subjects.setText(Y_SystemInfo.v_arr_AllSECTIONS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)));
                    }
                    if (!Y_SystemInfo.v_arr_AllEXDUR.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("")) {
                        // Builds text such as "Length : 60 Min. | 25 Questions" from the exdur and
                        // qcnt values. An empty exdur leaves the layout's text.
                        holder.Duration.setText("Length : " + Y_SystemInfo.v_arr_AllEXDUR.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)) + " Min. | " + Y_SystemInfo.v_arr_AllQCNT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)) + " Questions");
                    }
                    if (!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("")) {
                        int RightColor;
                        // The status is upper-cased before the switch, so a stored submitted
                        // matches. LOCKED and ESCOREUPLOADED have no case here and keep the
                        // layout's legend colour.
                        switch (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).toUpperCase()) {
                            case "COMING": {
                                RightColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_COMING);
                                holder.lgndRight.setBackgroundColor(RightColor);
                                break;
                            }
                            case "PENDING": {
                                RightColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PENDING);
                                holder.lgndRight.setBackgroundColor(RightColor);
                                int BtnTxtColor1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                                holder.ttlStartBefore.setTextColor(BtnTxtColor1);
                                // setTextSize with a single float uses sp units, so pending rows
                                // show their start deadline enlarged to 20sp.
                                holder.ttlStartBefore.setTextSize(20);
                                break;
                            }
                            case "ABSENT": {
                                RightColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_MISS);
                                holder.lgndRight.setBackgroundColor(RightColor);
                                break;
                            }
                            case "INCOMPLETE": {
                                RightColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PASSED);
                                holder.lgndRight.setBackgroundColor(RightColor);
                                break;
                            }
                            case "UPLOADED": {
                                RightColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                holder.lgndRight.setBackgroundColor(RightColor);
                                break;
                            }
                            // -----------------------------------------
                            // TEST NEEDS ATTENTION
                            // -----------------------------------------
                            case "SUBMITTED": {
                                RightColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                                holder.lgndRight.setBackgroundColor(RightColor);
                                holder.txtTestStatus.setText("Open Test needs Attention!");
                                holder.txtTestStatus.setVisibility(View.VISIBLE);

                                int BtnTxtColor1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                                holder.ttlUploadBefore.setTextColor(BtnTxtColor1);
                                holder.ttlUploadBefore.setTextSize(20);
                                holder.btnUploadObj.setVisibility(View.VISIBLE);
                                // A test flagged ESCORE or SINGLEPDF has a second, subjective
                                // part. The subjective button appears and the first button is
                                // renamed Upload Objective to tell the two apart.
                                if ((!Y_SystemInfo.v_arr_AllESCORETST.isEmpty() || !Y_SystemInfo.v_arr_AllSINGLEPDF.isEmpty()) && (Y_SystemInfo.v_arr_AllESCORETST.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("ESCORE") || Y_SystemInfo.v_arr_AllSINGLEPDF.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("SINGLEPDF"))) {
                                    holder.btnUploadSub.setVisibility(View.VISIBLE);
                                    holder.btnUploadObj.setText("Upload Objective");
                                }
                                break;
                            }
                            case "INVALID": {
                                RightColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_INVALID);
                                holder.lgndRight.setBackgroundColor(RightColor);
                                break;
                            }
                        }
                        // Repeats the SUBMITTED layout when the subjective part is also reported
                        // uploaded. The only added change is the subjective button. For example,
                        // SUBMITTED with ESCORE and a flag of true shows "Subjective Uploaded" in
                        // RF_CONTENT_OPEN, while a flag of false keeps "Upload Subjective" in
                        // RF_TEST_ACTIVE.
                        if (((!Y_SystemInfo.v_arr_AllESCORETST.isEmpty() || !Y_SystemInfo.v_arr_AllSINGLEPDF.isEmpty()) && ((Y_SystemInfo.v_arr_AllESCORETST.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("ESCORE")) || Y_SystemInfo.v_arr_AllSINGLEPDF.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("SINGLEPDF")) && Y_SystemInfo.v_SUBJECTIVEUPLOADED.equalsIgnoreCase("true")) && Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("SUBMITTED")) {
                            RightColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                            holder.lgndRight.setBackgroundColor(RightColor);
                            holder.txtTestStatus.setText("Open Test needs Attention!");
                            holder.txtTestStatus.setVisibility(View.VISIBLE);
                            // -----------------------------------------
                            // TEST NEEDS ATTENTION
                            // -----------------------------------------
                            int BtnTxtColor1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                            holder.ttlUploadBefore.setTextColor(BtnTxtColor1);
                            holder.ttlUploadBefore.setTextSize(20);
                            holder.btnUploadObj.setVisibility(View.VISIBLE);
                            if ((!Y_SystemInfo.v_arr_AllESCORETST.isEmpty() || !Y_SystemInfo.v_arr_AllSINGLEPDF.isEmpty()) && (Y_SystemInfo.v_arr_AllESCORETST.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("ESCORE") || Y_SystemInfo.v_arr_AllSINGLEPDF.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("SINGLEPDF"))) {
                                holder.btnUploadSub.setVisibility(View.VISIBLE);
                                holder.btnUploadObj.setText("Upload Objective");
                                if (Y_SystemInfo.v_SUBJECTIVEUPLOADED.equalsIgnoreCase("true")) {
                                    int UploadedBTNColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                    holder.btnUploadSub.setBackgroundColor(UploadedBTNColor);
                                    holder.btnUploadSub.setText("Subjective Uploaded");
                                }
                            }
                        }
                    }
                    // Shown with a hash prefix; a category of 12 displays as #12.
                    if (!Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("")) {
                        // The category is looked up by test id, like the other row details.
                        holder.Category.setText("#" + Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)));
                    }
                    // All four dates are filled only when both the start and the end value are
                    // present. The finish and upload values are converted even when they are
                    // empty.
                    if (!Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("")) {
                        Y_SystemInfo systemInfo = new Y_SystemInfo();
                        String StartAfter = systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)));
                        String StartBefore = systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)));
                        String FinishBefore = systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllFINBEFORETIME.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)));
                        String UploadBefore = systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllUPLDBEFORETIME.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)));
                        holder.ttlStartAfter.setText("Start After : " + StartAfter);
                        holder.ttlStartBefore.setText("Start Before : " + StartBefore);
                        holder.ttlFinishBefore.setText("Finish Before : " + FinishBefore);
                        holder.ttlUploadBefore.setText("Upload Before : " + UploadBefore);
                    }
                    holder.lgndLeft.setText("TEST");
                    int SetCol = ContextCompat.getColor(Y_SystemInfo.context, R.color.H5_COLOR);
                    holder.AttDate.setTextColor(SetCol);
                    // The attempt date is made visible only when the stored sdt is non-empty.
                    // Otherwise AttDate keeps whatever visibility the row layout gives it.
                    if (!Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).isEmpty() && Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)) != null && !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).isEmpty() && Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)) != null) {
                        holder.AttDate.setVisibility(View.VISIBLE);
                        holder.AttDate.setText("Test started on " + Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)));
                    }
                }
           } catch (Exception e) {
               Log.e("An error occurred:",e.toString());
               // If building the row fails, the partly filled row is returned without any click
               // handlers attached.
               return rowView;
           }
           //=============================================================================================================
           //=============================================================================================================
           try{
               // Rows on the upcoming tab, or with v_selAction set to BROWSER, get no handlers, so
               // tapping them does nothing.
               if(Y_SystemInfo.v_selAction.equalsIgnoreCase("COMING") || Y_SystemInfo.v_selAction.equalsIgnoreCase("BROWSER")){
                  return rowView;
               }
               // The row's id carries its position for the row click, and each button's tag
               // carries it for the button clicks. Both are read back to look up exID.
               rowView.setId(position);
               holder.btnUploadObj.setTag(position);  // set the tag so we can identify the button id
               holder.btnUploadObj.setOnClickListener(v -> {
                   // Another screen may have replaced the shared context. It is pointed back here
                   // so that the dialogs and activities started next attach to this activity.
                   if(!(Y_SystemInfo.context instanceof S1_Test)){
                       Y_SystemInfo.context =  S1_Test.this;
                   }
                   // ---- Find position of clicked item ----
                   int position1 = (int) v.getTag();  // retrieve the stored tag
                   String getExID = exID.get(position1);
                   //------------------------------------------
                   Date dater = Calendar.getInstance().getTime();
                   // ....... Conversion to String
                   @SuppressLint("SimpleDateFormat")
                   DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                   // TODAY and EXENDT are both formatted as yyyy-MM-dd, so the equality tests
                   // below are true only on the test's end day. On any earlier or later day,
                   // UPLOADED and ABSENT rows get the Test Over toast.
                   final String TODAY = df1.format(dater);
                   String EXENDT = new Y_SystemInfo().ConvertSpecificDateFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)),"yyyy-MM-dd","yyyy-MM-dd");
                   //------------------------------------------
                   if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("")) {
                       Y_SystemInfo.v_selContentID = getExID;
                       Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID));
                       // SUBMITTED and INCOMPLETE tests are uploaded from local answers. UPLOADED
                       // and ABSENT tests are rechecked on the server only on their end day. Any
                       // other status is always rechecked.
                       if(Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("SUBMITTED") || Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("INCOMPLETE")) {
                           // The upload arrays are prepared before UploadTest runs, since
                           // UploadTest sends whatever those arrays hold.
                           Y_SystemInfo.PrepareArraysForUpload("OLT");
                           UploadTest();
                       } else {
                           if(Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("UPLOADED")){
                               if(TODAY.equalsIgnoreCase(EXENDT)){
                                   CheckServerTest();
                               } else {
                                   Toast.makeText(Y_SystemInfo.context, "Test Over. Nothing to do now.", Toast.LENGTH_LONG).show();
                               }
                           } else if(Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("ABSENT")){
                               if(TODAY.equalsIgnoreCase(EXENDT)){
                                   CheckServerTest();
                               } else {
                                   Toast.makeText(Y_SystemInfo.context, "Test Over. Nothing to do now.", Toast.LENGTH_LONG).show();
                               }
                           } else {
                               CheckServerTest();
                           }
                       }
                   }
               });
               //------------------------------------------
               holder.btnUploadSub.setTag(position);  // set the tag so we can identify the button id
               // Opens the e-score page in the web view for a two-part test whose status is
               // SUBMITTED or ESCOREUPLOADED. The tag holds this row's position, so getExID and
               // the captured exId name the same test.
               holder.btnUploadSub.setOnClickListener(v -> {
                   // ---- Find position of clicked item ----
                   int position1 = (int) v.getTag();  // retrieve the stored tag
                   String getExID = exID.get(position1);
                   Y_SystemInfo.v_selContentID = getExID;
                   Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID));
                   //------------------------------------------
                   if ((!Y_SystemInfo.v_arr_AllESCORETST.isEmpty() || !Y_SystemInfo.v_arr_AllSINGLEPDF.isEmpty()) && (Y_SystemInfo.v_arr_AllESCORETST.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("ESCORE") ||
                           Y_SystemInfo.v_arr_AllSINGLEPDF.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("SINGLEPDF")) &&
                           (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("SUBMITTED") ||
                           Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("ESCOREUPLOADED"))) {
                       try {
                           if (!(Y_SystemInfo.context instanceof S1_Test)) {
                               Y_SystemInfo.context = S1_Test.this;
                           }
                           // The web view reads its target URL, its title and its return screen
                           // from these static fields, so they must be set before startActivity.
                           Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_arr_URLESCORE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID));
                           Y_SystemInfo.WebViewSub = "E-Score: " + Y_SystemInfo.v_arr_AllEXNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID));
                           Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                           //---- Open Webview ---
                           Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                       } catch (Exception e) {
                           Log.e("An error occurred:",e.toString());
                           Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                       }
                   }
               });
               //------------------------------------------
               rowView.setOnClickListener(v -> {
                   if(Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("SUBMITTED")){
                       return;
                   }
                   if(!(Y_SystemInfo.context instanceof S1_Test)){
                       Y_SystemInfo.context =  S1_Test.this;
                   }
                   //---------------------------------
                   Y_SystemInfo.v_SUBJECTIVEUPLOADED = "";
                   SharedPreferences.Editor editor8 = Y_SystemInfo.sharedPreferences.edit();
                   editor8.remove("ESCOREUPLD");
                   editor8.putString("ESCOREUPLD", "");
                   editor8.commit();
                   //---------------------------------
                   int position12 = v.getId();
                   String getExID = exID.get(position12);
                   //------------------------------------------
                   Date dater = Calendar.getInstance().getTime();
                   // ....... Conversion to String
                   @SuppressLint("SimpleDateFormat")
                   DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                   final String TODAY = df1.format(dater);
                   String EXENDT = new Y_SystemInfo().ConvertSpecificDateFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)),"yyyy-MM-dd","yyyy-MM-dd");
                   //------------------------------------------
                   if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("")) {
                       Y_SystemInfo.v_selContentID = getExID;
                       Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID));
                       // Same date rule as the upload button, without the upload branch: an
                       // INCOMPLETE row reaches CheckServerTest here.
                       if(Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("UPLOADED")){
                           if(TODAY.equalsIgnoreCase(EXENDT)){
                               CheckServerTest();
                           } else {
                               Toast.makeText(Y_SystemInfo.context, "Test Over. Nothing to do now.", Toast.LENGTH_LONG).show();
                           }
                       } else if(Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(getExID)).equalsIgnoreCase("ABSENT")){
                           if(TODAY.equalsIgnoreCase(EXENDT)){
                               CheckServerTest();
                           } else {
                               Toast.makeText(Y_SystemInfo.context, "Test Over. Nothing to do now.", Toast.LENGTH_LONG).show();
                           }
                       } else {
                           CheckServerTest();
                       }
                   }
               });
               //------------------------------------------------
           } catch (Exception e) {
               Log.e("An error occurred:",e.toString());
           }
           return rowView;
        }
    }
  //============================================================================================
  //endregion  <<<====  CUSTOM ADAPTER ====>>>
  //============================================================================================
    //********************************************************
    //region  <<<===== getExamSetting_2054 SET LOCAL DATA =====>>>
    //********************************************************
    public void getExamSetting_2054(String ExSetting){
        if (!ExSetting.equalsIgnoreCase("")) {
            // The pipe is escaped because split takes a regular expression, and a bare | would
            // split between every character.
            String[] eSettings = ExSetting.split("\\|");
            int sLen = eSettings.length;
            if (sLen > 0) {
                for (int i = 0; i < sLen; i++) {
                    String eSet = eSettings[i];
                    if (!eSet.equalsIgnoreCase("")) {
                        if (eSet.contains(":")) {
                            String[] getSetting = eSet.split(":");
                            if (getSetting.length > 1 && !getSetting[0].equalsIgnoreCase("")) {
                                String eTag = getSetting[0];
                                String eVal = getSetting[1];
                                switch (eTag.toUpperCase()) {
                                    case "TESTID" : {
                                        Y_SystemInfo.set_TESTID = eVal;
                                        break;
                                    }
                                    case "ADMINID" :{
                                        Y_SystemInfo.set_ADMINID = eVal;
                                        break;
                                    }
                                    case "VIDEOPLAYER" :{
                                        Y_SystemInfo.set_VIDEOPLAYER = eVal;
                                        break;
                                    }
                                    case "SHOWCHAT" :{
                                        Y_SystemInfo.G_VDOCHATSET = eVal;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    //********************************************************
    //endregion  <<< getExamSetting_2054 SET LOCAL DATA >>>
    //********************************************************

    //********************************************************
    //region <<< UploadTest >>>
    //********************************************************
    public void UploadTest(){
        try {
            if(!(Y_SystemInfo.context instanceof S1_Test)){
                Y_SystemInfo.context =  this;
            }
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Test Uploading. Please Wait...");
                Y_SystemInfo.progressDialog.setCancelable(false);
                Y_SystemInfo.progressDialog.setCanceledOnTouchOutside(false);
                Y_SystemInfo.progressDialog.show();
                //-------------------------------------------
                Y_SystemInfo.v_test_id = Y_SystemInfo.sharedPreferences.getString("test_id", "");
                Y_SystemInfo.v_test_no = Y_SystemInfo.sharedPreferences.getString("TestNo", "");
                //-------------------------------------------
                Y_Save_OLT_OMR_FDBK y_save_olt_omr_fdbk = new Y_Save_OLT_OMR_FDBK();
                Y_SystemInfo.constant_data_file.FillEXDATES(Y_SystemInfo.v_test_id);
                Y_SystemInfo.v_test_type = "OMR";
                // The returned string is parsed straight away, so whatever call_api does has
                // finished before the next line runs on this thread.
                String responseData = y_save_olt_omr_fdbk.call_api();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    // ---- take object array "UploadAns2061" -----
                    JSONArray y_result = jsonObject.getJSONArray("UploadAns2061");
                    // Only the first element of UploadAns2061 is read. Its MSG field decides
                    // success, and on success RESULT is the text shown to the user.
                    final JSONObject jsonObject1 = y_result.getJSONObject(0);
                    if (jsonObject1.getString("MSG").equalsIgnoreCase("true")) {
                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("scorebooard_call", "0");
                        editor.putString("TestSubmit", "1");
                        editor.commit();
                        //------------------------------------------------------
                        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor6 = Y_SystemInfo.sharedPreferences.edit();
                        editor6.putString("lockedexid", "");
                        editor6.commit();
                        //------------------------------------------------------
                        Y_SystemInfo.progressDialog.dismiss();
                        Toast.makeText(Y_SystemInfo.context, jsonObject1.getString("RESULT"), Toast.LENGTH_LONG).show();
                        try {
                            Y_Constant_Data_File constantDataFile = new Y_Constant_Data_File();
                            constantDataFile.UpdateLocalStatus("testlist", "UPLOADED", Y_SystemInfo.v_test_id);
                            //------------------------------------------------------
                            Y_SystemInfo.LockedEXID = "";
                            Y_SystemInfo.v_WEBVIEWBACK = "";
                            //---------------------------------
                            RefillLocalVariables();
                            populate_listview();
                        } catch (Exception e) {
                            Y_SystemInfo.progressDialog.dismiss();
                            Log.e("An error occurred:", e.toString());
                        }
                    } else {
                        Y_SystemInfo.progressDialog.dismiss();
                        Toast.makeText(Y_SystemInfo.context, jsonObject1.getString("MSG"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Y_SystemInfo.progressDialog.dismiss();
                    String msg = "Test not Uploaded, click on the Upload Test button to Upload Manually.";
                    // For e-score tests the message names the Upload Objective button, matching
                    // the label getView gives that button for such tests.
                    if (Y_SystemInfo.v_getESCORETST != null && !Y_SystemInfo.v_getESCORETST.isEmpty() && Y_SystemInfo.v_getESCORETST.equalsIgnoreCase("ESCORE")) {
                        msg = "Test not Uploaded, click on the Upload Objective button to Upload Manually.";
                    }
                    Toast.makeText(Y_SystemInfo.context, msg, Toast.LENGTH_LONG).show();
                    Log.e("An error occurred:", e.toString());
                }
            } else {
                Y_SystemInfo.progressDialog.dismiss();
                String msg = "Inconsistent Internet, click on the Upload Test button to Upload Manually.";
                if (Y_SystemInfo.v_getESCORETST != null && !Y_SystemInfo.v_getESCORETST.isEmpty() && Y_SystemInfo.v_getESCORETST.equalsIgnoreCase("ESCORE")) {
                    msg = "Inconsistent Internet, click on the Upload Objective button to Upload Manually.";
                }
                Toast.makeText(Y_SystemInfo.context, msg, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Y_SystemInfo.progressDialog.dismiss();
            String msg = "Test not Uploaded, click on the Upload Test button to Upload Manually.";
            if(Y_SystemInfo.v_getESCORETST != null && !Y_SystemInfo.v_getESCORETST.isEmpty() &&  Y_SystemInfo.v_getESCORETST.equalsIgnoreCase("ESCORE")){
                msg = "Test not Uploaded, click on the Upload Objective button to Upload Manually.";
            }
            Toast.makeText(Y_SystemInfo.context, msg, Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }
    //********************************************************
    //endregion <<< UploadTest >>>
    //********************************************************


    //********************************************************
    //region <<< CheckServerTest >>>
    //********************************************************
    public void CheckServerTest(){
        try {
            if(!(Y_SystemInfo.context instanceof S1_Test)){
                Y_SystemInfo.context =  this;
            }
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                Y_SystemInfo.progressDialog.show();
                //--------------------------------------------------------
                Y_SystemInfo.v_HOMESECTION = "TEST";
                new Async_CheckServerContent();
            } else {
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    //********************************************************
    //endregion <<< CheckServerTest >>>
    //********************************************************
    public void ShowInvalidTimeMsg(String alertMsg){
        try{
            Y_SystemInfo y_systemInfo = new Y_SystemInfo();
            y_systemInfo.SHOWALERT("System Alert",alertMsg);
        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }
    }
    //********************************************************
    //region <<< SUBJECTIVE UPLOAD STATUS RECEIVED >>>
    //********************************************************
    public void ServerSubjectiveContentRecieved() {
        //-------------------------------------------------------------------------------------
        // CheckSubjectiveRecordFound2078
        //-------------------------------------------------------------------------------------
        try {
            Y_SystemInfo.v_SUBJECTIVEUPLOADED = "";
            JSONObject jsonObject = new JSONObject(Y_SystemInfo.v_responseSubjectiveRecord);
            JSONArray jsonArray_Result = jsonObject.getJSONArray("CheckSubjectiveRecordFound2078");
            JSONObject jsonObject_inner = jsonArray_Result.getJSONObject(0);
            if (jsonObject_inner.getString("MSG").equalsIgnoreCase("true")) {
                for (int i = 0; i < jsonArray_Result.length(); i++) {
                    JSONObject jsonObject_inner2 = jsonArray_Result.getJSONObject(i);
                    Y_SystemInfo.v_SUBJECTIVEUPLOADED = jsonObject_inner2.getString("ESCOREUPLD");
                }
                //----------------------------------------------------
                SharedPreferences.Editor editor8 = Y_SystemInfo.sharedPreferences.edit();
                editor8.putString("ESCOREUPLD", Y_SystemInfo.v_SUBJECTIVEUPLOADED);
                editor8.commit();
                //----------------------------------------------------
                populate_listview();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    //********************************************************
    //endregion <<< SUBJECTIVE UPLOAD STATUS RECEIVED >>>
    //********************************************************
    //********************************************************
    //region <<< @ServerContentRecieved >>>
    //********************************************************
    public void ServerContentRecieved(){
        //-------------------------------------------------------------------------------------
        // CheckServerAllocatedContent20719
        //-------------------------------------------------------------------------------------
        try{
            Y_SystemInfo.v_getEXNO = "";
            Y_SystemInfo.v_getEXNM="";
            Y_SystemInfo.v_getEXSTDT="";
            Y_SystemInfo.v_getEXENDT="";
            Y_SystemInfo.v_getCATEGORY="";
            Y_SystemInfo.v_getSECTION="";
            Y_SystemInfo.v_getSECTIONID="";
            Y_SystemInfo.v_getPGTYPE="";
            Y_SystemInfo.v_getSDT="";
            Y_SystemInfo.v_getEDT="";
            Y_SystemInfo.v_getQTIME="";
            Y_SystemInfo.v_getEDETAILS="";
            Y_SystemInfo.v_getURL="";
            Y_SystemInfo.v_getQCNT="";
            Y_SystemInfo.v_getSERVERDATE="";
            Y_SystemInfo.v_getFLNM="";
            Y_SystemInfo.v_getSTS="";
            Y_SystemInfo.v_EXSETTINGS="";
            Y_SystemInfo.v_getFINBEFORETIME="";
            Y_SystemInfo.v_getUPLDBEFORETIME="";
            Y_SystemInfo.v_RECVD_API_LABMODE = "FALSE";

            Y_SystemInfo.v_test_id="";
            Y_SystemInfo.v_test_no="";
            Y_SystemInfo.v_test_name="";
            Y_SystemInfo.v_test_Qqnt=0;
            Y_SystemInfo.v_test_duration="";
            Y_SystemInfo.v_test_setNO = "";
            Y_SystemInfo.v_test_ques_no = "";
            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;
            Y_SystemInfo.v_getESCORETST = "";
            Y_SystemInfo.v_getURLESCORE = "";
            Y_SystemInfo.v_getSINGLEPDF = "";

            JSONObject jsonObject = new JSONObject(Y_SystemInfo.v_responseValidContent);
            JSONArray jsonArray_Result = jsonObject.getJSONArray("CheckServerAllocatedContent20719");
            JSONObject jsonObject_inner = jsonArray_Result.getJSONObject(0);
            if(jsonObject_inner.getString("MSG").equalsIgnoreCase("true")){
                // Every element overwrites the same static fields, so with several elements the
                // last one's values are what get stored.
                for (int i = 0; i < jsonArray_Result.length(); i++) {
                    JSONObject jsonObject_inner2 = jsonArray_Result.getJSONObject(i);
                    Y_SystemInfo.v_getEXID = jsonObject_inner2.getString("EXID");
                    Y_SystemInfo.v_test_id = jsonObject_inner2.getString("EXID");
                    ////--------------------
                    Y_SystemInfo.v_getEXNO = jsonObject_inner2.getString("CATEGORY");
                    Y_SystemInfo.v_test_no = jsonObject_inner2.getString("CATEGORY");
                    //----------------------------
                    Y_SystemInfo.v_getEXNM = jsonObject_inner2.getString("EXNM");
                    Y_SystemInfo.v_test_name = jsonObject_inner2.getString("EXNM");
                    ////--------------------
                    Y_SystemInfo.v_getEXSTDT = jsonObject_inner2.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = jsonObject_inner2.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = jsonObject_inner2.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = jsonObject_inner2.getString("SECTIONS");
                    String scid = jsonObject_inner2.getString("SECTIONID");
                    // A test spanning several sections is stored with section id 0: 3,7 becomes 0,
                    // while 5 stays 5.
                    Y_SystemInfo.v_getSECTIONID = (scid.contains(",")) ? "0" : scid;
                    Y_SystemInfo.v_getPGTYPE = jsonObject_inner2.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = jsonObject_inner2.getString("SDT");
                    Y_SystemInfo.v_getEDT = jsonObject_inner2.getString("EDT");
                    Y_SystemInfo.v_getQTIME = jsonObject_inner2.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = jsonObject_inner2.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = jsonObject_inner2.getString("URL");
                    Y_SystemInfo.v_getQCNT = jsonObject_inner2.getString("QCNT");
                    Y_SystemInfo.v_test_ques_no = jsonObject_inner2.getString("QCNT");
                    ////--------------------
                    Y_SystemInfo.v_test_Qqnt = Integer.parseInt(jsonObject_inner2.getString("QCNT"));
                    Y_SystemInfo.v_getDUR = jsonObject_inner2.getString("EXDUR");
                    Y_SystemInfo.v_test_duration = jsonObject_inner2.getString("EXDUR");
                    ////--------------------
                    Y_SystemInfo.v_getSERVERDATE = jsonObject_inner2.getString("GETSERVERDATE");
                    Y_SystemInfo.v_EXSETTINGS = jsonObject_inner2.getString("EXSETTINGS");
                    Y_SystemInfo.v_getFLNM = jsonObject_inner2.getString("FLNM");
                    Y_SystemInfo.v_test_setNO = jsonObject_inner2.getString("SETNO");
                    Y_SystemInfo.v_getFINBEFORETIME = jsonObject_inner2.getString("FINBEFORETIME");
                    Y_SystemInfo.v_getUPLDBEFORETIME = jsonObject_inner2.getString("UPLDBEFORETIME");
                    //------------------------------------------------------------
                    Y_SystemInfo.G_CAT = jsonObject_inner2.getString("CATEGORY");
                    Y_SystemInfo.G_VID = jsonObject_inner2.getString("EXID");
                    Y_SystemInfo.G_VNAME = jsonObject_inner2.getString("EXNM");
                    Y_SystemInfo.G_VDESCR = jsonObject_inner2.getString("DESCR");
                    Y_SystemInfo.G_VKEY = jsonObject_inner2.getString("URL");
                    Y_SystemInfo.G_STS = jsonObject_inner2.getString("STS");
                    Y_SystemInfo.G_VSDT = jsonObject_inner2.getString("EXSTDT");
                    ////--------------------
                    Y_SystemInfo.G_STSTXT = jsonObject_inner2.getString("STSTXT");
                    Y_SystemInfo.G_VDOCHATSET = jsonObject_inner2.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = jsonObject_inner2.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = jsonObject_inner2.getString("PLAYERURL");

                    Y_SystemInfo.v_RECVD_API_LABMODE = jsonObject_inner2.getString("LABMODE");
                    //----------------------------------
                    if(jsonObject_inner2.has("MAXSUPID")){
                        Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(jsonObject_inner2.getString("MAXSUPID"));
                    }
                    if(jsonObject_inner2.has("MAXIDM")){
                        Y_SystemInfo.v_getMAXIDM = Integer.parseInt(jsonObject_inner2.getString("MAXIDM"));
                    }
                    if(jsonObject_inner2.has("MAXIDA")){
                        Y_SystemInfo.v_getMAXIDA = Integer.parseInt(jsonObject_inner2.getString("MAXIDA"));
                    }
                    if(jsonObject_inner2.has("ESCORETST")){
                        Y_SystemInfo.v_getESCORETST = jsonObject_inner2.getString("ESCORETST");
                    }
                    if(jsonObject_inner2.has("URLESCORE")){
                        Y_SystemInfo.v_getURLESCORE = jsonObject_inner2.getString("URLESCORE");
                    }
                    if(jsonObject_inner2.has("SINGLEPDF")){
                        Y_SystemInfo.v_getSINGLEPDF = jsonObject_inner2.getString("SINGLEPDF");
                    }
                }
                //-----------------------------------------------------
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                if(Y_SystemInfo.v_getESCORETST!= null && !Y_SystemInfo.v_getESCORETST.isEmpty()){
                    editor.putString("ESCORETST", Y_SystemInfo.v_getESCORETST);
                } else {
                    editor.putString("ESCORETST", "");
                }
                editor.putString("apiLABMODE", Y_SystemInfo.v_RECVD_API_LABMODE);
                editor.commit();
                //--------------------------------------------------------------------------
                // ---------------------------------------------
                // Fill Content Data to Local Table
                // ---------------------------------------------
                UpdateLocalData(Y_SystemInfo.v_selContentID);
                UpdateTestParamFinishBeforeTime(Y_SystemInfo.v_selContentID);
                //--------------------------
                // Refill arrls
                //---------------------------
                RefillLocalVariables();
                //------------------------------------------------
                // ---- Status Action------
                //------------------------------------------------
                boolean checkSTSAction = StatusAction();
                // The test is opened only for PENDING or LOCKED. Every other status has already
                // shown its toast inside StatusAction.
                if(checkSTSAction) {
                    //-------------------------------------------------------
                    // ------ Open Selected Exid_or_Cid ----
                    //--------------------------------------------------------
                    OpenTest(Y_SystemInfo.v_selContentID);
                }
                populate_listview();
            } else {
                String msg = "Invalid Content. Swipe down to Refresh.";
                // Only this exact server message is passed through to the user. Any other failure
                // text becomes the generic refresh message.
                if(jsonObject_inner.getString("MSG").equalsIgnoreCase("Another test in process. Can not start new.")){
                    msg = "Another test in process. Can not start new.";
                }
                Toast.makeText(Y_SystemInfo.context, msg, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }
    //********************************************************
    //endregion <<< @ServerContentRecieved >>>
    //********************************************************
    //********************************************************
    //region <<< OnSwipeDataRecieved >>>
    //********************************************************
    public void OnSwipeDataRecieved(){
        //-------------------------------------------------------------------------------------
        // GetSwipAllocatedQuery_20719
        //-------------------------------------------------------------------------------------
        try{
            Y_SystemInfo.v_getEXNO = "";
            Y_SystemInfo.v_getEXNM="";
            Y_SystemInfo.v_getEXSTDT="";
            Y_SystemInfo.v_getEXENDT="";
            Y_SystemInfo.v_getCATEGORY="";
            Y_SystemInfo.v_getSECTION="";
            Y_SystemInfo.v_getSECTIONID="";
            Y_SystemInfo.v_getPGTYPE="";
            Y_SystemInfo.v_getSDT="";
            Y_SystemInfo.v_getEDT="";
            Y_SystemInfo.v_getQTIME="";
            Y_SystemInfo.v_getEDETAILS="";
            Y_SystemInfo.v_getURL="";
            Y_SystemInfo.v_getQCNT="";
            Y_SystemInfo.v_getSERVERDATE="";
            Y_SystemInfo.v_getFLNM="";
            Y_SystemInfo.v_getSTS="";
            Y_SystemInfo.v_EXSETTINGS="";
            Y_SystemInfo.v_getFINBEFORETIME="";
            Y_SystemInfo.v_getUPLDBEFORETIME="";
            Y_SystemInfo.v_RECVD_API_LABMODE = "FALSE";

            Y_SystemInfo.v_test_id="";
            Y_SystemInfo.v_test_no="";
            Y_SystemInfo.v_test_name="";
            Y_SystemInfo.v_test_Qqnt=0;
            Y_SystemInfo.v_test_duration="";
            Y_SystemInfo.v_test_setNO = "";
            Y_SystemInfo.v_test_ques_no = "";
            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;
            Y_SystemInfo.v_getESCORETST = "";
            Y_SystemInfo.v_getURLESCORE = "";

            JSONObject jsonObject = new JSONObject(Y_SystemInfo.v_responseSwipeQuery);
            JSONArray jsonArray_Result = jsonObject.getJSONArray("GetSwipAllocatedQuery_20719");
            JSONObject jsonObject_inner = jsonArray_Result.getJSONObject(0);
            if(jsonObject_inner.getString("MSG").equalsIgnoreCase("true")){
                for (int i = 0; i < jsonArray_Result.length(); i++) {
                    JSONObject jsonObject_inner2 = jsonArray_Result.getJSONObject(i);
                    Y_SystemInfo.v_getEXID = jsonObject_inner2.getString("EXID");
                    Y_SystemInfo.v_test_id = jsonObject_inner2.getString("EXID");
                    ////--------------------
                    Y_SystemInfo.v_getEXNO = jsonObject_inner2.getString("CATEGORY");
                    Y_SystemInfo.v_test_no = jsonObject_inner2.getString("CATEGORY");
                    //----------------------------
                    Y_SystemInfo.v_getEXNM = jsonObject_inner2.getString("EXNM");
                    Y_SystemInfo.v_test_name = jsonObject_inner2.getString("EXNM");
                    ////--------------------
                    Y_SystemInfo.v_getEXSTDT = jsonObject_inner2.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = jsonObject_inner2.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = jsonObject_inner2.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = jsonObject_inner2.getString("SECTIONS");
                    String scid = jsonObject_inner2.getString("SECTIONID");
                    Y_SystemInfo.v_getSECTIONID = (scid.contains(",")) ? "0" : scid;
                    Y_SystemInfo.v_getPGTYPE = jsonObject_inner2.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = jsonObject_inner2.getString("SDT");
                    Y_SystemInfo.v_getEDT = jsonObject_inner2.getString("EDT");
                    Y_SystemInfo.v_getQTIME = jsonObject_inner2.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = jsonObject_inner2.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = jsonObject_inner2.getString("URL");
                    Y_SystemInfo.v_getQCNT = jsonObject_inner2.getString("QCNT");
                    Y_SystemInfo.v_test_ques_no = jsonObject_inner2.getString("QCNT");
                    ////--------------------
                    Y_SystemInfo.v_test_Qqnt = Integer.parseInt(jsonObject_inner2.getString("QCNT"));
                    Y_SystemInfo.v_getDUR = jsonObject_inner2.getString("EXDUR");
                    Y_SystemInfo.v_test_duration = jsonObject_inner2.getString("EXDUR");
                    ////--------------------
                    Y_SystemInfo.v_EXSETTINGS = jsonObject_inner2.getString("EXSETTINGS");
                    Y_SystemInfo.v_getFLNM = jsonObject_inner2.getString("FLNM");
                    Y_SystemInfo.v_test_setNO = jsonObject_inner2.getString("SETNO");
                    Y_SystemInfo.v_getFINBEFORETIME = jsonObject_inner2.getString("FINBEFORETIME");
                    Y_SystemInfo.v_getUPLDBEFORETIME = jsonObject_inner2.getString("UPLDBEFORETIME");
                    //------------------------------------------------------------
                    Y_SystemInfo.G_CAT = jsonObject_inner2.getString("CATEGORY");
                    Y_SystemInfo.G_VID = jsonObject_inner2.getString("EXID");
                    Y_SystemInfo.G_VNAME = jsonObject_inner2.getString("EXNM");
                    Y_SystemInfo.G_VKEY = jsonObject_inner2.getString("URL");
                    Y_SystemInfo.G_STS = jsonObject_inner2.getString("STS");
                    Y_SystemInfo.G_VSDT = jsonObject_inner2.getString("EXSTDT");
                    ////--------------------
                    Y_SystemInfo.G_STSTXT = jsonObject_inner2.getString("STS");
                    Y_SystemInfo.G_VDOCHATSET = jsonObject_inner2.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = jsonObject_inner2.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = jsonObject_inner2.getString("PLAYERURL");
                    //----------------------------------
                    Y_SystemInfo.v_getMAXSUPID = 0;
                    Y_SystemInfo.v_getMAXIDM = 0;
                    Y_SystemInfo.v_getMAXIDA = 0;
                    Y_SystemInfo.v_getESCORETST = "";
                    Y_SystemInfo.v_getURLESCORE = "";
                    Y_SystemInfo.v_getSINGLEPDF = "";
                    if(jsonObject_inner2.has("MAXSUPID")){
                        Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(jsonObject_inner2.getString("MAXSUPID"));
                    }
                    if(jsonObject_inner2.has("MAXIDM")){
                        Y_SystemInfo.v_getMAXIDM = Integer.parseInt(jsonObject_inner2.getString("MAXIDM"));
                    }
                    if(jsonObject_inner2.has("MAXIDA")){
                        Y_SystemInfo.v_getMAXIDA = Integer.parseInt(jsonObject_inner2.getString("MAXIDA"));
                    }
                    if(jsonObject_inner2.has("ESCORETST")){
                        Y_SystemInfo.v_getESCORETST = jsonObject_inner2.getString("ESCORETST");
                    }
                    if(jsonObject_inner2.has("URLESCORE")){
                        Y_SystemInfo.v_getURLESCORE = jsonObject_inner2.getString("URLESCORE");
                    }
                    if(jsonObject_inner2.has("SINGLEPDF")){
                        Y_SystemInfo.v_getSINGLEPDF = jsonObject_inner2.getString("SINGLEPDF");
                    }
                    //----------------------------------
                    UpdateLocalData(jsonObject_inner2.getString("EXID"));
                }
                // ---------------------------------------------
                // Reload the list from the local table
                // ---------------------------------------------
                RefillLocalVariables();
                populate_listview();
            } else {
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }
    //********************************************************
    //endregion <<< OnSwipeDataRecieved >>>
    //********************************************************
    public boolean StatusAction(){
        boolean StsAction = true;
        String alertMsg = "Invalid Content. Swipe down to Refresh.";
        try{
            if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING")){
                alertMsg = "Upcoming Content";
            } else if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT")){
                alertMsg = "You Missed this Content";
            } else if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("INCOMPLETE")){
                alertMsg = "Test has passed, You did not upload";
            } else if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("UPLOADED")){
                alertMsg = "Visit Result Section";
            } else if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("LOCKED")){
                alertMsg = "";
            }
        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }
        if(!alertMsg.equalsIgnoreCase("")){
            Toast.makeText(Y_SystemInfo.context, alertMsg, Toast.LENGTH_LONG).show();
            StsAction = false;
        }
        return StsAction;
    }
    //********************************************************
    //region <<< CHECK TABLE EXISTS >>>
    //********************************************************
    public boolean checkForTableExists(String table)
        {
            String query = "SELECT name FROM sqlite_master WHERE type='table' AND name='" + table+"'";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(query, null);
            if(cursor.getCount() > 0)
            {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
    }
    //********************************************************
    //endregion <<< CHECK TABLE EXISTS >>>
    //********************************************************
    //********************************************************
    //region <<<=====  OpenTest =====>>>
    //********************************************************
    public void OpenTest(String getContentID){
        try {
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("test_name", Y_SystemInfo.v_getEXNM);
            editor.putString("test_ques_no", Y_SystemInfo.v_getQCNT);
            editor.putString("test_duration", Y_SystemInfo.v_getDUR);
            editor.putString("test_id", getContentID);
            editor.putString("TestID", getContentID);
            editor.putString("TestNo", Y_SystemInfo.v_getEXNO);
            //========================================//
            //============= CBT EXAM ================//
            //========================================//
            boolean isQuest = false;
            Y_SystemInfo.LockedEXID = new Y_SystemInfo().GetLockedExid();
            Intent intnt = null;
            boolean  doExit = false;
            if (Y_SystemInfo.LockedEXID.equalsIgnoreCase("")) {
                intnt = new Intent(Y_SystemInfo.context, S1A_OpInstruction.class);
            } else {
                editor.putString("lockedexid", Y_SystemInfo.LockedEXID);
                boolean exists = checkForTableExists("testquestion");
                if (exists) {
                    // isQuest ends true when at least one question row exists for v_getEXID.
                    String rowQry = "Select qno,qsub,qset,BLKTYP,ANSKEY,MATROW,MATCOL from testquestion where testid = ? ";
                    Cursor cursor1 = Y_SystemInfo.sqLiteDatabase.rawQuery(rowQry, new String[]{String.valueOf(Y_SystemInfo.v_getEXID)});
                    if (cursor1.getCount() > 0) {
                        isQuest = false;
                        while (cursor1.moveToNext()) {
                            isQuest = true;
                        }
                        cursor1.close();
                    } else {
                        isQuest = false;
                        cursor1.close();
                    }
                } else {
                    isQuest = false;
                }
                //-------------------------------------------
                // --------- check Attempts Available -------
                //-------------------------------------------
                LoadTestSettings();                   // Take Test Information from Local Storage
                LoadTestAttempt(Y_SystemInfo.v_getEXID);  // measure test attempt
                // A count equal to the maximum already blocks the test: with no MAXATTEMPT setting
                // the limit is 10, so a tenth recorded attempt triggers the alert.
                if(Y_SystemInfo.v_test_attempted >= Y_SystemInfo.GMaxAttempt){  // Close All with Error Message
                    new AlertDialog.Builder(Y_SystemInfo.context)
                            .setMessage("Maximum number of test attempts has been exceeded.\n" +
                                    "The test will be automatically submitted and uploaded.")
                            .setTitle("Alert!")
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    (dialog, which) -> {
                                Y_SystemInfo.constant_data_file.SaveFinalTest("1061");
                                Y_SystemInfo.PrepareArraysForUpload("OLT");
                                UploadTest();
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    // doExit stops the navigation below. The upload is started only when the user
                    // presses OK.
                    doExit = true;
                } else {
                    if (isQuest) {
                        //--------------------------------------------------
                        //  test Attempts is Available. And Open Questions
                        //--------------------------------------------------
                        intnt = new Intent(Y_SystemInfo.context, S2A_CheckNetwork.class);
                    } else {
                        intnt = new Intent(Y_SystemInfo.context, S1A_OpInstruction.class);
                    }
                }
            }
            if(!doExit) {
                editor.putString("test_type", "image_open");
                Y_SystemInfo.v_test_id = Y_SystemInfo.v_getEXID;
                Y_SystemInfo.v_test_no = Y_SystemInfo.v_getEXNO;
                // getTestData reads v_test_id, so that field is set on the line above before it is
                // called.
                getTestData();
                editor.commit();
                Y_SystemInfo.context.startActivity(intnt);
            }
        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }
    //********************************************************
    //endregion <<< OpenTest >>>
    //********************************************************
    //********************************************************
    //region <<<  LoadTestAttempt >>>
    //********************************************************
    void LoadTestAttempt(String testID) {
        // Initialise
        Y_SystemInfo.v_test_attempted = 0;
        Y_SystemInfo.test_attempted = null;

        boolean testParamTableExists = checkForTableExists("testparam");
        if (testParamTableExists) {
            String LocalQuery = "Select test_attempt from testparam where testid = ?";
            Cursor cursor1 = Y_SystemInfo.sqLiteDatabase.rawQuery(LocalQuery, new String[]{String.valueOf(testID)});
            if (cursor1 != null) {
                int anInt = cursor1.getCount();
                if (anInt > 0) {
                    while (cursor1.moveToNext()) {
                        int columnIndex = cursor1.getColumnIndex("test_attempt");
                        Y_SystemInfo.test_attempted = cursor1.getString(columnIndex);
                    }
                }
                cursor1.close();
            }
        }
        if (Y_SystemInfo.test_attempted ==null || Y_SystemInfo.test_attempted.isEmpty()) Y_SystemInfo.test_attempted = "0";
        Y_SystemInfo.v_test_attempted = Integer.parseInt(Y_SystemInfo.test_attempted);
    }
    //********************************************************
    //endregion <<< LoadTestAttempt >>>
    //********************************************************
    //********************************************************
    //region <<<  LoadTestSettings >>>
    //********************************************************
    void LoadTestSettings() {
        try{
            Y_SystemInfo.GMaxAttempt = 10;   // default when no MAXATTEMPT setting is found
            //-------------------------------------------------------------------------
            for (int i = 0; i< Y_SystemInfo.v_arr_EXID.size(); i++) {
                if (Y_SystemInfo.v_arr_EXID.get(i).equals(Y_SystemInfo.v_test_id)) {
                    String divideSetting = Y_SystemInfo.v_arr_ExSettings.get(i);
                    // Turning | into # and splitting on # avoids split reading a bare | as a regex
                    // alternation. It also means a # in the text acts as a separator.
                    String getExtSettings = divideSetting.replace("|", "#");
                    String[] eSettings = getExtSettings.split("#");
                    for (String eSet : eSettings) {
                        if (eSet.contains(":")) {
                            String[] getSetting = eSet.split(":");
                            if (getSetting.length == 2) {
                                if(!getSetting[1].isEmpty()) {
                                    if(getSetting[0].equalsIgnoreCase("MAXATTEMPT")) {
                                        Y_SystemInfo.GMaxAttempt = Integer.parseInt(getSetting[1]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            Log.e("An error occurred:",e.toString());
        }
    }
    //********************************************************
    //endregion <<< LoadTestSettings >>>
    //********************************************************
    //********************************************************
    //region <<<  getTestData >>>
    //********************************************************
    //========================================================
    void getTestData(){
        if(Y_SystemInfo.v_responseValidContent != null) {
            try {
                JSONObject jsonObject = new JSONObject(Y_SystemInfo.v_responseValidContent);
                JSONArray jsonArray_Result = jsonObject.getJSONArray("CheckServerAllocatedContent20719");
                //--------------------------------------------------------------------------------------------------------
                Y_SystemInfo.arr_SetNo.clear();
                //-------------------------------------------------
                Y_SystemInfo.arrls_2.clear();
                Y_SystemInfo.arrls_2.add("All Sections");
                //-------------------------------------------------
                Y_SystemInfo.arr_SelExSubNM.clear();
                Y_SystemInfo.arr_SelExSubID.clear();
                Y_SystemInfo.v_arr_13.clear();
                //-------------------------------------------------
                for (int i = 0; i < jsonArray_Result.length(); i++) {
                    JSONObject jsonObject_inner2 = jsonArray_Result.getJSONObject(i);
                    String rowExid = jsonObject_inner2.getString("EXID");
                    if(Y_SystemInfo.v_test_id.equalsIgnoreCase(rowExid)){
                        String setdata = jsonObject_inner2.getString("SETNO");
                        String[] setNumList = setdata.split(",");
                        //------------------------------------------------
                        String SectionText = jsonObject_inner2.getString("SECTIONS");
                        String[] subjects = SectionText.split(",");
                        //------------------------------------------------
                        String SectionIDText = jsonObject_inner2.getString("SECTIONID");
                        String[] sectionids = SectionIDText.split(",");
                        if(subjects.length > 1){
                           // "All Subjects" is put first only when the test has more than one
                           // section. arrls_2 always starts with "All Sections".
                           Y_SystemInfo.arr_SelExSubNM.add("All Subjects");
                        }
                        //------------------------------------------------
                        for (String temp : setNumList) {
                            Y_SystemInfo.v_arr_13.add(temp);
                            if (!Y_SystemInfo.arr_SetNo.isEmpty()) {
                                // The contains check lets each set number in only once, however
                                // long the inner loop runs, so arr_SetNo keeps the first-seen
                                // order without repeats. Set numbers are not trimmed, so "1" and "
                                // 1" count as different.
                                for (int a = 0; a < Y_SystemInfo.arr_SetNo.size(); a++) {
                                    if (!Y_SystemInfo.arr_SetNo.contains(temp)) {
                                        Y_SystemInfo.arr_SetNo.add(temp);
                                    }
                                }
                            } else {
                                Y_SystemInfo.arr_SetNo.add(temp);
                            }
                        }
                        //------------------------------------------------
                        for (String temp2 : subjects) {
                            Y_SystemInfo.arrls_2.add(temp2.trim());
                            Y_SystemInfo.arr_SelExSubNM.add(temp2.trim());
                        }
                        //--------------------------
                        for (String sectionid : sectionids) {
                            // arr_SelExSubID and v_arr_13 are cleared above and filled here.
                            Y_SystemInfo.arr_SelExSubID.add(sectionid.trim());
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:",e.toString());
            }
        }
    }
    //********************************************************
    //endregion <<< getTestData >>>
    //********************************************************
    //********************************************************
    //region ((==========  BACK BUTTON  ==========))
    //********************************************************
    @Override
    public void onBackPressed() {
        if(Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom") || Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep")  || Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
             Y_Constant_Data_File constantDataFile = new Y_Constant_Data_File();
             constantDataFile.getCount(Y_SystemInfo.v_HOMESECTION);
             Intent intent = new Intent(Y_SystemInfo.context, X_Home.class);
             Y_SystemInfo.context.startActivity(intent);
        } else {
            if(!Y_SystemInfo.LockedEXID.equalsIgnoreCase("")){
                Intent intent = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent);
            } else {
                Intent intent = new Intent(Y_SystemInfo.context, S0_SubjectTest.class);
                Y_SystemInfo.context.startActivity(intent);
            }
        }
        finish();
    }
    //********************************************************
    //endregion BACK BUTTON ))
    //********************************************************
    public void ShowResult(View view) {
        //-- View Result in Result Section ---
        Y_SystemInfo.v_landHome = "RESULTS";
        Intent intent = new Intent(Y_SystemInfo.context, F0_Result.class);
        Y_SystemInfo.context.startActivity(intent);
        finish();
    }
   //****************************************************************************
   //region + + HeaderClick
   //****************************************************************************
    public void HeaderClick(View view) {
        try{
            if(Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()){
                Y_SystemInfo.v_landHome = "TESTS";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Tests";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }
    }
   //****************************************************************************
   //endregion + + HeaderClick
   //****************************************************************************
   //****************************************************************************
   //region + + FooterClick
   //****************************************************************************
    public void FooterClick(View view) {
        try{
            if(Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()){
                Y_SystemInfo.v_landHome = "TESTS";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Tests";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }
    }
    //****************************************************************************
    //endregion + + FooterClick
    //****************************************************************************
}
