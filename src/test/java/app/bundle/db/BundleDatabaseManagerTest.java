package app.bundle.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.kop.model.KopBundleSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The KDS bundle store as KskManager sets it up: BundleDatabaseManager, BundleDataBase_Impl, BundleDaoImpl. */
@RunWith(RobolectricTestRunner.class)
public class BundleDatabaseManagerTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    /** Room refuses queries on the main thread, so the DAO is used on a worker, as the native side does. */
    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    private static BundleDao dao(String bizType) {
        BundleDatabaseManager.INSTANCE.init(() -> RuntimeEnvironment.getApplication());
        return BundleDatabaseManager.INSTANCE.getDao(bizType);
    }

    private static BundleEntity2 bundle(String id, int versionCode) {
        return new BundleEntity2("home", versionCode, "1." + versionCode, 7L, null, null, 0,
                KopBundleSource.REMOTE, 100L, null, id, "https://cdn.test/home-" + versionCode + ".zip",
                "md5-" + versionCode, null, null, null, 0);
    }

    @Test
    public void storedVersionsComeBackNewestFirstWithTheirSubBundlesUntilPublished() throws Exception {
        BundleDao dao = dao("feed");
        onWorker(() -> {
            dao.insertBundles(Arrays.asList(bundle("home-1", 1), bundle("home-2", 2)),
                    Arrays.asList(new BundleTaskEntity("home-2", "font", "https://cdn.test/font", "f5", 1, false),
                            new BundleTaskEntity("home-2", "image", "https://cdn.test/image", "i5", 0, true)));
            return null;
        });

        List<BundleEntity> pending = onWorker(() -> dao.getPendingVersionsDesc("home"));
        assertEquals(2, pending.size());
        assertEquals(2, pending.get(0).getVersionCode());
        assertEquals(2, pending.get(0).getSubBundles().size());
        assertEquals(KopBundleSource.REMOTE, pending.get(0).getMainBundle().getSource());
        assertEquals(0, pending.get(1).getSubBundles().size());

        onWorker(() -> {
            dao.markPublished(Collections.singletonList("home-2"));
            return null;
        });
        List<BundleEntity> stillPending = onWorker(dao::getAllPending);
        assertEquals(1, stillPending.size());
        assertEquals("home-1", stillPending.get(0).getMainBundle().getId());
        assertEquals(1, onWorker(() -> dao.getBundleVersion("home", 2)).getMainBundle().getState());
    }

    @Test
    public void deletingABundleRemovesItsSubBundlesThroughTheTrigger() throws Exception {
        BundleDao dao = dao("rt");
        onWorker(() -> {
            dao.insertBundles(Collections.singletonList(bundle("home-3", 3)),
                    Collections.singletonList(new BundleTaskEntity("home-3", "font", "https://cdn.test/font", "f5", 1, false)));
            dao.deleteBundles(Collections.singletonList(bundle("home-3", 3)));
            // The same row again, with no sub-bundles of its own: the old ones must be gone.
            dao.insertBundles(Collections.singletonList(bundle("home-3", 3)), Collections.emptyList());
            return null;
        });
        BundleEntity again = onWorker(() -> dao.getBundleVersion("home", 3));
        assertTrue(again.getSubBundles().isEmpty());
    }
}
