/*
 * Likes and unlikes a detail-screen video through the server API and broadcasts the outcome as
 * LikeCountEvent objects. Public entry points check login through LoginGate, then call the private
 * like or unlike, which skip the request when the video's like flag already matches. Requests run
 * on the io scheduler and results are handled on the main thread, where the shared like flag is
 * updated.
 */
package com.kwai.sun.hisense.ui.detail;

import android.app.Activity;
import android.graphics.Point;

import com.kwai.sun.hisense.ui.detail.model.LikeCountEvent;
import com.kwai.sun.hisense.ui.detail.model.VideoDetailSize;
import com.kwai.sun.hisense.ui.detail.model.VideoInfoDetail;
import com.kwai.sun.hisense.ui.login.LoginGate;
import app.account.AccountHolder;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ApiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class VideoLikePresenter {
    private VideoInfoDetail video;

    public VideoLikePresenter(VideoInfoDetail videoInfoDetail) {
        this.video = videoInfoDetail;
    }

    private void like(Point p) {
        // A non-null point is posted as VideoDetailSize even when the video is already liked.
        if (p != null) {
            EventBus.a().d(new VideoDetailSize(this.video, p));
        }
        if (this.video.like) {
            return;
        }
        // The callbacks read this.video when they run, so a setVideo call before the response
        // arrives makes them update the new video.
        ApiClient.getInstance().serverApi.likeVideo(this.video.videoInfo.videoId, AccountHolder.getUserId(), this.video.videoInfo.authorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(likeCount -> {
            this.video.like = true;
            // The last argument is true only for the null-point path, for example a call from
            // likeIfLoggedIn.
            EventBus.a().d(new LikeCountEvent(this.video.videoInfo.videoId, this.video.like, likeCount.getLikeCount(), p == null));
        }, throwable -> {
            // error 10012: report the video as liked
            if (throwable instanceof ApiError) {
                ApiError error = (ApiError) throwable;
                // The like flag is not set on this path, and any other error is dropped.
                if (error.getErrorCode() == 10012) {
                    EventBus.a().d(new LikeCountEvent(this.video.videoInfo.videoId, true, "", false));
                }
            }
        });
    }

    private void likeIfLoggedIn() {
        if (AccountHolder.isLoggedIn()) {
            // Passing null skips the VideoDetailSize event.
            like(null);
        }
    }

    private void unlike() {
        if (this.video.like) {
            // Only a successful response clears the flag, and errors are ignored and leave it
            // true.
            ApiClient.getInstance().serverApi.unlikeVideo(this.video.videoInfo.videoId, AccountHolder.getUserId(), this.video.videoInfo.authorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(likeCount -> {
                this.video.like = false;
                EventBus.a().d(new LikeCountEvent(this.video.videoInfo.videoId, this.video.like, likeCount.getLikeCount(), true));
            }, throwable -> {
            });
        }
    }

    public void unlikeIfLoggedIn() {
        if (AccountHolder.isLoggedIn()) {
            unlike();
        }
    }

    public void likeWithLogin(Activity activity) {
        if (LoginGate.getInstance().ensureLoggedIn(activity, () -> {
            likeIfLoggedIn();
        })) {
            likeIfLoggedIn();
        }
    }

    /**
     * Unlike the one-argument overload, this path calls like directly without the AccountHolder
     * login check.
     */
    public void likeWithLogin(Activity activity, Point point) {
        if (LoginGate.getInstance().ensureLoggedIn(activity, () -> {
            like(point);
        })) {
            like(point);
        }
    }

    public void setVideo(VideoInfoDetail videoInfoDetail) {
        this.video = videoInfoDetail;
    }

    public void unlikeWithLogin(Activity activity) {
        if (LoginGate.getInstance().ensureLoggedIn(activity, () -> {
            unlikeIfLoggedIn();
        })) {
            unlikeIfLoggedIn();
        }
    }
}
