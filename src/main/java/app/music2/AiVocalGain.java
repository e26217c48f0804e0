/*
 * Reads an integer experiment value from the switch config once, at class load, and exposes yes/no
 * checks on it through the shared INSTANCE. isGainEnabled is true for any positive value, while
 * the level checks match exactly 1, 2 or 3. The patchable methods first let PatchProxy supply a
 * result and fall back to local logic only when it returns the PatchProxyResult class marker.
 */
package app.music2;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import app.switchconfig.SwitchConfigManagerImpl;
import app.util6.AppContextHolder;

public final class AiVocalGain {

    @NotNull
    public static final AiVocalGain INSTANCE;

    // Experiment group read from the switch config; 0 means disabled.
    public static final int gainExp;

    static {
        INSTANCE = new AiVocalGain();
        // Read once in the static initializer, so a later config change is not seen by any check
        // until the class is loaded again.
        gainExp = SwitchConfigManagerImpl.getInstance().getInt("aiVocalGainExp", 0);
    }


    public final boolean isGainEnabled() {
        Object apply = PatchProxy.apply(null, this, AiVocalGain.class, "1");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        // In debuggable builds, every call shows a toast with the current value.
        if (AppContextHolder.isDebuggable()) {
            ToastUtil.showToast("aiVocalGainExp:" + gainExp);
        }
        // A positive value with no matching level, such as 4, still counts as enabled, though
        // every level check returns false for it.
        return gainExp > 0;
    }

    public final boolean isGainLevelOne() {
        return gainExp == 1;
    }

    public final boolean isGainLevelTwo() {
        return gainExp == 2;
    }

    public final boolean isGainLevelThree() {
        return gainExp == 3;
    }


    public final boolean isGainLevelOneOrThree() {
        Object apply = PatchProxy.apply(null, this, AiVocalGain.class, "2");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        // With gainExp 3 both this and isGainLevelTwoOrThree return true, so level three takes
        // both paths.
        return isGainLevelOne() || isGainLevelThree();
    }


    public final boolean isGainLevelTwoOrThree() {
        Object apply = PatchProxy.apply(null, this, AiVocalGain.class, "3");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        return isGainLevelTwo() || isGainLevelThree();
    }


}
