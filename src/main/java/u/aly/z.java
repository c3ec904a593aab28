/*
 * Reads the Android ID from secure settings through the context's content resolver, passing
 * "android_id" to the base constructor.
 */
package u.aly;

import android.content.Context;
import android.provider.Settings;

import com.Stack;

public class z extends y {
    private static final String ANDROID_ID_NAME = "android_id";
    private Context context;

    public z(Context context) {
        super(ANDROID_ID_NAME);
        this.context = context;
    }

    @Override
    public String f() {
        try {
            return Stack.secureGetString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        // Any exception during the lookup is swallowed and reported as null.
        return null;
    }
}
