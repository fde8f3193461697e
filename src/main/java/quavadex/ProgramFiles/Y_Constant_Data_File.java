/*
 * Shared helpers for the app's screens: toasts, device and package details, base64 image
 * conversion, action bar setup, home-button navigation, help dialogs, local SQLite reads and
 * writes, and form-encoded POST bodies. The class keeps no fields of its own. Its methods read and
 * write static state in Y_SystemInfo, chiefly context, sqLiteDatabase, actionBar,
 * sharedPreferences and the subtitle and test fields, so those must be set before most calls.
 * getCount refreshes section subtitles from local tables and runs before go_back and
 * open_help_dialog navigate, and the help dialog text comes from GetInfoMatter. Most methods catch
 * and log exceptions rather than throw them.
 */
package quavadex.ProgramFiles;

import quavadex.pushNotification.PushNotification;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no fields, so callers can use a throwaway new instance or the shared
 * Y_SystemInfo.constant_data_file, and get the same result either way.
 */
public class Y_Constant_Data_File {
    /**
     * Shows the same message text as no_network. Using the application context keeps the toast
     * independent of whichever activity is in front.
     */
    public void no_fresh_toast(Context c) {
        try {
            Toast.makeText(c.getApplicationContext(), "Failed to make connection to the server", Toast.LENGTH_LONG)
                    .show();
        } catch (Exception e) {
            // A null Context makes getApplicationContext throw; it is logged here, no toast
            // appears, and nothing reaches the caller.
            Log.e("An error occurred:", e.toString());
        }
    }

    public void no_network(Context c) {
        try {
            Toast.makeText(c.getApplicationContext(), "Failed to make connection to the server", Toast.LENGTH_LONG)
                    .show();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Shown when a fetch brings back nothing new, as opposed to the connection-failure toasts
     * above.
     */
    public void no_record_toast(Context c) {
        try {
            Toast.makeText(c.getApplicationContext(), "No Fresh Data Found", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Combines the build's manufacturer and model with one space. For example, manufacturer "ABC"
     * and model "X1" give "Abc X1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Lower-cases the whole string and then upper-cases only the first character, so "ABC" becomes
     * "Abc". Null or empty input gives "" instead of throwing.
     */
    private String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        String lcase = s.toLowerCase();
        return Character.toUpperCase(lcase.charAt(0)) + lcase.substring(1);
    }

    // getting app version for app
    public String get_AppVersion(Context c) {
        // Stays "" if the package lookup throws, so callers get an empty version string rather
        // than an exception.
        String appVersion = "";
        try {
            PackageManager manager = c.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    c.getPackageName(), 0);
            // versionName is taken as-is from PackageInfo; if the package declares none, this
            // returns null rather than "".
            appVersion = info.versionName;
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return appVersion;
    }

    public String get_AppName(Context c) {
        // Three outcomes: the package label, "(unknown)" when the package lookup fails, or "" when
        // anything else in the outer block throws.
        String applicationName = "";
        try {
            final PackageManager pm = c.getPackageManager();
            ApplicationInfo ai;
            try {
                ai = pm.getApplicationInfo(c.getPackageName(), 0);
            } catch (final PackageManager.NameNotFoundException e) {
                // A missing package is handled separately from other errors, so it produces the
                // "(unknown)" text instead of the empty string.
                ai = null;
            }
            applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return applicationName;
    }

    @SuppressLint("MissingPermission")
    public String get_WIFIMacAddress(Context context) {
        // The result takes the form "<device name>, <MAC>". It stays "" if the Wi-Fi service or
        // connection info cannot be read.
        String deviceId = "";
        try {
            WifiManager wifiMan = (WifiManager) context.getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            deviceId = wifiInfo.getMacAddress();
            // The device name is put in front of the address, so callers receive one combined
            // identifier string instead of the bare MAC.
            deviceId = getDeviceName() + ", " + deviceId;
            Log.d("devID", deviceId);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        return deviceId;
    }

    /**
     * Decodes base64 image data and enlarges it by the screen's scaledDensity. It returns null if
     * decoding or scaling fails.
     */
    public Bitmap get_bitmap(String str) {
        Bitmap bmap = null;
        try {
            // Base64.DEFAULT accepts input with line breaks. Malformed base64 throws
            // IllegalArgumentException, which the catch turns into a null result.
            byte[] decodedString = Base64.decode(str, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image; the getWidth call
            // below then throws and the method returns null.
            Bitmap bitmap = BitmapFactory.decodeByteArray(
                    decodedString, 0, decodedString.length);
            // Reads metrics from the static Y_SystemInfo.context, so that field must be set before
            // this runs.
            DisplayMetrics dm = Y_SystemInfo.context
                    .getResources().getDisplayMetrics();

            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            // The same factor is used on both axes, which keeps the aspect ratio. With
            // scaledDensity 2.0, a 100x50 image becomes 200x100.
            float scaleHeight = dm.scaledDensity;
            float scaleWidth = dm.scaledDensity;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleHeight, scaleWidth);
            // The final true turns on bilinear filtering while scaling; the matrix supplies the
            // size change.
            bmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return bmap;
    }

    /**
     * Sets the title to v_CNAME unless exid is non-empty, in which case exid replaces it. It then
     * sets the subtitle and turns on the up button with the launcher icon.
     */
    public void set_ActionBar(String subTitle, String exid) {
        try {
            Y_SystemInfo.actionBar.setTitle(Y_SystemInfo.v_CNAME);
            // A null exid throws here after the default title is already set; the subtitle and
            // up-button steps are then skipped and the error is logged.
            if (!exid.equalsIgnoreCase("")) {
                Y_SystemInfo.actionBar.setTitle(exid);
            }
            Y_SystemInfo.actionBar.setSubtitle(subTitle);
            Y_SystemInfo.actionBar.setDisplayHomeAsUpEnabled(true);
            Y_SystemInfo.actionBar.setHomeAsUpIndicator(R.mipmap.ic_launcher);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Refreshes the home section's subtitle counts, then restarts X_Home as the root of a fresh
     * task and finishes the current screen.
     */
    public void go_back() {
        // A null or empty home section skips the count refresh; getCount would throw on a null
        // value.
        if (Y_SystemInfo.v_HOMESECTION != null && !Y_SystemInfo.v_HOMESECTION.isEmpty()) {
            new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
        }
        Intent i2 = new Intent(Y_SystemInfo.context, X_Home.class);
        // CLEAR_TASK removes every activity from the task, so Back from X_Home does not return to
        // earlier screens. Android honours CLEAR_TASK only together with NEW_TASK.
        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Y_SystemInfo.context.startActivity(i2);
        ((AppCompatActivity) Y_SystemInfo.context).finish();
    }

    /**
     * Returns column cnm from the last row of the matter table, "" if the table has no rows, and
     * "" if the query or column lookup fails.
     */
    public String GetInfoMatter(String cnm) {
        String cval = "";
        Cursor c = null;
        try {
            String cmd = "Select * from matter";
            c = Y_SystemInfo.sqLiteDatabase.rawQuery(
                    cmd, null);
            if (c != null) {
                if (c.getCount() > 0) {
                    // The loop overwrites cval on every row, so only the last row's value is kept.
                    // The table is read as one row of help texts, one per column.
                    while (c.moveToNext()) {
                        // A name that is not a column gives index -1. getString then throws, and
                        // the catch leaves the empty value in cval.
                        cval = c.getString(c.getColumnIndex(cnm));
                    }
                    c.close();
                    return cval;
                } else {
                    c.close();
                    return "";
                }
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        } finally {
            // Runs on both the return paths and the exception path; the isClosed check avoids
            // closing a cursor a second time.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return cval;
    }

    /**
     * Looks the name up in sqlite_master with a bound parameter, so the name is never put into the
     * SQL text. Errors are not caught and go to the caller.
     */
    public boolean checkForTableExists(String TableName) {
        String cmd = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
        Cursor c = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, new String[]{TableName});
        // The lookup returns one row when the table exists and zero when it does not, so a count
        // above zero means the table is present.
        if (c.getCount() > 0) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    /**
     * Recomputes a section's subtitle from the local tables and stores it in the matching
     * v_updtSubTtl* field; "ABOUT" refreshes the test, assignment, course and package subtitles.
     * v_cntActivity and v_cntPending are reset to 0 on every call, whichever branches run. A
     * subtitle is written only when the count is above 0, so a zero count leaves
     * the earlier text in place. A missing table is skipped, and a null cmnu is caught and logged.
     */
    public void getCount(String cmnu) {

        try {
            // One timestamp at minute precision feeds all the queries, so every branch compares
            // against the same instant. The Locale.US format keeps the digits in ASCII, which the
            // SQLite date functions can parse.
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDateandTime = sdf.format(currentTime);
            // Formats the same instant with the same pattern as currentDateandTime; it is kept
            // separate only as the input to ConvertDateTimeFormat.
            String v_todaytime = sdf.format(currentTime);
            // dpdt is only used as display text after "Remain on" or "Sessions on" in the
            // subtitles; the queries use the raw formatted time.
            String dpdt = new Y_SystemInfo().ConvertDateTimeFormat(v_todaytime);

            String cmd = "";
            // cnt is shared by all branches. For "ABOUT", each query overwrites it before its own
            // check, because a COUNT query always returns exactly one row.
            long cnt = 0;
            Y_SystemInfo.v_cntActivity = 0;
            Y_SystemInfo.v_cntPending = 0;
            if (cmnu.equalsIgnoreCase("NOTIFICATION")) {
                // Counts notifications whose foldt falls on today's calendar date; the time of day
                // is dropped on both sides by date().
                cmd = "Select count(foldt) from notification where date('" + currentDateandTime + "')=date(foldt) ";
                Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    cnt = cur.getInt(0);
                }
                cur.close();
                if (cnt > 0) {
                    // With 3 matching rows the subtitle reads "3 Messages Today".
                    Y_SystemInfo.v_updtSubTtlNOTIFICATION = cnt + " Messages Today";
                }
            } else if (cmnu.equalsIgnoreCase("TEST") || cmnu.equalsIgnoreCase("ABOUT")) {
                String vtablenm = "testlist";
                if (checkForTableExists(vtablenm)) {
                    // Counts tests whose start and end dates include today, with both ends
                    // inclusive at day level and times ignored. substr(pgtype,1,4) matches any
                    // pgtype that begins with TEST.
                    cmd = "Select count(exid) from " + vtablenm + " where substr(pgtype,1,4) in('TEST') " +
                            "and date(exstdt)<=date('" + currentDateandTime + "') " +
                            "and date(exendt)>=date('" + currentDateandTime + "') " +
                            "and sts in('COMING', 'PENDING','LOCKED','SUBMITTED') ";
                    Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        cnt = cur.getInt(0);
                    }
                    cur.close();
                    if (cnt > 0) {
                        // With 5 matching tests the subtitle reads "5 Remain on " followed by
                        // dpdt.
                        Y_SystemInfo.v_updtSubTtlTEST = cnt + " Remain on " + dpdt;
                    }
                }
            }
            // This is a separate if, not an else-if, so "ABOUT" also falls into this branch after
            // the test branch above has run.
            if (cmnu.equalsIgnoreCase("ASSIGNMENTS") || cmnu.equalsIgnoreCase("ABOUT")) {
                String vtablenm = "assignmentlist";
                if (checkForTableExists(vtablenm)) {
                    // Same day-level window and status filter as the test query, but only for
                    // pgtype values that begin with ASGN.
                    cmd = "Select count(exid) from " + vtablenm + " where substr(pgtype,1,4) in('ASGN') " +
                            "and date(exstdt)<=date('" + currentDateandTime + "') " +
                            "and date(exendt)>=date('" + currentDateandTime + "') " +
                            "and sts in('COMING', 'PENDING','LOCKED','SUBMITTED') ";
                    Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        cnt = cur.getInt(0);
                    }
                    cur.close();
                    if (cnt > 0) {
                        Y_SystemInfo.v_updtSubTtlASSIGNMENTS = cnt + " Remain on " + dpdt;
                    }
                }
            }
            if (cmnu.equalsIgnoreCase("ABOUT") || cmnu.equalsIgnoreCase("COURSE")) {
                String vtablenm = "courselist";
                if (checkForTableExists(vtablenm)) {
                    // Unlike the test and assignment queries, this compares full date-times. The
                    // window includes both ends, so an item whose end time equals the current
                    // minute is still counted.
                    cmd = "Select count(exid) from " + vtablenm + " where datetime('" + currentDateandTime + "') " +
                            "between datetime(exstdt) and datetime(exendt) " +
                            "and pgtype in('RVID', 'LVID', 'EDOC', 'ENOT','LINK') " +
                            "and sts in('PENDING','COMING','DONE') ";
                    Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        cnt = cur.getInt(0);
                    }
                    cur.close();
                    if (cnt > 0) {
                        Y_SystemInfo.v_updtSubTtlCOURSE = cnt + " Remain on " + dpdt;
                    }
                }
            }
            // The VIDEO, LIVESESSION, ENOT, EDOC, LINK and DOUBT branches below chain off this if.
            // They are checked only when cmnu is neither "ABOUT" nor "PACKAGE".
            if (cmnu.equalsIgnoreCase("ABOUT") || cmnu.equalsIgnoreCase("PACKAGE")) {
                String vtablenm = "packagelist";
                if (checkForTableExists(vtablenm)) {
                    // Same query shape and type list as the course count, but read from
                    // packagelist.
                    cmd = "Select count(exid) from " + vtablenm + " where datetime('" + currentDateandTime + "') " +
                            "between datetime(exstdt) and datetime(exendt) " +
                            "and pgtype in('RVID', 'LVID', 'EDOC', 'ENOT','LINK') " +
                            "and sts in('PENDING','COMING','DONE') ";
                    Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        cnt = cur.getInt(0);
                    }
                    cur.close();
                    if (cnt > 0) {
                        Y_SystemInfo.v_updtSubTtlPACKAGE = cnt + " Remain on " + dpdt;
                    }
                }
            } else if (cmnu.equalsIgnoreCase("VIDEO")) {
                String vtablenm = "videolist";
                if (checkForTableExists(vtablenm)) {
                    // Counts only the two video page types, both recorded and live.
                    cmd = "Select count(exid) from " + vtablenm + " where datetime('" + currentDateandTime + "') " +
                            "between datetime(exstdt) and datetime(exendt) " +
                            "and pgtype in('RVID', 'LVID') " +
                            "and sts in('PENDING','COMING','DONE') ";
                    Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        cnt = cur.getInt(0);
                    }
                    cur.close();
                    if (cnt > 0) {
                        Y_SystemInfo.v_updtSubTtlVIDEO = cnt + " Remain on " + dpdt;
                    }
                }
            } else if (cmnu.equalsIgnoreCase("LIVESESSION")) {
                String vtablenm = "livevideolist";
                if (checkForTableExists(vtablenm)) {
                    // Live sessions count both LVID and ZOOM page types.
                    cmd = "Select count(exid) from " + vtablenm + " where datetime('" + currentDateandTime + "') " +
                            "between datetime(exstdt) and datetime(exendt) " +
                            "and pgtype in('LVID','ZOOM') " +
                            "and sts in('PENDING','COMING','DONE') ";
                    Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        cnt = cur.getInt(0);
                    }
                    cur.close();
                    if (cnt > 0) {
                        Y_SystemInfo.v_updtSubTtlLiveSession = cnt + " Remain on " + dpdt;
                    }
                }
            } else if (cmnu.equalsIgnoreCase("ENOT")) {
                String vtablenm = "enotelist";
                if (checkForTableExists(vtablenm)) {
                    cmd = "Select count(exid) from " + vtablenm + " where datetime('" + currentDateandTime + "') " +
                            "between datetime(exstdt) and datetime(exendt) " +
                            "and pgtype in('ENOT') " +
                            "and sts in('PENDING','COMING','DONE') ";
                    Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        cnt = cur.getInt(0);
                    }
                    cur.close();
                    if (cnt > 0) {
                        Y_SystemInfo.v_updtSubTtlENOT = cnt + " Remain on " + dpdt;
                    }
                }
            } else if (cmnu.equalsIgnoreCase("EDOC")) {
                String vtablenm = "edoclist";
                if (checkForTableExists(vtablenm)) {
                    cmd = "Select count(exid) from " + vtablenm + " where datetime('" + currentDateandTime + "') " +
                            "between datetime(exstdt) and datetime(exendt) " +
                            "and pgtype in('EDOC') " +
                            "and sts in('PENDING','COMING','DONE') ";
                    Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        cnt = cur.getInt(0);
                    }
                    cur.close();
                    if (cnt > 0) {
                        Y_SystemInfo.v_updtSubTtlEDOC = cnt + " Remain on " + dpdt;
                    }
                }
            } else if (cmnu.equalsIgnoreCase("LINK")) {
                String vtablenm = "linklist";
                if (checkForTableExists(vtablenm)) {
                    cmd = "Select count(exid) from " + vtablenm + " where datetime('" + currentDateandTime + "') " +
                            "between datetime(exstdt) and datetime(exendt) " +
                            "and pgtype in('LINK') " +
                            "and sts in('PENDING','COMING','DONE') ";
                    Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        cnt = cur.getInt(0);
                    }
                    cur.close();
                    if (cnt > 0) {
                        Y_SystemInfo.v_updtSubTtlLINK = cnt + " Remain on " + dpdt;
                    }
                }
            } else if (cmnu.equalsIgnoreCase("DOUBT")) {
                String vtablenm = "doubtlist";
                if (checkForTableExists(vtablenm)) {
                    // Uses a prefix match on pgtype, so any type whose first four characters are
                    // in the list is counted. Prefixes such as 'LVID' and 'RVID' match those exact
                    // types too.
                    cmd = "Select count(exid) from " + vtablenm + " where datetime('" + currentDateandTime + "') " +
                            "between datetime(exstdt) and datetime(exendt) " +
                            "and substr(pgtype,1,4) in('DOUB','CHAT','LIVE', 'LVID','RVID','ENOT','EDOC') " +
                            "and sts in('PENDING','COMING','DONE') ";
                    Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        cnt = cur.getInt(0);
                    }
                    cur.close();
                    if (cnt > 0) {
                        // Unlike the other sections, this subtitle uses the word "Sessions", for
                        // example "2 Sessions on " followed by dpdt.
                        Y_SystemInfo.v_updtSubTtlDOUBT = cnt + " Sessions on " + dpdt;
                    }
                }
            }
        } catch (Exception e) {
            // A null cmnu throws at the first equalsIgnoreCase and lands here. Both counters have
            // already been reset to zero and no subtitle changes.
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * When matid is the home (up) button, pg picks the screen to open. Any other matid shows the
     * help dialog for pg. A null matid throws on unboxing and is only logged.
     */
    public void open_help_dialog(Integer matid, String pg) {
        try {
            // When v_sname matches this literal, the home section's counts are refreshed before
            // navigating, so the screen opened next shows current subtitles.
            if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                if (Y_SystemInfo.v_HOMESECTION != null && !Y_SystemInfo.v_HOMESECTION.isEmpty()) {
                    new Y_Constant_Data_File().getCount(Y_SystemInfo.v_HOMESECTION);
                }
            }

            // In each branch below, every test requires matid to be the home id as well as a match
            // on pg. Any other matid falls through to the final else and the help dialog.
            if (matid == android.R.id.home && pg.equalsIgnoreCase("Home")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, X_About.class);
                Y_SystemInfo.context.startActivity(intent_go);

            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("Course")) {
                // For the section list pages, a v_sname that matches the literal goes back to
                // X_Home instead of the section's subject screen. The same rule repeats in the
                // branches below.
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    Intent intent_go = new Intent(Y_SystemInfo.context, U0_SubjectCourse.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("Package")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    Intent intent_go = new Intent(Y_SystemInfo.context, P0_SubjectPackage.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("Video")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    Intent intent_go = new Intent(Y_SystemInfo.context, C0_SubjectVideo.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("LiveSession")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    Intent intent_go = new Intent(Y_SystemInfo.context, D0_SubjectLiveSession.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("ENot")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    Intent intent_go = new Intent(Y_SystemInfo.context, G0_SubjectENote.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("EDoc")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    Intent intent_go = new Intent(Y_SystemInfo.context, H0_SubjectEDoc.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("Link")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    Intent intent_go = new Intent(Y_SystemInfo.context, R0_SubjectLink.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("Doubt")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    Intent intent_go = new Intent(Y_SystemInfo.context, N0_SubjectDoubt.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("DoubtChat")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, N1_Doubt.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("CourseSubject")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("PackageSubject")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("VideoSubject")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("LiveSubject")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("EDocSubject")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("ENoteSubject")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("LinkSubject")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("DoubtSubject")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("Assignments")) {
                if (Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    Intent intent_go = new Intent(Y_SystemInfo.context, M0_SubjectAssignment.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("Tests")) {
                // X_Home is opened when the package name matches either of the two listed values
                // or v_sname matches the literal. Otherwise the LockedEXID check below decides.
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkcclassroom") ||
                        Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.mkctestprep") ||
                        Y_SystemInfo.v_sname.equalsIgnoreCase("DemoAppUser")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    // An empty LockedEXID lets the user go back to the test subject list; any
                    // other value sends them to X_Home instead.
                    if (Y_SystemInfo.LockedEXID.equalsIgnoreCase("")) {
                        Intent intent_go = new Intent(Y_SystemInfo.context, S0_SubjectTest.class);
                        Y_SystemInfo.context.startActivity(intent_go);
                    } else {
                        Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                        Y_SystemInfo.context.startActivity(intent_go);
                    }
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("OMR")) {
                // One listed package name returns to X_Home; every other package goes to the OMR
                // subject screen.
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.newlightomr")) {
                    Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                } else {
                    Intent intent_go = new Intent(Y_SystemInfo.context, S0_SubjectOMR.class);
                    Y_SystemInfo.context.startActivity(intent_go);
                }
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("TestSubject")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, X_Home.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("Instruction")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, S1A_OpInstruction.class);
                Y_SystemInfo.context.startActivity(intent_go);

            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("TestGuide")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, S1_Test.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home && pg.equalsIgnoreCase("VideoChat")) {
                Intent intent_go = new Intent(Y_SystemInfo.context, C1_Video.class);
                Y_SystemInfo.context.startActivity(intent_go);
            } else if (matid == android.R.id.home) {
                Y_SystemInfo.constant_data_file.go_back();
            } else {
                // Only reached for non-home ids. It shows a dialog whose text comes from the
                // matter table column named after the section.
                final Dialog dialog = new Dialog(Y_SystemInfo.context);
                dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialog.setContentView(R.layout.all_help_dlg);

                String vLabel;
                TextView Command_label = dialog.findViewById(R.id.matter_txtvw);
                // Folds related page names onto one section key, so several pages share one help
                // text. For example, "Video" and "LinkSubject" both become "COURSE".
                if (pg.equalsIgnoreCase("TestSubject")) {
                    vLabel = "TESTS";
                } else if (pg.equalsIgnoreCase("CourseSubject") || pg.equalsIgnoreCase("VideoSubject") ||
                        pg.equalsIgnoreCase("ENoteSubject") || pg.equalsIgnoreCase("EDocSubject") ||
                        pg.equalsIgnoreCase("LinkSubject") ||
                        pg.equalsIgnoreCase("Video") || pg.equalsIgnoreCase("ENote") ||
                        pg.equalsIgnoreCase("EDoc") || pg.equalsIgnoreCase("Link") ||
                        pg.equalsIgnoreCase("PackageSubject") || pg.equalsIgnoreCase("Package") || pg.equalsIgnoreCase("ENot")) {
                    vLabel = "COURSE";
                } else if (pg.equalsIgnoreCase("DoubtSubject") || pg.equalsIgnoreCase("Doubt") ||
                        pg.equalsIgnoreCase("DoubtChat")) {
                    vLabel = "DOUBT";
                } else if (pg.equalsIgnoreCase("AssignmentSubject") || pg.equalsIgnoreCase("Assignments")) {
                    vLabel = "ASSIGNMENT";
                } else if (pg.equalsIgnoreCase("LiveSubject")) {
                    vLabel = "LIVESESSION";
                } else if (pg.equalsIgnoreCase("OMR")) {
                    vLabel = "OMRREADERGUIDE";
                } else if (pg.equalsIgnoreCase("OFFLINEATTENDANCE")) {
                    vLabel = "OFFLINEATTENDANCE";
                } else {
                    // Unlisted pages use their own name, so "Notification" would look up the
                    // NOTIFICATION_MATTER column.
                    vLabel = pg;
                }

                // The result must match a column in the matter table; if it does not,
                // GetInfoMatter returns "" and the dialog opens empty.
                vLabel = vLabel.toUpperCase() + "_MATTER";
                // Course help starts with the current video name in bold, followed by a blank
                // line, when v_VideoNm is set.
                if (vLabel.equalsIgnoreCase("COURSE_MATTER") && Y_SystemInfo.v_VideoNm != null && !Y_SystemInfo.v_VideoNm.isEmpty()) {
                    // The help text is read as HTML, so markup stored in the matter table is
                    // formatted rather than shown as raw tags.
                    Command_label.setText(Html.fromHtml("<b>" + Y_SystemInfo.v_VideoNm + "</b><br/><br/>" + new Y_Constant_Data_File().GetInfoMatter(vLabel)));
                } else {
                    Command_label.setText(Html.fromHtml(new Y_Constant_Data_File().GetInfoMatter(vLabel)));
                }

                dialog.show();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body such as "a=x+y&b=z", with keys and values
     * UTF-8 encoded. URLEncoder turns spaces into "+".
     */
    public String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        // HashMap iteration order decides the order of fields in the body; it need not match the
        // order of insertion.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first flag puts "&" only between pairs, never before the first or after the
            // last.
            if (first)
                first = false;
            else
                result.append("&");

            String strKey = entry.getKey();
            // Only the text before the first hyphen is sent as the field name. This lets a map
            // hold several values for one field: keys "sub-1" and "sub-2" both go out as "sub".
            if (strKey.contains("-")) {
                String[] k = strKey.split("-");
                result.append(URLEncoder.encode(k[0], "UTF-8"));
            } else {
                result.append(URLEncoder.encode(strKey, "UTF-8"));
            }

            result.append("=");
            try {
                // A null value makes encode throw, which is caught here, so the pair becomes
                // "key=" and the rest of the body is still built.
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (Exception e) {
                result.append("");
                Log.e("An error occurred:", e.toString());
            }

        }
        return result.toString();
    }

    /**
     * Starts the PushNotification service from the shared context; any failure to start it is
     * logged and not reported to the caller.
     */
    public void startPushNotification() {
        try {
            Intent myIntent = new Intent(Y_SystemInfo.context, PushNotification.class);
            Y_SystemInfo.context.startService(myIntent);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void ts_instruction() {
        try {
            // The instruction HTML comes from shared preferences under "TSINSTRUCTION". A missing
            // entry gives an empty string and a blank page.
            String sHtml = Y_SystemInfo.sharedPreferences.getString("TSINSTRUCTION", "");
            final Dialog dialog = new Dialog(Y_SystemInfo.context);
            // Dialog window features must be requested before setContentView, which is why this
            // call comes first.
            dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
            dialog.setContentView(R.layout.s2_testinstr);
            dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon_question);
            dialog.setTitle("Test Instructions");
            WebView wv1 = (WebView) dialog.findViewById(R.id.webView2);
            try {
                WebSettings webSettings = wv1.getSettings();
                // JavaScript is turned on so that scripts inside the stored instruction HTML run
                // when the page loads.
                webSettings.setJavaScriptEnabled(true);
                // The empty base URL and history URL mean the HTML is loaded as inline content
                // with no page origin of its own.
                wv1.loadDataWithBaseURL("", sHtml, "text/html", "UTF-8", "");
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            dialog.show();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Sets sts for the row whose exid matches. The status and id are bound parameters, but the
     * table name goes straight into the SQL text, so it must be an existing table name.
     */
    public void UpdateLocalStatus(String v_tablenm, String psts, String act_id) {
        try {
            Y_SystemInfo.sqLiteDatabase.execSQL("Update " + v_tablenm + " set sts=? where exid=? ",
                    new Object[]{psts, act_id});
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * A modal alert that cannot be dismissed by Back or an outside tap. Its only button opens
     * S1_Test and finishes the current activity.
     */
    public void SHOWALERTONFINALSUBMIT(String chk_status, final String msg) {
        try {
            new AlertDialog.Builder(Y_SystemInfo.context)
                    .setTitle(chk_status)
                    .setMessage(msg)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            (dialog, which) -> {
                                // The current activity finishes after S1_Test is started, so Back
                                // from S1_Test does not return to this screen; this requires
                                // Y_SystemInfo.context to be an AppCompatActivity.
                                Intent intent_go = new Intent(Y_SystemInfo.context, S1_Test.class);
                                Y_SystemInfo.context.startActivity(intent_go);
                                ((AppCompatActivity) Y_SystemInfo.context).finish();
                            }).show();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Copies the start and end dates of the test with this exid into v_start_data and v_end_data.
     */
    public void FillEXDATES(String exid) {
        try {
            String cmd = "Select * from testlist where exid=? ";
            cmd = cmd + "order by exstdt, ord, exid";
            Cursor cur = Y_SystemInfo.sqLiteDatabase.rawQuery(cmd, new String[]{exid});
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                // With several matching rows each one overwrites the two fields, so the last row
                // in exstdt, ord, exid order wins. No match leaves the earlier values unchanged.
                while (!cur.isAfterLast()) {
                    Y_SystemInfo.v_start_data = cur.getString(cur.getColumnIndex("exstdt"));
                    Y_SystemInfo.v_end_data = cur.getString(cur.getColumnIndex("exendt"));
                    cur.moveToNext();
                }
                cur.close();
            } else {
                cur.close();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

    }

    /**
     * Marks the current test as finished in two places: testparam receives the submitted flag vt
     * and the end time, then the testlist row gets status SUBMITTED.
     */
    public void SaveFinalTest(String vt) {
        try {
            String vdatefrmt = "yyyy-MM-dd HH:mm:ss";
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(vdatefrmt, Locale.US);
            // The end time is recorded to the second, unlike the minute precision getCount uses.
            String cdate = sdf.format(c.getTime());

            String cupdate = "Update testparam";
            cupdate = cupdate + " set is_submitted = ?";
            cupdate = cupdate + ", ExEndTime=?";
            cupdate = cupdate + " where testid = ?";
            // v_test_id is used as both the testparam testid here and the testlist exid in the
            // next step.
            Y_SystemInfo.sqLiteDatabase.execSQL(cupdate, new Object[]{vt, cdate, Y_SystemInfo.v_test_id});

            // This runs only if the testparam update did not throw, since both steps share one try
            // block.
            UpdateLocalStatus("testlist", "SUBMITTED", Y_SystemInfo.v_test_id);

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Tells the user that a test cannot be left without submitting. Cancel only dismisses the
     * alert, so the test screen stays open.
     */
    public void showAlertTest() {
        try {
            new AlertDialog.Builder(Y_SystemInfo.context)
                    .setTitle("Alert")
                    .setMessage("You cannot exit test unless you submit.")
                    .setNegativeButton(android.R.string.cancel,
                            (dialog, which) -> {
                                // only closes the dialog
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Only "White", in any letter case, has an effect: it applies the white base style and paints
     * the window background white. Any other value leaves the theme as it is.
     */
    public void setTheme(String theme) {
        try {
            if (theme.equalsIgnoreCase("White")) {
                Y_SystemInfo.context.setTheme(R.style.AppBaseThemeWhite);
                ((AppCompatActivity) Y_SystemInfo.context).getWindow().getDecorView().setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Resizes the image to exactly 95x110 pixels without keeping its aspect ratio, encodes it as
     * JPEG at quality 100, and returns base64. NO_WRAP keeps the text on one line.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        Bitmap converetdImage = Bitmap.createScaledBitmap(bitmap, 95, 110, true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        converetdImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteFormat = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteFormat, Base64.NO_WRAP);
    }

    /**
     * Same JPEG and base64 encoding as above but keeps the bitmap at its original size, so large
     * images produce long strings.
     */
    public String getEncoded64DoubtsImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteFormat = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteFormat, Base64.NO_WRAP);
    }
}
