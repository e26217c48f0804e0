/*
 * Reads and writes three boolean launch flags in the app preferences through PreferenceHelper and
 * the context from AppContextHolder: whether the security GID was uploaded, the first-launch flag,
 * and privacy agreement. Each getter first asks PatchProxy for a result and reads the stored value
 * only when it gets back the PatchProxyResult.class sentinel. Each setter writes only when
 * PatchProxy does not report that it handled the call. The privacy getter uses the first-launch
 * flag as its default, so the two flags are linked until an agreement value is written.
 */
package app.privacy3;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util8.AppContextHolder;

import app.process2.PreferenceHelper;

/**
 * 用于记录首次启动
 */
public class LaunchPrefs {

    public static final String KEY_SECURITY_GID_HAS_UPLOADED = "security_gid_has_uploaded";

    /**
     * 记录是否首次启动
     */
    public static final String KEY_FIRST_LAUNCH = "key_first_launch";

    /**
     * 记录是否同意了隐私协议
     */
    public static final String KEY_GUIDE_PRIVACY_AGREEMENT = "guide_privacy_agreement";

    public static boolean hasUploadedSecurityGid() {
        // Any result other than the PatchProxyResult.class sentinel is returned in place of the
        // stored value, and it is cast to Boolean, so it must be one.
        Object result = PatchProxy.apply(null, null, LaunchPrefs.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // A key that was never written reads as false.
        return PreferenceHelper.getBoolean(AppContextHolder.getContext(), KEY_SECURITY_GID_HAS_UPLOADED, false);
    }

    public static void setSecurityGidUploaded(boolean x) {
        // The write is skipped only when both the support check and the proxied void call return
        // true. Boolean.valueOf boxes the argument for that call.
        if (PatchProxy.isSupport(LaunchPrefs.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(x), null, LaunchPrefs.class, "2")) {
            return;
        }
        PreferenceHelper.putBoolean(AppContextHolder.getContext(), KEY_SECURITY_GID_HAS_UPLOADED, x);
    }

    public static boolean isFirstLaunch() {
        Object result = PatchProxy.apply(null, null, LaunchPrefs.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // This also defaults to false, so it reads false until setFirstLaunch(true) has been
        // called.
        return PreferenceHelper.getBoolean(AppContextHolder.getContext(), KEY_FIRST_LAUNCH, false);
    }

    public static void setFirstLaunch(boolean x) {
        if (PatchProxy.isSupport(LaunchPrefs.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(x), null, LaunchPrefs.class, "4")) {
            return;
        }
        PreferenceHelper.putBoolean(AppContextHolder.getContext(), KEY_FIRST_LAUNCH, x);
    }

    public static boolean isPrivacyAgreed() {
        Object result = PatchProxy.apply(null, null, LaunchPrefs.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The first-launch flag becomes the default. With no stored agreement, isFirstLaunch()
        // true yields true and false yields false. Once setPrivacyAgreed has written a value, that
        // value wins. The isFirstLaunch call runs its own proxy check first.
        boolean firstLaunch = isFirstLaunch();
        return PreferenceHelper.getBoolean(AppContextHolder.getContext(), KEY_GUIDE_PRIVACY_AGREEMENT, firstLaunch);
    }

    public static void setPrivacyAgreed(boolean x) {
        if (PatchProxy.isSupport(LaunchPrefs.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(x), null, LaunchPrefs.class, "6")) {
            return;
        }
        PreferenceHelper.putBoolean(AppContextHolder.getContext(), KEY_GUIDE_PRIVACY_AGREEMENT, x);
    }
}
