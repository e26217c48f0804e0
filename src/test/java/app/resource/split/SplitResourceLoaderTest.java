package app.resource.split;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

/** A split resource loads once behind the progress dialog; later loads succeed at once. */
@RunWith(RobolectricTestRunner.class)
public class SplitResourceLoaderTest {

    @Test
    public void loadsOnceThenAnswersFromTheLoadedSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger succeeded = new AtomicInteger();
        SplitResourceLoader loader = new SplitResourceLoader(activity, Collections.singletonList("record_res"), "test");
        loader.load(() -> { succeeded.incrementAndGet(); return Unit.INSTANCE; }, null, null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, succeeded.get());

        new SplitResourceLoader(activity, Collections.singletonList("record_res"), "test")
                .load(() -> { succeeded.incrementAndGet(); return Unit.INSTANCE; }, null, null);
        assertEquals(2, succeeded.get());
    }
}
