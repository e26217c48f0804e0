/*
 * Shares a ShareRequest to WeChat in the scene chosen by each subclass. share first checks that
 * WeChat is installed, supports the API and accepts registration. It then builds a WXMediaMessage:
 * text or a webpage when there is no image, and a webpage with a thumbnail otherwise. The
 * thumbnail comes from a bitmap, a decoded resource or a URL loaded through Glide, while a loading
 * dialog may show. sendToWeChat registers a WeChatLoginCallback under a per-send transaction id
 * and then sends.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kwai.async.AsyncExecutor;
import com.kwai.hisense.wxapi.WXEntryActivity;
import com.kwai.sun.hisense.util.AppConfig;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.widget.ProgressDialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.kwai.middleware.skywalker.function.Supplier;
import com.velbeno.utility.UiThreadUtils;

abstract class WeChatChannel extends ShareChannel {

    /**
     * WeChat target scene copied into every request; it is set once by the subclass constructor.
     */
    int scene;

    protected WeChatChannel(int scene) {
        this.scene = scene;
    }

    // Sets the thumbnail off the main thread, then sends on the main thread.
    void shareWithThumb(Context context, ShareRequest request,
                        WXMediaMessage message, IWXAPI api,
                        ProgressDialogFragment loadingDialog,
                        Supplier<Bitmap> thumb) {
        AsyncExecutor.execute(() -> {
            message.setThumbImage(thumb.get());
            UiThreadUtils.runOnUiThread(() -> {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                sendToWeChat(message, api, request);
            });
        });
    }

    private void shareWithImageUrl(Context context, ShareRequest request,
                                   WXMediaMessage message, IWXAPI api,
                                   ProgressDialogFragment loadingDialog,
                                   String imageUrl) {
        RequestOptions options = new RequestOptions().c(100);
        // Glide loads the URL asynchronously and hands the result to WeChatImageTarget, which is
        // given the message, api and dialog.
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(new WeChatImageTarget(this, context, request, message, api, loadingDialog));
    }

    private void sendToWeChat(WXMediaMessage message, IWXAPI api, ShareRequest request) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction unique per send. The same string keys the listener
        // below, so WeChat's reply reaches this request's callback.
        req.transaction = "wx-share"+System.currentTimeMillis();
        req.message = message;
        req.scene = this.scene;

        // The listener is added before sendReq so that it is already in place when the response
        // arrives.
        WXEntryActivity.addWechatListener(req.transaction, 1, "share", null, new WeChatLoginCallback(this, request));
        api.sendReq(req);
    }

    @Override
    public void share(Context context, ShareRequest request) {
        // A fresh API handle is created on each share. Each check below shows a toast and stops on
        // failure.
        final IWXAPI api = WXAPIFactory.createWXAPI(AppConfig.getAppContext(), "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("未安装微信");
            return;
        }
        if (!api.isWXAppSupportAPI()) {
            ToastUtils.show("不支持此微信版本");
            return;
        }
        if (!api.registerApp("YOUR_WECHAT_APP_ID")) {
            ToastUtils.show("连接微信失败");
            return;
        }
        if (request.image == null) {
            WXMediaMessage message = new WXMediaMessage();

            // Without an image, a non-empty target URL becomes a webpage message; otherwise the
            // summary is sent as plain text.
            if (!TextUtils.isEmpty(request.content.url)) {
                WXWebpageObject object = new WXWebpageObject();
                object.webpageUrl = request.content.url;
                message.mediaObject = object;
            } else {
                WXTextObject object = new WXTextObject();
                object.text = request.content.summary;
                message.mediaObject = object;
            }
            message.title = request.content.title;
            message.description = request.content.summary;

            sendToWeChat(message, api, request);
        } else {
            // With an image, the message is always a webpage whose thumbnail is filled in below.
            WXWebpageObject object = new WXWebpageObject();
            object.webpageUrl = request.content.url;
            WXMediaMessage message = new WXMediaMessage();
            message.title = request.content.title;
            message.description = request.content.summary;
            message.mediaObject = object;

            ProgressDialogFragment loadingDialog = null;
            // The dialog needs a FragmentManager, so other contexts share without one, and each
            // later step checks it for null.
            if (context instanceof FragmentActivity) {
                loadingDialog = new ProgressDialogFragment();
                loadingDialog.show((((FragmentActivity) context).getSupportFragmentManager()), "share");
            }
            // Sources are tried in the order bitmap, resource id, URL. A request holding both a
            // bitmap and an imageUrl uses the bitmap.
            if (request.image.bitmap != null) {
                shareWithThumb(context, request, message, api, loadingDialog, () -> request.image.bitmap);
            } else if (request.image.resId != 0) {
                shareWithThumb(context, request, message, api, loadingDialog, ()-> BitmapFactory.decodeResource(context.getResources(), request.image.resId));
            } else if (request.image.url != null) {
                shareWithImageUrl(context, request, message, api, loadingDialog, request.image.url);
            } else if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public boolean isAvailable() {
        // Availability needs only installation and API support, not registration.
        IWXAPI api = WXAPIFactory.createWXAPI(AppConfig.getAppContext(), "YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }
}
