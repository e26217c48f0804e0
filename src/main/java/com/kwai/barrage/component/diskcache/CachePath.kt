/*
 * Defines a source-only annotation whose companion holds two cache path string constants.
 */
package com.kwai.barrage.component.diskcache

@Retention(AnnotationRetention.SOURCE)
annotation class CachePath {
    companion object {
        const val Default = "default"
        const val PickedProductId = "product/pick"
    }
}
