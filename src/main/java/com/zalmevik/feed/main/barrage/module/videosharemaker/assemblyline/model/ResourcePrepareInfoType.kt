/*
 * Declares a string-typed annotation that limits annotated values to the four constants below, and
 * keeps it at run time through RUNTIME retention.
 */
package com.zalmevik.feed.main.barrage.module.videosharemaker.assemblyline.model

import androidx.annotation.StringDef

@StringDef(
    ResourcePrepareInfoType.TYPE_LOCAL_RESOURCE,
    ResourcePrepareInfoType.TYPE_LOCAL_RESOURCE_ZIP,
    ResourcePrepareInfoType.TYPE_PENDANT_URL,
    ResourcePrepareInfoType.TYPE_HEAD_URL
)
@Retention(AnnotationRetention.RUNTIME)
annotation class ResourcePrepareInfoType {
    companion object {
        const val TYPE_LOCAL_RESOURCE = "TYPE_LOCAL_RESOURCE"
        const val TYPE_LOCAL_RESOURCE_ZIP = "TYPE_LOCAL_RESOURCE_ZIP"
        /**
         * These two values differ from their constant names, so always compare against the
         * constants rather than the names.
         */
        const val TYPE_PENDANT_URL = "PENDANT_URL"
        const val TYPE_HEAD_URL = "HEAD_URL"
    }
}
