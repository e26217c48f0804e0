/*
 * Callback that receives a raw audio buffer with its format details and returns a byte array.
 */
package com.kwai.sun.hisense.ui.record.ktv.callback;

public interface AudioBufferListener {
	byte[] onAudioBufferReceived(byte[] audioBuffer, int bufferSize, int channel, int sampleRate, int format);
}
