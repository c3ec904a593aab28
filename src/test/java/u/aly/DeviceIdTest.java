/*
 * Robolectric tests that set device values through the framework's shadows and compare what f
 * returns on ae and z: the first test reads before and after READ_PHONE_STATE is granted, the
 * second after ANDROID_ID is stored.
 */
package u.aly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void imeiOnlyWhilePhoneStateIsGranted() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        assertNull(new ae(app).f());
        // Granting through the application shadow makes later permission checks on this app report
        // READ_PHONE_STATE as granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("358240051111110", new ae(app).f());
    }

    @Test
    public void androidId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", new z(app).f());
    }
}
