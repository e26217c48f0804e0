// Stand-in for DRouter's @Service annotation (com.didi.drouter, not served by a registry here).
// It marks a class as the implementation of the interfaces in `function`; `cache = 2` keeps one
// instance for the process. Lookup is service.ServiceLocator's, which reads the classes listed in
// META-INF/services (src/main/resources), not this annotation.
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Service {
    Class<?>[] function();

    int cache() default 0;
}
