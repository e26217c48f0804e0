// Stand-in for the audio engine's output-gain setting (the engine is not in the tree): the default
// leaves the level as it is.
package com.kwai.incubation.audioengine.audioeffect;

public class OutputGainParam {
    public final float gain;

    public OutputGainParam(float gain) {
        this.gain = gain;
    }

    public static OutputGainParam buildDefaultOutputGainParam() {
        return new OutputGainParam(1.0f);
    }
}
