/*
 * Callback with a single method that receives completed text as a CharSequence.
 */
package com.kwai.sun.hisense.ui.login.view;

public interface OnCompleteListener {
    void onComplete(CharSequence text);
}
