/*
 * Base RecyclerView adapter that keeps its items in one mutable list and sends the matching
 * RecyclerView change notification for each edit. Subclasses create and fill view holders; this
 * class binds item click and long-click handling in onBindViewHolder. At click time it looks up
 * the holder's current adapter position and checks it against the list. Items are compared by
 * equals for lookup and removal. Stable-id support is fixed once in the constructor.
 */
package com.zalmevik.framework.common.ui.middleware.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.kwai.sun.hisense.util.util.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The same list object is returned by getDataList, so callers who change it directly must send
     * their own notifications.
     */
    public List<T> dataList = new ArrayList<>();

    public OnItemClickListener<T, VH> itemClickListener;

    public OnItemLongClickListener<T, VH> itemLongClickListener;

    public interface OnItemClickListener<T, VH extends RecyclerView.ViewHolder> {
        void onItemClick(BaseRecyclerAdapter<T, VH> adapter, VH holder, T data, int itemPosition);
    }

    public interface OnItemLongClickListener<T, VH extends RecyclerView.ViewHolder> {
        boolean onLongClick(BaseRecyclerAdapter<T, VH> adapter, VH holder, T data, int itemPosition);
    }

    public BaseRecyclerAdapter() {
        // useStableIds runs during the superclass constructor, before subclass fields are
        // initialised, so an override should return a constant.
        setHasStableIds(useStableIds());
    }

    @MainThread
    public void setData(List<T> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, BaseRecyclerAdapter.class, "1")) {
            return;
        }
        // The caller's list is copied, so later changes to it do not reach the adapter; a null
        // list makes addAll throw NullPointerException.
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    @MainThread
    public void addItems(Collection<T> collection) {
        if (PatchProxy.applyVoidOneRefs(collection, this, BaseRecyclerAdapter.class, "3")) {
            return;
        }
        ensureDataList();
        if (collection == null) {
            return;
        }
        // The old size is where the new items start. For example, with 5 items, adding 3 sends
        // notifyItemRangeInserted(5, 3).
        int oldSize = dataList.size() > 0 ? dataList.size() : 0;
        dataList.addAll(collection);
        // An empty collection still sends a notification, with a count of 0.
        notifyItemRangeInserted(oldSize, collection.size());
    }

    @MainThread
    public void addItem(T item) {
        if (PatchProxy.applyVoidOneRefs(item, this, BaseRecyclerAdapter.class, "5")) {
            return;
        }
        ensureDataList();
        if (item == null) {
            return;
        }
        dataList.add(item);
        // The new item is last, so its position is size minus one.
        notifyItemInserted(dataList.size() - 1);
    }

    public final void ensureDataList() {
        if (PatchProxy.applyVoid(null, this, BaseRecyclerAdapter.class, "2")) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
    }

    @Nullable
    public T getItem(int position) {
        if (PatchProxy.isSupport(BaseRecyclerAdapter.class)) {
            Object apply = PatchProxy.applyOneRefs(position, this, BaseRecyclerAdapter.class, "7");
            if (apply != PatchProxyResult.class) {
                return (T) apply;
            }
        }
        // Returns null instead of throwing for a null list or an out-of-range position.
        if (dataList != null && position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    public int indexOfItem(T item) {
        Object apply = PatchProxy.applyOneRefs(item, this, BaseRecyclerAdapter.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return dataList.indexOf(item);
    }

    @MainThread
    public void removeItem(T item) {
        if (PatchProxy.applyVoidOneRefs(item, this, BaseRecyclerAdapter.class, "10")) {
            return;
        }
        if (dataList != null) {
            // The index is read before removal because removing the item shifts later positions.
            // remove(Object) drops only the first equal element, and an item that is not found
            // sends no notification.
            int index = indexOfItem(item);
            dataList.remove(item);
            if (index > -1) {
                notifyItemRemoved(index);
            }
        }
    }

    @MainThread
    public void removeItemAt(int position) {
        if (PatchProxy.isSupport(BaseRecyclerAdapter.class) && PatchProxy.applyVoidOneRefs(position, this, BaseRecyclerAdapter.class, "11")) {
            return;
        }
        // This overload always notifies RecyclerView.
        removeItemAt(position, true);
    }

    @MainThread
    public void removeItemAt(int position, boolean notify) {
        if (PatchProxy.isSupport(BaseRecyclerAdapter.class) && PatchProxy.applyVoidTwoRefs(position, Boolean.valueOf(notify), this, BaseRecyclerAdapter.class, "12")) {
            return;
        }
        if (dataList == null) {
            return;
        }
        int size = dataList.size();
        // Out-of-range positions are ignored silently.
        if (position < 0 || position >= size) {
            return;
        }
        dataList.remove(position);
        // Passing false leaves the caller to notify, for example when batching several removals.
        if (notify) {
            notifyItemRemoved(position);
        }
    }

    @MainThread
    public void clearData() {
        if (PatchProxy.applyVoid(null, this, BaseRecyclerAdapter.class, "15")) {
            return;
        }
        if (dataList == null) {
            return;
        }
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Object apply = PatchProxy.apply(null, this, BaseRecyclerAdapter.class, "17");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    @CallSuper
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        if (PatchProxy.isSupport(BaseRecyclerAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, Integer.valueOf(position), this, BaseRecyclerAdapter.class, "16")) {
            return;
        }
        // Listeners are attached only if they are already set when the holder is bound; setting
        // one later affects a holder only after it is rebound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener((view) -> {
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after insertions or removals above the item.
                dispatchItemClick(holder.getAdapterPosition(), holder, view);
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener((view) -> dispatchItemLongClick(holder.getAdapterPosition(), holder, view));
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<T, VH> listener) {
        itemClickListener = listener;
    }

    private void dispatchItemClick(int position, VH holder, View view) {
        if (itemClickListener != null) {
            // getAdapterPosition returns -1 while an item is being removed or laid out again, so
            // such clicks are dropped.
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            T data = getItem(position);
            itemClickListener.onItemClick(this, holder, data, position);
        }
    }

    private boolean dispatchItemLongClick(int position, VH holder, View view) {
        if (itemLongClickListener != null) {
            if (position < 0 || position >= getItemCount()) {
                return false;
            }
            T data = getItem(position);
            // The return value tells the view whether the long click was consumed.
            return itemLongClickListener.onLongClick(this, holder, data, position);
        }
        return false;
    }

    /**
     * Override to return true only when getItemId gives each item a distinct, unchanging id.
     */
    public boolean useStableIds() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        if (PatchProxy.isSupport(BaseRecyclerAdapter.class)) {
            Object apply = PatchProxy.applyOneRefs(position, this, BaseRecyclerAdapter.class, "18");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).longValue();
            }
        }
        if (dataList == null) {
            return 0L;
        }
        // The id is the item's hashCode, so equal items, or items whose hashes collide, share an
        // id.
        return dataList.get(position).hashCode();
    }

    public boolean isDataEmpty() {
        Object apply = PatchProxy.apply(null, this, BaseRecyclerAdapter.class, "14");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // Empty is decided by ListUtils.isEmpty on the backing list.
        return ListUtils.isEmpty(dataList);
    }
}
