/*
 * Shows the subject packages saved on the device as a tappable list and lets the user open one.
 * onCreate loads member values from shared preferences, opens the local SQLite table and wires
 * swipe-to-refresh to call_api; it then calls show_data, which reads the cached JSON into a static
 * field of Y_SystemInfo. display_data parses that JSON into the static id and name lists, and
 * populate_listview builds a CustomAdapter from them, adding optional ad header and footer views.
 * Most state lives in static fields of Y_SystemInfo, so context, sharedPreferences and
 * sqLiteDatabase must be set before show_data runs.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_SubjectPackage;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.MenuInflater;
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

public class P0_SubjectPackage extends AppCompatActivity {
    TextView txtSubNM;

    // Preventing Double Click //
    private long mLastClickTime = 0;

    /**
     * Order matters here: the preferences must be loaded before the theme call reads ThemeType,
     * and the database and list view must exist before show_data reads the table and fills the
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Save Current Context for Wider Use //
        Y_SystemInfo.context = this;

        // Shared Preferences for Storage of Data //
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Activity.MODE_PRIVATE);
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");

        // Set Application Theme //
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        // The theme helper runs before setContentView, so any theme it applies is already in place
        // when the layout is inflated.
        setContentView(R.layout.p0_layout_subjectpackage);

        // Save Current Context for Wider Use //
        Y_SystemInfo.context = this;

        // Reset any previous stored Package Button
        Y_SystemInfo.v_ActivePackageBtn = null;

        // Set Action Bar //
        Y_SystemInfo.actionBar = getSupportActionBar();
        // This compares against the literal text "null", not a Java null; if v_SPACKAGENM were
        // itself null, this call would throw.
        if (!Y_SystemInfo.v_SPACKAGENM.equalsIgnoreCase("null")) {

            // Set Action Bar with Package Name //
            Y_SystemInfo.constant_data_file.set_ActionBar("Package: " + Y_SystemInfo.v_SPACKAGENM, "");
        } else {

            // Set Action Bar //
            Y_SystemInfo.constant_data_file.set_ActionBar("Package", "");
        }

        // bind XML with JAVA class
        Y_SystemInfo.P0SubjectPackageLstView = (ListView) findViewById(R.id.P0SubjectPackageListView);

        // Load member data from Shared Preferences //
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        // A missing key gives 0 for cid and an empty string for mid and pin.
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");

        txtSubNM = (TextView) findViewById(R.id.txtSubNM);

        // For creating database //
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        // The table has no key or unique constraint, so it can hold several rows; show_data uses
        // only one of them.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectpackage(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");
        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // A pull-down gesture calls call_api, which either starts a fresh load or falls back to
        // the cached table.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api);

        // Print Ads //
        new Y_SystemInfo().FillAdsData("Package");

        // Call database //
        show_data();

        // Show Member Info //
        TextView txtMemberInfo = (TextView) findViewById(R.id.txtMemberInfo);
        // A fresh Y_SystemInfo instance is used only to fill the member info text view.
        Y_SystemInfo y_systemInfo = new Y_SystemInfo();
        y_systemInfo.MemberInfo(txtMemberInfo);
    }

    /**
     * Adds the help icon menu on top of whatever the superclass supplies.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home (up) button runs the same getCount step as onBackPressed before the help check
        // below.
        if (menuItem.getItemId() == android.R.id.home) {
            Y_Constant_Data_File constant_data_file = new Y_Constant_Data_File();
            constant_data_file.getCount(Y_SystemInfo.v_HOMESECTION);
        }

        // Open Help Dialog for specific page //
        Y_SystemInfo.constant_data_file.open_help_dialog(menuItem.getItemId(), "PackageSubject");
        // This runs for every selected item, including home, and passes the item id on so the
        // helper can decide whether to act.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Online, this builds a progress dialog, sets the swipe flag string and constructs
     * Async_SubjectPackage. Offline, it redraws from the cache, stops the spinner and shows a
     * toast. The dialog is dismissed later in the CustomAdapter constructor.
     */
    void call_api() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                // For Loading Animation //
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");

                // Set Swipe Refresh = CallSubjectApiSwip //
                Y_SystemInfo.v_CallSubjectApiSwip = "CallSubjectApiSwip";

                // Calling Subject Package API //
                new Async_SubjectPackage();
            } else {
                // The offline path reuses the local table, so the list still shows the last saved
                // data.
                show_data();

                // Stop swipe Refreshing //
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);

                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Only the response_data of the last row in subnm order survives the loop, because each row
     * overwrites the same static field. For example, with rows named "Art" and "Math", the "Math"
     * row's JSON is the one displayed.
     */
    void show_data() {
        try {

            // Get Subject Package Data as per Ascending order of SubName from database //
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from subjectpackage order by subnm", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Y_SystemInfo.v_responseSubjectPackage = cursor.getString(cursor.getColumnIndex("response_data"));
                }

                // display_data catches its own exceptions, so the cursor close after it is still
                // reached.
                display_data();

                // Close cursor //
                cursor.close();
            } else {
                // An empty table clears the adapter, so no stale rows stay on screen.
                cursor.close();
                Y_SystemInfo.P0SubjectPackageLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * This expects an object whose "GETSUBJECTS_20719" array has a MSG field on element 0 that
     * acts as the status flag. Every element, including element 0, must carry SUBID and SUBNM. An
     * empty array or a missing key throws, which lands in the catch below.
     */
    public void display_data() {
        JSONArray respMainArray;
        try {

            // Arrays for storing Subject Package Data //
            Y_SystemInfo.v_arr_SUBPACKAGEID.clear();
            // Both lists are cleared first so a second call does not append duplicates to the
            // previous result.
            Y_SystemInfo.v_arr_SUBPACKAGENM.clear();

            // Check Response Data //
            if (Y_SystemInfo.v_responseSubjectPackage.equalsIgnoreCase("")) {
                Y_SystemInfo.P0SubjectPackageLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            } else {

                // Get response Object //
                JSONObject respObject = new JSONObject(Y_SystemInfo.v_responseSubjectPackage);
                respMainArray = respObject.getJSONArray("GETSUBJECTS_20719");
                // Only the first element's MSG decides whether the whole array is read.
                JSONObject respObjectMsg = respMainArray.getJSONObject(0);
                if (respObjectMsg.getString("MSG").equalsIgnoreCase("true")) {

                    // Get Subject Package Data //
                    for (int i = 0; i < respMainArray.length(); i++) {
                        JSONObject respData = respMainArray.getJSONObject(i);
                        Y_SystemInfo.v_arr_SUBPACKAGEID.add(respData.getString("SUBID"));
                        Y_SystemInfo.v_arr_SUBPACKAGENM.add(respData.getString("SUBNM"));
                    }

                    // For display Subject Package Data //
                    populate_listview();
                } else {
                    Toast.makeText(Y_SystemInfo.context, respObjectMsg.getString("MSG"), Toast.LENGTH_LONG).show();
                    // LOGERR is stored only when its value is not the text "true".
                    if (!respObjectMsg.getString("LOGERR").equalsIgnoreCase("true")) {
                        Y_SystemInfo.v_log_err = respObjectMsg.getString("LOGERR");
                    }
                }
            }
        } catch (Exception e) {
            // Stop swipe Refreshing //
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);

            // Toast with No incoming Data //
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Copies the static id and name lists into new parallel lists for the adapter. When there are
     * no ids, one placeholder row with id "0" is used, so the adapter always has a row to show its
     * empty message.
     */
    void populate_listview() {
        try {
            // bind all strings in an array
            ArrayList<String> arr_list = new ArrayList<String>();
            ArrayList<String> arr_listid = new ArrayList<String>();
            if (Y_SystemInfo.v_arr_SUBPACKAGEID.isEmpty()) {
                arr_list.add("No Items to show in this List!");
                arr_listid.add("0");
            }
            // The loop length comes from the id list and indexes the name list with the same i,
            // which relies on display_data adding one id and one name per element. A shorter name
            // list would throw into the outer catch.
            for (int i = 0; i < (Y_SystemInfo.v_arr_SUBPACKAGEID.size()); i++) {
                arr_list.add(Y_SystemInfo.v_arr_SUBPACKAGENM.get(i));
                arr_listid.add(Y_SystemInfo.v_arr_SUBPACKAGEID.get(i));
            }
            try {
                // Ad views are built only when at least one of the two Base64 images is non-empty.
                if ((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) ||
                        (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {
                    // Set Ads Header and Footer //
                    @SuppressLint("InflateParams") View headerView =
                            LayoutInflater.from(Y_SystemInfo.context).inflate(R.layout.lib_headerimg, null, false);
                    @SuppressLint("InflateParams") View footerView =
                            LayoutInflater.from(Y_SystemInfo.context).inflate(R.layout.lib_footerimg, null, false);

                    ImageButton imgv = headerView.findViewById(R.id.adsHeaderImg);
                    ImageButton imgv1 = footerView.findViewById(R.id.adsFooterImg);

                    // Both images start hidden, and each is shown only if its own Base64 string is
                    // present, so a header-only ad leaves the footer empty.
                    imgv.setVisibility(View.GONE);
                    imgv1.setVisibility(View.GONE);

                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        // decodeByteArray returns null for bytes it cannot read as an image, which
                        // leaves the button visible with no bitmap.
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imgv.setImageBitmap(decodedByte);
                        imgv.setVisibility(View.VISIBLE);
                    }

                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imgv1.setImageBitmap(decodedByte);
                        imgv1.setVisibility(View.VISIBLE);
                    }

                    headerView.setClickable(true);
                    footerView.setClickable(true);

                    // A header is added only when the list has none, so repeated refreshes do not
                    // stack extra header views. It is passed as not selectable.
                    if (Y_SystemInfo.P0SubjectPackageLstView.getHeaderViewsCount() == 0) {
                        Y_SystemInfo.P0SubjectPackageLstView.addHeaderView(headerView, null, false);
                    } else {
                        Y_SystemInfo.P0SubjectPackageLstView.removeHeaderView(headerView);
                    }
                    if (Y_SystemInfo.P0SubjectPackageLstView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.P0SubjectPackageLstView.addFooterView(footerView, null, false);
                    } else {
                        Y_SystemInfo.P0SubjectPackageLstView.removeFooterView(footerView);
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            if (!arr_list.isEmpty()) {
                Y_SystemInfo.P0SubjectPackageLstView.setAdapter(new CustomAdapter(arr_list, arr_listid));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * The View parameter is the signature Android uses for a click handler named in a layout. With
     * a null or empty header URL nothing happens.
     */
    public void HeaderClick(View view) {
        try {
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                // Open Ads Link
                Y_SystemInfo.v_landHome = "SUBJECTPACKAGE";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                // The target URL, return context and subtitle are written to static fields before
                // the intent starts Y_WebView.
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Package";
                Intent i = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(i);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Same steps as HeaderClick, but it reads the footer URL.
     */
    public void FooterClick(View view) {
        try {
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                // Open Ads Link
                Y_SystemInfo.v_landHome = "SUBJECTPACKAGE";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Package";
                Intent i = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(i);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * getCount runs first, then the normal back handling, then the helper's go_back, in that
     * order.
     */
    @Override
    public void onBackPressed() {
        Y_Constant_Data_File constant_data_file = new Y_Constant_Data_File();
        constant_data_file.getCount(Y_SystemInfo.v_HOMESECTION);

        // Go back //
        super.onBackPressed();

        Y_SystemInfo.constant_data_file.go_back();
    }

    /**
     * Backs the list with the names in result. getItem and getItemId both return the position
     * itself, not list data.
     */
    public class CustomAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        ArrayList<String> result;
        ArrayList<String> exID;

        public CustomAdapter(ArrayList<String> SubjectList, ArrayList<String> SubjectIDList) {
            result = SubjectList;
            exID = SubjectIDList;
            // The inflater comes from the static context, which onCreate sets to this activity.
            inflater = (LayoutInflater) Y_SystemInfo.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // progressDialog is static and may still be null if call_api never ran; the resulting
            // exception is caught and only logged.
            try {
                // Stop Loading Animation //
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        public int getCount() {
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
        /**
         * Each call inflates a new row and a new Holder without reusing convertView. When the
         * static id list is empty, the single placeholder row shows txtNoDataMsg instead of the
         * title.
         */
        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder = new Holder();
            @SuppressLint("InflateParams") View rowView = inflater.inflate(R.layout.p0_row_subjectpackage, null);
            try {
                holder.title = (TextView) rowView.findViewById(R.id.title);
                holder.txtNoDataMsg = rowView.findViewById(R.id.txtNoDataMsg);

                // Set No data message //
                holder.txtNoDataMsg.setVisibility(View.GONE);

                if (Y_SystemInfo.v_arr_SUBPACKAGEID.isEmpty()) {

                    // Set No data Visibility //
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);

                    // Set Title Visibility //
                    holder.title.setVisibility(View.GONE);
                } else {

                    // Set Title Visibility //
                    holder.title.setVisibility(View.VISIBLE);

                    // Take the part of the name before ':' //
                    String[] str = result.get(position).split(":");

                    // Set Title //
                    holder.title.setText(str[0]);
                }
                // Subject Selection on Click //
                try {
                    // Check if there is item or not //
                    if(!Y_SystemInfo.v_arr_SUBPACKAGEID.isEmpty()) {
                        // The row's view id is set to its adapter position, and the click handler
                        // reads it back through view.getId() to index both the name list and the
                        // id list.
                        rowView.setId(position);
                        // Adding Click //
                        rowView.setOnClickListener(view -> {
                            final int id = view.getId();
                            final String name = result.get(id);

                            // Preventing Double Click Response //
                            long l = System.currentTimeMillis();
                            // Clicks that arrive within the double-tap timeout of the last
                            // accepted one are ignored. If the timeout were 300 ms, clicks at 1000
                            // and 1200 ms would open the package only once. Because mLastClickTime
                            // starts at 0, the first click always passes.
                            if ((l - mLastClickTime) >= ViewConfiguration.getDoubleTapTimeout()) {
                                mLastClickTime = l;
                                // The id list is checked again at click time because it is static
                                // and may have been cleared after this row was bound.
                                if (Y_SystemInfo.v_arr_SUBPACKAGEID.isEmpty()) {
                                    Y_SystemInfo.v_SelSubPackageID = "";

                                    // Show Subject not found Toast //
                                    Toast.makeText(Y_SystemInfo.context, "Subject not found!", Toast.LENGTH_LONG).show();
                                } else {
                                    // The ID is checked and taken at the clicked position. An
                                    // empty ID at the clicked position stores "" and blocks
                                    // navigation below.
                                    Y_SystemInfo.v_SelSubPackageID = !Y_SystemInfo.v_arr_SUBPACKAGEID.get(id).equalsIgnoreCase("") ?
                                            Y_SystemInfo.v_arr_SUBPACKAGEID.get(id) : "";
                                    Y_SystemInfo.v_SelSubPackageNM = name;

                                    // To store data in Shared Preference //
                                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                                    editor.putString("selsubpackageid", Y_SystemInfo.v_SelSubPackageID);
                                    editor.putString("selsubpackagenm", Y_SystemInfo.v_SelSubPackageNM);
                                    // commit writes synchronously, so both values are saved before
                                    // the next activity starts.
                                    editor.commit();

                                    // Move to Package //
                                    if (!Y_SystemInfo.v_SelSubPackageID.equalsIgnoreCase("")) {
                                        Intent intent = new Intent(Y_SystemInfo.context, P1_Package.class);
                                        Y_SystemInfo.context.startActivity(intent);
                                        // finish removes this list from the back stack once a
                                        // package opens.
                                        finish();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            return rowView;
        }

        /**
         * Holds one row's two text views; a new one is made for every getView call.
         */
        public class Holder {
            TextView title;
            TextView txtNoDataMsg;
        }
    }
}
