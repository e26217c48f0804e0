/*
 * Carries a musicId string that defaults to empty when omitted.
 */
package com.zalmevik.feature.apis.common.model

class RecordCancelEvent(val musicId: String = "")
