// Stand-in for androidx.room:room-rxjava2's RxRoom (the artifact is not served here): the one member
// the DAO implementations call, createSingle, run as a cold Single over the DAO's query callable.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class RxRoom {
    private RxRoom() {
    }

    /**
     * Each subscription runs the callable once; its result is the Single's value. A null result
     * (a query for one row that found none) ends the Single with an error, since a Single carries
     * no null.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            T value = callable.call();
            if (value == null) {
                emitter.tryOnError(new IllegalStateException("Query returned empty result set"));
            } else {
                emitter.onSuccess(value);
            }
        });
    }
}
