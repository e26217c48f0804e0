/*
 * Puts the video media player presenter behind the PlaybackControl interface, answering each call
 * with an inherited player method. Every method first lets PatchProxy supply its own result and
 * runs its body only when none is supplied.
 */
package feed.chains;

import android.view.View;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.detail.event.BehaviorEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.kwai.sun.hisense.ui.detail.presenter.VideoMediaPlayerPresenter;
import feed.chains.ui.PlaybackControl;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.Nullable;

public final class FeedDetailPresenter extends VideoMediaPlayerPresenter implements PlaybackControl {
    public FeedDetailPresenter(@Nullable PublishSubject<BehaviorEvent> subject, @Nullable FeedInfo feedInfo, @Nullable View view) {
        super(subject, feedInfo);
    }

    @Override
    public boolean isPlaying() {
        Object result = PatchProxy.apply(null, this, FeedDetailPresenter.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Without a PatchProxy result, reports the superclass's playing state; pause depends on
        // this answer.
        return super.isPlaying();
    }

    @Override
    public void play2() {
        if (!PatchProxy.applyVoid(null, this, FeedDetailPresenter.class, "1")) {
            // Hands the work to the inherited refreshPlayState rather than starting playback here.
            refreshPlayState();
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // The patch lookup runs only when isSupport reports this class. Otherwise resume is
        // called directly.
        if (PatchProxy.isSupport(FeedDetailPresenter.class)) {
            if (PatchProxy.applyVoidOneRefs(Boolean.valueOf(muted), this, FeedDetailPresenter.class, "2")) {
                return;
            }
        }
        resume();
    }

    @Override
    public void pause() {
        if (!PatchProxy.applyVoid(null, this, FeedDetailPresenter.class, "4")) {
            // Toggles only while playing, so calling pause on a paused player does not start it;
            // isPlaying here goes through the override above, with its own PatchProxy check.
            if (isPlaying()) {
                togglePlayback();
            }
        }
    }
}
