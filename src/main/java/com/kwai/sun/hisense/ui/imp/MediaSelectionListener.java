/*
 * Selection state owner for the video adapter: reports a media's selection order, toggles
 * selection and reports its highlight state.
 */
package com.kwai.sun.hisense.ui.imp;

import com.kwai.sun.hisense.util.loader.LocalMedia;

public interface MediaSelectionListener {
    int getSelectedIndex(LocalMedia media);

    void selectMedia(LocalMedia media, int position);

    void deselectMedia(LocalMedia media, int position);

    boolean isMediaSelected(LocalMedia media);
}
