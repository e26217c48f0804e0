/*
 * Error callback for the title field's debounced text stream; any non-null error is received and
 * discarded.
 */
package com.kwai.sun.hisense.ui.new_editor.publish

import io.reactivex.functions.Consumer

internal object TitleErrorConsumer : Consumer<Throwable>  {
    override fun accept(throwable: Throwable?) {
        if (throwable != null) {
            ignoreError(throwable)
        }
    }

    private fun ignoreError(throwable: Throwable) {}
}
