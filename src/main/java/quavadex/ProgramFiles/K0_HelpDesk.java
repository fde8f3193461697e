/*
 * Shows the user's help desk tickets as an expandable list and lets them raise a new one. onCreate
 * loads the saved preferences and caches the last JSON response in the MyIssue table. It shows
 * that response through show_data and display_data, and calls call_api only when the stored
 * ticket_call flag is "0". Almost all state lives in static Y_SystemInfo fields (context, list
 * view, parallel arrays, response string), which the no-argument Async_MyIssue,
 * Async_MyIssue_Submit and ExpandableListAdapter constructors have to rely on. After a successful
 * display, reset_sh_value("1") writes the flag back, so later launches read from the local table
 * until the flag is set to "0" again.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_MyIssue;
import quavadex.ApiFile.Async_MyIssue_Submit;
import quavadex.listViewAdapter.ExpandableListAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity behind the help desk screen; it keeps only the button and a per-row child list, and all
 * other state goes through Y_SystemInfo.
 */
public class K0_HelpDesk  extends AppCompatActivity {
    Button create_nw_btn;
    /**
     * Replaced with a new list for every ticket in display_data, so each group gets its own
     * single-entry child list.
     */
    List<String> child_item;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = this.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // The theme is read from preferences and applied before setContentView, so the layout is
        // inflated after it is set.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.k0_layout_helpdesk);

        Y_SystemInfo.expandableListView = findViewById(R.id.expandableListView);
        create_nw_btn = findViewById(R.id.submit_btn);
        create_nw_btn.setText(R.string.create_new_ticket);
        Y_SystemInfo.txtNoItemsMsg = findViewById(R.id.txtNoItemsMsg);
        Y_SystemInfo.txtNoItemsMsg.setVisibility(View.GONE);

        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_mob_no = Y_SystemInfo.sharedPreferences.getString("mob","");
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid","");
        Y_SystemInfo.v_st_name = Y_SystemInfo.sharedPreferences.getString("username","");
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("ticket_call", "");   // 0 - CALL NW, 1 - CALL LOCAL DB

        Y_SystemInfo.context = this;
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("Help Desk","");

        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        // Single-column cache table; show_data reads only the last row's responseData, so stored
        // rows after the first add nothing the screen uses.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS MyIssue(responseData varchar);");
        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE,R.color.SWIPE1_GREEN);
        // Pull-to-refresh goes through the same call_api path as the startup call, including its
        // offline fallback.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api);

        new Y_SystemInfo().FillAdsData("Helpdesk");
        // Cached data is shown first, so the list fills before any network call and still fills
        // when offline.
        show_data();                //show saved data from local db

        if(Y_SystemInfo.v_call_api.equalsIgnoreCase("0")) {
            call_api();
        }

        create_nw_btn.setOnClickListener(v -> open_submit_dialog());
        // Returning true consumes the click and blocks expansion, so only tickets whose status
        // equals "Resolved" (any case) can be opened. The lookup assumes v_arr_2 is index-aligned
        // with the adapter's groups.
        Y_SystemInfo.expandableListView.setOnGroupClickListener((parent,v,groupPosition,id) ->
                !Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("Resolved"));

        // Keeps at most one group open; -1 means none. For example, with group 2 open, expanding
        // group 4 collapses 2 and records 4.
        Y_SystemInfo.expandableListView.setOnGroupExpandListener(groupPosition -> {
            if (Y_SystemInfo.lastExpandedPosition != -1&& groupPosition != Y_SystemInfo.lastExpandedPosition) {
                Y_SystemInfo.expandableListView.collapseGroup(Y_SystemInfo.lastExpandedPosition);
            }
            Y_SystemInfo.lastExpandedPosition = groupPosition;
        });

        Y_SystemInfo.v_from_screen = "52";
        TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);
        new Y_SystemInfo().MemberInfo(txtMemberInfo);

    }

    @SuppressLint("Recycle")
    void show_data(){
        try {
            Cursor resultSet = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from MyIssue", null);
            Log.d("aaaaa", "aaaa  " + resultSet.getCount());
            if(resultSet.getCount() > 0){
                while (resultSet.moveToNext()){
                    Y_SystemInfo.v_response_str = resultSet.getString(resultSet.getColumnIndex("responseData"));
                }
                display_data();
            }
        resultSet.close();
        } catch (Exception error){
            Log.e("An error occurred:", error.toString());
        }
    }

    /**
     * Creates the progress dialog with its message but does not show it here. Constructing
     * Async_MyIssue is the only step taken, since no method is called on it.
     */
    void call_api(){
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                //loding bar
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                new Async_MyIssue();
            } else {
                try {
                    Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                } catch (Exception error){
                    Log.e("An error occurred:", error.toString());
                }
                show_data();
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        } catch (Exception error){
            Log.e("An error occurred:", error.toString());
        }
    }

    /**
     * Rebuilds every list from v_response_str. The response must be an object holding the array
     * "CANDIDATE COMPLAINTS", whose first element's MSG decides between listing tickets and
     * showing the empty message.
     */
    public void display_data() {
        try {
            Y_SystemInfo.v_arr_1.clear();    // ISSUES ID
            Y_SystemInfo.v_arr_2.clear();    // STATUS
            Y_SystemInfo.v_arr_3.clear();

            Y_SystemInfo.v_arr_4.clear();
            Y_SystemInfo.v_arr_5.clear();
            Y_SystemInfo.v_arr_6.clear();
            Y_SystemInfo.v_arr_7.clear();
            Y_SystemInfo.v_arr_8.clear();
            Y_SystemInfo.v_arr_9.clear();


            // Fresh collections each run, so list_1.get(i) below matches the loop index i.
            Y_SystemInfo.list_1 = new ArrayList<>();
            Y_SystemInfo.listDataChild = new HashMap<>();
            JSONObject txt_result;
            JSONArray jsonPROGRAM;

            txt_result = new JSONObject(Y_SystemInfo.v_response_str);
            jsonPROGRAM = txt_result.getJSONArray("CANDIDATE COMPLAINTS");
            txt_result = jsonPROGRAM.getJSONObject(0);
        if (txt_result.getString("MSG").equalsIgnoreCase("true")) {
            Y_SystemInfo.txtNoItemsMsg.setVisibility(View.GONE);
            int jsonPROGRAM_len = jsonPROGRAM.length();
                for (int i = 0; i < jsonPROGRAM_len; i++) {
                    txt_result = jsonPROGRAM.getJSONObject(i);
                    Y_SystemInfo.v_arr_1.add(txt_result.getString("ISSUID"));
                    Y_SystemInfo.v_arr_2.add(txt_result.getString("STSNM"));
                    String dtime = txt_result.getString("DT");
                    // The group key is DT¡ISSUID¡ISSUE, for example "d¡17¡text". Two tickets with
                    // identical keys keep two list_1 entries but share one listDataChild entry,
                    // because put overwrites it.
                    Y_SystemInfo.list_1.add(dtime + "¡" + Y_SystemInfo.v_arr_1.get(i) + "¡" + txt_result.getString("ISSUE"));
                    child_item = new ArrayList<>();
                    child_item.add("Response ¡ " + txt_result.getString("COMMENT"));
                    Y_SystemInfo.listDataChild.put(Y_SystemInfo.list_1.get(i), child_item);
                }
                Y_SystemInfo.v_text_1 = "frm_issue_activity";
                // The adapter takes no arguments, so the arrays and map above must be filled
                // before it is set.
                Y_SystemInfo.expandableListView.setAdapter(new ExpandableListAdapter());
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                // Success marks the cache as current, so the next onCreate skips the network call.
                reset_sh_value("1");
            } else {
                    Y_SystemInfo.txtNoItemsMsg.setVisibility(View.VISIBLE);
                    // The LOGERR value is kept in v_log_err only when it is not "true".
                    if(!txt_result.getString("LOGERR").equalsIgnoreCase("true")){
                        Y_SystemInfo.v_log_err = txt_result.getString("LOGERR");
                    }
        }
            // Reached only after a successful parse with at least one ticket; the else branch
            // above leaves v_arr_1 empty and skips this block.
            if(!Y_SystemInfo.v_arr_1.isEmpty()){
                try {
                    // Header and footer views are built only if at least one ad image string is
                    // present; each image stays hidden unless its own string decodes.
                    if((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
                            ||(Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())){
                        LayoutInflater layoutInflater = LayoutInflater.from(Y_SystemInfo.context);
                        @SuppressLint("InflateParams") View headerView = layoutInflater.inflate(R.layout.lib_headerimg, null, false);
                        @SuppressLint("InflateParams") View footerView = layoutInflater.inflate(R.layout.lib_footerimg, null, false);
                        ImageButton adsHeaderImg = headerView.findViewById(R.id.adsHeaderImg);
                        ImageButton adsFooterImg = footerView.findViewById(R.id.adsFooterImg);
                        adsHeaderImg.setVisibility(View.GONE);
                        adsFooterImg.setVisibility(View.GONE);

                        if(Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()){
                            byte[] encodeByte = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                            adsHeaderImg.setImageBitmap(BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length));
                            adsHeaderImg.setVisibility(View.VISIBLE);
                        }
                        if(Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()){
                            byte[] encodeByte = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                            adsFooterImg.setImageBitmap(BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length));
                            adsFooterImg.setVisibility(View.VISIBLE);
                        }

                        headerView.setClickable(true);
                        footerView.setClickable(true);

                        // A header or footer is added only when the list has none yet, so repeated
                        // refreshes do not stack them.
                        if (Y_SystemInfo.expandableListView.getHeaderViewsCount() == 0) {
                            Y_SystemInfo.expandableListView.addHeaderView(headerView, null, false);
                        } else {
                            Y_SystemInfo.expandableListView.removeHeaderView(headerView);
                        }
                        if (Y_SystemInfo.expandableListView.getFooterViewsCount() == 0) {
                            Y_SystemInfo.expandableListView.addFooterView(footerView, null, false);
                        } else {
                            Y_SystemInfo.expandableListView.removeFooterView(footerView);
                        }
                    }
                } catch (Exception error){
                    Log.e("An error occurred:", error.toString());
                }

                // The adapter is set again after the header and footer are attached, so the list
                // is rebuilt with them in place.
                Y_SystemInfo.expandableListView.setAdapter(new ExpandableListAdapter());
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                reset_sh_value("1");
            }

        } catch (Exception error){
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", error.toString());
        }
    }

    @SuppressLint("SetTextI18n")
    void open_submit_dialog(){
        try {
            Dialog mDialog = new Dialog(this);
            //no tittle for this dialog
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.k0_issue_submit);
            Button btn_submit = mDialog.findViewById(R.id.submit_btn);
            Button btn_cancel = mDialog.findViewById(R.id.cancel_btn);
            EditText issue_txt = mDialog.findViewById(R.id.issue_edittext);
            EditText subject_txt = mDialog.findViewById(R.id.subject_edittext);

            // Tapping a field clears its error mark left by a previous failed submit.
            subject_txt.setOnClickListener(v ->  subject_txt.setError(null));
            issue_txt.setOnClickListener(v -> issue_txt.setError(null));

            btn_submit.setOnClickListener(v -> {

                Y_SystemInfo.v_text_3 = issue_txt.getText().toString();
                Y_SystemInfo.v_text_2 = subject_txt.getText().toString();
                // The subject is checked before the issue, so when both are empty only the subject
                // shows an error.
                if (Y_SystemInfo.v_text_2.isEmpty()) {
                    subject_txt.setError("Field cannot be empty");
                } else if (Y_SystemInfo.v_text_3.isEmpty()) {
                    issue_txt.setError("Field cannot be empty");
                } else {
                    // The dialog is dismissed only when a submit starts; offline, it stays open
                    // with the typed text kept.
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                    Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                    //loading bar
                    Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                    new Async_MyIssue_Submit();
                    mDialog.dismiss();
                    } else {
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                        }
                    }
                });

            btn_cancel.setOnClickListener(v -> mDialog.dismiss());
        mDialog.show();

        } catch (Exception error){
            Log.e("An error occurred:", error.toString());
        }
    }

    /**
     * Writes the ticket_call flag synchronously with commit, so it is stored before call_api may
     * run. Passing "0" also fetches at once; any other value only saves.
     */
    public void reset_sh_value(String a){
        try {
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("ticket_call", a);
            editor.commit();
            if (a.equalsIgnoreCase("0")) {
                call_api();
            }
        } catch (Exception error){
            Log.e("An error occurred:", error.toString());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu item) {
        @SuppressLint("RestrictedApi")
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_help_icon, item);
        return super.onCreateOptionsMenu(item);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        String screen_tittle = "HelpDesk";
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(),screen_tittle);
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // The superclass runs first and finishes the activity, then go_back runs.
        super.onBackPressed();
        Y_SystemInfo.constant_data_file.go_back();
    }

    @SuppressLint("SetTextI18n")
    public void HeaderClick(View view){
        try {
            if(Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "HELPDESK";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Helpdesk";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception error){
            Log.e("An error occurred:", error.toString());
        }
    }

    @SuppressLint("SetTextI18n")
    public void FooterClick(View view){
        try {
            if(Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "HELPDESK";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Helpdesk";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception error){
            Log.e("An error occurred:", error.toString());
        }
    }
}
