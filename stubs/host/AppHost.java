// The host's part of a run, not a test: Robolectric plays the device and this class plays its
// launcher and browser. It starts the app from its launcher screen, answers the sign-in page that
// WebAuthProvider opens with the login code given as -Dlogin.code (as a browser does after that
// user logs in), lets the app go on by itself, and prints the screen it reaches and the "user"
// preferences. The listings and sign-in stand-in (stubs/server.py) must be running.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.auth0.android.provider.WebAuthProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dalnotia.com.dalnotia.R;
import dalnotia.com.dalnotia.constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stand-in serves the listings at the same address as the sign-in service.
        Constants.BASE_URL = app.getString(R.string.com_auth0_domain) + "/";
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);

        Intent browser = shadowOf(screen).getNextStartedActivity();
        Uri authorize = browser.getParcelableExtra("com.auth0.android.EXTRA_AUTHORIZE_URI");
        Uri callback = Uri.parse(authorize.getQueryParameter("redirect_uri")).buildUpon()
                .appendQueryParameter("code", System.getProperty("login.code", "google"))
                .appendQueryParameter("state", authorize.getQueryParameter("state")).build();
        WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW, callback));

        // Starts what the app starts, until nothing new has happened for three seconds.
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 3000; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
                quiet = System.currentTimeMillis();
            }
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("preferences \"user\": "
                + app.getSharedPreferences("user", Context.MODE_PRIVATE).getAll());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
