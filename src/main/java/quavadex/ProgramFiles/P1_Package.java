/*
 * Lists the content rows cached in the SQLite table packagelist for one section and opens the row
 * the user taps. The section can be videos, notes, documents, links, tests or a package mix, and
 * the list is filtered by tab, module spinner and selected sub-package. All state lives in static
 * Y_SystemInfo fields: onCreate loads preferences and views into them, and BTNCLICK records the
 * filter and calls getLocalPackage, which refills parallel lists read by CustomAdapter. A tap
 * opens a downloaded document at once or calls CheckServerPackage, and the two JSON handlers write
 * server data back with UpdateLocalData and redraw. Documents download through DownloadManager,
 * and onComplete moves finished files into the app folder.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckServerPackage;
import quavadex.ApiFile.Async_GetServerPackage;
import quavadex.ApiFile.Async_GetServerSwipe;
import quavadex.ApiFile.Async_VidoChatFatch;

import android.Manifest;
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
 * Besides txtSubNM1 and the download receiver, every value this screen uses is a static field of
 * Y_SystemInfo. Anything set here therefore outlives the screen and is visible to any code reading
 * those statics. The methods below also read each other's results only through those statics, so
 * the order in which they run decides what they see.
 */
public class P1_Package extends AppCompatActivity {
    /**
     * Subtitle under the action bar. It shows the saved sub-package name, or the multiple-subjects
     * string resource for the demo account.
     */
    TextView txtSubNM1;
    /**
     * Runs for each download-complete broadcast. It queries DownloadManager by the id carried in
     * the intent, and on a successful download from API 29 up it moves the file from the public
     * Downloads folder into the app's own Downloads folder. Any exception, including a missing
     * action, is only logged.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            try {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    // The id comes from the broadcast's EXTRA_DOWNLOAD_ID, defaulting to 0 when
                    // absent; the query then returns only that download's row.
                    query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
                    DownloadManager manager = (DownloadManager) Y_SystemInfo.context.getSystemService(DOWNLOAD_SERVICE);
                    Cursor c = manager.query(query);
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if (c.getCount() > 0 && c.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                            // The title is the file name, because DownloadFile sets each request's
                            // title to fName; that name is then looked up in both folders.
                            String fNM = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                            // From Android 10 the file is downloaded to the public Downloads folder, move it into the app folder
                            if (fNM != null && !fNM.isEmpty() && (Build.VERSION.SDK_INT >= 29)) {
                                File fromFolder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
                                File toFolder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
                                // Both folders are checked with isInsideFolder because the name
                                // comes from download metadata. A title such as "../x.pdf"
                                // resolves outside them and is skipped. copyFile writes the copy
                                // into the app folder and deletes the original in the public
                                // folder.
                                if (isInsideFolder(fromFolder, fNM) && isInsideFolder(toFolder, fNM)) {
                                    File from = new File(fromFolder, fNM);
                                    File to = new File(toFolder, fNM);
                                    copyFile(from, to);
                                }
                            }

                        }
                    }
                    c.close();

                }
            } catch (Exception e) {
                android.util.Log.e("An error occurred:", e.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared context is set before the preference and theme calls that read it, and again
        // after setContentView. Dialogs, adapters, toasts and intents throughout this class take
        // Y_SystemInfo.context rather than this, so it must point at this screen while the screen
        // is in use.
        Y_SystemInfo.context = this;
        Y_SystemInfo.v_CallSwipeQuery = "";
        // Restores the saved session from the "user_data" preferences. gtest and gcontent default
        // to "MAP" and the rest to empty strings, so on a first launch the sub-package id is empty
        // and the queries below apply no sectionid filter.
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_callAllApi = Y_SystemInfo.sharedPreferences.getString("callallapi", "");
        Y_SystemInfo.v_SelSubPackageID = Y_SystemInfo.sharedPreferences.getString("selsubpackageid", "");
        Y_SystemInfo.v_SelSubPackageNM = Y_SystemInfo.sharedPreferences.getString("selsubpackagenm", "");
        Y_SystemInfo.v_GTEST = Y_SystemInfo.sharedPreferences.getString("gtest", "MAP");
        Y_SystemInfo.v_GCONTENT = Y_SystemInfo.sharedPreferences.getString("gcontent", "MAP");
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        // The theme is applied before setContentView, since Android themes take effect only for
        // views inflated after they are set.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.p1_layout_package);
        Y_SystemInfo.context = this;
        Y_SystemInfo.v_text_1 = "frm_act_All";
        Y_SystemInfo.actionBar = getSupportActionBar();
        String v_Title;
        // Chooses the action-bar title from the section. The match is case-insensitive through
        // toUpperCase, and any other section, including "PACKAGE", gets "Package".
        switch (Y_SystemInfo.v_HOMESECTION.toUpperCase()) {
            case "EDOC":
                v_Title = "Document";
                break;
            case "ENOT":
                v_Title = "Notes";
                break;
            case "LINK":
                v_Title = "Links";
                break;
            case "VIDEO":
                v_Title = "Videos";
                break;
            default:
                v_Title = "Package";
                break;
        }

        // The package name is compared with the literal text "null", and only a different value is
        // appended. For example, title "Videos" and package "Physics" give "Videos: Physics",
        // while "null" leaves just "Videos".
        if (!Y_SystemInfo.v_SPACKAGENM.equalsIgnoreCase("null")) {
            Y_SystemInfo.constant_data_file.set_ActionBar(v_Title + ": " + Y_SystemInfo.v_SPACKAGENM, "");
        } else {
            Y_SystemInfo.constant_data_file.set_ActionBar(v_Title, "");
        }
        // The tab buttons, spinner and list are kept in statics so that BTNCLICK,
        // populate_listview and the adapter can reach them without going through this instance.
        Y_SystemInfo.btnNxtWk = findViewById(R.id.btnNxtWeek);
        Y_SystemInfo.btnPrevWk = findViewById(R.id.btnPrevWeek);
        txtSubNM1 = findViewById(R.id.txtSubNM1);
        txtSubNM1.setText(Y_SystemInfo.v_SelSubPackageNM);
        Y_SystemInfo.ddlMonth = findViewById(R.id.ddlCategory);
        // The demo account replaces the subtitle with the multiple-subjects string and always
        // starts on the PENDING tab, whatever tab was remembered.
        if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
            txtSubNM1.setText(R.string.multiple_subjects);
            Y_SystemInfo.v_ActivePackageBtn = "PENDING";
        }
        Y_SystemInfo.lstView = findViewById(R.id.DataListView);
        // cid, mid and pin are only stored here; nothing in this class reads them again.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");
        // Opens or creates the app database and makes sure packagelist exists with every column
        // that the queries and UpdateLocalData use. maxsupid, maxidm and maxida are declared
        // INTEGER, but getMaxExid still reads them with getString and parses the text.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS packagelist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER, dismodule VARCHAR);");

        // Only below API 30 is WRITE_EXTERNAL_STORAGE requested; from 30, StoragePerm is set at
        // once. When a request is made, onRequestPermissionsResult sets StoragePerm once it is
        // granted; the file helpers refuse to work while it is false.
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
        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // On pull-to-refresh, getMaxExid first reloads v_MAXEXIDM and v_MAXEXIDA from the table,
        // then call_api runs. The SWIPE flag is set only after call_api returns, so its offline
        // path, which calls BTNCLICK at once, does not see the flag. The next BTNCLICK clears the
        // flag and calls call_SwipeApi.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getMaxExid();
            call_api();
            Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
        });

        //--- Show Ads
        Y_SystemInfo y_systemInfo = new Y_SystemInfo();
        // The Y_SystemInfo instance is created only to pass this screen's name to FillAdsData.
        y_systemInfo.FillAdsData("Package");

        // Startup order: the cached maxima, then the server request (or, offline, an immediate
        // cached redraw), then the module spinner from the cache, then BTNCLICK with the
        // remembered tab. The cached rows therefore show before any response is handled.
        getMaxExid();
        call_api();
        fillCategoryDDL();

        // A null tab falls back to PENDING, because BTNCLICK switches on its argument and a switch
        // on a null String throws NullPointerException.
        if (Y_SystemInfo.v_ActivePackageBtn == null) {Y_SystemInfo.v_ActivePackageBtn = "PENDING";}
        BTNCLICK(Y_SystemInfo.v_ActivePackageBtn);
        // Each tab button stores its key in the static v_ActivePackageBtn before redrawing.
        // call_api's offline path and the next onCreate then reopen the same tab.
        Y_SystemInfo.btnPrevWk.setOnClickListener(view -> {
            Y_SystemInfo.v_ActivePackageBtn="PENDING";
            BTNCLICK("PENDING");
        });

        Y_SystemInfo.btnNxtWk.setOnClickListener(view -> {
            Y_SystemInfo.v_ActivePackageBtn = "NEXT";
            BTNCLICK("NEXT");
        });


            // Position 0 is ignored, so the spinner's initial selection callback and BTNCLICK's
            // setSelection(0) never switch to CATEGORY mode. Any other position stores the entry
            // at that index as v_selDate. For example, index 2 of [-Modules-, Algebra, Geometry]
            // filters rows to dismodule "Geometry".
            Y_SystemInfo.ddlMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
                        Y_SystemInfo.v_ActivePackageBtn="CATEGORY";
                        Y_SystemInfo.v_selDate = Y_SystemInfo.v_arr_DistinctCategory.get(i);
                        Y_SystemInfo.v_selAction = "CATEGORY";
                        BTNCLICK("CATEGORY");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    //do nothing
                }
            });


        TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);
        Y_SystemInfo MemArr = new Y_SystemInfo();
        MemArr.MemberInfo(txtMemberInfo);


        // API 33 added the overload with an export flag; there the receiver is registered as
        // exported, because the download service sends from another process. Both branches listen
        // for the same DOWNLOAD_COMPLETE action.
        if (Build.VERSION.SDK_INT < 33) {
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } else {
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
        }
    }

    /** The download receiver registered in onCreate lives as long as this screen. */
    @Override
    protected void onDestroy() {
        unregisterReceiver(onComplete);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3, the one used in onCreate, is handled. A denial or an empty result
        // leaves StoragePerm false, so document checks and downloads show the permission toast
        // until onCreate runs again and asks again.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Y_SystemInfo.StoragePerm = true;
        }
    }

    /**
     * Repaints both tab buttons as unselected, then highlights one. PASSED, PREV and PENDING light
     * the previous-week button, NEXT lights the next-week button, and CATEGORY or any other key
     * leaves both plain. A tab choice also returns the spinner to position 0, which its listener
     * ignores, so the module filter is dropped.
     */
    public void BTNCLICK(String v_selDate) {
        int getColorFont = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
        int getColorBtnF = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
        int getColorBtnG = ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
        int getColorBtnBG = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);

        Y_SystemInfo.btnPrevWk.setTextColor(getColorFont);
        Y_SystemInfo.btnNxtWk.setTextColor(getColorFont);
        Y_SystemInfo.btnPrevWk.setBackgroundColor(getColorBtnG);
        Y_SystemInfo.btnNxtWk.setBackgroundColor(getColorBtnG);


        switch (v_selDate) {
                case "PASSED":
                case "PREV":
                case "PENDING":
                    Y_SystemInfo.btnPrevWk.setTextColor(getColorBtnF);
                    Y_SystemInfo.btnPrevWk.setBackgroundColor(getColorBtnBG);
                    if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
                        Y_SystemInfo.ddlMonth.setSelection(0);
                    }
                    break;

                case "NEXT":
                    Y_SystemInfo.btnNxtWk.setTextColor(getColorBtnF);
                    Y_SystemInfo.btnNxtWk.setBackgroundColor(getColorBtnBG);
                    if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
                        Y_SystemInfo.ddlMonth.setSelection(0);
                    }
                    break;

                default:
                    break;
            }



        // In CATEGORY mode v_selDate already holds the module chosen in the spinner listener, so
        // it is kept. For a tab, the key itself is stored. v_selAction always takes the key, and
        // getLocalPackage and RefillLocalVariables build their filter from it.
        if(!v_selDate.equalsIgnoreCase("CATEGORY")){
            Y_SystemInfo.v_selDate=v_selDate;
        }
        Y_SystemInfo.v_selAction = v_selDate;

        // The flag is cleared before call_SwipeApi, so one swipe triggers one swipe request. The
        // cached list is drawn right after, whether or not that request was made.
        if (Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE")) {
            Y_SystemInfo.v_CallSwipeQuery = "";
            call_SwipeApi();
        }

        getLocalPackage();
    }

    //Create Option Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item's id is passed to open_help_dialog together with the screen name
        // "Package". The call to super follows, so default handling still applies.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "Package");
        return super.onOptionsItemSelected(item);
    }

    /**
     * When the network check passes, it prepares a progress dialog without showing it and
     * constructs Async_GetServerPackage; constructing that object is the whole request step here.
     * Offline, it redraws from the cache with the current tab, stops the refresh spinner and shows
     * the no-refresh toast. Exceptions are only logged.
     */
    void call_api() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                //--- Fetch Data
                new Async_GetServerPackage();
            } else {
                BTNCLICK(Y_SystemInfo.v_ActivePackageBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Has the same shape as call_api but constructs Async_GetServerSwipe. Its offline and error
     * paths dismiss Y_SystemInfo.progressDialog without creating one, so they act on a dialog
     * created by an earlier call.
     */
    void call_SwipeApi() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");

                //--- Fetch Data
                new Async_GetServerSwipe();
            } else {
                Y_SystemInfo.progressDialog.dismiss();
                BTNCLICK(Y_SystemInfo.v_ActivePackageBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Y_SystemInfo.progressDialog.dismiss();
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Rewrites one cached row, matched by exid, from the v_get* statics that the JSON handlers
     * fill; sts takes G_STSTXT. The 19 values line up one to one with the 19 placeholders, with
     * exid last, so a new column must go at the same position in both. It only updates: an exid
     * with no row changes nothing, and flnm, ord, setno and dismodule keep their stored values.
     */
    public void UpdateLocalData(String v_LocalID) {
        try {
            String v_sqlDATA = "Update packagelist set exnm=?," +
                    "exstdt=?, exendt=?, pgtype=?, category=?," +
                    " sdt=?, edt=?, section=?," +
                    " sectionid=?, qtime=?," +
                    " edetails=?, url=?,qcnt=?," +
                    " sts=?, exsettings=?, maxsupid=?, maxidm=?, maxida=? " +
                    "where exid=? ";

                Y_SystemInfo.sqLiteDatabase.execSQL(v_sqlDATA, new Object[]{
                        Y_SystemInfo.v_getEXNM, Y_SystemInfo.v_getEXSTDT, Y_SystemInfo.v_getEXENDT, Y_SystemInfo.v_getPGTYPE, Y_SystemInfo.v_getCATEGORY,
                        Y_SystemInfo.v_getSDT, Y_SystemInfo.v_getEDT, Y_SystemInfo.v_getSECTION,
                        Y_SystemInfo.v_getSECTIONID, Y_SystemInfo.v_getQTIME,
                        Y_SystemInfo.v_getEDETAILS, Y_SystemInfo.v_getURL, Y_SystemInfo.v_getQCNT,
                        Y_SystemInfo.G_STSTXT, Y_SystemInfo.v_EXSETTINGS, Y_SystemInfo.v_getMAXSUPID, Y_SystemInfo.v_getMAXIDM, Y_SystemInfo.v_getMAXIDA,
                        v_LocalID});

        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Scans every cached row and keeps the largest maxidm in v_MAXEXIDM and the largest maxida in
     * v_MAXEXIDA; v_MAXEXID is only reset to 0. For example, rows (3, 7) and (5, 2) give 5 and 7.
     * An empty table leaves both at 0. So does a null or non-numeric value in any row, because
     * parseInt then throws inside the loop and the assignments after it never run.
     */
    public void getMaxExid() {
        try {
            Y_SystemInfo.v_MAXEXID = 0;
            Y_SystemInfo.v_MAXEXIDM = 0;
            Y_SystemInfo.v_MAXEXIDA = 0;
            List<Integer> v_arr_v_MAXEXIDA = new ArrayList<>();
            List<Integer> v_arr_MAXEXIDM = new ArrayList<>();

            // The ordering by exid does not affect the result; only the collected values are
            // compared.
            String v_sqlDATA = "select maxidm, maxida from packagelist order by exid";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(v_sqlDATA, null);
            try {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        v_arr_MAXEXIDM.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex("maxidm"))));
                        v_arr_v_MAXEXIDA.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex("maxida"))));
                        cursor.moveToNext();
                    }
                }
            } finally {
                cursor.close();
            }
            // Each max is guarded because Collections.max throws NoSuchElementException on an
            // empty list.
            if (!v_arr_v_MAXEXIDA.isEmpty()) {Y_SystemInfo.v_MAXEXIDA = (int) Collections.max(v_arr_v_MAXEXIDA);}
            if (!v_arr_MAXEXIDM.isEmpty()) {Y_SystemInfo.v_MAXEXIDM = (int) Collections.max(v_arr_MAXEXIDM);}

        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Applies the same filters as getLocalPackage but only reloads the shared lists. It draws the
     * list itself only when nothing matches; for a non-empty result the caller redraws, as
     * OnSwipeDataRecieved does right after. Its module filter is written "in(?)", which with one
     * bound value matches the same rows as "= ?".
     */
    public void RefillLocalVariables() {
        try {
            // All 18 lists are cleared together so they start from the same length and stay
            // aligned row by row.
            Y_SystemInfo.v_arr_AllEXID.clear();
            Y_SystemInfo.v_arr_AllEXNM.clear();
            Y_SystemInfo.v_arr_AllEXSTDT.clear();
            Y_SystemInfo.v_arr_AllEXENDT.clear();
            Y_SystemInfo.v_arr_AllPGTYPE.clear();
            Y_SystemInfo.v_arr_AllCATEGORY.clear();
            Y_SystemInfo.v_arr_AllMODULE.clear();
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

            // Rows with exid '0' are always excluded. The sub-package ids are spliced into IN(...)
            // as they are, so v_SelSubPackageID must already be a comma-separated id list such as
            // "12,15".
            String v_sqlQuery = "Select * from packagelist where exid!='0' ";
            String[] v_sqlArgs = null;
            if (Y_SystemInfo.v_SelSubPackageID != null && !Y_SystemInfo.v_SelSubPackageID.isEmpty()) {
                v_sqlQuery = "Select * from packagelist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubPackageID + ") ";
            }

            if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("PACKAGE")) {
                    v_sqlQuery = v_sqlQuery + ((!Y_SystemInfo.v_TOKEN.isEmpty()) ? "and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  " : "");
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('LVID','RVID')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('ENOT')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('EDOC')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('LINK')";
                }
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = Calendar.getInstance().getTime();
            String currentDate = dateFormat.format(date);
            // As in getLocalPackage, only PENDING adds a date condition and only CATEGORY binds a
            // parameter; other tabs add nothing.
            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
                v_sqlQuery = v_sqlQuery + " and date(exendt) >= date('" + currentDate + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) {
                //--- Filter Based On Category
                v_sqlQuery = v_sqlQuery + "and dismodule in(?) ";
                v_sqlArgs = new String[]{String.valueOf(Y_SystemInfo.v_selDate)};
            }



            v_sqlQuery = v_sqlQuery + "order by exstdt, ord, exid";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(v_sqlQuery, v_sqlArgs);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int v_Col1 = cursor.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(cursor.getString(v_Col1));
                    int v_Col2 = cursor.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(cursor.getString(v_Col2));
                    int v_Col3 = cursor.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(cursor.getString(v_Col3));
                    int v_Col4 = cursor.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(cursor.getString(v_Col4));
                    int v_Col5 = cursor.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(cursor.getString(v_Col5));
                    int v_Col6 = cursor.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(cursor.getString(v_Col6));
                    int v_dismodule = cursor.getColumnIndex("dismodule");
                    Y_SystemInfo.v_arr_AllMODULE.add(cursor.getString(v_dismodule));
                    int v_Col7 = cursor.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(cursor.getString(v_Col7));
                    int v_Col8 = cursor.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(cursor.getString(v_Col8));
                    int v_Col9 = cursor.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(cursor.getString(v_Col9));
                    int v_Col10 = cursor.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(cursor.getString(v_Col10));
                    int v_Col11 = cursor.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(cursor.getString(v_Col11));
                    int v_Col12 = cursor.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(cursor.getString(v_Col12));
                    int v_Col13 = cursor.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(cursor.getString(v_Col13));
                    int v_Col14 = cursor.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(cursor.getString(v_Col14));
                    int v_Col15 = cursor.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(cursor.getString(v_Col15));
                    int v_Col16 = cursor.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(cursor.getString(v_Col16));
                    int v_Col17 = cursor.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(cursor.getString(v_Col17));
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                cursor.close();
                //--- Show ListView with Empty List Message...
                populate_listview();
            }
        } catch (Exception e ) {
            // On any error only the refresh spinner is stopped, so the lists may be partly filled
            // and no redraw happens here.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Rebuilds the shared lists from the cache using the current sub-package, section, tab and
     * module, then calls populate_listview whether rows were found or not. For example,
     * sub-package "12,15" with section VIDEO and tab PENDING runs "... sectionid in(12,15) and
     * substr(pgtype,1,4) in('LVID','RVID') and date(exendt) >= date(today) order by exstdt, ord,
     * exid".
     */
    public void getLocalPackage() {
        try {
            // The 18 lists are parallel: index k of each holds a column of the same cached row.
            // CustomAdapter finds a row with indexOf on v_arr_AllEXID and reads every other list
            // at that index. A list added here must be cleared and filled at the same point in
            // each row, and the same goes for RefillLocalVariables.
            Y_SystemInfo.v_arr_AllEXID.clear();
            Y_SystemInfo.v_arr_AllEXNM.clear();
            Y_SystemInfo.v_arr_AllEXSTDT.clear();
            Y_SystemInfo.v_arr_AllEXENDT.clear();
            Y_SystemInfo.v_arr_AllPGTYPE.clear();
            Y_SystemInfo.v_arr_AllCATEGORY.clear();
            Y_SystemInfo.v_arr_AllMODULE.clear();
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
            String v_sqlQuery = "Select * from packagelist where exid!='0' ";
            String[] v_sqlArgs = null;
            if (Y_SystemInfo.v_SelSubPackageID != null && !Y_SystemInfo.v_SelSubPackageID.isEmpty()) {
                v_sqlQuery = "Select * from packagelist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubPackageID + ") ";
            }

            // In PACKAGE mode v_TOKEN is spliced into IN(...), so it must hold quoted four-letter
            // codes such as 'LVID','EDOC'. TEST rows are excluded even when listed, and an empty
            // token applies no type filter. The other sections compare the first four characters
            // of pgtype with fixed codes.
            if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("PACKAGE")) {
                    v_sqlQuery = v_sqlQuery + ((!Y_SystemInfo.v_TOKEN.isEmpty()) ? "and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  " : "");
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('LVID','RVID')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('ENOT')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('EDOC')";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('LINK')";
                }
            }

            // The device date is formatted as yyyy-MM-dd with Locale.US, so the digits stay ASCII
            // for SQLite's date(). exendt must be in a form date() accepts, or that row never
            // matches the PENDING filter.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = Calendar.getInstance().getTime();
            String currentDate = dateFormat.format(date);
            // PENDING keeps rows whose end date is today or later. NEXT, PASSED and PREV add no
            // condition, so every row of the section is listed. CATEGORY binds the chosen module
            // as a parameter instead of splicing it.
            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
                v_sqlQuery = v_sqlQuery + " and date(exendt) >= date('" + currentDate + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) {
                //--- Filter Based On Category
                v_sqlQuery = v_sqlQuery + "and dismodule = ? ";
                v_sqlArgs = new String[]{String.valueOf(Y_SystemInfo.v_selDate)};
            }

            // Rows are sorted by start date, then ord, then exid. Rows sharing a start date
            // therefore keep a fixed order across reloads.
            v_sqlQuery = v_sqlQuery + "order by exstdt, ord, exid";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(v_sqlQuery, v_sqlArgs);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int v_Col1 = cursor.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(cursor.getString(v_Col1));
                    int v_Col2 = cursor.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(cursor.getString(v_Col2));
                    int v_Col3 = cursor.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(cursor.getString(v_Col3));
                    int v_Col4 = cursor.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(cursor.getString(v_Col4));
                    int v_Col5 = cursor.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(cursor.getString(v_Col5));
                    int v_Col6 = cursor.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(cursor.getString(v_Col6));
                    int v_dismodule = cursor.getColumnIndex("dismodule");
                    Y_SystemInfo.v_arr_AllMODULE.add(cursor.getString(v_dismodule));
                    int v_Col7 = cursor.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(cursor.getString(v_Col7));
                    int v_Col8 = cursor.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(cursor.getString(v_Col8));
                    int v_Col9 = cursor.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(cursor.getString(v_Col9));
                    int v_Col10 = cursor.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(cursor.getString(v_Col10));
                    int v_Col11 = cursor.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(cursor.getString(v_Col11));
                    int v_Col12 = cursor.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(cursor.getString(v_Col12));
                    int v_Col13 = cursor.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(cursor.getString(v_Col13));
                    int v_Col14 = cursor.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(cursor.getString(v_Col14));
                    int v_Col15 = cursor.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(cursor.getString(v_Col15));
                    int v_Col16 = cursor.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(cursor.getString(v_Col16));
                    int v_Col17 = cursor.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(cursor.getString(v_Col17));

                    cursor.moveToNext();
                }
                //--- Show Data To List View
                populate_listview();
                // The cursor is closed after the draw; populate_listview reads only the filled
                // lists, not the cursor.
                cursor.close();
            } else {
                cursor.close();
                //--- Show ListView with Empty List Message...
                populate_listview();
            }
        } catch (Exception e) {
            // An error stops the refresh spinner and skips the redraw, so the list keeps showing
            // the previous adapter.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Fills the module spinner with the distinct dismodule values of rows that match the current
     * sub-package and section. Tab and selected module are not applied, so the spinner offers
     * every module in the section. It rebuilds both v_arr_TempArray and v_arr_DistinctCategory
     * from scratch on each call.
     */
    public void fillCategoryDDL() {
        try {
            Y_SystemInfo.v_arr_DistinctCategory.clear();
            Y_SystemInfo.v_arr_TempArray.clear();
            //--- Fetch Data From SQLite
            String v_sqlQuery = "Select distinct dismodule from packagelist where exid!='0' ";
            if (Y_SystemInfo.v_SelSubPackageID != null && !Y_SystemInfo.v_SelSubPackageID.isEmpty()) {
                v_sqlQuery = "Select distinct dismodule from packagelist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubPackageID + ") ";
            }

            if (!Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("PACKAGE")) {
                    v_sqlQuery = v_sqlQuery + ((!Y_SystemInfo.v_TOKEN.isEmpty()) ? "and substr(pgtype,1,4) in(" + Y_SystemInfo.v_TOKEN + ") and substr(pgtype,1,4) not in ('TEST')  " : "");
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('LVID','RVID') ";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('ENOT') ";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('EDOC') ";
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    v_sqlQuery = v_sqlQuery + "and substr(pgtype,1,4) in('LINK') ";
                }
            }

            v_sqlQuery = v_sqlQuery + "order by dismodule";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(v_sqlQuery, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int v_Col1 = cursor.getColumnIndex("dismodule");
                    // Values are trimmed before use. A null dismodule makes trim throw, and the
                    // catch then logs it and skips setting the adapter.
                    Y_SystemInfo.v_arr_TempArray.add(cursor.getString(v_Col1).trim());
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                cursor.close();
            }

            // Both branches insert "-Modules-" at index 0, so the spinner has at least that entry
            // even when no rows match.
            if (!Y_SystemInfo.v_arr_TempArray.isEmpty()) {
                Y_SystemInfo.v_arr_TempArray.add(0, "-Modules-");
            } else {
                Y_SystemInfo.v_arr_TempArray.add(0, "-Modules-");
            }

            //Duplicate Data Stored in Temp Array then store in Distinct Category Array
            LinkedHashSet<String> s = new LinkedHashSet<>(Y_SystemInfo.v_arr_TempArray);
            // The LinkedHashSet removes duplicates that appear after trimming, such as " Algebra"
            // and "Algebra". The sort that follows uses String's natural order over the whole
            // list, placeholder included. "-Modules-" stays at position 0 as long as every module
            // name starts with a character above '-' (code 45), such as a letter or digit; the
            // listener treats position 0 as no selection.
            Y_SystemInfo.v_arr_DistinctCategory.addAll(s);
            //--- Sort Array
            if (!Y_SystemInfo.v_arr_DistinctCategory.isEmpty()) {Collections.sort(Y_SystemInfo.v_arr_DistinctCategory);}

            // The adapter wraps the shared list itself, so spinner positions match
            // v_arr_DistinctCategory indexes. The listener relies on that match when it calls
            // get(i).
            final ArrayAdapter catAdapter = new ArrayAdapter(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, Y_SystemInfo.v_arr_DistinctCategory);
            Y_SystemInfo.ddlMonth.setAdapter(catAdapter);
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Turns the shared name and exid lists into CustomAdapter input. An empty result becomes one
     * row with id "0", which CustomAdapter draws as the no-data message because v_arr_AllEXID is
     * empty. When a header or footer ad image exists, it is decoded from Base64 and attached
     * around the list. The new adapter dismisses the progress dialog in its constructor.
     */
    void populate_listview() {
        try {
            final ArrayList<String> resultName = new ArrayList<>();
            final ArrayList<String> exIDArr = new ArrayList<>();
            if (Y_SystemInfo.v_arr_AllEXNM.isEmpty()) {
                resultName.add("No Items to show in this List!");
                exIDArr.add("0");
            }

            for (int x = 0; x < Y_SystemInfo.v_arr_AllEXNM.size(); x++) {
                resultName.add(Y_SystemInfo.v_arr_AllEXNM.get(x));
                exIDArr.add(Y_SystemInfo.v_arr_AllEXID.get(x));
            }

            //--- If Advertisement Exist Then Show
            try {
                if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()
                        || Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                    LayoutInflater inflaterHeader = LayoutInflater.from(Y_SystemInfo.context);
                    View headerView = inflaterHeader.inflate(R.layout.lib_headerimg, null, false);
                    View footerView = inflaterHeader.inflate(R.layout.lib_footerimg, null, false);
                    ImageButton headerAdsImg = headerView.findViewById(R.id.adsHeaderImg);
                    ImageButton footerAdsImg = footerView.findViewById(R.id.adsFooterImg);
                    // Both images start hidden, and only an ad with a non-empty Base64 string is
                    // shown, so one ad can appear without the other.
                    headerAdsImg.setVisibility(View.GONE);
                    footerAdsImg.setVisibility(View.GONE);
                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        headerAdsImg.setImageBitmap(decodedByte);
                        headerAdsImg.setVisibility(View.VISIBLE);

                    }
                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        footerAdsImg.setImageBitmap(decodedByte);
                        footerAdsImg.setVisibility(View.VISIBLE);
                    }
                    headerView.setClickable(true);
                    footerView.setClickable(true);
                    // A header is added only while the list has none. On later calls
                    // removeHeaderView receives the newly inflated view, which is not attached, so
                    // the first header stays with the image it was given. Footers follow the same
                    // rule. Both are added as not selectable.
                    if(Y_SystemInfo.lstView.getHeaderViewsCount()==0){
                        Y_SystemInfo.lstView.addHeaderView(headerView, null, false);
                    }else{
                        Y_SystemInfo.lstView.removeHeaderView(headerView);
                    }

                    if(Y_SystemInfo.lstView.getFooterViewsCount()==0){
                        Y_SystemInfo.lstView.addFooterView(footerView, null, false);
                    }else{
                        Y_SystemInfo.lstView.removeFooterView(footerView);
                    }
                }
            } catch (Exception e) {
                android.util.Log.e("An error occurred:", e.toString());
            }

            if (!resultName.isEmpty()) {
                CustomAdapter customAdapter = new CustomAdapter(resultName, exIDArr);
                Y_SystemInfo.lstView.setAdapter(customAdapter);
            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * The View parameter lets it serve as a click handler. When a header ad URL is set, it records
     * this screen as the return page and opens Y_WebView on that URL with the subtitle "Ads:
     * Package". An empty URL does nothing.
     */
    public void HeaderClick(View v) {
        try {
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "PACKAGE";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Package";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Works like HeaderClick but uses the footer ad URL; the return page and subtitle are the
     * same.
     */
    public void FooterClick(View v) {
        try {
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "PACKAGE";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Package";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * A row tap calls this after setting v_selContentID and v_selTyp. It resets the shared context
     * to this screen if another screen replaced it, because the progress dialog shown next is
     * built on that context. It then constructs Async_CheckServerPackage. Offline, it stops the
     * refresh spinner and shows the no-refresh toast, and nothing is opened.
     */
    public void CheckServerPackage() {
        try {
            if (!(Y_SystemInfo.context instanceof P1_Package)) {
                Y_SystemInfo.context = this;
            }

            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Y_SystemInfo.progressDialog.show();
                //--- Store Package Data
                new Async_CheckServerPackage();
            } else {
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }


        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }


    /**
     * Sets only the sts column for one exid, for example "OPENED" when a downloaded document is
     * opened from the list. v_arr_AllSTS is not touched, so rows drawn before the next reload keep
     * the old status colour.
     */
    public void UpdateLocalStatus(String v_LocalID, String v_exsts) {
        try {
            String v_sqlDATA = "Update packagelist set sts=? where exid=? ";
            Y_SystemInfo.sqLiteDatabase.execSQL(v_sqlDATA, new Object[]{v_exsts, v_LocalID});
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Shows v_msg in an alert titled "System Alert" through a new Y_SystemInfo instance; a failure
     * is only logged.
     */
    public void ShowInvalidTimeMsg(String v_msg) {
        try {
            //---Alert Box
            Y_SystemInfo y_systemInfo = new Y_SystemInfo();
            y_systemInfo.SHOWALERT("System Alert", v_msg);

        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Parses v_responseValidContent, whose array sits under the key
     * CheckServerAllocatedPackage20719. When the first element's MSG is "true", each element is
     * read into the same statics, so the last element wins. It then updates the cached row for
     * v_selContentID, reloads the lists and, if StatusAction allows, opens the content according
     * to v_selTyp. Otherwise the first element's ERRNUM chooses the toast.
     */
    public void ServerContentRecieved() {
        try {
            // Clears the per-item statics first. v_getEXNO and v_getSTS are cleared but not
            // refilled below, and v_getDUR is not set here at all. On this path OpenSelectedTest
            // therefore stores an empty TestNo and the duration that was set last.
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
            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;

            // An empty array throws at getJSONObject(0). An element missing any key read with
            // getString, including DESCR, STSTXT, CHATSETTING, PLAYERSETTING, PLAYERURL and
            // EXSETTINGS, throws too. Either way the catch shows the refresh toast before anything
            // is written to the table. MAXSUPID, MAXIDM and MAXIDA are optional and stay 0 when
            // absent.
            JSONObject obj = new JSONObject(Y_SystemInfo.v_responseValidContent);
            JSONArray jsonArray = obj.getJSONArray("CheckServerAllocatedPackage20719");
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String msg = jsonObject.getString("MSG");
            String errMsg = "";
            if (msg.equalsIgnoreCase("true")) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    Y_SystemInfo.v_getEXNM = jsonObject.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = jsonObject.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = jsonObject.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = jsonObject.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = jsonObject.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID = jsonObject.getString("SECTIONID");
                    Y_SystemInfo.v_getPGTYPE = jsonObject.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = jsonObject.getString("SDT");
                    Y_SystemInfo.v_getEDT = jsonObject.getString("EDT");
                    Y_SystemInfo.v_getQTIME = jsonObject.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = jsonObject.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = jsonObject.getString("URL");
                    Y_SystemInfo.v_getQCNT = jsonObject.getString("QCNT");
                    Y_SystemInfo.v_getSERVERDATE = jsonObject.getString("GETSERVERDATE");
                    Y_SystemInfo.v_getFLNM = jsonObject.getString("FLNM");


                    //--- Global Variable Standardization....
                    Y_SystemInfo.G_CAT = jsonObject.getString("CATEGORY");
                    // G_VID comes from the row the user tapped, not from the response.
                    Y_SystemInfo.G_VID = Y_SystemInfo.v_selContentID;
                    Y_SystemInfo.G_VNAME = jsonObject.getString("EXNM");
                    Y_SystemInfo.G_VDESCR = jsonObject.getString("DESCR");
                    Y_SystemInfo.G_VKEY = jsonObject.getString("URL");
                    // G_STS is "1" only for LVID, and RVID or any other type gets "0";
                    // display_VdoStsdata uses the same rule.
                    if ( jsonObject.getString("PGTYPE").equalsIgnoreCase("LVID") ) {
                        Y_SystemInfo.G_STS = "1";
                    } else {
                        Y_SystemInfo.G_STS = "0";
                    }
                    Y_SystemInfo.G_VSDT = jsonObject.getString("EXSTDT");
                    // STSTXT becomes G_STSTXT, which UpdateLocalData stores as sts and
                    // StatusAction checks before anything opens.
                    Y_SystemInfo.G_STSTXT = jsonObject.getString("STSTXT");
                    Y_SystemInfo.G_VDOCHATSET = jsonObject.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = jsonObject.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = jsonObject.getString("PLAYERURL");
                    Y_SystemInfo.v_EXSETTINGS= jsonObject.getString("EXSETTINGS");

                    //--- MAXIN ID Cases
                    if(jsonObject.has("MAXSUPID")){Y_SystemInfo.v_getMAXSUPID= Integer.parseInt(jsonObject.getString("MAXSUPID"));}
                    if(jsonObject.has("MAXIDM")){Y_SystemInfo.v_getMAXIDM= Integer.parseInt(jsonObject.getString("MAXIDM"));}
                    if(jsonObject.has("MAXIDA")){Y_SystemInfo.v_getMAXIDA= Integer.parseInt(jsonObject.getString("MAXIDA"));}
                    //--- MAXIN ID Cases

                }


                //--- Update Local Settings
                UpdateLocalData(Y_SystemInfo.v_selContentID);
                //--- Re Fill Local Variables
                RefillLocalVariables();

                // Before this point only the tapped row was updated, with the last element's
                // values, and the lists were reloaded. EDOC opens or downloads the local copy, and
                // ENOT and LINK open Y_WebView with the URL and the item name as subtitle. LVID,
                // RVID and INTR go to OpenVideo, and TEST goes to OpenSelectedTest. Any other type
                // opens nothing but still redraws the list.
                if (StatusAction()) {
                    if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC")) {
                        OpenLocalFile(Y_SystemInfo.v_getFLNM, Y_SystemInfo.v_getURL);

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

                    } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID") ||  Y_SystemInfo.v_selTyp.equalsIgnoreCase("RVID") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("INTR")) {
                        OpenVideo();
                    } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("TEST")) {
                        OpenSelectedTest(Y_SystemInfo.v_selContentID);
                    }

                    //Refresh Listview
                    populate_listview();
                }

            } else {
                // An ERRNUM of "SHOWERROR" shows the response's own MSG text; any other value
                // shows the generic refresh hint.
                jsonObject = jsonArray.getJSONObject(0);
                errMsg = jsonObject.getString("ERRNUM");
                if (errMsg.equalsIgnoreCase("SHOWERROR")) {
                    Toast.makeText(Y_SystemInfo.context, jsonObject.getString("MSG"), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swip down to Refresh.", Toast.LENGTH_LONG).show();
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Parses v_responseSwipeQuery, whose array sits under GetSwipAllocatedQuery_20719. Unlike
     * ServerContentRecieved, it writes each element into its own cached row by EXID as it goes,
     * then reloads the lists and redraws once after the loop. It also fills the v_test_* statics
     * from each element, so after the loop they describe the last element.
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
            Y_SystemInfo.v_getFINBEFORETIME="";
            Y_SystemInfo.v_getUPLDBEFORETIME="";
            //*** Reset Default Value
            Y_SystemInfo.v_RECVD_API_LABMODE = "FALSE";
            Y_SystemInfo.v_test_id = "";
            Y_SystemInfo.v_test_no = "";
            Y_SystemInfo.v_test_name = "";
            Y_SystemInfo.v_test_Qqnt = 0;
            Y_SystemInfo.v_test_duration = "";
            Y_SystemInfo.v_test_setNO="";
            Y_SystemInfo.v_test_ques_no = "";
            Y_SystemInfo.v_getMAXSUPID = 0;
            Y_SystemInfo.v_getMAXIDM = 0;
            Y_SystemInfo.v_getMAXIDA = 0;


            JSONObject obj = new JSONObject(Y_SystemInfo.v_responseSwipeQuery);
            JSONArray jsonArray = obj.getJSONArray("GetSwipAllocatedQuery_20719");
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String msg = jsonObject.getString("MSG");
            if (msg.equalsIgnoreCase("true")) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    // Each element's EXID is both the UpdateLocalData key at the end of this
                    // iteration and the test id. An EXID with no cached row is parsed but changes
                    // no row.
                    Y_SystemInfo.v_getEXID = jsonObject.getString("EXID");
                    Y_SystemInfo.v_test_id = jsonObject.getString("EXID");

                    Y_SystemInfo.v_getEXNO = jsonObject.getString("CATEGORY");
                    Y_SystemInfo.v_test_no=jsonObject.getString("CATEGORY");

                    Y_SystemInfo.v_getEXNM = jsonObject.getString("EXNM");
                    Y_SystemInfo.v_test_name = jsonObject.getString("EXNM");

                    Y_SystemInfo.v_getEXSTDT = jsonObject.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = jsonObject.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = jsonObject.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = jsonObject.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID = jsonObject.getString("SECTIONID");
                    // A SECTIONID holding several ids collapses to "0": "4,9" becomes "0", while
                    // "4" stays "4". This overwrites the raw value set on the line before.
                    Y_SystemInfo.v_getSECTIONID = (jsonObject.getString("SECTIONID").contains(",")) ? "0" : jsonObject.getString("SECTIONID");
                    Y_SystemInfo.v_getPGTYPE = jsonObject.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = jsonObject.getString("SDT");
                    Y_SystemInfo.v_getEDT = jsonObject.getString("EDT");
                    Y_SystemInfo.v_getQTIME = jsonObject.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = jsonObject.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = jsonObject.getString("URL");
                    Y_SystemInfo.v_getQCNT = jsonObject.getString("QCNT");
                    Y_SystemInfo.v_test_ques_no = jsonObject.getString("QCNT");
                    // QCNT must be an integer string; "" or "abc" makes parseInt throw. The loop
                    // then ends in the catch toast: elements before it are already written to the
                    // table, later ones are not, and the lists are not reloaded.
                    Y_SystemInfo.v_test_Qqnt = Integer.parseInt(jsonObject.getString("QCNT"));
                    Y_SystemInfo.v_getDUR = jsonObject.getString("EXDUR");
                    Y_SystemInfo.v_test_duration = jsonObject.getString("EXDUR");
                    Y_SystemInfo.v_EXSETTINGS = jsonObject.getString("EXSETTINGS");
                    Y_SystemInfo.v_getFLNM = jsonObject.getString("FLNM");
                    Y_SystemInfo.v_test_setNO = jsonObject.getString("SETNO");
                    Y_SystemInfo.v_getFINBEFORETIME=jsonObject.getString("FINBEFORETIME");
                    Y_SystemInfo.v_getUPLDBEFORETIME=jsonObject.getString("UPLDBEFORETIME");

                    //Standardization ***Start
                    Y_SystemInfo.G_CAT = jsonObject.getString("CATEGORY");
                    Y_SystemInfo.G_VID = jsonObject.getString("EXID");
                    Y_SystemInfo.G_VNAME = jsonObject.getString("EXNM");
                    Y_SystemInfo.G_VKEY = jsonObject.getString("URL");
                    Y_SystemInfo.G_STS = jsonObject.getString("STS");
                    Y_SystemInfo.G_VSDT = jsonObject.getString("EXSTDT");
                    // On this path both G_STS and G_STSTXT take STS, and that value is what
                    // UpdateLocalData stores as sts for the element.
                    Y_SystemInfo.G_STSTXT = jsonObject.getString("STS");
                    Y_SystemInfo.G_VDOCHATSET = jsonObject.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = jsonObject.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = jsonObject.getString("PLAYERURL");

                    //--- MAXIN ID Cases
                    if(jsonObject.has("MAXSUPID")){Y_SystemInfo.v_getMAXSUPID= Integer.parseInt(jsonObject.getString("MAXSUPID"));}
                    if(jsonObject.has("MAXIDM")){Y_SystemInfo.v_getMAXIDM= Integer.parseInt(jsonObject.getString("MAXIDM"));}
                    if(jsonObject.has("MAXIDA")){Y_SystemInfo.v_getMAXIDA= Integer.parseInt(jsonObject.getString("MAXIDA"));}

                    //insert FRESH DATA INTO LOCAL_USER_DATA
                    UpdateLocalData(jsonObject.getString("EXID"));

                }

                //--- Re Fill Local Variables
                RefillLocalVariables();
                //--- Show Data To List View
                populate_listview();


            } else {
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Adapter over the two parallel lists from populate_listview: display names and their exids.
     * Every other column comes from the shared lists through indexOf on the exid, so when exids
     * repeat, each such row shows the first match's details. isEnabled returns false for every
     * position, so the list's own item clicks are off and each row gets its own click listener.
     */
    public class CustomAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        ArrayList<String> result, exID;

        public CustomAdapter(ArrayList<String> rsult, ArrayList<String> IDrsult) {
            result = rsult;
            exID = IDrsult;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                // If no dialog exists, dismiss throws; the error is only logged and the adapter is
                // still built.
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                android.util.Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns the position rather than the row data.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public class Holder {
            TextView lgndRight,lgndLeft, ttlDate, title, txtNoDataMsg, AttDate, Category;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is never reused, so colours
            // and visibility from an earlier row cannot carry over. Holder only groups the view
            // lookups for this call.
            Holder holder = new Holder();
            View rowView;
            rowView = inflater.inflate(R.layout.p1_row_package, null);
            String ResultName = result.get(i);
            String exID_list = exID.get(i);

            try {
                holder.lgndLeft = rowView.findViewById(R.id.lgndLeft);
                int getColorFont = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTWHITE);
                holder.lgndLeft.setTextColor(getColorFont);
                holder.ttlDate = rowView.findViewById(R.id.ttlDate);
                holder.title = rowView.findViewById(R.id.title);
                holder.Category = rowView.findViewById(R.id.Category);
                holder.AttDate = rowView.findViewById(R.id.attDate);
                holder.lgndRight = rowView.findViewById(R.id.lgndRight);
                holder.txtNoDataMsg = rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);

                // An empty shared exid list means the single row is the placeholder, so every
                // field except the no-data message is hidden.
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

                    //Truncating character ":" then set Title to make Title only
                    String[] titleTruncat = ResultName.split(":");
                    // Only the text before the first colon is shown: "Algebra: Part 1" shows
                    // "Algebra", and a name without a colon is shown whole.
                    holder.title.setText(titleTruncat[0]);

                    //LeftLegend Color & Right Legend Color Setting Based On Content Type & Status
                    // LVID : Live Class
                    // RVID : Recorded Class
                    // ENOT : Note
                    // EDOC : Document
                    // LINK : Link
                    // INTR : Interactive Content
                    // Other types : Tests
                        if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("")) {
                            // If the exid is missing from the shared list, indexOf gives -1 and
                            // get throws. The outer catch then returns the row with no click
                            // listener. Codes outside the listed cases get the test colour, and an
                            // empty pgtype keeps the layout colour.
                            switch (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).toUpperCase()) {
                                case "LVID":
                                    int getColorLeftLive = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LIVE);
                                    holder.lgndLeft.setBackgroundColor(getColorLeftLive);
                                    break;
                                case "RVID":
                                    int getColorLeftRecord = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_RECORD);
                                    holder.lgndLeft.setBackgroundColor(getColorLeftRecord);
                                    break;
                                case "ENOT":
                                    int getColorLeftNotes = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_NOTES);
                                    holder.lgndLeft.setBackgroundColor(getColorLeftNotes);
                                    break;
                                case "EDOC":
                                    int getColorLeft = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_DOC);
                                    holder.lgndLeft.setBackgroundColor(getColorLeft);
                                    break;
                                case "LINK":
                                    int getColorLeftLink = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LINK);
                                    holder.lgndLeft.setBackgroundColor(getColorLeftLink);
                                    break;
                                case "INTR":
                                    int getColorLeftInter = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_INTERACTIVE);
                                    holder.lgndLeft.setBackgroundColor(getColorLeftInter);
                                    break;
                                case "MDOC":
                                    int getColorLeftMDOC = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_MDOC);
                                    holder.lgndLeft.setBackgroundColor(getColorLeftMDOC);
                                    break;
                                default:
                                    //OMR & CBT TEST Color Show
                                    int getColorLeftCBT = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
                                    holder.lgndLeft.setBackgroundColor(getColorLeftCBT);
                            }
                        }

                    try {
                        // Status names match case-insensitively through toUpperCase. An unlisted
                        // or empty status keeps the layout's own right-legend colour, because
                        // nothing is set for it.
                        if (!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("")) {
                            switch (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).toUpperCase()) {
                                case "PENDING":
                                    int getColorRightPending = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PENDING);
                                    holder.lgndRight.setBackgroundColor(getColorRightPending);
                                    break;
                                case "OPENED":
                                    int getColorRightOpened = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                    holder.lgndRight.setBackgroundColor(getColorRightOpened);
                                    break;
                                case "ABSENT":
                                    int getColorRight = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_MISS);
                                    holder.lgndRight.setBackgroundColor(getColorRight);
                                    break;
                                case "PASSED":
                                    int getColorRightPass = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PASSED);
                                    holder.lgndRight.setBackgroundColor(getColorRightPass);
                                    break;
                                case "COMING":
                                    int getColorRightComing = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_COMING);
                                    holder.lgndRight.setBackgroundColor(getColorRightComing);
                                    break;
                                case "INVALID":
                                    int getColorInvalid = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_INVALID);
                                    holder.lgndRight.setBackgroundColor(getColorInvalid);
                                    break;

                                default:
                                    break;
                            }
                        }


                        //Datetime convert for layout
                        Y_SystemInfo constant_data_file = new Y_SystemInfo();
                        final String v_sqlDATAEXSTDT = constant_data_file.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)));
                        final String v_sqlDATAEXENDT = constant_data_file.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)));

                        // '#' in the category becomes '-', so "Algebra[2]# Intro" shows as
                        // "Algebra[2]- Intro". An empty category leaves the layout's text.
                        if (!Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("")) {
                            holder.Category.setText(Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).replace("#","-"));
                        }

                        // The date range shows only when both start and end are non-empty, each
                        // formatted by ConvertDateTimeFormat and joined with a bar.
                        if (!Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("")) {
                            holder.ttlDate.setText(v_sqlDATAEXSTDT + "   |   " + v_sqlDATAEXENDT);
                        }

                        //left Legend Show & The value of exID_list are type change in this switch case
                        String v_SideLegend_STRING = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list));
                        // Known codes become short labels. Any other pgtype, such as INTR, MDOC or
                        // a longer test code, is shown exactly as stored.
                        switch (v_SideLegend_STRING.toUpperCase()) {
                            case "LVID":
                                v_SideLegend_STRING = "Live";
                                break;
                            case "RVID":
                                v_SideLegend_STRING = "Video";
                                break;
                            case "ENOT":
                                v_SideLegend_STRING = "Notes";
                                break;
                            case "EDOC":
                                v_SideLegend_STRING = "Docs";
                                break;
                            case "LINK":
                                v_SideLegend_STRING = "Links";
                                break;
                            case "TEST":
                                v_SideLegend_STRING = "Test";
                                break;
                            default:
                                break;

                        }
                        holder.lgndLeft.setText(v_SideLegend_STRING);

                        //Attended date text color
                        int getColorAD = ContextCompat.getColor(Y_SystemInfo.context, R.color.H5_COLOR);
                        holder.AttDate.setTextColor(getColorAD);

                        // When SDT is set, the type picks the wording: an RVID row reads "Viewed
                        // on " plus the formatted SDT, and LVID reads "Attended on". Any pgtype
                        // containing "TEST" gets "Started on". Other types leave AttDate as the
                        // layout has it.
                        if (!Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).isEmpty() && Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)) != null) {
                            final String v_sqlDATAEXSTDTConvert = constant_data_file.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)));

                            if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("RVID")) {
                                holder.AttDate.setVisibility(View.VISIBLE);
                                holder.AttDate.setText("Viewed on " + v_sqlDATAEXSTDTConvert);
                            } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("LVID")) {
                                holder.AttDate.setVisibility(View.VISIBLE);
                                holder.AttDate.setText("Attended on " + v_sqlDATAEXSTDTConvert);
                            } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("ENOT")) {
                                holder.AttDate.setVisibility(View.VISIBLE);
                                holder.AttDate.setText("Read on " + v_sqlDATAEXSTDTConvert);
                            }
                            else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("EDOC")) {
                                holder.AttDate.setVisibility(View.VISIBLE);
                                holder.AttDate.setText("Downloaded on " + v_sqlDATAEXSTDTConvert);
                            } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("LINK")) {
                                holder.AttDate.setVisibility(View.VISIBLE);
                                holder.AttDate.setText("Opened on " + v_sqlDATAEXSTDTConvert);
                            }
                            else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).contains("TEST")) {
                                holder.AttDate.setVisibility(View.VISIBLE);
                                holder.AttDate.setText("Started on " + v_sqlDATAEXSTDTConvert);
                            }

                        }

                        //--- DOCUMENT STATUS START
                        boolean IsFileExist = false;
                        // For EDOC rows (matched case-insensitively), a file already present in
                        // the app's Downloads folder turns the right legend to the opened colour,
                        // whatever the stored status. Without storage permission, checkFileExist
                        // shows its toast once for each such row drawn.
                        if (!Y_SystemInfo.v_arr_AllPGTYPE.isEmpty() && Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("eDoc")) {
                            if (!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).equalsIgnoreCase("")) {
                                String v_DocName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list));
                                IsFileExist = checkFileExist(v_DocName);
                            }
                            if (IsFileExist) {
                                int getColorRightOpened = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                holder.lgndRight.setBackgroundColor(getColorRightOpened);
                            }
                        }
                        //--- DOCUMENT ENDED
                    } catch (Exception e) {
                        android.util.Log.e("An error occurred:", e.toString());
                        return rowView;
                    }
                }
            } catch (Exception e) {
                android.util.Log.e("An error occurred:", e.toString());
                return rowView;
            }

            //Rows are clickable except in the NEXT tab or when the list is empty
            try {
                if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT") || Y_SystemInfo.v_arr_AllEXID.isEmpty()) {
                    //Do not do any action
                    return rowView;
                } else {
                    // setId(i) stores the position on the view, so the listener reads it back with
                    // view.getId() and takes the exid from this adapter's list.
                    rowView.setId(i);
                    rowView.setOnClickListener(view -> {
                        //Pick Position
                        int currentpos;
                        currentpos = view.getId();
                        String v_SelContentID = exID.get(currentpos);
                        //Set Default Value
                        Y_SystemInfo.v_selContentSeq="0";
                        // Module and sequence are reset on every tap, so a category without that
                        // information does not inherit the previous row's values.
                        Y_SystemInfo.v_selContentModule="";
                        if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_SelContentID)).equalsIgnoreCase("")) {
                            Y_SystemInfo.v_selContentID = v_SelContentID;

                            // For example, "Algebra[2]# Intro" gives "Algebra[2]" before '#'.
                            // Splitting that on '[' gives "Algebra" and "2]", so the module is
                            // "Algebra" and the sequence "2". A category lacking '#' or '[' keeps
                            // "" and "0".
                            if(Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).contains("#") && Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).contains("[") ) {
                                //Category format: Module[Seq]# Title
                                String ModuleSeq = Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID_list)).split("#")[0].trim();
                                String[] SeqModuleSplit=ModuleSeq.split("\\[");
                                if(!ModuleSeq.isEmpty() && SeqModuleSplit.length>1){
                                    Y_SystemInfo.v_selContentModule=SeqModuleSplit[0].trim();
                                    Y_SystemInfo.v_selContentSeq=SeqModuleSplit[1].replace("\\[","").replace("]","").trim();
                                }
                            }

                            Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_SelContentID));

                            // A downloaded EDOC is marked OPENED and opened directly, without a
                            // server call. ENOT, LINK, RVID, LVID and exact TEST rows, and EDOC
                            // rows without a local file, go through CheckServerPackage. Any other
                            // type, including INTR and MDOC rows, which are coloured above, gets
                            // the refresh toast.
                            if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC")) {
                                boolean IsFileExist = false;
                                if (!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_SelContentID)).equalsIgnoreCase("")) {
                                    String v_DocName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_SelContentID));
                                    IsFileExist = checkFileExist(v_DocName);
                                }

                                if (IsFileExist) {
                                    String v_DocName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_SelContentID));
                                    String v_DocUrl = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(v_SelContentID));
                                    UpdateLocalStatus(Y_SystemInfo.v_selContentID, "OPENED");
                                    OpenLocalFile(v_DocName, v_DocUrl);
                                } else {
                                    CheckServerPackage();
                                }
                            } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("LINK")) {
                                CheckServerPackage();
                            } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("RVID")) {
                                CheckServerPackage();
                            } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID")) {
                                CheckServerPackage();
                            } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("TEST")) {
                                CheckServerPackage();
                            } else {
                                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                            }

                        }

                    });
                }
            } catch (Exception e) {
                try {
                    android.util.Log.e("An error occurred:", e.toString());
                } catch (Exception ee) {
                    android.util.Log.e("An error occurred:", ee.toString());
                }
            }
            return rowView;
        }

        @Override
        public boolean isEnabled(int i) {
            return false;
        }
    }

    /**
     * Writes the test's name, question count, duration, id and number to preferences and starts
     * S2_TestInstr. The duration comes from v_getDUR and the number from v_getEXNO, whichever
     * handler last set them.
     */
    public void OpenSelectedTest(String v_TestID) {
        try {
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("test_name", Y_SystemInfo.v_getEXNM); // Storing test name
            editor.putString("test_ques_no", Y_SystemInfo.v_getQCNT); // Storing question No
            editor.putString("test_duration", Y_SystemInfo.v_getDUR); // Storing test duration
            editor.putString("test_id", v_TestID); // Storing test id
            editor.putString("TestID", v_TestID); // Storing OMR test id
            editor.putString("TestNo", Y_SystemInfo.v_getEXNO);
            Intent intent = new Intent(Y_SystemInfo.context, S2_TestInstr.class);
            // "APP OMR" is tested first because it also contains "APP". Otherwise a pgtype
            // containing CBT or APP gets image_open; the "OMR+CBT+APP" test is already met by CBT.
            // Any other pgtype writes no test_type, so the previously stored value stays.
            if (Y_SystemInfo.v_getPGTYPE.contains("APP OMR")) {
                editor.putString("test_type", "omr_open");
            } else if (Y_SystemInfo.v_getPGTYPE.contains("OMR+CBT+APP") || Y_SystemInfo.v_getPGTYPE.contains("CBT") || Y_SystemInfo.v_getPGTYPE.contains("APP")) {
                editor.putString("test_type", "image_open");
                Y_SystemInfo.v_test_id = Y_SystemInfo.v_getEXID;
                Y_SystemInfo.v_test_no = Y_SystemInfo.v_getEXNO;
            }
            // commit writes synchronously, so the preferences are saved before the next screen
            // starts.
            editor.commit(); // Saving Data
            Y_SystemInfo.context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe to Refresh.", Toast.LENGTH_LONG).show();
            android.util.Log.e("An error occurred:", e.toString());
        }
    }


    /**
     * Looks the video up by exid in the shared lists, fills the G_* statics and opens the player
     * unless the URL is empty or the status is COMING or ABSENT. G_VDOCHATSET is forced to "1", so
     * the chat fetch depends only on v_LABMODE being "OFF" and the status being PENDING or OPENED.
     * An exception, such as get(-1) for an unknown exid, clears the message, and openPlayer then
     * runs with whatever G_VKEY holds.
     */
    public void display_VdoStsdata(String exId) {
        String error_message = "";
        try {
            if (Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("")) {
                error_message = "Invalid Content. Swipe to Refresh.";
            } else {
                Y_SystemInfo.G_VKEY = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId));
                Y_SystemInfo.G_STSTXT = Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId));
                Y_SystemInfo.G_VNAME = Y_SystemInfo.v_arr_AllEXNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId));
                Y_SystemInfo.G_VDESCR = Y_SystemInfo.v_arr_AllEDETAILS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId));
                // Determine if Video is a LIVE or NOT
                if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exId)).equalsIgnoreCase("LVID")) {
                    Y_SystemInfo.G_STS = "1";
                } else {
                    Y_SystemInfo.G_STS = "0";
                }
                Y_SystemInfo.G_VDOCHATSET = "1";

                if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING")) {
                    error_message = "Upcoming Video";
                } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT")) {
                    error_message = "Missed Video";
                } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED")) {
                    if ((Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                        Y_SystemInfo.v_GVDOLSTID = "";
                         Y_SystemInfo.v_vdochatFatchCall = "";
                         Y_SystemInfo.vCallIntervalMethod = "1";
                         new Async_VidoChatFatch();
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
            error_message = "";
        }
        if (!error_message.equalsIgnoreCase("")) {
            Toast.makeText(Y_SystemInfo.context, error_message, Toast.LENGTH_LONG).show();
            Y_SystemInfo.lstView.invalidateViews();
        } else {
            openPlayer(Y_SystemInfo.G_VKEY);
        }
    }

    /**
     * Returns true only when G_STSTXT is PENDING or OPENED. COMING, ABSENT and PASSED each get
     * their own toast, and any other value, including an empty status, gets the generic refresh
     * hint. On false it also redraws the visible rows. A null status throws inside the try, keeps
     * the generic message and returns false.
     */
    public boolean StatusAction() {
        boolean IF_DOWN = true;
        String error_message = "Invalid Content. Swipe to Refresh.";
        try {
            if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING")) {
                error_message = "Upcoming Content";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT")) {
                error_message = "You Missed this Content";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PASSED")) {
                error_message = "Viewing Time Over";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED")) {
                error_message = "";
            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());

        }
        if (!error_message.equalsIgnoreCase("")) {
            Toast.makeText(Y_SystemInfo.context, error_message, Toast.LENGTH_LONG).show();
            Y_SystemInfo.lstView.invalidateViews();
            IF_DOWN = false;
        }

        return IF_DOWN;
    }

    /**
     * Sets v_LABMODE to "OFF" itself, so the chat-fetch condition reduces to v_selTyp being LVID;
     * RVID and INTR open the player without it. An empty G_VKEY shows the refresh hint instead. An
     * exception clears the message, so openPlayer is still called.
     */
    public void OpenVideo() {
        String error_message;
        try {
            if (Y_SystemInfo.G_VKEY.equalsIgnoreCase("")) {
                error_message = "Invalid Content. Swipe down to Refresh.";
            } else {
                Y_SystemInfo.v_LABMODE = "OFF";


                Y_SystemInfo.G_VDOCHATSET = "";
                if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID")){
                    Y_SystemInfo.G_VDOCHATSET="1";
                }


                if ((Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                    Y_SystemInfo.v_GVDOLSTID = "";
                    Y_SystemInfo.v_vdochatFatchCall = "";
                    Y_SystemInfo.vCallIntervalMethod = "1";
                    new Async_VidoChatFatch();
                }
                error_message = "";
            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
            error_message = "";
        }
        if (!error_message.equalsIgnoreCase("")) {
            Toast.makeText(Y_SystemInfo.context, error_message, Toast.LENGTH_LONG).show();
            Y_SystemInfo.lstView.invalidateViews();
        } else {
            openPlayer(Y_SystemInfo.G_VKEY);
        }
    }

    /**
     * Reads the VIDEOPLAYER entry from v_EXSETTINGS, a list of KEY:VALUE pairs separated by '|' or
     * '#'. "0" gives YOUTUBE, "1" VIMEO and "2" JW; for example, "AUTOPLAY:1|VIDEOPLAYER:2" gives
     * "JW". Other values, a missing entry, or null or empty settings give YOUTUBE, and a later
     * VIDEOPLAYER entry overrides an earlier one. An entry like "VIDEOPLAYER:" throws on index 1,
     * and the catch returns the value found so far.
     */
    public String GetPlayer() {
        String v_RIETURN = "YOUTUBE";
        try {
            String[] Settings;
            String[] Settings_split;
            if (Y_SystemInfo.v_EXSETTINGS != null && !Y_SystemInfo.v_EXSETTINGS.isEmpty()) {
                Settings = Y_SystemInfo.v_EXSETTINGS.replace("|", "#").split("#");

                for (String settings : Settings) {
                    if (settings.contains(":")) {
                        Settings_split = settings.split(":");
                        if (!Settings_split[1].equalsIgnoreCase("") && Settings_split[0].equalsIgnoreCase("VIDEOPLAYER")) {
                            if (Settings_split[1].equalsIgnoreCase("0")) {
                                v_RIETURN = "YOUTUBE";
                            } else if (Settings_split[1].equalsIgnoreCase("1")) {
                                v_RIETURN = "VIMEO";
                            } else if (Settings_split[1].equalsIgnoreCase("2")) {
                                v_RIETURN = "JW";
                            }
                        }
                    }
                }
            } else {
                v_RIETURN = "YOUTUBE";
            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
        return v_RIETURN;
    }


    /**
     * Stores the video key, name and description in statics; an empty name or description leaves
     * the earlier value in place. Every branch builds an intent for C2_WebYoutubePlayVideoChat, so
     * the player choice differs only in what is left in G_PLAYER. This screen finishes after
     * starting it. A null G_PLAYERURL throws at isEmpty, and the catch logs it without starting
     * anything.
     */
    void openPlayer(String val) {
        try {

            Y_SystemInfo.v_videoId = val;
            if (!Y_SystemInfo.G_VNAME.equalsIgnoreCase("")) {
                Y_SystemInfo.v_VideoNm = Y_SystemInfo.G_VNAME.trim();
            }
            if (!Y_SystemInfo.G_VDESCR.equalsIgnoreCase("")) {
                Y_SystemInfo.v_VideoDesc = Y_SystemInfo.G_VDESCR.trim();
            }

            Y_SystemInfo.v_API_KEY = Y_SystemInfo.context.getResources().getString(R.string.youtube_api_key);
            Intent openChooser = new Intent(Y_SystemInfo.context, C2_WebYoutubePlayVideoChat.class);

            // GetPlayer runs on every open, so G_PLAYER always reflects the current v_EXSETTINGS.
            Y_SystemInfo.G_PLAYER = GetPlayer();
            if (!Y_SystemInfo.G_PLAYERURL.isEmpty()) {
                if (Y_SystemInfo.G_PLAYER.equalsIgnoreCase("YOUTUBE")) {
                    openChooser = new Intent(Y_SystemInfo.context, C2_WebYoutubePlayVideoChat.class);
                }else if (Y_SystemInfo.G_PLAYER.equalsIgnoreCase("VIMEO")) {
                    openChooser = new Intent(Y_SystemInfo.context, C2_WebYoutubePlayVideoChat.class);
                } else if (Y_SystemInfo.G_PLAYER.equalsIgnoreCase("JW")) {
                    openChooser = new Intent(Y_SystemInfo.context, C2_WebYoutubePlayVideoChat.class);
                }

            }

            Y_SystemInfo.context.startActivity(openChooser);
            finish();
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }


    /**
     * Returns true only when storage permission is held, the folder named by the appNM preference
     * exists, and fName resolves to an existing file inside its Downloads subfolder. Without
     * permission it shows a centred toast and returns false. For example, "notes.pdf" checks
     * <external storage>/<appNM>/Downloads/notes.pdf, while "../notes.pdf" fails isInsideFolder
     * and returns false.
     */
    boolean checkFileExist(String fName) {
        boolean IF_FILE_EXIST = false;
        try {
            if (!Y_SystemInfo.StoragePerm) {
                Toast toast = Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {

                File fNMCHECK;
                fNMCHECK = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                if (fNMCHECK.exists()) {
                    File downloadsFolder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
                    if (isInsideFolder(downloadsFolder, fName)) {
                        fNMCHECK = new File(downloadsFolder, fName);
                        if (fNMCHECK.exists()) {
                            IF_FILE_EXIST = true;
                        }
                    }
                }


            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }

        return IF_FILE_EXIST;
    }


    /**
     * The name must resolve inside both the app's Downloads folder and the public Downloads
     * folder, since either can be the target. From API 29 the file goes to the public folder and
     * onComplete moves it into the app folder. Below 29 it goes straight to <appNM>/Downloads.
     * Without permission it returns before the final invalidateViews.
     */
    void DownloadFile(String fName, String fileUrl) {
        try {
            if (!Y_SystemInfo.StoragePerm) {
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
                return;
            } else if (!isInsideFolder(new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads"), fName)
                    || !isInsideFolder(new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS), fName)) {
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Y_SystemInfo.context, "File Downloading...", Toast.LENGTH_LONG).show();
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // mkdir creates one level only, so the app folder is created before its Downloads
                // subfolder; each result is only logged.
                File folder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                if (!folder.exists()) {
                    Log.d("mkdir", String.valueOf(folder.mkdir()));
                }

                folder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");

                if (!folder.exists()) {
                    Log.d("mkdir", String.valueOf(folder.mkdir()));
                }

                // The request title is set to fName on both paths, because onComplete takes the
                // title as the file name to move.
                if (Build.VERSION.SDK_INT >= 29) {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fName);
                    request.setTitle(fName);
                    request.setDescription(fName);

                    DownloadManager manager1 = (DownloadManager) Y_SystemInfo.context.getSystemService(Context.DOWNLOAD_SERVICE);

                    manager1.enqueue(request);
                } else {
                    request.setDestinationInExternalPublicDir("/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", fName);
                    request.setTitle(fName);
                    request.setDescription(fName);
                    DownloadManager manager = (DownloadManager) Y_SystemInfo.context.getSystemService(DOWNLOAD_SERVICE);
                    manager.enqueue(request);
                }

            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
        // Runs after every path except the permission return, including a failed request, so
        // visible rows are redrawn with whatever the lists now hold.
        Y_SystemInfo.lstView.invalidateViews();

    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. With folder
     * X/Downloads, "a.pdf" resolves to X/Downloads/a.pdf, which starts with "X/Downloads/" and
     * passes, while "../a.pdf" resolves to X/a.pdf and fails. The appended separator stops a
     * sibling like X/Downloads2 from matching. An empty name resolves to the folder itself, lacks
     * the trailing separator and fails. IOException goes to the caller.
     */
    private static boolean isInsideFolder(File folder, String fName) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return new File(folder, fName).getCanonicalPath().startsWith(base);
    }

    /**
     * Copies src into dst in one transferFrom call, then deletes src and closes both channels, so
     * it acts as a move. FileOutputStream creates or truncates dst. A missing src does nothing.
     * Any exception inside is logged and both channels are closed through closeQuietly, so nothing
     * escapes from the try.
     */
    public void copyFile(File src, File dst) throws IOException {
        if (src.exists()) {
            FileChannel inChannel = null;
            FileChannel outChannel = null;
            try {
                inChannel = new FileInputStream(src).getChannel();
                outChannel = new FileOutputStream(dst).getChannel();
                if (outChannel != null && inChannel != null) {
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                }
                if (inChannel != null) {
                    Log.d("delete", String.valueOf(src.delete()));
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (Exception e) {
                android.util.Log.e("An error occurred:", e.toString());
                closeQuietly(inChannel);
                closeQuietly(outChannel);
            }
        }
    }

    /**
     * Closes a possibly null channel and logs instead of throwing, so cleanup after one failure
     * cannot raise another.
     */
    private static void closeQuietly(FileChannel channel) {
        try {
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Opens the local copy with ACTION_VIEW when the app folder and the file both exist. Otherwise
     * it calls DownloadFile, and this call opens nothing. The name must resolve inside the app's
     * Downloads folder, or the refresh toast is shown. Without storage permission only the
     * permission toast is shown.
     */
    public void OpenLocalFile(String fName, String fileUrl) {
        try {
            if (!Y_SystemInfo.StoragePerm) {
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
            } else if (!isInsideFolder(new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads"), fName)) {
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            } else {
                File fNMCHECK;
                fNMCHECK = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                if (!fNMCHECK.exists()) {
                    DownloadFile(fName, fileUrl);
                } else {

                    fNMCHECK = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", fName);
                    if (!fNMCHECK.exists()) {
                        DownloadFile(fName, fileUrl);
                    } else {
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", fName);

                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String ext = fName.substring(fName.lastIndexOf(".") + 1);
                        String type = mime.getMimeTypeFromExtension(ext);

                        if (type == null) {
                            if (ext.equalsIgnoreCase("pdf")) {
                                type = "application/pdf";
                            } else {
                                type = "*/*";
                            }
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FileProvider needs an authority that matches a provider declared in the
                        // manifest, here the package name plus ".provider", and a file path
                        // covered by that provider's configuration; otherwise getUriForFile
                        // throws. The read-permission flag lets the viewing app open the content
                        // URI.
                        Uri uri = FileProvider.getUriForFile(Y_SystemInfo.context, Y_SystemInfo.v_package_name + ".provider", file);

                        intent.setDataAndType(uri, type);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Y_SystemInfo.lstView.invalidateViews();
                        Y_SystemInfo.context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * The demo account calls getCount for the current section and returns to X_Home; other users
     * return to P0_SubjectPackage. finish() removes this screen so Back does not lead to it again.
     */
    @Override
    public void onBackPressed() {
        Intent intent;

        if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
            Y_Constant_Data_File constantDataFile = new Y_Constant_Data_File();
            constantDataFile.getCount(Y_SystemInfo.v_HOMESECTION);
            intent = new Intent(Y_SystemInfo.context,X_Home.class);
        }else {
            intent = new Intent(Y_SystemInfo.context,P0_SubjectPackage.class);
        }

        Y_SystemInfo.context.startActivity(intent);
        finish();
    }

}
