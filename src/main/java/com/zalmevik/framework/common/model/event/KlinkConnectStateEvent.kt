/*
 * Carries one integer state; being a data class, it compares by value.
 */
package com.zalmevik.framework.common.model.event

data class KlinkConnectStateEvent(val state: Int)
