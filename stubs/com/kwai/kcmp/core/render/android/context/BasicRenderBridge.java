/*
 * Stand-in for part of the cross-platform render engine that the Kcmp pages run on (outside code,
 * not in src/main/java, served by no registry). It renders nothing; it only lets the project's
 * render bridge code run. Called members only.
 */
package com.kwai.kcmp.core.render.android.context;

import app.jalderel.JalderelRenderBridge;
import com.kwai.kcmp.core.render.android.exception.IKuiklyRenderExceptionListener;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** The engine's basic bridge: it keeps the listeners it is given and runs no page code. */
public final class BasicRenderBridge implements JalderelRenderBridge {
    private IKotlinBridgeStatusListener statusListener;
    private IKuiklyRenderExceptionListener exceptionListener;
    private Function2<? super KuiklyRenderNativeMethod, ? super List<? extends Object>, ? extends Object> handler;

    @Override
    public void callContextMethod(KuiklyRenderContextMethod method, List<? extends Object> list) {
    }

    @Override
    public void destroy() {
        exceptionListener = null;
        handler = null;
    }

    @Override
    public void init(String str) {
    }

    @Override
    public void setBridgeStatusListener(IKotlinBridgeStatusListener listener) {
        statusListener = listener;
    }

    @Override
    public void setExceptionListener(IKuiklyRenderExceptionListener listener) {
        exceptionListener = listener;
    }

    @Override
    public void setNativeMethodHandler(Function2<? super KuiklyRenderNativeMethod, ? super List<? extends Object>, ? extends Object> handler) {
        this.handler = handler;
    }
}
