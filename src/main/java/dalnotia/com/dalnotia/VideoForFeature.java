/*
 * Plays one Video, passed in as the Serializable "category" extra, in a YouTube player built at
 * runtime inside a frame, and fills the heading, description, price and category text from it.
 * onCreate wires the screen in order: the ticker text request, then the search, rent and buy
 * buttons that open Search, then the video extra, then initViews, which starts player
 * initialization with this activity as listener. The player reports back through
 * onInitializationSuccess, which cues the same video, or through onInitializationFailure. The
 * video field is read by initViews, the share button and the player callback, so it must be set
 * before any of them runs.
 */
package dalnotia.com.dalnotia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalnotia.com.dalnotia.activities.Search;
import dalnotia.com.dalnotia.adapters.RestApiAdapter;
import dalnotia.com.dalnotia.adapters.TickerAdapter;
import dalnotia.com.dalnotia.model.Api;
import dalnotia.com.dalnotia.model.TickerModel;
import dalnotia.com.dalnotia.model.Video;

public class VideoForFeature extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code handed to the player's recovery error dialog in onInitializationFailure.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    Video video ;
    TextView heading;
    TextView detail;
    TextView price ;
    TextView head;
    FrameLayout frameLayout;
    YouTubePlayerView youTubePlayerView;
    ImageView share;
    FloatingActionButton fab;
    ImageView back;
    Button rent,Buy;
    ProgressDialog pa;
    private ImageView seBtn;
    /**
     * Moves the ticker list one row every 1200 ms, starting again from row 0 on each call.
     */
    public void autoScrollAnother()
    {
        scrollCount = 0;
        final Handler handler =new  Handler();
        // Re-posts itself at the end of each run, so it keeps running on the main-thread handler;
        // nothing in this class removes it. When scrollCount reaches the adapter's item count,
        // e.g. 3 after rows 0, 1 and 2, the adapter is refreshed before the scroll, and
        // scrollCount keeps counting upward afterwards.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (scrollCount == tickerAdapter.getItemCount())
                    tickerAdapter.notifyDataSetChanged();
                ticker.smoothScrollToPosition(scrollCount++);
                handler.postDelayed(this, 1200);
            }
        };

        handler.postDelayed(runnable, 1200);
    }
    RecyclerView ticker;
    TickerAdapter tickerAdapter;
    int scrollCount;

    /**
     * Fetches ticker entries from the shared Api instance and shows them as one line in the ticks
     * TextView, not in the ticker RecyclerView.
     */
    public void initTickerRequest()
    {
        Api service = RestApiAdapter.getInstance();
        service.getTicker().enqueue(new Callback<List<TickerModel>>() {
            @Override
            public void onResponse(Call<List<TickerModel>> call, Response<List<TickerModel>> response) {
                TextView v = (TextView) findViewById(R.id.ticks);
                String a="";
                // Each entry's text is prefixed with "  ...  ", so entries "A" and "B" give "  ...
                // A  ...  B"; an empty list leaves the text empty.
                for(int i=0;i<response.body().size();i++)
                {
                    a=a+"  ...  "+response.body().get(i).text;
                }
                v.setText(a);
            }

            @Override
            public void onFailure(Call<List<TickerModel>> call, Throwable t) {
                // On failure the ticks text is left unchanged and only a short toast appears.
                Toast.makeText(VideoForFeature.this,"Network Problem Detected", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Binds the three entry points to Search; the "cat" extra that each one sets decides which
     * query Search runs.
     */
    public void loadSearch()
    {
        rent =(Button)findViewById(R.id.rent);
        Buy = (Button)findViewById(R.id.buy);
        seBtn = (ImageView) findViewById(R.id.imageView2);

        seBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "cat" extra is set here, so Search falls through to its free-text search
                // form.
                Intent i=new Intent(VideoForFeature.this, Search.class);
                startActivity(i);
            }
        });
        rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(VideoForFeature.this, Search.class);
                i.putExtra("cat","rent");
                startActivity(i);
            }
        });
        Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(VideoForFeature.this, Search.class);
                i.putExtra("cat","buy");
                startActivity(i);
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_for_feature);
        ticker = (RecyclerView)findViewById(R.id.ticker);
        initTickerRequest();
        loadSearch();
        // Must run before initViews, which reads video for every text field and for the video
        // id.
        video = (Video) getIntent().getExtras().getSerializable("category");
        back = (ImageView) findViewById(R.id.backButton);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoForFeature.this.finish();
                onBackPressed();


            }
        });
        share = (ImageView) findViewById(R.id.share);
        initViews();
    }
    /**
     * Looks up the text views and the frame, wires the share button, then adds and initializes the
     * player; the text fields are filled from video last.
     */
    private void initViews() {
        heading = (TextView) findViewById(R.id.head);
        detail = (TextView)findViewById(R.id.description);
        price = (TextView)findViewById(R.id.price);
        head = (TextView) findViewById(R.id.textHeading);
        frameLayout = (FrameLayout) findViewById(R.id.video_playing_frame);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares plain text made of the watch URL prefix with the video's link appended,
                // so the link field is used as a bare video id, the same value cueVideo receives.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v="+video.getVideo_link());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        youTubePlayerView = new YouTubePlayerView(this);
        frameLayout.addView(youTubePlayerView);
        // Initialization is asynchronous; the result arrives in onInitializationSuccess or
        // onInitializationFailure on this activity.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        heading.setText(video.getName());
        detail.setText(video.getDetail());
        // A null price hides the field with INVISIBLE, which keeps its space in the layout;
        // otherwise the field reads "Rs. " followed by the price.
        if(video.getPrice() != null) price.setText("Rs. "+video.getPrice());
        else price.setVisibility(View.INVISIBLE);
        head.setText(video.getCat());
    }
    @Override
    public void onResume() {
        super.onResume();
        // onCreate has already built youTubePlayerView by the time onResume runs, so the field is
        // non-null here; initialization is requested again on each resume.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // When the player has restored its own state, re-cueing is skipped so that state is kept;
        // cueVideo loads the video without starting playback.
        if (!wasRestored) {
            youTubePlayer.cueVideo(video.getVideo_link());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.rent) {
            // A click on the rent menu item is consumed with no further action; every other item
            // goes to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Recoverable errors get the library's error dialog; any other error is shown as a long
        // toast built from the result's string form.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format("Error Initiating Player: %s", youTubeInitializationResult.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

}
