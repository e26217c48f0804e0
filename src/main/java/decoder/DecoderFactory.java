package decoder;

import android.content.Context;

import com.facebook.imagepipeline.decoder.DefaultImageDecoder;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.platform.PlatformDecoderFactory;
import com.velbeno.image.common.log.Log;

/**
 * Makes the pipeline's image decoder: Fresco's default decoder over the platform decoder that fits
 * the device, drawing bitmaps from the pools of the given factory. Animated images decode as their
 * first frame (no animated decoders are set).
 */
public final class DecoderFactory {

  private static final String TAG = "DecoderFactory";

  private DecoderFactory() {
  }

  public static ImageDecoder create(PoolFactory poolFactory, Context context, Log.Listener logger,
      int decoderFlag, int decoderPoolCount, int decoderPoolSize, int decoderOption) {
    Log.debug(TAG, "decoder flag " + decoderFlag + ", pools " + decoderPoolCount + " x "
        + decoderPoolSize + ", option " + decoderOption);
    return new DefaultImageDecoder(null, null,
        PlatformDecoderFactory.buildPlatformDecoder(poolFactory, false));
  }
}
