package com.kwai.sun.hisense.ui.editor.crop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.sun.hisense.ui.editor.BaseEditorFragment;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;

/**
 * The editor's third page ("edit"). The host opens it only for music with a URL (other music opens
 * the crop panel instead); showing it opens the host's lyric range ruler.
 */
public class EditVideoFragment extends BaseEditorFragment {

    /** An empty page: what it shows is the host's panel; a view is what lets the page be told it is shown. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser && getActivity() instanceof EditorSDK2Activity) {
            ((EditorSDK2Activity) getActivity()).showAdjustEditFragment();
        }
    }
}
