package com.kwai.tdf.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the TDF render SDK's module annotation: the name (and other names) under which a
 * render module class is registered. Read at run time by render.module.ModuleHolder.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TDFModule {
    String name() default "";

    String[] names() default {};
}
