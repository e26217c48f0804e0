/*
 * Hands an image loaded as a Drawable to WeiboShareChannel's three-argument share. Only a
 * BitmapDrawable is passed on, as its bitmap. Any other Drawable type leads to no share and no
 * callback.
 */
package com.kuaishou.athena.share;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

class ShareImageTarget extends com.bumptech.glide.request.a.f<Drawable> {

    final WeiboShareChannel channel;
    final Context context;
    final ShareParams shareData;

    ShareImageTarget(WeiboShareChannel channel, Context context, ShareParams shareData) {
        this.channel = channel;
        this.context = context;
        this.shareData = shareData;
    }

    @Override
    public void a(Drawable resource, com.bumptech.glide.request.b.f<? super Drawable> transition) {
        if (resource instanceof BitmapDrawable) {
            channel.share(context, shareData, ((BitmapDrawable) resource).getBitmap());
        }
    }
}
