package com.kwai.ksvideorendersdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation to mark a field as not exposed (do not show in the serialization result)
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DoNotExpose {
}
