package quavadex.ProgramFiles;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

/**
 * The web player C2_WebYoutubePlayVideo in its chat layout (c2_webyoutubeplayvideochat), which
 * the video, live-session and package lists open for content with a player URL. Its behaviour is
 * the player's; only the layout differs, whose player buttons are wired here (the chat
 * part of the layout stays hidden, as on the player, and the live chat opens in C2_VideoChat).
 * A teacher's chat row that carries a quiz (QUIZQNO) opens the quiz, C3_QuizQuestions.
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

    /** The chat rows as on the player, then the quiz of the last row that carries one. */
    @Override
    public void display_data() {
        super.display_data();
        openQuiz();
    }

    /**
     * Opens the quiz of the lecture's last chat row with a quiz number, unless that row's quiz was
     * opened before (user_data quiz_rid): the lecture is the quiz (quiz_id), the row gives its
     * number (quiz_qno) and the row's own id (quiz_rid). Chat polling and the roll number pause
     * until the quiz screen returns and restarts them.
     */
    static void openQuiz() {
        try (Cursor row = Y_SystemInfo.sqLiteDatabase.rawQuery("select ID, QUIZQNO from VideoChatResponse where GVID=? and QUIZQNO not in ('', '0') order by ID desc limit 1", new String[]{String.valueOf(Y_SystemInfo.v_selContentID)})) {
            if (!row.moveToFirst() || row.getString(0).equals(Y_SystemInfo.sharedPreferences.getString("quiz_rid", ""))) {
                return;
            }
            Y_SystemInfo.sharedPreferences.edit().putString("quiz_id", Y_SystemInfo.v_selContentID)
                    .putString("quiz_qno", row.getString(1)).putString("quiz_rid", row.getString(0)).apply();
        }
        Y_SystemInfo.vCallIntervalMethod = "";
        Y_SystemInfo.v_handlerRoll.removeCallbacks(Y_SystemInfo.v_Runnable);
        Y_SystemInfo.context.startActivity(new Intent(Y_SystemInfo.context, C3_QuizQuestions.class));
    }
}
