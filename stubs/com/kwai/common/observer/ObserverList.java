// Stand-in for the maker's observer list (com.kwai.common.observer), which no registry serves:
// a list of observers that may be added to or removed from while it is being notified.
package com.kwai.common.observer;

import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverList<T> extends CopyOnWriteArrayList<T> {

    public interface ObserverCallback {
        void onNotify(Object observer);
    }

    public boolean addObserver(T observer) {
        return addIfAbsent(observer);
    }

    public boolean removeObserver(T observer) {
        return remove(observer);
    }

    /** Calls the callback once for each observer, in the order they were added. */
    public void notifyObservers(ObserverCallback callback) {
        for (T observer : this) {
            callback.onNotify(observer);
        }
    }
}
