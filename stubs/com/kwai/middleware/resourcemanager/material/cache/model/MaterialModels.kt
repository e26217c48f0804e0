// Stand-in for the resource-manager SDK's material models (outside code, not served): a group of
// materials as the material service lists it (its id, its materials and the lowest app version
// that may use it), the service's two answers typed for materials, and the short form of a
// material that the repository's type names (no member is read).
package com.kwai.middleware.resourcemanager.material.cache.model

import com.kwai.middleware.resourcemanager.cache.adt.DetailResponse
import com.kwai.middleware.resourcemanager.cache.adt.UnionResponse

class MaterialGroupInfo {
    var groupId: String? = null
    var detailInfoList: List<MaterialDetailInfo>? = null
    var version: Int = 0
}

class MaterialSimpleInfo

class MaterialUnionResponse : UnionResponse<MaterialGroupInfo>()

class MaterialDetailResponse : DetailResponse<MaterialDetailInfo>()
