package com.kwai.kmp.napi.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the KMP native-binding generator's marker annotation (outside SDK, no registry
 * serves it). The generator is not rebuilt: the marker only tags the class for it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface KNapiBindTsInterface {
}
