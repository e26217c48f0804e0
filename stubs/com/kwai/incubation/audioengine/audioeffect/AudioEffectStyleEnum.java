// Stand-in for the audio engine's effect-style presets (the engine and its preset tables are not in
// the tree). Callers pick a style by id (getEnum(RNB.getId())); only the style they name is listed.
package com.kwai.incubation.audioengine.audioeffect;

public enum AudioEffectStyleEnum {
    RNB(1);

    private final int id;

    AudioEffectStyleEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The style with this id, or null when no style has it. */
    public static AudioEffectStyleEnum getEnum(int id) {
        for (AudioEffectStyleEnum style : values()) {
            if (style.id == id) {
                return style;
            }
        }
        return null;
    }
}
