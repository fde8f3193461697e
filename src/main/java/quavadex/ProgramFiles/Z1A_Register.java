/*
 * Builds a registration screen that collects name, mobile number, email and course, checks them
 * and starts a registration request. onCreate stores the views and the preferences in static
 * fields of Y_SystemInfo, and the listeners and GetMediumCourse read them back from there.
 * GetMediumCourse rebuilds the course spinner from the cached package-detail JSON, filtered by a
 * medium tag or a country value. Preferences decide which input fields are shown, and the button
 * handler validates only the visible ones. The screen starts a background request only when every
 * check passes and the network is available.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Reg_Mbl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class Z1A_Register extends AppCompatActivity {
    /**
     * Written by both the course listener and the package listener, so it holds the ID from
     * whichever spinner changed last.
     */
    String spinnerIDString;
    String spinnerItemString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context and preferences are set first because the theme lookup, the logo loading and
        // GetMediumCourse all read them from Y_SystemInfo.
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);

        // The theme is read from the "ThemeType" preference, with an empty string as the default,
        // before the layout is inflated.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.z1a_register);
        Y_SystemInfo.linearLayout = (LinearLayout) findViewById(R.id.rootLayout);
        Y_SystemInfo.btn_1 = (Button) findViewById(R.id.next_btn);
        Y_SystemInfo.editText1 = (EditText) findViewById(R.id.edit_name);
        Y_SystemInfo.editMoblie = (EditText) findViewById(R.id.edit_mobile);
        Y_SystemInfo.editEmail = (EditText) findViewById(R.id.edit_email);

        Y_SystemInfo.spinner_medium = (Spinner) findViewById(R.id.spinner_Medium);
        Y_SystemInfo.spinner_Pkg = (Spinner) findViewById(R.id.spinner_Pkg);
        // Both spinners are hidden, but the medium listener below still rebuilds the course list
        // if a selection event reaches it.
        Y_SystemInfo.spinner_medium.setVisibility(View.GONE);
        Y_SystemInfo.spinner_Pkg.setVisibility(View.GONE);
        Y_SystemInfo.spinner_class = (Spinner) findViewById(R.id.spinner_Class);

        getSupportActionBar().hide();

        Y_SystemInfo.spinner_medium.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get selected medium
                String medium = (position  == 1) ? "[HINDI]" : (position  == 2) ?  "[ENGLISH]" : "";

                GetMediumCourse(medium);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // For this one package name, the first load filters by v_Country and falls back to an
        // empty filter when v_Country is null or empty.
        if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.inspirelearning")) {


            if(Y_SystemInfo.v_Country != null && !Y_SystemInfo.v_Country.isEmpty()) {

                GetMediumCourse(Y_SystemInfo.v_Country);
            } else {

                GetMediumCourse("");

            }

        } else {
            // Get all courses
            GetMediumCourse("");
        }

        // Set selected course
        Y_SystemInfo.spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View v, int position, long id) {
                // The position indexes two parallel lists, so GetMediumCourse must always add to
                // the value list and the text list in pairs and in the same order.
                spinnerIDString = Y_SystemInfo.v_arr_SpinnerCourseValue.get(position);
                spinnerItemString = Y_SystemInfo.v_arr_SpinnerCourseText.get(position);

                Y_SystemInfo.v_CourseID = spinnerIDString;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Set selected package
        Y_SystemInfo.spinner_Pkg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View v, int position, long id) {
                // The PKG lists are not filled in this file, so this listener depends on them
                // already matching the package spinner's adapter.
                spinnerIDString = Y_SystemInfo.v_arr_SpinnerPKGValue.get(position);
                spinnerItemString = Y_SystemInfo.v_arr_SpinnerPKGText.get(position);

                Y_SystemInfo.v_PKGID = spinnerIDString;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Set Label
        try {

            // The label preference holds comma-separated hints for name, mobile and email. For
            // example, "Name, ,Email" sets the name and email hints and hides the mobile field. A
            // missing preference splits to [""], so array[1] throws and the catch leaves the
            // remaining fields unchanged.
            String label = Y_SystemInfo.sharedPreferences.getString("label", "");
            String[] array = label.split(",");

                // Only a part that is exactly one space hides its field. Any other part, including
                // an empty one, becomes the hint text.
                if (array[0].equalsIgnoreCase(" ")) {

                    Y_SystemInfo.editText1.setVisibility(View.GONE);

                } else  {

                    TextInputLayout textInputLayout1 = (TextInputLayout) findViewById(R.id.textInputLayout1);
                    textInputLayout1.setHint(array[0]);

                }

                if (array[1].equalsIgnoreCase(" ")) {

                    Y_SystemInfo.editMoblie.setVisibility(View.GONE);

                } else  {

                    TextInputLayout textInputLayout2 = (TextInputLayout) findViewById(R.id.textInputLayout2);
                    textInputLayout2.setHint(array[1]);

                }

                if (array[2].equalsIgnoreCase(" ")) {

                    Y_SystemInfo.editEmail.setVisibility(View.GONE);

                }  else {

                    TextInputLayout textInputLayout3 = (TextInputLayout) findViewById(R.id.textInputLayout3);
                    textInputLayout3.setHint(array[2]);

                }
        }catch (Exception e) {
            Log.e("An error occurred:",e.toString());
        }

        // Set logo
        Y_SystemInfo.imgvw_logo = (ImageView) findViewById(R.id.logo);
        Y_SystemInfo.imgvw_logo.setScaleType(ImageView.ScaleType.FIT_START);
        Y_SystemInfo.imgvw_logo.setImageBitmap(
                Y_SystemInfo.constant_data_file.get_bitmap(Y_SystemInfo.v_logo));

        // Tapping a field clears the error that the button handler put on it.
        Y_SystemInfo.editText1.setOnClickListener(v -> Y_SystemInfo.editText1.setError(null));
        Y_SystemInfo.editMoblie.setOnClickListener(v -> Y_SystemInfo.editMoblie.setError(null));
        Y_SystemInfo.editEmail.setOnClickListener(v -> Y_SystemInfo.editEmail.setError(null));


        Y_SystemInfo.btn_1.setOnClickListener(v -> {
            try {
                // To hide Keybord
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // getCurrentFocus() can be null when nothing has focus, which is why this call
                    // has its own catch, so the rest of the handler still runs.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }

                // Get values
                String v_name = Y_SystemInfo.editText1.getText().toString();
                String v_mobile = Y_SystemInfo.editMoblie.getText().toString();
                String val_email = Y_SystemInfo.editEmail.getText().toString();

                // Check name
                if (Y_SystemInfo.editText1.getVisibility() == View.VISIBLE && v_name.isEmpty()) {
                    Y_SystemInfo.editText1.setError("Enter Name");
                    return;
                }

                // Check mobile no
                if (Y_SystemInfo.editMoblie.getVisibility() == View.VISIBLE ) {

                    if (v_mobile.isEmpty()) {
                        Y_SystemInfo.editMoblie.setError("Enter Mobile No. can not be blank");
                        return;
                    } else {

                        // The length is measured after trimming, so " 9876543210 " passes. Only
                        // the length is checked, not whether the characters are digits.
                        if (v_mobile.trim().length() != 10) {
                            Y_SystemInfo.editMoblie.setError("Mobile No. should be 10 Digits");
                            return;
                        }
                    }
                }

                // Check Email id
                if (Y_SystemInfo.editEmail.getVisibility() == View.VISIBLE ) {
                    if (val_email.isEmpty()) {
                        Y_SystemInfo.editEmail.setError("Email can not be blank");
                        return;
                    } else {
                        if (!val_email.trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                            Y_SystemInfo.editEmail.setError("Invalid Email");
                            return;
                        }
                    }
                }

                if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.inspirelearning")) {
                    // Check Country
                    if (Y_SystemInfo.spinnerCountry.getSelectedItemPosition() == 0) {

                        setSpinnerError(Y_SystemInfo.spinnerCountry, "Country");
                        return;
                    }

                }

                // Check CLass Selection
                if (!(Y_SystemInfo.spinner_class.getSelectedItem().equals(""))
                        && !(Y_SystemInfo.spinner_class.getSelectedItem().equals("-Select a Course-"))) {
                } else {
                    setSpinnerError(Y_SystemInfo.spinner_class, "Class");
                    return;
                }

                // v_mob_no keeps the raw mobile text, while v_s1NM stores the trimmed value.
                Y_SystemInfo.v_mob_no = v_mobile;
                Y_SystemInfo.v_st_name = v_name.trim();
                Y_SystemInfo.v_s1NM = v_mobile.trim();
                Y_SystemInfo.v_s2NM = val_email.trim();
                Y_SystemInfo.v_s3C1N = Y_SystemInfo.v_CourseID;


                // Check Network is connected or not
                if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                    // message to be displayed during background processing

                    Y_SystemInfo.progressDialog = new ProgressDialog(Z1A_Register.this);
                    // The dialog is stored in the shared field but not shown here. The request
                    // object is constructed right after.
                    Y_SystemInfo.progressDialog.setMessage("Please wait...");

                    // If network is connected
                    new Async_Reg_Mbl();
                } else {
                    // With no network, nothing is sent and the entered values remain stored in the
                    // shared fields set above.
                    Y_SystemInfo.constant_data_file.no_network(Z1A_Register.this);
                }

            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        });
    }

    /**
     * Marks a spinner as missing a value. This works only when the selected view is a TextView: it
     * puts an error marker on it, colors it with the error color, replaces its shown text with the
     * field name (for example "Class"), and opens the dropdown with performClick.
     */
    private void setSpinnerError(Spinner spinner, String message) {
        View selectedView = spinner.getSelectedView();
        if (selectedView instanceof TextView) {
            spinner.requestFocus();
            TextView selectedTextView = (TextView) selectedView;
            selectedTextView.setError("error");
            selectedTextView.setTextColor(ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_ERRTXT));
            selectedTextView.setText(message);
            spinner.performClick();
        }
    }

    /**
     * Rebuilds the course value and text lists from v_responsePkgDetail and binds the text list to
     * the course spinner. The list is never left empty, because a placeholder is added when
     * nothing matches.
     */
    public void GetMediumCourse(String medium) {

        // Clearing first makes each call replace the previous course list instead of adding to it.
        Y_SystemInfo.v_arr_SpinnerCourseValue.clear();
        Y_SystemInfo.v_arr_SpinnerCourseText.clear();

        try {

            if (Y_SystemInfo.v_responsePkgDetail != null)
            {

                JSONObject obj = new JSONObject(Y_SystemInfo.v_responsePkgDetail);

                JSONArray jsonArrayMainObj = obj.getJSONArray("getPkgDetails20720");


                // Only the first element's "MSG" decides success. If it is anything other than
                // "true", no courses are added.
                JSONObject jsonObjMSG = jsonArrayMainObj.getJSONObject(0);
                String ERR = jsonObjMSG.getString("MSG");

                if (ERR.equalsIgnoreCase("true")) {

                    // Every element, including the first one, is searched for a "CRSVAL20" course
                    // array. Elements without that key are skipped.
                    for (int i = 0; i < jsonArrayMainObj.length(); i++) {

                        JSONObject jsonObj1st = jsonArrayMainObj.getJSONObject(i);

                        // Fill course names to spinner
                        if (jsonObj1st.has("CRSVAL20")) {
                            // An empty "CRSVAL20" string is skipped before getJSONArray, so it
                            // does not throw.
                            if (!jsonObj1st.getString("CRSVAL20").equalsIgnoreCase("") ) {

                                JSONArray  arrayCRS = jsonObj1st.getJSONArray("CRSVAL20");

                                // If there are any courses
                                if (arrayCRS.length() > 0) {
                                    // Fill values to respective arrays
                                    for (int j = 0; j < arrayCRS.length(); j++) {
                                        JSONObject jsonObj = arrayCRS.getJSONObject(j);

                                        if (Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.inspirelearning")) {

                                            if (!jsonObj.getString("ID").equalsIgnoreCase("") ) {
                                                String strTemp = jsonObj.getString("ID");

                                                // Only the part of the ID before the first "-" is
                                                // compared with "5".
                                                String[] strArr = strTemp.split("-");

                                                // An ID such as "-" splits to an empty array, so
                                                // this guard skips it.
                                                if (strArr.length > 0) {

                                                    // With a medium of "5", only IDs with the prefix "5"
                                                    // are kept, for example "5-12". Any other non-empty
                                                    // medium except "0" adds nothing.
                                                    if (!medium.equalsIgnoreCase("") && !medium.equalsIgnoreCase("0")) {

                                                        if (medium.equalsIgnoreCase("5")
                                                                && strArr[0].equalsIgnoreCase("5")) {

                                                            Y_SystemInfo.v_arr_SpinnerCourseValue.add(jsonObj.getString("ID"));
                                                            Y_SystemInfo.v_arr_SpinnerCourseText.add(jsonObj.getString("VAL"));

                                                        }

                                                    } else {

                                                        // With an empty medium or "0", every ID whose prefix
                                                        // is not "5" is kept, for example "3-7".
                                                        if (!strArr[0].equalsIgnoreCase("5")) {
                                                            Y_SystemInfo.v_arr_SpinnerCourseValue.add(jsonObj.getString("ID"));
                                                            Y_SystemInfo.v_arr_SpinnerCourseText.add(jsonObj.getString("VAL"));

                                                        }

                                                    }
                                                }
                                            }

                                        } else {

                                            // For other packages, an empty medium keeps every
                                            // course, even ones with an empty ID.
                                            if (medium.equalsIgnoreCase("")) {

                                                Y_SystemInfo.v_arr_SpinnerCourseValue.add(jsonObj.getString("ID"));
                                                Y_SystemInfo.v_arr_SpinnerCourseText.add(jsonObj.getString("VAL"));

                                            } else {

                                                // A tag such as "[HINDI]" matches a text like "Class
                                                // 10 [HINDI]". Here, courses with an empty ID are
                                                // dropped.
                                                if (jsonObj.getString("VAL").contains(medium)
                                                        && !jsonObj.getString("ID").equalsIgnoreCase("")) {

                                                    Y_SystemInfo.v_arr_SpinnerCourseValue.add(jsonObj.getString("ID"));
                                                    Y_SystemInfo.v_arr_SpinnerCourseText.add(jsonObj.getString("VAL"));


                                                }

                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        } catch (Exception e) {
            // A parse error stops the loop, but courses added before it stay in the lists.
            Log.e("An error occurred:", e.toString());
        }

        if ( Y_SystemInfo.v_arr_SpinnerCourseText.isEmpty()) {
            // The placeholder gets the empty value, so choosing it leaves v_CourseID empty, and
            // the class check rejects it.
            Y_SystemInfo.v_arr_SpinnerCourseValue.add("");
            Y_SystemInfo.v_arr_SpinnerCourseText.add("-Select a Course-");
        }


        // Set Course to spinner
        ArrayAdapter<String> classDataAdapter = new ArrayAdapter<String>(Y_SystemInfo.context,
                android.R.layout.simple_spinner_dropdown_item, Y_SystemInfo.v_arr_SpinnerCourseText);
        // The adapter wraps the shared text list directly, so the spinner shows whatever that list
        // holds.
        Y_SystemInfo.spinner_class.setAdapter(classDataAdapter);
        Y_SystemInfo.spinner_class.setVisibility(View.VISIBLE);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the screen opens Z0_UserPin and closes itself, so this
        // screen is not left on the back stack.
        Intent intent = new Intent(Z1A_Register.this, Z0_UserPin.class);
        startActivity(intent);
        finish();
    }

}
