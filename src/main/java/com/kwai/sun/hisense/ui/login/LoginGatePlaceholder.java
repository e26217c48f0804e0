/*
 * Empty package-private class with no members or behavior.
 */
package com.kwai.sun.hisense.ui.login;

class LoginGatePlaceholder {
}
