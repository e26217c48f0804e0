package com.kwai.module.component.media.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.g;

import com.kwai.module.component.media.gallery.AlbumDirItemViewModel;
import com.kwai.module.component.media.gallery.R;
import com.kwai.module.component.media.gallery.mvp.PhotoContact;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for item_view_album_dir. It carries the view model and action handler that the subclass
 * reads to fill the views and dispatch clicks.
 */
public abstract class ItemViewAlbumDirBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView coverView;

  @NonNull
  public final TextView dirNum;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final RelativeLayout rightVeiw;

  /**
   * Write this only through setViewModel. Assigning the field directly skips change registration
   * and rebinding.
   */
  @Bindable
  protected AlbumDirItemViewModel mViewModel;

  /**
   * Read when a click happens rather than at bind time. If it is null, clicks do nothing.
   */
  @Bindable
  protected PhotoContact.AlbumPresenter mActionHandler;

  protected ItemViewAlbumDirBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView coverView, TextView dirNum, TextView folderName, RelativeLayout rightVeiw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
    this.dirNum = dirNum;
    this.folderName = folderName;
    this.rightVeiw = rightVeiw;
  }

  /**
   * Null is allowed. The views are then bound with null text and image values.
   */
  public abstract void setViewModel(@Nullable AlbumDirItemViewModel viewModel);

  @Nullable
  public AlbumDirItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setActionHandler(@Nullable PhotoContact.AlbumPresenter actionHandler);

  @Nullable
  public PhotoContact.AlbumPresenter getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static ItemViewAlbumDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, g.a());
  }

  @Deprecated
  @NonNull
  public static ItemViewAlbumDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on the resource being item_view_album_dir. A non-null root with
    // attachToRoot true adds the tree to root.
    return (ItemViewAlbumDirBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_view_album_dir, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewAlbumDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, g.a());
  }

  @Deprecated
  @NonNull
  public static ItemViewAlbumDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree is detached, since the root is null and attachToRoot is false.
    return (ItemViewAlbumDirBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_view_album_dir, null, false, component);
  }

  public static ItemViewAlbumDirBinding bind(@NonNull View view) {
    return bind(view, g.a());
  }

  @Deprecated
  public static ItemViewAlbumDirBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_view_album_dir.
    return (ItemViewAlbumDirBinding)bind(component, view, R.layout.item_view_album_dir);
  }
}
