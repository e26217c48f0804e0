package app.coroutine;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * 挂起上下文提供者，表示可提供CoroutineContext
 *
 * @see app.coroutine.EmptyContextProvider 空的CoroutineContext提供者
 */
public interface ContextProvider2 {

  /**
   * Gets coroutine context.
   *
   * @return The coroutine context.
   */
  @NotNull
  CoroutineContext getCoroutineContext();
}
