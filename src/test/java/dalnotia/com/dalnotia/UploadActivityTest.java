/*
 * Exercises UploadActivity, which fills its spinners from get/tickertypes and shows the user's
 * quota from get/get_ticker for the stored user id. Its add button is enabled only once the
 * spinners are filled. Before each test the "user" preferences hold token 7 and both lookups have
 * answers. Tests then remove or refuse those answers, or post the form to post/upload and read the
 * request the server recorded.
 */
package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dalnotia.com.dalnotia.activities.UploadActivity;

public class UploadActivityTest extends AppTest {
    UploadActivity upload;
    Button add;

    @Before
    public void signIn() {
        // The activity builds its quota path from this id, here get_ticker/7.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("MyUserToken", "7").commit();
        // Each list has one entry, so the spinners' values are fixed: Lahore, House, Residential,
        // Sale and 5 Marla.
        answers.put("/get/tickertypes", "{'city':['Lahore'],'type':['House'],'com':['Residential'],'for':['Sale'],'size':['5 Marla']}");
        // Shown later as total 3, used 1/3 (today over allowed) and remaining 2 (pending).
        answers.put("/get/get_ticker/7", "{'allowed_ticker':'3','today_ticker':'1','pending_ticker':'2'}");
    }

    private void open() {
        upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        add = upload.findViewById(R.id.addbutton);
    }

    @Test
    public void addStaysDisabledWhenTheSpinnerListsFailOrAreRefused() throws Exception {
        // With no answer for the lists, the screen toasts "Some Error Occured" and add stays
        // disabled.
        answers.remove("/get/tickertypes");
        open();
        await(() -> "Some Error Occured".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isEnabled());
        // A refused quota, as for a stale token, leaves its counts blank.
        failing.add("/get/tickertypes");
        failing.add("/get/get_ticker/7");
        open();
        // Both refusals toast, so the count reaches 2; the blank total shows the quota was never
        // filled in.
        await(() -> ShadowToast.shownToastCount() == 2);
        settle();
        assertFalse(add.isEnabled());
        assertEquals("", text(upload, R.id.total));
    }

    @Test
    public void showsTheQuotaAndRefusesBlankFieldsOnceTheSpinnersAreFilled() throws Exception {
        open();
        await(() -> add.isEnabled() && text(upload, R.id.remaiing).equals("2"));
        assertEquals("3", text(upload, R.id.total));
        assertEquals("1/3", text(upload, R.id.used));
        add.performClick();
        // With phone, price and area blank, the click is refused before anything is posted.
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendPostsTheFieldsInTheirPlacesThenReopensTheForm() throws Exception {
        open();
        ((EditText) upload.findViewById(R.id.phone)).setText("0300");
        ((EditText) upload.findViewById(R.id.price)).setText("500");
        ((EditText) upload.findViewById(R.id.area)).setText("corner");
        await(add::isEnabled);
        add.performClick();
        // The first post has no answer yet and fails; a refused post below gives the same toast,
        // which makes 2.
        await(() -> "Could Not Send Data".equals(ShadowToast.getTextOfLatestToast()));
        failing.add("/post/upload");
        add.performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Could Not Send Data", ShadowToast.getTextOfLatestToast());
        failing.clear();

        // The answer is a JSON string, and its text becomes the success toast.
        answers.put("/post/upload", "'Ticker posted'");
        add.performClick();
        // On success the activity finishes and starts a fresh UploadActivity, which next picks up.
        await(upload::isFinishing);
        assertEquals("Ticker posted", ShadowToast.getTextOfLatestToast());
        next(upload, UploadActivity.class);
        RecordedRequest sent;
        // The lookups are recorded too, so requests are skipped until a post/upload. The first one
        // found is the earliest attempt, and all three attempts sent the same fields.
        do {
            sent = server.takeRequest();
        } while (!sent.getPath().equals("/post/upload"));
        // Fields are sent in this order; the space in "5 Marla" is encoded as %20.
        assertEquals("ticker_user_id=7&type=House&for=Sale&com=Residential&other=corner&price=500&phone=0300"
                + "&size=5%20Marla&city=Lahore", sent.getBody().readUtf8());
    }
}
