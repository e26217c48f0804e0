/*
 * Starts library initialization by building a KanasInitTask from a context and config and calling
 * start on it. It can run right away through runInitialization, or be posted to a Handler so it
 * runs on a later turn of that handler's looper.
 */
package com.kwai.kanas;

import android.content.Context;
import android.os.Handler;

import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.internal.KanasInitTask;
import com.kwai.robust.PatchProxy;

/**
 * 延后一个looper调用初始化
 */
public class KanasInitializer {

    public static void postInitialization(final Handler handler,
      final KanasConfig finalConfig,
      final Context finalContext) {
        // Returns without posting when PatchProxy reports it handled the call.
        if (PatchProxy.applyVoidThreeRefs(handler, finalConfig, finalContext,
                null, KanasInitializer.class, "1")) {
            return;
        }

        handler.post(() -> com.kwai.kanas.KanasInitializer.runInitialization(finalContext, finalConfig));
    }

    public static void runInitialization(Context context, KanasConfig config) {
        KanasInitTask task = new KanasInitTask(context, config);
        task.start();
    }
}
