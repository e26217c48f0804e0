package com.kwai.hisense.features.usercenter.fans.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.usercenter.data.model.UserInfoList;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import io.reactivex.disposables.CompositeDisposable;
import service.ServiceLocator;

/**
 * Base of the fans and follows lists (FansActivity, FollowsActivity). A subclass loads one page in
 * loadList and hands the result to handleListLoaded or handleLoadError with the cursor it was given
 * ("" = first page). Started with the extras userId and userName; closes without a userId.
 */
public abstract class FriendActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /** Every list and follow request; cleared in onDestroy. */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CustomToolBar toolBar;
    private SmartRefreshLayout refreshSrl;
    private GlobalEmptyView emptyView;
    private FriendAdapter adapter;
    private String userId = "";
    private String userName = "";
    /** Cursor of the next load-more, from the last page's response. */
    private String nextCursor = "";

    public abstract void loadList(String userId, String lastCursor);

    public abstract String getEmptyText();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_activity_friend_list);
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        toolBar = findViewById(R.id.tool_bar);
        refreshSrl = findViewById(R.id.refresh_srl);
        emptyView = findViewById(R.id.empty_view);
        toolBar.setNavLeftClickListener(v -> finish());
        updateTitle();

        adapter = new FriendAdapter(this, false, false, false);
        adapter.setOnClickFollowListener(new FriendAdapter.OnClickFollowListener() {
            @Override
            public void doFollow(AuthorInfo info) {
                follow(info);
            }

            @Override
            public void moreAction(AuthorInfo info) {
                unfollow(info);
            }
        });
        RecyclerView userRv = findViewById(R.id.user_rv);
        userRv.setLayoutManager(new LinearLayoutManager(this));
        userRv.setAdapter(adapter);
        refreshSrl.setOnRefreshListener(this);
        refreshSrl.setOnLoadMoreListener(this);
        loadList(userId, "");
    }

    /** Shows getTitle() (set by the subclass before calling this) in the tool bar. */
    public void updateTitle() {
        toolBar.setMidTitle(String.valueOf(getTitle()));
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public String getTargetUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** Whether the list belongs to the signed-in user. */
    public boolean isSelf() {
        return TextUtils.equals(userId, ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadList(userId, "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadList(userId, nextCursor);
    }

    /** lastCursor is the request's cursor: "" replaces the list and decides the empty view. */
    public void handleListLoaded(UserInfoList list, String lastCursor) {
        boolean firstPage = TextUtils.isEmpty(lastCursor);
        boolean empty = list == null || list.getUserInfos() == null || list.getUserInfos().isEmpty();
        if (firstPage) {
            refreshSrl.finishRefresh();
            adapter.clearAuthors();
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (empty) {
                emptyView.showTipIcon(getEmptyText(), R.drawable.image_placeholder_follow);
            }
        } else {
            refreshSrl.finishLoadMore();
        }
        if (list == null) {
            refreshSrl.setEnableLoadMore(false);
            return;
        }
        if (!empty) {
            adapter.addAuthors(list.getUserInfos());
        }
        nextCursor = list.getNextCursor();
        // An empty next cursor means the server has no further page.
        refreshSrl.setEnableLoadMore(!TextUtils.isEmpty(nextCursor));
    }

    /** The stored cursor stays, so a retried load-more asks for the same page. */
    public void handleLoadError(Throwable throwable, String lastCursor) {
        if (TextUtils.isEmpty(lastCursor)) {
            refreshSrl.finishRefresh();
        } else {
            refreshSrl.finishLoadMore();
        }
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).handleError(throwable, true);
    }

    private void follow(AuthorInfo info) {
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).followAuthor(disposables, info, new CommonListener() {
            @Override
            public void onSuccess(Object data) {
                adapter.updateFollow(info.getId(), true);
            }

            @Override
            public void onFailed(Object errorMessage) {
            }
        }, this, getPageName(), "item_card");
    }

    /** A followed row's tap: unfollow after the confirmation the follow service shows. */
    private void unfollow(AuthorInfo info) {
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).unfollowUser(disposables, info.getId(), new CommonListener() {
            @Override
            public void onSuccess(Object data) {
                adapter.updateFollow(info.getId(), false);
            }

            @Override
            public void onFailed(Object errorMessage) {
            }
        }, getPageName(), "item_card", "", "", true, 0);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
