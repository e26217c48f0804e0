/*
 * Holds only a shared singleton instance; the class declares no other fields or methods.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.helper;

import org.jetbrains.annotations.NotNull;

public final class ScoreVocalThresholdHelper {
    @NotNull
    public static final ScoreVocalThresholdHelper INSTANCE = new ScoreVocalThresholdHelper();
}
