/*
 * Chooses the vendor camera2 extension for the device once, in the constructor, and forwards both
 * interface calls to it. Only devices passing CompatibleHelper.isVenderOppo() get an
 * OppoCamera2Extend; elsewhere the delegate is null, so the support query returns null and
 * enabling returns false.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2.vendor;

import android.content.Context;

import com.kwai.camerasdk.utils.Size;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class VenderCamera2ExtendManager implements VenderCamera2Extend {

    public VenderCamera2Extend venderCamera2Extend;
    /**
     * Holds the first non-null support list and returns it on every later call, whatever cameraId
     * or previewSize is passed then.
     */
    public ArrayList<Integer> supportFeatures;

    public VenderCamera2ExtendManager(Context context){
        venderCamera2Extend = createVenderCamera2Extend(context);
    }

    public final VenderCamera2Extend createVenderCamera2Extend(Context context) {
        Object o = PatchProxy.applyOneRefs(context, this, VenderCamera2ExtendManager.class, "3");
        if (o != PatchProxyResult.class) {
            return (VenderCamera2Extend) o;
        }
        if(CompatibleHelper.isVenderOppo()){
            return new OppoCamera2Extend(context);
        } else {
            return null;
        }
    }

    @Override
    public ArrayList<Integer> getSupportFeaturesBeforeCreateCaptureSession(String cameraId, Size previewSize) {
        Object o = PatchProxy.applyTwoRefs(cameraId, previewSize, this, VenderCamera2ExtendManager.class, "1");
        if (o != PatchProxyResult.class) {
            return (ArrayList<Integer>) o;
        }
        if(supportFeatures != null){
            return supportFeatures;
        }
        if(venderCamera2Extend != null) {
            // A null result leaves the cache empty, so the next call asks the delegate again.
            supportFeatures = venderCamera2Extend.getSupportFeaturesBeforeCreateCaptureSession(cameraId, previewSize);
        }
        return supportFeatures;
    }

    @Override
    public boolean setFeatureEnabledBeforeCreateCaptureSession(ArrayList<Integer> currentFeatures, boolean enable) {
        if (PatchProxy.isSupport(VenderCamera2ExtendManager.class)) {
            Object o = PatchProxy.applyTwoRefs(currentFeatures, enable, this, VenderCamera2ExtendManager.class, "2");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
        }
        // Nothing is cached here; each call reaches the delegate.
        if(venderCamera2Extend != null) {
           return venderCamera2Extend.setFeatureEnabledBeforeCreateCaptureSession(currentFeatures, enable);
        }
        return false;
    }
}
