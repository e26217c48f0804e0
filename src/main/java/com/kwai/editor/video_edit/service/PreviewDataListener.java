package com.kwai.editor.video_edit.service;

import com.kwai.editor.video_edit.model.EditData;
import com.kwai.video.editorsdk2.PreviewPlayer;

/**
 * The preview listener setupEdit installs: once the player has loaded the project, the edit data's
 * audio (entities, shared music and cover) is built into it, a single time; every event is then
 * handed on like PreviewEventHandler does.
 */
class PreviewDataListener extends PreviewEventHandler {
    private final EditData data;
    private boolean audioApplied;

    PreviewDataListener(EditService service, EditData data) {
        super(service);
        this.data = data;
    }

    @Override
    public void onLoadedData(PreviewPlayer player) {
        if (!audioApplied) {
            audioApplied = true;
            service.updateAudioAssets(data);
        }
        super.onLoadedData(player);
    }
}
