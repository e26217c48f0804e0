/*
 * Checks the board platform string from DeviceInfo.getBoardPlatform() against a fixed list of
 * platform names built at class load. It returns true on an exact match, unless a hot-fix patch
 * returns its own Boolean first.
 */
package com.kwai.video.kscamerakit.params.namelist;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.kscamerakit.log.KSCameraKitLog;
import com.kwai.video.kscamerakit.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Preview540PBoardPlatformList
{
    public static String TAG = "KSCameraKit-Preview540PBoardPlatformList";
    /**
     * The empty ArrayList is discarded in the static block. The live list is fixed-size, so adding
     * entries at runtime throws UnsupportedOperationException.
     */
    public static List<String> mPreview540PBoardPlatformList = new ArrayList<>();

    static {
        mPreview540PBoardPlatformList = Arrays.asList(
                "msm8916",
                "hi3630",
                "sp9863a",
                "hi6210sft",
                "sp9832e",
                "msm8974",
                "mt6750",
                "mt6752",
                "mt6753",
                "msm8960",
                "ums312",
                "mt6795",
                "mt6737t",
                "mt6737m",
                "mt6761",
                "mt6739",
                "mt6735",
                "apq8084",
                "sc8830",
                "mt6735m",
                "msm8909",
                "sp9850ka");
    }

    /**
     * Each call repeats the patch check and the list scan; nothing is cached between calls.
     */
    public static boolean in() {
        // Robust hot-fix hook: a patched result replaces the lookup below
        Object patchResult = PatchProxy.apply(null, null, Preview540PBoardPlatformList.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        } else {
            // The comparison is exact and case-sensitive. A null platform gives false, since no
            // entry is null.
            String brandModel = DeviceInfo.getBoardPlatform();
            boolean result = mPreview540PBoardPlatformList.contains(brandModel);
            KSCameraKitLog.e(TAG, "Preview540PSocList model : " + brandModel + " result :" + result);
            return result;
        }
    }
}
