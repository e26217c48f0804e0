/*
 * Binds one sticker entity to the views of a list cell and turns taps on the cell into sticker
 * selection. bind() first resets state left by the previous item and reloads the icon only when
 * its URL changes. It then sets the music, new, hot, loading and favourite badges from the entity.
 * handleClick() checks whether a download is possible, marks new stickers as read, shows the
 * spinner for download status 0, and asks the shared StickerController to select or unselect the
 * sticker. The downloading flag and currentSticker are shared by bind, the click path and
 * hideDownloading, and the no-network dialog lives only while the root view stays attached.
 */
package com.caltetix.android.sticker.base;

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

import butterknife.BindView;

import com.caltetix.android.download.DownloadHelper;
import com.caltetix.android.sticker.controller.StickerController;
import com.caltetix.android.sticker.fresco.ImageFetcher;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.record.NewStickerRecord;
import com.caltetix.android.sticker.view.RecyclingImageView;
import com.caltetix.android.sticker.view.progressBar.CircularProgressView;
import com.kwai.common.android.AnimatorUtils;
import com.kwai.common.android.ResourceUtils;
import com.kwai.common.android.view.ViewUtils;
import com.kwai.hisense.R;
import com.kwai.module.component.common.dialog.ConfirmDialog;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.modules.base.log.Logger;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.velbeno.utility.AppHolder;

/**
 * The constructor uses mRoot right after super() returns, so the view fields must already be bound
 * by then.
 */
public abstract class BaseStickerVH extends RecyclerItemHolder<StickerEntity>
        implements View.OnAttachStateChangeListener {
    @BindView(R.id.item_root)
    public ViewGroup mRoot;
    /**
     * This view is optional: the binding leaves it null when the layout lacks the id, as it does
     * for every view field here except mRoot and mIconSDW.
     */
    @BindView(R.id.item_delete_sticker)
    RecyclingImageView mDeleteSticker;
    @BindView(R.id.sdv_item_sticker_icon)
    public RecyclingImageView mIconSDW;
    @BindView(R.id.iv_item_sticker_new)
    public ImageView mRedDotIV;
    @BindView(R.id.iv_item_favour)
    ImageView mFavourIV;
    @BindView(R.id.iv_item_sticker_hot)
    public ImageView mHotIV;
    @BindView(R.id.iv_item_sticker_music)
    public ImageView mMusicIV;
    @BindView(R.id.iv_item_sticker_download)
    public ImageView mDownloadIV;
    @BindView(R.id.iv_sticker_loading_view)
    CircularProgressView mLoadingIV;

    protected int viewType;
    protected int positionIndex;
    /**
     * Built on the first no-network tap and reused after that; it is cleared on detach, so a fresh
     * one is built next time.
     */
    private ConfirmDialog confirmDialog;
    private int stickerLimit;
    /**
     * True while this cell shows the loading spinner. showDownloading sets it; bind and
     * hideDownloading clear it; handleClick reads it to ignore repeated taps.
     */
    private boolean downloading;
    /**
     * The last item bound to this holder. bind compares its icon to skip reloads, and
     * hideDownloading reads its download state.
     */
    private StickerEntity currentSticker;
    /**
     * When true, the next updateFavourBadge plays its scale animation once and then clears the
     * flag.
     */
    private boolean animateFavour;

    public BaseStickerVH(BaseActivity activity, ViewGroup parent,
                         int resId, int limit) {
        super(activity, parent, resId);
        this.stickerLimit = limit;
        // Registering on the root lets onViewDetachedFromWindow dismiss the dialog when the cell
        // leaves the window.
        mRoot.addOnAttachStateChangeListener(this);
    }

    /**
     * 数据显示
     */
    @Override
    public void bind(StickerEntity item, int position) {
        // Holders are reused, so every bind first clears what the previous item left: the delete
        // icon is hidden, the icon is shown and the downloading flag is reset.
        ViewUtils.hide(mDeleteSticker);
        ViewUtils.show(mIconSDW);
        downloading = false;
        //icon变化时才加载图片
        if (currentSticker == null
                || !TextUtils.equals(currentSticker.getIcon(), item.getIcon())) {
            ImageFetcher.loadImage(mIconSDW, item.getIcon(), false);
        }
        // This is stored before the badge updates because hideDownloading, called below, reads it.
        currentSticker = item;

        //音乐贴纸光效标识
        updateMusicIcon(item);
        //显示最新标志
        updateNewBadge(item);
        //显示热门标志
        updateHotBadge(item);
        // The spinner state follows the entity, so a recycled cell does not keep the previous
        // item's spinner.
        if (item.isDownloading()) {
            showDownloading();
        } else {
            hideDownloading();
        }
        //设置选中和未选中状态
        setSelectedState(item.getSelected());
        // 显示收藏标志
        updateFavourBadge(item);
    }

    private void setSelectedState(boolean selected) {
        mRoot.setSelected(selected);
    }

    private void updateMusicIcon(StickerEntity item) {
        if (item.isShowMusicIcon()) {
            ViewUtils.show(mMusicIV);
        } else {
            ViewUtils.hide(mMusicIV);
        }
    }

    /**
     * The red dot shows only when the item is marked new, has not been recorded as read, and is
     * not yet downloaded. For example, a new item that is already downloaded has its dot hidden.
     */
    private void updateNewBadge(StickerEntity item) {
        if (NewStickerRecord.INSTANCE.hasRead(item.getMaterialId()) || item.isDownloadDone()) {
            ViewUtils.hide(mRedDotIV);
        } else {
            if (item.containerNew()) {
                ViewUtils.show(mRedDotIV);
            } else {
                ViewUtils.hide(mRedDotIV);
            }
        }
    }

    private void updateHotBadge(StickerEntity item) {
        boolean containHot = item.containerHot();
        if (containHot && mHotIV != null) {
            ViewUtils.show(mHotIV);
        } else {
            ViewUtils.hide(mHotIV);
        }
    }

    /**
     * The favourite and hot badges are kept mutually exclusive. When the item is favoured the hot
     * badge is hidden; when it is not favoured, the hot badge is shown again if the item is hot.
     */
    private void updateFavourBadge(StickerEntity item) {
        boolean isFavored = item.isFavour();
        boolean containHot = item.containerHot();
        if (isFavored && mFavourIV != null) {
            ViewUtils.show(mFavourIV);

            if (containHot) {
                ViewUtils.hide(mHotIV);
            }

            // Plays a one-shot scale-in with a spring interpolator, then clears the flag so that a
            // later rebind does not replay it.
            if (animateFavour) {
                //点赞
                AnimatorSet animatorSet = AnimatorUtils.scale(mFavourIV,
                        200, 0, 1.3f, 1);
                animatorSet.setInterpolator(new AnimatorUtils.SpringInterpolator());
                animatorSet.start();
                animateFavour = false;
            } else {
                // With no animation, the scale is reset to 1 because an earlier animation on this
                // reused view may have left it scaled.
                mFavourIV.setScaleX(1);
                mFavourIV.setScaleY(1);
            }
        } else {
            // With the animation, the badge is hidden only in onAnimationEnd, so it stays visible
            // while it shrinks; otherwise it is hidden at once.
            if (animateFavour) {
                //取消点赞
                AnimatorSet set = AnimatorUtils.scale(mFavourIV, 200, 1, 0);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // do nothing here.
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The bindings may have been cleared, nulling this field, by the time the
                        // animation ends.
                        if (mFavourIV != null) {
                            ViewUtils.hide(mFavourIV);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // do nothing here.
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // do nothing here.
                    }
                });
                set.start();
                animateFavour = false;
            } else {
                ViewUtils.hide(mFavourIV);
            }

            if (containHot) {
                ViewUtils.show(mHotIV);
            }
        }
    }

    /**
     * Delete-type items get only the base click handling. Other items either show the no-network
     * dialog, show a toast and stop while a download is running, or go on to be marked read and
     * toggled.
     */
    @Override
    public void handleClick(StickerEntity item) {
        super.handleClick(item);
        if (item.isDeleteType()) {
            return;
        }
        if (!DownloadHelper.INSTANCE.canDownload(item)) {
            showNoNetworkDialog();
        } else {
            if (downloading) {
                // Repeated taps while this cell is downloading only show a toast and change
                // nothing.
                ToastUtil.showToast("\u6b63\u5728\u4e0b\u8f7d\u4e2d...");
                return;
            }
            //预览或下载贴纸
            if (item.containerNew()) {
                // Recording the item as read here makes updateNewBadge hide the red dot on the
                // next bind.
                NewStickerRecord.INSTANCE.markRead(item.getMaterialId());
            }
            // The spinner is shown up front only for download status 0; any other status goes
            // straight to applySticker.
            if (item.getDownloadStatus() == 0) {
                showDownloading();
            }
            setSelectedState(item.getSelected());
            applySticker(item);
        }
    }

    /**
     * Toggles the item through the StickerController singleton: an unselected item is selected and
     * a selected one is unselected. Only the unselect path refreshes the root's selected state
     * here, reading it back from the item.
     */
    public void applySticker(StickerEntity item) {
        Logger.tag("BaseStickerVH").info("setSticker");
        if (!item.getSelected()) {
            StickerController.Companion.getInstance().selectSticker(item);
        } else {
            StickerController.Companion.getInstance().unselectSticker(item);
            setSelectedState(item.getSelected());
        }
    }

    /**
     * Sets the flag that blocks further taps and swaps the download arrow for the spinner;
     * hideDownloading reverses both.
     */
    protected void showDownloading() {
        downloading = true;
        ViewUtils.show(mLoadingIV);
        ViewUtils.hide(mDownloadIV);
    }

    /**
     * The dialog and its text are built once. The confirm listener is set before each show, and an
     * exception from show() is printed rather than thrown.
     */
    private void showNoNetworkDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(activity, R.style.defaultDialogStyle);
            confirmDialog.setContentViewText(ResourceUtils.getString(R.string.no_network_message));
        }
        // Skipped while the dialog is already showing, so repeated taps do not stack dialogs.
        if (!confirmDialog.isShowing()) {
            confirmDialog.setOnConfirmClickListener(BaseStickerVH::openNetworkSettings);
            try {
                confirmDialog.show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to start
     * the settings screen from it.
     */
    private static void openNetworkSettings() {
        Context ctx = AppHolder.application.getApplicationContext();
        Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(mIntent);
    }

    /**
     * The download arrow is hidden once currentSticker reports the download done. Otherwise it is
     * shown, including when currentSticker is null.
     */
    protected void hideDownloading() {
        downloading = false;
        ViewUtils.hide(mLoadingIV);
        if (currentSticker != null && currentSticker.isDownloadDone()) {
            ViewUtils.hide(mDownloadIV);
        } else {
            ViewUtils.show(mDownloadIV);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Dismissing and dropping the dialog on detach ties it to the cell's attached lifetime.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }
}
