/*
 * Declares a package-private class with no members.
 */
package com.kuaishou.athena.share;

class ShareUtils {
}
