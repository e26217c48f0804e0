package com.kwai.module.component.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    @Test
    public void withoutHostActivityTheIntentStartsAsNewTaskAndResultZeroComesAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        int[] result = {-1};
        Intent[] data = {new Intent()};
        AppUtil.startActivityCallback(app, new Intent("test.SHARE"), (code, intent) -> {
            result[0] = code;
            data[0] = intent;
        });
        assertEquals(0, result[0]);
        assertNull(data[0]);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("test.SHARE", started.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
