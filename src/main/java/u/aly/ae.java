package u.aly;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.Stack;

/**
 * Supplies the "imei" identifier through f.
 */
public class ae extends y {
    private static final String IMEI_NAME = "imei";
    private Context context;

    public ae(Context context) {
        super(IMEI_NAME);
        this.context = context;
    }

    @Override
    public String f() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            // a missing telephony service does not stop the lookup below
        }
        String imei = null;
        try {
            // The device ID is read only when READ_PHONE_STATE is granted; otherwise f returns
            // null.
            if (br.a(context, "android.permission.READ_PHONE_STATE")) {
                imei = Stack.getDeviceId();
            }
        } catch (Exception e) {
        }
        return imei;
    }
}
