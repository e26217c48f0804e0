/*
 * Holds a module's registration names, read from its TDFModule annotation. The first getModule
 * call creates the module through the factory and runs init once before returning it.
 */
package render.module;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.tdf.annotation.TDFModule;

public class ModuleHolder {

    public String name;

    public String[] names;

    public ModuleInvoker module;

    public final ModuleFactory factory;

    public final RenderModuleBridge bridge;

    /**
     * Volatile so the unsynchronized fast path in getModule sees the module after another thread
     * has finished creating it.
     */
    public volatile boolean initialized = false;

    public ModuleHolder(RenderModuleBridge bridge, Class<? extends ModuleInvoker> moduleClass, ModuleFactory factory) {
        this.bridge = bridge;
        this.factory = factory;

        TDFModule moduleAnnotation = moduleClass.getAnnotation(TDFModule.class);
        // Without the annotation, name and names stay null.
        if (moduleAnnotation != null) {
            this.name = moduleAnnotation.name();
            this.names = moduleAnnotation.names();
        }
    }

    public ModuleInvoker getModule() {
        Object object = PatchProxy.apply(null, this, ModuleHolder.class, "1");
        if (object != PatchProxyResult.class) {
            return (ModuleInvoker) object;
        }
        if (initialized) {
            return module;
        }
        // The second check inside the lock stops racing threads from each creating and
        // initializing a module; initialized is set only after init returns.
        synchronized (this) {
            if (!initialized) {
                module = factory.create(bridge);
                module.init();
                initialized = true;
            }
        }
        return module;
    }

    public String getName() {
        return name;
    }

    public String[] getNames() {
        return names;
    }
}
