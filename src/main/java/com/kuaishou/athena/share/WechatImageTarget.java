/*
 * Carries a pending WeChat share across an image load. Given a BitmapDrawable, it resumes through
 * sendWithThumb, which reads the bitmap on a background thread and then sends. Any other Drawable
 * only closes the progress dialog, so nothing is sent and the share callback is not called.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.kwai.sun.hisense.util.widget.ProgressDialogFragment;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

class WechatImageTarget extends com.bumptech.glide.request.a.f<Drawable> {

    final BaseWechatShareChannel channel;
    final Context context;
    final ShareParams shareData;
    /**
     * The message already holds its title, description and webpage object; only the thumbnail is
     * still missing.
     */
    final WXMediaMessage message;
    final IWXAPI api;
    final ProgressDialogFragment progress;

    WechatImageTarget(BaseWechatShareChannel channel, Context context, ShareParams shareData,
                      WXMediaMessage message, IWXAPI api, ProgressDialogFragment progress) {
        this.channel = channel;
        this.context = context;
        this.shareData = shareData;
        this.message = message;
        this.api = api;
        this.progress = progress;
    }

    @Override
    public void a(Drawable resource, com.bumptech.glide.request.b.f<? super Drawable> transition) {
        if (resource instanceof BitmapDrawable) {
            channel.sendWithThumb(context, shareData, message, api, progress, DrawableBitmapProvider.of((BitmapDrawable) resource));
        } else {
            if (progress != null) {
                progress.dismiss();
            }
        }
    }
}
