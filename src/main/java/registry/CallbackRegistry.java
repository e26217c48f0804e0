package registry;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The image library's trim callbacks: each registered callback is trimmed whenever the app's memory
 * trim callback dispatches a trim.
 */
public final class CallbackRegistry {

  private static final CopyOnWriteArrayList<MemoryTrimmable> sCallbacks = new CopyOnWriteArrayList<>();

  private CallbackRegistry() {
  }

  public static void register(MemoryTrimmable callback) {
    sCallbacks.addIfAbsent(callback);
  }

  public static void dispatch(MemoryTrimType trimType) {
    for (MemoryTrimmable callback : sCallbacks) {
      callback.trim(trimType);
    }
  }
}
