/*
 * Stand-in for com.google.android.youtube.player.YouTubePlayer of the old YouTube Android Player API
 * (a jar from Google, not served): the type of the video screens' youTubePlayer field and the one
 * call they make on it. Nothing here plays video; the screens play through android-youtube-player.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void pause();
}
