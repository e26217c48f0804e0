/*
 * Listens to device orientation events and snaps each reading to 0, 90, 180 or 270 degrees. It
 * calls the listener only when that snapped value changes. The sensor listener is enabled in the
 * constructor. setEnabled can later switch it on or off and optionally push a synthetic reading
 * through the same path.
 */
package com.kwai.sun.hisense.ui.record.util;

import android.content.Context;
import android.view.OrientationEventListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RotationHelper {

    public static final int DEGREE_UNDEFINE = -1;
    public static final int DEGREE_0 = 0;
    public static final int DEGREE_45 = 45;
    public static final int DEGREE_90 = 90;
    public static final int DEGREE_180 = 180;
    public static final int DEGREE_270 = 270;
    public static final int DEGREE_360 = 360;
    private String tag = "RotationHelper";
    private final OrientationEventListener orientationListener;
    private int snappedDegree = DEGREE_0;
    /**
     * Starts at DEGREE_UNDEFINE so the first reading always reaches the listener.
     */
    private int lastDegree = DEGREE_UNDEFINE;
    private final OnRotateListener listener;
    private int orientation;


    public RotationHelper(Context context) {
        this(context, null);
    }

    public RotationHelper(Context context, OnRotateListener listener) {
        this.listener = listener;
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                updateOrientation(orientation);
            }
        };
        orientationListener.enable();
    }

    /**
     * Example: a reading of 130 snaps to 90, and a reading of 320 gives 360, which normalizes to
     * 0. OrientationEventListener reports -1 when the device lies flat; normalizing turns that
     * into 359, which snaps to 0.
     */
    final void updateOrientation(int currentOrientation) {
        orientation = normalizeDegree(currentOrientation);
        snappedDegree = snapDegree();
        if (snappedDegree == lastDegree) {
            return;
        }
        lastDegree = snappedDegree;
        if (listener != null) {
            listener.onRotate(snappedDegree);
        }
    }


    // Rounds the current orientation to the nearest multiple of 90 degrees.
    private int snapDegree() {
        return normalizeDegree((orientation + DEGREE_45) / DEGREE_90 * DEGREE_90);
    }

    /**
     * Folds inputs from -360 upward into 0..359. For example, -1 becomes 359 and 360 becomes 0.
     */
    private int normalizeDegree(int degree) {
        return (degree + DEGREE_360) % DEGREE_360;
    }

    public void setEnabled(boolean enabled) {
        setEnabled(enabled, false);
    }

    public void setEnabled(boolean enabled, boolean notify) {
        if (enabled) {
            orientationListener.enable();
            if (notify) {
                // Feeds 360 minus the current snapped value, so 90 becomes 270. A snapped value of
                // 0 gives 360, which normalizes back to 0, matches lastDegree, and notifies
                // nothing.
                updateOrientation(DEGREE_360 - snappedDegree);
            }
        } else {
            orientationListener.disable();
            if (notify) {
                // Reports 0 only if the last reported value was something else.
                updateOrientation(DEGREE_0);
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RotationDegree {
    }

    public interface OnRotateListener {
        void onRotate(@RotationDegree int degree);
    }
}
