package com.kwai.module.component.media.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.g;

import com.kwai.module.component.media.gallery.AlbumItemViewModel;
import com.kwai.module.component.media.gallery.R;
import com.kwai.module.component.media.gallery.ToogleRadioButton;
import com.kwai.module.component.media.gallery.mvp.PhotoContact;

/**
 * Binding for item_view_photo. It exposes six views plus a view model and a presenter for its
 * concrete subclass to bind.
 */
public abstract class ItemViewPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPreview;

  @NonNull
  public final ToogleRadioButton checkBtn;

  @NonNull
  public final TextView duration;

  @NonNull
  public final View durationBg;

  @NonNull
  public final ImageView sdvItemPictureIcon;

  @NonNull
  public final View viewSelectBg;

  /**
   * Set this through setViewModel, not directly, so the subclass can register and rebind.
   */
  @Bindable
  protected AlbumItemViewModel mViewModel;

  /**
   * Presenter for this item. Nullable, so it may be unset while the views exist.
   */
  @Bindable
  protected PhotoContact.Presenter mActionHandler;

  protected ItemViewPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPreview, ToogleRadioButton checkBtn, TextView duration, View durationBg,
      ImageView sdvItemPictureIcon, View viewSelectBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPreview = btnPreview;
    this.checkBtn = checkBtn;
    this.duration = duration;
    this.durationBg = durationBg;
    this.sdvItemPictureIcon = sdvItemPictureIcon;
    this.viewSelectBg = viewSelectBg;
  }

  /**
   * Null is accepted, so callers may clear the model when an item is recycled.
   */
  public abstract void setViewModel(@Nullable AlbumItemViewModel viewModel);

  @Nullable
  public AlbumItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Null is accepted. The subclass decides what a null handler means for clicks.
   */
  public abstract void setActionHandler(@Nullable PhotoContact.Presenter actionHandler);

  @Nullable
  public PhotoContact.Presenter getActionHandler() {
    return mActionHandler;
  }

  @NonNull
  public static ItemViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, g.a());
  }

  @Deprecated
  @NonNull
  public static ItemViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the resource being item_view_photo. attachToRoot with a non-null root
    // adds the tree to root.
    return (ItemViewPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_view_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, g.a());
  }

  @Deprecated
  @NonNull
  public static ItemViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, since the root is null and attachToRoot is false.
    return (ItemViewPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_view_photo, null, false, component);
  }

  public static ItemViewPhotoBinding bind(@NonNull View view) {
    return bind(view, g.a());
  }

  @Deprecated
  public static ItemViewPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_view_photo.
    return (ItemViewPhotoBinding)bind(component, view, R.layout.item_view_photo);
  }
}
