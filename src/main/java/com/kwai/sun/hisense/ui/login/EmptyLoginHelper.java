/*
 * A package-private class that declares no fields or methods.
 */
package com.kwai.sun.hisense.ui.login;

class EmptyLoginHelper {

}
