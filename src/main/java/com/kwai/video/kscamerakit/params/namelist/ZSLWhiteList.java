/*
 * Reports true when the device's model string from DeviceInfo.getDeviceModel() exactly equals one
 * of a fixed set of brand-and-model names built at class load. An installed hot-fix patch can
 * supply the answer first.
 */
package com.kwai.video.kscamerakit.params.namelist;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.kscamerakit.log.KSCameraKitLog;
import com.kwai.video.kscamerakit.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZSLWhiteList
{
    public static String TAG = "KSCameraKit-ZSLWhiteList";
    /**
     * Replaced in the static block by a fixed-size list, so entries cannot be added at runtime.
     * The field itself is public and can be reassigned.
     */
    public static List<String> mZSLWhiteList = new ArrayList();
    static {
        // Case and suffixes count: "OPPO(A31)" and "OPPO(A31c)" are separate keys, and a device
        // reporting "OPPO(A31C)" matches neither.
        mZSLWhiteList = Arrays.asList(
                "vivo(vivo X21UD A)",
                "vivo(vivo V3Max A)",
                "vivo(V1730EA)",
                "vivo(vivo Z1)",
                "vivo(vivo X20Plus A)",
                "OPPO(OPPO A33)",
                "OPPO(PACM00)",
                "OPPO(OPPO R11)",
                "OPPO(OPPO A57)",
                "OPPO(PBAM00)",
                "OPPO(PADM00)",
                "OPPO(OPPO R9s)",
                "OPPO(OPPO R11s)",
                "OPPO(PAAM00)",
                "OPPO(OPPO A83t)",
                "OPPO(OPPO R9sk)",
                "vivo(vivo X21A)",
                "OPPO(OPPO R9s Plus)",
                "OPPO(OPPO A77)",
                "OPPO(A31)",
                "vivo(vivo X20A)",
                "vivo(vivo Y85A)",
                "OPPO(OPPO R11 Plus)",
                "OPPO(OPPO R11s Plus)",
                "OPPO(PBCM10)",
                "OPPO(PBCM30)",
                "vivo(vivo Y67A)",
                "vivo(vivo X9s)",
                "OPPO(A31c)"
        );
    }

    public static boolean in() {
        // Robust hot-fix hook: a patched result replaces the lookup below
        Object patchResult = PatchProxy.apply(null, null, ZSLWhiteList.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        } else {
            String brandModel = DeviceInfo.getDeviceModel();
            // Unlisted models and a null model both give false.
            boolean result = mZSLWhiteList.contains(brandModel);
            KSCameraKitLog.e(TAG, "ZSLWhiteList model : " + brandModel + " result :" + result);
            return result;
        }
    }
}
