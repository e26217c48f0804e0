/*
 * Serializable width and height pair, where either may be null.
 */
package com.kwai.kmp.framework.common.tool.viewmodel.data

import kotlinx.serialization.Serializable

@Serializable
data class LayoutData(
        val width: Int?,
        val height: Int?,
)
