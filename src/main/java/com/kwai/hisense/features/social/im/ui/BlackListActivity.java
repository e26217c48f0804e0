/*
 * Lists blocked users on the shared list screen. Pages come from the blacklist API, and each row's
 * button opens a confirmation dialog. Confirming sends the user's id to the remove call, and on
 * success that row is dropped from the adapter without reloading the list.
 */
package com.kwai.hisense.features.social.im.ui;

import android.annotation.SuppressLint;

import app.chat.tracking.ImApiClient;
import app.network3.ErrorManager;
import com.didi.drouter.annotation.Router;
import com.zalmevik.feature.api.social.im.model.ImUserInfoList;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.kwai.sun.hisense.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

@Router(scheme = "hisense", host = "social", path = "/im/black_list")
public class BlackListActivity extends BaseUserListActivity {

  @Override
  public Observable<ImUserInfoList> getUserList(String nextCursor) {
    return ImApiClient.getInstance().api.getBlacklist(nextCursor);
  }

  @Override
  public UserListAdapter.UserButtonListener getButtonCallback() {
    return new UserListAdapter.UserButtonListener() {
      @Override
      public void onClick(User user) {
        showRemoveFromBlackListDialog(user);
      }

      @Override
      public String getButtonText() {
        return "移出";
      }
    };
  }

  @SuppressLint("CheckResult")
  public final void showRemoveFromBlackListDialog(User user) {
    new AlertDialog.Builder(this)
        .setTitle("确定要移除Ta吗？")
        .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
        .setPositiveButtonRes(R.string.ok, (dialog, which) -> {
          // The dialog is closed before the request starts, so any failure is reported through
          // ErrorManager and not inside the dialog.
          dialog.dismiss();

          // The request body holds a single entry keyed blackUid, so the map is sized for one
          // element.
          HashMap<String, String> params = new HashMap<>(1);
          params.put("blackUid", user.userId);
          ImApiClient.getInstance().api.removeFromBlackList(params)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(none -> {
                // The row is removed only after the server confirms; on error it stays in the
                // list.
                mAdapter.removeUser(user.userId);
              }, throwable -> {
                ErrorManager.handleError(throwable);
              });
        })
        .create()
        .show();
  }

  @Override
  public String getTitleStr() {
    return "黑名单";
  }

  @Override
  public String getEmptyHint() {
    return "还没有人在你黑名单里";
  }
}
