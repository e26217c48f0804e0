package sticker.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caltetix.android.sticker.db.entity.RedSpotType;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.model.StickerResEntity;

import androidx.room.EmptyResultSetException;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.DatabaseHolder;
import app.util8.AppGlobals;
import app.util4.AppEnvironment;
import app.util6.AppContextHolder;

/** The "My" sticker list kept in the app's Room database (AppDatabase_Impl and its DAOs). */
@RunWith(RobolectricTestRunner.class)
public class DbStickerRepositoryTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        AppEnvironment.appContext = RuntimeEnvironment.getApplication();
        AppGlobals.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    /** The database refuses the main thread, so reads run where the app runs them: on a worker. */
    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    private List<StickerEntity> mine(DbStickerRepository repo) throws Exception {
        return onWorker(() -> repo.getCurrent2().getList());
    }

    private List<StickerEntity> waitFor(DbStickerRepository repo, int size) throws Exception {
        List<StickerEntity> list = mine(repo);
        for (int i = 0; i < 100 && list.size() != size; i++) {
            Thread.sleep(50);
            list = mine(repo);
        }
        return list;
    }

    @Test
    public void aLoadedStickerIsKeptUpdatedAndRemovedInTheDatabase() throws Exception {
        DbStickerRepository repo = new DbStickerRepository();
        StickerEntity sticker = new StickerEntity();
        sticker.setMaterialId("m1");
        sticker.setDownloadStatus(2);
        sticker.setFavour(true);
        repo.onStickerLoaded(sticker, StickerResEntity.Companion.createMyCate());

        List<StickerEntity> list = waitFor(repo, 1);
        assertEquals(1, list.size());
        assertEquals("m1", list.get(0).getMaterialId());
        assertEquals(2, list.get(0).getDownloadStatus());
        assertTrue(list.get(0).isFavour());

        sticker.setFavour(false);
        repo.onStickerUpdated(null, sticker);
        for (int i = 0; i < 100 && mine(repo).get(0).isFavour(); i++) Thread.sleep(50);
        assertFalse(mine(repo).get(0).isFavour());

        StickerResEntity current = onWorker(repo::getCurrent2);
        repo.removeSticker(current, current.getList().get(0));
        assertTrue(current.getList().isEmpty());
        assertEquals(0, waitFor(repo, 0).size());
    }

    @Test
    public void aStickerRemovedBeforeTheListIsLoadedDoesNotComeBack() throws Exception {
        DbStickerRepository repo = new DbStickerRepository();
        StickerEntity sticker = new StickerEntity();
        sticker.setMaterialId("m2");
        sticker.setDownloadStatus(2);
        repo.onStickerLoaded(sticker, StickerResEntity.Companion.createMyCate());
        assertEquals(1, waitFor(repo, 1).size());

        repo.removeSticker(null, sticker);
        assertEquals(0, waitFor(repo, 0).size());
    }

    @Test(expected = EmptyResultSetException.class)
    public void aSingleQueryForARowThatIsNotThereEndsWithEmptyResultSet() throws Throwable {
        try {
            onWorker(() -> DatabaseHolder.INSTANCE.getDatabase().getFavorDao()
                    .findSingleByBusinessId("none", RedSpotType.STICKER).blockingGet());
        } catch (java.util.concurrent.ExecutionException e) {
            throw e.getCause();
        }
    }
}
