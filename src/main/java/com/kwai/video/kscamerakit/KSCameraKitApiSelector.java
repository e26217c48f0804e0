/*
 * Picks a camera API: any request other than kAndroidCameraKit is returned unchanged.
 * kAndroidCameraKit is kept only when the version parsed from the system version string is at
 * least HW_CAMERAKIT_MIN_VERSIONNUM; otherwise it is downgraded to kAndroidCameraAuto.
 * compareVersion supplies the dotted-version comparison this relies on.
 */
package com.kwai.video.kscamerakit;

import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.kscamerakit.utils.DeviceInfo;

public class KSCameraKitApiSelector {
    // HW camera-kit min version, kAndroidCameraKit will be kept when >= this version
    public static String HW_CAMERAKIT_MIN_VERSIONNUM = "10.0.0.161";

    /**
     * Returns a negative, zero or positive int whose size has no meaning beyond its sign; null on
     * either side gives -1.
     */
    public static int compareVersion(String a, String b) {
        Object applyResult = PatchProxy.applyTwoRefs(a, b, null, KSCameraKitApiSelector.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        if (a != null && b != null) {
            // 分割成数字数组
            String[] arrA = a.split("\\.");
            String[] arrB = b.split("\\.");

            // 使用最小的字符串长度作为循环范围
            int minLength = Math.min(arrA.length, arrB.length);

            int diff = 0;

            // 逐个比较各部分
            for (int i = 0; i < minLength; i++) {
                // A shorter segment counts as smaller before characters are compared, so digit
                // segments compare numerically: 9 against 10 gives 1-2 = -1. With leading zeros,
                // 010 counts as larger than 99.
                diff = arrA[i].length() - arrB[i].length();
                if (diff != 0) {
                    break;
                }
                diff = arrA[i].compareTo(arrB[i]);
                if (diff != 0) {
                    break;
                }
            }

            // 如果部分比较相等，比较长度
            if (diff == 0) {
                diff = arrA.length - arrB.length;
            }

            return diff;
        } else {
            return -1;
        }
    }

    public static CameraApiVersion getCameraApiVersion(CameraApiVersion direction) {
        Object applyResult = PatchProxy.applyOneRefs(direction, null, KSCameraKitApiSelector.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (CameraApiVersion) applyResult;
        }
        if(direction != CameraApiVersion.kAndroidCameraKit) {
            return direction;
        }
        String systemVersionName = DeviceInfo.getSystemVersion();
        int versionStart = systemVersionName.indexOf(" ");
        int versionEnd = systemVersionName.indexOf("(");
        // A version string without a space after index 0 or without "(" after that space falls
        // through to the auto downgrade.
        if (versionStart > 0 && versionEnd > versionStart) {
            String systemVersion = systemVersionName.substring(versionStart + 1, versionEnd);
            if(compareVersion(systemVersion, HW_CAMERAKIT_MIN_VERSIONNUM) >= 0) {
                // kAndroidCameraKit do not downgrade, all versions >= HW_CAMERAKIT_MIN_VERSIONNUM still use kAndroidCameraKit
                return direction;
            }
        }
        // downgrade to auto
        return CameraApiVersion.kAndroidCameraAuto;
    }
}
