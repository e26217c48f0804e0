package com.kwai.modules.middleware.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

/**
 * A list adapter over IModel items: subclasses make and bind their holders through
 * onCreateItemViewHolder and onBindItemViewHolder.
 */
public abstract class BaseContentAdapter<VH extends BaseContentAdapter.ContentViewHolder>
        extends BaseRecyclerAdapter<IModel, VH> {

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        super.onBindViewHolder(holder, position);
        onBindItemViewHolder(holder, position);
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
