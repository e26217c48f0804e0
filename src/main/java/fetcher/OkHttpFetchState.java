package fetcher;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.velbeno.image.network.ImageHttpStatistics;

import okhttp3.ResponseBody;

/** Fetch state of one OkHttp image fetch: its statistics and the body still to be closed. */
public class OkHttpFetchState extends FetchState {
  public final ImageHttpStatistics mStatistics = new ImageHttpStatistics();
  public ResponseBody mResponseBody;

  public OkHttpFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
    super(consumer, producerContext);
  }
}
