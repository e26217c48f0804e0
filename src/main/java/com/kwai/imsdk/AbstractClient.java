/*
 * Shared base for IM clients that send a protobuf request synchronously and decode the reply.
 * getSendSyncPacketData builds the request body from a Callable and sends it through the
 * KwaiSignalManager instance for mSubBiz. It turns any exception into a PacketData with error code
 * 1004. getPacketDataResult then converts a PacketData into an ImInternalResult after checking
 * login and network. The codes set here are 1000 when not logged in, 1002 with no network, 1005
 * when decoding fails and 2001 for a null packet; otherwise the packet's own code is passed on.
 */
package com.kwai.imsdk;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.module.component.common.utils.GlobalData;
import com.velbeno.utility.utils.NetworkUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.Callable;

import log.LogUtils2;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class AbstractClient {

    public static final String TAG = "GroupClient";

    /**
     * Sub-business key that selects the KwaiSignalManager instance used for sending.
     */
    public final String mSubBiz;

    public AbstractClient(String subBiz) {
        mSubBiz = subBiz;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @SuppressWarnings("unchecked")
    public static <T extends MessageNano> ImInternalResult<T> getPacketDataResult(PacketData packetData,
            Class<T> clazz) {
        Object applyObject1 = PatchProxy
                .applyTwoRefs(packetData, clazz, null, AbstractClient.class, "3");
        if (applyObject1 != PatchProxyResult.class) {
            return (ImInternalResult<T>) applyObject1;
        }
        // 登录状态检查
        if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
            LogUtils2.warnTagged(TAG, "fail, user not login");
            return new ImInternalResult<T>(1000)
                    .setErrorMsg("user not login");
        }
        // 网络检查
        if (!NetworkUtils.isNetworkConnected(GlobalData.app())) {
            return new ImInternalResult<T>(1002)
                    .setErrorMsg("no network");
        }
        // A packet is decoded only when it exists, has data and has error code 0. For example, a
        // null packet gives 2001 "no response", while a packet with code 0 but null data falls
        // into the else branch and returns code 0 with the packet's own error message.
        if (packetData != null && packetData.getData() != null && packetData
                .getErrorCode() == 0) {
            try {
                // newInstance needs an accessible no-argument constructor; if that fails, the
                // generic catch returns 1005 with the exception message.
                T response = clazz.newInstance();
                MessageNano.mergeFrom(response, packetData.getData());
                return new ImInternalResult<T>(0, response);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
                return new ImInternalResult<T>(1005)
                        .setErrorMsg("InvalidProtocolBufferNanoException");
            } catch (Exception e) {
                e.printStackTrace();
                return new ImInternalResult<T>(
                        1005
                ).setErrorMsg("Exception" + ": " + e.getMessage());
            }
        } else {
            int errorCode = 2001;
            if (null != packetData) {
                errorCode = packetData.getErrorCode();
            }
            String errorMsg = "no response";
            if (null != packetData) {
                errorMsg = packetData.getErrorMsg();
            }
            return new ImInternalResult<T>(errorCode).setErrorMsg(errorMsg);
        }
    }

    /**
     * Wraps a failure during sending as a PacketData with code 1004 and the exception's message
     * (empty when there is none), so callers get a packet instead of an exception.
     */
    public PacketData buildMsgInvalidBodyExceptionPacketData(
            @NonNull
                    Exception e) {
        Object applyObject1 = PatchProxy.applyOneRefs(e, this, AbstractClient.class, "1");
        if (applyObject1 != PatchProxyResult.class) {
            return (PacketData) applyObject1;
        }
        PacketData packetData = new PacketData();
        packetData.setErrorCode(1004);
        packetData
                .setErrorMsg(
                        e != null ? TextUtils.emptyIfNull(e.getMessage()) : "");
        return packetData;
    }

    /**
     * 抽取协议请求的公共处理部分
     */
    public
    <V extends MessageNano> PacketData getSendSyncPacketData(
            @NonNull
                    Callable<V> protoPackaging,
            @NonNull
                    String commond) {
        Object applyObject1 = PatchProxy
                .applyTwoRefs(protoPackaging, commond, this, AbstractClient.class, "2");
        if (applyObject1 != PatchProxyResult.class) {
            return (PacketData) applyObject1;
        }
        PacketData packetData;
        try {
            // Building the body, serializing it and sending it share one try. An exception from
            // protoPackaging.call(), toByteArray or sendSync becomes a 1004 packet, and because
            // its code is non-zero, getPacketDataResult reports it as error 1004.
            packetData = KwaiSignalManager.getInstance(
                    mSubBiz).sendSync(
                    commond,
                    MessageNano.toByteArray(
                            protoPackaging.call()),
                    10000
            );
        } catch (Exception e) {
            packetData = buildMsgInvalidBodyExceptionPacketData(e);
        }
        return packetData;
    }
}
