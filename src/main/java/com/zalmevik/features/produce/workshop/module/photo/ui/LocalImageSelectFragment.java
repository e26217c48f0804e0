/*
 * Lazily builds a four-column grid, asks for the storage write permission and, once it is granted,
 * loads media and album folders through LocalMediaLoader. The folders go back to the host through
 * MediaLoadCallback. The grid is filled only when setCurrentDirectory picks a folder and
 * filterByDirectory copies the matching media into filteredMediaList. The selectedImages list
 * given to newInstance goes straight to the adapter, so the host and the adapter share one
 * selection list. createLazyView must find the views before initView uses them, and the permission
 * request waits until the lazy view exists.
 */
package com.zalmevik.features.produce.workshop.module.photo.ui;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.album.AlbumFolder;

import com.zalmevik.features.produce.workshop.common.utils.loader.LocalMedia;
import com.zalmevik.features.produce.workshop.common.utils.loader.LocalMediaLoader;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.ui.view.NetStateView;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.fragments.PermissionRequester;

public class LocalImageSelectFragment extends BaseLazyInitFragment {

    /**
     * Column count shared by the layout manager, the spacing maths and the item size.
     */
    public static final int MAX_COLUMNS = 4;

    /**
     * Holds every item from the last load. filteredMediaList is the shown subset and is the same
     * list object the adapter holds.
     */
    public List<LocalMedia> localMediaList = new ArrayList<>();
    public List<LocalMedia> filteredMediaList = new ArrayList<>();
    public AlbumFolder currentDirectory;
    public RecyclerView recyclerView;
    public NetStateView netStateView;
    public GlobalEmptyView emptyView;
    public View loadingView;

    public MediaLoadCallback callback;
    public ArrayList<SelectedImageInfo> selectedImages;
    public int maxCount;
    public LocalImagePickerAdapter adapter;
    public LocalImagePickerAdapter.OnSelectedListener listener;

    /**
     * The arguments are kept in plain fields; a maxCount above 1 later turns on multi-select in
     * initView.
     */
    public static LocalImageSelectFragment newInstance(ArrayList<SelectedImageInfo> images, int maxCount,
                                                       MediaLoadCallback callback,
                                                       LocalImagePickerAdapter.OnSelectedListener listener) {
        LocalImageSelectFragment simpleSelectFragment = new LocalImageSelectFragment();
        simpleSelectFragment.callback = callback;
        simpleSelectFragment.listener = listener;
        simpleSelectFragment.selectedImages = images;
        simpleSelectFragment.maxCount = maxCount;
        return simpleSelectFragment;
    }

    /**
     * 创建懒加载View
     */
    @Nullable
    @Override
    public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_select, container, false);
        recyclerView = view.findViewById(R.id.photo_rv);
        netStateView = view.findViewById(R.id.view_net_state);
        emptyView = view.findViewById(R.id.empty_view);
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
        requestStoragePermission();
    }

    public final void initView() {
        recyclerView.setHasFixedSize(true);
        final int spacing = CommonUtil.dpToPx(1.0F);
        // Splits the spacing so every gap between neighbours is exactly one spacing wide and each
        // column loses the same width. With spacing 4 px the left and right offsets are 0 and 3
        // for column 0, 1 and 2 for column 1, 2 and 1 for column 2, and 3 and 0 for column 3, so
        // each adjacent pair sums to 4. The span index from the layout params replaces the guess
        // taken from the position.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int column = position % MAX_COLUMNS;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    column = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
                } else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
                    column = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
                }
                if (column != 0) {
                    outRect.left = spacing * column / MAX_COLUMNS;
                }
                if (column != MAX_COLUMNS - 1) {
                    outRect.right = spacing - spacing * (column + 1) / MAX_COLUMNS;
                }
                // 首行顶部间距为spacing
                if (position < MAX_COLUMNS) {
                    outRect.top = spacing;
                }
                // Every row gets bottom spacing and only the first row, positions 0 to 3, also
                // gets top spacing, so rows are one spacing apart.
                outRect.bottom = spacing;
            }
        });
        // Three inner gaps sit between four columns. With a 1080 px short side and 3 px spacing,
        // (1080 − 9) / 4 gives 267 after integer division.
        int edgeOffset = 3 * spacing;
        int screenWidth = ScreenUtils.getScreenShortSide();
        int itemSize = (screenWidth - edgeOffset) / MAX_COLUMNS;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), MAX_COLUMNS));
        adapter = new LocalImagePickerAdapter(getActivity(), selectedImages, itemSize);
        // A maxCount of 1 means single pick: the checkbox is hidden and a tap returns the path.
        adapter.setSelectMode(maxCount > 1, maxCount);
        adapter.setOnSelectedListener(listener);
        recyclerView.setAdapter(adapter);
        emptyView.showTip(getString(R.string.no_music));
        netStateView.setErrorImageRes(0);
        netStateView.setErrorMsg("获取本地相册失败");
        netStateView.setRetryListener(this::onRetryClick);
    }

    @SuppressLint("CheckResult")
    public final void requestStoragePermission() {
        PermissionRequester.INSTANCE.requestFragmentPermissions(
                new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                },
                this,
                this::onPermissionResult
        );
    }
    /**
     * When granted, hides the error view and starts loading; otherwise shows the error view, whose
     * retry asks again. Returns Unit.INSTANCE because the Kotlin callback must yield Unit.
     */
    private Unit onPermissionResult(Boolean result) {
        if (result) {
            netStateView.setVisibility(View.GONE);
            loadLocalMedia();
        } else {
            netStateView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
    public final void loadLocalMedia() {
        // The loading view stays visible until handleMediaLoaded runs.
        loadingView.setVisibility(View.VISIBLE);
        new LocalMediaLoader(getActivity(), 3, 0L, 1000L).load((media, simpleFolders) -> {
            handleMediaLoaded(media, simpleFolders);
        });
    }

    /**
     * Stores the list and reports the folders but does not fill the adapter; a null or empty
     * result shows the empty view.
     */
    private void handleMediaLoaded(List media, List simpleFolders) {
        localMediaList = media;
        if (callback != null) {
            callback.onMediaLoaded(simpleFolders);
        }
        if (localMediaList == null || localMediaList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }

    private void onRetryClick(View v) {
        requestStoragePermission();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshList() {
        // Does nothing before initView has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With no folder chosen nothing changes. A folder with a null sourcePath shows all media;
     * otherwise an item matches only when getMediaDir returns that same folder instance, compared
     * by reference. The reused filteredMediaList is cleared and refilled, then handed to the
     * adapter for a full redraw.
     */
    public final void filterByDirectory() {
        if (currentDirectory == null) {
            return;
        }
        filteredMediaList.clear();
        if (currentDirectory.sourcePath == null) {
            filteredMediaList.addAll(localMediaList);
        } else {
            for (LocalMedia media : localMediaList) {
                if (media.getMediaDir() == currentDirectory) {
                    filteredMediaList.add(media);
                }
            }
        }
        adapter.setMediaList(filteredMediaList);
    }

    public void setCurrentDirectory(@NonNull AlbumFolder directory) {
        // Picking the folder already in place returns early and skips the refilter.
        if (this.currentDirectory == directory) {
            return;
        }
        removeLoadingView();
        this.currentDirectory = directory;
        filterByDirectory();
    }

    public interface MediaLoadCallback {
        void onMediaLoaded(List<AlbumFolder> folders);
    }
}
