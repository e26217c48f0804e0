package com.kwai.middleware.leia.response

/**
 * A server answer as Gson reads it: the payload sits under "data".
 */
class ResponseWrapper<T> {
    var data: T? = null
}
