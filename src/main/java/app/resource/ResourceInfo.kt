package app.resource

/**
 * Only clearing the path to null or empty sets dirty; a non-empty path leaves the flag unchanged.
 */
class ResourceInfo(resId: String, resType: String) {
    var filePath: String? = ""
        set(value) {
            if (value.isNullOrEmpty()) {
                dirty = true
            }
            isDone = true
            field = value
        }

    /** Where a loader writes the file; filePath takes it once the file is there. */
    var savePath: String? = ""

    /** Set by the first filePath a loader gives, the file or "" when loading failed. */
    var isDone = false
        private set
    var url: String? = ""
        set(value) {
            // Any assignment sets dirty, even one with the same value.
            dirty = true
            field = value
        }
    var md5: String? = ""
    var version: String? = ""
    var size = 0
    var dirty = false
        private set
    var resId = ""
        private set
    var resType = ""
        private set

    init {
        this.resId = resId
        this.resType = resType
    }

    // Compares id and type against those of the other ResourceInfo
    override fun equals(other: Any?): Boolean {
        return other is ResourceInfo && resId == other.resId && resType == other.resType
    }

    /**
     * Hashes id and type together, so equal items hash alike.
     */
    override fun hashCode(): Int {
        return (resId + resType).hashCode()
    }
}
