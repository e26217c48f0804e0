package com.kwai.stentor.Audio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the speech SDK's (stentor) native audio engine, which cannot be had. It recognises
 * nothing and encodes nothing: each handle passes the PCM it is given straight back to its
 * callback as one packet (serial numbers from 0 per listen), and stopListen sends the closing,
 * empty packet, so the SDK's request/timeout flow runs without a server answering.
 */
public final class AudioJni {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Session> SESSIONS = new ConcurrentHashMap<>();

    private static final class Session {
        AudioCallback callback;
        boolean listening;
        int serialNo;
        int sampleRate;
        int channel;
        int bit;
        int packDurationIn100Ms = 1;
    }

    private AudioJni() {
    }

    public static long createHandler() {
        long handle = NEXT_HANDLE.getAndIncrement();
        SESSIONS.put(handle, new Session());
        return handle;
    }

    public static void destroyHandler(long handle) {
        SESSIONS.remove(handle);
    }

    public static void setCallback(long handle, AudioCallback callback) {
        Session session = SESSIONS.get(handle);
        if (session != null) {
            session.callback = callback;
        }
    }

    public static void setPackDurationIn100Ms(long handle, int packDuration) {
        Session session = SESSIONS.get(handle);
        if (session != null) {
            session.packDurationIn100Ms = packDuration;
        }
    }

    public static void startListen(long handle) {
        Session session = SESSIONS.get(handle);
        if (session != null && !session.listening) {
            session.listening = true;
            session.serialNo = 0;
        }
    }

    public static void pauseListen(long handle) {
        Session session = SESSIONS.get(handle);
        if (session != null) {
            session.listening = false;
        }
    }

    public static void stopListen(long handle) {
        Session session = SESSIONS.get(handle);
        if (session == null || !session.listening) {
            return;
        }
        session.listening = false;
        if (session.callback != null) {
            session.callback.setDataOutPut(new byte[0], 0, session.sampleRate, session.channel,
                    session.bit, 0, session.serialNo++, true);
        }
    }

    /** Returns 1 while the handle is not listening, 0 while it is. */
    public static int isStopListen(long handle) {
        Session session = SESSIONS.get(handle);
        return session != null && session.listening ? 0 : 1;
    }

    public static void writeAudio(long handle, byte[] data, int sampleRate, int bit, int channel,
            int format, int timestamp) {
        Session session = SESSIONS.get(handle);
        if (session == null || !session.listening || data == null) {
            return;
        }
        session.sampleRate = sampleRate;
        session.channel = channel;
        session.bit = bit;
        if (session.callback != null) {
            session.callback.setDataOutPut(data, data.length, sampleRate, channel, bit, 0,
                    session.serialNo++, false);
        }
    }
}
