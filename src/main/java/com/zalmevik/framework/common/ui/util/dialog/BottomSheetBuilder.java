/*
 * Builds a Material BottomSheetDialog showing a card with an optional title, a ListView of items
 * and a close button. Items are gathered with addItem, usually made by ItemBuilder, and create
 * hands the same list to an ItemAdapter that inflates one row per item. Tapping a row dismisses
 * the sheet unless that item has keepOpen, then calls the item's listener with its title; the
 * close button dismisses first and then calls the close listener with the tapped view.
 */
package com.zalmevik.framework.common.ui.util.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetBuilder {
    public Context context;
    /**
     * Passed to the adapter as this same list object, not a copy; items are shown in the order
     * they were added, duplicates included.
     */
    public List<Item> items = new ArrayList<>();
    public View.OnClickListener closeListener;
    public String title;

    public BottomSheetBuilder(Context context) {
        this.context = context;
    }

    public BottomSheetBuilder addItem(Item item) {
        // Any result other than the PatchProxyResult.class sentinel is returned in place of the
        // normal result; the other guarded methods follow the same pattern.
        Object o = PatchProxy.applyOneRefs(item, this, BottomSheetBuilder.class, "1");
        if (o != PatchProxyResult.class) {
            return (BottomSheetBuilder) o;
        }
        items.add(item);
        return this;
    }

    public BottomSheetDialog create(Context context) {
        Object o = PatchProxy.applyOneRefs(context, this, BottomSheetBuilder.class, "2");
        if (o != PatchProxyResult.class) {
            return (BottomSheetDialog) o;
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog2, null);
        View vwDialog = dialogView.findViewById(R.id.vw_dialog);
        // The outline spans the whole view at its current size, so all four corners get a 16 dp
        // radius, and clipping to it keeps child content inside the rounded shape.
        vwDialog.setOutlineProvider(new ViewOutlineProvider() {
            public void getOutline(View v, Outline outline) {
                if (PatchProxy.applyVoidTwoRefs(v, outline, this, getClass(), "1")) {
                    return;
                }
                float radius = ScreenUtils.dpToPx(16.0F);
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        vwDialog.setClipToOutline(true);
        TextView tvTitle = dialogView.findViewById(R.id.dialog_title);
        // Both null and an empty string hide the title view entirely instead of showing a blank
        // line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        BottomSheetDialog builder = new BottomSheetDialog(context, R.style.TranslucentBottomSheet);
        ListView listView = dialogView.findViewById(R.id.dialog_list);
        // The adapter gets the dialog so each row click can dismiss it.
        ItemAdapter adapter = new ItemAdapter(items, builder);
        listView.setAdapter(adapter);
        dialogView.findViewById(R.id.dialog_close).setOnClickListener((v) -> {
            onCloseClicked(builder, v);
        });
        builder.setContentView(dialogView);
        return builder;
    }

    /**
     * Dismissing comes first, so the listener runs with the sheet already closing and receives the
     * close button as its view.
     */
    private void onCloseClicked(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
        if (closeListener != null) {
            closeListener.onClick(v);
        }
    }

    public BottomSheetBuilder setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    public BottomSheetBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Plain holder read by ItemAdapter; a zero in titleColor or any icon field means not set, so
     * those views keep their layout defaults. A fully transparent color value of 0 therefore
     * cannot be chosen as a title color.
     */
    public static class Item {
        public String title;
        public int titleColor;
        public boolean showDivider;
        public boolean bold;
        public int leftIcon;
        public int rightIcon;
        public int bgIcon;
        public boolean keepOpen;
        public ItemClickListener listener;
        public String message;
    }

    /**
     * keepOpen defaults to false, so rows close the sheet unless told otherwise; bold, divider,
     * leftIcon and bgIcon have no setter here and are assigned through their public fields.
     */
    public static class ItemBuilder {
        public String title;
        public int titleColor;
        public boolean bold;
        public boolean divider;
        public boolean keepOpen = false;
        public int leftIcon;
        public int rightIcon;
        public int bgIcon;
        public String message;
        public ItemClickListener listener;

        public ItemBuilder(String title) {
            this.title = title;
        }

        /**
         * Copies every field into a fresh Item, with divider landing in showDivider.
         */
        public Item build() {
            Object o = PatchProxy.apply(null, this, ItemBuilder.class, "1");
            if (o != PatchProxyResult.class) {
                return (Item) o;
            }
            Item item = new Item();
            item.title = title;
            item.titleColor = titleColor;
            item.bold = bold;
            item.showDivider = divider;
            item.leftIcon = leftIcon;
            item.message = message;
            item.rightIcon = rightIcon;
            item.bgIcon = bgIcon;
            item.keepOpen = keepOpen;
            item.listener = listener;
            return item;
        }

        public ItemBuilder setKeepOpen(boolean keepOpen) {
            this.keepOpen = keepOpen;
            return this;
        }

        public ItemBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ItemBuilder setListener(ItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ItemBuilder setRightIcon(@DrawableRes int rightIcon) {
            this.rightIcon = rightIcon;
            return this;
        }

        public ItemBuilder setTitleColor(@ColorInt int titleColor) {
            this.titleColor = titleColor;
            return this;
        }
    }

    /**
     * Receives the item's title rather than its position, so two items with the same title cannot
     * be told apart here.
     */
    public interface ItemClickListener {
        void onItemClick(String title);
    }

    public static class ItemAdapter extends BaseAdapter {
        public List<Item> items;
        public BottomSheetDialog dialog;

        public ItemAdapter(List<Item> items, BottomSheetDialog dialog) {
            this.items = items;
            this.dialog = dialog;
        }

        public int getCount() {
            Object o = PatchProxy.apply(null, this, ItemAdapter.class, "1");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        public Object getItem(int position) {
            if (PatchProxy.isSupport(ItemAdapter.class)) {
                Object o = PatchProxy.applyOneRefs(position, this, ItemAdapter.class, "2");
                if (o != PatchProxyResult.class) {
                    return o;
                }
            }
            // Returns null for a null or empty list; otherwise an out-of-range position fails in
            // List.get.
            return (items == null || items.isEmpty()) ? null : items.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(ItemAdapter.class)) {
                Object o = PatchProxy.applyThreeRefs(position, convertView, parent, this, ItemAdapter.class, "3");
                if (o != PatchProxyResult.class) {
                    return (View) o;
                }
            }
            // convertView is ignored and every call inflates a new row, so no icon, color or style
            // from an earlier item can linger on a reused view.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_dialog_item2, parent, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            Item item = items.get(position);
            tvTitle.setText(item.title);
            // Zero keeps the layout's own text color.
            if (item.titleColor != 0) {
                tvTitle.setTextColor(item.titleColor);
            }

            // Keeps the current typeface family and only switches its style to bold.
            if (item.bold) {
                tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
            }

            TextView tvMessage = view.findViewById(R.id.tv_message);
            if (!TextUtils.isEmpty(item.message)) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(item.message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }

            // Each icon view is only made visible for a non-zero resource; otherwise it keeps the
            // visibility from the item layout.
            if (item.leftIcon != 0) {
                ImageView ivLeft = view.findViewById(R.id.iv_left);
                ivLeft.setVisibility(View.VISIBLE);
                ivLeft.setImageResource(item.leftIcon);
            }
            if (item.rightIcon != 0) {
                ImageView ivRight = view.findViewById(R.id.iv_right);
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(item.rightIcon);
            }
            if (item.bgIcon != 0) {
                ImageView ivBg = view.findViewById(R.id.iv_bg);
                ivBg.setVisibility(View.VISIBLE);
                ivBg.setImageResource(item.bgIcon);
            }
            view.setOnClickListener((v) -> {
                onItemClicked(item, v);
            });
            view.findViewById(R.id.split).setVisibility(item.showDivider ? View.VISIBLE : View.GONE);
            return view;
        }

        /**
         * Dismissal happens before the listener runs, so a keepOpen item is the only way a
         * listener sees the sheet still showing.
         */
        private void onItemClicked(Item item, View v) {
            if (!item.keepOpen) {
                dialog.dismiss();
            }
            if (item.listener != null) {
                item.listener.onItemClick(item.title);
            }
        }
    }
}
