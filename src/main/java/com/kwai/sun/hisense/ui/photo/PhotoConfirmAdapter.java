package com.kwai.sun.hisense.ui.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.image.GlideImageLoader;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PhotoConfirmAdapter extends RecyclerView.Adapter<PhotoConfirmAdapter.ViewHolder> {

    private Context context;

    private List<LocalMedia> medias = new ArrayList<>();

    private OnDeleteListener listener;

    public PhotoConfirmAdapter(Context context) {
        this.context = context;
    }

    public void setMedias(List<LocalMedia> list) {
        this.medias = list;
        notifyDataSetChanged();
    }

    @Override
    public PhotoConfirmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_confirm, parent, false);
        return new PhotoConfirmAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoConfirmAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(PhotoConfirmAdapter.ViewHolder holder, int position) {
        final LocalMedia media = medias.get(position);
        GlideImageLoader.loadImage(context, holder.coverIv, media.getPath());
        holder.deleteTv.setOnClickListener((v) -> onDeleteClick(media, v));
    }

    private void onDeleteClick(LocalMedia media, View v) {
        if (listener != null) {
            listener.onDelete(media);
        }
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.kwai.hisense.R.id.cover_iv)
        ImageView coverIv;
        @BindView(R.id.duration_tv)
        TextView durationTv;
        @BindView(R.id.delete_iv)
        ImageView deleteTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeleteListener {
        void onDelete(LocalMedia media);
    }
}
