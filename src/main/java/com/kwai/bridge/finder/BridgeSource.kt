package com.kwai.bridge.finder

/** Where BridgeFinder found a request's handler. */
enum class BridgeSource {
    UN_KNOW,
    CACHE,
    BRIDGE_REGISTRY,
    BRIDGE_MODULE
}
