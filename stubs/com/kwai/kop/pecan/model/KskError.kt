// Stand-in for the offline-package SDK's (Kop / pecan) load error as the native engine (not rebuilt)
// reports it: a code and a message, turned into a KskException for Rx streams.
package com.kwai.kop.pecan.model

class KskError(val code: Int, val message: String) {

    fun toKskException(): KskException = KskException("$code: $message")
}
