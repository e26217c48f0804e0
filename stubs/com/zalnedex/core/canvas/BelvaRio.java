/*
 * Stand-in for the TK engine's canvas component (com.zalnedex.core.canvas.BelvaRio; the engine is not rebuilt): the
 * drawing state that app/canvas/command's parser and state stack read (canvas, fill, line and shadow paints, the
 * current path, the matrix, the save/restore stack and its id), and its image-key scheme for belvario/DrawableCache.
 * No script runs here, so nothing creates one.
 */
package com.zalnedex.core.canvas;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import app.canvas.command.CanvasStateStack;

public class BelvaRio {
    private final Canvas canvas = new Canvas();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final CanvasStateStack saveAndStoreMgr = new CanvasStateStack(this);
    private Path path = new Path();
    private int saveAndRestoreId;

    /** The id part of an image key ("BelvaRio...://id"): what follows the last '/'. */
    public static String getIdFromBelvaRioScheme(String key) {
        return key.substring(key.lastIndexOf('/') + 1);
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public CanvasStateStack getSaveAndStoreMgr() {
        return saveAndStoreMgr;
    }

    public int getSaveAndRestoreId() {
        return saveAndRestoreId;
    }

    public int updateSaveAndRestoreId() {
        return ++saveAndRestoreId;
    }
}
