/*
 * Shows media items in a four-column grid and lets the user pick one or several of them, while the
 * presenter holds the full item list and the selection. The activity-scoped PhotoPickViewModel
 * supplies spacing, theme config and the current album. Each album change runs changeDirectory,
 * which filters the presenter's list by folder path and hands the result to the adapter. Selection
 * changes come back through updateSelectList and updateSelectItemView, which redraw the order
 * number and highlight of bound cells, and onCheckedChanged posts a flag to the view model.
 * onActivityCreated relies on the view model that onViewCreated fetches, and both skip setup when
 * isOldView reports a reused view.
 */
package com.kwai.module.component.media.gallery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeno.utility.DensityUtil;

import com.kwai.common.android.ItemSize;
import com.kwai.common.android.ScreenUtils;
import com.kwai.common.util.CollectionUtils;
import com.kwai.module.component.common.base.ContentListFragment;
import com.kwai.module.component.common.utils.LayoutParamsUtils;
import com.kwai.module.component.media.gallery.config.ItemSpace;
import com.kwai.module.component.media.gallery.config.PageType;
import com.kwai.module.component.media.gallery.config.PhotoPickConfig;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.gallery.config.ThemeColor;
import com.kwai.module.component.media.gallery.databinding.ItemViewPhotoBinding;
import com.kwai.module.component.media.gallery.mvp.PhotoContact;
import com.kwai.module.component.media.gallery.mvp.PhotosPresenter;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.base.log.AppLog;
import com.kwai.modules.middleware.adapter.BaseContentAdapter;
import com.kwai.modules.middleware.fragment.mvp.ListMvp;
import com.kwai.modules.middleware.loadingstate.StateConfig;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.modules.middleware.model.ModelConverter;
import com.kwai.modules.middleware.recyclerview.decoration.SpaceItemDecoration;
import com.velbeno.utility.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选选界面，包括单选，多选等
 */

public class PhotoPickFragment extends ContentListFragment implements ISelectable<QMedia>,
    PhotoContact.MvpView {

  private static final String TAG = "PhotoPickFragment";

  /**
   * Host contract. onAttach looks for it on the context first, then on the parent fragment, unless
   * setCallback already supplied one.
   */
  public interface Callback {

    void onStartPreview(List<QMedia> currentList, List<QMedia> selectList,
        QMedia currentItem, List<Pair<View, String>> shareElements);

    /**
     * Checked on every resume; true makes the presenter reload the current album, but only once
     * data exists.
     */
    boolean refreshOnResume();

    /**
     * When a host is present, getAllCurrentSelectCount returns this value instead of the local
     * selection size.
     */
    int getAllCurrentSelectCount();
  }

  private PhotoContact.Presenter mPresenter;

  private OnPhotoSelectListener mPhotoSelectListener;

  /**
   * 宫格数目
   */
  private static final int GRID_SPAN_COUNT = 4;
  /**
   * 当前的选取类型
   */
  private static final String KEY_SELECTED_TYPE = "selected_type";
  /**
   * 当前的选择相片的最大数
   */
  private static final String KEY_MAX_COUNT = "max_count";

  private static final String KEY_PAGE_TYPE = "page_type";

  private Callback mCbs;
  /**
   * Set in onViewCreated, and getItemSize returns null while it is still null.
   */
  private ItemSpace mItemSpace;
  /**
   * Computed once from the screen width and then cached.
   */
  private ItemSize mItemSize;
  /**
   * The items on screen, used as the list for preview: either the presenter's list itself or a
   * filtered copy of it.
   */
  private List<QMedia> mCurrentDataList;
  private PhotoPickViewModel mViewModel;

  private boolean mPreviewIconVisible = false;

  /**
   * A value of zero or less falls back to a 12dp bottom padding.
   */
  private int mPaddingBottom = 0;

  public static PhotoPickFragment newInstance(SelectType type, int maxCount) {
    return newInstance(type, maxCount, null);
  }

  /**
   * The page type is optional; without it the key is absent and getPageType reads -1.
   */
  public static PhotoPickFragment newInstance(SelectType type, int maxCount, PageType pageType) {
    PhotoPickFragment fragment = new PhotoPickFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_SELECTED_TYPE, type.getValue());
    bundle.putInt(KEY_MAX_COUNT, maxCount);
    if (pageType != null) {
      bundle.putInt(KEY_PAGE_TYPE, pageType.getValue());
    }
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public SelectType getSelectType() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // A missing key or a value that SelectType cannot map both end in single image.
      int value = bundle.getInt(KEY_SELECTED_TYPE, SelectType.SELECT_SINGLE_IMAGE.getValue());
      SelectType type = SelectType.Companion.valueOf(value);
      if (type != null) {
        return type;
      }
    }
    return SelectType.SELECT_SINGLE_IMAGE;
  }

  @Override
  public PageType getPageType() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The mapped value is returned even when valueOf yields null, so callers must handle null.
      int value = bundle.getInt(KEY_PAGE_TYPE, -1);
      return PageType.Companion.valueOf(value);
    }
    return null;
  }

  public void setPreviewIconVisible(boolean visible) {
    mPreviewIconVisible = visible;
  }

  public void setPaddingBottom(int paddingBottom) {
    mPaddingBottom = paddingBottom;
  }

  @Override
  protected boolean reuseView() {
    return true;
  }

  @Override
  protected boolean isAutoSubscribe() {
    // Only a freshly created view subscribes automatically.
    return !isOldView();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A callback that is already set, whether from setCallback or an earlier attach, is kept.
    if (mCbs != null) {
      return;
    }
    if (context instanceof Callback) {
      mCbs = (Callback) context;
    } else {
      Fragment fragment = getParentFragment();
      if (fragment instanceof Callback) {
        mCbs = (Callback) fragment;
      }
    }
  }

  public void setCallback(Callback callback) {
    mCbs = callback;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (isOldView()) {
      return;
    }
    setRefreshEnable(false);
    // Scoped to the activity, so every fragment of that activity gets the same instance.
    mViewModel = new ViewModelProvider(getActivity()).get(PhotoPickViewModel.class);

    mItemSpace = mViewModel.getItemSpace();

    if (mItemSpace == null) {
      int space = DensityUtil.dpToPx(getContext(), 1);
      // The default is 1dp between items and 2dp at the borders; at a density of 3 that gives 3px
      // and 6px.
      mItemSpace = new ItemSpace(space, space * 2, space * 2);
    }

    SpaceItemDecoration itemDecoration = new SpaceItemDecoration(
        GRID_SPAN_COUNT,
        mItemSpace.getSpace(), mItemSpace.getHorizontalBorderSpace(),
        mItemSpace.getVerticalBorderSpace());

    mRecyclerView.addItemDecoration(itemDecoration);

    if (mPaddingBottom > 0) {
      LayoutParamsUtils.setPaddingBottom(mRecyclerView, mPaddingBottom);
    } else {
      int bottomPadding = DensityUtil.dpToPx(getContext(), 12);
      LayoutParamsUtils.setPaddingBottom(mRecyclerView, bottomPadding);
    }
    // Lets items scroll into the bottom padding instead of being cut off at its edge.
    mRecyclerView.setClipToPadding(false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (isOldView()) {
      return;
    }
    // Observed with this fragment as owner; a null album is ignored.
    mViewModel.getCurrentAlbum().observe(this, album -> {
      if (album == null) {
        return;
      }
      changeDirectory(album);
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // dataHasExisted stops a reload before the first load has finished.
    if (mCbs != null && mCbs.refreshOnResume() && dataHasExisted()) {
      mPresenter.refreshCurrentAlbum();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // mPresenter stays null if attachPresenter was never called.
    if (mPresenter != null) {
      mPresenter.unSubscribe();
    }
  }

  @Override
  protected ListMvp.ListPresenter getPresenter() {
    return new PhotosPresenter(this, this);
  }

  @Override
  protected BaseContentAdapter<? extends BaseContentAdapter.ContentViewHolder> newContentAdapter() {
    // Passes mPresenter, which is null unless attachPresenter ran first.
    return new PhotoGridAdapter(mPresenter);
  }

  @Override
  protected RecyclerView.LayoutManager newLayoutManager() {
    return new GridLayoutManager(getContext(), GRID_SPAN_COUNT);
  }

  @Override
  public void attachPresenter(PhotoContact.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override
  protected void onInflateData(List<IModel> data, boolean isRefresh, boolean hasMore) {
    super.onInflateData(data, isRefresh, hasMore);
    // A refresh starts a new list; later pages are appended. Entries that are not QMedia are
    // skipped.
    if (mCurrentDataList == null || isRefresh) {
      mCurrentDataList = new ArrayList<>();
    }
    for (IModel model : data) {
      if (model instanceof QMedia) {
        mCurrentDataList.add((QMedia) model);
      }
    }

  }

  /**
   * An empty album path shows every item and shares the presenter's list. Otherwise the copy keeps
   * an item only if its path contains the filter and the filter contains its parent folder. With
   * filter "/a/Cam", "/a/Cam/x.jpg" is kept, but "/a/Cam/sub/y.jpg" is dropped because
   * "/a/Cam/sub" is not inside "/a/Cam".
   */
  public void changeDirectory(QAlbum album) {
    if (album == null) {
      return;
    }
    String filter = album.getPath();
    if (TextUtils.isEmpty(filter)) {
      mCurrentDataList = mPresenter.getDataList();
    } else {
      List<QMedia> allData = mPresenter.getDataList();
      mCurrentDataList = new ArrayList<>();
      if (allData != null) {
        for (QMedia data : allData) {
          File file = new File(data.path);

          if (data.path.contains(filter) && filter.contains(file.getParent())) {
            mCurrentDataList.add(data);
          }
        }
      }
    }
    // The list is null only when the path is empty and the presenter has no list; the adapter is
    // then left as it was.
    if (mCurrentDataList != null) {
      if (mCurrentDataList.size() == 0) {
        showEmptyView(false);
      } else {
        showContentView();
      }
      List<IModel> adapterData = ModelConverter.toListModels(mCurrentDataList);
      mContentAdapter.setData(adapterData);
    }
  }

  public void showContentView() {
    mLoadingStateView.hideLoading();
    mLoadingStateView.hideError();
    mLoadingStateView.hideEmpty();
  }

  @Override
  public void showEmptyView(boolean initLoading) {
    super.showEmptyView(initLoading);
    StateConfig stateConfig = new StateConfig(2);
    PageType pageType = getPageType();
    String text;
    // The page type wins when set. Otherwise only the two image select types get the picture text,
    // and every other type gets the video text.
    if (pageType != null) {
      if (pageType == PageType.PAGE_TYPE_PICTURE) {
        text = getString(R.string.empty_album_pic);
      } else {
        text = getString(R.string.empty_album_video);
      }
    } else {
      SelectType selectType = getSelectType();
      if (selectType == SelectType.SELECT_SINGLE_IMAGE || selectType == SelectType.SELECT_IMAGE) {
        text = getString(R.string.empty_album_pic);
      } else {
        text = getString(R.string.empty_album_video);
      }
    }
    stateConfig.setText(text);
    stateConfig.setTextSize(17f);
    stateConfig.setTextColor(getResources().getColor(R.color.white_60));
    mLoadingStateView.getEmptyState().applyConfig(stateConfig);
  }

  public void setPhotoSelectListener(OnPhotoSelectListener listener) {
    mPhotoSelectListener = listener;
  }

  @Override
  public void onSinglePhotoSelected(QMedia media) {
    // With a listener, the single item is wrapped in a one-element list; without one, it goes to
    // the view model.
    if (mPhotoSelectListener != null) {
      List<QMedia> medias = new ArrayList<>();
      medias.add(media);
      mPhotoSelectListener.onPhotoSelected(medias);
    } else {
      mViewModel.setSingleSelectPhoto(media);
    }
  }

  @Override
  public void onAlbumPreview(QMedia currentItem, List<Pair<View, String>> shareElements) {
    if (mCbs != null) {
      int index = mContentAdapter.indexOf(currentItem);
      if (shareElements != null) {
        List<Pair<View, String>> newPairs = new ArrayList<>();
        for (int i = 0; i < shareElements.size(); i++) {
          Pair<View, String> pair = shareElements.get(i);
          if (pair != null) {
            // Suffixes each transition name with the adapter index, so "thumb" for the item at
            // index 5 becomes "thumb_5" and names stay unique per cell.
            newPairs.add(Pair.create(pair.first, pair.second + "_" + index));
          }

        }
        shareElements = newPairs;
      }
      // mCurrentDataList can still be null here if neither a load nor an album change has filled
      // it.
      mCbs.onStartPreview(mCurrentDataList, getSelectList(), currentItem, shareElements);
    }
  }

  @Override
  public boolean isPreviewVisible() {
    return mPreviewIconVisible;
  }

  @Override
  public QAlbum getCurrentAlbum() {
    return mViewModel.getCurrentAlbum().getValue();
  }

  @Override
  public void refreshCurrentAlbum() {
    changeDirectory(getCurrentAlbum());
  }


  @Override
  public int getMaxSelectCount() {
    // Falls back to 10 without arguments or without the key.
    int maxCount = 10;
    Bundle bundle = getArguments();
    if (bundle != null) {
      maxCount = bundle.getInt(KEY_MAX_COUNT, 10);
    }
    return maxCount;
  }

  @Override
  public ArrayList<QMedia> getSelectList() {
    return mPresenter.getSelectList();
  }

  @Override
  public ArrayList<QMedia> getAllSelectList() {
    return getSelectList();
  }

  /**
   * Replaces the presenter's selection. If the resulting selection is non-empty, it renumbers each
   * given item, then syncs the checked state of medium.
   */
  @Override
  public void updateSelectList(ArrayList<QMedia> medias, QMedia medium) {
    Log.d(TAG,"updateSelectList");
    mPresenter.updateSelectList(medias);
    if (CollectionUtils.isNotEmpty(getSelectList())) {
      for (QMedia media : medias) {
        updateSelectItemView(media);
      }
    }
    updateItemViewSelectState(medium);
  }

  @Override
  public void updateSelectItemView(QMedia media, QMedia previousItem) {
    Log.d(TAG,"updateSelectItemView");
    // The same reference means nothing moved, so nothing is redrawn.
    if (media == previousItem){
      AppLog.forTag("PhotoPickFragment").debug("updateSelectItemView same media");
      return;
    }
    List<QMedia> mediaList = getSelectList();
    // Renumbers every other selected item only when a previous item exists; a null previousItem
    // redraws nothing.
    if (previousItem != null && CollectionUtils.isNotEmpty(mediaList)) {
      for (QMedia listMedia : mediaList) {
        if (listMedia == media) continue;
        updateSelectItemView(listMedia);
      }
    }
  }

  /**
   * 更新列表中已选中的item的序号与选中背景
   */
  private void updateSelectItemView(QMedia media) {
    Log.d(TAG,"updateSelectItemView");
    // Items without a bound holder are skipped here.
    RecyclerView.ViewHolder holder = findItemAdapterViewHolder(media);
    if (holder != null){
      ItemViewPhotoBinding itemViewPhotoBinding = DataBindingUtil.getBinding(holder.itemView);
      String order = mPresenter.getSelectIndex(media);
      itemViewPhotoBinding.checkBtn.setText(order);
      // An empty order string means the item is not in the selection, so the highlight is hidden.
      itemViewPhotoBinding.viewSelectBg.setVisibility(TextUtils.isEmpty(order)? View.GONE: View.VISIBLE);
    }
  }

  private void updateItemViewSelectState(QMedia media) {
    Log.d(TAG,"updateItemViewSelectState");
    RecyclerView.ViewHolder holder = findItemAdapterViewHolder(media);
    if (holder != null){
      ItemViewPhotoBinding itemViewPhotoBinding = DataBindingUtil.getBinding(holder.itemView);
      // The item's own isSelected flag drives both the check button and the highlight.
      itemViewPhotoBinding.checkBtn.setChecked(media.isSelected);
      itemViewPhotoBinding.viewSelectBg.setVisibility(media.isSelected? View.VISIBLE: View.GONE);
    }
  }

  @Override
  public ItemSize getItemSize() {
    if (mItemSpace == null) {
      return null;
    }
    if (mItemSize == null) {
      // Subtracts both borders and six spaces (three gaps, counted twice). With width 1080, border
      // 6 and space 3: 1080 - 12 - 18 = 1050, and 1050 / 4 = 262, since integer division drops the
      // .5.
      int screenWidth = ScreenUtils.getScreenWidth(getContext())
          - mItemSpace.getHorizontalBorderSpace() * 2
          - mItemSpace.getSpace() * (3 * 2);
      // Square cells, one quarter of the remaining width.
      mItemSize = new ItemSize(screenWidth / 4, screenWidth / 4);
    }
    return mItemSize;
  }

  @Override
  public void onCheckedChanged() {
    Log.d(TAG,"onCheckedChanged");
    // postValue lets this be called from any thread.
    mViewModel.getSelectStateChanged().postValue(true);
  }

  @Override
  public ThemeColor getThemeColor() {
    // Without a config, no theme color is returned.
    PhotoPickConfig config = mViewModel.getConfig().getValue();
    if (config != null) {
      return config.getThemeColor(getContext());
    }
    return null;
  }

  @Override
  public int getAllCurrentSelectCount() {
    if (mCbs != null) {
      return mCbs.getAllCurrentSelectCount();
    } else {
      // Without a host, only this fragment's own selection is counted.
      return getAllSelectList().size();
    }
  }

  @Override
  public String getScreenName() {
    return null;
  }

}
