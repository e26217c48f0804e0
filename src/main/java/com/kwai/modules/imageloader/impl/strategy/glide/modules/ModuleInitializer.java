/*
 * A Glide setup step that BaseAppGlideModule runs against the GlideBuilder.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public interface ModuleInitializer {

    void applyOptions(Context context, GlideBuilder builder);
}
