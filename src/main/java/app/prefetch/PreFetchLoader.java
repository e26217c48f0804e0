/*
 * Fetches the web prefetch manifest from the network service and hands it to PreFetcher.
 * fetchWebConfig subscribes on the io scheduler and receives results on the main thread. It routes
 * each ResourceConfig through dispatchNext to saveConfig, which calls PreFetcher.updateConfig.
 * Errors go through dispatchError to ignoreError and are dropped, so a failed fetch leaves the
 * current config in place. PreFetcher.init has to run first, because updateConfig reads the
 * context from its config.
 */
package app.prefetch;

import android.annotation.SuppressLint;

import kotlin.Unit;

import app.resource2.ResourceConfig;

import app.service.api.NetworkClient;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

/**
 * 拉取预加载配置
 */
public final class PreFetchLoader {

    @NotNull
    public static final PreFetchLoader INSTANCE = new PreFetchLoader();

    @SuppressLint("CheckResult")
    public final void fetchWebConfig() {
        if (PatchProxy.applyVoid(null, this, PreFetchLoader.class, "1")) {
            return;
        }
        // The request runs on Schedulers.io(), but results arrive on the Android main thread, so
        // saveConfig and the resource sync it triggers start there.
        Observable observable = NetworkClient.getInstance().apiService.getManifest("mulight-web", "0")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 onNext = (Function1<ResourceConfig, Unit>) data -> saveConfig(data);
        Consumer consumer = data -> dispatchNext(onNext, data);
        Function1 onError = (Function1<Throwable, Unit>) throwable -> ignoreError(throwable);
        // The error consumer matters: without one, RxJava would send an error to its global
        // handler instead of ignoring it.
        observable.subscribe(consumer, throwable -> dispatchError(onError, throwable));
    }

    public static final Unit saveConfig(ResourceConfig resourceConfig) {
        Object invokeOneRefs = PatchProxy.applyOneRefsWithListener(resourceConfig, null, PreFetchLoader.class, "2");
        if (invokeOneRefs != PatchProxyResult.class) {
            return (Unit) invokeOneRefs;
        }
        PreFetcher.getInstance().updateConfig(resourceConfig);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(PreFetchLoader.class, "2");
        return unit;
    }

    public static final void dispatchNext(Function1 function1, Object obj) {
        if (PatchProxy.applyVoidTwoRefsWithListener(function1, obj, (Object) null, PreFetchLoader.class, "3")) {
            return;
        }
        function1.invoke(obj);
        PatchProxy.onMethodExit(PreFetchLoader.class, "3");
    }

    public static final Unit ignoreError(Throwable th) {
        return Unit.INSTANCE;
    }

    public static final void dispatchError(Function1 function1, Object obj) {
        if (PatchProxy.applyVoidTwoRefsWithListener(function1, obj, (Object) null, PreFetchLoader.class, "4")) {
            return;
        }
        function1.invoke(obj);
        PatchProxy.onMethodExit(PreFetchLoader.class, "4");
    }
}
