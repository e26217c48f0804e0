/*
 * Source-retained annotation grouping the string names for font, image and lottie warmup
 * resources.
 */
package com.kuaishou.tk.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TKWarmupResourceType {
    String FONT = "font";
    String IMAGE = "image";
    String LOTTIE = "lottie";
}
