/*
 * Runs CDN strategy fetches on one background thread, so queued requests execute one at a time in
 * submission order and never overlap.
 */
package com.kwai.video.wayne.extend.decision;

import com.kwai.robust.PatchProxy;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CDNFetchThreadPool {
    public static final Executor sExecutor = Executors.newSingleThreadExecutor();

    public static void submit(Runnable runnable) {
        if (!PatchProxy.applyVoidOneRefs(runnable, (Object) null, CDNFetchThreadPool.class, "1")) {
            sExecutor.execute(runnable);
        }
    }
}
