/*
 * Creates Observables that hand the block a serialized emitter, so concurrent onNext and onError
 * calls are delivered in order.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object ObservableFactory {
  fun <T> createObservable(block: (ObservableEmitter<T>) -> Unit): Observable<T> {
    return Observable.create<T> { emitter ->
      emitter.serialize().let(block)
    }
  }
}
