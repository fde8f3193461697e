/*
 * Shows the list of subjects that have tests and opens the test screen for the subject the user
 * taps. Subject data arrives as a JSON string in the shared static field
 * Y_SystemInfo.v_responseSubjectTest, either from the local SQLite table subjecttest (show_data)
 * or after call_api starts Async_SubjectTest. display_data parses that string into the shared
 * lists v_arr_SUBTESTID and v_arr_SUBTESTNM, and populate_listview copies them into a
 * CustomAdapter. Context, preferences, database, list view and dialog all live in static
 * Y_SystemInfo fields, so this activity and other classes share them.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_SubjectTest;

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

/**
 * A tapped row saves the chosen subject id and name to preferences before S1_Test opens; the up
 * and back actions both call getCount("TEST").
 */
public class S0_SubjectTest extends AppCompatActivity {

    TextView txtSubNM;

    /**
     * Time in milliseconds of the last row tap that was accepted. It is kept on the activity
     * rather than on each row, so taps on different rows are debounced together.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set context
        Y_SystemInfo.context = S0_SubjectTest.this;

        //get username
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data",
                Context.MODE_PRIVATE);
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");

        //set theme
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        // The layout is inflated after setTheme because Android only applies a theme to views
        // inflated after it is set.
        setContentView(R.layout.u0_layout_subjecttest);

        Y_SystemInfo.context = S0_SubjectTest.this;
        Y_SystemInfo.v_ActiveTestBtn = null;

        //action bar
        Y_SystemInfo.actionBar = getSupportActionBar();
        // The course name goes into the title unless it is the literal text "null"; in that case
        // the title is just "Tests".
        if (!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null"))
            Y_SystemInfo.constant_data_file.set_ActionBar("Tests: " + Y_SystemInfo.v_SCOURSENM, "");
        else
            Y_SystemInfo.constant_data_file.set_ActionBar("Tests", "");

        Y_SystemInfo.S0SubTestLstView = (ListView) findViewById(R.id.S0SubjectTestListView);

        // cid defaults to 0 and mid and pin default to empty strings when the preferences do not
        // hold them.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");

        txtSubNM = (TextView) findViewById(R.id.txtSubNM);

        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        // The table has three VARCHAR columns. Creating it if absent lets the query in show_data
        // run on a first launch, when no data has been cached yet.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjecttest(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");

        //swipe refresh
        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);

        // Each swipe-down runs call_api, which either fetches again or falls back to the cached
        // rows.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api);

        //get ads data
        new Y_SystemInfo().FillAdsData("Test");

        //call api
        if (Y_SystemInfo.v_HOMESECTION != null) {
            // When v_HOMESECTION is set, the data is fetched from the network; otherwise only the
            // local table is read.
            call_api();
        } else {
            //show sub data from local database
            show_data();
        }

        //member info
        TextView txtMemberInfo = (TextView) findViewById(R.id.txtMemberInfo);
        // The member details are written into txtMemberInfo by shared helper code.
        new Y_SystemInfo().MemberInfo(txtMemberInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button does the same getCount("TEST") call as onBackPressed before the shared
            // handler below processes the item.
            new Y_Constant_Data_File().getCount("TEST");
        }

        //back and help button
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "TestSubject");
        // Every selected item id is passed on, so this shared call handles both the back and the
        // help items.
        return super.onOptionsItemSelected(item);
    }

    /**
     * When online, this builds the progress dialog in a shared field, sets the swipe flag and
     * starts Async_SubjectTest. The CustomAdapter constructor dismisses that dialog. When offline,
     * it shows the cached rows, stops the refresh spinner and shows a no-refresh toast.
     */
    void call_api() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                Y_SystemInfo.v_CallSubjectApiSwip = "CallSubjectApiSwip";

                //call api
                new Async_SubjectTest();
            } else {
                show_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    /**
     * Every row overwrites v_responseSubjectTest, so only the last row in subnm order is kept. For
     * example, with rows named "Algebra" and "Physics", the Physics row's response_data is the one
     * displayed. An empty table clears the list and shows a toast instead.
     */
    void show_data() {
        try {
            Cursor resultSet = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from subjecttest order by subnm", null);
            if (resultSet.getCount() > 0) {
                while (resultSet.moveToNext()) {
                    Y_SystemInfo.v_responseSubjectTest = resultSet.getString(resultSet.getColumnIndex("response_data"));
                }
                //display subjecttest data
                display_data();
                // The cursor is closed only after display_data returns, on both the data and the
                // empty branch.
                resultSet.close();
            } else {
                resultSet.close();
                //clear list view
                Y_SystemInfo.S0SubTestLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    /**
     * Expects an object whose array "GETSUBJECTS_20719" holds subject entries. The MSG field of
     * element 0 decides between success and a server message. Any parse failure, a missing key or
     * an empty array (getJSONObject(0) throws) lands in the catch, which stops the spinner and
     * shows the no-record toast.
     */
    public void display_data() {
        try {
            // Both shared lists are cleared first, so a repeated refresh replaces the entries
            // instead of appending duplicates.
            Y_SystemInfo.v_arr_SUBTESTID.clear();
            Y_SystemInfo.v_arr_SUBTESTNM.clear();

            // An empty cached or fetched response is treated like an empty table: the list is
            // cleared and the swipe hint is shown.
            if (Y_SystemInfo.v_responseSubjectTest.equalsIgnoreCase("")) {
                Y_SystemInfo.S0SubTestLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                return;
            }

            JSONObject jObjectDetails;
            JSONArray jArrayDetails;
            JSONObject jObjectData;
            jObjectDetails = new JSONObject(Y_SystemInfo.v_responseSubjectTest);
            jArrayDetails = jObjectDetails.getJSONArray("GETSUBJECTS_20719");
            jObjectData = jArrayDetails.getJSONObject(0);
            // Only element 0 carries the success flag, but the loop reads SUBID and SUBNM from
            // every element, element 0 included. For example,
            // [{MSG:"true",SUBID:"7",SUBNM:"Algebra"},{SUBID:"9",SUBNM:"Biology"}] yields ids
            // ["7","9"] and names ["Algebra","Biology"].
            if (jObjectData.getString("MSG").equalsIgnoreCase("true")) {
                //Add value into array
                for (int i = 0; i < jArrayDetails.length(); i++) {
                    JSONObject jobj = jArrayDetails.getJSONObject(i);
                    Y_SystemInfo.v_arr_SUBTESTID.add(jobj.getString("SUBID"));
                    Y_SystemInfo.v_arr_SUBTESTNM.add(jobj.getString("SUBNM"));
                }

                //populate in listview
                populate_listview();
            } else {
                Toast.makeText(Y_SystemInfo.context, jObjectData.getString("MSG"), Toast.LENGTH_LONG).show();
                // LOGERR is stored in the shared field only when its value is not "true".
                if (!jObjectData.getString("LOGERR").equalsIgnoreCase("true"))
                    Y_SystemInfo.v_log_err = jObjectData.getString("LOGERR");
            }
        } catch (Exception ex) {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:", ex.toString());
        }
    }

    /**
     * Builds two parallel lists for the adapter: resultEnId gets the subject names and resultEnNM
     * gets the ids, at matching indexes. When there are no subjects, a single placeholder entry is
     * added so the adapter still has one row, and getView draws that row as the no-data message.
     */
    void populate_listview() {
        try {
            ArrayList<String> resultEnId = new ArrayList<String>();
            ArrayList<String> resultEnNM = new ArrayList<String>();

            //add data dynamically
            if (Y_SystemInfo.v_arr_SUBTESTID.isEmpty()) {
                // The placeholder text goes into the name list and "0" into the id list, giving a
                // count of one.
                resultEnId.add("No Items to show in this List!");
                resultEnNM.add("0");
            }
            for (int i = 0; i < Y_SystemInfo.v_arr_SUBTESTID.size(); i++) {
                resultEnId.add(Y_SystemInfo.v_arr_SUBTESTNM.get(i));
                resultEnNM.add(Y_SystemInfo.v_arr_SUBTESTID.get(i));
            }

            try {
                // Header and footer views are built only when at least one advertisement image
                // string is non-empty.
                if ((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
                        || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {

                    LayoutInflater inflater2 = LayoutInflater.from(Y_SystemInfo.context);

                    View headerView = inflater2.inflate(R.layout.lib_headerimg, null, false);
                    View footerView = inflater2.inflate(R.layout.lib_footerimg, null, false);

                    ImageButton adsHeaderImg = (ImageButton) headerView.findViewById(R.id.adsHeaderImg);
                    ImageButton adsFooterImg = (ImageButton) footerView.findViewById(R.id.adsFooterImg);

                    //set image
                    adsHeaderImg.setVisibility(View.GONE);
                    // Both images start hidden, and each is shown only when its own Base64 string
                    // is non-empty.
                    adsFooterImg.setVisibility(View.GONE);
                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        adsHeaderImg.setImageBitmap(decodedByte);
                        adsHeaderImg.setVisibility(View.VISIBLE);
                    }
                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        adsFooterImg.setImageBitmap(decodedByte);
                        adsFooterImg.setVisibility(View.VISIBLE);
                    }

                    // Enable the views to be clickable
                    headerView.setClickable(true);
                    footerView.setClickable(true);

                    // Add or remove headerView
                    if (Y_SystemInfo.S0SubTestLstView.getHeaderViewsCount() == 0) {
                        Y_SystemInfo.S0SubTestLstView.addHeaderView(headerView, null, false);
                    } else {
                        Y_SystemInfo.S0SubTestLstView.removeHeaderView(headerView);
                    }

                    // Add or remove footerView
                    if (Y_SystemInfo.S0SubTestLstView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.S0SubTestLstView.addFooterView(footerView, null, false);
                    } else {
                        Y_SystemInfo.S0SubTestLstView.removeFooterView(footerView);
                    }
                }
            } catch (Exception ex) {
                // Advertisement failures are caught here on their own, so the subject list below
                // is still given its adapter.
                Log.e("An error occurred:", ex.toString());
            }

            // Because of the placeholder, resultEnId is never empty at this point, so an adapter
            // is set on every pass that reaches here.
            if (!resultEnId.isEmpty()) {
                //pass arrayList in custom adapter
                CustomAdapter adapter = new CustomAdapter(resultEnId, resultEnNM);
                Y_SystemInfo.S0SubTestLstView.setAdapter(adapter);
            }
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    /**
     * Does nothing unless a header URL is set. It records the return screen, the URL and the title
     * in shared fields that Y_WebView reads, then starts it.
     */
    public void HeaderClick(View v) {
        try {
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "SUBJECTTEST";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Tests";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    /**
     * Same as HeaderClick but uses the footer advertisement URL.
     */
    public void FooterClick(View v) {
        try {
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "SUBJECTTEST";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Tests";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }


    /**
     * getCount runs first, then the default back handling finishes the activity, and only after
     * that does the shared go_back helper run.
     */
    @Override
    public void onBackPressed() {
        //get count
        new Y_Constant_Data_File().getCount("TEST");
        //finish activity
        super.onBackPressed();
        //go back activity
        Y_SystemInfo.constant_data_file.go_back();
    }


    /**
     * result holds the display names and drives the row count and row titles. The constructor also
     * dismisses the shared progress dialog, since building the adapter means the data is ready.
     */
    public class CustomAdapter extends BaseAdapter {
        ArrayList<String> result;
        ArrayList<String> exID;
        private final LayoutInflater inflater;

        public CustomAdapter(ArrayList<String> prgmNameList, ArrayList<String> prgExID) {
            result = prgmNameList;
            exID = prgExID;
            inflater = (LayoutInflater) Y_SystemInfo.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The dialog may not have been created in this session when the data came from the
            // local cache, so any exception here is only logged.
            try {
                // Close progress dialog
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }
        }

        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the subject, so callers cannot get data
            // through getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class Holder {
            TextView title;
            TextView txtNoDataMsg;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh Holder and row are created on every call, and convertView is never reused.
            Holder holder = new Holder();
            View rowView;
            rowView = inflater.inflate(R.layout.u0_row_subjecttest, null);

            try {
                holder.txtNoDataMsg = (TextView) rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);

                //if no items in arraylist
                if (Y_SystemInfo.v_arr_SUBTESTID.isEmpty()) {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.title = (TextView) rowView.findViewById(R.id.title);
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title = (TextView) rowView.findViewById(R.id.title);
                    holder.title.setVisibility(View.VISIBLE);

                    //set data in listView
                    String str = result.get(position);
                    holder.title.setText(str);
                }

                try {
                    if (!Y_SystemInfo.v_arr_SUBTESTID.isEmpty()) {
                        // The row's view id is set to its position so the click handler can get
                        // the index back through v.getId() and look up both the name and the id.
                        rowView.setId(position);
                        //perform action when click on list view item
                        rowView.setOnClickListener(v -> {
                            Y_SystemInfo.v_WEBVIEWBACK = "";
                            Y_SystemInfo.v_SUBJECTIVEUPLOADED = "";

                            //find index of selected item
                            int clickIndex = v.getId();
                            // Selected Item
                            String sourceKey = result.get(clickIndex);

                            long clickTime = System.currentTimeMillis();
                            // A tap that comes within the double-tap timeout of the last accepted
                            // tap is ignored. If the timeout is 300 ms, taps at 1000 and 1200 ms
                            // leave only the first accepted, because 200 is less than 300.
                            if (clickTime - mLastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                                return;
                            }
                            mLastClickTime = clickTime;

                            if (Y_SystemInfo.v_arr_SUBTESTID.isEmpty()) {
                                // Show Toast message
                                Y_SystemInfo.v_SelSubTestID = "";
                                Toast.makeText(Y_SystemInfo.context,
                                        "Subject not found!", Toast.LENGTH_LONG).show();
                            } else {
                                // Selected Item Id
                                Y_SystemInfo.v_SelSubTestID = !Y_SystemInfo.v_arr_SUBTESTID.get(clickIndex).equalsIgnoreCase("") ? Y_SystemInfo.v_arr_SUBTESTID.get(clickIndex) : "";
                                Y_SystemInfo.v_SelSubTestNM = sourceKey;

                                //add into shared preference
                                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                                editor.putString("selsubtestid", Y_SystemInfo.v_SelSubTestID);
                                editor.putString("selsubtestnm", Y_SystemInfo.v_SelSubTestNM);
                                // commit writes synchronously, so the chosen id and name are
                                // already stored before S1_Test starts.
                                editor.commit();

                                // Move to next screen
                                if (!Y_SystemInfo.v_SelSubTestID.equalsIgnoreCase("")) {
                                    Intent intent = new Intent(Y_SystemInfo.context, S1_Test.class);
                                    Y_SystemInfo.context.startActivity(intent);
                                    // This list screen is finished after S1_Test is started, so it
                                    // does not stay behind it in the back stack.
                                    finish();
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    Log.e("An error occurred:", ex.toString());
                }

            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }

            return rowView;
        }
    }

}
