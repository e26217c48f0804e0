/*
 * Samples the CPU cost of the app's threads on a dedicated handler thread, captures Java stacks of
 * the costly threads, and merges those stacks into a call tree weighted by hit count and CPU
 * milliseconds. init builds the handler and the blacklists, startLoop posts run, and run re-posts
 * itself through scheduleNextSample until maxSampleDuration is exceeded or the target activity is
 * left. A finished tree is either written as JSON into a directory named by this process's uuid
 * after flushDiskTimes samples, or reported directly. On a later process start, analyseStackTrees
 * merges the files left in other uuid directories into one report each. The counters and tree are
 * shared fields, mutated mostly by runnables on the handler thread.
 */
package app.batterymonitor.highfreq;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kwai.performance.overhead.battery.monitor.BatteryInfo;
import com.kwai.performance.overhead.battery.monitor.BatteryMonitor;
import com.kwai.performance.overhead.battery.monitor.BatteryMonitorConfig;
import com.kwai.performance.overhead.battery.monitor.ThreadInfoSampler;
import com.kwai.performance.overhead.battery.monitor.config.HighFreqFuncConfig;
import com.kwai.performance.overhead.battery.monitor.model.HighFreqFuncInfo;
import com.kwai.performance.overhead.battery.monitor.model.HighFreqFuncReport;
import com.kwai.performance.overhead.battery.monitor.model.StackTree;

import app.monitor.LogFacade;
import app.monitor.MonitorLogger;

import common.ReportParams;
import perf.stats.MemoryStats;
import common.FuncNameMapper;

import app.bridge6.ActivityCallbacks;

import sampler.ThreadCostInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.jvm.functions.Function1;

/**
 * Used as a process-wide singleton through INSTANCE; run is the single sampling tick that is
 * posted to the handler again and again.
 */
public class HighFreqStrategy implements Runnable {

    public static final String LOG_TAG = "BatteryMonitor.HighFreq";
    public static final String HIGH_FREQ_DIR_NAME = "HighFreq";
    public static final String COMBINE_FILE_NAME = "combine.json";
    public static final String CONFIG_FILE_NAME = "config.json";
    public static final String ROOT_FRAME_NAME = "ROOT";
    public static final String MAIN_THREAD_NAME = "main";

    /**
     * Added to blackThreadNames in init unless disableBlackThread is set, so these runtime threads
     * are handed to the sampler's blacklist the first time they appear.
     */
    public static final String[] SYSTEM_DAEMON_THREADS = {
            "HeapTaskDaemon",
            "ReferenceQueueDaemon",
            "FinalizerDaemon",
            "FinalizerWatchdogDaemon",
    };
    /**
     * Holds "class.method" names that, when they are the innermost frame, mark a thread as idle or
     * blocked. It is static, so entries added by preInit are shared by every instance.
     */
    public static final Set<String> BLACK_FRAMES = new HashSet<>();

    public static final HighFreqStrategy INSTANCE = new HighFreqStrategy();

    /**
     * Set by startLoop and cleared by exitLoop; run, scheduleNextSample and runFinish do nothing
     * while it is false.
     */
    public boolean loopRunning = false;
    public boolean inBackground = false;
    public long processCpuTime;
    public int runTimes;
    public int backendTimes = 0;
    /**
     * Background milliseconds summed when the app returns to the foreground, measured from
     * backgroundTime.
     */
    public long backendDuration = 0l;
    public long backgroundTime = 0l;

    /**
     * Names this process's cache subdirectory; analyseStackTrees skips it, so only directories
     * from earlier runs get merged and reported.
     */
    public final String uuid = UUID.randomUUID().toString();

    // Milliseconds per jiffy, used to convert thread cpu ticks
    public long jiffies;

    public Application application;
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * Number of non-empty samples merged into stackTree since the last flush, compared against
     * flushDiskTimes.
     */
    public int sampleCount;

    /**
     * Null until the first sample that yields a non-idle stack, and reset to null by each flush.
     */
    public StackTree stackTree;
    public BatteryMonitorConfig batteryMonitorConfig;
    public HighFreqFuncConfig highFreqFuncConfig;
    /**
     * Holds Java thread ids (Thread.getId), not kernel tids; an entry is removed once matched
     * because the sampler then blacklists the kernel tid itself.
     */
    public final Set<Long> blackTids = new HashSet<>();
    public final Set<String> blackThreadNames = new HashSet<>();
    public long delayTime;
    public long startTime;

    public Gson gson;
    public ThreadInfoSampler threadInfoSampler;
    /**
     * Keyed by thread name, so threads that share a name accumulate into the same entry.
     */
    public Map<String, HighFreqFuncInfo.SimpleInfo> threadInfo;
    /**
     * Only read and written when debugLog is on, to show the sampler's own CPU time between ticks.
     */
    public long lastThreadCpuTime;
    /**
     * Set only for targetThreadType 1, to the process id, which on Linux is also the main thread's
     * tid.
     */
    public String targetThreadId;
    public String scene;
    /**
     * Becomes true on the first resume of runAfterActLaunch and false when another activity
     * resumes after it.
     */
    public boolean targetPageEntered;

    public static HighFreqStrategy getInstance() {
        return INSTANCE;
    }

    /**
     * Marks the app as in background; run then returns without rescheduling, so the sampling chain
     * stops until onAppToForeground restarts it.
     */
    public void onAppToBackground() {
        LogFacade.info(LOG_TAG, "run() | app to background");
        inBackground = true;
        backendTimes++;
        backgroundTime = SystemClock.elapsedRealtime();
    }

    /**
     * Acts only after a matching onAppToBackground; the pending run is removed before rescheduling
     * so two sampling chains never run at once. scheduleNextSample still does nothing if the loop
     * was never started.
     */
    public void onAppToForeground() {
        if (inBackground) {
            LogFacade.info(LOG_TAG, "app to frontend | times = " + runTimes);
            backendDuration += SystemClock.elapsedRealtime() - backgroundTime;
            if (handler != null) {
                handler.removeCallbacks(this);
            }
            scheduleNextSample();
        }
        inBackground = false;
    }

    /**
     * Ignored when disableBlackThread is set; returns this so calls can be chained.
     */
    public HighFreqStrategy addBlackThreadId(long tid) {
        if (highFreqFuncConfig != null) {
            if (highFreqFuncConfig.disableBlackThread) {
                return this;
            }
        }
        LogFacade.debug(LOG_TAG, "addBlackThreadId() | " + tid);
        blackTids.add(tid);
        return this;
    }

    /**
     * Returns early once a non-null high-frequency config has been stored, so repeated calls do
     * nothing. If that config is missing or disabled, the handler is never created and startLoop
     * stays a no-op.
     */
    public HighFreqStrategy init(BatteryMonitorConfig batteryMonitorConfig) {
        if (highFreqFuncConfig != null) {
            return this;
        }
        this.batteryMonitorConfig = batteryMonitorConfig;
        highFreqFuncConfig = batteryMonitorConfig.highFreqFuncConfig;
        if (highFreqFuncConfig == null) {
            return this;
        }
        if (!highFreqFuncConfig.enable) {
            return this;
        }
        jiffies = BatteryInfo.Companion.getJiffies();
        highFreqFuncConfig.protectedCheck();
        application = BatteryMonitor.getConfigCommon().getApplication();
        LogFacade.info(LOG_TAG, "RandomHighFreqFunctionStrategy.init() | jiffies = " + jiffies + ", context = " + application);
        gson = new gg.d_2().l().c();
        threadInfoSampler = new ThreadInfoSampler(batteryMonitorConfig, false);
        threadInfoSampler.init(false);
        handlerThread = new HandlerThread("CpuHighFreqFunction");
        handlerThread.start();
        // Catches any Throwable from a posted runnable, logs it and reports it as an event, so one
        // failing tick does not stop the handler thread.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                try {
                    super.dispatchMessage(msg);
                } catch (Throwable t) {
                    String info = t + "\n" + Log.getStackTraceString(t);
                    LogFacade.warn(LOG_TAG, "dispatchMessage() | error by " + info);
                    MonitorLogger.INSTANCE.report(
                            "battery_monitor_high_freq_func_exception", ReportParams.of("exception", info), false);
                }
            }
        };
        // Type 2 excludes the main thread by name, type 1 limits the sampler to the main thread's
        // tid, and any other value samples all threads.
        if (highFreqFuncConfig.targetThreadType == 2) {
            blackThreadNames.add(MAIN_THREAD_NAME);
        } else if (highFreqFuncConfig.targetThreadType == 1) {
            targetThreadId = String.valueOf(Process.myPid());
        }
        // The sampler's own thread is blacklisted so that the cost of taking stacks is not counted
        // as app work.
        if (!highFreqFuncConfig.disableBlackThread) {
            addBlackThreadId(handlerThread.getId());
            blackThreadNames.addAll(Arrays.asList(SYSTEM_DAEMON_THREADS));
            if (highFreqFuncConfig.blackThread != null) {
                blackThreadNames.addAll(highFreqFuncConfig.blackThread);
            }
        }
        // Posted first, so it runs on the handler thread before the delayed sampling ticks that
        // startLoop posts later.
        handler.post(this::preInit);
        return this;
    }

    public final void preInit() {
        if (!highFreqFuncConfig.disableBlackFrame) {
            BLACK_FRAMES.add("android.os.MessageQueue.nativePollOnce");
            BLACK_FRAMES.add("java.lang.Object.wait");
            BLACK_FRAMES.add("sun.misc.Unsafe.unpark");
            BLACK_FRAMES.add("sun.misc.Unsafe.park");
            BLACK_FRAMES.add("jdk.internal.misc.Unsafe.unpark");
            BLACK_FRAMES.add("jdk.internal.misc.Unsafe.park");
            BLACK_FRAMES.add("java.util.concurrent.locks.LockSupport.park");
            BLACK_FRAMES.add("java.util.concurrent.locks.LockSupport.unpark");
            BLACK_FRAMES.add("java.util.concurrent.locks.AbstractQueuedSynchronizer.tryAcquireNanos");
            BLACK_FRAMES.add("android.view.ThreadedRenderer.nSyncAndDrawFrame");
            BLACK_FRAMES.add("android.graphics.HardwareRenderer.nSyncAndDrawFrame");
            BLACK_FRAMES.add("android.view.DisplayEventReceiver.nativeScheduleVsync");
            BLACK_FRAMES.add("java.lang.Thread.sleep");
            BLACK_FRAMES.add("android.os.MessageQueue.next");
            if (highFreqFuncConfig.blackFrame != null && !highFreqFuncConfig.blackFrame.isEmpty()) {
                BLACK_FRAMES.addAll(highFreqFuncConfig.blackFrame);
            }
        }
        String config = gson.toJson(highFreqFuncConfig);
        // config.json is written only in disk mode, because analyseStackTree later reads it to
        // rebuild the config for that run's report.
        if (highFreqFuncConfig.flushDiskTimes > 0) {
            File uuidDir = getUuidDir();
            if (!uuidDir.exists()) {
                uuidDir.mkdirs();
            }
            writeStringToFile(config, new File(uuidDir, CONFIG_FILE_NAME));
        }
        LogFacade.info(LOG_TAG, "preInit() | config = " + config);
    }

    /**
     * Removes pending ticks and, on the first start only, queues analyseStackTrees for earlier
     * runs. With runAfterActLaunch set, sampling starts delayTime after the first resume of that
     * activity and ends, with a disk flush in disk mode, on the next resume of any other activity.
     * Otherwise sampling starts delayTime after this call.
     */
    public void startLoop() {
        if (handler != null) {
            handler.removeCallbacks(this);
            if (!loopRunning) {
                handler.post(this::analyseStackTrees);
            }
            long delayTime = highFreqFuncConfig.getDelayTime();
            this.delayTime = delayTime;
            LogFacade.info(LOG_TAG, "startLoop() | delayTime = " + delayTime +
                    ", after = " + highFreqFuncConfig.runAfterActLaunch + ", context = " + application);
            if (!TextUtils.isEmpty(highFreqFuncConfig.runAfterActLaunch)) {
                application.registerActivityLifecycleCallbacks(new ActivityCallbacks() {
                    @Override
                    public void onActivityResumed(@NonNull Activity activity) {
                        String actName = activity.getClass().getName();
                        // Records the simple name of every resumed activity; fillReport attaches
                        // it as the scene.
                        scene = activity.getClass().getSimpleName();
                        if (actName.equals(highFreqFuncConfig.runAfterActLaunch)) {
                            LogFacade.info(LOG_TAG, "onActivityResumed() | enter target page = " + actName);
                            if (!targetPageEntered) {
                                LogFacade.info(LOG_TAG, "onActivityResumed() | start");
                                targetPageEntered = true;
                                if (handler != null) {
                                    handler.postDelayed(HighFreqStrategy.this, delayTime);
                                }
                            }
                        } else if (targetPageEntered) {
                            LogFacade.info(LOG_TAG, "onActivityResumed() | exit target page = " + actName);
                            targetPageEntered = false;
                            // Unregistered before finishing so that later resumes cannot start or
                            // finish the loop again.
                            application.unregisterActivityLifecycleCallbacks(this);
                            runFinish(highFreqFuncConfig.flushDiskTimes > 0);
                            LogFacade.info(LOG_TAG, "onActivityResumed() | finish");
                        }
                    }
                });
            } else {
                handler.postDelayed(this, delayTime);
            }
            // Set after posting; the posted tick only checks it when it runs on the handler
            // thread.
            loopRunning = true;
        }
    }

    /**
     * Nulls the handler so that any later runFinish, scheduleNextSample or activity callback post
     * is skipped; quitSafely still lets messages that are already due run.
     */
    public void exitLoop() {
        LogFacade.info(LOG_TAG, "exitLoop()");
        if (handler != null) {
            handler.removeCallbacks(this);
            handler = null;
            loopRunning = false;
            handlerThread.quitSafely();
        }
    }

    /**
     * The flush is posted rather than run inline, so it happens on the handler thread in order
     * with the sampling ticks.
     */
    public final void runFinish(boolean write) {
        LogFacade.debug(LOG_TAG, "runFinish() | flush = " + write + ", loop = " + loopRunning + ", handler = " + handler);
        if (!loopRunning) {
            return;
        }
        if (handler == null) {
            return;
        }
        handler.post(() -> flushAndExit(write));
    }

    private void flushAndExit(boolean write) {
        flushTreeRoot(write);
        exitLoop();
    }

    /**
     * Each tick schedules the next one itself, so the interval is counted from the end of the
     * previous sample, not from a fixed clock.
     */
    public final void scheduleNextSample() {
        if (!loopRunning) {
            return;
        }
        if (handler == null) {
            return;
        }
        long delayTime = highFreqFuncConfig.getSampleInterval();
        this.delayTime = delayTime;
        handler.postDelayed(this, delayTime);
    }

    @Override
    public void run() {
        if (!loopRunning) {
            return;
        }
        if (inBackground) {
            LogFacade.info(LOG_TAG, "run() | app in background" +
                    ", run = " + (SystemClock.elapsedRealtime() - startTime) +
                    ", limit = " + highFreqFuncConfig.maxSampleDuration +
                    ", times = " + runTimes);
            return;
        }
        long current = SystemClock.elapsedRealtime();
        // A startTime of zero marks the first tick. Duration uses elapsedRealtime, so background
        // time counts too: with maxSampleDuration 60000 and startTime 1000, a tick at 61001 gives
        // 60001 > 60000 and reports the tree directly without writing it to disk.
        if (startTime == 0) {
            LogFacade.debug(LOG_TAG, "run() | first start at " + current);
            startTime = current;
        } else if (highFreqFuncConfig.maxSampleDuration > 0) {
            if (current - startTime > highFreqFuncConfig.maxSampleDuration) {
                runFinish(false);
                return;
            }
        }
        runTimes++;
        // With updatePerTimes 3, thread costs are refreshed on runTimes 3, 6, 9 and so on; between
        // refreshes sampleThreads reads the sampler's last list. Zero or less refreshes on every
        // tick.
        boolean update = highFreqFuncConfig.updatePerTimes > 0 ? (runTimes % highFreqFuncConfig.updatePerTimes == 0) : true;
        if (update) {
            if (highFreqFuncConfig.targetThreadType == 1) {
                threadInfoSampler.update(new String[]{targetThreadId});
            } else {
                threadInfoSampler.update();
            }
        }
        sampleThreads();
        scheduleNextSample();
    }

    /**
     * Takes the sampler's cost list, drops blacklisted, native and stackless threads, captures
     * stacks of up to maxTopThreadCount valid threads, and merges the non-idle ones into
     * stackTree.
     */
    public final void sampleThreads() {
        List<ThreadCostInfo> costThreadList = threadInfoSampler.getCostedOrderedThreadInfoList();
        if (costThreadList.size() == 0) {
            if (highFreqFuncConfig.debugLog) {
                LogFacade.verbose(LOG_TAG, "run() | cost thread list is zero" +
                        ", threadCount = " + threadInfoSampler.getLastThreadCount() +
                        ", lastDelay = " + delayTime + ", runTimes = " + runTimes);
            }
            return;
        }
        long allCost = 0L;
        for (ThreadCostInfo threadStatInfo : costThreadList) {
            allCost += threadStatInfo.cpuCost;
        }
        // Costs are in jiffies, and multiplying by milliseconds per jiffy gives milliseconds:
        // three threads at 2, 1 and 1 ticks with jiffies 10 add 40 ms.
        allCost *= jiffies;
        processCpuTime += allCost;
        if (highFreqFuncConfig.debugLog) {
            long elapsedThreadTime = SystemClock.currentThreadTimeMillis();
            long threadTime = lastThreadCpuTime != 0 ? (elapsedThreadTime - lastThreadCpuTime) : 0;
            lastThreadCpuTime = elapsedThreadTime;
            LogFacade.debug(LOG_TAG, "run() | threadCount = " + threadInfoSampler.getLastThreadCount() +
                    "/" + threadInfoSampler.getLastValidThreadCount() + "/" + costThreadList.size() +
                    ", black = " + blackTids.size() + "/" + blackThreadNames.size() + "/" + threadInfoSampler.getBlackSize() +
                    ", count = " + sampleCount +
                    ", sampleCostCpu = " + threadTime + "/" + lastThreadCpuTime +
                    ", processCostCpu = " + allCost +
                    ", delayTime = " + delayTime +
                    ", treeCount = " + (stackTree == null ? 0 : stackTree.count) +
                    ", runTimes = " + runTimes);
        }
        int validCount = 0;
        List<Pair<StackTraceElement[], Long>> stackList = new ArrayList<>();
        if (threadInfo == null) {
            threadInfo = new HashMap<>();
        }
        // Threads are taken in the list's order, so the maxTopThreadCount cap keeps the first
        // valid entries.
        for (int i = 0, costThreadSize = costThreadList.size(); i < costThreadSize; i++) {
            ThreadCostInfo threadStatInfo = costThreadList.get(i);
            long cpuCost = threadStatInfo.cpuCost * jiffies;
            Thread thread = threadStatInfo.thread;
            // A tid with no Java Thread has no stack to take, so it is handed to the sampler's
            // blacklist and skipped from then on.
            if (thread == null) {
                if (!highFreqFuncConfig.disableBlackThread) {
                    threadInfoSampler.addBlackTid(String.valueOf(threadStatInfo.tid));
                    LogFacade.info(LOG_TAG, "addBlackTid() | thread " + threadStatInfo.threadInfo.name + "(" + threadStatInfo.tid + ") not have java thread | costCpu = " + cpuCost);
                }
                continue;
            }
            String name = thread.getName();
            // Each id or name entry is removed after its first match, since the sampler's tid
            // blacklist takes over; a second thread with the same name is therefore sampled.
            if (!highFreqFuncConfig.disableBlackThread) {
                if (!blackTids.isEmpty() && blackTids.contains(thread.getId())) {
                    threadInfoSampler.addBlackTid(String.valueOf(threadStatInfo.tid));
                    blackTids.remove(thread.getId());
                    LogFacade.info(LOG_TAG, "addBlackTid() | thread " + name + "(" + thread.getId() + "/" + threadStatInfo.tid + ") by black tid" +
                            " | costCpu = " + cpuCost);
                    continue;
                }
                if (!blackThreadNames.isEmpty() && blackThreadNames.contains(name)) {
                    threadInfoSampler.addBlackTid(String.valueOf(threadStatInfo.tid));
                    blackThreadNames.remove(name);
                    LogFacade.info(LOG_TAG, "addBlackTid() | thread " + name + "(" + thread.getId() + "/" + threadStatInfo.tid + ") by black name" +
                            " | costCpu = " + cpuCost);
                    continue;
                }
            }
            // Uses continue rather than break so later threads can still be matched against the
            // blacklists.
            if (validCount >= highFreqFuncConfig.maxTopThreadCount) {
                continue;
            }
            // Thread.getStackTrace returns an empty array when the thread is not alive, and such
            // threads are blacklisted.
            StackTraceElement[] stacks = thread.getStackTrace();
            if (stacks.length == 0) {
                if (!highFreqFuncConfig.disableBlackThread) {
                    threadInfoSampler.addBlackTid(String.valueOf(threadStatInfo.tid));
                    LogFacade.info(LOG_TAG, "addBlackTid() | thread " + name + "(" + thread.getId() + "/" + threadStatInfo.tid + ") not have stack" +
                            " | costCpu = " + cpuCost);
                }
                continue;
            }
            // Per-thread counts and CPU include idle samples, while only stacks with a non-idle
            // top frame reach the tree.
            HighFreqFuncInfo.SimpleInfo threadInfoItem = threadInfo.get(name);
            if (threadInfoItem == null) {
                threadInfoItem = new HighFreqFuncInfo.SimpleInfo();
                threadInfoItem.name = name;
                threadInfoItem.mapName = FuncNameMapper.map(null, name, name);
                threadInfo.put(name, threadInfoItem);
            }
            threadInfoItem.times++;
            threadInfoItem.cpuTime += cpuCost;
            validCount++;
            boolean blackFrame = isBlackFrame(stacks);
            if (highFreqFuncConfig.debugLog) {
                LogFacade.verbose(LOG_TAG, "index = " + i + (blackFrame ? ", " : " [OK] ") +
                        "costCpu = " + threadInfoItem.cpuTime + "/" + cpuCost + ", " + thread +
                        ", tid = " + thread.getId() + ", frame = " + stacks.length);
            }
            if (!blackFrame) {
                stackList.add(new Pair<>(stacks, cpuCost));
            }
        }
        // When every captured stack is idle, sampleCount stays the same and nothing is merged.
        if (stackList.size() == 0) {
            LogFacade.info(LOG_TAG, "run() | stacks list is zero, validCount = " + validCount);
            return;
        }
        if (stackTree == null) {
            stackTree = buildTree(stackList);
        } else {
            addSamples(stackTree, stackList);
        }
        sampleCount++;
        // In disk mode, with flushDiskTimes 20, every 20 non-empty samples become one JSON file
        // and the counters restart.
        if (highFreqFuncConfig.flushDiskTimes > 0) {
            if (sampleCount >= highFreqFuncConfig.flushDiskTimes) {
                flushTreeRoot(true);
            }
        }
    }

    /**
     * Only index 0, the innermost frame that is currently executing, is checked; an empty stack
     * counts as idle.
     */
    public final boolean isBlackFrame(StackTraceElement[] stacks) {
        if (stacks.length == 0) {
            return true;
        }
        StackTraceElement stackTraceElement = stacks[0];
        String frame = stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName();
        return BLACK_FRAMES.contains(frame);
    }

    /**
     * Packs the tree and counters into a HighFreqFuncInfo, writes it to disk or reports it, then
     * resets the tree and counters so that each file or report covers only the samples since the
     * previous flush. Because runTimes is reset too, the updatePerTimes cycle restarts.
     */
    public final void flushTreeRoot(boolean saveFile) {
        LogFacade.info(LOG_TAG, "flushTreeRoot() | toDisk = " + saveFile +
                ", count = " + sampleCount + ", duration = " + (SystemClock.elapsedRealtime() - startTime));
        if (stackTree == null || threadInfo == null) {
            return;
        }
        HighFreqFuncInfo rootTree = new HighFreqFuncInfo(stackTree);
        rootTree.threadInfo = threadInfo;
        rootTree.delayTime = delayTime;
        rootTree.processCpuTime = processCpuTime;
        rootTree.runTimes = runTimes;
        rootTree.backendTimes = backendTimes;
        rootTree.backendDuration = backendDuration;
        // The disk path builds without a config; the report path passes a null uuid, which
        // reportInfo treats as a report for the current run.
        if (saveFile) {
            rootTree.build(false, null);
            writeToFile(rootTree);
        } else {
            reportInfo(null, rootTree);
        }
        stackTree = null;
        threadInfo.clear();
        sampleCount = 0;
        processCpuTime = 0L;
        runTimes = 0;
        backendDuration = 0L;
        backgroundTime = 0L;
    }

    /**
     * Prefers the external cache and falls back to internal cache when the external directory is
     * absent and cannot be created.
     */
    public final File getCacheDir() {
        File dataDir = new File(application.getExternalCacheDir(), HIGH_FREQ_DIR_NAME);
        if (!dataDir.exists() && !dataDir.mkdirs()) {
            dataDir = new File(application.getCacheDir(), HIGH_FREQ_DIR_NAME);
        }
        return dataDir;
    }

    public final File getUuidDir() {
        return new File(getCacheDir(), uuid);
    }

    /**
     * File names are the tree's md5 joined with the current millis, so successive flushes of the
     * same process produce separate files.
     */
    public final void writeToFile(HighFreqFuncInfo highFreqInfo) {
        String json = gson.toJson(highFreqInfo);
        File dataDir = getUuidDir();
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        File saveFile = new File(dataDir, highFreqInfo.tree.md5 + "_" + System.currentTimeMillis() + ".json");
        LogFacade.debug(LOG_TAG, "writeToFile() | length = " + json.length() + ", file = " + saveFile);
        writeStringToFile(json, saveFile);
    }

    /**
     * Overwrites the target file; failures are only logged, so callers carry on without the file.
     */
    public final void writeStringToFile(String report, File saveFile) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(saveFile)) {
            fileOutputStream.write(report.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogFacade.warn(LOG_TAG, "writeStringToFile() | error by " + e + ", file = " + saveFile);
        }
    }

    /**
     * A null uuid means the tree comes from this process and uses the live config. Otherwise uuid
     * names an earlier run's directory whose config.json is restored, and when that cannot be read
     * the current config is used and the report is flagged with useBakConfig.
     */
    public final void reportInfo(String uuid, HighFreqFuncInfo rootTree) {
        HighFreqFuncReport report;
        boolean singleReport = uuid == null;
        report = new HighFreqFuncReport(uuid);
        if (singleReport) {
            report.config = highFreqFuncConfig;
        } else {
            String json = readFile(new File(getCacheDir(), uuid + File.separator + CONFIG_FILE_NAME));
            if (json != null) {
                report.config = gson.fromJson(json, HighFreqFuncConfig.class);
            } else {
                report.config = highFreqFuncConfig;
                report.addExtra("useBakConfig", true);
            }
        }
        HighFreqFuncConfig config = report.config;
        rootTree.build(true, config);
        // The tree JSON is zipped as a single combine.json entry and Base64-encoded without line
        // breaks; any failure falls back to attaching the plain tree.
        if (config.zipReportData) {
            try {
                String rootOrigin = gson.toJson(rootTree);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                ZipOutputStream zipOutputStream = new ZipOutputStream(outputStream);
                byte[] data = rootOrigin.getBytes(StandardCharsets.UTF_8);
                ZipEntry zipEntry = new ZipEntry(COMBINE_FILE_NAME);
                zipEntry.setSize(data.length);
                zipOutputStream.putNextEntry(zipEntry);
                zipOutputStream.write(data);
                zipOutputStream.finish();
                zipOutputStream.closeEntry();
                zipOutputStream.close();
                String dataStr = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
                report.setZipInfo(dataStr);
                LogFacade.debug(LOG_TAG, "reportHighFreqInfo(zip) | before = " + rootOrigin.length() +
                        ", after = " + dataStr.length());
            } catch (Throwable e) {
                e.printStackTrace();
                report.setInfo(rootTree);
            }
        } else {
            report.setInfo(rootTree);
        }
        fillReport(rootTree, report, singleReport);
        String json = gson.toJson(report);
        // With keepCache the whole report is saved as combine.json in the run directory;
        // analyseStackTree checks for that file and skips directories that have already been
        // reported.
        if (config.keepCache) {
            File reportDir = new File(getCacheDir(), singleReport ? report.getUUID() : uuid);
            if (!reportDir.exists()) {
                reportDir.mkdirs();
            }
            File savedFile = new File(reportDir, COMBINE_FILE_NAME);
            Integer count = rootTree.tree.count;
            LogFacade.debug(LOG_TAG, "reportHighFreqInfo(all) | length = " + json.length() +
                    ", count = " + count + ", file = " + savedFile);
            writeStringToFile(json, savedFile);
        }
        MonitorLogger.INSTANCE.report("battery_monitor_high_freq_func", json, false);
    }

    /**
     * Scene and custom parameters are added only for single reports, since scene describes the
     * current process and not the earlier run behind a merged report.
     */
    public final void fillReport(HighFreqFuncInfo tree, HighFreqFuncReport report, boolean singleReport) {
        report.fillCommon();
        report.mMemoryInfo.mFdCount = MemoryStats.INSTANCE.getFdCount();
        report.mMemoryInfo.mThreadsCount = threadInfoSampler.getLastThreadCount();
        report.targetName = tree.name;
        report.targetCost = tree.cpuTime;
        if (singleReport) {
            Map<String, Object> batteryInfo = new HashMap<>();
            batteryInfo.put("scene", scene);
            Function1 sceneInvoker = batteryMonitorConfig.customParamsInvoker;
            if (sceneInvoker != null) {
                // A null scene is passed to the invoker as "default", while the "scene" key itself
                // keeps null.
                batteryInfo.put("scene_custom_info", sceneInvoker.invoke(scene == null ? "default" : scene));
            }
            report.batteryInfoJson = batteryInfo;
        }
    }

    /**
     * Each subdirectory other than this run's uuid holds an earlier run's tree files; each is
     * merged and reported, and deletion is attempted unless keepCache is set.
     */
    public final void analyseStackTrees() {
        File stackDir = getCacheDir();
        LogFacade.info(LOG_TAG, "analyseStackTree() | " + stackDir);
        File[] files = stackDir.listFiles();
        if (files == null) {
            return;
        }
        for (File uuidDir : files) {
            if (!uuidDir.isFile()) {
                if (!uuidDir.getName().equals(uuid)) {
                    analyseStackTree(uuidDir);
                    if (!highFreqFuncConfig.keepCache) {
                        uuidDir.delete();
                    }
                }
            }
        }
    }

    /**
     * Merges every tree file in one earlier run's directory under a fresh ROOT and reports the
     * result under that directory's name.
     */
    public final void analyseStackTree(File uuidDir) {
        if (highFreqFuncConfig.keepCache) {
            File combineFile = new File(uuidDir, COMBINE_FILE_NAME);
            if (combineFile.exists()) {
                return;
            }
        }
        String name = uuidDir.getName();
        LogFacade.info(LOG_TAG, "analyseStackTree() | " + name);
        File[] files = uuidDir.listFiles();
        if (files == null) {
            return;
        }
        // files.length includes config.json, so with a limit of 5, four tree files plus the config
        // file reach the limit and are reported.
        if (highFreqFuncConfig.minReportSampleCount > 0) {
            if (files.length < highFreqFuncConfig.minReportSampleCount) {
                if (highFreqFuncConfig.debugLog) {
                    LogFacade.verbose(LOG_TAG, "analyseStackTree() | ignore by limit = " + highFreqFuncConfig.minReportSampleCount + ", total = " + files.length);
                }
                // 忽略上报，删除相关文件
                for (File file : files) {
                    boolean suc = false;
                    if (!highFreqFuncConfig.keepCache) {
                        suc = file.delete();
                    }
                    if (highFreqFuncConfig.debugLog) {
                        LogFacade.verbose(LOG_TAG, "analyseStackTree() | " + file.getName() + ", ret = " + suc);
                    }
                }
                return;
            }
        }
        HighFreqFuncInfo treeRoot = new HighFreqFuncInfo(new StackTree(ROOT_FRAME_NAME));
        for (File treeFile : files) {
            // Skips the config file and any nested directory, so only tree JSON files are merged.
            if (!treeFile.isDirectory() && !CONFIG_FILE_NAME.equals(treeFile.getName())) {
                String json = readFile(treeFile);
                HighFreqFuncInfo item = gson.fromJson(json, HighFreqFuncInfo.class);
                treeRoot.merge(item);
                boolean deleted = false;
                if (!highFreqFuncConfig.keepCache) {
                    deleted = treeFile.delete();
                }
                if (highFreqFuncConfig.debugLog) {
                    int count = item.tree == null ? -1 : item.tree.count;
                    LogFacade.verbose(LOG_TAG, "analyseStackTree() | " + treeFile.getName() +
                            ", count = " + treeRoot.tree.count + "/" + count +
                            ", ret = " + deleted);
                }
            }
        }
        reportInfo(name, treeRoot);
        // Removed last, because reportInfo has already read it to rebuild this run's config.
        if (!highFreqFuncConfig.keepCache) {
            new File(uuidDir, CONFIG_FILE_NAME).delete();
        }
    }

    /**
     * Returns the whole file decoded as UTF-8, or null when any exception occurs; reportInfo
     * treats null as a missing config.
     */
    public final String readFile(File savedFile) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(savedFile));
            byte[] buffer = new byte[4096];
            int len = 0;
            while (true) {
                len = in.read(buffer);
                if (len > 0) {
                    out.write(buffer, 0, len);
                } else {
                    break;
                }
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            out.close();
            in.close();
            return text;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Creates a ROOT node at level 0 and feeds it every sample through addSamples.
     */
    public static StackTree buildTree(List<Pair<StackTraceElement[], Long>> sampleInfoList) {
        StackTree rootTree = new StackTree();
        rootTree.stackFrame = ROOT_FRAME_NAME;
        rootTree.level = rootTree.count = 0;
        return addSamples(rootTree, sampleInfoList);
    }

    /**
     * The root's count ends up as the number of samples and its cpuTime as their summed cost;
     * addStack updates only the nodes beneath it.
     */
    public static StackTree addSamples(StackTree rootTree, List<Pair<StackTraceElement[], Long>> sampleInfoList) {
        for (Pair<StackTraceElement[], Long> frameInfo : sampleInfoList) {
            addStack(rootTree, frameInfo.first, frameInfo.second);
            rootTree.cpuTime = (rootTree.cpuTime == null ? 0 : rootTree.cpuTime) + frameInfo.second;
            rootTree.count = (rootTree.count == null ? 0 : rootTree.count) + 1;
        }
        return rootTree;
    }

    /**
     * Walks from the outermost frame inwards: a stack [c, b, a] with index 0 as c builds ROOT > a
     * (level 1) > b (2) > c (3), adding 1 to count and the sample cost to cpuTime on each node.
     * Keys come from StackTraceElement.toString, which includes the source line, so different
     * lines of one method become separate nodes.
     */
    public static StackTree addStack(StackTree rootTree, StackTraceElement[] stackTrace, long frameCpuCost) {
        StackTree subNode;
        int level = 1;
        int nodeSize = 0;
        subNode = rootTree;
        // Walk from the outermost frame towards the innermost one
        for (int i = stackTrace.length - 1; i >= 0; i--) {
            String frame = stackTrace[i].toString();
            StackTree currentNode;
            if (subNode.children.containsKey(frame)) {
                currentNode = subNode.children.get(frame);
            } else {
                currentNode = new StackTree();
                nodeSize++;
                subNode.children.put(frame, currentNode);
            }
            if (currentNode != null) {
                currentNode.stackFrame = frame;
                currentNode.level = level;
                currentNode.count = (currentNode.count == null ? 0 : currentNode.count) + 1;
                currentNode.cpuTime = (currentNode.cpuTime == null ? 0 : currentNode.cpuTime) + frameCpuCost;
                subNode = currentNode;
            }
            level++;
        }
        // nodeSize counts every node this stack created at any depth, so the root's childCount
        // totals all nodes in the tree, not only its direct children.
        rootTree.childCount = (rootTree.childCount == null ? 0 : rootTree.childCount) + nodeSize;
        return rootTree;
    }

}
