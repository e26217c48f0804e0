/*
 * Turns an ArrayList of VideoItem into a DiscoveryVideoListModel passed to q.just, serving as an
 * RxJava Function whose untyped apply hands off to the typed mapping.
 */
package com.kwai.sun.hisense.ui.feed.discovery;

import com.kwai.sun.hisense.ui.feed.model.BaseVideoListModel;
import com.kwai.sun.hisense.ui.feed.model.DiscoveryVideoListModel;
import com.kwai.sun.hisense.ui.feed.model.VideoItem;

import io.reactivex.functions.Function;
import io.reactivex.q;

import java.util.ArrayList;

class DiscoveryListMapper implements Function {

    final DiscoveryFragment fragment;

    DiscoveryListMapper(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The model keeps a reference to the given list, not a copy, so later changes to videoItems
     * show through model.list.
     */
    public q<? extends BaseVideoListModel> mapToModel(ArrayList<VideoItem> videoItems) throws Exception {
        final DiscoveryVideoListModel model = new DiscoveryVideoListModel();
        model.list = videoItems;
        return q.just(model);
    }

    @Override
    public Object apply(Object object) throws Exception {
        // A non-ArrayList input fails here with ClassCastException, while null passes the cast and
        // becomes a null model.list.
        return mapToModel((ArrayList<VideoItem>) object);
    }
}
