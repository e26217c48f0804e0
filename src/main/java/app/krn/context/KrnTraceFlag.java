/*
 * Reads an experiment switch once at class load, so later config changes are not seen.
 */
package app.krn.context;

import com.kuaishou.krn.experiment.ExpConfigKt;

public final class KrnTraceFlag
{
    public static final boolean enabled;

    static {
        enabled = ExpConfigKt.isUseWeakViewTagManager();
    }

    public static final boolean getEnabled() {
        return enabled;
    }
}
