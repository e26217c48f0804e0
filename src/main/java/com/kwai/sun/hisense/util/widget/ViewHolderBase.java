/*
 * Base ViewHolder for the androidx RecyclerView, constructed only by subclasses and with no item
 * view.
 */
package com.kwai.sun.hisense.util.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的ViewHolder基类
 * 
 */
public class ViewHolderBase extends RecyclerView.ViewHolder {

	protected ViewHolderBase() {
		super(null);
	}
}
