/*
 * Marks a field or method with a string action ID, empty by default, kept at runtime so reflection
 * can read it.
 */
package com.kwai.modules.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ReportActionID {
  String value() default "";
}
