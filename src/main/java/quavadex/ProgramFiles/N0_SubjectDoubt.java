/*
 * Shows the subjects available for doubts as a list, using a local SQLite cache and static state
 * shared through Y_SystemInfo. onCreate sets that shared state, creates the subjectdoubt table,
 * wires swipe-to-refresh to call_api and calls it once. call_api hands the network path to
 * Async_SubjectDoubt; offline it calls show_data, which loads the cached response and passes it to
 * display_data. display_data parses the JSON into the parallel ID and name lists, and
 * populate_listview adds ad header and footer views and attaches CustomAdapter. Tapping a row
 * stores the chosen subject in statics and preferences and opens N1_Doubt.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_SubjectDoubt;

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
 * Every method reads and writes Y_SystemInfo statics such as context, the list view and the swipe
 * layout, so they rely on onCreate having set them first.
 */
public class N0_SubjectDoubt extends AppCompatActivity {
    TextView txtSubNM;
    /**
     * Time in milliseconds of the last accepted row tap. Starting at 0 lets the first tap through,
     * because the current time is far larger than any double-tap timeout.
     */
    private long mLastClickTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        // The stored theme name is passed on before setContentView, so whatever it applies is in
        // place before the layout is inflated.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.n0_layout_subjectdoubt);

        //-----------------Initialize variables--------------------------------------------------
        Y_SystemInfo.context = this;
        Y_SystemInfo.v_ActiveDoubtBtn=null;

        Y_SystemInfo.actionBar = getSupportActionBar();
        // The title prefix is "Doubts", or "Chat" for one package name. The course name is
        // appended unless the stored value is the text "null" (compared ignoring case), giving a
        // title such as "Doubts: X".
        String v_menu_name="Doubts";
        if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.kesharresidents")){
            v_menu_name="Chat";
        }
        if (!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")){
            Y_SystemInfo.constant_data_file.set_ActionBar(v_menu_name+": "+Y_SystemInfo.v_SCOURSENM, "");
        }else{
            Y_SystemInfo.constant_data_file.set_ActionBar(v_menu_name, "");
        }

        Y_SystemInfo.N0SubjectDoubtLstView = (ListView) findViewById(R.id.N0SubjectDoubtListView);

        // cid falls back to 0, and mid and pin fall back to empty strings, when they were never
        // saved.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");

        txtSubNM = (TextView) findViewById(R.id.txtSubNM);

        //----------------------Create Local database---------------------------------------------
         Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
         // Each row holds a subject and a raw response string. show_data reads every row but keeps
         // only the response of the last one in subnm order.
         Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectdoubt(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");

        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE,R.color.SWIPE1_GREEN);

        // Set a listener to be invoked when the list should be refreshed.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(
                this::call_api
        );
        new Y_SystemInfo().FillAdsData("Doubt");
        // Called on every creation, so the list is fetched again each time the screen opens.
        call_api();
        TextView txtMemberInfo = (TextView)findViewById(R.id.txtMemberInfo);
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
            // The home item runs getCount on the home section first. open_help_dialog is then
            // called with the id of every selected item, home included.
            new  Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
        }
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "DoubtSubject");
        return super.onOptionsItemSelected(item);
    }

    //---------------------------------------call_api--------------------------------------------------
    void call_api() {
        try {
            // The online branch builds the progress dialog and sets the swipe flag before
            // constructing Async_SubjectDoubt. The dialog is not shown here, and CustomAdapter's
            // constructor dismisses it. The offline branch shows cached data, stops the spinner
            // and shows a toast.
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context) == true) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Y_SystemInfo.v_CallSubjectApiSwip = "CallSubjectApiSwip";
                new Async_SubjectDoubt();
            } else {
                show_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
               Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    void show_data() {
        try {
            // Each row overwrites v_responseSubjectDoubt, so with several rows the last by subject
            // name wins. The cursor is closed after display_data, which catches its own
            // exceptions. An empty table clears the list and tells the user to swipe.
            Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from subjectdoubt order by subnm", null);       // fetch data from subjectdoubt table
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    Y_SystemInfo.v_responseSubjectDoubt = c.getString(c.getColumnIndex("response_data"));
                }
                display_data();
                c.close();

            } else {
                c.close();
                Y_SystemInfo.N0SubjectDoubtLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    //--------------------------------------display_data-----------------------------------------------
    public void display_data() {
        try {
            //fetch data from responseSubjectDoubt String stored in local database and recreate it into array
            Y_SystemInfo.v_arr_SUBDOUBTID.clear();
            Y_SystemInfo.v_arr_SUBDOUBTNM.clear();

            // An empty response means nothing is cached yet, so the old adapter is removed and the
            // user is prompted to refresh.
            if (Y_SystemInfo.v_responseSubjectDoubt.equalsIgnoreCase("")) {
                Y_SystemInfo.N0SubjectDoubtLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            } else {
                JSONObject jsonRootObject;
                jsonRootObject = new JSONObject(Y_SystemInfo.v_responseSubjectDoubt);
                // The first array element's MSG decides the outcome. When it is "true", every
                // element, the first included, supplies SUBID and SUBNM. For example,
                // [{MSG:"true",SUBID:"4",SUBNM:"Maths"},{SUBID:"7",SUBNM:"Art"}] gives two rows.
                // An empty array throws here and ends in the catch.
                JSONArray jsonArray = jsonRootObject.getJSONArray("GETSUBJECTS_20719");
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String msg = jsonObject.getString("MSG");

                if (msg.equalsIgnoreCase("true")) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        Y_SystemInfo.v_arr_SUBDOUBTID.add(jsonObject1.getString("SUBID"));
                        Y_SystemInfo.v_arr_SUBDOUBTNM.add(jsonObject1.getString("SUBNM"));

                    }
                    populate_listview();

                } else {
                    // The MSG text itself is shown as the toast. LOGERR is saved to the shared
                    // error value only when it is not "true".
                    Toast.makeText(Y_SystemInfo.context, jsonObject.getString("MSG"), Toast.LENGTH_LONG).show();
                    if (!jsonObject.getString("LOGERR").equalsIgnoreCase("true")) {
                        Y_SystemInfo.v_log_err=jsonObject.getString("LOGERR");
                    }
                }
            }
        } catch (Exception ex) {
            // A bad JSON string or a missing key ends here. The spinner stops and a no-record
            // toast appears, while the lists may already be partly filled.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:", ex.toString());
        }
    }

    //--------------------------------------populate_listview-----------------------------------------------
    void populate_listview() {
        try {
            // alist holds display names and elist holds IDs at the same indexes. With no subjects,
            // a single placeholder row with ID "0" is added so that the adapter has one row for
            // getView to turn into the no-data message.
            final ArrayList<String> alist = new ArrayList<String>();
            final ArrayList<String> elist = new ArrayList<String>();
            if (Y_SystemInfo.v_arr_SUBDOUBTID.isEmpty()) {
                alist.add("No Items to show in this List!");
                elist.add("0");
            }
            for (int i = 0; i < Y_SystemInfo.v_arr_SUBDOUBTID.size(); i++) {
                alist.add(Y_SystemInfo.v_arr_SUBDOUBTNM.get(i));
                elist.add(Y_SystemInfo.v_arr_SUBDOUBTID.get(i));
            }
            //--------------Ads----------------------------
            try {
                // Ad views are built only if at least one ad string is non-empty. Each image
                // starts hidden and is shown only when its own Base64 string decodes.
                if ((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {
                    LayoutInflater layoutInflater = LayoutInflater.from(Y_SystemInfo.context);
                    View headerImage = layoutInflater.inflate(R.layout.lib_headerimg, null, false);
                    View footerImage = layoutInflater.inflate(R.layout.lib_footerimg, null, false);
                    ImageButton adsHeaderImg = (ImageButton) headerImage.findViewById(R.id.adsHeaderImg);
                    ImageButton adsFooterImg = (ImageButton) footerImage.findViewById(R.id.adsFooterImg);
                    adsHeaderImg.setVisibility(View.GONE);
                    adsFooterImg.setVisibility(View.GONE);
                    //Common Ads code
                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        // Flag 0 is Base64.DEFAULT.
                        byte[] b_array = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, 0);
                        adsHeaderImg.setImageBitmap(BitmapFactory.decodeByteArray(b_array, 0, b_array.length));
                        adsHeaderImg.setVisibility(View.VISIBLE);
                    }
                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        byte[] b_array = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, 0);
                        adsFooterImg.setImageBitmap(BitmapFactory.decodeByteArray(b_array, 0, b_array.length));
                        adsFooterImg.setVisibility(View.VISIBLE);
                    }

                    headerImage.setClickable(true);
                    footerImage.setClickable(true);
                    // A header or footer is added only when the list has none, so repeated
                    // refreshes do not stack ad views. Headers must exist before setAdapter for
                    // older ListView versions, which is why this runs first.
                    if (Y_SystemInfo.N0SubjectDoubtLstView.getHeaderViewsCount() == 0) {
                        Y_SystemInfo.N0SubjectDoubtLstView.addHeaderView(headerImage, null, false);
                    } else {
                        Y_SystemInfo.N0SubjectDoubtLstView.removeHeaderView(headerImage);
                    }
                    if (Y_SystemInfo.N0SubjectDoubtLstView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.N0SubjectDoubtLstView.addFooterView(footerImage, null, false);
                    } else {
                        Y_SystemInfo.N0SubjectDoubtLstView.removeFooterView(footerImage);
                    }
                }
            }catch (Exception ex){
                Log.e("An error occurred:", ex.toString());
            }
            // Because of the placeholder above, alist always has at least one entry here.
            if(!alist.isEmpty()) {
                Y_SystemInfo.N0SubjectDoubtLstView.setAdapter(new N0_SubjectDoubt.CustomAdapter(alist, elist));
            }
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    /**
     * Has the View-argument signature that layout onClick attributes call. Does nothing without a
     * header ad URL. Otherwise it sets the return context, landing name, URL and subtitle statics
     * before starting Y_WebView.
     */
    public void HeaderClick(View v){
        try{
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome="SUBJECTDOUBT";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Doubts";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        }catch (Exception ex){
            Log.e("An error occurred:", ex.toString());
        }
    }
    /**
     * Same as HeaderClick but uses the footer ad URL.
     */
    public void FooterClick(View v){
        try{
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome="SUBJECTDOUBT";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Doubts";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        }catch (Exception ex){
            Log.e("An error occurred:", ex.toString());
        }
    }
    @Override
    public void onBackPressed() {
        // getCount runs before super.onBackPressed finishes the activity, and go_back runs after
        // it.
        new  Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
        super.onBackPressed();
        Y_SystemInfo.constant_data_file.go_back();
    }
    /**
     * Adapter over the display names. The row count is result.size(), which is 1 in the
     * placeholder case.
     */
    public class CustomAdapter extends BaseAdapter {
        ArrayList<String> result, exID;
        private final LayoutInflater inflater;

        public CustomAdapter(ArrayList<String> alist, ArrayList<String> elist) {
            result = alist;
            exID = elist;
            inflater = (LayoutInflater) Y_SystemInfo.context
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            try{
                // The dismiss is wrapped so that a dialog that was never created, such as in the
                // offline path, only logs an error.
                Y_SystemInfo.progressDialog.dismiss();
            }catch (Exception ex){
                Log.e("An error occurred:", ex.toString());
            }
        }
        @Override
        public int getCount() {
            return result.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position rather than the name, so callers cannot read the subject from
            // getItem.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and the holder is never stored as a tag. Each
            // row's contents and listener are therefore rebuilt from the lists.
            final N0_SubjectDoubt.CustomAdapter.Holder holder=new N0_SubjectDoubt.CustomAdapter.Holder();
            View rowView;
            rowView = inflater.inflate(R.layout.n0_row_subjectdoubt, null);
            try {
                holder.title = (TextView) rowView.findViewById(R.id.title);
                holder.txtNoDataMsg = (TextView) rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);

                // Checks the shared ID list instead of result to detect the placeholder row, so
                // the two must stay in step.
                if (Y_SystemInfo.v_arr_SUBDOUBTID.isEmpty()) {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title.setVisibility(View.VISIBLE);
                    // Only the text before the first colon is shown, so "Algebra: Part 1" displays
                    // as "Algebra". The click handler stores the full text.
                    String Var_str[] = result.get(position).split(":");
                    holder.title.setText(Var_str[0]);
                }
                try {
                    if (!Y_SystemInfo.v_arr_SUBDOUBTID.isEmpty()) {
                        // The row's view id carries its adapter position, which the listener reads
                        // back through view.getId() to index both lists.
                        rowView.setId(position);
                        rowView.setOnClickListener(view -> {
                            final int _postion = view.getId();
                            String _SubDoubtNM = result.get(_postion);
                            long clickTime = System.currentTimeMillis();
                            // ignore repeated taps within the double-tap timeout
                            if (clickTime - mLastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                                return;
                            }
                            mLastClickTime = clickTime;
                            if (Y_SystemInfo.v_arr_SUBDOUBTID.isEmpty()) {
                                Y_SystemInfo.v_SelSubDoubtID = "";
                                Toast.makeText(Y_SystemInfo.context, "Subject not found!", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                // The ID is taken from the tapped position, so rows with
                                // duplicate names keep their own IDs. An empty ID at the tapped
                                // position gives an empty selection.
                                Y_SystemInfo.v_SelSubDoubtID = (!Y_SystemInfo.v_arr_SUBDOUBTID.get(_postion).equalsIgnoreCase("") ? Y_SystemInfo.v_arr_SUBDOUBTID.get(_postion) : "");
                                Y_SystemInfo.v_SelSubDoubtNM = _SubDoubtNM;
                            }
                            // commit writes synchronously, so the stored selection is on disk
                            // before the next activity starts.
                            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                            editor.putString("selsubdoubtid", Y_SystemInfo.v_SelSubDoubtID);
                            editor.putString("selsubdoubtnm", Y_SystemInfo.v_SelSubDoubtNM);
                            editor.commit();
                            // An empty ID still gets saved, but the screen stays open.
                            if (!Y_SystemInfo.v_SelSubDoubtID.equalsIgnoreCase("")) {

                                Intent intent = new Intent(Y_SystemInfo.context, N1_Doubt.class);
                                Y_SystemInfo.context.startActivity(intent);
                                // finish removes this screen from the back stack once N1_Doubt is
                                // started.
                                finish();

                            }
                        });
                    }
                } catch (Exception ex) {
                    Log.e("An error occurred:", ex.toString());
                }
            }catch(Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }
            return rowView;
        }
        /**
         * Holds a row's subject title and its no-data message view.
         */
        public class Holder
        {
            TextView title,txtNoDataMsg;
        }
    }
}
