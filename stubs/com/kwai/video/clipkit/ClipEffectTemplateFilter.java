/*
 * Stand-in for the clip kit's effect template filter (com.kwai.video.clipkit.ClipEffectTemplateFilter),
 * part of the native editor SDK that is not in src/main/java and no registry serves; the template
 * renderer is not rebuilt. It keeps the delegate that would build a template for an output size,
 * takes the pitch, score and PCM values it is fed, draws nothing and leaves every frame as it is.
 */
package com.kwai.video.clipkit;

import com.kwai.FaceMagic.AE2.AE2EffectTemplate;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterResult;

import kotlin.jvm.functions.Function2;

public class ClipEffectTemplateFilter {

    /** Builds the template for an output (width, height); null while none is set. */
    public Function2<Float, Float, AE2EffectTemplate> delegate;

    public void onPcmDataUpdate(byte[] data, double pts) {
    }

    public void onPitchChange(int pitch, double pts) {
    }

    public void onScoreChange(int score, int comboLevel, int comboCount, double pts) {
    }

    public void updateTemplate() {
    }

    public ExternalFilterResult filterProcessedFrame(ExternalFilterRequest request, Object extra) {
        return null;
    }

    public void releaseFilter(ExternalFilterReleaseParams releaseParams) {
    }
}
