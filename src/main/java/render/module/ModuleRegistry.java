/*
 * Maps module names to holders, so modules are registered up front but created on first use.
 * register builds a holder from the module class and factory and files it under each annotation
 * alias and its primary name. getModule resolves a name to its holder and lets the holder create
 * or reuse the module.
 */
package render.module;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleRegistry {

    public final RenderModuleBridge bridge;

    public final ConcurrentHashMap<String, ModuleHolder> modules;

    public ModuleRegistry(RenderModuleBridge bridge) {
        this.bridge = bridge;
        this.modules = new ConcurrentHashMap<>();
    }

    public void register(Class<? extends ModuleInvoker> moduleClass, ModuleFactory factory) {
        if (PatchProxy.applyVoidTwoRefs(moduleClass, factory, this, ModuleRegistry.class, "1")) {
            return;
        }
        // A null factory skips registration silently.
        if (factory == null) {
            return;
        }

        ModuleHolder holder = new ModuleHolder(bridge, moduleClass, factory);
        // 优先注册 names[]
        String[] names = holder.getNames();
        // Each alias and the primary name point to the same holder and so share one module
        // instance; a name already taken keeps its earlier holder, so registering B with names
        // ["x"] after A leaves "x" mapped to A.
        if (names != null) {
            for (String name : names) {
                if (!modules.containsKey(name)) {
                    modules.put(name, holder);
                }
            }
        }
        String name = holder.getName();
        if (name != null && !modules.containsKey(name)) {
            modules.put(name, holder);
        }
    }

    /**
     * 同步获取模块实例：
     * - 首次访问时创建
     * - 后续复用
     */
    public ModuleInvoker getModule(String name) {
        Object object = PatchProxy.applyOneRefs(name, this, ModuleRegistry.class, "2");
        if (object != PatchProxyResult.class) {
            return (ModuleInvoker) object;
        }
        // Null, empty and unregistered names all return null.
        if (name == null || name.length() == 0) {
            return null;
        }
        ModuleHolder holder = modules.get(name);
        if (holder != null) {
            return holder.getModule();
        }
        return null;
    }
}
