package app.common2;

import android.content.Context;

/**
 * ContextInitializer
 * 初始化 interface
 */
public interface ContextInitializer {
    /**
     * init 初始化
     */
    void init(Context context);
}
