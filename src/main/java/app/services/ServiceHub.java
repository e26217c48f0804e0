/*
 * Bundles the config, log and parameter services that other code reads through public fields.
 * Builder collects optional implementations through chained setters. build fills each one left
 * unset with a default: DefaultLogService, an inline ParamProvider that yields an empty map, and
 * DefaultConfigStore.
 */
package app.services;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

public class ServiceHub {
    public ConfigStore configService;
    public LogService logService;
    public ParamProvider paramProvider;

    public ServiceHub(LogService logger, ParamProvider params, ConfigStore config) {
        this.logService = logger;
        this.paramProvider = params;
        this.configService = config;
    }

    public static class Builder {
        public ConfigStore configService;
        public LogService logService;
        public ParamProvider paramProvider;

        public ServiceHub build() {
            // PatchProxy.apply returns PatchProxyResult.class when it does not handle the call;
            // any other result is returned as the built hub.
            Object obj = PatchProxy.apply((Object) null, this, Builder.class, "1");
            if (obj != PatchProxyResult.class) {
                return (ServiceHub) obj;
            }
            LogService d = this.logService;
            if (d == null) {
                d = new LogService.DefaultLogService();
            }
            ParamProvider param = this.paramProvider;
            if (param == null) {
                // This provider offers each call to PatchProxy before it falls back to
                // ParamProviderDefaults, so an unhandled call yields an empty map.
                param = new ParamProvider() {
                    @Override
                    public Map<String, Object> getParams(int param) {
                        if (PatchProxy.isSupport(getClass())) {
                            Object result = PatchProxy.applyOneRefs(param, this, getClass(), "1");
                            if (result != PatchProxyResult.class) {
                                return (Map<String, Object>) result;
                            }
                        }
                        return ParamProviderDefaults.getParams(this, param);
                    }
                };
            }
            ConfigStore config = this.configService;
            if (config == null) {
                config = new ConfigStore.DefaultConfigStore();
            }
            // The hub built here holds no null service, because each null builder field was
            // replaced above.
            return new ServiceHub(d, param, config);
        }

        public Builder setParamProvider(ParamProvider params) {
            this.paramProvider = params;
            return this;
        }

        public Builder setLogService(LogService logService) {
            this.logService = logService;
            return this;
        }

        public Builder setConfigService(ConfigStore configService) {
            this.configService = configService;
            return this;
        }
    }
}
