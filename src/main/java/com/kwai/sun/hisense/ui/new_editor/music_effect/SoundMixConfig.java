/*
 * Holds four per-track volume ints and a mixEnabled flag, filled through chained SoundMixBuilder
 * calls. withTrackAB sets tracks A and B and writes mixEnabled 0, while withTrackCD sets C and D
 * and writes 1. The later call therefore decides the flag, while all four volumes persist. No
 * value is range-checked.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class SoundMixConfig {
    public int trackAVolume;

    public int trackBVolume;

    public int trackCVolume;

    public int trackDVolume;

    /**
     * The builder writes this as 0 or 1, but the plain setter accepts any int.
     */
    public int mixEnabled;

    public final int getTrackAVolume() {
        return trackAVolume;
    }

    public final void setTrackAVolume(int trackAVolume) {
        this.trackAVolume = trackAVolume;
    }

    public final int getTrackBVolume() {
        return trackBVolume;
    }

    public final void setTrackBVolume(int trackBVolume) {
        this.trackBVolume = trackBVolume;
    }

    public final int getTrackCVolume() {
        return trackCVolume;
    }

    public final void setTrackCVolume(int trackCVolume) {
        this.trackCVolume = trackCVolume;
    }

    public final int getTrackDVolume() {
        return trackDVolume;
    }

    public final void setTrackDVolume(int trackDVolume) {
        this.trackDVolume = trackDVolume;
    }

    public final int getMixEnabled() {
        return mixEnabled;
    }

    public final void setMixEnabled(int mixEnabled) {
        this.mixEnabled = mixEnabled;
    }


    public static final class SoundMixBuilder {
        /**
         * getConfig returns this same object, and it keeps changing with later builder calls.
         */
        @NotNull
        public SoundMixConfig config = new SoundMixConfig();

        @NotNull
        public final SoundMixConfig getConfig() {
            return config;
        }

        @NotNull
        public final SoundMixBuilder withTrackAB(
                int trackAVolume, int trackBVolume) {
            // If PatchProxy is supported and hands back a non-sentinel result, that builder is
            // returned and the config is left untouched.
            if (PatchProxy.isSupport(
                    SoundMixBuilder.class)) {
                Object obj = PatchProxy.applyTwoRefs(trackAVolume, trackBVolume, this,
                        SoundMixBuilder.class,
                        "2");
                if (obj != PatchProxyResult.class) {
                    return (SoundMixBuilder) obj;
                }
            }
            config.setTrackAVolume(trackAVolume);
            config.setTrackBVolume(trackBVolume);
            // Example: withTrackAB(80, 60).withTrackCD(50, 40) ends with mixEnabled 1 and all four
            // volumes set; the reverse order ends with 0.
            config.setMixEnabled(0);
            return this;
        }

        @NotNull
        public final SoundMixBuilder withTrackCD(
                int trackCVolume, int trackDVolume) {
            if (PatchProxy.isSupport(
                    SoundMixBuilder.class)) {
                Object obj =
                        PatchProxy.applyTwoRefs(trackCVolume, trackDVolume, this,
                                SoundMixBuilder.class,
                                "3");
                if (obj != PatchProxyResult.class) {
                    return (SoundMixBuilder) obj;
                }
            }
            config.setTrackCVolume(trackCVolume);
            config.setTrackDVolume(trackDVolume);
            // The flag is written after the volumes, overwriting whatever withTrackAB stored.
            config.setMixEnabled(1);
            return this;
        }
    }
}
