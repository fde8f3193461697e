/*
 * Lets the user supply an OMR sheet image, either by opening the camera activity once camera
 * permission is granted or by picking a picture from the gallery. A picked image is re-encoded as
 * JPEG bytes into Y_SystemInfo.omrSheetData and the crop activity is opened, which starts the
 * crop, margin and read sequence. On start it also records whether storage writing is allowed and
 * hides the download and on-screen buttons; DownloadFile queues a file with the system
 * DownloadManager. Back returns to S1_Test_OMR.
 */
package quavadex.ProgramFiles;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;

public class S2_OMR_Home extends AppCompatActivity {
    Button btnDownload, btnCapture, btnChoose, btnOnScreen;
    /**
     * Matched in onActivityResult to pick out the gallery result.
     */
    private static final int PICK_OMR_SHEET = 1;
    /**
     * Request code for the camera permission prompt opened by requestPermission.
     */
    private static final int CAMERA_REQUEST_CODE = 10;
    private static final String[] CAMERA_PERMISSION = new String[] {Manifest.permission.CAMERA};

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

        setContentView(R.layout.s2_omr_home);

        //Restrict Options
        if (!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        //Option Button btnDownload, btnCapture, btnChoose, btnOnScreen
        btnDownload = findViewById(R.id.btnDownload);
        btnCapture = findViewById(R.id.btnCapture);
        btnChoose = findViewById(R.id.btnChoose);
        btnOnScreen = findViewById(R.id.btnOnScreen);
        // Both buttons are hidden and disabled, so their listeners cannot fire from this screen as
        // set up here.
        btnDownload.setEnabled(false);
        btnDownload.setVisibility(View.GONE);
        btnOnScreen.setEnabled(false);
        btnOnScreen.setVisibility(View.GONE);

        //Action Bar Set Title
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("OMR Dashboard", Y_SystemInfo.v_test_name + " (" + Y_SystemInfo.v_test_no + ")");

        // Request Storage Permissions
        if (android.os.Build.VERSION. SDK_INT < Build.VERSION_CODES.R) {
            // Below Android 11 write permission is requested with code 3 and StoragePerm is set
            // here only if it is already granted; on Android 11 and later the flag is set without
            // asking.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }else
            {
                Y_SystemInfo.StoragePerm =  true;
            }
        }else {
            Y_SystemInfo.StoragePerm =  true;
        }

        //Button Download File
        btnDownload.setOnClickListener(view -> {
            try {
                // File name and URL come from shared fields filled elsewhere; any failure shows a
                // connection message.
                DownloadFile(Y_SystemInfo.v_getFLNM, Y_SystemInfo.v_getURL);
            } catch (Exception e) {
                Toast.makeText(Y_SystemInfo.context, "Inconsistent Internet, check internet connection!", Toast.LENGTH_LONG).show();
                Log.e("An error occurred:", e.toString());
            }
        });
        btnCapture.setOnClickListener(view -> {
            try {
                // With camera permission the camera screen replaces this one; without it the
                // system prompt is shown and the user must tap again after granting.
                if (hasCameraPermission()) {
                    startActivity(new Intent(this, S2A_OMR_Camera.class));
                    finish();
                } else {
                    requestPermission();
                }
            } catch (Exception e) {
                Toast.makeText(Y_SystemInfo.context, "The camera preview cannot be initiated. Please check your device settings.", Toast.LENGTH_LONG).show();
                Log.e("An error occurred:", e.toString());
            }
        });
        btnChoose.setOnClickListener(view -> {
            // The gallery pick returns through onActivityResult with PICK_OMR_SHEET.
            try {
                //Open Gallery
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_OMR_SHEET);
            } catch (Exception e) {
                Toast.makeText(Y_SystemInfo.context, "The device gallery cannot be initiated. Please try again later or check your device settings.", Toast.LENGTH_LONG).show();
                Log.e("An error occurred:", e.toString());
            }
        });
        btnOnScreen.setOnClickListener(view -> {
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed gallery pick is handled; cancelled picks and other request codes are
        // ignored.
        if (requestCode == PICK_OMR_SHEET && resultCode == RESULT_OK) {
            if (data == null) {
                Log.d("btnChoose_OnClick", "data is null");
                Toast.makeText(Y_SystemInfo.context, "Inappropriate Data, please try again later.", Toast.LENGTH_LONG).show();
                return;
            }
            ByteArrayOutputStream stream = null;
            try {
                final Uri imageUri = data.getData();
                // The selected image is decoded in full and re-encoded as JPEG at quality 100,
                // matching the image/jpeg type the read request sends later.
                Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                stream = new ByteArrayOutputStream();
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                try {
                    // Recycling frees the bitmap's pixel memory once its bytes are captured; a
                    // failure here is only logged.
                    bitmapImage.recycle();
                } catch (Exception ex) {
                    Log.d("onActivityResult", ex.toString());
                }
                // Later screens read the sheet image from this shared byte array, so it must be
                // set before the crop screen opens.
                Y_SystemInfo.omrSheetData = stream.toByteArray();

                startActivity(new Intent(S2_OMR_Home.this, S2B_OMR_Crop.class));
                finish();
            } catch (Exception e) {
                Toast.makeText(Y_SystemInfo.context, "Inappropriate Data, please try again later.", Toast.LENGTH_LONG).show();
                Log.e("An error occurred:", e.toString());
            }
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, CAMERA_PERMISSION, CAMERA_REQUEST_CODE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the help dialog with its item id and the "TestGuide" key before
        // the default handling.
        Y_SystemInfo.constant_data_file.open_help_dialog(item.getItemId(), "TestGuide");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        go_back();
    }

    void go_back() {
        // Back leaves the OMR flow for the test list screen.
        startActivity(new Intent(this, S1_Test_OMR.class));
        finish();
    }

    /**
     * Queues a download of VGetURL into the public Downloads folder under the name VGetFl, which
     * is also used as the notification title and description.
     */
    void DownloadFile(String VGetFl, String VGetURL) {
        try {
            Toast.makeText(Y_SystemInfo.context, "File Downloading...", Toast.LENGTH_LONG).show();
            //---------------------------DOWNLOAD MANAGER----------------------------//

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(VGetURL));
            // Lets the media scanner index the finished file so it shows up in other apps.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, VGetFl);

            request.setTitle(VGetFl);
            request.setDescription(VGetFl);

            // get download service and enqueue file
            DownloadManager manager = (DownloadManager) Y_SystemInfo.context.getSystemService(DOWNLOAD_SERVICE);
            // enqueue only hands the request to the system service and returns; the download and
            // its completion notification happen outside this activity.
            manager.enqueue(request);
            // Redraws the shared list view so its rows can reflect the new download.
            Y_SystemInfo.lstView.invalidateViews();

            //---------------------------DOWNLOAD MANAGER----------------------------//
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }
}
