// Stand-in for the resource-manager SDK's cache policy (outside code, not served): where a load
// looks first. NETWORK_ELSE_CACHE asks the service and falls back to the file cache on failure.
package com.kwai.middleware.resourcemanager.cache.type

enum class CachePolicy {
    NETWORK_ELSE_CACHE
}
