/*
 * Relays timeline edit operations for subtitles and stickers to two listeners and keeps the
 * VideoPlayerControl given to the constructor in step with them. The listeners start null and are
 * installed through setSubtitleListener and setStickerListener. Those setters must run before any
 * relaying method, because those fields are dereferenced without checks. Most methods are single
 * forwards; the rest chain calls in a fixed order, typically refreshing the sticker, then the
 * subtitle, then their editable flags, and last pausing, clearing or removing segments on the
 * player. Each method first offers the call to PatchProxy and returns at once when PatchProxy
 * reports it handled.
 */
package app.editor.transform;

import app.editor.segment.TimelineClip;
import app.editor.segment.TrackInfo;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.IStickerOpListener;
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.ISubtitleOpListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.editor.history.VideoPlayerControl;

import app.editor.history2.SubtitleEditorController;

import app.editor.scroll.TimelineConfig;

/**
 * 多轨道操作控制器
 * 管理字幕和贴纸的添加/删除和管理
 */
public class MultiTrackOpController implements SubtitleEditorController {

    /**
     * Target of every subtitle call; stays null until setSubtitleListener runs.
     */
    public ISubtitleOpListener subtitleListener;
    /**
     * Target of every sticker call; stays null until setStickerListener runs.
     */
    public IStickerOpListener stickerListener;
    // 编辑器轨道控制器
    public VideoPlayerControl editTrack;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Only the player is stored here, so a new instance cannot relay any call until both listener
     * setters have run.
     */
    public MultiTrackOpController(VideoPlayerControl controller) {
        this.editTrack = controller;
    }

    /**
     * 编辑字幕：按 turnOn 同步更新贴纸与字幕，并切换二者的编辑状态。
     * 类型为 3 的字幕只更新内容，不进入编辑状态。
     */
    @Override
    public void addSegment(@NotNull TimelineClip segment, boolean turnOn) {
        // When PatchProxy supports this class and applyVoidTwoRefs returns true, the method stops
        // here and none of the steps below run; the same guard shape opens the other methods.
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidTwoRefs(segment, turnOn, this, MultiTrackOpController.class, "8")) {
            return;
        }
        new StringBuilder().append("doEditSubtitle ~~~").append(segment.getClipId());
        new StringBuilder().append("doEditSubtitle ~~~").append(segment.getClipId());
        // For type 3 clips with turnOn true, the sticker is refreshed with flag false and then the
        // subtitle is updated. With either turnOn value the subtitle is left not editable, and
        // neither the sticker editable state nor the player is touched.
        if (segment.getSubtitleConfig().getSubtitleType() == 3) {
            if (turnOn) {
                stickerListener.updateSticker(segment, false);
                subtitleListener.updateSubtitle(segment);
            }
            subtitleListener.setSubtitleEditable(segment.getClipId(), false);
        } else {
            // Refresh order is sticker, then subtitle, then the editable flag, and only after that
            // is the clip removed from editTrack.
            if (turnOn) {
                stickerListener.updateSticker(segment, false);
                subtitleListener.updateSubtitle(segment);
                subtitleListener.setSubtitleEditable(segment.getClipId(), true);
                editTrack.removeSegment(segment);
            } else {
                // Turning off leaves the subtitle not editable and pauses the player only if it is
                // recording; a player that is not recording is left as is.
                subtitleListener.setSubtitleEditable(segment.getClipId(), false);
                if (editTrack.isRecording()) {
                    editTrack.pause();
                }
            }
            // Reached for every clip that is not type 3, so the sticker editable flag always ends
            // equal to turnOn, with true as the third argument.
            stickerListener.setStickerEditable(segment.getClipId(), turnOn, true);
        }
    }

    @Override
    public void adjustVideoTrack(boolean z) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidOneRefs(z, this, MultiTrackOpController.class, "27")) {
            return;
        }
        // Only the subtitle listener receives z; sticker state is untouched.
        this.subtitleListener.adjustVideoTrack(z);
    }

    @Override
    public void updateSticker(@NotNull TimelineClip timelineClip, boolean flag) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidTwoRefs(timelineClip, flag, this, MultiTrackOpController.class, "17")) {
            return;
        }
        new StringBuilder().append("onlyUpdateSticker ~~~").append(timelineClip.getClipId());
        // Unlike restoreSegment, only the sticker is refreshed, and flag is passed through
        // unchanged.
        stickerListener.updateSticker(timelineClip, flag);
    }

    @Override
    public void bringStickerToFront(@NotNull String stickerId) {
        // This guard calls applyVoidOneRefs without an isSupport check first; a true result still
        // ends the method.
        if (PatchProxy.applyVoidOneRefs(stickerId, this, MultiTrackOpController.class, "35")) {
            return;
        }
        this.stickerListener.bringStickerToFront(stickerId);
    }

    @Override
    public void addSegments(@NotNull List<TimelineClip> list, boolean z) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidTwoRefs(list, z, this, MultiTrackOpController.class, "23")) {
            return;
        }
        // Each clip in list, in index order, goes to stickerListener.deleteStickerById with the
        // same z; an empty list makes no call.
        for (int i = 0; i < list.size(); i++) {
            this.stickerListener.deleteStickerById(list.get(i), z);
        }
    }

    @Override
    public void changeSubtitleTrackScene(int i) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidOneRefs(i, this, MultiTrackOpController.class, "13")) {
            return;
        }
        // The scene value i passes to the subtitle listener unchanged; stickers are not told.
        this.subtitleListener.changeSubtitleTrackScene(i);
    }

    @Override
    public void changeToSubtitleFoldState(boolean z, boolean z2, int i) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidThreeRefs(z, z2, i, this, MultiTrackOpController.class, "26")) {
            return;
        }
        this.subtitleListener.changeToSubtitleFoldState(z, z2, i);
    }

    @Override
    public void selectSegment(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "25")) {
            return;
        }
        // Only the sticker listener is asked to update by change type; the subtitle listener is
        // not called.
        this.stickerListener.updateStickerWithChangeType(timelineClip);
    }

    @Override
    public void deleteAllSticker() {
        if (PatchProxy.applyVoid(null, this, MultiTrackOpController.class, "4")) {
            return;
        }
        this.stickerListener.deleteAllSticker();
    }

    @Override
    public void deleteAllSubtitle() {
        if (PatchProxy.applyVoid(null, this, MultiTrackOpController.class, "14")) {
            return;
        }
        // Subtitles are cleared before stickers, and the closing setStickerEditable call passes a
        // null clip id, the same call exitEditMode makes.
        this.subtitleListener.deleteAllSubtitle();
        this.stickerListener.deleteAllSticker();
        this.stickerListener.setStickerEditable(null, false, false);
    }

    @Override
    public void deleteManualSubtitleList() {
        if (PatchProxy.applyVoid(null, this, MultiTrackOpController.class, "28")) {
            return;
        }
        this.subtitleListener.deleteManualSubtitleList();
    }

    @Override
    public void deleteStickerById(@NotNull TimelineClip timelineClip, boolean z) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidTwoRefs(timelineClip, z, this, MultiTrackOpController.class, "3")) {
            return;
        }
        this.stickerListener.deleteStickerById(timelineClip, z);
    }

    @Override
    public void deleteSubtitle(@NotNull String subtitleId, boolean z) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidTwoRefs(subtitleId, z, this, MultiTrackOpController.class, "11")) {
            return;
        }
        // The subtitle is deleted before the player is touched. The pause and the clear are
        // independent checks, so a recording, prepared player is both paused and cleared, and a
        // null editTrack skips both.
        this.subtitleListener.deleteSubtitle(subtitleId, z);
        new StringBuilder().append("deleteSubtitleWidthSticker ~~~").append(subtitleId);
        VideoPlayerControl videoPlayerControl = this.editTrack;
        if (videoPlayerControl != null) {
            if (videoPlayerControl.isRecording()) {
                this.editTrack.pause();
            }
            if (this.editTrack.isPrepared()) {
                this.editTrack.clearSegments();
            }
        }
    }

    @Override
    public void deleteSubtitleForSDK(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "31")) {
            return;
        }
        // Goes to the sticker listener, not the subtitle listener.
        this.stickerListener.deleteSubtitleForSDK(timelineClip);
    }

    @Override
    public void deleteSegment(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "10")) {
            return;
        }
        new StringBuilder().append("doUnEditSubtitle ~~~").append(timelineClip.getClipId());
        // Only editable flags change here: the sticker with third argument false, then the
        // subtitle, and a recording player is paused; no delete or remove call is made.
        this.stickerListener.setStickerEditable(timelineClip.getClipId(), false, false);
        this.subtitleListener.setSubtitleEditable(timelineClip.getClipId(), false);
        if (this.editTrack.isRecording()) {
            this.editTrack.pause();
        }
    }

    @Override
    public void addSubtitle(@NotNull TimelineClip timelineClip, boolean flag) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidTwoRefs(timelineClip, flag, this, MultiTrackOpController.class, "7")) {
            return;
        }
        new StringBuilder().append("insertSubtitleWithSticker ~~~").append(timelineClip.getClipId()).append("   ").append(timelineClip.getSubtitleConfig().getText()).append("  starttimeX ").append(timelineClip.getSourceRange().getStart() * TimelineConfig.INSTANCE.getPxScale()).append("    starttime: ").append(timelineClip.getSourceRange().getStart());
        new StringBuilder().append("insertSubtitleWithSticker ~~~").append(timelineClip.getClipId());
        // The sticker is added before the subtitle is inserted, and flag reaches only
        // insertSubtitle; the sticker is then set not editable with true as the third argument.
        this.stickerListener.addSticker(timelineClip, true);
        this.subtitleListener.insertSubtitle(timelineClip, flag, true);
        this.stickerListener.setStickerEditable(timelineClip.getClipId(), false, true);
    }

    @Override
    public void fetchStickerTransform(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "15")) {
            return;
        }
        this.stickerListener.fetchStickerTransform(timelineClip);
    }

    @Override
    public TimelineClip findSubtitleConfigById(@NotNull String subtitleId) {
        // PatchProxyResult.class marks an unhandled call; any other returned object is cast to
        // TimelineClip and returned instead of asking the subtitle listener.
        Object result = PatchProxy.applyOneRefs(subtitleId, this, MultiTrackOpController.class, "32");
        if (result != PatchProxyResult.class) {
            return (TimelineClip)result;
        }

        return this.subtitleListener.findSubtitleConfigById(subtitleId);
    }

    @Override
    public void recoverPosition(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "21")) {
            return;
        }
        // Only the subtitle listener's doSubtitleMove runs; recoverTransform is the variant that
        // drags and then refreshes the sticker.
        this.subtitleListener.doSubtitleMove(timelineClip);
    }

    @Override
    @Nullable
    public TimelineClip getDefaultSegment(int type) {
        if (PatchProxy.isSupport(MultiTrackOpController.class)) {
            Object result = PatchProxy.applyOneRefs(type, this, MultiTrackOpController.class, "36");
            if (result != PatchProxyResult.class) {
                return (TimelineClip)result;
            }
        }

        // May return null, as the annotation allows; the value comes straight from the subtitle
        // listener.
        return this.subtitleListener.getDefaultSegment(type);
    }

    @Override
    public void removeSubtitle(@NotNull TimelineClip segment, boolean locked) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidTwoRefs(segment, locked, this, MultiTrackOpController.class, "12")) {
            return;
        }
        // The sticker is unset as editable and deleted with false before deleteSubtitle runs on
        // this object. That call makes its own PatchProxy check, passes locked as z, and may pause
        // or clear the player.
        this.stickerListener.setStickerEditable(segment.getClipId(), false, false);
        this.stickerListener.deleteStickerById(segment, false);
        deleteSubtitle(segment.getClipId(), locked);
    }

    @Override
    public void restoreSegment(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "9")) {
            return;
        }
        new StringBuilder().append("doEditSubtitle ~~~").append(timelineClip.getClipId());
        // Same refresh pair as the turnOn branch of addSegment, without changing editable flags or
        // touching the player.
        this.stickerListener.updateSticker(timelineClip, false);
        this.subtitleListener.updateSubtitle(timelineClip);
    }

    @Override
    public void insertManualSubtitle(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "29")) {
            return;
        }
        this.subtitleListener.insertManualSubtitle(timelineClip);
    }

    @Override
    public void insertSubtitle(@NotNull TimelineClip timelineClip, boolean z, boolean z2) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidThreeRefs(timelineClip, z, z2, this, MultiTrackOpController.class, "5")) {
            return;
        }
        this.subtitleListener.insertSubtitle(timelineClip, z, z2);
    }

    @Override
    public void toggleSegment(@NonNull TimelineClip segment, boolean shouldToggle) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidTwoRefs(segment, shouldToggle, this, MultiTrackOpController.class, "18")) {
            return;
        }
        new StringBuilder().append("setSubtitleAndStickerEditable ~~~").append(segment.getClipId()).append(",").append(shouldToggle);
        // When shouldToggle is true, the player track is disabled, with -1 as second argument,
        // before any editable flag changes, and the clip is removed from the player only
        // afterwards.
        if (shouldToggle) {
            VideoPlayerControl videoPlayerControl = this.editTrack;
            if (videoPlayerControl != null) {
                videoPlayerControl.setTrackEnabled(false, -1);
            }
        }
        // Both listeners get the same shouldToggle value, so sticker and subtitle editing switch
        // together.
        this.stickerListener.setStickerEditable(segment.getClipId(), shouldToggle, true);
        this.subtitleListener.setSubtitleEditable(segment.getClipId(), shouldToggle);
        if (shouldToggle) {
            VideoPlayerControl controller = this.editTrack;
            if (controller != null) {
                controller.removeSegment(segment);
            }
        } else {
            VideoPlayerControl videoPlayerControl2 = this.editTrack;
            // When turning off, a recording player is paused; each branch rechecks editTrack for
            // null.
            if (videoPlayerControl2 != null && videoPlayerControl2.isRecording()) {
                this.editTrack.pause();
            }
        }
    }

    @Override
    public void addSticker(@NotNull TimelineClip timelineClip, boolean flag) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidTwoRefs(timelineClip, flag, this, MultiTrackOpController.class, "2")) {
            return;
        }
        this.stickerListener.addSticker(timelineClip, flag);
    }

    @Override
    public void recoverTransform(@NotNull TimelineClip segment) {
        if (PatchProxy.applyVoidOneRefs(segment, this, MultiTrackOpController.class, "20")) {
            return;
        }
        // The drag runs first. updateSticker then refreshes only the sticker with flag true,
        // passing through its own guard.
        this.subtitleListener.doSubtitleDrag(segment);
        updateSticker(segment, true);
    }

    @Override
    public void moveSegment(@NotNull TimelineClip timelineClip, boolean flag) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidTwoRefs(timelineClip, flag, this, MultiTrackOpController.class, "1")) {
            return;
        }
        new StringBuilder().append("createSticker ~~~").append(timelineClip.getSubtitleConfig().getText()).append("  starttimeX ").append(timelineClip.getSourceRange().getStart() * TimelineConfig.INSTANCE.getPxScale()).append("    starttime: ").append(timelineClip.getSourceRange().getStart());
        // The sticker is added first, then editTrack.updateSegment runs with 0; editTrack is used
        // without a null check, so the constructor argument must be non-null for this path.
        this.stickerListener.addSticker(timelineClip, flag);
        editTrack.updateSegment(timelineClip, 0);
    }

    /**
     * Not part of the interface: clears sticker editing by passing a null id, then either pauses a
     * recording player or calls stopPlayback, so exactly one of the two runs.
     */
    public void exitEditMode() {
        if (PatchProxy.applyVoid(null, this, MultiTrackOpController.class, "16")) {
            return;
        }
        this.stickerListener.setStickerEditable(null, false, false);
        if (this.editTrack.isRecording()) {
            this.editTrack.pause();
        } else {
            this.editTrack.stopPlayback();
        }
    }

    @Override
    public void notifySubtitleChanged(@NotNull List<TrackInfo> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, MultiTrackOpController.class, "33")) {
            return;
        }
        this.subtitleListener.notifySubtitleChanged(list);
    }

    /**
     * Must run before any sticker method is called; replaces any earlier listener.
     */
    public void setStickerListener(IStickerOpListener iStickerOpListener) {
        this.stickerListener = iStickerOpListener;
    }

    @Override
    public void onlyRefreshSdk(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "34")) {
            return;
        }
        this.stickerListener.onlyRefreshSdk(timelineClip);
    }

    /**
     * Must run before any subtitle method is called; replaces any earlier listener.
     */
    public void setSubtitleListener(ISubtitleOpListener iSubtitleOpListener) {
        this.subtitleListener = iSubtitleOpListener;
    }

    @Override
    public void processSpecialSubtitleTrackSync(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "24")) {
            return;
        }
        this.subtitleListener.processSpecialSubtitleTrackSync(timelineClip);
    }

    @Override
    public void recoverSticker(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "22")) {
            return;
        }
        // The sticker is recovered before the subtitle is updated with the same clip.
        this.stickerListener.recoverSticker(timelineClip);
        this.subtitleListener.updateSubtitle(timelineClip);
    }

    @Override
    public void setStickerCanTouchOutSide(boolean b) {
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidOneRefs(b, this, MultiTrackOpController.class, "30")) {
            return;
        }
        this.stickerListener.setStickerCanTouchOutSide(b);
    }

    @Override
    public void setStickerEditable(String clipId, boolean b, boolean b1) {
        // clipId may be null; other methods in this class hand the listener a null id directly.
        if (PatchProxy.isSupport(MultiTrackOpController.class) && PatchProxy.applyVoidThreeRefs(clipId, b, b1, this, MultiTrackOpController.class, "19")) {
            return;
        }
        this.stickerListener.setStickerEditable(clipId, b, b1);
    }

    @Override
    public void updateSubtitle(@NotNull TimelineClip timelineClip) {
        if (PatchProxy.applyVoidOneRefs(timelineClip, this, MultiTrackOpController.class, "6")) {
            return;
        }
        this.subtitleListener.updateSubtitle(timelineClip);
    }
}
