/*
 * Routes native library loading through a static handler that can be swapped. By default the
 * handler uses ReLinker when a Context is known and System.loadLibrary otherwise. setContext and
 * loadLibrary both go to the current handler, so a Context must be set before loading to take the
 * ReLinker path. Replacing the handler also drops the old handler's Context.
 */
package com.kwai.ksvideorendersdk;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.kwai.robust.PatchProxy;

/**
 * Load so files for the editor sdk.
 */
public class EditorSDKSoLoader {

    /**
     * volatile so a handler swapped on one thread is seen by loads on other threads.
     */
    public static volatile Handler handler = new ReLinkerSoLoaderHandler();

    public static void loadLibrary(String libName) {
        if (PatchProxy.applyVoidOneRefs(libName, null, EditorSDKSoLoader.class, "2")) {
            return;
        }
        handler.loadLibrary(libName);
    }

    public static void setContext(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, null, EditorSDKSoLoader.class, "1")) {
            return;
        }
        handler.setContext(context);
    }

    public interface Handler {
        void loadLibrary(String libName);

        default void setContext(Context context) {
        }
    }

    /**
     * A null argument is ignored, so the current handler stays in place.
     */
    public static void setHandler(Handler customHandler) {
        if (customHandler != null) {
            handler = customHandler;
        }
    }

    // Use this setting in unit test
    public static void setInTestMode() {
        if (PatchProxy.applyVoid(null, null, EditorSDKSoLoader.class, "3")) {
            return;
        }
        setHandler(new NoOpSoLoaderHandler());
    }

    /**
     * An {@link Handler} implementation that uses {@link ReLinker}, falling
     * back to
     * {@link System#loadLibrary(String)} if a context hasn't been set
     */
    public static class ReLinkerSoLoaderHandler implements Handler {

        public Context context;

        @Override
        public void loadLibrary(String libName) {
            if (PatchProxy.applyVoidOneRefs(libName, this, ReLinkerSoLoaderHandler.class, "1")) {
                return;
            }
            // The field is read once, so the null check and the load use the same Context even if
            // setContext runs at the same time.
            Context currentContext = context;
            if (currentContext != null) {
                ReLinker.loadLibrary(currentContext, libName);
            } else {
                System.loadLibrary(libName);
            }
        }

        @Override
        public void setContext(Context context) {
            this.context = context;
        }
    }
}
