package com.kwai.module.component.media.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.module.component.media.model.QAlbum;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.middleware.adapter.BaseContentAdapter;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through one album's media one at a time, starting at the current one. Subclasses give the
 * layout, its pager list and the page adapter, and show the 1-based index of the page in view.
 */
public abstract class BasePhotoPreviewFragment extends Fragment {

    protected QMedia mCurrentPic;
    protected QAlbum mCurrentAlbum;
    protected final List<QMedia> mPicList = new ArrayList<>();

    protected abstract int getLayoutID();

    protected abstract RecyclerView getRecyclerView();

    protected abstract void updateCurrentPreviewIndex(int currentIndex);

    protected abstract BaseContentAdapter<? extends BaseContentAdapter.ContentViewHolder> createPreviewAdapter();

    public void setCurrentData(QMedia currentPic, QAlbum currentAlbum, List<QMedia> allAlbumPic) {
        mCurrentPic = currentPic;
        mCurrentAlbum = currentAlbum;
        mPicList.clear();
        if (allAlbumPic != null) {
            mPicList.addAll(allAlbumPic);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutID(), container, false);
    }

    /** Runs after the subclass's onViewCreated, so getRecyclerView has its view by then. */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        BaseContentAdapter<? extends BaseContentAdapter.ContentViewHolder> adapter = createPreviewAdapter();
        adapter.setData(new ArrayList<IModel>(mPicList));
        recyclerView.setAdapter(adapter);
        int index = Math.max(0, mPicList.indexOf(mCurrentPic));
        recyclerView.scrollToPosition(index);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0 && position < mPicList.size() && mPicList.get(position) != mCurrentPic) {
                    mCurrentPic = mPicList.get(position);
                    updateCurrentPreviewIndex(position + 1);
                }
            }
        });
        if (!mPicList.isEmpty()) {
            mCurrentPic = mPicList.get(index);
            updateCurrentPreviewIndex(index + 1);
        }
    }
}
