/*
 * Shows a paged list of station songs with pull-to-refresh and load-more. After the lazy view is
 * created, initRecyclerView connects the list, adapter and exposure listener and requests the
 * first page. Each request is built by createMusicListObservable, runs on the io scheduler and
 * ends on the main thread in applyMusicList or handleLoadError. setStationType must run before
 * initRecyclerView, because stationType picks the adapter and request parameter, and loginRequired
 * decides padding, the first load and the event handling. The event bus registration lasts from
 * createLazyView to onDestroyView.
 */
package com.zalmevik.features.choosesong.module.songstation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalmevik.features.choosesong.module.songstation.model.ChooseSongMusicListResponse;
import com.zalmevik.framework.common.model.event.UpdateSelectedMusicEvent;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import display.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;

import app.choosesong.data.ChooseSongApiManager;
import app.music.MusicComplaint;
import app.network3.ErrorManager;
import app.util6.RxUtils;
import choosesong.reco.SongStationRecoAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import service.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseSongStationMusicFragment extends BaseLazyInitFragment
        implements OnRefreshListener {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_FOURTH = 3;

    /**
     * Defaults to TYPE_DEFAULT and becomes the station parameter of getRecoMusics.
     */
    public int stationType = 0;

    /**
     * Cursor returned by the last applied response and sent back on load-more; an empty cursor
     * means the first page.
     */
    public String nextCursor = "";
    /**
     * Page id of the last applied response; startRequest clears the adapter when a different id is
     * requested.
     */
    public String pageId = "";
    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView musicRecyclerView;
    public GlobalEmptyView emptyView;
    public SongStationRecoAdapter adapter;

    /**
     * Set by onUpdateMusicEvent for login-required stations and used up on the next onLazyResume.
     */
    public boolean pendingRefresh = false;
    /**
     * Derived only in setStationType, true for TYPE_THIRD.
     */
    public boolean loginRequired;

    @Nullable
    @Override
    public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View rootView = inflater
                .inflate(R.layout.choose_song_fragment_music_list, container, false);

        refreshLayout = rootView.findViewById(R.id.refresh_srl);
        musicRecyclerView = rootView.findViewById(R.id.music_rv);
        emptyView = rootView.findViewById(R.id.empty_view);

        // The guard stops a second registration when the lazy view is created again, because
        // EventBus rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public boolean shouldLazyInit() {
        return true;
    }

    @Override
    public void onLazyViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onLazyViewCreated(view, savedInstanceState);

        initRecyclerView();
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();

        // For TYPE_SECOND and TYPE_FOURTH, a VIP user who comes back to a non-empty list is
        // scrolled to the top and reloaded; an empty list is left to the normal first request.
        if ((stationType == TYPE_SECOND || stationType == TYPE_FOURTH)
                && !musicRecyclerView.isAdapterEmpty()
                && ServiceLocator.INSTANCE.get(
                        AppFeatureApi.class).isVip()) {
            musicRecyclerView.scrollToTop();
            musicRecyclerView.refresh();
        }

        // Reloads once after the selected music changed while the page was away; clearing the flag
        // stops later resumes from reloading again.
        if (loginRequired && pendingRefresh) {
            musicRecyclerView.scrollToTop();
            musicRecyclerView.refresh();
            pendingRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onInVisible(boolean isFirst) {
        super.onInVisible(isFirst);

        // Exposure reporting stops while the page is hidden and restarts in onVisible.
        scrollLogListener.setVisibleToUser(false);
    }

    @Override
    public void onVisible(boolean isFirst) {
        super.onVisible(isFirst);

        scrollLogListener.setVisibleToUser(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // Only the login-required station drops its items on logout; the other stations keep what
        // they show.
        if (loginRequired) {
            adapter.clearItems();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        // Reloads from the first page and hides the empty view, which handleLoadError may have
        // replaced with the network state.
        if (loginRequired) {
            onRetry();
            showContentView();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        musicRecyclerView.refresh();
    }

    @Override
    public void onRetry() {
        super.onRetry();

        // The empty cursor makes applyMusicList replace the adapter data instead of appending.
        startRequest(pageId, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMusicEvent(UpdateSelectedMusicEvent event) {
        if (loginRequired) {
            pendingRefresh = true;
        }
    }

    /**
     * Besides hiding the empty view, this turns pull-to-refresh back on.
     */
    public final void showContentView() {
        emptyView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
    }

    //自动上报曝光
    public final AutoLogLinearLayoutOnScrollListener<MusicComplaint> scrollLogListener =
            new AutoLogLinearLayoutOnScrollListener<>(
                    new AutoLogLinearLayoutOnScrollListener.ExposeCallback<MusicComplaint>() {
                        @Override
                        public void onExpose(MusicComplaint item,
                                int index) {}

                        // The music id is the key that identifies an item for exposure reporting.
                        @Override
                        public String getExposeKey(MusicComplaint item) {
                            return item.getMusicId();
                        }
                    });

    /**
     * Must run after the views are bound in createLazyView, because it dereferences refreshLayout
     * and musicRecyclerView, and after setStationType, whose values it reads.
     */
    public final void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);

        adapter = new SongStationRecoAdapter(getContext(), this, stationType);

        musicRecyclerView.initLayoutManager();
        musicRecyclerView.setAdapter(adapter);

        // Turning off clipping lets the rows scroll through the bottom padding instead of being
        // cut off above it.
        musicRecyclerView.getRecyclerView().setClipToPadding(false);

        // The bottom padding is 24dp for the login-required station and 13dp for the others.
        musicRecyclerView.getRecyclerView().setPadding(
                musicRecyclerView.getRecyclerView().getPaddingLeft(),
                musicRecyclerView.getRecyclerView().getPaddingTop(),
                musicRecyclerView.getRecyclerView().getPaddingRight(),

                ScreenUtils.dpToPx(loginRequired ? 24.0F : 13.0F));

        // Turning off change animations keeps rows from flashing when the adapter reports changed
        // items.
        if (musicRecyclerView.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) musicRecyclerView.getRecyclerView()
                    .getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }

        musicRecyclerView.setOnPullLoadMoreListener(
                new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        onRetry();
                    }

                    @Override
                    public void onLoadMore() {
                        // Load-more reuses the current page id and the cursor stored by the last
                        // applyMusicList.
                        startRequest(pageId, nextCursor);
                    }
                });

        scrollLogListener.setRecyclerView(musicRecyclerView.getRecyclerView());
        musicRecyclerView.getRecyclerView().addOnScrollListener(scrollLogListener);

        // The login-required station loads only for members; every other station loads at once.
        if (loginRequired) {
            if (ServiceLocator.INSTANCE.get(
                    UserProfileProvider.class).isMember()) {
                onRetry();
            }
        } else {
            onRetry();
        }
    }

    public final void startRequest(String pageId, String nextCursor) {
        // A request for a different page id starts from an empty list.
        if (!TextUtils.equals(pageId, ChooseSongStationMusicFragment.this.pageId)) {
            adapter.clearItems();
        }

        // The previous request is disposed first, so only the latest result reaches the list.
        // bindUntilEvent also ends the request when the view is destroyed.
        RxUtils.disposeQuietly(disposable);
        disposable = createMusicListObservable(pageId, nextCursor)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(musicListResponse -> onMusicListLoaded(pageId, nextCursor,
                        musicListResponse), throwable -> onMusicListError(pageId, nextCursor,
                        throwable));
    }

    public Disposable disposable;

    public final Observable<ChooseSongMusicListResponse> createMusicListObservable(String station,
            String cursor) {
        // The station type is sent as its number in string form, for example TYPE_FOURTH sends "3"
        // and TYPE_DEFAULT sends "0".
        if (stationType == 0) {
            return ChooseSongApiManager.getInstance().api
                    .getRecoMusics(cursor, "0");
        } else {
            return ChooseSongApiManager.getInstance().api
                    .getRecoMusics(cursor, String.valueOf(stationType));
        }
    }

    private void onMusicListLoaded(String pageId, String nextCursor,
            ChooseSongMusicListResponse musicListResponse) throws Exception {
        applyMusicList(musicListResponse, pageId, nextCursor, false);
    }

    private void onMusicListError(String pageId, String nextCursor, Throwable e)
            throws Exception {
        handleLoadError(e, pageId, nextCursor);
    }

    @Override
    public String getPageName() {
        return "SELECT_SONG";
    }

    /**
     * The method returns early when the activity is gone or finishing. Network errors are not
     * passed to ErrorManager. The network state appears only when the list is empty, so pages
     * already loaded stay visible.
     */
    public final void handleLoadError(Throwable throwable, String pageId, String nextCursor) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        removeLoadingView();
        if (!ErrorManager.isNetworkException(throwable)) {
            ErrorManager.handleError(throwable);
        }

        musicRecyclerView.resetFooter();

        if (adapter.getItemCount() == 0) {
            showNetState();
        }

        refreshLayout.finishRefresh();
    }

    /**
     * Each SongCenterMusicInfo is converted with MusicComplaint.fromMusic, and a null or empty
     * music list yields an empty batch. An empty request cursor replaces the adapter data, while
     * any other cursor appends to it. For example, a first request with "" sets the data and
     * stores the response cursor "c1"; load-more then sends "c1" and appends.
     */
    public final void applyMusicList(ChooseSongMusicListResponse musicListResponse, String pageId,
            String nextCursor, boolean useHeader) {
        removeLoadingView();

        this.pageId = pageId;

        musicRecyclerView.resetFooter();
        // The hasMore flag of the response decides whether the list offers another load-more.
        musicRecyclerView.setHasMore(musicListResponse.isHasMore());

        List<MusicComplaint> musics = new ArrayList<>();
        if (!UiStringUtils.isListEmpty(musicListResponse.getMusics())) {
            for (SongCenterMusicInfo music : musicListResponse.getMusics()) {

                MusicComplaint newMusic = MusicComplaint
                        .fromMusic(
                                music);

                musics.add(newMusic);
            }
        }

        if (TextUtils.isEmpty(nextCursor)) {
            adapter.setData(musics);
        } else {
            adapter.appendItems(musics);
        }

        // The stored cursor comes from the response, not from the request, so the next load-more
        // continues after this page.
        this.nextCursor = musicListResponse.getNextCursor();

        refreshLayout.finishRefresh();

        // Exposure tracking is reset only when a first page was loaded.
        if (TextUtils.isEmpty(nextCursor)) {
            scrollLogListener.loadFirstTime();
        }
    }

    /**
     * Call this before the view is initialised; later calls do not change the adapter already
     * built.
     */
    public void setStationType(int stationType) {
        this.stationType = stationType;
        loginRequired = (stationType == TYPE_THIRD);
    }
}
