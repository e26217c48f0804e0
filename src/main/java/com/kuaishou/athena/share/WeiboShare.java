/*
 * Shares pictures, webpages and text to Weibo by packing a WeiboMultiMessage and handing it, as
 * bundle extras, to a proxy activity that reports a result code back. The constructor registers
 * the app with the Weibo SDK once per instance, and share picks a path from the info's type. The
 * picture and webpage paths resolve an image from an http url, a local file or a drawable
 * resource, loading http images asynchronously. Each path ends in sendMessage, whose callback
 * routes the proxy's result through onShareResult. Sending uses the context passed to the
 * constructor, not the one passed to share.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util8.AppContextHolder;

import tracking.AppInstallChecker;

import com.selnovel.image.ImageLoader;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kuaishou.athena.share.model.FeedShareSucceedEvent;
import com.kwai.module.component.common.utils.AppUtil;
import com.kwai.sun.hisense.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

import app.image.ImageLoadListener;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import app.share2.ShareTarget;

import sharedefaults.ShareDefaults;

import app.bitmap2.BitmapUtils;
import app.bitmap2.ImageSaver;
import app.bitmap2.UrlChecks;

public class WeiboShare extends ShareTarget {
    /**
     * Public and mutable, so reassigning it changes which context later sends and install checks
     * use.
     */
    public Context context;

    /**
     * The API handle is a local variable and is dropped after registration; only the
     * registration's side effect remains.
     */
    public WeiboShare(@NonNull Context context) {
        this.context = context;

        // 创建微博分享接口实例
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "WEIBO_APP_KEY_PLACEHOLDER");
        // 注册第三方应用到微博客户端中
        mWeiboShareAPI.registerApp();
    }

    /**
     * This method and the next two static bridges let the anonymous image listener in shareWebpage
     * call toImageObject, read context and call sendMessage on the given instance.
     */
    public static ImageObject createImageObject(WeiboShare weiboShare, Bitmap bitmap) {
        return weiboShare.toImageObject(bitmap);
    }

    public static Context getContext(WeiboShare weiboShare) {
        return weiboShare.context;
    }

    public static void sendShareMessage(WeiboShare weiboShare, Context context, WeiboMultiMessage weiboMessage, ShareInfo info) {
        weiboShare.sendMessage(context, weiboMessage, info);
    }

    @Override
    public int getIconRes() {
        // -1 means no icon override was set, so the Weibo drawable is used.
        return iconRes != -1 ? iconRes : R.drawable.icon_share_button_weibo;
    }

    @Override
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public void share(Context context, ShareInfo info) {
        // A null info is ignored without feedback; video gets a toast, and an info that matches no
        // type does nothing.
        if (info != null) {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            if (info.isPicType()) {
                sharePicture(info, weiboMessage);
            } else if (info.isVideoType()) {
                ToastUtil.showToast("不支持该类型分享");
            } else if (info.isWebType()) {
                shareWebpage(info, weiboMessage);
            } else if (info.isTextType()) {
                shareText(info, weiboMessage);
            }
        }
    }

    @Override
    public boolean isInstalled() {
        // Reports the app as installed when any one of six packages is present; the checks stop at
        // the first match.
        return AppInstallChecker.isPackageInstalled(context, "com.sina.weibo") ||
                AppInstallChecker.isPackageInstalled(context, "com.sina.weibotab") ||
                AppInstallChecker.isPackageInstalled(context, "com.sina.weibog3") ||
                AppInstallChecker.isPackageInstalled(context, "com.eico.weico") ||
                AppInstallChecker.isPackageInstalled(context, "me.imid.fuubo") ||
                AppInstallChecker.isPackageInstalled(context, "org.qii.weiciyuan");
    }

    @Override
    public String getChannel() {
        return this.getPlatformId();
    }

    @Override
    public String getPlatformId() {
        return "weibo";
    }

    @Override
    public String getLabel(Context context) {
        return "微博";
    }

    /**
     * info must be a PicShareInfo. Http urls load asynchronously, while local files and resources
     * are decoded on the calling thread and sent straight away.
     */
    public final void sharePicture(ShareInfo info, WeiboMultiMessage weiboMessage) {
        final PicShareInfo picInfo = (PicShareInfo) info;
        final ImageObject imageObject = new ImageObject();

        String url = picInfo.getImageUrl();
        if (UrlChecks.isHttpUrl(url)) {
            ImageSaver.INSTANCE.loadAndSaveSimple(
                    url,
                    (Bitmap bitmap) -> sendImageMessage(imageObject, weiboMessage, info, bitmap),
                    () -> showImageUnsupported());
        } else if (UrlChecks.isLocalFile(url)) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
                if (bitmap == null) {
                    ToastUtil.showToast("图片下载失败，请重试");
                    return;
                }
                imageObject.setImageObject(bitmap);
                weiboMessage.imageObject = imageObject;
                sendMessage(context, weiboMessage, info);
            } catch (Exception e) {
                ToastUtil.showToast("图片下载失败，请重试");
            }
        } else {
            // Urls that are neither http nor a local file name a drawable: a numeric string is
            // parsed as the resource id, and anything else falls back to the default share image.
            int resId;
            if (UrlChecks.isNumeric(url)) {
                resId = Integer.parseInt(url);
            } else {
                resId = ShareDefaults.DEFAULT_IMAGE_RES;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.getApplication().getResources(), resId);
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;
            sendMessage(context, weiboMessage, info);
        }
    }

    /**
     * Download callback for http pictures; it returns null because the Kotlin callback type
     * expects Unit.
     */
    private Unit sendImageMessage(final ImageObject imageObject, final WeiboMultiMessage weiboMessage, final ShareInfo info, Bitmap bitmap) {
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
        sendMessage(context, weiboMessage, info);
        return null;
    }

    public static Unit showImageUnsupported() {
        ToastUtil.showToast("不支持图片");
        return null;
    }

    /**
     * Wraps a bitmap in a new ImageObject for use as the message's picture.
     */
    public final ImageObject toImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * info must be a TextShareInfo; its description fills both the description and the text, and a
     * fresh GUID identifies the object.
     */
    public final void shareText(ShareInfo info, WeiboMultiMessage weiboMessage) {
        TextShareInfo textInfo = (TextShareInfo) info;

        TextObject textObj = new TextObject();
        // 用 GUID 唯一标识
        textObj.identify = Utility.generateGUID();
        textObj.description = textInfo.getDescription();
        textObj.text = textInfo.getDescription();

        // 初始化从第三方到微博的消息请求
        weiboMessage.mediaObject = textObj;

        sendMessage(context, weiboMessage, info);
    }

    /**
     * info must be a WebShareInfo. Every branch that sends attaches the webpage as mediaObject
     * plus an ImageObject built from the same image, so Weibo receives both a link card and a
     * picture.
     */
    public final void shareWebpage(ShareInfo info, WeiboMultiMessage weiboMessage) {
        final WebShareInfo webInfo = (WebShareInfo) info;

        final WebpageObject webpage = new WebpageObject();
        // 用 GUID 唯一标识
        webpage.identify = Utility.generateGUID();

        webpage.title = webInfo.getTitle();
        webpage.description = webInfo.getDescription();
        webpage.actionUrl = webInfo.getActionUrl();

        String url = webInfo.getImageUrl();
        if (UrlChecks.isHttpUrl(url)) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            // The download is capped at 720 by 960, so the full image can go out as the picture
            // while an 80 by 80 thumbnail is scaled from it for the card.
            builder.setResizeOptions(new ResizeOptions(720, 960));
            ImageLoader.load(builder.build(), new ImageLoadListener() {
                @Override
                public void onCompletedBitmap(@Nullable Bitmap bitmap) {
                    // A null bitmap shows a toast and sends nothing.
                    if (bitmap != null) {
                        Bitmap thumbBmp = BitmapUtils.scaleBitmap(bitmap, 80, 80);
                        webpage.setThumbImage(thumbBmp);
                        weiboMessage.mediaObject = webpage; // 初始化从第三方到微博的消息请求
                        weiboMessage.imageObject = createImageObject(WeiboShare.this, bitmap);
                        WeiboShare weiboShare = WeiboShare.this;
                        sendShareMessage(weiboShare, getContext(weiboShare), weiboMessage, info);
                    } else {
                        ToastUtil.showToast("不支持图片");
                    }
                }

            });
        } else if (UrlChecks.isNumeric(webInfo.getImageUrl())) {
            int resId = Integer.parseInt(url);
            Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.getApplication().getResources(), resId);
            Bitmap thumbBmp = BitmapUtils.scaleBitmap(bitmap, 100, 100);
            webpage.setThumbImage(thumbBmp);
            weiboMessage.mediaObject = webpage; // 初始化从第三方到微博的消息请求
            weiboMessage.imageObject = toImageObject(bitmap);
            bitmap.recycle();
            sendMessage(context, weiboMessage, info);
        } else if (UrlChecks.isLocalFile(url)) {
            Bitmap bitmap = BitmapUtils.decodeScaledFile(url.substring(7), 100, 100);
            webpage.setThumbImage(bitmap);
            weiboMessage.mediaObject = webpage; // 初始化从第三方到微博的消息请求
            weiboMessage.imageObject = toImageObject(bitmap);
            sendMessage(context, weiboMessage, info);
        } else {
            // Any remaining url is treated as a plain file path, decoded at thumbnail size and
            // used for both the thumbnail and the picture.
            Bitmap bitmap = BitmapUtils.decodeScaledFile(url, 100, 100);
            webpage.setThumbImage(bitmap);
            weiboMessage.mediaObject = webpage; // 初始化从第三方到微博的消息请求
            weiboMessage.imageObject = toImageObject(bitmap);
            sendMessage(context, weiboMessage, info);
        }
    }

    /**
     * Serializes the multi-message into bundle extras for the proxy activity and registers
     * onShareResult as the callback for its result.
     */
    public final void sendMessage(Context context, WeiboMultiMessage weiboMessage, ShareInfo info) {
        Intent intent = new Intent(context, WeiboShareProxyActivity.class);
        intent.putExtras(weiboMessage.toBundle(new Bundle()));
        AppUtil.startActivityCallback(context, intent, (result, data) -> onShareResult(info, result, data));
    }

    public static void onShareResult(ShareInfo info, int result, Intent data) {
        // Code 0 counts as success, 1 as cancel and 2 as failure. Other codes are ignored.
        switch (result) {
            case 0:
                // A successful feed share posts a FeedShareSucceedEvent carrying the item_id
                // extra, and a missing item_id becomes the string "null"; any other success shows
                // a toast instead.
                if (info.isFeedType()) {
                    EventBus.getDefault().post(new FeedShareSucceedEvent(String.valueOf(info.extraInfo.get("item_id"))));
                } else {
                    ToastUtil.showToast("分享成功");
                }
                break;

            case 1:
                ToastUtil.showToast("分享取消");
                break;

            case 2:
                ToastUtil.showToast("分享失败");
                break;
        }
    }
}
