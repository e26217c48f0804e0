/*
 * Receives WeChat's reply to a share and reports it to the user with a toast, and to the request's
 * optional callback along with its stored argument.
 */
package com.kuaishou.athena.share;

import com.kwai.sun.hisense.util.ToastUtils;
import com.velbeno.plugin.activity.login.LoginCallback;
import com.velbeno.plugin.activity.login.SsoResult;

class WeChatLoginCallback implements LoginCallback {

    final WeChatChannel channel;
    final ShareRequest request;

    WeChatLoginCallback(WeChatChannel channel, ShareRequest request) {
        this.channel = channel;
        this.request = request;
    }

    @Override
    public void onAuthResult(int requestCode, String accountType, String code, SsoResult ssoResult) {
        // Success is checked before cancellation. A result that is neither shows no toast and
        // calls nothing.
        if (ssoResult.success) {
            ToastUtils.show("分享成功");
            if (request.callback != null) {
                request.callback.callback.onSuccess(request.callback.arg);
            }
        } else if (ssoResult.cancelled) {
            ToastUtils.show("分享已取消");
            if (request.callback != null) {
                request.callback.callback.onCancel(request.callback.arg);
            }
        }
    }
}
