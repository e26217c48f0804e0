/*
 * Stand-in for the maker's common library annotation com.kwai.common.annotation.ApiMethod, which no
 * registry serves: a marker on a public utility method; it carries nothing and nothing reads it.
 */
package com.kwai.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ApiMethod {
}
