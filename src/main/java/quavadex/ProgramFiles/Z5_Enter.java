/*
 * Shows the welcome screen that finishes sign-in. onCreate loads the theme, the welcome text, the
 * logo and the app version, then, with a network available, constructs Async_Ads and Async_Z1_Home
 * with v_text_1 set to "fromLoginScreen". The login button saves the logged-in flag and company
 * name to preferences and opens X_Home in a fresh task. FillAdsData is public and passes "Home" to
 * Y_SystemInfo.FillAdsData.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Ads;
import quavadex.ApiFile.Async_Z1_Home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class Z5_Enter extends AppCompatActivity {

    LinearLayout rootLayout;
    Button btn_login;
    TextView txtEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For Theme . . .
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        // The saved "txtenter" preference is used only when the shared value is null or empty, so
        // a value already set in memory takes priority.
        if (Y_SystemInfo.v_txtEnter == null || Y_SystemInfo.v_txtEnter.isEmpty())
            Y_SystemInfo.v_txtEnter = Y_SystemInfo.sharedPreferences.getString("txtenter", "");

        setContentView(R.layout.z5_enter);

        // Action Bar . . .
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();


        // Get view by ID . . .
        Y_SystemInfo.linearLayout = rootLayout = findViewById(R.id.rootLayout);
        // rootLayout is also published as Y_SystemInfo.linearLayout, so shared helpers work on
        // this screen's root.
        btn_login = findViewById(R.id.btn_login);
        Y_SystemInfo.textView1 = findViewById(R.id.welcome_textview);
        txtEnter = findViewById(R.id.txtEnter);

        Y_SystemInfo.imgvw_logo = findViewById(R.id.logo);
        Y_SystemInfo.imgvw_logo.setScaleType(ImageView.ScaleType.FIT_START);

        // A fresh Y_Constant_Data_File instance supplies the "ENTER_MATTER" text, which is
        // rendered as HTML.
        Y_Constant_Data_File constant_data_file = new Y_Constant_Data_File();
        txtEnter.setText(Html.fromHtml(constant_data_file.GetInfoMatter("ENTER_MATTER")));

        rootLayout.setBackgroundColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.BGR_APP));

        Y_SystemInfo.sharedPreferences = Y_SystemInfo.context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_logo = Y_SystemInfo.sharedPreferences.getString("logo", "");

        Y_SystemInfo.imgvw_logo.setImageBitmap(Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_logo));

        try {
            Y_SystemInfo.context = Z5_Enter.this;
            // The app version is stored on the shared state before the network tasks are
            // constructed.
            Y_SystemInfo.v_appVersion = Y_SystemInfo.constant_data_file.get_AppVersion(Y_SystemInfo.context);

            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                // v_text_1 and v_SHOWSERVICE are set before both tasks are constructed; the two
                // tasks share the one progress dialog created here.
                Y_SystemInfo.v_text_1 = "fromLoginScreen";
                Y_SystemInfo.v_SHOWSERVICE = null;
                Y_SystemInfo.progressDialog = new ProgressDialog(Z5_Enter.this);
                Y_SystemInfo.progressDialog.setMessage("Please wait...");
                new Async_Ads();
                new Async_Z1_Home();
            } else {
                // Activity is not able to access internet
                Y_SystemInfo.constant_data_file.no_network(getApplicationContext());
            }
        } catch (final Exception ex) {
            Log.e("An error occurred:", ex.toString());
        } // Exception Ends . . .

        btn_login.setOnClickListener(view -> {
            try {
                // commit() writes synchronously, so "loggedin" and "cname" are saved before the
                // next screen starts. cname holds Y_SystemInfo.v_CNAME as it stands at the click.
                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                editor.putString("loggedin", "true");
                editor.putString("cname", Y_SystemInfo.v_CNAME);
                editor.commit();
                Intent intent = new Intent(Z5_Enter.this, X_Home.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so back from X_Home
                // does not return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } catch (final Exception ex) {
                Log.e("An error occurred:", ex.toString());
            } // Exception Ends . . .
        });

    } // Create Ends . . .

    // Back on Application For Navigating . . .
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen, and Z0_UserPin is then started in its place.
        startActivity(new Intent(Z5_Enter.this, Z0_UserPin.class));
        finish();
    }

    // Ads Logo . . .

    public void FillAdsData() {
        try {
            // A new Y_SystemInfo instance is created for each call, and "Home" is passed as the
            // placement; any exception is only logged.
            new Y_SystemInfo().FillAdsData("Home");
        } catch (final Exception ex) {
            Log.e("An error occurred:", ex.toString());
        } // Exception Ends . . .
    } // Fill Ads Data Ends . . .

} // Class4 Ends . . .
