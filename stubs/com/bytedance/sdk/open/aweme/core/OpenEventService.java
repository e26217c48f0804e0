// Stand-in for the Douyin open SDK's event hook (outside code, not served): the SDK hands its
// events to this interface.
package com.bytedance.sdk.open.aweme.core;

import org.json.JSONObject;

public interface OpenEventService {
    void onEvent(String eventName, JSONObject params);
}
