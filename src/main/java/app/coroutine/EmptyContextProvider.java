/*
 * Implements ContextProvider2 by always returning EmptyCoroutineContext, the context with no
 * elements; the class holds no state and is reached through the single shared instance field.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * 空的CoroutineContext提供者
 *
 * @see app.coroutine.ContextProvider2
 */
public final class EmptyContextProvider implements ContextProvider2 {

  @NotNull
  public static final EmptyContextProvider instance = new EmptyContextProvider();

  /**
   * Gets coroutine context.
   *
   * @return The coroutine context.
   */
  @NotNull
  @Override
  public CoroutineContext getCoroutineContext() {
    return EmptyCoroutineContext.INSTANCE;
  }
}
