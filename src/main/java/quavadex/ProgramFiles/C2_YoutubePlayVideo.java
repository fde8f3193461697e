/*
 * Plays a video in an embedded YouTube player and attaches a class chat to it: typed text, fixed
 * reaction strings, camera photos and recorded voice clips are placed in shared Y_SystemInfo
 * fields and handed to Async_VideoChatResp, after which callOnceApi starts a fetch through
 * Async_VidoChatFatch. Chat rows are read from a local SQLite table VideoChatResponse into
 * parallel Y_SystemInfo lists by display_data and drawn by the inner CustomAdapter. onCreate
 * starts two Handler loops, a 10-second chat poll and a 60-second roll-number toast, and each
 * keeps running only while its string flags in Y_SystemInfo hold their set values; back navigation
 * and the chat screens stop them by clearing those flags. Photos move between ImagesTemp, Images
 * and ChatImages folders on external storage, and voice clips live under Audio and AudioPlay.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_VideoChatResp;
import quavadex.ApiFile.Async_VidoChatFatch;
import quavadex.ApiFile.Helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.youtube.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Activity that owns the player view, the voice-recording buttons and the chat list; most state it
 * reads and writes is in static Y_SystemInfo fields, shared process-wide rather than held per
 * instance.
 */
public final class C2_YoutubePlayVideo extends AppCompatActivity {
    /**
     * Absolute path of the last file made by createImageFile; show_photo derives the Images and
     * ChatImages paths from it by replacing the ImagesTemp folder name, so it must be set before
     * the camera result arrives.
     */
    String currentPhotoPath;
    YouTubePlayerView youTubePlayerView;
    DefaultPlayerUiController defPui;
    /**
     * Built with this activity and used only in onExitFullscreen to leave full-screen mode.
     */
    private final FullScreenHelper fullScreenHelper = new FullScreenHelper(this);
    private View mVideo_descr;
    /**
     * Request code sent with the camera intent; show_photo shows and sends a photo only when the
     * result carries this value 1. The permission requests in VoiceRec and OpenCamera also pass 1.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    Button btnGoLive;
    ImageButton BtnVoiceRec,BtnVoiceStop,BtnVoicePlay,BtnVoicePause,BtnVoiceDelete;
    /**
     * Play/stop toggle shared by every audio row in the chat list: 0 means the next tap plays, 1
     * means the next tap stops. Being static, it keeps its value across adapter rebuilds and
     * activity instances.
     */
    public static Integer btnStop=0;
    /**
     * Target file in the Images folder; show_photo sets it and decodeFile overwrites it with the
     * downscaled JPEG before it is moved to ChatImages.
     */
    private File destFile;
    /**
     * Bitmap shown in the photo preview and encoded to base64 when Send is tapped.
     */
    Bitmap photo=null;
    private EditText editTextMsg;
    /**
     * Playback position in seconds, updated by onCurrentSecond and used as the base for the
     * 10-second seek actions.
     */
    private float YSeconds=0;
    /**
     * Video length in seconds from onVideoDuration; a forward seek is issued only while YSeconds
     * is below it.
     */
    private float TotDuration=0;
    /**
     * One player used both to preview the user's own recording and to play audio rows from the
     * chat; it is reset before each use and released in onDestroy.
     */
    final MediaPlayer mRecoredPlayer = new MediaPlayer();
    private Runnable runnable;

    private YouTubePlayer youTubePlayer;
    /**
     * Sets up shared state, the player, the two timer loops and the local chat table.
     * Y_SystemInfo.context and sharedPreferences are set first because later steps, dialogs and
     * the adapter read them, and the table is created before display_data queries it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Y_SystemInfo.context = C2_YoutubePlayVideo.this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Clears the current recording path so a new session starts without a previous clip.
        Y_SystemInfo.v_CurrRecorededVoice="";
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));

        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.actionBar.hide();

        // An empty response type makes sendMessage send the text box; "AUDIO" or "IMG" makes it
        // send VdoChatResp instead.
        Y_SystemInfo.v_ChatRespTyp="";

        // FLAG_SECURE blocks screenshots and screen recording of this window for every package
        // except the one compared here.
        if(!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com")){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.c2_youtubeplayvideo);
        // Stored counts are strings with default "0"; "0" or a missing key leaves the counter at 0
        // and any other value is parsed. display_data later compares v_CHATRCNT with v_APPCHATRCNT
        // to pick the chat icon.
        String T1=Y_SystemInfo.sharedPreferences.getString("CHATRCNT","0");
        String T2=Y_SystemInfo.sharedPreferences.getString("APPCHATRCNT","0");
        Y_SystemInfo.v_CHATRCNT = 0;
        Y_SystemInfo.v_APPCHATRCNT = 0;
        if(!T1.equals("0")){
            Y_SystemInfo.v_CHATRCNT= Integer.parseInt(T1);
        }
        if(!T2.equals("0")){
            Y_SystemInfo.v_APPCHATRCNT= Integer.parseInt(T2);
        }
        Y_SystemInfo.v_PAGE="C2_YoutubePlayVideo";
        findViewById(R.id.LiveVideo_chat).setVisibility(View.GONE);

        // The list view is kept in shared state; TRANSCRIPT_MODE_ALWAYS_SCROLL scrolls it to the
        // newest row each time its adapter data changes.
        Y_SystemInfo.messages_view = findViewById(R.id.messages_view);
        Y_SystemInfo.messages_view.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        Y_SystemInfo.messages_view.setStackFromBottom(false);

        editTextMsg=findViewById(R.id.editTextMsg);

        btnGoLive=findViewById(R.id.btnGoLive);
        BtnVoiceRec=findViewById(R.id.BtnVoiceRec);
        BtnVoiceStop=findViewById(R.id.BtnVoiceStop);
        BtnVoicePlay=findViewById(R.id.BtnVoicePlay);
        BtnVoicePause=findViewById(R.id.BtnVoicePause);
        BtnVoiceDelete=findViewById(R.id.BtnVoiceDelete);

        // All five voice buttons start hidden; VoiceRec, VoiceStop, VoicePlay, VoicePause,
        // DeleteVoice and sendMessage change which are visible.
        BtnVoiceRec.setVisibility(View.GONE);
        BtnVoiceStop.setVisibility(View.GONE);
        BtnVoicePlay.setVisibility(View.GONE);
        BtnVoicePause.setVisibility(View.GONE);
        BtnVoiceDelete.setVisibility(View.GONE);

        // The Go Live button is shown only when G_STS is "1", compared case-insensitively.
        if(Y_SystemInfo.G_STS.equalsIgnoreCase("1")) {
            btnGoLive.setVisibility(View.VISIBLE);
        }else{
            btnGoLive.setVisibility(View.GONE);
        }

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        Y_SystemInfo.SCREENLANDSCAPE=false;

        // Only registers the player listener; the video itself loads later in onReady.
        initYouTubePlayerView();

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };



        // Chat polling: after 1.5 s the runnable fetches once and reposts itself every 10 s. It
        // stops reposting as soon as vCallIntervalMethod is empty or lab mode is not "OFF", and it
        // clears vCallIntervalMethod when the app is no longer running, so clearing that flag
        // elsewhere ends the loop at its next tick.
        if (Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) {
            if (Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                //POLL THE CHAT API EVERY 10 SECONDS WHILE THE APP IS RUNNING
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Helper.isAppRunning(C2_YoutubePlayVideo.this, Y_SystemInfo.v_package_name)) {
                            Y_SystemInfo.v_vdochatFatchCall = "1";
                            // The runnable reposts only through this branch, so an empty
                            // vCallIntervalMethod ends the loop without another post.
                            if (!Y_SystemInfo.vCallIntervalMethod.isEmpty() && !Y_SystemInfo.vCallIntervalMethod.equalsIgnoreCase("") && Y_SystemInfo.vCallIntervalMethod != null) {
                                if (Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                                    callOnceApi("1");
                                    handler.postDelayed(this, 10000);
                                }
                            }
                        } else {
                            Y_SystemInfo.vCallIntervalMethod = "";
                        }

                    }
                }, 1500);
            }
        }

        // "ON" keeps the roll-number loop below reposting; any other value ends it at its next
        // run.
        Y_SystemInfo.v_RUNVIDEO ="ON";

        Y_SystemInfo.v_CALLFLAG=0;
        //ONLY FOR ROLL NUMBER START
        Y_SystemInfo.v_handlerRoll = new Handler();

        // For this one package the roll-number loop is switched off before it starts: v_RUNVIDEO
        // is cleared, a showing toast is cancelled and the earlier runnable is passed to
        // removeCallbacks.
        if ((Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.classicneetonlineclasses"))) {
            Y_SystemInfo.v_RUNVIDEO ="";
            if (Y_SystemInfo.v_Toast != null) Y_SystemInfo.v_Toast.cancel();
            if (Y_SystemInfo.v_Runnable != null) Y_SystemInfo.v_handlerRoll.removeCallbacks(Y_SystemInfo.v_Runnable);
        }

        // Roll-number loop: each run shows the REFID toast and reposts itself after 60 s, but only
        // while the app is running and v_RUNVIDEO is "ON"; clearing v_RUNVIDEO stops it at the
        // next run.
        Y_SystemInfo.v_Runnable = new Runnable() {

            @Override
            public void run() {
                if (Helper.isAppRunning(C2_YoutubePlayVideo.this, Y_SystemInfo.v_package_name)) {
                    if(Y_SystemInfo.v_RUNVIDEO.equalsIgnoreCase("ON")) {
                        showRollNumber("",1);
                        Y_SystemInfo.v_handlerRoll.postDelayed(this, 60 * 1000); //every 60 seconds
                    }
                }
            }
        };

        // The first run happens immediately, so the toast appears at start-up whenever v_RUNVIDEO
        // is still "ON".
        Y_SystemInfo.v_Runnable.run();
        //ONLY FOR ROLL NUMBER END

        mVideo_descr=findViewById(R.id.video_descr);

        // The chat icon is kept in shared state because display_data and the full-screen listener
        // change its image and visibility.
        Y_SystemInfo.imgChatPop=(ImageButton)findViewById(R.id.imgChatPop);
        ImageButton imgDescPop=(ImageButton)findViewById(R.id.imgDescPop);

        mVideo_descr.setVisibility(View.VISIBLE);
        Y_SystemInfo.imgChatPop.setVisibility(View.GONE);

        // Opens or creates the app's private database; an exception here is only logged.
        try {
            Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", Context.MODE_PRIVATE, null);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        // One row per chat message; GVID holds the video id that display_data and getMaxId filter
        // on, and CHATRCNT and MAXID hold counters read back as integers.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS VideoChatResponse(ID INTEGER, GVID VARCHAR, FLAG VARCHAR, ASSDATE VARCHAR, TIMESTMP VARCHAR, FORID VARCHAR, SMID VARCHAR, FNM VARCHAR, SNM VARCHAR, RESPONSE VARCHAR, MSG VARCHAR, LOGERR VARCHAR, RESPACCPT VARCHAR, TYP VARCHAR, QUIZQNO VARCHAR, CHATRCNT INTEGER, MAXID INTEGER, response_data VARCHAR);");


        new Handler();

        // Cached chat rows are shown and the chat icon revealed only when the chat setting is "1"
        // or "2" and lab mode is "OFF"; in every other case the icon stays hidden.
        if (Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) {
            if (Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                //LOAD OFFLINE DATA
                display_data();
                Y_SystemInfo.imgChatPop.setVisibility(View.VISIBLE);
            }else{
                Y_SystemInfo.imgChatPop.setVisibility(View.GONE);
            }

        }else{
            Y_SystemInfo.imgChatPop.setVisibility(View.GONE);
        }

    }

    /**
     * The result is passed on whatever the result code; show_photo decides from the request code
     * and whether an image could be loaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        show_photo(data, requestCode);

    }

    /**
     * Makes a unique temp JPEG under <appNM>/ImagesTemp on external storage. The <appNM> parent is
     * made first because mkdir creates only one level; createTempFile adds random digits between
     * prefix and ".jpg", e.g. IMG-<millis><digits>.jpg, and the path is saved for show_photo.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "IMG-" + System.currentTimeMillis();

        File storageDir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "ImagesTemp");
        File imgDir=new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
        if(!imgDir.exists()){
            boolean nexists = imgDir.mkdir();
            Log.d("mkdir", String.valueOf(nexists));
        }

        File dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "ImagesTemp");

        if(!dir.exists()){
            boolean nexists = dir.mkdir();
            Log.d("mkdir", String.valueOf(nexists));
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }
    /**
     * Launches a camera app that writes the full-size image into the temp file through a
     * FileProvider URI; nothing happens when no camera app resolves or the file can't be created.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ignored) {

            }
            if (photoFile != null) {
                // The authority is the package name plus ".provider"; getUriForFile throws if no
                // provider with that authority covers the file's folder.
                Uri photoURI = FileProvider.getUriForFile(this,
                        Y_SystemInfo.v_package_name +".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * Handles the camera result: moves the capture from ImagesTemp to Images, rewrites it
     * downscaled, moves that file to ChatImages for later renaming, and shows a full-screen
     * preview whose Send button base64-encodes the bitmap and sends it as an "IMG" response. The
     * order matters because decodeFile writes destFile, which the following copy then moves away.
     */
    void show_photo(Intent data, int requestcode) {
        try {
            final Dialog settingsDialog = new Dialog(Y_SystemInfo.context);
            settingsDialog.setContentView(R.layout.c2_videophoto_preview);//use settings as a layout
            settingsDialog.getWindow().setLayout(
                    ViewGroup.LayoutParams. MATCH_PARENT,
                    ViewGroup.LayoutParams. MATCH_PARENT
            );
            Button share = (Button)settingsDialog.findViewById(R.id.share_btn);
            share.setText("Send");
            final ImageView imageView = (ImageView)settingsDialog.findViewById(R.id.imageView1);

            try {
                // The thumbnail extra is used when present; it is replaced below by the bitmap
                // decoded from the full-size file.
                if (data != null && data.getExtras() != null) {
                    photo = (Bitmap) data.getExtras().get(
                            "data");
                }

                File tempFile=new File(currentPhotoPath);

                // Same file name in the sibling Images folder, e.g. .../ImagesTemp/IMG-123.jpg
                // becomes .../Images/IMG-123.jpg.
                destFile = new File(currentPhotoPath.replace("ImagesTemp", "Images"));

                try {
                    File dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "Images");
                    if(!dir.exists()){
                        boolean nexists = dir.mkdir();
                        Log.d("mkdir", String.valueOf(nexists));
                    }

                    // copyFile deletes its source after copying, so ImagesTemp loses this capture
                    // here.
                    copyFile(tempFile , destFile);

                    // The name is kept so RenameChatImage can find the ChatImages copy later; it
                    // is the same in all three folders.
                    Y_SystemInfo.v_chatTempImgNm  = destFile.getName();

                } catch (IOException e) {
                    Log.e("An error occurred:", e.toString());
                }

                // decodeFile both returns the downscaled bitmap and overwrites destFile with it as
                // a JPEG.
                photo = decodeFile(destFile);
                imageView.setImageBitmap(photo);

                try{
                //SAVE FILE FOR ATTACHING IN CHAT
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "ChatImages");
                if(!dir.exists()){
                    boolean nexists = dir.mkdir();
                    Log.d("mkdir", String.valueOf(nexists));
                }

                // Moves the rewritten Images file into ChatImages under the same name; after this
                // only ChatImages holds the photo.
                File chatImgFile = new File(currentPhotoPath.replace("ImagesTemp", "ChatImages"));
                copyFile(destFile , chatImgFile);

            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }


                share.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (requestcode == 1) {
                            settingsDialog.dismiss();
                            // The bitmap is turned into base64 by constant_data_file, and spaces
                            // are stripped before it is stored.
                            final String imgbase64 = Y_SystemInfo.constant_data_file.getEncoded64DoubtsImageStringFromBitmap(photo).replace(" ", "");

                            Y_SystemInfo.v_base64_img = imgbase64;
                            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                            Y_SystemInfo.progressDialog.setMessage("Please Wait...");

                            // VdoChatResp carries the payload and v_ChatRespTyp "IMG" marks its
                            // type; both are set before Async_VideoChatResp is constructed.
                            Y_SystemInfo.VdoChatResp = Y_SystemInfo.v_base64_img;
                            Y_SystemInfo.v_ChatRespTyp = "IMG";
                            // Clears Images and ImagesTemp; the ChatImages copy is kept for
                            // RenameChatImage.
                            DeleteChatImageFiles(); //REMOVE PHOTOS FROM MEMORY

                            // The object is not stored; only its construction happens here, and
                            // callOnceApi then starts a chat fetch.
                            new Async_VideoChatResp();
                            callOnceApi("1");

                        }
                    }
                });
            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

            // The preview is shown only for request code 1 and only when a bitmap was set on the
            // image view.
            if(requestcode == 1) {
                if(imageView.getDrawable() != null){
                    settingsDialog.show();
                }

            }

        } catch (Exception ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    /**
     * Renames the ChatImages file named by v_chatTempImgNm to newImgNm, then clears the name so a
     * second call does nothing. The name is cleared whenever the folder exists, even when the file
     * itself was missing.
     */
    public void RenameChatImage(String newImgNm){
        try {
            if (Y_SystemInfo.v_chatTempImgNm != null && !Y_SystemInfo.v_chatTempImgNm.isEmpty()) {
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "ChatImages");
                String srcPath = Y_SystemInfo.v_chatTempImgNm;

                if (dir.exists()) {
                    File from = new File(dir, srcPath);
                    File to = new File(dir, newImgNm);
                    if (from.exists()) {
                        boolean res = from.renameTo(to);
                        Log.d("renameTo", String.valueOf(res));
                    }
                    Y_SystemInfo.v_chatTempImgNm = "";

                }
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

    }

    /**
     * Empties and removes the Images and ImagesTemp folders; files are deleted first because
     * File.delete removes only empty directories. ChatImages is left alone.
     */
    public void DeleteChatImageFiles(){
        try {

            File destDir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "Images");
            if (destDir.isDirectory()) {
                String[] children = destDir.list();
                if (children != null) {
                    for (String child : children) {
                        File f = new File(destDir, child);
                        if (f != null) {
                            boolean blnd = f.delete();
                            Log.d("delete", String.valueOf(blnd));
                        }

                    }
                }
                boolean bln = destDir.delete();
                Log.d("delete", String.valueOf(bln));

            }

            File srcDir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "ImagesTemp");
            if (srcDir.isDirectory()) {
                String[] children = srcDir.list();
                if (children != null) {
                    for (String child : children) {
                        File f = new File(srcDir, child);
                        if (f != null) {
                            boolean blnd = f.delete();
                            Log.d("delete", String.valueOf(blnd));
                        }

                    }
                }
                boolean bln=srcDir.delete();
                Log.d("delete", String.valueOf(bln));
            }


        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

    }

    /**
     * Downscales a large image so its longer side fits 1024 pixels and writes the result back to
     * destFile. A first pass with inJustDecodeBounds reads only width and height; the sample size
     * is then the smallest power of two that brings the longer side to 1024 or below.
     */
    private Bitmap decodeFile(File f){
        Bitmap b = null;
        final int IMAGE_MAX_SIZE = 1024;

        int scale = 1;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;

        try {
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
        } catch (IOException e) {
            Log.e("An error occurred:", e.toString());
        }

        // Example: a 3000 x 2000 image gives 1024/3000 = 0.341, log(0.341)/log(0.5) = 1.55, ceil
        // 2, so scale 4 and a 750 x 500 bitmap; a 2048-pixel side gives exactly 1 and scale 2.
        // Images with both sides at most 1024 keep scale 1.
        if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(IMAGE_MAX_SIZE /
                    (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }

        // inSampleSize makes the decoder keep one pixel in every scale pixels along each axis.
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;

        try {
            FileInputStream fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (IOException e) {
            Log.e("An error occurred:", e.toString());
        }


        // Writes to destFile, not to f, as a quality-100 JPEG; since show_photo passes destFile as
        // f, the full-size file is replaced by the downscaled one.
        try {
            FileOutputStream out = new FileOutputStream(destFile);
            if (b != null) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.flush();
            out.close();
        }catch(Exception e){
        	Log.e("An error occurred:", e.toString());
        }


        return b;
    }

    /**
     * Moves a file: copies all bytes through FileChannel.transferFrom, then deletes the source. A
     * missing source returns without creating the destination, and both channels are closed in
     * finally even when the copy throws.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        if (!sourceFile.exists()) {
            return;
        }

        FileChannel source = new FileInputStream(sourceFile).getChannel();
        FileChannel destination = null;
        try {
            destination = new FileOutputStream(destFile).getChannel();
            if (destination != null && source != null) {
                destination.transferFrom(source, 0, source.size());
            }
            if (source != null) {
                boolean blnk=sourceFile.delete();
                Log.d("delete", String.valueOf(blnk));
            }
        } finally {
            source.close();
            if (destination != null) {
                destination.close();
            }
        }

    }

    /**
     * Send button handler. A recording still running is stopped and its clip becomes the message;
     * otherwise a pending "AUDIO" or "IMG" payload in VdoChatResp is sent, or else the text box.
     * Empty content shows a toast and nothing is sent.
     */
    public void sendMessage(View view) {
        BtnVoicePlay.setVisibility(View.GONE);
        BtnVoicePause.setVisibility(View.GONE);
        BtnVoiceDelete.setVisibility(View.GONE);

        String msg="";
        // Stop being visible means VoiceRec started a recording that has not been stopped yet.
        if(BtnVoiceStop.getVisibility()==View.VISIBLE){
            BtnVoiceStop.setVisibility(View.GONE);
            BtnVoiceRec.setVisibility(View.VISIBLE);
            BtnVoicePlay.setVisibility(View.GONE);
            BtnVoicePause.setVisibility(View.GONE);
            BtnVoiceDelete.setVisibility(View.GONE);
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded,
                // such as a stop right after start; the error is logged and the recorder is
                // released anyway.
                Y_SystemInfo.recorder.stop();
            } catch (RuntimeException e) {
                Log.e("An error occurred:", e.toString());
            }
            Y_SystemInfo.recorder.release();

            // The clip is encoded before the next line deletes its file; in the other order the
            // encoder would find no file and return "", which ends in the empty-message toast.
            Y_SystemInfo.VdoChatResp = getEncoded64AudioStringFromAudio();
            Y_SystemInfo.v_ChatRespTyp = "AUDIO";
            DeleteRecordedAudioPlayFile(Y_SystemInfo.v_CurrRecorededVoice);
        }

        // A non-empty type means VdoChatResp holds the payload. Example: after VoiceStop the type
        // is "AUDIO" and the base64 clip is sent; if encoding failed the payload is "", which
        // lands in the "Type a message!" branch.
        if(Y_SystemInfo.v_ChatRespTyp != null && !Y_SystemInfo.v_ChatRespTyp.isEmpty())
        {
            msg = Y_SystemInfo.VdoChatResp;
        }
        else
        {
            // IME_ACTION_DONE is sent to the text box before its text is read.
            editTextMsg.onEditorAction(EditorInfo.IME_ACTION_DONE);
            msg = editTextMsg.getText().toString();
        }

        if (!msg.isEmpty()){
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)){
                // trim applies to every message type, base64 payloads included.
                Y_SystemInfo.VdoChatResp = msg.trim();
                Async_VideoChatResp obj = new  Async_VideoChatResp();
                // The text box is cleared only on the online path; offline the typed text stays.
                editTextMsg.getText().clear();
                callOnceApi("1");
            }
            else {
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }else{
            Toast.makeText(Y_SystemInfo.context, "Type a message!",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends a fixed reaction string as a plain response; v_ChatRespTyp is cleared first so the
     * string is not tagged as a pending audio or image. sendThumbsUp and sendThumbsDown follow the
     * same steps with their own strings.
     */
    public void sendHand(View view) {
        Y_SystemInfo.v_ChatRespTyp="";
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)){
            Y_SystemInfo.VdoChatResp = "\uD83D\uDD90\uFE0F";
            Async_VideoChatResp obj = new  Async_VideoChatResp();
            callOnceApi("1");
        }
        else {
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
        }
    }

    public void sendThumbsUp(View view) {
        Y_SystemInfo.v_ChatRespTyp="";
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)){
            Y_SystemInfo.VdoChatResp = "\uD83D\uDC4D";
            Async_VideoChatResp obj = new  Async_VideoChatResp();
            callOnceApi("1");
        }
        else {
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
        }
    }

    public void sendThumbsDown(View view) {
        Y_SystemInfo.v_ChatRespTyp="";
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)){
            Y_SystemInfo.VdoChatResp = "\uD83D\uDC4E";
            Async_VideoChatResp obj = new  Async_VideoChatResp();
            callOnceApi("1");
        }
        else {
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
        }
    }

    /**
     * Builds a timestamped path for a new recording and stores it in v_media_path. Only "audio"
     * gets a path, <appNM>/Audio/<yyyyMMdd>-A<hhmmss>.mp3 with hh as the 12-hour field; any other
     * type returns "" and also sets v_media_path to "".
     */
    public String getFileName(String mediaTyp){
        String v_file_path="";
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
            SimpleDateFormat df2 = new SimpleDateFormat("hhmmss", Locale.US);
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
            if(!dir.exists()){
                boolean nexists = dir.mkdir();
                Log.d("mkdir", String.valueOf(nexists));
            }

            if (mediaTyp.equalsIgnoreCase("audio")) {
                File dir1 = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "Audio");
                if(!dir1.exists()){
                    boolean nexists = dir1.mkdir();
                    Log.d("mkdir", String.valueOf(nexists));
                }
                v_file_path = dir1 + "/" + df.format(c.getTime()) + "-A" + df2.format(c.getTime()) + ".mp3";
            }
            
            Y_SystemInfo.v_media_path = v_file_path;
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        Log.d("aaa", v_file_path);
        return v_file_path;
    }

    /**
     * Reads the whole file at v_media_path in 1024-byte chunks and returns it as base64;
     * Base64.DEFAULT inserts line breaks in the output. Any failure, such as a missing file,
     * returns "".
     */
    public String getEncoded64AudioStringFromAudio() {
        FileInputStream fis;
        String audioPath = Y_SystemInfo.v_media_path;
        String encodedString="";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] audioSourcePath = new byte[1024];
            fis = new FileInputStream(audioPath);

            int len;
            while (-1 != (len = fis.read(audioSourcePath))) {
                baos.write(audioSourcePath, 0, len);
            }
            fis.close();

            byte[] bytes = baos.toByteArray();
            encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

        return encodedString;
    }

    /**
     * Starts a microphone recording into a new file. Without RECORD_AUDIO permission it only asks
     * for it, and recording begins on a later tap once granted; the buttons then show only Stop.
     */
    public void VoiceRec(View view) {
        try {
            if (ContextCompat.checkSelfPermission(C2_YoutubePlayVideo.this, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(C2_YoutubePlayVideo.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);

            }else{
                Y_SystemInfo.v_ChatRespTyp = "AUDIO";
                BtnVoiceRec.setVisibility(View.GONE);
                BtnVoiceStop.setVisibility(View.VISIBLE);
                BtnVoicePlay.setVisibility(View.GONE);
                BtnVoicePause.setVisibility(View.GONE);
                BtnVoiceDelete.setVisibility(View.GONE);

                // MediaRecorder needs source, output format and encoder settings before the output
                // file, then prepare before start; another order throws IllegalStateException.
                // 44100 is the sampling rate in Hz.
                Y_SystemInfo.recorder = new MediaRecorder();
                Y_SystemInfo.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                Y_SystemInfo.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                Y_SystemInfo.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                Y_SystemInfo.recorder.setAudioEncodingBitRate(16);
                Y_SystemInfo.recorder.setAudioSamplingRate(44100);

                // getFileName sets v_media_path, which setOutputFile reads next, and returns the
                // same path for later playback and deletion.
                Y_SystemInfo.v_CurrRecorededVoice = getFileName("audio");
                Y_SystemInfo.recorder.setOutputFile(Y_SystemInfo.v_media_path);
                Y_SystemInfo.recorder.prepare();
                Y_SystemInfo.recorder.start();
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Stops the recording, keeps the file for preview and encodes it into VdoChatResp so the next
     * sendMessage sends it; Rec, Play and Delete become visible.
     */
    public void VoiceStop(View view) {
        try {
            BtnVoiceStop.setVisibility(View.GONE);
            BtnVoiceRec.setVisibility(View.VISIBLE);
            BtnVoicePlay.setVisibility(View.VISIBLE);
            BtnVoicePause.setVisibility(View.GONE);
            BtnVoiceDelete.setVisibility(View.VISIBLE);
            if (Y_SystemInfo.recorder != null) {
                Y_SystemInfo.recorder.stop();
                Y_SystemInfo.recorder.release();
                Y_SystemInfo.VdoChatResp = getEncoded64AudioStringFromAudio();
                Y_SystemInfo.v_ChatRespTyp = "AUDIO";
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Plays the recorded file through mRecoredPlayer and swaps Play for Pause; the completion
     * listener in playRecordedMp3 swaps them back.
     */
    public void VoicePlay(View view) {
        try {
            BtnVoicePlay.setVisibility(View.GONE);
            BtnVoicePause.setVisibility(View.VISIBLE);
            BtnVoiceDelete.setVisibility(View.VISIBLE);
            if (Y_SystemInfo.v_media_path != null) {
                playRecordedMp3(Y_SystemInfo.v_CurrRecorededVoice);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    public void VoicePause(View view) {
        try {
            BtnVoicePlay.setVisibility(View.VISIBLE);
            BtnVoicePause.setVisibility(View.GONE);
            BtnVoiceDelete.setVisibility(View.VISIBLE);
            mRecoredPlayer.pause();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Discards the pending clip: clearing the response type makes sendMessage fall back to the
     * text box, then the preview is stopped and the file deleted. The toast appears only when the
     * delete emptied v_CurrRecorededVoice.
     */
    public void DeleteVoice(View view) {
        Y_SystemInfo.v_ChatRespTyp="";
        BtnVoicePlay.setVisibility(View.GONE);
        BtnVoicePause.setVisibility(View.GONE);
        BtnVoiceDelete.setVisibility(View.GONE);
        mRecoredPlayer.stop();
        DeleteRecordedAudioPlayFile(Y_SystemInfo.v_CurrRecorededVoice);
        if(Y_SystemInfo.v_CurrRecorededVoice.equalsIgnoreCase("")) {
            Toast.makeText(Y_SystemInfo.context, "Media Deleted.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts a chat fetch only when the network is available; "0" only fetches, any other value
     * also sets the fetch flag and reloads the highest stored MAXID for the current video.
     */
    public void callOnceApi(String wHeader) {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)){
                if(wHeader.equalsIgnoreCase("0")) {
                    call_api();
                }else{
                    Y_SystemInfo.v_vdochatFatchCall = "1";
                    call_api();
                    getMaxId();
                }
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Sets v_MAXCHATID to the largest MAXID among rows whose GVID matches v_selContentID, e.g.
     * stored values 3, 7 and 5 give 7; with no rows it stays 0.
     */
    public void getMaxId() {
        try {
            Y_SystemInfo.v_MAXCHATID=0;
            List list= new ArrayList<>();
            String getquery="select MAXID from VideoChatResponse where GVID=? order by MAXID";
            Cursor cursor_class =Y_SystemInfo.sqLiteDatabase.rawQuery(getquery, new String[]{String.valueOf(Y_SystemInfo.v_selContentID)});
            if(cursor_class.getCount()>0){
                while (cursor_class.moveToNext()){
                    int no=Integer.parseInt(cursor_class.getString(cursor_class.getColumnIndex("MAXID")));
                    list.add(no);
                }
            }

            //FIND MAXIMUM VALUE FROM LIST
            if(!list.isEmpty()) {
                Y_SystemInfo.v_MAXCHATID=(Integer) Collections.max(list);
            }
            cursor_class.close();

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Creates a progress dialog in shared state and constructs Async_VidoChatFatch;
     * CustomAdapter's constructor later dismisses that dialog. Offline, it stops the swipe-refresh
     * indicator and shows a toast instead.
     */
    public void call_api(){
        try {

            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                Async_VidoChatFatch obj_fetch = new Async_VidoChatFatch();
            }else{
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Reloads every row for the current video from VideoChatResponse into the shared parallel
     * lists, ordered by ID, and rebuilds the list view. The lists are cleared first, so no rows
     * leaves them empty and the old adapter still set.
     */
    public void display_data() {
        try {
            //TRUNCATE VARIABLE
            Y_SystemInfo.v_arr_GID.clear();
            Y_SystemInfo.v_arr_GVID.clear();
            Y_SystemInfo.v_arr_GFLAG.clear();
            Y_SystemInfo.v_arr_GASSDATE.clear();
            Y_SystemInfo.v_arr_GTIMESTMP.clear();
            Y_SystemInfo.v_arr_GFORID.clear();
            Y_SystemInfo.v_arr_GSMID.clear();
            Y_SystemInfo.v_arr_GFNM.clear();
            Y_SystemInfo.v_arr_GSNM.clear();
            Y_SystemInfo.v_arr_GRESPONSE.clear();
            Y_SystemInfo.v_arr_GRESPACCPT.clear();
            Y_SystemInfo.v_arr_GRESPTYP.clear();
            Y_SystemInfo.v_arr_GQUIZQNO.clear();

            String orderBy = "id";
            String selquery="Select * from VideoChatResponse where GVID=? order by "+orderBy; //GET DATA FROM LOCAL TABLE ASC

            Cursor cursor_data = Y_SystemInfo.sqLiteDatabase.rawQuery(selquery, new String[]{String.valueOf(Y_SystemInfo.v_selContentID)});
            if(cursor_data.getCount() > 0) {
                cursor_data.moveToFirst();
                while (!cursor_data.isAfterLast()) {

                    Y_SystemInfo.v_arr_GID.add(cursor_data.getString(cursor_data.getColumnIndex("ID")));
                    Y_SystemInfo.v_arr_GVID.add(cursor_data.getString(cursor_data.getColumnIndex("GVID")));
                    Y_SystemInfo.v_arr_GFLAG.add(cursor_data.getString(cursor_data.getColumnIndex("FLAG")));
                    Y_SystemInfo.v_arr_GASSDATE.add(cursor_data.getString(cursor_data.getColumnIndex("ASSDATE")));
                    Y_SystemInfo.v_arr_GTIMESTMP.add(cursor_data.getString(cursor_data.getColumnIndex("TIMESTMP")));
                    Y_SystemInfo.v_arr_GFORID.add(cursor_data.getString(cursor_data.getColumnIndex("FORID")));
                    Y_SystemInfo.v_arr_GSMID.add(cursor_data.getString(cursor_data.getColumnIndex("SMID")));
                    Y_SystemInfo.v_arr_GFNM.add(cursor_data.getString(cursor_data.getColumnIndex("FNM")));
                    Y_SystemInfo.v_arr_GSNM.add(cursor_data.getString(cursor_data.getColumnIndex("SNM")));
                    Y_SystemInfo.v_arr_GRESPONSE.add(cursor_data.getString(cursor_data.getColumnIndex("RESPONSE")));
                    Y_SystemInfo.v_arr_GRESPACCPT.add(cursor_data.getString(cursor_data.getColumnIndex("RESPACCPT")));
                    Y_SystemInfo.v_arr_GRESPTYP.add(cursor_data.getString(cursor_data.getColumnIndex("TYP")));
                    Y_SystemInfo.v_arr_GQUIZQNO.add(cursor_data.getString(cursor_data.getColumnIndex("QUIZQNO")));

                    // Overwritten on every row, so the last row's count is what remains.
                    Y_SystemInfo.v_CHATRCNT = Integer.parseInt(cursor_data.getString(cursor_data.getColumnIndex("CHATRCNT")));

                    cursor_data.moveToNext();
                }
                cursor_data.close();

                // v_GVDOLSTID takes the ID of the first row in ID order.
                if(!Y_SystemInfo.v_arr_GID.isEmpty()) {
                    Y_SystemInfo.v_GVDOLSTID=Y_SystemInfo.v_arr_GID.get(0);
                }
                // The red icon is used when the stored count exceeds the app's count, e.g. 12
                // against 9 is red and 9 against 9 is not.
                if(Y_SystemInfo.v_CHATRCNT > Y_SystemInfo.v_APPCHATRCNT){
                    Y_SystemInfo.imgChatPop.setImageResource(R.drawable.icon_live_chat_small_red);
                }else{
                    Y_SystemInfo.imgChatPop.setImageResource(R.drawable.icon_live_chat_small);
                }


                populate_listview();

            }else{
                cursor_data.close();
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

    }

    /**
     * Copies name, date, response and ID from the shared lists into new lists and sets a new
     * CustomAdapter on the list view. Index i has to be valid in every list, which display_data
     * keeps by filling them together.
     */
    void populate_listview() {
        try {
            ArrayList<String> v_arr_vnm = new ArrayList<>();
            ArrayList<String> v_arr_date = new ArrayList<>();
            ArrayList<String> v_arr_rsp = new ArrayList<>();
            ArrayList<String> exID = new ArrayList<>();

            for(int i = 0; i < Y_SystemInfo.v_arr_GID.size(); i++){
                v_arr_vnm.add(Y_SystemInfo.v_arr_GSNM.get(i));
                v_arr_date.add(Y_SystemInfo.v_arr_GASSDATE.get(i));
                v_arr_rsp.add(Y_SystemInfo.v_arr_GRESPONSE.get(i));
                exID.add(Y_SystemInfo.v_arr_GID.get(i));
            }

            // Nothing is set when the lists are empty, so the previous adapter remains.
            if(!v_arr_vnm.isEmpty()){
                CustomAdapter adapter = new CustomAdapter(v_arr_vnm, v_arr_date, v_arr_rsp,exID);
                Y_SystemInfo.messages_view.setAdapter(adapter);
            }

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Stops both loops by clearing their flags and removing the roll-number runnable, then opens
     * the screen chosen by v_HOMESECTION ("VIDEO", "PACKAGE", "LIVESESSION", else the course
     * screen) and finishes this one.
     */
    @Override
    public void onBackPressed() {
        Y_SystemInfo.vCallIntervalMethod="";
        Y_SystemInfo.v_RUNVIDEO ="";

        new Handler().removeCallbacks(runnable);
        if (Y_SystemInfo.v_Toast != null) Y_SystemInfo.v_Toast.cancel();
        if (Y_SystemInfo.v_handlerRoll == null) Y_SystemInfo.v_handlerRoll = new Handler();
        Y_SystemInfo.v_handlerRoll.removeCallbacks(Y_SystemInfo.v_Runnable);

        super.onBackPressed();
        if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO"))
        {
            Intent i = new Intent(C2_YoutubePlayVideo.this, C1_Video.class);
            startActivity(i);
        }
        else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("PACKAGE"))
        {
            Intent i = new Intent(C2_YoutubePlayVideo.this, P1_Package.class);
            startActivity(i);
        }
        else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LIVESESSION"))
        {
            Intent i = new Intent(C2_YoutubePlayVideo.this, D1_LiveSession.class);
            startActivity(i);
        }
        else
        {
            Intent i = new Intent(C2_YoutubePlayVideo.this, U1_Course.class);
            startActivity(i);
        }
        finish();
    }

    /**
     * Frees the shared media player; it can't be used after this.
     */
    @Override
    protected void onDestroy() {
        mRecoredPlayer.release();
        super.onDestroy();
    }

    /**
     * Same navigation as onBackPressed.
     */
    public void gotoBack(View view){
        if (Y_SystemInfo.v_Toast != null) Y_SystemInfo.v_Toast.cancel();
        Y_SystemInfo.vCallIntervalMethod="";
        Y_SystemInfo.v_RUNVIDEO ="";
        if (Y_SystemInfo.v_handlerRoll == null) Y_SystemInfo.v_handlerRoll = new Handler();
        Y_SystemInfo.v_handlerRoll.removeCallbacks(Y_SystemInfo.v_Runnable);
        super.onBackPressed();
        if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO"))
        {
            Intent i = new Intent(C2_YoutubePlayVideo.this, C1_Video.class);
            startActivity(i);
        }
        else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("PACKAGE"))
        {
            Intent i = new Intent(C2_YoutubePlayVideo.this, P1_Package.class);
            startActivity(i);
        }
        else if(Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LIVESESSION"))
        {
            Intent i = new Intent(C2_YoutubePlayVideo.this, D1_LiveSession.class);
            startActivity(i);
        }
        else
        {
            Intent i = new Intent(C2_YoutubePlayVideo.this, U1_Course.class);
            startActivity(i);
        }
        finish();
    }

    /**
     * Adds the player view as a lifecycle observer so it follows this activity's lifecycle events,
     * then configures the default UI and loads v_videoId once the player reports ready.
     */
    private void initYouTubePlayerView() {
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                defPui = new DefaultPlayerUiController(youTubePlayerView, youTubePlayer);
                defPui.showYouTubeButton(false);
                defPui.showBufferingProgress(true);
                defPui.showCurrentTime(true);
                defPui.showDuration(true);
                defPui.showFullscreenButton(false);
                defPui.showMenuButton(false);
                defPui.showUi(true);
                defPui.showPlayPauseButton(true);
                defPui.enableLiveVideoUi(false);

                // For G_STS "1" in one package the seek bar is hidden and the live UI turned on,
                // and the 10-second seek buttons are not added below.
                if (Y_SystemInfo.G_STS.equalsIgnoreCase("1") && Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.classicneetonlineclasses")) {
                    defPui.showSeekBar(false);
                    defPui.enableLiveVideoUi(true);
                } else {
                    defPui.showSeekBar(true);
                }
                defPui.showVideoTitle(false);
                youTubePlayerView.setCustomPlayerUi(defPui.getRootView());


                // Playback starts at 0 seconds.
                youTubePlayer.loadVideo(Y_SystemInfo.v_videoId, 0);
                addFullScreenListenerToPlayer(youTubePlayer);

                if (Y_SystemInfo.G_STS.equalsIgnoreCase("1") && Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.classicneetonlineclasses")) {

                }else {
                    addCustomActionsToPlayer(youTubePlayer);
                }
            }
            @Override
            public void onCurrentSecond(@NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float second) {
                // Called repeatedly during playback, so YSeconds tracks the last reported
                // position.
                YSeconds=second;
            }
            @Override
            public void onVideoDuration(@NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float duration) {
                TotDuration=duration;
            }
        });
    }

    /**
     * Shows the shared ad-hoc toast with the REFID padded by two spaces on each side, or an empty
     * text when v_sname or v_REFID is empty; the two arguments do not affect the text.
     */
    private void showRollNumber(String msg,int r) {
        try {
            String toastmsg = "";
            if (!Y_SystemInfo.v_sname.equalsIgnoreCase("") && !Y_SystemInfo.v_sname.isEmpty() && Y_SystemInfo.v_sname != null && !Y_SystemInfo.v_REFID.equalsIgnoreCase("") && !Y_SystemInfo.v_REFID.isEmpty() && Y_SystemInfo.v_REFID != null) {
                toastmsg = "  " + Y_SystemInfo.v_REFID + "  ";
            }
            TextView textView1 = findViewById(R.id.ad_hoc_toast_textview);
            Y_SystemInfo obj = new Y_SystemInfo();
            obj.show_ad_hoc_toast(textView1, toastmsg);

        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }

    }

    /**
     * Adds rewind and forward buttons that seek 10 s from the last reported position. Example: at
     * 125 s of a 600 s video they seek to 115 and 135; at 0 rewind does nothing, and at the end
     * forward does nothing.
     */
    private void addCustomActionsToPlayer(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
        Drawable backwardIcon = ContextCompat.getDrawable(this,R.drawable.ic_fast_rewind_white_24dp);
        Drawable forwardIcon = ContextCompat.getDrawable(this,R.drawable.ic_fast_forward_white_24dp);

        defPui.setCustomAction1(backwardIcon, view -> {
            if (YSeconds <= 0) {
                return;
            }else{
                youTubePlayer.seekTo(YSeconds - 10);
            }
        });

        defPui.setCustomAction2(forwardIcon, view -> {
            if (YSeconds < TotDuration) {
                youTubePlayer.seekTo(YSeconds + 10);
            }

        });
    }

    /**
     * Entering full screen switches to landscape, shows the chat icon and adds the seek actions
     * again; leaving restores portrait, calls FullScreenHelper and hides the chat icon.
     */
    private void addFullScreenListenerToPlayer(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer yPlayer) {
        youTubePlayerView.addFullscreenListener(new FullscreenListener() {
            @Override
            public void onEnterFullscreen(@NonNull View fullscreenView, @NonNull Function0<Unit> exitFullscreen) {
                mVideo_descr.setVisibility(View.VISIBLE);
                Y_SystemInfo.imgChatPop.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Y_SystemInfo.actionBar.hide();

                if (Y_SystemInfo.G_STS.equalsIgnoreCase("1") && Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.classicneetonlineclasses")) {

                }else {
                    addCustomActionsToPlayer(yPlayer);
                }
            }


            @Override
            public void onExitFullscreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenHelper.exitFullScreen();
                mVideo_descr.setVisibility(View.VISIBLE);
                Y_SystemInfo.imgChatPop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs the roll-number runnable once, which reposts only while v_RUNVIDEO is "ON", and for
     * "LVID" content with chat enabled and lab mode "OFF" starts another 10-second chat poll. This
     * poll has no app-running check; it stops only through vCallIntervalMethod or lab mode.
     */
    public void startShowRollNumberTimer(){

        Y_SystemInfo.v_Runnable.run();

        if (Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID")) {
            if (Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) {
                if (Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Y_SystemInfo.v_vdochatFatchCall = "1";
                            if (!Y_SystemInfo.vCallIntervalMethod.isEmpty() && !Y_SystemInfo.vCallIntervalMethod.equalsIgnoreCase("") && Y_SystemInfo.vCallIntervalMethod != null) {
                                if (Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                                    callOnceApi("1");
                                    handler.postDelayed(this, 10000);
                                }
                            }
                        }
                    }, 1500);
                }
            }

        }
    }

    /**
     * Opens the doubt chat unless v_ACTSERVICE is non-empty and has no "N", in which case an alert
     * is shown; e.g. "Y" alerts, while "YN" or "" opens the chat. Before leaving it stops the
     * video-chat poll and the roll loop and sets the doubt-chat flag.
     */
    public void showChatPop(View view) {
        if (Y_SystemInfo.v_Toast != null) Y_SystemInfo.v_Toast.cancel();
        Y_SystemInfo.context=C2_YoutubePlayVideo.this;
        if(youTubePlayer != null){
            youTubePlayer.pause();
        }

        if(Y_SystemInfo.v_ACTSERVICE != null && !Y_SystemInfo.v_ACTSERVICE.isEmpty() && !Y_SystemInfo.v_ACTSERVICE.equalsIgnoreCase("") && !Y_SystemInfo.v_ACTSERVICE.contains("N")) {
            new Y_SystemInfo().SHOWALERT("System Alert", "Feature not active!");
        }
        else{

            Y_SystemInfo.G_VDOCHATSET="1";
            Y_SystemInfo.v_vdochatFatchCall="";
            Y_SystemInfo.vCallIntervalMethod="";//STOP CHAT API FETCHING
            Y_SystemInfo.v_doubtChatFatchCall="";
            Y_SystemInfo.vCallDoubtIntervalMethod = "1";
            if (Y_SystemInfo.v_Toast != null) Y_SystemInfo.v_Toast.cancel();
            Y_SystemInfo.v_RUNVIDEO ="";
            Intent intent = new Intent(Y_SystemInfo.context, N2_DoubtChat.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        }
    }

    /**
     * Opens the description dialog when v_VideoDesc is non-null and non-empty, pausing the player
     * first; otherwise only a toast is shown.
     */
    public void showVdoDescrPop(View view) {
        Y_SystemInfo.context=C2_YoutubePlayVideo.this;
        if(Y_SystemInfo.v_VideoDesc != null){
            if(youTubePlayer != null){
                youTubePlayer.pause();
            }
            if(!Y_SystemInfo.v_VideoDesc.equalsIgnoreCase("")) {
                Y_SystemInfo.constant_data_file.open_help_dialog(0,"Video");
            }else{
                Toast.makeText(Y_SystemInfo.context, "Video Description not found!",Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(Y_SystemInfo.context, "Video Description not found!",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens the video chat screen; vCallIntervalMethod is cleared and then set to "1", so it ends
     * as "1", while v_RUNVIDEO is cleared to end the roll loop.
     */
    public void showLiveChatPop(View view) {
        Y_SystemInfo.context = C2_YoutubePlayVideo.this;
        if(youTubePlayer != null){
            youTubePlayer.pause();
        }
        Y_SystemInfo.G_VDOCHATSET="1";
        Y_SystemInfo.v_vdochatFatchCall="";
        Y_SystemInfo.vCallIntervalMethod="";//STOP CHAT API FETCHING
        if (Y_SystemInfo.v_Toast != null) Y_SystemInfo.v_Toast.cancel();
        Y_SystemInfo.v_RUNVIDEO ="";
        Y_SystemInfo.v_doubtChatFatchCall="";
        Y_SystemInfo.vCallIntervalMethod = "1";
        Intent intent = new Intent(Y_SystemInfo.context, C2_VideoChat.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        startActivity(intent);

    }

    /**
     * Same permission pattern as VoiceRec: without CAMERA permission it only asks, and a later tap
     * launches the camera.
     */
    public void OpenCamera(View view) {
        if (ContextCompat.checkSelfPermission(C2_YoutubePlayVideo.this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(C2_YoutubePlayVideo.this,
                    new String[]{Manifest.permission.CAMERA}, 1);

        }else{
            dispatchTakePictureIntent();
        }
    }

    /**
     * Deletes every file in <appNM>/AudioPlay, where playMp3 writes its temp files; the folder
     * itself is kept.
     */
    public void deleteAudioPlayFile(){
        try {
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "AudioPlay");
            if (dir.exists()) {
                String[] children = dir.list();
                if (children != null) {
                    for (String child : children) {
                        File f = new File(dir, child);
                        //REMOVE ALL FILES FROM PLAY AUDIO FOLDER
                        if (f != null) {
                            boolean blnd = f.delete();
                            Log.d("delete", String.valueOf(blnd));
                        }

                    }
                }

            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Deletes the recording at the full path rcdfileName, checking only that the Audio folder
     * exists, and clears v_CurrRecorededVoice on success; DeleteVoice reads that cleared value to
     * confirm.
     */
    public void DeleteRecordedAudioPlayFile(String rcdfileName) {
        try {

            File dir = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "Audio");
            if (dir.exists()) {
                File rcdfile = new File(rcdfileName);
                if (rcdfile.exists()) {
                    if (rcdfile.delete()) {
                        Y_SystemInfo.v_CurrRecorededVoice = "";
                    }
                }
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Plays decoded audio bytes by writing them to a temp file in AudioPlay and handing the player
     * its file descriptor. The input stream is closed and the temp file deleted in finally, right
     * after prepare and start.
     */
    public void playMp3(MediaPlayer player, byte[] mp3SoundByteArray) {
        try {
            File dir1 = new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "AudioPlay");
            if(!dir1.exists()){
                boolean nexists = dir1.mkdir();
                Log.d("mkdir", String.valueOf(nexists));
            }
            // create a temp file
            File temp = File.createTempFile("Audio_", "mp3", new File(Environment.getExternalStorageDirectory() + "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/" + "AudioPlay"));
            FileOutputStream fos = new FileOutputStream(temp);
            // write the byte array to the temp file
            fos.write(mp3SoundByteArray);
            fos.close();

            // reset the media player
            player.reset();

            // set resource to temp file
            FileInputStream fis = new FileInputStream(temp);
            try {
                player.setDataSource(fis.getFD());

                // start the media player
                player.prepare();
                player.start();
            } finally {
                fis.close();
                boolean bln=temp.delete();
                Log.d("delete", String.valueOf(bln));
            }
        } catch (IOException exception) {
            Log.e("An error occurred:", exception.toString());
        }
    }

    /**
     * Plays the user's own clip from its path; reset comes first so the shared player can be
     * reused after a chat playback or an earlier preview.
     */
    public void playRecordedMp3(String rcdfileName){
        try {
            mRecoredPlayer.reset();
            mRecoredPlayer.setDataSource(rcdfileName);
            mRecoredPlayer.prepare();
            mRecoredPlayer.setOnCompletionListener(mediaPlayer -> {
                BtnVoicePause.setVisibility(View.GONE);
                BtnVoicePlay.setVisibility(View.VISIBLE);
            });
            mRecoredPlayer.start();
        } catch (IOException e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Adapter over four parallel lists (sender name, date, response, row ID); each row's type and
     * sender are looked up in the shared Y_SystemInfo lists. Its constructor dismisses the shared
     * progress dialog, ending the wait shown by call_api or by a photo send.
     */
    public class CustomAdapter extends BaseAdapter {
        ArrayList<String> arr_vnm, arr_date, arr_rsp, exID;
        private final LayoutInflater inflater;

        public CustomAdapter(ArrayList<String> arr_vnm, ArrayList<String> arr_date, ArrayList<String> arr_rsp, ArrayList<String> exID) {
            this.arr_vnm = arr_vnm;
            this.arr_date = arr_date;
            this.arr_rsp = arr_rsp;
            this.exID = exID;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            try {
                Y_SystemInfo.progressDialog.dismiss();

            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }

        }

        @Override
        public int getCount() {
            // The count comes from arr_vnm, so the other three lists must be at least as long.
            return arr_vnm.size();
        }

        @Override
        public Object getItem(int index) {
            // Returns the position itself, not row data.
            return index;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {
            // A new row view is inflated on every call; the passed-in view is not reused.
            Holder holder = new Holder();
            view = inflater.inflate(R.layout.c2_row_chat_message, null);

            int mvcolor = ContextCompat.getColor(Y_SystemInfo.context, R.color.CHAT_TEACHER_NAME);
            int scolor = ContextCompat.getColor(Y_SystemInfo.context, R.color.CHAT_STUDENT_TXT);

            try {
                holder.resp = view.findViewById(R.id.resp);
                holder.AudioLayout=view.findViewById(R.id.AudioLayout);
                holder.AudioChatPlayImg=view.findViewById(R.id.AudioChatPlayImg);
                holder.AudioCaption=view.findViewById(R.id.AudioCaption);
                String vresp = (String) arr_rsp.get(index);
                String exid = (String) exID.get(index);

                // Only the text before the first ":" is shown, e.g. "Good point: see page 4" shows
                // "Good point"; text without ":" is shown whole.
                String splitstr[] = vresp.split(":");

                holder.AudioLayout.setVisibility(View.GONE);

                //ADD MESSAGE TO LAYOUT

                if (Y_SystemInfo.v_arr_GRESPTYP.get(Y_SystemInfo.v_arr_GID.indexOf(exid)).equalsIgnoreCase("AUDIO") && !vresp.equalsIgnoreCase("")) {
                    holder.AudioLayout.setVisibility(View.VISIBLE);
                    holder.resp.setVisibility(View.GONE);

                    // Sender test: FORID not "0" and not v_mid is labelled "Me" and right-aligned,
                    // otherwise "Teacher" left-aligned. FORID is found through the first row whose
                    // RESPONSE equals this text, so identical responses share the first match's
                    // sender.
                    if (!Y_SystemInfo.v_arr_GFORID.get(Y_SystemInfo.v_arr_GRESPONSE.indexOf(vresp)).equalsIgnoreCase("0") && !Y_SystemInfo.v_arr_GFORID.get(Y_SystemInfo.v_arr_GRESPONSE.indexOf(vresp)).equalsIgnoreCase(Y_SystemInfo.v_mid)) {
                        holder.AudioCaption.setText("Me: ");
                        holder.AudioCaption.setTextColor(scolor);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.RIGHT;
                        holder.AudioLayout.setLayoutParams(params);
                        holder.AudioLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
                    } else {
                        holder.AudioCaption.setText("Teacher: ");
                        holder.AudioCaption.setTextColor(mvcolor);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.LEFT;
                        holder.AudioLayout.setLayoutParams(params);
                        holder.AudioLayout.setBackgroundColor(Color.parseColor("#ffffcc"));
                    }

                    try {
                        view.setId(index);
                        holder.AudioChatPlayImg.setTag(index);
                        // A tap decodes the row's base64 response and toggles btnStop: from 0 it
                        // plays through playMp3, from 1 it stops. Clearing vCallIntervalMethod
                        // first ends the 10-second poll at its next tick.
                        holder.AudioChatPlayImg.setOnClickListener(v -> {
                            int position = (Integer) v.getTag();
                            String selID = (String) exID.get(position);
                            Y_SystemInfo.vCallIntervalMethod = "";
                            byte[] BaudioPlay = Base64.decode(Y_SystemInfo.v_arr_GRESPONSE.get(Y_SystemInfo.v_arr_GID.indexOf(selID)), Base64.DEFAULT);
                            //play the audio message
                            deleteAudioPlayFile();
                            mRecoredPlayer.reset();
                            mRecoredPlayer.stop();
                            if (btnStop == 0) {
                                btnStop = 1;
                                playMp3(mRecoredPlayer, BaudioPlay);
                            } else {
                                btnStop = 0;
                                mRecoredPlayer.pause();
                                mRecoredPlayer.reset();
                                mRecoredPlayer.stop();
                            }
                            // The adapter is rebuilt after each tap.
                            populate_listview();

                        });
                    } catch (Exception e) {
                        Log.e("An error occurred:", e.toString());
                    }


                } else if (!Y_SystemInfo.v_arr_GFORID.get(Y_SystemInfo.v_arr_GRESPONSE.indexOf(vresp)).equalsIgnoreCase("0") && !Y_SystemInfo.v_arr_GFORID.get(Y_SystemInfo.v_arr_GRESPONSE.indexOf(vresp)).equalsIgnoreCase(Y_SystemInfo.v_mid)) {
                    holder.AudioLayout.setVisibility(View.GONE);
                    holder.resp.setVisibility(View.VISIBLE);
                    holder.resp.setText("Me: " + splitstr[0]);
                    holder.resp.setTextColor(scolor);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.RIGHT;
                    holder.resp.setLayoutParams(params);
                    holder.resp.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {

                    holder.resp.setText("Teacher: " + splitstr[0]);
                    holder.resp.setTextColor(mvcolor);
                    holder.AudioLayout.setVisibility(View.GONE);
                    holder.resp.setVisibility(View.VISIBLE);
                    holder.resp.setBackgroundColor(Color.parseColor("#ffffcc"));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.LEFT;
                    holder.resp.setLayoutParams(params);
                }

            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            return view;
        }

        /**
         * Views of one row, filled in getView.
         */
        public class Holder {
            TextView resp;
            LinearLayout AudioLayout;
            ImageView AudioChatPlayImg;
            TextView AudioCaption;
        }

    }

}
