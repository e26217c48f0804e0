package videohost;

import app.feed.video.ListVideoPresenter;

/**
 * Do-nothing counterparts of the list player's host callbacks, for hosts that do not react to a
 * callback themselves. The host is passed explicitly and ignored.
 */
public final class ListVideoHostDefaults {
    public static void onVideoPrepared(ListVideoPresenter.ListVideoHost host, String videoKey) {
    }

    public static void onVideoStarted(ListVideoPresenter.ListVideoHost host, String videoKey) {
    }

    public static void onVideoPaused(ListVideoPresenter.ListVideoHost host, String videoKey) {
    }

    public static void onVideoStateChanged(ListVideoPresenter.ListVideoHost host, String videoKey, int state) {
    }

    public static void onVideoCompleted(ListVideoPresenter.ListVideoHost host, String videoKey) {
    }

    public static void onFirstFrameRendered(ListVideoPresenter.ListVideoHost host, String videoKey) {
    }

    public static void onProgress(ListVideoPresenter.ListVideoHost host, String videoKey, long progress, long duration) {
    }
}
