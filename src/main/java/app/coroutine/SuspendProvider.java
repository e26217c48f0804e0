package app.coroutine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import k22.a_2;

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
  Object provide(@NotNull a_2<? super T> $completion);
}
