/*
 * Reports progress per path with a first-update flag, plus cancellation and errors.
 */
package sdk.callback

// 进度检测
interface ProgressCallback {
    fun onProgress(isFirst: Boolean, path: String?, progress: Double)
    fun onCancel(msg: String)
    fun onError(msg: String)
}
