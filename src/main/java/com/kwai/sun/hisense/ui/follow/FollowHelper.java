/*
 * Follows or unfollows a user through the API service, on behalf of the signed-in user id.
 * toggleFollow reads the item's follow status. A not-followed status sends a follow at once; any
 * other status first asks for confirmation in an action sheet and then unfollows. Both requests
 * run on the io scheduler and deliver results on the main thread. They call the listener with the
 * other user's id and, on success, also post a FollowEvent carrying that id and the new state.
 */
package com.kwai.sun.hisense.ui.follow;

import android.content.Context;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.mine.model.FriendItem;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.util.ActionSheetDialog;
import com.kwai.sun.hisense.util.util.ActionSheetItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class FollowHelper {
    /**
     * The item's status changes only through the wrapping callbacks, so it is updated on success
     * and left as it was on failure.
     */
    public static void toggleFollow(CompositeDisposable disposables, FriendItem item, FollowListener listener,
                             Context context){
        int status = item.getFollowStatus();
        // 0 and 1000 mean the user is not followed yet
        if (status == 0 || status == 1000) {
            // For example, status 1000 takes this branch; FollowCallback sets the status to 1 on
            // success, so the next toggle shows the confirmation sheet instead.
            follow(disposables, item.getUserId(), new FollowCallback(item, listener));
        } else {
            ArrayList<ActionSheetItem> list = new ArrayList<>();
            list.add(new ActionSheetItem(R.string.sure));
            ActionSheetDialog dialog = new ActionSheetDialog(context);
            dialog.setItems(list);
            dialog.setTitle(R.string.cancel_follow);
            dialog.setOnItemClickListener((object, position) -> {
                if (position == R.string.sure) {
                    unfollow(disposables, item.getUserId(), new UnfollowCallback(item,
                            listener));
                }
            }).show();
        }
    }

    /**
     * The listener may be null; the request still runs and the event is still posted. On success
     * the listener is called before the event is posted.
     */
    public static void follow(CompositeDisposable disposables, String otherId, FollowListener listener) {
        disposables.a(ApiClient
                .getInstance().apiService
                .follow(UserInfoStore.getInstance().getUserId(), otherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (listener != null) {
                        listener.onSuccess(otherId);
                    }
                    EventBus.a().d(new FollowEvent(otherId, true));
                }, throwable -> {
                    if (listener != null) {
                        listener.onFailure(otherId);
                    }
                }));
    }

    /**
     * Mirrors follow, except that the event carries false so that subscribers treat the user as
     * unfollowed.
     */
    public static void unfollow(CompositeDisposable disposables, String otherId, FollowListener listener) {
        disposables.a(ApiClient
                .getInstance().apiService
                .unfollow(UserInfoStore.getInstance().getUserId(), otherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (listener != null) {
                        listener.onSuccess(otherId);
                    }
                    EventBus.a().d(new FollowEvent(otherId, false));
                }, throwable -> {
                    if (listener != null) {
                        listener.onFailure(otherId);
                    }
                }));
    }
}
