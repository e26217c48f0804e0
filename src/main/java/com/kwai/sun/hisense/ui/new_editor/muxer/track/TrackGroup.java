/*
 * Hosts a horizontal strip of video frame tracks and handles selecting, edge-trimming, committing
 * a trim and long-press reordering of those tracks. The track views live in trackContainer and are
 * built by TrackVideoFrameAdapter, which also holds the data list, so widths come from the views
 * and times from the data. The indicator listener set up in the constructor calls trimLeft or
 * trimRight while an edge moves and calls deleteSelectedTrack for state 2. A long press stores
 * pressedTrack, and until the long-press container's end callback clears it, every touch is sent
 * to that container. Results go out through trackListener and scrollChangedListener, which are
 * both set from outside.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.kwai.common.android.view.ViewUtils;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.new_editor.muxer.IScrollChangedListener;
import com.kwai.sun.hisense.ui.new_editor.muxer.TrackLongPressedChangedContainer;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoFrameTrack;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.thumbnail.ThumbnailManager;

import app.util8.ThreadUtils2;

import app.crash.CrashReporter;

@SuppressWarnings({"WeakerAccess", "unused", "UnnecessaryLocalVariable"})
public class TrackGroup extends RelativeLayout implements TrackVideoFrameAdapter.OnTrackItemClickListener {

    public LinearLayout trackContainer;
    public LinearLayout videoContainer;
    public TrackSelectedIndicator selectedIndicator;
    // The single selected track, or null; it is the track that the indicator trims and that the
    // duration text follows.
    public VideoFrameTrack selectedTrack;
    public View blankVideo;
    public TrackLongPressedChangedContainer longPressContainer;
    // Set only between a long press and onTackChangedEnd; while it is non-null, touches are sent
    // to longPressContainer and clicks are ignored.
    public VideoFrameTrack pressedTrack;
    public ThumbnailManager thumbnailManager;
    public TextView progressText;

    public OnTrackListener trackListener;
    public IScrollChangedListener scrollChangedListener;
    public TrackVideoFrameAdapter adapter;
    public TrackMarkerContainer markerContainer;

    public TrackGroup(Context context) {
        this(context, null);
    }

    public TrackGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Pads both sides by half the screen's short side less ScrollerTrack.EDGE_PADDING, so a
        // 1080 px short side gives 540 − EDGE_PADDING on each side.
        setPadding(ScreenUtils.getScreenShortSide() / 2 - ScrollerTrack.EDGE_PADDING, 0,
                ScreenUtils.getScreenShortSide() / 2 - ScrollerTrack.EDGE_PADDING, 0);

        // Must run before setupIndicatorListener, because that method attaches to the
        // selectedIndicator found here.
        initViews(context);
        setupIndicatorListener();
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_track_group, this, true);
        trackContainer = findViewById(R.id.real_track_container);
        selectedIndicator = findViewById(R.id.track_selected_indicator);
        markerContainer = findViewById(R.id.track_marker_container);
        longPressContainer = findViewById(R.id.long_press_container);
        blankVideo = findViewById(R.id.blank_video);
        videoContainer = findViewById(R.id.video_container);
        progressText = findViewById(R.id.tv_progress);
        // The adapter is given this group as its item listener, so track clicks and long presses
        // come back to onTrackItemClick and onTrackItemLongPressedClick.
        adapter = new TrackVideoFrameAdapter(context, trackContainer, this, markerContainer);
        // The listener is attached to the field assigned just above; the argument itself is not
        // read.
        setLongPressedContainer(longPressContainer);
    }

    public void setupIndicatorListener() {
        selectedIndicator.setOnIndicatorScrollerListener(new TrackSelectedIndicator.OnIndicatorScrollerListener() {
            @Override
            public void onIndicatorScroller(int state, int type, float deltaX, float currentIndicatorLeft) {
                // state 1: an edge is dragged (type 0 = left edge, type 1 = right edge)
                if (state == 1) {

                    if (type == 0) {
                        trimLeft(deltaX);
                    } else if (type == 1) {
                        trimRight(deltaX);
                    }

                } else if (state == 2) {
                    // State 2 hands off to deleteSelectedTrack, which restores clipping and
                    // reports the trimmed range.
                    deleteSelectedTrack();
                } else if (state == 0 && selectedTrack != null) {
                    // State 0 starts an edge drag: it reports the track's data and start time,
                    // puts the track into drag mode and hides its marker.
                    int index = adapter.indexOfTrack(selectedTrack);
                    if (trackListener != null) {
                        trackListener.onDeleteTrackDragStart(selectedTrack.getData(), getTrackStartTime(index));
                    }
                    selectedTrack.startDrag();
                    markerContainer.updateMarkerVisibility(index, false);
                }
            }

            @Override
            public float getCurrentPos() {
                // Gives the indicator the current scroll offset, or 0 when no scroll listener has
                // been set.
                return scrollChangedListener != null ? scrollChangedListener.getScrollX() : 0;
            }

            @Override
            public void frameScrollBy(int distance, boolean dragLeft, boolean dragRight) {
            }

            @Override
            public boolean enableDrag() {
                return true;
            }
        });
    }

    // An index of -1 clears the selection, and an out-of-range index also leaves selectedTrack
    // null through getTrackAt. Marker visibility is still updated in both of these cases.
    public void selectTrack(boolean select, int index) {
        if (index == -1) {
            selectedTrack = null;
        } else {
            selectedTrack = getTrackAt(index);
        }
        markerContainer.updateMarkerVisibility(index, !select);

        if (selectedTrack != null) {
            selectedTrack.setSelected(select);

            if (!select) {
                selectedIndicator.setVisibility(GONE);
                // Deselecting also drops the reference, so getSelectedTrackIndex returns -1
                // afterwards.
                selectedTrack = null;
                updateDurationText();
            } else {
                selectedIndicator.setVisibility(VISIBLE);
                updateIndicator(selectedTrack);
            }
        }
    }

    // Does not call selectTrack itself. It only swaps selectedTrack when selecting a new track and
    // tells trackListener which way the state should go.
    public final void toggleTrackSelection(VideoFrameTrack track) {
        if (track.isSelected()) {
            if (trackListener != null) {
                trackListener.onTrackSelectStateChange(false);
            }
        } else {
            if (selectedTrack != null) {
                selectedTrack.setSelected(false);
            }
            selectedTrack = track;
            if (trackListener != null) {
                trackListener.onTrackSelectStateChange(true);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // After a long press, the group takes the gesture: it hides the real tracks and
            // markers and shows the long-press container. That container gets all tracks, the
            // pressed index and the touch x relative to the padded content (with 500 padding and x
            // 620, that is 120). Playback is paused.
            if (pressedTrack != null) {
                trackContainer.setVisibility(View.INVISIBLE);
                markerContainer.hideMarkers();
                if (longPressContainer != null) {
                    longPressContainer.setVisibility(VISIBLE);
                    longPressContainer.enableLongPressExchange(getAllTracks(), trackContainer.indexOfChild(pressedTrack), ev
                            .getX() - getPaddingLeft(), getPaddingLeft());

                    if (scrollChangedListener != null) {
                        scrollChangedListener.setVideoPlay(false);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Re-reads pressedTrack after forwarding, so if forwarding ended the gesture and
            // cleared it, the event is reported as not handled.
            if (pressedTrack != null) {
                if (longPressContainer != null) {
                    longPressContainer.onTouchEvent(event);
                }
                return pressedTrack != null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(new CustomException("TrackGroup ", e));
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onTrackItemClick(VideoFrameTrack track) {
        // Clicks that arrive during a long-press reorder are ignored.
        if (track != null && pressedTrack == null) {
            toggleTrackSelection(track);
        }
    }

    @Override
    public void onTrackItemLongPressedClick(VideoFrameTrack track) {
        // Turns off parent interception until onTackChangedEnd turns it back on. It then deselects
        // the current track and sets pressedTrack, so the next intercepted touch starts the
        // reorder.
        scrollChangedListener.setParentInterceptEnable(false);

        selectTrack(false, adapter.indexOfTrack(selectedTrack));
        pressedTrack = track;
    }

    public void setLongPressedContainer(TrackLongPressedChangedContainer longPressContainer) {
        this.longPressContainer.setOnTrackChangedListener(new TrackLongPressedChangedContainer.OnTrackChangedListener() {
            @Override
            public void onTackChangedStart() {
                // Clears the selection and hides the real tracks and markers while the long-press
                // copy is dragged.
                selectTrack(false, adapter.indexOfTrack(selectedTrack));
                trackContainer.setVisibility(View.INVISIBLE);
                markerContainer.hideMarkers();
            }

            @Override
            public void onTackChangedEnd(int origin, int target) {
                // Restores the real track row and parent interception before deciding whether the
                // order changed.
                trackContainer.setVisibility(View.VISIBLE);
                scrollChangedListener.setParentInterceptEnable(true);
                new StringBuilder().append("onTackChangedEnd->").append(origin).append(", ").append(target);
                if (origin != target) {
                    if (trackListener != null) {
                        // Reads the data at origin before moveTrack runs, so the listener gets the
                        // entry that was dragged.
                        trackListener.onMoveTrack(adapter.getDataAt(origin), origin, target);
                    }

                    moveTrack(origin, target);

                    if (trackListener != null) {
                        trackListener.onMoveTrackEnd();
                    }
                } else {
                    // If the order did not change, the markers hidden at the start only need
                    // showing again.
                    markerContainer.showMarkers();
                }

                if (trackListener != null) {
                    trackListener.onResetPadding();
                }

                longPressContainer.setVisibility(View.INVISIBLE);
                // Clearing this ends the touch forwarding in onInterceptTouchEvent and
                // onTouchEvent.
                pressedTrack = null;
            }

            @Override
            public void scrollTrack(int deltaX, boolean dragLeft) {
                if (scrollChangedListener != null) {
                    // Edge auto-scroll during the reorder is passed to the scroll listener as a
                    // padding change.
                    scrollChangedListener.setPaddingBy(deltaX, dragLeft, false);
                }
            }
        });
    }

    public void setIScrollChangedListener(IScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    public void setOnTrackListener(OnTrackListener onTrackListener) {
        this.trackListener = onTrackListener;
    }

    public void setVideoEditThumbnailManager(ThumbnailManager manager) {
        this.thumbnailManager = manager;
        adapter.setThumbnailManager(manager);
    }

    public VideoFrameTrack getTrackAt(int index) {
        // Returns null for an index outside the adapter's count or for a child that is not a
        // VideoFrameTrack.
        if (index >= 0 && index < adapter.getTrackCount()) {
            View trackView = trackContainer.getChildAt(index);
            if (trackView instanceof VideoFrameTrack) {
                return (VideoFrameTrack) trackView;
            }
        }

        return null;
    }

    // Sums the shown widths of all tracks before index, so index 0 gives 0 and widths 100 and 150
    // give 250 for index 2. Every child before index is cast to VideoFrameTrack.
    public float getTrackLeft(int index) {
        int left = 0;
        for (int i = 0; i < index; i++) {
            left += ((VideoFrameTrack) trackContainer.getChildAt(i)).getShowWidth();
        }

        return left;
    }

    public float getTrackRight(int index) {
        // The right edge is the left edge plus the track's own width; with widths 100 and 150,
        // index 1 ends at 250.
        VideoFrameTrack trackView = (VideoFrameTrack) trackContainer.getChildAt(index);
        return getTrackLeft(index) + trackView.getShowWidth();
    }

    public float getSelectedTrackLeft() {
        if (selectedTrack != null) {
            return getTrackLeft(getSelectedTrackIndex());
        }

        return 0;
    }

    public float getSelectedTrackRight() {
        if (selectedTrack != null) {
            return getTrackRight(getSelectedTrackIndex());
        }

        return 0;
    }

    // Turns off clipping on this view, videoContainer and trackContainer so a track dragged past
    // its bounds stays drawn. It then shifts the row by deltaStartX and hands the same delta to
    // the track. The clipping settings stay changed until deleteSelectedTrack restores them.
    public final void trimLeft(float deltaStartX) {
        if (selectedTrack != null) {
            new StringBuilder().append("deleteLeftTrackFrame->").append(deltaStartX);
            if (scrollChangedListener != null) {
                scrollChangedListener.setClipState(false);
            }
            setClipChildren(false);
            setClipToPadding(false);
            videoContainer.setClipChildren(false);
            videoContainer.setClipToPadding(false);
            trackContainer.setClipChildren(false);
            trackContainer.setClipToPadding(false);
            // Replaces all padding, so any right padding left from a right trim goes back to 0.
            trackContainer.setPadding((int) deltaStartX, 0, 0, 0);
            selectedTrack.setLeftPadding(deltaStartX);

            updateIndicator(selectedTrack);
            if (scrollChangedListener != null) {
                scrollChangedListener.setVideoPlay(false);
            }
        }
    }

    public final void trimRight(float deltaEndX) {
        if (selectedTrack != null) {
            new StringBuilder().append("deleteRightTrackFrame->").append(deltaEndX);
            if (scrollChangedListener != null) {
                scrollChangedListener.setClipState(false);
            }
            setClipChildren(false);
            setClipToPadding(false);
            videoContainer.setClipChildren(false);
            videoContainer.setClipToPadding(false);
            trackContainer.setClipToPadding(false);
            // The right padding is the negated delta, so a deltaEndX of -40 gives a right padding
            // of 40.
            trackContainer.setPadding(0, 0, (int) -deltaEndX, 0);
            selectedTrack.setRightPadding(deltaEndX);

            updateIndicator(selectedTrack);
            if (scrollChangedListener != null) {
                scrollChangedListener.setVideoPlay(false);
            }
        }
    }

    // Commits a trim: it restores clipping and zero padding, then reports the index, data, last
    // drag data and shown width. After that it refreshes the markers and the indicator.
    public final void deleteSelectedTrack() {
        if (selectedTrack != null) {
            int index = adapter.indexOfTrack(selectedTrack);
            selectedTrack.resetDrag();
            if (scrollChangedListener != null) {
                scrollChangedListener.setClipState(true);
            }
            videoContainer.setClipChildren(true);
            videoContainer.setClipToPadding(true);
            trackContainer.setClipChildren(true);
            trackContainer.setClipToPadding(true);
            trackContainer.setPadding(0, 0, 0, 0);
            setClipChildren(true);
            setClipToPadding(true);

            if (trackListener != null) {
                trackListener.onDeleteTrackRange(
                        index,
                        selectedTrack.getData(),
                        selectedTrack.getLastDragData(),
                        selectedTrack.getShowWidth());
            }

            markerContainer.updateMarkerVisibility(index, false);
            markerContainer.updateMarkersAsync(trackContainer);

            updateIndicator(selectedTrack);

            // Refreshes the duration text again 50 ms later, in addition to the refresh that
            // updateIndicator already makes.
            ThreadUtils2.postDelayed(this::refreshDurationLater, 50L);
        }
    }

    private void refreshDurationLater() {
        updateDurationText();
    }

    public final void updateIndicator(VideoFrameTrack track) {
        // Finds the track's left edge by summing earlier widths through getTrackAt, which skips
        // any child that is not a track. For example, widths 100 and 150 before index 2 give a
        // trackLeft of 250.
        int trackWidth = track.getShowWidth();
        int index = adapter.indexOfTrack(track);
        int trackLeft = 0;
        for (int i = 0; i < index; i++) {
            VideoFrameTrack currentTrack = getTrackAt(i);
            if (currentTrack != null) {
                trackLeft += currentTrack.getShowWidth();
            }
        }

        if (selectedTrack != null) {
            // The offsets are computed on selectedTrack, so callers pass the selected track
            // itself.
            selectedIndicator.setWidthAndStart(trackWidth, selectedTrack.computeOffsetX(trackLeft),
                    selectedTrack.computeRightBound(trackLeft), trackLeft);
        }

        updateDurationText();
    }

    public final void updateDurationText() {
        // The text is shown only while a track is selected and the indicator is visible; otherwise
        // it is hidden.
        if (selectedTrack != null && selectedIndicator.getVisibility() == VISIBLE) {
            ViewUtils.show(progressText);
            progressText.setText(selectedTrack.getDuration());

            int[] trackLocation = new int[2];
            selectedTrack.getLocationInWindow(trackLocation);

            int[] indicatorOffset = new int[2];
            getLocationInWindow(indicatorOffset);

            new StringBuilder().append("updateDuration->").append(trackLocation[0]).append(",").append(indicatorOffset[0]);

            // If the track starts left of the window, the text is pinned to the window's left
            // edge. Otherwise it follows the track: with the track at 300, the group at 0 and
            // padding 500, the translation is -200.
            if (trackLocation[0] < 0) {
                progressText.setTranslationX(-indicatorOffset[0] - getPaddingLeft());

            } else {
                progressText.setTranslationX(trackLocation[0] - indicatorOffset[0] - getPaddingLeft());
            }

        } else {
            ViewUtils.hide(progressText);
        }
    }

    public void moveTrack(int indexA, int indexB) {
        // Negative or equal indices are ignored; the upper bound is left to the adapter.
        if (indexA < 0 || indexB < 0 || indexA == indexB) {
            return;
        }

        adapter.swapTracks(indexA, indexB);
    }

    public int getSelectedTrackIndex() {
        if (selectedTrack != null) {
            return adapter.indexOfTrack(selectedTrack);
        } else {
            return -1;
        }
    }

    // Adds up clipDuration of all entries before index, scales by 1000 and truncates, so durations
    // 1.5 and 2.0 give 3500 for index 2.
    public long getTrackStartTime(int index) {
        double sumTime = 0;
        List<VideoTrackData> dataList = adapter.getDataList();
        for (int i = 0; i < index; i++) {
            sumTime += dataList.get(i).clipDuration;
        }

        return (long) (sumTime * 1000);
    }

    public void setDataList(List<VideoTrackData> dataList) {
        adapter.setDataList(dataList);
    }

    public int getTrackSize() {
        return adapter.getTrackCount();
    }

    // Builds a new list in child order and casts each child to VideoFrameTrack.
    public List<VideoFrameTrack> getAllTracks() {
        List<VideoFrameTrack> allTracks = new ArrayList<>();
        for (int i = 0; i < trackContainer.getChildCount(); i++) {
            allTracks.add((VideoFrameTrack) trackContainer.getChildAt(i));
        }

        return allTracks;
    }

    public List<VideoTrackData> getAllTracksDataList() {
        return adapter.getDataList();
    }

    public List<Double> getEndTime() {
        return adapter.getEndTimes();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

}
