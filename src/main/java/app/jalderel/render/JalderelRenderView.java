/*
 * Declares the contract of a render view. It loads a page from a name, page data, extra
 * parameters, an optional size and an optional instance id, then moves it through prepare, pause,
 * resume and destroy. It fires named events with a data map and passes activity results to
 * listeners added with addActivityListener. It also exposes its container ViewGroup and its render
 * context and export objects, all declared non-null here.
 */
package app.jalderel.render;

import android.content.Intent;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;

import com.kwai.kcmp.core.render.android.exception.KuiklyRenderModuleExportException;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import bridge.BridgeModule;

import render.module.ModuleInvoker;

import kotlin.jvm.functions.Function0;

/**
 * The module and component getters match those of JalderelRenderContext, with nullable results and
 * the checked exception on getModule. The Map parameters accept maps with any value type.
 */
public interface JalderelRenderView {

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

    /*
     * 发送事件
     */
    void fireEvent(@NotNull String eventName, @NotNull Map<String, ?> data);

    /**
     * 销毁
     */
    void destroy();

    /**
     * onReady回调
     */
    void setOnReady(@NotNull Function0<Unit> onReady);

    /**
     * 页面准备
     */
    void prepare();

    /**
     * 添加Activity回调
     */
    void addActivityListener(@NotNull ActivityResultListener listener);

    /**
     * 获取KuiklyRenderContext
     */
    @NotNull
    JalderelRenderContext getJalderelRenderContext();

    /**
     * 获取KuiklyRenderExport
     */
    @NotNull
    JalderelRenderExport getJalderelRenderExport();

    /**
     * 获取容器view
     */
    @NotNull
    ViewGroup getView();

    /**
     * 移除Activity回调
     */
    void removeActivityListener(@NotNull ActivityResultListener listener);

    /**
     * 状态回调
     */
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    /**
     * 加载页面
     */
    void loadPage(@NotNull String pageName, @NotNull String pageData, @NotNull Map<String, ?> extParams, @Nullable Size size, @Nullable String instanceId);

    /**
     * 页面暂停
     */
    void pause();

    /**
     * 页面恢复
     */
    void resume();
}
