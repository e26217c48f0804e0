/*
 * Answers whether the device's board platform string, from DeviceInfo.getBoardPlatform(), is in a
 * fixed list of platform names built when the class loads. An installed hot-fix patch can supply
 * the result instead.
 */
package com.kwai.video.kscamerakit.params.namelist;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.kscamerakit.log.KSCameraKitLog;
import com.kwai.video.kscamerakit.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Preview1080PBoardPlatformList
{
    public static String TAG = "KSCameraKit-Preview1080PBoardPlatformList";
    /**
     * Replaced by the fixed-size list from the static block before first use, so structural
     * changes throw. The public, non-final field can still be reassigned as a whole.
     */
    public static List<String> mPreview1080PBoardPlatformList = new ArrayList<>();

    static {
        mPreview1080PBoardPlatformList = Arrays.asList(
                "kona",
                "mt6885",
                "kirin990",
                "msmnile",
                "kirin985",
                "sdm845",
                "kirin820",
                "kirin980",
                "mt6873",
                "lito",
                "kirin810",
                "kirin970",
                "msm8998",
                "erdv980",
                "mt6785",
                "hi3660",
                "mt6768",
                "sm6150",
                "mt6799",
                "mt6779",
                "sdm710",
                "sdm660",
                "kirin710",
                "mt6771",
                "trinket",
                "universal9820",
                "mt6853",
                "erdv880",
                "exynos5",
                "universal9810",
                "atoll",
                "universal980",
                "universal9611");
    }

    public static boolean in() {
        // Robust hot-fix hook: a patched result replaces the lookup below
        Object patchResult = PatchProxy.apply(null, null, Preview1080PBoardPlatformList.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        } else {
            // Despite its name, the variable holds the board platform, not a model. Entries are
            // lowercase and matched exactly, so a value of "MT6885" would not match "mt6885".
            String brandModel = DeviceInfo.getBoardPlatform();
            boolean result = mPreview1080PBoardPlatformList.contains(brandModel);
            // Logged on each unpatched call, reusing the "model" wording although the value is a
            // platform.
            KSCameraKitLog.e(TAG, "Preview1080PSocList model : " + brandModel + " result :" + result);
            return result;
        }
    }
}
