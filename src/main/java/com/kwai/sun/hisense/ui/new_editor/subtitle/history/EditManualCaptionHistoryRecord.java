/*
 * Stores one caption edit for the history: the position of the edited row and its LrcRow.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.history;

import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow;

import org.jetbrains.annotations.Nullable;

/**
 * 字幕编辑
 */
public final class EditManualCaptionHistoryRecord extends CaptionHistoryRecord {
    /**
     * Starts at -1 until setIndex supplies a row position.
     */
    public int index = -1;
    @Nullable
    public LrcRow lyricRow;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    @Nullable
    public final LrcRow getLyricRow() {
        return this.lyricRow;
    }

    public final void setLyricRow(@Nullable LrcRow lyricRow) {
        this.lyricRow = lyricRow;
    }
}
