// Stand-in for the Tachikoma (TK) engine's container builder (elvelia.ElveLiaManagerBuilder): part of
// an outside engine that no registry serves and that is not rebuilt here. The engine fills one in for
// each page and hands it to its plugin's createSession (KwaiContainerWrapper reads these fields); the
// stand-in engine builds none.
package elvelia;

import android.app.Activity;
import android.view.ViewGroup;

import com.kuaishou.tk.api.export.sdk.ITKExceptionListener;

import java.util.List;
import java.util.Map;

import tkapi.ContainerPlugin;
import tkapi.HotReloadListener;
import tkapi.LifecycleListener;

public class ElveLiaManagerBuilder {
    public Activity context;
    /** The view the page's script views go in. */
    public ViewGroup parent;
    public String bundleId;
    public String bizName;
    public String namespace;
    public boolean enabled;
    public int mode;
    public boolean hotReloadEnabled;
    public List<ContainerPlugin> plugins;
    public LifecycleListener lifecycleListener;
    public ITKExceptionListener exceptionListener;
    public HotReloadListener hotReloadListener;
    public Map<Object, Class> classMap;
    /** The colour behind the page's views. */
    public int backgroundColor;

    public ElveLiaManagerBuilder() {
    }

    /** A builder for a page of the given bundle in the given business, its views going in parent. */
    public ElveLiaManagerBuilder(Activity context, ViewGroup parent, String bundleId, String bizName) {
        this.context = context;
        this.parent = parent;
        this.bundleId = bundleId;
        this.bizName = bizName;
    }

    public ElveLiaManagerBuilder debug(boolean enabled) {
        this.hotReloadEnabled = enabled;
        return this;
    }

    public ElveLiaManagerBuilder option(int mode) {
        this.mode = mode;
        return this;
    }

    public ElveLiaManagerBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public ElveLiaManager build() {
        return new ElveLiaManager(this);
    }
}
