package tkload

/**
 * Told once how a TKLoader run of the TK runtime library ended: the loaded type (2 full, 1 lite)
 * on success, or the stage, error code and cause on failure.
 */
interface TKLoadListener {
    fun onLoadSuccess(status: Int)

    fun onLoadFailure(stage: Int, errorCode: Int, error: Throwable)
}
