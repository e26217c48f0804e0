package com.kwai.sun.hisense.ui.editor.lyrics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.sun.hisense.ui.editor.BaseEditorFragment;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;

/**
 * The editor's lyrics page: showing it brings up the host's lyric panel when the song has lyrics,
 * else the lyric search (its result comes back to the host's onActivityResult).
 */
public class EditorLyricsFragment extends BaseEditorFragment {

    /** An empty page: what it shows is the host's panel; a view is what lets the page be told it is shown. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser && getActivity() instanceof EditorSDK2Activity
                && !((EditorSDK2Activity) getActivity()).showLyricFragment()) {
            LyricsActivity.startActivity(getActivity());
        }
    }
}
