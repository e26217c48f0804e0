/*
 * Backs a photo picker grid of LocalMedia items in single-select or multi-select mode. In single
 * mode, a tap hands the path to onSingleSelect. In multi mode, taps add items to or remove them
 * from an ordered selection capped at maxCount. Each row shows its 1-based place in that order,
 * and the listener receives the whole selection after each change. refreshWithSelected restores a
 * selection from saved paths, and getSelectedPaths reads it back out.
 */
package com.kwai.sun.hisense.ui.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.ToastUtils;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.image.GlideImageLoader;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoPickerAdapter extends RecyclerView.Adapter<PhotoPickerAdapter.ViewHolder> {
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Selection in tap order; a row's badge number is its index here plus one, and items are
     * matched by path.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();

    private boolean multiSelect;
    /**
     * Stays 0 until setSelectMode runs, and at 0 every multi-select tap shows the limit toast.
     */
    private int maxCount;
    private Context context;
    private OnSelectedListener listener;

    public PhotoPickerAdapter(Context context) {
        this.context = context;
    }

    public void refreshWithSelected(List<LocalMedia> mediaList, List<String> selectedList) {
        this.mediaList = mediaList;
        restoreSelected(selectedList);
        notifyDataSetChanged();
    }

    /**
     * Matches by path and adds items in mediaList order, not in saved-path order: saved [b, a]
     * with media [a, b] gives badges a=1, b=2.
     */
    private void restoreSelected(List<String> selectedList) {
        if (ToastUtils.isEmpty(selectedList)) {
            return;
        }

        for (LocalMedia media : mediaList) {
            if (selectedList.contains(media.getPath())) {
                this.selectedList.add(media);
            }
        }

        // The restored selection reaches the listener only if setOnSelectedListener was called
        // beforehand.
        if (listener != null) {
            listener.onMultiSelect(this.selectedList);
        }
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    /**
     * Changing the mode does not rebind any rows.
     */
    public void setSelectMode(boolean multiSelect, int maxCount) {
        this.multiSelect = multiSelect;
        this.maxCount = maxCount;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.kwai.hisense.R.id.cover_iv)
        ImageView coverIv;
        @BindView(R.id.mask_v)
        View maskV;
        @BindView(R.id.select_cb)
        CheckBox selectCb;
        @BindView(R.id.select_tv)
        TextView selectTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSelectedListener {
        void onMultiSelect(List<LocalMedia> selectedList);

        void onSingleSelect(String path);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_picker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.selectTv.setTypeface(FontManager.getOswaldBold());
        final LocalMedia media = mediaList.get(position);
        GlideImageLoader.loadImage(context, holder.coverIv, media.getPath());

        if (multiSelect) {
            holder.selectCb.setVisibility(View.VISIBLE);
            // Looked up on every bind, so badge numbers always follow the current selection order.
            int selectedIndex = indexOfSelected(media);

            if (selectedIndex < 0) {
                holder.selectCb.setChecked(false);
                holder.maskV.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.selectTv.setText("");
            } else {
                holder.selectCb.setChecked(true);
                holder.selectTv.setText(String.valueOf(selectedIndex + 1));
                holder.maskV.setBackgroundColor(context.getResources().getColor(R.color.purple_30));
            }
        } else {
            holder.selectCb.setVisibility(View.GONE);
            holder.maskV.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        // position is captured at bind time, and only selectMedia uses it, to refresh that one
        // row.
        holder.coverIv.setOnClickListener(v -> onItemClick(media, position, v));
    }

    private void onItemClick(final LocalMedia media, int position, View v) {
        if (multiSelect) {
            if (indexOfSelected(media) >= 0) {
                toggleSelect(media);
            } else {
                selectMedia(media, position);
            }
        } else {
            if (listener != null) {
                listener.onSingleSelect(media.getPath());
            }
        }
    }

    private void selectMedia(LocalMedia media, int position) {
        // With maxCount 9 and 9 items already selected, a tenth tap shows the limit toast and
        // changes nothing.
        if (selectedList.size() >= maxCount) {
            ToastUtils.showToast((CharSequence) context.getString(R.string.max_tip_toast, maxCount));
        } else {
            selectedList.add(media);
            if (listener != null) {
                listener.onMultiSelect(selectedList);
            }
            // Appending does not shift earlier badge numbers, so only the tapped row needs a
            // rebind.
            notifyItemChanged(position);
        }
    }

    protected void toggleSelect(final LocalMedia media) {
        // Removal first tries equals; if that fails, it removes the first entry with the same
        // path, covering a selected object that is a different instance.
        if (!selectedList.remove(media)) {
            removeSelected(media);
        }
        if (listener != null) {
            listener.onMultiSelect(selectedList);
        }
        // Every row rebinds because a removal renumbers later selections: removing a from [a, b,
        // c] changes b's badge from 2 to 1 and c's from 3 to 2.
        notifyDataSetChanged();
    }

    private void removeSelected(final LocalMedia media) {
        Iterator<LocalMedia> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getPath(), media.getPath())) {
                iterator.remove();
                break;
            }
        }
    }

    private int indexOfSelected(LocalMedia media) {
        if (ToastUtils.isEmpty(selectedList)) {
            return -1;
        }

        for (int i = 0; i < selectedList.size(); i++) {
            LocalMedia selectedMedia = selectedList.get(i);
            if (TextUtils.equals(selectedMedia.getPath(), media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns a new list in selection order, which is the form refreshWithSelected accepts back.
     */
    public List<String> getSelectedPaths() {
        ArrayList<String> pathList = new ArrayList<>();
        for (LocalMedia media : selectedList) {
            pathList.add(media.getPath());
        }
        return pathList;
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }
}
