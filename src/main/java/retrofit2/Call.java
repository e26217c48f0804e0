/*
 * Declares one request call that yields a Response<T>, run synchronously by execute or
 * asynchronously by enqueue, and can be cancelled or cloned.
 */
package retrofit2;

import java.io.IOException;

import okhttp3.Request;

public interface Call<T> extends Cloneable {
  Response<T> execute() throws IOException;

  void enqueue(Callback<T> callback);

  boolean isExecuted();

  void cancel();

  boolean isCanceled();

  Call<T> clone();

  Request request();
}
