/*
 * Supplies an OkHttpClient chosen by the image request Priority.
 */
package app.image3;

import com.facebook.imagepipeline.common.Priority;

import okhttp3.OkHttpClient;

public interface ClientProvider {
    OkHttpClient clientFor(Priority priority);
}
