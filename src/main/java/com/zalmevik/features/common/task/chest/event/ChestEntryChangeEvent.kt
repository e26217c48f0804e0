/*
 * Immutable event value that wraps a single ChestEntryResponse.
 */
package com.zalmevik.features.common.task.chest.event

import com.zalmevik.features.common.task.chest.model.ChestEntryResponse

data class ChestEntryChangeEvent(
    val chest: ChestEntryResponse
)
