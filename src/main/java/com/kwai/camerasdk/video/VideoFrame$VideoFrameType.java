/*
 * Source-only annotation with no elements, not kept in compiled class files.
 */
package com.kwai.camerasdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoFrame$VideoFrameType {
}
