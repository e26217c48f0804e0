/*
 * Holds input and output sample rates and channel counts as package-visible fields.
 */
package com.kwai.incubation.audioengine.audiorecorder;

public class RecorderConfiguration {

  int inputSampleRate;
  int inputChannelCount;
  int outputSampleRate;
  int outputChannelCount;
}
