/*
 * Shows the user's feedback forms as a column of buttons, with optional header and footer ad
 * images around them. onCreate stores this activity and its views in static Y_SystemInfo fields,
 * loads user data from the "user_data" preferences and then calls call_api, as does a
 * swipe-to-refresh. With a network, call_api starts Async_Feedback_List. Without one, show_data
 * reads the last cached response from the local "feedback" table and hands it to display_data.
 * Tapping a pending form saves its id as "feedback_id" and opens I1_FeedbackQuestions, which reads
 * that preference.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Feedback_List;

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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class I0_FeedbackList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later calls such as call_api, display_data and the click listeners use this static
        // context rather than the activity directly, so it must be set before they run.
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.i0_layout_feedback);
        Y_SystemInfo.linearLayout = (LinearLayout) findViewById(R.id.feedback_layout);
        Y_SystemInfo.v_text_1 = "FeedBack_List";
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("Feedback", "");
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);
        Y_SystemInfo.v_mob_no = Y_SystemInfo.sharedPreferences.getString("mob", "");
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("feedback_call", "");
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        // The cache table has a single text column holding a raw JSON response; show_data reads it
        // back when there is no network.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS feedback(responseData varchar);");
        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        // A swipe runs the same path as the first load, so a refresh while offline redraws from
        // the cache.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api);

        new Y_SystemInfo().FillAdsData("Feedback");

        call_api();

        //MemberID
        Y_SystemInfo.v_from_screen="48"; TextView tv = findViewById(R.id.txtMemberInfo); new Y_SystemInfo().MemberInfo(tv);
    }

    /**
     * On the offline branch the refresh spinner is stopped here. On the online branch only a
     * progress dialog is prepared and the request object is constructed.
     */
    void call_api() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                new Async_Feedback_List();
            } else {
                show_data();
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Every row is visited, but each one overwrites v_response_str, so only the value from the
     * last row is used. With an empty table nothing is drawn and the current views stay.
     */
    public void show_data() {
        try {
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from feedback", null);
            if (cursor.getCount() > 0) {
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

    public void display_data() {
        try {
            // The response must be an object whose "FEEDBACK LIST" array has at least one entry. A
            // missing key or an empty array throws, and the outer catch stops the refresh spinner.
            JSONArray jsonArray_feedback_list = new JSONObject(Y_SystemInfo.v_response_str).getJSONArray("FEEDBACK LIST");
            // The container is cleared before anything is added, so a refresh replaces the buttons
            // instead of appending to them.
            Y_SystemInfo.linearLayout.removeAllViews();

            LayoutInflater layoutInflater = LayoutInflater.from(Y_SystemInfo.context);

            // Header ads image
            try {
                // The header view is added only when the header string itself is non-empty. A bad
                // Base64 string is caught by this inner try, so the list is still built without
                // the header.
                if ((Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) || (Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {
                    // header img:
                    View header_view = layoutInflater.inflate(R.layout.lib_headerimg, null, false);
                    ImageButton IMGB = (ImageButton) header_view.findViewById(R.id.adsHeaderImg); IMGB.setVisibility(View.GONE);
                    if (Y_SystemInfo.v_HEADER_ADS_BASE64 != null && !Y_SystemInfo.v_HEADER_ADS_BASE64.isEmpty()) {
                        byte[] decodedImageBytes = Base64.decode(Y_SystemInfo.v_HEADER_ADS_BASE64, Base64.DEFAULT);
                        Bitmap decodedImage = BitmapFactory.decodeByteArray(decodedImageBytes, 0, decodedImageBytes.length);
                        IMGB.setImageBitmap(decodedImage); IMGB.setVisibility(View.VISIBLE);
                        header_view.setClickable(true);
                        Y_SystemInfo.linearLayout.addView(header_view);
                    }
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

            LinearLayout.LayoutParams linearlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearlayout.setMargins(25, 10, 25, 10);
            // Both lists are cleared before refilling so that a button tag, which is the loop
            // index, still points at the matching entry in v_arr_feedback_id.
            Y_SystemInfo.v_arr_feedback_id.clear();
            Y_SystemInfo.v_arr_feedback_sts.clear();
            JSONObject jsonObject = jsonArray_feedback_list.getJSONObject(0);
            // Only the first entry's MSG decides whether the whole array is read as feedback rows.
            if (jsonObject.getString("MSG").equalsIgnoreCase("true")) {
                for (int i = 0; i < jsonArray_feedback_list.length(); i++) {
                    JSONObject jsonObject_feedback_list = jsonArray_feedback_list.getJSONObject(i);
                    Y_SystemInfo.v_arr_feedback_id.add(jsonObject_feedback_list.getString("FDBCKID"));
                    Y_SystemInfo.v_arr_feedback_sts.add(jsonObject_feedback_list.getString("FDBKSTS"));

                    Button btn = new Button(Y_SystemInfo.context);
                    btn.setText(jsonObject_feedback_list.getString("GRPNM"));
                    btn.setTag(i);
                    btn.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR));
                    btn.setPadding(10, 30, 10, 30);
                    btn.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.FEEDBACK_PENDING_BGR));


                    // A status of "DONE" in any case gives the done colour and a disabled button,
                    // so only pending forms can be tapped.
                    if(jsonObject_feedback_list.getString("FDBKSTS").equalsIgnoreCase("DONE"))
                    {
                        btn.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.FEEDBACK_DONE_BGR));
                        btn.setEnabled(false);
                        btn.setClickable(false);
                    }

                    // Every button shares this one params object, and its top margin changes from
                    // 10 to 20 when the second entry is reached.
                    if (i == 1) {
                        linearlayout.setMargins(25, 20, 25, 10);
                    }

                    btn.setLayoutParams(linearlayout);
                    btn.setOnClickListener(button_clicked(btn));
                    Y_SystemInfo.linearLayout.addView(btn);
                }

                // "feedback_call" is set to "1" only after a list has been built successfully.
                // onCreate reads it into v_call_api.
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("feedback_call", "1");
                editor.commit();
            } else {
                Toast.makeText(Y_SystemInfo.context, jsonObject.getString("MSG"), Toast.LENGTH_LONG).show();
                // LOGERR is copied into v_log_err only when its value is not "true".
                if(!jsonObject.getString("LOGERR").equalsIgnoreCase("true")){ Y_SystemInfo.v_log_err = jsonObject.getString("LOGERR"); }
            }

            // Footer ads image
            if ((Y_SystemInfo.v_FOOTER_ADS_BASE64 != null && !Y_SystemInfo.v_FOOTER_ADS_BASE64.isEmpty())) {
                // footer img:
                View footer_view = layoutInflater.inflate(R.layout.lib_footerimg, null, false);
                ImageButton IMGB = (ImageButton) footer_view.findViewById(R.id.adsFooterImg); IMGB.setVisibility(View.GONE);
                byte[] decodedImageBytes = Base64.decode(Y_SystemInfo.v_FOOTER_ADS_BASE64, Base64.DEFAULT);
                Bitmap decodedImage = BitmapFactory.decodeByteArray(decodedImageBytes, 0, decodedImageBytes.length);
                IMGB.setImageBitmap(decodedImage);IMGB.setVisibility(View.VISIBLE);
                footer_view.setClickable(true);
                Y_SystemInfo.linearLayout.addView(footer_view);
            }


        } catch (Exception e) {
            // Any parse or view error also ends the swipe refresh so the spinner does not stay
            // visible.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * The listener keeps a reference to its own button so it can read back the index tag and the
     * label.
     */
    View.OnClickListener button_clicked(final Button button) {
        return view -> {
            // Only user type 0 may open a form. Any other type just sees v_type_msg.
            if (Y_SystemInfo.v_user_typ == 0) {
                // Tag 2, for example, selects v_arr_feedback_id.get(2), the id of the third row in
                // the last response.
                int position = Integer.parseInt(button.getTag().toString());
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("feedback_id", Y_SystemInfo.v_arr_feedback_id.get(position));
                // commit writes synchronously, so "feedback_id" is already stored when
                // I1_FeedbackQuestions reads it in onCreate.
                editor.commit();
                if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                    try {
                        Intent call_activity = new Intent(Y_SystemInfo.context, I1_FeedbackQuestions.class);
                        Bundle bundle = new Bundle();
                        // The button label is passed on and becomes the action bar title of the
                        // questions screen.
                        bundle.putString("button_text", "" + button.getText());
                        call_activity.putExtras(bundle);
                        Y_SystemInfo.context.startActivity(call_activity);
                    } catch (Exception e) {
                        Log.e("An error occurred:", e.toString());
                    }
                } else {
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }
            } else {
                Toast.makeText(Y_SystemInfo.context, Y_SystemInfo.v_type_msg, Toast.LENGTH_LONG).show();
            }
        };
    }

    //<editor-fold desc="Menu Options">
    @Override
    public boolean onCreateOptionsMenu(Menu Item) {
        getMenuInflater().inflate(R.menu.menu_help_icon, Item);
        return super.onCreateOptionsMenu(Item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id and the "Feedback" screen name are passed on so the help dialog can pick
        // what to show.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "Feedback");
        return super.onOptionsItemSelected(item);
    }
    //</editor-fold>

    @Override
    public void onBackPressed() {
        // To go back to previous page
        super.onBackPressed();
        // go_back runs after the default back handling has already finished this activity.
        Y_SystemInfo.constant_data_file.go_back();
    }

    // Header ads image click
    public void HeaderClick(View v) {
        // The View parameter matches the signature that a layout's android:onClick handler needs.
        // Nothing happens when no header URL is set.
        try {
            if (Y_SystemInfo.v_HEADER_ADS_URL != null && !Y_SystemInfo.v_HEADER_ADS_URL.isEmpty()) {
                // The return screen, the return context, the URL and the subtitle go into static
                // fields before Y_WebView starts.
                Y_SystemInfo.v_landHome = "FEEDBACK"; Y_SystemInfo.returnPageContext = Y_SystemInfo.context; Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HEADER_ADS_URL; Y_SystemInfo.WebViewSub="Ads: Feedback"; startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception ex) { Log.e("An error occurred:", ex.toString()); }
    }
    // Footer ads image click
    public void FooterClick(View v) {
        try {
            if (Y_SystemInfo.v_FOOTER_ADS_URL != null && !Y_SystemInfo.v_FOOTER_ADS_URL.isEmpty()) {
                // Works like HeaderClick, but uses the footer URL.
                Y_SystemInfo.v_landHome = "FEEDBACK";Y_SystemInfo.returnPageContext = Y_SystemInfo.context; Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_FOOTER_ADS_URL; Y_SystemInfo.WebViewSub="Ads: Feedback"; startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            }
        } catch (Exception ex) { Log.e("An error occurred:", ex.toString()); }
    }
}
