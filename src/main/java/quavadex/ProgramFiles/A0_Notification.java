/*
 * Shows the notifications cached in a local SQLite table as a list, filtered to the last seven
 * days, to older entries, or to one category picked from a spinner. onCreate opens the database
 * and restores the active filter from Y_SystemInfo.v_ActiveBtn, using RECENT when it is unset,
 * then calls BTNCLICK. BTNCLICK styles the tab buttons, records the filter in Y_SystemInfo and
 * runs getTableData. getTableData fills the shared Y_SystemInfo arrays, and populate_listview
 * copies them into a CustomAdapter. A swipe goes through call_api, which empties the table and
 * constructs Async_Notification when Y_SystemInfo.isNetworkAvailable returns true.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Notification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class A0_Notification extends AppCompatActivity {

    /**
     * Tab buttons for the two date filters; BTNCLICK paints both in tab colours, then highlights
     * only the one that matches the chosen filter.
     */
    Button btnRecent,btnArchive;
    Spinner ddlCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared context used by this class's colour lookups, adapter inflater and progress
        // dialog, so it must point at this activity before any of them run.
        Y_SystemInfo.context = A0_Notification.this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        // Runs before setContentView, so the saved ThemeType is already set when the layout is
        // inflated; when no theme has been saved, an empty string is passed.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType",""));

        setContentView(R.layout.a0_layout_notification);
        Y_SystemInfo.NotifListView = findViewById(R.id.NotificationDataListView);

        // For the DemoAppUser login the button bar is hidden, and the list stays on whichever
        // filter BTNCLICK applies below.
        if(Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")){
            LinearLayout btn_layout= findViewById(R.id.buttons_layout);
            btn_layout.setVisibility(View.GONE);
        }

        btnRecent = findViewById(R.id.btnRecent);
        btnArchive = findViewById(R.id.btnArchive);
        ddlCategory= findViewById(R.id.ddlCategory);

        Y_SystemInfo.v_appName = Y_SystemInfo.sharedPreferences.getString("appNM","");
        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", MODE_PRIVATE);
        Y_SystemInfo.v_CNAME = Y_SystemInfo.sharedPreferences.getString("cname","");
        Y_SystemInfo.v_mid =Y_SystemInfo.sharedPreferences.getString("mid","");
        // Both fields read the same notification_call flag, which getTableData writes as "1" once
        // rows are loaded and reset_sh_value can write as "0".
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("notification_call","");
        Y_SystemInfo.v_call_notSer_api=Y_SystemInfo.sharedPreferences.getString("notification_call","");

        // open database
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", 0, null);
        // Rows with notid 0 are excluded by getTableData, foldt is compared through SQLite date(),
        // c2 picks the legend colour and c3 serves as the category.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS notification(notid INTEGER,  mid INTEGER, foldt varchar, remark varchar, c1 varchar, c2 varchar, c3 varchar, grpnm varchar, responseData varchar);");

        Y_SystemInfo.context=A0_Notification.this;

        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar(getString(R.string.notification),"");
        new Y_SystemInfo().FillAdsData(getString(R.string.notification));

        // The spinner is built only from rows already cached, so when the table is empty it gets
        // no adapter.
        fillCategoryDDL();

        // The chosen filter lives in Y_SystemInfo, so coming back to this screen reopens the last
        // tab or category instead of always RECENT.
        if(Y_SystemInfo.v_ActiveBtn==null){
            Y_SystemInfo.v_ActiveBtn="RECENT";
        }
        BTNCLICK(Y_SystemInfo.v_ActiveBtn);

        // The selection is stored before BTNCLICK runs, so it survives the activity being
        // recreated.
        btnRecent.setOnClickListener(view -> { Y_SystemInfo.v_ActiveBtn="RECENT";  BTNCLICK("RECENT");   });

        btnArchive.setOnClickListener(view -> { Y_SystemInfo.v_ActiveBtn="ARCHIVE"; BTNCLICK("ARCHIVE");  });

        ddlCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,int position, long id){
                // Position 0 is the "-Category-" placeholder. Selecting it, including the reset
                // that BTNCLICK does for RECENT and ARCHIVE, reloads nothing, so that reset cannot
                // override the tab just chosen.
                if(ddlCategory.getSelectedItemPosition()!=0) {
                    Y_SystemInfo.v_ActiveBtn="CATEGORY";
                    // The position indexes v_arr_Distinctc3 directly because the placeholder sits
                    // at index 0 of the same list the adapter shows: with
                    // ["-Category-","Exam","Fees"], position 2 selects "Fees".
                    Y_SystemInfo.v_Sel_Category=Y_SystemInfo.v_arr_Distinctc3.get(position);
                    BTNCLICK("CATEGORY");
                }
            }
            public void onNothingSelected(AdapterView<?> adapterView)
            {
                //Do Nothing
            }
        });


        // swipe to refresh list
        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // A swipe sets v_swipNotSer to 1 before reloading through call_api.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            //Refresh your view...
            Y_SystemInfo.v_swipNotSer=1; call_api();
        });

        // The screen code "41" and v_callNotify 0 go into shared state; onBackPressed sets
        // v_callNotify back to 1 on the way out.
        Y_SystemInfo.v_from_screen="41";
        Y_SystemInfo.v_callNotify =0;

        // dismiss all existing notifications
        NotificationManagerCompat.from( getApplicationContext() ).cancelAll();

        TextView txtMemberInfo = findViewById(R.id.txtMemberInfo);
        new   Y_SystemInfo().MemberInfo(txtMemberInfo);

    }



    /**
     * Takes "RECENT", "ARCHIVE" or "CATEGORY" despite the parameter name. CATEGORY matches no
     * case, so both buttons stay plain. The value is stored in both v_selDate and v_selAction
     * before getTableData, which branches on v_selAction.
     */
    public void BTNCLICK(String v_selDate)  {
        btnRecent.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK));
        btnRecent.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR));
        btnArchive.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK));
        btnArchive.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR));

        switch (v_selDate) {
            case "RECENT":
                // Returns the spinner to its placeholder so a tab and a category never look active
                // together; the resulting position-0 callback does nothing.
                if(ddlCategory.getSelectedItemPosition()!=0){  ddlCategory.setSelection(0);}
                btnRecent.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR));
                btnRecent.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR));
                break;

            case "ARCHIVE":
                if(ddlCategory.getSelectedItemPosition()!=0){  ddlCategory.setSelection(0);}
                btnArchive.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR));
                btnArchive.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR));
                break;
        }

        Y_SystemInfo.v_selDate=v_selDate;
        Y_SystemInfo.v_selAction=v_selDate;
        getTableData();
    }



    /**
     * On the online path the progress dialog is only created here; the CustomAdapter constructor
     * dismisses it. On the offline path the cached rows stay, the list switches to RECENT, the
     * swipe indicator stops and a toast is shown.
     */
    void call_api() {
        try {
            if(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)){
                // show progress dialog
                Y_SystemInfo.progressDialog= new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait\u2026");

                Y_SystemInfo.v_notifyID="";
                // The cache is emptied before the request, so a later getTableData sees only rows
                // stored after this point.
                Y_SystemInfo.sqLiteDatabase.execSQL("delete from notification;");

               new Async_Notification();

            }else{
                // Offline, the RECENT view is rebuilt from the rows still cached.
                BTNCLICK("RECENT");
                // Invoke RefreshComplete to notify the end of refresh to SwipeRefreshLayout
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }



    // Fill Category
    public void fillCategoryDDL()
    {
        // Lists the distinct c3 values in sorted order, trims each one and inserts "-Category-" at
        // index 0. When the table has no rows the spinner adapter is left untouched.
        Cursor cur_data = null;
        try {
            Y_SystemInfo.v_arr_Distinctc3.clear();
            cur_data = Y_SystemInfo.sqLiteDatabase.rawQuery("Select distinct c3 from notification order by c3 ", null);
            if (cur_data.getCount() > 0) {
                cur_data.moveToFirst();
                while (!cur_data.isAfterLast()) {
                    // A NULL c3 makes trim throw; the catch below logs it and closes the cursor,
                    // and the spinner stays unfilled.
                    int idx1 = cur_data.getColumnIndex("c3");  Y_SystemInfo.v_arr_Distinctc3.add(cur_data.getString(idx1).trim());
                    cur_data.moveToNext();
                }

                cur_data.close();
                Y_SystemInfo.v_arr_Distinctc3.add(0,"-Category-");
                ddlCategory.setAdapter(new ArrayAdapter(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, Y_SystemInfo.v_arr_Distinctc3));
            }
            else {
                cur_data.close();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
            if (cur_data != null) { cur_data.close(); }
        }
    }


    /**
     * Clears the six shared arrays, then queries rows with a non-zero notid, narrowed by
     * v_selAction and ordered by notid descending. Each row appends to all six arrays in the same
     * pass, so index i refers to the same notification in each, which populate_listview and
     * CustomAdapter rely on.
     */
    public void getTableData() {
        try {

            Y_SystemInfo.v_arr_notid.clear();
            Y_SystemInfo.v_arr_foldt.clear();
            Y_SystemInfo.v_arr_remark.clear();
            Y_SystemInfo.v_arr_c1.clear();
            Y_SystemInfo.v_arr_c2.clear();
            Y_SystemInfo.v_arr_c3.clear();
            Y_SystemInfo.v_arLenCount = 0;

            String v_SQLQUERY = "select * from notification where notid<>0 ";
            String[] v_SQLARGS = null;

            java.util.Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Today as yyyy-MM-dd; Locale.US keeps ASCII digits so SQLite date() can parse the
            // value.
            String formattedDate = df.format(c);

            if (Y_SystemInfo.v_selAction.equalsIgnoreCase("RECENT")) {
                // RECENT spans from seven days before today through today inclusive. ARCHIVE is
                // strictly older than that lower bound, so a row seven days old is RECENT and one
                // eight days old is ARCHIVE, and the two never overlap.
                v_SQLQUERY = v_SQLQUERY +
                        "and date(foldt) between date('" + formattedDate + "','-7 day') and date('" + formattedDate + "') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("ARCHIVE")) {
                v_SQLQUERY = v_SQLQUERY +
                        "and date(foldt) < date('" + formattedDate + "','-7 day') ";
            } else if (Y_SystemInfo.v_selAction.equalsIgnoreCase("CATEGORY")) {
                // category is bound as an argument so quotes in it cannot break the query
                v_SQLQUERY = v_SQLQUERY +
                        "and c3 in(?) ";
                v_SQLARGS = new String[]{String.valueOf(Y_SystemInfo.v_Sel_Category)};
            }

            v_SQLQUERY = v_SQLQUERY + "order by notid desc";

            Cursor cur_data = Y_SystemInfo.sqLiteDatabase.rawQuery(v_SQLQUERY, v_SQLARGS);

            // When no rows match, populate_listview still runs, so the previous list is replaced
            // by the empty-state row.
            if (cur_data.getCount() > 0) {
                cur_data.moveToFirst();
                while (!cur_data.isAfterLast()) {
                    int id_notid = cur_data.getColumnIndex("notid"); Y_SystemInfo.v_arr_notid.add(cur_data.getString(id_notid));
                    int id_foldt = cur_data.getColumnIndex("foldt"); Y_SystemInfo.v_arr_foldt.add(cur_data.getString(id_foldt));
                    int id_remark = cur_data.getColumnIndex("remark"); Y_SystemInfo.v_arr_remark.add(cur_data.getString(id_remark));
                    int id_c1 = cur_data.getColumnIndex("c1"); Y_SystemInfo.v_arr_c1.add(cur_data.getString(id_c1));
                    int id_c2 = cur_data.getColumnIndex("c2"); Y_SystemInfo.v_arr_c2.add(cur_data.getString(id_c2));
                    int id_c3 = cur_data.getColumnIndex("c3"); Y_SystemInfo.v_arr_c3.add(cur_data.getString(id_c3));

                    cur_data.moveToNext();
                }
                populate_listview();
                cur_data.close();

                // After rows load, notification_call becomes "1". reset_sh_value("1") writes it
                // again but starts no fetch, because only "0" does.
                SharedPreferences.Editor editor= Y_SystemInfo.sharedPreferences.edit();
                editor.putString("notification_call","1");
                editor.commit();
                reset_sh_value("1");
            }else{
                cur_data.close();
                populate_listview();
            }

        } catch (Exception e) {
            // Invoke RefreshComplete to notify the end of refresh to SwipeRefreshLayout
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }



// call custom adapter class

    public static class CustomAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        ArrayList<String> result;
        ArrayList<String> notID;
        ArrayList<String> category;
        ArrayList<String> foldt;

        public CustomAdapter(ArrayList<String> prgmNameList, ArrayList<String> prgNotIdNameList, ArrayList<String> prgNotCategoryList, ArrayList<String> prgNofoldtList) {
            result = prgmNameList;
            notID = prgNotIdNameList;
            category = prgNotCategoryList;
            foldt = prgNofoldtList;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(LAYOUT_INFLATER_SERVICE);

            try {
                // close the progress dialog
                Y_SystemInfo.progressDialog.dismiss();
                 } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

        public int getCount() {
            // With no data, populate_listview passes one placeholder entry, so the count is 1 and
            // getView draws the single empty-message row.
            return result.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {   return position;
        }

        @Override
        public boolean isEnabled(int position) {   return false;
        }

        /**
         * Each call inflates a fresh row and does not read convertView. When the shared
         * v_arr_remark is empty, only txtNoDataMsg is shown and the placeholder text in result is
         * not displayed.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            View rowView;

            rowView = inflater.inflate(R.layout.a0_row_notification, null);

            try {
                holder.lgnd = rowView.findViewById(R.id.lgndColorTxt);
                holder.ttlDate = rowView.findViewById(R.id.ttlDate);
                holder.title = rowView.findViewById(R.id.title);
                holder.txtNoDataMsg= rowView.findViewById(R.id.txtNoDataMsg);
                holder.txtNoDataMsg.setVisibility(View.GONE);

                if(Y_SystemInfo.v_arr_remark.isEmpty()){
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.lgnd.setVisibility(View.GONE);
                    holder.ttlDate.setVisibility(View.GONE);
                    holder.title.setVisibility(View.GONE);
                    return rowView;
                }else{
                    holder.lgnd.setVisibility(View.VISIBLE);
                    holder.ttlDate.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                }

                String v_remark = result.get(position);
                String v_category = category.get(position);
                String v_foldt = foldt.get(position);

                holder.title.setText(Html.fromHtml(v_remark));
                // The converted foldt date, two spaces, then the c3 category.
                holder.ttlDate.setText( String.format("%s  %s",  new Y_SystemInfo().ConvertDateTimeFormat(v_foldt) , v_category)   );

                // c2 is taken from the stored row at this position. A blank
                // c2 leaves the legend with its layout colour.
                if(!Y_SystemInfo.v_arr_c2.get(position).equalsIgnoreCase("")) {
                    // Matching ignores case through toUpperCase: SYSTEM, GROUP and PARENT each get
                    // their own colour, and any other non-blank value gets the individual colour.
                    switch (Y_SystemInfo.v_arr_c2.get(position).toUpperCase()) {
                        case "SYSTEM":
                            holder.lgnd.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_NOTIFICATION_SYSTEM));
                            break;

                        case "GROUP":
                            holder.lgnd.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_NOTIFICATION_COMMON));
                            break;

                        case "PARENT":
                            holder.lgnd.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_NOTIFICATION_PARENT));
                            break;

                        default:
                            holder.lgnd.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_NOTIFICATION_INDIVIDUAL));
                            break;
                    }
                }

            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

            return rowView;
        }

        /**
         * Holds the four TextViews of one row; a new Holder is made on every getView call.
         */
        public static class Holder {
            TextView lgnd,ttlDate, title,txtNoDataMsg;
        }

    }

    /**
     * Copies the shared arrays into new lists for the adapter. When there are no rows it adds a
     * single placeholder with "0" fields so the adapter count is 1. Header and footer ad images
     * are attached when their Base64 strings are present.
     */
    void populate_listview() {
        try {

            // Data into the Array and appear in listview.
            ArrayList<String> ad1 = new ArrayList<>();
            ArrayList<String> aSQL_id_notid = new ArrayList<>();
            ArrayList<String> aSQL_id_category = new ArrayList<>();
            ArrayList<String> aSQL_id_notfoldt = new ArrayList<>();

            // If no data then add <No Data Found> In array
            if (Y_SystemInfo.v_arr_remark.isEmpty()) {
                ad1.add(getString(R.string.no_notification));
                aSQL_id_notid.add("0");
                aSQL_id_category.add("0");
                aSQL_id_notfoldt.add("0");
            }

            // The loop runs to the size of v_arr_remark, so the other arrays must be at least that
            // long; getTableData keeps them all the same length.
            int count = Y_SystemInfo.v_arr_remark.size();
            for (int i = 0; i < count; i++) {
                ad1.add(Y_SystemInfo.v_arr_remark.get(i));
                aSQL_id_notid.add(Y_SystemInfo.v_arr_notid.get(i));
                aSQL_id_notfoldt.add(Y_SystemInfo.v_arr_foldt.get(i));
                aSQL_id_category.add(Y_SystemInfo.v_arr_c3.get(i));
            }


            try {
                // Ad views are built only when at least one Base64 string is non-empty, and each
                // image stays hidden unless its own string has content.
                if ((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
                        || (Y_SystemInfo.v_FOOTER_ADS_BASE64!=null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {

                    LayoutInflater layoutInflater = LayoutInflater.from(Y_SystemInfo.context);
                    View hader_v = layoutInflater.inflate(R.layout.lib_headerimg, null, false);
                    View footer_v = layoutInflater.inflate(R.layout.lib_footerimg, null, false);
                    ImageButton v_adsHeaderImg = hader_v.findViewById(R.id.adsHeaderImg);
                    ImageButton v_adsFooterImg = footer_v.findViewById(R.id.adsFooterImg);

                    v_adsHeaderImg.setVisibility(View.GONE);
                    v_adsFooterImg.setVisibility(View.GONE);

                    if(Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        byte[] imageAsBytesH = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        v_adsHeaderImg.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytesH, 0, imageAsBytesH.length));
                        v_adsHeaderImg.setVisibility(View.VISIBLE);
                    }

                    if(Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()){
                        byte[] imageAsBytesF = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                        v_adsFooterImg.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytesF, 0, imageAsBytesF.length));
                        v_adsFooterImg.setVisibility(View.VISIBLE);
                    }

                    hader_v.setClickable(true);
                    footer_v.setClickable(true);

                    // A header is added only while the list has none, so repeated reloads do not
                    // stack ad headers; the footer below follows the same rule.
                    if (Y_SystemInfo.NotifListView.getHeaderViewsCount() == 0) {
                        Y_SystemInfo.NotifListView.addHeaderView(hader_v, null, false);
                    } else {
                        Y_SystemInfo.NotifListView.removeHeaderView(hader_v);
                    }

                    if (Y_SystemInfo.NotifListView.getFooterViewsCount() == 0) {
                        Y_SystemInfo.NotifListView.addFooterView(footer_v, null, false);
                    } else {
                        Y_SystemInfo.NotifListView.removeFooterView(footer_v);
                    }

                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

            // Here ad1 always holds either the placeholder or the loaded rows, so every call
            // installs a new adapter.
            if (!ad1.isEmpty()) {
                CustomAdapter mAdapter = new CustomAdapter(ad1, aSQL_id_notid,aSQL_id_category,aSQL_id_notfoldt);
                Y_SystemInfo.NotifListView.setAdapter(mAdapter);
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }


    /**
     * Does nothing when the header URL is null or empty. Otherwise it stores the landing page,
     * return context, URL and subtitle in Y_SystemInfo before starting Y_WebView, which reads them
     * from there.
     */
    public void HeaderClick(View view) {
        try {
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = getString(R.string.notification).toUpperCase();
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: " + getString(R.string.notification);

                Intent i = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(i);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Same steps as HeaderClick, using the footer ad URL.
     */
    public void FooterClick(View view) {
        try {
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = getString(R.string.notification).toUpperCase();
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: " + getString(R.string.notification);

                Intent i = new Intent(Y_SystemInfo.context, Y_WebView.class);
                startActivity(i);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }


    /**
     * Stores d1 as notification_call with commit, which writes synchronously. Only "0" triggers
     * call_api; any other value is just saved.
     */
    public void reset_sh_value(String d1) {
        try {
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("notification_call", d1);
            editor.commit();
            if (d1.equalsIgnoreCase("0")) {
                call_api();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }


    /********************************************************* help icon **********************************************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button..
        if(item.getItemId()==android.R.id.home) {
            // The Up button makes the same getCount call as onBackPressed, with the upper-cased
            // screen title.
            new Y_Constant_Data_File().getCount(getString(R.string.notification).toUpperCase());
        }

        // open_help_dialog receives every selected item id, including the Up button's.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(),getString(R.string.notification));
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Leaving sets v_callNotify to 1 and v_callNotServ to 0. The next onCreate puts
        // v_callNotify back to 0, and go_back runs after super.onBackPressed.
        Y_SystemInfo.v_callNotify =1; Y_SystemInfo.v_callNotServ =0;
        new Y_Constant_Data_File().getCount(getString(R.string.notification).toUpperCase());

        super.onBackPressed();
        Y_SystemInfo.constant_data_file.go_back();
    }

}
