/*
 * Bridges two tool calls from script containers to native services. prefetchResource checks the
 * request and builds a download request. The target folder is either per-bundle or shared under a
 * resourceDownload root, and the destination must stay inside that root. It then starts the
 * download and answers through the LoadCallback with a file path or a status. setClientLogAsync
 * hands a JSON log string to a JsBridgeLogger on a background scheduler and answers on the
 * callback scheduler. Logging subscriptions are kept in a CompositeDisposable, which dispose()
 * releases and addDispose rebuilds when needed.
 */
package com.kuaishou.commercial.tach.bridge.jsinterface;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.AzerothCore;
import com.kwai.middleware.azeroth.logger.DefaultJsBridgeLogger;
import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.download.SimpleDownloadListener;
import com.velbeno.utility.KLogger;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import threads.ThreadPools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridge2.LoadCallback;

import jsbridge.JsBridgeLogger;

import app.util6.CollectionUtils2;

import result.DownloadResult;

import app.zalnedex.bridge2.ToolBridgeNamespaces;
import app.zalnedex.bridge2.ZalnedexBridgeContext;

import bridge.context.BridgeContext;

import resource.download.ResourceConfig;
import resource.download.ResourceDirectories;
import resource.download.ResourceInfo;
import resource.download.ResourceInfoConverter;

import json.JsonParams;

import app.digest.HashUtils;

import exception.ExceptionHandler;

@Keep
public class TKToolBridgeModuleImpl implements TKToolBridgeModule {
    public static final String TAG_RESOURCE = "KDS_RESOURCE";
    /**
     * Shared by every instance; setClientLogAsync writes through it away from the calling thread.
     */
    public static final JsBridgeLogger sJsBridgeLogger = new DefaultJsBridgeLogger();
    /**
     * Runs the logging work on the ThreadPools background executor so the bridge caller is not
     * held up while the log is written.
     */
    public static final Scheduler LOG_SCHEDULER = Schedulers.from(ThreadPools.backgroundExecutor());
    /**
     * Holds the logging subscriptions; it is null until the first addDispose and is replaced after
     * dispose().
     */
    public CompositeDisposable mCompositeDisposable;

    public final void addDispose(Disposable disposable) {
        // Each method first asks PatchProxy; when that reports the call as handled, or returns a
        // value other than PatchProxyResult.class, the method returns at once without running its
        // own body.
        if (PatchProxy.applyVoidOneRefs(disposable, this, TKToolBridgeModuleImpl.class, "3")) {
            return;
        }
        CompositeDisposable compositeDisposable = mCompositeDisposable;
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // created before first use and after dispose(); otherwise a later log request would be
        // cancelled before it runs.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void dispose() {
        if (PatchProxy.applyVoid(null, this, TKToolBridgeModuleImpl.class, "4")) {
            return;
        }
        // Only a live container is disposed; the next addDispose builds a new one, so the module
        // keeps working after dispose().
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Builds the download folder from the ResourceDirectories root R: with bundleId b1,
     * useCommonDir false and specifiedDir img give R/resourceDownload/b1/img, useCommonDir true
     * gives R/resourceDownload/Common/img, and a null or empty specifiedDir drops the last
     * segment.
     */
    @NonNull
    public final String getPrefetchDestinationDir(boolean useCommonDir, @NonNull ResourceInfo resourceInfo, @Nullable String specifiedDir) {
        if (PatchProxy.isSupport(TKToolBridgeModuleImpl.class)) {
            Object apply = PatchProxy.applyThreeRefs(useCommonDir, resourceInfo, specifiedDir, this, TKToolBridgeModuleImpl.class, "6");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
        }
        String rootDir;
        if (useCommonDir) {
            rootDir = ResourceDirectories.getRootDir().getAbsolutePath() + "/resourceDownload/Common";
        } else {
            rootDir = ResourceDirectories.getRootDir().getAbsolutePath() + "/resourceDownload/" + resourceInfo.bundleId;
        }
        if (!TextUtils.isEmpty(specifiedDir)) {
            rootDir += "/" + specifiedDir;
        }
        return rootDir;
    }

    /**
     * 资源预加载 / 下载
     */
    @Override
    public void prefetchResource(@NonNull BridgeContext bridgeContext, @Nullable ResourceConfig params, @NonNull LoadCallback<Object> callback) {
        if (PatchProxy.applyVoidThreeRefs(bridgeContext, params, callback, this, TKToolBridgeModuleImpl.class, "5")) {
            return;
        }
        // Each rejection below reports code 100 and returns before any download request is built.
        if (params == null) {
            callback.onError(100, "params is null", null);
            return;
        }
        ResourceInfo bundleInfo = ResourceInfoConverter.fromBridgeContext(bridgeContext);
        if (bundleInfo == null) {
            callback.onError(100, "bundleInfo be null", null);
            return;
        }
        if (TextUtils.isEmpty(bundleInfo.bundleId)) {
            callback.onError(100, "bundleId " + "are not allowed to be null", null);
            return;
        }
        if (TextUtils.isEmpty(params.format)) {
            callback.onError(100, "format are not allowed to be null", null);
            return;
        }
        String bundleId = bundleInfo.bundleId;
        String componentName = bundleInfo.componentName;
        // params.url goes first when present, so it decides the file name; cdnUrls follow as
        // further sources for the same request, and the merged list must not be empty.
        List<String> cdnUrlList = new ArrayList<>();
        if (!TextUtils.isEmpty(params.url)) {
            cdnUrlList.add(params.url);
        }
        if (!CollectionUtils2.isListEmpty(params.cdnUrls)) {
            cdnUrlList.addAll(params.cdnUrls);
        }
        if (CollectionUtils2.isListEmpty(cdnUrlList)) {
            callback.onError(100, "url are not allowed to be null", null);
            return;
        }

        // Describes the request; the listeners later add result 1 on completion, 0 on error and 2
        // on cancel, and cacheSize on completion.
        JsonParams argsMap = new JsonParams();
        argsMap.putString("source", "JS");
        argsMap.putString("url", params.url);
        argsMap.putString("bundleId", bundleId);
        argsMap.putString("componentName", componentName);
        argsMap.putString("biz", bridgeContext.getBizId());

        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(cdnUrlList);
        DownloadTask.DownloadBizExtra downloadBizExtra = new DownloadTask.DownloadBizExtra();
        downloadBizExtra.setBundleId(bundleId);
        // Only Zalnedex contexts are tagged with the Dynamic_TK sub-solution and the TK container
        // marker.
        if (bridgeContext instanceof ZalnedexBridgeContext) {
            downloadBizExtra.setSubSolution(DownloadTask.DownloadBizExtra.SubSolutionType.Dynamic_TK);
            argsMap.putString("container", "TK");
        }
        request.setBizInfo("com.kwai.bridge", "dynamic_animate_bridge", downloadBizExtra);
        final String destinationDir = getPrefetchDestinationDir(params.useCommonDir, bundleInfo, params.specifiedDir);
        // The name is the HashUtils.md5Bytes value of the first URL plus the format, e.g. format
        // png gives the hash followed by .png, so repeated requests with the same first URL and
        // format target the same file.
        final String destinationFileName = HashUtils.md5Bytes(cdnUrlList.get(0)) + "." + params.format;
        // baseDir is the folder without specifiedDir; both the chosen folder and the final file
        // must resolve inside it, so a specifiedDir such as ../other, which resolves to a sibling
        // folder, is rejected with code 100.
        File baseDir = new File(getPrefetchDestinationDir(params.useCommonDir, bundleInfo, null));
        if (!isWithinDir(baseDir, new File(destinationDir))
                || !isWithinDir(baseDir, new File(destinationDir, destinationFileName))) {
            callback.onError(100, "invalid destination path", null);
            return;
        }
        request.setDestinationDir(destinationDir);
        request.setDestinationFileName(destinationFileName);
        // CDN reporting, two retries and no forced re-download are set on every request;
        // highPriority only switches the task type to IMMEDIATE, otherwise the request keeps its
        // default type.
        request.setNeedCDNReport(true);
        request.setRetryTimes(2);
        request.setIsNotForceReDownload(true);

        if (params.highPriority) {
            request.setDownloadTaskType(DownloadTask.DownloadTaskType.IMMEDIATE);
        }
        DownloadManager.getInstance().start(request, new SimpleDownloadListener() {
            @Override
            public void completed(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "2")) {
                    return;
                }
                // cacheSize is measured on destinationDir, the folder, after this download has
                // finished.
                final long cacheSize = com.kwai.common.io.FileSizeUtils.getSize(new File(destinationDir));
                argsMap.putNumber("result", 1);
                argsMap.putNumber("cacheSize", cacheSize);
                KLogger.info(TAG_RESOURCE, "ResourceDownLoadBridge, bundleId : " + bundleId + ",cacheSize:" + cacheSize);
                // The task is released before answering on both completion and cancel; completion
                // answers status 1 with filePath, cancel answers status 2 without a path.
                DownloadManager.getInstance().releaseTask(task.getId());
                Map<String, Object> result = new HashMap<>();
                result.put("filePath", task.getTargetFilePath());
                result.put("status", 1);
                callback.onSuccess(result);
            }

            @Override
            public void error(DownloadTask task, Throwable e) {
                if (PatchProxy.applyVoidTwoRefs(task, e, this, getClass(), "1")) {
                    return;
                }
                KLogger.error(TAG_RESOURCE, "download.onFailed, taskId : " + task.getId() + "e:" + e);
                argsMap.putNumber("result", 0);
                // Failures answer with code 500 and the throwable's localized message; unlike the
                // other two outcomes, the task is not released here.
                callback.onError(500, e.getLocalizedMessage(), null);
            }

            @Override
            public void canceled(DownloadTask task) {
                if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "3")) {
                    return;
                }
                argsMap.putNumber("result", 2);
                DownloadManager.getInstance().releaseTask(task.getId());
                Map<String, Object> result = new HashMap<>();
                result.put("status", 2);
                callback.onSuccess(result);
            }
        }
        );
    }

    /**
     * Compares canonical paths, which resolve .. segments; the separator suffix keeps base /r/b1
     * from matching /r/b10, and an IOException while resolving counts as outside.
     */
    private static boolean isWithinDir(File baseDir, File target) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = target.getCanonicalPath();
            return path.equals(base) || path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Delegates to the async path, so even this entry answers later, on the Azeroth callback
     * scheduler.
     */
    @Override
    public void setClientLog(ZalnedexBridgeContext js, Activity activity, String jsonString, LoadCallback<Object> callback) {
        if (PatchProxy.applyVoidFourRefs(js, activity, jsonString, callback, this, TKToolBridgeModuleImpl.class, "1")) {
            return;
        }
        // 采用同样的异步机制实现
        setClientLogAsync(js, activity, jsonString, callback);
    }

    @Override
    public void setClientLogAsync(ZalnedexBridgeContext js, Activity activity, String jsonString, LoadCallback<Object> callback) {
        if (PatchProxy.applyVoidFourRefs(js, activity, jsonString, callback, this, TKToolBridgeModuleImpl.class, "2")) {
            return;
        }
        // 采用异步机制去做分析
        Disposable disposable = Observable
            .fromCallable(() -> {
                // Returning a non-null DownloadResult gives the Observable an item to emit, since
                // RxJava's fromCallable turns a null return into an error.
                sJsBridgeLogger.log(AzerothCore.getInstance().getContext(), activity, jsonString, false);
                return new DownloadResult();
            }).subscribeOn(LOG_SCHEDULER)
            .observeOn(AzerothSchedulers.callbackScheduler())
            .subscribe((t) -> {
                callback.onSuccess(null);
            }, (throwable) -> {
                // The Azeroth exception handler is consulted only when one is set; the callback is
                // answered either way.
                ExceptionHandler azerothExceptionHandler = Azeroth2.INSTANCE.getExceptionHandler();
                if (azerothExceptionHandler != null) {
                    azerothExceptionHandler.handleException(throwable);
                }
                callback.onSuccess(null);
            });
        // Tracking the subscription lets dispose() cancel log writes that have not yet run.
        addDispose(disposable);
    }

    @Override
    public String getNameSpace() {
        // The namespace comes from ToolBridgeNamespaces for this instance rather than a constant.
        return ToolBridgeNamespaces.getNamespace(TKToolBridgeModuleImpl.this);
    }

}
