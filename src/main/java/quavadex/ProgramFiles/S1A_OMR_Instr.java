/*
 * Shows the OMR test guidelines and, once the user confirms, prepares local storage and server
 * records for the selected test before opening the OMR answer screen. The Next button parses this
 * test's settings into Y_SystemInfo flags, then on "yes" drops and recreates the testquestion and
 * testparam tables and checks testparam for an existing record. CheckInsertTestRecApiResponse
 * reads the server reply held in Y_SystemInfo.v_responseInsertTestRecStatus, inserts the testparam
 * row and moves to get_test, which downloads questions on a worker thread and records the
 * per-subject question list. CheckApiResponse then locks the test locally and opens S2_OMR_Home.
 * All state passes through static Y_SystemInfo fields, so Y_SystemInfo.context and the test id
 * must be set (in onCreate) before any of these methods run.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CreateServerTestRecords;
import quavadex.ApiFile.Async_UpdateTestStatus;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class S1A_OMR_Instr extends AppCompatActivity {

    Button btnNext;
    TextView txtGuideMatter;
    /**
     * Cleared at the start of InsertTestParam and set only after its final update succeeds;
     * get_test's UI callback reads it to decide whether the status API is called.
     */
    private boolean testParamInserted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialogs, network checks and activity launches in every method here go through
        // Y_SystemInfo.context, so it has to point at this activity before anything else runs.
        Y_SystemInfo.context=this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);
        // The theme name comes from the "ThemeType" preference, an empty string when unset, and is
        // applied before setContentView inflates the layout.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType",""));
        // Missing keys give empty strings; v_test_id is later bound into every testparam and
        // testquestion query, and name and number form the titles.
        Y_SystemInfo.v_test_name = Y_SystemInfo.sharedPreferences.getString("test_name", "");
        Y_SystemInfo.v_test_id = Y_SystemInfo.sharedPreferences.getString("test_id", "");
        Y_SystemInfo.v_test_no = Y_SystemInfo.sharedPreferences.getString("test_no", "");
        setContentView(R.layout.s1a_omr_instr);
        // FLAG_SECURE stops screenshots and screen recording of this window; only the package name
        // "eduapplet.com" (compared ignoring case) skips it.
        if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com"))
        {
            //do nothing
        }
        else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        btnNext = (Button) findViewById(R.id.btnNext);
        txtGuideMatter=(TextView) findViewById(R.id.txtGuideMatter);

        Y_SystemInfo.actionBar = getSupportActionBar();
        // For a test named "Physics" with number "3" the subtitle reads "Physics (3)".
        Y_SystemInfo.constant_data_file.set_ActionBar("Test System Guidelines", Y_SystemInfo.v_test_name + " (" + Y_SystemInfo.v_test_no + ")");
        txtGuideMatter.setText(Html.fromHtml(new Y_Constant_Data_File().GetInfoMatter("OMRREADERGUIDE_MATTER")));

        btnNext.setOnClickListener(v -> {

            // Both colours are resolved once and reused for the positive and the negative button,
            // so the two buttons look the same.
            final int positiveButtonTextColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
            final int positiveButtonColor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);
            try {
                // Settings are parsed before the dialog appears, so the Y_SystemInfo flags change
                // even when the user answers "no".
                LoadTestSettings();

                // Both tables are dropped and recreated only after the user answers "yes" below.
                // Choosing "no" leaves them as they were.

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert")
                        .setMessage("You will not be allowed to open any new test until all opened tests have been submitted.\nDo you want to continue?")
                        .setNegativeButton(android.R.string.no, (dialog, which) -> {
                        })
                        .setPositiveButton(android.R.string.yes, (diag, which) -> {
                            try {
                                // Drop, recreate and then check run in this order, so
                                // CallCreateServerRecordsApi queries a freshly created, empty
                                // testparam and does not find an earlier record for this test.
                                Y_SystemInfo.sqLiteDatabase.execSQL("DROP TABLE IF EXISTS testquestion");
                                Y_SystemInfo.sqLiteDatabase.execSQL("DROP TABLE IF EXISTS testparam");
                                creatTestTables();
                                CallCreateServerRecordsApi();
                            } catch (Exception e) {
                                Log.e("An error occurred:",e.toString());
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert);
                // The buttons are styled only after show(), because AlertDialog.getButton gives
                // the buttons only once the dialog has been created.
                final AlertDialog dialog = builder.create();
                dialog.show();
                // -2 is WRAP_CONTENT for both width and height; the 20-pixel left margin separates
                // the positive button from the negative one.
                LinearLayout.LayoutParams positiveButtonLL = new LinearLayout.LayoutParams(-2, -2);
                positiveButtonLL.setMargins(20,0,0,0);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(positiveButtonLL);

                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setElevation(5f);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setHeight(20);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(150);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setSingleLine(true);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(1);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveButtonTextColor);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(positiveButtonColor);


                // The negative button receives the same size, padding and colours as the positive
                // button.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setElevation(5f);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(2, 2, 2, 2);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setHeight(20);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setWidth(150);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setSingleLine(true);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setMaxLines(1);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(positiveButtonTextColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(positiveButtonColor);

            } catch (Exception e) {
                Log.e("An error occurred:",e.toString());
            }

        });
    }

    /**
     * Looks up is_submitted for the current test; any non-null, non-empty value means a local
     * record exists and nothing further happens.
     */
    public void CallCreateServerRecordsApi()
    {
        try {
            String queryselect = "select is_submitted from testparam where testid=? ";
            // The loop keeps overwriting the value, so with several rows for one test id the last
            // row read decides.
            Cursor csr = Y_SystemInfo.sqLiteDatabase.rawQuery(queryselect, new String[]{Y_SystemInfo.v_test_id});
            String v_getCreatedTestRec = "";
            if (csr.getCount() > 0) {
                csr.moveToFirst();
                while (!csr.isAfterLast()) {

                    int iqnoinc = csr.getColumnIndex("is_submitted");
                    v_getCreatedTestRec = csr.getString(iqnoinc);
                    csr.moveToNext();
                }

            }
            csr.close();

            // A NULL column comes back as null from getString, which this test treats the same as
            // an empty string.
            if (!Objects.equals(v_getCreatedTestRec, "") && v_getCreatedTestRec != null) {

                // Test record already exists locally

            } else {

                // Online, a "Please Wait..." progress dialog is prepared and an
                // Async_CreateServerTestRecords instance is created; offline, the user gets an
                // internet alert and no record is made.
                if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                    Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                    Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                    Async_CreateServerTestRecords eshtCR = new Async_CreateServerTestRecords();
                } else {
                    Y_SystemInfo.constant_data_file.SHOWALERTONFINALSUBMIT("Alert", "Inconsistent Internet, check internet connection.");
                }


            }

        }catch(Exception e)
        {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:",e.toString());
        }
    }

    /**
     * Expects JSON like {"CreateServerTestRecords20720":[{"MSG":"1000"}]}; only the first array
     * element is read, and any parse error or missing key lands in the catch, which shows the
     * no-record toast.
     */
    public void CheckInsertTestRecApiResponse() {
        try {
            JSONObject jsonChildNode = new JSONObject(Y_SystemInfo.v_responseInsertTestRecStatus)
                    .getJSONArray("CreateServerTestRecords20720").getJSONObject(0);

            if (jsonChildNode.getString("MSG").equalsIgnoreCase("1000")) {

                // Inserts the row with is_submitted "1000", test_attempt "0" and the text "NULL"
                // in firstques; duration and timeleft hold v_test_duration unconverted here, and
                // InsertTestParam later replaces them with milliseconds and fills firstques.
                Y_SystemInfo.sqLiteDatabase.execSQL("Insert into testparam(testid, qcount, duration, finishbefore, timeleft, firstques, is_submitted, test_attempt ) values(?,?,?,?,?,?,?,?)",
                        new Object[]{Y_SystemInfo.v_test_id, Y_SystemInfo.v_test_ques_no, Y_SystemInfo.v_test_duration, Y_SystemInfo.v_getFINBEFORETIME, Y_SystemInfo.v_test_duration, "NULL", "1000", "0"});
                // The row just inserted is read back, and only an is_submitted of "1000" lets the
                // download continue.
                String CreatedTestId = "";
                String queryselect = "select is_submitted from testparam where testid=? ";
                Cursor csrCT = Y_SystemInfo.sqLiteDatabase.rawQuery(queryselect, new String[]{Y_SystemInfo.v_test_id});

                if (csrCT.getCount() > 0) {
                    csrCT.moveToFirst();
                    while (!csrCT.isAfterLast()) {
                        int iqnoinc = csrCT.getColumnIndex("is_submitted");
                        CreatedTestId = csrCT.getString(iqnoinc);
                        csrCT.moveToNext();
                    }
                }
                csrCT.close();

                if (CreatedTestId.equalsIgnoreCase("1000")) {
                    get_test();
                } else {
                    // Any other value marks the test "1041"; the OK button sends the user back to
                    // S1_Test_OMR and closes this screen.
                    Y_SystemInfo.sqLiteDatabase.execSQL("update testparam set is_submitted='" + "1041" + "' where testid=? ", new Object[]{Y_SystemInfo.v_test_id});

                    AlertDialog.Builder dialog = new AlertDialog.Builder(Y_SystemInfo.context);
                    dialog.setMessage("Please ask Admin to Reopen Test for you")
                            .setTitle("Alert!")
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    (dialog12, which) -> {
                                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, S1_Test_OMR.class));
                                        finish();
                                    })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            } else {
                // A non-"1000" MSG is kept as the error text; LOGERR is read only when MSG is
                // non-empty, and if that key is missing getString throws and the catch below runs
                // instead of the alert.
                Y_SystemInfo.v_resErr = true;
                Y_SystemInfo.v_retMsg = jsonChildNode.getString("MSG");
                if (!Y_SystemInfo.v_retMsg.isEmpty()) {
                    Y_SystemInfo.v_log_err = jsonChildNode.getString("LOGERR");
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(Y_SystemInfo.context);
                dialog.setMessage(Y_SystemInfo.v_retMsg)
                        .setTitle("Alert!")
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                (dialog1, which) -> {
                                    Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, S1_Test_OMR.class));
                                    finish();
                                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        } catch (Exception e) {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:",e.toString());
        }
    }

    /**
     * Only the "image_open" and "OMR" test types get the local lock; every type has its id saved
     * as LockedOMREXID and moves on to S2_OMR_Home.
     */
    public void CheckApiResponse()
    {
        try {
            if (Y_SystemInfo.v_test_type.equalsIgnoreCase("image_open") || Y_SystemInfo.v_test_type.equalsIgnoreCase("OMR")) {
                UpdateLocalData(Y_SystemInfo.v_test_id);
            }
            Y_SystemInfo.LockedOMREXID = Y_SystemInfo.v_test_id;
            SharedPreferences.Editor edit = Y_SystemInfo.sharedPreferences.edit();
            edit.putString("lockedomrexid", Y_SystemInfo.LockedOMREXID);
            // commit() writes synchronously, so "lockedomrexid" is stored before the next activity
            // starts.
            edit.commit();
            call_class("OMR");
        }
        catch(Exception e)
        {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:",e.toString());
        }

    }

    /**
     * The two updates run one after the other, so an error in the second leaves testlist already
     * marked LOCKED while testparam keeps its old status; errors are only logged.
     */
    public void UpdateLocalData(String testid)
    {
        try {
            Y_SystemInfo.sqLiteDatabase.execSQL("Update testlist set sts='LOCKED' where exid=? ", new Object[]{testid});
            // "1001" records the test as opened and locked, in contrast to "1000" for a freshly
            // created record and "1041" for one that needs reopening.
            Y_SystemInfo.sqLiteDatabase.execSQL("Update testparam set is_submitted='" + "1001" + "' where testid=? ", new Object[]{testid});
        }
        catch(Exception e)
        {
            Log.e("An error occurred:",e.toString());
        }
    }

    void get_test() {
        try {
            // Y_SystemInfo.test_attempted takes the last row's test_attempt and keeps its earlier
            // value when the query returns no rows.
            Cursor cq = Y_SystemInfo.sqLiteDatabase.rawQuery("Select test_attempt from testparam where testid = ?", new String[]{Y_SystemInfo.v_test_id});
            if (cq != null) {
                if (cq.getCount() > 0) {
                    while (cq.moveToNext()) {
                        Y_SystemInfo.test_attempted = cq.getString(cq.getColumnIndex("test_attempt"));
                    }
                }
                cq.close();
            }
            // A null or "0" attempt count starts the download; any other value means the test was
            // already started, so the app goes straight to S2_OMR_Home.
            if (Y_SystemInfo.test_attempted == null || Y_SystemInfo.test_attempted.equalsIgnoreCase("0")) {

                if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                    Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                    // The horizontal bar runs up to v_test_Qqnt; it cannot be cancelled by the
                    // back key or by touching outside while the download runs.
                    Y_SystemInfo.progressDialog.setMax(Y_SystemInfo.v_test_Qqnt);
                    Y_SystemInfo.progressDialog.setMessage("Downloading....");
                    Y_SystemInfo.progressDialog.setTitle(Y_SystemInfo.v_test_name + " (" + Y_SystemInfo.v_test_no + ")");
                    Y_SystemInfo.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    Y_SystemInfo.progressDialog.show();
                    Y_SystemInfo.progressDialog.setCanceledOnTouchOutside(false);
                    Y_SystemInfo.progressDialog.setCancelable(false);

                    // The network call runs off the main thread, and everything that touches views
                    // or the database afterwards is posted back with runOnUiThread.
                    Thread t1 = new Thread(() -> {

                        try {
                            // These shared globals are assigned on the worker thread immediately
                            // before call_api(): question number 1, language 1 and type "OMR".
                            Y_SystemInfo.v_text_1 = "GetOLTQNO20720";
                            Y_SystemInfo.v_test_QNO = "1";
                            Y_SystemInfo.SelctdLanguage = "1";
                            Y_SystemInfo.v_RECVD_API_LABMODE = "OMR";
                            Y_SystemInfo.v_test_type = "OMR";
                            Y_SystemInfo.v_response_str = new Y_Get_Save_Test_Data().call_api();

                            // A null response or a set v_resErr both end in ShowAlert; otherwise
                            // the question list is built and the status API is called only if that
                            // succeeded.
                            if (Y_SystemInfo.v_response_str != null) {
                                if (Y_SystemInfo.v_resErr) {

                                    runOnUiThread(() -> ShowAlert());
                                } else {

                                    runOnUiThread(() ->
                                            {
                                                InsertTestParam();
                                                if (testParamInserted) {
                                                    call_UpdateTestStatusApi();
                                                }
                                            }
                                    );
                                }
                            } else {

                                runOnUiThread(() -> ShowAlert());
                            }

                        } catch (Exception e) {
                            // Exceptions on the worker thread are only logged; no alert or
                            // navigation follows.
                            Log.e("An error occurred:",e.toString());
                        }
                    });
                    t1.start();

                } else {
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }
            } else {
                call_class("OMR");
            }

        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }

    }

    /**
     * The argument is not used; finishing here keeps this guideline screen out of the back stack
     * once S2_OMR_Home opens.
     */
    public void call_class(String s)
    {
        Intent anInt = new Intent(Y_SystemInfo.context, S2_OMR_Home.class);
        Y_SystemInfo.context.startActivity(anInt);
        finish();

    }

    public void call_UpdateTestStatusApi()
    {
        try{
            // Online, a "Please Wait..." dialog is prepared and an Async_UpdateTestStatus instance
            // is created; offline, the method does nothing and shows no message.
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                Async_UpdateTestStatus eshtCR = new Async_UpdateTestStatus();
            }} catch (Exception e)
        {
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:",e.toString());
        }
    }

    // Builds the per-subject question list ("subject;firstQid;qid,qid,...#") stored in firstques
    public void InsertTestParam() {
        // Reset first so that any early return or exception leaves the flag false and get_test
        // skips the status API.
        testParamInserted = false;
        try {
            String sub = "";
            String sub1 = "";
            // Subjects are text, so they sort as strings; qid is an INTEGER column, so each
            // subject's questions sort numerically.
            String queqry = "select distinct qsub from testquestion where testid=? order by qsub";
            Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(queqry, new String[]{Y_SystemInfo.v_test_id});
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    int que = cur.getColumnIndex("qsub");
                    sub = cur.getString(que) + ";";
                    String querry = "select distinct qid from testquestion where testid=?  and qsub in(?) order by qid";
                    Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(querry, new String[]{Y_SystemInfo.v_test_id, cur.getString(que)});
                    // A subject without questions aborts the whole build with an alert; both
                    // cursors are closed before returning and the flag stays false.
                    if (!(cursor.getCount() > 0)) {
                        cursor.close();
                        cur.close();
                        new Y_SystemInfo().SHOWALERT("Download Process", "Improper " + "Test" + " Definition!");
                        return;
                    }
                    cursor.moveToFirst();
                    String sd1 = "";
                    while (!cursor.isAfterLast()) {
                        // Qids 3 and 5 under subject A give "A;3;3,5,#", and a second subject B
                        // with qid 7 adds "B;7;7,#".
                        if (sd1.equalsIgnoreCase("")) {
                            // The first qid of a subject is written twice: once after the subject
                            // as the first question, and once as the start of that subject's comma
                            // list.
                            sub = sub + cursor.getString(cursor.getColumnIndex("qid")) + ";";
                            sd1 = cursor.getString(cursor.getColumnIndex("qid")) + ",";
                        } else {
                            sd1 = sd1 + cursor.getString(cursor.getColumnIndex("qid")) + ",";
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                    // Each subject block ends with "#", so blocks are simply concatenated in
                    // subject order.
                    if (sub1.equalsIgnoreCase("")) {
                        sub1 = sub + sd1 + "#";
                    } else {
                        sub1 = sub1 + sub + sd1 + "#";
                    }
                    cur.moveToNext();
                }
                cur.close();

                // Converts minutes to milliseconds: "90" becomes "5400000"; an empty or
                // non-numeric duration throws, the catch logs it and the flag stays false.
                Y_SystemInfo.v_test_duration = "" + (Integer.parseInt(Y_SystemInfo.v_test_duration) * 60000);
                // The same millisecond value goes into duration and timeleft, so a new attempt
                // starts with the full time remaining.
                Y_SystemInfo.sqLiteDatabase.execSQL("update testparam set qcount=?, duration=?, finishbefore=?, timeleft=?, firstques=? where testid=? ",
                        new Object[]{Y_SystemInfo.v_test_ques_no, Y_SystemInfo.v_test_duration, Y_SystemInfo.v_getFINBEFORETIME, Y_SystemInfo.v_test_duration, sub1, Y_SystemInfo.v_test_id});
                testParamInserted = true;
            } else {
                // No subjects at all for this test means nothing was downloaded, so no update is
                // made and the flag stays false.
                cur.close();
                new Y_SystemInfo().SHOWALERT("Download Process", "Improper Test Definition!");
            }
        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }
    }


    /**
     * Shows v_retMsg with no way to dismiss except OK; a message containing "Download"
     * (case-sensitive) only closes the dialog and keeps the user here.
     */
    public void ShowAlert() {
        try{
            new AlertDialog.Builder(Y_SystemInfo.context)
                    .setMessage(Y_SystemInfo.v_retMsg)
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            (dialog, id) -> {
                                // For any other message the downloaded questions of this test are
                                // deleted, the "TestID" preference ends as an empty string, and
                                // the user is sent back to S1_Test_OMR.
                                if (!Y_SystemInfo.v_retMsg.contains("Download")) {
                                    Y_SystemInfo.sqLiteDatabase.execSQL("delete from testquestion where testid = ?", new Object[]{Y_SystemInfo.v_test_id});
                                    Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", MODE_PRIVATE);
                                    SharedPreferences.Editor edit = Y_SystemInfo.sharedPreferences.edit();
                                    edit.remove("TestID");
                                    edit.putString("TestID", "");
                                    edit.commit();
                                    Intent i = new Intent(Y_SystemInfo.context, S1_Test_OMR.class);
                                    // FLAG_ACTIVITY_NEW_TASK is added because the launch goes
                                    // through the shared Y_SystemInfo.context rather than this
                                    // activity directly.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Y_SystemInfo.context.startActivity(i);
                                    finish();
                                }
                            }).show();

        }     catch (Exception e)
        {
            Log.e("An error occurred:",e.toString());
        }

    }

    /**
     * Opens or creates the private "eduapp_database" and replaces the shared handle, so every
     * later query in this class uses the new connection.
     */
    public void creatTestTables()
    {
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", MODE_PRIVATE, null);
            // CREATE TABLE IF NOT EXISTS leaves existing tables untouched; only after the drops in
            // the dialog do these statements build empty tables.
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS testquestion(testid varchar, qno INTEGER, response_data varchar, qorder varchar, qid INTEGER," +
                    "timeleft varchar, qsub varchar, qset varchar, BLKTYP varchar,ANSKEY varchar, MATROW varchar, MATCOL varchar, ans_txt varchar," +
                    " ans_id varchar, qtime varchar, qstatus varchar, qcolor varchar);");
            // is_submitted is a text status that this class sets to "1000", "1001" or "1041";
            // firstques holds the string built by InsertTestParam.
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS testparam(testid INTEGER, qcount INTEGER, duration VARCHAR, finishbefore VARCHAR, timeleft VARCHAR, firstques VARCHAR, is_submitted varchar, test_attempt varchar, ExStTime varchar, ExEndTime varchar)");


        Y_SystemInfo.sharedPreferences =  Y_SystemInfo.context.getSharedPreferences("user_data", MODE_PRIVATE);

    }

    /**
     * Reads the settings of the entry in v_arr_EXID matching the current test id; v_arr_ExSettings
     * and v_arr_subNM are read at the same index, so the three lists must stay aligned.
     */
    void LoadTestSettings() {
        try {
            // The G* values, question time and section time are reset here. IsUploadOMRSheet,
            // IsExamCameraActive and IsActiveFreezeResponse keep the previous test's values when a
            // key is absent.
            Y_SystemInfo.GQuestionJump = 0;
            Y_SystemInfo.GSectionJump = 0;
            Y_SystemInfo.GQuestionTime = 0;
            Y_SystemInfo.GOptionType = 0;
            Y_SystemInfo.GFreezeResponse = 0;
            Y_SystemInfo.IsActiveQueTime = false;
            Y_SystemInfo.IsActiveSecTime = false;
            Y_SystemInfo.HmpSectionTime.clear();

            // Every index is checked, so if the test id appears more than once each match is
            // applied in turn.
            for (int index = 0; index < Y_SystemInfo.v_arr_EXID.size(); index++) {
                if (Y_SystemInfo.v_arr_EXID.get(index).equals(Y_SystemInfo.v_test_id)) {
                    // Settings are KEY:VALUE entries separated by '#' or '|'
                    String[] setupToArray = Y_SystemInfo.v_arr_ExSettings.get(index).replace("|", "#").split("#");
                    String[] sectionDetailArray = Y_SystemInfo.v_arr_subNM.get(index).split(",");
                    if (setupToArray.length > 0) {
                        for (String aSetupToArray : setupToArray) {
                            if (aSetupToArray.contains(":")) {
                                String[] SettingsData = aSetupToArray.split(":");
                                // Entries with no value, such as "OPTIONTYPE:", are skipped; keys
                                // not listed in the switch are ignored. A non-numeric value
                                // throws, and the catch stops all remaining entries and the checks
                                // after the loop.
                                if (SettingsData.length > 1 && !SettingsData[1].equalsIgnoreCase("")) {
                                    switch (SettingsData[0].toUpperCase()) {
                                        case "SECTIONJUMP":
                                            Y_SystemInfo.GSectionJump = Integer.parseInt(SettingsData[1]);
                                            break;
                                        case "SECTIONTIME":
                                            Y_SystemInfo.IsActiveSecTime = false;
                                            if (!SettingsData[1].equalsIgnoreCase("0")) {
                                                // Section times apply only when the comma list has
                                                // one value per section name; with sections
                                                // "Phy,Chem" and value "10,20", Phy maps to "600000"
                                                // and Chem to "1200000" milliseconds.
                                                if (SettingsData[1].split(",").length == sectionDetailArray.length) {
                                                    for (int j = 0; j < SettingsData[1].split(",").length; j++) {
                                                        Y_SystemInfo.HmpSectionTime.put(sectionDetailArray[j], String.valueOf(TimeUnit.MINUTES.toMillis(Integer.parseInt(SettingsData[1].split(",")[j]))));

                                                    }
                                                    Y_SystemInfo.IsActiveSecTime = true;
                                                }
                                            }
                                            break;
                                        case "UPLOADOMRSHEET":
                                            Y_SystemInfo.IsUploadOMRSheet = Integer.parseInt(SettingsData[1]) > 0;
                                            break;
                                        case "CAPTUREPHOTO":

                                            Y_SystemInfo.IsExamCameraActive = Integer.parseInt(SettingsData[1]) > 0;
                                            break;

                                        case "FREEZERESPONSE":
                                            Y_SystemInfo.GFreezeResponse = Integer.parseInt(SettingsData[1]);
                                            Y_SystemInfo.IsActiveFreezeResponse = Y_SystemInfo.GFreezeResponse > 0;

                                            break;
                                        case "OPTIONTYPE":
                                            Y_SystemInfo.GOptionType = Integer.parseInt(SettingsData[1]);
                                            break;
                                        case "QUESTIONJUMP":
                                            Y_SystemInfo.GQuestionJump = Integer.parseInt(SettingsData[1]);
                                            break;
                                        case "QUESTIONTIME":
                                            Y_SystemInfo.GQuestionTime = Integer.parseInt(SettingsData[1]);
                                            Y_SystemInfo.IsActiveQueTime = Y_SystemInfo.GQuestionTime > 0;

                                            break;
                                    }

                                }
                            }
                        }

                        // Question time takes priority: with the example settings, QUESTIONTIME 2
                        // wipes both section times and turns section timing off.
                        if (Y_SystemInfo.IsActiveQueTime) {
                            Y_SystemInfo.IsActiveSecTime = false;
                            Y_SystemInfo.HmpSectionTime.clear();
                        }
                        // Section jumps are only kept while section timing is active, so the
                        // example's SECTIONJUMP 1 ends as 0.
                        if (!Y_SystemInfo.IsActiveSecTime) {
                            Y_SystemInfo.GSectionJump=0;
                        }


                    }
                }

            }
        } catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection also opens the help dialog for the "TestGuide" topic, keyed by the
        // item id, before default handling.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(),"TestGuide");

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity by default; go_back then starts S1_Test_OMR
        // so the user lands there rather than on whatever screen was below.
        super.onBackPressed();
        go_back();

    }

    void go_back()
    {
        // Returns to S1_Test_OMR and finishes, so no local tables or server records change when
        // the user leaves without confirming.
        Intent anInt=new Intent(this,S1_Test_OMR.class);
        startActivity(anInt);
        finish();
        
    }
}
