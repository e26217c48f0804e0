/*
 * Describes one sampling option parsed from JSON through the Gson names on its fields. The field
 * initialisers act as defaults when the JSON omits a field. genRatio turns the configured ratio
 * into a single draw, and genOption copies the option with that draw stored as its ratio. isFlagOn
 * then reads the stored value, so a copy from genOption stays fixed while the parsed original can
 * be drawn again.
 */
package com.kuaishou.activity.center.kit.data;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Random;

public class FrogCanvasPerfOption {
    @SerializedName("sampling_rate")
    public int samplingRate = 5;
    @SerializedName("period")
    public int period = 20;
    @SerializedName("start_at")
    public int startAt = 10;
    @SerializedName("interval")
    public int interval = -1;
    @SerializedName("max")
    public int max = 5;
    @SerializedName("jank_type")
    public int jankType = 2;
    /**
     * Left unset, ratio is 0, which genRatio passes through and isFlagOn reads as off.
     */
    @SerializedName("ratio")
    public int ratio;

    public boolean genRatioFlag() {
        Object apply = PatchProxy.apply(null, this, FrogCanvasPerfOption.class, "3");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return genRatio() == 1;
    }

    public int genRatio() {
        Object apply = PatchProxy.apply(null, this, FrogCanvasPerfOption.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // For example, ratio 10 draws 0..9 and only 1 turns the flag on, about a 1 in 10 chance. A
        // ratio of 1 stays 1 (always on), and 0 or below stays off. ratio itself is kept, so each
        // call draws anew.
        if (ratio > 1) {
            // 配了概率
            return new Random().nextInt(ratio);
        }
        return ratio;
    }

    public FrogCanvasPerfOption genOption() {
        Object apply = PatchProxy.apply(null, this, FrogCanvasPerfOption.class, "2");
        if (apply != PatchProxyResult.class) {
            return (FrogCanvasPerfOption) apply;
        }
        // jankType is not copied, so the copy always keeps the default of 2.
        FrogCanvasPerfOption option = new FrogCanvasPerfOption();
        // The copy stores the drawn value, for example 1 out of a ratio of 10, so its isFlagOn no
        // longer involves chance.
        option.ratio = genRatio();
        option.samplingRate = samplingRate;
        option.period = period;
        option.startAt = startAt;
        option.interval = interval;
        option.max = max;
        return option;
    }

    public boolean isFlagOn() {
        // On a parsed option that has not been drawn, only a ratio of exactly 1 counts as on; a
        // ratio of 10 reads as off here.
        return ratio == 1;
    }
}
