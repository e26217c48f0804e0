/*
 * Marks int values as barrage action codes from 0 to 3 (none, seek, solo and pick). Constants
 * repeats the same numbers and can be reached through Companion.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * SOURCE retention drops the annotation at compile time, so nothing checks at run time that a
 * value is one of these four codes.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
@kotlin.annotation.Target(allowedTargets={AnnotationTarget.TYPE, AnnotationTarget.CLASS})
public @interface BarrageAction {
    @NotNull
    public static final Constants Companion = Constants.$$INSTANCE;
    public static final int NO_ACTION = 0;
    public static final int PICK = 3;
    public static final int SEEK = 1;
    public static final int SOLO = 2;

    final class Constants {
        public static final int NO_ACTION = 0;
        public static final int SEEK = 1;
        public static final int SOLO = 2;
        public static final int PICK = 3;
        public static final Constants $$INSTANCE = new Constants();
    }
}
