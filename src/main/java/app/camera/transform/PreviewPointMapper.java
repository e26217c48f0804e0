package app.camera.transform;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Size;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;
import androidx.camera.view.c_2;

import point.PointConverter;

import threading.ThreadChecker;

/**
 * Maps points through a matrix obtained from the preview view.
 */
@RequiresApi(21)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PreviewPointMapper extends PointConverter {
    // Default point (2, 2) represents a point outside the normalized coordinates.
    public static final PointF defaultPoint = new PointF(2, 2);
    @NonNull
    public final c_2 previewView;
    @Nullable
    @GuardedBy("this")
    public Matrix matrix;

    public PreviewPointMapper(@NonNull c_2 previewView) {
        this.previewView = previewView;
    }

    @Override
    @AnyThread
    @NonNull
    public PointF convertPoint(float x, float y) {
        // mapPoints writes its result back into this array, so a fresh array per call keeps
        // concurrent callers from sharing one.
        float[] point = new float[]{x, y};

        // Without a matrix, the default point marks the point as invalid.
        synchronized (this) {
            //noinspection ConstantConditions
            if (matrix == null) {
                // The shared constant is returned as is, so callers must not modify it, or every
                // later caller would see the change.
                return defaultPoint;
            }
            matrix.mapPoints(point);
        }
        return new PointF(point[0], point[1]);
    }

    @UiThread
    public void updateMatrix(@NonNull Size surfaceSize, int rotationDegrees) {
        ThreadChecker.checkMainThread();
        synchronized (this) {
            if (surfaceSize.getWidth() == 0 || surfaceSize.getHeight() == 0) {
                // A zero-sized surface has no valid mapping.
                matrix = null;
            } else {
                // The matrix is swapped under the same lock convertPoint holds, so a reader maps
                // with either the old matrix or the new one.
                matrix = previewView.c(surfaceSize, rotationDegrees);
            }
        }
    }
}
