/*
 * resolve forwards to resolveDefault, which returns null for every context and URI.
 */
package uri.resolve;

import android.content.Context;
import android.net.Uri;

import loader.UriLoader;

/**
 * URI resolver.
 *
 */
public final class UriResolver {

  static {
    // Reading DEFAULT initializes UriResolverSource along with this class; the local is discarded.
    UriResolverSource source = UriResolverSource.DEFAULT;
  }

  public static UriLoader resolve(final Context context, final Uri uri) {
    return resolveDefault(context, uri);
  }

  public static UriLoader resolveDefault(Context context, Uri uri) {
    return null;
  }

}
