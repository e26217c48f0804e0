/*
 * Callbacks a lyric view raises: a lyric was selected, with the previously selected one (which may
 * be null) and a boolean flag, and play, seek and pause requests with times in milliseconds.
 */
package com.zalmevik.features.produce.workshop.module.sound_beautify.ui.lyric;

import com.kwai.editor.video_edit.model.tune.TuneLine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnLyricClickListener {
    void onLyricSelected(@NotNull TuneLine lyric, @Nullable TuneLine prevLyric, boolean left);

    void onPlay(int startTimeMs);

    void onSeek(int timeMs);

    void onPause();
}
