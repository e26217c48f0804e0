/*
 * Singleton that checks whether the split resources in resourceKeys are present, tells the caller
 * and reports the outcome to KanasReporter. resourceCheckAndLoad either invokes successCallback at
 * once when SplitResourceManager says the keys are loaded, or starts preload and load with the
 * shared ResourceListener, whose results later run reportSuccess or reportFailure. All state is
 * static and shared: the two callbacks, paused, which blocks new checks, and destroyed, which
 * silences listener results. Call setCallbacks before resourceCheckAndLoad, since the callbacks
 * are read when the result is handled.
 */
package app.resource3;

import app.analytics.KanasReporter;
import app.util6.AppContextHolder;
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager;

import kotlin.Unit;

import com.kwai.plugin.dva.work.Task;
import com.kwai.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import xy.NetworkUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.kwai.sun.hisense.util.AppGlobals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResourceChecker {

    /**
     * The report maps write the literal "ktv_face_magic" themselves, so changing this constant
     * alone does not change the reported scene.
     */
    @NotNull
    public static final String SCENE_NAME = "ktv_face_magic";
    @NotNull
    public static final ResourceChecker INSTANCE;
    @Nullable
    public static Function0<Unit> successCallback;
    @Nullable
    public static Function1<? super String, Unit> failCallback;
    @NotNull
    public static final List<String> resourceKeys;
    /**
     * Set by destroy and cleared only when resourceCheckAndLoad starts a load; while true,
     * reportSuccess and reportFailure skip callbacks, reporting and the follow-up preload.
     */
    public static boolean destroyed;
    /**
     * While true, resourceCheckAndLoad returns at once; setPaused sets it, and setCallbacks and
     * destroy clear it.
     */
    public static boolean paused;
    @NotNull
    public static final ResourceListener listener;

    /**
     * Issues one more preload before dropping the callbacks, then marks the checker destroyed so
     * results already posted are ignored when they run; paused is reset so the next check is not
     * blocked.
     */
    public final void destroy() {
        // When PatchProxy.applyVoid returns true it has handled the call and the body is skipped;
        // several methods here open with the same guard under different index strings.
        if (PatchProxy.applyVoid(null, this, ResourceChecker.class, "4")) {
            return;
        }
        preloadResource();
        successCallback = null;
        failCallback = null;
        destroyed = true;
        paused = false;
    }

    @NotNull
    public final List<String> getResourceKeys() {
        return resourceKeys;
    }

    public final void setPaused(boolean z) {
        paused = z;
    }

    /**
     * Replaces both callbacks, null allowed, and unpauses; the previous pair is never invoked.
     */
    public final void setCallbacks(@Nullable Function0<Unit> function0, @Nullable Function1<? super String, Unit> function1) {
        successCallback = function0;
        failCallback = function1;
        paused = false;
    }

    /**
     * Any result that preload delivers to the shared listener goes through the same reportSuccess
     * or reportFailure path as a load result.
     */
    public final void preloadResource() {
        if (PatchProxy.applyVoid(null, this, ResourceChecker.class, "3")) {
            return;
        }
        SplitResourceManager.Companion.getInstance().preload(resourceKeys, listener);
    }

    public final void reportResult(HashMap<String, String> hashMap) {
        if (PatchProxy.applyVoidOneRefs(hashMap, this, ResourceChecker.class, "2")) {
            return;
        }
        // Every report uses the event name SPLIT_RESOURCE_CHECK_RESULT; the maps differ only in
        // their entries.
        KanasReporter.reportCustomStatWithMap("SPLIT_RESOURCE_CHECK_RESULT", hashMap, true);
    }

    static {
        List<String> s;
        ResourceChecker resourceChecker = new ResourceChecker();
        INSTANCE = resourceChecker;
        // The key list holds a single entry, so resourceType in every report reads "[edit_res]".
        s = CollectionsKt.listOf("edit_res");
        resourceKeys = s;
        listener = new ResourceListener();
    }

    public final void resourceCheckAndLoad() {
        // Paused is checked after the patch guard; a paused checker neither calls back nor
        // reports.
        if (PatchProxy.applyVoid(null, this, ResourceChecker.class, "1") || paused) {
            return;
        }
        SplitResourceManager.Companion companion = SplitResourceManager.Companion;
        // Already-loaded path: success is called synchronously on the caller's thread, and the
        // report carries isSuccess "0" with isCache "0".
        if (companion.getInstance().isLoaded2(resourceKeys)) {
            new StringBuilder().append("scene\uff1aktv_face_magic   ").append(resourceKeys).append(" resource loaded");
            Function0<Unit> function0 = successCallback;
            if (function0 != null) {
                function0.invoke();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "ktv_face_magic");
            map.put("resourceType", resourceKeys.toString());
            map.put("isSuccess", "0");
            map.put("isCache", "0");
            reportResult(map);
        } else {
            new StringBuilder().append("scene\uff1aktv_face_magic   ").append(resourceKeys).append(" start  load------");
            // Preload runs before load, both with the shared listener; destroyed is cleared
            // afterwards so results for this load are delivered even after an earlier destroy.
            preloadResource();
            companion.getInstance().load(resourceKeys, listener);
            destroyed = false;
        }
    }

    @Nullable
    public static Function1 getFailCallback() {
        return failCallback;
    }

    @Nullable
    public static Function0 getSuccessCallback() {
        return successCallback;
    }

    public static boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Static route to reportResult on the given instance.
     */
    public static void dispatchReport(ResourceChecker resourceChecker, HashMap map) {
        resourceChecker.reportResult(map);
    }

    /**
     * Bit 2 of the mask drops the fail callback: mask 2 gives setCallbacks(function0, null), mask
     * 0 passes function1. function0 is always passed and obj is ignored.
     */
    public static void setCallbacks$default(ResourceChecker resourceChecker, Function0 function0, Function1 function1, int i, Object obj) {
        resourceChecker.setCallbacks(function0, (i & 2) != 0 ? null : function1);
    }

    /**
     * Results are posted to the main-thread handler (AppGlobals). Callbacks and reports therefore run
     * there, not on the thread that delivered the result.
     */
    public static final class ResourceListener implements Task.TaskListener<List<String>> {

        /**
         * The delivered list is not read; only reportSuccess, once posted, acts on the outcome.
         */
        public void onSucceed(List<String> list) {
            if (PatchProxy.applyVoidOneRefs(list, this, ResourceListener.class, "1")) {
                return;
            }
            new StringBuilder().append("scene\uff1aktv_face_magic   ").append(ResourceChecker.INSTANCE.getResourceKeys()).append(" onSucceed   ").append(Thread.currentThread().getName());
            AppGlobals.getHandler().post(() -> reportSuccess());
        }

        /**
         * The exception is captured by the posted lambda so reportFailure can put its message in
         * the report.
         */
        @Override
        public void onFailed(Exception e) {
            if (PatchProxy.applyVoidOneRefs(e, this, ResourceListener.class, "2")) {
                return;
            }
            new StringBuilder().append("scene\uff1aktv_face_magic   ").append(ResourceChecker.INSTANCE.getResourceKeys()).append(" onFailed  ").append(e != null ? e.getMessage() : null).append("   ").append(Thread.currentThread().getName());
            AppGlobals.getHandler().post(() -> reportFailure(e));
        }

        /**
         * Unless destroyed, calls the fail callback with a fixed message, reports isSuccess "1"
         * with fail_reason and net_state, then preloads again. fail_reason goes through
         * String.valueOf, so a null exception or message is sent as "null".
         */
        public static void reportFailure(Exception e) {
            if (PatchProxy.applyVoidOneRefsWithListener(e, null, ResourceListener.class, "4")) {
                return;
            }
            if (!ResourceChecker.isDestroyed()) {
                Function1 failCallback = ResourceChecker.getFailCallback();
                if (failCallback != null) {
                    failCallback.invoke("\u8d44\u6e90\u52a0\u8f7d\u5931\u8d25");
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("scene", "ktv_face_magic");
                map.put("resourceType", INSTANCE.getResourceKeys().toString());
                map.put("isSuccess", "1");
                String str = null;
                if(e != null) {
                    str = e.getMessage();
                }
                map.put("fail_reason", String.valueOf(str));
                // net_state is "0" when a network is available and "1" when not.
                map.put("net_state", NetworkUtil.isNetworkAvailable(AppContextHolder.getContext()) ? "0" : "1");
                INSTANCE.reportResult(map);
                INSTANCE.preloadResource();
            }
            // Reached on both the destroyed and the non-destroyed path, but not after the early
            // patch return.
            PatchProxy.onMethodExit(ResourceListener.class, "4");
        }

        /**
         * Differs from the already-loaded path in resourceCheckAndLoad by sending isCache "1", and
         * it preloads again after reporting.
         */
        public static void reportSuccess() {
            if (PatchProxy.applyVoidWithListener(null, null, ResourceListener.class, "3")) {
                return;
            }
            if (!ResourceChecker.isDestroyed()) {
                Function0 successCallback = ResourceChecker.getSuccessCallback();
                if (successCallback != null) {
                    successCallback.invoke();
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("scene", "ktv_face_magic");
                map.put("resourceType", INSTANCE.getResourceKeys().toString());
                map.put("isSuccess", "0");
                map.put("isCache", "1");
                INSTANCE.reportResult(map);
                INSTANCE.preloadResource();
            }
            PatchProxy.onMethodExit(ResourceListener.class, "3");
        }

        /**
         * Progress updates are ignored.
         */
        @Override
        public void onProgress(float f) {
        }

        @Override
        public void onStart() {
            Task.TaskListener.super.onStart();
        }
    }
}
