/*
 * Adds transfer helpers to FileUploadManager.UploadCallback; startTransfer passes the path, size
 * and file URL on to checkTransfer.
 */
package app.transfer

/**
 * 文件上传回调方法扩展
 */
fun FileUploadManager.UploadCallback.startTransfer(
    path: String,
    size: Long,
    fileUrl: String,
    token: String
) {
    this.checkTransfer(path, size, fileUrl)
}

fun FileUploadManager.UploadCallback.checkTransfer(
    path: String,
    size: Long,
    fileUrl: String
) {

}

fun FileUploadManager.UploadCallback.checkToken(
    token: String
) {

}
