package com.kwai.kop.model

import kop.bundle.BundleRecord

/**
 * Told of events of the Kop bundles that a business loads; every event does nothing unless a
 * subclass overrides it.
 */
open class KopBundleEventListener {
    /**
     * The bundles were rolled back to older versions.
     */
    open fun onBundleRollback(bundleInfos: List<BundleRecord>) {
    }
}
