// Stand-in for the device-persona benchmark engine (outside code, not served). The codec and
// download benchmarks are not rebuilt: init keeps the context, startAsync runs no benchmark and
// writes nothing to the output path, stop has nothing to stop.
package com.kwai.video.devicepersonabenchmark;

import android.app.Activity;
import android.content.Context;

public final class DPBenchmarkConfigManager {
    private static final DPBenchmarkConfigManager INSTANCE = new DPBenchmarkConfigManager();
    private Context mContext;

    private DPBenchmarkConfigManager() {
    }

    public static DPBenchmarkConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void startAsync(String outputPath, Activity activity) {
    }

    public void stop() {
    }
}
