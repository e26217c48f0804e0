package status;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.velbeno.image.ImageConfig;

/** Told when ImageManager has built the pipeline's configuration from the image config. */
public interface StatusListener {
  void onInitialize(Context context, ImageConfig config, ImagePipelineConfig.Builder pipelineBuilder);
}
