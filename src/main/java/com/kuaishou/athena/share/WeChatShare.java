/*
 * Sends share content to WeChat through its open SDK as a picture, webpage or text message, chosen
 * by the kind of share info. share first checks that WeChat is installed and that the app
 * registers, then dispatches. The picture and webpage paths turn a local path, an http url, a
 * numeric resource id or a default resource into image bytes and a thumbnail; http images load
 * asynchronously and the request is built inside the callback. Every path ends in sendRequest,
 * which stamps a unique transaction, applies the scene given to the constructor and registers a
 * result listener before the request goes out.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util8.AppContextHolder;

import com.selnovel.image.ImageLoader;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kuaishou.athena.share.model.FeedShareSucceedEvent;
import com.kwai.hisense.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.progress.FileUtil2;

import app.image.ImageLoadListener;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import app.share2.ShareLauncher;
import app.share2.ShareTarget;
import app.share2.ShareUtils;

import sharedefaults.ShareDefaults;

import app.bitmap2.BitmapUtils;
import app.bitmap2.ImageSaver;
import app.bitmap2.UrlChecks;

import com.velbeno.plugin.activity.login.LoginCallback;
import com.velbeno.plugin.activity.login.SsoResult;

public abstract class WeChatShare extends ShareTarget {
    /**
     * Copied into every request by sendRequest; subclasses choose it through the constructor.
     */
    public int scene;

    public WeChatShare(int scene) {
        this.scene = scene;
    }

    @Override
    public void share(Context context, final ShareInfo info) {
        // A fresh API handle is made for each share. The install check runs before registration,
        // so a missing WeChat app shows a toast and stops everything else.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }
        if (!api.registerApp("WX_APP_ID_PLACEHOLDER")) {
            ToastUtil.showToast("连接微信失败");
            return;
        }
        // With no share info, WeChat is simply launched by package name with no content, and only
        // after the install and registration checks pass.
        if (info == null) {
            ShareLauncher.launchShare(context, null, "com.tencent.mm");
            return;
        }

        // The type checks run in order and the first match wins; video types get a not-supported
        // toast, and an info that matches none of the four types is ignored without any feedback.
        if (info.isPicType()) {
            sharePicture(context, info, api);
        } else if (info.isVideoType()) {
            ToastUtil.showToast("不支持该类型分享");
        } else if (info.isWebType()) {
            shareWebpage(info, api);
        } else if (info.isTextType()) {
            shareText(info, api);
        }
    }

    @Override
    public boolean isInstalled() {
        // Uses the application context instead of a caller's, so it can be called without an
        // Activity.
        IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getApplication(), "WX_APP_ID_PLACEHOLDER");
        return api.isWXAppInstalled();
    }

    /**
     * info must be a PicShareInfo or the cast throws. A non-empty local image path on Android N
     * and later takes precedence over the url.
     */
    public final void sharePicture(Context context, ShareInfo info, final IWXAPI api) {
        final PicShareInfo picInfo = (PicShareInfo) info;
        final String url = picInfo.getImageUrl();
        String imagePath = picInfo.getImagePath();
        final WXMediaMessage message = new WXMediaMessage();
        // 本地图片先复制一份，再通过 Uri 授权给微信读取
        if (!TextUtils.isEmpty(imagePath) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            WXImageObject imageObject=new WXImageObject();
            // The original file is decoded only to build a thumbnail scaled with 100 by 100
            // bounds; the full image reaches WeChat through a copied file and a content Uri.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);

            Bitmap thumbBmp = BitmapUtils.scaleBitmap(bmp, 100, 100);
            message.thumbData = BitmapUtils.toPngBytes(thumbBmp);
            boolean isSuccess =false;
            // The copy gets a name built from the current millis, so repeated shares write
            // separate files.
            String destFileName = context.getExternalFilesDir(null)+"shareData" + System.currentTimeMillis()+".png";
            File dFile = new File(destFileName); // 要复制到的目标文件
            try {
                File cFile = new File(imagePath);//要复制的文件
                FileUtil2.copyFile(cFile,dFile);
                isSuccess =true;
            }  catch (IOException e) {
            }
            // If the copy fails, nothing is sent and a toast appears. The return runs either way,
            // so the url branches never run for an image path.
            if(isSuccess){
                Uri uri = ShareUtils.getFileUri(context,destFileName);
                // Read permission on this Uri is granted to the WeChat package so that its process
                // can open the copied file.
                context.grantUriPermission("com.tencent.mm",uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageObject.imagePath = uri.toString();
                message.mediaObject=imageObject;
                sendRequest(message, api,info);
            } else {
                ToastUtil.showToast("分享失败");
            }
            return;
        }
        // An http url is downloaded asynchronously; the first callback receives the bitmap and
        // sends it, and the second shows the unsupported-image toast.
        if (UrlChecks.isHttpUrl(url)) {
            ImageSaver.INSTANCE.loadAndSaveSimple(
                    url,
                    (Bitmap bitmap) -> sendBitmapMessage(message, api, info, bitmap),
                    () -> showImageUnsupported());
        } else if (UrlChecks.isLocalFile(url)) {
            WXImageObject imgObj = new WXImageObject();
            Bitmap bmp = BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
            Bitmap thumbBmp = BitmapUtils.scaleBitmap(bmp, 100, 100);
            message.thumbData = BitmapUtils.toPngBytes(thumbBmp);
            imgObj.imageData = BitmapUtils.compressToPng(bmp, false);
            message.mediaObject = imgObj;
            sendRequest(message, api, info);
        } else {
            // Any other url is treated as a drawable: a numeric string such as "123" is parsed as
            // resource id 123, and anything else falls back to the default share image.
            int resId;
            if (UrlChecks.isNumeric(url)) {
                resId = Integer.parseInt(url);
            } else {
                resId = ShareDefaults.DEFAULT_IMAGE_RES;
            }

            WXImageObject imgObj = new WXImageObject();

            Bitmap bmp = BitmapFactory.decodeResource(AppContextHolder.getApplication().getResources(), resId);
            // The same PNG bytes serve as both the thumbnail and the image data here, unlike the
            // other branches, which scale a separate thumbnail.
            message.thumbData = imgObj.imageData = BitmapUtils.compressToPng(bmp, false);
            message.mediaObject = imgObj;
            sendRequest(message, api, info);
        }
    }

    /**
     * Download callback for http pictures: it builds a scaled thumbnail and the full PNG data on
     * the shared message, then sends it. It returns null because the callback type expects Unit.
     */
    private Unit sendBitmapMessage(final WXMediaMessage message, final IWXAPI api, final ShareInfo info, Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject();
        Bitmap thumbBmp = BitmapUtils.scaleBitmap(bitmap, 100, 100);
        message.thumbData = BitmapUtils.toPngBytes(thumbBmp);
        imgObj.imageData = BitmapUtils.compressToPng(bitmap, false);
        message.mediaObject = imgObj;
        sendRequest(message, api, info);
        return null;
    }

    /**
     * Returns null in place of Unit so that it can serve as the image saver's failure callback.
     */
    public static Unit showImageUnsupported() {
        ToastUtil.showToast("不支持图片");
        return null;
    }

    /**
     * info must be a WebShareInfo. The page url, title and description are set before the
     * thumbnail is resolved, so each branch only adds thumbData and sends.
     */
    public final void shareWebpage(final ShareInfo info, final IWXAPI api) {
        final WebShareInfo webInfo = (WebShareInfo) info;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webInfo.getActionUrl();

        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = webInfo.getTitle();
        message.description = webInfo.getDescription();

        String url = webInfo.getImageUrl();
        if (UrlChecks.isHttpUrl(url)) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            // The image pipeline resizes the download toward 100 by 100, which is enough for a
            // thumbnail.
            builder.setResizeOptions(new ResizeOptions(100, 100));
            ImageLoader.load(builder.build(), new ImageLoadListener() {
                @Override
                public void onCompletedBitmap(@Nullable Bitmap bitmap) {
                    // A null bitmap ends the share with a toast and nothing is sent, which differs
                    // from the error callback.
                    if (bitmap != null) {
                        message.thumbData = BitmapUtils.compressToPng(bitmap, true);
                        sendShare(WeChatShare.this, message, api, info);
                    } else {
                        ToastUtil.showToast("不支持图片");
                    }
                }

                @Override
                public void onError(Exception e) {
                    // 缩略图加载失败时仍然分享，只是没有缩略图
                    sendShare(WeChatShare.this, message, api, info);
                }

            });
        } else if (UrlChecks.isLocalFile(url)) {
            Bitmap bitmap = BitmapUtils.decodeScaledFile(url.substring(7), 100, 100);
            if (bitmap != null) {
                message.thumbData = BitmapUtils.compressToPng(bitmap, true);
            }
            sendRequest(message, api, info);
        } else {
            int resId;
            if (UrlChecks.isNumeric(url)) {
                resId = Integer.parseInt(url);
            } else {
                resId = ShareDefaults.DEFAULT_IMAGE_RES;
            }

            Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.getApplication().getResources(), resId);
            Bitmap thumbBmp = BitmapUtils.scaleBitmap(bitmap, 100, 100);
            message.thumbData = BitmapUtils.compressToPng(thumbBmp, true);
            // Both bitmaps are recycled once their PNG bytes are in thumbData, because only the
            // bytes are sent; the checks skip nulls and bitmaps that are already recycled.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (thumbBmp != null && !thumbBmp.isRecycled()) {
                thumbBmp.recycle();
            }
            sendRequest(message, api, info);
        }
    }

    /**
     * info must be a TextShareInfo; its description is used both as the text body and as the
     * message description.
     */
    public final void shareText(final ShareInfo info, final IWXAPI api) {
        TextShareInfo textInfo = (TextShareInfo) info;


        WXTextObject textObj = new WXTextObject();
        textObj.text = textInfo.getDescription();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = textInfo.getDescription();
        sendRequest(msg, api, info);
    }

    /**
     * Every send path funnels through here. The transaction id is "wx-share" plus the current
     * millis, and the listener is registered under that id before sendReq, so the reply can be
     * tied back to this request.
     */
    public final void sendRequest(WXMediaMessage message, IWXAPI api, ShareInfo info) {
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "wx-share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        WXEntryActivity.addWechatListener(req.transaction, 1, "share", null, new LoginCallback() {
            @Override
            public void onAuthResult(int registerSuccess, String reqID, String TransactionID, SsoResult wxResult) {
                // A successful feed share posts a FeedShareSucceedEvent carrying the item_id extra
                // instead of showing a toast, and a missing item_id becomes the string "null". A
                // cancel shows a toast, and any other failure shows nothing.
                if (wxResult.success) {
                    if (info.isFeedType()) {
                        EventBus.getDefault().post(new FeedShareSucceedEvent(String.valueOf(info.extraInfo.get("item_id"))));
                    } else {
                        ToastUtil.showToast("分享成功");
                    }
                } else if (wxResult.cancelled) {
                    ToastUtil.showToast("分享已取消");
                }
            }
        });
        api.sendReq(req);
    }

    /**
     * Static bridge that the anonymous image listener uses to reach the instance's sendRequest.
     */
    public static void sendShare(final WeChatShare weChatShare, final WXMediaMessage message, final IWXAPI api, final ShareInfo info) {
        weChatShare.sendRequest(message, api, info);
    }
}
