/*
 * Shows the page of one video, which is passed in the launching Intent under "category". The page
 * has a YouTube player cued to that video, its name, description, price and category, a ticker
 * line fetched from the REST API, share buttons and a list of related videos. onCreate runs in a
 * fixed order: the ticker request, the search, rent and buy buttons, reading the model, then
 * initViews, whose listeners and texts need the model and the fab already found. Tapping a related
 * video fetches its full model and starts a new Details with it, finishing the current one.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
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
import dalnotia.com.dalnotia.model.SingleVideoModel;
import dalnotia.com.dalnotia.model.TickerModel;

public class Details extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener  {

    /**
     * Request code passed to the recoverable-error dialog in onInitializationFailure.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    FrameLayout frameLayout;
    TextView heading;
    TextView detail;
    TextView price;
    TextView head;
    SingleVideoModel video;
    ListView listView;
    ProgressDialog pa;

    YouTubePlayerView youTubePlayerView;


    ImageView back;
    ImageView share;
    FloatingActionButton fab;
    Button rent, Buy;

    TickerAdapter tickerAdapter;
    RecyclerView ticker;
    private ImageView seBtn;
    /**
     * Next ticker position to scroll to; autoScrollAnother resets it to 0.
     */
    int scrollCount;


    /**
     * Every 1200 ms, scrolls the ticker RecyclerView to scrollCount and then increments it. When
     * the count equals the item count, the adapter is notified, but the count keeps rising. ticker
     * and tickerAdapter must be set before the first run.
     */
    public void autoScrollAnother() {
        scrollCount = 0;

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                if (scrollCount == tickerAdapter.getItemCount())
                    tickerAdapter.notifyDataSetChanged();

                ticker.smoothScrollToPosition(scrollCount++);

                // Re-posting itself keeps the loop running at 1200 ms intervals.
                handler.postDelayed(this, 1200);
            }
        };

        handler.postDelayed(runnable, 1200);
    }

    /**
     * Fetches the ticker items asynchronously and writes them into the R.id.ticks TextView as one
     * string, each text prefixed by "  ...  ". For example, texts A and B give "  ...  A  ...  B".
     */
    public void initTickerRequest() {
        Api service = RestApiAdapter.getInstance();

        service.getTicker().enqueue(new Callback<List<TickerModel>>() {
            @Override
            public void onResponse(Call<List<TickerModel>> call, Response<List<TickerModel>> response) {

                TextView v = (TextView) findViewById(R.id.ticks);

                String a = "";
                for (int i = 0; i < response.body().size(); i++) {

                    a += "  ...  " + response.body().get(i).text;

                }

                v.setText(a);
            }

            @Override
            public void onFailure(Call<List<TickerModel>> call, Throwable t) {
                // On failure only a toast appears, and the ticker text is left as it was.
                Toast.makeText(Details.this, "Network Problem Detected", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The search icon opens Search with no extra, while rent and buy open it with the "cat" extra
     * set to "rent" or "buy".
     */
    public void loadSearch() {

        rent = (Button) findViewById(R.id.rent);
        Buy = (Button) findViewById(R.id.buy);
        seBtn = (ImageView) findViewById(R.id.imageView2);

        seBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Details.this, Search.class);
                startActivity(i);
            }
        });

        rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Details.this, Search.class);
                i.putExtra("cat", "rent");
                startActivity(i);
            }
        });

        Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Details.this, Search.class);
                i.putExtra("cat", "buy");
                startActivity(i);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ticker = (RecyclerView) findViewById(R.id.ticker);
        initTickerRequest();

        loadSearch();

        // The Intent must carry extras with a serialized SingleVideoModel under "category". Both
        // launches in this class put the API response there.
        video = (SingleVideoModel) getIntent().getExtras().getSerializable("category");

        back = (ImageView) findViewById(R.id.backButton);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Details.this.finish();
                Details.this.onBackPressed();
            }
        });


        share = (ImageView) findViewById(R.id.share);
        fab = (FloatingActionButton) findViewById(R.id.shareit);


        // Must run after video and fab are assigned, since initViews reads both.
        initViews();
    }

    private void initViews() {

        heading = (TextView) findViewById(R.id.head);
        detail = (TextView) findViewById(R.id.description);
        price = (TextView) findViewById(R.id.price);
        head = (TextView) findViewById(R.id.textHeading);
        frameLayout = (FrameLayout) findViewById(R.id.video_playing_frame);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + video.getVideo_link());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + video.getVideo_link());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });


        // The player view is created in code and placed inside the video frame.
        youTubePlayerView = new YouTubePlayerView(this);

        frameLayout.addView(youTubePlayerView);

        // the player is handed back through onInitializationSuccess / onInitializationFailure
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);


        listView = (ListView) findViewById(R.id.listItemInternational);


        listView.setAdapter(new CustomVideoAdapter(this, video));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The dialog stays up until the response or failure callback dismisses it.
                pa = new ProgressDialog(Details.this);
                pa.setMessage("Please wait loading data...");
                pa.show();


                Api service = RestApiAdapter.getInstance();

                // Requests the full model of the tapped related video by its id.
                service.getVideo(video.getVideos().get(position).getId()).enqueue(new Callback<SingleVideoModel>() {
                    @Override
                    public void onResponse(Call<SingleVideoModel> call, Response<SingleVideoModel> response) {


                        // This screen is finished before the new Details starts, so pressing back
                        // skips it.
                        Details.this.finish();
                        pa.dismiss();
                        Intent i = new Intent(Details.this, Details.class);


                        i.putExtra("category", response.body());

                        startActivity(i);

                    }

                    @Override
                    public void onFailure(Call<SingleVideoModel> call, Throwable t) {
                        pa.dismiss();
                        Toast.makeText(Details.this, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        heading.setText(video.getName());

        detail.setText(video.getDetail());

        // The price is shown with the "Rs. " prefix whatever its value, including null.
        price.setText("Rs. " + video.getPrice());

        head.setText(video.getCat());
    }

    @Override
    public void onResume() {

        super.onResume();

        // initialize runs again on every resume, including the first one right after onCreate.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);


    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // The video is cued only when the player was not restored, so a restored player keeps its
        // own state. cueVideo loads the video without starting playback.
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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.rent) {
            // The rent menu item is consumed here without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Recoverable errors show the library's dialog; any other error shows a long toast with
        // the result text.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format(
                    "Error Initiating Player: %s", result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
