/*
 * Shows the list of subjects for live classes and opens the live session screen for the subject a
 * user taps. On start it either fetches fresh data through Async_SubjectLive or reads the cached
 * JSON response from the local subjectlive table. display_data parses that JSON into the parallel
 * id and name lists held in Y_SystemInfo, and populate_listview turns them into rows, adding
 * optional base64 ad images as list header and footer. Most screen state lives in static fields of
 * Y_SystemInfo, so each step reads what the step before it stored there.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_SubjectLive;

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
 * The list view, swipe layout, database handle and parsed subject lists are static fields of
 * Y_SystemInfo, so anything reading them later sees the values this activity set last.
 */
public class D0_SubjectLiveSession extends AppCompatActivity {
    TextView txtSubNM;
    /**
     * Time in milliseconds of the last accepted row tap; starting at 0 means the first tap always
     * passes the double-tap check.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Y_SystemInfo.context = this;
        // The "user_data" preferences supply the username, theme, cid, mid and pin read below, and
        // later receive the selected subject.
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);
        Y_SystemInfo.v_sname= Y_SystemInfo.sharedPreferences.getString("username", "");
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.d0_layout_subjectlivesession);
        Y_SystemInfo.context = this;

        //  reset active video button
        Y_SystemInfo.v_ActiveVideoBtn=null;

        Y_SystemInfo.actionBar = getSupportActionBar();
        // Customize your ActionBar here
        if (!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")) {
            Y_SystemInfo.constant_data_file.set_ActionBar("Live Class: " + Y_SystemInfo.v_SCOURSENM, "");
        } else {
            Y_SystemInfo.constant_data_file.set_ActionBar("Live Class", "");
        }
        // Stored statically because show_data, display_data, populate_listview and the adapter all
        // reach the list through this field.
        Y_SystemInfo.D0SubjectLiveLstView = (ListView) findViewById(R.id.D0SubjectLiveListView);

        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");

        //  text view
        txtSubNM = (TextView) findViewById(R.id.txtSubNM);

        //  create table
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", MODE_PRIVATE, null);
        // Caches API responses; this screen reads only the response_data column.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectlive(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");

        //  Swipe for Refresh
        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        // Sets the colors used in the refresh animation
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(
                R.color.SWIPE1_BLUE,
                R.color.SWIPE1_GREEN
        );

        // A pull-down gesture reruns call_api, which falls back to the cache when offline.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(
                this::call_api
        );

        //  load Ads
        Y_SystemInfo systemObj = new Y_SystemInfo();
        systemObj.FillAdsData("Live");

        //  call API when landing from the live session section, else display from local DB
        if (Y_SystemInfo.v_HOMESECTION != null) {
            // Only the LIVESESSION section triggers a network call; any other section, or none,
            // shows cached data.
            if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LIVESESSION")) {
                call_api();
            } else {
                show_data();
            }
        } else {
            show_data();
        }

        //  Member Info
        TextView txtMemberInfo = (TextView) findViewById(R.id.txtMemberInfo);
        Y_SystemInfo obj=new Y_SystemInfo();
        obj.MemberInfo(txtMemberInfo);
    }
//   End of OnCreate

// Help icon
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //  Extends a Menu from an XML resource
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow first runs getCount for the current section; the help dialog call below
        // still runs for every item, home included.
        if(item.getItemId()==android.R.id.home) {
            Y_Constant_Data_File obj = new Y_Constant_Data_File();
            obj.getCount(Y_SystemInfo.v_HOMESECTION);
        }
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "LiveSubject");
        return super.onOptionsItemSelected(item);
    }
// Help icon

    //  CallApi
    void call_api(){
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                // The dialog is created and given a message here but not shown; the adapter
                // constructor dismisses it once rows are ready.
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Y_SystemInfo.v_CallSubjectApiSwip = "CallSubjectApiSwip";
                new Async_SubjectLive();
            } else {
                // Offline path: show the cache, stop the swipe spinner and tell the user no
                // refresh happened.
                show_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    //  show local data
    void show_data(){
        try {

            // Rows come sorted by subnm and the loop overwrites the field on each row, so only the
            // last row's response_data is kept; with rows "Art" and "Math", Math's data is
            // displayed.
            Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from subjectlive order by subnm", null);
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    Y_SystemInfo.v_responseSubjectLive = c.getString(c.getColumnIndex("response_data"));
                }
                display_data();
                c.close();
            } else {
                c.close();
                // Clearing the adapter empties the list before the toast explains why.
                Y_SystemInfo.D0SubjectLiveLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    //  fetch data from JSON string
    public void display_data(){
        try {
            // Both lists are cleared first so a refresh replaces the subjects instead of appending
            // duplicates.
            Y_SystemInfo.v_arr_SUBLIVEID.clear();
            Y_SystemInfo.v_arr_SUBLIVENM.clear();

            // An empty cached response shows the no-data toast; a null response throws here and
            // ends in the catch below.
            if(Y_SystemInfo.v_responseSubjectLive.equalsIgnoreCase("")){
                Y_SystemInfo.D0SubjectLiveLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject SubjectLiveResponse = new JSONObject(Y_SystemInfo.v_responseSubjectLive);
            // Expected shape is an object whose GETSUBJECTS_20719 array holds objects with MSG,
            // SUBID and SUBNM; an empty array makes getJSONObject(0) throw and reach the catch.
            JSONArray SubjectLiveRootArray = SubjectLiveResponse.getJSONArray("GETSUBJECTS_20719");
            JSONObject subjectLiveRootObj = SubjectLiveRootArray.getJSONObject(0);
            // Only the first element's MSG decides success for the whole array.
            if (subjectLiveRootObj.getString("MSG").equalsIgnoreCase("true")) {
                // Every element, the first included, adds one id and one name at the same index; a
                // missing key throws and leaves the lists partly filled.
                for (int iCnt=0; iCnt<SubjectLiveRootArray.length(); iCnt++) {
                    JSONObject jsonObject = SubjectLiveRootArray.getJSONObject(iCnt);
                    Y_SystemInfo.v_arr_SUBLIVEID.add(jsonObject.getString("SUBID"));
                    Y_SystemInfo.v_arr_SUBLIVENM.add(jsonObject.getString("SUBNM"));
                }
                populate_listview();
            } else {
                // On failure MSG itself is the toast text, and LOGERR is stored unless it is
                // "true".
                Toast.makeText(Y_SystemInfo.context, subjectLiveRootObj.getString("MSG"), Toast.LENGTH_LONG).show();
                if(!subjectLiveRootObj.getString("LOGERR").equalsIgnoreCase("true")) {
                    Y_SystemInfo.v_log_err = subjectLiveRootObj.getString("LOGERR");
                }
            }
        } catch (Exception err) {
            // Stops the swipe spinner and shows the no-record toast when the response cannot be
            // parsed.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:", err.toString());
        }
    }

    //  populate data to list view
    void populate_listview() {
        try {
            //  row items
            ArrayList<String> result = new ArrayList<>();
            ArrayList<String> exID = new ArrayList<>();

            // With no subjects a single placeholder row with id "0" is added, so the adapter still
            // has one row and getView shows the no-data message.
            if (Y_SystemInfo.v_arr_SUBLIVEID.isEmpty()) {
                result.add("No Items to show in this List!");
                exID.add("0");
            }

            // result and exID are filled in step, so index i holds the same subject's name and id.
            for (int iCnt = 0; iCnt < Y_SystemInfo.v_arr_SUBLIVEID.size(); iCnt++) {
                result.add(Y_SystemInfo.v_arr_SUBLIVENM.get(iCnt));
                exID.add(Y_SystemInfo.v_arr_SUBLIVEID.get(iCnt));
            }

            //  ADS Images
            try{
                // Header and footer views are built only when at least one ad image string is
                // present.
                if((Y_SystemInfo.v_HEADER_ADS_BASE64 !=null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) ||
                        (Y_SystemInfo.v_FOOTER_ADS_BASE64!=null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {

                    // Get the LayoutInflater instance
                    LayoutInflater inflater = LayoutInflater.from(Y_SystemInfo.context);

                    // Inflate Dynamic Header and Footer layouts
                    View headerView = inflater.inflate(R.layout.lib_headerimg, null, false);
                    View footerView = inflater.inflate(R.layout.lib_footerimg, null, false);

                    // Get the ImageButton instances
                    ImageButton headerImageButton = headerView.findViewById(R.id.adsHeaderImg);
                    ImageButton footerImageButton = footerView.findViewById(R.id.adsFooterImg);

                    // Hide Buttons by default
                    headerImageButton.setVisibility(View.GONE);
                    footerImageButton.setVisibility(View.GONE);

                    // Set a Header Image if available
                    if(Y_SystemInfo.v_HEADER_ADS_BASE64!=null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        byte[] decodedBytes = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        // BitmapFactory returns null for bytes it cannot decode, leaving the
                        // button visible but without an image.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                        headerImageButton.setImageBitmap(bitmap);
                        headerImageButton.setVisibility(View.VISIBLE);
                    }

                    // Set a Footer Image if available
                    if(Y_SystemInfo.v_FOOTER_ADS_BASE64!=null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] decodedBytes = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                        footerImageButton.setImageBitmap(bitmap);
                        footerImageButton.setVisibility(View.VISIBLE);
                    }

                    // Set Header and Footer View Clickable
                    headerView.setClickable(true);
                    footerView.setClickable(true);

                    // Add Non-Dynamic Header to the ListView
                    if (Y_SystemInfo.D0SubjectLiveLstView.getHeaderViewsCount() == 0) {
                        Y_SystemInfo.D0SubjectLiveLstView.addHeaderView(headerView, null, false);
                    } else {
                        Y_SystemInfo.D0SubjectLiveLstView.removeHeaderView(headerView);
                    }
                    // Add Non-Dynamic Footer to the ListView
                    if (Y_SystemInfo.D0SubjectLiveLstView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.D0SubjectLiveLstView.addFooterView(footerView, null, false);
                    } else {
                        Y_SystemInfo.D0SubjectLiveLstView.removeFooterView(footerView);
                    }
                }
            }catch(Exception err){
                Log.e("An error occurred:", err.toString());
            }

            // result always holds at least one entry here, either real subjects or the
            // placeholder, so an adapter is set.
            if(!result.isEmpty()) {
                Y_SystemInfo.D0SubjectLiveLstView.setAdapter(new CustomAdapter(result, exID));
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    //  HeaderClick Click event
    public void HeaderClick(View v) {
        try{
            // Does nothing unless a header ad URL is set.
            if(Y_SystemInfo.v_HEADER_ADS_URL!=null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()){
                // land home Page to Live Sessions
                Y_SystemInfo.v_landHome="LIVESESSION";
                // These static fields must be filled before Y_WebView starts, and v_landHome
                // records the section to return to.
                Y_SystemInfo.returnPageContext= Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address=Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub="Ads: Live Sessions";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    //  Footer Click event
    public void FooterClick(View v) {
        try{
            // Same as HeaderClick but with the footer ad URL.
            if(Y_SystemInfo.v_FOOTER_ADS_URL!=null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()){
                // land home Page to Live Sessions
                Y_SystemInfo.v_landHome="LIVESESSION";
                Y_SystemInfo.returnPageContext= Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address=Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub="Ads: Live Sessions";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Renders one row per entry of result and opens the live session for the tapped subject.
     */
    public class CustomAdapter extends BaseAdapter {
        // Variables
        ArrayList<String> result;
        ArrayList<String> exID;
        //  all private
        private final LayoutInflater inflater;

        //  constructor
        public CustomAdapter(ArrayList<String> result, ArrayList<String> exID) {
            //  fill variables
            this.result = result;
            this.exID = exID;

            //  get inflater
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            try {
                // Dismissing is wrapped in try so that a dialog that was never created, as on the
                // cache-only path, only logs an error.
                Y_SystemInfo.progressDialog.dismiss();
            } catch (Exception err) {
                Log.e("An error occurred:", err.toString());
            }
        }

        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row's text.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            // A new row is inflated on every call and convertView is not reused.
            convertView = inflater.inflate(R.layout.d0_row_subjectlivesession, null);
            try {
                holder.title = convertView.findViewById(R.id.title);

                holder.txtNoDataMsg = convertView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);

                // The no-data decision uses the global id list, so the placeholder row shows the
                // message and hides the title.
                if(Y_SystemInfo.v_arr_SUBLIVEID.isEmpty()) {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title.setVisibility(View.VISIBLE);
                    // Only the text before the first colon is shown; "Physics:Batch A" displays as
                    // "Physics".
                    String[] PrgVal = result.get(position).split(":");
                    holder.title.setText(PrgVal[0]);
                }

                try {
                    if(!Y_SystemInfo.v_arr_SUBLIVEID.isEmpty()) {
                        //  Click to open the Live Session page
                        convertView.setId(position);
                        convertView.setOnClickListener(view -> {
                            //  page retreiving & SET Selected Subject Info
                            final int curr_pos = view.getId();
                            String curr_subject = result.get(curr_pos);

                            // ignore double taps
                            long clickTime = System.currentTimeMillis();
                            // Taps closer together than the system double-tap timeout are ignored;
                            // with a 300 ms timeout, a tap at 1200 after one at 1000 is dropped.
                            if (clickTime - mLastClickTime < ViewConfiguration.getDoubleTapTimeout()) return;
                            mLastClickTime = clickTime;

                            //  create selected subject
                            if(Y_SystemInfo.v_arr_SUBLIVEID.isEmpty()) {
                                Y_SystemInfo.v_SelSubLiveID = "";
                                Toast.makeText(Y_SystemInfo.context, "Subject not found!", Toast.LENGTH_LONG).show();
                            }else{
                                // The id is taken from the tapped row's position. If SUBID at this
                                // row is empty the selection is empty and no page opens.
                                Y_SystemInfo.v_SelSubLiveID = (!Y_SystemInfo.v_arr_SUBLIVEID.get(curr_pos).equalsIgnoreCase("") ? Y_SystemInfo.v_arr_SUBLIVEID.get(curr_pos) : "");
                                // The full row text is saved as the name, including any part after
                                // a colon that the title hides.
                                Y_SystemInfo.v_SelSubLiveNM = curr_subject;

                                SharedPreferences.Editor edit = Y_SystemInfo.sharedPreferences.edit();
                                    edit.putString("selsubliveid", Y_SystemInfo.v_SelSubLiveID);
                                    edit.putString("selsublivenm", Y_SystemInfo.v_SelSubLiveNM);
                                    // commit writes synchronously, so the selection is saved
                                    // before the next screen starts.
                                    edit.commit();

                                //  landing to LiveSession
                                if (!Y_SystemInfo.v_SelSubLiveID.equalsIgnoreCase("")) {
                                    Intent intent = new Intent(Y_SystemInfo.context, D1_LiveSession.class);
                                    Y_SystemInfo.context.startActivity(intent);
                                    // Finishing removes this list from the back stack once the
                                    // session screen opens.
                                    finish();
                                }
                            }
                        });
                    }
                } catch (Exception err) {
                    Log.e("An error occurred:", err.toString());
                }
            } catch (Exception err) {
                Log.e("An error occurred:", err.toString());
            }
            return convertView;
        }

        // Class
        public class Holder {
            TextView title, txtNoDataMsg;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs getCount for the current section before the default back handling and go_back.
        Y_Constant_Data_File obj = new Y_Constant_Data_File();
        obj.getCount(Y_SystemInfo.v_HOMESECTION);
        super.onBackPressed();
        Y_SystemInfo.constant_data_file.go_back();
    }
}
