/*
 * Shows one user's fans as a FriendActivity subclass. start opens it with the user id and name as
 * extras. loadList fetches one page for a cursor, and the page or the error goes back to the
 * parent's handlers together with that cursor.
 */
package com.kwai.hisense.features.usercenter.fans.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.hisense.features.usercenter.data.model.UserInfoList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FansActivity extends FriendActivity {
    private void onFansLoaded(String lastCursor, UserInfoList userInfoList) throws Exception {
        handleListLoaded(userInfoList, lastCursor);
    }

    private void onFansLoadFailed(String lastCursor, Throwable throwable) throws Exception {
        handleLoadError(throwable, lastCursor);
    }

    @Override
    public String getEmptyText() {
        return getString(com.kwai.sun.hisense.R.string.no_fans);
    }

    @Override
    public String getPageName() {
        return "FANS_LIST";
    }

    @Override
    public void loadList(String userId, String lastCursor) {
        // The request runs on the IO scheduler and both callbacks run on the main thread. Each
        // lambda captures lastCursor, so a handler gets the cursor of its own request even when
        // later pages are requested meanwhile. The subscription is stored in getDisposables().
        getDisposables().add(
                UserCenterApiService.Companion.getApiService().getFansList(userId, lastCursor)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userInfoList -> onFansLoaded(lastCursor, userInfoList),
                                throwable -> onFansLoadFailed(lastCursor, throwable)));
    }

    @Override
    public void updateTitle() {
        if (isSelf()) {
            setTitle("我的粉丝");
        } else {
            // For another user named "Ann" the title becomes "Ann的粉丝". With a null or empty name,
            // only "粉丝" is shown.
            if (TextUtils.isEmpty(getUserName())) {
                setTitle("粉丝");
            } else {
                setTitle(getUserName() + "的粉丝");
            }
        }
        super.updateTitle();
    }

    public static void start(Context context, String userId, String userName) {
        final Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }
}
