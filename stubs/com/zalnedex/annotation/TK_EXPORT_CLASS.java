// Stand-in for the Tachikoma (TK) engine's export annotations (outside code, not served): names a
// class to the script side. No annotation processor reads it here.
package com.zalnedex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TK_EXPORT_CLASS {
    String value();
}
