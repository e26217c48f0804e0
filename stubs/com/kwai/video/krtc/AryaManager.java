/*
 * Stand-in for the Arya RTC SDK's engine manager (com.kwai.video.krtc.AryaManager), part of a native
 * engine that is not in src/main/java, is served by no registry and is not rebuilt. It makes and
 * drops the Arya instances the project's RTM layer asks for and carries the log settings type.
 */
package com.kwai.video.krtc;

import android.content.Context;

import com.kwai.video.krtc.observers.AryaLogObserver;

import java.util.UUID;

public class AryaManager {

    /** The SDK's log settings, as RtcEngineRtm.applyLogParam builds them. */
    public static class LogParam {
        public String filePath;
        public int logLevel;
        public int maxFileSize;
        public int maxFileNum;
        public AryaLogObserver logCb;
        public boolean isConsoleEnable;
        public boolean isFileEnable;
    }

    private static final AryaManager INSTANCE = new AryaManager();
    /** Identifies this process's engine to the server; made once per process. */
    private static final String INSTANCE_ID = UUID.randomUUID().toString();

    public static AryaManager getInstance() {
        return INSTANCE;
    }

    public static String getInstanceId() {
        return INSTANCE_ID;
    }

    /** The native engine's version; none is loaded here. */
    public String getAryaVersion() {
        return "0.0.0";
    }

    public Arya createArya(Context context, boolean withAudioEngine) {
        return new Arya();
    }

    public Arya createAryaWithOutAudioEngine(Context context) {
        return new Arya();
    }

    public void destroyArya(Arya arya) {
    }
}
