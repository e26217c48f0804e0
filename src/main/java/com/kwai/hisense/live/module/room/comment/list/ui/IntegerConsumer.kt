/*
 * Accepts an Int and discards it, for callers that need a callback that does nothing.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

class IntegerConsumer : (Int) -> Unit {
    override fun invoke(integer: Int) {
        // 忽略传入的值
    }


}
