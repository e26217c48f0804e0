package com.kwai.camerasdk.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated method or all methods in the annotated class must be called from camera thread.
 * If any of the annotated methods, fields are accessed by multiple threads, typically, camera
 * preview thread and camera encoding thread, you should be careful to keep the thread-safety.
 */
@Documented
@Retention(RetentionPolicy.CLASS) // Note that this annotation serves only as documentation and
// it's not used by the application at runtime.
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public@interface CameraThread {
}
