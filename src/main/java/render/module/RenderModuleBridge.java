/*
 * Abstract link between render modules and their host: it looks up modules by name, dispatches
 * named events with parameter maps, and gives access to the host view and to views by integer id.
 */
package render.module;

import android.view.View;

import com.kwai.kcmp.core.render.android.exception.KuiklyRenderModuleExportException;

import java.util.Map;

public abstract class RenderModuleBridge {

    public abstract ModuleInvoker getModule(String name) throws KuiklyRenderModuleExportException;

    /**
     * 发送事件
     *
     * @param event  事件名称
     * @param params 事件参数
     */
    public abstract void dispatchEvent(String event, Map<String, Object> params);

    public abstract View getView();

    public abstract View getViewAt(int id);
}
