/*
 * Counts sub-task outcomes reported through the Promise interface and settles one outer Promise
 * once their number reaches total. Every reject overload funnels into reject(String, Throwable)
 * and drops messages and userInfo. That method and resolve update the counters under the object's
 * lock. Each override except resolveNew first calls PatchProxy, and when that call returns true it
 * returns at once and counts nothing.
 */
package image.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.kwai.robust.PatchProxy;

import eb.NsrViewConfigProvider;

import org.jetbrains.annotations.NotNull;

public class PrefetchPromise implements Promise {
    /*
     * 汇总Image Prefetch各子任务的回调，全部子任务结束后才通知外层的Promise。
     */
    public Promise promise;
    /**
     * Both counters change only inside synchronized blocks in this class, and their sum decides
     * when the outer promise settles.
     */
    public int resolvedCount = 0;
    public int rejectedCount = 0;
    public int total;

    public PrefetchPromise(int total, Promise promise) {
        this.total = total;
        this.promise = promise;
    }

    /**
     * Runs with the lock held, once the counts sum to total. A single rejection fails the whole
     * batch: total 3 with two resolves and one reject ends in reject. The outer promise then gets
     * a fixed message, not any sub-task detail.
     */
    public final void notifyResult(){
        if(PatchProxy.applyVoid(null, this, PrefetchPromise.class, "1")) return;

        if(rejectedCount == 0){
            promise.resolve("true");
        } else {
            promise.reject("image prefetch failed, please check the image uri");
        }
    }
    @Override
    public void resolve(@Nullable @org.jetbrains.annotations.Nullable Object value) {
        if(PatchProxy.applyVoidOneRefs(value, this, PrefetchPromise.class, "2")) return;

        synchronized (this){
            resolvedCount += 1;
            // Equality rather than >= settles the outer promise once, because callbacks beyond
            // total push the sum past it and do nothing. With total 0 the sum never matches, so
            // the outer promise is never settled.
            if(resolvedCount + rejectedCount == total) notifyResult();
        }
    }

    @Override
    public void reject(String code, String message) {
        if(PatchProxy.applyVoidTwoRefs(code, message, this, PrefetchPromise.class, "3")) return;

        reject(code, (Throwable) null);
    }

    @Override
    public void reject(String code, Throwable e) {
        if(PatchProxy.applyVoidTwoRefs(code, e, this, PrefetchPromise.class, "4")) return;

        synchronized (this){
            rejectedCount += 1;
            if(resolvedCount + rejectedCount == total) notifyResult();
        }

    }

    @Override
    public void reject(String code, String message, Throwable e) {
        if(PatchProxy.applyVoidThreeRefs(code, message, e, this, PrefetchPromise.class, "5")) return;

        reject(code, e);
    }

    @Override
    public void reject(Throwable reason) {
        if(PatchProxy.applyVoidOneRefs(reason, this, PrefetchPromise.class, "6")) return;

        reject((String) null, reason);
    }

    @Override
    public void reject(Throwable reason, WritableMap userInfo) {
        if(PatchProxy.applyVoidTwoRefs(reason, userInfo, this, PrefetchPromise.class, "7")) return;

        reject((String) null, reason);
    }

    @Override
    public void reject(String code, @NonNull @NotNull WritableMap userInfo) {
        if(PatchProxy.applyVoidTwoRefs(code, userInfo, this, PrefetchPromise.class, "8")) return;

        reject(code, (Throwable) null);
    }

    @Override
    public void reject(String code, Throwable throwable, WritableMap userInfo) {
        if(PatchProxy.applyVoidThreeRefs(code, throwable, userInfo, this, PrefetchPromise.class, "9")) return;

        reject(code, throwable);
    }

    @Override
    public void reject(String code, String message, @NonNull @NotNull WritableMap userInfo) {
        if(PatchProxy.applyVoidThreeRefs(code, message, userInfo, this, PrefetchPromise.class, "10")) return;

        reject(code, (Throwable) null);
    }

    @Override
    public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        if(PatchProxy.applyVoidFourRefs(code, message, throwable, userInfo, this, PrefetchPromise.class, "11")) return;

        reject(code, throwable);
    }

    @Override
    public void reject(String code) {
        if(PatchProxy.applyVoidOneRefs(code, this, PrefetchPromise.class, "12")) return;

        reject(code, (Throwable) null);
    }

    @Override
    public void resolveNew(String code, Boolean success, String message, Boolean extra) {
        // Passes this object on to NsrViewConfigProvider and does not change the counters here.
        NsrViewConfigProvider.resolveNew(this, code, success, message, extra);
    }
}
