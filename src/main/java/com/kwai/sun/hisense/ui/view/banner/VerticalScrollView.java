/*
 * ViewFlipper that cycles its children every 2000 ms using slide-in and slide-out animations once
 * startScrolling is called. setAdapter replaces all children with one view per adapter item and
 * leaves flipping stopped, so callers start it again afterwards.
 */
package com.kwai.sun.hisense.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

public class VerticalScrollView extends ViewFlipper {

    public VerticalScrollView(@NonNull Context context) {
        this(context, null);
    }

    public VerticalScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupFlipper();
    }

    public final void setupFlipper() {
        // Auto start is off, so flipping begins only when startScrolling is called.
        setAutoStart(false);
        setFlipInterval(2000);
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.hs_banner_slide_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.hs_banner_slide_out));
    }

    public void stopScrolling() {
        stopFlipping();
    }

    public void startScrolling() {
        startFlipping();
    }

    public void setAdapter(BaseAdapter adapter) {
        // Flipping is stopped before the children are removed so it never runs over an emptied
        // flipper.
        stopScrolling();
        removeAllViews();

        // A null or empty adapter hides the view and leaves it with no children.
        if (adapter == null || adapter.getCount() < 1) {
            setVisibility(GONE);
            return;
        }
        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            // Each item view is created once with no recycled view; nothing is rebound later.
            View view = adapter.getView(i, null, this);
            addView(view);
        }
    }
}
