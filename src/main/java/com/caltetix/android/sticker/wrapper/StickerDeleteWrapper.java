/*
 * Builds the delete or restore cell of a sticker list. createView inflates the layout, picks the
 * icon from the delete flag given at construction and tags the view, while bind does nothing
 * because the cell shows no data.
 */
package com.caltetix.android.sticker.wrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltetix.android.sticker.base.ListViewBaseWrapper;
import com.caltetix.android.sticker.view.RecyclingImageView;
import com.kwai.sun.hisense.R;

public class StickerDeleteWrapper extends ListViewBaseWrapper {

    public boolean delete;
    public RecyclingImageView deleteIcon;

    public StickerDeleteWrapper(Context context, boolean delete) {
        super(context);
        this.delete = delete;
    }

    @Override
    public void bind(Object data, int position) {
        // 不需要
    }

    @Override
    public View createView(LayoutInflater inflater, int pos, ViewGroup parent) {
        view = inflater.inflate(R.layout.sticker_delete_layout, parent, false);
        deleteIcon = view.findViewById(R.id.item_delete_sticker);
        // The icon is chosen only here, so changing delete after the view exists does not change
        // what is shown.
        deleteIcon.setActualImageResouce(delete ? R.drawable.common_delete_white : R.drawable.common_reduction_white);
        // Stores 2 on the root view under the sticker_del tag key, so code that reads that key can
        // pick out this cell.
        view.setTag(R.id.sticker_del, 2);
        return view;
    }

    @Override
    public boolean isDetachable() {
        return super.isDetachable();
    }
}
