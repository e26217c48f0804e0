package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.config3.ImageCompressor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通用位图解码器，抽象掉 {@link BitmapFactory} 的 inJustDecodeBounds 两次解码流程。
 * 子类只需实现 {@link #decodeBitmap(Object, BitmapFactory.Options)}。
 *
 * @param <T> 输入源类型。
 */
public abstract class BitmapDecoder<T> {

  /**
   * 执行带采样的解码流程。
   *
   * @param src      输入源。
   * @param reqWidth 目标宽度。
   * @param reqHeight 目标高度。
   * @return 解码成功返回位图，否则 null。
   */
  @Nullable
  public final Bitmap decodeSampled(T src, int reqWidth, int reqHeight) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // The bounds-only first pass runs only when both targets are positive; otherwise a single
    // full-size decode is done.
    options.inJustDecodeBounds = reqWidth > 0 && reqHeight > 0;
    // RGB_565 drops alpha and uses half the memory of ARGB_8888.
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    Bitmap bitmap = decodeBitmap(src, options);
    if (!options.inJustDecodeBounds) {
      return bitmap;
    }
    options.inSampleSize =
        ImageCompressor.INSTANCE.calculateInSampleSize(options, reqWidth, reqHeight);
    // Must be cleared before the second call, or it would again return bounds only.
    options.inJustDecodeBounds = false;
    // decodeBitmap runs twice here, so src must stay readable for a second decode.
    return decodeBitmap(src, options);
  }

  /**
   * 由子类实现具体的 {@link BitmapFactory} 调用。
   *
   * @param src 输入源。
   * @param opts 已配置好的 {@link BitmapFactory.Options}。
   * @return 解码结果，允许返回 null。
   */
  @Nullable
  public abstract Bitmap decodeBitmap(T src, @NotNull BitmapFactory.Options opts);
}
