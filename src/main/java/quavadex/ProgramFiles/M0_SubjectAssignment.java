/*
 * Shows the list of subjects that have assignments and opens the assignment screen for the subject
 * the user taps. The subject data is a JSON response string read from the local SQLite table
 * subjectassignment when no network is available; when one is, call_api only prepares a progress
 * dialog and an Async_SubjectAssignment. Almost all state lives in static fields of Y_SystemInfo,
 * which these methods share: show_data sets the response string, display_data parses it into the
 * shared ID and name lists, and populate_listview copies those lists into a CustomAdapter. Each
 * step needs the previous one's shared fields to be set. A tap stores the chosen subject in shared
 * preferences before the next screen starts.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_SubjectAssignment;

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

public class M0_SubjectAssignment extends AppCompatActivity {
    TextView txtSubNM;
    /**
     * Time of the last accepted row tap in epoch milliseconds; starting at 0 lets the first tap
     * through, since the elapsed time is then the whole current clock value.
     */
    private long mLastClickTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Y_SystemInfo.context =  M0_SubjectAssignment.this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType",""));
        setContentView(R.layout.m0_layout_subjectassignment);
        Y_SystemInfo.context =  M0_SubjectAssignment.this;
        Y_SystemInfo.v_ActiveAssignmentBtn=null;

        Y_SystemInfo.actionBar = getSupportActionBar();

        final String actionbarSub = getString(R.string.assignments);
        // The course name is compared with the literal text "null", so a missing course arrives as
        // that string and leaves only the plain label in the action bar.
        if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null")) {
            Y_SystemInfo.constant_data_file.set_ActionBar(actionbarSub+ ": "+ Y_SystemInfo.v_SCOURSENM, "");
        }else{
            Y_SystemInfo.constant_data_file.set_ActionBar(actionbarSub, "");
        }

        Y_SystemInfo.M0SubjectAssignmentLstView = (ListView) findViewById(R.id.M0SubjectAssignmentListView);
        // Session values are read into shared fields from the same user_data preferences; cid
        // falls back to 0 and mid and pin to an empty string when absent.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");
        txtSubNM = (TextView) findViewById(R.id.txtSubNM);


        // The cache table is created if it does not exist, so the query in show_data does not fail
        // on a first run with an empty database.
        Y_SystemInfo.sqLiteDatabase= Y_SystemInfo.context.openOrCreateDatabase( "eduapp_database", Context.MODE_PRIVATE, null);
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectassignment("
                + "subid VARCHAR, "
                + "subnm VARCHAR, "
                + "response_data VARCHAR" + ");");

        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // A swipe-down calls call_api again, so refreshing follows the same network-or-cache
        // decision as the first load.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api);

        //Banner Ads
        Y_SystemInfo systemInfo = new Y_SystemInfo();
        systemInfo.FillAdsData("Assignment");

        // The first load runs once at the end of onCreate, after the list view, database and
        // refresh layout it uses have been set up.
        call_api();
        TextView title = (TextView) findViewById(R.id.txtMemberInfo);
        Y_SystemInfo systemInfoMember = new Y_SystemInfo();
        systemInfoMember.MemberInfo(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                Y_Constant_Data_File C = new Y_Constant_Data_File();
                // Home runs the same count update as the back key before falling through to the
                // help-dialog call below.
                C.getCount(Y_SystemInfo.v_HOMESECTION);
                break;

            default:
                break;
        }
        // Every selected item id, home included, is passed on with the screen key
        // "AssignmentSubject"; open_help_dialog decides what to do with it.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "AssignmentSubject");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The count update runs before the activity is popped, and go_back runs only after
        // super.onBackPressed().
        Y_Constant_Data_File C =new Y_Constant_Data_File();
        C.getCount(Y_SystemInfo.v_HOMESECTION);
        super.onBackPressed();
        Y_SystemInfo.constant_data_file.go_back();
    }





    /**
     * Chooses between the network path and the local cache; any exception is only logged, so the
     * screen keeps whatever list it already shows.
     */
    void call_api()
    {
        try {
            if(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)){
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Y_SystemInfo.v_CallSubjectApiSwip="CallSubjectApiSwip";
                Async_SubjectAssignment async_subassignment=new Async_SubjectAssignment();

            }else{
                // Offline, the cached response is shown instead, and the refresh spinner is
                // stopped here because no request will end it.
                show_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }
        catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
    }

    void show_data()
    {
        try
        {
        // Rows are ordered by subnm, and the loop below overwrites the shared response on every
        // row. Only the response_data of the last row in name order is kept; for example, with
        // rows named "Art" and "Science", the "Science" row wins.
        Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from subjectassignment order by subnm",null);
        if(c.getCount()>0)
        {
            while(c.moveToNext())
            {
                Y_SystemInfo.v_responseSubjectAssignment = c.getString(c.getColumnIndex("response_data"));
            }
            // Parsing runs while the cursor is still open; display_data catches its own
            // exceptions, so the close below is still reached.
            display_data();

            c.close();
        }
        else
        { c.close();
            // With no cached rows, the adapter is cleared so no stale list stays on screen.
            Y_SystemInfo.M0SubjectAssignmentLstView.setAdapter(null);
            Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
        }
        }
        catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }

    }

    /**
     * Parses the shared response string into the shared SUBID and SUBNM lists, then builds the
     * list view. The lists are cleared first, so a failed or empty parse leaves them empty rather
     * than holding the previous subjects.
     */
    public void display_data()
    {
        try {
            Y_SystemInfo.v_arr_SUBASSIGNMENTID.clear();
            Y_SystemInfo.v_arr_SUBASSIGNMENTNM.clear();

            // An empty response counts as no data, just like an empty cache table.
            if (Y_SystemInfo.v_responseSubjectAssignment.equalsIgnoreCase("")) {
                Y_SystemInfo.M0SubjectAssignmentLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            } else {
                JSONObject jobj = new JSONObject(Y_SystemInfo.v_responseSubjectAssignment);
                // The subjects are the array under key GETSUBJECTS_20719, and the first element's
                // MSG field decides whether the whole array is valid. An empty array makes
                // getJSONObject(0) throw, which ends in the catch block below.
                JSONArray LoginInfo = jobj.getJSONArray("GETSUBJECTS_20719");
                JSONObject obj = LoginInfo.getJSONObject(0);

                if (obj.getString("MSG").equalsIgnoreCase("true")) {
                    int dataMessages = LoginInfo.length();

                    // The loop starts at index 0, so the element that carries MSG is also read as
                    // a subject and must have SUBID and SUBNM fields.
                    for (int i = 0; i < dataMessages; i++) {
                        JSONObject message = LoginInfo.getJSONObject(i);
                        Y_SystemInfo.v_arr_SUBASSIGNMENTID.add(message.getString("SUBID"));
                        Y_SystemInfo.v_arr_SUBASSIGNMENTNM.add(message.getString("SUBNM"));
                    }
                    populate_listview();
                } else {
                    // On failure, the server's MSG text is shown as is, and LOGERR is copied to
                    // the shared field only when it is not "true".
                    Toast.makeText(Y_SystemInfo.context, obj.getString("MSG"), Toast.LENGTH_LONG).show();
                    if (!obj.getString("LOGERR").equalsIgnoreCase("true"))
                        Y_SystemInfo.v_log_err = obj.getString("LOGERR");
                }
            }
        }
        catch (Exception ex)
        {
            // Any parse error, such as a missing key, stops the refresh spinner and shows the
            // no-record toast.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:", ex.toString());
        }
    }

    /**
     * Copies the shared lists into new local lists for the adapter and adds the optional header
     * and footer ad images. When no subject was parsed, one placeholder row, with the text "No
     * Items to show in this List!" and ID "0", is added, so the adapter has at least one row.
     */
    void populate_listview()
    {
        try {
            ArrayList<String> arr_SUBJECTASSIGNMENTNM = new ArrayList<String>();
            ArrayList<String> arr_SUBJECTASSIGNMENTID = new ArrayList<String>();

            if (Y_SystemInfo.v_arr_SUBASSIGNMENTID.isEmpty()) {
                arr_SUBJECTASSIGNMENTNM.add("No Items to show in this List!");
                arr_SUBJECTASSIGNMENTID.add("0");
            }

            for (int row = 0; row < Y_SystemInfo.v_arr_SUBASSIGNMENTID.size(); row++) {
                arr_SUBJECTASSIGNMENTNM.add(Y_SystemInfo.v_arr_SUBASSIGNMENTNM.get(row));
                arr_SUBJECTASSIGNMENTID.add(Y_SystemInfo.v_arr_SUBASSIGNMENTID.get(row));
            }

            try {
                // The ad views are built only if at least one of the header or footer Base64
                // strings is non-empty; each image is then shown only when its own string is
                // present.
                if ((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {

                    final LayoutInflater inflater = LayoutInflater.from(Y_SystemInfo.context);
                    final View header = inflater.inflate(R.layout.lib_headerimg, null, false);
                    final View footer = inflater.inflate(R.layout.lib_footerimg, null, false);

                    ImageButton Header_image = (ImageButton) header.findViewById(R.id.adsHeaderImg);
                    ImageButton Footer_image = (ImageButton) footer.findViewById(R.id.adsFooterImg);

                    // Both images start hidden, so a missing header or footer string leaves an
                    // empty, invisible slot instead of a broken image.
                    Header_image.setVisibility(View.GONE);
                    Footer_image.setVisibility(View.GONE);

                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        // The Base64 text is decoded to bytes and then to a bitmap; a decoding
                        // error is caught by the inner catch, which skips the ads but still lets
                        // the adapter be set.
                        final byte[] encodeByte = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Header_image.setImageBitmap(BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length));
                        Header_image.setVisibility(View.VISIBLE);
                    }

                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                        final byte[] encodeByte = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        Footer_image.setImageBitmap(BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length));
                        Footer_image.setVisibility(View.VISIBLE);
                    }

                    //To disable row selection
                    header.setClickable(true);
                    footer.setClickable(true);

                    // A header is added only while the list has none, so repeated refreshes do not
                    // stack more headers; passing false makes it not selectable.
                    if (Y_SystemInfo.M0SubjectAssignmentLstView.getHeaderViewsCount() == 0) {
                        Y_SystemInfo.M0SubjectAssignmentLstView.addHeaderView(header, null, false);
                    } else {
                        Y_SystemInfo.M0SubjectAssignmentLstView.removeHeaderView(header);
                    }

                    if (Y_SystemInfo.M0SubjectAssignmentLstView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.M0SubjectAssignmentLstView.addFooterView(footer, null, false);
                    } else {
                        Y_SystemInfo.M0SubjectAssignmentLstView.removeFooterView(footer);
                    }

                }

            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }

            if(!arr_SUBJECTASSIGNMENTNM.isEmpty()) {
                Y_SystemInfo.M0SubjectAssignmentLstView.setAdapter(new CustomAdapter(arr_SUBJECTASSIGNMENTNM, arr_SUBJECTASSIGNMENTID));
            }

        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }

    }

    /**
     * Opens the header ad's URL in Y_WebView, and only if a URL is set. The return target, the URL
     * and the page title are written to shared fields before the activity starts, because
     * Y_WebView reads them from there.
     */
    public void HeaderClick(View view) {
        try {
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome="SUBJECTASSIGNMENTS";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                final String screenTitle = getString(R.string.assignments);
                Y_SystemInfo.WebViewSub = getString(R.string.ads_page, screenTitle);
                startActivity(new Intent(Y_SystemInfo.context,Y_WebView.class));
            }
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    /**
     * Same flow as HeaderClick, but using the footer ad's URL.
     */
    public void FooterClick(View view) {
        try {
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome="SUBJECTASSIGNMENTS";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                final String screenTitle = getString(R.string.assignments);
                Y_SystemInfo.WebViewSub = getString(R.string.ads_page, screenTitle);
                startActivity(new Intent(Y_SystemInfo.context,Y_WebView.class));
            }
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }
    /**
     * Renders one row for each entry in the name list; exID holds the IDs in the same order, and a
     * tap reads the subject ID from the shared list at the same position.
     */
    public class CustomAdapter extends BaseAdapter {

        ArrayList<String> result;
        ArrayList<String> exID;
        private final LayoutInflater inflater;

        public CustomAdapter(ArrayList<String> arr_maintext, ArrayList<String> arr_expID) {

            result = arr_maintext;
            exID = arr_expID;

            // The inflater comes from the shared context, which onCreate sets to this activity.
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            try{
                // The progress dialog is dismissed when the adapter is built; if the dialog was
                // never created, the exception is only logged.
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
            // Both getItem and getItemId return the position itself, not the subject text or ID.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A plain holder for the row's two text views; getView makes a new one on every call and
         * never stores it on the row.
         */
        public class Holder {
            TextView title, txtNoDataMsg;

        }

        /**
         * Inflates a fresh row for every call and ignores the recycled view passed in. The row
         * shows either the subject name or, when there are no subjects, the no-data message.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final Holder holder = new Holder();

            final View rowView;
            rowView = inflater.inflate(R.layout.m0_row_subjectassignment, null);
            try {
                holder.title = (TextView) rowView.findViewById(R.id.title);
                holder.txtNoDataMsg = (TextView) rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);

                // The placeholder case is detected from the shared ID list, not from this
                // adapter's own lists, so both must come from the same parse.
                if (Y_SystemInfo.v_arr_SUBASSIGNMENTID.isEmpty()){
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);}
                else{
                    holder.title.setVisibility(View.VISIBLE);
                    // Only the text before the first colon is shown; for example,
                    // "Physics:Mechanics" shows "Physics", and a name without a colon is shown
                    // whole.
                    final String[] arrConstant = result.get(position).split(":");
                    holder.title.setText(arrConstant[0]);}

                try {

                    //To make row clickable
                    if (!(Y_SystemInfo.v_arr_SUBASSIGNMENTID.isEmpty()))
                    {
                        // The position is stored as the row view's id, so the click handler can
                        // read it back through s.getId().
                        rowView.setId(position);
                        rowView.setOnClickListener(s -> {

                            // The position is read back from the tapped view's id, so result and
                            // the shared ID list must line up index for index.
                            final int int_position = s.getId();
                            // This is the full name from the adapter list, not the shortened title
                            // shown in the row, so the stored name is the whole name.
                            final String str_tempSUBJECTNM = result.get(int_position);

                            // Preventing multiple clicks, using threshold of ViewConfiguration.getDoubleTapTimeout() ms
                            long currentClickTime = System.currentTimeMillis();
                            // milliseconds since its been last click
                            long elapsedTime = currentClickTime - mLastClickTime;
                            // Only perform action on click if clicks are certain time away from each other
                            if (elapsedTime >= ViewConfiguration.getDoubleTapTimeout()) {
                                // The timestamp is updated only for an accepted tap, so a burst of
                                // fast taps keeps being measured from the first accepted one.
                                mLastClickTime = currentClickTime;

                                if (Y_SystemInfo.v_arr_SUBASSIGNMENTID.isEmpty()){

                                    // The selection is cleared when the shared list has emptied
                                    // since this row was drawn, for example after a refresh
                                    // returned no subjects.
                                    Y_SystemInfo.v_SelSubAssignmentID ="";
                                    Toast.makeText(Y_SystemInfo.context, "Subject not found!", Toast.LENGTH_LONG).show();
                                }
                                else{

                                    // The ID at the tapped position is stored when it is not
                                    // empty.
                                    Y_SystemInfo.v_SelSubAssignmentID=!Y_SystemInfo.v_arr_SUBASSIGNMENTID.get(int_position).equalsIgnoreCase("") ?
                                            Y_SystemInfo.v_arr_SUBASSIGNMENTID.get(int_position) : "";
                                    // The selected ID and name are kept in shared fields and also
                                    // written to preferences below, so they remain available after
                                    // this activity finishes.
                                    Y_SystemInfo.v_SelSubAssignmentNM =str_tempSUBJECTNM;

                            // commit() writes synchronously, so the preferences already hold the
                            // selection when M1_Assignment starts.
                            SharedPreferences.Editor EditorselSUBJECT = Y_SystemInfo.sharedPreferences.edit();
                                    EditorselSUBJECT.putString("selsubassignmentid", Y_SystemInfo.v_SelSubAssignmentID);
                                    EditorselSUBJECT.putString("selsubassignmentnm", Y_SystemInfo.v_SelSubAssignmentNM);
                                    EditorselSUBJECT.commit();

                                    // Navigation happens only for a non-empty ID; a subject with
                                    // an empty SUBID is saved as selected, but the screen stays
                                    // open.
                                    if (!Y_SystemInfo.v_SelSubAssignmentID.equalsIgnoreCase("")){
                                        Intent in = new Intent(Y_SystemInfo.context, M1_Assignment.class);
                                        Y_SystemInfo.context.startActivity(in);

                                        // This screen is finished after the next one starts, so it
                                        // is removed from the back stack.
                                        M0_SubjectAssignment.this.finish();
                                    }

                                }

                            }

                        });
                    }
                }
                catch (Exception ex)
                { Log.e("An error occurred:", ex.toString());
                }

            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }

            return rowView;
        }
    }

}
