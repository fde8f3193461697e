/*
 * Shows the OMR exams cached in the local SQLite table testlist, filtered by the chosen subject
 * and by a Passed, Active or Coming tab, and lets the user open, upload or re-check each exam.
 * Nearly all state lives in static fields of Y_SystemInfo: the preferences, the database handle,
 * the views, the parallel v_arr_All* lists that hold one exam per index, and the v_get* values of
 * the last exam parsed from the server. onCreate reads preferences, creates the table if needed
 * and starts a server download, while BTNCLICK queries the table so that populate_listview can
 * hand names and ids to CustomAdapter. Row taps and buttons call CheckServerOMRTest or
 * UploadOMRTest, and the handlers ServerContentRecieved, OnSwipeDataRecieved and
 * ServerSubjectiveContentRecieved parse JSON responses left in Y_SystemInfo, write them back to
 * the table and rebuild the list. Because every method reads and writes the same statics, the
 * order of these calls decides which exam a value belongs to.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
 * The only instance field is txtSubNM1; every other value these methods use is static in
 * Y_SystemInfo, so another screen that replaces Y_SystemInfo.context, lstView, the tab buttons or
 * the progress dialog changes what the methods here act on. Several methods therefore reset
 * Y_SystemInfo.context to this activity before showing dialogs or toasts.
 */
public class S1_Test_OMR extends AppCompatActivity {
    /**
     * Shows the selected subject name, read from the "selsubomrnm" preference in onCreate.
     */
    TextView txtSubNM1;

    /**
     * Setup order matters: preferences and the theme are read before the layout is inflated, views
     * are bound to the Y_SystemInfo statics before anything draws into them, and the table is
     * created before getMaxOMRExid, BTNCLICK or the swipe listener query it. The cached list is
     * drawn by BTNCLICK while the server download started by call_api is still running.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Y_SystemInfo.context is set both before and after setContentView; the helpers used below
        // take the context from this static rather than from a parameter.
        Y_SystemInfo.context = this;
        // Cleared so that the BTNCLICK call during startup does not run the swipe query; only the
        // pull-to-refresh listener sets this flag to "SWIPE", and BTNCLICK clears it again after
        // one use.
        Y_SystemInfo.v_CallSwipeQuery = "";
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Every cached value defaults to an empty string when the key has never been written.
        // v_SelSubOMRID is later pasted directly into a SQL IN(...) clause, so it must hold a
        // comma-separated list such as "3,7", or be empty to skip the subject filter.
        Y_SystemInfo.v_callAllApi = Y_SystemInfo.sharedPreferences.getString("callallapi", "");
        Y_SystemInfo.v_SelSubOMRID = Y_SystemInfo.sharedPreferences.getString("selsubomrid", "");
        Y_SystemInfo.v_SelSubOMRNM = Y_SystemInfo.sharedPreferences.getString("selsubomrnm", "");
        // This preference value is replaced a few lines below by GetLockedOMRExid, so it only
        // matters for code that runs in between.
        Y_SystemInfo.LockedOMREXID = Y_SystemInfo.sharedPreferences.getString("lockedomrexid", "");

        Y_SystemInfo.v_GOMRTEST = Y_SystemInfo.sharedPreferences.getString("gtest", "MAP");
        Y_SystemInfo.v_GCONTENT = Y_SystemInfo.sharedPreferences.getString("gcontent", "MAP");

        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        String thm = Y_SystemInfo.sharedPreferences.getString("ThemeType", "");
        Y_SystemInfo.constant_data_file.setTheme(thm);
        setContentView(R.layout.s1_layout_test_omr);

        Y_SystemInfo.context = this;
        Y_SystemInfo.v_text_1 = "frm_act_All";
        Y_SystemInfo.actionBar = getSupportActionBar();
        // The literal text "null" is treated as having no course name, so the action bar then
        // reads just "OMR Exam"; any other value, including an empty string, is appended after
        // "OMR Exam: ".
        if (!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")) {
            Y_SystemInfo.constant_data_file.set_ActionBar("OMR Exam: " + Y_SystemInfo.v_SCOURSENM, "");
        } else {
            Y_SystemInfo.constant_data_file.set_ActionBar("OMR Exam", "");
        }

        // The tab buttons are kept in static fields because BTNCLICK recolours them through
        // Y_SystemInfo rather than through local variables.
        Y_SystemInfo.btnPassed =  findViewById(R.id.btnPassed);
        Y_SystemInfo.btnActive =  findViewById(R.id.btnActive);
        Y_SystemInfo.btnComing =  findViewById(R.id.btnComing);

        txtSubNM1 = findViewById(R.id.txtSubNM1);
        txtSubNM1.setText(Y_SystemInfo.v_SelSubOMRNM);

        Y_SystemInfo.lstView = findViewById(R.id.DataListView);

        // "cid" is read as an int with default 0; "mid" and "pin" default to empty strings.
        Y_SystemInfo.v_cid=Y_SystemInfo.sharedPreferences.getInt("cid",0);
        Y_SystemInfo.v_mid= Y_SystemInfo.sharedPreferences.getString("mid","");
        Y_SystemInfo.v_pin=Y_SystemInfo.sharedPreferences.getString("pin","");

        // CREATE TABLE IF NOT EXISTS keeps cached rows across launches. Every column is VARCHAR
        // except maxsupid, maxidm and maxida, which are INTEGER; the column names must stay in
        // step with UpdateLocalData, getMaxOMRExid and the getColumnIndex lookups in
        // RefillLocalVariables and getLocalOMRTest, because getColumnIndex returns -1 for an
        // unknown name.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS testlist" +
                "(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, " +
                "edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR," +
                "qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, " +
                "uploadbeforetime VARCHAR, exdur VARCHAR, response_data VARCHAR, " +
                "maxsupid INTEGER, maxidm INTEGER, maxida INTEGER, " +
                "escore VARCHAR, urlescore VARCHAR, singlepdf VARCHAR);");
        // On API level 30 and above StoragePerm is set to true without asking. Below that it is
        // set only when WRITE_EXTERNAL_STORAGE is already granted; otherwise a runtime request
        // with request code 3 is raised and StoragePerm is left unchanged here.
        if (Build.VERSION.SDK_INT < 30) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                Y_SystemInfo.StoragePerm = true;
            }
        } else {
            Y_SystemInfo.StoragePerm = true;
        }
        Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);

        // A non-empty locked id pins every list query to that single exam, whatever the selected
        // tab, and blocks pull-to-refresh.
        Y_SystemInfo.LockedOMREXID = new Y_SystemInfo().GetLockedOMRExid();
        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // With no locked exam, a pull recomputes the cached maximum ids, starts the course
        // download and then sets v_CallSwipeQuery so that the next BTNCLICK runs call_SwipeApi.
        // The flag is set after call_api returns, so the offline branch of call_api, which calls
        // BTNCLICK at once, does not start the swipe query. With a locked exam the spinner is
        // stopped immediately and nothing is fetched.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Y_SystemInfo.LockedOMREXID.equalsIgnoreCase("")) {
                getMaxOMRExid();
                call_api();
                Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
            } else {
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Ad data is requested before the list is first built; populate_listview shows header or
        // footer images only when v_HEADER_ADS_BASE64 or v_FOOTER_ADS_BASE64 is non-empty.
        new Y_SystemInfo().FillAdsData("OMR");

        // v_MAXEXIDM and v_MAXEXIDA are computed from the cached table before the download is
        // started.
        getMaxOMRExid();
        call_api();

        // The locked id is written only when non-empty, so this step never clears the stored key;
        // it is cleared to "" in UploadOMRTest after a successful upload.
        if (!Y_SystemInfo.LockedOMREXID.equalsIgnoreCase("")) {
            SharedPreferences.Editor editor1 = Y_SystemInfo.sharedPreferences.edit();
            editor1.putString("lockedomrexid", Y_SystemInfo.LockedOMREXID);
            editor1.commit();
        }

        // ACTIVE is the default tab. v_ActiveOMRBtn is static, so the last chosen tab is restored
        // whenever this screen is recreated within the same process.
        if (Y_SystemInfo.v_ActiveOMRBtn == null) {
            Y_SystemInfo.v_ActiveOMRBtn = "ACTIVE";
        }
        // Draws the tab and loads rows from the local table right away, so cached exams appear
        // while the server download is still in progress.
        BTNCLICK(Y_SystemInfo.v_ActiveOMRBtn);

        // Runs only when v_WEBVIEWBACK holds "WEBVIEWBACK". v_SUBJECTIVEUPLOADED is emptied before
        // Async_CheckSubjectiveRecord starts, so rows drawn in the meantime fall back to the
        // "ESCOREUPLD" preference until ServerSubjectiveContentRecieved sets a fresh value.
        // Offline, only the spinner is stopped and a toast is shown.
        if (Y_SystemInfo.v_WEBVIEWBACK.equalsIgnoreCase("WEBVIEWBACK")) {
            try {
                if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                    Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                    Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                    Y_SystemInfo.progressDialog.show();

                    Y_SystemInfo.v_WEBVIEWBACK = "WEBVIEWBACK";
                    Y_SystemInfo.v_SUBJECTIVEUPLOADED = ""; //Both for WEBVIEWBACK Only
                    Y_SystemInfo.v_HOMESECTION = "OMR";
                    new Async_CheckSubjectiveRecord();
                } else {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                    Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
        // Each tab button first stores its value in v_ActiveOMRBtn, which is what onCreate and the
        // offline paths of call_api and call_SwipeApi pass back to BTNCLICK, and then reloads the
        // list.
        Y_SystemInfo.btnPassed.setOnClickListener(v12 -> {
            String v_selDate = "PASSED";
            Y_SystemInfo.v_ActiveOMRBtn = v_selDate;
            BTNCLICK(v_selDate);
        });

        Y_SystemInfo.btnActive.setOnClickListener(v1 -> {
            String v_selDate = "ACTIVE";
            Y_SystemInfo.v_ActiveOMRBtn = v_selDate;
            BTNCLICK(v_selDate);
        });

        Y_SystemInfo.btnComing.setOnClickListener(v13 -> {
            String v_selDate = "COMING";
            Y_SystemInfo.v_ActiveOMRBtn = v_selDate;
            BTNCLICK(v_selDate);
        });

        TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);
        new Y_SystemInfo().MemberInfo(txtMemberInfo);
    }

    /**
     * Resets all three tabs to the inactive colours, then highlights the one that matches. An
     * unknown value leaves every tab inactive but is still stored in v_selAction, and the list
     * queries then add no status filter, so rows of every status are shown. v_selAction also
     * decides in getView whether row listeners are attached at all.
     */
    public void BTNCLICK(String v_selDate) {

        int TXT_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
        int TXT_WHITE_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
        int Aico =  ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
        int Aico2 = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);

        Y_SystemInfo.btnPassed.setTextColor(TXT_COLOR);
        Y_SystemInfo.btnPassed.setBackgroundColor(Aico);
        Y_SystemInfo.btnActive.setTextColor(TXT_COLOR);
        Y_SystemInfo.btnActive.setBackgroundColor(Aico);
        Y_SystemInfo.btnComing.setTextColor(TXT_COLOR);
        Y_SystemInfo.btnComing.setBackgroundColor(Aico);

        switch (v_selDate) {
            case "PASSED":
                Y_SystemInfo.btnPassed.setTextColor(TXT_WHITE_COLOR);
                Y_SystemInfo.btnPassed.setBackgroundColor(Aico2);
                break;
            case "ACTIVE":
                Y_SystemInfo.btnActive.setTextColor(TXT_WHITE_COLOR);
                Y_SystemInfo.btnActive.setBackgroundColor(Aico2);
                break;
            case "COMING":
                Y_SystemInfo.btnComing.setTextColor(TXT_WHITE_COLOR);
                Y_SystemInfo.btnComing.setBackgroundColor(Aico2);
                break;
        }
        Y_SystemInfo.v_selDate = v_selDate;
        Y_SystemInfo.v_selAction = v_selDate;

        // The swipe flag is cleared before call_SwipeApi runs, so the query happens once per pull;
        // the offline branch of call_SwipeApi calls BTNCLICK again and finds the flag already
        // empty, which prevents a loop.
        if(Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE")) {
            Y_SystemInfo.v_CallSwipeQuery = "";
            call_SwipeApi();
        }
        // Runs whether or not a swipe query started, so the list is redrawn from the cache at
        // once; swipe results reach the table later through OnSwipeDataRecieved.
        getLocalOMRTest();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The id of any selected menu item is passed to open_help_dialog under the "OMR" section
     * before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int int_tab = item.getItemId();
        Y_SystemInfo.constant_data_file.open_help_dialog(int_tab, "OMR");
        return super.onOptionsItemSelected(item);
    }

    /**
     * When online, it shows a progress dialog stored in Y_SystemInfo.progressDialog; that dialog
     * is dismissed in the CustomAdapter constructor the next time the list is built. Offline, it
     * redraws the current tab from the cache, stops the refresh spinner and shows the
     * no-connection toast. Exceptions are only logged.
     */
    void call_api() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading. Please Wait...");
                Y_SystemInfo.progressDialog.show();

                Y_SystemInfo.v_HOMESECTION = "OMR";
                new Async_GetServerCourse();
            } else {
                BTNCLICK(Y_SystemInfo.v_ActiveOMRBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Same pattern as call_api but starts Async_GetServerSwipe; the dialog here is created and
     * stored in the static field without being shown.
     */
    void call_SwipeApi() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading. Please Wait...");

                Y_SystemInfo.v_HOMESECTION = "OMR";
                new Async_GetServerSwipe();

            } else {
                // The offline branch dismisses whatever dialog Y_SystemInfo.progressDialog
                // currently holds and redraws the current tab from the cache.
                Y_SystemInfo.progressDialog.dismiss();
                BTNCLICK(Y_SystemInfo.v_ActiveOMRBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Y_SystemInfo.progressDialog.dismiss();
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Overwrites every column except exid and ord of the row whose exid equals v_EXID, using the
     * v_get* statics filled by the last server parse. An UPDATE never inserts, so an exam that is
     * not yet in the table is left uncached. String.valueOf turns a null static into the text
     * "null", and the sts column takes G_STSTXT rather than v_getSTS. The three INTEGER columns
     * get the boxed int values directly. Errors are only logged.
     */
    public void UpdateLocalData(String v_EXID) {
        try {
            // Values are passed as bind arguments so quotes in server data cannot break the statement
            Y_SystemInfo.sqLiteDatabase.execSQL("Update testlist set exnm=?,exstdt=?, " +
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
                    "singlepdf=?" +
                    " where exid=? ", new Object[]{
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
                    String.valueOf(v_EXID)});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Copies v_getFINBEFORETIME into the finishbefore column of the testparam row for this test
     * id. Any SQLite error, such as the table not existing yet, is caught and logged, so the
     * caller carries on.
     */
    public void UpdateOMRTestParamFinishBeforeTime(String v_EXID) {
        try {
            Y_SystemInfo.sqLiteDatabase.execSQL("Update testparam set finishbefore=? where testid=? ",
                    new Object[]{String.valueOf(Y_SystemInfo.v_getFINBEFORETIME), String.valueOf(v_EXID)});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Resets the cached maxima to 0, reads maxidm and maxida from every row and keeps the largest
     * of each. Example: rows (maxidm 5, maxida 2) and (9, 1) give v_MAXEXIDM 9 and v_MAXEXIDA 2;
     * an empty table leaves both at 0. A NULL or non-numeric value makes parseInt throw; the catch
     * only logs it, and because the maxima are assigned after the loop both stay 0.
     */
    public void getMaxOMRExid() {
        try {
            Y_SystemInfo.v_MAXEXID = 0;
            Y_SystemInfo.v_MAXEXIDM = 0;
            Y_SystemInfo.v_MAXEXIDA = 0;

            List<Integer> v_tmplist = new ArrayList<>();
            List<Integer> v_tmplist2 = new ArrayList<>();
            Cursor allrows = Y_SystemInfo.sqLiteDatabase.rawQuery(
                    "select maxidm, maxida from testlist order by exid"
                    , null);
            // The inner try/finally closes the cursor even when parseInt throws partway through
            // the rows.
            try {
                if (allrows.moveToFirst()) {
                    while (!allrows.isAfterLast()) {
                        v_tmplist2.add(Integer.parseInt(allrows.getString(allrows.getColumnIndex("maxidm"))));
                        v_tmplist.add(Integer.parseInt(allrows.getString(allrows.getColumnIndex("maxida"))));
                        allrows.moveToNext();
                    }
                }
            } finally {
                allrows.close();
            }
            if (!v_tmplist.isEmpty()) {
                Y_SystemInfo.v_MAXEXIDA = Collections.max(v_tmplist);
            }
            if (!v_tmplist2.isEmpty()) {
                Y_SystemInfo.v_MAXEXIDM = Collections.max(v_tmplist2);
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Reloads the parallel lists for the current subject and tab, like getLocalOMRTest, but also
     * fills v_arr_EXID, v_arr_SubIDs, v_arr_subNM, v_arr_ExSettings and arr_SetNo, and it calls
     * populate_listview only when no rows match. Its callers, UploadOMRTest, ServerContentRecieved
     * and OnSwipeDataRecieved, call populate_listview themselves afterwards.
     */
    public void RefillLocalVariables() {
        try {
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

            // Query for the selected subject and tab
            String myTable = "testlist";
            // The exid != '0' condition excludes rows whose id is '0'. v_SelSubOMRID is inserted
            // as raw SQL text, so "3,7" becomes "sectionid in(3,7)", and an empty or null value
            // leaves the subject filter out.
            String QUERY = "Select * from " + myTable + " where exid!='0' ";

            if (Y_SystemInfo.v_SelSubOMRID != null && !Y_SystemInfo.v_SelSubOMRID.isEmpty()) {
                QUERY = QUERY + "and sectionid in(" + Y_SystemInfo.v_SelSubOMRID + ") ";
            }
            QUERY = QUERY + "and pgtype in ('TEST-OMR')  ";

            // A locked exam takes priority over the tab: the query is narrowed to that single
            // exid, bound as a parameter, and the tab status filters are skipped.
            Y_SystemInfo.LockedOMREXID = new Y_SystemInfo().GetLockedOMRExid();
            if (!Y_SystemInfo.LockedOMREXID.equalsIgnoreCase("")) {
                SharedPreferences.Editor editor1 = Y_SystemInfo.sharedPreferences.edit();
                editor1.putString("lockedomrexid", Y_SystemInfo.LockedOMREXID);
                editor1.commit();
            }
            String[] queryArgs = null;
            if (!Y_SystemInfo.LockedOMREXID.equalsIgnoreCase("")) {
                QUERY = QUERY + "and exid=? ";
                queryArgs = new String[]{Y_SystemInfo.LockedOMREXID};
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) {
                QUERY = QUERY + " and sts in('ABSENT', 'UPLOADED', 'INCOMPLETE') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("ACTIVE")) {
                QUERY = QUERY + " and sts in('PENDING', 'LOCKED', 'SUBMITTED', 'ESCOREUPLOADED') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("COMING")) {
                QUERY = QUERY + " and sts in('COMING') ";
            }
            // exstdt is VARCHAR, so the descending sort compares text; ties are then ordered by
            // ord and exid.
            QUERY = QUERY + "order by exstdt desc, ord, exid";

            Cursor allrows = Y_SystemInfo.sqLiteDatabase.rawQuery(QUERY, queryArgs);

            if (allrows.getCount() > 0) {
                allrows.moveToFirst();

                while (!allrows.isAfterLast()) {

                    // Each row appends one value to every list, so index i of all lists describes
                    // the same exam; getView relies on this by looking up an exam's index with
                    // v_arr_AllEXID.indexOf(id). The category column is copied into both
                    // v_arr_AllCATEGORY and v_arr_AllEXNO.
                    int exidindex = allrows.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(allrows.getString(exidindex));
                    exidindex = allrows.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_EXID.add(allrows.getString(exidindex));

                    int exnmindex = allrows.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(allrows.getString(exnmindex));
                    int exstdtindex = allrows.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(allrows.getString(exstdtindex));
                    int exendindex = allrows.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(allrows.getString(exendindex));
                    int pgtypeindex = allrows.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(allrows.getString(pgtypeindex));
                    int v1index = allrows.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(allrows.getString(v1index));
                    v1index = allrows.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllEXNO.add(allrows.getString(v1index));
                    int sdtindex = allrows.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(allrows.getString(sdtindex));
                    int edtindex = allrows.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(allrows.getString(edtindex));
                    int sectionindex = allrows.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(allrows.getString(sectionindex));
                    sectionindex = allrows.getColumnIndex("section");
                    Y_SystemInfo.v_arr_subNM.add(allrows.getString(sectionindex));
                    int sectionidindex = allrows.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(allrows.getString(sectionidindex));
                    sectionidindex = allrows.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_SubIDs.add(allrows.getString(sectionidindex));
                    int qtimeindex = allrows.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(allrows.getString(qtimeindex));
                    int edetailsindex = allrows.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(allrows.getString(edetailsindex));
                    int urlindex = allrows.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(allrows.getString(urlindex));
                    int qcntindex = allrows.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(allrows.getString(qcntindex));
                    int stsindex = allrows.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(allrows.getString(stsindex));
                    int exsettingsindex = allrows.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(allrows.getString(exsettingsindex));
                    exsettingsindex = allrows.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_ExSettings.add(allrows.getString(exsettingsindex));
                    int flnmindex = allrows.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(allrows.getString(flnmindex));
                    int finbeforetimeindex = allrows.getColumnIndex("finishbeforetime");
                    Y_SystemInfo.v_arr_AllFINBEFORETIME.add(allrows.getString(finbeforetimeindex));
                    int uploadbeforetimeindex = allrows.getColumnIndex("uploadbeforetime");
                    Y_SystemInfo.v_arr_AllUPLDBEFORETIME.add(allrows.getString(uploadbeforetimeindex));
                    int exdurindex = allrows.getColumnIndex("exdur");
                    Y_SystemInfo.v_arr_AllEXDUR.add(allrows.getString(exdurindex));
                    int setnoindex = allrows.getColumnIndex("setno");
                    Y_SystemInfo.arr_SetNo.add(allrows.getString(setnoindex));

                    int escoreindex = allrows.getColumnIndex("escore");
                    Y_SystemInfo.v_arr_AllESCORETST.add(allrows.getString(escoreindex));

                    int URLESCOREindex = allrows.getColumnIndex("urlescore");
                    Y_SystemInfo.v_arr_URLESCORE.add(allrows.getString(URLESCOREindex));

                    int singlePDFindex = allrows.getColumnIndex("singlepdf");
                    Y_SystemInfo.v_arr_AllSINGLEPDF.add(allrows.getString(singlePDFindex));

                    allrows.moveToNext();
                }
                allrows.close();
            } else {
                allrows.close();
                populate_listview();
            }
        } catch (Exception e) {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Called from BTNCLICK for each tab change. It runs the same query as RefillLocalVariables but
     * stores set numbers in v_arr_setNO instead of arr_SetNo, fills fewer side lists, and always
     * calls populate_listview, whether or not rows were found.
     */
    public void getLocalOMRTest() {
        try {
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
            // Query for the selected subject and tab
            String myTable = "testlist";
            String QUERY = "Select * from " + myTable + " where exid!='0' ";
            if (Y_SystemInfo.v_SelSubOMRID != null && !Y_SystemInfo.v_SelSubOMRID.isEmpty()) {
                QUERY = QUERY + "and sectionid in(" + Y_SystemInfo.v_SelSubOMRID + ") ";
            }
            QUERY = QUERY + "and pgtype in ('TEST-OMR') ";
            Y_SystemInfo.LockedOMREXID = new Y_SystemInfo().GetLockedOMRExid();
            if (!Y_SystemInfo.LockedOMREXID.equalsIgnoreCase("")) {
                SharedPreferences.Editor editor1 = Y_SystemInfo.sharedPreferences.edit();
                editor1.putString("lockedomrexid", Y_SystemInfo.LockedOMREXID);
                editor1.commit();
            }

            String[] queryArgs = null;
            if (!Y_SystemInfo.LockedOMREXID.equalsIgnoreCase("")) {
                QUERY = QUERY + "and exid=? ";
                queryArgs = new String[]{Y_SystemInfo.LockedOMREXID};
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) {
                QUERY = QUERY + " and sts in('ABSENT', 'UPLOADED','INCOMPLETE') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("ACTIVE")) {
                QUERY = QUERY + " and sts in('PENDING', 'LOCKED', 'SUBMITTED', 'ESCOREUPLOADED') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("COMING")) {
                QUERY = QUERY + " and sts in('COMING') ";
            }
            QUERY = QUERY + "order by exstdt desc, ord, exid";

            Cursor allrows = Y_SystemInfo.sqLiteDatabase.rawQuery(QUERY, queryArgs);
            if (allrows.getCount() > 0) {
                allrows.moveToFirst();

                while (!allrows.isAfterLast()) {

                    int exidindex = allrows.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(allrows.getString(exidindex));
                    int exnmindex = allrows.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(allrows.getString(exnmindex));
                    int exstdtindex = allrows.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(allrows.getString(exstdtindex));
                    int exendindex = allrows.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(allrows.getString(exendindex));
                    int pgtypeindex = allrows.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(allrows.getString(pgtypeindex));
                    int v1index = allrows.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(allrows.getString(v1index));
                    v1index = allrows.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllEXNO.add(allrows.getString(v1index));
                    int sdtindex = allrows.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(allrows.getString(sdtindex));
                    int edtindex = allrows.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(allrows.getString(edtindex));
                    int sectionindex = allrows.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(allrows.getString(sectionindex));
                    int sectionidindex = allrows.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(allrows.getString(sectionidindex));
                    int qtimeindex = allrows.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(allrows.getString(qtimeindex));
                    int edetailsindex = allrows.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(allrows.getString(edetailsindex));
                    int urlindex = allrows.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(allrows.getString(urlindex));
                    int qcntindex = allrows.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(allrows.getString(qcntindex));
                    int stsindex = allrows.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(allrows.getString(stsindex));
                    int exsettingsindex = allrows.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(allrows.getString(exsettingsindex));
                    exsettingsindex = allrows.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_ExSettings.add(allrows.getString(exsettingsindex));
                    int flnmindex = allrows.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(allrows.getString(flnmindex));

                    int setnoindex = allrows.getColumnIndex("setno");
                    Y_SystemInfo.v_arr_setNO.add(allrows.getString(setnoindex));

                    int finbeforetimeindex = allrows.getColumnIndex("finishbeforetime");
                    Y_SystemInfo.v_arr_AllFINBEFORETIME.add(allrows.getString(finbeforetimeindex));
                    int uploadbeforetimeindex = allrows.getColumnIndex("uploadbeforetime");
                    Y_SystemInfo.v_arr_AllUPLDBEFORETIME.add(allrows.getString(uploadbeforetimeindex));

                    int exdurindex = allrows.getColumnIndex("exdur");
                    Y_SystemInfo.v_arr_AllEXDUR.add(allrows.getString(exdurindex));

                    int escoreindex = allrows.getColumnIndex("escore");
                    Y_SystemInfo.v_arr_AllESCORETST.add(allrows.getString(escoreindex));

                    int URLESCOREindex = allrows.getColumnIndex("urlescore");
                    Y_SystemInfo.v_arr_URLESCORE.add(allrows.getString(URLESCOREindex));

                    int singlePDFindex = allrows.getColumnIndex("singlepdf");
                    Y_SystemInfo.v_arr_AllSINGLEPDF.add(allrows.getString(singlePDFindex));

                    allrows.moveToNext();
                }
                // The values are already copied into the lists, so building the adapter before
                // closing the cursor does not depend on the cursor.
                populate_listview();
                allrows.close();
            } else {
                allrows.close();
                populate_listview();
            }
        } catch (Exception e) {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Builds the names and ids that CustomAdapter shows from v_arr_AllEXNM and v_arr_AllEXID at
     * matching indexes. With no exams, a single placeholder row with id "0" is used; getView sees
     * that v_arr_AllEXID is empty and shows its no-data message instead of exam details.
     */
    void populate_listview() {
        try {
            ArrayList<String> result = new ArrayList<>();
            ArrayList<String> exID = new ArrayList<>();
            if (Y_SystemInfo.v_arr_AllEXNM.isEmpty()) {
                result.add("No Items to show in this List!");
                exID.add("0");
            }
            for (int n = 0; n < Y_SystemInfo.v_arr_AllEXNM.size(); n++) {
                result.add(Y_SystemInfo.v_arr_AllEXNM.get(n));
                exID.add(Y_SystemInfo.v_arr_AllEXID.get(n));
            }
            try {
                // Header and footer views are inflated on every call, but each is added only while
                // the list has none of that kind, so repeated refreshes do not stack ad rows. A
                // Base64 string that cannot be decoded throws here; this inner catch logs it and
                // the adapter is still set below.
                if ((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
                        || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {
                    LayoutInflater inflater = LayoutInflater.from(Y_SystemInfo.context);

                    // Inflated with a null parent because the ListView attaches them itself
                    // through addHeaderView and addFooterView.
                    @SuppressLint("InflateParams")
                    View header = inflater.inflate(R.layout.lib_headerimg, null, false);
                    @SuppressLint("InflateParams")
                    View footer = inflater.inflate(R.layout.lib_footerimg, null, false);

                    ImageButton adsHeaderImg = header.findViewById(R.id.adsHeaderImg);
                    ImageButton adsFooterImg = footer.findViewById(R.id.adsFooterImg);
                    adsHeaderImg.setVisibility(View.GONE);
                    adsFooterImg.setVisibility(View.GONE);
                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {

                        // BitmapFactory.decodeByteArray returns null when the bytes are not an
                        // image, in which case setImageBitmap clears the image but the button is
                        // still made visible.
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        adsHeaderImg.setImageBitmap(decodedByte);
                        adsHeaderImg.setVisibility(View.VISIBLE);
                    }
                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {

                        byte[] decodedString2 = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodedByte2 = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
                        adsFooterImg.setImageBitmap(decodedByte2);
                        adsFooterImg.setVisibility(View.VISIBLE);
                    }
                    header.setClickable(true);
                    footer.setClickable(true);

                    if (Y_SystemInfo.lstView.getHeaderViewsCount() == 0) {
                        // The false flag makes the header non-selectable as a list item; clicks on
                        // the ad images are handled by HeaderClick and FooterClick.
                        Y_SystemInfo.lstView.addHeaderView(header, null, false);
                    } else {
                        Y_SystemInfo.lstView.removeHeaderView(header);
                    }

                    if (Y_SystemInfo.lstView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.lstView.addFooterView(footer, null, false);
                    } else {
                        Y_SystemInfo.lstView.removeFooterView(footer);
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            // result always has at least one entry here, either the placeholder or the exam names,
            // so a new adapter is always set; the adapter's constructor is also what dismisses the
            // pending progress dialog.
            if (!result.isEmpty()) {
                CustomAdapter adapter = new CustomAdapter(result, exID);
                Y_SystemInfo.lstView.setAdapter(adapter);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Uploads the answers for the exam whose id is stored in the "test_id" preference, which
     * OpenOMRTest writes when an exam is opened. Y_Save_OLT_OMR_FDBK.call_api returns the response
     * text directly and this method parses it right away, so the dialog stays up and
     * non-cancellable until that call returns. Y_SystemInfo.context is first reset to this
     * activity so the dialog and toasts attach here.
     */
    public void UploadOMRTest() {
        try {
            if (!(Y_SystemInfo.context instanceof S1_Test_OMR)) {
                Y_SystemInfo.context = this;
            }
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("OMR Exam Uploading. Please Wait...");
                Y_SystemInfo.progressDialog.setCancelable(false);
                Y_SystemInfo.progressDialog.setCanceledOnTouchOutside(false);
                Y_SystemInfo.progressDialog.show();

                SharedPreferences sharedPreferences = Y_SystemInfo.sharedPreferences;

                Y_SystemInfo.v_test_id = sharedPreferences.getString("test_id", "");
                Y_SystemInfo.v_test_no = sharedPreferences.getString("test_no", "");
                Y_Save_OLT_OMR_FDBK api_service = new Y_Save_OLT_OMR_FDBK();
                // v_test_id must be read from preferences before FillEXDATES receives it, and
                // v_test_type is set to "OMR" before the upload call reads the shared state.
                Y_SystemInfo.constant_data_file.FillEXDATES(Y_SystemInfo.v_test_id);
                Y_SystemInfo.v_test_type = "OMR";
                String result = api_service.call_api();

                try {

            /*Getting the Submitted Array, Extracting the first Array Element and Converting to Object*/
                    JSONObject obj = new JSONObject(result).getJSONArray("UploadAns2061").getJSONObject(0);

                    // On success the "scorebooard_call" and "OMRTestSubmit" flags are written, the
                    // preferences are re-fetched and the stored locked id is cleared, then the
                    // server's RESULT text is shown.
                    if (obj.getString("MSG").equalsIgnoreCase("true")) {

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();

                        editor.putString("scorebooard_call", "0");
                        editor.putString("OMRTestSubmit", "1");
                        editor.commit();
                        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = Y_SystemInfo.sharedPreferences.edit();
                        editor1.putString("lockedomrexid", "");
                        editor1.commit();
                        Y_SystemInfo.progressDialog.dismiss();
                        String tmpMSG = obj.getString("RESULT");
                        Toast.makeText(Y_SystemInfo.context, tmpMSG, Toast.LENGTH_LONG).show();

                        try {
                            // The row is marked UPLOADED before the reload, so the refreshed query
                            // files it under the PASSED tab's statuses; the in-memory lock and the
                            // web-view-return flag are cleared so the list is no longer pinned to
                            // this exam.
                            new Y_Constant_Data_File().UpdateLocalStatus("testlist", "UPLOADED", Y_SystemInfo.v_test_id);
                            Y_SystemInfo.LockedOMREXID = "";
                            Y_SystemInfo.v_WEBVIEWBACK = "";
                            RefillLocalVariables();
                            populate_listview();
                        } catch (Exception e) {
                            Y_SystemInfo.progressDialog.dismiss();
                            Log.e("An error occurred:", e.toString());
                        }
                    } else {
                        Y_SystemInfo.progressDialog.dismiss();
                        String tmpMSG = obj.getString("MSG");
                        Toast.makeText(Y_SystemInfo.context, tmpMSG, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                    Y_SystemInfo.progressDialog.dismiss();
                    String msg = "OMR Exam not Uploaded, click on the Upload OMR Exam button to Upload Manually.";
                    if (Y_SystemInfo.v_getESCORETST != null && !Y_SystemInfo.v_getESCORETST.isEmpty()) {
                        if (Y_SystemInfo.v_getESCORETST.equalsIgnoreCase("ESCORE")) {
                            msg = "OMR Exam not Uploaded, click on the Upload Objective button to Upload Manually.";
                        }
                    }

                    Toast.makeText(Y_SystemInfo.context, msg, Toast.LENGTH_LONG).show();
                    Log.e("An error occurred:", e.toString());
                }
            } else {
                // No dialog was created in this branch, so the dismiss applies to whatever dialog
                // the static field held from an earlier call.
                Y_SystemInfo.progressDialog.dismiss();
                String msg = "Inconsistent Internet, click on the Upload OMR Exam button to Upload Manually.";
                if (Y_SystemInfo.v_getESCORETST != null && !Y_SystemInfo.v_getESCORETST.isEmpty()) {
                    if (Y_SystemInfo.v_getESCORETST.equalsIgnoreCase("ESCORE")) {
                        msg = "Inconsistent Internet, click on the Upload Objective button to Upload Manually.";
                    }
                }
                Toast.makeText(Y_SystemInfo.context, msg, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Y_SystemInfo.progressDialog.dismiss();
            String msg = "OMR Exam not Uploaded, click on the Upload OMR Exam button to Upload Manually.";
            if (Y_SystemInfo.v_getESCORETST != null && !Y_SystemInfo.v_getESCORETST.isEmpty()) {
                if (Y_SystemInfo.v_getESCORETST.equalsIgnoreCase("ESCORE")) {
                    msg = "OMR Exam not Uploaded, click on the Upload Objective button to Upload Manually.";
                }
            }
            Toast.makeText(Y_SystemInfo.context, msg, Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Asks the server for the current details of the exam the caller stored in v_selContentID; the
     * response is handled by ServerContentRecieved, which may open the exam. Offline, it only
     * stops the refresh spinner and shows the no-connection toast.
     */
    public void CheckServerOMRTest() {
        try {
            if (!(Y_SystemInfo.context instanceof S1_Test_OMR)) {
                Y_SystemInfo.context = this;
            }

            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                Y_SystemInfo.progressDialog.show();

                Y_SystemInfo.v_HOMESECTION = "OMR";
                new Async_CheckServerContent();
            } else {
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Reads v_responseSubjectiveRecord, shaped as
     * {"CheckSubjectiveRecordFound2078":[{"MSG":...,"ESCOREUPLD":...},...]}. When the first
     * element's MSG is "true", every element is visited and the last one's ESCOREUPLD wins:
     * elements with "false" then "true" leave "true". The value is stored in the "ESCOREUPLD"
     * preference for getView to fall back on, and the list is rebuilt from the current lists
     * without a new query. Otherwise the field simply stays empty.
     */
    public void ServerSubjectiveContentRecieved() {
        try {
            Y_SystemInfo.v_SUBJECTIVEUPLOADED = "";
            JSONArray resultsArray = new JSONObject(Y_SystemInfo.v_responseSubjectiveRecord).getJSONArray("CheckSubjectiveRecordFound2078");
            JSONObject obj = resultsArray.getJSONObject(0);

            if (obj.getString("MSG").equalsIgnoreCase("true")) {
                for (int i = 0; i < resultsArray.length(); i++) {
                    JSONObject innerObj = resultsArray.getJSONObject(i);

                    Y_SystemInfo.v_SUBJECTIVEUPLOADED = innerObj.getString("ESCOREUPLD");
                }
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("ESCOREUPLD", Y_SystemInfo.v_SUBJECTIVEUPLOADED);
                editor.commit();

                populate_listview();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Handles the Async_CheckServerContent response for a single tapped exam. Every v_get* and
     * v_test_* field is reset first so values from an exam parsed earlier cannot leak into this
     * one, and v_RECVD_API_LABMODE stays "FALSE" unless at least one element is parsed.
     */
    public void ServerContentRecieved() {
        try {
            Y_SystemInfo.v_getEXNO = "";
            Y_SystemInfo.v_getEXNM = "";
            Y_SystemInfo.v_getEXSTDT = "";
            Y_SystemInfo.v_getEXENDT = "";
            Y_SystemInfo.v_getCATEGORY = "";
            Y_SystemInfo.v_getSECTION = "";
            Y_SystemInfo.v_getSECTIONID = "";
            Y_SystemInfo.v_getPGTYPE = "";
            Y_SystemInfo.v_getSDT = "";
            Y_SystemInfo.v_getEDT = "";
            Y_SystemInfo.v_getQTIME = "";
            Y_SystemInfo.v_getEDETAILS = "";
            Y_SystemInfo.v_getURL = "";
            Y_SystemInfo.v_getQCNT = "";
            Y_SystemInfo.v_getSERVERDATE = "";
            Y_SystemInfo.v_getFLNM = "";
            Y_SystemInfo.v_getSTS = "";
            Y_SystemInfo.v_EXSETTINGS = "";
            Y_SystemInfo.v_getFINBEFORETIME = "";
            Y_SystemInfo.v_getUPLDBEFORETIME = "";
            Y_SystemInfo.v_RECVD_API_LABMODE = "FALSE";

            Y_SystemInfo.v_test_id = "";
            Y_SystemInfo.v_test_no = "";
            Y_SystemInfo.v_test_name = "";
            Y_SystemInfo.v_test_Qqnt = 0;
            Y_SystemInfo.v_test_duration = "";
            Y_SystemInfo.v_test_setNO = "";
            Y_SystemInfo.v_test_ques_no = "";

            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;

            Y_SystemInfo.v_getESCORETST = "";
            Y_SystemInfo.v_getSINGLEPDF = "";
            Y_SystemInfo.v_getURLESCORE = "";

            // Expected shape:
            // {"CheckServerAllocatedContent20719":[{"MSG":"true","EXID":...,...}]}. Only the first
            // element's MSG decides success; the loop then visits every element and each field
            // ends with the last element's value. Any required key that is absent makes getString
            // throw, which ends in the "Invalid Content" toast.
            JSONArray resultsArray = new JSONObject(Y_SystemInfo.v_responseValidContent).getJSONArray("CheckServerAllocatedContent20719");
            //Setting the initial Array Element to Object
            JSONObject obj = resultsArray.getJSONObject(0);
            if (obj.getString("MSG").equalsIgnoreCase("true")) {

                for (int i = 0; i < resultsArray.length(); i++) {
                    JSONObject innerObj = resultsArray.getJSONObject(i);

                    Y_SystemInfo.v_getEXID = innerObj.getString("EXID");
                    Y_SystemInfo.v_test_id = innerObj.getString("EXID");

                    Y_SystemInfo.v_getEXNO = innerObj.getString("CATEGORY");
                    Y_SystemInfo.v_test_no = innerObj.getString("CATEGORY");

                    Y_SystemInfo.v_getEXNM = innerObj.getString("EXNM");
                    Y_SystemInfo.v_test_name = innerObj.getString("EXNM");

                    Y_SystemInfo.v_getEXSTDT = innerObj.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = innerObj.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = innerObj.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = innerObj.getString("SECTIONS");

                    // A SECTIONID listing several sections is stored as "0": "4,9" becomes "0",
                    // while "4" is kept as is.
                    String tmpStrg = innerObj.getString("SECTIONID");
                    if (tmpStrg.contains(",")) {
                        tmpStrg = "0";
                    }
                    Y_SystemInfo.v_getSECTIONID = tmpStrg;

                    Y_SystemInfo.v_getPGTYPE = innerObj.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = innerObj.getString("SDT");
                    Y_SystemInfo.v_getEDT = innerObj.getString("EDT");
                    Y_SystemInfo.v_getQTIME = innerObj.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = innerObj.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = innerObj.getString("URL");
                    Y_SystemInfo.v_getQCNT = innerObj.getString("QCNT");
                    Y_SystemInfo.v_test_ques_no = innerObj.getString("QCNT");
                    // QCNT must be integer text; a non-numeric value makes parseInt throw and the
                    // whole handler falls through to the catch.
                    Y_SystemInfo.v_test_Qqnt = Integer.parseInt(innerObj.getString("QCNT"));
                    Y_SystemInfo.v_getDUR = innerObj.getString("EXDUR");
                    Y_SystemInfo.v_test_duration = innerObj.getString("EXDUR");
                    Y_SystemInfo.v_getSERVERDATE = innerObj.getString("GETSERVERDATE");
                    Y_SystemInfo.v_EXSETTINGS = innerObj.getString("EXSETTINGS");
                    Y_SystemInfo.v_SHSETTINGS = innerObj.getString("DESCR");
                    // When DESCR is non-empty it is parsed as its own JSON object holding sheet
                    // settings; SHEETID, MARGINS, SMARGINS and PAGELAYOUT are all read with
                    // getString, so any of them being absent aborts the handler.
                    if (Y_SystemInfo.v_SHSETTINGS != null && !Y_SystemInfo.v_SHSETTINGS.equalsIgnoreCase("")) {

                        JSONObject shObj = new JSONObject(Y_SystemInfo.v_SHSETTINGS);

                        Y_SystemInfo.v_SHEETID = shObj.getString("SHEETID");

                        // Only the part before the first ';' is used, and only when a ';' is
                        // present. Example: "12,8,5,5;x" gives "12,8,5,5", while "12,8,5,5"
                        // without a ';' keeps the default "10,10,10,10".
                        tmpStrg = shObj.getString("MARGINS");
                        Y_SystemInfo.v_SHMARGINS = "10,10,10,10";
                        if (tmpStrg != null && !tmpStrg.equalsIgnoreCase("")) {
                            if (tmpStrg.contains(";")) {
                                Y_SystemInfo.v_SHMARGINS = tmpStrg.split(";")[0];
                            }
                        }

                        Y_SystemInfo.v_SHTOP = 10f;
                        Y_SystemInfo.v_SHBOTTOM = 10f;
                        Y_SystemInfo.v_SHLEFT = 10f;
                        Y_SystemInfo.v_SHRIGHT = 10f;
                        // Comma positions map to top, bottom, left and right in that order;
                        // entries past the fourth are ignored. A piece that fails to parse, or a
                        // list shorter than four, leaves that side at 10, so "12,x,5" gives top
                        // 12, bottom 10, left 5, right 10.
                        if (Y_SystemInfo.v_SHMARGINS != null && Y_SystemInfo.v_SHMARGINS.contains(",")) {
                            String[] v_arr_STR = Y_SystemInfo.v_SHMARGINS.split(",");
                            for (int j1 = 0; j1 < v_arr_STR.length; j1++) {
                                if (j1 == 0) {
                                    try {
                                        Y_SystemInfo.v_SHTOP = Float.parseFloat(v_arr_STR[j1]);
                                    } catch (Exception e) {
                                        Log.d("ServerContegRecieved", e.toString());
                                    }
                                } else if (j1 == 1) {
                                    try {
                                        Y_SystemInfo.v_SHBOTTOM = Float.parseFloat(v_arr_STR[j1]);
                                    } catch (Exception e) {
                                        Log.d("ServerContegRecieved", e.toString());
                                    }
                                } else if (j1 == 2) {
                                    try {
                                        Y_SystemInfo.v_SHLEFT = Float.parseFloat(v_arr_STR[j1]);
                                    } catch (Exception e) {
                                        Log.d("ServerContegRecieved", e.toString());
                                    }
                                } else if (j1 == 3) {
                                    try {
                                        Y_SystemInfo.v_SHRIGHT = Float.parseFloat(v_arr_STR[j1]);
                                    } catch (Exception e) {
                                        Log.d("ServerContegRecieved", e.toString());
                                    }
                                }
                            }
                        }
                        // Entries are separated by '¦', key and value by '¡'
                        tmpStrg = shObj.getString("SMARGINS");
                        // The default is kept unless the text contains at least one '¦' and an
                        // entry whose key equals S060 has a value with a comma; that value is
                        // copied unchanged, without checking how many numbers it has. An entry
                        // such as "S060¡" with nothing after the separator splits into one part
                        // and makes the index lookup throw, which aborts the whole handler.
                        Y_SystemInfo.v_SHSMARGINS = "30,30,30,30,30,30,30,30";
                        if (tmpStrg != null && !tmpStrg.equalsIgnoreCase("")) {
                            if (tmpStrg.contains("¦")) {

                                String[] v_arr_1_STR = tmpStrg.split("¦");
                                for (String v_tmpStr1 : v_arr_1_STR) {
                                    if (v_tmpStr1.contains("¡")) {
                                        String[] v_arr_2_STR = v_tmpStr1.split("¡");
                                        String v_1_tmp = v_arr_2_STR[0];
                                        String v_2_tmp = v_arr_2_STR[1];
                                        if (v_1_tmp.equalsIgnoreCase("S060")) {
                                            if (v_2_tmp.contains(",")) {
                                                Y_SystemInfo.v_SHSMARGINS = v_2_tmp;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // WIDTH and HEIGHT are multiplied by 100 and rounded, so "WIDTH¡8.5" gives
                        // 850. An unparsable value falls back to 8.27 or 11.69, which rounds to
                        // 827 or 1169, the same as the defaults set just above. As with SMARGINS,
                        // a string without '¦' keeps the defaults.
                        tmpStrg = shObj.getString("PAGELAYOUT");
                        Y_SystemInfo.v_SHWIDTH = 827;
                        Y_SystemInfo.v_SHHEIGHT = 1169;
                        if (tmpStrg != null && !tmpStrg.equalsIgnoreCase("")) {
                            if (tmpStrg.contains("¦")) {
                                String[] v_arr_1_STR = tmpStrg.split("¦");
                                float v_tmp_float = 0;
                                for (String v_tmpStr1 : v_arr_1_STR) {
                                    if (v_tmpStr1.contains("¡")) {

                                        String[] v_arr_2_STR = v_tmpStr1.split("¡");

                                        String v_1_tmp = v_arr_2_STR[0];
                                        String v_2_tmp = v_arr_2_STR[1];

                                        if (v_1_tmp.equalsIgnoreCase("WIDTH")) {
                                            try {
                                                v_tmp_float = Float.parseFloat(v_2_tmp);
                                            } catch (Exception e) {
                                                v_tmp_float = 8.27f;
                                                Log.d("ServerContegRecieved", e.toString());
                                            }
                                            Y_SystemInfo.v_SHWIDTH = Math.round(v_tmp_float * 100);
                                        } else if (v_1_tmp.equalsIgnoreCase("HEIGHT")) {
                                            try {
                                                v_tmp_float = Float.parseFloat(v_2_tmp);
                                            } catch (Exception e) {
                                                v_tmp_float = 11.69f;
                                                Log.d("ServerContegRecieved", e.toString());
                                            }
                                            Y_SystemInfo.v_SHHEIGHT = Math.round(v_tmp_float * 100);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    Y_SystemInfo.v_getFLNM = innerObj.getString("FLNM");

                    Y_SystemInfo.v_test_setNO = innerObj.getString("SETNO");
                    Y_SystemInfo.v_getFINBEFORETIME = innerObj.getString("FINBEFORETIME");
                    Y_SystemInfo.v_getUPLDBEFORETIME = innerObj.getString("UPLDBEFORETIME");

                    // The G_* statics copy fields of the same element for other screens; G_STSTXT
                    // comes from STSTXT here and is what UpdateLocalData writes into the sts
                    // column and what StatusAction tests.
                    Y_SystemInfo.G_CAT = innerObj.getString("CATEGORY");
                    Y_SystemInfo.G_VID = innerObj.getString("EXID");
                    Y_SystemInfo.G_VNAME = innerObj.getString("EXNM");
                    Y_SystemInfo.G_VDESCR = innerObj.getString("DESCR");
                    Y_SystemInfo.G_VKEY = innerObj.getString("URL");
                    Y_SystemInfo.G_STS = innerObj.getString("STS");
                    Y_SystemInfo.G_VSDT = innerObj.getString("EXSTDT");
                    Y_SystemInfo.G_STSTXT = innerObj.getString("STSTXT");
                    Y_SystemInfo.G_VDOCHATSET = innerObj.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = innerObj.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = innerObj.getString("PLAYERURL");
                    Y_SystemInfo.v_RECVD_API_LABMODE = "OMR";


                    // These keys are optional. Here they are reset only once, before the loop, so
                    // with several elements a key missing from a later element keeps the earlier
                    // element's value; OnSwipeDataRecieved resets them for each element instead.
                    if (innerObj.has("MAXSUPID")) {
                        Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(innerObj.getString("MAXSUPID"));
                    }
                    if (innerObj.has("MAXIDM")) {
                        Y_SystemInfo.v_getMAXIDM = Integer.parseInt(innerObj.getString("MAXIDM"));
                    }
                    if (innerObj.has("MAXIDA")) {
                        Y_SystemInfo.v_getMAXIDA = Integer.parseInt(innerObj.getString("MAXIDA"));
                    }
                    if (innerObj.has("ESCORETST")) {
                        Y_SystemInfo.v_getESCORETST = innerObj.getString("ESCORETST");
                    }
                    if (innerObj.has("URLESCORE")) {
                        Y_SystemInfo.v_getURLESCORE = innerObj.getString("URLESCORE");
                    }
                    if (innerObj.has("SINGLEPDF")) {
                        Y_SystemInfo.v_getSINGLEPDF = innerObj.getString("SINGLEPDF");
                    }
                }
                // ESCORETST is always written, as "" when the response had none, so an earlier
                // exam's value in the preference is replaced.
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                if(Y_SystemInfo.v_getESCORETST != null && !Y_SystemInfo.v_getESCORETST.isEmpty()){
                    editor.putString("ESCORETST", Y_SystemInfo.v_getESCORETST);
                }else{
                    editor.putString("ESCORETST", "");
                }
                editor.putString("apiLABMODE", Y_SystemInfo.v_RECVD_API_LABMODE);
                editor.commit();

                // The row written is the one the user tapped (v_selContentID), not the EXID in the
                // response, and it takes the last element's values. The lists are reloaded before
                // StatusAction so the list reflects the new status; the exam opens only when
                // StatusAction returns true, and the list is rebuilt in both cases.
                UpdateLocalData(Y_SystemInfo.v_selContentID);

                UpdateOMRTestParamFinishBeforeTime(Y_SystemInfo.v_selContentID);
                RefillLocalVariables();
                if (StatusAction()) {
                    OpenOMRTest();
                }
                populate_listview();

            } else {
                // Only this exact server text gets its own toast; any other non-"true" MSG shows
                // the generic refresh hint.
                String strMsg = obj.getString("MSG");
                if (strMsg.equalsIgnoreCase("Another OMR Exam in process. Can not start new.")) {

                    Toast.makeText(Y_SystemInfo.context, "Another OMR Exam in process. Can not start new.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception er) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", er.toString());
        }
    }

    /**
     * Handles the swipe query response, shaped as {"GetSwipAllocatedQuery_20719":[...]} with the
     * first element's MSG deciding success. Unlike ServerContentRecieved it writes every element
     * to its own row through UpdateLocalData(EXID), does not parse DESCR sheet settings and does
     * not open any exam. Elements whose EXID has no local row change nothing, because
     * UpdateLocalData only updates.
     */
    public void OnSwipeDataRecieved() {
        try {
            Y_SystemInfo.v_getEXNO = "";
            Y_SystemInfo.v_getEXNM = "";
            Y_SystemInfo.v_getEXSTDT = "";
            Y_SystemInfo.v_getEXENDT = "";
            Y_SystemInfo.v_getCATEGORY = "";
            Y_SystemInfo.v_getSECTION = "";
            Y_SystemInfo.v_getSECTIONID = "";
            Y_SystemInfo.v_getPGTYPE = "";
            Y_SystemInfo.v_getSDT = "";
            Y_SystemInfo.v_getEDT = "";
            Y_SystemInfo.v_getQTIME = "";
            Y_SystemInfo.v_getEDETAILS = "";
            Y_SystemInfo.v_getURL = "";
            Y_SystemInfo.v_getQCNT = "";
            Y_SystemInfo.v_getSERVERDATE = "";
            Y_SystemInfo.v_getFLNM = "";
            Y_SystemInfo.v_getSTS = "";
            Y_SystemInfo.v_EXSETTINGS = "";
            Y_SystemInfo.v_getFINBEFORETIME = "";
            Y_SystemInfo.v_getUPLDBEFORETIME = "";
            Y_SystemInfo.v_RECVD_API_LABMODE = "FALSE";

            Y_SystemInfo.v_test_id = "";
            Y_SystemInfo.v_test_no = "";
            Y_SystemInfo.v_test_name = "";
            Y_SystemInfo.v_test_Qqnt = 0;
            Y_SystemInfo.v_test_duration = "";
            Y_SystemInfo.v_test_setNO = "";
            Y_SystemInfo.v_test_ques_no = "";

            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;
            Y_SystemInfo.v_getESCORETST = "";
            Y_SystemInfo.v_getURLESCORE = "";
            Y_SystemInfo.v_getSINGLEPDF = "";
            JSONArray resultsArray = new JSONObject(Y_SystemInfo.v_responseSwipeQuery).getJSONArray("GetSwipAllocatedQuery_20719");
            //Setting the initial Array Element to Object
            JSONObject obj = resultsArray.getJSONObject(0);
            if (obj.getString("MSG").equalsIgnoreCase("true")) {

                for (int i = 0; i < resultsArray.length(); i++) {
                    JSONObject innerObj = resultsArray.getJSONObject(i);

                    Y_SystemInfo.v_getEXID = innerObj.getString("EXID");
                    Y_SystemInfo.v_test_id = innerObj.getString("EXID");

                    Y_SystemInfo.v_getEXNO = innerObj.getString("CATEGORY");
                    Y_SystemInfo.v_test_no = innerObj.getString("CATEGORY");

                    Y_SystemInfo.v_getEXNM = innerObj.getString("EXNM");
                    Y_SystemInfo.v_test_name = innerObj.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = innerObj.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = innerObj.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = innerObj.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = innerObj.getString("SECTIONS");

                    String tmpStrg = innerObj.getString("SECTIONID");
                    if (tmpStrg.contains(",")) {
                        tmpStrg = "0";
                    }
                    Y_SystemInfo.v_getSECTIONID = tmpStrg;

                    Y_SystemInfo.v_getPGTYPE = innerObj.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = innerObj.getString("SDT");
                    Y_SystemInfo.v_getEDT = innerObj.getString("EDT");
                    Y_SystemInfo.v_getQTIME = innerObj.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = innerObj.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = innerObj.getString("URL");
                    Y_SystemInfo.v_getQCNT = innerObj.getString("QCNT");
                    Y_SystemInfo.v_test_ques_no = innerObj.getString("QCNT");
                    Y_SystemInfo.v_test_Qqnt = Integer.parseInt(innerObj.getString("QCNT"));
                    Y_SystemInfo.v_getDUR = innerObj.getString("EXDUR");
                    Y_SystemInfo.v_test_duration = innerObj.getString("EXDUR");
                    Y_SystemInfo.v_EXSETTINGS = innerObj.getString("EXSETTINGS");
                    Y_SystemInfo.v_getFLNM = innerObj.getString("FLNM");

                    Y_SystemInfo.v_test_setNO = innerObj.getString("SETNO");
                    Y_SystemInfo.v_getFINBEFORETIME = innerObj.getString("FINBEFORETIME");
                    Y_SystemInfo.v_getUPLDBEFORETIME = innerObj.getString("UPLDBEFORETIME");

                    Y_SystemInfo.G_CAT = innerObj.getString("CATEGORY");
                    Y_SystemInfo.G_VID = innerObj.getString("EXID");
                    Y_SystemInfo.G_VNAME = innerObj.getString("EXNM");
                    Y_SystemInfo.G_VKEY = innerObj.getString("URL");
                    Y_SystemInfo.G_STS = innerObj.getString("STS");
                    Y_SystemInfo.G_VSDT = innerObj.getString("EXSTDT");
                    // Here G_STSTXT takes the STS field, so the sts column written by
                    // UpdateLocalData gets STS for swipe updates but STSTXT in
                    // ServerContentRecieved.
                    Y_SystemInfo.G_STSTXT = innerObj.getString("STS");
                    Y_SystemInfo.G_VDOCHATSET = innerObj.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = innerObj.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = innerObj.getString("PLAYERURL");

                    // The optional fields are reset for each element so an element without
                    // MAXSUPID, ESCORETST and the rest does not inherit the previous element's
                    // values before its row is written.
                    Y_SystemInfo.v_getMAXSUPID = 0;
                    Y_SystemInfo.v_getMAXIDM = 0;
                    Y_SystemInfo.v_getMAXIDA = 0;
                    Y_SystemInfo.v_getESCORETST = "";
                    Y_SystemInfo.v_getURLESCORE = "";
                    Y_SystemInfo.v_getSINGLEPDF = "";
                    if (innerObj.has("MAXSUPID")) {
                        Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(innerObj.getString("MAXSUPID"));
                    }
                    if (innerObj.has("MAXIDM")) {
                        Y_SystemInfo.v_getMAXIDM = Integer.parseInt(innerObj.getString("MAXIDM"));
                    }
                    if (innerObj.has("MAXIDA")) {
                        Y_SystemInfo.v_getMAXIDA = Integer.parseInt(innerObj.getString("MAXIDA"));
                    }
                    if (innerObj.has("ESCORETST")) {
                        Y_SystemInfo.v_getESCORETST = innerObj.getString("ESCORETST");
                    }
                    if (innerObj.has("URLESCORE")) {
                        Y_SystemInfo.v_getURLESCORE = innerObj.getString("URLESCORE");
                    }
                    if (innerObj.has("SINGLEPDF")) {
                        Y_SystemInfo.v_getSINGLEPDF = innerObj.getString("SINGLEPDF");
                    }
                    UpdateLocalData(innerObj.getString("EXID"));
                }
                RefillLocalVariables();
                populate_listview();

            } else {
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception er) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", er.toString());
        }
    }

    /**
     * Returns true only when G_STSTXT is PENDING or LOCKED. COMING, ABSENT, INCOMPLETE and
     * UPLOADED each show their own toast and return false; any other value, including SUBMITTED or
     * an empty string, shows the generic refresh hint and returns false. A null G_STSTXT throws
     * inside the try, is logged, and also ends with the generic toast and false.
     */
    public boolean StatusAction() {
        boolean act = true;
        String msg = "Invalid Content. Swipe down to Refresh.";
        try {
            if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING")) {
                msg = "Upcoming Content";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT")) {
                msg = "You Missed this Content";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("INCOMPLETE")) {
                msg = "OMR Test has passed, You did not upload";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("UPLOADED")) {
                msg = "Visit Result Section";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("LOCKED")) {
                msg = "";
            }

        } catch (Exception er) {
            Log.e("An error occurred:", er.toString());
        }
        if (!msg.equalsIgnoreCase("")) {
            Toast.makeText(Y_SystemInfo.context, msg, Toast.LENGTH_LONG).show();
            act = false;
        }
        return act;
    }

    /**
     * Looks the name up in sqlite_master as a bound argument, so the check does not depend on
     * quoting; the cursor is closed on both return paths.
     */
    public boolean checkForTableExists(String tableName) {
        String query = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
        Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(query, new String[]{tableName});

        if(cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Stores the opened exam's name, question count, duration, id and number in preferences, where
     * UploadOMRTest later reads "test_id" and "test_no". When an exam is locked and testquestion
     * already holds at least one row for v_getEXID, it opens S2_OMR_Home; in every other case it
     * opens S1A_OMR_Instr.
     */
    public void OpenOMRTest() {
        Intent intent;
        try {
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("test_name", Y_SystemInfo.v_test_name);
            editor.putString("test_ques_no", Y_SystemInfo.v_getQCNT);
            editor.putString("test_duration", Y_SystemInfo.v_getDUR);
            editor.putString("test_id", Y_SystemInfo.v_test_id);
            editor.putString("test_no", Y_SystemInfo.v_test_no);

            Y_SystemInfo.LockedOMREXID = new Y_SystemInfo().GetLockedOMRExid();
            if (!Y_SystemInfo.LockedOMREXID.equalsIgnoreCase("")) {
                editor.putString("lockedomrexid", Y_SystemInfo.LockedOMREXID);
                boolean tableExists = checkForTableExists("testquestion");
                boolean ques_exists = false;
                if(tableExists){
                    Cursor allRows = Y_SystemInfo.sqLiteDatabase.rawQuery("Select qno,qsub,qset,BLKTYP,ANSKEY," +
                            "MATROW,MATCOL " +
                            "from testquestion where testid = ? ", new String[]{String.valueOf(Y_SystemInfo.v_getEXID)});

                    if (allRows.getCount() > 0) {
                        // The loop only sets the flag; reading the rows' columns is not needed for
                        // choosing the destination.
                        while (allRows.moveToNext()) {
                            ques_exists = true;
                        }
                        allRows.close();
                    }else{
                        allRows.close();
                    }
                }
                if (ques_exists) {
                    intent = new Intent(Y_SystemInfo.context, S2_OMR_Home.class);
                } else {
                    intent = new Intent(Y_SystemInfo.context, S1A_OMR_Instr.class);
                }
            } else {
                intent = new Intent(Y_SystemInfo.context, S1A_OMR_Instr.class);
            }
            editor.putString("test_type", "image_open");
            // v_test_id must be set before getOMRTestData, which keeps only the response element
            // whose EXID matches it. The editor is committed after that call and before the new
            // activity starts, so the next screen finds all keys, including "test_type", already
            // saved.
            Y_SystemInfo.v_test_id = Y_SystemInfo.v_getEXID;
            Y_SystemInfo.v_test_no = Y_SystemInfo.v_getEXNO;
            getOMRTestData();
            editor.commit();
            Y_SystemInfo.context.startActivity(intent);
        } catch (Exception er) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", er.toString());
        }
    }
    /**
     * Parses v_responseValidContent again and rebuilds the set and section lists for the exam in
     * v_test_id; nothing changes when the response is null, and a parse error is only logged.
     * arrls_2 always starts with "All Sections", and v_arr_13 is appended to without being cleared
     * first.
     */
    void getOMRTestData() {

        try {
            if(Y_SystemInfo.v_responseValidContent != null){

                JSONArray resultsArray = new JSONObject(Y_SystemInfo.v_responseValidContent).getJSONArray("CheckServerAllocatedContent20719");

                Y_SystemInfo.arr_SetNo.clear();
                Y_SystemInfo.arrls_2.clear();
                Y_SystemInfo.arrls_2.add("All Sections");
                Y_SystemInfo.arr_SelExSubNM.clear();
                Y_SystemInfo.arr_SelExSubID.clear();

                for (int i_cnt = 0; i_cnt < resultsArray.length(); i_cnt++) {
                    JSONObject innerObj = resultsArray.getJSONObject(i_cnt);
                    if(Y_SystemInfo.v_test_id.equalsIgnoreCase(innerObj.getString("EXID"))){

                        String tmpStrg = innerObj.getString("SETNO");
                        String tmpStrg1 = innerObj.getString("SECTIONS");
                        String tmpStrg2 = innerObj.getString("SECTIONID");
                        String[] tmpArr = tmpStrg.split(",");
                        String[] tmpArr1 = tmpStrg1.split(",");
                        String[] tmpArr2 = tmpStrg2.split(",");
                        if (tmpArr1.length > 1) {
                            Y_SystemInfo.arr_SelExSubNM.add("All Subjects");
                        }
                        // Set numbers go into arr_SetNo without duplicates but untrimmed, while
                        // v_arr_13 gets every piece. Example: "A,B,A" gives arr_SetNo [A, B] and
                        // adds A, B, A to v_arr_13.
                        for (String s : tmpArr) {
                            Y_SystemInfo.v_arr_13.add(s);
                            if (!Y_SystemInfo.arr_SetNo.isEmpty()) {
                                for (int j2 = 0; j2 < Y_SystemInfo.arr_SetNo.size(); j2++) {
                                    if (!Y_SystemInfo.arr_SetNo.contains(s)) {
                                        Y_SystemInfo.arr_SetNo.add(s);
                                    }
                                }
                            } else {
                                Y_SystemInfo.arr_SetNo.add(s);
                            }
                        }
                        // Example: SECTIONS "Maths, Physics" gives arrls_2 [All Sections, Maths,
                        // Physics] and arr_SelExSubNM [All Subjects, Maths, Physics]; "All
                        // Subjects" is added only when there is more than one section. SECTIONID
                        // pieces are trimmed into arr_SelExSubID in the same order.
                        for (String value : tmpArr1) {
                            Y_SystemInfo.arrls_2.add(value.trim());
                            Y_SystemInfo.arr_SelExSubNM.add(value.trim());
                        }
                        for (String s : tmpArr2) {
                            Y_SystemInfo.arr_SelExSubID.add(s.trim());
                        }
                    }
                }
            }
        } catch (Exception er) {
            Log.e("An error occurred:", er.toString());
        }
    }

    /**
     * Shows one row per entry of result, with exID at the same index giving the exam id that
     * getView uses to find the exam's index in the static v_arr_All* lists. Building an adapter
     * dismisses the shared progress dialog, which is how the dialogs from call_api and
     * CheckServerOMRTest close once the list is redrawn; a failed dismiss is only logged.
     */
    public class CustomAdapter extends BaseAdapter {
        ArrayList<String> result;
        ArrayList<String> exID;
        private LayoutInflater inflater = null;

        public CustomAdapter(ArrayList<String> result, ArrayList<String> exID) {
            this.result = result;
            this.exID = exID;
            inflater = (LayoutInflater) Y_SystemInfo.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                Y_SystemInfo.progressDialog.dismiss();
            }catch(Exception e){
                Log.e("An error occurred:", e.toString());
            }
        }

        /**
         * Every row is disabled as a list item, so taps are handled only by the listeners that
         * getView sets on the row view and its buttons.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public int getCount() {
            return result.size();
        }

        /**
         * getItem and getItemId both return the position itself; the exam id is taken from exID
         * instead.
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
         * getView creates a new Holder and inflates a new row on every call, ignoring convertView,
         * so the holder only groups the lookups within one call.
         */
        public class Holder {
            TextView title;
            TextView AttDate;
            TextView Category;
            TextView Subjects;
            TextView lgndRight;
            TextView lgndLeft;
            TextView Duration;
            TextView ttlStartBefore;
            TextView ttlStartAfter;
            TextView ttlFinishBefore;
            TextView ttlUploadBefore;
            TextView txtOMRTestStatus;
            TextView txtNoDataMsg;

            Button btnUploadObj;
            Button btnUploadSub;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // When v_SUBJECTIVEUPLOADED is empty, the "ESCOREUPLD" preference written by
            // ServerSubjectiveContentRecieved is used instead.
            if (Y_SystemInfo.v_SUBJECTIVEUPLOADED.isEmpty() || Y_SystemInfo.v_SUBJECTIVEUPLOADED == null || Y_SystemInfo.v_SUBJECTIVEUPLOADED.equalsIgnoreCase("")) {
                Y_SystemInfo.v_SUBJECTIVEUPLOADED = Y_SystemInfo.sharedPreferences.getString("ESCOREUPLD", "");
            }

            Holder holder = new Holder();

            View rowView = inflater.inflate(R.layout.s1_row_test_omr, null);
            String exName = result.get(position);
            String exSN = exID.get(position);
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
                holder.txtOMRTestStatus = rowView.findViewById(R.id.txtOMRTestStatus);
                holder.Subjects = rowView.findViewById(R.id.Subjects);
                holder.Duration = rowView.findViewById(R.id.Duration);
                holder.btnUploadObj = rowView.findViewById(R.id.btnUploadObj);
                holder.btnUploadSub = rowView.findViewById(R.id.btnUploadSub);


                int c1, c2;


                // Empty lists mean this is the placeholder row from populate_listview, so only the
                // no-data message is shown.
                if (Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);

                    holder.txtOMRTestStatus.setVisibility(View.GONE);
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

                    holder.txtOMRTestStatus.setVisibility(View.GONE);

                    holder.btnUploadObj.setText(R.string.upload_omr_exam);
                    holder.btnUploadSub.setText(R.string.upload_subjective);

                    // Both upload buttons start hidden with their default labels; only the
                    // SUBMITTED status, or an ESCORE or SINGLEPDF exam whose subjective part is
                    // reported uploaded, shows them again below.
                    holder.btnUploadObj.setVisibility(View.GONE);
                    holder.btnUploadSub.setVisibility(View.GONE);
                    c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                    holder.btnUploadSub.setBackgroundColor(c1);

                    // The title is the text before the first ':' of the exam name, so "Unit
                    // Test:Part A" shows "Unit Test".
                    String[] TamilEnglish = exName.split(":");
                    holder.title.setText(TamilEnglish[0]);//Set the Title Name

                    holder.txtOMRTestStatus.setVisibility(View.GONE);

                    // indexOf returns the first position holding this id, so every detail below is
                    // read from the same index of each parallel list; two rows with the same exid
                    // would both show the first one's details.
                    if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("")) {
                        c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
                        holder.lgndLeft.setBackgroundColor(c1);
                    }

                    if (!Y_SystemInfo.v_arr_AllSECTIONS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("")) {
                        holder.Subjects.setText(Y_SystemInfo.v_arr_AllSECTIONS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)));
                    }

                    // Example: exdur "60" and qcnt "50" give "Length : 60 Min. | 50 Questions".
                    if (!Y_SystemInfo.v_arr_AllEXDUR.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("")) {
                        holder.Duration.setText("Length : " + Y_SystemInfo.v_arr_AllEXDUR.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)) + " Min. | " + Y_SystemInfo.v_arr_AllQCNT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)) + " Questions");
                    }

                    if (!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("")) {
                        // The status sets the right legend colour. PENDING highlights the start
                        // deadline, LOCKED the finish deadline and SUBMITTED the upload deadline,
                        // each at text size 20. SUBMITTED also shows the upload button and, for
                        // ESCORE or SINGLEPDF exams, the subjective button and the "upload
                        // objective" label. Statuses not listed, such as ESCOREUPLOADED, keep the
                        // layout's default legend colour.
                        switch (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).toUpperCase()) {
                            case "COMING":
                                c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_COMING);
                                holder.lgndRight.setBackgroundColor(c1);
                                break;
                            case "PENDING":
                                c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PENDING);
                                holder.lgndRight.setBackgroundColor(c1);
                                c2 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                                holder.ttlStartBefore.setTextColor(c2);
                                holder.ttlStartBefore.setTextSize(20);
                                break;
                            case "LOCKED":
                                c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                                holder.lgndRight.setBackgroundColor(c1);
                                holder.txtOMRTestStatus.setText(R.string.open_omr_exam_needs_attention);
                                holder.txtOMRTestStatus.setVisibility(View.VISIBLE);
                                c2 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                                holder.ttlFinishBefore.setTextColor(c2);
                                holder.ttlFinishBefore.setTextSize(20);
                                break;
                            case "UPLOADED":
                                c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                holder.lgndRight.setBackgroundColor(c1);
                                break;
                            case "ABSENT":
                                c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_MISS);
                                holder.lgndRight.setBackgroundColor(c1);
                                break;
                            case "SUBMITTED":
                                c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                                holder.lgndRight.setBackgroundColor(c1);
                                holder.txtOMRTestStatus.setText(R.string.open_omr_exam_needs_attention);
                                holder.txtOMRTestStatus.setVisibility(View.VISIBLE);
                                c2 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                                holder.ttlUploadBefore.setTextColor(c2);
                                holder.ttlUploadBefore.setTextSize(20);
                                holder.btnUploadObj.setVisibility(View.VISIBLE);

                                if ((!Y_SystemInfo.v_arr_AllESCORETST.isEmpty() && Y_SystemInfo.v_arr_AllESCORETST.size() > 0) ||
                                        (!Y_SystemInfo.v_arr_AllSINGLEPDF.isEmpty() && Y_SystemInfo.v_arr_AllSINGLEPDF.size() > 0)) {
                                    if (Y_SystemInfo.v_arr_AllESCORETST.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("ESCORE") ||
                                            Y_SystemInfo.v_arr_AllSINGLEPDF.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("SINGLEPDF")) {
                                        holder.btnUploadSub.setVisibility(View.VISIBLE);
                                        holder.btnUploadObj.setText(R.string.upload_objective);
                                    }
                                }
                                break;
                            case "INCOMPLETE":
                                c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PASSED);
                                holder.lgndRight.setBackgroundColor(c1);
                                break;
                            case "INVALID":
                                c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_INVALID);
                                holder.lgndRight.setBackgroundColor(c1);
                                break;
                        }

                        // Repeats the SUBMITTED settings when the subjective part is reported
                        // uploaded; the only extra effect over the SUBMITTED case is recolouring
                        // btnUploadSub with RF_CONTENT_OPEN.
                        if ((!Y_SystemInfo.v_arr_AllESCORETST.isEmpty() && Y_SystemInfo.v_arr_AllESCORETST.size() > 0) ||
                                (!Y_SystemInfo.v_arr_AllSINGLEPDF.isEmpty() && Y_SystemInfo.v_arr_AllSINGLEPDF.size() > 0)) {
                            if (Y_SystemInfo.v_arr_AllESCORETST.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("ESCORE") ||
                                    Y_SystemInfo.v_arr_AllSINGLEPDF.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("SINGLEPDF")) {
                                if (!Y_SystemInfo.v_SUBJECTIVEUPLOADED.isEmpty() && Y_SystemInfo.v_SUBJECTIVEUPLOADED != null && Y_SystemInfo.v_SUBJECTIVEUPLOADED.equalsIgnoreCase("true") &&
                                        Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("SUBMITTED") ) {
                                    c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                                    holder.lgndRight.setBackgroundColor(c1);

                                    holder.txtOMRTestStatus.setText(R.string.open_omr_exam_needs_attention);
                                    holder.txtOMRTestStatus.setVisibility(View.VISIBLE);
                                    c2 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE);
                                    holder.ttlUploadBefore.setTextColor(c2);
                                    holder.ttlUploadBefore.setTextSize(20);
                                    holder.btnUploadObj.setVisibility(View.VISIBLE);

                                    if ((!Y_SystemInfo.v_arr_AllESCORETST.isEmpty() && Y_SystemInfo.v_arr_AllESCORETST.size() > 0) ||
                                            (!Y_SystemInfo.v_arr_AllSINGLEPDF.isEmpty() && Y_SystemInfo.v_arr_AllSINGLEPDF.size() > 0)) {
                                        if (Y_SystemInfo.v_arr_AllESCORETST.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("ESCORE") ||
                                                Y_SystemInfo.v_arr_AllSINGLEPDF.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("SINGLEPDF")) {
                                            holder.btnUploadSub.setVisibility(View.VISIBLE);
                                            holder.btnUploadObj.setText(R.string.upload_objective);

                                            if (Y_SystemInfo.v_SUBJECTIVEUPLOADED.equalsIgnoreCase("true")) {
                                                c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                                holder.btnUploadSub.setBackgroundColor(c1);
                                                holder.btnUploadSub.setText(R.string.upload_subjective);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Example: category "12" is shown as "#12".
                    if (!Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("")) {
                        holder.Category.setText("#" + Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)));
                    }

                    // All four deadline labels are filled only when both the start and the end
                    // date are non-empty; the finish and upload times are converted with the same
                    // helper without their own emptiness check.
                    if (!Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("") &&
                            !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("")) {
                        Y_SystemInfo y_systemInfo = new Y_SystemInfo();
                        String tmpSTDT = y_systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)));
                        String tmpENDT = y_systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)));
                        String tmpFINBEFORETIME = y_systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllFINBEFORETIME.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)));
                        String tmpUPLDBEFORETIME = y_systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllUPLDBEFORETIME.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)));

                        holder.ttlStartAfter.setText("Start After : " + tmpSTDT);
                        holder.ttlStartBefore.setText("Start Before : " + tmpENDT);
                        holder.ttlFinishBefore.setText("Finish Before : " + tmpFINBEFORETIME);
                        holder.ttlUploadBefore.setText("Upload Before : " + tmpUPLDBEFORETIME);
                    }

                    holder.lgndLeft.setText(R.string.omr);

                    c1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.H5_COLOR);
                    holder.AttDate.setTextColor(c1);
                    // The attempt date is shown only when sdt is non-empty, and its raw text is
                    // appended without conversion.
                    if (!Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("") &&
                            !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).isEmpty() &&
                            Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)) != null &&
                            !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("") &&
                            !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).isEmpty() &&
                            Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)) != null) {
                        holder.AttDate.setVisibility(View.VISIBLE);
                        holder.AttDate.setText("OMR Exam started on " + Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)));
                    }
                }
                try {
                    // Listeners are attached only outside the COMING tab, and outside the
                    // "BROWSER" action, when real exams exist, so upcoming rows and the
                    // placeholder row do nothing when tapped.
                    if (!Y_SystemInfo.v_selAction.equalsIgnoreCase("COMING") &&
                            !Y_SystemInfo.v_selAction.equalsIgnoreCase("BROWSER") &&
                            !Y_SystemInfo.v_arr_AllEXID.isEmpty()) {

                        // The row id and the button tags hold the position, which the listeners
                        // map back to an exam id through exID.
                        rowView.setId(position);
                        holder.btnUploadObj.setTag(position);
                        holder.btnUploadObj.setOnClickListener(v -> {
                            if (!(Y_SystemInfo.context instanceof S1_Test_OMR)) {
                                Y_SystemInfo.context = S1_Test_OMR.this;
                            }
                            int val = (int) v.getTag();
                            String exSN2 = exID.get(val);

                            // Today is formatted as yyyy-MM-dd in the device's default time zone
                            // and compared as text with the exam's end date reformatted to
                            // yyyy-MM-dd, so UPLOADED and ABSENT rows re-check the server only on
                            // the exam's end day and otherwise show the "is Over" toast.
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            Date today = Calendar.getInstance().getTime();
                            String today_DateTime = simpleDateFormat.format(today);

                            String tmpStrg = new Y_SystemInfo().ConvertSpecificDateFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN2)), "yyyy-MM-dd", "yyyy-MM-dd");

                            // Rows with an empty page type are ignored. v_selContentID is set here
                            // because ServerContentRecieved later writes the server's reply into
                            // that row.
                            if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN2)).equalsIgnoreCase("")) {
                                Y_SystemInfo.v_selContentID = exSN2;
                                Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN2));

                                // SUBMITTED and INCOMPLETE rows prepare the answer arrays and
                                // upload at once; UPLOADED and ABSENT rows follow the end-day
                                // rule; every other status, such as PENDING or LOCKED, asks the
                                // server for fresh details.
                                if (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN2)).equalsIgnoreCase("SUBMITTED") ||
                                        Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN2)).equalsIgnoreCase("INCOMPLETE")) {

                                    Y_SystemInfo.PrepareArraysForUpload("OMR");

                                    UploadOMRTest();

                                } else if (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN2)).equalsIgnoreCase("UPLOADED")) {
                                    if (today_DateTime.equalsIgnoreCase(tmpStrg)) {
                                        CheckServerOMRTest();
                                    } else {
                                        Toast.makeText(Y_SystemInfo.context, "OMR Exam is Over. Nothing to do now.", Toast.LENGTH_LONG).show();
                                    }
                                } else if (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN2)).equalsIgnoreCase("ABSENT")) {
                                    if (today_DateTime.equalsIgnoreCase(tmpStrg)) {
                                        CheckServerOMRTest();
                                    } else {
                                        Toast.makeText(Y_SystemInfo.context, "OMR Exam is Over. Nothing to do now.", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    CheckServerOMRTest();
                                }
                            }
                        });

                        holder.btnUploadSub.setTag(position);
                        // For ESCORE or SINGLEPDF exams in SUBMITTED or ESCOREUPLOADED status,
                        // opens the exam's urlescore address in Y_WebView with an "E-Score:"
                        // subtitle; returnPageContext records this screen as the page to return
                        // to. Other rows ignore the tap.
                        holder.btnUploadSub.setOnClickListener(v -> {
                            int val = (int) v.getTag();
                            String exSN1 = exID.get(val);
                            Y_SystemInfo.v_selContentID = exSN1;
                            Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1));

                            if ((!Y_SystemInfo.v_arr_AllESCORETST.isEmpty() && Y_SystemInfo.v_arr_AllESCORETST.size() > 0) ||
                                    (!Y_SystemInfo.v_arr_AllSINGLEPDF.isEmpty() && Y_SystemInfo.v_arr_AllSINGLEPDF.size() > 0)) {

                                if (Y_SystemInfo.v_arr_AllESCORETST.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1)).equalsIgnoreCase("ESCORE") ||
                                        Y_SystemInfo.v_arr_AllSINGLEPDF.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("SINGLEPDF")) {

                                    if (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1)).equalsIgnoreCase("SUBMITTED") ||
                                            Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1)).equalsIgnoreCase("ESCOREUPLOADED")) {

                                        try {
                                            if (!(Y_SystemInfo.context instanceof S1_Test_OMR)) {
                                                Y_SystemInfo.context = S1_Test_OMR.this;
                                            }
                                            Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_arr_URLESCORE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1));
                                            Y_SystemInfo.WebViewSub = "E-Score: " + Y_SystemInfo.v_arr_AllEXNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1));
                                            Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                                            Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                                            Y_SystemInfo.context.startActivity(intent);
                                        } catch (Exception e) {
                                            Log.e("An error occurred:", e.toString());
                                            Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                                        }
                                    }
                                }
                            }
                        });

                        // SUBMITTED rows ignore row taps, so their only actions are the upload
                        // buttons. For other rows the subjective-upload state is cleared in memory
                        // and in preferences, then the same end-day rule as the upload button
                        // applies, except that there is no upload branch: an INCOMPLETE row tapped
                        // here re-checks the server instead of uploading.
                        rowView.setOnClickListener(v -> {
                            if (!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN)).equalsIgnoreCase("SUBMITTED")) {
                                if (!(Y_SystemInfo.context instanceof S1_Test_OMR)) {
                                    Y_SystemInfo.context = S1_Test_OMR.this;
                                }
                                Y_SystemInfo.v_SUBJECTIVEUPLOADED = "";

                                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                                editor.remove("ESCOREUPLD");
                                editor.putString("ESCOREUPLD", "");
                                editor.commit();

                                int id = v.getId();
                                String exSN1 = exID.get(id);
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                Date today = Calendar.getInstance().getTime();
                                String today_DateTime = simpleDateFormat.format(today);
                                String tmpStrg = new Y_SystemInfo().ConvertSpecificDateFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1)), "yyyy-MM-dd", "yyyy-MM-dd");
                                if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1)).equalsIgnoreCase("")) {
                                    Y_SystemInfo.v_selContentID = exSN1;
                                    Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1));
                                    if (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1)).equalsIgnoreCase("UPLOADED")) {
                                        if (today_DateTime.equalsIgnoreCase(tmpStrg)) {
                                            CheckServerOMRTest();
                                        } else {
                                            Toast.makeText(Y_SystemInfo.context, "OMR Exam is Over. Nothing to do now.", Toast.LENGTH_LONG).show();
                                        }
                                    } else if (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exSN1)).equalsIgnoreCase("ABSENT")) {
                                        if (today_DateTime.equalsIgnoreCase(tmpStrg)) {
                                            CheckServerOMRTest();
                                        } else {
                                            Toast.makeText(Y_SystemInfo.context, "OMR Exam is Over. Nothing to do now.", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        CheckServerOMRTest();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            return rowView;
        }
    }

    /**
     * With a locked exam, Back always goes to X_Home. Otherwise one specific package name, or the
     * demo user, refreshes counts for the current section and goes to X_Home, while everyone else
     * goes to S0_SubjectOMR. finish runs on every path, so this screen is not left on the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        if (!Y_SystemInfo.LockedOMREXID.equalsIgnoreCase("")) {
            Intent intent = new Intent(Y_SystemInfo.context, X_Home.class);
            Y_SystemInfo.context.startActivity(intent);
        } else {
            if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.newlightomr") || Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
                Intent intent = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent);
            } else {
                Intent intent = new Intent(Y_SystemInfo.context, S0_SubjectOMR.class);
                Y_SystemInfo.context.startActivity(intent);
            }
        }
        finish();
    }

    /**
     * The View parameter matches a layout onClick handler. v_landHome is set to "RESULTS" before
     * F0_Result starts, and this screen finishes.
     */
    public void ShowResult(View v) {
        Y_SystemInfo.v_landHome = "RESULTS";
        Intent intent = new Intent(Y_SystemInfo.context, F0_Result.class);
        Y_SystemInfo.context.startActivity(intent);
        finish();
    }

    /**
     * Acts only when a header ad address exists; it records "OMR" as the landing section and this
     * screen as the return page before opening the address in Y_WebView. Errors are only logged.
     */
    public void HeaderClick(View view) {
        try {
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "OMR";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;

                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: OMR";
                Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Same steps as HeaderClick, using the footer ad address.
     */
    public void FooterClick(View view) {
        try {
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "OMR";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;

                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: OMR";
                Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
}
