package com.kwai.ksvideorendersdk;

/**
 * Annotation to mark a field as not exposed (do not show in the serialization result)
 */
public @interface DoNotExpose {
}
