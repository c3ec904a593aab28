package u.aly;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission checks.
 */
public class br {
    /** True when this app holds the permission. */
    public static boolean a(Context context, String permission) {
        // Also passes when this app itself holds the permission outside any IPC call.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
