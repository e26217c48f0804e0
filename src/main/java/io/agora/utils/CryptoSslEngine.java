/*
 * Runs a TLS client or server over a transport owned by native code by driving an SSLEngine by
 * hand. Native code calls Create, then optionally SetVerifyHost and AddCipherSuite, then
 * Initialize with its handle, which builds engine_, and only then BeginHandshake. Incoming bytes
 * go to OnTransportData, which loops over the handshake status; outgoing records leave through
 * nativeTransportWrite and handshake results through nativeNotifyHandshakeStatus. EncryptData
 * works only once handshake_done_ is set.
 */
package io.agora.utils;

import io.agora.base.internal.CalledByNative;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLParameters;

public class CryptoSslEngine {
    public long nativeHandle_ = 0;
    public List<String> ciphers_;
    public SSLContext context_;
    public SSLEngine engine_;
    /**
     * Zero-capacity buffer used as empty input for wraps and as the output of handshake unwraps,
     * which produce no application data.
     */
    public ByteBuffer EMPTY;
    public boolean is_client_;
    public boolean broken_;
    public boolean handshake_done_;
    public String verify_host_;

    public CryptoSslEngine(SSLContext context, boolean is_client) {
        broken_ = false;
        handshake_done_ = false;
        ciphers_ = new ArrayList<String>();
        context_ = context;
        EMPTY = ByteBuffer.allocate(0);
        is_client_ = is_client;
    }

    @CalledByNative
    public void AddCipherSuite(String cipher) {
        ciphers_.add(cipher);
    }

    @CalledByNative
    public long BeginHandshake() {
        if (handshake_done_) {
            return 1;
        }
        // Returns 1 on success or when already done, and 0 if beginHandshake throws. Pumping
        // OnTransportData with empty input lets the engine emit its first handshake records at
        // once, such as a client's first flight.
        try {
            broken_ = false;
            engine_.beginHandshake();
            OnTransportData(EMPTY, EMPTY);
        } catch (Exception e) {
            ChangeHandshakeStatus(false);
            return 0;
        }
        return 1;
    }

    /**
     * Failure marks the engine broken and reports false on every call; success reports true only
     * on the first transition, so repeated FINISHED states do not notify twice.
     */
    public final void ChangeHandshakeStatus(boolean is_done) {
        if (!is_done) {
            broken_ = true;
            nativeNotifyHandshakeStatus(nativeHandle_, false);
        } else {
            boolean notify = !handshake_done_;
            broken_ = false;
            handshake_done_ = true;
            if (notify) {
               nativeNotifyHandshakeStatus(nativeHandle_, true);
            }
        }
    }

    @CalledByNative
    public static CryptoSslEngine Create(boolean is_client) {
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
        } catch (Exception e) {
            return null;
        }

        return new CryptoSslEngine(context, is_client);
    }

    @CalledByNative
    public long EncryptData(ByteBuffer data_in, ByteBuffer data_out_empty) {
        // Returns -1 before the handshake completes or if wrap throws. Otherwise it returns
        // data_in's position after wrap, which is the plaintext consumed when it started at zero;
        // for 0 nothing is sent. data_out_empty must be empty on entry so that after flip its
        // limit equals the record length.
        int record_count = 0;
        if (!handshake_done_) {
            return -1;
        }

        try {
            engine_.wrap(data_in, data_out_empty);
        } catch (Exception e) {
            return -1;
        }

        record_count = data_in.position();
        if (record_count == 0) {
            return record_count;
        }

        data_out_empty.flip();
        nativeTransportWrite(nativeHandle_, data_out_empty, data_out_empty.limit());
        return record_count;
    }

    @CalledByNative
    public void Initialize(long handle) {
        nativeHandle_ = handle;
        // Only a client with a non-empty host checks hostnames; passing the host to
        // createSSLEngine plus the HTTPS identification algorithm makes the engine match the
        // server certificate against it.
        boolean verify_host = is_client_ && verify_host_ != null && !verify_host_.isEmpty();
        if (verify_host) {
            engine_ = context_.createSSLEngine(verify_host_, -1);
        } else {
            engine_ = context_.createSSLEngine();
        }

        SSLParameters params = new SSLParameters();
        if (verify_host) {
            params.setEndpointIdentificationAlgorithm("HTTPS");
        }
        List<String> enabled_ciphers = new ArrayList<String>();
        // AddCipherSuite calls must come before Initialize. An empty list enables the engine's
        // default suites.
        if (!ciphers_.isEmpty()) {
            for (String cipher : ciphers_) {
                // The fallback signaling value is not a real suite and is dropped from both the
                // configured and the default lists.
                if (cipher.contains("TLS_FALLBACK_SCSV")) {
                    continue;
                }
                enabled_ciphers.add(cipher);
            }
        } else {
            for (String cipher : engine_.getEnabledCipherSuites()) {
                if (cipher.contains("TLS_FALLBACK_SCSV")) {
                    continue;
                }
                enabled_ciphers.add(cipher);
            }
        }
        String[] tmp_ciphers = new String[enabled_ciphers.size()];
        enabled_ciphers.toArray(tmp_ciphers);
        params.setCipherSuites(tmp_ciphers);

        if (!is_client_) {
            params.setNeedClientAuth(true);
        }
        params.setProtocols(engine_.getEnabledProtocols());
        engine_.setSSLParameters(params);
        engine_.setUseClientMode(is_client_);
    }

    @CalledByNative
    public long OnTransportData(ByteBuffer data_in, ByteBuffer data_out_empty) {
        // Returns -1 on failure or when broken, 0 while the handshake is in progress or has just
        // finished, and otherwise the output position after unwrapping application data. A null
        // data_in counts as no input. An exception returns -1 but leaves broken_ unchanged.
        if (broken_) {
            return -1;
        }

        ByteBuffer peer_packet = data_in == null ? EMPTY : data_in;
        SSLEngineResult.HandshakeStatus status = null;
        try {
            while (true) {
                status = engine_.getHandshakeStatus();
                switch (status) {
                case FINISHED:
                case NOT_HANDSHAKING:
                    // After the handshake this state means application data: input is unwrapped
                    // into data_out_empty, and its position is returned only if it had room
                    // beforehand, otherwise 0.
                    if (handshake_done_) {
                        ChangeHandshakeStatus(true);
                        int in_remaining = peer_packet.remaining();
                        boolean has_output = (data_out_empty != null && data_out_empty.hasRemaining());
                        engine_.unwrap(peer_packet, data_out_empty);
                        return has_output ? data_out_empty.position() : 0;
                    }
                    engine_.beginHandshake();
                    break;
                case NEED_WRAP: {
                    SSLEngineResult result = null;
                    // A fresh direct buffer sized to the session's largest record holds each
                    // outgoing handshake record; an empty result is not sent.
                    ByteBuffer packet = ByteBuffer.allocateDirect(engine_.getSession().getPacketBufferSize());
                    result = engine_.wrap(EMPTY, packet);
                    if (result.getStatus().equals(SSLEngineResult.Status.CLOSED)) {
                        ChangeHandshakeStatus(false);
                        return -1;
                    } else if (result.getStatus().equals(SSLEngineResult.Status.BUFFER_OVERFLOW)) {
                        ChangeHandshakeStatus(false);
                        return -1;
                    } else {
                        packet.flip();
                        if (packet.limit() != 0) {
                            nativeTransportWrite(nativeHandle_, packet, packet.limit());
                        }
                        if (result.getHandshakeStatus().equals(SSLEngineResult.HandshakeStatus.FINISHED)) {
                            ChangeHandshakeStatus(true);
                            return 0;
                        }
                    }
                    break;
                }
                case NEED_TASK:
                    // Delegated tasks run synchronously on the calling thread before the loop
                    // continues.
                    engine_.getDelegatedTask().run();
                    break;
                case NEED_UNWRAP: {
                    // With no peer bytes left the loop would spin, so it returns 0 and waits for
                    // the next call with more data.
                    if (!peer_packet.hasRemaining()) {
                        return 0;
                    }
                    int peer_remaining = peer_packet.remaining();
                    SSLEngineResult result = null;
                    result = engine_.unwrap(peer_packet, EMPTY);
                    peer_remaining = peer_packet.remaining();
                    if (result.getStatus().equals(SSLEngineResult.Status.CLOSED)) {
                        ChangeHandshakeStatus(false);
                        return -1;
                    } else if (result.getStatus().equals(SSLEngineResult.Status.BUFFER_UNDERFLOW)) {
                        ChangeHandshakeStatus(false);
                        return -1;
                    } else {
                        if (result.getHandshakeStatus().equals(SSLEngineResult.HandshakeStatus.FINISHED)) {
                            ChangeHandshakeStatus(true);
                            return 0;
                        }
                    }
                    break;
                }
                default:
                    break;
                }
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public static native void nativeNotifyHandshakeStatus(long handle, boolean succeed);

    public static native long nativeTransportWrite(long handle, ByteBuffer data, long size);

    @CalledByNative
    public void SetVerifyHost(String host) {
        verify_host_ = host;
    }
}
