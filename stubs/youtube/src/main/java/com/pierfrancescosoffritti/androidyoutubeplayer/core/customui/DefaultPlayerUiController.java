/*
 * Stand-in for DefaultPlayerUiController of android-youtube-player's custom-ui artifact (not served;
 * the core 12.1.2 it builds on is): a plain control bar made in code over core's YouTubePlayer and
 * YouTubePlayerView, with the members the video screens call. Play/pause, the seek bar, current time
 * and duration, the buffering spinner, two custom actions, the live label, the full-screen button
 * (core's toggleFullscreen) and a button that opens the video on youtube.com follow the player's
 * events. Core reports no title, so the title line shows the video id. The bar has no menu: nothing
 * puts items in one.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Locale;

/**
 * Builds its control views in the constructor and subscribes one listener to the player, whose
 * state, time, duration and video-id events update the play/pause label, time texts, seek bar and
 * title. The show methods for buffering, current time, duration and seek bar only set flags, and
 * refresh() then sets visibility from those flags together with the last buffering state and the
 * live switch. While the user drags the seek bar, the seeking flag stops time events from moving
 * it, and releasing the bar seeks the player to the chosen whole second. The YouTube button pauses
 * the player and opens the last reported video id at the last reported whole second.
 */
public class DefaultPlayerUiController {
    private final YouTubePlayer player;
    private final FrameLayout root;
    private final LinearLayout controls;
    private final TextView title;
    private final ProgressBar buffering;
    private final Button playPause;
    private final ImageView action1;
    private final ImageView action2;
    private final TextView currentTime;
    private final SeekBar seekBar;
    private final TextView duration;
    private final TextView live;
    private final Button youTubeButton;
    private final Button fullscreenButton;

    private boolean bufferingShown = true;
    private boolean currentTimeShown = true;
    private boolean durationShown = true;
    private boolean seekBarShown = true;
    private boolean liveUi;
    private boolean playing;
    private boolean isBuffering;
    private boolean seeking;
    private String videoId = "";
    private float second;

    public DefaultPlayerUiController(YouTubePlayerView youTubePlayerView, YouTubePlayer youTubePlayer) {
        player = youTubePlayer;
        Context context = youTubePlayerView.getContext();
        root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        title = text(context);
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        buffering = new ProgressBar(context);
        buffering.setVisibility(View.GONE);
        root.addView(buffering, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.setBackgroundColor(0x99000000);
        playPause = button(context, "Play", v -> {
            if (playing) {
                player.pause();
            } else {
                player.play();
            }
        });
        action1 = action(context);
        action2 = action(context);
        currentTime = text(context);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentTime.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                player.seekTo(bar.getProgress());
            }
        });
        duration = text(context);
        live = text(context);
        live.setText("LIVE");
        live.setTextColor(Color.RED);
        youTubeButton = button(context, "YouTube", v -> openOnYouTube(context));
        fullscreenButton = button(context, "Full screen", v -> player.toggleFullscreen());
        controls.addView(playPause);
        controls.addView(action1);
        controls.addView(action2);
        controls.addView(currentTime);
        controls.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        controls.addView(duration);
        controls.addView(live);
        controls.addView(youTubeButton);
        controls.addView(fullscreenButton);
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer p, PlayerConstants.PlayerState state) {
                playing = state == PlayerConstants.PlayerState.PLAYING;
                isBuffering = state == PlayerConstants.PlayerState.BUFFERING;
                playPause.setText(playing ? "Pause" : "Play");
                refresh();
            }

            @Override
            public void onCurrentSecond(YouTubePlayer p, float s) {
                second = s;
                if (!seeking) {
                    currentTime.setText(time(s));
                    seekBar.setProgress((int) s);
                }
            }

            @Override
            public void onVideoDuration(YouTubePlayer p, float d) {
                duration.setText(time(d));
                seekBar.setMax((int) d);
            }

            @Override
            public void onVideoId(YouTubePlayer p, String id) {
                videoId = id;
                title.setText(id);
            }
        });
        refresh();
    }

    public View getRootView() {
        return root;
    }

    public void showUi(boolean show) {
        controls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showPlayPauseButton(boolean show) {
        playPause.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showVideoTitle(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showYouTubeButton(boolean show) {
        youTubeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showFullscreenButton(boolean show) {
        fullscreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The bar has no menu (nothing adds items to one), so there is no menu button to show. */
    public void showMenuButton(boolean show) {
    }

    public void showBufferingProgress(boolean show) {
        bufferingShown = show;
        refresh();
    }

    public void showCurrentTime(boolean show) {
        currentTimeShown = show;
        refresh();
    }

    public void showDuration(boolean show) {
        durationShown = show;
        refresh();
    }

    public void showSeekBar(boolean show) {
        seekBarShown = show;
        refresh();
    }

    /** A live stream has no end: the label LIVE takes the place of the seek bar and the duration. */
    public void enableLiveVideoUi(boolean enable) {
        liveUi = enable;
        refresh();
    }

    public void setCustomAction1(Drawable icon, View.OnClickListener clickListener) {
        setAction(action1, icon, clickListener);
    }

    public void setCustomAction2(Drawable icon, View.OnClickListener clickListener) {
        setAction(action2, icon, clickListener);
    }

    private void refresh() {
        buffering.setVisibility(bufferingShown && isBuffering ? View.VISIBLE : View.GONE);
        currentTime.setVisibility(currentTimeShown ? View.VISIBLE : View.GONE);
        seekBar.setVisibility(seekBarShown && !liveUi ? View.VISIBLE : View.GONE);
        duration.setVisibility(durationShown && !liveUi ? View.VISIBLE : View.GONE);
        live.setVisibility(liveUi ? View.VISIBLE : View.GONE);
    }

    private void openOnYouTube(Context context) {
        player.pause();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId + "&t=" + (int) second));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void setAction(ImageView view, Drawable icon, View.OnClickListener clickListener) {
        view.setImageDrawable(icon);
        view.setOnClickListener(clickListener);
        view.setVisibility(View.VISIBLE);
    }

    private static TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setPadding(8, 8, 8, 8);
        return view;
    }

    private static Button button(Context context, String label, View.OnClickListener clickListener) {
        Button view = new Button(context);
        view.setText(label);
        view.setOnClickListener(clickListener);
        return view;
    }

    private static ImageView action(Context context) {
        ImageView view = new ImageView(context);
        view.setPadding(8, 8, 8, 8);
        view.setVisibility(View.GONE);
        return view;
    }

    private static String time(float seconds) {
        int s = (int) seconds;
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
