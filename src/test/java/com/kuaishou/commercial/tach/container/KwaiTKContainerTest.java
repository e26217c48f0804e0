package com.kuaishou.commercial.tach.container;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kuaishou.tachikoma.api.container.api.ITKInitListener;

import imageload.ZalnedexLoader;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KwaiTKContainerTest {
    /** A listener registered while the engine still loads hears of success only once it has loaded. */
    @Test
    public void anInitListenerIsToldOfSuccessOnceTheEngineHasLoaded() throws Exception {
        ReflectionHelpers.setStaticField(ZalnedexLoader.class, "loaded", false);
        ReflectionHelpers.setStaticField(ZalnedexLoader.class, "asyncDone", false);
        AtomicInteger successes = new AtomicInteger();
        AtomicInteger failures = new AtomicInteger();
        KwaiTKContainer container = new KwaiTKContainer.ContainerHolder(null, null, "b1", "biz").getContainer();
        container.registerTKInitListener(5000L, new ITKInitListener() {
            @Override
            public void onTKInitSuccess() {
                successes.incrementAndGet();
            }

            @Override
            public void onTKInitFailed(int code, Throwable error) {
                failures.incrementAndGet();
            }
        });
        idle(300);
        assertEquals(0, successes.get());

        ReflectionHelpers.setStaticField(ZalnedexLoader.class, "loaded", true);
        for (int i = 0; i < 20 && successes.get() == 0; i++) {
            idle(50);
        }
        assertEquals(1, successes.get());
        assertEquals(0, failures.get());
    }

    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
