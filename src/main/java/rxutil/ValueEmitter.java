package rxutil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits one value to each subscriber after emit has handled it; an exception from emit is the
 * subscriber's error instead.
 */
public abstract class ValueEmitter<T> implements ObservableOnSubscribe<T> {
    private final T value;

    public ValueEmitter(T value) {
        this.value = value;
    }

    public abstract void emit(T t) throws Exception;

    @Override
    public void subscribe(ObservableEmitter<T> emitter) {
        try {
            emit(value);
        } catch (Exception e) {
            emitter.onError(e);
            return;
        }
        emitter.onNext(value);
        emitter.onComplete();
    }
}
