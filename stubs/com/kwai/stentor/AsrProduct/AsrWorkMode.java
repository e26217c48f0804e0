package com.kwai.stentor.AsrProduct;

/** Stand-in for the speech SDK's (stentor) result modes: plain text, or timed lyric segments. */
public enum AsrWorkMode {
    COMMON, AUDIO_FIX
}
