/*
 * Shows the images of one remote gallery in a four-column picker grid and logs the images that
 * scroll into view. newInstance stores the selection list, listener, maximum count and gallery id
 * in fields. createLazyView binds the views, and initView builds the grid and adapter from those
 * fields; only after that does onLazyViewCreated call loadGallery. loadGallery fetches the gallery
 * off the main thread and passes the outcome to onGalleryLoaded or onGalleryLoadFailed on the main
 * thread, which fill the adapter or show the net state view. The scroll listener is shared by
 * initView, the visibility callbacks and onGalleryLoaded.
 */
package com.kwai.sun.hisense.ui.photo.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.ui.ui.view.NetStateView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.photo.GalleryPickerAdapter;
import com.kwai.sun.hisense.ui.photo.model.GalleryInfoResponse;
import com.trello.rxlifecycle3.android.FragmentEvent;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import tracker.GalleryTracker;

import app.service.api.NetworkClient;


import decoration.GridSpacingItemDecoration;

public class GalleryImageSelectFragment extends BaseLazyInitFragment {
  public RecyclerView recyclerView;
  public NetStateView netStateView;
  public View loadingView;

  public GalleryPickerAdapter adapter;
  public ArrayList<SelectedImageInfo> selectedImages;
  public GalleryPickerAdapter.OnSelectedListener selectedListener;

  public static final int SPAN_COUNT = 4;
  public int maxCount;
  public String galleryId;

  /**
   * Keys each image by its numeric id turned into a string, and on each exposure callback logs
   * that id through GalleryTracker. initView attaches it to the grid, and onVisible and
   * onInVisible switch it with the fragment's visibility.
   */
  public final AutoLogLinearLayoutOnScrollListener<GalleryImageInfo> scrollListener =
      new AutoLogLinearLayoutOnScrollListener<>(
          new AutoLogLinearLayoutOnScrollListener.ExposeCallback<GalleryImageInfo>() {
            @Override
            public String getExposeKey(GalleryImageInfo galleryImageInfo) {
              // When PatchProxy yields a value other than PatchProxyResult.class, that value
              // becomes the result and the normal body is skipped; the same check opens the other
              // methods here.
              Object patchResult =
                  PatchProxy.applyOneRefs(galleryImageInfo, this, getClass(), "2");
              if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
              }
              return String.valueOf(galleryImageInfo.id);
            }

            @Override
            public void onExpose(GalleryImageInfo galleryImageInfo, int index) {
              if (PatchProxy.isSupport(getClass())
                  && PatchProxy.applyVoidTwoRefs(galleryImageInfo, index, this, getClass(), "1")) {
                return;
              }
              GalleryTracker.logImageShow(galleryImageInfo.id);
            }
          });

  /**
   * The values are assigned straight to fields that initView and loadGallery read later, so this
   * is the way to build a usable instance.
   */
  public static GalleryImageSelectFragment newInstance(
      ArrayList<SelectedImageInfo> selected,
      GalleryPickerAdapter.OnSelectedListener selectedListener,
      int maxCount,
      String galleryId) {
    if (PatchProxy.isSupport(GalleryImageSelectFragment.class)) {
      Object patchResult =
          PatchProxy.applyFourRefs(
              selected, selectedListener, maxCount, galleryId, null, GalleryImageSelectFragment.class, "1");
      if (patchResult != PatchProxyResult.class) {
        return (GalleryImageSelectFragment) patchResult;
      }
    }
    GalleryImageSelectFragment fragment = new GalleryImageSelectFragment();
    fragment.selectedListener = selectedListener;
    fragment.selectedImages = selected;
    fragment.maxCount = maxCount;
    fragment.galleryId = galleryId;
    return fragment;
  }

  @Nullable
  @Override
  public View createLazyView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Object patchResult =
        PatchProxy.applyThreeRefs(
            inflater, container, savedInstanceState, this, GalleryImageSelectFragment.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return (View) patchResult;
    }

    // Views are looked up before initView runs, because initView configures recyclerView and
    // netStateView and needs them non-null.
    View contentView =
        inflater.inflate(R.layout.fragment_image_select, container, false);
    this.recyclerView = contentView.findViewById(R.id.photo_rv);
    this.netStateView = contentView.findViewById(R.id.view_net_state);
    this.loadingView = contentView.findViewById(R.id.view_loading);
    initView();
    return contentView;
  }

  @Override
  public void onInVisible(boolean firstInVisible) {
    if (PatchProxy.applyVoid(null, this, GalleryImageSelectFragment.class, "5")) {
      return;
    }
    super.onInVisible(firstInVisible);
    // Tells the scroll listener the page is hidden, so exposure reporting can follow the
    // fragment's visibility; onVisible sets it back to true.
    scrollListener.setVisibleToUser(false);
  }

  @Override
  public void onVisible(boolean firstVisible) {
    if (PatchProxy.applyVoid(null, this, GalleryImageSelectFragment.class, "4")) {
      return;
    }
    super.onVisible(firstVisible);
    scrollListener.setVisibleToUser(true);
  }

  @Override
  public void onLazyViewCreated(View view, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidTwoRefs(
        view, savedInstanceState, this, GalleryImageSelectFragment.class, "3")) {
      return;
    }

    super.onLazyViewCreated(view, savedInstanceState);
    // Loading starts only once the lazy view exists, since loadGallery touches loadingView and
    // netStateView.
    loadGallery();
  }

  @SuppressLint("NotifyDataSetChanged")
  public void refreshAdapter() {
    if (PatchProxy.applyVoid(null, this, GalleryImageSelectFragment.class, "6")) {
      return;
    }
    // Before initView has run there is no adapter, and the call does nothing.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public boolean shouldLazyInit() {
    return true;
  }

  @SuppressLint("CheckResult")
  public final void loadGallery() {
    if (PatchProxy.applyVoid(null, this, GalleryImageSelectFragment.class, "8")) {
      return;
    }

    // Shows the spinner and hides any earlier error, so a retry from netStateView starts from a
    // clean screen.
    loadingView.setVisibility(View.VISIBLE);
    netStateView.setVisibility(View.GONE);
    // The request runs on the io scheduler and its callbacks run on the main thread.
    // bindUntilEvent ends the subscription when the view is destroyed, so neither callback touches
    // released views.
    NetworkClient.getInstance().apiService.getGalleryById(galleryId, 0, 0l)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          onGalleryLoaded(response);
        }, throwable -> {
          onGalleryLoadFailed(throwable);
        });
  }

  public final void initView() {
    if (PatchProxy.applyVoid(null, this, GalleryImageSelectFragment.class, "7")) {
      return;
    }

    int spaceHorizontal = getResources().getDimensionPixelSize(R.dimen.import_video_grid_space);
    recyclerView.setHasFixedSize(true);
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, spaceHorizontal, false));
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));


    scrollListener.setRecyclerView(recyclerView);
    recyclerView.addOnScrollListener(scrollListener);

    // Three gaps separate four columns, and each cell gets an equal share of what is left. With a
    // 1080 px screen and a 12 px space: (1080 - 36) / 4 = 261 px.
    int imageSize = (DisplayUtils.getScreenWidth() - 3 * spaceHorizontal) / SPAN_COUNT;
    adapter = new GalleryPickerAdapter(getActivity(), selectedImages, imageSize);
    // Multi-select is on only when more than one image may be chosen; with maxCount 1 the adapter
    // runs in single mode.
    adapter.setSelectMode(maxCount > 1, maxCount);
    adapter.setListener(selectedListener);

    recyclerView.setAdapter(adapter);

    // Retrying simply repeats loadGallery.
    netStateView.setRetryListener(view -> onRetry(view));
  }

  private void onRetry(View view) {
    loadGallery();
  }

  private void onGalleryLoaded(GalleryInfoResponse response) throws Exception {
    removeLoadingView();
    // A missing response or an empty image list is handled like a failure, so the net state view
    // shows instead of an empty grid.
    if (response != null && response.galleryInfo != null && response.galleryInfo.images
        .size() > 0) {
      for (GalleryImageInfo image : response.galleryInfo.images) {
        // Each image is stamped with the response's gallery id before it reaches the adapter.
        image.galleryId = response.galleryInfo.galleryId;
      }
      adapter.setItems(response.galleryInfo.images);
      // Called after setItems so the listener's first exposure pass sees the filled grid.
      scrollListener.loadFirstTime();
    } else {
      netStateView.setVisibility(View.VISIBLE);
    }
    loadingView.setVisibility(View.GONE);
  }

  private void onGalleryLoadFailed(Throwable throwable) throws Exception {
    removeLoadingView();
    // Any throwable ends here with the net state view shown, and its retry listener calls
    // loadGallery again.
    netStateView.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);
  }
}
