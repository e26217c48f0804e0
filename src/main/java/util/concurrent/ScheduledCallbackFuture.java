/*
 * Scheduled future that also exposes its delay and accepts completion listeners through
 * addListener.
 */
package util.concurrent;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

import java.util.concurrent.ScheduledFuture;

@Beta
@GwtCompatible
public interface ScheduledCallbackFuture<V> extends ScheduledFuture<V>, CallbackFuture<V> {}
