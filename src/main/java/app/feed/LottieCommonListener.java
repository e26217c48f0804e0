/*
 * Adapts CommonListener callbacks for one Lottie view. A success passes that view and the response
 * to FeedItemMenu.onLottieSuccess, while a failure hands this listener and the response to
 * ListenerHelper.bindListener.
 */
package app.feed;

import app.util6.ListenerHelper;

import com.zalmevik.features.feed.main.feed.FeedItemMenu;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;

public final class LottieCommonListener implements CommonListener {

    public final KwaiLottieAnimationView lottieView;

    public LottieCommonListener(KwaiLottieAnimationView lottieView) {
        this.lottieView = lottieView;
    }

    @Override
    public void onFailed(Object response) {
        ListenerHelper.bindListener(this, response);
    }

    @Override
    public final void onSuccess(Object response) {
        FeedItemMenu.onLottieSuccess(this.lottieView, response);
    }
}
