package com.kwai.middleware.kqrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.time.Duration;

/**
 * The QR scanner as KwaiCodeScanActivity.start opens it: with camera and storage granted, its scan
 * fragment shows the camera view half a second after it opens, and the close button ends the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class KwaiCodeScanActivityTest {

    @Test
    public void scannerShowsItsCameraViewAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        KwaiCodeScanActivity.start(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        KwaiCodeScanActivity activity = Robolectric.buildActivity(KwaiCodeScanActivity.class, started).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.a) instanceof KwaiCodeScanFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.h).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.g).getVisibility());

        activity.findViewById(R.id.c).performClick();
        assertTrue(activity.isFinishing());
    }
}
