/*
 * Finds each annotated view of a BaseStickerVH in the source view, assigns it to the holder's
 * field, and clears those fields again on unbind. mRoot and mIconSDW are required, so a layout
 * missing either one fails while this binding is constructed. The other seven views are optional
 * and stay null when their id is absent. unbind() may run only once: the target reference is
 * cleared first, and a second call throws IllegalStateException.
 */
package com.caltetix.android.sticker.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltetix.android.sticker.view.RecyclingImageView;
import com.caltetix.android.sticker.view.progressBar.CircularProgressView;
import com.kwai.hisense.R;

public class BaseStickerVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the already-unbound marker as well.
   */
  private BaseStickerVH target;

  public BaseStickerVH_ViewBinding(BaseStickerVH target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or has the wrong
    // type.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", ViewGroup.class);
    target.mDeleteSticker = Utils.findOptionalViewAsType(source, R.id.item_delete_sticker, "field 'mDeleteSticker'", RecyclingImageView.class);
    target.mIconSDW = Utils.findRequiredViewAsType(source, R.id.sdv_item_sticker_icon, "field 'mIconSDW'", RecyclingImageView.class);
    target.mRedDotIV = Utils.findOptionalViewAsType(source, R.id.iv_item_sticker_new, "field 'mRedDotIV'", ImageView.class);
    target.mFavourIV = Utils.findOptionalViewAsType(source, R.id.iv_item_favour, "field 'mFavourIV'", ImageView.class);
    target.mHotIV = Utils.findOptionalViewAsType(source, R.id.iv_item_sticker_hot, "field 'mHotIV'", ImageView.class);
    target.mMusicIV = Utils.findOptionalViewAsType(source, R.id.iv_item_sticker_music, "field 'mMusicIV'", ImageView.class);
    target.mDownloadIV = Utils.findOptionalViewAsType(source, R.id.iv_item_sticker_download, "field 'mDownloadIV'", ImageView.class);
    target.mLoadingIV = Utils.findOptionalViewAsType(source, R.id.iv_sticker_loading_view, "field 'mLoadingIV'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    BaseStickerVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views. Code in BaseStickerVH that can run later, such as the
    // favour animation's end listener, checks for null.
    target.mRoot = null;
    target.mDeleteSticker = null;
    target.mIconSDW = null;
    target.mRedDotIV = null;
    target.mFavourIV = null;
    target.mHotIV = null;
    target.mMusicIV = null;
    target.mDownloadIV = null;
    target.mLoadingIV = null;
  }
}
