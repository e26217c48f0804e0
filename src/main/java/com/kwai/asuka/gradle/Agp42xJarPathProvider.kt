/*
 * Chosen for AGP 4.2; returns the SDK android.jar path and ignores the variant.
 */
package com.kwai.asuka.gradle

import com.android.build.gradle.api.BaseVariant

class Agp42xJarPathProvider : AGP42xImpl() {
    override fun getAndroidJarPath(variant: BaseVariant): String {
        return AndroidSdk.getAndroidJar().absolutePath
    }
}
