/*
 * Generic RecyclerView adapter that keeps a list of items and binds each one to its view holder.
 * It sends clicks and long clicks to overridable hooks and to optional listeners. Subclasses turn
 * on single selection, toggled selection and EventBus subscription by overriding the three boolean
 * methods. getDataPosition lets them map layout positions to data indices. Refreshes go through
 * refreshAll, which first refreshes a parent adapter if one is set.
 */
package com.caltetix.android.sticker.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.framework.page.ui.base.activity.BaseActivity;

import com.kwai.sun.hisense.util.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import app.sticker.ui.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * T is the item type and E is a view holder that binds T.
 */
@Deprecated
public abstract class BaseAdapter<T, E extends BaseViewHolder<T>> extends RecyclerView.Adapter<E> {

    public BaseActivity activity;
    public List<T> dataList;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;

    public OnItemClickListener itemClickListener;

    public OnItemLongClickListener<T, E> itemLongClickListener;

    public long stableIdSeed = 1000;
    /**
     * Joins the class name with the identity hash, so log lines from separate instances can be
     * told apart.
     */
    public final String tag = getClass().getSimpleName() + "@" + hashCode();
    /**
     * refreshAll walks up this chain and refreshes each parent before refreshing this adapter.
     */
    public BaseAdapter<T, E> parentAdapter;

    public BaseAdapter(BaseActivity activity) {
        this.activity = activity;
        this.dataList = new ArrayList<>();
        setHasStableIds(true);
    }

    public BaseAdapter(BaseActivity activity, long seed) {
        this.activity = activity;
        this.dataList = new ArrayList<>();
        this.stableIdSeed = seed;
        setHasStableIds(true);
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * With stable ids enabled, the id is just the position, so a row's id shifts when items are
     * inserted or removed before it.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Out-of-range positions return null, so holder.bind can be given null.
     */
    public T getItem(int position) {
        if (position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    /**
     * Identity mapping; override it when layout positions differ from data indices.
     */
    public int getDataPosition(int layoutPosition) {
        return layoutPosition;
    }

    public void onItemClicked(int position, T item, E viewHolder) {
    }

    public void onItemLongClicked(int position, T item, E viewHolder) {
    }

    public boolean isSelectable() {
        return false;
    }

    public boolean isSelectionToggleable() {
        return false;
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Subclasses must call super, because this is where the click listeners are attached. The
     * listeners capture the position at bind time.
     */
    @CallSuper @Override public void onBindViewHolder(final E holder, int layoutPosition) {
        final int position = getDataPosition(layoutPosition);
        T item = getItem(position);
        holder.bind(item, position);
        holder.itemView.setOnClickListener(v -> handleItemClick(position, holder, v));
        holder.itemView.setOnLongClickListener(v -> handleItemLongClick(position, holder, v));
    }

    /**
     * Registers with EventBus only when the subclass enables it.
     */
    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // 判断是否启用EventBus
        if (isEventBusEnabled()) {

            // 订阅服务
            EventBus.getDefault().register(this);
        }
    }

    @Override public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Also unregisters when something else registered this adapter, so no subscription
        // outlives the attachment.
        if (isEventBusEnabled() || EventBus.getDefault().isRegistered(this)) {

            // 取消订阅服务
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewRecycled(@NonNull final E holder) {
        super.onViewRecycled(holder);
    }

    public final void refreshAll() {
        if (this.parentAdapter != null) {
            this.parentAdapter.refreshAll();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置新数据全部刷新
     */
    public final void setData(@NonNull List<? extends T> list) {
        replaceData(list, true);
    }

    /**
     * 设置新数据，可选是否刷新
     */
    public final void replaceData(@NonNull List<? extends T> list, boolean refresh) {
        // The old items are always dropped; an empty source list leaves the adapter empty.
        dataList.clear();
        if (!ListUtils.isEmpty(list)) {
            dataList.addAll(list);
        }
        if (refresh) {
            refreshAll();
        }
    }

    private void handleItemClick(final int position, E holder, View view) {
        // Ignores clicks whose bound position is no longer within the current item count.
        if (position >= getItemCount()) {
            return;
        }

        // 回调点击事件
        onItemClicked(position, getItem(position), holder);

        // 回调点击事件
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(position);
        }

        // Redraws the old selected row before the index changes, then redraws the new one.
        // Example, toggleable with 3 selected: clicking 3 redraws 3 and clears the selection;
        // clicking 5 redraws 3 and then 5.
        if (selectedPosition != -1 && isSelectable()) {
            notifyItemChanged(selectedPosition);
        }
        if (isSelectionToggleable()) {
            this.selectedPosition = (selectedPosition == position) ? -1 : position;
        } else {
            this.selectedPosition = position;
        }
        if (selectedPosition != -1 && isSelectable()) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Calls the listener before the hook and returns true, so the long click is consumed.
     */
    private boolean handleItemLongClick(int position, E holder, View view) {
        final T item = getItem(position);
        if (this.itemLongClickListener != null) {
            this.itemLongClickListener.onLongClick(position, item, holder);
        }
        onItemLongClicked(position, item, holder);
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener<T, E> {
        void onLongClick(int position, T item, E viewHolder);
    }
}
