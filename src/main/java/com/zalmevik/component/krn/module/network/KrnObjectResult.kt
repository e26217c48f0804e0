package com.zalmevik.component.krn.module.network

/**
 * What a KRN bridge call hands back through its LoadCallback: the answer in data, and in mResult 1 when the
 * call succeeded (-1 when it had nothing to work on).
 */
class KrnObjectResult {
    var data: Any? = null
    var mResult: Int = 0
}
