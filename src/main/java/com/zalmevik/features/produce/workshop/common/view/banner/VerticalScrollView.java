/*
 * A ViewFlipper that turns an adapter's items into child views and cycles through them with
 * slide-in and slide-out animations every 2000 ms. setAdapter stops flipping and rebuilds the
 * children. Flipping does not start on its own, so the caller must call startAutoFlip afterwards.
 */
package com.zalmevik.features.produce.workshop.common.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

public class VerticalScrollView extends ViewFlipper {
    public BaseAdapter adapter;

    public VerticalScrollView(@NonNull Context context) {
        this(context, null);
    }

    public VerticalScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        if (PatchProxy.applyVoid(null, this, VerticalScrollView.class, "1")) {
            return;
        }

        // Auto start is off, so attaching to a window does not begin flipping; only startAutoFlip
        // does.
        setAutoStart(false);
        setFlipInterval(2000);
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.hs_banner_slide_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.hs_banner_slide_out));
    }

    public void stopAutoFlip() {
        if (PatchProxy.applyVoid(null, this, VerticalScrollView.class, "3")) {
            return;
        }
        stopFlipping();
    }

    public void startAutoFlip() {
        if (PatchProxy.applyVoid(null, this, VerticalScrollView.class, "4")) {
            return;
        }
        startFlipping();
    }

    public void setAdapter(BaseAdapter adapter) {
        if (PatchProxy.applyVoidOneRefs(adapter, this, VerticalScrollView.class, "2")) {
            return;
        }
        this.adapter = adapter;
        stopAutoFlip();
        removeAllViews();
        // A null or empty adapter hides the view and leaves it with no children.
        if (adapter == null || adapter.getCount() < 1) {
            setVisibility(View.GONE);
            return;
        }

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // No convertView is passed, so the adapter creates a fresh view for each position.
            addView(adapter.getView(i, null, this));
        }
    }
}
