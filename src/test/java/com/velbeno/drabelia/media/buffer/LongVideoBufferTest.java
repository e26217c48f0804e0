package com.velbeno.drabelia.media.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.velbeno.drabelia.media.VideoProcessorSDK;
import com.velbeno.drabelia.media.model.EncodeConfig;
import com.velbeno.drabelia.media.model.KtvMvEncodeConfig;
import com.velbeno.drabelia.media.model.PhotoMovieTransitionEncodeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A buffer for more than 350 frames keeps every frame in its cache file and can be cut back. */
@RunWith(RobolectricTestRunner.class)
public class LongVideoBufferTest {
    private VideoBuffer buffer;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        VideoProcessorSDK.init(new VideoProcessorSDK.MediaProcessorContext() {
            @Override public Context getAppContext() { return context; }
            @Override public KtvMvEncodeConfig getKtvMvEncodeConfig() { return null; }
            @Override public EncodeConfig getEncodeConfig() { return new EncodeConfig(); }
            @Override public PhotoMovieTransitionEncodeConfig getPhotoMovieTransitionEncodeConfig() { return null; }
            @Override public EncodeConfig getPhotoMovieEncodeConfig() { return new EncodeConfig(); }
            @Override public EncodeConfig getLongEncodeConfig() { return new EncodeConfig(); }
            @Override public boolean logable() { return false; }
            @Override public File getCacheStorageDirectory() { return new File(context.getCacheDir(), "vp"); }
            @Override public boolean isMagicEmojiAvailable() { return false; }
            @Override public void onError(String tag, Throwable e, Object... extra) { }
            @Override public void onError(String tag, String msg, Throwable e, Object... extra) { }
            @Override public void onEvent(String tag, String msg, Object... extra) { }
        });
    }

    @After
    public void tearDown() {
        if (buffer != null) {
            buffer.release();
        }
    }

    private static Bitmap frame(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 62, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void longBufferKeepsEveryFrameAndTrimsBack() throws Exception {
        buffer = VideoBufferUtils.create(0, 101, 63, 400);

        assertEquals(100, buffer.getWidth());
        assertEquals(62, buffer.getHeight());
        assertTrue(buffer.getCacheFile().exists());

        assertTrue(buffer.addBitmap(frame(Color.RED), 40, true));
        assertTrue(buffer.addBitmap(frame(Color.BLUE), 40, true));
        assertTrue(buffer.addBitmap(frame(Color.GREEN), 40, true));
        assertEquals(3, buffer.getCount());

        Bitmap out = Bitmap.createBitmap(100, 62, Bitmap.Config.ARGB_8888);
        assertTrue(buffer.getBitmap(2, out));
        assertFalse(buffer.getBitmap(3, out));

        assertTrue(buffer.trim(1));
        assertEquals(1, buffer.getCount());
        assertFalse(buffer.getBitmap(1, out));
    }
}
