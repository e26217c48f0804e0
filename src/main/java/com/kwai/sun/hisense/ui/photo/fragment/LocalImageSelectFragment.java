/*
 * Lists the device's local images in a four-column picker grid, filtered by a chosen folder. After
 * the lazy view is built, requestPermission asks for storage access. Once access is granted,
 * loadLocalMedia runs LocalMediaLoader. The loader's callback stores all items in allMedia and
 * passes the folders, turned into AlbumFolder objects, to the FolderListener. setCurrentFolder
 * drives filterByFolder, which copies the matching part of allMedia into filteredMedia and hands
 * it to the adapter. A refusal shows the net state view, whose retry goes back through
 * requestPermission.
 */
package com.kwai.sun.hisense.ui.photo.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.ui.view.NetStateView;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.photo.LocalImagePickerAdapter;
import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.kwai.sun.hisense.util.loader.LocalMediaLoader;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.album.AlbumFolder;
import media.MediaDir;

public class LocalImageSelectFragment extends BaseLazyInitFragment {
  public static final int SPAN_COUNT = 4;

  /**
   * allMedia holds what the loader returned and is replaced in onMediaLoaded. filteredMedia is
   * cleared and refilled in place by filterByFolder.
   */
  public List<LocalMedia> allMedia = new ArrayList<>();
  public List<LocalMedia> filteredMedia = new ArrayList<>();

  public RecyclerView recyclerView;
  public NetStateView netStateView;
  public GlobalEmptyView emptyView;
  public View loadingView;

  public LocalImagePickerAdapter adapter;
  public ArrayList<SelectedImageInfo> selectedImages;
  public LocalImagePickerAdapter.OnSelectedListener selectedListener;
  public FolderListener folderListener;

  /**
   * Null until setCurrentFolder is first called, and filterByFolder does nothing while it is null.
   */
  public AlbumFolder currentFolder;
  public int maxCount;


  /**
   * The arguments go straight into fields that initView reads, so this is the way to build a
   * usable instance.
   */
  public static LocalImageSelectFragment newInstance(
      ArrayList<SelectedImageInfo> selected,
      int maxCount,
      FolderListener folderListener,
      LocalImagePickerAdapter.OnSelectedListener selectedListener) {
    if (PatchProxy.isSupport(LocalImageSelectFragment.class)) {
      Object patchResult =
          PatchProxy.applyFourRefs(
              selected, maxCount, folderListener, selectedListener, null, LocalImageSelectFragment.class, "1");
      if (patchResult != PatchProxyResult.class) {
        return (LocalImageSelectFragment) patchResult;
      }
    }

    LocalImageSelectFragment fragment = new LocalImageSelectFragment();
    fragment.folderListener = folderListener;
    fragment.selectedListener = selectedListener;
    fragment.selectedImages = selected;
    fragment.maxCount = maxCount;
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
            inflater, container, savedInstanceState, this, LocalImageSelectFragment.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return (View) patchResult;
    }

    View contentView =
        inflater.inflate(R.layout.fragment_image_select, container, false);
    this.recyclerView = contentView.findViewById(R.id.photo_rv);
    this.netStateView = contentView.findViewById(R.id.view_net_state);
    this.emptyView = contentView.findViewById(R.id.empty_view);
    this.loadingView = contentView.findViewById(R.id.view_loading);
    initView();
    return contentView;
  }

  @Override
  public void onLazyViewCreated(View view, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidTwoRefs(
        view, savedInstanceState, this, LocalImageSelectFragment.class, "3")) {
      return;
    }

    super.onLazyViewCreated(view, savedInstanceState);
    // Media can only be read after storage access is granted, so loading goes through the
    // permission request.
    requestPermission();
  }

  @Override
  public boolean shouldLazyInit() {
    return true;
  }

  @SuppressLint("CheckResult")
  public final void requestPermission() {
    if (PatchProxy.applyVoid(null, this, LocalImageSelectFragment.class, "5")) {
      return;
    }

    // The callback is a Kotlin function, hence the Unit.INSTANCE return. When access is granted,
    // the error view is hidden and loading starts. When it is refused, netStateView is shown with
    // the message and retry listener set in initView.
    app.fragments.PermissionRequester.INSTANCE.showFragmentPermissionDialog(
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            this,
            aBoolean -> {
                if (aBoolean) {
                    netStateView.setVisibility(View.GONE);
                    loadLocalMedia();
                } else {
                    netStateView.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            });
  }

  public final void loadLocalMedia() {
    if (PatchProxy.applyVoid(null, this, LocalImageSelectFragment.class, "6")) {
      return;
    }

    // Hidden again in onMediaLoaded once the loader reports back.
    loadingView.setVisibility(View.VISIBLE);

    new LocalMediaLoader(getActivity(), 3, 0l, 1000L)
        .loadMedia((allMedias, allFolders) -> {
          onMediaLoaded(allMedias, allFolders);
        });
  }

  @SuppressLint("NotifyDataSetChanged")
  public void refreshAdapter() {
    if (PatchProxy.applyVoid(null, this, LocalImageSelectFragment.class, "8")) {
      return;
    }

    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  public final void filterByFolder() {
    if (PatchProxy.applyVoid(null, this, LocalImageSelectFragment.class, "9")) {
      return;
    }

    if (currentFolder == null) {
      return;
    }
    // Cleared first so switching folders replaces the list instead of adding to it.
    filteredMedia.clear();
    // A folder without a path stands for all local media.
    if (currentFolder.sourcePath == null) {
      filteredMedia.addAll(allMedia);
    } else {
      for (LocalMedia media : allMedia) {
        // sourcePath is non-null in this branch, so media whose directory path is null never
        // matches.
        if (TextUtils.equals(media.getMediaDir().path, currentFolder.sourcePath)) {
          filteredMedia.add(media);
        }
      }
    }
    // For example, a folder that holds 12 of 300 loaded items leaves 12 cells in the grid.
    adapter.setItems(filteredMedia);
  }


  public void setCurrentFolder(@NonNull AlbumFolder folder) {
    if (PatchProxy.applyVoidOneRefs(folder, this, LocalImageSelectFragment.class, "7")) {
      return;
    }

    // Compares by reference: choosing the same AlbumFolder object again skips refiltering, while a
    // different object with the same path still refilters.
    if (currentFolder == folder) {
      return;
    }

    removeLoadingView();

    currentFolder = folder;
    filterByFolder();
  }

  public final void initView() {
    if (PatchProxy.applyVoid(null, this, LocalImageSelectFragment.class, "4")) {
      return;
    }


    recyclerView.setHasFixedSize(true);
    int spaceHorizontal = CommonUtil.dpToPx(1.0F);
    // Splits the space so that every inner gap is one full spaceHorizontal and the outer edges get
    // none. This matches the three gaps subtracted when imageSize is computed.
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
          @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.applyVoidFourRefs(outRect, view,
            parent, state, this, getClass(), "1")) {
          return;
        }

        int position = parent.getChildAdapterPosition(view);
        // Fallback column from the position; the span index from grid or staggered layout params
        // replaces it when present.
        int column = position % SPAN_COUNT;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
          column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
          column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        // With a 3 px space, the column offsets are (left, right) = (0,3), (0,2), (1,1), (2,0).
        // Adjacent cells then add up to 3 px at every inner border.
        if (column != 0) {
          outRect.left = spaceHorizontal * column / SPAN_COUNT;
        }
        if (column != SPAN_COUNT - 1) {
          outRect.right = spaceHorizontal - (spaceHorizontal * (column + 1) / SPAN_COUNT);
        }
        // Only the first row gets a top gap. Every cell gets a bottom gap, so rows are one space
        // apart.
        if (position < SPAN_COUNT) {
          outRect.top = spaceHorizontal;
        }
        outRect.bottom = spaceHorizontal;
      }
    });

    // Four cells plus three inner gaps fill the screen width. For example, a 3 px space on a 1080
    // px screen gives (1080 - 9) / 4 = 267 px, with integer division dropping the remainder.
    int imageSize = (DisplayUtils.getScreenWidth() - 3 * spaceHorizontal) / SPAN_COUNT;
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));

    adapter = new LocalImagePickerAdapter(getActivity(), selectedImages, imageSize);
    adapter.setSelectMode(maxCount > 1, maxCount);
    adapter.setListener(selectedListener);
    recyclerView.setAdapter(adapter);


    emptyView.showTip(getString(R.string.no_music));

    netStateView.setErrorImageRes(0);
    // In this class netStateView is shown only when requestPermission is refused, so this message
    // appears in that case.
    netStateView.setErrorMsg("获取本地相册失败");

    netStateView.setRetryListener(view -> onRetry(view));
  }

  private void onRetry(View view) {
    // Asking again reloads the media once access is granted.
    requestPermission();
  }

  private void onMediaLoaded(List<LocalMedia> allMedia, List<MediaDir> allFolders) {
    // Keeps the loader's list itself. The grid is not refilled here; that happens only in a later
    // filterByFolder.
    this.allMedia = allMedia;

    if (folderListener != null) {
      List<AlbumFolder> folders = new ArrayList<>();
      for (MediaDir dir : allFolders) {
        // Each MediaDir becomes an AlbumFolder built from its path, with coverPath stored in
        // bucket and the item count in kind.
        AlbumFolder folder = new AlbumFolder(dir.path);
        folder.bucket = dir.coverPath;
        folder.kind = dir.count;
        folders.add(folder);
      }
      folderListener.onMediaLoaded(folders);
    }

    // A null or empty result shows the empty view, and loadingView is hidden either way.
    if (this.allMedia == null || this.allMedia.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
    }
    loadingView.setVisibility(View.GONE);
  }

  /**
   * Receives the folder list after a load; it is called only when a listener was passed to
   * newInstance.
   */
  public interface FolderListener {
    void onMediaLoaded(List<AlbumFolder> allFolders);
  }
}
