package com.velbeno.drabelia.log.data;

/**
 * 数据收集器
 */
public interface DataCollector<T> {
    /**
     * Both collectors here deliver their result on a background thread.
     */
    void start(OnCompleted<T> callback);
    void stop();

    interface OnCompleted<T> {
        void onCompleted(T result);
    }
}
