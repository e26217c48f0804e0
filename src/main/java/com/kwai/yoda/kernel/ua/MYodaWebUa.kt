/*
 * Function object whose invocation has an empty body and returns Unit.
 */
package com.kwai.yoda.kernel.ua

object MYodaWebUa: () -> Unit {
    override fun invoke() {

    }
}
