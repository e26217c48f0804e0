/*
 * LiveData that runs a Callable and posts its result, recomputing when e reports a change to the
 * given tables while observers are active. Runnable i computes on the executor chosen by b().
 * Runnable j, scheduled from the main thread by e's callback, starts i again. Flag f marks that a
 * fresh computation is needed, g that one is running and h that e has been registered.
 */
package androidx.room;

import a0.c_2;

import android.annotation.SuppressLint;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import p3.s_2;

public class e0_2<T> extends LiveData<T> {
    public final RoomDatabase a;
    public final Callable<T> c;
    public final s_2 d;
    public final boolean b;
    public final w_2.c_2 e;
    public final AtomicBoolean f = new AtomicBoolean(true);
    public final AtomicBoolean g = new AtomicBoolean(false);
    public final AtomicBoolean h = new AtomicBoolean(false);
    public final Runnable i = new Runnable() {
        @Override // java.lang.Runnable
        @WorkerThread
        public void run() {
            T value;
            boolean computed;
            // The table observer e is handed to a.m().b only on the first run, guarded by h.
            if (e0_2.this.h.compareAndSet(false, true)) {
                e0_2.this.a.m().b(e0_2.this.e);
            }
            do {
                if (e0_2.this.g.compareAndSet(false, true)) {
                    try {
                        value = null;
                        computed = false;
                        // Recomputes until f stays false, so an invalidation during call()
                        // triggers another computation before anything is posted, and only the
                        // last value is posted.
                        while (e0_2.this.f.compareAndSet(true, false)) {
                            try {
                                value = e0_2.this.c.call();
                                computed = true;
                            } catch (Exception e10) {
                                throw new RuntimeException("Exception while computing database live data.", e10);
                            }
                        }
                        if (computed) {
                            e0_2.this.postValue(value);
                        }
                    } finally {
                        // Releasing g in finally lets a later run compute even after call() threw.
                        e0_2.this.g.set(false);
                    }
                } else {
                    computed = false;
                }
                // When this run computed, the loop repeats while f is true, picking up an
                // invalidation that arrived while g was held and whose own run returned at once.
                if (!computed) {
                    return;
                }
            } while (e0_2.this.f.get());
        }
    };
    public final Runnable j = new Runnable() {
        @Override // java.lang.Runnable
        @MainThread
        public void run() {
            boolean hasActiveObservers = e0_2.this.hasActiveObservers();
            // Starts a run only when f flips from false to true and something is observing; with
            // no active observers f stays true, so the run started by onActive computes.
            if (e0_2.this.f.compareAndSet(false, true) && hasActiveObservers) {
                e0_2.this.b().execute(e0_2.this.i);
            }
        }
    };

    @SuppressLint({"RestrictedApi"})
    public e0_2(RoomDatabase roomDatabase, s_2 invalidationtracker, boolean inTransaction, Callable<T> callable, String[] tables) {
        this.a = roomDatabase;
        this.b = inTransaction;
        this.c = callable;
        this.d = invalidationtracker;
        this.e = new w_2.c_2(tables) {
            @Override // androidx.room.w_2.c_2
            public void b(@NonNull Set<String> set) {
                c_2.h().b(e0_2.this.j);
            }
        };
    }

    /**
     * A true inTransaction flag selects a.r(), otherwise a.o().
     */
    public Executor b() {
        return this.b ? this.a.r() : this.a.o();
    }

    @Override // androidx.lifecycle.LiveData
    public void onActive() {
        super.onActive();
        this.d.b(this);
        b().execute(this.i);
    }

    @Override // androidx.lifecycle.LiveData
    public void onInactive() {
        super.onInactive();
        this.d.c(this);
    }
}
