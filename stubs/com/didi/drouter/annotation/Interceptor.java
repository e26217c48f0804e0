// Stand-in for DRouter's @Interceptor annotation (com.didi.drouter, not served by a registry here).
// It marks a route interceptor and the name that routes give for it; the project's interceptor
// table (com.didi.drouter.loader.host.InterceptorLoader) lists those names, so nothing reads this
// mark at run time.
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Interceptor {
    boolean global() default false;

    String name() default "";

    int priority() default 0;
}
