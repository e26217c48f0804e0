/*
 * Internal callback that is given the list of bundle infos involved in a rollback.
 */
package com.kwai.kxb.platform

import krn.component.BundleInfo

internal interface RollbackListener {
  fun onRollback(bundleInfos: List<BundleInfo>)
}
