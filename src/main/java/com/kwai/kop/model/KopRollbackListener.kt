/*
 * Open base listener whose onRollback does nothing unless a subclass overrides it.
 */
package com.kwai.kop.model

import krn.component.BundleInfo

public open class KopRollbackListener {
  public open fun onRollback(bundleInfos: List<BundleInfo>) {
  }
}
