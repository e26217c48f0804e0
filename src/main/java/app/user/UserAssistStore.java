/*
 * Keeps per-user prompt state in one MMKV instance that is created lazily on first access. It
 * records when the two notification dialogs were last shown, whether the special follow guide was
 * shown, a tips count, and whether a protocol was checked. The timestamp setters write epoch
 * milliseconds, which the matching checks compare with the current clock over a 24-hour window.
 * Every method first runs a PatchProxy check and returns that check's result when it handles the
 * call.
 */
package app.user;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

public final class UserAssistStore {
    public final MMKV getStore() {
        Object obj = PatchProxy.apply(null, this, UserAssistStore.class, "1");
        if (obj != PatchProxyResult.class) {
            return (MMKV) obj;
        }
        // The lazy holder opens the store on the first call, so nothing is opened until some
        // method needs it.
        return (MMKV) store.getValue();
    }

    public final boolean wasNotificationDialogShownRecently() {
        Object obj = PatchProxy.apply(null, this, UserAssistStore.class, "2");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        // 86400000 ms is 24 hours. A time stored one hour ago gives a difference of 3600000 and
        // returns true. With no stored time, the default 0 makes the difference the whole current
        // epoch time, so the result is false.
        return System.currentTimeMillis() - getStore().getLong("ShowNotificationDialogIn24Hours", 0L) < 86400000L;
    }

    public final void setNotificationDialogTime(long j) {
        if (!(PatchProxy.isSupport(UserAssistStore.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(j), this, UserAssistStore.class, "3"))) {
            // The value should be epoch milliseconds, because the 24-hour check subtracts it from
            // System.currentTimeMillis.
            getStore().putLong("ShowNotificationDialogIn24Hours", j);
        }
    }

    public final boolean wasLiveNotificationDialogShownRecently() {
        Object obj = PatchProxy.apply(null, this, UserAssistStore.class, "4");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        // Same 24-hour check as the general dialog, but under its own key, so the live dialog is
        // tracked separately.
        return System.currentTimeMillis() - getStore().getLong("ShowNotificationDialogIn24HoursForLive", 0L) < 86400000L;
    }

    public final void setLiveNotificationDialogTime(long j) {
        if (!(PatchProxy.isSupport(UserAssistStore.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(j), this, UserAssistStore.class, "5"))) {
            getStore().putLong("ShowNotificationDialogIn24HoursForLive", j);
        }
    }

    public final boolean isSpecialFollowGuideShown() {
        Object obj = PatchProxy.apply(null, this, UserAssistStore.class, "6");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        return getStore().getBoolean("showSpecialFollowGuide", false);
    }

    public final void markSpecialFollowGuideShown() {
        if (!PatchProxy.applyVoid(null, this, UserAssistStore.class, "7")) {
            getStore().putBoolean("showSpecialFollowGuide", true);
        }
    }

    public final boolean isGalneLorProtocolChecked() {
        Object obj = PatchProxy.apply(null, this, UserAssistStore.class, "10");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        return getStore().getBoolean("hasCheckGalneLorProtocol", false);
    }

    @NotNull
    public static final UserAssistStore INSTANCE = new UserAssistStore();
    @NotNull
    public static final Lazy<MMKV> store = LazyKt.lazy(() -> createStore());

    public static final MMKV createStore() {
        Object obj = PatchProxy.applyWithListener(null, null, UserAssistStore.class, "12");
        if (obj != PatchProxyResult.class) {
            return (MMKV) obj;
        }
        MMKV mmkv = MMKV.mmkvWithID("user_assist_info_helper");
        PatchProxy.onMethodExit(UserAssistStore.class, "12");
        return mmkv;
    }

    public final void incrementGalneLorTipsCount(int i) {
        if (PatchProxy.isSupport(UserAssistStore.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(i), this, UserAssistStore.class, "9")) {
            return;
        }
        // Writes the given value plus one, so callers pass the current count: passing 2 stores 3.
        // No method here reads the count back.
        getStore().putInt("showGalneLorTipsCount", i + 1);
    }

    public final void setHasCheckedGalneLorProtocol(boolean z) {
        if (!(PatchProxy.isSupport(UserAssistStore.class) && PatchProxy.applyVoidOneRefs(z, this, UserAssistStore.class, "11"))) {
            getStore().putBoolean("hasCheckGalneLorProtocol", z);
        }
    }
}
