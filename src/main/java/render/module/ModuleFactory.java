/*
 * Creates a module invoker bound to a given render module bridge.
 */
package render.module;

public interface ModuleFactory {
    ModuleInvoker create(RenderModuleBridge bridge);
}
