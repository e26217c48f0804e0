/*
 * Callbacks from a lyric widget to its host for seeking, playing from a time, pausing and
 * selecting a lyric line.
 */
package com.zalmevik.features.produce.workshop.view.widget.lyric;

import com.kwai.editor.video_edit.model.tune.TuneLine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnLyricClickListener {

    void onSeek(int time);

    void onPlay(int time);

    void onPause();

    void onLyricSelected(@NotNull TuneLine line, @Nullable TuneLine lastLine, boolean initTask);
}
