/*
 * Lists the OMR subjects for the signed-in member, using a subject-list JSON response cached in a
 * local SQLite table or refreshed through Async_SubjectOMR when the network is up. onCreate loads
 * user settings into static Y_SystemInfo fields, then either calls call_api (when v_HOMESECTION is
 * set) or show_data. show_data copies the cached response into v_responseSubjectOMR, display_data
 * parses it into the parallel id and name lists, and populate_listview builds the adapter plus
 * optional header and footer ad images. Tapping a subject saves its id and name to globals and
 * shared preferences, then opens S1_Test_OMR.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_SubjectOMR;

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

public class S0_SubjectOMR extends AppCompatActivity {
    TextView txtSubNM;
    /**
     * Time in milliseconds of the last row tap that was acted on. Starting at 0 makes the first
     * tap always pass the repeat check, because the gap to the current clock is huge.
     */
    private long mLastClickTime=0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.u0_layout_subjectomr);
        Y_SystemInfo.context = this;
        Y_SystemInfo.v_ActiveOMRBtn=null;

        Y_SystemInfo.actionBar = getSupportActionBar();
        // The course name is compared with the text "null", so a course stored as that word gets
        // the plain "OMR" title.
        if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null"))
        {
            Y_SystemInfo.constant_data_file.set_ActionBar("OMR: "+Y_SystemInfo.v_SCOURSENM,"");
        }
        else {
            Y_SystemInfo.constant_data_file.set_ActionBar("OMR","");
        }

        Y_SystemInfo.S0SubOMRLstView = (ListView) findViewById(R.id.S0SubjectOMRListView);
        // Missing preferences fall back to cid 0 and empty mid and pin strings.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid",0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid","");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin","");

        txtSubNM = (TextView) findViewById(R.id.txtSubNM);
        // Each row's response_data column holds a whole raw subject-list JSON response, not a
        // single subject; show_data reads it back from here.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectomr(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");
        // ====PULL TO REFRESH -> set color
        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // setting refresh listener: a swipe reloads the subjects through call_api
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                call_api();
            }
        });

        //set ads
        new Y_SystemInfo().FillAdsData("OMR");
        // A set v_HOMESECTION forces a network refresh; otherwise only the local cache is shown,
        // with no network call.
        if(Y_SystemInfo.v_HOMESECTION != null) {
            call_api();
        }
        else {
            show_data();
        }

        //Set Member Information
        TextView txtMemberInfo = (TextView) findViewById(R.id.txtMemberInfo);
        new Y_SystemInfo().MemberInfo(txtMemberInfo);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The up button also runs getCount("OMR"); every selected item, up included, is then
        // passed by id to open_help_dialog.
        if (menuItem.getItemId() == android.R.id.home) {
            new Y_Constant_Data_File().getCount("OMR");
        }
        Y_SystemInfo.constant_data_file.open_help_dialog(menuItem.getItemId(), "OMR");
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Online, this creates the progress dialog that the CustomAdapter constructor later dismisses,
     * sets the swipe flag and constructs Async_SubjectOMR. Offline, it falls back to the cache,
     * stops the swipe spinner and shows a toast. Any exception is only logged.
     */
    void call_api(){
        try {

            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");

                Y_SystemInfo.v_CallSubjectApiSwip = "CallSubjectApiSwip";
                new Async_SubjectOMR();
            } else {
                show_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);


            }

        }catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    void show_data(){
        try {

            // The loop overwrites v_responseSubjectOMR on each row, so with several rows the
            // response from the last row in subnm order is the one displayed.
            Cursor resultSet = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from subjectomr order by subnm", null);
            if (resultSet.getCount() > 0) {
                while (resultSet.moveToNext()) {
                    Y_SystemInfo.v_responseSubjectOMR = resultSet.getString(resultSet.getColumnIndex("response_data"));
                }
                // display_data runs while the cursor is still open; the cursor is closed on both
                // branches after use.
                display_data();
                resultSet.close();
            } else {
                resultSet.close();
                // With an empty table the adapter is cleared, so rows from an earlier load
                // disappear before the prompt to refresh.
                Y_SystemInfo.S0SubOMRLstView.setAdapter(null);
                String v_msg = "No Local Data. Swipe down to Refresh.";
                Toast.makeText(Y_SystemInfo.context, v_msg, Toast.LENGTH_LONG).show();
            }
            return;
        }catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Rebuilds the global id and name lists from v_responseSubjectOMR. The response must be an
     * object holding the array "GETSUBJECTS_20719", and only element 0's MSG decides success. For
     * example, [{MSG:"true",SUBID:"5",SUBNM:"Maths"},{MSG:"true",SUBID:"7",SUBNM:"Physics"}]
     * yields ids [5, 7] and names [Maths, Physics], including the first element.
     */
    public void display_data() {
        try {


            // Both lists are cleared first, so a failed or empty response leaves them empty rather
            // than holding the previous subjects.
            Y_SystemInfo.v_arr_SUBOMRID.clear();
            Y_SystemInfo.v_arr_SUBOMRNM.clear();
            // An empty cached response counts as no data. A null one throws instead, which lands
            // in the catch below.
            if(Y_SystemInfo.v_responseSubjectOMR.equalsIgnoreCase("")) {
                Y_SystemInfo.S0SubOMRLstView.setAdapter(null);
                String v_msg = "No Local Data. Swipe down to Refresh.";
                Toast.makeText(Y_SystemInfo.context, v_msg, Toast.LENGTH_LONG).show();
                return;
            }

            JSONObject newjsonObject = new JSONObject(Y_SystemInfo.v_responseSubjectOMR);
            JSONArray jsonArray = newjsonObject.getJSONArray("GETSUBJECTS_20719");
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // Any MSG other than "true" (case ignored) is treated as a server message and shown to
            // the user as-is.
            if(jsonObject.getString("MSG").equalsIgnoreCase("true")){
                //sending data to array
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject c = jsonArray.getJSONObject(j);

                    Y_SystemInfo.v_arr_SUBOMRID.add(c.getString("SUBID"));
                    Y_SystemInfo.v_arr_SUBOMRNM.add(c.getString("SUBNM"));

                }

                populate_listview();
                return;
            }
            else{
                String v_msg = jsonObject.getString("MSG");
                Toast.makeText(Y_SystemInfo.context, v_msg, Toast.LENGTH_LONG).show();
                // LOGERR is copied into v_log_err only when it is not "true"; a missing LOGERR key
                // throws and reaches the catch.
                if(!jsonObject.getString("LOGERR").equalsIgnoreCase("true"))
                    Y_SystemInfo.v_log_err = jsonObject.getString("LOGERR");

                return;
            }

        }catch (Exception e){
            // Malformed JSON, a missing key or an empty array all end here: the swipe spinner
            // stops and a no-record toast is shown.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Copies the global names and ids into new parallel lists for the adapter. When there are no
     * ids, one placeholder row with id "0" is added, so result always has at least one entry and
     * the adapter is always set.
     */
    void populate_listview() {
        try {

            ArrayList<String> result = new ArrayList<String>();
            ArrayList<String> exID = new ArrayList<String>();


            if (Y_SystemInfo.v_arr_SUBOMRID.isEmpty()) {
                result.add("No Items to show in this List!");
                exID.add("0");
            }

            for (int i = 0; i < Y_SystemInfo.v_arr_SUBOMRID.size(); i++) {
                result.add(Y_SystemInfo.v_arr_SUBOMRNM.get(i));
                exID.add(Y_SystemInfo.v_arr_SUBOMRID.get(i));

            }


            // ADS HEADER/FOOTER
            try {
                // Ad views are built only when at least one of the header or footer images is
                // present. Each image starts hidden and is shown only if its own Base64 data
                // exists.
                if((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) ||
                        (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()))
                {
                    LayoutInflater li = LayoutInflater.from(Y_SystemInfo.context);

                    View vwHeader =  li.inflate(R.layout.lib_headerimg, null, false);
                    View vwFooter = li.inflate(R.layout.lib_footerimg, null, false);

                    ImageButton adsHeaderImg = (ImageButton) vwHeader.findViewById(R.id.adsHeaderImg);
                    ImageButton adsFooterImg = (ImageButton) vwFooter.findViewById(R.id.adsFooterImg);

                    adsHeaderImg.setVisibility(View.GONE);
                    adsFooterImg.setVisibility(View.GONE);

                    if(Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        // The Base64 text is decoded to bytes and then to a Bitmap, which is set
                        // on the image button.
                        byte[] imageAsBytes = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap bmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                        adsHeaderImg.setImageBitmap(bmp);
                        adsHeaderImg.setVisibility(View.VISIBLE);
                    }
                    if(Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] imageAsBytesFooter = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap bmpFooter = BitmapFactory.decodeByteArray(imageAsBytesFooter, 0, imageAsBytesFooter.length);
                        adsFooterImg.setImageBitmap(bmpFooter);
                        adsFooterImg.setVisibility(View.VISIBLE);
                    }

                    vwHeader.setClickable(true);
                    vwFooter.setClickable(true);

                    // Keeps at most one header. When none exists, the new view is added as a
                    // non-selectable item. Otherwise removeHeaderView is given the newly inflated
                    // view, which was never added, so the header already in the list stays and
                    // repeat calls do not stack headers.
                    if(Y_SystemInfo.S0SubOMRLstView.getHeaderViewsCount() == 0) {
                        // add/show header
                        Y_SystemInfo.S0SubOMRLstView.addHeaderView(vwHeader, null, false);
                    }
                    else {
                        // remove/hide header
                        Y_SystemInfo.S0SubOMRLstView.removeHeaderView(vwHeader);
                    }

                    // Same single-footer rule as the header: a footer is added only when the list
                    // has none yet.
                    if(Y_SystemInfo.S0SubOMRLstView.getFooterViewsCount() == 0) {
                        // add/show Footer
                        Y_SystemInfo.S0SubOMRLstView.addFooterView(vwFooter, null, false);
                    }
                    else {
                        // remove/hide footer
                        Y_SystemInfo.S0SubOMRLstView.removeFooterView(vwFooter);
                    }
                }
            } catch (Exception e){
                Log.e("An error occurred:", e.toString());
            }

            if (!result.isEmpty()) {
                Y_SystemInfo.S0SubOMRLstView.setAdapter(new CustomAdapter(result, exID));
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }


    }

    /**
     * Row adapter over the result names. getItem and getItemId both return the position itself,
     * and row clicks read the subject id from the global list at that same position.
     */
    public class CustomAdapter extends BaseAdapter {
        ArrayList<String> result;
        ArrayList<String> exID;
        private final LayoutInflater inflater;

        public CustomAdapter(ArrayList<String> result, ArrayList<String> exID) {
            this.result = result;
            this.exID = exID;

            // Dismisses the dialog created by call_api once rows are ready. On the cache path
            // there may be no dialog, so the failure is only logged.
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                Y_SystemInfo.progressDialog.dismiss();
            }catch (Exception e){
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

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated for every call and the recycled view is ignored, so no old
            // state is carried between rows.
            Holder holder = new Holder();
            View rowView = inflater.inflate(R.layout.u0_row_subjectomr, null);
            try {

                holder.txtNoDataMsg = (TextView) rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);
                holder.title = (TextView) rowView.findViewById(R.id.title);
                // The placeholder row is chosen by the global id list being empty, not by result.
                // That row shows txtNoDataMsg instead of the title and gets no click listener.
                if (Y_SystemInfo.v_arr_SUBOMRID.isEmpty()) {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title.setVisibility(View.VISIBLE);

                    String result1 = result.get(position);

                    holder.title.setText(result1);
                }

                try {
                    if (!Y_SystemInfo.v_arr_SUBOMRID.isEmpty()) {
                            // Storing the position as the view id lets the click handler recover
                            // the index through v.getId() to look up both the name and the subject
                            // id.
                            rowView.setId(position);
                            rowView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // These two globals are cleared before the repeat-tap check,
                                    // so even an ignored tap resets them.
                                    Y_SystemInfo.v_WEBVIEWBACK="";
                                    Y_SystemInfo.v_SUBJECTIVEUPLOADED = "";

                                    int getSelectedItemId = v.getId();
                                    String v_selSubName = result.get(getSelectedItemId);

                                    // Preventing multiple clicks, using the double-tap timeout as threshold
                                    long currentTime = System.currentTimeMillis();
                                    // A tap within the double-tap timeout of the last accepted tap
                                    // is dropped. With a 300 ms timeout, a tap 200 ms later does
                                    // nothing, while a tap 400 ms later is handled and becomes the
                                    // new mark.
                                    if (currentTime - mLastClickTime < ViewConfiguration.getDoubleTapTimeout()){
                                        return;
                                    }else{
                                        mLastClickTime = currentTime;
                                    }

                                    if (Y_SystemInfo.v_arr_SUBOMRID.isEmpty()) {
                                        Y_SystemInfo.v_SelSubOMRID = "";
                                        String v_msg1 = "Subject not found!";
                                        Toast.makeText(Y_SystemInfo.context, v_msg1, Toast.LENGTH_LONG).show();
                                    } else {

                                        // An empty id at this position gives "". Otherwise the id
                                        // at the tapped position is used.
                                        Y_SystemInfo.v_SelSubOMRID = Y_SystemInfo.v_arr_SUBOMRID.get(getSelectedItemId).equalsIgnoreCase("")
                                                ? "" : Y_SystemInfo.v_arr_SUBOMRID.get(getSelectedItemId);
                                        Y_SystemInfo.v_SelSubOMRNM = v_selSubName;

                                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                                        editor.putString("selsubomrid", Y_SystemInfo.v_SelSubOMRID);
                                        editor.putString("selsubomrnm", Y_SystemInfo.v_SelSubOMRNM);
                                        // commit writes the selection to preferences right away,
                                        // before the next activity starts.
                                        editor.commit();

                                        // Only a non-empty subject id opens S1_Test_OMR and closes
                                        // this screen. An empty id is still saved, but the list
                                        // stays open.
                                        if (!Y_SystemInfo.v_SelSubOMRID.equalsIgnoreCase("")) {
                                            Intent intent = new Intent(Y_SystemInfo.context, S1_Test_OMR.class);
                                            Y_SystemInfo.context.startActivity(intent);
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

        public class Holder {
            TextView title, txtNoDataMsg;

        }
    }

    /**
     * Opens the header ad link in Y_WebView when a header URL is set. It records SUBJECTOMR and
     * this context as the return point and sets the page subject to "Ads: OMR".
     */
    public void HeaderClick(View v) {
        try {
            if(Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "SUBJECTOMR";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: OMR";
                Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
    /**
     * Footer counterpart of HeaderClick: it uses the footer URL with the same return markers and
     * subject.
     */
    public void FooterClick(View v) {
        try {
            if(Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "SUBJECTOMR";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: OMR";
                Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }


    @Override
    public void onBackPressed() {
        // getCount("OMR") runs before the default back handling, and go_back runs after this
        // activity starts finishing.
        new Y_Constant_Data_File().getCount("OMR");
        super.onBackPressed();
        Y_SystemInfo.constant_data_file.go_back();
    }

}
