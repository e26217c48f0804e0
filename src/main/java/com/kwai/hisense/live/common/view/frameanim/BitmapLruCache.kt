/*
 * Subclasses d with String keys and Bitmap values; h weighs each entry by its bitmap's byte count.
 */
package com.kwai.hisense.live.common.view.frameanim

import android.graphics.Bitmap
import s.d

class BitmapLruCache(maxSize : Int)
  : d<String, Bitmap>(maxSize) {

  // 按位图占用的字节数计算缓存大小
  @Override
  override fun h(key : String, value : Bitmap) : Int {
    return value.getByteCount()
  }

}
