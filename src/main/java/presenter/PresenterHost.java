package presenter;

import android.app.Activity;

import app.dialog2.ValueCallback2;

/**
 * A presenter that holds views: it knows whether it is created, the activity it runs in, and keeps
 * callbacks that others register on it under an anchor.
 */
public interface PresenterHost {

    boolean isCreated();

    Activity getActivity();

    void register(Object anchor, ValueCallback2 callback);
}
