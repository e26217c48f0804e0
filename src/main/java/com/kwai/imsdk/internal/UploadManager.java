/*
 * Starts file uploads for messages and tracks their cancellable tasks and progress. upload
 * validates the path and picks the big-file or normal route by comparing the file length with the
 * KTP threshold. It then wraps the caller's callback in a FileUploadCallback that holds the
 * ordered host list. doUpload starts the task through RickonFileHelper or FileResourceHelper and
 * stores it in sPendingTasks under the key "<clientSeq>_". When a normal upload hits a server or
 * network error, the wrapper moves to the next host and calls doUpload again. cancelTask and
 * cleanTask remove and cancel stored tasks, and the singleton keeps per-message progress.
 */
package com.kwai.imsdk.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.FileResourceHelper;
import com.kwai.imsdk.internal.util.HttpHelper;
import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.internal.util.RickonFileHelper;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import config3.ClientConfigProvider;

import app.util.ImStatUtils;

import io.reactivex.functions.Cancellable;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import log.LogUtils2;

public class UploadManager {

    /**
     * 4 GiB, computed as 1024 × 1024 × 1024 × 4 = 4294967296 bytes; the long literal keeps the
     * product from overflowing int.
     */
    public static final long FILE_BYTES_LIMIT = 1024L * 1024 * 1024 * 4;

    /**
     * 10 MiB (10485760 bytes), the fallback big-file threshold when the client config gives no
     * positive ktpFileLenThreshold.
     */
    public static final long FILE_THRESHOLD = 1024 * 1024 * 10;
    /**
     * Formatted with the client sequence id, so seq 42 gives the task key "42_".
     */
    public static final String UPLOAD_TASK_KEY_FORMAT = "%s_";
    public static final String TAG = "UploadManager";
    /**
     * Static and shared across sub-businesses; put replaces any earlier task stored under the same
     * client-seq key.
     */
    public static final Map<String, Cancellable> sPendingTasks = new ConcurrentHashMap<>();

    public interface HttpCallback<T> {

        void onStart();

        void onSuccess(T url);

        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * Wraps the caller's UploadCallback for one chain of attempts. It keeps everything needed to
     * restart the same upload and counts failed requests to pick the next host. It reports
     * per-host cost or error statistics and forwards success, progress and the final failure to
     * mCallback.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static class FileUploadCallback implements UploadManager.UploadCallback {
        public final String mPath;
        public final UploadCallback mCallback;
        public final String mTarget;
        public final long mClientSeq;
        public final boolean mPublicGroup;
        /**
         * Ordered hosts from getUploadHosts, with CDN domains first when used and the resource
         * host last; held as an unmodifiable view and indexed by mRequestCount.
         */
        public final List<String> mHosts;
        public final boolean mIsBigFile;
        public final int mTargetType;
        public final String mSubBiz;
        public final boolean mIsOriginalImage;
        /**
         * Elapsed-realtime stamp set in onStart and reset before each retry; it is the start of
         * the cost reported on success.
         */
        public long mStartTime;
        public long mFileSize;
        public String mUploadCommand = UploadCommand.NORMAL;
        public Map<String, Object> mExtraMap = new HashMap<>();
        /**
         * Number of failed requests so far; it is both the retry count and the index of the host
         * in use.
         */
        public int mRequestCount = 0;
        /**
         * Derived once from the target type and public-group flag, and sent with every success or
         * error statistic.
         */
        public final int mVerifyType;

        @Retention(RetentionPolicy.SOURCE)
        public @interface UploadCommand {

            String NORMAL = "Resource.Upload"; // 普通上传
            String KTP = "Resource.KTPUpload"; // 大文件上传
        }

        public FileUploadCallback(String subBiz, String target, int targetType, long seq, boolean isPublicGroup,
                           String path, @NonNull UploadCallback callback, @NonNull List<String> hosts, boolean isBigFile, boolean isOriginalImage) {
            mSubBiz = subBiz;
            mTarget = target;
            mTargetType = targetType;
            mClientSeq = seq;
            mPublicGroup = isPublicGroup;
            mPath = path;
            mCallback = callback;
            mHosts = Collections.unmodifiableList(hosts);
            mIsBigFile = isBigFile;
            mIsOriginalImage = isOriginalImage;
            mVerifyType = HttpHelper.matchVerifyType(targetType, isPublicGroup);

        }

        /**
         * Host for the current attempt, or "" once the list is exhausted. For example, with hosts
         * [cdnA, cdnB, res], two failures give res and three give "".
         */
        public String getHost() {
            Object result = PatchProxy.apply(null, this, FileUploadCallback.class, "10");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }

            if (mRequestCount < mHosts.size()) {
                return mHosts.get(mRequestCount);
            }

            return "";
        }

        /**
         * Retries only while another host remains and HttpHelper classes the code as a server or
         * network error. With three hosts, a server error on the first failure gives 1 < 3, so
         * true; the third failure gives 3 < 3, so false.
         */
        public final boolean needRetryUpload(int count, int size, int code) {
            if (PatchProxy.isSupport(FileUploadCallback.class)) {
                Object result = PatchProxy.applyThreeRefs(count, size, code, this, FileUploadCallback.class, "9");
                if (result != PatchProxyResult.class) {
                    return (boolean) result;
                }
            }

            boolean hostUsable = count < size;
            boolean serverError = HttpHelper.isServerError(code);
            boolean networkError = HttpHelper.isNetworkError(code);
            return hostUsable && (serverError || networkError);
        }

        @Override
        public void onStart() {
            if (PatchProxy.applyVoid(null, this, FileUploadCallback.class, "4")) {
                return;
            }
            LogUtils2.infoTagged(TAG, "FileUploadCallback onStart clientSeq: " + mClientSeq);
            mStartTime = ImStatUtils.getElapsedRealtime();
        }

        @Override
        public void onSuccess(String url) {
            if (PatchProxy.applyVoidOneRefs(url, this, FileUploadCallback.class, "7")) {
                return;
            }

            LogUtils2.infoTagged(TAG, "FileUploadCallback onSuccess clientSeq: " + mClientSeq + "response: " + url);

            // Statistics are skipped when getHost is empty, that is, when mRequestCount has run
            // past mHosts.
            if (!TextUtils.isEmpty(getHost())) {
                StatisticsManager.getInstance(mSubBiz).reportDomainChannelCost(mUploadCommand, getHost(), mVerifyType, mStartTime, mFileSize);
            }
            if (mCallback != null) {
                mCallback.onSuccess(url);
            }
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            if (PatchProxy.isSupport(FileUploadCallback.class)) {
                if (PatchProxy.applyVoidTwoRefs(code, errorMsg, this, FileUploadCallback.class, "6")) {
                    return;
                }
            }
            LogUtils2.errorTagged(TAG, "FileUploadCallback onFailure clientSeq: " + mClientSeq +
                    " errorCode :" + code + "errorMsg: " + errorMsg);

            // Reports the error against the host that just failed, so this must run before
            // mRequestCount is incremented.
            if (!TextUtils.isEmpty(getHost())) {
                StatisticsManager.getInstance(mSubBiz).reportDomainChannelError(mUploadCommand, getHost(), mVerifyType, code, errorMsg);
            }

            // Advancing the counter makes getHost, and therefore the retry below, use the next
            // host.
            mRequestCount++;
            // Big files never retry here, whatever the error code, so their failure goes straight
            // to the caller.
            if (needRetryUpload(mRequestCount, mHosts.size(), code) && !mIsBigFile) {
                LogUtils2.infoTagged(TAG, "FileUploadCallback needRetryUpload host: " + getHost());
                // Restarting the timer makes a later success report the cost of the retried
                // request alone.
                mStartTime = ImStatUtils.getElapsedRealtime();
                retryUpload();
            } else {
                // Final failure: hosts are exhausted, the error is not retryable, or the file is
                // big.
                mCallback.onFailure(code, errorMsg);
            }
        }

        @Override
        public void onNeedRetry() {
            if (PatchProxy.applyVoid(null, this, FileUploadCallback.class, "5")) {
                return;
            }

            if (mCallback != null) {
                mCallback.onNeedRetry();
            }
        }

        @Override
        public void onProgressChanged(float progress) {
            if (PatchProxy.isSupport(FileUploadCallback.class)) {
                if (PatchProxy.applyVoidOneRefs(progress, this, FileUploadCallback.class, "3")) {
                    return;
                }
            }

            if (mCallback != null) {
                mCallback.onProgressChanged(progress);
            }
        }

        @Override
        public void setTaskId(String taskId) {
            if (PatchProxy.applyVoidOneRefs(taskId, this, FileUploadCallback.class, "2")) {
                return;
            }

            // setExtraMap merges into the same map, so a "taskId" entry in later params overwrites
            // this value.
            mExtraMap.put("taskId", taskId);
        }

        @Override
        public void setExtraMap(Map<String, Object> params) {
            if (PatchProxy.applyVoidOneRefs(params, this, FileUploadCallback.class, "1")) {
                return;
            }

            mExtraMap.putAll(params);
        }

        public void setUploadCommand(String uploadCommand) {
            this.mUploadCommand = uploadCommand;
        }

        public void setFileSize(long fileSize) {
            this.mFileSize = fileSize;
        }

        /**
         * Re-enters doUpload with this same callback, so the retry keeps mRequestCount, mExtraMap
         * and the statistics state. The new task replaces the old sPendingTasks entry under the
         * same key.
         */
        public final void retryUpload() {
            if (PatchProxy.applyVoid(null, this, FileUploadCallback.class, "8")) {
                return;
            }

            doUpload(mSubBiz, mTarget, mTargetType, mClientSeq, mPublicGroup, new File(mPath), this, mIsOriginalImage);
        }
    }

    /**
     * Caller-side callback that adds retry, progress, task-id and extra-parameter notifications to
     * the start/success/failure contract.
     */
    public interface UploadCallback extends HttpCallback<String> {

        void onNeedRetry();

        void onProgressChanged(float progress);

        void setTaskId(String taskId);

        void setExtraMap(Map<String, Object> params);
    }

    /**
     * Progress per message, keyed by MessageUtils.getMessageKey; a ConcurrentHashMap, so puts and
     * reads from different threads need no extra locking.
     */
    public final Map<String, Float> mUploadProgress;

    public static final UploadManager INSTANCE = new UploadManager();

    public UploadManager() {
        mUploadProgress = new ConcurrentHashMap<>();
    }

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void addUploadProgress(KwaiMsg message, float progress) {
        if (PatchProxy.isSupport(UploadManager.class)) {
            if (PatchProxy.applyVoidTwoRefs(message, progress, this, UploadManager.class, "3")) {
                return;
            }
        }

        String key = MessageUtils.getMessageKey(message);
        mUploadProgress.put(key, progress);
    }

    /**
     * Returns -1 when no progress is stored for the message, which keeps "unknown" apart from a
     * stored 0.
     */
    public float getUploadProgress(KwaiMsg message) {
        Object result = PatchProxy.applyOneRefs(message, this, UploadManager.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }

        String key = MessageUtils.getMessageKey(message);
        Float progress = mUploadProgress.get(key);
        if (null != progress) {
            return progress;
        } else {
            return -1;
        }
    }

    /**
     * True once any progress, including 0, has been stored for the message and not yet removed.
     */
    public boolean hasUpdateProgress(KwaiMsg message) {
        Object result = PatchProxy.applyOneRefs(message, this, UploadManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        String key = MessageUtils.getMessageKey(message);
        return mUploadProgress.containsKey(key);
    }

    public void removeUploadProgress(KwaiMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, UploadManager.class, "6")) {
            return;
        }

        String key = MessageUtils.getMessageKey(message);
        mUploadProgress.remove(key);
    }

    /**
     * Allocates a fresh client sequence id, starts the upload with it and returns it, so the
     * caller can later derive the task key or cancel by that id.
     */
    public static long upload(String subBiz, String target, int targetType, boolean isPublicGroup,
                              String path, UploadManager.UploadCallback callback) {
        if (PatchProxy.isSupport(UploadManager.class)) {
            Object result = PatchProxy.apply(new Object[]{subBiz, target, targetType, isPublicGroup, path, callback},
                    null, UploadManager.class, "7");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }

        KwaiMsgBiz.get();
        long seq = KwaiMsgBiz.getNewClientSeqId();
        upload(subBiz, target, targetType, seq, isPublicGroup, path, callback);
        return seq;
    }

    public static void upload(String subBiz, String target, int targetType, long clientSeqId, boolean isPublicGroup,
                               String path, UploadManager.UploadCallback callback) {

        if (PatchProxy.isSupport(UploadManager.class)) {
            if (PatchProxy.applyVoid(new Object[]{subBiz, target, targetType, clientSeqId, isPublicGroup, path, callback},
                    null, UploadManager.class, "8")) {
                return;
            }
        }

        // Delegates with isOriginalImage false.
        upload(subBiz, target, targetType, clientSeqId, isPublicGroup, path, callback, false);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void upload(String subBiz, String target, int targetType, long clientSeqId, boolean isPublicGroup,
                              String path, UploadManager.UploadCallback callback, final boolean isOriginalImage) {

        if (PatchProxy.isSupport(UploadManager.class)) {
            if (PatchProxy.applyVoid(new Object[]{subBiz, target, targetType, clientSeqId, isPublicGroup, path, callback,
                    isOriginalImage}, null, UploadManager.class, "9")) {
                return;
            }
        }

        // Invalid input fails synchronously with code -100, and nothing is put into sPendingTasks.
        if (TextUtils.isEmpty(path)) {
            callback.onFailure(-100, "file is null");
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            callback.onFailure(-100, "file is not exists");
            return;
        }

        LogUtils2.debugTagged(TAG, "put" + path + " to pending tasks");

        FileUploadCallback uploadCallback = null;
        // Files longer than the KTP threshold use the KTP command and only the resource host.
        // Smaller files may get CDN hosts as well, which they try first.
        if (isBigFileUpload(file, subBiz)) {
            uploadCallback = new FileUploadCallback(subBiz, target, targetType, clientSeqId, isPublicGroup, path,
                    callback, getUploadHosts(false, targetType, isPublicGroup, subBiz), true, isOriginalImage);
            uploadCallback.setUploadCommand(FileUploadCallback.UploadCommand.KTP);
            uploadCallback.setFileSize(file.length());
        } else {
            uploadCallback = new FileUploadCallback(subBiz, target, targetType, clientSeqId, isPublicGroup, path,
                    callback, getUploadHosts(true, targetType, isPublicGroup, subBiz), false, isOriginalImage);
            uploadCallback.setUploadCommand(FileUploadCallback.UploadCommand.NORMAL);
            uploadCallback.setFileSize(file.exists() ? file.length() : 0);
        }
        doUpload(subBiz, target, targetType, clientSeqId, isPublicGroup, file, uploadCallback, isOriginalImage);
    }

    public static void doUpload(String subBiz, String target, int targetType, long clientSeqId, boolean isPublicGroup,
                                 @NonNull File file, UploadManager.FileUploadCallback uploadCallback, final boolean isOriginalImage) {
        if (PatchProxy.isSupport(UploadManager.class)) {
            if (PatchProxy.applyVoid(new Object[]{subBiz, target, targetType, clientSeqId, isPublicGroup, file, uploadCallback, isOriginalImage}, null, UploadManager.class, "10")) {
                return;
            }
        }

        // The route is decided again from the file length, so a retry takes the same route unless
        // the file has changed size. Only the normal route is handed the current host from
        // uploadCallback.getHost().
        Cancellable task = isBigFileUpload(file, subBiz)
                ? RickonFileHelper.upload(subBiz, target, targetType, clientSeqId, isPublicGroup,
                file.getAbsolutePath(), uploadCallback, isOriginalImage, false)
                : FileResourceHelper.upload(subBiz, target, targetType, isPublicGroup,
                file.getAbsolutePath(), uploadCallback, uploadCallback.getHost(), isOriginalImage);
        // A null task is not stored, so cancelTask cannot reach it.
        if (task != null) {
            sPendingTasks.put(getUploadTaskKey(clientSeqId), task);
        }
    }

    public static boolean cancelTask(@NonNull KwaiMsg message) {
        Object result = PatchProxy.applyOneRefs(message, null, UploadManager.class, "14");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        String key = getUploadTaskKey(message.getClientSeq());
        return cancelTask(key);
    }

    /**
     * Removes the task before cancelling it, so a second call for the same key returns false. It
     * also returns false for an empty key, an unknown key, or when cancel throws, and it logs that
     * exception.
     */
    public static boolean cancelTask(String key) {
        Object result = PatchProxy.applyOneRefs(key, null, UploadManager.class, "12");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        if (TextUtils.isEmpty(key)) {
            LogUtils2.debugTagged(TAG, "pending task canceled. fail: key is empty");
            return false;
        }
        LogUtils2.debugTagged(TAG, "pending task canceled." + key);
        Cancellable runnable = sPendingTasks.remove(key);
        if (runnable == null) {
            return false;
        }
        try {
            runnable.cancel();
        } catch (Exception e) {
            LogUtils2.errorWithThrowable(TAG, e);
            return false;
        }
        return true;
    }

    /**
     * Clears every trace of a message's upload: afterwards hasUpdateProgress is false and
     * getUploadProgress returns -1 for it.
     */
    public static void cleanTask(@NonNull KwaiMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, null, UploadManager.class, "13")) {
            return;
        }

        cancelTask(message);
        getInstance().removeUploadProgress(message);
        sPendingTasks.remove(getUploadTaskKey(message));
    }

    /**
     * Checks against the KTP threshold of the sub-business from
     * BizDispatcher.getStringOrMain(null), not the message's own. A null or missing file passes,
     * and an oversized one throws with that threshold as the limit.
     */
    public static void imageSizeExceed(File bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, null, UploadManager.class, "2")) {
            return;
        }

        if (bytes != null && bytes.exists() && bytes.length() > getKtpThreshold(BizDispatcher.getStringOrMain(null))) {
            throw new FileSizeExceedException(getKtpThreshold(BizDispatcher.getStringOrMain(null)));
        }
    }

    /**
     * Rejects existing files over 4 GiB; null or nonexistent files pass without error.
     */
    public static void fileSizeExceed(File bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, null, UploadManager.class, "1")) {
            return;
        }
        if (bytes != null && bytes.exists() && bytes.length() > FILE_BYTES_LIMIT) {
            throw new FileSizeExceedException(FILE_BYTES_LIMIT);
        }
    }

    /**
     * Its message carries the limit in bytes, for example "file bytes too much, limit=10485760";
     * the private constructor restricts creation to UploadManager.
     */
    public static class FileSizeExceedException extends IllegalArgumentException {
        private FileSizeExceedException(long limit) {
            super(String.format("file bytes too much, limit=%s", limit));
        }
    }

    /**
     * The comparison is strict, so a file of exactly the threshold (10485760 bytes by default)
     * counts as small. A nonexistent file reports length 0 and is never big.
     */
    public static boolean isBigFileUpload(File file, String subBiz) {
        Object result = PatchProxy.applyTwoRefs(file, subBiz, null, UploadManager.class, "11");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        return file.length() > getKtpThreshold(subBiz);
    }

    public static long getKtpThreshold(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, UploadManager.class, "15");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }

        // A zero or negative configured value falls back to FILE_THRESHOLD; for example, 0 gives
        // 10485760, while 52428800 is used as it is.
        int ktpFileLenThreshold = MessageSDKClient.getInstance(subBiz).getClientConfig().ktpFileLenThreshold;
        return ktpFileLenThreshold > 0 ? ktpFileLenThreshold : FILE_THRESHOLD;
    }

    /**
     * Returns null for a null message; otherwise it gives the same key as the clientSeq overload.
     */
    public static String getUploadTaskKey(KwaiMsg message) {
        Object result = PatchProxy.applyOneRefs(message, null, UploadManager.class, "16");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        if (message != null) {
            return getUploadTaskKey(message.getClientSeq());
        }

        return null;
    }

    public static String getUploadTaskKey(long clientSeqId) {
        if (PatchProxy.isSupport(UploadManager.class)) {
            Object result = PatchProxy.applyOneRefs(clientSeqId, null, UploadManager.class, "17");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        return String.format(Locale.US, UPLOAD_TASK_KEY_FORMAT, String.valueOf(clientSeqId));
    }

    /**
     * Example: a small file with CDN enabled and CDN domains [a, b] gives [a, b, resourceHost],
     * while a big file or disabled CDN gives [resourceHost]. The resource host is always last, so
     * it is the final fallback in the retry order.
     */
    public static List<String> getUploadHosts(boolean isSmallFile, int targetType, boolean isPublicGroup,
                                               String subBiz) {
        if (PatchProxy.isSupport(UploadManager.class)) {
            Object result = PatchProxy.applyFourRefs(isSmallFile, targetType, isPublicGroup, subBiz, null,
                    UploadManager.class, "18");
            if (result != PatchProxyResult.class) {
                return (List<String>) result;
            }
        }

        List<String> list = new ArrayList<>();
        boolean isUploadUseCdn = ClientConfigProvider.getInstance(subBiz).isUploadUseCdn(targetType, isPublicGroup);
        if (isSmallFile && isUploadUseCdn && !CollectionUtils.isEmpty(ClientConfigProvider.getInstance(subBiz).getCdnDomains())) {
            list.addAll(ClientConfigProvider.getInstance(subBiz).getCdnDomains());
        }
        list.add(ResourceConfigManager.getInstance(subBiz).getResourceHost());
        return list;
    }
}
