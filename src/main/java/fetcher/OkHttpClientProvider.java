package fetcher;

import com.velbeno.image.network.OkHttpImageFetcher;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Builds the fetcher's OkHttpClient once, from its client builder and timeouts. */
public class OkHttpClientProvider {
  private final OkHttpImageFetcher fetcher;
  private volatile OkHttpClient client;

  public OkHttpClientProvider(OkHttpImageFetcher fetcher) {
    this.fetcher = fetcher;
  }

  public OkHttpClient get() {
    if (client == null) {
      synchronized (this) {
        if (client == null) {
          client = fetcher.getClientBuilder()
              .connectTimeout(fetcher.getConnectTimeout(), TimeUnit.MILLISECONDS)
              .readTimeout(fetcher.getReadTimeout(), TimeUnit.MILLISECONDS)
              .writeTimeout(fetcher.getWriteTimeout(), TimeUnit.MILLISECONDS)
              .build();
        }
      }
    }
    return client;
  }
}
