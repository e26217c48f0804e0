/*
 * Runtime-retained class annotation carrying an integer priority, default 0, that subclasses
 * inherit and reflection can read.
 */
package com.kwai.modules.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Priority2 {
    int priority() default 0;
}
