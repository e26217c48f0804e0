package com.kwai.imsdk.internal.util;

import java.lang.annotation.Documented;

/**
 * Stand-in for the IM SDK's marker on methods that work the same for every sub-business (part of
 * the in-process IM SDK stand-in); it carries nothing.
 */
@Documented
public @interface BizUnrelated {
}
