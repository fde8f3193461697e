/*
 * Gates the start of a test behind a device check: when the button is pressed, the activity reads
 * the airplane-mode and Wi-Fi settings. It then either shows an alert that opens system settings
 * or, once airplane mode is on and Wi-Fi is not flagged, increments the test's attempt count in
 * the testparam table and opens S3_OLT. onCreate first loads shared state into static fields of
 * Y_SystemInfo (context, preferences, test name and id), which the click handler and dialogs then
 * read, so it has to run before any click. Any exception in the handler logs, shows a toast and
 * returns to S1_Test, as do the back key and the dialogs shown when no settings screen can be
 * opened.
 */
package quavadex.ProgramFiles;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class S2A_CheckNetwork extends AppCompatActivity {

    /**
     * Instruction text and the single button; both are bound in onCreate and only the button gets
     * a listener.
     */
    TextView txtInstr;
    Button btnNext;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the click handler runs, because every AlertDialog.Builder below is
        // built from this static context rather than from this.
        Y_SystemInfo.context = this;
        // The "user_data" preferences are opened privately; the next three reads fall back to an
        // empty string when a key is absent, so a missing key never yields null.
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        Y_SystemInfo.v_test_name = Y_SystemInfo.sharedPreferences.getString("test_name", "");
        Y_SystemInfo.v_test_id = Y_SystemInfo.sharedPreferences.getString("test_id", "");
        setContentView(R.layout.s2a_checknetwork);

        //Block screen capture except for one package
        if (!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        //Load Page Controls
        btnNext = findViewById(R.id.btnCheckNetwork);
        txtInstr = findViewById(R.id.txtInstr);

        // Stored on Y_SystemInfo before set_ActionBar runs; the subtitle joins name and v_test_no,
        // so a name Maths with number 3 gives "Maths (3)".
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("Begin Test", Y_SystemInfo.v_test_name + " (" + Y_SystemInfo.v_test_no + ")");

        btnNext.setText(R.string.begin_test);
        txtInstr.setText("Get your Device ready for the Test.\n1. Ensure that all unnecessary apps are closed.\n2. Activate Airplane Mode on your device.\n3. Disable the Wi-Fi network.");
        btnNext.setOnClickListener(view -> {
            try {
                // Both flags start false, and getInt defaults to 0 when a setting is absent, so a
                // missing setting counts as airplane mode off and Wi-Fi off.
                boolean flightmode_enabled = false;
                boolean wifi_enabled = false;

                // Only a stored value of 1 counts as airplane mode on and only 2 counts as Wi-Fi
                // enabled; for example, readings of 1 and 0 skip both alerts and reach the attempt
                // branch.
                int check_air_plane_mode = Settings.System.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
                int check_wifi_mode = Settings.System.getInt(getContentResolver(), Settings.Global.WIFI_ON, 0);
                if (check_air_plane_mode == 1) {
                    flightmode_enabled = true;
                }
                if (check_wifi_mode == 2) {
                    wifi_enabled = true;
                }
                // Button colours are resolved once per click and applied to whichever alert is
                // shown.
                int border_colour = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
                int fill_colour = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);

                // Airplane mode is checked first, so when both checks fail only the airplane alert
                // appears; the Wi-Fi alert can show only after airplane mode is on.
                if (!flightmode_enabled) {
                    //Flight Mode
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Y_SystemInfo.context);
                    alertDialogBuilder.setMessage("Please activate Airplane Mode on your device.")
                            .setTitle("Alert!")
                            .setPositiveButton("Open Settings", (dialog, id) -> {
                        // Tries the airplane-mode settings screen, then the general wireless
                        // settings, and only if both fail shows a non-cancelable alert whose OK
                        // returns to S1_Test.
                        try {
                            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                            // The NEW_TASK flag lets the settings screen open in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                AlertDialog.Builder alertDialogBuilder_1 = new AlertDialog.Builder(Y_SystemInfo.context);
                                alertDialogBuilder_1.setMessage("Airplane Mode cannot be activated. Please check your device settings.")
                                        .setTitle("Alert!")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", (dialog1, id1) -> {
                                    Intent intent = new Intent(this, S1_Test.class);
                                    startActivity(intent);
                                    finish();
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                            }
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert);
                    // Styling happens after show() because the positive button is looked up on the
                    // shown dialog; before that, getButton can return null.
                    final AlertDialog alert = alertDialogBuilder.create();
                    alert.show();
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setElevation(5);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setHeight(20);
                    // Devices on API 30 (R) or later get a width of 280, older ones 250.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(280);
                    else
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(250);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setSingleLine(true);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(1);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(border_colour);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(fill_colour);
                } else if (wifi_enabled) {
                    //Wifi Mode
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Y_SystemInfo.context);
                    alertDialogBuilder.setMessage("Please disable the Wi-Fi network.")
                            .setTitle("Alert!")
                            .setPositiveButton("Open Settings", (dialog, id) -> {
                        // Same fallback order as the airplane alert, starting from the Wi-Fi
                        // settings screen.
                        try {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                AlertDialog.Builder alertDialogBuilder_2 = new AlertDialog.Builder(Y_SystemInfo.context);
                                alertDialogBuilder_2.setMessage("The Wi-Fi network cannot be activated. Please check your device settings.")
                                        .setTitle("Alert!")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", (dialog1, id1) -> {
                                    Intent intent = new Intent(this, S1_Test.class);
                                    startActivity(intent);
                                    finish();
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                            }
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert);
                    // Same button styling as the airplane alert.
                    final AlertDialog alert = alertDialogBuilder.create();
                    alert.show();
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setElevation(5);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setHeight(20);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(280);
                    else
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(250);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setSingleLine(true);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(1);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(border_colour);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(fill_colour);
                } else {
                    //Attempt Test
                    Y_SystemInfo.test_attempted = null;
                    Cursor test_attempt = Y_SystemInfo.sqLiteDatabase.rawQuery("Select test_attempt from testparam where testid = ?", new String[]{Y_SystemInfo.v_test_id});
                    if (test_attempt != null) {
                        if (test_attempt.getCount() > 0) {
                            // If several rows match the id, the loop keeps the last row's value.
                            while (test_attempt.moveToNext()) {
                                Y_SystemInfo.test_attempted = test_attempt.getString(test_attempt.getColumnIndex("test_attempt"));
                            }
                        }
                        test_attempt.close();
                    }
                    // A missing row or an empty column starts the count at zero.
                    if (Y_SystemInfo.test_attempted == null || Y_SystemInfo.test_attempted.isEmpty()) {
                        Y_SystemInfo.test_attempted = "0";
                    }
                    // Worked example: a stored "3" parses to 3, becomes 4, and "4" is written
                    // back, while a first attempt writes "1". A non-numeric value makes parseInt
                    // throw, which the outer catch turns into a toast and a return to S1_Test.
                    Y_SystemInfo.v_test_attempted = Integer.parseInt(Y_SystemInfo.test_attempted);
                    Y_SystemInfo.v_test_attempted++;
                    Y_SystemInfo.test_attempted = String.valueOf(Y_SystemInfo.v_test_attempted);
                    String attempt_update_SQL = "Update testparam set test_attempt = ? where testid = ?";
                    // The counter is written before S3_OLT is launched, so it is already
                    // incremented when that activity starts.
                    Y_SystemInfo.sqLiteDatabase.execSQL(attempt_update_SQL, new Object[]{Y_SystemInfo.test_attempted, Y_SystemInfo.v_test_id});
                    // Resets this static field on S3_OLT before the activity is opened.
                    S3_OLT.tymWhnClkd = 0;
                    Intent intent = new Intent(this, S3_OLT.class);
                    startActivity(intent);
                    // finish removes this check screen, so going back from the test does not land
                    // here.
                    finish();
                }
            } catch (Exception e) {
                // Covers settings reads, database work and parsing alike; the user is sent back to
                // S1_Test instead of staying on this screen.
                Log.e("S2A_CheckNetwork", "Unable to start the test", e);
                Toast.makeText(this, "The test could not be started. Please try again.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, S1_Test.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item id goes to the shared help dialog with the "TestGuide" key; the return
        // value still comes from the superclass.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "TestGuide");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, go_back also opens S1_Test and finishes this activity.
        super.onBackPressed();
        go_back();
    }

    void go_back() {
        // Used by the back key; starts S1_Test explicitly rather than relying on the back stack.
        Intent intent = new Intent(this, S1_Test.class);
        startActivity(intent);
        finish();
    }
}
