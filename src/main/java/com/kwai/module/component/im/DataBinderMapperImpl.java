/*
 * Data binding mapper for a module with no layouts of its own: layout and binder lookups come back
 * empty, binding variable ids 0 to 2 resolve to names, and collectDependencies lists the mappers
 * to consult alongside this one.
 */
package com.kwai.module.component.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Nothing fills this array, so get returns the default 0 for every id; the tag checks below
     * never fire, and both getDataBinder overloads return null.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
		return null;
    }

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The null and length checks come first so that views[0] is read only when the array has
        // an element.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map is empty, so any non-null tag also ends at 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // For example, id 1 gives viewModel, while an id outside 0 to 2 gives null.
        return InnerBrLookup.sKeys.get(id);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
			sKeys.put(0, "_all");
			sKeys.put(1, "viewModel");
        	sKeys.put(2, "actionHandler");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }

	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.kwai.module.component.common.DataBinderMapperImpl());
		result.add(new com.kwai.module.component.media.gallery.DataBinderMapperImpl());
		// The list holds four mappers, including a new instance of this class.
		result.add(new com.kwai.module.component.im.DataBinderMapperImpl());
		return result;
	}
}
