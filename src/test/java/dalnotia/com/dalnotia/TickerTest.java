/*
 * Checks the ticker line that Details, VideoForFeature and Search each fetch from get/ticker when
 * they start. The texts are joined into the ticks view, and a missing or refused answer toasts
 * "Network Problem Detected" on every screen.
 */
package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import dalnotia.com.dalnotia.activities.Search;
import dalnotia.com.dalnotia.model.SingleVideoModel;
import dalnotia.com.dalnotia.model.Video;

public class TickerTest extends AppTest {

    /** The three screens that show the ticker line. */
    private static Activity[] screens() {
        // Each screen gets the least it needs: Details an empty videos model, VideoForFeature an
        // empty Video, and Search no extra.
        return new Activity[]{
                Robolectric.buildActivity(Details.class, new Intent().putExtra("category",
                        parse("{videos:[]}", SingleVideoModel.class))).setup().get(),
                Robolectric.buildActivity(VideoForFeature.class, new Intent().putExtra("category", new Video())).setup().get(),
                Robolectric.buildActivity(Search.class).setup().get()};
    }

    @Test
    public void tickerLineJoinsTheTextsOnEachScreen() throws Exception {
        answers.put("/get/ticker", "[{'text':'A'},{'text':'B'}]");
        for (Activity screen : screens()) {
            // Each text is preceded by "  ...  ", so texts A and B give "  ...  A  ...  B".
            await(() -> text(screen, R.id.ticks).equals("  ...  A  ...  B"));
        }
    }

    @Test
    public void failedOrRefusedTickerCallToastsOnEachScreen() throws Exception {
        // No ticker answer is set yet, so this first Search toasts without any refusal.
        Robolectric.buildActivity(Search.class).setup();
        await(() -> "Network Problem Detected".equals(ShadowToast.getTextOfLatestToast()));
        failing.add("/get/ticker");
        screens();
        // One toast from the first Search plus one per screen: 1 + 3 = 4.
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Network Problem Detected", ShadowToast.getTextOfLatestToast());
    }
}
