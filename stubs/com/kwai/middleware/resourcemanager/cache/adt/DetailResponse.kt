// Stand-in for the resource-manager SDK's material-detail answer (outside code, not served): the
// details the material service returns for the ids asked for.
package com.kwai.middleware.resourcemanager.cache.adt

open class DetailResponse<D> {
    var detailList: List<D?>? = null
}
