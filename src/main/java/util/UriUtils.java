package util;

import android.net.Uri;

import com.facebook.common.util.UriUtil;

/** Uri checks of the image code. */
public final class UriUtils {
  private UriUtils() {}

  /** http or https. */
  public static boolean isNetworkUri(Uri uri) {
    return UriUtil.isNetworkUri(uri);
  }

  /** A network uri served by the kimg image service: its path has a /kimg segment. */
  public static boolean isKimgUri(Uri uri) {
    if (uri == null || !isNetworkUri(uri)) {
      return false;
    }
    String path = uri.getPath();
    return path != null && path.contains("/kimg");
  }
}
