package com.velbeno.video.proxy.source;

import java.util.Map;

/**
 * Called once per HttpDataSource open(). The result is iterated, so it must not be null.
 */
public interface HeaderProvider {
    /**
     * 获取请求 {@code url} 需要传递额外的请求头。
     */
    Map<String, String> getHeaders(final String url);
}
