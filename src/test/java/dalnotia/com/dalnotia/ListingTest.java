/*
 * Tests a category fragment outside MainView, plus the Details and VideoForFeature screens its
 * rows open. Each test hosts the fragment in a plain FragmentActivity with three listings: id 4
 * priced 500, id 5 priced 0, and id 6 with no price. Ordinary rows fetch get/video/{id} before
 * opening Details, while Feature rows open VideoForFeature straight away. The tests fix what
 * happens when a fetch fails, is refused, or arrives after the screen has gone.
 */
package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalnotia.com.dalnotia.model.Category;
import dalnotia.com.dalnotia.model.SingleVideoModel;
import dalnotia.com.dalnotia.model.Video;

public class ListingTest extends AppTest {

    /**
     * Kept so a test can drive the host through pause, stop and destroy.
     */
    private ActivityController<FragmentActivity> tabHost;

    /** A category tab as MainView shows it: the fragment in its activity. */
    private FragmentActivity tab(String category) {
        tabHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = tabHost.get();
        // The three listings cover a positive price, a zero price and a missing price, which the
        // price test checks row by row.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new fragment(parse("{category_name:'"
                + category + "',videos:[{id:'4',name:'Flat',price:'500'},{id:'5',price:'0'},{id:'6'}]}", Category.class)))
                .commitNow();
        return host;
    }

    private static ListView list(FragmentActivity host) {
        return host.findViewById(R.id.listItemInternational);
    }

    @Test
    public void categoryRowFetchesItsListingAndOpensDetails() throws Exception {
        // The answer for listing 4, the first row, parsed as a SingleVideoModel by the app.
        answers.put("/get/video/4", "{'name':'Flat','price':'500','videos':[]}");
        FragmentActivity host = tab("Houses");
        list(host).performItemClick(null, 0, 0);
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Details.class.getName(), intent.getComponent().getClassName());
        // A category row marks Details with type "0", where a Feature row uses "1".
        assertEquals("0", intent.getStringExtra("type"));
        assertEquals("Flat", ((SingleVideoModel) intent.getSerializableExtra("category")).getName());
    }

    @Test
    public void categoryRowToastsWhenTheListingCannotBeFetched() throws Exception {
        FragmentActivity host = tab("Houses");
        // No answer is set for listing 4, so the server drops the connection and the first toast
        // follows.
        list(host).performItemClick(null, 0, 0);
        await(() -> "Network Error".equals(ShadowToast.getTextOfLatestToast()));
        // Now the server answers 500; the error status also reaches onFailure, so a second toast
        // follows.
        failing.add("/get/video/4");
        list(host).performItemClick(null, 0, 0);
        await(() -> ShadowToast.shownToastCount() == 2);
        // Neither failure may open a screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void categoryTabLeftBeforeItsListingsArriveOpensNothing() throws Exception {
        answers.put("/get/video/4", "{'name':'Flat','videos':[]}");
        CountDownLatch left = new CountDownLatch(1);
        // Holds every request until the latch opens, so the answers arrive only after the screen
        // is destroyed.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                left.await();
                return dispatcher.dispatch(request);
            }
        });
        FragmentActivity host = tab("Houses");
        // Back closes each progress dialog, then the screen, before the answers come: one
        // listing, and one dropped connection.
        for (int row = 0; row < 2; row++) {
            list(host).performItemClick(null, row, 0);
            ShadowDialog.getLatestDialog().cancel();
        }
        tabHost.pause().stop().destroy();
        // Releases both held requests: row 0 gets its listing, and row 1 (id 5, no answer) gets a
        // dropped connection.
        left.countDown();
        settle();
        // Both requests did reach the server, yet neither reply may open a screen or show a toast.
        assertEquals(2, server.getRequestCount());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void featureRowOpensVideoForFeatureWithItsVideo() {
        FragmentActivity host = tab("Feature");
        // A Feature row opens its screen directly, with no network call, so no await is needed.
        list(host).performItemClick(null, 0, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoForFeature.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("type"));
        // The row's own Video travels as the extra, so its id is 4, the first row's.
        assertEquals("4", ((Video) intent.getSerializableExtra("category")).getId());
    }

    @Test
    public void rowPriceShowsOnlyAWholeNumberAboveZero() {
        ListView list = list(tab("Houses"));
        View priced = list.getAdapter().getView(0, null, list).findViewById(R.id.textView1);
        // Row 0 shows "Rs. 500"; rows 1 and 2, priced 0 and unpriced, hide the price but keep its
        // space (INVISIBLE, not GONE).
        assertEquals(View.VISIBLE, priced.getVisibility());
        assertEquals("Rs. 500", ((android.widget.TextView) priced).getText().toString());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.textView1).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.textView1).getVisibility());
    }

    @Test
    public void relatedRowOpensTheNextDetailsAndShareSendsTheWatchUrl() throws Exception {
        answers.put("/get/video/2", "{'name':'Flat','videos':[]}");
        // Answered with an empty list so that this path does not fail during the test.
        answers.put("/get/ticker", "[]");
        Details details = Robolectric.buildActivity(Details.class, new Intent().putExtra("category",
                parse("{name:'Villa',video_link:'v1',videos:[{id:'2'}]}", SingleVideoModel.class))).setup().get();
        details.findViewById(R.id.share).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Share sends the video_link v1 as a watch address in plain text.
        assertEquals("https://www.youtube.com/watch?v=v1", share.getStringExtra(Intent.EXTRA_TEXT));

        ListView related = details.findViewById(R.id.listItemInternational);
        // A refused fetch for the related row must toast and leave Details open.
        failing.add("/get/video/2");
        related.performItemClick(null, 0, 0);
        await(() -> "Network Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(details.isFinishing());
        failing.clear();
        related.performItemClick(null, 0, 0);
        // Once the fetch succeeds, Details finishes and starts the next Details, which shows the
        // fetched name.
        await(details::isFinishing);
        assertEquals("Flat", text(next(details, Details.class), R.id.head));
    }

    @Test
    public void videoForFeatureShowsTheVideoAndHidesAMissingPrice() {
        VideoForFeature shown = Robolectric.buildActivity(VideoForFeature.class, new Intent().putExtra("category",
                parse("{name:'Villa',detail:'Sea view',price:'500',cat:'Homes',video_link:'v1'}", Video.class))).setup().get();
        assertEquals("Villa", text(shown, R.id.head));
        assertEquals("Sea view", text(shown, R.id.description));
        assertEquals("Rs. 500", text(shown, R.id.price));
        assertEquals("Homes", text(shown, R.id.textHeading));
        assertCued(shown, "v1");
        VideoForFeature unpriced = Robolectric.buildActivity(VideoForFeature.class,
                new Intent().putExtra("category", parse("{name:'Plot'}", Video.class))).setup().get();
        // A listing without a price leaves the price view INVISIBLE.
        assertEquals(View.INVISIBLE, unpriced.findViewById(R.id.price).getVisibility());
    }
}
