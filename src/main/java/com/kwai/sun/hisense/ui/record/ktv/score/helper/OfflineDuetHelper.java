/*
 * Classifies an integer mode for duet recording: 1 is the builder mode and 2 the joiner mode, both
 * count as duet, and any other value is neither.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.helper;

import org.jetbrains.annotations.NotNull;

public final class OfflineDuetHelper {

    @NotNull
    public static final OfflineDuetHelper INSTANCE = new OfflineDuetHelper();

    public final boolean isDuetModel(int mode) {
        return mode == 1 || mode == 2;
    }

    public final boolean isDuetBuilderMode(int mode) {
        return mode == 1;
    }

    public final boolean isDuetJoinerMode(int mode) {
        return mode == 2;
    }
}
