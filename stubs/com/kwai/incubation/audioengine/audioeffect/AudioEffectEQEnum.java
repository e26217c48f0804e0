// Stand-in for the audio engine's equalizer presets (the engine is not in the tree); only the preset
// that callers name is listed.
package com.kwai.incubation.audioengine.audioeffect;

public enum AudioEffectEQEnum {
    STANDARD
}
