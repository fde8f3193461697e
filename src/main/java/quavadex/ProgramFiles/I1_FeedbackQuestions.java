/*
 * Shows the questions of the feedback form chosen on the list screen. onCreate reads the
 * "feedback_id" stored by that screen's button click and uses the "button_text" extra as the
 * title. With a network it starts Async_Feedback_List, otherwise it only shows a toast.
 * display_data parses v_response_str into static parallel lists and per-question option maps, then
 * attaches a Feedback_StickyListView to the sticky list.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Feedback_List;
import quavadex.listViewAdapter.Feedback_StickyListView;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class I1_FeedbackQuestions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.i1_layout_feedbackquestion);
        Y_SystemInfo.stickyListView = findViewById(R.id.sticky_listView);
        Y_SystemInfo.btn_1 = findViewById(R.id.submit_btn);
        Y_SystemInfo.v_feedback_id = Y_SystemInfo.sharedPreferences.getString("feedback_id", "");
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_text_1 = "FeedBack_Data";
        Y_SystemInfo.actionBar = getSupportActionBar();
        Bundle bundle = getIntent().getExtras();
        // getExtras would be null if the activity were started without extras. The list screen
        // always adds "button_text".
        String t1 = bundle.getString("button_text");
        Y_SystemInfo.constant_data_file.set_ActionBar(t1, "");
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.setMessage("Please Wait...");

            new Async_Feedback_List();
        } else {
            Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
        }
    }

    public void display_data() {
        try {
            JSONArray jsonArray_feedback_id = new JSONObject(Y_SystemInfo.v_response_str).getJSONArray("FEEDBACK QUESTION");
            JSONObject rec_obj = jsonArray_feedback_id.getJSONObject(0);
            // The first entry's MSG picks the outcome: already submitted, no questions, "true" for
            // a normal question list, or any other text shown as a toast.
            if(rec_obj.getString("MSG").equalsIgnoreCase("Feedback Already submitted!")) {

                // The dialog's OK button closes this activity by casting the shared static
                // context, which onCreate set to this activity.
                new AlertDialog.Builder(Y_SystemInfo.context)
                        .setTitle("Submitted")
                        .setMessage(rec_obj.getString("MSG"))
                        .setNegativeButton(android.R.string.ok, (dialog, which) -> {
                            ((AppCompatActivity) Y_SystemInfo.context).finish();
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
            else if(rec_obj.getString("MSG").equalsIgnoreCase("Feedback Questions Not Found!")) {
                Y_SystemInfo.constant_data_file.no_record_toast(this);
            }

            else{
                if(rec_obj.getString("MSG").equalsIgnoreCase("true")) {
                    // New lists and maps are created on each successful parse, so data from an
                    // earlier form is not mixed in.
                    Y_SystemInfo.v_arr_1 = new ArrayList<>();
                    Y_SystemInfo.v_arr_2 = new ArrayList<>();
                    Y_SystemInfo.v_arr_3 = new ArrayList<>();
                    Y_SystemInfo.v_arr_4 = new ArrayList<>();
                    Y_SystemInfo.option_name_list = new HashMap<>();
                    Y_SystemInfo.option_id_list = new HashMap<>();
                    // v_arr_1 to v_arr_4 are parallel lists: index i holds the number, id, text
                    // and group name of the i-th question.
                    for (int i = 0; i < jsonArray_feedback_id.length(); i++) {
                        JSONObject jsonObject = jsonArray_feedback_id.getJSONObject(i);
                        Y_SystemInfo.v_arr_1.add(jsonObject.getString("QNO"));
                        Y_SystemInfo.v_arr_2.add(jsonObject.getString("QID"));
                        Y_SystemInfo.v_arr_3.add(jsonObject.getString("QUESTION"));
                        Y_SystemInfo.v_arr_4.add(jsonObject.getString("GRPNM"));
                        // Each question gets its own new option lists, so each map entry keeps a
                        // separate list.
                        Y_SystemInfo.v_arr_5 = new ArrayList<>();
                        Y_SystemInfo.v_arr_6 = new ArrayList<>();

                        JSONArray jsonArray_option_rec = jsonObject.getJSONArray("OPTN");
                        // A question with an empty "OPTN" array still gets an empty entry in both
                        // maps, so every index stays aligned with the question lists.
                        if (jsonArray_option_rec.length() > 0) {
                            for (int j = 0; j < jsonArray_option_rec.length(); j++) {
                                JSONObject jsonObject_option_rec = jsonArray_option_rec.getJSONObject(j);
                                Y_SystemInfo.v_arr_5.add(jsonObject_option_rec.getString("OPNM"));
                                Y_SystemInfo.v_arr_6.add(jsonObject_option_rec.getString("OPID"));
                            }
                        }
                        // Options are keyed by question position. If question 0 has three options,
                        // option_name_list.get(0) holds their three names and
                        // option_id_list.get(0) holds their ids in the same order.
                        Y_SystemInfo.option_name_list.put(i, Y_SystemInfo.v_arr_5);
                        Y_SystemInfo.option_id_list.put(i, Y_SystemInfo.v_arr_6);
                    }
                    // The adapter is created and attached only after every list and map has been
                    // filled.
                    Y_SystemInfo.listViewAdapter = new Feedback_StickyListView();
                    Y_SystemInfo.stickyListView.setAdapter(Y_SystemInfo.listViewAdapter);
                }
                else{
                Toast.makeText(Y_SystemInfo.context, rec_obj.getString("MSG"),Toast.LENGTH_LONG).show();
                // LOGERR is copied into v_log_err only when its value is not "true".
                if(!rec_obj.getString("LOGERR").equalsIgnoreCase("true")){ Y_SystemInfo.v_log_err = rec_obj.getString("LOGERR"); }
                }
            }

        } catch (Exception e) {
            // Any parse error shows the no-network message, so a malformed response looks the same
            // to the user as a connection problem.
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            Log.e("An error occurred:", e.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                // The action bar's up arrow closes this screen and returns to the list.
                case android.R.id.home:
                    finish();
                    return true;
            }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
