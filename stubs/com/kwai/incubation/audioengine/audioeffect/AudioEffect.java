// Stand-in for the audio engine's effect parameter set, which the tree does not hold. The native
// encoder (not present) reads it; the built Java code only hands it on (AudioEncoder.setAudioEffect),
// so it has no members yet.
package com.kwai.incubation.audioengine.audioeffect;

public class AudioEffect {
}
