/*
 * RecyclerView adapter that shows a list of QuickMusicItem rows. setData replaces the list and
 * addItems appends to it. Binding a row sets its texts and loads a cover from the item's mvImage
 * URI, falling back to a bundled default image if that load fails. When a bitmap arrives, its
 * dominant colour is stored on the item and reported to colorListener with the item's index, and
 * getItemColor later returns that stored colour. Partial rebinds with a PLAY or STOP payload only
 * swap the play label. Taps on a row's play area reach actionListener after a click throttle. Each
 * method first defers to PatchProxy when it handles the call.
 */
package ui.quicksing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.ImageLoader;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalmevik.features.common.activities.module.sing.model.QuickMusicItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.image.ImageLoadListener;

import display.ScreenUtils;

import app.util6.ClickThrottle;

import imageutils.ImageCompressor;

import java.util.ArrayList;
import java.util.List;

public class QuickMusicAdapter extends RecyclerView.Adapter<QuickMusicAdapter.QuickMusicViewHolder> {
    public static final String PLAY_ACTION = "PLAY";
    public static final String STOP_ACTION = "STOP";

    /**
     * Backing list for all positions. getItems returns this same list, so a caller that changes it
     * must also notify the adapter.
     */
    public final List<QuickMusicItem> items = new ArrayList<>();
    public ColorChangeListener colorListener;
    public PlayActionListener actionListener;

    /**
     * Fallback used when an item has no extracted colour, meaning mainColor is 0.
     */
    public final int defaultColor = Color.parseColor("#1F2A36");

    /**
     * Null or empty input is ignored. Otherwise the new items go after the current ones and only
     * the new range is announced. For example, with 3 items, adding 2 calls
     * notifyItemRangeInserted(3, 2).
     */
    public void addItems(List<QuickMusicItem> items) {
        if (PatchProxy.applyVoidOneRefs(items, this, QuickMusicAdapter.class, "2")) {
            return;
        }
        if (items != null && !items.isEmpty()) {
            int size = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(size, items.size());
        }
    }

    @Override
    public int getItemCount() {
        Object apply = PatchProxy.apply(null, this, QuickMusicAdapter.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return items.size();
    }

    public List<QuickMusicItem> getItems() {
        return items;
    }

    /**
     * Returns the item's stored colour, or defaultColor when the index is out of range or no
     * colour has been extracted yet. For example, index 5 with 3 items gives defaultColor. A
     * mainColor of exactly 0 also maps to defaultColor.
     */
    public int getItemColor(int index) {
        if (PatchProxy.isSupport(QuickMusicAdapter.class)) {
            Object apply = PatchProxy.applyOneRefs(index, this, QuickMusicAdapter.class, "7");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
        }
        int mainColor = index >= 0 && index < getItemCount() ? items.get(index).mainColor : 0;
        return mainColor == 0 ? defaultColor : mainColor;
    }

    @Override
    public void onBindViewHolder(@NonNull QuickMusicViewHolder holder, int position) {
        if (PatchProxy.isSupport(QuickMusicAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, QuickMusicAdapter.class, "4")) {
            return;
        }
        holder.bind(items.get(position));
    }

    /**
     * An empty payload list means a full bind. Otherwise only the first payload is read and cast
     * to String. PLAY shows the playing label, STOP restores the original label, and any other
     * string leaves the row unchanged. The cover and texts are not reloaded on this path.
     */
    @Override
    public void onBindViewHolder(@NonNull QuickMusicViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (PatchProxy.isSupport(QuickMusicAdapter.class) && PatchProxy.applyVoidThreeRefs(holder, position, payloads, this, QuickMusicAdapter.class, "5")) {
            return;
        }
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (TextUtils.equals(PLAY_ACTION, (String) payloads.get(0))) {
                holder.showRemoveVocalState();
            }
            if (TextUtils.equals(STOP_ACTION, (String) payloads.get(0))) {
                holder.showOriginalState();
            }
        }
    }

    @NonNull
    @Override
    public QuickMusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(QuickMusicAdapter.class)) {
            Object apply = PatchProxy.applyTwoRefs(parent, viewType, this, QuickMusicAdapter.class, "3");
            if (apply != PatchProxyResult.class) {
                return (QuickMusicViewHolder) apply;
            }
        }
        // Inflated without attaching, because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acti_item_quick_select_music, parent, false);
        return new QuickMusicViewHolder(view);
    }

    public void setColorListener(ColorChangeListener colorListener) {
        this.colorListener = colorListener;
    }

    public void setActionListener(PlayActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * A null or empty list leaves the adapter empty. Every row is rebound, because the whole list
     * changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<QuickMusicItem> list) {
        if (!PatchProxy.applyVoidOneRefs(list, this, QuickMusicAdapter.class, "1")) {
            items.clear();
            if (list != null && !list.isEmpty()) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the extracted colour and the item's position found by indexOf. That position is -1
     * if the item is no longer in the list.
     */
    public interface ColorChangeListener {
        void onColorChanged(int mainColor, int index);
    }

    public interface PlayActionListener {
        void onItemClick(QuickMusicItem item);

        void onClearRequested();
    }

    public class QuickMusicViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView singerView;
        public ImageView playIcon;
        public TextView playText;
        public TextView lyricView;
        public View container;

        /**
         * The item currently bound to this holder. Image callbacks compare against it to drop
         * results that arrive after the holder was rebound to another row.
         */
        public QuickMusicItem item;

        public QuickMusicViewHolder(@NonNull View itemView) {
            super(itemView);
            // Clips the row to a rectangle with 20dp rounded corners, recomputed from the view's
            // current size.
            itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                        return;
                    }
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(20.0f));
                }
            });
            itemView.setClipToOutline(true);
            coverView = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            singerView = itemView.findViewById(R.id.tv_singer);
            playIcon = itemView.findViewById(R.id.image_music_play);
            playText = itemView.findViewById(R.id.text_music_play);
            lyricView = itemView.findViewById(R.id.lyric_list);

            container = itemView.findViewById(R.id.cl_music_play);

            container.setOnClickListener(this::onContainerClick);
        }

        /**
         * Taps that ClickThrottle reports as too close together are dropped. Otherwise the bound
         * item is passed to actionListener when one is set.
         */
        private void onContainerClick(View v) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            if (actionListener != null) {
                actionListener.onItemClick(item);
            }
        }

        @SuppressLint("SetTextI18n")
        public void bind(QuickMusicItem item) {
            if (PatchProxy.applyVoidOneRefs(item, this, QuickMusicViewHolder.class, "1")) {
                return;
            }
            this.item = item;
            // Captured so the async callbacks can tell whether this holder still shows the same
            // item when the image arrives.
            final QuickMusicItem boundItem = item;
            ImageLoader.load(ImageRequestBuilder.newBuilderWithSource(Uri.parse(item.mvImage)).build(), new ImageLoadListener() {
                @Override
                public void onCompletedBitmap(@Nullable Bitmap bitmap) {
                    if (PatchProxy.applyVoidOneRefs(bitmap, this, getClass(), "1")) {
                        return;
                    }
                    // The holder was recycled for another item while loading, so applying this
                    // bitmap would show the wrong cover and colour.
                    if (QuickMusicViewHolder.this.item != boundItem) {
                        return;
                    }
                    applyBitmap(bitmap);
                }

                @Override
                public void onError(Exception err) {
                    if (PatchProxy.applyVoidOneRefs(err, this, getClass(), "2")) {
                        return;
                    }
                    if (QuickMusicViewHolder.this.item != boundItem) {
                        return;
                    }
                    // Falls back to the bundled default image, again guarded against rebinding.
                    loadDefaultCover();
                }
            });
            titleView.setText(item.musicName);
            singerView.setText(item.singer);
            lyricView.setText(item.getHotLyrics());
            // Resets the label, so a recycled holder does not keep the playing label from its
            // previous row.
            showOriginalState();
        }

        public final void loadDefaultCover() {
            if (PatchProxy.applyVoid(null, this, QuickMusicViewHolder.class, "4")) {
                return;
            }
            // Same stale-result guard as in bind, keyed to the item bound when the fallback
            // started.
            final QuickMusicItem requestedItem = item;
            ImageLoader.load(ImageRequestBuilder.newBuilderWithResourceId(R.drawable.default_quick_img).build(), new ImageLoadListener() {
                @Override
                public void onCompletedBitmap(@Nullable Bitmap bitmap) {
                    if (PatchProxy.applyVoidOneRefs(bitmap, this, getClass(), "1")) {
                        return;
                    }
                    if (QuickMusicViewHolder.this.item != requestedItem) {
                        return;
                    }
                    applyBitmap(bitmap);
                }
            });
        }

        /**
         * Stores the bitmap's dominant colour on the item itself, so getItemColor returns it
         * afterwards and a later rebind of the same item keeps it. Then it shows the bitmap and
         * reports the colour with the item's current index in the adapter list.
         */
        public final void applyBitmap(Bitmap bitmap) {
            if (PatchProxy.applyVoidOneRefs(bitmap, this, QuickMusicViewHolder.class, "5")) {
                return;
            }
            item.mainColor = ImageCompressor.getDominantColor(bitmap, 1.0f, 0.1f);
            coverView.setImageBitmap(bitmap);
            if (colorListener != null) {
                colorListener.onColorChanged(item.mainColor, items.indexOf(item));
            }
        }

        /**
         * Label used while the PLAY payload state is active.
         */
        public void showRemoveVocalState() {
            if (PatchProxy.applyVoid(null, this, QuickMusicViewHolder.class, "2")) {
                return;
            }
            playText.setText("点击关闭原唱");
        }

        /**
         * Default label, restored by bind and by the STOP payload.
         */
        public void showOriginalState() {
            if (PatchProxy.applyVoid(null, this, QuickMusicViewHolder.class, "3")) {
                return;
            }
            playText.setText("听原唱");
        }
    }
}
