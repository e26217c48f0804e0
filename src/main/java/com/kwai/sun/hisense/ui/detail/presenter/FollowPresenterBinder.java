/*
 * Injector that copies the FeedInfo from a shared context object into a FollowPresenter. It
 * declares no event keys, so allNames returns an empty set, and FeedInfo is its only type.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.smile.injection.core.binder.InjectionHelper;
import com.smile.injection.core.binder.Injector;

import java.util.HashSet;
import java.util.Set;

public final class FollowPresenterBinder implements Injector<FollowPresenter> {
    private final Set<String> eventKeys = new HashSet<>();

    private final Set<Class> dataClasses = new HashSet<>();

    public FollowPresenterBinder() {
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
    public final void inject(FollowPresenter target, Object object) {
        Object itemIdInfo = InjectionHelper.fetch(object, FeedInfo.class);
        // When no FeedInfo is found, feedInfo keeps whatever value it already had.
        if (itemIdInfo != null) {
            target.feedInfo = (FeedInfo) itemIdInfo;
        }
    }
}
