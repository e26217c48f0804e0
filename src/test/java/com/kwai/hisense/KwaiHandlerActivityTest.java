package com.kwai.hisense;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Kuaishou app's answer opens the handler screen; while the SDK is switched off it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class KwaiHandlerActivityTest {
    @Test
    public void anAnswerWhileTheSdkIsOffClosesTheHandlerAtOnce() {
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), KwaiHandlerActivity.class);
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0));
        assertTrue(Robolectric.buildActivity(KwaiHandlerActivity.class, answer).create().get().isFinishing());
    }
}
