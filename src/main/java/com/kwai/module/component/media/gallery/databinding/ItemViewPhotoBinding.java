/*
 * Drives one media item view without generated code. setViewModel attaches a single listener to an
 * observable model and redraws everything on each change. setActionHandler sends taps on the root
 * to the presenter and gives the check button both an interceptor and a click listener. The model
 * is read when an event fires, so the handler and the model can be set in either order.
 */
package com.kwai.module.component.media.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.kwai.module.component.media.gallery.AlbumItemViewModel;
import com.kwai.module.component.media.gallery.R;
import com.kwai.module.component.media.gallery.ToogleRadioButton;
import com.kwai.module.component.media.gallery.mvp.PhotoContact;

/**
 * Binding for item_view_photo. Written by hand (no data-binding runtime): it looks its six views up
 * by id, shows its view model on them (again each time the model changes) and hands clicks to its
 * presenter.
 */
public class ItemViewPhotoBinding extends ViewDataBinding {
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
   * Set this through setViewModel, not directly, so the binding can register and rebind.
   */
  protected AlbumItemViewModel mViewModel;

  protected PhotoContact.Presenter mActionHandler;

  /**
   * Kept in one field so the instance added to a model is the same one removed from it later.
   */
  private final Observable.OnPropertyChangedCallback mModelCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      // Any property change reapplies every view; the property id is ignored.
      applyViewModel();
    }
  };

  protected ItemViewPhotoBinding(View _root,
      ImageView btnPreview, ToogleRadioButton checkBtn, TextView duration, View durationBg,
      ImageView sdvItemPictureIcon, View viewSelectBg) {
    super(_root);
    this.btnPreview = btnPreview;
    this.checkBtn = checkBtn;
    this.duration = duration;
    this.durationBg = durationBg;
    this.sdvItemPictureIcon = sdvItemPictureIcon;
    this.viewSelectBg = viewSelectBg;
  }

  public void setViewModel(@Nullable AlbumItemViewModel viewModel) {
    if (mViewModel != null) {
      // Detaching the old model first stops its changes from redrawing these views after a new
      // model is set.
      mViewModel.removeOnPropertyChangedCallback(mModelCallback);
    }
    mViewModel = viewModel;
    if (viewModel != null) {
      viewModel.addOnPropertyChangedCallback(mModelCallback);
    }
    // Applies the model at once. For a null model, or one without media, the views keep what they
    // showed before.
    applyViewModel();
  }

  @Nullable
  public AlbumItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A tap on the item goes to the presenter; the check button asks it first whether the tap may
   * check (the limit), then reports the new state.
   */
  public void setActionHandler(@Nullable PhotoContact.Presenter actionHandler) {
    mActionHandler = actionHandler;
    // A null handler clears all three hooks, including the interceptor, which would otherwise
    // still call the old presenter.
    if (actionHandler == null) {
      getRoot().setOnClickListener(null);
      checkBtn.setOnClickListener(null);
      checkBtn.setClickInterceptor(null);
      return;
    }
    getRoot().setOnClickListener(v -> {
      if (mViewModel != null) {
        actionHandler.onItemClicked(v, mViewModel.getMedia());
      }
    });
    // With no model the interceptor returns true without asking the presenter; otherwise the
    // presenter's answer is returned to the button.
    checkBtn.setClickInterceptor(button ->
        mViewModel == null || actionHandler.onCheckButtonIntercept(button, mViewModel.getMedia()));
    checkBtn.setOnClickListener(v -> {
      if (mViewModel != null) {
        actionHandler.onCheckedChanged(checkBtn, mViewModel.getMedia(), checkBtn.isChecked());
      }
    });
  }

  @Nullable
  public PhotoContact.Presenter getActionHandler() {
    return mActionHandler;
  }

  private void applyViewModel() {
    AlbumItemViewModel model = mViewModel;
    // Nothing is reset when the media is missing; the views keep their last state.
    if (model == null || model.getMedia() == null) {
      return;
    }
    btnPreview.setVisibility(model.previewEnable() ? View.VISIBLE : View.GONE);
    checkBtn.setVisibility(model.isCheckButtonVisible() ? View.VISIBLE : View.GONE);
    // The default button drawable is removed, so only the model's background shows the checked
    // look.
    checkBtn.setButtonDrawable(null);
    checkBtn.setBackground(model.getCheckButtonBackground());
    checkBtn.setChecked(model.isSelected());
    // Selection drives both the button and this overlay, so the two stay in step.
    viewSelectBg.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
    boolean video = model.isVideo();
    duration.setVisibility(video ? View.VISIBLE : View.GONE);
    durationBg.setVisibility(video ? View.VISIBLE : View.GONE);
    // Only videos get duration text. A non-video hides these views and leaves any old text in
    // place.
    if (video) {
      duration.setText(model.getDuration());
    }
  }

  @NonNull
  public static ItemViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout parameters during inflation; the view is attached here when asked,
    // and bind runs on the new view.
    View view = inflater.inflate(R.layout.item_view_photo, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewPhotoBinding bind(@NonNull View view) {
    // Six lookups by id; a view that lacks one of these ids yields a null field.
    return new ItemViewPhotoBinding(view,
        view.findViewById(R.id.btn_preview), view.findViewById(R.id.check_btn),
        view.findViewById(R.id.duration), view.findViewById(R.id.duration_bg),
        view.findViewById(R.id.sdv_item_picture_icon), view.findViewById(R.id.view_select_bg));
  }
}
