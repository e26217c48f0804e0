/*
 * The default cap on selected items, returned by PhotoPickConfig.getMaxSelectCount.
 */
package com.kwai.module.component.media.gallery.config

const val MAX_SELECT_COUNT = 10
