/*
 * Starts a session-list sync when a sync push arrives. execute decides whether the app state
 * allows syncing at all. asyncSessionList throttles by clientSyncMinIntervalMs, using a
 * per-sub-business last-sync time that all instances share through a static map. It builds a
 * SessionListRequest from the stored session offset, records pending statistics keyed by that
 * offset and sends the request asynchronously. After sending, both kinds of registered sync
 * listeners are told the sync has started.
 */
package com.kwai.imsdk.internal.processors;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiSyncSessionListener;
import com.kwai.imsdk.OnSyncSessionListener;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.util.ImStatUtils;
import log.LogUtils2;

import org.json.JSONObject;

public class PushSyncSessionCommandProcessor extends PacketCommandProcessor {
    /**
     * Static and concurrent so every processor instance for the same sub-business sees one
     * last-sync time.
     */
    public static Map<String, Long> sLastSyncSessionTimeMap = new ConcurrentHashMap<>(4);

    public final long getLastSyncSessionTime() {
        Object apply = PatchProxy.apply(null, this, PushSyncSessionCommandProcessor.class, "1");
        // Returns 0 when no time is recorded for this sub-business, and asyncSessionList treats 0
        // as never synced.
        return apply != PatchProxyResult.class ? ((Number) apply).longValue() : sLastSyncSessionTimeMap.get(this.mSubBiz) != null ? sLastSyncSessionTimeMap.get(this.mSubBiz).longValue() : 0L;
    }

    public final void setLastSyncSessionTime(long j) {
        if (PatchProxy.isSupport(PushSyncSessionCommandProcessor.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(j), this, PushSyncSessionCommandProcessor.class, "2")) {
            return;
        }
        sLastSyncSessionTimeMap.put(this.mSubBiz, Long.valueOf(j));
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid(null, this, PushSyncSessionCommandProcessor.class, "3")) {
            return;
        }
        // In the background without permission to sync, only the relogin counter is bumped and no
        // request is made.
        if (!KwaiSignalClient.getInstance().isAppForeground() && !ConversationUtils.needSyncSessionAppBackground()) {
            ConversationUtils.increaseLinkAppBackgroundReloginTimes();
        } else {
            asyncSessionList();
        }
    }

    public final void asyncSessionList() {
        if (PatchProxy.applyVoid(null, this, PushSyncSessionCommandProcessor.class, "4")) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        int i = MessageSDKClient.getInstance(this.mSubBiz).getClientConfig().clientSyncMinIntervalMs;
        long lastSyncSessionTime = getLastSyncSessionTime();
        // Example with an interval of 500 ms, a last time of 1000 and now 1300: 300 < 500, so the
        // sync is deferred through pendingAsyncSession. A zero last time, or a clock that moved
        // backwards, never causes a skip.
        if (lastSyncSessionTime != 0 && currentTimeMillis > lastSyncSessionTime && currentTimeMillis - lastSyncSessionTime < i) {
            LogUtils2.debugTagged(PushSyncSessionCommandProcessor.class.getSimpleName(), "asyncSessionList canceled by clientSyncMinIntervalMs, lastTime:" + lastSyncSessionTime);
            MessageSDKClient.pendingAsyncSession(this.mSubBiz, i);
            return;
        }
        // The time is recorded and the syncing state set before the background check below, so a
        // sync abandoned there still counts toward throttling.
        setLastSyncSessionTime(System.currentTimeMillis());
        KwaiIMManager.getInstance(this.mSubBiz).setSyncingState(1);
        // When in the background and background sync is not allowed, the method returns here
        // without sending, after the syncing state was already set.
        if (!KwaiSignalClient.getInstance().isAppForeground()) {
            boolean needSyncSessionAppBackground = ConversationUtils.needSyncSessionAppBackground();
            LogUtils2.debugTagged(PushSyncSessionCommandProcessor.class.getSimpleName(), " asyncSessionList AppIsNotInForeground , needSyncSessionIs:" + needSyncSessionAppBackground);
            if (!needSyncSessionAppBackground) {
                return;
            }
        }
        // An offset of 0 marks a fresh sync and is recorded as isNewSync 1 in the statistics
        // record.
        long sessionOffset = ConversationUtils.getSessionOffset(this.mSubBiz);
        ImBasic.SyncCookie syncCookie = new ImBasic.SyncCookie();
        syncCookie.syncOffset = sessionOffset;
        ImMessage.SessionListRequest sessionListRequest = new ImMessage.SessionListRequest();
        sessionListRequest.syncCookie = syncCookie;
        sessionListRequest.localDataStatus = ConversationUtils.getFoldSessionStatus(this.mSubBiz);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("startTime", ImStatUtils.getElapsedRealtime());
            jSONObject.put("isNextPage", 0);
            jSONObject.put("isNewSync", sessionOffset != 0 ? 0 : 1);
            // The record is keyed by the offset as a decimal string. A JSON failure is only logged
            // and the request is still sent.
            StatisticsManager.getInstance(this.mSubBiz).pendingSyncResults.put(sessionOffset + "", jSONObject.toString());
        } catch (Exception e) {
            LogUtils2.errorThrowable(e);
        }
        // The same clientSyncMinIntervalMs value is passed as the fourth argument to sendAsync.
        KwaiSignalManager.getInstance(this.mSubBiz).sendAsync("Message.Session", this.mPacketData.getTraceContext(), MessageNano.toByteArray(sessionListRequest), i, null);
        LogUtils2.debug("asyncSessionList offset=" + sessionOffset + ", subBiz = " + this.mSubBiz);
        notifySyncSessionStart();
    }

    public final void notifySyncSessionStart() {
        if (PatchProxy.applyVoid(null, this, PushSyncSessionCommandProcessor.class, "5")) {
            return;
        }
        // Signal-client listeners get onStart when this packet's command is Message.Session and
        // onPushStart otherwise; null entries and null values are skipped.
        if (!CollectionUtils.mapIsEmpty(KwaiSignalClient.getInstance(this.mSubBiz).getSyncSessionListeners())) {
            Iterator<Map.Entry<String, KwaiSyncSessionListener>> it = KwaiSignalClient.getInstance(this.mSubBiz).getSyncSessionListeners().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, KwaiSyncSessionListener> next = it.next();
                if (!(next == null || next.getValue() == null)) {
                    if ("Message.Session".equals(this.mPacketData.getCommand())) {
                        next.getValue().onStart();
                    } else {
                        next.getValue().onPushStart();
                    }
                }
            }
        }
        Set<OnSyncSessionListener> syncSessionListeners = KwaiConversationManager.getInstance(this.mSubBiz).getSyncSessionListeners();
        if (!CollectionUtils.isEmpty(syncSessionListeners)) {
            // The conversation-manager listeners receive the session offset as it is re-read here,
            // after the request was sent.
            long sessionOffset = ConversationUtils.getSessionOffset(this.mSubBiz);
            for (OnSyncSessionListener onSyncSessionListener : syncSessionListeners) {
                if (onSyncSessionListener != null) {
                    onSyncSessionListener.onStart(sessionOffset);
                }
            }
        }
    }
}
