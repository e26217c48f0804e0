/*
 * Receives the new value for a key watched through KvStorage.observeValue.
 */
package app.common2;

/**
 * ValueObserver
 * 更新监听接口
 */
public interface ValueObserver<T> {
    void onChanged(T value);
}
