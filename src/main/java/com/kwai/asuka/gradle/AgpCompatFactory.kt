/*
 * Picks the VariantCompat used by agpCompat by testing AGP version checks in order. The first true
 * check wins, and if none matches, error throws IllegalStateException.
 */
package com.kwai.asuka.gradle

import app.build.compat.VariantCompat

object AgpCompatFactory : () -> VariantCompat {
    override fun invoke(): VariantCompat {
        return when {
            AgpVersion.isAtLeastAgp3_4() -> {
                AndroidVariantApiImpl()
            }
            AgpVersion.isAgp4_2() -> {
                Agp42xJarPathProvider()
            }
            AgpVersion.isAtLeastAgp7() -> {
                Agp7JarPathProvider()
            }
            else -> error("not support agp version")
        }
    }
}
