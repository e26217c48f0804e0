package app.thumbnail;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.LruCache;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editor's thumbnail requests: each registered consumer's requests are read while the others' flows stay open. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailManagerTest {

    @Test
    public void laterConsumersRequestIsReadWhileTheFirstFlowStaysOpen() {
        ThumbnailManager manager = new ThumbnailManager(RuntimeEnvironment.getApplication());
        PublishProcessor<ThumbnailRequest> first = PublishProcessor.create();
        PublishProcessor<ThumbnailRequest> second = PublishProcessor.create();
        manager.setSource(new Track(first));
        manager.setSource(new Track(second));
        TestSubscriber<ThumbnailRequest> read = manager.createRequestFlow().test();
        shadowOf(Looper.getMainLooper()).idle();

        ThumbnailRequest request = new ThumbnailRequest("/sdcard/b.mp4", 1000L, 64, 64, true, false, 0);
        second.onNext(request);

        read.assertValue(request);
        manager.release();
    }

    private static final class Track implements ThumbnailSource {
        private final Flowable<ThumbnailRequest> events;

        Track(Flowable<ThumbnailRequest> events) {
            this.events = events;
        }

        @Override
        public void setListener(ThumbnailResponse listener) {
        }

        @Override
        public Flowable<ThumbnailRequest> observeEvents() {
            return events;
        }

        @Override
        public void setCache(LruCache<Integer, Bitmap> cache) {
        }

        @Override
        public void setCallback(FrameListener callback) {
        }
    }
}
