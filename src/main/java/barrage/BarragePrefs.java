/*
 * Reads and writes barrage preferences in AppPreferences and coordinates them with the Switchable
 * service from ServiceLocator. There are three keys: a remember flag (default false), the stored
 * shown state (default true) and a preview flag (default false). With remembering on, the shown
 * state is persisted; with it off, the state goes only into Switchable's muted state. Each method
 * asks PatchProxy first and runs its own body only when PatchProxyResult.class comes back.
 */
package barrage;

import com.zalmevik.components.feed.common.event.BarrageUserSwitchChangeEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.prefs2.AppPreferences;
import app.feed.switchable.Switchable;
import service.ServiceLocator;

public final class BarragePrefs {
    @NotNull
    public static final BarragePrefs INSTANCE = new BarragePrefs();

    public final boolean isServiceEnabled() {
        Object apply = PatchProxy.apply(null, this, BarragePrefs.class, "9");
        // Returns Switchable.isPrepared(), which isBarrageShown treats as a reason to hide.
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : ServiceLocator.get(Switchable.class).isPrepared();
    }

    public final boolean isBarrageShown() {
        Object apply = PatchProxy.apply(null, this, BarragePrefs.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        boolean isServiceEnabled = isServiceEnabled();
        boolean shouldRemember = AppPreferences.getInstance().getBoolean("barrage_state_should_remember", false);
        boolean z = AppPreferences.getInstance().getBoolean("barrage_state", true);
        // For example, remember=true and barrage_state=false give false even when the service
        // check is false; with remember off, the stored state is ignored.
        if (isServiceEnabled || (shouldRemember && !z)) {
            return false;
        }
        return true;
    }

    public final boolean isHiddenByUser() {
        Object apply = PatchProxy.apply(null, this, BarragePrefs.class, "2");
        // Same remember-and-hidden test as isBarrageShown, but without the service check.
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : AppPreferences.getInstance().getBoolean("barrage_state_should_remember", false) && !AppPreferences.getInstance().getBoolean("barrage_state", true);
    }

    public final boolean shouldRemember() {
        Object apply = PatchProxy.apply(null, this, BarragePrefs.class, "5");
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : AppPreferences.getInstance().getBoolean("barrage_state_should_remember", false);
    }

    public final boolean isBarragePreviewOff() {
        Object apply = PatchProxy.apply(null, this, BarragePrefs.class, "6");
        // The preview flag defaults to false, so this returns true until setPreviewState(true) is
        // stored.
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : !AppPreferences.getInstance().getBoolean("barrage_state_preview", false);
    }

    public final void setPreviewState(boolean z) {
        // The body runs when PatchProxy.isSupport is false or applyVoidOneRefs returns false.
        if (!PatchProxy.isSupport(BarragePrefs.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(z), this, BarragePrefs.class, "7")) {
            AppPreferences.getInstance().putBoolean("barrage_state_preview", z);
        }
    }

    public final void setShouldRemember(boolean z) {
        if (!PatchProxy.isSupport(BarragePrefs.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(z), this, BarragePrefs.class, "8")) {
            AppPreferences.getInstance().putBoolean("barrage_state_should_remember", z);
            // Any change to the flag posts an event and unmutes Switchable, whichever value was
            // stored.
            EventBus.getDefault().post(new BarrageUserSwitchChangeEvent(null, false, false));
            ServiceLocator.get(Switchable.class).setMutedState(false);
        }
    }

    public final void setBarrageShown(boolean z) {
        if (!PatchProxy.isSupport(BarragePrefs.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(z), this, BarragePrefs.class, "3")) {
            // With remembering off, nothing is stored, so isBarrageShown reads no saved value for
            // this choice.
            if (AppPreferences.getInstance().getBoolean("barrage_state_should_remember", false)) {
                AppPreferences.getInstance().putBoolean("barrage_state", z);
            } else {
                ServiceLocator.get(Switchable.class).setMutedState(!z);
            }
        }
    }
}
