/*
 * Shows the captured sheet from Y_SystemInfo.omrSheetData in a crop view locked to the sheet's
 * width-to-height ratio. On confirmation, it cuts that area out of the full-size bitmap and scales
 * it to exactly the configured sheet width. The scaled result is recompressed as JPEG, its JFIF
 * density fields are rewritten, and it replaces the shared byte array before the margin screen
 * opens. When scaling changed the size, a copy is also saved to shared storage. Try Again and Back
 * both return to the home screen.
 */
package quavadex.ProgramFiles;

import quavadex.KotlinCode.Cropper.CropImageOptions;
import quavadex.KotlinCode.Cropper.CropImageView;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class S2B_OMR_Crop extends AppCompatActivity {
    Button  btnCrop,btnTryAgain;
    CropImageView cropImageView;
    /**
     * Full-size decoded capture; the crop rectangle is applied to this bitmap, so it stays alive
     * for the whole screen.
     */
    Bitmap bOriginal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //System Information and Settings
        Y_SystemInfo.context=this;
        Y_SystemInfo.sharedPreferences =Y_SystemInfo.context.getSharedPreferences("user_data", MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType",""));
        Y_SystemInfo.v_test_name = Y_SystemInfo.sharedPreferences.getString("test_name", "");
        Y_SystemInfo.v_test_id = Y_SystemInfo.sharedPreferences.getString("test_id", "");
        Y_SystemInfo.v_test_no = Y_SystemInfo.sharedPreferences.getString("test_no", "");

        setContentView(R.layout.s2b_omr_crop);

        if (!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        //Setting Action Bar
        Y_SystemInfo.actionBar= getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("Crop OMR Sheet",Y_SystemInfo.v_test_name+" ("+Y_SystemInfo.v_test_no+")");

        btnCrop= findViewById(R.id.btnCrop);
        btnCrop.setOnClickListener(this::btnCrop_onClick);

        btnTryAgain= findViewById(R.id.btnTryAgain);
        btnTryAgain.setOnClickListener(v -> {
            Intent i = new Intent( S2B_OMR_Crop.this,S2_OMR_Home.class);
            startActivity(i);
            finish();
        });

        cropImageView = findViewById(R.id.cropImageView);
        // Fixing the aspect ratio to the sheet dimensions means any crop has the sheet's
        // proportions, so scaling the width alone yields the sheet height up to rounding.
        cropImageView.setCornerShape(CropImageView.CropCornerShape.RECTANGLE);
        CropImageOptions options=new CropImageOptions();
        options.borderCornerColor=Color.BLUE;
        options.borderLineColor=Color.BLUE;
        cropImageView.setImageCropOptions(options);
        cropImageView.setMinimumWidth(Y_SystemInfo.v_SHWIDTH);
        cropImageView.setMinimumHeight(Y_SystemInfo.v_SHHEIGHT);
        cropImageView.setAspectRatio(Y_SystemInfo.v_SHWIDTH,Y_SystemInfo.v_SHHEIGHT);
        cropImageView.setFixedAspectRatio(true);

        // Throws if the shared array is null, so this screen must be reached only after the
        // capture screen has stored an image.
        bOriginal = BitmapFactory.decodeByteArray(Y_SystemInfo.omrSheetData, 0, Y_SystemInfo.omrSheetData.length);
        cropImageView.setImageBitmap(bOriginal);

    }

    /**
     * Takes the crop rectangle, copies that area and scales it so its width equals the sheet
     * width, with the height kept in proportion. An error at any step shows a message and keeps
     * the user here to retry.
     */
    private void btnCrop_onClick(View view) {
        try {
            /* Working Bitmap Scaling Code - Start */
            int iSWidth=Y_SystemInfo.v_SHWIDTH;

                //Original Image (Bitmap) Cropped area Resize code (Starts)

                // get the crop rectangle
                Rect cR = cropImageView.getCropRect();
                // Example: a 1200 by 1700 crop with a sheet width of 2480 gives a percentage of
                // about 206.67 and a scaled height of 3513, while a crop already 2480 wide gives
                // exactly 100.
                int px, py, nw, nh;
                px = cR.left;
                py = cR.top;
                nw = cR.right - cR.left;
                nh = cR.bottom - cR.top;

                // create a new bitmap with only the cropped area.
                Bitmap crop = Bitmap.createBitmap(bOriginal, px, py, nw, nh);

                //scaling percent (W)
                double ti_scaledwper=(iSWidth*100)/((double)nw);
                //Scaled H
                int ti_scaledh=(int)Math.round(nh*ti_scaledwper/100);
                // create a new bitmap with scaled width
                Bitmap bitmapScaled = Bitmap.createScaledBitmap(crop, iSWidth, ti_scaledh, true);


            //Converting to ByteArray
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 80, blob);
            try{
                // The identity checks keep the decoded original from being recycled if a bitmap
                // call returned it unchanged.
                if (crop != bOriginal) crop.recycle();
                if (bitmapScaled != bOriginal) bitmapScaled.recycle();
            } catch (Exception e) {
                Log.d("onCaptureSuccess",e.toString());
            }

            // The offsets assume the compressed stream begins with a JFIF APP0 segment, where byte
            // 13 is the density unit and bytes 14 to 17 hold two big-endian 16-bit densities.
            Y_SystemInfo.omrSheetData = blob.toByteArray();
            //JFIF header: density units and X/Y density set to 100
            Y_SystemInfo.omrSheetData[13]=(byte)1;
            Y_SystemInfo.omrSheetData[14]=(byte)0;
            Y_SystemInfo.omrSheetData[15]=(byte)100;
            Y_SystemInfo.omrSheetData[16]=(byte)0;
            Y_SystemInfo.omrSheetData[17]=(byte)100;
            /* Working Bitmap Scaling Code - End */

            //Saving Cropped Image (only if scaled)
            if(ti_scaledwper != 100) {

                // A timestamped name of the form SCAN_yyMMdd_HHmmss.jpg identifies each saved
                // file.
                Calendar calander = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd_HHmmss", Locale.US);
                String sFileName = "SCAN_" + simpleDateFormat.format(calander.getTime()) + ".jpg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, sFileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

                // From API 29 on, the relative path places the file under DCIM/OMR-Scan through
                // MediaStore. Older versions need a real file path, which falls back from
                // DCIM/OMR-Scan to Pictures and then to DCIM itself when a directory cannot be
                // created.
                if (Build.VERSION.SDK_INT > 28) {
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "OMR-Scan");
                } else {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "OMR-Scan");
                    boolean isDirectoryCreated = dir.exists();
                    if (!isDirectoryCreated) {
                        isDirectoryCreated = dir.mkdirs();
                    }
                    if (!isDirectoryCreated) {
                        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        isDirectoryCreated = dir.exists();
                        if (!isDirectoryCreated) {
                            isDirectoryCreated = dir.mkdirs();
                        }
                        if (!isDirectoryCreated) {
                            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                            isDirectoryCreated = dir.exists();
                            if (!isDirectoryCreated) {
                                isDirectoryCreated = dir.mkdirs();
                            }
                            if (!isDirectoryCreated) {
                                Toast.makeText(getBaseContext(), "Inappropriate Image Input!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    File fp = new File(dir, sFileName);
                    values.put(MediaStore.Images.Media.DATA, fp.getAbsolutePath());
                }

                // The saved bytes are the patched array, so the stored file carries the same
                // density fields the next screen receives.
                Uri previouslyEncodedImage2 = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream output = getContentResolver().openOutputStream(previouslyEncodedImage2)) {
                    output.write(Y_SystemInfo.omrSheetData);
                }
            }
            //End of Saving Cropped Image

            //Going to next activity
            Toast.makeText(getBaseContext(), "OMR Sheet has been saved successfully.", Toast.LENGTH_SHORT).show();
            // The margin screen starts only after the shared array has been replaced.
            Intent i = new Intent(S2B_OMR_Crop.this,S2C_OMR_Margin.class);
            startActivity(i);
            finish();

        }catch (Exception ex){
            Log.d("btnCrop_Click",ex.toString());
            Toast.makeText(getBaseContext(), "Inappropriate Image Input!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The base call finishes this activity, and go_back then opens the home screen.
        super.onBackPressed();
        go_back();
    }

    void go_back(){
        Intent i = new Intent( S2B_OMR_Crop.this,S2_OMR_Home.class);
        startActivity(i);
        finish();
    }
}
