package com.kwai.modules.middleware.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.kwai.modules.middleware.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * A content adapter whose items are shown by presenters: each holder's presenter is created on the
 * holder's view, and bound to the item (the item's position is tagged on the view).
 */
public abstract class BasePresenterAdapter extends BaseContentAdapter<BasePresenterAdapter.PresenterHolder> {

    protected abstract View onCreateView(ViewGroup parent, int viewType);

    protected abstract PresenterV2 onCreatePresenter(int viewType);

    @Override
    protected PresenterHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = onCreateView(parent, viewType);
        PresenterV2 presenter = onCreatePresenter(viewType);
        presenter.create(view);
        return new PresenterHolder(view, presenter);
    }

    @Override
    protected void onBindItemViewHolder(PresenterHolder holder, int position) {
        holder.itemView.setTag(R.id.item_position, position);
        holder.presenter.bind(getData(position));
    }

    public static class PresenterHolder extends BaseContentAdapter.ContentViewHolder {

        final PresenterV2 presenter;

        public PresenterHolder(View itemView, PresenterV2 presenter) {
            super(itemView);
            this.presenter = presenter;
        }
    }
}
