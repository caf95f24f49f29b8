package dalnotia.com.dalnotia;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import dalnotia.com.dalnotia.activities.Search;
import dalnotia.com.dalnotia.model.SingleVideoModel;
import dalnotia.com.dalnotia.model.Video;

public class TickerTest extends AppTest {

    @Test
    public void tickerLineJoinsTheTextsOnEachScreen() throws Exception {
        answers.put("/get/ticker", "[{'text':'A'},{'text':'B'}]");
        Activity[] screens = {
                Robolectric.buildActivity(Details.class, new Intent().putExtra("category",
                        parse("{videos:[]}", SingleVideoModel.class))).setup().get(),
                Robolectric.buildActivity(VideoForFeature.class, new Intent().putExtra("category", new Video())).setup().get(),
                Robolectric.buildActivity(Search.class).setup().get()};
        for (Activity screen : screens) {
            await(() -> text(screen, R.id.ticks).equals("  ...  A  ...  B"));
        }
    }

    @Test
    public void failedTickerCallToasts() throws Exception {
        Robolectric.buildActivity(Search.class).setup();
        await(() -> "Network Problem Detected".equals(ShadowToast.getTextOfLatestToast()));
    }
}
