/*
 * Does for AlbumHolderPresenter.AlbumPreviewPresenter what the outer presenter's injector does for
 * the outer presenter. inject sets the preview presenter's media from the provider's QMedia and
 * reset sets it to null. The name set and the type set are created on the first call and then
 * reused.
 */
package com.kwai.module.component.media.gallery;

import com.kwai.module.component.media.model.QMedia;
import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.InjectUtils;

import java.util.HashSet;
import java.util.Set;

public final class AlbumPreviewPresenterInjector implements Injector<AlbumHolderPresenter.AlbumPreviewPresenter>{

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
    public final void inject(AlbumHolderPresenter.AlbumPreviewPresenter inject, Object provider) {
        // Media is replaced only when the provider has a QMedia entry; a null entry raises
        // IllegalArgumentException instead of clearing the field.
        if(InjectUtils.contains(provider,QMedia.class)) {
            QMedia queryMedia = InjectUtils.get(provider,QMedia.class);
            if(queryMedia == null) {
                throw new IllegalArgumentException("media 不能为空");
            }
            inject.media = queryMedia;
        }
    }

    @Override
    public final void reset(AlbumHolderPresenter.AlbumPreviewPresenter inject) {
            inject.media = null;
    }

    private void namesInit() {
        // Stays empty, so no value is looked up by name.
        mInjectNames = new HashSet<>();
    }

    private void typesInit() {
        mInjectTypes = new HashSet<>();
        mInjectTypes.add(QMedia.class);
    }
}
