/*
 * Shows the list of subjects whose videos can be opened, with cached or freshly requested data.
 * onCreate sets up shared state in Y_SystemInfo and either starts a network request through
 * Async_SubjectVideo or reads the last stored response from the local subjectvideos table.
 * display_data parses that JSON into the parallel v_arr_SUBVIDEOID and v_arr_SUBVIDEONM lists, and
 * populate_listview turns them into CustomAdapter rows, with optional header and footer ad images.
 * Tapping a row stores the chosen subject in shared preferences and Y_SystemInfo, then opens
 * C1_Video and finishes this screen.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_SubjectVideo;

import android.annotation.SuppressLint;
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

public class C0_SubjectVideo extends AppCompatActivity
{
    /**
     * Time of the last accepted row tap, used to drop repeated taps; starting at 0 means the first
     * tap always passes the timeout check.
     */
    private long mLastClickTime = 0;

    TextView txtSubNM;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Published in shared static state before the theme and action bar calls so code that
        // reads Y_SystemInfo.context uses this activity.
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_sname = Y_SystemInfo.sharedPreferences.getString("username", "");

        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.c0_layout_subjectvideo);

        Y_SystemInfo.context = this;
        Y_SystemInfo.v_ActiveVideoBtn = null;
        Y_SystemInfo.actionBar = getSupportActionBar();
        // A course name equal to the text "null" counts as absent, so the title falls back to
        // plain "Videos".
        if(!Y_SystemInfo.v_SCOURSENM.equalsIgnoreCase("null"))
            Y_SystemInfo.constant_data_file.set_ActionBar("Videos: " + Y_SystemInfo.v_SCOURSENM, "");
        else
            Y_SystemInfo.constant_data_file.set_ActionBar("Videos", "");

        Y_SystemInfo.C0SubjectVideoLstView = findViewById(R.id.C0SubjectVideoListView);

        // Logged-in member values, defaulting to 0 or the empty string when never saved.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");

        txtSubNM = findViewById(R.id.txtSubNM);

        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        // Created if absent so the first run's query in show_data finds the table even with
        // nothing cached.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS subjectvideos(subid VARCHAR, subnm VARCHAR, response_data VARCHAR);");

        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);

        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);

        // Pulling down the list always goes through call_api, which falls back to cached data when
        // offline.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api);

        Y_SystemInfo ysi = new Y_SystemInfo();
        // Loads ad data for the Video section; populate_listview later reads the header and footer
        // ad images and URLs from Y_SystemInfo.
        ysi.FillAdsData("Video");

        // Arriving from the VIDEO, EDOC or LINK home sections fetches from the network; any other
        // section, or none, shows the cached response.
        if (Y_SystemInfo.v_HOMESECTION != null)
        {
            if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO") || Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("EDOC") || Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LINK"))
                call_api();
            else
                show_data();
        }
        else
            show_data();

        TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);
        new Y_SystemInfo().MemberInfo(txtMemberInfo);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow runs the same getCount step as the back button; every item, including up,
        // is also passed to open_help_dialog under the "VideoSubject" key.
        if(item.getItemId() == android.R.id.home)
        {
            Y_Constant_Data_File constant_data_file = new Y_Constant_Data_File();
            constant_data_file.getCount(Y_SystemInfo.v_HOMESECTION);
        }
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "VideoSubject");
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a refresh when a network is available; otherwise shows cached data, stops the swipe
     * spinner and tells the user no fresh data could be loaded.
     */
    void call_api()
    {
        try
        {
            if(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
            {
                    // The dialog is only created and given its message here; CustomAdapter's
                    // constructor dismisses it once rows are built.
                    Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait\u2026");

                // Flag set in shared state before Async_SubjectVideo is constructed; the new
                // instance itself is not kept.
                Y_SystemInfo.v_CallSubjectApiSwip = "CallSubjectApiSwip";

                new Async_SubjectVideo();
            }
            else
            {
                show_data();

                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Reads every cached row ordered by subnm and keeps only the last row's response_data, e.g.
     * with rows for subjects "Art" and "Maths" the "Maths" response is shown.
     */
    void show_data()
    {
        try
        {
            Cursor c1 = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from subjectvideos order by subnm", null);

            if(c1.getCount() > 0)
            {
                while (c1.moveToNext())
                {
                    Y_SystemInfo.v_responseSubjectVideo = c1.getString(c1.getColumnIndex("response_data"));
                }

                // Parsed before the cursor is closed; an empty table instead clears the list and
                // asks the user to swipe.
                display_data();
                c1.close();
            }
            else
            {
                c1.close();

                Y_SystemInfo.C0SubjectVideoLstView.setAdapter(null);

                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Rebuilds the parallel id and name lists from v_responseSubjectVideo; the first array
     * element's MSG field decides between listing subjects and showing an error message.
     */
    public void display_data()
    {
        try
        {
            // Cleared first so a repeated refresh does not append the same subjects twice.
            Y_SystemInfo.v_arr_SUBVIDEOID.clear();
            Y_SystemInfo.v_arr_SUBVIDEONM.clear();

            if (Y_SystemInfo.v_responseSubjectVideo.equalsIgnoreCase(""))
            {
                Y_SystemInfo.C0SubjectVideoLstView.setAdapter(null);
                Toast.makeText(Y_SystemInfo.context, "No Local Data. Swipe down to Refresh.", Toast.LENGTH_LONG).show();
                return;
            }
            else
            {
                // Malformed JSON, a missing key or an empty array (getJSONObject(0) throws) all
                // land in the catch, which stops the spinner and shows the no-record toast.
                JSONObject jsonObject = new JSONObject(Y_SystemInfo.v_responseSubjectVideo);
                JSONArray jsonArray = jsonObject.getJSONArray("GETSUBJECTS_20719");
                JSONObject c1 = jsonArray.getJSONObject(0);

                if (c1.getString("MSG").equalsIgnoreCase("true"))
                {
                    // Each element, the first included, contributes one SUBID and one SUBNM at the
                    // same index, keeping both lists aligned.
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject c = jsonArray.getJSONObject(i);

                        Y_SystemInfo.v_arr_SUBVIDEOID.add(c.getString("SUBID"));
                        Y_SystemInfo.v_arr_SUBVIDEONM.add(c.getString("SUBNM"));
                    }

                    populate_listview();
                }
                else
                {
                    // On failure the server's MSG text is shown as is, and LOGERR is kept in
                    // shared state only when it is not "true".
                    Toast.makeText(Y_SystemInfo.context, c1.getString("MSG"), Toast.LENGTH_LONG).show();
                    if (!c1.getString("LOGERR").equalsIgnoreCase("true"))
                        Y_SystemInfo.v_log_err = c1.getString("LOGERR");
                }
            }
        }
        catch (Exception e)
        {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);

            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Builds the display and id lists from the parallel subject lists, adds optional ad header and
     * footer views, then attaches a new CustomAdapter.
     */
    void populate_listview()
    {
        try
        {
            ArrayList<String> result = new ArrayList<>();
            ArrayList<String> exID = new ArrayList<>();

            // With no subjects a single placeholder row with id "0" is shown, so result is never
            // empty when the adapter is set below.
            if(Y_SystemInfo.v_arr_SUBVIDEOID.isEmpty())
            {
                result.add("No Items to show in this List!");
                exID.add("0");
            }
            // Indexes the name list by the id list's size, so both lists must be at least that
            // long, which display_data ensures.
            for(int x = 0; x < Y_SystemInfo.v_arr_SUBVIDEOID.size(); x ++)
            {
                result.add(Y_SystemInfo.v_arr_SUBVIDEONM.get(x));
                exID.add(Y_SystemInfo.v_arr_SUBVIDEOID.get(x));
            }

            try
            {
                // Header and footer views are built only when at least one ad image string is
                // present.
                if((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()))
                {

                    LayoutInflater inflater = LayoutInflater.from(Y_SystemInfo.context);
                    View headerView = inflater.inflate(R.layout.lib_headerimg, null, false);
                    View footerView = inflater.inflate(R.layout.lib_footerimg, null, false);

                    ImageButton headerImg = headerView.findViewById(R.id.adsHeaderImg);
                    ImageButton footerImg = footerView.findViewById(R.id.adsFooterImg);

                    // Both images start hidden and are shown only when their own Base64 string
                    // decodes; e.g. a header ad alone leaves an empty footer view.
                    headerImg.setVisibility(View.GONE);
                    footerImg.setVisibility(View.GONE);

                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
                    {
                        byte[] decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);

                        headerImg.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                        headerImg.setVisibility(View.VISIBLE);
                    }
                    if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())
                    {
                        byte[] decodedFooter = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);

                        footerImg.setImageBitmap(BitmapFactory.decodeByteArray(decodedFooter, 0, decodedFooter.length));
                        footerImg.setVisibility(View.VISIBLE);
                    }

                    headerView.setClickable(true);
                    footerView.setClickable(true);

                    // A header is added only when the list has none; otherwise this freshly
                    // inflated view is passed to removeHeaderView, so repeated calls do not stack
                    // a second ad header.
                    if (Y_SystemInfo.C0SubjectVideoLstView.getHeaderViewsCount() == 0)
                        Y_SystemInfo.C0SubjectVideoLstView.addHeaderView(headerView, null, false);
                    else
                        Y_SystemInfo.C0SubjectVideoLstView.removeHeaderView(headerView);

                    if (Y_SystemInfo.C0SubjectVideoLstView.getFooterViewsCount() == 0)
                        Y_SystemInfo.C0SubjectVideoLstView.addFooterView(footerView, null, false);
                    else
                        Y_SystemInfo.C0SubjectVideoLstView.removeFooterView(footerView);
                }
            }
            catch(Exception e)
            {
                // Ad failures are caught here so the adapter below is still set.
                Log.e("An error occurred:", e.toString());
            }

            if(!result.isEmpty())
                Y_SystemInfo.C0SubjectVideoLstView.setAdapter(new CustomAdapter(result, exID));
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Opens the header ad's URL in Y_WebView, recording this screen as the return point; does
     * nothing when no URL is set.
     */
    public void HeaderClick(View view)
    {
        try
        {
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty())
            {
                Y_SystemInfo.v_landHome = "SUBJECTVIDEO";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = getString(R.string.ads_page, getString(R.string.videos));
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Same as HeaderClick but for the footer ad's URL.
     */
    public void FooterClick(View view)
    {
        try
        {
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty())
            {
                Y_SystemInfo.v_landHome = "SUBJECTVIDEO";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = getString(R.string.ads_page, getString(R.string.videos));
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        }
        catch (Exception e)
        {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Row adapter over the display list; row positions match indexes in v_arr_SUBVIDEOID because
     * both are built in the same order.
     */
    public class CustomAdapter extends BaseAdapter
    {
        private final LayoutInflater inflater;
        ArrayList<String> result;
        ArrayList<String> exID;

        public CustomAdapter(ArrayList<String> list_data, ArrayList<String> list_extra)
        {
            result = list_data;
            exID = list_extra;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            try
            {
                // Dismisses the dialog created in call_api; if none exists the resulting exception
                // is only logged.
                Y_SystemInfo.progressDialog.dismiss();
            }
            catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row text.
            return position;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public class Holder
        {
            TextView title;
            TextView txtNoDataMsg;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            // A new row and holder are inflated on every call; the recycled view argument is not
            // reused.
            Holder holder = new Holder();
            @SuppressLint("InflateParams") View rowView = inflater.inflate(R.layout.c0_row_subjectvideo, null);

            try
            {
                holder.title = rowView.findViewById(R.id.title);
                holder.txtNoDataMsg = rowView.findViewById(R.id.txtNoDataMsg);

                holder.txtNoDataMsg.setVisibility(View.GONE);

                // An empty id list means this is the single placeholder row, which shows only the
                // no-data message.
                if(Y_SystemInfo.v_arr_SUBVIDEOID.isEmpty())
                {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                }
                else
                {
                    holder.title.setVisibility(View.VISIBLE);

                    // Only the text before the first colon is displayed, e.g. "Physics:Part 1"
                    // shows "Physics", and a name without a colon shows whole.
                    String[] titleParts = result.get(position).split(":");
                    holder.title.setText(titleParts[0]);
                }

                try
                {
                    if(!Y_SystemInfo.v_arr_SUBVIDEOID.isEmpty())
                    {
                        // The row's view id carries its adapter position so the click handler can
                        // look up the matching name and id.
                        rowView.setId(position);

                        rowView.setOnClickListener(v ->
                        {
                            int id = v.getId();
                            // The stored name is the full text, colon part included, not the
                            // trimmed title.
                            String v_selsubnm = result.get(id);

                            long clickTime = System.currentTimeMillis();

                            // Ignore repeated taps within the double-tap timeout
                            if (clickTime - mLastClickTime >= ViewConfiguration.getDoubleTapTimeout())
                            {
                                mLastClickTime = clickTime;

                                if(Y_SystemInfo.v_arr_SUBVIDEOID.isEmpty())
                                {
                                    Y_SystemInfo.v_SelSubVideoID = "";
                                    Toast.makeText(Y_SystemInfo.context, "Subject not found!", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                else
                                    Y_SystemInfo.v_SelSubVideoID = (!Y_SystemInfo.v_arr_SUBVIDEOID.get(id).equalsIgnoreCase("")) ?
                                            Y_SystemInfo.v_arr_SUBVIDEOID.get(id) : "";

                                Y_SystemInfo.v_SelSubVideoNM = v_selsubnm;

                                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                                editor.putString("selsubvideoid", Y_SystemInfo.v_SelSubVideoID);
                                editor.putString("selsubvideonm", Y_SystemInfo.v_SelSubVideoNM);
                                // commit writes synchronously, so the selection is saved before
                                // C1_Video starts and can read it.
                                editor.commit();

                                // With an empty id the selection is still saved, but the user
                                // stays on this screen.
                                if(!Y_SystemInfo.v_SelSubVideoID.equalsIgnoreCase(""))
                                {
                                    Intent intent;
                                    intent = new Intent(Y_SystemInfo.context, C1_Video.class);
                                    Y_SystemInfo.context.startActivity(intent);

                                    // Finishing removes this list from the back stack after
                                    // opening the video screen.
                                    finish();
                                }
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    Log.e("An error occurred:", e.toString());
                }
            }
            catch (Exception e)
            {
                Log.e("An error occurred:", e.toString());
            }

            return rowView;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Runs the same getCount step as the up arrow before the normal back handling, then
        // go_back runs last.
        Y_Constant_Data_File constant_data_file = new Y_Constant_Data_File();
        constant_data_file.getCount(Y_SystemInfo.v_HOMESECTION);

        super.onBackPressed();
        Y_SystemInfo.constant_data_file.go_back();
    }

}
