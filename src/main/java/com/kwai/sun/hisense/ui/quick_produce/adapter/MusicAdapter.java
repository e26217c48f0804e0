/*
 * Shows songs for quick selection as rounded cards, one per QuickMusicItem, each with cover,
 * title, singer, highlight length in seconds and a non-scrolling lyric preview. When a cover
 * bitmap arrives, its main color is extracted and stored on the item. If the card still shows that
 * item, the listener is then given the color and the item's index. getMainColor lets callers read
 * the stored color by position, falling back to a fixed default.
 */
package com.kwai.sun.hisense.ui.quick_produce.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.request.f;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.quick_produce.model.QuickMusicItem;
import com.kwai.sun.hisense.ui.quick_produce.view.CoverLoadListener;
import com.kwai.sun.hisense.ui.quick_produce.view.QuickProduceLyricView;
import com.kwai.sun.hisense.util.CoverUtils;
import com.kwai.sun.hisense.util.color.BitmapColorUtils;
import com.kwai.sun.hisense.util.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

    public interface MainColorListener {
        void onMainColorLoaded(int color, int index);
    }

    /**
     * Optional; while it is null, extracted colors are still stored on items but never reported.
     */
    private MainColorListener listener;

    private final ArrayList<QuickMusicItem> items = new ArrayList<>();

    private int defaultColor = Color.parseColor("#1A2F36");

    public void setListener(MainColorListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it bypass the adapter's
     * notify calls.
     */
    public ArrayList<QuickMusicItem> getItems() {
        return items;
    }

    public void setItems(List<QuickMusicItem> items) {
        // Input is copied into the adapter's own list, so null or empty input just clears it
        // before the full refresh.
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<QuickMusicItem> items) {
        if (items == null || items.isEmpty()) return;
        int oldSize = this.items.size();
        this.items.addAll(items);
        // The inserted range starts at the old size: 10 existing items plus 5 new ones notifies
        // positions 10 to 14.
        notifyItemRangeInserted(oldSize, items.size());
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quick_select_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 根据索引获取主色
     */
    public int getMainColor(int index) {
        int newColor = 0;
        // An out-of-range index, such as -1, and an item whose color is still 0 both fall back to
        // defaultColor.
        if (index >= 0 && index < getItemCount()) {
            newColor = items.get(index).mainColor;
        }
        return newColor == 0 ? defaultColor : newColor;
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        TextView titleView;
        TextView singerView;
        TextView durationView;
        QuickProduceLyricView lyricView;

        QuickMusicItem musicItem;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            // Gives the card 20 dp rounded corners; clipToOutline makes its children, such as the
            // cover, follow the rounded shape.
            itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dpToPx(20.0F));
                }
            });
            itemView.setClipToOutline(true);

            coverView = itemView.findViewById(com.kwai.hisense.R.id.iv_cover);
            titleView = itemView.findViewById(com.kwai.hisense.R.id.tv_title);
            lyricView = itemView.findViewById(R.id.lyric_list);
            lyricView.setScrollEnabled(false);
            singerView = itemView.findViewById(com.kwai.hisense.R.id.tv_singer);
            durationView = itemView.findViewById(R.id.tv_duration);
        }

        public void bind(QuickMusicItem item) {
            // Remembered so that a cover callback from an earlier bind can be recognised after
            // this holder is reused.
            musicItem = item;
            MusicInfo musicInfo = item.musicInfo;
            // The cover load below is given the item and onCoverLoaded through CoverLoadListener.
            f_2 defaultCoverRequest = c_2.b(HisenseApplication.getAppContext()).e()
                    .a(CoverUtils.getDefaultCover())
                    .a(new f());

            ((f_2) c_2.b(HisenseApplication.getAppContext()).e().a(h.a))
                    .a(item.mvImage)
                    .a(defaultCoverRequest)
                    .a(new CoverLoadListener(item, this::onCoverLoaded));

            titleView.setText("《" + musicInfo.getName() + "》");
            singerView.setText(musicInfo.getSinger());
            // Integer division drops the fraction, so 45800 ms shows as 45秒.
            durationView.setText(musicInfo.getHotDuration() / 1000 + "秒");
            lyricView.bind(item.buildLyrics(), item.getHotDuration());
        }

        private void onCoverLoaded(Bitmap bitmap, QuickMusicItem item) {
            // A null bitmap leaves the item's color unchanged, so getMainColor keeps its fallback.
            if (bitmap == null) return;
            // The color is stored on the item even if this holder now shows another song, so
            // getMainColor can still use it later.
            item.mainColor = BitmapColorUtils.extractMainColor(bitmap);
            // A reference check against the currently bound item; for a stale callback, both the
            // image update and the listener are skipped.
            if (item == musicItem) {
                coverView.setImageBitmap(bitmap);
                if (listener != null) {
                    // indexOf gives the item's current position in items, or -1 if it is no longer
                    // there.
                    listener.onMainColorLoaded(item.mainColor, items.indexOf(item));
                }
            }
        }

    }
}
