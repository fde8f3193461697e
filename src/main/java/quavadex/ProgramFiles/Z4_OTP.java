/*
 * Checks a verification code typed by the user against Y_SystemInfo.v_vcode and, on a match with a
 * network available, constructs Async_VCODE. onCreate loads the theme, the "cid" and the logo from
 * the "user_data" preferences into shared Y_SystemInfo fields. The typed code is also stored in
 * Y_SystemInfo.v_entered_vcode before the comparison. Back goes to Z0_UserPin.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_VCODE;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class Z4_OTP extends AppCompatActivity {

    EditText edt_vcode;
    Button btn_reg;
    /**
     * These hold the typed and expected codes as integers for the latest submit.
     */
    int v_entered_vcode, v_actual_vcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For Theme . . .
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        setContentView(R.layout.z4_otp);
        Objects.requireNonNull(getSupportActionBar()).hide();

        Y_SystemInfo.linearLayout = findViewById(R.id.rootLayout);
        edt_vcode = findViewById(R.id.edt_vcode);
        btn_reg = findViewById(R.id.btn_reg);
        Y_SystemInfo.context = this;

        Y_SystemInfo.imgvw_logo = findViewById(R.id.logo);
        Y_SystemInfo.imgvw_logo.setScaleType(ImageView.ScaleType.FIT_START);

        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // A missing "cid" preference is read as 0.
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_logo = Y_SystemInfo.sharedPreferences.getString("logo", "");

        Y_SystemInfo.imgvw_logo.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_logo));

        // Tapping the field clears any error left by an earlier submit.
        edt_vcode.setOnClickListener(v -> edt_vcode.setError(null));

        // Button Click Event . . .
        btn_reg.setOnClickListener(v -> {
            try {
                // Hiding the keyboard is caught on its own, so a null current focus does not block
                // the code check.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }

            try {
                if (edt_vcode.getText().length() > 0) {
                    Y_SystemInfo.v_entered_vcode = edt_vcode.getText().toString();
                    // The codes are compared as integers, so "0123" matches "123". Non-numeric
                    // input, or a null or non-numeric v_vcode, throws NumberFormatException; it is
                    // only logged and no error is shown on the field.
                    v_entered_vcode = Integer.parseInt(Y_SystemInfo.v_entered_vcode);
                    v_actual_vcode = Integer.parseInt(Y_SystemInfo.v_vcode);

                    if (edt_vcode.getText().length() > 0 && v_actual_vcode == v_entered_vcode) {
                        Y_SystemInfo.context = this;
                        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                            Y_SystemInfo.progressDialog = new ProgressDialog(Z4_OTP.this);
                            Y_SystemInfo.progressDialog.setMessage("Please wait...");
                            new Async_VCODE();
                        } else {
                            // Activity is not able to access internet
                            Y_SystemInfo.constant_data_file.no_network(getApplicationContext());
                        }
                    } else {
                        // A mismatch shows an error and makes no request.
                        edt_vcode.setError("Enter valid OTP");
                    }
                } else {
                    edt_vcode.setError("Field cannot be left empty");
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
        startActivity(new Intent(Z4_OTP.this, Z0_UserPin.class));
        finish();
    }

} // Class3 Ends . . .
