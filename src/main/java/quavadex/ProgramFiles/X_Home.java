/*
 * Runs the home screen: it loads the saved login and settings from the "user_data" preferences
 * into static fields of Y_SystemInfo, opens the local "eduapp_database", starts the background
 * loaders and shows a grid of service tiles. Tapping a tile reloads the service string and passes
 * the tile's one- or two-letter code to callActivity, which sets routing fields such as v_landHome
 * and WebViewUrl_address and then starts the matching screen. Nearly all state is shared through
 * those static fields and the preferences file, so onCreate must assign Y_SystemInfo.context and
 * sharedPreferences before anything reads them. Most methods wrap their work in a try block that
 * logs the exception and carries on.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Ads;
import quavadex.ApiFile.Async_SubjectPackage;
import quavadex.ApiFile.Async_Z1_Home;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Most tile routes finish this activity right after starting the next screen, so this instance
 * does not stay beneath it.
 */
public class X_Home extends AppCompatActivity {

    /**
     * Set by the first back press and cleared by a delayed task 3000 ms later; a second press
     * while it is still true exits the app.
     */
    boolean doubleBackToExitPressedOnce = false;

    RelativeLayout rootLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before the next line, which builds the progress dialog from it; CallLogOut
        // and reset_val_mdl also build their dialogs from this field.
        Y_SystemInfo.context = this;
        Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);

        // Every later read in onCreate and in get_chk_service goes through this static handle, so
        // it has to be assigned before them.
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);

        // Passes the stored theme name, or an empty string when none was saved, before
        // setContentView inflates the layout.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        // Both the test and content modes default to "MAP" when their keys were never written.
        Y_SystemInfo.v_GTEST = Y_SystemInfo.sharedPreferences.getString("gtest", "MAP");
        Y_SystemInfo.v_GCONTENT = Y_SystemInfo.sharedPreferences.getString("gcontent", "MAP");

        setContentView(R.layout.x_home);

        Y_SystemInfo.gridView = findViewById(R.id.gridView1);

        rootLayout = findViewById(R.id.rootLayout);

        // Clears the web-view return marker in memory and, with the synchronous commit below, in
        // the saved preferences, so neither copy keeps a value from an earlier visit.
        Y_SystemInfo.v_WEBVIEWBACK = "";
        Y_SystemInfo.v_SUBJECTIVEUPLOADED = "";

        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
        editor.remove("WEBVIEWBACK");
        editor.commit();

        rootLayout.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BGR_APP));

        // No button is marked active when home opens, and no screen waits for a web view's return.
        Y_SystemInfo.returnPageContext = null;
        Y_SystemInfo.v_ActiveBtn = null;
        Y_SystemInfo.v_ActiveCourseBtn = null;
        Y_SystemInfo.v_ActivePackageBtn = null;
        Y_SystemInfo.v_ActiveTestBtn = null;

        // home_call drives the refresh below: only the stored text "0", in any letter case, starts
        // reset_val_mdl, which later writes "1" so the next launch skips it. A missing key reads
        // as "" and also skips the refresh.
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("home_call", "");

        Y_SystemInfo.v_CNAME = Y_SystemInfo.sharedPreferences.getString("cname", "");
        Y_SystemInfo.v_SCOURSENM = Y_SystemInfo.sharedPreferences.getString("SCOURSENM", "");
        Y_SystemInfo.v_SPACKAGENM = Y_SystemInfo.sharedPreferences.getString("SPACKAGENM", "");

        Y_SystemInfo.v_st_name = Y_SystemInfo.sharedPreferences.getString("username", "");

        Y_SystemInfo.v_appVersion = Y_SystemInfo.constant_data_file.get_AppVersion(Y_SystemInfo.context);

        Y_SystemInfo.v_mob_no = Y_SystemInfo.sharedPreferences.getString("mob", "");
        // Read with getInt, giving 0 when no id is stored.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_pin = Y_SystemInfo.sharedPreferences.getString("pin", "");
        Y_SystemInfo.v_pass = Y_SystemInfo.sharedPreferences.getString("password", "");
        Y_SystemInfo.v_REFID = Y_SystemInfo.sharedPreferences.getString("refid", "");

        Y_SystemInfo.applogo = Y_SystemInfo.sharedPreferences.getString("applogo", "");
        Y_SystemInfo.v_SHOWSERVICE = Y_SystemInfo.sharedPreferences.getString("services", "");
        Y_SystemInfo.v_ACTSERVICE = Y_SystemInfo.sharedPreferences.getString("actservices", "");
        Y_SystemInfo.v_mod_id = Y_SystemInfo.sharedPreferences.getString("modid", "");
        // callActivity compares this copy, not v_st_name, with the demo user name to choose its
        // routes.
        Y_SystemInfo.v_sname = Y_SystemInfo.v_st_name;

        Y_SystemInfo.profilePayUrl = Y_SystemInfo.sharedPreferences.getString("payurl", "");
        Y_SystemInfo.profileUpdateUrl = Y_SystemInfo.sharedPreferences.getString("profileupdateurl", "");
        Y_SystemInfo.v_USRFLD = Y_SystemInfo.sharedPreferences.getString("usrfld", "");

        Y_SystemInfo.v_SERVERIP = Y_SystemInfo.sharedPreferences.getString("serverip", "");

        Y_SystemInfo.v_BRID = Y_SystemInfo.sharedPreferences.getString("BRID", "");
        Y_SystemInfo.v_C1N = Y_SystemInfo.sharedPreferences.getString("C1N", "");
        Y_SystemInfo.v_C3N = Y_SystemInfo.sharedPreferences.getString("C3N", "");
        Y_SystemInfo.v_FLD = Y_SystemInfo.sharedPreferences.getString("FLD", "");

        Y_SystemInfo.RemoveServiceForDemoUser();

        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("", "");

        Y_SystemInfo.v_devID = Y_SystemInfo.constant_data_file.get_WIFIMacAddress(Y_SystemInfo.context);

        // Opens the database file, creating it when absent; getMaxAdsId further down queries it,
        // so this has to come first.
        Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", MODE_PRIVATE, null);

        // v_callNotify starts at 1 on each home launch; the S route in callActivity sets it to 0.
        Y_SystemInfo.v_callNotify = 1;
        Y_SystemInfo.v_callNotServ = 0;
        Y_SystemInfo.v_HOMESECTION = "";

        TextView s_txtMemberInfo = (TextView) findViewById(R.id.txtMemberInfo);

        Y_SystemInfo objCommon = new Y_SystemInfo();
        objCommon.MemberInfo(s_txtMemberInfo);

        // Example: a stored home_call of "0" with a network shows the Refreshing dialog, and 2000
        // ms later the flags are rewritten with home_call "1". Offline, nothing happens and the
        // flag stays "0" for the next launch.
        if (Y_SystemInfo.v_call_api.equalsIgnoreCase("0"))
        {
            try
            {
                if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
                {
                    reset_val_mdl(Y_SystemInfo.context);

                    // Replaces the dialog made at the top of onCreate with one bound to this
                    // activity and given a message; it is not shown here.
                    Y_SystemInfo.progressDialog = new ProgressDialog(X_Home.this);
                    Y_SystemInfo.progressDialog.setMessage("Please wait…");

                    // get_chk_service reads the service string back from the preferences on each
                    // tile tap.
                    Y_SystemInfo.v_SHOWSERVICE = null;
                }
            }
            catch (Exception ex)
            {
                Log.e("An error occurred:", ex.toString());
            }
        }

        // Ads are filled only with a network; the home loader created below runs either way.
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context))
        {
            // Only a landing that came from login starts the ads loader and, when the active
            // services contain the letter P anywhere, the package loader. Example: "A,C,P" starts
            // both, while "A,C" starts only the ads loader.
            if (Y_SystemInfo.v_landHome.equalsIgnoreCase("LOGIN"))
            {
                Y_SystemInfo.v_CallSubjectApiSwip = "";

                new Async_Ads();

                if (!Y_SystemInfo.v_ACTSERVICE.isEmpty()) {
                    if (Y_SystemInfo.v_ACTSERVICE.contains("P")) {
                        new Async_SubjectPackage();
                    }
                }
            }

            Y_SystemInfo.v_text_1 = "fromHomeScreen";
            FillAdsData();
        }

        // Created on every launch, with or without a network.
        new Async_Z1_Home();

        // Uses the database opened above and leaves v_MAXADSID at the largest stored ad id, or 0.
        getMaxAdsId();

        Y_SystemInfo.v_from_screen = "40";

        // Each tap reloads the service codes and opens the code of the tapped tile. Any
        // exception here, including an index past the end of the list, is logged and the tap does
        // nothing.
        Y_SystemInfo.gridView.setOnItemClickListener((view, view1, i, l) ->
        {
            try {
                get_chk_service();

                // get_chk_service runs first so that, when ad images are loaded, the HH and HF
                // codes are already in the service strings before the tapped tile's code is
                // routed.
                callActivity(Y_SystemInfo.arr_gridArray.get(i).getServices());
            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }
        });

    }

    /**
     * Reloads the visible service list and module id from preferences, then adds the ad tile codes
     * when ad images are present. Example: a stored "A,C" with both header and footer images gives
     * "HH,A,C,HF".
     */
    void get_chk_service()
    {
        try {
            // Read fresh on each call, which drops any HH or HF added on an earlier tap before the
            // checks below add them again.
            Y_SystemInfo.v_SHOWSERVICE = Y_SystemInfo.sharedPreferences.getString("services", "");
            Y_SystemInfo.v_mod_id = Y_SystemInfo.sharedPreferences.getString("modid", "");

            if (Y_SystemInfo.v_SHOWSERVICE == null) {
                Y_SystemInfo.v_SHOWSERVICE = "";
            }

            // Home header ads
            if (!(Y_SystemInfo.v_HOME_HEADER_ADS_BASE64 == null) &&
                    !(Y_SystemInfo.v_HOME_HEADER_ADS_BASE64.isEmpty())) {
                // The header code goes in front, followed by a comma.
                if (!Y_SystemInfo.v_SHOWSERVICE.contains("HH,")) {
                    Y_SystemInfo.v_SHOWSERVICE = "HH," + Y_SystemInfo.v_SHOWSERVICE;
                }

                // v_ACTSERVICE is not reloaded from preferences, so only this contains check keeps
                // HH from being added twice across taps; a null value is left untouched.
                if (!(Y_SystemInfo.v_ACTSERVICE == null)) {
                    if (!Y_SystemInfo.v_ACTSERVICE.contains("HH,")) {
                        Y_SystemInfo.v_ACTSERVICE = "HH," + Y_SystemInfo.v_ACTSERVICE;
                    }
                }
            }

            // Home footer ads
            if (!(Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64 == null) &&
                    !(Y_SystemInfo.v_HOME_FOOTER_ADS_BASE64.isEmpty())) {
                // The footer code goes at the end with a leading comma; an empty stored string
                // with only a footer image becomes ",HF".
                if (!Y_SystemInfo.v_SHOWSERVICE.contains(",HF")) {
                    Y_SystemInfo.v_SHOWSERVICE = Y_SystemInfo.v_SHOWSERVICE + ",HF";
                }

                if (!(Y_SystemInfo.v_ACTSERVICE == null)) {
                    if (!Y_SystemInfo.v_ACTSERVICE.contains(",HF")) {
                        Y_SystemInfo.v_ACTSERVICE = Y_SystemInfo.v_ACTSERVICE + ",HF";
                    }
                }
            }

        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }


    /**
     * Opens the section for one tile code. A non-empty message from checkLMSServicesAct is shown
     * as a toast and nothing opens. LockedEXID is cleared first, and only the S and W routes set
     * it again. Most routes set v_landHome, start a screen and finish this activity. T stays here,
     * and an unknown code does nothing.
     */
    void callActivity(String program) {
        try {
            // Trimmed so a code with surrounding spaces still matches a case; a null code throws
            // here and is only logged.
            program = program.trim();

            String s_LMSCHK = new Y_SystemInfo().checkLMSServicesAct(Y_SystemInfo.v_package_name, program);

            if (!s_LMSCHK.equalsIgnoreCase("")) {
                Toast.makeText(Y_SystemInfo.context, s_LMSCHK, Toast.LENGTH_LONG).show();
                return;
            }

            Y_SystemInfo.LockedEXID = "";

            // Matching is exact and case-sensitive, so "a" or "hh" falls through every case just
            // like an unknown code.
            switch (program) {
                // Opens only when a click URL is set; with a null or empty URL the tap does
                // nothing and home stays open.
                case "HH":
                    if (!(Y_SystemInfo.v_HOME_HEADER_ADS_URL == null) &&
                            !(Y_SystemInfo.v_HOME_HEADER_ADS_URL.isEmpty())) {
                        Y_SystemInfo.v_landHome = "HOME";
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HOME_HEADER_ADS_URL;

                        // The page title is the ads_page format filled with the home string.
                        String ads_page = getString(R.string.ads_page, getString(R.string.home));

                        Y_SystemInfo.WebViewSub = ads_page;
                        startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                        finish();
                    }

                    break;

                // Same as HH, but uses the footer ad's URL.
                case "HF":
                    if (!(Y_SystemInfo.v_HOME_FOOTER_ADS_URL == null) &&
                            !(Y_SystemInfo.v_HOME_FOOTER_ADS_URL.isEmpty())) {
                        Y_SystemInfo.v_landHome = "HOME";
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_HOME_FOOTER_ADS_URL;

                        String ads_page = getString(R.string.ads_page, getString(R.string.home));

                        Y_SystemInfo.WebViewSub = ads_page;
                        startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                        finish();
                    }

                    break;

                case "A":
                    // Empties v_push_notiCall before A0_Notification opens.
                    Y_SystemInfo.v_push_notiCall = "";

                    Y_SystemInfo.v_landHome = String.valueOf(R.string.notification);
                    Intent A_call = new Intent(Y_SystemInfo.context, A0_Notification.class);
                    startActivity(A_call);
                    finish();

                    break;
                case "B":
                    // The Q-bank session page opens in the web view's landscape session mode.
                    Y_SystemInfo.v_landHome = "QBANKSESSION";
                    Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_QBANKSESSIONURL;
                    Y_SystemInfo.WebViewSub = "QBANKSESSION";
                    startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                    finish();
                    break;
                case "C":
                    Y_SystemInfo.v_landHome = "VIDEO";
                    Y_SystemInfo.v_HOMESECTION = "VIDEO";

                    // The demo user skips the subject list: the stored video subject id and name
                    // are emptied in memory and in committed preferences, and C1_Video opens
                    // directly, while everyone else gets C0_SubjectVideo first. Cases D, G, H, M,
                    // N, P, R and U follow the same pattern with their own keys and screens.
                    if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubVideoID = "";
                        Y_SystemInfo.v_SelSubVideoNM = "";

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("selsubvideoid", Y_SystemInfo.v_SelSubVideoID);
                        editor.putString("selsubvideonm", Y_SystemInfo.v_SelSubVideoNM);
                        editor.commit();

                        startActivity(new Intent(Y_SystemInfo.context, C1_Video.class));
                    } else {
                        startActivity(new Intent(Y_SystemInfo.context, C0_SubjectVideo.class));
                    }

                    // Calling finish after startActivity removes this home instance, so it is not
                    // left under the opened screen.
                    finish();
                    break;

                case "D":
                    Y_SystemInfo.v_landHome = "LIVESESSION";
                    Y_SystemInfo.v_HOMESECTION = "LIVESESSION";

                    if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubLiveID = "";
                        Y_SystemInfo.v_SelSubLiveNM = "";

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("selsubliveid", Y_SystemInfo.v_SelSubLiveID);
                        editor.putString("selsublivenm", Y_SystemInfo.v_SelSubLiveNM);
                        editor.commit();

                        startActivity(new Intent(Y_SystemInfo.context, D1_LiveSession.class));
                    } else {
                        startActivity(new Intent(Y_SystemInfo.context, D0_SubjectLiveSession.class));
                    }

                    finish();
                    break;

                case "E":
                    Y_SystemInfo.v_landHome = "Attendance";

                    // Attendance is shown as a web page: the URL and title are placed in the
                    // shared fields before Y_WebView is started.
                    Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_URLATT;
                    Y_SystemInfo.WebViewSub = "Attendance";

                    startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));

                    finish();
                    break;

                case "F":
                    Y_SystemInfo.v_landHome = "RESULTS";

                    startActivity(new Intent(Y_SystemInfo.context, F0_Result.class));
                    finish();
                    break;

                case "G":
                    Y_SystemInfo.v_landHome = "ENOT";
                    Y_SystemInfo.v_HOMESECTION = "ENOT";

                    if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubENoteID = "";
                        Y_SystemInfo.v_SelSubENoteNM = "";

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("selsubenoteid", Y_SystemInfo.v_SelSubENoteID);
                        editor.putString("selsubenotenm", Y_SystemInfo.v_SelSubENoteNM);
                        editor.commit();

                        startActivity(new Intent(Y_SystemInfo.context, G1_ENote.class));
                    } else {
                        startActivity(new Intent(Y_SystemInfo.context, G0_SubjectENote.class));
                    }

                    finish();
                    break;

                case "H":
                    Y_SystemInfo.v_landHome = "EDOC";
                    Y_SystemInfo.v_HOMESECTION = "EDOC";

                    if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubEDocID = "";
                        Y_SystemInfo.v_SelSubEDocNM = "";

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("selsubedocid", Y_SystemInfo.v_SelSubEDocID);
                        editor.putString("selsubedocnm", Y_SystemInfo.v_SelSubEDocNM);
                        editor.commit();

                        startActivity(new Intent(Y_SystemInfo.context, H1_EDoc.class));
                    } else {
                        startActivity(new Intent(Y_SystemInfo.context, H0_SubjectEDoc.class));
                    }

                    finish();
                    break;

                case "I":
                    Y_SystemInfo.v_landHome = "FEEDBACK";

                    startActivity(new Intent(Y_SystemInfo.context, I0_FeedbackList.class));
                    finish();

                    break;
                case "J":
                    Y_SystemInfo.v_landHome = "PROFILE";

                    startActivity(new Intent(Y_SystemInfo.context, J0_Profile.class));
                    finish();
                    break;
                case "K":
                    Y_SystemInfo.v_landHome = "HELPDESK";

                    startActivity(new Intent(Y_SystemInfo.context, K0_HelpDesk.class));
                    finish();
                    break;

                case "L":
                    Y_SystemInfo.v_landHome = "APPLICATION";

                    // The fees page uses the pay URL read from preferences in onCreate.
                    Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.profilePayUrl;
                    Y_SystemInfo.WebViewSub = "Fees & Purchase";

                    startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));

                    finish();
                    break;

                case "M":
                    Y_SystemInfo.v_landHome = "Assignments";
                    Y_SystemInfo.v_HOMESECTION = "ASSIGNMENTS";
                    if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubAssignmentID = "";
                        Y_SystemInfo.v_SelSubAssignmentNM = "";

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("selsubassignmentid", Y_SystemInfo.v_SelSubAssignmentID);
                        editor.putString("selsubassignmentnm", Y_SystemInfo.v_SelSubAssignmentNM);
                        editor.commit();

                        startActivity(new Intent(Y_SystemInfo.context, M1_Assignment.class));
                    } else {
                        startActivity(new Intent(Y_SystemInfo.context, M0_SubjectAssignment.class));
                    }

                    finish();
                    break;

                case "N":
                    Y_SystemInfo.v_landHome = "DOUBT";
                    Y_SystemInfo.v_HOMESECTION = "DOUBT";
                    if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubDoubtID = "";
                        Y_SystemInfo.v_SelSubDoubtNM = "";

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("selsubdoubtid", Y_SystemInfo.v_SelSubDoubtID);
                        editor.putString("selsubdoubtnm", Y_SystemInfo.v_SelSubDoubtNM);
                        editor.commit();

                        startActivity(new Intent(Y_SystemInfo.context, N1_Doubt.class));
                    } else {
                        startActivity(new Intent(Y_SystemInfo.context, N0_SubjectDoubt.class));
                    }

                    finish();
                    break;

                case "O":
                    Y_SystemInfo.v_landHome = "Chat";
                    Y_SystemInfo.v_HOMESECTION = "CHAT";

                    Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_URLCHAT;
                    Y_SystemInfo.WebViewSub = "Chat";

                    startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));

                    finish();
                    break;

                case "P":
                    Y_SystemInfo.v_landHome = "PACKAGE";
                    Y_SystemInfo.v_HOMESECTION = "PACKAGE";

                    if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubPackageID = "";
                        Y_SystemInfo.v_SelSubPackageNM = "";

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("selsubpackageid", Y_SystemInfo.v_SelSubPackageID);
                        editor.putString("selsubpackagenm", Y_SystemInfo.v_SelSubPackageNM);
                        editor.commit();

                        startActivity(new Intent(Y_SystemInfo.context, P1_Package.class));
                    } else {
                        startActivity(new Intent(Y_SystemInfo.context, P0_SubjectPackage.class));
                    }

                    finish();
                    break;
                case "Q":
                    Y_SystemInfo.v_landHome = "ACCOUNTS";

                    startActivity(new Intent(Y_SystemInfo.context, Q0_Accounts.class));
                    finish();
                    break;
                case "R":
                    Y_SystemInfo.v_landHome = "LINK";
                    Y_SystemInfo.v_HOMESECTION = "LINK";
                    if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubLinkID = "";
                        Y_SystemInfo.v_SelSubLinkNM = "";

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("selsublinkid", Y_SystemInfo.v_SelSubLinkID);
                        editor.putString("selsublinknm", Y_SystemInfo.v_SelSubLinkNM);
                        editor.commit();

                        startActivity(new Intent(Y_SystemInfo.context, R1_Link.class));
                    } else {
                        startActivity(new Intent(Y_SystemInfo.context, R0_SubjectLink.class));
                    }

                    finish();
                    break;
                case "S":
                    // The locked exam id from GetLockedExid is kept in memory and committed under
                    // "lockedexid". Two listed package names and the demo user always clear the
                    // chosen test subject and open S1_Test; otherwise an empty locked id leads to
                    // the S0_SubjectTest list and a non-empty one goes straight to S1_Test.
                    Y_SystemInfo.v_LABMODE = "TRUE";

                    // onCreate sets this back to 1 the next time home is launched.
                    Y_SystemInfo.v_callNotify = 0;
                    Y_SystemInfo.v_landHome = "TESTS";
                    Y_SystemInfo.v_HOMESECTION = "TEST";

                    Y_SystemInfo.LockedEXID = new Y_SystemInfo().GetLockedExid();

                    SharedPreferences.Editor editor1 = Y_SystemInfo.sharedPreferences.edit();
                    editor1.putString("lockedexid", Y_SystemInfo.LockedEXID);
                    editor1.commit();

                    if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom") || Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep") || Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubTestID = "";
                        Y_SystemInfo.v_SelSubTestNM = "";

                        SharedPreferences.Editor editor2 = Y_SystemInfo.sharedPreferences.edit();
                        editor2.putString("selsubtestid", Y_SystemInfo.v_SelSubTestID);
                        editor2.putString("selsubtestnm", Y_SystemInfo.v_SelSubTestNM);
                        editor2.commit();

                        startActivity(new Intent(Y_SystemInfo.context, S1_Test.class));
                    }
                    else if(Y_SystemInfo.LockedEXID.equalsIgnoreCase(""))
                        startActivity(new Intent(Y_SystemInfo.context, S0_SubjectTest.class));
                    else
                        startActivity(new Intent(Y_SystemInfo.context, S1_Test.class));

                    finish();
                    break;
                case "T":
                    // The only route that keeps home open: it sets v_landHome, shows a toast and
                    // starts nothing.
                    Y_SystemInfo.v_landHome = "Interactive";

                    Toast.makeText(Y_SystemInfo.context, "Interactive Video Sessions. Coming Soon...", Toast.LENGTH_LONG).show();
                    break;
                case "U":
                    Y_SystemInfo.v_landHome = "COURSE";
                    Y_SystemInfo.v_HOMESECTION = "COURSE";

                    if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubCourseID = "";
                        Y_SystemInfo.v_SelSubCourseNM = "";

                        SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                        editor.putString("selsubcourseid", Y_SystemInfo.v_SelSubCourseID);
                        editor.putString("selsubcoursenm", Y_SystemInfo.v_SelSubCourseNM);
                        editor.commit();

                        startActivity(new Intent(Y_SystemInfo.context, U1_Course.class));
                    } else {
                        startActivity(new Intent(Y_SystemInfo.context, U0_SubjectCourse.class));
                    }

                    finish();
                    break;

                case "V":
                    Y_SystemInfo.v_landHome = "LSCORE";

                    // One package name opens K_act_Save_Attendance; every other app shows the
                    // score URL in the web view.
                    if(Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom"))
                        startActivity(new Intent(Y_SystemInfo.context, K_act_Save_Attendance.class));
                    else {
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_LRNSCOREURL;
                        Y_SystemInfo.WebViewSub = "Activity Monitor";
                        startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
                    }
                    finish();
                    break;

                case "W":
                    // As in S, the locked exam id is refreshed and committed, but here it does not
                    // choose the screen: one package name and the demo user get S1_Test_OMR after
                    // the chosen test subject is cleared, and all others get S0_SubjectOMR.
                    Y_SystemInfo.v_landHome = "OMR";

                    Y_SystemInfo.v_HOMESECTION = "OMR";

                    Y_SystemInfo.LockedEXID = new Y_SystemInfo().GetLockedExid();

                    SharedPreferences.Editor editor2 = Y_SystemInfo.sharedPreferences.edit();
                    editor2.putString("lockedexid", Y_SystemInfo.LockedEXID);
                    editor2.commit();

                    if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.newlightomr") || Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                        Y_SystemInfo.v_SelSubTestID = "";
                        Y_SystemInfo.v_SelSubTestNM = "";

                        SharedPreferences.Editor editor3 = Y_SystemInfo.sharedPreferences.edit();
                        editor3.putString("selsubtestid", Y_SystemInfo.v_SelSubTestID);
                        editor3.putString("selsubtestnm", Y_SystemInfo.v_SelSubTestNM);
                        editor3.commit();

                        startActivity(new Intent(Y_SystemInfo.context, S1_Test_OMR.class));
                    }
                    else
                        startActivity(new Intent(Y_SystemInfo.context, S0_SubjectOMR.class));

                    finish();
                    break;
            }
        }
        catch (Exception ex)
        {
            // A failure inside a route, such as a null code or a null name, is only logged; any
            // fields set before the failure keep their new values.
            Log.e("An error occurred:", ex.toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        // Returns the superclass result, which is true for an activity, so the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item, whatever its id, goes to the help dialog with the "Home" label before
        // the click is passed on to the superclass.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "Home");
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dialog that cannot be cancelled, so its Update button is the only way out; that
     * button cleans the device data and ends the process. A chkCallFor of 2 also opens the store
     * page, while any other value, for example 1, only cleans and exits.
     */
    public void CallLogOut(long chkCallFor)
    {
        try {
            // CallFor :: 2 - App Update, otherwise device reset
            String s_msg = "";
            if (chkCallFor == 2) {
                s_msg = getString(R.string.app_update, Y_SystemInfo.v_appName);
            } else {
                s_msg = getString(R.string.device_reset);
            }

            new AlertDialog.Builder(Y_SystemInfo.context)
                    .setTitle("Update")
                    .setMessage(s_msg)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .setPositiveButton("Update", (dialog, which) ->
                    {
                        // Read before CleanDevice, which clears the preferences.
                        String packageName = Y_SystemInfo.sharedPreferences.getString("packageName", "");
                        try {
                            Y_SystemInfo objCallApi = new Y_SystemInfo();
                            // A failure while cleaning is logged, and the store page and exit
                            // still run.
                            objCallApi.CleanDevice();
                        } catch (Exception ex) {
                            Log.e("An error occurred:", ex.toString());
                        }

                        if (chkCallFor == 2) {
                            // Tries the market_url address first; if no installed app handles it,
                            // ActivityNotFoundException switches to the play_google_url address,
                            // both filled with the saved package name.
                            try {
                                Y_SystemInfo.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_url, packageName))));
                            } catch (ActivityNotFoundException anfe) {
                                Y_SystemInfo.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_google_url, packageName))));
                            }
                        }

                        // finish followed by System.exit(0) ends the whole process, not just this
                        // screen.
                        finish();
                        System.exit(0);
                    })
                    .show();
        }
        catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }

    }

    /**
     * Shows a Refreshing dialog for 2000 ms, then sets every per-screen load flag to "0",
     * home_call to "1" and services_fetched to "false". The writes run in a delayed task on the
     * calling thread's looper, so code that runs right after this call, including the rest of
     * onCreate, still sees the old values.
     */
    public void reset_val_mdl(Context context)
    {
        try {
            final ProgressDialog pd = new ProgressDialog(Y_SystemInfo.context);
            pd.setMessage("Refreshing…");
            pd.show();

            new Handler().postDelayed(() ->
            {
                // To dismiss the dialog
                pd.dismiss();
                // Fetched again from the passed context inside the delayed task, replacing the
                // shared handle before the edits.
                Y_SystemInfo.sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("opportunity_call", "0");
                editor.putString("notification_call", "0");
                editor.putString("profile_call", "0");
                editor.putString("feedback_call", "0");
                editor.putString("quizpad_call", "0");
                editor.putString("scorebooard_call", "0");
                editor.putString("feedback_call", "0");
                editor.putString("quizpad_call", "0");
                editor.putString("ticket_call", "0");
                editor.putString("attendance_call", "0");
                editor.putString("download_call", "0");
                editor.putString("usefull_link_call", "0");
                // Writing "1" keeps onCreate from starting this refresh again until home_call is
                // stored as "0" once more.
                editor.putString("home_call", "1");
                editor.putString("ads_call", "0");
                editor.putString("discussion_call", "0");
                editor.putString("elearning_call", "0");
                editor.putString("account_call", "0");
                editor.putString("student_attendance_call", "0");
                editor.putString("services_fetched", "false");

                // commit writes synchronously, so the values are saved before the task ends.
                editor.commit();
            }, 2000);
        }
        catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            // Example: a press at 0 s sets the flag; a second press at 2 s exits, while one at 4 s
            // finds the flag cleared and starts over.
            if (doubleBackToExitPressedOnce)
            {
                // super.onBackPressed finishes this activity; finishAffinity below then closes the
                // other activities of the same task affinity.
                super.onBackPressed();

                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                // Stored as "false" on exit, the same value reset_val_mdl writes.
                editor.putString("services_fetched", "false");
                editor.commit();

                finishAffinity();
                return;
            }

            this.doubleBackToExitPressedOnce = true;

            Toast.makeText(Y_SystemInfo.context, R.string.press_again_to_close, Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 3000);
        }
        catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
    }

    public void getMaxAdsId()
    {
        try
        {
            // Creates the ads table when absent so the query below does not fail on a fresh
            // database.
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ads(exid VARCHAR, exnm VARCHAR, exstdt VARCHAR, exendt VARCHAR, category VARCHAR, edetails VARCHAR, adsurl VARCHAR, exsettings VARCHAR, fileurl VARCHAR, maxadsid INTEGER);");

            // Reset first, so an empty table or a failure while reading leaves 0, because the
            // maximum is only assigned after the whole loop finishes.
            Y_SystemInfo.v_MAXADSID = 0;

            List<Integer> data = new ArrayList<Integer>();

            Cursor sqLiteCursor = Y_SystemInfo.sqLiteDatabase.rawQuery("select maxadsid from ads order by exid", null);

            if (sqLiteCursor.moveToFirst())
            {
                while (!sqLiteCursor.isAfterLast())
                {
                    // Each value is read as text and parsed; a null or non-numeric maxadsid
                    // throws, the catch logs it and v_MAXADSID keeps 0.
                    data.add(Integer.parseInt(sqLiteCursor.getString(sqLiteCursor.getColumnIndex("maxadsid"))));
                    sqLiteCursor.moveToNext();
                }
            }

            if (!data.isEmpty())
                Y_SystemInfo.v_MAXADSID = Collections.max(data);

            sqLiteCursor.close();
        }
        catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
    }

    public void FillAdsData()
    {
        try
        {
            // Delegates to the shared fill method with the "Home" section name; onCreate calls it
            // only with a network, right after setting v_text_1.
            Y_SystemInfo objCallMethode = new Y_SystemInfo();
            objCallMethode.FillAdsData("Home");
        }
        catch (Exception ex)
        {
            Log.e("An error occurred:", ex.toString());
        }
    }

}
