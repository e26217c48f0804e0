/*
 * Wraps a lambda as a Cancellable2; cancel runs the lambda on every call, repeated calls included.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure

/**
 *
 * 需要被释放的目标
 */
interface Cancellable2 {
  fun cancel()

  companion object Factory {
    fun create(block: () -> Unit): Cancellable2 {
      return BlockCancellable(block)
    }

    class BlockCancellable(private val block: () -> Unit) : Cancellable2 {
      override fun cancel() {
        block()
      }
    }
  }
}
