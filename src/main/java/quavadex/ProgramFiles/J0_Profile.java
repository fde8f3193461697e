/*
 * Shows the user's profile as label/value rows and lets them replace the profile photo with a
 * camera shot. onCreate puts this activity's context, preferences, views and a SQLite database
 * into the shared Y_SystemInfo holders. It then draws the cached JSON from the profile table
 * through show_data and display_data, and fetches fresh data through call_api when the stored flag
 * asks for it or the user swipes to refresh. A photo goes through two activity results: the camera
 * capture (request 1), which is saved under the app's Images folder and handed to a crop activity,
 * then the crop result (request 3), which opens a preview dialog whose button encodes the bitmap
 * and starts the upload. The Photo and currentPhotoPath fields carry state between those passes.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_Profile;
import quavadex.ApiFile.Async_Upd_Prfl_Pic;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class J0_Profile extends AppCompatActivity {
    /**
     * Both codes are 1, so the camera result and the CAMERA permission request (which also passes
     * REQUEST_IMAGE_CAPTURE) both arrive with requestCode 1; the crop step uses the literal 3
     * instead.
     */
    static final int REQUEST_TAKE_PHOTO = 1, REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Bitmap of the current capture; it is kept so the crop pass and the dialog's button can still
     * use it, and on older versions it is kept from an earlier pass when the result Intent is
     * null.
     */
    Bitmap Photo = null;
    /**
     * Absolute path of the temp file made by createImageFile for the full-size capture; show_photo
     * reads it on Android R and later to find the shot.
     */
    String currentPhotoPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The later methods and helpers read the context, preferences and views from these shared
        // Y_SystemInfo fields instead of from fields of this class.
        Y_SystemInfo.context = J0_Profile.this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        setContentView(R.layout.j0_layout_profile);
        Y_SystemInfo.tbl_layout = (TableLayout) findViewById(R.id.profile_data);
        Y_SystemInfo.imgvw_logo = (ImageView) findViewById(R.id.prof_pic);
        Y_SystemInfo.btn_1 = (Button) findViewById(R.id.updProfile);
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", MODE_PRIVATE);
        Y_SystemInfo.v_CNAME = Y_SystemInfo.sharedPreferences.getString("cname", "");
        Y_SystemInfo.v_mid = Y_SystemInfo.sharedPreferences.getString("mid", "");
        Y_SystemInfo.v_cid = Y_SystemInfo.sharedPreferences.getInt("cid", 0);
        Y_SystemInfo.v_st_name = Y_SystemInfo.sharedPreferences.getString("username", "");
        // Only an explicit "0" under profile_call triggers the call_api below; a missing key reads
        // as "" and skips the fetch, and display_data writes "1" after a successful render.
        Y_SystemInfo.v_call_api = Y_SystemInfo.sharedPreferences.getString("profile_call", "");
        Y_SystemInfo.actionBar=getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("Profile", "");
        Y_SystemInfo.btn_1.setVisibility(View.GONE);
        if(Y_SystemInfo.profileUpdateUrl!=null){
            if(!Y_SystemInfo.profileUpdateUrl.isEmpty() && !Y_SystemInfo.profileUpdateUrl.equalsIgnoreCase("http://NA")){
                Y_SystemInfo.btn_1.setVisibility(View.VISIBLE);
            }
        }
        try {
            // The database is kept open in the shared holder because show_data queries it; CREATE
            // TABLE IF NOT EXISTS makes repeated launches harmless, and a failure here is only
            // logged, so later queries fail inside their own try blocks.
            Y_SystemInfo.sqLiteDatabase = openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS profile(responseData varchar);");
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS profileUpdate(mid varchar, responseData varchar, sts varchar);");
        }
        catch (final Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        Y_SystemInfo.mSwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.activity_main_swipe_refresh_layout);
        // Set the colors used in the progress animation
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE,R.color.SWIPE1_GREEN);
        //Swipe to refresh functionality
        Y_SystemInfo.mSwipeRefreshLayout.setOnRefreshListener(this::call_api);
        // Cached data is drawn first so the screen fills even when offline; the network fetch, if
        // any, follows.
        show_data();
        if(Y_SystemInfo.v_call_api.equalsIgnoreCase("0")){
            call_api();
        }
        Y_SystemInfo.v_from_screen="51";
        Y_SystemInfo.imgvw_logo.setOnClickListener(v -> {
            // Without CAMERA permission only the request is made here, and the consent dialog is
            // shown later from onRequestPermissionsResult, which repeats the same builder.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //to check if user has already granted the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},REQUEST_IMAGE_CAPTURE); //if permission is not granted then ask permission
            }
            else {
                new AlertDialog.Builder(Y_SystemInfo.context)
                        .setTitle("Click Pix")
                        .setMessage("This picture will be saved as your profile picture in your institute database. Kindly upload a decent picture suitable for I-Card.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            // From Android R on, the capture writes a full-size file through
                            // FileProvider; older versions get the camera's small image back in
                            // the result's "data" extra instead, with an extra asking for the
                            // front camera.
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                                dispatchTakePictureIntent();
                            }
                            else {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });

        //Update Profile
        Y_SystemInfo.btn_1.setOnClickListener(v -> {
            // The database is closed before leaving because the activity finishes right after
            // starting the web view; the return context, URL and title go through the shared
            // holder, not as Intent extras.
            Y_SystemInfo.sqLiteDatabase.close();
            Y_SystemInfo.returnPageContext=Y_SystemInfo.context;
            Y_SystemInfo.WebViewUrl_address=Y_SystemInfo.profileUpdateUrl;
            Y_SystemInfo.WebViewSub="Update Profile";
            startActivity(new Intent(Y_SystemInfo.context, Y_WebView.class));
            J0_Profile.this.finish();
        });
    }

    /**
     * Launches the camera with EXTRA_OUTPUT pointing at a new temp file, so the image is written
     * there and not returned in the Intent. Nothing happens if no activity can take the capture or
     * the file cannot be made: the IOException is swallowed and photoFile stays null.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ignored) {}
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is Y_SystemInfo's package name plus ".provider" and must match a
                // FileProvider declared for the app, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this, Y_SystemInfo.v_package_name + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Makes an empty .jpg under <appNM>/ImagesTemp and records its path in currentPhotoPath.
     * File.createTempFile inserts a generated number between prefix and suffix, so a name looks
     * like IMG-<millis><digits>.jpg and two calls in the same millisecond still differ.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "IMG-" + System.currentTimeMillis();
        File storageDir;
        // On R and later the folders live under the app-specific external files directory; earlier
        // versions build them under the shared external storage root.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            storageDir=new File( getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM","")+"/ImagesTemp"), "");
            File photoFile = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM","")), "");
            if(!photoFile.exists()){
                Log.d("mkdir", String.valueOf(photoFile.mkdir()));
            }
            File tempDir=new File( getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM","")+"/ImagesTemp"), "");
            if(!tempDir.exists()){
                Log.d("mkdir", String.valueOf(tempDir.mkdir()));
            }
        }
        else{
            //image path
            storageDir = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM","") + "/ImagesTemp");
            //image path
            File photoFile = new File(Environment.getExternalStorageDirectory() + "/"+ Y_SystemInfo.sharedPreferences.getString("appNM",""));
            // mkdir creates one level only, so the appNM folder has to be made before its
            // ImagesTemp child.
            if(!photoFile.exists()){
                Log.d("mkdir", String.valueOf(photoFile.mkdir()));
            }
            File tempDir=new File(Environment.getExternalStorageDirectory() + "/"+ Y_SystemInfo.sharedPreferences.getString("appNM","")+ "/ImagesTemp");
            if(!tempDir.exists()){
                Log.d("mkdir", String.valueOf(tempDir.mkdir()));
            }
        }
        // Throws IOException if storageDir is missing or not writable, which
        // dispatchTakePictureIntent treats as having no file.
        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Save a file: path for use with ACTION_VIEW intents
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Reads the image's size, decodes it downsampled by a power of two so its longer side is at
     * most about 1024 pixels, then overwrites the same file with that smaller bitmap as JPEG at
     * quality 100 and returns it. Decode errors are only logged.
     */
    private Bitmap decodeFile(File f) {
        Bitmap b = null;
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight without allocating pixels; the stream
        // is then reopened for the real decode because this one has been consumed.
        o.inJustDecodeBounds = true;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
        } catch (IOException e) {
            Log.e("An error occurred:", e.toString());
        }

        int IMAGE_MAX_SIZE = 1024;
        int scale = 1;
        // Example: a 4000x3000 photo gives 1024/4000 = 0.256 and log(0.256)/log(0.5) ≈ 1.97, ceil
        // gives 2, so scale = 2^2 = 4 and the decode is 1000x750. A longer side of 1500 gives
        // ceil(0.55) = 1 and scale 2. Images at or below 1024 on both sides keep scale 1.
        if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(IMAGE_MAX_SIZE /
                    (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        try {
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (IOException e) {
            Log.e("An error occurred:", e.toString());
        }
        // The downsampled bitmap replaces the file's content, so the stored copy on disk is the
        // reduced version.
        try {
            // Create a new file output stream
            java.io.FileOutputStream out = new FileOutputStream(f);
            // Store the bitmap in JPEG format
            if (b != null) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Flush the output stream
            out.flush();
            // Close the output stream
            out.close();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return b;
    }

    /**
     * Starts a fresh profile fetch when the network is up, creating the shared progress dialog
     * first and then constructing Async_Profile. Offline, it redraws the cached data and shows the
     * no-network notice. It serves both onCreate's first-load check and the swipe-to-refresh
     * listener.
     */
    public void call_api(){
        try{
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                new Async_Profile();
            } else {
                show_data();
                // The spinner is stopped here because no request is started that could end it.
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }
        catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Loads the cached response from the profile table into Y_SystemInfo.v_response_str. If
     * several rows exist, the loop leaves the last one; with no rows nothing is drawn and the
     * screen keeps its current content.
     */
    void show_data() {
        try {
            String v_qry_str = "Select * from profile";
            Cursor cursor = Y_SystemInfo.sqLiteDatabase.rawQuery(v_qry_str, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Y_SystemInfo.v_response_str = cursor.getString(cursor.getColumnIndex("responseData"));
                }
                display_data();
            }
            cursor.close();
        }catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Parses v_response_str, which must hold an object whose "CANDIDATE INFORMATION" array has the
     * record at index 0; a missing key or bad JSON is caught and logged, leaving the views as they
     * were.
     */
    public void display_data(){
        try {
            JSONObject json = new JSONObject(Y_SystemInfo.v_response_str);
            // Get the array of candidate info
            JSONArray jsonArray = json.getJSONArray("CANDIDATE INFORMATION");
            // Get the value from the first element of the array
            JSONObject candInfo = jsonArray.getJSONObject(0);
            // MSG must equal "true" in any case for rendering; otherwise only the LOGERR value is
            // stored, and only when it is not itself "true".
            if (candInfo.getString("MSG").equalsIgnoreCase("true")) {
                // CP carries the photo as Base64 (flag 0 is DEFAULT decoding); an empty string or
                // the literal text "null" falls back to the bundled profile icon.
                if(!candInfo.getString("CP").isEmpty() && !candInfo.getString("CP").equalsIgnoreCase("null")){
                    byte[] decodedByte = Base64.decode(candInfo.getString("CP"), 0);
                    Bitmap bitmapImage1 =  BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
                    Y_SystemInfo.imgvw_logo.setImageBitmap(bitmapImage1);
                }
                else{
                    Y_SystemInfo.imgvw_logo.setImageResource(R.drawable.icon_profile_pic);
                }
                // The table is cleared before rebuilding so repeated calls, such as the cache
                // render followed by a network render, don't stack duplicate rows; map is also
                // reset to a new empty HashMap.
                Y_SystemInfo.map =new HashMap<>();
                //Remove All Views
                Y_SystemInfo.tbl_layout.removeAllViews();
                JSONArray candVal = candInfo.getJSONArray("CANDVAL2061");
                // Each CANDVAL2061 entry becomes one bordered row of three cells: LBLTTL, a padded
                // colon, and VAL.
                for (int j = 0; j < candVal.length(); j++) {
                    JSONObject candValObj = candVal.getJSONObject(j);
                    TableRow tbrow = new TableRow(Y_SystemInfo.context);
                    TextView labelName = new TextView(Y_SystemInfo.context);
                    labelName.setText(candValObj.getString("LBLTTL"));
                    tbrow.addView(labelName);
                    TextView colon = new TextView(Y_SystemInfo.context);
                    colon.setText(":");
                    colon.setPadding(10,10,10,10);
                    tbrow.addView(colon);
                    TextView value = new TextView(Y_SystemInfo.context);
                    value.setText(candValObj.getString("VAL"));
                    tbrow.addView(value);
                    tbrow.setBackgroundResource(R.drawable.row_border);
                    // Column 2 is the value cell; making it shrinkable lets long values wrap
                    // instead of pushing the row past the screen edge.
                    Y_SystemInfo.tbl_layout.setColumnShrinkable(2, true);
                    Y_SystemInfo.tbl_layout.addView(tbrow);
                }
                // Marks the profile as loaded so the next onCreate skips the automatic call_api;
                // commit writes synchronously.
                SharedPreferences.Editor edt = Y_SystemInfo.sharedPreferences.edit();
                edt.putString("profile_call", "1");
                edt.commit();
            }
            else{
                if(!candInfo.getString("LOGERR").equalsIgnoreCase("true")){
                    Y_SystemInfo.v_log_err=candInfo.getString("LOGERR");
                }
            }
        }
        catch (final Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode,  int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; for the rest show_photo decides what to do
        // from requestCode alone.
        if (resultCode != RESULT_OK) {
            return;
        }
        show_photo(data, requestCode);
    }

    /**
     * Handles both photo passes. With requestCode 1 it stores the capture under <appNM>/Images,
     * points Y_SystemInfo.file_nm at it and launches the crop activity with request 3. With
     * requestCode 3 it reloads the image, prefers a cropped Bitmap from the result when one is
     * present, and shows the preview dialog. The dialog is built on both passes but shown only on
     * the crop pass.
     */
    void show_photo(Intent data, int requestCode){
        final Dialog dialog;
        Button shareBtn;
        final ImageView image;
        try {
            dialog = new Dialog(Y_SystemInfo.context);
            dialog.setTitle("Click Pix");
            dialog.setContentView(R.layout.j0_camera_photo_view);
            shareBtn=(Button)dialog.findViewById(R.id.share_btn);
            image=(ImageView)dialog.findViewById(R.id.imageView1);
            long tsLong = System.currentTimeMillis();
            String ts = String.valueOf(tsLong);
            try {
                //Saving Image File to External Storage Start
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                    File file1=new File(currentPhotoPath);
                    // The permanent copy has the same name, with ImagesTemp replaced by Images in
                    // the path; copyFile moves the capture there and deletes the temp file.
                    File file2=new File(currentPhotoPath.replace("ImagesTemp","Images"));
                    File photoFile = new File(getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM","")), "");
                    if(!photoFile.exists()){
                        Log.d("mkdir", String.valueOf(photoFile.mkdir()));
                    }
                    File tempDir=new File( getApplicationContext().getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM","")+"/Images"), "");
                    if(!tempDir.exists()){
                        Log.d("mkdir", String.valueOf(tempDir.mkdir()));
                    }
                    // On the crop pass the temp file has already been moved, so copyFile finds no
                    // source and does nothing, and the file kept from the first pass is decoded
                    // again.
                    copyFile(file1, file2);
                    // file_nm is set to the permanent copy because the crop intent below builds
                    // its content Uri from it.
                    Y_SystemInfo.file_nm = new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM","") + "/Images"), file2.getName());
                    Photo = decodeFile(file2);
                    // On the crop pass a Bitmap returned in the result's "data" extra replaces the
                    // decoded file, so the preview and upload use the cropped image; otherwise the
                    // downsampled file is shown.
                    if (requestCode == 3 && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) Photo = (Bitmap) data.getExtras().get("data");
                    image.setImageBitmap(Photo);
                }
                else{
                    //image path
                    File photoFile = new File(Environment.getExternalStorageDirectory() + "/"+ Y_SystemInfo.sharedPreferences.getString("appNM",""));
                    if(!photoFile.exists()){
                        Log.d("mkdir", String.valueOf(photoFile.mkdir()));
                    }
                    File tempDir=new File(Environment.getExternalStorageDirectory() + "/"+ Y_SystemInfo.sharedPreferences.getString("appNM","")+ "/Images");
                    if(!tempDir.exists()){
                        Log.d("mkdir", String.valueOf(tempDir.mkdir()));
                    }
                    Y_SystemInfo.file_nm = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM","") + "/Images" + java.io.File.separator + "IMG-" + ts + ".jpg");
                    // On older versions the Bitmap comes from the result's "data" extra, the
                    // camera's small image on the first pass and the cropped bitmap on the second,
                    // and each pass writes it to its own new IMG-<millis>.jpg.
                    if (data != null) Photo = (Bitmap) data.getExtras().get("data"); //Image
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    Photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    image.setImageBitmap(Photo);
                    try {
                        // createNewFile returns false when the name already exists; the
                        // FileOutputStream below writes the bytes either way.
                        Log.d("createNewFile", String.valueOf(Y_SystemInfo.file_nm.createNewFile()));
                        FileOutputStream fo = new FileOutputStream(Y_SystemInfo.file_nm);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (Exception e) {
                        Log.e("An error occurred:", e.toString());
                    }
                }
                // Only the camera pass starts the crop; starting it on the crop pass would lead
                // straight into another crop.
                if(requestCode!=3){
                    try {
                        // The crop action is not a platform-guaranteed intent; if no activity
                        // handles it, the exception is logged and no crop result, and so no
                        // preview, follows.
                        Intent cropIntent = new Intent("com.android.camera.action.CROP");
                        cropIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //indicate image type and Uri of image
                        Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", Y_SystemInfo.file_nm);
                        cropIntent.setDataAndType(photoURI, "image/*");
                        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        //set crop properties here
                        cropIntent.putExtra("crop", "true");
                        // Asks the crop activity to return the bitmap in the result's "data"
                        // extra, which both branches read.
                        cropIntent.putExtra("return-data", true);
                        //indicate aspect of desired crop
                        cropIntent.putExtra("aspectX", 19);
                        // With aspectX 19 and aspectY 22 the crop frame is slightly taller than it
                        // is wide.
                        cropIntent.putExtra("aspectY", 22);
                        cropIntent.putExtra("scale", true);
                        //retrieve data on return
                        startActivityForResult(cropIntent, 3);
                    } catch (Exception e) {
                        //log an error if the device doesn't support cropping
                        Log.e("An error occurred:", e.toString());
                    }
                }
                // The button acts only on the crop pass. The bitmap is shown and Base64-encoded
                // into v_base64_img with spaces stripped, the progress dialog is prepared, and the
                // image folders are deleted before Async_Upd_Prfl_Pic is constructed, so the
                // encoded string exists before the files are removed.
                shareBtn.setOnClickListener(v -> {
                    if(requestCode==3){
                        dialog.dismiss();
                        Y_SystemInfo.imgvw_logo.setImageBitmap(Photo);
                        Y_SystemInfo.v_base64_img=Y_SystemInfo.constant_data_file.getEncoded64ImageStringFromBitmap(Photo).replace(" ", "");
                        Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                        Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                        DeleteImageFiles();
                        new Async_Upd_Prfl_Pic();
                    }
                });
            }
            catch (Exception e){
                Log.e("An error occurred:", e.toString());
            }
            // The preview appears only after cropping, and only if an image was actually set on
            // the ImageView.
            if (requestCode == 3) {
                if (image.getDrawable() != null){
                    dialog.show();
                }
            }
        }
        catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Removes <appNM>/Images and then <appNM>/ImagesTemp, using the same base paths as
     * createImageFile and show_photo for the running Android version. Each folder's direct
     * children are deleted and then the folder itself; File.delete only removes empty directories,
     * so a nested subfolder would leave its parent in place. Each result is only logged.
     */
    public void DeleteImageFiles(){
        try{
            File dir1;
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                dir1 = new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM","") + "/Images"), "");
                if (dir1.isDirectory())
                {
                    String[] children = dir1.list();
                    if (children != null) {
                        for (String child : children) {
                            Log.d("delete", String.valueOf(new File(dir1, child).delete()));
                        }
                    }
                    Log.d("delete", String.valueOf(dir1.delete()));
                }
                // dir1 is reused for ImagesTemp so the shared block after the if/else clears it on
                // either version.
                dir1 = new File(Y_SystemInfo.context.getExternalFilesDir(Y_SystemInfo.sharedPreferences.getString("appNM","") + "/ImagesTemp"), "");
            }
            else{
                dir1 = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM","") + "/Images");
                if (dir1.isDirectory()){
                    String[] children = dir1.list();
                    if (children != null) {
                        for (String child : children) {
                            Log.d("delete", String.valueOf(new File(dir1, child).delete()));
                        }
                    }
                    Log.d("delete", String.valueOf(dir1.delete()));
                }
                dir1 = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM","") + "/ImagesTemp");
            }
            if (dir1.isDirectory())
            {
                String[] children = dir1.list();
                if (children != null) {
                    for (String child : children) {
                        Log.d("delete", String.valueOf(new File(dir1, child).delete()));
                    }
                }
                Log.d("delete", String.valueOf(dir1.delete()));
            }
        }catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Copies sourceFile's whole content into destFile with FileChannel.transferFrom and then
     * deletes the source, so it acts as a move. A missing source makes it do nothing; an existing
     * destination is overwritten.
     */
    private void copyFile(File sourceFile, File destFile)throws IOException {
        if (sourceFile.exists()) {
            FileChannel src = null;
            FileChannel dst = null;
            try {
                src = new FileInputStream(sourceFile).getChannel();
                dst = new FileOutputStream(destFile).getChannel();
                if (dst != null) {
                    if (src != null) {
                        dst.transferFrom(src, 0, src.size());
                    }
                }
                if (src != null) {
                    Log.d("delete", String.valueOf(sourceFile.delete()));
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            }
            catch (Exception e){
                // On failure both channels are closed quietly and the exception is logged rather
                // than thrown, so callers never see an IOException from the copy itself.
                Log.e("An error occurred:", e.toString());
                closeQuietly(src);
                closeQuietly(dst);
            }
        }
    }

    /**
     * Closes a channel that may be null, logging a close error instead of throwing it so it cannot
     * replace the failure already being handled.
     */
    private static void closeQuietly(FileChannel channel) {
        try {
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Code 1 is REQUEST_IMAGE_CAPTURE, used by the image click's permission request; other
        // codes go to the superclass.
        if (requestCode==1) {
            Map<String, Integer> perms = new HashMap<>();
            // Initialize the map with the camera permission
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
            // Fill with actual results from user
            for (int i = 0; i < permissions.length; i++){
                perms.put(permissions[i], grantResults[i]);
            }
            // Check the camera permission
            if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Same consent dialog and version split as the image click in onCreate.
                new AlertDialog.Builder(Y_SystemInfo.context)
                        .setTitle("Click Pix")
                        .setMessage("This picture will be saved as your profile picture in your institute database. Kindly upload a decent picture suitable for I-Card.")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                                dispatchTakePictureIntent();
                            }
                            else {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
            else {
                Toast.makeText(Y_SystemInfo.context, "Camera Permission is Denied", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, whatever its id, is passed to the help dialog helper with the screen
        // name "Profile"; the superclass still handles the item afterwards.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "Profile");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // go_back runs after the default back handling has been done.
        Y_SystemInfo.constant_data_file.go_back();
    }
}
