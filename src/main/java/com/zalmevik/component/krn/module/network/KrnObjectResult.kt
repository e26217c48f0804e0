package com.zalmevik.component.krn.module.network

/**
 * What a KRN bridge call hands back through its LoadCallback: the answer in data.
 */
class KrnObjectResult {
    var data: Any? = null
}
