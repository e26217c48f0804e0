/*
 * Creates the presenter against the item view once and keeps a ViewBindings object that the
 * adapter refills before each bind. The bind methods write the fragment, page list, position and
 * extras into those bindings. ViewBindings answers injection lookups and hands out a
 * BindingAccessorProvider under the "provider" tag.
 */
package com.kwai.modules.middleware.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.kwai.modules.middleware.net.pagelist.PageList;
import com.kwai.modules.middleware.net.pagelist.PageListProvider;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.ObjectInjector;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: holder
 */
public class PresenterViewHolder
        extends PlacementRecyclerAdapter.SubscribableViewHolder {
    public final PresenterV2 presenter;
    public final ViewBindings bindings;

    public PresenterViewHolder(View itemView, PresenterV2 presenter) {
        super(itemView);
        this.presenter = presenter;
        // create runs once, here, before any bind.
        presenter.create(itemView);
        this.bindings = new ViewBindings();
    }

    void bindFragment(Fragment fragment) {
        bindings.fragment = fragment;
        if (fragment instanceof PageListProvider) {
            bindings.pageListProvider = ((PageListProvider) fragment).getPageList();
        }
    }

    void bindPageListProvider(PageListProvider pageListProvider) {
        // A null provider keeps any page list that bindFragment took from the fragment.
        if (pageListProvider == null) {
            return;
        }
        bindings.pageListProvider = pageListProvider.getPageList();
    }

    void bindAdapterPosition(int position) {
        bindings.adapterPosition = position;
    }

    void bindExtras(Map<String, Object> extras) {
        // Stores the adapter's map itself, so extras added later through putBindExtra are visible
        // here.
        bindings.extras = extras;
    }

    public static class ViewBindings implements ObjectInjector {
        int adapterPosition;
        public PageList<?, ?> pageListProvider;
        public Fragment fragment;
        public Map<String, Object> extras;

        @Override
        public Map<Class, Object> getObjectsByTag(String key) {
            Map<Class, Object> result = new HashMap<Class, Object>();
            // Only "provider" yields a provider; any other tag maps the class to null, and a null
            // key throws.
            if (key.equals("provider")) {
                result.put(ViewBindings.class, new BindingAccessorProvider());
            } else {
                result.put(ViewBindings.class, null);
            }
            return result;
        }
    }
}
