/*
 * Internal callbacks for a bundle info change, where either the old or the new side may be null,
 * and for sub-bundle installs.
 */
package com.kwai.kxb.platform

import krn.component.BundleInfo
import java.io.File

internal interface BundleInfoUpdateListener {
  fun onBundleInfoUpdate(oldBundleInfo: BundleInfo?, newBundleInfo: BundleInfo?)

  fun onSubBundleInstalled(subBundleFile: File, baseBundleFile: File)
}
