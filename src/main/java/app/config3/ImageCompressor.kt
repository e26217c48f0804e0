/*
 * Compresses images and builds thumbnails. compressImage and generateThumbnail wrap the worker
 * methods in Observables that run on the IO scheduler and deliver on the main thread. Output files
 * go in the cache directory under names built from an MD5 of the source path. The thumbnail flow
 * decodes the full image, writes it to the thumbnail path, then decodes a downsampled copy to
 * report its size and base64.
 */
package app.config3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.kwai.hisense.features.social.im.bridge.model.JsSelectMixMediasStartResult
import app.digest.HashUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.task3.CacheDirs
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ImageCompressor {

  /**
   * Because the file name depends only on the path, a changed image at the same path still gets
   * the earlier compressed file.
   */
  fun compressFile(sourcePath: String, emitter: ObservableEmitter<String>) {
    // 生成新的文件路径
    val newPath = getCompressedPath(sourcePath)

    // 文件不存在时才进行压缩
    if (!File(newPath).exists()) {
      // 调用ImageCompressor进行图片压缩
      image.ImageCompressor.compress(sourcePath, newPath, 1512)
    }

    // 返回新的文件
    emitter.onNext(newPath)
    emitter.onComplete()
  }

  fun generateThumbnail(
    originalImagePath: String,   // 原图文件路径
    width: Int = 200,            // 生成缩略图的宽度
    height: Int = 200,           // 生成缩略图的高度
    quality: Int = 80            // 压缩质量
  ): Observable<JsSelectMixMediasStartResult.Data> {
    return Observable.create<JsSelectMixMediasStartResult.Data> { emitter ->
      emitThumbnail(originalImagePath, quality,width,height,emitter)
      }
      .subscribeOn(Schedulers.io()) // 指定在IO线程中执行
      .observeOn(AndroidSchedulers.mainThread()) // 指定在主线程中执行
  }

  fun emitThumbnail(
    filePath: String,
    quality: Int,
    width: Int,
    height: Int,
    emitter: ObservableEmitter<JsSelectMixMediasStartResult.Data>
  ) {
    // A disposed subscriber gets nothing, not even onComplete.
    if (emitter.isDisposed) return
    val originBitmap = BitmapFactory.decodeFile(filePath)

    saveBitmap(originBitmap, getThumbnailPath(filePath),quality)

    // 生成的缩略图
    val thumbnailBitmap = decodeSampledBitmap(filePath,width,height)
    // A failed sampled decode ends the stream with an error instead of emitting partial data.
    if(thumbnailBitmap == null){
      emitter.onError(Throwable("Failed to create thumbnail"))
      return
    }

    val data = JsSelectMixMediasStartResult.Data().apply {
      // The reported width and height come from the full-size decode; the thumb fields come from
      // the sampled one.
      this.mWidth = originBitmap.width
      this.mHeight = originBitmap.height
      this.mFilePath = filePath
      this.mThumbWidth = thumbnailBitmap.width
      this.mThumbHeight = thumbnailBitmap.height
      this.mFileType = "0"
      // The base64 thumbnail is re-encoded as JPEG at the same quality used for the saved file.
      this.mThumbnailBase64 = encodeBase64(thumbnailBitmap,quality)
    }

    emitter.onNext(data)
    emitter.onComplete()
  }

  fun compressImage(sourcePath: String): Observable<String> {
    return Observable.create<String> { emitter ->
      compressFile(sourcePath,emitter)
    }
    .subscribeOn(Schedulers.io()) // 在IO线程中执行
    .observeOn(AndroidSchedulers.mainThread()) // 在主线程中执行
  }

  /**
   * 获取图片缩放比例
   */
  fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
  ): Int {
    // 原始图片的宽高
    val orientHeight = options.outHeight
    val orientWidth = options.outWidth
    val (height, width) = Pair(orientHeight, orientWidth)

    var inSampleSize = 1
    // Example: a 4000x3000 image with a 200x200 request halves to 2000x1500. The loop doubles to
    // 2, 4 and 8, and stops once 1500/8 = 187 falls below 200. The result is 8, which decodes to
    // about 500x375.
    if (height > reqHeight || width > reqWidth) {
      val halfHeight: Int = height / 2
      val halfWidth: Int = width / 2

      // 查询最大缩放比例
      while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
        inSampleSize *= 2
      }
    }

    return inSampleSize
  }

  /**
   * 按采样率解码图片
   */
  fun decodeSampledBitmap(
    path: String, reqWidth: Int,
    reqHeight: Int
  ): Bitmap? {
    try {
      val options = BitmapFactory.Options()
      // 先返回图片长宽，不申请内存
      options.inJustDecodeBounds = true
      BitmapFactory.decodeFile(path, options)

      // 计算采样率
      options.inSampleSize = calculateInSampleSize(options,reqWidth,reqHeight)
      // This must be reset before the real decode; otherwise decodeFile returns no bitmap.
      options.inJustDecodeBounds = false

      return BitmapFactory.decodeFile(path, options)
    } catch (e: Exception) {
      // Any decode exception gives null, which emitThumbnail reports as an error.
      e.printStackTrace()
    }
    return null
  }

  /**
   * 返回图片的路径
   */
  fun getCompressedPath(path: String): String {
    val hashCode = HashUtils.safeMd5Hex(path)
    return CacheDirs.getCacheDir().absolutePath + "/image_compressed_$hashCode.jpg"
  }

  fun getThumbnailPath(path: String): String {
    val hashCode = HashUtils.safeMd5Hex(path)
    return CacheDirs.getCacheDir().absolutePath + "/image_thumbnail_$hashCode.jpg"
  }
  /**
   * 保存图片
   */
  fun saveBitmap(bitmap: Bitmap, path: String, quality: Int): String? {
    try {
      val currentTime = System.currentTimeMillis()
      val imgFile = File(path)
      val fos = FileOutputStream(imgFile)
      // The output is always JPEG, whatever the source format.
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
      fos.flush()
      fos.close()

      // Returns the absolute path on success, or null if writing failed.
      return imgFile.absolutePath
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
    return null
  }
  /**
   * 生成base64字符串
   */
  fun encodeBase64(bitmap: Bitmap,quality: Int):String{
    val baos = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
    // Base64.DEFAULT inserts line breaks in the encoded text.
    return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
  }
}
