/*
 * Keeps on-device models available: it copies models shipped in assets to their local paths,
 * requests the remote model list, and starts downloads for missing models named in the preload
 * configs. Readiness lives in modelDownloadStates, filled by updateModelDownloadState from config
 * checks, finished copies and completed downloads, and sent to registered listeners on the UI
 * thread as a copied map. Inner and preload checks read modelConfigs, so nothing counts as inner
 * or preload until loadConfigs has parsed them. Download progress flows from ModelDownloadListener
 * through updateModelDownloadProgress to listeners implementing DownloadProgressListener. Callers
 * share one instance from getInstance.
 */
package com.caltetix.android.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import app.account.AccountHolder;
import debugconfig.DebugConfig;
import app.eventbus.AppLogger;
import app.cache.dirs.CachePaths;
import app.util6.CollectionUtils2;
import app.download2.DownloadStatus;
import app.download2.MultiDownloadManager;
import app.util6.JsonUtils;

import modelload.ModelLoadModule;
import app.util6.AppContextHolder;
import app.util8.NetworkUtils2;
import app.util8.ThreadUtils2;
import versions.VersionHolder;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.caltetix.android.download.DownloadListener;
import com.caltetix.android.model.net.ModelConfigs;
import com.caltetix.android.model.net.ModelInfos;
import com.caltetix.android.sticker.data.BasePreloadData;
import com.caltetix.android.sticker.module.OnRequestListener;
import com.kwai.common.android.AndroidAssetHelper;
import com.kwai.common.io.FileUtils;
import com.kwai.common.io.FileHelper;
import com.kwai.kscnnrenderlib.YCNNComm;
import com.kwai.async.Async;
import com.kwai.module.component.async.rx.RxUtil;
import com.kwai.plugin.dva.split.SplitAssetHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The isRequesting flag, markRequesting, markRequested and registEventBus used by the request flow
 * come from BasePreloadData.
 */
public class ModelLoadHelper extends BasePreloadData {

    public final static String TAG = "ModelLoadHelper";

    /**
     * Static, so only the latest remote request is held; requestModels disposes it before starting
     * another and clearState disposes it on teardown.
     */
    public static Disposable requestDisposable;

    /**
     * Set by the success callback even when the result is null; requestModelsIfNeeded asks again
     * only while it is still null.
     */
    public ModelInfos remoteModelInfos;

    /**
     * Volatile because loadConfigs writes it on a worker thread while UI and download callbacks
     * read it; while null, no model counts as inner or preload.
     */
    public volatile ModelConfigs modelConfigs = null;

    /**
     * Accumulates every remote model received; copy-on-write lets passes iterate it while
     * handleModelData appends.
     */
    public CopyOnWriteArrayList<ModelInfos.ModelInfo> modelInfoList = new CopyOnWriteArrayList<>();

    /**
     * Entries are only ever put with true, so a model's presence means its files are in place;
     * listeners receive copies of this map, never the map itself.
     */
    public ConcurrentHashMap<ModelInfos.ModelInfo, Boolean> modelDownloadStates = new ConcurrentHashMap<>();

    /**
     * Copy-on-write so listeners can register or unregister while a notification loop is running.
     */
    public CopyOnWriteArrayList<DownloadStateListener> stateListeners = new CopyOnWriteArrayList<>();

    public Map<String, String> modelPathMap = new HashMap<>();

    public ModelLoadModule modelRequester = new ModelLoadModuleImpl();

    /**
     * Converts bytes to a whole percent in float math before truncating, e.g. 512 of 2048 bytes
     * gives 25; a total of 0 makes the division NaN or infinite, which the int cast turns into 0
     * or Integer.MAX_VALUE.
     */
    public static void updateModelDownloadProgress(ModelInfos.ModelInfo modelInfo,
                                                   int progress, int total) {
        if (modelInfo != null) {
            int modelDownloadProgress = (int) (progress * 100f / total);
            LogManager.getTaggedLogger(TAG).debug(modelInfo.getDownloadId() + " modelDownloadProgress:" + modelDownloadProgress);
            getInstance().postDownloadProgress(modelInfo, modelDownloadProgress);
        }
    }

    /**
     * Saves the finished model's version first, so a later deleteOldVersionIfNeed compares against
     * it, then marks the model ready and notifies listeners.
     */
    public static void onModelDownloadCompleted(ModelInfos.ModelInfo modelInfo) {
        if (modelInfo != null) {
            VersionHolder.getInstance().saveVersion(modelInfo.getName(), modelInfo.getVersion());
            getInstance().updateModelDownloadState(modelInfo);
            getInstance().postDownloadStates();
        }
        LogManager.getTaggedLogger(TAG).debug(modelInfo.getDownloadId() + " modelLoadCompleted ->" + modelInfo.getLocalPath());
    }


    /**
     * The singleton is built when this holder class is first initialised, which the JVM does once
     * and thread-safely.
     */
    public static class InstanceHolder {

        public static ModelLoadHelper instance = new ModelLoadHelper();

        public static ModelLoadHelper getInstance() {
            return instance;
        }
    }

    // extract to a path
    public static void copyAssetDir(Context context, String assetDir, String destDir) {
        if (TextUtils.isEmpty(assetDir) || TextUtils.isEmpty(destDir)) {
            return;
        }
        String separator = File.separator;
        try {
            // A non-empty listing is treated as a directory and each entry is copied recursively
            // under destDir; an empty listing, which includes an empty asset directory, is copied
            // as a single file.
            String[] fileNames = SplitAssetHelper.list(context.getResources().getAssets(), assetDir);
            if (fileNames.length > 0) {
                // directory
                File file = new File(destDir);
                // If the directory cannot be created, the whole subtree is skipped without any
                // error.
                if (!file.exists() && !file.mkdirs()) {
                    return;
                }
                for (String fileName : fileNames) {
                    copyAssetDir(context, assetDir + separator + fileName, destDir + separator + fileName);
                }
            } else {
                // file
                AndroidAssetHelper.copyAssetFile(context, assetDir, destDir);
            }
        } catch (Exception e) {
            // Failures are only printed, so callers cannot tell a partial copy from a complete
            // one.
            e.printStackTrace();
        }
    }

    // Same copy as copyAssetDir, but errors reach the caller.
    private static void copyAssetDirOrThrow(Context context, String assetDir, String destDir) throws Exception {
        if (TextUtils.isEmpty(assetDir) || TextUtils.isEmpty(destDir)) {
            return;
        }
        String separator = File.separator;
        String[] fileNames = SplitAssetHelper.list(context.getResources().getAssets(), assetDir);
        // Uses the same directory test as copyAssetDir, but a failed mkdirs becomes an IOException
        // so copyInnerModel can delete the partial result.
        if (fileNames.length > 0) {
            File file = new File(destDir);
            if (!file.exists() && !file.mkdirs()) {
                throw new IOException("cannot create " + destDir);
            }
            for (String fileName : fileNames) {
                copyAssetDirOrThrow(context, assetDir + separator + fileName, destDir + separator + fileName);
            }
        } else {
            // AndroidAssetHelper.copyAssetFile only prints a failed write, so the stream is copied here.
            try (InputStream is = SplitAssetHelper.open(context.getResources().getAssets(), assetDir)) {
                // Each leaf file is written from the opened asset stream; try-with-resources
                // closes the stream even when the copy throws.
                FileUtils.copyStream(is, new File(destDir));
            }
        }
    }

    /**
     * Task body for initModels' background copies; the boolean result of copyInnerModel is
     * dropped.
     */
    private void copyInnerModelTask(ModelConfigs.ModelConfig modelConfig) {
        copyInnerModel(modelConfig);
    }

    public static ModelLoadHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Re-runs the readiness and pre-download pass over every model received so far, so models
     * skipped earlier for lack of network get another chance.
     */
    public void refreshModelStates() {
        processModelList(modelInfoList);
    }

    /**
     * Synchronized so that two results cannot interleave their appends; models are appended rather
     * than replaced, and the whole accumulated list is processed again.
     */
    public final synchronized void handleModelData(ModelInfos modelInfos) {
        if (modelInfos != null && !CollectionUtils2.isEmpty(modelInfos.getModels())) {
            LogManager.getTaggedLogger(TAG).debug("handleModelData..." + modelInfos.getModels().size());
            modelInfoList.addAll(modelInfos.getModels());
            processModelList(modelInfoList);
        }
    }

    public final void processModelList(List<ModelInfos.ModelInfo> modelInfoList) {
        if (!CollectionUtils2.isEmpty(modelInfoList)) {
            for (ModelInfos.ModelInfo modelInfo : modelInfoList) {
                // Inner models come from assets, so this pass neither downloads nor marks them;
                // copyInnerModel handles them.
                if (isInnerModel(modelInfo.getName())) {
                    LogManager.getTaggedLogger(TAG).info("isInnerModel->" + modelInfo.getName() + ";continue;");
                    continue;
                }

                // An empty URL is only reported, with a toast in debuggable builds, and the model
                // is not skipped: it still goes through the download check below.
                if (TextUtils.isEmpty(modelInfo.getResourceUrl())) {
                    if (app.util6.AppContextHolder.isDebuggable()) {
                        ToastUtil.showToast("model: " + modelInfo.getName() + " url is empty");
                    }
                    AppLogger.INSTANCE.debug(TAG, "model: " + modelInfo.getName() + " url is invalid");
                }

                AppLogger.INSTANCE.debug(TAG, "model: " + modelInfo.getName() + " isModelDownloaded: " + isModelDownloaded(modelInfo) + "->" + getLocalPathByName(modelInfo.getName()));

                // Missing models are downloaded only when the network is up and the name appears
                // in the preload configs; the rest wait for a later pass.
                if (!isModelDownloaded(modelInfo)) {
                    // 未下载过
                    if (NetworkUtils2.isNetworkConnected()) {

                        boolean needPreDownload = needPreDownload(modelInfo);

                        AppLogger.INSTANCE.debug(TAG, "model: " + modelInfo.getName() + " needPreDownload: " + needPreDownload);

                        if (needPreDownload) {
                            // The listener feeds this model's progress and completion back into
                            // this helper.
                            MultiDownloadManager.INSTANCE.startModelDownload(modelInfo,
                                    false,
                                    false,
                                    false,
                                    new ModelDownloadListener(modelInfo));
                        }
                    }
                } else {
                    // 已下载过，更新下载状态
                    updateModelDownloadState(modelInfo);
                }
            }

            // Sends one state notification per pass, after every model has been handled, rather
            // than one per model.
            postDownloadStates();
        }
    }

    /**
     * Matches the name linearly against the inner configs; returns false for an empty name or
     * before configs are loaded.
     */
    public boolean isInnerModel(String modelname) {
        if (TextUtils.isEmpty(modelname)) {
            return false;
        }
        if (modelConfigs != null && !CollectionUtils2.isEmpty(modelConfigs.getModelInnersConfigs())) {
            for (ModelConfigs.ModelConfig modelConfig : modelConfigs.getModelInnersConfigs()) {
                if (TextUtils.equals(modelConfig.getName(), modelname)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Inner models count as downloaded without asking the download manager.
     */
    public boolean isModelDownloaded(ModelInfos.ModelInfo modelInfo) {

        if (modelInfo != null && isInnerModel(modelInfo.getName())) {
            return true;
        }

        return MultiDownloadManager.INSTANCE.isModelDownloaded(modelInfo);
    }

    /**
     * For a remote name, getModelInfoByName returns a list entry, a name-only info built from the
     * load configs, or null, and that value is what the download manager checks.
     */
    public boolean isModelReady(String modelName) {
        if (isInnerModel(modelName)) {
            return true;
        }

        ModelInfos.ModelInfo modelInfo = getModelInfoByName(modelName);

        return MultiDownloadManager.INSTANCE.isModelDownloaded(modelInfo);
    }

    /**
     * Matches the name against the preload configs; modelInfo must not be null, because its name
     * is read.
     */
    public final boolean needPreDownload(ModelInfos.ModelInfo modelInfo) {
        if (modelConfigs != null && !CollectionUtils2.isEmpty(modelConfigs.getModelPreLoadsConfigs())) {
            for (ModelConfigs.ModelConfig modelConfig : modelConfigs.getModelPreLoadsConfigs()) {
                if (TextUtils.equals(modelConfig.getName(), modelInfo.getName())) {
                    return true;
                }
            }
        }

        return false;
    }

    public final void postDownloadProgress(final ModelInfos.ModelInfo modelInfo, final int progress) {
        ThreadUtils2.runOnUiThread(() -> notifyDownloadProgress(modelInfo, progress));

    }

    public final void postDownloadStates() {
        ThreadUtils2.runOnUiThread(() -> notifyDownloadStates());
    }

    /**
     * Drops all readiness entries and listeners and cancels any pending remote request; the model
     * list and configs are kept.
     */
    public void clearState() {
        if (!CollectionUtils2.isMapEmpty(modelDownloadStates)) {
            modelDownloadStates.clear();
        }
        if (!CollectionUtils2.isEmpty(stateListeners)) {
            stateListeners.clear();
        }

        RxUtil.dispose(requestDisposable);
    }

    public void removeDownloadStateListener(DownloadStateListener listener) {
        if (listener != null) {
            stateListeners.remove(listener);
        }
    }

    @SuppressLint("CheckResult")
    public void requestModelsIfNeeded() {
        if (remoteModelInfos == null) {
            requestModels();
        }
    }

    @SuppressLint("CheckResult")
    public final void requestModels() {
        AppLogger.INSTANCE.debug(TAG, "requestModelsV1() isRequesting==" + isRequesting);

        // Returns early while a request is running or for a non-VIP account; markRequesting runs
        // before the async work so that a second call in between is rejected.
        if (isRequesting || !AccountHolder.isVip()) {
            return;
        }

        markRequesting();

        // Disposes any earlier subscription, so only one remote request is alive at a time.
        RxUtil.dispose(requestDisposable);

        // The native version JSON is built on the async scheduler, and with no observeOn,
        // requestModelsV1 runs on that scheduler thread too. On an error, doOnError clears the
        // requesting flag before the error consumer runs, which clears it again and registers for
        // events.
        requestDisposable = Observable.fromCallable(() -> getNativeVersionInfo())
                .subscribeOn(RxUtil.asyncScheduler())
                .doOnError(throwable -> markRequestedOnError(throwable))
                .subscribe(object -> requestModelsV1(object), throwable -> onRequestModelsError(throwable));
    }

    private void markRequestedOnError(Throwable throwable) throws Exception {
        markRequested();
    }

    /**
     * Clears the requesting flag so that a later call can retry, then calls registEventBus.
     */
    private void onRequestModelsError(Throwable throwable) throws Exception {
        markRequested();
        registEventBus();
        AppLogger.INSTANCE.error(TAG, "requestModelsV1 exception: " + (throwable != null ? throwable.getMessage() : ""));
    }

    /**
     * Hands the version JSON to the model loader; both callbacks clear the requesting flag, so
     * neither outcome leaves requestModels blocked.
     */
    private void requestModelsV1(String json) throws Exception {
        modelRequester.loadModelInfos(json, new OnRequestListener<ModelInfos>() {
            @Override
            public void onSuccess(ModelInfos result, boolean isFromCache) {
                AppLogger.INSTANCE.debug("requestModelsV1", "requestModelsV1 onSuccess isFromCache: " + isFromCache + "； " + JsonUtils.toJson(result));

                markRequested();

                remoteModelInfos = result;

                // A null result is stored but not processed.
                if (result != null) {
                    handleModelData(result);
                }

                // The loader is released only after a successful response; the failure path does
                // not release it.
                if (modelRequester != null) {
                    modelRequester.release();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                markRequested();
                registEventBus();
                AppLogger.INSTANCE.error(TAG, "requestModelsV1 exception: " + (throwable != null ? throwable.getMessage() : ""));
            }
        });
    }


    /**
     * Collects the ycnn and mmu main versions from the native library; a JSONException is printed
     * and the fields added so far are returned, while any other exception from the native calls
     * propagates to the Rx error path.
     */
    public static String getNativeVersionInfo() throws Exception {
        JSONObject json = new JSONObject();
        try {
            json.put("ycnnVersion", YCNNComm.YCNNGetMainVersion());
            json.put("mmuVersion", YCNNComm.Face3DGetMainVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Routes one model's download callbacks to the static helpers: progress becomes a percentage
     * notice and completion marks the model ready. Failure reaches only the empty base method, so
     * a failed model stays unmarked and no state notice is sent.
     */
    public static class ModelDownloadListener extends DownloadListener {

        public ModelInfos.ModelInfo mModelInfo;

        public ModelDownloadListener(@NonNull ModelInfos.ModelInfo modelInfo) {
            mModelInfo = modelInfo;
        }

        @Override
        public void onCompleted(@Nullable BaseDownloadTask task) {
            super.onCompleted(task);
            onModelDownloadCompleted(mModelInfo);
        }

        @Override
        public void onFailed(BaseDownloadTask task, Throwable throwable) {
            super.onFailed(task, throwable);
        }

        @Override
        public void onProgress(@Nullable BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.onProgress(task, soFarBytes, totalBytes);
            updateModelDownloadProgress(mModelInfo, soFarBytes, totalBytes);
        }
    }

    /**
     * Only listeners that also implement DownloadProgressListener receive progress.
     */
    private void notifyDownloadProgress(ModelInfos.ModelInfo modelInfo, int progress) {
        if (!CollectionUtils2.isEmpty(stateListeners)) {
            for (DownloadStateListener listener : stateListeners) {
                if (listener instanceof DownloadProgressListener) {
                    ((DownloadProgressListener) listener).updateDownloadProgress(modelInfo, progress);
                }
            }
        }
    }

    private void notifyDownloadStates() {
        if (!CollectionUtils2.isEmpty(stateListeners)) {
            // One snapshot per notification is shared by all listeners, so changes made during the
            // loop are not seen mid-loop.
            Map<ModelInfos.ModelInfo, Boolean> copyMap = new HashMap<>(modelDownloadStates);
            for (DownloadStateListener listener : stateListeners) {
                listener.updateDownloadStates(copyMap);
            }
        }
    }

    /**
     * Stores the resolved local path on the info, then marks the model true; nothing is posted
     * here, so callers must post afterwards for listeners to hear of it.
     */
    public void updateModelDownloadState(ModelInfos.ModelInfo modelInfo) {
        if (modelDownloadStates != null && modelInfo != null) {
            modelInfo.setLocalPath(getLocalPathById(modelInfo.getDownloadId()));
            LogManager.getTaggedLogger(TAG).info("updateModelDownloadStates->" + modelInfo.getDownloadId() + "->" + getLocalPathById(modelInfo.getDownloadId()));
            modelDownloadStates.put(modelInfo, true);
        }
    }

    /**
     * A new listener gets the current snapshot right away, delivered on the calling thread rather
     * than posted to the UI thread.
     */
    public void addDownloadStateListener(DownloadStateListener listener) {
        if (listener != null) {
            stateListeners.add(listener);
            listener.updateDownloadStates(new HashMap<>(modelDownloadStates));
        }
    }

    /**
     * Inner models are copied on background tasks, so the state post below can go out before those
     * copies finish; their entries reach listeners with a later post or registration.
     */
    public final void initModels() {
        // copy inner models
        if (modelConfigs != null && !CollectionUtils2.isEmpty(modelConfigs.getModelInnersConfigs())) {
            for (ModelConfigs.ModelConfig modelConfig : modelConfigs.getModelInnersConfigs()) {
                Async.execute(() -> copyInnerModelTask(modelConfig));
            }
        }

        if (modelConfigs != null && !CollectionUtils2.isEmpty(modelConfigs.getModelLoadsConfigs())) {
            for (ModelConfigs.ModelConfig modelConfig : modelConfigs.getModelLoadsConfigs()) {
                ModelInfos.ModelInfo modelInfo = getModelInfoByName(modelConfig.getName());

                // Load models are marked only when already on disk; missing ones are left to the
                // remote list pass.
                if (modelInfo != null && isModelReady(modelInfo.getName())) {
                    updateModelDownloadState(modelInfo);
                }
            }

            postDownloadStates();
        }
    }

    /**
     * Returns true once the inner model is in place. Returns false when the config is null, does
     * not ask for a copy, or the copy failed.
     */
    public final boolean copyInnerModel(ModelConfigs.ModelConfig modelConfig) {
        if (modelConfig != null && modelConfig.isNeedCopy()) {

            ModelInfos.ModelInfo modelInfo = new ModelInfos.ModelInfo();
            modelInfo.setName(modelConfig.getName());
            modelInfo.setVersion(modelConfig.getVersion());

            if (modelConfig.isNeedCopy()) {

                // The destination is the same path getLocalPath resolves for this model.
                File file = new File(getLocalPathById(modelInfo.getDownloadId()));

                boolean needCopy = true;

                try {
                    deleteOldVersionIfNeed(modelInfo);

                    // An existing destination is kept as it is, and the model is still marked
                    // ready.
                    if (file.exists()) {
                        needCopy = false;
                    }

                    if (needCopy) {
                        // The asset source is model_load/<name>/<version>; the version is saved
                        // only after the copy succeeds, so a failed copy leaves the previously
                        // stored version.
                        copyAssetDirOrThrow(AppContextHolder.getContext(), "model_load/" + modelInfo.getName() + "/" + modelInfo.getVersion(), file.getAbsolutePath());
                        VersionHolder.getInstance().saveVersion(modelInfo.getName(), modelInfo.getVersion());
                        AppLogger.INSTANCE.debug(TAG, "copyInnerModel:" + "model_load/" + modelInfo.getName() + "/" + modelInfo.getVersion() + " --> " + file.getAbsolutePath());
                    }

                    // update state
                    updateModelDownloadState(modelInfo);
                    return true;
                } catch (Exception e) {
                    // Removes whatever part of the copy was written, so a later run's exists check
                    // does not take it for a finished model.
                    FileHelper.delete(file);
                    AppLogger.INSTANCE.error(TAG, "copyInnerModel" + e);
                }
            }
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearState();
    }

    /**
     * Compares the stored version with the given one; on a mismatch it builds the old id from the
     * name, a space and the stored version (name m with stored 2 gives "m 2"), resolves that id's
     * path with type 3 and deletes it. Delete errors are only printed.
     */
    public void deleteOldVersionIfNeed(@NonNull ModelInfos.ModelInfo modelInfo) {
        String versionInStorage = getCurrentVersion(modelInfo);

        if (TextUtils.equals(versionInStorage, modelInfo.getVersion())) {
            return;
        }

        String downloadId = modelInfo.getName();
        downloadId += " ";
        downloadId += versionInStorage;

        String preVersionPath =
                DownloadStatus.INSTANCE.getLocalPath(
                        downloadId,
                        3);
        LogManager.getTaggedLogger(TAG).warn("deleteOldVersionIfNeed: " + modelInfo.getName() + "_" + versionInStorage + " preVersionPath: " + preVersionPath);
        try {
            if (FileUtils.exists(preVersionPath)) {
                FileHelper.delete(new File(preVersionPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ModelInfos.ModelInfo getDataById(String dataId) {
        return getModelInfoByName(dataId);
    }

    @Override
    public int getPreloadDataType() {
        return 9;
    }


    /**
     * Returns an empty string for a null model, otherwise the path for its download id.
     */
    public String getLocalPath(ModelInfos.ModelInfo modelInfo) {
        if (modelInfo == null) {
            return "";
        }

        String modelPath = getLocalPathById(modelInfo.getDownloadId());

        return modelPath;
    }

    /**
     * Resolves through DownloadStatus with the same type value 3 used when deleting old versions;
     * an empty id gives an empty path.
     */
    public String getLocalPathById(String downloadId) {

        if (TextUtils.isEmpty(downloadId)) {
            return "";
        }

        String modelPath =
                DownloadStatus.INSTANCE.getLocalPath(downloadId, 3);
        return modelPath;
    }

    public String getLocalPathByName(String modelName) {
        return getLocalPath(getModelInfoByName(modelName));
    }

    /**
     * Reads an asset, hence worker-thread only; if parsing throws, the error is printed and
     * initModels is skipped.
     */
    @WorkerThread
    public void loadConfigs() {
        String assetJson = AndroidAssetHelper.readAssetText(AppContextHolder.getContext(), CachePaths.instance.modelsJsonRelativePath());
        try {
            modelConfigs = JsonUtils.fromJson(assetJson, ModelConfigs.class);
            initModels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ModelConfigs getModelConfigs() {
        return modelConfigs;
    }

    /**
     * Inner names yield null. Otherwise the first remote entry with that name wins, then a
     * matching load config yields a fresh info that carries only the name.
     */
    public ModelInfos.ModelInfo getModelInfoByName(String modelName) {
        if (isInnerModel(modelName)) {
            return null;
        }

        if (!CollectionUtils2.isEmpty(modelInfoList)) {
            for (ModelInfos.ModelInfo modelInfo : modelInfoList) {
                if (TextUtils.equals(modelInfo.getName(), modelName)) {
                    return modelInfo;
                }
            }
        }

        if (modelConfigs != null && !CollectionUtils2.isEmpty(modelConfigs.getModelLoadsConfigs())) {
            for (ModelConfigs.ModelConfig modelConfig : modelConfigs.getModelLoadsConfigs()) {
                if (TextUtils.equals(modelConfig.getName(), modelName)) {
                    ModelInfos.ModelInfo modelInfo = new ModelInfos.ModelInfo();
                    modelInfo.setName(modelConfig.getName());
                    return modelInfo;
                }
            }
        }

        return null;
    }

    public CopyOnWriteArrayList<ModelInfos.ModelInfo> getModelInfoList() {
        return modelInfoList;
    }

    /**
     * Returns the version saved for this name by a finished download or copy, or an empty string
     * for a null model.
     */
    public String getCurrentVersion(ModelInfos.ModelInfo modelInfo) {
        String version = "";
        if (modelInfo != null) {
            version = VersionHolder.getInstance().getVersion(modelInfo.getName());
        }
        return version;
    }

    /**
     * The map holds only ready models, each mapped to true, and is a copy the listener may keep.
     */
    public interface DownloadStateListener {
        @UiThread
        void updateDownloadStates(Map<ModelInfos.ModelInfo, Boolean> states);
    }


    /**
     * Progress is the whole percent computed by updateModelDownloadProgress.
     */
    public interface DownloadProgressListener extends DownloadStateListener {

        @UiThread
        void updateDownloadProgress(ModelInfos.ModelInfo modelInfo, int progress);
    }
}
