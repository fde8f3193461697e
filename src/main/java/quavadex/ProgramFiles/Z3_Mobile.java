/*
 * Collects a mobile number for registration and starts Async_Reg_Mbl with it. onCreate copies the
 * extras from the previous screen into shared Y_SystemInfo fields and shows the logo stored in
 * preferences. The click handler accepts only a 10-character number and stores it in
 * Y_SystemInfo.v_mob_no before the task is constructed. Back goes to Z0_UserPin.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Reg_Mbl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class Z3_Mobile extends AppCompatActivity {

    EditText editPhone;
    Button btn_get_vcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For Theme . . .
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        setContentView(R.layout.z3_mobile);
        // requireNonNull throws if the theme leaves the activity without an action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        Y_SystemInfo.linearLayout = findViewById(R.id.rootLayout);
        editPhone = findViewById(R.id.editPhone);
        btn_get_vcode = findViewById(R.id.btn_get_vcode);

        // For Edit Text Length . . .(Max Length)
        editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // For Getting Data from previous Activity'
        try {
            // A missing extras bundle throws here; the error is logged and the four shared fields
            // keep their earlier values. Z1B_Register does not put "s3C1N", so after that screen
            // v_s3C1N is null.
            Bundle b = getIntent().getExtras();
            Y_SystemInfo.v_st_name = b.getString("name");
            Y_SystemInfo.v_s1NM = b.getString("s1NM");
            Y_SystemInfo.v_s2NM = b.getString("s2NM");
            Y_SystemInfo.v_s3C1N = b.getString("s3C1N");
        } catch (final Exception ex) {
            Log.e("An error occurred:", ex.toString());
        } // Exception Ends . . .

        Y_SystemInfo.imgvw_logo = findViewById(R.id.logo);
        Y_SystemInfo.imgvw_logo.setScaleType(ImageView.ScaleType.FIT_START);

        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_logo = Y_SystemInfo.sharedPreferences.getString("logo", "");

        // The logo is the "logo" preference string turned into a bitmap by get_bitmap; it defaults
        // to an empty string.
        Y_SystemInfo.imgvw_logo.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_logo));

        // Button Click Event . . .
        btn_get_vcode.setOnClickListener(v -> {
            try {
                if (editPhone.getText().length() >= 10) {
                    try {
                        // Hiding the keyboard is caught on its own, so a null current focus does
                        // not stop the submission below.
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {
                        Log.e("An error occurred:", ex.toString());
                    }
                    // The context is reset to this screen before the network check and the dialog.
                    Y_SystemInfo.context = this;
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        // The number is stored on the shared state before Async_Reg_Mbl is
                        // constructed.
                        Y_SystemInfo.v_mob_no = editPhone.getText().toString();
                        Y_SystemInfo.progressDialog = new ProgressDialog(Z3_Mobile.this);
                        Y_SystemInfo.progressDialog.setMessage("Please wait...");
                        new Async_Reg_Mbl();
                    } else {
                        // Activity is not able to access internet
                        Y_SystemInfo.constant_data_file.no_network(Z3_Mobile.this);
                    }
                } else {
                    // The error is shown for any entry shorter than 10 characters, including an
                    // empty one.
                    editPhone.setError("Enter valid mobile no.");
                }
            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            } // Exception Ends . . .
        });

    } // OnCreate Ends . . .

    // Back on Application For Navigating . . .
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen, and Z0_UserPin is then started in its place.
        startActivity(new Intent(Z3_Mobile.this, Z0_UserPin.class));
        finish();
    }

} // Class2 Ends . . .
