// Stand-in for the component service loader's marker (com.kwai.serviceloader), which no registry serves. Its
// annotation processor listed each marked class as its interface's provider; here the class's interface file in
// src/main/resources/META-INF/services lists it, and ServiceLocator loads it from there.
package com.kwai.serviceloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ComponentService {
}
