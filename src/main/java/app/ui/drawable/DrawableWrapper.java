/*
 * Wraps another Drawable and forwards drawing, sizing, state, level, tint, alpha and filter calls
 * to it, so a subclass can change selected behaviour while the delegate does the work. The wrapper
 * registers itself as the delegate's callback and turns the delegate's invalidate and schedule
 * requests into its own, so whatever hosts the wrapper receives them. setDelegate keeps this link
 * to one delegate at a time.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class DrawableWrapper extends Drawable implements Drawable.Callback {

    // setDelegate accepts null, but methods that call mDelegate directly throw
    // NullPointerException while it is null.
    public Drawable mDelegate;

    public DrawableWrapper(Drawable drawable) {
        setDelegate(drawable);
    }

    public Drawable getDelegate() {
        return mDelegate;
    }

    // Clearing the old delegate's callback first stops it from invalidating or scheduling through
    // this wrapper after it is replaced. Bounds, state and level are not copied to the new
    // delegate.
    public void setDelegate(Drawable drawable) {
        if (mDelegate != null) {
            mDelegate.setCallback(null);
        }
        mDelegate = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        mDelegate.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return mDelegate.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return mDelegate.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDelegate.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return mDelegate.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return mDelegate.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return mDelegate.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return mDelegate.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return mDelegate.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return mDelegate.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return mDelegate.getTransparentRegion();
    }

    // The who argument is ignored. Invalidation from the delegate becomes invalidation of this
    // wrapper, which then reaches the wrapper's own callback.
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(mDelegate);
    }

    @Override
    public boolean isStateful() {
        return mDelegate.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        mDelegate.jumpToCurrentState();
    }

    // Bounds set on the wrapper are pushed to the delegate, so it draws in the same rectangle as
    // the wrapper.
    @Override
    public void onBoundsChange(Rect bounds) {
        mDelegate.setBounds(bounds);
    }

    // Returning the delegate's result tells Drawable.setLevel whether the new level changed the
    // look and needs a redraw.
    @Override
    public boolean onLevelChange(int level) {
        return mDelegate.setLevel(level);
    }

    // Scheduling goes through the wrapper's own callback, so the delegate's animation frames run
    // on the wrapper's host.
    @Override
    public void scheduleDrawable(Drawable who, Runnable what,
            long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        mDelegate.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(mDelegate, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        mDelegate.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mDelegate.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        mDelegate.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mDelegate.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(mDelegate, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(mDelegate, left, top, right, bottom);
    }

    // The whole state set is handed to the delegate, and its answer on whether the look changed is
    // returned directly.
    @Override
    public boolean setState(int[] stateSet) {
        return mDelegate.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(mDelegate, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(mDelegate, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(mDelegate, tintMode);
    }

    // super runs first so the wrapper records its own visibility, then the delegate is updated.
    // The result is true if either of them changed.
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        return mDelegate.setVisible(visible, restart) || changed;
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
