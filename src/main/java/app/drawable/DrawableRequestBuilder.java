/*
 * Fluent builder whose setters return the builder so calls chain, with build() yielding a
 * PkFragmentBuilder; tag and listener accept null.
 */
package app.drawable;

import android.net.Uri;

import javax.annotation.Nullable;

public interface DrawableRequestBuilder {

  public DrawableRequestBuilder setUri(Uri uri);

  public DrawableRequestBuilder setTag(@Nullable String tag);

  public DrawableRequestBuilder setControllerListener(@Nullable PkFragmentBuilder controllerListener);

  public DrawableRequestBuilder setCallerContext(Object callerContext);

  public PkFragmentBuilder build();
}
