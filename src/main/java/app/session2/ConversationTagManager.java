/*
 * Keeps conversation tags for a sub-business in step with the server and the local store, and
 * reads stored tags for given conversations. syncTags reads a saved offset and asks
 * SessionTagClient for one page. Each page goes through handleSyncResponse, which logs it, writes
 * its added, updated and deleted tags via processTagBasics and updateTagsAndNotify, saves the new
 * offset and reports statistics. The loop repeats until a page has notFullFetch false. Two
 * copy-on-write listener sets hear of sync start, completion or error, and of tag changes that the
 * store accepted.
 */
package app.session2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.kuaishou.im.cloud.sessionTag.nano.ImSessionTag;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.biz.KeyValueTypeBiz;
import com.kwai.imsdk.internal.biz.KwaiIMConversationTagBiz;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.listener.OnKwaiConversationTagListener;
import com.kwai.imsdk.listener.OnKwaiConversationTagSyncListener;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.network.EmptyResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import log.LogUtils2;
import log.MethodTimer;

import tag.SessionTag;

import app.im.session.SessionTagClient;

import cyreno.SessionTagConverter;

import config3.ImFeatureConfig;

import app.util.ImStatUtils;

public class ConversationTagManager {

    /**
     * The constructor is private, so create here is the only place a manager is built, each from
     * the subBiz string it is given.
     */
    public final static BizDispatcher<ConversationTagManager>
            DISPATCHER = new BizDispatcher<ConversationTagManager>() {
        @Override
        public ConversationTagManager create(String subBiz) {
            return new ConversationTagManager(subBiz);
        }
    };

    public final static String TAG_PREFIX = "KwaiIMConversationTagManager#";
    /**
     * The first %s takes userId (the subBiz) and the second takes the Azeroth user id, so each
     * pair keeps its own offset; for example "a" and "u" give "a_key_attachment_sync_offset_u".
     */
    public static final String SYNC_OFFSET_KEY_FORMAT = "%s_key_attachment_sync_offset_%s";

    /**
     * Copy-on-write sets let the notify loops iterate while listeners are added or removed on
     * other threads without a ConcurrentModificationException, and adding the same listener twice
     * has no effect.
     */
    public final Set<OnKwaiConversationTagSyncListener> syncListeners = new CopyOnWriteArraySet<>();
    public final Set<OnKwaiConversationTagListener> tagListeners = new CopyOnWriteArraySet<>();

    public final SessionTagClient syncService;
    public final KwaiIMConversationTagBiz tagBiz;
    public final String userId;

    /**
     * userId holds the subBiz itself, and tagBiz and syncService are looked up with the same
     * value, so all three refer to one sub-business.
     */
    private ConversationTagManager(String subBiz) {
        this.userId = subBiz;
        tagBiz = KwaiIMConversationTagBiz.get(subBiz);
        syncService = SessionTagClient.getInstance(subBiz);
    }

    public static ConversationTagManager getInstance(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    /**
     * Runs lazily when the fetch Observable is subscribed; a null or empty result is reported as a
     * success with count 0 and returned as is.
     */
    private List<SessionTag> queryTags(List<KwaiConversation> conversations, long startTimestamp)
            throws Exception {
        List<SessionTag> sessionTags = tagBiz.fetchTags(conversations);

        StatisticsManager.getInstance(userId).reportConversationTagFetchSuccess(
                CollectionUtils.isEmpty(sessionTags) ? 0 : sessionTags.size(),
                startTimestamp);

        return sessionTags;
    }

    private void onQueryTagsError(MethodTimer timer, Throwable throwable)
            throws Exception {
        LogUtils2.error(timer.toErrorString(throwable));

        StatisticsManager.getInstance(userId).reportConversationTagFetchError(throwable);
    }

    /**
     * Called on every subscription, including each resubscription by repeat, so startTimestamp is
     * reset per page and the latest saved offset is read each round. The offset counts as empty
     * when it is "" or "0". Emitting one value and completing makes flatMap issue exactly one
     * request per round.
     */
    private void emitLocalOffset(AtomicLong startTimestamp, AtomicBoolean localOffsetEmpty,
                                 ObservableEmitter<String> emitter) throws Exception {
        startTimestamp.set(ImStatUtils.getElapsedRealtime());
        String offset = getSyncOffset();
        localOffsetEmpty.set(TextUtils.isEmpty(offset) || offset.equals("0"));
        emitter.onNext(offset);
        emitter.onComplete();
    }

    /**
     * True once the server says nothing is left to fetch, which ends the repeat loop in syncTags.
     */
    public static boolean isSyncComplete(ImSessionTag.SessionTagSyncResponse response)
            throws Exception {
        return !response.notFullFetch;
    }

    /**
     * Steps run in order: log, then apply (which writes tags and saves the offset), then report
     * with the flags as they stand. Setting startSyncFromZero afterwards means the first page is
     * reported with false and every later page with true.
     */
    private EmptyResponse handleSyncResponse(MethodTimer timer, AtomicBoolean startSyncFromZero,
                                             AtomicBoolean localOffsetEmpty,
                                             AtomicLong startSyncTime,
                                             ImSessionTag.SessionTagSyncResponse response) {
        logSyncResponse(timer, response);
        applySyncResponse(response);

        reportSyncStatistics(startSyncFromZero.get(), localOffsetEmpty.get(),
                startSyncTime.get(), response);

        startSyncFromZero.set(true);
        return new EmptyResponse();
    }

    /**
     * Listeners get a completion carrying the error code before the error is logged and reported.
     */
    private void onSyncError(MethodTimer timer, Throwable e) throws Exception {
        notifySyncError(e);
        LogUtils2.error(timer.toErrorString(e));

        StatisticsManager.getInstance(userId).reportConversationTagSyncError(e);
    }

    public final void reportSyncStatistics(boolean startSyncFromZero, boolean localOffsetEmpty,
                                           long startSyncTime,
                                           ImSessionTag.SessionTagSyncResponse response) {
        // A null page reports nothing, matching logSyncResponse and applySyncResponse, which also
        // skip null.
        if (response == null) {
            return;
        }

        StatisticsManager.getInstance(userId).reportConversationTagSyncSuccess(
                startSyncFromZero,
                localOffsetEmpty,
                countTagDetails(response.addedSessionTag),
                countTagDetails(response.updatedSessionTag),
                countTagDetails(response.deletedSessionTag),
                startSyncTime);
    }

    /**
     * 同步标签
     */
    public Observable<EmptyResponse> syncTags() {
        // For a sub-business without tag support, this emits one empty response. It notifies no
        // listener and never reads the offset.
        if (!ImFeatureConfig.getInstance().isSupportTagSubBiz(userId)) {
            return Observable.just(new EmptyResponse());
        }

        // These atomics are created per call and shared by the lambdas below, so concurrent syncs
        // do not mix their flags or timings.
        AtomicBoolean localOffsetEmpty = new AtomicBoolean(false);
        AtomicBoolean startSyncFromZero = new AtomicBoolean(false);

        AtomicLong startTimestamp = new AtomicLong(ImStatUtils.getElapsedRealtime());

        MethodTimer timer = new MethodTimer(TAG_PREFIX + "syncTags");
        LogUtils2.debug(timer.toStartString());

        // Start is signalled when syncTags is called, not when the result is subscribed, so
        // listeners see a start even if nobody subscribes.
        notifySyncStart();

        // Each subscription to create re-reads the stored offset, and repeat resubscribes once a
        // page's request completes, so every round starts from the offset the previous page
        // saved. takeUntil passes the page with notFullFetch false downstream before completing,
        // so map still applies the last page.
        return Observable.<String>create(
                emitter -> emitLocalOffset(startTimestamp, localOffsetEmpty, emitter))
                .flatMap(syncService::syncTags)
                .repeat()
                .takeUntil((ImSessionTag.SessionTagSyncResponse response) -> isSyncComplete(response))
                .map(response -> handleSyncResponse(
                        timer, startSyncFromZero, localOffsetEmpty, startTimestamp, response))
                .doOnError(e -> onSyncError(timer, e));
    }

    /**
     * Counts detail entries rather than tag entries; for example, entries with 3 details, 0
     * details and a null entry give 3.
     */
    public final int countTagDetails(ImSessionTag.SessionTagBasic[] tags) {
        int count = 0;
        if (!CollectionUtils.isEmpty(tags)) {
            for (ImSessionTag.SessionTagBasic tag : tags) {
                count += tag != null && !CollectionUtils.isEmpty(tag.sessionTagDetailInfo)
                        ? tag.sessionTagDetailInfo.length : 0;
            }
        }
        return count;
    }

    /**
     * 根据会话列表 拉取会话标签
     */
    public Observable<List<SessionTag>> fetchTagsByConversation(List<KwaiConversation> conversations) {
        // The timer and start time are taken when this method is called, while the query itself
        // waits for subscription, so the reported duration includes any delay before subscribing.
        final MethodTimer timer = new MethodTimer(TAG_PREFIX + "fetchTagsByConversation");
        long startTimestamp = ImStatUtils.getElapsedRealtime();
        return Observable.fromCallable(() -> queryTags(conversations, startTimestamp))
                .doOnError(throwable -> onQueryTagsError(timer, throwable));
    }

    @VisibleForTesting
    public String getSyncOffset() {
        // Looks up the key built from SYNC_OFFSET_KEY_FORMAT under type 3005, the same pair
        // setSyncOffset writes. With no stored entry it returns "", which emitLocalOffset treats
        // as an empty offset.
        KeyValue keyValue = KeyValueTypeBiz.getKeyValue(
                3005,
                String.format(SYNC_OFFSET_KEY_FORMAT, userId, UserIdHelper.getAzerothUserId()));
        if (keyValue != null) {
            return keyValue.getValue();
        }

        return "";
    }

    public final void logSyncResponse(MethodTimer timer,
                                      ImSessionTag.SessionTagSyncResponse response) {
        if (response == null) {
            LogUtils2.error("sync tag response is null");
            return;
        }

        // The counts are logged in the order added, deleted, updated, which differs from the order
        // applySyncResponse processes them.
        LogUtils2.debug(
                timer.toStepString("sync attachment result: "
                        + response.notFullFetch + ", "
                        + CollectionUtils.size(response.addedSessionTag) + ", "
                        + CollectionUtils.size(response.deletedSessionTag) + ", "
                        + CollectionUtils.size(response.updatedSessionTag)));
    }

    /**
     * 同步之 新增、更新、删除 所有标签
     */
    public final void applySyncResponse(ImSessionTag.SessionTagSyncResponse response) {
        // Tags are written before the offset is saved. If processing throws, the old offset stays
        // and the next sync reads the same page again. Only the final page, with notFullFetch
        // false, sends a success completion.
        if (response == null) {
            return;
        }

        if (!CollectionUtils.isEmpty(response.addedSessionTag)) {
            // The type numbers 0, 1 and 2 pass unchanged to updateTagsAndNotify and on to tag
            // listeners; only 2 leads to a delete.
            processTagBasics(0, response.addedSessionTag);
        }

        if (!CollectionUtils.isEmpty(response.updatedSessionTag)) {
            processTagBasics(1, response.updatedSessionTag);
        }

        if (!CollectionUtils.isEmpty(response.deletedSessionTag)) {
            processTagBasics(2, response.deletedSessionTag);
        }

        ImBasic.SyncCookie syncCookie = response.syncCookie;
        if (syncCookie != null) {
            setSyncOffset(String.valueOf(syncCookie.syncOffset));
        }

        if (!response.notFullFetch) {
            notifySyncComplete(0, "");
        }
    }

    /**
     * Null listeners are skipped; result 0 with an empty reason is what applySyncResponse sends on
     * success.
     */
    public final void notifySyncComplete(int result, String reason) {
        for (OnKwaiConversationTagSyncListener listener : syncListeners) {
            if (listener != null) {
                listener.onTagsSyncComplete(result, reason);
            }
        }
    }

    /**
     * A MessageSDKException supplies its own code and message; any other throwable becomes code -1
     * with its message, which may be null.
     */
    public final void notifySyncError(Throwable throwable) {
        if (throwable instanceof MessageSDKException) {
            MessageSDKException error = (MessageSDKException) throwable;
            notifySyncComplete(error.getErrCode(), error.getErrMsg());
        } else {
            notifySyncComplete(-1, throwable.getMessage());
        }
    }

    public final void notifySyncStart() {
        for (OnKwaiConversationTagSyncListener listener : syncListeners) {
            if (listener != null) {
                listener.onTagsSyncStart();
            }
        }

    }

    /**
     * An empty or null list suppresses every call, so listeners never receive an empty update.
     */
    public final void notifyTagsUpdate(int type, List<SessionTag> tags) {
        for (OnKwaiConversationTagListener listener : tagListeners) {
            if (listener != null && !CollectionUtils.isEmpty(tags)) {
                listener.onTagsUpdate(type, tags);
            }
        }
    }

    /**
     * 标签信息处理
     */
    public final void processTagBasics(int type,
                                       ImSessionTag.SessionTagBasic[] tags) {
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }

        List<SessionTag> newTags = new ArrayList<>(tags.length);
        for (ImSessionTag.SessionTagBasic tagBasic : tags) {
            if (tagBasic == null || CollectionUtils.isEmpty(tagBasic.sessionTagDetailInfo)) {
                continue;
            }

            for (ImSessionTag.SessionTagDetailInfo detailInfo : tagBasic.sessionTagDetailInfo) {
                // The target is read without a null check, so each entry that has details must
                // carry a target.
                ImMessage.ChatTarget target = tagBasic.target;
                SessionTag newTag = SessionTagConverter.convertSessionTag(
                        target.targetId, target.targetType, detailInfo);
                if (newTag != null) {
                    newTags.add(newTag);
                }
            }
        }

        if (!CollectionUtils.isEmpty(newTags)) {
            updateTagsAndNotify(type, newTags);
        }
    }

    /**
     * 更新标签
     */
    public final void updateTagsAndNotify(int type,
                                          List<SessionTag> newTags) {
        if (CollectionUtils.isEmpty(newTags)) {
            return;
        }

        final MethodTimer timer = new MethodTimer(TAG_PREFIX + "updateTagAndNotifyChange");
        LogUtils2.debug(timer.toStartString());

        List<SessionTag> updateTags = new ArrayList<>();
        for (SessionTag sessionTag : newTags) {
            SessionTag oldTag = tagBiz
                    .getTag(sessionTag.getTargetId(), sessionTag.getTargetType(), sessionTag.getTagId());
            if (oldTag == null || sessionTag.getVersion() > oldTag.getVersion()) {
                updateTags.add(sessionTag);
            }
        }

        LogUtils2.error(timer.toStepString(
                "update conversation tag size: " + updateTags.size()));

        boolean success = false;
        if (!CollectionUtils.isEmpty(updateTags)) {
            // Types 0 and 1 both go to updateConversationTags; only type 2 deletes.
            if (type != 2) {
                success = tagBiz.updateConversationTags(updateTags);
            } else {
                success = tagBiz.deleteConversationTags(updateTags);
            }
        }

        // Listeners hear only of changes the store reported as written.
        if (!updateTags.isEmpty() && success) {
            // 无论是 更新 还是 删除标签，都当做是 tag 的更新，通知出去
            notifyTagsUpdate(type, updateTags);
        }

        LogUtils2.debug(timer.toEndString());
    }

    @VisibleForTesting
    public void setSyncOffset(String offset) {
        // Writes under the same key and type 3005 that getSyncOffset reads, so the next round of
        // syncTags starts from this offset.
        KeyValueTypeBiz.insertKeyValue(new KeyValue(
                String.format(SYNC_OFFSET_KEY_FORMAT, userId, UserIdHelper.getAzerothUserId()),
                offset,
                3005));
    }

    /**
     * Registered listeners are held by the manager until they are removed with the matching remove
     * method.
     */
    public void addSyncListener(@NonNull OnKwaiConversationTagSyncListener listener) {
        syncListeners.add(listener);
    }

    public void removeSyncListener(@NonNull OnKwaiConversationTagSyncListener listener) {
        syncListeners.remove(listener);
    }

    public void addTagListener(@NonNull OnKwaiConversationTagListener listener) {
        tagListeners.add(listener);
    }

    public void removeTagListener(@NonNull OnKwaiConversationTagListener listener) {
        tagListeners.remove(listener);
    }
}
