/*
 * Callback through which a location lookup returns a location, a user-stated location, an address
 * and prev.
 */
package dalnotia.com.dalnotia.interfaces;

import android.location.Location;

public interface LocationManagerInterface {
    String TAG = LocationManagerInterface.class.getSimpleName();
    void locationFetched(Location location,Location userStatedLoc, String address, String prev);
}
