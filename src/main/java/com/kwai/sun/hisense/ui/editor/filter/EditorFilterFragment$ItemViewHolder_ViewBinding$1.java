/*
 * Click listener for a filter item's preview image: after debouncing, it calls clickItem on the
 * bound ItemViewHolder. It keeps the binding and the holder in final fields set by the
 * constructor.
 */
package com.kwai.sun.hisense.ui.editor.filter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditorFilterFragment$ItemViewHolder_ViewBinding$1 extends DebouncingOnClickListener 
{

	EditorFilterFragment$ItemViewHolder_ViewBinding$1(com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment$ItemViewHolder_ViewBinding binding, com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment.ItemViewHolder holder)
	{
			this.binding = binding;
			target = holder;
	}
	final com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment$ItemViewHolder_ViewBinding binding;
	final com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment.ItemViewHolder target;
	@Override
	public void doClick(android.view.View view)
	{
			// Forwards the click, which selects this item and applies its filter.
			target.clickItem();
	}
}
