// Stand-in for the audio engine's effect parameter set, which the tree does not hold. The native
// encoder (not present) reads it; the Java code builds it from a style and EQ preset
// (AudioEffectParamController.extractParam), sets gain, equalizer and stream info, and hands it on
// (AudioEncoder.setAudioEffect); the fields are what the native side would read.
package com.kwai.incubation.audioengine.audioeffect;

public class AudioEffect {
    private AudioEffectStyleEnum style;
    private AudioEffectEQEnum eq;
    private AudioInfo audioInfo;
    private OutputGainParam outputGainParam;
    private SOXEqualizerParam equalizerParam;

    public AudioEffect() {
    }

    public AudioEffect(AudioEffectStyleEnum style, AudioEffectEQEnum eq) {
        this.style = style;
        this.eq = eq;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void setOutputGainParam(OutputGainParam outputGainParam) {
        this.outputGainParam = outputGainParam;
    }

    public void setEqualizerParam(SOXEqualizerParam equalizerParam) {
        this.equalizerParam = equalizerParam;
    }
}
