/*
 * Backs a ViewWrapperAdapter with a list of ListViewItemData. Each item supplies the data object
 * bound to a row and the view type that picks its wrapper. Lookups by position return null or -1
 * when out of range instead of throwing. Removals turn data positions into adapter positions by
 * adding the header count.
 */
package sticker.adapter;

import android.content.Context;

import com.kwai.sun.hisense.util.util.ListUtils;

import sticker.adapter.ListViewItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配图元ListViewItemData的通用ListAdapter
 *
 */
@Deprecated
public abstract class ListDataAdapter extends ViewWrapperAdapter {

    public List<ListViewItemData> dataList;

    public ListDataAdapter(Context context) {
        super(context);
    }

    /** 每次new这个adapter的时候都是新的标签 **/
    public final String uniqueTag = this.getClass().getSimpleName() + this.hashCode();

    /**
     * Does nothing when no list has been set yet; otherwise it empties the list in place and
     * refreshes every row.
     */
    public void clearData() {
        if (null != dataList) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取data集合指定位置处的ListViewItemData
     * @param data data集合，可以为{@link #dataList}，也可以是其他List
     * @param listPos 位置
     * @return 返回可能为 <code>null</code>
     */
    public final ListViewItemData getItemAt(List<ListViewItemData> data, int listPos) {
        // A null list, a negative position, or a position at or past the end all give null.
        return null != data && listPos >= 0 && data.size() > listPos ? data.get(listPos) : null;
    }

    /**
     * 获取data集合指定位置处的ListViewItemData的数据部分
     * @param data data集合，可以为{@link #dataList}，也可以是其他List
     * @param listPos 位置
     * @return 返回可能为 <code>null</code>
     */
    public final Object getItemDataAt(List<ListViewItemData> data, int listPos) {
        ListViewItemData itemData = getItemAt(data, listPos);
        return null != itemData ? itemData.getItemData() : null;
    }

    public final Object getItemDataOrNull(List<ListViewItemData> data, int listPos) {
        return getItemDataAt(data, listPos);
    }

    public List<ListViewItemData> getDataList() {
        return dataList;
    }

    public void removeItem(int position) {
        removeItems(position, 1);
    }

    /**
     * 删除ListView中的t个Item
     * @param position ListView中item的位置
     * @param count item的个数，可以1以上
     */
    public void removeItems(int position, int count) {
        // Any count below 1 does nothing. Example: position 2, count 3 and five items give
        // itemCount 5, so indices 2 to 4 are removed and rows from 2 plus the header count are
        // reported removed.
        if (count < 1) return;

        int itemCount = position + count;
        if (position < 0 || itemCount > getDataCount()) {
            throw new ArrayIndexOutOfBoundsException("remove item's position must be greater than 0 and less than data's size");
        }

        if (null != dataList) {
            dataList.subList(position, itemCount).clear();
            notifyItemRangeRemoved(position + getHeaderCount(), count);
        }
    }

    /**
     * Copies the entries into this adapter's own list and never keeps the caller's list. When
     * given that same list, it copies it first, because clear would otherwise empty the source. No
     * change is reported to the RecyclerView here.
     */
    public final void setDataList(List<ListViewItemData> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            if (dataList == this.dataList) {
                dataList = new ArrayList<>(dataList);
            }
            this.dataList.clear();
        }

        if (!ListUtils.isEmpty(dataList)) {
            this.dataList.addAll(dataList);
        }
    }

    @Override
    public final Object getDataItem(int dataPosition) {
        return getItemDataOrNull(dataList, dataPosition);
    }

    @Override
    public int getDataCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getDataItemType(int dataPosition) {
        ListViewItemData itemData = getItemAt(dataList, dataPosition);
        // -1 stands for a position that has no item.
        return itemData != null ? itemData.getItemType() : -1;
    }

}
