/*
 * Shows the list of course subjects from a server response cached in the local SQLite table
 * subjectcourse. At startup show_data reads the cached JSON into
 * Y_SystemInfo.v_responseSubjectCourse, display_data parses it into the shared id and name lists,
 * and populate_listview builds the adapter along with optional header and footer ad images. A
 * swipe-to-refresh calls call_api, which starts Async_SubjectCourse when the network is up and
 * otherwise re-shows the cache. State passes through static Y_SystemInfo fields rather than
 * through parameters. Tapping a row saves the chosen subject to shared preferences and opens
 * U1_Course.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_SubjectCourse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class U0_SubjectCourse extends AppCompatActivity
{
    TextView txtSubNM;

    /**
     * Time in milliseconds of the last accepted row tap. Starting at 0 means the first tap always
     * passes the double-tap check.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity publishes itself as the shared context; every later step in this class
        // (database, toasts, inflaters, adapter) goes through Y_SystemInfo.context rather than
        // this.
        Y_SystemInfo.context = this;

        // Private preferences file user_data supplies username, ThemeType, cid, mid and pin.
        // Missing keys fall back to an empty string or 0.
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        //************************************************************************************

        //Constant Data File
        //*********************
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));  //Theme Name
        //*********************

        setContentView(R.layout.u0_layout_subjectcourse);

        Y_SystemInfo.context = this;
        // Clears the active course button reference each time this screen is created.
        Y_SystemInfo.v_ActiveCourseBtn = null;

        Y_SystemInfo.actionBar = getSupportActionBar();

        // The course name is compared with the literal text "null", so a stored string "null"
        // gives the plain title "Course".
        if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null"))
            Y_SystemInfo.constant_data_file.set_ActionBar("Course: " + Y_SystemInfo.v_SCOURSENM, "");
        else
            Y_SystemInfo.constant_data_file.set_ActionBar("Course", "");

        // Kept in a static field so that show_data, display_data and populate_listview can all set
        // or clear its adapter.
        Y_SystemInfo.U0SubjectCourseLstView = (ListView)findViewById(R.id.U0SubjectCourseListView);

        //Shared pref
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid","");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin","");
        //************************************************************************************

        //Current info
        txtSubNM = (TextView)findViewById(R.id.txtSubNM);

        //Create db connection
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);

        // Created if absent so that the query in show_data does not fail on a first run; nothing
        // in this class inserts rows.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectcourse(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");

        //Swipe layout
        //using xml file
        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

        //Set swipe colors
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);

        //Set call for swipe refresh
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(
                () -> call_api()
        );


        // Runs before show_data, whose populate_listview reads the header and footer ad fields of
        // Y_SystemInfo.
        new Y_SystemInfo().FillAdsData("Course");

        // Startup shows only cached data; the network is contacted only through a swipe.
        show_data();

        //Show member info
        TextView txtMemberInfo = (TextView)findViewById(R.id.txtMemberInfo);
        new Y_SystemInfo().MemberInfo(txtMemberInfo);
    }



    //To show option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the help icon menu; the home arrow comes from the action bar itself.
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The home arrow runs getCount for the home section and then still falls through to the
        // help dialog check and super.
        if (item.getItemId() == android.R.id.home) {

            new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
        }


        // Receives every selected item id, including home, and decides for itself whether to open
        // the help dialog.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "CourseSubject");
        return super.onOptionsItemSelected(item);
    }
    //*****************************************************

    void call_api() {
        try{

            //Check Internet Connection
            if(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {


                //Show loader
                //*********************
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                // The dialog is only created and given a message here; its dismiss call is in the
                // CustomAdapter constructor.
                Y_SystemInfo.progressDialog.setMessage("Please wait\u2026");
                // Marks that this load was started by a swipe.
                Y_SystemInfo.v_CallSubjectApiSwip = "CallSubjectApiSwip";
                //**********************

                new Async_SubjectCourse();
            }
            else
            {
                // With no network, the cached list is redrawn, the refresh spinner is stopped and
                // a toast reports that nothing fresh was loaded.
                show_data();


                //Disable it
                //*******
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                //*******

                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }catch(Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
    }

    //To show stored server response
    void show_data()
    {
        try {


            // Rows are read in subnm order and the loop overwrites the value each time, so only
            // the last row's response_data is kept. For example, with rows named A and B, the
            // response from B is used.
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from subjectcourse order by subnm", null);

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Y_SystemInfo.v_responseSubjectCourse = cursor.getString(cursor.getColumnIndex("response_data"));
                }

                //Show Data
                display_data();
                // display_data catches its own exceptions, so the cursor is still closed after it
                // returns.
                cursor.close();
            } else {
                cursor.close();

                // Removing the adapter keeps an older list from staying on screen when the cache
                // is empty.
                Y_SystemInfo.U0SubjectCourseLstView.setAdapter(null);

                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        }catch(Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
    }


    //Display data on screen
    public void display_data()
    {
        try {


            //Clear lists
            Y_SystemInfo.v_arr_SUBCOURSEID.clear();
            Y_SystemInfo.v_arr_SUBCOURSENM.clear();


            // An empty response counts as no data. A null value would throw here and land in the
            // catch below.
            if(Y_SystemInfo.v_responseSubjectCourse.equalsIgnoreCase("")) {

                Y_SystemInfo.U0SubjectCourseLstView.setAdapter(null);

                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();

            } else {

                // The expected shape is an object holding the array GETSUBJECTS_20719. An empty
                // array makes getJSONObject(0) throw, which leads to the no-record toast in the
                // catch.
                JSONArray jsonArray = new JSONObject(Y_SystemInfo.v_responseSubjectCourse).getJSONArray("GETSUBJECTS_20719");
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                // The MSG flag of the first element decides success for the whole array.
                if (jsonObject.getString("MSG").equalsIgnoreCase("true")) {


                    // The loop starts at 0, so the element carrying MSG also supplies a subject;
                    // SUBID and SUBNM are added together to keep both lists the same length.
                    for (int i = 0; i < jsonArray.length(); i++) {


                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        Y_SystemInfo.v_arr_SUBCOURSEID.add(jsonObject1.getString("SUBID"));
                        Y_SystemInfo.v_arr_SUBCOURSENM.add(jsonObject1.getString("SUBNM"));

                    }

                    populate_listview();

                } else {

                    // On failure the MSG text itself is shown, and LOGERR is copied into v_log_err
                    // whenever it is not "true".
                    Toast.makeText(Y_SystemInfo.context, jsonObject.getString("MSG"), Toast.LENGTH_LONG).show();

                    if (!jsonObject.getString("LOGERR").equalsIgnoreCase("true"))
                        Y_SystemInfo.v_log_err = jsonObject.getString("LOGERR");
                }
            }
        } catch( Exception ex)
        {
            //Disable it
            //*******
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            //*******

            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            // Any parse error stops the refresh spinner and shows the no-record toast instead of a
            // list.
            Log.e("An error occurred:", ex.toString());
        }

    }

    void populate_listview()
    {
        try {



            ArrayList<String> result = new ArrayList<String>();
            // Parallel to result: index i of each list describes the same row.
            ArrayList<String> exID = new ArrayList<String>();

            // An empty subject list becomes one placeholder row with id "0". getView then shows
            // txtNoDataMsg and attaches no click listener.
            if(Y_SystemInfo.v_arr_SUBCOURSEID.isEmpty())
            {
                result.add("No Items to show in this List!");
                exID.add("0");
            }


            // Names and ids are copied pairwise; this relies on display_data having filled both
            // lists in step.
            for (int i = 0; i < Y_SystemInfo.v_arr_SUBCOURSEID.size(); i++) {
                result.add(Y_SystemInfo.v_arr_SUBCOURSENM.get(i));
                exID.add(Y_SystemInfo.v_arr_SUBCOURSEID.get(i));
            }



            try {

                // The ad block runs only when at least one of the header or footer Base64 strings
                // is non-empty.
                if (!(Y_SystemInfo.v_HEADER_ADS_BASE64 == null || Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) || !(Y_SystemInfo.v_FOOTER_ADS_BASE64 == null || Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {


                    LayoutInflater headerlayoutInflater = LayoutInflater.from(Y_SystemInfo.context);
                    View header_container = headerlayoutInflater.inflate(R.layout.lib_headerimg, null, false);

                    LayoutInflater footerlayoutInflater = LayoutInflater.from(Y_SystemInfo.context);
                    View footer_container = footerlayoutInflater.inflate(R.layout.lib_footerimg, null, false);

                    final ImageButton headerImageButton = (ImageButton) header_container.findViewById(R.id.adsHeaderImg);
                    final ImageButton footerImageButton = (ImageButton) footer_container.findViewById(R.id.adsFooterImg);

                    // Both buttons start hidden and each is shown only if its own string is
                    // present. With only a header image, the footer container is still built, but
                    // its button stays hidden.
                    headerImageButton.setVisibility(View.GONE);
                    footerImageButton.setVisibility(View.GONE);


                    if (!(Y_SystemInfo.v_HEADER_ADS_BASE64 == null || Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())) {

                        // Flag 0 is Base64.DEFAULT. If the bytes are not an image, decodeByteArray
                        // returns null and the button shows no bitmap.
                        byte[] decodedBytes = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, 0);
                        Bitmap mBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                        headerImageButton.setImageBitmap(mBitmap);
                        headerImageButton.setVisibility(View.VISIBLE);
                    }


                    if (!(Y_SystemInfo.v_FOOTER_ADS_BASE64 == null || Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {

                        byte[] decodedBytes = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, 0);
                        Bitmap mBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                        footerImageButton.setImageBitmap(mBitmap);
                        footerImageButton.setVisibility(View.VISIBLE);
                    }


                    header_container.setClickable(true);
                    footer_container.setClickable(true);


                    // A header is attached only when the list has none. Otherwise removeHeaderView
                    // receives the view just inflated here, which is not the attached one, so the
                    // existing header stays.
                    if (Y_SystemInfo.U0SubjectCourseLstView.getHeaderViewsCount() == 0)  //Add header only once
                    {
                        Y_SystemInfo.U0SubjectCourseLstView.addHeaderView(header_container, null, false);

                    } else {

                        Y_SystemInfo.U0SubjectCourseLstView.removeHeaderView(header_container);

                    }



                    // Same rule for the footer: the first footer attached remains, and later calls
                    // inflate a view that is never attached.
                    if (Y_SystemInfo.U0SubjectCourseLstView.getFooterViewsCount() == 0)  //Add footer only once
                    {
                        Y_SystemInfo.U0SubjectCourseLstView.addFooterView(footer_container, null, false);

                    } else {

                        Y_SystemInfo.U0SubjectCourseLstView.removeFooterView(footer_container);

                    }
                }
            }catch(Exception ex)
            {
                Log.e("An error occurred:", ex.toString());
            }




            // result always holds at least the placeholder at this point, so an adapter is always
            // set.
            if(!result.isEmpty()) {
                // A new adapter is built on every call; its constructor also dismisses the
                // progress dialog.
                Y_SystemInfo.U0SubjectCourseLstView.setAdapter(new CustomAdapter(result, exID));
            }


        } catch( Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }

    }


    /**
     * Opens the header ad URL in Y_WebView, recording SUBJECTCOURSE as the landing page and this
     * context as the return page. Does nothing when no URL is set.
     */
    public void HeaderClick(View v)
    {
        try {

            if (!(Y_SystemInfo.v_HEADER_ADS_URL == null || Y_SystemInfo.v_HEADER_ADS_URL.isEmpty())) {
                Y_SystemInfo.v_landHome = "SUBJECTCOURSE";

                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Course";

                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }

        }catch(Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
    }



    /**
     * Same as HeaderClick, but for the footer ad URL.
     */
    public void FooterClick(View v)
    {
        try {

            if (!(Y_SystemInfo.v_FOOTER_ADS_URL == null || Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty())) {

                Y_SystemInfo.v_landHome = "SUBJECTCOURSE";

                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Course";

                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }

        }catch(Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
    }

    //Call on back button
    @Override
    public void onBackPressed() {

        // getCount for the home section runs before the default back handling, and go_back runs
        // after it.
        new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);

        super.onBackPressed();

        Y_SystemInfo.constant_data_file.go_back();

    }

    //for Show list of Subject

    public class CustomAdapter extends BaseAdapter {

        /**
         * Row texts shown by getView; exID holds the matching ids but getView does not read it.
         */
        ArrayList<String> result;
        ArrayList<String> exID;

        private final LayoutInflater inflater;


        public CustomAdapter(ArrayList<String> result, ArrayList<String> exam_id) {

            this.result = result;
            this.exID = exam_id;

            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            try {
                // The dialog may be null or not showing when the list is built from the cache, so
                // any exception here is only logged.
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception ex)
            {
                Log.e("An error occurred:", ex.toString());
            }
        }

        /**
         * A new Holder is made for each row and never stored as a view tag, so getView inflates a
         * fresh row every time.
         */
        public class Holder {
            TextView title;  // title
            TextView txtNoDataMsg;
        }

        @Override

        public int getCount() {

            return result.size();

        }

        @Override

        public Object getItem(int i) {

            // Returns the position itself, not the subject name.
            return i;

        }

        @Override

        public long getItemId(int i) {

            return i;

        }

        @Override

        public View getView(final int i, View view, ViewGroup viewGroup) {

            Holder holder = new Holder();

            //for layout u0_row_subjectcourse.xml
            View rowView = inflater.inflate(R.layout.u0_row_subjectcourse, null);
            //***************************************************

            try {

                //initializion, int layout
                holder.title = (TextView) rowView.findViewById(R.id.title);
                holder.txtNoDataMsg = (TextView) rowView.findViewById(R.id.txtNoDataMsg);
                // The no-data message is hidden by default and shown only for the placeholder row.
                holder.txtNoDataMsg.setVisibility(View.GONE);
                //**********************************


                if(Y_SystemInfo.v_arr_SUBCOURSEID.isEmpty())
                {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                }
                else {
                    holder.title.setVisibility(View.VISIBLE);

                    // Only the text before the first colon is shown: "Math:101" displays "Math",
                    // and a name with no colon shows in full. The click handler still stores the
                    // full name.
                    String[] strSplit = result.get(i).split(":");    //spilt AB:CD -> it create array 1. AB, 2, CD

                    holder.title.setText(strSplit[0]);

                }
                //*************************************************************************





                //for onClick
                try {

                    if(!Y_SystemInfo.v_arr_SUBCOURSEID.isEmpty()) {

                        // The row's view id is set to its position so that the listener can
                        // recover the position through v.getId().
                        rowView.setId(i);

                        rowView.setOnClickListener(v -> {

                            // A tap within the double-tap timeout of the last accepted tap is
                            // ignored. For example, with a 300 ms timeout, taps at t and t+200
                            // open only once.
                            int id = v.getId();
                            String name = result.get(id);

                            long time = System.currentTimeMillis();

                            //Avoid Double Click
                            if (time - mLastClickTime < ViewConfiguration.getDoubleTapTimeout()) {


                                return; } else {
                                mLastClickTime = time;

                                if(Y_SystemInfo.v_arr_SUBCOURSEID.isEmpty())
                                {
                                    Y_SystemInfo.v_SelSubCourseID = "";
                                    Toast.makeText(Y_SystemInfo.context, "Subject not found!", Toast.LENGTH_LONG).show();
                                } else {
                                    // The ID at the tapped position is stored when it is not
                                    // empty.
                                    Y_SystemInfo.v_SelSubCourseID = (!Y_SystemInfo.v_arr_SUBCOURSEID.get(id).equalsIgnoreCase("")) ? Y_SystemInfo.v_arr_SUBCOURSEID.get(id) : "";
                                    // Saves the full unsplit name, colon part included.
                                    Y_SystemInfo.v_SelSubCourseNM = name;

                                    //Store Subject in Shared Preferences
                                    //**********************************
                                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                                    editor.putString("selsubcourseid", Y_SystemInfo.v_SelSubCourseID);
                                    editor.putString("selsubcoursenm", Y_SystemInfo.v_SelSubCourseNM);
                                    // commit writes the preferences synchronously, before
                                    // U1_Course is started.
                                    editor.commit();
                                    //**********************************
                                    if (!Y_SystemInfo.v_SelSubCourseID.equalsIgnoreCase("")) {
                                        // Only a non-empty id leads to U1_Course; finish then
                                        // removes this screen from the back stack.
                                        Intent intent = new Intent(Y_SystemInfo.context, U1_Course.class);
                                        Y_SystemInfo.context.startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception ex)
                {
                    Log.e("An error occurred:", ex.toString());
                }
                //*****************
            } catch (Exception ex)
            {
                Log.e("An error occurred:", ex.toString());
            }

            return rowView;
        }
    }

    //********************************************
}
