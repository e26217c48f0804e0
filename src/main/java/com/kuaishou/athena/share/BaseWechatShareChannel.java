/*
 * Sends a share to WeChat through the open SDK, with the target scene fixed by the subclass
 * constructor. share first checks the WeChat app and then builds a WXMediaMessage. With an image,
 * it first gets a thumbnail from a bitmap, a resource or a URL loaded by Glide into
 * WechatImageTarget, which calls back into sendWithThumb. sendMessage registers a
 * WechatShareListener under a per-request transaction key before sending.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bumptech.glide.e_2;
import com.kwai.async.BackgroundExecutor;
import com.kwai.hisense.wxapi.WXEntryActivity;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.widget.ProgressDialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.kwai.middleware.skywalker.function.Supplier;
import com.velbeno.utility.ThreadUtils2;

abstract class BaseWechatShareChannel extends ShareChannel {

    /**
     * Scene value copied into every request by sendMessage.
     */
    int scene;

    protected BaseWechatShareChannel(int scene) {
        this.scene = scene;
    }

    @Override
    public void share(Context context, ShareParams shareData) {
        // Each of the three checks below shows a toast and returns without sending or calling the
        // share callback.
        IWXAPI api = WXAPIFactory.createWXAPI(AppGlobals.getContext(), "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            GeneralUtil.showToast("未安装微信");
            return;
        }
        if (!api.isWXAppSupportAPI()) {
            GeneralUtil.showToast("不支持此微信版本");
            return;
        }
        if (!api.registerApp("YOUR_WECHAT_APP_ID")) {
            GeneralUtil.showToast("连接微信失败");
            return;
        }

        // Without an image, the message is a webpage when a URL is present, and otherwise plain
        // text carrying the summary.
        if (shareData.image == null) {
            WXMediaMessage msg = new WXMediaMessage();
            if (!TextUtils.isEmpty(shareData.content.url)) {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareData.content.url;
                msg.mediaObject = webpageObject;
            } else {
                WXTextObject wxTextObject = new WXTextObject();
                wxTextObject.text = shareData.content.summary;
                msg.mediaObject = wxTextObject;
            }
            msg.title = shareData.content.title;
            msg.description = shareData.content.summary;
            sendMessage(msg, api, shareData);
        } else {
            // With an image, the message is always a webpage, even if content.url is null or
            // empty.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareData.content.url;
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = shareData.content.title;
            msg.description = shareData.content.summary;
            msg.mediaObject = webpage;

            ProgressDialogFragment progressDialog;
            // The progress dialog needs a FragmentActivity's fragment manager. For other contexts
            // it stays null, and every later step checks for that.
            if (context instanceof FragmentActivity) {
                progressDialog = new ProgressDialogFragment();
                progressDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "share");
            } else {
                progressDialog = null;
            }

            // Image sources are tried in the order bitmap, resource id, URL. An image holding only
            // a file path or a Uri reaches the last branch, which dismisses the dialog and sends
            // nothing.
            if (shareData.image.bitmap != null) {
                sendWithThumb(context, shareData, msg, api, progressDialog, () -> shareData.image.bitmap);
            } else if (shareData.image.resId != 0) {
                sendWithThumb(context, shareData, msg, api, progressDialog, () -> BitmapFactory.decodeResource(context.getResources(), shareData.image.resId));
            } else if (shareData.image.url != null) {
                sendWithImageUrl(context, shareData, msg, api, progressDialog, shareData.image.url);
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Package-private so WechatImageTarget can call it. The supplier runs on a background thread,
     * so decoding a resource happens off the UI thread. The dialog is dismissed and the request
     * sent back on the UI thread.
     */
    void sendWithThumb(Context context, ShareParams shareData, WXMediaMessage msg, IWXAPI api,
                       ProgressDialogFragment progressDialog, Supplier<Bitmap> bitmapSupplier) {
        BackgroundExecutor.execute(() -> {
            Bitmap bitmap = bitmapSupplier.get();
            msg.setThumbImage(bitmap);
            ThreadUtils2.runOnUiThread(() -> {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                sendMessage(msg, api, shareData);
            });
        });
    }

    private void sendWithImageUrl(Context context, ShareParams shareData, WXMediaMessage msg, IWXAPI api,
                             ProgressDialogFragment progressDialog, String imageUrl) {
        com.bumptech.glide.request.e options = new com.bumptech.glide.request.e().c(100);
        e_2.b(context)
                .a(imageUrl)
                .a(options)
                .a(new WechatImageTarget(this, context, shareData, msg, api, progressDialog));
    }

    /**
     * The transaction is "wx-share" followed by the current millisecond count. The listener is
     * registered under that key before sendReq, so the response can be matched to this share.
     */
    private void sendMessage(WXMediaMessage msg, IWXAPI api, ShareParams shareData) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "wx-share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        WXEntryActivity.addWechatListener(req.transaction, 1, "share", null, new WechatShareListener(this, shareData));
        api.sendReq(req);
    }

    /**
     * Unlike share, this does not register the app; it only checks that WeChat is installed and
     * supports the API.
     */
    @Override
    public boolean isAvailable() {
        IWXAPI api = WXAPIFactory.createWXAPI(AppGlobals.getContext(), "YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

}
