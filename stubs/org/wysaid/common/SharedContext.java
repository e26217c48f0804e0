/*
 * Stand-in for the wysaid GPU image library's shared EGL context (org.wysaid.common.SharedContext; not served): FaceMagic's
 * GL image processor only holds the one it is given. The library's native code is not part of this build.
 */
package org.wysaid.common;

public class SharedContext {
}
