/*
 * Chooses and builds the capture session for a requested camera API. It reuses the caller's
 * previous session only when its type matches, and otherwise stops that session first. The Camera2
 * path and the default Camera1 path construct their video-mode classes directly, while the three
 * other API values look up classes by name through DaenerysPluginHelper and call a six-argument
 * constructor by reflection. Both methods first offer their arguments to PatchProxy, and callers
 * must handle a null result from the reflective paths.
 */
package com.kwai.camerasdk.videoCapture;

import android.content.Context;

import com.kwai.camerasdk.DaenerysPluginHelper;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.camera1.Camera1Session;
import com.kwai.camerasdk.videoCapture.cameras.camera1.Camera1VideoMode;
import com.kwai.camerasdk.videoCapture.cameras.camera2.Camera2Session;
import com.kwai.camerasdk.videoCapture.cameras.camera2.Camera2VideoMode;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;

public final class CameraSessionFactory {

    /**
     * Wraps an existing Camera2Session, which may be null, in a new Camera2VideoMode with the
     * given callbacks, request and config. The Camera2 branch of createCameraSession calls this
     * method.
     */
    public static Camera2Session createCamera2VideoMode(Camera2Session camera2Session, Context context, CameraSession.CreateSessionCallback events,
        CameraSession.CameraDataListener cameraDataListener, CameraResolutionRequest cameraResolutionRequest, CameraSessionConfig cameraSessionConfig) {
        if (PatchProxy.isSupport(CameraSessionFactory.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{camera2Session, context, events, cameraDataListener, cameraResolutionRequest, cameraSessionConfig}, null,
                CameraSessionFactory.class, "2");
            // PatchProxyResult.class serves as the no-result marker; any other value, including
            // null, is returned instead of the normal construction.
            if (patchResult != PatchProxyResult.class) {
                return (Camera2Session) patchResult;
            }
        }
        return new Camera2VideoMode(camera2Session, context, events,
            cameraDataListener, cameraResolutionRequest, cameraSessionConfig);
    }

    @CameraThread
    public static CameraSession createCameraSession(CameraApiVersion apiVersion, CameraSession camera1Session, Context context,
            CameraSession.CreateSessionCallback events, CameraSession.CameraDataListener cameraDataListener, CameraResolutionRequest cameraResolutionRequest, CameraSessionConfig cameraSessionConfig) {
        if (PatchProxy.isSupport(CameraSessionFactory.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{apiVersion, camera1Session, context, events, cameraDataListener, cameraResolutionRequest, cameraSessionConfig}, null,
                CameraSessionFactory.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (CameraSession) patchResult;
            }
        }
        // The switch reads apiVersion directly, so a null value throws NullPointerException before
        // any branch runs.
        switch(apiVersion) {
            case kAndroidCamera2:
                // Despite its name, camera1Session is the previous session of any type; it is kept
                // here only if it is already a Camera2Session.
                Camera2Session camera2Session = camera1Session instanceof Camera2Session ? (Camera2Session) camera1Session : null;
                if (camera2Session == null && camera1Session != null) {
                    // A previous session of another type is stopped and dropped, so the cast below
                    // sees either the reusable Camera2Session or null.
                    camera1Session.stop();
                    camera1Session = null;
                }
                return createCamera2VideoMode((Camera2Session) camera1Session, context, events,
                    cameraDataListener, cameraResolutionRequest, cameraSessionConfig);
            case kAndroidCameraKit:
                try {
                    Class cameraKitSession = DaenerysPluginHelper
                        .getClassForName("com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitSession");
                    Class cameraKitVideoMode = DaenerysPluginHelper
                        .getClassForName("com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitVideoMode");
                    // Any previous session whose class differs from the looked-up video-mode class
                    // is stopped and replaced by null before construction.
                    if (camera1Session != null && camera1Session.getClass() != cameraKitVideoMode) {
                        camera1Session.stop();
                        camera1Session = null;
                    }
                    try {
                        // The constructor is found by its exact parameter types. If it is absent,
                        // inaccessible or abstract, or if it throws, the exception is printed and
                        // execution falls through to return null.
                        return (CameraSession) cameraKitVideoMode
                            .getConstructor(cameraKitSession, Context.class, CameraSession.CreateSessionCallback.class,
                                CameraSession.CameraDataListener.class, CameraResolutionRequest.class,
                                CameraSessionConfig.class)
                            .newInstance(camera1Session, context, events, cameraDataListener,
                                cameraResolutionRequest, cameraSessionConfig);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // Null is returned after any failure. A failed class lookup leaves the previous
                // session untouched, because it happens before the stop; a failed construction
                // comes after the previous session was already stopped.
                return null;
            case kAndroidCameraUnit:
                try {
                    Class cameraUnitSession = DaenerysPluginHelper
                        .getClassForName("com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitSession");
                    // Here the previous session is compared with the session class itself, and
                    // that same class is both the constructor's first parameter type and the type
                    // being built.
                    if (camera1Session != null && camera1Session.getClass() != cameraUnitSession) {
                        camera1Session.stop();
                        camera1Session = null;
                    }
                    try {
                        return (CameraSession) cameraUnitSession
                            .getConstructor(cameraUnitSession, Context.class, CameraSession.CreateSessionCallback.class,
                                CameraSession.CameraDataListener.class, CameraResolutionRequest.class,
                                CameraSessionConfig.class)
                            .newInstance(camera1Session, context, events, cameraDataListener,
                                cameraResolutionRequest, cameraSessionConfig);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            case kAndroidCameraVivo:
                try {
                    Class cameraVivoSession = DaenerysPluginHelper
                        .getClassForName("com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoSession");
                    Class cameraVivoVideoMode = DaenerysPluginHelper
                        .getClassForName("com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoVideoMode");
                    // Same rule as the other reflective branches: the previous session survives
                    // only if its class equals the looked-up video-mode class.
                    if (camera1Session != null && camera1Session.getClass() != cameraVivoVideoMode) {
                        camera1Session.stop();
                        camera1Session = null;
                    }
                    try {
                        return (CameraSession) cameraVivoVideoMode
                            .getConstructor(cameraVivoSession, Context.class, CameraSession.CreateSessionCallback.class,
                                CameraSession.CameraDataListener.class, CameraResolutionRequest.class,
                                CameraSessionConfig.class)
                            .newInstance(camera1Session, context, events, cameraDataListener,
                                cameraResolutionRequest, cameraSessionConfig);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            default:
                // Fallback for every API value not listed above; only a Camera1Session is handed
                // on for reuse.
                Camera1Session reusableCamera1Session = camera1Session instanceof Camera1Session ? (Camera1Session) camera1Session : null;
                if (reusableCamera1Session == null && camera1Session != null) {
                    // Unlike the other branches, this one does not reset the variable, but
                    // reusableCamera1Session is already null here, so the stopped session is never
                    // passed on.
                    camera1Session.stop();
                }
                return new Camera1VideoMode(reusableCamera1Session, context, events,
                    cameraDataListener, cameraResolutionRequest, cameraSessionConfig);
        }

    }
}
