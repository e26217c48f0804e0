/*
 * A fragment that shows one song-list tab: hot songs, recommendations, or the user's selected
 * songs, chosen with setTabType before the view is built. initRecyclerView wires pull-to-refresh
 * and load-more to loadMusic. loadMusic picks an endpoint in buildRequest and sends the result to
 * handleResponse or handleError on the main thread. Paging state lives in cursor and keyword: an
 * empty previous cursor replaces the list, otherwise pages are appended and the next cursor is
 * stored. On the selected tab, EventBus login, logout and selection events reload the list, show a
 * login prompt, or flag a reload for the next resume.
 */
package com.kwai.sun.hisense.ui.imp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import choosesong.reco.SongStationRecoAdapter;

import app.analytics.KanasReporter;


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
import com.kwai.sun.hisense.ui.imp.model.MusicListResponse;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import display.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.music.MusicComplaint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import service.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.kwai.sun.hisense.util.log.analytics.EventLogger;

import service.MusicSelectService;
import app.bridge6.AppFeatureApi;
import app.network3.ErrorManager;
import app.service.api.NetworkClient;
import app.userinfo2.UserInfoProvider;
import app.util6.RxUtils;

public class ImportNetMusicFragment extends BaseLazyInitFragment implements OnRefreshListener {

    /**
     * Tab kinds. setTabType turns TYPE_SELECTED into isMyTab, while buildRequest and
     * getTabNameInternal branch on the other values.
     */
    public static final int TYPE_HOT = 0;
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_SELECTED = 2;
    public static final int TYPE_OTHER = 3;

    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView recyclerView;
    public SongStationRecoAdapter adapter;
    public GlobalEmptyView emptyView;
    /**
     * The request in flight. loadMusic disposes it before starting another, so only the latest
     * request delivers to handleResponse or handleError.
     */
    public Disposable disposable;

    /**
     * Next-page token from the last successful response. Load-more sends it back, and an empty
     * value means the first page.
     */
    public String cursor = "";
    /**
     * Keyword of the last successful load. loadMusic clears the adapter when the requested keyword
     * differs from it.
     */
    public String keyword = "";

    public boolean isMyTab;
    /**
     * The adapter is built with this value in initRecyclerView, so setTabType has to be called
     * before the lazy view is created to reach the adapter.
     */
    public int tabType = TYPE_HOT;


    /**
     * For each exposed item that has music info, logs a show event tagged with this tab's name. If
     * the item carries chorus room info, it also reports a join-room operation with the room's
     * user count. Items are keyed by music id.
     */
    public final AutoLogLinearLayoutOnScrollListener<MusicComplaint> autoLogListener =
            new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<MusicComplaint>() {
                @Override
                public void onExpose(MusicComplaint info, int pos) {
                    SongCenterMusicInfo songCenterMusicInfo = info.music;
                    if (songCenterMusicInfo != null) {
                        EventLogger.logMusicItemShow(songCenterMusicInfo.llsid, songCenterMusicInfo.getId(), "",
                                songCenterMusicInfo.cid, getTabNameInternal());
                        if (songCenterMusicInfo.singingChorusRoom != null && songCenterMusicInfo.singingChorusRoom.roomInfo != null) {
                            Bundle bundle = new Bundle();
                            // Concatenation turns the count into text, so a userCount of 5 is
                            // stored as "5".
                            bundle.putString("number", songCenterMusicInfo.singingChorusRoom.roomInfo.userCount + "");
                            KanasReporter.reportOperationTaskWithParams("JOIN_ROOM_IN_SELECT_SONG",
                                    bundle
                            );
                        }
                    }
                }

                @Override
                public String getExposeKey(MusicComplaint info) {
                    return info.getMusicId();
                }
            });

    @Nullable
    @Override
    public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_import_net_music, container, false);
        refreshLayout = view.findViewById(R.id.refresh_srl);
        recyclerView = view.findViewById(R.id.music_rv);
        emptyView = view.findViewById(R.id.empty_view);

        // EventBus throws if the same subscriber registers twice, so check first. onDestroyView
        // removes the registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();

        // Recommendation tabs go back to the top and reload when the select service asks for it.
        // This is skipped while a refresh is already running.
        if ((tabType == TYPE_RECOMMEND || tabType == TYPE_OTHER) && !recyclerView.isRefresh()) {
            if(ServiceLocator.INSTANCE.getService(MusicSelectService.class).shouldRefreshReco()){
                recyclerView.scrollToTop();
                recyclerView.refresh();
            }
        }

        // Selected tab: reload once after onUpdateMusicEvent set the flag, then clear it so later
        // resumes don't reload again.
        if(isMyTab && needRefresh){
            recyclerView.scrollToTop();
            recyclerView.refresh();
            needRefresh =false;
        }
    }

    @Override
    public void onLazyViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onLazyViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Always restarts from the first page, because an empty cursor makes handleResponse
        // replace the items.
        loadMusic(keyword, "");
    }

    @Override
    public boolean shouldLazyInit() {
        return true;
    }

    @Override
    public String getPageName() {
        return "SELECT_SONG";
    }

    public final void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);

        adapter = new SongStationRecoAdapter(getContext(), this, tabType);
        recyclerView.initLayoutManager();
        recyclerView.setAdapter(adapter);
        recyclerView.getRecyclerView().setClipToPadding(false);
        // Bottom padding is 24dp on the selected tab and 13dp otherwise. Turning off clipToPadding
        // lets items scroll through that padding instead of being cut at its edge.
        recyclerView.getRecyclerView().setPadding(recyclerView.getRecyclerView().getPaddingLeft(), recyclerView.getRecyclerView().getPaddingTop(), recyclerView.getRecyclerView().getPaddingRight(), ScreenUtils.dpToPx(isMyTab? 24.0F : 13.0F));
        // Turning off change animations stops the cross-fade when an item is updated in place.
        if (recyclerView.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                onRetry();
            }

            @Override
            public void onLoadMore() {
                // Continues from the cursor stored by the last handleResponse, keeping the current
                // keyword.
                loadMusic(keyword, cursor);
            }
        });

        // The exposure listener needs the list itself to find visible positions; it is also added
        // as a scroll listener so scrolling triggers its checks.
        autoLogListener.setRecyclerView(recyclerView.getRecyclerView());
        recyclerView.getRecyclerView().addOnScrollListener(autoLogListener);

        // Without login, the selected tab sends no request and shows the login prompt instead; the
        // other tabs always load.
        if (isMyTab) {
            if (UserInfoProvider.isLoggedIn()) {
                onRetry();
            } else {
                showLoginPrompt();
            }
        } else {
            onRetry();
        }
    }

    // Set when the selected songs changed; the list reloads on the next resume.
    public boolean needRefresh = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMusicEvent(UpdateSelectedMusicEvent errorEvent) {
        // Only flags the change; the reload happens in onLazyResume, so a tab that is not in front
        // does not reload at once.
        if(isMyTab){
            needRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent loginEvent) {
        if (isMyTab) {
            // Reloads the first page for the new user and hides the prompt, which turns pull
            // refresh back on.
            onRetry();
            hideEmptyView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent logoutEvent) {
        if (isMyTab) {
            // Removes the previous user's songs before showing the login prompt.
            adapter.clearItems();
            showLoginPrompt();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Hands the outer layout's pull gesture to the list's own refresh.
        recyclerView.refresh();
    }

    public void setTabType(int type) {
        tabType = type;
        // isMyTab is derived here only, so tabType and isMyTab stay in step when set through this
        // method.
        isMyTab = tabType == TYPE_SELECTED;
    }

    private void onMusicLoaded(String keyword, String prevCursor, MusicListResponse response) throws Exception {
        handleResponse(response, keyword, prevCursor, false);
    }

    private void onMusicLoadFailed(String keyword, String prevCursor, Throwable throwable) throws Exception {
        handleError(throwable, keyword, prevCursor);
    }

    private void onLoginClick(View view) {
        LoginActivity.show(getContext());
    }

    public final void loadMusic(final String keyword, final String prevCursor) {
        // A new keyword clears the old results at once, before the response arrives.
        if (!TextUtils.equals(keyword, this.keyword)) {
            adapter.clearItems();
        }
        RxUtils.disposeQuietly(disposable);
        // Binding to DESTROY_VIEW drops results that arrive after the view is gone. The request
        // runs on the io scheduler and both callbacks run on the main thread. keyword and
        // prevCursor are passed along so the handlers know which page this was.
        disposable = buildRequest(keyword, prevCursor)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(musicListResponse -> onMusicLoaded(keyword, prevCursor, musicListResponse),
                        throwable -> onMusicLoadFailed(keyword, prevCursor, throwable));
    }

    /**
     * The keyword goes in the map as "name" for the selected and hot endpoints. The recommendation
     * call takes cursor and topMusicId as separate arguments instead.
     */
    public final Observable<MusicListResponse> buildRequest(final String keyword, final String cursor) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", keyword);
        if (!TextUtils.isEmpty(cursor)) {
            map.put("cursor", cursor);
        }
        // The selected tab lists the chosen songs; hot uses its own list; every other type falls
        // through to recommendations.
        if (isMyTab) {
            return NetworkClient.getInstance().apiService.getMusicClickList(map);
        }
        if (tabType == TYPE_HOT) {
            return NetworkClient.getInstance().apiService.hotMusic(map);
        }

        // The pinned top song is only sent on the first page. With cursor "" and a top id set, it
        // goes into the map. On later pages map.get returns null for it.
        if (TextUtils.isEmpty(cursor)) {
            String topMusicId = ServiceLocator.INSTANCE.get(AppFeatureApi.class).getTopMusicId();
            if (!TextUtils.isEmpty(topMusicId)) {
                map.put("topMusicId", topMusicId);
            }
        }
        // TYPE_RECOMMEND sends 0; TYPE_OTHER, the only other type reaching here, sends 1.
        return NetworkClient.getInstance().apiService.getMusicReco(cursor, map.get("topMusicId"), tabType == TYPE_RECOMMEND ? 0 : 1);
    }

    public final void handleResponse(MusicListResponse response, String keyword, String prevCursor, boolean handleSeatIds) {
        removeLoadingView();

        // Stored only on success, so the next loadMusic compares against the keyword whose results
        // are shown.
        this.keyword = keyword;

        recyclerView.resetFooter();
        // This flag decides whether load-more can trigger again.
        recyclerView.setHasMore(response.isHasMore());

        List<MusicComplaint> musicItems = new ArrayList<>();
        // A null or empty music list yields an empty list, so on the first page the adapter is
        // emptied.
        if (!UiStringUtils.isListEmpty(response.getMusics())) {
            for (SongCenterMusicInfo addMusicInfo : response.getMusics()) {
                musicItems.add(MusicComplaint.fromMusic(addMusicInfo));
            }
        }
        // An empty previous cursor marks a first-page load or refresh, which replaces the items;
        // otherwise the page is appended.
        if (TextUtils.isEmpty(prevCursor)) {
            adapter.setData(musicItems);
        } else {
            adapter.appendItems(musicItems);
        }
        this.cursor = response.getNextCursor();
        refreshLayout.finishRefresh();

        // Only first-page loads call loadFirstTime on the exposure listener; appended pages don't.
        if (TextUtils.isEmpty(prevCursor)) {
            autoLogListener.loadFirstTime();
        }
    }

    public final void handleError(Throwable t, String keyword, String prevCursor) {
        // Skips all UI work once the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            removeLoadingView();
            // Network exceptions are not passed to ErrorManager.handleError; other errors are.
            if (!ErrorManager.isNetworkException(t)) {
                ErrorManager.handleError(t);
            }

            recyclerView.resetFooter();

            // The network-state view appears only when nothing is listed, so a failed later page
            // keeps the items already shown.
            if (adapter.getItemCount() == 0) {
                showNetState();
            }
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Logging name for the tab. Both recommendation types share "reco_acc", and any other value
     * counts as the selected tab.
     */
    public final String getTabNameInternal() {
        if (tabType == TYPE_HOT) {
            return "hot_acc";
        } else if (tabType == TYPE_RECOMMEND || tabType == TYPE_OTHER) {
            return "reco_acc";
        } else {
            return "selected_acc";
        }
    }

    /**
     * Turns off load-more and pull refresh so no list request starts without login. The button
     * opens the login screen.
     */
    public final void showLoginPrompt() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showTipWithBtn(getString(R.string.no_login), getString(R.string.to_login));
        emptyView.setOnBtnActionClickListener(this::onLoginClick);
        recyclerView.setHasMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    public final void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        // Undoes showLoginPrompt's refresh lock, but does not restore hasMore; the next response
        // sets that.
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Matches the guarded register in createLazyView, so events stop once the view is
        // destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onVisible(boolean isResume) {
        super.onVisible(isResume);
        // Exposure logging follows whether this tab is visible to the user.
        autoLogListener.setVisibleToUser(true);
    }

    @Override
    public void onInVisible(boolean isPause) {
        super.onInVisible(isPause);
        autoLogListener.setVisibleToUser(false);
    }

}
