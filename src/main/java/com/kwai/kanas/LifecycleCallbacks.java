/*
 * Tracks the activity stack and the app's foreground state to drive page logging. Activity
 * callbacks create or select one PageController per activity hash and make it currentPage. Live
 * controllers sit in activePages, destroyed ones in destroyedPages, and an insertion-ordered copy
 * sits in pageRecordsByHash under pagesLock. Page events reported while eventsReady is false are
 * queued and replayed on create, start or resume. ON_START and ON_STOP rotate the session id after
 * long background gaps, emit hot launches, notify the session trackers and toggle a Wi-Fi stat
 * timer, while tag maps are cached and rebuilt on page changes.
 */
package com.kwai.kanas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.debug.PageInfoView;
import com.kwai.kanas.internal.PageSessionTracker;
import com.kwai.kanas.internal.SessionTracker;
import com.kwai.kanas.interfaces.EntryTagHolder;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.OnAddLaunchEventListener;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.PageTag;
import com.kwai.kanas.page.PageRecord;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import json.g_2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import utils.PackageUtils;
import utils.StringUtils2;

@SuppressLint("RestrictedApi")
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, GenericLifecycleObserver {
    /**
     * Delay before the first Wi-Fi stat tick; later ticks follow config.wifiStatIntervalMs().
     */
    public static final int WIFI_STAT_INITIAL_DELAY_MS = 5000;

    /**
     * Random UUID string, replaced when the app returns after a long enough background gap;
     * volatile so other threads read the latest value.
     */
    public volatile String sessionId;
    /**
     * Weak, so holding it does not keep a finished activity alive; read by the launch listener and
     * by the debug view update.
     */
    public WeakReference<Activity> activityRef;
    public com.kwai.kanas.page.PageController currentPage;
    /**
     * Controllers for activities created after init and not yet destroyed, keyed by
     * Activity.hashCode(); an activity missing here is treated as untracked by isActivityTracked.
     */
    public SparseArray<com.kwai.kanas.page.PageController> activePages = new SparseArray<>();

    /**
     * Controllers of destroyed activities, still consulted by getPageRecord so tags from gone
     * activities can resolve; nothing in this class removes entries from it.
     */
    public LinkedHashMap<Integer, com.kwai.kanas.page.PageController> destroyedPages = new LinkedHashMap<>(20);
    public int currentActivityHash = 0;
    public boolean allowNewSession = true;
    /**
     * elapsedRealtime of the last app stop; -1 means no stop yet, which onAppStart treats as zero
     * background time and onActivityCreated as a hot launch.
     */
    public long stopTimeMs = -1;
    public long startTimeMs = -1;
    public volatile boolean inBackground = false;

    public Handler mainHandler;
    public Disposable wifiStatDisposable = null;
    // 如果为true, 事件便可以直接上报
    public boolean eventsReady = false;
    // eventsReady为false时，所有事件都先加入到该队列中，不上报
    public Queue<Page> pendingPageEvents = new LinkedBlockingQueue<>();

    /**
     * Action type of the outgoing page, captured when another activity becomes current and handed
     * to PageController.onResume.
     */
    public Integer lastActionType = null;

    // 为了访问PageRecord信息，需要保存一份pages拷贝
    public final LinkedHashMap<Integer, com.kwai.kanas.page.PageController> pageRecordsByHash = new LinkedHashMap<>();
    /**
     * Guards only pageRecordsByHash; activePages, destroyedPages and currentPage are read and
     * written without it.
     */
    public final ReadWriteLock pagesLock = new ReentrantReadWriteLock();

    // tagMap辅助缓存
    public List<Map<String, g_2>> tagMapCache = null;

    public PageDependencies pageDependencies;

    /**
     * The first session id is made before any lifecycle event, so getSessionId has a value from
     * construction.
     */
    public LifecycleCallbacks(PageDependencies pageDependencies) {
        generateSessionId();
        this.pageDependencies = pageDependencies;
    }

    /**
     * Looks up the controller for the tag's activity hash, first among live then destroyed
     * activities, and asks it for the record; a null tag or failed lookup is logged and falls back
     * to the current page's record, which may be null.
     */
    public PageRecord getPageRecord(PageTag pageTag) {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value is the
        // result and the body is skipped; most methods below open with this same check.
        Object result = PatchProxy.applyOneRefs(pageTag, this, LifecycleCallbacks.class, "21");
        if (result != PatchProxyResult.class) {
            return (PageRecord) result;
        }

        if (pageTag == null) {
            Azeroth2.INSTANCE.getLogger().w("Kanas", "不建议设置pageTag为null",
                    new IllegalArgumentException());
            return getCurrentPageRecord();
        }

        int hash = pageTag.activityHash();
        com.kwai.kanas.page.PageController pageController = activePages.get(hash);
        if (pageController == null) {
            pageController = destroyedPages.get(pageTag.activityHash());
        }

        PageRecord pageRecord = null;
        if (pageController != null) {
            pageRecord = pageController.findPageRecord(pageTag);
        }
        if (pageRecord != null) {
            return pageRecord;
        }

        Azeroth2.INSTANCE.getLogger().e("Kanas", "找不到pageTag对应的Page， pageTag: "
                        + CommonUtils.GSON.z(pageTag),
                new IllegalArgumentException());
        return getCurrentPageRecord();
    }

    public int getCurrentActivityHash() {
        return currentActivityHash;
    }

    @Nullable
    public PageRecord getCurrentPageRecord() {
        Object result = PatchProxy.apply(null, this, LifecycleCallbacks.class, "20");
        if (result != PatchProxyResult.class) {
            return (PageRecord) result;
        }

        // Null until the first tracked activity has been created.
        return currentPage != null ? currentPage.getCurrentPageRecord() : null;
    }

    // 检测应用的生命周期是否正常，应用是否延迟初始化或由于其他原因导致的某些事件丢失
    // 可以通过KanasConfig#allowDelayInitButLostSomeEvent()配置是否允许延迟初始化
    public final boolean isActivityTracked(Activity activity) {
        Object result = PatchProxy.applyOneRefs(activity, this, LifecycleCallbacks.class, "1");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // True only after init and only for an activity that got a controller in
        // onActivityCreated, so an activity created before init stays untracked for its whole
        // life.
        boolean success = Kanas.get().checkInited()
                && activePages != null && activePages.get(activity.hashCode()) != null;
        // Missing tracking is reported as an exception only when the config forbids delayed init;
        // either way the caller skips its callback.
        if (!success && !Kanas.get().getConfig().allowDelayInitButLostSomeEvent()) {
            // 生命周期不完整了

            StringBuilder builder = new StringBuilder();
            builder.append("生命周期不完整，或者不允许延迟初始化！！");
            builder.append(", init: ").append(Kanas.get().checkInited());
            builder.append(", allowDelayInitButLostSomeEvent: ").append(Kanas.get()
                    .getConfig().allowDelayInitButLostSomeEvent());
            if (activePages != null) {
                builder.append(", contains activity: ").append(activePages.get(activity.hashCode()) != null);
            }
            Azeroth2.INSTANCE.reportException(new IllegalStateException(builder.toString()));
        }
        return success;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public final void generateSessionId() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "9")) {
            return;
        }

        // Each call gives a new random UUID string.
        sessionId = UUID.randomUUID().toString();
    }

    public void setAllowNewSession(boolean allowNewSession) {
        this.allowNewSession = allowNewSession;
    }

    /**
     * Runs on lifecycle ON_START and measures how long the app was in the background.
     */
    public final void onAppStart() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "2")) {
            return;
        }

        startTimeMs = SystemClock.elapsedRealtime();
        inBackground = true;
        Kanas.get().getAppStateTracker().setInBackground(false);

        // Zero on the first start because stopTimeMs is still -1. Example: stopped at 10,000 ms
        // and started at 70,000 ms gives 60,000 ms.
        long bkgTimeMs = stopTimeMs < 0 ? 0 : startTimeMs - stopTimeMs;
        // 成为前台应用时刷新会话id
        boolean isForceNewSession = allowNewSession && bkgTimeMs > Kanas.get().getConfig().newSessionBkgIntervalMs();
        // With the example above and a configured newSessionBkgIntervalMs of 30,000, 60,000
        // exceeds it, so a new id is made and startTimeMs is read again before being passed to the
        // trackers.
        if (isForceNewSession) {
            generateSessionId();
            startTimeMs = SystemClock.elapsedRealtime();
        }

        // 记录热启动
        if (Kanas.get().getConfig().autoLaunchEvent()) {
            // A hot launch here needs a gap strictly longer than hotLaunchBkgIntervalMs and the
            // main process; shorter gaps are instead recorded by onActivityCreated when no
            // activity is live.
            if (bkgTimeMs > Kanas.get().getConfig().hotLaunchBkgIntervalMs()) {
                if (PackageUtils.isMainProcess(Azeroth2.INSTANCE.getContext())) {
                    ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
                    launchEvent.cold = false;
                    launchEvent.mode = 2;
                    Kanas.get().addAppLaunchEvent(launchEvent);

                    OnAddLaunchEventListener listener = Kanas.get().getConfig().onAddLaunchEventListener();
                    if (listener != null) {
                        listener.onAddLaunchEvent(launchEvent.cold, activityRef != null ? activityRef.get() : null, null);
                    }
                }
            }
        }

        // 记录会话
        SessionTracker.getInstance().onAppStart(startTimeMs);
        // The flag passed here tells the page session tracker whether the session id was just
        // regenerated.
        PageSessionTracker.getInstance().onAppStart(startTimeMs, isForceNewSession);
        // startWifiStat disposes any earlier timer first, so only one runs.
        startWifiStat();
    }

    /**
     * Runs on lifecycle ON_STOP; the stopTimeMs taken here is what the next onAppStart and
     * onActivityCreated measure the background gap from.
     */
    public final void onAppStop() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "3")) {
            return;
        }

        stopTimeMs = SystemClock.elapsedRealtime();
        // 会话离开应用
        SessionTracker.getInstance().onAppStop(stopTimeMs);
        PageSessionTracker.getInstance().onAppStop(stopTimeMs);

        inBackground = false;
        Kanas.get().getAppStateTracker().setInBackground(true);

        // Periodic Wi-Fi events stop while the app is stopped.
        stopWifiStat();
    }

    /**
     * Sets eventsReady, then replays every queued page event into currentPage in arrival order and
     * refreshes the debug view; currentPage must be set whenever the queue is non-empty.
     */
    public final void flushPendingEvents() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "4")) {
            return;
        }

        eventsReady = true;
        while (pendingPageEvents.size() > 0) {
            currentPage.addPage(pendingPageEvents.remove());
        }
        scheduleInfoViewUpdate();
    }

    public final Handler getMainHandler() {
        Object result = PatchProxy.apply(null, this, LifecycleCallbacks.class, "7");
        if (result != PatchProxyResult.class) {
            return (Handler) result;
        }

        // Created lazily once on the main looper and reused for every later post.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public final void scheduleDebugLayout(final Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "5")) {
            return;
        }

        // Boolean.FALSE.equals treats a null setting as not false, so the debug view is used
        // unless the setting is explicitly false.
        if (Boolean.FALSE.equals(Kanas.get().getConfig().showPageInfoView())) {
            return;
        }
        // Posted so the view is added on the main thread after the current callback returns.
        getMainHandler().post(() -> LifecycleCallbacks.addDebugLayout(activity));
    }

    public final void scheduleInfoViewUpdate() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "6")) {
            return;
        }

        if (Boolean.FALSE.equals(Kanas.get().getConfig().showPageInfoView())) {
            return;
        }
        getMainHandler().post(() -> LifecycleCallbacks.this.updatePageInfoView());
    }

    /**
     * Finds the debug view added by addDebugLayout through its id and refreshes it; does nothing
     * if the activity is gone, finishing, or never got the view.
     */
    private void updatePageInfoView() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            return;
        }
        PageInfoView infoView = decorView.findViewById(R.id.kanas_debug_layout_page_info);
        if (infoView != null) {
            infoView.update();
        }
    }

    /**
     * Adds a new PageInfoView to the decor view, cast to ViewGroup, and brings it to the front;
     * each call adds one more view.
     */
    public static void addDebugLayout(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            return;
        }
        PageInfoView layout = new PageInfoView(activity);
        ((ViewGroup) decorView).addView(layout);
        // The id is what updatePageInfoView searches for.
        layout.setId(R.id.kanas_debug_layout_page_info);
        layout.bringToFront();
    }

    public final void updateActivityRef(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "8")) {
            return;
        }

        Activity oldActivity = activityRef == null ? null : activityRef.get();
        // The reference is replaced only when it is cleared or points to a different activity, so
        // repeated callbacks for one activity keep the same WeakReference.
        if (oldActivity == null || oldActivity != activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    // 移除页面栈中位于该Activity之后的所有页面
    public final void removePagesAfter(int hash) {
        if (PatchProxy.isSupport(LifecycleCallbacks.class)
                && PatchProxy.applyVoidOneRefs(hash, this, LifecycleCallbacks.class, "10")) {
            return;
        }

        // pageRecordsByHash keeps insertion order, so entries after the match are activities put
        // in later. Example: keys A, B, C with hash A removes B and C and keeps A; an absent hash
        // removes nothing.
        pagesLock.writeLock().lock();
        try {
            Iterator<Map.Entry<Integer, com.kwai.kanas.page.PageController>> iterator =
                    pageRecordsByHash.entrySet().iterator();
            while (iterator.hasNext()) {
                // Once the inner loop drains the iterator, the outer hasNext is false, so only the
                // first match counts.
                if (hash == iterator.next().getKey().intValue()) {
                    while (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
            }
        } finally {
            pagesLock.writeLock().unlock();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(activity, savedInstanceState, this, LifecycleCallbacks.class, "13")) {
            return;
        }

        // Before init nothing is recorded, so this activity never enters activePages and its later
        // callbacks treat it as untracked.
        if (!Kanas.get().checkInited()) {
            return;
        }

        updateActivityRef(activity);
        // No live activity means a launch: cold when Kanas holds a cold launch time, otherwise hot
        // if the app never stopped or returned within hotLaunchBkgIntervalMs; a longer gap records
        // nothing here.
        if (activePages.size() == 0) {
            // 记录APP启动
            if (Kanas.get().getConfig().autoLaunchEvent() && PackageUtils.isMainProcess(activity)) {
                boolean toRecordLaunch = false;
                ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
                if (Kanas.get().getColdLaunchTime() > 0) {
                    toRecordLaunch = true;
                    launchEvent.cold = true;
                    launchEvent.mode = 1;
                } else if (stopTimeMs < 0 ||
                        SystemClock.elapsedRealtime() - stopTimeMs <= Kanas.get().getConfig().hotLaunchBkgIntervalMs()) {
                    toRecordLaunch = true;
                    launchEvent.cold = false;
                    launchEvent.mode = 2;
                }
                if (toRecordLaunch) {
                    Kanas.get().addAppLaunchEvent(launchEvent);

                    OnAddLaunchEventListener listener = Kanas.get().getConfig().onAddLaunchEventListener();
                    if (listener != null) {
                        listener.onAddLaunchEvent(launchEvent.cold, activity, savedInstanceState);
                    }
                }
            }
        }

        // flushPendingEvents runs before currentPage is reassigned, so queued events go to the
        // previously current page; with no page at all the queue is dropped.
        if (currentPage != null) {
            flushPendingEvents();
        } else {
            eventsReady = true;
            pendingPageEvents.clear();
        }

        currentActivityHash = activity.hashCode();
        if (activePages.get(currentActivityHash) == null) {
            // 该Activity为新页面
            PageRecord parent = currentPage != null && activePages.get(currentPage.activityHash) != null ? currentPage.getCurrentPageRecord() : null;
            // The callback rebuilds the tag map cache whenever the controller invokes it.
            com.kwai.kanas.page.PageController pageController = new com.kwai.kanas.page.PageController(activity, parent, pageDependencies, () -> {
                LifecycleCallbacks.this.refreshTagMapCache();
            });
            activePages.append(currentActivityHash, pageController);
        } else {
            // 该Activity为原页面，读取PageController信息
            if (currentPage != null) {
                // The hash is already tracked, so its controller is reused and the outgoing page's
                // action type is kept for the next onResume.
                lastActionType = currentPage.getCurrentPageRecord().getActionType();
            }
        }

        currentPage = activePages.get(currentActivityHash);
        pagesLock.writeLock().lock();
        try {
            // Putting an existing key again keeps its original place in the insertion order.
            pageRecordsByHash.put(currentActivityHash, currentPage);
        } finally {
            pagesLock.writeLock().unlock();
        }
        scheduleDebugLayout(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "19")) {
            return;
        }

        if (!isActivityTracked(activity)) {
            return;
        }

        int hash = activity.hashCode();
        // The controller moves to destroyedPages so getPageRecord can still resolve this
        // activity's tags after it is gone.
        destroyedPages.put(hash, activePages.get(hash));
        activePages.remove(hash);
        pagesLock.writeLock().lock();
        try {
            pageRecordsByHash.remove(hash);
        } finally {
            pagesLock.writeLock().unlock();
        }

        // Rebuilt so the destroyed activity's tag maps drop out of the cache.
        refreshTagMapCache();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "16")) {
            return;
        }

        if (!isActivityTracked(activity)) {
            return;
        }

        // The current record's action type is passed only when the activity is finishing;
        // otherwise onPause gets null.
        Integer actionType = activity.isFinishing() ? currentPage.getCurrentPageRecord().getActionType() : null;
        activePages.get(activity.hashCode()).onPause(actionType);
        // Page events reported from now until the next create, start or resume are queued instead
        // of added.
        eventsReady = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "15")) {
            return;
        }

        if (!isActivityTracked(activity)) {
            return;
        }

        updateActivityRef(activity);

        currentActivityHash = activity.hashCode();
        // Coming back to an activity drops every activity put in after it from pageRecordsByHash.
        removePagesAfter(currentActivityHash);
        com.kwai.kanas.page.PageController pageController = activePages.get(currentActivityHash);

        // When another activity becomes current, the outgoing page's action type is saved first
        // and then handed to onResume below.
        if (currentPage != pageController) {
            lastActionType = currentPage.getCurrentPageRecord().getActionType();
            currentPage = pageController;
        }

        // Flushed after the switch, so queued events land in the page being resumed.
        flushPendingEvents();
        activePages.get(activity.hashCode()).onResume(lastActionType);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(activity, savedInstanceState, this, LifecycleCallbacks.class, "18")) {
            return;
        }

        // Only checks tracking; nothing else is recorded for saved state.
        if (!isActivityTracked(activity)) {
            return;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "14")) {
            return;
        }

        if (!isActivityTracked(activity)) {
            return;
        }
        updateActivityRef(activity);

        // Same stack trimming and current-page switch as onActivityResumed, without calling
        // onResume on the controller.
        currentActivityHash = activity.hashCode();
        removePagesAfter(currentActivityHash);
        com.kwai.kanas.page.PageController pageController = activePages.get(currentActivityHash);
        if (currentPage != pageController) {
            lastActionType = currentPage.getCurrentPageRecord().getActionType();
            currentPage = pageController;
        }

        flushPendingEvents();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "17")) {
            return;
        }

        // Only checks tracking; nothing else is recorded on stop.
        if (!isActivityTracked(activity)) {
            return;
        }
    }

    /**
     * Only ON_START and ON_STOP are acted on, and both are ignored until Kanas is initialized.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (PatchProxy.applyVoidTwoRefs(source, event, this, LifecycleCallbacks.class, "23")) {
            return;
        }

        if (!Kanas.get().checkInited()) {
            return;
        }

        switch (event) {
            case ON_START:
                onAppStart();
                break;
            case ON_STOP:
                onAppStop();
                break;
            default:
                break;
        }
    }

    /**
     * Runs only in the main process when the config enables Wi-Fi stats; starts a repeating timer
     * on the io scheduler.
     */
    public void startWifiStat() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "25")) {
            return;
        }

        KanasConfig config = Kanas.get().getConfig();
        if (!config.autoWifiStatEvent()) {
            return;
        }
        if (!PackageUtils.isMainProcess(Azeroth2.INSTANCE.getContext())) {
            return;
        }

        stopWifiStat();
        // First tick after 5,000 ms, then every wifiStatIntervalMs; stream errors go to an empty
        // consumer and are ignored.
        wifiStatDisposable = Observable.interval(WIFI_STAT_INITIAL_DELAY_MS, config.wifiStatIntervalMs(),
                TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(LifecycleCallbacks::onWifiStatTick, Functions.emptyConsumer());
    }

    public void stopWifiStat() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "24")) {
            return;
        }

        // The field keeps the disposed subscription afterwards; the isDisposed check makes
        // repeated stops harmless.
        if (wifiStatDisposable == null) {
            return;
        }
        if (wifiStatDisposable.isDisposed()) {
            return;
        }
        wifiStatDisposable.dispose();
    }

    /**
     * The tick count is unused; each tick adds one Wi-Fi stat event.
     */
    public static void onWifiStatTick(Long tick) {
        Kanas.get().addWifiStatEvent();
    }

    public void flushCurrentPage() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "22")) {
            return;
        }
        // Assumes an activity has already been created so currentPage is set.
        currentPage.flush();
    }

    public List<Map<String, g_2>> getTagMapCache() {
        Object result = PatchProxy.apply(null, this, LifecycleCallbacks.class, "29");
        if (result != PatchProxyResult.class) {
            return (List<Map<String, g_2>>) result;
        }

        // Built on first read; afterwards the same list is returned until refreshTagMapCache
        // replaces it on destroy or a controller callback.
        if (tagMapCache == null) {
            tagMapCache = collectTagMaps();
        }
        return tagMapCache;
    }

    public final void refreshTagMapCache() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "12")) {
            return;
        }

        tagMapCache = collectTagMaps();
    }

    /**
     * Flattens every entry tag holder's tag maps under the read lock, walking activities in
     * pageRecordsByHash insertion order and pages in each controller's getPageRecords order.
     */
    public final List<Map<String, g_2>> collectTagMaps() {
        Object result = PatchProxy.apply(null, this, LifecycleCallbacks.class, "11");
        if (result != PatchProxyResult.class) {
            return (List<Map<String, g_2>>) result;
        }

        // 存放所有Page、Activity的EntryTagHolder的tagMap
        List<Map<String, g_2>> tagMapList = new ArrayList<>();

        pagesLock.readLock().lock();
        try {
            for (Map.Entry<Integer, com.kwai.kanas.page.PageController> activityEntry: pageRecordsByHash.entrySet()) {
                com.kwai.kanas.page.PageController activity = activityEntry.getValue();
                if (activity == null) {
                    continue;
                }
                Map<PageRecord, EntryTagHolder> tagHolderMap = activity.getEntryTagHolders();
                if (tagHolderMap == null || tagHolderMap.isEmpty()) {
                    continue;
                }

                if (activityEntry.getValue() == null) {
                    continue;
                }

                // 仅仅处理在页面栈中的Page，保证tagMapList有序
                for (PageRecord pageRecord: activityEntry.getValue().getPageRecords()) {
                    EntryTagHolder tagHolder = tagHolderMap.get(pageRecord);
                    if (tagHolder == null) {
                        continue;
                    }
                    // Each holder's list is added whole and in its own order, so maps of later
                    // pages follow those of earlier ones.
                    if (tagHolder.tagMapList() != null && !tagHolder.tagMapList().isEmpty()) {
                        tagMapList.addAll(tagHolder.tagMapList());
                    }
                }
            }
        } finally {
            pagesLock.readLock().unlock();
        }

        return tagMapList;
    }

    /**
     * A missing eventId is only logged; the page is still queued or added.
     */
    public void reportPage(Page page) {
        if (PatchProxy.applyVoidOneRefs(page, this, LifecycleCallbacks.class, "26")) {
            return;
        }

        // 检测page.eventId()
        if (page != null && Kanas.get().getConfig().verifyEventIdReport()
                && StringUtils2.isEmpty(page.eventId())) {
            Azeroth2.INSTANCE.getLogger().e("Kanas", "since logsdk 2.8.5, eventId is must be set in" +
                    " PageShowEvent!! pageName: " + page.name(),
                    new IllegalArgumentException());
        }

        if (!eventsReady) {
            // 还没完全初始化，暂不可添加事件到memory
            pendingPageEvents.add(page);
        } else {
            // Every directly added page also refreshes the debug view.
            currentPage.addPage(page);
            scheduleInfoViewUpdate();
        }
    }

    /**
     * Binds a holder to the record its tag resolves to, but only if the tag's activity is still in
     * pageRecordsByHash.
     */
    public void attachEntryTagHolder(EntryTagHolder holder) {
        if (PatchProxy.applyVoidOneRefs(holder, this, LifecycleCallbacks.class, "27")) {
            return;
        }

        int hash = holder.pageTag().activityHash();
        com.kwai.kanas.page.PageController activity;
        pagesLock.readLock().lock();
        try {
            activity = pageRecordsByHash.get(hash);
        } finally {
            pagesLock.readLock().unlock();
        }

        if (activity == null) {
            return;
        }
        // getPageRecord falls back to the current page's record when the tag is not found, so the
        // holder may be stored under that record instead.
        PageRecord pageRecord = getPageRecord(holder.pageTag());
        if (pageRecord == null) {
            return;
        }

        activity.putEntryTagHolder(holder, pageRecord);
    }

    /**
     * Returns null when the tag's activity is not in pageRecordsByHash or no record resolves; the
     * same current-page fallback of getPageRecord applies here.
     */
    public EntryTagHolder getEntryTagHolder(PageTag pageTag) {
        Object patchResult = PatchProxy.applyOneRefs(pageTag, this, LifecycleCallbacks.class, "28");
        if (patchResult != PatchProxyResult.class) {
            return (EntryTagHolder) patchResult;
        }

        int hash = pageTag.activityHash();
        com.kwai.kanas.page.PageController activity;
        pagesLock.readLock().lock();
        try {
            activity = pageRecordsByHash.get(hash);
        } finally {
            pagesLock.readLock().unlock();
        }

        EntryTagHolder result = null;

        if (activity != null) {
            PageRecord pageRecord = getPageRecord(pageTag);
            if (pageRecord != null) {
                result = activity.getEntryTagHolder(pageRecord);
            }
        }

        return result;
    }
}
