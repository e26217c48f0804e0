/*
 * RxJava Consumer of a nullable Throwable that discards every error.
 */
package com.kwai.sun.hisense.ui.editor_mv

import io.reactivex.functions.Consumer

val IgnoreThrowable3 = Consumer<Throwable?> {
}
