package app.layout2;

/**
 * 生命周期监听器接口，用于处理组件的生命周期
 */
@Deprecated
public interface LifecycleListener {
    /**
     * 生命周期创建回调
     */
    void onCreate();

    /**
     * 生命周期销毁回调
     */
    void onDestroy();
}
