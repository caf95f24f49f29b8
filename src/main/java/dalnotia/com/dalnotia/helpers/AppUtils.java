/*
 * Static helpers the app calls directly: a fixed default location, the device id, number rounding,
 * the current time as text, the distance between two points in miles, the Wi-Fi IPv4 address, and
 * a first-run language prompt. Only the language helper keeps state, and it reads that state from
 * private shared preferences.
 */
package dalnotia.com.dalnotia.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class AppUtils {

    /**
     * Serves as both the shared-preferences file name and the key inside that file.
     */
    private static final String KEY_LANGUAGE = "language";

    /**
     * Builds a new Location on each call, so a caller can change the one it gets without affecting
     * others.
     */
    public static Location getDefaultLocation() {
        Location lHome = new Location("ASTP");
        lHome.setLatitude(31.479189499999997);
        lHome.setLongitude(74.34114);
        return lHome;
    }

    public static String getIMEINumber(Context mContext) {
        // getDeviceId needs the READ_PHONE_STATE permission and throws SecurityException without
        // it; nothing here catches that.
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }


    public static double roundTwoDecimals(double d) {
        // US symbols keep the decimal separator a dot, which Double.valueOf needs. Example:
        // 3.14159 gives "3.14" and then 3.14, while 2.0 gives "2" and then 2.0.
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }


    public static String getDateTime() {

        Calendar mCurrentDate = Calendar.getInstance();

        // Date.toString uses the default time zone and a fixed English layout, not an ISO form.
        return mCurrentDate.getTime().toString();
    }

    public static double getDistanceInMiles(double stLat, double stLong, double endLat, double endLong) {
        Location lStart = new Location("point A");
        Location lEnd = new Location("point B");
        lStart.setLatitude(stLat);
        lStart.setLongitude(stLong);
        lEnd.setLatitude(endLat);
        lEnd.setLongitude(endLong);

        // metres to miles
        double distanceCovered = lStart.distanceTo(lEnd) * 0.000621371;

        return round(distanceCovered, 1);

    }

    private static double round(double value, int places) {
        // For places 1, fac is 10, so 2.46 becomes Math.round(24.6) = 25, then 25 / 10 = 2.5.
        int fac = (int) Math.pow(10, places);
        return (double) Math.round(fac * value) / fac;
    }

    public static String getLocalIpAddress(Context mContext) {
        // Stays empty if the lookup below throws, so callers get "" rather than null.
        String ipAddress = "";

        try {

            WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ipAddress;

    }

    // for our auto language load settings dialogs
    public static boolean isloadLanguageSettings(Context mContext, Activity mActivity,
                                                 DialogInterface.OnClickListener positiveButtonListener,
                                                 DialogInterface.OnClickListener negitiveButtonListener) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                KEY_LANGUAGE, Context.MODE_PRIVATE);
        boolean isLanguageAlreadyLoaded;

        String retrievedLangage = prefs.getString(KEY_LANGUAGE, "false");
        // "false" is the default when nothing is stored, so any other stored text counts as a
        // chosen language. This method never writes the preference itself.
        if (retrievedLangage.equals("false")) {
            isLanguageAlreadyLoaded = false;

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            // Not cancelable, so the user must press one of the two buttons. show() does not
            // block, so the method returns false before any choice is made.
            builder.setCancelable(false);
            builder.setMessage("Select Language زبان منتخب کریں");
            builder.setPositiveButton("English", positiveButtonListener);
            builder.setNegativeButton("اردو", negitiveButtonListener);
            builder.show();
        } else {
            isLanguageAlreadyLoaded = true;
        }
        return isLanguageAlreadyLoaded;
    }

}
