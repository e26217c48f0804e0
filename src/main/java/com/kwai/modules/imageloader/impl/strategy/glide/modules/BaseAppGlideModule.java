/*
 * Configures Glide with manifest module parsing turned off and applies each ModuleInitializer a
 * subclass supplies through addModules, in list order. The list is built afresh on every
 * applyOptions call.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        applyModules(context, builder);
    }

    private void applyModules(Context context, GlideBuilder builder) {
        List<ModuleInitializer> initializers = new ArrayList<>();
        addModules(initializers);
        for (ModuleInitializer initializer : initializers) {
            initializer.applyOptions(context, builder);
        }
    }

    /**
     * Subclasses append initializers to the given list; the order they are added in is the order
     * they are applied in.
     */
    protected abstract void addModules(List<ModuleInitializer> builder);
}
