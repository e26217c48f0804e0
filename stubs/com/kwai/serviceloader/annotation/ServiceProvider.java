// Stand-in for the component service loader's factory marker (com.kwai.serviceloader), which no registry serves:
// it names the method that makes a service's instance (ServiceLoader here uses the public constructor).
package com.kwai.serviceloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ServiceProvider {
}
