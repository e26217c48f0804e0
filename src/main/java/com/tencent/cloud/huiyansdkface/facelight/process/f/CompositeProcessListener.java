/*
 * Fans out each process callback to every listener in a list, so one object can stand in wherever
 * a single ProcessListener is accepted. Listeners run in the order they were added. An exception
 * from one listener stops the loop, so later listeners miss that event.
 */
package com.tencent.cloud.huiyansdkface.facelight.process.f;

import java.util.ArrayList;
import java.util.List;

// Forwards every process callback to all registered listeners.
public class CompositeProcessListener implements ProcessListener {

    /**
     * The list is public and mutable, and addListener skips only nulls. A listener added twice
     * gets every callback twice.
     */
    public List<ProcessListener> listeners = new ArrayList<>();

    /**
     * Null is silently ignored, which keeps the loops below free of null entries as long as
     * callers add only through this method.
     */
    public void addListener(ProcessListener processListener) {
        if (processListener != null) {
            listeners.add(processListener);
        }
    }

    @Override
    public void onStart() {
        for (ProcessListener listener : listeners) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (ProcessListener listener : listeners) {
            listener.onStop();
        }
    }

    @Override
    public void onPause() {
        for (ProcessListener listener : listeners) {
            listener.onPause();
        }
    }

    @Override
    public void onResume() {
        for (ProcessListener listener : listeners) {
            listener.onResume();
        }
    }

    @Override
    public void onDestroy() {
        for (ProcessListener listener : listeners) {
            listener.onDestroy();
        }
    }

    @Override
    public void onCapture() {
        for (ProcessListener listener : listeners) {
            listener.onCapture();
        }
    }

    @Override
    public void onUpload() {
        for (ProcessListener listener : listeners) {
            listener.onUpload();
        }
    }

    @Override
    public void onFinish() {
        for (ProcessListener listener : listeners) {
            listener.onFinish();
        }
    }

    @Override
    public void onError() {
        for (ProcessListener listener : listeners) {
            listener.onError();
        }
    }
}
