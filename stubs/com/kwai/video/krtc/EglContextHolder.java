/*
 * Stand-in for the Arya RTC SDK's shared EGL context (com.kwai.video.krtc.EglContextHolder), part of
 * the engine's renderer, which is not in src/main/java, is served by no registry and is not rebuilt:
 * there is no EGL context to configure.
 */
package com.kwai.video.krtc;

public class EglContextHolder {

    public static void forceUseEgl10() {
    }
}
