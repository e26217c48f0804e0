/*
 * Shows a list of MusicInfo search results in a RecyclerView and forwards row clicks to an
 * IChooseMusicListener. Callers fill dataList through setData, appendData or clearData, and mark
 * one row with setSelectedId and setPlaying; each method notifies only the rows it touched. Each
 * SongViewHolder is an inner class, so bind reads the adapter's current selectedId and playing
 * fields and derives the title colour and the playing indicator from them. getDataList hands the
 * live list to the scroll-logging listener, so that listener sees every later change.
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
import com.kwai.sun.hisense.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import display.ScreenUtils;

import app.util6.ClickThrottle;
import com.trello.rxlifecycle3.LifecycleProvider;
import app.filter2.RoomEventReporter;

import java.util.ArrayList;
import java.util.List;

public class RoomSongSearchResultAdapter extends RecyclerView.Adapter<RoomSongSearchResultAdapter.SongViewHolder>
        implements AutoLogLinearLayoutOnScrollListener.DataListProvider<MusicInfo> {
    public String tag = "RoomSongSearchResultAdapter@" + hashCode();

    /**
     * getDataList returns this same instance, and every update mutates it in place instead of
     * replacing it.
     */
    public List<MusicInfo> dataList = new ArrayList<>();

    public Context context;

    public LifecycleProvider<FragmentEvent> lifecycleProvider;

    public IChooseMusicListener listener;

    /**
     * Id of the highlighted row, compared with TextUtils.equals; it stays null until setSelectedId
     * is first called.
     */
    public String selectedId;

    /**
     * Only affects the row whose id matches selectedId; bind uses it to choose between the
     * animation and the static icon.
     */
    public Boolean playing = false;

    public RoomSongSearchResultAdapter(Context context, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.context = context;
        this.lifecycleProvider = lifecycleProvider;
    }

    public void setListener(IChooseMusicListener listener) {
        this.listener = listener;
    }

    public void setData(List<MusicInfo> data) {
        dataList.clear();
        // Null or empty input leaves the list empty, so setData also works as a reset.
        if (data != null && !data.isEmpty()) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<MusicInfo> data) {
        if (data != null && !data.isEmpty()) {
            // The old size is where the new rows start: with 20 rows and 10 appended, rows 20 to
            // 29 are announced as inserted. Null or empty input sends no notification.
            int positionStart = dataList.size();
            dataList.addAll(data);
            notifyItemRangeInserted(positionStart, data.size());
        }
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    // Refreshes both the previously selected row and the newly selected one.
    public void setSelectedId(String selectedId) {
        // Both indices are found before this.selectedId is overwritten, so the old value can still
        // locate the row to un-highlight. If ids repeat, the last match wins. If the id is
        // unchanged, both indices are equal and that row is notified twice.
        int unselectedIndex = -1;
        int selectedIndex = -1;
        int index = 0;
        for (MusicInfo info : dataList) {
            if (TextUtils.equals(info.getId(), this.selectedId)) {
                unselectedIndex = index;
            }

            if (TextUtils.equals(info.getId(), selectedId)) {
                selectedIndex = index;
            }
            index++;
        }
        this.selectedId = selectedId;

        if (unselectedIndex != -1) {
            notifyItemChanged(unselectedIndex);
        }

        if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex);
        }
    }

    public void setPlaying(boolean playing) {
        // Skipping an unchanged state avoids rebinding, which would run the animation check again
        // for nothing.
        if (playing == this.playing) {
            return;
        }
        int index = 0;
        int selectedIndex = -1;
        for (MusicInfo info : dataList) {
            if (TextUtils.equals(info.getId(), selectedId)) {
                selectedIndex = index;
            }
            index++;
        }
        this.playing = playing;
        if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public List<MusicInfo> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // The null check guards getItemCount even though the field is initialised and never
        // reassigned in this class.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        holder.bind(dataList.get(position));
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_music, parent, false);
        return new SongViewHolder(view);
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public KwaiImageView coverImage;
        public TextView titleText;
        public TextView authorText;
        public TextView pitchText;
        public TextView operateText;

        public KwaiLottieAnimationView playingAnim;
        public ImageView playingIcon;
        public ImageView addPlayListView;
        public MusicInfo music;

        @SuppressLint("CheckResult")
        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_container);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleText = itemView.findViewById(R.id.tv_title);
            authorText = itemView.findViewById(R.id.tv_author);
            pitchText = itemView.findViewById(R.id.tv_enable_pitch);
            operateText = itemView.findViewById(R.id.tv_operate);
            addPlayListView = itemView.findViewById(R.id.tv_add_play_list);
            playingAnim = itemView.findViewById(R.id.image_anim_playing);
            playingIcon = itemView.findViewById(R.id.image_play_music_play);

            itemView.setOnClickListener(this::onItemClick);
            addPlayListView.setOnClickListener(this::onAddClick);

            coverImage.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Clips the cover to a rectangle with 4dp rounded corners, sized from the
                    // view's width and height when the outline is computed.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(4.0F));
                }
            });
            coverImage.setClipToOutline(true);

            // The join config is read once per holder, so recycled holders keep whatever
            // visibility was set when they were created.
            JoinRoomConfigInfo joinConfig = IxreNixManager.getInstance().getJoinConfig();
            if (joinConfig != null && joinConfig.specialRoom) {
                addPlayListView.setVisibility(View.GONE);
            }
        }

        private void startPlayingAnimation() {
            playingAnim.playAnimation();
        }

        private void onItemClick(View view) {
            // A second tap within the throttle window is dropped before any report or callback.
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            // Reads fields of the MusicInfo last passed to bind; the click is reported before the
            // listener runs.
            RoomEventReporter.INSTANCE.reportAccCardClick(music.llsid, music.cid, music.getId());
            if (listener != null) {
                listener.onChooseMusic(this.music);
            }
        }

        private void onAddClick(View view) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            if (listener != null) {
                listener.onAddPlayListMusic(this.music);
            }
        }

        public void bind(MusicInfo info) {
            // Null info only clears the reference; the views keep whatever the previous binding
            // showed.
            music = info;
            if (music != null) {
                coverImage.bindUrl(music.getCoverUrl(), R.drawable.music_default);
                titleText.setText(music.getName());
                authorText.setText(music.getSinger());
                // The pitch label appears only when the room's RTC type equals RtcType.ARYA and
                // the track has a non-empty crypt MIDI URL.
                pitchText.setVisibility(IxreNixManager.getInstance().getRtcType() == RtcType.ARYA.getValue()
                        && !TextUtils.isEmpty(music.getCryptMidMidiUrl()) ? View.VISIBLE : View.GONE);
                // Label text depends only on whether the room is recording, not on this track.
                operateText.setText(IxreNixManager.getInstance().isRecording()
                        ? "\u64ad\u653e"
                        : "\u70b9\u6b4c");
                titleText.setTextColor(Color.parseColor(TextUtils.equals(selectedId, music.getId()) ? "#8965ff" : "#1f2a36"));

                // There are three states: selected and playing shows the animation, selected and
                // paused shows the static icon, and any other row hides both.
                if (TextUtils.equals(music.getId(), selectedId)) {
                    if (playing) {
                        playingAnim.setVisibility(View.VISIBLE);
                        playingIcon.setVisibility(View.GONE);
                        // Posting defers playAnimation to a later pass of the view's message
                        // queue; the isAnimating check stops a rebind from restarting a running
                        // animation.
                        if (!playingAnim.isAnimating()) {
                            playingAnim.post(this::startPlayingAnimation);
                        }
                    } else {
                        playingAnim.setVisibility(View.GONE);
                        playingIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    playingAnim.setVisibility(View.GONE);
                    // Recycled holders may still be animating from an earlier row, so the
                    // animation is cancelled as well as hidden.
                    playingAnim.cancelAnimation();
                    playingIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Receives the MusicInfo bound to the clicked row, which is either a row tap or a tap on the
     * add-to-playlist button.
     */
    public interface IChooseMusicListener {
        void onChooseMusic(MusicInfo musicInfo);

        void onAddPlayListMusic(MusicInfo musicInfo);
    }
}
