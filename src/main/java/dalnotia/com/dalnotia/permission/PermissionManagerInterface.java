/*
 * Callback receiving a single permission's grant or denial together with its request code.
 */
package dalnotia.com.dalnotia.permission;

public interface PermissionManagerInterface {
    String TAG = PermissionManagerInterface.class.getSimpleName();

    void onPermissionGranted(String permission, int requestCode);
    void onPermissionDenied(String permission, int requestCode);

}
