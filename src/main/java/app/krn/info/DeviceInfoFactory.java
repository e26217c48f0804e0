/*
 * Collects app, device, network and screen details into a new KrnDeviceInfo on every call. Common
 * parameters come from the KrnManager instance and the context from KrnInternalManager. Whether
 * device identifiers may be read is decided by the common params.
 */
package app.krn.info;

import android.content.Context;
import android.os.Build;

import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.bridges.model.KrnDeviceInfo;
import com.kuaishou.krn.bridges.model.KrnInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;

import app.common2.CommonParams2;

import uiutil.DensityUtils;
import com.velbeno.utility.utils.NetworkUtils;

public final class DeviceInfoFactory {
    public static KrnInfo krnInfo;

    public static KrnDeviceInfo buildDeviceInfo() {
        // If the proxy returns anything other than the PatchProxyResult.class sentinel, that
        // object is returned in place of the collected info.
        Object object = PatchProxy.apply(null, null, DeviceInfoFactory.class, "1");
        if (object != PatchProxyResult.class) {
            return (KrnDeviceInfo) object;
        }
        KrnDeviceInfo krnDeviceInfo = new KrnDeviceInfo();
        CommonParams2 commonParams = KrnManager.getInstance().getCommonParams();
        Context context = KrnInternalManager.getContext();
        krnDeviceInfo.mAppName = context.getPackageName();
        krnDeviceInfo.mProductName = commonParams.getProductName();
        krnDeviceInfo.mAppVersion = commonParams.getAppVersion();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Joins both values, so manufacturer "M" and model "X1" give "M(X1)".
        krnDeviceInfo.mManufacturer = manufacturer + "(" + model + ")";
        krnDeviceInfo.mModel = model;
        // For example, release "13" becomes "ANDROID_13".
        krnDeviceInfo.mSystemVersion = "ANDROID_" + Build.VERSION.RELEASE;
        krnDeviceInfo.mUUID = commonParams.getDeviceId();
        krnDeviceInfo.mOaid = TextUtils.emptyIfNull(commonParams.getOaid());
        krnDeviceInfo.mGlobalId = commonParams.getGlobalId();
        krnDeviceInfo.mLocale = commonParams.getLocale();
        krnDeviceInfo.mNetworkType = NetworkUtils.getNetworkType(context);
        krnDeviceInfo.mImei = TextUtils.nullToEmpty(SystemUtil.getImei(context));
        // allowDeviceIds is passed to the MAC lookup and also decides below whether the Android ID
        // is read.
        krnDeviceInfo.mMac = TextUtils.nullToEmpty(SystemUtil.getMacAddress(context, commonParams.allowDeviceIds()));
        // When device IDs are not allowed, the Android ID is set to an empty string without being
        // queried.
        if (commonParams.allowDeviceIds()) {
            krnDeviceInfo.mAndroidId = SystemUtil.getAndroidId(context, "");
        } else {
            krnDeviceInfo.mAndroidId = "";
        }
        krnDeviceInfo.mScreenWidth = DensityUtils.getScreenWidth(context);
        krnDeviceInfo.mScreenHeight = DensityUtils.getScreenHeight(context);
        krnDeviceInfo.mStatusBarHeight = DensityUtils.getStatusBarHeight(context);
        // The title bar height is read from the kdsTitleBarHeight dimension resource and converted
        // to whole pixels by getDimensionPixelOffset.
        krnDeviceInfo.mTitleBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.kdsTitleBarHeight);
        return krnDeviceInfo;
    }
}
