/*
 * Stand-in for the model parameter types of the native CNN render library (com.kwai.kscnnrenderlib),
 * which no registry serves: plain holders with the fields AutoTuneExporter sets.
 */
package com.kwai.kscnnrenderlib;

public final class YCNNModelInfo {
    private YCNNModelInfo() {
    }

    /** Which model to create (64: the vocal autotune model). */
    public static class YCNNModelConfig {
        public int model_type;
    }

    /** The autotune settings: the song's MIDI, sample format, start time (s), key change and tracks. */
    public static class KSAutotuneParam {
        public byte[] midi_in;
        public String data_type;
        public float global_time;
        public int key_change;
        public int track_num_in;
        public int track_num_out;
        public int process_f0 = 1;
        public byte[] f0s_in;
    }

    /** One chunk of PCM for the model; width -1 with no data marks the end of the input. */
    public static class YCNNModelIn {
        public boolean single_image;
        public byte[] data_0;
        public int width;
        public long frame_time;
    }
}
