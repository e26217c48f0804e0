/*
 * Resolves message resources into download URLs, downloads them into the shared file cache through
 * the download library, and reports the outcome to a caller's task listener. Each request is
 * wrapped in a FileDownloadListener holding the candidate URLs and the target file. startDownload
 * either answers from a valid cached file or starts a library download and registers the wrapper
 * under the returned download id in the static taskListeners map. The single
 * GlobalDownloadListener routes library callbacks back through that map. On failure the wrapper
 * retries on the next URL until the list runs out, and only then reports the error to the caller.
 */
package com.kwai.imsdk.extra;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.util.ImStatUtils;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.download.DownloadManager;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.internal.util.AuthUtils;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.FileCacheManager;
import com.kwai.imsdk.internal.util.HttpHelper;
import com.kwai.imsdk.internal.util.IMLog;
import com.kwai.imsdk.msg.KwaiMsg;
import com.velbeno.download.DownloadListener;
import com.velbeno.download.DownloadTask;
import loader.CanvasReadyEvent;
import log.LogUtils2;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 默认的下载srv的资源
 */
public class DefaultDownloadLoaderImpl implements CanvasReadyEvent {
    /**
     * Negative codes passed as the task id to onError when a request is rejected before any
     * download starts; each such call also passes 1009 as the error code.
     */
    public static final int ERROR_ILLEGAL_PARAM = -1;
    public static final int ERROR_EMPTY_URL = -2;
    public static final int ERROR_EMPTY_IMAGE_URL = -3;
    /**
     * The three static fields are shared by every instance and replaced by each constructor call,
     * so a second instance drops any registrations made through the first.
     */
    public static DownloadListener globalListener;
    public static SparseArray<DownloadManager.OnTaskListener> taskListeners;
    public static SparseIntArray taskIdMap;


    /**
     * Builds the one global library listener and empty id maps that startDownload, cancel, pause
     * and the callbacks all read.
     */
    public DefaultDownloadLoaderImpl() {
        globalListener = new GlobalDownloadListener();
        taskListeners = new SparseArray<>();
        taskIdMap = new SparseIntArray();
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Looks up every origin URL for the resource and saves under its resource id in the cache
     * directory. An unparsable or unknown URI gives an empty list, which is reported as
     * ERROR_EMPTY_URL. The fromOriginal flag is passed as the wrapper's force flag, so it skips
     * the cache check.
     */
    @Override
    public void downloadResource(String target, KwaiMsg msg, String ksUri,
                                 boolean callbackInThread, boolean fromOriginal, final @NonNull DownloadManager.OnTaskListener listener) {
        List<String> downloadUrls = getDownloadUrls(ksUri);
        if (CollectionUtils.isEmpty(downloadUrls)) {
            listener.onError(ERROR_EMPTY_URL, new IllegalArgumentException(" downloadUrls is empty"),
                    1009);
            return;
        }

        File outputFile = new File(FileCacheManager.getInstance().getCacheDir(), getResourceId2(ksUri));
        startDownload(new FileDownloadListener(target, msg, ksUri, downloadUrls, outputFile, callbackInThread,
                fromOriginal, listener));
    }

    /**
     * Same flow as downloadResource, but the URL list comes from the image lookup that takes
     * fromOriginal. Here forceDisk, not fromOriginal, decides whether an existing cached file is
     * ignored.
     */
    @Override
    public void downloadImage(String target, KwaiMsg msg, String ksUri, boolean callbackInThread, boolean forceDisk,
                              boolean fromOriginal, final @NonNull DownloadManager.OnTaskListener listener) {
        List<String> downloadUrls = getDownloadImageUrls(ksUri, fromOriginal);
        if (CollectionUtils.isEmpty(downloadUrls)) {
            listener.onError(ERROR_EMPTY_IMAGE_URL, new IllegalArgumentException("downloadImageUrls is empty"),
                    1009);
            return;
        }

        File outputFile = new File(FileCacheManager.getInstance().getCacheDir(), getResourceId2(ksUri));
        startDownload(new FileDownloadListener(target, msg, ksUri, downloadUrls, outputFile, callbackInThread,
                forceDisk, listener));
    }

    /**
     * Static entry used by FileDownloadListener.retryDownload to run startDownload again on the
     * outer instance with the same wrapper, whose URL index has already moved on.
     */
    public static void restartDownload(DefaultDownloadLoaderImpl impl, FileDownloadListener listener) {
        impl.startDownload(listener);
    }

    /**
     * Runs once for the first attempt and once more for each retry. The URL used is the one at the
     * wrapper's current index.
     */
    @WorkerThread
    public final void startDownload(FileDownloadListener listener) {

        String filePath = listener.getFile().getAbsolutePath();
        int taskId = com.velbeno.download.CanvasReadyEvent.getDownloadTaskId(listener.getDownloadUrl(), filePath);
        // The key uses only the file name and the first URL, while taskId uses the full path. This
        // lets cancel and pause rebuild the key from the resource id alone, without knowing the
        // cache directory or which URL a retry is on.
        int key = com.velbeno.download.CanvasReadyEvent.getDownloadTaskId(listener.mDownloadUrls.get(0), getFileName(filePath));

        // 检测是否已下载
        if (isCacheValid(listener.isForceDownload(), listener.getFile())) {
            // A cache hit goes straight to the caller's listener, skipping the wrapper, so no
            // start, progress or success statistics are reported and no map entry is made.
            listener.getTaskListener().onComplete(taskId, filePath);
            return;
        }

        // Recorded only after the cache check, so cancel and pause find an id only for downloads
        // that were really started.
        taskIdMap.put(key, taskId);
        // 不存在，开始下载到文件路径：filePath
        DownloadTask.DownloadRequest request = buildRequest(listener.getFile(), listener.getDownloadUrl(),
                listener.getSubBiz(), listener.isProgressCallback(), listener.getKwaiMsg());
        // Library retries are disabled in buildRequest, so any failure arrives at once in
        // GlobalDownloadListener.error, and handleError moves on to the next URL.
        int downloadId = com.velbeno.download.DownloadManager.getInstance().start(request, globalListener);
        // The wrapper is keyed by the id returned from start, which the global callbacks later use
        // to find it.
        taskListeners.put(downloadId, listener);
    }

    /**
     * Rebuilds the key from the URI's first origin URL and resource id, as startDownload stored
     * it. When no id was recorded, SparseIntArray.get returns 0 and that value is passed to the
     * library.
     */
    @Override
    public void cancel(String ksUri) {
        Pair<String, String> result = resolveOriginPair(ksUri);
        // Only the first origin URL is used, matching the key stored for every attempt, including
        // retries on later URLs.
        int key = com.velbeno.download.CanvasReadyEvent.getDownloadTaskId(result.first, getFileName(result.second));

        if (taskIdMap != null) {
            int realId = taskIdMap.get(key);
            com.velbeno.download.DownloadManager.getInstance().cancel(realId);
        }
    }

    /**
     * Mirrors cancel, but asks the library to pause the recorded task id instead.
     */
    @Override
    public void pause(String ksUri) {
        Pair<String, String> result = resolveOriginPair(ksUri);
        int key = com.velbeno.download.CanvasReadyEvent.getDownloadTaskId(result.first, getFileName(result.second));

        if (taskIdMap != null) {
            int realId = taskIdMap.get(key);
            com.velbeno.download.DownloadManager.getInstance().pause(realId);
        }
    }

    /**
     * Resolves the upload URI to its stored task in the same way as a download and cancels it;
     * pauseUpload below does the same with pause.
     */
    @Override
    public void cancelUpload(UploadFileMsg uploadFileMsg) {
        cancel(uploadFileMsg.getUploadUri());
    }

    @Override
    public void pauseUpload(UploadFileMsg uploadFileMsg) {
        pause(uploadFileMsg.getUploadUri());
    }

    /**
     * Returns the first origin URL and the resource id, the pair that forms the startDownload key.
     * It throws IllegalStateException when the URI has no origin URLs, and cancel and pause do not
     * catch it.
     */
    public final Pair<String, String> resolveOriginPair(String ksUri) {
        KSUri uri = new KSUri(ksUri);
        String fileName = uri.getResourceId();
        List<String> urls = KwaiIMManagerInternal.getInstance().getResourceOriginUrl(uri);
        if (urls.isEmpty()) {
            throw new IllegalStateException("resource origin url is null.");
        }
        String url = urls.get(0);
        return new Pair<>(url, fileName);
    }

    /**
     * Downloads a single plain URL with no message URI. Because mKsUri is empty, statistics carry
     * an empty URI, and a failure is reported at once since the list has only one URL.
     */
    @Override
    public void downloadWithUrl(String target, KwaiMsg msg, String url, String downloadId
            , boolean callbackInThread, boolean cacheOnDisk, @NonNull DownloadManager.OnTaskListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(downloadId)) {
            LogUtils2.error("download param is illegal");
            listener.onError(ERROR_ILLEGAL_PARAM, new IllegalArgumentException("download param is illegal"),
                    1009);
            return;
        }
        // The caller's downloadId becomes the cache file name, so equal ids share one cached file.
        File outputFile = new File(FileCacheManager.getInstance().getCacheDir(), downloadId);
        startDownload(new FileDownloadListener(target, msg, "", Collections.singletonList(url), outputFile
                , callbackInThread, cacheOnDisk, listener));
    }

    /**
     * Delegates to downloadImage with the business target fixed to "0".
     */
    @Override
    public void downloadImageForMsg(KwaiMsg msg, String ksUri, boolean callbackInThread, boolean forceDisk, boolean fromOriginal
            , @NonNull DownloadManager.OnTaskListener listener) {
        downloadImage("0", msg, ksUri, callbackInThread, forceDisk, fromOriginal, listener);
    }

    /**
     * The output file is split into directory and name because the library takes them separately.
     * Every request carries the current auth download headers.
     */
    public final DownloadTask.DownloadRequest buildRequest(File outputFile, String downloadUrl, String target
            , boolean callbackInThread, KwaiMsg kwaiMsg) {
        String parent = outputFile.getParent();
        String name = outputFile.getName();
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(downloadUrl);
        for (Map.Entry<String, String> entry : AuthUtils.getDownloadHeader().entrySet()) {
            request.addRequestHeader(entry.getKey(), entry.getValue());
        }
        request.setDestinationDir(parent);
        request.setDestinationFileName(name);
        request.setRetryTimes(0);
        request.setBizType(target);
        request.setNeedCDNReport(false);
        // The flag stored as the wrapper's progress option arrives here and only sets a 200 ms
        // progress interval. Otherwise the library's default interval is used.
        if (callbackInThread) {
            request.setProgressCallbackIntervalMs(200);
        }
        // The message is attached as the request tag, so it travels with the library task.
        request.setTag(kwaiMsg);
        return request;
    }

    /**
     * Any parse or lookup exception is logged and turned into an empty list, so callers only need
     * the empty check.
     */
    public final List<String> getDownloadUrls(String ksUri) {
        if (TextUtils.isEmpty(ksUri)) {
            return Collections.emptyList();
        }
        try {
            KSUri uri = new KSUri(ksUri);
            return KwaiIMManagerInternal.getInstance().getResourceOriginUrl(uri);
        } catch (Exception e) {
            LogUtils2.error("ksUri is illegal ksUri: " + ksUri);
            return Collections.emptyList();
        }
    }

    /**
     * Passes the raw URI string, a null second argument and fromOriginal to the lookup. Failures
     * become an empty list, as in getDownloadUrls.
     */
    public final List<String> getDownloadImageUrls(@NonNull String ksUri, boolean fromOriginal) {
        if (TextUtils.isEmpty(ksUri)) {
            return Collections.emptyList();
        }
        try {
            return KwaiIMManagerInternal.getInstance().getResourceOriginUrl(ksUri, null, fromOriginal);
        } catch (Exception e) {
            LogUtils2.error("ksUri is illegal ksUri: " + ksUri);
            return Collections.emptyList();
        }
    }

    /**
     * Takes the last run of characters after the final slash or backslash. For example,
     * "/data/cache/abc.jpg" gives "abc.jpg", and a path ending in "/" has no match and gives "".
     */
    public final String getFileName(String filePath) {
        String regex = "[^/\\\\]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(filePath);
        if (matcher.find()) {
            return com.kwai.middleware.azeroth.utils.TextUtils.emptyIfNull(matcher.group());
        }

        return "";
    }

    /**
     * Returns the URI's resource id for use as the cache file name, or "" after logging when the
     * URI cannot be parsed.
     */
    public final String getResourceId2(String ksUri) {
        try {
            KSUri uri = new KSUri(ksUri);
            return uri.getResourceId();
        } catch (Exception e) {
            LogUtils2.error("ksUri is illegal ksUri: " + ksUri);
            return "";
        }
    }

    /**
     * The cache counts only when no forced download was asked for and the file is readable and
     * non-empty. A readable 0-byte file is downloaded again.
     */
    public final boolean isCacheValid(boolean fromOriginal, @NonNull File cacheFile) {
        return !fromOriginal && (cacheFile.canRead() && cacheFile.length() > 0);
    }


    /**
     * Returns the raw SparseArray, which is why the global callbacks cast what they get from it.
     */
    public static SparseArray getTaskListeners() {
        return taskListeners;
    }

    public static SparseIntArray getTaskIdMap() {
        return taskIdMap;
    }

    /**
     * One instance serves every download. Each callback finds its wrapper by task.getId() in
     * taskListeners.
     */
    public static class GlobalDownloadListener extends DownloadListener {

        /**
         * Fallback returned by taskListeners.get for ids with no registered wrapper. It overrides
         * only onComplete with an empty body.
         */
        public static final DownloadManager.OnTaskListener EMPTY_LISTENER = new DownloadManager.OnTaskListener() {
            @Override
            public void onComplete(int taskId, String filePath) {
            }
        };

        @Override
        public void blockComplete(DownloadTask task) throws Throwable {

        }

        /**
         * Drops the taskIdMap entry whose value is this task id, then notifies the wrapper and
         * removes it. After that, later callbacks for the id reach EMPTY_LISTENER.
         */
        @Override
        public void completed(DownloadTask task) {
            IMLog.d("DownloadManager onComplete, key: " + task.getId());

            // indexOfValue scans the values linearly, since the map is keyed by the URL and file
            // key, not by task id.
            int index = getTaskIdMap().indexOfValue(task.getId());
            if (getTaskIdMap() != null && index >= 0) {
                getTaskIdMap().removeAt(index);
            }

            ((DownloadManager.OnTaskListener) (getTaskListeners()
                    .get(task.getId(), EMPTY_LISTENER)))
                    .onComplete(task.getId(), task.getTargetFilePath());

            getTaskListeners().remove(task.getId());
        }

        @Override
        public void canceled(DownloadTask task) {
            IMLog.d("DownloadManager canceled, key: " + task.getId());
        }

        @Override
        public void connected(DownloadTask task, String url, boolean isContinue, long sofarBytes, long totalBytes) {

        }

        /**
         * The library error is turned into a numeric code by getErrorCode, which may be null. The
         * wrapper then decides between a retry and reporting the error.
         */
        @Override
        public void error(DownloadTask task, Throwable e) {
            IMLog.d("DownloadManager onFail, key: " + task.getId() + e.getMessage());

            ((DownloadManager.OnTaskListener) (getTaskListeners()
                    .get(task.getId(), EMPTY_LISTENER)))
                    .onError(task.getId(), e, getErrorCode(e));

            // The registration for this id is removed after the wrapper returns. A retry started
            // inside that call registers under whatever id the library's start returns.
            getTaskListeners().remove(task.getId());
        }

        @Override
        public void warn(DownloadTask task) {
            IMLog.d("DownloadManager warn, key: " + task.getId());
        }

        @Override
        public void lowStorage(DownloadTask task) {
            IMLog.d("DownloadManager lowStorage, key: " + task.getId());
        }

        /**
         * The library's pending state is what reaches the wrapper's onStart, which starts the
         * timing used by the success statistics.
         */
        @Override
        public void pending(DownloadTask task, long sofarBytes, long totalBytes) {
            IMLog.d("DownloadManager onStart, key: " + task.getId());

            ((DownloadManager.OnTaskListener) (getTaskListeners()
                    .get(task.getId(), EMPTY_LISTENER)))
                    .onStart(task.getId());
        }

        @Override
        public void progress(DownloadTask task, long sofarBytes, long totalBytes) {
            // For 512 of 2048 bytes this gives 25. When totalBytes is unknown (0), 0 is reported.
            int pg = totalBytes > 0 ? (int) (1.0f * sofarBytes / totalBytes * 100) : 0;
            IMLog.d("DownloadManager onRunning, key: " + task.getId()
                    + " percent: " + pg);

            ((DownloadManager.OnTaskListener) (getTaskListeners()
                    .get(task.getId(), EMPTY_LISTENER)))
                    .onProgress(task.getId(), pg, (int) task.getSpeed());

        }

        @Override
        public void paused(DownloadTask task, long sofarBytes, long totalBytes) {
            IMLog.d("DownloadManager onPaused, key: " + task.getId());
        }

        @Override
        public void resumed(DownloadTask task, long sofarBytes, long totalBytes) {
            IMLog.d("DownloadManager resumed, key: " + task.getId());
        }

        @Override
        public void started(DownloadTask task) {
            IMLog.d("DownloadManager started, key: " + task.getId());
        }
    }

    /**
     * Inner class, so retries reach the outer instance. It carries one request's URLs, target file
     * and options, records statistics, and forwards callbacks to the caller's listener.
     */
    public class FileDownloadListener extends DownloadManager.OnTaskListener {
        public final String mSubBiz;
        public final KwaiMsg mKwaiMsg;
        public final String mKsUri;
        public final List<String> mDownloadUrls;
        public final File mFile;
        public final boolean mForceDownload;
        public final boolean mProgressCallback;
        public final DownloadManager.OnTaskListener mTaskListener;
        /**
         * Index into mDownloadUrls of the current attempt, raised by one on each failure. It also
         * equals the number of failed attempts so far.
         */
        public int mDownloadCount = 0;

        /**
         * Elapsed-time mark set in onStart and reset before each retry, so the success statistic
         * measures the latest attempt.
         */
        public long mStartTime;

        public FileDownloadListener(String subBiz, KwaiMsg kwaiMsg, String ksUri, List<String> downloadUrls, File file
                , boolean progressCallback
                , boolean forceDownload, DownloadManager.OnTaskListener taskListener) {
            mSubBiz = subBiz;
            mKwaiMsg = kwaiMsg;
            mKsUri = ksUri;
            mFile = file;
            // The list is wrapped as unmodifiable, so the wrapper cannot change the caller's URL
            // order.
            mDownloadUrls = Collections.unmodifiableList(downloadUrls);
            mProgressCallback = progressCallback;
            mForceDownload = forceDownload;
            mTaskListener = taskListener;
        }

        public String getSubBiz() {
            return mSubBiz;
        }

        public KwaiMsg getKwaiMsg() {
            return mKwaiMsg;
        }

        public File getFile() {
            return mFile;
        }

        public boolean isProgressCallback() {
            return mProgressCallback;
        }

        public boolean isForceDownload() {
            return mForceDownload;
        }

        public DownloadManager.OnTaskListener getTaskListener() {
            return mTaskListener;
        }

        /**
         * Returns the URL at the current attempt index. Only valid while mDownloadCount is below
         * the list size, which handleError checks before retrying.
         */
        public String getDownloadUrl() {
            return mDownloadUrls.get(mDownloadCount);
        }

        /**
         * Calls the base implementation, sets the timing mark, then forwards the start to the
         * caller.
         */
        @Override
        public void onStart(int taskId) {
            super.onStart(taskId);
            mStartTime = ImStatUtils.getElapsedRealtime();
            if (mTaskListener != null) {
                mTaskListener.onStart(taskId);
            }
        }

        @Override
        public void onProgress(int taskId, int progress, int speed) {
            super.onProgress(taskId, progress, speed);
            if (mTaskListener != null) {
                mTaskListener.onProgress(taskId, progress, speed);
            }
        }

        @Override
        public void onError(int taskId, Throwable e, Integer errorCodeObj) {
            super.onError(taskId, e, errorCodeObj);
            LogUtils2.errorTagged("FileDownloadListener", "onError errCode: " + errorCodeObj + " errorMsg: " + (e != null ? e.getMessage() : ""));
            handleError(taskId, e, errorCodeObj);
        }

        /**
         * Variant without an error code; it sends -1 into the same retry logic.
         */
        @Override
        public void onError(int taskId, Throwable e) {
            super.onError(taskId, e);
            final int errorCode = -1;
            handleError(taskId, e, errorCode);
        }

        /**
         * Statistics are recorded before the counter is raised, so the failure is charged to the
         * host of the URL that failed. For example, with two URLs the first failure makes the
         * count 1, which is below 2, so the second URL is tried. The second failure makes it 2 and
         * the error goes to the caller with the original, possibly null, code.
         */
        public final void handleError(int taskId, Throwable e, Integer errorCodeObj) {
            // the error code is missing when it could not be resolved from the failure
            int errorCode = errorCodeObj == null ? -1 : errorCodeObj;
            downloadFailStat(mKsUri, errorCode, e);
            mDownloadCount++;
            if (needRetryDownload(mDownloadCount, mDownloadUrls.size(), errorCode)) {
                mStartTime = ImStatUtils.getElapsedRealtime();
                LogUtils2.errorTagged("FileDownloadListener", "handleError retryDownload taskId" + taskId + " url: " + getDownloadUrl());
                // The log above calls getDownloadUrl after the increment, so it shows the URL
                // about to be tried.
                retryDownload();
            } else {
                if (mTaskListener != null) {
                    mTaskListener.onError(taskId, e, errorCodeObj);
                }
            }
        }

        /**
         * Starts the same wrapper again through the outer instance, so the new attempt uses the
         * next URL and the same target file.
         */
        public final void retryDownload() {
            restartDownload(DefaultDownloadLoaderImpl.this, this);
        }

        public final boolean needRetryDownload(int downloadCount, int downloadSize, int errorCode) {
            boolean needRetry = downloadCount < downloadSize;
            // the error classification does not affect the retry decision
            isDownloadServerError(errorCode);
            isDownloadNetworkError(errorCode);

            return needRetry;
        }

        /**
         * Host of the current attempt's URL, used for both success and failure statistics.
         */
        public final String getDownloadUrlHost() {
            return HttpHelper.getHostByUrl(getDownloadUrl());
        }

        /**
         * Records the business target, host, URI, start mark and final file size.
         */
        public final void downloadSuccessStat(String ksUri, @NonNull File file) {
            DownloadManager.fileDownloadComplete(mSubBiz, getDownloadUrlHost(), ksUri, mStartTime, file.length());
        }

        public final void downloadFailStat(String ksUri, int errorCode, Throwable e) {
            DownloadManager.fileDownloadFail(mSubBiz, getDownloadUrlHost(), ksUri, errorCode, e != null ? e.getMessage() : "");
        }

        /**
         * Only -4106 counts as a network error here.
         */
        public final boolean isDownloadNetworkError(int errorCode) {
            if (errorCode == -4106) {
                return true;
            }

            return false;
        }

        public final boolean isDownloadServerError(int errorCode) {
            if (errorCode <= -2502 || errorCode >= -2504) {
                return true;
            }

            return false;
        }

        /**
         * Success statistics are recorded only when the reported file exists. The caller is
         * notified in either case.
         */
        @Override
        public void onComplete(int taskId, String filePath) {

            File file = new File(filePath);
            if (file.exists()) {
                long currentTime = SystemClock.elapsedRealtime();
                LogUtils2.debugTagged("FileDownloadListener", "onComplete, mStartTime: " + mStartTime + ", currentTime: " + currentTime + ", filePath: " + filePath);
                downloadSuccessStat(mKsUri, file);
            }
            if (mTaskListener != null) {
                mTaskListener.onComplete(taskId, filePath);
            }
        }
    }

    /**
     * Turns a download failure into a numeric code, or null when none can be found.
     */
    @Nullable
    public static Integer getErrorCode(Throwable err) {
        // On API 21 and above, a connect failure nested inside another ConnectException with an
        // ErrnoException as its cause yields the system errno.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && err instanceof ConnectException) {
            Throwable innerException = err.getCause();
            if (innerException instanceof ConnectException) {
                Throwable deepInnerException = innerException.getCause();
                if (deepInnerException instanceof ErrnoException) {
                    return ((ErrnoException) deepInnerException).errno;
                }
            }
        }
        // ConnectException is a SocketException, so connect failures without that errno chain end
        // up here and give -1.
        if (err instanceof SocketException) {
            return -1;
        } else if (err instanceof IOException || err instanceof IllegalAccessException
                || err instanceof InterruptedException || err instanceof IllegalArgumentException) {
            return -4;
        } else {
            // Other throwables are read as a number from their message. For example, a message of
            // "-4106" gives -4106. A null or non-numeric message throws, is logged, and falls
            // through to null.
            try {
                return Integer.parseInt(err.getMessage());
            } catch (Exception e) {
                LogUtils2.errorThrowable(e);
            }
        }
        return null;
    }

}
