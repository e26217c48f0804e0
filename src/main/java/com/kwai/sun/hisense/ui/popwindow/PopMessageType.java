/*
 * Integer codes for pop message types, kept at source level only for annotation checks.
 */
package com.kwai.sun.hisense.ui.popwindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PopMessageType {
    int TYPE_NOTHING = -1;
    int TYPE_HS_LIKED = 12;
}
