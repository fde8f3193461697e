/*
 * Builds a registration form at runtime from a JSON response, checks the entries and passes them
 * to the mobile-number screen. onCreate first sets the shared static fields on Y_SystemInfo
 * (context, preferences, layout, submit button), opens the database and, when a network is
 * available, constructs Async_RegisterMain with v_text_1 set to "getData". createLayout reads
 * Y_SystemInfo.v_response_str and fills editTextList, spinnerList and map_2. The submit handler
 * reads those same collections, so a submit only finds fields after createLayout has run. Back
 * navigation, from the header or the device, goes to Z0_UserPin.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_RegisterMain;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Z1B_Register extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For Theme . . .
        Y_SystemInfo.context = this;
        // Y_SystemInfo.context is set before anything else because later steps in this class take
        // it from there: the progress dialog, the network check and every view built in
        // createLayout.
        Y_SystemInfo.sharedPreferences = this.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));


        // The layout must be set before the two findViewById calls below, or they return null.
        setContentView(R.layout.z1b_register);

        Y_SystemInfo.linearLayout = findViewById(R.id.linearLayout1);
        Y_SystemInfo.btn_1 = findViewById(R.id.submitButton);

        // Action Bar . . .
        Y_SystemInfo.actionBar = getSupportActionBar();
        // getExtras() is used without a null check, so the launching intent must carry extras with
        // a "title" string.
        Y_SystemInfo.constant_data_file.set_ActionBar(getIntent().getExtras().getString("title"), "");

        // Database . . .
        try {
            // If opening fails, the error is only logged and Y_SystemInfo.sqLiteDatabase keeps
            // whatever value it had before.
            Y_SystemInfo.sqLiteDatabase = openOrCreateDatabase("eduapp_database", 0, null);
        } catch (final Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }

        // Without a network no request is made, so the form stays empty and a submit finds no
        // fields.
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.setMessage("Please wait...");
            Y_SystemInfo.v_text_1 = "getData";
            new Async_RegisterMain();
        } else {
            // Activity is not able to access internet
            Y_SystemInfo.constant_data_file.no_network(getApplicationContext());
        }

        // Button Click Event . . .
        Y_SystemInfo.btn_1.setOnClickListener(v -> {
            // The handler walks every EditText and then every spinner selection. It builds
            // submit_str as "id|value" entries joined by "¡" and keeps the field with id 9 apart
            // as the name.
            try {
                boolean isok = true;
                Y_SystemInfo.map = new HashMap<>();
                String submit_str = "";
                String v_st_name = "";
                String v_s1Name = "";

                // For All Fields . . .
                for (int i = 0; i < Y_SystemInfo.editTextList.size(); i++) {

                    // For Mandatory Fields (and the name, which the submit needs) . . .
                    if (Y_SystemInfo.editTextList.get(i).getTag().toString().equalsIgnoreCase("51") || Y_SystemInfo.editTextList.get(i).getId() == 9) {
                        // A field counts as empty when it is blank after trimming or holds the
                        // text "null" in any case. Only a tag of "51" or id 9 makes a field
                        // required here.
                        if (Y_SystemInfo.editTextList.get(i).getText().toString().trim().isEmpty() || Y_SystemInfo.editTextList.get(i).getText().toString().equalsIgnoreCase("null")
                                || Y_SystemInfo.editTextList.get(i).getText().toString().equalsIgnoreCase("")) {
                            isok = false;
                            Y_SystemInfo.editTextList.get(i).setError("Field cannot be empty");
                        } else {
                            // The id 9 text never goes into submit_str. It is copied into both
                            // name values that are sent as separate extras.
                            if (Y_SystemInfo.editTextList.get(i).getId() == 9) {
                                v_st_name = Y_SystemInfo.editTextList.get(i).getText().toString();
                                v_s1Name = Y_SystemInfo.editTextList.get(i).getText().toString();
                            } else {
                                // The first entry gets no leading separator. For example, fields
                                // 5="A" and 7="B" give "5|A¡7|B".
                                if (!submit_str.isEmpty() && !submit_str.equalsIgnoreCase("null")) {
                                    submit_str += "¡" + Y_SystemInfo.editTextList.get(i).getId() + "|" + Y_SystemInfo.editTextList.get(i).getText().toString();
                                } else {
                                    submit_str = Y_SystemInfo.editTextList.get(i).getId() + "|" + Y_SystemInfo.editTextList.get(i).getText().toString();
                                }
                            }
                        }
                    }
                    // For Non - Mandatory Fields . . .
                    else {
                        // An empty optional field has any earlier error cleared and is left out of
                        // submit_str.
                        if (Y_SystemInfo.editTextList.get(i).getText().toString().trim().isEmpty() || Y_SystemInfo.editTextList.get(i).getText().toString().equalsIgnoreCase("null")
                                || Y_SystemInfo.editTextList.get(i).getText().toString().equalsIgnoreCase("")) {
                            Y_SystemInfo.editTextList.get(i).setError(null);
                        } else {
                            if (Y_SystemInfo.editTextList.get(i).getId() == 9) {
                                v_st_name = Y_SystemInfo.editTextList.get(i).getText().toString();
                                v_s1Name = Y_SystemInfo.editTextList.get(i).getText().toString();
                            } else {
                                if (!submit_str.isEmpty() && !submit_str.equalsIgnoreCase("null")) {
                                    submit_str += "¡" + Y_SystemInfo.editTextList.get(i).getId() + "|" + Y_SystemInfo.editTextList.get(i).getText().toString();
                                } else {
                                    submit_str = Y_SystemInfo.editTextList.get(i).getId() + "|" + Y_SystemInfo.editTextList.get(i).getText().toString();
                                }
                            }
                        }
                    }
                }

                // For Spinner Value . . .
                int j = 0;
                // map_2 is keyed by each spinner's tag, which runs 0, 1, 2… as set in
                // createLayout. j rises once per spinner in both branches, so it tracks i. A
                // spinner that was never selected has no entry and is skipped.
                for (int i = 0; i < Y_SystemInfo.spinnerList.size(); i++) {
                    if (Y_SystemInfo.map_2.get(j) == null) {
                        j++;
                        continue;
                    }
                    // Each map_2 value already has the form "id|value", so it is appended whole
                    // after the field entries.
                    if (!submit_str.isEmpty() && !submit_str.equalsIgnoreCase("null")) {
                        submit_str += "¡" + Y_SystemInfo.map_2.get(j++);
                    } else {
                        submit_str = Y_SystemInfo.map_2.get(j++);
                    }
                }

                // Navigation happens only when every required field had text; otherwise a toast is
                // shown and the field errors stay visible.
                if (isok) {
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                        Y_SystemInfo.progressDialog.setMessage("Please Wait...");

                        // If the name or submit_str is empty, the click ends here and no message
                        // is shown.
                        if (!v_st_name.isEmpty() && !v_s1Name.isEmpty() && !submit_str.isEmpty()) {
                            // The extras keys "name", "s1NM" and "s2NM" are the ones Z3_Mobile
                            // reads. finish() removes this form from the back stack.
                            Intent intent = new Intent(Z1B_Register.this, Z3_Mobile.class);
                            Bundle extras = new Bundle();
                            extras.putString("name", v_st_name);
                            extras.putString("s1NM", v_s1Name);
                            extras.putString("s2NM", submit_str);
                            intent.putExtras(extras);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        // Activity is not able to access internet
                        Y_SystemInfo.constant_data_file.no_network(getApplicationContext());
                    }
                } else {
                    Toast.makeText(Y_SystemInfo.context, "Please fill mandatory form before submitting the form", Toast.LENGTH_LONG).show();
                }
            } catch (final Exception ex) {
                Log.e("An error occurred:", ex.toString());
            } // Exception Ends . . .
        });

    } // OnCreate Ends . . .

    // Create Layout . . .
    public void createLayout() {
        // Each REGISTER entry must have CONTROL, LBLTTL and CTRLID, and spinner entries also need
        // REGVAL. Any missing key or non-numeric CTRLID throws, which is logged and stops the
        // loop, but views added up to that point stay on screen.
        try {
            JSONObject jsonObject_register;
            JSONArray jsonArray_register;
            jsonObject_register = new JSONObject(Y_SystemInfo.v_response_str);
            jsonArray_register = jsonObject_register.getJSONArray("REGISTER");

            // Only the lists and map are reset here. Views already in linearLayout are not
            // removed, so a second call adds a second copy of the form.
            Y_SystemInfo.spinnerList.clear();
            Y_SystemInfo.editTextList.clear();
            Y_SystemInfo.v_arr_1.clear();
            Y_SystemInfo.map_2 = new HashMap<>();
            int j = 0;

            // For Setting Layout Params . . .
            LinearLayout.LayoutParams editTextLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. One params object is shared by every
            // label.
            editTextLayoutParams.setMargins(10, 10, 15, 15);

            for (int i = 0; i < jsonArray_register.length(); i++) {
                JSONObject jsonObject_register_data = jsonArray_register.getJSONObject(i);

                ArrayList<String> arrayID = new ArrayList<>();
                ArrayList<String> arrayItem = new ArrayList<>();

                // v_arr_1 records each CONTROL code in JSON order, one per entry, whether it is
                // shown as a text field or a spinner.
                Y_SystemInfo.v_arr_1.add(jsonObject_register_data.getString("CONTROL"));

                // For TextView . . .
                final TextView txt_view = new TextView(Y_SystemInfo.context);
                txt_view.setText(jsonObject_register_data.getString("LBLTTL"));
                txt_view.setLayoutParams(editTextLayoutParams);
                Y_SystemInfo.linearLayout.addView(txt_view);


                // For EditText . . .
                if (!jsonObject_register_data.getString("CONTROL").equalsIgnoreCase("3") && !jsonObject_register_data.getString("CONTROL").equalsIgnoreCase("4")) {
                    // Any CONTROL code other than "3" or "4" becomes a text field, including codes
                    // that match none of the input-type checks below.
                    final EditText edt_txt = new EditText(Y_SystemInfo.context);
                    edt_txt.setPadding(0, 0, 0, 1);
                    // For Add Edit Text to List
                    Y_SystemInfo.editTextList.add(edt_txt);

                    // For All Fields . . .
                    edt_txt.setId(Integer.parseInt(jsonObject_register_data.getString("CTRLID")));
                    // The id comes from CTRLID and the tag holds the CONTROL code. The submit
                    // handler compares this tag with "51" to decide whether the field is required.
                    edt_txt.setTag(jsonObject_register_data.getString("CONTROL"));

                    //For Specific Fields . . .

                    //For Date format . . .
                    if (jsonObject_register_data.getString("CONTROL").equalsIgnoreCase("10") || jsonObject_register_data.getString("CONTROL").equalsIgnoreCase("50")) {
                        // Codes "10" and "50" are date fields. They open a picker both on focus
                        // and on click, because a click on a field that already has focus does not
                        // fire the focus listener.
                        edt_txt.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);

                        edt_txt.setOnFocusChangeListener((v, hasFocus) -> {
                            if (hasFocus) {
                                // dateString receives the field's text as it is when the dialog
                                // opens, not the date picked afterwards.
                                dateString = openDateDialog(edt_txt);
                            }
                        });

                        edt_txt.setOnClickListener(v -> {
                            openDateDialog(edt_txt);
                        });
                    }

                    // For Mobile no. . .
                    if (jsonObject_register_data.getString("CONTROL").equalsIgnoreCase("11") || jsonObject_register_data.getString("CONTROL").equalsIgnoreCase("51")) {
                        // The four input-type checks are independent ifs on distinct codes, so at
                        // most one matches for a given field.
                        edt_txt.setInputType(InputType.TYPE_CLASS_PHONE);
                    }

                    // For E-mail Address . . .
                    if (jsonObject_register_data.getString("CONTROL").equalsIgnoreCase("12") || jsonObject_register_data.getString("CONTROL").equalsIgnoreCase("52")) {
                        edt_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    }

                    // For Whole Number . . .
                    if (jsonObject_register_data.getString("CONTROL").equalsIgnoreCase("13") || jsonObject_register_data.getString("CONTROL").equalsIgnoreCase("53")) {
                        edt_txt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                    Y_SystemInfo.linearLayout.addView(edt_txt);
                }
                // For Spinner . . .
                else {
                    // Codes "3" and "4" become spinners whose items come from the entry's REGVAL
                    // array.
                    final Spinner spinner = new Spinner(Y_SystemInfo.context);
                    spinner.setPadding(0, 1, 0, 0);

                    // For Add Spinner to List
                    Y_SystemInfo.spinnerList.add(spinner);

                    // For All Fields . . .
                    spinner.setId(Integer.parseInt(jsonObject_register_data.getString("CTRLID")));
                    // The tag is the spinner's 0-based position among spinners only. It is the
                    // map_2 key the submit loop walks.
                    spinner.setTag(j++);

                    JSONArray jsonArray_register_value = jsonObject_register_data.getJSONArray("REGVAL");

                    // With an empty REGVAL the adapter has no items, so no selection event fires
                    // and this spinner never gets a map_2 entry.
                    if (jsonArray_register_value.length() > 0) {
                        for (int k = 0; k < jsonArray_register_value.length(); k++) {
                            JSONObject jsonObject_register_value = jsonArray_register_value.getJSONObject(k);
                            arrayID.add(jsonObject_register_value.getString("ID"));
                            arrayItem.add(jsonObject_register_value.getString("VAL"));
                        }
                    }

                    // arrayItem supplies the visible text, while arrayID keeps the matching IDs at
                    // the same indices for the listener.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, arrayItem);
                    spinner.setAdapter(adapter);
                    Y_SystemInfo.linearLayout.addView(spinner);

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            spinnerIDString = arrayID.get(position);
                            spinnerItemString = arrayItem.get(position);
                            // Spinners with id 12, 40 or 42 submit the visible text; all others
                            // submit the item ID. For example, spinner 40 showing "X" stores
                            // "40|X", while spinner 7 with ID "3" stores "7|3".
                            if (spinner.getId() == 12 || spinner.getId() == 40 || spinner.getId() == 42) {
                                Y_SystemInfo.map_2.put(Integer.parseInt(spinner.getTag().toString()), spinner.getId() + "|" + spinnerItemString);
                            } else
                                Y_SystemInfo.map_2.put(Integer.parseInt(spinner.getTag().toString()), spinner.getId() + "|" + spinnerIDString);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }

                // Label styling is applied after the control is added; it does not depend on the
                // control type.
                txt_view.setTextColor(Color.BLUE);
                txt_view.setTextSize(16);
            } // For Ends
        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        } // Exception Ends . . .
    }

    /**
     * These fields are shared by the listeners above and are overwritten by each new date open or
     * spinner selection.
     */
    String dateString, spinnerIDString, spinnerItemString;

    // Open Date Dialog For getting form data . . .
    String openDateDialog(EditText editText) {
        // The picker is seeded from the shared Y_SystemInfo.myCalendar, so each dialog opens on
        // the last date picked anywhere that uses it.
        try {
            DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
                Y_SystemInfo.myCalendar.set(Calendar.YEAR, year);
                // DatePicker months and Calendar.MONTH are both zero-based, so the value is stored
                // without an offset.
                Y_SystemInfo.myCalendar.set(Calendar.MONTH, monthOfYear);
                Y_SystemInfo.myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd/MMM/yyyy";
                // The text is written as a two-digit day, an English three-letter month and a
                // four-digit year, separated by slashes.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                editText.setText(sdf.format(Y_SystemInfo.myCalendar.getTime()));
            };

            DatePickerDialog datePickerDialog = new DatePickerDialog(Y_SystemInfo.context, date, Y_SystemInfo.myCalendar.get(Calendar.YEAR), Y_SystemInfo.myCalendar.get(Calendar.MONTH), Y_SystemInfo.myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (final Exception ex) {
            Log.e("An error occurred:", ex.toString());
        } // Exception Ends . . .
        // The dialog is not modal, so this returns dateString as it stands when the method is
        // called, before any date is picked.
        return this.dateString;
    }

    // Back button on app header . . .
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the up arrow, is treated as back: the activity finishes and
        // then go_back opens Z0_UserPin.
        super.onBackPressed();
        go_back();
        return true;
    }

    // Back on Application For Navigating . . .
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        go_back();
    }

    // Function For Navigation . . .
    void go_back() {
        try {
            // The start uses Y_SystemInfo.context, which is this activity unless another screen
            // has reassigned it since onCreate.
            startActivity(new Intent(Y_SystemInfo.context, Z0_UserPin.class));
            finish();
        } catch (final Exception ex) {
            Log.e("An error occurred:", ex.toString());
        } // Exception Ends . . .
    }

} // Class1 Ends . . .
