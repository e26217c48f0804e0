/*
 * Callback for reporting build progress as a value out of a maximum.
 */
package com.velbeno.drabelia.media.builder;

public interface OnBuildListener {

    boolean onProgressChanged(int progress, int max);
}
