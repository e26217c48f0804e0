/*
 * Drives one sticker cell in a list. createView finds and keeps the child views, bind fills them
 * from a StickerEntity, and isDetachable serves as the click handler. bind must follow createView,
 * since every update method writes to the views stored there. A click reports analytics and then
 * does one of three things: it shows a no-network dialog, shows a toast while loading, or marks
 * the sticker seen and applies or deselects it through the beauty manager. The download state is
 * held in the spinner's visibility: onProgress and showProgress show it, animateHide hides it, and
 * isLoading reads it back.
 */
package com.caltetix.android.sticker.wrapper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import beauty.sticker.BeautyManagerHolder;
import beauty.sticker.StickerSelection;

import app.analytics.KanasReporter;
import app.util4.AppEnvironment;
import app.util8.DimenUtils;
import app.util8.NetworkUtils2;
import com.kwai.module.component.common.utils.ResourceUtils;

import sticker.adapter.ChildViewHolder;

import material.MaterialStore;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.framework.common.ui.component.common.dialog.ConfirmDialog;
import com.caltetix.android.sticker.StickerListAdapter;
import com.caltetix.android.sticker.base.ListViewBaseWrapper;
import com.caltetix.android.sticker.data.PersonalMaterialManager;
import com.caltetix.android.sticker.fresco.ImageFetcher;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.model.StickerResEntity;
import com.caltetix.android.sticker.view.RecyclingImageView;
import com.caltetix.android.sticker.view.progressBar.CircularProgressView;
import com.kwai.common.android.view.ViewUtils;
import com.kwai.sun.hisense.R;

public class StickerItemWrapper extends ListViewBaseWrapper {

    /**
     * Used as the logger tag in onProgress.
     */
    public String tag = "StickerItemWrapper";

    public StickerEntity entity;

    public CircularProgressView loadingView;

    public ImageView background;

    public ViewGroup itemRoot;

    public TextView nameText;

    public RecyclingImageView icon;

    public ImageView newBadge;

    public ImageView favourBadge;

    public ImageView hotBadge;

    public ImageView musicBadge;

    public ImageView downloadBadge;

    public View selectedView;

    public boolean dirty;

    /**
     * The group this cell sits in; it may be null, in which case isDefaultCategory is false and
     * reportClick falls back to the entity's category id.
     */
    public StickerListAdapter.StickerGroup categoryCallback;

    //已选中时再次点击是否取消选中
    public boolean clickable = true;

    public int position2;

    /**
     * Created on first need and reused across clicks; onDetached dismisses it and drops it.
     */
    public ConfirmDialog confirmDialog;

    /**
     * The 48dp size converted to pixels and passed to the image loader, so icons are fetched at
     * cell size.
     */
    public int iconWidth, iconHeight;


    public StickerItemWrapper(Context context, int position, StickerListAdapter.StickerGroup categoryCallback) {
        super(context);
        this.position2 = position;
        this.categoryCallback = categoryCallback;
        iconWidth = DimenUtils.dpToPx(48.0F);
        iconHeight = DimenUtils.dpToPx(48.0F);
    }

    /**
     * Starts the system settings screen from the application context; with no activity context,
     * FLAG_ACTIVITY_NEW_TASK is required to launch.
     */
    public static void openSettings() {
        Context context = AppEnvironment.appContext.getApplicationContext();

        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the spinner and its background and hides the download badge; once the spinner is
     * visible, isLoading returns true.
     */
    public void showProgress() {
        ViewUtils.showAll(loadingView, background);
        ViewUtils.hide(downloadBadge);
    }

    public final void showNetworkDialog() {
        // Builds the dialog and sets its text only once; later calls reuse it.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, R.style.defaultDialogStyle);
            String message = ResourceUtils.getString(R.string.no_network_message);
            confirmDialog.setContentText(message);
        }
        // Skips the call if the dialog is already up, so repeated clicks never stack dialogs; the
        // confirm listener is set again on each showing.
        if (!confirmDialog.isShowing()) {
            confirmDialog.setConfirmListener(() -> openSettings());
            // A failure to show is printed and swallowed, so the click handler keeps running.
            try {
                confirmDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the sticker as seen only when it carries the new flag; updateNewBadge reads the same
     * store.
     */
    public final void markSeen() {
        if (entity != null) {
            if (entity.containerNew()) {
                MaterialStore.INSTANCE.markSeen(this.entity.getMaterialId());
            }
        }
    }

    @Override
    public void bind(Object data, int position) {
        // Data that is not a StickerEntity is ignored, and the views keep their old content.
        if (!(data instanceof StickerEntity)) {
            return;
        }
        StickerEntity baseEntity = (StickerEntity) data;
        // Delete-type entries clear selection on both the entity and the views, blank the name and
        // stop here; entity keeps its previous value.
        if (baseEntity.isDeleteType()) {
            baseEntity.setSelected(false);
            itemRoot.setSelected(false);
            selectedView.setSelected(false);
            nameText.setText("");
            return;
        }

        // Runs before entity is replaced, so loadIcon compares against the previously bound
        // sticker and skips reloading a recycled cell with the same icon.
        loadIcon(baseEntity);
        this.entity = baseEntity;
        new StringBuilder().append("fillDataToView ").append(baseEntity.getName()).append("  ").append(baseEntity.isDownloadDone());
        updateMusicBadge(baseEntity);
        updateNewBadge(baseEntity);
        updateHotBadge(baseEntity);

        // Reads this.entity, so it must come after the assignment above.
        refreshDownloadState();

        //选中状态
        updateSelectedState(baseEntity, "fillDataToView->" + position);

        checkFlags(baseEntity);

        nameText.setText(baseEntity.getName());
    }

    @Override
    public View createView(LayoutInflater inflater, int pos, ViewGroup parent) {
        view = inflater.inflate(getLayoutId(), parent, false);
        itemRoot = view.findViewById(R.id.item_root);
        icon = view.findViewById(R.id.sdv_item_sticker_icon);
        newBadge = view.findViewById(R.id.iv_item_sticker_new);
        favourBadge = view.findViewById(R.id.iv_item_favour);
        hotBadge = view.findViewById(R.id.iv_item_sticker_hot);
        musicBadge = view.findViewById(R.id.iv_item_sticker_music);
        downloadBadge = view.findViewById(R.id.iv_item_sticker_download);
        loadingView = view.findViewById(R.id.iv_sticker_loading_view);
        selectedView = view.findViewById(R.id.item_selected_view);
        background = view.findViewById(R.id.background);
        nameText = view.findViewById(R.id.text_name);

        return view;
    }

    /**
     * Handles a click and always returns false. entity must already be set by bind, or the first
     * call throws.
     */
    @Override
    public boolean isDetachable() {
        StringBuilder sb = new StringBuilder();
        sb.append("onItemClick").append(entity.toString());
        reportClick(entity);
        // A sticker that is not downloaded while offline gets only the dialog: nothing is marked
        // seen or selected.
        if (!entity.isDownloadDone() && !NetworkUtils2.isNetworkConnected()) {
            showNetworkDialog();
        } else {
            // A visible spinner means a download is in progress; the click is refused with a
            // toast.
            if (isLoading()) {
                ToastUtil.showToast("正在下载中...");
                return false;
            }

            markSeen();
            // When the download status is 0, the spinner is shown again before selecting.
            if (entity.getDownloadStatus() == 0) {
                // 重新显示loading状态
                showProgress();
            }

            selectSticker(entity);
        }
        return false;
    }

    @Override
    public void onAttached(ChildViewHolder holder) {

    }

    /**
     * Dismisses any open dialog when the cell detaches and clears the field, so the next click
     * builds a fresh one.
     */
    @Override
    public void onDetached(ChildViewHolder holder) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * Acts only inside the group with id -1000. An entity whose category id fails isValidCateId is
     * set to -1000, the same id as that group; in other groups, ids are left as they are.
     */
    public final void clearInvalidCate(StickerEntity entity) {
        if (isDefaultCategory() && entity != null) {
            long cateId = entity.getCateId();
            if (!StickerResEntity.Companion.isValidCateId(cateId)) {
                entity.setCateId(-1000L);
            }
        }
    }


    /**
     * Not final, so a subclass can supply a different layout; createView inflates whatever this
     * returns.
     */
    public int getLayoutId() {
        return R.layout.item_fragment_stikcer_five;
    }

    /**
     * Fades the background from opaque to clear over 200 ms and hides it when the fade ends. The
     * spinner is hidden at once, so isLoading becomes false immediately.
     */
    public final void animateHide() {
        final AlphaAnimation an = new AlphaAnimation(1.0f, 0.0f);
        an.setDuration(200);
        background.startAnimation(an);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtils.hide(background);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });

        ViewUtils.hide(loadingView);

        // The download badge stays hidden only for a downloaded sticker; with no entity bound, it
        // is shown.
        if (entity != null && entity.isDownloadDone()) {
            ViewUtils.hide(downloadBadge);
        } else {
            ViewUtils.show(downloadBadge);
        }
    }

    public boolean isLoading() {
        return ViewUtils.isVisible(loadingView);
    }

    public boolean isDefaultCategory() {
        return categoryCallback != null && categoryCallback.getId() == -1000L;
    }

    /**
     * Progress only moves forward: with the spinner at 40, a call with 30 keeps 40 and a call with
     * 60 sets 60. A hidden spinner is shown again, so progress arriving after animateHide brings
     * it back.
     */
    public void onProgress(int progress) {
        if (progress >= loadingView.getProgress()) {
            loadingView.setProgress(progress);
        }
        if (ViewUtils.isNotVisible(loadingView)) {
            showProgress();
        }
        LogManager.getTaggedLogger(tag).info("onProgress->" + progress);
    }


    /**
     * Requires entity to be set; bind assigns it before calling this.
     */
    public final void refreshDownloadState() {
        if (entity.isDownloading()) {
            showProgress();
        } else {
            animateHide();
        }
    }

    /**
     * Sends one click event. is_new is "1" or "0"; category_name is the group name, or the
     * entity's category id as text when there is no group.
     */
    public final void reportClick(StickerEntity materialDatail) {
        if (materialDatail != null) {
            Bundle dataBundle = new Bundle();
            dataBundle.putString("sticker_id", materialDatail.getMaterialId());
            dataBundle.putString("sticker_name", materialDatail.getName());
            dataBundle.putString("is_new", materialDatail.containerNew() ? "1" : "0");
            dataBundle.putString("category_name", categoryCallback ==
                    null ? String.valueOf(materialDatail.getCateId()) : categoryCallback.getName());
            KanasReporter.reportOperationTaskWithParams("STICKER_MATERIA_ITEM", dataBundle);
        }
    }

    public final void checkFlags(StickerEntity baseEntity) {
        boolean isFavour = baseEntity.isFavour();

        boolean isHot = baseEntity.containerHot();
    }

    public final void updateHotBadge(StickerEntity baseEntity) {
        boolean isHot = baseEntity.containerHot();

        if (isHot && hotBadge != null) {
            ViewUtils.show(hotBadge);
        } else {
            ViewUtils.hide(hotBadge);
        }
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final void updateMusicBadge(StickerEntity baseEntity) {
        ViewUtils.hide(musicBadge);
    }

    /**
     * The badge shows only when all three hold: the sticker is unseen, not downloaded, and flagged
     * new. For example, a new sticker that is already downloaded stays unbadged.
     */
    public final void updateNewBadge(StickerEntity baseEntity) {
        boolean seen = MaterialStore.INSTANCE.hasSeen(baseEntity.getMaterialId());
        //这里增加一个判定，如果该贴纸已经成功下载过，那么也不显示小红点
        boolean canShowNewEnabled = !seen && !baseEntity.isDownloadDone();

        if (canShowNewEnabled) {
            if (baseEntity.containerNew()) {
                ViewUtils.show(newBadge);
            } else {
                ViewUtils.hide(newBadge);
            }
        } else {
            //已经下载过或者使用过，新特效小泡泡不在呈现
            ViewUtils.hide(newBadge);
        }
    }

    /**
     * A selected cell gets white text, and an unselected one gets the white_70 color; a null
     * entity leaves the views untouched.
     */
    public final void updateSelectedState(StickerEntity baseEntity, String caller) {
        if (baseEntity != null) {
            boolean curSelected = baseEntity.getSelected();
            itemRoot.setSelected(curSelected);
            selectedView.setSelected(curSelected);
            if (curSelected) {
                nameText.setTextColor(Color.WHITE);
            } else {
                nameText.setTextColor(ResourceUtils.getColor(R.color.white_70));
            }
        }
    }

    /**
     * 选中某项sticker
     */
    public void selectSticker(StickerEntity materialDatail) {

        LogManager.getTaggedLogger("StickerItemWrapper").debug("setSticker->" + materialDatail.getMaterialId());
        // An unselected sticker is flagged as a user click, has its category cleaned and is
        // applied through the beauty manager; a downloaded one is also saved to the personal
        // sticker list with its version id.
        if (!materialDatail.getSelected()) {
            materialDatail.setUserClickAction(true);
            clearInvalidCate(materialDatail);
            BeautyManagerHolder.INSTANCE.getManager().applySticker(materialDatail);
            if (materialDatail.isDownloadDone()) {
                PersonalMaterialManager.getInstance().getMySticker().addOrUpdateSingleData(materialDatail, materialDatail.getVersionId());
            }
        } else if (clickable) {
            BeautyManagerHolder.INSTANCE.getManager().removeStickerListener(new StickerSelection(materialDatail, null));
            entity.setSelected(false);
            updateSelectedState(entity, "setSticker->" + materialDatail.getName());
        }
    }

    /**
     * Reloads the icon only when no sticker was bound before or the icon URL changed;
     * TextUtils.equals treats two null URLs as equal.
     */
    public final void loadIcon(StickerEntity materialDatail) {
        if (entity == null || !TextUtils.equals(entity.getIcon(), materialDatail.getIcon())) {
            ImageFetcher.displayImageWithSize(icon, materialDatail.getIcon(), R.drawable.bg_sticker_five_placeholder_shape, iconWidth, iconHeight, false);
        }
    }
}
