/*
 * Declares the API for registering modules, components, component callbacks and exported render
 * views by name, and for fetching or creating them later. DefaultArgs adds a static entry point
 * for renderViewExport that applies a default to the event handler when its mask bit is set.
 */
package app.jalderel.render;

import android.content.Context;

import bridge.RenderComponentCallback;
import bridge.RenderEventHandler;
import bridge.RenderViewExport;
import bridge.RenderExtension;

import com.kwai.kcmp.core.render.android.exception.KuiklyRenderModuleExportException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import render.module.ModuleFactory;
import render.module.ModuleInvoker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Module and component getters here are non-null, unlike the nullable ones on JalderelRenderContext.
 * getModule can still throw KuiklyRenderModuleExportException.
 */
public interface JalderelRenderExport extends RenderExtension {

    /**
     * 获取Module
     */
    @NotNull
    ModuleInvoker getModule(@NotNull String moduleName) throws KuiklyRenderModuleExportException;

    /**
     * 获取自定义Component
     */
    @NotNull
    RenderComponentCallback getComponent(@NotNull String componentName);

    /**
     * 注册Module
     */
    void registerModule(@NotNull Class<? extends ModuleInvoker> cls, @NotNull ModuleFactory moduleFactory);

    /**
     * 获取组件处理器
     */
    @NotNull
    RenderEventHandler getComponentHandler(@NotNull String componentName);

    /**
     * 添加监听
     */
    void addActivityListener(@NotNull RenderExtension listener);

    /**
     * 创建视图组件
     */
    @NotNull
    RenderViewExport createComponent(@NotNull String componentName, @NotNull Context context);

    /**
     * 注册自定义组件回调
     */
    void registerComponentCallback(@NotNull String componentName, @NotNull Function0<? extends RenderComponentCallback> callback);

    /**
     * 导出RenderView
     */
    void renderViewExport(@NotNull String name, @NotNull Function1<? super Context, ? extends RenderViewExport> factory, @Nullable Function0<? extends RenderEventHandler> eventHandler);

    final class DefaultArgs {

        /**
         * mask carries one bit per parameter that should take its default, and bit value 4 is the
         * third parameter, eventHandler. For example, mask 4 passes a null event handler even if
         * one was given, while mask 0 forwards all three arguments unchanged.
         */
        public static void renderViewExport$default(JalderelRenderExport export,
                String name,
                Function1 factory,
                Function0 eventHandler,
                int mask,
                Object handler) {
            // A non-null handler marks a super call, which this helper rejects before anything is
            // forwarded.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: renderViewExport");
            } else {
                if ((mask & 4) != 0) {
                    eventHandler = (Function0)null;
                }

                // name and factory are forwarded as given, and only eventHandler is affected by
                // the mask.
                export.renderViewExport(name, factory, eventHandler);
            }
        }
    }
}
