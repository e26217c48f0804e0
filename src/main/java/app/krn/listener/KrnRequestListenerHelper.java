/*
 * Static helpers that relay page, engine and JS lifecycle events to a KrnRequestListener. Five of
 * them forward: page created, engine ready, engine start, JS page error and JS page success. Each
 * passes on at most one argument and drops the timings. Every other helper has an empty body and
 * ignores all its arguments, including the listener, so only the five forwarding helpers need a
 * non-null listener, because they call it directly.
 */
package app.krn.listener;

import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.model.LaunchModel;

import app.krn.bundle.KrnPageStatus;
import timestamps.BundleLoadInfo;
import timestamps.PerfTimestamps;
import timestamps.PerfTimestampsReader;

public final class KrnRequestListenerHelper {

    public static void notifyBundleName(KrnRequestListener requestListener, String bundleName) {

    }

    /**
     * pageCreateAt and pageLoadCost are not passed on; the listener receives only launchModel.
     */
    public static void notifyPageCreated(KrnRequestListener requestListener, LaunchModel launchModel, long pageCreateAt, long pageLoadCost) {
        requestListener.onPageCreated(launchModel);
    }

    public static void notifyBundleLoaded(KrnRequestListener requestListener, BundleLoadInfo bundleLoadInfo) {

    }

    /**
     * Forwards the pre-create cost only; error does not reach the listener.
     */
    public static void notifyEngineReady(KrnRequestListener requestListener, long enginePreCreateCost, Throwable error) {
        requestListener.onEngineReady(enginePreCreateCost);
    }

    /**
     * Neither timing argument is forwarded; onEngineStart takes no values.
     */
    public static void notifyEngineStart(KrnRequestListener requestListener, long enginePreCreateCost, long engineStartAt) {
        requestListener.onEngineStart();
    }

    @Deprecated
    public static void notifyRenderStart(KrnRequestListener requestListener, long renderStartAt) {

    }

    public static void notifyRenderSuccess(KrnRequestListener requestListener, long reactRenderCost) {

    }

    /**
     * Empty body: the timestamps reader and render timestamp are never read, so null arguments
     * have no effect here.
     */
    public static void notifyPageRenderInfo(KrnRequestListener requestListener, PerfTimestampsReader timeStampsReader, PerfTimestamps renderTimestamp, long reactInitCost) {

    }

    /**
     * Passes error on, dropping jsLoadCost.
     */
    public static void notifyJSPageError(KrnRequestListener requestListener, long jsLoadCost, Throwable error) {
        requestListener.onJSPageError(error);
    }

    /**
     * jsLoadCost is dropped; only the success signal reaches the listener.
     */
    public static void notifyJSPageSuccess(KrnRequestListener requestListener, long jsLoadCost) {
        requestListener.onJSPageSuccess();
    }

    /**
     * Errors reach the listener only through notifyJSPageError; this general error helper forwards
     * nothing.
     */
    public static void notifyError(KrnRequestListener requestListener, Throwable error) {

    }

    public static void notifyPagePause(KrnRequestListener requestListener) {

    }

    public static void notifyPageInfo(KrnRequestListener requestListener, KrnPageStatus pageStatus) {

    }

    @Deprecated
    public static void notifyPageLoadStart(KrnRequestListener requestListener) {

    }

    public static void notifyDownloadSuccess(KrnRequestListener requestListener) {

    }

    public static void notifyDownloadProgress(KrnRequestListener requestListener, long resourceLoadCost) {

    }

    @Deprecated
    public static void notifyPageStart(KrnRequestListener requestListener) {

    }

    public static void notifyRenderProgress(KrnRequestListener requestListener, long renderStart, long renderEnd) {

    }

    public static void notifyPageShow(KrnRequestListener requestListener) {

    }

    @Deprecated
    public static void notifyPageLaunch(KrnRequestListener requestListener, LaunchModel launchModel) {

    }

    public static void notifyPageResume(KrnRequestListener requestListener) {

    }

    public static void notifyPageDestroy(KrnRequestListener requestListener) {

    }

    @Deprecated
    public static void notifyDownloadError(KrnRequestListener requestListener, Throwable error) {

    }

    public static void notifyPreload(KrnRequestListener requestListener) {

    }

    public static void notifyPageReset(KrnRequestListener requestListener) {

    }

    public static void notifyPageClose(KrnRequestListener requestListener) {

    }

    public static void notifyDownloadStart(KrnRequestListener requestListener) {

    }
}
