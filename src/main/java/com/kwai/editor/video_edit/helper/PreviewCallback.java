/*
 * Handles preview player events for an MvPreviewHelper: an error and the first rendered frame both
 * signal the owner's clip listener. On the first frame it sets up the draft's audio assets before
 * rendering; if that setup fails it shows a toast, signals the listener, closes the hosting
 * Activity and does not pass the frame on.
 */
package com.kwai.editor.video_edit.helper;

import app.audio.effect.AudioEffectHelper;

import android.app.Activity;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import app.logging2.Logger2;

public class PreviewCallback extends MvPreviewHelper.PreviewEventDispatcher {

    public boolean firstFrame = true;
    public final MvPreviewHelper owner;

    public PreviewCallback(MvPreviewHelper owner) {
        // The dispatcher is an inner class of MvPreviewHelper, so owner must be given as its
        // enclosing instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onError(PreviewPlayer player) {
        if(PatchProxy.applyVoidOneRefs(player, this, PreviewCallback.class, "2"))
            return;

        super.onError(player);
        // The listener hears of completion whether or not the player starts.
        MvPreviewHelper.getClipListener(owner).onClipFinish();
        Logger2.ImLogger.info("MvPreviewHelper", "init player error");
    }

    @Override
    public void onFrameRender(PreviewPlayer player, double timestamp, long[] externalFilterRequest) {
        if(PatchProxy.isSupport(PreviewCallback.class) && PatchProxy.applyVoidThreeRefs(player, timestamp, externalFilterRequest, this, PreviewCallback.class, "1"))
            return;

        if (firstFrame) {
            if(!MvPreviewHelper.setupAudioAssets(owner, MvPreviewHelper.getEditData(owner))) {
                ToastUtil.showToast("初始化草稿失败");
                MvPreviewHelper.getClipListener(owner).onClipFinish();
                if (MvPreviewHelper.getContext(owner) != null && MvPreviewHelper.getContext(owner) instanceof Activity) {
                    ((Activity) MvPreviewHelper.getContext(owner)).finish();
                }
                // firstFrame stays true here, so the next rendered frame runs this setup again.
                return;
            }

            // Assets are refreshed, optionally synced with the edit data, given filter params,
            // then clip ranges applied, all before the first frame goes to super.
            owner.refreshAudioAssets();
            if (MvPreviewHelper.getEditData(owner).needAdjustSyncTrackAsset) {
                AudioEffectHelper.syncAssetsWithData(MvPreviewHelper.getEditorProject(owner), MvPreviewHelper.getEditData(owner));
            }
            EditorSdk2.AudioAsset[] allAudioAssets = MvPreviewHelper.getAllAudioAssets(owner).toArray(new EditorSdk2.AudioAsset[0]);
            AudioEffectHelper.ensureAudioFilterParams(allAudioAssets);
            owner.applyClipRanges();
        }

        super.onFrameRender(player, timestamp, externalFilterRequest);
        // The listener is told only after the first frame has reached super; clearing firstFrame
        // keeps the setup and this signal to one run.
        if (firstFrame) {
            MvPreviewHelper.getClipListener(owner).onClipFinish();
            firstFrame = false;
        }
    }
}
