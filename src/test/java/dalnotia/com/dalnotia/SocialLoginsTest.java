package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.auth0.android.provider.WebAuthProvider;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import dalnotia.com.dalnotia.activities.SocialLogins;

public class SocialLoginsTest extends AppTest {

    /** Signs in through the auth0 package as the given user and returns the post/login form. */
    private String signIn(String sub) throws Exception {
        answers.put("/oauth/token", "{'access_token':'at','id_token':'it','token_type':'Bearer'}");
        answers.put("/userinfo", "{'sub':'" + sub + "','name':'Bilal Ahmed','family_name':'Ahmed','email':'b@m.example',"
                + "'picture':'b.png','gender':'male','locale':'ur'}");
        answers.put("/post/login", "{'id':'7','first_name':'Bilal','picture':'b.png'}");
        MockWebServer signIn = new MockWebServer();
        signIn.setDispatcher(dispatcher);
        SocialLogins login = Robolectric.buildActivity(SocialLogins.class).setup().get();
        signIn.start(Uri.parse(login.getString(R.string.com_auth0_domain)).getPort());
        try {
            // The browser's part: back to the redirect URI with a code and the request's state.
            Uri authorize = shadowOf(login).getNextStartedActivity().getParcelableExtra("com.auth0.android.EXTRA_AUTHORIZE_URI");
            WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getQueryParameter("redirect_uri")
                    + "?code=c1&state=" + authorize.getQueryParameter("state"))));
            SharedPreferences user = login.getSharedPreferences("user", Context.MODE_PRIVATE);
            await(() -> "7".equals(user.getString("MyUserToken", null)));
            assertEquals("Bilal", user.getString("MyUserName", null));
            assertEquals("b.png", user.getString("MyUserPhone", null));
            assertEquals(MainView.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            assertTrue(signIn.takeRequest().getBody().readUtf8().contains("\"code\":\"c1\""));
            return server.takeRequest().getBody().readUtf8();
        } finally {
            signIn.shutdown();
        }
    }

    @Test
    public void signInStoresTheUserAndOpensMainView() throws Exception {
        assertEquals("oauth_provider=facebook&oauth_uid=42&first_name=Bilal&last_name=Ahmed&email=b%40m.example"
                + "&gender=male&locale=ur&picture=b.png&link=", signIn("facebook|42"));
    }

    @Test
    public void providersOtherThanFacebookRegisterAsGoogle() throws Exception {
        assertTrue(signIn("google-oauth2|99").startsWith("oauth_provider=google&oauth_uid=99&"));
    }
}
