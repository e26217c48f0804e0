/*
 * Loads the sticker list from a local cache and from the network and reports it to an
 * OnRequestListener. requestStickers either goes straight to requestData, or first reads the
 * cached JSON for the list path on a background scheduler, posts any cached data with change=true
 * and then calls requestData. requestData builds a material body through requestModule and on
 * success calls requestFromNet. Its result is posted with change=false and, when it holds
 * stickers, is written back to the cache under the same path. The two disposables and
 * requestModule hold the running work, and release cancels all three.
 */
package app.sticker.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.caltetix.android.sticker.data.PersonalMaterialManager;
import com.caltetix.android.sticker.model.StickerData;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.module.OnRequestListener;
import com.kwai.module.component.async.rx.RxUtil;

import cache.CacheFactory;
import cache.CacheStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import material.MaterialItem;

import app.db.FeatureFlags;

import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

import app.util6.AppContextHolder;
import app.util6.JsonUtils;

import app.util8.NetworkUtils2;
import app.util8.ThreadUtils2;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;

import com.kwai.sun.hisense.util.util.ListUtils;
import app.util6.CollectionUtils2;

import config.StickerConfig;
import config.StickerNetConfig;

import service.ServiceLocator;
import service.StickerService;
import analytics.tracker.RetrofitClientManager;

import app.eventbus.AppLogger;

import app.material3.RequestBodyHelper;
import app.material3.RequestBodyModule;
import app.material3.StickerModule;

/**
 * 贴纸数据请求器（网络、本地数据）
 */
public class StickerModuleImpl implements StickerModule {

    /**
     * Subscription of the cache read started by requestStickers; it is disposed and replaced on
     * each new read.
     */
    public Disposable listDisposable;

    /**
     * Subscription of the network list call; each requestFromNet disposes the previous one before
     * assigning.
     */
    public Disposable stickerDisposable;

    /**
     * Cache keyed by request path, holding the sticker list serialized as JSON.
     */
    public CacheStore stickerService = CacheFactory.INSTANCE.createCache("sticker");

    /**
     * Builds the request body before each network call; requestData recreates it if it is null.
     */
    public RequestBodyModule requestModule = new RequestBodyModuleImpl();

    public static final String TAG = "StickerModuleImpl";

    /**
     * @param listener 请求结果的回调
     * @apiNote 首先请求本地数据，紧接下去再请求网络数据更有效的更新本地以及请求结果返回原则：网络
     * 数据优先于本地数据
     */
    @Override
    public void requestStickers(OnRequestListener<StickerData> listener, boolean isNeedRequest, boolean isNeedRequestFromNet) {
        // The cache is skipped when no request is needed, when the feature flag is on, or when the
        // sticker config is enabled and the network is connected. For example, isNeedRequest=true,
        // flag off, config on but offline gives false on every part, so the cache-first branch
        // runs.
        if (!isNeedRequest || FeatureFlags.INSTANCE.isFeatureEnabled() || (StickerConfig.getInstance().isEnabled() && NetworkUtils2.isNetworkConnected())) {
            logDebug("isNeedRequestData");
            requestData("/hey-server/api/v4/sticker/list", listener, isNeedRequestFromNet);
        } else {
            disposeQuietly(listDisposable);
            // The cache read and its result both run on the async scheduler, so handleLocalResult
            // also calls requestData off the main thread.
            listDisposable = Observable.create((ObservableOnSubscribe<StickerData>) emitter -> emitLocalData("/hey-server/api/v4/sticker/list", emitter))
                    .subscribeOn(RxUtil.asyncScheduler())
                    .observeOn(RxUtil.asyncScheduler())
                    .subscribe(stickerData -> handleLocalResult(listener, "/hey-server/api/v4/sticker/list", isNeedRequestFromNet, stickerData), e -> handleLocalError("/hey-server/api/v4/sticker/list", listener, isNeedRequestFromNet, e));
        }
    }

    /**
     * In RxJava 2 a null passed to onNext is turned into an error. A missing or unreadable cache
     * therefore ends in handleLocalError, which still goes to the network; the logged count is -1
     * in that case.
     */
    private void emitLocalData(String requestUrl, ObservableEmitter<StickerData> emitter) throws Exception {
        long startTime = System.currentTimeMillis();
        StickerData stickerData = readLocalData(requestUrl);
        long dTime = System.currentTimeMillis() - startTime;
        logDebug("load local data dTime=" + dTime);
        AppLogger.INSTANCE.info("sticker_http", "realRequestData stickerService get cache:" +
                countStickers(stickerData));
        emitter.onNext(stickerData);
        emitter.onComplete();
    }

    /**
     * Returns null rather than throwing when the cached string is empty or cannot be parsed as
     * StickerData, logging the cause either way.
     */
    public final StickerData readLocalData(String requestUrl) {
        String bodyStr = stickerService.getData(requestUrl);
        if (TextUtils.isEmpty(bodyStr)) {
            logHttp("loadLocalData bodyStr is empty, key=" + requestUrl);
            return null;
        }
        try {
            Type type = new TypeToken<StickerData>() {
            }.getType();
            StickerData stickerData = new Gson().fromJson(bodyStr, type);
            return stickerData;
        } catch (Exception e) {
            e.printStackTrace();
            logHttp("loadLocalData err=" + e.getMessage());
            return null;
        }
    }

    public static void deliverCachedData(OnRequestListener<StickerData> listener, StickerData stickerData) {
        if (listener != null) {
            listener.onSuccess(stickerData, true);
        }
    }

    private void handleLocalResult(OnRequestListener<StickerData> listener,
                                   String requestUrl, boolean isNeedRequestFromNet, StickerData stickerData) throws Exception {
        // Cached data is posted first and the network request follows, so the listener can get two
        // onSuccess calls: the cache with change=true, then the network with change=false.
        if (hasStickers(stickerData)) {
            ThreadUtils2.post(() -> deliverCachedData(listener, stickerData));
            requestData(requestUrl, listener, isNeedRequestFromNet);
        } else {
            requestData(requestUrl, listener, isNeedRequestFromNet);
            AppLogger.INSTANCE.info("sticker_http", "send realRequestData ");
        }
    }

    private void handleLocalError(String requestUrl,
                                  OnRequestListener<StickerData> listener, boolean isNeedRequestFromNet, Throwable throwable) throws Exception {
        // A failed cache read does not stop the network request; the error is only logged.
        requestData(requestUrl, listener, isNeedRequestFromNet);
        if (throwable != null) {
            AppLogger.INSTANCE.info("sticker_http", "error  " + throwable.getMessage());
        }
    }

    /**
     * 请求网络数据
     *
     * @param requestUrl   网络数据路径
     * @param listener     贴纸结果
     * @param isNeedFromNet 是否需要从网络获取
     */

    public final void requestData(final String requestUrl, final OnRequestListener<StickerData> listener, boolean isNeedFromNet) {
        logHttp("realRequestData requestUrl:" + requestUrl + "  isNeedRequestFromNet:" + isNeedFromNet);
        // With isNeedFromNet false nothing is requested and the listener is never called.
        if (isNeedFromNet) {
            if (requestModule == null) {
                requestModule = new RequestBodyModuleImpl();
            }
            // The record builds the material body inside RequestBodyModuleImpl's background work.
            // Its onSuccess, which also fires with an empty body on error, is what starts the list
            // call.
            requestModule.requestBody(() -> createRequestBody(), new OnRequestListener<RequestBody>() {
                @Override
                public void onSuccess(RequestBody data, boolean change) {
                    requestFromNet(requestUrl, listener);
                }

                @Override
                public void onFailure(@Nullable Throwable throwable) {
                    throwable.printStackTrace();
                    listener.onFailure(throwable);
                }
            });
        }
    }

    public final void requestFromNet(final String requestUrl, final OnRequestListener<StickerData> listener) {
        RetrofitClientManager version = RetrofitClientManager.getInstance();
        StickerService service = version.createService(StickerService.class);
        // Disposing first drops any list call still running, so only the latest response reaches
        // the listener.
        disposeQuietly(stickerDisposable);
        stickerDisposable = service.getStickerList(requestUrl, StickerNetConfig.INSTANCE.getParams())
                .subscribeOn(RxUtil.asyncScheduler())
                .observeOn(RxUtil.asyncScheduler())
                .subscribe(data -> handleNetData(listener, requestUrl, data), e -> handleNetError(listener, e));
    }

    /**
     * Called through the record on the body module's async scheduler; it wraps buildStickerBody
     * with a timing log.
     */
    private RequestBody createRequestBody() {
        long startTime = System.currentTimeMillis();
        RequestBody requestBody = buildStickerBody();
        long dTime = System.currentTimeMillis() - startTime;
        logDebug("requestBody dTime=" + dTime);
        return requestBody;
    }

    /**
     * 回调网络结果，贴纸列表不为空时写入本地缓存
     *
     * @param data 网络数据请求结果
     */
    private void handleNetData(OnRequestListener<StickerData> listener, String requestUrl, StickerData data) throws Exception {
        logDebug("net onSuccess");
        AppLogger.INSTANCE.info("sticker_http", "realRequestData stickerService : onSuccess" + Thread.currentThread());
        // The listener receives the data even when it is null or empty. Only a non-empty sticker
        // map is written to the cache, so an empty response never overwrites a stored list.
        String stickerJson = JsonUtils.getGson().toJson(data);
        if (listener != null) {
            ThreadUtils2.post(() -> deliverSuccess(listener, data));
        }
        if (data == null || data.getStickers() == null || CollectionUtils2.isMapEmpty(data.getStickers())) {
            return;
        }
        stickerService.putData(requestUrl, stickerJson);
        AppLogger.INSTANCE.info("sticker_http", "realRequestData stickerService : save: " + !TextUtils.isEmpty(stickerJson));
    }

    public static void deliverSuccess(OnRequestListener<StickerData> listener, StickerData data) {
        listener.onSuccess(data, false);
    }

    private void handleNetError(OnRequestListener<StickerData> listener, Throwable e) throws Exception {
        // Network errors are only posted to the listener's onFailure; the cache is neither read
        // nor written here.
        AppLogger.INSTANCE.info("sticker_http", "realRequestData stickerService : " + e.getMessage());
        e.printStackTrace();
        logDebug("net onFailure=" + e);
        if (listener != null) {
            ThreadUtils2.post(() -> deliverFailure(listener, e));
        }
    }

    public static void deliverFailure(OnRequestListener<StickerData> listener, Throwable e) {
        listener.onFailure(e);
    }

    @Override
    public void release() {
        // Cancels the list call, the cache read and any pending body build.
        disposeQuietly(stickerDisposable);
        disposeQuietly(listDisposable);
        if (requestModule != null) {
            requestModule.release();
        }
    }

    /**
     * Feeds only the log line: -1 for a null or empty map, otherwise its size, so a cache holding
     * 3 stickers logs 3.
     */
    public int countStickers(StickerData stickerData) {
        if (stickerData == null || stickerData.getStickers() == null ||
                CollectionUtils2.isMapEmpty(stickerData.getStickers())) {
            return -1;
        }
        return stickerData.getStickers().size();
    }

    /**
     * Checks only that the map exists, so unlike countStickers an empty map still counts as having
     * stickers and is delivered.
     */
    public final boolean hasStickers(StickerData stickerData) {
        return stickerData != null && stickerData.getStickers() != null;
    }

    /**
     * Null and already-disposed subscriptions are skipped, so this can be called before any
     * request has run.
     */
    public final void disposeQuietly(Disposable disposable) {
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        disposable.dispose();
    }

    public final void logHttp(String message) {
        AppLogger.INSTANCE.info(TAG, message);
    }

    public final void logDebug(String message) {
        // Debug lines are written only in debuggable builds, while logHttp always writes through
        // AppLogger.
        if (AppContextHolder.isDebuggable()) {
            LogManager.getTaggedLogger(TAG).debug(message);
        }
    }

    @NonNull
    public final RequestBody buildStickerBody() {
        List<StickerEntity> stickerEntities = null;
        try {
            stickerEntities = PersonalMaterialManager
                    .getInstance()
                    .getMySticker()
                    .queryAllDataInCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure while reading the personal stickers leaves the list null, which is treated
        // like an empty list and yields the empty body for the sticker type.
        if (ListUtils.isEmpty(stickerEntities)) {
            return RequestBodyHelper.INSTANCE.emptyBody("sticker");
        }
        List<MaterialItem> materialItemList = new ArrayList<>();
        for (StickerEntity sticker : stickerEntities) {
            // Each saved sticker becomes one MaterialItem built from its id, upload version and
            // collect type, so two saved stickers give a body with two items.
            MaterialItem item = MaterialItem.create(sticker.getMaterialId(), sticker.getUploadVersion(), sticker.getCollectType());
            new StringBuilder().append("sticker request body id:")
                    .append(item.getId()).append("    versionId:")
                    .append(item.getVersionId());
            materialItemList.add(item);
        }
        return RequestBodyHelper.INSTANCE.materialBody(materialItemList, "sticker");
    }
}
