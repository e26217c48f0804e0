// Stand-in for the maker's API-marking annotation (outside code, not served): records how widely
// a type or member is meant to be used; nothing reads it at run time.
package com.smile.gifshow.annotation.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface API {
    APIAccessLevel level();
}
