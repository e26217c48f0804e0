/*
 * Builds an AudioController for the given context, input sample rate and channel count, returning
 * a new AudioControllerImpl unless a PatchProxy hook supplies a replacement object.
 */
package com.kwai.camerasdk;

import android.content.Context;

import com.kwai.camerasdk.audioCapture.AudioController;
import com.kwai.camerasdk.audioCapture.AudioControllerImpl;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AudioControllerFactory {
    public static AudioController create(Context context, int inputSampleRate, int inputChannelCount){
        // The hook is consulted only when PatchProxy.isSupport reports support for this class.
        if (PatchProxy.isSupport(AudioControllerFactory.class)) {
            Object object = PatchProxy.applyThreeRefs(context, inputSampleRate, inputChannelCount, null, AudioControllerFactory.class, "1");
            if (object != PatchProxyResult.class) {
                return (AudioController) object;
            }
        }

            return new AudioControllerImpl(context,inputSampleRate,inputChannelCount);}
}
