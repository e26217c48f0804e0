package com.kwai.camerasdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated method is called from JNI.
 */
@Target({java.lang.annotation.ElementType.METHOD})
@Retention(RetentionPolicy.CLASS) // Note that this annotation serves only as documentation and
// it's not used by the application at runtime.
public @interface CalledFromNative {
}
