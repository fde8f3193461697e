/*
 * Shows a filtered list of content items (documents, notes, links, videos and tests) held in the
 * local SQLite table edoclist. The user picks a date-based tab or a category from a dropdown, and
 * a tapped item is opened, downloaded or first checked with the server. Nearly all state lives in
 * static fields of Y_SystemInfo: the context, the database, the list and button views, the
 * selected mode (v_selAction, v_selDate) and seventeen parallel lists of row values that the
 * adapter reads by index. onCreate prepares preferences, the table and the listeners, then runs
 * getMaxExid, call_api, fillCategoryDDL and BTNCLICK in that order; BTNCLICK ends by calling
 * getLocalCourse, which rebuilds the lists and the adapter. Server replies reach
 * OnSwipeDataRecieved and ServerContentRecieved, which write into edoclist through UpdateLocalData
 * before reloading, and a download-complete receiver moves finished files into the app's download
 * folder.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckServerContent;
import quavadex.ApiFile.Async_GetServerCourse;
import quavadex.ApiFile.Async_GetServerSwipe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.annotation.NonNull;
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
 * Every method reads and writes static fields of Y_SystemInfo rather than instance fields. Two
 * live instances of this screen would therefore share one list view, one database handle, one set
 * of row lists and one selected mode, and the inner adapter and click handlers use that same
 * shared state.
 */
public class H1_EDoc extends AppCompatActivity
{
    /**
     * Label above the list. It shows the subject names read from the selsubedocnm preference, and
     * a fixed string resource replaces them for the DemoAppUser account.
     */
    TextView txtSubNM1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Helpers throughout this screen read Y_SystemInfo.context: database opening, toasts,
        // dialogs and the adapter's inflater. It therefore has to point at this activity before
        // any of them run. It is assigned once more after setContentView, and CheckServerCourse
        // points it back here if another screen changed it in the meantime.
        Y_SystemInfo.context = this;
        // Cleared so that the BTNCLICK calls made from onCreate load only local rows. The refresh
        // listener sets it to SWIPE, which makes the next BTNCLICK call call_SwipeApi once and
        // clear it again.
        Y_SystemInfo.v_CallSwipeQuery = "";
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_callAllApi = Y_SystemInfo.sharedPreferences.getString("callallapi", "");
        // Holds the chosen section ids. When it is non-empty, every edoclist query pastes it into
        // sectionid in(...), so a value of 3,7 becomes sectionid in(3,7).
        Y_SystemInfo.v_SelSubEDocID = Y_SystemInfo.sharedPreferences.getString("selsubedocid", ""); //Multiple Subject
        Y_SystemInfo.v_SelSubEDocNM = Y_SystemInfo.sharedPreferences.getString("selsubedocnm", ""); //Multiple Subject
        Y_SystemInfo.v_GTEST = Y_SystemInfo.sharedPreferences.getString("gtest", "MAP");
        Y_SystemInfo.v_GCONTENT = Y_SystemInfo.sharedPreferences.getString("gcontent", "MAP");
        // The user name drives each demo branch in this file: the fixed subject label, the PENDING
        // tab that also lists upcoming items, the wider PENDING filter and a different screen on
        // back.
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.h1_layout_edoc);

        Y_SystemInfo.context = this;
        Y_SystemInfo.v_text_1 = "frm_act_All";

        {
            Y_SystemInfo.actionBar = getSupportActionBar();
            String v_headerTitle;
            // v_HOMESECTION chooses both the title word here and the pgtype filter in every query.
            // It is upper-cased outside any try, so it must be non-null when this screen starts.
            // Any value other than LINK, EDOC, ENOT or VIDEO, including COURSE, gives the title
            // Course.
            switch (Y_SystemInfo.v_HOMESECTION.toUpperCase())
            {
                case "LINK":
                    v_headerTitle="Links";
                    break;
                case "EDOC":
                    v_headerTitle="Document";
                    break;
                case "ENOT":
                    v_headerTitle="Notes";
                    break;
                case "VIDEO":
                    v_headerTitle="Videos";
                    break;
                default:
                    v_headerTitle="Course";
                    break;
            }

            // The course name is compared with the text null, not with a Java null. A stored null
            // string therefore shows only the title word, for example Document instead of
            // Document: Physics.
            if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null"))
                Y_SystemInfo.constant_data_file.set_ActionBar(v_headerTitle + ": "+Y_SystemInfo.v_SCOURSENM, "");
            else
                Y_SystemInfo.constant_data_file.set_ActionBar(v_headerTitle, "");
        }

        {
            // The three tab buttons are kept in shared fields because BTNCLICK recolours all of
            // them on each mode change. Their listeners send the modes NEW, PENDING and NEXT.
            Y_SystemInfo.btnToday = (Button) findViewById(R.id.btnToday);
            Y_SystemInfo.btnNxtWk = (Button) findViewById(R.id.btnNxtWeek);
            Y_SystemInfo.btnPrevWk = (Button) findViewById(R.id.btnPrevWeek);
            //Multiple Subject
            txtSubNM1 = findViewById(R.id.txtSubNM1);
            // Shows the names read from preferences; the demo branch below replaces this text.
            txtSubNM1.setText(Y_SystemInfo.v_SelSubEDocNM);
            // The category dropdown. It holds the distinct category names built by
            // fillCategoryDDL, with a placeholder that the selection listener expects at position
            // 0.
            Y_SystemInfo.ddlMonth = (Spinner) findViewById(R.id.ddlCategory);
            // The demo account sees no Today tab and a taller dropdown weighted to take the freed
            // space. It also gets a fixed subject label and starts on the PENDING tab.
            if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
                Y_SystemInfo.btnToday.setVisibility(View.GONE);

                //Resize the Category dropdown
                int paddingDp = 40; // height in dp
                float density = getResources().getDisplayMetrics().density;
                // Converts 40 dp to pixels, rounded to the nearest whole pixel. At density 2.0
                // that is 40*2+0.5 = 80.5, truncated to 80; at density 1.5 it is 60.5, giving 60.
                int paddingPixel = (int)(paddingDp * density + 0.5f);
                // The width wraps the content and takes a weight of 3.0 in the LinearLayout row;
                // the height is the pixel value just computed.
                LinearLayout.LayoutParams divParams_3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, paddingPixel, 3.0f);
                Y_SystemInfo.ddlMonth.setLayoutParams(divParams_3);

                txtSubNM1.setText(R.string.multiple_subjects);

                //Show the Pending list
                Y_SystemInfo.v_ActiveEDocBtn = "PENDING";
            }

            //Assign the defined list view
            Y_SystemInfo.lstView = (ListView) findViewById(R.id.DataListView);

            //Read the Member details
            Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
            // Missing keys read as empty strings here, and cid as 0. A device with no stored
            // member therefore continues with blank values instead of stopping.
            Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
            Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");

            // The handle is opened on each onCreate and kept in a shared field. Every query and
            // update in this screen goes through it.
            Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
            // The table is created only if it is absent, so an existing schema is never altered: a
            // column added here does not reach devices that already have the table. Every column
            // is text except the three max counters. There is no key on exid, so UpdateLocalData
            // and UpdateLocalStatus change every row with a matching exid and change nothing when
            // none matches.
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS edoclist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, " +
                    "pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, " +
                    "ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, " +
                    "exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, " +
                    "exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);");

            //Check the Storage Permission below Android 11
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            {
                // Below Android 11 the write permission is requested with request code 3, which
                // onRequestPermissionsResult checks. Until it is granted, StoragePerm keeps its
                // earlier value, so file checks and downloads may still refuse. From Android 11
                // on, the flag is set without asking.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                }
                else
                    Y_SystemInfo.StoragePerm = true;
            }
            else
                Y_SystemInfo.StoragePerm = true;

            // The result is ignored here. call_api, call_SwipeApi and CheckServerCourse each test
            // the network again before starting a request.
            Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);
            // Kept shared so that call_api, call_SwipeApi, CheckServerCourse and the reload
            // methods can stop the spinner when a refresh ends offline or fails.
            Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
            // Set the colors of the refresh progress bar.
            Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);

            // Set a listener for refresh
            Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(
                    () -> {
                        // Pull-to-refresh recomputes the stored maxima and calls call_api, then
                        // sets the SWIPE flag. When offline, call_api has already called BTNCLICK
                        // before the flag exists. Either way, the swipe query starts only on the
                        // next BTNCLICK after this listener returns, whether that comes from a
                        // tab, the dropdown or a later refresh.
                        getMaxExid();
                        call_api();
                        Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
                    }
            );
            //Fill the Ads Data
            Y_SystemInfo y_systemInfo = new Y_SystemInfo();
            // populate_listview adds header and footer image rows only when v_HEADER_ADS_BASE64 or
            // v_FOOTER_ADS_BASE64 is non-empty. The ad values present when the list is first built
            // therefore decide whether those rows appear.
            y_systemInfo.FillAdsData("Docs");

            //Call-API
            getMaxExid();
            call_api();

            // The dropdown is filled from stored rows before BTNCLICK runs. BTNCLICK's
            // setSelection(0) calls then land on the placeholder, which the selection listener
            // ignores.
            fillCategoryDDL(); //call from local

            // v_ActiveEDocBtn is static, so the tab chosen on an earlier visit is reopened, as is
            // PENDING for the demo account. Only a visit with no earlier choice falls back to NEW.
            if(Y_SystemInfo.v_ActiveEDocBtn==null)
                Y_SystemInfo.v_ActiveEDocBtn = "NEW";

            // First list build: highlights the tab, records the mode and loads the matching rows
            // from edoclist.
            BTNCLICK(Y_SystemInfo.v_ActiveEDocBtn);

            //Today Button Click
            Y_SystemInfo.btnToday.setOnClickListener((view)->{
                Y_SystemInfo.v_ActiveEDocBtn = "NEW";
                BTNCLICK("NEW");
            });
            //Previous Button Click
            Y_SystemInfo.btnPrevWk.setOnClickListener((view)->{
                // The previous-tab button sends PENDING, the mode that lists items already started
                // and not yet ended. BTNCLICK also accepts PREV and PASSED for this button's look,
                // but no listener here sends them.
                Y_SystemInfo.v_ActiveEDocBtn = "PENDING";
                BTNCLICK("PENDING");
            });
            //Next Button Click
            Y_SystemInfo.btnNxtWk.setOnClickListener((view)->{
                // NEXT lists items starting one to eight days ahead, and getView gives rows in
                // this mode no click listener.
                Y_SystemInfo.v_ActiveEDocBtn = "NEXT";
                BTNCLICK("NEXT");
            });

            //Category Change Event
            Y_SystemInfo.ddlMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the placeholder, and choosing it does nothing; this keeps the
                    // resets to 0 made by BTNCLICK and by a new adapter silent. Any other choice
                    // stores the category text in v_selDate before calling BTNCLICK, which keeps
                    // that text because it never overwrites v_selDate for CATEGORY.
                    if(Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0)
                    {
                        Y_SystemInfo.v_ActiveEDocBtn = "CATEGORY";
                        // The position is looked up in v_arr_DistinctCategory, the same list the
                        // adapter shows. The stored value is therefore the visible name with its
                        // prefix before # removed, and getLocalCourse matches it against category
                        // with LIKE.
                        Y_SystemInfo.v_selDate = Y_SystemInfo.v_arr_DistinctCategory.get(i);
                        Y_SystemInfo.v_selAction = "CATEGORY";
                        BTNCLICK("CATEGORY");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            TextView member_info = findViewById(R.id.txtMemberInfo);
            Y_SystemInfo y_systemInfo1 = new Y_SystemInfo();
            y_systemInfo1.MemberInfo(member_info);
        }

        // Register for the particular broadcast based on ACTION_DOWNLOAD_COMPLETE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a runtime receiver takes an export flag; it is exported, because the
            // download service sends from another process. Older releases use the two-argument form.
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
        }
        else
            registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** The download receiver registered in onCreate lives as long as this screen. */
    @Override
    protected void onDestroy() {
        // Each onCreate registers the receiver once, so this single unregister keeps the pair
        // balanced. Unregistering a receiver that is not registered throws.
        unregisterReceiver(onComplete);
        super.onDestroy();
    }

    /**
     * Handles every download-complete broadcast the app receives, not only downloads started on
     * this screen. It looks up the download id, and for a successful download it moves the file
     * named by the title from the public Download folder into the Downloads folder under the appNM
     * preference.
     */
    BroadcastReceiver onComplete=new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            try {
                //Check if the broadcast message is for a completed download
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    DownloadManager.Query query = new DownloadManager.Query();

                    // A broadcast without the id extra queries id 0, which matches no download.
                    // The cursor is then empty and nothing is copied.
                    query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));

                    DownloadManager Dmanager = (DownloadManager) Y_SystemInfo.context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Cursor cursor = Dmanager.query(query);
                    if (cursor.moveToFirst()) {
                        if (cursor.getCount() > 0) {
                            // Only STATUS_SUCCESSFUL is handled; failed or paused downloads leave
                            // their files wherever the download manager put them.
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                // DownloadFile sets each request's title to the target file name,
                                // so the title doubles as the name to look for in the Download
                                // folder.
                                String filename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                                //copy the File
                                if(filename!=null && !filename.isEmpty())
                                {
                                    File sourceFolder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
                                    // The target folder is built from the appNM preference.
                                    // copyFile does not create folders, so the copy works only
                                    // when this folder already exists; DownloadFile creates it
                                    // below Android 11.
                                    File targetFolder = new File(Environment.getExternalStorageDirectory() + "/"+Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
                                    File sourceLocation = new File(sourceFolder, filename);
                                    File targetLocation = new File(targetFolder, filename);
                                    // Both resolved paths must stay inside their folders. A title
                                    // such as ../a.pdf resolves to a.pdf next to Download, fails
                                    // the check and is left alone. Below Android 10 the file was
                                    // saved straight into the target folder, so the source path
                                    // does not exist and copyFile does nothing.
                                    if(isWithinFolder(sourceFolder, sourceLocation) && isWithinFolder(targetFolder, targetLocation))
                                        copyFile(sourceLocation, targetLocation);
                                }
                            }
                        }
                    }
                }
            }catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    };

    /**
     * Switches the list to a mode. It resets all three tab colours and highlights the one for the
     * mode, resets the dropdown for tab modes, and records the mode in v_selAction (and in
     * v_selDate unless it is CATEGORY). It then starts the swipe query if the refresh flag is set
     * and reloads rows with getLocalCourse.
     */
    public void BTNCLICK(String v_selDate){
        //Click Effect
        int TXT_Color = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
        int SEL_TXT_Color = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
        int BGR_Color = ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
        int SEL_BGR_Color = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);
        // All buttons are reset first so that at most one is highlighted afterwards. CATEGORY
        // matches no case below and leaves all three in the plain colours.
        Y_SystemInfo.btnToday.setTextColor(TXT_Color);
        Y_SystemInfo.btnPrevWk.setTextColor(TXT_Color);
        Y_SystemInfo.btnNxtWk.setTextColor(TXT_Color);
        Y_SystemInfo.btnToday.setBackgroundColor(BGR_Color);
        Y_SystemInfo.btnPrevWk.setBackgroundColor(BGR_Color);
        Y_SystemInfo.btnNxtWk.setBackgroundColor(BGR_Color);

        // A null mode throws here, outside any try, and onCreate replaces a null v_ActiveEDocBtn
        // with NEW before the first call. TODAY highlights the same button as NEW, and PREV and
        // PASSED share the previous-tab look with PENDING.
        switch (v_selDate) {
            case "NEW":
                //Today Button Click
                if(Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0)
                    Y_SystemInfo.ddlMonth.setSelection(0);
                Y_SystemInfo.btnToday.setTextColor(SEL_TXT_Color);
                Y_SystemInfo.btnToday.setBackgroundColor(SEL_BGR_Color);
                break;
            case "PENDING":
            case "PREV":
            case "PASSED":
                //Previous Button Click
                if(Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0)
                    Y_SystemInfo.ddlMonth.setSelection(0);
                Y_SystemInfo.btnPrevWk.setTextColor(SEL_TXT_Color);
                Y_SystemInfo.btnPrevWk.setBackgroundColor(SEL_BGR_Color);
                break;
            case "NEXT":
                //Next Button Click
                if(Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0)
                    Y_SystemInfo.ddlMonth.setSelection(0);
                Y_SystemInfo.btnNxtWk.setTextColor(SEL_TXT_Color);
                Y_SystemInfo.btnNxtWk.setBackgroundColor(SEL_BGR_Color);
                break;
            case "TODAY":
                //Today Button Click
                if(Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0)
                    Y_SystemInfo.ddlMonth.setSelection(0);
                Y_SystemInfo.btnToday.setTextColor(SEL_TXT_Color);
                Y_SystemInfo.btnToday.setBackgroundColor(SEL_BGR_Color);
                break;
        }
        // For CATEGORY, v_selDate already holds the category text set by the dropdown listener,
        // and the LIKE filter reads it. Every other mode overwrites v_selDate with the mode name.
        if(!v_selDate.equalsIgnoreCase("CATEGORY"))
            Y_SystemInfo.v_selDate = v_selDate;

        //Set the selected action
        Y_SystemInfo.v_selAction = v_selDate;

        //Call the Swipe Query
        if(Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE"))
        {
            Y_SystemInfo.v_CallSwipeQuery = "";
            call_SwipeApi();
        }

        //Load from Local
        getLocalCourse();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //add the menu
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        //Open the help dialog
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "EDoc");

        // Every item id is passed to the help dialog with the EDoc key. The super result is still
        // returned so the framework handles the items it knows.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3, the one sent from onCreate, is handled. A denial, or an empty
        // result from a cancelled request, leaves StoragePerm unchanged.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Y_SystemInfo.StoragePerm = true;
        }
    }

    //API Call
    void call_api()
    {
        try {

            // Online, it prepares a progress dialog and starts Async_GetServerCourse. The dialog
            // is not shown here, and the CustomAdapter constructor dismisses whatever dialog is
            // current when the list is next rebuilt. Offline, it reloads stored rows for the
            // current tab, stops the refresh spinner and shows the no-fresh-data toast.
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                //Create the progress dialog
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                //Call the API
                new Async_GetServerCourse();
            } else {
                //Load from Local
                BTNCLICK(Y_SystemInfo.v_ActiveEDocBtn);

                //Stop Swipe Refresh
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);

                //Show the No Fresh Data message
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }catch(Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    //Call the Swipe API
    void call_SwipeApi()
    {
        try {
            // Follows call_api but starts Async_GetServerSwipe. The offline branch and the catch
            // dismiss the dialog left by an earlier call, so Y_SystemInfo.progressDialog has to
            // exist by then. BTNCLICK has already cleared the swipe flag, so the reload below does
            // not recurse.
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                //Create the progress dialog
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                //Call the API
                new Async_GetServerSwipe();
            } else {
                Y_SystemInfo.progressDialog.dismiss();

                //Load from Local
                BTNCLICK(Y_SystemInfo.v_ActiveEDocBtn);

                //Stop Swipe Refresh
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);

                //Show the No Fresh Data message
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }catch(Exception e){
            //Dismiss the progress dialog
            Y_SystemInfo.progressDialog.dismiss();

            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Applies a swipe-query reply from v_responseSwipeQuery. When the first element's MSG is true,
     * it copies each element into the shared v_get, v_test and G_ fields and writes them into the
     * edoclist row with the same EXID, then reloads the lists and rebuilds the view. A MSG other
     * than true, an empty array, a missing key or a non-numeric count ends in the Invalid Content
     * toast.
     */
    public void OnSwipeDataRecieved() {
        try {

            //clear the Variables
            Y_SystemInfo.v_getEXNO = "";
            // The fields are cleared once before the loop, not for each element. Each element
            // overwrites them, so after the loop they hold the last element's values.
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

            // The three counters are reset once for the whole reply. A key missing from an element
            // therefore leaves the previous element's value, or 0 for the first element, and
            // UpdateLocalData writes that value for it.
            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;

            JSONObject object = new JSONObject(Y_SystemInfo.v_responseSwipeQuery);
            // The array key is fixed. A reply under any other key makes getJSONArray throw, and
            // processing ends in the catch toast.
            JSONArray arrayBalance = object.getJSONArray("GetSwipAllocatedQuery_20719");
            JSONObject responseObj;

            // Only the first element's MSG is checked; the loop then treats every element, the
            // first included, as a content row.
            String chkMsg = arrayBalance.getJSONObject(0).getString("MSG");
            if(chkMsg.equalsIgnoreCase("true")){

                for (int i = 0; i < arrayBalance.length(); i++) {

                    responseObj = arrayBalance.getJSONObject(i);

                    Y_SystemInfo.v_getEXID = responseObj.getString("EXID");
                    Y_SystemInfo.v_test_id = responseObj.getString("EXID");

                    // v_getEXNO and v_test_no take the CATEGORY value; OpenSelectedTest later
                    // stores v_getEXNO under TestNo.
                    Y_SystemInfo.v_getEXNO = responseObj.getString("CATEGORY");
                    Y_SystemInfo.v_test_no = responseObj.getString("CATEGORY");

                    Y_SystemInfo.v_getEXNM = responseObj.getString("EXNM");
                    Y_SystemInfo.v_test_name = responseObj.getString("EXNM");

                    Y_SystemInfo.v_getEXSTDT = responseObj.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = responseObj.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = responseObj.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = responseObj.getString("SECTIONS");

                    //Set the Section ID to Zero for multiple sections
                    Y_SystemInfo.v_getSECTIONID = responseObj.getString("SECTIONID");
                    // A SECTIONID listing several ids is stored as 0, so 3,7 becomes 0. Such a row
                    // then matches a subject filter sectionid in(...) only when the filter lists
                    // 0.
                    if(Y_SystemInfo.v_getSECTIONID.contains(","))
                        Y_SystemInfo.v_getSECTIONID = "0";

                    Y_SystemInfo.v_getPGTYPE = responseObj.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = responseObj.getString("SDT");
                    Y_SystemInfo.v_getEDT = responseObj.getString("EDT");
                    Y_SystemInfo.v_getQTIME = responseObj.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = responseObj.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = responseObj.getString("URL");
                    Y_SystemInfo.v_getQCNT = responseObj.getString("QCNT");

                    Y_SystemInfo.v_test_ques_no = responseObj.getString("QCNT");
                    // QCNT must be an integer string: 10 gives 10, but an empty or non-numeric
                    // value throws and stops the loop. Rows already updated for earlier elements
                    // stay written.
                    Y_SystemInfo.v_test_Qqnt = Integer.parseInt(responseObj.getString("QCNT"));

                    Y_SystemInfo.v_getDUR = responseObj.getString("EXDUR");
                    Y_SystemInfo.v_test_duration = responseObj.getString("EXDUR");
                    Y_SystemInfo.v_EXSETTINGS = responseObj.getString("EXSETTINGS");

                    Y_SystemInfo.v_getFLNM = responseObj.getString("FLNM");
                    Y_SystemInfo.v_test_setNO = responseObj.getString("SETNO");
                    Y_SystemInfo.v_getFINBEFORETIME = responseObj.getString("FINBEFORETIME");
                    Y_SystemInfo.v_getUPLDBEFORETIME = responseObj.getString("UPLDBEFORETIME");

                    // The G_ fields mirror the current element. G_STSTXT takes STS here, and that
                    // is the value UpdateLocalData writes to the sts column.
                    Y_SystemInfo.G_CAT = responseObj.getString("CATEGORY");
                    Y_SystemInfo.G_VID = responseObj.getString("EXID");
                    Y_SystemInfo.G_VNAME = responseObj.getString("EXNM");
                    Y_SystemInfo.G_VKEY = responseObj.getString("URL");
                    Y_SystemInfo.G_STS = responseObj.getString("STS");
                    Y_SystemInfo.G_VSDT = responseObj.getString("EXSTDT");
                    Y_SystemInfo.G_STSTXT = responseObj.getString("STS");
                    Y_SystemInfo.G_VDOCHATSET = responseObj.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = responseObj.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = responseObj.getString("PLAYERURL");

                    // The MAX keys are optional. When present they must parse as integers, or
                    // processing of the reply stops in the catch.
                    if(responseObj.has("MAXSUPID"))
                        Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(responseObj.getString("MAXSUPID"));
                    if(responseObj.has("MAXIDM"))
                        Y_SystemInfo.v_getMAXIDM = Integer.parseInt(responseObj.getString("MAXIDM"));
                    if(responseObj.has("MAXIDA"))
                        Y_SystemInfo.v_getMAXIDA = Integer.parseInt(responseObj.getString("MAXIDA"));

                    // Updates only an existing row with that EXID. An EXID not yet stored gets no
                    // row here, so it does not appear in the list.
                    UpdateLocalData(responseObj.getString("EXID"));
                }

                //Refill the Local Variables
                RefillLocalVariables(); //Local Data

                //Update the List View
                populate_listview();
            }
            else
            {
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }

    //Update the Record into Local Database
    public void UpdateLocalData(String v_exid)
    {
        try{
            // Text values are bound as ? parameters, while the three counters are int values
            // joined into the SQL text. Columns such as exsettings, flnm, setno and the two time
            // limits are not touched by this update. Callers fill the shared v_get fields and
            // G_STSTXT first: OnSwipeDataRecieved does so for each element, and
            // ServerContentRecieved once, with the last element's values.
            String sql1 = "Update edoclist set "+
                    "exnm=?,"+
                    "exstdt=?, "+
                    "exendt=?, "+
                    "pgtype=?, "+
                    "category=?, "+
                    "sdt=?, "+
                    "edt=?, "+
                    "section=?, "+
                    "sectionid=?, "+
                    "qtime=?, "+
                    "edetails=?, "+
                    "url=?,"+
                    "qcnt=?, "+
                    "sts=?, "+
                    "maxsupid="+Y_SystemInfo.v_getMAXSUPID+", "+
                    "maxidm="+Y_SystemInfo.v_getMAXIDM+", "+
                    "maxida="+ Y_SystemInfo.v_getMAXIDA+
                    " where exid=? ";
            // The sts column receives G_STSTXT rather than v_getSTS, so a caller has to set that
            // field before calling.
            Y_SystemInfo.sqLiteDatabase.execSQL(sql1, new Object[]{
                    Y_SystemInfo.v_getEXNM,
                    Y_SystemInfo.v_getEXSTDT,
                    Y_SystemInfo.v_getEXENDT,
                    Y_SystemInfo.v_getPGTYPE,
                    Y_SystemInfo.v_getCATEGORY,
                    Y_SystemInfo.v_getSDT,
                    Y_SystemInfo.v_getEDT,
                    Y_SystemInfo.v_getSECTION,
                    Y_SystemInfo.v_getSECTIONID,
                    Y_SystemInfo.v_getQTIME,
                    Y_SystemInfo.v_getEDETAILS,
                    Y_SystemInfo.v_getURL,
                    Y_SystemInfo.v_getQCNT,
                    Y_SystemInfo.G_STSTXT,
                    v_exid});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }


    /**
     * Sets v_MAXEXIDM and v_MAXEXIDA to the largest maxidm and maxida over all stored rows; for
     * example, rows (4,9) and (7,2) give 7 and 9. An empty table leaves both at 0. v_MAXEXID is
     * zeroed here and not recomputed.
     */
    public void getMaxExid()
    {
        try{
            Y_SystemInfo.v_MAXEXID = 0;
            Y_SystemInfo.v_MAXEXIDM = 0;
            Y_SystemInfo.v_MAXEXIDA = 0;
            List<Integer> mx_a = new ArrayList<>();
            List<Integer> mx_m = new ArrayList<>();

            // The max columns are read as integers. A null or non-numeric value reads as 0, so the
            // other rows still set the maxima. The ordering does not change the result.
            Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery("select maxidm, maxida from edoclist order by exid", null);
            // When there are no rows, moveToFirst returns false and the loop is skipped, leaving
            // both lists empty and the maxima at 0.
            if(cur.moveToFirst()){
                while (!cur.isAfterLast()) {
                    mx_m.add(cur.getInt(cur.getColumnIndex("maxidm")));
                    mx_a.add(cur.getInt(cur.getColumnIndex("maxida")));
                    cur.moveToNext();
                }
            }

            // Collections.max throws on an empty list, so each maximum is taken only when its list
            // has values.
            if(!mx_a.isEmpty())
                Y_SystemInfo.v_MAXEXIDA = Collections.max(mx_a);

            if(!mx_m.isEmpty())
                Y_SystemInfo.v_MAXEXIDM = Collections.max(mx_m);

            // make sure to close the cursor
            cur.close();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Rebuilds the seventeen shared parallel lists from edoclist with the same filters as
     * getLocalCourse, but calls populate_listview only when no rows match; callers that find rows
     * build the view themselves. Its SQL is a separate copy of the one in getLocalCourse, so a
     * change to the filters has to be made in both.
     */
    public void RefillLocalVariables()
    {
        try
        {
            // All lists are cleared together and appended together per row, so index k refers to
            // the same row in each. getView relies on this: it finds a row's index in
            // v_arr_AllEXID and reads every other list at that index.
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

            // Rows whose exid is the text 0 are never listed.
            String sql = "Select * from edoclist where exid!='0' ";
            //Multiple Subject
            if (Y_SystemInfo.v_SelSubEDocID!=null && !Y_SystemInfo.v_SelSubEDocID.isEmpty())
                sql = "Select * from edoclist where exid!='0' and sectionid in("+Y_SystemInfo.v_SelSubEDocID+") ";

            //Add the Home Section filters
            if(!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase(""))
            {
                if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE"))
                {
                    // For COURSE, v_TOKEN is pasted in as the list of allowed four-letter type
                    // prefixes (for example 'EDOC','LVID'), and TEST is always excluded. An empty
                    // token adds no type filter at all.
                    sql += (!Y_SystemInfo.v_TOKEN.isEmpty() ? "and substr(pgtype,1,4) in("+Y_SystemInfo.v_TOKEN+") and substr(pgtype,1,4) not in ('TEST')  " : ""); //Remove Test from Course
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO"))
                {
                    // Type filters compare only the first four characters of pgtype, so a stored
                    // type with extra characters after a listed prefix still matches its section.
                    sql += "and substr(pgtype,1,4) in('LVID','RVID')";
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT"))
                {
                    sql += "and substr(pgtype,1,4) in('ENOT')";
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC"))
                {
                    sql += "and substr(pgtype,1,4) in('EDOC')";
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK"))
                {
                    sql += "and substr(pgtype,1,4) in('LINK')";
                }
            }

            Date v_currentDate = Calendar.getInstance().getTime();
            // Today's date as yyyy-MM-dd in the device time zone; Locale.US keeps the digits ASCII
            // so SQLite can read them. SQLite date() returns NULL for stored exstdt or exendt text
            // it cannot parse, and such rows drop out of every date-based mode.
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(v_currentDate);
            // With today as D: NEW lists items starting on D or later; PENDING lists items started
            // before D and ending on or after D; PASSED lists items that ended before D; TODAY
            // lists items starting on D. PREV and NEXT list items starting from D-8 to D-1 and
            // from D+1 to D+8, both ends included, and CATEGORY does a substring match on
            // category. Any other mode adds no date filter.
            if(Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW"))
                sql+=" and date(exstdt) >= date('"+formattedDate+"') ";
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING"))
            {
                // For the demo account, PENDING is the regular PENDING condition or-ed with the
                // NEW condition. It therefore shows everything started and not yet ended, plus
                // everything still to start.
                if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser"))
                    sql+=" and ((date(exstdt) < date('"+formattedDate+"') and date(exendt) >= date('"+formattedDate+"')) or (date(exstdt) >= date('"+formattedDate+"'))) ";
                else
                    sql+=" and date(exstdt) < date('"+formattedDate+"') and date(exendt) >= date('"+formattedDate+"') ";
            }
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED"))
                sql+=" and date(exendt) < date('"+formattedDate+"') ";
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY"))
                sql+=" and date(exstdt) = date('"+formattedDate+"') ";
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV"))
                sql+="and date(exstdt) between date('"+formattedDate+"','-8 day') and  date('"+formattedDate+"','-1 day') ";
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT"))
                sql+="and date(exstdt) between date('"+formattedDate+"','+1 day') and  date('"+formattedDate+"','+8 day') ";
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY"))
                sql+="and category like '%"+String.valueOf(Y_SystemInfo.v_selDate).replace("'", "''")+"%' ";

            // Quotes in the category text are doubled before it goes into the LIKE pattern, so
            // O'Neil becomes O''Neil; % and _ in it still act as wildcards. Rows sort by exstdt as
            // text, newest first, then by ord and exid, both compared as text, so exid 10 sorts
            // before 9.
            sql+="order by exstdt desc, ord, exid";

            Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(sql, null);

            // When rows match, the lists are filled and building the view is left to the caller.
            // When none match, populate_listview runs at once and shows the no-data row.
            if(cur.getCount()>0){
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    Y_SystemInfo.v_arr_AllEXID.add(cur.getString(cur.getColumnIndex("exid")));
                    Y_SystemInfo.v_arr_AllEXNM.add(cur.getString(cur.getColumnIndex("exnm")));
                    Y_SystemInfo.v_arr_AllEXSTDT.add(cur.getString(cur.getColumnIndex("exstdt")));
                    Y_SystemInfo.v_arr_AllEXENDT.add(cur.getString(cur.getColumnIndex("exendt")));
                    Y_SystemInfo.v_arr_AllPGTYPE.add(cur.getString(cur.getColumnIndex("pgtype")));
                    Y_SystemInfo.v_arr_AllCATEGORY.add(cur.getString(cur.getColumnIndex("category")));
                    Y_SystemInfo.v_arr_AllSDT.add(cur.getString(cur.getColumnIndex("sdt")));
                    Y_SystemInfo.v_arr_AllEDT.add(cur.getString(cur.getColumnIndex("edt")));
                    Y_SystemInfo.v_arr_AllSECTIONS.add(cur.getString(cur.getColumnIndex("section")));
                    Y_SystemInfo.v_arr_AllSECTIONID.add(cur.getString(cur.getColumnIndex("sectionid")));
                    Y_SystemInfo.v_arr_AllQTIME.add(cur.getString(cur.getColumnIndex("qtime")));
                    Y_SystemInfo.v_arr_AllEDETAILS.add(cur.getString(cur.getColumnIndex("edetails")));
                    Y_SystemInfo.v_arr_AllURL.add(cur.getString(cur.getColumnIndex("url")));
                    Y_SystemInfo.v_arr_AllQCNT.add(cur.getString(cur.getColumnIndex("qcnt")));
                    Y_SystemInfo.v_arr_AllSTS.add(cur.getString(cur.getColumnIndex("sts")));
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(cur.getString(cur.getColumnIndex("exsettings")));
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(cur.getString(cur.getColumnIndex("flnm")));

                    cur.moveToNext();
                }

                // make sure to close the cursor
                cur.close();
            }
            else
            {
                cur.close();
                populate_listview();
            }
        }
        catch (Exception e)
        {
            // On any error the refresh spinner is stopped, and the lists may be left partly
            // filled.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Runs the same query and list fill as RefillLocalVariables but always finishes by building
     * the view, which is why BTNCLICK uses it for a visible reload. The filters are a copy, not
     * shared code, so SQL changes here have to be repeated in RefillLocalVariables, and the
     * section filters also in fillCategoryDDL.
     */
    public void getLocalCourse()
    {
        try
        {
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

            String sql = "Select * from edoclist where exid!='0' ";
            //Multiple Subject
            if (Y_SystemInfo.v_SelSubEDocID!=null && !Y_SystemInfo.v_SelSubEDocID.isEmpty())
                sql = "Select * from edoclist where exid!='0' and sectionid in("+Y_SystemInfo.v_SelSubEDocID+") ";

            //Add the Home Section filters
            if(!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase(""))
            {
                if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE"))
                {
                    sql += (!Y_SystemInfo.v_TOKEN.isEmpty() ? "and substr(pgtype,1,4) in("+Y_SystemInfo.v_TOKEN+") and substr(pgtype,1,4) not in ('TEST')  " : ""); //Remove Test from Course
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO"))
                {
                    sql += "and substr(pgtype,1,4) in('LVID','RVID')";
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT"))
                {
                    sql += "and substr(pgtype,1,4) in('ENOT')";
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC"))
                {
                    sql += "and substr(pgtype,1,4) in('EDOC')";
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK"))
                {
                    sql += "and substr(pgtype,1,4) in('LINK')";
                }
            }

            Date v_currentDate = Calendar.getInstance().getTime();
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(v_currentDate);
            // The mode filters match RefillLocalVariables case for case. v_selAction is the value
            // BTNCLICK stored just before calling this method.
            if(Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW"))
                sql+=" and date(exstdt) >= date('"+formattedDate+"') ";
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING"))
            {
                if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser"))
                {
                    sql += " and ((date(exstdt) < date('" + formattedDate + "') and date(exendt) >= date('" + formattedDate + "')) or (date(exstdt) >= date('" + formattedDate + "'))) ";
                }
                else {
                    sql += " and date(exstdt) < date('" + formattedDate + "') and date(exendt) >= date('" + formattedDate + "') ";
                }
            }
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED"))
                sql+=" and date(exendt) < date('" + formattedDate + "') ";
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY")){
                sql += " and date(exstdt) = date('" + formattedDate + "') ";
            }
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV"))
                sql+="and date(exstdt) between date('"+formattedDate+"','-8 day') and  date('"+formattedDate+"','-1 day') ";
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT"))
                sql+="and date(exstdt) between date('"+formattedDate+"','+1 day') and  date('"+formattedDate+"','+8 day') ";
            else if(Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY"))
                sql+="and category like '%"+String.valueOf(Y_SystemInfo.v_selDate).replace("'", "''")+"%' ";

            sql+="order by exstdt desc, ord, exid";

            Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(sql, null);

            if(cur.getCount()>0){
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    Y_SystemInfo.v_arr_AllEXID.add(cur.getString(cur.getColumnIndex("exid")));
                    Y_SystemInfo.v_arr_AllEXNM.add(cur.getString(cur.getColumnIndex("exnm")));
                    Y_SystemInfo.v_arr_AllEXSTDT.add(cur.getString(cur.getColumnIndex("exstdt")));
                    Y_SystemInfo.v_arr_AllEXENDT.add(cur.getString(cur.getColumnIndex("exendt")));
                    Y_SystemInfo.v_arr_AllPGTYPE.add(cur.getString(cur.getColumnIndex("pgtype")));
                    Y_SystemInfo.v_arr_AllCATEGORY.add(cur.getString(cur.getColumnIndex("category")));
                    Y_SystemInfo.v_arr_AllSDT.add(cur.getString(cur.getColumnIndex("sdt")));
                    Y_SystemInfo.v_arr_AllEDT.add(cur.getString(cur.getColumnIndex("edt")));
                    Y_SystemInfo.v_arr_AllSECTIONS.add(cur.getString(cur.getColumnIndex("section")));
                    Y_SystemInfo.v_arr_AllSECTIONID.add(cur.getString(cur.getColumnIndex("sectionid")));
                    Y_SystemInfo.v_arr_AllQTIME.add(cur.getString(cur.getColumnIndex("qtime")));
                    Y_SystemInfo.v_arr_AllEDETAILS.add(cur.getString(cur.getColumnIndex("edetails")));
                    Y_SystemInfo.v_arr_AllURL.add(cur.getString(cur.getColumnIndex("url")));
                    Y_SystemInfo.v_arr_AllQCNT.add(cur.getString(cur.getColumnIndex("qcnt")));
                    Y_SystemInfo.v_arr_AllSTS.add(cur.getString(cur.getColumnIndex("sts")));
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(cur.getString(cur.getColumnIndex("exsettings")));
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(cur.getString(cur.getColumnIndex("flnm")));

                    cur.moveToNext();
                }

                //Update the List View
                populate_listview();

                // make sure to close the cursor
                cur.close();
            }
            else
            {
                cur.close();
                populate_listview();
            }
        }
        catch (Exception e)
        {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Fills the dropdown with the distinct category names of stored rows, under the same subject
     * and section filters as the list. It ignores dates and the current tab, so a category stays
     * selectable even when the tab shows none of its items.
     */
    public void fillCategoryDDL()
    {
        //Category Array
        try{
            Y_SystemInfo.v_arr_DistinctCategory.clear();
            Y_SystemInfo.v_arr_TempArray.clear();

            String sql = "Select distinct category from edoclist where exid!='0' ";
            //Multiple Subject
            if (Y_SystemInfo.v_SelSubEDocID!=null && !Y_SystemInfo.v_SelSubEDocID.isEmpty())
                sql = "Select distinct category from edoclist where exid!='0' and sectionid in("+Y_SystemInfo.v_SelSubEDocID+") ";

            //Add the Home Section filters
            if(!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase(""))
            {
                if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE"))
                {
                    sql += (!Y_SystemInfo.v_TOKEN.isEmpty() ? "and substr(pgtype,1,4) in("+Y_SystemInfo.v_TOKEN+") and substr(pgtype,1,4) not in ('TEST')  " : ""); //Remove Test from Course
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO"))
                {
                    sql += "and substr(pgtype,1,4) in('LVID','RVID') ";
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT"))
                {
                    sql += "and substr(pgtype,1,4) in('ENOT') ";
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC"))
                {
                    sql += "and substr(pgtype,1,4) in('EDOC') ";
                }
                else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK"))
                {
                    sql += "and substr(pgtype,1,4) in('LINK') ";
                }
            }

            sql+="order by category";

            Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(sql, null);

            if(cur.getCount()>0){
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    // Only the text after the first '#', up to any next '#', is shown: "2#Algebra"
                    // becomes "Algebra". A value ending in '#' gives an empty name and, like a
                    // NULL value, is skipped.
                    if(cur.getString(cur.getColumnIndex("category")) == null) {
                    }
                    else if(cur.getString(cur.getColumnIndex("category")).contains("#")) {
                        // Trimming follows the split, so 3# Geometry becomes Geometry. Names that
                        // differ only by prefix, such as 1#Algebra and 2#Algebra, both become
                        // Algebra and are merged by the set below.
                        String v_cat = cur.getString(cur.getColumnIndex("category")).split("#", -1)[1].trim(); //Remove the prefix before #
                        if(!v_cat.isEmpty())
                            Y_SystemInfo.v_arr_TempArray.add(v_cat);
                    }
                    else
                        Y_SystemInfo.v_arr_TempArray.add(cur.getString(cur.getColumnIndex("category")).trim());

                    cur.moveToNext();
                }

                // make sure to close the cursor
                cur.close();
            }
            else
                cur.close();

            // The placeholder is added in both branches, so the dropdown always has at least one
            // entry, even with no stored rows.
            if(!Y_SystemInfo.v_arr_TempArray.isEmpty())
                Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            else
                Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");

            //Distinct the Array
            LinkedHashSet<String> set = new LinkedHashSet<>(Y_SystemInfo.v_arr_TempArray);
            // The LinkedHashSet drops repeated names; its order is then replaced by the sort.
            Y_SystemInfo.v_arr_DistinctCategory.addAll(set);

            // The sort uses plain String order, so uppercase names come before lowercase ones (Zoo
            // before algebra). The placeholder stays at position 0 only while every name sorts
            // after its leading hyphen. Letters and digits do, but names starting with characters
            // such as ( or + would come before it.
            if(!Y_SystemInfo.v_arr_DistinctCategory.isEmpty())
                Collections.sort(Y_SystemInfo.v_arr_DistinctCategory);

            //set the data into spinner
            ArrayAdapter<String> arr_adapter = new ArrayAdapter<>(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, Y_SystemInfo.v_arr_DistinctCategory);
            // Any selection event at position 0 after the new adapter is set is ignored by the
            // listener, so filling the dropdown does not change the list.
            Y_SystemInfo.ddlMonth.setAdapter(arr_adapter);
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    //Fill the List View
    void populate_listview()
    {
        try {
            //PopulateListView
            final ArrayList<String> cont_title = new ArrayList<>();
            final ArrayList<String> cont_ID = new ArrayList<>();

            //Add the No Data Item to the empty List
            if(Y_SystemInfo.v_arr_AllEXNM.isEmpty())
            {
                // An empty result becomes a single row with ID 0, which getView draws as the
                // no-data message because v_arr_AllEXID is empty. The title list is therefore
                // never empty, and an adapter is always set below.
                cont_title.add("No Items to show in this List!");
                cont_ID.add("0");
            }

            //extract the content ID and title
            for(int i = 0; i<Y_SystemInfo.v_arr_AllEXNM.size(); i++)
            {
                // Titles and IDs come from two parallel lists at the same index, so the adapter's
                // position maps back to a stored row through its EXID.
                cont_title.add(Y_SystemInfo.v_arr_AllEXNM.get(i));
                cont_ID.add(Y_SystemInfo.v_arr_AllEXID.get(i));
            }

            //Set Ads Images - Header + Footer
            try{
                // Ad rows are added only when at least one base64 image is present. Each image
                // view is hidden first and shown only if its own value is non-empty.
                if ((Y_SystemInfo.v_HEADER_ADS_BASE64!=null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) || (Y_SystemInfo.v_FOOTER_ADS_BASE64!=null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()))
                {
                    LayoutInflater inflater = LayoutInflater.from(Y_SystemInfo.context);
                    @SuppressLint("InflateParams") View headerView = inflater.inflate(R.layout.lib_headerimg, null, false);
                    @SuppressLint("InflateParams") View footerView = inflater.inflate(R.layout.lib_footerimg, null, false);
                    ImageButton imageButtonHead = headerView.findViewById(R.id.adsHeaderImg);
                    ImageButton imageButtonFoot = footerView.findViewById(R.id.adsFooterImg);

                    imageButtonHead.setVisibility(View.GONE);
                    imageButtonFoot.setVisibility(View.GONE);

                    if(Y_SystemInfo.v_HEADER_ADS_BASE64!=null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
                    {
                        // Flag 0 is Base64.DEFAULT. Text that is not valid base64 throws, the
                        // inner catch skips the rest of the ad setup for this rebuild, and the
                        // list is still set below; bytes that are not an image give a null bitmap.
                        byte[] imageBytes = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, 0);
                        final Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        imageButtonHead.setImageBitmap(decodedImage);
                        imageButtonHead.setVisibility(View.VISIBLE);
                    }
                    if(Y_SystemInfo.v_FOOTER_ADS_BASE64!=null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())
                    {
                        byte[] imageBytes = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, 0);
                        final Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        imageButtonFoot.setImageBitmap(decodedImage);
                        imageButtonFoot.setVisibility(View.VISIBLE);
                    }
                    headerView.setClickable(true);
                    footerView.setClickable(true);
                    // The header is added only while the list has none. The else branch removes
                    // the freshly inflated view, which was never attached, so the header from the
                    // first rebuild stays and keeps its first image; the footer follows the same
                    // rule. Both are added as non-selectable rows.
                    if(Y_SystemInfo.lstView.getHeaderViewsCount() == 0)
                        Y_SystemInfo.lstView.addHeaderView(headerView, null, false);
                    else
                        Y_SystemInfo.lstView.removeHeaderView(headerView);

                    if(Y_SystemInfo.lstView.getFooterViewsCount() == 0)
                        Y_SystemInfo.lstView.addFooterView(footerView, null, false);
                    else
                        Y_SystemInfo.lstView.removeFooterView(footerView);
                }
            }catch (Exception e){
                Log.e("An error occurred:", e.toString());
            }

            //Update the List View
            if(!cont_title.isEmpty()) {
                Y_SystemInfo.lstView.setAdapter(new CustomAdapter(cont_title, cont_ID));
            }
        }catch(Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Adapter over two parallel lists, titles and EXIDs; the details of each row come from the
     * shared Y_SystemInfo lists, found through the EXID.
     */
    public class CustomAdapter extends BaseAdapter {

        ArrayList<String> result;
        ArrayList<String> exID;
        private final LayoutInflater inflater;

        public CustomAdapter(ArrayList<String> prgmNameList, ArrayList<String> prgmImages) {
            result=prgmNameList;
            exID=prgmImages;
            // Creating an adapter dismisses the shared progress dialog, so each list rebuild
            // closes any dialog still open. A null dialog throws here, and the exception is caught
            // and logged.
            inflater = (LayoutInflater)Y_SystemInfo.context.getSystemService(LAYOUT_INFLATER_SERVICE);
            try {
                Y_SystemInfo.progressDialog.dismiss();
            }catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        public int getCount() {
            // At least 1, because populate_listview always passes a non-empty title list.
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row is disabled for ListView item clicks. Taps are handled instead by the
            // listener that getView puts on each row view.
            return false;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored, so each call
            // rebuilds the row from scratch. The Holder only groups the view lookups within this
            // call.
            Holder holder=new Holder();
            View rowView;

            rowView = inflater.inflate(R.layout.h1_row_edoc, null);

            try {
                holder.lgndLeft =  rowView.findViewById(R.id.lgndLeft);
                int WHITE_CLR = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTWHITE);
                holder.lgndLeft.setTextColor(WHITE_CLR);
                holder.ttlDate =  rowView.findViewById(R.id.ttlDate);
                holder.title =  rowView.findViewById(R.id.title);
                holder.Category =  rowView.findViewById(R.id.Category);
                holder.AttDate = rowView.findViewById(R.id.attDate);
                holder.lgndRight =  rowView.findViewById(R.id.lgndRight);
                holder.txtNoDataMsg =  rowView.findViewById(R.id.txtNoDataMsg);

                //Initialize
                holder.txtNoDataMsg.setVisibility(View.GONE);

                //Check the Empty List
                if(Y_SystemInfo.v_arr_AllEXID.isEmpty())
                {
                    //set Message
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);

                    // With no data, the one placeholder row shows only the message view; the No
                    // Items title given to the adapter is not displayed.
                    holder.lgndLeft.setVisibility(View.GONE);
                    holder.ttlDate.setVisibility(View.GONE);
                    holder.title.setVisibility(View.GONE);
                    holder.Category.setVisibility(View.GONE);
                    holder.AttDate.setVisibility(View.GONE);
                    holder.lgndRight.setVisibility(View.GONE);
                }
                else
                {
                    holder.lgndLeft.setVisibility(View.VISIBLE);
                    holder.ttlDate.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.Category.setVisibility(View.VISIBLE);
                    holder.lgndRight.setVisibility(View.VISIBLE);

                    //set the title
                    String v_title1 = result.get(i);
                    // The EXID, not the position, is used to find the row's details. indexOf
                    // returns the first match, so rows with duplicate EXIDs all show the first
                    // duplicate's type, dates and status under their own titles.
                    String strEXID = exID.get(i);
                    // Only the part before the first colon is shown: Unit 1: Intro appears as Unit
                    // 1.
                    String[] separated = v_title1.split(":");
                    holder.title.setText(separated[0]);

                    //Set the Background of Left Legend Depend Upon Type
                    if(!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase(""))
                    {
                        switch (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).toUpperCase())
                        {
                            case "EDOC":
                                int DOC_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_DOC);
                                holder.lgndLeft.setBackgroundColor(DOC_COLOR);
                                break;
                            case "ENOT":
                                int NOTES_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_NOTES);
                                holder.lgndLeft.setBackgroundColor(NOTES_COLOR);
                                break;
                            case "INTR":
                                int INTR_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_INTERACTIVE);
                                holder.lgndLeft.setBackgroundColor(INTR_COLOR);
                                break;
                            case "LINK":
                                int LINK_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LINK);
                                holder.lgndLeft.setBackgroundColor(LINK_COLOR);
                                break;
                            case "LVID":
                                int LIVE_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LIVE);
                                holder.lgndLeft.setBackgroundColor(LIVE_COLOR);
                                break;
                            case "MDOC":
                                int MULTI_DOC_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_MDOC);
                                holder.lgndLeft.setBackgroundColor(MULTI_DOC_COLOR);
                                break;
                            case "RVID":
                                int RIVE_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_RECORD);
                                holder.lgndLeft.setBackgroundColor(RIVE_COLOR);
                                break;
                            default:
                                int TEST_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
                                holder.lgndLeft.setBackgroundColor(TEST_COLOR);
                                break;
                        }
                    }

                    //Right Legend Background of Status
                    if(!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase(""))
                    {
                        switch (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).toUpperCase())
                        {
                            case "OPENED":
                                int OPEN_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                holder.lgndRight.setBackgroundColor(OPEN_COLOR);
                                break;
                            case "PASSED":
                                int PASSED_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PASSED);
                                holder.lgndRight.setBackgroundColor(PASSED_COLOR);
                                break;
                            case "INVALID":
                                int INVALID_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_INVALID);
                                holder.lgndRight.setBackgroundColor(INVALID_COLOR);
                                break;
                            case "PENDING":
                                int PENDING_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PENDING);
                                holder.lgndRight.setBackgroundColor(PENDING_COLOR);
                                break;
                            case "ABSENT":
                                int ABSENT_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_MISS);
                                holder.lgndRight.setBackgroundColor(ABSENT_COLOR);
                                break;
                            case "COMING":
                                int COMING_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_COMING);
                                holder.lgndRight.setBackgroundColor(COMING_COLOR);
                                break;
                            default:
                                break;
                        }
                    }

                    //Show the Start Date and End Date in List View
                    Y_SystemInfo y_systemInfo = new Y_SystemInfo();
                    String v_tempSTDT = "";
                    String v_tempENDT = "";
                    v_tempSTDT = y_systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)));
                    v_tempENDT = y_systemInfo.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)));

                    // The # between prefix and name is shown as a hyphen, so 2#Algebra displays as
                    // 2-Algebra.
                    if(!Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase(""))
                        holder.Category.setText(Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).replace("#","-"));

                    //Set the date range
                    if(!Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase(""))
                        holder.ttlDate.setText(v_tempSTDT +"   |   "+ v_tempENDT);

                    //Set the content Type
                    String cont_ch = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID));
                    switch (cont_ch.toUpperCase()) {
                        case "LVID":
                            cont_ch = "Live";
                            break;
                        case "RVID":
                            cont_ch = "Video";
                            break;
                        case "EDOC":
                            cont_ch = "Docs";
                            break;
                        case "ENOT":
                            cont_ch = "Notes";
                            break;
                        case "LINK":
                            cont_ch = "Links";
                            break;
                        case "TEST":
                            cont_ch = "Test";
                            break;
                    }
                    holder.lgndLeft.setText(cont_ch);

                    //COLOR CHANGE+MODIFY THE ATTEMPT DATE
                    //If the attempt date is present, show it under the dates
                    int HIGHLITE_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.H5_COLOR);
                    holder.AttDate.setTextColor(HIGHLITE_COLOR);
                    // An attempt line appears only when sdt is non-empty. Its wording depends on
                    // the type, and any type containing TEST counts as a test; otherwise the view
                    // keeps the visibility set in its layout.
                    if(!Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).isEmpty() && Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)) != null)
                    {
                        String v_tmpSDT = new Y_SystemInfo().ConvertDateTimeFormat( Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)));

                        if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase("RVID")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Viewed on " + v_tmpSDT);
                        } else if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase("LVID")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Attended on " + v_tmpSDT);
                        } else if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase("ENOT")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Read on " + v_tmpSDT);
                        } else if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase("EDOC")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Downloaded on " + v_tmpSDT);
                        } else if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase("LINK")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Opened on " + v_tmpSDT);
                        } else if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).contains("TEST")){
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Started on " + v_tmpSDT);
                        }
                    }

                    // For EDOC rows, the right band turns to the OPENED colour whenever the file
                    // is present locally, whatever the stored status. checkFileExist runs each
                    // time the row is drawn.
                    if(!Y_SystemInfo.v_arr_AllPGTYPE.isEmpty())
                    {
                        if(Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase("eDoc"))
                        {
                            Boolean blCheckFileExist = false;
                            if(!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID)).equalsIgnoreCase(""))
                            {
                                String v_LclFileName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(strEXID));
                                blCheckFileExist = checkFileExist(v_LclFileName);
                            }

                            if(blCheckFileExist)
                            {
                                int OPEN_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                holder.lgndRight.setBackgroundColor(OPEN_COLOR);
                            }
                        }
                    }

                    // Rows in the NEXT tab get no click listener, so upcoming items cannot be
                    // opened from that tab.
                    if(!Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT"))
                    {
                        //Add the OnCLick event to the List item Row
                        if(!Y_SystemInfo.v_arr_AllEXID.isEmpty())
                        {
                            //View on click
                            rowView.setId(i);
                            rowView.setOnClickListener((v) -> {
                                //Get the Info from Array
                                int pos = v.getId();
                                String selEXID = exID.get(pos);

                                //Check the Blank Type, then move ahead
                                if(!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(selEXID)).equalsIgnoreCase(""))
                                {
                                    // The chosen EXID and type are kept in shared fields because
                                    // ServerContentRecieved reads them when the server's answer is
                                    // processed.
                                    Y_SystemInfo.v_selContentID = selEXID;
                                    Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(selEXID));

                                    //Open the local file if it exists, else check with the server
                                    if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC"))
                                    {
                                        // An EDOC whose file is already on the device opens
                                        // without asking the server, and its stored status is set
                                        // to OPENED first. Otherwise, and for ENOT, LINK, RVID,
                                        // LVID and TEST, the server is asked before anything
                                        // opens. Any other type, such as MDOC or INTR, only shows
                                        // the Invalid Content toast.
                                        Boolean blCheckFileExist = false;
                                        if(!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(selEXID)).equalsIgnoreCase(""))
                                        {
                                            String v_LclFileName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(selEXID));
                                            blCheckFileExist = checkFileExist(v_LclFileName);
                                        }

                                        if(blCheckFileExist)
                                        {
                                            String v_LclFileName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(selEXID));
                                            String v_OnLineURL = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(selEXID));

                                            //Update the Status as Opened
                                            UpdateLocalStatus(Y_SystemInfo.v_selContentID, "OPENED");
                                            OpenLocalFile(v_LclFileName, v_OnLineURL);
                                        }
                                        else
                                        {
                                            //Check with the server
                                            CheckServerCourse();
                                        }
                                    }
                                    else if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("LINK"))
                                    {
                                        //Check with the server
                                        CheckServerCourse();
                                    }
                                    else if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("RVID"))
                                    {
                                        //Check with the server
                                        CheckServerCourse();
                                    }
                                    else if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID"))
                                    {
                                        //Check with the server
                                        CheckServerCourse();
                                    }
                                    else if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("TEST"))
                                    {
                                        //Check with the server
                                        CheckServerCourse();
                                    }
                                    else
                                        Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                                }
                            });//end of click function
                        }//end of list view click
                    }
                }
            }
            catch(Exception e){
                Log.e("An error occurred:", e.toString());
            }
            return rowView;
        }

        public class Holder
        {
            TextView lgndLeft;
            TextView ttlDate;
            TextView title;
            TextView Category;
            TextView AttDate;
            TextView txtNoDataMsg;

            TextView lgndRight;
        }
    }

    //Header Ads Click
    public void HeaderClick(View v)
    {
        try{
            if(Y_SystemInfo.v_HEADER_ADS_URL!=null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty())
            {
                Y_SystemInfo.v_landHome = "EDOC";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Document";

                Intent webView = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(webView);
            }
        }catch(Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    //Footer Ads Click
    public void FooterClick(View v)
    {
        try{
            if(Y_SystemInfo.v_FOOTER_ADS_URL!=null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty())
            {
                Y_SystemInfo.v_landHome = "EDOC";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Document";

                Intent webView = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(webView);
            }
        }catch(Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    //Check the selected content with the server
    public void CheckServerCourse()
    {
        try {
            // If another screen replaced the shared context, it is pointed back here so that the
            // dialog and the request use this activity.
            if(!(Y_SystemInfo.context instanceof H1_EDoc))
                Y_SystemInfo.context = H1_EDoc.this;

            // The dialog is shown at once and is dismissed when the next CustomAdapter is created.
            // Offline, only the spinner stops and a toast appears, and the item does not open.
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                //Showing progress dialog
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Y_SystemInfo.progressDialog.show();

                //Call the API
                new Async_CheckServerContent();
            } else {
                //Stop Swipe Refresh
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);

                //Show the No Fresh Data message
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }catch(Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Sets sts on every row with that exid; when no row matches, nothing changes. The new status
     * shows once the lists and view are rebuilt.
     */
    public void UpdateLocalStatus(String EXNO, String v_status)
    {
        try
        {
            //Update the local status
            String sql = "Update edoclist set " +
                    "sts=? " +
                    "where exid=? ";
            Y_SystemInfo.sqLiteDatabase.execSQL(sql, new Object[]{v_status, EXNO});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    //Show Invalid Time Msg
    public void ShowInvalidTimeMsg(String v_msg)
    {
        try{
            new Y_SystemInfo().SHOWALERT("System Alert", v_msg);
        }catch(Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    //Server Content Data Received
    public void ServerContentRecieved() {
        // Applies the server's check of the tapped item. When MSG is true, it copies the reply
        // into the shared fields, writes them to the selected row and reloads the lists. Then, if
        // StatusAction allows, it opens the item by type and rebuilds the view. With several
        // elements in the reply, only the last one's values are written and used.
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

            // The reply is read from v_responseValidContent under a fixed array key. A different
            // key or an empty array throws, and processing ends in the catch toast.
            JSONObject object = new JSONObject(Y_SystemInfo.v_responseValidContent);
            JSONArray arrayBalance = object.getJSONArray("CheckServerAllocatedContent20719");
            JSONObject responseObj;

            //Check the MSG
            String chkMsg = arrayBalance.getJSONObject(0).getString("MSG");
            if(chkMsg.equalsIgnoreCase("true"))
            {
                for (int i = 0; i < arrayBalance.length(); i++) {

                    responseObj = arrayBalance.getJSONObject(i);

                    //Validate Content output
                    Y_SystemInfo.v_getEXNM = responseObj.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = responseObj.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = responseObj.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = responseObj.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = responseObj.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID = responseObj.getString("SECTIONID");
                    Y_SystemInfo.v_getPGTYPE = responseObj.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = responseObj.getString("SDT");
                    Y_SystemInfo.v_getEDT = responseObj.getString("EDT");
                    Y_SystemInfo.v_getQTIME = responseObj.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = responseObj.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = responseObj.getString("URL");
                    Y_SystemInfo.v_getQCNT = responseObj.getString("QCNT");
                    Y_SystemInfo.v_getSERVERDATE = responseObj.getString("GETSERVERDATE");
                    Y_SystemInfo.v_getFLNM = responseObj.getString("FLNM");

                    Y_SystemInfo.G_CAT = responseObj.getString("CATEGORY");
                    // G_VID takes the tapped item's EXID rather than a value from the reply.
                    Y_SystemInfo.G_VID = Y_SystemInfo.v_selContentID;
                    Y_SystemInfo.G_VNAME = responseObj.getString("EXNM");
                    Y_SystemInfo.G_VDESCR = responseObj.getString("DESCR");
                    Y_SystemInfo.G_VKEY = responseObj.getString("URL");

                    // G_STS is 1 when PGTYPE is LVID and 0 for every other type.
                    if (responseObj.getString("PGTYPE").equalsIgnoreCase("LVID"))
                        Y_SystemInfo.G_STS = "1";
                    else
                        Y_SystemInfo.G_STS = "0";

                    Y_SystemInfo.G_VSDT = responseObj.getString("EXSTDT"); //Start Date
                    // The status comes from STSTXT in this reply, whereas the swipe reply uses
                    // STS. StatusAction decides from it, and UpdateLocalData stores it as sts.
                    Y_SystemInfo.G_STSTXT = responseObj.getString("STSTXT"); //Status
                    Y_SystemInfo.G_VDOCHATSET = responseObj.getString("CHATSETTING"); //Chat Setting
                    Y_SystemInfo.G_VDOPLAYERSET = responseObj.getString("PLAYERSETTING"); //Player Setting
                    Y_SystemInfo.G_PLAYERURL = responseObj.getString("PLAYERURL"); //Player URL

                    if(responseObj.has("MAXSUPID"))
                        Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(responseObj.getString("MAXSUPID"));
                    if(responseObj.has("MAXIDM"))
                        Y_SystemInfo.v_getMAXIDM = Integer.parseInt(responseObj.getString("MAXIDM"));
                    if(responseObj.has("MAXIDA"))
                        Y_SystemInfo.v_getMAXIDA = Integer.parseInt(responseObj.getString("MAXIDA"));
                }

                // Runs once, after the loop, writing the last element's values into the selected
                // row.
                UpdateLocalData(Y_SystemInfo.v_selContentID);

                // Reloads the lists with the current tab's filters so the row reflects the server
                // status. The view itself is rebuilt at once only when no row matches the tab;
                // otherwise it is rebuilt at the end, and only when the status allows opening.
                RefillLocalVariables();

                //Now Check the Status
                if(StatusAction())
                {
                    //Opening the Document/Notes
                    if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC"))
                    {
                        // For EDOC this opens the stored file, or downloads it when it is missing.
                        // RVID and LVID open nothing here and only refresh the list.
                        OpenLocalFile(Y_SystemInfo.v_getFLNM, Y_SystemInfo.v_getURL);
                    }
                    else if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT")||Y_SystemInfo.v_selTyp.equalsIgnoreCase("LINK"))
                    {
                        // ENOT and LINK open the reply's URL in the in-app web view, titled with
                        // the item name.
                        String url = Y_SystemInfo.v_getURL;

                        Y_SystemInfo.WebViewUrl_address = url;
                        Y_SystemInfo.WebViewSub = Y_SystemInfo.v_getEXNM;
                        Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                        Intent webView = new Intent(Y_SystemInfo.context, Y_WebView.class);
                        Y_SystemInfo.context.startActivity(webView);
                    }
                    else if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("TEST"))
                    {
                        // Tests go to the instructions screen with the selected EXID; the other
                        // details come from the shared fields.
                        OpenSelectedTest(Y_SystemInfo.v_selContentID);
                    }

                    // The rebuild runs after any new screen has been started. It refreshes the
                    // status colours and, through the new adapter, dismisses the dialog shown by
                    // CheckServerCourse.
                    populate_listview();
                }
            }
            else
            {
                //Show Swip Message
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            //Show Swip Message
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swip down to Refresh.", Toast.LENGTH_LONG).show();

            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Stores the test's name, question count, duration, ids and type in preferences, then opens
     * S2_TestInstr. APP OMR is checked first because that type also contains APP and would
     * otherwise match the image_open branch. A type matching neither branch keeps whatever
     * test_type was stored before.
     */
    public void OpenSelectedTest(String v_id)
    {
        try
        {
            SharedPreferences.Editor sharedPreferences_editor = Y_SystemInfo.sharedPreferences.edit();
            sharedPreferences_editor.putString("test_name", Y_SystemInfo.v_getEXNM);
            sharedPreferences_editor.putString("test_ques_no", Y_SystemInfo.v_getQCNT);
            sharedPreferences_editor.putString("test_duration", Y_SystemInfo.v_getDUR);
            sharedPreferences_editor.putString("test_id", v_id); //Store the Test ID
            sharedPreferences_editor.putString("TestID", v_id);
            sharedPreferences_editor.putString("TestNo", Y_SystemInfo.v_getEXNO);

            Intent i = new Intent(Y_SystemInfo.context, S2_TestInstr.class);
            if(Y_SystemInfo.v_getPGTYPE.contains("APP OMR"))
            {
                sharedPreferences_editor.putString("test_type", "omr_open");
            }
            else if(Y_SystemInfo.v_getPGTYPE.contains("OMR+CBT+APP")||Y_SystemInfo.v_getPGTYPE.contains("CBT")||Y_SystemInfo.v_getPGTYPE.contains("APP"))
            {
                sharedPreferences_editor.putString("test_type", "image_open");
                Y_SystemInfo.v_test_id = Y_SystemInfo.v_getEXID;
                Y_SystemInfo.v_test_no = Y_SystemInfo.v_getEXNO;
            }
            // commit writes synchronously, so the preferences are saved before startActivity runs.
            sharedPreferences_editor.commit();
            Y_SystemInfo.context.startActivity(i);
        }catch(Exception e){
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Returns true only for the statuses PENDING and OPENED, ignoring case. Every other value
     * shows a toast, redraws the rows and returns false. For example, COMING shows Upcoming
     * Content, while an unknown status or a null G_STSTXT (the exception is caught) keeps the
     * generic Invalid Content message.
     */
    public boolean StatusAction()
    {
        boolean retval = true;
        String v_msg = "Invalid Content. Swipe to Refresh.";

        try
        {
            if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING"))
                v_msg = "Upcoming Content";
            else if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT"))
                v_msg = "You Missed this Content";
            else if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PASSED"))
                v_msg = "Viewing Time Over";
            else if(Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED"))
                v_msg = "";
        }catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }

        //Check if any error in message then dont move ahead
        if(!v_msg.equalsIgnoreCase(""))
        {
            retval = false;
            Toast.makeText(Y_SystemInfo.context, v_msg, Toast.LENGTH_LONG).show();
            // invalidateViews redraws the current rows from the lists as they stand, without
            // building a new adapter.
            Y_SystemInfo.lstView.invalidateViews();
        }

        return retval;
    }

    //check file exist or not
    @SuppressLint("SdCardPath")
    boolean checkFileExist(String fileName) {
        try
        {
            if (!Y_SystemInfo.StoragePerm) {
                Toast toast = Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                return false;
            }
            else
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) //Android 11 and above
                {
                    if(new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DOWNLOADS).exists()){
                        File folder = new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DOWNLOADS);
                        File file = new File(folder, fileName);
                        return isWithinFolder(folder, file) && file.exists();
                    }
                    else
                        return false;
                }
                else
                {
                    if(!new File(Environment.getExternalStorageDirectory()+"/"+ Y_SystemInfo.sharedPreferences.getString("appNM", "")).exists()){
                        return false;
                    }
                    else
                    {
                        File folder = new File(Environment.getExternalStorageDirectory()+"/"+ Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads");
                        File file = new File(folder, fileName);
                        return isWithinFolder(folder, file) && file.exists();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return false;
    }

    //Download File
    @SuppressLint({"SdCardPath"})
    void DownloadFile(String v_fileName, String url){
        try
        {
            if (!Y_SystemInfo.StoragePerm) {
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
                return;
            }
            else
            {
                //show message
                Toast.makeText(Y_SystemInfo.context, "File Downloading...", Toast.LENGTH_LONG).show();

                //create a url variable
                Uri download_Uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(download_Uri);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // From Android 11, the appNM folder and its Downloads subfolder are made under the
                // app-specific external files directory, and OpenLocalFile tests that appNM folder
                // before opening. Below Android 11 they are made at the storage root, where the
                // completion receiver and checkFileExist use them. The mkdir results are only
                // logged.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) //Android 11 and above
                {
                    File localFile = new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "")), "");

                    if (!localFile.exists()) {
                        Log.d("mkdir", String.valueOf(localFile.mkdir()));
                    }

                    File localFile1 = new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads"), "");

                    if (!localFile1.exists()) {
                        Log.d("mkdir", String.valueOf(localFile1.mkdir()));
                    }
                }
                else
                {
                    File localFile = new File(Environment.getExternalStorageDirectory()+"/"+ Y_SystemInfo.sharedPreferences.getString("appNM", ""));

                    if (!localFile.exists()) {
                        Log.d("mkdir", String.valueOf(localFile.mkdir()));
                    }

                    File localFile1 = new File(Environment.getExternalStorageDirectory()+"/"+ Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads");

                    if (!localFile1.exists()) {
                        Log.d("mkdir", String.valueOf(localFile1.mkdir()));
                    }
                }

                // The destination uses a different threshold, Android 10: from there on it is the
                // public Download folder, and below it the appNM Downloads folder. On Android 10
                // itself the file lands in public Download, the receiver moves it into the appNM
                // folder created above, and checkFileExist looks there.
                File v_destFolder = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        ? new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DOWNLOADS)
                        : new File(Environment.getExternalStorageDirectory()+"/"+ Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads");
                // The name is checked against the destination before queuing, so a name like
                // ../x.pdf is logged and nothing is downloaded.
                if(!isWithinFolder(v_destFolder, new File(v_destFolder, v_fileName)))
                {
                    Log.e("An error occurred:", "Invalid file name: " + v_fileName);
                    return;
                }

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ //CHECK 29 AND ABOVE
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,v_fileName);
                    request.setTitle(v_fileName);
                    request.setDescription(v_fileName);
                    DownloadManager downloadManager = (DownloadManager) Y_SystemInfo.context.getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);
                }
                else
                {
                    request.setDestinationInExternalPublicDir("/"+ Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads" ,v_fileName);
                    request.setTitle(v_fileName);
                    request.setDescription(v_fileName);
                    DownloadManager downloadManager = (DownloadManager) Y_SystemInfo.context.getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);
                }
            }
        }catch(Exception e){
            Log.e("An error occurred:", e.toString());
        }
        // Runs after a queued request or a caught error, but not after the permission or file-name
        // refusals, which return earlier.
        Y_SystemInfo.lstView.invalidateViews();
    }

    /**
     * Copies sourceFile over destFile with one channel transfer and then deletes the source, so it
     * acts as a move. A missing source does nothing. If either file cannot be opened, for example
     * because the destination folder is missing, the error is logged and the source is kept.
     * Closing in finally may still throw IOException to the caller.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if(sourceFile.exists()) {
            FileChannel src = null;
            FileChannel dst = null;
            try
            {
                boolean result;
                src = new FileInputStream(sourceFile).getChannel();
                dst = new FileOutputStream(destFile).getChannel();
                if(dst!=null && src!=null) {
                    dst.transferFrom(src, 0, src.size());
                }
                if(src!=null)
                {
                    result = sourceFile.delete();
                    Log.d("delete", String.valueOf(result));
                }
            }catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
                return;
            }
            finally
            {
                if(src!=null)
                    src.close();
                if(dst!=null)
                    dst.close();
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links, and requires the folder path
     * plus a separator as a prefix. With folder /x/Download, /x/Download/a.pdf passes,
     * /x/Downloads/a.pdf fails because the separator is required, and the folder itself (an empty
     * name) also fails.
     */
    private static boolean isWithinFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    //Open Local File
    @SuppressLint({"SdCardPath", "ShowToast"})
    public void OpenLocalFile(String v_fileName, String url)
    {
        // Opens the file if it is already stored and otherwise downloads it; both need the storage
        // permission. From Android 11, a missing app-specific appNM folder or a missing file in
        // public Download triggers the download. Below Android 11, a missing appNM folder at the
        // storage root or a missing file in its Downloads folder does.
        try
        {
            if (!Y_SystemInfo.StoragePerm) {
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
            }
            else
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) //Android 11 and above
                {
                    File localFile1 = new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "")), "");
                    if(!localFile1.exists())
                    {
                        DownloadFile(v_fileName, url);
                    }
                    else
                    {
                        if(!new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DOWNLOADS, v_fileName).exists())
                        {
                            DownloadFile(v_fileName, url);
                        }
                        else
                        {
                            //Downloads
                            File folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
                            File file = new File(folder, v_fileName);
                            if(!isWithinFolder(folder, file))
                                return;
                            String extension = "";
                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                            // The extension is taken from the last dot, so report.v2.pdf gives
                            // .pdf. A name with no dot makes substring(-1) throw, the outer catch
                            // logs it, and nothing opens.
                            extension = v_fileName.substring(v_fileName.lastIndexOf("."));
                            String v_filemimeType = mimeTypeMap.getMimeTypeFromExtension(extension.substring(1));

                            if(v_filemimeType == null) //set the mime type if you getting blank
                            {
                                if(extension.equalsIgnoreCase(".pdf"))
                                    v_filemimeType = "application/pdf";
                                else
                                    v_filemimeType = "*/*";
                            }

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // setFlags replaces all earlier flags, so the read grant has to be
                            // added after it; the grant lets the viewer app read the FileProvider
                            // URI.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The provider authority is the package name plus .provider. The file
                            // must lie in a path the provider's configuration exposes; otherwise
                            // getUriForFile throws and the catch logs it.
                            intent.setDataAndType(FileProvider.getUriForFile(Y_SystemInfo.context, Y_SystemInfo.v_package_name + ".provider", file), v_filemimeType);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Y_SystemInfo.lstView.invalidateViews();
                            Y_SystemInfo.context.startActivity(intent);
                        }
                    }
                }
                else
                {
                    if(!new File(Environment.getExternalStorageDirectory()+"/"+ Y_SystemInfo.sharedPreferences.getString("appNM", "")).exists())
                    {
                        DownloadFile(v_fileName, url);
                    }
                    else
                    {
                        // Below Android 11 the same steps use the Downloads folder under the appNM
                        // preference at the storage root.
                        if(!new File(Environment.getExternalStorageDirectory()+"/"+ Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads", v_fileName).exists())
                        {
                            DownloadFile(v_fileName, url);
                        }
                        else
                        {
                            //Downloads
                            File folder = new File(Environment.getExternalStorageDirectory()+"/"+ Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads");
                            File file = new File(folder, v_fileName);
                            if(!isWithinFolder(folder, file))
                                return;
                            String extension = "";
                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                            extension = v_fileName.substring(v_fileName.lastIndexOf("."));
                            String v_filemimeType = mimeTypeMap.getMimeTypeFromExtension(extension.substring(1));

                            if(v_filemimeType == null) //set the mime type if you getting blank
                            {
                                if(extension.equalsIgnoreCase(".pdf"))
                                    v_filemimeType = "application/pdf";
                                else
                                    v_filemimeType = "*/*";
                            }

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setDataAndType(FileProvider.getUriForFile(Y_SystemInfo.context, Y_SystemInfo.v_package_name + ".provider", file), v_filemimeType);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Y_SystemInfo.lstView.invalidateViews();
                            Y_SystemInfo.context.startActivity(intent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    //Go back to the previous page
    @Override
    public void onBackPressed()
    {
        //allocated the Intent
        Intent i;

        // The demo account refreshes the counts for the current section and returns to X_Home;
        // other users return to H0_SubjectEDoc. finish then removes this screen, so going back
        // from there does not return here.
        if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
            Y_Constant_Data_File buster_data_file = new Y_Constant_Data_File();
            buster_data_file.getCount(Y_SystemInfo.v_HOMESECTION);

            i = new Intent(Y_SystemInfo.context, X_Home.class);
        }
        else{
            i = new Intent(Y_SystemInfo.context, H0_SubjectEDoc.class);
        }
        Y_SystemInfo.context.startActivity(i);
        finish();
    }
}
