/*
 * Stand-in for the sticker library's base sticker (com.xiaopo.flying.sticker.Sticker; the library's
 * other parts are in src/main/java, this class is not, and no registry serves it). Written from what
 * StickerView, its icon events, the layer manager and the sticker types call: a sticker has a size of
 * its own (getWidth/getHeight), a matrix that places it on the view, flip and selection flags, the
 * icons drawn on its border, and child stickers in its own layer manager that follow its moves.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util8.MatrixUtils;

import com.xiaopo.flying.sticker.layer.LayerManager;
import com.xiaopo.flying.sticker.layer.Level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class Sticker {

    protected Level level = Level.NORMAL;

    /** The sticker's id, looked up by StickerView.findStickerByTag; a random UUID until setId. */
    public String tag = UUID.randomUUID().toString();

    @Nullable
    private Sticker parentSticker;

    private final LayerManager layerManager = new LayerManager();
    private final Matrix matrix = new Matrix();
    private final List<StickerIcon> icons = new ArrayList<>();
    private final float[] boundPoints = new float[8];
    private final float[] mappedPoints = new float[8];
    private final float[] pointArray = new float[2];
    private final Matrix inverse = new Matrix();
    @Nullable
    private StickerViewDelegate delegate;
    private boolean flippedHorizontally;
    private boolean flippedVertically;
    private boolean lastFlipHorizontally;
    private boolean selected;
    private boolean copied;
    private boolean editEnabled = true;
    private boolean material;
    private boolean mirror;
    private boolean autoSelect = true;
    private float initialScale = 1f;
    private int horizontalBoundOffset;
    private int verticalBoundOffset;

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /** A new sticker of the same kind and content (CopyIconEvent adds it to the view). */
    public abstract Sticker copy();

    public Level getLevel() {
        return level;
    }

    @Nullable
    public Sticker getParentSticker() {
        return parentSticker;
    }

    public void setParentSticker(@Nullable Sticker parentSticker) {
        this.parentSticker = parentSticker;
    }

    public LayerManager getLayerManager() {
        return layerManager;
    }

    public String getId() {
        return tag;
    }

    public void setId(String id) {
        this.tag = id;
    }

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(@Nullable Matrix matrix) {
        this.matrix.set(matrix);
    }

    /** The reason names the gesture that moved the sticker; the matrix is set as by setMatrix. */
    public void setMatrix(@Nullable Matrix matrix, String reason) {
        setMatrix(matrix);
    }

    /** Moves the child stickers by the change just made to this one, so they stay in place on it. */
    public void applyDeltaMatrix(@NonNull Matrix delta) {
        for (Sticker child : layerManager.getStickers()) {
            if (child != null && child != this) {
                child.getMatrix().postConcat(delta);
            }
        }
    }

    public void setDelegate(@Nullable StickerViewDelegate delegate) {
        this.delegate = delegate;
    }

    /** Draws this sticker, lets the delegate draw its border, then its direct children level by level. */
    public void drawWithDelegate(@NonNull Canvas canvas) {
        draw(canvas);
        if (delegate != null) {
            delegate.drawStickerWithBorder(canvas, this);
        }
        for (Level childLevel : Level.values()) {
            List<Sticker> children = layerManager.getStickersByLevel(childLevel);
            if (children == null) {
                continue;
            }
            for (Sticker child : children) {
                if (child != null) {
                    child.setDelegate(delegate);
                    child.drawWithDelegate(canvas);
                    child.setDelegate(null);
                }
            }
        }
    }

    public List<StickerIcon> getIcons() {
        return icons;
    }

    public float getCurrentScale() {
        return MatrixUtils.getScale(matrix);
    }

    public float getCurrentWidth() {
        return getWidth() * getCurrentScale();
    }

    public float getCurrentHeight() {
        return getHeight() * getCurrentScale();
    }

    public float getInitialScale() {
        return initialScale;
    }

    public void setInitialScale(float initialScale) {
        this.initialScale = initialScale;
    }

    /** Corners in the sticker's own space: top-left, top-right, bottom-left, bottom-right. */
    public void getBoundPoints(@NonNull float[] points) {
        points[0] = 0f;
        points[1] = 0f;
        points[2] = getWidth();
        points[3] = 0f;
        points[4] = 0f;
        points[5] = getHeight();
        points[6] = getWidth();
        points[7] = getHeight();
    }

    public void getMappedPoints(@NonNull float[] dst, @NonNull float[] src) {
        matrix.mapPoints(dst, src);
    }

    public void getCenterPoint(@NonNull PointF dst) {
        dst.set(getWidth() / 2f, getHeight() / 2f);
    }

    /** The centre on the view; mappedPoints and src are scratch arrays of at least two floats. */
    public void getMappedCenterPoint(@NonNull PointF dst, @NonNull float[] mappedPoints, @NonNull float[] src) {
        src[0] = getWidth() / 2f;
        src[1] = getHeight() / 2f;
        matrix.mapPoints(mappedPoints, src);
        dst.set(mappedPoints[0], mappedPoints[1]);
    }

    @NonNull
    public PointF getMappedCenterPoint() {
        PointF center = new PointF();
        getMappedCenterPoint(center, new float[2], new float[2]);
        return center;
    }

    /** Whether the view point lies on the sticker, its bounds widened by the bound offsets. */
    public boolean contains(@NonNull float[] point) {
        if (!matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(pointArray, point);
        RectF bounds = new RectF(-horizontalBoundOffset, -verticalBoundOffset,
                getWidth() + horizontalBoundOffset, getHeight() + verticalBoundOffset);
        return bounds.contains(pointArray[0], pointArray[1]);
    }

    public void setHorizontalBoundOffset(int horizontalBoundOffset) {
        this.horizontalBoundOffset = horizontalBoundOffset;
    }

    public void setVerticalBoundOffset(int verticalBoundOffset) {
        this.verticalBoundOffset = verticalBoundOffset;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public void setFlippedVertically(boolean flippedVertically) {
        this.flippedVertically = flippedVertically;
    }

    public void setLastFlipHorizontally(boolean lastFlipHorizontally) {
        this.lastFlipHorizontally = lastFlipHorizontally;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCopied(boolean copied) {
        this.copied = copied;
    }

    /** A copy is shifted a little when added, so it does not hide its original. */
    public boolean needRandomOffset() {
        return copied;
    }

    public boolean isEditEnabled() {
        return editEnabled;
    }

    public boolean isMaterial() {
        return material;
    }

    public boolean isMirror() {
        return mirror;
    }

    /** A mirror sticker is drawn but not found under a touch (StickerView.findStickerAt). */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    /** Lets go of what the sticker holds; child stickers are dropped. */
    public void release() {
        layerManager.clear();
    }
}
