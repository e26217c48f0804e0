// Stand-in for DRouter's @Service annotation (outside library, not served by the registry here).
// It marks a class as the implementation of the interfaces in `function`; app.service.ServiceLocator
// reads it at run time. cache 2 means one shared instance.
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    Class<?>[] function();

    int cache() default 0;
}
