/*
 * Shows a list of fee and purchase transactions, built from a JSON response cached as text in the
 * local SQLite table "account", with optional header and footer ad images and a pay button that
 * opens a payment page in Y_WebView. Every piece of state goes through static fields of
 * Y_SystemInfo: onCreate stores the widgets, preferences and database there, show_data loads the
 * cached response into v_response_str, and display_data parses it into four parallel lists
 * (v_arr_1 to v_arr_4) that ListViewAdapter reads by row position. Swipe-to-refresh and the
 * first-load check both go to call_api, which falls back to show_data when offline. After a
 * successful parse, the "account_call" preference is set to "1".
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Account_Trx_Dtls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose methods pass data only through Y_SystemInfo static fields, so the adapter and the
 * click handlers read whatever display_data last stored there.
 */
public class Q0_Accounts extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);
        // The theme name is read from preferences and applied before setContentView, so the layout
        // is inflated under that theme.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.q0_accounts);

        // The list, pay button and empty-list message go into static fields because display_data
        // and the adapter reach them only through Y_SystemInfo.
        Y_SystemInfo.listView = (ListView) findViewById(R.id.listView1);
        Y_SystemInfo.btnPay = (Button) findViewById(R.id.btnPay);
        Y_SystemInfo.txtNoItemsMsg = (TextView) findViewById(R.id.txtNoItemsMsg);
        // Hidden until display_data finds a response whose MSG is not "true".
        Y_SystemInfo.txtNoItemsMsg.setVisibility(View.GONE);

        Y_SystemInfo.context = Q0_Accounts.this;
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("Fees & Purchase", "");

        //get shared preference
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);
        // Defaults apply when a key is missing: 0 for cid and an empty string for the other
        // values.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.paysts = Y_SystemInfo.sharedPreferences.getString("paysts", "");
        Y_SystemInfo.payurl = Y_SystemInfo.sharedPreferences.getString("payurl", "");
        // Drives the first-load check below. An absent key yields "", which does not trigger
        // call_api.
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("account_call", "");

        // One column holds the raw JSON text. IF NOT EXISTS keeps rows that earlier runs cached. A
        // failure here is only logged, and show_data's query then fails and is logged too.
        try {
            //Create DB
            Y_SystemInfo.sqLiteDatabase = openOrCreateDatabase("eduapp_database", 0, null);
            String accountTbl_str = "CREATE TABLE IF NOT EXISTS account(responseData varchar);";
            Y_SystemInfo.sqLiteDatabase.execSQL(accountTbl_str);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // A swipe gesture runs call_api. The spinner is stopped explicitly on the offline path.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        call_api();
                    }
                }
        );

        Y_SystemInfo y_AdsImage = new Y_SystemInfo();
        // Called before show_data, whose display_data reads the header and footer ad fields of
        // Y_SystemInfo.
        y_AdsImage.FillAdsData("Account");

        //Show cached data
        show_data();

        // Fetches from the server only when the stored flag equals "0" ignoring case. display_data
        // writes "1" after a good parse, so later launches show only the cache until something
        // resets the flag.
        if (Y_SystemInfo.v_call_api.equalsIgnoreCase("0")) {
            call_api();
        }

        // Taps do nothing while payurl is empty. display_data clears it and only refills it from
        // PAYURL when parsing gets that far.
        Y_SystemInfo.btnPay.setOnClickListener(v -> {
            if (!Y_SystemInfo.payurl.isEmpty()) {
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.payurl;
                Y_SystemInfo.WebViewSub = "Online Payment";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        });

        Y_SystemInfo.v_from_screen = "58";

        //show member info
        TextView txtViewMem = (TextView) findViewById(R.id.txtMemberInfo);
        Y_SystemInfo y_si = new Y_SystemInfo();
        // Writes the member details into the header text view.
        y_si.MemberInfo(txtViewMem);
    }

    /**
     * With a network connection it prepares a "Please Wait..." progress dialog and creates an
     * Async_Account_Trx_Dtls instance. Without one it shows the cached data again, stops the swipe
     * spinner and shows the no-network notice. Any exception is logged and swallowed.
     */
    public void call_api() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                //Prepare progress dialog
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");

                Async_Account_Trx_Dtls gt_usercall = new Async_Account_Trx_Dtls();

            } else {
                show_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false); //Stopping swipe progress bar
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Reads every cached row, but each pass of the loop overwrites v_response_str, so the last
     * row's responseData wins. For example, with three rows only the third is parsed. With zero
     * rows display_data is not called, and the list and message keep their current state.
     */
    void show_data() {
        try {
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from account", null);
            int rows = cursor.getCount();
            if (rows > 0) {
                while (cursor.moveToNext()) {
                    Y_SystemInfo.v_response_str = cursor.getString(cursor.getColumnIndex("responseData"));
                }
                display_data();
            }

            cursor.close();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Resets the payment fields and the four lists, then rebuilds them from v_response_str. Any
     * parse error is caught at the end, leaving the lists as far as they were filled and payurl
     * empty.
     */
    public void display_data() {
        try {
            Y_SystemInfo.paysts = "";
            Y_SystemInfo.payurl = "";

            Y_SystemInfo.v_arr_1.clear();
            Y_SystemInfo.v_arr_2.clear();
            Y_SystemInfo.v_arr_3.clear();
            Y_SystemInfo.v_arr_4.clear();
            Y_SystemInfo.txtNoItemsMsg.setVisibility(View.GONE);

            // A null response leaves the lists empty and sets no adapter.
            if (Y_SystemInfo.v_response_str!= null) {
                JSONObject jobj = new JSONObject(Y_SystemInfo.v_response_str);
                // getJSONArray throws if the key is absent, which jumps to the outer catch.
                JSONArray jsonArray = jobj.getJSONArray("ACCOUNTS2061");
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                // The MSG of the first element alone decides whether the whole array is treated as
                // transactions.
                if (jsonObject.getString("MSG").equalsIgnoreCase("true")) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        String TRNDT = "";

                        try {
                            // An empty TRNDT stays "". If the date text cannot be parsed, the
                            // error is logged, "" is stored and the row is still added.
                            if (!jsonObject.getString("TRNDT").isEmpty()) {
                               // TRNDT is parsed with the legacy Date(String) constructor and
                               // re-formatted as day/month/year with the US locale.
                               DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                               Date netDate = new Date(jsonObject.getString("TRNDT"));
                               TRNDT = dateFormat.format(netDate);
                            }
                        } catch (Exception e) {
                            Log.e("An error occurred:", e.toString());
                        }

                        // All four lists get exactly one entry per row, so index i in each refers
                        // to the same transaction. The adapter depends on this alignment.
                        Y_SystemInfo.v_arr_1.add(TRNDT);
                        Y_SystemInfo.v_arr_2.add(jsonObject.getString("AMT").trim());
                        Y_SystemInfo.v_arr_3.add(jsonObject.getString("ACT").trim());
                        Y_SystemInfo.v_arr_4.add(jsonObject.getString("DETAILS").trim());
                    }

                    // commit writes the flag synchronously, so the first-load check in onCreate
                    // sees "1" on the next launch.
                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("account_call", "1");
                    editor.commit();
                } else {

                    // On the not-"true" path, LOGERR is copied into v_log_err unless it is itself
                    // "true".
                    Y_SystemInfo.txtNoItemsMsg.setVisibility(View.VISIBLE);

                    if (!jsonObject.getString("LOGERR").equalsIgnoreCase("true")) {
                        Y_SystemInfo.v_log_err = jsonObject.getString("LOGERR");
                    }
                }

                // Ads and the adapter are set up only when at least one row was parsed. Otherwise
                // the list keeps its previous adapter.
                if (!Y_SystemInfo.v_arr_1.isEmpty()) {
                    //Set Ads Image
                    try {
                        // Runs when either ad string is non-empty. Both views are inflated, but
                        // only the images that have data are shown.
                        if ((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty())
                        || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {
                            //Header Ads
                            LayoutInflater inflater = LayoutInflater.from(Y_SystemInfo.context);
                            View header_view = inflater.inflate(R.layout.lib_headerimg, null, false);
                            View footer_view = inflater.inflate(R.layout.lib_footerimg, null, false);

                            // Find the ImageButton in the inflated header view & footer view
                            ImageButton headerImageButton = (ImageButton) header_view.findViewById(R.id.adsHeaderImg);
                            ImageButton footerImageButton = (ImageButton) footer_view.findViewById(R.id.adsFooterImg);

                            // Hide the header ImageButton & footer ImageButton
                            headerImageButton.setVisibility(View.GONE);
                            footerImageButton.setVisibility(View.GONE);

                            // Set the image dynamically
                            if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                                // The Base64 text is decoded to bytes and then to a Bitmap. Bad
                                // data throws or yields null, and an exception is caught just
                                // below so the adapter is still set.
                                byte[] decodedString = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                headerImageButton.setImageBitmap(decodedByte);
                                headerImageButton.setVisibility(View.VISIBLE); // Show the header ImageButton
                            }

                            if (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty()) {
                                byte[] decodedString = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                                Bitmap decodedByte1 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                footerImageButton.setImageBitmap(decodedByte1);
                                footerImageButton.setVisibility(View.VISIBLE); // Show the footer ImageButton
                            }

                            header_view.setClickable(true);
                            footer_view.setClickable(true);

                            // Adds the header only when the list has none, so repeated
                            // display_data calls do not stack headers. The footer follows the same
                            // rule.
                            if (Y_SystemInfo.listView.getHeaderViewsCount() == 0) {
                                Y_SystemInfo.listView.addHeaderView(header_view, null, false); // Add header view
                            } else {
                                Y_SystemInfo.listView.removeHeaderView(header_view);
                            }

                            if (Y_SystemInfo.listView.getFooterViewsCount() == 0) {
                                Y_SystemInfo.listView.addFooterView(footer_view, null, false); // Add footer view
                            } else {
                                Y_SystemInfo.listView.removeFooterView(footer_view);
                            }
                        }

                    } catch (Exception e) {
                        Log.e("An error occurred:", e.toString());
                    }

                    // A fresh adapter is created on every call. It reads the shared lists when
                    // each row is drawn, not at creation.
                    ListViewAdapter adapter = new ListViewAdapter();
                    Y_SystemInfo.listView.setAdapter(adapter);

                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.putString("account_call", "1");
                    editor.commit();
                }

                // After the loop, jsonObject is the last array element (or the first on the
                // not-"true" path), so PAYSTS and PAYURL come from that element. A missing key
                // throws and leaves payurl "".
                Y_SystemInfo.paysts = jsonObject.getString("PAYSTS");
                Y_SystemInfo.payurl = jsonObject.getString("PAYURL");
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    //Add menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the help-icon menu.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passes the tapped item's id with the "Accounts" topic to the help dialog, then lets the
        // base class handle the item too.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "Accounts");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has begun finishing this activity.
        Y_SystemInfo.constant_data_file.go_back();
    }

    /************************************************
     * ****** Display Accounts Data (Bills) *******
     ************************************************/
    public class ListViewAdapter extends BaseAdapter {

        /**
         * Row count comes from v_arr_1 alone. The other three lists are assumed to be the same
         * length.
         */
        @Override
        public int getCount() {
            return Y_SystemInfo.v_arr_1.size(); // total number of elements in the list
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than a transaction record.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a new row on every call and ignores the recycled view, so each row gets its own
         * Holder.
         */
        @Override
        public View getView(final int position, View paramView, ViewGroup paramViewGroup) {

            final Holder holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.q0_accounts_listview, null);

            try {
                holder.tvDate = (TextView) rowView.findViewById(R.id.tv_date);
                holder.tvAmt = (TextView) rowView.findViewById(R.id.tv_amount);
                holder.tvRemark = (TextView) rowView.findViewById(R.id.tv_remarks);
                holder.txtNoDataMsg = (TextView) rowView.findViewById(R.id.txtNoDataMsg);

                holder.txtNoDataMsg.setVisibility(View.GONE);

                if (Y_SystemInfo.v_arr_1.isEmpty()) {
                    holder.txtNoDataMsg.setVisibility(View.VISIBLE);
                    holder.tvDate.setVisibility(View.GONE);
                    holder.tvAmt.setVisibility(View.GONE);
                    holder.tvRemark.setVisibility(View.GONE);
                } else {
                    holder.tvDate.setVisibility(View.VISIBLE);
                    holder.tvAmt.setVisibility(View.VISIBLE);
                    holder.tvRemark.setVisibility(View.VISIBLE);

                    //Convert date
                    Y_SystemInfo y_DateConvert = new Y_SystemInfo();
                    // The stored day/month/year string is passed through ConvertDateFormat before
                    // display.
                    String v_date = y_DateConvert.ConvertDateFormat(Y_SystemInfo.v_arr_1.get(position));

                    Spanned spanned;

                    //Date of transaction
                    holder.tvDate.setText(v_date);

                    //Amount
                    String amt = Y_SystemInfo.v_arr_2.get(position);

                    // "DR" and "BILL" rows get a red suffix and every other type a green one. For
                    // example, amount "500.00" with type "DR" shows as 500.00 followed by a red
                    // "(DR)", while type "CR" shows a green "(CR)".
                    if (Y_SystemInfo.v_arr_3.get(position).equalsIgnoreCase("DR") || Y_SystemInfo.v_arr_3.get(position).equalsIgnoreCase("BILL")) {
                        spanned = Html.fromHtml(amt + "<font color='#990000'> (" +  Y_SystemInfo.v_arr_3.get(position) + ")</font>");
                        holder.tvAmt.setText(spanned, TextView.BufferType.SPANNABLE);
                    } else {
                        spanned = Html.fromHtml(amt + "<font color='#009900'> (" +  Y_SystemInfo.v_arr_3.get(position) + ")</font>");
                        holder.tvAmt.setText(spanned, TextView.BufferType.SPANNABLE);
                    }

                    //Remarks
                    String str = Y_SystemInfo.v_arr_4.get(position);
                    holder.tvRemark.setText(str);

                    holder.tvRemark.setClickable(false);

                    // The row view's id is set to its list position.
                    rowView.setId(position);
                }

            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

            return rowView;
        }

        /**
         * Holds one row's views for the duration of a single getView call.
         */
        public class Holder {
            TextView tvDate, tvAmt, tvRemark, txtNoDataMsg;
        }
    }

    /**
     * When a header ad URL is set, this records "ACCOUNTS" in v_landHome, stores this screen as
     * the return context and opens the URL in Y_WebView. With a null or empty URL it does nothing.
     */
    public void HeaderClick(View view) {
        try {
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "ACCOUNTS";
                
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Fees & Purchase";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Same as HeaderClick but uses the footer ad URL, with the same page title and return context.
     */
    public void FooterClick(View view) {
        try {
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                Y_SystemInfo.v_landHome = "ACCOUNTS";
                
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL;
                Y_SystemInfo.WebViewSub = "Ads: Fees & Purchase";
                startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
}
