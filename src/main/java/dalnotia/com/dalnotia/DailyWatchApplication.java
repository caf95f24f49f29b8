/*
 * Application subclass whose onCreate prepares shared state before any activity runs. It
 * initialises the Sugar ORM context, seeds a default current location and obtains the permission
 * manager, and keeps all three in static fields.
 */
package dalnotia.com.dalnotia;

import android.app.Application;
import android.location.Location;

import com.orm.SugarContext;

import dalnotia.com.dalnotia.helpers.AppUtils;
import dalnotia.com.dalnotia.permission.PermissionManager;

public class DailyWatchApplication extends Application {
    private static DailyWatchApplication mContext;
    public static PermissionManager mPermissionManager;
    public static Location mCurrentLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        initApplication();
    }



    private void initApplication() {
        // mContext is set first because the next two calls receive it.
        mContext = this;
        SugarContext.init(mContext);
        mCurrentLocation = AppUtils.getDefaultLocation();
        mPermissionManager = PermissionManager.getInstance(mContext);
    }

}
