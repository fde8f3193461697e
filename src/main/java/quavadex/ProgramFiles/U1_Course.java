/*
 * Shows course content (documents, notes, links, videos, tests) from a local SQLite table,
 * courselist, filtered by section, date window or category, and opens the item a user taps. Nearly
 * all state lives in static fields of Y_SystemInfo: onCreate loads preferences into them, builds
 * the views, then runs getMaxExid, call_api, fillCategoryDDL and BTNCLICK in that order. BTNCLICK
 * records the filter key, and getLocalCourse turns it into a query whose rows fill parallel shared
 * lists, which populate_listview and CustomAdapter render. ServerContentRecieved and
 * OnSwipeDataRecieved parse stored server responses, write them into courselist and redraw.
 * Documents are found on external storage or fetched through DownloadManager.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckServerContent;
import quavadex.ApiFile.Async_GetServerCourse;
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
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps only txtSubNM1 and the download receiver as its own fields; views, data lists, flags and
 * the database handle are static fields of Y_SystemInfo, so any code that changes those fields
 * changes what this screen reads on its next query or redraw.
 */
public class U1_Course extends AppCompatActivity
{
    /**
     * Shows the saved sub-course name, or the multiple_subjects string for the DemoAppUser
     * account.
     */
    TextView txtSubNM1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The shared context is set before anything reads it and again after the layout is set;
        // the receiver, toasts, dialogs and started activities below all go through it rather than
        // through this.
        Y_SystemInfo.context = this;
        // Cleared so the BTNCLICK calls made during start-up do not fire call_SwipeApi; only the
        // swipe-refresh listener sets it to SWIPE.
        Y_SystemInfo.v_CallSwipeQuery = "";
        Y_SystemInfo.sharedPreferences =  getSharedPreferences("user_data", MODE_PRIVATE);
        Y_SystemInfo.v_callAllApi =  Y_SystemInfo.sharedPreferences.getString("callallapi", "");
        Y_SystemInfo.v_SelSubCourseID =  Y_SystemInfo.sharedPreferences.getString("selsubcourseid", "");
        Y_SystemInfo.v_SelSubCourseNM =  Y_SystemInfo.sharedPreferences.getString("selsubcoursenm", "");
        // When the keys are absent, gtest and gcontent default to MAP while the other values
        // default to an empty string.
        Y_SystemInfo.v_GTEST =  Y_SystemInfo.sharedPreferences.getString("gtest", "MAP");
        Y_SystemInfo.v_GCONTENT =  Y_SystemInfo.sharedPreferences.getString("gcontent", "MAP");
        Y_SystemInfo.v_sname =  Y_SystemInfo.sharedPreferences.getString("username", "");
        // The stored ThemeType, or an empty string if none was saved, is handed over before the
        // layout is inflated.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.u1_layout_course);
        Y_SystemInfo.context = this;
        Y_SystemInfo.v_text_1 = "frm_act_All";
        Y_SystemInfo.actionBar = getSupportActionBar();
        String activityName = "Course";
        // Picks the title word from the home section, ignoring case: for example video gives
        // Videos. Any other section keeps the default Course.
        switch ( Y_SystemInfo.v_HOMESECTION.toUpperCase()) {
            case "COURSE":
                activityName = "Course";
                break;
            case "VIDEO":
                activityName = "Videos";
                break;
            case "ENOT":
                activityName = "Notes";
                break;
            case "EDOC":
                activityName = "Document";
                break;
            case "LINK":
                activityName = "Links";
                break;
        }
        // Compares against the four-letter text null, which a saved course name can hold; any
        // other value, empty included, is added after a colon, giving for example Videos: Physics.
        if(! Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null"))
            Y_SystemInfo.constant_data_file.set_ActionBar(activityName +": "+ Y_SystemInfo.v_SCOURSENM, "");
        else
            Y_SystemInfo.constant_data_file.set_ActionBar(activityName,"");

        // The three buttons map to fixed filter keys in the listeners below, regardless of their
        // ids: btnToday sets NEW, btnPrevWk sets PENDING and btnNxtWk sets NEXT.
        Y_SystemInfo.btnToday = findViewById(R.id.btnToday);
         Y_SystemInfo.btnNxtWk = findViewById(R.id.btnNxtWeek);
         Y_SystemInfo.btnPrevWk = findViewById(R.id.btnPrevWeek);

        txtSubNM1 = findViewById(R.id.txtSubNM1);
        txtSubNM1.setText( Y_SystemInfo.v_SelSubCourseNM);

        // ddlMonth is the category dropdown (its id is ddlCategory); fillCategoryDDL fills it and
        // its listener below switches the list to the CATEGORY filter.
        Y_SystemInfo.ddlMonth = findViewById(R.id.ddlCategory);

        // For the DemoAppUser account the Today button is hidden and the dropdown takes its place
        // with a fixed height and layout weight 3, the label reads multiple_subjects, and the
        // screen opens on the PENDING filter.
        if( Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser"))
        {
             Y_SystemInfo.btnToday.setVisibility(View.GONE);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Converts 40 dp to pixels with rounding: at density 2.0 this is 40 × 2 + 0.5 = 80.5,
            // cast down to 80; at density 1.5 it is 60.5, giving 60.
            int height = (int) ((40f * dm.density) + 0.5f);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, 3f );
            Y_SystemInfo.ddlMonth.setLayoutParams(param);
            txtSubNM1.setText(R.string.multiple_subjects);
             // Since this is no longer null, the NEW default further down is skipped and the first
             // BTNCLICK lights the previous-week button.
             Y_SystemInfo.v_ActiveCourseBtn = "PENDING";
        }
         Y_SystemInfo.lstView = (ListView) findViewById(R.id.DataListView);
         Y_SystemInfo.v_cid =  Y_SystemInfo.sharedPreferences.getInt("cid", 0);
         Y_SystemInfo.v_mid =  Y_SystemInfo.sharedPreferences.getString("mid", "");
         Y_SystemInfo.v_pin =  Y_SystemInfo.sharedPreferences.getString("pin", "");
        // IF NOT EXISTS keeps the rows from earlier runs. Only maxsupid, maxidm and maxida are
        // integers; every other column is VARCHAR, so exid and sectionid compare as text in the
        // queries below.
        String create_table = "CREATE TABLE IF NOT EXISTS courselist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR, maxsupid INTEGER, maxidm INTEGER, maxida INTEGER);";
         // The handle is opened on every onCreate and kept in a shared field that every query and
         // update in this class uses.
         Y_SystemInfo.sqLiteDatabase =  Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
         Y_SystemInfo.sqLiteDatabase.execSQL(create_table);
        // Runtime storage permission is only requested below API 30. While a request is pending,
        // StoragePerm keeps its earlier value; onRequestPermissionsResult sets it once granted.
        if (Build.VERSION.SDK_INT < 30)
        {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
            else
            {
                 Y_SystemInfo.StoragePerm = true;
            }
        }
        else
         Y_SystemInfo.StoragePerm = true;
        boolean isNetworkAvailable =  Y_SystemInfo.isNetworkAvailable( Y_SystemInfo.context);
         Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.activity_main_swipe_refresh_layout);
         Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
         // On swipe the local maxima are recomputed and call_api runs before the flag is set, so
         // an offline call_api redraw does not see the flag for this swipe; the flag is consumed
         // by the next BTNCLICK, whichever path calls it.
         Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getMaxExid();
            call_api();
             Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
        });
         Y_SystemInfo system_info_file_1 = new  Y_SystemInfo();
        system_info_file_1.FillAdsData("Course");
        getMaxExid();
        call_api();
        // The dropdown gets its adapter before BTNCLICK, which reads its selected position and may
        // reset it to 0.
        fillCategoryDDL();
        // The active key is static, so a value left by an earlier visit to this screen is kept and
        // the screen reopens on that filter; only a never-set key falls back to NEW.
        if( Y_SystemInfo.v_ActiveCourseBtn==null)
             Y_SystemInfo.v_ActiveCourseBtn="NEW";
        BTNCLICK( Y_SystemInfo.v_ActiveCourseBtn);
         // Each button stores its key as the active one and reruns BTNCLICK, which recolours the
         // buttons, resets the dropdown and reloads the list.
         Y_SystemInfo.btnToday.setOnClickListener(view -> {
             Y_SystemInfo.v_ActiveCourseBtn ="NEW";
            BTNCLICK(  Y_SystemInfo.v_ActiveCourseBtn);
        });
         Y_SystemInfo.btnPrevWk.setOnClickListener(view -> {
             Y_SystemInfo.v_ActiveCourseBtn = "PENDING";
            BTNCLICK( Y_SystemInfo.v_ActiveCourseBtn);
        });
         Y_SystemInfo.btnNxtWk.setOnClickListener(view -> {
             Y_SystemInfo.v_ActiveCourseBtn = "NEXT";
            BTNCLICK( Y_SystemInfo.v_ActiveCourseBtn);
        });
         // Choosing a category switches the list to the CATEGORY filter; nothing happens when no
         // item is chosen.
         Y_SystemInfo.ddlMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as the placeholder and ignored, so BTNCLICK resetting the
                // dropdown to 0 does not start a category load.
                int v_position =  Y_SystemInfo.ddlMonth.getSelectedItemPosition();
                if(v_position!=0)
                {
                     Y_SystemInfo.v_ActiveCourseBtn = "CATEGORY";
                     // Here v_selDate holds the category text, not a date: picking Algebra makes
                     // the query match any category containing Algebra, such as Ch1#Algebra.
                     Y_SystemInfo.v_selDate =  Y_SystemInfo.v_arr_DistinctCategory.get(position);
                     Y_SystemInfo.v_selAction = "CATEGORY";
                    BTNCLICK( Y_SystemInfo.v_ActiveCourseBtn);
                }
            }
        });
        Y_SystemInfo system_info_file =  new  Y_SystemInfo();
        TextView textView = findViewById(R.id.txtMemberInfo);
        system_info_file.MemberInfo(textView);
        /***** COPY FILE AFTER DOWNLOAD COMPLETES *****/
        // Exported, because the download service sends from another process.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver( onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        else
            registerReceiver( onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** The download receiver registered in onCreate lives as long as this screen. */
    @Override
    protected void onDestroy() {
        unregisterReceiver(onComplete);
        super.onDestroy();
    }
    /**
     * When a DownloadManager job finishes successfully, its title, which DownloadFile sets to the
     * file name, is used to copy the file from the public downloads folder into the
     * appNM/Downloads folder and delete the original. For notes.pdf the destination is
     * appNM/Downloads/notes.pdf under external storage. Any failure is logged and the broadcast is
     * otherwise ignored.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent)
        {
            try {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
                    DownloadManager manager = (DownloadManager) Y_SystemInfo.context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Cursor c = manager.query(query);
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if(c.getCount() > 0) {
                            int status = c.getInt(columnIndex);
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                // The title is the bare file name that DownloadFile passed to
                                // setTitle, so it can be joined to either folder.
                                String mFilePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                                if(mFilePath != null && ! mFilePath.isEmpty()){
                                    File sourceDir = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
                                    File destinationDir = new File(Environment.getExternalStorageDirectory() + "/" +  Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads");
                                    // Both checks must pass: a title such as ../x.pdf resolves
                                    // outside the folders and is rejected, so the copy only reads
                                    // and writes inside the two folders.
                                    if (isWithinFolder(sourceDir, mFilePath) && isWithinFolder(destinationDir, mFilePath)) {
                                        File source = new File(sourceDir, mFilePath);
                                        File destination = new File(destinationDir, mFilePath);
                                        copyFile(source, destination);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
    };
    /**
     * Highlights the button for the given action key, records the key as the current filter and
     * reloads the list. PENDING, PASSED and PREV light the previous-week button, TODAY and NEW the
     * today button, NEXT the next-week button; CATEGORY and any other key leave all three plain.
     * Each button case also resets the dropdown to position 0, so a date filter and a category are
     * not both shown as chosen.
     */
    public void BTNCLICK(String v_selDate) {
        final int txtColor_BLACK = ContextCompat.getColor( Y_SystemInfo.context, R.color.SYS_TXTBLACK);
        final int txtColor_WHITE = ContextCompat.getColor( Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
        final int bgrColor = ContextCompat.getColor( Y_SystemInfo.context, R.color.TAB_COLOR);
        final int bgrColor_ACTIVE = ContextCompat.getColor( Y_SystemInfo.context, R.color.BTN_BGRCOLOR);


         // All three buttons are reset to the inactive colours first, so at most one stays
         // highlighted after the switch.
         Y_SystemInfo.btnToday.setTextColor(txtColor_BLACK);
         Y_SystemInfo.btnPrevWk.setTextColor(txtColor_BLACK);
         Y_SystemInfo.btnNxtWk.setTextColor(txtColor_BLACK);

         Y_SystemInfo.btnToday.setBackgroundColor(bgrColor);
         Y_SystemInfo.btnPrevWk.setBackgroundColor(bgrColor);
         Y_SystemInfo.btnNxtWk.setBackgroundColor(bgrColor);

        switch (v_selDate){
            case "PENDING":
            case "PASSED":
            case "PREV":
                if( Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0)
                     Y_SystemInfo.ddlMonth.setSelection(0);

                 Y_SystemInfo.btnPrevWk.setTextColor(txtColor_WHITE);
                 Y_SystemInfo.btnPrevWk.setBackgroundColor(bgrColor_ACTIVE);
                break;
            case "TODAY":
            case "NEW":
                if( Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0)
                     Y_SystemInfo.ddlMonth.setSelection(0);
                 Y_SystemInfo.btnToday.setTextColor(txtColor_WHITE);
                 Y_SystemInfo.btnToday.setBackgroundColor(bgrColor_ACTIVE);
                break;
            case "NEXT":
                if( Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0)
                     Y_SystemInfo.ddlMonth.setSelection(0);
                 Y_SystemInfo.btnNxtWk.setTextColor(txtColor_WHITE);
                 Y_SystemInfo.btnNxtWk.setBackgroundColor(bgrColor_ACTIVE);
                break;
        }
         // For CATEGORY, v_selDate keeps the category text stored by the dropdown listener; any
         // other key overwrites it with the key itself, for example NEXT.
         if(!v_selDate.equalsIgnoreCase("CATEGORY"))
              Y_SystemInfo.v_selDate = v_selDate;
         Y_SystemInfo.v_selAction = v_selDate;
        // A pending swipe flag is consumed here, after the filter is recorded and before the local
        // list is redrawn from courselist.
        if( Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE"))
        {
             // Clearing the flag before call_SwipeApi matters: its offline branch calls BTNCLICK
             // again, which now finds the flag empty instead of looping.
             Y_SystemInfo.v_CallSwipeQuery = "";
            call_SwipeApi();
        }
        getLocalCourse();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
         // Every item id is passed to the shared help dialog together with the Course page key.
         Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "Course");
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches request code 3 from onCreate. A denial or an empty result leaves StoragePerm as
        // it was, and while it is false checkFileExist, DownloadFile and OpenLocalFile stop with a
        // toast.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Y_SystemInfo.StoragePerm = true;
        }
    }
    /*****GET SERVER COURSE LIST*****/
    void call_api()
    {
        // Online, a progress dialog is created with its message but not shown by this method
        // (CustomAdapter's constructor dismisses it), and Async_GetServerCourse is constructed.
        // Offline, the list is redrawn from local rows with the active filter, the swipe spinner
        // stops and the no-refresh toast appears.
        try {
            boolean isNetworkAvailable =  Y_SystemInfo.isNetworkAvailable( Y_SystemInfo.context);
            if (isNetworkAvailable)
            {
                 Y_SystemInfo.progressDialog = new ProgressDialog( Y_SystemInfo.context);
                 Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                // Constructing the object is the whole online step here; no method is called on it
                // in this class.
                Async_GetServerCourse objServerCourse = new Async_GetServerCourse();
            }
            else
            {
                // The swipe listener sets its flag only after call_api returns, so this redraw
                // does not see the flag from the swipe in progress.
                BTNCLICK( Y_SystemInfo.v_ActiveCourseBtn);
                 Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                 Y_SystemInfo.constant_data_file.no_fresh_toast( Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /*****GET SWIPE DATA*****/
    void call_SwipeApi() {
        try
        {
            // Same pattern as call_api with Async_GetServerSwipe; offline it dismisses the current
            // dialog and redraws with the key held in v_ActiveTestBtn rather than
            // v_ActiveCourseBtn.
            boolean isNetworkAvailable =  Y_SystemInfo.isNetworkAvailable( Y_SystemInfo.context);
            if (isNetworkAvailable) {
                 Y_SystemInfo.progressDialog = new ProgressDialog( Y_SystemInfo.context);
                 Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                Async_GetServerSwipe setting_data = new Async_GetServerSwipe();
            }
            else
            {
                 Y_SystemInfo.progressDialog.dismiss();
                BTNCLICK( Y_SystemInfo.v_ActiveTestBtn);
                 Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                 Y_SystemInfo.constant_data_file.no_fresh_toast( Y_SystemInfo.context);
            }
        }
        catch (Exception e) {
             Y_SystemInfo.progressDialog.dismiss();
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Overwrites one courselist row, matched by exid, with the v_get* fields, G_STSTXT as sts and
     * v_EXSETTINGS; ord, flnm, setno, finishbeforetime, uploadbeforetime and exdur are left
     * untouched. Values are bound as arguments, so quotes in names need no escaping. An exid with
     * no row changes nothing and no row is inserted, so the shared fields must be filled before
     * the call.
     */
    public void UpdateLocalData(String v_courseID) {
        try {
            String sql = "Update courselist set exnm=?, exstdt=?, exendt=?, pgtype=?, category=?, sdt=?, edt=?, section=?, sectionid=?,"
                    + " qtime=?, edetails=?, url=?, qcnt=?, sts=?, exsettings=?, maxsupid=?, maxidm=?, maxida=? where exid=?";
             Y_SystemInfo.sqLiteDatabase.execSQL(sql, new Object[]{
                     Y_SystemInfo.v_getEXNM, Y_SystemInfo.v_getEXSTDT, Y_SystemInfo.v_getEXENDT, Y_SystemInfo.v_getPGTYPE,
                     Y_SystemInfo.v_getCATEGORY, Y_SystemInfo.v_getSDT, Y_SystemInfo.v_getEDT, Y_SystemInfo.v_getSECTION,
                     Y_SystemInfo.v_getSECTIONID, Y_SystemInfo.v_getQTIME, Y_SystemInfo.v_getEDETAILS, Y_SystemInfo.v_getURL,
                     Y_SystemInfo.v_getQCNT, Y_SystemInfo.G_STSTXT, Y_SystemInfo.v_EXSETTINGS,
                     Y_SystemInfo.v_getMAXSUPID, Y_SystemInfo.v_getMAXIDM, Y_SystemInfo.v_getMAXIDA, v_courseID});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Recomputes the highest maxidm and maxida stored locally and writes them to the shared
     * fields. It resets them to 0 first, so an empty table leaves 0; for example rows (5,2) and
     * (9,7) give 9 and 7. A NULL or non-numeric value reads as 0, so the other rows still set the
     * maxima. v_MAXEXID is only ever reset here.
     */
    public void getMaxExid() {
        try
        {
             Y_SystemInfo.v_MAXEXID = 0;
             Y_SystemInfo.v_MAXEXIDM = 0;
             Y_SystemInfo.v_MAXEXIDA = 0;
            List<Integer> listIDI = new ArrayList<Integer>();
            List<Integer> listIDA = new ArrayList<Integer>();
            // The order by has no effect on the result, since only the largest value of each
            // column is kept.
            Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery("select maxidm, maxida from courselist order by exid", null);
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    listIDI.add(c.getInt(c.getColumnIndex("maxidm")));
                    listIDA.add(c.getInt(c.getColumnIndex("maxida")));
                    c.moveToNext();
                }
            }
            if (! listIDA.isEmpty()) {
                 Y_SystemInfo.v_MAXEXIDA = Collections.max(listIDA);
            }
            if (! listIDI.isEmpty()) {
                 Y_SystemInfo.v_MAXEXIDM = Collections.max(listIDI);
            }
            c.close();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Reruns the getLocalCourse query for the current filter and refills the seventeen shared
     * lists in lockstep, one entry per row in each. Unlike getLocalCourse it redraws only when no
     * row matches; with rows it leaves drawing to whoever called it, as OnSwipeDataRecieved does
     * by calling populate_listview right after.
     */
    public void RefillLocalVariables()
    {
        try {
            //----Fill array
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
            // Rows whose exid is the text '0' are always left out of the list.
            String selectQuery = "Select * from courselist where exid!='0' ";
            // The saved sub-course ids are pasted into the IN list as stored, so a value like 3,7
            // gives sectionid in(3,7); a null or empty value applies no section filter.
            if( Y_SystemInfo.v_SelSubCourseID!=null &&  !Y_SystemInfo.v_SelSubCourseID.isEmpty())
                selectQuery = "Select * from courselist where exid!='0' and sectionid in("+ Y_SystemInfo.v_SelSubCourseID +") ";
            // The home section narrows by the first four letters of pgtype, so a pgtype of RVIDX
            // still counts as RVID. COURSE uses the v_TOKEN list, pasted as stored, and drops
            // TEST, but adds nothing when v_TOKEN is empty; VIDEO keeps LVID and RVID; an empty or
            // unknown section adds no clause.
            if( !Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {
                    selectQuery += ( ! Y_SystemInfo.v_TOKEN.isEmpty() ? "and substr(pgtype,1,4) in("+ Y_SystemInfo.v_TOKEN +") and substr(pgtype,1,4) not in ('TEST')  " : "");
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    selectQuery += "and substr(pgtype,1,4) in('LVID','RVID')";
                } else if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    selectQuery += "and substr(pgtype,1,4) in('ENOT')";
                } else if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    selectQuery += "and substr(pgtype,1,4) in('EDOC')";
                } else if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    selectQuery += "and substr(pgtype,1,4) in('LINK')";
                }
            }
            // Today's date is formatted yyyy-MM-dd with Locale.US so the digits are ASCII, which
            // SQLite's date() accepts; the comparisons below are by day, ignoring any time part in
            // exstdt and exendt.
            Date today = Calendar.getInstance().getTime();
            String v_CrDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today);
            String[] selectionArgs = null;
            // Date windows relative to today: NEW keeps items starting today or later, PENDING
            // those that started before today and end today or later, PASSED those that ended
            // before today, TODAY those starting today. A key not listed adds no date clause and
            // shows every row the other filters allow.
            if( Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW")) {
                selectQuery += " and date(exstdt) >= date('" + v_CrDate + "') ";
            }else if( Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
                // For DemoAppUser, PENDING also includes everything starting today or later, so it
                // is PENDING and NEW together: an item that started three days ago and ends
                // tomorrow appears, and so does one starting next week.
                if( Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
                    selectQuery += " and ((date(exstdt) < date('" + v_CrDate + "') and date(exendt) >= date('" + v_CrDate +"')) or (date(exstdt) >= date('" + v_CrDate + "'))) ";
                }
                else {
                    selectQuery += " and date(exstdt) < date('" + v_CrDate + "') and date(exendt) >= date('" + v_CrDate +"') ";
                }
            }else if ( Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) {
                selectQuery += " and date(exendt) < date('" + v_CrDate + "') ";
            }else if ( Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY")) {
                selectQuery += " and date(exstdt) = date('" + v_CrDate + "') ";
            }else if ( Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV")) {
                // PREV spans the eight days before today, both ends included: an item starting
                // eight days ago is listed, one starting nine days ago or today is not.
                selectQuery += "and date(exstdt) between date('" + v_CrDate +"','-8 day') and  date('" + v_CrDate + "','-1 day') ";
            }else if ( Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) {
                // NEXT mirrors PREV forward, from tomorrow through eight days ahead.
                selectQuery += "and date(exstdt) between date('" + v_CrDate +"','+1 day') and  date('" + v_CrDate + "','+8 day') ";
            } else if ( Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) {
                selectQuery += "and category like ? ";
                // The category is bound as an argument wrapped in %, so quotes in it do not alter
                // the query; SQLite's LIKE ignores ASCII case, so algebra matches Ch1#Algebra.
                selectionArgs = new String[]{"%" + Y_SystemInfo.v_selDate + "%"};
            }
            selectQuery += "order by exstdt, ord, exid" ;
            Cursor c =  Y_SystemInfo.sqLiteDatabase.rawQuery(selectQuery, selectionArgs);
            // With no matching row the lists stay empty after the clears above, and
            // populate_listview draws its single no-items row.
            if (c.getCount() > 0 )
            {
                c.moveToFirst();
                while (!c.isAfterLast())
                {
                    // Each column is looked up by name on every row and read as a string, one
                    // entry per list, so index n in every list describes the same row.
                    int ttIndex = c.getColumnIndex("exid");
                     Y_SystemInfo.v_arr_AllEXID.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("exnm");
                     Y_SystemInfo.v_arr_AllEXNM.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("exstdt");
                     Y_SystemInfo.v_arr_AllEXSTDT.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("exendt");
                     Y_SystemInfo.v_arr_AllEXENDT.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("pgtype");
                     Y_SystemInfo.v_arr_AllPGTYPE.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("category");
                     Y_SystemInfo.v_arr_AllCATEGORY.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("sdt");
                     Y_SystemInfo.v_arr_AllSDT.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("edt");
                     Y_SystemInfo.v_arr_AllEDT.add(c.getString(ttIndex));

                    ttIndex = c.getColumnIndex("section");
                     Y_SystemInfo.v_arr_AllSECTIONS.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("sectionid");
                     Y_SystemInfo.v_arr_AllSECTIONID.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("qtime");
                     Y_SystemInfo.v_arr_AllQTIME.add(c.getString(ttIndex));

                    ttIndex = c.getColumnIndex("edetails");
                     Y_SystemInfo.v_arr_AllEDETAILS.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("url");
                     Y_SystemInfo.v_arr_AllURL.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("qcnt");
                     Y_SystemInfo.v_arr_AllQCNT.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("sts");
                     Y_SystemInfo.v_arr_AllSTS.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("exsettings");
                     Y_SystemInfo.v_arr_AllEXSETTINGS.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("flnm");
                     Y_SystemInfo.v_arr_AllDOCFLNM.add(c.getString(ttIndex));
                    c.moveToNext();
                }
                // The cursor is closed here, but the list on screen is not redrawn on this path.
                c.close();
            }
            else
            {
                c.close();
                populate_listview();
            }
        }catch (Exception e) {
             // On failure the swipe spinner stops; the lists may hold only the rows read before
             // the error.
             Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }
    /********GET LOCAL COURSE LIST******/
    public void getLocalCourse() {
        // Builds the same query as RefillLocalVariables from the sub-course ids, home section and
        // v_selAction, refills the same shared lists, and then always redraws: with the rows
        // found, or with the no-items row when none match. BTNCLICK calls it after each filter
        // change, and call_api's offline branch reaches it through BTNCLICK.
        try
        {
            //----Fill array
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
            String selectQuery = "Select * from courselist where exid!='0' ";
            if( Y_SystemInfo.v_SelSubCourseID!=null &&  !Y_SystemInfo.v_SelSubCourseID.isEmpty())
                selectQuery = "Select * from courselist where exid!='0' and sectionid in("+ Y_SystemInfo.v_SelSubCourseID +") ";
            if( !Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {
                    selectQuery += ( ! Y_SystemInfo.v_TOKEN.isEmpty() ? "and substr(pgtype,1,4) in("+ Y_SystemInfo.v_TOKEN +") and substr(pgtype,1,4) not in ('TEST')  " : "");
                } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    selectQuery += "and substr(pgtype,1,4) in('LVID','RVID')";
                } else if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    selectQuery += "and substr(pgtype,1,4) in('ENOT')";
                } else if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    selectQuery += "and substr(pgtype,1,4) in('EDOC')";
                } else if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    selectQuery += "and substr(pgtype,1,4) in('LINK')";
                }
            }
            Date today = Calendar.getInstance().getTime();
            String v_CrDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today);
            String[] selectionArgs = null;
            if( Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW")){
                selectQuery += " and date(exstdt) >= date('" + v_CrDate + "') ";
            }else if( Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
                if( Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
                    selectQuery += " and ((date(exstdt) < date('" + v_CrDate + "') and date(exendt) >= date('" + v_CrDate +"')) or (date(exstdt) >= date('" + v_CrDate + "'))) ";
                }
                else{
                    selectQuery += " and date(exstdt) < date('" + v_CrDate + "') and date(exendt) >= date('" + v_CrDate +"') ";
                }
            }else if ( Y_SystemInfo.v_selAction.equalsIgnoreCase("PASSED")) {
                selectQuery += " and date(exendt) < date('" + v_CrDate + "') ";
            }else if ( Y_SystemInfo.v_selAction.equalsIgnoreCase("TODAY")) {
                selectQuery += " and date(exstdt) = date('" + v_CrDate + "') ";
            }else if ( Y_SystemInfo.v_selAction.equalsIgnoreCase("PREV")) {
                selectQuery += "and date(exstdt) between date('" + v_CrDate +"','-8 day') and  date('" + v_CrDate + "','-1 day') ";
            }else if ( Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) {
                selectQuery += "and date(exstdt) between date('" + v_CrDate +"','+1 day') and  date('" + v_CrDate + "','+8 day') ";
            } else if ( Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) {
                selectQuery += "and category like ? ";
                selectionArgs = new String[]{"%" + Y_SystemInfo.v_selDate + "%"};
            }
            selectQuery += "order by exstdt, ord, exid" ;
            Cursor c =  Y_SystemInfo.sqLiteDatabase.rawQuery(selectQuery, selectionArgs);
            if (c.getCount() > 0 )
            {
                c.moveToFirst();
                while (!c.isAfterLast())
                {
                    int ttIndex = c.getColumnIndex("exid");
                     Y_SystemInfo.v_arr_AllEXID.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("exnm");
                     Y_SystemInfo.v_arr_AllEXNM.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("exstdt");
                     Y_SystemInfo.v_arr_AllEXSTDT.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("exendt");
                     Y_SystemInfo.v_arr_AllEXENDT.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("pgtype");
                     Y_SystemInfo.v_arr_AllPGTYPE.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("category");
                     Y_SystemInfo.v_arr_AllCATEGORY.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("sdt");
                     Y_SystemInfo.v_arr_AllSDT.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("edt");
                     Y_SystemInfo.v_arr_AllEDT.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("section");
                     Y_SystemInfo.v_arr_AllSECTIONS.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("sectionid");
                     Y_SystemInfo.v_arr_AllSECTIONID.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("qtime");
                     Y_SystemInfo.v_arr_AllQTIME.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("edetails");
                     Y_SystemInfo.v_arr_AllEDETAILS.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("url");
                     Y_SystemInfo.v_arr_AllURL.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("qcnt");
                     Y_SystemInfo.v_arr_AllQCNT.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("sts");
                     Y_SystemInfo.v_arr_AllSTS.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("exsettings");
                     Y_SystemInfo.v_arr_AllEXSETTINGS.add(c.getString(ttIndex));
                    ttIndex = c.getColumnIndex("flnm");
                     Y_SystemInfo.v_arr_AllDOCFLNM.add(c.getString(ttIndex));
                    c.moveToNext();
                }
                // The lists are complete before populate_listview runs; the cursor is closed
                // afterwards.
                populate_listview();
                c.close();
            }
            else
            {
                c.close();
                populate_listview();
            }
        }catch (Exception e) {
             Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }
    /********FILL DATA TO DROP DOWN LIST (CATEGORY)******/
    public void fillCategoryDDL() {
        // Fills the dropdown with the distinct categories allowed by the sub-course and
        // home-section filters, ignoring the date filter, so the choices stay the same whichever
        // button is active.
        try {
             Y_SystemInfo.v_arr_DistinctCategory.clear();
             Y_SystemInfo.v_arr_TempArray.clear();
            String selectQuery = "Select distinct category from courselist where exid!='0' ";
            if( Y_SystemInfo.v_SelSubCourseID!=null &&  !Y_SystemInfo.v_SelSubCourseID.isEmpty())
                selectQuery = "Select distinct category from courselist where exid!='0' and sectionid in("+ Y_SystemInfo.v_SelSubCourseID +") ";
            if( !Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("")) {
                if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("COURSE")) {
                    selectQuery += ( ! Y_SystemInfo.v_TOKEN.isEmpty() ? "and substr(pgtype,1,4) in("+ Y_SystemInfo.v_TOKEN +") and substr(pgtype,1,4) not in ('TEST')  " : "");
                } else if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
                    selectQuery += "and substr(pgtype,1,4) in('LVID','RVID') ";
                } else if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT")) {
                    selectQuery += "and substr(pgtype,1,4) in('ENOT') ";
                } else if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC")) {
                    selectQuery += "and substr(pgtype,1,4) in('EDOC') ";
                } else if ( Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                    selectQuery += "and substr(pgtype,1,4) in('LINK') ";
                }
            }
            // SQL sorts by the full category text, but the list is sorted again after splitting
            // further down.
            selectQuery += "order by category" ;
            Cursor c =  Y_SystemInfo.sqLiteDatabase.rawQuery(selectQuery, null);
            if (c.getCount() > 0)
            {
                c.moveToFirst();
                while (!c.isAfterLast())
                {
                    String v_cat = "";
                    String v_spltStr[];
                    int ttIndex = c.getColumnIndex("category");
                    // Only the part after the first '#' is shown, and it is trimmed. For example
                    // "Ch1#Algebra" becomes "Algebra" and "A#B#C" becomes "B". A value without '#'
                    // is shown trimmed and whole. A value ending in '#' gives an empty name and,
                    // like a NULL value, is skipped.
                    if( c.getString(ttIndex) == null)
                        v_cat = "";
                    else if( c.getString(ttIndex).contains("#")){
                        v_spltStr = c.getString(ttIndex).split("#", -1);
                        v_cat = v_spltStr[1].trim();
                    }
                    else
                        v_cat = c.getString(ttIndex).trim();
                    if (!v_cat.isEmpty()) Y_SystemInfo.v_arr_TempArray.add(v_cat);
                    c.moveToNext();
                }
                c.close();
            }
            else
            {
                c.close();
            }
            // Both branches put the placeholder at index 0, so the dropdown always has at least
            // that one entry.
            if( !  Y_SystemInfo.v_arr_TempArray.isEmpty())
            {
                 Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            }
            else {
                 Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            }
            // DISTINCT in SQL sees Ch1#Algebra and Ch2#Algebra as two values; after splitting both
            // read Algebra, and the LinkedHashSet keeps one of them, in first-seen order.
            Set<String> set = new LinkedHashSet<>( Y_SystemInfo.v_arr_TempArray);
             Y_SystemInfo.v_arr_DistinctCategory.addAll(set);
            // The final sort uses case-sensitive String order, with uppercase before lowercase;
            // the placeholder begins with -, which sorts before digits and letters.
            if( ! Y_SystemInfo.v_arr_DistinctCategory.isEmpty()){
                Collections.sort( Y_SystemInfo.v_arr_DistinctCategory);
            }
             // A new adapter replaces the old one on each call; a selection callback for position
             // 0 that follows is ignored by the listener.
             Y_SystemInfo.ddlMonth.setAdapter(new ArrayAdapter<String>( Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item,  Y_SystemInfo.v_arr_DistinctCategory));
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /********FILLING DATA TO LISTVIEW******/
    void populate_listview() {
        // Builds two parallel lists, display names and ids, from the shared lists, optionally adds
        // the ad header and footer, and sets a new CustomAdapter on the shared list view.
        try
        {
            ArrayList<String> resultArray = new ArrayList<>();
            ArrayList<String> ExID = new ArrayList<>();
            // An empty result becomes one placeholder row with id 0, so the adapter still has a
            // row to draw, and getView shows the no-data message for it.
            if ( Y_SystemInfo.v_arr_AllEXNM.isEmpty()) {
                resultArray.add("No Items to show in this List!");
                ExID.add("0");
            }
            // Index i in v_arr_AllEXNM and v_arr_AllEXID refers to the same row because both are
            // filled in the same loop.
            for (int i = 0; i <  Y_SystemInfo.v_arr_AllEXNM.size(); i++) {
                resultArray.add( Y_SystemInfo.v_arr_AllEXNM.get(i));
                ExID.add( Y_SystemInfo.v_arr_AllEXID.get(i));
            }
            /*****ADD HEADER AND FOOTER ADS IMAGES*****/
            try {
                // Header and footer views are prepared only when at least one ad image string is
                // non-empty.
                if(( Y_SystemInfo.v_HEADER_ADS_BASE64!=null && ! Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) || ( Y_SystemInfo.v_FOOTER_ADS_BASE64!=null && ! Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())){
                    LayoutInflater inflater = (LayoutInflater) LayoutInflater.from( Y_SystemInfo.context);
                    View headerView = inflater.inflate(R.layout.lib_headerimg, null,false);
                    View footerView = inflater.inflate(R.layout.lib_footerimg, null,false);
                    ImageButton btnHEADERImage = headerView.findViewById(R.id.adsHeaderImg);
                    ImageButton btnFOOTERImage = footerView.findViewById(R.id.adsFooterImg);

                    // Both images start hidden and each is shown only after its Base64 string
                    // decodes; a malformed string throws in Base64.decode, is logged by the inner
                    // catch, and the list still gets its adapter below.
                    btnHEADERImage.setVisibility(View.GONE);
                    btnFOOTERImage.setVisibility(View.GONE);
                    if( Y_SystemInfo.v_HEADER_ADS_BASE64!=null && ! Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()){
                        byte[] encodeByte = Base64.decode( Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        btnHEADERImage.setImageBitmap(BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length));
                        btnHEADERImage.setVisibility(View.VISIBLE);
                    }
                    if( Y_SystemInfo.v_FOOTER_ADS_BASE64!=null && ! Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()){
                        byte[] encodeByte = Base64.decode( Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        btnFOOTERImage.setImageBitmap(BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length));
                        btnFOOTERImage.setVisibility(View.VISIBLE);
                    }
                    headerView.setClickable(true);
                    // A header or footer is added only when the list has none; on later calls the
                    // newly inflated view is passed to removeHeaderView or removeFooterView
                    // instead, so this method adds at most one of each to the list view.
                    footerView.setClickable(true);
                    //--Check header--//
                    if( Y_SystemInfo.lstView.getHeaderViewsCount() == 0 )
                        Y_SystemInfo.lstView.addHeaderView(headerView, null, false);
                    else
                         Y_SystemInfo.lstView.removeHeaderView(headerView);
                    //--Check footer--//
                    if( Y_SystemInfo.lstView.getFooterViewsCount() == 0 )
                        Y_SystemInfo.lstView.addFooterView(footerView, null, false);
                    else
                         Y_SystemInfo.lstView.removeFooterView(footerView);
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            if ( ! resultArray.isEmpty()) {
                // Each redraw builds a new adapter, and its constructor also dismisses the shared
                // progress dialog.
                CustomAdapter customAdapter = new CustomAdapter(resultArray, ExID);
                 Y_SystemInfo.lstView.setAdapter(customAdapter);
            }
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    /*****OPEN ADS HEADER & FOOTER IMAGES*****/
    public void HeaderClick(View view) {
        // Opens the header ad address in Y_WebView, marking COURSE as the landing key and the
        // shared context as the page to return to; a null or empty address does nothing.
        try {
            if( Y_SystemInfo.v_HEADER_ADS_URL!=null && ! Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()){
                 Y_SystemInfo.v_landHome = "COURSE";
                 Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                 Y_SystemInfo.WebViewUrl_address =  Y_SystemInfo.v_HEADER_ADS_URL;
                 Y_SystemInfo.WebViewSub = "Ads: Course";
                Intent home = new Intent( Y_SystemInfo.context, Y_WebView.class);
                startActivity(home);
            }
        }catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Same as HeaderClick, using the footer ad address.
     */
    public void FooterClick(View view) {
        try {
            if( Y_SystemInfo.v_FOOTER_ADS_URL!=null && ! Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()){
                 Y_SystemInfo.v_landHome = "COURSE";
                 Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                 Y_SystemInfo.WebViewUrl_address =  Y_SystemInfo.v_FOOTER_ADS_URL;
                 Y_SystemInfo.WebViewSub = "Ads: Course";
                Intent home = new Intent( Y_SystemInfo.context, Y_WebView.class);
                startActivity(home);
            }
        }catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    /*****LIST ADAPTER FOR COURSE ITEMS*****/
    public class CustomAdapter extends BaseAdapter
    {
        /**
         * result holds the display names and exID the matching ids, both in list order, as built
         * by populate_listview.
         */
        ArrayList<String> result; ArrayList<String> exID; private final LayoutInflater inflater;
        public CustomAdapter(ArrayList<String> prgmNameList, ArrayList<String> ExID) {
            this.result = prgmNameList; this.exID=ExID;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                 // Dismissing here closes whatever progress dialog call_api, call_SwipeApi or
                 // CheckServerCourse last left in the shared field; if there is none, the error is
                 // only logged.
                 Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }
        @Override
        public boolean isEnabled(int position) {
            // Every position reports disabled, so the ListView does not handle item clicks or
            // selection; taps are handled by the listener getView puts on each row view.
            return false;
        }
        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position itself; rows are looked up through
            // exID instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        public class Holder
        {
            TextView lgndLeft, lgndRight, title, AttDate, ttlDate, Category, txtNoDataMsg;
        }
        @Override
        public View getView(int i, View convertView, ViewGroup parent)
        {
            // A new row and holder are inflated on every call and convertView is not reused, so no
            // colours or texts from a recycled row carry over.
            Holder holder = new Holder(); View rowView;
            rowView = inflater.inflate(R.layout.u1_row_course, null);
            try{
                holder.lgndLeft = rowView.findViewById(R.id.lgndLeft);
                final int txtColor_WHITE = ContextCompat.getColor( Y_SystemInfo.context, R.color.SYS_TXTWHITE);
                holder.lgndLeft.setTextColor(txtColor_WHITE);
                holder.ttlDate = rowView.findViewById(R.id.ttlDate);
                holder.title = rowView.findViewById(R.id.title);
                holder.Category = rowView.findViewById(R.id.Category);
                holder.AttDate = rowView.findViewById(R.id.attDate);
                holder.lgndRight = rowView.findViewById(R.id.lgndRight);
                holder.txtNoDataMsg = rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);
                // With the shared id list empty, the row shows only the no-data text and returns
                // before any lookup.
                if( Y_SystemInfo.v_arr_AllEXID.isEmpty())
                {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.lgndLeft.setVisibility(View.GONE);
                    holder.ttlDate.setVisibility(View.GONE);
                    holder.title.setVisibility(View.GONE);
                    holder.Category.setVisibility(View.GONE);
                    holder.AttDate.setVisibility(View.GONE);
                    holder.lgndRight.setVisibility(View.GONE);
                    return rowView;
                }
                holder.lgndLeft.setVisibility(View.VISIBLE);
                holder.ttlDate.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);
                holder.Category.setVisibility(View.VISIBLE);
                holder.lgndRight.setVisibility(View.VISIBLE);
                String result1 = result.get(i);
                String exID1 = exID.get(i);
                String[] spl;
                // Only the text before the first colon becomes the title: Unit 1: Motion shows
                // Unit 1, and a name without a colon is shown whole.
                spl = result1.split(":");
                holder.title.setText(spl[0]);
                String CV_LMSCONTENTTYP = "";
                // Every field is found at the row id's first position in v_arr_AllEXID, so if two
                // rows share an id, both show the first one's data.
                CV_LMSCONTENTTYP = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1));
                if( ! CV_LMSCONTENTTYP.equalsIgnoreCase(""))
                {
                    // Left legend colour by content type, matched ignoring case; any type not
                    // listed, TEST included, gets the test colour, and an empty type keeps the
                    // layout's colour.
                    switch (CV_LMSCONTENTTYP.toUpperCase()){
                        case "EDOC":
                            final int txtColor_DOC = ContextCompat.getColor( Y_SystemInfo.context, R.color.LF_CONTENT_DOC);;
                            holder.lgndLeft.setBackgroundColor(txtColor_DOC); break;
                        case "MDOC":
                            final int txtColor_MDOC = ContextCompat.getColor( Y_SystemInfo.context, R.color.LF_CONTENT_MDOC);;
                            holder.lgndLeft.setBackgroundColor(txtColor_MDOC); break;
                        case "LINK":
                            final int txtColor_LINK = ContextCompat.getColor( Y_SystemInfo.context, R.color.LF_CONTENT_LINK);;
                            holder.lgndLeft.setBackgroundColor(txtColor_LINK); break;
                        case "ENOT":
                            final int txtColor_NOTES = ContextCompat.getColor( Y_SystemInfo.context, R.color.LF_CONTENT_NOTES);;
                            holder.lgndLeft.setBackgroundColor(txtColor_NOTES); break;
                        case "INTR":
                            final int txtColor_INTERACTIVE = ContextCompat.getColor( Y_SystemInfo.context, R.color.LF_CONTENT_INTERACTIVE);;
                            holder.lgndLeft.setBackgroundColor(txtColor_INTERACTIVE); break;
                        case "LVID":
                            final int txtColor_VLIVE = ContextCompat.getColor( Y_SystemInfo.context, R.color.LF_CONTENT_LIVE);;
                            holder.lgndLeft.setBackgroundColor(txtColor_VLIVE); break;
                        case "RVID":
                            final int txtColor_VRECORD = ContextCompat.getColor( Y_SystemInfo.context, R.color.LF_CONTENT_RECORD);;
                            holder.lgndLeft.setBackgroundColor(txtColor_VRECORD); break;
                        default:
                            final int txtColor_TEST = ContextCompat.getColor( Y_SystemInfo.context, R.color.LF_TEST_CBT);;
                            holder.lgndLeft.setBackgroundColor(txtColor_TEST);;
                    }
                }
                // The same variable is reused for the status: known statuses colour the right
                // legend, while other and empty statuses keep the layout colour.
                CV_LMSCONTENTTYP = Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1));
                if( ! CV_LMSCONTENTTYP.equalsIgnoreCase(""))
                {
                    switch (CV_LMSCONTENTTYP.toUpperCase()){
                        case "COMING":
                            final int txtColor1 = ContextCompat.getColor( Y_SystemInfo.context, R.color.RF_CONTENT_COMING);;
                            holder.lgndRight.setBackgroundColor(txtColor1); break;
                        case "PENDING":
                            final int txtColor2 = ContextCompat.getColor( Y_SystemInfo.context, R.color.RF_CONTENT_PENDING);;
                            holder.lgndRight.setBackgroundColor(txtColor2); break;
                        case "PASSED":
                            final int txtColor3 = ContextCompat.getColor( Y_SystemInfo.context, R.color.RF_CONTENT_PASSED);;
                            holder.lgndRight.setBackgroundColor(txtColor3); break;
                        case "ABSENT":
                            final int txtColor4 = ContextCompat.getColor( Y_SystemInfo.context, R.color.RF_CONTENT_MISS);;
                            holder.lgndRight.setBackgroundColor(txtColor4); break;
                        case "OPENED":
                            final int txtColor5 = ContextCompat.getColor( Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);;
                            holder.lgndRight.setBackgroundColor(txtColor5); break;
                        case "INVALID":
                            final int txtColor6 = ContextCompat.getColor( Y_SystemInfo.context, R.color.RF_CONTENT_INVALID);;
                            holder.lgndRight.setBackgroundColor(txtColor6); break;
                        default:
                            break;
                    }
                }
                /*********SHOW DATE IN LIST**********/
                Y_SystemInfo system_info_file1 = new  Y_SystemInfo();
                String v_exstdt = system_info_file1.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)));
                String v_exendt = system_info_file1.ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)));
                // Every # in the category becomes -, so Ch1#Algebra shows as Ch1-Algebra; an empty
                // category leaves the layout text.
                if( ! Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("")){
                    String spltCat = Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).replace("#","-");
                    holder.Category.setText(spltCat);
                }
                // The date range appears only when both start and end are non-empty, each
                // formatted by ConvertDateTimeFormat and joined by a bar.
                if( !Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("")) {
                    holder.ttlDate.setText(v_exstdt + "   |   " + v_exendt);
                }
                String v_PGTYPE=Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1));
                // Known type codes get a short label, for example LVID becomes Live; any other
                // code is shown as stored.
                switch (v_PGTYPE.toUpperCase()){
                    case "EDOC":  v_PGTYPE = "Docs"; holder.lgndLeft.setText(v_PGTYPE); break;
                    case "LINK":  v_PGTYPE = "Links"; holder.lgndLeft.setText(v_PGTYPE); break;
                    case "ENOT":  v_PGTYPE = "Notes"; holder.lgndLeft.setText(v_PGTYPE); break;
                    case "RVID":  v_PGTYPE = "Video"; holder.lgndLeft.setText(v_PGTYPE); break;
                    case "LVID":  v_PGTYPE = "Live"; holder.lgndLeft.setText(v_PGTYPE); break;
                    case "TEST":  v_PGTYPE = "Test"; holder.lgndLeft.setText(v_PGTYPE); break;
                    default:  holder.lgndLeft.setText(v_PGTYPE); break;
                }
                final int txtColor_DOC = ContextCompat.getColor( Y_SystemInfo.context, R.color.H5_COLOR);;
                holder.AttDate.setTextColor(txtColor_DOC);
                // When sdt is set, its formatted date is shown with a verb chosen by type: RVID
                // Viewed, LVID Attended, ENOT Read, EDOC Downloaded, LINK Opened, and any type
                // containing TEST Started. Other types leave AttDate as in the layout.
                if( !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("") && ( ! Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).isEmpty() && Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1))!=null)) {
                    String v_SDate ="";
                    v_SDate = new Y_SystemInfo().ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)));
                    if( Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("RVID")) {
                        holder.AttDate.setVisibility(View.VISIBLE);
                        holder.AttDate.setText("Viewed on "+ v_SDate);
                    }
                    else if( Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("LVID")) {
                        holder.AttDate.setVisibility(View.VISIBLE);
                        holder.AttDate.setText("Attended on "+ v_SDate);
                    }
                    else if( Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("ENOT")) {
                        holder.AttDate.setVisibility(View.VISIBLE);
                        holder.AttDate.setText("Read on "+ v_SDate);
                    }
                    else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("EDOC") ) {
                        holder.AttDate.setVisibility(View.VISIBLE);
                        holder.AttDate.setText("Downloaded on "+ v_SDate);
                    }
                    else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("LINK") ) {
                        holder.AttDate.setVisibility(View.VISIBLE);
                        holder.AttDate.setText("Opened on "+ v_SDate);
                    }
                    else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).contains("TEST") ) {
                        holder.AttDate.setVisibility(View.VISIBLE);
                        holder.AttDate.setText("Started on "+ v_SDate);
                    }
                }
                // For documents, a copy found by checkFileExist turns the right legend to the
                // opened colour, replacing the status colour set above; without storage permission
                // the check shows its toast and returns false.
                if( !Y_SystemInfo.v_arr_AllPGTYPE.isEmpty() && Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("eDoc"))
                {
                    boolean checkFileExist = false;
                    if(! Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("")){
                        final String docName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1));
                        checkFileExist = checkFileExist(docName);
                    }
                    if(checkFileExist){
                        final int txtColor5 = ContextCompat.getColor( Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);;
                        holder.lgndRight.setBackgroundColor(txtColor5);
                    }
                }
            } catch (Exception e) {
                // If anything above fails, the row is returned as built so far, without a tap
                // listener.
                Log.e("An error occurred:", e.toString());
                return rowView;
            }
            try {
                /*****CHECK PAST AND CURRENT WEEK BUTTON ACTION*****/
                if( !  Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")){
                    if(! Y_SystemInfo.v_arr_AllEXID.isEmpty() ){
                        // The row's view id is set to its position, so the listener can find the
                        // row's id in exID when tapped.
                        rowView.setId(i);
                        rowView.setOnClickListener(view -> {
                            int id = view.getId();
                            String exID1 = exID.get(id);
                            // Rows with an empty type do nothing. A document whose file is already
                            // stored is marked OPENED in courselist and opened directly without a
                            // server check; a missing file, and ENOT, LINK, RVID, LVID and TEST
                            // rows, go through CheckServerCourse. Types compare whole and ignore
                            // case, so any other type shows the invalid-content toast.
                            if ( ! Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("")) {
                                // The selected id and type go into shared fields because
                                // ServerContentRecieved later reads them to pick the row to update
                                // and the way to open it.
                                Y_SystemInfo.v_selContentID = exID1;
                                Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(Y_SystemInfo.v_selContentID));
                                if( Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC"))
                                {
                                    boolean checkFileExist = false;
                                    if(! Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1)).equalsIgnoreCase("")){
                                        final String docName = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1));
                                        checkFileExist = checkFileExist(docName);
                                    }
                                    if(checkFileExist){
                                        final String v_file = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1));
                                        final String v_url = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID1));
                                        UpdateLocalStatus( Y_SystemInfo.v_selContentID, "OPENED");
                                        OpenLocalFile(v_file, v_url);
                                    } else
                                        CheckServerCourse();
                                }
                                else if( Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT") ||  Y_SystemInfo.v_selTyp.equalsIgnoreCase("LINK")){
                                    CheckServerCourse();
                                }
                                else if( Y_SystemInfo.v_selTyp.equalsIgnoreCase("RVID") ){
                                    CheckServerCourse();
                                }
                                else if( Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID") ){
                                    CheckServerCourse();
                                }
                                else if( Y_SystemInfo.v_selTyp.equalsIgnoreCase("TEST") ){
                                    CheckServerCourse();
                                }
                                else {
                                    Toast.makeText( Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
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
    }
    /***** CHECK IF SELECTED COURSE EXIST ON SERVER AND GET LATEST DATA FORM SERVER*****/
    public void CheckServerCourse()
    {
        // Makes sure the shared context is this screen, then online shows a progress dialog and
        // constructs Async_CheckServerContent; offline it stops the swipe spinner and shows the
        // no-refresh toast. The selected id and type must already be in the shared fields.
        try {
            // Resetting the context here matters because the dialog, toasts and started activities
            // that follow all use it.
            if( !(  Y_SystemInfo.context instanceof U1_Course))
                 Y_SystemInfo.context = this;
            boolean isNetworkAvailable =  Y_SystemInfo.isNetworkAvailable( Y_SystemInfo.context);
            if(isNetworkAvailable)
            {
                 Y_SystemInfo.progressDialog = new ProgressDialog( Y_SystemInfo.context);
                 Y_SystemInfo.progressDialog.setMessage("Please wait…");
                 Y_SystemInfo.progressDialog.show();
                Async_CheckServerContent objGetCourse = new Async_CheckServerContent();
            } else {
                 Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                 Y_SystemInfo.constant_data_file.no_fresh_toast( Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /*****UPDATE COURSE STATUS ON LOCAL DATABASE*****/
    public void UpdateLocalStatus(String v_ExID, String v_sts) {
        // Changes only sts for the row with that exid, with both values bound; an unknown id
        // changes nothing.
        try {
            String sql = "Update courselist set sts=? where exid=?";
             Y_SystemInfo.sqLiteDatabase.execSQL(sql, new Object[]{v_sts, v_ExID});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Shows the given text in the shared alert under the title System Alert.
     */
    public void ShowInvalidTimeMsg(String v_msg) {
        try
        {
            Y_SystemInfo sys_info_file1 = new  Y_SystemInfo();
            sys_info_file1.SHOWALERT("System Alert", v_msg);
        } catch (Exception ex){
            Log.e("An error occurred:", ex.toString());
        }
    }
    public void ServerContentRecieved()
    {
        // Every field UpdateLocalData writes, except G_STSTXT, is cleared first, so values from an
        // earlier response cannot reach the row; G_STSTXT is overwritten by the loop before it is
        // saved.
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
             Y_SystemInfo.v_getMAXSUPID =0;
             Y_SystemInfo.v_getMAXIDM = 0;
             Y_SystemInfo.v_getMAXIDA = 0;
             Y_SystemInfo.G_PLAYERURL = "";
            // The stored response text must hold an array under this key; the first element's MSG
            // decides whether any data is used.
            JSONObject obj =  new JSONObject( Y_SystemInfo.v_responseValidContent);
            JSONArray jsonArray = obj.getJSONArray("CheckServerAllocatedContent20719");
            JSONObject jObject0 = jsonArray.getJSONObject(0);
            String check = jObject0.getString("MSG");
            // MSG is compared ignoring case, so TRUE also passes. Every element is read into the
            // same shared fields, so with several elements the last one's values are kept and
            // written.
            if (check.equalsIgnoreCase("true")) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                     Y_SystemInfo.v_getEXNM = jObject.getString("EXNM");
                     Y_SystemInfo.v_getEXSTDT = jObject.getString("EXSTDT");
                     Y_SystemInfo.v_getEXENDT = jObject.getString("EXENDT");
                     Y_SystemInfo.v_getCATEGORY = jObject.getString("CATEGORY");
                     Y_SystemInfo.v_getSECTION = jObject.getString("SECTIONS");
                     Y_SystemInfo.v_getSECTIONID = jObject.getString("SECTIONID");
                     Y_SystemInfo.v_getPGTYPE = jObject.getString("PGTYPE");
                     Y_SystemInfo.v_getSDT = jObject.getString("SDT");
                     Y_SystemInfo.v_getEDT = jObject.getString("EDT");
                     Y_SystemInfo.v_getQTIME = jObject.getString("QTIME");
                     Y_SystemInfo.v_getEDETAILS = jObject.getString("EDETAILS");
                     Y_SystemInfo.v_getURL = jObject.getString("URL");
                     Y_SystemInfo.v_getQCNT = jObject.getString("QCNT");
                     Y_SystemInfo.v_getSERVERDATE = jObject.getString("GETSERVERDATE");
                     Y_SystemInfo.v_getFLNM = jObject.getString("FLNM");
                     Y_SystemInfo.G_CAT=jObject.getString("CATEGORY");
                     // G_VID comes from the tapped row, not from the response.
                     Y_SystemInfo.G_VID =  Y_SystemInfo.v_selContentID;
                     Y_SystemInfo.G_VNAME = jObject.getString("EXNM");
                     Y_SystemInfo.G_VDESCR = jObject.getString("DESCR");
                     Y_SystemInfo.G_VKEY = jObject.getString("URL");
                    // G_STS is 1 for a live video and 0 for every other type.
                    if(jObject.getString("PGTYPE").equalsIgnoreCase("LVID"))
                         Y_SystemInfo.G_STS="1";
                    else
                         Y_SystemInfo.G_STS="0";
                     Y_SystemInfo.G_VSDT = jObject.getString("EXSTDT");
                     Y_SystemInfo.G_STSTXT = jObject.getString("STSTXT");
                     Y_SystemInfo.G_VDOCHATSET = jObject.getString("CHATSETTING");
                     Y_SystemInfo.G_VDOPLAYERSET = jObject.getString("PLAYERSETTING");
                     Y_SystemInfo.G_PLAYERURL = jObject.getString("PLAYERURL");
                     Y_SystemInfo.v_EXSETTINGS = jObject.getString("EXSETTINGS");

                    // The three maxima are optional; when absent they stay 0 from the reset above.
                    // A present but non-numeric value throws, and the catch shows the
                    // invalid-content toast before anything is saved.
                    if (jObject.has("MAXSUPID")) {
                         Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(jObject.getString("MAXSUPID"));
                    }
                    if (jObject.has("MAXIDM")) {
                         Y_SystemInfo.v_getMAXIDM = Integer.parseInt(jObject.getString("MAXIDM"));
                    }
                    if (jObject.has("MAXIDA")) {
                         Y_SystemInfo.v_getMAXIDA = Integer.parseInt(jObject.getString("MAXIDA"));
                    }
                }
                // The row is written first and the lists are reread, so the later redraw shows the
                // new status; the STSTXT value held in G_STSTXT is saved as sts.
                UpdateLocalData( Y_SystemInfo.v_selContentID);
                RefillLocalVariables();
                // StatusAction itself shows the reason and refreshes the rows when it refuses, so
                // nothing else is done in that case.
                boolean allowAction = StatusAction();
                if(allowAction)
                {
                    // The way to open comes from v_selTyp, set when the row was tapped, not from
                    // the response's PGTYPE. EDOC opens or downloads the file named in the
                    // response, ENOT and LINK open the URL in Y_WebView, LVID, RVID and INTR go to
                    // OpenVideo and TEST to OpenSelectedTest; any other type only redraws.
                    if( Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC")){
                        OpenLocalFile( Y_SystemInfo.v_getFLNM, Y_SystemInfo.v_getURL);
                    }
                    else if( Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT") ||  Y_SystemInfo.v_selTyp.equalsIgnoreCase("LINK")){
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_getURL;
                        Y_SystemInfo.WebViewSub =  Y_SystemInfo.v_getEXNM;
                         Y_SystemInfo.returnPageContext =  Y_SystemInfo.context;
                        Intent pp = new Intent( Y_SystemInfo.context, Y_WebView.class);
                         Y_SystemInfo.context.startActivity(pp);
                    }
                    else if( Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID") ||  Y_SystemInfo.v_selTyp.equalsIgnoreCase("RVID") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("INTR")){
                        OpenVideo();
                    }
                    else if( Y_SystemInfo.v_selTyp.equalsIgnoreCase("TEST")){
                        OpenSelectedTest( Y_SystemInfo.v_selContentID);
                    }
                    populate_listview();
                }
            } else {
                // When MSG is not true, nothing is written to the table and the list is not
                // refreshed.
                Toast.makeText( Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        }catch (Exception e) {
            Toast.makeText( Y_SystemInfo.context, "Invalid Content. Swip down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }
    public void OnSwipeDataRecieved() {
        // Applies a swipe response to many rows: each element is written to its own row by EXID,
        // whereas ServerContentRecieved writes only the tapped row. The shared test fields are
        // cleared first and then hold the last element's values; v_RECVD_API_LABMODE is set to
        // FALSE and nothing in this method changes it again.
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
             Y_SystemInfo.G_PLAYERURL = "";
            //Y_SystemInfo test data
             Y_SystemInfo.v_test_id = "";
             Y_SystemInfo.v_test_no = "";
             Y_SystemInfo.v_test_name = "";
             Y_SystemInfo.v_test_Qqnt = 0;
             Y_SystemInfo.v_test_duration = "";
             Y_SystemInfo.v_test_setNO = "";
             Y_SystemInfo.v_test_ques_no = "";
             Y_SystemInfo.v_getMAXSUPID =0;
             Y_SystemInfo.v_getMAXIDM = 0;
             Y_SystemInfo.v_getMAXIDA = 0;
            // The response must hold an array under this key, and its first element's MSG must
            // read true, ignoring case.
            JSONObject obj =  new JSONObject( Y_SystemInfo.v_responseSwipeQuery);
            JSONArray jsonArray = obj.getJSONArray("GetSwipAllocatedQuery_20719");
            JSONObject jObject0 = jsonArray.getJSONObject(0);
            String check = jObject0.getString("MSG");
            if (check.equalsIgnoreCase("true")) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    // Y_SystemInfo Test Parameters
                     Y_SystemInfo.v_getEXID = jObject.getString("EXID");
                     Y_SystemInfo.v_test_id = jObject.getString("EXID");
                     // CATEGORY is also copied into v_getEXNO and v_test_no, which
                     // OpenSelectedTest stores as TestNo.
                     Y_SystemInfo.v_getEXNO = jObject.getString("CATEGORY");
                     Y_SystemInfo.v_test_no = jObject.getString("CATEGORY");
                     Y_SystemInfo.v_getEXNM = jObject.getString("EXNM");
                     Y_SystemInfo.v_test_name = jObject.getString("EXNM");
                     Y_SystemInfo.v_getEXSTDT = jObject.getString("EXSTDT");
                     Y_SystemInfo.v_getEXENDT = jObject.getString("EXENDT");
                     Y_SystemInfo.v_getCATEGORY = jObject.getString("CATEGORY");
                     Y_SystemInfo.v_getSECTION = jObject.getString("SECTIONS");
                     Y_SystemInfo.v_getSECTIONID = jObject.getString("SECTIONID");
                    // A SECTIONID listing several sections, such as 4,9, is saved as 0, so the row
                    // no longer matches a sub-course filter unless 0 is among the selected ids.
                    if( Y_SystemInfo.v_getSECTIONID.contains(","))
                         Y_SystemInfo.v_getSECTIONID = "0";
                     Y_SystemInfo.v_getPGTYPE = jObject.getString("PGTYPE");
                     Y_SystemInfo.v_getSDT = jObject.getString("SDT");
                     Y_SystemInfo.v_getEDT = jObject.getString("EDT");
                     Y_SystemInfo.v_getQTIME = jObject.getString("QTIME");
                     Y_SystemInfo.v_getEDETAILS = jObject.getString("EDETAILS");
                     Y_SystemInfo.v_getURL = jObject.getString("URL");
                     Y_SystemInfo.v_getQCNT = jObject.getString("QCNT");
                     Y_SystemInfo.v_test_ques_no = jObject.getString("QCNT");
                     // QCNT must parse as an integer; otherwise the loop stops at this element,
                     // rows already written by earlier elements stay updated, and the list is not
                     // redrawn.
                     Y_SystemInfo.v_test_Qqnt = Integer.parseInt(jObject.getString("QCNT"));
                     Y_SystemInfo.v_getDUR = jObject.getString("EXDUR");
                     Y_SystemInfo.v_test_duration = jObject.getString("EXDUR");
                     Y_SystemInfo.v_EXSETTINGS = jObject.getString("EXSETTINGS");
                     Y_SystemInfo.v_getFLNM = jObject.getString("FLNM");
                     Y_SystemInfo.v_test_setNO = jObject.getString("SETNO");
                     Y_SystemInfo.v_getFINBEFORETIME = jObject.getString("FINBEFORETIME");
                     Y_SystemInfo.v_getUPLDBEFORETIME = jObject.getString("UPLDBEFORETIME");
                     Y_SystemInfo.G_CAT=jObject.getString("CATEGORY");
                     Y_SystemInfo.G_VID = jObject.getString("EXID");
                     Y_SystemInfo.G_VNAME = jObject.getString("EXNM");
                     Y_SystemInfo.G_VKEY = jObject.getString("URL");
                     Y_SystemInfo.G_STS = jObject.getString("STS");
                     Y_SystemInfo.G_VSDT = jObject.getString("EXSTDT");
                     // Here the status comes from STS, and UpdateLocalData saves G_STSTXT as the
                     // row's sts.
                     Y_SystemInfo.G_STSTXT = jObject.getString("STS");
                     Y_SystemInfo.G_VDOCHATSET = jObject.getString("CHATSETTING");
                     Y_SystemInfo.G_VDOPLAYERSET = jObject.getString("PLAYERSETTING");
                     Y_SystemInfo.G_PLAYERURL = jObject.getString("PLAYERURL");

                    if (jObject.has("MAXSUPID")) {
                         Y_SystemInfo.v_getMAXSUPID = Integer.parseInt(jObject.getString("MAXSUPID"));
                    }
                    if (jObject.has("MAXIDM")) {
                         Y_SystemInfo.v_getMAXIDM = Integer.parseInt(jObject.getString("MAXIDM"));
                    }
                    if (jObject.has("MAXIDA")) {
                         Y_SystemInfo.v_getMAXIDA = Integer.parseInt(jObject.getString("MAXIDA"));
                    }
                    // The maxima are reset only before the loop, so an element without MAXIDM
                    // inherits the previous element's value: if element one has 12 and element two
                    // has none, both rows are written with 12.
                    UpdateLocalData(jObject.getString("EXID"));
                }
                // Once all rows are written, the lists are reread for the current filter and the
                // list is redrawn.
                RefillLocalVariables();
                populate_listview();
            } else {
                Toast.makeText( Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Toast.makeText( Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }
    public void OpenSelectedTest(String selTestID)
    {
        // Saves the test's name, question count, duration, id and number into preferences, chooses
        // a test_type from the PGTYPE of the last parsed response, and opens S2_TestInstr. Within
        // this class v_getDUR is set only in OnSwipeDataRecieved.
        try {
            SharedPreferences.Editor editor =  Y_SystemInfo.sharedPreferences.edit();
            editor.putString("test_name", Y_SystemInfo.v_getEXNM);
            editor.putString("test_ques_no", Y_SystemInfo.v_getQCNT);
            editor.putString("test_duration", Y_SystemInfo.v_getDUR);
            editor.putString("test_id", selTestID);
            editor.putString("TestID", selTestID);
            editor.putString("TestNo", Y_SystemInfo.v_getEXNO);
            Intent showTestDetails = new Intent( Y_SystemInfo.context, S2_TestInstr.class);
            // APP OMR is checked first because the broader APP check below would also match it. A
            // type matching neither check leaves test_type as previously saved.
            if (Y_SystemInfo.v_getPGTYPE.contains("APP OMR")) {
                editor.putString("test_type", "omr_open");
            } else if (Y_SystemInfo.v_getPGTYPE.contains("OMR+CBT+APP") || Y_SystemInfo.v_getPGTYPE.contains("CBT") || Y_SystemInfo.v_getPGTYPE.contains("APP")) {
                editor.putString("test_type", "image_open");
                 Y_SystemInfo.v_test_id =  Y_SystemInfo.v_getEXID;
                 Y_SystemInfo.v_test_no =  Y_SystemInfo.v_getEXNO;
            }
            // commit writes synchronously, so the saved values are in place before the next screen
            // starts.
            editor.commit();
             Y_SystemInfo.context.startActivity(showTestDetails);
        } catch (Exception e) {
            Toast.makeText( Y_SystemInfo.context, "Invalid Content. Swipe to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }
    public void display_VdoStsdata(String v_selVdoID) {
        // Fills the G_ video fields from the row with the given id and either opens the player or
        // shows why not. An empty URL gives the invalid-content toast, COMING and ABSENT give
        // their own messages, and PENDING or OPENED with v_LABMODE OFF first construct
        // Async_VidoChatFatch after clearing its fields. Any status without a message, PASSED
        // included, opens the player.
        String v_errMsg = "";
        try {
            if(  Y_SystemInfo.v_arr_AllURL.get( Y_SystemInfo.v_arr_AllEXID.indexOf(v_selVdoID))
                    .equalsIgnoreCase("")) {
                v_errMsg = "Invalid Content. Swipe to Refresh.";
            } else {
                 Y_SystemInfo.G_VKEY =  Y_SystemInfo.v_arr_AllURL.get( Y_SystemInfo.v_arr_AllEXID.indexOf(v_selVdoID));
                 Y_SystemInfo.G_STSTXT = Y_SystemInfo.v_arr_AllSTS.get( Y_SystemInfo.v_arr_AllEXID.indexOf(v_selVdoID));
                 Y_SystemInfo.G_VNAME = Y_SystemInfo.v_arr_AllEXNM.get( Y_SystemInfo.v_arr_AllEXID.indexOf(v_selVdoID));
                 Y_SystemInfo.G_VDESCR = Y_SystemInfo.v_arr_AllEDETAILS.get( Y_SystemInfo.v_arr_AllEXID.indexOf(v_selVdoID));
                if( Y_SystemInfo.v_arr_AllPGTYPE.get( Y_SystemInfo.v_arr_AllEXID.indexOf(v_selVdoID)).equalsIgnoreCase("LVID"))
                     Y_SystemInfo.G_STS="1";
                else
                     Y_SystemInfo.G_STS="0";
                 // The chat setting is fixed to 1 here, so the chat check below depends only on
                 // v_LABMODE.
                 Y_SystemInfo.G_VDOCHATSET="1";
                if (! Y_SystemInfo.G_STSTXT.equalsIgnoreCase("")) {
                    if ( Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING"))
                        v_errMsg = "Upcoming Video";
                    else if ( Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT"))
                        v_errMsg = "Missed Video";
                    else if ( Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") ||  Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED")){
                        if((  Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") ||  Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) &&  Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")){
                             Y_SystemInfo.v_GVDOLSTID="";
                             Y_SystemInfo.v_vdochatFatchCall = "";
                             Y_SystemInfo.vCallIntervalMethod = "1";
                            Async_VidoChatFatch objGetData =  new Async_VidoChatFatch();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        // A message means no player: the toast shows and the rows are redrawn; otherwise
        // openPlayer receives the stored URL as the video id.
        if ( ! v_errMsg.equalsIgnoreCase("")) {
            Toast.makeText( Y_SystemInfo.context, v_errMsg, Toast.LENGTH_LONG).show();
             Y_SystemInfo.lstView.invalidateViews();
        } else {
            openPlayer( Y_SystemInfo.G_VKEY);
        }
    }
    public boolean StatusAction() {
        // Returns whether the content in G_STSTXT may be opened. The default message means an
        // empty or unknown status is refused with the invalid-content toast; COMING, ABSENT and
        // PASSED are refused with their own messages; only PENDING and OPENED, in any case, clear
        // the message. For example OPENED returns true and an empty status returns false.
        String v_errMsg = "Invalid Content. Swipe to Refresh.";
        boolean allowAction = true;
        try {
            if (!  Y_SystemInfo.G_STSTXT.equalsIgnoreCase("")) {
                if (  Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING"))
                    v_errMsg = "Upcoming Content";
                else if (  Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT"))
                    v_errMsg = "You Missed this Content";
                else if (  Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PASSED"))
                    v_errMsg = "Viewing Time Over";
                else if (  Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") ||  Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED"))
                    v_errMsg = "";
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        finally {
            // The finally block runs even after an exception, so any refusal shows its toast and
            // redraws the rows before false is returned.
            if ( ! v_errMsg.equalsIgnoreCase("")) {
                allowAction = false;
                Toast.makeText( Y_SystemInfo.context, v_errMsg, Toast.LENGTH_LONG).show();
                 Y_SystemInfo.lstView.invalidateViews();
            }
        }
        return allowAction;
    }
    public void OpenVideo() {
        String v_errMsg = "";
        // Needs a non-empty G_VKEY, which ServerContentRecieved fills from URL. v_LABMODE is
        // forced OFF and the chat setting is 1 only for LVID, so only a live video constructs
        // Async_VidoChatFatch before the player opens; an empty key shows the invalid-content
        // toast.
        try {
            if (!  Y_SystemInfo.G_VKEY.equalsIgnoreCase("")) {
                 Y_SystemInfo.v_LABMODE="OFF";
                 Y_SystemInfo.G_VDOCHATSET="";
                if(  Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID")) {
                     Y_SystemInfo.G_VDOCHATSET = "1";
                }
                if(( Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")){
                     Y_SystemInfo.v_GVDOLSTID="";
                     Y_SystemInfo.v_vdochatFatchCall = "";
                     Y_SystemInfo.vCallIntervalMethod = "1";
                    Async_VidoChatFatch objGetData =  new Async_VidoChatFatch();
                }
            } else {
                v_errMsg = "Invalid Content. Swipe down to Refresh.";
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        if ( ! v_errMsg.equalsIgnoreCase("")) {
            Toast.makeText( Y_SystemInfo.context, v_errMsg, Toast.LENGTH_LONG).show();
             Y_SystemInfo.lstView.invalidateViews();
        } else {
            openPlayer( Y_SystemInfo.G_VKEY);
        }
    }
    public String GetPlayer(){
        // Reads VIDEOPLAYER from v_EXSETTINGS, where | and # both separate KEY:VALUE items: 0
        // gives YOUTUBE, 1 VIMEO, 2 JW, and other values keep what was found before. The last
        // matching item wins, and null or empty settings give YOUTUBE. For A:1|VIDEOPLAYER:2#B:x
        // the result is JW.
        String v_videoPlayer = "YOUTUBE";
        try {
            if ( Y_SystemInfo.v_EXSETTINGS != null && ! Y_SystemInfo.v_EXSETTINGS.isEmpty()) {
                String[] sub = Y_SystemInfo.v_EXSETTINGS.replace("|", "#").split("#");
                for (String setting : sub) {
                    if (setting.contains(":")) {
                        String[] keyValue = setting.split(":");
                        // An item like KEY: with an empty value splits into one part, so reading
                        // index 1 throws; the catch then returns the player found up to that item.
                        if( ! keyValue[1].equalsIgnoreCase("")){
                            if( keyValue[0].equalsIgnoreCase("VIDEOPLAYER")) {
                                if (keyValue[1].equalsIgnoreCase("0"))
                                    v_videoPlayer = "YOUTUBE";
                                else if (keyValue[1].equalsIgnoreCase("1"))
                                    v_videoPlayer = "VIMEO";
                                else if (keyValue[1].equalsIgnoreCase("2"))
                                    v_videoPlayer = "JW";
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            Log.e("An error occurred:", ex.toString());
        }
        return  v_videoPlayer;
    }
    void openPlayer(String v_videoId)
    {
        // Stores the video id, plus the name and description trimmed when non-empty (otherwise
        // their earlier values stay), reads the API key from resources, records the player from
        // GetPlayer, starts C2_WebYoutubePlayVideo and finishes this screen, so going back does
        // not return to this instance.
        try {
            Intent It;
             Y_SystemInfo.v_videoId = v_videoId;
            if( ! Y_SystemInfo.G_VNAME.equalsIgnoreCase("")) {
                 Y_SystemInfo.v_VideoNm = Y_SystemInfo.G_VNAME.trim();
            }
            if(! Y_SystemInfo.G_VDESCR.equalsIgnoreCase(""))
                 Y_SystemInfo.v_VideoDesc= Y_SystemInfo.G_VDESCR.trim();
             Y_SystemInfo.v_API_KEY =  Y_SystemInfo.context.getResources().getString(R.string.youtube_api_key);
            It = new Intent( Y_SystemInfo.context, C2_WebYoutubePlayVideo.class);
             Y_SystemInfo.G_PLAYER=GetPlayer();
            if( ! Y_SystemInfo.G_PLAYERURL.isEmpty() && Y_SystemInfo.G_PLAYERURL!=null)
                It = new Intent( Y_SystemInfo.context, C2_WebYoutubePlayVideo.class);
             Y_SystemInfo.context.startActivity(It);
            finish();
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }
    boolean checkFileExist(final String v_fileName){
        // Reports whether the named document is stored: in the public downloads folder on Android
        // 11 and later, or in appNM/Downloads below that, which also needs the appNM folder to
        // exist. Without storage permission it shows a centred toast and returns false; any error
        // also returns false.
        try {
            if(! Y_SystemInfo.StoragePerm){
                Toast toast = Toast.makeText( Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return false;
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                if(new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS).exists()){
                    File file = new File((Environment.getExternalStorageDirectory() +"/"+ Environment.DIRECTORY_DOWNLOADS), v_fileName);
                    if( file.exists())
                        return true;
                }
            }
            else if(new File(Environment.getExternalStorageDirectory() +"/"+  Y_SystemInfo.sharedPreferences.getString("appNM", "") ).exists()) {
                File file = new File((Environment.getExternalStorageDirectory() +"/"+  Y_SystemInfo.sharedPreferences.getString("appNM", "") +"/Downloads"), v_fileName);
                if( file.exists())
                    return true;
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return false;
    }
    void DownloadFile(final String v_file, final String v_url){
        // Queues a download of v_url under the name v_file after checking storage permission and
        // that the name stays inside the target folder. The target is the public downloads folder
        // from Android 10 on and appNM/Downloads before it; the title is set to the file name,
        // which the completion receiver uses to find and move the file. The rows are redrawn
        // whatever the outcome.
        try {
            if(! Y_SystemInfo.StoragePerm){
                Toast.makeText( Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
                return;
            }
            File targetDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS)
                    : new File(Environment.getExternalStorageDirectory() + "/" +  Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
            // A null name, or one like ../x.pdf that would leave the target folder, is refused
            // with a toast before anything is queued.
            if (v_file == null || !isWithinFolder(targetDir, v_file)) {
                Toast.makeText( Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText( Y_SystemInfo.context, "File Downloading...", Toast.LENGTH_LONG).show();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(v_url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Folders are created one level at a time, parent first, because mkdir makes only the
            // last level; from Android 11 they are app-specific folders from getExternalFilesDir,
            // below it folders under external storage.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                File dir = new File( Y_SystemInfo.context.getExternalFilesDir( Y_SystemInfo.sharedPreferences.getString("appNM", "")), "");
                if( ! dir.exists()) {
                    Log.d("mkdir", String.valueOf(dir.mkdir()));
                }
                dir = new File( Y_SystemInfo.context.getExternalFilesDir( Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads"), "");
                if( ! dir.exists()) {
                    Log.d("mkdir", String.valueOf(dir.mkdir()));
                }
            }
            else {
                File dir = new File(Environment.getExternalStorageDirectory() + "/" +  Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                if( ! dir.exists()) {
                    Log.d("mkdir", String.valueOf(dir.mkdir()));
                }
                dir = new File(Environment.getExternalStorageDirectory() + "/" +  Y_SystemInfo.sharedPreferences.getString("appNM", "")+"/Downloads");
                if( ! dir.exists()) {
                    Log.d("mkdir", String.valueOf(dir.mkdir()));
                }
            }
            // From Android 10 the file goes to the public downloads folder, earlier to the
            // appNM/Downloads path under external storage; the two requests are otherwise set up
            // the same way.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, v_file);
                request.setTitle(v_file);
                request.setDescription(v_file);
                DownloadManager downloadManager = (DownloadManager)  Y_SystemInfo.context.getSystemService(DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);
            }else {
                request.setDestinationInExternalPublicDir("/"+ Y_SystemInfo.sharedPreferences.getString("appNM", "") +"/Downloads", v_file);
                request.setTitle(v_file);
                request.setDescription(v_file);
                DownloadManager downloadManager = (DownloadManager)  Y_SystemInfo.context.getSystemService(DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);
            }
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
         Y_SystemInfo.lstView.invalidateViews();
    }
    /**
     * Accepts a name only if its canonical path lies strictly under the folder's canonical path.
     * For folder /s/Download, a.pdf gives /s/Download/a.pdf and passes, ../x gives /s/x and fails,
     * and ../Download2/a fails because a separator is required right after the base. An empty name
     * resolves to the folder itself and fails, as does any IOException.
     */
    private static boolean isWithinFolder(File folder, String name) {
        try {
            String base = folder.getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Copies the whole source into destFile, truncating any existing destination, then deletes the
     * source. A missing source does nothing. A failure during the copy, including a missing
     * destination folder, is logged and the source is kept; only an error while closing the
     * channels escapes as IOException.
     */
    public void copyFile( File sourceFile, File destFile) throws IOException {
        if(sourceFile.exists()) {
            FileChannel src = null, dst = null;
            try {
                src = new FileInputStream(sourceFile).getChannel();
                dst = new FileOutputStream(destFile).getChannel();
                if(dst!=null && src!=null)
                    dst.transferFrom(src, 0, src.size());
                // The source is deleted only when the transfer above did not throw.
                if(src!=null) {
                    //Delete file in Download folder//
                    final boolean isFileDeleted = sourceFile.delete();
                    Log.d("delete", String.valueOf(isFileDeleted));
                }
            } catch (Exception e){
                Log.e("An error occurred:", e.toString());
            } finally {
                if(src!=null)
                    src.close();
                if(dst!=null)
                    dst.close();
            }
        }
    }
    public void OpenLocalFile(final String v_file, final String v_url){
        // Opens a stored document in an app chosen by the system, or downloads it when it is
        // missing. From Android 11 it needs the app-specific appNM folder and the file in the
        // public downloads folder; below that, the appNM folder and the file in appNM/Downloads. A
        // missing folder or file calls DownloadFile and returns, and the file is not opened in
        // that call.
        try {
            if(! Y_SystemInfo.StoragePerm){
                Toast.makeText( Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
                return;
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                File dir = new File( Y_SystemInfo.context.getExternalFilesDir( Y_SystemInfo.sharedPreferences.getString("appNM", "")), "");
                if( ! dir.exists()) {
                    DownloadFile( v_file, v_url);
                    return;
                }
                if( ! new File((Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS), v_file).exists()) {
                    DownloadFile( v_file, v_url);
                    return;
                }
                File file = new File((Environment.getExternalStorageDirectory() +"/"+ Environment.DIRECTORY_DOWNLOADS), v_file);
                String mimeTypeStr = "application/pdf";
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                String ext = v_file.substring(v_file.lastIndexOf("."));
                String mimeType = myMime.getMimeTypeFromExtension(ext.substring(1));
                if (mimeType == null )    {
                    if( ext.equalsIgnoreCase(".pdf"))
                        mimeTypeStr = "application/pdf";
                    else
                        mimeTypeStr = "*/*";
                }
                else
                    mimeTypeStr = mimeType;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The file is shared through a FileProvider whose authority is the package name
                // plus .provider, with a read grant so the viewer app can open it.
                intent.setDataAndType(FileProvider.getUriForFile( Y_SystemInfo.context,  Y_SystemInfo.v_package_name + ".provider", file),mimeTypeStr);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                 Y_SystemInfo.lstView.invalidateViews();
                 Y_SystemInfo.context.startActivity(intent);
            }
            else {
                if( ! new File(Environment.getExternalStorageDirectory() +"/"+  Y_SystemInfo.sharedPreferences.getString("appNM", "") ).exists()) {
                    DownloadFile( v_file, v_url);
                    return;
                }
                if( ! new File((Environment.getExternalStorageDirectory() +"/"+  Y_SystemInfo.sharedPreferences.getString("appNM", "") +"/Downloads"), v_file).exists()) {
                    DownloadFile( v_file, v_url);
                    return;
                }
                File file = new File((Environment.getExternalStorageDirectory() +"/"+  Y_SystemInfo.sharedPreferences.getString("appNM", "") +"/Downloads"), v_file);
                String mimeTypeStr = "application/pdf";
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                String ext = v_file.substring(v_file.lastIndexOf("."));
                String mimeType = myMime.getMimeTypeFromExtension(ext.substring(1));
                if (mimeType == null )    {
                    if( ext.equalsIgnoreCase(".pdf"))
                        mimeTypeStr = "application/pdf";
                    else
                        mimeTypeStr = "*/*";
                }
                else
                    mimeTypeStr = mimeType;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setDataAndType(FileProvider.getUriForFile( Y_SystemInfo.context,  Y_SystemInfo.v_package_name + ".provider", file),mimeTypeStr);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                 Y_SystemInfo.lstView.invalidateViews();
                 Y_SystemInfo.context.startActivity(intent);
            }
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    @Override
    public void onBackPressed() {
        // DemoAppUser goes back to X_Home after getCount is called for the current home section;
        // everyone else goes to U0_SubjectCourse. This screen finishes either way instead of
        // staying on the back stack.
        Intent navigate;
        if( Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
            Y_Constant_Data_File cd = new  Y_Constant_Data_File();
            cd.getCount( Y_SystemInfo.v_HOMESECTION);
            navigate = new Intent( Y_SystemInfo.context, X_Home.class);
        }
        else{
            navigate = new Intent( Y_SystemInfo.context, U0_SubjectCourse.class);
        }
        Y_SystemInfo.context.startActivity(navigate);
        finish();
    }
}
