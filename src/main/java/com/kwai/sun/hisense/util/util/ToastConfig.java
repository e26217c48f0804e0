/*
 * Holds the text registered for an activity class by ToastUtils.registerActivityText.
 */
package com.kwai.sun.hisense.util.util;

class ToastConfig {
    String message;
}
