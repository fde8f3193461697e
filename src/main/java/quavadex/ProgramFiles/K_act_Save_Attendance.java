/*
 * Shows the logged-in user's attendance from a JSON response that is cached as text in a local
 * SQLite table and can be fetched again from the server. onCreate stores the views and saved login
 * values in static Y_SystemInfo fields, opens the database and draws the cached response through
 * show_data. It then calls get_attendance_api_call when the saved "student_attendance_call" flag
 * is "0". display_data parses Y_SystemInfo.v_response_str in one of two JSON shapes, chosen by the
 * saved mod id. Everything it needs is read from Y_SystemInfo, so those views and values must be
 * set before it runs.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Get_Attendance;
import quavadex.listViewAdapter.ExpandableListAdapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that lists attendance records, either as expandable dated entries or as a checkable
 * member list.
 */
public class K_act_Save_Attendance extends AppCompatActivity {

    @Override
    public void onCreate (Bundle savedInstanceState){super.onCreate(savedInstanceState);
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType",""));
        setContentView(R.layout.k_act_save_attendance);

        // View references go into static Y_SystemInfo fields because display_data reads them from
        // there rather than from this activity.
        Y_SystemInfo.btn_1 = (Button) findViewById(R.id.submit_btn);
        Y_SystemInfo.expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        Y_SystemInfo.linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Missing preferences fall back to defaults. An empty mod id sends display_data to the
        // member-list branch, and an empty call flag is not "0", so no fetch starts on open.
        Y_SystemInfo.v_mod_id = Y_SystemInfo.sharedPreferences.getString("modid", "");
        Y_SystemInfo.v_st_name = Y_SystemInfo.sharedPreferences.getString("username", "");
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("student_attendance_call", "");

        Y_SystemInfo.context = this;
        // display_data changes v_text_1 to "frm_attendance" just before it creates the expandable
        // adapter.
        Y_SystemInfo.v_text_1 = "Get_Student_List";
        Y_SystemInfo.actionBar = getSupportActionBar();

        // v_SCOURSENM is compared with the literal text "null", which is how a JSON null arrives
        // as a string, so the course name is only added to the title when one is present.
        if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")){
            Y_SystemInfo.constant_data_file.set_ActionBar("My Attendance: "+Y_SystemInfo.v_SCOURSENM,"");
        }
        else {
            Y_SystemInfo.constant_data_file.set_ActionBar("My Attendance","");
        }

        Y_SystemInfo.mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        Y_SystemInfo.expandableListView.setIndicatorBounds(Y_SystemInfo.expandableListView.getWidth() - 100,
                Y_SystemInfo.expandableListView.getWidth() - 10);

        // The table has one text column holding the raw response. A failure here is only logged,
        // and show_data catches its own errors.
        try {
            Y_SystemInfo.sqLiteDatabase = openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS student_attendance(responseData varchar);");
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        // Cached data is drawn before any network call, so the screen has content even when
        // offline.
        show_data();

        // The flag is "0" only until a successful parse in display_data's first branch writes "1",
        // after which opening the screen relies on the cache.
        if(Y_SystemInfo.v_call_api.equalsIgnoreCase("0")){
            get_attendance_api_call();
        }

        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // A swipe starts a new fetch and then marks v_CallSwipeQuery as "SWIPE".
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            get_attendance_api_call();
            Y_SystemInfo.v_CallSwipeQuery = "SWIPE";
        });
        // Keeps only one group open at a time. The lambda parameter is the group just expanded,
        // and -1 in the static field means none. For example, with group 1 open, expanding group 3
        // collapses 1 and stores 3.
        Y_SystemInfo.expandableListView.setOnGroupExpandListener(
                lastExpandedPosition -> {
                    if (Y_SystemInfo.lastExpandedPosition != -1
                            && lastExpandedPosition != Y_SystemInfo.lastExpandedPosition) {
                        Y_SystemInfo.expandableListView.collapseGroup(Y_SystemInfo.lastExpandedPosition);
                    }
                    Y_SystemInfo.lastExpandedPosition = lastExpandedPosition;
                });

        Y_SystemInfo.expandableListView.setOnGroupExpandListener(
                lastExpandedPosition -> {
                    if (Y_SystemInfo.lastExpandedPosition != -1
                            && lastExpandedPosition != Y_SystemInfo.lastExpandedPosition) {
                        Y_SystemInfo.expandableListView.collapseGroup(Y_SystemInfo.lastExpandedPosition);
                    }
                    Y_SystemInfo.lastExpandedPosition = lastExpandedPosition;
                });
        // Fills the member-info header through a fresh Y_SystemInfo instance.
        TextView msg = findViewById(R.id.txtMemberInfo);
        Y_SystemInfo memberDetails = new Y_SystemInfo();
        memberDetails.MemberInfo(msg);
    }

    /**
     * When online, it prepares a progress dialog and starts the request by constructing
     * Async_Get_Attendance, keeping no reference to it. When offline, it redraws whatever response
     * is already held, stops the swipe spinner and shows the no-network notice.
     */
    public void get_attendance_api_call(){
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                new Async_Get_Attendance();
            } else {
                display_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }
        catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * getColumnIndex can return -1, which lint reports as a range error; the column is known to
     * exist in this table.
     */
    @SuppressLint("Range")
    void show_data(){
        try {
            String Query = "Select * from student_attendance";

            // Every row is read, but only the last row's responseData stays in v_response_str.
            // With an empty table nothing is drawn and the previous value is kept.
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(Query, null);
            int count = cursor.getCount();

            if (count > 0) {
                while (cursor.moveToNext()) {
                    Y_SystemInfo.v_response_str = cursor.getString(cursor.getColumnIndex("responseData"));
                }
                display_data();
            }
            cursor.close();
        }
        catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Modules "1" and "2" expect a "MYATTENDANCE" array and build expandable groups. Any other mod
     * id expects "ATTENDANCE DETAILS" and builds a checkable list. A null response shows the
     * no-network notice instead.
     */
    public void display_data() {
        try {
            if(Y_SystemInfo.v_response_str != null) {
                if((Y_SystemInfo.v_mod_id.equalsIgnoreCase("2")) || (Y_SystemInfo.v_mod_id.equalsIgnoreCase("1"))) {
                    JSONObject json_1 = new JSONObject(Y_SystemInfo.v_response_str);
                    JSONArray json_response = json_1.getJSONArray("MYATTENDANCE");
                    // The first element's MSG decides success for the whole array. An empty array
                    // makes getJSONObject(0) throw, and the catch below only logs it.
                    JSONObject res_jrs = json_response.getJSONObject(0);
                    Y_SystemInfo.list_1 = new ArrayList<>();
                    Y_SystemInfo.listDataChild = new HashMap<>();

                    if (res_jrs.getString("MSG").equalsIgnoreCase("true")) {
                        for (int i = 0; i < json_response.length(); i++) {
                            JSONObject jrs = json_response.getJSONObject(i);
                            Y_SystemInfo.v_arr_1.add(jrs.getString("ATTDT"));
                            Y_SystemInfo.v_arr_2.add(jrs.getString("STATUS"));

                            // The group key joins date and status with a separator string: ATTDT
                            // "A" and STATUS "P" give "A¡  ¡P". Two rows with the same date and
                            // status share a key, so the later row's child list replaces the
                            // earlier one's in listDataChild.
                            Y_SystemInfo.list_1.add(jrs.getString("ATTDT") + "¡  ¡" + jrs.getString("STATUS"));

                            List<String> topics = new ArrayList<>();
                            // Child lines skip empty values and the text "null", and each kept
                            // line starts with the separator.
                            if (!jrs.getString("FACNM").isEmpty() && !jrs.getString("FACNM").equalsIgnoreCase("null"))
                                    topics.add("¡" + jrs.getString("FACNM"));
                            if (!jrs.getString("TOPICNM").isEmpty() && !jrs.getString("TOPICNM").equalsIgnoreCase("null"))
                                topics.add("¡" + jrs.getString("TOPICNM"));
                            if (!jrs.getString("NOTES").isEmpty() && !jrs.getString("NOTES").equalsIgnoreCase("null"))
                                topics.add("¡" + jrs.getString("NOTES"));

                            // list_1 was recreated above, so index i is the key just added for
                            // this row.
                            Y_SystemInfo.listDataChild.put(Y_SystemInfo.list_1.get(i), topics);
                        }

                        Y_SystemInfo.v_text_1 = "frm_attendance";
                        Y_SystemInfo.expandableListView.setAdapter(new ExpandableListAdapter());

                        if (!Y_SystemInfo.v_arr_1.isEmpty()) {
                            Y_SystemInfo.linearLayout1.setVisibility(View.VISIBLE);
                        }

                        // commit writes at once; the "1" stops onCreate from fetching
                        // automatically next time.
                        SharedPreferences.Editor myedit = Y_SystemInfo.sharedPreferences.edit();
                        myedit.putString("student_attendance_call", "1");
                        myedit.commit();

                    } else {
                        Toast.makeText(Y_SystemInfo.context, res_jrs.getString("MSG"), Toast.LENGTH_LONG).show();
                        // LOGERR is stored only when its value is something other than "true".
                        if (!res_jrs.getString("LOGERR").equalsIgnoreCase("true")) {
                            Y_SystemInfo.v_log_err = res_jrs.getString("LOGERR");
                        }
                    }
                } else{
                    // The five lists are cleared so repeated calls refill them instead of
                    // appending to them.
                    Y_SystemInfo.v_arr_1.clear();
                    Y_SystemInfo.v_arr_2.clear();
                    Y_SystemInfo.v_arr_3.clear();
                    Y_SystemInfo.v_arr_4.clear();
                    Y_SystemInfo.v_arr_5.clear();

                    JSONObject json_1 = new JSONObject(Y_SystemInfo.v_response_str);
                    JSONArray json_response = json_1.getJSONArray("ATTENDANCE DETAILS");
                    JSONObject res_jrs = json_response.getJSONObject(0);
                    if (res_jrs.getString("MSG").equalsIgnoreCase("true")) {
                        for (int i = 0; i < json_response.length(); i++) {
                            JSONObject jrs = json_response.getJSONObject(i);
                            Y_SystemInfo.v_arr_1.add(jrs.getString("MID"));
                            Y_SystemInfo.v_arr_2.add(jrs.getString("MNAME"));
                            Y_SystemInfo.v_arr_3.add(jrs.getString("FACULTY"));
                            Y_SystemInfo.v_arr_4.add(jrs.getString("STATUS"));
                            Y_SystemInfo.v_arr_5.add(jrs.getString("TIME"));
                        }

                        // Y_SystemInfo.listView and txtAttHdr are not assigned in onCreate; if
                        // either is null the exception is caught and logged below.
                        ArrayAdapter adapter1 = new ArrayAdapter<>(Y_SystemInfo.context,
                                android.R.layout.simple_list_item_multiple_choice, Y_SystemInfo.v_arr_2);
                        Y_SystemInfo.listView.setAdapter(adapter1);
                        if (!Y_SystemInfo.v_arr_2.isEmpty()) {
                            // With three rows the header reads "MEMBER LIST [ 3 ]".
                            Y_SystemInfo.txtAttHdr.setText("MEMBER LIST [ " + Y_SystemInfo.listView.getCount() + " ]");
                        } else {
                            Y_SystemInfo.txtAttHdr.setText("MEMBER LIST");
                        }

                        // If no row is PRESENT, attendance counts as not yet marked and every
                        // member starts checked. Otherwise only ABSENT rows are unchecked.
                        // Statuses PRESENT, ABSENT, LATE leave items 0 and 2 checked, and all
                        // ABSENT leaves all three checked.
                        boolean bol_is_mark_yet = false;
                        for (int i = 0; i < json_response.length(); i++) {
                            if (Y_SystemInfo.v_arr_4.get(i).equalsIgnoreCase("PRESENT")) {
                                bol_is_mark_yet = true;
                                break;
                            }
                        }

                        for (int i = 0; i < json_response.length(); i++) {
                            is_selected = true;
                            Y_SystemInfo.listView.setItemChecked(i, true);
                            if (bol_is_mark_yet) {
                                if (Y_SystemInfo.v_arr_4.get(i).equalsIgnoreCase("ABSENT")) {
                                    is_selected = false;
                                    Y_SystemInfo.listView.setItemChecked(i, false);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(Y_SystemInfo.context, res_jrs.getString("MSG"), Toast.LENGTH_LONG).show();
                        if (!res_jrs.getString("LOGERR").equalsIgnoreCase("true")) {
                            Y_SystemInfo.v_log_err = res_jrs.getString("LOGERR");
                        }
                    }
                }
            } else{
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        } catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    boolean is_selected;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater myMenuInflater = getMenuInflater();
        // Adds the help icon menu to the action bar.
        myMenuInflater.inflate(R.menu.menu_help_icon, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu item id is passed with the "OFFLINEATTENDANCE" key to the shared help dialog
        // before the default handling runs.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "OFFLINEATTENDANCE");

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // The default back handling runs first, then the shared go_back helper.
        super.onBackPressed();
        Y_SystemInfo.constant_data_file.go_back();
    }
}
