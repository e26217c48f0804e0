/*
 * Attaches the filter list's RecyclerView to an EditorFilterFragment. unbind clears that field and
 * must be called only once.
 */
package com.kwai.sun.hisense.ui.editor.filter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class EditorFilterFragment_ViewBinding implements Unbinder {

	private com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment target;
	
	public EditorFilterFragment_ViewBinding(com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment fragment, View source)
	{
			target = fragment;
			// Fails if recycler_view is missing from the layout or is not a RecyclerView.
			fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind()
	{
		com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment target = this.target;
		// A null target means unbind has already run, so a second call throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.mRecyclerView = null;
	}
}
