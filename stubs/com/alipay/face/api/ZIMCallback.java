// Stand-in for the outside Aliyun real-person verification SDK's result callback.
package com.alipay.face.api;

public interface ZIMCallback {
    /** Returns whether the caller has taken the response. */
    boolean response(ZIMResponse response);
}
