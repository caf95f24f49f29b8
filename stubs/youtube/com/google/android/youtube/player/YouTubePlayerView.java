// Stand-in for the YouTube player package, which no registry here serves. There is no player
// service on this machine: initialize always succeeds with a fresh player, and the player shows
// the id of the video it was cued with, so that a person sees which video is up.
package com.google.android.youtube.player;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("YouTube player");
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                setText("YouTube video " + videoId);
            }
        }, false);
    }
}
