/*
 * Displays a list of online tests in an expandable list, built from a JSON response cached in the
 * SQLite table quizpad. All shared state lives in static fields of Y_SystemInfo, which the
 * listeners and the adapter-setup code read and write. onCreate loads user values from the
 * "user_data" preferences, opens the database, wires pull-to-refresh and calls call_api. With a
 * network it constructs Async_QuizPad; without one, show_data reads the cached row and
 * display_data parses it into parallel per-test lists and a header-to-details map.
 * setListViewHeight resizes the list whenever a group header is clicked.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_QuizPad;
import quavadex.listViewAdapter.ExpandableListAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class _TestList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The theme name comes from the "ThemeType" preference, or an empty string when absent,
        // and is passed on before setContentView inflates the layout.
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        setContentView(R.layout._testlist);

        // The views are kept in static fields so that display_data and the listener lambdas can
        // reach them without a reference to this activity.
        Y_SystemInfo.expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        Y_SystemInfo.linearLayout = (LinearLayout) findViewById(R.id.linearLayout1);

        Y_SystemInfo.context = _TestList.this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);

        Y_SystemInfo.v_mob_no = Y_SystemInfo.sharedPreferences.getString("mob", "");
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("quizpad_call", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");
        // The user type is stored as a string preference and converted to an int here.
        Y_SystemInfo.v_user_typ = Integer.parseInt(Y_SystemInfo.sharedPreferences.getString("type", ""));
        Y_SystemInfo.v_type_msg = Y_SystemInfo.sharedPreferences.getString("type_msg", "");
        Y_SystemInfo.v_devID = Y_SystemInfo.constant_data_file.get_WIFIMacAddress(Y_SystemInfo.context);
        // The database is opened, or created on first run, and both tables are created only if
        // absent, so repeated launches keep earlier data; only quizpad is read in this class.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS quizpad(responseData varchar);");
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS test_section(id INTEGER PRIMARY KEY AUTOINCREMENT, response_data varchar, time_left varchar, test_id varchar, sec_id varchar, sec_name varchar, is_submitted, ExStTime varchar, ExEndTime varchar);");
        // set up action bar with title and sub title at top.
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("Tests","");

        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // A pull-to-refresh gesture takes the same path as the initial load below.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api);

        call_api(); // call api for new QuizPad

        Y_SystemInfo.v_from_screen="45";
        // The lambda parameter is the group position that was just expanded. For example, with
        // group 0 open, expanding group 2 collapses 0 and stores 2. Re-expanding the stored group
        // collapses nothing, and a stored value of -1 means no earlier group.
        Y_SystemInfo.expandableListView.setOnGroupExpandListener(lastExpandedPosition -> {
            // Close any other open groups
            if (Y_SystemInfo.lastExpandedPosition != -1 && lastExpandedPosition != Y_SystemInfo.lastExpandedPosition) {
                Y_SystemInfo.expandableListView.collapseGroup(Y_SystemInfo.lastExpandedPosition);
            }
            Y_SystemInfo.lastExpandedPosition = lastExpandedPosition;
        });

    }

    /**
     * Online, this creates a progress dialog and constructs Async_QuizPad. Offline, it shows the
     * cached response, stops the refresh spinner and shows a toast. Any exception also stops the
     * spinner, so the pull-down indicator does not keep spinning.
     */
    public void call_api() // call webservice api
    {
        try
        {
            if(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
            {
                // The dialog is created and given its message here but is only stored in the
                // static field; it is not shown from this class.
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");

                new Async_QuizPad();
            }
            else
            {
                show_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false); // stop the progress animation drop down indicator
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }
        catch(Exception e)
        { Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString()); }
    }

    /**
     * This walks every row of quizpad but keeps only the last row's responseData, so with several
     * rows the last one wins. An empty table skips display_data and leaves the current list as it
     * was.
     */
    void show_data()
    {

        try
        {
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from quizpad",null);

            if (cursor.getCount()>0)
            {
                while (cursor.moveToNext())
                {Y_SystemInfo.v_response_str = cursor.getString(cursor.getColumnIndex("responseData"));}

                display_data();
            }
            cursor.close();
        }
        catch (Exception e)
        {Log.e("An error occurred:", e.toString());}
    }

    /**
     * This parses Y_SystemInfo.v_response_str into per-test parallel lists that share one index,
     * and into the header and child data for the expandable list. It then installs a fresh
     * adapter. Missing keys or bad JSON go to the catch block.
     */
    public void display_data()
    {
        try
        {
            int v_i;

            JSONObject obj_3 = new JSONObject(Y_SystemInfo.v_response_str);
            JSONArray arr_3 = obj_3.getJSONArray("ONLINE TEST DETAILS");

            Y_SystemInfo.list_1 = new ArrayList<String>();
            Y_SystemInfo.list_2 = new ArrayList<String>();
            Y_SystemInfo.listDataChild = new HashMap<>();

            // These lists are static and persist between refreshes, so they are cleared first;
            // otherwise a second load would append after the old entries and the indices would no
            // longer line up.
            Y_SystemInfo.v_arr_1.clear();
            Y_SystemInfo.v_arr_2.clear();
            Y_SystemInfo.v_arr_3.clear();
            Y_SystemInfo.v_arr_4.clear();
            Y_SystemInfo.v_arr_5.clear();
            Y_SystemInfo.v_arr_6.clear();
            Y_SystemInfo.v_arr_7.clear();
            Y_SystemInfo.v_arr_8.clear();
            Y_SystemInfo.v_arr_EXSTBFDT.clear();
            Y_SystemInfo.v_arr_EXFINBEFORETIME.clear();
            Y_SystemInfo.v_arr_EXUPLDBEFORETIME.clear();
            Y_SystemInfo.v_arr_9.clear();
            Y_SystemInfo.v_arr_exNo.clear();
            Y_SystemInfo.v_arr_EXID.clear();
            Y_SystemInfo.v_arr_ExSettings.clear();
            Y_SystemInfo.v_arr_SubIDs.clear();
            Y_SystemInfo.v_arr_subNM.clear();
            Y_SystemInfo.v_arr_setNO.clear();
            Y_SystemInfo.v_arr_BuyTestUrl.clear();
            Y_SystemInfo.v_arr_EXNM.clear();

            // An empty array hides the list area, shows a toast and returns before the spinner is
            // stopped at the end of the method.
            if (arr_3.length()==0)
            {Y_SystemInfo.linearLayout.setVisibility(View.GONE);
                Toast.makeText(Y_SystemInfo.context,"No Data found!",Toast.LENGTH_LONG).show();
                Y_SystemInfo.list_1 = new ArrayList<String>();
                return;
            }
            else {
                JSONObject obj_4 = arr_3.getJSONObject(0);

                // Only the first element's MSG decides whether the array is treated as test data
                // or as an error message.
                if (obj_4.getString("MSG").equalsIgnoreCase("true")) {


                    // v_j counts the tests actually kept, apart from v_i, because filtered entries
                    // are skipped. For example, with three tests where only the second matches
                    // TestID, v_i is 1 while its values are stored at v_j 0.
                    int v_j = 0;
                    for (v_i = 0; v_i < arr_3.length(); v_i++) {
                        JSONObject obj_5 = arr_3.getJSONObject(v_i);

                        // This is assigned before the TestID filter, so after the loop the field
                        // holds the value of the array's last element, even when that element was
                        // skipped.
                        if ((obj_5.has("LABMODE"))) {
                            Y_SystemInfo.v_LABMODE = obj_5.getString("LABMODE");
                        } else {
                            Y_SystemInfo.v_LABMODE = "OFF";
                        }

                        // When a TestID preference is set, only entries whose EXID equals it,
                        // ignoring case, are kept.
                        if(!(Y_SystemInfo.sharedPreferences.getString("TestID", "").equalsIgnoreCase(""))){
                            String v_TestID = Y_SystemInfo.sharedPreferences.getString("TestID", "");
                            if(!(obj_5.getString("EXID").equalsIgnoreCase(v_TestID))){
                                continue;
                            }
                        }
                        Y_SystemInfo.v_arr_1.add(obj_5.getString("EXTYPE"));
                        Y_SystemInfo.v_arr_2.add(obj_5.getString("EXDUR"));
                        Y_SystemInfo.v_arr_3.add(obj_5.getString("EXID"));
                        Y_SystemInfo.v_arr_EXID.add(obj_5.getString("EXID"));
                        Y_SystemInfo.v_arr_exNo.add(obj_5.getString("EXNO"));
                        Y_SystemInfo.v_arr_4.add(obj_5.getString("STS"));
                        Y_SystemInfo.v_arr_5.add(obj_5.getString("PINSTS"));

                        Y_SystemInfo.v_arr_6.add(obj_5.getString("DEVSTS"));
                        Y_SystemInfo.v_arr_7.add(obj_5.getString("EXSTDT"));
                        // Both v_arr_EXSTBFDT and v_arr_8 receive EXENDT.
                        Y_SystemInfo.v_arr_EXSTBFDT.add(obj_5.getString("EXENDT"));
                        Y_SystemInfo.v_arr_EXFINBEFORETIME.add(obj_5.getString("FINBEFORETIME"));
                        Y_SystemInfo.v_arr_EXUPLDBEFORETIME.add(obj_5.getString("UPLDBEFORETIME"));

                        Y_SystemInfo.v_arr_8.add(obj_5.getString("EXENDT"));
                        Y_SystemInfo.v_arr_9.add(obj_5.getString("DEMO"));

                        Y_SystemInfo.v_arr_ExSettings.add(obj_5.getString("EXSETTINGS"));
                        Y_SystemInfo.v_arr_SubIDs.add(obj_5.getString("SUBIDS"));
                        Y_SystemInfo.v_arr_subNM.add(obj_5.getString("FULLSUBNM"));
                        Y_SystemInfo.v_arr_setNO.add(obj_5.getString("SETNO"));
                        Y_SystemInfo.v_arr_BuyTestUrl.add(obj_5.getString("BUYTESTURL"));
                        Y_SystemInfo.v_arr_EXNM.add(obj_5.getString("EXNM"));

                        // The group header joins EXNO, DISPEXSTDT and EXNM with "¡" as a
                        // separator, for example "5¡D¡Maths" for EXNO 5, date D and name Maths.
                        Y_SystemInfo.list_1.add(Y_SystemInfo.v_arr_exNo.get(v_j) + "¡" + obj_5.getString("DISPEXSTDT") + "¡" + obj_5.getString("EXNM"));
                        // A new list is needed for each test. Reusing one list would make every
                        // header in listDataChild point to the same object, holding the last
                        // test's rows.
                        Y_SystemInfo.list_2 = new ArrayList<String>();
                        Y_SystemInfo.list_2.add("Test Name" + " ¡" + obj_5.getString("EXNM"));
                        Y_SystemInfo.list_2.add("Questions" + " ¡" + obj_5.getString("QNO_COUNT"));
                        Y_SystemInfo.list_2.add("Sections" + " ¡" + obj_5.getString("SUBNM"));
                        // Duration and the start times are read back through index v_j from the
                        // lists filled above, which is why v_j must match the position just added.
                        Y_SystemInfo.list_2.add("Duration" + " ¡" + Y_SystemInfo.v_arr_2.get(v_j) + " minutes");
                        Y_SystemInfo.list_2.add("Start After" + " ¡" + Y_SystemInfo.v_arr_7.get(v_j));
                        Y_SystemInfo.list_2.add("Start Before" + " ¡" + Y_SystemInfo.v_arr_8.get(v_j));
                        Y_SystemInfo.list_2.add("Upload Before" + " ¡" + Y_SystemInfo.v_arr_EXUPLDBEFORETIME.get(v_j));
                        Y_SystemInfo.list_2.add(" ¡ ");

                        // The map is keyed by the header string, so two tests with identical
                        // headers would share one map entry while list_1 still holds both.
                        Y_SystemInfo.listDataChild.put(Y_SystemInfo.list_1.get(v_j), Y_SystemInfo.list_2); // Header, Child data
                        v_j++;
                    }

                    // With a TestID filter, if the first kept test matches, the status list is
                    // replaced by one "Active" entry. It then has a single element however many
                    // tests were kept.
                    if(!(Y_SystemInfo.sharedPreferences.getString("TestID", "").equalsIgnoreCase(""))){
                        String v_TestID = Y_SystemInfo.sharedPreferences.getString("TestID", "");
                        if(!Y_SystemInfo.v_arr_EXID.isEmpty() && Y_SystemInfo.v_arr_EXID.get(0).equalsIgnoreCase(v_TestID)){
                            Y_SystemInfo.v_arr_4.clear();
                            Y_SystemInfo.v_arr_4.add("Active");
                        }
                    }

                    Y_SystemInfo.v_text_1 = "QuizPad";

                    // The adapter is built with no arguments; the data filled above is left in the
                    // Y_SystemInfo fields.
                    Y_SystemInfo.expandableListView.setAdapter(new ExpandableListAdapter());

                    Y_SystemInfo.linearLayout.setVisibility(View.VISIBLE);

                    Y_SystemInfo.linearLayout.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.COLOR_UNKNOWN));

                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    // Marks "quizpad_call" as "1", the same key read into v_call_api in onCreate.
                    // commit writes it synchronously.
                    editor.putString("quizpad_call", "1");
                    editor.commit();

                    // Returning false lets the list carry on with its own expand or collapse after
                    // the height has been recalculated.
                    Y_SystemInfo.expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                        setListViewHeight(parent, groupPosition);
                        return false;
                    });
                }
                else
                {
                    // When MSG is not "true", the list area is hidden, the header list is emptied
                    // and an adapter is still installed, so no earlier tests remain visible.
                    Y_SystemInfo.linearLayout.setVisibility(View.GONE);

                    Y_SystemInfo.list_1 = new ArrayList<String>();

                    Y_SystemInfo.v_text_1="QuizPad";
                    Y_SystemInfo.expandableListView.setAdapter(new ExpandableListAdapter());

                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("quizpad_call", "1");
                    editor.commit();

                    Y_SystemInfo.expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                        setListViewHeight(parent, groupPosition);
                        return false;
                    });

                    // The MSG text itself is shown to the user as the message.
                    Toast.makeText(Y_SystemInfo.context, obj_4.getString("MSG"), Toast.LENGTH_LONG).show();

                    // LOGERR is stored only when it is not "true", and only in this branch.
                    if(!obj_4.getString("LOGERR").equalsIgnoreCase("true"))
                    {
                        Y_SystemInfo.v_log_err=obj_4.getString("LOGERR");
                    }

                }

            }

            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false); // stop the progress animation drop down indicator
        }
        catch (Exception e)
        {
            // Any missing JSON key or parse failure lands here, stops the spinner and shows the
            // no-record toast.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false); // stop the progress animation drop down indicator
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:",e.toString());
        }
    }
    /**
     * Sets the list's height to fit the layout the click is about to produce. A group's children
     * are counted when the group is expanded and not the clicked one, or collapsed and is the
     * clicked one, which predicts the toggle. For example, with group 0 open and a click on closed
     * group 1, the children of both groups are counted.
     */
    private void setListViewHeight(ExpandableListView listView, int group) {
        android.widget.ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Rows are measured at exactly the list's current width so that wrapping text gets its
        // real height, while the height is left unconstrained.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();

            if (((listView.isGroupExpanded(i)) && (i != group)) || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between groups, giving count minus one. For example, 3 groups with 2-pixel
        // dividers and 300 pixels of rows make 304. With no groups the sum goes negative, which
        // falls under the below-10 rule and becomes 200.
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }


    // set up option menu selected events
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The selected item id is passed with the screen key "TestList" before the default
        // handling runs.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(),"TestList");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after the default back handling has already started finishing this activity.
        Y_SystemInfo.constant_data_file.go_back();
    }
}
