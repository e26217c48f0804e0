package util.concurrent;

import com.google.common.annotations.GwtCompatible;
import com.google.common.util.concurrent.AbstractFuture;

/**
 * internal class for GWT emulated.
 *
 */
@GwtCompatible(emulated = true)
public abstract class BaseFuture<V> extends AbstractFuture<V> {
}
