/*
 * Lists local music files as rows and leaves all added and playing state to a listener.
 * setMusicList supplies the rows. Each bind tags the row with its item and shows name and
 * duration. Added items also get a bottom panel with a range seek bar and a play-state icon. The
 * row holder's click handler reads the tag back and calls the listener. setMusicList and
 * notifyMediaChanged defer their change notices by 50 ms while the RecyclerView is computing
 * layout.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;
import app.util6.ClickThrottle;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.kwai.sun.hisense.util.time.TimeUtils2;

import java.util.ArrayList;
import java.util.List;

public class ImportMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Used only to ask whether layout is being computed before a change notice is sent; when null,
     * notices go out at once.
     */
    private RecyclerView recyclerView;
    private MusicActionListener listener;
    private List<LocalMedia> musicList = new ArrayList<>();

    public ImportMusicAdapter(Context context, RecyclerView recyclerView, MusicActionListener listener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and refreshes every row; a null list would make getItemCount
     * throw.
     */
    public void setMusicList(List<LocalMedia> musicList) {
        this.musicList = musicList;
        notifyDataSetChangedSafely();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_import_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalMedia localMedia = musicList.get(position);
        // The tag is what the click handler reads to learn which item a tapped row shows.
        holder.itemView.setTag(localMedia);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.nameTv.setText(localMedia.getTitle());
            viewHolder.timeTv.setTypeface(FontManager.getOswaldRegularFor(context));
            // The duration is divided by 1000 with whole-number division before formatting, so
            // 215999 becomes 215.
            viewHolder.timeTv.setText(TimeUtils2.formatDuration(localMedia.getDuration() / 1000L));

            if (listener != null && listener.isMusicAdded(localMedia)) {
                viewHolder.bottomCl.setVisibility(View.VISIBLE);
                viewHolder.addTv.setVisibility(View.VISIBLE);

                viewHolder.musicRsb.setDuration(localMedia.getDuration() / 1000L);
                // The listener receives the seek bar on every bind of an added row, after its
                // duration has been set.
                listener.onSeekBarBound(viewHolder.musicRsb);

                if (listener != null && listener.isMusicPlaying(localMedia)) {
                    viewHolder.stateIv.setImageResource(R.drawable.icon_import_music_playing);
                } else {
                    viewHolder.stateIv.setImageResource(R.drawable.icon_import_music_stoped);

                }
            } else {
                // Both views are hidden explicitly, because a recycled holder may still show them
                // from an earlier added row.
                viewHolder.bottomCl.setVisibility(View.GONE);
                viewHolder.addTv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * Refreshes only the first row whose non-empty path equals the given media's path; null media
     * or no match does nothing.
     */
    public void notifyMediaChanged(LocalMedia media) {
        if (media == null) {
            return;
        }

        for (int i = 0; i < musicList.size(); i++) {
            LocalMedia localMedia = musicList.get(i);
            if (!TextUtils.isEmpty(localMedia.getPath()) && localMedia.getPath()
                    .equals(media.getPath())) {
                notifyItemChangedSafely(i);
                break;
            }
        }
    }

    // Notifying while the RecyclerView computes its layout would throw, so retry a little later.
    public void notifyItemChangedSafely(final int position) {
        // The delayed call reuses the position captured now; the position is not looked up again
        // when it runs.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            GlobalData.getGlobalUIHandler().postDelayed(() -> notifyItemChanged(position), 50L);
            return;
        }
        notifyItemChanged(position);
    }

    /**
     * Uses the same 50 ms deferral as the single-row version, but for a full refresh.
     */
    public void notifyDataSetChangedSafely() {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            GlobalData.getGlobalUIHandler().postDelayed(() -> notifyDataSetChanged(), 50L);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Inner rather than static, so clicks can reach the adapter's listener and
     * notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.top_cl)
        ConstraintLayout topCl;
        @BindView(R.id.add_tv)
        TextView addTv;
        @BindView(R.id.state_iv)
        ImageView stateIv;
        @BindView(R.id.music_rsb)
        ImportMusicRangeSeekBar musicRsb;
        @BindView(R.id.bottom_cl)
        ConstraintLayout bottomCl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the click listeners are attached, since the view fields are
            // null until then.
            ButterKnife.bind(this, itemView);
            topCl.setOnClickListener(this);
            stateIv.setOnClickListener(this);
            addTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When ClickThrottle reports a fast click, the tap is dropped.
            if (ClickThrottle.isFastClick()) {
                return;
            }

            int viewId = v.getId();
            // This is the item stored by onBindViewHolder; when it is null, there is nothing to
            // act on.
            LocalMedia localMedia = (LocalMedia) itemView.getTag();
            if (localMedia != null) {
                if (listener != null) {
                    switch (viewId) {
                        case R.id.top_cl:
                            // Tapping the top area acts only on music not yet added, then rebinds
                            // every row so each panel follows the listener's new state.
                            if (!listener.isMusicAdded(localMedia)) {
                                listener.addMusic(localMedia);
                                notifyDataSetChanged();
                            }
                            break;
                        case R.id.state_iv:
                            // The icon is switched here directly instead of by a rebind, matching
                            // the stop or play call just made.
                            if (listener.isMusicPlaying(localMedia)) {
                                listener.stopMusic(localMedia);
                                stateIv.setImageResource(R.drawable.icon_import_music_stoped);
                            } else {
                                listener.playMusic(localMedia);
                                stateIv.setImageResource(R.drawable.icon_import_music_playing);

                            }

                            break;
                        case R.id.add_tv:
                            listener.onAddMusicClicked(localMedia);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * All added and playing state lives behind this interface; the adapter asks isMusicAdded and
     * isMusicPlaying on binds and taps.
     */
    public interface MusicActionListener {

        void onSeekBarBound(ImportMusicRangeSeekBar importMusicRangeSeekBar);

        boolean isMusicAdded(LocalMedia localMedia);

        void addMusic(LocalMedia localMedia);

        boolean isMusicPlaying(LocalMedia localMedia);

        void playMusic(LocalMedia localMedia);

        void stopMusic(LocalMedia localMedia);

        void onAddMusicClicked(LocalMedia localMedia);
    }
}
