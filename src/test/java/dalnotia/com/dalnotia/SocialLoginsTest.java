/*
 * Runs the Auth0 web sign-in of SocialLogins end to end and checks what the app does with the
 * result. A MockWebServer listening on the port of the configured Auth0 domain answers the token
 * and userinfo calls through the same dispatcher as the app's server. The test plays the browser
 * step by resuming WebAuthProvider with a code and the request's state. The app then posts the
 * profile to post/login; the tests check the form it sends, the "user" preferences it stores from
 * the reply and the MainView launch, and what happens when the token or registration call is
 * refused.
 */
package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.auth0.android.provider.WebAuthProvider;

import java.io.IOException;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalnotia.com.dalnotia.activities.SocialLogins;

public class SocialLoginsTest extends AppTest {
    /**
     * Profile claims shared by every sign-in; each caller puts its own sub, gender and locale in
     * front.
     */
    private static final String PROFILE = "'name':'Bilal Ahmed','family_name':'Ahmed','email':'b@m.example','picture':'b.png'";
    /**
     * A separate server is needed because it must listen on the Auth0 domain's port; it is shut
     * down after each test.
     */
    private final MockWebServer signIn = new MockWebServer();

    @After
    public void stopSignIn() throws IOException {
        signIn.shutdown();
    }

    /** Signs in through the auth0 package as the user with the given claims, up to post/login. */
    private SocialLogins signIn(String claims) throws Exception {
        answers.put("/oauth/token", "{'access_token':'at','id_token':'it','token_type':'Bearer'}");
        answers.put("/userinfo", "{" + claims + "," + PROFILE + "}");
        answers.put("/post/login", "{'id':'7','first_name':'Bilal','picture':'b.png'}");
        // Sharing the dispatcher lets answers and failing paths apply to sign-in requests as well.
        signIn.setDispatcher(dispatcher);
        SocialLogins login = Robolectric.buildActivity(SocialLogins.class).setup().get();
        // The server starts after setup but before resume, which is the call that leads to the
        // token request.
        signIn.start(Uri.parse(login.getString(R.string.com_auth0_domain)).getPort());
        // The browser's part: back to the redirect URI with a code and the request's state.
        Uri authorize = shadowOf(login).getNextStartedActivity().getParcelableExtra("com.auth0.android.EXTRA_AUTHORIZE_URI");
        WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getQueryParameter("redirect_uri")
                + "?code=c1&state=" + authorize.getQueryParameter("state"))));
        return login;
    }

    private static SharedPreferences user(SocialLogins login) {
        return login.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** Waits until the user is stored and MainView opens, and returns the post/login form. */
    private String registered(SocialLogins login) throws Exception {
        // MyUserToken gets the reply's id "7", MyUserName its first_name and MyUserPhone its
        // picture.
        await(() -> "7".equals(user(login).getString("MyUserToken", null)));
        assertEquals("Bilal", user(login).getString("MyUserName", null));
        assertEquals("b.png", user(login).getString("MyUserPhone", null));
        assertEquals(MainView.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token request must carry the code that came back through the redirect, c1.
        assertTrue(signIn.takeRequest().getBody().readUtf8().contains("\"code\":\"c1\""));
        // The first request the app server recorded is the post/login form, returned for exact
        // comparison.
        return server.takeRequest().getBody().readUtf8();
    }

    @Test
    public void signInStoresTheUserAndOpensMainView() throws Exception {
        // The sub "facebook|42" splits into provider facebook and uid 42; the email's @ is
        // form-encoded as %40, and link is sent empty.
        assertEquals("oauth_provider=facebook&oauth_uid=42&first_name=Bilal&last_name=Ahmed&email=b%40m.example"
                + "&gender=male&locale=ur&picture=b.png&link=", registered(signIn("'sub':'facebook|42','gender':'male','locale':'ur'")));
    }

    @Test
    public void otherProvidersRegisterAsGoogleAndGenderAndLocaleMayBeMissing() throws Exception {
        // A sub of "google-oauth2|99" gives provider google and uid 99; with no gender or locale
        // claims, those fields are left out of the form.
        assertEquals("oauth_provider=google&oauth_uid=99&first_name=Bilal&last_name=Ahmed&email=b%40m.example"
                + "&picture=b.png&link=", registered(signIn("'sub':'google-oauth2|99'")));
    }

    @Test
    public void refusedSignInClosesTheProgressAndSaysWhy() throws Exception {
        failing.add("/oauth/token");
        signIn("'sub':'google-oauth2|99'");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Refused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedRegistrationClosesTheProgressAndStoresNothing() throws Exception {
        failing.add("/post/login");
        SocialLogins login = signIn("'sub':'google-oauth2|99'");
        // A count of 1 means the refused post/login was sent; waiting for the dialog too makes the
        // checks below run after the failure is handled.
        await(() -> server.getRequestCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(user(login).getAll().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
