/*
 * Data class carrying a Long hashCode; equality compares that value.
 */
package com.zalmevik.feature.apis.common.model

data class CloseWebViewEvent(val hashCode: Long)
