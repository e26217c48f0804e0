package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InitModuleTest {

    static class SlowModule extends InitModule {
        boolean created;

        @Override
        public void onCreateApp(Application application) {
            super.onCreateApp(application);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            created = true;
        }
    }

    static class AsyncModule extends InitModule {
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        public boolean isAsync() {
            return true;
        }

        @Override
        public void onCreateApp(Application application) {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            done.countDown();
        }
    }

    @Test
    public void syncModuleCreatesAndReportsItsNameAndCost() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> names = new ArrayList<>();
        List<Long> costs = new ArrayList<>();
        SlowModule module = new SlowModule();

        module.runOnCreate(app, (name, cost) -> {
            names.add(name);
            costs.add(cost);
            return true;
        });

        assertTrue(module.created);
        assertEquals(1, names.size());
        assertEquals("SlowModule", names.get(0));
        assertTrue(costs.get(0) >= 20);
        // Without a reporter the module still runs and nothing throws.
        SlowModule unreported = new SlowModule();
        unreported.runOnCreate(app, null);
        assertTrue(unreported.created);
    }

    @Test
    public void asyncModuleCreatesOffTheCallingThread() throws InterruptedException {
        AsyncModule module = new AsyncModule();

        // onCreateApp waits for the release, so runOnCreate returning first shows it did not wait.
        module.runOnCreate(RuntimeEnvironment.getApplication(), null);
        assertEquals(1, module.done.getCount());

        module.release.countDown();
        assertTrue(module.done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void backgroundTasksRunOneAtATimeInOrder() throws Exception {
        List<Integer> order = new ArrayList<>();
        InitModule module = new InitModule() {
        };
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            final int n = i;
            module.postBackground(() -> {
                synchronized (order) {
                    order.add(n);
                }
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(0, 1, 2), order);
    }
}
