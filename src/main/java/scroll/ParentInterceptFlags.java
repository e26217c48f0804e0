/*
 * Reads an integer bit mask stored as a view tag to test whether a given forbid flag is set on
 * that view.
 */
package scroll;

import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

public final class ParentInterceptFlags {
    public static boolean hasForbidFlag(@NonNull View view, int flag) {
        if (PatchProxy.isSupport(ParentInterceptFlags.class)) {
            Object result = PatchProxy.applyTwoRefs(view, flag, null, ParentInterceptFlags.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        Object o = view.getTag(R.id.forbid_parent_intercept_touch_flags);
        // A missing tag means no flags are set; with tag 6 and flag 2, 6 & 2 = 2, which is above
        // 0, so the result is true.
        return o != null && ((int) o & flag) > 0;
    }
}
