/*
 * Bridges lifecycle callbacks into an RxJava stream of event names. subscribe stores the emitter,
 * and each lifecycle method goes through LifecycleEventDispatcher back into onNext, which forwards
 * the name. Until subscribe runs, the emitter is null and events, completion and errors are
 * dropped without notice.
 */
package ui.selectable;

import com.kwai.robust.PatchProxy;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;

public class LifecycleEventEmitter implements CanvasTouchEvent.Listener {
    /**
     * Only the most recent emitter is kept; a second subscribe replaces the first, which then gets
     * no further events.
     */
    public ObservableEmitter<String> mEmitter;

    @Override
    public void onNext(String str) {
        // When PatchProxy reports that it handled the call, the emitter is skipped.
        if (PatchProxy.applyVoidOneRefs(str, this, LifecycleEventEmitter.class, "1")) {
            return;
        }
        // Copying the field into a local means the null check and the call see the same emitter,
        // even if subscribe swaps it in between.
        Emitter<String> emitter = mEmitter;
        if (emitter != null) {
            emitter.onNext(str);
        }
    }

    @Override
    public void onComplete() {
        if (PatchProxy.applyVoid(null, this, LifecycleEventEmitter.class, "3")) {
            return;
        }
        Emitter<String> emitter = mEmitter;
        if (emitter != null) {
            emitter.onComplete();
        }
    }

    @Override
    public void onError(Throwable th) {
        if (PatchProxy.applyVoidOneRefs(th, this, LifecycleEventEmitter.class, "2")) {
            return;
        }
        Emitter<String> emitter = mEmitter;
        if (emitter != null) {
            emitter.onError(th);
        }
    }

    @Override
    public void subscribe(ObservableEmitter<String> observableEmitter) {
        mEmitter = observableEmitter;
    }

    @Override
    public void onCreate() {
        LifecycleEventDispatcher.sendCreate(this);
    }

    @Override
    public void onDestroy() {
        LifecycleEventDispatcher.sendDestroy(this);
    }

    @Override
    public void onPause() {
        LifecycleEventDispatcher.sendPause(this);
    }

    @Override
    public void onResume() {
        LifecycleEventDispatcher.sendResume(this);
    }

    @Override
    public void onStart() {
        LifecycleEventDispatcher.sendStart(this);
    }

    @Override
    public void onStop() {
        LifecycleEventDispatcher.sendStop(this);
    }
}
