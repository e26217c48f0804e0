/*
 * Lets a list mix ordinary items with PlacementModel items that supply and bind their own views.
 * getItemViewType records the first placement model seen for each view type. onCreateViewHolder
 * then uses that record to decide whether to ask the model for a view or to call the subclass.
 * Binding decides by the item's class and dispatches in the same two ways. Holders subscribe their
 * view model when attached and unsubscribe it when detached or recycled.
 */
package com.kwai.modules.middleware.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.modules.arch.ArchViewModel;
import com.kwai.modules.base.log.AppLog;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.zalmevik.framework.common.ui.middleware.model.PlacementModel;

/**
 * 支持占位元素（PlacementModel）的adapter
 */
public abstract class PlacementRecyclerAdapter<VH extends PlacementRecyclerAdapter.SubscribableViewHolder>
        extends BaseRecyclerAdapter<IModel, VH> {
    /**
     * View type to the first placement model seen with it; filled by getItemViewType, which
     * RecyclerView calls before creating a holder for that type.
     */
    private SparseArray<PlacementModel> mPlacementTypeInstances = new SparseArray<>();

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type counts as a placement type only after getItemViewType has cached a model for it.
        if (isPlacementType(viewType)) {
            VH holder = onCreatePlacementHolder(parent, viewType);
            // Detaches the view from any parent, since RecyclerView will not accept a new holder
            // whose view is already attached.
            ensureParent(holder.itemView);
            return holder;
        } else {
            VH holder = onCreateItemViewHolder(parent, viewType);
            ensureParent(holder.itemView);
            return holder;
        }
    }

    private boolean isPlacementType(int viewType) {
        return getPlacementViewTypeInstance(viewType) != null;
    }

    protected boolean isPlacementType(IModel model) {
        return model instanceof PlacementModel;
    }

    /**
     * 创建占位元素
     *
     * @param parent
     * @param viewType
     * @return
     */
    protected VH onCreatePlacementHolder(ViewGroup parent, int viewType) {
        //noinspection unchecked
        return (VH) PlacementViewHolder.wrap(getPlacementViewTypeInstance(viewType)
                .getPlacementView(parent));
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("rawtypes")
    @Override
    public final void onBindViewHolder(final VH holder, int position) {
        // The base class attaches the click listeners first.
        super.onBindViewHolder(holder, position);
        IModel it = getData(position);
        // This check uses the model while creation used the view type, so a placement type that
        // equals an ordinary type gets the wrong holder and fails the cast below.
        if (isPlacementType(it)) {
            onBindPlacementViewHolder((PlacementViewHolder) holder, (PlacementModel) it,
                    position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    protected void onBindPlacementViewHolder(PlacementViewHolder holder,
                                             PlacementModel model, int position) {
        model.bindPlacementView((PlacementViewHolder) holder, position);
    }

    protected abstract void onBindItemViewHolder(VH holder, int position);

    @Override
    public int getItemViewType(int position) {
        IModel it = getData(position);
        if (it instanceof PlacementModel) {
            PlacementModel model = (PlacementModel) it;
            mapPlacementViewType(model);
            return model.getViewType();
        } else {
            // Non-placement items return the base value, 0 unless overridden, so placement view
            // types must not reuse ordinary ones.
            return super.getItemViewType(position);
        }
    }

    protected void mapPlacementViewType(PlacementModel model) {
        // The first model wins; later models of the same type are only bound, never asked to
        // create views.
        if (mPlacementTypeInstances.get(model.getViewType()) == null) {
            mPlacementTypeInstances.put(model.getViewType(), model);
        }
    }

    protected PlacementModel getPlacementViewTypeInstance(int viewType) {
        return mPlacementTypeInstances.get(viewType);
    }

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        // unSubscribe can run on both detach and recycle, so a view model must tolerate a repeated
        // call.
        holder.unSubscribe();
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        holder.subscribe();
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        AppLog.debug("onViewDetachedFromWindow->" + holder);
        super.onViewDetachedFromWindow(holder);
        holder.unSubscribe();
    }

    protected View ensureParent(View itemView) {
        if (itemView.getParent() != null) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
        return itemView;
    }

    /**
     * With the default getViewModel returning null, subscribe and unSubscribe do nothing.
     */
    public static abstract class SubscribableViewHolder
            extends RecyclerView.ViewHolder {
        public SubscribableViewHolder(View itemView) {
            super(itemView);
        }

        public void unSubscribe() {
            ArchViewModel viewModel = getViewModel();
            if (viewModel != null) {
                viewModel.unSubscribe();
            }
        }

        public void subscribe() {
            ArchViewModel viewModel = getViewModel();
            if (viewModel != null) {
                viewModel.subscribe();
            }
        }

        protected ArchViewModel getViewModel() {
            return null;
        }
    }
}
