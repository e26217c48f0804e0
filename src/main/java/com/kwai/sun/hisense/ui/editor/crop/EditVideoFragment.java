package com.kwai.sun.hisense.ui.editor.crop;

import com.kwai.sun.hisense.ui.editor.BaseEditorFragment;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;

/**
 * The editor's third page ("edit"). The host opens it only for music with a URL (other music opens
 * the crop panel instead); showing it opens the host's lyric range ruler.
 */
public class EditVideoFragment extends BaseEditorFragment {

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser && getActivity() instanceof EditorSDK2Activity) {
            ((EditorSDK2Activity) getActivity()).showAdjustEditFragment();
        }
    }
}
