/*
 * Gives typed access to the six id'd views of the photo preview layout. inflate builds the view
 * tree and passes it to bind, which finds each child by id once and keeps it in a final field, so
 * callers read fields instead of searching the tree again. getRoot returns the view that was
 * inflated or bound. bind does not check its lookups, so a view that lacks one of these ids leaves
 * that field null.
 */
package com.kwai.module.component.media.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.module.component.media.gallery.R;
import com.kwai.module.component.media.gallery.ToogleRadioButton;

import view.lookup.ViewBinding;

/**
 * Exposes the six id'd views of frg_default_photo_preview. The layout has no variables, so this
 * class has no setters. Written by hand (no data-binding runtime): bind looks each view up by id.
 */
public class FrgDefaultPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final View root;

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

  /**
   * Stores the given views as they are and checks nothing; the id lookups happen in bind.
   */
  protected FrgDefaultPhotoPreviewBinding(View _root,
      TextView btnConfirm, ToogleRadioButton checkBtn, ImageView previewClose, TextView previewIndex,
      RecyclerView recyclerView, FrameLayout topLayout) {
    this.root = _root;
    this.btnConfirm = btnConfirm;
    this.checkBtn = checkBtn;
    this.previewClose = previewClose;
    this.previewIndex = previewIndex;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FrgDefaultPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the new tree is added to root.
    View view = inflater.inflate(R.layout.frg_default_photo_preview, root, false);
    // The tree is inflated with attachToRoot false, so root only supplies layout parameters. It is
    // attached here instead, so that bind runs on the new view itself and not on root, which is
    // what inflate would return if it attached.
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FrgDefaultPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Each findViewById searches the subtree of view, including view itself, and gives null for a
   * missing id. Nothing is inflated here, so view must already hold the layout's tree.
   */
  public static FrgDefaultPhotoPreviewBinding bind(@NonNull View view) {
    return new FrgDefaultPhotoPreviewBinding(view, view.findViewById(R.id.btn_confirm),
        view.findViewById(R.id.check_btn), view.findViewById(R.id.preview_close),
        view.findViewById(R.id.preview_index), view.findViewById(R.id.recycler_view),
        view.findViewById(R.id.top_layout));
  }
}
