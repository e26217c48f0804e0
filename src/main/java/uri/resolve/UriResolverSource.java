/*
 * Functional interface mapping a context and URI to a UriLoader.
 */
package uri.resolve;

import android.content.Context;
import android.net.Uri;

import loader.UriLoader;

public interface UriResolverSource {

  /**
   * Delegates to UriResolver.resolve.
   */
  UriResolverSource DEFAULT = UriResolver::resolve;

  UriLoader resolve(final Context context, final Uri uri);

}
