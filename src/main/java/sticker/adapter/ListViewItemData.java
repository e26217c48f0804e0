package sticker.adapter;

import androidx.annotation.Nullable;

/**
 * One row of a ListDataAdapter: its row type (which wrapper builds it) and the data the row shows (a sticker, or
 * null for the tips and delete rows of the sticker panel).
 */
public final class ListViewItemData {
    private final int itemType;
    @Nullable
    private final Object itemData;

    public ListViewItemData(int itemType, @Nullable Object itemData) {
        this.itemType = itemType;
        this.itemData = itemData;
    }

    public static ListViewItemData createItem(int itemType, @Nullable Object itemData) {
        return new ListViewItemData(itemType, itemData);
    }

    public int getItemType() {
        return itemType;
    }

    @Nullable
    public Object getItemData() {
        return itemData;
    }
}
