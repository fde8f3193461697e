/*
 * Drives the test-instructions screen: it reads the chosen test's settings, lets the user confirm
 * a question language, prepares the local SQLite tables, asks the server to create test records
 * and then downloads the questions before moving on to S2A_CheckNetwork. All state is shared
 * through static fields of Y_SystemInfo (context, database, preferences, test id, responses), so
 * every method depends on onCreate having set those first. A confirmed language runs
 * renewTestTables and then CallCreateServerRecordsApi. CheckInsertTestRecApiResponse then inserts
 * the testparam row and calls get_test. get_test either jumps straight on or downloads on a worker
 * thread, fills testparam through InsertTestParam and calls call_UpdateTestStatusApi.
 * CheckApiResponse locks the test locally and calls call_class to leave the screen.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_CheckTestTopQ;
import quavadex.ApiFile.Async_CreateServerTestRecords;
import quavadex.ApiFile.Async_TSInstruction;
import quavadex.ApiFile.Async_UpdateTestStatus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose dialogs, database calls and intents all go through Y_SystemInfo.context, which
 * onCreate points at this instance.
 */
public class S2_TestInstr extends AppCompatActivity {

    /**
     * Set false at the start of each InsertTestParam call and true only after the testparam update
     * runs, so get_test calls the status update only when firstques was written.
     */
    private boolean testParamInserted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be assigned before anything else, because the database, dialogs and network checks
        // below all read Y_SystemInfo.context.
        Y_SystemInfo.context=S2_TestInstr.this;
        // The theme is applied before setContentView so the layout is inflated with the stored
        // theme; an absent ThemeType key passes an empty string.
        Y_SystemInfo.sharedPreferences=getSharedPreferences("user_data",Context.MODE_PRIVATE);		Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.s2_testinstr);

        // FLAG_SECURE blocks screenshots and screen recording of the instructions for every
        // package name except the one compared here.
        if(Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com") == false){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }


        // The views are kept in static fields, so they point at this activity's layout until
        // another screen reassigns them.
        Y_SystemInfo.btnLang1 = findViewById(R.id.btnLang1);
        Y_SystemInfo.btnLang2 = findViewById(R.id.btnLang2);
        Y_SystemInfo.webView = findViewById(R.id.webView2);


        Y_SystemInfo.btnLang1.setText(R.string.download_in_english);
        Y_SystemInfo.btnLang2.setText(R.string.download_in_hindi);


        // Test identity comes from the "user_data" preferences with "" or 0 as defaults; v_test_no
        // and v_test_setNO are not read here and keep whatever Y_SystemInfo already holds.
        Y_SystemInfo.v_test_name=Y_SystemInfo.sharedPreferences.getString("test_name", "");
        Y_SystemInfo.v_test_id=Y_SystemInfo.sharedPreferences.getString("test_id", "");
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_test_type = Y_SystemInfo.sharedPreferences.getString("test_type", "");
        Y_SystemInfo.v_test_duration = Y_SystemInfo.sharedPreferences.getString("test_duration", "");
        Y_SystemInfo.actionBar =getSupportActionBar();
        // The action-bar subtitle combines name and number, for example "Maths (3)".
        Y_SystemInfo.constant_data_file.set_ActionBar("Test Instructions",Y_SystemInfo.v_test_name + " ("+Y_SystemInfo.v_test_no+")");

        // Both buttons start hidden and each is shown only when the set string names its language,
        // so a null set string or "ENGLISH,HINDI" give none and both respectively.
        Y_SystemInfo.btnLang1.setVisibility(View.GONE);
        Y_SystemInfo.btnLang2.setVisibility(View.GONE);

        if(Y_SystemInfo.v_test_setNO != null) {
            if (Y_SystemInfo.v_test_setNO.contains("ENGLISH")) {
                Y_SystemInfo.btnLang1.setVisibility(View.VISIBLE);
            }
            if (Y_SystemInfo.v_test_setNO.contains("HINDI")) {
                Y_SystemInfo.btnLang2.setVisibility(View.VISIBLE);
            }

        }
		Y_SystemInfo.sqLiteDatabase=openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);

        // Cleared before LoadTestSettings so only a FREEZEQUESTIONS value above zero for this test
        // can turn it back on.
        Y_SystemInfo.IsActiveFreezeQuestion=false;

        LoadTestSettings();  //Settings-Jump Allowed, set No of attempts, Section Time(Off)


        if(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
			Y_SystemInfo.v_text_1="GetTestInst2061";
			Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Async_TSInstruction callapi=new Async_TSInstruction();
			// The table is dropped on every online visit so rows left by an earlier test never
			// reach CheckTestTopQTable; it is recreated only when freezing is active.
			Y_SystemInfo.sqLiteDatabase.execSQL("DROP TABLE IF EXISTS CheckTestTopQ");
            if(Y_SystemInfo.IsActiveFreezeQuestion) {// freeze question
                Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS CheckTestTopQ(" +
						"EXID INTEGER, TID1 INTEGER, QNO INTEGER, QTID INTEGER, TPQ INTEGER);");
                Async_CheckTestTopQ callapi1 = new Async_CheckTestTopQ();
            }

        }else{
            // Offline, no instruction request is made and only the no-network notice appears; the
            // language buttons still work.
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
        }



        //CHOOSE ENGLISH / HINDI BUTTON

        Y_SystemInfo.btnLang1.setOnClickListener(v -> {

            try {
                // The question and parameter tables are dropped and recreated only on Confirm.
                // Cancelling leaves them as they were.


                int btntxtcolor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
                // Both buttons in the dialog share these two resolved colours.
                int btncolor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);



                AlertDialog.Builder builder = new AlertDialog.Builder(S2_TestInstr.this);
                builder.setTitle("Alert")
                        .setMessage("Download Questions in English?")

                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                        })
                        .setPositiveButton("Confirm", (dialog, which) -> {

                            // The tables are emptied before the server call, so the is_submitted
                            // lookup in CallCreateServerRecordsApi finds no row and goes on to the
                            // network request.
                            renewTestTables();
                            Y_SystemInfo.SelctdLanguage ="ENGLISH";

                            CallCreateServerRecordsApi();
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert);



                // getButton returns null until the dialog has been shown, so all button styling
                // has to follow show().
                AlertDialog dialog = builder.create();
                dialog.show();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // A 20 px left margin on the positive button keeps it apart from Cancel.
                params.setMargins(20, 0, 0, 0);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setLayoutParams(params);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setElevation(5);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setHeight(20);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setWidth(150);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setSingleLine(true);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setMaxLines(1);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(btntxtcolor);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(btncolor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setElevation(5);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setPadding(2, 2, 2, 2);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setHeight(20);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setWidth(150);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setSingleLine(true);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setMaxLines(1);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(btntxtcolor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(btncolor);

            }
            catch (Exception e){
                // Any failure while building or styling the dialog is only logged, and no dialog
                // appears.
                Log.e("An error occurred:", e.toString());
            }
        });



        // Mirrors the English button; only the prompt text and the stored language differ.
        Y_SystemInfo.btnLang2.setOnClickListener(v -> {

            try {

                int btntxtcolor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
                int btncolor = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);


                AlertDialog.Builder builder = new AlertDialog.Builder(S2_TestInstr.this);
                builder.setTitle("Alert")
                        .setMessage("Download Questions in Hindi?")

                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                        })
                        .setPositiveButton("Confirm", (dialog, which) -> {

                            // Same order as the English path: tables first, then language, then
                            // the server call.
                            renewTestTables();
                            Y_SystemInfo.SelctdLanguage ="HINDI";

                            CallCreateServerRecordsApi();
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert);

                AlertDialog dialog = builder.create();
                dialog.show();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(20, 0, 0, 0);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setLayoutParams(params);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setElevation(5);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setHeight(20);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setWidth(150);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setSingleLine(true);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setMaxLines(1);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(btntxtcolor);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(btncolor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setElevation(5);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setPadding(2, 2, 2, 2);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setHeight(20);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setWidth(150);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setSingleLine(true);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setMaxLines(1);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(btntxtcolor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(btncolor);

            }
            catch (Exception e){
                // Failures are only logged here as well.
                Log.e("An error occurred:", e.toString());
            }
        });



    }//end:onCreate

    /**
     * Sets IsActiveFreezeQuestion from the CheckTestTopQ rows of the current test: it is true only
     * when the TPQ sum is above zero.
     */
    public void CheckTestTopQTable()	{
        try {
            Y_SystemInfo.IsActiveFreezeQuestion=false;
            String v_TPQ="0";
            // The aggregate always returns one row; with no matching rows SUM is NULL and the CASE
            // yields 0, and rows with TPQ 0, 0 and 2 sum to 2 and yield 1.
            String query_TestTopQ = "SELECT (CASE WHEN SUM(IFNULL(TPQ,0))>0 THEN 1 ELSE 0 END) "
                    + "AS TOPQ FROM CheckTestTopQ WHERE EXID=" + Y_SystemInfo.v_test_id +" ";

            // If CheckTestTopQ does not exist the query throws, the catch logs it and the flag
            // stays false from the reset above.
            Cursor cursor1 = Y_SystemInfo.sqLiteDatabase.rawQuery(query_TestTopQ, null);
            if (cursor1.getCount() > 0) {
                while (cursor1.moveToNext()) {
                    v_TPQ =cursor1.getString(cursor1.getColumnIndex("TOPQ"));
                }
            }
            cursor1.close();

            if(v_TPQ.equalsIgnoreCase("1")) {// freeze question
                Y_SystemInfo.IsActiveFreezeQuestion=true;
            }else {
                // Turning freezing off also zeroes the freeze count taken from the settings, so
                // both values agree.
                Y_SystemInfo.GFreezeQuestion = 0;
                Y_SystemInfo.IsActiveFreezeQuestion = false;
            }

        }
        catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }


    void LoadTestSettings() { //Settings-Jump Allowed, set No of attempts, Section Time(Off)
        try {

            // Defaults apply when a key is absent: jumps, question time, option settings and
            // freeze values are 0, question and section time are off, and max attempts is 10.
            // GDetectMinimize is not reset here, so it keeps its previous value when absent.
            Y_SystemInfo.GQuestionJump=0;
            // Defaults for a test missing from v_arr_EXID or missing a key: no question time, no
            // section time, no jumps and 10 attempts.
            Y_SystemInfo.GSectionJump=0;
            Y_SystemInfo.GQuestionTime=0;
            Y_SystemInfo.GMaxAttempt=10;
            Y_SystemInfo.IsActiveQueTime=false;
            Y_SystemInfo.IsActiveSecTime=false;
            Y_SystemInfo.HmpSectionTime.clear();

            Y_SystemInfo.GOptionText=0;
            Y_SystemInfo.GOptionType=0;
            Y_SystemInfo.GFreezeResponse=0; //v_arr_ExSettings
            Y_SystemInfo.GFreezeQuestion=0; //v_arr_ExSettings

            // v_arr_EXID, v_arr_ExSettings and v_arr_subNM are parallel lists, so the same index
            // gives the settings string and subject names of one test.
            for(int itemcount=0; itemcount < Y_SystemInfo.v_arr_EXID.size(); itemcount++) {
                if (Y_SystemInfo.v_arr_EXID.get(itemcount).equals(Y_SystemInfo.v_test_id)) {
                    //---SETTING CFG::Options----
                    String[] strsettingitem=Y_SystemInfo.v_arr_ExSettings.get(itemcount).replace("|","#").split("#");
                    String[] strsubnames=Y_SystemInfo.v_arr_subNM.get(itemcount).split(",");
                    if (strsettingitem.length > 0) {
                        for(String arritem : strsettingitem) {
                            if(arritem.contains(":") == true) {
                                String[] itemdata=arritem.split(":");
                                // Items with a second colon or an empty value are skipped, so
                                // defaults stand; keys match in any case, and unknown keys are
                                // ignored.
                                if(itemdata.length == 2) {
                                    if(itemdata[1].isEmpty()==false) {
                                        switch (itemdata[0].toUpperCase()) {
                                            case "QUESTIONTIME":
                                                // A non-numeric value throws NumberFormatException
                                                // into the outer catch, which stops parsing; values
                                                // already set are kept.
                                                Y_SystemInfo.GQuestionTime=Integer.parseInt(itemdata[1]);
                                                Y_SystemInfo.IsActiveQueTime=(Y_SystemInfo.GQuestionTime > 0);
                                                break;
                                            case "QUESTIONJUMP":
                                                Y_SystemInfo.GQuestionJump=Integer.parseInt(itemdata[1]);
                                                break;
                                            case "SECTIONJUMP":
                                                Y_SystemInfo.GSectionJump=Integer.parseInt(itemdata[1]);
                                                break;
                                            // Needs one comma-separated minute value per subject;
                                            // subjects "PHY,CHEM" with "30,45" map PHY to
                                            // "1800000" and CHEM to "2700000" milliseconds, while
                                            // "0" or a count mismatch leaves section time off.
                                            case "SECTIONTIME":
                                                Y_SystemInfo.IsActiveSecTime=false;
                                                if(itemdata[1].equalsIgnoreCase("0") == false)
                                                    if(itemdata[1].split(",").length == strsubnames.length) {
                                                        for(int i=0; i < itemdata[1].split(",").length; i++)
                                                            Y_SystemInfo.HmpSectionTime.put(strsubnames[i],
                                                                    String.valueOf(TimeUnit.MINUTES.toMillis(Integer.parseInt(itemdata[1].split(",")[i]))));
                                                        Y_SystemInfo.IsActiveSecTime=true;
                                                    }
                                                break;
                                            case "MAXATTEMPT":
                                                Y_SystemInfo.GMaxAttempt=Integer.parseInt(itemdata[1]);
                                                break;
                                            case "OPTIONTYPE":
                                                Y_SystemInfo.GOptionType=Integer.parseInt(itemdata[1]);
                                                break;
                                            case "OPTIONTEXT":
                                                Y_SystemInfo.GOptionText=Integer.parseInt(itemdata[1]);
                                                break;
                                            case "DETECTMINIMIZE":
                                                Y_SystemInfo.GDetectMinimize=Integer.parseInt(itemdata[1]);
                                                break;
                                            case "FREEZERESPONSE":
                                                Y_SystemInfo.GFreezeResponse=Integer.parseInt(itemdata[1]);
                                                Y_SystemInfo.IsActiveFreezeResponse=(Y_SystemInfo.GFreezeResponse > 0);
                                                break;
                                            // Last case, so no break is needed; a count above zero
                                            // also turns the freeze flag on.
                                            case "FREEZEQUESTIONS":
                                                Y_SystemInfo.GFreezeQuestion=Integer.parseInt(itemdata[1]);
                                                Y_SystemInfo.IsActiveFreezeQuestion=(Y_SystemInfo.GFreezeQuestion > 0);

                                        }
                                    }
                                }
                            }
                        }
                        // A question time above zero switches off section time and empties the map
                        // built above.
                        if(Y_SystemInfo.IsActiveQueTime){
                            Y_SystemInfo.IsActiveSecTime=false;  //Question Time Priority
                            Y_SystemInfo.HmpSectionTime.clear();
                        }

                        if(Y_SystemInfo.IsActiveSecTime == false) {  //Section Time OFF, Jump OFF
                            Y_SystemInfo.GSectionJump=0;
                        }//Section Time ON, Jump comes from options
                    }


                }//v_test_id
            }//v_arr_EXID
        }
        catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }//Load Test Settings




    /** Drops the question and parameter tables and creates them empty, on a confirmed download. */
    private void renewTestTables() {
        // If a drop fails, the catch skips creation, so the tables may be left missing.
        try {
            Y_SystemInfo.sqLiteDatabase.execSQL("DROP TABLE IF EXISTS testquestion");
            Y_SystemInfo.sqLiteDatabase.execSQL("DROP TABLE IF EXISTS testparam");
            creatTestTables();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void creatTestTables() {
        // Reopens the database and reloads preferences through the shared context and reassigns
        // the static fields; CREATE IF NOT EXISTS keeps existing rows when called without a drop.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS testquestion(testid varchar, qno INTEGER, response_data varchar, qorder varchar, qid INTEGER,timeleft varchar, qsub varchar, qset varchar, BLKTYP varchar,ANSKEY varchar, MATROW varchar, MATCOL varchar, ans_txt varchar, ans_id varchar, qtime varchar, qstatus varchar, qcolor varchar);");
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS testparam(testid INTEGER, qcount INTEGER, duration VARCHAR, finishbefore VARCHAR, timeleft VARCHAR, firstques VARCHAR, is_submitted varchar, test_attempt varchar, ExStTime varchar, ExEndTime varchar)");
        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }






    /**
     * Chooses between skipping the download and fetching the questions, based on the test_attempt
     * value stored for the current test.
     */
    void get_test(){
        try{
            // When no row matches, test_attempted keeps whatever value it held before this call.
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery("Select test_attempt from testparam where testid = "+ Y_SystemInfo.v_test_id, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // data found
                        Y_SystemInfo.test_attempted = cursor.getString(cursor.getColumnIndex("test_attempt"));
                    }
                }
                cursor.close();
            }

            // Any stored value other than "0" (including a value like "2") goes straight to
            // S2A_CheckNetwork without downloading.
            if(Y_SystemInfo.test_attempted != null && Y_SystemInfo.test_attempted.equalsIgnoreCase("0") == false){
                call_class();
            }
            else {
                // Calling API for downloading questions from server
                if(Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {

                    Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                    // The horizontal bar's maximum is the test's question quantity.
                    Y_SystemInfo.progressDialog.setMax(Y_SystemInfo.v_test_Qqnt);
                    Y_SystemInfo.progressDialog.setMessage("Downloading....");
                    Y_SystemInfo.progressDialog.setTitle(Y_SystemInfo.v_test_name + " ("+Y_SystemInfo.v_test_no+")");
                    Y_SystemInfo.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    Y_SystemInfo.progressDialog.show();
                    // The dialog cannot be dismissed by touch or back while the download runs.
                    Y_SystemInfo.progressDialog.setCanceledOnTouchOutside(false);
                    Y_SystemInfo.progressDialog.setCancelable(false);


                    // Except for omr_open tests, raw minute values per subject are copied into
                    // HmpSectionTimeTemp, for example PHY to "30" rather than milliseconds.
                    if(Y_SystemInfo.v_test_type.equalsIgnoreCase("omr_open") == false) {
                        for (int itemcount = 0; itemcount < Y_SystemInfo.v_arr_EXID.size(); itemcount++) {
                            if (Y_SystemInfo.v_arr_EXID.get(itemcount).equals(Y_SystemInfo.v_test_id)) {
                                // The map is emptied only when a matching test id is found, so
                                // with no match it keeps earlier entries.
                                Y_SystemInfo.HmpSectionTimeTemp.clear();
                                String[] strsettingitem = Y_SystemInfo.v_arr_ExSettings.get(itemcount).replace("|", "#").split("#");
                                String[] strsubnames = Y_SystemInfo.v_arr_subNM.get(itemcount).split(",");
                                for (String arritem : strsettingitem) {
                                    if (arritem.contains(":")) {
                                        String[] itemdata = arritem.split(":");
                                        if (itemdata.length == 2 && itemdata[1].equalsIgnoreCase("") == false)
                                            if (itemdata[0].equalsIgnoreCase("SECTIONTIME"))
                                                if (itemdata[1].equalsIgnoreCase("0") == false)
                                                    if (itemdata[1].split(",").length == strsubnames.length)
                                                        for (int i = 0; i < itemdata[1].split(",").length; i++)
                                                            Y_SystemInfo.HmpSectionTimeTemp.put(strsubnames[i], itemdata[1].split(",")[i]);
                                    }
                                }
                            }//EXID
                        }
                    }

                    // The request runs off the main thread, as Android requires for network calls,
                    // and every UI step returns through runOnUiThread.
                    new Thread(() -> {
                        try {
                            Y_SystemInfo.v_text_1 = "GetOLTQNO20720";
                            // The download request starts from question number 1.
                            Y_SystemInfo.v_test_QNO = "1";

                            Y_SystemInfo.v_response_str = new Y_Get_Save_Test_Data().call_api();

                            // A null response and a response that set v_resErr both go to
                            // ShowAlert, which reads v_retMsg.
                            if (Y_SystemInfo.v_response_str == null) {
                                runOnUiThread(this::ShowAlert); }
                            else if (Y_SystemInfo.v_resErr){
                                runOnUiThread(this::ShowAlert);
                            }
                            else {
                                runOnUiThread(() -> {

                                    // The status update is sent only if InsertTestParam completed
                                    // its update.
                                    InsertTestParam();
                                    if (testParamInserted) {
                                        call_UpdateTestStatusApi();
                                    }

                                });
                            }
                        }
                        catch (final Exception e){
                            Log.e("An error occurred:", e.toString());
                        }
                    }).start();
                }
                else {
                    Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
                }
            }
        }
        catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Builds the firstques string from the downloaded questions and writes it, with counts and
     * times, into this test's testparam row.
     */
    public void InsertTestParam() {
        testParamInserted = false;
        StringBuilder PresntQue = new StringBuilder();
        try {

            // This instance is used only to show the failure alerts below.
            Y_SystemInfo objGenFunction=new Y_SystemInfo();
            //-------------------------------------------Update values in table testparam start----------------------------------------------//
            String query ="select distinct qsub from testquestion where testid=" + Y_SystemInfo.v_test_id + " order by qsub";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(query, null);
            if (cursor.getCount() > 0){
                for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                    StringBuilder prev_Qno= new StringBuilder();
                    int cl=cursor.getColumnIndex("qsub");
                    StringBuilder sub_ques = new StringBuilder(cursor.getString(cl) + ";");
                    query ="select distinct qid from testquestion where testid=" + Y_SystemInfo.v_test_id + "  and qsub in(?) order by qid";
                    Cursor cursor1 = Y_SystemInfo.sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(cursor.getString(cl))});

                    if (cursor1.getCount() > 0){
                        for(cursor1.moveToFirst();!cursor1.isAfterLast();cursor1.moveToNext()){
                            int cln=cursor1.getColumnIndex("qid");
                            // The first qid is also written after the subject name; for PHY with
                            // qids 11, 12 and 13 the segment is "PHY;11;11,12,13,#".
                            if(prev_Qno.toString().equalsIgnoreCase("")){
                                sub_ques.append(cursor1.getString(cln)).append(";");
                                prev_Qno = new StringBuilder(cursor1.getString(cln)).append(",");
                            }else{
                                prev_Qno.append(cursor1.getString(cln)).append(",");
                            }
                        }//end-for
                        cursor1.close();
                    }else {
                        cursor1.close();
                        cursor.close();
                        objGenFunction.SHOWALERT("Download Process", "Improper " + "Test" + " Definition!");
                        return;
                    }
                    // The first segment creates the builder and later ones are appended, so two
                    // subjects give "CHEM;5;5,6,#PHY;11;11,12,13,#".
                    if(PresntQue.toString().equalsIgnoreCase("")) {
                        PresntQue = new StringBuilder(sub_ques + prev_Qno.toString() + "#");
                    }else{
                        PresntQue.append(sub_ques).append(prev_Qno).append("#");
                    }

                }// End for cursor loop

                cursor.close();
                // Minutes are converted to milliseconds and stored back into the static field, so
                // 90 becomes "5400000"; a non-numeric duration throws and the catch leaves the
                // flag false.
                Y_SystemInfo.v_test_duration = "" + (Integer.parseInt(Y_SystemInfo.v_test_duration) * 60000);
                // Only updates an existing row, which CheckInsertTestRecApiResponse inserts;
                // timeleft starts equal to the full duration and firstques is bound as a
                // parameter.
                Y_SystemInfo.sqLiteDatabase.execSQL("update testparam set qcount=" + Y_SystemInfo.v_test_ques_no+ ", duration='"+ Y_SystemInfo.v_test_duration + "', finishbefore='" + Y_SystemInfo.v_getFINBEFORETIME+ "', timeleft='" + Y_SystemInfo.v_test_duration + "', firstques=?"
                        + " where testid=" + Y_SystemInfo.v_test_id + " ", new Object[]{PresntQue.toString()});
                testParamInserted = true;

            }//end of if

            else {
                // No questions for this test means no subjects, and the same alert is shown.
                cursor.close();
                objGenFunction.SHOWALERT("Download Process", "Improper Test Definition!");
                return;
            }
            //-------------------------------------------Update values in table testparam end----------------------------------------------//


        }
        catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Shows v_retMsg; only messages not containing "Download" trigger cleanup and the return to
     * S1_Test when OK is pressed.
     */
    public void ShowAlert() {
        try {
            new AlertDialog.Builder(Y_SystemInfo.context).setMessage(Y_SystemInfo.v_retMsg).setCancelable(false).setPositiveButton("OK", (dialog, id) -> {

                if(Y_SystemInfo.v_retMsg.contains("Download") == false) {
                    // if questions were not received, delete the pushed entry and go back to S1_Test
                    Y_SystemInfo.sqLiteDatabase.execSQL("delete from testquestion where testid = "+ Y_SystemInfo.v_test_id);
                    // Questions are deleted above and TestID is left as "" (the put follows the
                    // remove), written synchronously by commit.
                    Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                    editor.remove("TestID");
                    editor.putString("TestID","");
                    editor.commit();


                    Intent intent = new Intent(Y_SystemInfo.context, S1_Test.class);
                    // NEW_TASK is added because the activity is started through the static
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Y_SystemInfo.context.startActivity(intent);
                    finish();
                }
            }).show();
        }
        catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }


    }

    /**
     * Walks the ContextWrapper chain through base contexts until it reaches an Activity, and
     * returns null for null or for a context that is not a wrapper.
     */
    public Activity getActivity(Context context)
    {
        if (context == null)
        {
            return null;
        }
        else if (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
            {
                return (Activity) context;
            }
            else
            {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }




    /**
     * Asks the server to create test records only when this test has no stored is_submitted value.
     */
    public void CallCreateServerRecordsApi() {
        try {
            String query ="select is_submitted from testparam where testid=" + Y_SystemInfo.v_test_id + " ";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(query, null);
            String Issubmitted = "";
            if (cursor.getCount() > 0){
                for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                    // The last row read decides; a NULL column gives null, which counts the same
                    // as no row.
                    Issubmitted = cursor.getString(cursor.getColumnIndex("is_submitted"));
                }
            }
            cursor.close();

            // A non-empty status (for example "1000" or "1041") means the request is not sent
            // again and nothing more happens.
            if(!Objects.equals(Issubmitted, "") && Issubmitted != null)
            {

            }
            else
            {
                //-------------------Calling Api for Server records creation-----------------//
                if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                    Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                    Y_SystemInfo.progressDialog.setMessage("Please Wait..."); // Setting Message

                    Async_CreateServerTestRecords callapi=new Async_CreateServerTestRecords();

                }
                else {
                    // Offline, the final-submit alert asks the user to check the connection.
                    Y_SystemInfo.constant_data_file.SHOWALERTONFINALSUBMIT("Alert", "Inconsistent Internet, check internet connection.");
                }
            }

        }
        catch (final Exception e){
            // The exception path also stops the shared swipe-refresh indicator.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Reads the server reply left in v_responseInsertTestRecStatus; only the first element of the
     * array is checked.
     */
    public void CheckInsertTestRecApiResponse() {
        try {
            JSONObject jsonObj = new JSONObject(Y_SystemInfo.v_responseInsertTestRecStatus);
            JSONArray query = jsonObj.getJSONArray("CreateServerTestRecords20720");
            JSONObject c = query.getJSONObject(0);
            String ResMsg =c.getString("MSG");


            // MSG "1000" creates the local testparam row; any other MSG is shown to the user
            // before returning to S1_Test.
            if(ResMsg.equalsIgnoreCase("1000")) {
                // test_attempt is stored as "0", so get_test goes on to download; firstques holds
                // the text 'NULL' until InsertTestParam fills it.
                Y_SystemInfo.sqLiteDatabase.execSQL("Insert into testparam(testid, qcount, duration, finishbefore, timeleft, firstques, is_submitted, test_attempt ) values(" + Y_SystemInfo.v_test_id + "," + Y_SystemInfo.v_test_ques_no + ",'" + Y_SystemInfo.v_test_duration + "','" + Y_SystemInfo.v_getFINBEFORETIME + "','" + Y_SystemInfo.v_test_duration + "','" + "NULL" + "','" + "1000" + "','" + "0" + "')");

                String Issubmitted = "";
                String qrtxt = "select is_submitted from testparam where testid=" + Y_SystemInfo.v_test_id + " ";
                Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(qrtxt, null);
                if (cursor.getCount() > 0){
                    for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                        Issubmitted = cursor.getString(cursor.getColumnIndex("is_submitted"));
                    }
                }
                cursor.close();

                // The value is read back from the table; only "1000" continues to the download.
                if(Issubmitted.equalsIgnoreCase("1000")) {
                    get_test();
                }
                else {
                    // Otherwise the row is marked "1041", which stops CallCreateServerRecordsApi
                    // from sending again, and the user is sent back to the test list.
                    Y_SystemInfo.sqLiteDatabase.execSQL("update testparam set is_submitted='" + "1041" + "' where testid="+Y_SystemInfo.v_test_id+" ");

                    new AlertDialog.Builder(Y_SystemInfo.context).setMessage("Please ask Admin to Reopen Test for you").setTitle("Alert!").setCancelable(false).setPositiveButton("OK", (dialog, id) -> {

                        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, S1_Test.class));
                        finish();

                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            }
            else {
                // v_resErr and v_retMsg are set for other screens to read; LOGERR is read only
                // when MSG is non-empty, and if it is missing the JSON error goes to the catch.
                Y_SystemInfo.v_resErr = true;
                Y_SystemInfo.v_retMsg = c.getString("MSG");
                if (!Y_SystemInfo.v_retMsg.isEmpty()) {
                    Y_SystemInfo.v_log_err = c.getString("LOGERR");
                }
                new AlertDialog.Builder(Y_SystemInfo.context).setMessage(Y_SystemInfo.v_retMsg).setTitle("Alert!").setCancelable(false).setPositiveButton("OK", (dialog, id) -> {
                    Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, S1_Test.class));
                    finish();

                }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }

        }
        catch (final Exception e){
            // Malformed JSON or a missing key ends here with the no-record toast.
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:", e.toString());

        }
    }



    /**
     * Starts the status update with a progress dialog only when online; offline nothing is shown.
     */
    public void call_UpdateTestStatusApi() {
        try {
            //-------------------Calling Api for Updating Records Info-----------------//
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait..."); // Setting Message

                Async_UpdateTestStatus callapi=new Async_UpdateTestStatus();

            }
        }
        catch (final Exception e){
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Marks the test LOCKED in testlist and its testparam row as "1001"; exid is placed in the SQL
     * as a number.
     */
    public void UpdateLocalData(String exid) {
        try {
            Y_SystemInfo.sqLiteDatabase.execSQL("Update testlist set sts='LOCKED' where exid="+exid+" ");

            Y_SystemInfo.sqLiteDatabase.execSQL("Update testparam set is_submitted='1001' where testid="+exid+" ");

        }
        catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }


    public void CheckApiResponse() {
        try {
            // Only image_open and OLT tests change local tables; every type still records the
            // locked id and moves on.
            if(Y_SystemInfo.v_test_type.equalsIgnoreCase("image_open") || Y_SystemInfo.v_test_type.equalsIgnoreCase("OLT")) {
                UpdateLocalData(Y_SystemInfo.v_test_id);
            }

            Y_SystemInfo.LockedEXID = Y_SystemInfo.v_test_id;
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            // The locked id is kept both in memory and in preferences, written synchronously.
            editor.putString("lockedexid", Y_SystemInfo.LockedEXID);
            editor.commit();

            call_class();
        }
        catch (final Exception e){
            Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
            Y_SystemInfo.constant_data_file.no_record_toast(Y_SystemInfo.context);
            Log.e("An error occurred:", e.toString());
        }


    }



    public void call_class(){
        // Leaves for S2A_CheckNetwork and finishes, so Back does not return to this screen.
        Intent I = new Intent(Y_SystemInfo.context, S2A_CheckNetwork.class);

        Y_SystemInfo.context.startActivity(I);
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the help dialog for the "Instruction" page, keyed by the item id.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(),"Instruction");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and the options instruction screen is then opened in its
        // place.
        super.onBackPressed();
        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context,S1A_OpInstruction.class));
        finish();
    }
}
