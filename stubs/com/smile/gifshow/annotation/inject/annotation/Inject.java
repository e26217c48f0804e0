package com.smile.gifshow.annotation.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the MVP injection library's field annotation (outside code that no registry serves):
 * a presenter field filled, when the presenter is bound, with the value handed to PresenterV2.bind
 * under this key (an InjectParam with the same key).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {
    String value() default "";
}
