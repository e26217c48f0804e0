/*
 * Stand-in for the Westeros effect engine's entry class (com.kwai.video.westeros.Westeros), which is not in
 * src/main/java and no registry serves. The native engine is not rebuilt: setLogParam keeps the log settings and
 * callback it is given, and with no engine nothing logs through them. An engine made for a context runs the
 * project's camera pipeline (a Daenerys of the given config) and hands on the face detector, touches and salient
 * listener it is given; its face-effect controller and resource settings are kept for the engine.
 */
package com.kwai.video.westeros;

import android.content.Context;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.video.westeros.models.Point;
import com.kwai.video.westeros.v2.faceless.FacelessPlugin;

import java.util.ArrayList;
import java.util.List;

public class Westeros extends FacelessPlugin {
    private static volatile Daenerys.LogParam sLogParam;

    private final ResourceManager resourceManager = new ResourceManager();
    private final UiInteractionHandler uiInteractionHandler = new UiInteractionHandler();
    private Daenerys daenerys;
    private FaceDetectorContext faceDetectorContext;
    private WesterosStatsListener statsListener;
    private WesterosSalientListener salientListener;

    private Westeros() {
    }

    public Westeros(Context context, DaenerysConfig config) {
        daenerys = new Daenerys(context, config);
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public Daenerys getDaenerys() {
        return daenerys;
    }

    public void setFaceDetectorContext(FaceDetectorContext context) {
        faceDetectorContext = context;
    }

    public void setStatsListener(WesterosStatsListener listener) {
        statsListener = listener;
    }

    public void startProvideSalientDataWithListener(WesterosSalientListener listener) {
        salientListener = listener;
    }

    public void stopProvideSalientData() {
        salientListener = null;
    }

    public UiInteractionHandler getUiInteractionHandler() {
        return uiInteractionHandler;
    }

    /** Ends the pipeline; the engine's listeners are dropped. */
    public void dispose() {
        if (daenerys != null) {
            daenerys.dispose();
            daenerys = null;
        }
        statsListener = null;
        salientListener = null;
        faceDetectorContext = null;
    }

    public static void setLogParam(Daenerys.LogParam logParam) {
        sLogParam = logParam;
    }

    /** Takes the touches on the preview, in view-relative points, for the effect that is on; it keeps the last. */
    public static final class UiInteractionHandler {
        private List<Point> touches = new ArrayList<>();

        public void onTouchBegan(List<Point> points) {
            touches = points;
        }

        public void onTouchMoved(List<Point> points) {
            touches = points;
        }

        public void onTouchEnded(List<Point> points) {
            touches = new ArrayList<>();
        }

        /** A tap: the engine hands it to the effect, which keeps no touch after it. */
        public void onClick(List<Point> points) {
            touches = new ArrayList<>();
        }
    }
}
