package com.zalmevik.framework.kcmp_export.bean

/** The size a page asks its host for in adjustLayout, in dp; a missing side stays as it is. */
data class LayoutData(
    val width: Double? = null,
    val height: Double? = null
)
