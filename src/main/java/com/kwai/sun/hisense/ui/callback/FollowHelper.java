/*
 * Static helpers that send follow and unfollow requests for a user id. Each request runs on an IO
 * thread and reports back on the main thread to an optional listener. toggleFollow chooses between
 * them from an author's follow status, asking for confirmation before an unfollow. Success
 * wrappers write the new status back onto the author.
 */
package com.kwai.sun.hisense.ui.callback;

import android.content.Context;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.util.DialogItem;
import com.kwai.sun.hisense.util.util.ListAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class FollowHelper {

    /**
     * Sends the user id as "uid", and the subscription is handed to the caller's disposables. On
     * success the listener is told first, then a FollowEvent with true is handed to the default
     * EventBus. On failure only the listener hears, and no event is built.
     */
    public static void subscribeFollow(CompositeDisposable disposables, final String userId,
        final FollowResultListener listener) {
        Map<String, String> params = new HashMap();
        params.put("uid", userId);
        disposables.a(ApiClient.getInstance().apiService
            .follow(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<NONE>() {
                @Override
                public void accept(NONE none) throws Exception {
                    // The listener is optional; null skips the callback but still builds the
                    // event.
                    if (listener != null) {
                        listener.onSuccess(userId);
                    }
                    EventBus.getDefault().d(new FollowEvent(userId, true));
                }

            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (listener != null) {
                        listener.onFailure(userId);
                    }
                }
            }));
    }

    /**
     * Mirrors subscribeFollow against the unfollow endpoint; on success the FollowEvent carries
     * false.
     */
    public static void subscribeUnfollow(CompositeDisposable disposables, final String userId,
        final FollowResultListener listener) {
        Map<String, String> params = new HashMap();
        params.put("uid", userId);
        disposables.a(ApiClient.getInstance().apiService
            .unfollow(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<NONE>() {
                @Override
                public void accept(NONE none) throws Exception {
                    if (listener != null) {
                        listener.onSuccess(userId);
                    }
                    EventBus.getDefault().d(new FollowEvent(userId, false));
                }

            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (listener != null) {
                        listener.onFailure(userId);
                    }
                }
            }));
    }


    /**
     * Example: status 1 opens the confirmation dialog. After a confirmed unfollow the wrapper sets
     * the status to 0, so the next toggle follows at once, and a successful follow sets it to 1.
     */
    public static void toggleFollow(CompositeDisposable disposables, final AuthorInfo authorInfo,
        final FollowResultListener listener, final Context context) {
        int followStatus = authorInfo.getFollowStatus();
        // 0 and 1000 follow directly, any other status asks before unfollowing
        if (followStatus == 0 || followStatus == 1000) {
            subscribeFollow(disposables, authorInfo.getId(), new FollowSucceededListener(authorInfo, listener));
        } else {
            // The dialog holds a single "sure" item under the cancel-follow title.
            ArrayList<DialogItem> items = new ArrayList<>();
            DialogItem dialogItem1 = new DialogItem(R.string.sure);
            items.add(dialogItem1);
            ListAlertDialogBuilder listAlertDialogBuilder = new ListAlertDialogBuilder(context);
            listAlertDialogBuilder.addItems(items);
            listAlertDialogBuilder.setTitle(R.string.cancel_follow);
            listAlertDialogBuilder.setOnItemClickListener(
                (dialog, textId) -> {
                    // Only picking "sure" sends the unfollow; closing the dialog any other way
                    // sends nothing.
                    if (textId == R.string.sure) {
                        subscribeUnfollow(disposables, authorInfo.getId(),
                            new UnfollowSucceededListener(authorInfo, listener));
                    }
                })
                .show();
        }
    }
}
