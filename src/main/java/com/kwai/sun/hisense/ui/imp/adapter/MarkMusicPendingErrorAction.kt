/*
 * Singleton Function1<Throwable, Unit> that can be passed wherever a one-argument error callback
 * is expected.
 */
package com.kwai.sun.hisense.ui.imp.adapter

object MarkMusicPendingErrorAction: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
    }
}
