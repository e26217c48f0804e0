/*
 * Base for horizontal track rows that are trimmed from either end with negative padding.
 * `setLeftPadding` and `setRightPadding` turn an input amount, offset by `leftBound` or
 * `rightBound`, into a crop, and cap both crops together at the track width minus `edgeInset`.
 * `getShowStart` and `getShowWidth` read the crops back. Subclasses supply `copy` and may override
 * the width getters.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class Track extends LinearLayout {

    public int edgeInset;
    public float leftBound;
    public float rightBound;
    public ValueAnimator animator;
    public boolean selected;

    public Track(Context context) {
        this(context, null);
    }

    public Track(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Track(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontal();
    }


    public void setHorizontal() {
        if (PatchProxy.applyVoid(null, this, Track.class, "1")) {
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public int getShowWidth() {
        Object result = PatchProxy.apply(null, this, Track.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        // Trimmed padding is negative, so this is the total width minus both crops. For example,
        // width 300 with paddings -50 and -30 gives 220.
        return getTotalWidth() + getPaddingLeft() + getPaddingRight();
    }

    public abstract Track copy();

    public int getTotalWidth() {
        Object result = PatchProxy.apply(null, this, Track.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return getWidth();
    }

    public int getMaxWidth() {
        Object result = PatchProxy.apply(null, this, Track.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return getWidth();
    }

    public int getShowStart() {
        Object result = PatchProxy.apply(null, this, Track.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Left padding is zero or negative, so this returns the number of pixels cropped from the
        // start.
        return -getPaddingLeft();
    }

    // Applies a negative left padding, clamped so that at least edgeInset of the track stays visible.
    public void setLeftPadding(float padding) {
        if (PatchProxy.isSupport(Track.class) && PatchProxy.applyVoidOneRefs(padding, this, Track.class, "6")) {
            return;
        }
        int width = getTotalWidth();
        // Only the part of the input beyond `leftBound` becomes a left crop; at or below the bound
        // there is none.
        float paddingLeft = padding - leftBound;
        if (paddingLeft <= 0) {
            // Left padding is zeroed first so `setRightPadding` sees no left crop and does not
            // call back into this method.
            if (getPaddingRight() != 0) {
                setPadding(0, 0, getPaddingRight(), 0);
                setRightPadding(-padding + leftBound);
            }
            paddingLeft = 0;
        }
        // Caps the two crops together. With width 300, `edgeInset` 20, right padding -100 and an
        // input crop of 250, the sum 350 is at least 280, so the left crop becomes 180 and the
        // total crop is 280.
        if (paddingLeft - getPaddingRight() >= width - edgeInset) {
            paddingLeft = width - edgeInset + getPaddingRight();
        }
        setPadding(-(int) paddingLeft, 0, getPaddingRight(), 0);
    }

    // Applies a negative right padding, clamped so that at least edgeInset of the track stays visible.
    public void setRightPadding(float padding) {
        if (PatchProxy.isSupport(Track.class) && PatchProxy.applyVoidOneRefs(padding, this, Track.class, "7")) {
            return;
        }
        int width = getTotalWidth();
        // The input is negated, so only a negative value beyond `rightBound` crops the right side.
        // For example, `rightBound` 0 and padding -60 crop 60 pixels.
        float paddingRight = -padding;
        paddingRight -= rightBound;
        if (paddingRight <= 0) {
            // As in `setLeftPadding`, the other side is cleared before the call, so the mutual
            // recursion stops after one step.
            if (getPaddingLeft() != 0) {
                setPadding(getPaddingLeft(), 0, 0, 0);
                setLeftPadding(-padding - rightBound);
            }
            paddingRight = 0;
        }
        // Applies the same cap with the sides swapped: the right crop plus the existing left crop
        // never exceeds width minus `edgeInset`.
        if (paddingRight - getPaddingLeft() >= width - edgeInset) {
            paddingRight = width - edgeInset + getPaddingLeft();
        }
        setPadding(getPaddingLeft(), 0, -(int) paddingRight, 0);
    }

    @Override
    public void setSelected(boolean selected) {
        // Only stores the flag; `View.setSelected` is not called, so the view's own selected
        // state, which drawables and children read, does not change.
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }
}
