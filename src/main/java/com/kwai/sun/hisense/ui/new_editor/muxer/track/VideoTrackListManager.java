/*
 * Keeps an ordered list of video clip data and mirrors it as a row of frame-track views inside a
 * LinearLayout. Setting data rebuilds every child view, binds each one to its clip data and the
 * current thumbnail manager, and routes its clicks and long clicks to the item listener. Moving a
 * track shifts both the view and its data entry, renumbers each entry's index, and then resets the
 * markers against the container. The thumbnail manager should be set before setDataList, because
 * rebuilt tracks only get the manager that is current at that moment.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.kwai.editor.video_edit.thumbnail.VideoThumbnailManager;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoFrameTrack;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;
import com.velbeno.bugly.BuglyReportHelper;
import com.velbeno.bugly.CustomException;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理VideoTrackList
 */
public class VideoTrackListManager {
    private VideoThumbnailManager thumbnailManager;
    private Context context;
    private LinearLayout container;
    /**
     * Kept in the same order as the container's children, so entry i describes child i after
     * rebuildTracks or swapTracks.
     */
    private List<VideoTrackData> dataList = new ArrayList<>(3);
    private TrackItemListener itemListener;
    private TrackMarkerContainer markerContainer;

    public VideoTrackListManager(Context context, LinearLayout container, TrackItemListener trackItemListener, TrackMarkerContainer markerContainer) {
        this.context = context;
        this.container = container;
        itemListener = trackItemListener;
        this.markerContainer = markerContainer;
    }

    public void setThumbnailManager(VideoThumbnailManager thumbnailManager) {
        this.thumbnailManager = thumbnailManager;
    }

    /**
     * Copies the caller's list, so later changes to that list have no effect here; a null list
     * clears all tracks.
     */
    public void setDataList(List<VideoTrackData> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        Log.d("wilmaliu_track", "setDataList = " + dataList.size());
        rebuildTracks();
    }

    public List<VideoTrackData> getDataList() {
        Log.d("wilmaliu_track", "getDataList = " + dataList.size());
        // Returns a new list so callers cannot reorder the internal one, but the data objects
        // inside are shared.
        List<VideoTrackData> list = new ArrayList<>(10);
        list.addAll(dataList);
        return list;
    }

    //获取所有剪辑片段末尾时间值
    public List<Double> getClipEndTimes(){
        // One end time per clip, in track order; a clip starting at 2.0 with duration 3.5 gives
        // 5.5.
        List<Double> clipEndTimes = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++){
            VideoTrackData data = dataList.get(i);
            clipEndTimes.add(data.clipStartTime + data.clipDuration);
        }

        return clipEndTimes;
    }

    public void rebuildTracks() {
        if (null == container) {
            return;
        }
        // Old views are dropped first so the children match dataList exactly; markers are reset
        // only after all tracks are added.
        container.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            VideoFrameTrack videoFrameTrack = new VideoFrameTrack(context);
            videoFrameTrack.bindData(dataList.get(i));
            videoFrameTrack.setVideoThumbnailManager(thumbnailManager);
            bindTrackListeners(videoFrameTrack);
            container.addView(videoFrameTrack);
        }
        if (null != markerContainer) {
            markerContainer.resetMarkers(container);
        }
    }

    private void bindTrackListeners(VideoFrameTrack track) {
        track.setOnClickListener(v -> onTrackClick(v));
        track.setOnLongClickListener(v -> onTrackLongClick(v));
    }

    private void onTrackClick(View v) {
        Log.d("wilmaliu_track", "videoFrameTrack ItemClick");
        if (null != itemListener) {
            itemListener.onItemClick((VideoFrameTrack) v);
        }
    }

    private boolean onTrackLongClick(View v) {
        if (null != itemListener) {
            itemListener.onItemLongClick((VideoFrameTrack) v);
        }
        // Returns true, so the long click is consumed.
        return true;
    }

    /**
     * Returns -1 from indexOfChild when the track is not a child, and 0 when there is no
     * container.
     */
    public int indexOfTrack(VideoFrameTrack videoFrameTrack) {
        if (null != container) {
            return container.indexOfChild(videoFrameTrack);
        }
        return 0;
    }

    /**
     * An out-of-range index gives null instead of throwing.
     */
    public VideoTrackData getDataAt(int index) {
        if (index < 0 || index >= dataList.size()) {
            return null;
        }
        return dataList.get(index);
    }

    /**
     * Counts child views, not data entries.
     */
    public int getTrackCount() {
        if (null != container) {
            return container.getChildCount();
        }
        return 0;
    }

    /**
     * Moves the track at origin to targetIndex. With A,B,C, swapTracks(0,2) removes A, leaving
     * B,C; since 2 is not less than the new count, A is appended, giving B,C,A. swapTracks(2,0)
     * gives C,A,B.
     */
    public void swapTracks(int origin, int targetIndex) {
        try {
            if (null == container) {
                return;
            }
            Log.d("wilmaliu_track", "swap = " + origin + "," + targetIndex);
            Log.d("wilmaliu_track", "mDataList pre->" + dataList);

            VideoFrameTrack videoFrameTrack = (VideoFrameTrack) container.getChildAt(origin);
            if (null != videoFrameTrack) {
                container.removeView(videoFrameTrack);
                dataList.remove(origin);
            }

            if (targetIndex >= container.getChildCount()) {
                container.addView(videoFrameTrack);
                dataList.add(videoFrameTrack.getData());
            } else {
                container.addView(videoFrameTrack, targetIndex);
                dataList.add(targetIndex, videoFrameTrack.getData());
            }
            // Renumbers every entry so each index field matches its new position.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).index = i;
            }
            Log.d("wilmaliu_track", "mDataList end->" + dataList);
            if (null != markerContainer) {
                markerContainer.resetMarkers(container);
            }
        } catch (Exception e) {
            // Failures are reported, not rethrown, so views and data may be left partly updated.
            BuglyReportHelper.buglyReportException(new CustomException("swap ", e));
        }
    }

    interface TrackItemListener {
        void onItemClick(VideoFrameTrack videoFrameTrack);

        void onItemLongClick(VideoFrameTrack videoFrameTrack);
    }
}
