// Stand-in for the Tachikoma (TK) engine's page loader (elvelia.ElveLiaManager): part of an outside
// engine that no registry serves and that is not rebuilt here. With no script engine behind it, a
// load makes no view: the listener is told at once that it failed.
package elvelia;

import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView;

import tkapi.TKLoadOptions;

public class ElveLiaManager {

    public final ElveLiaManagerBuilder builder;

    public ElveLiaManager(ElveLiaManagerBuilder builder) {
        this.builder = builder;
    }

    /** Loads the builder's bundle into a new container view (tag names the page for the logs). */
    public void load(TKLoadOptions options, long timeoutMs, Object params,
            ElveLiaContainerWrapView.LoadListener listener, String tag) {
        if (listener != null) {
            listener.onLoadFailed(null, -1,
                    new IllegalStateException("no TK engine for bundle " + builder.bundleId), null);
        }
    }

    /**
     * Makes a container view for the builder's bundle (tag names the view for the logs). With no
     * script engine behind it, none is made: null, which callers take as "no container".
     */
    public ElveLiaContainerWrapView obtainViewContainer(TKLoadOptions options, long timeoutMs, Object params,
            ElveLiaContainerWrapView.LoadListener listener, String tag) {
        return null;
    }

    private boolean destroyed;

    /** Releases what the pages loaded; nothing is held here, so it only marks the manager destroyed. */
    public void onDestroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
