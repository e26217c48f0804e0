/*
 * Abstract model for an item that supplies its own view. Subclasses provide the wrapped model,
 * create the view, report a view type and bind the view into a PlacementViewHolder.
 */
package com.zalmevik.framework.common.ui.middleware.model;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import com.kwai.modules.middleware.adapter.PlacementViewHolder;

public abstract class PlacementModel extends BModel {

    @NotNull
    public abstract BModel getData();

    @NotNull
    public abstract View getPlacementView(@NotNull ViewGroup parent);

    public abstract int getViewType();

    public abstract void bindPlacementView(@NotNull PlacementViewHolder holder, int position);
}
