/*
 * Tracks whether autofocus and exposure are in Auto or Tap mode and pushes the matching focus
 * value to the session's CameraKit mode object. Switching to Auto first clears any metering region
 * and then applies the Auto focus value. Switching to Tap only applies the Tap focus value;
 * setAFAEMeteringRegions later supplies the region. The mode-changing and region methods return
 * early when the session or its mode object is missing. Exposure-compensation calls are accepted
 * but do nothing, and report zero or false.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.robust.PatchProxy;

@TargetApi(Build.VERSION_CODES.P)
public class CameraKitAFAEController implements AFAEController {
    public static final String TAG = "CameraKitAFAEController";
    public final CameraKitSession session;
    /**
     * Starts as Auto, so setAFAEAutoMode does nothing until setAFAETapMode has been called once;
     * reset only restores this field and sends nothing to the camera.
     */
    public AFAEMode mode = AFAEMode.Auto;

    public CameraKitAFAEController(CameraKitSession session) {
        this.session = session;
    }

    /**
     * Returns false when there is no session or the session has no mode object yet; callers use it
     * to skip work instead of dereferencing session.mode.
     */
    public final boolean checkContextValid() {
        if (session == null || session.mode == null) {
            return false;
        }
        return true;
    }

    public final void clearMeteringRegions() {
        // When PatchProxy reports that it handled the call, the method returns at once without
        // touching the camera.
        if (PatchProxy.applyVoid(null, this, CameraKitAFAEController.class, "5")) {
            return;
        }
        // Sends focus value 1 with no region, the same value setFocusMode uses for Auto, so any
        // earlier tap region is dropped; it does not call checkContextValid, so callers must.
        session.mode.setFocus(1, null);
    }

    @Override
    public void reset() {
        mode = AFAEMode.Auto;
    }

    @Override
    public AFAEMode getAFAEMode() {
        return mode;
    }

    // weight represent priority of a region over the others
    @Override
    public void setAFAEMeteringRegions(Rect[] regions, int[] weights, int regionWidth, int regionHeight,
            DisplayLayout layout) {
        if (PatchProxy.isSupport(CameraKitAFAEController.class) && PatchProxy.applyVoid(
                new Object[]{regions, weights, regionWidth, regionHeight, layout}, this,
                CameraKitAFAEController.class, "3")) {
            return;
        }

        if (!checkContextValid()) {
            return;
        }

        // Only the single highest-weighted region is kept, and on ties the earlier one wins
        // because the test is strictly greater: for weights {3, 7, 7}, region 1 is chosen. With an
        // empty regions array focusRegion stays null and setFocus gets value 2 with no region.
        int highestWeight = -1;
        Rect focusRegion = null;
        for (int i = 0; i < regions.length; i ++) {
            // Maps each region from the regionWidth by regionHeight view space, under the given
            // layout, into the session's camera area, then rounds it back to an integer Rect.
            Matrix matrix = session.getMatrixViewToArea(new Size(regionWidth, regionHeight), layout);
            RectF rect = new RectF();
            matrix.mapRect(rect, CameraUtils.rectToRectF(regions[i]));
            Rect meteringRegion = CameraUtils.rectFToRect(rect);
            if (highestWeight < 0 || weights[i] > highestWeight) {
                highestWeight = weights[i];
                focusRegion = meteringRegion;
            }
        }
        session.mode.setFocus(2, focusRegion);
    }

    @Override
    public void setAFAEAutoMode(boolean enableAutoFace) {
        if (PatchProxy.isSupport(CameraKitAFAEController.class)
                && PatchProxy.applyVoidOneRefs(enableAutoFace, this, CameraKitAFAEController.class, "1")) {
            return;
        }

        if (!checkContextValid()) {
            return;
        }

        Log.d(TAG, "setAFAEAutoMode enableAutoFace = " + enableAutoFace);

        // Already in Auto: nothing is sent to the camera again.
        if (mode == AFAEMode.Auto) {
            return;
        }

        // The mode field is updated before the region is cleared and the Auto focus value is
        // applied.
        mode = AFAEMode.Auto;
        clearMeteringRegions();
        setFocusMode(mode);
    }

    @Override
    public void setAFAETapMode() {
        if (PatchProxy.applyVoid(null, this, CameraKitAFAEController.class, "2")) {
            return;
        }

        if (!checkContextValid()) {
            return;
        }

        if (mode == AFAEMode.Tap) {
            return;
        }

        mode = AFAEMode.Tap;
        setFocusMode(mode);
    }

    public final void setFocusMode(AFAEMode mode) {
        if (PatchProxy.applyVoidOneRefs(mode, this, CameraKitAFAEController.class, "4")) {
            return;
        }

        // Tap maps to focus value 2 and every other mode to 1; the initial 2 is always overwritten
        // by the switch.
        int focusMode = 2;
        switch (mode) {
            case Tap:
                focusMode = 2;
                break;
            default:
                focusMode = 1;
                break;
        }
        session.mode.setFocus(focusMode, null);
    }

    /**
     * The setter ignores its value, and the getters below report a zero range and a zero step, so
     * exposure compensation has no effect through this controller.
     */
    @Override
    public void setAECompensation(float targetAECV) {

    }

    @Override
    public int getMinAECompensation() {
        return 0;
    }

    @Override
    public int getMaxAECompensation() {
        return 0;
    }

    @Override
    public float getExposureValueStep() {
        return 0;
    }

    @Override
    public float getAECompensation() {
        return 0;
    }

    /**
     * Always reports that the lock was not set.
     */
    @Override
    public boolean setAutoExposureLock(boolean value) {
        return false;
    }
}
