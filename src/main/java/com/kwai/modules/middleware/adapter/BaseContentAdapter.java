package com.kwai.modules.middleware.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.modules.arch.ArchViewModel;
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

    /** A holder's view model works while its view is on screen. */
    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        ArchViewModel viewModel = holder.getViewModel();
        if (viewModel != null) {
            viewModel.subscribe();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        ArchViewModel viewModel = holder.getViewModel();
        if (viewModel != null) {
            viewModel.unSubscribe();
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ContentViewHolder(View itemView) {
            super(itemView);
        }

        /** The view model bound to this holder's view, if it has one. */
        protected ArchViewModel getViewModel() {
            return null;
        }
    }
}
