package com.kwai.FaceMagic.view;

import static org.junit.Assert.assertEquals;

import com.kwai.FaceMagic.nativePort.FMEffectRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FMEffectRenderViewTest {

    @Test
    public void aResolutionSetBackToTheViewSizeReplacesTheSmallerOne() {
        FMEffectRenderView view = new FMEffectRenderView(RuntimeEnvironment.getApplication());
        view.renderer = new FMEffectRenderer(view.selfRef);
        view.onSurfaceChanged(null, 1080, 1920);

        view.setResolution(720, 1280);
        view.setResolution(1080, 1920);
        view.drainEventQueue();

        assertEquals(1080, view.resolutionWidth);
        assertEquals(1920, view.resolutionHeight);
    }
}
