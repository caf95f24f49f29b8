/*
 * Shows a navigation entry passed in the Intent, and cues its video in a YouTube player that is
 * added to the page at run time. onCreate fills the text views from the extra, then starts the
 * player's asynchronous initialization with this activity as the listener. One of the two
 * callbacks below follows.
 */
package dalnotia.com.dalnotia;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import dalnotia.com.dalnotia.model.NavListModel;

/**
 * Shows the NavListModel of the "listData" extra, from Search or MainView's navigation, and plays
 * its video. The "Featured" mark shows only for feature "1".
 */
public class NavListDetails extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    NavListModel listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_list_details);
        // The screen cannot work without this extra, because every line below reads from it.
        listData = (NavListModel) getIntent().getSerializableExtra("listData");
        ((TextView) findViewById(R.id.name)).setText(listData.getName());
        ((TextView) findViewById(R.id.created)).setText(listData.getCreated());
        ((TextView) findViewById(R.id.detail)).setText(listData.getDetail());
        // Calling equals on the literal means a null feature hides the mark instead of throwing.
        findViewById(R.id.feature).setVisibility("1".equals(listData.getFeature()) ? View.VISIBLE : View.GONE);
        YouTubePlayerView youTubePlayerView = new YouTubePlayerView(this);
        ((FrameLayout) findViewById(R.id.video_playing_frame)).addView(youTubePlayerView);
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player already holds its own state, so only a fresh player is cued.
        if (!wasRestored) {
            // Loads video_link as the video id without starting playback.
            youTubePlayer.cueVideo(listData.getVideo_link());
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "Error Initiating Player", Toast.LENGTH_LONG).show();
    }
}
