// Stand-in for the resource-manager SDK's group-list answer (outside code, not served): the groups
// the material service lists for one business, each with its materials.
package com.kwai.middleware.resourcemanager.cache.adt

open class UnionResponse<G> {
    var groupList: List<G?>? = null
}
