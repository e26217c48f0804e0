/*
 * Lets a fragment decide whether lazy loading is needed and perform it.
 */
package immersion;

public interface SimpleImmersionOwner {
    /**
     * 是否需要懒加载
     */
     boolean needLazyLoad();

    /**
     * 懒加载
     */
     void lazyLoad();
}
