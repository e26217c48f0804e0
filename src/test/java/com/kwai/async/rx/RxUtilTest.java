package com.kwai.async.rx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxUtilTest {

    @Test
    public void wrapperWorksOffTheMainThreadAndDeliversOnIt() throws Exception {
        Thread main = Thread.currentThread();
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> delivery = new AtomicReference<>();

        RxUtil.wrapper(Observable.fromCallable(Thread::currentThread))
                .subscribe(thread -> {
                    worker.set(thread);
                    delivery.set(Thread.currentThread());
                });

        long deadline = System.currentTimeMillis() + 5000;
        while (delivery.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(delivery.get());
        assertNotSame(main, worker.get());
        assertSame(main, delivery.get());
    }
}
