/*
 * Base for the row wrappers that the list adapters create per row type; the sticker adapter's
 * createWrapper returns subclasses of it. Subclasses must build the row view and bind an item to
 * it. The attach and detach hooks do nothing and isDetachable returns false by default.
 * wrapperListener carries row actions back to the owner.
 */
package com.caltetix.android.sticker.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.caltetix.android.sticker.base.recycler.IViewWrapperListener;

import sticker.adapter.ChildViewHolder;

public abstract class ListViewBaseWrapper implements LifecycleObserver {
    public Context context;
    public View view;
    public IViewWrapperListener wrapperListener;
    public int position;
    public ChildViewHolder itemData;

    public ListViewBaseWrapper(Context context) {
        this.context = context;
    }

    public void setItemData(ChildViewHolder holder) {
        this.itemData = holder;
    }

    public final void setWrapperListener(IViewWrapperListener listener) {
        this.wrapperListener = listener;
    }

    public boolean isDetachable() {
        return false;
    }

    public abstract View createView(LayoutInflater inflater, int layoutId, ViewGroup parent);

    public void onAttached(ChildViewHolder holder) {
    }

    public void onDetached(ChildViewHolder holder) {
    }

    /**
     * The item arrives as Object; each subclass casts it to the type its rows hold.
     */
    public abstract void bind(Object item, int position);
}
