/*
 * Holds a min and max int for each of seven numbered types, 0 to 6, plus a mode that names one of
 * them. SoundEffectBuilder fills it by chaining setTypeNRange calls. Each call writes that type's
 * bounds and sets mode to N, so the last call chooses the mode while bounds from earlier calls
 * remain. Getters and setters are plain field access with no validation. Each builder method first
 * offers the call to PatchProxy.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class SoundEffectConfig {
    /**
     * Every bound starts at 0 and is written either by its setTypeNRange call or by its own
     * setter.
     */
    public int type0Max;

    public int type1Max;

    public int type2Max;

    public int type3Max;

    public int type4Max;

    public int type5Max;

    public int type6Max;

    /**
     * Nothing here checks that a Min stays at or below its Max, so an inverted pair is stored as
     * given.
     */
    public int type0Min;

    public int type1Min;

    public int type2Min;

    public int type3Min;

    public int type4Min;

    public int type5Min;

    public int type6Min;

    /**
     * The builder sets this to the index of the range written last. Because it defaults to 0, an
     * untouched config reads as type 0 with bounds 0 and 0.
     */
    public int mode;

    /**
     * Unlike the builder, calling a single bound setter directly leaves mode unchanged.
     */
    public final int getType5Max() {
        return type5Max;
    }

    public final void setType5Max(int type5Max) {
        this.type5Max = type5Max;
    }

    public final int getType4Max() {
        return type4Max;
    }

    public final void setType4Max(int type4Max) {
        this.type4Max = type4Max;
    }

    public final int getType0Max() {
        return type0Max;
    }

    public final void setType0Max(int type0Max) {
        this.type0Max = type0Max;
    }

    public final int getType2Max() {
        return type2Max;
    }

    public final void setType2Max(int type2Max) {
        this.type2Max = type2Max;
    }


    public final int getType3Max() {
        return type3Max;
    }

    public final void setType3Max(int type3Max) {
        this.type3Max = type3Max;
    }

    public final int getType5Min() {
        return type5Min;
    }

    public final void setType5Min(int type5Min) {
        this.type5Min = type5Min;
    }

    public final int getType4Min() {
        return type4Min;
    }

    public final void setType4Min(int type4Min) {
        this.type4Min = type4Min;
    }

    public final int getType0Min() {
        return type0Min;
    }

    public final void setType0Min(int type0Min) {
        this.type0Min = type0Min;
    }

    public final int getType2Min() {
        return type2Min;
    }

    public final void setType2Min(int type2Min) {
        this.type2Min = type2Min;
    }

    public final int getType1Min() {
        return type1Min;
    }

    public final void setType1Min(int type1Min) {
        this.type1Min = type1Min;
    }

    public final int getType3Min() {
        return type3Min;
    }

    public final void setType3Min(int type3Min) {
        this.type3Min = type3Min;
    }

    public final int getMode() {
        return mode;
    }

    /**
     * Stores any int, including values outside 0 to 6.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }


    public final int getType1Max() {
        return type1Max;
    }

    public final void setType1Max(int type1Max) {
        this.type1Max = type1Max;
    }

    public final int getType6Max() {
        return type6Max;
    }

    public final void setType6Max(int type6Max) {
        this.type6Max = type6Max;
    }

    public final int getType6Min() {
        return type6Min;
    }

    public final void setType6Min(int type6Min) {
        this.type6Min = type6Min;
    }


    /**
     * Fluent builder around one config instance; each setTypeNRange returns this builder so calls
     * can be chained.
     */
    public static final class SoundEffectBuilder {
        /**
         * Public and shared: getConfig returns this same object, so later builder calls also
         * change a config that was already handed out.
         */
        @NotNull
        public SoundEffectConfig config = new SoundEffectConfig();

        @NotNull
        public final SoundEffectConfig getConfig() {
            return config;
        }

        @NotNull
        public final SoundEffectBuilder setType0Range(
                int min, int max) {
            // If PatchProxy supports this class and its applyTwoRefs result is not the sentinel,
            // that builder is returned and nothing below runs.
            if (PatchProxy.isSupport(
                    SoundEffectBuilder.class)) {
                Object obj = PatchProxy.applyTwoRefs(min, max, this, SoundEffectBuilder.class,
                        "2");
                if (obj != PatchProxyResult.class) {
                    return (SoundEffectBuilder) obj;
                }
            }
            // The bounds are stored before mode, through the same setters a caller could use
            // directly.
            config.setType0Min(min);
            config.setType0Max(max);
            // Example: setType2Range(-3, 5).setType4Range(0, 10) leaves type2Min -3 and type2Max 5
            // stored, with mode 4 from the second call.
            config.setMode(0);
            return this;
        }

        @NotNull
        public final SoundEffectBuilder setType1Range(
                int min, int max) {
            if (PatchProxy.isSupport(
                    SoundEffectBuilder.class)) {
                Object obj = PatchProxy.applyTwoRefs(min, max, this, SoundEffectBuilder.class,
                        "3");
                if (obj != PatchProxyResult.class) {
                    return (SoundEffectBuilder) obj;
                }
            }
            config.setType1Min(min);
            config.setType1Max(max);
            // Mode becomes 1 after the type 1 bounds are written.
            config.setMode(1);
            return this;
        }

        @NotNull
        public final SoundEffectBuilder setType2Range(
                int min, int max) {
            if (PatchProxy.isSupport(
                    SoundEffectBuilder.class)) {
                Object obj = PatchProxy.applyTwoRefs(min, max, this, SoundEffectBuilder.class,
                        "4");
                if (obj != PatchProxyResult.class) {
                    return (SoundEffectBuilder) obj;
                }
            }
            config.setType2Min(min);
            config.setType2Max(max);
            // Mode becomes 2, replacing any earlier mode.
            config.setMode(2);
            return this;
        }

        @NotNull
        public final SoundEffectBuilder setType3Range(
                int min, int max) {
            if (PatchProxy.isSupport(
                    SoundEffectBuilder.class)) {
                Object obj = PatchProxy.applyTwoRefs(min, max, this, SoundEffectBuilder.class,
                        "5");
                if (obj != PatchProxyResult.class) {
                    return (SoundEffectBuilder) obj;
                }
            }
            config.setType3Min(min);
            config.setType3Max(max);
            // Mode becomes 3; the bounds of other types are left as they were.
            config.setMode(3);
            return this;
        }

        @NotNull
        public final SoundEffectBuilder setType4Range(
                int min, int max) {
            if (PatchProxy.isSupport(
                    SoundEffectBuilder.class)) {
                Object obj = PatchProxy.applyTwoRefs(min, max, this, SoundEffectBuilder.class,
                        "6");
                if (obj != PatchProxyResult.class) {
                    return (SoundEffectBuilder) obj;
                }
            }
            config.setType4Min(min);
            config.setType4Max(max);
            // Mode becomes 4; calling this twice keeps only the second min and max.
            config.setMode(4);
            return this;
        }

        @NotNull
        public final SoundEffectBuilder setType5Range(
                int min, int max) {
            if (PatchProxy.isSupport(
                    SoundEffectBuilder.class)) {
                Object obj = PatchProxy.applyTwoRefs(min, max, this, SoundEffectBuilder.class,
                        "7");
                if (obj != PatchProxyResult.class) {
                    return (SoundEffectBuilder) obj;
                }
            }
            config.setType5Min(min);
            config.setType5Max(max);
            // Mode becomes 5 after both type 5 bounds are stored.
            config.setMode(5);
            return this;
        }

        @NotNull
        public final SoundEffectBuilder setType6Range(
                int min, int max) {
            if (PatchProxy.isSupport(
                    SoundEffectBuilder.class)) {
                Object obj = PatchProxy.applyTwoRefs(min, max, this, SoundEffectBuilder.class,
                        "8");
                if (obj != PatchProxyResult.class) {
                    return (SoundEffectBuilder) obj;
                }
            }
            config.setType6Min(min);
            config.setType6Max(max);
            // Mode becomes 6, the highest index any builder method writes.
            config.setMode(6);
            return this;
        }
    }
}
