/*
 * Lists a user's published works in a three-column grid, or the local drafts when draftMode is on.
 * loadWorks picks the path: draft mode loads only drafts, the first page of one's own profile goes
 * through loadWithDrafts, and all other pages use requestWorks. loadWithDrafts zips the server
 * page with the local draft list and puts one draft entry in front. toWorkFeeds saves the server
 * total in publishedCount, which updateCount adjusts and reports to a UserPageFragment or
 * MineFragment parent. draftMode is read from the "is_local_data" argument in onCreate, so
 * setDraftMode must be called before onCreate runs.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.UserPageBanner;
import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.hisense.features.usercenter.works.WorkListAdapter;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment;
import com.kwai.sun.hisense.ui.mine.MineFragment;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.account.AccountHolder;

import app.util6.CollectionUtils2;
import com.kwai.sun.hisense.util.util.DisplayUtils;

import decoration.GridSpacingItemDecoration;


import draft.model.DraftSummary;

import app.network3.ErrorManager;


public class UserWorksFragment extends BaseWorksFragment {
    /**
     * Gets the draft count in draft mode and forwards adapter selection changes; it may be null
     * and is checked before each call.
     */
    public OnUpdateTabTitleListener tabTitleListener;
    /**
     * Server total of published works; 0 means unknown, and updateCount then leaves it unchanged.
     */
    public int publishedCount;

    public AuthorInfo authorInfo;


    @Override
    public void loadWorks(String pcursor, boolean showLoading) {
        // Draft mode wins over every other case, so no server request is made.
        if (draftMode) {
            loadDrafts();
        } else {
            if (isSelf()) {
                // An empty cursor marks the first page, and only that page merges drafts, so later
                // pages do not repeat the draft entry.
                if (TextUtils.isEmpty(pcursor)) {
                    loadWithDrafts(pcursor, showLoading);
                } else {
                    requestWorks(pcursor, showLoading);
                }
            } else {
                requestWorks(pcursor, showLoading);
            }
        }

    }

    private Observable toWorkFeeds(ProfileResponse response) throws Exception {
        // Overwritten with the server total on every page, including pages loaded through
        // loadWithDrafts.
        publishedCount = response.totalPublished;
        FeedInfoList userFeedList = new UserFeedList();
        userFeedList.feedInfos = response.getFeedInfos();
        userFeedList.llsid = response.getLlsid();
        userFeedList.nextCursor = response.getNextCursor();
        return Observable.just(userFeedList);
    }

    public void setTabTitleListener(OnUpdateTabTitleListener titleListener) {
        tabTitleListener = titleListener;
    }

    @Override
    public boolean shouldLazyInit() {
        return true;
    }

    /**
     * Ordering is left entirely to DraftService, so this list sorts drafts the same way that
     * service does.
     */
    public static int compareByModifyTime(DraftSummary lhs, DraftSummary rhs) {
        return DraftService.compareByModifyTime(lhs, rhs);
    }

    /**
     * If the draft load throws, an empty list is emitted and the stream completes, so the zip in
     * loadWithDrafts still emits the server page instead of failing.
     */
    public static void loadDrafts(ObservableEmitter<List<DraftSummary>> emitter) throws Exception {
        //加入草稿箱数据: both draft stores, newest first (DraftService.loadDraftList)
        try {
            DraftService.loadDraftList(emitter);
        } catch (Exception e) {
            KwaiLog.e("UserWorksFragment", Log.getStackTraceString(e));
            emitter.onNext(new ArrayList<>());
            emitter.onComplete();
        }
    }

    /**
     * 合并 作品列表和草稿列表
     */
    @SuppressWarnings("unchecked")
    private UserFeedList mergeDrafts(UserFeedList userFeedList, List dataList)
            throws Exception {
       // Turns the draft summaries into FeedInfo items; an empty or null result leaves the server
       // page unchanged.
       List<FeedInfo> feedInfos = convertDrafts(dataList);
        if (!CollectionUtils2.isListEmpty(feedInfos)) {
            if (adapter instanceof WorkListAdapter) {
                ((WorkListAdapter) adapter).setDraftCount(feedInfos.size());
            }
            // The server page can have no list, for example the empty UserFeedList substituted on
            // a request error.
            if (userFeedList.getFeedInfos() == null) {
                userFeedList.setFeedInfos(new ArrayList<>());
            }
            //第一次拉取数据，追加草稿列表
            FeedInfo draftItem = feedInfos.get(0);
            draftItem.setDraft(false);
            userFeedList.getFeedInfos().add(0, draftItem);
        }
        return userFeedList;
    }


    private void onFirstPageLoaded(String pcursor, UserFeedList userFeedList)
            throws Exception {
        // Refreshing is finished first, then the merged page goes through handleWorksPage like any
        // other page.
        finishRefreshing(true);
        handleWorksPage(userFeedList, pcursor);
    }

    private void onLoadFailed(boolean showLoading, Throwable throwable)
            throws Exception {
        finishRefreshing(false);
        // Errors are only shown to the user when the load was started with a loading indicator.
        if (showLoading) {
            ErrorManager.handleError(throwable);
        }
    }

    public final void loadWithDrafts(final String pcursor, final boolean showLoading) {
        // A failed server request becomes an empty page, so the drafts can still be shown.
        Observable<UserFeedList> userFeedListObservable = createObservable(pcursor).onErrorReturnItem(new UserFeedList());
        if (userFeedListObservable == null) {
            return;
        }
       // zipWith waits for both the server page and the draft list. Work runs on the io scheduler,
       // results arrive on the main thread, and the subscription ends when the view is destroyed.
       userFeedListObservable.zipWith(Observable.<List<DraftSummary>>create(emitter -> loadDrafts(emitter)),
                (userFeedList, dataList) -> mergeDrafts(userFeedList, dataList))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((userFeedList) -> onFirstPageLoaded(pcursor, userFeedList),
                        (throwable) -> onLoadFailed(showLoading, throwable));
    }


    @Override
    public Observable<UserFeedList> createObservable(String pcursor) {
        if (!isSelf() && TextUtils.isEmpty(userId)) {
            return null;
        }
        // The own profile is requested with the id "0" instead of userId.
        return UserCenterApiService.Companion.getApiService().getPublishVideos(isSelf() ? "0" : userId, pcursor)
                .flatMap(response -> toWorkFeeds(response));
    }

    @Override
    public void initAdapter() {
        // Adapter type 1, with a log source that depends on whether the profile is the viewer's
        // own.
        WorkListAdapter workListAdapter = new WorkListAdapter(getActivity(), 1, userId, isSelf() ? "profile" : "other_profile_work");
        workListAdapter.setListener(new WorkListAdapter.WorkActionListener() {
            @Override
            public String getSourceTag() {
                return UserWorksFragment.this.getCursor();
            }

            @Override
            public void onChangeSelect(List<DraftSummary> selectFeeds) {
                // Passes the adapter's selected drafts on to the tab listener, if one is set.
                if (tabTitleListener != null) {
                    tabTitleListener.onChangeSelect(selectFeeds);
                }
            }

            @Override
            public void onBannerAction(UserPageBanner pageBanner) {
            }

            @Override
            public void onBannerClose(UserPageBanner pageBanner) {
            }
        });
        adapter = workListAdapter;
        worksRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        worksRv.addItemDecoration(new GridSpacingItemDecoration(3,
                getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));
        worksRv.setAdapter(adapter);
        emptyView.setClickable(false);
        // Lets items scroll into the bottom padding that handleWorksPage may add instead of being
        // clipped above it.
        worksRv.setClipToPadding(false);
        if (isSelf()) {
            emptyView.showTipIconAction(getString(R.string.work_null_tip), getString(R.string.work_publish), R.drawable.image_placeholder_empty);
            emptyView.setOnActionClickListener((view) -> onPublishClick(view));
        } else {
            emptyView.showTipIcon(getString(R.string.work_null), R.drawable.image_placeholder_empty);
        }
        if (authorInfo != null && adapter instanceof WorkListAdapter) {
            adapter.setAuthorInfo(authorInfo);
        }
    }

    @Override
    public void handleWorksPage(UserFeedList userFeedList, String pcursor) {
        super.handleWorksPage(userFeedList, pcursor);
        // An extra 98dp of bottom padding is added only on another user's last page; every other
        // case resets the padding to zero.
        if (!userFeedList.isHasMore() && !isSelf()) {
            worksRv.setPadding(0, 0, 0, DisplayUtils.dp2px(98f));
        } else {
            worksRv.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void updatePinTop(String photoId, boolean pinTop) {
        if (adapter != null) {
            List<FeedInfo> feedInfos = adapter.getDataList();
            // Pinned works go to the top, i.e. index 0, unless the draft entry holds that slot.
            int targetIndex = 0;
            for (int i = 0; i < feedInfos.size(); i++) {
                FeedInfo feedInfo = feedInfos.get(i);
                if (TextUtils.equals(photoId, feedInfo.getItemId())) {
                    feedInfo.pinTop = pinTop;
                    // In draft mode only the flag changes; the list is not reordered.
                    if (draftMode) {
                        return;
                    }
                    if (pinTop) {
                        // the draft entry, if shown, keeps the first position
                        if (adapter instanceof WorkListAdapter && ((WorkListAdapter) adapter).hasDraftVersion(feedInfos.get(0))) {
                            targetIndex = 1;
                        }
                        //声唱pin顶的视频放到首位
                        feedInfos.remove(i);
                        // If targetIndex is past the end of the shortened list, the work is
                        // appended instead.
                        try {
                            feedInfos.add(targetIndex, feedInfo);
                        } catch (Exception e) {
                            feedInfos.add(feedInfo);
                        }
                        // Signals the move and then a change, so the moved cell rebinds with its
                        // new pin state before the list scrolls to it.
                        adapter.notifyItemMoved(i, targetIndex);
                        adapter.notifyItemChanged(targetIndex);
                        worksRv.scrollToPosition(targetIndex);
                    } else {
                        // The unpinned work moves down just past its pinned neighbours. The scan
                        // covers only the first six positions, and the first unpinned item at j
                        // puts the work at j-1. For example, with 0, 1 and 2 pinned and 3 not
                        // pinned, unpinning 0 moves it to 2. If none is found, it stays at i.
                        adapter.notifyItemChanged(i);
                        //唱聊pin取消pin顶的视频放到最大bound 的位置
                        for (int j = i + 1; j < Math.min(6, feedInfos.size()); j++) {
                            FeedInfo nextItem = feedInfos.get(j);
                            if (!nextItem.pinTop) {
                                if (j - 1 >= 0) {
                                    feedInfos.remove(i);
                                    feedInfos.add(j - 1, feedInfo);
                                    adapter.notifyItemMoved(i, j - 1);
                                }
                                break;
                            }
                        }
                    }
                    // Only the first item with a matching id is updated.
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment defaults to works mode.
        draftMode = getArguments() != null ? getArguments().getBoolean("is_local_data") : false;
    }

    /**
     * Given as the "is_local_data" argument that onCreate reads, so it is set before the fragment
     * is added.
     */
    public void setDraftMode(boolean draftMode) {
        // Replaces the whole argument bundle, so any arguments set earlier are dropped.
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_local_data", draftMode);
        setArguments(arguments);
    }

    @Override
    public void updateCount(int loadSize) {
        Fragment fragment = getParentFragment();
        // In draft mode the adapter holds only drafts, so its item count is used as the draft
        // total.
        int draftCount = adapter.getItemCount();

        // The tab listener is told the count only in draft mode.
        if (draftMode && tabTitleListener != null) {
            tabTitleListener.onUpdateTabTitle(draftCount);
        }

        if (fragment instanceof UserPageFragment) {
            if (draftMode) {
                ((UserPageFragment) fragment).updateTabBadge("草稿", draftCount);
            } else {
                // As in the barrage list, only a known positive total is adjusted by loadSize.
                if (publishedCount > 0) {
                    publishedCount += loadSize;
                }
                ((UserPageFragment) fragment).updateTabBadge("作品", publishedCount);
            }
        } else if (fragment instanceof MineFragment) {
            // MineFragment gets the same count under the category label that matches the mode.
            if (!draftMode && publishedCount > 0) {
                publishedCount += loadSize;
            }
            ((MineFragment) fragment).updateCategoryCount(draftMode ? "草稿" : "作品", draftMode ? draftCount : publishedCount);
        }
    }

    /**
     * True only when logged in and userId equals the logged-in id. A null userId is never
     * the logged-in one.
     */
    public final boolean isSelf() {

        if (!AccountHolder.isLoggedIn() ) {
            return false;
        }
        String currentLogin = AccountHolder.getUserId();
        return userId != null && userId.equals(currentLogin);
    }

    /**
     * Implemented by the host that shows the draft tab title and reacts to draft selection.
     */
    public interface OnUpdateTabTitleListener {
        void onUpdateTabTitle(int workSize);

        void onChangeSelect(List<DraftSummary> selectFeeds);
    }

    /**
     * Before initAdapter nothing is applied here; initAdapter hands the stored value to the
     * adapter.
     */
    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
        if (adapter instanceof WorkListAdapter) {
            adapter.setAuthorInfo(authorInfo);
        }
    }

    /**
     * Only asks the adapter to show its delete-all dialog; the list itself is not changed here.
     */
    public void resetList() {
        if (adapter instanceof WorkListAdapter) {
            ((WorkListAdapter) adapter).showDeleteAllDialog();
        }
    }

    /**
     * Turns the adapter's selection mode on or off; selected drafts then come back through
     * onChangeSelect.
     */
    public void setEditMode(boolean inEditMode) {
        if (adapter instanceof WorkListAdapter) {
            ((WorkListAdapter) adapter).setSelectMode(inEditMode);
        }
    }

    private void onPublishClick(View view) {
        MainActivity.launchPublish(getActivity());
    }
}
