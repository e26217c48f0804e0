/*
 * Loads model metadata (ModelInfos) for a name, trying the network first and falling back to a
 * JSON copy kept in a cache store. A remote load has two steps: build the request body through
 * requestLoader, then fetch through a Retrofit ModelService. A successful remote result is handed
 * to the caller first and then written to the cache on a background task. Both the cache read and
 * the network fetch run on RxUtil's async scheduler and report on the main thread. Each keeps its
 * Disposable in a field, so a new call of the same kind cancels the pending one and release()
 * cancels both.
 */
package com.caltetix.android.model;

import app.sticker.request.RequestBodyModuleImpl;

import com.caltetix.android.model.net.ModelInfos;
import com.caltetix.android.sticker.module.OnRequestListener;
import com.kwai.async.Async;
import com.kwai.module.component.async.rx.RxUtil;

import modelload.ModelLoadModule;

import cache.CacheFactory;
import cache.CacheStore;

import com.caltetix.android.model.net.ModelService;
import analytics.tracker.RetrofitClientManager;
import service.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

import app.util6.AppContextHolder;
import app.util6.JsonUtils;

import app.eventbus.AppLogger;

import app.material3.RequestBodyHelper;
import app.material3.RequestBodyModule;

public class ModelLoadModuleImpl implements ModelLoadModule {
    public static final String TAG = "ModelLoadModuleImpl";
    /**
     * Holds the network fetch subscription, while requestDisposable holds the cache read. Each is
     * disposed before it is replaced, so the listener of a superseded call gets no callback at
     * all.
     */
    public Disposable loadDisposable;
    public Disposable requestDisposable;
    /**
     * Builds the request body. release() releases this loader but keeps the reference, and
     * requestModelInfos only creates a new one when the field is null.
     */
    public RequestBodyModule requestLoader = new RequestBodyModuleImpl();
    /**
     * Entries are stored as JSON strings under keys of the form type + "_" + name.
     */
    public CacheStore modelCache = CacheFactory.INSTANCE.createCache("model");

    @Override
    public void loadLocalModelInfos(String name, OnRequestListener<ModelInfos> listener) {
        logMessage("readLocalModelInfos");
        disposeSafely(requestDisposable);
        // The cache read runs off the main thread. RxJava 2 treats a null returned from
        // fromCallable as an error, so if the read yields null the listener gets onFailure rather
        // than onSuccess.
        requestDisposable = Observable
                .fromCallable(() -> readLocalModelInfosBlocking(name))
                .subscribeOn(RxUtil.asyncScheduler())
                .observeOn(RxUtil.mainThread())
                .subscribe(modelInfos -> onLocalModelInfosLoaded(listener, modelInfos),
                        throwable -> onLocalModelInfosFailed(listener, throwable));
    }

    private ModelInfos readLocalModelInfosBlocking(String name) throws Exception {
        return readModelInfosFromCache(MODEL_TYPE, name);
    }

    private void onLocalModelInfosLoaded(OnRequestListener<ModelInfos> listener, ModelInfos modelInfos) throws Exception {
        trace("readLocalModelInfos onSuccess=" + modelInfos);
        if (listener != null) {
            // The true flag tells the caller the data came from the local cache.
            listener.onSuccess(modelInfos, true);
        }
    }

    private void onLocalModelInfosFailed(OnRequestListener<ModelInfos> listener, Throwable error) throws Exception {
        logMessage("readLocalModelInfos onFailure err=" + error.getMessage());
        if (listener != null) {
            listener.onFailure(error);
        }
    }

    @Override
    public void requestModelInfos(String name, OnRequestListener<ModelInfos> listener) {
        logMessage("requestModelInfos");
        if (requestLoader == null) {
            requestLoader = new RequestBodyModuleImpl();
        }
        // The network fetch only starts once the body has been built. A failure while building
        // goes straight to listener.onFailure, and no request is sent.
        requestLoader.requestBody(() -> buildRequestBody(name), new OnRequestListener<RequestBody>() {
            @Override
            public void onSuccess(RequestBody body, boolean isLocalData) {
                requestWithBody(body, listener);
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
                error.printStackTrace();
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    private void onRemoteModelInfosLoaded(OnRequestListener<ModelInfos> listener, ModelInfos modelInfos) throws Exception {
        trace("requestModels onSuccess=" + modelInfos);
        // A null response is dropped: neither onSuccess nor onFailure reaches the listener.
        if (modelInfos != null && listener != null) {
            listener.onSuccess(modelInfos, false);
        }
    }

    private void onRemoteModelInfosFailed(OnRequestListener<ModelInfos> listener, Throwable error) throws Exception {
        logMessage("requestModels onFailure err=" + error.getMessage());
        if (listener != null) {
            listener.onFailure(error);
        }
    }

    @Override
    public void loadModelInfos(String name, OnRequestListener<ModelInfos> listener) {
        // Tries the network first and falls back to the cache. Any remote failure, including one
        // while building the body, triggers the fallback.
        requestModelInfos(name, new OnRequestListener<ModelInfos>() {
            @Override
            public void onSuccess(ModelInfos modelInfos, boolean isLocalData) {
                if (listener != null) {
                    listener.onSuccess(modelInfos, isLocalData);
                }
                // The caller is told before the data is saved. Because the save runs through
                // Async.execute, a local read issued right after this may still see the older
                // cache entry.
                persistModelInfos(name, modelInfos);
            }

            @Override
            public void onFailure(Throwable error) {
                // On fallback the caller sees either the cached data, with isLocalData true, or
                // the cache error; the remote error is never passed on.
                loadLocalModelInfos(name, new OnRequestListener<ModelInfos>() {
                    @Override
                    public void onSuccess(ModelInfos modelInfos, boolean isLocalData) {
                        if (listener != null) {
                            listener.onSuccess(modelInfos, isLocalData);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (listener != null) {
                            listener.onFailure(error);
                        }
                    }
                });
            }
        });
    }

    private RequestBody buildRequestBody(String name) {
        // The timing is measured only for the trace message.
        long start = System.currentTimeMillis();
        RequestBody body = RequestBodyHelper.INSTANCE.modelConfigBody(name);
        trace("requestBody dTime=" + (System.currentTimeMillis() - start));
        return body;
    }

    private void requestWithBody(RequestBody body, OnRequestListener<ModelInfos> listener) {
        fetchRemoteModelInfos(body, listener);
    }

    public final void fetchRemoteModelInfos(RequestBody body, OnRequestListener<ModelInfos> listener) {
        ModelService service = RetrofitClientManager.getInstance().createService(ModelService.class);
        disposeSafely(loadDisposable);
        // Uses the MODEL_TYPE constant for the request, the same type that keys the cache entries,
        // so remote results and cached copies line up.
        loadDisposable = service.fetchModelInfos(MODEL_TYPE, body)
                .subscribeOn(RxUtil.asyncScheduler())
                .observeOn(RxUtil.mainThread())
                .subscribe(response -> onRemoteModelInfosLoaded(listener, response),
                        throwable -> onRemoteModelInfosFailed(listener, throwable));
    }

    private void persistModelInfos(String name, ModelInfos modelInfos) {
        persistModelInfosAsync(name, modelInfos);
    }

    public final void persistModelInfosAsync(String name, ModelInfos modelInfos) {
        // Moves the Gson serialization and cache write off the calling thread.
        // putModelInfosToCache catches and logs its own errors, so a failed write never reaches
        // the listener.
        Async.execute(() -> writeModelInfos(name, modelInfos));
    }

    private void writeModelInfos(String name, ModelInfos modelInfos) {
        putModelInfosToCache(MODEL_TYPE, name, modelInfos);
    }

    public void disposeSafely(Disposable disposable) {
        RxUtil.dispose(disposable);
    }

    @Override
    public void release() {
        // Cancels both pending subscriptions, so no listener callback arrives after release.
        disposeSafely(loadDisposable);
        loadDisposable = null;
        disposeSafely(requestDisposable);
        requestDisposable = null;
        if (requestLoader != null) {
            requestLoader.release();
        }
    }

    public final void putModelInfosToCache(String type, String name, ModelInfos modules) {
        try {
            String json = JsonUtils.getGson().toJson(modules);
            // For example, a type "t" and name "face" store the JSON under key "t_face";
            // readModelInfosFromCache builds the same key.
            modelCache.putData(type + "_" + name, json);
        } catch (Exception e) {
            logMessage("putModelInfos err=" + e.getMessage());
        }
    }

    public final ModelInfos readModelInfosFromCache(String type, String name) {
        String jsonStr = modelCache.getData(type + "_" + name);
        try {
            // A parse exception is logged and replaced by a fresh ModelInfos. That result has a
            // null model list, so the caller gets an empty result rather than an error.
            ModelInfos data = JsonUtils.getGson().fromJson(jsonStr, ModelInfos.class);
            return data;
        } catch (Exception e) {
            logMessage("getModelInfos err=" + e.getMessage());
        }
        return new ModelInfos();
    }

    public void logMessage(String msg) {
        // Every message goes out at error level, including progress messages such as
        // "requestModelInfos".
        AppLogger.INSTANCE.error(TAG, msg);
    }

    public final void trace(String msg) {
        AppContextHolder.isDebuggable();
    }
}
