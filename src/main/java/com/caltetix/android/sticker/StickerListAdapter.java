/*
 * Builds the rows of a sticker grid and the view wrapper for each row. setDataList turns a list of
 * sticker entities into typed rows. When the group id is -1000 it can put a tips row and a delete
 * row before the stickers. Each sticker row gets a download status from the download state store
 * and the multi-download manager. A row is marked selected when it matches the beauty manager's
 * current sticker. createWrapper builds the view for each row type, and the lookup helpers scan
 * the same rows by material id, passing over rows whose data is not a sticker entity.
 */
package com.caltetix.android.sticker;

import android.content.Context;
import android.text.TextUtils;

import beauty.sticker.BeautyManagerHolder;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.caltetix.android.sticker.base.ListViewBaseWrapper;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.wrapper.StickerDeleteWrapper;
import com.caltetix.android.sticker.wrapper.StickerItemWrapper;
import com.caltetix.android.sticker.wrapper.StickerStaticTipsWrapper;

import app.download2.DownloadStateStore;
import app.download2.MultiDownloadManager;
import app.logging2.Logger2;

import java.util.ArrayList;
import java.util.List;

import sticker.adapter.ListViewItemData;
import sticker.adapter.ListDataAdapter;

public class StickerListAdapter extends ListDataAdapter {
    private static final String TAG = "StickerListAdapter";

    /**
     * Row type codes used in ListViewItemData.createItem and checked in createWrapper and
     * isItemClickable.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_DELETE = 2;
    public static final int TYPE_STATIC_TIPS = 3;

    /**
     * May be null; isMyGroup then returns false and getGroupName returns an empty string.
     */
    public StickerGroup group;
    /**
     * Read only inside createWrapper, so a change affects only item wrappers created after it.
     */
    public boolean highlightEnabled = true;
    public int sourceType;

    public static class StickerGroup {
        public long id;
        public String name;

        public StickerGroup(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Does no null check; getGroupName guards before calling it.
         */
        public static String nameOf(StickerGroup stickerGroup) {
            return stickerGroup.name;
        }
    }

    public String getGroupName() {
        return group != null ? StickerGroup.nameOf(group) : "";
    }

    public StickerListAdapter(Context context, int source, StickerGroup target) {
        super(context);
        this.sourceType = source;
        this.group = target;
    }

    /**
     * True only when the manager has a current sticker, its material id equals this entity's
     * (TextUtils.equals treats two nulls as equal), and that current sticker is flagged selected.
     * stickerEntity must be non-null, which setDataList ensures by skipping null entries first.
     */
    public static boolean isCurrentSticker(int sourceType, StickerEntity stickerEntity) {
        StickerEntity current = BeautyManagerHolder.INSTANCE.getManager().getCurrentSticker();
        return current != null
            && TextUtils.equals(stickerEntity.getMaterialId(), current.getMaterialId())
            && current.getSelected();
    }

    /**
     * Returns null for any type code other than the three constants.
     */
    @Override public ListViewBaseWrapper createWrapper(int type) {
        ListViewBaseWrapper wrapper = null;
        switch (type) {
            case TYPE_ITEM:
                wrapper = new StickerItemWrapper(context, sourceType, group);
                ((StickerItemWrapper) wrapper).clickable = highlightEnabled;
                break;
            case TYPE_DELETE:
                // The delete wrapper is told whether this adapter shows the group with id -1000.
                wrapper = new StickerDeleteWrapper(context, isMyGroup());
                break;

            case TYPE_STATIC_TIPS:
                wrapper = new StickerStaticTipsWrapper(context);
                break;
        }

        return wrapper;
    }

    /**
     * Tips rows are not clickable; item and delete rows are.
     */
    @Override public boolean isItemClickable(int position) {
        int type = getDataItemType(position);
        return type == TYPE_ITEM || type == TYPE_DELETE;
    }

        /** The sticker row with this material id, or null. */
    public StickerEntity findEntityById(String materialId) {
        // A null id or an unset list returns null, and the first matching sticker row wins.
        if (materialId == null || dataList == null) {
            return null;
        }
        for (ListViewItemData item : dataList) {
            if (item.getItemData() instanceof StickerEntity
                    && TextUtils.equals(((StickerEntity) item.getItemData()).getMaterialId(), materialId)) {
                return (StickerEntity) item.getItemData();
            }
        }
        return null;
    }

    /**
     * The index counts header rows too. With both the tips and delete rows present, the first
     * sticker is at 2. Returns -1 for null input or when nothing matches.
     */
    public int indexOfSticker(final StickerEntity entity) {
        int index = -1;
        if (null == entity || null == dataList) {
            return -1;
        }
        final int count = dataList.size();

        for (int i = 0; i < count; i++) {
            if (dataList.get(i).getItemData() instanceof StickerEntity && TextUtils.equals(
                ((StickerEntity) (dataList.get(i).getItemData())).getMaterialId(),
                entity.getMaterialId())) {
                index = i;
                break;
            }
        }

        return index;
    }

    public StickerEntity findStickerByMaterialId(final String materialId) {
        // An empty id also returns null here, because TextUtils.isEmpty covers both null and "".
        if (!TextUtils.isEmpty(materialId) && null != dataList) {
            for (ListViewItemData item : dataList) {
                if (item.getItemData() instanceof StickerEntity) {
                    StickerEntity itemData = (StickerEntity) item.getItemData();
                    if (TextUtils.equals(itemData.getMaterialId(), materialId)) {
                        return itemData;
                    }
                }
            }
        }

        return null;
    }

    public boolean isMyGroup() {
        // The group with id -1000 is the one that gets the tips and delete rows.
        return null != group && -1000L == group.getId();
    }

    /**
     * Rows are added in order: tips, then delete, then stickers. Example: the -1000 group,
     * needTips true, and three entries with one null gives tips, delete and two sticker rows. The
     * delete row depends on the raw count, which still includes null entries.
     */
    public void setDataList(List<StickerEntity> stickerList, boolean needTips, String from) {
        int count = stickerList != null ? stickerList.size() : 0;
        LogManager.getTaggedLogger(tag).log(
            "setDataList->" + count + "," + needTips + "," + isMyGroup() + "->" + getGroupName()
                + "->from:" + from);
        List<ListViewItemData> sourceList = new ArrayList<>();
        if (isMyGroup() && needTips) {
            sourceList.add(ListViewItemData.createItem(TYPE_STATIC_TIPS, null));
        }
        if (isMyGroup() && count > 0) {
            sourceList.add(ListViewItemData.createItem(TYPE_DELETE, null));
        }

        for (int j = 0; j < count; j++) {
            StickerEntity stickerEntity = stickerList.get(j);
            // Null entries and entries with an empty material id are logged by index and add no
            // row.
            if (stickerEntity == null) {
                Logger2.ImLogger.error(TAG, "error sticker" + j);
                continue;
            }
            if (TextUtils.isEmpty(stickerEntity.getMaterialId())) {
                Logger2.ImLogger.error(TAG, "error sticker" + j + " id empty");
                continue;
            }

            Boolean isDownloaded =
                DownloadStateStore.INSTANCE.isDownloaded(stickerEntity.getMaterialId(), 2);

            new StringBuilder().append("111111111stickerEntity id :")
                .append(stickerEntity.getMaterialId())
                .append(" name:")
                .append(stickerEntity.getName())
                .append(" isDownloaded :")
                .append(isDownloaded);

            // Status is set to 2 when the store reports it downloaded, 1 when a download is in
            // progress, and 0 otherwise.
            if (isDownloaded) {
                stickerEntity.setDownloadStatus(2);
            } else {
                if (MultiDownloadManager.INSTANCE.isDownloading(stickerEntity)) {
                    stickerEntity.setDownloadStatus(1);
                } else {
                    stickerEntity.setDownloadStatus(0);
                }
            }

            boolean selected = isCurrentSticker(sourceType, stickerEntity);
            // The selected sticker is forced to status 2, whatever the download check found.
            if (selected) {
                stickerEntity.setDownloadStatus(2);
            }

            // Selection is written on every row, so a flag left over from an earlier list is
            // cleared.
            stickerEntity.setSelected(selected);
            sourceList.add(ListViewItemData.createItem(TYPE_ITEM, stickerEntity));
        }
        // Hands the built rows to the inherited setDataList overload, then redraws the list.
        setDataList(sourceList);
        notifyDataSetChanged();
    }
}
