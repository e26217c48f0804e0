/*
 * Maps this module's three data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a small local constant. The root view's tag must then match
 * that layout's expected tag before the binding is built, and layouts not in the table give null.
 * getLayoutId and convertBrIdToString are reverse lookups by tag and by property id, and
 * collectDependencies names the mappers of the modules this one depends on.
 */
package com.kwai.module.component.media.gallery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.kwai.module.component.media.gallery.databinding.FrgDefaultPhotoPreviewBindingImpl;
import com.kwai.module.component.media.gallery.databinding.ItemViewAlbumDirBindingImpl;
import com.kwai.module.component.media.gallery.databinding.ItemViewPhotoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
     * the > 0 checks treat as an unknown layout.
     */
    private static final int LAYOUT_FRGDEFAULTPHOTOPREVIEW = 1;
    private static final int LAYOUT_ITEMVIEWALBUMDIR = 2;
    private static final int LAYOUT_ITEMVIEWPHOTO = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.kwai.module.component.media.gallery.R.layout.frg_default_photo_preview, LAYOUT_FRGDEFAULTPHOTOPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_album_dir, LAYOUT_ITEMVIEWALBUMDIR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_photo, LAYOUT_ITEMVIEWPHOTO);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the three listed layouts reach the tag check; any other id falls through to null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout without a tag is an error, since the tag is what is matched
                // below.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRGDEFAULTPHOTOPREVIEW: {
                    // The tag must be the exact string for that layout. For example, a view tagged
                    // "layout/item_view_photo_0" under item_view_photo gets
                    // ItemViewPhotoBindingImpl, and any other tag throws.
                    if ("layout/frg_default_photo_preview_0".equals(tag)) {
                        return new FrgDefaultPhotoPreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frg_default_photo_preview is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMVIEWALBUMDIR: {
                    if ("layout/item_view_album_dir_0".equals(tag)) {
                        return new ItemViewAlbumDirBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_view_album_dir is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMVIEWPHOTO: {
                    if ("layout/item_view_photo_0".equals(tag)) {
                        return new ItemViewPhotoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_view_photo is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Builds no binding from several root views: it checks only that the first view of a known
     * layout has a tag, and it returns null in every case.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0; for example, "layout/item_view_photo_0" gives
        // R.layout.item_view_photo.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for an id that is not in InnerBrLookup.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists three dependency mappers in order: the androidx base adapters, the common
        // component module and the middleware module.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.kwai.module.component.common.DataBinderMapperImpl());
        result.add(new com.kwai.modules.middleware.MiddlewareDataBinderMapper());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Property ids 0 to 2 name the binding variables. viewModel and actionHandler are the ones
         * the adapters and presenters set through setViewModel and setActionHandler.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
            sKeys.put(2, "actionHandler");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * The inverse of INTERNAL_LAYOUT_ID_LOOKUP: it maps each expected tag string to its layout
         * resource id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/frg_default_photo_preview_0", com.kwai.module.component.media.gallery.R.layout.frg_default_photo_preview);
            sKeys.put("layout/item_view_album_dir_0", R.layout.item_view_album_dir);
            sKeys.put("layout/item_view_photo_0", R.layout.item_view_photo);
        }
    }
}
