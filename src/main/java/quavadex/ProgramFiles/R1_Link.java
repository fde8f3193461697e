/*
 * Shows a filterable list of course items (links, videos, documents, notes and tests) kept in a
 * local SQLite table named linklist, and opens the item the user taps. Most shared state lives in
 * static fields of Y_SystemInfo: the database handle, the views, the chosen filter, and a set of
 * parallel lists in which one index describes one table row. A button or spinner choice goes
 * through BTNCLICK, which records the filter and reloads the parallel lists through
 * getLocalCourse; populate_listview then hands those lists to CustomAdapter. Server responses are
 * parsed by OnSwipeDataRecieved and ServerContentRecieved from JSON held in static strings,
 * written back with UpdateLocalData, and followed by a reload of the lists. A tapped row either
 * opens an already downloaded document directly or goes through CheckServerCourse, after which a
 * file, a web view or a test screen opens depending on the item type.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckServerContent;
import quavadex.ApiFile.Async_GetServerCourse;
import quavadex.ApiFile.Async_GetServerSwipe;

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
 * Activity for one list screen that keeps almost nothing of its own. It reads and writes static
 * fields of Y_SystemInfo, so another screen that changes those fields (context, lstView, the
 * parallel lists, v_selAction) also changes what this class sees on its next call.
 */
public class R1_Link extends AppCompatActivity {

    /**
     * Label above the list. It shows the selected subject name from preferences, or the
     * multiple_subjects string for the demo user.
     */
    TextView txtSubNM1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Y_SystemInfo.context is static and shared, so it is pointed at this activity before
        // anything uses it. It is set again after setContentView, and CheckServerCourse resets it
        // if another screen has replaced it.
        Y_SystemInfo.context = this;
        // Clearing the swipe flag on entry means the first BTNCLICK reloads only from the local
        // table and starts no swipe request.
        Y_SystemInfo.v_CallSwipeQuery = "";
        // Get Common Shared Preference
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_callAllApi = Y_SystemInfo.sharedPreferences.getString("callallapi", "");

        // selected subject from R0 Class
        Y_SystemInfo.v_SelSubLinkID = Y_SystemInfo.sharedPreferences.getString("selsublinkid", "");
        Y_SystemInfo.v_SelSubLinkNM = Y_SystemInfo.sharedPreferences.getString("selsublinknm", "");
        // gtest and gcontent default to MAP when they were never saved.
        Y_SystemInfo.v_GTEST = Y_SystemInfo.sharedPreferences.getString("gtest", "MAP");
        Y_SystemInfo.v_GCONTENT = Y_SystemInfo.sharedPreferences.getString("gcontent", "MAP");
        // username decides the demo mode below, the demo branch of the PENDING filter, and the
        // back target in onBackPressed.
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        //---------------------------------------------------------------------------------------------------
        // Set Theme and set layout content view for all modules class
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        // The theme call comes before setContentView, so the layout is inflated after the theme is
        // set.
        setContentView(R.layout.r1_layout_link);
        //---------------------------------------------------------------------------------------------------
        //** Carry Common Codes For all Modules
        Y_SystemInfo.context = this;

        //-- Common Code for Action Bar Content For All Modules
        Y_SystemInfo.v_text_1 = "frm_act_All";
        Y_SystemInfo.actionBar = getSupportActionBar();
        String v_act_content = Y_SystemInfo.v_HOMESECTION;
        // The home section picks the action-bar word. The switch upper-cases the value first, so
        // "video" and "VIDEO" both give "Videos". Any other value, including COURSE or an empty
        // string, gives "Course".
        switch (v_act_content.toUpperCase()) {
            case "LINK":
                v_act_content = "Links";
                break;

            case "VIDEO":
                v_act_content = "Videos";
                break;

            case "EDOC":
                v_act_content = "Document";
                break;

            case "ENOT":
                v_act_content = "Notes";
                break;

            default:
                v_act_content = "Course";
        }
        // The course name is compared with the text "null", not with a null reference. When it
        // holds a real name such as "Physics", the title becomes "Videos: Physics"; otherwise it
        // is just the section word.
        if (!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")) {
            Y_SystemInfo.constant_data_file.set_ActionBar(v_act_content + ": " + Y_SystemInfo.v_SCOURSENM, "");
        } else {
            Y_SystemInfo.constant_data_file.set_ActionBar(v_act_content, "");
        }
        //-- Common Code for Action Bar Content For All Modules
        //---------------------------------------------------------------------------------------------------
        Y_SystemInfo.btnToday = (Button) findViewById(R.id.btnToday);
        Y_SystemInfo.btnNxtWk = (Button) findViewById(R.id.btnNxtWeek);
        Y_SystemInfo.btnPrevWk = (Button) findViewById(R.id.btnPrevWeek);
        // ddlMonth holds the ddlCategory spinner. Its entries come from fillCategoryDDL, and its
        // listener below turns a choice into a CATEGORY filter.
        Y_SystemInfo.ddlMonth = (Spinner) findViewById(R.id.ddlCategory);
        Y_SystemInfo.lstView = (ListView) findViewById(R.id.DataListView);
        txtSubNM1 = (TextView) findViewById(R.id.txtSubNM1);
        txtSubNM1.setText(Y_SystemInfo.v_SelSubLinkNM);

        //make demo settings
        if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
            Y_SystemInfo.btnToday.setVisibility(View.GONE);
            // Converts 40 dp to pixels, rounded to the nearest pixel. At density 2.0 this is 40 *
            // 2.0 + 0.5 = 80.5, which the cast turns into 80 px.
            int marginTopPx = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
            // Width wraps the content, height is the 40 dp value, and weight 3.0 gives the spinner
            // a share of the parent's spare space along the layout's orientation.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, marginTopPx, 3.0f);
            Y_SystemInfo.ddlMonth.setLayoutParams(lp);

            txtSubNM1.setText(R.string.multiple_subjects);
            // The active tab is set here, before the null check further down, so the first
            // BTNCLICK uses PENDING instead of NEW.
            Y_SystemInfo.v_ActiveLinkBtn = "PENDING";
        }
        //** Carry Common Codes For all Modules

        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");

        // Opens or creates the app database and keeps the handle in a static field. Every query
        // and update below uses that handle.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        // The table is created only if it is missing, so an existing table keeps its old columns.
        // Every column is text except the last three counters. This is why the date filters wrap
        // values in date(), and why exid and ord sort as strings.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS linklist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR"
                + ", ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, "
                + "setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");

        //---Check Storage write Permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous. StoragePerm keeps its earlier value until the user
                // answers, so file checks during the first render see that value.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                Y_SystemInfo.StoragePerm = true;
            }
        } else {
            Y_SystemInfo.StoragePerm = true;
        }
        // The result is discarded here. call_api checks availability again before choosing its
        // online or offline branch.
        Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);
        //---------------------------------------------------
        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // Pull-to-refresh re-reads the local id maxima, starts the course download, then raises
        // the SWIPE flag. The flag is set after call_api returns, so a BTNCLICK made inside
        // call_api's offline branch runs before the flag exists. The next BTNCLICK sees the flag
        // and calls call_SwipeApi.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getMaxExid();
            call_api();
            Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
        });

        // Ad setup for this screen. populate_listview and the header and footer click handlers
        // read the ad images and URLs from Y_SystemInfo fields.
        new Y_SystemInfo().FillAdsData("Links");

        //Call API
        getMaxExid();
        call_api();

        //Fill Category DDL
        fillCategoryDDL();
        // v_ActiveLinkBtn is static and outlives this activity, so returning to this screen
        // reopens the last chosen tab. Only a null value falls back to NEW.
        if (Y_SystemInfo.v_ActiveLinkBtn == null) {
            Y_SystemInfo.v_ActiveLinkBtn = "NEW";
        }
        BTNCLICK(Y_SystemInfo.v_ActiveLinkBtn);

        // Each button stores its tab in v_ActiveLinkBtn before calling BTNCLICK, so an offline
        // call_api and later visits restore the same tab. The middle button maps to PENDING and
        // the right one to NEXT.
        Y_SystemInfo.btnToday.setOnClickListener(v -> {
            Y_SystemInfo.v_ActiveLinkBtn = "NEW";
            BTNCLICK("NEW");
        });

        Y_SystemInfo.btnPrevWk.setOnClickListener(view -> {
            Y_SystemInfo.v_ActiveLinkBtn = "PENDING";
            BTNCLICK("PENDING");
        });

        Y_SystemInfo.btnNxtWk.setOnClickListener(view -> {
            Y_SystemInfo.v_ActiveLinkBtn = "NEXT";
            BTNCLICK("NEXT");
        });

        Y_SystemInfo.ddlMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 is the heading entry and is ignored. This way, neither the selection
                // fired when the adapter is set nor BTNCLICK's reset to 0 starts a category
                // search.
                if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
                    Y_SystemInfo.v_ActiveLinkBtn = "CATEGORY";
                    // The chosen category text goes into v_selDate, which becomes the LIKE
                    // pattern. BTNCLICK("CATEGORY") leaves v_selDate unchanged.
                    Y_SystemInfo.v_selDate = Y_SystemInfo.v_arr_DistinctCategory.get(arg2);
                    Y_SystemInfo.v_selAction = "CATEGORY";
                    BTNCLICK("CATEGORY");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        TextView txtMemberInfo = (TextView) findViewById(R.id.txtMemberInfo);
        new Y_SystemInfo().MemberInfo(txtMemberInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 with a granted first result sets StoragePerm. A denial or an empty
        // result array leaves the flag as it was, and checkFileExist, DownloadFile and
        // OpenLocalFile then show the denial toast.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Y_SystemInfo.StoragePerm = true;
        }
    }

    //*************************** Button Action**************************************
    public void BTNCLICK(String v_selDate) {
        // Central filter switch. It resets all three buttons to the default look, highlights the
        // one for the given action, stores the action, runs a pending swipe request and reloads
        // the list from the local table. The recognised actions are NEW, TODAY, PENDING, PASSED,
        // PREV, NEXT and CATEGORY. Any other value highlights nothing and adds no date condition,
        // so the query returns every row of the current subject and section.
        int txtColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
        int defaultTXTColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
        int defaultColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
        int defaultSelColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);

        //Reset Text Color
        Y_SystemInfo.btnToday.setTextColor(txtColor);
        Y_SystemInfo.btnPrevWk.setTextColor(txtColor);
        Y_SystemInfo.btnNxtWk.setTextColor(txtColor);

        //Reset Background Color
        Y_SystemInfo.btnToday.setBackgroundColor(defaultColor);
        Y_SystemInfo.btnPrevWk.setBackgroundColor(defaultColor);
        Y_SystemInfo.btnNxtWk.setBackgroundColor(defaultColor);

        //Highlight Selected Button
        switch (v_selDate) {
            // NEW and TODAY share the first button although their queries differ. NEW lists items
            // starting today or later; TODAY lists only items starting today.
            case "NEW":
            case "TODAY":
                // Returning the spinner to its heading shows that no category filter is active.
                // The spinner listener ignores position 0, so this does not lead back into
                // BTNCLICK.
                if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
                    Y_SystemInfo.ddlMonth.setSelection(0);
                }
                Y_SystemInfo.btnToday.setTextColor(defaultTXTColor);
                Y_SystemInfo.btnToday.setBackgroundColor(defaultSelColor);
                break;

            // PENDING, PASSED and PREV all light the middle button.
            case "PENDING":
            case "PASSED":
            case "PREV":
                if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
                    Y_SystemInfo.ddlMonth.setSelection(0);
                }
                Y_SystemInfo.btnPrevWk.setTextColor(defaultTXTColor);
                Y_SystemInfo.btnPrevWk.setBackgroundColor(defaultSelColor);
                break;

            case "NEXT":
                if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
                    Y_SystemInfo.ddlMonth.setSelection(0);
                }
                Y_SystemInfo.btnNxtWk.setTextColor(defaultTXTColor);
                Y_SystemInfo.btnNxtWk.setBackgroundColor(defaultSelColor);
                break;

            // CATEGORY ends here with no button lit.
            default:
                break;
        }
        // For CATEGORY, v_selDate already holds the spinner text set by its listener and must not
        // be replaced with the word CATEGORY. For every other action, v_selDate simply mirrors the
        // action.
        if (!v_selDate.equalsIgnoreCase("CATEGORY")) {
            Y_SystemInfo.v_selDate = v_selDate;
        }
        Y_SystemInfo.v_selAction = v_selDate;
        // The swipe flag is used only once. It is cleared before call_SwipeApi, so a BTNCLICK from
        // call_SwipeApi's offline branch does not start the request again.
        if (Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE")) {
            Y_SystemInfo.v_CallSwipeQuery = "";
            call_SwipeApi();
        }

        //Refill Local Arraylist
        getLocalCourse();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the help icon menu.
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every selected item id is passed to the shared help dialog with the screen key "Link",
        // and the item is still handed to the superclass afterwards.
        Y_SystemInfo.constant_data_file.open_help_dialog(id, "Link");
        return super.onOptionsItemSelected(item);

    }
    //*******Call Server Api to get Course************************************
    void call_api() {
        // Online, it prepares a progress dialog and creates Async_GetServerCourse without keeping
        // it. The dialog is created but not shown here; CustomAdapter's constructor later
        // dismisses it. Offline, it reloads the current tab from the table, stops the refresh
        // spinner and shows the no-refresh toast.
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                new Async_GetServerCourse();
            } else {
                BTNCLICK(Y_SystemInfo.v_ActiveLinkBtn);
                //---Dismiss Swipe Refresh Layout
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    void call_SwipeApi() {
        // Same shape as call_api, but it creates Async_GetServerSwipe. OnSwipeDataRecieved is the
        // method that parses the swipe response from v_responseSwipeQuery.
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                new Async_GetServerSwipe();
            } else {
                // The offline branch dismisses the dialog left by an earlier request, then reloads
                // through BTNCLICK. The swipe flag was already cleared, so that BTNCLICK reads
                // only local data.
                Y_SystemInfo.progressDialog.dismiss();
                BTNCLICK(Y_SystemInfo.v_ActiveLinkBtn);
                //---Dismiss Swipe Refresh Layout
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Y_SystemInfo.progressDialog.dismiss();
            Log.e("An error occurred:", e.toString());
        }
    }
    public void OnSwipeDataRecieved() {
        // Parses the swipe response. Each array element is copied into the shared v_get*, v_test_*
        // and G_* fields and written to its matching local row; then the parallel lists and the
        // list view are reloaded.
        try {
            // Per-item fields are cleared first so values from an earlier response do not carry
            // over. The three MAX counters are cleared once here, not per element, so an element
            // without MAXIDM keeps the value from the element before it.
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

            JSONObject jsonObjectRootContent = new JSONObject(Y_SystemInfo.v_responseSwipeQuery);
            JSONArray jsonArrayContent = jsonObjectRootContent.getJSONArray("GetSwipAllocatedQuery_20719");
            // Success is read only from the first element's MSG, and "true" counts in any letter
            // case. If the array is empty, getJSONObject(0) throws and the catch shows the refresh
            // toast.
            String v_MSG = jsonArrayContent.getJSONObject(0).getString("MSG");

            if (v_MSG.equalsIgnoreCase("true")) {
                // Each element overwrites the same static fields. After the loop they hold the
                // last element's values, and later readers such as OpenSelectedTest see those
                // values.
                for (int i = 0; i < jsonArrayContent.length(); i++) {
                    JSONObject jsonObjectContent = jsonArrayContent.getJSONObject(i);
                    Y_SystemInfo.v_getEXID = jsonObjectContent.getString("EXID");
                    Y_SystemInfo.v_test_id = jsonObjectContent.getString("EXID");
                    Y_SystemInfo.v_getEXNO = jsonObjectContent.getString("CATEGORY");
                    Y_SystemInfo.v_test_no = jsonObjectContent.getString("CATEGORY");
                    Y_SystemInfo.v_getEXNM = jsonObjectContent.getString("EXNM");
                    Y_SystemInfo.v_test_name = jsonObjectContent.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = jsonObjectContent.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = jsonObjectContent.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = jsonObjectContent.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = jsonObjectContent.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID = jsonObjectContent.getString("SECTIONID");
                    // A section id list such as "4,7" is stored as "0", while a single id such as
                    // "4" is kept as it is.
                    if (Y_SystemInfo.v_getSECTIONID.contains(",")) {
                        Y_SystemInfo.v_getSECTIONID = "0";
                    }
                    Y_SystemInfo.v_getPGTYPE = jsonObjectContent.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = jsonObjectContent.getString("SDT");
                    Y_SystemInfo.v_getEDT = jsonObjectContent.getString("EDT");
                    Y_SystemInfo.v_getQTIME = jsonObjectContent.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = jsonObjectContent.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = jsonObjectContent.getString("URL");
                    Y_SystemInfo.v_getQCNT = jsonObjectContent.getString("QCNT");
                    Y_SystemInfo.v_test_ques_no = jsonObjectContent.getString("QCNT");
                    // QCNT must be an integer string: "25" gives 25. A non-numeric value throws,
                    // which skips the rest of the array and shows the toast; rows already updated
                    // keep their new values.
                    Y_SystemInfo.v_test_Qqnt = Integer.parseInt(jsonObjectContent.getString("QCNT"));
                    Y_SystemInfo.v_getDUR = jsonObjectContent.getString("EXDUR");
                    Y_SystemInfo.v_test_duration = jsonObjectContent.getString("EXDUR");
                    Y_SystemInfo.v_EXSETTINGS = jsonObjectContent.getString("EXSETTINGS");
                    Y_SystemInfo.v_getFLNM = jsonObjectContent.getString("FLNM");
                    Y_SystemInfo.v_test_setNO = jsonObjectContent.getString("SETNO");
                    Y_SystemInfo.v_getFINBEFORETIME = jsonObjectContent.getString("FINBEFORETIME");
                    Y_SystemInfo.v_getUPLDBEFORETIME = jsonObjectContent.getString("UPLDBEFORETIME");

                    Y_SystemInfo.G_CAT = jsonObjectContent.getString("CATEGORY");
                    Y_SystemInfo.G_VID = jsonObjectContent.getString("EXID");
                    Y_SystemInfo.G_VNAME = jsonObjectContent.getString("EXNM");
                    Y_SystemInfo.G_VKEY = jsonObjectContent.getString("URL");
                    // Status comes from the STS key here, while ServerContentRecieved uses STSTXT.
                    // UpdateLocalData writes G_STSTXT into the sts column, so whichever parser ran
                    // last sets the row's status.
                    Y_SystemInfo.G_STS = jsonObjectContent.getString("STS");
                    Y_SystemInfo.G_VSDT = jsonObjectContent.getString("EXSTDT");
                    Y_SystemInfo.G_STSTXT = jsonObjectContent.getString("STS");
                    Y_SystemInfo.G_VDOCHATSET = jsonObjectContent.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = jsonObjectContent.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = jsonObjectContent.getString("PLAYERURL");

                    // The three id counters are optional keys. When a key is present, its value
                    // must parse as an integer.
                    if (jsonObjectContent.has("MAXSUPID")) {
                        Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(jsonObjectContent.getString("MAXSUPID"));
                    }
                    if (jsonObjectContent.has("MAXIDM")) {
                        Y_SystemInfo.v_getMAXIDM = Integer.parseInt(jsonObjectContent.getString("MAXIDM"));
                    }
                    if (jsonObjectContent.has("MAXIDA")) {
                        Y_SystemInfo.v_getMAXIDA = Integer.parseInt(jsonObjectContent.getString("MAXIDA"));
                    }

                    // Only existing rows change. UpdateLocalData issues an UPDATE keyed by EXID,
                    // so an id that is not yet in the table is skipped without error.
                    UpdateLocalData(jsonObjectContent.getString("EXID"));
                }
                // RefillLocalVariables fills the lists but draws the list view only when nothing
                // matches. populate_listview is therefore called here to draw the non-empty case.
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
    public void UpdateLocalData(String v_call_exid) {
        // Writes the current shared v_get* values to the row with the given exid. The 18 bound
        // values follow the placeholders in order: 17 columns, then the exid. exsettings, flnm,
        // setno, ord, exdur and the two time-limit columns are left untouched. No matching row is
        // a silent no-op, and SQL errors are only logged.
        try {
            String v_query = "";
            v_query = "Update linklist set exnm=?,exstdt=?"
                    + ", exendt=?, pgtype=?"
                    + ", category=?, sdt=?, edt=?"
                    + ", section=?, sectionid=?"
                    + ", qtime=?, edetails=?, url=?"
                    + ",qcnt=?, sts=? "
                    + ",maxsupid=?,maxidm=?,maxida=? "
                    + "where exid=? ";

            Y_SystemInfo.sqLiteDatabase.execSQL(v_query, new Object[]{
                    Y_SystemInfo.v_getEXNM, Y_SystemInfo.v_getEXSTDT,
                    Y_SystemInfo.v_getEXENDT, Y_SystemInfo.v_getPGTYPE,
                    Y_SystemInfo.v_getCATEGORY, Y_SystemInfo.v_getSDT, Y_SystemInfo.v_getEDT,
                    Y_SystemInfo.v_getSECTION, Y_SystemInfo.v_getSECTIONID,
                    Y_SystemInfo.v_getQTIME, Y_SystemInfo.v_getEDETAILS, Y_SystemInfo.v_getURL,
                    Y_SystemInfo.v_getQCNT, Y_SystemInfo.G_STSTXT,
                    Y_SystemInfo.v_getMAXSUPID, Y_SystemInfo.v_getMAXIDM, Y_SystemInfo.v_getMAXIDA,
                    v_call_exid});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    public void getMaxExid() {
        // Finds the largest maxidm and maxida over every local row and stores them in v_MAXEXIDM
        // and v_MAXEXIDA. For rows (maxidm 3, maxida 7) and (5, 2), the results are 5 and 7. With
        // no rows both stay 0. v_MAXEXID is reset to 0 and is not computed here.
        try {
            Y_SystemInfo.v_MAXEXID = 0;
            Y_SystemInfo.v_MAXEXIDM = 0;
            Y_SystemInfo.v_MAXEXIDA = 0;
            List<Integer> v_arrMAXIDM = new ArrayList<>();
            List<Integer> v_arrMAXIDA = new ArrayList<>();

            String v_query = "";
            v_query = "select maxidm, maxida from linklist order by exid";
            Cursor v_cur1 = Y_SystemInfo.sqLiteDatabase.rawQuery(v_query, null);
            try {
            if (v_cur1.moveToFirst()) {
                while (!v_cur1.isAfterLast()) {
                    int index1 = v_cur1.getColumnIndex("maxidm");
                    // getString on an INTEGER column returns its text, which parseInt turns back
                    // into a number. A NULL value makes parseInt throw; the outer catch logs it,
                    // and both maxima stay 0 because they are computed only after the loop.
                    v_arrMAXIDM.add(Integer.parseInt(v_cur1.getString(index1)));
                    index1 = v_cur1.getColumnIndex("maxida");
                    v_arrMAXIDA.add(Integer.parseInt(v_cur1.getString(index1)));
                    v_cur1.moveToNext();
                }
            }
            } finally {
                // The cursor is closed in finally, so a parse failure does not leave it open.
                v_cur1.close();
            }

            if (!v_arrMAXIDA.isEmpty()) {
                Y_SystemInfo.v_MAXEXIDA = Collections.max(v_arrMAXIDA);
            }
            if (!v_arrMAXIDM.isEmpty()) {
                Y_SystemInfo.v_MAXEXIDM = Collections.max(v_arrMAXIDM);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void RefillLocalVariables() {
        // Rebuilds the seventeen parallel lists from the table using the current subject, home
        // section and filter; index i in every list describes the same row. It draws the list view
        // only when no row matches, so when rows exist the caller must call populate_listview.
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
            Y_SystemInfo.v_arr_AllSTS.clear();
            Y_SystemInfo.v_arr_AllEXSETTINGS.clear();
            Y_SystemInfo.v_arr_AllDOCFLNM.clear();
            String[] v_args = null;
            String v_query = "";
            // Rows with exid '0' are always excluded.
            v_query = "Select * from linklist where exid!='0' ";

            // The subject id string is inserted as an SQL list: "3,5" gives sectionid in(3,5). A
            // null or empty id keeps all subjects.
            if (Y_SystemInfo.v_SelSubLinkID != null && !Y_SystemInfo.v_SelSubLinkID.isEmpty()) {
                v_query = "Select * from linklist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubLinkID + ") ";
            }

            // The section filter tests the first four characters of pgtype, so a type beginning
            // LVID matches whatever follows. COURSE splices v_TOKEN in as the IN list and excludes
            // TEST; it adds no type condition at all when v_TOKEN is empty. An unrecognised
            // section adds nothing.
            if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {
                    if (!Y_SystemInfo.v_TOKEN.isEmpty()) {
                        v_query = v_query + "and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  ";
                    }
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
            // Today is formatted as yyyy-MM-dd in the device's default time zone with US digits.
            // This is the form SQLite's date() accepts, so the comparisons below order days
            // correctly.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String DATETODAY1 = df.format(c);
            // Date windows relative to today. NEW: starts today or later. PENDING: started before
            // today and ends today or later; the demo user also gets items starting today or
            // later. PASSED: ended before today. TODAY: starts today. PREV: started 1 to 8 days
            // ago. NEXT: starts 1 to 8 days ahead. Both ends of PREV and NEXT are included, so an
            // item that started three days ago and has not ended shows under both PREV and
            // PENDING.
            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW")) {
                v_query = v_query + " and date(exstdt) >= date('" + DATETODAY1 + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    v_query = v_query + " and ((date(exstdt) < date('" + DATETODAY1 + "') and date(exendt) >= date('" + DATETODAY1 + "')) or (date(exstdt) >= date('" + DATETODAY1 + "'))) ";
                } else {
                    v_query = v_query + " and date(exstdt) < date('" + DATETODAY1 + "') and date(exendt) >= date('" + DATETODAY1 + "') ";
                }
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) {
                v_query = v_query + " and date(exendt) < date('" + DATETODAY1 + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY")) {
                v_query = v_query + " and date(exstdt) = date('" + DATETODAY1 + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV")) {
                v_query = v_query + "and date(exstdt) between date('" + DATETODAY1 + "','-8 day') and  date('" + DATETODAY1 + "','-1 day') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) {
                v_query = v_query + "and date(exstdt) between date('" + DATETODAY1 + "','+1 day') and  date('" + DATETODAY1 + "','+8 day') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) {
                // CATEGORY matches anywhere in the stored text through a bound parameter. The
                // spinner shows "Algebra" for a stored "Unit 3#Algebra", and the pattern %Algebra%
                // finds it.
                v_query = v_query + "and category like ? ";
                v_args = new String[]{"%" + Y_SystemInfo.v_selDate + "%"};
            }
            // Newest start comes first, then ord, then exid. Both ord and exid are text columns,
            // so "10" sorts before "9".
            v_query = v_query + "order by exstdt desc, ord, exid";
            Cursor v_cur = Y_SystemInfo.sqLiteDatabase.rawQuery(v_query, v_args);
            // Columns are looked up by name for each row. All seventeen lists get exactly one
            // entry per row, which keeps their indices aligned.
            if (v_cur.getCount() > 0) {
                int index = -1;
                v_cur.moveToFirst();
                while (!v_cur.isAfterLast()) {
                    index = v_cur.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(v_cur.getString(index));

                    index = v_cur.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(v_cur.getString(index));

                    v_cur.moveToNext();
                }
                v_cur.close();
            } else {
                v_cur.close();
                // Empty result: the lists are already cleared, so populate_listview shows the
                // placeholder row.
                populate_listview();
            }
        } catch (Exception e) {
            //---Dismiss Swipe Refresh Layout
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            // A failure stops the refresh spinner and is only logged, so the lists may be left
            // partly filled.
            Log.e("An error occurred:", e.toString());
        }
    }

    //*********************Local Course******************************
    public void getLocalCourse() {
        // Same query and list fill as RefillLocalVariables, but this method also draws the list
        // view in both the empty and non-empty cases. BTNCLICK uses this method, so the two query
        // builders must be changed together to keep the tabs and the post-response refills in
        // step.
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
            Y_SystemInfo.v_arr_AllSTS.clear();
            Y_SystemInfo.v_arr_AllEXSETTINGS.clear();

            Y_SystemInfo.v_arr_AllDOCFLNM.clear();
            String[] v_args = null;
            String v_query = "";
            v_query = "Select * from linklist where exid!='0' ";

            if (Y_SystemInfo.v_SelSubLinkID != null && !Y_SystemInfo.v_SelSubLinkID.isEmpty()) {
                v_query = "Select * from linklist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubLinkID + ") ";
            }

            if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {
                    if (!Y_SystemInfo.v_TOKEN.isEmpty()) {
                        v_query = v_query + "and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  ";
                    }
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
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String DATETODAY1 = df.format(c);
            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW")) {
                v_query = v_query + " and date(exstdt) >= date('" + DATETODAY1 + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    v_query = v_query + " and ((date(exstdt) < date('" + DATETODAY1 + "') and date(exendt) >= date('" + DATETODAY1 + "')) or (date(exstdt) >= date('" + DATETODAY1 + "'))) ";
                } else {
                    v_query = v_query + " and date(exstdt) < date('" + DATETODAY1 + "') and date(exendt) >= date('" + DATETODAY1 + "') ";
                }
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) {
                v_query = v_query + " and date(exendt) < date('" + DATETODAY1 + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY")) {
                v_query = v_query + " and date(exstdt) = date('" + DATETODAY1 + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV")) {
                v_query = v_query + "and date(exstdt) between date('" + DATETODAY1 + "','-8 day') and  date('" + DATETODAY1 + "','-1 day') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) {
                v_query = v_query + "and date(exstdt) between date('" + DATETODAY1 + "','+1 day') and  date('" + DATETODAY1 + "','+8 day') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) {
                v_query = v_query + "and category like ? ";
                v_args = new String[]{"%" + Y_SystemInfo.v_selDate + "%"};
            }
            v_query = v_query + "order by exstdt desc, ord, exid";
            Cursor v_cur = Y_SystemInfo.sqLiteDatabase.rawQuery(v_query, v_args);
            if (v_cur.getCount() > 0) {
                int index = -1;
                v_cur.moveToFirst();
                while (!v_cur.isAfterLast()) {
                    index = v_cur.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(v_cur.getString(index));
                    index = v_cur.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(v_cur.getString(index));

                    index = v_cur.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(v_cur.getString(index));

                    v_cur.moveToNext();
                }
                // The list is drawn before the cursor is closed. The adapter reads only the static
                // lists, never the cursor.
                populate_listview();
                v_cur.close();
            } else {
                v_cur.close();
                populate_listview();
            }
        } catch (Exception e) {
            //---Dismiss Swipe Refresh Layout
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }
    // Populate Spinner Category
    public void fillCategoryDDL() {
        // Fills the category spinner with the distinct category names for the current subject and
        // home section, plus a heading entry at index 0 that the listener ignores. No date
        // condition applies, so the spinner lists categories from every tab.
        try {
            Y_SystemInfo.v_arr_DistinctCategory.clear();
            Y_SystemInfo.v_arr_TempArray.clear();
            String v_query = "";
            // DISTINCT works on the raw text, so "U1#Algebra" and "U2#Algebra" both come back.
            // Once the prefix is cut they become duplicates, which are removed below.
            v_query = "Select distinct category from linklist where exid!='0' ";
            if (Y_SystemInfo.v_SelSubLinkID != null && !Y_SystemInfo.v_SelSubLinkID.isEmpty()) {
                v_query = "Select distinct category from linklist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubLinkID + ") ";
            }

            if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {
                    if (!Y_SystemInfo.v_TOKEN.isEmpty()) {
                        v_query = v_query + "and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  ";
                    }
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
            Cursor v_current = Y_SystemInfo.sqLiteDatabase.rawQuery(v_query, null);
            if (v_current.getCount() > 0) {
                int index = -1;
                v_current.moveToFirst();
                while (!v_current.isAfterLast()) {
                    index = v_current.getColumnIndex("category");
                    String v_CatID = v_current.getString(index);
                    // Only the part after the first '#' is shown: "Unit 3#Algebra" gives
                    // "Algebra", and anything after a second '#' is dropped. A value ending in
                    // '#', such as "Unit 3#", splits into one piece; index 1 then throws, and the
                    // catch leaves the spinner as it was.
                    if (v_CatID.contains("#")) {
                        String[] v_arrSplitStr = v_CatID.split("#");
                        v_CatID = v_arrSplitStr[1].trim();
                    } else {
                        v_CatID = v_CatID.trim();
                    }
                    Y_SystemInfo.v_arr_TempArray.add(v_CatID);
                    v_current.moveToNext();
                }
                v_current.close();
            } else {
                v_current.close();
            }
            // The heading is inserted at the front in both branches, so the spinner always has at
            // least one entry, even for an empty table.
            if (!Y_SystemInfo.v_arr_TempArray.isEmpty()) {
                Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            } else {
                Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            }
            // Remove exact same duplicate data from the List
            LinkedHashSet<String> hashSet = new LinkedHashSet<>(Y_SystemInfo.v_arr_TempArray);
            Y_SystemInfo.v_arr_DistinctCategory.addAll(hashSet);
            if (!Y_SystemInfo.v_arr_DistinctCategory.isEmpty()) {
                // Sorting uses String order. The heading starts with '-', which sorts before
                // digits and letters, so it stays at index 0 unless a category starts with a lower
                // character such as '(' or '!'. The listener's skip of position 0 relies on this.
                Collections.sort(Y_SystemInfo.v_arr_DistinctCategory);
            }
            ArrayAdapter<String> arrayAdapter2 = null;
            // The adapter is backed by v_arr_DistinctCategory itself, and the spinner listener
            // reads the chosen text back from that list by position.
            arrayAdapter2 = new ArrayAdapter<>(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, Y_SystemInfo.v_arr_DistinctCategory);
            Y_SystemInfo.ddlMonth.setAdapter(arrayAdapter2);

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    //***************************Populate Listview*************
    void populate_listview() {
        // Copies names and ids into fresh lists for a new CustomAdapter, adds ad banners when any
        // ad image exists, and sets the adapter. With no items, a single placeholder row with id
        // "0" is used, so the adapter always has at least one row.
        try {
            ArrayList<String> getExnm = new ArrayList<>();
            ArrayList<String> getExid = new ArrayList<>();
            if (Y_SystemInfo.v_arr_AllEXNM.isEmpty()) {
                getExnm.add("No Items to show in this List!");
                getExid.add("0");
            }
            for (int i = 0; i < Y_SystemInfo.v_arr_AllEXNM.size(); i++) {
                getExnm.add(Y_SystemInfo.v_arr_AllEXNM.get(i));
                getExid.add(Y_SystemInfo.v_arr_AllEXID.get(i));
            }
            // Ad errors are caught separately, so a bad image still lets the list be drawn.
            try {
                if ((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {

                    LayoutInflater inflater = LayoutInflater.from(Y_SystemInfo.context);
                    View headerView = inflater.inflate(R.layout.lib_headerimg, null, false);
                    View footerView = inflater.inflate(R.layout.lib_footerimg, null, false);

                    ImageButton imgHeader = (ImageButton) headerView.findViewById(R.id.adsHeaderImg);
                    ImageButton imgfooter = (ImageButton) footerView.findViewById(R.id.adsFooterImg);
                    //-- Hidden until an ad image is available
                    imgHeader.setVisibility(View.GONE);
                    imgfooter.setVisibility(View.GONE);
                    // The Base64 text is decoded to bytes and then to a bitmap. Only a banner
                    // whose image is present is made visible.
                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodeByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imgHeader.setImageBitmap(decodeByte);
                        imgHeader.setVisibility(View.VISIBLE);
                    }
                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodeByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imgfooter.setImageBitmap(decodeByte);
                        imgfooter.setVisibility(View.VISIBLE);
                    }

                    // Header and footer are added as non-selectable views. Each is added only
                    // while the list has none, so repeated refills do not stack banners.
                    headerView.setClickable(true);
                    footerView.setClickable(true);

                    //-- Header View
                    if (Y_SystemInfo.lstView.getHeaderViewsCount() == 0) {
                        Y_SystemInfo.lstView.addHeaderView(headerView, null, false);
                    } else {
                        Y_SystemInfo.lstView.removeHeaderView(headerView);
                    }
                    //-- Footer View
                    if (Y_SystemInfo.lstView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.lstView.addFooterView(footerView, null, false);
                    } else {
                        Y_SystemInfo.lstView.removeFooterView(footerView);

                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

            // getExnm always holds at least the placeholder, so a new adapter is always set. Its
            // constructor also dismisses the progress dialog.
            if (!getExnm.isEmpty()) {
                CustomAdapter customAdapter = new CustomAdapter(getExnm, getExid);
                Y_SystemInfo.lstView.setAdapter(customAdapter);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    //***************Custom Adapter Class**********************************
    public class CustomAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        /**
         * result holds the display names and exID the matching ids, index for index. An id links a
         * row back to the static parallel lists through indexOf.
         */
        ArrayList<String> result;
        ArrayList<String> exID;

        /**
         * Besides storing the lists, the constructor dismisses the shared progress dialog, so
         * setting a new adapter is what closes a download dialog. A missing dialog is only logged.
         */
        public CustomAdapter(ArrayList<String> prgmNameList, ArrayList<String> prgmExID) {
            result = prgmNameList;
            exID = prgmExID;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row reports itself disabled, so the ListView's own item clicks and selection
            // never fire. Each row sets its own click listener in getView instead.
            return false;
        }

        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return the position itself; nothing in this class reads them
            // for data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and a fresh Holder. convertView is not reused, and
            // the Holder is not stored on the view.
            final Holder holder = new Holder();
            View rowView = null;
            rowView = inflater.inflate(R.layout.r1_row_link, null);
            try {
                holder.lgndLeft = rowView.findViewById(R.id.lgndLeft);
                int txtColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTWHITE);
                holder.lgndLeft.setTextColor(txtColor);
                holder.ttlDate = rowView.findViewById(R.id.ttlDate);
                holder.title = rowView.findViewById(R.id.title);
                holder.Category = rowView.findViewById(R.id.Category);

                holder.AttDate = rowView.findViewById(R.id.attDate);
                holder.lgndRight = rowView.findViewById(R.id.lgndRight);

                holder.txtNoDataMsg = rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);
                // The static id list, not this adapter's lists, decides the no-data case. When it
                // is empty, the single placeholder row shows only the no-data message.
                if (Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.lgndLeft.setVisibility(View.GONE);
                    holder.ttlDate.setVisibility(View.GONE);
                    holder.title.setVisibility(View.GONE);
                    holder.Category.setVisibility(View.GONE);
                    holder.AttDate.setVisibility(View.GONE);
                    holder.lgndRight.setVisibility(View.GONE);
                } else {
                    holder.lgndLeft.setVisibility(View.VISIBLE);
                    holder.ttlDate.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.Category.setVisibility(View.VISIBLE);
                    holder.lgndRight.setVisibility(View.VISIBLE);

                    // Row data is found by id. indexOf gives the first list index with this id, so
                    // if an id appears twice, both rows show the first one's data.
                    String getDoc = result.get(position);
                    String v_callExID = exID.get(position);
                    // Only the text before the first ':' is shown as the title; "Week 1: Intro"
                    // shows "Week 1".
                    String[] getDetails = getDoc.split(":");
                    String v_ttl = getDetails[0];
                    holder.title.setText(v_ttl);
                    // Left legend color by content type
                    if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("")) {
                        switch (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).toUpperCase()) {
                            case "EDOC":
                                int docColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_DOC);
                                holder.lgndLeft.setBackgroundColor(docColor);
                                break;
                            case "LVID":
                                int liveColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LIVE);
                                holder.lgndLeft.setBackgroundColor(liveColor);
                                break;
                            case "RVID":
                                int recordColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_RECORD);
                                holder.lgndLeft.setBackgroundColor(recordColor);
                                break;
                            case "MDOC":
                                int mdocColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_MDOC);
                                holder.lgndLeft.setBackgroundColor(mdocColor);
                                break;
                            case "ENOT":
                                int enotColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_NOTES);
                                holder.lgndLeft.setBackgroundColor(enotColor);
                                break;
                            case "LINK":
                                int linkColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LINK);
                                holder.lgndLeft.setBackgroundColor(linkColor);
                                break;
                            case "INTR":
                                int intrColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_INTERACTIVE);
                                holder.lgndLeft.setBackgroundColor(intrColor);
                                break;
                            default:
                                int cbtColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
                                holder.lgndLeft.setBackgroundColor(cbtColor);
                                break;
                        }
                    }
                    // Right legend color by status
                    if (!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("")) {
                        switch (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).toUpperCase()) {
                            case "INVALID":
                                int ivdColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_INVALID);
                                holder.lgndRight.setBackgroundColor(ivdColor);
                                break;
                            case "COMING":
                                int comingColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_COMING);
                                holder.lgndRight.setBackgroundColor(comingColor);
                                break;
                            case "PENDING":
                                int pendColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PENDING);
                                holder.lgndRight.setBackgroundColor(pendColor);
                                break;
                            case "OPENED":
                                int openedColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                holder.lgndRight.setBackgroundColor(openedColor);
                                break;
                            case "PASSED":
                                int passedColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PASSED);
                                holder.lgndRight.setBackgroundColor(passedColor);
                                break;
                            case "ABSENT":
                                int absColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_MISS);
                                holder.lgndRight.setBackgroundColor(absColor);
                                break;
                        }
                    }
                    //****************************************
                    Y_SystemInfo y_systemInfo = new Y_SystemInfo();
                    // Start and end are converted to display format even when empty. The text is
                    // shown only when both are non-empty, joined as "start   |   end".
                    String vStdt = y_systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)));
                    String vEnDt = y_systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)));
                    //Show Category on screen
                    if (!Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("")) {
                        // '#' is shown as '-', so "Unit 3#Algebra" displays as "Unit 3-Algebra".
                        holder.Category.setText(Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).replace("#","-"));
                    }
                    //Show Start Date and End Date on Screen
                    if (!Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("")) {
                        String bthDt = vStdt + "   |   " + vEnDt;
                        holder.ttlDate.setText(bthDt);
                    }
                    //show Labels 1st column
                    switch (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).toUpperCase()) {
                        case "EDOC":
                            holder.lgndLeft.setText("Docs");
                            break;
                        case "LVID":
                            holder.lgndLeft.setText("Live");
                            break;
                        case "RVID":
                            holder.lgndLeft.setText("Video");
                            break;
                        case "TEST":
                            holder.lgndLeft.setText("Test");
                            break;
                        case "ENOT":
                            holder.lgndLeft.setText("Notes");
                            break;
                        case "LINK":
                            holder.lgndLeft.setText("Links");
                            break;
                        default:
                            holder.lgndLeft.setText(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)));
                            break;
                    }
                    int h5Color = ContextCompat.getColor(Y_SystemInfo.context, R.color.H5_COLOR);
                    holder.AttDate.setTextColor(h5Color);
                    //**************************Show in right 5th column****************************************
                    if (!Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).isEmpty() && Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)) != null) {
                        String v_date = new Y_SystemInfo().ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)));
                        if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("RVID")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Viewed on " + v_date);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("LVID")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Attended on " + v_date);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("EDOC")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Downloaded on " + v_date);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("ENOT")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Read on " + v_date);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).contains("TEST")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Started on " + v_date);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("LINK")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Opened on " + v_date);
                        }
                    }
                    //********************Mark document as opened when its file is already downloaded********************************
                    boolean v_checkFileExist = false;
                    // eDoc rows check the device for their stored file name every time the row is
                    // drawn. When the file is there, the right strip takes the opened colour
                    // whatever the stored status. Without storage permission, this check shows a
                    // toast for every such row drawn.
                    if (!Y_SystemInfo.v_arr_AllPGTYPE.isEmpty() && Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("eDoc")) {
                        if (!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID)).equalsIgnoreCase("")) {
                            String v_getGUIDFLName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_callExID));
                            v_checkFileExist = checkFileExist(v_getGUIDFLName);
                        }
                        if (v_checkFileExist) {
                            int validFlColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                            holder.lgndRight.setBackgroundColor(validFlColor);
                        }
                    }
                    // Rows are clickable on every tab except NEXT. The row id is set to the
                    // adapter position so the listener can recover it from the clicked view.
                    if (!Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT") && !Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
                        rowView.setId(position);
                        rowView.setOnClickListener(v -> {
                            // getId returns the position set above, which indexes this adapter's
                            // exID list.
                            int vPostion = v.getId();
                            String v_exID = exID.get(vPostion);
                            // A tap on a row with an empty type does nothing. The id and type go
                            // into static fields that CheckServerCourse's response handling,
                            // ServerContentRecieved, reads later.
                            if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exID)).equalsIgnoreCase("")) {
                                Y_SystemInfo.v_selContentID = v_exID;
                                Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exID));
                                //Check for each pg type
                                if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC")) {
                                    boolean v_fileExists = false;
                                    if (!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exID)).equalsIgnoreCase("")) {
                                        String v_getGUIDFLName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exID));
                                        v_fileExists = checkFileExist(v_getGUIDFLName);
                                    }
                                    if (v_fileExists) {
                                        String v_getGUIDFLName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exID));
                                        String getURL = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_exID));
                                        UpdateLocalStatus(Y_SystemInfo.v_selContentID, "OPENED");
                                        OpenLocalFile(v_getGUIDFLName, getURL);
                                    } else {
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
                                    Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            return rowView;
        }

        public class Holder {
            /**
             * View handles for one row, filled anew in every getView call.
             */
            TextView AttDate, Category, title, ttlDate, lgndLeft, lgndRight, txtNoDataMsg;
        }
    }

    public void HeaderClick(View view) {
        // Opens the header ad URL in Y_WebView when it is set, and does nothing when it is null or
        // empty. v_landHome "LINK" and returnPageContext point back at this screen before the web
        // view starts.
        try {
            //HEADER_ADS_URL
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "LINK";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Links";
                Intent activity_WebView = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(activity_WebView);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void FooterClick(View view) {
        // Same as HeaderClick, using the footer ad URL.
        try {
            //FOOTER_ADS_URL
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "LINK";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Links";
                Intent activity_WebView = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(activity_WebView);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void CheckServerCourse() {
        // Asks the server to validate the tapped item held in v_selContentID. Y_SystemInfo.context
        // is reset to this activity if another screen replaced it, because the dialog and
        // ServerContentRecieved both use it. Online, it shows a progress dialog and creates
        // Async_CheckServerContent; ServerContentRecieved parses v_responseValidContent. Offline,
        // it stops the refresh spinner and shows the no-refresh toast.
        try {
            if (!(Y_SystemInfo.context instanceof R1_Link)) {
                Y_SystemInfo.context = this;
            }
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Y_SystemInfo.progressDialog.show();
                new Async_CheckServerContent();
            } else {
                //---Dismiss Swipe Refresh Layout
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    public void UpdateLocalStatus(String v_callExid, String v_statustxt) {
        // Sets only the sts column for one exid; a missing row changes nothing. The adapter uses
        // it to store OPENED for a document opened from local storage.
        try {
            String v_query = "";
            v_query = "Update linklist set sts=? where exid=? ";
            Y_SystemInfo.sqLiteDatabase.execSQL(v_query, new Object[]{v_statustxt, v_callExid});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void ShowInvalidTimeMsg(String v_msg) {
        // Shows the given text in an alert titled "System Alert"; errors are only logged.
        try {
            new Y_SystemInfo().SHOWALERT("System Alert", v_msg);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    public void ServerContentRecieved() {
        // Parses the check response from v_responseValidContent and stores its fields in the
        // shared v_get* and G_* fields. It then writes them to the tapped row, reloads the lists
        // and, when StatusAction allows, opens the item according to its type.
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
            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;

            JSONObject jsonObjectRootContent = new JSONObject(Y_SystemInfo.v_responseValidContent);
            JSONArray jsonArrayContent = jsonObjectRootContent.getJSONArray("CheckServerAllocatedContent20719");
            // As in the swipe parser, only the first element's MSG decides success. An empty array
            // throws and shows the toast.
            String v_MSG = jsonArrayContent.getJSONObject(0).getString("MSG");

            if (v_MSG.equalsIgnoreCase("true")) {
                // Every element overwrites the same fields, so only the last one reaches
                // UpdateLocalData. That call runs once after the loop, for v_selContentID rather
                // than an id from the response.
                for (int i = 0; i < jsonArrayContent.length(); i++) {

                    JSONObject jsonObjectContent = jsonArrayContent.getJSONObject(i);
                    Y_SystemInfo.v_getEXNM = jsonObjectContent.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = jsonObjectContent.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = jsonObjectContent.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = jsonObjectContent.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = jsonObjectContent.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID = jsonObjectContent.getString("SECTIONID");
                    Y_SystemInfo.v_getPGTYPE = jsonObjectContent.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = jsonObjectContent.getString("SDT");
                    Y_SystemInfo.v_getEDT = jsonObjectContent.getString("EDT");
                    Y_SystemInfo.v_getQTIME = jsonObjectContent.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = jsonObjectContent.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = jsonObjectContent.getString("URL");
                    Y_SystemInfo.v_getQCNT = jsonObjectContent.getString("QCNT");
                    Y_SystemInfo.v_getSERVERDATE = jsonObjectContent.getString("GETSERVERDATE");
                    Y_SystemInfo.v_getFLNM = jsonObjectContent.getString("FLNM");
                    Y_SystemInfo.G_CAT = jsonObjectContent.getString("CATEGORY");
                    // The content id comes from the tapped row, not from the response.
                    Y_SystemInfo.G_VID = Y_SystemInfo.v_selContentID;
                    Y_SystemInfo.G_VNAME = jsonObjectContent.getString("EXNM");
                    Y_SystemInfo.G_VDESCR = jsonObjectContent.getString("DESCR");
                    Y_SystemInfo.G_VKEY = jsonObjectContent.getString("URL");
                    // G_STS is "1" for the LVID type and "0" for every other type.
                    if (jsonObjectContent.getString("PGTYPE").equalsIgnoreCase("LVID")) {
                        Y_SystemInfo.G_STS = "1";
                    } else {
                        Y_SystemInfo.G_STS = "0";
                    }
                    Y_SystemInfo.G_VSDT = jsonObjectContent.getString("EXSTDT");
                    // Status text here comes from the STSTXT key. StatusAction reads it, and
                    // UpdateLocalData writes it into the sts column.
                    Y_SystemInfo.G_STSTXT = jsonObjectContent.getString("STSTXT");
                    Y_SystemInfo.G_VDOCHATSET = jsonObjectContent.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = jsonObjectContent.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = jsonObjectContent.getString("PLAYERURL");

                    if (jsonObjectContent.has("MAXSUPID")) {
                        Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(jsonObjectContent.getString("MAXSUPID"));
                    }
                    if (jsonObjectContent.has("MAXIDM")) {
                        Y_SystemInfo.v_getMAXIDM = Integer.parseInt(jsonObjectContent.getString("MAXIDM"));
                    }
                    if (jsonObjectContent.has("MAXIDA")) {
                        Y_SystemInfo.v_getMAXIDA = Integer.parseInt(jsonObjectContent.getString("MAXIDA"));
                    }
                }
                UpdateLocalData(Y_SystemInfo.v_selContentID);
                RefillLocalVariables();
                // Nothing opens unless StatusAction accepts the status; otherwise it shows its own
                // message. EDOC goes to OpenLocalFile with the server's file name and URL, which
                // downloads first if the file is missing. ENOT and LINK open the URL in Y_WebView,
                // titled with the item name, and TEST opens the test screen. RVID and LVID take no
                // branch here; they only redraw the list.
                if (StatusAction()) {//Check status
                    //check Type
                    if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC")) {
                        String v_getGUIDFLName = Y_SystemInfo.v_getFLNM;
                        String getURL = Y_SystemInfo.v_getURL;
                        OpenLocalFile(v_getGUIDFLName, getURL);
                    } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT")) {
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_getURL;
                        Y_SystemInfo.WebViewSub = Y_SystemInfo.v_getEXNM;
                        Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                    } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("LINK")) {
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_getURL;
                        Y_SystemInfo.WebViewSub = Y_SystemInfo.v_getEXNM;
                        Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                    } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("TEST")) {
                        OpenSelectedTest(Y_SystemInfo.v_selContentID);
                    }
                    populate_listview();
                }
            } else {
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swip down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }
    public void OpenSelectedTest(String v_exid) {
        // Saves the test details to preferences and starts S2_TestInstr. test_duration comes from
        // v_getDUR, which only the swipe parser sets. TestNo takes v_getEXNO, which
        // ServerContentRecieved clears at its start and only the swipe parser fills.
        try {
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("test_name", Y_SystemInfo.v_getEXNM);
            editor.putString("test_ques_no", Y_SystemInfo.v_getQCNT);
            editor.putString("test_duration", Y_SystemInfo.v_getDUR);
            editor.putString("test_id", v_exid);
            editor.putString("TestID", v_exid);
            editor.putString("TestNo", Y_SystemInfo.v_getEXNO);
            Intent intent = new Intent(Y_SystemInfo.context, S2_TestInstr.class);
            //Now check type of test
            if (Y_SystemInfo.v_getPGTYPE.contains("APP OMR")) {
                editor.putString("test_type", "omr_open");
            } else if (Y_SystemInfo.v_getPGTYPE.contains("OMR+CBT+APP") || Y_SystemInfo.v_getPGTYPE.contains("CBT") || Y_SystemInfo.v_getPGTYPE.contains("APP")) {
                editor.putString("test_type", "image_open");
                // Only the image path also copies the id and number into v_test_id and v_test_no.
                Y_SystemInfo.v_test_id = Y_SystemInfo.v_getEXID;
                Y_SystemInfo.v_test_no = Y_SystemInfo.v_getEXNO;
            }
            // commit writes synchronously, so the values are stored before the next screen starts.
            editor.commit();
            Y_SystemInfo.context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }

    // Returns true when the content status allows opening, otherwise shows a message
    public boolean StatusAction() {
        // Starts as valid with the generic message. COMING, ABSENT and PASSED replace it with
        // their own text, and PENDING and OPENED clear it. Any other status, including INVALID or
        // empty, keeps the generic message, and a null status throws inside the try, which also
        // keeps it. A non-empty message is shown, the visible rows are redrawn, and false is
        // returned.
        boolean v_valid = true;
        String v_ShowMSG = "Invalid Content. Swipe to Refresh.";
        try {
            if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING")) {
                v_ShowMSG = "Upcoming Content";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT")) {
                v_ShowMSG = "You Missed this Content";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PASSED")) {
                v_ShowMSG = "Viewing Time Over";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED")) {
                v_ShowMSG = "";
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        if (!v_ShowMSG.equalsIgnoreCase("")) {
            Toast.makeText(Y_SystemInfo.context, v_ShowMSG, Toast.LENGTH_LONG).show();
            Y_SystemInfo.lstView.invalidateViews();
            v_valid = false;
        }
        return v_valid;
    }
    //**------------------------------------------------------- PDF FIle Open
    boolean checkFileExist(String v_DOC_GUID_FILE) {
        // Returns true only when storage permission is set and both the app folder and the file in
        // its Downloads subfolder exist. The folder name is the appNM preference: with appNM
        // "Study" and file "a.pdf", the path is the external storage root followed by
        // Study/Downloads/a.pdf.
        boolean RETVALUE = false;
        try {
            if (!Y_SystemInfo.StoragePerm) {
                Toast v_msg1 = Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG);
                // The denial toast is centred on screen.
                v_msg1.setGravity(Gravity.CENTER, 0, 0);
                v_msg1.show();
                return false;
            }

            File v_Dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
            if (v_Dir.exists()) {
                File myFile = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads", v_DOC_GUID_FILE);
                if (myFile.exists()) {
                    RETVALUE = true;

                }
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return RETVALUE;
    }

    void DownloadFile(String v_FLNM, String v_getURL) {
        // Queues a system download of the URL into the app's Downloads folder and returns at once;
        // the file appears later. Without storage permission, it only shows a toast.
        try {
            if (!Y_SystemInfo.StoragePerm) {
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(Y_SystemInfo.context, "File Downloading...", Toast.LENGTH_LONG).show();
            // Uri.parse accepts any string. A URL scheme that DownloadManager does not handle
            // makes the Request constructor throw, and that exception is only logged.
            Uri uri = Uri.parse(v_getURL);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.allowScanningByMediaScanner();
            // The download shows a notification while running and after completion, and media
            // scanning is allowed for the file.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // mkdir creates one level only, so the app folder is created before its Downloads
            // subfolder. Each result is only logged.
            File v_DirAppName = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
            if (!v_DirAppName.exists()) {
                boolean vDirExist = v_DirAppName.mkdir();
                Log.d("mkdir", ((String) (vDirExist ? "true" : "false")));
            }
            File v_DirApp = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads");
            if (!v_DirApp.exists()) {
                boolean vDirExist = v_DirApp.mkdir();
                Log.d("mkdir", ((String) (vDirExist ? "true" : "false")));
            }

            // The destination is given relative to the public external storage directory, under
            // the stored file name, which also serves as the notification title and description.
            request.setDestinationInExternalPublicDir("/" + Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads", v_FLNM);
            request.setTitle(v_FLNM);
            request.setDescription(v_FLNM);
            DownloadManager downloadManager = (DownloadManager) Y_SystemInfo.context.getSystemService(DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);

            // Redrawing the rows makes each visible eDoc row repeat its file check.
            Y_SystemInfo.lstView.invalidateViews();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    public void OpenLocalFile(String v_FLNM, String v_getURL) {
        // Opens a stored document. When either the app folder or the file is missing, it queues a
        // download instead, and that path does not open the file afterwards.
        try {
            if (!Y_SystemInfo.StoragePerm) {
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
                return;
            }
            File v_DirAppName = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
            if (!v_DirAppName.exists()) {
                DownloadFile(v_FLNM, v_getURL);
            } else {
                File myFile = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads", v_FLNM);
                if (!myFile.exists()) {
                    DownloadFile(v_FLNM, v_getURL);
                } else {
                    File file1 = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads", v_FLNM);
                    MimeTypeMap map = MimeTypeMap.getSingleton();
                    // The extension drops its dot: "notes.pdf" gives "pdf". A name without a dot
                    // gives the whole name, which usually finds no type and opens as a wildcard type.
                    String ext = v_FLNM.substring(v_FLNM.lastIndexOf(".") + 1);
                    String type = map.getMimeTypeFromExtension(ext);

                    if (type == null) {
                        if (ext.equalsIgnoreCase("pdf")) {
                            type = "application/pdf";
                        } else {
                            type = "*/*";
                        }
                    }

                    Intent v_intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK and CLEAR_TOP replace any earlier flags on the intent; the read
                    // grant is added after them.
                    v_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The file is shared as a content URI from the FileProvider whose authority is
                    // the package name plus ".provider", and the read grant lets the viewer app
                    // open it. If that provider does not cover the path, getUriForFile throws and
                    // the catch only logs it.
                    Uri outputfileUri = FileProvider.getUriForFile(Y_SystemInfo.context, Y_SystemInfo.v_package_name + ".provider", file1);
                    v_intent.setDataAndType(outputfileUri, type);
                    v_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Rows are redrawn before the viewer starts.
                    Y_SystemInfo.lstView.invalidateViews();
                    Y_SystemInfo.context.startActivity(v_intent);
                }

            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    //**------------------------------------------------------------- PDF File Open

    @Override
    public void onBackPressed() {
        // Back leaves by starting a new screen rather than popping the task stack. The demo user
        // goes to X_Home after Y_Constant_Data_File.getCount runs for the current home section;
        // everyone else goes to R0_SubjectLink. finish removes this screen in both cases.
        Intent activity_close = null;
        if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
            new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
            activity_close = new Intent(Y_SystemInfo.context, X_Home.class);
        } else {
            activity_close = new Intent(Y_SystemInfo.context, R0_SubjectLink.class);
        }
        Y_SystemInfo.context.startActivity(activity_close);
        finish();
    }


}
