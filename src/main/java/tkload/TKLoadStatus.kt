package tkload

/**
 * TKLoader's load state, guarded by locking on the instance: the listeners waiting for the result,
 * the stage reached, the loaded type (0 none, 1 lite, 2 full), the last error and its code, and
 * whether the library download and the attempt with the files already there have finished.
 */
class TKLoadStatus {
    val listeners: MutableList<TKLoadListener> = ArrayList()
    var stage: Int = 0
    var loadedType: Int = 0
    var error: Throwable? = null
    var errorCode: Int = 0
    var isDownloadComplete: Boolean = false
    var loadExistComplete: Boolean = false
}
