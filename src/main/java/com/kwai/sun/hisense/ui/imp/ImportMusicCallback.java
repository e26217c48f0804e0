/*
 * Callback contract for a music picker: preview, cut, confirm and select a LocalMedia, report
 * whether it can play or be selected, and observe range seek bar changes.
 */
package com.kwai.sun.hisense.ui.imp;

import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;
import com.kwai.sun.hisense.util.loader.LocalMedia;

public interface ImportMusicCallback {
    void onMediaPreview(LocalMedia media);

    void onMediaCut(LocalMedia media);

    void onMediaConfirm(LocalMedia media);

    boolean isMediaPlayable(LocalMedia media);

    boolean isMediaSelectable(LocalMedia media);

    void onMediaSelected(LocalMedia media);

    void onSeekBarChanged(ImportMusicRangeSeekBar seekBar);
}
