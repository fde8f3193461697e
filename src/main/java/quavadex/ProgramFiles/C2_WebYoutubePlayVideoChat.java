package quavadex.ProgramFiles;

import android.os.Bundle;

/**
 * The web player C2_WebYoutubePlayVideo in its chat layout (c2_webyoutubeplayvideochat), which
 * the video, live-session and package lists open for content with a player URL. Its behaviour is
 * the player's; only the layout differs, whose player buttons are wired here (the chat
 * part of the layout stays hidden, as on the player, and the live chat opens in C2_VideoChat).
 */
public class C2_WebYoutubePlayVideoChat extends C2_WebYoutubePlayVideo {

    /** The player's onCreate sets its own layout; this screen shows the chat layout instead. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.c2_webyoutubeplayvideochat);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.imgBack).setOnClickListener(this::gotoBack);
        findViewById(R.id.imgHome).setOnClickListener(this::gotoBack);
        findViewById(R.id.imgDescPop).setOnClickListener(this::showVdoDescrPop);
        findViewById(R.id.imgDoubtChatPop).setOnClickListener(this::showChatPop);
        findViewById(R.id.imgChatPop).setOnClickListener(this::showLiveChatPop);
        findViewById(R.id.btnGoLive).setOnClickListener(this::showLiveChatPop);
    }
}
