/*
 * Halves and doubles 16-bit PCM byte arrays by whole two-byte samples: decimate keeps every other
 * sample, and expand writes each sample twice into a buffer the caller supplies, which must be at
 * least twice as long.
 */
package com.kwai.editor.video_edit.helper;

/**
 * 以两个字节为一个采样点，对PCM数据进行抽取和展开。
 */
public class PcmResampler {

    /**
     * 将PCM抽取，2交1抽取，极简单低优化算法。
     *
     * @param data PCM 音频数据
     * @return 抽取后的PCM音频数据
     */
    public static byte[] decimate(byte[] data) {
        int len = data.length / 2;
        byte[] buf = new byte[len];
        // i steps over output bytes and reads source bytes 2i and 2i+1, so samples s0,s1,s2,s3
        // become s0,s2.
        for (int i = 0; i < len; i += 2) {
            buf[i] = data[i * 2];
            buf[i + 1] = data[i * 2 + 1];
        }
        return buf;
    }

    /**
     * 将PCM展开，1交2展开，极简单低优化算法。
     *
     * @param data 抽取后的PCM音频数据
     * @param buf  填充采样音频
     */
    public static void expand(byte[] data, byte[] buf) {
        int len = data.length;
        for (int i = 0; i < len; i += 2) {
            // Samples s0,s2 fill buf as s0,s0,s2,s2.
            buf[i * 2] = data[i];
            buf[i * 2 + 1] = data[i + 1];
            buf[i * 2 + 2] = data[i];
            buf[i * 2 + 3] = data[i + 1];
        }
    }

}
