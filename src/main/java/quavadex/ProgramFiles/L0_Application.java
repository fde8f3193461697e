/*
 * Shows a candidate profile screen built from a JSON response that is cached as text in the local
 * SQLite table "profile": a picture, a table of label/value rows and two buttons that open payment
 * and validation URLs in Y_WebView. Views, preferences, the database handle and the response text
 * are held in static fields of Y_SystemInfo, which the async tasks and other screens also use. The
 * cache is redrawn on every start, and call_api runs on swipe-to-refresh or when the stored
 * profile_call flag is "0". Tapping the picture asks for camera permission, takes a photo, saves
 * it as a JPEG, sends it to a crop activity and, after the crop returns, offers a dialog that
 * Base64-encodes the bitmap and creates the upload task.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Application;
import quavadex.ApiFile.Async_Upd_Prfl_Pic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class L0_Application extends AppCompatActivity {

    /**
     * Request code for the camera intent; the crop step uses the literal 3, and onActivityResult
     * passes either code to show_photo, which uses it to decide which stage it is in.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Last bitmap taken from a camera or crop result; a result that arrives without data reuses
     * whatever bitmap is already stored here.
     */
    Bitmap photo = null;
    LinearLayout btn2Layout;
    Button btnPayOnl, btnPayValidate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any view work because the dialogs and display_data build their widgets from
        // this static context rather than from this.
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);

        // Called before setContentView; ThemeType reads as an empty string when it was never
        // saved.
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        setContentView(R.layout.l0_layout_application);

        Y_SystemInfo.tbl_layout =  findViewById(R.id.profile_data);
        Y_SystemInfo.imgvw_logo = findViewById(R.id.prof_pic);

        btn2Layout = (LinearLayout) findViewById(R.id.btn2Layout);
        btnPayOnl = (Button) findViewById(R.id.btnPayOnl);
        btnPayValidate = (Button) findViewById(R.id.btnPayValidate);

        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);

        // Missing preferences fall back to empty strings and cid to 0.
        Y_SystemInfo.v_CNAME = Y_SystemInfo.sharedPreferences.getString("cname","");
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid","");
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid",0);

        Y_SystemInfo.v_st_name = Y_SystemInfo.sharedPreferences.getString("username","");

        // Only "0" triggers a fetch from onCreate; a missing value reads as "" and does not, and
        // display_data stores "1" after a successful render.
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("profile_call","");

        Y_SystemInfo.actionBar = getSupportActionBar();

        Y_SystemInfo.constant_data_file.set_ActionBar("Apply Online","");

        try {
            // The profile table keeps the raw JSON response text in responseData; both tables are
            // created only if absent, so reopening the screen keeps cached rows.
            Y_SystemInfo.sqLiteDatabase = L0_Application.this.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS profile(responseData varchar);");
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS profileUpdate(mid varchar, responseData varchar, sts varchar);");
        }
        catch (Exception e) {

            Log.e("An error occurred:", e.toString());
        }

        Y_SystemInfo.mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

        // Set the color scheme of the SwipeRefreshLayout by providing 2 color resource ids
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(
                R.color.SWIPE1_BLUE,
                R.color.SWIPE1_GREEN);

        // Pulling down the list runs the same fetch as the first-load path.
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(
                this::call_api
        );

        // Cached data is drawn before any network call so the screen is filled even offline.
        show_data();

        if(Y_SystemInfo.v_call_api.equalsIgnoreCase("0")) {
            call_api();
        }

        Y_SystemInfo.v_from_screen = "51";

        Y_SystemInfo.imgvw_logo.setOnClickListener(v -> {
            // Request code 1 here must match the branch in onRequestPermissionsResult, which shows
            // the same confirmation dialog once access is granted.
            if (ContextCompat.checkSelfPermission(L0_Application.this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                // The result arrives in onRequestPermissionsResult
                ActivityCompat.requestPermissions(L0_Application.this,
                        new String[]{Manifest.permission.CAMERA},
                        1);
            } else {

                new AlertDialog.Builder(Y_SystemInfo.context)
                        .setTitle("Click Pix")
                        .setMessage("This picture will be saved as your profile picture in your institute database. " +
                                "Kindly upload a decent picture suitable for I-Card.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        btnPayOnl.setOnClickListener(v -> {
            // The URL fields are filled only by display_data, so until a response with PAYURL and
            // VALIDURL has been shown, an empty URL makes the button do nothing.
            if(!Y_SystemInfo.profilePayUrl.isEmpty()) {
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.profilePayUrl;
                Y_SystemInfo.WebViewSub = "Online Payment";
                // Y_WebView gets its address and title from these shared fields, since the intent
                // carries no extras.
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                Y_SystemInfo.context.startActivity(intent);
            }
        });

        btnPayValidate.setOnClickListener(v -> {
            if(!Y_SystemInfo.profileValidUrl.isEmpty()) {
                Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.profileValidUrl;
                Y_SystemInfo.WebViewSub = "Apply Online";
                Y_SystemInfo.returnPageContext = Y_SystemInfo.context;
                Intent intent = new Intent(Y_SystemInfo.context, Y_WebView.class);
                Y_SystemInfo.context.startActivity(intent);
            }
        });
    }

    /**
     * Online, this sets up a progress dialog and creates an Async_Application; offline, it redraws
     * the cache, stops the refresh spinner and reports no network. Any exception is only logged.
     */
    public void call_api(){
        try {

            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                Async_Application as1 = new Async_Application();
            } else {
                show_data();
                // Without this the swipe spinner started by the user would keep turning on the
                // offline path.
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }
        catch (Exception e) {

            Log.e("An error occurred:", e.toString());
        }
    }

    void show_data(){
        try {
            // If the table holds several rows, the loop leaves the last row's text in
            // v_response_str; an empty table skips display_data and leaves the screen as laid out.
            Cursor resultSet1 = Y_SystemInfo.sqLiteDatabase.rawQuery("Select * from profile", null);
            if (resultSet1.getCount() > 0) {
                while (resultSet1.moveToNext()) {
                    Y_SystemInfo.v_response_str = resultSet1.getString(resultSet1.getColumnIndex("responseData"));
                }
                display_data();
            }
            resultSet1.close();
        }
        catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    @SuppressLint("SetTextI18n")
    public void display_data() {
        try {

            // Expected shape: an object whose "CANDIDATE INFORMATION" array has a first element
            // carrying MSG, CP, CANDVAL17 and optionally PAYURL/VALIDURL. A missing key throws and
            // is caught below, so rendering stops at that point with earlier changes kept.
            JSONObject jobj_000 = new JSONObject(Y_SystemInfo.v_response_str);
            JSONArray jsonArray_000 = jobj_000.getJSONArray("CANDIDATE INFORMATION");
            JSONObject jobj1_000 = jsonArray_000.getJSONObject(0);

            if (jobj1_000.getString("MSG").equalsIgnoreCase("true")) {
                // CP holds the Base64 picture; an empty value or the literal text "null" falls
                // back to the bundled profile icon.
                if(!jobj1_000.getString("CP").isEmpty() && !jobj1_000.getString("CP").equalsIgnoreCase("null")) {
                    byte[] decodedString = Base64.decode(jobj1_000.getString("CP"), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    Y_SystemInfo.imgvw_logo.setImageBitmap(decodedByte);
                }else{
                    Y_SystemInfo.imgvw_logo.setImageResource(R.drawable.icon_profile_pic);
                }

                // Both URLs are replaced together only when both keys exist; otherwise the values
                // from an earlier response stay in place.
                if(jobj1_000.has("PAYURL") && jobj1_000.has("VALIDURL")) {
                    Y_SystemInfo.profilePayUrl = jobj1_000.getString("PAYURL");
                    Y_SystemInfo.profileValidUrl = jobj1_000.getString("VALIDURL");
                }

                Y_SystemInfo.map = new HashMap<>();

                // Clearing first keeps a refresh from appending a second copy of every row.
                Y_SystemInfo.tbl_layout.removeAllViews();

                JSONArray jsonArray1_00 = jobj1_000.getJSONArray("CANDVAL17");
                // Each element becomes one three-cell row; for example
                // {"LBLTTL":"Name","VAL":"Asha"} shows as "Name : Asha".
                for (int i = 0; i < jsonArray1_00.length(); i++) {

                    JSONObject jobj2_000 = jsonArray1_00.getJSONObject(i);

                    TableRow row = new TableRow(Y_SystemInfo.context);

                    TextView t1 = new TextView(Y_SystemInfo.context);
                    t1.setText(jobj2_000.getString("LBLTTL"));
                    row.addView(t1);

                    TextView t2 = new TextView(Y_SystemInfo.context);
                    t2.setText(":");
                    t2.setPadding(10,10,10,10);
                    row.addView(t2);

                    TextView t3 = new TextView(Y_SystemInfo.context);
                    t3.setText(jobj2_000.getString("VAL"));
                    row.addView(t3);

                    row.setBackgroundResource(R.drawable.row_border);

                    // Column index 2 is the value cell, so long values wrap instead of pushing the
                    // row past the screen edge; setting it on every pass has the same effect as
                    // setting it once.
                    Y_SystemInfo.tbl_layout.setColumnShrinkable(2,true);

                    Y_SystemInfo.tbl_layout.addView(row);

                }

                // Storing "1" stops onCreate from fetching again automatically; commit writes
                // synchronously before the method returns.
                SharedPreferences.Editor editor1 = Y_SystemInfo.sharedPreferences.edit();
                editor1.putString("profile_call","1");
                editor1.commit();
            } else {
                // LOGERR is copied into shared state only when it is not "true".
                if(!jobj1_000.getString("LOGERR").equalsIgnoreCase("true")) {
                    Y_SystemInfo.v_log_err = jobj1_000.getString("LOGERR");
                }
            }
        }
        catch (Exception e) {

            Log.e("An error occurred:", e.toString());
        }

    }

    /**
     * A cancelled camera or crop result ends the flow silently; RESULT_OK results of both request
     * codes continue into show_photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        show_photo(data, requestCode);
    }

    /**
     * Runs twice per picture: after the camera (code 1) it saves the JPEG and starts the crop, and
     * after the crop (code 3) it shows the preview dialog whose button triggers the upload.
     */
    void show_photo(Intent data, int requestCode) {
        try {
            final Dialog c_dialog = new Dialog(Y_SystemInfo.context);
            c_dialog.setTitle("Click Pix");

            c_dialog.setContentView(R.layout.l0_camera_photo_view);

            final Button buttonSave = c_dialog.findViewById(R.id.btnUploadProfilePic);

            final ImageView viewImage = c_dialog.findViewById(R.id.ClickProfilePic);

            try {
                if (data != null) {
                    // The "data" extra of ACTION_IMAGE_CAPTURE is a small thumbnail bitmap; on the
                    // crop pass it is the bitmap returned because return-data was requested.
                    photo = (Bitmap) data.getExtras().get("data");
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 JPEG encoding into memory; these bytes are what gets written to the
                // file below.
                photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                viewImage.setImageBitmap(photo);

                // The millisecond timestamp makes each file name distinct, giving names like
                // IMG-<millis>.jpg.
                long tsLong = System.currentTimeMillis();

                // mkdir creates only one level, so the appNM folder is made before its Images
                // subfolder; results are only logged.
                File appNmFolder = new File(Environment.getExternalStorageDirectory() + "/" + (Y_SystemInfo.sharedPreferences.getString("appNM", "")));
                if (!appNmFolder.exists()) {
                    boolean result = appNmFolder.mkdir();
                    Log.d("mkdir", String.valueOf(result));
                }

                File myImages = new File(Environment.getExternalStorageDirectory() + "/" + (Y_SystemInfo.sharedPreferences.getString("appNM", "")) + "/" + "Images");
                if (!myImages.exists()) {
                    boolean result = myImages.mkdir();
                    Log.d("mkdir", String.valueOf(result));
                }

                // Kept in a static field because the crop intent below points at this file.
                Y_SystemInfo.file_nm = new File(Environment.getExternalStorageDirectory() + "/" + (Y_SystemInfo.sharedPreferences.getString("appNM", "")) + "/" + "Images" + File.separator + "IMG-" + tsLong + ".jpg");
                try {
                    boolean result = Y_SystemInfo.file_nm.createNewFile();
                    Log.d("createNewFile", String.valueOf(result));

                    FileOutputStream fos = new FileOutputStream(Y_SystemInfo.file_nm);
                    fos.write(bytes.toByteArray());
                    fos.close();
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }

                // A fresh camera picture is sent to the crop activity, which returns with request code 3
                if (requestCode != 3) {
                    try {
                        Intent intent1 = new Intent("com.android.camera.action.CROP");

                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The authority built from the package name plus ".provider" has to match
                        // a FileProvider declared for the app, otherwise getUriForFile throws and
                        // the crop step is skipped after logging.
                        intent1.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider",Y_SystemInfo.file_nm), "image/*");

                        // Lets the external crop activity open the content URI it receives.
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent1.putExtra("crop", "true");
                        intent1.putExtra("return-data", true);
                        // Requests a 19:22 crop box, and return-data asks the crop activity to
                        // hand the bitmap back in the result extras that the second pass reads.
                        intent1.putExtra("aspectX", 19);
                        intent1.putExtra("aspectY", 22);
                        intent1.putExtra("scale", true);
                        startActivityForResult(intent1, 3);
                    } catch (Exception ae) {
                        Log.e("An error occurred:", ae.toString());
                    }
                }

                // On the camera pass the dialog is never shown, so the requestCode check only lets
                // the cropped picture be uploaded.
                buttonSave.setOnClickListener(v -> {
                    if (requestCode == 3) {
                        c_dialog.dismiss();
                        Y_SystemInfo.imgvw_logo.setImageBitmap(photo);
                        // Spaces are stripped from the encoded string before it is stored in the
                        // shared field.
                        Y_SystemInfo.v_base64_img = Y_SystemInfo.constant_data_file.getEncoded64ImageStringFromBitmap(photo);
                        Y_SystemInfo.v_base64_img = Y_SystemInfo.v_base64_img.replace(" ","");
                        Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                        Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                        Async_Upd_Prfl_Pic as1 = new Async_Upd_Prfl_Pic();
                    }
                });
            } catch (Exception ae) {
                Log.e("An error occurred:", ae.toString());
            }

            // The preview appears only after the crop and only when a bitmap was actually set on
            // the image view.
            if (requestCode == 3) {//Photo Crop
                if (viewImage.getDrawable() != null) {
                    c_dialog.show();
                }
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());}
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 1, used by the picture click handler, is handled here; other codes go
        // to the superclass.
        if (requestCode == 1) {

            // The map starts with the permission as denied, so an empty result array counts as
            // denied.
            Map<String, Integer> perms = new HashMap<>();
            // Initialize the map with the camera permission
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
            // Fill with actual results from user
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);
            // The map entry is an Integer that is unboxed for the comparison; it cannot be null
            // because the entry was put in above.
            if (perms.get(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {

                // Same confirmation dialog as the click handler, so a first-time grant continues
                // straight into taking the picture.
                new AlertDialog.Builder(Y_SystemInfo.context)
                        .setTitle("Click Pix")
                        .setMessage("This picture will be saved as your profile picture in your institute database. " +
                                "Kindly upload a decent picture suitable for I-Card.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            } else {
                Toast.makeText(Y_SystemInfo.context, "Camera Permission is Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item id is passed to the shared help dialog under the "Profile" topic.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(),"Profile");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes through super first, then the shared go_back handler runs.
        super.onBackPressed();
        Y_SystemInfo.constant_data_file.go_back();
    }

}
