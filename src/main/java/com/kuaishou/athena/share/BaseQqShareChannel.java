/*
 * Shares through QQ by packing the share params into a Bundle and launching QQShareActivity for a
 * result. Subclasses supply the share type and may rewrite the Bundle in prepareBundle, which runs
 * after the common keys are set. The activity result is turned into a toast and a call to the
 * caller's ShareCallback. RESULT_OK means success, and any other code is reported as a cancel.
 */
package com.kuaishou.athena.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.util.ActivityLauncher;
import com.velbeno.utility.StringUtils;

abstract class BaseQqShareChannel extends ShareChannel {

    protected abstract int getShareType();

    protected abstract void prepareBundle(Context context, Bundle bundle);

    /**
     * Neither QQ subclass overrides this, so ShareChannels always adds both QQ channels.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void share(Context context, ShareParams shareData) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.content.title);
        bundle.putString("summary", shareData.content.summary);
        if (!StringUtils.isEmpty(shareData.content.url)) {
            bundle.putString("targetUrl", shareData.content.url);
        }
        bundle.putString("appName", "MuLight");
        if (shareData.image != null) {
            if (!StringUtils.isEmpty(shareData.image.url)) {
                if (shareData.image.url.contains("file://")) {
                    bundle.putString("imageLocalUrl", shareData.image.localPath);
                } else {
                    bundle.putString("imageUrl", shareData.image.url);
                }
            } else if (shareData.image.bitmap != null) {
                // not support
            }
        }
        prepareBundle(context, bundle);
        ActivityLauncher.startActivity(context, QQShareActivity.createIntent(context, getShareType(), bundle), (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                GeneralUtil.showToast("分享成功");
                if (shareData.callback != null) {
                    shareData.callback.callback.onSuccess(shareData.callback.tag);
                }
            } else {
                GeneralUtil.showToast("分享已取消");
                if (shareData.callback != null) {
                    shareData.callback.callback.onCancel(shareData.callback.tag);
                }
            }
        });
    }
}
