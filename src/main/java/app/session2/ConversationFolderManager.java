/*
 * Keeps a local copy of conversation folders, and of the references that place conversations in
 * folders, in step with a server, and reports each change to registered listeners. Most write
 * operations follow one path: send a request through sessionBiz, write the result into folderBiz
 * and referenceBiz, attach full conversation objects from the conversation store, recount folders
 * with queryFolderWithCounts, then call notifyReferenceChange and notifyFolderChange. A full sync
 * pages through syncFolders, and pushed updates enter through handleConversationFolderUpdatePush;
 * both feed handleFolderBasics, handleDeletedReferenceItems and handleAddedReferenceItems.
 * Instances are handed out by instanceFactory keyed by a subBiz string, and each holds its two
 * listener sets and the syncInProgress flag. Change type 0 is used for additions, 1 for updates
 * and 2 for deletions.
 */
package app.session2;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kuaishou.im.cloud.data.update.nano.ImDataUpdate;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiIMConversationFolderBiz;
import com.kwai.imsdk.internal.biz.KwaiIMConversationFolderReferenceBiz;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener;
import com.kwai.imsdk.listener.OnKwaiSyncConversationFolderListener;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.chat.model.TaggedValue;

import app.im.session.SessionFolderClient;

import cyreno.SessionFolderConverter;
import cyreno.SessionReferenceConverter;

import folder.SessionFolder;
import folder.SessionReference;

import conversation.ConversationTarget;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import log.LogUtils2;
import log.MethodTimer;

/**
 * Nearly every non-static method opens with a PatchProxy check: when the returned object is
 * anything other than PatchProxyResult.class, that object is returned (for void methods, a true
 * result ends the method) and the body below it never runs.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConversationFolderManager {
    /**
     * Every MethodTimer label in this class starts with the same text, although the labels spell
     * it out literally instead of reading this constant.
     */
    public static final String logTagPrefix = "KwaiIMConversationFolderManager#";
    /**
     * Matches the literal 999 that handleFolderIdSet and splitFolderIds use to decide when to
     * split folder ids and how large each chunk may be.
     */
    public static final int maxBatchSize = 999;
    /**
     * getInstance asks this dispatcher for a manager by subBiz; create is the callback that builds
     * a new one when the dispatcher needs it.
     */
    public static final BizDispatcher<ConversationFolderManager> instanceFactory = new BizDispatcher<ConversationFolderManager>() {
        @Override
        public ConversationFolderManager create(String subBiz) {
            // The PatchProxy hook may supply the manager itself; otherwise a plain constructor
            // call builds it.
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (ConversationFolderManager) result;
            }
            return new ConversationFolderManager(subBiz);
        }
    };
    /**
     * Store for folder rows, the sync offset and unread counts; every lookup and write of a folder
     * goes through it.
     */
    public final KwaiIMConversationFolderBiz folderBiz;
    /**
     * A CopyOnWriteArraySet lets notifyFolderChange and notifyReferenceChange loop over a snapshot
     * while other threads add or remove listeners, with no ConcurrentModificationException; adding
     * the same listener twice keeps one entry.
     */
    public final Set<OnKwaiConversationFolderChangeListener> folderChangeListeners = new CopyOnWriteArraySet<>();
    /**
     * Store for folder–conversation references; a removal is written as a row with the deleted
     * flag set, not as a row deletion.
     */
    public final KwaiIMConversationFolderReferenceBiz referenceBiz;
    /**
     * Client for the server calls: sync, create, update, delete, sort, adding, moving and removing
     * references, and setting a conversation's extra data.
     */
    public final SessionFolderClient sessionBiz;
    /**
     * While true, syncFolders returns one EmptyResponse at once, without fetching or notifying
     * sync listeners. handleSyncComplete and handleSyncError reset it to false, as does disposing
     * the sync.
     */
    public boolean syncInProgress = false;
    /**
     * Same copy-on-write set as folderChangeListeners, read only by notifySyncStart and
     * notifySyncComplete.
     */
    public final Set<OnKwaiSyncConversationFolderListener> syncListeners = new CopyOnWriteArraySet<>();
    /**
     * Holds the subBiz string, which is the key passed to the conversation store and to the folder
     * store in the unread queries.
     */
    public final String userId;

    /**
     * Each listener's exception is caught and logged, so one failing listener does not stop the
     * rest from hearing that a sync started; a null entry is skipped.
     */
    public final void notifySyncStart() {
        if (PatchProxy.applyVoid(null, this, ConversationFolderManager.class, "7")) {
            return;
        }
        if (!CollectionUtils.isEmpty(this.syncListeners)) {
            for (OnKwaiSyncConversationFolderListener listener : this.syncListeners) {
                if (listener != null) {
                    try {
                        listener.onSyncConversationFolderStart();
                    } catch (Exception e) {
                        LogUtils2.error(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Called once when a sync ends: errorCode 0 on success, the exception's code when it is an IM
     * exception, otherwise -1. Listener exceptions are caught and logged as in notifySyncStart.
     */
    public final void notifySyncComplete(int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(ConversationFolderManager.class) && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, ConversationFolderManager.class, "8")) {
            return;
        }
        if (!CollectionUtils.isEmpty(this.syncListeners)) {
            for (OnKwaiSyncConversationFolderListener listener : this.syncListeners) {
                if (listener != null) {
                    try {
                        listener.onSyncConversationFolderComplete(errorCode, errorMsg);
                    } catch (Exception e) {
                        LogUtils2.error(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * The returned manager comes from the dispatcher, so repeated calls with the same subBiz go
     * through its lookup, not a fresh constructor call.
     */
    public static ConversationFolderManager getInstance(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, ConversationFolderManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (ConversationFolderManager) result;
        }
        return instanceFactory.get(subBiz);
    }

    /**
     * Only stores handles to the three stores for the same subBiz; no database or network work
     * happens here.
     */
    public ConversationFolderManager(String subBiz) {
        this.userId = subBiz;
        this.folderBiz = KwaiIMConversationFolderBiz.get(subBiz);
        this.referenceBiz = KwaiIMConversationFolderReferenceBiz.get(subBiz);
        this.sessionBiz = SessionFolderClient.getInstance(subBiz);
    }

    /**
     * Listeners are called on whatever thread runs the operation that changed the data, since
     * notifyFolderChange calls them directly.
     */
    public void addFolderChangeListener(OnKwaiConversationFolderChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ConversationFolderManager.class, "3")) {
            return;
        }
        this.folderChangeListeners.add(listener);
    }

    public void removeFolderChangeListener(OnKwaiConversationFolderChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ConversationFolderManager.class, "4")) {
            return;
        }
        this.folderChangeListeners.remove(listener);
    }

    /**
     * Sync listeners get only start and complete events; folder data changes during a sync go to
     * the folder change listeners.
     */
    public void addSyncListener(OnKwaiSyncConversationFolderListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ConversationFolderManager.class, "5")) {
            return;
        }
        this.syncListeners.add(listener);
    }

    public void removeSyncListener(OnKwaiSyncConversationFolderListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ConversationFolderManager.class, "6")) {
            return;
        }
        this.syncListeners.remove(listener);
    }

    /**
     * Each round reads the stored offset, fetches one page from the server, applies it and stores
     * the new offset, so the next round starts where the last one ended.
     */
    public Observable<EmptyResponse> syncFolders() {
        Object result = PatchProxy.apply(null, this, ConversationFolderManager.class, "9");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // A second call while a sync runs completes at once with one EmptyResponse and does not
        // wait for or report the running sync's outcome.
        if (this.syncInProgress) {
            return Observable.just(new EmptyResponse());
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#syncFolders");
        LogUtils2.debug(methodTimer.toStartString());
        // The flag is set when this method is called, not when the result is subscribed, so the
        // returned Observable must be subscribed: only its completion, error or disposal clears
        // the flag again.
        this.syncInProgress = true;
        // Listeners hear about the start before any fetch; in the chain below, lastOrError makes
        // each round yield exactly one page (an error if the page chain emits nothing), and repeat
        // resubscribes from the offset read.
        notifySyncStart();
        // Fetches pages until the server reports a full fetch, at most 20 more times.
        return this.folderBiz.fetchConversationFolderOffset().onErrorReturn(throwable -> onFetchOffsetError(methodTimer, throwable))
                .flatMap(this.sessionBiz::syncFolders).flatMap(response -> handleSyncResponse(response)).lastOrError()
                .toObservable().repeat(20L).takeUntil(response -> {
                    // takeUntil passes the finishing page through and then completes, which runs
                    // handleSyncComplete; when the repeats run out first, repeat completes as well
                    // and handleSyncComplete still runs with code 0.
                    return isSyncFinished(response);
                }).map(response -> toEmptyResponse(response)).doOnError(throwable -> handleSyncError(methodTimer, throwable))
                .doOnComplete(() -> handleSyncComplete(methodTimer))
                .doOnDispose(() -> this.syncInProgress = false);
    }

    /**
     * A failed read of the stored offset becomes offset 0, so the sync asks the server from the
     * start instead of failing.
     */
    public static Long onFetchOffsetError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return 0L;
    }

    /**
     * Returns true once the server reports a full fetch; the log line reads syncCookie.syncOffset,
     * so each page must carry a sync cookie.
     */
    public static boolean isSyncFinished(ImSessionFolder.SessionFolderSyncResponse result) throws Exception {
        LogUtils2.debug("notFullFetch " + result.notFullFetch + ", offset: " + result.syncCookie.syncOffset);
        return !result.notFullFetch;
    }

    /**
     * Subscribers of syncFolders only get one EmptyResponse per processed page; the page content
     * is already stored by then.
     */
    public static EmptyResponse toEmptyResponse(ImSessionFolder.SessionFolderSyncResponse response) throws Exception {
        return new EmptyResponse();
    }

    /**
     * The flag is cleared before listeners run, so a listener that calls syncFolders from its
     * callback starts a new sync instead of getting the in-progress short cut.
     */
    private void handleSyncError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        this.syncInProgress = false;
        if (throwable instanceof KwaiIMException) {
            notifySyncComplete(((KwaiIMException) throwable).getErrorCode(), throwable.getMessage());
        } else {
            notifySyncComplete(-1, throwable.getMessage());
        }
    }

    /**
     * Clears the flag before reporting code 0 for the same reason as handleSyncError.
     */
    private void handleSyncComplete(MethodTimer methodTimer) throws Exception {
        LogUtils2.debug(methodTimer.toEndString());
        this.syncInProgress = false;
        notifySyncComplete(0, "Sync conversation folder successfully");
    }

    /**
     * The steps run strictly in order: an optional clear of local data, folder rows, removed
     * references, added references, the new offset, then the page itself. Clearing must come first
     * or it would wipe what this page writes, removals are written before additions so a reference
     * both removed and added in one page ends as added, and the offset is stored only after the
     * data writes.
     */
    public final Observable<ImSessionFolder.SessionFolderSyncResponse> handleSyncResponse(ImSessionFolder.SessionFolderSyncResponse response) {
        Object result = PatchProxy.applyOneRefs(response, this, ConversationFolderManager.class, "10");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#handleConversationFolderSyncResponse");
        LogUtils2.debug(methodTimer.toStartString());
        return Observable.just(response).flatMap(syncResponse -> cleanIfRequired(syncResponse))
                .flatMap(it -> syncFolderBasics(methodTimer, response, it))
                .flatMap(it -> syncRemovedReferences(methodTimer, response, it))
                .flatMap(it -> syncAddedReferences(methodTimer, response, it))
                .flatMap(it -> updateSyncOffset(methodTimer, response, it))
                .flatMap(it -> finishSyncPage(methodTimer, response, it))
                .doOnError(throwable -> onSyncResponseError(methodTimer, throwable));
    }

    /**
     * Only when the server sets clearLocalData does the page wipe the stored offset, folders and
     * references before applying its own data.
     */
    private ObservableSource<EmptyResponse> cleanIfRequired(ImSessionFolder.SessionFolderSyncResponse response) throws Exception {
        if (response.clearLocalData) {
            return cleanLocalData();
        }
        return Observable.just(new EmptyResponse());
    }

    /**
     * Logging reads the array length, so the array must not be null; an empty array skips straight
     * to one EmptyResponse.
     */
    private ObservableSource<EmptyResponse> syncFolderBasics(MethodTimer methodTimer, ImSessionFolder.SessionFolderSyncResponse response, EmptyResponse it) throws Exception {
        LogUtils2.debug(methodTimer.toStepString("folderBasic: " + response.sessionFolderBasic.length));
        if (!CollectionUtils.isEmpty(response.sessionFolderBasic)) {
            return handleFolderBasics(response.sessionFolderBasic);
        }
        return Observable.just(new EmptyResponse());
    }

    /**
     * Removed references are written with the deleted flag set; an empty array passes one
     * EmptyResponse on.
     */
    private ObservableSource<EmptyResponse> syncRemovedReferences(MethodTimer methodTimer, ImSessionFolder.SessionFolderSyncResponse response, EmptyResponse it) throws Exception {
        LogUtils2.debug(methodTimer.toStepString("removed: " + response.removed.length));
        if (!CollectionUtils.isEmpty(response.removed)) {
            return handleDeletedReferenceItems(response.removed);
        }
        return Observable.just(new EmptyResponse());
    }

    /**
     * Added references are written as visible; an empty array passes one EmptyResponse on.
     */
    private ObservableSource<EmptyResponse> syncAddedReferences(MethodTimer methodTimer, ImSessionFolder.SessionFolderSyncResponse response, EmptyResponse it) throws Exception {
        LogUtils2.debug(methodTimer.toStepString("added: " + response.added.length));
        if (!CollectionUtils.isEmpty(response.added)) {
            return handleAddedReferenceItems(response.added);
        }
        return Observable.just(new EmptyResponse());
    }

    /**
     * A failed offset write is logged and replaced with an EmptyResponse so the sync goes on; the
     * stored offset is then unchanged, and the next round starts from it again.
     */
    private ObservableSource<EmptyResponse> updateSyncOffset(MethodTimer methodTimer, ImSessionFolder.SessionFolderSyncResponse response, EmptyResponse it) throws Exception {
        LogUtils2.debug(methodTimer.toStepString("new offset: " + response.syncCookie.syncOffset));
        return this.folderBiz.updateConversationFolderOffset(response.syncCookie.syncOffset).onErrorReturn(throwable -> onUpdateOffsetError(methodTimer, throwable));
    }

    public static EmptyResponse onUpdateOffsetError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return new EmptyResponse();
    }

    /**
     * syncInProgress stays set between pages; it is cleared once the whole sync ends.
     */
    private ObservableSource<ImSessionFolder.SessionFolderSyncResponse> finishSyncPage(MethodTimer methodTimer, ImSessionFolder.SessionFolderSyncResponse response, EmptyResponse it) throws Exception {
        LogUtils2.debug(methodTimer.toStepString("notFullFetch: " + response.notFullFetch));
        LogUtils2.debug(methodTimer.toStepString("offset: " + response.syncCookie.syncOffset));
        // Handing the page back lets takeUntil in syncFolders read notFullFetch and decide whether
        // another round is needed.
        return Observable.just(response);
    }

    /**
     * Only logs; the error still travels on to the doOnError in syncFolders, which clears the flag
     * and reports the failure.
     */
    public static void onSyncResponseError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Wipes the stored offset, every folder row and every reference row through three separate
     * store calls combined with merge.
     */
    public final Observable<EmptyResponse> cleanLocalData() {
        Object result = PatchProxy.apply(null, this, ConversationFolderManager.class, "11");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#cleanLocalData");
        LogUtils2.debug(methodTimer.toStartString());
        // onErrorReturn turns any failure of the three deletes into one EmptyResponse and ends the
        // stream, so a failed clear does not abort the sync.
        return Observable.merge(this.folderBiz.cleanConversationFolderOffset(), this.folderBiz.deleteAll(), this.referenceBiz.deleteAll())
                .onErrorReturn(throwable -> onCleanLocalDataError(methodTimer, throwable));
    }

    public static EmptyResponse onCleanLocalDataError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return new EmptyResponse();
    }

    /**
     * Sends the change to the server, then patches the locally stored copy with only the listed
     * properties, saves it, recounts it and notifies listeners with change type 1.
     */
    public Observable<SessionFolder> updateFolder(List<Integer> updatingProperties, SessionFolder folder) {
        Object result = PatchProxy.applyTwoRefs(updatingProperties, folder, this, ConversationFolderManager.class, "29");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#updateFolder");
        LogUtils2.debug(methodTimer.toStartString());
        // Argument checks return error Observables with code 1009 instead of throwing, so callers
        // see them through onError.
        if (CollectionUtils.isEmpty(updatingProperties)) {
            return Observable.error(new KwaiIMException(1009, "conversation folder prperties is null or emptyp"));
        }
        if (folder == null) {
            return Observable.error(new KwaiIMException(1009, "folder to update is null"));
        }
        if (android.text.TextUtils.isEmpty(folder.getFolderId())) {
            return Observable.error(new KwaiIMException(1009, "folder id is null"));
        }
        // A non-empty name is required even when the name is not among the properties being
        // updated.
        if (android.text.TextUtils.isEmpty(folder.getName())) {
            return Observable.error(new KwaiIMException(1009, "folder name is null"));
        }
        // The server's update response is not read; the locally stored folder is patched instead,
        // so fields not listed keep their stored values.
        return this.sessionBiz.updateFolder(updatingProperties, folder).flatMap(response -> handleUpdateFolderResponse(folder, updatingProperties, response))
                .flatMap(updated -> queryUpdatedFolderCounts(methodTimer, folder, updated))
                .map(updated -> notifyFolderUpdated(methodTimer, updated))
                .doOnError(throwable -> onUpdateFolderError(methodTimer, throwable));
    }

    /**
     * Requires the folder to exist in the local store, because the patch is applied to the stored
     * row and not to the caller's object.
     */
    private ObservableSource<SessionFolder> handleUpdateFolderResponse(SessionFolder folder, List<Integer> updatingProperties, ImSessionFolder.SessionFolderUpdateResponse response) throws Exception {
        return this.folderBiz.queryFolderById(folder.getFolderId()).flatMap(stored -> applyFolderProperties(updatingProperties, folder, stored));
    }

    /**
     * Property 1 sets the name, 2 the description and 3 the extra data; any other code is ignored.
     * For example [1, 3] changes name and extra and leaves the description as stored. A null name
     * or description is stored as an empty string, while extra is copied as given, null included.
     */
    private ObservableSource<SessionFolder> applyFolderProperties(List<Integer> updatingProperties, SessionFolder folder, SessionFolder stored) throws Exception {
        for (int i = 0; i < updatingProperties.size(); i++) {
            int property = updatingProperties.get(i);
            if (property != 1) {
                if (property != 2) {
                    if (property == 3) {
                        stored.setExtra(folder.getExtra());
                    }
                } else {
                    stored.setDescription(TextUtils.emptyIfNull(folder.getDescription()));
                }
            } else {
                stored.setName(TextUtils.emptyIfNull(folder.getName()));
            }
        }
        // Emits the patched stored folder once its write completes.
        return this.folderBiz.insertOrReplaceFolder(stored).map(response -> returnUpdatedFolder(stored, response));
    }

    public static SessionFolder returnUpdatedFolder(SessionFolder folder, EmptyResponse response) throws Exception {
        return folder;
    }

    /**
     * If counting fails, fallbackUpdatedFolder returns the caller's folder argument, so listeners
     * then get the caller's object instead of the patched stored copy.
     */
    private ObservableSource<SessionFolder> queryUpdatedFolderCounts(MethodTimer methodTimer, SessionFolder folder, SessionFolder updated) throws Exception {
        return queryFolderWithCounts(updated).onErrorReturn(throwable -> fallbackUpdatedFolder(methodTimer, folder, throwable));
    }

    public static SessionFolder fallbackUpdatedFolder(MethodTimer methodTimer, SessionFolder folder, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return folder;
    }

    /**
     * Listener exceptions are not caught in notifyFolderChange, so one thrown here turns into an
     * error of the updateFolder stream.
     */
    private SessionFolder notifyFolderUpdated(MethodTimer methodTimer, SessionFolder folder) throws Exception {
        notifyFolderChange(1, Collections.singletonList(folder));
        LogUtils2.debug(methodTimer.toEndString());
        return folder;
    }

    public static void onUpdateFolderError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Only the name is checked; extra, description and the initial conversations may be null and
     * are passed to the server as given.
     */
    public Observable<SessionFolder> createFolder(@NonNull String folderName, @Nullable byte[] folderExtra, @Nullable String folderDescription, @Nullable List<KwaiConversation> conversations) {
        Object result = PatchProxy.applyFourRefs(folderName, folderExtra, folderDescription, conversations, this, ConversationFolderManager.class, "27");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#createFolder");
        LogUtils2.debug(methodTimer.toStartString());
        if (android.text.TextUtils.isEmpty(folderName)) {
            return Observable.error(new KwaiIMException(1009, "Conversation folder name is null or empty"));
        }
        return this.sessionBiz.createFolder(folderName, folderExtra, folderDescription, conversations)
                .flatMap(response -> handleCreateFolderResponse(response))
                .doOnError(throwable -> onCreateFolderError(methodTimer, throwable));
    }

    public static void onCreateFolderError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Turns the server's answer into stored folder and reference rows and notifies listeners,
     * emitting the new folder with its counts.
     */
    public final Observable<SessionFolder> handleCreateFolderResponse(ImSessionFolder.SessionFolderCreateResponse response) {
        Object result = PatchProxy.applyOneRefs(response, this, ConversationFolderManager.class, "28");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#handleCreateFolderResponse");
        LogUtils2.debug(methodTimer.toStartString());
        // If response.sessionFolderInfo is null, RxJava 2 turns the null passed to onNext into a
        // NullPointerException error of this stream.
        return Observable.<ImSessionFolder.SessionFolderInfo>create(emitter -> emitFolderInfo(response, emitter))
                .flatMap(info -> handleCreatedFolderInfo(methodTimer, info))
                .doOnError(throwable -> onHandleCreateResponseError(methodTimer, throwable));
    }

    /**
     * Emits the single folder info and completes, so everything downstream runs exactly once per
     * create call.
     */
    public static void emitFolderInfo(ImSessionFolder.SessionFolderCreateResponse response, ObservableEmitter<ImSessionFolder.SessionFolderInfo> emitter) throws Exception {
        emitter.onNext(response.sessionFolderInfo);
        emitter.onComplete();
    }

    public static void onHandleCreateResponseError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Converts the server's references and folder row to local models, then saves them by one of
     * two paths depending on whether the new folder already holds conversations.
     */
    private ObservableSource<SessionFolder> handleCreatedFolderInfo(MethodTimer methodTimer, ImSessionFolder.SessionFolderInfo info) throws Exception {
        ImSessionFolder.SessionReference[] sessionReferences = info.sessionReference;
        SessionFolder folder = null;
        List<SessionReference> references;
        if (sessionReferences != null && sessionReferences.length > 0) {
            // Each converted reference gets the new folder's id from sessionFolderBasic, so that
            // field must be present whenever references are returned.
            references = new ArrayList<>(info.sessionReference.length);
            for (ImSessionFolder.SessionReference ref : info.sessionReference) {
                SessionReference model = SessionReferenceConverter.convertSessionReference(ref);
                model.setFolderId(info.sessionFolderBasic.sessionFolderId);
                references.add(model);
            }
        } else {
            references = null;
        }
        ImSessionFolder.SessionFolderBasic sessionFolderBasic = info.sessionFolderBasic;
        // folder stays null when the server returns no folder row.
        if (sessionFolderBasic != null) {
            folder = SessionFolderConverter.convertSessionFolder(sessionFolderBasic);
        }
        LogUtils2.debug(methodTimer.toStepString("referenceList.size: " + (references == null ? "null" : (Object) Integer.valueOf(references.size()))));
        SessionFolder createdFolder = folder;
        // With references, conversations are looked up first so listeners get references that
        // already carry their conversation; without references only the folder is saved, recounted
        // and reported.
        if (!CollectionUtils.isEmpty(references)) {
            List<SessionReference> createdReferences = references;
            return fetchConversationsByFolderReference(references).flatMap(fetched -> saveCreatedFolder(createdFolder, createdReferences, fetched));
        }
        return this.folderBiz.insertOrReplaceFolder(createdFolder).flatMap(response -> queryFolderCountsWithoutReferences(createdFolder, response))
                .map(counted -> notifyFolderCreatedWithoutReferences(counted));
    }

    /**
     * Reference listeners are told about the additions before the folder and reference rows are
     * written.
     */
    private ObservableSource<SessionFolder> saveCreatedFolder(SessionFolder folder, List<SessionReference> references, List<SessionReference> fetched) throws Exception {
        notifyReferenceChange(0, fetched);
        // merge emits once for each finished write and flatMap recounts for each emission;
        // lastElement keeps only the final recount, so listeners get one folder notification
        // (change type 0). If neither write emits, nothing is reported.
        return Observable.merge(this.folderBiz.insertOrReplaceFolder(folder), this.referenceBiz.insertOrReplaceFolderReference(references))
                .flatMap(response -> queryCreatedFolderCounts(folder, response)).lastElement().toObservable()
                .map(counted -> notifyFolderCreated(counted));
    }

    private ObservableSource<SessionFolder> queryCreatedFolderCounts(SessionFolder folder, EmptyResponse response) throws Exception {
        return queryFolderWithCounts(folder);
    }

    /**
     * Change type 0 marks the folder as newly created.
     */
    private SessionFolder notifyFolderCreated(SessionFolder folder) throws Exception {
        notifyFolderChange(0, Collections.singletonList(folder));
        return folder;
    }

    private ObservableSource<SessionFolder> queryFolderCountsWithoutReferences(SessionFolder folder, EmptyResponse response) throws Exception {
        return queryFolderWithCounts(folder);
    }

    /**
     * Same change type 0 notification as notifyFolderCreated, for a folder created with no
     * conversations.
     */
    private SessionFolder notifyFolderCreatedWithoutReferences(SessionFolder folder) throws Exception {
        notifyFolderChange(0, Collections.singletonList(folder));
        return folder;
    }

    /**
     * Deletes on the server, marks the local folder row deleted and reports it, then hides every
     * visible reference in that folder.
     */
    public Observable<EmptyResponse> deleteFolder(String folderId) {
        Object result = PatchProxy.applyOneRefs(folderId, this, ConversationFolderManager.class, "30");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#deleteFolder");
        LogUtils2.debug(methodTimer.toStartString());
        if (android.text.TextUtils.isEmpty(folderId)) {
            return Observable.error(new KwaiIMException(1009, "folder id is null or empty"));
        }
        return this.sessionBiz.deleteFolder(folderId).flatMap(response -> handleDeleteFolderResponse(folderId, methodTimer, response))
                .flatMap(response -> deleteReferencesOfFolder(folderId, response))
                .doOnError(throwable -> onDeleteFolderError(methodTimer, throwable));
    }

    /**
     * A failed local lookup becomes a placeholder folder with an empty id, which markFolderDeleted
     * skips, so the reference cleanup still runs.
     */
    private ObservableSource<EmptyResponse> handleDeleteFolderResponse(String folderId, MethodTimer methodTimer, ImSessionFolder.SessionFolderDeleteResponse response) throws Exception {
        return this.folderBiz.queryFolderById(folderId).onErrorReturn(throwable -> emptyFolderOnError(methodTimer, throwable))
                .flatMap(folder -> markFolderDeleted(folder));
    }

    /**
     * The empty id is the marker markFolderDeleted checks for.
     */
    public static SessionFolder emptyFolderOnError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        SessionFolder sessionFolder = new SessionFolder();
        sessionFolder.setFolderId("");
        return sessionFolder;
    }

    /**
     * The folder row is kept with deleted set to true, not removed; listeners hear change type 2
     * before the row is written.
     */
    private ObservableSource<EmptyResponse> markFolderDeleted(SessionFolder folder) throws Exception {
        if (TextUtils.isEmpty(folder.getFolderId())) {
            return Observable.just(new EmptyResponse());
        }
        folder.setDeleted(true);
        notifyFolderChange(2, Collections.singletonList(folder));
        return this.folderBiz.insertOrReplaceFolder(folder);
    }

    /**
     * Runs only after the folder row write, so folder listeners hear of the deletion before
     * reference listeners do.
     */
    private ObservableSource<EmptyResponse> deleteReferencesOfFolder(String folderId, EmptyResponse response) throws Exception {
        return deleteFolderReferencesInFolder(folderId);
    }

    public static void onDeleteFolderError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Reads the folder's visible references, flags each as deleted, writes them back, attaches
     * their conversations and reports them with change type 2. A folder with no visible references
     * yields an empty list, and notifyReferenceChange skips empty lists.
     */
    public final Observable<EmptyResponse> deleteFolderReferencesInFolder(@NonNull String folderId) {
        Object result = PatchProxy.applyOneRefs(folderId, this, ConversationFolderManager.class, "15");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#deleteFolderReferenceInFolder");
        LogUtils2.debug(methodTimer.toStartString());
        return this.referenceBiz.queryAllVisibleConversationFolderReferenceInFolder(folderId).flatMap(Observable::fromIterable)
                .map(reference -> markReferenceDeleted(reference)).toList()
                .flatMapObservable(references -> saveHiddenReferences(references))
                .flatMap(references -> fetchConversationsByFolderReference(references))
                .flatMap(references -> notifyReferencesDeletedInFolder(methodTimer, references));
    }

    /**
     * Mutates the model in place; the same objects are written and then reported.
     */
    public static SessionReference markReferenceDeleted(SessionReference reference) throws Exception {
        reference.setDeleted(true);
        return reference;
    }

    /**
     * Passes the same list on after the write so the following steps work on the stored objects.
     */
    private ObservableSource<List<SessionReference>> saveHiddenReferences(List<SessionReference> references) throws Exception {
        return this.referenceBiz.insertOrReplaceFolderReference(references).map(response -> returnHiddenReferences(references, response));
    }

    public static List<SessionReference> returnHiddenReferences(List<SessionReference> references, EmptyResponse response) throws Exception {
        return references;
    }

    /**
     * Emits one EmptyResponse after reporting, whether or not the list was empty.
     */
    private ObservableSource<EmptyResponse> notifyReferencesDeletedInFolder(MethodTimer methodTimer, List<SessionReference> references) throws Exception {
        notifyReferenceChange(2, references);
        LogUtils2.debug(methodTimer.toEndString());
        return Observable.just(new EmptyResponse());
    }

    /**
     * Adds one conversation to several folders in one server call; the conversation must be
     * non-null with a non-empty target, and the folder list non-empty.
     */
    public Observable<EmptyResponse> addConversationToFolders(KwaiConversation conversation, List<String> folderIds) {
        Object result = PatchProxy.applyTwoRefs(conversation, folderIds, this, ConversationFolderManager.class, "38");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#addConversationToFolders");
        if (conversation == null) {
            return Observable.error(new KwaiIMException(1009, "conversation is null"));
        }
        if (TextUtils.isEmpty(conversation.getTarget())) {
            return Observable.error(new KwaiIMException(1009, "conversation id is null or empty"));
        }
        if (CollectionUtils.isEmpty(folderIds)) {
            return Observable.error(new KwaiIMException(1009, "folder id list is null or empty"));
        }
        return this.sessionBiz.batchAddFolderRefs(conversation, folderIds).flatMap(response -> handleBatchAddRefResponse(folderIds, response))
                .doOnError(throwable -> onAddConversationToFoldersError(methodTimer, throwable));
    }

    /**
     * The i-th returned reference is paired with the i-th requested folder id, so the server's
     * sessionReference array must list one entry per folder in folderIds order. An empty array
     * means no local write and no notification, just one EmptyResponse.
     */
    private ObservableSource<EmptyResponse> handleBatchAddRefResponse(List<String> folderIds, ImSessionFolder.SessionFolderBatchAddRefResponse response) throws Exception {
        if (!CollectionUtils.isEmpty(response.sessionReference)) {
            List<SessionReference> models = new ArrayList<>(response.sessionReference.length);
            for (int i = 0; i < folderIds.size(); i++) {
                SessionReference model = SessionReferenceConverter.convertSessionReference(response.sessionReference[i]);
                model.setFolderId(folderIds.get(i));
                model.setDeleted(false);
                models.add(model);
            }
            // zip waits until the references are saved with conversations attached and the folders
            // are reloaded with counts, then reports both through notifyAddedToFolders.
            return Observable.zip(handleConversationReferenceModelList(models), queryFolderListByIds(folderIds),
                    (references, folders) -> notifyAddedToFolders(references, folders));
        }
        return Observable.just(new EmptyResponse());
    }

    /**
     * References are reported as additions (0) before the affected folders are reported as updated
     * (1).
     */
    private EmptyResponse notifyAddedToFolders(List<SessionReference> references, List<SessionFolder> folders) throws Exception {
        notifyReferenceChange(0, references);
        notifyFolderChange(1, folders);
        return new EmptyResponse();
    }

    public static void onAddConversationToFoldersError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Removes several conversations from one folder on the server, then records the removal
     * locally.
     */
    public Observable<EmptyResponse> removeConversationsFromFolder(List<KwaiConversation> conversations, String folderId) {
        Object result = PatchProxy.applyTwoRefs(conversations, folderId, this, ConversationFolderManager.class, "32");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#removeConversationsFromFolder");
        LogUtils2.debug(methodTimer.toStartString());
        if (CollectionUtils.isEmpty(conversations)) {
            return Observable.error(new KwaiIMException(1009, "conversation to be removed from folder is empty or null"));
        }
        if (TextUtils.isEmpty(folderId)) {
            return Observable.error(new KwaiIMException(1009, "folder to remove conversations is empty or null"));
        }
        return this.sessionBiz.deleteFolderRefs(conversations, folderId).flatMap(response -> handleDeleteRefResponse(conversations, folderId, methodTimer, response))
                .doOnError(throwable -> onRemoveConversationsFromFolderError(methodTimer, throwable));
    }

    /**
     * The server response content is not read: one deleted reference is built per conversation,
     * with updateTime 0 and the caller's conversation attached.
     */
    private ObservableSource<EmptyResponse> handleDeleteRefResponse(List<KwaiConversation> conversations, String folderId, MethodTimer methodTimer, ImSessionFolder.SessionFolderDeleteRefResponse response) throws Exception {
        List<SessionReference> models = new ArrayList<>(conversations.size());
        for (KwaiConversation conversation : conversations) {
            SessionReference model = new SessionReference();
            model.setFolderId(folderId);
            model.setDeleted(true);
            model.setUpdateTime(0L);
            model.setTarget(conversation.getTarget());
            model.setTargetType(conversation.getTargetType());
            model.setConversation(conversation);
            models.add(model);
        }
        // After the write, each reference gets a freshly queried conversation, distinct drops
        // repeated references, listeners hear change type 2, and then the folder is reloaded,
        // recounted and reported with change type 1.
        return this.referenceBiz.insertOrReplaceFolderReference(models).flatMap(insertResponse -> iterateRemovedReferences(models, insertResponse))
                .flatMap(model -> queryRemovedConversation(methodTimer, model)).distinct().toList()
                .flatMapObservable(references -> notifyRemovedReferences(references))
                .flatMap(insertResponse -> queryFolderAfterRemove(folderId, insertResponse))
                .flatMap(folder -> queryFolderWithCounts(folder))
                .map(folder -> notifyFolderAfterRemove(methodTimer, folder));
    }

    public static ObservableSource<SessionReference> iterateRemovedReferences(List<SessionReference> models, EmptyResponse response) throws Exception {
        return Observable.fromIterable(models);
    }

    /**
     * A failed lookup keeps the conversation already on the model, so removal is still reported.
     */
    private ObservableSource<SessionReference> queryRemovedConversation(MethodTimer methodTimer, SessionReference model) throws Exception {
        return KwaiConversationBiz.get(this.userId).queryConversation(model.getTarget(), model.getTargetType())
                .onErrorReturn(throwable -> fallbackRemovedConversation(methodTimer, model, throwable))
                .map(conversation -> attachRemovedConversation(model, conversation));
    }

    /**
     * Returns the conversation the caller passed in, attached when the model was built.
     */
    public static KwaiConversation fallbackRemovedConversation(MethodTimer methodTimer, SessionReference model, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return model.getConversation();
    }

    /**
     * Replaces the model's conversation with the stored one and emits the same model object.
     */
    public static SessionReference attachRemovedConversation(SessionReference model, KwaiConversation conversation) throws Exception {
        model.setConversation(conversation);
        return model;
    }

    private ObservableSource<EmptyResponse> notifyRemovedReferences(List<SessionReference> references) throws Exception {
        notifyReferenceChange(2, references);
        return Observable.just(new EmptyResponse());
    }

    /**
     * Reloads the folder so the counts computed next reflect the removed references.
     */
    private ObservableSource<SessionFolder> queryFolderAfterRemove(String folderId, EmptyResponse response) throws Exception {
        return this.folderBiz.queryFolderById(folderId);
    }

    /**
     * Change type 1 because the folder still exists and only its contents changed.
     */
    private EmptyResponse notifyFolderAfterRemove(MethodTimer methodTimer, SessionFolder folder) throws Exception {
        notifyFolderChange(1, Collections.singletonList(folder));
        LogUtils2.debug(methodTimer.toEndString());
        return new EmptyResponse();
    }

    public static void onRemoveConversationsFromFolderError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Delegates straight to the conversation store with the caller's target types.
     */
    public Observable<List<SessionReference>> fetchAllUnreadConversations(Set<Integer> targetTypes) {
        Object result = PatchProxy.applyOneRefs(targetTypes, this, ConversationFolderManager.class, "46");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return KwaiConversationBiz.get(this.userId).fetchAllUnreadConversation(targetTypes);
    }

    /**
     * Uses the folder store looked up again by userId rather than the folderBiz field; both are
     * keyed by the same subBiz string.
     */
    public Observable<SessionFolder> fetchUnreadFolder(Set<Integer> targetTypes) {
        Object result = PatchProxy.applyOneRefs(targetTypes, this, ConversationFolderManager.class, "45");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return KwaiIMConversationFolderBiz.get(this.userId).fetchUnreadFolder(targetTypes);
    }

    /**
     * Runs the conversation count and the unread count side by side with zip and writes both onto
     * the same folder object, so the caller's instance is changed in place. The folder must be
     * non-null.
     */
    public final Observable<SessionFolder> queryFolderWithCounts(SessionFolder folder) {
        Object result = PatchProxy.applyOneRefs(folder, this, ConversationFolderManager.class, "12");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.zip(this.referenceBiz.queryConversationCountInConversationFolder(folder.getFolderId()),
                this.folderBiz.queryUnreadMessageCountInFolder(folder.getFolderId()),
                (conversationCount, unreadCount) -> applyFolderCounts(folder, conversationCount, unreadCount));
    }

    /**
     * Mutates and returns the given folder; nothing is copied.
     */
    public static SessionFolder applyFolderCounts(SessionFolder folder, Integer conversationCount, Integer unreadCount) throws Exception {
        folder.setConversationCount(conversationCount);
        folder.setUnreadCount(unreadCount);
        return folder;
    }

    /**
     * Loads every stored folder and adds counts to each; because flatMap does not keep source
     * order, the list order follows when each count query finishes.
     */
    public Observable<List<SessionFolder>> fetchFolderList() {
        Object result = PatchProxy.apply(null, this, ConversationFolderManager.class, "25");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#fetchFolderList");
        LogUtils2.debug(methodTimer.toStartString());
        return this.folderBiz.queryAllConversationFolders().flatMap(Observable::fromIterable)
                .flatMap(folder -> queryFolderWithCounts(folder)).toList().toObservable()
                .doOnError(throwable -> onFetchFolderListError(methodTimer, throwable));
    }

    public static void onFetchFolderListError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * verifyConversation throws for an unusable conversation; the exception is returned as an
     * error Observable instead of propagating.
     */
    public Observable<List<SessionFolder>> fetchFolderListContainingConversation(KwaiConversation conversation) {
        Object result = PatchProxy.applyOneRefs(conversation, this, ConversationFolderManager.class, "41");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#fetchFolderListContainConversation");
        LogUtils2.debug(methodTimer.toStartString());
        try {
            ConversationUtils.verifyConversation(conversation);
        } catch (MessageSDKException e) {
            return Observable.error(e);
        }
        return this.folderBiz.queryFolderListContainConversation(conversation.getTarget(), conversation.getTargetType())
                .flatMap(Observable::fromIterable).flatMap(folder -> queryFolderWithCounts(folder)).toList().toObservable()
                .doOnError(throwable -> onFetchFoldersContainConversationError(methodTimer, throwable));
    }

    public static void onFetchFoldersContainConversationError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Returns one page of references in a folder with their conversations attached;
     * offsetReference is handed to the reference store to mark where the page starts.
     */
    public Observable<TaggedValue<List<SessionReference>>> fetchConversationsInFolder(@NonNull String folderId, int count, SessionReference offsetReference) {
        if (PatchProxy.isSupport(ConversationFolderManager.class)) {
            Object result = PatchProxy.applyThreeRefs(folderId, count, offsetReference, this, ConversationFolderManager.class, "26");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#fetchConversationsInFolder");
        if (android.text.TextUtils.isEmpty(folderId)) {
            LogUtils2.error(methodTimer.toStepString("Conversation id is null or empty"));
            return Observable.error(new KwaiIMException(1009, "Conversation id is null or empty"));
        }
        return this.referenceBiz.queryConversationFolderReferenceInFolder(folderId, count, offsetReference)
                .flatMap(references -> queryConversationsOfReferences(count, references));
    }

    /**
     * Collects the distinct targets of the page, looks them up in one batch query and attaches
     * each found conversation to every reference with the same target and type.
     */
    private ObservableSource<TaggedValue<List<SessionReference>>> queryConversationsOfReferences(int count, List<SessionReference> references) throws Exception {
        Set<ConversationTarget> keys = new HashSet<>();
        for (SessionReference reference : references) {
            keys.add(new ConversationTarget(reference.getTarget(), reference.getTargetType()));
        }
        // An empty page returns an empty list with selected false and no conversation query.
        if (keys.isEmpty()) {
            TaggedValue<List<SessionReference>> page = new TaggedValue<>();
            page.value = new ArrayList<>();
            page.selected = false;
            return Observable.just(page);
        }
        return KwaiConversationBiz.get(this.userId).queryConversations(keys).flatMap(Observable::fromIterable)
                .map(conversation -> applyConversationToReferences(references, conversation)).toList()
                .flatMapObservable(conversations -> toFolderPage(references, count, conversations));
    }

    /**
     * Checks every reference for each conversation, so the cost grows as references times
     * conversations.
     */
    private KwaiConversation applyConversationToReferences(List<SessionReference> references, KwaiConversation conversation) throws Exception {
        for (SessionReference reference : references) {
            applyConversationToReferenceItem(conversation, reference);
        }
        return conversation;
    }

    /**
     * selected is true when the page came back full: with count 20, 20 references give true and 7
     * give false.
     */
    public static ObservableSource<TaggedValue<List<SessionReference>>> toFolderPage(List<SessionReference> references, int count, List<KwaiConversation> conversations) throws Exception {
        TaggedValue<List<SessionReference>> page = new TaggedValue<>();
        page.value = references;
        page.selected = references.size() >= count;
        return Observable.just(page);
    }

    /**
     * A reference matches when its target string and target type equal the conversation's; the
     * reference's target must not be null because equals is called on it.
     */
    public final void applyConversationToReferenceItem(KwaiConversation conversation, SessionReference reference) {
        if (PatchProxy.applyVoidTwoRefs(conversation, reference, this, ConversationFolderManager.class, "34")) {
            return;
        }
        if (reference.getTarget().equals(conversation.getTarget()) && reference.getTargetType() == conversation.getTargetType()) {
            reference.setConversation(conversation);
        }
    }

    /**
     * Checks every conversation, then asks the conversation store which of these targets belong to
     * the folder and gathers its answer into one list.
     */
    public Observable<List<KwaiConversation>> filterConversationsInFolder(List<KwaiConversation> conversations, String folderId) {
        Object result = PatchProxy.applyTwoRefs(conversations, folderId, this, ConversationFolderManager.class, "37");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#filterConversationsInFolder");
        if (CollectionUtils.isEmpty(conversations)) {
            return Observable.error(new KwaiIMException(1009, "conversation list is null or empty"));
        }
        Set<ConversationTarget> keys = new HashSet<>();
        for (KwaiConversation item : conversations) {
            // A single null or target-less conversation fails the whole call with code 1009;
            // duplicate targets collapse in the set.
            if (item == null) {
                return Observable.error(new KwaiIMException(1009, "conversation is null"));
            }
            if (TextUtils.isEmpty(item.getTarget())) {
                return Observable.error(new KwaiIMException(1009, "conversation id is null or empty"));
            }
            keys.add(new ConversationTarget(item.getTarget(), item.getTargetType()));
        }
        return KwaiConversationBiz.get(this.userId).queryConversationsInFolder(keys, folderId).flatMap(Observable::fromIterable)
                .toList().toObservable().doOnError(throwable -> onFilterConversationsError(methodTimer, throwable));
    }

    /**
     * Logs only the message, without the stack trace.
     */
    public static void onFilterConversationsError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.error(methodTimer.toErrorString(throwable));
    }

    /**
     * Fire and forget: the subscription is not kept, hence the CheckResult suppression. The
     * payload is parsed, then folder rows, removed references and added references are applied in
     * that order on the IM_DB scheduler.
     */
    @SuppressLint("CheckResult")
    public void handleConversationFolderUpdatePush(byte[] payload) {
        if (PatchProxy.applyVoidOneRefs(payload, this, ConversationFolderManager.class, "43")) {
            return;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#handleConversationFolderUpdatePush");
        LogUtils2.debug(methodTimer.toStartString());
        Observable.<ImDataUpdate.SessionFolderDataUpdate>create(emitter -> parseFolderUpdate(payload, emitter))
                .flatMap(update -> handlePushFolderBasics(methodTimer, update))
                .flatMap(update -> handlePushRemoved(methodTimer, update))
                .flatMap(update -> handlePushAdded(methodTimer, update))
                .subscribeOn(KwaiSchedulers.IM_DB)
                .subscribe(update -> onPushHandled(methodTimer, update), throwable -> onPushUpdateError(methodTimer, throwable));
    }

    /**
     * parseFrom throws on a malformed payload; Observable.create turns that into onError, which
     * lands in onPushUpdateError and skips every apply step.
     */
    public static void parseFolderUpdate(byte[] payload, ObservableEmitter<ImDataUpdate.SessionFolderDataUpdate> emitter) throws Exception {
        emitter.onNext(ImDataUpdate.SessionFolderDataUpdate.parseFrom(payload));
        emitter.onComplete();
    }

    /**
     * An error here is logged and the update passed on, so the removed and added parts of a push
     * are still applied.
     */
    private ObservableSource<ImDataUpdate.SessionFolderDataUpdate> handlePushFolderBasics(MethodTimer methodTimer, ImDataUpdate.SessionFolderDataUpdate update) throws Exception {
        if (!CollectionUtils.isEmpty(update.sessionFolderBasic)) {
            return handleFolderBasics(update.sessionFolderBasic).map(response -> returnUpdateAfterFolders(update, response))
                    .onErrorReturn(throwable -> onPushFoldersError(methodTimer, update, throwable));
        }
        return Observable.just(update);
    }

    public static ImDataUpdate.SessionFolderDataUpdate onPushFoldersError(MethodTimer methodTimer, ImDataUpdate.SessionFolderDataUpdate update, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return update;
    }

    /**
     * Checks the array length directly, so update.removed must not be null.
     */
    private ObservableSource<ImDataUpdate.SessionFolderDataUpdate> handlePushRemoved(MethodTimer methodTimer, ImDataUpdate.SessionFolderDataUpdate update) throws Exception {
        ImSessionFolder.SessionReferenceUpdateItem[] removed = update.removed;
        if (removed.length > 0) {
            return handleDeletedReferenceItems(removed).map(response -> returnUpdateAfterRemoved(update, response))
                    .onErrorReturn(throwable -> onPushRemovedError(methodTimer, update, throwable));
        }
        return Observable.just(update);
    }

    public static ImDataUpdate.SessionFolderDataUpdate onPushRemovedError(MethodTimer methodTimer, ImDataUpdate.SessionFolderDataUpdate update, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return update;
    }

    /**
     * Last step of the push chain; its failure is logged and swallowed like the two before it.
     */
    private ObservableSource<ImDataUpdate.SessionFolderDataUpdate> handlePushAdded(MethodTimer methodTimer, ImDataUpdate.SessionFolderDataUpdate update) throws Exception {
        if (!CollectionUtils.isEmpty(update.added)) {
            return handleAddedReferenceItems(update.added).map(response -> returnUpdateAfterAdded(update, response))
                    .onErrorReturn(throwable -> onPushAddedError(methodTimer, update, throwable));
        }
        return Observable.just(update);
    }

    public static ImDataUpdate.SessionFolderDataUpdate onPushAddedError(MethodTimer methodTimer, ImDataUpdate.SessionFolderDataUpdate update, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return update;
    }

    /**
     * Logs the end time once all three push steps have run.
     */
    public static void onPushHandled(MethodTimer methodTimer, ImDataUpdate.SessionFolderDataUpdate update) throws Exception {
        LogUtils2.debug(methodTimer.toEndString());
    }

    public static void onPushUpdateError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    public static ImDataUpdate.SessionFolderDataUpdate returnUpdateAfterFolders(ImDataUpdate.SessionFolderDataUpdate update, EmptyResponse response) throws Exception {
        return update;
    }

    public static ImDataUpdate.SessionFolderDataUpdate returnUpdateAfterRemoved(ImDataUpdate.SessionFolderDataUpdate update, EmptyResponse response) throws Exception {
        return update;
    }

    public static ImDataUpdate.SessionFolderDataUpdate returnUpdateAfterAdded(ImDataUpdate.SessionFolderDataUpdate update, EmptyResponse response) throws Exception {
        return update;
    }

    /**
     * Gathers the folder id of each reference and refreshes those folders once each: references in
     * folders A, A and B refresh A and B.
     */
    public final Observable<EmptyResponse> handleReferenceFolderIds(List<SessionReference> models) {
        Object result = PatchProxy.applyOneRefs(models, this, ConversationFolderManager.class, "21");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.fromIterable(models).map(SessionReference::getFolderId).toList()
                .flatMapObservable(folderIds -> handleFolderIdList(folderIds));
    }

    /**
     * The HashSet drops repeated folder ids before the refresh.
     */
    private ObservableSource<EmptyResponse> handleFolderIdList(List<String> folderIds) throws Exception {
        return handleFolderIdSet(new HashSet<>(folderIds));
    }

    /**
     * For conversations that changed, finds every folder holding each one, rewrites those
     * references with deleted set by changeType, reports them and refreshes the folders.
     */
    public Observable<EmptyResponse> updateFolderWhenConversationsUpdated(int changeType, @NonNull List<KwaiConversation> conversations) {
        if (PatchProxy.isSupport(ConversationFolderManager.class)) {
            Object result = PatchProxy.applyTwoRefs(changeType, conversations, this, ConversationFolderManager.class, "44");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#updateConversationFolderWhenConversationsUpdated");
        LogUtils2.debug(methodTimer.toStartString());
        LogUtils2.debug(methodTimer.toStepString("changeType: " + changeType + ", conversations: " + conversations));
        // This map is shared by every per-conversation lookup, and each lookup emits the same map
        // object, so handleFolderConversationMap runs once per conversation; with two
        // conversations it runs twice, the second time seeing what both lookups have added by
        // then.
        Map<String, List<KwaiConversation>> folderConversationMap = new HashMap<>();
        return Observable.fromIterable(conversations).flatMap(conversation -> collectFoldersOfConversation(folderConversationMap, conversation))
                .flatMap(map -> handleFolderConversationMap(methodTimer, changeType, conversations, map))
                .doOnError(throwable -> onUpdateFolderWhenConversationsUpdatedError(methodTimer, throwable));
    }

    /**
     * Finds the folders holding one conversation and records the conversation under each folder id
     * in the shared map.
     */
    private ObservableSource<Map<String, List<KwaiConversation>>> collectFoldersOfConversation(Map<String, List<KwaiConversation>> folderConversationMap, KwaiConversation conversation) throws Exception {
        return this.folderBiz.queryFolderListContainConversation(conversation.getTarget(), conversation.getTargetType())
                .flatMap(Observable::fromIterable).map(folder -> putConversationInFolder(folderConversationMap, conversation, folder))
                .toList().map(folders -> returnFolderConversationMap(folderConversationMap, folders)).toObservable();
    }

    /**
     * Groups conversations by folder: c1 in F1 and F2 and c2 in F1 give {F1: [c1, c2], F2: [c1]}.
     */
    public static SessionFolder putConversationInFolder(Map<String, List<KwaiConversation>> folderConversationMap, KwaiConversation conversation, SessionFolder folder) throws Exception {
        if (folderConversationMap.containsKey(folder.getFolderId()) && folderConversationMap.get(folder.getFolderId()) != null) {
            folderConversationMap.get(folder.getFolderId()).add(conversation);
        } else {
            List<KwaiConversation> list = new ArrayList<>();
            list.add(conversation);
            folderConversationMap.put(folder.getFolderId(), list);
        }
        return folder;
    }

    /**
     * Ignores the folder list and emits the shared map filled by putConversationInFolder.
     */
    public static Map<String, List<KwaiConversation>> returnFolderConversationMap(Map<String, List<KwaiConversation>> folderConversationMap, List<SessionFolder> folders) throws Exception {
        return folderConversationMap;
    }

    /**
     * Builds one probe reference per folder and conversation pair, holding only folder id, target
     * and target type, and looks each up in the store.
     */
    private ObservableSource<EmptyResponse> handleFolderConversationMap(MethodTimer methodTimer, int changeType, List<KwaiConversation> conversations, Map<String, List<KwaiConversation>> folderConversationMap) throws Exception {
        // keySet is a live view of the map, so later entries also show up when folders are
        // refreshed.
        Set<String> folderIds = folderConversationMap.keySet();
        LogUtils2.debug(methodTimer.toStepString("start to deal folder references"));
        List<SessionReference> models = new ArrayList<>();
        for (Map.Entry<String, List<KwaiConversation>> folder : folderConversationMap.entrySet()) {
            for (KwaiConversation conversation : folder.getValue()) {
                SessionReference model = new SessionReference();
                model.setFolderId(folder.getKey());
                model.setTarget(conversation.getTarget());
                model.setTargetType(conversation.getTargetType());
                models.add(model);
            }
        }
        LogUtils2.debug(methodTimer.toStepString("references: " + models));
        // Stored references replace the probes where found; the list is then rewritten with the
        // new deleted flag.
        return Observable.fromIterable(models).flatMap(model -> queryStoredReference(methodTimer, model))
                .map(model -> markReferenceByChangeType(changeType, model)).toList()
                .flatMapObservable(stored -> saveUpdatedReferences(conversations, methodTimer, changeType, stored))
                .flatMap(response -> refreshFoldersAfterUpdate(folderIds, response));
    }

    /**
     * A failed lookup falls back to the probe itself, which lacks any other stored fields.
     */
    private ObservableSource<SessionReference> queryStoredReference(MethodTimer methodTimer, SessionReference reference) throws Exception {
        return this.referenceBiz.queryConversationFolderReference(reference.getFolderId(), reference.getTarget(), reference.getTargetType())
                .onErrorReturn(throwable -> fallbackReferenceOnError(methodTimer, reference, throwable));
    }

    public static SessionReference fallbackReferenceOnError(MethodTimer methodTimer, SessionReference reference, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return reference;
    }

    /**
     * Only change type 2 hides the reference; any other type, for example 1, writes it as visible.
     */
    public static SessionReference markReferenceByChangeType(int changeType, SessionReference reference) throws Exception {
        reference.setDeleted(changeType == 2);
        return reference;
    }

    /**
     * Writes the references, attaches the caller's conversations to them and reports them with the
     * caller's changeType.
     */
    private ObservableSource<EmptyResponse> saveUpdatedReferences(List<KwaiConversation> conversations, MethodTimer methodTimer, int changeType, List<SessionReference> references) throws Exception {
        return this.referenceBiz.insertOrReplaceFolderReference(references).flatMap(response -> iterateUpdatedReferences(references, response))
                .flatMap(reference -> matchConversationToReference(conversations, reference)).toList()
                .flatMapObservable(matched -> notifyUpdatedReferences(methodTimer, changeType, matched));
    }

    public static ObservableSource<SessionReference> iterateUpdatedReferences(List<SessionReference> references, EmptyResponse response) throws Exception {
        return Observable.fromIterable(references);
    }

    /**
     * The first conversation with equal target and type wins; a reference with no match keeps
     * whatever conversation it already had.
     */
    public static ObservableSource<SessionReference> matchConversationToReference(List<KwaiConversation> conversations, SessionReference reference) throws Exception {
        for (KwaiConversation conversation : conversations) {
            if (conversation.getTarget().equals(reference.getTarget()) && conversation.getTargetType() == reference.getTargetType()) {
                reference.setConversation(conversation);
                break;
            }
        }
        return Observable.just(reference);
    }

    /**
     * Passes changeType through unchanged, so listeners get the same code the caller gave.
     */
    private ObservableSource<EmptyResponse> notifyUpdatedReferences(MethodTimer methodTimer, int changeType, List<SessionReference> references) throws Exception {
        LogUtils2.debug(methodTimer.toStepString("changeType: " + changeType + ", references: " + references));
        notifyReferenceChange(changeType, references);
        return Observable.just(new EmptyResponse());
    }

    /**
     * Refreshes every folder collected in the map once the references are saved.
     */
    private ObservableSource<EmptyResponse> refreshFoldersAfterUpdate(Set<String> folderIds, EmptyResponse response) throws Exception {
        return handleFolderIdSet(folderIds);
    }

    public static void onUpdateFolderWhenConversationsUpdatedError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.error(methodTimer.toErrorString(throwable));
    }

    /**
     * Moves conversations from one folder to another on the server; all three arguments must be
     * non-empty or the call fails with code 1009.
     */
    public Observable<EmptyResponse> moveConversationsToFolder(List<KwaiConversation> conversations, String fromFolderId, String toFolderId) {
        Object result = PatchProxy.applyThreeRefs(conversations, fromFolderId, toFolderId, this, ConversationFolderManager.class, "33");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#moveConversationsToFolder");
        LogUtils2.debug(methodTimer.toStartString());
        if (CollectionUtils.isEmpty(conversations)) {
            return Observable.error(new KwaiIMException(1009, "conversation to be moved is empty or null"));
        }
        if (TextUtils.isEmpty(fromFolderId)) {
            return Observable.error(new KwaiIMException(1009, "folder to move from is empty or null"));
        }
        if (TextUtils.isEmpty(toFolderId)) {
            return Observable.error(new KwaiIMException(1009, "folder to move to is empty or null"));
        }
        return this.sessionBiz.moveFolderRefs(conversations, fromFolderId, toFolderId)
                .flatMap(moveRefResponse -> handleMoveRefResponse(conversations, toFolderId, fromFolderId, methodTimer, moveRefResponse))
                .doOnError(throwable -> onMoveConversationsError(methodTimer, throwable));
    }

    /**
     * For each moved conversation builds a pair of local rows: a visible reference in the target
     * folder and a deleted twin in the source folder.
     */
    private ObservableSource<EmptyResponse> handleMoveRefResponse(List<KwaiConversation> conversations, String toFolderId, String fromFolderId, MethodTimer methodTimer, ImSessionFolder.SessionFolderMoveRefResponse moveRefResponse) throws Exception {
        List<SessionReference> removedReferenceModels = new ArrayList<>(conversations.size());
        List<SessionReference> addedReferenceModels = new ArrayList<>(conversations.size());
        // When the server returns references, both models of a pair are converted from the same
        // server reference and get the conversation whose target id and type match its chat
        // target.
        if (!CollectionUtils.isEmpty(moveRefResponse.sessionReference)) {
            for (ImSessionFolder.SessionReference ref : moveRefResponse.sessionReference) {
                SessionReference addedModel = SessionReferenceConverter.convertSessionReference(ref);
                addedModel.setFolderId(toFolderId);
                addedModel.setDeleted(false);
                addedReferenceModels.add(addedModel);
                SessionReference deleteModel = SessionReferenceConverter.convertSessionReference(ref);
                deleteModel.setFolderId(fromFolderId);
                deleteModel.setDeleted(true);
                removedReferenceModels.add(deleteModel);
                for (KwaiConversation conversation : conversations) {
                    if (conversation.getTarget().equals(ref.chatTarget.targetId)
                            && conversation.getTargetType() == ref.chatTarget.targetType) {
                        addedModel.setConversation(conversation);
                        deleteModel.setConversation(conversation);
                        break;
                    }
                }
            }
        } else {
            // Without server references the pairs are built from the caller's conversations, with
            // updateTime 0 and the conversation attached.
            for (KwaiConversation conversation : conversations) {
                SessionReference deleteModel = new SessionReference();
                SessionReference addedModel = new SessionReference();
                addedModel.setFolderId(toFolderId);
                addedModel.setDeleted(false);
                addedModel.setUpdateTime(0L);
                addedModel.setTarget(conversation.getTarget());
                addedModel.setTargetType(conversation.getTargetType());
                addedModel.setConversation(conversation);
                addedReferenceModels.add(addedModel);
                deleteModel.setFolderId(fromFolderId);
                deleteModel.setDeleted(true);
                deleteModel.setUpdateTime(0L);
                deleteModel.setTarget(conversation.getTarget());
                deleteModel.setTargetType(conversation.getTargetType());
                deleteModel.setConversation(conversation);
                removedReferenceModels.add(deleteModel);
            }
        }
        // Deleted rows come first in the single write, followed by the added rows.
        List<SessionReference> results = new ArrayList<>(removedReferenceModels.size() + addedReferenceModels.size());
        results.addAll(removedReferenceModels);
        results.addAll(addedReferenceModels);
        // After the write, each added reference gets a freshly queried conversation, then
        // deletions (2) and additions (0) are reported, and both folders are reloaded with counts
        // and reported as updated (1).
        return this.referenceBiz.insertOrReplaceFolderReference(results).flatMap(response -> iterateMovedReferences(addedReferenceModels, response))
                .flatMap(addedModel -> queryMovedConversation(methodTimer, addedReferenceModels, addedModel)).toList()
                .flatMapObservable(queried -> notifyMovedReferences(removedReferenceModels, addedReferenceModels, methodTimer, queried))
                .flatMap(response -> queryMovedFolders(fromFolderId, toFolderId, response))
                .map(folders -> notifyMovedFolders(folders));
    }

    public static ObservableSource<SessionReference> iterateMovedReferences(List<SessionReference> references, EmptyResponse response) throws Exception {
        return Observable.fromIterable(references);
    }

    /**
     * A failed lookup keeps the conversation already attached to the added model.
     */
    private ObservableSource<SessionReference> queryMovedConversation(MethodTimer methodTimer, List<SessionReference> addedReferenceModels, SessionReference addedModel) throws Exception {
        return KwaiConversationBiz.get(this.userId).queryConversation(addedModel.getTarget(), addedModel.getTargetType())
                .onErrorReturn(throwable -> fallbackMovedConversation(methodTimer, addedModel, throwable))
                .map(conversation -> attachMovedConversation(addedReferenceModels, addedModel, conversation));
    }

    public static KwaiConversation fallbackMovedConversation(MethodTimer methodTimer, SessionReference reference, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return reference.getConversation();
    }

    /**
     * Applies the fresh conversation to every added model with the same target, not just the one
     * being queried.
     */
    private SessionReference attachMovedConversation(List<SessionReference> addedReferenceModels, SessionReference addedModel, KwaiConversation conversation) throws Exception {
        for (SessionReference reference : addedReferenceModels) {
            applyConversationToReferenceItem(conversation, reference);
        }
        addedModel.setConversation(conversation);
        return addedModel;
    }

    /**
     * Copies each added model's conversation onto the deleted twin with the same target, so both
     * notifications carry the same conversation objects; listeners see the conversation leave the
     * source folder before it appears in the target folder.
     */
    private ObservableSource<EmptyResponse> notifyMovedReferences(List<SessionReference> removedReferenceModels, List<SessionReference> addedReferenceModels, MethodTimer methodTimer, List<SessionReference> queried) throws Exception {
        List<SessionReference> list = new ArrayList<>(removedReferenceModels.size());
        for (SessionReference removedModel : removedReferenceModels) {
            for (SessionReference addedModel : addedReferenceModels) {
                applyConversationToReferenceItem(addedModel.getConversation(), removedModel);
            }
            list.add(removedModel);
        }
        notifyReferenceChange(2, list);
        notifyReferenceChange(0, queried);
        LogUtils2.debug(methodTimer.toEndString());
        return Observable.just(new EmptyResponse());
    }

    /**
     * Reloads the source folder and then the target folder; the list order after counting follows
     * when each count finishes.
     */
    private ObservableSource<List<SessionFolder>> queryMovedFolders(String fromFolderId, String toFolderId, EmptyResponse response) throws Exception {
        List<String> folderIds = new ArrayList<>();
        folderIds.add(fromFolderId);
        folderIds.add(toFolderId);
        return queryFolderListByIds(folderIds);
    }

    /**
     * Both folders are reported together with change type 1.
     */
    private EmptyResponse notifyMovedFolders(List<SessionFolder> folders) throws Exception {
        notifyFolderChange(1, folders);
        return new EmptyResponse();
    }

    public static void onMoveConversationsError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Adds several conversations to one folder on the server, then stores and reports the new
     * references.
     */
    public Observable<EmptyResponse> addConversationsToFolder(List<KwaiConversation> conversations, String folderId) {
        Object result = PatchProxy.applyTwoRefs(conversations, folderId, this, ConversationFolderManager.class, "31");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#addConversationsToFolder");
        LogUtils2.debug(methodTimer.toStartString());
        if (CollectionUtils.isEmpty(conversations)) {
            return Observable.error(new KwaiIMException(1009, "conversation to be added to folder is empty or null"));
        }
        if (TextUtils.isEmpty(folderId)) {
            return Observable.error(new KwaiIMException(1009, "folder to add conversations is empty or null"));
        }
        return this.sessionBiz.addFolderRefs(conversations, folderId).flatMap(response -> handleAddRefResponse(conversations, folderId, methodTimer, response))
                .doOnError(throwable -> onAddConversationsToFolderError(methodTimer, throwable));
    }

    /**
     * Builds visible references for the folder, either from the server's references with matching
     * conversations attached or, when it returns none, from the caller's conversations with
     * updateTime 0.
     */
    private ObservableSource<EmptyResponse> handleAddRefResponse(List<KwaiConversation> conversations, String folderId, MethodTimer methodTimer, ImSessionFolder.SessionFolderAddRefResponse response) throws Exception {
        List<SessionReference> models = new ArrayList<>(conversations.size());
        if (!CollectionUtils.isEmpty(response.sessionReference)) {
            ImSessionFolder.SessionReference[] sessionReferences = response.sessionReference;
            for (ImSessionFolder.SessionReference ref : sessionReferences) {
                SessionReference model = SessionReferenceConverter.convertSessionReference(ref);
                model.setFolderId(folderId);
                model.setDeleted(false);
                models.add(model);
                for (KwaiConversation conversation : conversations) {
                    if (conversation.getTarget().equals(model.getTarget()) && conversation.getTargetType() == model.getTargetType()) {
                        model.setConversation(conversation);
                        break;
                    }
                }
                models.add(model);
            }
        } else {
            for (KwaiConversation conversation : conversations) {
                SessionReference model = new SessionReference();
                model.setFolderId(folderId);
                model.setDeleted(false);
                model.setUpdateTime(0L);
                model.setTarget(conversation.getTarget());
                model.setTargetType(conversation.getTargetType());
                models.add(model);
            }
        }
        // After the write each model gets a freshly queried conversation and distinct drops
        // repeated model objects; listeners then hear additions (0) and the reloaded, recounted
        // folder (1).
        return this.referenceBiz.insertOrReplaceFolderReference(models).flatMap(insertResponse -> iterateAddedReferences(models, insertResponse))
                .flatMap(model -> queryAddedConversation(methodTimer, model)).distinct().toList()
                .flatMapObservable(references -> notifyAddedReferences(references))
                .flatMap(insertResponse -> queryFolderAfterAdd(folderId, insertResponse))
                .flatMap(folder -> queryFolderWithCounts(folder))
                .map(folder -> notifyFolderAfterAdd(methodTimer, folder));
    }

    public static ObservableSource<SessionReference> iterateAddedReferences(List<SessionReference> models, EmptyResponse response) throws Exception {
        return Observable.fromIterable(models);
    }

    /**
     * A failed lookup keeps the model's current conversation, which on the path without server
     * references is whatever a new model starts with.
     */
    private ObservableSource<SessionReference> queryAddedConversation(MethodTimer methodTimer, SessionReference model) throws Exception {
        return KwaiConversationBiz.get(this.userId).queryConversation(model.getTarget(), model.getTargetType())
                .onErrorReturn(throwable -> fallbackAddedConversation(methodTimer, model, throwable))
                .map(conversation -> attachAddedConversation(model, methodTimer, conversation));
    }

    public static KwaiConversation fallbackAddedConversation(MethodTimer methodTimer, SessionReference model, Throwable throwable) throws Exception {
        LogUtils2.error(methodTimer.toErrorString(throwable));
        return model.getConversation();
    }

    /**
     * Logs the pairing so a missing conversation shows up in debug output.
     */
    public static SessionReference attachAddedConversation(SessionReference model, MethodTimer methodTimer, KwaiConversation conversation) throws Exception {
        model.setConversation(conversation);
        LogUtils2.debug(methodTimer.toStepString("conversation: " + conversation) + "\nreference: " + model);
        return model;
    }

    private ObservableSource<EmptyResponse> notifyAddedReferences(List<SessionReference> references) throws Exception {
        notifyReferenceChange(0, references);
        return Observable.just(new EmptyResponse());
    }

    /**
     * Reloads the folder so the counts computed next include the added references.
     */
    private ObservableSource<SessionFolder> queryFolderAfterAdd(String folderId, EmptyResponse response) throws Exception {
        return this.folderBiz.queryFolderById(folderId);
    }

    private EmptyResponse notifyFolderAfterAdd(MethodTimer methodTimer, SessionFolder folder) throws Exception {
        notifyFolderChange(1, Collections.singletonList(folder));
        LogUtils2.debug(methodTimer.toEndString());
        return new EmptyResponse();
    }

    public static void onAddConversationsToFolderError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Removes one conversation from several folders in one server call; a null conversation, an
     * empty target or an empty folder list fails with code 1009.
     */
    public Observable<EmptyResponse> removeConversationFromFolders(KwaiConversation conversation, List<String> folderIds) {
        Object result = PatchProxy.applyTwoRefs(conversation, folderIds, this, ConversationFolderManager.class, "40");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#removeConversationFromFolders");
        if (conversation == null) {
            return Observable.error(new KwaiIMException(1009, "conversation is null"));
        }
        if (TextUtils.isEmpty(conversation.getTarget())) {
            return Observable.error(new KwaiIMException(1009, "conversation id is null or empty"));
        }
        if (CollectionUtils.isEmpty(folderIds)) {
            return Observable.error(new KwaiIMException(1009, "folder id list is null or empty"));
        }
        return this.sessionBiz.batchDeleteFolderRefs(conversation, folderIds).flatMap(response -> handleBatchDeleteRefResponse(folderIds, conversation, response))
                .doOnError(throwable -> onRemoveConversationFromFoldersError(methodTimer, throwable));
    }

    /**
     * The server response content is not read: one deleted reference per folder id is built from
     * the caller's conversation, with no updateTime set.
     */
    private ObservableSource<EmptyResponse> handleBatchDeleteRefResponse(List<String> folderIds, KwaiConversation conversation, ImSessionFolder.SessionFolderBatchDeleteRefResponse response) throws Exception {
        List<SessionReference> models = new ArrayList<>(folderIds.size());
        for (int i = 0; i < folderIds.size(); i++) {
            SessionReference model = new SessionReference();
            model.setTarget(conversation.getTarget());
            model.setTargetType(conversation.getTargetType());
            model.setFolderId(folderIds.get(i));
            model.setDeleted(true);
            models.add(model);
        }
        // zip waits for the saved references and the reloaded folders before reporting both.
        return Observable.zip(handleConversationReferenceModelList(models), queryFolderListByIds(folderIds),
                (references, folders) -> notifyRemovedFromFolders(references, folders));
    }

    /**
     * Removals (2) are reported before the folder updates (1).
     */
    private EmptyResponse notifyRemovedFromFolders(List<SessionReference> references, List<SessionFolder> folders) throws Exception {
        notifyReferenceChange(2, references);
        notifyFolderChange(1, folders);
        return new EmptyResponse();
    }

    public static void onRemoveConversationFromFoldersError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Shared by the batch add and batch delete paths: writes the models, attaches a freshly
     * queried conversation to each, drops repeated objects with distinct and emits one list.
     */
    public final Observable<List<SessionReference>> handleConversationReferenceModelList(@NonNull List<SessionReference> models) {
        Object result = PatchProxy.applyOneRefs(models, this, ConversationFolderManager.class, "39");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#handleConversationReferenceModelList");
        return this.referenceBiz.insertOrReplaceFolderReference(models).flatMap(response -> iterateSavedReferences(models, response))
                .flatMap(model -> querySavedConversation(methodTimer, model)).distinct().toList().toObservable();
    }

    public static ObservableSource<SessionReference> iterateSavedReferences(List<SessionReference> models, EmptyResponse response) throws Exception {
        return Observable.fromIterable(models);
    }

    /**
     * On a failed lookup the model keeps its current conversation and the chain carries on.
     */
    private ObservableSource<SessionReference> querySavedConversation(MethodTimer methodTimer, SessionReference model) throws Exception {
        return KwaiConversationBiz.get(this.userId).queryConversation(model.getTarget(), model.getTargetType())
                .onErrorReturn(throwable -> fallbackSavedConversation(methodTimer, model, throwable))
                .map(conversation -> attachSavedConversation(model, methodTimer, conversation));
    }

    public static KwaiConversation fallbackSavedConversation(MethodTimer methodTimer, SessionReference model, Throwable throwable) throws Exception {
        LogUtils2.error(methodTimer.toErrorString(throwable));
        return model.getConversation();
    }

    public static SessionReference attachSavedConversation(SessionReference model, MethodTimer methodTimer, KwaiConversation conversation) throws Exception {
        model.setConversation(conversation);
        LogUtils2.debug(methodTimer.toStepString("conversation: " + conversation) + "\nreference: " + model);
        return model;
    }

    /**
     * Calls listeners synchronously on the calling thread; unlike the sync listeners, their
     * exceptions are not caught and surface as errors of the calling stream. A null or empty list
     * produces no callback.
     */
    public final void notifyFolderChange(int changeType, List<SessionFolder> folders) {
        if (PatchProxy.isSupport(ConversationFolderManager.class) && PatchProxy.applyVoidTwoRefs(changeType, folders, this, ConversationFolderManager.class, "14")) {
            return;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#notifyConversationFolderChange");
        LogUtils2.debug(methodTimer.toStepString("changeType: " + changeType + ", folders: " + folders));
        if (!CollectionUtils.isEmpty(folders)) {
            LogUtils2.debug(methodTimer.toStepString(folders.toString()));
            LogUtils2.debug(methodTimer.toStepString("listeners.size: " + this.folderChangeListeners.size()));
            for (OnKwaiConversationFolderChangeListener listener : this.folderChangeListeners) {
                LogUtils2.debug(methodTimer.toStepString("listener: " + listener));
                if (listener != null) {
                    listener.onKwaiIMConversationFolderChanged(changeType, folders);
                }
            }
        }
    }

    /**
     * Same contract as notifyFolderChange, but calls onKwaiIMConversationsInFolderChanged; a null
     * or empty list is skipped.
     */
    public final void notifyReferenceChange(int changeType, List<SessionReference> references) {
        if (PatchProxy.isSupport(ConversationFolderManager.class) && PatchProxy.applyVoidTwoRefs(changeType, references, this, ConversationFolderManager.class, "16")) {
            return;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#notifyConversationFolderReferenceChange");
        LogUtils2.debug(methodTimer.toStartString());
        LogUtils2.debug(methodTimer.toStepString("changeType: " + changeType));
        if (!CollectionUtils.isEmpty(references)) {
            LogUtils2.debug(methodTimer.toStepString(references.toString()));
            for (OnKwaiConversationFolderChangeListener listener : this.folderChangeListeners) {
                if (listener != null) {
                    listener.onKwaiIMConversationsInFolderChanged(changeType, references);
                }
            }
        }
    }

    /**
     * Loads the folders by id and adds counts to each; the list order follows when each count
     * query finishes.
     */
    public final Observable<List<SessionFolder>> queryFolderListByIds(@NonNull List<String> folderIds) {
        Object result = PatchProxy.applyOneRefs(folderIds, this, ConversationFolderManager.class, "35");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return this.folderBiz.queryFolderListByIds(folderIds).flatMap(Observable::fromIterable)
                .flatMap(folder -> queryFolderWithCounts(folder)).toList().toObservable();
    }

    /**
     * Sets the conversation's extra data on the server first, then writes it onto the locally
     * stored conversation.
     */
    public Observable<EmptyResponse> updateConversationExtra(@NonNull KwaiConversation conversation, byte[] conversationExtra) {
        Object result = PatchProxy.applyTwoRefs(conversation, conversationExtra, this, ConversationFolderManager.class, "36");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#updateConversationExtra");
        LogUtils2.debug(methodTimer.toStartString());
        // The null check runs even though the parameter is annotated non-null, so a null still
        // yields a code 1009 error.
        if (conversation == null) {
            return Observable.error(new KwaiIMException(1009, "conversation is null"));
        }
        try {
            ConversationUtils.verifyConversation(conversation);
        } catch (MessageSDKException e) {
            return Observable.error(e);
        }
        return this.sessionBiz.setSessionExtra(conversation, conversationExtra)
                .flatMap(response -> queryConversationAfterExtraSet(methodTimer, conversation, response))
                .flatMap(queryConversationResult -> saveConversationExtra(conversationExtra, methodTimer, queryConversationResult))
                .doOnError(throwable -> onUpdateConversationExtraError(methodTimer, throwable));
    }

    private ObservableSource<KwaiConversation> queryConversationAfterExtraSet(MethodTimer methodTimer, KwaiConversation conversation, ImMessage.SessionExtraSetResponse sessionExtraSetResponse) throws Exception {
        LogUtils2.debug(methodTimer.toStepString("request server success"));
        return KwaiConversationBiz.get(this.userId).queryConversation(conversation.getTarget(), conversation.getTargetType())
                .onErrorReturn(throwable -> fallbackConversationForExtra(methodTimer, conversation, throwable));
    }

    /**
     * On a failed lookup, builds a new conversation object holding only target type and target;
     * the local update that follows works on this minimal object.
     */
    public static KwaiConversation fallbackConversationForExtra(MethodTimer methodTimer, KwaiConversation conversation, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return new KwaiConversation(conversation.getTargetType(), conversation.getTarget());
    }

    /**
     * Sets extra on the object in memory; fromCallable defers the store update until subscription.
     */
    private ObservableSource<EmptyResponse> saveConversationExtra(byte[] conversationExtra, MethodTimer methodTimer, KwaiConversation queryConversationResult) throws Exception {
        queryConversationResult.setExtra(conversationExtra);
        return Observable.fromCallable(() -> updateLocalConversation(queryConversationResult))
                .flatMap(response -> onLocalConversationUpdated(methodTimer, queryConversationResult, response));
    }

    private Boolean updateLocalConversation(KwaiConversation finalConversation) throws Exception {
        return KwaiConversationBiz.get(this.userId).updateKwaiConversation(finalConversation);
    }

    /**
     * The Boolean from the store update is only logged, so a false result still ends in one
     * EmptyResponse.
     */
    public static ObservableSource<EmptyResponse> onLocalConversationUpdated(MethodTimer methodTimer, KwaiConversation finalConversation, Boolean response) throws Exception {
        LogUtils2.debug(methodTimer.toStepString(finalConversation.toString()) + ", response: " + response);
        return Observable.just(new EmptyResponse());
    }

    public static void onUpdateConversationExtraError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Sends the new order to the server, stores the folders it returns, reloads all folders,
     * counts each and reports them with change type 1; the emitted list follows the order in which
     * the counts finish.
     */
    public Observable<List<SessionFolder>> sortFolders(@NonNull List<String> sortedFolderIds) {
        Object result = PatchProxy.applyOneRefs(sortedFolderIds, this, ConversationFolderManager.class, "42");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager##sortFolders");
        if (CollectionUtils.isEmpty(sortedFolderIds)) {
            return Observable.error(new KwaiIMException(1009, "folder id list is null or empty"));
        }
        return this.sessionBiz.sortFolders(sortedFolderIds).flatMap(response -> handleSortResponse(response))
                .flatMap(Observable::fromIterable).flatMap(folder -> queryFolderWithCounts(folder)).toList()
                .flatMapObservable(folders -> notifySortedFolders(folders))
                .doOnError(throwable -> onSortFoldersError(methodTimer, throwable));
    }

    /**
     * An empty sorted list from the server fails with code 1007; otherwise every returned folder
     * row is converted and written.
     */
    private ObservableSource<List<SessionFolder>> handleSortResponse(ImSessionFolder.SessionFolderSortResponse response) throws Exception {
        if (CollectionUtils.isEmpty(response.sessionFolder)) {
            return Observable.error(new KwaiIMException(1007, "sorted folder list is empty"));
        }
        List<SessionFolder> folders = new ArrayList<>(response.sessionFolder.length);
        ImSessionFolder.SessionFolderBasic[] sessionFolder = response.sessionFolder;
        for (ImSessionFolder.SessionFolderBasic basic : sessionFolder) {
            folders.add(SessionFolderConverter.convertSessionFolder(basic));
        }
        return this.folderBiz.insertOrReplaceFolder(folders).flatMap(insertResponse -> queryAllFoldersAfterSort(insertResponse));
    }

    /**
     * Reloads every folder, not just the ones in the server's answer.
     */
    private ObservableSource<List<SessionFolder>> queryAllFoldersAfterSort(EmptyResponse response) throws Exception {
        return this.folderBiz.queryAllConversationFolders();
    }

    /**
     * Emits the same list it reported.
     */
    private ObservableSource<List<SessionFolder>> notifySortedFolders(List<SessionFolder> folders) throws Exception {
        notifyFolderChange(1, folders);
        return Observable.just(folders);
    }

    public static void onSortFoldersError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * The folder id comes from the update item and the deleted flag from the caller: false for
     * added items, true for removed ones.
     */
    public final SessionReference convertUpdateItem(ImSessionFolder.SessionReferenceUpdateItem item, boolean deleted) {
        if (PatchProxy.isSupport(ConversationFolderManager.class)) {
            Object result = PatchProxy.applyTwoRefs(item, deleted, this, ConversationFolderManager.class, "24");
            if (result != PatchProxyResult.class) {
                return (SessionReference) result;
            }
        }
        SessionReference reference = SessionReferenceConverter.convertSessionReference(item.sessionReference);
        reference.setFolderId(item.sessionFolderId);
        reference.setDeleted(deleted);
        return reference;
    }

    /**
     * Attaches conversations to the references in one batch query; an empty list is passed on
     * without a query.
     */
    public final Observable<List<SessionReference>> fetchConversationsByFolderReference(List<SessionReference> references) {
        Object result = PatchProxy.applyOneRefs(references, this, ConversationFolderManager.class, "17");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#fetchConversationsByConversationFolderReference");
        if (!CollectionUtils.isEmpty(references)) {
            // A query failure is logged and then propagated to the caller.
            return KwaiConversationBiz.get(this.userId).queryConversationsByConversationFolderReference(references)
                    .doOnError(throwable -> onFetchConversationsByReferenceError(methodTimer, throwable))
                    .flatMap(conversations -> attachConversationsToReferences(references, conversations));
        }
        return Observable.just(references);
    }

    public static void onFetchConversationsByReferenceError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * With references A (folder F) and B (no folder id) and a non-empty conversation list, the
     * result is [A]; when the query returns no conversations the input list is passed back
     * unchanged, B included.
     */
    private ObservableSource<List<SessionReference>> attachConversationsToReferences(List<SessionReference> references, List<KwaiConversation> conversations) throws Exception {
        if (!CollectionUtils.isEmpty(conversations)) {
            List<SessionReference> attached = new ArrayList<>();
            for (SessionReference reference : references) {
                attached.add(reference);
                for (KwaiConversation conversation : conversations) {
                    applyConversationToReferenceItem(conversation, reference);
                }
                // Drops references that have no folder id.
                Iterator<SessionReference> iterator = attached.iterator();
                while (iterator.hasNext()) {
                    if (android.text.TextUtils.isEmpty(iterator.next().getFolderId())) {
                        iterator.remove();
                    }
                }
            }
            return Observable.just(attached);
        }
        return Observable.just(references);
    }

    /**
     * Converts the items to visible references, writes them, reports them with conversations
     * attached (0) and refreshes the folders they belong to; any failure is logged and replaced
     * with one EmptyResponse so sync and push handling continue.
     */
    public final Observable<EmptyResponse> handleAddedReferenceItems(ImSessionFolder.SessionReferenceUpdateItem[] items) {
        Object result = PatchProxy.applyOneRefs(items, this, ConversationFolderManager.class, "18");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#handleConversationFolderAddedList");
        LogUtils2.debug(methodTimer.toStartString());
        LogUtils2.debug(methodTimer.toStepString("sessionReferenceUpdateItems: " + items.length));
        return Observable.fromArray(items).map(item -> convertAddedItem(item)).toList()
                .flatMapObservable(models -> saveAddedReferences(methodTimer, models))
                .flatMap(models -> handleAddedReferences(models))
                .onErrorReturn(throwable -> onAddedItemsError(methodTimer, throwable));
    }

    private SessionReference convertAddedItem(ImSessionFolder.SessionReferenceUpdateItem item) throws Exception {
        return convertUpdateItem(item, false);
    }

    /**
     * A write failure is logged here and then reaches the onErrorReturn in
     * handleAddedReferenceItems.
     */
    private ObservableSource<List<SessionReference>> saveAddedReferences(MethodTimer methodTimer, List<SessionReference> models) throws Exception {
        LogUtils2.debug(methodTimer.toStepString("models: " + models.toString()));
        return this.referenceBiz.insertOrReplaceFolderReference(models).doOnError(throwable -> onInsertAddedReferencesError(methodTimer, throwable))
                .map(response -> returnAddedReferences(models, response));
    }

    public static void onInsertAddedReferencesError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    public static List<SessionReference> returnAddedReferences(List<SessionReference> models, EmptyResponse response) throws Exception {
        return models;
    }

    /**
     * References are reported before their folders are refreshed, so reference listeners hear
     * first.
     */
    private ObservableSource<EmptyResponse> handleAddedReferences(List<SessionReference> models) throws Exception {
        return handleReferenceList(0, models).flatMap(response -> notifyFoldersOfAddedReferences(models, response));
    }

    private ObservableSource<EmptyResponse> notifyFoldersOfAddedReferences(List<SessionReference> models, EmptyResponse response) throws Exception {
        return handleReferenceFolderIds(models);
    }

    public static EmptyResponse onAddedItemsError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return new EmptyResponse();
    }

    /**
     * Converts and writes all folder rows, hides the references of folders marked deleted,
     * recounts each folder and reports live folders (1) and deleted ones (2) separately. Any
     * failure is logged and replaced with one EmptyResponse.
     */
    public final Observable<EmptyResponse> handleFolderBasics(ImSessionFolder.SessionFolderBasic[] basics) {
        Object result = PatchProxy.applyOneRefs(basics, this, ConversationFolderManager.class, "13");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#handleConversationFolderBasic");
        LogUtils2.debug(methodTimer.toStartString());
        return Observable.fromArray(basics).map(SessionFolderConverter::convertSessionFolder).toList()
                .flatMapObservable(folders -> saveFolders(methodTimer, folders)).flatMap(Observable::fromIterable)
                .flatMap(folder -> deleteReferencesIfFolderDeleted(methodTimer, folder))
                .flatMap(folder -> queryFolderWithCounts(folder)).toList()
                .flatMapObservable(folders -> notifySyncedFolders(methodTimer, folders))
                .onErrorReturn(throwable -> onFolderBasicsError(methodTimer, throwable));
    }

    /**
     * Writes the whole list at once and passes the same list on.
     */
    private ObservableSource<List<SessionFolder>> saveFolders(MethodTimer methodTimer, List<SessionFolder> folders) throws Exception {
        return this.folderBiz.insertOrReplaceFolder(folders).doOnError(throwable -> onInsertFoldersError(methodTimer, throwable))
                .map(response -> returnSavedFolders(folders, response));
    }

    public static void onInsertFoldersError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    public static List<SessionFolder> returnSavedFolders(List<SessionFolder> folders, EmptyResponse response) throws Exception {
        return folders;
    }

    /**
     * For a folder the server marks deleted, its visible references are hidden first; a failure
     * there is logged and the folder still goes on to be counted and reported.
     */
    private ObservableSource<SessionFolder> deleteReferencesIfFolderDeleted(MethodTimer methodTimer, SessionFolder folder) throws Exception {
        if (folder.isDeleted()) {
            return deleteFolderReferencesInFolder(folder.getFolderId()).map(response -> returnDeletedFolder(folder, response))
                    .onErrorReturn(throwable -> fallbackDeletedFolder(methodTimer, folder, throwable));
        }
        return Observable.just(folder);
    }

    public static SessionFolder returnDeletedFolder(SessionFolder folder, EmptyResponse response) throws Exception {
        return folder;
    }

    public static SessionFolder fallbackDeletedFolder(MethodTimer methodTimer, SessionFolder folder, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return folder;
    }

    /**
     * Splits by the deleted flag: three folders with one deleted give a change type 1 call with
     * two folders and a change type 2 call with one. Live folders use type 1 even when new.
     */
    private ObservableSource<EmptyResponse> notifySyncedFolders(MethodTimer methodTimer, List<SessionFolder> folders) throws Exception {
        List<SessionFolder> addedFolders = new ArrayList<>();
        List<SessionFolder> deletedFolders = new ArrayList<>();
        for (SessionFolder folder : folders) {
            if (folder.isDeleted()) {
                deletedFolders.add(folder);
                continue;
            }
            addedFolders.add(folder);
        }
        LogUtils2.debug(methodTimer.toStepString("added folder list: " + addedFolders.size()));
        LogUtils2.debug(methodTimer.toStepString("deleted folder list: " + deletedFolders.size()));
        if (addedFolders.size() > 0) {
            notifyFolderChange(1, addedFolders);
        }
        if (deletedFolders.size() > 0) {
            notifyFolderChange(2, deletedFolders);
        }
        return Observable.just(new EmptyResponse());
    }

    public static EmptyResponse onFolderBasicsError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return new EmptyResponse();
    }

    /**
     * Mirror of handleAddedReferenceItems: the items become deleted references, are written,
     * reported with change type 2 and their folders refreshed; failures are logged and swallowed.
     */
    public final Observable<EmptyResponse> handleDeletedReferenceItems(ImSessionFolder.SessionReferenceUpdateItem[] items) {
        Object result = PatchProxy.applyOneRefs(items, this, ConversationFolderManager.class, "19");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#handleConversationFolderDeletedList");
        LogUtils2.debug(methodTimer.toStartString());
        LogUtils2.debug(methodTimer.toStepString("sessionReferenceUpdateItems: " + items.length));
        return Observable.fromArray(items).map(item -> convertDeletedItem(item)).toList()
                .flatMapObservable(models -> saveDeletedReferences(methodTimer, models))
                .flatMap(models -> handleDeletedReferences(models))
                .onErrorReturn(throwable -> onDeletedItemsError(methodTimer, throwable));
    }

    private SessionReference convertDeletedItem(ImSessionFolder.SessionReferenceUpdateItem item) throws Exception {
        return convertUpdateItem(item, true);
    }

    /**
     * A write failure is logged here and then reaches the onErrorReturn in
     * handleDeletedReferenceItems.
     */
    private ObservableSource<List<SessionReference>> saveDeletedReferences(MethodTimer methodTimer, List<SessionReference> models) throws Exception {
        LogUtils2.debug(methodTimer.toStepString("models: " + models.toString()));
        return this.referenceBiz.insertOrReplaceFolderReference(models).doOnError(throwable -> onInsertDeletedReferencesError(methodTimer, throwable))
                .map(response -> returnDeletedReferences(models, response));
    }

    public static void onInsertDeletedReferencesError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    public static List<SessionReference> returnDeletedReferences(List<SessionReference> models, EmptyResponse response) throws Exception {
        return models;
    }

    /**
     * References are reported before their folders are refreshed.
     */
    private ObservableSource<EmptyResponse> handleDeletedReferences(List<SessionReference> models) throws Exception {
        return handleReferenceList(2, models).flatMap(response -> notifyFoldersOfDeletedReferences(models, response));
    }

    private ObservableSource<EmptyResponse> notifyFoldersOfDeletedReferences(List<SessionReference> models, EmptyResponse response) throws Exception {
        return handleReferenceFolderIds(models);
    }

    public static EmptyResponse onDeletedItemsError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
        return new EmptyResponse();
    }

    /**
     * Refreshes and reports the given folders, in chunks of at most 999 ids when there are more;
     * 2100 ids become chunks of 999, 999 and 102, each reported on its own.
     */
    public final Observable<EmptyResponse> handleFolderIdSet(@NonNull Set<String> folderIds) {
        Object result = PatchProxy.applyOneRefs(folderIds, this, ConversationFolderManager.class, "22");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#handleConversationFolderIDSet");
        LogUtils2.debug(methodTimer.toStartString());
        // Exactly 999 ids still take the single-call path below.
        if (folderIds.size() > 999) {
            return Observable.<List<Set<String>>>create(emitter -> splitFolderIds(folderIds, emitter))
                    .flatMap(chunks -> handleFolderIdChunks(chunks)).toList()
                    .flatMapObservable(responses -> emptyAfterChunks(responses))
                    .doOnComplete(() -> onFolderIdSetBatchComplete(methodTimer))
                    .doOnError(throwable -> onFolderIdSetBatchError(methodTimer, throwable));
        }
        return handleFolderIdSetUnit(folderIds).doOnComplete(() -> onFolderIdSetComplete(methodTimer))
                .doOnError(throwable -> onFolderIdSetError(methodTimer, throwable));
    }

    // Splits the ids into chunks of at most 999 entries.
    public static void splitFolderIds(Set<String> folderIds, ObservableEmitter<List<Set<String>>> emitter) throws Exception {
        // Index 0 starts chunk 0, indexes 1 to 998 join it, index 999 starts chunk 1 and i / 999
        // finds the chunk for every later index. The order of ids comes from copying the set and
        // is fixed from then on.
        List<Set<String>> chunks = new ArrayList<>();
        List<String> ids = new ArrayList<>(folderIds);
        for (int i = 0; i < folderIds.size(); i++) {
            if (i % 999 == 0) {
                Set<String> chunk = new HashSet<>(999);
                chunk.add(ids.get(i));
                chunks.add(chunk);
            } else {
                chunks.get(i / 999).add(ids.get(i));
            }
        }
        emitter.onNext(chunks);
        emitter.onComplete();
    }

    /**
     * Each chunk is refreshed and reported separately, so listeners may receive several change
     * type 1 calls for one request.
     */
    private ObservableSource<EmptyResponse> handleFolderIdChunks(List<Set<String>> chunks) throws Exception {
        return Observable.fromIterable(chunks).flatMap(chunk -> handleFolderIdSetUnit(chunk));
    }

    /**
     * toList waits for every chunk, then one EmptyResponse stands for them all.
     */
    public static ObservableSource<EmptyResponse> emptyAfterChunks(List<EmptyResponse> responses) throws Exception {
        return Observable.just(new EmptyResponse());
    }

    public static void onFolderIdSetBatchComplete(MethodTimer methodTimer) throws Exception {
        LogUtils2.debug(methodTimer.toEndString());
    }

    public static void onFolderIdSetBatchError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    public static void onFolderIdSetComplete(MethodTimer methodTimer) throws Exception {
        LogUtils2.debug(methodTimer.toEndString());
    }

    public static void onFolderIdSetError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Loads the folders for these ids, counts each and reports the whole unit in one change type 1
     * call.
     */
    public final Observable<EmptyResponse> handleFolderIdSetUnit(@NonNull Set<String> folderIds) {
        Object result = PatchProxy.applyOneRefs(folderIds, this, ConversationFolderManager.class, "23");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#handleConversationFolderIDSetUnit");
        LogUtils2.debug(methodTimer.toStartString());
        return this.folderBiz.queryFoldersByIDs(folderIds).flatMap(Observable::fromIterable)
                .flatMap(folder -> queryFolderWithCounts(folder)).toList()
                .flatMapObservable(folders -> notifyFolderUnitChanged(methodTimer, folders));
    }

    private ObservableSource<EmptyResponse> notifyFolderUnitChanged(MethodTimer methodTimer, List<SessionFolder> folders) throws Exception {
        LogUtils2.debug(methodTimer.toStepString("folders: " + folders.toString()));
        notifyFolderChange(1, folders);
        LogUtils2.debug(methodTimer.toEndString());
        return Observable.just(new EmptyResponse());
    }

    /**
     * Attaches conversations to the references in one batch query and reports them with the given
     * change type; a query failure is logged and passed on to the caller.
     */
    public final Observable<EmptyResponse> handleReferenceList(int changeType, @NonNull List<SessionReference> references) {
        if (PatchProxy.isSupport(ConversationFolderManager.class)) {
            Object result = PatchProxy.applyTwoRefs(changeType, references, this, ConversationFolderManager.class, "20");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        MethodTimer methodTimer = new MethodTimer("KwaiIMConversationFolderManager#handleConversationFolderReferenceList");
        LogUtils2.debug(methodTimer.toStartString());
        return KwaiConversationBiz.get(this.userId).queryConversationsByConversationFolderReference(references)
                .doOnError(throwable -> onReferenceListQueryError(methodTimer, throwable))
                .flatMap(conversations -> notifyReferencesWithConversations(references, methodTimer, changeType, conversations));
    }

    public static void onReferenceListQueryError(MethodTimer methodTimer, Throwable throwable) throws Exception {
        LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
    }

    /**
     * Checks each reference against each conversation; an empty list sends no notification but
     * still emits one EmptyResponse.
     */
    private ObservableSource<EmptyResponse> notifyReferencesWithConversations(List<SessionReference> references, MethodTimer methodTimer, int changeType, List<KwaiConversation> conversations) throws Exception {
        for (SessionReference reference : references) {
            for (KwaiConversation conversation : conversations) {
                applyConversationToReferenceItem(conversation, reference);
            }
        }
        LogUtils2.debug(methodTimer.toStepString("added reference list: " + references.size()));
        if (references.size() > 0) {
            notifyReferenceChange(changeType, references);
        }
        return Observable.just(new EmptyResponse());
    }
}
