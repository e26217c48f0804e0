// Stand-in for the Douyin open SDK's log hook (outside code, not served): the SDK hands its log
// lines to this interface.
package com.bytedance.sdk.open.aweme.core;

public interface OpenLogService {
    void w(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void e(String tag, String message);
}
