package immersion;

/**
 * Lifecycle callbacks a Fragment must implement to be driven by ImmersionHelper.
 */
public interface ImmersionOwner {

    /**
     * 是否需要懒加载
     */
     boolean needLazyLoad();

    /**
     * 懒加载
     */
     void lazyLoad();

    /**
     * 第一次 Fragment View 可见
     */
     void onViewCreatedVisible();

    /**
     * ImmersionHelper calls this at most once, guarded by isLazyLoaded.
     */
    void onLazyLoadOnce();

    void onVisible();

    void onInvisible();
}
