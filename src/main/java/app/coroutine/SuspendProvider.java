package app.coroutine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * 挂起提供者，可挂起的获取提供者，为基础挂起协程
 *
 * @param <T> 类型
 */
public interface SuspendProvider<T> extends ContextElement {

  /**
   * Provide.
   *
   * @param $completion the completion
   * @return the object
   */
  @Nullable
  Object provide(@NotNull Continuation<? super T> $completion);
}
