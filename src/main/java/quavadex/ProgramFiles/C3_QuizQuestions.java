/*
 * Loads a quiz's questions from a server response and shows them in a sticky list, with a submit
 * button whose state the response decides. onCreate stores this activity and the "user_data"
 * preferences in static Y_SystemInfo fields, reads the quiz ids from those preferences and starts
 * Async_Quiz_List when the network is available. display_data parses the JSON in
 * Y_SystemInfo.v_response_str, uses its first element to pick a branch and, on success, fills
 * static lists and sets a new Quiz_StickyListView as the adapter. Leaving by home or back sets
 * vCallIntervalMethod to "1" and calls startShowRollNumberTimer on a new instance of one of two
 * chat activities, chosen by v_PAGE.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Quiz_List;
import quavadex.listViewAdapter.Quiz_StickyListView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class C3_QuizQuestions extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because the colour lookups, the dialogs and the later branches all use
        // Y_SystemInfo.context rather than this.
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data",
                MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString(
                "ThemeType", ""));
        setContentView(R.layout.c3_layout_quizquestion);
        Y_SystemInfo.QuizStickyListView = findViewById(R.id.Quiz_sticky_listView);
        Y_SystemInfo.btn_1 = findViewById(R.id.submit_btn);
        // The button starts disabled, with grey text on the tab colour; only the "true" branch of
        // display_data can enable it again.
        Y_SystemInfo.btn_1.setEnabled(false);
        int grey_color = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
        int color = ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);
        Y_SystemInfo.btn_1.setTextColor(grey_color);
        Y_SystemInfo.btn_1.setBackgroundColor(color);

        // Missing preferences fall back to "" for the string ids and to 0 for cid.
        Y_SystemInfo.v_Quiz_ID = Y_SystemInfo.sharedPreferences.getString("quiz_id", "");
        Y_SystemInfo.v_Quiz_Qno = Y_SystemInfo.sharedPreferences.getString("quiz_qno", "");
        Y_SystemInfo.v_Quiz_RID = Y_SystemInfo.sharedPreferences.getString("quiz_rid", "");
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("Quiz","");
        // Without a network only a toast is shown: no request starts and the button stays
        // disabled.
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
            // The progress dialog is created and given its message here but is not shown in this
            // method.
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.setMessage("Please Wait...");
            new Async_Quiz_List();
        } else {
            Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
        }
    }//end of oncreate()

    public void display_data() {
        try {
            JSONObject obj_TempJSON_SUB;
            // Hidden and disabled up front, so any branch that does not change them leaves the
            // button hidden and unusable.
            Y_SystemInfo.btn_1.setVisibility(View.GONE);
            Y_SystemInfo.btn_1.setEnabled(false);
            JSONObject obj_MainJSONObject = new JSONObject(Y_SystemInfo.v_response_str);
            JSONArray obj_MainJSONArray = obj_MainJSONObject.getJSONArray("QUIZ QUESTION");
            // Only element 0 picks the branch, and the checks run in order; for example, MSG "Quiz
            // Already submitted!" wins even when STATUS is "1".
            obj_TempJSON_SUB = obj_MainJSONArray.getJSONObject(0);
            if (obj_TempJSON_SUB.getString("MSG").equalsIgnoreCase("Quiz Already submitted!")) {
                // The button becomes visible but stays disabled; OK finishes the activity.
                Y_SystemInfo.btn_1.setVisibility(View.VISIBLE);
                new AlertDialog.Builder(Y_SystemInfo.context)
                        .setTitle("Submitted")
                        .setMessage(obj_TempJSON_SUB.getString("MSG"))
                        .setNegativeButton(android.R.string.ok, (dialogInterface, i) -> ((AppCompatActivity) Y_SystemInfo.context).finish())
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            } else if ((obj_TempJSON_SUB.getString("MSG").equalsIgnoreCase("Quiz Questions Not Found!"))) {
                Y_SystemInfo.btn_1.setEnabled(false);
                Dialog dialog = new Dialog(Y_SystemInfo.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.c3_layout_quizquestion);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Y_SystemInfo.context);
                    // The alert cannot be cancelled, so its only exit is OK, which finishes the
                    // activity.
                    builder.setTitle("Quiz")
                            .setMessage(obj_TempJSON_SUB.getString("MSG"))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setCancelable(false)
                            .setPositiveButton("OK", (dialogInterface, id) -> ((AppCompatActivity) Y_SystemInfo.context).finish());
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }
                dialog.dismiss();
            } else if (obj_TempJSON_SUB.getString("STATUS").equalsIgnoreCase("1")) {
                Y_SystemInfo.btn_1.setEnabled(false);
                Dialog dialog = new Dialog(Y_SystemInfo.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.c3_layout_quizquestion);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Y_SystemInfo.context);
                    builder.setTitle("Quiz")
                            .setMessage(obj_TempJSON_SUB.getString("MSG"))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setCancelable(false)
                            .setPositiveButton("OK", (dialogInterface, id) -> ((AppCompatActivity) Y_SystemInfo.context).finish());
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }
                dialog.dismiss();
            } else if (obj_TempJSON_SUB.getString("MSG").equalsIgnoreCase("true")) {
                Y_SystemInfo.btn_1.setEnabled(true);
                Y_SystemInfo.btn_1.setVisibility(View.VISIBLE);
                // All collections are created again, so a repeated call does not add to the data
                // from an earlier response.
                Y_SystemInfo.v_arr_1 = new ArrayList<>();
                Y_SystemInfo.v_arr_2 = new ArrayList<>();
                Y_SystemInfo.v_arr_3 = new ArrayList<>();
                Y_SystemInfo.v_arr_4 = new ArrayList<>();
                Y_SystemInfo.option_name_list = new HashMap<>();
                Y_SystemInfo.option_id_list = new HashMap<>();
                Y_SystemInfo.v_arr_AQNO = new ArrayList<>();
                // Each array element adds one entry, so index i in v_arr_1 to v_arr_4 matches key
                // i in both option maps.
                for (int i = 0; i < obj_MainJSONArray.length(); i++) {
                    obj_TempJSON_SUB = obj_MainJSONArray.getJSONObject(i);
                    // An element whose BTNACTION is "DISABLED" disables the button for the whole
                    // quiz; "" and "null" are ignored. A missing key makes getString throw, which
                    // ends in the outer catch.
                    if (obj_TempJSON_SUB.getString("BTNACTION") != null
                            && !obj_TempJSON_SUB.getString("BTNACTION").isEmpty()
                            && !obj_TempJSON_SUB.getString("BTNACTION").equalsIgnoreCase("")
                            && !obj_TempJSON_SUB.getString("BTNACTION").equalsIgnoreCase("null")) {
                        if (obj_TempJSON_SUB.getString("BTNACTION")
                                .equalsIgnoreCase("DISABLED")) {
                            Y_SystemInfo.btn_1.setEnabled(false);
                        }
                    }
                    Y_SystemInfo.v_arr_1.add(obj_TempJSON_SUB.getString("QNO"));
                    Y_SystemInfo.v_arr_2.add(obj_TempJSON_SUB.getString("QID"));
                    Y_SystemInfo.v_arr_3.add(obj_TempJSON_SUB.getString("QUESTION"));
                    Y_SystemInfo.v_arr_4.add(obj_TempJSON_SUB.getString("GRPNM"));
                    // New lists are made for each question, so every map entry holds its own
                    // options instead of sharing one list.
                    Y_SystemInfo.v_arr_5 = new ArrayList<>();
                    Y_SystemInfo.v_arr_6 = new ArrayList<>();
                    JSONArray j = obj_TempJSON_SUB.getJSONArray("QOPTN");
                    if (j.length() > 0) {
                        for (int m = 0; m < j.length(); m++) {
                            JSONObject obj_TempJSON_OPT = j.getJSONObject(m);
                            Y_SystemInfo.v_arr_5.add(obj_TempJSON_OPT.getString("OPNM"));
                            Y_SystemInfo.v_arr_6.add(obj_TempJSON_OPT.getString("OPID"));
                        }
                    }
                    // Keyed by question index; a question with an empty QOPTN still gets an empty
                    // list under its index.
                    Y_SystemInfo.option_name_list.put(i, Y_SystemInfo.v_arr_5);
                    Y_SystemInfo.option_id_list.put(i, Y_SystemInfo.v_arr_6);
                    // AQNO values from all questions go into one flat list, skipping missing,
                    // empty and "null" values; for example, answers with AQNO "3" and "" give
                    // ["3"].
                    j = obj_TempJSON_SUB.getJSONArray("ANSOPTN");
                    if (j.length() > 0) {
                        for (int m = 0; m < j.length(); m++) {
                            JSONObject obj_TempJSON_OPT = j.getJSONObject(m);
                            if ((obj_TempJSON_OPT.has("AQNO"))
                                    && obj_TempJSON_OPT.getString("AQNO") != null
                                    && !obj_TempJSON_OPT.getString("AQNO").isEmpty()
                                    && !obj_TempJSON_OPT.getString("AQNO")
                                    .equalsIgnoreCase("")
                                    && !obj_TempJSON_OPT.getString("AQNO")
                                    .equalsIgnoreCase("null")) {
                                Y_SystemInfo.v_arr_AQNO
                                        .add(obj_TempJSON_OPT.getString("AQNO"));
                            }
                        }
                    }
                }//end of for
                int grey_color = ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
                int color = ContextCompat.getColor(Y_SystemInfo.context, R.color.TAB_COLOR);

                int BTN_TXTCOLOR = ContextCompat.getColor(Y_SystemInfo.context,R.color.BTN_TXTCOLOR);
                int BTN_BGRCOLOR = ContextCompat.getColor(Y_SystemInfo.context,R.color.BTN_BGRCOLOR);

                // Checked after the loop, because a BTNACTION of "DISABLED" may have turned the
                // button off while the list was being filled.
                if(Y_SystemInfo.btn_1.isEnabled()){
                    Y_SystemInfo.btn_1.setTextColor(BTN_TXTCOLOR);
                    Y_SystemInfo.btn_1.setBackgroundColor(BTN_BGRCOLOR);
                }else {
                    Y_SystemInfo.btn_1.setTextColor(grey_color);
                    Y_SystemInfo.btn_1.setBackgroundColor(color);
                }

                // The adapter is created only after every list and map has been filled.
                Y_SystemInfo.QuizListViewAdapter = new Quiz_StickyListView();
                Y_SystemInfo.QuizStickyListView.setAdapter(Y_SystemInfo.QuizListViewAdapter);
            } else {
                // For any other response the message is shown as a toast; LOGERR is stored only
                // when it is not "true".
                Toast.makeText(Y_SystemInfo.context, obj_TempJSON_SUB.getString("MSG"), Toast.LENGTH_LONG).show();
                if (!(obj_TempJSON_SUB.getString("LOGERR")).equalsIgnoreCase("true")) {
                    Y_SystemInfo.v_log_err = obj_TempJSON_SUB.getString("LOGERR");
                }
            }
        } catch (Exception e) {
            // Any parse failure, including a missing key in any branch, is reported to the user as
            // a network problem.
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            Log.e("An error occurred:", e.toString());
        }
    }//end of display_data()

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Any v_PAGE value other than "C2_PotraitVideoChat" picks C2_WebYoutubePlayVideoChat;
            // the timer is started on a new instance, not on a running screen.
            Y_SystemInfo.vCallIntervalMethod = "1";
            if (Y_SystemInfo.v_PAGE.equalsIgnoreCase("C2_PotraitVideoChat")) {
                new C2_PotraitVideoChat().startShowRollNumberTimer();
            } else {
                new C2_WebYoutubePlayVideoChat().startShowRollNumberTimer();
            }
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Does the same as the home button, so leaving by either path restores the chat timer
        // state before the screen closes.
        Y_SystemInfo.vCallIntervalMethod = "1";
        if (Y_SystemInfo.v_PAGE.equalsIgnoreCase("C2_PotraitVideoChat")) {
            new C2_PotraitVideoChat().startShowRollNumberTimer();
        } else {
            new C2_WebYoutubePlayVideoChat().startShowRollNumberTimer();
        }
        super.onBackPressed();
    }
}//end of class()
