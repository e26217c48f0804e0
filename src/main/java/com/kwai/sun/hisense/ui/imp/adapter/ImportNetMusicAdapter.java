/*
 * Shows network music entries in a RecyclerView and opens the KTV prepare screen for a row's
 * entry. Entries live in one list that addMusics appends to and clearMusics empties. Each bind
 * stores the entry as the row's tag, and the handler each holder sets up once reads that tag back,
 * so recycled rows act on their current entry. Handling is throttled, ends when the fragment view
 * is destroyed, and reports the source tag given at construction.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.i;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.kwai.sun.hisense.util.download.ImageLoader;
import com.kwai.sun.hisense.util.log.analytics.KtvReportUtil;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImportNetMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AutoLogLinearLayoutOnScrollListener.AutoLogItemSource<MusicInfo> {

    private final Context context;
    private LifecycleProvider<FragmentEvent> lifecycleProvider;

    private final List<MusicInfo> musics = new ArrayList<>();

    /**
     * Appends in the given order and keeps duplicates. A null argument throws from addAll.
     */
    public void addMusics(List<MusicInfo> musics) {
        if (this.musics != null) {
            this.musics.addAll(musics);
        }
    }

    public void clearMusics() {
        this.musics.clear();
        notifyDataSetChanged();
    }

    private final String sourceTag;


    public ImportNetMusicAdapter(Context context, LifecycleProvider<FragmentEvent> lifecycleProvider, String source) {
        this.context = context;
        this.lifecycleProvider = lifecycleProvider;
        this.sourceTag = source;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_net_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder oholder, int position) {
        MusicInfo musicInfo = musics.get(position);
        // Stored so the holder's handler, built once in its constructor, resolves the entry bound
        // now and not the one from when the holder was created.
        oholder.itemView.setTag(musicInfo);
        ViewHolder holder = (ViewHolder) oholder;
        ImageLoader.loadPlaceholderImage(holder.coverIv, R.drawable.music_default, musicInfo.getCoverUrl());
        holder.nameTv.setText(context.getString(R.string.net_music_name, musicInfo.getName(), musicInfo.getSinger()));
        holder.numTv.setText(context.getString(R.string.net_music_num, musicInfo.getPlayCount()));
        holder.operateTv.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }

    @Override
    public List<MusicInfo> getItems() {
        return musics;
    }

    /**
     * Inner class, so its handler can use the adapter's context, lifecycle provider and source
     * tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_container)
        ConstraintLayout container;
        @BindView(com.kwai.hisense.R.id.iv_cover)
        ImageView coverIv;
        @BindView(R.id.tv_name_singer)
        TextView nameTv;
        @BindView(R.id.tv_num)
        TextView numTv;
        @BindView(R.id.tv_operate)
        TextView operateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Within any one second only the first emission is handled; for example, two emissions
            // 300 ms apart give one call. The subscription is disposed on DESTROY_VIEW.
            i.a(container)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(item -> onItemClick(itemView, item));
        }

        private void onItemClick(View itemView, Object o) throws Exception {
            MusicInfo musicInfo = (MusicInfo) itemView.getTag();
            // The tag is still null until the holder's first bind.
            if (musicInfo == null) {
                return;
            }
            // Opens the screen first, then sends two reports that carry the same id and source
            // tag.
            KtvPrepareActivity.show(context, musicInfo);
            KtvReportUtil.reportItemClick(musicInfo.llsid, musicInfo.getId(), "", musicInfo.cid, sourceTag);
            UiLog.singButtonClick(musicInfo.getId(), sourceTag);
        }
    }
}
