/*
 * Glide app module that adds a cache named imgCache with a size argument of 100 * 1024 * 1024,
 * which is 104857600. It also sets default request options that prefer RGB_565 decoding, which
 * uses two bytes per pixel where ARGB_8888 uses four.
 */
package com.kwai.sun.hisense.ui.launcher;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.a.k;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class HisenseAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        //设置图片缓存
        builder.a(new k(context, "imgCache", 100 * 1024 * 1024));
        //设置图片质量
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }

    /**
     * Adds no components of its own; only the superclass registration runs.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }

    /**
     * Returning false stops Glide from loading modules declared in AndroidManifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
