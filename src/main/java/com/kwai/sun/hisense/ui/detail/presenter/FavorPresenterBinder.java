/*
 * Injector that copies a behavior event subject and a FeedInfo from a shared context object into a
 * FavorPresenter's fields. The constructor registers one key name and one data type, which the two
 * accessors expose, and inject looks up each value by that key or type.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.smile.injection.core.binder.InjectionHelper;
import com.smile.injection.core.binder.Injector;

import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.Set;

public final class FavorPresenterBinder implements Injector<FavorPresenter> {
    private final Set<String> eventKeys = new HashSet<>();

    private final Set<Class> dataClasses = new HashSet<>();

    public FavorPresenterBinder() {
        eventKeys.add("DETAIL_BEHAVIOR_EVENT");

        dataClasses.add(FeedInfo.class);
    }

    @Override
    public final Set<String> allNames() {
        return eventKeys;
    }

    @Override
    public final Set<Class> allTypes() {
        return dataClasses;
    }

    @Override
    public final void inject(FavorPresenter target, Object object) {
        Object event = InjectionHelper.fetch(object, "DETAIL_BEHAVIOR_EVENT");
        // A missing entry leaves the presenter's existing field untouched instead of clearing it.
        if (event != null) {
            target.behaviorSubject = (PublishSubject) event;
        }
        Object itemIdInfo = InjectionHelper.fetch(object, FeedInfo.class);
        if (itemIdInfo != null) {
            target.feedInfo = (FeedInfo) itemIdInfo;
        }
    }
}
