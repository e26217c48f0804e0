/*
 * Data class bundling a key code, an action, and an optional button name and function.
 */
package com.zalmevik.feature.apis.common.model

data class WebViewKeycodeEvent(
    val keyCode: Int,
    val action: Int,
    val buttonName: String?,
    val buttonFunction: String?
)
