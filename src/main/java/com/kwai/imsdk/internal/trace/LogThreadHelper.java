package com.kwai.imsdk.internal.trace;

import tasks.BackgroundTasks;

import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.robust.PatchProxy;

import java.util.concurrent.ThreadPoolExecutor;

public class LogThreadHelper {

    public static final ThreadPoolExecutor sThreadPoolExecutor = BackgroundTasks.createExecutor("");

    public static void post(Runnable action) {
        if (PatchProxy.applyVoidOneRefs(action, null, LogThreadHelper.class, "")) {
            return;
        }
        KwaiSchedulers.LOG.scheduleDirect(action);
    }
}
