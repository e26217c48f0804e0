/*
 * RxJava error consumer whose empty accept discards every Throwable passed to it.
 */
package com.kwai.editor.video_edit.thumbnail

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}
