// Stand-in for DRouter's @Router annotation (com.didi.drouter, not served by a registry here).
// It marks an activity as the target of the uri scheme://host/path; the project's route table
// (com.didi.drouter.loader.host.RouterLoader) lists those routes, so nothing reads this mark at
// run time.
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Router {
    String scheme() default "";

    String host() default "";

    String path() default "";

    Class<?>[] interceptor() default {};
}
