/*
 * Lets the user frame an OMR sheet image with a crop box, turns the box into pixel margins and
 * sends the image with those margins to a remote OMR reading service. onCreate decodes the image
 * bytes from Y_SystemInfo.omrSheetData and sets up the corner-index crop handles.
 * btnProcess_onClick computes the margins and starts ReadOMRSheet, which saves the Base64 image to
 * a local SQLite table, posts a JSON request through Volley and holds its background thread until
 * a callback sets progressCompleted. onPostExecute stores the result in Y_SystemInfo.omrApiResult
 * and opens either the on-screen result activity or the error activity, which reads that shared
 * result.
 */
package quavadex.ProgramFiles;

import quavadex.KotlinCode.Cropper.CropImageOptions;
import quavadex.KotlinCode.Cropper.CropImageView;
import quavadex.ProgramFiles.OMR.OMRApiResult;
import quavadex.ProgramFiles.OMR.OMRReadMargin;
import quavadex.ProgramFiles.OMR.OMRScanImage;
import quavadex.ProgramFiles.OMR.OMRSheet;
import quavadex.ProgramFiles.OMR.OMRSheetData;
import quavadex.ProgramFiles.OMR.OMRSheetReadSetting;
import quavadex.ProgramFiles.OMR.OMRSheetResponse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class S2C_OMR_Margin extends AppCompatActivity {

    Button btnProcess, btnTryAgain;
    CropImageView cropImageView;
    /**
     * Filled by the click handler on the UI thread and read by doInBackground to build the margin
     * setting.
     */
    OMRReadMargin margin;
    OMRApiResult apiResult;
    /**
     * Kept so the right and bottom margins can be measured against the image's full width and
     * height.
     */
    Bitmap bOriginal;
    /**
     * Set by the Volley callbacks or the task's catch block and polled by doInBackground on
     * another thread; volatile makes the write visible to that loop.
     */
    volatile boolean progressCompleted = false;
    /**
     * Held so a new click, back press or destroy can cancel the previous read.
     */
    AsyncTask<Void, Void, OMRApiResult> runningTask;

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

        setContentView(R.layout.s2c_omr_margin);

        //Restrict Options
        if (!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")) {
            // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view,
            // except when v_package_name matches the one package compared above.
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        //Action Bar Set Title
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.constant_data_file.set_ActionBar("Read OMR Sheet", Y_SystemInfo.v_test_name + " (" + Y_SystemInfo.v_test_no + ")");

        //Option Button btnProcess & btnTryAgain
        btnProcess = findViewById(R.id.btnProcess);
        btnProcess.setOnClickListener(this::btnProcess_onClick);
        btnTryAgain = findViewById(R.id.btnTryAgain);
        // Try Again drops this screen and restarts the capture flow from the OMR home screen.
        btnTryAgain.setOnClickListener(view -> {
            startActivity(new Intent(this, S2_OMR_Home.class));
            finish();
        });

        //Crop Image View
        cropImageView = findViewById(R.id.cropImageView);
        CropImageOptions cropImageOptions = new CropImageOptions();
        cropImageOptions.borderLineColor = Color.RED;
        cropImageOptions.borderLineThickness = 2.0F;
        cropImageOptions.borderCornerLength = 30.0F;
        cropImageOptions.borderCornerColor = Color.BLUE;
        cropImageOptions.borderCornerThickness = 2.0F;
        // Every corner-index handle defaults to 30 by 30; the stored margin string below can
        // override all eight values.
        cropImageOptions.indexTopLeftWidth = 30.0F;
        cropImageOptions.indexTopLeftHeight = 30.0F;
        cropImageOptions.indexTopRightWidth = 30.0F;
        cropImageOptions.indexTopRightHeight = 30.0F;
        cropImageOptions.indexBottomLeftWidth = 30.0F;
        cropImageOptions.indexBottomLeftHeight = 30.0F;
        cropImageOptions.indexBottomRightWidth = 30.0F;
        cropImageOptions.indexBottomRightHeight = 30.0F;
        if (!Y_SystemInfo.v_SHSMARGINS.isEmpty()) {
            String[] margins = Y_SystemInfo.v_SHSMARGINS.split(",");
            // The string must hold at least eight comma-separated numbers in the order top-left
            // width, top-left height, top-right width, top-right height, bottom-left width,
            // bottom-left height, bottom-right width, bottom-right height; with fewer entries all
            // defaults stay.
            if (margins.length >= 8) {
                cropImageOptions.indexTopLeftWidth = Float.parseFloat(margins[0]);
                cropImageOptions.indexTopLeftHeight = Float.parseFloat(margins[1]);
                cropImageOptions.indexTopRightWidth = Float.parseFloat(margins[2]);
                cropImageOptions.indexTopRightHeight = Float.parseFloat(margins[3]);
                cropImageOptions.indexBottomLeftWidth = Float.parseFloat(margins[4]);
                cropImageOptions.indexBottomLeftHeight = Float.parseFloat(margins[5]);
                cropImageOptions.indexBottomRightWidth = Float.parseFloat(margins[6]);
                cropImageOptions.indexBottomRightHeight = Float.parseFloat(margins[7]);
            }
        }
        cropImageOptions.borderCornerOffset = 0.0F;
        cropImageOptions.cornerShape = CropImageView.CropCornerShape.INDEX;
        cropImageView.setImageCropOptions(cropImageOptions);

        //Bitmap
        Bitmap bitmap = BitmapFactory.decodeByteArray(Y_SystemInfo.omrSheetData, 0, Y_SystemInfo.omrSheetData.length);
        // The same bytes are Base64-encoded and uploaded later, so the margins and the uploaded
        // image refer to the same picture.
        bOriginal = bitmap;
        cropImageView.setImageBitmap(bitmap);
    }

    private void btnProcess_onClick(View view) {
        try {
            // Only one read runs at a time; a leftover task from an earlier click is cancelled
            // first.
            if (runningTask != null) {
                runningTask.cancel(true);
            }
            Rect cropRect = cropImageView.getCropRect();
            margin = new OMRReadMargin();
            margin.left = cropRect.left;
            // Each margin is clamped to at least 1 pixel, so a crop edge lying on the image border
            // still sends a positive value.
            if (margin.left <= 0) {
                margin.left = 1;
            }
            margin.top = cropRect.top;
            if (margin.top <= 0) {
                margin.top = 1;
            }
            // Right and bottom are distances from the far edges, e.g. image width 1200 and crop
            // right 1150 give a right margin of 50; crop right 1200 gives 0, which the check
            // raises to 1.
            margin.right = bOriginal.getWidth() - cropRect.right;
            if (margin.right <= 0) {
                margin.right = 1;
            }
            margin.bottom = bOriginal.getHeight() - cropRect.bottom;
            if (margin.bottom <= 0) {
                margin.bottom = 1;
            }
            // Both are reset before the new task starts, otherwise the wait loop could end at once
            // on the previous run's flag and result.
            apiResult = null;
            progressCompleted = false;
            // Stays disabled until onPostExecute turns it back on.
            btnProcess.setEnabled(false);

            // Created here on the UI thread; onPreExecute shows it and onPostExecute dismisses it.
            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
            Y_SystemInfo.progressDialog.setMessage("Reading Please Wait...");

            // AsyncTask instances can run only once, so every click needs a new one.
            runningTask = new ReadOMRSheet();
            runningTask.execute();
        } catch (Exception e) {
            if (Y_SystemInfo.progressDialog.isShowing()) {
                Y_SystemInfo.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The base handling finishes this activity; go_back then cancels the read and opens the
        // home screen.
        super.onBackPressed();
        go_back();
    }

    void go_back() {
        if (runningTask != null) {
            runningTask.cancel(true);
        }
        startActivity(new Intent(this, S2_OMR_Home.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(runningTask != null){
            runningTask.cancel(true);
        }
    }

    //region *** Read Sheet ***
    private final class ReadOMRSheet extends AsyncTask<Void, Void, OMRApiResult> {
        @Override
        protected void onPreExecute() {
            try {
                // Runs on the UI thread before doInBackground, so the dialog is visible for the
                // whole request.
                Y_SystemInfo.progressDialog.show();
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
        }

        @Override
        protected OMRApiResult doInBackground(Void... voids) {
            RequestQueue requestQueue = null;
            try {
                //region | Sheet Settings
                List<OMRSheetReadSetting> sheetSettings = new ArrayList<>();

                OMRSheetReadSetting setting1 = new OMRSheetReadSetting();
                setting1.id = 21;
                // Setting 21 carries the crop margins as top,bottom,left,right, e.g. top 1, bottom
                // 40, left 25, right 50 gives "1,40,25,50".
                setting1.value = margin.top + "," + margin.bottom + "," + margin.left + "," + margin.right;
                sheetSettings.add(setting1);

                OMRSheetReadSetting setting2 = new OMRSheetReadSetting();
                setting2.id = 60;
                // Setting 60 forwards the raw corner-size string read in onCreate, which may be
                // empty.
                setting2.value = Y_SystemInfo.v_SHSMARGINS;
                sheetSettings.add(setting2);
                //endregion

                //region | Parameter Objects
                List<OMRSheet> omrSheets = new ArrayList<>();
                OMRSheet omrSheet = new OMRSheet();
                // The file name has the form SCAN_<cid>_<test id>_<REFID>.jpg.
                omrSheet.ImageFileName = "SCAN_" + Y_SystemInfo.v_cid + "_" + Y_SystemInfo.v_test_id + "_" + Y_SystemInfo.v_REFID + ".jpg";
                omrSheet.SheetSettings = sheetSettings;

                OMRScanImage omrScanImage = new OMRScanImage();
                omrScanImage.mime = "image/jpeg";
                omrScanImage.data = Base64.encodeToString(Y_SystemInfo.omrSheetData, Base64.DEFAULT);
                // Stored locally before the request is sent, so the image is kept even when the
                // read fails.
                SaveSheetData(omrScanImage.data);
                omrSheet.OMRSheetImage = omrScanImage;
                omrSheets.add(omrSheet);

                OMRSheetData postData = new OMRSheetData();
                postData.ClientId = Y_SystemInfo.v_cid;
                postData.LockId = 10011;
                // A non-numeric sheet id throws here, which the catch below turns into a failed
                // result.
                postData.SheetId = Integer.parseInt(Y_SystemInfo.v_SHEETID);
                postData.SheetImages = omrSheets;
                //endregion

                //region | Create Parameter
                JSONObject jsonBody = new JSONObject(new Gson().toJson(postData));
                //endregion

                //region | TimeOut
                int DEFAULT_TIMEOUT_MS = 60000;
                // Volley waits up to 60 seconds and retries at most once before calling the error
                // listener.
                int DEFAULT_MAX_RETRIES = 1;
                float DEFAULT_BACKOFF_MULT = 1F;
                //endregion

                //region | Request
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://server1.omr-service.example/OnlineOMRAPI/api/ReadSheet", jsonBody, response -> {
                    // Volley delivers this callback on the main thread; apiResult is set before
                    // the flag so the waiting loop never returns a missing result.
                    apiResult = new Gson().fromJson(response.toString(), OMRApiResult.class);
                    Y_SystemInfo.omrApiResult = apiResult;
                    progressCompleted = true;
                }, error -> {
                    // Any network, timeout or server error becomes a failed result carrying
                    // Volley's message, routed to the error screen.
                    apiResult = new OMRApiResult();
                    apiResult.status = false;
                    apiResult.message = error.getMessage();
                    Y_SystemInfo.omrApiResult = apiResult;
                    progressCompleted = true;
                });
                // Caching is off so every sheet is read by the server instead of being answered
                // from a stored response.
                jsonObjectRequest.setShouldCache(false);
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT));
                // A queue is built per read and stopped once the result has arrived.
                requestQueue = Volley.newRequestQueue(Y_SystemInfo.context);
                requestQueue.add(jsonObjectRequest);
                //endregion
            } catch (Exception e) {
                // Failures while building or queuing the request, including the SQLite save, end
                // the wait at once with a failed result holding the exception message.
                if (Y_SystemInfo.progressDialog.isShowing()) {
                    Y_SystemInfo.progressDialog.dismiss();
                }
                apiResult = new OMRApiResult();
                apiResult.status = false;
                apiResult.message = e.getMessage();
                Y_SystemInfo.omrApiResult = apiResult;
                progressCompleted = true;
            }
            // Wait until the request callbacks have delivered a result
            while (!progressCompleted) {
                // The loop exits only after progressCompleted turns true, by which point one of
                // the callbacks or the catch block has set apiResult.
                Y_SystemInfo.omrApiResult = apiResult;
            }
            if (requestQueue != null) {
                requestQueue.stop();
            }
            return apiResult;
        }

        private void SaveSheetData(String imgData) {
            // Opens the database on every save and keeps the handle in the shared field.
            Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
            Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS save_test_sheet(cid varchar, refid varchar, testid varchar, sheetdata varchar);");
            // Deleting first leaves only the newest image for each cid, REFID and test id
            // combination.
            Y_SystemInfo.sqLiteDatabase.execSQL("DELETE FROM save_test_sheet WHERE cid=? and refid=? and testid=?",
                    new Object[]{"" + Y_SystemInfo.v_cid, "" + Y_SystemInfo.v_REFID, "" + Y_SystemInfo.v_test_id});

            String sqlInsertStringQuery = "INSERT INTO save_test_sheet VALUES (?,?,?,?);";
            SQLiteStatement sqLiteStatement = Y_SystemInfo.sqLiteDatabase.compileStatement(sqlInsertStringQuery);
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached, otherwise it rolls the insert back; the statement is closed either way.
            Y_SystemInfo.sqLiteDatabase.beginTransaction();
            try {
                sqLiteStatement.clearBindings();
                sqLiteStatement.bindString(1, "" + Y_SystemInfo.v_cid);
                sqLiteStatement.bindString(2, Y_SystemInfo.v_REFID);
                sqLiteStatement.bindString(3, Y_SystemInfo.v_test_id);
                sqLiteStatement.bindString(4, imgData);
                sqLiteStatement.execute();
                Y_SystemInfo.sqLiteDatabase.setTransactionSuccessful();
            } finally {
                Y_SystemInfo.sqLiteDatabase.endTransaction();
                sqLiteStatement.close();
            }
        }

        @Override
        protected void onPostExecute(OMRApiResult result) {
            try {
                if (Y_SystemInfo.progressDialog.isShowing()) {
                    Y_SystemInfo.progressDialog.dismiss();
                }
                // The error and result screens read the outcome from this shared field.
                Y_SystemInfo.omrApiResult = result;

                Intent intent;
                // Only a successful status whose first response has ErrorCode "0" (any case) and
                // non-null ReadValues opens the result screen; every other case, including an
                // empty or missing data list, opens the error screen.
                if (result.status) {
                    if (result.data != null) {
                        if (!result.data.isEmpty()) {
                            OMRSheetResponse response = result.data.get(0);
                            if (response.ErrorCode.equalsIgnoreCase("0") && response.ReadValues != null) {
                                intent = new Intent(S2C_OMR_Margin.this, S3_OMR_Onscreen.class);
                            } else {
                                intent = new Intent(S2C_OMR_Margin.this, S2Z_OMR_Error.class);
                            }
                        } else {
                            intent = new Intent(S2C_OMR_Margin.this, S2Z_OMR_Error.class);
                        }
                    } else {
                        intent = new Intent(S2C_OMR_Margin.this, S2Z_OMR_Error.class);
                    }
                } else {
                    intent = new Intent(S2C_OMR_Margin.this, S2Z_OMR_Error.class);
                }

                startActivity(intent);
                finish();
            } catch (Exception e) {
                // If anything in routing throws, the exception is only logged and this screen
                // stays open.
                Log.e("An error occurred:", e.toString());
            }
            // Runs whether or not navigation happened, so the user can try again.
            btnProcess.setEnabled(true);
        }
    }
    //endregion
}
