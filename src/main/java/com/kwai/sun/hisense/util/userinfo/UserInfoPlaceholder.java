/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.kwai.sun.hisense.util.userinfo;

class UserInfoPlaceholder {
}
