/*
 * Holds a tone setup as two three-slot vectors, toneLowVec and toneHighVec, plus three weights and
 * an enabled flag, and builds six shared presets from them. Each new instance starts with both
 * vectors at {0, 0.5, 1} and weights {0.24, 0.52, 0.24}. The static block then overwrites chosen
 * slots through the apply methods, and the getters read single slots back. The presets are shared
 * instances with public mutable arrays, so copying one through the copy constructor gives arrays
 * that can be edited without touching the preset.
 */
package app.image.tone;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * 色调权重系统
 */
public final class ToneWeights {

    // ================= 常量（相对固定值） =================
    public static final int CHANNEL_RED = 0;
    public static final int CHANNEL_GREEN = 1;
    public static final int CHANNEL_BLUE = 2;

    public static final float HIGH_SOFT = 0.74f;
    public static final float HIGH_MID = 0.55f;
    public static final float LOW_MID = 0.45f;
    public static final float LOW_SOFT = 0.26f;

    public static final float LOW_LIGHT = 0.30f;
    public static final float LOW_TOP = 0.30f;
    public static final int MODE_LOW = 0;
    public static final int MODE_MID = 1;
    public static final int MODE_HIGH = 2;
    public static final float LOW_BOTTOM = 0.35f;
    public static final float HIGH_LIGHT = 0.70f;
    public static final float MID_START = 0.50f;
    public static final float MID_TOP = 0.40f;
    public static final float WEIGHT_HIGH = 0.24f;
    public static final float WEIGHT_MID = 0.52f;
    public static final float WEIGHT_LOW = 0.24f;
    public final float[] toneLowVec = new float[3];
    public final float[] toneHighVec = new float[3];
    public static final ToneWeights DEFAULT = new ToneWeights();
    public static final ToneWeights SOFT_PRESET = new ToneWeights();
    public static final ToneWeights WARM_PRESET = new ToneWeights();
    public static final ToneWeights COOL_PRESET = new ToneWeights();
    public static final ToneWeights CONTRAST_PRESET = new ToneWeights();
    public static final ToneWeights VIVID_PRESET = new ToneWeights();

    static {
        // Each apply method sets only some slots, and a later call overwrites an earlier one, so
        // order matters. Results: DEFAULT high {0.55,0.74,1} low {0.35,1,1}; SOFT high
        // {0.30,0.50,0.70} low {0.35,1,1}; WARM high {0,0.26,0.45} low {0.35,1,1}; COOL high
        // {0.55,0.74,1} low {0,0.30,0.40}; CONTRAST high {0.30,0.50,0.70} low {0,0.30,0.40}; VIVID
        // high {0,0.26,0.45} low {0,0.30,0.40}.
        applyMidPreset(DEFAULT);
        applyDarkPreset(DEFAULT);
        applyTopPreset(SOFT_PRESET);
        applyDarkPreset(SOFT_PRESET);
        applyHighLowPreset(WARM_PRESET);
        applyDarkPreset(WARM_PRESET);
        applyMidPreset(COOL_PRESET);
        applyLowMidPreset(COOL_PRESET);
        applyTopPreset(CONTRAST_PRESET);
        applyLowMidPreset(CONTRAST_PRESET);
        applyHighLowPreset(VIVID_PRESET);
        applyLowMidPreset(VIVID_PRESET);
    }

    public static void applyHighLowPreset(ToneWeights tone) {
        tone.toneHighVec[1] = LOW_SOFT;
        tone.toneHighVec[2] = LOW_MID;
    }

    public static void applyMidPreset(ToneWeights tone) {
        tone.toneHighVec[0] = HIGH_MID;
        tone.toneHighVec[1] = HIGH_SOFT;
    }

    public static void applyLowMidPreset(ToneWeights tone) {
        tone.toneLowVec[1] = LOW_LIGHT;
        tone.toneLowVec[2] = MID_TOP;
    }

    public static void applyTopPreset(ToneWeights tone) {
        tone.toneHighVec[0] = LOW_TOP;
        tone.toneHighVec[1] = MID_START;
        tone.toneHighVec[2] = HIGH_LIGHT;
    }

    public static void applyDarkPreset(ToneWeights tone) {
        tone.toneLowVec[0] = LOW_BOTTOM;
        tone.toneLowVec[1] = FULL_RANGE;
    }

    public float getWeightMid() {
        return weights[CHANNEL_GREEN];
    }

    public @FloatRange(from = 0f, to = 1f) float getHighValue() {
        return toneHighVec[2];
    }

    public @FloatRange(from = 0f, to = 1f) float getLowHigh() {
        return toneLowVec[2];
    }

    public @FloatRange(from = 0f, to = 1f) float getHighLow() {
        return toneHighVec[0];
    }

    public @FloatRange(from = 0f, to = 1f) float getLowStart() {
        return toneLowVec[0];
    }

    public float getWeightHigh() {
        return weights[CHANNEL_BLUE];
    }

    /**
     * Reads weights slot 0, which is 0.24 after resetWeights.
     */
    public float getWeightLow() {
        return weights[CHANNEL_RED];
    }

    public @FloatRange(from = 0f, to = 1f) float getHighMid() {
        return toneHighVec[1];
    }

    public @FloatRange(from = 0f, to = 1f) float getLowMid() {
        return toneLowVec[1];
    }

    public static final float FULL_RANGE = 1f;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Scales the positive weights so they sum to 1 and leaves zero and negative entries as they
     * are. If no entry is positive, the sum stays 0 and nothing changes. Example: {0.5, 0.5, 1}
     * sums to 2 and becomes {0.25, 0.25, 0.5}. The defaults already sum to 1.
     */
    public void normalize() {

        // 单位化
        float sum = 0;
        for (float w : weights) if (w > 0f) sum += w;
        if (sum != 0f) {
            for (int i = 0; i < weights.length; i++) if (weights[i] > 0f) weights[i] /= sum;
        }
    }

    public final void resetWeights() {
        this.weights[0] = WEIGHT_HIGH;
        this.weights[1] = WEIGHT_MID;
        this.weights[2] = WEIGHT_LOW;
    }

    // 权重
    public final float[] weights = new float[3];
    public boolean enabled = true;


    /**
     * Fills both vectors with {0, 0.5, 1} and loads the default weights. The static presets are
     * built through this constructor before the static block edits them.
     */
    public ToneWeights() {
        fillDefaultRange(this.toneLowVec);
        fillDefaultRange(this.toneHighVec);
        resetWeights();
    }

    public static void fillDefaultRange(float[] lowVec) {
        lowVec[0] = 0f;
        lowVec[1] = MID_START;
        lowVec[2] = FULL_RANGE;
    }

    /**
     * Copies all three arrays slot by slot, so the copy shares no array with src. The enabled flag
     * is not copied and keeps its initial true. src must be non-null.
     */
    public ToneWeights(@NonNull ToneWeights src) {
        System.arraycopy(src.toneLowVec, 0, this.toneLowVec, 0, this.toneLowVec.length);
        System.arraycopy(src.toneHighVec, 0, this.toneHighVec, 0, this.toneHighVec.length);
        System.arraycopy(src.weights, 0, this.weights, 0, this.weights.length);
    }
}
