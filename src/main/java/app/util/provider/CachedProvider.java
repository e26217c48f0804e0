/*
 * Lazily creates one instance through the subclass's createInstance and caches it under the
 * synchronized getValue. A null result is not cached, so the next call retries. create passes a
 * new instance to itself if it implements InstanceListener, otherwise to listener.
 */
package app.util.provider;

public abstract class CachedProvider<T> {

    /**
     * 负责实例对象的初始化
     */
    public InstanceListener<T> listener;

    /**
     * 真正存储实例化的值
     */
    public T value;

    /**
     * 实例化数值
     */
    public abstract T createInstance();

    public T create() {
        T v = createInstance();
        if (v instanceof InstanceListener) {
            ((InstanceListener) v).accept(v);
        } else if (listener != null) {
            listener.accept(v);
        }
        return v;
    }

    public final synchronized T getValue() {
        if (value == null) {
            value = create();
        }
        return value;
    }
}
