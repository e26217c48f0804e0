/*
 * Opens SharedPreferences by name through SharedPreferencesImpl. The exception is when PatchProxy
 * supports this class and supplies a result, in which case that object is returned instead.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmevik.framework.common.tools.preferences.SharedPreferencesImpl;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class PreferencesFactory {
    // The requested mode is not forwarded; preferences are always opened with mode 0
    public static SharedPreferences openPreferences(Context context, String name, int mode) {
        // If PatchProxy supports the class but returns the PatchProxyResult.class sentinel,
        // control falls through to the default construction below.
        if (PatchProxy.isSupport(PreferencesFactory.class)) {
            Object o = PatchProxy.applyThreeRefs(context, name, mode, null, PreferencesFactory.class, "1");
            if (o != PatchProxyResult.class) {
                return (SharedPreferences) o;
            }
        }
        return new SharedPreferencesImpl(context, name, 0);
    }
}
