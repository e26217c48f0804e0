package com.kwai.sun.hisense.ui.editor.lyrics;

import com.kwai.sun.hisense.ui.editor.BaseEditorFragment;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;

/**
 * The editor's lyrics page: showing it brings up the host's lyric panel when the song has lyrics,
 * else the lyric search (its result comes back to the host's onActivityResult).
 */
public class EditorLyricsFragment extends BaseEditorFragment {

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser && getActivity() instanceof EditorSDK2Activity
                && !((EditorSDK2Activity) getActivity()).showLyricFragment()) {
            LyricsActivity.startActivity(getActivity());
        }
    }
}
