/*
 * Turns an editor completion callback into RxJava: on completion it emits one empty-string item
 * and then completes the emitter.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.activity

import com.kwai.robust.PatchProxy
import io.reactivex.ObservableEmitter
import editor.CompletionCallbacks

class EmitCompleteListener(private val emitter: ObservableEmitter<String>) :
    CompletionCallbacks.OnComplete {
    override fun onComplete() {
        if (PatchProxy.applyVoid(null, this, EmitCompleteListener::class.java, "1")) {
            return
        }
        emitter.onNext("")
        emitter.onComplete()
    }

}
