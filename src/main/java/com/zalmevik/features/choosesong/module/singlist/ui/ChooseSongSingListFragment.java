/*
 * Shows the paged list of songs picked for the current emcee, with pull-to-refresh, load-more and
 * per-row delete. onRetry fetches the first page with an empty cursor. handleResult replaces the
 * adapter data for that page, appends for later pages and stores the response's nextCursor, which
 * onLoadMore sends back for the following page. Only one list request lives at a time in
 * disposable, and it is bound to the view's lifetime. Deleting a row calls the unpick endpoint and
 * then reloads from the first page, and both the success and error paths end the refresh spinner.
 */
package com.zalmevik.features.choosesong.module.singlist.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.bridge6.AppFeatureApi;
import app.choosesong.data.ChooseSongApiManager;
import app.chorus.state.RuntimeSettings;

import com.zalmevik.features.choosesong.module.singlist.model.OfflinePickPickedMusic;
import com.zalmevik.features.choosesong.module.singlist.model.OfflinePickPickedMusicResponse;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.feed.BaseNetFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import display.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import app.network3.ErrorManager;
import service.ServiceLocator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.util6.RxUtils;

public class ChooseSongSingListFragment extends BaseNetFragment implements OnRefreshListener
{
    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView musicRecyclerView;
    public GlobalEmptyView emptyView;

    /**
     * Created in initViews; every list update and the delete listener go through it.
     */
    public ChooseSongPendingListAdapter adapter;

    public static final int LOAD_STATE_IDLE = 0;
    public static final int LOAD_STATE_LOADING = 1;
    public static final int LOAD_STATE_FINISHED = 2;
    /**
     * Read only in initViews, so it must be set before the view is created: true gives a 24dp
     * bottom padding, false 13dp.
     */
    public boolean isLargeBottomPadding;

    /**
     * Current list request; fetchList disposes it before starting another, so only the newest
     * response is applied.
     */
    public Disposable disposable;

    /**
     * Cursor of the next page; empty means the first page, and handleResult overwrites it with
     * each response's value.
     */
    public String nextCursor = "";
    public int pageIndex = 0;
    /**
     * Its pending callbacks are cleared in onDestroyView.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // When a patch handles this method, its result is returned and the body below is skipped;
        // the other PatchProxy checks work the same way.
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, ChooseSongSingListFragment.class, "1");
        if (result != PatchProxyResult.class)
            return (View) result;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_choose_song_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ChooseSongSingListFragment.class, "2"))
            return;
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    public final void initViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, ChooseSongSingListFragment.class, "3"))
            return;
        // initViews must run before any fetch, since handleResult and handleError use these views
        // and the adapter.
        this.refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refresh_srl);
        this.musicRecyclerView = (PullLoadMoreRecyclerView)view.findViewById(R.id.music_rv);
        this.emptyView = (GlobalEmptyView)view.findViewById(R.id.empty_view);
        this.emptyView.setTvTipTextSize(14);
        this.emptyView.setTvTipTextColor(Color.parseColor("#93a4bb"));
        this.emptyView.setTvTipTopMargin(ScreenUtils.dpToPx(160.0F));
        this.emptyView.showTip("还没有人点歌呢，快点唱一首吧");
        this.refreshLayout.setOnRefreshListener(this);
        this.adapter = new ChooseSongPendingListAdapter();
        this.musicRecyclerView.initLayoutManager();
        this.musicRecyclerView.setAdapter(this.adapter);
        // With clipToPadding off, rows scroll through the bottom padding instead of being cut off
        // at it.
        this.musicRecyclerView.getRecyclerView().setClipToPadding(false);
        // Keeps the current left, top and right padding and replaces only the bottom, e.g. 24dp
        // when isLargeBottomPadding is true.
        this.musicRecyclerView.getRecyclerView().setPadding(this.musicRecyclerView
                .getRecyclerView().getPaddingLeft(), this.musicRecyclerView
                .getRecyclerView().getPaddingTop(), this.musicRecyclerView
                .getRecyclerView().getPaddingRight(), ScreenUtils.dpToPx(this.isLargeBottomPadding ? 24.0F : 13.0F));
        // Turns off the change animation so rows updated in place are not cross-faded; the null
        // check avoids calling it when the recycler has no animator.
        if (this.musicRecyclerView.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator)this.musicRecyclerView.getRecyclerView()
                    .getItemAnimator()).setSupportsChangeAnimations(false);
        }
        this.musicRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2"))
                    return;
                // Continues from the cursor saved by the last successful response.
                fetchList(ChooseSongSingListFragment.this.nextCursor);
            }

            @Override
            public void onRefresh() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1"))
                    return;
                // A pull on the recycler reloads from the first page rather than from the saved
                // cursor.
                ChooseSongSingListFragment.this.onRetry();
            }
        });


        this.adapter.setListener(new ChooseSongPendingListAdapter.PendingListListener() {

            // Tapping a row does nothing; only the delete action is handled.
            @Override
            public void onClick(@NonNull OfflinePickPickedMusic music) {}

            @Override
            public void onDeleteClick(@NonNull OfflinePickPickedMusic music) {
                if (PatchProxy.applyVoidOneRefs(music, this, getClass(), "1"))
                    return;
                HashMap<String, String> params = new HashMap<>();
                // The emcee id comes from the same RuntimeSettings value used to load the list, so
                // the delete targets the list on screen; pickId names the row.
                params.put("ktvEmceeId", RuntimeSettings.INSTANCE.getValue());
                params.put("pickId", music.pickId);
                // Runs on the io scheduler and reports back on the main thread; a failure goes to
                // ErrorManager and leaves the list unchanged.
                ChooseSongApiManager.getInstance().api.unpickMusic(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NONE>() {

                    @Override
                    public void accept(NONE none) throws Exception {
                        if (PatchProxy.applyVoidOneRefs(none, this, getClass(), "1"))
                            return;
                        ToastUtil.showToast("删除成功");
                        // Reloads from the first page instead of removing the row locally, so the
                        // list matches the server. The delete is not cancelled when the view goes
                        // away; only the reload is skipped then.
                        if (ChooseSongSingListFragment.this.getView() != null) {
                            ChooseSongSingListFragment.this.onRetry();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1"))
                            return;
                        ErrorManager.handleError(throwable);
                    }
                });
            }
        });



        // Loads the first page once the views and listeners are in place.
        onRetry();
    }


    @Override
    public void onRetry() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSingListFragment.class, "10"))
            return;
        super.onRetry();
        // An empty cursor makes handleResult replace the whole list instead of appending to it.
        fetchList("");
    }

    public final void fetchList(final String cursor) {
        if (PatchProxy.applyVoidOneRefs(cursor, this, ChooseSongSingListFragment.class, "5"))
            return;
        // Cancels any request still in flight, e.g. a load-more running when the user pulls to
        // refresh, so its late response cannot append stale rows.
        RxUtils.disposeQuietly(this.disposable);
        // The cursor is captured so handleResult can choose between replace and append;
        // bindUntilEvent drops the result once the view is destroyed, so no dead view is touched.
        this.disposable = createRequest(cursor)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFetchSuccess(cursor, response), e -> onFetchError(e));
    }


    public final Observable<OfflinePickPickedMusicResponse> createRequest(String cursor) {
        Object result = PatchProxy.applyOneRefs(cursor, this, ChooseSongSingListFragment.class, "4");
        if (result != PatchProxyResult.class)
            return (Observable<OfflinePickPickedMusicResponse>) result;
        // The request is keyed by the emcee id from RuntimeSettings plus the page cursor, which is
        // "" for the first page.
        return

                ChooseSongApiManager.getInstance().api.getPickedMusics(RuntimeSettings.INSTANCE.getValue(), cursor);
    }


    private void onFetchSuccess(String cursor, OfflinePickPickedMusicResponse response) throws Exception {
        handleResult(response, cursor);
    }


    private void onFetchError(Throwable e) throws Exception {
        handleError(e);
    }


    /**
     * Applies one page. For example, cursor "" with 10 items replaces the list and saves the
     * response cursor "c2"; a load-more then sends "c2" and appends. A response cursor of "-1"
     * marks the list as having no more pages.
     */
    public final void handleResult(OfflinePickPickedMusicResponse response, String cursor) {
        if (PatchProxy.applyVoidTwoRefs(response, cursor, this, ChooseSongSingListFragment.class, "6"))
            return;
        this.musicRecyclerView.resetFooter();
        this.musicRecyclerView.setHasMore(response.isHasMore());
        if (TextUtils.isEmpty(cursor)) {
            this.adapter.setData(response.list);
        } else {
            this.adapter.appendList(response.list);
        }
        // Checked after the update, so an empty later page keeps the earlier rows and leaves the
        // empty view hidden.
        if (this.adapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        // Saved after the adapter update; onLoadMore reads it for the next request.
        this.nextCursor = response.getNextCursor();

        // Ends the pull-to-refresh spinner whether or not a pull started this fetch.
        this.refreshLayout.finishRefresh();
    }


    public final void handleError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, ChooseSongSingListFragment.class, "7"))
            return;
        // Nothing is touched when the activity is gone or finishing, so the footer and spinner are
        // left as they are.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Network errors get no message here and surface through showNetState only when the list
        // is empty; other errors go to showError.
        if (!ServiceLocator.INSTANCE.get(AppFeatureApi.class).isNetworkError(e)) {
            ServiceLocator.INSTANCE.getProvider(AppFeatureApi.class).get().showError(e);
        }

        this.musicRecyclerView.resetFooter();

        // When rows are already shown, a failed page leaves them on screen.
        if (this.adapter.getItemCount() == 0) {
            showNetState();
        }

        this.refreshLayout.finishRefresh();
    }

    public final void showEmptyView() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSingListFragment.class, "8"))
            return;
        // Shows the empty tip and turns off load-more, so an empty list does not ask for another
        // page.
        this.emptyView.setVisibility(0);
        this.musicRecyclerView.setHasMore(false);
    }

    public final void hideEmptyView() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSingListFragment.class, "9"))
            return;
        // 8 is View.GONE, so the empty view takes no layout space.
        this.emptyView.setVisibility(8);
    }


    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSingListFragment.class, "13"))
            return;
        super.onDestroyView();
        // A null token removes every pending callback and message, so none of them runs after the
        // view is gone.
        this.mainHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onInVisible(boolean isFromPageSelected) {
        // Here the patch check runs only when PatchProxy supports this class; otherwise the base
        // visibility handling runs directly.
        if (PatchProxy.isSupport(ChooseSongSingListFragment.class) && (PatchProxy.applyVoidOneRefs(isFromPageSelected, this, ChooseSongSingListFragment.class, "12")))
            return;
        super.onInVisible(isFromPageSelected);
    }


    @Override
    public void onVisible(boolean visibleFromPageSelected) {
        // Same conditional patch check as onInVisible.
        if (PatchProxy.isSupport(ChooseSongSingListFragment.class) && (PatchProxy.applyVoidOneRefs(visibleFromPageSelected, this, ChooseSongSingListFragment.class, "11")))
            return;
        super.onVisible(visibleFromPageSelected);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, ChooseSongSingListFragment.class, "14"))
            return;
        // A pull on the SmartRefreshLayout is passed to the recycler's own refresh instead of
        // fetching here.
        this.musicRecyclerView.refresh();
    }
}
