package com.kwai.sun.hisense.ui.imp.adapter;

import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;

/**
 * What ImportOtherMusicAdapter asks of its screen (ImportOtherMusicActivity): which row is picked,
 * whether the one shared player is playing, and what a row's taps do.
 */
public interface ImportMusicListener {
    /** The row's "use" button: the screen takes this music (over the picked range if it is the picked row). */
    void onMusicSelected(MusicInfo musicInfo);

    boolean isMusicSelected(MusicInfo musicInfo);

    /** A tap on a row that is not picked: the screen loads it and it becomes the picked row. */
    void onMusicClicked(MusicInfo musicInfo);

    /** The picked row's range bar, handed over as the row is bound. */
    void bindRangeSeekBar(ImportMusicRangeSeekBar rangeSeekBar);

    boolean isPlaying(MusicInfo musicInfo);

    void startPlaying(MusicInfo musicInfo);

    void stopPlaying(MusicInfo musicInfo);
}
