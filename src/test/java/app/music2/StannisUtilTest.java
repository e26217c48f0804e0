package app.music2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.task3.Task2;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StannisUtilTest {

    @Test
    public void theUrlListWinsOverTheSingleUrl() {
        assertEquals(Arrays.asList("a", "b"), StannisUtil.resolveUrlList("s", Arrays.asList("a", "b")));
        assertEquals(Collections.singletonList("s"), StannisUtil.resolveUrlList("s", Collections.emptyList()));
        assertTrue(StannisUtil.resolveUrlList("", null).isEmpty());
    }

    @Test
    public void clearingTheEngineMakesEveryTaskStale() {
        Task2 task = new Task2(0);
        StannisUtil.setInstance(task);
        assertFalse(StannisUtil.isInstanceChanged(task));
        assertTrue(StannisUtil.isInstanceChanged(new Task2(0)));

        StannisUtil.clearStannis();

        assertTrue(StannisUtil.isInstanceChanged(task));
    }
}
