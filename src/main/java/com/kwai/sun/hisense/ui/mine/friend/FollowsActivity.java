/*
 * Lists the users that the user from the intent extras follows, built on FriendActivity in the
 * same way as the followers screen. loadPage requests a page of follows off the main thread and
 * returns the result on the main thread with the cursor it was given. The request is skipped when
 * userId is empty.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.util.okhttp.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FollowsActivity extends FriendActivity {

  public static void start(Context context, String userId, String userName) {
    Intent intent = new Intent(context, FollowsActivity.class);
    intent.putExtra("userId", userId);
    intent.putExtra("userName", userName);
    context.startActivity(intent);
  }

  @Override
  protected void loadPage(String userId, String mNextCursor) {
    // With an empty userId no request is made, so neither onDataLoaded nor onLoadError runs for
    // this call.
    if (!TextUtils.isEmpty(userId)) {
      disposables.a(ApiClient.getInstance().apiService
        .getFollows(userId, mNextCursor)
        .subscribeOn(io.reactivex.f.a_2.b())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(userInfoList -> onDataLoaded(userInfoList, mNextCursor),
          throwable -> onLoadError(throwable, mNextCursor)));
    }
  }

  @Override
  protected String getEmptyText() {
    return getString(R.string.no_follow);
  }

  @Override
  protected void dismissProgressInternal() {
    // Chooses one title for the signed-in user's own list, a generic one when userName is empty,
    // and otherwise one built from userName. It runs before super so that titleTv shows it.
    if (isSelf()) {
      setTitle("我的关注");
    } else {
      if (TextUtils.isEmpty(userName)) {
        setTitle("关注");
      } else {
        setTitle(userName + "的关注");
      }
    }
    super.dismissProgressInternal();
  }
}
