package com.zalmevik.framework.common.tools.hisense.manager.splitresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.resource3.ResourceManager2;
import app.util8.AppGlobals;

import com.kwai.plugin.dva.Dva;
import com.kwai.plugin.dva.work.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplitResourceManagerTest {

    private static final class Recorder implements Task.TaskListener<List<String>> {
        final List<List<String>> succeeded = new ArrayList<>();

        @Override
        public void onSucceed(List<String> result) {
            succeeded.add(result);
        }

        @Override
        public void onFailed(Exception error) {
        }

        @Override
        public void onProgress(float progress) {
        }
    }

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        Dva.instance().init(RuntimeEnvironment.getApplication());
    }

    /** Loading makes the resources loaded, and a request for the same names joins the running load. */
    @Test
    public void loadMarksResourcesLoadedAndJoinsRunningLoad() {
        ResourceManager2 manager = SplitResourceManager.Companion.getInstance();
        List<String> names = Arrays.asList("test_res_a", "test_res_b");
        assertFalse(manager.isLoaded2(names));

        Recorder first = new Recorder();
        Recorder joined = new Recorder();
        manager.load(names, first);
        manager.load(names, joined);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(manager.isLoaded2(names));
        assertEquals(Arrays.asList(names), first.succeeded);
        assertEquals(Arrays.asList(names), joined.succeeded);
    }

    /** preload(names, listener) takes the listener off, so it hears nothing of the load. */
    @Test
    public void removedListenerHearsNothing() {
        ResourceManager2 manager = SplitResourceManager.Companion.getInstance();
        List<String> names = Arrays.asList("test_res_c");
        Recorder kept = new Recorder();
        Recorder removed = new Recorder();
        manager.load(names, kept);
        manager.load(names, removed);
        manager.preload(names, removed);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, kept.succeeded.size());
        assertTrue(removed.succeeded.isEmpty());
    }

    /** A listener that joined a finished load is not called again by a later load of the same names. */
    @Test
    public void joinedListenerIsNotCalledByLaterLoad() {
        ResourceManager2 manager = SplitResourceManager.Companion.getInstance();
        List<String> names = Arrays.asList("test_res_d");
        Recorder first = new Recorder();
        Recorder joined = new Recorder();
        manager.load(names, first);
        manager.load(names, joined);
        shadowOf(Looper.getMainLooper()).idle();

        manager.load(names, new Recorder());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, joined.succeeded.size());
    }
}
