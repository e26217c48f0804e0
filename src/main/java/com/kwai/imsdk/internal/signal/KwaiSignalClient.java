/*
 * Connects the global EventBus and the link layer to the listeners registered for one messaging
 * client, one client per subBiz. Clients come from a static dispatcher. Each client owns a
 * background HandlerThread that performs EventBus registration and delivers send-availability
 * callbacks, so registerEventBus must run before any @Subscribe method receives events. Subscribed
 * events are first filtered by eventCheck against mSubBiz. They are then regrouped, conversations
 * by category and typing signals by token, and passed to the registered listeners, some on the
 * posting thread and some posted to the UI thread. Most methods first offer the call to PatchProxy
 * and return early when it reports the call handled.
 */
package com.kwai.imsdk.internal.signal;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.cloud.nano.ImPassThrough;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiSyncSessionListener;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.group.GroupObservables;
import com.kwai.imsdk.group.KwaiGroupDisposer;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.client.KwaiAggregateSessionChangeListener;
import com.kwai.imsdk.internal.client.KwaiMessageChangeListener;
import com.kwai.imsdk.internal.client.KwaiMessageSendingCacheChangeListener;
import com.kwai.imsdk.internal.client.SessionInfoUpdateListener;
import com.kwai.imsdk.internal.data.IncludeOldCategoryConversationData;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.dataobj.KwaiChannelChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiConversationChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiGroupChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiPassThroughListener;
import com.kwai.imsdk.internal.dataobj.KwaiTypingStateListener;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.event.BizEvent;
import com.kwai.imsdk.internal.event.ConversationCategoryChangeEvent;
import com.kwai.imsdk.internal.event.ConversationCategoryEvent;
import com.kwai.imsdk.internal.event.DatabaseChangedEvent;
import com.kwai.imsdk.internal.event.KwaiChannelChangeEvent;
import com.kwai.imsdk.internal.event.KwaiGroupChangeEvent;
import com.kwai.imsdk.internal.event.KwaiMessageDatabaseChangedEvent;
import com.kwai.imsdk.internal.event.KwaiTypingStateEvent;
import com.kwai.imsdk.internal.event.MessageReceiptEvent;
import com.kwai.imsdk.internal.event.OnConversationReadEvent;
import com.kwai.imsdk.internal.event.ReadReceiptEvent;
import com.kwai.imsdk.internal.event.SendingKwaiMessageCacheChangedEvent;
import com.kwai.imsdk.internal.event.SyncGroupChangeEvent;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.util.BizUnrelated;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.utils.PrintUtil;
import com.kwai.imsdk.listener.OnKwaiGroupMessageReadInfoListener;
import com.kwai.imsdk.profile.UserProfileClient;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ImStatUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import log.LogUtils2;
import log.MethodTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KwaiSignalClient {
    /**
     * Message codes for mWorkHandler. Codes 0 and 1 carry a listener in obj and the boolean state
     * in arg1; codes 2 and 3 carry nothing and toggle EventBus registration.
     */
    public static final int MSG_SEND_AVAILABLE_CHANGED = 0;
    public static final int MSG_SEND_AVAILABLE_UPDATED = 1;
    public static final int MSG_REGISTER_EVENTBUS = 2;
    public static final int MSG_UNREGISTER_EVENTBUS = 3;
    public static final String TAG = "KwaiSignalClient";
    /**
     * Copy-on-write, so listeners can be added or removed while an event is being dispatched; the
     * add method keeps entries unique.
     */
    public List<KwaiConversationChangeListener> mConversationChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Also copy-on-write. Group events iterate it directly, including from the RxJava subscriber
     * and from the member-list callback.
     */
    public List<KwaiGroupChangeListener> mGroupChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Keyed by sync id. ConcurrentHashMap rejects null keys and values, so addSyncSessionListener
     * with either argument null throws.
     */
    public final Map<String, KwaiSyncSessionListener> mSyncSessionFinishListeners = new ConcurrentHashMap<>();
    /**
     * Receives every read-info update forwarded by mGroupMessageReadInfoListener; being a set,
     * registering the same listener twice keeps one entry.
     */
    public final Set<OnKwaiGroupMessageReadInfoListener> mGroupMessageReadInfoListeners = new CopyOnWriteArraySet<>();
    /**
     * The set is copy-on-write, so dispatch iterates a snapshot. Adds and removes follow the same
     * null rules as the send-available listeners.
     */
    public final Set<SessionInfoUpdateListener> mSessionInfoUpdateListeners;
    /**
     * Compared in eventCheck and used to look up the per-subBiz database, caches and managers.
     */
    public final String mSubBiz;

    /**
     * Static, so shared by every client instance. Maps a token from getRunToken to the runnable
     * that will emit the delayed state-2 typing signal for it.
     */
    public static Map<String, Runnable> sTokenHashMap = new ConcurrentHashMap<>();

    public KwaiMessageChangeListener mMessageChangeListener;

    public KwaiChannelChangeListener mChannelChangeListener;

    public KwaiAggregateSessionChangeListener mAggregateSessionChangeListener;

    public KwaiMessageSendingCacheChangeListener mKwaiMessageSendingCacheChangeListener;

    public KwaiTypingStateListener mTypingStateListener;

    public KwaiPassThroughListener mPassThroughListener;

    /**
     * Bound to the thread started in initHandler. Both sendMessage overloads post to it, so its
     * messages run one at a time in posting order.
     */
    public Handler mWorkHandler;
    /**
     * Used as a concurrent set: only the keys matter, and each value is a placeholder Object.
     */
    public final Map<SendAvailableStateChangeListener, Object> mSendAvailableStateChangeListeners =
            new ConcurrentHashMap<>(4);

    /**
     * Exposed through getClientSendAvailableStateChangeListener. Each callback is re-posted
     * through mWorkHandler once per registered listener, so listeners run on the work thread
     * rather than on the caller's thread.
     */
    public final SendAvailableStateChangeListener mClientSendAvailableStateChangeListener =
            new SendAvailableStateChangeListener() {
                @Override
                public void onSendAvailableStateChanged(boolean sendAvailable) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(sendAvailable, this,
                            getClass(), "1")) {
                        return;
                    }
                    // Iteration over the ConcurrentHashMap key set is weakly consistent, so a
                    // listener added or removed during this loop may or may not be notified.
                    for (SendAvailableStateChangeListener listener : mSendAvailableStateChangeListeners.keySet()) {
                        sendMessage(sendAvailable, listener, MSG_SEND_AVAILABLE_CHANGED);
                    }
                }

                @Override
                public void onSendAvailableStateUpdated(boolean sendAvailable) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(sendAvailable, this,
                            getClass(), "2")) {
                        return;
                    }
                    for (SendAvailableStateChangeListener listener : mSendAvailableStateChangeListeners.keySet()) {
                        sendMessage(sendAvailable, listener, MSG_SEND_AVAILABLE_UPDATED);
                    }
                }
            };


    /**
     * Factory behind getInstance. create builds a fresh client for the given subBiz unless
     * PatchProxy supplies one, which it signals by returning something other than the
     * PatchProxyResult.class sentinel.
     */
    public static BizDispatcher<KwaiSignalClient> mDispatcher = new BizDispatcher<KwaiSignalClient>() {
        @Override
        public KwaiSignalClient create(String subBiz) {
            Object kwaiSignalClient = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (kwaiSignalClient != PatchProxyResult.class) {
                return (KwaiSignalClient) kwaiSignalClient;
            }
            return new KwaiSignalClient(subBiz);
        }
    };

    /**
     * Private, so clients come only from mDispatcher. The listener set is assigned before
     * initHandler, and every constructed client starts its own background thread here.
     */
    private KwaiSignalClient(String subBiz) {
        this.mSubBiz = subBiz;
        this.mSessionInfoUpdateListeners = new CopyOnWriteArraySet<>();
        initHandler();
    }

    /**
     * Starts a background-priority HandlerThread named after the class and binds mWorkHandler to
     * its looper; the looper exists only after start, hence the order.
     */
    public final void initHandler() {
        if (PatchProxy.applyVoid(null, this, KwaiSignalClient.class, "1")) {
            return;
        }
        HandlerThread mWorkHandlerThread = new HandlerThread(this.getClass().getSimpleName(),
                Process.THREAD_PRIORITY_BACKGROUND);
        mWorkHandlerThread.start();

        mWorkHandler = new Handler(mWorkHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                    return;
                }

                // Codes other than the four constants are ignored.
                switch (msg.what) {
                    case MSG_SEND_AVAILABLE_CHANGED:
                        ((SendAvailableStateChangeListener) msg.obj).onSendAvailableStateChanged(msg.arg1 == 1);
                        break;
                    case MSG_SEND_AVAILABLE_UPDATED:
                        ((SendAvailableStateChangeListener) msg.obj).onSendAvailableStateUpdated(msg.arg1 == 1);
                        break;
                    case MSG_REGISTER_EVENTBUS:
                        // EventBus throws if a subscriber is registered twice, so this check makes
                        // repeated registerEventBus calls harmless; the unregister branch mirrors
                        // it.
                        if (!EventBus.getDefault().isRegistered(KwaiSignalClient.this)) {
                            EventBus.getDefault().register(KwaiSignalClient.this);
                        }
                        break;
                    case MSG_UNREGISTER_EVENTBUS:
                        if (EventBus.getDefault().isRegistered(KwaiSignalClient.this)) {
                            EventBus.getDefault().unregister(KwaiSignalClient.this);
                        }
                        break;
                }
            }
        };
    }

    public void addKwaiConversationChangeListener(KwaiConversationChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(
                listener, this, KwaiSignalClient.class, "17")) {
            return;
        }

        // A listener already present is ignored, so each listener gets one callback per change.
        if (!mConversationChangeListeners.contains(listener)) {
            mConversationChangeListeners.add(listener);
        }
    }

    public void removeKwaiConversationChangeListener(KwaiConversationChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(
                listener, this, KwaiSignalClient.class, "18")) {
            return;
        }

        mConversationChangeListeners.remove(listener);
    }

    public void removeAllKwaiConversationChangeListener() {
        if (PatchProxy.applyVoid(
                null, this, KwaiSignalClient.class, "19")) {
            return;
        }

        mConversationChangeListeners.clear();
    }

    public void addKwaiGroupChangeListener(KwaiGroupChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(
                listener, this, KwaiSignalClient.class, "20")) {
            return;
        }

        if (mGroupChangeListeners == null) {
            mGroupChangeListeners = new ArrayList<>(2);
        }
        // Same duplicate rule as the conversation listeners.
        if (!mGroupChangeListeners.contains(listener)) {
            mGroupChangeListeners.add(listener);
        }
    }

    /**
     * Holds both the client monitor and the list monitor while removing.
     */
    public synchronized void removeKwaiGroupChangeListener(KwaiGroupChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(
                listener, this, KwaiSignalClient.class, "21")) {
            return;
        }

        if (mGroupChangeListeners != null) {
            synchronized (mGroupChangeListeners) {
                mGroupChangeListeners.remove(listener);
            }
        }
    }

    public synchronized void removeAllKwaiGroupChangeListener() {
        if (PatchProxy.applyVoid(
                null, this, KwaiSignalClient.class, "22")) {
            return;
        }

        if (mGroupChangeListeners != null) {
            mGroupChangeListeners.clear();
        }
    }

    @BizUnrelated
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setSendAvailableStateChangeListener(@NonNull SendAvailableStateChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(
                listener, this, KwaiSignalClient.class, "23")) {
            return;
        }

        // ConcurrentHashMap rejects null keys, so this check turns a null argument into a no-op.
        // Adding an existing listener only replaces its placeholder value.
        if (listener != null) {
            mSendAvailableStateChangeListeners.put(listener, new Object());
        }
    }

    @BizUnrelated
    public void cancelSendAvailableStateChangeListener(@Nullable SendAvailableStateChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(
                listener, this, KwaiSignalClient.class, "24")) {
            return;
        }

        // A null argument clears every registered listener instead of removing one.
        if (listener != null) {
            mSendAvailableStateChangeListeners.remove(listener);
        } else {
            mSendAvailableStateChangeListeners.clear();
        }
    }

    public void addSessionInfoUpdateListener(SessionInfoUpdateListener listener) {
        if (PatchProxy.applyVoidOneRefs(
                listener, this, KwaiSignalClient.class, "25")) {
            return;
        }

        // Null is ignored, and the set drops duplicates.
        if (listener != null) {
            mSessionInfoUpdateListeners.add(listener);
        }
    }

    public void removeSessionInfoUpdateListener(SessionInfoUpdateListener listener) {
        if (PatchProxy.applyVoidOneRefs(
                listener, this, KwaiSignalClient.class, "26")) {
            return;
        }

        if (listener != null) {
            mSessionInfoUpdateListeners.remove(listener);
        } else {
            mSessionInfoUpdateListeners.clear();
        }
    }

    /**
     * True for conversations whose category is not 0; used to test whether a changed category
     * holds any such conversation.
     */
    public static final Predicate<KwaiConversation> NON_MAIN_CATEGORY_SESSION =
            conversation -> conversation.getCategory() != 0;

    /**
     * Handles events only for this client's conversation table in its own database and with an
     * equal subBiz. Inserts and updates are grouped by category into changedMap, deleted rows into
     * deleteMap, and deleted targets into a flat list. Each listener gets the deletions before the
     * additions. Example: inserts in categories 0 and 5 plus a deletion in 5 give each listener
     * delete(5), then add(0) and add(5) in HashMap order.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(DatabaseChangedEvent<KwaiConversation> event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "27")) {
            return;
        }

        // The timer only feeds the debug step logs below.
        MethodTimer timer = new MethodTimer("KwaiSignalClient#DatabaseChangedEvent");

        // Compares against the database and table names looked up for mSubBiz, so events for other
        // databases or tables are ignored.
        if (event.getDbName().equals(KwaiIMDatabaseManager.get(mSubBiz).getDatabaseName()) &&
                event.getTableName().equals(KwaiIMDatabaseManager.get(mSubBiz).getConversationDao().getTablename())
                && TextUtils.equals(mSubBiz, event.getSubBiz())) {
            Map<Integer, List<KwaiConversation>> deleteMap = new HashMap<>();
            Map<Integer, List<KwaiConversation>> changedMap = new HashMap<>();

            List<KwaiConversation> deleteChangedMap = null;

            if (event.getInsertChangedDataList() != null) {
                LogUtils2.debug(timer.toStepString("to insert list: " + CollectionUtils.size(event.getInsertChangedDataList())));

                // Inserted and updated rows share one map, so listeners cannot tell them apart;
                // both are reported with change type 2, the one logged as CHANGE_TYPE_ADD.
                for (KwaiConversation conversation : event.getInsertChangedDataList()) {
                    // Get-or-create: the list is put back on every pass, which stores a new list
                    // and is harmless for an existing one.
                    List<KwaiConversation> categoryList = changedMap.get(conversation.getCategory());
                    if (categoryList == null) {
                        categoryList = new ArrayList<KwaiConversation>();
                    }
                    categoryList.add(conversation);
                    changedMap.put(conversation.getCategory(), categoryList);
                }
            }

            if (event.getUpdateChangedDataList() != null) {
                LogUtils2.debug(timer.toStepString("to update list: " + CollectionUtils.size(event.getUpdateChangedDataList())));

                for (KwaiConversation conversation : event.getUpdateChangedDataList()) {
                    List<KwaiConversation> categoryList = changedMap.get(conversation.getCategory());
                    if (categoryList == null) {
                        categoryList = new ArrayList<KwaiConversation>();
                    }
                    categoryList.add(conversation);
                    changedMap.put(conversation.getCategory(), categoryList);
                }
            }

            if (event.getDeleteChangedDataList() != null) {
                LogUtils2.debug(timer.toStepString("to delete list: " + event.getInsertChangedDataList()));

                for (KwaiConversation conversation : event.getDeleteChangedDataList()) {
                    List<KwaiConversation> categoryList = deleteMap.get(conversation.getCategory());
                    if (categoryList == null) {
                        categoryList = new ArrayList<KwaiConversation>();
                    }
                    categoryList.add(conversation);
                    deleteMap.put(conversation.getCategory(), categoryList);
                }
            }

            // Only targets are known for these deletions, so minimal conversation objects are
            // built from target, target type and category for listeners to match on.
            if (event.getDeleteChangedTargetList() != null) {
                deleteChangedMap = new ArrayList<>();
                for (ChatTarget chatTarget : event.getDeleteChangedTargetList()) {
                    deleteChangedMap.add(new KwaiConversation(chatTarget.getTarget(), chatTarget.getTargetType(),
                            chatTarget.getCategory()));
                }
            }

            // For each listener the order is: per-category deletions with type 3 (logged as
            // CHANGE_TYPE_DELETE), then the target-deletion batch, then per-category changes.
            for (KwaiConversationChangeListener listener : mConversationChangeListeners) {
                for (Integer category : deleteMap.keySet()) {
                    List<KwaiConversation> data = deleteMap.get(category);
                    // Logging happens only when the first conversation belongs to the main biz;
                    // the notification below runs regardless.
                    if (!CollectionUtils.isEmpty(data) && BizDispatcher.isMainBiz(data.get(0).getSubBiz())) {
                        PrintUtil.printConversation(mSubBiz, data.get(0),
                                "after notifyChange CHANGE_TYPE_DELETE");
                    }
                    listener.onKwaiConversationChanged(3, category,
                            data);
                }

                // The whole batch is reported under the category of its first entry, or -1 when
                // the list is empty. Example: targets in categories 2 and 4 are all sent with
                // category 2.
                if (deleteChangedMap != null) {
                    int category = -1;
                    if (deleteChangedMap.size() > 0) {
                        category = deleteChangedMap.get(0).getCategory();
                    }
                    if (!CollectionUtils.isEmpty(deleteChangedMap)
                            && BizDispatcher.isMainBiz(deleteChangedMap.get(0).getSubBiz())) {
                        PrintUtil.printConversation(mSubBiz, deleteChangedMap.get(0),
                                "after notifyChange CHANGE_TYPE_DELETE");
                    }
                    listener.onKwaiConversationChanged(3, category,
                            deleteChangedMap);
                }

                for (Integer category : changedMap.keySet()) {
                    List<KwaiConversation> data = changedMap.get(category);
                    if (!CollectionUtils.isEmpty(data) && BizDispatcher.isMainBiz(data.get(0).getSubBiz())) {
                        PrintUtil.printConversation(mSubBiz, data.get(0),
                                "after notifyChange CHANGE_TYPE_ADD");
                    }
                    listener.onKwaiConversationChanged(2, category, data);
                }
            }

            // Collects the categories whose aggregate last message must be refreshed: every
            // deletion category, every changed category, and the non-zero categories of deleted
            // targets.
            Set<Integer> updateCategory = new HashSet<>(deleteMap.keySet());

            for (Integer category : changedMap.keySet()) {
                if (Observable.fromIterable(changedMap.get(category)).any(NON_MAIN_CATEGORY_SESSION).blockingGet()) {
                    updateCategory.add(category);
                }
            }

            updateCategory.addAll(changedMap.keySet());

            if (!CollectionUtils.isEmpty(deleteChangedMap)) {
                for (KwaiConversation conversation : deleteChangedMap) {
                    if (conversation != null && conversation.getCategory() != 0) {
                        updateCategory.add(conversation.getCategory());
                    }
                }
            }

            LogUtils2.debug(timer.toStepString(timer.toStepString("udpateCategory: " + updateCategory)));

            updateCategory.addAll(changedMap.keySet());
            // Called once per event, after all listeners, with the union built above.
            KwaiConversationManager.getInstance(mSubBiz).updateAggregateSessionSessionLastMsg(updateCategory);
        }
    }

    /**
     * Type 1 tells each conversation listener to clean the event's category; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ConversationCategoryEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "28")) {
            return;
        }

        if (!eventCheck(event)) {
            return;
        }

        List<KwaiConversationChangeListener> listeners = mConversationChangeListeners;
        if (listeners != null) {
            for (KwaiConversationChangeListener listener : listeners) {
                if (event.getType() == 1) {
                    //clearSession
                    listener.onKwaiConversationClean(event.getCategory());
                }
            }
        }
    }

    /**
     * Each conversation moved to another category is reported as a deletion under its old category
     * and an addition under its current one. Example: a conversation moved from category 0 to 3
     * gives delete(0,[c]) then add(3,[c]) to every listener. Only the old categories have their
     * aggregate last message refreshed, and the aggregate listener is notified once.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ConversationCategoryChangeEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "29")) {
            return;
        }

        if (!eventCheck(event)) {
            return;
        }

        List<KwaiConversationChangeListener> listeners = mConversationChangeListeners;

        // With no conversation listener registered nothing happens, not even the aggregate
        // refresh.
        if (listeners != null && listeners.size() > 0) {
            List<IncludeOldCategoryConversationData> conversationDataObjs = event.conversationDataObjs;
            if (conversationDataObjs != null && conversationDataObjs.size() > 0) {
                Map<Integer, List<KwaiConversation>> deleteMap = new HashMap<>();
                Map<Integer, List<KwaiConversation>> changedMap = new HashMap<>();

                for (IncludeOldCategoryConversationData data : event.conversationDataObjs) {
                    // Keyed by the category the conversation was in before the move.
                    List<KwaiConversation> categoryList = deleteMap.get(data.oldCategory);
                    if (categoryList == null) {
                        categoryList = new ArrayList<>();
                    }
                    categoryList.add(data.kwaiConversationDataObj);
                    deleteMap.put(data.oldCategory, categoryList);


                    categoryList = changedMap.get(data.kwaiConversationDataObj.getCategory());
                    if (categoryList == null) {
                        categoryList = new ArrayList<>();
                    }
                    categoryList.add(data.kwaiConversationDataObj);
                    changedMap.put(data.kwaiConversationDataObj.getCategory(), categoryList);

                }

                for (KwaiConversationChangeListener listener : listeners) {
                    for (Integer category : deleteMap.keySet()) {
                        List<KwaiConversation> data = deleteMap.get(category);
                        listener.onKwaiConversationChanged(3, category,
                                data);
                    }

                    for (Integer category : changedMap.keySet()) {
                        List<KwaiConversation> data = changedMap.get(category);
                        listener.onKwaiConversationChanged(2, category,
                                data);
                    }
                }

                // The refresh and the aggregate callback run after all listeners have been
                // notified.
                KwaiConversationManager.getInstance(mSubBiz)
                        .updateAggregateSessionSessionLastMsg(deleteMap.keySet());

                if (mAggregateSessionChangeListener != null) {
                    mAggregateSessionChangeListener.onChange();
                }
            }
        }
    }

    /**
     * Raises each read conversation's cached read sequence to its max sequence and marks messages
     * read up to it. Example: readSeq 10 and maxSeq 15 set readSeq to 15 and mark up to 15. Equal
     * values do nothing, and a missing cache entry is only logged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(OnConversationReadEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "30")) {
            return;
        }

        if (!eventCheck(event)) {
            return;
        }

        for (KwaiConversation conversation : event.getConversationList()) {
            MsgSeqInfo msgSeqInfo = MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(conversation.getTarget(),
                    conversation.getTargetType());

            if (msgSeqInfo == null) {
                LogUtils2.errorTagged(TAG, "OnConversationReadEvent msgSeqInfo==NULL: " + conversation
                        .getTarget() + " " + conversation.getTargetType());
            }

            // The strict less-than keeps repeated read events from rewriting the cache or marking
            // messages again.
            if (msgSeqInfo != null && msgSeqInfo.getReadSeq() < msgSeqInfo.getMaxSeq()) {

                msgSeqInfo.setReadSeq(msgSeqInfo.getMaxSeq());
                MsgSeqInfoCache.getInstance(mSubBiz).updateMsgSetInfo(msgSeqInfo);

                KwaiMsgBiz.get(mSubBiz).markKwaiMessageAsRead(conversation.getTarget(),
                        conversation.getTargetType(),
                        msgSeqInfo.getReadSeq(), false);
            }
        }
    }

    /**
     * Forwards to the single channel listener when one is set.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KwaiChannelChangeEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "31")) {
            return;
        }

        if (!eventCheck(event)) {
            return;
        }

        if (mChannelChangeListener != null) {
            mChannelChangeListener.onKwaiChannelChanged(event.mChannelBasicInfo, event.mUserActionInfo);
        }
    }

    /**
     * Handles both typing signals and pass-through content. Content types above 1000 go unparsed
     * to the pass-through listener; the rest are parsed as InputtingContent. Type 1 starts or
     * extends a typing window, and type 2 emits state 2 at once. A malformed payload is logged and
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KwaiTypingStateEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "32")) {
            return;
        }

        if (!eventCheck(event)) {
            return;
        }

        if (event.mChatTarget == null) {
            return;
        }

        // Only single-chat typing events with a known sender refresh that sender's online status,
        // and this happens before content dispatch.
        if (event.mFromUser != null && event.isSingleChatTypingStateEvent()) {
            UserProfileClient.getInstance(mSubBiz).refreshOnlineStatus(
                    String.valueOf(event.mFromUser.uid), event.mChatTarget.targetType);
        }

        int contentType = event.mContentType;
        // Pass-through content is dropped when no listener or no sender is present.
        if (contentType > 1000) {
            if (mPassThroughListener != null && event.mFromUser != null) {
                mPassThroughListener.onReceivePassThroughContent(event.mContent, contentType,
                        String.valueOf(event.mFromUser.uid));
            }
        } else {
            try {
                ImPassThrough.InputtingContent inputtingContent = ImPassThrough.InputtingContent.parseFrom(
                        event.mContent);

                if (mTypingStateListener != null && event.mFromUser != null) {
                    // Example token: target id "g1", target type 4, app id 7, uid 42 and typing
                    // type 1 give "g1_4_7_42_1".
                    String token = getRunToken(event.mChatTarget, event.mFromUser, inputtingContent.typingType);

                    // State 1 is emitted only when no delayed runnable exists for this token, so
                    // repeated type-1 signals within the window do not emit state 1 again.
                    if ((CollectionUtils.mapIsEmpty(sTokenHashMap) || !sTokenHashMap.containsKey(
                            token)) && event.mContentType == 1) {
                        mTypingStateListener.onReceiveTypingSignal(String.valueOf(event.mFromUser.uid),
                                inputtingContent.typingType, 1);
                    }

                    // Copies the values first, then cancels every pending runnable for every token
                    // and empties the map. Because the map is static, this applies across all
                    // client instances.
                    List<Runnable> runnables = new ArrayList<>(sTokenHashMap.values());

                    // 先清空之前的消息
                    for (Runnable runnable : runnables) {
                        if (runnable != null) {
                            Utils.removeUiThreadCallbacks(runnable);
                        }
                    }
                    sTokenHashMap.clear();

                    // Schedules state 2 after displayInterval seconds and records it under the
                    // token. Casting to long before multiplying keeps a large interval from
                    // overflowing int. Example: signals at 0 s and 2 s with displayInterval 3 emit
                    // state 1 at 0 s and state 2 at 5 s.
                    if (event.mContentType == 1) {
                        Runnable r = () -> {
                            mTypingStateListener.onReceiveTypingSignal(String.valueOf(event.mFromUser.uid),
                                    inputtingContent.typingType, 2);
                            // Removing its own token lets the next type-1 signal emit state 1
                            // again.
                            sTokenHashMap.remove(token);
                        };

                        sTokenHashMap.put(token, r);
                        Utils.runOnUiThreadDelay(r, token, ((long) inputtingContent.displayInterval) * 1000);
                    } else if (event.mContentType == 2) {
                        mTypingStateListener.onReceiveTypingSignal(String.valueOf(event.mFromUser.uid),
                                inputtingContent.typingType, 2);
                    }
                }
            } catch (InvalidProtocolBufferNanoException e) {
                LogUtils2.errorThrowable(e);
            }
        }
    }

    /**
     * Builds the key for one sender's typing of one kind in one chat: target id, target type,
     * sender app id, sender uid and typing type joined by underscores. Locale.US keeps the digits
     * ASCII.
     */
    public final String getRunToken(ImMessage.ChatTarget target, ImBasic.User fromUser, int typingType) {
        if (PatchProxy.isSupport(KwaiSignalClient.class)) {
            Object runToken = PatchProxy.applyThreeRefs(
                    target, fromUser, typingType, this, KwaiSignalClient.class, "33");
            if (runToken != PatchProxyResult.class) {
                return (String) runToken;
            }
        }

        return String.format(Locale.US, "%s_%d_%d_%d_%d", target.targetId, target.targetType,
                fromUser.appId, fromUser.uid, typingType);
    }

    /**
     * Group events carry group ids. Types 1, 3 and 4 reload group info for those ids and post
     * onGroupInfoChanged to the UI thread. Type 2 fetches the member list for the first id only
     * and reports the sync result to statistics. Other types and empty id lists are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    @SuppressLint("CheckResult")
    public void onEvent(KwaiGroupChangeEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "34")) {
            return;
        }

        if (!eventCheck(event)) {
            return;
        }

        if (mGroupChangeListeners != null && !CollectionUtils.isEmpty(event.getGroupIds())) {
            if (event.getType() == 1
                    || event.getType() == 3
                    || event.getType() == 4) {
                GroupObservables.get(mSubBiz)
                        .getGroupInfoById(event.getGroupIds())
                        .subscribe(kwaiGroupInfos -> {
                            for (KwaiGroupChangeListener listener : mGroupChangeListeners) {
                                if (kwaiGroupInfos != null
                                        && kwaiGroupInfos.size() > 0 && listener != null) {
                                    for (KwaiGroupInfo kwaiGroupInfo : kwaiGroupInfos) {
                                        if (kwaiGroupInfo != null) {
                                            KwaiGroupDisposer.getInstance(mSubBiz)
                                                    .notifyGroupInfoChanged(kwaiGroupInfo);
                                        }
                                    }
                                    // Posted so listener code runs on the UI thread; the lambda
                                    // captures the listener of the current iteration.
                                    Utils.runOnUiThread(() -> {
                                        listener.onGroupInfoChanged(kwaiGroupInfos);
                                    });
                                }
                            }
                        }, Functions.emptyConsumer());
            } else if (event.getType() == 2) {
                final String groupId = event.getGroupIds().get(0);
                // The start timestamp lets the success report measure how long the member sync
                // took.
                final long startTime = ImStatUtils.getElapsedRealtime();
                KwaiGroupDisposer.getInstance(mSubBiz).getMemberList(groupId, new KwaiValueCallback<List<KwaiGroupMember>>() {
                    @Override
                    public void onError(int i, String s) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(i, s, this,
                                getClass(), "1")) {
                            return;
                        }
                        // On failure only statistics and a log are produced; listeners get no
                        // callback.
                        StatisticsManager.getInstance(mSubBiz).reportGroupMemberSyncError(groupId, true,
                                new KwaiIMException(i, s));
                        LogUtils2.debugTagged(TAG, i + "," + s);
                    }

                    @Override
                    public void onSuccess(List<KwaiGroupMember> kwaiGroupMembers) {
                        if (PatchProxy.applyVoidOneRefs(
                                kwaiGroupMembers, this, getClass(), "2")) {
                            return;
                        }
                        StatisticsManager.getInstance(mSubBiz).reportGroupMemberSyncSuccess(groupId, true, startTime);
                        // Unlike the info path, member-list callbacks run on whatever thread
                        // invokes onSuccess and are not posted to the UI thread.
                        for (KwaiGroupChangeListener listener : mGroupChangeListeners) {
                            if (kwaiGroupMembers != null && listener != null) {
                                KwaiGroupDisposer.getInstance(mSubBiz).notifyGroupMemberChanged(kwaiGroupMembers);
                                listener.onGroupMemberListChanged(groupId, kwaiGroupMembers);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Already-synced group infos are delivered as they are, without a lookup, to each non-null
     * listener on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    @SuppressLint("CheckResult")
    public void onEvent(SyncGroupChangeEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "35")) {
            return;
        }

        if (!eventCheck(event)) {
            return;
        }

        List<KwaiGroupInfo> kwaiGroupInfos = event.getGroupInfoList();
        if (!CollectionUtils.isEmpty(kwaiGroupInfos)) {
            for (KwaiGroupChangeListener groupChangeListener : mGroupChangeListeners) {
                if (groupChangeListener == null) {
                    continue;
                }
                Utils.runOnUiThread(() -> groupChangeListener.onGroupInfoChanged(kwaiGroupInfos));
            }
        }
    }

    /**
     * Forwards the event type and the changed messages to the single message listener.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(KwaiMessageDatabaseChangedEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "36")) {
            return;
        }

        MethodTimer timer = new MethodTimer("KwaiSignalClient#onEvent");
        // The timer is created even for rejected events; only the debug log below uses it.
        if (!eventCheck(event)) {
            return;
        }

        LogUtils2.debug(timer.toStepString("eventType: " + event.getEventType() + ", list: " + CollectionUtils.size(event.getChangedMessageList())));
        if (mMessageChangeListener != null) {
            mMessageChangeListener.onKwaiMessageChanged(event.getEventType(), event.getChangedMessageList());
        }
    }

    /**
     * Accepts an event when both its subBiz and mSubBiz count as main biz, or when the two strings
     * are equal. Example: "a" against "a" passes, while "a" against "b" is rejected unless both
     * count as main biz. PatchProxy may supply the result instead.
     */
    public final boolean eventCheck(BizEvent event) {
        Object checkResult = PatchProxy.applyOneRefs(event, this, KwaiSignalClient.class, "37");
        if (checkResult != PatchProxyResult.class) {
            return (Boolean) checkResult;
        }

        if (BizDispatcher.isMainBiz(event.getSubBiz()) && BizDispatcher.isMainBiz(mSubBiz)) {
            return true;
        }

        return TextUtils.equals(event.getSubBiz(), mSubBiz);
    }

    /**
     * BACKGROUND mode delivers on an EventBus background thread when the event is posted from the
     * main thread, and otherwise on the posting thread. There is no eventCheck here, so the client
     * sequence reaches this client's sending-cache listener whatever the event's subBiz.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SendingKwaiMessageCacheChangedEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "38")) {
            return;
        }
        if (mKwaiMessageSendingCacheChangeListener != null) {
            mKwaiMessageSendingCacheChangeListener.onKwaiMessageSendingCacheChanged(event.clientSeq);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ReadReceiptEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "39")) {
            return;
        }

        if (!eventCheck(event)) {
            return;
        }

        // Copy-on-write iteration, so a listener that removes itself during the callback does not
        // disturb this loop.
        for (SessionInfoUpdateListener listener : mSessionInfoUpdateListeners) {
            listener.onReadReceipt(event.mTargetId, event.mTargetType, event.mReadSeq);
        }
    }

    /**
     * Runs in EventBus background mode; a null receipts list is skipped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MessageReceiptEvent event) {
        if (PatchProxy.applyVoidOneRefs(
                event, this, KwaiSignalClient.class, "40")) {
            return;
        }

        if (!eventCheck(event)) {
            return;
        }

        if (event.receipts != null) {
            for (SessionInfoUpdateListener listener : mSessionInfoUpdateListeners) {
                listener.onMessageReceipt(event.receipts);
            }
        }
    }


    /**
     * Asks the dispatcher for the client of the null subBiz, the same lookup as getInstance(null)
     * apart from the PatchProxy id.
     */
    public static KwaiSignalClient getInstance() {
        Object kwaiSignalClient = PatchProxy.apply(null, null, KwaiSignalClient.class, "3");
        if (kwaiSignalClient != PatchProxyResult.class) {
            return (KwaiSignalClient) kwaiSignalClient;
        }

        return mDispatcher.get(null);
    }

    public static KwaiSignalClient getInstance(String subBiz) {
        Object kwaiSignalClient = PatchProxy.applyOneRefs(subBiz, null, KwaiSignalClient.class, "4");
        if (kwaiSignalClient != PatchProxyResult.class) {
            return (KwaiSignalClient) kwaiSignalClient;
        }

        return mDispatcher.get(subBiz);
    }

    /**
     * Registration happens on the work thread, not the caller's. Because the handler is FIFO, a
     * register followed by an unregister always ends unregistered.
     */
    public void registerEventBus() {
        if (PatchProxy.applyVoid(
                null, this, KwaiSignalClient.class, "5")) {
            return;
        }

        sendMessage(MSG_REGISTER_EVENTBUS);
    }

    /**
     * Queued like registerEventBus, so it takes effect only after earlier queued messages have
     * run.
     */
    public void unregisterEventBus() {
        if (PatchProxy.applyVoid(
                null, this, KwaiSignalClient.class, "6")) {
            return;
        }

        sendMessage(MSG_UNREGISTER_EVENTBUS);
    }

    /**
     * obtainMessage takes a Message from the shared pool. The listener rides in obj and the
     * boolean in arg1 as 1 or 0, which handleMessage decodes.
     */
    public final void sendMessage(boolean sendAvailable, SendAvailableStateChangeListener listener, int what) {
        if (PatchProxy.isSupport(KwaiSignalClient.class) && PatchProxy.applyVoidThreeRefs(
                sendAvailable, listener, what, this, KwaiSignalClient.class, "2")) {
            return;
        }

        Message message = mWorkHandler.obtainMessage();
        message.what = what;
        message.obj = listener;
        message.arg1 = sendAvailable ? 1 : 0;
        mWorkHandler.sendMessage(message);
    }

    /**
     * Used for the EventBus codes, which need no payload.
     */
    public final void sendMessage(int what) {
        if (PatchProxy.isSupport(KwaiSignalClient.class) && PatchProxy.applyVoidOneRefs(
                what, this, KwaiSignalClient.class, "7")) {
            return;
        }

        Message message = mWorkHandler.obtainMessage();
        message.what = what;
        mWorkHandler.sendMessage(message);
    }

    /**
     * The link-level methods from here down ignore mSubBiz and act on the shared signal manager
     * and its link client.
     */
    @BizUnrelated
    public void resetKwaiLink() {
        if (PatchProxy.applyVoid(
                null, this, KwaiSignalClient.class, "8")) {
            return;
        }
        KwaiSignalManager.getInstance().getKwaiLinkClient().resetKwaiLink();
    }

    @BizUnrelated
    public void forceReconnect() {
        if (PatchProxy.applyVoid(
                null, this, KwaiSignalClient.class, "10")) {
            return;
        }

        KwaiSignalManager.getInstance().getKwaiLinkClient().forceReconnet();
    }

    @BizUnrelated
    public void setRunHorseServerIpLimitCount(int limitCount) {
        if (PatchProxy.isSupport(KwaiSignalClient.class) && PatchProxy.applyVoidOneRefs(
                limitCount, this, KwaiSignalClient.class, "9")) {
            return;
        }

        // Passes the limit to the link client unchanged.
        KwaiSignalManager.getInstance().getKwaiLinkClient().setRunHorseServerIpLimitCount(limitCount);
    }

    @BizUnrelated
    public void setAppForegroundStatus(boolean isForeground) {
        if (PatchProxy.isSupport(KwaiSignalClient.class) && PatchProxy.applyVoidOneRefs(
                isForeground, this, KwaiSignalClient.class, "12")) {
            return;
        }

        KwaiSignalManager.getInstance().setAppForegroundStatus(isForeground);
    }

    @BizUnrelated
    public boolean isAppForeground() {
        Object isAppForeground = PatchProxy.apply(null, this,
                KwaiSignalClient.class, "11");
        if (isAppForeground != PatchProxyResult.class) {
            return (Boolean) isAppForeground;
        }

        // Reads the manager's foreground flag field directly rather than through a getter.
        return KwaiSignalManager.getInstance().mAppForegroundStatus;
    }

    @BizUnrelated
    public boolean isSendAvailableState() {
        Object sendAvailableState = PatchProxy.apply(null, this, KwaiSignalClient.class, "13");
        if (sendAvailableState != PatchProxyResult.class) {
            return (Boolean) sendAvailableState;
        }

        return KwaiSignalManager.getInstance().isSendAvailableState();
    }

    @BizUnrelated
    public int getKwaiLinkCurrentConnectState() {
        Object connectState = PatchProxy.apply(null, this,
                KwaiSignalClient.class, "14");
        if (connectState != PatchProxyResult.class) {
            // Unwrapping through Number accepts any numeric patch result.
            return ((Number) connectState).intValue();
        }

        return KwaiSignalManager.getInstance().getKwaiLinkCurrentConnectState();
    }

    /**
     * A second listener for the same syncId replaces the first. The method also synchronizes on
     * the client, although the map is concurrent.
     */
    public synchronized void addSyncSessionListener(String syncId, KwaiSyncSessionListener listener) {
        if (PatchProxy.applyVoidTwoRefs(
                syncId, listener, this, KwaiSignalClient.class, "15")) {
            return;
        }

        mSyncSessionFinishListeners.put(syncId, listener);
    }

    public synchronized void clearSyncSessionListener() {
        if (PatchProxy.applyVoid(
                null, this, KwaiSignalClient.class, "16")) {
            return;
        }

        if (mSyncSessionFinishListeners != null) {
            mSyncSessionFinishListeners.clear();
        }
    }

    /**
     * Returns the live map, so callers see later additions and removals and can modify it.
     */
    public synchronized Map<String, KwaiSyncSessionListener> getSyncSessionListeners() {
        return mSyncSessionFinishListeners;
    }

    /**
     * Each setter below holds a single listener; a new call replaces the previous one, and null
     * disables the callback.
     */
    public void setChannelChangeListener(KwaiChannelChangeListener listener) {
        this.mChannelChangeListener = listener;
    }

    public void setAggregateSessionChangeListener(KwaiAggregateSessionChangeListener listener) {
        this.mAggregateSessionChangeListener = listener;
    }

    public void setKwaiMessageChangeListener(KwaiMessageChangeListener listener) {
        this.mMessageChangeListener = listener;
    }

    public void setKwaiMessageSendingCacheChangeListener(KwaiMessageSendingCacheChangeListener listener) {
        this.mKwaiMessageSendingCacheChangeListener = listener;
    }

    public void setTypingStateListener(KwaiTypingStateListener listener) {
        this.mTypingStateListener = listener;
    }

    public void setPassThroughListener(KwaiPassThroughListener listener) {
        mPassThroughListener = listener;
    }

    /**
     * Handed out by getGroupMessageReadInfoListener. Logs each update and passes it, on the
     * caller's thread, to every registered read-info listener.
     */
    public final OnKwaiGroupMessageReadInfoListener mGroupMessageReadInfoListener = (map) -> {
        LogUtils2.infoTagged(TAG, "GroupMessageReadInfos:" + map);
        for (OnKwaiGroupMessageReadInfoListener listener : mGroupMessageReadInfoListeners) {
            listener.didUpdateGroupMessageReadInfos(map);
        }
    };

    public OnKwaiGroupMessageReadInfoListener getGroupMessageReadInfoListener() {
        return mGroupMessageReadInfoListener;
    }

    /**
     * Set semantics: registering a duplicate is ignored, and removing an absent listener does
     * nothing.
     */
    public void registerReadInfoListener(@NonNull OnKwaiGroupMessageReadInfoListener listener) {
        if (PatchProxy.applyVoidOneRefs(
                listener, this, KwaiSignalClient.class, "41")) {
            return;
        }

        mGroupMessageReadInfoListeners.add(listener);
    }

    public void unregisterReadInfoListener(@NonNull OnKwaiGroupMessageReadInfoListener listener) {
        if (PatchProxy.applyVoidOneRefs(
                listener, this, KwaiSignalClient.class, "42")) {
            return;
        }

        mGroupMessageReadInfoListeners.remove(listener);
    }

    /**
     * Returns the listener defined above, which re-posts each state callback to mWorkHandler once
     * per registered listener.
     */
    @BizUnrelated
    public SendAvailableStateChangeListener getClientSendAvailableStateChangeListener() {
        return mClientSendAvailableStateChangeListener;
    }
}
