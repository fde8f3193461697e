/*
 * Shows the user's exam scores in an expandable list built from a JSON response cached in a local
 * SQLite table, keeping nearly all state in static fields of Y_SystemInfo. onCreate loads saved
 * preferences, opens the database and draws the cached data through show_data and display_data. It
 * calls the API only while the stored "scorebooard_call" flag is "0", and a swipe-to-refresh also
 * runs call_api. display_data turns the JSON into parallel static lists, group titles and child
 * rows for ExpandableListAdapter, then sets the flag to "1". Expanding a group keeps one group
 * open; below Android R it first asks for write storage permission, and onRequestPermissionsResult
 * finishes the expand bookkeeping.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_ScoreBoard;
import quavadex.listViewAdapter.ExpandableListAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class F0_Result extends AppCompatActivity {
    /**
     * Request code matched in onRequestPermissionsResult, so only the storage request started by
     * the group-expand listener is handled here; other codes go to super.
     */
    private final int REQUEST_CODE_EXTERNAL_PERMISSIONS = 2;

    /**
     * API level M is required because the expand listener calls the Activity's own
     * checkSelfPermission.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Y_SystemInfo.context = this;

        //GET USER DATA FROM SHARED PREFERENCES
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // The theme is applied before setContentView so the inflated layout uses it; if no
        // "ThemeType" was saved, an empty string is passed.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        setContentView(R.layout.f0_layout_result);

        //----------------- control
        Y_SystemInfo.expandableListView = findViewById(R.id.expandableListView);
        Y_SystemInfo.linearLayout = findViewById(R.id.linearLayout1);
        Y_SystemInfo.txtNoItemsMsg = findViewById(R.id.txtNoItemsMsg);

        // The empty-list message stays hidden unless display_data finds a response whose first MSG
        // is not "true".
        Y_SystemInfo.txtNoItemsMsg.setVisibility(View.GONE);

        Y_SystemInfo.context = this;
        Y_SystemInfo.v_text_1 = "ScoreBoard";

        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("Scores", "");

        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_mob_no = Y_SystemInfo.sharedPreferences.getString("mob", "");
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        // If the key was never saved, the default "" is not "0", so the API is not called;
        // display_data writes "1" after a successful parse.
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("scorebooard_call", "");

        //Create Local Database and table
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        // One text column holds the raw JSON response; show_data reads every row but keeps only
        // the last one.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS scoreboard(response_data varchar);");

        //function for swipe down to refresh
        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // A pull-down refresh goes to call_api, which itself stops the spinner only on the offline
        // path or on a parse failure in display_data.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api);

        View adsLine1 = findViewById(R.id.adsLine1);
        // The header separator starts hidden and is shown below only when header ad image data is
        // non-empty.
        adsLine1.setVisibility(View.GONE);

        //Get Header and Footer Ads Info
        new Y_SystemInfo().FillAdsData("Result");

        ImageButton adsHeaderImg = findViewById(R.id.adsHeaderImg);
        // FillAdsData has run just above, so the static header and footer ad fields passed here
        // are read after it.
        new Y_SystemInfo().AdsHeaderFooterInfo(
                findViewById(R.id.adsHeader),
                adsHeaderImg,
                "RESULT",
                Y_SystemInfo.v_HEADER_ADS_BASE64
        );

        if (Y_SystemInfo.v_HEADER_ADS_BASE64!=null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()){
            adsLine1.setVisibility(View.VISIBLE);
        }

        ImageButton adsFooterImg = findViewById(R.id.adsFooterImg);
        new Y_SystemInfo().AdsHeaderFooterInfo(
                findViewById(R.id.adsFooter),
                adsFooterImg,
                "RESULT",
                Y_SystemInfo.v_FOOTER_ADS_BASE64
        );
        // Cached data is drawn first, so the list appears even when offline or before any API call
        // finishes.
        show_data(); //Function for showing the data from database

        //Call the API only when the stored scoreboard flag is "0"
        if (Y_SystemInfo.v_call_api.equalsIgnoreCase("0")) {
            call_api();
        }
        Y_SystemInfo.v_from_screen = "46";
        TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);
        new Y_SystemInfo().MemberInfo(txtMemberInfo);

        //----------------------------- For only one expand
        Y_SystemInfo.expandableListView.setOnGroupExpandListener(groupPosition -> {

            // From Android R on, no WRITE_EXTERNAL_STORAGE check is made; StoragePerm is set true
            // and only the one-open-group rule applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Y_SystemInfo.StoragePerm = true;
                // -1 means no group has been expanded yet. For example, with group 0 open,
                // expanding group 2 collapses 0 and records 2.
                if (Y_SystemInfo.lastExpandedPosition != -1 && groupPosition != Y_SystemInfo.lastExpandedPosition) {
                    Y_SystemInfo.expandableListView.collapseGroup(Y_SystemInfo.lastExpandedPosition);
                }
                Y_SystemInfo.lastExpandedPosition = groupPosition;
                Y_SystemInfo.Score_groupPosition = groupPosition;
            } else {
                //--------------------------------------- Get Storage Permission ----------------------------
                if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The position is saved so onRequestPermissionsResult can finish the collapse
                    // bookkeeping; the new group stays expanded while the request is pending.
                    Y_SystemInfo.Score_groupPosition = groupPosition;
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_EXTERNAL_PERMISSIONS);
                } else {
                    if (Y_SystemInfo.lastExpandedPosition != -1 && groupPosition != Y_SystemInfo.lastExpandedPosition) {
                        Y_SystemInfo.expandableListView.collapseGroup(Y_SystemInfo.lastExpandedPosition);
                    }
                    Y_SystemInfo.lastExpandedPosition = groupPosition;
                    Y_SystemInfo.Score_groupPosition = groupPosition;
                    Y_SystemInfo.StoragePerm = true;
                }
            }
        });
    }

    /**
     * Online: builds a progress dialog and constructs Async_ScoreBoard. Offline: redraws the
     * cache, shows a toast and stops the refresh spinner. Exceptions are only logged.
     */
    void call_api() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                // The dialog is created and given its message but is not shown in this method.
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                new Async_ScoreBoard();
            } else {
                show_data();
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * An empty table leaves the current list untouched; the cursor is closed only when no
     * exception occurs before that point.
     */
    void show_data() {
        try {
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from scoreboard", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Each pass overwrites the response string, so with three rows only the third
                    // is displayed.
                    Y_SystemInfo.v_response_str = cursor.getString(cursor.getColumnIndex("response_data"));
                }
                display_data(); //Function for filling data to the Expandable list
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Every shared list is reset before parsing, so repeated calls after refreshes do not append
     * duplicate rows.
     */
    public void display_data() {
        try {
            Y_SystemInfo.list_1 = new ArrayList<>();
            Y_SystemInfo.list_2 = new ArrayList<>();
            Y_SystemInfo.listDataChild = new HashMap<>();

            Y_SystemInfo.v_arr_1.clear();
            Y_SystemInfo.v_arr_2.clear();
            Y_SystemInfo.v_arr_3.clear();
            Y_SystemInfo.v_arr_4.clear();
            Y_SystemInfo.v_arr_5.clear();
            Y_SystemInfo.v_arr_6.clear();
            Y_SystemInfo.v_arr_7.clear();
            Y_SystemInfo.v_arr_8.clear();
            Y_SystemInfo.v_arr_9.clear();
            Y_SystemInfo.v_arr_revUrl.clear();
            Y_SystemInfo.v_arr_revTtl.clear();
            Y_SystemInfo.v_arr_ShowSolSet.clear();

            // A parse failure anywhere below skips to the catch, which stops the spinner; lists
            // may then be partly filled and no adapter is set.
            JSONObject jsonRootObject = new JSONObject(Y_SystemInfo.v_response_str);
            JSONArray JA_0 = jsonRootObject.getJSONArray("ONLINERESULT");
            JSONObject jobj_frm0 = JA_0.getJSONObject(0);
            // The MSG of the first element alone decides whether the whole array is shown or the
            // no-items message appears.
            if (jobj_frm0.getString("MSG").equalsIgnoreCase("true")) {
                for (int i = 0; i < JA_0.length(); i++) {
                    JSONObject JA_jobj_00 = JA_0.getJSONObject(i);
                    Y_SystemInfo.v_arr_1.add(JA_jobj_00.getString("EXNO"));
                    Y_SystemInfo.v_arr_2.add(JA_jobj_00.getString("EXTYP"));
                    Y_SystemInfo.v_arr_3.add(JA_jobj_00.getString("SOLBTNSTS"));
                    Y_SystemInfo.v_arr_4.add(JA_jobj_00.getString("SOLBTNTTL"));
                    Y_SystemInfo.v_arr_5.add(JA_jobj_00.getString("MCODE"));
                    Y_SystemInfo.v_arr_6.add(JA_jobj_00.getString("REFID"));
                    Y_SystemInfo.v_arr_7.add(JA_jobj_00.getString("SHEETURL"));
                    Y_SystemInfo.v_arr_8.add(JA_jobj_00.getString("ANLYSURL"));
                    Y_SystemInfo.v_arr_9.add(JA_jobj_00.getString("SOLURL"));

                    Y_SystemInfo.v_arr_revUrl.add(JA_jobj_00.getString("REVURL"));
                    Y_SystemInfo.v_arr_revTtl.add(JA_jobj_00.getString("REVBTNTTL"));
                    Y_SystemInfo.v_arr_ShowSolSet.add(JA_jobj_00.getString("SHOWSOL"));

                    String v_percentage = "";
                    try {
                        // MYSCORE must parse as an integer; a decimal such as "7.5" throws, the
                        // inner catch logs it, and the percentage stays empty. Example: MYSCORE 45
                        // and MAX 60 give 45/60*100 = 75.00, shown as "(75.00%)".
                        if (Integer.parseInt(JA_jobj_00.getString("MYSCORE")) > 0) {
                            float Num1 = Float.parseFloat(JA_jobj_00.getString("MYSCORE"));
                            float Num2 = Float.parseFloat(JA_jobj_00.getString("MAX"));

                            v_percentage = "(" + String.format(Locale.US, "%.2f", ((Num1 / Num2) * 100)) + "%)";
                        } else {
                            v_percentage = "(0.00%)";
                        }
                    } catch (Exception e) {
                        Log.e("An error occurred:", e.toString());
                    }

                    // The group title joins EXNO, EXDT and the score with the ¡ separator, e.g.
                    // "12¡<EXDT>¡45/60 (75.00%)". It is also the map key at the end of the loop,
                    // so identical titles overwrite each other's child rows.
                    Y_SystemInfo.list_1.add(JA_jobj_00.getString("EXNO") + "¡" + JA_jobj_00.getString("EXDT") + "¡" + JA_jobj_00.getString("MYSCORE") + "/" + JA_jobj_00.getString("MAX") + " " + v_percentage);

                    // A fresh list for each exam gives every map entry its own child rows instead
                    // of one shared list.
                    Y_SystemInfo.list_2 = new ArrayList<>();
                    Y_SystemInfo.list_2.add("Test Name ¡ " + JA_jobj_00.getString("EXNM"));

                    // A percentile of "0" is shown as NA rather than 0%.
                    if (JA_jobj_00.getString("PRTILE").equalsIgnoreCase("0")) {
                        Y_SystemInfo.list_2.add("Percentile ¡ NA");
                    } else {
                        Y_SystemInfo.list_2.add("Percentile ¡ " + JA_jobj_00.getString("PRTILE") + "%");
                    }

                    if (JA_jobj_00.getString("RANK").equalsIgnoreCase("0")) {
                        Y_SystemInfo.list_2.add("Rank ¡ NA");
                    } else {
                        if (!JA_jobj_00.getString("EXSTCOUNT").isEmpty() && !JA_jobj_00.getString("EXSTCOUNT").equalsIgnoreCase("")) {
                            // Rank is shown as RANK/EXSTCOUNT, e.g. "3/120", only when the count
                            // is non-empty; otherwise the rank is shown alone.
                            Y_SystemInfo.list_2.add("Rank ¡ " + JA_jobj_00.getString("RANK") + "/" + JA_jobj_00.getString("EXSTCOUNT"));
                        } else {
                            Y_SystemInfo.list_2.add("Rank ¡ " + JA_jobj_00.getString("RANK"));
                        }
                    }
                    /*---------------------------Remark Score--------------------------*/
                    JSONArray JA_1 = JA_jobj_00.getJSONArray("RM");
                    // Remark names and marks are reset for each exam and later paired by index.
                    Y_SystemInfo.v_arr_10 = new ArrayList<>();
                    Y_SystemInfo.v_arr_11 = new ArrayList<>();
                    if (JA_1.length() > 0) {
                        for (int y = 0; y < JA_1.length(); y++) {
                            JSONObject JA_jobj_1 = JA_1.getJSONObject(y);
                            Y_SystemInfo.v_arr_10.add(JA_jobj_1.getString("SNM"));
                            Y_SystemInfo.v_arr_11.add(JA_jobj_1.getString("SMK"));
                        }
                    }

                    for (int z = 0; z < Y_SystemInfo.v_arr_10.size(); z++) {
                        Y_SystemInfo.list_2.add(Y_SystemInfo.v_arr_10.get(z) + " ¡ " + Y_SystemInfo.v_arr_11.get(z));
                    }
                    // EXDT is parsed with the Date(String) constructor; text it cannot parse
                    // throws IllegalArgumentException, which aborts the whole display through the
                    // outer catch.
                    String sdf = new SimpleDateFormat("dd/MM/yy", Locale.US).format(new Date(JA_jobj_00.getString("EXDT")));
                    Y_SystemInfo.list_2.add("Date ¡ " + sdf);
                    // list_1.get(i) is this exam's title, because exactly one title is added per
                    // loop pass.
                    Y_SystemInfo.listDataChild.put(Y_SystemInfo.list_1.get(i), Y_SystemInfo.list_2);

                }
                // The adapter is set only after every exam has parsed without error.
                Y_SystemInfo.expandableListView.setAdapter(new ExpandableListAdapter());
                Y_SystemInfo.linearLayout.setVisibility(View.VISIBLE);
                Y_SystemInfo.linearLayout.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BGR_CONTENT));
                // commit writes synchronously; the flag "1" stops onCreate from calling the API on
                // later launches.
                SharedPreferences.Editor LGN = Y_SystemInfo.sharedPreferences.edit();
                LGN.putString("scorebooard_call", "1");
                LGN.commit();
            } else {
                Y_SystemInfo.txtNoItemsMsg.setVisibility(View.VISIBLE);
                Y_SystemInfo.linearLayout.setVisibility(View.GONE);
                // LOGERR is stored in v_log_err only when it is not "true".
                if (!jobj_frm0.getString("LOGERR").equalsIgnoreCase("true")) {
                    Y_SystemInfo.v_log_err = jobj_frm0.getString("LOGERR");
                }
            }

        } catch (Exception e) {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }

    //---------------------------------------------------- Permission Section
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_EXTERNAL_PERMISSIONS) {
            // WRITE_EXTERNAL_STORAGE is pre-filled as denied. If the result arrays come back
            // empty, that value stands and the permission is treated as denied.
            Map<String, Integer> perms = new HashMap<>();
            //Initial
            perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
            //Fill with results
            for (int i = 0; i < permissions.length; i++) {
                // Each returned permission overwrites the pre-filled denial; this assumes
                // grantResults has an entry for every permission.
                perms.put(permissions[i], grantResults[i]);
            }
            // The key is always present because of the pre-fill, so unboxing the map value cannot
            // hit a null.
            if (perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Y_SystemInfo.StoragePerm = true;
                // Score_groupPosition holds the group whose expand triggered this request.
                if (Y_SystemInfo.lastExpandedPosition != -1 && Y_SystemInfo.Score_groupPosition != Y_SystemInfo.lastExpandedPosition) {
                    Y_SystemInfo.expandableListView.collapseGroup(Y_SystemInfo.lastExpandedPosition);
                }
                // This completes the collapse and record step that the expand listener skipped
                // while the permission was pending.
                Y_SystemInfo.lastExpandedPosition = Y_SystemInfo.Score_groupPosition;
            } else {
                // On denial StoragePerm becomes false, but the group that triggered the request
                // stays expanded.
                Toast.makeText(Y_SystemInfo.context, "Storage Permission is Denied", Toast.LENGTH_SHORT).show();
                Y_SystemInfo.StoragePerm = false;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //-----------------------------------Inflate the help menu
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //----------------------------------- 2 Parameters are required in this function
        // 1 - Item id
        // 2 - Page Name
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "RESULT");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then go_back.
        Y_SystemInfo.constant_data_file.go_back();
    }

    public void HeaderClick(View view) {
        try {
            // A header ad click does nothing unless a non-empty URL is set; otherwise it fills the
            // shared web-view fields and opens Y_WebView.
            if (Y_SystemInfo.v_HEADER_ADS_URL !=null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "RESULTS";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Scores";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void FooterClick(View view) {
        try {
            // Same as the header handler but with the footer ad URL; both record "RESULTS" as the
            // landing page and this activity as the return context.
            if (Y_SystemInfo.v_FOOTER_ADS_URL !=null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "RESULTS";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Scores";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
}
