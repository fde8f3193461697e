/*
 * Plays a lesson video in a WebView loaded from G_PLAYERURL and hosts a chat about it, stored in
 * the SQLite table VideoChatResponse and filtered by the selected content id. onCreate loads the
 * page, starts a 60 s roll-number overlay and, when chat is enabled and lab mode is off, a 10 s
 * poll that refreshes the largest stored message id and starts a fetch. Text, fixed strings,
 * recorded audio and camera photos are staged in Y_SystemInfo.VdoChatResp and v_ChatRespTyp before
 * Async_VideoChatResp is constructed. display_data fills shared parallel lists that CustomAdapter
 * renders. The back paths clear the flags that keep both timers rescheduling.
 */
package quavadex.ProgramFiles;

import quavadex.ApiFile.Async_VideoChatResp;
import quavadex.ApiFile.Async_VidoChatFatch;
import quavadex.ApiFile.Helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

public class C2_WebYoutubePlayVideo extends AppCompatActivity {
    /**
     * Request code that marks a WebView file-chooser result; onActivityResult answers the page's
     * pending callback only for this code and sends every other result to show_photo.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 100;

    /**
     * Built with this activity; onExitFullscreen calls its exitFullScreen after the orientation
     * has been set back to portrait.
     */
    private final FullScreenHelper fullScreenHelper = new FullScreenHelper(this);
    /**
     * Created in the player's onReady; addCustomActionsToPlayer adds the skip buttons to it, so
     * that method must not run before onReady.
     */
    DefaultPlayerUiController defPui;
    View btnGoLive;
    String currentPhotoPath;
    private static final int MY_PERMISSION_REQUEST_CODE = 123;
    /**
     * Static toggle shared by every chat row's audio button: 0 means the next tap plays the clip
     * and sets 1, 1 means the next tap stops playback and sets 0. Being static, it keeps its value
     * across list rebuilds and new instances of this screen.
     */
    public static Integer btnStop = 0;
    private WebView webView;
    /**
     * Pending WebView file-chooser callback; it must be answered exactly once, so
     * onShowFileChooser answers an older one with null and onActivityResult clears it after
     * replying.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private String mCameraPhotoPath;
    private Runnable runnable;
    private EditText editTextMsg;
    private View mVideo_descr;
    ImageButton BtnVoiceRec,BtnVoiceStop,BtnVoicePlay,BtnVoicePause,BtnVoiceDelete;
    private File destFile;
    private YouTubePlayerView youTubePlayerView;
    private YouTubePlayer youTubePlayer;
    /**
     * Last playback position and total length in seconds, updated by the player listener and read
     * by the rewind and forward buttons; both start at 0.
     */
    private float YSeconds = 0;
    private float TotDuration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared context and preferences are set first because later steps, including the theme
        // and the network check, read them from Y_SystemInfo.
        Y_SystemInfo.context = this;
        Y_SystemInfo.sharedPreferences = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Y_SystemInfo.v_CurrRecorededVoice = "";
        Y_SystemInfo.constant_data_file.setTheme(Y_SystemInfo.sharedPreferences.getString("ThemeType", ""));
        Y_SystemInfo.actionBar = getSupportActionBar();
        Y_SystemInfo.actionBar.hide();
        Y_SystemInfo.v_ChatRespTyp = "";
        // FLAG_SECURE marks the window as secure so the system blocks screenshots and screen
        // recording; it is skipped only for one package name.
        if (!Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.com"))
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.c2_webyoutubeplayvideo);

        // Unread counts are stored as strings with a default of "0"; any other value must be an
        // integer string because Integer.parseInt runs outside a try here. display_data later
        // compares v_CHATRCNT with v_APPCHATRCNT to choose the chat icon.
        String PRM_CHATRCNT = Y_SystemInfo.sharedPreferences.getString("CHATRCNT", "0");
        String PRM_APPCHATRCNT = Y_SystemInfo.sharedPreferences.getString("APPCHATRCNT", "0");

        Y_SystemInfo.v_CHATRCNT=0;
        Y_SystemInfo.v_APPCHATRCNT=0;
        if (!PRM_CHATRCNT.equals("0")){
            Y_SystemInfo.v_CHATRCNT = Integer.parseInt(PRM_CHATRCNT);
        }
        if (!PRM_APPCHATRCNT.equals("0")){
            Y_SystemInfo.v_APPCHATRCNT = Integer.parseInt(PRM_APPCHATRCNT);
        }
        Y_SystemInfo.v_PAGE = "C2_WebYoutubePlayVideo";
        findViewById(R.id.LiveVideo_chat).setVisibility(View.GONE);

        Y_SystemInfo.messages_view = (ListView) findViewById(R.id.messages_view);
        Y_SystemInfo.messages_view.setTranscriptMode(2);
        Y_SystemInfo.messages_view.setStackFromBottom(false);

        editTextMsg = findViewById(R.id.editTextMsg);
        btnGoLive = findViewById(R.id.btnGoLive);

        BtnVoiceRec = findViewById(R.id.BtnVoiceRec);
        BtnVoiceStop = findViewById(R.id.BtnVoiceStop);
        BtnVoicePlay = findViewById(R.id.BtnVoicePlay);
        BtnVoicePause = findViewById(R.id.BtnVoicePause);
        BtnVoiceDelete = findViewById(R.id.BtnVoiceDelete);

        BtnVoiceRec.setVisibility(View.GONE);
        BtnVoiceStop.setVisibility(View.GONE);
        BtnVoicePlay.setVisibility(View.GONE);
        BtnVoicePause.setVisibility(View.GONE);
        BtnVoiceDelete.setVisibility(View.GONE);

        // G_STS of "1" shows the go-live button; any other value hides it.
        if(Y_SystemInfo.G_STS.equalsIgnoreCase("1")){ //Live Video Play
            btnGoLive.setVisibility(View.VISIBLE);
        }else{
            btnGoLive.setVisibility(View.GONE);
        }

        Y_SystemInfo.SCREENLANDSCAPE=false;
        Y_SystemInfo.mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        Y_SystemInfo.mSwipeRefreshLayout.setColorSchemeResources(R.color.SWIPE1_BLUE, R.color.SWIPE1_GREEN);
        Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
        // Swipe refresh is kept disabled; call_api only uses it to stop the spinner when no
        // network is found.
        Y_SystemInfo.mSwipeRefreshLayout.setEnabled(false);

        webView = findViewById(R.id.yWebView);

        Y_SystemInfo.WebViewUrl_address="";
        // The player URL is copied only when non-empty, so an empty G_PLAYERURL leaves
        // WebViewUrl_address empty and the load below is replaced by a "No data found." toast.
        if(!Y_SystemInfo.G_PLAYERURL.equalsIgnoreCase("") && !Y_SystemInfo.G_PLAYERURL.isEmpty()){
            Y_SystemInfo.WebViewUrl_address=Y_SystemInfo.G_PLAYERURL;
        }


        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                if(!Y_SystemInfo.WebViewUrl_address.equalsIgnoreCase("")) {
                    // Before Android 11 this asks for write-storage permission, which the photo
                    // and audio files under external storage rely on; the WebView is configured
                    // and loaded without waiting for the answer.
                    checkPermission();
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setSupportZoom(false);
                    webSettings.setBuiltInZoomControls(false);
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setLoadsImagesAutomatically(true);
                    webSettings.setUseWideViewPort(true);
                    // Media may start without a user gesture, so the player page can begin
                    // playback as soon as it loads.
                    webSettings.setMediaPlaybackRequiresUserGesture(false);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setAllowFileAccess(true);
                    // Multiple windows are reported as supported, while
                    // ChromeClient.onCreateWindow returns true without creating a WebView and
                    // scripts cannot open windows on their own.
                    webSettings.setSupportMultipleWindows(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

                    final int color = androidx.core.content.ContextCompat.getColor(Y_SystemInfo.context, R.color.SYS_TXTBLACK);
                    webView.setBackgroundColor(color);

                    // Permission requests from the page, such as camera or microphone, are
                    // answered on the UI thread: granted in full only when the requesting origin
                    // matches the player URL's scheme, host and port, denied otherwise.
                    webView.setWebChromeClient(new ChromeClient() {
                        @Override
                        public void onPermissionRequest(final PermissionRequest request) {
                            runOnUiThread(() -> {
                                if (isPlayerOrigin(request.getOrigin())) {
                                    request.grant(request.getResources());
                                } else {
                                    request.deny();
                                }
                            });
                        }
                    });

                    // Form data and the cache, disk files included, are cleared before loading so
                    // the player page is fetched fresh each time this screen opens.
                    webView.clearFormData();
                    webView.clearCache(true);
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    webView.loadUrl(Y_SystemInfo.WebViewUrl_address);
                }else{
                    Toast.makeText(Y_SystemInfo.context, "No data found.", Toast.LENGTH_LONG).show();
                }
            } else {
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        }
        catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }

        TextWatcher watch = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void afterTextChanged(Editable arg0) {
            }
        };

        // Chat polling runs only when G_VDOCHATSET is "1" or "2" and lab mode is OFF. The first
        // tick comes after 1500 ms; each tick that finds the app running and vCallIntervalMethod
        // non-empty calls callOnceApi("1") and reposts itself 10000 ms later. Clearing
        // vCallIntervalMethod, as the back paths and showChatPop do, ends the chain at the next
        // tick.
        if ((Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isRunning_status;
                    isRunning_status = Helper.isAppRunning(C2_WebYoutubePlayVideo.this, Y_SystemInfo.v_package_name);
                    // When the app is no longer running, the interval flag is cleared and the
                    // chain stops without rescheduling.
                    if (!isRunning_status) {
                        Y_SystemInfo.vCallIntervalMethod = "";
                        return;
                    } else {
                        Y_SystemInfo.v_vdochatFatchCall = "1";
                        if (Y_SystemInfo.vCallIntervalMethod != null && !Y_SystemInfo.vCallIntervalMethod.isEmpty() && !Y_SystemInfo.vCallIntervalMethod.equalsIgnoreCase("") && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                            callOnceApi("1");
                            handler.postDelayed(this, 10000);
                        }
                    }
                }
            }, 1500);
        }
        // v_RUNVIDEO of "ON" is what keeps the roll-number runnable rescheduling itself.
        Y_SystemInfo.v_RUNVIDEO = "ON";
        Y_SystemInfo.v_CALLFLAG = 0;
        Y_SystemInfo.v_handlerRoll = new Handler();
        // For one package name the roll number is turned off: v_RUNVIDEO is cleared and a visible
        // toast is cancelled, so the first run below shows nothing and does not reschedule.
        if(Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.classicneetonlineclasses")){
            Y_SystemInfo.v_RUNVIDEO = "";
            if (Y_SystemInfo.v_Toast != null) {
                Y_SystemInfo.v_Toast.cancel();
            }
            if (Y_SystemInfo.v_Runnable != null) {
                Y_SystemInfo.v_handlerRoll.removeCallbacks(Y_SystemInfo.v_Runnable);
            }
        }
        // Runs once immediately, then every 60000 ms while the app is running and v_RUNVIDEO is
        // "ON"; clearing v_RUNVIDEO or removing it from v_handlerRoll, as gotoBack and
        // onBackPressed do, stops it. It is kept in Y_SystemInfo so startShowRollNumberTimer and
        // the back paths reach the same instance.
        Y_SystemInfo.v_Runnable = new Runnable() {
            @Override
            public void run() {
                boolean isRunning_status;
                isRunning_status = Helper.isAppRunning(C2_WebYoutubePlayVideo.this, Y_SystemInfo.v_package_name);
                if (isRunning_status && Y_SystemInfo.v_RUNVIDEO.equalsIgnoreCase("ON")) {
                    String message = "";
                    int toast_duration = 1;
                    showRollNumber(message, toast_duration);
                    Y_SystemInfo.v_handlerRoll.postDelayed(this, 60000);
                }
            }
        };
        Y_SystemInfo.v_Runnable.run();


        mVideo_descr = findViewById(R.id.video_descr);
        Y_SystemInfo.imgChatPop= (ImageButton) findViewById(R.id.imgChatPop);
        ImageButton imgDescPop = (ImageButton) findViewById(R.id.imgDescPop);

        // The description button stays visible; the chat icon starts hidden and is shown below
        // only when chat is enabled.
        mVideo_descr.setVisibility(View.VISIBLE);
        Y_SystemInfo.imgChatPop.setVisibility(View.GONE);


        try {
            // The database is opened or created privately as eduapp_database, and the table is
            // created if missing, before display_data or getMaxId query it.
            Y_SystemInfo.sqLiteDatabase = Y_SystemInfo.context.openOrCreateDatabase("eduapp_database", MODE_PRIVATE, null);
        }
        catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }


        // One row per chat message; GVID holds the content id that display_data and getMaxId
        // filter by, and MAXID and CHATRCNT are declared as integers but read back as strings and
        // parsed.
        Y_SystemInfo.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS VideoChatResponse(ID INTEGER, GVID VARCHAR, FLAG VARCHAR, ASSDATE VARCHAR, TIMESTMP VARCHAR, FORID VARCHAR, SMID VARCHAR, FNM VARCHAR, SNM VARCHAR, RESPONSE VARCHAR, MSG VARCHAR, LOGERR VARCHAR, RESPACCPT VARCHAR, TYP VARCHAR, QUIZQNO VARCHAR, CHATRCNT INTEGER, MAXID INTEGER, response_data VARCHAR);");

        Handler handler = new Handler();
        // Rows are loaded and the chat icon shown only when G_VDOCHATSET is "1" or "2" and lab
        // mode is OFF; in every other case the icon stays hidden and no rows are read.
        if( !(Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) || !Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")){
            Y_SystemInfo.imgChatPop.setVisibility(View.GONE);
        } else {
            display_data();
            Y_SystemInfo.imgChatPop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares scheme and host case-insensitively and ports after filling in defaults. Example: a
     * player URL with scheme https, host h and no explicit port matches an origin with https, host
     * H and port 443, but not one on http or on port 8443. A null origin, or a player URL without
     * scheme or host, never matches.
     */
    private boolean isPlayerOrigin(Uri origin) {
        Uri player = Uri.parse(Y_SystemInfo.WebViewUrl_address);
        return origin != null && player.getScheme() != null && player.getHost() != null
                && player.getScheme().equalsIgnoreCase(origin.getScheme())
                && player.getHost().equalsIgnoreCase(origin.getHost())
                && portOf(player) == portOf(origin);
    }

    /**
     * Returns the explicit port, or, when getPort gives -1, 443 for https and 80 for any other
     * scheme.
     */
    private static int portOf(Uri uri) {
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }

    private void checkPermission() {
        // From Android 11 (VERSION_CODES.R) no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return;
        }

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, a dialog explains the need and
            // requests only if OK is tapped; Cancel requests nothing.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Write external storage permission is required.");
                builder.setTitle("Please grant permission");
                builder.setPositiveButton("OK", (dialog, which) -> {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSION_REQUEST_CODE
                    );
                });
                builder.setNeutralButton("Cancel", null);
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSION_REQUEST_CODE
                );
            }
        }
    }

    /**
     * The back key is intercepted only when the web view has history: it then goes back a page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The function used to return the activity from context
     *
     * @param context context of the activity
     * @return Activity from context
     */
    public Activity getActivity(Context context) {
        // Walks the ContextWrapper chain through getBaseContext until an Activity is found.
        // Example: a wrapper around a wrapper around this activity returns the activity after two
        // steps; null, or a context that is not a ContextWrapper, gives null.
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }

    /**
     * The function used to initialize youtube view
     */
    private void initYouTubePlayerView() {

        // Observing the lifecycle lets the player view follow the activity's lifecycle events
        // without manual calls.
        getLifecycle().addObserver(youTubePlayerView);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer initializedYouTubePlayer) {
                // All UI setup happens in onReady because the controller needs the initialized
                // player; the custom UI replaces the default one only after these options are set.
                defPui = new DefaultPlayerUiController(youTubePlayerView, initializedYouTubePlayer);
                defPui.showYouTubeButton(false); // disable youtube button
                defPui.showBufferingProgress(true); // set loading in video status
                defPui.showCurrentTime(true); // show current time
                defPui.showDuration(true); // show duration time
                defPui.showFullscreenButton(false); // hide full screen button by default
                defPui.showMenuButton(false); // disable menu button
                defPui.showUi(true); // show/hide controls
                defPui.showPlayPauseButton(true); // show play and pause buttons
                defPui.enableLiveVideoUi(false); //disable LiveVideoUi

                // Live mode applies only when G_STS is "1" for one package name: the seek bar is
                // hidden, live UI is on and the skip buttons are not added, either here or on
                // entering full screen.
                if (Y_SystemInfo.G_STS.equalsIgnoreCase("1") && Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.classicneetonlineclasses")) { //Live Video Play
                    defPui.showSeekBar(false); // hide seek bar
                    defPui.enableLiveVideoUi(true); //enable LiveVideoUi
                } else {
                    defPui.showSeekBar(true); // show seek bar
                }


                defPui.showVideoTitle(false); // disable video title

                youTubePlayerView.setCustomPlayerUi(defPui.getRootView());

                // Loads v_videoId from 0 seconds; the full-screen listener is attached only once
                // the player is ready.
                initializedYouTubePlayer.loadVideo(Y_SystemInfo.v_videoId, 0);
                addFullScreenListenerToPlayer(initializedYouTubePlayer);

                if (!(Y_SystemInfo.G_STS.equalsIgnoreCase("1") && Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.classicneetonlineclasses"))) { //not a Live Video Play
                    addCustomActionsToPlayer(initializedYouTubePlayer);
                }


            }

            @Override
            public void onCurrentSecond(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float CSeconds) {
                // Called as playback progresses; the skip buttons read this value, so before the
                // first update YSeconds is 0 and rewind does nothing.
                YSeconds=CSeconds;
            }

            @Override
            public void onVideoDuration(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float duration) {
                TotDuration=duration;
            }

        });

    }

    private void showRollNumber(String message, int toast_duration) {
        try {
            // The message argument is replaced: it becomes the REFID padded with two spaces on
            // each side when both v_sname and REFID are non-empty, else an empty string. Example:
            // REFID R7 gives "  R7  ".
            message = "";
            if (Y_SystemInfo.v_sname.equalsIgnoreCase("") || Y_SystemInfo.v_sname.isEmpty() || Y_SystemInfo.v_sname == null || Y_SystemInfo.v_REFID.equalsIgnoreCase("") || Y_SystemInfo.v_REFID.isEmpty() || Y_SystemInfo.v_REFID == null) {
                message = "";
            } else {
                message = message + "  " + Y_SystemInfo.v_REFID + "  ";
            }
            // The text goes to show_ad_hoc_toast on a fresh Y_SystemInfo instance along with the
            // overlay TextView from this layout; any error, such as a null v_sname, is only
            // logged.
            TextView toastTextView = (TextView) findViewById(R.id.ad_hoc_toast_textview);
            Y_SystemInfo ex2 = new Y_SystemInfo ();
            ex2.show_ad_hoc_toast(toastTextView, message);


        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * The function used to handle entering and exiting full screen
     */
    private void addFullScreenListenerToPlayer(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer yPlayer) {
        // Entering full screen turns the screen to landscape, shows the description and chat icon,
        // hides the action bar and, outside live mode, adds the skip buttons again. Exiting turns
        // back to portrait, lets fullScreenHelper restore the window and hides the chat icon.
        youTubePlayerView.addFullscreenListener(new FullscreenListener() {

            @Override
            public void onEnterFullscreen(View fullscreenView, Function0<Unit> exitFullscreen) {
                mVideo_descr.setVisibility(View.VISIBLE);
                Y_SystemInfo.imgChatPop.setVisibility(View.VISIBLE);

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                Y_SystemInfo.actionBar.hide();


                if (!(Y_SystemInfo.G_STS.equalsIgnoreCase("1") && Y_SystemInfo.v_package_name.equalsIgnoreCase("eduapplet.classicneetonlineclasses"))) { //not a Live Video Play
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
     * The method called to add custom action controls to player
     *
     * @param youTubePlayer your youtube player
     */
    private void addCustomActionsToPlayer(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {

        // Both buttons jump 10 s using the YSeconds and TotDuration values kept by the player
        // listener. Example: at 30 s of a 120 s video, rewind seeks to 20 and forward to 40.
        // Rewind is ignored at 0 or before, forward once YSeconds reaches TotDuration; until the
        // duration arrives TotDuration is 0, so forward does nothing.
        Drawable drawableP10 = ContextCompat.getDrawable(this, R.drawable.ic_fast_rewind_white_24dp);
        Drawable drawableN10 = ContextCompat.getDrawable(this, R.drawable.ic_fast_forward_white_24dp);


        defPui.setCustomAction1(drawableP10, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(YSeconds<=0){
                    return;
                }
                youTubePlayer.seekTo(YSeconds-10);
            }
        });

        defPui.setCustomAction2(drawableN10, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(YSeconds<TotDuration){
                    youTubePlayer.seekTo(YSeconds+10);
                }
            }
        });

    }

    public void startShowRollNumberTimer()
    {
        // Shows the roll number now; it reschedules only if v_RUNVIDEO is still "ON".
        Y_SystemInfo.v_Runnable.run();

        // A second chat poll starts only for content type LVID with chat enabled and lab mode OFF:
        // first tick after 1500 ms, then every 10000 ms while vCallIntervalMethod is non-empty and
        // lab mode stays OFF. Unlike the poll in onCreate it does not check whether the app is
        // running, and it sets v_vdochatFatchCall on every tick, including the one that stops.
        if(Y_SystemInfo.v_selTyp.equalsIgnoreCase("LVID") && (Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("1") || Y_SystemInfo.G_VDOCHATSET.equalsIgnoreCase("2")) && Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Y_SystemInfo.v_vdochatFatchCall="1";

                    if (Y_SystemInfo.vCallIntervalMethod == null || Y_SystemInfo.vCallIntervalMethod.isEmpty() || Y_SystemInfo.vCallIntervalMethod.equalsIgnoreCase("") || !Y_SystemInfo.v_LABMODE.equalsIgnoreCase("OFF")) {
                        return;
                    } else {
                        callOnceApi("1");
                        handler.postDelayed(this, 10000);
                    }
                }
            }, 1500);
        }
    }

    public void showChatPop (   final  View  view) {
        // Cancels the roll-number toast and pauses the player before deciding; v_ACTSERVICE blocks
        // the feature when it is non-empty and contains no "N". Example: "YY" shows the alert,
        // "YN" opens the chat, and null or empty also opens it.
        if (Y_SystemInfo.v_Toast != null) {
            Y_SystemInfo.v_Toast.cancel();
        }
        Y_SystemInfo.context = this;
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        if ((Y_SystemInfo.v_ACTSERVICE != null) && (!Y_SystemInfo.v_ACTSERVICE.isEmpty()) && (!Y_SystemInfo.v_ACTSERVICE.contains("N"))) {
            Y_SystemInfo ex1 = new Y_SystemInfo ();
            ex1.SHOWALERT("System Alert", "Feature not active!");
            return;
        } else {
            // Before opening N2_DoubtChat the video poll flag is cleared so its chain stops at the
            // next tick, the doubt-chat flag is set to "1", and v_RUNVIDEO is cleared so the roll
            // number stops rescheduling.
            Y_SystemInfo.G_VDOCHATSET = "1";
            Y_SystemInfo.v_vdochatFatchCall = "";
            Y_SystemInfo.vCallIntervalMethod = "";
            Y_SystemInfo.v_doubtChatFatchCall = "";
            Y_SystemInfo.vCallDoubtIntervalMethod="1";
            if (Y_SystemInfo.v_Toast != null) {Y_SystemInfo.v_Toast.cancel();}

            Y_SystemInfo.v_RUNVIDEO = "";
            Intent i = null;
            i = new Intent(Y_SystemInfo.context, N2_DoubtChat.class);
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(i);
        }
    }

    public void showVdoDescrPop (   final  View  view) {
        Y_SystemInfo.context = this;
        // A null or empty v_VideoDesc gives the same toast; the player is paused whenever
        // v_VideoDesc is non-null, and a non-empty one opens the shared help dialog in its Video
        // mode.
        if (Y_SystemInfo.v_VideoDesc != null) {
            if (youTubePlayer != null) {
                youTubePlayer.pause();
            }

            if (!Y_SystemInfo.v_VideoDesc.equalsIgnoreCase("")) {
                Y_SystemInfo.constant_data_file.open_help_dialog(0, "Video");
            } else {
                Toast.makeText(Y_SystemInfo.context, "Video Description not found!", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(Y_SystemInfo.context, "Video Description not found!", Toast.LENGTH_LONG).show();
        }
    }

    public void showLiveChatPop (   final  View  view) {
        Y_SystemInfo.context = this;

        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }

        // Same hand-off as showChatPop without the v_ACTSERVICE check: vCallIntervalMethod is
        // cleared and then set to "1", which keeps a running 10 s poll's condition met, the
        // doubt-chat fetch flag is cleared, and C2_VideoChat is opened.
        Y_SystemInfo.G_VDOCHATSET = "1";
        Y_SystemInfo.v_vdochatFatchCall = "";
        Y_SystemInfo.vCallIntervalMethod = "";

        if (Y_SystemInfo.v_Toast != null) {Y_SystemInfo.v_Toast.cancel();}

        Y_SystemInfo.v_RUNVIDEO = "";
        Y_SystemInfo.v_doubtChatFatchCall = "";
        Y_SystemInfo.vCallIntervalMethod = "1";

        Intent i = null;
        i = new Intent(Y_SystemInfo.context, C2_VideoChat.class);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        startActivity(i);
    }

    /**
     * Stops chat polling and the roll number, then opens the screen for v_HOMESECTION (course list
     * by default) and finishes this one.
     */
    public void gotoBack(final View view) {
        // The handler is created if missing only so removeCallbacks can be called;
        // super.onBackPressed runs before the target screen starts, and finish ends this one in
        // every branch.
        if (Y_SystemInfo.v_Toast != null) {
            Y_SystemInfo.v_Toast.cancel();
        }
        Y_SystemInfo.vCallIntervalMethod = "";
        Y_SystemInfo.v_RUNVIDEO = "";
        if (Y_SystemInfo.v_handlerRoll == null) {
            Y_SystemInfo.v_handlerRoll = new Handler();
        }
        Y_SystemInfo.v_handlerRoll.removeCallbacks(Y_SystemInfo.v_Runnable);
        super.onBackPressed();

        if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
            startActivity(new Intent(C2_WebYoutubePlayVideo.this, C1_Video.class));
        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("PACKAGE")) {
            startActivity(new Intent(C2_WebYoutubePlayVideo.this, P1_Package.class));
        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LIVESESSION")) {
            startActivity(new Intent(C2_WebYoutubePlayVideo.this, D1_LiveSession.class));
        } else {
            startActivity(new Intent(C2_WebYoutubePlayVideo.this, U1_Course.class));
        }
        finish();
    }

    public class ChromeClient extends WebChromeClient {

        /**
         * Reports the new-window request as handled without creating or sending a WebView.
         */
        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // An older pending callback gets null, which the WebView reads as a cancelled chooser,
            // before the new one is stored.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            // A camera intent is offered only when a camera app resolves and a target file could
            // be created; mCameraPhotoPath then holds a file: URI string that onActivityResult
            // returns when the result carries no data.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }

            // The main choice opens content of type application/pdf; the camera intent, if any, is
            // added as an extra initial choice in the chooser titled PDF Chooser.
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("application/pdf");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "PDF Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // Returning true tells the WebView the chooser was taken over, so mFilePathCallback
            // must later be answered in onActivityResult.
            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
            return true;
        }
    }


    static final int REQUEST_TAKE_PHOTO = 1;
    public void OpenCamera(final View view) {
        // Without camera permission it only requests it under REQUEST_TAKE_PHOTO and does not
        // start the camera in this call.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO);
        } else {
            dispatchTakePictureIntent();
        }
    }
    /**
     * Picture shown in the preview dialog and encoded when Send is tapped; show_photo overwrites
     * it with the decoded file.
     */
    Bitmap photo = null;

    /**
     * A file-chooser result (code 100) answers the page's pending callback with the picked file,
     * or with the photo taken into mCameraPhotoPath. Every other result goes to show_photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK a data URI wins over the camera path; any other result code leaves
        // results null, which the WebView treats as cancel. Clearing the callback afterwards lets
        // the next chooser start cleanly.
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (data != null && data.getDataString() != null) {
                    results = new Uri[]{Uri.parse(data.getDataString())};
                } else if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            }
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
            return;
        }
        show_photo(data, requestCode);

    }

    private File createImageFile() throws IOException {
        // The name prefix is IMG- followed by the current time in milliseconds; createTempFile
        // appends its own random part and the .jpg suffix.
        String mFileName= "";

        mFileName = "IMG-" + System.currentTimeMillis();

        File storageDir_ImagesTemp = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp");
        File storageDir = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
        // mkdir creates one level only, so the folder named by the appNM preference is made before
        // its ImagesTemp child; results are only logged.
        if (!storageDir.exists()) { Log.d("mkdir", String.valueOf(storageDir.mkdir())); }
        storageDir_ImagesTemp = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp");
        if (!storageDir_ImagesTemp.exists()) { Log.d("mkdir", String.valueOf(storageDir_ImagesTemp.mkdir())); }
        // Remember the path so show_photo can find the picture
        File image = File.createTempFile(
                mFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir_ImagesTemp      /* directory */
        );
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app gets a content URI from FileProvider with the authority package
                // name plus .provider; the result arrives in onActivityResult under
                // REQUEST_TAKE_PHOTO and goes to show_photo, which finds the file through
                // currentPhotoPath.
                Uri photoURI = FileProvider.getUriForFile(this,
                        Y_SystemInfo.v_package_name + ".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    void show_photo(final Intent data, int requestCode) {
        try {
            // Builds a full-screen preview of the picture at currentPhotoPath. The file is moved
            // from ImagesTemp to Images, its name kept in v_chatTempImgNm, downscaled by
            // decodeFile and then copied into ChatImages. Only for requestCode 1
            // (REQUEST_TAKE_PHOTO) is the dialog shown and Send armed.
            final Dialog dialog_show_img = new Dialog(Y_SystemInfo.context);
            dialog_show_img.setContentView(R.layout.c2_videophoto_preview);
            dialog_show_img.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final Button share_btn = (Button) dialog_show_img.findViewById(R.id.share_btn);
            share_btn.setText("Send");
            ImageView image_view = (ImageView) dialog_show_img.findViewById(R.id.imageView1);
            try {
                if (data != null){
                    // A thumbnail in the result's data extra is read first, but decodeFile below
                    // replaces it with the full picture.
                    photo = (Bitmap) data.getExtras().get("data");
                }
                File sourceFile = new File(currentPhotoPath);
                // The destination swaps the ImagesTemp folder name in the path for Images;
                // copyFile deletes its source after copying, so this is a move.
                destFile = new File(currentPhotoPath.replace("ImagesTemp", "Images"));

                try {
                    File storageDir = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Images");
                    if (!storageDir.exists()) { Log.d("mkdir", String.valueOf(storageDir.mkdir())); }
                    copyFile(sourceFile, destFile);
                    Y_SystemInfo.v_chatTempImgNm=destFile.getName();
                } catch (IOException e) {
                    Log.e("An error occurred:", e.toString());
                }

                // decodeFile also rewrites destFile with the scaled JPEG, so the copy made next
                // into ChatImages is the scaled version.
                photo = decodeFile(destFile);
                image_view.setImageBitmap(photo);

                // Copy the image into ChatImages
                try {
                    File storageDir1 = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ChatImages");
                    if (!storageDir1.exists()) { Log.d("mkdir", String.valueOf(storageDir1.mkdir())); }
                    // Same name as the Images copy with the folder swapped for ChatImages; because
                    // copyFile deletes its source, the Images copy is removed here and only the
                    // ChatImages file remains.
                    File destFileChatImages = new File(currentPhotoPath.replace("ImagesTemp", "ChatImages"));
                    copyFile(destFile, destFileChatImages);
                } catch (Exception e) {
                    Log.e("An error occurred:", e.toString());
                }

                share_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Send encodes the shown bitmap as Base64 with spaces removed, stages it
                        // as an IMG response, deletes the Images and ImagesTemp folders, hands off
                        // to Async_VideoChatResp and then starts a fetch through callOnceApi("1").
                        if (requestCode == 1) {
                            dialog_show_img.dismiss();
                            Y_SystemInfo.v_base64_img = Y_SystemInfo.constant_data_file.getEncoded64DoubtsImageStringFromBitmap(photo);
                            Y_SystemInfo.v_base64_img = Y_SystemInfo.v_base64_img.replace(" ", "");
                            Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                            Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                            Y_SystemInfo.VdoChatResp = Y_SystemInfo.v_base64_img;
                            Y_SystemInfo.v_ChatRespTyp = "IMG";

                            DeleteChatImageFiles();

                            new Async_VideoChatResp();

                            callOnceApi("1");
                        }

                    }
                });


            } catch (Exception ex) {
                Log.e("An error occurred:", ex.toString());
            }
            // The dialog appears only when an image was actually set; after an error earlier in
            // the method the view stays empty and nothing is shown.
            if (requestCode == 1){
                if (image_view.getDrawable() != null) {
                    dialog_show_img.show();
                }
            }


        } catch (Exception error) {
            Log.e("An error occurred:", error.toString());
        }
    }

    /**
     * Renames ChatImages/v_chatTempImgNm to the given name and then clears v_chatTempImgNm, but
     * only when the folder exists; a missing source file skips the rename yet still clears the
     * name. A null or empty v_chatTempImgNm does nothing.
     */
    public void RenameChatImage(String newChatimgNm) {
        try {
            if (Y_SystemInfo.v_chatTempImgNm != null && !Y_SystemInfo.v_chatTempImgNm.isEmpty()) {
                File storageDir_Rename = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ChatImages");
                if (storageDir_Rename.exists()) {
                    File from = new File(storageDir_Rename, Y_SystemInfo.v_chatTempImgNm);
                    File to = new File(storageDir_Rename, newChatimgNm);
                    if (from.exists()) {
                        Log.d("renameTo", String.valueOf(from.renameTo(to)));
                    }
                    Y_SystemInfo.v_chatTempImgNm = "";
                }
            }
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    public void DeleteChatImageFiles() {
        try {
            // Deletes the files inside Images and then ImagesTemp, then each folder; File.delete
            // removes a folder only when it is empty, so a subfolder keeps its parent. Results are
            // only logged.
            File storageDir_Delete = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Images");
            if (storageDir_Delete.isDirectory()) {
                String[] children = storageDir_Delete.list();
                if (children != null) {
                    for (String child : children) {
                        Log.d("delete", String.valueOf(new File(storageDir_Delete, child).delete()));
                    }
                }
                Log.d("delete", String.valueOf(storageDir_Delete.delete()));
            }
            storageDir_Delete = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/ImagesTemp");
            if (storageDir_Delete.isDirectory()) {
                String[] children = storageDir_Delete.list();
                if (children != null) {
                    for (String child : children) {
                        Log.d("delete", String.valueOf(new File(storageDir_Delete, child).delete()));
                    }
                }
                Log.d("delete", String.valueOf(storageDir_Delete.delete()));
            }
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Two passes: the first reads only the size through inJustDecodeBounds, the second decodes
     * with a power-of-two inSampleSize so the larger side ends at about 1024 pixels or less.
     */
    private Bitmap decodeFile(File f) {
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
        } catch (IOException e) {
            Log.e("An error occurred:", e.toString());
        }

        int scale = 1;
        // scale = 2^ceil(log(1024/max)/log(0.5)). Example: max 3000 gives a ratio of about 1.55,
        // ceil 2, scale 4, so about 750 pixels; max 2048 gives exactly 1, scale 2, 1024 pixels.
        // Sides of 1024 or less keep scale 1.
        if (o.outHeight > 1024 || o.outWidth > 1024) {
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(1024 /
                    (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        try {
            FileInputStream fis = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (IOException e) {
            Log.e("An error occurred:", e.toString());
        }
        try {
            // The result overwrites the file in the field destFile, which show_photo sets to the
            // same file, at JPEG quality 100; when bitmap is null the stream is still opened and
            // closed, leaving that file empty.
            FileOutputStream out = new FileOutputStream(destFile);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        return bitmap;
    }

    private void copyFile(File sourceFile, File destFile) throws IOException {
        // Copies the whole file with one transferFrom and then deletes the source, making it a
        // move; a missing source does nothing and throws nothing.
        if (sourceFile.exists()) {
            FileChannel source = new FileInputStream(sourceFile).getChannel();
            FileChannel destination = null;
            try {
                destination = new FileOutputStream(destFile).getChannel();
                if (destination != null && source != null) {
                    destination.transferFrom(source, 0, source.size());
                }
                if (source != null) {
                    Log.d("delete", String.valueOf(sourceFile.delete()));
                }
            } finally {
                source.close();
                if (destination != null) {
                    destination.close();
                }
            }

        }
    }


    /**
     * If recording is still running (Stop visible), it is finished first: the recorder is stopped
     * and released, the file is Base64-encoded into VdoChatResp, the type becomes AUDIO and the
     * file is deleted. A non-empty v_ChatRespTyp then sends the staged payload; otherwise the text
     * box content is sent after firing its Done editor action.
     */
    public void sendMessage(final View view) {
        BtnVoicePlay.setVisibility(View.GONE);
        BtnVoicePause.setVisibility(View.GONE);
        BtnVoiceDelete.setVisibility(View.GONE);
        if(BtnVoiceStop.getVisibility()== View.VISIBLE){
            BtnVoiceStop.setVisibility(View.GONE);
            BtnVoiceRec.setVisibility(View.VISIBLE);
            BtnVoicePlay.setVisibility(View.GONE);
            BtnVoicePause.setVisibility(View.GONE);
            BtnVoiceDelete.setVisibility(View.GONE);
            Y_SystemInfo.recorder.stop();
            Y_SystemInfo.recorder.release();
            Y_SystemInfo.VdoChatResp = getEncoded64AudioStringFromAudio();
            Y_SystemInfo.v_ChatRespTyp = "AUDIO";
            DeleteRecordedAudioPlayFile(Y_SystemInfo.v_CurrRecorededVoice);
        }
        String Msg="";
        if(Y_SystemInfo.v_ChatRespTyp != null && !Y_SystemInfo.v_ChatRespTyp.isEmpty()){
            Msg = Y_SystemInfo.VdoChatResp;
        }else{
            editTextMsg.onEditorAction(EditorInfo.IME_ACTION_DONE);
            Msg = editTextMsg.getText().toString();
        }
        // An empty payload only shows a toast. A non-empty one is trimmed into VdoChatResp, handed
        // to Async_VideoChatResp, the text box cleared and a fetch started; v_ChatRespTyp keeps
        // its value after sending.
        if (!Msg.isEmpty()) {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.VdoChatResp = Msg.trim();
                new Async_VideoChatResp();
                editTextMsg.getText().clear();
                callOnceApi("1");
            } else {
                Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
            }
        } else {
            Toast.makeText(Y_SystemInfo.context, "Type a message!", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Clears the response type, stages a fixed Unicode escape string as the message and sends it
     * like a text message; the two methods below differ only in the string they send.
     */
    public void sendHand(final View view) {
        Y_SystemInfo.v_ChatRespTyp = "";
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
            Y_SystemInfo.VdoChatResp = "\uD83D\uDD90\uFE0F";
            new Async_VideoChatResp();
            callOnceApi("1");
        } else {
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
        }
    }
    public void sendThumbsUp(final View view) {
        Y_SystemInfo.v_ChatRespTyp = "";
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
            Y_SystemInfo.VdoChatResp = "\uD83D\uDC4D";
            new Async_VideoChatResp();
            callOnceApi("1");
        } else {
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
        }
    }
    public void sendThumbsDown(final View view) {
        Y_SystemInfo.v_ChatRespTyp = "";
        if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
            Y_SystemInfo.VdoChatResp = "\uD83D\uDC4E";
            new Async_VideoChatResp();
            callOnceApi("1");
        } else {
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
        }
    }

    /**
     * Only "audio" yields a name: the Audio folder under the appNM folder, then
     * yyyyMMdd-Ahhmmss.mp3 from the current time, with hh the 12-hour hour. Any other type returns
     * an empty string. The result is also stored in v_media_path, which VoiceRec uses as the
     * recorder's output and the encoder reads back.
     */
    public String getFileName(String vtype) {
        String fname = "";
        try {
            Calendar m_Cal;
            m_Cal = Calendar.getInstance();
            SimpleDateFormat formatterDate = new SimpleDateFormat("yyyyMMdd", Locale.US);
            SimpleDateFormat formatterTime = new SimpleDateFormat("hhmmss", Locale.US);
            File storageDir = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", ""));
            if (!storageDir.exists()) { Log.d("mkdir", String.valueOf(storageDir.mkdir())); }

            if (vtype.equalsIgnoreCase("audio")) {
                File storageDir_audio = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Audio");
                if (!storageDir_audio.exists()) { Log.d("mkdir", String.valueOf(storageDir_audio.mkdir())); }
                fname = storageDir_audio + "/" + formatterDate.format(m_Cal.getTime()) + "-A" + formatterTime.format(m_Cal.getTime()) + ".mp3";
            }
            Y_SystemInfo.v_media_path = fname;
        }
        catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
        Log.d("aaa", fname);
        return fname;
    }

    /**
     * Reads the file at v_media_path in 1024-byte chunks into memory and returns it as Base64 with
     * default flags, line breaks included; any failure returns an empty string.
     */
    public String getEncoded64AudioStringFromAudio() {
        String mauioPath = Y_SystemInfo.v_media_path;
        String encodedString = "";
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            FileInputStream inputStream = new FileInputStream(mauioPath);

            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            byte[] audioBytes = outputStream.toByteArray();

            // Encode the audio bytes using Base64
            encodedString = Base64.encodeToString(audioBytes, Base64.DEFAULT);

        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
        return encodedString;
    }

    public void VoiceRec(final View view) {
        try {
            // Without microphone permission only a request is made and nothing is recorded in this
            // call. Otherwise the type is set to AUDIO, only Stop stays visible and a new shared
            // recorder is configured; the output file must be set before prepare, and prepare must
            // come before start.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                Y_SystemInfo.v_ChatRespTyp = "AUDIO";
                BtnVoiceRec.setVisibility(View.GONE);
                BtnVoiceStop.setVisibility(View.VISIBLE);
                BtnVoicePlay.setVisibility(View.GONE);
                BtnVoicePause.setVisibility(View.GONE);
                BtnVoiceDelete.setVisibility(View.GONE);
                Y_SystemInfo.recorder = new MediaRecorder();
                Y_SystemInfo.recorder.setAudioSource(1);
                Y_SystemInfo.recorder.setOutputFormat(2);
                Y_SystemInfo.recorder.setAudioEncoder(3);
                Y_SystemInfo.recorder.setAudioEncodingBitRate(16);
                Y_SystemInfo.recorder.setAudioSamplingRate(44100);
                // getFileName both returns the path and stores it in v_media_path, so
                // v_CurrRecorededVoice and the recorder output name the same file.
                Y_SystemInfo.v_CurrRecorededVoice = getFileName("audio");
                Y_SystemInfo.recorder.setOutputFile(Y_SystemInfo.v_media_path);
                Y_SystemInfo.recorder.prepare();
                Y_SystemInfo.recorder.start();
            }
        }catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }
    /**
     * Stops and releases the recorder, then encodes the file into VdoChatResp so a later
     * sendMessage sends it; the file stays for playback until deleted. The buttons switch to
     * Record, Play and Delete.
     */
    public void VoiceStop(final View view) {
        try{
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
        }catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }
    /**
     * Plays v_CurrRecorededVoice through the shared mRecoredPlayer; the completion listener set in
     * playRecordedMp3 swaps Pause back to Play.
     */
    public void VoicePlay(final View view) {
        try {
            BtnVoicePlay.setVisibility(View.GONE);
            BtnVoicePause.setVisibility(View.VISIBLE);
            BtnVoiceDelete.setVisibility(View.VISIBLE);

            if (Y_SystemInfo.v_media_path != null) {
                playRecordedMp3(Y_SystemInfo.v_CurrRecorededVoice);
            }
        }catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }
    /**
     * Pauses mRecoredPlayer and shows Play again; an error from the player is only logged.
     */
    public void VoicePause(final View view) {
        try{
            BtnVoicePlay.setVisibility(View.VISIBLE);
            BtnVoicePause.setVisibility(View.GONE);
            BtnVoiceDelete.setVisibility(View.VISIBLE);
            mRecoredPlayer.pause();
        }catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }
    /**
     * Clears the type so sendMessage falls back to text, stops playback and deletes the recorded
     * file; the toast appears only when deletion succeeded, which is when v_CurrRecorededVoice is
     * cleared.
     */
    public void DeleteVoice(final View view) {
        Y_SystemInfo.v_ChatRespTyp = "";
        BtnVoicePlay.setVisibility(View.GONE);
        BtnVoicePause.setVisibility(View.GONE);
        BtnVoiceDelete.setVisibility(View.GONE);
        mRecoredPlayer.stop();

        DeleteRecordedAudioPlayFile(Y_SystemInfo.v_CurrRecorededVoice);

        if(Y_SystemInfo.v_CurrRecorededVoice.equalsIgnoreCase("")){
            Toast.makeText(Y_SystemInfo.context, "Media Deleted.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * "0" only starts a fetch; any other value marks it as an interval fetch and first refreshes
     * v_MAXCHATID from the table. Without network nothing happens.
     */
    public void callOnceApi(String intervalFetCall) {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                if (intervalFetCall.equalsIgnoreCase("0")) {
                    call_api();
                } else { //Interval call
                    Y_SystemInfo.v_vdochatFatchCall = "1";
                    getMaxId();
                    call_api();
                }
            }
        }catch (Exception err){
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Reads every MAXID stored for the selected content and keeps the largest, or 0 when there are
     * none. Example: rows 3, 7 and 5 give 7. Values are read as strings and parsed, so a
     * non-numeric value ends in the catch with v_MAXCHATID left at 0.
     */
    public void getMaxId() {
        try {
            String strSQL = "";
            Cursor result;
            Y_SystemInfo.v_MAXCHATID=0;
            List<Integer> dataList = new ArrayList<>();
            strSQL = "select MAXID from VideoChatResponse where GVID=? order by MAXID";
            result = Y_SystemInfo.sqLiteDatabase.rawQuery(strSQL, new String[]{String.valueOf(Y_SystemInfo.v_selContentID)});
            int resultCount = result.getCount();
            if (resultCount > 0) {
                while (result.moveToNext()) {
                    int column30 = result.getColumnIndex("MAXID");
                    dataList.add(Integer.parseInt(result.getString(column30)));
                }
            }

            if (!dataList.isEmpty()) {
                Y_SystemInfo.v_MAXCHATID = Collections.max(dataList);
            }
            result.close();
        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Creates, but does not show, the shared progress dialog that CustomAdapter's constructor
     * dismisses, then constructs Async_VidoChatFatch. Without network it stops the swipe spinner
     * and shows a no-fresh toast.
     */
    public void call_api() {
        try {
            if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
                Y_SystemInfo.progressDialog = new ProgressDialog(Y_SystemInfo.context);
                Y_SystemInfo.progressDialog.setMessage("Please Wait...");
                new Async_VidoChatFatch();
            } else {
                Y_SystemInfo.mSwipeRefreshLayout.setRefreshing(false);
                Y_SystemInfo.constant_data_file.no_fresh_toast(Y_SystemInfo.context);
            }
        }catch (Exception e){
            Log.e("An error occurred:", e.toString());
        }
    }

    /**
     * Rebuilds the shared parallel lists from every row of the selected content ordered by id, so
     * index i in each list refers to the same row. v_CHATRCNT ends as the last row's CHATRCNT,
     * v_GVDOLSTID as the first row's ID, and the chat icon turns red when v_CHATRCNT exceeds
     * v_APPCHATRCNT. With no rows the lists stay empty and the list view keeps its old adapter.
     */
    public void display_data() {
        try {
            String strSQL = "";
            Cursor result;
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
            strSQL = "Select * from VideoChatResponse where GVID=? order by id";
            result = Y_SystemInfo.sqLiteDatabase.rawQuery(strSQL, new String[]{String.valueOf(Y_SystemInfo.v_selContentID)});
            int resultCount = result.getCount();
            if (resultCount > 0) {
                result.moveToFirst();
                do {
                    int column0 = result.getColumnIndex("ID");
                    Y_SystemInfo.v_arr_GID.add(result.getString(column0));
                    int column1 = result.getColumnIndex("GVID");
                    Y_SystemInfo.v_arr_GVID.add(result.getString(column1));
                    int column2 = result.getColumnIndex("FLAG");
                    Y_SystemInfo.v_arr_GFLAG.add(result.getString(column2));
                    int column3 = result.getColumnIndex("ASSDATE");
                    Y_SystemInfo.v_arr_GASSDATE.add(result.getString(column3));
                    int column4 = result.getColumnIndex("TIMESTMP");
                    Y_SystemInfo.v_arr_GTIMESTMP.add(result.getString(column4));
                    int column5 = result.getColumnIndex("FORID");
                    Y_SystemInfo.v_arr_GFORID.add(result.getString(column5));
                    int column6 = result.getColumnIndex("SMID");
                    Y_SystemInfo.v_arr_GSMID.add(result.getString(column6));
                    int column7 = result.getColumnIndex("FNM");
                    Y_SystemInfo.v_arr_GFNM.add(result.getString(column7));
                    int column8 = result.getColumnIndex("SNM");
                    Y_SystemInfo.v_arr_GSNM.add(result.getString(column8));
                    int column9 = result.getColumnIndex("RESPONSE");
                    Y_SystemInfo.v_arr_GRESPONSE.add(result.getString(column9));
                    int column10 = result.getColumnIndex("RESPACCPT");
                    Y_SystemInfo.v_arr_GRESPACCPT.add(result.getString(column10));
                    int column11 = result.getColumnIndex("TYP");
                    Y_SystemInfo.v_arr_GRESPTYP.add(result.getString(column11));

                    int column12 = result.getColumnIndex("QUIZQNO");
                    Y_SystemInfo.v_arr_GQUIZQNO.add(result.getString(column12));

                    Y_SystemInfo.v_CHATRCNT = Integer.parseInt(result.getString(result.getColumnIndex("CHATRCNT")));
                    result.moveToNext();
                }
                while (!result.isAfterLast());
                result.close();

                if (!Y_SystemInfo.v_arr_GID.isEmpty()) {
                    Y_SystemInfo.v_GVDOLSTID = Y_SystemInfo.v_arr_GID.get(0);
                }

                if(Y_SystemInfo.v_CHATRCNT>Y_SystemInfo.v_APPCHATRCNT){
                    Y_SystemInfo.imgChatPop.setImageResource(R.drawable.icon_live_chat_small_red);
                }else{
                    Y_SystemInfo.imgChatPop.setImageResource(R.drawable.icon_live_chat_small);
                }

                populate_listview();
            } else {
                result.close();
            }
        }catch (Exception err){
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Copies name, date, response and id from the shared lists into fresh lists for a new
     * CustomAdapter; with no rows the adapter is not replaced. Each audio tap calls this again to
     * redraw the rows.
     */
    void populate_listview() {
        try {
            int i;
            String Name;
            ArrayList<String> vnm = new ArrayList<>();               // SNM
            ArrayList<String> mdate = new ArrayList<>();              // ASSDATE
            ArrayList<String> mcaption = new ArrayList<>();              // RESPONSE
            ArrayList<String> ID = new ArrayList<>();              // ID

            for (i = 0; i < Y_SystemInfo.v_arr_GID.size(); i++) {
                Name = Y_SystemInfo.v_arr_GSNM.get(i);
                vnm.add(Name);
                Name = Y_SystemInfo.v_arr_GASSDATE.get(i);
                mdate.add(Name);
                Name = Y_SystemInfo.v_arr_GRESPONSE.get(i);
                mcaption.add(Name);
                Name = Y_SystemInfo.v_arr_GID.get(i);
                ID.add(Name);
            }

            if (!vnm.isEmpty()) {
                CustomAdapter adapter = new CustomAdapter(vnm, mdate, mcaption,ID);
                Y_SystemInfo.messages_view.setAdapter(adapter);
            }

        } catch (Exception err) {
            Log.e("An error occurred:", err.toString());
        }
    }

    /**
     * Builds chat rows from copies of the name, date, response and id lists, while type and sender
     * are looked up in the shared Y_SystemInfo lists. Its constructor dismisses the shared
     * progress dialog, only logging an error if none exists.
     */
    public class CustomAdapter extends BaseAdapter {
        ArrayList<String> arr_vnm;
        ArrayList<String> arr_date;
        ArrayList<String> arr_rsp;
        ArrayList<String> exID;
        private final LayoutInflater inflater;

        public CustomAdapter(ArrayList<String> vnm, ArrayList<String> mdate, ArrayList<String> rsp, ArrayList<String> ID) {
            arr_vnm = vnm;
            arr_date = mdate;
            arr_rsp = rsp;
            exID = ID;
            inflater = (LayoutInflater) Y_SystemInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {Y_SystemInfo.progressDialog.dismiss();} catch (Exception err) {Log.e("An error occurred:", err.toString());}
        }

        @Override
        public int getCount() {
            return arr_vnm.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than a row object.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup parent) {
            // Each call inflates a new row instead of reusing the recycled view.
            final Holder holder = new Holder();
            final View viewLayout = inflater.inflate(R.layout.c2_row_chat_message, null);
            int tcolor = ContextCompat.getColor(Y_SystemInfo.context, R.color.CHAT_TEACHER_NAME);
            int mcolor = ContextCompat.getColor(Y_SystemInfo.context, R.color.CHAT_STUDENT_TXT);

            try {
                holder.resp = viewLayout.findViewById(R.id.resp);

                holder.AudioLayout = viewLayout.findViewById(R.id.AudioLayout);
                holder.AudioChatPlayImg = viewLayout.findViewById(R.id.AudioChatPlayImg);
                holder.AudioCaption = viewLayout.findViewById(R.id.AudioCaption);

                String mcaption = arr_rsp.get(i);
                String ID = exID.get(i);

                // Text rows show only the part before the first colon. Example: a response "ok:
                // page 4" shows as "Teacher: ok" or "Me: ok".
                String[] subStrings = mcaption.split(":");
                holder.AudioLayout.setVisibility(LinearLayout.GONE);
                // A row is audio when its TYP, found through the row's ID in v_arr_GID, is AUDIO
                // and the response is non-empty.
                if(Y_SystemInfo.v_arr_GRESPTYP.get(Y_SystemInfo.v_arr_GID.indexOf(ID)).equalsIgnoreCase("AUDIO") && !mcaption.equalsIgnoreCase("")) {
                    holder.AudioLayout.setVisibility(LinearLayout.VISIBLE);
                    holder.resp.setVisibility(View.GONE);
                    // The sender comes from the FORID of the first row whose RESPONSE equals this
                    // text: "0" or the user's v_mid means teacher, shown left on #ffffcc; anything
                    // else is the user, shown right on #eeeeee. Rows with identical text all take
                    // the first match's FORID.
                    if (Y_SystemInfo.v_arr_GFORID.get(Y_SystemInfo.v_arr_GRESPONSE.indexOf(mcaption)).equalsIgnoreCase("0") || Y_SystemInfo.v_arr_GFORID.get(Y_SystemInfo.v_arr_GRESPONSE.indexOf(mcaption)).equalsIgnoreCase(Y_SystemInfo.v_mid)) {
                        holder.AudioCaption.setText("Teacher: ");
                        holder.AudioCaption.setTextColor(tcolor);
                        LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        vparams.gravity = Gravity.LEFT;
                        holder.AudioLayout.setLayoutParams(vparams);
                        holder.AudioLayout.setBackgroundColor(Color.parseColor("#ffffcc"));

                    }else{
                        holder.AudioCaption.setText("Me: ");
                        holder.AudioCaption.setTextColor(mcolor);
                        LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        vparams.gravity = Gravity.RIGHT;
                        holder.AudioLayout.setLayoutParams(vparams);
                        holder.AudioLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
                    }

                    try {
                        viewLayout.setId(i);
                        holder.AudioChatPlayImg.setTag(i);
                        holder.AudioChatPlayImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag holds the row position; a tap decodes that row's Base64
                                // response, clears the AudioPlay folder, resets the shared player
                                // and then plays or stops according to btnStop. Clearing
                                // vCallIntervalMethod stops the chat poll, and the list is rebuilt
                                // afterwards.
                                int position = (int) v.getTag();
                                String ChatButtId = exID.get(position);
                                Y_SystemInfo.vCallIntervalMethod = "";
                                String chatAudio = Y_SystemInfo.v_arr_GRESPONSE.get(Y_SystemInfo.v_arr_GID.indexOf(ChatButtId));
                                byte[] decodedAudio = Base64.decode(chatAudio, 0);

                                deleteAudioPlayFile();
                                mRecoredPlayer.reset();
                                mRecoredPlayer.stop();
                                if (btnStop == 0) {
                                    btnStop = 1;
                                    playMp3(mRecoredPlayer, decodedAudio);
                                } else {
                                    btnStop = 0;
                                    mRecoredPlayer.pause();
                                    mRecoredPlayer.reset();
                                    mRecoredPlayer.stop();
                                }
                                populate_listview();
                            }
                        });
                    } catch (Exception e) {
                        Log.e("An error occurred:", e.toString());
                    }


                } else if(Y_SystemInfo.v_arr_GFORID.get(Y_SystemInfo.v_arr_GRESPONSE.indexOf(mcaption)).equalsIgnoreCase("0") || Y_SystemInfo.v_arr_GFORID.get(Y_SystemInfo.v_arr_GRESPONSE.indexOf(mcaption)).equalsIgnoreCase(Y_SystemInfo.v_mid)) {
                    holder.resp.setText("Teacher: " + subStrings[0]);
                    holder.resp.setTextColor(tcolor);
                    holder.AudioLayout.setVisibility(LinearLayout.GONE);
                    holder.resp.setVisibility(View.VISIBLE);
                    holder.resp.setBackgroundColor(Color.parseColor("#ffffcc"));
                    LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    vparams.gravity = Gravity.LEFT;
                    holder.resp.setLayoutParams(vparams);
                }else{
                    holder.resp.setText("Me: " + subStrings[0]);
                    holder.resp.setTextColor(mcolor);
                    holder.AudioLayout.setVisibility(LinearLayout.GONE);
                    holder.resp.setVisibility(View.VISIBLE);
                    holder.resp.setBackgroundColor(Color.parseColor("#eeeeee"));

                    LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    vparams.gravity = Gravity.RIGHT;
                    holder.resp.setLayoutParams(vparams);
                }



            } catch (Exception e) {
                Log.e("An error occurred:", e.toString());
            }
            return viewLayout;
        }

        /**
         * Views of one row, filled by getView.
         */
        public class Holder {
            TextView resp;
            TextView AudioCaption;

            LinearLayout AudioLayout;

            ImageView AudioChatPlayImg;
        }
    }

    @Override
    public void onBackPressed() {
        // Same teardown and navigation as gotoBack: both timer flags are cleared, the roll-number
        // runnable is removed, and v_HOMESECTION picks the next screen with the course list as the
        // fallback.
        Y_SystemInfo.vCallIntervalMethod = "";
        Y_SystemInfo.v_RUNVIDEO = "";

        Handler handler1 = new Handler();
        handler1.removeCallbacks(runnable);

        if (Y_SystemInfo.v_Toast != null) {
            Y_SystemInfo.v_Toast.cancel();
        }

        if (Y_SystemInfo.v_handlerRoll == null) {
            Y_SystemInfo.v_handlerRoll = new Handler();
        }
        Y_SystemInfo.v_handlerRoll.removeCallbacks(Y_SystemInfo.v_Runnable);
        super.onBackPressed();

        if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
            startActivity(new Intent(C2_WebYoutubePlayVideo.this, C1_Video.class));
        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("PACKAGE")) {
            startActivity(new Intent(C2_WebYoutubePlayVideo.this, P1_Package.class));
        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LIVESESSION")) {
            startActivity(new Intent(C2_WebYoutubePlayVideo.this, D1_LiveSession.class));
        } else {
            startActivity(new Intent(C2_WebYoutubePlayVideo.this, U1_Course.class));
        }
        finish();
    }

    /**
     * Deletes each file inside the AudioPlay folder and leaves the folder itself; results are only
     * logged.
     */
    public void deleteAudioPlayFile() {
        try{
            File dir = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/AudioPlay");
            if (dir.exists()) {
                String[] children = dir.list();
                if (children != null) {
                    for (String child : children) {
                           Log.d("delete", String.valueOf(new File(dir, child).delete()));
                    }
                }
            }
        }catch (Exception err){
        Log.e("An error occurred:", err.toString());
          }
    }

    /**
     * Deletes the file at path only when the Audio folder exists, and clears v_CurrRecorededVoice
     * only when the delete succeeds.
     */
    public void DeleteRecordedAudioPlayFile(String path) {
        try{
            File audioPlayDir = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/Audio");

            if (audioPlayDir.exists()) {
                File file = new File(path);
                if (file.exists()) {
                    if(file.delete()) {
                        Y_SystemInfo.v_CurrRecorededVoice = "";
                    }
                }
            }
        }catch (Exception err){
        Log.e("An error occurred:", err.toString());
          }
    }

    /**
     * Writes the bytes to a temporary file in AudioPlay, named Audio_ plus a random part plus mp3
     * with no dot, plays it through its file descriptor and deletes the file after start; IO
     * errors are only logged.
     */
    public void playMp3(MediaPlayer mediaPlayer, byte[] mp3SoundByteArray) {
        try {

            File tempMp3 ;

            File storageDir_AudioPlay = new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/AudioPlay");
            if (!storageDir_AudioPlay.exists()) { Log.d("mkdir", String.valueOf(storageDir_AudioPlay.mkdir())); }

            tempMp3 = File.createTempFile("Audio_", "mp3",
                    new File(Environment.getExternalStorageDirectory()+ "/" + Y_SystemInfo.sharedPreferences.getString("appNM", "") + "/AudioPlay"));

            FileOutputStream fos = new FileOutputStream(tempMp3);
            fos.write(mp3SoundByteArray);
            fos.close();
            mediaPlayer.reset();

            FileInputStream fis = new FileInputStream(tempMp3);
            try {
                mediaPlayer.setDataSource(fis.getFD());

                mediaPlayer.prepare();
                mediaPlayer.start();
            } finally {
                fis.close();
                Log.d("delete", String.valueOf(tempMp3.delete()));
            }

        }
        catch (IOException ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

   /**
    * One player shared by recorded-voice playback and the chat audio rows; it is released in
    * onDestroy.
    */
   final MediaPlayer mRecoredPlayer = new MediaPlayer();
    public void playRecordedMp3(String filePath) {

        try {
            // reset returns the player to idle so a new source can be set; setDataSource, prepare
            // and start must follow in that order.
            mRecoredPlayer.reset();
            mRecoredPlayer.setDataSource(filePath);
            mRecoredPlayer.prepare();

            mRecoredPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    BtnVoicePause.setVisibility(View.GONE);
                    BtnVoicePlay.setVisibility(View.VISIBLE);
                }
            });

            mRecoredPlayer.start();
        }
        catch (IOException ex) {
            Log.e("An error occurred:", ex.toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player and destroys the WebView before the activity goes away.
        mRecoredPlayer.release();
        webView.destroy();
        super.onDestroy();
    }

    /**
     * WebViewClient that sends mailto links to an outside app, loads every other link in the same
     * view and shows a Loading dialog from page start to page finish.
     */
    public class Client extends WebViewClient {

        ProgressDialog progressDialog;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("mailto:")) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The null check keeps a single dialog across redirects; onPageFinished clears it so
            // the next page can show a new one.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(C2_WebYoutubePlayVideo.this);
                progressDialog.setMessage("Loading...");
                progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } catch (Exception exception) {
                Log.e("An error occurred:", exception.toString());
            }
        }
    }

}
