/*
 * Turns a message that carries local files into an RxJava stream of send events, uploading each
 * file and converting byte progress into percentages. send picks the path: a message that is not
 * uploadable, or has nothing to upload, ends with a single UploadedEvent, and any other starts
 * with an UploadStartEvent followed by progress events. Each file becomes a deferred observable
 * from createUploadObservable, whose uploadFile body checks the pending-cancel set and then
 * bridges the upload callback into UploadProgress items. For several files, concatMap uploads them
 * one after another while a shared map and set collect per-file bytes and finished keys, until
 * every file has a remote URI.
 */
package imsdk.upload;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.internal.MultiFileMsg;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.util.FileCacheManager;
import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.ReferenceMsg;
import com.kwai.imsdk.msg.state.MsgSendEvent;
import com.kwai.imsdk.msg.state.SendMsgThrowable;
import com.kwai.imsdk.msg.state.UploadEvent;
import com.kwai.imsdk.msg.state.UploadStartEvent;
import com.kwai.imsdk.msg.state.UploadedEvent;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.upload.UploadCallbacks;
import app.upload.UploadHttpCallbacks;

import app.util.ImStatUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MessageUploader {
    /**
     * Identifier passed to the statistics, group and upload helper calls made in this class.
     */
    public final String bizId;
    /**
     * Holds the client sequence numbers whose cancellation was requested; checkCancelled consumes
     * entries from it.
     */
    public final KwaiChatManager.PendingCancelHolder pendingCancelHolder;

    public MessageUploader(String bizId, KwaiChatManager.PendingCancelHolder pendingCancelHolder) {
        this.bizId = bizId;
        this.pendingCancelHolder = pendingCancelHolder;
    }

    /**
     * Body of each per-file observable, run on subscription. fileLength was captured when the
     * observable was created, so progress is scaled against the size seen then.
     */
    private void uploadFile(KwaiMsg kwaiMsg, final String key, File file, boolean isPublicGroup, final long fileLength, boolean isOriginalImage, final ObservableEmitter<UploadProgress> emitter) throws Exception {
        // A pending cancel ends this stream with an error before any progress item is emitted.
        if (checkCancelled(kwaiMsg, emitter)) {
            return;
        }
        // Announces the file at zero bytes, so in the multi-file path its key gets a progress map
        // entry before any callback arrives.
        emitter.onNext(new UploadProgress(key, 0L));
        // A missing or empty file is only reported to statistics; the upload below is still
        // attempted.
        if (!file.exists()) {
            StatisticsManager.getInstance(this.bizId).reportUploadNoExistsBadCase();
        }
        if (0 == file.length()) {
            StatisticsManager.getInstance(this.bizId).reportUploadEmptyBadCase();
        }
        // The callback is the only bridge from the upload to the emitter. Failures use tryOnError,
        // so an error arriving after the stream has already ended is dropped instead of thrown.
        UploadManager.upload(this.bizId, kwaiMsg.getTarget(), kwaiMsg.getTargetType(), kwaiMsg.getClientSeq(), isPublicGroup, file.getAbsolutePath(), new UploadManager.UploadCallback() {
            // Highest byte count emitted so far; progress is only reported when it grows.
            public long mLastProgress = 0;

            @Override
            public void onFailure(int code, String message) {
                // Each method here first asks PatchProxy. A true result, or for value-returning
                // methods any result other than the PatchProxyResult.class marker, means the call
                // was handled and the normal body is skipped.
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(code), message, this, getClass(), "1")) {
                    return;
                }
                emitter.tryOnError(new SendMsgThrowable(code, message));
            }

            @Override
            public void onNeedRetry() {
                if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                    return;
                }
                // A retry request is surfaced as error code -112 with an empty message; this class
                // performs no retry itself.
                emitter.tryOnError(new SendMsgThrowable(-112, ""));
            }

            @Override
            public void onProgressChanged(float progress) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(Float.valueOf(progress), this, getClass(), "3")) {
                    return;
                }
                // Progress is treated as a percentage. With fileLength 2000 and progress 37.5,
                // uploaded is (37.5 × 2000) / 100 = 750 bytes.
                long uploaded = (long) ((progress * ((float) fileLength)) / 100.0f);
                long lastProgress = this.mLastProgress;
                // Only a strictly larger count is emitted, so a repeated or backwards callback
                // produces no extra item.
                if (uploaded > lastProgress) {
                    this.mLastProgress = uploaded;
                    emitter.onNext(new UploadProgress(key, uploaded));
                }
            }

            @Override
            public void onStart() {
                // onStart, setExtraMap and setTaskId hand this callback to the app-side helpers
                // and never touch the emitter.
                UploadHttpCallbacks.bindHttpCallback(this);
            }

            @Override
            public void onSuccess(String remoteUri) {
                if (PatchProxy.applyVoidOneRefs(remoteUri, this, getClass(), "2")) {
                    return;
                }
                // The final item carries the full file length and the remote URI, and that URI is
                // what marks the file as done downstream.
                emitter.onNext(new UploadProgress(key, fileLength, remoteUri));
                // Completing lets concatMap subscribe to the next file's observable.
                emitter.onComplete();
            }

            @Override
            public void setExtraMap(Map map) {
                UploadCallbacks.bindUploadCallback(this, map);
            }

            @Override
            public void setTaskId(String taskId) {
                UploadCallbacks.bindUploadToken(this, taskId);
            }
        }, isOriginalImage);
    }

    /**
     * Adapter for concatMap: unpacks one key-to-file entry of the upload map into a per-file
     * observable.
     */
    private ObservableSource<UploadProgress> uploadEntry(KwaiMsg kwaiMsg, Map.Entry entry) throws Exception {
        return createUploadObservable(kwaiMsg, (String) entry.getKey(), (File) entry.getValue());
    }

    /**
     * Runs for each multi-file progress item. It stores the latest byte count for the key,
     * replacing the earlier one, and once the item carries a remote URI it records the result on
     * the multi-file message and marks the key finished.
     */
    public static void recordProgress(Map progressMap, MultiFileMsg multiFileMsg, Set finishedKeys, UploadProgress uploadProgress) throws Exception {
        progressMap.put(uploadProgress.fileKey, Long.valueOf(uploadProgress.bytesUploaded));
        if (uploadProgress.hasRemoteUri()) {
            multiFileMsg.uploadFinished(uploadProgress.fileKey, uploadProgress.remoteUri, uploadProgress.bytesUploaded);
            finishedKeys.add(uploadProgress.fileKey);
        }
    }

    /**
     * The uploadProgress argument is not read here. Its effect is already in the shared map and
     * set, because recordProgress runs first in doOnNext.
     */
    public static MsgSendEvent toMultiFileEvent(Map files, Set finishedKeys, KwaiMsg kwaiMsg, MultiFileMsg multiFileMsg, Map progressMap, long totalLength, UploadProgress uploadProgress) throws Exception {
        boolean allFinished;
        // The scan stops at the first key not yet finished, leaving allFinished false. An empty
        // files map counts as all finished.
        Iterator fileIterator = files.entrySet().iterator();
        while (true) {
            if (fileIterator.hasNext()) {
                if (!finishedKeys.contains(((Map.Entry) fileIterator.next()).getKey())) {
                    allFinished = false;
                    break;
                }
            } else {
                allFinished = true;
                break;
            }
        }
        if (allFinished) {
            // A reference message gets the finished multi-file content copied in before the final
            // event.
            if (kwaiMsg instanceof ReferenceMsg) {
                ((ReferenceMsg) kwaiMsg).updateReferenceMessage(multiFileMsg);
            }
            return new MsgSendEvent(kwaiMsg, new UploadedEvent());
        }
        // Example: files of 300 and 700 bytes (total 1000), the first finished at 300 and the
        // second at 200, give (500 × 100) / 1000 = 50 percent. A file not yet started has no entry
        // and adds nothing.
        long uploaded = 0;
        Iterator progressIterator = progressMap.entrySet().iterator();
        while (progressIterator.hasNext()) {
            uploaded += ((Long) ((Map.Entry) progressIterator.next()).getValue()).longValue();
        }
        return new MsgSendEvent(kwaiMsg, new UploadEvent((int) ((uploaded * 100.0d) / totalLength)));
    }

    /**
     * Single-file counterpart of recordProgress. Only an item with a remote URI changes state: it
     * stores the URI and byte count on the upload message and refreshes a reference message.
     */
    public static void applyUploadedUri(UploadFileMsg uploadFileMsg, KwaiMsg kwaiMsg, UploadProgress uploadProgress) throws Exception {
        if (uploadProgress.hasRemoteUri()) {
            uploadFileMsg.setUploadUri(uploadProgress.remoteUri, uploadProgress.bytesUploaded);
            if (kwaiMsg instanceof ReferenceMsg) {
                ((ReferenceMsg) kwaiMsg).updateReferenceMessage(uploadFileMsg);
            }
        }
    }

    /**
     * Gives UploadedEvent for the item that carries a remote URI, and otherwise the percentage of
     * totalLength; 250 of 1000 bytes gives 25.
     */
    public static MsgSendEvent toSingleFileEvent(KwaiMsg kwaiMsg, long totalLength, UploadProgress uploadProgress) throws Exception {
        return uploadProgress.hasRemoteUri() ? new MsgSendEvent(kwaiMsg, new UploadedEvent()) : new MsgSendEvent(kwaiMsg, new UploadEvent((int) ((uploadProgress.bytesUploaded * 100.0d) / totalLength)));
    }

    /**
     * Returns true only when the message's client sequence was in the pending set. The entry is
     * removed, the failure is reported with code -120, and the emitter ends with that error, so a
     * second check for the same message returns false.
     */
    public final boolean checkCancelled(@NonNull KwaiMsg kwaiMsg, @NonNull ObservableEmitter<?> emitter) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(kwaiMsg, emitter, this, MessageUploader.class, "6");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        if (!this.pendingCancelHolder.getPendingCancels().remove(kwaiMsg.getClientSeq())) {
            return false;
        }
        StatisticsManager.getInstance(this.bizId).reportMessageSendFailure(kwaiMsg, -120, "checkCancel");
        emitter.tryOnError(new SendMsgThrowable(-120, ""));
        return true;
    }

    public final Observable<UploadProgress> createUploadObservable(@NonNull final KwaiMsg kwaiMsg, @NonNull final String key, @NonNull final File file) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(kwaiMsg, key, file, this, MessageUploader.class, "5");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (Observable) applyThreeRefs;
        }
        // Group type and file length are resolved here, when the observable is built, not when it
        // is subscribed.
        final boolean isPublicGroup = KwaiGroupBiz.get(this.bizId).isPublicGroup(kwaiMsg.getTarget(), kwaiMsg.getTargetType());
        final long length = file.length();
        // Registers the local file in the file cache under its key; every key except the
        // original-image key is also registered under the empty key.
        FileCacheManager.getInstance().addCacheUri(kwaiMsg, key, Uri.fromFile(file));
        // This flag is true only for the original-image key and is passed through to the upload
        // call.
        final boolean equals = key.equals(ImageMsg.KEY_ORIGINAL_IMAGE);
        if (!equals) {
            FileCacheManager.getInstance().addCacheUri(kwaiMsg, "", Uri.fromFile(file));
        }
        // Observable.create defers uploadFile until subscription, and each subscription starts a
        // new upload.
        return Observable.create(emitter -> uploadFile(kwaiMsg, key, file, isPublicGroup, length, equals, emitter));
    }

    public Observable<MsgSendEvent> send(@NonNull KwaiMsg kwaiMsg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(kwaiMsg, this, MessageUploader.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Observable) applyOneRefs;
        }
        // A message that does not implement UploadableMessage needs no upload and yields a single
        // UploadedEvent.
        if (kwaiMsg instanceof UploadableMessage) {
            return sendUploadMessage((UploadableMessage) kwaiMsg);
        }
        return Observable.just(new MsgSendEvent(kwaiMsg, new UploadedEvent()));
    }

    public final Observable<MsgSendEvent> sendUploadMessage(@NonNull UploadableMessage uploadableMessage) {
        Object applyOneRefs = PatchProxy.applyOneRefs(uploadableMessage, this, MessageUploader.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Observable) applyOneRefs;
        }
        Observable<MsgSendEvent> observable = null;
        UploadFileMsg uploadMessage = uploadableMessage.getUploadMessage();
        // The cast requires every UploadableMessage passed here to also be a KwaiMsg.
        KwaiMsg kwaiMsg = (KwaiMsg) uploadableMessage;
        if (uploadMessage instanceof MultiFileMsg) {
            MultiFileMsg multiFileMsg = (MultiFileMsg) uploadMessage;
            if (!multiFileMsg.getUploadFiles().isEmpty()) {
                // distinctUntilChanged drops consecutive events that compare equal.
                observable = uploadMultiFiles(kwaiMsg, multiFileMsg).distinctUntilChanged();
            }
        } else if ((uploadMessage instanceof UploadFileMsg) && ResourceConfigManager.isFile(uploadMessage.getUploadUri())) {
            observable = uploadSingleFileMsg(kwaiMsg, uploadMessage).distinctUntilChanged();
        }
        // observable stays null for a multi-file message with an empty file map, or when
        // ResourceConfigManager.isFile rejects the upload URI; such a message needs no upload.
        if (observable == null) {
            return Observable.just(new MsgSendEvent(kwaiMsg, new UploadedEvent()));
        }
        // The start event always comes before any progress event.
        return Observable.just(new MsgSendEvent(kwaiMsg, new UploadStartEvent())).concatWith(observable);
    }

    @SuppressLint({"CheckResult"})
    public final Observable<MsgSendEvent> uploadMultiFiles(@NonNull final KwaiMsg kwaiMsg, @NonNull final MultiFileMsg multiFileMsg) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(kwaiMsg, multiFileMsg, this, MessageUploader.class, "4");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Observable) applyTwoRefs;
        }
        // Copying the map and wrapping it unmodifiable means the iteration, the size total and the
        // finished check all see the same files, even if the message's own map changes later.
        final Map unmodifiableMap = Collections.unmodifiableMap(new HashMap(multiFileMsg.getUploadFiles()));
        // The total is summed once up front and is the denominator of every percentage.
        long totalLength = 0;
        for (Map.Entry entry : (Set<Map.Entry>) unmodifiableMap.entrySet()) {
            totalLength += ((File) entry.getValue()).length();
        }
        // Latest byte count per key and the set of finished keys, written by recordProgress and
        // read by toMultiFileEvent for each item.
        final Map progressMap = new ConcurrentHashMap();
        final Set finishedKeys = Collections.newSetFromMap(new ConcurrentHashMap());
        ImStatUtils.getElapsedRealtime();
        final long fileTotalLength = totalLength;
        // concatMap keeps uploads sequential, so the next file starts only after the previous one
        // completes, and an error from any file ends the whole stream. doOnNext must come before
        // map so each event sees the updated state.
        return Observable.fromIterable(unmodifiableMap.entrySet())
                .concatMap(obj -> uploadEntry(kwaiMsg, (Map.Entry) obj))
                .doOnNext(obj -> recordProgress(progressMap, multiFileMsg, finishedKeys, (UploadProgress) obj))
                .map(obj -> toMultiFileEvent(unmodifiableMap, finishedKeys, kwaiMsg, multiFileMsg, progressMap, fileTotalLength, (UploadProgress) obj));
    }

    @SuppressLint({"CheckResult"})
    public final Observable<MsgSendEvent> uploadSingleFileMsg(@NonNull final KwaiMsg kwaiMsg, @NonNull final UploadFileMsg uploadFileMsg) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(kwaiMsg, uploadFileMsg, this, MessageUploader.class, "3");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Observable) applyTwoRefs;
        }
        Uri parse = Uri.parse(uploadFileMsg.getUploadUri());
        // A scheme that does not contain "file" fails with code -100, while a bare path with no
        // scheme is accepted.
        if (parse.getScheme() != null && !parse.getScheme().contains("file")) {
            return Observable.error(new SendMsgThrowable(-100, ""));
        } else if (TextUtils.isEmpty(parse.getPath())) {
            // An empty path also fails with -100.
            return Observable.error(new SendMsgThrowable(-100, ""));
        } else {
            // This length is the denominator for the file's percentage, and the cache key used is
            // the empty string.
            final long length = new File(parse.getPath()).length();
            return createUploadObservable(kwaiMsg, "", new File(parse.getPath()))
                    .doOnNext(uploadProgress -> applyUploadedUri(uploadFileMsg, kwaiMsg, uploadProgress))
                    .map(uploadProgress -> toSingleFileEvent(kwaiMsg, length, uploadProgress));
        }
    }
}
