// Stand-in for the YouTube player package, which no registry here serves: a plain Activity that
// hosts a YouTubePlayerView, so that the app's player screens run on this machine.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
