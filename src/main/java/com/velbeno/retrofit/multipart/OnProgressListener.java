package com.velbeno.retrofit.multipart;

/**
 * Byte counts are int, so they cannot represent transfers above 2,147,483,647 bytes.
 */
public interface OnProgressListener {

  /**
   * Listener to notify the number of bytes transferred.
   *
   * @param bytesTransferred The total bytes that have been transferred.
   * @param totalBytes       The total bytes to transfer. For chunked-encoding, this is
   *                         equal to bytesTransferred.
   * @param client           tag
   * @return false when you want stop uploading, or else will return true
   */
  boolean onProgress(int bytesTransferred, int totalBytes, Object client);
}
