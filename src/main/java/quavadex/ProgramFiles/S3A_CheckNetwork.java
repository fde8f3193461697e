/*
 * Keeps the user from starting the test until the device is ready. On a button press it reads the
 * airplane-mode setting and the network state. Only when airplane mode is off and a network is
 * available does it open S1_Test and close itself. Otherwise it shows an alert whose button opens
 * the matching system settings screen, falls back to the general wireless settings, and, if
 * neither screen exists, shows a last alert that also leads to S1_Test. onCreate must run first,
 * because it points the shared Y_SystemInfo state (context, preferences, theme, test name and id)
 * at this activity, and the dialogs and helpers read that state.
 */
package quavadex.ProgramFiles;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class S3A_CheckNetwork extends AppCompatActivity {
    Button btnNext;
    TextView txtInstr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every dialog in this class is built on Y_SystemInfo.context rather than this, so it must
        // point at this activity before the click handler or the constant_data_file helpers run.
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", 0);

        // The theme choice is read from preferences before the layout is inflated on the next
        // lines; an unset ThemeType key passes an empty string to setTheme.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        Y_SystemInfo.v_test_name = Y_SystemInfo.sharedPreferences.getString("test_name", "");
        Y_SystemInfo.v_test_id = Y_SystemInfo.sharedPreferences.getString("test_id", "");

        setContentView(R.layout.s3a_checknetwork);
        // FLAG_SECURE blocks screenshots and display on non-secure screens; it is set for every
        // package name except the one matched here case-insensitively.
        if (!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        btnNext = findViewById(R.id.btnCheckNetwork);
        txtInstr = findViewById(R.id.txtInstr);

        Y_SystemInfo.actionBar = getSupportActionBar();
        // The subtitle joins test name and number, e.g. name Physics and number 3 give "Physics
        // (3)". v_test_no is not read from preferences here, so it shows whatever value the shared
        // field already holds.
        Y_SystemInfo.constant_data_file.set_ActionBar(getString(R.string.begin_test), "" + Y_SystemInfo.v_test_name + " (" + Y_SystemInfo.v_test_no + ")");

        btnNext.setText(R.string.goto_dashboard);
        txtInstr.setText(R.string.get_your_device_ready);

        btnNext.setOnClickListener(v -> {
            try {

                // Colours are resolved on each click and applied only to the positive button of
                // whichever alert is shown.
                @SuppressLint("ResourceType")
                int BTN_TXTCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_TXTCOLOR);
                int BTN_BGRCOLOR = ContextCompat.getColor(Y_SystemInfo.context, R.color.BTN_BGRCOLOR);

                // The setting is read through Settings.System using the Settings.Global key name,
                // defaulting to 0 when absent; only the value 1 counts as airplane mode on.
                int airplaneMode = Settings.System.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
                boolean IsNetConnected = Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context);
                // Airplane mode is checked before connectivity, so while it is on the user sees
                // only the airplane alert, even if Wi-Fi is connected at the same time.
                if (airplaneMode == 1) {
                    String mmsg1 = getString(R.string.turn_off_airplane_mode);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(Y_SystemInfo.context);
                    builder1.setMessage(mmsg1).setTitle(R.string.alert)
                            .setPositiveButton(R.string.open_settings, (dialog, id) -> {
                                // Tries the airplane-mode settings screen first and then the
                                // general wireless settings screen; each is started with
                                // FLAG_ACTIVITY_NEW_TASK.
                                try {
                                    Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException ae) {
                                        // When neither settings screen can be opened, a
                                        // non-cancelable alert is shown whose OK still proceeds to
                                        // S1_Test and closes this screen.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Y_SystemInfo.context);
                                        builder.setMessage(R.string.airplane_mode_cannot_activated).setTitle(R.string.alert).setCancelable(false)
                                                .setPositiveButton(R.string.ok, (dialog1, id1) -> {
                                                    startActivity(new Intent(this, S1_Test.class));
                                                    finish();
                                                })
                                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                                    }
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert);

                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                    // Button styling must come after show(), because AlertDialog.getButton returns
                    // null until the dialog has been shown. Width is 280 px on Android 11 (R) and
                    // later and 250 px before.
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setElevation(5);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setHeight(20);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        alert11.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(280);
                    } else {
                        alert11.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(250);
                    }
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setSingleLine(true);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(1);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BTN_TXTCOLOR);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(BTN_BGRCOLOR);
                } else if (!IsNetConnected) {
                    String mmsg = getString(R.string.activate_the_wi_fi_or_mobile_network);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Y_SystemInfo.context);
                    builder.setMessage(mmsg).setTitle(R.string.alert)
                            .setPositiveButton(R.string.open_settings, (dialog, id) -> {
                                try {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException ae) {
                                        AlertDialog.Builder builder2 = new AlertDialog.Builder(Y_SystemInfo.context);
                                        builder2.setMessage(R.string.wi_fi_network_cannot_activated).setTitle(R.string.alert).setCancelable(false)
                                                .setPositiveButton(R.string.ok, (dialog1, id1) -> {
                                                    startActivity(new Intent(this, S1_Test.class));
                                                    finish();
                                                })
                                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                                    }
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert);

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setElevation(5);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(2, 2, 2, 2);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setHeight(20);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        alert11.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(280);
                    } else {
                        alert11.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(250);
                    }
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setSingleLine(true);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(1);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BTN_TXTCOLOR);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(BTN_BGRCOLOR);
                } else {
                    // Both checks passed: continue to S1_Test and finish this activity so Back
                    // does not return to it.
                    startActivity(new Intent(this, S1_Test.class));
                    finish();
                }
            } catch (Exception e) {
                // Any exception thrown during the checks or the dialog setup in this click also
                // proceeds to S1_Test.
                startActivity(new Intent(this, S1_Test.class));
                finish();
            }

        });
    }

    /********* Menu *********/
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item id is handed to the help-dialog helper with the "TestGuide" key; the
        // super call still runs afterwards and its result is returned.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "TestGuide");
        return super.onOptionsItemSelected(item);
    }


    /**
     * Back does not call super, so pressing it does not leave this screen. It only shows an alert
     * whose single Cancel button just closes the alert, and any error while building it is logged.
     */
    @Override
    public void onBackPressed() {
        try {
            new AlertDialog.Builder(Y_SystemInfo.context)
                    .setTitle(R.string.alert)
                    .setMessage(R.string.navigate_to_the_dashboard)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
}
