/*
 * Exposes a lazily built VariantCompat from AgpCompatFactory and the project's intermediates build
 * directory.
 */
package com.kwai.asuka.gradle

import app.build.compat.VariantCompat
import java.io.File
import org.gradle.api.Project

/**
 * 返回AGP兼容类
 */
@JvmField
val agpCompat: Lazy<VariantCompat> = lazy(AgpCompatFactory)

val Project.buildIntermediatesDir: File
    get() = File(buildDir, "intermediates")
