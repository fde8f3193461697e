/*
 * Runs one timed, offline test screen backed by the local SQLite tables testparam and
 * testquestion. onCreate reads the test's parameters, builds the ordered question list with
 * CreateQArray, shows the first question and starts the countdown. display_question loads a
 * question's JSON through load_Question, whose setOptionsCntrol picks one answer control type; it
 * then builds that control and restores the saved answer. SaveAnswer reads the control back,
 * derives the new status and colour from the stored one, and writes them with the seconds spent;
 * callers then run loadStatus so the next save starts from that status. Most state lives in static
 * Y_SystemInfo fields.
 */
package quavadex.ProgramFiles;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the whole state of one test sitting: the question currently shown, one flag per answer
 * control type, and references to the controls that display_question last built. The flag fields
 * decide which branch SaveAnswer, ClearAnswer and the restore step take, so they must match the
 * views on screen. setOptionsCntrol keeps them in step because load_Question runs it before the
 * controls are built.
 */
public class S3_OLT extends AppCompatActivity {
    /**
     * txtQno shows the current question number, keeps that number as an Integer in its tag, and
     * takes the status colour of the question as its background.
     */
    TextView TxtTestName, TxtSubject, TxtQCnt, TxtTimer, txtQno, TxtQNoDialogTitle, txtNote;
    CheckBox chkBox_1, chkBox_2, chkBox_3, chkBox_4, chkBox_5;
    RadioButton radioButton_1, radioButton_2, radioButton_3, radioButton_4, radioButton_5;
    Button submit_btn, btnSelectImage;
    ImageButton imgbtn_nxt, imgbtn_prev;
    /**
     * Question grid dialog, kept in a field so each grid cell's click handler can dismiss it.
     */
    Dialog all_ques_dialog;
    /**
     * Created once by TimerClock; a non-null value stops TimerClock from starting a second
     * countdown, and onDestroy cancels it.
     */
    CountDownTimer mCountDownTimer;
    /**
     * RadioGroup rebuilt for every question as the container of its answer controls, with the
     * question number as its id and tag. The options sit inside nested LinearLayouts, so the group
     * does not enforce single selection by itself; ClearAnswer(String, int, RadioButton) does that
     * by hand.
     */
    RadioGroup group_1;
    ScrollView scrollView;
    LinearLayout radio_linear_layout_1;
    TableLayout tbl_layout_allques;
    /**
     * v_CurrentQuestionNo is the question number on screen and the qid that SaveAnswer updates.
     * v_SubjectFirstQuestion is where a subject change starts, 1 for All Subjects. int_ques_no is
     * scratch space for the Next and Prev handlers: first a list position, then a question number.
     * matTxtCnt is the matrix row count from MATROW and is set to 0 for every other type.
     */
    int v_SubjectFirstQuestion = 0, v_CurrentQuestionNo = 0, int_ques_no = 1, matTxtCnt = 0;
    /**
     * Answer boxes for the TXTBOX, HTML_TXTBOX and SUBJECTIVE_TXTBOX types, created again by each
     * display of that type. SaveAnswer reads a box only while its type flag is set and the box is
     * visible.
     */
    EditText Qno_txtRsp, Qno_Html_txtRsp, Qno_Subject_txtRsp;
    /**
     * Record which radio buttons were built for the current question. rbtn3 to rbtn5 are cleared
     * in load_Question and set only when that option exists. SaveAnswer tests them before reading
     * radioButton_3 to radioButton_5, because those fields keep pointing at buttons from an
     * earlier question after the screen is cleared.
     */
    boolean rbtn1 = false, rbtn2 = false, rbtn3 = false, rbtn4 = false, rbtn5 = false;
    /**
     * Same role as the rbtn flags, for the checkbox fields: chk3 to chk5 are cleared in
     * load_Question and gate SaveAnswer's reads of chkBox_3 to chkBox_5.
     */
    boolean chk1 = false, chk2 = false, chk3 = false, chk4 = false, chk5 = false;
    /**
     * Answer control type of the current question. setOptionsCntrol clears them all and sets at
     * most one. The branch chains in SaveAnswer, ClearAnswer and display_question test them in the
     * same order.
     */
    boolean RBTN = false, CHKBOX = false, TXTBOX = false, MATRIX = false, IMGUPLOAD = false, PDFUPLOAD = false, SUBJECTIVE_TXTBOX = false, HTML_TXTBOX = false;
    /**
     * Matrix answer boxes in row order, filled by MatrixEditText and cleared before each matrix is
     * built. SaveAnswer joins their texts in this order and display_question splits the saved
     * answer back in the same order, so the two must stay aligned.
     */
    private final List<EditText> editTextList = new ArrayList<>();

    /**
     * Created only when minimize detection is on, so it is null otherwise and every use checks for
     * null. Because it is static, every instance of this screen in the process shares it.
     */
    private static AppLifecycleObserver observer; // Detects app minimization during the test
    //---------Camera Image -----------------
    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Last image decoded from the gallery or from the camera preview; this bitmap is what gets
     * encoded into the base64 answer text.
     */
    Bitmap photo = null;
    /**
     * Copy of the captured photo in the ESCORE folder. show_photo sets it before calling
     * decodeFile, which writes the downsized JPEG back into this same file.
     */
    private File destFile;
    /**
     * Request code for the storage permission prompt in handlePermission. Activity results use 1
     * for the camera, 2 for the gallery and 3 for the oversized-file alert.
     */
    static final int SELECT_IMAGE = 1000;
    /**
     * Absolute path of the temporary camera file, set by createImageFile and read by show_photo
     * once the camera returns.
     */
    String currentEscorePhotoPath;
    /**
     * Static, so both live as long as the process. tymWhnClkd holds the remaining seconds at the
     * last save of any question, and time_taken holds the seconds charged to the current save.
     */
    static int time_taken, tymWhnClkd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Detects app minimization during the test
        if (Y_SystemInfo.GDetectMinimize>0) {
            // Observes the process lifecycle rather than this activity, so it sees the whole app
            // leave the foreground. Adding an observer to a lifecycle that has already started
            // replays ON_CREATE and ON_START to it, which moves AppState to START at once.
            observer = new AppLifecycleObserver();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
        }

        // Many helpers, dialogs and the ContextCompat calls below read this shared context, so it
        // is set before the first of them runs.
        Y_SystemInfo.context = this;
        //---------Default Preference----------------
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // The theme is applied before setContentView because a theme set after inflation does not
        // restyle views that already exist.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.s3_layout_olt);
        // For every package name but one, FLAG_SECURE keeps the window out of screenshots, screen
        // recordings and non-secure displays.
        if (!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com"))
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        radio_linear_layout_1 = findViewById(R.id.radio_linear_layout_1);
        TxtTestName = findViewById(R.id.TxtTestName);
        txtQno = findViewById(R.id.txtQno);
        TxtSubject = findViewById(R.id.TxtSubject);
        TxtTimer = findViewById(R.id.TxtTimer);
        TxtTimer.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_TEST_ACTIVE));
        TxtQCnt = findViewById(R.id.TxtQCnt);
        scrollView = findViewById(R.id.radio_scrollView);
        submit_btn = findViewById(R.id.submit_btn);
        imgbtn_nxt = findViewById(R.id.nxt_btn);
        imgbtn_prev = findViewById(R.id.prev_btn);

        //-------------DB create if not exist ------------------
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);

        //-------------TEST PARAMETERS------------------
        Y_SystemInfo.v_test_duration = Y_SystemInfo.sharedPreferences.getString("test_duration", "");
        // v_test_duration is the copy with its spaces removed, which SaveAnswer parses as minutes
        // on the first save; v_getTestDuration keeps the stored text as read.
        Y_SystemInfo.v_getTestDuration = Y_SystemInfo.sharedPreferences.getString("test_duration", "");
        Y_SystemInfo.v_test_name = Y_SystemInfo.sharedPreferences.getString("test_name", "");
        Y_SystemInfo.v_test_id = Y_SystemInfo.sharedPreferences.getString("test_id", "");
        // GetTestParam, a few lines further on, may replace this with qcount from testparam. That
        // value drives the counter in TxtQCnt and decides which question hides the Next arrow.
        Y_SystemInfo.v_test_ques_no = Y_SystemInfo.sharedPreferences.getString("test_ques_no", "");
        Y_SystemInfo.v_test_duration = Y_SystemInfo.v_test_duration.replace(" ", "");
        Y_SystemInfo.v_REFID = Y_SystemInfo.sharedPreferences.getString("refid", "");
        Y_SystemInfo.v_getESCORETST = Y_SystemInfo.sharedPreferences.getString("ESCORETST", "");
        //------------ HIDE ACTION BAR ---------------
        Y_SystemInfo.actionBar = getSupportActionBar();
        if (Y_SystemInfo.actionBar != null) Y_SystemInfo.actionBar.hide();
        // Must run before CreateQArray, which needs v_arr_SubString for subject filtering, and
        // before the header text, which shows v_test_ques_no.
        GetTestParam();

        TxtTestName.setText("#" + Y_SystemInfo.v_test_no + "- " + Y_SystemInfo.v_test_name);
        TxtQCnt.setText(Y_SystemInfo.v_test_ques_no + " Questions Remaining");
        long v_finish_before_ms = 0;
        // With several selected subjects, the label reads All Subjects and stays clickable. With
        // one, get(0) supplies the name and clicks are turned off. The list must hold at least one
        // name for get(0).
        if (Y_SystemInfo.arr_SelExSubNM.size() > 1) {
            TxtSubject.setText(R.string.all_subjects);
        } else {
            TxtSubject.setText(Y_SystemInfo.arr_SelExSubNM.get(0));
            TxtSubject.setClickable(false);
        }

        // GET REMAIN TIME FROM PARAM TABLE
        String strcmd = "select timeleft,finishbefore from testparam where testid=" + Y_SystemInfo.v_test_id;
        Cursor cur_EXAM = Y_SystemInfo.sqLiteDatabase.rawQuery(strcmd, null);
        if (cur_EXAM.getCount() > 0) {
            cur_EXAM.moveToFirst();
            // timeleft holds the milliseconds written by the last tick of TimerClock, so a
            // re-created screen resumes the countdown where it stopped. With no row the value
            // stays 0. Example: a stored 1800000 resumes at 00:30:00.
            v_finish_before_ms = Integer.parseInt(cur_EXAM.getString(cur_EXAM.getColumnIndex("timeleft")));
            // finishbefore is the latest wall-clock time the test may run until; every tick parses
            // it as yyyy-MM-dd HH:mm.
            Y_SystemInfo.v_getFINBEFORETIME = cur_EXAM.getString(cur_EXAM.getColumnIndex("finishbefore"));
        }
        cur_EXAM.close();

        // The screen always opens on All Subjects, so the CreateQArray call below lists every
        // question and display starts at question 1.
        v_SubjectFirstQuestion = 1;
        Y_SystemInfo.v_SelSubListItem = "All Subjects";
        // LoadTestSettings must come before the first display: setOptionsCntrol reads GOptionType,
        // and display_question reads the freeze flags that LoadTestSettings sets.
        LoadTestSettings();
        CreateQArray();
        display_question(v_SubjectFirstQuestion);
        // The countdown starts only after the first question is on screen.
        TimerClock(v_finish_before_ms);

        // Next saves a text-type answer and then moves one position forward in v_arr_QNO. In
        // subject mode that list holds only the subject's numbers, so stepping goes by list
        // position, not by question number plus one.
        imgbtn_nxt.setOnClickListener(v -> {
            try {
                int_ques_no = v_CurrentQuestionNo;
                // Position of the shown question in v_arr_QNO. Example: in the list [3, 4, 9],
                // question 4 gives 1. A number that is not in the list gives -1.
                int_ques_no = Y_SystemInfo.v_arr_QNO.indexOf("" + int_ques_no);

                // IFF QTYP IS TEXT INPUT THEN HIDE KEYPAD IN THAT CASE
                if ((TXTBOX) || (MATRIX) || (SUBJECTIVE_TXTBOX) || (HTML_TXTBOX) || (IMGUPLOAD) || (PDFUPLOAD)) {
                    try {
                        // HIDE KEYPAD IN THAT CASE
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getCurrentFocus returns null when no view has focus. The resulting
                        // exception is caught here, so validation and the save below still run.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception err) {
                        Log.e("An error occurred:", err.toString());
                    }
                    // A matrix answer is checked before it is saved. The first bad box is cleared
                    // and shows an error, and the handler returns, so nothing is saved and the
                    // question does not change.
                    if (MATRIX) {
                        StringBuilder allAlp = new StringBuilder();
                        // Allowed letters start at character code 80, which is P in ASCII, with
                        // one letter per matrix column. Example: MATCOL 4 gives PQRS and MATCOL 5
                        // gives PQRST. A non-numeric MATCOL throws here, and the outer catch
                        // leaves the screen as it is.
                        for (int char_code = 80; char_code < Integer.parseInt(Y_SystemInfo.v_MATCOL) + 80; char_code++) {
                            char ch = (char) char_code;
                            allAlp.append(ch);
                        }
                        for (EditText editText : editTextList) {
                            String etText = editText.getText().toString();
                            if (!etText.isEmpty()) {
                                // One-letter box: a digit fails, an allowed letter in either case
                                // passes through continue, and any other letter fails. Example
                                // with PQRS: q passes and t fails.
                                if (etText.length() == 1) {
                                    char ch = etText.charAt(0);
                                    if (Character.isDigit(ch)) {
                                        editText.getText().clear();
                                        editText.setError("Invalid Input!");
                                        return;
                                    } else {
                                        if (allAlp.toString().contains(etText.toUpperCase()))
                                            continue;
                                        else {
                                            editText.getText().clear();
                                            editText.setError("Invalid Input!");
                                            return;
                                        }
                                    }
                                }
                                // Longer box: every character must be an allowed non-digit letter,
                                // and none may be smaller than the one before it. Example with
                                // PQRS: PRS passes, RP fails on P after R with Invalid Sequence,
                                // and PP passes because equal letters are not smaller.
                                char lastChar = '\0';
                                for (int i = 0; i < etText.length(); i++) {
                                    char ch = etText.charAt(i);
                                    if (Character.isDigit(ch)) {
                                        editText.getText().clear();
                                        editText.setError("Invalid Input!");
                                        return;
                                    }
                                    if (!allAlp.toString().contains(Character.toString(ch).toUpperCase())) {
                                        editText.getText().clear();
                                        editText.setError("Invalid Input!");
                                        return;
                                    }
                                    // letters must be in ascending order
                                    if (i > 0 && ch < lastChar) {
                                        editText.getText().clear();
                                        editText.setError("Invalid Sequence!");
                                        return;
                                    }
                                    lastChar = ch;
                                }
                            }
                        }
                    }
                    // Radio and checkbox answers are saved by their own click handlers, so only
                    // the types in this branch need a save on navigation. loadStatus then
                    // refreshes v_CurrentSTS, so a later save of this question starts from the
                    // status just written.
                    SaveAnswer("PREVNEXT");
                    loadStatus(v_CurrentQuestionNo);
                }

                // Example: position 1 in [3, 4, 9] becomes 2, which shows question 9. A position
                // of -1 becomes 0, so an unlisted current question leads to the first listed one.
                // Past the end, get throws and the catch leaves the current question on screen.
                int_ques_no = int_ques_no + 1;
                if (int_ques_no != -1) {
                    // The list holds strings, so the entry is parsed back into a question number
                    // before display.
                    v_CurrentQuestionNo = Integer.parseInt(Y_SystemInfo.v_arr_QNO.get(int_ques_no));
                    int_ques_no = v_CurrentQuestionNo;
                    display_question(v_CurrentQuestionNo);
                }
            } catch (Exception err) {
                Log.e("An error occurred:", err.toString());
            }
        });


        // Prev works like Next, with the same validation and save, then moves one position back.
        imgbtn_prev.setOnClickListener(v -> {
            try {
                int_ques_no = v_CurrentQuestionNo;
                int_ques_no = Y_SystemInfo.v_arr_QNO.indexOf("" + int_ques_no);

                // IFF QTYP IS TEXT INPUT THEN HIDE KEYPAD IN THAT CASE
                if ((TXTBOX) || (MATRIX) || (SUBJECTIVE_TXTBOX) || (HTML_TXTBOX) || (IMGUPLOAD) || (PDFUPLOAD)) {
                    try {
                        // HIDE KEYPAD IN THAT CASE
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception err) {
                        Log.e("An error occurred:", err.toString());
                    }
                    if (MATRIX) {
                        StringBuilder allAlp = new StringBuilder();
                        // Same allowed letters as in the Next handler: one per column, starting at
                        // P.
                        for (int char_code = 80; char_code < Integer.parseInt(Y_SystemInfo.v_MATCOL) + 80; char_code++) {
                            char ch = (char) char_code;
                            allAlp.append(ch);
                        }
                        for (EditText editText : editTextList) {
                            String etText = editText.getText().toString();
                            if (!etText.isEmpty()) {
                                if (etText.length() == 1) {
                                    char ch = etText.charAt(0);
                                    if (Character.isDigit(ch)) {
                                        editText.getText().clear();
                                        editText.setError("Invalid Input!");
                                        return;
                                    } else {
                                        if (allAlp.toString().contains(etText.toUpperCase()))
                                            continue;
                                        else {
                                            editText.getText().clear();
                                            editText.setError("Invalid Input!");
                                            return;
                                        }
                                    }
                                }

                                char lastChar = '\0';
                                for (int i = 0; i < etText.length(); i++) {
                                    char ch = etText.charAt(i);
                                    if (Character.isDigit(ch)) {
                                        editText.getText().clear();
                                        editText.setError("Invalid Input!");
                                        return;
                                    }
                                    if (!allAlp.toString().contains(Character.toString(ch).toUpperCase())) {
                                        editText.getText().clear();
                                        editText.setError("Invalid Input!");
                                        return;
                                    }
                                    if (i > 0 && ch < lastChar) {
                                        editText.getText().clear();
                                        editText.setError("Invalid Sequence!");
                                        return;
                                    }
                                    lastChar = ch;
                                }
                            }
                        }
                    }
                    SaveAnswer("PREVNEXT");
                    loadStatus(v_CurrentQuestionNo);
                }

                // From position 0 the result is -1, and the screen stays on the first listed
                // question. Example: position 2 in [3, 4, 9] becomes 1, which shows question 4.
                int_ques_no = int_ques_no - 1;
                if (int_ques_no != -1) {
                    v_CurrentQuestionNo = Integer.parseInt(Y_SystemInfo.v_arr_QNO.get(int_ques_no));
                    int_ques_no = v_CurrentQuestionNo;
                    display_question(v_CurrentQuestionNo);
                }
            } catch (Exception err) {
                Log.e("An error occurred:", err.toString());
            }
        });
    }

    /**
     * Shows both arrows, then hides Prev on question number 1 and Next on the number equal to the
     * total count. It compares question numbers, not positions in v_arr_QNO. An empty count leaves
     * Next visible, and a non-numeric count throws into the catch with both arrows still shown.
     */
    @SuppressLint("SetTextI18n")
    public void GetHideNextPrevbuttons(Integer v_QNo) {
        try {
            imgbtn_prev.setVisibility(View.VISIBLE);
            imgbtn_nxt.setVisibility(View.VISIBLE);

            if (v_QNo == 1) imgbtn_prev.setVisibility(View.GONE);
            if (Y_SystemInfo.v_test_ques_no != null && !Y_SystemInfo.v_test_ques_no.isEmpty() && Integer.parseInt(Y_SystemInfo.v_test_ques_no) == v_QNo)
                imgbtn_nxt.setVisibility(View.GONE);
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Runs on every question display. If airplane mode is off, it shows a non-cancelable prompt
     * that opens the airplane settings. If airplane mode is on but the Wi-Fi setting reads 2, the
     * prompt opens the Wi-Fi settings instead. Each prompt falls back to the general wireless
     * settings, and if neither screen exists a final alert returns to S1_Test. The check runs
     * again only when the next question is displayed.
     */
    public void CheckAirplaneMode() {
        AlertDialog.Builder b;
        AlertDialog alert;
        try {
            int BTN_TXTCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
            int BTN_BGRCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);
            // AIRPLANE_MODE_ON is read with a default of 0, and only the value 1 counts as on.
            boolean isAirplaneModeOn = Settings.System.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
            // Only a stored value of 2 counts as Wi-Fi on, and this test is reached only when
            // airplane mode is already on.
            boolean isWifiOn = Settings.System.getInt(getContentResolver(), Settings.Global.WIFI_ON, 0) == 2;
            if (!isAirplaneModeOn) {
                b = new AlertDialog.Builder(Y_SystemInfo.context);
                b.setMessage("Your test will only begin once you are in an offline state.\nPlease Turn On the Airplane Mode.").setTitle("Alert!").setCancelable(false)
                        .setPositiveButton("Open Settings", (dialog, id) -> {
                            try {
                                Intent i = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    new AlertDialog.Builder(Y_SystemInfo.context)
                                            .setMessage("Airplane Mode cannot be activated. Please check your device settings.")
                                            .setTitle("Alert!").setCancelable(false)
                                            .setPositiveButton("OK", (dialog1, which) -> {
                                                startActivity(new Intent(S3_OLT.this, S1_Test.class));
                                                finish();
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                }
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert);
                // The dialog's buttons exist only after show(), so getButton and all the styling
                // come after it.
                alert = b.create();
                alert.show();
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setElevation(5);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setHeight(20);
                // The button is 280 pixels wide on Android 11 and later and 250 pixels before.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setWidth(280);
                else alert.getButton(AlertDialog.BUTTON_POSITIVE).setWidth(250);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setSingleLine(true);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setMaxLines(1);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BTN_TXTCOLOR);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(BTN_BGRCOLOR);
            } else if (isWifiOn) {
                // Same prompt, fallback chain and styling as the airplane case, pointing at the
                // Wi-Fi settings.
                b = new AlertDialog.Builder(Y_SystemInfo.context);
                b.setMessage("Your test will only begin once you are in an offline state.\nPlease Turn Off the Wifi Network.").setTitle("Alert!").setCancelable(false)
                        .setPositiveButton("Open Settings", (dialog, id) -> {
                            try {
                                Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    new AlertDialog.Builder(Y_SystemInfo.context)
                                            .setMessage("The Wi-Fi network cannot be activated. Please check your device settings.")
                                            .setTitle("Alert!").setCancelable(false)
                                            .setPositiveButton("OK", (dialog1, which) -> {
                                                startActivity(new Intent(S3_OLT.this, S1_Test.class));
                                                finish();
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                }
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert);
                alert = b.create();
                alert.show();
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setElevation(5);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setHeight(20);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setWidth(280);
                else alert.getButton(AlertDialog.BUTTON_POSITIVE).setWidth(250);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setSingleLine(true);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setMaxLines(1);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BTN_TXTCOLOR);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(BTN_BGRCOLOR);
            }
        } catch (Exception err) {
            // Any failure while reading the settings or building the prompt leaves the test and
            // opens S1_Test.
            startActivity(new Intent(S3_OLT.this, S1_Test.class));
            finish();
        }
    }

    /**
     * Rebuilds v_arr_QNO and v_arr_COLOR as parallel lists in qid order, where index i of both
     * describes the same question. With All Subjects it takes every question of the test.
     * Otherwise it finds the subject's entry in v_arr_SubString and limits the query to that
     * entry's qids. Both queries also filter on qset when a language is selected.
     */
    public void CreateQArray() {
        Cursor cur;
        String sel_sql = "";
        try {
            Y_SystemInfo.v_arr_QNO.clear();
            Y_SystemInfo.v_arr_COLOR.clear();
            if (Y_SystemInfo.v_SelSubListItem.equalsIgnoreCase("All Subjects")) {
                v_SubjectFirstQuestion = 1;
                sel_sql = "Select qno,qcolor from testquestion where testid = " + Y_SystemInfo.v_test_id + " ";
                if (Y_SystemInfo.SelctdLanguage != null && !Y_SystemInfo.SelctdLanguage.isEmpty())
                    sel_sql += " and qset='" + Y_SystemInfo.SelctdLanguage + "' ";
                sel_sql += "order by qid";
            } else if (Y_SystemInfo.v_arr_SubString.length > 0) {
                for (int i = 0; i < Y_SystemInfo.v_arr_SubString.length; i++) {
                    // Each entry has the form name;first question;qid list. Example:
                    // Physics;26;26,27,28, gives v_SubjectFirstQuestion 26 and, after the regex
                    // strips the trailing comma, qid in(26,27,28). The loop stops at the first
                    // name that matches, ignoring case.
                    if (Y_SystemInfo.v_SelSubListItem.equalsIgnoreCase(Y_SystemInfo.v_arr_SubString[i].split(";")[0])) {
                        v_SubjectFirstQuestion = Integer.parseInt(Y_SystemInfo.v_arr_SubString[i].split(";")[1]);
                        String v_SQID = Y_SystemInfo.v_arr_SubString[i].split(";")[2].replaceAll(",$", "");
                        sel_sql = "Select qno,qcolor from testquestion where testid = " + Y_SystemInfo.v_test_id + " ";
                        if (Y_SystemInfo.SelctdLanguage != null && !Y_SystemInfo.SelctdLanguage.isEmpty())
                            sel_sql += "and qset='" + Y_SystemInfo.SelctdLanguage + "' ";
                        sel_sql += "and qid in(" + v_SQID + ") order by qid";
                        break;
                    }
                }
            }
            cur = Y_SystemInfo.sqLiteDatabase.rawQuery(sel_sql, null);
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    int qno_index = cur.getColumnIndex("qno");
                    // Numbers are stored as strings; callers parse them with Integer.parseInt and
                    // find positions with indexOf on the string form.
                    Y_SystemInfo.v_arr_QNO.add(cur.getString(qno_index));

                    int color_index = cur.getColumnIndex("qcolor");
                    Y_SystemInfo.v_arr_COLOR.add(cur.getString(color_index));

                    cur.moveToNext();
                }
            }
            cur.close();
            // The shared progress dialog is dismissed once the list has been built.
            Y_SystemInfo.progressDialog.dismiss();
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Saves the current answer first, then rebuilds v_arr_QNO so each cell's colour reflects the
     * status just written. Cells are laid out five per row: loop_no_row is the count divided by 5,
     * and one extra row takes the remainder. Example: 12 questions give 2, so three rows of 5, 5
     * and 2 cells.
     */
    public void open_Question_dialog(View v) {
        try {
            SaveAnswer("QUESTION");
            loadStatus(v_CurrentQuestionNo);
            CreateQArray();
            all_ques_dialog = new Dialog(Y_SystemInfo.context);
            all_ques_dialog.setContentView(R.layout.s3_layout_popall_ques_dlg);
            TxtQNoDialogTitle = all_ques_dialog.findViewById(R.id.TxtQNoDialogTitle);
            TxtQNoDialogTitle.setText(TxtSubject.getText());

            tbl_layout_allques = all_ques_dialog.findViewById(R.id.tableLayout1);
            //-------------- LAYOUT PARAM --------------------------------------------
            RadioGroup.LayoutParams margin = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 40);
            margin.gravity = Gravity.CENTER;
            margin.setMargins(5, 5, 5, 5);
            int button_id = 0;
            int finaloop = 5;
            int loop_no_row = Y_SystemInfo.v_arr_QNO.size() / finaloop;
            TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            TableRow.LayoutParams tableRow = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
            TableRow.LayoutParams tableRow0ChildParams = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            tableRow0ChildParams.setMargins(10, 10, 10, 10);

            TableLayout table = new TableLayout(this);
            table.setLayoutParams(tableParams);
            table.setBackgroundColor(0xFF7434A6);

            for (int o = 0; o < (loop_no_row + 1); o++) {
                TableRow row = new TableRow(this);
                row.setLayoutParams(tableRow);

                for (int t = 0; t < (finaloop) && (Y_SystemInfo.v_arr_QNO.size() > button_id); t++) {
                    RadioButton radio_btn;
                    radio_btn = new RadioButton(this);
                    radio_btn.setText(Y_SystemInfo.v_arr_QNO.get(button_id));
                    // The cell's id is its question number and its tag is the colour string. The
                    // click handler opens the question by id, and the background is parsed from
                    // the tag.
                    radio_btn.setId(Integer.parseInt(Y_SystemInfo.v_arr_QNO.get(button_id)));
                    radio_btn.setTag(Y_SystemInfo.v_arr_COLOR.get(button_id));
                    radio_btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    radio_btn.setMinEms(2);
                    radio_btn.setButtonDrawable(android.R.color.transparent);
                    radio_btn.setTextColor(Color.BLACK);
                    radio_btn.setPadding(10, 10, 10, 10);

                    // Opens the tapped question; display_question then sets v_CurrentQuestionNo to
                    // it. The answer of the question being left was saved when the dialog opened.
                    radio_btn.setOnClickListener(view -> {
                        v_CurrentQuestionNo = Integer.parseInt(txtQno.getTag().toString());
                        display_question(radio_btn.getId());
                        all_ques_dialog.dismiss();
                    });
                    radio_btn.setLayoutParams(margin);
                    radio_btn.setLayoutParams(tableRow0ChildParams);
                    // qcolor must be a colour that Color.parseColor accepts, such as #00ff00.
                    radio_btn.setBackgroundColor(Color.parseColor(radio_btn.getTag().toString()));
                    row.addView(radio_btn);
                    button_id++;
                }
                // Rows go into the table from the dialog's own layout.
                tbl_layout_allques.addView(row);
            }
            all_ques_dialog.show();
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    // ----------------- LOAD QUESTION AND SAVED ANSWER BY QNO FROM DATABASE ---
    @SuppressLint("Range")
    void load_Question(long v_QNo) {
        // Clears the per-question globals, reads the saved answer, status, subject, colour and
        // question JSON for one question number, then parses the JSON. v_OPTID and v_OPTXT feed
        // the restore step in display_question, and v_CurrentSTS is the status SaveAnswer moves
        // away from.
        try {
            Y_SystemInfo.v_base64_img = "";
            Y_SystemInfo.v_OPTID = "";
            Y_SystemInfo.v_OPTXT = "";
            Y_SystemInfo.v_CurrentSTS = "";
            Y_SystemInfo.v_QUESSUB = "";
            Y_SystemInfo.v_QCOLOR = "";
            // Matches by qno, plus qset when a language is selected, so with several language sets
            // only the chosen set's row is read.
            String strcmd = "Select ans_id, ans_txt, qstatus, qsub, qcolor, response_data from testquestion where testid = '" + Y_SystemInfo.v_test_id + "' and qno=" + v_QNo + " ";
            if (Y_SystemInfo.SelctdLanguage != null && !Y_SystemInfo.SelctdLanguage.isEmpty())
                strcmd += " and qset='" + Y_SystemInfo.SelctdLanguage + "' ";
            Cursor cur_exm1 = Y_SystemInfo.sqLiteDatabase.rawQuery(strcmd, null);
            if (cur_exm1 != null) {
                if (cur_exm1.getCount() > 0) {
                    cur_exm1.moveToFirst();
                    int response_data_index = cur_exm1.getColumnIndex("response_data");
                    Y_SystemInfo.v_response_str = cur_exm1.getString(response_data_index);

                    int v_OPTID_index = cur_exm1.getColumnIndex("ans_id");
                    Y_SystemInfo.v_OPTID = cur_exm1.getString(v_OPTID_index);

                    int v_OPTXT_index = cur_exm1.getColumnIndex("ans_txt");
                    Y_SystemInfo.v_OPTXT = cur_exm1.getString(v_OPTXT_index);

                    int b64_index = cur_exm1.getColumnIndex("qstatus");
                    Y_SystemInfo.v_CurrentSTS = cur_exm1.getString(b64_index);

                    int v_QUESSUB_index = cur_exm1.getColumnIndex("qsub");
                    Y_SystemInfo.v_QUESSUB = cur_exm1.getString(v_QUESSUB_index);

                    int v_QCOLOR_index = cur_exm1.getColumnIndex("qcolor");
                    Y_SystemInfo.v_QCOLOR = cur_exm1.getString(v_QCOLOR_index);
                }
                cur_exm1.close();
            }

            if (Y_SystemInfo.v_response_str != null) {
                // response_data is an object whose ONLINE TEST QUESTIONS array holds the question
                // as its first element. getString turns a JSON null into the text null, which is
                // why display_question skips options whose text is null. Every key read below must
                // exist, or getString throws before setOptionsCntrol runs.
                JSONArray ja = new JSONObject(Y_SystemInfo.v_response_str).getJSONArray("ONLINE TEST QUESTIONS");
                Y_SystemInfo.v_INSTR = "";
                Y_SystemInfo.v_Question = "";
                Y_SystemInfo.v_OP1 = "";
                Y_SystemInfo.v_OP2 = "";
                Y_SystemInfo.v_OP3 = "";
                Y_SystemInfo.v_OP4 = "";
                Y_SystemInfo.v_OP5 = "";
                Y_SystemInfo.v_OPLBL1 = "";
                Y_SystemInfo.v_OPLBL2 = "";
                Y_SystemInfo.v_OPLBL3 = "";
                Y_SystemInfo.v_OPLBL4 = "";
                Y_SystemInfo.v_OPLBL5 = "";
                Y_SystemInfo.v_BlkTyp = "";
                Y_SystemInfo.v_AnsKey = "";
                Y_SystemInfo.v_MATROW = "";
                Y_SystemInfo.v_MATCOL = "";
                // Only the optional third to fifth options are reset here; display_question sets
                // them again for the options that exist.
                rbtn3 = false;
                rbtn4 = false;
                rbtn5 = false;
                chk3 = false;
                chk4 = false;
                chk5 = false;

                JSONObject jo = ja.getJSONObject(0);
                Y_SystemInfo.v_Question = jo.getString("QUESTION");
                Y_SystemInfo.v_INSTR = jo.getString("INSTR");
                Y_SystemInfo.v_OP1 = jo.getString("OP1");
                Y_SystemInfo.v_OP2 = jo.getString("OP2");
                Y_SystemInfo.v_OP3 = jo.getString("OP3");
                Y_SystemInfo.v_OP4 = jo.getString("OP4");
                Y_SystemInfo.v_OP5 = jo.getString("OP5");
                Y_SystemInfo.v_OPLBL1 = jo.getString("OPLBL1");
                Y_SystemInfo.v_OPLBL2 = jo.getString("OPLBL2");
                Y_SystemInfo.v_OPLBL3 = jo.getString("OPLBL3");
                Y_SystemInfo.v_OPLBL4 = jo.getString("OPLBL4");
                Y_SystemInfo.v_OPLBL5 = jo.getString("OPLBL5");
                Y_SystemInfo.v_BlkTyp = jo.getString("BLKTYP");
                Y_SystemInfo.v_AnsKey = jo.getString("ANSKEY");
                Y_SystemInfo.v_MATROW = jo.getString("MATROW");
                Y_SystemInfo.v_MATCOL = jo.getString("MATCOL");
                // Must run after BLKTYP, ANSKEY and MATROW are set, because the control type is
                // derived from them.
                setOptionsCntrol();
                Y_SystemInfo.progressDialog.dismiss();
            } else Y_SystemInfo.progressDialog.dismiss();
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    // ----------------- LOAD QUESTION STATUS BY QNO FROM DATABASE ---
    @SuppressLint("Range")
    void loadStatus(long v_QNo) {
        // Refreshes only the status and colour of one question. Callers run it right after
        // SaveAnswer so v_CurrentSTS holds the status just written. Without it, a second save of
        // the same question would start from the old status.
        try {
            Y_SystemInfo.v_CurrentSTS = "";
            Y_SystemInfo.v_QCOLOR = "";
            String strcmd = "Select qstatus, qcolor  from testquestion where testid = '" + Y_SystemInfo.v_test_id + "' and qno=" + v_QNo + " ";
            if (Y_SystemInfo.SelctdLanguage != null && !Y_SystemInfo.SelctdLanguage.isEmpty())
                strcmd += " and qset='" + Y_SystemInfo.SelctdLanguage + "' ";
            Cursor cur_exm = Y_SystemInfo.sqLiteDatabase.rawQuery(strcmd, null);
            if (cur_exm != null) {
                if (cur_exm.getCount() > 0) {
                    cur_exm.moveToFirst();
                    int b64_index = cur_exm.getColumnIndex("qstatus");
                    Y_SystemInfo.v_CurrentSTS = cur_exm.getString(b64_index);

                    int qcolor_index = cur_exm.getColumnIndex("qcolor");
                    Y_SystemInfo.v_QCOLOR = cur_exm.getString(qcolor_index);
                }
                cur_exm.close();
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Reads the answer from the controls of the current type into v_Txt, which goes to ans_txt,
     * and v_id, which goes to ans_id. The caller's v_Btn matters only when it is REVIEW; every
     * other value, such as PREVNEXT, SUBMIT or the empty string, takes the normal path. It then
     * picks the new status and colour from v_CurrentSTS, writes them with the time spent, and
     * refreshes the remaining-question counter.
     */
    public void SaveAnswer(String v_Btn) {
        // b_1 collects option letters A to E and v_id collects option ids 1 to 5. The colour stays
        // white until a status branch replaces it.
        String sql, v_Txt = "", b_1 = "A", v_id = "", v_QColor = "#FFFFFF", v_qstatus = "";
        try {
            //------------- COLLECT THE ANSWER FROM THE CURRENT QUESTION'S CONTROLS -------
            if (RBTN) {
                // Button 1 sets the starting values, and each later checked button overwrites
                // them. Example: with option 3 checked, v_id is 3 and v_Txt is C. With no option
                // checked, both stay empty.
                if (radioButton_1.isChecked()) {
                    v_id = "" + radioButton_1.getId();
                    b_1 = "A";
                } else {
                    v_id = "";
                    b_1 = "";
                }

                if (radioButton_2.isChecked()) {
                    v_id = "" + radioButton_2.getId();
                    b_1 = "B";
                }

                // rbtn3 guards against a radioButton_3 left over from an earlier question that had
                // more options.
                if (rbtn3 && radioButton_3 != null && radioButton_3.isChecked()) {
                    v_id = "" + radioButton_3.getId();
                    b_1 = "C";
                }

                if (rbtn4 && radioButton_4 != null && radioButton_4.isChecked()) {
                    v_id = "" + radioButton_4.getId();
                    b_1 = "D";
                }

                if (rbtn5 && radioButton_5 != null && radioButton_5.isChecked()) {
                    v_id = "" + radioButton_5.getId();
                    b_1 = "E";
                }
                v_Txt = b_1;//only alph ANS save in database
                // With freeze response on, a non-empty answer locks every option and greys its
                // text, so the choice cannot change once it is saved.
                if (Y_SystemInfo.IsActiveFreezeResponse) {
                    if (!v_Txt.isEmpty()) {
                        if (radioButton_1 != null) {
                            radioButton_1.setEnabled(false);
                            radioButton_1.setTextColor(Color.GRAY);
                        }
                        if (radioButton_2 != null) {
                            radioButton_2.setEnabled(false);
                            radioButton_2.setTextColor(Color.GRAY);
                        }
                        if (radioButton_3 != null) {
                            radioButton_3.setEnabled(false);
                            radioButton_3.setTextColor(Color.GRAY);
                        }
                        if (radioButton_4 != null) {
                            radioButton_4.setEnabled(false);
                            radioButton_4.setTextColor(Color.GRAY);
                        }
                        if (radioButton_5 != null) {
                            radioButton_5.setEnabled(false);
                            radioButton_5.setTextColor(Color.GRAY);
                        }
                    }
                }
            } else if (CHKBOX) {
                // Checked boxes are appended in option order. Example: boxes 1 and 3 give v_id 13
                // and v_Txt AC. The restore step finds each option by looking for its digit in
                // v_id.
                if (chkBox_1.isChecked()) {
                    v_id = chkBox_1.getId() + "";
                    b_1 = "A";
                    // Freeze response locks each box as soon as it is saved checked; unchecked
                    // boxes stay usable.
                    if (Y_SystemInfo.IsActiveFreezeResponse) {
                        chkBox_1.setEnabled(false);
                        chkBox_1.setTextColor(Color.GRAY);
                    }
                } else {
                    v_id = "";
                    b_1 = "";
                }

                if (chkBox_2.isChecked()) {
                    v_id = v_id + chkBox_2.getId();
                    b_1 = b_1 + "B";
                    if (Y_SystemInfo.IsActiveFreezeResponse) {
                        if (chkBox_2 != null) {
                            chkBox_2.setEnabled(false);
                            chkBox_2.setTextColor(Color.GRAY);
                        }
                    }
                }

                if (chk3 && chkBox_3 != null && chkBox_3.isChecked()) {
                    v_id = v_id + chkBox_3.getId();
                    b_1 = b_1 + "C";
                    if (Y_SystemInfo.IsActiveFreezeResponse) {
                        chkBox_3.setEnabled(false);
                        chkBox_3.setTextColor(Color.GRAY);
                    }
                }

                if (chk4 && chkBox_4 != null && chkBox_4.isChecked()) {
                    v_id = v_id + chkBox_4.getId();
                    b_1 = b_1 + "D";
                    if (Y_SystemInfo.IsActiveFreezeResponse) {
                        chkBox_4.setEnabled(false);
                        chkBox_4.setTextColor(Color.GRAY);
                    }
                }

                if (chk5 && chkBox_5 != null && chkBox_5.isChecked()) {
                    v_id = v_id + chkBox_5.getId();
                    b_1 = b_1 + "E";
                    if (Y_SystemInfo.IsActiveFreezeResponse) {
                        chkBox_5.setEnabled(false);
                        chkBox_5.setTextColor(Color.GRAY);
                    }
                }
                v_Txt = b_1;//only alph ANS save in database
            } else if (TXTBOX) {
                // v_id 1 only marks that a typed answer exists; the answer itself is the text. A
                // hidden box saves nothing.
                if (Qno_txtRsp.getVisibility() == View.VISIBLE) {
                    v_Txt = Qno_txtRsp.getText() + "";
                    v_id = "1";
                } else {
                    v_Txt = "";
                    v_id = "";
                }
            } else if (MATRIX) {
                // Each box adds its trimmed, upper-cased text, or X when empty, and the parts are
                // joined with dashes in row order. Example: boxes PQ, empty and r give PQ-X-R.
                StringBuilder v_Val_Matrix = new StringBuilder();
                for (EditText editText : editTextList) {
                    if (editText.getText().toString().isEmpty()) {
                        if (v_Val_Matrix.length() == 0) v_Val_Matrix = new StringBuilder("X");
                        else v_Val_Matrix.append("-X");
                    } else {
                        if (v_Val_Matrix.length() == 0) v_Val_Matrix = new StringBuilder(editText.getText().toString().trim().toUpperCase());
                        else v_Val_Matrix.append("-").append(editText.getText().toString().trim().toUpperCase());
                    }
                }
                // True when any letter from P to W appears. When every box is empty, the joined
                // text has only Xs and dashes, so PQRS is false and the answer is stored empty.
                // Example: X-X-X saves as an empty ans_txt.
                boolean PQRS = v_Val_Matrix.toString().contains("P") || v_Val_Matrix.toString().contains("Q") || v_Val_Matrix.toString().contains("R") || v_Val_Matrix.toString().contains("S") ||
                        v_Val_Matrix.toString().contains("T") || v_Val_Matrix.toString().contains("U") || v_Val_Matrix.toString().contains("V") || v_Val_Matrix.toString().contains("W");
                if (Y_SystemInfo.IsActiveFreezeResponse) {
                    // Freeze response locks every matrix box once at least one real letter has
                    // been saved.
                    if ((v_Val_Matrix.length() > 0) && (!v_Val_Matrix.toString().equalsIgnoreCase("")) && (PQRS)) {
                        for (EditText editText : editTextList) {
                            editText.setEnabled(false);
                            editText.setBackgroundColor(Color.GRAY);
                        }
                    }
                }
                v_Txt = v_Val_Matrix.toString();
                if (!PQRS) v_Txt = "";
                v_id = "1";
            } else if (IMGUPLOAD) {
                // v_base64_img is set by the gallery or camera flow, or restored from the saved
                // answer in display_question. When the button is hidden, as in the ESCORE case,
                // nothing is saved.
                if (btnSelectImage.getVisibility() == View.VISIBLE) {
                    if (!Y_SystemInfo.v_base64_img.isEmpty()) v_Txt = Y_SystemInfo.v_base64_img;
                    else v_Txt = "";
                    v_id = "1";
                } else {
                    v_Txt = "";
                    v_id = "";
                }
            } else if (PDFUPLOAD) {
                // The PDF type never stores an answer here, so its status always follows the
                // no-answer transitions.
                v_Txt = "";
                v_id = "";
            } else if (SUBJECTIVE_TXTBOX) {
                if (Qno_Subject_txtRsp.getVisibility() == View.VISIBLE) {
                    v_Txt = Qno_Subject_txtRsp.getText() + "";
                    v_id = "1";
                } else {
                    v_Txt = "";
                    v_id = "";
                }
            } else if (HTML_TXTBOX) {
                if (Qno_Html_txtRsp.getVisibility() == View.VISIBLE) {
                    v_Txt = Qno_Html_txtRsp.getText() + "";
                    v_id = "1";
                } else {
                    v_Txt = "";
                    v_id = "";
                }
            }

            // Transitions when there is an answer. REVIEW toggles: REVIEWANS becomes ANSWERED, and
            // the other known statuses become REVIEWANS. For any other v_Btn, UNANSWER, ANSWERED
            // and REVIEWBLANK become ANSWERED, while REVIEWANS stays as it is. ANSWERED is
            // coloured #00ff00 and REVIEWANS #b266ff. An unknown status gives an empty status and
            // colour.
            if (!v_Txt.isEmpty()) {
                if (v_Btn.equals("REVIEW")) {
                    if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("UNANSWER")) {
                        v_QColor = "#b266ff";
                        v_qstatus = "REVIEWANS";
                    } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("ANSWERED")) {
                        v_QColor = "#b266ff";
                        v_qstatus = "REVIEWANS";
                    } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("REVIEWANS")) {
                        v_QColor = "#00ff00";
                        v_qstatus = "ANSWERED";
                    } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("REVIEWBLANK")) {
                        v_QColor = "#b266ff";
                        v_qstatus = "REVIEWANS";
                    } else {
                        v_QColor = "";
                        v_qstatus = "";
                    }
                } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("UNANSWER")) {
                    v_QColor = "#00ff00";
                    v_qstatus = "ANSWERED";
                } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("ANSWERED")) {
                    v_QColor = "#00ff00";
                    v_qstatus = "ANSWERED";
                } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("REVIEWANS")) {
                    v_QColor = "#b266ff";
                    v_qstatus = "REVIEWANS";
                } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("REVIEWBLANK")) {
                    v_QColor = "#00ff00";
                    v_qstatus = "ANSWERED";
                } else {
                    v_QColor = "";
                    v_qstatus = "";
                }
            } else {
                // Transitions without an answer. With REVIEW, REVIEWBLANK becomes UNANSWER and the
                // other known statuses become REVIEWBLANK. For any other v_Btn, REVIEWBLANK stays
                // as it is and the rest become UNANSWER. UNANSWER is #ffffff and REVIEWBLANK
                // #ffff00. Example: clearing a question marked REVIEWANS leaves it UNANSWER.
                if (Objects.equals(v_Btn, "REVIEW")) {
                    if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("UNANSWER")) {
                        v_QColor = "#ffff00";
                        v_qstatus = "REVIEWBLANK";
                    } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("ANSWERED")) {
                        v_QColor = "#ffff00";
                        v_qstatus = "REVIEWBLANK";
                    } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("REVIEWANS")) {
                        v_QColor = "#ffff00";
                        v_qstatus = "REVIEWBLANK";
                    } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("REVIEWBLANK")) {
                        v_QColor = "#ffffff";
                        v_qstatus = "UNANSWER";
                    } else {
                        v_QColor = "";
                        v_qstatus = "";
                    }
                } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("UNANSWER")) {
                    v_QColor = "#ffffff";
                    v_qstatus = "UNANSWER";
                } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("ANSWERED")) {
                    v_QColor = "#ffffff";
                    v_qstatus = "UNANSWER";
                } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("REVIEWANS")) {
                    v_QColor = "#ffffff";
                    v_qstatus = "UNANSWER";
                } else if (Y_SystemInfo.v_CurrentSTS.equalsIgnoreCase("REVIEWBLANK")) {
                    v_QColor = "#ffff00";
                    v_qstatus = "REVIEWBLANK";
                } else {
                    v_QColor = "";
                    v_qstatus = "";
                }
            }

            // Seconds spent since the previous save of any question. On the first save after the
            // test starts (tymWhnClkd reset to 0), it is the full duration minus the remaining
            // seconds: duration "90" and 5000 s left gives 5400 - 5000 = 400. After that it is the
            // previous remaining time minus the current one: 5000 - 4870 = 130. v_remainig_time
            // must already be set by a timer tick, or parseInt throws and nothing is saved.
            time_taken = 0;
            if (tymWhnClkd == 0)
                time_taken = Integer.parseInt("" + TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(Y_SystemInfo.v_test_duration) * 60 * 1000L)) - (Integer.parseInt(Y_SystemInfo.v_remainig_time));
            else
                time_taken = tymWhnClkd - (Integer.parseInt(Y_SystemInfo.v_remainig_time));
            tymWhnClkd = Integer.parseInt(Y_SystemInfo.v_remainig_time);
            if (time_taken < 1) time_taken = 1;

            // Single quotes in the answer are doubled so they stay inside the SQL string literal.
            // qtime is replaced by this interval, not added to, and the row is found by a qid
            // equal to the question number on screen.
            sql = "Update testquestion set ans_txt = '" + v_Txt.replace("'", "''") + "', ans_id = '" + v_id
                    + "', qstatus='" + v_qstatus + "', qcolor='" + v_QColor + "', qtime='" + time_taken + "' where qid = " + v_CurrentQuestionNo + " and testid='" + Y_SystemInfo.v_test_id + "' ";
            Y_SystemInfo.sqLiteDatabase.execSQL(sql);

            //------------- UPDATE REMAINING QUESTION COUNTER
            getCountQuestion(""); // UNANSWER or REVIEWBLANK
            txtQno.setBackgroundColor(Color.parseColor(v_QColor));
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * This method display the Question and the
     * multiple options accessing it from database.
     */
    public void display_question(int v_QID) {
        // Order matters here. load_Question sets the type flags and answer fields that the build
        // and restore steps below read, and CheckTestTopQTable must set FreezeQuestion before the
        // restore step applies it. The previous question's views are removed, the instruction and
        // question images are added, the control for the current type is built, and then the saved
        // answer is put back.
        try {
            GetHideNextPrevbuttons(v_QID);
            // Runs the offline check again, so any change of question can bring up the
            // airplane-mode prompt.
            CheckAirplaneMode();
            scrollView.scrollTo(0, 0);
            txtQno.setText("Q: " + v_QID);
            // The tag carries the question number for the question grid's click handler.
            txtQno.setTag(v_QID);
            v_CurrentQuestionNo = v_QID;
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER;
            param.setMargins(0, 10, 0, 20);
            int qno = v_QID;

            try {
                load_Question(qno);
                txtQno.setBackgroundColor(Color.parseColor(Y_SystemInfo.v_QCOLOR));
                //--If a single subject is selected then display the question's subject
                if (Y_SystemInfo.v_QUESSUB != null) {
                    // In subject mode, the label follows the subject of the question on screen and
                    // v_SelSubListItem is renamed to it. With All Subjects, both stay as they are.
                    if (!Y_SystemInfo.v_SelSubListItem.equalsIgnoreCase("All Subjects")) {
                        TxtSubject.setText(Y_SystemInfo.v_QUESSUB);
                        Y_SystemInfo.v_SelSubListItem = Y_SystemInfo.v_QUESSUB;
                    }
                }
            } catch (Exception err1) {
                Log.e("An error occurred:", err1.toString());
            }

            // FreezeQuestion is recomputed only when the freeze-questions setting is on.
            if (Y_SystemInfo.IsActiveFreezeQuestion)
                CheckTestTopQTable(v_QID);

            // The views are removed, but fields such as radioButton_3 keep their old objects,
            // which is why SaveAnswer checks the rbtn and chk flags.
            radio_linear_layout_1.removeAllViews();//Clear previous question
            // The instruction image and a 5-pixel separator appear only when INSTR holds something
            // other than empty or null text.
            if (!Y_SystemInfo.v_INSTR.isEmpty() && !Y_SystemInfo.v_INSTR.equalsIgnoreCase("null")) {
                ImageView img_instr = new ImageView(this);
                // get_bitmap turns the stored image string into the bitmap shown.
                img_instr.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_INSTR));
                img_instr.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                radio_linear_layout_1.addView(img_instr);

                View view1 = new View(this);
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                view1.setBackgroundColor(Color.parseColor("#000088"));
                view1.setLayoutParams(param1);
                view1.setMinimumHeight(5);
                radio_linear_layout_1.addView(view1);
            }

            ImageView img_view = new ImageView(this);
            img_view.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_Question));
            img_view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img_view.setPadding(10, 10, 10, 10);
            radio_linear_layout_1.addView(img_view);
            group_1 = new RadioGroup(this);
            group_1.setOrientation(RadioGroup.VERTICAL);
            group_1.setTag(v_QID);
            group_1.setId(v_QID);
            group_1.setPadding(5, 0, 0, 0);

            LinearLayout rbtnLinearLayout = new LinearLayout(this);
            rbtnLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            margin.gravity = Gravity.CENTER;
            margin.setMargins(10, 20, 10, 10);

            int BTN_TXTCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
            int BTN_BGRCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);
            // Options 1 and 2 are always built; options 3 to 5 are built only when their image
            // text is neither empty nor null. Each row pairs a button labelled with its OPLBL text
            // and the option image.
            if (RBTN) {
                rbtn1 = true;
                radioButton_1 = new RadioButton(this);
                radioButton_1.setText(Y_SystemInfo.v_OPLBL1);
                radioButton_1.setTextColor(Color.BLACK);
                // Unchecks the other options, then saves at once and refreshes the status, so a
                // radio answer is stored without any navigation.
                radioButton_1.setOnClickListener(v -> {
                    ClearAnswer("checked", v_QID, radioButton_1);
                    SaveAnswer("");
                    loadStatus(v_CurrentQuestionNo);
                });
                // Ids 1 to 5 are what SaveAnswer stores in ans_id and what the restore step
                // matches against.
                radioButton_1.setId(1);
                radioButton_1.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                radioButton_1.setLayoutParams(margin);

                ImageView imgView_1 = new ImageView(this);
                imgView_1.setScaleType(ImageView.ScaleType.FIT_START);
                imgView_1.setLayoutParams(margin);
                imgView_1.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_OP1));
                rbtnLinearLayout.addView(radioButton_1);
                rbtnLinearLayout.addView(imgView_1);
                group_1.addView(rbtnLinearLayout);

                LinearLayout rbtnLinearLayout_0 = new LinearLayout(this);
                rbtnLinearLayout_0.setOrientation(LinearLayout.HORIZONTAL);
                rbtn2 = true;
                radioButton_2 = new RadioButton(this);
                radioButton_2.setId(2);
                radioButton_2.setText(Y_SystemInfo.v_OPLBL2);
                radioButton_2.setTextColor(Color.BLACK);
                radioButton_2.setOnClickListener(v -> {
                    ClearAnswer("checked", v_QID, radioButton_2);
                    SaveAnswer("");
                    loadStatus(v_CurrentQuestionNo);
                });
                radioButton_2.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                radioButton_2.setLayoutParams(margin);

                ImageView imgView_2 = new ImageView(this);
                imgView_2.setScaleType(ImageView.ScaleType.FIT_START);
                imgView_2.setLayoutParams(margin);
                imgView_2.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_OP2));
                rbtnLinearLayout_0.addView(radioButton_2);
                rbtnLinearLayout_0.addView(imgView_2);
                group_1.addView(rbtnLinearLayout_0);

                if (!Y_SystemInfo.v_OP3.isEmpty() && !Y_SystemInfo.v_OP3.equalsIgnoreCase("null")) {
                    LinearLayout rbtnLinearLayout_1 = new LinearLayout(this);
                    rbtnLinearLayout_1.setOrientation(LinearLayout.HORIZONTAL);
                    rbtn3 = true;
                    radioButton_3 = new RadioButton(this);
                    radioButton_3.setId(3);
                    radioButton_3.setText(Y_SystemInfo.v_OPLBL3);
                    radioButton_3.setTextColor(Color.BLACK);
                    radioButton_3.setOnClickListener(v -> {
                        ClearAnswer("checked", v_QID, radioButton_3);
                        SaveAnswer("");
                        loadStatus(v_CurrentQuestionNo);
                    });
                    radioButton_3.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                    radioButton_3.setLayoutParams(margin);

                    ImageView imgView_3 = new ImageView(this);
                    imgView_3.setScaleType(ImageView.ScaleType.FIT_START);
                    imgView_3.setLayoutParams(margin);
                    imgView_3.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_OP3));
                    rbtnLinearLayout_1.addView(radioButton_3);
                    rbtnLinearLayout_1.addView(imgView_3);
                    group_1.addView(rbtnLinearLayout_1);
                }

                if (!Y_SystemInfo.v_OP4.isEmpty() && !Y_SystemInfo.v_OP4.equalsIgnoreCase("null")) {
                    LinearLayout rbtnLinearLayout_1 = new LinearLayout(this);
                    rbtnLinearLayout_1.setOrientation(LinearLayout.HORIZONTAL);
                    rbtn4 = true;
                    radioButton_4 = new RadioButton(this);
                    radioButton_4.setId(4);
                    radioButton_4.setText(Y_SystemInfo.v_OPLBL4);
                    radioButton_4.setTextColor(Color.BLACK);
                    radioButton_4.setOnClickListener(v -> {
                        ClearAnswer("checked", v_QID, radioButton_4);
                        SaveAnswer("");
                        loadStatus(v_CurrentQuestionNo);
                    });
                    radioButton_4.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                    radioButton_4.setLayoutParams(margin);

                    ImageView imgView_3 = new ImageView(this);
                    imgView_3.setScaleType(ImageView.ScaleType.FIT_START);
                    imgView_3.setLayoutParams(margin);
                    imgView_3.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_OP4));
                    rbtnLinearLayout_1.addView(radioButton_4);
                    rbtnLinearLayout_1.addView(imgView_3);
                    group_1.addView(rbtnLinearLayout_1);
                }

                if (!Y_SystemInfo.v_OP5.isEmpty() && !Y_SystemInfo.v_OP5.equalsIgnoreCase("null")) {
                    LinearLayout rbtnLinearLayout_1 = new LinearLayout(this);
                    rbtnLinearLayout_1.setOrientation(LinearLayout.HORIZONTAL);
                    rbtn5 = true;
                    radioButton_5 = new RadioButton(this);
                    radioButton_5.setId(5);
                    radioButton_5.setText(Y_SystemInfo.v_OPLBL5);
                    radioButton_5.setTextColor(Color.BLACK);
                    radioButton_5.setOnClickListener(v -> {
                        ClearAnswer("checked", v_QID, radioButton_5);
                        SaveAnswer("");
                        loadStatus(v_CurrentQuestionNo);
                    });
                    radioButton_5.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                    radioButton_5.setLayoutParams(margin);

                    ImageView imgView_3 = new ImageView(this);
                    imgView_3.setScaleType(ImageView.ScaleType.FIT_START);
                    imgView_3.setLayoutParams(margin);
                    imgView_3.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_OP5));
                    rbtnLinearLayout_1.addView(radioButton_5);
                    rbtnLinearLayout_1.addView(imgView_3);
                    group_1.addView(rbtnLinearLayout_1);
                }
                radio_linear_layout_1.addView(group_1);
            } else if (CHKBOX) {
                chk1 = true;
                chkBox_1 = new CheckBox(this);
                chkBox_1.setText(Y_SystemInfo.v_OPLBL1);
                chkBox_1.setTextColor(Color.BLACK);
                chkBox_1.setBackgroundColor(Color.WHITE);
                // The box toggles itself before this runs, so SaveAnswer sees the new state.
                chkBox_1.setOnClickListener(v -> {
                    SaveAnswer("");
                    loadStatus(v_CurrentQuestionNo);
                });
                chkBox_1.setId(1);
                chkBox_1.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                chkBox_1.setLayoutParams(margin);

                ImageView imgView_1 = new ImageView(this);
                imgView_1.setScaleType(ImageView.ScaleType.FIT_START);
                imgView_1.setLayoutParams(margin);
                imgView_1.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_OP1));
                rbtnLinearLayout.addView(chkBox_1);
                rbtnLinearLayout.addView(imgView_1);
                group_1.addView(rbtnLinearLayout);

                LinearLayout rbtnLinearLayout_0 = new LinearLayout(this);
                rbtnLinearLayout_0.setOrientation(LinearLayout.HORIZONTAL);
                chk2 = true;
                chkBox_2 = new CheckBox(this);
                chkBox_2.setId(2);
                chkBox_2.setText(Y_SystemInfo.v_OPLBL2);
                chkBox_2.setTextColor(Color.BLACK);
                chkBox_2.setBackgroundColor(Color.WHITE);
                chkBox_2.setOnClickListener(v -> {
                    SaveAnswer("");
                    loadStatus(v_CurrentQuestionNo);
                });
                chkBox_2.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                chkBox_2.setLayoutParams(margin);

                ImageView imgView_2 = new ImageView(this);
                imgView_2.setScaleType(ImageView.ScaleType.FIT_START);
                imgView_2.setLayoutParams(margin);
                imgView_2.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_OP2));
                rbtnLinearLayout_0.addView(chkBox_2);
                rbtnLinearLayout_0.addView(imgView_2);
                group_1.addView(rbtnLinearLayout_0);

                if (!Y_SystemInfo.v_OP3.isEmpty() && !Y_SystemInfo.v_OP3.equalsIgnoreCase("null")) {
                    LinearLayout rbtnLinearLayout_1 = new LinearLayout(this);
                    rbtnLinearLayout_1.setOrientation(LinearLayout.HORIZONTAL);
                    chk3 = true;
                    chkBox_3 = new CheckBox(this);
                    chkBox_3.setId(3);
                    chkBox_3.setText(Y_SystemInfo.v_OPLBL3);
                    chkBox_3.setTextColor(Color.BLACK);
                    chkBox_3.setBackgroundColor(Color.WHITE);
                    chkBox_3.setOnClickListener(v -> {
                        SaveAnswer("");
                        loadStatus(v_CurrentQuestionNo);
                    });
                    chkBox_3.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                    chkBox_3.setLayoutParams(margin);

                    ImageView imgView_3 = new ImageView(this);
                    imgView_3.setScaleType(ImageView.ScaleType.FIT_START);
                    imgView_3.setLayoutParams(margin);
                    imgView_3.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_OP3));
                    rbtnLinearLayout_1.addView(chkBox_3);
                    rbtnLinearLayout_1.addView(imgView_3);
                    group_1.addView(rbtnLinearLayout_1);
                }

                if (!Y_SystemInfo.v_OP4.isEmpty() && !Y_SystemInfo.v_OP4.equalsIgnoreCase("null")) {
                    LinearLayout rbtnLinearLayout_1 = new LinearLayout(this);
                    rbtnLinearLayout_1.setOrientation(LinearLayout.HORIZONTAL);
                    chk4 = true;
                    chkBox_4 = new CheckBox(this);
                    chkBox_4.setId(4);
                    chkBox_4.setText(Y_SystemInfo.v_OPLBL4);
                    chkBox_4.setTextColor(Color.BLACK);
                    chkBox_4.setBackgroundColor(Color.WHITE);
                    chkBox_4.setOnClickListener(v -> {
                        SaveAnswer("");
                        loadStatus(v_CurrentQuestionNo);
                    });
                    chkBox_4.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                    chkBox_4.setLayoutParams(margin);

                    ImageView imgView_3 = new ImageView(this);
                    imgView_3.setScaleType(ImageView.ScaleType.FIT_START);
                    imgView_3.setLayoutParams(margin);
                    imgView_3.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_OP4));
                    rbtnLinearLayout_1.addView(chkBox_4);
                    rbtnLinearLayout_1.addView(imgView_3);
                    group_1.addView(rbtnLinearLayout_1);
                }

                if (!Y_SystemInfo.v_OP5.isEmpty() && !Y_SystemInfo.v_OP5.equalsIgnoreCase("null")) {
                    LinearLayout rbtnLinearLayout_1 = new LinearLayout(this);
                    rbtnLinearLayout_1.setOrientation(LinearLayout.HORIZONTAL);
                    chk5 = true;
                    chkBox_5 = new CheckBox(this);
                    chkBox_5.setId(5);
                    chkBox_5.setText(Y_SystemInfo.v_OPLBL5);
                    chkBox_5.setTextColor(Color.BLACK);
                    chkBox_5.setBackgroundColor(Color.WHITE);
                    chkBox_5.setOnClickListener(v -> {
                        SaveAnswer("");
                        loadStatus(v_CurrentQuestionNo);
                    });
                    chkBox_5.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                    chkBox_5.setLayoutParams(margin);

                    ImageView imgView_3 = new ImageView(this);
                    imgView_3.setScaleType(ImageView.ScaleType.FIT_START);
                    imgView_3.setLayoutParams(margin);
                    imgView_3.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_OP5));
                    rbtnLinearLayout_1.addView(chkBox_5);
                    rbtnLinearLayout_1.addView(imgView_3);
                    group_1.addView(rbtnLinearLayout_1);
                }
                radio_linear_layout_1.addView(group_1);
            } else if (TXTBOX) {
                // One box for the fill-in types; its input rules depend on BLKTYP.
                Qno_txtRsp = new EditText(this);
                LinearLayout radio = new LinearLayout(this);
                radio.setOrientation(LinearLayout.HORIZONTAL);
                Qno_txtRsp.setLayoutParams(margin);
                Qno_txtRsp.setPadding(20, 10, 0, 5);
                Qno_txtRsp.setClickable(true);
                Qno_txtRsp.setEms(10);
                Qno_txtRsp.setBackgroundResource(R.drawable.edittext_bg);
                Qno_txtRsp.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                Qno_txtRsp.setTextColor(Color.BLACK);
                Qno_txtRsp.setText("");
                Qno_txtRsp.setVisibility(View.VISIBLE);

                // BLKTYP 1 takes signed whole numbers of up to 10 characters, and 30 takes any
                // text forced to capitals with no length limit. The other fill-in type takes up to
                // 10 characters limited to digits, point, slash and minus.
                if (Y_SystemInfo.v_BlkTyp.equalsIgnoreCase("1")) {//NUMBER
                    Qno_txtRsp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    Qno_txtRsp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                } else if (Y_SystemInfo.v_BlkTyp.equalsIgnoreCase("30")) {
                    Qno_txtRsp.setInputType(InputType.TYPE_CLASS_TEXT);
                    Qno_txtRsp.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                } else {
                    Qno_txtRsp.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    Qno_txtRsp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});// No. of Char
                    // Accept only digits, '.', '/' and '-'
                    InputFilter[] digits = new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                        if (end > start) {
                            char[] acceptedCharacters = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', '/', '-'};
                            String input = new String(acceptedCharacters);
                            for (int i = start; i < end; i++)
                                if (!input.contains(String.valueOf(source.charAt(i)))) {
                                    String s = Qno_txtRsp.getText().toString().replace(source.toString(), "");
                                    Qno_txtRsp.setText(s);
                                    Qno_txtRsp.setSelection(Qno_txtRsp.getText().length());
                                    return "";
                                }
                        }
                        return null;
                    }};
                    // setFilters replaces the whole array, so the length filter is passed again
                    // together with this one.
                    Qno_txtRsp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), digits[0]});
                }

                radio.addView(Qno_txtRsp);
                // The numeric hint is shown only for types 1 and 11.
                if (Y_SystemInfo.v_BlkTyp.equalsIgnoreCase("1") || Y_SystemInfo.v_BlkTyp.equalsIgnoreCase("11"))
                    group_1.addView(HintTxtView("Numeric Inputs Only"));
                group_1.addView(radio);
                radio_linear_layout_1.addView(group_1);
            } else if (MATRIX) {
                // Built only when MATROW gave at least one row. editTextList is cleared first so
                // it holds exactly the boxes MatrixLayout creates for this question.
                if (matTxtCnt > 0) {
                    LinearLayout radio1 = new LinearLayout(this);
                    LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param1.gravity = Gravity.LEFT;
                    param1.setMargins(5, 10, 0, 10);
                    editTextList.clear();
                    radio1.setLayoutParams(param1);
                    radio1.setOrientation(LinearLayout.VERTICAL);
                    radio1.addView(HintTxtView("Input your Answer using P Q R S..."));
                    radio1.addView(MatrixLayout(matTxtCnt));
                    group_1.addView(radio1);
                    radio_linear_layout_1.addView(group_1);
                }
            } else if (IMGUPLOAD) {
                // For image upload, a button opens the choice between camera and gallery, and a
                // note states the JPG or PNG and 5 MB rules.
                btnSelectImage = new Button(this);
                btnSelectImage.setText(R.string.get_image);
                btnSelectImage.setSingleLine(true);

                txtNote = new TextView(this);
                txtNote.setTextSize(18f);
                txtNote.setText(Html.fromHtml("<font color=\"red\">Write your answer on paper and submit as Image.</font><br>File format should be JPG or PNG.<br>File Size should not more than 5 MB."), TextView.BufferType.SPANNABLE);

                //------------------------
                if (Y_SystemInfo.v_getESCORETST != null && !Y_SystemInfo.v_getESCORETST.isEmpty() && Y_SystemInfo.v_getESCORETST.equalsIgnoreCase("ESCORE")) {
                    txtNote.setText(Html.fromHtml("<font color=\"red\">Write your answer on paper and create a single PDF<br>for all answers to be uploaded at the end of the test.</font>"), TextView.BufferType.SPANNABLE);
                    btnSelectImage.setVisibility(View.GONE);

                    View view0 = new View(this);// Draw TOP LINE
                    LinearLayout.LayoutParams v0_0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
                    view0.setLayoutParams(v0_0);
                    view0.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BGR_ACTIONBARLINE));

                    LinearLayout radio6 = new LinearLayout(this);
                    radio6.setOrientation(LinearLayout.VERTICAL);
                    radio6.addView(txtNote);

                    group_1.addView(view0);
                    group_1.addView(radio6);
                    radio_linear_layout_1.addView(group_1);
                    return;
                } else btnSelectImage.setVisibility(View.VISIBLE);
                //------------------------

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    btnSelectImage.setLayoutParams(new LinearLayout.LayoutParams(280, ViewGroup.LayoutParams.WRAP_CONTENT));
                else btnSelectImage.setLayoutParams(new LinearLayout.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT));
                btnSelectImage.setBackgroundColor(BTN_BGRCOLOR);
                btnSelectImage.setTextColor(BTN_TXTCOLOR);
                btnSelectImage.setAllCaps(false);

                LinearLayout radio3 = new LinearLayout(this);
                radio3.setOrientation(LinearLayout.VERTICAL);
                radio3.addView(btnSelectImage);

                LinearLayout radio4 = new LinearLayout(this);
                radio4.setOrientation(LinearLayout.VERTICAL);
                radio4.addView(txtNote);

                // handlePermission only asks for permission; the image chooser opens without
                // waiting for the answer.
                btnSelectImage.setOnClickListener(view -> {
                    handlePermission();
                    SelectImage("IMG");
                });
                group_1.addView(radio3);
                group_1.addView(radio4);
                radio_linear_layout_1.addView(group_1);
            } else if (PDFUPLOAD) {
                txtNote = new TextView(this);
                txtNote.setTextSize(18f);
                txtNote.setText(Html.fromHtml("<font color=\"red\">Answer of this question will be uploaded as a PDF.<br>Write your answer on paper and create a single PDF<br>for these type of questions to be uploaded at the end of the test.</font>"), TextView.BufferType.SPANNABLE);
                // Both branches show the same note. The ESCORE branch returns early and so skips
                // the restore step, which for this type only clears v_base64_img.
                if (Y_SystemInfo.v_getESCORETST != null && !Y_SystemInfo.v_getESCORETST.isEmpty() && Y_SystemInfo.v_getESCORETST.equalsIgnoreCase("ESCORE")) {
                    View view0 = new View(this);// Draw TOP LINE
                    LinearLayout.LayoutParams v0_0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
                    view0.setLayoutParams(v0_0);
                    view0.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BGR_ACTIONBARLINE));

                    LinearLayout radio6 = new LinearLayout(this);
                    radio6.setOrientation(LinearLayout.VERTICAL);
                    radio6.addView(txtNote);

                    group_1.addView(view0);
                    group_1.addView(radio6);
                    radio_linear_layout_1.addView(group_1);
                    return;
                } else {
                    View view0 = new View(this);// Draw TOP LINE
                    LinearLayout.LayoutParams v0_0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
                    view0.setLayoutParams(v0_0);
                    view0.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BGR_ACTIONBARLINE));

                    LinearLayout radio6 = new LinearLayout(this);
                    radio6.setOrientation(LinearLayout.VERTICAL);
                    radio6.addView(txtNote);

                    group_1.addView(view0);
                    group_1.addView(radio6);
                    radio_linear_layout_1.addView(group_1);
                }
            } else if (SUBJECTIVE_TXTBOX) {
                // Long free-text box with at least 10 lines and no enter action on the keyboard.
                // Long press is disabled, so the copy and paste menu does not open.
                Qno_Subject_txtRsp = new EditText(this);
                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param2.gravity = Gravity.TOP | Gravity.LEFT;
                param2.setMargins(10, 30, 10, 10);
                LinearLayout radio12 = new LinearLayout(this);
                radio12.setOrientation(LinearLayout.HORIZONTAL);
                Qno_Subject_txtRsp.setLayoutParams(param2);
                Qno_Subject_txtRsp.setPadding(20, 10, 0, 5);
                Qno_Subject_txtRsp.setClickable(true);
                Qno_Subject_txtRsp.setEms(26);
                Qno_Subject_txtRsp.setGravity(Gravity.NO_GRAVITY);
                Qno_Subject_txtRsp.setSelection(0);
                Qno_Subject_txtRsp.setBackgroundResource(R.drawable.edittext_bg);
                Qno_Subject_txtRsp.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                Qno_Subject_txtRsp.setTextColor(Color.BLACK);
                Qno_Subject_txtRsp.setText("");
                Qno_Subject_txtRsp.setVisibility(View.VISIBLE);
                Qno_Subject_txtRsp.setRawInputType(InputType.TYPE_CLASS_TEXT);
                Qno_Subject_txtRsp.setMinLines(10);
                Qno_Subject_txtRsp.setLongClickable(false);

                radio12.addView(Qno_Subject_txtRsp);
                group_1.addView(radio12);
                radio_linear_layout_1.addView(group_1);
            } else if (HTML_TXTBOX) {
                // Same box as the subjective type, read back by SaveAnswer's HTML_TXTBOX branch.
                Qno_Html_txtRsp = new EditText(this);
                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param3.gravity = Gravity.TOP | Gravity.LEFT;
                param3.setMargins(10, 30, 10, 10);
                LinearLayout radio13 = new LinearLayout(this);
                radio13.setOrientation(LinearLayout.HORIZONTAL);
                Qno_Html_txtRsp.setLayoutParams(param3);
                Qno_Html_txtRsp.setPadding(20, 10, 0, 5);
                Qno_Html_txtRsp.setClickable(true);
                Qno_Html_txtRsp.setEms(26);
                Qno_Html_txtRsp.setGravity(Gravity.NO_GRAVITY);
                Qno_Html_txtRsp.setSelection(0);
                Qno_Html_txtRsp.setBackgroundResource(R.drawable.edittext_bg);
                Qno_Html_txtRsp.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                Qno_Html_txtRsp.setTextColor(Color.BLACK);
                Qno_Html_txtRsp.setText("");
                Qno_Html_txtRsp.setVisibility(View.VISIBLE);
                Qno_Html_txtRsp.setRawInputType(InputType.TYPE_CLASS_TEXT);
                Qno_Html_txtRsp.setMinLines(10);
                Qno_Html_txtRsp.setLongClickable(false);

                radio13.addView(Qno_Html_txtRsp);
                group_1.addView(radio13);
                radio_linear_layout_1.addView(group_1);
            }

            // ---------- MARK CHECKED IF PREV ANSWERED IS SAVE IN DATABASE  ------
            try {
                // Restores the saved answer and applies the freeze rules. An ans_id of 0 skips the
                // restore and applies only FreezeQuestion. Under freeze response, an answered
                // question is locked. Under FreezeQuestion, which CheckTestTopQTable sets when a
                // group's quota is answered, only unanswered questions are locked, so answered
                // ones stay editable.
                if (!Y_SystemInfo.v_OPTID.equalsIgnoreCase("0")) {
                    if (RBTN) {//--MCQ
                        // For radio questions ans_id holds a single option id, so exactly one
                        // button is checked.
                        if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("1"))
                            radioButton_1.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("2"))
                            radioButton_2.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("3"))
                            radioButton_3.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("4"))
                            radioButton_4.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("5"))
                            radioButton_5.setChecked(true);

                        if (Y_SystemInfo.IsActiveFreezeResponse) {
                            if (Y_SystemInfo.v_OPTXT != null && !Y_SystemInfo.v_OPTXT.isEmpty()) {
                                radioButton_1.setEnabled(false);
                                radioButton_1.setTextColor(Color.GRAY);
                                radioButton_2.setEnabled(false);
                                radioButton_2.setTextColor(Color.GRAY);
                                radioButton_3.setEnabled(false);
                                radioButton_3.setTextColor(Color.GRAY);
                                radioButton_4.setEnabled(false);
                                radioButton_4.setTextColor(Color.GRAY);
                                if (radioButton_5 != null) {
                                    radioButton_5.setEnabled(false);
                                    radioButton_5.setTextColor(Color.GRAY);
                                }
                            }
                        } else if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                radioButton_1.setEnabled(false);
                                radioButton_1.setTextColor(Color.GRAY);
                                radioButton_2.setEnabled(false);
                                radioButton_2.setTextColor(Color.GRAY);
                                radioButton_3.setEnabled(false);
                                radioButton_3.setTextColor(Color.GRAY);
                                radioButton_4.setEnabled(false);
                                radioButton_4.setTextColor(Color.GRAY);
                                if (radioButton_5 != null) {
                                    radioButton_5.setEnabled(false);
                                    radioButton_5.setTextColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (CHKBOX) {
                        // Checkbox ids are stored as concatenated digits, so contains finds each
                        // one. Example: 13 checks boxes 1 and 3.
                        if (Y_SystemInfo.v_OPTID.contains("1"))
                            chkBox_1.setChecked(true);
                        if (Y_SystemInfo.v_OPTID.contains("2"))
                            chkBox_2.setChecked(true);
                        if (Y_SystemInfo.v_OPTID.contains("3"))
                            chkBox_3.setChecked(true);
                        if (Y_SystemInfo.v_OPTID.contains("4"))
                            chkBox_4.setChecked(true);
                        if (Y_SystemInfo.v_OPTID.contains("5"))
                            chkBox_5.setChecked(true);

                        if (Y_SystemInfo.IsActiveFreezeResponse) {
                            if (Y_SystemInfo.v_OPTXT != null && !Y_SystemInfo.v_OPTXT.isEmpty()) {
                                chkBox_1.setEnabled(false);
                                chkBox_1.setTextColor(Color.GRAY);
                                if (chkBox_2 != null) {
                                    chkBox_2.setEnabled(false);
                                    chkBox_2.setTextColor(Color.GRAY);
                                }
                                if (chkBox_3 != null) {
                                    chkBox_3.setEnabled(false);
                                    chkBox_3.setTextColor(Color.GRAY);
                                }
                                if (chkBox_4 != null) {
                                    chkBox_4.setEnabled(false);
                                    chkBox_4.setTextColor(Color.GRAY);
                                }
                                if (chkBox_5 != null) {
                                    chkBox_5.setEnabled(false);
                                    chkBox_5.setTextColor(Color.GRAY);
                                }
                            }
                        } else if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                chkBox_1.setEnabled(false);
                                chkBox_1.setTextColor(Color.GRAY);
                                if (chkBox_2 != null) {
                                    chkBox_2.setEnabled(false);
                                    chkBox_2.setTextColor(Color.GRAY);
                                }
                                if (chkBox_3 != null) {
                                    chkBox_3.setEnabled(false);
                                    chkBox_3.setTextColor(Color.GRAY);
                                }
                                if (chkBox_4 != null) {
                                    chkBox_4.setEnabled(false);
                                    chkBox_4.setTextColor(Color.GRAY);
                                }
                                if (chkBox_5 != null) {
                                    chkBox_5.setEnabled(false);
                                    chkBox_5.setTextColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (TXTBOX) {
                        Qno_txtRsp.setText(Y_SystemInfo.v_OPTXT);
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_txtRsp.setEnabled(false);
                        }
                    } else if (MATRIX) {//v_Val_Matrix = PQR-RP-PRQ
                        // Splits the saved matrix text on dashes into the boxes in row order; an X
                        // or a missing part leaves a box empty. Example: PQ-X-R fills PQ, empty
                        // and R. An empty text splits into one empty part, so every box ends up
                        // empty.
                        String v_Val_Matrix = Y_SystemInfo.v_OPTXT;
                        String[] parts = v_Val_Matrix.split("-");

                        if (parts.length > 0) {
                            int i = 0;
                            for (EditText editText : editTextList) {
                                editText.setText(i >= parts.length || parts[i].equalsIgnoreCase("X") ? "" : parts[i]);
                                i++;
                            }
                        } else
                            for (EditText editText : editTextList)
                                editText.setText("");

                        // Locked only when some letter from P to W was saved, the same rule
                        // SaveAnswer uses.
                        if (Y_SystemInfo.IsActiveFreezeResponse) {
                            if (v_Val_Matrix != null && !v_Val_Matrix.isEmpty() && !v_Val_Matrix.equalsIgnoreCase("") &&
                                    (v_Val_Matrix.contains("P") || v_Val_Matrix.contains("Q") || v_Val_Matrix.contains("R") || v_Val_Matrix.contains("S") ||
                                            v_Val_Matrix.contains("T") || v_Val_Matrix.contains("U") || v_Val_Matrix.contains("V") || v_Val_Matrix.contains("W"))
                            ) {
                                for (EditText editText : editTextList) {
                                    editText.setEnabled(false);
                                    editText.setBackgroundColor(Color.GRAY);
                                }
                            }
                        } else if (Y_SystemInfo.FreezeQuestion) {
                            if (v_Val_Matrix.isEmpty()) {
                                for (EditText editText : editTextList) {
                                    editText.setEnabled(false);
                                    editText.setBackgroundColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (SUBJECTIVE_TXTBOX) {
                        Qno_Subject_txtRsp.setText(Y_SystemInfo.v_OPTXT);
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_Subject_txtRsp.setEnabled(false);
                        }
                    } else if (HTML_TXTBOX) {
                        Qno_Html_txtRsp.setText(Y_SystemInfo.v_OPTXT);
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_Html_txtRsp.setEnabled(false);
                        }
                    } else if (IMGUPLOAD) {
                        // A saved image is kept in v_base64_img, so the next save stores it again
                        // instead of clearing the answer. The button then shows the saved label
                        // and colour.
                        Y_SystemInfo.v_base64_img = "";
                        if (Y_SystemInfo.v_OPTXT != null && !Y_SystemInfo.v_OPTXT.isEmpty()) {
                            btnSelectImage.setText(R.string.image_saved);
                            btnSelectImage.setSingleLine(true);
                            btnSelectImage.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN));
                            Y_SystemInfo.v_base64_img = Y_SystemInfo.v_OPTXT;
                        }
                        // FreezeQuestion disables the image button only when no image has been
                        // saved.
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                btnSelectImage.setEnabled(false);
                        }
                    } else if (PDFUPLOAD) {
                        Y_SystemInfo.v_base64_img = "";
                    }
                } else {
                    // No restore happens for an ans_id of 0; only the FreezeQuestion lock applies.
                    if (RBTN) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                radioButton_1.setEnabled(false);
                                radioButton_1.setTextColor(Color.GRAY);
                                radioButton_2.setEnabled(false);
                                radioButton_2.setTextColor(Color.GRAY);
                                radioButton_3.setEnabled(false);
                                radioButton_3.setTextColor(Color.GRAY);
                                radioButton_4.setEnabled(false);
                                radioButton_4.setTextColor(Color.GRAY);
                                if (radioButton_5 != null) {
                                    radioButton_5.setEnabled(false);
                                    radioButton_5.setTextColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (CHKBOX) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                chkBox_1.setEnabled(false);
                                chkBox_1.setTextColor(Color.GRAY);
                                if (chkBox_2 != null) {
                                    chkBox_2.setEnabled(false);
                                    chkBox_2.setTextColor(Color.GRAY);
                                }
                                if (chkBox_3 != null) {
                                    chkBox_3.setEnabled(false);
                                    chkBox_3.setTextColor(Color.GRAY);
                                }
                                if (chkBox_4 != null) {
                                    chkBox_4.setEnabled(false);
                                    chkBox_4.setTextColor(Color.GRAY);
                                }
                                if (chkBox_5 != null) {
                                    chkBox_5.setEnabled(false);
                                    chkBox_5.setTextColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (TXTBOX) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                Qno_txtRsp.setEnabled(false);
                            }
                        }
                    } else if (MATRIX) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                for (EditText editText : editTextList) {
                                    editText.setEnabled(false);
                                    editText.setBackgroundColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (SUBJECTIVE_TXTBOX) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_Subject_txtRsp.setEnabled(false);
                        }
                    } else if (HTML_TXTBOX) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_Html_txtRsp.setEnabled(false);
                        }
                    } else if (IMGUPLOAD) {
                        Y_SystemInfo.v_base64_img = "";
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                btnSelectImage.setEnabled(false);
                        }
                    } else if (PDFUPLOAD) {
                        Y_SystemInfo.v_base64_img = "";
                    }
                }
            } catch (Exception err) {
                // If the restore above throws, the same restore runs again here. In this copy, the
                // ans_id 0 branch also checks the saved radio option and applies the
                // freeze-response lock.
                if (!Y_SystemInfo.v_OPTID.equalsIgnoreCase("0")) {
                    if (RBTN) {
                        if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("1"))
                            radioButton_1.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("2"))
                            radioButton_2.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("3"))
                            radioButton_3.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("4"))
                            radioButton_4.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("5"))
                            radioButton_5.setChecked(true);

                        if (Y_SystemInfo.IsActiveFreezeResponse) {
                            if (Y_SystemInfo.v_OPTXT != null && !Y_SystemInfo.v_OPTXT.isEmpty()) {
                                radioButton_1.setEnabled(false);
                                radioButton_1.setTextColor(Color.GRAY);
                                radioButton_2.setEnabled(false);
                                radioButton_2.setTextColor(Color.GRAY);
                                radioButton_3.setEnabled(false);
                                radioButton_3.setTextColor(Color.GRAY);
                                radioButton_4.setEnabled(false);
                                radioButton_4.setTextColor(Color.GRAY);
                                if (radioButton_5 != null) {
                                    radioButton_5.setEnabled(false);
                                    radioButton_5.setTextColor(Color.GRAY);
                                }
                            }
                        } else if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                radioButton_1.setEnabled(false);
                                radioButton_1.setTextColor(Color.GRAY);
                                radioButton_2.setEnabled(false);
                                radioButton_2.setTextColor(Color.GRAY);
                                radioButton_3.setEnabled(false);
                                radioButton_3.setTextColor(Color.GRAY);
                                radioButton_4.setEnabled(false);
                                radioButton_4.setTextColor(Color.GRAY);
                                if (radioButton_5 != null) {
                                    radioButton_5.setEnabled(false);
                                    radioButton_5.setTextColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (CHKBOX) {
                        if (Y_SystemInfo.v_OPTID.contains("1"))
                            chkBox_1.setChecked(true);
                        if (Y_SystemInfo.v_OPTID.contains("2"))
                            chkBox_2.setChecked(true);
                        if (Y_SystemInfo.v_OPTID.contains("3"))
                            chkBox_3.setChecked(true);
                        if (Y_SystemInfo.v_OPTID.contains("4"))
                            chkBox_4.setChecked(true);
                        if (Y_SystemInfo.v_OPTID.contains("5"))
                            chkBox_5.setChecked(true);

                        if (Y_SystemInfo.IsActiveFreezeResponse) {
                            if (Y_SystemInfo.v_OPTXT != null && !Y_SystemInfo.v_OPTXT.isEmpty()) {
                                chkBox_1.setEnabled(false);
                                chkBox_1.setTextColor(Color.GRAY);
                                if (chkBox_2 != null) {
                                    chkBox_2.setEnabled(false);
                                    chkBox_2.setTextColor(Color.GRAY);
                                }
                                if (chkBox_3 != null) {
                                    chkBox_3.setEnabled(false);
                                    chkBox_3.setTextColor(Color.GRAY);
                                }
                                if (chkBox_4 != null) {
                                    chkBox_4.setEnabled(false);
                                    chkBox_4.setTextColor(Color.GRAY);
                                }
                                if (chkBox_5 != null) {
                                    chkBox_5.setEnabled(false);
                                    chkBox_5.setTextColor(Color.GRAY);
                                }
                            }
                        } else if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                chkBox_1.setEnabled(false);
                                chkBox_1.setTextColor(Color.GRAY);
                                if (chkBox_2 != null) {
                                    chkBox_2.setEnabled(false);
                                    chkBox_2.setTextColor(Color.GRAY);
                                }
                                if (chkBox_3 != null) {
                                    chkBox_3.setEnabled(false);
                                    chkBox_3.setTextColor(Color.GRAY);
                                }
                                if (chkBox_4 != null) {
                                    chkBox_4.setEnabled(false);
                                    chkBox_4.setTextColor(Color.GRAY);
                                }
                                if (chkBox_5 != null) {
                                    chkBox_5.setEnabled(false);
                                    chkBox_5.setTextColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (TXTBOX) {
                        Qno_txtRsp.setText(Y_SystemInfo.v_OPTXT);
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_txtRsp.setEnabled(false);
                        }
                    } else if (MATRIX) {//v_Val_Matrix = PQR-RP-PRQ
                        String v_Val_Matrix = Y_SystemInfo.v_OPTXT;
                        String[] parts = v_Val_Matrix.split("-");

                        if (parts.length > 0) {
                            int i = 0;
                            for (EditText editText : editTextList) {
                                editText.setText(i >= parts.length || parts[i].equalsIgnoreCase("X") ? "" : parts[i]);
                                i++;
                            }
                        } else
                            for (EditText editText : editTextList)
                                editText.setText("");

                        if (Y_SystemInfo.IsActiveFreezeResponse) {
                            if (v_Val_Matrix != null && !v_Val_Matrix.isEmpty() && !v_Val_Matrix.equalsIgnoreCase("") &&
                                    (v_Val_Matrix.contains("P") || v_Val_Matrix.contains("Q") || v_Val_Matrix.contains("R") || v_Val_Matrix.contains("S") ||
                                            v_Val_Matrix.contains("T") || v_Val_Matrix.contains("U") || v_Val_Matrix.contains("V") || v_Val_Matrix.contains("W"))
                            ) {
                                for (EditText editText : editTextList) {
                                    editText.setEnabled(false);
                                    editText.setBackgroundColor(Color.GRAY);
                                }
                            }
                        } else if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                for (EditText editText : editTextList) {
                                    editText.setEnabled(false);
                                    editText.setBackgroundColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (SUBJECTIVE_TXTBOX) {
                        Qno_Subject_txtRsp.setText(Y_SystemInfo.v_OPTXT);
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_Subject_txtRsp.setEnabled(false);
                        }
                    } else if (HTML_TXTBOX) {
                        Qno_Html_txtRsp.setText(Y_SystemInfo.v_OPTXT);
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_Html_txtRsp.setEnabled(false);
                        }
                    } else if (IMGUPLOAD) {
                        Y_SystemInfo.v_base64_img = "";
                        if (Y_SystemInfo.v_OPTXT != null && !Y_SystemInfo.v_OPTXT.isEmpty()) {
                            btnSelectImage.setText(R.string.image_saved);
                            btnSelectImage.setSingleLine(true);
                            btnSelectImage.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.RF_CONTENT_OPEN));
                            Y_SystemInfo.v_base64_img = Y_SystemInfo.v_OPTXT;
                        }
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                btnSelectImage.setEnabled(false);
                        }
                    } else if (PDFUPLOAD) {
                        Y_SystemInfo.v_base64_img = "";
                    }
                } else {
                    if (RBTN) {
                        if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("1"))
                            radioButton_1.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("2"))
                            radioButton_2.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("3"))
                            radioButton_3.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("4"))
                            radioButton_4.setChecked(true);
                        else if (Y_SystemInfo.v_OPTID.equalsIgnoreCase("5"))
                            radioButton_5.setChecked(true);

                        if (Y_SystemInfo.IsActiveFreezeResponse) {
                            if (Y_SystemInfo.v_OPTXT != null && !Y_SystemInfo.v_OPTXT.isEmpty()) {
                                radioButton_1.setEnabled(false);
                                radioButton_1.setTextColor(Color.GRAY);
                                radioButton_2.setEnabled(false);
                                radioButton_2.setTextColor(Color.GRAY);
                                radioButton_3.setEnabled(false);
                                radioButton_3.setTextColor(Color.GRAY);
                                radioButton_4.setEnabled(false);
                                radioButton_4.setTextColor(Color.GRAY);
                                if (radioButton_5 != null) {
                                    radioButton_5.setEnabled(false);
                                    radioButton_5.setTextColor(Color.GRAY);
                                }
                            }
                        } else if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                radioButton_1.setEnabled(false);
                                radioButton_1.setTextColor(Color.GRAY);
                                radioButton_2.setEnabled(false);
                                radioButton_2.setTextColor(Color.GRAY);
                                radioButton_3.setEnabled(false);
                                radioButton_3.setTextColor(Color.GRAY);
                                radioButton_4.setEnabled(false);
                                radioButton_4.setTextColor(Color.GRAY);
                                if (radioButton_5 != null) {
                                    radioButton_5.setEnabled(false);
                                    radioButton_5.setTextColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (CHKBOX) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                chkBox_1.setEnabled(false);
                                chkBox_1.setTextColor(Color.GRAY);
                                if (chkBox_2 != null) {
                                    chkBox_2.setEnabled(false);
                                    chkBox_2.setTextColor(Color.GRAY);
                                }
                                if (chkBox_3 != null) {
                                    chkBox_3.setEnabled(false);
                                    chkBox_3.setTextColor(Color.GRAY);
                                }
                                if (chkBox_4 != null) {
                                    chkBox_4.setEnabled(false);
                                    chkBox_4.setTextColor(Color.GRAY);
                                }
                                if (chkBox_5 != null) {
                                    chkBox_5.setEnabled(false);
                                    chkBox_5.setTextColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (TXTBOX) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_txtRsp.setEnabled(false);
                        }
                    } else if (MATRIX) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty()) {
                                for (EditText editText : editTextList) {
                                    editText.setEnabled(false);
                                    editText.setBackgroundColor(Color.GRAY);
                                }
                            }
                        }
                    } else if (SUBJECTIVE_TXTBOX) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_Subject_txtRsp.setEnabled(false);
                        }
                    } else if (HTML_TXTBOX) {
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                Qno_Html_txtRsp.setEnabled(false);
                        }
                    } else if (IMGUPLOAD) {
                        Y_SystemInfo.v_base64_img = "";
                        if (Y_SystemInfo.FreezeQuestion) {
                            if (Y_SystemInfo.v_OPTXT == null || Y_SystemInfo.v_OPTXT.isEmpty())
                                btnSelectImage.setEnabled(false);
                        }
                    } else if (PDFUPLOAD) {
                        Y_SystemInfo.v_base64_img = "";
                    }
                }
                Log.e("An error occurred:", err.toString());
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    // Permission
    //1 request permission
    void handlePermission() {
        // Requests read access to shared storage for the gallery path when it has not been
        // granted. The request is asynchronous, and its result only resets the observer state, so
        // the chooser the caller opens does not depend on it.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, SELECT_IMAGE);
        }
    }

    /**
     * IMG clears the pending image and offers camera or gallery; the gallery result returns with
     * request code 2. The PDF case clears v_base64_pdf and opens a file picker for application/pdf
     * with request code 3.
     */
    private void SelectImage(String Typ) {
        switch (Typ) {
            case "IMG":
                Y_SystemInfo.v_base64_img = "";
                CharSequence[] items = {"Capture Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Get Image...");
                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Capture Photo"))
                        OpenCamera();
                    else if (items[item].equals("Choose from Gallery")) {
                        startActivityForResult(
                                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                2);
                    } else if (items[item].equals("Cancel"))
                        dialog.dismiss();
                });
                builder.show();
                break;
            case "PDF":
                Y_SystemInfo.v_base64_pdf = "";
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setType("application/pdf");
                startActivityForResult(intent, 3);
                break;
        }
    }

    /**
     * Without camera permission it only asks, using request code 1, and returns; the user taps the
     * button again once permission is granted. With permission it starts the capture.
     */
    public void OpenCamera() {
        if (checkSelfPermission(android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    1);
        } else
            dispatchTakePictureIntent();
    }

    /**
     * Starts the camera only if some app can handle the capture intent. The photo goes into a
     * fresh file from createImageFile, shared through FileProvider under the package name plus
     * .provider. That authority must match the provider declared for the app.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ignored) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                String extensionTemp;
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                // The extension includes its dot, so the temp file's .jpg passes the
                // equalsIgnoreCase test.
                extensionTemp = photoFile.getName().substring(photoFile.getName().lastIndexOf("."));

                if (mime.getMimeTypeFromExtension(extensionTemp) != null || extensionTemp.equalsIgnoreCase(".JPG") || extensionTemp.equalsIgnoreCase(".PNG")) {
                    // The file was just created and is empty, so its size is 0 MB and the camera
                    // normally starts with REQUEST_TAKE_PHOTO below.
                    long v_img_len = photoFile.length() / 1024 / 1024;
                    if (v_img_len > 5) {
                        startActivityForResult(takePictureIntent, 3);
                        return;
                    }
                    Uri photoURI = FileProvider.getUriForFile(this,
                            Y_SystemInfo.v_package_name + ".provider",
                            photoFile);
                    // With EXTRA_OUTPUT the camera writes the full image to this file, and
                    // show_photo reads it by path rather than from the result intent.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                } else {
                    new Y_SystemInfo().SHOWALERT("SYSTEM", "File format should be JPG or PNG!");
                }
            }
        }
    }

    /**
     * Creates an empty .jpg in an ImagesTemp folder under the appNM name. From Android 11 on it
     * uses the app's external files directory; before that, the shared external storage root.
     * createTempFile adds random digits after the IMG- prefix, and the path is kept in
     * currentEscorePhotoPath.
     */
    private File createImageFile() throws IOException {
        File storageDir;
        // Create an image file name
        String imageFileName = "IMG-" + System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            storageDir = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp"), "");
            final File exDir = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "")), "");
            if (!exDir.exists()) {
                boolean mkdir = exDir.mkdir();
                Log.d("mkdir", String.valueOf(mkdir));
            }

            final File dir = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp"), "");
            if (!dir.exists()) {
                boolean mkdir = dir.mkdir();
                Log.d("mkdir", String.valueOf(mkdir));
            }
        } else {
            // mkdir creates only one level, so the appNM folder is made before ImagesTemp.
            storageDir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp");
            final File exDir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
            if (!exDir.exists()) {
                boolean mkdir = exDir.mkdir();
                Log.d("mkdir", String.valueOf(mkdir));
            }

            final File dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp");
            if (!dir.exists()) {
                boolean mkdir = dir.mkdir();
                Log.d("mkdir", String.valueOf(mkdir));
            }
        }

        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        currentEscorePhotoPath = image.getAbsolutePath();

        return image;
    }

    /**
     * Returns true when the file is larger than 5 MB counted in whole megabytes, so callers treat
     * true as a rejection. Example: 5,900,000 bytes gives 5 after integer division and passes;
     * 6,291,456 bytes gives 6 and fails.
     */
    public boolean checkFileSize(File f) {
        boolean isValid = false;
        long v_img_len;
        try {
            v_img_len = f.length() / 1024 / 1024;//1 mb = 1048576 bytes
            if (v_img_len > 5)
                isValid = true;
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
        return isValid;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera permission request of an image answer is no minimization either.
        if (observer != null) observer.AppState = "START";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera, gallery or file picker that this test opened is no minimization.
        if (observer != null) observer.AppState = "START";
        if (resultCode == RESULT_OK) {
            // Camera result: the preview dialog handles the size check, the copy, the downsizing
            // and the save.
            if (requestCode == REQUEST_TAKE_PHOTO) {//getPic then send to show photo
                show_photo(data, requestCode);
            } else if (requestCode == 2) {// Get image from gallery
                // Gallery result: the DATA column gives the picked image's file path, which is
                // used for decoding and for the format and size checks.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = this.getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                if (picturePath == null) {
                    new Y_SystemInfo().SHOWALERT("SYSTEM", "Image could not be read!");
                    return;
                }
                photo = BitmapFactory.decodeFile(picturePath);
                File f = new File(picturePath);

                String extensionTemp;
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                // The extension keeps its dot here; the MimeTypeMap lookup drops the dot. The file
                // passes when the map knows the extension or when it is JPG or PNG.
                extensionTemp = f.getName().substring(f.getName().lastIndexOf("."));

                if (mime.getMimeTypeFromExtension(extensionTemp.substring(1)) == null && !extensionTemp.equalsIgnoreCase(".JPG") && !extensionTemp.equalsIgnoreCase(".PNG")) {
                    new Y_SystemInfo().SHOWALERT("SYSTEM", "File format should be JPG or PNG!");
                } else {
                    // Size in whole megabytes, as in checkFileSize, so only 6 MB and up is
                    // refused.
                    long v_img_len = f.length() / 1024 / 1024;
                    if (v_img_len > 5) {
                        new Y_SystemInfo().SHOWALERT("SYSTEM", "File Size should not be more than 5 MB!");
                    } else {
                        // Spaces are removed from the base64 text. Then the answer is saved, the
                        // status refreshed and the question redrawn so the button shows the saved
                        // state.
                        Y_SystemInfo.v_base64_img = Y_SystemInfo.constant_data_file.getEncoded64DoubtsImageStringFromBitmap(photo).replace(" ", "");
                        if (!Y_SystemInfo.v_base64_img.isEmpty()) {
                            SaveAnswer("");// AUTO SAVE THE ANSWER
                            loadStatus(v_CurrentQuestionNo);
                            display_question(v_CurrentQuestionNo);
                        }
                    }
                }
            } else if (requestCode == 3) {// File too large
                new Y_SystemInfo().SHOWALERT("SYSTEM", "File Size should not be more than 5 MB!");
            }
        }
    }

    /**
     * Preview of a captured photo. The raw file is size-checked, moved from ImagesTemp to ESCORE
     * by copyFile, then downsized by decodeFile, which overwrites the ESCORE copy. The Save button
     * encodes the bitmap, saves the answer, deletes both folders and redraws the question.
     */
    void show_photo(Intent data, int requestCode) {
        Dialog photo_dialog;
        Button share_btn;
        ImageView imgview;

        try {
            photo_dialog = new Dialog(Y_SystemInfo.context);
            photo_dialog.setContentView(R.layout.c2_videophoto_preview);
            photo_dialog.setCanceledOnTouchOutside(false);
            share_btn = photo_dialog.findViewById(R.id.share_btn);
            share_btn.setText(R.string.save);
            imgview = photo_dialog.findViewById(R.id.imageView1);
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
            return;
        }

        try {
            File f = new File(currentEscorePhotoPath);
            // The raw capture is checked before any copying; a file that is too large stops here
            // without showing the preview.
            if (checkFileSize(f)) {
                new Y_SystemInfo().SHOWALERT("SYSTEM", "File Size should not be more than 5 MB!");
                return;
            }
            //--------- -- RESIZE -------------------
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The ESCORE path reuses the temp file name with the folder name swapped, and the
                // folder is made first so the copy has somewhere to go.
                destFile = new File(currentEscorePhotoPath.replace("ImagesTemp", "ESCORE"));
                try {
                    final File dir = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ESCORE"), "");
                    if (!dir.exists()) {
                        boolean mkdir = dir.mkdir();
                        Log.d("mkdir", String.valueOf(mkdir));
                    }
                    copyFile(f, destFile);
                } catch (IOException fileError) {
                    Log.e("An error occurred:", fileError.toString());
                }
            } else {
                destFile = new File(currentEscorePhotoPath.replace("ImagesTemp", "ESCORE"));
                try {
                    final File dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ESCORE");
                    if (!dir.exists()) {
                        boolean mkdir = dir.mkdir();
                        Log.d("mkdir", String.valueOf(mkdir));
                    }
                    copyFile(f, destFile);
                } catch (IOException fileError) {
                    Log.e("An error occurred:", fileError.toString());
                }
            }
            // photo becomes the downsized bitmap, and the Save button encodes this same object.
            photo = decodeFile(destFile);
            imgview.setImageBitmap(photo);
            share_btn.setOnClickListener(v -> {
                if (requestCode == REQUEST_TAKE_PHOTO) {
                    photo_dialog.dismiss();
                    // Encodes the downsized bitmap, not the raw capture.
                    Y_SystemInfo.v_base64_img = Y_SystemInfo.constant_data_file.getEncoded64DoubtsImageStringFromBitmap(photo).replace(" ", "");
                    SaveAnswer("");// AUTO SAVE THE ANSWER
                    loadStatus(v_CurrentQuestionNo);
                    // Deletes the ESCORE copy and any leftover temp files once the image is stored
                    // as text in the answer.
                    DeleteFiles();// Remove the temporary image files
                    display_question(v_CurrentQuestionNo);
                }
            });
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }

        try {
            // The dialog opens only for a camera result and only when a bitmap reached the image
            // view.
            if (requestCode == REQUEST_TAKE_PHOTO && imgview.getDrawable() != null) {
                photo_dialog.show();
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Deletes the files directly inside ESCORE, then those inside ImagesTemp, then each folder.
     * The walk goes one level deep, and File.delete removes a folder only when it is empty.
     */
    public void DeleteFiles() {
        try {
            File directory;
            String[] files;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                directory = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ESCORE"), "");
                if (directory.isDirectory()) {
                    // Get all the names of the files present int the directory in an array
                    files = directory.list();
                    if (files != null)
                        // Delete each file
                        for (String file : files)
                            Log.d("delete", String.valueOf(new File(directory, file).delete()));
                    Log.d("delete", String.valueOf(directory.delete()));
                }
                //IMAGE TEMP DELETE
                directory = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp"), "");
            } else {
                directory = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ESCORE");
                if (directory.isDirectory()) {
                    // Get all the names of the files present int the directory in an array
                    files = directory.list();
                    if (files != null)
                        // Delete each file
                        for (String file : files)
                            Log.d("delete", String.valueOf(new File(directory, file).delete()));
                    Log.d("delete", String.valueOf(directory.delete()));
                }
                //IMAGE TEMP DELETE
                directory = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp");
            }
            if (directory.isDirectory()) {
                // Get all the names of the files present int the directory in an array
                files = directory.list();
                if (files != null)
                    // Delete each file
                    for (String file : files)
                        Log.d("delete", String.valueOf(new File(directory, file).delete()));
                Log.d("delete", String.valueOf(directory.delete()));
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * This function decodes the Bitmap.
     */
    private Bitmap decodeFile(File f) {
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the image size; no pixels are decoded.
        o.inJustDecodeBounds = true;

        try {
            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();
        } catch (IOException e) {
            Log.e("An error occurred:", e.toString());
        }

        //The new size we want to scale to
        final int REQUIRED_SIZE = 1024;


        // scaling options
        int scale = 1;

        if (o.outHeight > REQUIRED_SIZE || o.outWidth > REQUIRED_SIZE) {
            // Picks the power of two that brings the longer side to at most 1024. Example: 4000 by
            // 3000 gives log(0.256)/log(0.5) = 1.97, rounded up to 2, so scale 4 and a 1000 by 750
            // bitmap. A longest side of exactly 2048 gives scale 2. Powers of two are used because
            // BitmapFactory rounds inSampleSize down to one.
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(REQUIRED_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        FileInputStream stream;
        Bitmap img = null;
        try {
            //Decode with inSampleSize
            stream = new FileInputStream(f);
            img = BitmapFactory.decodeStream(stream, null, o2);
            stream.close();
        } catch (IOException e) {
            Log.e("An error occurred:", e.toString());
        }

        FileOutputStream out = null;
        try {
            // Writes the downsized bitmap as a quality-100 JPEG to destFile. show_photo passes
            // that same file in to be decoded, so the copy is replaced by the smaller image.
            out = new FileOutputStream(destFile);
            if (img != null)
                img.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
        return img;
    }

    /**
     * Moves the file: it copies all bytes through channels, then deletes the source. A missing
     * source leaves dest untouched, and errors after opening are only logged.
     */
    private void copyFile(File source, File dest) throws IOException {
        if (source.exists()) {
            FileChannel src = null;
            FileChannel dest1 = null;
            try {
                FileInputStream in = new FileInputStream(source);
                src = in.getChannel();
                FileOutputStream out = new FileOutputStream(dest);
                dest1 = out.getChannel();
                //noinspection ConstantConditions
                if (dest1 != null && src != null)
                    dest1.transferFrom(src, 0, src.size());

                if (src != null) {
                    Log.d("delete", String.valueOf(source.delete()));
                    src.close();
                }
                if (dest1 != null)
                    dest1.close();
            } catch (Exception err) {
                Log.e("An error occurred:", err.toString());
            }
        }
    }

    /**
     * Saves the current answer, then offers instructions, a REVIEW mark, clear and final submit.
     * REVIEW runs SaveAnswer with that value, which toggles the mark as in SaveAnswer's
     * transitions. Clear empties the controls and saves, so the question becomes UNANSWER, or
     * stays REVIEWBLANK if it had that mark.
     */
    public void open_Action_dialog(View v) {
        try {
            SaveAnswer("ACTION");
            loadStatus(v_CurrentQuestionNo);
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.s3_layout_btn);
            final TextView txtInstruction = dialog.findViewById(R.id.txtInstruction);
            final TextView txtReview = dialog.findViewById(R.id.txtReview);
            final TextView txtClear = dialog.findViewById(R.id.txtClear);
            txtClear.setVisibility(View.VISIBLE);
            // Under freeze response the Clear entry is hidden, because saved answers are locked.
            if (Y_SystemInfo.IsActiveFreezeResponse) txtClear.setVisibility(View.GONE);
            final TextView txtSubmit = dialog.findViewById(R.id.txtFnlSubmit);
            txtInstruction.setText(R.string.view_test_instructions);
            txtSubmit.setText(R.string.test_final_submit);
            dialog.show();

            txtInstruction.setOnClickListener(v1 -> {
                Y_SystemInfo.constant_data_file.ts_instruction();
                dialog.dismiss();
            });

            txtReview.setOnClickListener(v12 -> {
                SaveAnswer("REVIEW");
                loadStatus(v_CurrentQuestionNo);
                dialog.dismiss();
            });

            txtClear.setOnClickListener(v13 -> {
                ClearAnswer();
                SaveAnswer("CLEAR");
                loadStatus(v_CurrentQuestionNo);
                getCountQuestion(""); // UNANSWER or REVIEWBLANK
                dialog.dismiss();
            });

            txtSubmit.setOnClickListener(v14 -> {
                int BTN_TXTCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
                int BTN_BGRCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);
                AlertDialog.Builder builder = new AlertDialog.Builder(Y_SystemInfo.context);
                try {
                    // Final submit asks for confirmation. Yes saves, records the final submission,
                    // prepares the upload arrays and shows a non-cancelable alert whose OK opens
                    // S3A_CheckNetwork and closes this screen.
                    builder.setTitle("Alert").setMessage("Do you want to final submit the test?").setNegativeButton("No",
                                    (dialogInterface, i) -> dialogInterface.dismiss()).setPositiveButton("Yes",
                                    (dialog1, which) -> {
                                        SaveAnswer("SUBMIT");
                                        loadStatus(v_CurrentQuestionNo);
                                        Y_SystemInfo.constant_data_file.SaveFinalTest("1011");//Final Submit
                                        Y_SystemInfo.PrepareArraysForUpload("OLT");
                                        // -----------------Redirect to Next activity----------------------
                                        try {
                                            AlertDialog.Builder b = new AlertDialog.Builder(Y_SystemInfo.context);
                                            b.setTitle("Test Finished").setMessage("Test Submitted by User." + "\n\n" + "Turn on Internet and Upload your Test.").setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).
                                                    setPositiveButton("OK", (dialog2, id) -> {
                                                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, S3A_CheckNetwork.class));
                                                        ((AppCompatActivity) Y_SystemInfo.context).finish();
                                                    });
                                            AlertDialog alert1 = b.create();
                                            alert1.show();

                                            LinearLayout.LayoutParams positiveButtonLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            positiveButtonLL.setMargins(20, 0, 0, 0);
                                            alert1.getButton(AlertDialog.BUTTON_POSITIVE).setLayoutParams(positiveButtonLL);
                                            alert1.getButton(AlertDialog.BUTTON_POSITIVE).setElevation(5);
                                            alert1.getButton(AlertDialog.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                                            alert1.getButton(AlertDialog.BUTTON_POSITIVE).setHeight(20);
                                            alert1.getButton(AlertDialog.BUTTON_POSITIVE).setWidth(150);
                                            alert1.getButton(AlertDialog.BUTTON_POSITIVE).setSingleLine(true);
                                            alert1.getButton(AlertDialog.BUTTON_POSITIVE).setMaxLines(1);
                                            alert1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BTN_TXTCOLOR);
                                            alert1.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(BTN_BGRCOLOR);

                                            alert1.getButton(AlertDialog.BUTTON_NEGATIVE).setElevation(5);
                                            alert1.getButton(AlertDialog.BUTTON_NEGATIVE).setPadding(2, 2, 2, 2);
                                            alert1.getButton(AlertDialog.BUTTON_NEGATIVE).setHeight(20);
                                            alert1.getButton(AlertDialog.BUTTON_NEGATIVE).setWidth(150);
                                            alert1.getButton(AlertDialog.BUTTON_NEGATIVE).setSingleLine(true);
                                            alert1.getButton(AlertDialog.BUTTON_NEGATIVE).setMaxLines(1);
                                            alert1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BTN_TXTCOLOR);
                                            alert1.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(BTN_BGRCOLOR);
                                        } catch (Exception err) {
                                            Log.e("An error occurred:", err.toString());
                                        }
                                        dialog1.dismiss();
                                    }).setIcon(android.R.drawable.ic_dialog_alert);
                    AlertDialog alert2 = builder.create();
                    alert2.show();

                    LinearLayout.LayoutParams positiveButtonLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    positiveButtonLL.setMargins(20, 0, 0, 0);
                    alert2.getButton(AlertDialog.BUTTON_POSITIVE).setLayoutParams(positiveButtonLL);
                    alert2.getButton(AlertDialog.BUTTON_POSITIVE).setElevation(5);
                    alert2.getButton(AlertDialog.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                    alert2.getButton(AlertDialog.BUTTON_POSITIVE).setHeight(20);
                    alert2.getButton(AlertDialog.BUTTON_POSITIVE).setWidth(150);
                    alert2.getButton(AlertDialog.BUTTON_POSITIVE).setSingleLine(true);
                    alert2.getButton(AlertDialog.BUTTON_POSITIVE).setMaxLines(1);
                    alert2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BTN_TXTCOLOR);
                    alert2.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(BTN_BGRCOLOR);

                    alert2.getButton(AlertDialog.BUTTON_NEGATIVE).setElevation(5);
                    alert2.getButton(AlertDialog.BUTTON_NEGATIVE).setPadding(2, 2, 2, 2);
                    alert2.getButton(AlertDialog.BUTTON_NEGATIVE).setHeight(20);
                    alert2.getButton(AlertDialog.BUTTON_NEGATIVE).setWidth(150);
                    alert2.getButton(AlertDialog.BUTTON_NEGATIVE).setSingleLine(true);
                    alert2.getButton(AlertDialog.BUTTON_NEGATIVE).setMaxLines(1);
                    alert2.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BTN_TXTCOLOR);
                    alert2.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(BTN_BGRCOLOR);
                } catch (Exception err) {
                    Log.e("An error occurred:", err.toString());
                }
                // The action menu closes as soon as the confirmation appears.
                dialog.dismiss();
            });
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * This method shows list of all subjects.
     */
    public void open_Subject_dialog(View v) {
        // Saves the current answer, then lists the selected subjects. Picking one sets
        // v_SelSubListItem and rebuilds v_arr_QNO. That rebuild also sets v_SubjectFirstQuestion
        // to the subject's first question, or 1 for All Subjects, and that question is then shown.
        try {
            SaveAnswer("SUBJECT");
            loadStatus(v_CurrentQuestionNo);
            Dialog SubjectDialog = new Dialog(this);
            SubjectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            SubjectDialog.setContentView(R.layout.s3_layout_popsubject);
            Y_SystemInfo.PopSubjectListView = SubjectDialog.findViewById(R.id.PopSubjectListView);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.s3_row_popsubject, R.id.txtSubtitle, Y_SystemInfo.arr_SelExSubNM);
            Y_SystemInfo.PopSubjectListView.setAdapter(adapter);
            Y_SystemInfo.PopSubjectListView.setOnItemClickListener((parent, view, position, id) -> {
                Y_SystemInfo.v_SelSubListItem = Y_SystemInfo.PopSubjectListView.getItemAtPosition(position).toString();
                TxtSubject.setText(Y_SystemInfo.PopSubjectListView.getItemAtPosition(position).toString());
                //------------Create Subject wise Question Array----------
                CreateQArray();//v_SelSubListItem -> "All Subjects" or Subject Name
                display_question(v_SubjectFirstQuestion);//if not "All Subjects" then display first question of that subject
                SubjectDialog.dismiss();
            });
            SubjectDialog.show();
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Clears the answer controls of the current question.
     */
    public void ClearAnswer() {
        // Only the controls change; callers save afterwards, as the Clear action does. For an
        // image question, the button goes back to its Get Image look and the pending image is
        // dropped.
        try {
            if (RBTN) {
                radioButton_1.setChecked(false);
                radioButton_2.setChecked(false);
                if (radioButton_3 != null)
                    radioButton_3.setChecked(false);
                if (radioButton_4 != null)
                    radioButton_4.setChecked(false);
                if (radioButton_5 != null)
                    radioButton_5.setChecked(false);
            } else if (CHKBOX) {
                chkBox_1.setChecked(false);
                chkBox_2.setChecked(false);
                if (chkBox_3 != null)
                    chkBox_3.setChecked(false);
                if (chkBox_4 != null)
                    chkBox_4.setChecked(false);
                if (chkBox_5 != null)
                    chkBox_5.setChecked(false);
            } else if (TXTBOX) {
                Qno_txtRsp.setText("");
            } else if (MATRIX) {
                for (EditText editText : editTextList)
                    editText.setText("");
            } else if (IMGUPLOAD) {
                int BTN_BGRCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);
                btnSelectImage.setBackgroundColor(BTN_BGRCOLOR);
                btnSelectImage.setText(R.string.get_image);
                btnSelectImage.setSingleLine(true);
                Y_SystemInfo.v_base64_img = "";
            } else if (PDFUPLOAD) {
                Y_SystemInfo.v_base64_img = "";
            } else if (SUBJECTIVE_TXTBOX) {
                Qno_Subject_txtRsp.setText("");
            } else if (HTML_TXTBOX) {
                Qno_Html_txtRsp.setText("");
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Loads the question count and the subject-wise question ranges of the current test.
     */
    public void GetTestParam() {
        // Stays null unless the firstques text below contains a # separator. Example:
        // Physics;1;1,2,#Chemistry;3;3,4, gives two entries, while a text without # leaves it
        // null.
        Y_SystemInfo.v_arr_SubString = null;
        String strcmd = "";
        try {
            strcmd = "select qcount, firstques from testparam where testid="
                    + Y_SystemInfo.v_test_id + " ";
            Cursor cur_EXAM = Y_SystemInfo.sqLiteDatabase.rawQuery(strcmd, null);
            if (cur_EXAM.getCount() > 0) {
                cur_EXAM.moveToFirst();
                // qcount replaces the count read from preferences.
                Y_SystemInfo.v_test_ques_no = cur_EXAM.getString(cur_EXAM.getColumnIndex("qcount"));
                strcmd = cur_EXAM.getString(cur_EXAM.getColumnIndex("firstques"));
            } else strcmd = "";
            cur_EXAM.close();

            if (!strcmd.equalsIgnoreCase(""))
                if (strcmd.contains("#"))
                    Y_SystemInfo.v_arr_SubString = strcmd.split("#");
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Reads this test's settings from the parallel lists v_arr_EXID, v_arr_ExSettings and
     * v_arr_subNM, which match on the same index. The G counters and the question-time,
     * section-time and freeze-response flags are reset first.
     */
    void LoadTestSettings() {
        try {
            Y_SystemInfo.GQuestionJump = 0;
            Y_SystemInfo.GSectionJump = 0;
            Y_SystemInfo.GQuestionTime = 0;
            Y_SystemInfo.GOptionType = 0;
            Y_SystemInfo.GFreezeResponse = 0;
            Y_SystemInfo.GFreezeQuestion = 0;
            Y_SystemInfo.IsActiveQueTime = false;
            Y_SystemInfo.IsActiveSecTime = false;
            Y_SystemInfo.IsActiveFreezeResponse = false;
            Y_SystemInfo.HmpSectionTime.clear();
            for (int i = 0; i < Y_SystemInfo.v_arr_EXID.size(); i++) {
                if (Y_SystemInfo.v_arr_EXID.get(i).equals(Y_SystemInfo.v_test_id)) {
                    // Entries are separated by # or |, and each entry is KEY:value. Example:
                    // QUESTIONTIME:0|SECTIONTIME:30,40#FREEZERESPONSE:1 with the subjects
                    // Physics,Chemistry gives section times of 1800000 and 2400000 ms and turns
                    // freeze response on.
                    String[] CurrentExSettings = Y_SystemInfo.v_arr_ExSettings.get(i).replace("|", "#").split("#");
                    String[] CurrentSubNM = Y_SystemInfo.v_arr_subNM.get(i).split(",");//ALL SUBJECT
                    if (CurrentExSettings.length > 0) {
                        for (String currentExSetting : CurrentExSettings) {
                            if (currentExSetting.contains(":")) {
                                String[] secSubData = currentExSetting.split(":");
                                // Entries without exactly one colon, or with an empty value, are
                                // skipped.
                                if (secSubData.length == 2) {
                                    if (!secSubData[1].isEmpty()) {
                                        if (secSubData[0].equalsIgnoreCase("SECTIONTIME"))
                                        {
                                            Y_SystemInfo.IsActiveSecTime = false;
                                            // Section times apply only when the value is not 0 and
                                            // there is one time per subject; otherwise the flag
                                            // stays off.
                                            if (!secSubData[1].equalsIgnoreCase("0") && secSubData[1].split(",").length == CurrentSubNM.length) {
                                                for (int j = 0; j < secSubData[1].split(",").length; j++)
                                                    Y_SystemInfo.HmpSectionTime.put(CurrentSubNM[j], "" + TimeUnit.MINUTES.toMillis(Integer.parseInt(secSubData[1].split(",")[j])));
                                                Y_SystemInfo.IsActiveSecTime = true;
                                            }
                                        } else if (secSubData[0].equalsIgnoreCase("QUESTIONTIME")) {
                                            //questiontime = 0  =N   > 0  =Y sec
                                            Y_SystemInfo.GQuestionTime = Integer.parseInt(secSubData[1]);
                                            // Values must be whole numbers; a non-numeric one
                                            // throws into the catch and stops the reading of later
                                            // entries.
                                            Y_SystemInfo.IsActiveQueTime = Y_SystemInfo.GQuestionTime > 0;
                                        } else if (secSubData[0].equalsIgnoreCase("OPTIONTYPE")) {
                                            //optiontype = 0 Single , 1 Multiple , 2 by answer key
                                            Y_SystemInfo.GOptionType = Integer.parseInt(secSubData[1]);
                                        } else if (secSubData[0].equalsIgnoreCase("FREEZEQUESTIONS")) {
                                            Y_SystemInfo.GFreezeQuestion = Integer.parseInt(secSubData[1]);
                                            Y_SystemInfo.IsActiveFreezeQuestion = Y_SystemInfo.GFreezeQuestion > 0;
                                        } else if (secSubData[0].equalsIgnoreCase("FREEZERESPONSE")) {
                                            Y_SystemInfo.GFreezeResponse = Integer.parseInt(secSubData[1]);
                                            Y_SystemInfo.IsActiveFreezeResponse = Y_SystemInfo.GFreezeResponse > 0;
                                        } else if (secSubData[0].equalsIgnoreCase("QUESTIONJUMP")) {
                                            Y_SystemInfo.GQuestionJump = Integer.parseInt(secSubData[1]);
                                        } else if (secSubData[0].equalsIgnoreCase("SECTIONJUMP")) {
                                            Y_SystemInfo.GSectionJump = Integer.parseInt(secSubData[1]);
                                        }
                                    }
                                }
                            }
                        }
                        // if QUESTIONTIME is ACTIVE then ignore SECTIONTIME
                        if (Y_SystemInfo.IsActiveQueTime) {
                            Y_SystemInfo.IsActiveSecTime = false;
                            Y_SystemInfo.HmpSectionTime.clear();
                        }
                        // Without section times, GSectionJump is forced to 0 whatever the settings
                        // said.
                        if (!Y_SystemInfo.IsActiveSecTime) {
                            Y_SystemInfo.GSectionJump = 0;
                        }
                    }
                }
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Sets FreezeQuestion when the question belongs to a group in CheckTestTopQ whose quota TPQ
     * has been reached. It reads the group ids TID1 and QTID and TPQ, with the last matching row
     * winning. It then counts the distinct questions of that group with a non-empty ans_txt and
     * freezes when the count equals TPQ. Example: TPQ 3 with 3 answered sets it; TPQ 0 or no row
     * leaves it false.
     */
    public void CheckTestTopQTable(Integer v_QNo) {
        String TID1 = "", QTID = "", TPQ = "0";
        int TATTQ = 0;
        try {
            Y_SystemInfo.FreezeQuestion = false;
            String strcmd = "SELECT * FROM CheckTestTopQ WHERE EXID=" + Y_SystemInfo.v_test_id + " AND QNO=" + v_QNo + " ";
            Cursor cur_EXAM = Y_SystemInfo.sqLiteDatabase.rawQuery(strcmd, null);
            if (cur_EXAM.getCount() > 0) {
                while (cur_EXAM.moveToNext()) {
                    TID1 = cur_EXAM.getString(cur_EXAM.getColumnIndex("TID1"));
                    QTID = cur_EXAM.getString(cur_EXAM.getColumnIndex("QTID"));
                    TPQ = cur_EXAM.getString(cur_EXAM.getColumnIndex("TPQ"));
                }
            }
            cur_EXAM.close();

            if (!TPQ.equalsIgnoreCase("0"))
            {

                strcmd = "SELECT count(distinct qid) AS ATTQ FROM testquestion WHERE IFNULL(ans_txt,'')<>'' AND testid='" + Y_SystemInfo.v_test_id + "' AND qid IN(SELECT QNO FROM CheckTestTopQ WHERE EXID=" + Y_SystemInfo.v_test_id + " AND TID1=" + TID1 + " AND QTID=" + QTID + ")";
                cur_EXAM = Y_SystemInfo.sqLiteDatabase.rawQuery(strcmd, null);
                if (cur_EXAM.getCount() > 0) {
                    while (cur_EXAM.moveToNext()) {
                        cur_EXAM.moveToFirst();
                        TATTQ = cur_EXAM.getInt(0);
                    }
                }
                cur_EXAM.close();

                if (Integer.parseInt(TPQ) == TATTQ)
                    Y_SystemInfo.FreezeQuestion = true;
            }

        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Clears every type flag and sets at most one from BLKTYP. For BLKTYP 0, the test-wide
     * GOptionType picks radio buttons (0) or checkboxes (1). With 2, an answer key longer than one
     * letter, such as AC, gives checkboxes, and a single letter gives radio buttons. Matrix types
     * also read the row count. An unlisted BLKTYP sets no flag, so only the question image is
     * shown.
     */
    public void setOptionsCntrol() {
        RBTN = false;
        CHKBOX = false;
        TXTBOX = false;
        MATRIX = false;
        matTxtCnt = 0;
        IMGUPLOAD = false;
        PDFUPLOAD = false;
        SUBJECTIVE_TXTBOX = false;
        HTML_TXTBOX = false;
        switch (Y_SystemInfo.v_BlkTyp) {
            case "0"://MCQ
                if (Y_SystemInfo.GOptionType == 0) RBTN = true;
                else if (Y_SystemInfo.GOptionType == 1) CHKBOX = true;
                else if (Y_SystemInfo.GOptionType == 2) {
                    if (Y_SystemInfo.v_AnsKey.length() > 1) CHKBOX = true;
                    else RBTN = true;
                }
                break;
            case "1":
            case "11":
            case "30":
                TXTBOX = true;
                break;
            case "2":
            case "8":
                MATRIX = true;
                matTxtCnt = Integer.parseInt(Y_SystemInfo.v_MATROW);
                break;
            case "15":
                HTML_TXTBOX = true;
                break;
            case "19":
                SUBJECTIVE_TXTBOX = true;
                break;
            case "17":
                IMGUPLOAD = true;
                break;
            case "18":
                PDFUPLOAD = true;
        }
    }

    /**
     * The radio buttons sit in separate rows of the group, so the group does not uncheck the
     * others. This method unchecks all five and checks the clicked one again, which leaves exactly
     * one checked.
     */
    public void ClearAnswer(String state, int v_QNo, RadioButton radioButtonnn) {
        try {
            radioButton_1.setChecked(false);
            radioButton_2.setChecked(false);
            if (radioButton_3 != null) radioButton_3.setChecked(false);
            if (radioButton_4 != null) radioButton_4.setChecked(false);
            if (radioButton_5 != null) radioButton_5.setChecked(false);
            radioButtonnn.setChecked(true);
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * This method gets the question count for a status from database.
     * UNANSWER, ANSWERED, REVIEWANS, REVIEWBLANK
     *
     * @param statusTYPE Question status type; empty counts UNANSWER and REVIEWBLANK.
     */
    public void getCountQuestion(String statusTYPE) {
        // Counts the distinct qids of the test with the given status, or with UNANSWER or
        // REVIEWBLANK when the status is empty, filtered by language when one is set. The header
        // is updated even after a failed query, and then shows 0.
        try {
            Y_SystemInfo.v_getQCount = 0;
            String sel_sql1;

            if (!statusTYPE.equalsIgnoreCase(""))
                sel_sql1 = "and qstatus='" + statusTYPE + "' ";
            else sel_sql1 = "and qstatus in('UNANSWER','REVIEWBLANK')";

            String strcmd = "Select count(distinct qid) from testquestion where testid = " + Y_SystemInfo.v_test_id + " " + sel_sql1 + " ";
            if (Y_SystemInfo.SelctdLanguage != null && !Y_SystemInfo.SelctdLanguage.isEmpty())
                strcmd += "and qset='" + Y_SystemInfo.SelctdLanguage + "' ";

            Cursor cur_exm1 = Y_SystemInfo.sqLiteDatabase.rawQuery(strcmd, null);
            if (cur_exm1 != null) {
                if (cur_exm1.getCount() > 0) {
                    cur_exm1.moveToFirst();
                    Y_SystemInfo.v_getQCount = cur_exm1.getInt(0);
                }
                cur_exm1.close();
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
        TxtQCnt.setText(Y_SystemInfo.v_getQCount + " Questions Remaining");
    }

    /**
     * Row i is labelled with character code 65 plus i, so A, B, C and so on, and each row's box
     * gets the id i plus 1. Example: 3 rows give A, B and C with box ids 1, 2 and 3.
     */
    private TableLayout MatrixLayout(int totalRow) {
        TableLayout stk = new TableLayout(this);
        for (int i = 0; i < totalRow; i++) {// Outer loop for rows
            char ch = (char) (i + 65);
            stk.addView(MatrixOneFullRow(i, Character.toString(ch)));
        }
        return stk;
    }

    private TableRow MatrixOneFullRow(int row, String head) {
        TableRow tblRow = new TableRow(this);
        tblRow.setPadding(10, 10, 0, 10);
        tblRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tblRow.addView(MatrixTxtView(head));
        tblRow.addView(MatrixEditText(String.valueOf(row + 1)));
        return tblRow;
    }

    /**
     * Builds one answer box and appends it to editTextList, which fixes its position in the saved
     * answer.
     */
    private EditText MatrixEditText(String tcn) {
        EditText txt;
        InputFilter[] filters;
        txt = new EditText(this);
        txt.setId(Integer.parseInt(tcn));
        txt.setHint("");
        txt.setClickable(true);
        txt.setEms(10);
        txt.setGravity(Gravity.LEFT);
        txt.setPadding(20, 10, 5, 10);
        // Accept only the letters P to W
        filters = new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Accepts P to W in either case, whatever the column count; the column limit is
            // checked only when leaving the question. Any other inserted character drops the whole
            // insertion and removes that text from the box.
            if (end > start) {
                char[] acceptedCharacters = new char[]{'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w'};
                String input = new String(acceptedCharacters);
                for (int i = start; i < end; i++)
                    if (!input.contains(String.valueOf(source.charAt(i)))) {
                        String s = txt.getText().toString().replace(source.toString(), "");
                        txt.setText(s);
                        txt.setSelection(txt.getText().length());
                        return "";
                    }
            }
            return null;
        }};
        txt.setFilters(filters);
        txt.setInputType(InputType.TYPE_CLASS_TEXT);
        txt.setBackgroundResource(R.drawable.edittext_bg);
        txt.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        txt.setTextColor(Color.BLACK);
        editTextList.add(txt);
        return txt;
    }

    private TextView MatrixTxtView(String txt) {
        TextView txt1;
        txt1 = new TextView(this);
        txt1.setText(txt);
        txt1.setPadding(5, 5, 10, 5);
        txt1.setTextColor(Color.BLACK);
        return txt1;
    }

    private TextView HintTxtView(String txt) {
        TextView txt1;
        txt1 = new TextView(this);
        txt1.setText(txt);
        txt1.setPadding(5, 5, 10, 5);
        txt1.setTextColor(Color.parseColor("#ff6666"));
        return txt1;
    }


    /**
     * Creates and starts the countdown only once; a later call while mCountDownTimer exists does
     * nothing. Each tick updates the clock, stores the remaining time and checks the finish-before
     * limit.
     */
    public void TimerClock(long esttime) {
        try {
            if (mCountDownTimer == null) {
                mCountDownTimer = new CountDownTimer(esttime, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Formatting the remaining milliseconds as a UTC time gives the hours,
                        // minutes and seconds of the duration. Example: 5400000 ms shows 01:30:00.
                        // The hour field wraps after 24 hours.
                        Date date = new Date(millisUntilFinished);
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        TxtTimer.setText(format.format(date));

                        // ----------------- SAVE LEFT SECOND FOR ANY PURPOSE ( REASON IS THAT IF ANY PHONE RESTARTS THEN CHECK IS_EXAM TABLE FOR PREVIOUS TIME )--------
                        Y_SystemInfo.v_remainig_time = "" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                        // Written every second so onCreate can resume from timeleft after the
                        // screen is re-created.
                        Y_SystemInfo.sqLiteDatabase.execSQL("Update testparam set timeleft = " + millisUntilFinished + " where testid = " + Y_SystemInfo.v_test_id);
                        // From 600 seconds (ten minutes) down, the clock takes the alert colours
                        // on every tick.
                        if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) <= 600) {
                            TxtTimer.setBackgroundColor(Y_SystemInfo.context.getResources().getColor(R.color.RF_TEST_ACTIVE));
                            TxtTimer.setTextColor(Y_SystemInfo.context.getResources().getColor(R.color.SYS_TXTWHITE));
                        }

                        try {
                            Date curtm = Calendar.getInstance().getTime();
                            // finishbefore is parsed as yyyy-MM-dd HH:mm in the device's time
                            // zone. Once the current time is past it, the timer stops and the test
                            // is force-submitted. An unparsable value is logged on each tick and
                            // the countdown continues.
                            Date endtm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(Y_SystemInfo.v_getFINBEFORETIME);

                            if (curtm.compareTo(endtm) > 0) {
                                // ------------------ TEST OVER CANCEL TIMER-----------------------------------
                                mCountDownTimer.cancel();
                                SaveAnswer("");// AUTO SAVE THE ANSWER
                                Y_SystemInfo.constant_data_file.SaveFinalTest("1031");//Finished Time
                                Y_SystemInfo.PrepareArraysForUpload("OLT");
                                // -----------------Redirect to Next activity----------------------
                                try {
                                    AlertDialog.Builder b = new AlertDialog.Builder(Y_SystemInfo.context);
                                    b.setTitle("Test Over!").setMessage("Test Force Submitted." + "\n\n" + "Turn on Internet and Upload your Test.").setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).
                                            setPositiveButton("OK", (dialog, id) -> {
                                                Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, S3A_CheckNetwork.class));
                                                ((AppCompatActivity) Y_SystemInfo.context).finish();
                                            });
                                    AlertDialog alert = b.create();
                                    alert.show();
                                } catch (Exception err) {
                                    Log.e("An error occurred:", err.toString());
                                }
                            }
                        } catch (Exception parseErr) {
                            Log.e("An error occurred:", parseErr.toString());
                        }
                    }

                    // Reached when the countdown hits zero: the answer is saved, the submission
                    // recorded and the user sent on to upload.
                    public void onFinish() {
                        // ------------------ TEST OVER CANCEL TIMER-----------------------------------
                        TxtTimer.setText("00:00:00");
                        SaveAnswer("");// AUTO SAVE THE ANSWER
                        Y_SystemInfo.constant_data_file.SaveFinalTest("1021");//Over Time
                        Y_SystemInfo.PrepareArraysForUpload("OLT");

                        // -----------------Redirect to Next activity----------------------
                        try {
                            AlertDialog.Builder b = new AlertDialog.Builder(Y_SystemInfo.context);
                            b.setTitle("Time Over!").setMessage("Test Force Submitted." + "\n\n" + "Turn on Internet and Upload your Test.").setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).
                                    setPositiveButton("OK", (dialog, id) -> {
                                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, S3A_CheckNetwork.class));
                                        ((AppCompatActivity) Y_SystemInfo.context).finish();
                                    });
                            AlertDialog alert = b.create();
                            alert.show();
                        } catch (Exception err) {
                            Log.e("An error occurred:", err.toString());
                        }
                    }
                }.start();
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back press shows the leave-test alert instead of closing
        Y_SystemInfo.constant_data_file.showAlertTest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (observer != null)
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
        mCountDownTimer.cancel();
    }

    //------------Don't go to another app and return after some time------
    private static class AppLifecycleObserver implements LifecycleEventObserver {
        /**
         * Moves only forward: "" to CREATE to START to PAUSE. A RESUME seen before any PAUSE does
         * nothing. Once PAUSE is reached the state stays there, so every later resume shows the
         * alert until the observer is removed; a result of a screen that the test itself opened
         * (camera, gallery, file picker, permission request) sets it back to START first.
         */
        String AppState = "";

        /**
         * Events come from the process lifecycle, so moving between this app's own activities does
         * not count as a pause, while leaving the app does. When detection is on and the app comes
         * back after a pause, a non-cancelable alert removes the observer and sends the user to
         * S3A_CheckNetwork.
         */
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, Lifecycle.Event event) {

            if (event == Lifecycle.Event.ON_CREATE) {
                if (AppState.equalsIgnoreCase("")) AppState = "CREATE";
            } else if (event == Lifecycle.Event.ON_START) {
                if (AppState.equalsIgnoreCase("CREATE")) AppState = "START";
            } else if (event == Lifecycle.Event.ON_RESUME) {
                if (AppState.equalsIgnoreCase("PAUSE") && Y_SystemInfo.GDetectMinimize > 0) {//MINIMIZE TRUE
                    new AlertDialog.Builder(Y_SystemInfo.context)
                            .setMessage("Minimization or switching of the app has been detected." + "\n" + "You are being redirected to the dashboard." + "\n\n"
                                    + "If you have allowed it, please resume the test." + "\n" + "Otherwise, upload the test if it has been auto-submitted.")
                            .setTitle("Alert!")
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    (dialog, which) -> {
                                        if (observer != null)
                                            ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
                                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, S3A_CheckNetwork.class));
                                        ((AppCompatActivity) Y_SystemInfo.context).finish();
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                // A pause counts only once START has been reached.
                if (AppState.equalsIgnoreCase("START")) AppState = "PAUSE";
            }
        }
    }
}
