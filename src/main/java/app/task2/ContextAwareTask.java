/*
 * Runnable that holds its context weakly and runs the subclass's onExecute only while that context
 * is still usable: still referenced and, for an Activity, not finishing. isContextAlive applies
 * the same test for callers outside run.
 */
package app.task2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.MainThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public abstract class ContextAwareTask<T extends Context> implements Runnable {
    /**
     * Weak, so a queued task does not keep the context from being collected.
     */
    public final WeakReference<T> contextRef;

    public ContextAwareTask(T context) {
        this.contextRef = new WeakReference<>(context);
    }

    public boolean isContextAlive() {
        Object apply = PatchProxy.apply(null, this, ContextAwareTask.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        T t = contextRef.get();
        if (t != null) {
            // A context that is not an Activity counts as alive for as long as the reference still
            // resolves.
            return !(t instanceof Activity) || !((Activity) t).isFinishing();
        }
        return false;
    }

    @Override // java.lang.Runnable
    @MainThread
    public void run() {
        if (PatchProxy.applyVoid(null, this, ContextAwareTask.class, "1")) {
            return;
        }
        T t = contextRef.get();
        if (t != null && (!(t instanceof Activity) || !((Activity) t).isFinishing())) {
            try {
                onExecute();
            } catch (Exception e) {
                // Exceptions from onExecute are printed and swallowed rather than thrown from run;
                // Errors still propagate.
                e.printStackTrace();
            }
        }
    }

    @MainThread
    public abstract void onExecute();
}
