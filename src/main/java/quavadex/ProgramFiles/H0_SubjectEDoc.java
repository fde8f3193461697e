/*
 * Shows the subjects that have documents as a list, and opens the document screen for the subject
 * the user taps. All state is shared through static fields of Y_SystemInfo: onCreate sets the
 * context, preferences, list view, swipe layout and database that the other methods then read.
 * Data flows from the subjectedoc table (show_data) or a server fetch (call_api) into
 * v_responseSubjectEDoc. display_data parses that JSON into the parallel lists v_arr_SUBEDOCID and
 * v_arr_SUBEDOCNM, and populate_listview wraps them in CustomAdapter with optional ad header and
 * footer images. Tapping a row saves the chosen id and name to preferences, starts H1_EDoc and
 * finishes this activity.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_SubjectEDoc;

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

public class H0_SubjectEDoc extends AppCompatActivity {

    /**
     * Time of the last row tap that was accepted. Starting at 0 means the first tap's elapsed time
     * is the whole current epoch time, so the first tap always passes the double-tap check.
     */
    private long mLastClickTime = 0; // Make variable as MEMBER Variable
    TextView txtSubNM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is assigned before anything else, because the preferences and the database
        // below are both opened through Y_SystemInfo.context.
        Y_SystemInfo.context = this;

        // Every preference read in this class comes from the private "user_data" file. The theme
        // name is passed on before setContentView, the call that inflates the layout.
        Y_SystemInfo.sharedPreferences= Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");

        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        setContentView(R.layout.h0_layout_subjectedoc);

        Y_SystemInfo.context = this;
        // The active document button is cleared each time this screen is created.
        Y_SystemInfo.v_ActiveEDocBtn = null;
        Y_SystemInfo.actionBar = getSupportActionBar();
        // The course name is compared with the text "null", so a name stored as that literal
        // string gives the plain "Document" title.
        if ( !Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")) {
            Y_SystemInfo.constant_data_file.set_ActionBar("Document: "+ Y_SystemInfo.v_SCOURSENM , "");
        } else {
            Y_SystemInfo.constant_data_file.set_ActionBar("Document" , "");
        }

        Y_SystemInfo.H0SubjectEDocLstView = findViewById(R.id.H0SubjectEDocListView);
        // When a key is missing, cid defaults to 0 and mid and pin default to the empty string.
        Y_SystemInfo.v_cid=Y_SystemInfo.sharedPreferences.getInt("cid",0);
        Y_SystemInfo.v_mid=Y_SystemInfo.sharedPreferences.getString("mid","" );
        Y_SystemInfo.v_pin=Y_SystemInfo.sharedPreferences.getString("pin","" );

        txtSubNM = findViewById(R.id.txtSubNM);

        // The table is created if it is absent, so show_data can query it even before any data has
        // been stored.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectedoc(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");

        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE,
                R.color.SWIPE1_GREEN );
        // A swipe-down gesture runs call_api, which fetches when online and otherwise falls back
        // to cached rows.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api ); // call swipe down method

        new Y_SystemInfo().FillAdsData("Docs"); // call Advertisement

        // Sections ENOT, EDOC and LINK (any letter case) fetch fresh data straight away; any other
        // section, or none at all, shows the cached data.
        if (Y_SystemInfo.v_HOMESECTION != null) {
            if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("ENOT") || Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC") || Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK")) {
                call_api(); // from menu is clicked then it should be call swipe to refresh automatically
            } else {
                show_data(); // show previous data from memory
            }
        } else {
            show_data(); // show previous data from memory
        }

        TextView txt_MemberInformation = findViewById(R.id.txtMemberInfo);
        Y_SystemInfo temp = new Y_SystemInfo();
        temp.MemberInfo(txt_MemberInformation);
    }

    //==============CALL TO MENU ========== START
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up button first runs getCount for the current section. Every item id, Up included,
        // is then passed to open_help_dialog.
        if (item.getItemId() ==android.R.id.home){
            new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
        }

        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "EDocSubject");

        return super.onOptionsItemSelected(item);
    }
    //==============CALL TO MENU ========== END

    void call_api() {
        try {
            // Online, a progress dialog is kept in a shared field; it is dismissed later by the
            // CustomAdapter constructor rather than here.
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                //----------PROGRESS-----------START
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                //----------PROGRESS-----------END

                // Triggered only if new data needs to be fetched
                Y_SystemInfo.v_CallSubjectApiSwip = "CallSubjectApiSwip";

                // The swipe flag is set just before this object is constructed, and constructing
                // it is the whole call made here.
                new Async_SubjectEDoc(); // fetch subject data from the server

            } else {
                // Offline, the cached rows are shown, the refresh spinner is stopped and a
                // no-refresh toast appears.
                show_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

    }

    void show_data() { // connect with LOCAL DATABASE - if there is results found then populate

        try {
            // Each row overwrites v_responseSubjectEDoc, so only the last row in subnm order is
            // kept. With rows named "Art" and "Math", Math's response_data is the one displayed.
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from subjectedoc order by subnm", null);

            if (cursor.getCount() > 0) { // results found

                while (cursor.moveToNext()) {
                    Y_SystemInfo.v_responseSubjectEDoc = cursor.getString(cursor.getColumnIndex("response_data"));
                }

                display_data();
                cursor.close();
            } else {
                cursor.close();
                // With an empty table the adapter is cleared, but v_responseSubjectEDoc keeps
                // whatever value it already held.
                Y_SystemInfo.H0SubjectEDocLstView.setAdapter(null);

                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void display_data() { // show fetched and local database data to listview

        int i;
        JSONArray jsonArr;
        JSONObject jsonObj;

        try {
            // Both lists are cleared together because they stay parallel: index i pairs an id with
            // a name, and repeated calls would otherwise append duplicates.
            Y_SystemInfo.v_arr_SUBEDOCID.clear(); // remove if any value is already contained by array
            Y_SystemInfo.v_arr_SUBEDOCNM.clear(); // remove if any value is already contained by array

            // An empty response clears the list and returns early. A null response throws here
            // instead and ends in the catch block below.
            if (Y_SystemInfo.v_responseSubjectEDoc.equalsIgnoreCase("")) {

                Y_SystemInfo.H0SubjectEDocLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();

                return;
            }

            JSONObject obj = new JSONObject(Y_SystemInfo.v_responseSubjectEDoc);
            // The response must be an object holding the array GETSUBJECTS_20719. The MSG of the
            // first element alone decides success for the whole array.
            jsonArr = obj.getJSONArray("GETSUBJECTS_20719");

            jsonObj = jsonArr.getJSONObject(0);
            if (jsonObj.getString("MSG").equalsIgnoreCase("true")) { // check BOOLEAN TRUE FALSE FROM JSON

                // The loop starts at 0, so the first element supplies both the MSG flag and a
                // subject row.
                for (i = 0; i < jsonArr.length(); i++) { // SENT COLUMN NAME HERE THAT CONTAIN IN NODE OF JSON

                    jsonObj = jsonArr.getJSONObject(i);

                    Y_SystemInfo.v_arr_SUBEDOCID.add(jsonObj.getString("SUBID"));
                    Y_SystemInfo.v_arr_SUBEDOCNM.add(jsonObj.getString("SUBNM"));

                }

                populate_listview(); // call to POPULATE LISTVIEW
            } else {

                // On failure the MSG text is shown as a toast, and LOGERR is stored unless it
                // equals "true".
                Toast.makeText(Y_SystemInfo.context, jsonObj.getString("MSG"), Toast.LENGTH_LONG).show();
                if ( !jsonObj.getString("LOGERR").equalsIgnoreCase("true")) {
                    Y_SystemInfo.v_log_err = jsonObj.getString("LOGERR");
                }
            }

        } catch (Exception e) {
            // Any parse error, such as bad JSON or a missing key, stops the refresh spinner and
            // shows the no-record toast.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:", e.toString());
        }

    }

    void populate_listview() {

        try {
            // CONTENT

            ArrayList<String> result = new ArrayList<String>();
            ArrayList<String> exID = new ArrayList<String>();

            // With no ids, one placeholder row with id "0" is added so the list still has an item;
            // getView then shows txtNoDataMsg in place of this text.
            if (Y_SystemInfo.v_arr_SUBEDOCID.isEmpty()) {

                result.add("No Items to show in this List!");
                exID.add( "0" );
            }

            // The lists are copied by index from the id list's size, which relies on the name list
            // being filled in step with it, as display_data does.
            for (int i = 0; i < Y_SystemInfo.v_arr_SUBEDOCID.size(); i++) {

                result.add(Y_SystemInfo.v_arr_SUBEDOCNM.get(i));
                exID.add(Y_SystemInfo.v_arr_SUBEDOCID.get(i));

            }

            //TOP AND BOTTOM IMAGES --------- START
            try {

                // Ad views are built only when at least one Base64 string is set. Both views are
                // inflated, but each image stays hidden until its own string is decoded.
                if (   (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
                        || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) ) {

                    View HeaderLayout = LayoutInflater.from(Y_SystemInfo.context).inflate(R.layout.lib_headerimg, null, false);
                    View FooterLayout = LayoutInflater.from(Y_SystemInfo.context).inflate(R.layout.lib_footerimg, null, false);

                    ImageButton adsHeaderImg = HeaderLayout.findViewById(R.id.adsHeaderImg);
                    ImageButton adsFooterImg = FooterLayout.findViewById(R.id.adsFooterImg);

                    adsHeaderImg.setVisibility(View.GONE);
                    adsFooterImg.setVisibility(View.GONE);

                    // ================HEADER IMAGE CREATION ----------------START
                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        adsHeaderImg.setImageBitmap(decodedByte);
                        adsHeaderImg.setVisibility(View.VISIBLE);

                    }
                    // ================HEADER IMAGE CREATION ----------------END

                    // ================FOOTER IMAGE CREATION ----------------START
                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        adsFooterImg.setImageBitmap(decodedByte);
                        adsFooterImg.setVisibility(View.VISIBLE);

                    }
                    // ================FOOTER IMAGE CREATION ----------------END

                    HeaderLayout.setClickable(true);
                    FooterLayout.setClickable(true);

                    // A header is added only when the list has none, so repeated populate calls
                    // don't stack headers; the footer follows the same rule.
                    if (Y_SystemInfo.H0SubjectEDocLstView.getHeaderViewsCount() == 0) {
                        Y_SystemInfo.H0SubjectEDocLstView.addHeaderView(HeaderLayout, null, false);
                    } else {
                        Y_SystemInfo.H0SubjectEDocLstView.removeHeaderView(HeaderLayout);
                    }

                    if (Y_SystemInfo.H0SubjectEDocLstView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.H0SubjectEDocLstView.addFooterView(FooterLayout, null, false);
                    } else {
                        Y_SystemInfo.H0SubjectEDocLstView.removeFooterView(FooterLayout);
                    }
                }
            } catch (Exception e) {
                // Errors from the ad images are caught here so that the subject list is still
                // filled afterwards.
                Log.e("An error occurred:", e.toString());
            }
            //TOP AND BOTTOM IMAGES --------- END
            // CONTENT

            if (!result.isEmpty()) {
                CustomAdapter adapter = new CustomAdapter(result, exID);
                Y_SystemInfo.H0SubjectEDocLstView.setAdapter(adapter);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }



    /**
     * Adapter over the display strings. Row clicks look up ids by position in the shared
     * v_arr_SUBEDOCID list rather than in exID.
     */
    public class CustomAdapter extends BaseAdapter {

        ArrayList<String> result;
        ArrayList<String> exID;
        private final LayoutInflater inflater;

        public CustomAdapter(ArrayList<String> result, ArrayList<String> exID) {
            this.result = result;
            this.exID = exID;

            // Building the adapter dismisses the shared progress dialog. Any exception from the
            // dismiss is only logged, so the adapter is still created.
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            try {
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
            // getItem returns the position itself, not the subject name.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row and ignores convertView, so the holder only lives for
            // this one call.
            Holder holder = new Holder();
            final View rowView = inflater.inflate(R.layout.h0_row_subjectedoc, null);

            try {
                holder.title = (TextView) rowView.findViewById(R.id.title);
                holder.txtNoDataMsg = (TextView) rowView.findViewById(R.id.txtNoDataMsg);

                holder.txtNoDataMsg.setVisibility(View.GONE); // by default disable it.
                // Placeholder mode depends on the shared id list being empty, not on the row's
                // position.
                if (Y_SystemInfo.v_arr_SUBEDOCID.isEmpty() ) {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title.setVisibility(View.VISIBLE);

                    // Only the text before the first colon is shown: "Math:Grade 5" displays
                    // "Math", and a name with no colon is shown whole.
                    String[] title = result.get(position).split(":");
                    holder.title.setText(title[0]);
                }

                try {
                    if (!Y_SystemInfo.v_arr_SUBEDOCID.isEmpty()) {

                        // The row's view id is set to its position so the click listener can get
                        // the index back through v.getId().
                        rowView.setId(position);
                        rowView.setOnClickListener(v -> {
                            int pos = v.getId();
                            final String name = result.get(pos);

                            long currentClickTime = System.currentTimeMillis();
                            long elapsedTime = currentClickTime - mLastClickTime;

                            // Avoid unsolicited events.
                            if (elapsedTime < ViewConfiguration.getDoubleTapTimeout()) {
                                return;
                            }
                            mLastClickTime = currentClickTime;

                            // The shared list is checked again at click time because a later
                            // display_data may have cleared it after this listener was attached.
                            if (Y_SystemInfo.v_arr_SUBEDOCID.isEmpty()) {

                                Y_SystemInfo.v_SelSubEDocID = "";
                                Toast.makeText(Y_SystemInfo.context, "Subject not found!", Toast.LENGTH_LONG).show();
                                return;
                            }

                            // The stored id is the one at pos, so rows that share a name each keep
                            // their own id. With names [A, A] and ids [1, 2], tapping the second
                            // row stores 2.
                            Y_SystemInfo.v_SelSubEDocID = (!Y_SystemInfo.v_arr_SUBEDOCID.get(pos).equalsIgnoreCase("")) ? Y_SystemInfo.v_arr_SUBEDOCID.get(pos) : "";

                            // The saved name is the full string, including any text after the
                            // colon that the row hides.
                            Y_SystemInfo.v_SelSubEDocNM = name;
                            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                            editor.putString("selsubedocid", Y_SystemInfo.v_SelSubEDocID);
                            editor.putString("selsubedocnm", Y_SystemInfo.v_SelSubEDocNM);
                            // commit writes synchronously, so both values are stored before the
                            // next activity is started.
                            editor.commit();

                            // An empty id is still saved, but the user stays on this screen.
                            // Otherwise finish removes this screen from the back stack.
                            if (!Y_SystemInfo.v_SelSubEDocID.equalsIgnoreCase("")) {
                                Intent intent = new Intent(Y_SystemInfo.context, H1_EDoc.class);
                                Y_SystemInfo.context.startActivity(intent);
                                H0_SubjectEDoc.this.finish();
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
        public class Holder {
            TextView title, txtNoDataMsg;
        }
    }

    // ads header image click ----------------START
    public void HeaderClick(View view) {

        try {
            // Nothing happens unless a header URL is set. The return section, return context, URL
            // and subtitle are set in shared fields before Y_WebView is started.
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "SUBJECTEDOC";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Document";

                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

    }
    // ads header image click ----------------END

    // ads footer image click ----------------START
    public void FooterClick(View view) {

        try {
            // Same as HeaderClick, but using the footer URL.
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "SUBJECTEDOC";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Document";

                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

    }
    // ads footer image click ----------------END
    @Override
    public void onBackPressed() {
        // getCount runs for the current section before the default back handling, and go_back runs
        // after it.
        new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
        super.onBackPressed();
        Y_SystemInfo.constant_data_file.go_back();
    }
}
