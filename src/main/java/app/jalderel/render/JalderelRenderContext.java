/*
 * Declares the lookup surface a rendering context offers. It finds modules and components by name
 * and views by id, reads and writes named view attributes, and gives access to the owning render
 * view, the text helper and the Android Context. Registration and attach calls are also declared
 * here.
 */
package app.jalderel.render;

import android.content.Context;
import android.view.View;

import app.kcmp.image.DrawableLoader;

import bridge.BridgeModule;

import com.kwai.kcmp.core.render.android.exception.KuiklyRenderModuleExportException;
import com.kwai.kcmp.core.render.android.expand.component.text.TextComponentHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import render.module.ModuleInvoker;

public interface JalderelRenderContext {

    /**
     * 获取Module
     */
    @Nullable
    <T extends ModuleInvoker> T getModule(@NotNull String moduleName) throws KuiklyRenderModuleExportException;

    /**
     * 获取自定义Component
     */
    @Nullable
    <T extends BridgeModule> T getComponent(@NotNull String componentName);

    /**
     * 根据viewId获取View
     */
    @Nullable
    View getViewById(int viewId);

    /**
     * 获取View属性
     */
    @Nullable
    <T> T getViewValue(@NotNull View view, @NotNull String attrName);

    /**
     * 设置View的属性
     */
    void setViewValue(@NotNull View view, @NotNull String attrName, @NotNull Object value);

    /**
     * 获取所属RenderView
     */
    @Nullable
    JalderelRenderView getRenderView();

    /**
     * 获取Text组件的帮助类
     */
    @Nullable
    TextComponentHelper getTextComponent();

    /**
     * 获取Context
     */
    @NotNull
    Context getContext();

    boolean isActive();

    void attachView(@NotNull View view);

    void attachContext(@NotNull Context context);

    void registerListener(@NotNull FontOptions listener);

    @Nullable
    DrawableLoader getEventDispatcher();

    /**
     * Like getViewValue, T is taken from the caller's assignment and is not checked by the
     * signature.
     */
    @Nullable
    <T> T getViewAttribute(@NotNull View view, @NotNull String attrName);
}
