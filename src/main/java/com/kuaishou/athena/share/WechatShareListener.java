/*
 * Reports a WeChat share response to the caller. A success shows a toast and calls onSuccess, and
 * a finished but unsuccessful result shows a toast and calls onCancel.
 */
package com.kuaishou.athena.share;

import com.kwai.sun.hisense.util.GeneralUtil;
import com.velbeno.plugin.activity.login.AuthResult;
import com.velbeno.plugin.activity.login.WechatResultListener;

class WechatShareListener implements WechatResultListener {

    final BaseWechatShareChannel channel;
    final ShareParams shareData;

    WechatShareListener(BaseWechatShareChannel channel, ShareParams shareData) {
        this.channel = channel;
        this.shareData = shareData;
    }

    @Override
    public void onResult(int requestCode, String func, String extra, AuthResult result) {
        // A result that is neither successful nor finished triggers no toast and no callback.
        if (result.success) {
            GeneralUtil.showToast("分享成功");
            if (shareData.callback != null) {
                shareData.callback.callback.onSuccess(shareData.callback.tag);
            }
        } else if (result.finished) {
            GeneralUtil.showToast("分享已取消");
            if (shareData.callback != null) {
                shareData.callback.callback.onCancel(shareData.callback.tag);
            }
        }
    }
}
