/*
 * Runs the login screen. At start it reads the "loggedin" flag from the "user_data" preferences;
 * when it is "true" it resets two flags and opens the home screen, otherwise it clears those
 * preferences, starts the package-detail fetch and requests runtime permissions. Most state lives
 * in static fields of Y_SystemInfo (context, preferences, database, views, credentials, tags),
 * which the async tasks and other screens share with this activity. The login button checks the
 * input, then either calls the PIN request when a client id is known or fetches package details
 * first. The other button clears the credentials and opens registration or a web view, and the
 * permission callback stores a StoragePerm flag.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Get_PCKGDTL;
import quavadex.ApiFile.Async_INFOMATTER;
import quavadex.ApiFile.Async_PIN;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Z0_UserPin extends AppCompatActivity {

    EditText edt_pin, edt_password;
    Button btn_chk_pin;
    TextView txtAccept, txtLoginInstr, txtWebsite;

    /**
     * Ties the requestPermissions call to onRequestPermissionsResult; if the two stop matching,
     * results fall through to the superclass and StoragePerm is never written.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first because later steps (app version, preferences, network checks, progress
        // dialogs) read Y_SystemInfo.context rather than this.
        Y_SystemInfo.context = Z0_UserPin.this;

        // Opens or creates the private database and keeps the handle in a static field for other
        // code.
        Y_SystemInfo.sqLiteDatabase = getBaseContext().openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);

        // The guest branch of the second button overwrites this with "GUESTUSER".
        Y_SystemInfo.v_landHome = "LOGIN";

        Y_SystemInfo.v_package_name = getApplicationContext().getPackageName();

        Y_SystemInfo.v_appVersion = Y_SystemInfo.constant_data_file.get_AppVersion(Y_SystemInfo.context);

        Y_SystemInfo.constant_data_file.setTheme("White");

        setContentView(R.layout.z0_userpin);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide(); // hide the title bar

        Y_SystemInfo.linearLayout = findViewById(R.id.rootLayout);//Layout declaration

        btn_chk_pin = findViewById(R.id.btn_chk_pin);

        Y_SystemInfo.btn_wthot_pin = findViewById(R.id.btn_wthot_pin);

        edt_pin = findViewById(R.id.edt_pin);

        edt_password = findViewById(R.id.edt_password);
        Y_SystemInfo.txtDntPinMsg = findViewById(R.id.txtDntPinMsg);
        txtAccept = findViewById(R.id.txtAccept);

        edt_pin.setHint(R.string.enter_username);

        txtLoginInstr = findViewById(R.id.txtLoginInstr);
        txtWebsite = findViewById(R.id.txtWebsite);
        // LinkMovementMethod makes links in this text respond to taps.
        txtWebsite.setMovementMethod(LinkMovementMethod.getInstance());

        // Resetting the typeface keeps the hidden text in the default font, and the transformation
        // then masks each character.
        edt_password.setTypeface(Typeface.DEFAULT);
        edt_password.setTransformationMethod(new PasswordTransformationMethod());

        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // The "" default makes a missing key compare as not logged in instead of returning null.
        Y_SystemInfo.v_text_1 = Y_SystemInfo.sharedPreferences.getString("loggedin", "");
        if (Y_SystemInfo.v_text_1.equalsIgnoreCase("true")) {
            // commit writes synchronously, so both flags are stored before the home screen is
            // started.
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            editor.putString("home_call", "0");
            editor.putString("callallapi", "0");
            editor.commit();
            Intent ise = new Intent(this, X_Home.class);
            startActivity(ise);
            // finish() does not end onCreate, so the remaining setup below also runs on this path.
            finish();
        } else {
            // A zero cid means no client id is known yet, which the login button uses to fetch
            // package details before the PIN request.
            Y_SystemInfo.v_cid = 0;
            // clear() removes every key in "user_data", including "logo", so on this path the logo
            // read below is empty unless something writes it first.
            Y_SystemInfo.sharedPreferences.edit().clear().commit();
            try {
                // v_text_1 carries a tag for the fetch started next: "" here, while the buttons
                // set "BTN2_PRSD" and "CLD_PCKG".
                Y_SystemInfo.v_text_1 = "";
                getPCKGDTL();
                isPermissionGranted();
            } catch (Exception e) {
            }
        }

        Y_SystemInfo systemInfo = new Y_SystemInfo();

        // === Start Device name===
        final StringBuilder Text = new StringBuilder().append(getString(R.string.device_name, new Y_Constant_Data_File().getDeviceName()));
        // The restriction notice is appended only when GetClientParentApp returns false for this
        // package name.
        if (!systemInfo.GetClientParentApp(Y_SystemInfo.v_package_name)) {
            Text.append(getString(R.string.login_restriction));
        }
        // Legacy HTML mode lets markup in the string resources render as styled text.
        txtAccept.setText(HtmlCompat.fromHtml(Text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // === End Device name===

        Y_SystemInfo.imgvw_logo = findViewById(R.id.logo);
        Y_SystemInfo.imgvw_logo.setScaleType(ImageView.ScaleType.FIT_START);

        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_logo = Y_SystemInfo.sharedPreferences.getString("logo", "");

        // With no stored logo the launcher icon is shown; otherwise get_bitmap turns the stored
        // string into the image.
        if (!Y_SystemInfo.v_logo.isEmpty()) {
            Y_SystemInfo.imgvw_logo.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_logo));
        } else {
            Y_SystemInfo.imgvw_logo.setImageDrawable(ContextCompat.getDrawable(Y_SystemInfo.context, R.drawable.ic_launcher));
        }

        Y_SystemInfo.spinnerCountry = findViewById(R.id.spinnerCountry);
        // Hidden by default and shown for one package name only, which is also the only case where
        // the buttons check it.
        Y_SystemInfo.spinnerCountry.setVisibility(View.GONE);
        if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.inspirelearning")) {
            Y_SystemInfo.spinnerCountry .setVisibility(View.VISIBLE);
            Y_SystemInfo.spinnerCountry .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Position 0 is the unselected state that both buttons reject; 1 gives "0", 2
                    // gives "5", and any other position gives "".
                    if (pos == 1)
                        Y_SystemInfo.v_Country = "0";
                    else if (pos == 2)
                        Y_SystemInfo.v_Country = "5";
                    else
                        Y_SystemInfo.v_Country = "";
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // Tapping a field clears the error icon left by a failed login attempt.
        edt_password.setOnClickListener(v -> edt_password.setError(null));

        edt_pin.setOnClickListener(v -> edt_pin.setError(null));

        Y_SystemInfo.v_devID = Y_SystemInfo.constant_data_file.get_WIFIMacAddress(Y_SystemInfo.context); //Get Device ID

        // Clears the credentials first. With no logo stored it only fetches package details tagged
        // "BTN2_PRSD"; otherwise it checks the country, picks the registration or web-view screen,
        // and closes this one.
        Y_SystemInfo.btn_wthot_pin.setOnClickListener(view -> {
            Y_SystemInfo.v_pin = null;
            Y_SystemInfo.v_pass = null;
            Y_SystemInfo.v_mob_no = null;
            if (Y_SystemInfo.v_logo.isEmpty()) {
                Y_SystemInfo.v_text_1 = "BTN2_PRSD";
                getPCKGDTL();
            } else {
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.inspirelearning")) {
                    if (Y_SystemInfo.spinnerCountry.getSelectedItemPosition() == 0) {
                        setSpinnerError(Y_SystemInfo.spinnerCountry, getString(R.string.country));
                        return;
                    }
                }

                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.lawolympiad")) {
                    if (null != Y_SystemInfo.v_GUESTUSERURL && !Y_SystemInfo.v_GUESTUSERURL.isEmpty() && !Y_SystemInfo.v_GUESTUSERURL.equalsIgnoreCase("https://NA")) {

                        Y_SystemInfo.v_landHome = "GUESTUSER";
                        Y_SystemInfo.v_HOMESECTION = "GUESTUSER";
                        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.v_GUESTUSERURL;
                        Y_SystemInfo.WebViewSub = getString(R.string.registration);
                        Intent ike = new Intent(Z0_UserPin.this, Y_WebView.class);
                        startActivity(ike);
                    } else {
                        Intent ik = new Intent(Z0_UserPin.this, Z1A_Register.class);
                        startActivity(ik);
                    }
                } else {
                    Intent ik = new Intent(Z0_UserPin.this, Z1A_Register.class);
                    startActivity(ik);
                }
                finish();
            }
        });

        btn_chk_pin.setOnClickListener(v -> {
            try {
                // Hides the keyboard. A failure here is logged and login continues, and the inner
                // return runs only if logging itself throws.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                View currentFocus = getCurrentFocus();
                if (currentFocus != null)
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            } catch (Exception e) {
                try {
                    Log.e("An error occurred:", e.toString());
                } catch (Exception e1) {
                    Log.e("An error occurred:", e1.toString());
                    return;
                }
            }
            try {
                Y_SystemInfo.v_pin = edt_pin.getText().toString();
                Y_SystemInfo.v_pass = edt_password.getText().toString();

                // Both empty checks run before any return, so both fields can show errors at once,
                // and the combined check below then sends nothing.
                if (Y_SystemInfo.v_pin.isEmpty())
                    edt_pin.setError(getString(R.string.enter_username));

                if (Y_SystemInfo.v_pass.isEmpty())
                    edt_password.setError(getString(R.string.enter_password));

                // The country check returns before any network call, even when the username or
                // password is also missing.
                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.inspirelearning")) {
                    if (Y_SystemInfo.spinnerCountry.getSelectedItemPosition() == 0) {
                        setSpinnerError(Y_SystemInfo.spinnerCountry, getString(R.string.country));
                        return;
                    }
                }

                if (!Y_SystemInfo.v_pin.isEmpty() && !Y_SystemInfo.v_pass.isEmpty()) {

                    // A "#" in the username is rejected for every package name except one.
                    if (Y_SystemInfo.v_pin.contains("#") && !Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")) {
                        edt_pin.setError(getString(R.string.invalid_username));
                    } else if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        // Example: on a fresh start v_cid is 0, so the first tap fetches package
                        // details with tag "CLD_PCKG" instead of calling the PIN request.
                        if (Y_SystemInfo.v_cid != 0)
                            callPINAPI();
                        else {
                            Y_SystemInfo.v_text_1 = "CLD_PCKG";
                            getPCKGDTL();
                        }
                    } else
                        Y_SystemInfo.constant_data_file.no_network(getApplicationContext());
                }
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        });
    }

    //Set error in spinner
    private void setSpinnerError(Spinner spinner, String error) {
        // Acts only when the selected view is a TextView. It shows the error icon, colors the item
        // and replaces its text with the given message, then performClick opens the dropdown so
        // the user picks a value.
        View selectedView = spinner.getSelectedView();
        if (selectedView instanceof TextView) {
            spinner.requestFocus();
            TextView selectedTextView = (TextView) selectedView;
            selectedTextView.setError("error");
            selectedTextView.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_ERRTXT));
            selectedTextView.setText(error);
            spinner.performClick();
        }
    }

    /**
     * Returns true when the permission is already granted. When it is missing, the permission is
     * added to the list and the result of shouldShowRequestPermissionRationale is returned, which
     * is false on a first request.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * Example on a fresh install: WRITE is missing with no rationale, so READ is also checked and
     * added, then CAMERA and RECORD_AUDIO, giving four requested permissions. If WRITE is already
     * granted, its call returns true and READ is not checked at all.
     */
    private void isPermissionGranted() {
        List<String> permissionsNeeded = new ArrayList<>();
        final List<String> permissionsList = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Storage");
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("CAMERA");
        if (addPermission(permissionsList, Manifest.permission.RECORD_AUDIO))
            permissionsNeeded.add("AUDIO");

        // The system dialog is requested only when at least one permission is missing.
        if (!permissionsList.isEmpty()) {
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }

    public void callPINAPI() {
        try {
            // Reloads cid from preferences, overwriting v_cid, and clears the tag before building
            // the dialog on the shared context.
            Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
            Y_SystemInfo.v_text_1 = "";
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.setMessage("Please wait…");
            Async_PIN asyn_pin = new Async_PIN();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

    }

    void getPCKGDTL() {
        try {
            // Without a network it only shows the no-network message and starts no fetch.
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please wait…");
                Async_Get_PCKGDTL asyn_get_logo = new Async_Get_PCKGDTL();
                Async_INFOMATTER pro = new Async_INFOMATTER();
            } else
                Y_SystemInfo.constant_data_file.no_network(getApplicationContext());
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void callNextClass() {
        // Goes through the shared context, so it can be called from outside this activity; the
        // cast fails if that context is not an AppCompatActivity.
        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, Z5_Enter.class));
        ((AppCompatActivity) Y_SystemInfo.context).finish();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions,
            int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            // Each of the five permissions starts as granted, so any that is missing from this
            // result still counts as granted; results from the dialog then overwrite the entries.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.RECEIVE_SMS, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);

            Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
            // Relies on permissions and grantResults having equal length, which the platform
            // supplies.
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);
            // Every one of the five permissions must be granted. Example: storage granted but
            // camera denied makes StoragePerm false.
            if ((perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (perms.get(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED)
                    && (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    && (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                if ((perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        && (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    Y_SystemInfo.StoragePerm = true;    //Storage Permission ON
                    editor.putString("StoragePerm", "true");
                } else {
                    Y_SystemInfo.StoragePerm = false;
                    editor.putString("StoragePerm", "false");
                }
            } else {
                Y_SystemInfo.StoragePerm = false;
                editor.putString("StoragePerm", "false");
            }
            // Writes StoragePerm in each branch, so the stored value matches the static flag.
            editor.commit();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    public void onBackPressed() {//Handling the back key press event
        super.onBackPressed();
        // After the default back handling, finishAffinity closes this activity and the ones below
        // it in the task that share its affinity.
        finishAffinity();
    }
}
