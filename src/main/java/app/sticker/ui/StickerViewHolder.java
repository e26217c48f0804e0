/*
 * Abstract RecyclerView holder for one sticker tile. It looks up the icon, delete button, badges
 * and loading spinner by id, redraws them from a StickerEntity in bind, and handles taps in
 * onItemClick. The downloading flag is set by showLoading and cleared by hideLoading or bind. It
 * decides whether a tap applies the sticker or only shows a toast. When no download is possible, a
 * lazily built network dialog offers the system settings screen. That dialog is dismissed and
 * dropped when the item root leaves the window.
 */
package app.sticker.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import beauty.sticker.BeautyManagerHolder;
import beauty.sticker.StickerSelection;

import app.download2.MultiDownloadManager;
import material.MaterialStore;
import app.util4.AppEnvironment;
import app.util8.AnimUtils;
import com.kwai.module.component.common.utils.ResourceUtils;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.framework.common.ui.component.common.dialog.ConfirmDialog;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.caltetix.android.sticker.fresco.ImageFetcher;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.view.RecyclingImageView;
import com.caltetix.android.sticker.view.progressBar.CircularProgressView;
import com.kwai.common.android.view.ViewUtils;
import com.kwai.sun.hisense.R;

public abstract class StickerViewHolder extends BaseViewHolder<StickerEntity> implements View.OnAttachStateChangeListener {


    public static final String TAG = "BaseStickerVH";

    public int index;

    public ViewGroup itemRoot;
    public @Nullable
    RecyclingImageView deleteButton;
    public RecyclingImageView iconView;
    @Nullable
    public ImageView newBadge, favourBadge, hotBadge, musicBadge, downloadBadge;
    @Nullable
    public CircularProgressView loadingView;

    public int viewType;

    /**
     * Set from outside to request the favourite badge animation once. updateFavourState plays it
     * and clears the flag.
     */
    public boolean pendingAnimation;

    public ConfirmDialog networkDialog;

    public StickerViewHolder(BaseActivity activity, ViewGroup parent, int layoutId, int viewType) {
        super(activity, parent, layoutId);
        this.itemRoot = (ViewGroup) rootView.findViewById(R.id.item_root);
        deleteButton = (RecyclingImageView) rootView.findViewById(R.id.item_delete_sticker);
        this.iconView = (RecyclingImageView) rootView.findViewById(R.id.sdv_item_sticker_icon);
        newBadge = rootView.findViewById(R.id.iv_item_sticker_new);
        favourBadge = rootView.findViewById(R.id.iv_item_favour);
        hotBadge = rootView.findViewById(R.id.iv_item_sticker_hot);
        musicBadge = rootView.findViewById(R.id.iv_item_sticker_music);
        downloadBadge = rootView.findViewById(R.id.iv_item_sticker_download);
        loadingView = rootView.findViewById(R.id.iv_sticker_loading_view);

        this.viewType = viewType;
        // The attach listener lets the holder dismiss its network dialog when the row is detached.
        this.itemRoot.addOnAttachStateChangeListener(this);
    }


    public static void openSettings() {
        Context context = AppEnvironment.appContext.getApplicationContext();
        Intent localIntent = new Intent(Settings.ACTION_SETTINGS);
        localIntent.addFlags(268435456);
        context.startActivity(localIntent);
    }

    /**
     * 设置item icon选中状态
     *
     * @param isSelected true，则显示选中态，否则显示默认态
     */
    public final void setItemSelected(boolean isSelected) {
        itemRoot.setSelected(isSelected);
    }

    /**
     * An unselected sticker is enabled through the beauty manager, and the tile's selection is
     * left unchanged here. For a selected sticker, a listener removal is issued with a new
     * StickerSelection and the tile is marked selected, because getSelected() is true in that
     * branch.
     */
    public void applySelection(StickerEntity sticker) {
        LogManager.getTaggedLogger(TAG).log("setSticker");
        if (!sticker.getSelected()) {
            BeautyManagerHolder.INSTANCE.getManager().enableSticker(sticker);
        } else {
            BeautyManagerHolder.INSTANCE.getManager().removeStickerListener(new StickerSelection(sticker, null));
            setItemSelected(sticker.getSelected());
        }
    }


    public void showLoading() {
        // Marking downloading makes further taps show a toast instead of applying the sticker
        // again.
        downloading = true;
        ViewUtils.show(loadingView);
        ViewUtils.hide(downloadBadge);
    }

    public boolean downloading;

    public int state;

    public final void showNetworkDialog() {
        // The dialog is built once per holder and reused until a detach clears it. The confirm
        // listener is set again on each show, and a failing show is only printed.
        if (null == networkDialog) {
            networkDialog = new ConfirmDialog(activity, R.style.defaultDialogStyle);
            networkDialog.setContentText(ResourceUtils.getString(R.string.no_network_message));
        }
        if (!networkDialog.isShowing()) {
            networkDialog.setConfirmListener(() -> openSettings());
            try {
                networkDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Dropping the reference after dismissing means the next showNetworkDialog builds a new
        // dialog.
        if (networkDialog != null) {
            networkDialog.dismiss();
            networkDialog = null;
        }
    }

    public void hideLoading() {
        downloading = false;
        ViewUtils.hide(loadingView);
        // The download badge is hidden only when the current sticker exists and has finished
        // downloading. A null sticker shows the badge.
        if (sticker != null && sticker.isDownloadDone()) {
            ViewUtils.hide(downloadBadge);
        } else {
            ViewUtils.show(downloadBadge);
        }
    }


    public StickerEntity sticker;

    @Override
    public void bind(StickerEntity sticker, int position) {
        // Resets the recycled tile's delete button, icon and downloading flag before the new item
        // is applied. The icon request is skipped when the icon string equals the previous
        // sticker's, and TextUtils.equals treats two nulls as equal.
        ViewUtils.hide(deleteButton);
        ViewUtils.show(iconView);
        downloading = false;
        if (null == this.sticker || !TextUtils.equals(this.sticker.getIcon(), sticker.getIcon())) {
            ImageFetcher.loadImageWithOption(iconView, sticker.getIcon(), false);
        }
        // Stored before hideLoading runs, because hideLoading reads this field to decide on the
        // download badge.
        this.sticker = sticker;
        updateMusicState(sticker);
        updateNewState(sticker);
        // Hot state is set before favour state because updateFavourState hides the hot badge for a
        // favourite.
        updateHotState(sticker);
        if (sticker.isDownloading()) {
            showLoading();
        } else {
            hideLoading();
        }
        setItemSelected(sticker.getSelected());
        updateFavourState(sticker);
    }

    /**
     * 点击事件触发下载
     */
    public void onItemClick(StickerEntity sticker) {
        // Calling through super runs BaseViewHolder's empty hook directly, so a subclass override
        // of onPreBind is not invoked from here.
        super.onPreBind(sticker);
        if (sticker.isDeleteType()) {
        } else {
            if (!MultiDownloadManager.INSTANCE.canDownload(sticker)) {
                showNetworkDialog();
            } else if (!downloading) {
                if (sticker.containerNew()) {
                    MaterialStore.INSTANCE.markSeen(sticker.getMaterialId());
                }
                // The spinner is shown only when getDownloadStatus() returns 0. The tile selection
                // is set from the sticker's current state before applySelection acts on it.
                if (sticker.getDownloadStatus() == 0) {
                    showLoading();
                }
                setItemSelected(sticker.getSelected());
                applySelection(sticker);
            } else {
                ToastUtil.showToast("正在下载中...");
            }
        }

    }


    public final void updateFavourState(StickerEntity sticker) {

        boolean isFavour = sticker.isFavour();
        boolean isHot = sticker.containerHot();
        // For a favourite that has a badge view, the badge shows and the hot badge hides. Then
        // either the pending scale animation plays once, or the scale is reset to 1 so a recycled
        // view keeps no leftover scale.
        if (isFavour && null != favourBadge) {
            ViewUtils.show(favourBadge);
            if (isHot) {
                ViewUtils.hide(hotBadge);
            }
            if (pendingAnimation) {
                AnimatorSet animatorSet = AnimUtils.createScaleAnimator(favourBadge, 200, 0, 1.3f, 1f);
                animatorSet.setInterpolator(new AnimUtils.EaseOutBackInterpolator());
                animatorSet.start();
                pendingAnimation = false;
            } else {
                favourBadge.setScaleX(1);
                favourBadge.setScaleY(1);
            }
            return;
        }

        // Otherwise, if an animation was pending, the badge shrinks from 1 to 0 and hides when the
        // animation ends; if not, it hides at once. Hot stickers then get their hot badge shown
        // again.
        if (pendingAnimation) {
            AnimatorSet animatorSet = AnimUtils.createScaleAnimator(favourBadge, 200, 1, 0);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (favourBadge != null) {
                        ViewUtils.hide(favourBadge);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animatorSet.start();
            pendingAnimation = false;
        } else {
            ViewUtils.hide(favourBadge);
        }

        if (isHot) {
            ViewUtils.show(hotBadge);
        }
    }

    public final void updateHotState(StickerEntity sticker) {
        if (sticker.containerHot() && hotBadge != null) {
            ViewUtils.show(hotBadge);
        } else {
            ViewUtils.hide(hotBadge);
        }
    }

    public final void updateMusicState(StickerEntity sticker) {
        if (sticker.isShowMusicIcon()) {
            ViewUtils.show(musicBadge);
        } else {
            ViewUtils.hide(musicBadge);
        }
    }

    /**
     * 设置贴纸“new”标识
     */
    public final void updateNewState(StickerEntity sticker) {
        // A sticker already seen in MaterialStore or fully downloaded never shows the badge.
        // Otherwise the badge follows containerNew().
        if (MaterialStore.INSTANCE.hasSeen(sticker.getMaterialId()) || sticker.isDownloadDone()) {
            ViewUtils.hide(newBadge);
        } else {
            if (sticker.containerNew()) {
                ViewUtils.show(newBadge);
            } else {
                ViewUtils.hide(newBadge);
            }
        }
    }


}
