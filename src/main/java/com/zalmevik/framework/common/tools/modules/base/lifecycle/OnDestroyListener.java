/*
 * Callback interface with one no-argument, no-result onDestroy method.
 */
package com.zalmevik.framework.common.tools.modules.base.lifecycle;

public interface OnDestroyListener {

  void onDestroy();
}
