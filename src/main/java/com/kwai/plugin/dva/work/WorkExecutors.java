package com.kwai.plugin.dva.work;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors that task callbacks run on: the main thread, or one shared background thread.
 */
public final class WorkExecutors {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static final Executor mainThreadExecutor = MAIN_HANDLER::post;

    public static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    private WorkExecutors() {
    }
}
