/*
 * Registers the album holder presenter and its nested preview presenter with the injector
 * registry, each with the argument 0.
 */
package com.kwai.module.component.gallery;

import com.kwai.module.component.media.gallery.AlbumHolderPresenter;
import com.smile.gifshow.annotation.inject.registry.InjectorRegistry;

public final class CheckerRegister {
    public static final void init() {
        InjectorRegistry.register(AlbumHolderPresenter.class, 0);
        InjectorRegistry.register(AlbumHolderPresenter.AlbumPreviewPresenter.class, 0);
    }
}
