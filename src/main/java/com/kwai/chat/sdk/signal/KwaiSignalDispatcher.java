/*
 * Routes signalling commands for one sub-business. Instances come from a shared BizDispatcher
 * keyed by sub-business. Listeners register for command strings, and incoming pushes are handed to
 * a background task that delivers them to each listener registered for that command. Outgoing
 * requests are built into PacketData and passed to a static PacketSender that init stores, so init
 * must run before any send or push delivery. Listener maps are guarded by the monitor of
 * mSignalListeners, and most methods first ask PatchProxy, returning its result whenever it is not
 * the PatchProxyResult.class sentinel.
 */
package com.kwai.chat.sdk.signal;

import tasks.BackgroundTasks;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.common.PacketBuilder;

import com.kwai.chat.kwailink.client.PacketReceiveListener;
import com.kwai.chat.kwailink.client.SendPacketListener;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.client.KwaiPushDataListener;
import com.kwai.chat.sdk.utils.Supplier;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import log.LogUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class KwaiSignalDispatcher {
    public final String TAG = "KwaiSignalDispatcher";
    /**
     * Default timeout in milliseconds, used by the sendSync overloads that take no timeout.
     */
    public static final int COMMON_TIMEOUT = 10000;// 10s
    /**
     * Initial capacity for each listener's command set and for the send-time map.
     */
    public static final int INIT_CAPACITY_NUM = 2;
    /**
     * BizDispatcher calls create to build a dispatcher for a sub-business key, and get(subBiz)
     * goes through it.
     */
    public final static BizDispatcher<KwaiSignalDispatcher> mDispatcher = new BizDispatcher<KwaiSignalDispatcher>() {
        @Override
        public KwaiSignalDispatcher create(String subBiz) {
            // When the proxy returns anything other than the PatchProxyResult.class sentinel, that
            // value replaces the normal body; the same pattern opens most methods below.
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (KwaiSignalDispatcher) result;
            }

            return new KwaiSignalDispatcher(subBiz);
        }
    };
    public final String mSubBiz;
    /**
     * Maps each listener to the commands it wants. It is a concurrent map, but every read and
     * write here happens under its own monitor, so it stays consistent with mSupportSignals.
     */
    public final Map<KwaiSignalListener, Set<String>> mSignalListeners = new ConcurrentHashMap<>();
    /**
     * Union of all commands any registered listener wants. It is a plain HashSet, so it is only
     * touched inside synchronized(mSignalListeners).
     */
    public final Set<String> mSupportSignals = new HashSet<>();//维护信令的set
    /**
     * Static, so it is shared by every sub-business instance; it supplies the user id passed to
     * listeners at delivery time.
     */
    public static Supplier<ClientUserInfo> sUserInfoSupplier;
    /**
     * Last send time per command, written only by sendAsync(cmd, data, onlySendPush); a later send
     * of the same command overwrites the earlier time.
     */
    public static Map<String, Long> mSendAsyncTimeMap = Collections.synchronizedMap(new HashMap<>(INIT_CAPACITY_NUM));
    public KwaiPushDataListener mKwaiPushDataListener;
    /**
     * Static transport shared by every instance, set by init.
     */
    public static PacketSender mPacketSender;
    /**
     * Receives raw packet batches forwarded by onReceive; while null, batches are only logged.
     */
    public PacketReceiveListener mClientPacketListener = null;

    private KwaiSignalDispatcher(String subBiz) {
        // Bridges push traffic into this dispatcher: handlePush feeds dispatchSignal and
        // isAcceptCmd reads mSupportSignals.
        this.mKwaiPushDataListener = new KwaiPushDataListener() {

            @Override
            public void handlePush(final String command, final byte[] data) {
                if (PatchProxy.applyVoidTwoRefs(command, data, this, getClass(), "2")) {
                    return;
                }

                // Delivery runs off the pushing thread, and the user id is read when the task runs
                // rather than when the push arrived.
                BackgroundTasks.execute(() -> dispatchSignal(sUserInfoSupplier.get().getUserId(), command, data));
            }

            /**
             * 通知消费哪些信令
             */
            @Override
            public boolean isAcceptCmd(String cmd) {
                Object result = PatchProxy.applyOneRefs(cmd, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }

                // Same monitor as register and unregister, so the answer reflects a complete
                // update of the union.
                synchronized (mSignalListeners) {
                    return mSupportSignals.contains(cmd);
                }
            }
        };
        this.mSubBiz = subBiz;
    }

    public static KwaiSignalDispatcher get(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, KwaiSignalDispatcher.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiSignalDispatcher) result;
        }

        return mDispatcher.get(subBiz);
    }

    /**
     * Writes statics, so the call affects every sub-business instance at once.
     */
    public static void init(Supplier<ClientUserInfo> userInfoSupplier, Supplier<ClientAppInfo> appInfoSupplier,
                            PacketSender packetSender) {
        sUserInfoSupplier = userInfoSupplier;
        mPacketSender = packetSender;
    }

    public final PacketData build(String cmd, byte[] data) {
        Object result = PatchProxy.applyTwoRefs(cmd, data, this, KwaiSignalDispatcher.class, "19");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }

        // Delegates with a null trace context.
        return build(cmd, null, data);
    }

    public final PacketData build(String cmd, @Nullable String traceContext, byte[] data) {
        Object result = PatchProxy.applyThreeRefs(cmd, traceContext, data, this, KwaiSignalDispatcher.class, "20");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }

        PacketBuilder packetBuilder = new PacketBuilder();
        // The packet's sub-business is taken from BizDispatcher.getNonMainOrNull applied to this
        // instance's key.
        return packetBuilder.setSubBiz(BizDispatcher.getNonMainOrNull(mSubBiz))
                .setCommand(cmd)
                .setTraceContext(traceContext)
                .setData(data)
                .build();
    }

    public final void dispatchSignal(String myId, final String command, final byte[] data) {
        if (PatchProxy.applyVoidThreeRefs(myId, command, data, this, KwaiSignalDispatcher.class, "5")) {
            return;
        }

        // The matching listeners are copied under the lock, so callbacks below run without holding
        // it, and registrations made during delivery do not change this round.
        List<KwaiSignalListener> listeners = getFilterSignalListeners(command);

        for (KwaiSignalListener listener : listeners) {
            // Callbacks run on the calling thread, which is the background task when delivery
            // comes from a push; an exception from one listener propagates and skips the listeners
            // after it.
            listener.onSignalReceive(myId, command, data);
        }
    }

    public final List<KwaiSignalListener> getFilterSignalListeners(String command) {
        Object result = PatchProxy.applyOneRefs(command, this, KwaiSignalDispatcher.class, "6");
        if (result != PatchProxyResult.class) {
            return (List<KwaiSignalListener>) result;
        }

        // Example: A registered for {"x","y"} and B for {"y"}; command "y" yields [A, B], in map
        // iteration order rather than registration order.
        List<KwaiSignalListener> matchListeners = new ArrayList<>();
        synchronized (mSignalListeners) {
            for (Map.Entry<KwaiSignalListener, Set<String>> entry : mSignalListeners.entrySet()) {
                if (entry.getValue().contains(command)) {
                    matchListeners.add(entry.getKey());
                }
            }
        }
        return matchListeners;
    }

    public void handlePush(final String command, final byte[] data) {
        if (PatchProxy.applyVoidTwoRefs(command, data, this, KwaiSignalDispatcher.class, "3")) {
            return;
        }

        // Shares one path with pushes that arrive through the listener itself.
        mKwaiPushDataListener.handlePush(command, data);
    }

    public boolean isAcceptCmd(String cmd) {
        Object result = PatchProxy.applyOneRefs(cmd, this, KwaiSignalDispatcher.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return mKwaiPushDataListener.isAcceptCmd(cmd);
    }

    public void onReceive(List<PacketData> packetDataList) {
        if (PatchProxy.applyVoidOneRefs(packetDataList, this, KwaiSignalDispatcher.class, "4")) {
            return;
        }

        // Logging only: a null or empty list and null entries are skipped, and the list is still
        // forwarded unchanged below.
        if (packetDataList != null && !packetDataList.isEmpty()) {
            for (int i = 0; i < packetDataList.size(); i++) {
                PacketData data = packetDataList.get(i);
                if (data != null) {
                    LogUtils2.debugTagged(TAG, "onRecvDS cmd=" + data.getCommand() + ", seq=" + data.getSeqNo());
                }
            }
        }

        // The field is read once, so a concurrent setPushPacketListener(null) between the check
        // and the call cannot cause a null dereference.
        PacketReceiveListener clientPacketListener = this.mClientPacketListener;
        if (clientPacketListener != null)
            clientPacketListener.onReceive(packetDataList);
    }

    public void registerSignalListener(@NonNull KwaiSignalListener listener, String... signals) {
        if (PatchProxy.applyVoidTwoRefs(listener, signals, this, KwaiSignalDispatcher.class, "7")) {
            return;
        }

        // A null listener or an empty signal list returns without registering anything.
        if (listener == null || signals == null || signals.length == 0) {
            return;
        }
        synchronized (mSignalListeners) {
            // The union is updated before the per-listener set, and both updates happen under the
            // same lock.
            mSupportSignals.addAll(Arrays.asList(signals));
            LogUtils2.infoTagged(TAG, String.format("registerSignalListener listener = %s signal = %s", listener.hashCode(),
                    Arrays.toString(signals)));
            // Repeated registration merges: registering A for "x" and then for "y" leaves A with
            // {"x","y"}.
            Set<String> curSet = mSignalListeners.get(listener);
            if (curSet == null) {
                curSet = new HashSet<>(INIT_CAPACITY_NUM);
                mSignalListeners.put(listener, curSet);
            }
            curSet.addAll(Arrays.asList(signals));
        }

    }

    public void unregisterSignalListener(KwaiSignalListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiSignalDispatcher.class, "8")) {
            return;
        }

        synchronized (mSignalListeners) {
            // The listener must be non-null, since its hashCode is logged before any check.
            LogUtils2.infoTagged(TAG, String.format("unregisterSignalListener listener = %s", listener.hashCode()));
            // The listener is removed first, so the scan below only looks at the listeners that
            // remain.
            Set<String> curSet = mSignalListeners.remove(listener);
            if (curSet == null) {
                return;
            }
            // Example: A has {"x","y"} and B has {"y"}; unregistering A drops "x" from
            // mSupportSignals but keeps "y", because B still wants it.
            for (String signal : curSet) {
                Set<Map.Entry<KwaiSignalListener, Set<String>>> signalListeners = mSignalListeners.entrySet();
                if (signalListeners == null || signalListeners.iterator() == null) {
                    continue;
                }
                boolean hasSetSiganl = false;
                for (Map.Entry<KwaiSignalListener, Set<String>> entry : signalListeners) {
                    hasSetSiganl = entry.getValue().contains(signal);
                    if (hasSetSiganl) {
                        break;
                    }
                }
                if (!hasSetSiganl && mSupportSignals.size() > 0) {//都没有监听时，从支持数组中移除掉该signal
                    mSupportSignals.remove(signal);
                }
            }
        }
    }

    /**
     * 异步发送
     */
    public void sendAsync(String cmd, byte[] data, int timeout, SendPacketListener listener) {
        // The proxy is consulted only when isSupport reports support for this class.
        if (PatchProxy.isSupport(KwaiSignalDispatcher.class)
                && PatchProxy.applyVoidFourRefs(cmd, data, timeout, listener, this, KwaiSignalDispatcher.class, "16")) {
            return;
        }

        sendAsync(cmd, null, data, timeout, listener);
    }

    /**
     * 异步发送
     */
    public void sendAsync(String cmd, @Nullable String traceContext, byte[] data, int timeout,
                          SendPacketListener listener) {
        if (PatchProxy.isSupport(KwaiSignalDispatcher.class)
                && PatchProxy.applyVoid(new Object[]{cmd, traceContext, data, timeout, listener}, this,
                KwaiSignalDispatcher.class, "15")) {
            return;
        }

        // Builds the packet with this instance's sub-business and hands it to the shared sender.
        mPacketSender.sendAsync(build(cmd, traceContext, data), timeout, listener);
    }

    /**
     * 同步发送
     */
    @WorkerThread
    public PacketData sendSync(String cmd, byte[] data) {
        Object result = PatchProxy.applyTwoRefs(cmd, data, this, KwaiSignalDispatcher.class, "12");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }

        // Uses COMMON_TIMEOUT, which is 10000 ms.
        return sendSync(cmd, data, COMMON_TIMEOUT);
    }

    /**
     * 同步发送
     */
    @WorkerThread
    public PacketData sendSync(String cmd, byte[] data, int timeout) {
        if (PatchProxy.isSupport(KwaiSignalDispatcher.class)) {
            Object result = PatchProxy.applyThreeRefs(cmd, data, timeout, this, KwaiSignalDispatcher.class, "11");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }

        // Continues with a null trace context, ending in the four-argument overload.
        return sendSync(cmd, null, data, timeout);
    }

    /**
     * 同步发送
     */
    @WorkerThread
    public PacketData sendSync(String cmd, @Nullable String traceContext, byte[] data) {
        Object result = PatchProxy.applyThreeRefs(cmd, traceContext, data, this, KwaiSignalDispatcher.class, "10");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }

        return sendSync(cmd, traceContext, data, COMMON_TIMEOUT);
    }

    /**
     * 同步发送
     */
    @WorkerThread
    public PacketData sendSync(String cmd, @Nullable String traceContext, byte[] data, int timeout) {
        if (PatchProxy.isSupport(KwaiSignalDispatcher.class)) {
            Object result = PatchProxy.applyFourRefs(cmd, traceContext, data, timeout, this,
                    KwaiSignalDispatcher.class, "9");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }

        // Blocks until the sender returns; the result is whatever the sender supplies for the
        // given timeout.
        return mPacketSender.sendSync(build(cmd, traceContext, data), timeout);
    }

    /**
     * 异步发送消息
     */
    public void sendAsync(String cmd, byte[] data, boolean onlySendPush) {
        if (PatchProxy.isSupport(KwaiSignalDispatcher.class)
                && PatchProxy.applyVoidThreeRefs(cmd, data, onlySendPush, this, KwaiSignalDispatcher.class, "17")) {
            return;
        }

        // The timestamp is recorded before the hand-off, so it marks the attempt rather than
        // completion.
        mSendAsyncTimeMap.put(cmd, System.currentTimeMillis());
        mPacketSender.sendAsync(build(cmd, data), onlySendPush);
    }

    /**
     * 异步发送消息
     */
    public void sendAsync(PacketData packetData, int timeout, SendPacketListener listener) {
        if (PatchProxy.isSupport(KwaiSignalDispatcher.class)
                && PatchProxy.applyVoidThreeRefs(packetData, timeout, listener, this, KwaiSignalDispatcher.class, "18")) {
            return;
        }

        // A prebuilt packet is sent as-is and is not rebuilt with this instance's sub-business.
        mPacketSender.sendAsync(packetData, timeout, listener);
    }

    /**
     * 同步发送消息
     */
    @WorkerThread
    public PacketData sendSync(PacketData packetData, int timeout) {
        if (PatchProxy.isSupport(KwaiSignalDispatcher.class)) {
            Object result = PatchProxy.applyTwoRefs(packetData, timeout, this, KwaiSignalDispatcher.class, "13");
            if (result != PatchProxyResult.class) {
                return (PacketData) result;
            }
        }

        return mPacketSender.sendSync(packetData, timeout);
    }

    /**
     * 同步发送消息
     */
    @WorkerThread
    public PacketData sendSync(PacketData packetData) {
        Object result = PatchProxy.applyOneRefs(packetData, this, KwaiSignalDispatcher.class, "14");
        if (result != PatchProxyResult.class) {
            return (PacketData) result;
        }

        // Uses COMMON_TIMEOUT, which is 10000 ms.
        return sendSync(packetData, COMMON_TIMEOUT);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding in onReceive.
     */
    public void setPushPacketListener(PacketReceiveListener packetListener) {
        this.mClientPacketListener = packetListener;
    }

    /**
     * The transport supplied through init; every send path in this class ends in one of these
     * methods.
     */
    public interface PacketSender {
        void sendAsync(PacketData packetData, int timeout, SendPacketListener listener);

        void sendAsync(PacketData packetData, boolean onlySendPublic);

        PacketData sendSync(PacketData packetData, int timeout);
    }
}
