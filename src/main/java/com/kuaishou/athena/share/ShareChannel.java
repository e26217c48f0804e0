/*
 * Base class for share targets that send content through QQShareActivity. share() looks at the
 * ShareInfo type and picks shareWeb, sharePic or shareText. Each of these fills a Bundle with
 * req_type, cflag, text fields, an image and appName. startShare then lets the subclass adjust the
 * bundle in prepareBundle, and launches QQShareActivity with getShareType() as the type.
 * handleShareResult turns the returned result code into a feed event or a toast. Picture shares
 * from http URLs first download the image, so their launch happens later, from a callback.
 */
package com.kuaishou.athena.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import kotlin.Unit;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kuaishou.athena.share.model.FeedShareSucceedEvent;
import com.kwai.module.component.common.utils.AppUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import app.share2.ShareLauncher;
import app.share2.ShareTarget;
import app.share2.ShareUtils;

import app.bitmap2.BitmapUtils;
import app.bitmap2.CachePaths;
import app.bitmap2.ImageSaver;
import app.bitmap2.UrlChecks;

import app.util8.AppContextHolder;

import com.kwai.sun.hisense.R;

public abstract class ShareChannel extends ShareTarget {

    /**
     * Written into every outgoing bundle under "appName".
     */
    public String appName = "回森";

    @Override
    public boolean isInstalled() {
        // A PatchProxy value other than the PatchProxyResult.class sentinel is returned as the
        // answer. Otherwise, every subclass that does not override this method checks for the
        // com.tencent.mobileqq package.
        Object patchProxyResult = PatchProxy.apply(null, this, ShareChannel.class, "6");
        if (patchProxyResult != PatchProxyResult.class) {
            return ((Boolean) patchProxyResult).booleanValue();
        }
        return ShareUtils.isAppInstalled(AppContextHolder.getAppContext(), "com.tencent.mobileqq");
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED have an effect; any other code is ignored. On success,
     * feed shares post FeedShareSucceedEvent with the item id as text (a missing id gives "null"),
     * and all other shares show a success toast.
     */
    public static void handleShareResult(ShareInfo info, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (info.isFeedType()) {
                EventBus.getDefault().post(new FeedShareSucceedEvent(String.valueOf(info.extraInfo.get(ShareInfo.EXTRA_ITEM_ID))));
            } else {
                ToastUtil.showToast("分享成功");
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            ToastUtil.showToast("分享已取消");
        }
    }

    /**
     * Called on the finished bundle just before launch, so a subclass can add or change keys.
     */
    public abstract void prepareBundle(Context context, Bundle outParams);

    public abstract int getShareType();

    @Override
    public void share(Context context, ShareInfo info) {
        if (PatchProxy.applyVoidTwoRefs(context, info, this, ShareChannel.class, "1")) {
            return;
        }
        // With no info, the share is handed to ShareLauncher for the QQ package with no content.
        if (info == null) {
            ShareLauncher.launchShare(context, null, "com.tencent.mobileqq");
        } else {
            if (info.isWebType()) {
                shareWeb(context, info);
            } else if (info.isPicType()) {
                sharePic(context, info);
            } else if (info.isVideoType()) {
                // VIDEO only gets a toast. FEED and KTV_ROOM match no branch and do nothing.
                ToastUtil.showToast("不支持该类型分享");
            }else if (info.isTextType()) {
                shareText(context, info);
            }
        }
    }

    public void startShare(Context context, Bundle bundle, ShareInfo info) {
        if (PatchProxy.applyVoidThreeRefs(context, bundle, info, this, ShareChannel.class, "5")) {
            return;
        }
        // prepareBundle must run before the intent is built, because buildShareIntent puts this
        // same bundle into the intent.
        prepareBundle(context, bundle);
        AppUtil.startActivityCallback(context, QQShareActivity.buildShareIntent(context, getShareType(), bundle), (i, data) -> {
            handleShareResult(info, i, data);
        });
    }

    public final void shareWeb(Context context, ShareInfo info) {
        if (PatchProxy.applyVoidTwoRefs(context, info, this, ShareChannel.class, "4")) {
            return;
        }
        Bundle bundle = new Bundle();
        // The cast needs a WebShareInfo; share() calls this method only for WEB-type info.
        WebShareInfo webInfo = (WebShareInfo) info;
        bundle.putInt("req_type", 1);
        bundle.putInt("cflag", 0);
        bundle.putString("title", webInfo.getTitle());
        bundle.putString("targetUrl", webInfo.getActionUrl());
        bundle.putString("summary", webInfo.getDescription());
        String imageUrl = webInfo.getImageUrl();
        if (UrlChecks.isLocalFile(imageUrl)) {
            bundle.putString("imageUrl", imageUrl.substring("file://".length()));
        } else if (UrlChecks.isHttpUrl(imageUrl)) {
            bundle.putString("imageUrl", imageUrl);
        } else {
            // Any other value is read as a drawable id if it is numeric, and otherwise falls back
            // to the default logo. The bitmap is written as PNG to the shared cache file qq.png,
            // which each such share overwrites. It is recycled only after the save, and the path
            // goes into the bundle.
            int resid = UrlChecks.isNumeric(imageUrl) ? Integer.parseInt(imageUrl) : R.drawable.tablist_logo;
            Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.getAppContext().getResources(), resid);
            BitmapUtils.saveBitmap(bitmap, new File(CachePaths.CACHE_DIR + "qq.png"), Bitmap.CompressFormat.PNG);
            bitmap.recycle();
            bundle.putString("imageUrl", CachePaths.CACHE_DIR + "qq.png");
        }
        bundle.putString("appName", appName);
        startShare(context, bundle, info);
    }

    public final void sharePic(Context context, ShareInfo info) {
        if (PatchProxy.applyVoidTwoRefs(context, info, this, ShareChannel.class, "2")) {
            return;
        }
        Bundle bundle = new Bundle();
        PicShareInfo picInfo = (PicShareInfo) info;
        // req_type 5 makes QQShareActivity use shareToQQ even when the channel asks for Qzone.
        bundle.putInt("req_type", 5);
        bundle.putInt("cflag", 0);
        bundle.putString("title", "大图分享");
        String imageUrl = picInfo.getImageUrl();
        if (UrlChecks.isHttpUrl(imageUrl)) {
            // The download runs first, and startShare is called later from shareLocalImage with
            // the saved file path. If loading fails, unsupportedImageResult shows a toast and
            // nothing is launched.
            ImageSaver.INSTANCE.loadAndSave(imageUrl, (bitmap, file) -> {
                shareLocalImage(bundle, context, info, bitmap, file);
                return null;
            }, () -> unsupportedImageResult());
        } else if (UrlChecks.isLocalFile(imageUrl)) {
            bundle.putString("imageLocalUrl", imageUrl);
            bundle.putString("appName", appName);
            startShare(context, bundle, info);
        } else {
            int resid = UrlChecks.isNumeric(imageUrl) ? Integer.parseInt(imageUrl) : R.drawable.tablist_logo;
            Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.getAppContext().getResources(), resid);
            BitmapUtils.saveBitmap(bitmap, new File(CachePaths.CACHE_DIR + "qq.png"), Bitmap.CompressFormat.PNG);
            bitmap.recycle();
            bundle.putString("imageLocalUrl", CachePaths.CACHE_DIR + "qq.png");
            bundle.putString("appName", appName);
            startShare(context, bundle, info);
        }
    }

    /**
     * Only the saved file path is used; the bitmap argument is ignored.
     */
    private Unit shareLocalImage(Bundle bundle, Context context, ShareInfo info, Bitmap bm, String file) {
        bundle.putString("imageLocalUrl", file);
        bundle.putString("appName", appName);
        startShare(context, bundle, info);
        return null;
    }

    public static Unit unsupportedImageResult() {
        ToastUtil.showToast("不支持图片");
        return null;
    }

    public final void shareText(Context context, ShareInfo info) {
        if (PatchProxy.applyVoidTwoRefs(context, info, this, ShareChannel.class, "3")) {
            return;
        }
        Bundle bundle = new Bundle();
        // Text shares carry only a summary and appName, with no title or image.
        TextShareInfo sInfo = (TextShareInfo) info;
        bundle.putInt("req_type", 1);
        bundle.putInt("cflag", 0);
        bundle.putString("summary", sInfo.getDescription());
        bundle.putString("appName", appName);
        startShare(context, bundle, info);
    }
}
