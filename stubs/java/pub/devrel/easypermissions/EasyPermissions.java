/*
 * Stand-in for EasyPermissions 2.x (pub.devrel.easypermissions), whose only served version (3.0.0) needs
 * AndroidX. Written from the app's callers, on the framework's runtime permission API: checks permissions,
 * and requests the missing ones (after showing the rationale when the system says to); when all are granted
 * already, the activity's onRequestPermissionsResult hears so at once.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.Arrays;

public final class EasyPermissions {

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // Unlike EasyPermissions, which throws IllegalArgumentException for a null context, this
        // stub has no null check here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(activity, perms)) {
            int[] granted = new int[perms.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, perms, granted);
            }
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On cancel this stub reports the current checkSelfPermission results
                        // through onRequestPermissionsResult, whereas EasyPermissions calls the
                        // host's PermissionCallbacks.onPermissionsDenied with the requested
                        // permissions.
                        int[] results = new int[perms.length];
                        for (int i = 0; i < perms.length; i++) {
                            results[i] = ContextCompat.checkSelfPermission(activity, perms[i]);
                        }
                        if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                            ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, perms, results);
                        }
                    }
                })
                .show();
    }
}
