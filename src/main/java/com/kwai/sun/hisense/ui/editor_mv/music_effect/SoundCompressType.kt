/*
 * Source-only marker for parameters and fields that hold a sound compress type value.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class SoundCompressType
