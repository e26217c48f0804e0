/*
 * Base class for startup modules. Each lifecycle hook defaults to doing nothing, and runOnCreate
 * wraps onCreateApp with timing and optional async dispatch. Static helpers share one background
 * pool and check consent and the current process name.
 */
package app.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import app.privacy3.LaunchPrefs;
import app.util4.ProcessUtil;
import app.build.BuildInfo;
import app.util8.AppContextHolder;
import app.util8.ProcessUtils;
import app.util8.ThreadUtils2;

import callback.BinaryFunction;

import com.kwai.async.Async;
import com.kwai.module.component.async.DefaultThreadFactory;
import com.kwai.module.component.async.KwaiThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class InitModule {

    public static final long DELAY_MILLIS = 5000;

    /**
     * With core size 0 and an unbounded queue, the queue never fills, so at most one worker thread
     * runs. Tasks therefore run one at a time in submission order, and the thread exits after 10 s
     * idle.
     */
    public static final ThreadPoolExecutor backgroundPool = new KwaiThreadPoolExecutor(0, 1,
            10L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            new DefaultThreadFactory("background-pool")) {
        @Override
        public void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
        }
    };

    public static ThreadPoolExecutor getBackgroundPool() {
        return backgroundPool;
    }

    public void postBackground(Runnable runnable) {
        backgroundPool.submit(runnable);
    }

    /**
     * Waits DELAY_MILLIS (5000 ms) through ThreadUtils2 before submitting to the same
     * single-thread pool, so the task starts at least 5 s later and behind anything already
     * queued.
     */
    public void postDelayed2(Runnable runnable) {
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBackgroundPool().submit(runnable);
            }
        }, DELAY_MILLIS);
    }

    public void attachContext(Context context) {

    }

    public boolean isAsync() {
        return false;
    }

    @CallSuper
    public void onCreateApp(Application application) {

    }

    public void onActivityReady(Activity activity) {

    }

    /**
     * When isAsync is true, onCreateApp is handed to Async.execute and cost measures only the
     * hand-off. The reporter is skipped when cost is 0 ms or the reporter is null; a synchronous
     * module taking 12 ms reports its simple class name with 12.
     */
    public void runOnCreate(Application application, BinaryFunction<String, Long, Boolean> timingReporter) {
        long start = System.currentTimeMillis();
        if (isAsync()) {
            Async.execute(() -> dispatchOnCreate(application));
        } else {
            onCreateApp(application);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 0 && timingReporter != null) {
            timingReporter.invoke(getClass().getSimpleName(), cost);
        }
    }

    private void dispatchOnCreate(Application application) {
        onCreateApp(application);
    }

    public void onAppStart() {

    }

    public void onAppCreateOnce(Application application) {

    }

    public void onAppResume() {

    }

    public static boolean isTestMode() {
        return LaunchPrefs.isPrivacyAgreed();
    }

    /**
     * True only for the exact process name packageName + ":push_v3"; a null or empty name gives
     * false.
     */
    public static boolean isPushProcess() {
        String processName = ProcessUtils.getCurrentProcessName();
        return !TextUtils.isEmpty(processName) && processName.equals(BuildInfo.packageName + ":push_v3");
    }

    /**
     * Same exact-match test with ":cameracompatibility", but the package name comes from the held
     * Context instead of BuildInfo.
     */
    public static boolean isCameraProcess() {
        String processName = ProcessUtils.getCurrentProcessName();
        return !TextUtils.isEmpty(processName) && processName.equals(AppContextHolder.getContext().getPackageName() + ":cameracompatibility");
    }

    public static boolean isProcessNameUnknown() {
        return ProcessUtil.isMainProcess(AppContextHolder.getContext()) ||
                TextUtils.isEmpty(ProcessUtil.getProcessName(AppContextHolder.getContext()));
    }
}
