/*
 * Member-less marker for fields and parameters. Both its Java and its Kotlin retention are SOURCE,
 * so the compiler drops it and nothing reads it at run time.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(value = RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(value = {ElementType.FIELD, ElementType.PARAMETER})
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER})
public @interface SoundAdjustType {
}
