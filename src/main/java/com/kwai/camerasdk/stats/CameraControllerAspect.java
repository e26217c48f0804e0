/*
 * AspectJ advice that, before each matching CameraControllerImpl method runs, appends a
 * timestamped action string to a static list shared by all instances. getCameraActions and reset
 * read and clear that list. Each access locks the list itself.
 */
package com.kwai.camerasdk.stats;

import com.kwai.camerasdk.log.Log;
import android.util.Pair;

import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class CameraControllerAspect {
    private static final String TAG = "CameraControllerAspect";
    private static List<Pair<Long, String>> cameraActions = new LinkedList<>();

    /**
     * Returns the live list, not a copy; the lock covers only the return, so callers iterating it
     * should synchronize on the returned list to avoid racing the advice.
     */
    public static List<Pair<Long, String>> getCameraActions() {
        synchronized (cameraActions) {
            return cameraActions;
        }
    }

    public static void reset() {
        synchronized (cameraActions) {
            cameraActions.clear();
        }
    }

    /**
     * Matches execution of CameraControllerImpl methods whose names begin with set1, start, stop,
     * resume or enable, with any return type and arguments.
     */
    @Before("execution(* com.kwai.camerasdk.videoCapture.CameraControllerImpl.set1*(..)) || "
            + "execution(* com.kwai.camerasdk.videoCapture.CameraControllerImpl.start*(..))|| "
            + "execution(* com.kwai.camerasdk.videoCapture.CameraControllerImpl.stop*(..))|| "
            + "execution(* com.kwai.camerasdk.videoCapture.CameraControllerImpl.resume*(..))|| "
            + "execution(* com.kwai.camerasdk.videoCapture.CameraControllerImpl.enable*(..))")
    public void onCameraControllerMethodBefore(final JoinPoint joinPoint) throws Throwable {
        String methodName = joinPoint.getSignature().toString();
        String className = "CameraControllerImpl";
        // Keeps what follows the class name; a signature ending in
        // CameraControllerImpl.startPreview(int) yields the action ".startPreview(int)".
        int index = methodName.indexOf(className);
        String action = methodName.substring(index + className.length());
        Log.d(TAG, "Log Camera Action: " + action);
        synchronized (cameraActions) {
            // Timestamp is wall-clock milliseconds.
            cameraActions.add(new Pair<>(System.currentTimeMillis(), action));
        }
    }
}
