package com.kwai.middleware.leia.response

/**
 * Empty class that carries no state of its own.
 */
class ResponseWrapper
