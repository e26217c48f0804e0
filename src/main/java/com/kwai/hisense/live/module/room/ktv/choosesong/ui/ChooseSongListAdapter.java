/*
 * Lists songs to pick in a RecyclerView. The caller fills musicList through setData or appendData,
 * each row binds one MusicInfo, and a click on a row or on its add button goes to the
 * IChooseMusicListener. The source value passed to the constructor fixes accKey and sourceTag
 * once. selectedMusicId and playing are shared by every row: setSelectedMusic and setPlaying
 * change them and rebind only the rows involved, and bind reads them to color the title and to
 * show the playing animation or icon. Most methods first offer the call to PatchProxy and use its
 * result when it supplies one.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.hisense.live.component.controller.RtcType;
import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.data.model.JoinRoomConfigInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.util6.AppContextHolder;
import app.util6.ClickThrottle;
import com.trello.rxlifecycle3.LifecycleProvider;
import display.ScreenUtils;

public class ChooseSongListAdapter extends RecyclerView.Adapter<ChooseSongListAdapter.SongViewHolder>
    implements AutoLogLinearLayoutOnScrollListener.DataListProvider<MusicInfo> {

    /**
     * Backing list for the rows; getDataList returns this same object, so outside readers see
     * every later add or clear.
     */
    public final List<MusicInfo> musicList = new ArrayList<>();
    public final Context context;
    public final int source;
    public final String accKey;
    public IChooseMusicListener listener;
    public LifecycleProvider<FragmentEvent> lifecycleSubject;
    /**
     * Filled as a side effect of resolveAccKey, not assigned directly in the constructor.
     */
    public String sourceTag;
    /**
     * Id of the highlighted row; stays null until setSelectedMusic is called. bind compares each
     * row's id against it.
     */
    public String selectedMusicId;
    /**
     * Boxed and starting at false; setPlaying compares it with a primitive, which unboxes it.
     */
    public Boolean playing = false;

    /**
     * Values for source. Any value other than HOT or ORDERED, RECOMMEND included, takes the last
     * branch of resolveAccKey.
     */
    public static final int SOURCE_HOT = 0;
    public static final int SOURCE_RECOMMEND = 1;
    public static final int SOURCE_ORDERED = 2;

    public ChooseSongListAdapter(Context context, LifecycleProvider<FragmentEvent> lifecycleSubject,
        int source,
        IChooseMusicListener listener) {
        this.context = context;
        this.lifecycleSubject = lifecycleSubject;
        this.source = source;
        // Must run after source is assigned, because resolveAccKey branches on source and also
        // writes sourceTag.
        this.accKey = resolveAccKey();
        this.listener = listener;
    }

    /**
     * Returns the key for source and writes sourceTag as a side effect; for example, SOURCE_HOT
     * returns "acc_recommand" and sets sourceTag to "hot_acc".
     */
    public final String resolveAccKey() {
        if (source == SOURCE_ORDERED) {
            sourceTag = "selected_acc";
            return "ordered_acc";
        } else if (source == SOURCE_HOT) {
            sourceTag = "hot_acc";
            return "acc_recommand";
        } else {
            sourceTag = "reco_acc";
            return "acc_reco";
        }
    }

    @Override
    public List<MusicInfo> getDataList() {
        return musicList;
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(ChooseSongListAdapter.class)) {
            Object applyTwoRefs = PatchProxy
                .applyTwoRefs(parent, Integer.valueOf(viewType), this, ChooseSongListAdapter.class,
                    "4");
            // PatchProxyResult.class is the sentinel for "no replacement"; any other object is
            // cast and returned instead of inflating a new row.
            if (applyTwoRefs != PatchProxyResult.class) {
                return (SongViewHolder) applyTwoRefs;
            }
        }
        return new SongViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_choose_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        if (PatchProxy.isSupport(ChooseSongListAdapter.class) && PatchProxy
            .applyVoidTwoRefs(holder, Integer.valueOf(position), this, ChooseSongListAdapter.class,
                "5")) {
            return;
        }
        // Rows are looked up by adapter position in musicList, so the list must stay in step with
        // the notify calls made whenever it changes.
        holder.bind(musicList.get(position));
    }

    @Override
    public int getItemCount() {
        // Unlike the other methods here, this calls PatchProxy.apply without checking isSupport
        // first; a non-sentinel result must be a Number.
        Object apply = PatchProxy.apply(null, this, ChooseSongListAdapter.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return musicList.size();
    }

    public void appendData(List<MusicInfo> dataList) {
        if (PatchProxy.applyVoidOneRefs(dataList, this, ChooseSongListAdapter.class, "2")) {
            return;
        }
        // Null or empty input changes nothing and sends no notification. For example, with 20
        // items and 10 appended, rows 20 to 29 are reported as inserted.
        if (dataList != null && !dataList.isEmpty()) {
            int dataIndex = musicList.size();
            musicList.addAll(dataList);
            notifyItemRangeInserted(dataIndex, dataList.size());
        }
    }

    public void setData(List<MusicInfo> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, ChooseSongListAdapter.class, "1")) {
            return;
        }
        // Cleared before the null check, so a null or empty list leaves the adapter empty.
        musicList.clear();
        if (list != null && !list.isEmpty()) {
            musicList.addAll(list);
        }
        // A full refresh, because the old and new lists are not compared row by row.
        notifyDataSetChanged();
    }

    public final String buildCoverUrl(MusicInfo musicInfo) throws MalformedURLException {
        Object applyOneRefs = PatchProxy
            .applyOneRefs(musicInfo, this, ChooseSongListAdapter.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        String name;
        // Debuggable builds keep the protocol, port and file of the cover URL and change only the
        // host; release builds return the URL unchanged.
        if (AppContextHolder.isDebuggable()) {
            // Debug builds load covers from a different image host
            String str = musicInfo.getCoverUrl();
            URL url = new URL(str);
            name = new URL(url.getProtocol(), "p1-imv.example", url.getPort(), url.getFile())
                .toString();
        } else {
            name = musicInfo.getCoverUrl();
        }
        return name;
    }

    public void setPlaying(boolean b) {
        if (PatchProxy.isSupport(ChooseSongListAdapter.class) && PatchProxy
            .applyVoidOneRefs(Boolean.valueOf(b), this, ChooseSongListAdapter.class, "8")) {
            return;
        }
        // A repeated value returns without rebinding anything.
        if (b == playing) {
            return;
        }
        int selectIndex = -1;
        // The loop does not break, so if an id appears more than once, the last matching row is
        // the one refreshed.
        for (int i = 0; i < musicList.size(); i++) {
            if (TextUtils.equals(musicList.get(i).getId(), selectedMusicId)) {
                selectIndex = i;
            }
        }
        // Set before notifyItemChanged, so the rebound row reads the new value in bind.
        playing = b;
        if (selectIndex != -1) {
            notifyItemChanged(selectIndex);
        }
    }

    public void setSelectedMusic(String musicId) {
        if (PatchProxy.applyVoidOneRefs(musicId, this, ChooseSongListAdapter.class, "9")) {
            return;
        }
        // Both indexes are found before selectedMusicId is overwritten, because the old index has
        // to match the previous id. With ids [a, b, c], a selected and c passed in, rows 0 and 2
        // are rebound.
        int oldIndex = -1;
        int newIndex = -1;
        for (int i = 0; i < musicList.size(); i++) {
            if (TextUtils.equals(musicList.get(i).getId(), selectedMusicId)) {
                oldIndex = i;
            }
            if (TextUtils.equals(musicList.get(i).getId(), musicId)) {
                newIndex = i;
            }
        }
        // bind reads this field, so it has to change before the rows are notified.
        selectedMusicId = musicId;
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex);
        }
        if (newIndex != -1) {
            notifyItemChanged(newIndex);
        }
    }

    /**
     * Holds the views of one row. musicInfo is set on each bind and read by the click handlers, so
     * it is null until the holder is first bound.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public MusicInfo musicInfo;
        public KwaiImageView coverView;
        public TextView titleView;
        public TextView authorView;
        public TextView pitchView;
        public TextView operateView;
        public ImageView addToPlayListView;
        public KwaiLottieAnimationView playingAnim;
        public ImageView playingIcon;

        @SuppressLint("CheckResult")
        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_container);
            coverView = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            authorView = itemView.findViewById(R.id.tv_author);
            pitchView = itemView.findViewById(R.id.tv_enable_pitch);
            operateView = itemView.findViewById(R.id.tv_operate);
            addToPlayListView = itemView.findViewById(R.id.tv_add_play_list);
            playingAnim = itemView.findViewById(R.id.image_anim_playing);
            playingIcon = itemView.findViewById(R.id.image_play_music_play);
            // A tap on the whole row chooses the song; the separate add view adds it to the play
            // list.
            itemView.setOnClickListener(this::onItemClick);
            addToPlayListView.setOnClickListener(this::onAddClick);
            // Rounds the cover to the view's current size with 4dp corners; PatchProxy can take
            // over the outline as well.
            coverView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (PatchProxy
                        .applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                        return;
                    }
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(4.0F));
                }
            });
            // Without clipping to the outline, the rounded outline would not crop the image.
            coverView.setClipToOutline(true);

            // Checked only once, when the holder is created; nothing here makes the add view
            // visible again later.
            JoinRoomConfigInfo joinRoomConfigInfo = IxreNixManager.Companion.getInstance().getJoinConfig();
            if (joinRoomConfigInfo != null && joinRoomConfigInfo.specialRoom) {
                addToPlayListView.setVisibility(View.GONE);
            }
        }

        private void startPlayingAnim() {
            playingAnim.playAnimation();
        }

        private void onItemClick(View view) {
            // Taps that come too soon after the previous one are dropped before they reach the
            // listener.
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            if (listener != null) {
                listener.onChooseMusic(musicInfo);
            }
        }

        private void onAddClick(View view) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            if (listener != null) {
                listener.onAddPlayListMusic(musicInfo);
            }
        }

        public void bind(MusicInfo musicInfo) {
            if (PatchProxy
                .applyVoidOneRefs(musicInfo, this, SongViewHolder.class, "1")) {
                return;
            }
            this.musicInfo = musicInfo;
            // A null MusicInfo is stored but leaves every view untouched.
            if (musicInfo != null) {
                String coverUrl;
                // If buildCoverUrl throws, the raw cover URL from the model is loaded instead;
                // music_default is the placeholder image.
                try {
                    coverUrl = buildCoverUrl(musicInfo);
                } catch (MalformedURLException e) {
                    coverUrl = musicInfo.getCoverUrl();
                }
                coverView.bindUrl(coverUrl, R.drawable.music_default);
                titleView.setText(this.musicInfo.getName());
                authorView.setText(this.musicInfo.getSinger());
                // The pitch badge shows only when the RTC type equals RtcType.ARYA's value and the
                // song has a non-empty cryptMidMidiUrl.
                pitchView.setVisibility(
                    IxreNixManager.Companion.getInstance().getRtcType() == RtcType.ARYA.getValue() &&
                        !TextUtils.isEmpty(this.musicInfo.getCryptMidMidiUrl())
                        ? View.VISIBLE : View.GONE);

                boolean isRecording = IxreNixManager.Companion.getInstance().isRecording();
                // The button label depends only on the manager's recording state at bind time.
                operateView.setText(isRecording ? "播放" : "点歌");
                titleView.setTextColor(
                    Color.parseColor(TextUtils.equals(selectedMusicId, this.musicInfo.getId()) ?
                        "#8965ff" : "#1f2a36"));
                // Three states: selected and playing shows the animation; selected and not playing
                // shows the static icon; not selected hides both.
                if (TextUtils.equals(this.musicInfo.getId(), selectedMusicId)) {
                    if (playing) {
                        playingAnim.setVisibility(View.VISIBLE);
                        playingIcon.setVisibility(View.GONE);
                        if (!playingAnim.isAnimating()) {
                            // Posting the start defers playAnimation to a later pass of the
                            // message loop, after the visibility change; the isAnimating check
                            // stops a running animation from being restarted on rebind.
                            playingAnim.post(this::startPlayingAnim);
                        }
                    } else {
                        playingAnim.setVisibility(View.GONE);
                        playingIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    playingAnim.setVisibility(View.GONE);
                    // Cancelled so that a recycled holder which showed the playing row stops
                    // animating when it is reused for another song.
                    playingAnim.cancelAnimation();
                    playingIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Receives row taps from SongViewHolder, with the MusicInfo from that holder's last bind.
     */
    public interface IChooseMusicListener {

        void onChooseMusic(MusicInfo musicInfo);

        void onAddPlayListMusic(MusicInfo musicInfo);
    }
}
