// Stand-in for the TK engine's start cost record (tkperf.InitCostTracker): part of an outside engine that no
// registry serves and that is not rebuilt here. The load cost is how long the runtime library load took, as
// the app's loader records it (perf.ConversationPinFunc); the stand-in engine has no init stages of its own,
// so its init cost is that load too and its stage map holds that one entry.
package tkperf;

import java.util.Collections;
import java.util.Map;

import perf.ConversationPinFunc;

public final class InitCostTracker {

    private static final InitCostTracker INSTANCE = new InitCostTracker();

    public static InitCostTracker getInstance() {
        return INSTANCE;
    }

    public long getLoadCost() {
        long begin = ConversationPinFunc.tkLoadBeginTime;
        long end = ConversationPinFunc.tkLoadEndTime;
        return begin > 0 && end >= begin ? end - begin : 0;
    }

    public long getInitCost() {
        return getLoadCost();
    }

    public Map<Integer, String> getCostMap() {
        return Collections.singletonMap(0, String.valueOf(getLoadCost()));
    }
}
