/*
 * Stand-in for the Arya RTC SDK's native log hook-up (com.kwai.video.krtc.AryaLogSetup), part of a
 * native engine that is not in src/main/java, is served by no registry and is not rebuilt. With no
 * native engine there are no engine log lines to hand to the observer.
 */
package com.kwai.video.krtc;

import com.kwai.video.krtc.observers.AryaLogObserver;

public class AryaLogSetup {

    public static void configure(AryaManager.LogParam param, AryaLogObserver observer) {
    }
}
