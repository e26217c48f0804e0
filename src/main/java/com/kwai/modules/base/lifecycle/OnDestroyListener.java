/*
 * Single-method callback that tells a listener something is being destroyed.
 */
package com.kwai.modules.base.lifecycle;

public interface OnDestroyListener {

    void onDestroy();

}
