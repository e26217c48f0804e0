/*
 * Lists the followers of the user whose id and name arrive as intent extras, reusing
 * FriendActivity for paging, the empty state and follow toggling. start packs the two extras that
 * FriendActivity.readIntent reads. loadPage fetches one page off the main thread and hands the
 * result or the error back on the main thread, along with the cursor that was requested.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.util.okhttp.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FansActivity extends FriendActivity {

  public static void start(Context context, String userId, String userName) {
    Intent intent = new Intent(context, FansActivity.class);
    intent.putExtra("userId", userId);
    intent.putExtra("userName", userName);
    context.startActivity(intent);
  }

  @Override
  protected void loadPage(String userId, String mNextCursor) {
    // The requested cursor is passed back unchanged, so onDataLoaded and onLoadError can tell a
    // first page (empty cursor) from a load-more page.
    disposables.a(ApiClient.getInstance().apiService
      .getFans(userId, mNextCursor)
      .subscribeOn(io.reactivex.f.a_2.b())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(userInfoList -> onDataLoaded(userInfoList, mNextCursor),
        throwable -> onLoadError(throwable, mNextCursor)));
  }

  @Override
  protected String getEmptyText() {
    return getString(R.string.no_fans);
  }

  @Override
  protected void dismissProgressInternal() {
    // The title must be set before super runs, because super copies getTitle() into titleTv.
    if (isSelf()) {
      setTitle("我的粉丝");
    } else {
      if (TextUtils.isEmpty(userName)) {
        setTitle("粉丝");
      } else {
        setTitle(userName + "的粉丝");
      }
    }
    super.dismissProgressInternal();
  }
}
