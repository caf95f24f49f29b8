package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalnotia.com.dalnotia.constants.Constants;

/**
 * Runs each test against its own server at Constants.BASE_URL, answering the JSON in answers (with
 * ' for "). A path with no answer drops the connection, which the app sees as a network failure; a
 * failing path answers with a server error, described as "Refused".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Map<String, String> answers = new ConcurrentHashMap<>();
    protected final Set<String> failing = ConcurrentHashMap.newKeySet();
    protected final MockWebServer server = new MockWebServer();
    protected final Dispatcher dispatcher = new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (failing.contains(request.getPath())) return new MockResponse().setResponseCode(500)
                    .setBody("{\"error\":\"server_error\",\"error_description\":\"Refused\"}");
            String body = answers.get(request.getPath());
            return body == null ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                    : new MockResponse().setBody(body.replace('\'', '"'));
        }
    };

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(dispatcher);
        server.start();
        Constants.BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper, where the app's network callbacks arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Gives the replies under way time to arrive, then runs their callbacks, where nothing shows them. */
    protected static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A model from lenient JSON, as the app receives it. */
    protected static <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stand-in player shows the id of the video it was cued with. */
    protected static void assertCued(Activity screen, String videoId) {
        ViewGroup frame = screen.findViewById(R.id.video_playing_frame);
        assertEquals("YouTube video " + videoId, ((TextView) frame.getChildAt(0)).getText().toString());
    }

    /** Opens the screen that the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
