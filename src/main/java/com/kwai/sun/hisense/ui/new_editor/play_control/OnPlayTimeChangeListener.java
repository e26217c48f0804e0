/*
 * Callback for playback that reports the current play time and play or pause changes, with a
 * PreviewPlayer that may be null.
 */
package com.kwai.sun.hisense.ui.new_editor.play_control;

import com.kwai.video.editorsdk2.PreviewPlayer;

import org.jetbrains.annotations.Nullable;

public interface OnPlayTimeChangeListener {

    void onPlayTimeChange(double time);

    void onPlay(@Nullable PreviewPlayer player);

    void onPause(@Nullable PreviewPlayer player);
}
