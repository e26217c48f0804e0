/*
 * Supplies four built-in initializers, cache, network, decode and log, then any extra initializers
 * held in a static list, and can delegate to one static Extension. When an Extension is set, it
 * decides manifest parsing, and its options and components are applied last, after the base
 * module's.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.builtin.GlideCacheModule;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.builtin.GlideDecodeModule;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.builtin.GlideLogModule;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.builtin.GlideNetworkModule;

import java.util.ArrayList;
import java.util.List;

public class DefaultAppGlideModule extends BaseAppGlideModule {

    /**
     * Extra initializers added after the four built-in ones. The list is static, so every instance
     * shares it.
     */
    private static List<ModuleInitializer> sExtensions = new ArrayList<>();

    /**
     * When null, the defaults hold: manifest parsing is off and no further options or components
     * are applied.
     */
    private static Extension sExtension = null;

    @Override
    public boolean isManifestParsingEnabled() {
        return sExtension != null ? sExtension.isManifestParsingEnabled()
                : super.isManifestParsingEnabled();
    }

    @Override public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        if (sExtension != null) {
            sExtension.applyOptions(context, builder);
        }
    }

    @Override public void registerComponents(Context context, Glide glide,
                                             Registry registry) {
        super.registerComponents(context, glide, registry);

        if (sExtension != null) {
            sExtension.registerComponents(context, glide, registry);
        }
    }

    @Override
    protected void addModules(List<ModuleInitializer> builder) {
        builder.add(new GlideCacheModule());
        builder.add(new GlideNetworkModule());
        builder.add(new GlideDecodeModule());
        builder.add(new GlideLogModule());
        // Built-in modules are added first, so the extras run after them and see a builder those
        // modules have already set up.
        if (!sExtensions.isEmpty()) {
            builder.addAll(sExtensions);
        }
    }

    public interface Extension {

        boolean isManifestParsingEnabled();

        void applyOptions(Context context, GlideBuilder builder);

        void registerComponents(Context context, Glide glide, Registry registry);
    }
}
