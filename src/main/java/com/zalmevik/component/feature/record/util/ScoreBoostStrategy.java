/*
 * Reads the integer switch "scoreBoostStrategy" once during class initialization, with a default
 * of 0, and maps it to a Strategy constant. boost combines two scores by keeping the higher one. A
 * single shared instance is exposed as INSTANCE.
 */
package com.zalmevik.component.feature.record.util;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.switchconfig.SwitchConfigManagerImpl;

import org.jetbrains.annotations.NotNull;

public final class ScoreBoostStrategy {
    public static final int strategyConfig;

    /**
     * Keeps the higher score unless PatchProxy supplies a value; for example, prev 72.5 and curr
     * 68 give 72.5.
     */
    public final float boost(float prevScore, float currScore) {
        if (PatchProxy.isSupport(ScoreBoostStrategy.class)) {
            Object result = PatchProxy.applyTwoRefs(Float.valueOf(prevScore), Float.valueOf(currScore), this, ScoreBoostStrategy.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number)result).floatValue();
            }
        }
        return Math.max(currScore, prevScore);
    }

    @NotNull
    public final Strategy resolveStrategy() {
        switch (getStrategyConfig()) {
            case 0:
                return Strategy.BASE;
            case 1:
                return Strategy.STRATEGY_1;
            case 2:
                return Strategy.STRATEGY_2;
            case 3:
                return Strategy.STRATEGY_3;
            case 4:
                return Strategy.STRATEGY_4;
            // Any value outside 0 to 4 falls back to BASE, the same as 0.
            default:
                return Strategy.BASE;
        }
    }

    public final int getStrategyConfig() {
        return strategyConfig;
    }

    static {
        SwitchConfigManagerImpl configManager = SwitchConfigManagerImpl.getInstance();
        // This is read once when the class loads and never reread, so later config changes are not
        // seen.
        strategyConfig = configManager.getInt("scoreBoostStrategy", 0);
    }

    @NotNull
    public static final ScoreBoostStrategy INSTANCE;

    public enum Strategy {
        BASE,

        STRATEGY_1,

        STRATEGY_2,

        STRATEGY_3,

        STRATEGY_4,;

        private Strategy() {
        }
    }

    static {
        ScoreBoostStrategy scoreBoostStrategy = new ScoreBoostStrategy();
        INSTANCE = scoreBoostStrategy;
    }

}
