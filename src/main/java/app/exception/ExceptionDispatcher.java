/*
 * Shared registry that fans React Native exception reports out to every registered
 * KrnExceptionListener. The shared instance lives in a nested holder class and is created when
 * getInstance first touches that class.
 */
package app.exception;

import com.facebook.react.bridge.ReactApplicationContext;
import com.krn.react.exception.KrnExceptionListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ExceptionDispatcher {
    /**
     * In this copy-on-write set duplicates are rejected, and dispatch iterates over a snapshot, so
     * a listener added during a dispatch misses that round.
     */
    public final Set<KrnExceptionListener> listeners = new CopyOnWriteArraySet<>();

    public static final class DispatcherHolder {
        public static final ExceptionDispatcher instance = new ExceptionDispatcher();

        public static ExceptionDispatcher getInstance() {
            return instance;
        }
    }

    public ExceptionDispatcher() {
    }

    public static ExceptionDispatcher getInstance() {
        return DispatcherHolder.getInstance();
    }

    public boolean addListener(KrnExceptionListener listener) {
        if (listener != null) {
            return this.listeners.add(listener);
        }
        return false;
    }

    public void dispatchException(ReactApplicationContext reactContext, boolean isCatchException, String exceptionTitle, String error) {
        if (this.listeners.size() <= 0) {
            return;
        }
        // Listeners run in insertion order; an exception thrown by one stops the rest.
        for (KrnExceptionListener listener : this.listeners) {
            listener.dispatchException(reactContext, isCatchException, exceptionTitle, error);
        }
    }
}
