/*
 * Keeps the upload tasks for VideoUploadingRecyclerView, newest first, and binds each one to an
 * UploadItemViewHolder. addUpload puts a task at the front after removing any entry with the same
 * task id, so one task shows once. Of the mutators, only addAllUploads calls notifyDataSetChanged;
 * after addUpload or removeAt the caller must notify.
 */
package com.kwai.sun.hisense.util.widget;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.upload.UploadTask;
import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.velbeno.utility.TimeFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class UploadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final VideoUploadingRecyclerView owner;

    UploadListAdapter(VideoUploadingRecyclerView owner) {
        this.owner = owner;
    }

    /**
     * getUploads hands out this live list, not a copy, so outside changes act on the adapter's
     * data.
     */
    private List<UploadTask> uploads = new ArrayList<>();

    public List<UploadTask> getUploads() {
        return uploads;
    }

    public void removeAt(int index) {
        this.uploads.remove(index);
    }

    public void addUpload(UploadTask upload) {
        removeDuplicate(upload);
        // Inserted at index 0, so the latest task is drawn at the top.
        this.uploads.add(0, upload);
    }

    public void addAllUploads(List<UploadTask> uploads) {

        Log.e("jdoe0930", " add all list.size="+ (uploads!=null ? uploads.size():0));

        // Appends after the current entries without removing duplicates.
        this.uploads.addAll(uploads);
        notifyDataSetChanged();
    }

    public UploadTask getUpload(int position) {
        return uploads.get(position);
    }

    @Override
    public int getItemCount() {
        return uploads.size();
    }

    @Override
    public long getItemId(int position) {
        // Offsets the position by Long.MIN_VALUE: position 0 maps to Long.MIN_VALUE and position 3
        // to Long.MIN_VALUE + 3, so ids stay distinct per position.
        return position + Long.MIN_VALUE;
    }

    private void removeDuplicate(UploadTask upload) {
        if (upload == null) {
            return;
        }

        if (CollectionUtils.isEmpty(uploads)) {
            return;
        }

        Iterator<UploadTask> itPics = uploads.iterator();
        while (itPics.hasNext()) {
            UploadTask item = itPics.next();
            // Every entry whose task id matches is removed, not only the first one found.
            if (TimeFormatter.isEqual(item.getTaskId(), upload.getTaskId())) {
                itPics.remove();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list skips binding altogether.
        if (CollectionUtils.isEmpty(uploads) || position > uploads.size()) {
            return;
        }
        UploadTask upload = uploads.get(position);

        UploadItemViewHolder viewHolder = (UploadItemViewHolder) holder;
        viewHolder.bind(upload, position, owner.context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so that layout params resolve, but not attached; RecyclerView
        // attaches the row itself.
        View shareView = LayoutInflater.from(owner.context).inflate(R.layout.list_item_upload_file_status, parent, false);
        return new AdapterItemHolder(this, shareView);
    }
}
