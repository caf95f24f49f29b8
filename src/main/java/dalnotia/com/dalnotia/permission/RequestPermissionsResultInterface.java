/*
 * Matches the platform's permission-result callback so it can be forwarded to other objects.
 */
package dalnotia.com.dalnotia.permission;

public interface RequestPermissionsResultInterface {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
