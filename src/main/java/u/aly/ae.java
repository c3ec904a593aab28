/*
 * Reads the device IMEI by overriding f(), passing "imei" to the base constructor; it yields null
 * whenever the phone-state permission check fails or the lookup throws.
 */
package u.aly;

import android.content.Context;

import com.Stack;

public class ae extends y {
    private static final String IMEI_NAME = "imei";
    private Context context;

    public ae(Context context) {
        super(IMEI_NAME);
        this.context = context;
    }

    @Override
    public String f() {
        // Null stays the result when the permission is absent, so callers must handle a missing
        // value.
        String imei = null;
        try {
            if (br.a(context, "android.permission.READ_PHONE_STATE")) {
                imei = Stack.getDeviceId();
            }
        } catch (Exception e) {
        }
        return imei;
    }
}
