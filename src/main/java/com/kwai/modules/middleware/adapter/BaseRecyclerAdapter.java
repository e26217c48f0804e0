/*
 * Holds the list of items behind a RecyclerView and keeps the view in step with it. Every edit
 * method changes dataList and then sends the narrowest notify call that matches the edit. getData,
 * getItemCount and getItemId read the same list. onBindViewHolder attaches the optional click and
 * long-click listeners, which then report the item at the holder's current position. Subclasses
 * provide view creation and binding, and they may enable stable ids through itemHolderStableId.
 */
package com.kwai.modules.middleware.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述: RecyclerView适配器
 */

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener<T, VH extends RecyclerView.ViewHolder> {
        /**
         * 单击响应
         *
         * @param adapter
         * @param holder  点击ItemView的ViewHolder
         * @param data    Item携带的数据
         * @param pos     Item位置
         */
        void onItemClick(BaseRecyclerAdapter<T, VH> adapter, VH holder, T data, int pos);
    }

    public interface OnItemLongClickListener<T, VH extends RecyclerView.ViewHolder> {
        /**
         * 长按响应
         *
         * @param adapter
         * @param holder  长按ItemView的ViewHolder
         * @param data    Item携带的数据
         * @param pos     Item位置
         * @return 是否消费本次事件
         */
        boolean onLongClick(BaseRecyclerAdapter<T, VH> adapter, VH holder, T data, int pos);
    }

    /**
     * Shared by every method and returned as-is by getDataList, so outside edits to that list skip
     * notifications; most methods still null-check it, and ensureList recreates it.
     */
    protected List<T> dataList = new ArrayList<>();
    private OnItemClickListener<T, VH> mOnItemClickListener;
    private OnItemLongClickListener<T, VH> mOnItemLongClickListener;

    public BaseRecyclerAdapter() {
        // Runs in the base constructor, so an override of itemHolderStableId executes before the
        // subclass's own fields are initialised.
        setHasStableIds(itemHolderStableId());
    }

    protected boolean itemHolderStableId() {
        return false;
    }

    /**
     * Copies the elements into the existing list, so later changes to the caller's list are not
     * seen; a null argument makes addAll throw.
     */
    public void setData(List<T> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    private void ensureList() {
        if (dataList == null) {
            dataList = new ArrayList<T>();
        }
    }

    public void appendData(Collection<T> data) {
        ensureList();
        if (data == null) return;
        // The range starts at the old size, e.g. 3 items plus 2 appended notifies an insert of 2
        // at position 3.
        int start = dataList.size() > 0 ? dataList.size() : 0;
        dataList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void appendData(int position, Collection<T> data) {
        ensureList();
        if (data == null) return;
        // position must lie in 0..size, otherwise addAll throws before anything is notified.
        dataList.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    public void appendData(T data) {
        ensureList();
        if (data == null) {
            return;
        }
        dataList.add(data);
        notifyItemInserted(dataList.size() - 1);
    }

    public void appendData(int position, T data) {
        ensureList();
        if (data == null) {
            return;
        }
        // get requires position < size, so this overload cannot append at the end; it remembers
        // the element being pushed down.
        T it = dataList.get(position);
        dataList.add(position, data);
        notifyItemInserted(position);
        if (it != null) {
            // After the insert the displaced item moves to position+1, e.g. inserting X at 2 in
            // [a,b,c] refreshes c at 3; indexOf finds the first equal element.
            notifyItemChanged(dataList.indexOf(it));
        }
    }

    public T getData(int position) {
        return (dataList == null || position < 0 || position >= dataList.size()) ?
                null : dataList.get(position);
    }

    /**
     * set throws when position is out of range; the change notification is sent even when the list
     * is null.
     */
    public void setData(int position, T data) {
        if (dataList != null) {
            dataList.set(position, data);
        }
        notifyItemChanged(position);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int indexOf(T data) {
        return dataList.indexOf(data);
    }

    public void removeData(T data) {
        if (dataList != null) {
            // The index is taken before removal, and remove(Object) drops that same first equal
            // element.
            int i = indexOf(data);
            dataList.remove(data);
            if (i > -1) {
                notifyItemRemoved(i);
            }
        }
    }

    public void remove(int pos) {
        remove(pos, true);
    }

    public void remove(int pos, boolean notify) {
        if (dataList != null) {
            int total = dataList.size();
            if (pos >= 0 && pos < total) {
                dataList.remove(pos);
                // Passing false leaves the caller responsible for notifying the view.
                if (notify) {
                    notifyItemRemoved(pos);
                }
            }
        }
    }

    public void removeRange(int pos, int count) {
        if (dataList != null) {
            int total = dataList.size();
            // Each removal shifts later items down, so removing at pos count times deletes
            // pos..pos+count-1, e.g. pos 1, count 2 on [a,b,c,d] leaves [a,d]; count past the end
            // throws.
            if (pos >= 0 && pos < total && count >= 0) for (int i = count; i > 0; i--) {
                dataList.remove(pos);
            }
            notifyItemRangeRemoved(pos, count);
        }
    }

    public boolean isEmptyData() {
        return CollectionUtils.isEmpty(dataList);
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Listeners are attached only if registered before binding. Clicks use the holder's current
     * adapter position, ignored when it is no longer in the list.
     */
    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    if (pos < 0 || pos >= getItemCount()) return;
                    T data = getData(pos);
                    mOnItemClickListener.onItemClick(BaseRecyclerAdapter.this,
                            holder, data, pos);
                }
            });
        }

        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                if (mOnItemLongClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    // Returning false leaves the long press unconsumed.
                    if (pos < 0 || pos >= getItemCount()) return false;
                    T data = getData(pos);
                    return mOnItemLongClickListener.onLongClick(BaseRecyclerAdapter.this, holder,
                            data, pos);
                }
                return false;
            });
        }
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the element's hashCode widened to long, so equal elements share an id; a
        // position outside the list throws.
        return dataList == null ? 0 : dataList.get(position).hashCode();
    }

    @Deprecated
    public void setOnItemClickListener(
            OnItemClickListener<T, VH> listener) {
        // Replaces any earlier listener; only holders bound afterwards get the click hook.
        mOnItemClickListener = listener;
    }

    @Deprecated
    public void setOnItemLongClickListener(
            OnItemLongClickListener<T, VH> listener) {
        mOnItemLongClickListener = listener;
    }
}
