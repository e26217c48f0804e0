/*
 * Pairs a bundle record with the mock that produced it and its failure. A null error means
 * success.
 */
package kop.debug.mock

import kop.bundle.BundleRecord

class UpdateResult(
    val kopBundle: BundleRecord,
    val error: Throwable?,
    val bundleUpdateMock: BundleUpdateMock
)
