/*
 * Runs a screen that lists chat, meeting, video, notes and document items kept in the local SQLite
 * table doubtlist, filtered by tab (NEW, PENDING, NEXT) or by a chosen category, and opens the
 * item the user taps. Nearly all state lives in static fields of Y_SystemInfo: the open database,
 * the widgets, the selected tab and category, and seventeen parallel lists that getLocalCourse and
 * RefillLocalVariables fill and CustomAdapter reads by index. Server replies are parsed from
 * static response strings, written back row by row through UpdateLocalData, and then the lists are
 * reloaded. A tapped LIVE item goes through a server check and StatusAction before OpenZoom. The
 * other listed types go straight to OpenChat, and both routes start another screen and finish this
 * one.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckServerContent;
import quavadex.ApiFile.Async_DoubtChatFatch;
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
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity keeps only txtSubNM1 as its own field and reads and writes everything else through
 * Y_SystemInfo statics, so those values outlive this instance and any code touching the same
 * statics can change them.
 */
public class N1_Doubt extends AppCompatActivity {
    /**
     * Header label for the chosen subject; onCreate fills it from the saved selsubdoubtnm
     * preference, or with the multiple_subjects string for the demo account.
     */
    TextView txtSubNM1;

    /**
     * Startup order matters: preferences are copied into statics before the layout and action bar
     * are set, the doubtlist table is created before call_api or fillCategoryDDL can query it, and
     * the swipe listener and the NEW default are in place before call_api runs; the tab and
     * spinner listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Y_SystemInfo.context is set here and again after setContentView; colours, toasts and
        // progress dialogs throughout this class take their Context from it, so it must point at
        // this activity before any of them runs.
        Y_SystemInfo.context = N1_Doubt.this;
        // Clearing the swipe flag means the first BTNCLICK after the screen opens does not start
        // call_SwipeApi; only the pull-to-refresh listener sets the flag.
        Y_SystemInfo.v_CallSwipeQuery = "";

        // Mode 0 is Context.MODE_PRIVATE; the same user_data preferences also hold the cid, mid
        // and pin read below and the appNM folder name used for downloaded files.
        Y_SystemInfo.sharedPreferences = N1_Doubt.this.
                getSharedPreferences("user_data", 0);
        Y_SystemInfo.v_callAllApi = Y_SystemInfo.sharedPreferences.getString("callallapi", "");
        // selsubdoubtid becomes v_SelSubDoubtID, which every list query pastes unquoted into
        // sectionid in(...), so an empty value means no subject filter at all.
        Y_SystemInfo.v_SelSubDoubtID = Y_SystemInfo.sharedPreferences.getString("selsubdoubtid", "");
        Y_SystemInfo.v_SelSubDoubtNM = Y_SystemInfo.sharedPreferences.getString("selsubdoubtnm", "");
        Y_SystemInfo.v_sname=Y_SystemInfo.sharedPreferences.getString("username","");
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType",""));
        setContentView(R.layout.n1_layout_doubt);
        // Reset to 0 here; getMaxExid recomputes it from the table and also leaves 0 when the
        // table is empty or an exid fails to parse.
        Y_SystemInfo.v_MAXEXID = 0;

        Y_SystemInfo.context = this;
        Y_SystemInfo.v_text_1 = "frm_act_All";
        Y_SystemInfo.actionBar = getSupportActionBar();
        String SCNM= null;
        // The title word depends on the package name: example.clientapp gets Chat, any other
        // package Doubts; the course name is appended only when v_SCOURSENM is not the text null.
        if ((Y_SystemInfo.v_package_name).equalsIgnoreCase("example.clientapp")){
            SCNM = "Chat";
        }else{
            SCNM = "Doubts";
        }
        if (!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")) {
            Y_SystemInfo.constant_data_file.set_ActionBar(SCNM+": "+Y_SystemInfo.v_SCOURSENM,"");

        } else {
            Y_SystemInfo.constant_data_file.set_ActionBar(SCNM,"");
        }

		// The three tab buttons and the spinner are stored in statics because BTNCLICK recolours
		// them and resets the spinner; btnToday selects NEW, btnPrevWk PENDING and btnNxtWk NEXT,
		// whatever their ids suggest.
		Y_SystemInfo.btnToday = (Button) findViewById(R.id.btnToday);
        Y_SystemInfo.btnNxtWk = (Button) findViewById(R.id.btnNxtWeek);
        Y_SystemInfo.btnPrevWk = (Button) findViewById(R.id.btnPrevWeek);
        txtSubNM1 = (TextView) findViewById(R.id.txtSubNM1); txtSubNM1.setText(Y_SystemInfo.v_SelSubDoubtNM);

        Y_SystemInfo.ddlMonth = (Spinner) findViewById(R.id.ddlCategory);


        // For the demo account the NEW button is hidden, so PENDING becomes the starting tab, and
        // queryTab widens PENDING for this account to also take items starting today or later.
        if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
            Y_SystemInfo.btnToday.setVisibility(View.GONE);

            // 40dp converted to pixels, rounded
            int px = (int) (getResources().getDisplayMetrics().density * 40 + 0.5f);
            // Example: at density 2.0, px is (int)(80 + 0.5) = 80; at 2.625 it is (int)(105 + 0.5)
            // = 105. Weight 3 gives the spinner a larger share of the row's spare width once the
            // button is gone.
            LinearLayout.LayoutParams ddlCattp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, px);// height in pixels
            ddlCattp.weight=3;
            Y_SystemInfo.ddlMonth.setLayoutParams(ddlCattp);

            txtSubNM1.setText(R.string.multiple_subjects);
            Y_SystemInfo.v_ActiveDoubtBtn = "PENDING";
        }

        Y_SystemInfo.lstView = (ListView) findViewById(R.id.DataListView);

        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");

        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        // Creates the table empty when absent, with all 22 columns declared VARCHAR, so exid and
        // every date are stored and compared as text; exid!='0' in the queries is a string test.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS doubtlist(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, pgtype VARCHAR, category VARCHAR, sdt VARCHAR, edt VARCHAR, section VARCHAR, sectionid VARCHAR, ord VARCHAR, qtime VARCHAR, edetails VARCHAR, url VARCHAR,qcnt VARCHAR, sts VARCHAR, exsettings VARCHAR, flnm VARCHAR, setno VARCHAR, finishbeforetime VARCHAR, uploadbeforetime VARCHAR, exdur VARCHAR);");

        /* Retrieve Storage Permission */
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30 the write permission is requested at runtime with request code 3,
            // matched in onRequestPermissionsResult; the answer arrives later, so until then
            // StoragePerm keeps whatever value it already had. On API 30 and up the flag is simply
            // set true.
            int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                Y_SystemInfo.StoragePerm = true;
            }
        } else {
            Y_SystemInfo.StoragePerm = true;
        }
        Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);
        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);

        // A pull calls call_api first and only then sets the SWIPE flag, so a BTNCLICK made inside
        // call_api's offline branch does not see it; the next BTNCLICK after that does, clears it
        // and runs call_SwipeApi once.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            call_api();
            Y_SystemInfo.v_CallSwipeQuery="SWIPE";
        });

        // Load ads data
        Y_SystemInfo y_systemInfo = new Y_SystemInfo();
        // Ads are requested for the Doubt category; populate_listview shows header and footer
        // images only when v_HEADER_ADS_BASE64 or v_FOOTER_ADS_BASE64 holds text.
        String _adsCategroty = "Doubt";
        y_systemInfo.FillAdsData(_adsCategroty);

        // v_ActiveDoubtBtn is a static, so a tab chosen on an earlier visit is kept; only a null
        // value falls back to NEW, and the demo account has already set PENDING above.
        if (Y_SystemInfo.v_ActiveDoubtBtn == null) {
            Y_SystemInfo.v_ActiveDoubtBtn = "NEW";
        }

        // call_api runs before fillCategoryDDL, so on the offline path the list is drawn first;
        // the spinner is then filled from whatever rows the table holds at this moment.
        call_api();
        fillCategoryDDL();
		
		Y_SystemInfo.btnToday.setOnClickListener(view -> {
            Y_SystemInfo.v_ActiveDoubtBtn = "NEW";
            BTNCLICK("NEW");
        });
        Y_SystemInfo.btnPrevWk.setOnClickListener(view -> {
            Y_SystemInfo.v_ActiveDoubtBtn = "PENDING";
            BTNCLICK("PENDING");
        });
        Y_SystemInfo.btnNxtWk.setOnClickListener(view -> {
            Y_SystemInfo.v_ActiveDoubtBtn = "NEXT";
            BTNCLICK("NEXT");
        });
        Y_SystemInfo.ddlMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder entry, and BTNCLICK resets the spinner to it when
                // a tab is pressed; ignoring position 0 keeps that reset, and the selection fired
                // when the adapter is first set, from replacing the chosen tab with a category
                // query.
                if (Y_SystemInfo.ddlMonth.getSelectedItemPosition() != 0) {
                    Y_SystemInfo.v_ActiveDoubtBtn = "CATEGORY";
                    // The chosen category text goes into v_selDate, which queryTab wraps in %
                    // signs for a LIKE match; BTNCLICK("CATEGORY") leaves v_selDate as set here
                    // and only changes v_selAction.
                    Y_SystemInfo.v_selDate = Y_SystemInfo.v_arr_DistinctCategory.get(position);
                    Y_SystemInfo.v_selAction = "CATEGORY";
                    BTNCLICK("CATEGORY");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        TextView txt = (TextView) findViewById(R.id.txtMemberInfo);
        Y_SystemInfo y_systemInfo2 = new Y_SystemInfo();
        y_systemInfo2.MemberInfo(txt);




    }

    /**
     * Only request code 3, the storage request from onCreate, is handled; an empty grantResults,
     * as from a cancelled request, leaves StoragePerm unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Y_SystemInfo.StoragePerm = true;
        }
    }
    /**
     * Marks one tab and reloads the list: all three buttons are first reset to the plain colours,
     * then the button for the given action gets the selected colours, and the shared selection
     * state is updated before getLocalCourse queries it. NEW/TODAY, PENDING/PASSED/PREV and NEXT
     * each map to a button; CATEGORY matches no case, so every button stays plain while a category
     * is shown.
     */
    public void BTNCLICK(final String v_selDate) {
            int btn_txtcolor = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
            int btn_bgcolor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
            int tab_color = ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
            int tab_tco = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);

            Y_SystemInfo.btnToday.setTextColor(btn_txtcolor);
            Y_SystemInfo.btnPrevWk.setTextColor(btn_txtcolor);
            Y_SystemInfo.btnNxtWk.setTextColor(btn_txtcolor);
            Y_SystemInfo.btnToday.setBackgroundColor(tab_color);
            Y_SystemInfo.btnPrevWk.setBackgroundColor(tab_color);
            Y_SystemInfo.btnNxtWk.setBackgroundColor(tab_color);



            switch (v_selDate) {
                case "NEW":
                case "TODAY":
                    // setSelection(0) fires the spinner listener with position 0, which it
                    // ignores, so the tab choice survives; the guard skips the call when the
                    // placeholder is already selected.
                    if (Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0){
                        Y_SystemInfo.ddlMonth.setSelection(0);
                    }
                    Y_SystemInfo.btnToday.setTextColor(btn_bgcolor);
                    Y_SystemInfo.btnToday.setBackgroundColor(tab_tco);
                    break;
                case "PENDING":
                case "PASSED":
                case "PREV":
                    if (Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0){
                        Y_SystemInfo.ddlMonth.setSelection(0);
                    }
                    Y_SystemInfo.btnPrevWk.setTextColor(btn_bgcolor);
                    Y_SystemInfo.btnPrevWk.setBackgroundColor(tab_tco);
                    break;
                case "NEXT":
                    if (Y_SystemInfo.ddlMonth.getSelectedItemPosition()!=0){
                        Y_SystemInfo.ddlMonth.setSelection(0);
                    }
                    Y_SystemInfo.btnNxtWk.setTextColor(btn_bgcolor);
                    Y_SystemInfo.btnNxtWk.setBackgroundColor(tab_tco);
                    break;
            }

            // For a tab, v_selDate and v_selAction both get the tab name; for CATEGORY, v_selDate
            // keeps the category text the spinner listener stored, because queryTab reads it for
            // the LIKE pattern.
            if (!v_selDate.equalsIgnoreCase("CATEGORY")) {
                Y_SystemInfo.v_selDate = v_selDate;
            }
            Y_SystemInfo.v_selAction = v_selDate;

        // The flag is one-shot and is cleared before call_SwipeApi, so the BTNCLICK that
        // call_SwipeApi makes when offline does not start it again.
        if (Y_SystemInfo.v_CallSwipeQuery.equalsIgnoreCase("SWIPE")) {
            Y_SystemInfo.v_CallSwipeQuery="";
            call_SwipeApi();
        }
        // This runs on every call, even just after a swipe fetch starts, so the list is drawn from
        // what is stored now, for the tab in v_selAction (the category in v_selDate).
        getLocalCourse();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Any menu item tap opens the help dialog for the Doubt screen, keyed by the item id, before
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "Doubt");
        return super.onOptionsItemSelected(item);
    }
    /**
     * With a network, a new progress dialog is created but not shown by this method, and
     * Async_GetServerCourse is constructed; without one, the list is redrawn from local rows for
     * the current tab, the refresh spinner stops and the no-refresh toast appears. Any exception
     * is only logged.
     */
    void call_api() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                new Async_GetServerCourse();
            } else {
                BTNCLICK(Y_SystemInfo.v_ActiveDoubtBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception ee) {
            Log.e("An error occurred:", ee.toString());
        }
    }

    /**
     * Same shape as call_api but for the swipe request; the offline branch and the catch dismiss
     * Y_SystemInfo.progressDialog, which there is the dialog left from an earlier call, since this
     * method creates a new one only on the network path.
     */
    void call_SwipeApi() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Downloading, please wait…");
                new Async_GetServerSwipe();
            } else {
                Y_SystemInfo.progressDialog.dismiss();
                BTNCLICK(Y_SystemInfo.v_ActiveDoubtBtn);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception ee) {
            Y_SystemInfo.progressDialog.dismiss();
            Log.e("An error occurred:", ee.toString());
        }

    }
    /**
     * Applies the swipe reply in v_responseSwipeQuery to the table: element 0's MSG must be true,
     * then each element's fields are copied into the v_get and G_ statics and written to its EXID
     * row by UpdateLocalData, and finally the lists are reloaded and drawn. A missing key makes
     * getString throw, which stops the loop, keeps the rows already written and shows the
     * invalid-content toast.
     */
    public void OnSwipeDataRecieved() {
        try {
            // Clearing the per-item statics first means a reply that fails before its first row
            // leaves them empty rather than holding an earlier item's values.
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
            Y_SystemInfo.G_PLAYERURL = "";
            Y_SystemInfo.v_getQCNT = "";
            Y_SystemInfo.v_getSERVERDATE = "";
            Y_SystemInfo.v_getFLNM = "";
            Y_SystemInfo.v_getSTS = "";

            JSONObject jsnobject = new JSONObject(Y_SystemInfo.v_responseSwipeQuery);
            JSONArray jsArr = jsnobject.getJSONArray("GetSwipAllocatedQuery_20719");

            // MSG is read only from element 0; when it is true every element, element 0 included,
            // is treated as a content row, so element 0 must also carry all the keys read below.
            if (jsArr.getJSONObject(0).getString("MSG").equalsIgnoreCase("true")) {
                for (int i = 0; i < jsArr.length(); i++) {
                    JSONObject exObjData = jsArr.getJSONObject(i);

                    Y_SystemInfo.v_getEXNM = exObjData.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = exObjData.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = exObjData.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = exObjData.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = exObjData.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID = exObjData.getString("SECTIONID");
                    Y_SystemInfo.v_getPGTYPE = exObjData.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = exObjData.getString("SDT");
                    Y_SystemInfo.v_getEDT = exObjData.getString("EDT");
                    Y_SystemInfo.v_getQTIME = exObjData.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = exObjData.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = exObjData.getString("URL");
                    Y_SystemInfo.v_getQCNT = exObjData.getString("QCNT");
                    Y_SystemInfo.v_getSERVERDATE = exObjData.getString("GETSERVERDATE");
                    Y_SystemInfo.v_getFLNM = exObjData.getString("FLNM");

                    Y_SystemInfo.G_CAT = exObjData.getString("CATEGORY");
                    // G_VID comes from v_selContentID, which a row tap sets, not from this
                    // element's EXID.
                    Y_SystemInfo.G_VID = Y_SystemInfo.v_selContentID;
                    Y_SystemInfo.G_VNAME = exObjData.getString("EXNM");
                    Y_SystemInfo.G_VDESCR = exObjData.getString("DESCR");
                    Y_SystemInfo.G_VKEY = exObjData.getString("URL");

                    // Only an LVID row gives G_STS "1"; every other type, RVID included, gives
                    // "0".
                    if (exObjData.getString("PGTYPE").equalsIgnoreCase("LVID")) {
                        Y_SystemInfo.G_STS = "1";  // 1-> Recorded Content
                    } else {
                        Y_SystemInfo.G_STS = "0";  // 0- Live/Chat
                    }

                    Y_SystemInfo.G_VSDT = exObjData.getString("EXSTDT");
                    Y_SystemInfo.G_STSTXT = exObjData.getString("STSTXT");
                    Y_SystemInfo.G_VDOCHATSET = exObjData.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = exObjData.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = exObjData.getString("PLAYERURL");
                    // Rows are matched by EXID; an EXID with no row in doubtlist changes nothing,
                    // since UpdateLocalData only runs an UPDATE.
                    UpdateLocalData(exObjData.getString("EXID"));
                }

                // RefillLocalVariables draws the list only when no rows match, so
                // populate_listview is called here to draw the filled lists; in the empty case the
                // placeholder is simply drawn twice.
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
     * Overwrites 14 columns of the row whose exid equals _exid with the current v_get statics,
     * with sts taking G_STSTXT rather than v_getSTS. Values bind to the placeholders by position,
     * so adding a column means changing the SQL and the array together. Columns ord, exsettings,
     * flnm, setno, finishbeforetime, uploadbeforetime and exdur keep their stored values, and a
     * failure is only logged.
     */
    public void UpdateLocalData(String _exid) {
        try {
            String UpdateQuery = "Update doubtlist set exnm=?,exstdt=?, exendt=?, pgtype=?" +
                    ", category=?, sdt=?, edt=?, section=?" +
                    ", sectionid=?, qtime=?, edetails=?, url=?" +
                    ",qcnt=?, sts=?  where exid=?";
            Y_SystemInfo.sqLiteDatabase.execSQL(UpdateQuery, new Object[]{Y_SystemInfo.v_getEXNM, Y_SystemInfo.v_getEXSTDT, Y_SystemInfo.v_getEXENDT, Y_SystemInfo.v_getPGTYPE,
                    Y_SystemInfo.v_getCATEGORY, Y_SystemInfo.v_getSDT, Y_SystemInfo.v_getEDT, Y_SystemInfo.v_getSECTION,
                    Y_SystemInfo.v_getSECTIONID, Y_SystemInfo.v_getQTIME, Y_SystemInfo.v_getEDETAILS, Y_SystemInfo.v_getURL,
                    Y_SystemInfo.v_getQCNT, Y_SystemInfo.G_STSTXT, _exid});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Sets v_MAXEXID to the largest numeric exid. The SQL order by exid is textual, putting "10"
     * before "9", so the maximum comes from Collections.max over parsed ints rather than the last
     * row. An empty table leaves 0, and an exid that is not a whole number throws out of the loop
     * and also leaves 0, because the value is reset first and assigned only after the scan.
     */
    public void getMaxExid() {
        try {
            Y_SystemInfo.v_MAXEXID = 0;
            List<Integer> list = new ArrayList<Integer>();
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("select exid from doubtlist order by exid", null);
            try {
                if (cursor.moveToFirst()) {
                    while (cursor.isAfterLast() == false) {
                        // A null or non-numeric exid makes parseInt throw; the finally block still
                        // closes the cursor.
                        list.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex("exid"))));
                        cursor.moveToNext();
                    }
                }
            } finally {
                cursor.close();
            }
            if (!list.isEmpty()) {
                Y_SystemInfo.v_MAXEXID = Collections.max(list);
            }
        } catch (Exception ee) {
            Log.e("An error occurred:", ee.toString());
        }
    }

    /**
     * Reloads the seventeen parallel lists from doubtlist for the current subject filter and tab,
     * like getLocalCourse, but draws the list only when no rows match; with rows it returns with
     * the lists filled and the caller must draw them. Index k of every list describes the same
     * row, which CustomAdapter relies on.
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
            Y_SystemInfo.v_arr_AllSTS.clear();
            Y_SystemInfo.v_arr_AllEXSETTINGS.clear();
            Y_SystemInfo.v_arr_AllDOCFLNM.clear();

            String query = "";
            // v_SelSubDoubtID goes in unquoted, so it must already be SQL list text: 12,15 gives
            // sectionid in(12,15), and SQLite applies the column's text affinity to those numbers
            // so a stored "12" matches.
            if (Y_SystemInfo.v_SelSubDoubtID != null && !Y_SystemInfo.v_SelSubDoubtID.isEmpty()) {
                query = "Select * from doubtlist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubDoubtID + ") ";
            } else {
                query = "Select * from doubtlist where exid!='0' ";
            }

            // substr(pgtype,1,4) keeps rows whose type begins with one of six codes, so a longer
            // stored type that starts with, say, EDOC also passes this filter.
            query = query + "and substr(pgtype,1,4) in('CHAT','LIVE', 'LVID','RVID','ENOT','EDOC')";

            // queryTab adds the tab's clause and the order. exstdt is text, so newest-first holds
            // only where the stored date format sorts correctly as a string.
            Cursor cursor = queryTab(query);

            // Columns are found by name with getColumnIndex, so the reads do not depend on the
            // column order of select *.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int getexno = cursor.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(cursor.getString(getexno));
                    int getexnm = cursor.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(cursor.getString(getexnm));
                    int getexstdt = cursor.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(cursor.getString(getexstdt));
                    int getexendt = cursor.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(cursor.getString(getexendt));
                    int getpgtype = cursor.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(cursor.getString(getpgtype));
                    int getCategory = cursor.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(cursor.getString(getCategory));
                    int getsdt = cursor.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(cursor.getString(getsdt));
                    int getedt = cursor.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(cursor.getString(getedt));
                    int getSection = cursor.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(cursor.getString(getSection));
                    int getSectionid = cursor.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(cursor.getString(getSectionid));
                    int getqtime = cursor.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(cursor.getString(getqtime));
                    int getEDetails = cursor.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(cursor.getString(getEDetails));
                    int getURL = cursor.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(cursor.getString(getURL));
                    int getqcnt = cursor.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(cursor.getString(getqcnt));
                    int getSTS = cursor.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(cursor.getString(getSTS));
                    int getSETTINGS = cursor.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(cursor.getString(getSETTINGS));
                    int getDOCFLNM = cursor.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(cursor.getString(getDOCFLNM));
                    cursor.moveToNext();
                }
                cursor.close();

            } else {
                cursor.close();
                populate_listview();
            }

        } catch (Exception e) {
            // A failed query stops the refresh spinner and leaves the lists filled only as far as
            // the loop got.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());

        }
    }
    /**
     * Runs the same query as RefillLocalVariables but always ends by drawing the list, with rows
     * or with the empty placeholder; BTNCLICK uses this one so a tab change shows at once.
     */
    public void getLocalCourse() {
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

            String query = "";
            if (Y_SystemInfo.v_SelSubDoubtID != null && !Y_SystemInfo.v_SelSubDoubtID.isEmpty()) {
                query = "Select * from doubtlist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubDoubtID + ") ";
            } else {
                query = "Select * from doubtlist where exid!='0' ";
            }

            query += "and substr(pgtype,1,4) in('CHAT','LIVE','LVID','RVID','ENOT','EDOC')";

            // queryTab appends the tab's date or category clause and the ordering, and binds
            // today's date or the category pattern.
            Cursor cursor = queryTab(query);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int getexno = cursor.getColumnIndex("exid");
                    Y_SystemInfo.v_arr_AllEXID.add(cursor.getString(getexno));
                    int getexnm = cursor.getColumnIndex("exnm");
                    Y_SystemInfo.v_arr_AllEXNM.add(cursor.getString(getexnm));
                    int getexstdt = cursor.getColumnIndex("exstdt");
                    Y_SystemInfo.v_arr_AllEXSTDT.add(cursor.getString(getexstdt));
                    int getexendt = cursor.getColumnIndex("exendt");
                    Y_SystemInfo.v_arr_AllEXENDT.add(cursor.getString(getexendt));
                    int getpgtype = cursor.getColumnIndex("pgtype");
                    Y_SystemInfo.v_arr_AllPGTYPE.add(cursor.getString(getpgtype));
                    int getCategory = cursor.getColumnIndex("category");
                    Y_SystemInfo.v_arr_AllCATEGORY.add(cursor.getString(getCategory));
                    int getsdt = cursor.getColumnIndex("sdt");
                    Y_SystemInfo.v_arr_AllSDT.add(cursor.getString(getsdt));
                    int getedt = cursor.getColumnIndex("edt");
                    Y_SystemInfo.v_arr_AllEDT.add(cursor.getString(getedt));
                    int getSection = cursor.getColumnIndex("section");
                    Y_SystemInfo.v_arr_AllSECTIONS.add(cursor.getString(getSection));
                    int getSectionid = cursor.getColumnIndex("sectionid");
                    Y_SystemInfo.v_arr_AllSECTIONID.add(cursor.getString(getSectionid));
                    int getqtime = cursor.getColumnIndex("qtime");
                    Y_SystemInfo.v_arr_AllQTIME.add(cursor.getString(getqtime));
                    int getEDetails = cursor.getColumnIndex("edetails");
                    Y_SystemInfo.v_arr_AllEDETAILS.add(cursor.getString(getEDetails));
                    int getURL = cursor.getColumnIndex("url");
                    Y_SystemInfo.v_arr_AllURL.add(cursor.getString(getURL));
                    int getqcnt = cursor.getColumnIndex("qcnt");
                    Y_SystemInfo.v_arr_AllQCNT.add(cursor.getString(getqcnt));
                    int getSTS = cursor.getColumnIndex("sts");
                    Y_SystemInfo.v_arr_AllSTS.add(cursor.getString(getSTS));
                    int getSETTINGS = cursor.getColumnIndex("exsettings");
                    Y_SystemInfo.v_arr_AllEXSETTINGS.add(cursor.getString(getSETTINGS));
                    int getDOCFLNM = cursor.getColumnIndex("flnm");
                    Y_SystemInfo.v_arr_AllDOCFLNM.add(cursor.getString(getDOCFLNM));
                    cursor.moveToNext();
                }
                // populate_listview runs before the cursor closes; it reads only the filled lists,
                // not the cursor.
                populate_listview();
                cursor.close();

            } else {
                cursor.close();
                populate_listview();
            }

        } catch (Exception e) {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());

        }
    }
    /**
     * Runs a list query for the tab in v_selAction (its dates from today, the device's local day)
     * or the category in v_selDate, as the sibling lists read them, newest first.
     */
    private Cursor queryTab(String query) {
        // Today is formatted as yyyy-MM-dd, the form SQLite's date() reads, with Locale.US so the
        // digits stay ASCII on any device locale. ?1 is a numbered parameter, so every ?1 in a
        // clause binds to args[0] and one value serves all its uses.
        String[] args = {new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())};
        if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEW")) {
            // NEW: items starting today or later; both sides go through date(), so any time part
            // in exstdt is ignored.
            query += " and date(exstdt) >= date(?1) ";
        } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("PENDING")) {
            // PENDING: started before today and ending today or later. For DemoAppUser it also
            // takes everything NEW would, which fills that account's default tab since its NEW
            // button is hidden.
            query += Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")
                    ? " and ((date(exstdt) < date(?1) and date(exendt) >= date(?1)) or (date(exstdt) >= date(?1))) "
                    : " and date(exstdt) < date(?1) and date(exendt) >= date(?1) ";
        } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("NEXT")) {
            // NEXT: start dates from tomorrow through eight days ahead inclusive; if today is day
            // D, rows starting on D+1 through D+8 match, so an item starting today appears only
            // under NEW.
            query += " and date(exstdt) between date(?1,'+1 day') and date(?1,'+8 day') ";
        } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) {
            // CATEGORY: substring match on the stored category; Algebra becomes the pattern
            // %Algebra%, which also matches Linear Algebra, and SQLite LIKE ignores case for ASCII
            // letters.
            query += " and category like ?1 ";
            args[0] = "%" + Y_SystemInfo.v_selDate + "%";
        } else {
            // Any other action adds no clause and so holds no ?1; args becomes null because
            // Android rejects an argument for a statement that has no parameters.
            args = null;
        }
        // With no tab there is no space before "order by"; SQLite still accepts it after ")".
        return Y_SystemInfo.sqLiteDatabase.rawQuery(query + "order by exstdt desc, ord, exid", args);
    }
    /**
     * Fills the category spinner with distinct trimmed categories for the current subject filter
     * and listed types, adds the placeholder -Chapter /Category-, drops duplicates and sorts the
     * result. The spinner listener turns a selected position back into text through this same
     * v_arr_DistinctCategory, so the adapter must be built from it.
     */
    public void fillCategoryDDL() {
        try {
            Y_SystemInfo.v_arr_DistinctCategory.clear();
            Y_SystemInfo.v_arr_TempArray.clear();
            String query = "";
            if (Y_SystemInfo.v_SelSubDoubtID != null && !Y_SystemInfo.v_SelSubDoubtID.isEmpty()) {
                query = "Select distinct category from doubtlist where exid!='0' and sectionid in(" + Y_SystemInfo.v_SelSubDoubtID + ") ";
            } else {
                query = "Select distinct category from doubtlist where exid!='0' ";
            }

            query += "and substr(pgtype,1,4) in('CHAT','LIVE','LVID','RVID','ENOT','EDOC') ";

            query += "order by category";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int getCategory = cursor.getColumnIndex("category");
                    // trim can turn two distinct stored values such as "Algebra" and "Algebra "
                    // into the same text; the LinkedHashSet below merges them into one entry.
                    Y_SystemInfo.v_arr_TempArray.add(cursor.getString(getCategory).trim());
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                cursor.close();
            }

            // The placeholder is added in both branches, so the spinner has at least one entry
            // even when the table has no rows.
            if (!Y_SystemInfo.v_arr_TempArray.isEmpty()) {
                Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            } else {
                Y_SystemInfo.v_arr_TempArray.add(0, "-Chapter /Category-");
            }

            // Use a LinkedHashSet to drop duplicates while keeping the ordering
            LinkedHashSet<String> hs = new LinkedHashSet<>(Y_SystemInfo.v_arr_TempArray);
            Y_SystemInfo.v_arr_DistinctCategory.addAll(hs);
            if (!Y_SystemInfo.v_arr_DistinctCategory.isEmpty()) {
                // Sorting keeps the placeholder first against names beginning with a digit or
                // letter, because '-' sorts before both; position 0 is what the spinner listener
                // and BTNCLICK treat as no category.
                Collections.sort(Y_SystemInfo.v_arr_DistinctCategory);
            }
            // The ArrayAdapter wraps the list itself, so later changes to v_arr_DistinctCategory
            // show in the spinner once it redraws.
            ArrayAdapter arrayAdapter = new ArrayAdapter(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, Y_SystemInfo.v_arr_DistinctCategory);
            Y_SystemInfo.ddlMonth.setAdapter(arrayAdapter);
        } catch (Exception ee) {
            Log.e("An error occurred:", ee.toString());
        }
    }

    /**
     * Builds the title and id lists from v_arr_AllEXNM and v_arr_AllEXID by index, attaches the ad
     * header and footer, and sets a new CustomAdapter. With no rows it passes a single No Items
     * entry with id 0, and getView shows its no-data message because v_arr_AllEXID is empty.
     */
    void populate_listview() {
        // Fill listview with data
        try {
            ArrayList<String> Terms = new ArrayList<String>();
            ArrayList<String> TermID = new ArrayList<String>();

            if (Y_SystemInfo.v_arr_AllEXNM.isEmpty()) {
                Terms.add("No Items to show in this List!");
                TermID.add("0");
            }
            for (int i = 0; i < Y_SystemInfo.v_arr_AllEXNM.size(); i++) {
                Terms.add(Y_SystemInfo.v_arr_AllEXNM.get(i));
                TermID.add(Y_SystemInfo.v_arr_AllEXID.get(i));
            }
            try {
                //ADS DATA HEADER FOOTER
                if ((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {
                    // Header and footer are inflated when either ad has text; each image starts
                    // hidden and is shown only when its own Base64 text is present, so one ad can
                    // appear without the other.
                    LayoutInflater inflater = LayoutInflater.from(Y_SystemInfo.context);
                    View headerView = inflater.inflate(R.layout.lib_headerimg, null, false);
                    View footerView = inflater.inflate(R.layout.lib_footerimg, null, false);
                    ImageButton IMGAds = (ImageButton) headerView.findViewById(R.id.adsHeaderImg);
                    ImageButton IMGAdsFooter = (ImageButton) footerView.findViewById(R.id.adsFooterImg);
                    IMGAds.setVisibility(View.GONE);
                    IMGAdsFooter.setVisibility(View.GONE);

                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        byte[] HEADER_decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap HEADER_decodedByte = BitmapFactory.decodeByteArray(HEADER_decodedString, 0, HEADER_decodedString.length);
                        IMGAds.setImageBitmap(HEADER_decodedByte);
                        IMGAds.setVisibility(View.VISIBLE);
                    }
                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] FOOTER_decodedString = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap FOOTER_decodedByte = BitmapFactory.decodeByteArray(FOOTER_decodedString, 0, FOOTER_decodedString.length);
                        IMGAdsFooter.setImageBitmap(FOOTER_decodedByte);
                        IMGAdsFooter.setVisibility(View.VISIBLE);
                    }

                    headerView.setClickable(true);
                    footerView.setClickable(true);

                    // addHeaderView runs only while the list has no header, and the same for the
                    // footer, so repeated redraws do not stack ad rows; the false argument makes
                    // them unselectable.
                    if (Y_SystemInfo.lstView.getHeaderViewsCount() == 0) {
                        Y_SystemInfo.lstView.addHeaderView(headerView, null, false);
                    } else {
                        Y_SystemInfo.lstView.removeHeaderView(headerView);
                    }

                    if (Y_SystemInfo.lstView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.lstView.addFooterView(footerView, null, false);
                    } else {
                        Y_SystemInfo.lstView.removeFooterView(footerView);
                    }

                }
            } catch (Exception ee) {
                Log.e("An error occurred:", ee.toString());
            }

            // Terms holds at least one entry by this point, either the placeholder or the real
            // titles.
            if (!Terms.isEmpty()) {
                Y_SystemInfo.lstView.setAdapter(new CustomAdapter(Terms, TermID));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    // ListView custom adapter
    public class CustomAdapter extends BaseAdapter {

        /**
         * Building the adapter dismisses the shared progress dialog, so whichever request showed
         * it ends its wait once a list is drawn; a null dialog or a failed dismiss is only logged.
         */
        public CustomAdapter(ArrayList<String> result, ArrayList<String> exID) {
            super();
            this.result = result;
            this.exID = exID;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            try {
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception ee) {
                Log.e("An error occurred:", ee.toString());
            }
        }

        /**
         * Returning false for every row stops the ListView treating rows as selectable items; taps
         * reach the click listener each row gets in getView.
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
         * getItem and getItemId both return the position itself rather than row data.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        private final LayoutInflater inflater;
        ArrayList<String> result;
        ArrayList<String> exID;

        /**
         * Groups a row's views; getView makes a new one on every call and does not store it on the
         * view, so it only groups lookups within that one call.
         */
        public class Holder {
            TextView lgndLeft;
            TextView lgndRight;
            TextView title;
            TextView ttlDate;
            TextView Category;
            TextView AttDate;
            TextView txtNoDataMsg;
        }

        /**
         * Builds each row from a fresh inflate, ignoring convertView, so no recycled row keeps
         * colours from another item. Row data is found by looking content_exid up in v_arr_AllEXID
         * with indexOf, which returns the first match, so two rows sharing an exid both show the
         * first one's type, dates and status. A failure while filling the row returns it without a
         * click listener.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            final Holder holder = new Holder();
            convertView = inflater.inflate(R.layout.n1_row_doubt, null);
            String content_title = "", content_exid = "";
            try {

                holder.lgndLeft = (TextView) convertView.findViewById(R.id.lgndLeft);
                int LL_WHITE = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTWHITE);
                holder.lgndLeft.setTextColor(LL_WHITE);

                holder.ttlDate = (TextView) convertView.findViewById(R.id.ttlDate);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.Category = (TextView) convertView.findViewById(R.id.Category);
                holder.AttDate = (TextView) convertView.findViewById(R.id.attDate);
                holder.lgndRight = (TextView) convertView.findViewById(R.id.lgndRight);
                holder.txtNoDataMsg = (TextView) convertView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);

                // An empty v_arr_AllEXID means populate_listview passed only the placeholder, so
                // just the no-data message is shown.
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

                    content_title = result.get(i);
                    content_exid = exID.get(i);
                    // The title shown is the text before the first colon: "Algebra: Doubt 3" shows
                    // "Algebra", and a title with no colon is shown whole.
                    String[] tokens = content_title.split(":");
                    holder.title.setText(tokens[0]);
                    // The type colour compares the whole upper-cased pgtype, so a type that only
                    // starts with a listed code gets the default test colour; CHAT and DOUB share
                    // one colour, LVID and RVID another.
                    if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("")) {
                        switch (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).toUpperCase()) {
                            case "LIVE":
                                int LF_LIVE = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LIVE);
                                holder.lgndLeft.setBackgroundColor(LF_LIVE);
                                break;
                            case "LVID":
                                int LF_LVID = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_RECORD);
                                holder.lgndLeft.setBackgroundColor(LF_LVID);
                                break;
                            case "RVID":
                                int LF_RVID = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_RECORD);
                                holder.lgndLeft.setBackgroundColor(LF_RVID);
                                break;
                                case "INTR":
                                    int LF_INTR = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_INTERACTIVE);
                                    holder.lgndLeft.setBackgroundColor(LF_INTR);
                                    break;
                            case "LINK":
                                int LF_LINK = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_LINK);
                                holder.lgndLeft.setBackgroundColor(LF_LINK);
                                break;
                            case "ENOT":
                                int LF_NOTES = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_NOTES);
                                holder.lgndLeft.setBackgroundColor(LF_NOTES);
                                break;
                            case "EDOC":
                                int LF_DOC = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_DOC);
                                holder.lgndLeft.setBackgroundColor(LF_DOC);
                                break;
                            case "MDOC":
                                int LF_MDOC = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_MDOC);
                                holder.lgndLeft.setBackgroundColor(LF_MDOC);
                                break;
                            case "CHAT":
                            case "DOUB":
                                int LF_DOUBT = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_CONTENT_DOUBT);
                                holder.lgndLeft.setBackgroundColor(LF_DOUBT);
                                break;
                            default:
                                int LF_TEST = ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT);
                                holder.lgndLeft.setBackgroundColor(LF_TEST);
                                break;
                        }
                    }

                    // Status colour for the right legend; a status not listed here leaves the
                    // layout's own background.
                    if (!Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("")) {
                        switch (Y_SystemInfo.v_arr_AllSTS.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).toUpperCase()) {
                            case "COMING":
                                int RF_COMING = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_COMING);
                                holder.lgndRight.setBackgroundColor(RF_COMING);
                                break;
                            case "OPENED":
                                int RF_OPEN = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                holder.lgndRight.setBackgroundColor(RF_OPEN);
                                break;
                            case "INVALID":
                                int RF_INVALID = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_INVALID);
                                holder.lgndRight.setBackgroundColor(RF_INVALID);
                                break;
                            case "ABSENT":
                                int RF_MISS = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_MISS);
                                holder.lgndRight.setBackgroundColor(RF_MISS);
                                break;
                            case "PENDING":
                                int RF_PENDING = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PENDING);
                                holder.lgndRight.setBackgroundColor(RF_PENDING);
                                break;
                            case "PASSED":
                                int RF_PASS = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_PASSED);
                                holder.lgndRight.setBackgroundColor(RF_PASS);
                                break;
                        }
                    }

                    // The converted start and end are shown as "start   |   end" only when both
                    // stored values are non-empty.
                    String StartDateTime = new Y_SystemInfo().ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)));
                    String EndDateTime = new Y_SystemInfo().ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)));

                    if (!Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("")) {
                        holder.Category.setText(Y_SystemInfo.v_arr_AllCATEGORY.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)));
                    }

                    if (!Y_SystemInfo.v_arr_AllEXSTDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("") && !Y_SystemInfo.v_arr_AllEXENDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("")) {
                        holder.ttlDate.setText(StartDateTime + "   |   " + EndDateTime);
                    }

                    // Type label for the left legend: LIVE shows Meet, LVID and RVID show Video,
                    // EDOC shows Docs; a type with no case, CHAT included, is shown as stored.
                    String pgtext=Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid));

                    switch (pgtext.toUpperCase()) {
                        case "LIVE":
                            pgtext = "Meet";
                            break;
                        case "DOUB":
                            pgtext = "Chat";
                            break;
                        case "ENOT":
                            pgtext = "Notes";
                            break;
                        case "LINK":
                            pgtext = "Links";
                            break;
                        case "LVID":
                        case "RVID":
                            pgtext = "Video";
                            break;
                        case "EDOC":
                            pgtext = "Docs";
                            break;
                        case "TEST":
                            pgtext = "Test";
                            break;
                    }
                    holder.lgndLeft.setText(pgtext);// content type label

                    int H5_COLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.H5_COLOR);
                    holder.AttDate.setTextColor(H5_COLOR);

                    // The viewed or attended line uses sdt and appears only when it holds text;
                    // its prefix depends on the type, TEST and DOUB/CHAT being matched by
                    // contains, and chat types hide the line.
                    if (!Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("")
                            && !Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).isEmpty()
                            && Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)) != null) {

                        String AttDateTime = new Y_SystemInfo().ConvertDateTimeFormat(Y_SystemInfo.v_arr_AllSDT.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)));
                        if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("RVID")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Viewed on " + AttDateTime);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("LVID") || Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("LIVE")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Attended on " + AttDateTime);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("ENOT")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Read on " + AttDateTime);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("EDOC")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Downloaded on " + AttDateTime);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("LINK")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Opened on " + AttDateTime);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).contains("TEST")) {
                            holder.AttDate.setVisibility(View.VISIBLE);
                            holder.AttDate.setText("Started on " + AttDateTime);
                        } else if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).contains("DOUB") || Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).contains("CHAT")) {
                            holder.AttDate.setVisibility(View.GONE);
                        }
                    }

                    // For a document row the right legend switches to the opened colour once its
                    // file is found under appNM/Downloads in external storage, overriding the
                    // status colour set above; without storage permission, checkFileExist shows
                    // its toast for each document row drawn.
                    if (!Y_SystemInfo.v_arr_AllPGTYPE.isEmpty()) {
                        //CHECK DOWNLOADING STATUS
                        if (Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("eDoc")) {
                            boolean isitexist = false;
                            if (!Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid)).equalsIgnoreCase("")) {
                                String DocFLNM = Y_SystemInfo.v_arr_AllDOCFLNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(content_exid));
                                isitexist = checkFileExist(DocFLNM);
                            }
                            if (isitexist) {
                                int RF_OPEN = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN);
                                holder.lgndRight.setBackgroundColor(RF_OPEN);
                            }
                        }
                    }
                }


            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
                return convertView;
            }
            //Set On CLICK Open Selected Content

            try{
                if(!Y_SystemInfo.v_arr_AllEXID.isEmpty()){
                // The row's position is stored as its view id and read back in the listener to
                // index exID, so the handler acts on the position this row was built for.
                convertView.setId(i);
                convertView.setOnClickListener(viewClick -> {
                        int id1;
                        id1 = viewClick.getId();
                        // A row whose type is empty does nothing when tapped.
                        if (!Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID.get(id1))).equalsIgnoreCase("")) {
                            // get current clicked content ID
                            Y_SystemInfo.v_selContentID = exID.get(id1);
                            Y_SystemInfo.v_selTyp = Y_SystemInfo.v_arr_AllPGTYPE.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID.get(id1)));

                            // Document, notes, video and chat types go straight to OpenChat with
                            // the row's name and URL; LIVE first asks the server through
                            // CheckServerCourse; any other type shows the invalid-content toast.
                            if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("EDOC") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("ENOT") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("RVID") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("DOUB") || Y_SystemInfo.v_selTyp.equalsIgnoreCase("CHAT")) {
                                Y_SystemInfo.v_getEXNM = Y_SystemInfo.v_arr_AllEXNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID.get(id1)));
                                Y_SystemInfo.G_VKEY = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID.get(id1)));
                                OpenChat();
                            } else if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("LIVE")) {
                                Y_SystemInfo.v_getEXNM = Y_SystemInfo.v_arr_AllEXNM.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID.get(id1)));
                                Y_SystemInfo.G_VKEY = Y_SystemInfo.v_arr_AllURL.get(Y_SystemInfo.v_arr_AllEXID.indexOf(exID.get(id1)));
                                CheckServerCourse();
                            }  else{Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();}
                        }
                });
            }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());

            }

        return convertView;
    }

    }
    /**
     * HeaderClick and FooterClick open the matching ad URL in Y_WebView, storing DOUBT as the
     * landing page and the current context as the return page; with no URL the tap does nothing,
     * and the View argument is not read.
     */
    public void HeaderClick(View arg0) {
        try {
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "DOUBT";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Doubts";
                Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    public void FooterClick(View arg0) {
        try {
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "DOUBT";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Doubts";
                Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Starts the server check for a tapped LIVE item: clears v_responseMarkAttendance, makes the
     * shared context this activity because a ProgressDialog needs an activity window, shows the
     * dialog and constructs Async_CheckServerContent. Offline it stops the refresh spinner and
     * shows the no-refresh toast.
     */
    public void CheckServerCourse() {
        try {
            Y_SystemInfo.v_responseMarkAttendance = "";
            if (!(Y_SystemInfo.context instanceof N1_Doubt)) {
                Y_SystemInfo.context = N1_Doubt.this;
            }
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Y_SystemInfo.progressDialog.show();
                new Async_CheckServerContent();
            } else {
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception ee) {
            Log.e("An error occurred:", ee.toString());
        }
    }

    /**
     * Sets only the sts column for one exid; an exid with no row is a no-op, and a failure is only
     * logged.
     */
    public void UpdateLocalStatus(String _exid, String _status) {
        try {
            String UpdateQuery = "Update doubtlist set sts=? where exid=?";
            Y_SystemInfo.sqLiteDatabase.execSQL(UpdateQuery, new Object[]{_status, _exid});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Shows the given text in a System Alert dialog; the parameter is the message itself, despite
     * its name.
     */
    public void ShowInvalidTimeMsg(String _exstdt) {
        try {
            new Y_SystemInfo().SHOWALERT("System Alert", _exstdt);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Handles the check reply in v_responseValidContent. It parses like OnSwipeDataRecieved but
     * writes once after the loop, to the tapped item v_selContentID, so with several elements the
     * last element's values are the ones saved and used. The lists are then reloaded, StatusAction
     * decides whether the item may open, LIVE goes to OpenZoom and other types to OpenChat, and
     * the list is drawn.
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
            Y_SystemInfo.G_PLAYERURL = "";
            Y_SystemInfo.v_getQCNT = "";
            Y_SystemInfo.v_getSERVERDATE = "";
            Y_SystemInfo.v_getFLNM = "";
            Y_SystemInfo.v_getSTS = "";

            // The check reply has its own array key; the same MSG rule applies, element 0 deciding
            // and also serving as a data row.
            JSONObject jsnobject = new JSONObject(Y_SystemInfo.v_responseValidContent);
            JSONArray jsArr = jsnobject.getJSONArray("CheckServerAllocatedContent20719");

            if (jsArr.getJSONObject(0).getString("MSG").equalsIgnoreCase("true")) {
                for (int i = 0; i < jsArr.length(); i++) {
                    JSONObject exObjData = jsArr.getJSONObject(i);

                    Y_SystemInfo.v_getEXNM = exObjData.getString("EXNM");
                    Y_SystemInfo.v_getEXSTDT = exObjData.getString("EXSTDT");
                    Y_SystemInfo.v_getEXENDT = exObjData.getString("EXENDT");
                    Y_SystemInfo.v_getCATEGORY = exObjData.getString("CATEGORY");
                    Y_SystemInfo.v_getSECTION = exObjData.getString("SECTIONS");
                    Y_SystemInfo.v_getSECTIONID = exObjData.getString("SECTIONID");
                    Y_SystemInfo.v_getPGTYPE = exObjData.getString("PGTYPE");
                    Y_SystemInfo.v_getSDT = exObjData.getString("SDT");
                    Y_SystemInfo.v_getEDT = exObjData.getString("EDT");
                    Y_SystemInfo.v_getQTIME = exObjData.getString("QTIME");
                    Y_SystemInfo.v_getEDETAILS = exObjData.getString("EDETAILS");
                    Y_SystemInfo.v_getURL = exObjData.getString("URL");
                    Y_SystemInfo.v_getQCNT = exObjData.getString("QCNT");
                    Y_SystemInfo.v_getSERVERDATE = exObjData.getString("GETSERVERDATE");
                    Y_SystemInfo.v_getFLNM = exObjData.getString("FLNM");

                    Y_SystemInfo.G_CAT = exObjData.getString("CATEGORY");
                    Y_SystemInfo.G_VID = Y_SystemInfo.v_selContentID;
                    Y_SystemInfo.G_VNAME = exObjData.getString("EXNM");
                    Y_SystemInfo.G_VDESCR = exObjData.getString("DESCR");
                    Y_SystemInfo.G_VKEY = exObjData.getString("URL");

                    if (exObjData.getString("PGTYPE").equalsIgnoreCase("LVID")) {
                        Y_SystemInfo.G_STS = "1";  // 1-> Recorded Content
                    } else {
                        Y_SystemInfo.G_STS = "0";  // 0- Live/Chat
                    }

                    Y_SystemInfo.G_VSDT = exObjData.getString("EXSTDT");
                    Y_SystemInfo.G_STSTXT = exObjData.getString("STSTXT");
                    Y_SystemInfo.G_VDOCHATSET = exObjData.getString("CHATSETTING");
                    Y_SystemInfo.G_VDOPLAYERSET = exObjData.getString("PLAYERSETTING");
                    Y_SystemInfo.G_PLAYERURL = exObjData.getString("PLAYERURL");
                }
                // UpdateLocalData reads the statics left by the last element of the loop.
                UpdateLocalData(Y_SystemInfo.v_selContentID);

                RefillLocalVariables();
                // StatusAction reads G_STSTXT set in the loop above, so this check must stay after
                // it.
                if (StatusAction()) {
                    if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("LIVE")) {
                        OpenZoom();
                    } else {
                        OpenChat();
                    }
                }

                // populate_listview still runs after OpenZoom or OpenChat, since finish() only
                // schedules the activity's close; it draws the lists RefillLocalVariables filled.
                populate_listview();
            } else {
                Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swip down to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Stores the current test's name, question count, duration and ids in preferences and opens
     * S2_TestInstr. test_type is chosen from v_getPGTYPE by contains, with APP OMR tested first: a
     * type containing APP OMR also contains APP, so testing the second branch first would give
     * image_open. A type matching neither branch keeps whatever test_type was saved before.
     */
    public void OpenSelectedTest(String _VID) {
        try {
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("test_name", Y_SystemInfo.v_getEXNM);
            editor.putString("test_ques_no", Y_SystemInfo.v_getQCNT);
            editor.putString("test_duration", Y_SystemInfo.v_getDUR);
            editor.putString("test_id", _VID);
            editor.putString("TestID", _VID);
            editor.putString("TestNo", Y_SystemInfo.v_getEXNO);

            Intent pgTest = new Intent(Y_SystemInfo.context, S2_TestInstr.class);
            if (Y_SystemInfo.v_getPGTYPE.contains("APP OMR")) {
                editor.putString("test_type", "omr_open");
            } else if (Y_SystemInfo.v_getPGTYPE.contains("OMR+CBT+APP") || Y_SystemInfo.v_getPGTYPE.contains("CBT") || Y_SystemInfo.v_getPGTYPE.contains("APP")) {
                editor.putString("test_type", "image_open");
                Y_SystemInfo.v_test_id = Y_SystemInfo.v_getEXID;
                Y_SystemInfo.v_test_no = Y_SystemInfo.v_getEXNO;
            }
            // commit writes synchronously, so the values are on disk before the next activity
            // starts.
            editor.commit();
            Y_SystemInfo.context.startActivity(pgTest);
        } catch (Exception e) {
            Toast.makeText(Y_SystemInfo.context, "Invalid Content. Swipe to Refresh.", Toast.LENGTH_LONG).show();
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Returns true only when G_STSTXT is PENDING or OPENED. COMING, ABSENT and PASSED get their
     * own message; any other value, and a null that throws during the checks, keep the generic
     * one. Every false result shows the message as a toast and redraws the rows.
     */
    public boolean StatusAction() {
        boolean _status = true;String errmsg = "Invalid Content. Swipe to Refresh.";
        try {
            if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("COMING")) {
                errmsg = "Upcoming Content";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("ABSENT")) {
                errmsg = "You Missed this Content";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PASSED")) {
                errmsg = "Viewing Time Over";
            } else if (Y_SystemInfo.G_STSTXT.equalsIgnoreCase("PENDING") || Y_SystemInfo.G_STSTXT.equalsIgnoreCase("OPENED")) {
                errmsg = "";
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        if (!errmsg.equalsIgnoreCase("")) {
            _status=false;
            Toast.makeText(Y_SystemInfo.context, errmsg, Toast.LENGTH_LONG).show();
            Y_SystemInfo.lstView.invalidateViews();
        }
        return _status;
    }

    /**
     * Opens N2_DoubtChat for the item whose URL is in G_VKEY and finishes this screen; with an
     * empty key it only toasts and redraws. G_VDOCHATSET is set to "1" just before its own test,
     * so the chat fetch depends only on v_LABMODE being OFF. An exception, such as from a null
     * G_VKEY or v_LABMODE, clears the message and so still opens the chat screen.
     */
    public void OpenChat() {
        String _ErrorMsgTxt;
        try {
            if (Y_SystemInfo.G_VKEY.equalsIgnoreCase("")) {
                _ErrorMsgTxt = "Invalid Content. Swipe down to Refresh.";
            } else {
                Y_SystemInfo.G_VDOCHATSET="1";
                if (Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) {
                    if (Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                        // fetch the doubt chat before opening it
                        Y_SystemInfo.v_GVDOLSTID = "";
                        // The fetch state is reset before Async_DoubtChatFatch is constructed, and
                        // the chat screen is started right after this block.
                        Y_SystemInfo.v_doubtChatFatchCall = "";
                        Y_SystemInfo.vCallDoubtIntervalMethod = "1";
                        new Async_DoubtChatFatch();
                    }
                }
                _ErrorMsgTxt = "";
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
            _ErrorMsgTxt = "";
        }

        if (!_ErrorMsgTxt.equalsIgnoreCase("")) {
            Toast.makeText(Y_SystemInfo.context, _ErrorMsgTxt, Toast.LENGTH_LONG).show();
            Y_SystemInfo.lstView.invalidateViews();
        } else {
            final Intent intent_VideoLST = new Intent(Y_SystemInfo.context, N2_DoubtChat.class);
            Y_SystemInfo.context.startActivity(intent_VideoLST);
            finish();
        }
    }

    /**
     * Returns true when appNM/Downloads/fileNM exists under external storage. Without storage
     * permission it shows a centred toast and returns false; the app folder is checked first, so a
     * missing folder also gives false.
     */
    boolean checkFileExist(String fileNM) {
        boolean in = false;
        try {
            if (!Y_SystemInfo.StoragePerm) {
                Toast toast1 = Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG);
                toast1.setGravity(Gravity.CENTER, 0, 0);
                toast1.show();
            } else {
                File rootfolder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                boolean result = rootfolder.exists();
                if (result) {
                    File description = new File((Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads"), fileNM);
                    boolean desc = description.exists();
                    if (desc) {
                        in = true;
                    }
                }
            }
        } catch (Exception ee) {
            Log.e("An error occurred:", ee.toString());
        }
        return in;
    }
    /**
     * Queues fileUrl with the system DownloadManager, saved as fileNM in appNM/Downloads with a
     * notification on completion. The app folder is made before the Downloads folder because mkdir
     * creates one level only, and the mkdir results are only logged. enqueue returns without
     * waiting for the download, so the redraw that follows does not wait either.
     */
    void DownloadFile(String fileNM, String fileUrl) {
        try {
            if (!Y_SystemInfo.StoragePerm) {
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Y_SystemInfo.context, "File Downloading...", Toast.LENGTH_LONG).show();
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                //Create Folder
                File rootfolder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                boolean result = rootfolder.exists();
                if (!result) {
                    boolean rf1 = rootfolder.mkdir();
                    Log.d("mkdir", String.valueOf(rf1));
                }

                File cFolder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads");
                result = cFolder.exists();

                if (!result) {
                    boolean rf2 = cFolder.mkdir();
                    Log.d("mkdir", String.valueOf(rf2));
                }

                // This path is relative to the public external storage root, matching the folder
                // checkFileExist and OpenLocalFile look in.
                request.setDestinationInExternalPublicDir("/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", fileNM);
                request.setTitle(fileNM);
                request.setDescription(fileNM);
                //Get Download Manager
                DownloadManager manager = (DownloadManager) Y_SystemInfo.context.getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);
                Y_SystemInfo.lstView.invalidateViews();
            }
        } catch (Exception ee) {
            Log.e("An error occurred:", ee.toString());
        }
    }
    /**
     * Opens a downloaded file, or downloads it first: a missing app folder or file goes to
     * DownloadFile, while an existing file is opened with ACTION_VIEW. The file is shared through
     * FileProvider with the authority package name plus .provider, and
     * FLAG_GRANT_READ_URI_PERMISSION lets the viewing app read that content URI.
     */
    public void OpenLocalFile(String fileNM, String fileLNK) {
        try {
            if (!Y_SystemInfo.StoragePerm) {
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied.", Toast.LENGTH_LONG).show();
            } else {
                File rootfolder = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
                boolean result = rootfolder.exists();
                if (!result) {
                    DownloadFile(fileNM, fileLNK);
                } else {
                    File description = new File((Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads"), fileNM);
                    boolean desc = description.exists();
                    if (!desc) {
                        DownloadFile(fileNM, fileLNK);
                    } else {
                        File path = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Downloads", fileNM);
                        MimeTypeMap myMime = MimeTypeMap.getSingleton();
                        // ext drops the leading dot, so "notes.pdf" gives "pdf", and the fallback
                        // below compares against that form. A name with no dot gives the whole
                        // name as ext, which usually finds no type and opens as a wildcard type.
                        String ext = fileNM.substring(fileNM.lastIndexOf(".") + 1);
                        String mimeType = myMime.getMimeTypeFromExtension(ext);
                        if (mimeType == null) {
                            if (ext.equalsIgnoreCase("pdf")) {
                                mimeType = "application/pdf";
                            } else {
                                mimeType = "*/*";
                            }
                        }
                        Intent newIntent = new Intent(Intent.ACTION_VIEW);
                        // FLAG_ACTIVITY_NEW_TASK lets the start go through Y_SystemInfo.context
                        // even when that context is not an activity.
                        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Uri apkURI = FileProvider.getUriForFile(Y_SystemInfo.context, Y_SystemInfo.v_package_name + ".provider", path);
                        newIntent.setDataAndType(apkURI, mimeType);
                        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Y_SystemInfo.lstView.invalidateViews();
                        Y_SystemInfo.context.startActivity(newIntent);
                    }
                }
            }
        } catch (Exception ee) {
            Log.e("An error occurred:", ee.toString());
        }
    }
    /**
     * Back does not return to the previous activity on the stack; it opens N0_SubjectDoubt and
     * finishes this screen.
     */
    @Override
    public void onBackPressed() {
        final Intent intent_VideoLST = new Intent(Y_SystemInfo.context, N0_SubjectDoubt.class);
        Y_SystemInfo.context.startActivity(intent_VideoLST);
        finish();
    }

    /**
     * Opens D2_ZoomMeeting for a LIVE item when G_VKEY has text, after setting v_LABMODE to OFF
     * and clearing G_VDOCHATSET, then finishes this screen; with an empty key nothing happens.
     */
    public void OpenZoom() {
        try {
            if (!Y_SystemInfo.G_VKEY.equalsIgnoreCase("")) {
                Y_SystemInfo.v_LABMODE = "OFF";
                Y_SystemInfo.G_VDOCHATSET = "";
                final Intent intent_VideoLST = new Intent(Y_SystemInfo.context, D2_ZoomMeeting.class);
                Y_SystemInfo.context.startActivity(intent_VideoLST);
                finish();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
}
