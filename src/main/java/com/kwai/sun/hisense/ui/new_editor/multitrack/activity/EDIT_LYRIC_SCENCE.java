/*
 * Marker annotation with no members, for Java parameters and type uses or for Kotlin properties,
 * value parameters and types. SOURCE retention in both its Java and Kotlin meta-annotations means
 * compiled classes carry no trace of it.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE})
@Retention(value = RetentionPolicy.SOURCE)
@Target(value = {ElementType.PARAMETER, ElementType.TYPE_USE})
public @interface EDIT_LYRIC_SCENCE {
}
