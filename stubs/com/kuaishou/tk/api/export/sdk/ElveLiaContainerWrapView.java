/*
 * Stand-in for the TK dynamic-container SDK's host view (com.kuaishou.tk.api.export.sdk
 * .ElveLiaContainerWrapView), an outside script-engine view that is not in src/main/java, is served by
 * no registry and is not rebuilt. It is a plain empty view: with no script runtime behind it, a script
 * function call runs nothing and its result callback is never invoked. Only the members the project
 * calls.
 */
package com.kuaishou.tk.api.export.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import bridge.BridgeEvent;
import elvelia.CreateViewInfo;
import jsbridge.JsValue;

public class ElveLiaContainerWrapView extends FrameLayout {

    /** Told how creating the container's script view ended. */
    public interface ICreateViewListener {
        void onSuccess();

        void onFailed(Throwable e, CreateViewInfo info);

        void onListenerCancel();
    }

    /** Told how loading a container's bundle ended. */
    public interface LoadListener {
        void onLoadSuccess(ElveLiaContainerWrapView view, BridgeEvent event);
        void onLoadFailed(ElveLiaContainerWrapView view, int errorCode, Throwable throwable, BridgeEvent event);
    }

    public ElveLiaContainerWrapView(Context context) {
        super(context);
    }

    /**
     * Calls the container script's function {@code functionName} with a JSON argument string. No
     * script runtime is present, so nothing runs and {@code callback} is not called.
     */
    public <T> void a(String functionName, String jsonArgs, JsValue callback) {
    }

    /**
     * Creates the container's script view. No script runtime is present, so the listener is told
     * at once that it failed.
     */
    public void createView(ICreateViewListener listener) {
        if (listener != null) {
            listener.onFailed(new IllegalStateException("no TK engine"), null);
        }
    }

    /** Hands the container's script a new data object (JSON); with no script runtime it is kept only. */
    public void setData(String json) {
        data = json;
    }

    /** The same, the data object given as the first of the script's arguments. */
    public void setData(Object[] args) {
        data = args.length > 0 ? String.valueOf(args[0]) : null;
    }

    private String data;
}
