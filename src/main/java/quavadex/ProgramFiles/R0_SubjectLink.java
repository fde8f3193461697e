/*
 * Shows the subjects that have links as a tappable list and opens the link screen for the chosen
 * subject. Subject data is one JSON response string, read from the subjectlink table in the local
 * SQLite database or, on a refresh, requested through Async_SubjectLink. display_data parses it
 * into the shared lists v_arr_SUBLINKID and v_arr_SUBLINKNM, and populate_listview hands copies of
 * those lists to CustomAdapter. Much of the state is static and comes from Y_SystemInfo, so
 * onCreate must set context, sharedPreferences and sqLiteDatabase before any loading method runs.
 * A row click saves the chosen ID and name to preferences, starts R1_Link and closes this screen.
 */
package quavadex.ProgramFiles;

import static quavadex.ProgramFiles.Y_SystemInfo.*;

import quavadex.ApiFile.Async_SubjectLink;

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

public class R0_SubjectLink extends AppCompatActivity {

    TextView txtSubNM;
    //prevent fast click
    private long mLastClickTime = 0;

    /**
     * Builds one row per subject name; names and IDs arrive as parallel lists, where index i of
     * each describes the same subject.
     */
    public class CustomAdapter extends BaseAdapter {

        ArrayList<String> result;
        ArrayList<String> exID;
        private final LayoutInflater inflater;

        public CustomAdapter(ArrayList<String> prgmNameList, ArrayList<String> subLinkID) {
            result = prgmNameList;
            exID = subLinkID;
            // The inflater comes from the shared context set in onCreate, so that assignment must
            // happen before an adapter is built.
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Building the adapter is the point where loaded data is ready, so any progress dialog
            // left from call_api is dismissed here; if dismissing fails, the failure is only
            // logged and the adapter is still built.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        public int getCount() {
            // The count follows the names list, so a placeholder name yields one row even when
            // there are no subject IDs.
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the subject name; the click listener reads
            // the name from result directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class Holder {
            TextView txtNoDataMsg;
            TextView title;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row and holder are made on every call and convertView is never reused, so
            // each row carries only its own listener and ID.
            Holder holder = new Holder();
            View rowView;
            rowView = inflater.inflate(R.layout.r0_row_subjectlink, null);
            try {
                holder.txtNoDataMsg = rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);
                holder.title = rowView.findViewById(R.id.title);

                // The empty check reads the shared ID list rather than this adapter's lists: with
                // no IDs, the row shows the no-data message instead of a title.
                if (v_arr_SUBLINKID.isEmpty()) {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title.setVisibility(View.VISIBLE);
                    // Only the text before the first colon is shown, so "Physics:Part A" displays
                    // as "Physics". The full string is still stored as the selected name on click.
                    String[] v_subnm = result.get(position).split(":");
                    holder.title.setText(v_subnm[0]);
                }

                try {
                    if (!v_arr_SUBLINKID.isEmpty()) {
                        // The row's view ID is set to its position so the click listener can find
                        // which entry was tapped from the view alone.
                        rowView.setId(position);
                        rowView.setOnClickListener(view -> {
                            int selectedID = view.getId();
                            String txt = result.get(selectedID);

                            long currentTimeMillis = System.currentTimeMillis();
                            // A click that comes within the double-tap timeout of the previous
                            // accepted click, on any row, is dropped; with a 300 ms timeout,
                            // clicks at 1000 and 1200 ms give one navigation.
                            if (currentTimeMillis - mLastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                                return;
                            }
                            mLastClickTime = currentTimeMillis;

                            if (v_arr_SUBLINKID.isEmpty()) {
                                v_SelSubLinkID = "";
                                Toast.makeText(context, "Subject not found!", Toast.LENGTH_LONG).show();
                            } else {
                                // The ID is taken from v_arr_SUBLINKID at the clicked position, so
                                // subjects that share a name each keep their own ID.
                                v_SelSubLinkID = (!v_arr_SUBLINKID.get(selectedID).equalsIgnoreCase("") ?
                                        v_arr_SUBLINKID.get(selectedID) : "");
                                v_SelSubLinkNM = txt;

                                // commit writes synchronously, so the saved ID and name are stored
                                // before R1_Link is started.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("selsublinkid", v_SelSubLinkID);
                                editor.putString("selsublinknm", v_SelSubLinkNM);
                                editor.commit();

                                // A blank ID is still saved but does not open the link screen;
                                // finish removes this screen, so going back from R1_Link does not
                                // return here.
                                if (!v_SelSubLinkID.equalsIgnoreCase("")) {
                                    Intent nextactivity = new Intent(context, R1_Link.class);
                                    context.startActivity(nextactivity);
                                    finish();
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is written both to the statically imported field and to Y_SystemInfo
        // explicitly; the adapter, show_data and display_data read these statics.
        context = Y_SystemInfo.context = this;
        sharedPreferences = Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        v_sname = sharedPreferences.getString("username", "");

        String v_theme_type = sharedPreferences.getString("ThemeType", "");
        // The stored theme is applied before setContentView so that the inflated layout uses it.
        constant_data_file.setTheme(v_theme_type);

        setContentView(R.layout.r0_layout_subjectlink);

        context = this;
        v_ActiveLinkBtn = null;
        actionBar = Y_SystemInfo.actionBar = getSupportActionBar();

        // The course name is compared with the text "null", so a course stored that way gives the
        // plain "Links" title.
        if (!v_SCOURSENM.equalsIgnoreCase("null")) {
            constant_data_file.set_ActionBar("Links: " + v_SCOURSENM, "");
        } else {
            constant_data_file.set_ActionBar("Links", "");
        }

        R0SubjectLinkLstView = findViewById(R.id.R0SubjectLinkListView);

        v_cid = sharedPreferences.getInt("cid", 0);
        v_mid = sharedPreferences.getString("mid", "");
        v_pin = sharedPreferences.getString("pin", "");

        txtSubNM = findViewById(R.id.txtSubNM);

        // The table keeps each cached subject response in response_data; it is created if absent
        // so the query in show_data works on first launch.
        sqLiteDatabase = context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectlink(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");

        mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // Pulling down on the list calls call_api to refresh from the network.
        mSwipeRefreshLayout.setOnRefreshListener(this::call_api);

        //load dynamic header and footer images
        new Y_SystemInfo().FillAdsData("Links");

        // Arriving from the ENOT, EDOC or LINK home sections forces a network load; any other or
        // null section shows cached data.
        if (v_HOMESECTION != null) {
            if (v_HOMESECTION.equalsIgnoreCase("ENOT") || v_HOMESECTION.equalsIgnoreCase("EDOC") || v_HOMESECTION.equalsIgnoreCase("LINK")) {
                call_api();
            } else {
                show_data();
            }
        } else {
            show_data();
        }

        TextView card_txtMemberInfo = findViewById(R.id.txtMemberInfo);
        new Y_SystemInfo().MemberInfo(card_txtMemberInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow runs the same getCount call as onBackPressed before normal handling; every
        // item id is also passed to open_help_dialog with "LinkSubject" as the screen key.
        if (item.getItemId() == android.R.id.home) {
            new Y_Constant_Data_File().getCount(v_HOMESECTION);
        }
        constant_data_file.open_help_dialog(item.getItemId(), "LinkSubject");

        return super.onOptionsItemSelected(item);
    }

    void call_api() {
        try {
            if (isNetworkAvailable(context)) {
                // The dialog is only created here with its message; it is not shown in this
                // method, and the adapter constructor dismisses it.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Please Wait...");

                // The flag is set before Async_SubjectLink is constructed, so it is already in
                // place when that object is created.
                v_CallSubjectApiSwip = "CallSubjectApiSwip";
                new Async_SubjectLink();
            } else {
                // Offline: cached data is shown, the swipe spinner is stopped and a no-refresh
                // toast appears.
                show_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                constant_data_file.no_fresh_toast(context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    void show_data() {
        try {
            // Rows are sorted by subnm and each pass overwrites v_responseSubjectLink, so only the
            // last row's response is used; with rows "Art" and "Maths", the response stored with
            // Maths is displayed.
            Cursor cursor = sqLiteDatabase.rawQuery("Select * from subjectlink order by subnm", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    v_responseSubjectLink = cursor.getString(cursor.getColumnIndex("response_data"));
                }
                // display_data runs before the cursor is closed but only uses the string already
                // copied out of it.
                display_data();
                cursor.close();
            } else {
                cursor.close();
                // With no cached rows the adapter is removed so no stale rows remain.
                R0SubjectLinkLstView.setAdapter(null);
                Toast.makeText(context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void display_data() {
        try {
            // The shared lists are cleared first so a reload replaces rather than appends; if
            // parsing fails midway, the lists keep only the entries added before the failure.
            v_arr_SUBLINKID.clear();
            v_arr_SUBLINKNM.clear();

            if (v_responseSubjectLink.equalsIgnoreCase("")) {
                R0SubjectLinkLstView.setAdapter(null);
                Toast.makeText(context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            } else {
                JSONObject jsonObject = new JSONObject(v_responseSubjectLink);
                JSONArray jsonArray = jsonObject.getJSONArray("GETSUBJECTS_20719");

                // The first array element decides success: its MSG must be "true"; after that
                // every element, the first included, must have SUBID and SUBNM or getString
                // throws.
                JSONObject jsonObj = jsonArray.getJSONObject(0);
                if (jsonObj.getString("MSG").equalsIgnoreCase("true")) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        v_arr_SUBLINKID.add(jsonObject2.getString("SUBID"));
                        v_arr_SUBLINKNM.add(jsonObject2.getString("SUBNM"));
                    }
                    populate_listview();
                } else {
                    // On failure MSG holds the text to show, and LOGERR is copied into v_log_err
                    // unless it is itself "true".
                    Toast.makeText(context, jsonObj.getString("MSG"), Toast.LENGTH_LONG).show();
                    if (!jsonObj.getString("LOGERR").equalsIgnoreCase("true")) {
                        v_log_err = jsonObj.getString("LOGERR");
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error, such as a missing key, stops the swipe spinner and shows the
            // no-record toast.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            constant_data_file.no_record_toast(context);
            Log.e("An error occurred:", e.toString());
        }
    }

    void populate_listview() {
        try {
            ArrayList<String> prgmNameList = new ArrayList<>();
            ArrayList<String> exaID = new ArrayList<>();

            // With no subjects a single placeholder row with ID "0" is created so the list still
            // shows something.
            if (v_arr_SUBLINKID.isEmpty()) {
                prgmNameList.add("No Items to show in this List!");
                exaID.add("0");
            }
            for (int i = 0; i < v_arr_SUBLINKID.size(); i++) {
                prgmNameList.add(v_arr_SUBLINKNM.get(i));
                exaID.add(v_arr_SUBLINKID.get(i));
            }

            //>>enabling header and footer images starts
            try {
                // Header and footer views are only built when at least one of the two images has
                // data; an image whose data is empty stays hidden inside its view.
                if (
                        ((v_HEADER_ADS_BASE64 != null) && (!v_HEADER_ADS_BASE64.isEmpty())) ||
                                ((v_FOOTER_ADS_BASE64 != null) && (!v_FOOTER_ADS_BASE64.isEmpty()))
                ) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View LIB_headerimg = inflater.inflate(R.layout.lib_headerimg, null, false);
                    View LIB_footerimg = inflater.inflate(R.layout.lib_footerimg, null, false);
                    ImageButton adsHeaderImg = LIB_headerimg.findViewById(R.id.adsHeaderImg);
                    ImageButton adsFooterImg = LIB_footerimg.findViewById(R.id.adsFooterImg);

                    adsHeaderImg.setVisibility(View.GONE);
                    adsFooterImg.setVisibility(View.GONE);

                    if ((v_HEADER_ADS_BASE64 != null) && (!v_HEADER_ADS_BASE64.isEmpty())) {
                        // Each image is held as a Base64 string and decoded to a bitmap here.
                        byte[] ads_byte = Base64.decode(v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap ads_bmpImage = BitmapFactory.decodeByteArray(ads_byte, 0, ads_byte.length);
                        adsHeaderImg.setImageBitmap(ads_bmpImage);
                        adsHeaderImg.setVisibility(View.VISIBLE);
                    }

                    if ((v_FOOTER_ADS_BASE64 != null) && (!v_FOOTER_ADS_BASE64.isEmpty())) {
                        byte[] ads_byte = Base64.decode(v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap ads_bmpImage = BitmapFactory.decodeByteArray(ads_byte, 0, ads_byte.length);
                        adsFooterImg.setImageBitmap(ads_bmpImage);
                        adsFooterImg.setVisibility(View.VISIBLE);
                    }

                    // Both views are made clickable and added with isSelectable false, so they
                    // don't act as selectable list items.
                    LIB_headerimg.setClickable(true);
                    LIB_footerimg.setClickable(true);

                    // A header is added only when the list has none, so repeated refreshes don't
                    // stack header images; the footer follows the same rule.
                    if (R0SubjectLinkLstView.getHeaderViewsCount() == 0) {
                        R0SubjectLinkLstView.addHeaderView(LIB_headerimg, null, false);
                    } else {
                        R0SubjectLinkLstView.removeHeaderView(LIB_headerimg);
                    }
                    if (R0SubjectLinkLstView.getFooterViewsCount() == 0) {
                        R0SubjectLinkLstView.addFooterView(LIB_footerimg, null, false);
                    } else {
                        R0SubjectLinkLstView.removeFooterView(LIB_footerimg);
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            //>>enabling header and footer images ends

            if (!prgmNameList.isEmpty()) {
                // The adapter receives the local copies built above, not the shared lists
                // themselves.
                R0SubjectLinkLstView.setAdapter(new CustomAdapter(prgmNameList, exaID));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Has the View-parameter signature that layout onClick attributes use; it opens the header ad
     * URL in Y_WebView only when a URL is set, first recording SUBJECTLINK as v_landHome and this
     * context as returnPageContext in the shared statics.
     */
    public void HeaderClick(View view) {
        try {
            if ((v_HEADER_ADS_URL != null) && (!v_HEADER_ADS_URL.isEmpty())) {
                v_landHome = "SUBJECTLINK";
                returnPageContext = context;
                WebViewUrl_address = v_HEADER_ADS_URL;
                WebViewSub = "Ads: Links";
                startActivity(new Intent(context, Y_WebView.class));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Works like HeaderClick but for the footer URL; both pass the "Ads: Links" title to the web
     * view.
     */
    public void FooterClick(View view) {
        try {
            if ((v_FOOTER_ADS_URL != null) && (!v_FOOTER_ADS_URL.isEmpty())) {
                v_landHome = "SUBJECTLINK";
                returnPageContext = context;
                WebViewUrl_address = v_FOOTER_ADS_URL;
                WebViewSub = "Ads: Links";
                startActivity(new Intent(context, Y_WebView.class));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // getCount runs before super finishes the activity, and go_back runs after it.
        new Y_Constant_Data_File().getCount(v_HOMESECTION);
        super.onBackPressed();
        constant_data_file.go_back();
    }
}
