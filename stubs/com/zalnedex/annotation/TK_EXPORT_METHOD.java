// Stand-in for the Tachikoma (TK) engine's export annotations (outside code, not served): names a
// method to the script side. No annotation processor reads it here.
package com.zalnedex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TK_EXPORT_METHOD {
    String value();
}
