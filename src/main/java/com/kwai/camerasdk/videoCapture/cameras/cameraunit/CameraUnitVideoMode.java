/*
 * Keeps one process-wide authentication state for a camera-unit client and answers capability
 * queries from it. startAuthenticationRequest moves the status to DOING and creates the client,
 * whose connection listeners later set SUCCESS or FAILED; clearAuthenticationStatus puts it back
 * to IDLE and drops the client. The capability checks go through supportCameraUnit, which starts a
 * request when the status is IDLE, and read the client's mode map or device info only once the
 * status is SUCCESS. Every read or write of the static client and status in this class is done
 * while holding syncToken.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.oplus.ocs.base.common.api.OnConnectionFailedListener;
import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;
import com.oplus.ocs.camera.CameraDeviceInfo;
import com.oplus.ocs.camera.CameraParameter;
import com.oplus.ocs.camera.CameraUnit;
import com.oplus.ocs.camera.CameraUnitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import connection.PkFragmentBuilder;

@TargetApi(28)
@Keep
public class CameraUnitVideoMode extends CameraUnitSession {
    public static String TAG = "CameraUnitVideoMode";

    /**
     * IDLE means no request is running; DOING lasts from client creation until a connection
     * callback arrives; SUCCESS and FAILED are set only by those callbacks.
     */
    public enum AuthenticationStatus {
        IDLE,
        DOING,
        FAILED,
        SUCCESS
    }

    /**
     * Shared by all instances and static queries, and guarded by syncToken. The client can be
     * non-null while the status is still DOING, before any connection callback has run.
     */
    public static CameraUnitClient cameraUnitClient = null;
    public static AuthenticationStatus status = AuthenticationStatus.IDLE;
    public static Object syncToken = new Object();

    public CameraUnitVideoMode(CameraUnitSession parentSession,
                               Context context,
                               CameraSession.CreateSessionCallback listener,
                               CameraSession.CameraDataListener dataListener,
                               CameraResolutionRequest resolutionRequest,
                               CameraSessionConfig sessionConfig) {
        super(parentSession, context, listener, dataListener, resolutionRequest, sessionConfig);
    }

    /**
     * Resets the state so that the next supportCameraUnit call, which starts a request only from
     * IDLE, begins a new authentication.
     */
    @Keep
    public static void clearAuthenticationStatus() {
        synchronized (syncToken) {
            status = AuthenticationStatus.IDLE;
            cameraUnitClient = null;
        }
    }

    public static CameraUnitClient getCameraUnitClient() {
        synchronized (syncToken) {
            return cameraUnitClient;
        }
    }

    /**
     * True only after the failure listener has run. A later clearAuthenticationStatus or a new
     * request moves the status away from FAILED again.
     */
    public static boolean isAuthenticationFailed() {
        synchronized (syncToken) {
            return status == AuthenticationStatus.FAILED;
        }
    }

    /*
    * 主动发起鉴权，鉴权中或已鉴权成功时不会重复鉴权
    * */
    @Keep
    public static void startAuthenticationRequest(Context context) {
        // If PatchProxy reports that it handled the call, nothing below runs: no permission check
        // and no change to the status.
        if (PatchProxy.applyVoidOneRefs(context, null, CameraUnitVideoMode.class, "2")) {
            return;
        }
        Log.i(TAG, "startAuthenticationRequest");
        synchronized (syncToken) {
            // Without the camera permission the request stops here and the status is left
            // unchanged, so a later call can try again once permission is granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "Do not have camera permission.");
                return;
            }
            // FAILED is not in this check, so an explicit call after a failure starts a new
            // attempt. supportCameraUnit, by contrast, starts one only from IDLE.
            if (status == AuthenticationStatus.DOING || status == AuthenticationStatus.SUCCESS) {
                Log.i(TAG, "Status: " + status);
                return;
            }
            // This is set before the client is created. If creation returns null or throws, status
            // goes back to IDLE, so a later request can start again.
            status = AuthenticationStatus.DOING;
            try {
                cameraUnitClient = CameraUnit.getCameraClient(context);
                if (cameraUnitClient == null) {
                    Log.e(TAG, "CameraUnitClient return null");
                    status = AuthenticationStatus.IDLE;
                    return;
                }

                // Taken before the listeners are added so that each callback can log the time from
                // registration to the connection result.
                long timeStamp = SystemClock.uptimeMillis();
                cameraUnitClient
                        .addOnConnectionSucceedListener(new OnConnectionSucceedListener() {
                            @Override
                            public void onConnectionSucceed() {
                                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                    return;
                                }
                                // The callbacks run after this method has returned, so they take
                                // syncToken again before writing the status that the query methods
                                // read.
                                synchronized (syncToken) {
                                    status = AuthenticationStatus.SUCCESS;
                                    Log.i(TAG, "CameraUnitClient onConnectionSucceed cost time: " + (SystemClock.uptimeMillis() - timeStamp) + "ms");
                                }
                            }
                        })
                        .addOnConnectionFailedListener(new OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(PkFragmentBuilder pkFragmentBuilder) {
                                if (PatchProxy.applyVoidOneRefs(pkFragmentBuilder, this, getClass(), "1")) {
                                    return;
                                }
                                synchronized (syncToken) {
                                    status = AuthenticationStatus.FAILED;
                                    Log.e(TAG, "CameraUnitClient onConnectionFailed: " + pkFragmentBuilder + ", cost time: " + (SystemClock.uptimeMillis() - timeStamp) + "ms");
                                }
                            }
                        });
            } catch (Throwable e) {
                // Catching Throwable also covers errors raised while the client library loads, and
                // resetting to IDLE lets a later call retry.
                Log.e(TAG, "Create CameraUnitClient failed: " + e);
                status = AuthenticationStatus.IDLE;
            }
        }
    }

    @Keep
    public static boolean supportCameraUnit(Context context, boolean isDetect) {
        if (PatchProxy.isSupport(CameraUnitVideoMode.class)) {
            Object result = PatchProxy.applyTwoRefs(context, isDetect, null, CameraUnitVideoMode.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Java monitors are reentrant, so calling startAuthenticationRequest here, which locks
        // syncToken again, does not block the thread that already holds it.
        synchronized (syncToken) {
            if (CameraUnitVideoMode.status == AuthenticationStatus.IDLE) {
                startAuthenticationRequest(context);
            }
            boolean ret = cameraUnitClient != null;
            // With isDetect true, having a client object is enough, even while the connection is
            // pending or has failed. Without it, the connection must also have succeeded.
            if (!isDetect) {
                ret = ret && CameraUnitVideoMode.status == AuthenticationStatus.SUCCESS;
            }
            return ret;
        }
    }

    @Keep
    public static boolean supportCaptureDeviceType(CaptureDeviceType type, boolean onlySingleCamera, Context context) {
        if (PatchProxy.isSupport(CameraUnitVideoMode.class)) {
            Object result = PatchProxy.applyThreeRefs(type, onlySingleCamera, context, null, CameraUnitVideoMode.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // When only a single camera is allowed, the answer depends only on the type: the
        // wide-angle camera counts as supported and no client is queried.
        if (onlySingleCamera) {
            return type == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        }
        synchronized (syncToken) {
            // Passing false means the capability map is read only after a successful connection;
            // otherwise the answer is false.
            if (supportCameraUnit(context, false)) {
                String deviceMode = null;
                // Only these three types map to a camera key. Any other type leaves deviceMode
                // null, so the empty list below makes the answer false.
                switch (type) {
                    case kCaptureDeviceTypeBuiltInWideAngleCamera:
                        deviceMode = "rear_main";
                        break;
                    case kCaptureDeviceTypeBuiltInUltraWideCamera:
                        deviceMode = "rear_wide";
                        break;
                    case kCaptureDeviceTypeBuiltInTelephotoCamera:
                        deviceMode = "rear_tele";
                        break;
                    default:
                        break;
                }
                Map<String, List<String>> cameraModeMap = cameraUnitClient.getAllSupportCameraMode();
                List<String> supportedMode = new ArrayList<>();
                // The map entry replaces the empty list only when the key is present. For example,
                // the ultra-wide type gives "rear_wide", and the answer is true only if that entry
                // lists "photo_mode".
                if (!TextUtils.isEmpty(deviceMode) && null != cameraModeMap && cameraModeMap.containsKey(deviceMode)) {
                    supportedMode = cameraModeMap.get(deviceMode);
                }
                return supportedMode.size() > 0 && supportedMode.contains("photo_mode");
            }
            return false;
        }
    }

    @Keep
    public static boolean supportProSuperStabilization(Context context) {
        // A non-marker PatchProxy result is returned in place of the check.
        Object result = PatchProxy.applyOneRefs(context, null, CameraUnitVideoMode.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Asks whether the rear wide camera offers super stabilization in video mode;
        // supportSuperStabilization below asks the same of the rear main camera.
        return supportVideoStabilizationMode(context, "rear_wide", "super_stabilization", "video_mode");
    }

    @Keep
    public static boolean supportSuperStabilization(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, CameraUnitVideoMode.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return supportVideoStabilizationMode(context, "rear_main", "super_stabilization", "video_mode");
    }

    /**
     * Answers true only when the client is connected, device info exists for the camera and mode
     * pair, the stabilization parameter is configurable, and its range contains the requested mode
     * name.
     */
    public static boolean supportVideoStabilizationMode(Context context, String cameraType, String stabilization, String cameraMode) {
        Object result = PatchProxy.applyFourRefs(context, cameraType, stabilization, cameraMode, null, CameraUnitVideoMode.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        Log.i(TAG, "supportVideoStabilizationMode cameraType: " + cameraType + ", stabilizationMode: " + stabilization + ", cameraMode: " + cameraMode);
        boolean ret = false;
        // The nested supportCameraUnit call may start an authentication. While the status is not
        // yet SUCCESS, this returns false even though a later call could succeed.
        synchronized (syncToken) {
            if (supportCameraUnit(context, false)) {
                CameraDeviceInfo deviceInfo = cameraUnitClient.getCameraDeviceInfo(cameraType, cameraMode);
                // A null device info or a parameter that cannot be configured leaves ret false
                // rather than throwing.
                if (deviceInfo != null && deviceInfo.isSupportConfigureParameter(CameraParameter.VIDEO_STABILIZATION_MODE)) {
                    List<String> stabilizationModes = deviceInfo.getConfigureParameterRange(CameraParameter.VIDEO_STABILIZATION_MODE);
                    if (stabilizationModes != null && stabilizationModes.contains(stabilization)) {
                        ret = true;
                    }
                }
            }
        }
        Log.i(TAG, "supportVideoStabilizationMode support: " + ret);
        return ret;
    }

}
