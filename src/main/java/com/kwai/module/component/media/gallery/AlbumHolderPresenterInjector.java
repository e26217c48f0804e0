/*
 * Fills and clears the media field of AlbumHolderPresenter from a provider. inject copies the
 * provider's QMedia into the presenter and reset clears it. The name set and the type set are each
 * built on first request and then reused.
 */
package com.kwai.module.component.media.gallery;

import com.kwai.module.component.media.model.QMedia;
import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.InjectUtils;

import java.util.HashSet;
import java.util.Set;

public final class AlbumHolderPresenterInjector implements Injector<AlbumHolderPresenter>{

    private Set<String> mInjectNames;
    private Set<Class> mInjectTypes;

    @Override
    public final Set<String> allNames() {
        if( mInjectNames == null ) {
            namesInit();
        }
        return mInjectNames;
    }

    @Override
    public final Set<Class> allTypes() {
        if( mInjectTypes == null ) {
            typesInit();
        }
        return mInjectTypes;
    }

    @Override
    public final void inject(AlbumHolderPresenter inject, Object provider) {
        // A provider without a QMedia leaves media unchanged, while one that holds a null QMedia
        // throws IllegalArgumentException.
        if(InjectUtils.contains(provider,QMedia.class)) {
            QMedia queryMedia = InjectUtils.get(provider,QMedia.class);
            if(queryMedia == null) {
                throw new IllegalArgumentException("media 不能为空");
            }
            inject.media = queryMedia;
        }
    }

    @Override
    public final void reset(AlbumHolderPresenter inject) {
            inject.media = null;
    }

    private void namesInit() {
        mInjectNames = new HashSet<>();
    }

    private void typesInit() {
        mInjectTypes = new HashSet<>();
        // QMedia is the only injected type, and no names are declared.
        mInjectTypes.add(QMedia.class);
    }
}
