package app.kop.service

/**
 * 下载任务句柄
 */
interface DownloadTask2 {
  /**
   * 取消下载任务
   */
  fun cancel()
}
