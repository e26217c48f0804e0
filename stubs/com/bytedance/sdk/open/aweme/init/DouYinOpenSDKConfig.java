// Stand-in for the Douyin open SDK's init config (outside code, not served): holds what the app
// sets on its Builder.
package com.bytedance.sdk.open.aweme.init;

import android.content.Context;

import com.bytedance.sdk.open.aweme.core.OpenEventService;
import com.bytedance.sdk.open.aweme.core.OpenLogService;

public final class DouYinOpenSDKConfig {
    public final Context context;
    public final String clientKey;
    public final OpenLogService logService;
    public final OpenEventService eventService;

    private DouYinOpenSDKConfig(Builder builder) {
        context = builder.context;
        clientKey = builder.clientKey;
        logService = builder.logService;
        eventService = builder.eventService;
    }

    public static final class Builder {
        private Context context;
        private String clientKey;
        private OpenLogService logService;
        private OpenEventService eventService;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder clientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder logService(OpenLogService logService) {
            this.logService = logService;
            return this;
        }

        public Builder eventService(OpenEventService eventService) {
            this.eventService = eventService;
            return this;
        }

        public DouYinOpenSDKConfig build() {
            return new DouYinOpenSDKConfig(this);
        }
    }
}
