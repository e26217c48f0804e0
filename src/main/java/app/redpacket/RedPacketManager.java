/*
 * Implements RedPacketApi by forwarding each request to the RedPacketClient for the same bizId and
 * turning that client's asynchronous result into callback calls. getInstance resolves instances
 * per bizId through DISPATCHER. Every public operation first gives the PatchProxy hook a chance to
 * handle the call, and the request reaches the client only when the hook does not. Results are
 * observed on KwaiSchedulers.MAIN. Successes go through the static notify methods, and failures go
 * to the consumer that buildErrorConsumer builds from the same callback.
 */
package app.redpacket;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.FunctionOperationObservable;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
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

/**
 * The RestrictTo annotation limits use of this class to the same library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RedPacketManager extends FunctionOperationObservable implements RedPacketApi {
    /**
     * Set once in the constructor and passed to RedPacketClient.getInstance on every call, tying
     * this manager to one client.
     */
    public final String bizId;

    /**
     * Factory the dispatcher calls to build a manager for a given bizId.
     */
    public static final BizDispatcher<RedPacketManager> DISPATCHER = new BizDispatcher<RedPacketManager>() {
        @Override
        public RedPacketManager create(String bizId) {
            // Hot-patch hook: a patched implementation may supply the instance
            Object result = PatchProxy.applyOneRefs(bizId, this, getClass(), "1");
            // PatchProxyResult.class is the sentinel meaning no patch applied. Any other return
            // value is taken as the instance; otherwise a plain new manager is built.
            if (result != PatchProxyResult.class) {
                return (RedPacketManager) result;
            }
            return new RedPacketManager(bizId);
        }
    };

    public static RedPacketManager getInstance(@Nullable String bizId) {
        // Uses the same sentinel check as create, with the key "2" instead of "1". With no patch,
        // the manager comes from DISPATCHER.get rather than from the constructor.
        Object result = PatchProxy.applyOneRefs(bizId, null, RedPacketManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (RedPacketManager) result;
        }
        return DISPATCHER.get(bizId);
    }

    public RedPacketManager(String bizId) {
        this.bizId = bizId;
    }

    /**
     * CheckResult is suppressed because the value that subscribe returns is discarded, so the
     * request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void createGroupIdenticalRedPacket(@NonNull String orderId, long amount, int count, List<String> token, byte[] pubKey, byte[] refundSkey, KwaiValueCallback<ByteHolder> callback) {
        // A patch receives every argument in an Object array. A true result from applyVoid means
        // the patch handled the call, and the client is not reached. isSupport runs first and
        // skips the patch lookup when it is false.
        if (PatchProxy.isSupport(RedPacketManager.class)
                && PatchProxy.applyVoid(new Object[]{orderId, amount, count, token, pubKey, refundSkey, callback}, this, RedPacketManager.class, "5")) {
            return;
        }
        // The client returns a stream for this bizId. observeOn moves both the success handler and
        // the error handler to KwaiSchedulers.MAIN before subscribing.
        RedPacketClient.getInstance(bizId).createGroupIdenticalRedPacket(orderId, amount, count, token, pubKey, refundSkey)
                .observeOn(KwaiSchedulers.MAIN).subscribe(identicalGroupCreated -> notifyIdenticalGroupCreated(callback, identicalGroupCreated),
                buildErrorConsumer(callback));
    }

    @SuppressLint("CheckResult")
    @Override
    public void createGroupRandomRedPacket(@NonNull String orderId, long amount, int count, List<String> token, byte[] pubKey, byte[] refundSkey, KwaiValueCallback<ByteHolder> callback) {
        if (PatchProxy.isSupport(RedPacketManager.class)
                && PatchProxy.applyVoid(new Object[]{orderId, amount, count, token, pubKey, refundSkey, callback}, this, RedPacketManager.class, "4")) {
            return;
        }
        // Same flow as the identical variant; only the client method and the patch key differ.
        RedPacketClient.getInstance(bizId).createGroupRandomRedPacket(orderId, amount, count, token, pubKey, refundSkey)
                .observeOn(KwaiSchedulers.MAIN).subscribe(randomGroupCreated -> notifyRandomGroupCreated(callback, randomGroupCreated),
                buildErrorConsumer(callback));
    }

    @SuppressLint("CheckResult")
    @Override
    public void createP2PRedPacket(@NonNull String orderId, long amount, byte[] pubKey, byte[] refundSkey, KwaiValueCallback<ByteHolder> callback) {
        if (PatchProxy.isSupport(RedPacketManager.class)
                && PatchProxy.applyVoid(new Object[]{orderId, amount, pubKey, refundSkey, callback}, this, RedPacketManager.class, "3")) {
            return;
        }
        // The one-to-one variant omits count and token, so its patch array holds five values
        // rather than seven.
        RedPacketClient.getInstance(bizId).createP2PRedPacket(orderId, amount, pubKey, refundSkey)
                .observeOn(KwaiSchedulers.MAIN).subscribe(p2pCreated -> notifyP2pCreated(callback, p2pCreated),
                buildErrorConsumer(callback));
    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchBalance(KwaiValueCallback<Long> callback) {
        // This guard calls applyVoidOneRefs directly, without an isSupport check. A true result
        // still ends the method.
        if (PatchProxy.applyVoidOneRefs(callback, this, RedPacketManager.class, "9")) {
            return;
        }
        // The Long balance from the client is handed unchanged to notifyBalance.
        RedPacketClient.getInstance(bizId).fetchBalance()
                .observeOn(KwaiSchedulers.MAIN).subscribe(balance -> notifyBalance(callback, balance),
                buildErrorConsumer(callback));
    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchMyReceivedRedPacketHistory(@NonNull String orderId, long cursor, long count, KwaiValueCallback<NamedValue<KwaiRedPacketReceivedHistory>> callback) {
        if (PatchProxy.isSupport(RedPacketManager.class)
                && PatchProxy.applyVoidFourRefs(orderId, cursor, count, callback, this, RedPacketManager.class, "10")) {
            return;
        }
        // cursor and count go to the client unchanged. No range check happens here, so any paging
        // rules belong to the client.
        RedPacketClient.getInstance(bizId).fetchMyReceivedRedPacketHistory(orderId, cursor, count)
                .observeOn(KwaiSchedulers.MAIN).subscribe(receivedHistory -> notifyReceivedHistory(callback, receivedHistory),
                buildErrorConsumer(callback));
    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchMySentRedPacketHistory(@NonNull String orderId, long cursor, long count, KwaiValueCallback<NamedValue<KwaiRedPacketSentHistory>> callback) {
        if (PatchProxy.isSupport(RedPacketManager.class)
                && PatchProxy.applyVoidFourRefs(orderId, cursor, count, callback, this, RedPacketManager.class, "11")) {
            return;
        }
        // Mirrors the received-history flow, using the sent-history client method and patch key
        // "11".
        RedPacketClient.getInstance(bizId).fetchMySentRedPacketHistory(orderId, cursor, count)
                .observeOn(KwaiSchedulers.MAIN).subscribe(sentHistory -> notifySentHistory(callback, sentHistory),
                buildErrorConsumer(callback));
    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchRedPacketDetail(@NonNull String orderId, KwaiValueCallback<RedPacketDetail> callback) {
        if (PatchProxy.applyVoidTwoRefs(orderId, callback, this, RedPacketManager.class, "8")) {
            return;
        }
        RedPacketClient.getInstance(bizId).fetchRedPacketDetail(orderId)
                .observeOn(KwaiSchedulers.MAIN).subscribe(detail -> notifyDetail(callback, detail),
                buildErrorConsumer(callback));
    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchRedPacketStatus(@NonNull String orderId, KwaiValueCallback<CountState> callback) {
        if (PatchProxy.applyVoidTwoRefs(orderId, callback, this, RedPacketManager.class, "6")) {
            return;
        }
        // Status arrives as a CountState and is passed through notifyStatus as is.
        RedPacketClient.getInstance(bizId).fetchRedPacketStatus(orderId)
                .observeOn(KwaiSchedulers.MAIN).subscribe(status -> notifyStatus(callback, status),
                buildErrorConsumer(callback));
    }

    @SuppressLint("CheckResult")
    @Override
    public void openRedPacket(@NonNull String orderId, KwaiValueCallback<TimeRange2> callback) {
        if (PatchProxy.applyVoidTwoRefs(orderId, callback, this, RedPacketManager.class, "7")) {
            return;
        }
        // Opening yields a TimeRange2, which reaches the callback through notifyOpened.
        RedPacketClient.getInstance(bizId).openRedPacket(orderId)
                .observeOn(KwaiSchedulers.MAIN).subscribe(opened -> notifyOpened(callback, opened),
                buildErrorConsumer(callback));
    }

    @SuppressLint("CheckResult")
    @Override
    public void unbindRedPacketAccount(int bindType, KwaiCallback callback) {
        if (PatchProxy.isSupport(RedPacketManager.class)
                && PatchProxy.applyVoidTwoRefs(bindType, callback, this, RedPacketManager.class, "12")) {
            return;
        }
        // bindType is forwarded exactly as given, and only completion is reported back.
        RedPacketClient.getInstance(bizId).unbindRedPacketAccount(bindType)
                .observeOn(KwaiSchedulers.MAIN).subscribe(unbound -> notifyUnbound(callback, unbound),
                buildErrorConsumer(callback));
    }

    /**
     * Each notify helper takes a raw callback type, so one shape serves every result type. A null
     * callback drops the result silently. The throws clause lets the helpers be called from the
     * subscribe lambdas.
     */
    public static void notifyIdenticalGroupCreated(KwaiValueCallback callback, ByteHolder identicalGroupCreated) throws Exception {
        if (callback != null) {
            callback.onSuccess(identicalGroupCreated);
        }
    }

    public static void notifyRandomGroupCreated(KwaiValueCallback callback, ByteHolder randomGroupCreated) throws Exception {
        if (callback != null) {
            callback.onSuccess(randomGroupCreated);
        }
    }

    public static void notifyP2pCreated(KwaiValueCallback callback, ByteHolder p2pCreated) throws Exception {
        if (callback != null) {
            callback.onSuccess(p2pCreated);
        }
    }

    public static void notifyBalance(KwaiValueCallback callback, Long balance) throws Exception {
        if (callback != null) {
            callback.onSuccess(balance);
        }
    }

    /**
     * The NamedValue is passed on without being inspected, whether it holds received or sent
     * history.
     */
    public static void notifyReceivedHistory(KwaiValueCallback callback, NamedValue receivedHistory) throws Exception {
        if (callback != null) {
            callback.onSuccess(receivedHistory);
        }
    }

    public static void notifySentHistory(KwaiValueCallback callback, NamedValue sentHistory) throws Exception {
        if (callback != null) {
            callback.onSuccess(sentHistory);
        }
    }

    public static void notifyDetail(KwaiValueCallback callback, RedPacketDetail detail) throws Exception {
        if (callback != null) {
            callback.onSuccess(detail);
        }
    }

    public static void notifyStatus(KwaiValueCallback callback, CountState status) throws Exception {
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    public static void notifyOpened(KwaiValueCallback callback, TimeRange2 opened) throws Exception {
        if (callback != null) {
            callback.onSuccess(opened);
        }
    }

    /**
     * The Boolean from the client is not inspected. Any emitted value becomes a plain onSuccess
     * call with no argument.
     */
    public static void notifyUnbound(KwaiCallback callback, Boolean unbound) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

}
