package com.kwai.sun.hisense.ui.recoder.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalmevik.components.feed.common.model.FeedInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecorderHelperTest {

    @Test
    public void aFinishedRecordingOpensTheShareSheetOnTheVideo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24});
        }

        ScreenRecorderHelper.launch(activity, new FeedInfo(), video.getAbsolutePath());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertNotNull((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aMissingRecordingOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ScreenRecorderHelper.launch(activity, new FeedInfo(), "/no/such/record.mp4");

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
