/*
 * Texture view that, whenever it is given a ClipPreviewPlayer, registers a fallback listener on it
 * and removes that listener from the player it replaces. When the player reports a decode error
 * that can fall back, the listener detaches the player and sets its project again after an empty
 * one. It then restarts first-frame timing and reattaches the player. Playback resumes only if it
 * was running before the error.
 */
package com.kwai.video.clipkit;

import android.content.Context;
import android.util.AttributeSet;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ClipPreviewTextureView extends PreviewTextureView {
    public static final String TAG = "ClipPreviewTextureView";
    public ClipPreviewPlayer.OnErrorFallbackListener onErrorFallbackListener = new ClipPreviewPlayer.OnErrorFallbackListener() {
        @Override
        public void onErrorFallback(PreviewPlayer previewPlayer) {
            if (PatchProxy.applyVoidOneRefs(previewPlayer, this, getClass(), "1")) {
                return;
            }
            if (previewPlayer instanceof ClipPreviewPlayer) {
                ClipPreviewPlayer player = (ClipPreviewPlayer) previewPlayer;
                // Sampled before detaching, because the state after the project swap decides
                // nothing here.
                boolean isPlay = player.isPlaying();
                KSClipLog.d(TAG, "onErrorFallback called");
                // Detaching also removes this listener from the player and reattaching below adds
                // it back; the onError loop iterates a snapshot, so this does not disturb it.
                setPreviewPlayer(null);
                EditorSdk2.VideoEditorProject project = previewPlayer.mProject;
                // Setting an empty project and then the saved one makes the parent's setProject
                // receive the original project anew after a different one.
                player.setProject(new EditorSdk2.VideoEditorProject());
                player.setProject(project);
                player.resetFirstFrameRenderTime();
                setPreviewPlayer(player);
                if (isPlay) {
                    player.play();
                }
            }
        }
    };

    public ClipPreviewTextureView(Context context) {
        super(context);
    }

    public ClipPreviewTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPreviewPlayer(PreviewPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, ClipPreviewTextureView.class, "1")) {
            return;
        }
        // The listener is removed from the previous player whenever it is detached or replaced by
        // a different player.
        if (getPlayer() != player) {
            PreviewPlayer preP = getPlayer();
            if (preP instanceof ClipPreviewPlayer) {
                ((ClipPreviewPlayer) preP).removeOnErrorFallbackListener(onErrorFallbackListener);
            }
        }
        super.setPreviewPlayer(player);
        // Registering again on a repeat call has no effect, because the player keeps its listeners
        // in a set.
        if (player instanceof ClipPreviewPlayer) {
            ((ClipPreviewPlayer) player).addOnErrorFallbackListener(onErrorFallbackListener);
        }
    }
}
