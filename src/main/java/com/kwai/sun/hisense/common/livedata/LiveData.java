/*
 * Holds a versioned value and pushes each new value to observers bound to a LifecycleOwner, on the
 * main thread. setValue bumps version, stores data and calls dispatch, which passes wrappers to
 * considerNotify; that method delivers only when a wrapper's lastVersion is behind.
 * LifecycleBoundObserver re-dispatches to itself on each lifecycle event and removes itself once
 * the owner is destroyed. PostValueTask moves pendingData, guarded by mDataLock, into setValue.
 */
package com.kwai.sun.hisense.common.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import util.HandlerUtil;

public abstract class LiveData<T> {
    /**
     * Sentinel for "no value", compared by identity, so it cannot clash with any real value,
     * including null.
     */
    public static final Object NOT_SET_VALUE = new Object();
    public final Object mDataLock = new Object();
    public ObserverMap<Observer<? super T>, ObserverWrapper> observers = new ObserverMap<>();
    public volatile Object pendingData = NOT_SET_VALUE;
    public volatile Object data;
    /**
     * Starts at -1, like each wrapper's lastVersion, so no observer is notified before the first
     * setValue.
     */
    public int version;

    /**
     * dispatchingValue marks a dispatch in progress; dispatchInvalidated asks the running dispatch
     * to start over because the value changed meanwhile.
     */
    public boolean dispatchingValue;
    public boolean dispatchInvalidated;

    public LiveData() {
        new PostValueTask();
        data = NOT_SET_VALUE;
        version = -1;
    }

    public static void assertMainThread(String methodName) {
        if (!HandlerUtil.isMainThread()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background"
                    + " thread");
        }
    }

    public final void considerNotify(ObserverWrapper observer) {
        // Example: after two setValue calls version is 1; a wrapper at lastVersion 0 gets the
        // value, moves to 1, and a repeat dispatch skips it.
        if (observer.lastVersion >= version) {
            return;
        }
        observer.lastVersion = version;
        observer.observer.onChanged((T) data);
    }

    public void dispatch(@Nullable ObserverWrapper wrapper) {
        // Re-entry, such as setValue from inside onChanged, only flags the running loop, which
        // restarts so every observer ends on the newest value.
        if (dispatchingValue) {
            dispatchInvalidated = true;
            return;
        }
        dispatchingValue = true;
        do {
            dispatchInvalidated = false;
            if (wrapper != null) {
                considerNotify(wrapper);
                wrapper = null;
            } else {
                ObserverMap.ObserverIterator iterator = observers.iteratorWithAdditions();
                while (iterator.hasNext()) {
                    considerNotify((ObserverWrapper) iterator.next().getValue());
                    if (dispatchInvalidated) {
                        break;
                    }
                }
            }
        } while (dispatchInvalidated);
        dispatchingValue = false;
    }


    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        assertMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        // putIfAbsent returns the wrapper already stored for this observer, or null when the new
        // one was added.
        ObserverWrapper existing = observers.putIfAbsent(observer, wrapper);
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer"
                    + " with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        // Lifecycle events then reach onStateChanged, which delivers the current value once one
        // has been set.
        owner.getLifecycle().addObserver(wrapper);
    }

    @MainThread
    public void removeObserver2(@NonNull final Observer<? super T> observer) {
        assertMainThread("removeObserver");
        ObserverWrapper removed = observers.remove(observer);
        if (removed == null) {
            return;
        }
        // Unhooks the wrapper from its owner's Lifecycle so it stops receiving events.
        removed.onDetach();
    }

    public class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
        @NonNull
        public final LifecycleOwner lifecycleOwner;

        public LifecycleBoundObserver(
                @NonNull LifecycleOwner owner,
                Observer<? super T> observer
        ) {
            super(observer);
            lifecycleOwner = owner;
        }

        @Override
        public void onDetach() {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }

        @Override
        public boolean isAttachedTo(LifecycleOwner owner) {
            return lifecycleOwner == owner;
        }

        @Override
        public void onStateChanged(
                @NonNull LifecycleOwner source,
                @NonNull Lifecycle.Event event
        ) {
            // Checks the owner's state rather than the event; a destroyed owner drops this
            // observer from both the map and the Lifecycle.
            if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver2(observer);
                return;
            }
            activate();
        }
    }

    public abstract class ObserverWrapper {
        public final Observer<? super T> observer;
        public int lastVersion = -1;

        public ObserverWrapper(Observer<? super T> observer) {
            this.observer = observer;
        }

        public void onDetach() {
        }

        public boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        public void activate() {
            dispatch(this);
        }
    }

    public class PostValueTask implements Runnable {
        @Override
        public void run() {
            Object newValue;
            synchronized (mDataLock) {
                newValue = pendingData;
                // Resetting under the lock lets the next pending value be stored afresh; setValue
                // runs outside the lock and must be on the main thread.
                pendingData = NOT_SET_VALUE;
            }
            //noinspection unchecked
            setValue((T) newValue);
        }
    }

    @MainThread
    public void setValue(T value) {
        assertMainThread("setValue");
        version++;
        data = value;
        dispatch(null);
    }
}
