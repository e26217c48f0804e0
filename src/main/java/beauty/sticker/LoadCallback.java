/*
 * Generic callback reporting either a loaded value or a failure that carries no details.
 */
package beauty.sticker;

public interface LoadCallback<T> {
     void onLoaded(T t);
     void onFail();
}
