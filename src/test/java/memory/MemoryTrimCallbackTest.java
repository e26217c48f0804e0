package memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import registry.CallbackRegistry;

/** The image pipeline's memory trims: what the system's trim events reach and when. */
@RunWith(RobolectricTestRunner.class)
public class MemoryTrimCallbackTest {

  private static final class RecordingTrimmable implements MemoryTrimmable {
    final List<MemoryTrimType> trims = new ArrayList<>();

    @Override
    public void trim(MemoryTrimType trimType) {
      trims.add(trimType);
    }
  }

  @Test
  public void backgroundTrimReachesPipelineTrimmablesAndRegisteredCallbacks() {
    MemoryTrimCallback callback = new MemoryTrimCallback(false, false);
    RecordingTrimmable cache = new RecordingTrimmable();
    RecordingTrimmable registered = new RecordingTrimmable();
    callback.registerMemoryTrimmable(cache);
    CallbackRegistry.register(registered);

    callback.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
    callback.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);

    List<MemoryTrimType> expected = new ArrayList<>();
    expected.add(MemoryTrimType.OnAppBackgrounded);
    expected.add(MemoryTrimType.OnSystemMemoryCriticallyLowWhileAppInForeground);
    assertEquals(expected, cache.trims);
    assertEquals(expected, registered.trims);
  }

  @Test
  public void lowMemoryTrimsOnlyWhenTrimOnLowMemoryIsSet() {
    MemoryTrimCallback trimming = new MemoryTrimCallback(true, false);
    MemoryTrimCallback notTrimming = new MemoryTrimCallback(false, false);
    RecordingTrimmable first = new RecordingTrimmable();
    RecordingTrimmable second = new RecordingTrimmable();
    trimming.registerMemoryTrimmable(first);
    notTrimming.registerMemoryTrimmable(second);

    trimming.onLowMemory();
    notTrimming.onLowMemory();

    assertEquals(1, first.trims.size());
    assertEquals(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground, first.trims.get(0));
    assertTrue(second.trims.isEmpty());
  }
}
