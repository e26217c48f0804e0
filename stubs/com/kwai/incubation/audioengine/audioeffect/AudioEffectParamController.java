/*
 * Stand-in for the audio engine's effect-parameter store (com.kwai.incubation.audioengine
 * .audioeffect.AudioEffectParamController); the engine and its parameter tables are not in
 * src/main/java and are not rebuilt. loadParamFromResource records that the load was asked for,
 * with the context; there are no tables to read, so extractParam hands back a parameter set that
 * names the chosen style and EQ preset.
 */
package com.kwai.incubation.audioengine.audioeffect;

import android.content.Context;

public final class AudioEffectParamController {

    private static final AudioEffectParamController INSTANCE = new AudioEffectParamController();

    private volatile Context context;

    private AudioEffectParamController() {
    }

    public static AudioEffectParamController getInstance() {
        return INSTANCE;
    }

    public void loadParamFromResource(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public AudioEffect extractParam(AudioEffectStyleEnum style, AudioEffectEQEnum eq) {
        return new AudioEffect(style, eq);
    }
}
