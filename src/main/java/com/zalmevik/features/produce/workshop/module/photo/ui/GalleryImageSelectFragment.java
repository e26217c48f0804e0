/*
 * Shows one remote gallery's images in a four-column grid and forwards taps to a caller-supplied
 * selection listener. The creator supplies the selection list, listener, limit and gallery id
 * through newInstance. On lazy view creation the grid and a GalleryPickerAdapter are built, and
 * then the gallery is fetched off the main thread. Results come back on the main thread and go to
 * the adapter, or to the network-state view, which offers a retry. An exposure scroll listener
 * reports each photo card shown, but only while the page is resumed.
 */
package com.zalmevik.features.produce.workshop.module.photo.ui;

import app.audio.effect.EditorEventReporter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.features.produce.workshop.module.photo.model.GalleryInfoResponse;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.ui.ui.view.NetStateView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.sun.hisense.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import display.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

import decoration.PkFragmentBuilder;

import api.ApiClient;

public class GalleryImageSelectFragment extends BaseLazyInitFragment {

  /**
   * Used for the grid span, the item decoration and the thumbnail width, so all three stay in
   * step.
   */
  public static final int COLUMN_COUNT = 4;

  public NetStateView netStateView;
  public View loadingView;
  public GalleryPickerAdapter adapter;
  public RecyclerView recyclerView;
  public GalleryPickerAdapter.OnSelectedListener onSelectedListener;
  /**
   * The same list object is handed to the adapter, which adds and removes entries in place, so the
   * caller sees selection changes without a callback.
   */
  public ArrayList<SelectedImageInfo> selectedImages;
  public int maxSelectCount;
  public String galleryId;

  /**
   * Reports a feature-photo-card event per exposed photo, keyed by the photo id as a string.
   */
  public final AutoLogLinearLayoutOnScrollListener<GalleryImageInfo> autoLogScrollListener
      = new AutoLogLinearLayoutOnScrollListener<>(
      new AutoLogLinearLayoutOnScrollListener.ExposeCallback<GalleryImageInfo>() {
        @Override
        public void onExpose(GalleryImageInfo photo, int position) {
          EditorEventReporter.reportFeaturePhotoCard(photo.id);
        }

        @Override
        public String getExposeKey(GalleryImageInfo photo) {
          return String.valueOf(photo.id);
        }
      });

  /**
   * Values are stored straight into fields. The list and listener are kept by reference.
   */
  public static GalleryImageSelectFragment newInstance(
      ArrayList<SelectedImageInfo> selectedImages,
      GalleryPickerAdapter.OnSelectedListener onSelectedListener,
      int maxSelectCount,
      String galleryId) {
    GalleryImageSelectFragment fragment = new GalleryImageSelectFragment();
    fragment.onSelectedListener = onSelectedListener;
    fragment.selectedImages = selectedImages;
    fragment.maxSelectCount = maxSelectCount;
    fragment.galleryId = galleryId;
    return fragment;
  }

  @Nullable
  @Override
  public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // initView runs here, before onLazyViewCreated starts the load, because onLoadSuccess writes
    // into the adapter that initView creates.
    View view = inflater.inflate(R.layout.fragment_image_select, container, false);
    recyclerView = view.findViewById(R.id.photo_rv);
    netStateView = view.findViewById(R.id.view_net_state);
    loadingView = view.findViewById(R.id.view_loading);
    initView();
    return view;
  }

  @Override
  public boolean shouldLazyInit() {
    return true;
  }

  @Override
  public void onLazyViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onLazyViewCreated(view, savedInstanceState);
    loadGalleryImages();
  }


  @Override
  public void onLazyResume() {
    super.onLazyResume();
    // Exposure logging is switched on only while the lazy page is resumed, and off again in
    // onLazyPause.
    autoLogScrollListener.setVisibleToUser(true);
  }

  @Override
  public void onLazyPause() {
    super.onLazyPause();
    autoLogScrollListener.setVisibleToUser(false);
  }

  public final void initView() {
    int space = getResources().getDimensionPixelSize(R.dimen.import_video_grid_space);
    recyclerView.setHasFixedSize(true);
    recyclerView.addItemDecoration(
        new PkFragmentBuilder(COLUMN_COUNT, space,
            false));
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), COLUMN_COUNT));
    autoLogScrollListener.setRecyclerView(recyclerView);
    recyclerView.addOnScrollListener(autoLogScrollListener);
    // Screen short side minus the gaps between columns, split over four columns. For example, 1080
    // px with a 12 px space gives (1080 - 36) / 4 = 261 px per thumbnail.
    int maxWidth = ScreenUtils.getScreenShortSide() - space * (COLUMN_COUNT - 1);
    adapter = new GalleryPickerAdapter(getActivity(), selectedImages, maxWidth / COLUMN_COUNT);
    // A limit of 1 or less gives single-select mode, where a tap picks the image at once.
    adapter.setSelectMode(maxSelectCount > 1, maxSelectCount);
    adapter.setSelectedListener(onSelectedListener);
    recyclerView.setAdapter(adapter);
    // Retry reruns the whole load, which shows the loading view again and hides this one.
    netStateView.setRetryListener(v -> retryLoad(v));
  }

  @SuppressLint("NotifyDataSetChanged")
  public void refreshAdapter() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @SuppressLint("CheckResult")
  public final void loadGalleryImages() {
    loadingView.setVisibility(View.VISIBLE);
    netStateView.setVisibility(View.GONE);
    // The request is made on the IO scheduler and handled on the main thread. It is disposed when
    // the view is destroyed, so no callback reaches views that are gone.
    ApiClient.getInstance().service
        .getGalleryInfo(galleryId, 0, 0L)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(res -> onLoadSuccess(res), err ->
            onLoadError(err));
  }

  private void retryLoad(View v) {
    loadGalleryImages();
  }

  private void onLoadSuccess(GalleryInfoResponse response) throws Exception {
    removeLoadingView();
    // A null response, null gallery info or an empty image list all fall to the network-state view
    // instead of an empty grid.
    if (response != null && response.galleryInfo != null &&
        response.galleryInfo.images.size() > 0) {
      Iterator it = response.galleryInfo.images.iterator();
      while (it.hasNext()) {
        GalleryImageInfo image = (GalleryImageInfo) it.next();
        // Stamps the owning gallery id onto each image before it reaches the adapter and
        // listeners.
        image.galleryId = response.galleryInfo.galleryId;
      }

      adapter.updateData(response.galleryInfo.images);
      // Called after the data is set, so the first visible items can be reported without a scroll.
      autoLogScrollListener.loadFirstTime();
    } else {
      netStateView.setVisibility(View.VISIBLE);
    }
    loadingView.setVisibility(View.GONE);
  }

  /**
   * Any failure shows the network-state view, whose retry listener reloads.
   */
  private void onLoadError(Throwable t) throws Exception {
    removeLoadingView();
    netStateView.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);
  }
}
