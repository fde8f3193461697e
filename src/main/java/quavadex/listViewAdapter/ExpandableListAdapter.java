package quavadex.listViewAdapter;

import quavadex.ProgramFiles.F0_Result;
import quavadex.ProgramFiles.R;
import quavadex.ProgramFiles.Y_Save_OLT_OMR_FDBK;
import quavadex.ProgramFiles.Y_SystemInfo;
import quavadex.ProgramFiles.Y_WebView;
import quavadex.ProgramFiles.Y_WebViewLandScap;
import quavadex.ProgramFiles._TestList;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import org.json.JSONObject;

/**
 * Every list it shows is read from Y_SystemInfo at render time, so the caller must fill list_1,
 * listDataChild and the parallel v_arr_* lists with matching sizes before the list is drawn.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Overwritten from the save_test table each time a QuizPad button child is rendered, so it
     * always holds the values of the most recently rendered group.
     */
    int test_attempt = 0;
    int is_submit = 0;
    /**
     * Reassigned on every ScoreBoard or QuizPad child render, so these refer only to the last row
     * built. Click handlers use their own view argument and its tag instead of these fields.
     */
    Button sheet_btn, analysis_btn, solution_btn, btn_take_test, review_btn;
    LinearLayout layoutMain;
    /**
     * v_response_frm_server keeps the raw text returned by call_api until it is parsed as JSON in
     * the upload handler.
     */
    String v_test_name, v_response_frm_server, v_remainig_time;
    /**
     * One animation instance is shared by every button, fading it from full to 0.8 alpha on click.
     */
    private final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    /**
     * Must run after Y_SystemInfo.context is set and before any row is drawn, because getChildView
     * queries sqLiteDatabase and sharedPreferences. CREATE TABLE IF NOT EXISTS leaves rows that
     * already exist untouched when another adapter is built.
     */
    public ExpandableListAdapter() {
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS test_save_ans(qid varchar, rval varchar, qstatus varchar, qtime varchar, test_id varchar, ans_txt varchar, ans_id varchar, BLKTYP varchar,ANSKEY varchar, MATROW varchar, MATCOL varchar);");
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS save_test(response_data varchar, time_left varchar, test_id varchar, test_attempt varchar, is_submitted, ExStTime varchar, ExEndTime varchar);");
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS testQuestion(test_id varchar, qno varchar, response_data varchar, qorder varchar, qid varchar, mqno varchar,time_left varchar, test_attempt varchar, is_submitted, qsub varchar, qset varchar, BLKTYP varchar,ANSKEY varchar, MATROW varchar, MATCOL varchar);");
        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    /**
     * Resolves the group position to its group string, then uses that string as the key into
     * listDataChild. Two groups with the same string therefore share one child list.
     */
    public Object getChild(int groupPosition, int childPosititon) {
        return Y_SystemInfo.listDataChild.get(Y_SystemInfo.list_1.get(groupPosition)).get(childPosititon);
    }

    /**
     * The child position doubles as the id; hasStableIds returns false, so ids are not expected to
     * survive data changes.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("ResourceAsColor")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String str = (String) getChild(groupPosition, childPosition);
        String StrLeft = str.split("\u00A1")[0], StrRight = str.split("\u00A1")[1];
        LayoutInflater infalInflater;
        Cursor crsr;
        View view;
        TextView textView1, textView2;
        // v_test_name keeps the name from the most recently rendered first child. The ScoreBoard
        // click handlers take the name of their own group when bound.
        if (childPosition == 0 && Y_SystemInfo.v_text_1.equalsIgnoreCase("ScoreBoard")) {
            v_test_name = StrRight;
        }
        //Issue, discussion and attendance modules use the single-text child layout
        if (Y_SystemInfo.v_text_1.equalsIgnoreCase("frm_issue_activity") || Y_SystemInfo.v_text_1.equalsIgnoreCase("Discussion") || Y_SystemInfo.v_text_1.equalsIgnoreCase("frm_attendance")) {
            infalInflater = (LayoutInflater) Y_SystemInfo.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is ignored here, so a fresh row is inflated on every call.
            view = infalInflater.inflate(R.layout.k0_row_issue_item, null);
            TextView textView3 = view.findViewById(R.id.textView1);

            if (Y_SystemInfo.v_text_1.equalsIgnoreCase("frm_download")) {
                if (StrRight.contains("|")) {
                    StrRight = StrRight.split("|")[0];
                    textView3.setText(StrRight);
                } else {
                    textView3.setText(StrRight);

                }
            } else {
                textView3.setText(StrRight);
            }

            return view;
        } else {
            infalInflater = (LayoutInflater) Y_SystemInfo.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Default two-column row: the label goes on the left and the value on the right.
            view = infalInflater.inflate(R.layout.exp_list_item, null);
            textView1 = view.findViewById(R.id.textView1);
            textView2 = view.findViewById(R.id.textView2);
            textView1.setText(StrLeft);
            textView2.setText(StrRight);
            // For the last ScoreBoard child, the two-text view inflated just above is discarded
            // and replaced by the button row, so that child's own text is never shown.
            if (isLastChild && Y_SystemInfo.v_text_1.equalsIgnoreCase("ScoreBoard")) {
                view = infalInflater.inflate(R.layout.f0_row_result_btn, null);
                layoutMain = view.findViewById(R.id.layoutMain);
                // This starting sum is replaced further down by the number of buttons left
                // visible.
                layoutMain.setWeightSum(4);

                sheet_btn = view.findViewById(R.id.sheet);
                analysis_btn = view.findViewById(R.id.analysis);
                solution_btn = view.findViewById(R.id.solution);
                review_btn = view.findViewById(R.id.review);

                // The tag carries the group position, so a shared listener can read that group's
                // URL from the v_arr lists when clicked; it is read back with
                // Integer.parseInt(getTag().toString()).
                sheet_btn.setTag(groupPosition);
                analysis_btn.setTag(groupPosition);
                solution_btn.setTag(groupPosition);
                review_btn.setTag(groupPosition);

                // These parallel lists must have an entry at this group position, or get throws
                // IndexOutOfBoundsException.
                String WebViewUrl_address_analysis = Y_SystemInfo.v_arr_8.get(groupPosition);
                String WebViewUrl_address_sheet = Y_SystemInfo.v_arr_7.get(groupPosition);
                String WebViewUrl_address_solution = Y_SystemInfo.v_arr_9.get(groupPosition);
                String WebViewUrl_address_review = Y_SystemInfo.v_arr_revUrl.get(groupPosition);
                String review_text = Y_SystemInfo.v_arr_revTtl.get(groupPosition);
                review_btn.setText(review_text);
                //Enable, Disable and Hide BUTTON
                if (WebViewUrl_address_analysis.equalsIgnoreCase("http://NA/")) {
                    analysis_btn.setEnabled(false);
                    analysis_btn.setBackgroundColor(Color.GRAY);
                }

                // A v_arr_3 value of "0" hides the solution button; otherwise its label comes from
                // v_arr_4.
                if (Y_SystemInfo.v_arr_3.get(groupPosition).equalsIgnoreCase("0")) {
                    solution_btn.setVisibility(View.GONE);
                } else {
                    String solutionTab = Y_SystemInfo.v_arr_4.get(groupPosition);
                    solution_btn.setText(solutionTab);
                }
                // v_arr_2 holds the test mode. OMR shows the sheet and hides review; MANUAL and
                // CCE hide all four buttons, leaving a weight sum of 0; any other mode shows
                // review and hides the sheet.
                if (Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("OMR")) {
                    sheet_btn.setVisibility(View.VISIBLE);
                    review_btn.setVisibility(View.GONE);
                } else if (Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("MANUAL") || (Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("CCE"))) {
                    sheet_btn.setVisibility(View.GONE);
                    analysis_btn.setVisibility(View.GONE);
                    solution_btn.setVisibility(View.GONE);
                    review_btn.setVisibility(View.GONE);
                } else {
                    sheet_btn.setVisibility(View.GONE);
                    review_btn.setVisibility(View.VISIBLE);
                }

                if (WebViewUrl_address_sheet.contains("http://NA/")) {
                    sheet_btn.setEnabled(false);
                    sheet_btn.setBackgroundColor(Color.GRAY);
                }
                if (WebViewUrl_address_solution.contains("http://NA/")) {
                    solution_btn.setEnabled(false);
                    solution_btn.setBackgroundColor(Color.GRAY);
                }

                if (WebViewUrl_address_review.contains("http://NA/")) {
                    review_btn.setEnabled(false);
                    review_btn.setBackgroundColor(Color.GRAY);
                }
                // For these two package names the sheet button is hidden before the weight sum is
                // counted.
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.excellenciaerpstudentapp") || Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.excellenciaerpparentapp")) {
                    sheet_btn.setVisibility(View.GONE);
                }
                // The weight sum is set to the number of visible buttons. For example, an OMR test
                // whose solution is shown has sheet, analysis and solution visible, giving 3; for
                // the two package names above the sheet is hidden, giving 2.
                int weight = 0;
                if (sheet_btn.getVisibility() == View.VISIBLE)
                    weight += 1;
                if (analysis_btn.getVisibility() == View.VISIBLE)
                    weight += 1;
                if (solution_btn.getVisibility() == View.VISIBLE)
                    weight += 1;
                if (review_btn.getVisibility() == View.VISIBLE)
                    weight += 1;


                layoutMain.setWeightSum(weight);

                // Read from this group's own first child rather than from v_test_name, so each
                // handler keeps its own group's title even after other groups render.
                final String groupTestName = ((String) getChild(groupPosition, 0)).split("\u00A1")[1];
                // Each handler checks the network first. The Intent carries no extras, so the URL,
                // title and return context reach the web view only through these static fields,
                // which must be set before startActivity.
                sheet_btn.setOnClickListener(arg0 -> {
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        arg0.startAnimation(buttonClick);
                        // The URL is looked up again at click time through the tag, so a change to
                        // v_arr_7 after binding affects what opens.
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_arr_7.get(Integer.parseInt(arg0.getTag().toString()));
                        Y_SystemInfo.WebViewSub = groupTestName;
                        Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                    } else {
                        Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                    }
                });

                analysis_btn.setOnClickListener(arg0 -> {
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        arg0.startAnimation(buttonClick);
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_arr_8.get(Integer.parseInt(arg0.getTag().toString()));
                        // Only the analysis view gets the " - Analysis" suffix on its title.
                        Y_SystemInfo.WebViewSub = groupTestName + " - Analysis";
                        Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                    } else {
                        Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                    }
                });

                solution_btn.setOnClickListener(arg0 -> {
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        arg0.startAnimation(buttonClick);
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_arr_9.get(Integer.parseInt(arg0.getTag().toString()));
                        Y_SystemInfo.WebViewSub = groupTestName;
                        Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                        // A v_arr_ShowSolSet value of "3" opens the landscape web view; every
                        // other value opens the normal one.
                        if ((Y_SystemInfo.v_arr_ShowSolSet.get(Integer.parseInt(arg0.getTag().toString())).equalsIgnoreCase("3"))) {
                            Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebViewLandScap.class));
                        } else {
                            Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                        }

                    } else {
                        Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                    }
                });
                review_btn.setOnClickListener(arg0 -> {
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        arg0.startAnimation(buttonClick);
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_arr_revUrl.get(Integer.parseInt(arg0.getTag().toString()));
                        Y_SystemInfo.WebViewSub = groupTestName;
                        Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                    } else {
                        Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                    }
                });
            } else if (childPosition == 7 && Y_SystemInfo.v_text_1.equalsIgnoreCase("QuizPad")) {

                view = infalInflater.inflate(R.layout._exp_list_qzpad_btn, null);
                btn_take_test = view.findViewById(R.id.take_test);
                String solutionTab = Y_SystemInfo.v_arr_4.get(groupPosition);
                // Because && binds tighter than ||, this reads (ACCESS and REG) or SOLVED. For
                // example, v_arr_5 "ACCESS", v_arr_6 "OTHER" and status "SOLVED" still enables the
                // button.
                if ((Y_SystemInfo.v_arr_5.get(groupPosition).equalsIgnoreCase("ACCESS")) && (Y_SystemInfo.v_arr_6.get(groupPosition).equalsIgnoreCase("REG"))
                        || (solutionTab.equalsIgnoreCase("SOLVED"))) {
                    btn_take_test.setEnabled(true);
                } else {
                    btn_take_test.setEnabled(false);
                    btn_take_test.setClickable(false);
                    btn_take_test.setBackgroundColor(Color.GRAY);
                }
                // An OMR test that is not SOLVED is greyed out whatever the access check above
                // decided.
                if ((Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("OMR")) && !(solutionTab.equalsIgnoreCase("SOLVED"))) {
                    btn_take_test.setEnabled(false);
                    btn_take_test.setBackgroundColor(Color.GRAY);
                }
                // The group's test id and test number are captured here for the upload handler.
                btn_take_test.setTag(groupPosition);
                String test_id = Y_SystemInfo.v_arr_3.get(groupPosition);

                String test_no = Y_SystemInfo.v_arr_exNo.get(groupPosition);
                // COMING, MISSED, STARTED, SOLVED and BUYTEST each return right away, so only
                // other statuses reach the SQLite lookup and the upload logic below. The first
                // three get no listener at all.
                if (solutionTab.equalsIgnoreCase("Coming")) {
                    btn_take_test.setEnabled(false);
                    btn_take_test.setBackgroundColor(Color.GRAY);
                    btn_take_test.setText(R.string.coming);
                    return view;
                } else if (solutionTab.equalsIgnoreCase("MISSED")) {
                    btn_take_test.setEnabled(false);
                    btn_take_test.setBackgroundColor(Color.GRAY);
                    btn_take_test.setText(R.string.missed);
                    return view;
                } else if (solutionTab.equalsIgnoreCase("STARTED")) {
                    btn_take_test.setEnabled(false);
                    btn_take_test.setBackgroundColor(Color.GRAY);
                    btn_take_test.setText(R.string.started);
                    return view;
                } else if (solutionTab.equalsIgnoreCase("SOLVED")) {
                    btn_take_test.setText(R.string.view_result);
                    // When v_SHOWSERVICE is "E" the result button is greyed and disabled, though
                    // the listener is still attached.
                    if (Y_SystemInfo.v_SHOWSERVICE.equalsIgnoreCase("E")) {
                        btn_take_test.setEnabled(false);
                        btn_take_test.setBackgroundColor(Color.GRAY);
                    } else {
                        btn_take_test.setEnabled(true);
                    }
                    btn_take_test.setOnClickListener(arg0 -> {
                        try {
                            Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, F0_Result.class));
                        } catch (Exception e) {
                            Log.e("An error occurred:", e.toString());
                        }
                    });
                    return view;
                }
                //BUY TEST
                else if (solutionTab.equalsIgnoreCase("BUYTEST")) {
                    btn_take_test.setText(R.string.buy_test);
                    btn_take_test.setOnClickListener(arg0 -> {
                        try {

                            // The buy URL and exam name are read at click time, using the group
                            // position captured by the lambda.
                            String WePageAddress = Y_SystemInfo.v_arr_BuyTestUrl.get(groupPosition);
                            String strExamName = Y_SystemInfo.v_arr_EXNM.get(groupPosition);

                            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                                arg0.startAnimation(buttonClick);
                                Y_SystemInfo.WebViewUrl_address = WePageAddress;
                                Y_SystemInfo.WebViewSub = strExamName;
                                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                                Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));

                            } else {
                                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                            }

                        } catch (Exception e) {
                            Log.e("An error occurred:", e.toString());
                        }

                    });
                    return view;
                }
                // v_lgnCnt is static and reset on each render that reaches this point, so it ends
                // up reflecting the last group rendered here and is "MAXATT" only if that group's
                // status was MAXATT.
                Y_SystemInfo.v_lgnCnt = "";
                if (solutionTab.equalsIgnoreCase("MAXATT")) {
                    btn_take_test.setEnabled(true);
                    Y_SystemInfo.v_lgnCnt = "MAXATT";
                    btn_take_test.setText(R.string.upload_test);
                }

                // For user type 1, indexOf finds the first group whose v_arr_3 entry equals this
                // test id, and the button is disabled unless v_arr_9 there is "10". The toast
                // shows each time such a child is rendered, including on scroll.
                if ((Y_SystemInfo.v_user_typ == 1) && (!(Y_SystemInfo.v_arr_9.get(Y_SystemInfo.v_arr_3.indexOf(test_id)).equalsIgnoreCase("10")))) {
                    btn_take_test.setEnabled(false);
                    btn_take_test.setBackgroundColor(Color.GRAY);
                    Toast.makeText(Y_SystemInfo.context, Y_SystemInfo.v_type_msg, Toast.LENGTH_LONG).show();
                }

                //GET THE LATEST SAVED DATA FROM SQLite
                String s1 = "Select test_attempt, is_submitted, time_left, ExStTime, ExEndTime from save_test where test_id = ?";
                // The test id is passed as a bound argument, not concatenated into the SQL.
                crsr = Y_SystemInfo.sqLiteDatabase.rawQuery(s1, new String[]{String.valueOf(test_id)});
                // Only the first matching row is read; if save_test holds several rows for one
                // test id, the rest are ignored and the query sets no order.
                if (crsr.getCount() > 0) {
                    if (crsr.moveToNext()) {
                        // These columns are stored as text and parsed here; a non-numeric value
                        // throws NumberFormatException, which nothing in this method catches.
                        test_attempt = Integer.parseInt(crsr.getString(crsr.getColumnIndex("test_attempt")));  // Get test attempt
                        is_submit = Integer.parseInt(crsr.getString(crsr.getColumnIndex("is_submitted")));    // Get flag for is_submitted
                        v_remainig_time = crsr.getString(crsr.getColumnIndex("time_left"));                // Get remaining time
                        Y_SystemInfo.v_ExStTime = crsr.getString(crsr.getColumnIndex("ExStTime"));
                        Y_SystemInfo.v_ExEndTime = crsr.getString(crsr.getColumnIndex("ExEndTime"));
                        // "Continue" appears only when at least one attempt is stored and the
                        // TestID preference is non-empty. The successful upload below clears that
                        // preference, so the label goes away on later renders.
                        if ((test_attempt >= 1) && (!Y_SystemInfo.sharedPreferences.getString("TestID", "").equalsIgnoreCase(""))) {
                            btn_take_test.setText(R.string.continue_test);
                            btn_take_test.setEnabled(true);
                        }
                    }
                } else {
                    // With no saved row the test counts as never started, and the shared start and
                    // end times are blanked.
                    test_attempt = 0;              //Set test attempt to 0
                    is_submit = 0;                //Flag for is_submitted set to false
                    v_remainig_time = "0";      //No remaining time since test is not started yet
                    Y_SystemInfo.v_ExStTime = "";
                    Y_SystemInfo.v_ExEndTime = "";
                }
                crsr.close();

                Log.d("saaa", is_submit + "  " + test_attempt);

                // An unsubmitted test only plays the click animation. A submitted one is
                // relabelled as upload, which also overrides any "continue" label set above.
                if (is_submit == 0) {
                    btn_take_test.setOnClickListener(arg0 -> {
                        arg0.startAnimation(buttonClick);
                    });
                } else {
                    btn_take_test.setText(R.string.upload_test);
                    btn_take_test.setOnClickListener(arg0 -> {
                        try {
                            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                                // call_api takes no arguments, so the test id, number, type,
                                // answer lists and start and end data are all placed in
                                // Y_SystemInfo before it is called.
                                Y_SystemInfo.v_test_id = test_id;
                                Y_SystemInfo.v_test_no = test_no;
                                String dbquery = "Select * from test_save_ans where test_id = ?";
                                Cursor cursor1 = Y_SystemInfo.sqLiteDatabase.rawQuery(dbquery, new String[]{String.valueOf(Y_SystemInfo.v_test_id)});
                                // The shared answer lists are cleared before the saved rows are
                                // read, so nothing from an earlier upload remains in them.
                                Y_SystemInfo.arr_saved_qid.clear();
                                Y_SystemInfo.arr_saved_ans.clear();
                                Y_SystemInfo.arr_test_id.clear();
                                Y_SystemInfo.ans_txt.clear();
                                Y_SystemInfo.qstatus.clear();
                                Y_SystemInfo.qtime.clear();
                                // Each saved row adds its qid and test id. The answer comes from
                                // rval for APP OMR and from ans_txt for CBT, OMR+CBT+APP and APP;
                                // any other type adds no answer, so arr_saved_ans can end up
                                // shorter than arr_saved_qid.
                                if (cursor1.getCount() > 0) {
                                    while (cursor1.moveToNext()) {
                                        int saved_qid_index = cursor1.getColumnIndex("qid");
                                        Y_SystemInfo.arr_saved_qid.add(cursor1.getString(saved_qid_index));
                                        int saved_test_id_index = cursor1.getColumnIndex("test_id");
                                        Y_SystemInfo.arr_test_id.add(cursor1.getString(saved_test_id_index));
                                        int saved_qans_index;
                                        if (Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("APP OMR"))   //APP OMR
                                        {
                                            saved_qans_index = cursor1.getColumnIndex("rval");
                                            Y_SystemInfo.arr_saved_ans.add(cursor1.getString(saved_qans_index));
                                        } else if ((Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("CBT")) || (Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("OMR+CBT+APP")) || Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("APP")) //CBT or APP
                                        {
                                            saved_qans_index = cursor1.getColumnIndex("ans_txt");
                                            Y_SystemInfo.arr_saved_ans.add(cursor1.getString(saved_qans_index));
                                        }

                                        // A null or empty ans_txt is stored as two spaces, so this
                                        // list gains exactly one entry per row.
                                        int saved_anstxt_index = cursor1.getColumnIndex("ans_txt");
                                        if ((cursor1.getString(saved_anstxt_index)) != null) {
                                            if (!cursor1.getString(saved_anstxt_index).isEmpty()) {
                                                Y_SystemInfo.ans_txt.add(cursor1.getString(saved_anstxt_index));
                                            } else {
                                                Y_SystemInfo.ans_txt.add("  ");
                                            }
                                        } else {
                                            Y_SystemInfo.ans_txt.add("  ");
                                        }

                                        // Only an empty, non-null qtime becomes "0"; a null qtime
                                        // is added as null.
                                        int saved_qtime_index = cursor1.getColumnIndex("qtime");
                                        if ((cursor1.getString(saved_qtime_index) != null) && (cursor1.getString(saved_qtime_index).isEmpty())) {
                                            Y_SystemInfo.qtime.add("0");
                                        } else {
                                            Y_SystemInfo.qtime.add(cursor1.getString(saved_qtime_index));
                                        }

                                        // A null or empty qstatus is stored as "0".
                                        int saved_qstatus_index = cursor1.getColumnIndex("qstatus");
                                        if ((cursor1.getString(saved_qstatus_index) != null) && !(cursor1.getString(saved_qstatus_index).isEmpty())) {
                                            Y_SystemInfo.qstatus.add(cursor1.getString(saved_qstatus_index));
                                        } else {
                                            Y_SystemInfo.qstatus.add("0");
                                        }
                                    }
                                }
                                cursor1.close();

                                Log.d("aaaaa11", Y_SystemInfo.qtime + "  " + Y_SystemInfo.qstatus + "  " + Y_SystemInfo.arr_saved_ans + "  " + Y_SystemInfo.arr_saved_qid);
                                Y_Save_OLT_OMR_FDBK save_olt_omr_fdbk = new Y_Save_OLT_OMR_FDBK();
                                // In QuizPad mode v_arr_7 and v_arr_8 supply the start and end
                                // data, while ScoreBoard mode reads the same lists as sheet and
                                // analysis URLs.
                                Y_SystemInfo.v_start_data = Y_SystemInfo.v_arr_7.get(groupPosition);
                                Y_SystemInfo.v_end_data = Y_SystemInfo.v_arr_8.get(groupPosition);
                                // APP OMR uploads as type "OMR" with no dialog. The CBT group
                                // uploads as "OLT" behind a non-cancelable progress dialog. Any
                                // other type skips the call, and v_response_frm_server keeps
                                // whatever it held before.
                                if (Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("APP OMR"))           //APP OMR
                                {
                                    Y_SystemInfo.v_test_type = "OMR";
                                    v_response_frm_server = save_olt_omr_fdbk.call_api();
                                } else if ((Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("CBT")) || (Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("OMR+CBT+APP")) || Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("APP")) {
                                    Y_SystemInfo.v_test_type = "OLT";
                                    Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                                    Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                                    Y_SystemInfo.progressDialog.setCancelable(false);
                                    Y_SystemInfo.progressDialog.show();
                                    v_response_frm_server = save_olt_omr_fdbk.call_api();
                                }


                                Log.d("aaaa", v_response_frm_server);

                                try {
                                    // The reply is expected to be an object whose "UploadAns2061"
                                    // array holds, in its first element, the MSG, RESULT and
                                    // LOGERR strings; any parse failure is caught and logged
                                    // below.
                                    JSONObject jsonObject = new JSONObject(v_response_frm_server);
                                    // upload is done
                                    JSONObject result_data = jsonObject.getJSONArray("UploadAns2061").getJSONObject(0);
                                    // MSG "true" means the server accepted the upload. The test's
                                    // rows are then deleted from all four local tables, so a later
                                    // render finds no save_test row and falls back to the
                                    // not-started defaults.
                                    if ((result_data.getString("MSG")).equalsIgnoreCase("true")) {

                                        Toast.makeText(Y_SystemInfo.context, result_data.getString("RESULT"), Toast.LENGTH_LONG).show();
                                        Y_SystemInfo.sqLiteDatabase.execSQL("delete from testQuestion where test_id = ?", new Object[]{Y_SystemInfo.v_test_id});
                                        Y_SystemInfo.sqLiteDatabase.execSQL("delete from test_save_ans where test_id = ?", new Object[]{Y_SystemInfo.v_test_id});
                                        Y_SystemInfo.sqLiteDatabase.execSQL("delete from save_test where test_id = ?", new Object[]{Y_SystemInfo.v_test_id});
                                        Y_SystemInfo.sqLiteDatabase.execSQL("delete from test_section where test_id=" + Y_SystemInfo.v_test_id);

                                        // commit writes synchronously, so the reset flags are
                                        // stored before the test list activity starts.
                                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                                        editor.putString("quizpad_call", "0");
                                        editor.putString("scorebooard_call", "0");
                                        editor.putString("TestSubmit", "1");
                                        editor.putString("test_id", "");
                                        editor.commit();

                                        // The same "user_data" file is fetched again and TestID is
                                        // blanked, which turns off the "continue" label for every
                                        // group.
                                        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor ed = Y_SystemInfo.sharedPreferences.edit();
                                        ed.remove("TestID");
                                        ed.putString("TestID", "");
                                        ed.commit();
                                        try {
                                            Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, _TestList.class));
                                        } catch (Exception e) {
                                            Log.e("An error occurred:", e.toString());
                                        }


                                    } else {
                                        // On rejection the server's MSG is shown, and LOGERR is
                                        // copied into v_log_err unless it is the string "true".
                                        Toast.makeText(Y_SystemInfo.context, result_data.getString("MSG"), Toast.LENGTH_LONG).show();
                                        if (!result_data.getString("LOGERR").equalsIgnoreCase("true"))
                                            Y_SystemInfo.v_log_err = result_data.getString("LOGERR");
                                    }
                                } catch (Exception e) {
                                    Log.e("An error occurred:", e.toString());
                                }
                            } else {
                                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                            }
                        } catch (Exception e) {
                            Log.e("An error occurred:", e.toString());
                        }
                    });
                }
            }
        }
        // Reached by plain two-text children, the ScoreBoard button row, and QuizPad statuses that
        // did not return early.
        return view;
    }

    /**
     * Uses the same group-string lookup as getChild, so a group string with no entry in
     * listDataChild gets null and size() throws.
     */
    public int getChildrenCount(int groupPosition) {
        return Y_SystemInfo.listDataChild.get(Y_SystemInfo.list_1.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return Y_SystemInfo.list_1.get(groupPosition);
    }

    /**
     * The group count comes from list_1 alone, so each v_arr list read by position must be at
     * least this long.
     */
    public int getGroupCount() {
        return Y_SystemInfo.list_1.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Unlike getChildView, this reuses convertView when one is given. Any exception is logged, and
     * the view is returned in whatever state it had reached.
     */
    @SuppressLint({"ResourceAsColor", "SetTextI18n", "ResourceType"})
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            String strGrpFrstData, strGrpScndData, strGrpThrdData;
            String headerTitle = (String) getGroup(groupPosition);
            TextView txtHeader1, txtHeader2;
            //Issue and attendance modules use their own group layouts
            if (Y_SystemInfo.v_text_1.equalsIgnoreCase("frm_issue_activity") || Y_SystemInfo.v_text_1.equalsIgnoreCase("frm_attendance")) {
                String split = headerTitle;
                String[] tempSpt = split.split("\u00A1");
                if (convertView == null) {
                    LayoutInflater infalInflater = (LayoutInflater) Y_SystemInfo.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    if (Y_SystemInfo.v_text_1.equalsIgnoreCase("frm_issue_activity")) {
                        convertView = infalInflater.inflate(R.layout.exp_list_issue_grp,
                                null);
                    } else {
                        convertView = infalInflater.inflate(R.layout.exp_list_atttendance,
                                null);
                    }
                }
                strGrpFrstData = tempSpt[0];
                strGrpScndData = "(ID: " + tempSpt[1] + ")";
                strGrpThrdData = tempSpt[2];

                txtHeader1 = convertView
                        .findViewById(R.id.textView1);
                txtHeader2 = convertView
                        .findViewById(R.id.textView2);

                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("frm_issue_activity")) {
                    // For issues, the status in v_arr_2 picks one color for both headers: the
                    // closed color for "Resolved" and the open color for anything else.
                    String statusVal = Y_SystemInfo.v_arr_2.get(groupPosition);
                    @ColorInt int color;
                    if (statusVal.equalsIgnoreCase("Resolved")) {
                        color = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_ISSUE_CLOSE);
                    } else {
                        color = ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_ISSUE_OPEN);
                    }
                    txtHeader1.setTextColor(color);
                    txtHeader2.setTextColor(color);
                }

                txtHeader1.setText(strGrpFrstData);

                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("frm_attendance")) {
                    // Only PRESENT and ABSENT set the status text. Any other value leaves
                    // textView2 as the recycled view or the layout had it.
                    if (strGrpThrdData.equalsIgnoreCase("PRESENT")) {
                        txtHeader2.setText(strGrpThrdData);
                        txtHeader2.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN));
                    } else if (strGrpThrdData.equalsIgnoreCase("ABSENT")) {
                        txtHeader2.setText(strGrpThrdData);
                        txtHeader2.setTextColor(Color.RED);
                    }
                    // The arrow is cleared for a record with no children; otherwise it points up
                    // when expanded and down when collapsed.
                    ImageView arrow = convertView.findViewById(R.id.imageView1);
                    if (getChildrenCount(groupPosition) == 0) {
                        arrow.setImageDrawable(null);
                    } else {
                        if (isExpanded) {
                            arrow.setImageDrawable(ContextCompat.getDrawable(Y_SystemInfo.context, R.drawable.icon_up_arrow));
                        } else {
                            arrow.setImageDrawable(ContextCompat.getDrawable(Y_SystemInfo.context, R.drawable.icon_down_arrow));
                        }
                    }
                }
                // Issue rows also show the wrapped ID in textView2 and the third part in
                // textView3.
                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("frm_issue_activity")) {
                    txtHeader2.setText(strGrpScndData);
                    TextView textView3 = convertView
                            .findViewById(R.id.textView3);
                    textView3.setText(strGrpThrdData);
                }
                convertView.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BGR_CONTENT));
                return convertView;
            } else {
                String split = headerTitle;
                String[] tempSpt = split.split("\u00A1");

                if (convertView == null) {
                    LayoutInflater infalInflater = (LayoutInflater) Y_SystemInfo.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = infalInflater.inflate(R.layout.exp_list_group,
                            null);
                }
                strGrpFrstData = tempSpt[0];
                strGrpScndData = tempSpt[1];
                strGrpThrdData = tempSpt[2];

                txtHeader1 = convertView
                        .findViewById(R.id.textView1);
                txtHeader2 = convertView
                        .findViewById(R.id.textView2);
                TextView txtHeader3 = convertView
                        .findViewById(R.id.textView3);

                txtHeader1.setText(strGrpFrstData);
                txtHeader2.setText(strGrpScndData);
                txtHeader3.setText(strGrpThrdData);
                convertView.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BGR_CONTENT));
                //Set column weights according to module data
                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("Discussion")) {
                    // Width 0 lets the weights alone share the row. Discussion uses 0.7/1.7/0.6,
                    // other modules use 0.6/1.0/1.4, and ScoreBoard overrides these below with
                    // 0.6/1.0/1.6.
                    txtHeader1.setLayoutParams(new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, 0.7f));
                    txtHeader2.setLayoutParams(new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, 1.7f));
                    txtHeader3.setLayoutParams(new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, 0.6f));
                } else {
                    txtHeader1.setLayoutParams(new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, 0.6f));
                    txtHeader2.setLayoutParams(new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, 1.0f));
                    txtHeader3.setLayoutParams(new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, 1.4f));
                }
                // color_text is a strip whose background marks the test type in QuizPad and
                // ScoreBoard modes.
                TextView txtHeader4 = convertView.findViewById(R.id.color_text);
                if (Y_SystemInfo.v_text_1.equalsIgnoreCase("QuizPad")) {
                    String status = Y_SystemInfo.v_arr_4.get(groupPosition);

                    // QuizPad reads the test type from v_arr_1. A type matching no branch leaves
                    // the strip color from the recycled view.
                    if (Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("APP OMR")) {
                        txtHeader4.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_APPOMR));
                    } else if (Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("OMR")) {
                        txtHeader4.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_OMR));
                    } else if (Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("CBT")) {
                        txtHeader4.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT));
                    } else if (Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("OMR+CBT+APP") || Y_SystemInfo.v_arr_1.get(groupPosition).equalsIgnoreCase("APP")) {
                        txtHeader4.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_OMR_CBT_APP));
                    }


                    // The status in v_arr_4 colors only the second header. COMING and SOLVED share
                    // one color, and ACTIVE and BUYTEST share another.
                    if (status.equalsIgnoreCase("COMING")) {
                        txtHeader2.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.COLOR_UNKNOWN));
                    } else if (status.equalsIgnoreCase("MISSED")) {
                        txtHeader2.setTextColor(Color.GRAY);
                    } else if (status.equalsIgnoreCase("SOLVED")) {
                        txtHeader2.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.COLOR_UNKNOWN));
                    } else if (status.equalsIgnoreCase("ACTIVE") || status.equalsIgnoreCase("BUYTEST")) {
                        txtHeader2.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE));
                    }
                    // The first header part is looked up in v_arr_3 as a test id. If it is
                    // missing, indexOf returns -1 and get throws into the catch at the end. A
                    // v_arr_9 value of "10" tints the whole row, the same value the child button
                    // treats as allowed.
                    if ((Y_SystemInfo.v_user_typ == 1) && ((Y_SystemInfo.v_arr_9.get(Y_SystemInfo.v_arr_3.indexOf(strGrpFrstData)).equalsIgnoreCase("10")))) {
                        convertView.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.COLOR_UNKNOWN));
                    }


                } else if (Y_SystemInfo.v_text_1.equalsIgnoreCase("ScoreBoard")) {
                    txtHeader1.setLayoutParams(new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, 0.6f));
                    txtHeader2.setLayoutParams(new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, 1.0f));
                    txtHeader3.setLayoutParams(new LinearLayout.LayoutParams(0, WindowManager.LayoutParams.WRAP_CONTENT, 1.6f));
                    txtHeader4 = convertView
                            .findViewById(R.id.color_text);

                    if (Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("APP OMR")) {
                        txtHeader4.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_APPOMR));
                    } else if (Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("OMR") || Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("MANUAL") || (Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("CCE"))) {
                        txtHeader4.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_OMR));
                    } else if (Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("CBT")) {
                        txtHeader4.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_CBT));
                    } else if (Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("OMR+CBT+APP") || Y_SystemInfo.v_arr_2.get(groupPosition).equalsIgnoreCase("APP")) {
                        txtHeader4.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.LF_TEST_OMR_CBT_APP));
                    }

                }

                return convertView;
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
            convertView.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BGR_CONTENT));
            return convertView;
        }
    }

    /**
     * Ids are plain positions, so the list cannot match ids across data changes.
     */
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child is selectable; clicks inside button rows are handled by the buttons' own
     * listeners.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
