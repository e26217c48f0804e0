/*
 * Probes a server over QUIC by connecting and then sending one Basic.Handshake ping, reporting the
 * time from connect start to handshake reply, or a failure, to a ProbeListener. Progress follows
 * the State enum INIT, CONNECTING, HANDSHAKING, FINISH, and each state change is made inside a
 * runnable queued with post, so duplicate or late events are dropped by the state check.
 * Connection callbacks forward into those posted steps, while connect, send and disconnect work
 * goes through mConn.postMessage back into onMsgProc. Received bytes collect in mRecBuffer, whose
 * sink decodes packets, matches them to mRequestMap by sequence number and runs the request's
 * listener, which ends the handshake. Every finishing path stops the connection, and connect only
 * acts from INIT, so each instance probes once.
 */
package com.kwai.chat.kwailink.session;

import android.os.Message;
import android.os.SystemClock;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.infra.klink.nano.ImBasic;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.connect.IConnection;
import com.kwai.chat.kwailink.connect.IConnectionCallback;
import com.kwai.chat.kwailink.connect.MsgProcessor;
import com.kwai.chat.kwailink.connect.QuicConnection;
import com.kwai.chat.kwailink.constants.KwaiLinkCode;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.KwaiLinkLog;
import com.kwai.chat.kwailink.session.utils.StreamUtils;
import com.kwai.chat.kwailink.utils.CustomHandlerThread;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ProtocolProbe
        extends CustomHandlerThread
        implements IConnectionCallback, MsgProcessor {
    /**
     * 16 * 1024 = 16384, passed to the ReceiveBuffer created for each probe.
     */
    public static final int SOCKET_RECV_BUFFER = 16 * 1024;
    public static final String TAG = "ProtocolProbe";

    public interface ProbeListener {
        void onSuccess(long costTime);

        void onFailed();
    }

    public static final int MSG_CONNECT = 1;
    public static final int MSG_SEND_REQUEST = 2;
    public static final int MSG_DISCONNECT = 3;
    /**
     * Shared by all probes and starting at 1, so each instance gets a distinct worker id for its
     * log tag and its QuicConnection.
     */
    public static AtomicInteger sUniqueWorkerNumber = new AtomicInteger(1);

    public enum State {
        INIT,
        CONNECTING,
        HANDSHAKING,
        FINISH
    }

    public static int generateWorkerId() {
        return sUniqueWorkerNumber.getAndIncrement();
    }

    /**
     * Requests waiting for a response, keyed by sequence number; entries are added when a request
     * is sent and removed when its response arrives or all requests are failed.
     */
    public final ConcurrentHashMap<Long, Request> mRequestMap =
            new ConcurrentHashMap<>(32);

    /**
     * Timestamps from SystemClock.elapsedRealtime; mConnectStartTime is set again when MSG_CONNECT
     * is processed, so the reported cost starts there.
     */
    public long mConnectStartTime = 0;
    public long mConnectDoneTime = 0;
    public long mHandshakeStartTime = 0;
    public long mHandshakeDoneTime = 0;
    public State mState = State.INIT;

    public ServerProfile mProfile;
    public ProbeListener mListener;

    /**
     * Receives events from mRecBuffer: decoded packets, timeout extensions and buffer growth
     * failures.
     */
    public ReceiveBuffer.ReceiveBufferSink mRecBufSink = new ReceiveBuffer.ReceiveBufferSink() {
        public void onAddTimeout(long requestSeq) {
            ProtocolProbe.this.addReadTimeout(requestSeq);
        }

        public void onBufferIncreasedFail() {
            KwaiLinkLog.w(mLogTag, "onBufIncreasedFail");
            // Growth failure tears the connection down through MSG_DISCONNECT, which in turn leads
            // to onDisconnect ending the probe.
            postMessage(MSG_DISCONNECT, null, 0);
        }

        public boolean onRecvDownStream(byte[] data) {
            if (data == null) {
                return false;
            }
            long start = SystemClock.elapsedRealtime();
            int dataLength = data.length;

            KwaiLinkLog.d(mLogTag, "Received a new packet.");
            PacketData packet = null;
            try {
                packet = StreamUtils.fromBytes(data);
            } catch (IOException ex) {
                KwaiLinkLog.e(mLogTag, "onRecvDS decode failed", ex);
            }
            // A decode failure and a null result are both treated as not handled.
            if (packet == null) {
                return false;
            }

            KwaiLinkLog.v(mLogTag,
                    " onRecvDS cmd=" + packet.getCommand()
                            + ", seq=" + packet.getSeqNo()
                            + ", errCode=" + packet.getErrorCode()
                            + ", errMsg=" + packet.getErrorMsg());

            // An unexpected command is only logged; the packet is still matched by sequence number
            // below.
            if (!"Basic.Handshake".equals(packet.getCommand())) {
                KwaiLinkLog.e(mLogTag, "onRecvDownStream, expected Basic.Handhsake, but command=" +
                        packet.getCommand());
            }

            Request request = mRequestMap.get(packet.getSeqNo());
            if (packet.isPushPacket()) {
                // push packets are not handled by the probe
                return false;
            } else if (request == null) {
                // non-push packet and cannot find matched request
                // most possibliy it has timeout already
                KwaiLinkLog.e(mLogTag,
                        "can't find corresponding request for a not-push response, may be already timeout.");
                return false;
            } else {
                // non-push packet and find matched request
                mRequestMap.remove(packet.getSeqNo());
                // callback
                callbackResponse(packet, request, start, dataLength);
            }
            return true;
        }

        private void callbackResponse(PacketData packet, Request req,
                                      long recvTime, int dataLength) {
            if (req == null) {
                return;
            }

            req.setUpstreamReceivedTime(recvTime);
            req.setReceivedBytes(dataLength);
            req.setUpstreamPreCallbackTime();

            // Link error codes go to onResponseFailed, which ends the handshake as failed; any
            // other code counts as success.
            if (KwaiLinkCode.isLinkErrorCode(packet.getErrorCode())) {
                if (req.getResponseListener() != null) {
                    req.getResponseListener().onResponseFailed(packet.getErrorCode(), packet);
                }
            } else {
                if (req.getResponseListener() != null) {
                    KwaiLinkLog.v("SRPDH", "use resp listener, seq=" + packet.getSeqNo());
                    req.getResponseListener().onResponseReceived(packet);
                }
            }

            req.setUpstreamCallbackedTime();
        }
    };

    public int mWokerId;
    /**
     * The worker id is assigned while building the tag, e.g. the third probe created gets the tag
     * "ProtocolProbe[No:3]".
     */
    public String mLogTag = String.format("%s[No:%d]", TAG, (mWokerId = generateWorkerId()));
    public IConnection mConn = null;
    /**
     * Created with mRecBufSink, so parsed packets and timeout events come back to this instance.
     */
    public ReceiveBuffer mRecBuffer = new ReceiveBuffer(mRecBufSink, SOCKET_RECV_BUFFER);

    public ProtocolProbe(ServerProfile profile, ProbeListener listener) {
        super("ProtocolProbe");
        mProfile = profile;
        mListener = listener;
    }

    /**
     * Only the first call from INIT starts a probe; later calls are ignored by the state check in
     * the posted runnable.
     */
    public void connect() {
        this.post(() -> {

            if (mState != State.INIT) {
                return;
            }
            mState = State.CONNECTING;
            mConnectStartTime = SystemClock.elapsedRealtime();

            boolean isSuccess = false;
            IConnection conn = new QuicConnection(this, mWokerId);
            mConn = conn;
            try {
                isSuccess = conn.start();
            } catch (Exception e) {
                KwaiLinkLog.e(mLogTag, "connect, start failed", e);
            }

            // A start failure or exception fails the probe at once; the CONNECTING state set above
            // lets onConnectFailed proceed.
            if (!isSuccess) {
                onConnectFailed();
                return;
            }

            // The actual connect runs later in onMsgProc; if the message cannot be queued the
            // probe fails.
            boolean isPosted = postMessage(MSG_CONNECT, null, 0);
            if (!isPosted) {
                onConnectFailed();
            }
        });
    }

    public final void onConnectSuccess() {
        this.post(() -> {

            if (mState != State.CONNECTING) {
                return;
            }
            KwaiLinkLog.i(mLogTag, "onConnectSuccess");
            mConnectDoneTime = SystemClock.elapsedRealtime();

            // The state stays CONNECTING here; handshake moves it to HANDSHAKING in its own posted
            // runnable.
            handshake();
        });
    }

    public final void onConnectFailed() {
        this.post(() -> {

            if (mState != State.CONNECTING) {
                return;
            }
            mState = State.FINISH;
            KwaiLinkLog.i(mLogTag, "onConnectFailed");
            mConnectDoneTime = SystemClock.elapsedRealtime();

            mListener.onFailed();
            close();
        });
    }

    public final void handshake() {
        this.post(() -> {
            // Guards against the probe having failed between connect success and this runnable
            // running.
            if (mState != State.CONNECTING) {
                return;
            }
            mState = State.HANDSHAKING;
            mHandshakeStartTime = SystemClock.elapsedRealtime();
            KwaiLinkLog.i(mLogTag, "handshake");

            //handshake with PingRequest
            ImBasic.PingRequest pingReq = new ImBasic.PingRequest();
            pingReq.pingType = 1;
            pingReq.pingRound = 0;

            PacketData data = new PacketData();
            data.setCommand("Basic.Handshake");
            data.setSeqNo(KwaiLinkGlobal.getSequence());
            data.setData(MessageNano.toByteArray(pingReq));
            Request request = new Request(data,
                    new ResponseListener() {
                        @Override
                        public void onResponseReceived(PacketData respData) {
                            onHandshakeSuccess();
                        }

                        @Override
                        public void onResponseFailed(int nCode, PacketData respData) {
                            onHandshakeFailed();
                        }
                    },
                    true,
                    (byte) 0, false);
            KwaiLinkLog.v(mLogTag, "start handshake, seq=" + request.getSeqNo());

            // Re-stamped just before sending, so the handshake start excludes building the
            // request.
            mHandshakeStartTime = SystemClock.elapsedRealtime();
            sendRequest(request);

            // Handshake watchdog: the delay is read once here, so a later addSendTimeout on the
            // request does not move it; if still HANDSHAKING when it fires, the probe fails.
            this.postDelayed(() -> {
                if (mState != State.HANDSHAKING) {
                    return;
                }
                onHandshakeFailed();
            }, request.getSendTimeout());
        });
    }

    public final void onHandshakeSuccess() {
        this.post(() -> {

            if (mState != State.HANDSHAKING) {
                return;
            }
            mState = State.FINISH;
            KwaiLinkLog.i(mLogTag, "onHandshakeSuccess");
            mHandshakeDoneTime = SystemClock.elapsedRealtime();

            // Cost covers connect and handshake, e.g. a connect start at 2000 and a reply at 2150
            // report 150.
            mListener.onSuccess(mHandshakeDoneTime - mConnectStartTime);
            close();
        });
    }

    public final void onHandshakeFailed() {
        this.post(() -> {

            if (mState != State.HANDSHAKING) {
                return;
            }
            mState = State.FINISH;
            KwaiLinkLog.i(mLogTag, "onHandshakeFailed");
            mHandshakeDoneTime = SystemClock.elapsedRealtime();

            mListener.onFailed();
            close();
        });
    }

    /**
     * After this, postMessage returns false because mConn is null, so no further connection work
     * is queued.
     */
    public void close() {
        if (mConn != null) {
            KwaiLinkLog.i(mLogTag, "close");
            mConn.stop();
            mConn = null;
        } else {
            KwaiLinkLog.i(mLogTag, "close, mConn is null");
        }
    }

    @Override
    public boolean onStart() {
        return false;
    }

    @Override
    public boolean onTimeOut(int i, int nReason) {
        // Only logs; the handshake deadline itself is enforced by the delayed task in handshake.
        if (mState != State.HANDSHAKING) {
            return false;
        }
        KwaiLinkLog.v(mLogTag, "onTimeOut, seq=" + i + ", nReason=" + nReason);
        return false;
    }

    @Override
    public boolean onError(int i) {
        if (mState != State.CONNECTING && mState != State.HANDSHAKING) {
            return false;
        }

        KwaiLinkLog.i(mLogTag, "onError, socketStatus=" + i);
        // Clears partial data, then fails pending requests, whose listeners queue
        // onHandshakeFailed; the duplicate failure call below is dropped by the FINISH state
        // check.
        mRecBuffer.reset();
        failAllRequests();
        if (mState == State.CONNECTING) {
            onConnectFailed();
        } else if (mState == State.HANDSHAKING) {
            onHandshakeFailed();
        }
        return true;
    }

    @Override
    public boolean onRecv(byte[] bytes) {
        // Bytes are accepted only while a handshake reply is awaited; data in other states is
        // ignored.
        if (mState != State.HANDSHAKING) {
            return false;
        }

        KwaiLinkLog.v(mLogTag, "onRecv, data.length=" + bytes.length);
        if (mRecBuffer != null) {
            try {
                // Appending may decode complete packets and call into mRecBufSink synchronously.
                mRecBuffer.append(bytes);
            } catch (InvalidPacketExecption ex) {
                KwaiLinkLog.e(mLogTag, "onRecv, but invalid packet, errCode=" + ex.errCode);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onSendBegin(int i) {
        return false;
    }

    @Override
    public boolean onSendEnd(int i) {
        return false;
    }

    @Override
    public boolean onConnect(boolean success, int nReason) {
        if (mState != State.CONNECTING) {
            return false;
        }
        KwaiLinkLog.i(mLogTag, "OnConnect");
        if (success) {
            onConnectSuccess();
        } else {
            onConnectFailed();
        }
        return true;
    }

    @Override
    public boolean onDisconnect() {
        if (mState != State.CONNECTING && mState != State.HANDSHAKING) {
            return false;
        }
        KwaiLinkLog.i(mLogTag, "OnDisconnect");
        // Same teardown as onError: either connect or handshake failure, decided by the current
        // state.
        mRecBuffer.reset();
        failAllRequests();
        if (mState == State.CONNECTING) {
            onConnectFailed();
        } else if (mState == State.HANDSHAKING) {
            onHandshakeFailed();
        }
        return true;
    }

    @Override
    public void processMessage(Message msg) {
        // Unused; queued work runs through post and through onMsgProc via the connection's message
        // queue.
        ;
    }

    @Override
    public void onMsgProc(int uMsg, Object lP, int wP) {

        if (uMsg == MSG_CONNECT) {
            mConnectStartTime = SystemClock.elapsedRealtime();
            if (mConn != null) {
                // The proxy address and port come from the profile and the timeout from
                // ConfigManager.
                mConn.connect(mProfile.getServerIP(), mProfile.getServerPort(),
                        mProfile.getProxyIP(), mProfile.getPorxyPort(), ConfigManager.getConnetionTimeout(), 0);
                // add timeout task here

                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == State.CONNECTING) {
                            onConnectFailed();
                        }
                    }
                }, ConfigManager.getConnetionTimeout());
            }
            return;
        } else if (uMsg == MSG_DISCONNECT) {
            KwaiLinkLog.i(mLogTag, "onMsgProc, uMsg=" +
                    uMsg + ", lP=" + lP + ", wP=" + wP);
            // Exceptions and errors from disconnect are swallowed so the message handler keeps
            // running.
            try {
                if (mConn != null) {
                    KwaiLinkLog.e(mLogTag, "M_DISCONNECT start " + uMsg);
                    mConn.disconnect();
                }
            } catch (Exception e) {
            } catch (Error err) {
            }
            return;
        } else if (uMsg != MSG_SEND_REQUEST) {
            KwaiLinkLog.e(mLogTag, "onMsgProc, unknown uMsg= " + uMsg);
            return;
        }

        KwaiLinkLog.i(mLogTag, "onMsgProc, uMsg=" +
                uMsg + ", lP=" + lP + ", wP=" + wP);
        Request req = (Request) lP;
        if (req == null || req.getData() == null) {
            return;
        }

        // Push acks get downstream timing and are not tracked in mRequestMap, as is
        // Basic.Unregister, so neither can be matched to a response.
        if (!req.isAckOfPush()) {
            req.setUpstreamPreEncodeTime();
        }

        byte[] data = req.toBytes();

        req.setSentBytes(data.length);
        if (!req.isAckOfPush()) {
            req.setUpstreamPreSendTime();
        } else {
            req.setDownstreamPreSendTime();
        }

        if (!"Basic.Unregister".equals(req.getCommand())
                && !req.isAckOfPush()) {
            mRequestMap.put(req.getSeqNo(), req);
        }

        KwaiLinkLog.v(mLogTag, "send req");
        // A refused send fails the request with -1001, which for the handshake request queues
        // onHandshakeFailed.
        if (!mConn.sendData(data, (int)req.getSeqNo(), req.getSendTimeout())) {
            callbackResponseFail(req, -1001);
        }
    }

    /**
     * Returns false when there is no connection, when the connection throws NullPointerException,
     * or when it refuses the message.
     */
    public final boolean postMessage(int uMsg, Object lP, int wP) {
        if (mConn == null) {
            KwaiLinkLog.e(mLogTag, "postMessage, mConn == null! uMsg=" + uMsg);
            return false;
        }
        boolean b = false;
        try {
            b = mConn.postMessage(uMsg, lP, wP, this);
        } catch (NullPointerException ex) {
            KwaiLinkLog.e(mLogTag, "postMessage, NullPointerException! uMsg=" + uMsg);
            return false;
        }
        if (!b) {
            KwaiLinkLog.e(mLogTag, "postMessage, mMessage must be full! uMsg= " + uMsg);
        }

        return b;
    }

    /**
     * Each pending request's listener gets -1001 with no packet before the map is emptied.
     */
    public final void failAllRequests() {
        Collection<Long> requestSeqList = mRequestMap.keySet();
        for (Long requestSeq : requestSeqList) {
            Request request = mRequestMap.get(requestSeq);
            callbackResponseFail(request, -1001);
        }
        mRequestMap.clear();
    }

    /**
     * A missing request or a failed post ends the handshake as failed; the connection is woken
     * after posting whether or not the post succeeded.
     */
    public final void sendRequest(Request request) {
        if (request == null || request.getData() == null) {
            KwaiLinkLog.e(mLogTag, "sendRequest, request is null");
            onHandshakeFailed();
            return;
        }

        KwaiLinkLog.v(mLogTag, "sendRequest, seq=" + request.getSeqNo()
                + ", profile=" + mProfile);
        boolean postRet = postMessage(MSG_SEND_REQUEST, request, 0);
        if (mConn != null) {
            mConn.wakeUp();
        }
        if (!postRet) {
            onHandshakeFailed();
        }
    }

    /**
     * A positive seq gets one full request timeout added; every other pending request is extended
     * only while its timeout is under three times the request timeout, e.g. with 10000 a request
     * at 25000 becomes 35000 but one at 30000 stays.
     */
    public final void addReadTimeout(long seq) {
        KwaiLinkLog.v(mLogTag, "addRTimeout, seq=" + seq);

        Request curr = null;
        if (seq > 0) {
            curr = mRequestMap.get(seq);
            curr.addSendTimeout(ConfigManager.getRequestTimeout());
        }
        Collection<Request> reqList = mRequestMap.values();
        for (Request req : reqList) {
            // add at most 3 * 'normal timeout'
            if (req != curr
                    && req.getSendTimeout() < (3 * ConfigManager.getRequestTimeout())) {
                req.addSendTimeout(ConfigManager.getRequestTimeout());
            }
        }
    }

    /**
     * Failure callbacks carry no packet, and the callback timestamps are recorded around the
     * listener call.
     */
    public final void callbackResponseFail(Request request, int errCode) {
        if (request == null) {
            return;
        }

        request.setUpstreamPreCallbackTime();

        if (request.getResponseListener() != null) {
            request.getResponseListener().onResponseFailed(errCode, null);
        }

        request.setUpstreamCallbackedTime();
    }
}
