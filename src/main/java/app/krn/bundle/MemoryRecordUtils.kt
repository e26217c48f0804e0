/*
 * Adds a completeness check and a bundle-id setter to MemoryRecord.
 */
package app.krn.bundle

/**
 * Entry, init, start-run and end-run snapshots must exist with RSS and VSS; the content-appeared
 * and pause snapshots pass when absent.
 */
fun MemoryRecord.isValid():Boolean {
  return entryMemory?.hasRSSAndVSS == true
          && (initMemory?.hasRSSAndVSS ?: false)
          && (startRunMemory?.hasRSSAndVSS ?: false)
          && (endRunMemory?.hasRSSAndVSS ?: false)
          && (contentAppearedMemory?.hasRSSAndVSS ?: true)
          && (onPauseMemory?.hasRSSAndVSS ?: true)
}
/**
 * Copies the id into each snapshot that is present.
 */
fun MemoryRecord.setBundleId(bundleId: String):Unit {
  this.bundleId = bundleId
  entryMemory?.bundleId = (bundleId)
  initMemory?.bundleId=(bundleId)
  startRunMemory?.bundleId=(bundleId)
  endRunMemory?.bundleId=(bundleId)
  contentAppearedMemory?.bundleId=(bundleId)
  onPauseMemory?.bundleId=(bundleId)
}
