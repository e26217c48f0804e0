// Stand-in for the resource-manager SDK's load result (outside code, not served): the groups a
// load found (a()) and whether they came from the file cache rather than the service.
package com.kwai.middleware.resourcemanager.cache.type

class Result<G>(private val groups: List<G>, val fromCache: Boolean) {
    fun a(): List<G> = groups
}
