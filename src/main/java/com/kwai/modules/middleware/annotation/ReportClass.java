/*
 * Class annotation holding one boolean flag, false by default, kept at runtime; @Inherited lets
 * subclasses report it too.
 */
package com.kwai.modules.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ReportClass {
    boolean value() default false;
}
