package com.kwai.module.component.media.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.g;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.module.component.media.gallery.R;
import com.kwai.module.component.media.gallery.ToogleRadioButton;

/**
 * Exposes the six id'd views of frg_default_photo_preview. The layout has no variables, so this
 * class has no setters.
 */
public abstract class FrgDefaultPhotoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ToogleRadioButton checkBtn;

  @NonNull
  public final ImageView previewClose;

  @NonNull
  public final TextView previewIndex;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout topLayout;

  protected FrgDefaultPhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, ToogleRadioButton checkBtn, ImageView previewClose, TextView previewIndex,
      RecyclerView recyclerView, FrameLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.checkBtn = checkBtn;
    this.previewClose = previewClose;
    this.previewIndex = previewIndex;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
  }

  @NonNull
  public static FrgDefaultPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, g.a());
  }

  @Deprecated
  @NonNull
  public static FrgDefaultPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the layout resource is frg_default_photo_preview. With a
    // non-null root and attachToRoot true, the new tree is added to root.
    return (FrgDefaultPhotoPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frg_default_photo_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FrgDefaultPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, g.a());
  }

  @Deprecated
  @NonNull
  public static FrgDefaultPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree is detached and the caller must add it.
    return (FrgDefaultPhotoPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frg_default_photo_preview, null, false, component);
  }

  public static FrgDefaultPhotoPreviewBinding bind(@NonNull View view) {
    return bind(view, g.a());
  }

  @Deprecated
  public static FrgDefaultPhotoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated frg_default_photo_preview.
    return (FrgDefaultPhotoPreviewBinding)bind(component, view, R.layout.frg_default_photo_preview);
  }
}
