/*
 * Shows why an OMR sheet read failed, using the result the margin screen left in
 * Y_SystemInfo.omrApiResult. When the result holds at least one sheet response, the first one's
 * error code, prefix and message are shown; otherwise code and prefix show "N/A" with the result's
 * overall message. Try Again and the back key both return to the OMR home screen.
 */
package quavadex.ProgramFiles;

import quavadex.ProgramFiles.OMR.OMRSheetResponse;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class S2Z_OMR_Error extends AppCompatActivity {

    TextView textErrorCode, textErrorPfx, textErrorMsg;
    Button btnTryAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Activity Variable
        Y_SystemInfo.context = this;

        //Read Values
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        Y_SystemInfo.v_test_name = Y_SystemInfo.sharedPreferences.getString("test_name", "");
        Y_SystemInfo.v_test_id = Y_SystemInfo.sharedPreferences.getString("test_id", "");
        Y_SystemInfo.v_test_no = Y_SystemInfo.sharedPreferences.getString("test_no", "");

        setContentView(R.layout.s2z_omr_error);

        //Restrict Options
        if (!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        //Action Bar Set Title
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("OMR Read Issue", Y_SystemInfo.v_test_name + " (" + Y_SystemInfo.v_test_no + ")");

        //Text View textErrorCode, textErrorPfx & textErrorMsg
        textErrorCode = findViewById(R.id.textErrorCode);
        textErrorPfx = findViewById(R.id.textErrorPfx);
        textErrorMsg = findViewById(R.id.textErrorMsg);

        // A failed status shows the overall message, but the check below runs too and replaces
        // these texts whenever a response list is present.
        if (!Y_SystemInfo.omrApiResult.status) {
            textErrorCode.setText("N/A");
            textErrorPfx.setText("N/A");
            textErrorMsg.setText(Y_SystemInfo.omrApiResult.message);
        }
        if (Y_SystemInfo.omrApiResult.data == null || Y_SystemInfo.omrApiResult.data.isEmpty()) {
            textErrorCode.setText("N/A");
            textErrorPfx.setText("N/A");
            textErrorMsg.setText(Y_SystemInfo.omrApiResult.message);
        } else {
            // Only the first response is shown; any further entries are ignored.
            OMRSheetResponse response = Y_SystemInfo.omrApiResult.data.get(0);
            textErrorCode.setText(response.ErrorCode);
            textErrorPfx.setText(response.ErrorPrefix);
            textErrorMsg.setText(response.ErrorMessage);
        }

        //Option Button btnTryAgain
        btnTryAgain = findViewById(R.id.btnTryAgain);
        btnTryAgain.setOnClickListener(view -> {
            startActivity(new Intent(this, S2_OMR_Home.class));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // After the base handling finishes this activity, go_back opens the home screen.
        super.onBackPressed();
        go_back();
    }

    void go_back() {
        startActivity(new Intent(this, S2_OMR_Home.class));
        finish();
    }
}
