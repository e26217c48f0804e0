/*
 * Gives per-bizId access to red-packet operations: creating one-to-one and group packets, checking
 * status, opening packets, reading details, balance and history, and unbinding the account. Every
 * operation first gives PatchProxy a chance to handle the call. If PatchProxy does not handle it,
 * the operation forwards the same arguments and callback to RedPacketManager.getInstance(bizId).
 * Results and errors therefore arrive only through the callback. No state is kept here beyond the
 * bizId that selects the RedPacketManager instance.
 */
package com.kwai.imsdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.redpacket.RedPacketApi;
import app.redpacket.RedPacketManager;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.redpacket.model.KwaiRedPacketReceivedHistory;
import com.kwai.imsdk.redpacket.model.KwaiRedPacketSentHistory;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.chat.model.ByteHolder;
import app.chat.model.CountState;
import app.chat.model.NamedValue;
import app.chat.model.RedPacketDetail;
import app.chat.model.TimeRange2;

import java.util.List;

public class KwaiRedPacketManager implements RedPacketApi {
    /**
     * The dispatcher's create builds a manager for the requested bizId, and getInstance(String)
     * obtains instances through dispatcher.get.
     */
    public static final BizDispatcher<KwaiRedPacketManager> dispatcher = new BizDispatcher<KwaiRedPacketManager>() {
        @Override
        public KwaiRedPacketManager create(String bizId) {
            // A result other than the PatchProxyResult.class marker means PatchProxy supplied the
            // instance, so it is cast and returned instead of a new manager.
            Object ret = PatchProxy.applyOneRefs(bizId, this, getClass(), "1");
            if (ret != PatchProxyResult.class) {
                return (KwaiRedPacketManager) ret;
            }
            return new KwaiRedPacketManager(bizId);
        }

    };

    /**
     * Passes a null bizId into the dispatcher, so the no-argument and getInstance(null) calls
     * resolve to the same instance.
     */
    public static KwaiRedPacketManager getInstance() {
        Object ret = PatchProxy.apply(null, null, KwaiRedPacketManager.class, "1");
        if (ret != PatchProxyResult.class) {
            return (KwaiRedPacketManager) ret;
        }
        return getInstance(null);
    }

    public static KwaiRedPacketManager getInstance(@Nullable String sdkBizId) {
        Object ret = PatchProxy.applyOneRefs(sdkBizId, null, KwaiRedPacketManager.class, "2");
        if (ret != PatchProxyResult.class) {
            return (KwaiRedPacketManager) ret;
        }
        return dispatcher.get(sdkBizId);
    }

    /**
     * Fixed at construction, and every forwarded call uses it to pick the matching
     * RedPacketManager instance.
     */
    public final String bizId;

    public KwaiRedPacketManager(String bizId) {
        this.bizId = bizId;
    }

    @Override
    public void createGroupIdenticalRedPacket(
            @NonNull final String groupId,
            final long moneyYuan, final int count,
            final List<String> targetUserIds,
            final byte[] greeting,
            final byte[] extra, KwaiValueCallback<ByteHolder> callback) {
        // Because && short-circuits, the Long and Integer boxes and the argument array are only
        // allocated when PatchProxy.isSupport reports support for this class. A true result from
        // applyVoid skips the forward.
        if (PatchProxy.isSupport(KwaiRedPacketManager.class) && PatchProxy.applyVoid(new Object[]{groupId, new Long(moneyYuan), new Integer(count), targetUserIds, greeting, extra, callback}, this, KwaiRedPacketManager.class, "5")) {
            return;
        }
        // Arguments pass through unchanged, including null greeting, extra or targetUserIds, so
        // any checks on them happen in RedPacketManager.
        RedPacketManager.getInstance(bizId)
                .createGroupIdenticalRedPacket(groupId, moneyYuan, count, targetUserIds, greeting, extra,
                        callback);
    }

    @Override
    public void createGroupRandomRedPacket(
            @NonNull final String groupId,
            final long moneyYuan, final int count,
            final List<String> targetUserIds,
            final byte[] greeting,
            final byte[] extra, KwaiValueCallback<ByteHolder> callback) {
        // Same guard pattern as the identical-amount variant, but with its own key string, so each
        // method can be intercepted separately.
        if (PatchProxy.isSupport(KwaiRedPacketManager.class) && PatchProxy.applyVoid(new Object[]{groupId, new Long(moneyYuan), new Integer(count), targetUserIds, greeting, extra, callback}, this, KwaiRedPacketManager.class, "4")) {
            return;
        }
        RedPacketManager.getInstance(bizId)
                .createGroupRandomRedPacket(groupId, moneyYuan, count, targetUserIds, greeting, extra, callback);
    }

    @Override
    public void createP2PRedPacket(@NonNull final String targetId, final long moneyYuan, final byte[] greeting,
            final byte[] extra, KwaiValueCallback<ByteHolder> callback) {
        if (PatchProxy.isSupport(KwaiRedPacketManager.class) && PatchProxy.applyVoid(new Object[]{targetId, new Long(moneyYuan), greeting, extra, callback}, this, KwaiRedPacketManager.class, "3")) {
            return;
        }
        RedPacketManager.getInstance(bizId)
                .createP2PRedPacket(targetId, moneyYuan, greeting, extra, callback);
    }

    @Override
    public void fetchRedPacketStatus(@NonNull final String packetId, KwaiValueCallback<CountState> callback) {
        // Methods with only reference arguments call applyVoidTwoRefs directly, with no isSupport
        // check first.
        if (PatchProxy.applyVoidTwoRefs(packetId, callback, this, KwaiRedPacketManager.class, "6")) {
            return;
        }
        RedPacketManager.getInstance(bizId).fetchRedPacketStatus(packetId, callback);
    }

    @Override
    public void openRedPacket(@NonNull final String packetId, KwaiValueCallback<TimeRange2> callback) {
        if (PatchProxy.applyVoidTwoRefs(packetId, callback, this, KwaiRedPacketManager.class, "7")) {
            return;
        }
        RedPacketManager.getInstance(bizId).openRedPacket(packetId, callback);
    }

    @Override
    public void fetchRedPacketDetail(@NonNull final String packetId, KwaiValueCallback<RedPacketDetail> callback) {
        if (PatchProxy.applyVoidTwoRefs(packetId, callback, this, KwaiRedPacketManager.class, "8")) {
            return;
        }
        RedPacketManager.getInstance(bizId).fetchRedPacketDetail(packetId, callback);
    }

    @Override
    public void fetchBalance(final KwaiValueCallback<Long> callback) {
        // The callback receives a Long from RedPacketManager; this method neither reads nor
        // converts it.
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiRedPacketManager.class, "9")) {
            return;
        }
        RedPacketManager.getInstance(bizId).fetchBalance(callback);
    }

    @Override
    public void fetchMyReceivedRedPacketHistory(@NonNull final String domain, final long offset, final long count,
            KwaiValueCallback<NamedValue<KwaiRedPacketReceivedHistory>> callback) {
        // The offset and count longs are autoboxed for applyVoidFourRefs. The isSupport check
        // keeps that boxing off the common path.
        if (PatchProxy.isSupport(KwaiRedPacketManager.class) && PatchProxy.applyVoidFourRefs(domain, offset, count, callback, this, KwaiRedPacketManager.class, "10")) {
            return;
        }
        RedPacketManager.getInstance(bizId).fetchMyReceivedRedPacketHistory(domain, offset, count, callback);
    }

    @Override
    public void fetchMySentRedPacketHistory(@NonNull final String domain, final long offset, final long count,
            KwaiValueCallback<NamedValue<KwaiRedPacketSentHistory>> callback) {
        if (PatchProxy.isSupport(KwaiRedPacketManager.class) && PatchProxy.applyVoidFourRefs(domain, offset, count, callback, this, KwaiRedPacketManager.class, "11")) {
            return;
        }
        RedPacketManager.getInstance(bizId).fetchMySentRedPacketHistory(domain, offset, count, callback);
    }

    @Override
    public void unbindRedPacketAccount(int bizType, KwaiCallback callback) {
        // A true return means the call was fully handled, and RedPacketManager never sees the
        // unbind request.
        if (PatchProxy.isSupport(KwaiRedPacketManager.class) && PatchProxy.applyVoidTwoRefs(bizType, callback, this, KwaiRedPacketManager.class, "12")) {
            return;
        }
        RedPacketManager.getInstance(bizId).unbindRedPacketAccount(bizType, callback);
    }
}
