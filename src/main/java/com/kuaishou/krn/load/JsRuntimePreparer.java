/*
 * Brings up the React Native JS runtime behind a KrnReactInstance and reports its state through an
 * RxJava Single. prepareJsRuntime and getRuntimeState wrap ensurePreparedRuntime and ensureRuntime
 * in Single.create and choose the scheduler the check runs on. Those methods read U() and either
 * succeed at once with STARTED, or register a listener from createPrepareListener or
 * createStartListener and call createContextInBackground, which hands off to startReactContext. In
 * the listener case the listener, not the caller, completes the emitter later. The emitter's
 * cancellable passes the listener to X0, the same call each listener makes on itself once it
 * fires.
 */
package com.kuaishou.krn.load;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.instance.KrnReactInstance;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util8.ThreadUtils2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import o70.JsRuntimeResult;

import s70.CorePerformanceLogger;
import app.krn2.KrnLogger;

import app.krn.bundle.BundleMeta;

import app.krn.context.KrnContext;

public final class JsRuntimePreparer {

    /**
     * Nothing runs until subscription. The check in ensurePreparedRuntime then runs on the io
     * scheduler when runOnWorkerThread is true or the global config prefers io, and on the main
     * thread otherwise. runOnWorkerThread is also forwarded: with it false but io preferred, the
     * check runs on io while createContextInBackground still posts startReactContext to the UI
     * thread.
     */
    @NonNull
    public static Single<JsRuntimeResult> prepareJsRuntime(
            @NonNull final KrnReactInstance krnReactInstance,
            final boolean runOnWorkerThread,
            @Nullable final KrnContext krnContext,
            @Nullable final SingleTransformer<BundleMeta, Boolean> loadScript) {
        // When PatchProxy reports support and its apply call returns anything other than the
        // PatchProxyResult.class sentinel, that object is returned and the body below is skipped.
        // Each method that carries this check follows the same pattern.
        if (PatchProxy.isSupport(JsRuntimePreparer.class)) {
            Object r = PatchProxy.applyFourRefs(krnReactInstance, runOnWorkerThread, krnContext, loadScript, null, JsRuntimePreparer.class, "2");
            if (r != PatchProxyResult.class) {
                return (Single) r;
            }
        }
        KrnLogger.info("[perfOpt]getReactInstanceManager: ");
        // The manager is read once on the calling thread, before subscription, and is captured by
        // the lambda.
        final ReactInstanceManager reactInstanceManager = krnReactInstance.getReactInstanceManager();
        CorePerformanceLogger.debug("ReactNative","[perfOpt]prepareJSRuntime: got ReactInstanceManager=" + reactInstanceManager);
        Single<JsRuntimeResult> runtimeResultSingle = Single.create(emitter -> ensurePreparedRuntime(reactInstanceManager, krnReactInstance,
                krnContext, loadScript, runOnWorkerThread, emitter));
        if (runOnWorkerThread) {
            return runtimeResultSingle.subscribeOn(Schedulers.io());
        } else if (KrnInternalManager.INSTANCE.getConfig().isIoPreferred()) {
            return runtimeResultSingle.subscribeOn(Schedulers.io());
        } else {
            return runtimeResultSingle.subscribeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Same shape as prepareJsRuntime but without bundle loading and without the io-preferred
     * config check. Only runOnWorkerThread chooses between io and the main thread, and the Single
     * emits a bare JsRuntimeState.
     */
    @NonNull
    public static Single<JsRuntimeState> getRuntimeState(@NonNull final KrnReactInstance krnReactInstance, final boolean runOnWorkerThread) {
        if (PatchProxy.isSupport(JsRuntimePreparer.class)) {
            Object r = PatchProxy.applyTwoRefs(krnReactInstance, runOnWorkerThread, null, JsRuntimePreparer.class, "1");
            if (r != PatchProxyResult.class) {
                return (Single) r;
            }
        }
        KrnLogger.info("[perfOpt]getReactInstanceManager: ");
        final ReactInstanceManager reactInstanceManager = krnReactInstance.getReactInstanceManager();
        Single<JsRuntimeState> runtimeStateSingle = Single.create(emitter -> ensureRuntime(reactInstanceManager, krnReactInstance,
                runOnWorkerThread, emitter));
        if (runOnWorkerThread) {
            return runtimeStateSingle.subscribeOn(Schedulers.io());
        } else {
            return runtimeStateSingle.subscribeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Three cases decide the result. With no context from U(), a listener is added and creation
     * starts unless i0() is already true. With a context lacking an active catalyst instance, a
     * listener is added and the context is recreated. With an active context, the emitter succeeds
     * at once with STARTED. In the first two cases only the listener's callbacks complete the
     * emitter.
     */
    public static void ensurePreparedRuntime(
            @NonNull final ReactInstanceManager reactInstanceManager,
            @NonNull final KrnReactInstance krnReactInstance,
            @Nullable final KrnContext krnContext,
            @Nullable final SingleTransformer<BundleMeta, Boolean> loadScript,
            final boolean runOnWorkerThread,
            SingleEmitter<JsRuntimeResult> emitter) throws Exception {
        final ReactContext reactContext = reactInstanceManager.U();
        if (reactContext == null) {
            final ReactInstanceManager.ReactInstanceEventListener instanceEventListener =
                    createPrepareListener(krnReactInstance, reactInstanceManager, emitter, krnContext, loadScript);
            reactInstanceManager.C(instanceEventListener);
            // RxJava runs the previous cancellable when a new one is set, and
            // createPrepareListener sets one when a bundle load starts. The isDisposed check makes
            // that replacement leave the listener in place; X0 is reached only once the emitter is
            // disposed.
            emitter.setCancellable(() -> {
                if (emitter.isDisposed()) {
                    reactInstanceManager.X0(instanceEventListener);
                }
            });
            CorePerformanceLogger.debug("ReactNative", "[perfOpt]reactContext == null, 已添加listener: " + instanceEventListener + reactInstanceManager);

            // When i0() is already true, the listener is added but no new creation is started, so
            // this emitter waits for callbacks from the creation already under way.
            if (!reactInstanceManager.i0()) {
                CorePerformanceLogger.debug("ReactNative", "[perfOpt]RN运行时环境没有创建，创建JS引擎中...");
                createContextInBackground(reactInstanceManager, false, runOnWorkerThread);
            } else {
                CorePerformanceLogger.debug("ReactNative", "[perfOpt]RN运行时环境正在创建中，等待完成...");
            }
        } else if (!reactContext.hasActiveCatalystInstance()) {
            final ReactInstanceManager.ReactInstanceEventListener instanceEventListener =
                    createPrepareListener(krnReactInstance, reactInstanceManager, emitter, krnContext, loadScript);
            reactInstanceManager.C(instanceEventListener);
            emitter.setCancellable(() -> {
                if (emitter.isDisposed()) {
                    reactInstanceManager.X0(instanceEventListener);
                }
            });
            CorePerformanceLogger.debug("ReactNative", "[perfOpt]!hasActiveCatalystInstance, 已添加listener: " + instanceEventListener + reactInstanceManager);
            CorePerformanceLogger.debug("ReactNative", "RN运行时环境异常，重新创建JS引擎中...");
            // isRecreate is true here, so createContextInBackground skips its i0() check and
            // startReactContext takes the T0() branch.
            createContextInBackground(reactInstanceManager, true, runOnWorkerThread);
        } else {
            CorePerformanceLogger.debug("ReactNative", "ReactContext is ready, RN运行时环境已经存在，直接加载业务Bundle");
            // The runtime already exists, so no listener is registered and no bundle is loaded on
            // this path.
            emitter.onSuccess(new JsRuntimeResult(JsRuntimeState.STARTED, true));
        }
    }


    /**
     * Mirrors ensurePreparedRuntime for getRuntimeState, with two differences. The null-context
     * branch always calls createContextInBackground, which itself returns early when i0() is true.
     * The cancellable calls X0 without an isDisposed check, since nothing here replaces it.
     */
    public static void ensureRuntime(
            @NonNull final ReactInstanceManager reactInstanceManager,
            @NonNull final KrnReactInstance krnReactInstance,
            final boolean runOnWorkerThread,
            SingleEmitter<JsRuntimeState> emitter) throws Exception {
        final ReactContext reactContext = reactInstanceManager.U();
        if (reactContext == null) {
            final ReactInstanceManager.ReactInstanceEventListener instanceEventListener =
                    createStartListener(krnReactInstance, reactInstanceManager, emitter);
            reactInstanceManager.C(instanceEventListener);
            emitter.setCancellable(() -> reactInstanceManager.X0(instanceEventListener));
            KrnLogger.info("[perfOpt]RN运行时环境没有创建，创建JS引擎中...");
            createContextInBackground(reactInstanceManager, false, runOnWorkerThread);
        } else if (!reactContext.hasActiveCatalystInstance()) {
            final ReactInstanceManager.ReactInstanceEventListener instanceEventListener =
                    createStartListener(krnReactInstance, reactInstanceManager, emitter);
            reactInstanceManager.C(instanceEventListener);
            emitter.setCancellable(() -> reactInstanceManager.X0(instanceEventListener));
            KrnLogger.info("RN运行时环境异常，重新创建JS引擎中...");
            createContextInBackground(reactInstanceManager, true, runOnWorkerThread);
        } else {
            KrnLogger.info("RN运行时环境已经存在，直接加载业务Bundle");
            emitter.onSuccess(JsRuntimeState.STARTED);
        }
    }

    /**
     * Builds the listener that completes a JsRuntimeResult emitter. On failure and on
     * onReactContextInitialized it calls releaseInstance, passes itself to X0 and then terminates
     * the emitter. onReactContextInitializedOnNoUIThread instead tries to load the business bundle
     * described by krnContext. A Single keeps only its first terminal event, so whichever callback
     * finishes first decides the result, and later success signals are dropped.
     */
    public static ReactInstanceManager.ReactInstanceEventListener createPrepareListener(
            final KrnReactInstance krnReactInstance,
            final ReactInstanceManager reactInstanceManager,
            final SingleEmitter<JsRuntimeResult> emitter,
            @Nullable final KrnContext krnContext,
            @Nullable final SingleTransformer<BundleMeta, Boolean> loadScript) {
        if (PatchProxy.isSupport(JsRuntimePreparer.class)) {
            Object r = PatchProxy.apply(new Object[]{krnReactInstance, reactInstanceManager, emitter, krnContext, loadScript}, null, JsRuntimePreparer.class, "4");
            if (r != PatchProxyResult.class) {
                return (ReactInstanceManager.ReactInstanceEventListener) r;
            }
        }

        return new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextCreateFailed(ReactInstanceManager instanceManager, Throwable e) {
                if (PatchProxy.applyVoidTwoRefs(instanceManager, e, this, getClass(), "2")) {
                    return;
                }
                krnReactInstance.releaseInstance();
                reactInstanceManager.X0(this);
                emitter.onError(e);
                KrnLogger.info("[perfOpt]onReactContextCreateFailed: ");
            }

            @Override
            public void onReactContextInitialized(ReactContext context) {
                if (PatchProxy.applyVoidOneRefs(context, this, getClass(), "1")) {
                    return;
                }
                krnReactInstance.releaseInstance();
                reactInstanceManager.X0(this);
                emitter.onSuccess(new JsRuntimeResult(JsRuntimeState.NOT_START, true));
                KrnLogger.info("[perfOpt]onReactContextInitialized: ");
            }

            @Override
            public void onReactContextInitializedOnNoUIThread(ReactContext context) {
                if (PatchProxy.applyVoidOneRefs(context, this, getClass(), "3")) {
                    return;
                }
                // Without a krnContext this callback emits nothing, leaving completion to
                // onReactContextInitialized or onReactContextCreateFailed.
                if (krnContext == null) return;
                final BundleMeta bundleMeta = krnContext.getBundleMeta();
                CorePerformanceLogger.info("ReactNative", "[perfOpt]onReactContextInitializedOnNoUIThread: bundleMeta: " + bundleMeta, null);
                if (bundleMeta != null && loadScript != null) {
                    CorePerformanceLogger.info("ReactNative", "[perfOpt]onReactContextInitializedOnNoUIThread:loadScriptTransformer start", null);
                    // loadScript is applied to a one-element Single of the bundle meta. A true
                    // result emits NOT_START with false, a false result emits NOT_START with true,
                    // and an error is forwarded to the emitter.
                    Disposable disposable = Single.just(bundleMeta)
                            .compose(loadScript)
                            .subscribe(
                                    result -> {
                                        CorePerformanceLogger.info("ReactNative", "[perfOpt]onReactContextInitializedOnNoUIThread:loadScriptTransformer end", null);
                                        if (result) {
                                            // 业务bundle加载及执行完毕
                                            emitter.onSuccess(new JsRuntimeResult(JsRuntimeState.NOT_START, false));
                                        } else {
                                            // 业务bundle加载及执行失败
                                            emitter.onSuccess(new JsRuntimeResult(JsRuntimeState.NOT_START, true));
                                        }
                                    },
                                    throwable -> {
                                        CorePerformanceLogger.info("ReactNative", "[perfOpt]onReactContextInitializedOnNoUIThread:loadScriptTransformer error", null);
                                        emitter.onError(throwable);
                                    }
                            );
                    // After this call, disposing the emitter disposes the load. The previous
                    // cancellable is run by the replacement but does nothing while the emitter is
                    // still live.
                    emitter.setCancellable(disposable::dispose);
                } else {
                    CorePerformanceLogger.info("ReactNative", "[perfOpt]onReactContextInitializedOnNoUIThread: 没有bundleMeta或loadScriptTransformer", null);
                    // A missing bundle meta or transformer still succeeds, with the same result as
                    // a failed load: NOT_START with true.
                    emitter.onSuccess(new JsRuntimeResult(JsRuntimeState.NOT_START, true));
                }
            }
        };
    }

    /**
     * Same failure and initialized handling as createPrepareListener, but for a bare
     * JsRuntimeState emitter and with no off-UI-thread callback. Its only success value is
     * therefore NOT_START.
     */
    public static ReactInstanceManager.ReactInstanceEventListener createStartListener(
            final KrnReactInstance krnReactInstance,
            final ReactInstanceManager reactInstanceManager,
            final SingleEmitter<JsRuntimeState> emitter) {
        if (PatchProxy.isSupport(JsRuntimePreparer.class)) {
            Object r = PatchProxy.applyThreeRefs(krnReactInstance, reactInstanceManager, emitter, null, JsRuntimePreparer.class, "3");
            if (r != PatchProxyResult.class) {
                return (ReactInstanceManager.ReactInstanceEventListener) r;
            }
        }

        return new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextCreateFailed(ReactInstanceManager instanceManager, Throwable e) {
                if (PatchProxy.applyVoidTwoRefs(instanceManager, e, this, getClass(), "2")) {
                    return;
                }
                krnReactInstance.releaseInstance();
                reactInstanceManager.X0(this);
                emitter.onError(e);
                KrnLogger.info("[perfOpt]onReactContextCreateFailed: ");
            }

            @Override
            public void onReactContextInitialized(ReactContext context) {
                if (PatchProxy.applyVoidOneRefs(context, this, getClass(), "1")) {
                    return;
                }
                krnReactInstance.releaseInstance();
                reactInstanceManager.X0(this);
                emitter.onSuccess(JsRuntimeState.NOT_START);
                KrnLogger.info("[perfOpt]onReactContextInitialized: ");
            }
        };
    }

    /**
     * Starts context creation on the current thread when runOnWorkerThread is true, and otherwise
     * posts it to the UI thread through ThreadUtils2.
     */
    public static void createContextInBackground(final ReactInstanceManager reactInstanceManager,
            final boolean isRecreate, final boolean runOnWorkerThread) {
        if (PatchProxy.isSupport(JsRuntimePreparer.class) && PatchProxy.applyVoidThreeRefs(reactInstanceManager, isRecreate, runOnWorkerThread, null, JsRuntimePreparer.class, "5")) {
            return;
        }
        // A recreate request always proceeds past this check, whatever i0() returns.
        if (!isRecreate && reactInstanceManager.i0()) {
            // java 端不需要重建，并且正在创建中，等待创建完成
            return;
        }
        if (runOnWorkerThread) {
            KrnLogger.info("[perfOpt]createReactContextInBackground start runOnWorkerThread,isRecreate=" + isRecreate);
            startReactContext(reactInstanceManager, isRecreate);
        } else {
            ThreadUtils2.runOnUiThread(() -> {
                KrnLogger.info("[perfOpt]createReactContextInBackground start runOnUiThread,isRecreate=" + isRecreate);
                startReactContext(reactInstanceManager, isRecreate);
            });
        }
    }

    /**
     * isRecreate alone picks T0() over M(); no other state is consulted.
     */
    public static void startReactContext(ReactInstanceManager reactInstanceManager, boolean isRecreate) {
        if (PatchProxy.isSupport(JsRuntimePreparer.class) && PatchProxy.applyVoidTwoRefs(reactInstanceManager, isRecreate, null, JsRuntimePreparer.class, "6")) {
            return;
        }
        if (isRecreate) {
            reactInstanceManager.T0();
        } else {
            reactInstanceManager.M();
        }
    }
}
