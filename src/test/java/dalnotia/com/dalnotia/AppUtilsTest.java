/*
 * Checks AppUtils' distance, rounding and language-prompt helpers on Robolectric's Android
 * runtime.
 */
package dalnotia.com.dalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import dalnotia.com.dalnotia.helpers.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void distanceIsInMilesToOneDecimalAndRoundingKeepsTwo() {
        // Points one degree of latitude apart at the same longitude are 68.9 miles apart;
        // identical points give exactly zero.
        assertEquals(68.9, AppUtils.getDistanceInMiles(31.0, 74.0, 32.0, 74.0), 0.0);
        assertEquals(0.0, AppUtils.getDistanceInMiles(31.0, 74.0, 31.0, 74.0), 0.0);
        assertEquals(3.14, AppUtils.roundTwoDecimals(3.14159), 0.0);
        assertEquals(2.0, AppUtils.roundTwoDecimals(2.0), 0.0);
        Locale home = Locale.getDefault();
        // The German locale writes decimals with a comma, yet rounding must still give 3.14. The
        // finally block puts back the previous default so other tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(3.14, AppUtils.roundTwoDecimals(3.14159), 0.0);
        } finally {
            Locale.setDefault(home);
        }
    }

    @Test
    public void languageDialogShowsUntilALanguageIsStored() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With no stored language, the helper returns false and shows a dialog. Once "eng" is
        // saved under "language" in the "language" preferences, it returns true and shows none.
        assertFalse(AppUtils.isloadLanguageSettings(activity, activity, null, null));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        activity.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("language", "eng").commit();
        // Clears the earlier dialog, so the null check below sees only what the second call shows.
        ShadowAlertDialog.reset();
        assertTrue(AppUtils.isloadLanguageSettings(activity, activity, null, null));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
