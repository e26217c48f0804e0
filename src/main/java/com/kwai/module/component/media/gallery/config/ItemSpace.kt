package com.kwai.module.component.media.gallery.config

/**
 * Item gap plus horizontal and vertical border spacing, returned by getItemSpace.
 */
data class ItemSpace(val space: Int, val horizontalBorderSpace: Int, val verticalBorderSpace: Int)
