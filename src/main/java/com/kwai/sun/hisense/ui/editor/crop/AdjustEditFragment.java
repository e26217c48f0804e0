package com.kwai.sun.hisense.ui.editor.crop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.sun.hisense.ui.editor.BaseEditorFragment;
import com.kwai.sun.hisense.ui.editor_common.widget.AdjustRulerView;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;

/**
 * The ruler panel the editor shows in container_adjust_ruler for music that has a URL.
 */
public class AdjustEditFragment extends BaseEditorFragment {
    MusicInfo musicInfo;

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new AdjustRulerView(inflater.getContext());
    }
}
