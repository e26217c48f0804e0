/*
 * Wraps a placement model's view in a holder whose subscribe and unSubscribe are no-ops, so
 * attach, detach and recycle never touch a view model.
 */
package com.kwai.modules.middleware.adapter;

import android.view.View;

/**
 * 描述:占位holder,用于绑定占位实体的view
 */
public class PlacementViewHolder
        extends PlacementRecyclerAdapter.SubscribableViewHolder {
    public static PlacementViewHolder wrap(View view) {
        return new PlacementViewHolder(view);
    }

    public PlacementViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void unSubscribe() {
        //do nothing
    }

    @Override
    public void subscribe() {
        //do nothing
    }
}
