/*
 * Stand-in for the maker's common library annotation com.kwai.common.annotation.Force, which no registry serves:
 * it marks a method whose thread annotation (annotation) a checker enforces when enable is set; nothing reads it here.
 */
package com.kwai.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Force {
    Class<?> annotation();

    boolean enable() default true;
}
