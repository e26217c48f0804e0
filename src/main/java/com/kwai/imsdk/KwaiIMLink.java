/*
 * Per-user gateway that sends one protobuf command over the signal channel and turns the reply
 * into an RxJava stream of the caller's response type. sendCommand builds a cold chain: it checks
 * that the command is not empty, then checks login and network, then sends the request through the
 * KwaiSignalManager for this userId, and finally parses the reply into the requested class. Each
 * failing step emits a FailureException with its own code, and every error is logged on its way to
 * the subscriber. Instances are obtained through the static DISPATCHER.
 */
package com.kwai.imsdk;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.protobuf.nano.MessageNano;
import com.kwai.module.component.common.utils.GlobalData;
import com.velbeno.utility.utils.NetworkUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import config3.ImFeatureConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import log.LogUtils2;
import log.MethodTimer;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class KwaiIMLink {
    /**
     * 10,000 ms. The three-argument sendCommand uses it, and the Rx timeout operator applies it to
     * the stages up to the reply packet.
     */
    public static final long DEFAULT_TIMEOUT_MS = 10 * 1000;
    /**
     * Static and shared by all instances; its create override builds a new KwaiIMLink for the
     * argument it is given, unless the patch proxy supplies one.
     */
    public static final BizDispatcher<KwaiIMLink> DISPATCHER = new BizDispatcher<KwaiIMLink>() {
        @Override
        public KwaiIMLink create(String arg) {
            // A result other than the PatchProxyResult.class sentinel replaces the normal body.
            // The same pattern opens getInstance, clear and both sendCommand overloads.
            Object result = PatchProxy.applyOneRefs(arg, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (KwaiIMLink) result;
            }
            return new KwaiIMLink(arg);
        }
    };
    /**
     * The id passed to KwaiSignalManager.getInstance(userId) when sending a packet and when
     * clearing the push listener.
     */
    public String userId;

    private KwaiIMLink(String userId) {
        this.userId = userId;
    }

    /**
     * The constructor is private, so instances come only from DISPATCHER, whose create override
     * builds one from the given user id.
     */
    public static KwaiIMLink getInstance(String userId) {
        Object result = PatchProxy.applyOneRefs(userId, null, KwaiIMLink.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiIMLink) result;
        }
        return DISPATCHER.get(userId);
    }

    /**
     * Calls trim directly, so command must not be null; sendCommand passes it
     * TextUtils.emptyIfNull(cmd). A whitespace-only command such as "  " trims to empty and fails
     * with code 1004.
     */
    public static ObservableSource<Boolean> checkCommandNotEmpty(String command) throws Exception {
        if (TextUtils.isEmpty(command.trim())) {
            return Observable.error(
                    new FailureException(
                            1004,
                            "command is empty"));
        }
        return Observable.just(true);
    }

    /**
     * Login is tested before network, so a user who is both logged out and offline gets code 1000,
     * not 1002.
     */
    public static ObservableSource<Boolean> checkLoginAndNetwork(Boolean isPass) throws Exception {
        //login状态判断
        if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
            return Observable.error(
                    new FailureException(
                            1000,
                            "user not login"));
        }
        if (!NetworkUtils.isNetworkConnected(GlobalData.app())) {
            return Observable.error(
                    new FailureException(
                            1002,
                            "no network"));
        }
        return Observable.just(true);
    }

    private ObservableSource<PacketData> sendPacket(String command,
                                        MessageNano request,
                                        long timeout,
                                        Boolean isPass) throws Exception {


        // The long timeout is narrowed to int here, so only values up to Integer.MAX_VALUE keep
        // their value. A null reply becomes code 1007.
        PacketData response = KwaiSignalManager.getInstance(userId).sendSync(command,
                MessageNano.toByteArray(request), (int) timeout);
        if (response != null) {
            return Observable.just(response);
        } else {
            return Observable.error(
                    new FailureException(
                            1007,
                            "response is empty"));
        }
    }

    public static ObservableSource parseResponse(Class<? extends MessageNano> clazz,
                                                 MethodTimer timer,
                                                 PacketData response) throws Exception {
        // A null response or null body is checked first, so a failed reply that carries no data
        // reports 1007 rather than its own error code.
        if (response == null || response.getData() == null) {
            return Observable.error(
                    new FailureException(
                            1007,
                            "response is empty"));
        }
        // Any nonzero code is passed through with the reply's message. When the feature flag is
        // on, the reply's error data is attached as well.
        if (response.getErrorCode() != KwaiIMConstants.RESULT_OK) {
            if (ImFeatureConfig.getInstance().isKwaiValueCallbackWithErrorData()) {
                return Observable.error(new FailureException(
                        response.getErrorCode(), response.getErrorMsg(), response.getErrorData()));
            }
            return Observable.error(
                    new FailureException(
                            response.getErrorCode(),
                            response.getErrorMsg()));
        }
        try {
            // newInstance needs a public no-argument constructor on clazz. Any failure there or in
            // mergeFrom becomes ERROR_BAD_RESULT (-1) carrying the exception's message.
            MessageNano responseProto = (MessageNano) clazz.newInstance();
            MessageNano.mergeFrom(responseProto, response.getData());
            return Observable.just(responseProto);
        } catch (Throwable e) {
            LogUtils2.error(timer.toErrorString(e) + "parse packetData failed");
            return Observable.error(new FailureException(KwaiIMConstants.ERROR_BAD_RESULT, e.getMessage()));
        } finally {
            // Runs after both outcomes of the try block, parsed or unparsable, but not after the
            // early returns above it.
            LogUtils2.debug(timer.toEndString());
        }

    }

    public static void logError(MethodTimer timer, Throwable throwable) throws Exception {
        LogUtils2.error(timer.toErrorString(throwable));
    }

    public void clear() {
        if (PatchProxy.applyVoid(null, this, KwaiIMLink.class, "2")) {
            return;
        }
        // Detaches the push listener for this user, then clears the static DISPATCHER, which every
        // instance shares.
        KwaiSignalManager.getInstance(userId).setPushPacketListener(null);
        DISPATCHER.clear();
    }

    public <T extends MessageNano, E extends MessageNano> Observable<E> sendCommand(String cmd,
                                                                                    @NonNull T requestProto,
                                                                                    Class<E> clazz) {
        Object result = PatchProxy.applyThreeRefs(cmd, requestProto, clazz, this, KwaiIMLink.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable<E>) result;
        }
        return sendCommand(cmd, requestProto, clazz, DEFAULT_TIMEOUT_MS);
    }

    public <T extends MessageNano, E extends MessageNano> Observable<E> sendCommand(String cmd, @NonNull T requestProto, Class<E> clazz, long timeout) {
        if (PatchProxy.isSupport(KwaiIMLink.class)) {
            Object result = PatchProxy.applyFourRefs(cmd, requestProto, clazz, Long.valueOf(timeout), this, KwaiIMLink.class, "4");
            if (result != PatchProxyResult.class) {
                return (Observable<E>) result;
            }
        }
        // The timer and the start log are created when sendCommand is called, while the checks and
        // the send run only when the returned Observable is subscribed.
        MethodTimer timer = new MethodTimer("KwaiIMLink#sendCommand");
        LogUtils2.debugTagged(timer.toStartString(), "start-sendCommand: command = " + cmd + ", timeout = " + timeout);

        // timeout sits after sendPacket, so the limit covers the checks and the send until the
        // reply packet arrives, but not the parsing; exceeding it emits a TimeoutException.
        // doOnError logs the error and still passes it on to the subscriber.
        return Observable.just(TextUtils.emptyIfNull(cmd))
                .<Boolean>flatMap(KwaiIMLink::checkCommandNotEmpty)
                .<Boolean>flatMap(KwaiIMLink::checkLoginAndNetwork)
                .<PacketData>flatMap((Boolean isPass) -> sendPacket(cmd, requestProto, timeout, isPass))
                .timeout(timeout, TimeUnit.MILLISECONDS)
                .<E>flatMap((PacketData response) -> (ObservableSource<E>) parseResponse(clazz, timer, response))
                .doOnError((Throwable e) -> logError(timer, e));
    }

}
