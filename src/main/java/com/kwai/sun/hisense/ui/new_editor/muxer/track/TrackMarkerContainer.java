/*
 * Places a divider image at each boundary between neighbouring VideoFrameTrack views of a
 * LinearLayout, at the running sum of the tracks' shown widths plus startOffset, and shows or
 * hides those dividers. refreshMarkers clears the dividers and posts their rebuild onto the track
 * container, while updateMarkersAsync posts a margin update for the dividers already present. Both
 * read track widths later on the UI thread instead of at call time. Divider i belongs to the
 * boundary after track i, so this view's children must stay in the same order as the tracks.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoFrameTrack;

import display.ScreenUtils;

public class TrackMarkerContainer extends FrameLayout {

    /**
     * Horizontal shift, 8dp, added to every divider's left margin on top of the summed track
     * widths.
     */
    public int startOffset =  ScreenUtils.dpToPx(8.0F);

    public TrackMarkerContainer(Context context) {
        super(context);
    }

    public TrackMarkerContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackMarkerContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves existing dividers without recreating them: divider i gets the width sum of tracks
     * 0..i. The loop stops one short of the track count because no divider follows the last track.
     * It expects this view to already hold at least childCount - 1 dividers in track order.
     */
    private void updateMarkerMargins(LinearLayout linearLayout) {
        int childCount = linearLayout.getChildCount();
        int total = 0;
        for (int i = 0; i < childCount - 1; i++) {
            VideoFrameTrack videoTrack = (VideoFrameTrack) linearLayout.getChildAt(i);
            total += videoTrack.getShowWidth();
            FrameLayout.LayoutParams layoutParams = (LayoutParams) this.getChildAt(i).getLayoutParams();
            layoutParams.leftMargin = total + startOffset;
            this.getChildAt(i).setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds one divider per internal boundary, casting every track child to VideoFrameTrack.
     * Example with startOffset 8: shown widths 100, 150, 120 give dividers at 108 and 258. Zero or
     * one track adds nothing.
     */
    private void addMarkers(LinearLayout linearLayout) {
        int childCount = linearLayout.getChildCount();
        int total = 0;
        for (int i = 0; i < childCount - 1; i++) {
            VideoFrameTrack videoTrack = (VideoFrameTrack) linearLayout.getChildAt(i);
            total += videoTrack.getShowWidth();
            addMarker(total);
        }
    }

    /**
     * relativeLeft is measured from the start of the track row; the divider keeps its image's own
     * size and is centred vertically.
     */
    public void addMarker(int relativeLeft) {
        if (PatchProxy.isSupport(TrackMarkerContainer.class)
                && PatchProxy.applyVoidOneRefs(relativeLeft, this, TrackMarkerContainer.class, "3")) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.edit_division_icon_bg_bar);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = relativeLeft + startOffset;
        addView(imageView, layoutParams);
    }

    public void hideMarkers() {
        if (PatchProxy.applyVoid(null, this, TrackMarkerContainer.class, "6")) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    public void updateMarkersAsync(LinearLayout container) {
        if (PatchProxy.applyVoidOneRefs(container, this, TrackMarkerContainer.class, "1")) {
            return;
        }
        container.post(() -> updateMarkerMargins(container));
    }

    public void showMarkers() {
        if (PatchProxy.applyVoid(null, this, TrackMarkerContainer.class, "5")) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    public void refreshMarkers(LinearLayout container) {
        if (PatchProxy.applyVoidOneRefs(container, this, TrackMarkerContainer.class, "2")) {
            return;
        }
        // Clearing first keeps a refresh from leaving stale dividers. The rebuild is posted so
        // track widths are read after pending layout work on the UI thread.
        removeAllViews();
        container.post(() -> addMarkers(container));
    }

    /**
     * Shows every divider, then, when selected is false, hides the two dividers bordering the
     * track at removedItemIndex: the one before it (index - 1) and the one after it (index).
     * Negative indices are raised to 0, and getChildAt returns null out of range. So index 0 hides
     * only divider 0, and an index past the end hides at most the last divider.
     */
    public void updateMarkerVisibility(int removedItemIndex, boolean selected) {
        if (PatchProxy.isSupport(TrackMarkerContainer.class)
                && PatchProxy.applyVoidTwoRefs(removedItemIndex, selected, this, TrackMarkerContainer.class, "4")) {
            return;
        }
        showMarkers();
        if (!selected) {
            if (removedItemIndex < 0)
                removedItemIndex = 0;
            View preMarkerView = getChildAt(removedItemIndex - 1);
            if (preMarkerView != null) preMarkerView.setVisibility(GONE);
            View currentView = getChildAt(removedItemIndex);

            if (currentView != null) currentView.setVisibility(GONE);

        }
    }
}
