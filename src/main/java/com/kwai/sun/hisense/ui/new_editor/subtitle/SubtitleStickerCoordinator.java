/*
 * Routes subtitle and sticker edits to two listeners and keeps the timeline controller in step by
 * selecting, removing tracks, undoing and clearing selection. Both listeners must be set through
 * their setters before any method that uses them, since calls on them are not null-checked.
 * Entering edit mode usually removes the clip's track from the timeline, and leaving it rolls the
 * controller back one undo step when one is available. The flowHistory flag is passed to the
 * listeners, and in several methods it also decides between entering edit mode and leaving it.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle;

import app.editor.segment.TimelineClip;
import app.editor.segment.TrackInfo;

import com.kwai.sun.hisense.ui.new_editor.EditTimelineController;
import com.kwai.sun.hisense.ui.new_editor.multitrack.TimelineScale;
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.IStickerOpListener;
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.ISubtitleOpListener;
import com.velbeno.utility.Log;

import java.util.List;

/**
 * 此类协调字幕/贴纸之间一些变化
 */
public class SubtitleStickerCoordinator {
    /**
     * Timeline controller. Some methods guard it against null, but createSticker, doEditSubtitle,
     * doUnEditSubtitle and exitEditing call it directly, so those need a non-null controller.
     */
    private EditTimelineController editPanel;

    /**
     * 字幕监听器
     */
    private ISubtitleOpListener subtitleOpListener;
    /**
     * Sticker listener; every sticker-related method calls it unguarded, so setStickerOpListener
     * must run first.
     */
    private IStickerOpListener stickerOpListener;

    public SubtitleStickerCoordinator(EditTimelineController editPanel) {
        this.editPanel = editPanel;
    }


    public void setStickerOpListener(IStickerOpListener stickerOpListener) {
        this.stickerOpListener = stickerOpListener;
    }

    public void setSubtitleOpListener(ISubtitleOpListener subtitleOpListener) {
        this.subtitleOpListener = subtitleOpListener;
    }

    /**
     * Adds the sticker through the listener, then selects the clip on the timeline at index 0;
     * addStickerOnly does the same add without selecting. The logged x position is start times
     * pixels per unit, so a start of 2 at 50 pixels per unit logs 100.
     */
    public void createSticker(TimelineClip segment, boolean flowHistory) {
        Log.d("asmith_subtitle_history",
                "createSticker ~~~"
                        + segment.getSubtitleConfig().getText() + "  starttimeX "
                        + segment.getDisplayRange().getStart() * TimelineScale.INSTANCE.getPixelsPerUnit()
                        + "    starttime: " + segment.getDisplayRange().getStart()
        );
        stickerOpListener.addSticker(segment, flowHistory);
        editPanel.selectTrackAt(segment, 0);
    }

    public void addStickerOnly(TimelineClip segment, boolean flowHistory) {
        stickerOpListener.addSticker(segment, flowHistory);
    }

    public void deleteSticker(TimelineClip editing, boolean flowHistory) {
        stickerOpListener.deleteStickerById(editing, flowHistory);
    }

    public void insertSubtitle(TimelineClip segment, boolean isInsertManul, boolean flowHistory) {
        subtitleOpListener.insertSubtitle(segment, isInsertManul, flowHistory);
    }

    public void updateSubtitle(TimelineClip editing) {
        subtitleOpListener.updateSubtitle(editing);
    }

    /**
     * Switches editing between the subtitle and its sticker; the path depends on subtitle type and
     * on flowHistory.
     */
    public void doEditSubtitle(TimelineClip editing, boolean flowHistory) {
        Log.d("asmith_subtitle_history", "doEditSubtitle ~~~" + editing.getClipId());
        Log.d("LyricTextStickerSub", "doEditSubtitle ~~~" + editing.getClipId());

        // For subtitle type 3, sticker and subtitle are refreshed only when flowHistory is true,
        // and the subtitle is always left non-editable; this path never removes a track, undoes or
        // changes the sticker's editable state.
        if (editing.getSubtitleConfig().getSubtitleType() == 3) {
            if (flowHistory) {
                stickerOpListener.updateSticker(editing, false);
                subtitleOpListener.updateSubtitle(editing);
            }
            subtitleOpListener.setSubtitleEditable(editing.getClipId(), false);
        } else {
            // With flowHistory, both are refreshed, the subtitle becomes editable and the clip's
            // track is removed from the timeline; without it, the subtitle is made non-editable
            // and one undo step is taken if any exists.
            if (flowHistory) {
                stickerOpListener.updateSticker(editing, false);
                subtitleOpListener.updateSubtitle(editing);
                subtitleOpListener.setSubtitleEditable(editing.getClipId(), true);
                editPanel.removeTrack(editing);
            } else {
                subtitleOpListener.setSubtitleEditable(editing.getClipId(), false);
                if (editPanel.canUndo()) {
                    editPanel.undo();
                }
            }
            // Here flowHistory doubles as the sticker's editable flag, with its UI allowed to
            // show.
            stickerOpListener.setStickerEditable(editing.getClipId(), flowHistory, true);
        }
    }

    /**
     * Clears editable state on both sticker and subtitle, then undoes one step if possible.
     */
    public void doUnEditSubtitle(TimelineClip editing) {
        Log.d("LyricTextStickerSub", "doUnEditSubtitle ~~~" + editing.getClipId());
        stickerOpListener.setStickerEditable(editing.getClipId(), false, false);
        subtitleOpListener.setSubtitleEditable(editing.getClipId(), false);
        if (editPanel.canUndo()) {
            editPanel.undo();
        }
    }

    /**
     * Deletes the subtitle through the listener, then undoes one step and clears any selection;
     * the controller steps are skipped when no controller is set.
     */
    public void deleteSubtitleWithSticker(String id, boolean flowHistory) {
        subtitleOpListener.deleteSubtitle(id, flowHistory);
        Log.d("asmith_subtitle_history", "deleteSubtitleWidthSticker ~~~" + id);
        if (editPanel != null) {
            if (editPanel.canUndo()) {
                editPanel.undo();
            }
            if (editPanel.hasSelection()) {
                editPanel.clearSelection();
            }
        }
    }

    /**
     * The sticker is made non-editable and deleted with history off; only the subtitle deletion
     * uses the caller's flowHistory.
     */
    public void removeSubtitleAndSticker(TimelineClip editing, boolean flowHistory) {
        stickerOpListener.setStickerEditable(editing.getClipId(), false, false);
        stickerOpListener.deleteStickerById(editing, false);
        deleteSubtitleWithSticker(editing.getClipId(), flowHistory);
    }


    public void changeSubtitleTrackScene(int scene) {
        subtitleOpListener.changeSubtitleTrackScene(scene);
    }

    public void fetchStickerTransform(TimelineClip segment) {
        stickerOpListener.fetchStickerTransform(segment);
    }

    /**
     * Passes a null id to drop sticker editing, then undoes one step, or resets the controller
     * when there is nothing to undo.
     */
    public void exitEditing() {
        stickerOpListener.setStickerEditable(null, false, false);

        if (editPanel.canUndo()) {
            editPanel.undo();
        } else {
            editPanel.reset();
        }
    }


    public void onlyUpdateSticker(TimelineClip editing, boolean flowHistory) {
        Log.d("LyricTextStickerSub", "onlyUpdateSticker ~~~" + editing.getClipId());
        stickerOpListener.updateSticker(editing, flowHistory);
    }

    /**
     * With flowHistory true this enters edit mode: playback is stopped via setPlayingAt(false,
     * -1), both become editable and the clip's track is removed. With false, both become
     * non-editable and one undo step is taken if available; the controller steps are skipped when
     * it is null.
     */
    public void setSubtitleAndStickerEditable(TimelineClip segment, boolean flowHistory) {
        Log.d("LyricTextStickerSub", "setSubtitleAndStickerEditable ~~~" + segment.getClipId() + "," + flowHistory);
        if (flowHistory && editPanel != null) {
            editPanel.setPlayingAt(false, -1);
        }
        stickerOpListener.setStickerEditable(segment.getClipId(), flowHistory, true);
        subtitleOpListener.setSubtitleEditable(segment.getClipId(), flowHistory);
        if (flowHistory) {
            if (editPanel != null) {
                editPanel.removeTrack(segment);
            }
        } else {
            if (editPanel != null && editPanel.canUndo()) {
                editPanel.undo();
            }
        }
    }

    public void setStickerEditable(String id, boolean isEditable, boolean canShowUI) {
        stickerOpListener.setStickerEditable(id, isEditable, canShowUI);
    }

    /**
     * Replays the drag on the subtitle, then refreshes the sticker with history on; recoverMove
     * only touches the subtitle.
     */
    public void recoverDrag(TimelineClip editing) {
        Log.d("LyricTextStickerSub", "recoverDrag");
        subtitleOpListener.doSubtitleDrag(editing);
        onlyUpdateSticker(editing, true);
    }

    public void recoverMove(TimelineClip editing) {
        Log.d("LyricTextStickerSub", "recoverMove");
        subtitleOpListener.doSubtitleMove(editing);
    }


    /**
     * Restores the sticker first, then refreshes the subtitle from the same clip.
     */
    public void recoverSticker(TimelineClip editing) {
        Log.d("LyricTextStickerSub", "recoverSticker");
        stickerOpListener.recoverSticker(editing);
        subtitleOpListener.updateSubtitle(editing);
    }

    public void changeAllLyricSubtitle(final TimelineClip segment) {
        Log.d("LyricTextStickerSub", "changeAllLyricSubtitle");
        subtitleOpListener.processSpecialSubtitleTrackSync(segment);
    }

    public void changeToSubtitleFoldState(boolean isFoldState, boolean isEditable, int trackCategory) {
        subtitleOpListener.changeToSubtitleFoldState(isFoldState, isEditable, trackCategory);
    }

    public void adjustVideoTrack(boolean isEditable) {
        subtitleOpListener.adjustVideoTrack(isEditable);
    }

    public void deleteManualSubtitleList() {
        subtitleOpListener.deleteManualSubtitleList();
    }

    public void insertManualSubtitle(TimelineClip editing) {
        subtitleOpListener.insertManualSubtitle(editing);
    }

    public void setStickerCanTouchOutSide(boolean canTouchOutSide) {
        stickerOpListener.setStickerCanTouchOutSide(canTouchOutSide);
    }

    /**
     * Returns whatever the subtitle listener finds for the id, unchanged.
     */
    public TimelineClip findSubtitleConfigById(String id) {
        return subtitleOpListener.findSubtitleConfigById(id);
    }

    public void notifySubtitleChanged(List<TrackInfo> mTracks) {
        subtitleOpListener.notifySubtitleChanged(mTracks);
    }

    public void onlyRefreshSdk(TimelineClip editing) {
        stickerOpListener.onlyRefreshSdk(editing);
    }

    /**
     * Returns the subtitle listener's default clip for the given type, unchanged.
     */
    public TimelineClip getDefaultSegment(int type) {
        return subtitleOpListener.getDefaultSegment(type);
    }


}
