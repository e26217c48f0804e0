package app.bridge;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 错误与事件上报接口
 */
public interface ErrorReporter {

    /**
     * 上报错误信息
     * 
     * @param throwable 异常对象
     * @param context 错误上下文信息
     */
    void reportError(@Nullable Throwable throwable, @Nullable Map<String, ? extends Object> context);

    /**
     * 上报事件数据
     * 
     * @param performanceData 上报的数据
     */
    void reportEvent(@Nullable Map<String, ? extends Object> performanceData);
}
