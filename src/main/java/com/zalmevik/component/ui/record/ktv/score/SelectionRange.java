/*
 * A serializable span of an int start and an int duration; getEnd adds the two, and toString gives
 * a readable form unless PatchProxy supplies one.
 */
package com.zalmevik.component.ui.record.ktv.score;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class SelectionRange implements Serializable {
    public int start;
    public int duration;

    public SelectionRange(int start, int duration) {
        this.start = start;
        this.duration = duration;
    }

    /**
     * Plain int sum: start 1000 and duration 500 give 1500. A sum past Integer.MAX_VALUE wraps to
     * a negative number.
     */
    public int getEnd() {
        return start + duration;
    }

    @Override
    public String toString() {
        Object str = PatchProxy.apply(null, this, SelectionRange.class, "1");
        if (str != PatchProxyResult.class) {
            return (String) str;
        }
        return "SelectionRange[start = " + start + ", duration = " + duration + "]";
    }
}
