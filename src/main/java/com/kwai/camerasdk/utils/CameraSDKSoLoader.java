/*
 * Loads the SDK's native libraries in a fixed sequence through a replaceable Handler, which by
 * default calls System.loadLibrary. The FFmpeg and audio-process loaders are routed through the
 * same handler. The success flag is set only after every load has returned, so if a load throws,
 * the flag stays false and the next loadNative starts again from the first library.
 */
package com.kwai.camerasdk.utils;

import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.CompatibleHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.video.ksffmpegandroid.KSFFmpegAARDistribution;

public class CameraSDKSoLoader {
    public static final String TAG = "CameraSDKSoLoader";

    /**
     * Volatile so a handler set on one thread is seen by loads on another; setHandler has to run
     * before loadNative for the new handler to take part.
     */
    public static volatile Handler sHandler = new DefaultHandler();

    public static volatile boolean sloadNativeSuccessed = false;
    public interface Handler {
        void loadLibrary(String libraryName);
    }

    public static class DefaultHandler implements Handler {
        @Override
        public void loadLibrary(String libraryName) {
            if (PatchProxy.applyVoidOneRefs(libraryName, this, DefaultHandler.class, "1")) {
                return;
            }
            System.loadLibrary(libraryName);
        }
    }

    public static void loadLibrary(String libraryName) {
        if (PatchProxy.applyVoidOneRefs(libraryName, null, CameraSDKSoLoader.class, "1")) {
            return;
        }
        sHandler.loadLibrary(libraryName);
    }

    public static void loadNative() {
        if (PatchProxy.applyVoid(null, null, CameraSDKSoLoader.class, "2")) {
            return;
        }
        // After one full successful run, later calls return at once.
        if (sloadNativeSuccessed) return;
        // The libraries load one after another in this order, so each load happens after the ones
        // above it have returned.
        loadLibrary("c++_shared");
        loadLibrary("protobuf-lite");
        // The callback sends FFmpeg's own library loads back through loadLibrary, so a custom
        // Handler also covers them.
        KSFFmpegAARDistribution.checkAbiAndLoadFFmpeg("767a9342d8a4ce9f484c97e45ad86698ba44da7c", new KSFFmpegAARDistribution.SoLoader() {
            @Override
            public void loadLibrary(String libraryName) {
                if (PatchProxy.applyVoidOneRefs(libraryName, this, getClass(), "1")) {
                    return;
                }
                CameraSDKSoLoader.loadLibrary(libraryName);
            }
        });
        // The audio-process loader gets the handler object directly rather than going through
        // loadLibrary.
        CompatibleHelper.loadAudioProcess(sHandler);
        loadLibrary("yuv");
        loadLibrary("turbojpeg");
        loadLibrary("daenerys");

        // Set last so that a partial run is never recorded as done.
        sloadNativeSuccessed = true;
    }

    /**
     * A null handler is ignored and the current one is kept.
     */
    public static void setHandler(Handler handler) {
        if (handler != null) {
            sHandler = handler;
        }
    }
}
