package util.concurrent;

import com.google.common.annotations.GwtCompatible;

/**
 * internal class for GWT emulated.
 */
@GwtCompatible(emulated = true)
public abstract class FutureSupport {
}
