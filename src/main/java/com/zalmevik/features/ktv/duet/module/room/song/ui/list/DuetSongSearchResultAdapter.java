/*
 * Backs a RecyclerView of duet songs from a search: setData replaces the rows, appendData adds a
 * page at the end and clearData empties them, each followed by the matching notify call so the
 * list redraws. onCreateViewHolder inflates one row layout per holder, and onBindViewHolder passes
 * the item at that position to the holder, which fills in the cover, title, singer and three tags.
 * A tap on a row passes through ClickThrottle and then reaches the listener set by
 * setChooseMusicListener, with the item the holder last bound. dataList is the one store read by
 * getItemCount, binding and getDataList.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duet3.DuetSongListAdapter;
import app.util6.ClickThrottle;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.sun.hisense.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle3.LifecycleProvider;

public class DuetSongSearchResultAdapter extends DuetSongListAdapter<DuetSongSearchResultAdapter.SearchResultViewHolder> implements AutoLogLinearLayoutOnScrollListener.DataListProvider<DuetMusicInfo> {


    public IChooseMusicListener musicListener;

    public Context context;
    public LifecycleProvider<FragmentEvent> lifecycleProvider;

    /**
     * The instance hash code is added to the fixed prefix, so two adapters get different tags.
     */
    public String logTag = "RoomSongSearchResultAdapter@" + hashCode();

    /**
     * getDataList hands out this same list object, so callers see later setData or appendData
     * changes.
     */
    public List<DuetMusicInfo> dataList = new ArrayList<>();

    public Boolean flag = Boolean.FALSE;

    public DuetSongSearchResultAdapter(Context context, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.context = context;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void setData(@Nullable List<? extends DuetMusicInfo> musicInfo) {
        // Clearing first means null or empty input leaves no rows; a full refresh follows because
        // every position may now hold a different item.
        dataList.clear();
        if (musicInfo != null && !musicInfo.isEmpty()) {
            dataList.addAll(musicInfo);
        }
        notifyDataSetChanged();
    }

    @Override
    public void appendData(List<? extends DuetMusicInfo> musicInfo) {
        if (musicInfo != null && !musicInfo.isEmpty()) {
            // The old size is read before adding, so it is the first new position: with 20 rows
            // and 10 appended, rows 20 to 29 are reported as inserted. Null or empty input changes
            // nothing and sends no notify.
            int start = dataList.size();
            dataList.addAll(musicInfo);
            notifyItemRangeInserted(start, musicInfo.size());
        }
    }

    @Override
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void setChooseMusicListener(IChooseMusicListener listener) {
        this.musicListener = listener;
    }

    @Override
    public List<DuetMusicInfo> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        // position lies between 0 and getItemCount() minus 1.
        holder.bindMusic(dataList.get(position));
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new SearchResultViewHolder(LayoutInflater.from(context).inflate(R.layout.duet_item_choose_music, parent, false));
    }

    public interface IChooseMusicListener {
        void onChooseMusic(MusicInfo music);
    }

    public class SearchResultViewHolder extends RecyclerView.ViewHolder {


        public ConstraintLayout container;    // 内容容器
        public KwaiImageView coverView;    // 封面
        public TextView titleView;         // 标题
        public TextView authorView;        // 作者
        public TextView operateView;
        public TextView allLikeView;
        public TextView currentMatchView;  // 音高提示标签
        public TextView groupTagView;      // 团唱标签

        /**
         * Set on each bind and read on click, so a recycled holder reports the item it currently
         * shows.
         */
        public DuetMusicInfo music;

        @SuppressLint("CheckResult")
        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.cl_container);
            coverView = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            authorView = itemView.findViewById(R.id.tv_author);
            operateView = itemView.findViewById(R.id.tv_operate);
            allLikeView = itemView.findViewById(R.id.tv_all_like);
            currentMatchView = itemView.findViewById(R.id.tv_current_match);
            groupTagView = itemView.findViewById(R.id.tv_group_tag);

            // The label text does not depend on the item, so it is set once here and bindMusic
            // only toggles its visibility.
            currentMatchView.setText("音高提示");

            itemView.setOnClickListener(v -> this.onItemClicked(v));
            // 封面圆角裁剪
            coverView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The rectangle comes from the view's current size each time, so the 4dp
                    // corners follow any resize; clipping needs the setClipToOutline call below to
                    // take effect.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(4.0F));
                }
            });
            coverView.setClipToOutline(true);
        }

        private void onItemClicked(View v) {
            // Taps that ClickThrottle reports as coming within a short interval are dropped.
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            // With no listener set, the tap does nothing; music can be null if the holder was
            // bound with a null item.
            if (musicListener != null) {
                musicListener.onChooseMusic(music);
            }
        }

        public void bindMusic(DuetMusicInfo music) {
            this.music = music;
            // A null item leaves every view as the previous bind left it, since nothing is reset.
            if (this.music != null) {
                coverView.bindUrl(music.getCoverUrl(), R.drawable.duet_ic_music_default);
                titleView.setText(this.music.getName());
                authorView.setText(this.music.getSinger());

                // 内容标签
                if (this.music.tag == 1) {
                    // Only a tag value of 1 shows this label; any other value hides it.
                    allLikeView.setVisibility(View.VISIBLE);
                } else {
                    allLikeView.setVisibility(View.GONE);
                }
                // Each tag sets visibility in both branches because holders are reused, and state
                // left by a previous item must be overwritten.
                if (this.music.hasVdMidi) {
                    currentMatchView.setVisibility(View.VISIBLE);
                } else {
                    currentMatchView.setVisibility(View.GONE);
                }
                if (this.music.hasDuetGroup) {
                    groupTagView.setVisibility(View.VISIBLE);
                } else {
                    groupTagView.setVisibility(View.GONE);
                }
            }
        }
    }
}
