/*
 * Carries a read-only, string-keyed map of arbitrary values.
 */
package com.zalmevik.feature.apis.common.model

class RenderDataToH5Event(val map: Map<String, Any>)
