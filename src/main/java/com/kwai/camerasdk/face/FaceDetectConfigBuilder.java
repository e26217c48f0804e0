/*
 * Builds a face detection config builder preset to fast tracking, zero confidence threshold,
 * interval 60, minimum face size 200 and multi-face tracking.
 */
package com.kwai.camerasdk.face;

import com.kwai.camerasdk.models.FaceDetectConfig;
import com.kwai.camerasdk.models.FaceDetectMode;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FaceDetectConfigBuilder {
    public static FaceDetectConfig.Builder defaultBuilder() {
        Object result = PatchProxy.apply(null, null, FaceDetectConfigBuilder.class, "1");
        // PatchProxyResult.class means no patch took the call; any other result replaces the
        // preset builder.
        if (result != PatchProxyResult.class) {
            return (FaceDetectConfig.Builder) result;
        }
        return FaceDetectConfig.newBuilder().setMode(FaceDetectMode.kTrackingFast).setFaceConfidenceThreshold(0.0f).setInterval(60.0f).setMinFaceSize(200).setOneFaceTracking(false);
    }
}
