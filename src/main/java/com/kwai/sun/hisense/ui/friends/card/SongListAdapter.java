/*
 * Shows songs with a cover, a title and a singer name, each with a collect button that posts the
 * song's id and llsid. The button's alpha doubles as its state: 1 means ready, and 0.3 means a
 * request has been sent; taps at any alpha other than 1 are ignored. bind resets the alpha to 1
 * and stores the song that the constructor's click listener reads at tap time. A failed request
 * restores alpha 1 only if the holder still holds the same song object.
 */
package com.kwai.sun.hisense.ui.friends.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.util.image.ImageUtils;
import com.kwai.sun.hisense.util.log.event.CardEventTracker;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<MusicInfo> songs = new ArrayList<>();
    
    public SongListAdapter(Context context) {
        this.context = context;
    }
    
    @SuppressLint("NotifyDataSetChanged")
    public void setSongs(List<MusicInfo> songs) {
        this.songs.clear();
        // Null or empty input leaves the list empty, and the refresh still runs.
        if (songs != null && !songs.isEmpty()) {
            this.songs.addAll(songs);
        }
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongItemHolder(
                LayoutInflater.from(context).inflate(R.layout.item_find_friends_card_song_list, parent, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicInfo song = songs.get(position);
        ((SongItemHolder) holder).bind(song);
    }
    
    @Override
    public int getItemCount() {
        return songs.size();
    }
    
    @SuppressLint("CheckResult")
    public static class SongItemHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleText;
        TextView operateButton;
        TextView countText;
        MusicInfo song;
        
        public SongItemHolder(@NonNull View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(com.kwai.hisense.R.id.iv_cover);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            titleText = (TextView) itemView.findViewById(com.kwai.hisense.R.id.tv_title);
            operateButton = (TextView) itemView.findViewById(R.id.tv_operate);
            // The cover is clipped to a rounded rectangle with a 4dp corner.
            coverView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(4));
                }
            });
            coverView.setClipToOutline(true);
            
            operateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The exact comparison works because this class only ever sets alpha to
                    // exactly 1f or 0.3f.
                    if (operateButton.getAlpha() != 1) {
                        return;
                    }
                    // The button is dimmed before the null check, so a holder bound to null is
                    // dimmed without sending a request and stays dimmed until its next bind.
                    operateButton.setAlpha(0.3f);
                    if (song != null) {
                        collectSong(song);
                        CardEventTracker.reportInterestCardClick("song", song.llsid, song.getName());
                    }
                }
            });
        }
        
        public void bind(MusicInfo song) {
            this.song = song;
            operateButton.setAlpha(1f);
            // With a null song only the alpha is reset; the cover and texts keep whatever they
            // showed before.
            if (this.song != null) {
                ImageUtils.loadPlaceholderImage(coverView, R.drawable.music_default, this.song.getCoverUrl());
                titleText.setText(this.song.getName());
                // countText holds the singer's name.
                countText.setText(this.song.getSinger());
            }
        }
        
        private void collectSong(MusicInfo song) {
            Map<String, Object> params = new HashMap<>(2);
            // musicIds is a one-element set holding this song's id.
            params.put("musicIds", Collections.singleton(song.getId()));
            params.put("llsid", song.llsid);
            
            // The success callback is empty. On failure the button is enabled again so the user can retry.
            ApiClient.getInstance()
                    .apiService
                    .collectSongs(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SongItemHolder::onCollectSuccess, throwable -> {
                        // The check compares object identity, so the button is restored only if
                        // the holder still holds the exact MusicInfo that was sent.
                        if (this.song == song) {
                            operateButton.setAlpha(1f);
                        }
                        onCollectError(throwable);
                    });
        }
        
        private static void onCollectSuccess(NONE none) throws Exception {
        
        }
        
        private static void onCollectError(Throwable throwable) throws Exception {
        
        }
        
    }
}
