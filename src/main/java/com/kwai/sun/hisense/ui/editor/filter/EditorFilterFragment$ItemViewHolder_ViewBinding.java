/*
 * Attaches a filter list item's views to an ItemViewHolder: the preview image, the name label, the
 * cancel label and the fill view. The preview and cancel views also get the debounced listeners $1
 * and $2, which call clickItem and cancelItem. unbind clears the holder's fields and both
 * listeners, and works only once.
 */
package com.kwai.sun.hisense.ui.editor.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class EditorFilterFragment$ItemViewHolder_ViewBinding implements Unbinder {

	/**
	 * Keeps the clickable views so that unbind can remove their listeners.
	 */
	private View cancelView;
	private com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment.ItemViewHolder target;
	private View previewView;
	
	public EditorFilterFragment$ItemViewHolder_ViewBinding(com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment.ItemViewHolder holder, View source)
	{
			target = holder;
			// One lookup serves both the imageView field and the clickItem listener, so the error
			// message names both.
			View preview = Utils.findRequiredView(source, R.id.preview, "field 'imageView' and method 'clickItem'");
			// castView checks that the view found is an ImageView before it is stored.
			holder.imageView = Utils.castView(preview, R.id.preview, "field 'imageView'", ImageView.class);
			previewView = preview;
			previewView.setOnClickListener(new EditorFilterFragment$ItemViewHolder_ViewBinding$1(this, holder));
			holder.textView = Utils.findRequiredViewAsType(source, R.id.name, "field 'textView'", TextView.class);
			View cancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'cancelItem'");
			holder.mCancelView = Utils.castView(cancel, R.id.cancel, "field 'mCancelView'", TextView.class);
			cancelView = cancel;
			cancelView.setOnClickListener(new EditorFilterFragment$ItemViewHolder_ViewBinding$2(this, holder));
			// mFill is kept as a plain View because it only has its visibility toggled.
			holder.mFill = Utils.findRequiredView(source, R.id.fill, "field 'mFill'");
	}

	@Override
	public void unbind()
	{
			com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment.ItemViewHolder target = this.target;
			// The nulled target is the guard against unbinding twice.
			if (target == null){
				throw new IllegalStateException("Bindings already cleared.");
			}
			this.target = null;
			target.imageView = null;
			target.textView = null;
			target.mCancelView = null;
			target.mFill = null;
			
			previewView.setOnClickListener(null);
			previewView = null;
			cancelView.setOnClickListener(null);
			cancelView = null;
	}
}
