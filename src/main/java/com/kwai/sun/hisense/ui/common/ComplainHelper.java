/*
 * Shows a bottom-sheet list of complaint reasons for a video, comment or user, sends the chosen
 * reason to the server, and logs both the sheet's display and the tap. The reason lists come from
 * a config endpoint and are kept in static fields, so every helper instance shares them; an
 * instance only uses its type string to pick a list. The flow runs showComplainDialog, then a
 * login check, then showReasonDialog. If that type's list is still empty, the lists are loaded and
 * showComplainDialog is called again on success. The reason load and each submission are added to
 * one CompositeDisposable, which clearDisposables clears.
 */
package com.kwai.sun.hisense.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.R;
import login.LoginManager;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.log.event.ClickEventLogger;
import com.kwai.sun.hisense.util.network.RequestListener;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class ComplainHelper {

  /**
   * Static, so lists loaded by one helper serve all of them; each successful load replaces a list
   * whole.
   */
  private static ArrayList<String> videoReasons;
  private static ArrayList<String> commentReasons;
  private static ArrayList<String> userReasons;

  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * One of the ConfigResponse type strings; it picks the reason list, is sent as the complaint
   * type, and decides whether the logs say person or item.
   */
  private String type;

  public ComplainHelper(String type) {
    this.type = type;
    // Starts a load with no listener when this type's list is not cached yet, so nothing is shown
    // when it finishes.
    if (getReasons() == null || getReasons().size() == 0) {
      loadReasons(null);
    }
  }

  public void clearDisposables() {
    disposables.clear();
  }

  private ArrayList<String> getReasons() {
    // A type that matches none of the three constants falls back to the comment list.
    switch (type) {
      case ConfigResponse.TYPE_VIDEO:
        return videoReasons;
      case ConfigResponse.TYPE_CMT:
        return commentReasons;
      case ConfigResponse.TYPE_USER:
        return userReasons;
      default:
        return commentReasons;
    }
  }

  public void showComplainDialog(Activity activity, String beComplainedUserId) {
    showComplainDialog(activity, beComplainedUserId, null, null);
  }

  public void showComplainDialog(Activity activity, String beComplainedUserId, String itemdId) {
    showComplainDialog(activity, beComplainedUserId, itemdId, null);
  }

  public void showComplainDialog(Activity activity, String beComplainedUserId, String itemId,
      String commentId) {
    // When login returns false, this call stops here and the dialog is left to the callback passed
    // in.
    if (!LoginManager.getInstance().login(activity, () ->
        showDialogAfterLogin(activity, beComplainedUserId, itemId, commentId))) {
      return;
    }

    showReasonDialog(activity, beComplainedUserId, itemId, commentId);
  }

  private void showDialogAfterLogin(Activity activity, String beComplainedUserId,
      String itemId, String commentId) {
    showReasonDialog(activity, beComplainedUserId, itemId, commentId);
  }

  private void showReasonDialog(Activity activity, String beComplainedUserId, String itemId,
      String commentId) {
    // Each item's listener gets the item's own title, so a tap sends the text the dialog showed.
    if (getReasons() != null && getReasons().size() != 0) {
      BottomSheetBuilder builder = new BottomSheetBuilder(activity);
      for (int i = 0; i < getReasons().size(); i++) {
        builder.addItem(new BottomSheetBuilder.ItemBuilder(getReasons().get(i))
            .setListener(title ->
                onReasonSelected(title, beComplainedUserId, itemId, commentId))
            .build());
      }
      builder.create(activity).show();

      reportComplainShow(beComplainedUserId, itemId, commentId);
    } else {
      // No list for this type yet, so load the lists and retry through showComplainDialog on
      // success, which redoes the login check. The activity is checked first so no sheet is built
      // on a finishing or destroyed screen.
      loadReasons(new RequestListener() {
        @Override
        public void onSuccess(Object item) {
          if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // A load that returned no reasons for this type does not retry, so this cannot loop.
            if (getReasons() != null && getReasons().size() > 0) {
              showComplainDialog(activity, beComplainedUserId, itemId, commentId);
            }
          }
        }

        @Override
        public void onFailed(Throwable e) {
          Log.e("ComplainHelper", "getComplainList failed", e);
        }
      });
    }
  }

  private void onReasonSelected(String reason, String beComplainedUserId, String itemId,
      String commentId) {
    // Any exception is logged and the complaint is dropped.
    try {
      // Submission runs before click logging. The request is asynchronous, so a server failure
      // shows a toast instead of reaching this catch.
      submitComplain(reason, beComplainedUserId, itemId, commentId);
      reportComplainClick(reason, beComplainedUserId, itemId, commentId);
    } catch (Exception e) {
      Log.e("ComplainHelper", "item select error", e);
    }
  }

  /**
   * load complain reason lists
   */
  public void loadReasons(RequestListener listener) {
    // Without a stored user id, nothing is requested and the listener, if there is one, is never
    // called.
    if (!UserInfoStore.getInstance().hasUserId()) {
      return;
    }
    // The request runs on the io scheduler and results arrive on the main thread, so listeners may
    // touch views.
    disposables.add(
        ApiClient.getInstance().apiService.getComplainConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(rsp -> handleReasonsResponse(listener, rsp),
                err -> handleReasonsError(listener, err)));
  }

  private static void handleReasonsResponse(RequestListener listener, ConfigResponse rsp)
      throws Exception {
    // Each entry replaces the static list for its type. Unknown types are ignored, and types
    // missing from the response keep their old list.
    if (rsp != null && rsp.exposeReasons != null && rsp.exposeReasons.size() > 0) {
      for (ConfigResponse.ComplainReasons complainReasons : rsp.exposeReasons) {
        switch (complainReasons.type) {
          case ConfigResponse.TYPE_VIDEO:
            videoReasons = complainReasons.reasons;
            break;
          case ConfigResponse.TYPE_CMT:
            commentReasons = complainReasons.reasons;
            break;
          case ConfigResponse.TYPE_USER:
            userReasons = complainReasons.reasons;
            break;
        }
      }
    }
    // The listener is told of success even when the response held no reasons, so callers must
    // check the list again.
    if (listener != null) {
      listener.onSuccess(rsp);
    }
  }

  private static void handleReasonsError(RequestListener listener, Throwable err)
      throws Exception {
    if (listener != null) {
      listener.onFailed(err);
    }
  }

  private void reportComplainShow(String beComplainedUserId, String itemId, String commentId) {
    Bundle bundle = new Bundle();
    bundle.putString("be_reported_user_id", beComplainedUserId);
    if (!TextUtils.isEmpty(commentId)) {
      bundle.putString("comment_id", commentId);
    }
    if (!TextUtils.isEmpty(itemId)) {
      bundle.putString("item_id", itemId);
    }
    bundle.putString("from", Kanas.get().getCurrentPageName());
    // Only the user type logs as person; video, comment and any other type log as item.
    bundle.putString("type", TextUtils.equals(type, ConfigResponse.TYPE_USER) ? "person" : "item");
    UiLog.reportWindowShow(bundle);
  }

  /**
   * submit complain http request
   */
  private void submitComplain(String reason, String beComplainedUserId, String itemId,
      String commentId) {
    // itemId is always put in the map even when null, while commentId is added only when it is
    // non-empty.
    HashMap<String, Object> params = new HashMap<>();
    params.put("type", type);
    params.put("userId", beComplainedUserId);
    params.put("itemId", itemId);
    params.put("reason", reason);
    if (!TextUtils.isEmpty(commentId)) {
      params.put("commentId", commentId);
    }
    disposables.add(ApiClient.getInstance().apiService.complain(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(none -> onComplainSuccess(none),
            err -> onComplainFailed(err)));
  }

  /**
   * Both outcomes only show a toast, and nothing is retried.
   */
  private static void onComplainSuccess(NONE t) throws Exception {
    ToastUtils.showToast(R.string.complain_success);
  }

  private static void onComplainFailed(Throwable err) throws Exception {
    ToastUtils.showToast(R.string.complain_failed);
  }

  private void reportComplainClick(String clickArea, String beComplainedUserId, String itemId,
      String commentId) {
    Bundle bundle = new Bundle();
    bundle.putString("be_reported_user_id", beComplainedUserId);
    if (!TextUtils.isEmpty(commentId)) {
      bundle.putString("comment_id", commentId);
    }
    if (!TextUtils.isEmpty(itemId)) {
      bundle.putString("item_id", itemId);
    }
    // click_area holds the text of the chosen reason.
    bundle.putString("click_area", clickArea);
    bundle.putString("from", Kanas.get().getCurrentPageName());
    bundle.putString("type", TextUtils.equals(type, ConfigResponse.TYPE_USER) ? "person" : "item");
    ClickEventLogger.logReportWindowClick(bundle);
  }
}
