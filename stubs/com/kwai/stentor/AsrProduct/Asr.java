package com.kwai.stentor.AsrProduct;

/** Stand-in for the speech SDK's (stentor) recogniser constants. */
public final class Asr {
    private Asr() {
    }

    public static final class PB {
        private PB() {
        }

        public enum StentorASRState {
            ASRStart, ASRRunning, ASREnd
        }
    }
}
