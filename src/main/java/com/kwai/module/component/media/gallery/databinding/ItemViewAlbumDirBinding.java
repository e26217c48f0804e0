/*
 * Binds one album folder row without generated code. setViewModel moves a single property listener
 * from the old model to the new one and pushes the model's values into the views. setActionHandler
 * puts a click listener on the row root, and that listener reads mViewModel at tap time, so the
 * handler and the model can be set in either order.
 */
package com.kwai.module.component.media.gallery.databinding;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.kwai.common.android.ImageSize;
import com.kwai.module.component.media.gallery.AlbumDirItemViewModel;
import com.kwai.module.component.media.gallery.R;
import com.kwai.module.component.media.gallery.mvp.PhotoContact;
import com.kwai.modules.imageloader.ImageLoader;
import com.kwai.modules.imageloader.ImageRequest2;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for item_view_album_dir, one album folder row. Written by hand (no data-binding runtime):
 * it looks its views up by id, shows the folder's cover, name and count (again each time the model
 * changes), and a tap on the row selects the folder through its presenter.
 */
public class ItemViewAlbumDirBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView coverView;

  @NonNull
  public final TextView dirNum;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final RelativeLayout rightVeiw;

  /**
   * Write this only through setViewModel, so the binding follows the model's changes.
   */
  protected AlbumDirItemViewModel mViewModel;

  protected PhotoContact.AlbumPresenter mActionHandler;

  /**
   * One callback instance lives as long as the binding, so the object added to a model is the same
   * one removed when the model is swapped.
   */
  private final Observable.OnPropertyChangedCallback mModelCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      // Any property id triggers a full reapply; the id itself is ignored.
      applyViewModel();
    }
  };

  protected ItemViewAlbumDirBinding(View _root,
      RoundedImageView coverView, TextView dirNum, TextView folderName, RelativeLayout rightVeiw) {
    super(_root);
    this.coverView = coverView;
    this.dirNum = dirNum;
    this.folderName = folderName;
    this.rightVeiw = rightVeiw;
  }

  public void setViewModel(@Nullable AlbumDirItemViewModel viewModel) {
    // Detaching from the old model first stops its later changes from redrawing a row that now
    // shows another folder.
    if (mViewModel != null) {
      mViewModel.removeOnPropertyChangedCallback(mModelCallback);
    }
    mViewModel = viewModel;
    if (viewModel != null) {
      viewModel.addOnPropertyChangedCallback(mModelCallback);
    }
    // Applies the model at once. With a null model, or a model without an album, the views keep
    // their previous content.
    applyViewModel();
  }

  @Nullable
  public AlbumDirItemViewModel getViewModel() {
    return mViewModel;
  }

  public void setActionHandler(@Nullable PhotoContact.AlbumPresenter actionHandler) {
    mActionHandler = actionHandler;
    // The lambda captures this handler but reads mViewModel when the row is tapped, so a tap uses
    // the current model. A null handler removes the listener.
    getRoot().setOnClickListener(actionHandler == null ? null : v -> {
      if (mViewModel != null) {
        actionHandler.onAlbumDirSelect(mViewModel.getAlbum());
      }
    });
  }

  @Nullable
  public PhotoContact.AlbumPresenter getActionHandler() {
    return mActionHandler;
  }

  private void applyViewModel() {
    AlbumDirItemViewModel model = mViewModel;
    // A model without an album leaves the row as it was; the views are not cleared.
    if (model == null || model.getAlbum() == null) {
      return;
    }
    folderName.setText(model.getAlbumName());
    dirNum.setText(model.getCount());
    // The placeholder is shown first and stays when the url is null or empty; otherwise the loader
    // replaces it.
    coverView.setImageResource(model.getPlaceHolder());
    String url = model.getImageUrl();
    if (!TextUtils.isEmpty(url)) {
      // getSize must not return null when a url is present, because its width and height are read
      // without a check.
      ImageSize size = model.getSize();
      ImageLoader.load(coverView, ImageRequest2.builder()
          .setUri(Uri.parse(url))
          .setSize(size.getWidth(), size.getHeight())
          .build());
    }
  }

  @NonNull
  public static ItemViewAlbumDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same attach pattern as in the other binding: root only supplies layout parameters during
    // inflation.
    View view = inflater.inflate(R.layout.item_view_album_dir, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemViewAlbumDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewAlbumDirBinding bind(@NonNull View view) {
    // Four lookups by id; a view that lacks one of these ids yields a null field.
    return new ItemViewAlbumDirBinding(view, view.findViewById(R.id.cover_view),
        view.findViewById(R.id.dir_num), view.findViewById(R.id.folder_name), view.findViewById(R.id.right_veiw));
  }
}
