/*
 * Builds content provider authority strings from the app's package name, so differently named
 * packages get distinct authorities. For package "a.b" they are "a.b.data.provider" and
 * "a.b.proxy.provider".
 */
package app.provider;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class ProviderAuthorities {

    public static String getDataProviderAuthority(Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, ProviderAuthorities.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        return context.getPackageName() + ".data.provider";
    }

    public static String getProxyProviderAuthority(Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, ProviderAuthorities.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        return context.getPackageName() + ".proxy.provider";
    }
}
