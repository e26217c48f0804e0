/*
 * Runs one-time project setup on the first frame the preview player renders, then passes every
 * frame event on to the PreviewHelper's listeners through the inherited dispatcher.
 */
package com.kwai.editor.video_edit.helper;

import app.audio.effect.AudioEffectHelper;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class FirstFrameListener extends PreviewHelper.EventDispatcher {

    public boolean firstFrame = true;
    public final PreviewHelper helper;

    public FirstFrameListener(PreviewHelper helper) {
        // EventDispatcher is an inner class, so the given helper becomes its enclosing instance
        // and supplies the listener list it dispatches to.
        helper.super();
        this.helper = helper;
    }

    @Override
    public void onFrameRender(PreviewPlayer player, double timestamp, long[] renderingList) {
       
            if (PatchProxy.isSupport(FirstFrameListener.class) && (PatchProxy.applyVoidThreeRefs(player, timestamp, renderingList, this, FirstFrameListener.class, "1"))) {
                return;
            }
        
        // On the first rendered frame of a newly created project, set up its audio tracks.
        if (firstFrame) {
            EditorSdk2.VideoEditorProject project = helper.getProject();
            if (!helper.loadedFromExisting) {
                helper.configMusicAndAudio();
                AudioEffectHelper.ensureProjectFilterParams(project);
                AudioEffectHelper.resetEqualizer(project);
                AudioEffectHelper.refreshAudioEffectType(project);
                // Entities are mapped to tracks only after configMusicAndAudio has stored each
                // entity's audioAssetId.
                helper.syncEntitiesToTracks();
                helper.updatePlayerProject();
            }
        }
        // Cleared after the first frame on every branch, so the setup runs at most once per
        // listener instance.
        firstFrame = false;
        super.onFrameRender(player, timestamp, renderingList);
    }
}
