/*
 * View holder built by UploadListAdapter; it borrows the adapter's owning recycler view and keeps
 * the adapter itself.
 */
package com.kwai.sun.hisense.util.widget;

import android.view.View;

class AdapterItemHolder extends UploadItemViewHolder {
    final UploadListAdapter adapter;

    AdapterItemHolder(UploadListAdapter adapter, View itemView) {
        super(adapter.owner, itemView);
        this.adapter = adapter;
    }
}
