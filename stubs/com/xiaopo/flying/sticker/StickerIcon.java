/*
 * Stand-in for the sticker library's border icon (com.xiaopo.flying.sticker; not in src/main/java, no
 * registry serves it): a drawable drawn at one corner or edge of the current sticker (position 0-3:
 * top-left, top-right, bottom-left, bottom-right; 4-7 the edge centres), hit within its radius, that
 * hands the touches it gets to its icon event.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaopo.flying.sticker.eventaction.StickerIconEvent;

public class StickerIcon extends Sticker implements StickerIconEvent {

    private static final float DEFAULT_ICON_RADIUS = 30f;

    @Nullable
    private final Drawable drawable;
    private final int position;
    @Nullable
    private StickerIconEvent iconEvent;
    private float iconRadius = DEFAULT_ICON_RADIUS;
    private float x;
    private float y;
    private int alpha = 255;

    public StickerIcon(@Nullable Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (drawable == null || alpha == 0) {
            return;
        }
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        canvas.restore();
    }

    /** Draws the icon; the paint is the view's border paint, which the icon does not use. */
    public void draw(@NonNull Canvas canvas, Paint paint) {
        draw(canvas);
    }

    @Override
    public int getWidth() {
        return drawable != null && drawable.getIntrinsicWidth() > 0
                ? drawable.getIntrinsicWidth() : (int) (iconRadius * 2);
    }

    @Override
    public int getHeight() {
        return drawable != null && drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicHeight() : (int) (iconRadius * 2);
    }

    @Override
    public StickerIcon copy() {
        StickerIcon icon = new StickerIcon(drawable, position);
        icon.setIconEvent(iconEvent);
        icon.setIconRadius(iconRadius);
        return icon;
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(@Nullable StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public void setIconRadius(float iconRadius) {
        this.iconRadius = iconRadius;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
