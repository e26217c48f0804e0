package fetcher;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.NetworkFetcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the image network fetchers over Fresco's NetworkFetcher: the pipeline's fetch goes to
 * fetchImage, its completion to releaseResult; the times a fetch records go into the extra map.
 */
public abstract class AbstractImageFetcher extends BaseNetworkFetcher<OkHttpFetchState> {
  public static final String QUEUE_TIME = "queue_time";
  public static final String FETCH_TIME = "fetch_time";
  public static final String TOTAL_TIME = "total_time";
  public static final String IMAGE_SIZE = "image_size";

  public abstract void fetchImage(OkHttpFetchState fetchState, NetworkFetcher.Callback callback);

  @Override
  public void fetch(OkHttpFetchState fetchState, NetworkFetcher.Callback callback) {
    fetchImage(fetchState, callback);
  }

  /** Called when a successful response arrives, before its body is handed on. */
  public void onResponseReceived(OkHttpFetchState fetchState) {
    fetchState.mStatistics.mHodorTimeStampInfo.mResponseTime = System.currentTimeMillis();
  }

  /** Called when the fetch is done; status is the byte size Fresco reports. */
  public void releaseResult(OkHttpFetchState fetchState, int status) {
    fetchState.mStatistics.mHodorTimeStampInfo.mFetchCompleteTime = System.currentTimeMillis();
  }

  @Override
  public void onFetchCompletion(OkHttpFetchState fetchState, int byteSize) {
    releaseResult(fetchState, byteSize);
  }

  @Override
  public Map<String, String> getExtraMap(OkHttpFetchState fetchState, int byteSize) {
    com.velbeno.image.network.ImageHttpStatistics.HodorTimeStampInfo info =
        fetchState.mStatistics.mHodorTimeStampInfo;
    Map<String, String> extraMap = new HashMap<>(4);
    extraMap.put(QUEUE_TIME, Long.toString(info.mResponseTime - info.mEnqueueTime));
    extraMap.put(FETCH_TIME, Long.toString(info.mFetchCompleteTime - info.mResponseTime));
    extraMap.put(TOTAL_TIME, Long.toString(info.mFetchCompleteTime - info.mFetchStartTime));
    extraMap.put(IMAGE_SIZE, Integer.toString(byteSize));
    return extraMap;
  }
}
