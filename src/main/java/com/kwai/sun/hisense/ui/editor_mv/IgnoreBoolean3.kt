/*
 * RxJava Consumer of a nullable Boolean that discards every value.
 */
package com.kwai.sun.hisense.ui.editor_mv

import io.reactivex.functions.Consumer

val IgnoreBoolean3 = Consumer<Boolean?> {
}
