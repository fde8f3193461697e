/*
 * Shows a list of assignments kept in the local SQLite table assignmentlist, filtered by the tab
 * the user picks (new, pending, next) or by a category chosen in a spinner. Each row can download
 * or open its file, or open an upload page in Y_WebView. State moves almost entirely through
 * static fields of Y_SystemInfo: server JSON is parsed into the v_get* and G_* fields,
 * UpdateLocalData writes them to the table, RefillLocalVariables or getLocalCourse read matching
 * rows back into parallel v_arr_All* lists, and populate_listview hands those to CustomAdapter.
 * onCreate has to run first, since it sets the shared context, preferences, database and view
 * references that every other method reads. Files are fetched with DownloadManager, and the
 * onComplete receiver moves a finished file from the public Downloads folder into the app-named
 * Downloads folder before redrawing the list.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckServerContent;
import quavadex.ApiFile.Async_GetServerCourse;
import quavadex.ApiFile.Async_GetServerSwipe;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single screen whose methods pass data through shared static fields rather than arguments. A
 * tab or spinner choice sets v_selAction, the loaders read it to build their SQL, and the row
 * buttons read the v_arr_All* lists back by exid.
 */
public class M1_Assignment extends AppCompatActivity {
    /**
     * Subject label under the tabs. It normally shows the saved selsubassignmentnm value, and is
     * replaced by the multiple_subjects string for the DemoAppUser account.
     */
    TextView txtSubNM1;
    /**
     * Handles a finished download. For a successful one it takes the download's title as the file
     * name, which DownloadFile sets to that name, and moves the file from the public Downloads
     * folder into <appNM>/Downloads. On API 29 that folder is where checkFileExist and
     * OpenLocalFile look, so the move is what makes a new download show as present. When the file
     * was saved elsewhere, copyFile returns because the source is missing.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    // A missing id extra falls back to 0, which the query then looks up like any
                    // other id. A cursor with no row skips all the work below.
                    query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
                    // The service is fetched through the shared Y_SystemInfo.context instead of
                    // the context passed to onReceive, so that field must still point at a live
                    // context when a download ends.
                    DownloadManager manager = (DownloadManager) Y_SystemInfo.context.getSystemService(DOWNLOAD_SERVICE);
                    Cursor cursor = manager.query(query);
                    if (cursor.moveToFirst() && cursor.getCount() > 0) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            int titleIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);
                            String fileName = cursor.getString(titleIndex);
                            if (fileName != null && !fileName.isEmpty()) {
                                // Source and target are both rebuilt from the title. For a title
                                // "sheet.pdf" and an appNM value "AppA", the move goes from
                                // <external>/Download/sheet.pdf to
                                // <external>/AppA/Downloads/sheet.pdf.
                                File fileFrom = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, fileName);
                                File fileTo = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", fileName);
                                File dirFrom = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
                                File dirTo = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
                                // The canonical-path checks stop a title holding "../" segments
                                // from reading or writing outside the two Downloads folders. Such
                                // a title is left where it is and no copy happens.
                                if (isInsideDir(dirFrom, fileFrom) && isInsideDir(dirTo, fileTo))
                                    copyFile(fileFrom, fileTo);
                            }
                            // Redrawing makes getView call checkFileExist again, so a row whose
                            // file now exists switches its download button text to Open. The
                            // redraw runs for every successful download, even when the title was
                            // empty and nothing was moved.
                            Y_SystemInfo.lstView.invalidateViews();
                        }
                    }
                }
            }catch(Exception ex) {
                // Any failure, including an IOException from isInsideDir or copyFile, is only
                // logged, so an exception here does not escape the receiver.
                Log.e("An error occurred:", ex.toString());
            }
        }
    };
    /**
     * Sets up every shared field the other methods read, and the order matters. Preferences load
     * before anything that reads appNM or the saved subject. The database and its table exist
     * before getMaxExid and the loaders. The spinner adapter is set before the first BTNCLICK, and
     * the download receiver is registered last. The first list shown comes from local rows through
     * BTNCLICK.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned here and again after setContentView, so every later Y_SystemInfo.context read
        // in this screen resolves to this activity, from the database open to the receiver, unless
        // another screen replaces it.
        Y_SystemInfo.context = M1_Assignment.this;
        // Cleared so the first BTNCLICK loads only local rows. The pull-to-refresh listener sets
        // it to "SWIPE"; BTNCLICK then calls call_SwipeApi once and clears it again.
        Y_SystemInfo.v_CallSwipeQuery = "";

        // Every later preference read goes through this shared object, including appNM in the
        // download and file methods and in the receiver, so it has to be loaded before them.
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_callAllApi = Y_SystemInfo.sharedPreferences.getString("callallapi","");
        // An empty subject id means no section filter: the loaders and fillCategoryDDL add a
        // sectionid in(...) clause only when this value is non-empty.
        Y_SystemInfo.v_SelSubAssignmentID = Y_SystemInfo.sharedPreferences.getString("selsubassignmentid","");
        Y_SystemInfo.v_SelSubAssignmentNM = Y_SystemInfo.sharedPreferences.getString("selsubassignmentnm","");
        Y_SystemInfo.v_GTEST = Y_SystemInfo.sharedPreferences.getString("gtest","MAP");
        Y_SystemInfo.v_GCONTENT = Y_SystemInfo.sharedPreferences.getString("gcontent","MAP");
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username","");

        Y_Constant_Data_File constant_data_file = Y_SystemInfo.constant_data_file;
        String themeFlag = Y_SystemInfo.sharedPreferences.getString("ThemeType","");
        constant_data_file.setTheme(themeFlag);

        setContentView(R.layout.m1_layout_assignment);
        Y_SystemInfo.context = this;
        Y_SystemInfo.v_text_1  = "frm_act_All";
        Y_SystemInfo.actionBar = getSupportActionBar();
        String s1= getString(R.string.assignments);
        // v_SCOURSENM is compared with the text "null", not with a null reference, so a course
        // name saved as that word gives a title of just the label. Otherwise the title reads, for
        // example, "Assignments: Physics" when the label resource is "Assignments".
        if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")){
           constant_data_file.set_ActionBar(s1+": "+Y_SystemInfo.v_SCOURSENM,"");
        }else
           constant_data_file.set_ActionBar(s1,"");

        Y_SystemInfo.btnToday = (Button) findViewById(R.id.btnToday);
        Y_SystemInfo.btnNxtWk = (Button) findViewById(R.id.btnNxtWeek);
        Y_SystemInfo.btnPrevWk = (Button) findViewById(R.id.btnPrevWeek);
        txtSubNM1 = (TextView) findViewById(R.id.txtSubNM1);
        txtSubNM1.setText(Y_SystemInfo.v_SelSubAssignmentNM);

        Y_SystemInfo.ddlMonth = (Spinner) findViewById(R.id.ddlCategory);
        // The DemoAppUser account loses the Today button, gets a spinner 40 dp tall with layout
        // weight 3 to fill the freed space, shows the multiple_subjects label and opens on the
        // PENDING tab.
        if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
            Y_SystemInfo.btnToday.setVisibility(View.GONE);
            // Converts 40 dp to pixels, adding 0.5 so the int cast rounds to the nearest pixel. At
            // density 2.0 this gives 80.5, stored as 80; at 1.5 it gives 60.5, stored as 60.
            int scale = (int) (getResources().getDisplayMetrics().density * 40.0f + 0.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    scale, 3f);
            Y_SystemInfo.ddlMonth.setLayoutParams(params);
            txtSubNM1.setText(R.string.multiple_subjects);
            // Because this is non-null, the null check before the first BTNCLICK keeps it, so
            // PENDING is the opening tab. Other accounts keep whatever tab was last chosen, or NEW
            // on a first visit.
            Y_SystemInfo.v_ActiveAssignmentBtn = "PENDING";
        }

        Y_SystemInfo.lstView = (ListView) findViewById(R.id.DataListView);
        // cid defaults to 0, and mid and pin default to empty text, when nothing has saved them.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin","");

        // Opens or creates the app database and creates the assignmentlist table on first run.
        // Dates are stored as text and later compared with SQLite date(). Only the three max
        // columns are integers, and getMaxExid reads two of them.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS assignmentlist(exid VARCHAR, exnm VARCHAR," +
                " exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, " +
                "section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR," +
                "qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, " +
                "flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, urlassignment VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");

        // Below API 30, write permission is asked for with request code 3, and StoragePerm keeps
        // its prior value meanwhile; onRequestPermissionsResult sets it once granted. From API 30
        // on, the flag is set without asking.
        if (Build.VERSION.SDK_INT < 30) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }else {
                Y_SystemInfo.StoragePerm = true;
            }
        }else {
            Y_SystemInfo.StoragePerm = true;
        }

        Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);
        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE,R.color.SWIPE1_GREEN);
        // A pull recomputes the local maxima, then calls call_api, and only then sets the SWIPE
        // flag. When offline, call_api runs BTNCLICK before the flag is set, so that BTNCLICK
        // skips call_SwipeApi. The flag is then consumed by the next BTNCLICK, whether it comes
        // from a tab, the spinner or a later refresh.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getMaxExid();
            call_api();
            Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
        });

        Y_SystemInfo data_obj = new Y_SystemInfo();
        data_obj.FillAdsData("Assignment");

        // The maxima are reset and rebuilt from the table before call_api runs, so v_MAXEXIDM and
        // v_MAXEXIDA reflect the table at that point.
        getMaxExid();
        call_api();

        // The spinner adapter is set before BTNCLICK, which reads the spinner position and resets
        // it. The spinner's first selection event, for position 0, is ignored by the listener.
        fillCategoryDDL();
        // v_ActiveAssignmentBtn is a static field, so it keeps the last tab across visits. NEW is
        // used only when it has never been set.
        if(Y_SystemInfo.v_ActiveAssignmentBtn==null)
            Y_SystemInfo.v_ActiveAssignmentBtn="NEW";
        BTNCLICK(Y_SystemInfo.v_ActiveAssignmentBtn);

        // Each tab button records itself as the active tab before calling BTNCLICK. The offline
        // paths of call_api and call_SwipeApi call BTNCLICK with that field, so they return to the
        // same tab.
        Y_SystemInfo.btnToday.setOnClickListener(v -> {
            Y_SystemInfo.v_ActiveAssignmentBtn = "NEW";
            BTNCLICK("NEW");
        });
        Y_SystemInfo.btnPrevWk.setOnClickListener(v -> {
            Y_SystemInfo.v_ActiveAssignmentBtn = "PENDING";
            BTNCLICK("PENDING");
        });
        Y_SystemInfo.btnNxtWk.setOnClickListener(v -> {
            Y_SystemInfo.v_ActiveAssignmentBtn = "NEXT";
            BTNCLICK("NEXT");
        });

        // After fillCategoryDDL sorts the list, position 0 is the "-Chapter /Category-"
        // placeholder, because '-' sorts before letters and digits. Choosing it, or the
        // setSelection(0) resets that BTNCLICK makes, does nothing here. Any other position puts
        // that entry's text into v_selDate for the LIKE filter and makes CATEGORY both the active
        // tab and the action.
        AdapterView.OnItemSelectedListener selectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if(Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0) {
                        Y_SystemInfo.v_ActiveAssignmentBtn = "CATEGORY";
                        Y_SystemInfo.v_selDate = Y_SystemInfo.v_arr_DistinctCategory.get(pos);
                        Y_SystemInfo.v_selAction = "CATEGORY";
                        BTNCLICK("CATEGORY");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        };
        Y_SystemInfo.ddlMonth.setOnItemSelectedListener(selectedListener);

        TextView txtMemberInfo = (TextView) findViewById(R.id.txtMemberInfo);
        Y_SystemInfo member_data_obj = new Y_SystemInfo();
        member_data_obj.MemberInfo(txtMemberInfo);

        // The export flag exists only from API 33, so earlier versions use the two-argument form.
        // The receiver is exported, because the download service sends from another process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        else
            registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** The download receiver registered in onCreate lives as long as this screen. */
    @Override
    protected void onDestroy() {
        unregisterReceiver(onComplete);
        super.onDestroy();
    }
    /**
     * Paints all three tab buttons as unselected, highlights the one for the given action, stores
     * the action for the loaders and reloads the list from the table. NEW and TODAY highlight the
     * Today button; PENDING, PREV and PASSED highlight the previous-week button; NEXT highlights
     * the next-week button; CATEGORY highlights none of them. A null argument would throw at the
     * switch.
     */
    public void BTNCLICK(String v_selDate) {
        int v_Sul_act_button_text_color = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
        int v_sul_act_button_bg_color   =   ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
        int v_sul_act_button_sel_bg_color    = ContextCompat.getColor(Y_SystemInfo.context,R.color.BTN_BGRCOLOR);
        int v_sul_act_title_bg_color = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);

        Y_SystemInfo.btnToday.setTextColor(v_Sul_act_button_text_color);
        Y_SystemInfo.btnPrevWk.setTextColor(v_Sul_act_button_text_color);
        Y_SystemInfo.btnNxtWk.setTextColor(v_Sul_act_button_text_color);
        Y_SystemInfo.btnToday.setBackgroundColor(v_sul_act_button_bg_color);
        Y_SystemInfo.btnPrevWk.setBackgroundColor(v_sul_act_button_bg_color);
        Y_SystemInfo.btnNxtWk.setBackgroundColor(v_sul_act_button_bg_color);

        // Every tab case first returns the spinner to its placeholder, so choosing a tab clears
        // any category filter. The listener ignores that position-0 selection, so it does not loop
        // back here.
        switch (v_selDate) {
            case "NEW":
            case "TODAY":
                if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0)
                    Y_SystemInfo.ddlMonth.setSelection(0);

                Y_SystemInfo.btnToday.setTextColor(v_sul_act_title_bg_color);
                Y_SystemInfo.btnToday.setBackgroundColor(v_sul_act_button_sel_bg_color);
                break;
            case "PENDING":
            case "PREV":
            case "PASSED":
                if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0)
                    Y_SystemInfo.ddlMonth.setSelection(0);

                Y_SystemInfo.btnPrevWk.setTextColor(v_sul_act_title_bg_color);
                Y_SystemInfo.btnPrevWk.setBackgroundColor(v_sul_act_button_sel_bg_color);

                break;
            case "NEXT":
                if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0)
                    Y_SystemInfo.ddlMonth.setSelection(0);
                Y_SystemInfo.btnNxtWk.setTextColor(v_sul_act_title_bg_color);
                Y_SystemInfo.btnNxtWk.setBackgroundColor(v_sul_act_button_sel_bg_color);
                break;
        }

        // For CATEGORY, v_selDate already holds the spinner text set by the listener and must not
        // be overwritten. For a tab, v_selDate simply mirrors the action name.
        if (!v_selDate.equalsIgnoreCase("CATEGORY"))
            Y_SystemInfo.v_selDate = v_selDate;
        Y_SystemInfo.v_selAction = v_selDate;

        // The flag is cleared before call_SwipeApi runs, so the BTNCLICK that call_SwipeApi makes
        // when offline does not call it again.
        if(Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE")){
            Y_SystemInfo.v_CallSwipeQuery = "";
            call_SwipeApi();
        }
        // Runs on every call, online or not, so the list is redrawn from the table under the new
        // filter.
        getLocalCourse();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Y_Constant_Data_File method = Y_SystemInfo.constant_data_file;
        // Every menu item, whatever its id, is handed to open_help_dialog with the "Assignments"
        // section name before the default handling runs.
        method.open_help_dialog(item.getItemId(),"Assignments");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 matches the one onCreate uses, and only the first result is checked
        // because one permission was requested. A denial leaves StoragePerm as it was.
        // checkFileExist, DownloadFile and OpenLocalFile then show the denial toast.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Y_SystemInfo.StoragePerm = true;
        }
    }

    /**
     * When online, it stores a new ProgressDialog in the shared field, where the CustomAdapter
     * constructor later dismisses it, and creates an Async_GetServerCourse. When offline, it
     * redraws the active tab from local rows through BTNCLICK, stops the refresh spinner and shows
     * the no-refresh toast.
     */
    void call_api() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading. Please Wait...");
                Async_GetServerCourse fetch_Server_Course = new Async_GetServerCourse();
            } else {
                BTNCLICK(Y_SystemInfo.v_ActiveAssignmentBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_Constant_Data_File constant_data_file = Y_SystemInfo.constant_data_file;
                constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {Log.e("An error occurred:", e.toString());}
    }
    /**
     * Same shape as call_api but with Async_GetServerSwipe; BTNCLICK calls it once a
     * pull-to-refresh has set the SWIPE flag. Its offline path and its catch both dismiss the
     * dialog left in the shared field by an earlier load before going on.
     */
    void call_SwipeApi() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading. Please Wait...");
                Async_GetServerSwipe fetch_Swipe_Query = new Async_GetServerSwipe();
            } else {
                Y_SystemInfo.progressDialog.dismiss();
                BTNCLICK(Y_SystemInfo.v_ActiveAssignmentBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_Constant_Data_File constant_data_file = Y_SystemInfo.constant_data_file;
                constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Y_SystemInfo.progressDialog.dismiss();
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Handles the swipe response. It reads the JSON text in v_responseSwipeQuery and, for each
     * array item, copies its fields into the shared v_get*, v_test_* and G_* fields and writes
     * them to the matching table row with UpdateLocalData. The fields are cleared first, so a
     * response that fails early leaves empty values rather than stale ones. Afterwards the shared
     * lists are refilled and the list is redrawn.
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
            Y_SystemInfo.v_getURLASSIGNMENT = "";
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

            JSONObject jsonObj = new JSONObject(Y_SystemInfo.v_responseSwipeQuery);
            // The array key must be present; otherwise getJSONArray throws and the catch shows the
            // "Invalid Content" toast. The first item's MSG decides for the whole response, and
            // that item is still processed as data in the loop.
            JSONArray jArr = jsonObj.getJSONArray("GetSwipAllocatedQuery_20719");
            if (jArr.getJSONObject(0).getString("MSG").equalsIgnoreCase("true")) {
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject oneObject = jArr.getJSONObject(i);
                    Y_SystemInfo.v_getEXID = oneObject.getString("EXID");
                    Y_SystemInfo.v_test_id = oneObject.getString("EXID");

                    Y_SystemInfo.v_getEXNO = oneObject.getString("CATEGORY");
                    Y_SystemInfo.v_test_no = oneObject.getString("CATEGORY");
                    Y_SystemInfo.v_getEXNM = oneObject.getString("EXNM");
                    Y_SystemInfo.v_test_name = oneObject.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = oneObject.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = oneObject.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = oneObject.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = oneObject.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID = oneObject.getString("SECTIONID");
                    // A comma-separated section id such as "4,7" is stored as "0". That row then
                    // matches a sectionid in(...) filter only if the selected subject list
                    // contains 0.
                    if (Y_SystemInfo.v_getSECTIONID.contains(","))
                        Y_SystemInfo.v_getSECTIONID = "0";

                    Y_SystemInfo.v_getPGTYPE = oneObject.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = oneObject.getString("SDT");
                    Y_SystemInfo.v_getEDT = oneObject.getString("EDT");
                    Y_SystemInfo.v_getQTIME = oneObject.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = oneObject.getString("EDETAILS");

                    Y_SystemInfo.v_getURL = oneObject.getString("URL");
                    Y_SystemInfo.v_getURLASSIGNMENT = oneObject.getString("URLASSIGNMENT");
                    Y_SystemInfo.v_getQCNT = oneObject.getString("QCNT");
                    Y_SystemInfo.v_test_ques_no = oneObject.getString("QCNT");
                    // QCNT must be numeric. A value such as "" or "ten" throws
                    // NumberFormatException, and the catch shows the toast after the rows for
                    // earlier items have already been updated. Later items, the refill and the
                    // redraw are skipped.
                    Y_SystemInfo.v_test_Qqnt = Integer.parseInt(oneObject.getString("QCNT"));

                    Y_SystemInfo.v_getDUR = oneObject.getString("EXDUR");
                    Y_SystemInfo.v_test_duration = oneObject.getString("EXDUR");
                    Y_SystemInfo.v_EXSETTINGS = oneObject.getString("EXSETTINGS");
                    Y_SystemInfo.v_getFLNM = oneObject.getString("FLNM");
                    Y_SystemInfo.v_test_setNO = oneObject.getString("SETNO");
                    Y_SystemInfo.v_getFINBEFORETIME = oneObject.getString("FINBEFORETIME");
                    Y_SystemInfo.v_getUPLDBEFORETIME = oneObject.getString("UPLDBEFORETIME");

                    Y_SystemInfo.G_CAT = oneObject.getString("CATEGORY");
                    Y_SystemInfo.G_VID = oneObject.getString("EXID");
                    Y_SystemInfo.G_VNAME = oneObject.getString("EXNM");
                    Y_SystemInfo.G_VKEY = oneObject.getString("URL");
                    Y_SystemInfo.G_STS = oneObject.getString("STS");
                    Y_SystemInfo.G_VSDT = oneObject.getString("EXSTDT");
                    Y_SystemInfo.G_STSTXT = oneObject.getString("STS");
                    Y_SystemInfo.G_VDOCHATSET = oneObject.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = oneObject.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = oneObject.getString("PLAYERURL");

                    // The three MAX fields are the only optional ones; any other missing key makes
                    // getString throw. They are zeroed before the loop rather than per item, so an
                    // item without MAXIDM writes the value the previous item carried.
                    if(oneObject.has("MAXSUPID"))
                     Y_SystemInfo.v_getMAXSUPID   = Integer.parseInt(oneObject.getString("MAXSUPID"));
                    if(oneObject.has("MAXIDM"))
                        Y_SystemInfo.v_getMAXIDM   = Integer.parseInt(oneObject.getString("MAXIDM"));
                    if(oneObject.has("MAXIDA"))
                        Y_SystemInfo.v_getMAXIDA   = Integer.parseInt(oneObject.getString("MAXIDA"));

                    // An UPDATE keyed on exid changes nothing for an id the table does not already
                    // hold. This step refreshes rows already in the table and never adds new ones.
                    UpdateLocalData(oneObject.getString("EXID"));
                }
                // RefillLocalVariables does not redraw when rows exist, so the redraw is done
                // here. When no rows match, it has already called populate_listview, and this call
                // repeats the redraw.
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
    /**
     * Overwrites one row's columns from the shared fields the parsers just filled, matched by
     * exid. The 18 set values and the exid fill the 19 ? placeholders in order, so a new column
     * must be added at the same place in both. sts takes G_STSTXT. The exsettings, flnm, setno,
     * ord, exdur and the two before-time columns keep their stored values. Failures are only
     * logged.
     */
    public void UpdateLocalData(String exsid) {
        try{
            String v_cmd = "Update assignmentlist set exnm=?,exstdt=?, exendt=?, pgtype=?, category=?, sdt=?, edt=?, " +
                    "section=?, sectionid=?, qtime=?, edetails=?, url=?,qcnt=?, " +
                    "sts=?, urlassignment=?, maxsupid=?, maxidm=?, maxida=? where exid=? ";
            Y_SystemInfo.sqLiteDatabase.execSQL(v_cmd, new Object[]{Y_SystemInfo.v_getEXNM, Y_SystemInfo.v_getEXSTDT,
                    Y_SystemInfo.v_getEXENDT, Y_SystemInfo.v_getPGTYPE, Y_SystemInfo.v_getCATEGORY, Y_SystemInfo.v_getSDT,
                    Y_SystemInfo.v_getEDT, Y_SystemInfo.v_getSECTION, Y_SystemInfo.v_getSECTIONID, Y_SystemInfo.v_getQTIME,
                    Y_SystemInfo.v_getEDETAILS, Y_SystemInfo.v_getURL, Y_SystemInfo.v_getQCNT, Y_SystemInfo.G_STSTXT,
                    Y_SystemInfo.v_getURLASSIGNMENT, Y_SystemInfo.v_getMAXSUPID, Y_SystemInfo.v_getMAXIDM,
                    Y_SystemInfo.v_getMAXIDA, exsid});
        }catch(Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }
    /**
     * maxidm feeds arrC and v_MAXEXIDM, and maxida feeds arrM and v_MAXEXIDA. For example, maxidm
     * values 4, 9 and 2 give 9. An empty table leaves both at 0. A null or non-numeric value
     * reads as 0, so the other rows still set the maxima. v_MAXEXID is only reset here.
     */
    public void getMaxExid() {
        try {
            Y_SystemInfo.v_MAXEXID = 0;
            Y_SystemInfo.v_MAXEXIDM = 0;
            Y_SystemInfo.v_MAXEXIDA = 0;
            List<Integer> arrM = new ArrayList<>();
            List<Integer> arrC = new ArrayList<>();

            // The exid ordering has no effect on the maxima; any row order gives the same two
            // results.
            String cmd = "select maxidm, maxida from assignmentlist order by exid";
            Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd,null);
            if (c.moveToFirst()) {
                while ( !c.isAfterLast() ) {
                    int exids = c.getColumnIndex("maxidm");
                    arrC.add(c.getInt(exids));

                    int smids = c.getColumnIndex("maxida");
                    arrM.add(c.getInt(smids));

                    c.moveToNext();
                }
            }
            if(!arrM.isEmpty()){
                Y_SystemInfo.v_MAXEXIDA = Collections.max(arrM);  }

            if(!arrC.isEmpty()){
                Y_SystemInfo.v_MAXEXIDM = Collections.max(arrC);
            }
            c.close();
        }catch(Exception ex) {
        Log.e("An error occurred:", ex.toString());
    }
    }
    /**
     * Rebuilds the 18 parallel v_arr_All* lists from the table under the current subject,
     * home-section and action filters. Entry i of every list belongs to the same row, which
     * getView relies on when it looks up a row by indexOf on the id list. It matches
     * getLocalCourse except that, when rows are found, it leaves the redraw to its caller.
     */
    public void RefillLocalVariables() {
        try {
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
            Y_SystemInfo.v_arr_URLASSIGNMENT.clear();
            Y_SystemInfo.v_arr_AllSTS.clear();
            Y_SystemInfo.v_arr_AllEXSETTINGS.clear();
            Y_SystemInfo.v_arr_AllDOCFLNM.clear();

            String v_cmd = "Select * from assignmentlist where exid!='0' ";
            // The subject ids are pasted into the SQL as they are, so the stored value must be a
            // comma-separated list. For example, "12,15" gives sectionid in(12,15).
            if(Y_SystemInfo.v_SelSubAssignmentID!=null && !Y_SystemInfo.v_SelSubAssignmentID.isEmpty()) {
                v_cmd = "Select * from assignmentlist where exid!='0' and sectionid in("+Y_SystemInfo.v_SelSubAssignmentID+") ";
            }

            // With v_HOMESECTION set to ASSIGNMENTS, only rows whose pgtype starts with "ASGN" are
            // kept. Any other non-empty value adds no type filter.
            if(!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")) {
                    v_cmd=v_cmd+"and substr(pgtype,1,4) in('ASGN')";
                }
            }

            Date currentTime = Calendar.getInstance().getTime();
            // Today's date is formatted as yyyy-MM-dd with the US locale, which keeps the digits
            // ASCII in the form SQLite's date() reads. Each action below compares stored start and
            // end dates with it.
            String v_date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(currentTime);
            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW"))
                v_cmd = v_cmd + " and date(exstdt) >= date('" + v_date + "') ";

            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
            // For DemoAppUser, PENDING also includes everything starting today or later, so it
            // covers what NEW would show as well.
            if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser"))
                v_cmd = v_cmd + " and ((date(exstdt) < date('" + v_date + "') and date(exendt) >= date('" + v_date + "')) or " +
                        "(date(exstdt) >= date('"+v_date+"'))) ";
            else
                v_cmd = v_cmd + " and date(exstdt) < date('" + v_date + "') and date(exendt) >= date('" + v_date + "') ";
            }else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED"))
                v_cmd = v_cmd + " and date(exendt) < date('" + v_date + "') ";

            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY"))
                v_cmd = v_cmd + " and date(exstdt) = date('" + v_date + "') ";

            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV"))
                v_cmd =  v_cmd + "and date(exstdt) between date('" + v_date + "','-8 day') and  date('" +v_date + "','-1 day') ";

            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT"))
                v_cmd =  v_cmd + "and date(exstdt) between date('" + v_date + "','+1 day') and  date('" + v_date + "','+8 day') ";

            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY"))
                v_cmd =  v_cmd + "and category like " + DatabaseUtils.sqlEscapeString("%" + Y_SystemInfo.v_selDate + "%") + " ";

            v_cmd = v_cmd + "order by exstdt desc, ord, exid";
            Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery(v_cmd, null);

            if (c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    int exids = c.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(c.getString(exids));

                    int enms = c.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(c.getString(enms));

                    int estds = c.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(c.getString(estds));

                    int eends = c.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(c.getString(eends));

                    int pgtypes = c.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(c.getString(pgtypes));

                    int cats = c.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(c.getString(cats));

                    int sdts = c.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(c.getString(sdts));

                    int edts = c.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(c.getString(edts));

                    int sectionss = c.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(c.getString(sectionss));

                    int sectionsids = c.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(c.getString(sectionsids));

                    int qtimes = c.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(c.getString(qtimes));

                    int edetails = c.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(c.getString(edetails));

                    int urls = c.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(c.getString(urls));

                    int urlx = c.getColumnIndex("urlassignment");
                    Y_SystemInfo.v_arr_URLASSIGNMENT.add(c.getString(urlx));

                    int qcnts = c.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(c.getString(qcnts));

                    int stss = c.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(c.getString(stss));

                    int exss = c.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(c.getString(exss));

                    int docfl = c.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(c.getString(docfl));
                    c.moveToNext();
                }
                // With rows found, the cursor is closed without a redraw; the caller redraws.
                c.close();
                return;
            }else {
                c.close();
                // With no rows the lists stay empty, and the redraw shows the single "No Items"
                // placeholder row.
                populate_listview();
                return;
            }
        }catch(Exception ex) {
            // A query error also stops the pull-to-refresh spinner. The lists may be left partly
            // filled.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", ex.toString());
        }
    }
    /**
     * Runs the same query and list filling as RefillLocalVariables, then redraws the list. That
     * suits BTNCLICK, which wants the rows shown at once.
     */
    public void getLocalCourse(){
        try {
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
            Y_SystemInfo.v_arr_URLASSIGNMENT.clear();
            Y_SystemInfo.v_arr_AllSTS.clear();
            Y_SystemInfo.v_arr_AllEXSETTINGS.clear();
            Y_SystemInfo.v_arr_AllDOCFLNM.clear();

            String v_cmd = "Select * from assignmentlist where exid!='0' ";
            if(Y_SystemInfo.v_SelSubAssignmentID!=null && !Y_SystemInfo.v_SelSubAssignmentID.isEmpty()) {
                v_cmd = "Select * from assignmentlist where exid!='0' and sectionid in("+Y_SystemInfo.v_SelSubAssignmentID+") ";
            }

            if(!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")) {
                    v_cmd=v_cmd+"and substr(pgtype,1,4) in('ASGN')";
                }
            }

            Date currentTime = Calendar.getInstance().getTime();
            String v_date    = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(currentTime);
            // Date filters by action, writing today as D. NEW keeps starts on or after D. PENDING
            // keeps items started before D that end on or after D. PASSED keeps ends before D.
            // TODAY keeps starts on D. PREV keeps starts from D-8 to D-1, and NEXT from D+1 to
            // D+8, both inclusive through BETWEEN; with D the 10th, NEXT covers the 11th to the
            // 18th. Any other action adds no date filter.
            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW"))
                v_cmd = v_cmd + " and date(exstdt) >= date('" + v_date + "') ";

            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
                if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser"))
                    v_cmd = v_cmd + " and ((date(exstdt) < date('" + v_date + "') and date(exendt) >= date('" + v_date + "')) or " +
                            "(date(exstdt) >= date('"+v_date+"'))) ";
                else
                    v_cmd = v_cmd + " and date(exstdt) < date('" + v_date + "') and date(exendt) >= date('" + v_date + "') ";
            }
            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED"))
                v_cmd = v_cmd + " and date(exendt) < date('" + v_date + "') ";

            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY"))
                v_cmd = v_cmd + " and date(exstdt) = date('" + v_date + "') ";

            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV"))
                v_cmd =  v_cmd + "and date(exstdt) between date('" + v_date + "','-8 day') and  date('" +v_date + "','-1 day') ";

            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT"))
                v_cmd =  v_cmd + "and date(exstdt) between date('" + v_date + "','+1 day') and  date('" + v_date + "','+8 day') ";

            else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY"))
                v_cmd =  v_cmd + "and category like " + DatabaseUtils.sqlEscapeString("%" + Y_SystemInfo.v_selDate + "%") + " ";

            // CATEGORY, set earlier in the chain, matches the spinner text anywhere in the stored
            // category, so "Fractions" also finds "Unit 3#Fractions". sqlEscapeString quotes the
            // text, while % and _ inside it still act as wildcards. Rows are shown newest start
            // first, with ties ordered by ord and then exid.
            v_cmd = v_cmd + "order by exstdt desc, ord, exid";
            Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery(v_cmd, null);

            if (c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    int exids = c.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(c.getString(exids));

                    int enms = c.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(c.getString(enms));

                    int estds = c.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(c.getString(estds));

                    int eends = c.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(c.getString(eends));

                    int pgtypes = c.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(c.getString(pgtypes));

                    int cats = c.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(c.getString(cats));

                    int sdts = c.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(c.getString(sdts));

                    int edts = c.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(c.getString(edts));

                    int sectionss = c.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(c.getString(sectionss));

                    int sectionsids = c.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(c.getString(sectionsids));

                    int qtimes = c.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(c.getString(qtimes));

                    int edetails = c.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(c.getString(edetails));

                    int urls = c.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(c.getString(urls));

                    int urlx = c.getColumnIndex("urlassignment");
                    Y_SystemInfo.v_arr_URLASSIGNMENT.add(c.getString(urlx));

                    int qcnts = c.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(c.getString(qcnts));

                    int stss = c.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(c.getString(stss));

                    int exss = c.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(c.getString(exss));

                    int docfl = c.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(c.getString(docfl));
                    c.moveToNext();
                }
                // The list is redrawn before the cursor closes; the adapter reads only the lists,
                // not the cursor.
                populate_listview();
                c.close();
                return;
            }else {
                c.close();
                populate_listview();
                return;
            }
        }catch (Exception e) {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Fills the category spinner from the distinct stored categories. It uses the same subject and
     * home-section filters as the loaders but no date filter, so the choices stay the same across
     * tabs.
     */
    public void fillCategoryDDL() {
        try {
            Y_SystemInfo.v_arr_DistinctCategory.clear();
            Y_SystemInfo.v_arr_TempArray.clear();

            String v_cmd = "Select distinct category from assignmentlist where exid!='0' ";
            if(Y_SystemInfo.v_SelSubAssignmentID!=null && !Y_SystemInfo.v_SelSubAssignmentID.isEmpty()) {
                v_cmd = "Select distinct category from assignmentlist where exid!='0' and sectionid in("+Y_SystemInfo.v_SelSubAssignmentID+") ";
            }

            if(!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ASSIGNMENTS")){
                    v_cmd=v_cmd+"and substr(pgtype,1,4) in('ASGN') ";
                }
            }

            v_cmd = v_cmd + "order by category";
            Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery(v_cmd, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    int col0 = c.getColumnIndex("category");
                    // Only the text after the first '#' is shown, e.g. "Unit 3#Fractions" shows
                    // "Fractions". A value ending in '#' gives an empty name and, like a NULL
                    // value, is skipped.
                    if(c.getString(col0) == null) {
                    }
                    else if(c.getString(col0).contains("#")) {
                        // The -1 limit keeps the trailing empty part, so "Unit 3#" splits into two
                        // parts and index 1 exists; without the limit the split gives one part and
                        // index 1 throws. With more than one '#', as in "A#B#C", only the middle
                        // part "B" is used.
                        String v_cat = c.getString(col0).split("#", -1)[1].trim();
                        if(!v_cat.isEmpty())
                            Y_SystemInfo.v_arr_TempArray.add(v_cat);
                    }
                    else
                        Y_SystemInfo.v_arr_TempArray.add(c.getString(col0).trim());
                    c.moveToNext();
                }
                c.close();
            }else {
                c.close();
            }

            // Both branches insert the placeholder, so it is present even with no categories, and
            // position 0 exists for the setSelection(0) calls in BTNCLICK.
            if (!Y_SystemInfo.v_arr_TempArray.isEmpty())
                Y_SystemInfo.v_arr_TempArray.add(0,"-Chapter /Category-");
            else
                Y_SystemInfo.v_arr_TempArray.add(0,"-Chapter /Category-");

            // The LinkedHashSet drops repeats and keeps first occurrences, so "U1#Fractions" and
            // "U2#Fractions" both yield "Fractions", listed once. The sort then orders entries by
            // char code. That leaves the placeholder first unless an entry starts with a character
            // that sorts before '-', such as '!' or '('.
            LinkedHashSet<String> hashSet = new LinkedHashSet<>(Y_SystemInfo.v_arr_TempArray);
            Y_SystemInfo.v_arr_DistinctCategory.addAll(hashSet);
            if(!Y_SystemInfo.v_arr_DistinctCategory.isEmpty())
                Collections.sort(Y_SystemInfo.v_arr_DistinctCategory);

            // The adapter wraps v_arr_DistinctCategory itself, so the position the spinner
            // listener receives is a direct index into that list.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, Y_SystemInfo.v_arr_DistinctCategory);
            Y_SystemInfo.ddlMonth.setAdapter(adapter);
        }catch(Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }
    /**
     * Builds parallel title and id lists from the shared lists, adds the ad header and footer when
     * ad images are set, and attaches a new CustomAdapter. With no rows it adds one "No Items"
     * title with id "0", which getView draws as the no-data message.
     */
    void populate_listview() {
        try {
            ArrayList<String> title_arr = new ArrayList<String>();
            ArrayList<String> exid_arr = new ArrayList<String>();

            if (Y_SystemInfo.v_arr_AllEXNM.isEmpty()){
                title_arr.add("No Items to show in this List!");
                exid_arr.add("0");
            }
            for (int i = 0; i < Y_SystemInfo.v_arr_AllEXNM.size(); i++) {
                title_arr.add(Y_SystemInfo.v_arr_AllEXNM.get(i));
                exid_arr.add(Y_SystemInfo.v_arr_AllEXID.get(i));
            }

            try {
            // The ad views are built only when at least one base64 ad image is set. Each image
            // stays hidden unless its own string is present.
            if((Y_SystemInfo.v_HEADER_ADS_BASE64!=null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) ||
                    (Y_SystemInfo.v_FOOTER_ADS_BASE64!=null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())){
                LayoutInflater inflater = LayoutInflater.from(Y_SystemInfo.context);
                View headerViewX = inflater.inflate(R.layout.lib_headerimg, null, false);
                View footerViewX = inflater.inflate(R.layout.lib_footerimg, null, false);
                ImageButton imgHeader = (ImageButton) headerViewX.findViewById(R.id.adsHeaderImg);
                ImageButton imgFooter = (ImageButton) footerViewX.findViewById(R.id.adsFooterImg);
                imgHeader.setVisibility(View.GONE);
                imgFooter.setVisibility(View.GONE);

                if(Y_SystemInfo.v_HEADER_ADS_BASE64!=null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                    // Base64.decode throws IllegalArgumentException on malformed text. The inner
                    // catch logs it, and the adapter is still attached below.
                    byte[] decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,decodedString.length);
                    imgHeader.setImageBitmap(decodedByte);
                    imgHeader.setVisibility(View.VISIBLE);
                }

                if(Y_SystemInfo.v_FOOTER_ADS_BASE64!=null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()){
                    byte[] decodedString = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imgFooter.setImageBitmap(decodedByte);
                    imgFooter.setVisibility(View.VISIBLE);
                }

                headerViewX.setClickable(true);
                footerViewX.setClickable(true);
                // A header or footer is added only while the list has none, so repeated redraws do
                // not stack extra ad rows. Both are added as non-selectable.
                if (Y_SystemInfo.lstView.getHeaderViewsCount() == 0)
                    Y_SystemInfo.lstView.addHeaderView(headerViewX, null, false);
                else
                    Y_SystemInfo.lstView.removeHeaderView(headerViewX);

                if (Y_SystemInfo.lstView.getFooterViewsCount() == 0)
                    Y_SystemInfo.lstView.addFooterView(footerViewX, null, false);
                else
                    Y_SystemInfo.lstView.removeFooterView(footerViewX);
            }
        } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

        // title_arr holds at least one entry by now, either the placeholder or real titles, so
        // every call that reaches here attaches a new adapter.
        if(!title_arr.isEmpty()) {
            CustomAdapter customAdapter = new CustomAdapter(title_arr, exid_arr);
            Y_SystemInfo.lstView.setAdapter(customAdapter);
          }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Row adapter over the title and id lists from populate_listview. Those two lists give each
     * row's title and exid; every other detail is looked up in the shared v_arr_All* lists through
     * indexOf on that exid. Creating it marks the end of a load, so the constructor dismisses the
     * shared ProgressDialog and logs the error if there is none to dismiss.
     */
    public class CustomAdapter extends BaseAdapter {
        ArrayList<String> result, exID;
        private final LayoutInflater inflater;
        public CustomAdapter(ArrayList<String> title, ArrayList<String> id_data) {
            result = title;
            exID = id_data;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                Y_SystemInfo.progressDialog.dismiss();
            }catch(Exception ex){
                Log.e("An error occurred:", ex.toString());
            }
        }

        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int arg0) {
            // getItem returns the position itself; this adapter does not hand out row objects.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }
        /**
         * No row is enabled, so the ListView ignores taps on whole rows; only the buttons inside a
         * row respond.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
      }

        /**
         * A fresh holder and row view are made on every getView call, and convertView is not
         * reused, so no view state carries over from an earlier row.
         */
        public class Holder {
            TextView lgndLeft,ttlDate,title,Category,AttDate,txtNoDataMsg;
            Button btnDownload,btnUpload,btnReview;
        }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Holder holder = new Holder();
                View rowView = null;
                rowView = inflater.inflate(R.layout.m1_row_assignment, null);
                try {

                    holder.lgndLeft = (TextView) rowView.findViewById(R.id.lgndLeft);
                    int svv0 = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTWHITE);
                    holder.lgndLeft.setTextColor(svv0);
                    holder.ttlDate = (TextView) rowView.findViewById(R.id.ttlDate);
                    holder.title = (TextView) rowView.findViewById(R.id.title);
                    holder.Category = (TextView) rowView.findViewById(R.id.Category);
                    holder.AttDate = (TextView) rowView.findViewById(R.id.attDate);
                    holder.btnDownload = (Button) rowView.findViewById(R.id.btnDownload);
                    holder.btnUpload = (Button) rowView.findViewById(R.id.btnUpload);
                    holder.btnReview = (Button) rowView.findViewById(R.id.btnReview);
                    holder.txtNoDataMsg = (TextView) rowView.findViewById(R.id.txtNoDataMsg);
                    holder.txtNoDataMsg.setVisibility(View.GONE);

                    // An empty id list means this is the placeholder row from populate_listview.
                    // It shows only the no-data message and hides every button.
                    if (Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
                        holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                        holder.lgndLeft.setVisibility(View.GONE);
                        holder.ttlDate.setVisibility(View.GONE);
                        holder.title.setVisibility(View.GONE);
                        holder.Category.setVisibility(View.GONE);
                        holder.AttDate.setVisibility(View.GONE);

                        holder.btnUpload.setVisibility(View.GONE);
                        holder.btnDownload.setVisibility(View.GONE);
                        holder.btnReview.setVisibility(View.GONE);
                    } else {
                        holder.lgndLeft.setVisibility(View.VISIBLE);
                        holder.ttlDate.setVisibility(View.VISIBLE);
                        holder.title.setVisibility(View.VISIBLE);
                        holder.Category.setVisibility(View.VISIBLE);

                        String title_text = result.get(position);
                        // The lookups below use indexOf on this exid rather than the position, so
                        // if two rows share an exid, both show the fields of the first.
                        final String exID_text = exID.get(position);
                        holder.title.setText(title_text);

                        // The legend colour comes from pgtype in upper case. ASGN and any unlisted
                        // type get the LF_TEST_CBT colour, and an empty type keeps the layout's
                        // default.
                        if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("")) {
                             switch (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).toUpperCase()){
                                 case "LVID":
                                     int sv7 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LIVE);
                                     holder.lgndLeft.setBackgroundColor(sv7); break;
                                 case "EDOC":
                                     int sv8 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_DOC);
                                     holder.lgndLeft.setBackgroundColor(sv8); break;
                                 case "INTR":
                                     int sv10 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_INTERACTIVE);
                                     holder.lgndLeft.setBackgroundColor(sv10); break;
                                 case "LINK":
                                     int sv9 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LINK);
                                     holder.lgndLeft.setBackgroundColor(sv9); break;
                                 case "MDOC":
                                     int sv11 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_MDOC);
                                     holder.lgndLeft.setBackgroundColor(sv11); break;
                                 case "RVID":
                                     int sv14 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_RECORD);
                                     holder.lgndLeft.setBackgroundColor(sv14); break;
                                 case "ENOT":
                                     int sv13 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_NOTES);
                                     holder.lgndLeft.setBackgroundColor(sv13); break;
                                 default:
                                     int sv1 = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
                                     holder.lgndLeft.setBackgroundColor(sv1); break;
                             }
                        }

                        // Rows start with the download and upload buttons shown. A row whose
                        // status is UPLOADED swaps the upload button for btnReview and keeps
                        // download.
                        holder.btnUpload.setVisibility(View.VISIBLE);
                        holder.btnDownload.setVisibility(View.VISIBLE);
                        holder.btnReview.setVisibility(View.GONE);
                        if(!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("") &&
                                Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("UPLOADED")){
                            holder.btnReview.setVisibility(View.VISIBLE);
                            holder.btnUpload.setVisibility(View.GONE);
                            holder.btnDownload.setVisibility(View.VISIBLE);
                        }

                        Y_SystemInfo g0 =  new Y_SystemInfo();
                        String vstdt    =  g0.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)));
                        String vendt    =  g0.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)));

                        if (!Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("")) {
                            // Shown with '#' turned into '-', so "Unit 3#Fractions" becomes "Unit
                            // 3-Fractions", while the spinner shows only "Fractions".
                            holder.Category.setText(Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).replace("#","-"));
                        }
                        if (!Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("")) {
                            // The dates appear only when both start and end are non-empty, as
                            // "start   |   end" after ConvertDateTimeFormat.
                            holder.ttlDate.setText((vstdt + "   |   " + vendt));
                        }
                        String vpgtype =  Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text));
                        holder.lgndLeft.setText(vpgtype);
                        // set text color
                        int v_pgtype_text_color = ContextCompat.getColor(Y_SystemInfo.context, R.color.H5_COLOR);
                        holder.AttDate.setTextColor(v_pgtype_text_color);

                        // Only ASGN rows with a non-empty sdt get the "Downloaded on" line;
                        // otherwise AttDate keeps the layout's visibility.
                        if (!Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).isEmpty() && Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)) != null) {
                            String sdt = new Y_SystemInfo().ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)));
                            if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("ASGN"))
                              {  holder.AttDate.setVisibility(View.VISIBLE);
                                holder.AttDate.setText("Downloaded on " + sdt);
                            }
                        }

                        // For ASGN rows with a file name, the download button reads Open when
                        // checkFileExist finds the file. checkFileExist shows the denial toast
                        // when StoragePerm is false, so drawing several such rows without
                        // permission shows that toast once per row.
                        if (!Y_SystemInfo.v_arr_AllPGTYPE.isEmpty()) {
                            boolean downloadfile = false;
                            if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("ASGN")) {
                                if (!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("")) {
                                    String flNM = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text));
                                    downloadfile = checkFileExist(flNM);
                                }

                                if (downloadfile)
                                    holder.btnDownload.setText(R.string.open);
                            }
                        }
                     }
                try {
                    // Rows on the NEXT tab, and the placeholder row, get no click handlers, so
                    // their buttons do nothing.
                    if (!Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) {
                        if (!Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
                            rowView.setId(position);
                            // The position is stored in the button's tag and read back on click to
                            // find the exid in this adapter's list.
                            holder.btnDownload.setTag(position);
                            holder.btnDownload.setOnClickListener(view -> {
                                int pos = (int) view.getTag();
                                String exID_text = exID.get(pos);

                                // Only ASGN items act on this button. If the file is already in
                                // the folder checkFileExist checks, the row is marked OPENED and
                                // the file is opened. Otherwise CheckServerCourse asks the server
                                // first, and ServerContentRecieved later decides whether to open
                                // or download.
                                if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("")) {
                                    Y_SystemInfo.v_selContentID = exID_text;
                                    Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text));

                                    if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("ASGN")) {
                                        boolean filexist = false;
                                        String v_DFLnm = "";
                                        if (!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text)).equalsIgnoreCase("")) {
                                            String flNM = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text));
                                            filexist = checkFileExist(flNM);
                                        }
                                        if (filexist) {
                                            v_DFLnm = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text));
                                            String v_url = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text));

                                            // The status is written to the table before the file
                                            // opens. The in-memory v_arr_AllSTS list keeps its old
                                            // value until the lists are refilled.
                                            UpdateLocalStatus(Y_SystemInfo.v_selContentID, "OPENED");
                                            OpenLocalFile(v_DFLnm, v_url);
                                        } else {
                                            CheckServerCourse();
                                        }
                                  }
                                }
                            });
                            holder.btnUpload.setTag(position);
                            // Upload and btnReview both open Y_WebView on the row's URLASSIGNMENT
                            // address with an "Assignments: <name>" title, and record this screen
                            // as the page to return to.
                            holder.btnUpload.setOnClickListener(view -> {
                                int pos = (int) view.getTag();
                                String exID_text = exID.get(pos);

                                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_arr_URLASSIGNMENT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text));
                                Y_SystemInfo.WebViewSub = "Assignments: " + Y_SystemInfo.v_arr_AllEXNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text));
                                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                                Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                            });
                            holder.btnReview.setTag(position);
                            holder.btnReview.setOnClickListener(view -> {
                                int pos = (int) view.getTag();
                                String exID_text = exID.get(pos);

                                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_arr_URLASSIGNMENT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text));
                                Y_SystemInfo.WebViewSub = "Assignments: " + Y_SystemInfo.v_arr_AllEXNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_text));
                                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                                Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                            });
                        }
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
     * Takes a View, the signature Android uses for an XML android:onClick handler. It opens the
     * header ad address in Y_WebView only when one is set, recording ASSIGNMENTS as the landing
     * section and this screen as the return page.
     */
    public void HeaderClick(View v){
        try{
            if(Y_SystemInfo.v_HEADER_ADS_URL!=null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()){
                Y_SystemInfo.v_landHome = "ASSIGNMENTS";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Assignments";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        }catch(Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Same as HeaderClick, but for the footer ad address.
     */
    public void FooterClick(View v){
        try{
            if(Y_SystemInfo.v_FOOTER_ADS_URL!=null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()){
                Y_SystemInfo.v_landHome = "ASSIGNMENTS";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Assignments";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        }catch(Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Starts the server check for the item in v_selContentID after a download tap. The shared
     * context is pointed back at this screen if another screen replaced it, since the dialog and
     * toasts use it. When online, a ProgressDialog is shown and an Async_CheckServerContent is
     * created; when offline, the refresh spinner stops and the no-refresh toast shows.
     */
    public void CheckServerCourse() {
        try {
            if(!(Y_SystemInfo.context instanceof M1_Assignment))
                Y_SystemInfo.context = M1_Assignment.this;

            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Y_SystemInfo.progressDialog.show();

                Async_CheckServerContent check_Server_Content = new Async_CheckServerContent();
            } else {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                    Y_Constant_Data_File constant_data_file = Y_SystemInfo.constant_data_file;
                    constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
         }
    }
    /**
     * Sets one row's sts by exid, with both values bound as arguments. Download taps write
     * "OPENED", a status StatusAction accepts.
     */
    public void UpdateLocalStatus(String exid,String sts) {
            try{
                String cmd = "Update assignmentlist set sts=? where exid=? ";
                Y_SystemInfo.sqLiteDatabase.execSQL(cmd, new Object[]{sts, exid});
            }catch(Exception ex) {
                Log.e("An error occurred:", ex.toString());
        }
    }
    /**
     * Handles the check response in v_responseValidContent for the tapped item. Each array item
     * overwrites the shared fields, so with several items only the last is kept, and it is saved
     * once, under v_selContentID rather than its own EXID. The row is then refilled and, if
     * StatusAction allows, OpenLocalFile opens or downloads v_getFLNM from v_getURL.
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
            Y_SystemInfo.v_getURLASSIGNMENT="";
            Y_SystemInfo.v_getQCNT = "";
            Y_SystemInfo.v_getSERVERDATE = "";
            Y_SystemInfo.v_getFLNM = "";
            Y_SystemInfo.v_getSTS = "";

            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;

            JSONObject jsonObj = new JSONObject(Y_SystemInfo.v_responseValidContent);
            JSONArray jArr = jsonObj.getJSONArray("CheckServerAllocatedContent20719");

            if (jArr.getJSONObject(0).getString("MSG").equalsIgnoreCase("true")) {
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject oneObject = jArr.getJSONObject(i);
                    Y_SystemInfo.v_getEXNM = oneObject.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = oneObject.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = oneObject.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = oneObject.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = oneObject.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID = oneObject.getString("SECTIONID");
                    Y_SystemInfo.v_getPGTYPE = oneObject.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT    = oneObject.getString("SDT");
                    Y_SystemInfo.v_getEDT    = oneObject.getString("EDT");
                    Y_SystemInfo.v_getQTIME  = oneObject.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = oneObject.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = oneObject.getString("URL");
                    Y_SystemInfo.v_getURLASSIGNMENT = oneObject.getString("URLASSIGNMENT");
                    Y_SystemInfo.v_getQCNT = oneObject.getString("QCNT");
                    Y_SystemInfo.v_getSERVERDATE = oneObject.getString("GETSERVERDATE");
                    Y_SystemInfo.v_getFLNM = oneObject.getString("FLNM");

                    Y_SystemInfo.G_CAT = oneObject.getString("CATEGORY");
                    Y_SystemInfo.G_VID = Y_SystemInfo.v_selContentID;
                    Y_SystemInfo.G_VNAME = oneObject.getString("EXNM");
                    Y_SystemInfo.G_VDESCR = oneObject.getString("DESCR");
                    Y_SystemInfo.G_VKEY = oneObject.getString("URL");
                    // G_STS is derived rather than read: "1" for LVID content and "0" for every
                    // other type.
                    if (oneObject.getString("PGTYPE").equalsIgnoreCase("LVID"))
                        Y_SystemInfo.G_STS = "1";
                    else
                        Y_SystemInfo.G_STS = "0";

                    Y_SystemInfo.G_VSDT = oneObject.getString("EXSTDT");
                    // STSTXT feeds both UpdateLocalData, which stores it as sts, and StatusAction,
                    // which decides whether the file may open.
                    Y_SystemInfo.G_STSTXT = oneObject.getString("STSTXT");
                    Y_SystemInfo.G_VDOCHATSET = oneObject.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = oneObject.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = oneObject.getString("PLAYERURL");

                    if(oneObject.has("MAXSUPID"))
                        Y_SystemInfo.v_getMAXSUPID   = Integer.parseInt(oneObject.getString("MAXSUPID"));
                    if(oneObject.has("MAXIDM"))
                        Y_SystemInfo.v_getMAXIDM   = Integer.parseInt(oneObject.getString("MAXIDM"));
                    if(oneObject.has("MAXIDA"))
                        Y_SystemInfo.v_getMAXIDA   = Integer.parseInt(oneObject.getString("MAXIDA"));
                }

                // Written before the refill, so the refreshed lists carry the new status and
                // dates.
                UpdateLocalData(Y_SystemInfo.v_selContentID);
                RefillLocalVariables();

                if(StatusAction())
                    OpenLocalFile(Y_SystemInfo.v_getFLNM, Y_SystemInfo.v_getURL);

            } else {
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swip down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
        // Reached after success and after an exception, but not after a non-true MSG, which
        // returns early. The redraw picks up the refilled lists.
        populate_listview();
    }
    /**
     * Decides from G_STSTXT whether content may be opened. PENDING, OPENED and UPLOADED allow it;
     * COMING, ABSENT and PASSED each show their own message. Any other value, or a null that
     * throws inside the try, keeps the "Invalid Content" message. Whenever a message is shown, the
     * list is redrawn and false is returned.
     */
    public boolean StatusAction(){
         boolean openfile = true;
         String sts_message = "Invalid Content. Swipe to Refresh.";

        try{
            if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING"))
            { sts_message = "Upcoming Content"; }
            else if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT"))
            { sts_message = "You Missed this Content";}
            else if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PASSED"))
            { sts_message = "Viewing Time Over";}
            else if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("UPLOADED"))
            { sts_message = "";}

        }catch(Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }

        if(!sts_message.equalsIgnoreCase("")){
            Toast.makeText(Y_SystemInfo.context, sts_message, Toast.LENGTH_LONG).show();
            Y_SystemInfo.lstView.invalidateViews();
            openfile = false;
        }
        return openfile;
    }
    /**
     * Returns whether the named file is in the folder checked for this API level: public Downloads
     * from API 30, <appNM>/Downloads below it. Without StoragePerm it shows a centred denial toast
     * and returns false. A name whose path leaves that folder, such as "../x.pdf", counts as
     * absent even if the file exists.
     */
    boolean checkFileExist(String vdflnm) {
        boolean exist = false;
        try{
            if(!Y_SystemInfo.StoragePerm){
                Toast v_toast = Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG);
                v_toast.setGravity(Gravity.CENTER, 0, 0);
                v_toast.show();
                return false;
            }

            if (Build.VERSION.SDK_INT >= 30) {
                File directory = new File(Environment.getExternalStorageDirectory()+"/"+ Environment.DIRECTORY_DOWNLOADS);
                // The base folder must exist; if it does not, the file counts as absent without a
                // lookup.
                if(directory.exists()){
                    File filecheck = new File(Environment.getExternalStorageDirectory()+"/" + Environment.DIRECTORY_DOWNLOADS, vdflnm);
                    if(filecheck.exists() && isInsideDir(directory, filecheck)) {
                        exist = true;
                    }
                }else {
                    exist = false;
                }
            }else {
                // Below API 30 the existence check is on the <appNM> folder itself. A missing
                // Downloads subfolder simply makes the file lookup fail.
                File directory = new File(Environment.getExternalStorageDirectory()+"/"+ Y_SystemInfo.sharedPreferences.getString("appNM",""));
                if(directory.exists()) {
                    File filecheck = new File(Environment.getExternalStorageDirectory()+"/" + Y_SystemInfo.sharedPreferences.getString("appNM","")+"/Downloads", vdflnm);
                    if(filecheck.exists() && isInsideDir(new File(directory, "Downloads"), filecheck)) {
                        exist = true;
                    }
                }else {
                    exist = false;
                }
            }
        }catch(Exception ex){
            Log.e("An error occurred:", ex.toString());
            exist = false;
        }
        return exist;
    }
    /**
     * Queues a DownloadManager request for url, saved under fileName. From API 29 (Q) the target
     * is public Downloads; below it, the target is <appNM>/Downloads. On API 29 itself,
     * checkFileExist and OpenLocalFile look in <appNM>/Downloads, so the file is found there only
     * after the onComplete receiver moves it. The request title is the file name, which the
     * receiver reads back.
     */
    void DownloadFile(String fileName, String url) {
       try {
           File downloadDir;
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
               downloadDir = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
           else
               downloadDir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
           // The name is checked against the target folder before anything else. A name that
           // escapes the folder returns with no toast and no request.
           if (!isInsideDir(downloadDir, new File(downloadDir, fileName)))
               return;
           if(!Y_SystemInfo.StoragePerm){
               Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
               return;
           }else
              Toast.makeText(Y_SystemInfo.context, "File Downloading...", Toast.LENGTH_LONG).show();
           Uri UrlStr2 = Uri.parse(url);
           DownloadManager.Request req2 = new DownloadManager.Request(UrlStr2);
           req2.allowScanningByMediaScanner();
           req2.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

           if (Build.VERSION.SDK_INT >= 30) {
               // From API 30, the app-specific <appNM> and <appNM>/Downloads folders are made
               // under getExternalFilesDir. OpenLocalFile treats a missing <appNM> folder there as
               // not downloaded. The mkdir results are only logged.
               File applicationdir = new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "")), "");
               if (!applicationdir.exists()) {
                   boolean success1 = applicationdir.mkdir();
                   Log.d("mkdir", String.valueOf(success1));
               }
               File applicationdirSub = new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads"), "");
               if (!applicationdirSub.exists()) {
                   boolean success2 = applicationdirSub.mkdir();
                   Log.d("mkdir", String.valueOf(success2));
               }
           } else {
               // Below API 30, the same two folders are made at the external storage root, which
               // is where the request below saves the file before API 29.
               File applicationdir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
               if (!applicationdir.exists()) {
                   boolean success1 = applicationdir.mkdir();
                   Log.d("mkdir", String.valueOf(success1));
               }
               File applicationdirSub = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
               if (!applicationdirSub.exists()) {
                   boolean success2 = applicationdirSub.mkdir();
                   Log.d("mkdir", String.valueOf(success2));
               }
           }

           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               req2.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
               req2.setTitle(fileName);
               req2.setDescription(fileName);

               DownloadManager manager = (DownloadManager) Y_SystemInfo.context.getSystemService(DOWNLOAD_SERVICE);
               manager.enqueue(req2);
           }else {
               // The leading '/' joins the app folder to the external storage root, giving
               // <root>/<appNM>/Downloads/<fileName>.
               req2.setDestinationInExternalPublicDir("/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", fileName);
               req2.setTitle(fileName);
               req2.setDescription(fileName);

               DownloadManager manager = (DownloadManager) Y_SystemInfo.context.getSystemService(DOWNLOAD_SERVICE);
               manager.enqueue(req2);
           }
       }catch(Exception ex){
           Log.e("An error occurred:", ex.toString());
        }
        // The list is redrawn whether the request was queued or failed, before the download
        // finishes; the receiver redraws again on completion.
        Y_SystemInfo.lstView.invalidateViews();
    }
    /**
     * Resolves both paths with getCanonicalPath, which removes "." and ".." and follows links,
     * then checks that the file path starts with the folder path plus a separator. The separator
     * stops "/x/Downloads2/f" from matching the folder "/x/Downloads". The folder does not count
     * as inside itself, and an error resolving either path throws IOException to the caller.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
    /**
     * Moves a file by copying every byte of the source into destFile, replacing its content, and
     * then deleting the source. A missing source returns at once without touching the target. An
     * exception while opening or copying is logged and skips the delete, so the source stays. The
     * channels are closed in finally, and only a failing close throws IOException.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (!sourceFile.exists()) {
            return;
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            if (destination != null && source != null) {
                destination.transferFrom(source, 0, source.size());
            }
            if (source != null) {
                boolean deleted = sourceFile.delete();
                Log.d("delete",String.valueOf(deleted));
            }
        }catch(Exception ex){
            Log.e("An error occurred:", ex.toString());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }
    /**
     * Opens the named file in another app, or downloads it if it is not there yet. From API 30 it
     * first needs the app-specific <appNM> folder and then looks in public Downloads; below API 30
     * it looks in <appNM>/Downloads. A name that escapes the folder returns silently. Without
     * StoragePerm it shows the denial toast and stops.
     */
    public void OpenLocalFile(String vdflnm, String url) {
        try{
            if(!Y_SystemInfo.StoragePerm){
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
                return;
            }

            File directory;
            if (Build.VERSION.SDK_INT >= 30) {
                directory = new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "")), "");
                if (!directory.exists()) {
                    DownloadFile(vdflnm, url);
                } else {
                    File filecheck = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, vdflnm);
                    if (!isInsideDir(new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS), filecheck))
                        return;
                    if (!filecheck.exists()) {
                        DownloadFile(vdflnm, url);
                    } else {
                        File newFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, vdflnm);
                        MimeTypeMap myMime = MimeTypeMap.getSingleton();
                        String extensionNotes = vdflnm.substring(vdflnm.lastIndexOf("."));
                        String mimeType = myMime.getMimeTypeFromExtension(extensionNotes.substring(1));
                        if (mimeType == null) {
                            if (extensionNotes.equalsIgnoreCase(".pdf"))
                                mimeType = "application/pdf";
                            else
                                mimeType = "*/*";
                        }
                        Intent newIntent = new Intent(Intent.ACTION_VIEW);
                        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The file is passed as a content URI from the FileProvider at
                        // <package>.provider, and FLAG_GRANT_READ_URI_PERMISSION lets the viewer
                        // read it. NEW_TASK is set because the activity is started through the
                        // shared context.
                        Uri data = FileProvider.getUriForFile(Y_SystemInfo.context, Y_SystemInfo.v_package_name + ".provider", newFile);
                        newIntent.setDataAndType(data, mimeType);
                        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The list is redrawn just before the viewer starts.
                        populate_listview();
                        Y_SystemInfo.context.startActivity(newIntent);
                    }
                }
            } else {
                directory = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                if (!directory.exists()) {
                    DownloadFile(vdflnm, url);
                } else {
                    File filecheck = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", vdflnm);
                    if (!isInsideDir(new File(directory, "Downloads"), filecheck))
                        return;
                    if (!filecheck.exists()) {
                        DownloadFile(vdflnm, url);
                    } else {
                        File newFile = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", vdflnm);
                        MimeTypeMap myMime = MimeTypeMap.getSingleton();
                        String extension = vdflnm.substring(vdflnm.lastIndexOf("."));
                        String mimeType = myMime.getMimeTypeFromExtension(extension.substring(1));
                        if (mimeType == null) {
                            if (extension.equalsIgnoreCase(".pdf")) {
                                mimeType = "application/pdf";
                            } else {
                                mimeType = "*/*";
                            }
                        }
                        Intent newIntent = new Intent(Intent.ACTION_VIEW);
                        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Uri data = FileProvider.getUriForFile(Y_SystemInfo.context, Y_SystemInfo.v_package_name + ".provider", newFile);
                        newIntent.setDataAndType(data, mimeType);
                        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        populate_listview();
                        Y_SystemInfo.context.startActivity(newIntent);
                    }
                }
            }
        }catch(Exception ex){ Log.e("An error occurred:", ex.toString()); }
    }

    /**
     * Back goes to a fixed screen rather than the previous one. DemoAppUser goes to X_Home after
     * getCount runs for v_HOMESECTION; other users go to M0_SubjectAssignment. finish() then
     * closes this screen, and onDestroy unregisters the receiver.
     */
    @Override
    public void onBackPressed() {
        Intent newIntent=null;
        if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
            Y_Constant_Data_File cnst_Data1 = new Y_Constant_Data_File();
            cnst_Data1.getCount(Y_SystemInfo.v_HOMESECTION);
            newIntent = new Intent(Y_SystemInfo.context, X_Home.class);
        }else {
            newIntent = new Intent(Y_SystemInfo.context, M0_SubjectAssignment.class);
        }
        Y_SystemInfo.context.startActivity(newIntent);
        finish();
    }
}
