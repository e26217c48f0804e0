package com.kwai.camerasdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated field or all fields in the annotated class are read from JNI.
 * These fields should be carefully modified together with their native counterpart.
 */
@Target({java.lang.annotation.ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.CLASS) // Note that this annotation serves only as documentation and
// it's not used by the application at runtime.
public @interface ReadFromNative {
}
