/*
 * Runs a back-camera screen for photographing a printed sheet. Once the camera provider is ready,
 * CameraX binds a preview, a still capture and a frame-analysis stream. A transparent SurfaceView
 * stacked on top draws a guide frame scaled from sheet dimensions and margins held in
 * Y_SystemInfo. A seek bar drives exposure compensation, a tap on the preview refocuses at that
 * spot, and accelerometer plus magnetometer readings become pitch and roll shown on screen. A
 * capture is decoded, rotated upright, recompressed into Y_SystemInfo.omrSheetData and handed to
 * the crop screen, while a failed capture returns to the home screen instead.
 */
package quavadex.ProgramFiles;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Range;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.DisplayOrientedMeteringPointFactory;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

@SuppressLint({"RestrictedApi", "VisibleForTests"})
public class S2A_OMR_Camera extends AppCompatActivity implements SurfaceHolder.Callback,SensorEventListener {
    // Overlay surface drawn over the camera preview; its holder is where the guide frame is
    // painted each time the surface changes.
    private SurfaceView surfaceView;
    private SurfaceHolder holder;
    private PreviewView previewView;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    Button btnCapture;
    // Null until bindPreview runs on the main thread; the seek bar listener checks for this, and a
    // tap before binding ends in the touch handler's catch block.
    private Camera cameraX;
    // Also null until binding, so a capture tap before the camera is ready does nothing.
    private ImageCapture imageCapture;

    private TextView textViewX, textViewY;
    private SeekBar seekBar;
    private SensorManager sensorManager;
    // Latest accelerometer and magnetometer value arrays; pitch and roll are computed only once
    // both have arrived at least once.
    float[] mGravity;
    float[] mGeomagnetic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //System Information and Settings
        Y_SystemInfo.context=this;
        // Shared app-wide state is reset here so later screens and the Y_SystemInfo helpers see
        // this activity as the current context and use the stored theme and test identifiers,
        // which default to empty strings.
        Y_SystemInfo.sharedPreferences =Y_SystemInfo.context.getSharedPreferences("user_data", MODE_PRIVATE);
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType",""));
        Y_SystemInfo.v_test_name = Y_SystemInfo.sharedPreferences.getString("test_name", "");
        Y_SystemInfo.v_test_id = Y_SystemInfo.sharedPreferences.getString("test_id", "");
        Y_SystemInfo.v_test_no = Y_SystemInfo.sharedPreferences.getString("test_no", "");

        setContentView(R.layout.s2a_omr_camera);

        // Screenshots and screen recording are blocked for every package name except one fixed
        // value.
        if (!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        //Setting Action Bar
        Y_SystemInfo.actionBar= getSupportActionBar();
        if (Y_SystemInfo.actionBar!=null) {
            Y_SystemInfo.actionBar.hide();
        }

        previewView=findViewById(R.id.previewView);
        previewView.setOnTouchListener(this::previewView_onTouch);

        btnCapture = findViewById(R.id.btnCapture);
        btnCapture.setOnClickListener(this::btnCapture_onClick);


        seekBar = findViewById(R.id.seekBar);
        // bindPreview sets the seek bar's range to the camera's exposure compensation range, so
        // each progress value is passed straight through as an index; changes made before binding
        // are ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (cameraX == null) return;
                cameraX.getCameraControl().setExposureCompensationIndex(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor once the provider future completes, so
        // bindPreview touches views on the UI thread; a failed or interrupted future is only
        // logged and leaves the camera unbound.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);

            } catch (ExecutionException | InterruptedException e) {
                Log.e("An error occurred:", e.toString());
            }

        }, ContextCompat.getMainExecutor(this));

        surfaceView=findViewById(R.id.overlay);
        // Placing the overlay above the preview window, together with the transparent pixel
        // format, lets the drawn lines appear over live video.
        surfaceView.setZOrderOnTop(true);
        holder = surfaceView.getHolder();

        // make the background of this surface view transparent.
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);

        textViewX = findViewById(R.id.textViewX);
        textViewY = findViewById(R.id.textViewY);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    // Returning true on ACTION_DOWN claims the gesture so that ACTION_UP is delivered. On release,
    // the touch position becomes a metering point through the preview's own factory, which
    // accounts for its scaling and rotation. The result callback only logs. Any exception is
    // logged and the event is reported as unhandled.
    private boolean previewView_onTouch(View v, MotionEvent event) {
        try{
            switch (event.getAction()) {
                case (MotionEvent.ACTION_DOWN):
                    return true;
                case (MotionEvent.ACTION_MOVE):
                    return false;
                case (MotionEvent.ACTION_UP):
                    MeteringPointFactory mf=previewView.getMeteringPointFactory();
                    MeteringPoint mpoint=mf.createPoint(event.getX(),event.getY());
                    FocusMeteringAction action = new FocusMeteringAction.Builder(mpoint).build();
                    ListenableFuture<FocusMeteringResult> future=cameraX.getCameraControl().startFocusAndMetering(action);
                    Futures.addCallback(future,
                            new FutureCallback<FocusMeteringResult>() {
                                @SuppressLint("RestrictedApi")
                                @Override
                                public void onSuccess(FocusMeteringResult result) {
                                    // Focus and metering succeeded
                                    Log.d("TAG", "Focus and metering succeeded");
                                }

                                @SuppressLint("RestrictedApi")
                                @Override
                                public void onFailure(Throwable t) {
                                    // Focus and metering failed
                                    Log.e("TAG", "Focus and metering failed", t);
                                }
                            },
                            ContextCompat.getMainExecutor(this));
                    return true;
            }
            return false;
        }catch (Exception ex){
            Log.d("previewView_onTouch",ex.toString());
            return false;
        }
    }

    // Draws three kinds of outline on the overlay: the whole sheet in white, the area inside the
    // sheet margins in green, and four blue marker boxes in the corners of that inner area. Every
    // sheet measure is multiplied by the same percentage that maps the sheet width onto the
    // preview width, so the frame keeps the sheet's aspect ratio. The canvas is cleared first
    // because the surface keeps its previous content between draws.
    private void DrawFocusRect() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int PreviewWidth = previewView.getWidth();
        int PreviewHeight = previewView.getHeight();

        Canvas canvas = holder.lockCanvas();
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#ffffff"));  //Outer Rect Color
        paint.setStrokeWidth(2);

        //Sheet height & width
        int tSheetWidth=Y_SystemInfo.v_SHWIDTH;
        int tSheetHeight=Y_SystemInfo.v_SHHEIGHT;

        //Scale factor (percent) fitting the sheet width to the preview width
        double tScalePer=PreviewWidth*100.0/tSheetWidth;
        // Example: a 1080-pixel-wide preview and a 2480 by 3508 sheet give a percentage of about
        // 43.55, so the scan width rounds back to 1080 and the height to 1528.
        int tScanWidth=(int) Math.round(tSheetWidth*tScalePer/100.0);
        int tScanHeight=(int) Math.round(tSheetHeight*tScalePer/100.0);

        //Magnified Margins
        float fSHtop=Y_SystemInfo.v_SHTOP;
        float fSHbottom=Y_SystemInfo.v_SHBOTTOM;
        float fSHleft=Y_SystemInfo.v_SHLEFT;
        float fSHRight=Y_SystemInfo.v_SHRIGHT;
        int trect1width,trect1height,trect2width,trect2height,trect3width,trect3height,trect4width,trect4height;

        // The margins string is expected to hold at least eight comma-separated numbers in sheet
        // units: width and height of box 1, width and height of box 2, then height before width
        // for box 3, then width and height of box 4. Shorter or empty input falls back to 30-pixel
        // boxes, and a non-numeric entry throws out of this method.
        if(!Y_SystemInfo.v_SHSMARGINS.isEmpty()){
            String[] tmarr=Y_SystemInfo.v_SHSMARGINS.split(",");
            if(tmarr.length>=8){
                trect1width=(int)((Double.parseDouble(tmarr[0]) * tScalePer / 100.0));
                trect1height=(int)((Double.parseDouble(tmarr[1]) * tScalePer / 100.0));
                trect2width=(int)((Double.parseDouble(tmarr[2]) * tScalePer / 100.0));
                trect2height=(int)((Double.parseDouble(tmarr[3]) * tScalePer / 100.0));
                trect3height=(int)((Double.parseDouble(tmarr[4]) * tScalePer / 100.0));
                trect3width=(int)((Double.parseDouble(tmarr[5]) * tScalePer / 100.0));
                trect4width=(int)((Double.parseDouble(tmarr[6]) * tScalePer / 100.0));
                trect4height=(int)((Double.parseDouble(tmarr[7]) * tScalePer / 100.0));
            }else{
                trect1width=trect1height=trect2width=trect2height=trect3width=trect3height=trect4width=trect4height=30;
            }
        }else{
            trect1width=trect1height=trect2width=trect2height=trect3width=trect3height=trect4width=trect4height=30;
        }
        // Margins are truncated rather than rounded; with the 43.55 percent above, a 120-unit
        // margin becomes 52 pixels.
        int tmagnifiedtop=(int)(fSHtop * tScalePer / 100.0);
        int tmagnifiedbottom = (int)(fSHbottom * tScalePer / 100.0);
        int tmagnifiedleft = (int)(fSHleft * tScalePer / 100.0);
        int tmagnifiedright = (int)(fSHRight * tScalePer / 100.0);

        // Centring offset; since the scan width is the preview width after rounding, this is
        // normally zero.
        int recLeft=(PreviewWidth-tScanWidth)/2;
        //Draw outer sheet rectangle
        canvas.drawRect( recLeft, 0,tScanWidth, tScanHeight, paint);

        //Small Blue Rectangle Margins (Start)
        //Draw Blue Position Rectangles
        int bRecTop=0;
        // Inner margin rectangle: the left and right edges move in by the scaled side margins and
        // the bottom moves up by the scaled bottom margin; the top offset is added below.
        int bRecLeft=recLeft+tmagnifiedleft;
        int bRecRight=tScanWidth-tmagnifiedright;
        int bRecBottom=tScanHeight-tmagnifiedbottom;

        Paint paintR = new Paint();
        paintR.setStyle(Paint.Style.STROKE);
        paintR.setColor(Color.parseColor("#0000ff"));  //Small Rect Color
        paintR.setStrokeWidth(2);

        tmagnifiedtop = tmagnifiedtop+bRecTop;
        // Boxes 1 and 2 hang down from the top corners, and boxes 3 and 4 sit up from the bottom
        // corners, each inside the green rectangle.
        canvas.drawRect(bRecLeft, tmagnifiedtop, (bRecLeft + trect1width), (tmagnifiedtop + trect1height), paintR);    //Box 1
        canvas.drawRect((bRecRight-trect2width), tmagnifiedtop, bRecRight, (tmagnifiedtop + trect2height), paintR);    //Box 2
        canvas.drawRect(bRecLeft, (bRecBottom - trect3height), (bRecLeft + trect3width), bRecBottom, paintR);          //Box 3
        canvas.drawRect((bRecRight-trect4width), (bRecBottom - trect4height), bRecRight, bRecBottom, paintR);          //Box 4

        //Small Rect Margins (End)

        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.parseColor("#00ff00"));    //Sheet Margin Color
        paint2.setStrokeWidth(2);
        canvas.drawRect(bRecLeft, tmagnifiedtop, bRecRight, bRecBottom, paint2);

        // Posting releases the lock, and the canvas must not be used after this call.
        holder.unlockCanvasAndPost(canvas);

    }

    // Unbinding everything first keeps a rebind from stacking extra use cases on the same
    // lifecycle. Preview, maximum-quality capture with auto flash and full JPEG quality, and an
    // analysis stream are bound together to the activity's lifecycle, so the camera stops and
    // resumes with it.
    @SuppressLint("RestrictedApi") private void bindPreview(ProcessCameraProvider cameraProvider) {
        cameraProvider.unbindAll();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build();

        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // Create ImageCapture
        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                .setJpegQuality(100)
                .build();

        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();

        // The analyzer only logs each frame's timestamp; closing the frame is what lets the
        // keep-only-latest strategy deliver the next one.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), imageProxy -> {
            Log.d("bindPreview","analyze: got the frame at: " + imageProxy.getImageInfo().getTimestamp());
            imageProxy.close();
        });

        cameraX = cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis, preview, imageCapture);

        // Fits the seek bar to the device's compensation range and starts it at the current index,
        // so its progress values can be used directly as indices.
        Range<Integer> exposureCompensationRange = cameraX.getCameraInfo().getExposureState().getExposureCompensationRange();
        seekBar.setMin(exposureCompensationRange.getLower());
        seekBar.setMax(exposureCompensationRange.getUpper());
        seekBar.setProgress(cameraX.getCameraInfo().getExposureState().getExposureCompensationIndex());

        try {

            // Requests an initial focus and metering pass at point (1, 1) in the overlay's pixel
            // space, cancelled automatically after three seconds. Any exception here is only
            // logged and leaves the bound camera in place.
            DisplayOrientedMeteringPointFactory factory = new DisplayOrientedMeteringPointFactory(
                    surfaceView.getDisplay(),
                    cameraX.getCameraInfo(),
                    surfaceView.getWidth(),
                    surfaceView.getHeight());

            MeteringPoint point = factory.createPoint(1.0f, 1.0f);
            FocusMeteringAction focusMeteringAction = new FocusMeteringAction.Builder(point)
                    .setAutoCancelDuration(3, TimeUnit.SECONDS)
                    .build();
            cameraX.getCameraControl().startFocusAndMetering(focusMeteringAction);
        }catch (Exception ex){
            Log.d("bindPreview",ex.toString());
        }

    }

    @Override
    public void onBackPressed() {
        // The base call finishes this activity, and go_back then opens the home screen as a new
        // activity.
        super.onBackPressed();
        go_back();
    }

    void go_back(){
        Intent i = new Intent( S2A_OMR_Camera.this,S2_OMR_Home.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are registered on resume and removed on pause, so sensor updates arrive only
        // while the screen is visible. On a device lacking either sensor, the angles are never
        // shown.
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI);
        }

        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magnetometer != null) {
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The arrays are kept by reference from the event rather than copied.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mGravity = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mGeomagnetic = event.values;
        }

        if (mGravity != null && mGeomagnetic != null) {
            float R[] = new float[9];
            float I[] = new float[9];

            // When getRotationMatrix returns false, the previous text stays. getOrientation fills
            // azimuth, pitch and roll in radians, so the shown values are radians with two
            // decimals.
            boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
            if (success) {
                float orientation[] = new float[3];
                SensorManager.getOrientation(R, orientation);

                float pitch = orientation[1]; // Pitch angle
                float roll = orientation[2]; // Roll angle

                textViewX.setText(String.format(Locale.US,"Pitch: %.2f", pitch));
                textViewY.setText(String.format(Locale.US,"Roll: %.2f", roll));
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Redrawn on every size or format change of the overlay, so the guide frame follows the
        // current layout.
        DrawFocusRect();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    // Captures into memory on the main executor instead of writing a file. Plane 0 holds the
    // encoded JPEG, which is decoded, rotated by the reported rotation so the bitmap is upright,
    // recompressed at quality 80 and stored in Y_SystemInfo.omrSheetData for the crop screen to
    // read.
    private void btnCapture_onClick(View view) {
        if (imageCapture == null) return;
        imageCapture.takePicture(ContextCompat.getMainExecutor(this), new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(@NonNull ImageProxy image) {
                super.onCaptureSuccess(image);

                try {
                    int orientation = image.getImageInfo().getRotationDegrees();
                    ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
                    byte[] bytes = new byte[byteBuffer.remaining()];
                    byteBuffer.get(bytes);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                    Bitmap photo;
                    // With rotation 90, a 4000 by 3000 frame becomes a 3000 by 4000 bitmap; zero
                    // rotation keeps the decoded bitmap as it is.
                    if (orientation > 0) {
                        Matrix matrix = new Matrix();
                        matrix.preRotate(orientation);
                        photo = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } else {
                        photo = bitmap;
                    }
                    try {
                        // The original is still needed when no rotated copy was made
                        if (photo != bitmap) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        Log.d("onCaptureSuccess", e.toString());
                    }

                    //Converting to ByteArray
                    ByteArrayOutputStream blob = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 80, blob);
                    try {
                        photo.recycle();
                    } catch (Exception e) {
                        Log.d("onCaptureSuccess", e.toString());
                    }

                    // This shared byte array is the only hand-off to the crop screen, so it must
                    // be set before that activity starts.
                    Y_SystemInfo.omrSheetData = blob.toByteArray();

                    //Calling next activity
                    Intent i = new Intent( S2A_OMR_Camera.this,S2B_OMR_Crop.class);
                    startActivity(i);
                    finish();

                } catch (Exception ex) {
                    // Any decoding or processing error sends the user back to the home screen with
                    // a message.
                    Log.d("onCaptureSuccess", ex.toString());
                    Toast.makeText(getBaseContext(), "Inappropriate Image Input!", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent( S2A_OMR_Camera.this,S2_OMR_Home.class);
                    startActivity(i);
                    finish();
                } finally {
                    // Closing the frame in finally releases the camera buffer on both the success
                    // and the error paths.
                    image.close();
                }
            }

            @Override
            public void onError(@NonNull ImageCaptureException ex) {
                // Capture errors take the same route home as processing failures.
                super.onError(ex);
                Log.d("onError", ex.toString());
                Toast.makeText(getBaseContext(), "Inappropriate Image Input!", Toast.LENGTH_SHORT).show();
                Intent i = new Intent( S2A_OMR_Camera.this,S2_OMR_Home.class);
                startActivity(i);
                finish();
            }
        });
    }
}
