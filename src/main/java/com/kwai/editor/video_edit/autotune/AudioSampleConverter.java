/*
 * Converts byte buffers of 2-byte samples. halveSamples keeps the first sample of each 4-byte
 * group. duplicateSamples writes each input sample twice, so out must be at least twice the length
 * of in.
 */
package com.kwai.editor.video_edit.autotune;

public class AudioSampleConverter {

    public static byte[] halveSamples(byte[] array) {
        byte[] buffer = new byte[array.length / 2];
        for (int i = 0; i < buffer.length; i += 2) {
            buffer[i] = array[2 * i];
            buffer[i + 1] = array[2 * i + 1];
        }
        return buffer;
    }

    public static void duplicateSamples(byte[] in, byte[] out) {
        for (int i = 0; i < in.length; i += 2) {
            out[2 * i] = in[i];
            out[2 * i + 1] = in[i + 1];
            out[2 * i + 2] = in[i];
            out[2 * i + 3] = in[i + 1];
        }
    }
}
