/*
 * Process-wide holder for an injected IBenchmarkConfig, through which callers obtain a
 * hardware-codec config for benchmarking; the singleton is created when Holder is first loaded.
 */
package com.kwai.video.wayne.extend.config;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.wayne.player.config.hw_codec.VodMediaCodecConfig;

public class BenchmarkConfig {
    public IBenchmarkConfig mBenchmarkConfigImp;

    public static class Holder {
        public static BenchmarkConfig sBenchmarkConfig = new BenchmarkConfig();
    }

    public static BenchmarkConfig getInstance() {
        Object apply = PatchProxy.apply(null, null, BenchmarkConfig.class, "1");
        if (apply != PatchProxyResult.class) {
            return (BenchmarkConfig) apply;
        }
        return Holder.sBenchmarkConfig;
    }

    public VodMediaCodecConfig getBenchmarkHwConfig() {
        Object apply = PatchProxy.apply(null, this, BenchmarkConfig.class, "2");
        if (apply != PatchProxyResult.class) {
            return (VodMediaCodecConfig) apply;
        }
        IBenchmarkConfig iBenchmarkConfig = this.mBenchmarkConfigImp;
        if (iBenchmarkConfig == null) {
            // Callers get null until an implementation has been set.
            return null;
        }
        return iBenchmarkConfig.getBenchmarkHwConfig();
    }

    public void setBenchmarkConfigImp(IBenchmarkConfig iBenchmarkConfig) {
        // A null argument is ignored, so once an implementation is set, this method cannot clear
        // it.
        if (iBenchmarkConfig == null) {
            return;
        }
        this.mBenchmarkConfigImp = iBenchmarkConfig;
    }
}
