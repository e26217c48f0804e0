/*
 * Holds a list of playback positions (interludes) and an interval, and reports which interlude a
 * progress position falls near. prepareInterludes replaces the list's contents, and
 * getNextInterludeByPosition scans the list in order.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * description  歌词之间插值
 */

public class KtvNotifyTickerInterpolator {

    public List<Integer> interludes = new ArrayList<>();

    public int mInterval;

    public KtvNotifyTickerInterpolator(int interval) {
        mInterval = interval;
    }

    public int getInterval() {
        return mInterval;
    }

    /**
     * Returns the first interlude strictly within 100 ms of the position, or -1 if there is none.
     * For example, interlude 4100 matches positions 4001 through 4199 but not 4000 or 4200. An
     * empty list always yields -1.
     */
    public int getNextInterludeByPosition(int position) {
        if (PatchProxy.isSupport(KtvNotifyTickerInterpolator.class)) {
            Object result = PatchProxy
                    .applyOneRefs(position, this,
                            KtvNotifyTickerInterpolator.class,
                            "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        for (int interlude : interludes) {
            if (position < interlude + 100 && position > interlude - 100) {
                return interlude;
            }
        }
        return -1;
    }

    public void prepareInterludes(List<Integer> interludes) {
        if (PatchProxy
                .applyVoidOneRefs(interludes, this, KtvNotifyTickerInterpolator.class, "1")) {
            return;
        }

        // Copies the values into this object's own list rather than keeping the caller's list, so
        // later changes to the argument do not affect matching.
        this.interludes.clear();
        this.interludes.addAll(interludes);
    }

}
