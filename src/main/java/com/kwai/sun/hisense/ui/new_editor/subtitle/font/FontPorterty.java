/*
 * Source-only marker annotation for fields and parameters, declared for both Java and Kotlin
 * targets; it has no members and is dropped at compile time.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.font;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FIELD,AnnotationTarget.VALUE_PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface FontPorterty {
}
