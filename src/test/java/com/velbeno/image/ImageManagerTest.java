package com.velbeno.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.velbeno.image.network.OkHttpImageFetcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {
  @After
  public void tearDown() {
    Fresco.shutDown();
    ImageManager.config = null;
  }

  @Test
  public void initializeStartsFrescoWithTheOkHttpFetcher() {
    Context context = RuntimeEnvironment.getApplication();
    ImageConfig config = new ImageConfig("{}");
    config.connectTimeout = 1234;

    ImageManager.initialize(context, config);

    assertTrue(Fresco.hasBeenInitialized());
    assertNotNull(Fresco.getImagePipeline());
    ImagePipelineConfig pipelineConfig = ImageManager.createPipeline(context, config).build();
    OkHttpImageFetcher fetcher = (OkHttpImageFetcher) pipelineConfig.getNetworkFetcher();
    assertEquals(1234, fetcher.getConnectTimeout());
  }
}
