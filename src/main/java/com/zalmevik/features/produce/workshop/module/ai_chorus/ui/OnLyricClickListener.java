/*
 * Callback contract for the AI chorus lyric UI: selecting a lyric line, seeking, playing from a
 * start time and pausing.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.ui;

import com.zalmevik.features.produce.workshop.module.editor_mv.main.model.AiChorusLyric;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnLyricClickListener {
    /**
     * Per the annotations, mvLyric is never null while dragonReadLyric may be.
     */
    void onLyricSelected(@NotNull AiChorusLyric mvLyric,
                         @Nullable AiChorusLyric dragonReadLyric,
                         boolean isReadFinished);

    void onSeek(int startTime);

    void onPlay(int startTime);

    void onPause();
}
