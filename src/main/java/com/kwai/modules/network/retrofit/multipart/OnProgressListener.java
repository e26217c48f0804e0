/*
 * Callback receiving written and total counts with an accompanying data object.
 */
package com.kwai.modules.network.retrofit.multipart;

public interface OnProgressListener {
  boolean onProgress(int written, int total, Object data);
}
