/*
 * Shows the users that one user follows, built the same way as the fans screen. start passes the
 * user id and name as extras. loadList fetches a page through getFollowerList for a cursor and
 * hands the page or the error, with that cursor, to the parent's handlers on the main thread.
 * Unlike the fans screen, it skips the request when the id is empty. It also reports a different
 * page name for the own list than for another user's list.
 */
package com.kwai.hisense.features.usercenter.fans.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.hisense.features.usercenter.data.model.UserInfoList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowsActivity extends FriendActivity {
    private void onFollowsLoaded(String lastCursor, UserInfoList userInfoList) throws Exception {
        handleListLoaded(userInfoList, lastCursor);
    }

    private void onFollowsLoadFailed(String lastCursor, Throwable throwable) throws Exception {
        handleLoadError(throwable, lastCursor);
    }

    @Override
    public void loadList(String userId, String lastCursor) {
        // A null or empty id sends no request and calls neither handler, so the list stays as it
        // was.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        getDisposables().add(
                UserCenterApiService.Companion.getApiService().getFollowerList(userId, lastCursor)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userInfoList -> onFollowsLoaded(lastCursor, userInfoList),
                                throwable -> onFollowsLoadFailed(lastCursor, throwable)));
    }

    @Override
    public String getPageName() {
        // The own list reports MY_FOLLOW and anyone else's list reports OTHER_PROFILE_FOLLOW.
        return isSelf() ? "MY_FOLLOW" : "OTHER_PROFILE_FOLLOW";
    }

    @Override
    public String getEmptyText() {
        return getString(com.kwai.sun.hisense.R.string.no_follow);
    }

    @Override
    public void updateTitle() {
        if (isSelf()) {
            setTitle("我的关注");
        } else {
            // A null or empty name falls back to the bare title "关注".
            if (TextUtils.isEmpty(getUserName())) {
                setTitle("关注");
            } else {
                setTitle(getUserName() + "的关注");
            }
        }
        super.updateTitle();
    }

    public static void start(Context context, String userId, String userName) {
        final Intent intent = new Intent(context, FollowsActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }
}
