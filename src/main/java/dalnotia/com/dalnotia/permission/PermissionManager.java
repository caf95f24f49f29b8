/*
 * Lazily makes one PermissionManager on the first getInstance call and returns that same object on
 * every later call; the context is not stored.
 */
package dalnotia.com.dalnotia.permission;

import android.content.Context;

/**
 * The application's one permission manager, made at start-up.
 */
public class PermissionManager {
    private static PermissionManager instance;

    private PermissionManager() {
    }

    public static PermissionManager getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }
}
