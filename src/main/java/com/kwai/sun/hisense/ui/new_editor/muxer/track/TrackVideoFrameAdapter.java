/*
 * Keeps an ordered list of clip data and mirrors it as a row of VideoFrameTrack views inside a
 * LinearLayout. setDataList replaces the list and calls rebuildTracks, which recreates every child
 * view, gives each the shared thumbnail manager and routes its taps and long presses to the one
 * listener. swapTracks moves one view and its data entry together, renumbers each entry's index,
 * and asks the marker container to refresh against the container. Each new view calls into the
 * manager it is handed, so setThumbnailManager is expected before any call that rebuilds the
 * tracks.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoFrameTrack;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;

import java.util.ArrayList;
import java.util.List;

import app.thumbnail.ThumbnailManager;

import app.crash.CrashReporter;

public class TrackVideoFrameAdapter {
    public Context context;
    public TrackMarkerContainer markerContainer;
    public LinearLayout trackContainer;
    /**
     * Position i here matches container child i after rebuildTracks or swapTracks; this class only
     * changes its contents and never reassigns the field.
     */
    public List<VideoTrackData> dataList = new ArrayList<>(3);
    public OnTrackItemClickListener itemClickListener;

    public ThumbnailManager thumbnailManager;

    public TrackVideoFrameAdapter(Context context, LinearLayout trackContainer, OnTrackItemClickListener listener, TrackMarkerContainer markerContainer) {
        this.context = context;
        this.trackContainer = trackContainer;
        this.itemClickListener = listener;
        this.markerContainer = markerContainer;
    }

    /**
     * The cast holds because this is only registered through bindClickListeners, which takes a
     * VideoFrameTrack.
     */
    private void dispatchItemClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onTrackItemClick((VideoFrameTrack) view);
        }
    }

    private boolean dispatchItemLongClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onTrackItemLongPressedClick((VideoFrameTrack) view);
        }
        // Returning true marks the long press as handled, so no click is delivered when the finger
        // lifts.
        return true;
    }

    /**
     * rebuildTracks calls this for every view it creates, so all tracks report to the single
     * listener.
     */
    public final void bindClickListeners(VideoFrameTrack track) {
        track.setOnClickListener(this::dispatchItemClick);
        track.setOnLongClickListener(this::dispatchItemLongClick);
    }

    /**
     * Equals the dataList size after a rebuild; 0 when no container was supplied.
     */
    public int getTrackCount() {
        return trackContainer != null ? trackContainer.getChildCount() : 0;
    }

    /**
     * Returns a new list, so callers can reorder or resize it without touching track order, but
     * the VideoTrackData entries are shared.
     */
    public List<VideoTrackData> getDataList() {
        new StringBuilder().append("getDataList = ").append(dataList.size());
        List<VideoTrackData> dataList = new ArrayList<>(10);
        dataList.addAll(this.dataList);
        return dataList;
    }

    /**
     * Each end is that entry's clipStartTime plus clipDuration, in list order; e.g. start 1.5 and
     * duration 2.0 give 3.5.
     */
    public List<Double> getEndTimes() {
        List<Double> endTimes = new ArrayList<>();
        double startTime;
        double duration;
        for (int i = 0; i < dataList.size(); i++) {
            VideoTrackData videoTrackData = dataList.get(i);
            startTime = videoTrackData.clipStartTime;
            duration = videoTrackData.clipDuration;
            endTimes.add(startTime + duration);
        }
        return endTimes;
    }

    /**
     * Returns null instead of throwing for an index outside 0 to size-1.
     */
    public VideoTrackData getDataAt(int index) {
        if (index >= 0 && index < dataList.size()) {
            return dataList.get(index);
        }
        return null;
    }

    /**
     * indexOfChild gives -1 for a view that is not a child, but this returns 0 when there is no
     * container.
     */
    public int indexOfTrack(VideoFrameTrack child) {
        return trackContainer != null ? trackContainer.indexOfChild(child) : 0;
    }

    /**
     * Discards all existing track views and builds fresh ones from dataList, so per-view drag
     * state is lost; markers are refreshed last so they see the new children.
     */
    public void rebuildTracks() {
        if (trackContainer == null) {
            return;
        }

        trackContainer.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            VideoFrameTrack frameTrack = new VideoFrameTrack(context);
            frameTrack.bindData(dataList.get(i));
            frameTrack.setVideoThumbnailManager(thumbnailManager);
            bindClickListeners(frameTrack);
            trackContainer.addView(frameTrack);
        }
        if (markerContainer != null) {
            markerContainer.refreshMarkers(trackContainer);
        }
    }

    /**
     * A null list leaves the adapter empty; entries are copied in, so later changes to the
     * caller's list are not seen.
     */
    public void setDataList(List<VideoTrackData> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        new StringBuilder().append("setDataList = ").append(dataList.size());
        rebuildTracks();
    }

    public void setThumbnailManager(ThumbnailManager thumbnailManager) {
        this.thumbnailManager = thumbnailManager;
    }

    /**
     * Applies the same remove-then-insert to the view and to dataList so both stay aligned.
     * Because removal comes first, to is read against the shortened row, and any to at or past the
     * remaining count appends. Example: with four tracks, swapTracks(0, 3) removes the first,
     * finds three left, and appends it last. Exceptions are reported through CrashReporter instead
     * of propagating.
     */
    public void swapTracks(int from, int to) {
        try {
            if (trackContainer == null) {
                return;
            }
            new StringBuilder().append("swap = ").append(from).append(",").append(to);
            new StringBuilder().append("mDataList pre->").append(dataList);
            VideoFrameTrack childAt = (VideoFrameTrack) trackContainer.getChildAt(from);
            if (childAt != null) {
                trackContainer.removeView(childAt);
                dataList.remove(from);
            }
            if (to >= trackContainer.getChildCount()) {
                trackContainer.addView(childAt);
                dataList.add(childAt.getData());
            } else {
                trackContainer.addView(childAt, to);
                dataList.add(to, childAt.getData());
            }

            // Rewrites every entry's index so it matches its new list position.
            for (int i = 0; i < dataList.size(); ++i) {
                dataList.get(i).index = i;
            }
            new StringBuilder().append("mDataList end->").append(dataList);
            if (markerContainer != null) {
                markerContainer.refreshMarkers(trackContainer);
            }
        } catch (Exception e) {
            CrashReporter.report(new CustomException("swap ", e));
        }
    }

    /**
     * Both callbacks receive the track view itself, whose getData gives its clip.
     */
    public interface OnTrackItemClickListener {
        void onTrackItemClick(VideoFrameTrack track);

        void onTrackItemLongPressedClick(VideoFrameTrack track);
    }
}
