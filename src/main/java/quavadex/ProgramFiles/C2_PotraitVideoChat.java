package quavadex.ProgramFiles;

import quavadex.ApiFile.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The portrait player that one package opens for content with a player URL
 * (c2_layout_potraitvideochat): the web player on top and the video's live chat below it, which
 * is the chat of C2_VideoChat in this layout. Like the web player it shows the roll number every
 * 60 s, polls the chat every 10 s, and opens the description and the doubt chat.
 */
public class C2_PotraitVideoChat extends C2_VideoChat {
    {
        layout = R.layout.c2_layout_potraitvideochat;
        swipeRefreshId = R.id.activity_main_swipe_refresh_layout1;
        rowLayout = R.layout.c2_row_potraitvideochat_message;
        page = "C2_PotraitVideoChat";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.videoName)).setText(Y_SystemInfo.v_VideoNm);
        findViewById(R.id.imgDescPop).setOnClickListener(this::showVdoDescrPop);
        findViewById(R.id.imgDoubtChatPop).setOnClickListener(this::showChatPop);

        Y_SystemInfo.WebViewUrl_address = Y_SystemInfo.G_PLAYERURL == null ? "" : Y_SystemInfo.G_PLAYERURL;
        if (Y_SystemInfo.WebViewUrl_address.isEmpty()) {
            Toast.makeText(Y_SystemInfo.context, "No data found.", Toast.LENGTH_LONG).show();
        } else if (Y_SystemInfo.isNetworkAvailable(Y_SystemInfo.context)) {
            WebView webView = findViewById(R.id.yWebView);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl(Y_SystemInfo.WebViewUrl_address);
        } else {
            Y_SystemInfo.constant_data_file.no_network(Y_SystemInfo.context);
        }

        Y_SystemInfo.v_RUNVIDEO = "ON";
        Y_SystemInfo.v_handlerRoll = new Handler();
        Y_SystemInfo.v_Runnable = new Runnable() {
            @Override
            public void run() {
                if (Helper.isAppRunning(C2_PotraitVideoChat.this, Y_SystemInfo.v_package_name) && "ON".equalsIgnoreCase(Y_SystemInfo.v_RUNVIDEO)) {
                    showRollNumber();
                    Y_SystemInfo.v_handlerRoll.postDelayed(this, 60000);
                }
            }
        };
        Y_SystemInfo.v_Runnable.run();

        // As on the web player, the chat shows and polls only when it is on and lab mode is OFF.
        if (("1".equals(Y_SystemInfo.G_VDOCHATSET) || "2".equals(Y_SystemInfo.G_VDOCHATSET)) && "OFF".equalsIgnoreCase(Y_SystemInfo.v_LABMODE)) {
            startPolling();
        } else {
            findViewById(R.id.LiveVideo_chat).setVisibility(View.GONE);
        }
    }

    private void showRollNumber() {
        try {
            String message = "";
            if (Y_SystemInfo.v_sname != null && !Y_SystemInfo.v_sname.isEmpty() && Y_SystemInfo.v_REFID != null && !Y_SystemInfo.v_REFID.isEmpty()) {
                message = "  " + Y_SystemInfo.v_REFID + "  ";
            }
            new Y_SystemInfo().show_ad_hoc_toast(findViewById(R.id.ad_hoc_toast_textview), message);
        } catch (Exception e) {
            Log.e("An error occurred:", e.toString());
        }
    }

    /** The chat rows, then a teacher's quiz not opened yet, as on the web chat player. */
    @Override
    public void display_data() {
        super.display_data();
        C2_WebYoutubePlayVideoChat.openQuiz();
    }

    /** Called after a quiz: the roll number and chat polling of the web player start again. */
    public void startShowRollNumberTimer() {
        new C2_WebYoutubePlayVideo().startShowRollNumberTimer();
    }

    public void showVdoDescrPop(View view) {
        if (Y_SystemInfo.v_VideoDesc != null && !Y_SystemInfo.v_VideoDesc.isEmpty()) {
            Y_SystemInfo.constant_data_file.open_help_dialog(0, "Video");
        } else {
            Toast.makeText(Y_SystemInfo.context, "Video Description not found!", Toast.LENGTH_LONG).show();
        }
    }

    /** As on the web player: polling and the roll number stop before the doubt chat opens. */
    public void showChatPop(View view) {
        if (Y_SystemInfo.v_ACTSERVICE != null && !Y_SystemInfo.v_ACTSERVICE.isEmpty() && !Y_SystemInfo.v_ACTSERVICE.contains("N")) {
            new Y_SystemInfo().SHOWALERT("System Alert", "Feature not active!");
            return;
        }
        Y_SystemInfo.G_VDOCHATSET = "1";
        Y_SystemInfo.v_vdochatFatchCall = "";
        Y_SystemInfo.v_doubtChatFatchCall = "";
        Y_SystemInfo.vCallDoubtIntervalMethod = "1";
        stopChat();
        startActivity(new Intent(this, N2_DoubtChat.class));
    }

    @Override
    void stopChat() {
        super.stopChat();
        Y_SystemInfo.v_RUNVIDEO = "";
        if (Y_SystemInfo.v_Toast != null) {
            Y_SystemInfo.v_Toast.cancel();
        }
        Y_SystemInfo.v_handlerRoll.removeCallbacks(Y_SystemInfo.v_Runnable);
    }

    /** Back stops the player's timers and opens the list of the home section, as the web player's. */
    @Override
    public void onBackPressed() {
        stopChat();
        Class<?> list = U1_Course.class;
        if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("VIDEO")) {
            list = C1_Video.class;
        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("PACKAGE")) {
            list = P1_Package.class;
        } else if (Y_SystemInfo.v_HOMESECTION.equalsIgnoreCase("LIVESESSION")) {
            list = D1_LiveSession.class;
        }
        startActivity(new Intent(this, list));
        finish();
    }
}
