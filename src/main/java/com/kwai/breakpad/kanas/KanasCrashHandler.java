package com.kwai.breakpad.kanas;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide singleton. The holder class creates the instance lazily and thread-safely on the
 * first getInstance().
 */
public final class KanasCrashHandler {

    private static class SingletonHolder {
        private static final KanasCrashHandler INSTANCE = new KanasCrashHandler();
    }

    private KanasCrashHandler() {}

    public static KanasCrashHandler getInstance() {
        return KanasCrashHandler.SingletonHolder.INSTANCE;
    }

    /**
     * Installs the Java uncaught exception handler, then reports pending
     * native crashes and installs the native handler on a new thread.
     */
    public void start(final Context context) {
        // Replaces any existing default handler. It is set synchronously, so Java crashes are
        // caught before the native setup finishes.
        Thread.setDefaultUncaughtExceptionHandler(new KanasUncaughtExceptionHandler());

        // Ignore errors during native handler init.
        Observable.fromCallable(() -> initNativeCrashHandler(context))
                .subscribeOn(Schedulers.newThread())
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    /**
     * Pending dumps from earlier runs are reported before the new handler is installed.
     */
    private static Object initNativeCrashHandler(Context context) throws Exception {
        NativeCrashReporter handler = new NativeCrashReporter(context.getApplicationContext());
        handler.reportPendingCrashes();
        handler.installHandler();
        return null;
    }
}
