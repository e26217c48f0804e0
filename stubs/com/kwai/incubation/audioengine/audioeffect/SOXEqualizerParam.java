// Stand-in for the audio engine's equalizer setting (the engine and its band tables are not in the
// tree): it names the preset the native equalizer would load.
package com.kwai.incubation.audioengine.audioeffect;

public class SOXEqualizerParam {
    public final String preset;

    public SOXEqualizerParam(String preset) {
        this.preset = preset;
    }

    /** The preset for voice recorded over a barrage (voice comments, auto-volume transcoding). */
    public static SOXEqualizerParam buildBarrageRecorderParam() {
        return new SOXEqualizerParam("barrage_recorder");
    }
}
