/*
 * Shows the answers read from a scanned OMR sheet and lets the user commit them. onCreate takes
 * the first result in the shared Y_SystemInfo.omrApiResult and writes each QUESTION block's value
 * into the testquestion table for the current test. It then reads that table back to build a
 * two-column table of question number and response, grouped under subject headings. The save
 * button asks for confirmation, finalises the test and prepares the OMR upload before moving to
 * S1_Test_OMR; the retry button and Back both return to S2_OMR_Home. All data passes through
 * static Y_SystemInfo fields, so its database and OMR result must already be set when this screen
 * opens.
 */
package quavadex.ProgramFiles;

import quavadex.ProgramFiles.OMR.OMRSheetValue;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class S3_OMR_Onscreen extends AppCompatActivity {
    TableLayout tableResponse;
    Button btnSaveAnswer, btnTryAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Dialogs use Y_SystemInfo.context, and the save flow later casts it to
            // AppCompatActivity to finish it, so it must be this activity.
            Y_SystemInfo.context = this;
            Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);

            Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
            Y_SystemInfo.v_test_name = Y_SystemInfo.sharedPreferences.getString("test_name", "");
            Y_SystemInfo.v_test_id = Y_SystemInfo.sharedPreferences.getString("test_id", "");
            // The test number is loaded along with name and id so the action-bar subtitle below
            // shows the stored value.
            Y_SystemInfo.v_test_no = Y_SystemInfo.sharedPreferences.getString("test_no", "");

            setContentView(R.layout.s3_omr_onscreen);
            if (!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }

            Y_SystemInfo.actionBar = getSupportActionBar();
            Y_SystemInfo.constant_data_file.set_ActionBar("OMR Read Data", "" + Y_SystemInfo.v_test_name + " (" + Y_SystemInfo.v_test_no + ")");

            btnSaveAnswer = findViewById(R.id.btnSaveAnswer);
            btnSaveAnswer.setOnClickListener(this::btnSaveAnswer_onClick);

            btnTryAgain = findViewById(R.id.btnTryAgain);
            // Try again only reopens S2_OMR_Home and closes this screen; the testquestion rows
            // already updated in onCreate keep their new values.
            btnTryAgain.setOnClickListener(view -> {
                startActivity(new Intent(this, S2_OMR_Home.class));
                finish();
            });

            // Only the first entry of data is read. An empty list throws here, which the outer
            // catch turns into the "Inappropriate Data!" toast, and the response table is never
            // built.
            for (OMRSheetValue value : Y_SystemInfo.omrApiResult.data.get(0).ReadValues) {
                // Blocks with no name, or a name other than QUESTION in any letter case, are
                // skipped.
                if (value.BlockName != null) {
                    if (value.BlockName.equalsIgnoreCase("QUESTION")) {
                        String BlockId = value.BlockId;
                        String BlockValue = value.BlockValue;
                        String qstatus = "UNANSWER";
                        String color = "#ffffff";
                        // A non-empty value marks the question ANSWERED with colour #00ff00; null
                        // or empty keeps UNANSWER with #ffffff, and null is stored as an empty
                        // string. For example, value "C" gives ANSWERED/#00ff00 and value "" gives
                        // UNANSWER/#ffffff.
                        if (BlockValue != null) {
                            if (!BlockValue.equalsIgnoreCase("")) {
                                qstatus = "ANSWERED";
                                color = "#00ff00";
                            }
                        } else {
                            BlockValue = "";
                        }

                        // Each block updates the row whose qid equals the block id within the
                        // current test. An id with no matching row changes nothing, and a repeated
                        // id keeps the last value written.
                        String qry = "update testquestion set ans_txt=?, qstatus=?, qcolor=?  where qid = ? and testid=? ";
                        Y_SystemInfo.sqLiteDatabase.execSQL(qry, new Object[]{BlockValue, qstatus, color, BlockId, Y_SystemInfo.v_test_id});
                    }
                }
            }

            tableResponse = findViewById(R.id.tableResponse);
            tableResponse.setBackgroundColor(Color.parseColor("#EEEEEE"));
            // Clearing first means the table holds only the rows built in this pass.
            tableResponse.removeAllViews();

            // HEADER ROW
            TableRow row = new TableRow(this);
            row.setBackgroundColor(Color.parseColor("#EEEEEE"));
            // Question No. TextView
            TextView tvQNo = new TextView(this);
            tvQNo.setText(R.string.question_no);
            tvQNo.setTypeface(tvQNo.getTypeface(), Typeface.BOLD);
            tvQNo.setPadding(5, 5, 5, 5);
            tvQNo.setTextSize(14);
            tvQNo.setGravity(Gravity.CENTER);
            row.addView(tvQNo);

            // Response TextView
            TextView tvResponse = new TextView(this);
            tvResponse.setText(R.string.response);
            tvResponse.setTypeface(tvResponse.getTypeface(), Typeface.BOLD);
            tvResponse.setPadding(5, 5, 5, 5);
            tvResponse.setTextSize(14);
            tvResponse.setGravity(Gravity.CENTER);
            row.addView(tvResponse);

            tableResponse.addView(row);

            // prev_qsub starts empty, so the first question gets a heading unless its subject is
            // itself empty. Subjects A, A, B produce heading A, two rows, then heading B and one
            // row.
            String prev_qsub = "";
            // No ORDER BY is given, so rows and headings follow whatever order the database
            // returns. A subject that reappears after another subject gets a second heading.
            String qry = "select qno, qsub, ans_txt from testquestion where testid=?";

            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(qry, new String[]{Y_SystemInfo.v_test_id});
            try {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String qno = cursor.getString(0);
                    String qsub = cursor.getString(1);
                    String ans_txt = cursor.getString(2);

                    // Subject heading row spanning both columns when the subject changes
                    if (!qsub.equalsIgnoreCase(prev_qsub)) {
                        TableRow qrou = new TableRow(this);
                        qrou.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(1, 1, 1, 1);
                        qrou.setLayoutParams(lp);

                        TextView heading = new TextView(this);
                        heading.setText(qsub);
                        heading.setPadding(5, 5, 5, 5);
                        heading.setTextSize(14);
                        heading.setGravity(Gravity.CENTER);
                        heading.setTypeface(heading.getTypeface(), Typeface.BOLD);
                        qrou.addView(heading);

                        ((TableRow.LayoutParams) heading.getLayoutParams()).span = 2;
                        heading.setLayoutParams(heading.getLayoutParams());
                        tableResponse.addView(qrou);
                    }

                    // Add QNo and Resp TextView
                    TableRow qrow = new TableRow(this);
                    qrow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    TableLayout.LayoutParams lparam = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    lparam.setMargins(1, 1, 1, 1);
                    qrow.setLayoutParams(lparam);

                    TextView tvCell111 = new TextView(this);
                    tvCell111.setText(qno);
                    tvCell111.setPadding(5, 5, 5, 5);
                    tvCell111.setTextSize(14);
                    tvCell111.setGravity(Gravity.CENTER);
                    qrow.addView(tvCell111);

                    TextView tvCell222 = new TextView(this);
                    // For questions updated above, an unanswered one shows an empty cell because
                    // its ans_txt was stored as an empty string.
                    tvCell222.setText(ans_txt);
                    tvCell222.setPadding(5, 5, 5, 5);
                    tvCell222.setTextSize(14);
                    tvCell222.setGravity(Gravity.CENTER);
                    qrow.addView(tvCell222);

                    tableResponse.addView(qrow);
                    prev_qsub = qsub;
                }
            }
            } finally {
                // The cursor is closed even when building a row throws, before the outer catch
                // handles the error.
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure in setup, in the database writes or in the table build is logged and
            // shown as a toast; views already added stay on screen.
            Log.d("OMR_OnScreen_onCreate", e.toString());
            Toast.makeText(Y_SystemInfo.context, "Inappropriate Data!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for confirmation first, and only Yes commits. Yes finalises the test through
     * SaveFinalTest with code "1011" and prepares the upload arrays for "OMR". It then shows a
     * non-cancelable Exam Finished dialog whose OK opens S1_Test_OMR and finishes the activity
     * held in Y_SystemInfo.context.
     */
    private void btnSaveAnswer_onClick(View view) {
        try {
            @SuppressLint("ResourceType")
            int BTN_TXTCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
            int BTN_BGRCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);
            AlertDialog.Builder builder = new AlertDialog.Builder(Y_SystemInfo.context);
            builder.setTitle("Alert")
                    .setMessage("Do you want to final save the answers?")
                    .setNegativeButton("No", (DialogInterface dialog, int which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton("Yes", (dialog, which) -> {
                        // The save runs before the upload arrays are prepared. An exception from
                        // either call escapes this listener, because the catch below covers only
                        // the result dialog and the outer catch has already returned.
                        Y_SystemInfo.constant_data_file.SaveFinalTest("1011");
                        Y_SystemInfo.PrepareArraysForUpload("OMR");
                        try {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(Y_SystemInfo.context);
                            builder2.setTitle("Exam Finished")
                                    .setMessage("OMR Exam Submitted by User.\n" + "\n" +
                                            "Click on upload button and Upload your OMR Answers for Exam Result.")
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setCancelable(false)
                                    .setPositiveButton("OK", (dialog1, which1) -> {
                                        // The cast requires Y_SystemInfo.context to still be an
                                        // AppCompatActivity, which onCreate set to this activity.
                                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, S1_Test_OMR.class));
                                        ((AppCompatActivity) Y_SystemInfo.context).finish();
                                    });
                            AlertDialog alert11 = builder2.create();
                            alert11.show();

                            // Styling follows show(), because getButton returns null before the
                            // dialog is shown. Both buttons get the same 150 px width, colours and
                            // single-line text, and the positive one also gets a 20 px left
                            // margin.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(20, 0, 0, 0);
                            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(params);

                            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setElevation(5);
                            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setHeight(20);
                            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(150);
                            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setSingleLine(true);
                            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(1);
                            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BTN_TXTCOLOR);
                            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(BTN_BGRCOLOR);
                            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setElevation(5);
                            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(2, 2, 2, 2);
                            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setHeight(20);
                            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setWidth(150);
                            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setSingleLine(true);
                            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setMaxLines(1);
                            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BTN_TXTCOLOR);
                            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(BTN_BGRCOLOR);
                        } catch (Exception e) {
                            Log.e("An error occurred:", e.toString());
                        }

                        // Dismissing the confirmation after the result dialog appears leaves only
                        // the non-cancelable Exam Finished dialog open.
                        dialog.dismiss();

                    })
                    .setIcon(android.R.drawable.ic_dialog_alert);
            AlertDialog alert11 = builder.create();
            alert11.show();

            // The confirmation's Yes and No buttons get the same styling as the result dialog,
            // applied once the dialog is shown.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 0, 0);
            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(params);

            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setElevation(5);
            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setHeight(20);
            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(150);
            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setSingleLine(true);
            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(1);
            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BTN_TXTCOLOR);
            alert11.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(BTN_BGRCOLOR);
            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setElevation(5);
            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(2, 2, 2, 2);
            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setHeight(20);
            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setWidth(150);
            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setSingleLine(true);
            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setMaxLines(1);
            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BTN_TXTCOLOR);
            alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(BTN_BGRCOLOR);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * super.onBackPressed() finishes this screen as usual, then go_back opens S2_OMR_Home, so Back
     * leads to the OMR home screen instead of the previous entry in the stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        go_back();
    }

    /**
     * Called from onBackPressed; like the Try again button, it starts S2_OMR_Home and finishes
     * this activity.
     */
    void go_back() {
        startActivity(new Intent(this, S2_OMR_Home.class));
        finish();
    }
}
