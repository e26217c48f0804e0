package com.kwai.tdf.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the TDF render SDK's method annotation: marks a render module method that scripts
 * may call, under its name (empty: the Java name), and whether it runs synchronously. Read at run
 * time by render.module.ModuleInvoker.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TDFMethod {
    String name() default "";

    boolean isSync() default false;
}
