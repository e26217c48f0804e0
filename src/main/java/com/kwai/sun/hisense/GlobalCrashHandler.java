/*
 * Decides whether an uncaught exception is swallowed or passed on to the handler that was default
 * before this one. uncaughtException forwards to that captured handler unless filtering is on and
 * shouldIgnore matches. shouldIgnore first tests fixed cases: RxJava undeliverable wrappers and a
 * watchdog timeout. Then, off the main thread, it looks up a per-class Function in the handlers
 * map. The two storage handlers share static once-only flags, so cache cleanup and the warning
 * dialog each happen at most once per process.
 */
package com.kwai.sun.hisense;

import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.sun.hisense.ui.base.ActivityStack;
import app.dialog2.DialogBuilder;
import app.misc.VideoCacheCleaner;
import app.util8.ThreadUtils2;

import com.zalmevik.framework.common.tools.modules.base.exception.KwaiRxErrorException;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.dataclick.utils.KwaiNetErrorException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.velbeno.utility.SystemUtil;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Function;

import java.util.IdentityHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class GlobalCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction, so it is whatever default handler was installed before this
     * instance. Ignored exceptions never reach it, and when it is null, non-ignored exceptions are
     * dropped as well.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final boolean filterEnabled;
    /**
     * Looked up by the exception's exact runtime class, so a subclass of a registered type is not
     * matched. It stays null when filterEnabled is false.
     */
    public IdentityHashMap<Class<? extends Throwable>, Function<Throwable, Boolean>> handlers;

    public GlobalCrashHandler(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.registerHandlers();
    }

    public final void registerHandlers() {
        // When PatchProxy reports the call as handled, the method returns before building the map.
        if (PatchProxy.applyVoid(null, this, GlobalCrashHandler.class, "1"))
                return;

        // Only a filtering instance gets a map, with entries for SQLiteFullException and
        // SQLiteCantOpenDatabaseException.
        if (filterEnabled) {
            this.handlers = new IdentityHashMap<>();
            IdentityHashMap map = this.handlers;
            map.put(SQLiteFullException.class, new GlobalCrashHandler.StorageFullHandler());
            map.put(SQLiteCantOpenDatabaseException.class, new GlobalCrashHandler.SmallStorageHandler());
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        if (PatchProxy.applyVoidTwoRefs(t, e, this, GlobalCrashHandler.class, "2"))
                return;

        // Without filtering every exception is forwarded; with filtering, only those that
        // shouldIgnore rejects are.
        if (!filterEnabled ||
                !shouldIgnore(t, e)) {
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = defaultHandler;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(t, e);
            }
        }
    }

    public final boolean shouldIgnore(Thread thread, Throwable throwable) {
        // When PatchProxy returns anything other than the PatchProxyResult.class marker, that
        // value is the answer and the checks below are skipped.
        Object result = PatchProxy.applyTwoRefs(thread, throwable, this, GlobalCrashHandler.class, "3");
        if (result != PatchProxyResult.class)
                return (Boolean) result;
        // The Rx wrapper checks and the watchdog check come before the main-thread test, so they
        // apply on every thread, the main one included.
        if (throwable instanceof UndeliverableException && throwable.getCause() instanceof KwaiNetErrorException) {
            return true;
        } else if (throwable instanceof UndeliverableException && throwable.getCause() instanceof KwaiRxErrorException) {
            return true;
        } else if (SystemConfigHelper.getInstance().isEnableWatchDogTrick() &&
                Build.VERSION.SDK_INT == 29
                && TextUtils.equals(thread.getName(), "FinalizerWatchdogDaemon") &&
                throwable instanceof TimeoutException) {
            // Reached only when the config flag is on, the device runs API level 29, the thread is
            // named FinalizerWatchdogDaemon and the throwable is a TimeoutException.
            return true;
        } else if (thread == Looper.getMainLooper().getThread()
                ||
                 handlers == null) {
            // Exceptions on the main thread, or on any thread when no map was built, are never
            // ignored by the per-class handlers.
            return false;
        } else {
            // A SQLiteFullException thrown directly matches its entry; an instance of a subclass
            // does not, because get compares the runtime class by identity.
            Function handler = handlers.get(throwable.getClass());
            boolean handled;
            if (handler != null) {
                try {
                    handled = (Boolean) handler.apply(throwable);
                    if (handled) {
                        return true;
                    }
                } catch (Exception e) {
                    // A handler that throws counts as not handling the exception, so the original
                    // error still goes to the default handler.
                    e.printStackTrace();
                }
            }

            return false;
        }
    }

    /**
     * Registered for SQLiteCantOpenDatabaseException; it reuses the storage-full handling only
     * under a threshold and shares that class's static flags.
     */
    public static final class SmallStorageHandler extends GlobalCrashHandler.StorageFullHandler {

        // 1 MB of free storage
        public static final long threshold = 1048576L;

        public SmallStorageHandler() {
        }

        @Override
        public Boolean apply(Throwable throwable) {
            Object result = PatchProxy.applyOneRefs(throwable, this, SmallStorageHandler.class, "1");
            if (result != PatchProxyResult.class)
                    return (Boolean) result;
            long availableSize = SystemUtil.m();
            boolean handled;
            // Example: if SystemUtil.m() gives 524288, that is below 1048576, so the parent runs
            // and the exception is ignored. A value of 2097152 returns false, and the exception is
            // forwarded.
            if (availableSize < threshold) {
                handled = super.apply(throwable);
            } else {
                handled = false;
            }
            return handled;
        }
    }

    public static class StorageFullHandler implements Function<Throwable, Boolean> {
        /**
         * Both flags start true and are cleared by getAndSet(false), so only the first caller to
         * see true acts. Being static, they are shared by every instance of both handler classes.
         */
        public static AtomicBoolean notifiedOnce = new AtomicBoolean(true);
        public static AtomicBoolean dialogShown = new AtomicBoolean(true);

        public StorageFullHandler() {
        }

        @Override
        public Boolean apply(Throwable t) {
            Object result = PatchProxy.applyOneRefs(t, this, StorageFullHandler.class, "1");
            if (result != PatchProxyResult.class)
                return (Boolean) result;

            // The cache cleanup is started at most once per process, whatever the later calls
            // find.
            if (notifiedOnce.getAndSet(false)) {
                VideoCacheCleaner.clearCacheAsync();
            }
            // The && short-circuits, so dialogShown is consumed only when the activity context is
            // ready. A call made while it is not ready leaves the dialog for a later exception.
            if (HisenseApplication.getInstance().isActivityContextReady() && dialogShown.getAndSet(false)) {
                // The dialog is built in the posted task rather than directly on the thread that
                // threw.
                ThreadUtils2.post(StorageFullHandler::showStorageFullDialog);
            }

            // Returns true even when neither action ran, so every later exception routed here is
            // also ignored.
            return true;
        }

        public static void showStorageFullDialog() {
            // Uses ActivityStack's top activity as the dialog context. The dialog shows a
            // storage-full title and message with a single negative button whose listener is null.
            DialogBuilder<AlertDialog.Builder, AlertDialog> builder = new AlertDialog.Builder(ActivityStack.getInstance().getTopActivity());
            builder.setTitle("手机存储空间已满")
                    .setMessage("可用存储空间不足，您需要释放一些存储空间，否则可能导致应用的一些功能无法正常使用。您可以在设置中管理存储空间。")
                    .setNegativeButton("确定", null);
            builder.create().show();
        }
    }
}
