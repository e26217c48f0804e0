/*
 * Moves selected service and broadcast messages off the Android main thread. Every two seconds a
 * run walks the main looper's queue by reflection. For each matching message it leaves a renamed
 * entry in place and reposts a copy to a background CheckHandler at the same due time.
 * CheckHandler unwraps each copy and may hold service messages whose service is not yet known. It
 * then dispatches them on its own thread, sometimes under a resources lock, or blocks while the
 * main thread runs blacklisted or main-only ones. The delay map, counters and last-run timings are
 * shared by run, the handler and dumpState. The config and handler fields must be set before run
 * first executes, since it uses them without null checks.
 */
package com.kwai.performance.stability.crash.monitor.anr.async;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.monitor.LogFacade;
import com.kwai.performance.stability.crash.monitor.anr.AnrMonitor;
import com.kwai.performance.stability.crash.monitor.anr.config.AsyncScheduleConfig;
import com.kwai.performance.stability.crash.monitor.util.MonitorLog;
import com.kwai.performance.stability.crash.monitor.util.ReflectUtils;
import file.ext.DumpHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class AsyncSchedule implements Runnable {
    public static final String TAG = "AsyncSchedule";

    /**
     * Interval in milliseconds between two queue scans; run reposts itself with this delay as its
     * last step.
     */
    public static final int DELAY_MS = 2 * 1000;
    public static final int FLAG_PATTERN = 0x666666;

    /**
     * Fingerprint of the head message from the previous scan. It starts empty, so the first
     * comparison never matches and the first scan always walks the queue.
     */
    public long[] lastHeadHash = new long[0];
    /**
     * Wall-clock milliseconds since the previous scan finished, or -1 before any scan completed.
     * For example, a scan ending at 10000 and the next starting at 12030 gives 2030.
     */
    public long headDelayMs = -1;
    public long lastRunMs = -1;
    /**
     * Uptime spent walking the queue in the last scan; -1 until a scan finishes. dumpState reports
     * it with the other timings.
     */
    public long costWallMs = -1;
    public int messageCount = -1;

    //threads
    public HandlerThread schedThread;
    public HandlerThread spareThread;
    public Handler mainHandler;
    /**
     * Receives the wrapped copies and their dispatch; it also carries the periodic run when the
     * double queue is off.
     */
    public CheckHandler asyncHandler;
    public Handler checkHandler;

    /**
     * Reflective handles to MessageQueue.mMessages and Message.next, resolved lazily by run. While
     * null, the getters return null and no message is visited.
     */
    public Field messagesField;
    public Field nextField;
    public Handler.Callback checkCallback;

    public AsyncScheduleConfig config;
    public DispatchListener dispatchListener;
    public MessageQueue mainQueue;
    public BackgroundChecker bgChecker;

    /**
     * Handler that unwraps messages copied from the main queue, counts traffic, parks or
     * dispatches service messages, and turns dispatch exceptions into exclusions, recoveries or
     * rethrown RuntimeExceptions.
     */
    public static class CheckHandler extends Handler {
        public static final int MSG_CHECK_DELAY = 1;
        public static final int MAX_QUEUE_SIZE = 1024;
        public AsyncSchedule owner;
        public Set<String> blackList = new HashSet<>();
        /**
         * Service messages parked per token string until that service becomes known. Entries are
         * removed after a create message for the token is dispatched, or when checkDelayMap2 finds
         * the token with scheduling on found enabled.
         */
        public Map<String, DelayEntry> delayMap = new HashMap<>();
        public int totalCount;
        public int checkerCount;
        public int wrappedCount;

        public CheckHandler(Looper looper, AsyncSchedule owner) {
            super(looper);
            this.owner = owner;
        }

        /**
         * Runs on the main thread. The latch counts down in finally so the waiting thread is
         * released even when dispatch throws.
         */
        private void dispatchOnMainThread(Message msg, MessageUtils.MessageParsed parsed,
                                          final CountDownLatch latch) {
            LogFacade.info(TAG, "dispatchToMainThread() | main thread start dispatch");
            try {
                dispatchInner(msg, parsed);
            } finally {
                latch.countDown();
                LogFacade.info(TAG, "dispatchToMainThread() | notify main thread finish");
            }
        }

        /**
         * Dispatch is inline only on the async handler's own looper, so delayMap is touched from
         * that thread. Any other caller posts the work there, and fromQueue records which path was
         * taken.
         */
        public final void dispatchOnAsyncThread(final Message msg, final MessageUtils.MessageParsed parsed) {
            Runnable runnable = () -> dispatchOrStore(parsed, msg);
            if (Looper.myLooper() == owner.asyncHandler.getLooper()) {
                parsed.fromQueue = true;
                runnable.run();
            } else {
                parsed.fromQueue = false;
                owner.asyncHandler.post(runnable);
            }
        }

        private void dispatchOrStore(MessageUtils.MessageParsed parsed, Message msg) {
            // A null token gives a null key; HashMap accepts it, so all token-less messages share
            // one entry.
            String key = parsed.token != null ? parsed.token.toString() : null;
            // Parks a service message when waiting is enabled, its service is unknown and it is
            // not itself a create. For example, a non-create service message for an unknown token
            // is parked, while the create for that token goes straight through.
            if (owner.config.tempEnableWhat114Wait && MessageUtils.isServiceMessage(msg)
                    && parsed.getService() == null && parsed.what != MessageUtils.CREATE_SERVICE) {
                DelayEntry delayEntry = delayMap.get(key);
                if (delayEntry == null) {
                    delayEntry = new DelayEntry();
                    delayMap.put(key, delayEntry);
                }
                delayEntry.messages.add(msg);
                LogFacade.info(TAG, "dispatchMessageToAsyncThread() | temp store message, " + parsed +
                        ", new hash = " + Integer.toHexString(msg.hashCode()) +
                        ", count = " + delayEntry.messages.size() + ", all = " + delayMap.size());
                LogFacade.info(TAG, "dispatchMessageToAsyncThread() | dump ServiceMap = "
                        + DumpHelper.formatter.format(MessageUtils.getServiceMap())
                );

                if (owner.config.tempEnableDelayMapCheck) {
                    checkDelayMap2();
                }
            } else {
                // The message is dispatched first, so a create for a token runs before any
                // messages parked under that token are replayed.
                dispatchInRightThread(msg, parsed);
                if (owner.config.tempEnableWhat114Wait && MessageUtils.isServiceMessage(msg)) {
                    DelayEntry delayEntry = delayMap.get(key);
                    if (parsed.what == MessageUtils.CREATE_SERVICE && delayEntry != null &&
                            delayEntry.messages.size() != 0) {
                        LogFacade.info(TAG, "dispatchMessageToAsyncThread() | dispatch store message for " +
                                parsed + ", count = " + delayEntry.messages.size() + ", all = " + delayMap.size());
                        // Each parked message is parsed again because only the message was stored,
                        // not its parsed form.
                        for (Message m : delayEntry.messages) {
                            dispatchInRightThread(m, MessageUtils.parse(m));
                        }
                        delayMap.remove(key);
                    }
                }
            }
        }

        /**
         * Compares parked tokens with the current service map. When a token appears there, the
         * first sighting time is recorded. If scheduling on found is enabled, its messages are
         * redispatched and the entry is dropped.
         */
        public final void checkDelayMap2() {
            if (this.delayMap.size() == 0) {
                return;
            }
            Map<IBinder, ?> svc = MessageUtils.getServices();
            LogFacade.info(TAG, "checkDelayMap() | delay = " + delayMap.size() + ", service = " + svc.size());
            // Service keys are converted with toString so they compare equal to delayMap keys,
            // which were built the same way from the token.
            Map<String, Object> temp = new HashMap<>();
            for (IBinder k : svc.keySet()) {
                temp.put(k.toString(), svc.get(k));
            }
            List<String> delayList = new ArrayList<>();
            for (String key : this.delayMap.keySet()) {
                DelayEntry delayEntry = this.delayMap.get(key);
                if (delayEntry == null) {
                    continue;
                }
                if (temp.containsKey(key)) {
                    if (delayEntry.foundTime == 0) {
                        delayEntry.foundTime = System.currentTimeMillis();
                        LogFacade.info(TAG, "checkDelayMap() | found " + key + ", diff = " +
                                (delayEntry.foundTime - delayEntry.addTime) + ", dump ServiceMap = "
                                + DumpHelper.formatter.format(MessageUtils.getServiceMap())
                        );
                    }
                    if (owner.config.tempTryScheduleOnFound) {
                        //先尝试调度
                        for (Message m : delayEntry.messages) {
                            dispatchOnAsyncThread(m, MessageUtils.parse(m));

                        }
                        delayList.add(key);
                    }
                }
            }
            // Keys are removed after the loop rather than inside it, so the map is not changed
            // while its key set is being iterated.
            for (String key : delayList) {
                delayMap.remove(key);
            }

            // While anything is still parked, one check is rescheduled a second later. Removing
            // pending checks first keeps at most one queued.
            if (delayMap.size() != 0) {
                this.removeMessages(MSG_CHECK_DELAY);
                this.sendMessageDelayed(Message.obtain(this, MSG_CHECK_DELAY), 1000);
            }
        }

        /**
         * Runs the message on the calling thread. The ResourcesManager lock is taken only on
         * Android 9 or later, with the option enabled, while the background checker reports
         * background.
         */
        public final void dispatchInner(Message m, MessageUtils.MessageParsed parsed) {
            try {
                Object lock = null;
                //Android 9.0及以上版本，仅在后台调度才上锁
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && owner.config.enableBgLockResMgrSchedule
                        && owner.bgChecker.isInBackground()
                ) {
                    lock = MessageUtils.getResourcesManagerLock();
                }

                if (lock != null) {
                    LogFacade.info(TAG, "dispatchMessageInner() | App in bg to lock schedule (" + lock + ")");
                    synchronized (lock) {
                        parsed.lockSched = true;
                        MessageUtils.dispatch(m, parsed);
                    }
                } else {
                    MessageUtils.dispatch(m, parsed);
                }
            } catch (Throwable tr) {
                // Excluded exceptions are swallowed. Otherwise handleDispatchFailure either
                // recovers or throws, and a throw skips the listener below.
                if (!shouldExclude("dispatchMessageInner", tr, m)) {
                    handleDispatchFailure(tr, m);
                }
            }
            // The listener sees the message after a normal dispatch or after a swallowed or
            // recovered failure.
            if (owner.dispatchListener != null) {
                owner.dispatchListener.onMessageDispatched(m, parsed);
            }
        }

        @Override
        public void handleMessage(@NonNull Message inner) {
            try {
                // Only wrappers built by run carry a Message in obj. The wrapper's when is copied
                // because run posted it at the original's due time.
                if (inner.obj instanceof Message) {
                    Message msg = (Message) inner.obj;
                    MessageUtils.MessageParsed parsed = MessageUtils.parse(msg);
                    parsed.when = inner.getWhen();
                    LogFacade.info(TAG, "handleMessage(Checker) | Message " + msg +
                            ", " + parsed +
                            ", origin hash = " + Integer.toHexString(inner.arg2) +
                            ", new hash = " + Integer.toHexString(msg.hashCode()) +
                            ", service = " + parsed.getService()
                    );
                    dispatchOnAsyncThread(msg, parsed);
                } else {
                    // MSG_CHECK_DELAY is the only plain message this handler expects; anything
                    // else is logged and ignored.
                    if (inner.what == MSG_CHECK_DELAY) {
                        checkDelayMap2();
                    } else {
                        LogFacade.warn(TAG, "handleMessage(Checker) | Unexpected message " + inner);
                    }
                }
            } catch (Throwable tr) {
                LogFacade.warn(TAG, "handleMessage(Checker) | Error " + inner + ", " + tr);
                LogFacade.warn(TAG, "handleMessage(Checker) " + Log.getStackTraceString(tr));
                // The error is rethrown after logging so dispatchMessage applies exclusion and
                // failure handling to it.
                throw tr;
            }
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            totalCount++;
            if (msg.obj instanceof Message) {
                wrappedCount++;
            } else {
                if (msg.getCallback() != AsyncSchedule.getInstance()) {
                    LogFacade.info(TAG, "dispatchMessage(Checker) | dispatchOtherMessage " + msg);
                } else {
                    checkerCount++;
                }
            }
            try {
                // A failure ends one of three ways: swallowed by an exclusion rule, swallowed when
                // a recovery path returns true, or propagated as a RuntimeException.
                super.dispatchMessage(msg);
            } catch (Throwable tr) {
                if (shouldExclude("dispatchMessage", tr, msg)) {
                    return;
                }
                if (!handleDispatchFailure(tr, msg)) {
                    throw tr;
                }
            }
        }

        @Override
        public boolean sendMessageAtTime(@NonNull Message msg, long uptimeMillis) {
            if (msg.obj instanceof Message) {
                long cu = SystemClock.uptimeMillis();
                LogFacade.info(TAG, "handleMessage(Checker) | Message when = " + uptimeMillis +
                        ", now = " + cu + ", diff = " + (cu - uptimeMillis) +
                        ", new hash = " + Integer.toHexString(msg.obj.hashCode())
                );
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        /**
         * Handles two recoverable cases. A service-start failure on a specific WorkManager alarm
         * service is redispatched on the current thread after resetting its handler. A broadcast
         * failure is rerun on the main thread when that option is on and mainHandler uses the main
         * looper. Every other case logs an extra line and throws a RuntimeException wrapping tr.
         */
        public final boolean handleDispatchFailure(Throwable tr, Message msg)
                throws RuntimeException {
            Throwable cause = tr.getCause();
            String msgTr = tr.getMessage();
            String msgCause = cause == null ? null : cause.getMessage();
            LogFacade.warn(TAG, "dispatchMessage() | tr = " + tr + ", errMessage = " + msgTr +
                    ", causeMsg = " + msgCause + ", msg = " + msg
            );

            StringBuilder extra = new StringBuilder();
            // All three substring checks must hold, and the cause's message must be present as
            // well as the exception's.
            boolean isMatchSystemAlarmService = msgTr != null
                    && msgTr.contains("Unable to start service")
                    && msgTr.contains("androidx.work.impl.background.systemalarm.SystemAlarmService")
                    && msgCause != null && msgCause.contains("Needs to be invoked on the main thread");

            extra.append("isMatchSystemAlarmService=").append(isMatchSystemAlarmService);

            if (isMatchSystemAlarmService) {
                if (MessageUtils.isServiceMessage(msg)) {
                    MessageUtils.MessageParsed parsed = MessageUtils.parse(msg);
                    Object target = parsed.token;
                    LogFacade.info(TAG, "dispatchMessage() | reprocess spec service");
                    // The message is reset to mainHandler only when that handler really runs on
                    // the main looper; otherwise it falls back to asyncHandler.
                    if (Looper.getMainLooper() == owner.mainHandler.getLooper()) {
                        MessageUtils.resetHandler(msg, parsed, owner.mainHandler);
                    } else {
                        MessageUtils.resetHandler(msg, parsed, owner.asyncHandler);
                    }
                    try {
                        MessageUtils.dispatch(msg, parsed);
                        return true;
                    } catch (Exception e) {
                        LogFacade.info(TAG, "dispatchMessage() | reprocess failure | dispatcher = "
                                + MessageUtils.dumpDispatcher(MessageUtils.findService((IBinder) target)));
                        throw e;
                    }
                }
            } else {
                boolean broadcastMessage = MessageUtils.isBroadcastMessage(msg);
                if (broadcastMessage) {
                    boolean isMainHandler = Looper.getMainLooper() == owner.mainHandler.getLooper();
                    // The extra line becomes, for example, "isMatchSystemAlarmService=false,
                    // isBroadcastMessage=true, isMainHandler=true".
                    extra.append(", isBroadcastMessage=true, isMainHandler=").append(isMainHandler);

                    if (owner.config.tempReceiverErrorToMain && isMainHandler) {
                        AnrMonitor.reportException("AsyncScheduleHandler.dispatchBroadcastMessage", tr);
                        dispatchToMainThread2(msg, MessageUtils.parse(msg));
                        return true;
                    }
                }
            }

            MonitorLog.info("AsyncSchedule.OnDispatchException", extra.toString());
            throw new RuntimeException(tr);
        }

        /**
         * Appends a timestamp under key in the shared exception statistics, then reports the
         * exception.
         */
        public final void recordException(String key, Throwable tr) {
            Map<String, List<Long>> monitor = MonitorLog.getExceptionStats();
            List<Long> thisMon;
            if (monitor.containsKey(key)) {
                thisMon = monitor.get(key);
            } else {
                thisMon = new ArrayList<>();
                monitor.put(key, thisMon);
            }
            if (thisMon != null) {
                // Once a list exceeds 100 entries it is cleared and restarted with a 0 marker. The
                // list then reads [0, now], which shows a reset happened.
                if (thisMon.size() > 100) {
                    thisMon.clear();
                    thisMon.add(0L);
                }
                thisMon.add(System.currentTimeMillis());
            }

            AnrMonitor.reportException(key, tr);
        }

        /**
         * Applies two exclusion rules: the first is one exact IllegalStateException message, gated
         * by config, and the second is a configured set of fully qualified class names.
         */
        public final boolean shouldExclude(String scene, Throwable tr, @Nullable Message msg) {
            String trMessage = tr.getMessage();
            if (owner.config.tempCatchRegistryRecycleException
                    && tr instanceof IllegalStateException
                    && "LifecycleOwner of this LifecycleRegistry is alreadygarbage collected. It is too late to change lifecycle state.".equals(trMessage)
            ) {
                recordException("AsyncSchedule.Excluded.RegistryRecycleException", tr);
                LogFacade.warn(TAG, "dispatchMessage(Checker) | scene = " + scene
                        + ", Excluded exception " + trMessage + " for message " + msg);
                return true;
            }
            if (owner.config.excludedException != null && owner.config.excludedException.size() != 0) {
                String trClass = tr.getClass().getName();
                if (owner.config.excludedException.contains(trClass)) {
                    // The statistics key uses the simple name. For example, a listed
                    // "java.lang.NullPointerException" is recorded as
                    // "AsyncSchedule.Excluded.NullPointerException".
                    recordException("AsyncSchedule.Excluded." + tr.getClass().getSimpleName(), tr);
                    LogFacade.warn(TAG, "dispatchMessage(Checker) | scene = " + scene
                            + ", Excluded exception " + trClass + " (" + trMessage + ") for message " + msg);
                    return true;
                }
            }
            return false;
        }

        /**
         * Blocks the caller until the main thread has run the message. It must not be called on
         * the main thread, which would wait on a runnable it has to run itself.
         */
        public final void dispatchToMainThread2(final Message msg, final MessageUtils.MessageParsed parsed) {
            LogFacade.info(TAG, "dispatchToMainThread() | ready for message " + parsed +
                    ", new hash = " + Integer.toHexString(msg.hashCode())
            );
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // Posting at the front of the queue lets the message run ahead of work already queued
            // on the main thread, which shortens the caller's wait.
            owner.mainHandler.postAtFrontOfQueue(() ->
                    dispatchOnMainThread(msg, parsed, countDownLatch)
            );
            try {
                LogFacade.info(TAG, "dispatchToMainThread() | start wait for main thread exec");
                countDownLatch.await();
                LogFacade.info(TAG, "dispatchToMainThread() | main thread exec done");
            } catch (InterruptedException e) {
                LogFacade.warn(TAG, "dispatchToMainThread() | lock.await() error, " + e);
            }
        }

        /**
         * Service messages go to the main thread when their component name has a fixed package
         * prefix or when the component or action is blacklisted. Messages that MessageUtils
         * classifies as main-thread messages also go there. Everything else is dispatched on the
         * current thread.
         */
        public final void dispatchInRightThread(Message msg, MessageUtils.MessageParsed parsed) {
            boolean isMainThreadHandler = false;
            if (MessageUtils.isServiceMessage(msg)) {
                isMainThreadHandler = (parsed.componentName != null && parsed.componentName.startsWith("com.docker.app"))
                        || blackList.contains(parsed.componentName) || blackList.contains(parsed.action);
            } else if (MessageUtils.isMainThreadMessage(msg)) {
                isMainThreadHandler = true;
            }
            if (isMainThreadHandler) {
                LogFacade.warn(TAG, "dispatchMessageInRightThread() | Service " +
                        parsed.componentName + "/" + parsed.action + " is in blackList schedule to main");
                dispatchToMainThread2(msg, parsed);
            } else {
                dispatchInner(msg, parsed);
            }
        }
    }

    /**
     * Parked messages for one token. addTime is set on creation, and foundTime stays 0 until
     * checkDelayMap2 first sees the token's service.
     */
    public static class DelayEntry {
        public long foundTime;
        public List<Message> messages = new ArrayList<>();
        public long addTime = System.currentTimeMillis();
    }

    public interface BackgroundChecker {
        boolean isInBackground();
    }

    /**
     * Starts the scheduling thread immediately; the singleton is created on the first getInstance
     * call through the holder class.
     */
    public AsyncSchedule() {
        schedThread = new HandlerThread("AnrAsyncSched");
        schedThread.start();
    }

    public static AsyncSchedule getInstance() {
        return AsyncSchedule.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final AsyncSchedule INSTANCE = new AsyncSchedule();

        public static AsyncSchedule getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Reads the main queue's head message reflectively, or returns null when the field was never
     * resolved.
     */
    public final Message getHeadMessage() throws IllegalAccessException {
        return messagesField == null ? null : (Message) messagesField.get(mainQueue);
    }

    public final Message getNextMessage(Message current) throws IllegalAccessException {
        return nextField == null ? null : (Message) nextField.get(current);
    }

    /**
     * Writes the config, parked messages, service map, run statistics and reflective main-handler
     * callback fields to the monitor log. It can also dump both handler loopers to a file.
     */
    public void dumpState(File fileRoot) {
        MonitorLog.info("AsyncSchedule.Config", config);
        if (asyncHandler == null) {
            MonitorLog.info("AsyncSchedule.DelayMap", "mAsyncHandler is null");
            return;
        }
        // Each token is flattened into three entries: the message strings under the key, the add
        // time under key.add and the found time under key.found.
        Map<String, Object> delayMap = new HashMap<>();
        for (final String key : asyncHandler.delayMap.keySet()) {
            List<String> cache = new ArrayList<>();
            delayMap.put(key, cache);
            DelayEntry delayEntry = asyncHandler.delayMap.get(key);
            if (delayEntry != null) {
                delayMap.put(key + ".add", delayEntry.addTime);
                delayMap.put(key + ".found", delayEntry.foundTime);
                for (Message message : delayEntry.messages) {
                    cache.add(message.toString());
                }
            }
        }
        MonitorLog.info("AsyncSchedule.DelayMap", delayMap);
        MonitorLog.info("AsyncSchedule.ServiceMap", MessageUtils.getServiceMap());
        // The status line is comma-separated in this order: lastRunMs, headDelayMs, costWallMs,
        // messageCount, totalCount, checkerCount, wrappedCount.
        MonitorLog.info("AsyncSchedule.StatusInfo",
                lastRunMs + "," + headDelayMs + "," + costWallMs + "," + messageCount +
                        "," + asyncHandler.totalCount + "," + asyncHandler.checkerCount + "," + asyncHandler.wrappedCount);
        try {
            Handler.Callback callback = (Handler.Callback) ReflectUtils.getField(MessageUtils.getActivityThreadHandler(), "mCallback");
            MonitorLog.info("AsyncSchedule.mH.mCallback", String.valueOf(callback));
            Map<String, Object> mCallback = new HashMap<>();
            MonitorLog.info("AsyncSchedule.mH.mCallback.all", mCallback);
            // Each field of the callback is listed with its type, and fields that are themselves
            // Handler.Callback are expanded one level further. Any reflection error, including a
            // null callback, lands in the catch below.
            Class cls = callback.getClass();
            for (Field field : cls.getDeclaredFields()) {
                field.setAccessible(true);
                Object innerCb = field.get(callback);
                mCallback.put(field.getName(), innerCb + "(" + field.getType() + ")");
                if (innerCb instanceof Handler.Callback) {
                    Map<String, Object> mInnerCb = new HashMap<>();
                    mCallback.put(field.getName() + ".all", mInnerCb);
                    Class cls2 = innerCb.getClass();
                    for (Field field2 : cls2.getDeclaredFields()) {
                        field2.setAccessible(true);
                        Object innerCbClz = field2.get(innerCb);
                        mInnerCb.put(field2.getName(), innerCbClz + "(" + field2.getType() + ")");
                    }
                }
            }
        } catch (Throwable tr) {
            MonitorLog.info("AsyncSchedule.mH.mCallback.error", String.valueOf(tr));
            LogFacade.warn(TAG, "dump mH.mCallback error " + Log.getStackTraceString(tr));
        }
        if (!config.tempEnableDumpSchedQueue) {
            return;
        }
        // StringBuffer is used because the printer appends from the dump thread. Each printed line
        // is appended as is, with no separator added.
        final StringBuffer sb = new StringBuffer();
        final Printer printer = sb::append;
        // The looper dumps run on a separate thread, so dumpState returns without waiting for the
        // file to be written.
        new Thread("DumpAsyncSchedQueue") {
            @Override
            public void run() {
                try {
                    File dumpInto = new File(fileRoot, "async_sched_queue");
                    asyncHandler.getLooper().dump(printer, "\nAsyncHandler ");
                    sb.append("\n");
                    if (checkHandler != null) {
                        checkHandler.getLooper().dump(printer, "\nCheckHandler ");
                    } else {
                        sb.append("CheckHandler is null");
                    }
                    MonitorLog.writeToFile(dumpInto, sb.toString(), false);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void run() {
        // The time since the last scan is measured before any work, so it includes the scan
        // interval plus any time the scan waited in its handler's queue.
        headDelayMs = lastRunMs != -1 ? (System.currentTimeMillis() - lastRunMs) : -1;
        try {
            // The queue and field handles are resolved once and cached. A failure here is
            // reported, and the walk below then fails and is reported separately.
            if (mainQueue == null) {
                mainQueue = (MessageQueue) ReflectUtils.getField(Looper.getMainLooper(), "mQueue");
            }
            if (messagesField == null) {
                messagesField = MessageQueue.class.getDeclaredField("mMessages");
                messagesField.setAccessible(true);
            }
            if (nextField == null) {
                nextField = Message.class.getDeclaredField("next");
                nextField.setAccessible(true);
            }
        } catch (Throwable tr) {
            LogFacade.warn(TAG, "AsyncSchedule.prepareNecessary " + Log.getStackTraceString(tr));
            AnrMonitor.reportException("AsyncScheduleMgr.prepareNecessary", tr);
            MonitorLog.info("AsyncSchedule.prepareNecessary", String.valueOf(tr));
        }
        try {
            long s1 = SystemClock.uptimeMillis();
            long s2 = SystemClock.currentThreadTimeMillis();
            Message msg = null;
            int count = 0;
            boolean sameHeadMsg;
            // MessageQueue synchronizes on itself when it changes its list. Holding the same
            // monitor keeps the main thread from enqueuing or removing messages while next links
            // are followed.
            synchronized (mainQueue) {
                Message cur = getHeadMessage();
                // The head is fingerprinted from its identity, what, args, target and callback. If
                // it matches the last scan's, the main thread has not advanced, and the walk is
                // skipped so the same messages are not copied again.
                if (config.enableHeadMsgCheck && cur != null) {
                    long[] hash = new long[] {
                            cur.hashCode(),
                            cur.what,
                            cur.arg1,
                            cur.arg2,
                            cur.getTarget() == null ? 0 : cur.getTarget().hashCode(),
                            cur.getCallback() == null ? 0 : cur.getCallback().hashCode(),
                    };
                    sameHeadMsg = Arrays.equals(lastHeadHash, hash);
                    if (sameHeadMsg) {
                        LogFacade.info(TAG, "Head message not change, MsgHash = " + Arrays.toString(lastHeadHash) +
                                ", What = " + cur.what +
                                ", Target = " + cur.getTarget() +
                                ", Callback = " + cur.getCallback() +
                                ", When = " + cur.getWhen()
                        );
                    } else {
                        lastHeadHash = hash;
                    }
                } else {
                    sameHeadMsg = false;
                }

                // The walk visits every queued message until the end of the list. count and msg
                // end as the number visited and the last one.
                while (cur != null && !sameHeadMsg) {
                    if (config.enableServiceSchedule && MessageUtils.isServiceMessage(cur)) {//to async thread
                        // The original's due time is reused so the copy becomes due when the
                        // original would have.
                        long pipeNext = cur.getWhen();
                        // The copy keeps the original's fields, and the queued original has its
                        // what negated. The wrapper's arg2 holds the original's identity hash,
                        // which handleMessage logs.
                        Message origin = Message.obtain(cur);
                        cur.what = -cur.what;

                        Message other = Message.obtain();
                        other.obj = origin;
                        other.arg2 = cur.hashCode();
                        asyncHandler.sendMessageAtTime(other, pipeNext);
                    } else if (config.enableReceiverSchedule && MessageUtils.isBroadcastMessage(cur)) {//to async thread
                        long pipeNext = cur.getWhen();
                        Message origin = Message.obtain(cur);
                        // Zero maps to -1 because negating zero would leave it unchanged. The
                        // callback is also cleared on the entry left in the main queue.
                        cur.what = cur.what == 0 ? -1 : -cur.what;
                        ReflectUtils.setField(cur, "callback", null);

                        Message other = Message.obtain();
                        other.obj = origin;
                        asyncHandler.sendMessageAtTime(other, pipeNext);
                    }
                    msg = cur;
                    count++;
                    cur = getNextMessage(cur);
                }
            }
            if (msg != null) {
                // A negative lag means the last queued message is overdue. For example, when =
                // 1000 at uptime 1500 gives lag = -500, which is logged as a delay of 500 ms.
                long lag = msg.getWhen() - SystemClock.uptimeMillis();
                if (lag < 0) {
                    LogFacade.info(TAG, "Last message was delay " +
                            (lag * -1) + " ms, Total message count " + count
                    );
                }
            }
            costWallMs = SystemClock.uptimeMillis() - s1;
            lastRunMs = System.currentTimeMillis();
            messageCount = count;
            Handler.Callback callback = (Handler.Callback) ReflectUtils.getField(MessageUtils.getActivityThreadHandler(), "mCallback");
            LogFacade.info(TAG, "taskRunOnce, message count "
                    + count
                    + ", isSameHeadMsg = "
                    + sameHeadMsg
                    + ", delay = "
                    + headDelayMs
                    + ", costWall = "
                    + costWallMs
                    + ", costCpu = "
                    + (SystemClock.currentThreadTimeMillis() - s2)
                    + ", mH.callback = " + callback
            );
        } catch (Throwable tr) {
            LogFacade.warn(TAG, "AsyncSchedule.traverseQueue " + Log.getStackTraceString(tr));
            AnrMonitor.reportException("AsyncScheduleMgr.traverseQueue", tr);
            MonitorLog.info("AsyncSchedule.traverseQueue", String.valueOf(tr));
            MonitorLog.info("AsyncSchedule.traverseQueue.time", System.currentTimeMillis());
        }
        // The scan reposts itself on checkHandler when the double queue is enabled, and otherwise
        // on asyncHandler. It is reposted every two seconds even after a failed scan.
        if (config.enableDoubleQueue) {
            checkHandler.postDelayed(this, DELAY_MS);
        } else {
            asyncHandler.postDelayed(this, DELAY_MS);
        }
    }

    public interface DispatchListener {
        void onMessageDispatched(Message msg, MessageUtils.MessageParsed parsed);
    }
}
