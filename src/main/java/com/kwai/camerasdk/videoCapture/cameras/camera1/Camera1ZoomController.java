/*
 * Translates zoom requests into the camera's indexed zoom steps and tracks the resulting ratio.
 * reset reads support flags and the maximum step from the session's parameters. getZoomRatios
 * lazily caches the device ratio table, in which each entry is a ratio times 100. Both setZoom
 * overloads pick an index, write it through the session, then call updateZoom. updateZoom reads
 * back the index the camera took, refreshes zoom and zoomIndex, and notifies the listener with the
 * new and old ratios. The float overload finds the index by binary search in calculateZoomIndex.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera1;

import android.hardware.Camera;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

/**
 * Get/Set zoom for CameraSession.
 */
public final class Camera1ZoomController implements ZoomController {
    public static final String TAG = "Camera1ZoomController";

    @Nullable
    public OnZoomListener listener;

    public final Camera1Session cameraSession;

    /**
     * Defaults claim support with no steps until reset reads the device.
     */
    public boolean isZoomSupported = true;
    public int maxZoomSteps = 0;
    /**
     * A ratio such as 4.0, derived from the last usable table entry divided by 100.
     */
    public float maxZoom = 0;
    public float zoom = 0;
    /**
     * Zero-based camera index of the current step; both setZoom overloads compare against it to
     * skip no-op requests.
     */
    public int zoomIndex = 0;
    public List<Integer> zoomRatios;

    public Camera1ZoomController(@NonNull Camera1Session cameraSession) {
        this.cameraSession = cameraSession;
    }

    /**
     * Get min zoom ratio(zoom factor), always 1.0f.
     *
     * @return float
     */
    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    /**
     * Get max zoom ratio(zoom factor),
     *
     * @return float
     */
    @Override
    public float getMaxZoom() {
        return maxZoom;
    }

    /**
     * Get current zoom ratio(zoom factor),
     *
     * @return float
     */
    @Override
    public float getZoom() {
        return zoom;
    }

    /**
     * Get max zoom steps
     *
     * @return int
     */
    @Override
    public int getMaxZoomSteps() {
        return maxZoomSteps;
    }

    /**
     * Is device support zoom
     *
     * @return boolean
     */
    @Override
    public boolean isZoomSupported() {
        return isZoomSupported;
    }

    public final List<Integer> getZoomRatios() {
        Object result = PatchProxy.apply(null, this, Camera1ZoomController.class, "5");
        if (result != PatchProxyResult.class) {
            return (List<Integer>) result;
        }

        // Only the first non-null table is cached, and later calls, including reset, reuse it
        // unchanged.
        if (zoomRatios == null) {
            Camera.Parameters parameters = this.cameraSession.getCameraParameters();
            if (parameters != null) {
                zoomRatios = parameters.getZoomRatios();
            }
        }
        return zoomRatios;
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, Camera1ZoomController.class, "4")) {
            return;
        }

        try {
            Camera.Parameters parameters = this.cameraSession.getCameraParameters();
            if (parameters == null) {
                return;
            }
            this.isZoomSupported = parameters.isZoomSupported();
            // getMaxZoom returns the highest step index, so maxZoom reads the table at that index.
            this.maxZoomSteps = parameters.getMaxZoom();

            List<Integer> list = getZoomRatios();
            // Example: a table ending in 400 at index maxZoomSteps gives maxZoom 4.0. An index
            // outside the table or a missing table gives 1.0.
            if (this.maxZoomSteps >= 0 && list != null && this.maxZoomSteps < list.size()) {
                this.maxZoom = list.get(this.maxZoomSteps) / 100.0f;
            } else {
                this.maxZoom = 1.0f;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Any runtime failure while reading leaves the controller reporting no zoom and a 1.0
            // maximum.
            this.isZoomSupported = false;
            this.maxZoomSteps = 0;
            this.maxZoom = 1.0f;
        }
    }

    /**
     * Set zoom listener, callback when zoom changed.
     *
     * @param listener callback receiving the new and the previous zoom ratio
     */
    @Override
    public void setOnZoomListener(@NonNull OnZoomListener listener) {
        this.listener = listener;
    }

    /**
     * Set zoom ratio(zoom factor)
     *
     * @param ratio float from 1.0 to maxZoom
     */
    @Override
    public void setZoom(float ratio) {
        if (PatchProxy.isSupport(Camera1ZoomController.class) && PatchProxy.applyVoidOneRefs(ratio, this, Camera1ZoomController.class, "1")) {
            return;
        }

        Log.d(TAG, "setZoom ration = " + ratio);
        List<Integer> list = getZoomRatios();
        if (list == null || list.size() <= 0) {
            return;
        }
        // The index is the largest table entry not above ratio*100, so a ratio between steps
        // rounds down.
        int index = calculateZoomIndex(list, ratio);
        // zoomIndex starts at 0, so requesting 1.0 before any change does nothing.
        if (index == zoomIndex) {
            Log.d(TAG, "setZoom index == zoomIndex == " + zoomIndex);
            return;
        }

        Camera.Parameters parameters = this.cameraSession.getCameraParameters();
        if (parameters == null) {
            return;
        }
        parameters.setZoom(index);
        try {
            this.cameraSession.setCameraParameters(parameters);
            // Runs only if setCameraParameters did not throw, so zoom state changes only after a
            // successful write.
            updateZoom(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.e(TAG, "setZoom: setParameters failed");
        }

    }

    /**
     * Derives the state from the index stored in parameters rather than from the requested value.
     */
    public final void updateZoom(Camera.Parameters parameters) {
        if (PatchProxy.applyVoidOneRefs(parameters, this, Camera1ZoomController.class, "2")) {
            return;
        }

        // Captured before any early return so the listener receives the previous ratio.
        float oldRatio = zoom;
        if (parameters == null) {
            return;
        }
        List<Integer> list = getZoomRatios();
        if (list != null && list.size() > 0) {
            zoomIndex = parameters.getZoom();
            // An out-of-range index sets zoom to 1.0 instead of reading the table.
            if (zoomIndex >= 0 && zoomIndex < list.size()) {
                zoom = list.get(zoomIndex) / 100f;
            } else {
                zoom = 1.0f;
            }
            if (listener != null) {
                listener.onZoom(list.get(zoomIndex) / 100f, oldRatio);
            }
        }
    }

    /**
     * Set zoom ratio index, index start from 1
     *
     * @param index int from 1 to MaxZoomSteps
     */
    @Override
    public void setZoom(@IntRange(from = 1) int index) {
        if (PatchProxy.isSupport(Camera1ZoomController.class) && PatchProxy.applyVoidOneRefs(index, this, Camera1ZoomController.class, "3")) {
            return;
        }

        if (index < 1) {
            return;
        }
        // Example: setZoom(1) targets camera index 0, the 1.0x step.
        index--; //requested index from 1 to MaxZoomSteps, but camera1 from 0 to MaxZoomSteps-1
        Log.d(TAG, "setZoom index = " + index);
        // The comparison happens before clamping, so an oversized index is still sent even when
        // the clamped value equals zoomIndex.
        if (index == zoomIndex) {
            Log.d(TAG, "setZoom index == zoomIndex == " + zoomIndex);
            return;
        }
        Camera.Parameters parameters = this.cameraSession.getCameraParameters();
        if (parameters == null) {
            return;
        }

        List<Integer> list = getZoomRatios();
        if (list == null || list.size() <= 0) {
            return;
        }

        // Indices past the table end are clamped to the last entry, for example 40 with 31 ratios
        // becomes 30.
        parameters.setZoom(index >= list.size() ? list.size() - 1 : index);
        try {
            this.cameraSession.setCameraParameters(parameters);
            updateZoom(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.e(TAG, "setZoom: setParameters failed");
        }

    }

    //ratios sorted, ratios [100 - maxZoom]
    public static int calculateZoomIndex(@Nullable List<Integer> ratios, float ratio) {
        // The static patch call passes null as the receiver.
        if (PatchProxy.isSupport(Camera1ZoomController.class)) {
            Object result = PatchProxy.applyTwoRefs(ratios, ratio,
                    null, Camera1ZoomController.class,
                    "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        //down index, up index
        if (ratios == null) {
            // A null table maps every ratio to index 0.
            return 0;
        }
        // The ratio is scaled and truncated to the table's integer units, so 1.299 becomes 129.
        int key = (int) (ratio * 100);
        int r = ratios.size() - 1;
        int l = 0;
        int m = -1;
        // Binary search that narrows [l, r] around the key and stops early on an exact match or
        // when a bound stops moving.
        while (l < r) {
            int mid = (l + r) / 2;
            int v = ratios.get(mid);
            if (v == key) {
                m = mid;
                break;
            }
            if (v < key) {
                // Without these checks, l = mid could repeat forever once r - l is 1.
                if (l == mid) {
                    break;
                }
                l = mid;
            } else {
                if (r == mid) {
                    break;
                }
                r = mid;
            }
        }
        if (m != -1) {
            return m;
        }
        // Picks r when its entry does not exceed the key, otherwise l. Example: with
        // [100,120,150,200] and key 130, the search ends at l=1, r=2. Since 150 > 130, the result
        // is 1. A key of 250 returns 3, and a key of 50 returns 0.
        return ratios.get(r) <= key ? r : l;
    }
}
