/*
 * Builds an editable profile form from a field list that the server describes, fills it from the
 * profile cached in SQLite, validates it and sends it to be saved. createLayout reads the
 * "REGISTER" array from Y_SystemInfo.v_response_str, so it needs that response and the open
 * database before it runs. It adds one label plus one Spinner or EditText per row to the shared
 * layout and registers each control in Y_SystemInfo's lists. On submit, text values go into
 * Y_SystemInfo.map and spinner choices into Y_SystemInfo.map_2, both as "id|value" strings.
 * Async_Register_SaveData.call_api is then called and its "PROFILE SAVE" reply is parsed. On
 * success the activity returns to J0_Profile.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Register;
import quavadex.ApiFile.Async_Register_SaveData;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class J1_UpdateProfile extends AppCompatActivity {
    /**
     * spinnerIDString and spinnerItemString are shared by every spinner and hold the most recent
     * selection; dateString is only ever assigned from openDateDialog's own return value.
     */
    String dateString,spinnerIDString,spinnerItemString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context and preferences go into static Y_SystemInfo fields because the widgets, dialogs
        // and toasts below are all built from Y_SystemInfo.context rather than from this.
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // The theme is applied before setContentView so it affects the inflated layout; an empty
        // string is passed when no ThemeType has been stored.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType",""));
        setContentView(R.layout.a4_registration);

        Y_SystemInfo.linearLayout = findViewById(R.id.linearLayout1);
        Y_SystemInfo.btn_1 = findViewById(R.id.submitButton);

        Y_SystemInfo.actionBar = getSupportActionBar();
        // The launching Intent must carry extras with a "title" entry, or getExtras() returns null
        // and onCreate throws here.
        Y_SystemInfo.constant_data_file.set_ActionBar(getIntent().getExtras().getString("title"),"");

        /******************************* for database ***************************************/
        try {
            // The database must be open before createLayout runs, because getProfileData queries
            // it; a failure here is only logged.
            Y_SystemInfo.sqLiteDatabase = openOrCreateDatabase("eduapp_database", MODE_PRIVATE, null);
        } catch (Exception e) {
            Log.e("An error occurred:",""+e.toString());
        }

        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
            // The progress dialog is created with its message but is not shown in this method.
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.setMessage("Please wait...");

            Y_SystemInfo.v_text_1 = "getData";
            Async_Register async_register = new Async_Register();
        } else {
            Y_SystemInfo.constant_data_file.no_network(getApplicationContext());
        }

        // Submit handler: checks every EditText by the CONTROL code stored in its tag. It clears
        // the flag on any failure but keeps looping, so every invalid field gets its own error
        // marker before the toast.
        Y_SystemInfo.btn_1.setOnClickListener(v -> {
            try {
                boolean flag = true;
                // Keys are positions in editTextList, not view ids; the id is carried inside the
                // value, e.g. a field with id 8 holding "abc" becomes "8|abc".
                Y_SystemInfo.map = new HashMap<>();
                for (int i = 0; i < Y_SystemInfo.editTextList.size(); i++) {
                    // Phone fields (tags 11 and 51) must be non-blank, must not be the literal
                    // text "null", and must be exactly 10 characters after trimming. " 9876543210
                    // " passes, and the untrimmed text is what gets stored.
                    if (Y_SystemInfo.editTextList.get(i).getTag().toString().equalsIgnoreCase("51") || Y_SystemInfo.editTextList.get(i).getTag().toString().equalsIgnoreCase("11")) {
                        if (!Y_SystemInfo.editTextList.get(i).getText().toString().trim().isEmpty() && !Y_SystemInfo.editTextList.get(i).getText().toString().equalsIgnoreCase("null")) {
                            if (Y_SystemInfo.editTextList.get(i).getText().toString().trim().length() == 10) {
                                Y_SystemInfo.map.put(i, Y_SystemInfo.editTextList.get(i).getId() + "|" + Y_SystemInfo.editTextList.get(i).getText().toString());
                            } else {
                                flag = false;
                                Y_SystemInfo.editTextList.get(i).setError("Enter 10 digit number");
                            }
                        } else {
                            flag = false;
                            Y_SystemInfo.editTextList.get(i).setError("Field cannot be empty");
                        }
                    } else if (Y_SystemInfo.editTextList.get(i).getTag().toString().equalsIgnoreCase("12") || Y_SystemInfo.editTextList.get(i).getTag().toString().equalsIgnoreCase("52")) {
                        if (!Y_SystemInfo.editTextList.get(i).getText().toString().trim().isEmpty() && !Y_SystemInfo.editTextList.get(i).getText().toString().equalsIgnoreCase("null")) {
                            if (Y_SystemInfo.editTextList.get(i).getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                                Y_SystemInfo.map.put(i, Y_SystemInfo.editTextList.get(i).getId() + "|" + Y_SystemInfo.editTextList.get(i).getText().toString());
                            } else {
                                flag = false;
                                Y_SystemInfo.editTextList.get(i).setError("Enter Valid Email Address");
                            }
                        } else {
                            flag = false;
                            Y_SystemInfo.editTextList.get(i).setError("Field cannot be empty");
                        }
                    } else if (Y_SystemInfo.editTextList.get(i).getTag().toString().equalsIgnoreCase("5")) {
                        if (!Y_SystemInfo.editTextList.get(i).getText().toString().trim().isEmpty() && !Y_SystemInfo.editTextList.get(i).getText().toString().trim().equalsIgnoreCase("null") && !Y_SystemInfo.editTextList.get(i).getText().toString().equalsIgnoreCase("")) {
                            Y_SystemInfo.map.put(i, Y_SystemInfo.editTextList.get(i).getId() + "|" + Y_SystemInfo.editTextList.get(i).getText().toString());
                        } else {
                            flag = false;
                            Y_SystemInfo.editTextList.get(i).setError("Field cannot be empty");
                        }
                    } else {
                        if (Y_SystemInfo.editTextList.get(i).getText().toString().trim().isEmpty() && Y_SystemInfo.editTextList.get(i).getText().toString().equalsIgnoreCase("null")) {
                            continue;
                        }
                        // Fields with any other tag, such as date (10/50) and number (13/53)
                        // fields, are stored without format checks.
                        Y_SystemInfo.map.put(i, Y_SystemInfo.editTextList.get(i).getId() + "|" + Y_SystemInfo.editTextList.get(i).getText().toString());
                    }
                }
                if (flag) {
                    if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                        Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                        Y_SystemInfo.progressDialog.setMessage("Please Wait...");

                        Async_Register_SaveData async_register = new Async_Register_SaveData();
                        // call_api returns the reply directly, and it overwrites v_response_str,
                        // which until now held the REGISTER response that createLayout parsed.
                        Y_SystemInfo.v_response_str=async_register.call_api();

                        try {
                            JSONObject obj = new JSONObject(Y_SystemInfo.v_response_str);
                            // The reply must contain a "PROFILE SAVE" array whose first object has
                            // MSG, LOGERR and RESULT; a missing key throws and is only logged,
                            // with no toast.
                            JSONObject profileSave = obj.getJSONArray("PROFILE SAVE").getJSONObject(0);
                            Y_SystemInfo.v_msg=profileSave.getString("MSG");
                            Y_SystemInfo.v_loger=profileSave.getString("LOGERR");
                            // Success needs both MSG and LOGERR to equal "true", ignoring case;
                            // any other combination takes the failure branch.
                            if(Y_SystemInfo.v_msg.equalsIgnoreCase("true") && Y_SystemInfo.v_loger.equalsIgnoreCase("true")){
                                Toast.makeText(Y_SystemInfo.context, profileSave.getString("RESULT"), Toast.LENGTH_LONG).show();

                                SharedPreferences.Editor editor = Y_SystemInfo.sharedPreferences.edit();
                                // profile_call is reset to "0" with commit, which writes
                                // synchronously, before this activity finishes.
                                editor.putString("profile_call", "0");
                                editor.commit();

                                go_back();

                            }else{
                                Toast.makeText(Y_SystemInfo.context, profileSave.getString("MSG"), Toast.LENGTH_LONG).show();

                                // Only a LOGERR value other than "true" is kept in v_log_err; when
                                // MSG alone fails, v_log_err is left as it was.
                                if(!profileSave.getString("LOGERR").equalsIgnoreCase("true")){
                                    Y_SystemInfo.v_log_err=profileSave.getString("LOGERR");
                                }
                            }
                        } catch (Exception e) { Log.e("An error occurred:",""+e.toString()); }
                    } else {
                        Y_SystemInfo.constant_data_file.no_network(getApplicationContext());
                    }
                } else {
                    Toast.makeText(Y_SystemInfo.context, "Please fill mandatory form before submitting the form", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) { Log.e("An error occurred:",""+e.toString()); }
        });
    }

    public void createLayout() {
        try {
            // Any parse failure, bad CTRLID or missing key jumps to the single catch at the end,
            // so rows after the failing one are not built.
            JSONArray jsonArray = new JSONObject(Y_SystemInfo.v_response_str).getJSONArray("REGISTER");
            // The control lists are cleared and map_2 replaced, so the submit loop and the spinner
            // listeners only see controls from this build.
            Y_SystemInfo.spinnerList.clear();
            Y_SystemInfo.editTextList.clear();
            Y_SystemInfo.v_arr_1.clear();
            Y_SystemInfo.map_2 = new HashMap<>();

            String profile_response = getProfileData();
            // If the profile table has no row, getProfileData returns "", this parse throws, and
            // no field is added at all.
            JSONArray candVal=new JSONObject(profile_response).getJSONArray("CANDIDATE INFORMATION").getJSONObject(0).getJSONArray("CANDVAL");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 15, 15);

            // ctr counts spinners only. For rows [text, spinner, text, spinner] the spinners get
            // tags 0 and 1, and those tags are their keys in map_2.
            int ctr = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                final ArrayList<String> arrID = new ArrayList<>();
                final ArrayList<String> arrValue = new ArrayList<>();

                // v_arr_1 receives the CONTROL code of every row, in REGISTER order.
                Y_SystemInfo.v_arr_1.add(jsonObj.getString("CONTROL"));

                // CANDVAL is read at the same index as REGISTER; rows beyond its length get no
                // stored value and are left unfilled.
                JSONObject candValObj=i < candVal.length() ? candVal.getJSONObject(i) : new JSONObject();

                TextView txt_view = new TextView(Y_SystemInfo.context);
                txt_view.setText(jsonObj.getString("LBLTTL"));
                txt_view.setLayoutParams(params);
                Y_SystemInfo.linearLayout.addView(txt_view);

                // CONTROL codes 3 and 4 become drop-downs; every other code becomes an EditText.
                if (jsonObj.getString("CONTROL").equalsIgnoreCase("3") || jsonObj.getString("CONTROL").equalsIgnoreCase("4")) {
                    final Spinner spinner_id = new Spinner(Y_SystemInfo.context);
                    spinner_id.setPadding(0, 1, 0, 0);
                    Y_SystemInfo.spinnerList.add(spinner_id);
                    // CTRLID must parse as an int, because it becomes the view id used in the
                    // submitted "id|value" strings.
                    spinner_id.setId(Integer.parseInt(jsonObj.getString("CTRLID")));
                    spinner_id.setTag(ctr);

                    // ID and VAL are kept in parallel lists, so the adapter shows VAL and position
                    // i maps back to arrID.get(i).
                    JSONArray regVal = jsonObj.getJSONArray("REGVAL");
                    if (regVal.length() > 0) {
                        for (int j = 0; j < regVal.length(); j++) {
                            JSONObject regValObj = regVal.getJSONObject(j);
                            arrID.add(regValObj.getString("ID"));
                            arrValue.add(regValObj.getString("VAL"));
                        }
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(Y_SystemInfo.context, android.R.layout.simple_spinner_dropdown_item, arrValue);
                    spinner_id.setAdapter(adapter);
                    Y_SystemInfo.linearLayout.addView(spinner_id);

                    // Pre-selection happens only when CANDVAL at the same index has the same
                    // CTRLID; the stored VAL is looked up by display text in the adapter.
                    if(jsonObj.getString("CTRLID").equalsIgnoreCase(candValObj.optString("CTRLID"))){
                        spinner_id.setSelection(((ArrayAdapter) spinner_id.getAdapter()).getPosition(candValObj.getString("VAL")));
                    }

                    spinner_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            spinnerIDString = arrID.get(i);
                            spinnerItemString = arrValue.get(i);

                            // Spinners with ids 12, 40 and 42 submit the shown text, others the
                            // REGVAL ID. Choosing {ID:"7",VAL:"Male"} stores "5|7" on spinner 5
                            // but "12|Male" on spinner 12.
                            if(spinner_id.getId()==12 || spinner_id.getId()==40 || spinner_id.getId()==42){
                                Y_SystemInfo.map_2.put(Integer.parseInt(spinner_id.getTag().toString()), spinner_id.getId() + "|" + spinnerItemString);
                            }else{
                                Y_SystemInfo.map_2.put(Integer.parseInt(spinner_id.getTag().toString()), spinner_id.getId() + "|" + spinnerIDString);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) { }
                    });

                    ctr++;
                } else {
                    EditText edit_Text = new EditText(Y_SystemInfo.context);
                    edit_Text.setPadding(0, 0, 0, 5);
                    Y_SystemInfo.editTextList.add(edit_Text);
                    edit_Text.setId(Integer.parseInt(jsonObj.getString("CTRLID")));
                    // The CONTROL code stored as the tag is what the submit handler later reads to
                    // choose a validation rule.
                    edit_Text.setTag(jsonObj.getString("CONTROL"));

                    if(jsonObj.getString("CTRLID").equalsIgnoreCase(candValObj.optString("CTRLID"))){
                        edit_Text.setText(candValObj.getString("VAL"));
                    }

                    // Date fields (10/50) open the picker both when they gain focus and when
                    // clicked.
                    if (jsonObj.getString("CONTROL").equalsIgnoreCase("10") || jsonObj.getString("CONTROL").equalsIgnoreCase("50")) {
                        edit_Text.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                        edit_Text.setOnFocusChangeListener((view, b) -> {
                            if (b) {
                                dateString = openDateDialog(edit_Text);
                            }
                        });
                        edit_Text.setOnClickListener(view -> openDateDialog(edit_Text));
                    } else if (jsonObj.getString("CONTROL").equalsIgnoreCase("11") || jsonObj.getString("CONTROL").equalsIgnoreCase("51")) {
                        edit_Text.setInputType(InputType.TYPE_CLASS_PHONE);
                    } else if (jsonObj.getString("CONTROL").equalsIgnoreCase("12") || jsonObj.getString("CONTROL").equalsIgnoreCase("52")) {
                        edit_Text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    } else if (jsonObj.getString("CONTROL").equalsIgnoreCase("13") || jsonObj.getString("CONTROL").equalsIgnoreCase("53")) {
                        edit_Text.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    Y_SystemInfo.linearLayout.addView(edit_Text);
                }
                // 0xff0000ff is opaque blue in ARGB; it is set after the view is added, which
                // still takes effect.
                txt_view.setTextColor((0xff0000ff));
                txt_view.setTextSize(16);
            }
        } catch (Exception e) {
            Log.e("An error occurred:",""+e.toString());
        }
    }

    /**
     * Opens a date picker at the shared myCalendar's current value, so it starts on the last date
     * picked anywhere.
     */
    String openDateDialog(EditText edit_view) {
        try {
            DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
                Y_SystemInfo.myCalendar.set(Calendar.YEAR, year);
                Y_SystemInfo.myCalendar.set(Calendar.MONTH, monthOfYear);
                Y_SystemInfo.myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MMM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                // After a pick, the field stops taking focus, so the focus listener no longer
                // reopens the picker; the click listener still does.
                edit_view.setFocusable(false);
                // Locale.US keeps the "MMM" month as an English three-letter abbreviation whatever
                // the device language.
                edit_view.setText(sdf.format(Y_SystemInfo.myCalendar.getTime()));
            };

            new DatePickerDialog(Y_SystemInfo.context, date, Y_SystemInfo.myCalendar.get(Calendar.YEAR), Y_SystemInfo.myCalendar.get(Calendar.MONTH),
                    Y_SystemInfo.myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        } catch (Exception e) {
            Log.e("An error occurred:",""+e.toString());
        }
        // The dialog is asynchronous, so this returns before any date is chosen; the chosen text
        // reaches the field only through the listener.
        return dateString;
    }

    /**
     * Reads every row of the profile table and keeps the responseData of the last one; it returns
     * "" when the table is empty or the query fails.
     */
    String getProfileData(){
        String responseData="";
        try {
            Cursor rsData = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from profile", null);
            if (rsData.getCount() > 0) {
                while (rsData.moveToNext()) {
                    responseData = rsData.getString(rsData.getColumnIndex("responseData"));
                }
            }
            rsData.close();
        } catch (Exception e) {
            Log.e("An error occurred:",""+e.toString());
        }
        return responseData;
    }

    /**
     * Any menu item, including the action bar's up button, is handled as a back press followed by
     * go_back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        go_back();
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        go_back();
    }

    /**
     * Starts J0_Profile and finishes this activity; both back paths and a successful save end
     * here.
     */
    void go_back(){
        try{
            Intent back=new Intent(Y_SystemInfo.context,J0_Profile.class);
            startActivity(back);
            finish();
        }catch (Exception e){
            Log.e("An error occurred:",""+e.toString());
        }
    }
}
