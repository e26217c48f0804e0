// Stand-in for the pay SDK's init configuration (outside code, not served): holds what the app sets
// on its Builder.
package com.velbeno.gateway.pay.api;

import com.kwai.middleware.azeroth.configs.CommonParams;

import payconfig.VerifyConfig;
import payconfig.WebInitConfig;

public final class PayInitConfig {
    public final NetWorkGlobalConfig networkConfig;
    public final String debugHostUrl;
    public final PayRetrofitGlobalConfig retrofitConfig;
    public final WebInitConfig webInitConfig;
    public final WithDrawConfig withDrawConfig;
    public final VerifyConfig verifyConfig;
    public final CommonParams commonParams;
    public final boolean enableLogger;

    private PayInitConfig(Builder builder) {
        networkConfig = builder.networkConfig;
        debugHostUrl = builder.debugHostUrl;
        retrofitConfig = builder.retrofitConfig;
        webInitConfig = builder.webInitConfig;
        withDrawConfig = builder.withDrawConfig;
        verifyConfig = builder.verifyConfig;
        commonParams = builder.commonParams;
        enableLogger = builder.enableLogger;
    }

    public static Builder newBuilder(NetWorkGlobalConfig networkConfig) {
        return new Builder(networkConfig);
    }

    public static final class Builder {
        private final NetWorkGlobalConfig networkConfig;
        private String debugHostUrl;
        private PayRetrofitGlobalConfig retrofitConfig;
        private WebInitConfig webInitConfig;
        private WithDrawConfig withDrawConfig;
        private VerifyConfig verifyConfig;
        private CommonParams commonParams;
        private boolean enableLogger;

        private Builder(NetWorkGlobalConfig networkConfig) {
            this.networkConfig = networkConfig;
        }

        public Builder setDebugHostUrl(String debugHostUrl) {
            this.debugHostUrl = debugHostUrl;
            return this;
        }

        public Builder setRetrofitConfig(PayRetrofitGlobalConfig retrofitConfig) {
            this.retrofitConfig = retrofitConfig;
            return this;
        }

        public Builder setWebInitConfig(WebInitConfig webInitConfig) {
            this.webInitConfig = webInitConfig;
            return this;
        }

        public Builder setWithDrawConfig(WithDrawConfig withDrawConfig) {
            this.withDrawConfig = withDrawConfig;
            return this;
        }

        public Builder setVerifyConfig(VerifyConfig verifyConfig) {
            this.verifyConfig = verifyConfig;
            return this;
        }

        public Builder setCommonParams(CommonParams commonParams) {
            this.commonParams = commonParams;
            return this;
        }

        public Builder setEnableLogger(boolean enableLogger) {
            this.enableLogger = enableLogger;
            return this;
        }

        public PayInitConfig build() {
            return new PayInitConfig(this);
        }
    }
}
