/*
 * A ShareTarget for the "Kwai" platform id. It counts the platform as installed when either
 * GIFMAKER_PACKAGE or NEBULA_PACKAGE is present. Its id, channel, label and default icon match
 * those of KwaiMediaShareTarget.
 */
package app.share2;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kuaishou.athena.share.ShareInfo;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.util8.AppContextHolder;

public class KwaiSdkShareTarget extends ShareTarget {

    public static final String APP_ID = "YOUR_APP_ID";

    public IKwaiOpenAPI kwaiApi;


    @Override
    public String getPlatformId() {
        return "Kwai";
    }

    @Override
    public String getLabel(Context context) {
        return "快手";
    }

    @Override
    public int getIconRes() {
        // -1 means setIconRes was never called, so the bundled icon is used.
        return iconRes != -1 ? iconRes : R.drawable.icon_share_button_kuaishou;
    }

    @Override
    public String getChannel() {
        return "kuaishou";
    }

    @Override
    public boolean isInstalled() {
        // A result other than the PatchProxyResult.class sentinel is returned in place of both
        // package checks.
        Object patchResult = PatchProxy.apply(null, this, KwaiSdkShareTarget.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        // The short-circuit OR skips the NEBULA_PACKAGE lookup once GIFMAKER_PACKAGE is found.
        return ShareUtils.isAppInstalled(AppContextHolder.getAppContext(), ShareUtils.GIFMAKER_PACKAGE)
                || ShareUtils.isAppInstalled(AppContextHolder.getAppContext(), ShareUtils.NEBULA_PACKAGE);
    }


    @Override
    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public void share(Context context, ShareInfo shareInfo) {
        // A true result means PatchProxy handled the call, so the toast below is skipped.
        if (PatchProxy.applyVoidTwoRefs(context, shareInfo, this, KwaiSdkShareTarget.class, "1")) {
            return;
        }
        ToastUtil.showToast("share");

    }


}
